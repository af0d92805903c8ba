package Collaboration;
import PrineVel.BenchMark.BenchCoordinator;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSpec;
import PrineVel.BusObjSubscriber;
import PrineVel.BusinessObject;
import PrineVel.Configurable;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxEngineDuplicateObject;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.FlowMonitorEnqueueException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.FlowExecContext;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.LongMonitor;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.Tracing.Trace;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.flowmonitor.FlowMonitoredResource;
import PrineVel.flowmonitor.MinimalEventRecord;
import FlowControl.FCSStateListener;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposBenchMark;

import com.ibm.wbis.flowmonitor.FlowMonitorConstants;
import com.ibm.wbis.flowmonitor.components.ComponentKey;
import java.util.Enumeration;

/**
 * Manages a collaboration: consumes incoming events, dispatches them to
 * worker threads or processes them synchronously, and drives the
 * sequencing and monitoring hooks they use.
 */
public class CollaborationManager extends InterchangeObject implements BusObjConsumer, BusObjSubscriber, 
		BusObjPublisher, EventManagementClientInterface, IQClient, SchedulerCallback, 
		java.lang.Runnable, MonitorConstants, ThreadPoolMonitorConstants, EventSequencingDestination,
		Configurable, FCSStateListener, FlowMonitoredResource, ComponentKey  {

	private String collaborationName = "";
	private CxVersion collaborationVersion;

	private String msgPrefix = "";
	public Trace traceObject;

	private WIPQueue wipQ;

	// this map maintains list of all active scenarios i.e. which are currently
	// running
	private java.util.Hashtable activeScenarios;
	private java.util.Hashtable activeInstances = new java.util.Hashtable();

	private InstanceQueue instanceQueue;

	private long instanceSeqId = 0;
	private CxMsgFormat msgFormat;
	private boolean suspendOnCriticalError;

	boolean pauseonTransCollabCompFailure = true;

	private Class collabClass;
	private String userCollabClassName;

	private ReposBenchMark benchConfigObj;

	private CxVector subscriptions;
	private ThreadPool workerGroup;

	CollaborationMonitorHandler collabMonitorHandler;

	LongMonitor failedEventsMonitor;
	LongMonitor accessEventsMonitor;
	LongMonitor failedAccessEventsMonitor;
	LongMonitor syncCallMonitor;
	LongMonitor syncexecutionTimeMonitor;
	LongMonitor CollabSyncNumOfConcurrentEventsMonitor;
	LongMonitor accessexecutionTimeMonitor;
	LongMonitor CollabAccessNumOfConcurrentEventsMonitor;

	private boolean eventSequencingEnabled = true;

	/**
	 * Every event is stamped with this manager as its sequencing destination before it is queued.
	 * When sequencing is on both globally and for this collaboration, the instance queue gets the
	 * event first.
	 */
	public final void Consume(DeliveryItem evt) {
		evt.setEventSequencingDestination(this);

		if (CxContext.isEventSequencingEnabled() && eventSequencingEnabled) {
			// fall back to the work queue when the instance queue does not take the event
			if (!enqueueOnIQAsync(evt))
				enqueueWork(evt);
		}
		else
			enqueueWork(evt);
	}

	/**
	 * An acknowledgment is handled exactly like a newly consumed event.
	 */
	public final void receiveAcknowledge(DeliveryItem evt) {
		Consume(evt);
	}

	public final void PublisherDying(BusObjPublisher publisher) {
	}

	public final Enumeration getConsumableSpecs() {
		return null;
	}

	public boolean canSubscribe(SubscriptionItem subItem) {
		return true;
	}

	public boolean canSubscribe(String busObjName) {
		return true;
	}

	public boolean isSubscribed(BusObjSubscriber subscriber, String busObjName) {
		return true;
	}

	public boolean isSubscribed(SubscriptionItem subItem) {
		return true;
	}

	/**
	 * A spec name the subscriptions do not know means not subscribed, rather than an error.
	 */
	public boolean isSubscribed(String busObjName, BusinessObject busObj) {
		try {
			return getSubscriptionInfo(busObjName, busObj) != null;
		}
		catch (BusObjSpecNameNotFoundException e) {
			return false;
		}
	}

	public Enumeration getSubscribableSpecs() {
		return null;
	}

	public boolean getPausedOnCompensationFailureProperty() {
		return pauseonTransCollabCompFailure;
	}

	/**
	 * Subscriptions are never added through this call.
	 */
	public boolean Subscribe(SubscriptionItem subItem) {
		return false;
	}

	public void updateSubscription(SubscriptionItem subItem, int change) {
	}

	public void SubscriberDying(BusObjSubscriber subscriber) {
	}

	public final String getName() {
		return collaborationName;
	}

	public final CxVersion getVersion() {
		return collaborationVersion;
	}

	/**
	 * Looks up the bench coordinator registered under the benchmark configuration's entity name.
	 */
	public BenchCoordinator getBenchCoordinator() throws CxEngineObjectNotFound {
		return EngineGlobals.getEngine().getBenchCoordinator(benchConfigObj.getEntityName());
	}

	static final Object getObject(String objName) throws CxEngineObjectNotFound {
		return EngineGlobals.getEngine().getInterchangeObject(objName);
	}

	static final void setObject(Object obj, String objName, String objType) throws CxEngineDuplicateObject {
		EngineGlobals.getEngine().putInterchangeObject(obj, objName, objType);
	}

	/**
	 * For an async response, the caller's start event stands in for the original request, so the
	 * acknowledgment goes back to whoever sent that start event. Only fresh events that are not in
	 * recovery run through ConsumeSync. Responses and recovered events resume the suspended
	 * collaboration.
	 */
	public final void work(DeliveryItem evt) {
				boolean asyncResponse;

		asyncResponse = evt.isAsyncResponse();

		DeliveryItem orig = (asyncResponse) ? evt.getCallingCollaboration().getStartEvent() : evt;

		BusObjConsumer consumer = orig.getSource();

		// notify the request originating connector

		try {
			if (!asyncResponse && !evt.isLLBPRecovery()) {
				ConsumeSync(evt);
			}
			else {
				resumeLLBPWork(evt);		// resume co-op work
				// The recovery flag is cleared only after the resume returns normally. If the
				// resume throws, the flag stays set.
				evt.setLLBPRecovery(false);
			}

			if (consumer instanceof RequestCallback) {
				RequestCallback req = (RequestCallback) consumer;
				BaseCollaboration funatorium = req.getCallingCollaboration();

				boolean isAsyncRequest = orig.isAsyncRequest();

				// an async request ends the calling collaboration here
				if (isAsyncRequest) {
					funatorium._setAsyncRequest();
					funatorium._exitNow(true);
				}

				// The request is marked successful (status 0) just before the acknowledgment. The
				// error path uses -1 and a resumed callback uses 1.
				orig.setStatus(0);
				consumer.receiveAcknowledge(evt);

				// async response and no pending async connector calls
				if (asyncResponse && !isAsyncRequest) {
					resumeLLBPCallback(req, evt, orig);
				}
			}
		}
		catch (Exception e) {
			if (consumer instanceof RequestCallback) {				
				// callback to connector
				orig.setStatus(-1);
				orig.setExceptionObject((e instanceof CollaborationException) ? (CollaborationException) e : new CollaborationException("SystemException",
						CxContext.msgs.generateMsg(11019, 6, CxLogging.getExceptionString(e))));

				// On failure the original request carries the error back to the connector. On
				// success the processed event is acknowledged instead.
				consumer.receiveAcknowledge(orig);

				if (asyncResponse) {
					resumeLLBPCallback((RequestCallback) consumer, evt, orig);
				}

			}
			else if (e instanceof CollaborationException) {
				CollaborationException exp = (CollaborationException) e;
				String excep = exp.getType();

				// display to console since user is not aware of the
				// exceptions, so tell the user what is happening
				if (!"EmailCollaboration".equals(collaborationName) && !"CancellationException".equals(excep))
					CxContext.log.logMsg(1, msgPrefix, exp.getExceptionObject());

				// Suspension applies only to a ConsumerException whose subtype is critical, or to
				// an InvalidCollaborationException. Auto-resume is registered on the destination
				// connector before the group is suspended.
				if (suspendOnCriticalError) {
					String subExcep = exp.getType();
					if ((subExcep.equals("ConsumerException") && isCriticalError(exp.getSubType())) || subExcep.equals("InvalidCollaborationException")) {
						// critcal exception found, suspend on failure
						BusObjConsumer consumer1 = orig.getContent().getFlowContext().getDestinationConsumer();
						CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11068, 2));
						registerCallbackForAutoResume(consumer1.getName());

						// suspend the collaboration group until the destination is resumed
						CollaborationGroup.suspendCollabGroup(false, this, false);
					}
				}
			}
			else if (e instanceof InterchangeExceptions) {
				// display to console since user is not aware of the
				// exceptions, so tell the user what is happening
				InterchangeExceptions exp = (InterchangeExceptions) e;
				CxContext.log.logMsg(1, msgPrefix, exp.getExceptionObject());
			}
			else {
				CxContext.log.logMsg(1, msgPrefix, e);
			}

		}


		// release memory ASAP
		evt = orig = null;

	}

	/**
	 * Deletes the event's state row and its WIP object in one transaction on session 0. If no
	 * session is available, the failure is logged and nothing is deleted.
	 */
	private void deleteEventFromTables(WIPKey key) {

		PersistentSession pSession = null;
		PersistentBusObjState busObjState = new PersistentBusObjState();

		try {
			pSession = EngineGlobals.getPersistentSession(0);
		}
		catch (InterchangeExceptions exc) {
			CxContext.log.logMsg(CxContext.msgs.generateMsg(1703, 4, exc.getMessage()));
		}

		if (pSession != null) {
			try {
				PersistentBusinessObject pbusObj = new PersistentBusinessObject("CxWIPObjects");
				// Do nothing. This is here so the value is created and cached, if not cached already.
				pbusObj.getThisMsgContext(key.getConnectorName(), key.getIndex());
				
				pSession.beginWork();
				busObjState.delete(pSession, getName(), key.getConnectorName(), key.getIndex());
				pbusObj.deletePersistentObject(pSession, key.getConnectorName(), key.getIndex(), false);
				// On a failure, the transaction is rolled back if one is open, and the key is
				// logged. The session is released after either outcome.
				pSession.commit();
			}
			catch (InterchangeExceptions exc) {
				try {
					if (pSession.inTransaction()) {
						pSession.rollback();
					}
				}
				catch (PersistentSessionException e) {
					CxContext.log.logMsg(CxContext.msgs.generateMsg(1704, 4, e.getMessage() + exc.getMessage()));
				}
				CxContext.log.logMsg(CxContext.msgs.generateMsg(1707, 4, key.getConnectorName(), new Integer(key.getIndex()).toString()));
			}

			pSession.release(); // returns the session to the pool.
		}
	}

	/**
	 * A missing subtype counts as critical, as do the three application failures listed. Every
	 * other subtype does not.
	 */
	static boolean isCriticalError(java.lang.String err)

	{
		if (err == null)
			return true;

		if (err.equals("AppTimeOut") || err.equals("AppLogOnFailure") || err.equals("AppUnknown"))
			return true;
		else
			return false;
	}

	public void ConsumeSync(DeliveryItem evt) throws InterchangeExceptions {
		actualConsumeSync(evt, false, null);
	}

	public void actualConsumeSync(DeliveryItem evt, boolean replayOnRestart, String recoveredScenarioName) throws InterchangeExceptions {

		String scenario = null;
		String instanceId = null;

		boolean isDebug = isCollaborationSystemTraceEnabled(1);
		long syncStartTime = 0;
		long accessStartTime = 0;

		// get the connector name from source
		String pubName = evt.getSource() != null ? evt.getSource().getName() : "";

		if (evt.getSource() != null) {
			if (isDebug) {
				// get the object with which the event is received.
				BusinessObject obj = evt.getBusinessObject();

				String odEID = null;
				try {
					odEID = obj.getObjectEventId();
				}
				catch (Exception ix) {
					printTrace(ix.getMessage());
				}

				printTrace("Received an object from " + pubName + "  With ObjectEventId  " + odEID);
			}
		}
		else {
			if (isDebug)
				printTrace("Received an object from Interchange Server.");
		}

		// Assign the sequencing destination for subsequent requests to enqueue
		// themselves
		evt.setEventSequencingDestination(this);

		// sequence events that arrive outside the worker threads
		if (isSynchronousInvocation() && CxContext.isEventSequencingEnabled() && eventSequencingEnabled) {
			enqueueOnIQSync(evt);
		}

		BusinessObject obj = evt.getContent();

		// check if the object name is subscribed or not
		String objName = obj.getName();
		String baseobj = obj.getBaseType();
		String verb = obj.getVerb();

		// find all scenario that subscribes to this object

		Enumeration e = subscriptions.elements();

		while (e.hasMoreElements()) {
			SubscriptionInfo info = (SubscriptionInfo) e.nextElement();
			String base = BusinessObject.getBaseType(info.busObjName);

			if (replayOnRestart) {
				// actualName is the Name that the Collaboration was subscribed to.
				String actualName = info.actualName;

				// During replay, matching ignores the publisher and compares case-insensitively
				// against the name the collaboration was subscribed to. The first subscription
				// that passes wins.
				if (((actualName != null) && (!actualName.equalsIgnoreCase(recoveredScenarioName)))
						|| ((base != null) && (!base.equalsIgnoreCase(baseobj))) || ((info.verb != null) && (!info.verb.equalsIgnoreCase(verb)))) {
					// If the last subscription also fails to match, the event is unlocked and
					// rejected here. An empty subscription list skips the loop and fails at the
					// no-scenario check below.
					if (e.hasMoreElements() == false) {
						unlock(evt);

						CxExceptionObject excep = CxContext.msgs.generateMsg(12108, 6, pubName, collaborationName,
								recoveredScenarioName);
						throw new CollaborationException("ObjectException", excep);
					}
					continue;
				}

				scenario = info.scenarioName;
				break;
			}
			else {
				// A null publisher, base type or verb in a subscription matches anything. Normal
				// matching is case-sensitive, and the first match in vector order wins.
				if ((info.publisherName != null) && (!info.publisherName.equals(pubName)))
					continue;

				if ((base != null) && (!base.equals(baseobj)))
					continue;

				if ((info.verb != null) && (!info.verb.equals(verb)))
					continue;

				scenario = info.scenarioName;
				break;
			}
		}

		if (scenario == null) {
			CxExceptionObject excep = CxContext.msgs.generateMsg(11011, 6,
					CxMsgFormat.createParamList(objName, verb, pubName));

			// The failure status depends on the current WIP status: 8 becomes 6, 17 becomes 16,
			// and anything else becomes 2.
			if (evt.getWIPObjectStatus() == 8)
				evt.setWIPObjectStatus(6);
			else if (evt.getWIPObjectStatus() == 17)
				evt.setWIPObjectStatus(16);
			else
				evt.setWIPObjectStatus(2);

			evt.setWIPObjectMessage(excep.getMsg());

			// Increment the failedEventsMonitor.
			if (evt.getFlowExecContext() != null && "Access".equals(evt.getFlowExecContext().getFlowType())) {
				accessEventsMonitor.value++;
				failedAccessEventsMonitor.value++;
			}
			else
				failedEventsMonitor.value++;

			deleteWIPItem(evt);
			// unlock all object related to this item.
			unlock(evt);

			throw new CollaborationException("ObjectException", excep);
		}

		if ("Connector call".equals(evt.getFlowExecContext().getFlowType())) {
			syncStartTime = System.currentTimeMillis();
			CollabSyncNumOfConcurrentEventsMonitor.value = CollabSyncNumOfConcurrentEventsMonitor.value + 1;
		}

		// These concurrency counters are decremented, and the elapsed time is added, in the
		// finally block after the collaboration runs.
		if ("Access".equals(evt.getFlowExecContext().getFlowType())) {
			accessStartTime = System.currentTimeMillis();
			CollabAccessNumOfConcurrentEventsMonitor.value = CollabAccessNumOfConcurrentEventsMonitor.value + 1;
		}

		BaseCollaboration collab = null;
		try {
			collab = getUserCollab(collabClass);
		}
		catch (Exception se) {
			// the collaboration class could not be instantiated
			String feedBack = CxContext.msgs.generateMsg(11012, 6,
					CxMsgFormat.createParamList(msgPrefix, userCollabClassName, objName, verb, se.getMessage())).getMsg();
			CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11012, 6,
					CxMsgFormat.createParamList(msgPrefix, userCollabClassName, objName, verb, se.getMessage())));
			deleteWIPItem(evt);
			// unlock all object related to this item.
			unlock(evt);

			throw new CollaborationException("ConsumerException", feedBack);
		}

		if (isDebug)
			printTrace("Loaded collaboration " + userCollabClassName + "." + scenario + " to handle event " + objName + "." + verb + " from " + pubName);

		// create a new instance of the scenario running
		synchronized (activeInstances) {
			// The counter is read and incremented under the activeInstances lock, so each id is
			// unique within this manager ("0", "1", "2", ...).
			instanceId = Long.toString(instanceSeqId++);
		}

		// Configure the collaboration object - if it has not already been configured
		collab.configure(this, traceObject, msgFormat);

		// save the instanceid.
		collab.setInstanceId(instanceId);

		// add it to the active list.
		activeScenarios.put(scenario, collab);
		activeInstances.put(instanceId, collab);

		addTheEventToMonitor(evt);

		// Increment the synch.call.counter if the request is synchronous
		if ("Connector call".equals(evt.getFlowExecContext().getFlowType())) {
			syncCallMonitor.value++;
		}

		BusObjConsumer source = evt.getSource();
		boolean connectorInducedCollab = false;
		// The event counts as collaboration-sent when its source is another collaboration manager.
		if (source instanceof CollaborationManager)
			// Send from collab
			connectorInducedCollab = true;
		else
			connectorInducedCollab = false;

		// count connector flow events that were sent by a collaboration
		if ("Connector".equals(evt.getFlowExecContext().getFlowType()) && connectorInducedCollab) {
			IntMonitor totalEventsMonitor = (IntMonitor) collabMonitorHandler.getMonitor("totalEvents");
			totalEventsMonitor.value++;
		}

		try {
			// this is to record the flow with incoming object keys
			// or modified ones if the user logic has really modified
			// it
			debugNewEvent(instanceId, evt);

			// now tell the collaboration object to work on it
			// THE ACTUAL CALL INTO THE COLLABORATION STARTS HERE
			FlowExecContext component = evt.getFlowExecContext();
			MinimalEventRecord mevt = generateMonitorEvent(FlowMonitorConstants.ENTERED_COLLABORATION, evt.getContent(), component);
			try {
			    // A failure to record the entry event is only logged, so processing continues. The
			    // exit event below is not guarded this way.
			    enqueueMonitorEvent(mevt);
			}
			catch (FlowMonitorEnqueueException fme) {
			    CxExceptionObject excep = CxContext.msgs.generateMsg(4103, 7, fme.getMessage());
			    CxContext.log.logMsg(excep);
			}

			BusinessObject result = collab.workOnEvent(scenario, evt);
			// The collaboration's result replaces the event content, so the exit record and the
			// later acknowledgment both see the output.
			evt.setContent(result);

			if ("Access".equals(evt.getFlowExecContext().getFlowType()))
				accessEventsMonitor.value++;

			// Exit records take the flow context bound to the current thread, not the one on the
			// event.
			FlowExecContext x = CxContext.getFlowContext(Thread.currentThread());
			mevt = generateMonitorEvent(FlowMonitorConstants.EXIT_COLLABORATION, evt.getContent(), x);
			enqueueMonitorEvent(mevt);
		}
		catch (CollaborationException ce) {				
			FlowExecContext x = CxContext.getFlowContext(Thread.currentThread());
			MinimalEventRecord mevt = generateMonitorEvent(FlowMonitorConstants.EXIT_COLLABORATION_SYSTEM_FAILURE, evt.getContent(), x);
			enqueueMonitorEvent(mevt);

			throw ce;
		}
		finally {
			// Release runs on success and on failure. A collaboration still in rollback is never
			// returned for reuse.
			releaseEvent(scenario, instanceId, evt);

			if ("Connector call".equals(evt.getFlowExecContext().getFlowType())) {
				syncexecutionTimeMonitor.value += (System.currentTimeMillis() - syncStartTime);
				CollabSyncNumOfConcurrentEventsMonitor.value = CollabSyncNumOfConcurrentEventsMonitor.value - 1;
			}
			if ("Access".equals(evt.getFlowExecContext().getFlowType())) {
				accessexecutionTimeMonitor.value += (System.currentTimeMillis() - accessStartTime);
				CollabAccessNumOfConcurrentEventsMonitor.value = CollabAccessNumOfConcurrentEventsMonitor.value - 1;
			}

			// recycle the collaboration class
			if (!collab.inRollback())
				recycleUserCollab(collab);
		}

		deleteTheEventFromMonitor(evt);
	}

	/**
	 * A call counts as synchronous when it runs on any thread outside the worker pool.
	 */
	public boolean isSynchronousInvocation() {
		return (!workerGroup.contains(Thread.currentThread())) ? true : false;
	}

	/**
	 * Resumes the instance under its original scenario and instance id. Only activeInstances is
	 * updated here, and the event is released even if the resumed work throws.
	 */
	private final void resumeLLBPWork(DeliveryItem evt) throws CollaborationException {

		BaseCollaboration collab = evt.getCallingCollaboration();
		String scenarioName = collab.getRunningScenario();
		String instanceId = collab.getInstanceId();

		// add it to the active list.

		activeInstances.put(instanceId, collab);
		activeInstances.put(instanceId, collab);

		try {
			collab.workOnEvent(scenarioName, evt);
		}
		finally {
			releaseEvent(scenarioName, instanceId, evt);
		}
	}

	/**
	 * Turns the original request into an async response (status 1, UUID copied from the reply) and
	 * queues it on the calling collaboration's own manager, which may differ from this one. There,
	 * work() takes the asyncResponse branch and resumes the caller.
	 */
	private final void resumeLLBPCallback(RequestCallback consumer, DeliveryItem evt, DeliveryItem orig) {
		BaseCollaboration collab = consumer.getCallingCollaboration();

		orig.setStatus(1);
		orig.setAsyncResponse();
		orig.setUUID(evt.getUUID());

		collab.getCollaborationManager().enqueueWork(orig); // enqueue consumes
	}

	// helper function which removes the event from the active maps,
	// unlocks it and dequeues it from WIP
	private final void releaseEvent(String scenarioName, String instanceId, DeliveryItem evt) {
		activeScenarios.remove(scenarioName);
		activeInstances.remove(instanceId);

		// unlock all the objects locked by this collaboration thread
		unlock(evt);

		// Remove the entry from HashIndex
		deleteTheEventFromMonitor(evt);

		// remove from wip
		try {
			wipQ.dequeue(evt);
		}
		catch (WIPException we) {
			CxContext.log.logMsg(we.getExceptionObject());
		}
	}

	// handle the sequencing
	public void enqueueOnIQSync(DeliveryItem evt) throws InterchangeExceptions {
		if (instanceQueue == null)
			return; // Event queuing not enabled for this collaboration

		boolean isDebug = isCollaborationSystemTraceEnabled(2);

		if (isDebug)
			printTrace("Collaboration " + getName() + ". enqueueOnIQSync: perform sequencing of synchronous event " + evt.getBusinessObject().getName()
					+ evt.getBusinessObject().getVerb() + evt.getBusinessObject().getPrintableKeys() + " With ObjectEventId " + evt.getBusinessObject().getObjectEventId());

		try {
			InstanceQueue iq = instanceQueue;

			iq.sequenceRequest(evt, true);		// enqueue
			iq.assignRequest(evt);
		}
		catch (InterchangeExceptions e) {
			CxExceptionObject excep = CxContext.msgs.generateMsg(26106, 6, msgPrefix, e.getMessage());
			throw new CollaborationException("SystemException", excep);
		}

		if (isDebug)
			printTrace("collaboration" + getName() + ". EnqueueOnIQSync: performed sequencing of synchronous event " + evt.getBusinessObject().getName()
					+ evt.getBusinessObject().getVerb() + evt.getBusinessObject().getPrintableKeys() + " With ObjectEventId " + evt.getBusinessObject().getObjectEventId());

	}
	
    /**
     * Accepts every business object spec.
     * @see PrineVel.BusObjConsumer#canConsume(BusObjSpec)
     */
    public final boolean canConsume(BusObjSpec boSpec) {
        return true;
    }

    /**
     * Accepts every business object name.
     * @see PrineVel.BusObjConsumer#canConsume(String)
     */
    public final boolean canConsume(String busObjName) {
        return true;
    }

}
