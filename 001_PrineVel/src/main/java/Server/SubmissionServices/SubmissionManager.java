/*
 * Handles failed events for the engine. It counts and lists them from persistent state, fetches an
 * event's business object through its connector and work-in-progress key, and drops, resubmits or
 * cancels them. Drop and resubmit go to the engine's FailedEventManager, and the array variants
 * register every connector/index pair with the WIP key coordinator first and remove the pairs
 * afterwards. When the manager's error begins like message 47009, leftover stored records are
 * deleted instead of failing. Most failures become a logged message rethrown as
 * SubmissionServicesException, and tracing uses one channel that the constructor looks up.
 */
package Server.SubmissionServices;

import Collaboration.LLBP.LLBPContextManager;

import Connector.BusObjManager;

import PrineVel.BusinessObject;
import PrineVel.Configurable;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.EventManagement.FailedEventManager;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.EventManagementException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.PersistentFailedEventKeysException;
import PrineVel.Exceptions.SubmissionServicesException;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentFailedEventKeys;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.SubmissionManagerInterface;
import PrineVel.Tracing.Trace;
import PrineVel.Tracing.TraceObject;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPDanglingMessageContextException;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPKey;

import PrideTia.FailedFlowEvent;
import PrideTia.ICxServerError;
import PrideTia.ResubmitEvent;

import Server.Engine;

import java.text.CollationKey;

