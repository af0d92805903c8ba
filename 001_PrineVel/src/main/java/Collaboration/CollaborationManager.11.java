package Collaboration;

import Connector.BusObjManager;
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
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.FlowMonitorEnqueueException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.FlowExecContext;
import PrineVel.PerformanceServices.PerfMonitorException;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.WIPServices.WIPTran;
import PrineVel.flowmonitor.FMEventQueue;
import PrineVel.flowmonitor.FlowEventConsumerThread;
import PrineVel.flowmonitor.FlowEventRecorder;
import PrineVel.flowmonitor.FlowMonitoredResource;
import PrineVel.flowmonitor.MinimalEventRecord;
import PrineVel.flowmonitor.ServiceControl;
import PrineVel.flowmonitor.WBIMonitorEventQueue;
import FlowControl.FCSErrList;
import FlowControl.FCSException;
import FlowControl.FCSQueFactory;
import FlowControl.FCSStateListener;
import Server.Engine;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposAttribute;
import Server.RepositoryServices.ReposBenchComponent;
import Server.RepositoryServices.ReposBenchMark;
import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposCollaborationTemplate;
import com.ibm.wbis.flowmonitor.FlowMonitorException;
import com.ibm.wbis.flowmonitor.MonitorEvent;
import com.ibm.wbis.flowmonitor.components.ComponentKey;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Random;

/*
Class: CollaborationManager
Use: Manages a collaboration for the engine.
*/

