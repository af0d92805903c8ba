package Collaboration;

import Collaboration.LLBP.LLBPContextManager;

import Connector.BusObjManager;
import PrineVel.BusObjAndSpecSerializer;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSubscriber;
import PrineVel.BusinessObject;
import PrineVel.Configurable;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.EventManagementException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.SubmissionClientException;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.RecoveringDeliveryItem;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SystemManagement.LongMonitor;
import PrineVel.SystemManagement.MemberStatus;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.Tracing.Trace;
import PrineVel.WIPServices.WIPDanglingMessageContextException;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.WIPServices.WIPTran;
import PrineVel.WIPServices.WIPUtility;
import PrineVel.flowmonitor.FlowMonitoredResource;
import FlowControl.FCSErrList;
import FlowControl.FCSException;
import FlowControl.FCSStateListener;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposBenchMark;
import Server.RepositoryServices.ReposProperty;
import Server.TransactionServices.TransactionContext;
import com.ibm.wbis.flowmonitor.components.ComponentKey;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Collaboration runtime object. It rebuilds recovered events and deletes finished WIP events. It
 * also manages in-doubt transactions, which only the client holding the session token may change,
 * and it resubmits failed events.
 */
public class CollaborationManager extends InterchangeObject
    implements  BusObjConsumer,
                BusObjSubscriber,
                BusObjPublisher,
                EventManagementClientInterface,
                IQClient,
                SchedulerCallback,
                Runnable,
                MonitorConstants,
                ThreadPoolMonitorConstants,
                EventSequencingDestination,
                Configurable,
                FCSStateListener,
                FlowMonitoredResource,
                ComponentKey
{
    private String collaborationName = "";
    private String msgPrefix = "";
    public Trace traceObject;

    private WIPQueue wipQ;
    private String messageRecipient = "";
    private int maxTranLevel;
    private int effectiveTranLevel;
    private ReposProperty xactStateProperty;
    private ReposProperty runtimeAttrsProperty;
    boolean pauseonTransCollabCompFailure=true;
    private int numOfRecoverThread=0;
    /**
     * This literal marks the session as free. openSession and closeSession compare against it and
     * put it back, so no real client token may equal it.
     */
    private String clientToken="MAgICtOkEn";
    
    private ReposBenchMark benchConfigObj;
    private ThreadPool workerGroup;
    //Transaction items
    private CxVector indoubtTrans;
    CollaborationMonitorHandler  collabMonitorHandler;
    LongMonitor accessEventsMonitor;     
    
    //**********************************************************************
    //* EVENT RECOVERY MECHANISM
    //*
    //* NOTE: The result of recoverBusinessObject is placed into
    //* the event as its content.
    //*
    private DeliveryItem recoverBusinessObject(Object object) {
        BusinessObject mapBusObj = null;
        String error = null;

        DeliveryItem item = (DeliveryItem)object;

        // Only items with an empty element are rebuilt here. Any other item is returned unchanged.
        if (item.isEmptyElement()) {
            // An item carrying a UUID is recovered through the LLBP context manager and must be a
            // RecoveringDeliveryItem, or the cast fails.
            if(item.getUUID() != null){
                // -- special processing for LLBP
                return this.recoverLLBPBusinessObject((RecoveringDeliveryItem)object);
            }// end if LLBP
            BusObjManager manager = (BusObjManager)item.getSource();
            WIPKey wipKey = item.getWIPKey();
            String srcName = wipKey.getConnectorName();
            BusinessObject busObj = null;
            try {
               busObj = manager.getBusObj(wipKey);
            }catch(WIPDanglingMessageContextException e){
                CxContext.msgs.generateMsg(
                                               1724,
                                               2,
                                               wipQ.getName(),
                                               srcName,
                                               Integer.valueOf(wipKey.getIndex()).toString());
                deleteEventFromTables(wipKey);
                return null;
            }
            try {
               mapBusObj = manager.mapBusObj(wipQ.getName(), busObj);
               mapBusObj.updateFlowExecContext(srcName, "Connector", null);
            } catch (MapFailureException e) {
                mapBusObj = null;
                error = e.getMessage();
            }

            // Mapping failed. The event is written to the failed-event tables and null is
            // returned. If that write throws, the error is only logged and the item is returned
            // without mapped content.
            if (mapBusObj == null) {
                try {
                    WIPUtility.writeFailedEventToTables(wipKey, error, wipQ.getName());
                    item = null;
                } catch (WIPException e) {
                    CxContext.log.logMsg(e.getMessage());
                }

            } else {
                item.setContent(mapBusObj);
            }
        }

        return item;

    }
    
    private DeliveryItem recoverLLBPBusinessObject(RecoveringDeliveryItem idi){
        LLBPContextManager recoveryManager = LLBPContextManager.getInstance();
        return recoveryManager.recoverDeliveryItem(idi);
    }// end recoverLLBPBusinessObject
    //**********************************************************************
    //* EVENT PROCESSING
    //* 
    //* WIP DELETE
    //*
    final void deleteWIPItem(WIPObject wipObject) {
        DeliveryItem event = (DeliveryItem)wipObject;
        // Only events with status 1 are deleted. Any other status leaves the event in the queue.
        if (event.getStatus() != 1) {
            return;
        }

        // Events published by a collaboration port are skipped and stay in the WIP queue.
        if (event.getSource() instanceof CollaborationPortPublisher) {
            return;
        }
        
        try{
            // Status 7 is stamped before the delete, so a persistent in-transit store sees the
            // final state. Status 6 is left as it is.
            if (isConfiguredForPersistentInTransitState() && event.getWIPObjectStatus() != 6) {
                event.setWIPObjectStatus(7);
            }

            wipQ.delete(wipObject);
            // Async responses own an LLBP context, which is released only after the WIP delete
            // succeeded.
            if(event.isAsyncResponse()){
                // -- release the LLBP context of the event
                LLBPContextManager manager = LLBPContextManager.getInstance();
                manager.deleteLLBPContext(event);
            }// end if LLBP
            
        } catch(InterchangeExceptions e) {
            CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(
                11056,
                6,
                event.getContent().getName(),
                event.getContent().getVerb(),
                event.getContent().getPrintableKeys(),
                e.getMessage()
                );
            CxContext.log.logMsg(1,msgPrefix, exceptionObject);
            // A failed WIP delete is fatal. It is logged and the whole engine shuts down
            // immediately rather than risk the event being processed again.
            EngineGlobals.getEngine().IshutdownImmediate();
        }
    }
     

    /**
     * Runs bo synchronously through the named collaboration. Null arguments, an unknown
     * collaboration and consumer exceptions all surface as CollaborationException.
     */
    public static final void recoveryCompensate(BusinessObject bo,String collabName)
    throws CollaborationException{
        DeliveryItem eventObject=null;
        BusObjConsumer consumer=null;
        if(bo==null)
            throw new CollaborationException("ObjectException", CxContext.msgs.generateMsg(11112, 6));
	    
        if(collabName==null)
            throw new CollaborationException("ObjectException",CxContext.msgs.generateMsg(11113, 6));

        try{
            consumer=(BusObjConsumer)getObject(collabName);
        }catch(CxEngineObjectNotFound exception){
            throw new CollaborationException("SystemException",CxContext.msgs.generateMsg(11111, 6,collabName,exception.getMessage()));
        }

        eventObject=new DeliveryItem();
        eventObject.setContent(bo);
        try{
            consumer.ConsumeSync(eventObject);
        }catch(InterchangeExceptions exception){
            throw new CollaborationException("ConsumerException", CxContext.msgs.generateMsg(11110, 6, bo.getName(),consumer.getName(), bo.getName(), bo.getVerb(), eventObject.getExceptionMsg()));
        }

	    // A status of -1 or higher, or exactly -5, counts as success. Any other negative status is
	    // thrown, with the error subtype derived from that status.
	    if(eventObject.getStatus() > -1 || eventObject.getStatus() == -5){        	
	    }else{
	        throw new CollaborationException("ConsumerException",BaseCollaboration.getErrorSubType(eventObject.getStatus()),CxContext.msgs.generateMsg(11110, 6, bo.getName(),consumer.getName(), bo.getName(), bo.getVerb(), eventObject.getExceptionMsg()));
	    }
    }

    //**********************************************************************
    public long benchSample() {
        // The sample source depends on the configured benchmark type. The access-throughput type
        // reads the event monitor, and any other type reads the worker pool's count.
        if(benchConfigObj.getBenchMarkType().equalsIgnoreCase("AccessThroughputBenchMark")){
            return accessEventsMonitor.value;
        } else{
            return workerGroup.benchSampleWorkCount();
        }               
    }
    
    public void setSteadyState(){        
    }
    
    /* (non-Javadoc)
     * @see PrineVel.BusObjConsumer#receiveDelivery(PrineVel.DeliveryItem)
     */
    public void receiveDelivery(DeliveryItem delItem)
    {
        // Delivery is handled the same way as 'Consume'.
        Consume(delItem);
    }

    /* (non-Javadoc)
     * @see PrineVel.BusObjSubscriber#PublisherInactive(PrineVel.BusObjPublisher)
     */
    public void PublisherInactive(BusObjPublisher publisher) {
    }

    /* (non-Javadoc)
     * @see PrineVel.BusObjSubscriber#PublisherActive(PrineVel.BusObjPublisher)
     */
    public void PublisherActive(BusObjPublisher publisher) {
    }

    /* (non-Javadoc)
     * @see PrineVel.BusObjSubscriber#equals(PrineVel.BusObjSubscriber)
     */
    public boolean equals(BusObjSubscriber subscriber) {
        // This overloads equals for BusObjSubscriber and compares identity only. Object.equals is
        // not overridden.
        return (this==subscriber);
    }
    
//method to get all the transaction contexts on the collaboration
    
        private Enumeration getIndoubtTrans(){
                    // The returned Enumeration walks the live vector, and the lock is released on
                    // return. Callers that iterate must hold the indoubtTrans lock themselves, as
                    // getIndoubtTran and getTransactionStates do.
                    synchronized(indoubtTrans){	
                            return indoubtTrans.elements();
                    }	
            }
            
            /**
             * Returns the first context whose name equals tranId, or null. tranId must not be
             * null.
             */
            private TransactionContext getIndoubtTran(String tranId){
	    	synchronized(indoubtTrans){
	    	    Enumeration e=getIndoubtTrans();
	    	    while(e.hasMoreElements()){
	    	    	TransactionContext tranContext=(TransactionContext)e.nextElement();
	    	    	if(tranId.equals(tranContext.getName())){
	    	    	    return tranContext;
	    	    	}	    	    	
	    	    }	
	    	    return null;
	    	}
	    }
	    
	    private void removeIndoubtTran(TransactionContext tranContext){
	    	synchronized(indoubtTrans){
	    	    indoubtTrans.removeElement(tranContext);
	    	}    	    
	    }

			/**
			 * Order matters. Persisted states go first, then the in-memory entry.
			 * resumeAfterRecovery runs last so it sees the reduced list.
			 */
			private void finishIndoubtTran(TransactionContext tranContext)throws InterchangeExceptions{
					    tranContext.removePersistStatesOfIndoubtTran();
					    removeIndoubtTran(tranContext);
	
					    if(pauseonTransCollabCompFailure){
						    resumeAfterRecovery();
					    }
		    }

		

	    public Enumeration getTransactionStates()throws InterchangeExceptions{
	    	if(isCollaborationSystemTraceEnabled(5)){
	    	    printTrace("start getting transaction contexts for collaboration "+collaborationName);
	    	}
	    	// States are copied into a new Vector under the lock. The caller's Enumeration is then
	    	// unaffected by later adds and removes.
	    	synchronized(indoubtTrans){
	    	    Enumeration enumeration=getIndoubtTrans();	
	    	    Vector tranStates=new Vector();
	    	    while(enumeration.hasMoreElements()){
	    		TransactionContext tranContext=(TransactionContext)enumeration.nextElement();
	    		tranStates.addElement(tranContext.getTransactionState());	    		
	    	    }
	    	    return tranStates.elements();
	    	}
	    }

	    public Enumeration getTransactionSteps(String tranId)throws InterchangeExceptions{
	    	TransactionContext tranContext=getIndoubtTran(tranId);
	    	if(tranContext!=null){
	    	    return tranContext.getTransactionSteps();
	    	}else{
	    	    if(isCollaborationSystemTraceEnabled(2)){
	    		printTrace(CxContext.msgs.generateMsg(11121, 1,tranId,collaborationName).getMsg());
	    	    }
	    	    // An unknown transaction id yields an empty Enumeration, never null.
	    	    return (new Vector()).elements();
	    	}
	    }

	    
	    public BusinessObject getBusinessObject(String tranId, int state, int busObjKey)throws InterchangeExceptions{
	    	TransactionContext tranContext=getIndoubtTran(tranId);
	    
	    	if(tranContext!=null){
	    	    // The stored object must be a PersistentBusinessObject. An unknown id returns null
	    	    // instead of throwing.
	    	    return ((PersistentBusinessObject)tranContext.getBusObj(busObjKey,state,true)).getBusinessObject();
	    	}else{
	    	    if(isCollaborationSystemTraceEnabled(2)){
	    		printTrace(CxContext.msgs.generateMsg(11121, 1,tranId,collaborationName).getMsg());
	    	    }	    	
	    	    return null;
	    	}
	    }
	    
	    public void setBusinessObject(String tranId, int state, int busObjKey, BusinessObject businessObject)throws InterchangeExceptions{
	    	TransactionContext tranContext=getIndoubtTran(tranId);    
	    	// An unknown transaction id is ignored apart from a trace message.
	    	if(tranContext!=null){
	    	    tranContext.setBusObj(busObjKey,state,businessObject);
	    	}else{ 
	    	    if(isCollaborationSystemTraceEnabled(2)){
		    		printTrace(CxContext.msgs.generateMsg(11121, 1,tranId,collaborationName).getMsg());
	    	    }
	    	}
	    }

		
		public void openSession(String clientToken,boolean forceOpen) throws InterchangeExceptions {
		    // The session rules are as follows. The same token is a no-op. A free session, or
		    // forceOpen, hands the session to the caller. Otherwise it throws.
		    if(this.clientToken.equals(clientToken)){	
		    	//the session is already held by this client
		    }else if(this.clientToken.equals("MAgICtOkEn") || forceOpen) {
		    	this.clientToken=clientToken;
		    }else{
		    	//another client holds the session
		    	throw new CollaborationException("TransactionException", CxContext.msgs.generateMsg(11124, 6,collaborationName));
		    }	    
		}
		
		public void closeSession(String clientToken)throws InterchangeExceptions{
		    // Only the current holder can release the session. Any other token throws.
		    if(this.clientToken.equals(clientToken)){
		    	this.clientToken="MAgICtOkEn";
		    }else{
		    	throw new CollaborationException("TransactionException",CxContext.msgs.generateMsg(11124, 6,collaborationName));
		    }
		}        
		
    	public String getBusObjAndSpec(String tranId, int state, int busObjKey) throws InterchangeExceptions{
    		return BusObjAndSpecSerializer.serialize(getBusinessObject(tranId,state,busObjKey));
    	}
		
		public void setBusObjAndSpec(String tranId, int state, int busObjKey, String serializedForm,String clientToken) throws InterchangeExceptions{
		    // The token is checked before deserializing, so a caller without the session never
		    // parses or stores an object. clientToken must not be null.
		    if(clientToken.equals(this.clientToken)){
		            BusinessObject bo=BusObjAndSpecSerializer.deSerialize(serializedForm);
	
					if(isCollaborationSystemTraceEnabled(5)){
					    printTrace("set business object : "+collaborationName+" : "+bo.toStringMessage().toString());
					}
				
					setBusinessObject(tranId,state,busObjKey,bo);	
		    }else{
		    		throw new CollaborationException("TransactionException",CxContext.msgs.generateMsg(11124, 6,collaborationName));
		    }
		}
		
	
        public void removeIndoubtTran(String tranId,String clientToken) throws InterchangeExceptions{
        	// Like the other compensation methods, this requires the session token. An unknown
        	// tranId is only traced.
        	if(clientToken.equals(this.clientToken)){
	            TransactionContext tranContext=getIndoubtTran(tranId);
	            	            
	            if(tranContext!=null){
		            if(isCollaborationSystemTraceEnabled(5)){
		        		printTrace("poping all compensation steps: "+collaborationName);
		        	}	            
		            finishIndoubtTran(tranContext);
	            }else{	           
	            	if(isCollaborationSystemTraceEnabled(2)){
	            		printTrace(CxContext.msgs.generateMsg(11121, 1,tranId,collaborationName).getMsg());
	            	} 
		        }
        	}else{
        		throw new CollaborationException("TransactionException",CxContext.msgs.generateMsg(11124, 6,collaborationName));
        	}
        }

        public void popCompenStep(String tranId, String clientToken) throws InterchangeExceptions{
        	if(clientToken.equals(this.clientToken)){
	            TransactionContext tranContext=getIndoubtTran(tranId);
	            
	            if(tranContext!=null){
		            if(isCollaborationSystemTraceEnabled(5)){
		        		printTrace("popping top compensation step: "+collaborationName);
		        	}
		            tranContext.pop();
		            // Popping the last step finishes the transaction. It is then removed, which
		            // may resume the collaboration.
		            if(tranContext.getNumOfTranSteps()==0){
		            	finishIndoubtTran(tranContext);
		            }
	            }else{
	            	if(isCollaborationSystemTraceEnabled(2)){
	            		printTrace(CxContext.msgs.generateMsg(11121, 1,tranId,collaborationName).getMsg());
	            	} 
	            }
        	}else{
        		throw new CollaborationException("TransactionException",CxContext.msgs.generateMsg(11124, 6,collaborationName));
        	}    	   
        }

        public void executeCompenStep(String tranId, String clientToken) throws InterchangeExceptions {
        	if(clientToken.equals(this.clientToken)){
	            TransactionContext tranContext=getIndoubtTran(tranId);
	            
	            if(tranContext!=null){
		            if(isCollaborationSystemTraceEnabled(5)){
		        		printTrace("executing top compensation: "+collaborationName);
		        	}	            
		            tranContext.executeTopCompenStep();
		            // Executing the last remaining step finishes the transaction the same way a
		            // pop does.
		            if(tranContext.getNumOfTranSteps()==0){
		            	finishIndoubtTran(tranContext);
		            }
	            	}else{
	            		if(isCollaborationSystemTraceEnabled(2)){
	            			printTrace(CxContext.msgs.generateMsg(11121, 1,tranId,collaborationName).getMsg());
	            		} 
	            	}
        	}else{
        		throw new CollaborationException("TransactionException",CxContext.msgs.generateMsg(11124, 6,collaborationName));
        	}    	    
        }

        public void executeAllCompenSteps(String tranId, String clientToken) throws InterchangeExceptions{
        	if(clientToken.equals(this.clientToken)){
	            TransactionContext tranContext=getIndoubtTran(tranId);
	            
	            if(tranContext!=null){
		            if(isCollaborationSystemTraceEnabled(5)){
		        		printTrace("executing all compensation steps: "+collaborationName);
		        	}	            
		            tranContext.executeAllCompenSteps();
		            // After all steps run, the transaction is always finished.
		            finishIndoubtTran(tranContext);
	            } else{
	            	if(isCollaborationSystemTraceEnabled(2)){
	            		printTrace(CxContext.msgs.generateMsg(11121, 1,tranId,collaborationName).getMsg());
	            	} 
	            }
        	}else{
        		throw new CollaborationException("TransactionException",CxContext.msgs.generateMsg(11124, 6,collaborationName));
        	}	    
        }

    

    //method called during transaction recovery
    
    public void addIndoubtTran(TransactionContext tranContext){
    	synchronized(indoubtTrans){
    	    indoubtTrans.addElement(tranContext);
    	}	    
    }

    public void incRecoverThreadCount(){
    	// The counter is guarded by the indoubtTrans lock, so resumeAfterRecovery reads it
    	// consistently with the list size.
    	synchronized(indoubtTrans){
    	    numOfRecoverThread++;
    	}
    }
    public void decRecoverThreadCount(){
    	synchronized(indoubtTrans){
    	    numOfRecoverThread--;
    	}
    }	
    
	    public void resumeAfterRecovery() throws InterchangeExceptions {
	    	synchronized(indoubtTrans){
	    	    // Resumes only when no in-doubt transactions remain and no recovery thread is
	    	    // running. Connectors are notified before the group is activated and resumed.
	    	    if(indoubtTrans.size()==0&&numOfRecoverThread==0){
	    		CxContext.log.logMsg(1,msgPrefix,CxContext.msgs.generateMsg(7035,2,collaborationName));
	    		notifyConnectorOfRecoveryCompletion();
	    		CollaborationGroup.activateCollabGroup(this);
				CollaborationGroup.resumeCollabGroup(this);					
	    		
	    	    }
	    	    
	    	    //wake a thread waiting on indoubtTrans
	    	    if(numOfRecoverThread==0){
	    	    	indoubtTrans.notify();
	    	    }	    	    
	    	}

	    }
	    
	    
		private void setDomainState(int domainStateCode, CxExceptionObject exceptionObject){
			if(collabMonitorHandler != null){
				MemberStatus domainState = new MemberStatus(domainStateCode,exceptionObject);
				collabMonitorHandler.update(domainState);
			}
		}

		public static final int getMaxNumThreadsUpperLimit(){
			// Returns 32767, the largest short value.
			return Short.MAX_VALUE;
		}
		
		public int getMaxTranLevel() {
			return maxTranLevel;
		}


		public void setMaxTranLevel(int maxTranLevel) {
			this.maxTranLevel = maxTranLevel;
		}


    /* (non-Javadoc)
     * @see PrineVel.Configurable#setSystemTraceLevel(int)
     */
    public void setSystemTraceLevel(int level) {
        traceObject.setTraceFor(collaborationName,"Collaboration",level);
    }

    public void setCollaborationTraceLevel(int level) {
        traceObject.setTraceFor(collaborationName,"CollaborationObject",level);
    }
	/*
	 * @see PrineVel.Configurable#setMessageRecipient(String)
	 */
	 public void setMessageRecipient(String messageRecipient) {
		 // A null recipient is stored as an empty string, so the field is never null.
		 if (messageRecipient != null) {
			this.messageRecipient = new String(messageRecipient);
		} else {
			this.messageRecipient = "";
		}
	 }


	public int getEffectiveTranLevel() {
		return effectiveTranLevel;
	}


	public void setEffectiveTranLevel(int effectiveTranLevel) {
		this.effectiveTranLevel = effectiveTranLevel;
	}


	/**
	 * @return Returns the xactStateProperty.
	 */
	public ReposProperty getXactStateProperty() {
		return xactStateProperty;
	}

	/**
	 * @param xactStateProperty The xactStateProperty to set.
	 */
	public void setXactStateProperty(ReposProperty xactStateProperty) {
		this.xactStateProperty = xactStateProperty;
	}

	
	/**
	 * @return Returns the runtimeAttrsProperty.
	 */
	public ReposProperty getRuntimeAttrsProperty() {
		return runtimeAttrsProperty;
	}

	/**
	 * @return Returns the numOfRecoverThread.
	 */
	public int getRecoverThreadCount() {
		// Read without the indoubtTrans lock, so the value may be stale.
		return numOfRecoverThread;
	}

	/**
	 * @param runtimeAttrsProperty The runtimeAttrsProperty to set.
	 */
	public void setRuntimeAttrsProperty(ReposProperty runtimeAttrsProperty) {
		this.runtimeAttrsProperty = runtimeAttrsProperty;
	}

      
	/*
	 * Removes the event the client wants to drop from the WIP queue.
	 * 
	 * @see PrineVel.EventManagementClientInterface#dropEvent(PrineVel.WIPServices.WIPObject)
	 */
	 public void  dropEvent (WIPObject wipObject) throws EventManagementException {
	 	// Only removes the event from the queue. Unlike deleteWIPItem, it does not stamp a status
	 	// or release an LLBP context.
	 	try {
			wipQ.delete(wipObject);
		} catch (WIPException wipe) {
			throw new EventManagementException(wipe.getExceptionObject());
		}
	 }


	/**
	 * Put the event back at the front of the queue so that it is processed again.
	 * The client gives us the event's current error status.
	 * 
	 * @param wipObject WIPObject to be resubmitted
	 * @param status    status for the WIPObject
	 */
	 public void resubmitEvent (WIPObject wipObject, int status) throws EventManagementException {
		WIPTran wt;
		boolean enqueued = false;
		CxExceptionObject cxeo = null;
	 	try {
	 		wt = new WIPTran();
	 		wt.beginWIPTran();
	 		
	 		// set new status in the event and then update the underlying table
	 		switch(status) {
	 		   case 2 :
	 		   	  wipObject.setWIPObjectStatus(3);
	 		   	  break;
	 		   case 4 :
	 		   	  wipObject.setWIPObjectStatus(5);
	 		   	  break;
	 		   case 6 :
				   wipObject.setWIPObjectStatus(8);
				   break;
	 		   case 9 :
	 		   	  wipObject.setWIPObjectStatus(10);
	 		   	  break;
	 		   case 16 :
	 		   	  wipObject.setWIPObjectStatus(17);
	 		   	  break;
	 		   default: 
	 		   	  throw new SubmissionClientException(CxContext.msgs.generateMsg(11059,
	 		   	                  7,Integer.toString(status),getName()));
	 	    } // ends switch 
			
			// persist the state change in the WIP repository
			wt.update(wipQ,wipObject);
			// The new status is committed before the availability check. A later failure therefore
			// has to write the original status back in a second transaction.
			wt.commitWIPTran();  
			wt = null;
			
			// A queue that cannot take the event fails with message 46018. That goes through the
			// catch below, which restores the status.
			if (!(wipQ.isAvailable(wipObject))) {
				cxeo = CxContext.msgs.generateMsg(46018,
										7,
										getName());
						 
				throw new EventManagementException(cxeo);
			} else {
				enqueued = true; // flag so that a later failure releases the event from the queue
			}
			
			// re-submit by putting the event back at the front of the queue
			wipObject.getWIPKey().setReSubmitted();
			// enqueueFront puts the event ahead of waiting events, so it is processed next.
			wipQ.enqueueFront(wipObject);
			
		} catch (InterchangeExceptions iex) {
			// The resubmitted flag is cleared on any failure, so the key is not left marked as
			// resubmitted.
			wipObject.getWIPKey().resetReSubmitted();
			if (enqueued) { // event was enqueued, but something else went wrong
				try {
					// release is called only when isAvailable succeeded. A failure here is logged
					// and does not stop the rollback.
					wipQ.release(1, wipObject);
				} catch (FCSException fce) {
					CxContext.log.logMsg(
							FCSErrList.GetEx.getErr(46022,
												new String[] {getName(), fce.getMessage()}));
			    } // end accessing release method
			}
								  

			// The caller's original status is restored and persisted, so the event shows its error
			// state again.
			wipObject.setWIPObjectStatus(status);
			CxContext.log.logMsg(iex.getExceptionObject());
			// The event message is overwritten only when the failure was not the queue-unavailable
			// case.
			if (cxeo == null) {
				wipObject.setWIPObjectMessage(iex.getMessage());
			}
			
			try {
				wt = new WIPTran();
				wt.beginWIPTran();
	 		   	wt.update(wipQ,wipObject);
				wt.commitWIPTran();  
				wt = null;
			} catch (WIPException wipe) {
				// A failure to persist the rollback is only logged. The original exception is
				// still thrown below.
				CxContext.log.logMsg(wipe.getExceptionObject());
			} 

			throw new EventManagementException(iex.getExceptionObject());
		} // ends try/catch
	 }


} // Ends CollaborationManager class
