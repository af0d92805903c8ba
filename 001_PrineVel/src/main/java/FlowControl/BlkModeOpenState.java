package FlowControl;

import PrineVel.CxVector;

class BlkModeOpenState extends AbsQueState {
    
	public static final String COPYRIGHT = 
	"(C) Copyright Example Vendor 1997, 2003.";
    
	BlkModeOpenState(FCSQueController queController, QueData queData) {
        super(queController, queData);
    }
    
    String stateName() {
        return "BlkMode_Open";
    }
    
/* Concrete implementation of Query functions
 */	
	boolean isBlocked() {
		return false;
	}
	
	boolean isSaturated () {
		return false;
	}
	
/*  - Concrete Implementation of the Event functions for this state. These are
 *    OverRides of the abstract methods in AbsQueState class.
 *
 * boolean acquire(FCSEventKey eventKey)
 * void release(FCSEventKey eventKey)
 * void setMaxDepth(int mxWIP)
 * void setMode(String mode)
 */
	boolean acquire(FCSEventKey eventKey) {
        
        // When capacity is reached, this call is refused and the queue moves to the blocked state;
        // the depth is not changed.
        if(m_QueData.getAvailable() <= 0) {
            
            if(TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_2))
                TraceMsgsOut.traceMsg(m_StateOwner.getQueDesc().getName(), 
                    "Capacity reached. St: %%.", 
                     new String[] {toString()});
            
		    m_StateOwner.doStateChange(createNewState("BlkMode_Close"));
			return false;
		}

		m_QueData.incDepth();		
		
        return true;
	}
	
	void release(FCSEventKey eventKey) {
		m_QueData.decDepth();
	}

	void setMaxDepth(int mxWIP) {
//
//	Lowering the limit below the current depth blocks the queue.
//	
      if(mxWIP >= m_QueData.getDepth()){
      
          m_QueData.setMaxDepth(mxWIP);
          m_QueData.reCalcThreshLimit();
      
      } else {
      
          m_QueData.setMaxDepth(mxWIP);
          m_QueData.reCalcThreshLimit();
        
          m_StateOwner.doStateChange(createNewState("BlkMode_Close"));
      }
	}
	
	void setMode(String mode) {
		// The mode is compared by reference, so only the interned literal switches the queue to
		// non-blocking.
		if(mode == "NonBlocking") {
            m_StateOwner.doStateChange(createNewState("NonBlkMode_Open"));
        }
	}	
	
// concrete implemenatation of the FCSQueController event functions
// for this state. These are overrides of the methods in AbsQueState 
//
// void endQueInit(CxVector unProcessedEvents)
//
	void endQueInit(CxVector unProcessedEvents){

		// Any unprocessed events left from the database start the queue blocked, so they can be
		// replayed first.
		m_QueData.initWIPIndexToRead(unProcessedEvents);
        
        if(unProcessedEvents.size() > 0) {
            m_StateOwner.doStateChange(createNewState("BlkMode_Close"));
          }
	}

}