public class CollaborationManager extends InterchangeObject implements BusObjConsumer,
												BusObjSubscriber,
												BusObjPublisher,
												EventManagementClientInterface,
												IQClient,
												SchedulerCallback, Runnable, MonitorConstants, ThreadPoolMonitorConstants,
												EventSequencingDestination, Configurable, FCSStateListener, FlowMonitoredResource, ComponentKey 
{
	private ReposCollaboration reposCollab = null;
	private String collaborationName = "";
	private String msgPrefix = "";
	private WIPQueue wipQ;
	private boolean m_llbp = false;

	//WBI Monitor event collection and monitor event generator for the Collaboration
	FMEventQueue wbiMonitorEventQueue;
	Thread flowEventReaderThread;
	FlowEventConsumerThread eventConsumer;
	Random objEventIdGenerator;

	//True if this object is configured for persistent in-transit state
	private boolean configuredForInTransitPersistence;
	
	private ReposBenchMark benchConfigObj;
	private ReposBenchComponent benchComponentObj;
	private CollaborationBenchmarkThread collabBenchmarkThread;

	private int reposEntityType;
	private int perfTraceLevel = 0;
	private CxVector subscriptions;		// items to which object is subscribing
	private CxVector busObjInfos;			// Specs published by Object
	private int collabGroupElemsInRecovery=0;	
	CollaborationMonitorHandler collabMonitorHandler;
	GroupMonitor concurrentEventsMonitor;
	private byte[] waitForRecoveringCollabsInGroup;

	private Hashtable portPublishers = new Hashtable();
	
	public void activateCollabGroup() throws CollaborationActivationFailedException
	{
		//block till all the collaboration elements finish recovery
		synchronized(waitForRecoveringCollabsInGroup)
		{
			// The wait happens once, only while some group members are still recovering. An
			// interrupt is swallowed and activation goes ahead anyway. The group is activated
			// while this lock is still held.
			if(collabGroupElemsInRecovery > 0)
			{
				try
				{
					waitForRecoveringCollabsInGroup.wait();
				}catch(InterruptedException ex)
				{
				}
			}
		
			try
			{
				CollaborationGroup.activateCollabGroup(this);
			}
			catch(CollaborationActivationFailedException cafe)
			{
				// The failure is logged here and then rethrown unchanged to the caller.
				CxContext.log.logMsg(cafe.getExceptionObject());
				throw cafe;
			}
		}
	}
	
	public boolean checkForBenchProperty() throws BenchMarkInitFailedException
	{
		Engine engine;
		
		engine = EngineGlobals.getEngine();
		
		try
		{
			Enumeration enumeration = engine.getLoadedBenchmarks();
			ReposBenchMark currentBenchConfigObj = null;
			ReposBenchComponent currentBenchComponentObj = null;
			int benchmarkState = 1;
			
			// The first loaded benchmark that lists this component, by name and entity type, is
			// used. Its status is read from that same benchmark.
			while (enumeration.hasMoreElements())
			{
				currentBenchConfigObj = (ReposBenchMark)enumeration.nextElement();
				currentBenchComponentObj = currentBenchConfigObj.getComponent(getName(), reposEntityType);
				benchmarkState = currentBenchConfigObj.getStatus();
				if (currentBenchComponentObj != null)		// this component requires benchmarking
				{
					break;
				}
			}
				
			if (currentBenchComponentObj == null)
			{
				return false;
			}

			// The benchmark objects are kept even when the status is not 0, but then the method
			// returns false and no benchmark thread object is created.
			benchConfigObj = currentBenchConfigObj;
			benchComponentObj = currentBenchComponentObj;

			if (benchmarkState == 0)
			{
				spawnBenchmarkThread();
				return true;
			}
		}
		catch (CxEngineObjectNotFound enoe)
		{
			CxExceptionObject ceo = enoe.getExceptionObject();
			throw new BenchMarkInitFailedException(ceo);
		}

		return false;
	}
	
	public void spawnBenchmarkThread() throws BenchMarkInitFailedException
	{
		collabBenchmarkThread = new CollaborationBenchmarkThread(this, benchConfigObj, benchComponentObj);
	}
	
	/**
	 * Return the name of the participant that this Collaboration object is
	 * managing.
	 */
	public String getParticipantName()
	{
		return getName();
	}

	/**
	 * This method is provided as a public interface to update the in transit
	 * WIP state of a delivery item on the WIP queue
	 * @param deliveryItem		Delivery item whose state is to be updated
	 * @param queue				WIP queue in which delivery item resides
	 */
	public void updateInTransitWIPState(DeliveryItem deliveryItem, WIPQueue queue)
	{
		WIPTran tran;  //WIP Transaction object
		try
		{
			//Begin the WIP transaction
			tran = new WIPTran();
			// The status 7 and its message are written in a single WIP transaction. If it fails,
			// the object's name, verb and keys are logged and the engine shuts down immediately;
			// no exception reaches the caller.
			tran.beginWIPTran();

			//Update in transit state for the delivery item
			deliveryItem.setWIPObjectStatus(7);
			//Also update in transit information along with in transit status
			deliveryItem.setWIPObjectMessage("Service Call In Transit");
			tran.update(queue, deliveryItem);

			//Commit the WIP transaction
			tran.commitWIPTran();
			//Null out the WIP transaction object
			tran = null;
		}
		catch(WIPException wipex)
		{
			String objectName = deliveryItem.getContent().getName();
			String objectVerb = deliveryItem.getContent().getVerb();
			String keys       = deliveryItem.getContent().getPrintableKeys();
			CxContext.log.logMsg(1, msgPrefix,
				CxContext.msgs.generateMsg(11058,
										   6,
										   objectName, objectVerb, keys, wipex.getMessage()));
			//Immediately terminate the engine
			EngineGlobals.getEngine().IshutdownImmediate();
		}
	}		

	/**
	 * Returns bool indicating whether collaboration is configured for
	 * persistent in-transit state
	 */
	public boolean isConfiguredForPersistentInTransitState()
	{
		return configuredForInTransitPersistence;
	}

	/**
	 * Set configuration for in transit persistence
	 * @param boolValue	true - if configured for persistence in transit state
	 */
	public void setConfiguredForPersistentInTransitState(boolean boolValue)
	{
		configuredForInTransitPersistence = boolValue;
	}

	public void setPerfTraceLevel(int level) throws PerfMonitorException
	{
		Enumeration subEnum = subscriptions.elements();
		SubscriptionInfo sub = null;
		BusObjPublisher sourcePub = null;
		// The level is stored before any subscription is updated. If a publisher lookup or update
		// fails partway, earlier subscriptions keep the new level and a PerfMonitorException is
		// thrown. Subscriptions with no publisher name are skipped.
		perfTraceLevel = level;
		while (subEnum.hasMoreElements())
		{
			sub = (SubscriptionInfo)subEnum.nextElement();
			try
			{
				if (sub.publisherName != null)
				{
					sourcePub = (BusObjPublisher)getObject(sub.publisherName); 
					try
					{
						sub.subscriptionItem.setPerfTraceLevel(level);
						sourcePub.updateSubscription(sub.subscriptionItem, 2);
					}
					catch(InterchangeExceptions ie)
					{
						PerfMonitorException pme = new PerfMonitorException(CxContext.msgs.generateMsg(88, 6, ie.toString()));
						throw pme;
					}
				}
			}
			catch(CxEngineObjectNotFound enoe)
			{
				PerfMonitorException pme = new PerfMonitorException(CxContext.msgs.generateMsg(88, 6, enoe.toString()));
				throw pme;
			}
		}
	}
	
	// Need a Vector of names to remove dupilicates.
	// A Collaboration can publish multiple BO but still have the
	// same destinations.
	public CxVector getPubSubNames(CxVector pubNameVector)
	{
		// The vector is both input and result. Publishers that are collaborations are expanded
		// into their own publishers and destinations; any other publisher is added once by name.
		Enumeration subEnum = subscriptions.elements();
		SubscriptionInfo sub = null;
		Object tempObj = null;
		while (subEnum.hasMoreElements())
		{
			sub = (SubscriptionInfo)subEnum.nextElement();

			if (sub.publisherName == null)
				continue;

			try
			{
				tempObj = getObject(sub.publisherName); 

				if (tempObj instanceof CollaborationManager)
				{
					pubNameVector = ((CollaborationManager)tempObj).getPubSubNames(pubNameVector);
				}
				else
				{
					if (!checkDuplicate(sub.publisherName, pubNameVector))
						pubNameVector.addElement(sub.publisherName);
				}
			}
			catch(CxEngineObjectNotFound enoe)
			{
				continue;
			}
		}

		Enumeration infoEnum = busObjInfos.elements();
		BusObjInfo info = null;
		while (infoEnum.hasMoreElements())
		{
			info = (BusObjInfo)infoEnum.nextElement();

			if(info.connectorName == null)
			{
				continue;
			}

			try
			{
				tempObj = getObject(info.connectorName);
			}
			catch(InterchangeExceptions ie)
			{
				// can't get the object, continue
			}
			
			if (tempObj instanceof CollaborationManager)
			{
				pubNameVector = ((CollaborationManager)tempObj).getPubSubNames(pubNameVector);
			}
			else
			{
				if (!checkDuplicate(info.connectorName, pubNameVector))
					pubNameVector.addElement(info.connectorName);
			}
		}

		return pubNameVector;
	}

	public int getPerfTraceLevel()
	{
		return perfTraceLevel;
	}

	private boolean checkDuplicate(String newName, CxVector pubNameVector)
	{
		int size = pubNameVector.size();
		
		for(int i = 0; i < size; i++)
		{
			// Names match only when they are exactly equal, including case. newName must not be
			// null; callers skip null names before calling this.
			if (newName.compareTo((String)pubNameVector.elementAt(i)) == 0)
				return true;
		}
		
		return false;
	}

	public boolean isInRecovery()
	{
		// The engine set the state prior entering to recovery.
		if((collabMonitorHandler != null) &&
			(collabMonitorHandler.getStatus() == 12))		
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	public boolean isInTransactionalRecovery() throws RepositoryException
	{
		// The collaboration state is required, as engine sets the in recovery
		// property before entering to recovery
		ReposCollaboration reposColb = new ReposCollaboration();
		// The record is read from the repository on every call; the cached reposCollab is not
		// used.
		reposColb = reposColb.retrieve(getName());
		if (reposColb.inState (2))
		{
			return true;
		}
		else
		{
			return false;
		}
	}


	public WIPQueue getWipQ()
	{
	    return wipQ;
	}

	public GroupMonitor getConcurrentEventsMonitor(String elemName)
	{

		// Returns null when elemName is not in the monitor's map.
		return (GroupMonitor)concurrentEventsMonitor.value.get(elemName);
	}


	private void getLLBPSetting(ReposCollaborationTemplate reposCollaborationTemplate)
	{
		// LLBP=true as a system property, in any case, turns LLBP on without reading the template.
		// It also makes validateSetup skip every check.
		if ("true".equalsIgnoreCase(System.getProperty("LLBP", "false")))
		{
			m_llbp = true;
			return;
		}
		try {
			// A missing attribute leaves m_llbp false. A repository error is ignored and also
			// leaves it false. The log message is written only when the template turns LLBP on.
			ReposAttribute attr = reposCollaborationTemplate.getProperty("SystemProperties").findAttribute("LongLivedBusinessProcess");
			if (attr != null)
				m_llbp = "true".equalsIgnoreCase(attr.getAttributeValue());

			if (m_llbp)
				CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(38016, 2, collaborationName));
		}
		catch (RepositoryException re)
		{
			;
		}
	}

	private void validateCollaborationPortsFullyBound() throws CollaborationActivationFailedException
	{
		if (reposCollab.isFullyBound() == false)
		{
			throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(149, 6, getName() ) );
		}

	}
	
	public boolean isLLBP()
	{
		return m_llbp;
	}

	// called if participant is LLBP, otherwise no-op
	private void validateSetup() throws CollaborationActivationFailedException
	{
		if (m_llbp == false)
			return;

		// No checks when the LLBP system property is set
		if ("true".equalsIgnoreCase(System.getProperty("LLBP", "false")))
			return;
		
		Engine engine = EngineGlobals.getEngine();
				
		// Each port must pass all checks, and the first failure aborts activation. A port already
		// in portPublishers is rejected. A collaboration publisher must itself be LLBP, and an
		// adapter must use transport type 4. Other publisher kinds pass, and a publisher the
		// engine cannot find fails with 11007.
		Enumeration boRefs = reposCollab.getAllBusinessObjects();

		while (boRefs.hasMoreElements())
		{
			ReposBusinessObjectReference boRef = (ReposBusinessObjectReference)boRefs.nextElement();
			String portName = boRef.getConnectorName();
			
			// A port already listed in portPublishers is rejected
			if (portPublishers.containsKey(portName) == true)
				throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(12100, 6, getName() ) );
				
			//Now must check the type of the publisher
			try 
			{
				Object pubObj = engine.getInterchangeObject(portName);
				if (pubObj instanceof CollaborationManager)
				{
					if (!((CollaborationManager)pubObj).isLLBP())
						throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(12103, 6, getName() ));	
				}		
				else if (pubObj instanceof BusObjManager)
				{
					//An adapter publishes on this port; only delivery transport type 4 is accepted
					BusObjManager busObjMgr = (BusObjManager)pubObj;
					if (busObjMgr.getDeliveryTransportType() != 4)
						throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(12102, 6, getName() ));
				}
			}
			catch (CxEngineObjectNotFound enoe)
			{
				// the publisher of this port could not be found
				throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(11007, 6, collaborationName, portName));
			}
		}
	}
	
	// Gets the unique name of the queue in this Collaboration.
	// Flow control uses this name to identify this queue.
	public String getFCSResourceName()
	{
		// For a collaboration named Order this gives "Order_wipbuf".
		return collaborationName + "_wipbuf" ;
	}

	// called to unload
	public void unload()
	{
		// remove the FC resource
		if(wipQ.getFCSDescriptor() != null)
		{
			try
			{
				// The flow control resource is removed only when the queue has a descriptor. A
				// failure is logged and not thrown, so unloading continues.
				FCSQueFactory.getQueFactory().removeFCSResource(wipQ.getFCSDescriptor());
			}
			catch(FCSException fcsEx)
			{
				//write error in messages
				CxContext.log.logMsg(FCSErrList.GetEx.getErr(46019, new String[]{ wipQ.getFCSDescriptor().toString(),  fcsEx.getMessage() }));  
			}
		}
	}
	
	// called when state of buffer changes state
	public void flowControlstateChange(String qName, String newState, Object data)
	{
		// States not listed below leave msgNo at -1, and nothing is logged for them.
		int msgNo = -1;
		
		if(newState == "BlkMode_Open")
			msgNo = 11159;
		else if(newState == "BlkMode_Close")
			msgNo = 11160;
		else if(newState == "NonBlkMode_Open")
			msgNo = 11161;
		else if(newState == "NonBlkMode_Saturated")
			msgNo = 11162;
			
		if(msgNo != -1)	//Found a pre-defined state.
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(msgNo, 2, collaborationName));
		}		
	}	
	
	// flow monitor datapoint: get the port name for this deliveryItem.	
	public String getPortName(DeliveryItem inDeliveryItem){
		SubscriptionInfo subInfo = null;

		BusinessObject bo = inDeliveryItem.getContent();
		String sourceName = inDeliveryItem.getSource().getName();
		try{
			subInfo = getSubscriptionInfo(sourceName,bo);	
		}catch(BusObjSpecNameNotFoundException bo_ex){
			subInfo = null;
			bo_ex.printStackTrace();		
		} 
		// The result is null when no subscription matches or the spec name cannot be resolved.
		return subInfo == null ? null : subInfo.actualName;
	}
	private SubscriptionInfo getSubscriptionInfo(String pubName, BusinessObject obj) throws BusObjSpecNameNotFoundException
	{
		String objBO = obj.getBaseType();
		String objVerb = obj.getVerb();
		Enumeration subEnum = subscriptions.elements();
		while (subEnum.hasMoreElements())
		{
			SubscriptionInfo sub = (SubscriptionInfo)subEnum.nextElement();
			String subBO = BusinessObject.getBaseType(sub.busObjName);

			// A null publisher, business object or verb in a subscription matches anything.
			// Business objects are compared by base type, and the first matching subscription in
			// list order wins.
			if ((sub.publisherName == null
					|| (sub.publisherName != null && sub.publisherName.equals(pubName)))
				&& (subBO == null || (subBO != null && subBO.equals(objBO)))
				&& (sub.verb == null || (sub.verb != null && sub.verb.equals(objVerb))))
				return sub;	
		}
		return null;
	}


    //	ComponentKey Interface
	public String getComponentName()
	{
		return getName();	
	}
	
	public int getComponentType()
	{
		// Every CollaborationManager reports component type 1; equals relies on it together with
		// the name.
		return 1;
	}
	
	public boolean equals(Object obj)
	{
		// check for equality of object references.
		if (this == obj) return true;

		if ( !(obj instanceof ComponentKey) )
		return false;

		ComponentKey key = (ComponentKey) obj;

		// Any ComponentKey with the same type and name is equal to this, not only another
		// CollaborationManager.
		return	(this.getComponentType() == key.getComponentType())
			&& (this.getComponentName().equals(key.getComponentName()));
	}
	
    // FlowMonitoredResource Interface
    // The system property "IsFlowMonitored" marks the Collaboration as flow monitored.
     
	public boolean isFlowMonitored(){
		
		try	{
			// Only the presence of the property counts; its value is not checked.
			getSystemProperty("IsFlowMonitored");
			return true;
		}catch (CollaborationException ae){
			return false;
		}
	}

	public void setIsFlowMonitored(boolean isMonitored) throws FlowMonitorException {
		try	{
			ServiceControl serv = EngineGlobals.getEngine().getFlowMonitorService();

			if( isMonitored )
			{		
				// Only a change of state does anything. The in-memory property is set first, then
				// the repository, then registration with the flow monitor service.
				if( !isFlowMonitored() )	//Transition from no monitoring to monitoring
				{
					setSystemProperty("IsFlowMonitored","true"); //sets local in-mem
					reposCollab.setSystemProperty("IsFlowMonitored","true"); //sets local repos
					//register for getting events changes
					serv.registerComponent(this);
				}	

			} else {
			    if( isFlowMonitored() )	//Transition from  monitoring to no monitoring
				{
				    removeSystemProperty("IsFlowMonitored"); //this removes the in mem 
				    reposCollab.deleteSystemAttribute("IsFlowMonitored"); //remove from repos
				    //stop getting events changes
					serv.unregisterComponent(this); 
				}	
				
			}
		} catch( InterchangeExceptions e ) {
     		CxContext.log.logMsg(e.getExceptionObject());
			throw new FlowMonitorException(e.getMessage(), e.getExceptionObject().getMsgNumber());
		}
	}

		//Methods of FlowMonitoredResource Interface
	public void prepareFlowMonitorResources(int queueSize) throws InterchangeExceptions{
		// Locking on this and returning early when a queue exists means a second call never starts
		// a second consumer thread for this instance.
		synchronized (this) {
			//if monitor queue is already set up, return
			if ( wbiMonitorEventQueue != null)
				return;

			// Check to see if this is part of a collaboration group. 
			String collaborationName = getName();
			if ( CollaborationGroup.identifyGroupCollaboration(collaborationName) ){
				
				wbiMonitorEventQueue = initWbiMonitorQueue(queueSize);

			}else{
				//Setup to monitor this Collaboration's events only
				createWbiMonitorResources(queueSize);
			}
			
			// The seed is the current time in milliseconds. The generator is created after the
			// queue, inside the same lock.
			objEventIdGenerator = new Random(System.currentTimeMillis());
		}
	}
	
	//
    // Group Collaboration managers share a single monitor event queue.
    // If another member of the group already has a queue, that instance is returned;
    // otherwise a new one is created for this collaboration manager.
    //
	private FMEventQueue initWbiMonitorQueue(int queueSize){
	
		//Get all group collaboration participants so that a group monitor event queue can be set up
		Enumeration elems = CollaborationGroup.memberNames(getName());
		Engine e = EngineGlobals.getEngine();
		
		//If an already-initialized flow event queue is found in any of the group members,
		//that instance will be used by all group members.
		while(elems.hasMoreElements()){
			
			CollaborationManager cm = null;
			String elemName = (String)elems.nextElement();
			try{
				cm = e.getCollaboration(elemName);
			}catch (CxEngineObjectNotFound enfe) {
				continue;
			}					
			// The first group member that already has a queue supplies it. No new consumer thread
			// is started here, so that member's reader thread drains events for the whole group.
			// Members the engine cannot find are skipped.
			FMEventQueue reusableWbiMonitorEventQueue = cm.getFlowMonitorEventQueue();
			
			if (reusableWbiMonitorEventQueue != null){
				return reusableWbiMonitorEventQueue;
			}
		}
		
		// Can only get here as long as a flow event queue was not found in any group member
		//So we must create the group structures
		createWbiMonitorResources(queueSize); // reusing code

		//return newly initialized wbiMonitorEventQueue.
		return wbiMonitorEventQueue;
	}
	
	private void createWbiMonitorResources(int queueSize){
		// Each call creates a new queue and starts a new reader thread. It also sets
		// wbiMonitorEventQueue, which initWbiMonitorQueue then returns.
		wbiMonitorEventQueue = new WBIMonitorEventQueue(queueSize);
		eventConsumer = new FlowEventConsumerThread(wbiMonitorEventQueue,this);
		flowEventReaderThread = new Thread(eventConsumer);
		flowEventReaderThread.start();
	}

	public void shutdownFlowMonitorResources() throws InterchangeExceptions{
	}

	public void enqueueMonitorEvent(MinimalEventRecord psrMonitorEvent) throws FlowMonitorEnqueueException {
		
		FlowExecContext flowContext = CxContext.getFlowContext(Thread.currentThread());

		FlowEventRecorder eventRecorder = flowContext.getFlowEventRecorder(this);
		// With no recorder for this component the event is dropped without error.
		if( eventRecorder == null ) {	
			return;
		}
		eventRecorder.record(this.wbiMonitorEventQueue, psrMonitorEvent);
	}

	// Generate a Monitor event to log the event at this component
	protected MinimalEventRecord generateMonitorEvent(MonitorEvent me, BusinessObject bo, FlowExecContext flowContext)
	{
		String flowId = flowContext.getObjectEventId();
		String objectId = bo.getObjectEventId();
		
		FlowEventRecorder psrEventRecorder = flowContext.getFlowEventRecorder(this);

		if( psrEventRecorder == null ) {
			//Component is not ready for monitoring.			
			return null;
		}
		
		// If the Object Event ID is null the collaboration manager generates a new Object Event ID.
		if(psrEventRecorder.isFlowMonitoringEnabled() && (objectId == null || objectId.trim().length() == 0)){
			// The id is a random long turned into decimal text, so it may be negative, for example
			// "-5" or "81234". It is written back into the business object, so later events for
			// the same object carry the same id.
			objectId = new Long(objEventIdGenerator.nextLong()).toString();
			printTrace("Generated a new Object Event Id for flow : " + flowId + ". The newly generated event Id  is :" + objectId);
			bo.setObjectEventId(objectId);
		}
		
		// The timestamp comes from the flow monitor service, not from the system clock.
		long currtime = EngineGlobals.getEngine().getFlowMonitorService().getCurrentTimestamp();
		MinimalEventRecord psrMonitorEvent = new MinimalEventRecord(this,flowId, objectId,  currtime, me);
		return psrMonitorEvent;
	}
	
	public FMEventQueue getFlowMonitorEventQueue(){
		return wbiMonitorEventQueue;
	}
	
	public FlowEventConsumerThread getFlowMonitorConsumerThread(){
		return eventConsumer;
	}
	
}
