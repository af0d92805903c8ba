package FlowControl;

import PrineVel.CxContext;
import PrineVel.CxVector;

public abstract class AbsQueState {

	public static final String COPYRIGHT =
	"(C) Copyright Example Vendor 1997, 2003.";
	  
	FCSQueController m_StateOwner;
    QueData m_QueData;
    Thread m_SatStateMgrThread;
    
    
    /**
     * The new state takes over the enqueuing thread recorded by the previous state, so a state
     * change in the middle of a database replay keeps that thread's identity.
     */
    AbsQueState(FCSQueController queController, QueData queData) {
        
        this.m_StateOwner = queController;
        this.m_QueData = queData;
        
        if(queController.getQueState() != null) {
            m_SatStateMgrThread = queController.getQueState().m_SatStateMgrThread;
        }
    }
    
    
// The following four methods are the Event Functions that have to be implemented by the
// subclasses. The valild implementation is determined by the concrete subclass.

    abstract boolean acquire(FCSEventKey eventKey) throws InterruptedException;
    
    abstract void release(FCSEventKey eventKey);

    abstract void setMaxDepth(int maxDepth);

    abstract void setMode(String mode);
    
// 
//	Name of the concrete state.
//    
    abstract String stateName();
    
// The following Query Functions don't use the Event Functions	
	abstract boolean isBlocked();
	
	abstract boolean isSaturated();
    
    QueData getQueData(){
        return m_QueData;
    }
    
/* beginQueInit()
 * endQueInit()
 * 
 *  QueInit Functions - invoked in the flow controller initialization phase. The base
 * 						implementations only log an invalid operation warning.
 */
    void beginQueInit() throws FCSException {
        String excMsg = 
            "Invalid beginInit operation on: " + m_StateOwner.getQueDesc() + " in state: " + this.stateName();
        
        CxContext.log.logMsg(FCSErrList.GetEx.getWarn(46025, new String[] { excMsg }));
    }

    void endQueInit(CxVector unprocessedEvtsInDb) {
        String excMsg = 
            "Invalid endInit operation on: " + m_StateOwner.getQueDesc() + " in state: " + this.stateName();
        
        CxContext.log.logMsg(FCSErrList.GetEx.getWarn(46025, new String[] { excMsg }));
    }
    
/*  beginEnqueDbEvents() 
 *  endEnqueDbEvents()
 *  
 *  Record the thread that enqueues the saturated events from the database.
 *  
 */
    void beginEnqueDbEvents ()
    {
    	 // BlockedState.acquire compares against this thread, so that the replay thread can get
    	 // past the block.
    	 m_SatStateMgrThread = Thread.currentThread();
    }
    
    void endEnqueDbEvents ()
    {
    	m_SatStateMgrThread = null;
    }

/*  Stats related query functions to be used as input to report statistics.
 */
    int[] stats(){
        
        int[] queStats = null;
        
        // The order is fixed for the reader of the stats: depth, max depth, count to read,
        // threshold, blocked, saturated. The last two are stored as 0 or 1.
        queStats = new int[] {m_QueData.getDepth(), 
                              m_QueData.getMaxDepth(), 
                              m_QueData.getEventCntToRead(),
                              m_QueData.getThreshDepth(),
                              isBlocked() ? 1:0,
                              isSaturated() ? 1:0};
        
        return queStats;
    }
    
	void setAsActiveState()
	{
		// Will be over-ridden by the blocked state.
	}

	boolean isAvailable () {
		return m_QueData.getAvailable() > 0;
	}
	
    /**
     * Names are compared with ==, so only the interned literals match. Any other name returns
     * null.
     */
    protected AbsQueState createNewState(String newStateName) {
        AbsQueState newState = null;
        
        if (newStateName == "BlkMode_Close") {
            newState = new BlockedState(m_StateOwner, m_QueData);
        }
        else if (newStateName == "BlkMode_Open") {
            newState = new BlkModeOpenState(m_StateOwner, m_QueData);
        }
        else if (newStateName == "NonBlkMode_Open") {
            newState = new NBlkOpenState(m_StateOwner, m_QueData);
        }
        else if (newStateName == "NonBlkMode_Saturated") {
            newState = new NBlkSatState(m_StateOwner, m_QueData);
        }
        return newState;
    }

	public synchronized String toString() {
	
        StringBuffer status = new StringBuffer();
        
		status.append( stateName() + "; ");
		status.append("Data: " + m_QueData);

		return(status.toString());	
	}
}
