/*
 * Closed state of a blocking flow-control queue. Ordinary clients calling acquire wait on the
 * controller's monitor and then get false, while the thread recorded as enqueuing saturated
 * database events passes through and raises the depth. release, setMaxDepth and endEnqueDbEvents
 * each reopen the queue once the depth is at the threshold and SatStateMgr reports the queue's
 * database events drained: they deregister the queue, switch to the open state and wake the
 * waiters. Switching to non-blocking mode also wakes the waiters.
 */
package FlowControl;

class BlockedState extends AbsQueState {

	public static final String COPYRIGHT =
	"(C) Copyright Example Vendor 1997, 2003.";
	
	BlockedState(FCSQueController queController, QueData queData){
        
        super(queController,queData);
	}
	String stateName() {
		return "BlkMode_Close";
	}
	
/* concrete implementation of Query functions
 */
	boolean isBlocked(){
		return true;
	}
	
	boolean isSaturated(){
		return false;
	}

	boolean acquire(FCSEventKey eventKey) throws InterruptedException {
	    
        // The recording thread is carried over from the previous state by the constructor and set
        // by beginEnqueDbEvents; only that thread bypasses the block.
        if(Thread.currentThread() == m_SatStateMgrThread) {
//
//	Accept saturated events.
//
			m_QueData.incDepth();
			if (TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_3)) {
			    TraceMsgsOut.traceMsg(m_StateOwner.getQueDesc().getName(), 
			                          "Enqueing a Saturated event. St: %%, WIPIndex: %%.",
			                          new String[] {toString(),
			                                        new Integer(eventKey.getEventId()).toString()});
			}
        
            return true; //Accepted Events
        } 
        
        // Other clients wait until they are woken up.
        //
        synchronized(m_StateOwner) {
            try 
            {	
                if(TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_2)) {
                    TraceMsgsOut.traceMsg(m_StateOwner.getQueDesc().getName(), 
                        "Client entering Wait." +
                        "St: %%.", 
                        new String[] {toString()});
                }

                // Releases the controller monitor until one of this class's notifyAll calls. A
                // woken client still receives false, so acquiring needs a new call.
                m_StateOwner.wait();

                if(TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_2)) {
                    TraceMsgsOut.traceMsg(m_StateOwner.getQueDesc().getName(), 
                        "Client leaving Wait. St: %%.",
                        new String[] {toString()});
                }
            } catch (InterruptedException ie) {
                
                // The interruption is rethrown as a new InterruptedException whose text is message
                // 46011 for this queue.
                throw new InterruptedException(
                    FCSErrList.GetEx.getWarn(46011, 
                    new String[] {m_StateOwner.getQueDesc().getName()}).getMsg()
                );
            }
        }
        
        return false; // Not acquired
	}
	
	void release(FCSEventKey eventKey) {
		m_QueData.decDepth();

		// Reopen only when drained to the threshold and no saturated events remain.
		//
		if(m_QueData.isThreshReached() && SatStateMgr.getSatStateMgr().isDrainedDbEvents(m_StateOwner)) {
		    
		    if(TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_2))
				TraceMsgsOut.traceMsg(m_StateOwner.getQueDesc().getName(), 
		                              "Drained to Threshold limit. No Saturated Events." + 
		                              "  Waking up clients. St: %%", 
		                              new String[] {toString()});
			
			// The queue is deregistered and the state is switched before notifyAll, so woken
			// clients find the open state.
			SatStateMgr.getSatStateMgr().removeQue(m_StateOwner);
			m_StateOwner.doStateChange(createNewState("BlkMode_Open"));
            
            synchronized(m_StateOwner){
                m_StateOwner.notifyAll();
            }
		}
	}

	void setMode(String mode){
	    
		if(mode == "NonBlocking"){
		    
			// The queue opens only with free capacity and no saturated events left; otherwise it
			// moves to NonBlkMode_Saturated. For example, a depth equal to maxDepth leaves none
			// available, which means saturated.
			if(m_QueData.getAvailable() > 0 && SatStateMgr.getSatStateMgr().isDrainedDbEvents(m_StateOwner)){
			    SatStateMgr.getSatStateMgr().removeQue(m_StateOwner);
				m_StateOwner.doStateChange(createNewState("NonBlkMode_Open"));
			} else {
			    m_StateOwner.doStateChange(createNewState("NonBlkMode_Saturated"));
			}
	
            // Waiters are woken in both cases, because the new state no longer blocks them in this
            // wait.
            synchronized(m_StateOwner) {
                m_StateOwner.notifyAll();
            }
        }
	}
	
	void setMaxDepth(int mxWIP) {
		// The limit and threshold are updated before the check, so raising the maximum can reopen
		// the queue at once.
		m_QueData.setMaxDepth(mxWIP);
		m_QueData.reCalcThreshLimit();
		if (m_QueData.isThreshReached() && SatStateMgr.getSatStateMgr().isDrainedDbEvents(m_StateOwner)){
            
            if(TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_2))
				TraceMsgsOut.traceMsg(m_StateOwner.getQueDesc().getName(), 
		                              "Drained to Threshold limit. No Saturated Events." + 
		                              "  Waking up clients. St: %%", 
		                              new String[] {toString()});
            
			SatStateMgr.getSatStateMgr().removeQue(m_StateOwner);
			m_StateOwner.doStateChange(createNewState("BlkMode_Open"));
            
            synchronized(m_StateOwner) {
                m_StateOwner.notifyAll();
            }
		}		
	}
    
	void setAsActiveState()
	{
		// The queue registers with SatStateMgr only when it still has events stored in the
		// database.
		if(m_QueData.isEventsInDb()){
            
			SatStateMgr.getSatStateMgr().addQue(m_StateOwner);
		}
	}

	void endEnqueDbEvents() {
		// Clears the recording thread first, so that thread no longer bypasses the block.
		super.endEnqueDbEvents();
		if (m_QueData.isThreshReached() && SatStateMgr.getSatStateMgr().isDrainedDbEvents(m_StateOwner)){
			
            if(TraceMsgsOut.isEnabled(TraceMsgsOut.LEVEL_2)){
				TraceMsgsOut.traceMsg(m_StateOwner.getQueDesc().getName(), 
			                          "Drained events. No Saturated Events. Waking up clients. St: %% ", 
			                          new String[] {toString()});
            }
            
			SatStateMgr.getSatStateMgr().removeQue(m_StateOwner);
			m_StateOwner.doStateChange(createNewState("BlkMode_Open"));
            
            synchronized(m_StateOwner) {
                m_StateOwner.notifyAll();
            }
		}		
	}
}