public class SubmissionManager implements SubmissionManagerInterface,
		Configurable {

	public static final String COPYRIGHT = "(C) Copyright Example Corporation 1997, 2004.";

	/**
	 * Returned by getName.
	 */
	private static String name = "EVENT SUBMISSION MANAGER";

	/**
	 * Engine-wide trace handle that printTrace writes through; set once in the constructor.
	 */
	private Trace trace;

	/**
	 * Per-channel trace object for SUBMISSION_TRACE_NAME. isTraceEnabled reads it to decide
	 * whether a trace line is written.
	 */
	private TraceObject traceObject;

	public final static int ESM_RESUBMIT_ORIGINAL_BUSOBJ = 1;

	public final static int ESM_RESUBMIT_NEW_BUSOBJ = 2;

	private static final String SUBMISSION_TRACE_NAME = "EVENT_SUBMISSION";

	/**
	 * Generic message number used for most wrapped errors in this class; one above it is used when
	 * no WIP key is found for an event.
	 */
	private static final int ESM_MIN_LOG_MESSAGE_NUMBER = 24251;

	private static final int ESM_LAST_LOG_MESSAGE_NUMBER = 24264;

	private static final int ESM_MAX_LOG_MESSAGE_NUMBER = 25999;

	public SubmissionManager() throws SubmissionServicesException
	{
		CxExceptionObject exc_obj;

		try {
			// The trace handle comes from the engine's registry of interchange objects. A lookup
			// failure is logged and aborts construction, so no instance is created without the
			// trace handle lookup having succeeded.
			trace = (Trace) EngineGlobals.getEngine().getInterchangeObject(
					"TraceHandle");
			traceObject = trace.getMyTraceObject(SUBMISSION_TRACE_NAME);
		} catch (InterchangeExceptions ie) {
			exc_obj = CxContext.msgs.generateMsg(ESM_MIN_LOG_MESSAGE_NUMBER,
					6, ie.getMessage());
			CxContext.log.logMsg(exc_obj);
			throw new SubmissionServicesException(exc_obj);
		}
	}

	public CxVector queryFailedEvents(String ownerName, int flowTraceLevel)
			throws SubmissionServicesException {
		CxVector returnVec = new CxVector();
		// Delegates with level 0, the same default the single-owner count uses.
		return queryFailedEvents(ownerName, flowTraceLevel, 0);
	}

	public CxVector queryFailedEvents(String ownerName, int flowTraceLevel,
			int level) throws SubmissionServicesException {
		CxExceptionObject exc_obj;

		try {
			PersistentBusObjState state = new PersistentBusObjState();
			CxVector returnVec = new CxVector();
			// loadWithMessage fills returnVec in place; the vector is returned as filled, empty if
			// nothing matched.
			state.loadWithMessage(flowTraceLevel, returnVec, ownerName, level);
			return returnVec;
		} catch (InterchangeExceptions ie) {
			exc_obj = CxContext.msgs.generateMsg(ESM_MIN_LOG_MESSAGE_NUMBER,
					8, ie.getMessage());
			exc_obj.setExceptionStackString(ie);
			CxContext.log.logMsg(exc_obj);
			throw new SubmissionServicesException(exc_obj);
		}
	}

	public int queryNumFailedEvents(String ownerName)
			throws SubmissionServicesException {
		// Level 0 is the default passed to countUnresolvedEvents.
		return queryNumFailedEvents(ownerName, 0);
	}

	public int queryNumFailedEvents(String ownerName, int level)
			throws SubmissionServicesException {
		PersistentBusObjState stateObject;
		CxExceptionObject exc_obj;

		try {
			stateObject = new PersistentBusObjState();
			// A fresh state object is created per call, so no query state is shared between calls.
			return stateObject.countUnresolvedEvents(level, ownerName);
		} catch (InterchangeExceptions ie) {
			exc_obj = CxContext.msgs.generateMsg(ESM_MIN_LOG_MESSAGE_NUMBER,
					8, ie.getMessage());
			exc_obj.setExceptionStackString(ie);
			CxContext.log.logMsg(exc_obj);
			throw new SubmissionServicesException(exc_obj);
		}
	}

	public int queryNumEvents(String ownerName, int status)
			throws SubmissionServicesException {
		PersistentBusObjState stateObject;
		CxExceptionObject exc_obj;

		try {
			stateObject = new PersistentBusObjState();
			// Unlike queryNumFailedEvents, this counts events in one given status rather than
			// unresolved ones.
			return stateObject.countEventsInStatus(status, ownerName);
		} catch (InterchangeExceptions ie) {
			exc_obj = CxContext.msgs.generateMsg(ESM_MIN_LOG_MESSAGE_NUMBER,
					8, ie.getMessage());
			exc_obj.setExceptionStackString(ie);
			CxContext.log.logMsg(exc_obj);
			throw new SubmissionServicesException(exc_obj);
		}
	}

	public BusinessObject getBusObjOfEvent(String connectorName,
			int queueIndex, WIPKey theWipKey)
			throws SubmissionServicesException {

		if (isTraceEnabled(1)) {
			printTrace("getBusObjOfEvent(): Enter getBusObjOfEvent (, "
					+ connectorName + ", "
					+ Integer.toString(queueIndex) + ")");
		}

		try {
			BusObjManager theBOM = null;
			OWIPMsgHandle theSessionHdl = null;
			WIPKey aWIPKey = theWipKey;

			// getBOM throws if the engine has no connector by this name, so theBOM is never null
			// below.
			theBOM = getBOM(connectorName, queueIndex);
			theSessionHdl = theBOM.getSessionHdl();

			// A caller that already holds the key, such as getAppSpecificKeysForEvent, passes it
			// in. The coordinator lookup and any message-context load in getWIPKey are then
			// skipped.
			if (aWIPKey == null) // only get WIPKey if we weren't given one
			{
				aWIPKey = getWIPKey(connectorName, queueIndex, theSessionHdl);
			}

			BusinessObject theBO = theBOM.getBusObj(aWIPKey);

			// A missing business object is an error, not a null return: callers such as
			// getAppSpecificKeysForEvent dereference the result directly.
			if (theBO == null)
			{
				CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
						24259, 6,
						connectorName, Integer.toString(queueIndex), "");
				CxContext.log.logMsg(exc_obj);
				throw new SubmissionServicesException(exc_obj);
			}
			return theBO;

		} catch (SubmissionServicesException sse)
		{
			// Errors this method has already logged pass through unchanged, so the broader handler
			// below does not log and wrap them a second time.
			throw sse;
		} catch (InterchangeExceptions excp) {
			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
					ESM_MIN_LOG_MESSAGE_NUMBER, 6,
					excp.getMessage());

			// A dangling message context gets its own message number in place of the generic one
			// built just above; only the replacement is logged.
			if (excp instanceof WIPDanglingMessageContextException) {
				exc_obj = CxContext.msgs.generateMsg(
						24268, 6,
						excp.getMessage());
			}

			CxContext.log.logMsg(exc_obj);
			throw new SubmissionServicesException(exc_obj);

		}

	}

	public void dropEvent(String ownerName, String connectorName, int queueIndex)
			throws SubmissionServicesException {
		FailedEventManager theEventMgr;
		Engine myEngine;

		myEngine = EngineGlobals.getEngine();
		try {
			theEventMgr = (FailedEventManager) myEngine.getEventManager();
			// The engine's event manager is cast to FailedEventManager. If no event manager
			// exists, CxEngineObjectNotFound is logged and rethrown as
			// SubmissionServicesException.
			theEventMgr.dropFailedEvent(ownerName, connectorName, queueIndex);
		} catch (CxEngineObjectNotFound cxeonf) {
			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
					ESM_MIN_LOG_MESSAGE_NUMBER, 6, cxeonf
							.getMessage());
			CxContext.log.logMsg(exc_obj);
			throw new SubmissionServicesException(exc_obj);
		}
		catch (EventManagementException eme)
		{
			// The argument text passed here only fills the generated message; what matters is its
			// fixed leading text, used for the prefix comparison below.
			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(47009,
					6, "bad kitty");

			// check to match first part of key

			String key = exc_obj.getMsg();
			// substring(0, 30) requires both this message and the generated one to be at least 30
			// characters long; a shorter one makes substring throw
			// StringIndexOutOfBoundsException.
			String checkKey = eme.getMessage();

			// Only the first 30 characters are compared. The generated message carries its own
			// argument text, so only the fixed prefix can match the exception from the event
			// manager. When it matches, the leftover records are removed and the method returns
			// normally. Any other EventManagementException is logged and rethrown.
			if (key.substring(0, 30).equals(checkKey.substring(0, 30))) {

				// remove the inconsistent records
				removeInconsistencies(ownerName, connectorName, queueIndex);
				CxContext.log.logMsg(exc_obj);

			} else {
				exc_obj = CxContext.msgs.generateMsg(
						ESM_MIN_LOG_MESSAGE_NUMBER, 6, eme.getMessage());
				CxContext.log.logMsg(exc_obj);
				throw new SubmissionServicesException(exc_obj);
			}
		}
	}

	/*
	 * Marks the waiting workflow of the event as cancelled and raises a
	 * cancellation exception in it.
	 */
	public PersistentBusObjState cancelWaitingEvent(String ownerName,
			String connectorName, int queueIndex)
			throws InterchangeExceptions {
		// Traced at level 1 only, so the string is not built when tracing is off.
		if (isTraceEnabled(1)) {
			printTrace("IcancelWaitingEvent(): Enter cancelWaitingEvent ("
					+ ownerName + ", " + connectorName
					+ ", " + Integer.toString(queueIndex) + ")");
		}

		// retrieveWaitingWorkflow returns null when no waiting workflow matches the owner,
		// connector and index. That case goes to the else branch, which logs and throws.
		PersistentBusObjState theBOState =
		new PersistentBusObjState().retrieveWaitingWorkflow(ownerName,
				connectorName, queueIndex);

		if (theBOState != null) {
			PersistentSession pSession = EngineGlobals
					.getPersistentSession(0);

			try {
				// The status update and the workflow exception share one unit of work on
				// persistent session 0, so both are committed together or rolled back together.
				pSession.beginWork();

				// Update status in REA store and check whether update was
				// successful
				boolean boolSuccess = theBOState.setWaitingWorkflowToCancel(
						theBOState, pSession);

				// A false result means the stored status was not changed. The exception thrown
				// here is caught by the handler below, which rolls the work back before
				// rethrowing.
				if (!boolSuccess) {
					CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
							38010,
							6, ownerName, connectorName,
							Integer.toString(queueIndex));

					CxContext.log.logMsg(exc_obj);
					throw new SubmissionServicesException(exc_obj);
				} else {
					if (isTraceEnabled(1)) {
						printTrace("Start throwing cancellation exception for event ("
								+ ownerName
								+ ", "
								+ connectorName
								+ ", "
								+ Integer.toString(queueIndex)
								+ ", " + theBOState.getUUID()
								+ ")");
					}
					// Activate workflow
					LLBPContextManager theManager = LLBPContextManager
							.getInstance();
					// Raises the exception in the workflow identified by the state's UUID, inside
					// the same session so it commits with the status change.
					theManager.activateWorkflowException(theBOState.getUUID(),
							"CancellationException",
							38009, pSession);
				}

				pSession.commit();
			} catch (Exception e) {
				// Any failure between beginWork and commit, including those from the workflow
				// manager, is rolled back and reported as SubmissionServicesException.
				pSession.rollback();

				CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
						38010, 6,
						ownerName, connectorName, Integer.toString(queueIndex));
				CxContext.log.logMsg(exc_obj);
				throw new SubmissionServicesException(exc_obj);
			} finally {
				if (pSession != null) {
					// Runs on success and failure alike, so the session is released exactly once
					// per call.
					pSession.release();
					pSession = null;
				}
			}

			CxVector args = new CxVector(); // Arguments for the log message
			// below
			args.add(ownerName);
			args.add(connectorName);
			args.add(Integer.toString(queueIndex));

			String msg = CxContext.msgs.getMsg(
					38017, args);
			// The confirmation text is stored on the returned state as well as logged, so the
			// caller can show it.
			theBOState.setMessage(msg);

			CxContext.log.logMsg(msg);
			return theBOState;
		} else {
			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
					38010, 6,
					connectorName, Integer.toString(queueIndex), ownerName);
			CxContext.log.logMsg(exc_obj);
			throw new SubmissionServicesException(exc_obj);
		}
	}

	public void resubmitEvent(String ownerName, String connectorName,
			int queueIndex, int resubmitOption, int messageTrackingDepth,
			int newStatus) throws SubmissionServicesException
	{
		FailedEventManager theEventMgr;
		Engine myEngine;

		myEngine = EngineGlobals.getEngine();
		try {

			theEventMgr = (FailedEventManager) myEngine.getEventManager();
			// The manager receives the same arguments it was called with. resubmitEventArray
			// passes each element's flowTraceLevel as messageTrackingDepth and its status as
			// newStatus.
			theEventMgr.resubmitFailedEvent(ownerName, connectorName,
					queueIndex, resubmitOption, messageTrackingDepth,
					newStatus);

			return;
		} catch (CxEngineObjectNotFound cxeonf) {
			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
					ESM_MIN_LOG_MESSAGE_NUMBER, 6, cxeonf
							.getMessage());
			CxContext.log.logMsg(exc_obj);
			throw new SubmissionServicesException(exc_obj);
		}

		catch (EventManagementException e)
		{
			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
					ESM_MIN_LOG_MESSAGE_NUMBER, 6, e
							.getMessage());

			// match first 30 chars of key

			String key = CxContext.msgs.generateMsg(47009,
					6, "bad kitty").getMsg();
			String checkKey = e.getMessage();

			// On a prefix match the stored leftovers for this event are removed and the method
			// returns normally. Any other EventManagementException is logged and rethrown.
			if (key.substring(0, 30).equals(checkKey.substring(0, 30))) {

				// remove the inconsistent records
				removeInconsistencies(ownerName, connectorName, queueIndex);

				exc_obj = CxContext.msgs.generateMsg(
						24267, 6,
						e.getMessage());

			} else {
				CxContext.log.logMsg(exc_obj);
				throw new SubmissionServicesException(exc_obj);
			}
		}

	}

	public int getEventCount(int status, String owner) throws ICxServerError {

		PersistentBusObjState bos = new PersistentBusObjState();
		int i = 0;
		try {
			// Failures surface as ICxServerError carrying the persistence message and code 0; they
			// are not logged here.
			i = bos.getEventCountForOwnerForStatus(status, owner);
		} catch (PersistentBusObjStateException e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
		return i;
	}

	// ----------------------------------------------------------------------
	// BEGIN Configurable methods

	public void upgradeConfig(CxVersion fromVer, CxVersion toVer)
			throws CxUpgradeFailureException {
	}

	// END Configurable methods

	public String getName() {
		// Fixed for every instance.
		return name;
	}

	protected void printTrace(String message) {
		// Writes to the submission channel with an empty second argument and a ":" prefix on the
		// text.
		trace.write(SUBMISSION_TRACE_NAME, "", ":" + message);
	}

	public boolean isTraceEnabled(int level) {
		// Returns false when no trace object was obtained, so callers can always guard tracing
		// with this check.
		if (traceObject != null) {
			if (traceObject.isEnabled(level))
				return true;
		}
		return false;
	}

	/* SORTING METHODS */

	private int partition(CxVector arrayElements, CxVector keys, int p, int r) {
		// Hoare partition that uses the first key of the range as the pivot. keys holds
		// CollationKey objects, and every swap is applied to arrayElements too, so element i
		// always stays paired with key i. For keys b, a, c over 0..2 the pivot is b. j stops at
		// index 1 (a) and i at index 0 (b); they swap to give a, b, c. On the next pass j stops at
		// 0 and i at 1, so 0 is returned.
		CollationKey x = (CollationKey) keys.elementAt(p);
		int i = p - 1;
		int j = r + 1;
		Object myTempObject;
		Object myTempKey;

		while (true) {
			// Both scans stop at or before the pivot's position, so they cannot run off either end
			// of the range [p, r].
			while (((CollationKey) keys.elementAt(--j)).compareTo(x) > 0)
				;
			while (((CollationKey) keys.elementAt(++i)).compareTo(x) < 0)
				;
			if (i < j) {
				myTempObject = arrayElements.elementAt(i);
				Object myTempObject1 = arrayElements.elementAt(j);
				Object myTempKey1 = keys.elementAt(i);
				myTempKey = keys.elementAt(j);

				arrayElements.setElementAt(myTempObject, j);
				arrayElements.setElementAt(myTempObject1, i);
				keys.setElementAt(myTempKey1, j);
				keys.setElementAt(myTempKey, i);

			} else {
				// The returned j satisfies p <= j < r. Every key in [p, j] is no greater than
				// every key in [j+1, r], so both sub-ranges are strictly smaller.
				return j;
			}
		}
	}

	protected void quickSort(CxVector arrayElements, CxVector keys, int p, int r) {

		int q;
		// Ranges of zero or one element are already sorted. In the example above it recurses on
		// [0, 0] and [1, 2].
		if (p < r) {
			q = partition(arrayElements, keys, p, r);
			// Recursion covers [p, q] including q, as Hoare partitioning requires; the pivot is
			// not necessarily at q.
			quickSort(arrayElements, keys, p, q);
			quickSort(arrayElements, keys, q + 1, r);
		}

	}

	/* END SORTING METHODS */

	private BusObjManager getBOM(String connectorName, int queueIndex)
			throws InterchangeExceptions {
		// The engine's connector doubles as the business object manager for its events.
		BusObjManager theConnector = EngineGlobals.getEngine().getConnector(
				connectorName);
		if (theConnector == null) {
			// The connector name appears twice in the message arguments, with the queue index
			// between them.
			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
					24255, 6, connectorName,
					Integer.toString(queueIndex), connectorName);
			CxContext.log.logMsg(exc_obj);
			throw new SubmissionServicesException(exc_obj);
		}
		return theConnector;
	}

	private WIPKey getWIPKey(String connectorName, int queueIndex,
			OWIPMsgHandle theSessionHdl) throws InterchangeExceptions
	{

		// For WIP project: Start
		WIPKey aWIPKey = null;

		// The coordinator resolves the key from the connector name, queue index and session
		// handle. For the array methods, the pairs registered by setWIPKeys are held there while
		// the batch runs.
		aWIPKey = CxContext.getWIPKeyCoordinator().getWIPKey(
				connectorName, queueIndex, theSessionHdl);
		// A null key means the event is unknown to the coordinator. That is logged with the
		// message number one above the generic one and thrown.
		if (aWIPKey == null) {
			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
					ESM_MIN_LOG_MESSAGE_NUMBER + 1, 6,
					connectorName, Integer.toString(queueIndex));
			CxContext.log.logMsg(exc_obj);
			throw new SubmissionServicesException(exc_obj);
		}

		// load the message context from the store when the key has none
		if (aWIPKey.getMsgContext() == null && EngineGlobals.optimizedWIP) {
			PersistentBusinessObject pbo = null;
			pbo = new PersistentBusinessObject("CxWIPObjects");
			byte[] msgContext = pbo.getThisMsgContext(connectorName, queueIndex);
			if (msgContext != null)
				aWIPKey.setMsgContext(new MsgContext(msgContext, aWIPKey));

		}
		// For WIP project: End

		return aWIPKey;
	}

	/**
	 * Only traces the registration of a failed event.
	 */

	public void registerEvent(String ownerName, String connectorName,
			int queueIndex)
	{
		// Only traces; nothing is persisted or registered here.
		if (isTraceEnabled(1)) {

			printTrace("registerEvent(): Enter registerEvent() for failed event identified by ("
					+ ownerName
					+ ", "
					+ connectorName + ", "
					+ Integer.toString(queueIndex) + ")");
		}
	}

	public CxVector getAppSpecificKeysForEvent(WIPKey aWIPKey)
			throws SubmissionServicesException {

		// The connector name and queue index come from the key itself, so a null key fails here
		// with NullPointerException.
		int queueIndex = aWIPKey.getIndex();
		String connectorName = aWIPKey.getConnectorName();

		if (isTraceEnabled(1)) {
			printTrace("getAppSpecificKeysForEvent(): Retrieve, reformat and save app-specific keys of failed event.");
			printTrace("getAppSpecificKeysForEvent(): Enter getAppSpecificKeysForEvent ("
					+ connectorName + ", "
					+ Integer.toString(queueIndex) + ")");
		}

		// Passing the key along makes getBusObjOfEvent skip its own coordinator lookup.
		BusinessObject theBusObj = getBusObjOfEvent(connectorName, queueIndex,
				aWIPKey); // pass along the WIPKey
		CxVector appSpecificKeyVector = new CxVector();
		// The freshly built vector is replaced by the pairs the business object returns.
		appSpecificKeyVector = theBusObj.getKeyAttrPairs();
		return appSpecificKeyVector;

	}

	public int dropEventArray(FailedFlowEvent myFailHandle[])
			throws SubmissionServicesException {
		int i;
		String[] connectorNameArray = null;
		int[] queueIndexArray = null;
		try {

			// Parallel arrays: position i holds the connector name and queue index of element i,
			// the form the coordinator takes.
			connectorNameArray = new String[myFailHandle.length];
			queueIndexArray = new int[myFailHandle.length];

			for (i = 0; i < myFailHandle.length; i++) {
				connectorNameArray[i] = (myFailHandle[i]).connectorName;
				queueIndexArray[i] = (myFailHandle[i]).index;
			}
			// WIP project start
			CxContext.getWIPKeyCoordinator().setWIPKeys(connectorNameArray,
					queueIndexArray);

			// WIP project end
			int result = 0;
			// The first failing drop stops the loop and propagates, so later elements are not
			// dropped. An empty array returns 0 after registering and removing empty arrays.
			for (result = 0; result < myFailHandle.length; result++) {
				dropEvent(myFailHandle[result].ownerName,
						connectorNameArray[result], queueIndexArray[result]);
			}

			// Equals the array length, because any failing drop throws instead of returning.
			return result; // number of objs dropped
		}

		catch (WIPException w) {
			throw new SubmissionServicesException(w.getExceptionObject());
		} finally {
			// Arrays are null only if reading the input length failed, as with a null array; then
			// nothing was registered and there is nothing to remove.
			if (connectorNameArray != null && queueIndexArray != null) {
				CxContext.getWIPKeyCoordinator().removeWipKeys(
						connectorNameArray, queueIndexArray);
			}
		}
	}

	public int resubmitEventArray(ResubmitEvent myFailHandle[])
			throws SubmissionServicesException {
		int i;
		String[] connectorNameArray = null;
		int[] queueIndexArray = null;
		try {

			connectorNameArray = new String[myFailHandle.length];
			queueIndexArray = new int[myFailHandle.length];
			int[] rType = new int[myFailHandle.length];
			int[] resubmitStatus = new int[myFailHandle.length];
			int[] fTLevel = new int[myFailHandle.length];

			for (i = 0; i < myFailHandle.length; i++) {
				connectorNameArray[i] = (myFailHandle[i]).connectorName;
				queueIndexArray[i] = (myFailHandle[i]).index;
				// For each element, options becomes resubmitOption, status becomes newStatus and
				// flowTraceLevel becomes messageTrackingDepth in the call below.
				rType[i] = (myFailHandle[i]).options;
				resubmitStatus[i] = (myFailHandle[i]).status;
				fTLevel[i] = (myFailHandle[i]).flowTraceLevel;
			}
			// WIP project start
			CxContext.getWIPKeyCoordinator().setWIPKeys(connectorNameArray,
					queueIndexArray);

			// WIP project end
			int result = 0;
			for (result = 0; result < myFailHandle.length; result++) {

				// As with drops, the first failure propagates and later elements are not
				// processed; the finally block still removes all registered keys.
				resubmitEvent(myFailHandle[result].ownerName,
						connectorNameArray[result], queueIndexArray[result],
						rType[result], fTLevel[result], resubmitStatus[result]);

			}

			return result; // number of objs resubmitted
		} catch (WIPException w) {
			throw new SubmissionServicesException(w.getExceptionObject());
		} finally {
			if (connectorNameArray != null && queueIndexArray != null) {
				CxContext.getWIPKeyCoordinator().removeWipKeys(
						connectorNameArray, queueIndexArray);
			}
		}
	}

	void removeInconsistencies(String ownerName, String connectorName,
			int queueIndex) throws SubmissionServicesException {
		// Records are removed only in optimized WIP mode; otherwise the call does nothing.
		if (!EngineGlobals.optimizedWIP) {
			return;
		}

		PersistentSession pSession = null;
		try {
			// Session 0 is the same one cancelWaitingEvent uses. If it cannot be obtained, nothing
			// is deleted and the error is wrapped with message 24270.
			pSession = EngineGlobals
					.getPersistentSession(0);
		} catch (InterchangeExceptions e) {
			throw new SubmissionServicesException(CxContext.msgs.generateMsg(
					24270,
					8, connectorName, e.getMessage()));
		}

		try {
		boolean ignoreMissingRecord = false;

		PersistentBusinessObject theObject = new PersistentBusinessObject(
				"CxWIPObjects");
		try {
			// With ignoreMissingRecord set to false, a missing stored object is reported, not
			// ignored. Any failure is logged and the remaining deletions still run.
			theObject.deletePersistentObject(pSession, connectorName,
					queueIndex, ignoreMissingRecord);
		} catch (PersistentBusinessObjectException te) {

			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
					24269, 8,
					connectorName, Integer.toString(queueIndex), te.getMessage());

			CxContext.log.logMsg(exc_obj);
		}

		PersistentBusObjState state = null;
		state = new PersistentBusObjState();

		// The state row to delete is identified by owner, queue index and connector.
		state.setStateOwnerName(ownerName);
		state.setQueueIndex(queueIndex);
		state.setConnectorName(connectorName);

		try {
			// A failure here is logged and printed, and the method goes on to delete failed-event
			// keys.
			state.delete(pSession);

		} catch (PersistentBusObjStateException sse) {
			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
					24269, 8,
					connectorName, Integer.toString(queueIndex), sse
							.getMessage());
			CxContext.log.logMsg(exc_obj);

			sse.printStackTrace();
		}
		try {
			PersistentFailedEventKeys theKeyObject = new PersistentFailedEventKeys(
					"Delete Failed Event Keys : ");
			WIPKey theWIPKey = new WIPKey();
			theWIPKey.setIndex(queueIndex);
			theWIPKey.setConnectorName(connectorName);
			// Failed-event keys are deleted only when at least one exists for this connector and
			// index.
			if (theKeyObject.getNumKeys(connectorName, queueIndex) > 0) {
				theKeyObject.delete(pSession, theWIPKey);
			}

		} catch (PersistentFailedEventKeysException sse) {
			CxExceptionObject exc_obj = CxContext.msgs.generateMsg(
					24269, 8,
					connectorName, Integer.toString(queueIndex), sse
							.getMessage());
			CxContext.log.logMsg(exc_obj);

			sse.printStackTrace();
		}
		} finally {
			// Released in every case once obtained, including after the logged, swallowed failures
			// above.
			pSession.release();
		}

	}
}
