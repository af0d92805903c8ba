/*
 * Abstract base for generated flow classes that run a scenario for one delivered business object.
 * workOnEvent wraps the subclass's executeScenario in flow tracing, implicit transaction begin,
 * database-connection bracketing, and commit or abort. Generated step code moves through the flow
 * by putting ContinuationContext objects on contextQueue; the _code* helpers enqueue the next
 * node, the chosen branch, exception routes and iterator bodies, and _dequeueCC hands the next
 * context back and records scenarioState. A collaboration started by a CollaborationManager or
 * RequestCallback is in a chain: it joins the calling collaboration's transaction and passes its
 * open database connections up to it. An inner collaboration resolves ports, config and system
 * properties through its outer one, and per-flow fields are reset by reInitialize and saved or
 * restored by _getCollaborationContext/_setCollaborationContext.
 */
package Collaboration;

import Collaboration.ServiceCall.InboundServiceCallHandler;
import Collaboration.ServiceCall.OutboundServiceCallHandler;
import Collaboration.ServiceCall.SyncServiceCallHandler;

import Connector.BusObjManager;

import PrineVel.BusObjAndSpecSerializer;
import PrineVel.BusObjConsumer;
import PrineVel.BusinessObject;
import PrineVel.CwDBConnection.CwDBConnection;
import PrineVel.CwDBConnection.CwDBConnectionException;
import PrineVel.CwDBConnection.CwDBConstants;
import PrineVel.CwDBConnection.CwDBTransactionException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EventManagement.EventQueryDef;
import PrineVel.EventManagement.FailedEventInfo;
import PrineVel.EventManagement.FailedEventManager;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.ConnectorPropertyNotFound;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.EventManagementException;
import PrineVel.Exceptions.EventSequencingException;
import PrineVel.Exceptions.FlowMonitorEnqueueException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.TransactionServicesException;
import PrineVel.FlowExecContext;
import PrineVel.QueueLL;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.Tracing.Trace;
import PrineVel.flowmonitor.MinimalEventRecord;

import DLM.BaseDLM;

import PrideTia.IVariable;

import Server.CwDBConnectionFactory;
import Server.Engine;
import Server.RepositoryServices.ReposCollaboration;
import Server.SecurityServices.CwSessionContext;
import Server.TransactionServices.TransactionClient;
import Server.TransactionServices.TransactionContext;

import com.ibm.wbis.flowmonitor.FlowMonitorConstants;
import com.ibm.wbis.flowmonitor.MonitorEvent;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

/**
 * Base type for generated collaborations; it acts as a transaction client for the transaction
 * services, and through TETrace its public $-prefixed methods can be reached via the self
 * reference.
 */
public abstract class BaseCollaboration implements TransactionClient, MonitorConstants, CwDBConstants, TETrace {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    /**
     * Starts as the engine-wide locale; workOnEvent replaces it with the event's own locale when
     * the business object carries one, and reInitialize puts the global locale back.
     */
    private Locale locale = CxContext.getGlobalLocale();

    /**
     * System trace levels passed to myManager.isCollaborationSystemTraceEnabled; level 2 guards
     * event start/rollback/failed-event traces, 3 step activity, 4 and 5 reply and send summaries
     * and full dumps.
     */
    public static final int TRC_COLLAB_OPS = 1;

    public static final int TRC_EVENT_OPS = 2;

    public static final int TRC_STATE_ACTIVITY = 3;

    public static final int TRC_CONSUME_REPLY = 4;

    public static final int TRC_CONSUME_REPLY_DETAIL = 5;

    private static CxMsgFormat classMsgFormat = null;

    /**
     * Cache of message formats keyed by the concrete collaboration class, filled lazily by
     * configureInner under a lock on this map so every inner instance of one class shares one
     * format.
     */
    private static final HashMap classMsgFormats = new HashMap();

    /**
     * Fixed length of _bc and _bcNext; _setCollaborationContext copies saved arrays into these, so
     * a saved array must not be longer than this.
     */
    private static final int branchArraySize = 24;

    /**
     * Fixed length of _exp and _expHdl, with the same copy limit as the branch arrays.
     */
    private static final int expArraySize = 24;

    /**
     * FIFO of pending ContinuationContext steps; _enqueueCC adds to the tail, _dequeueCC blocks
     * until one is available, and _killAllCCOfSameParent filters it under its own lock.
     */
    private QueueLL contextQueue;

    /**
     * Count of execution paths kept by generated code; workOnEvent lowers it by one when resuming
     * an asynchronous response and _codeException lowers it by the number of contexts it discards.
     */
    protected int _executionPathCount = 0;

    /**
     * Context of the step being run; workOnEvent reads its prevNode when resuming, so it must have
     * been restored (for example by _setCollaborationContext) before an asynchronous response or
     * LLBP recovery is processed.
     */
    protected ContinuationContext _currCC;

    /**
     * Branch condition flags and their target nodes; reInitialize refills both from the manager's
     * initial arrays.
     */
    protected boolean[] _bc = new boolean[branchArraySize];

    protected int[] _bcNext = new int[branchArraySize];

    /**
     * Exception type names and their handler nodes, also refilled from the manager's initial
     * arrays on reInitialize.
     */
    protected String[] _exp = new String[expArraySize];

    protected int[] _expHdl = new int[expArraySize];

    /**
     * Business-object variables registered by name through _addVariable; reInitialize clears each
     * object but keeps the registrations, and the debugger helpers read and write them.
     */
    private Hashtable userVariables;

    /**
     * Flag set through _exitNow and reported by _getExitStatus; reset to false on reInitialize.
     */
    private boolean m_exitNow;

    /**
     * While true, _enqueueCC discards what it is given; workOnEvent sets it when resuming an
     * asynchronous response or LLBP recovery, and the next _dequeueCC clears it.
     */
    private boolean m_lockCC;

    /**
     * Owning manager; set by configure and needed by nearly every method, including reInitialize,
     * so configure must run first.
     */
    private CollaborationManager myManager;

    private String collaborationName;

    /**
     * Name of the first scenario run by this instance; later calls to workOnEvent do not overwrite
     * it until reInitialize.
     */
    private String runningScenario;

    /**
     * Prefix for log and trace text: "name: " after configure, then
     * "scenarioInstanceName.scenario:" once workOnEvent starts.
     */
    private String msgPrefix;

    private String instanceId = "";

    /**
     * Identity of this flow run, built once in workOnEvent and also used as the transaction name.
     */
    protected String scenarioInstanceName;

    /**
     * Non-null only between implicitBeginTransaction and a commit or abort; in a chain it is the
     * calling collaboration's context.
     */
    private TransactionContext transactionContext;

    /**
     * Guards _saveTransitState so the in-transit state is written at most once per flow run.
     */
    private boolean inTransitStateAlreadyPersisted;

    /**
     * True when the start item came from a CollaborationManager or RequestCallback; such a member
     * neither commits, aborts nor deletes the WIP item itself.
     */
    private boolean collaborationInChain;

    /**
     * Name this instance has inside its outer collaboration; prefixes config keys looked up
     * through the outer one.
     */
    private String innerCollaborationName = null;

    /**
     * Null for a top-level collaboration; when set, ports and properties are resolved through it
     * instead of the manager.
     */
    private BaseCollaboration outerCollaboration = null;

    /**
     * Port id to ConnectedPort map filled by setPort; used by inner collaborations to find
     * consumers and by makeIQSignature.
     */
    private Hashtable innerPorts;

    /**
     * Collaboration that started this one in a chain; transactions, DB connections and state
     * ownership are delegated to it.
     */
    private BaseCollaboration callingCollaboration;

    /**
     * Effective transaction level from the manager; 0 turns implicit transactions off.
     */
    private int transLevel;

    /**
     * Business object of the most recently delivered item, used for trace text and passed to the
     * service call handlers.
     */
    private BusinessObject event;

    private Trace traceObject;

    /**
     * Message format used by raiseException, trace, the log helpers and getMessage; must be set by
     * configure before any of them run.
     */
    private CxMsgFormat msgFormat;

    private HashMap m_attrIterators; // list of active attribute name iterators

    private HashMap m_childObjIterators; // list of active child object name
                                            // iterators

    private HashMap m_loopIterators; // list of loop iterators

    protected int _currLoopIndex; // value of the current loop iterator

    /**
     * Lazily created list of connections handed out by getDBConnection; null when none are open.
     */
    private CxVector m_cwDBConnections; // all acquired cw-db connections

    private boolean m_implicitDBTransactionBracketing; // whether the system property
                                                        // ImplicitDBTransactionBracketing
                                                        // is not set to false

    private boolean m_llbp; // indicate whether it is in LLBP messaging mode

    /**
     * Set by _setAsyncRequest; when true workOnEvent returns without committing so the flow stays
     * open for its response.
     */
    private boolean m_asyncRequest;

    /**
     * UUID of the latest delivered item that carried one.
     */
    private String m_eventUUID;

    private int sequenceNumber; // event sequence number within the transaction

    private int numOfGoodTranSteps; // number of successful transaction steps
                                    // before the current step starts

    private boolean inTranStep; // transaction reentrant indicator

    private boolean inRollback; // indicate whether we are inside the rollback
                                // process

    private DeliveryItem startEvent; // initial item to start collaboration

    /**
     * Kept only so it can be saved in and restored from a CollaborationContext.
     */
    private DeliveryItem lastObjectReceived;

    /**
     * Set on the first workOnEvent call and reported by getState.
     */
    private Date startTime;

    /**
     * Node currently executing; updated from each dequeued context and from prevNode when
     * resuming.
     */
    private int scenarioState;

    private TETrace self; // used to access local or remote implementation of
                            // this object

    public static final int SUSPENDED = 0;

    public static final int RUNNING = 1;

    /**
     * Strings returned by getDeliveryStatus for trace output.
     */
    protected static final String STATUS_NONE = "NONE";

    protected static final String STATUS_FAIL = "FAIL";

    protected static final String STATUS_SUCCEED = "SUCCEED";

    protected static final String STATUS_UNKNOWN = "UNKNOWN";

    /**
     * Exception type names used as CollaborationException types; _codeException matches them
     * against handler lists, with AnyException acting as a catch-all handler.
     */
    public static final String ObjectException = "ObjectException";

    public static final String AttributeException = "AttributeException";

    public static final String ConsumerException = "ConsumerException";

    public static final String ServiceCallException = "ConsumerException";

    public static final String AppFailure = "AppFailure";

    public static final String AppTimeOut = "AppTimeOut";

    /**
     * Connector failure sub-types; getErrorSubType maps negative return codes to these values.
     */
    public static final String AppLogOnFailure = "AppLogOnFailure";

    public static final String AppMultipleHits = "AppMultipleHits";

    public static final String AppUnknown = "AppUnknown";

    public static final String AppRequestNotYetSent = "AppRequestNotYetSent";

    public static final String AppBusObjDoesNotExist = "BusObjDoesNotExist";

    public static final String AppRetrieveByContentFailed = "AppRetrieveByContent";

    public static final String OperationException = "OperationException";

    public static final String TransactionException = "TransactionException";

    public static final String TransitionException = "TransitionException";

    public static final String ServiceCallTransportException = "ServiceCallTransportException";

    public static final String SystemException = "SystemException";

    public static final String InvalidCollaborationException = "InvalidCollaborationException";

    public static final String JavaException = "JavaException";

    public static final String InterruptException = "InterruptException";

    public static final String TimeoutException = "TimeoutException";

    public static final String AnyException = "AnyException";

    public static final String DebugException = "DebugException";

    public static final String CancellationException = "CancellationException";

    public static final String EventManagementException = "EventManagementException";

    /**
     * Last context dequeued while debugging, passed to the debugger when the flow ends.
     */
    private ContinuationContext dbgLastCC = null;

    /**
     * Consumer type names; dynamicSend compares its consumerType argument with
     * CONSUMER_COLLABORATION ignoring case.
     */
    public static final String CONSUMER_CONNECTOR = "Connector";

    public static final String CONSUMER_COLLABORATION = "Collaboration";

    // dynamic send
    protected boolean hasDynamicSend = false;

    /**
     * setSelf runs first so that self is ready before any delegating call; myManager stays null
     * until configure.
     */
    public BaseCollaboration() {
        setSelf();
        collaborationName = "";
        contextQueue = new QueueLL();
        m_attrIterators = new HashMap();
        m_childObjIterators = new HashMap();
        m_loopIterators = new HashMap();
        userVariables = new Hashtable();
        innerPorts = new Hashtable();
        msgPrefix = "";
        msgFormat = null;
    }

    // Resets the internal state of the collaboration. Used to reset a
    // collaboration in preparation for being used in a new scenario flow.
    final void reInitialize() {
        // Clearing the name and queues makes the instance reusable for a new flow without
        // recreating it.
        collaborationName = "";
        contextQueue.removeAllElements();
        innerPorts.clear();
        m_attrIterators.clear();
        m_childObjIterators.clear();
        m_loopIterators.clear();
        _currLoopIndex = 0;
        // Each registered BusObj is cleared in place rather than removed, so variable
        // registrations made by the subclass survive reuse.
        Enumeration objs = userVariables.elements();
        BusObj obj = null;
        while (objs.hasMoreElements()) {
            obj = (BusObj) objs.nextElement();
            obj.clear();
        }
        msgPrefix = "";
        _executionPathCount = 0;
        _currCC = null;
        // Requires myManager, so configure must have run; the initial arrays must be at least as
        // long as the local ones.
        System.arraycopy(myManager._bc_init, 0, _bc, 0, _bc.length);
        System.arraycopy(myManager._bcNext_init, 0, _bcNext, 0, _bcNext.length);
        System.arraycopy(myManager._exp_init, 0, _exp, 0, _exp.length);
        System.arraycopy(myManager._expHdl_init, 0, _expHdl, 0, _expHdl.length);
        m_exitNow = false;
        m_lockCC = false;
        runningScenario = null;
        instanceId = "";
        scenarioInstanceName = null;
        collaborationInChain = false;
        callingCollaboration = null;
        transLevel = 0;
        traceObject = null;
        msgFormat = null;
        transactionContext = null;
        sequenceNumber = 0;
        numOfGoodTranSteps = 0;
        inTranStep = false;
        inRollback = false;
        event = null;
        startEvent = null;
        lastObjectReceived = null;
        startTime = null;
        scenarioState = 0;
        inTransitStateAlreadyPersisted = false;
        // The list is only dropped here; the connections themselves were already released in
        // workOnEvent's finally block.
        m_cwDBConnections = null;
        m_implicitDBTransactionBracketing = false;
        m_llbp = false;
        m_asyncRequest = false;
        m_eventUUID = null;
        // The locale chosen from a previous event must not leak into the next flow.
        locale = CxContext.getGlobalLocale();
    }

    // Initialize this object.
    public final void configure(CollaborationManager collabMgr, Trace traceObject, Object msgFormat) throws CollaborationException {
        // Must be called before workOnEvent; the msgFormat argument must be a CxMsgFormat or the
        // cast fails.
        myManager = collabMgr;
        collaborationName = collabMgr.getName();
        this.traceObject = traceObject;
        // Example: a manager named "OrderSync" gives the prefix "OrderSync: " until workOnEvent
        // sets a per-flow prefix.
        msgPrefix = collaborationName + ": ";
        transLevel = myManager.getEffectiveTranLevel();
        this.msgFormat = (CxMsgFormat) msgFormat;
    }

    // Initialize this object as an inner collaboration. Substitute for
    // configure().
    public final void configureInner(String name, BaseCollaboration outerCollab) throws CollaborationException {
        // Used instead of configure for a collaboration embedded in another; its message file is
        // resolved from its own class name.
        innerCollaborationName = name;
        outerCollaboration = outerCollab;
        CxMsgFormat classFormat;
        // Lookup and insert happen under one lock so two threads cannot load the same message file
        // twice.
        synchronized (classMsgFormats) {
            classFormat = (CxMsgFormat) classMsgFormats.get(getClass());
            if (classFormat == null) {
                String exClassName = getClass().getName();
                // Example: class com.acme.FooCollab gives "FooCollab", read from
                // user.home/collaborations/messages/FooCollab.txt.
                String exMsgFilename = exClassName.substring(exClassName.lastIndexOf(".") + 1);
                String homeDir = System.getProperty("user.home");
                String fullMsgFilename = homeDir + File.separator + "collaborations" + File.separator + "messages" + File.separator + exMsgFilename + ".txt";
                classFormat = new CxMsgFormat(fullMsgFilename, "");
                classMsgFormats.put(getClass(), classFormat);
            }
        }
        // The inner instance shares its outer's manager and trace object, so it also takes the
        // same transaction level.
        configure(outerCollab.myManager, outerCollab.traceObject, classFormat);
    }

    // Sets the scenario instance id.
    public void setInstanceId(String id) {
        instanceId = id;
    }

    // Sets whether this is an LLBP message.
    public void setLLBP(boolean llbpMode) {
        m_llbp = llbpMode;
    }

    public final String getName() {
        return collaborationName;
    }

    public final CollaborationManager getCollaborationManager() {
        return myManager;
    }

    /**
     * A new snapshot is built per call; lastSent and lastReceived are left null and thread is the
     * caller's thread, not necessarily the one running the flow.
     */
    public ScenarioState getState() {
        ScenarioState state = new ScenarioState();
        state.name = collaborationName;
        state.event = startEvent;
        state.lastSent = null;
        state.lastReceived = null;
        state.executionState = scenarioState;
        state.startTime = startTime;
        state.thread = Thread.currentThread();
        return state;
    }

    public final String getRunningScenario() {
        return runningScenario;
    }

    public final int getScenarioState() {
        return scenarioState;
    }

    public final String getInstanceId() {
        return instanceId;
    }

    /**
     * Returns the item that started the current collaboration.
     * 
     * @return the item that started the current collaboration.
     */
    public final DeliveryItem getStartEvent() {
        return startEvent;
    }

    // User should implement this function and route the scenario execution.
    public BusObj executeScenario(String scenarioName, BusObj inObject) throws CollaborationException {
        // Subclasses override this to dispatch by scenario name; the base version rejects every
        // scenario with an InvalidCollaborationException naming the scenario, event and verb.
        BusinessObject event = inObject.getContent();
        throw new CollaborationException(InvalidCollaborationException, CxContext.msgs.generateMsg(11063, 6, scenarioName, event.getName(), event
                .getVerb()));
    }

    // Executes the specified scenario with the specified start item.
    public final BusinessObject workOnEvent(String scenarioName, DeliveryItem dlvItem) throws CollaborationException {
        // Routed through self so the call can reach a local or remote implementation of this
        // object.
        return self.$workOnEvent(scenarioName, dlvItem);
    }

    public final BusinessObject $workOnEvent(String scenarioName, DeliveryItem dlvItem) throws CollaborationException {
        boolean asyncMode = false;
        // startTime, startEvent and runningScenario keep the values from the first item of a flow;
        // later items such as asynchronous replies do not replace them.
        if (startTime == null) {
            startTime = new Date();
        }
        if (startEvent == null) {
            startEvent = dlvItem;
        }

        if (runningScenario == null) {
            runningScenario = scenarioName;
        }
        String eventUUID = dlvItem.getUUID();
        if (eventUUID != null) {
            m_eventUUID = eventUUID;
        }

        // The source is taken from the start item, not the current one, so a resumed reply keeps
        // the chain status of the original event.
        BusObjConsumer source = startEvent.getSource();

        /*
         * set the current wipkey as this thread is executing a flow
         */
        event = dlvItem.getContent();
        CxContext.getFlowContext().setWIPKey(dlvItem.getWIPKey());
        // Trace level of the flow: 2 logs plain start/end/failure lines, 3 and above also dump the
        // object, lower levels log nothing here.
        int flowLogLevel = event.getFlowContext().getTraceLevel();
        // Chain detection happens before the property lookup below because callingCollaboration
        // decides whose system properties are read.
        collaborationInChain = false;
        callingCollaboration = null;
        if (source instanceof CollaborationManager || source instanceof RequestCallback) {
            collaborationInChain = true;
            callingCollaboration = startEvent.getCallingCollaboration();

        }

        // refresh the implicitDBTransactionBracketing value
        m_implicitDBTransactionBracketing = !"false".equalsIgnoreCase(getSystemProperty("ImplicitDBTransactionBracketing",
                callingCollaboration));

        // Built once per flow from the thread name, object event id and flow context text joined
        // without separators; e.g. "Worker-3", "42" and "ctx" give "Worker-342ctx".
        if (scenarioInstanceName == null) {
            StringBuffer buffer = new StringBuffer(255);
            buffer.append(Thread.currentThread().getName());
            buffer.append(dlvItem.getFlowExecContext().getObjectEventId());
            buffer.append(dlvItem.getFlowExecContext().toString());
            scenarioInstanceName = buffer.toString();
        }
        // Continuing the example with scenario "Main", the prefix becomes "Worker-342ctx.Main:".
        msgPrefix = scenarioInstanceName + "." + scenarioName + ":";
        if (myManager.isCollaborationSystemTraceEnabled(TRC_EVENT_OPS)) {
            myManager.printTrace(": Started working on event: " + event.getName() + "." + event.getVerb());
        }

        // log the messages start working on the current business object.
        if (flowLogLevel == 2) {
            // Level 2 writes only the start line with the flow keys.
            CxContext.trace.write(event.getName(), // primary
                    // subobject type
                    1, // trace type
                    collaborationName, // that is where the entry
                    // appears at
                    "Started working on Flow " + event.getName() + "." + event.getVerb() + " (Key(s) " + event.getFlowContext().getKey() + ")");

        } else if (flowLogLevel >= 3) {
            // Level 3 or higher adds a full dump of the event.
            CxContext.trace.write(event.getName(), // primary
                    // subobject type
                    1, // trace type
                    collaborationName, // that is where the entry
                    // appears at
                    "Started working on Flow " + event.getName() + "." + event.getVerb() + " (Key(s) " + event.getFlowContext().getKey() + ")"
                            + " & Business Object Dump ", event.dump());

        }

        BusObj outBusObj = null;
        try {
            asyncMode = dlvItem.isAsyncResponse();
            // Resuming a reply: the state goes back to the node that sent the request, the path
            // count drops by one, and the lock makes _enqueueCC ignore the next context until the
            // next _dequeueCC.
            if (asyncMode || dlvItem.isLLBPRecovery()) {

                /* ASYNC_RESP and LLBP Recovery */
                scenarioState = _currCC.prevNode;
                _executionPathCount--;
                m_lockCC = true;
            }

            // When resuming an asynchronous response the saved transaction state is retrieved
            // instead of starting fresh.
            implicitBeginTransaction(asyncMode);
            BusinessObject bo = dlvItem.getContent();
            String boName = bo.getName();
            // Generated code works on BusObj wrappers, so the raw content is wrapped before
            // calling the scenario.
            BusObj busObj = new BusObj(boName);
            busObj._setContent(bo);

            // Use the event's locale, if it has one, for the rest of this flow.
            if ( bo.getLocale() != null ) {

            	locale = bo.getLocale();

            }

            // Runs the subclass's scenario; any CollaborationException from here on goes to the
            // abort path below.
            outBusObj = executeScenario(scenarioName, busObj);
            // Database work is committed before the engine transaction is committed.
            implicitEndDBTransaction(true);
            // An asynchronous request leaves the flow open, so none of the end-of-flow steps run.
            if (!m_asyncRequest) {                
                // Tells an attached debugger that the flow reached its end, passing the last
                // dequeued context.
                if (null!=myManager && myManager.dbgIsDebugging) {
                    myManager.dbgReachEndOfFlow(instanceId, runningScenario, dbgLastCC);
                }
                // LLBP flows count every finished event, successful or not.
                if (myManager.isLLBP() && myManager.llbpEventsMonitor != null) {
                    myManager.llbpEventsMonitor.value++;
                }
                // Commits the transaction and removes the item from the WIP queue, or does nothing
                // for a chain member.
                implicitCommitTransaction(dlvItem);
            }

            // log the messages after processing the current bo
            if (flowLogLevel == 2) { // lowest level to log
                // default logging
                CxContext.trace.write(event.getName(), // primary
                        // subobject type
                        1, // trace type
                        collaborationName, // that is where the entry
                        // appears at
                        event.getName() + "." + event.getVerb() + " is successfully processed  " + " (Key(s) " + event.getFlowContext().getKey() + ")");

            } else if (flowLogLevel >= 3) {
                CxContext.trace.write(event.getName(), // primary
                        // subobject type
                        1, // trace type
                        collaborationName, // that is where the entry
                        // appears at
                        event.getName() + "." + event.getVerb() + " is successfully processed " + " (Key(s) " + event.getFlowContext().getKey() + ")"
                                + " & Business Object Dump ", event.dump());

            }
        } catch (CollaborationException exc) {
            // Order on failure: roll back database work, store the error text on the item, abort
            // the engine transaction, log, then rethrow to the caller.
            implicitEndDBTransaction(false);

            startEvent_setMessage(dlvItem, exc);

            // Do not compensate if a cancellation exception was thrown.
            boolean compensate = !CancellationException.equals(exc.getType());
            // A CancellationException aborts without compensation; any other type compensates.
            implicitAbortTransaction(dlvItem, compensate);

            // log the messages
            if (flowLogLevel == 2) { // lowest level to
                // log default logging
                CxContext.trace.write(event.getName(), // primary subobject
                        // type
                        1, // trace type
                        collaborationName, // that is where the entry
                        // appears at
                        event.getName() + "." + event.getVerb() + " is Failed " + " ErrorMsg :" + exc.getMessage() + " (Key(s) "
                                + event.getFlowContext().getKey() + ")");

            } else if (flowLogLevel >= 3) {
                CxContext.trace.write(event.getName(), // primary subobject
                        // type
                        1, // trace type
                        collaborationName, // that is where the entry
                        // appears at
                        event.getName() + "." + event.getVerb() + " is Failed " + " ErrorMsg :" + exc.getMessage() + " (Key(s) "
                                + event.getFlowContext().getKey() + ")" + "& Business Object Dump ", event.dump());

            }

            // The original exception is rethrown so the caller sees the scenario's failure type.
            throw exc;
        } finally {
            // Connections are released on success and on failure, and the list is cleared.
            implicitReleaseDBConnections();
        }

        // Returns the raw business object inside the BusObj returned by the scenario.
        return outBusObj._getContent();
    }

    // Stores the failure message of the flow in the start item.
    private static void startEvent_setMessage(DeliveryItem dlvItem, CollaborationException exc) {
        // The failure text is kept on the WIP object so it can be shown for the failed event.
        dlvItem.setWIPObjectMessage((exc.getMessage()));
    }

    // Begins a new transaction. If a transaction is already in progress, the
    // retrieveState argument is ignored.
    protected final TransactionContext implicitBeginTransaction(boolean retrieveState) throws CollaborationException {
        // Does nothing when a transaction already exists or transLevel is 0, and then returns the
        // current context, which may be null.
        if (transactionContext == null && transLevel > 0) {
            BusObjConsumer source = startEvent.getSource();
            // Chain status is re-derived here so the method also works when called directly by a
            // chained collaboration.
            if (source instanceof CollaborationManager || source instanceof RequestCallback) {
                collaborationInChain = true;
                callingCollaboration = startEvent.getCallingCollaboration();

            }

            if (collaborationInChain == false) {
                try {

                    // The context is named after this flow run and seeded with the saved sequence
                    // number, step flag and count of good steps, so a resumed flow continues where
                    // it stopped.
                    transactionContext = new TransactionContext(scenarioInstanceName, collaborationName, this, transLevel, sequenceNumber, inTranStep,
                            numOfGoodTranSteps);

                    // Only a resumed flow loads its earlier transaction state from storage.
                    if (retrieveState) {
                        transactionContext.retrieve();
                    }
                    // Records the transaction state 1 for this transaction name in the repository.
                    updateInTransactionState(1);
                } catch (InterchangeExceptions e) {
                    // Engine and other failures are both reported as TransactionException with the
                    // same message number.
                    throw new CollaborationException(TransactionException, CxContext.msgs.generateMsg(11108, 6, e.getMessage()));
                } catch (Exception e) {
                    throw new CollaborationException(TransactionException, CxContext.msgs.generateMsg(11108, 6, CxLogging.getExceptionString(e)));
                }

            } else {

                // A chain member joins the calling collaboration's transaction, recursively up to
                // the head, so a whole chain shares one context.
                transactionContext = callingCollaboration.implicitBeginTransaction(retrieveState);

            }
        }
        return transactionContext;
    }

    /**
     * Walks up the chain and returns the head collaboration's name; as a side effect it updates
     * callingCollaboration.
     */
    public final String getStateOwnerName() throws CollaborationException {
        boolean bCollaborationInChain = false;
        BusObjConsumer source = startEvent.getSource();
        if (source instanceof CollaborationManager || source instanceof RequestCallback) {
            bCollaborationInChain = true;
            callingCollaboration = startEvent.getCallingCollaboration();

        }
        if (bCollaborationInChain == false) {
            return this.getName();
        } else {
            return callingCollaboration.getStateOwnerName();
        }
    }

    // Commits the current transaction.
    protected final void implicitCommitTransaction(DeliveryItem itemCommitted) throws CollaborationException {
        // Only the head of a chain commits and deletes the WIP item; chain members return without
        // doing anything.
        try {
            if (collaborationInChain == false) {
                if (transactionContext != null) {

                    // The context is cleared after commit so a later implicitBeginTransaction
                    // creates a new one.
                    transactionContext.commitAsyncTran();
                    transactionContext = null;
                }
                // Remove the committed item from the WIP queue.
                myManager.deleteWIPItem(itemCommitted);
            }
        } catch (InterchangeExceptions exc) {
            // Failures are wrapped as TransactionException carrying the message text.
            throw new CollaborationException(TransactionException, (CxContext.msgs.generateMsg(11109, 6, exc.getMessage())).getMsg());
        } catch (Exception e) {
            throw new CollaborationException(TransactionException, (CxContext.msgs.generateMsg(11109, 6, CxLogging.getExceptionString(e))).getMsg());
        }
    }

    // Aborts the current transaction.
    protected final void implicitAbortTransaction(DeliveryItem itemAborted, boolean compensate) throws CollaborationException {
        // Transaction and WIP handling only apply to the chain head; the failure counters at the
        // end apply to every collaboration.
        if (collaborationInChain == false) {

            if (transactionContext != null) {
                try {
                    if (myManager.isCollaborationSystemTraceEnabled(TRC_EVENT_OPS)) {
                        BusinessObject event = itemAborted.getContent();
                        myManager.printTrace("Start Rollback for " + event.getName() + "." + event.getVerb());
                    }

                    // turn on the rollback flag before starting rollback.
                    this.inRollback = true;
                    transactionContext.rollback(compensate);
                    this.inRollback = false;
                    transactionContext = null;
                } catch (Exception exc) {
                    // On a rollback failure the item is marked, removed, counted and either pauses
                    // the manager or logs, then a TransactionException ends the method before the
                    // normal counting below.
                    BusinessObject event = itemAborted.getContent();
                    if (compensate) {
                        CxContext.log.logMsg(1, msgPrefix, (CxContext.msgs
                                .generateMsg(11042, 6, event.getName(), event.getPrintableKeys(), CxLogging.getExceptionString(exc))));
                    }

                    // With persistent in-transit state the item gets status 6; otherwise a status
                    // of 17 becomes 16 and any other status becomes 2.
                    if (myManager.isConfiguredForPersistentInTransitState()) {
                        itemAborted.setWIPObjectStatus(6);
                    } else {
                        if (itemAborted.getWIPObjectStatus() == 17) {
                            // the item was already marked for a compensation retry
                            itemAborted.setWIPObjectStatus(16);
                        } else {
                            itemAborted.setWIPObjectStatus(2);
                        }
                    }
                    myManager.deleteWIPItem(itemAborted);

                    // increment flow status count
                    if (itemAborted.getFlowExecContext().getFlowType() == "Access") {
                        myManager.accessEventsMonitor.value++;
                        myManager.failedAccessEventsMonitor.value++;
                    } else {
                        if (itemAborted.getFlowExecContext().getFlowType() == "Connector call") {
                            // Flow was processed as a synchronous call
                            myManager.failedSyncCallMonitor.value++;
                        } else {
                            myManager.failedEventsMonitor.value++;
                        }
                        if (myManager.isLLBP() && myManager.llbpEventsMonitor != null) {
                            myManager.llbpEventsMonitor.value++;
                        }
                    }

                    // Depending on the manager property, a failed compensation either suspends the
                    // collaboration or only logs a message.
                    if (myManager.getPausedOnCompensationFailureProperty()) {
                        // paused state
                        myManager.suspend(false);
                    } else {
                        CxContext.log.logMsg(CxContext.msgs.generateMsg(7048, 2, myManager.getName()));
                    }

                    throw new CollaborationException(TransactionException, (CxContext.msgs.generateMsg(11042, 6, event.getName(), event
                            .getPrintableKeys(), CxLogging.getExceptionString(exc))).getMsg());
                }
            }

            // Same status rules as on rollback failure, applied after a successful rollback or
            // when no transaction was open.
            if (myManager.isConfiguredForPersistentInTransitState()) {
                itemAborted.setWIPObjectStatus(6);
            } else {
                if (itemAborted.getWIPObjectStatus() == 17) {
                    // the item was already marked for a compensation retry
                    itemAborted.setWIPObjectStatus(16);
                } else {
                    itemAborted.setWIPObjectStatus(2);
                }
            }

            // deleteWIPItem uses the delivery item to decide whether the
            // failed flow needs to be stored.
            myManager.deleteWIPItem(itemAborted);

        }

        // increment flow status count
        if (itemAborted.getFlowExecContext().getFlowType() == "Access") {
            myManager.accessEventsMonitor.value++;
            myManager.failedAccessEventsMonitor.value++;
        } else {
            if (itemAborted.getFlowExecContext().getFlowType() == "Connector call") {
                // Flow was processed as a synchronous call
                myManager.failedSyncCallMonitor.value++;
            } else {
                myManager.failedEventsMonitor.value++;
            }
            if (myManager.isLLBP() && myManager.llbpEventsMonitor != null) {
                myManager.llbpEventsMonitor.value++;
            }
        }
    }

    /**
     * When txnname is null the current transaction's name is used, so transactionContext must then
     * be non-null.
     */
    public final void updateInTransactionState(int txnstate, String txnname) throws CollaborationException {
        try {
            String elementName = txnname;
            if (elementName == null) {
                elementName = transactionContext.getName();
            }
            // Writes the state under the manager's transaction-state property and the manager's
            // name.
            ReposCollaboration.modifyTransactionState(elementName, txnstate, myManager.getXactStateProperty(), myManager.getName());
        } catch (RepositoryException exc) {
            throw new CollaborationException(TransactionException, exc.getExceptionObject());
        }
    }

    public final void updateInTransactionState(int txnstate) throws CollaborationException {
        updateInTransactionState(txnstate, null);
    }

    // Deletes the saved transaction state.
    public final void deleteTransactionState(String elementName) throws CollaborationException {
        try {
            // Removes the saved state for the given transaction element name.
            ReposCollaboration.deleteTransactionState(elementName, myManager.getXactStateProperty());
        } catch (RepositoryException exc) {
            throw new CollaborationException(TransactionException, exc.getExceptionObject());
        }
    }

    /**
     * Sends a compensating object synchronously to the named consumer and records it in the
     * current transaction, so transactionContext must be set.
     */
    public void compensate(BusinessObject bo, String source) throws InterchangeExceptions {
        if ((source == null) || (bo == null)) {
            // Both the object and the consumer name are required.
            throw new CollaborationException(ObjectException, CxContext.msgs.generateMsg(11112, 7));
        }

        BusObjConsumer comp = null;

        try {
            BusinessObject compObj = bo;
            // Throws CxEngineObjectNotFound, handled at the end, when no consumer has that name.
            comp = (BusObjConsumer) CollaborationManager.getObject(source);

            DeliveryItem dItem = new DeliveryItem();
            dItem.setContent(compObj);
            if (myManager.isCollaborationSystemTraceEnabled(TRC_CONSUME_REPLY)) {
                myManager.printTrace("Sending compensating Object: " + compObj.getName() + "." + compObj.getVerb());
            }
            if (myManager.isCollaborationSystemTraceEnabled(TRC_CONSUME_REPLY_DETAIL)) {
                myManager.printTrace("Detail for" + compObj.getName() + "." + compObj.getVerb() + ":" + dItem.dump());
            }
            try {
                comp.ConsumeSync(dItem);
            } catch (InterchangeExceptions exc) {
                // A transport-level failure is reported as ConsumerException with the consumer's
                // error text.
                throw new CollaborationException(ConsumerException, (CxContext.msgs.generateMsg(11110, 6, bo.getName(),
                        comp.getName(), compObj.getName(), compObj.getVerb(), dItem.getExceptionMsg())));
            }

            // a negative status is a failure, except -5
            if (dItem.getStatus() <= -1 && dItem.getStatus() != -5) {
                // A delivery status of -1 or lower other than -5 counts as a failed compensation.
                if (myManager.isCollaborationSystemTraceEnabled(TRC_EVENT_OPS)) {
                    myManager.printTrace("Compensation Failed for Object" + compObj.dump());
                }
                throw new CollaborationException(ConsumerException, (CxContext.msgs.generateMsg(11110, 6, compObj.getName(), comp
                        .getName(), compObj.getName(), compObj.getVerb(), dItem.getExceptionMsg())));
            }

            // Stores the compensating object with the consumer name, type 4 and the current
            // sequence number.
            try {
                transactionContext.saveObject(compObj, comp.getName(), 4, sequenceNumber);
            } catch (TransactionServicesException exc) {
                throw new CollaborationException(TransactionException, (CxContext.msgs.generateMsg(11114, 6, exc.getExceptionObject().toString())));
            }
        } catch (CxEngineObjectNotFound exc) {
            throw new CollaborationException(ConsumerException, (CxContext.msgs.generateMsg(11111, 6, source)));
        }
    }

    /**
     * True only while implicitAbortTransaction is inside rollback.
     */
    public final boolean inRollback() {
        return this.inRollback;
    }

    /**
     * Class objects loaded on first use by loadClassByName and then reused.
     */
    static Class busObjClass;
    
    static Class stringClass;
    
    /**
     * Lists the debugger-visible variables of the concrete subclass: only its own declared fields,
     * skipping static, final and transient ones and _executionPathSeqNum.
     */
    public IVariable[] _getAllVariables() {
        Vector variables = new Vector();
        try {
            // Get the fields declared in this class.
            Field[] fields = getClass().getDeclaredFields();
            // Private fields of the generated subclass must be made accessible before they are
            // read.
            Field.setAccessible(fields, true);
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                int mods = field.getModifiers();
                if (!Modifier.isStatic(mods) && !Modifier.isFinal(mods) && !Modifier.isTransient(mods)) {
                    // Determine the name of the variable.
                    String varName = field.getName();
                    if (!varName.equals("_executionPathSeqNum")) {
                        // Determine the type of the variable.
                        Class varClass = field.getType();
                        String varType = varClass.getName();
                        // If this is a busobj, get its name.
                        // Otherwise, this is a primitive or string.
                        String varValue = "";
                        // Only BusObj fields get a value, the object's name; e.g. a field "order"
                        // holding a BusObj named "Order" gives ("order", "Collaboration.BusObj",
                        // "Order"), while other fields get "".
                        if (varClass.equals(busObjClass == null ? (busObjClass = loadClassByName("Collaboration.BusObj")) : busObjClass)) {
                            Object fieldObj = field.get(this);
                            if (fieldObj != null) {
                                varValue = ((BusObj) fieldObj).getName();
                            }
                        }
                        // Create the representation of the variable.
                        if (varName == null) {
                            varName = "";
                        }
                        if (varType == null) {
                            varType = "";
                        }
                        if (varValue == null) {
                            varValue = "";
                        }
                        IVariable var = new IVariable(varName, varType, varValue);
                        variables.add(var);
                    }
                }
            }
        } catch (Exception e) {}
        // Copy the vector elements into an array.
        IVariable[] array = new IVariable[variables.size()];
        // Any exception during reflection stops the scan, and whatever was collected up to then is
        // returned.
        for (int i = variables.size() - 1; i >= 0; --i) {
           array[i] = (IVariable) variables.elementAt(i);
        }
        return array;
    }

    /**
     * A registered business-object variable is returned serialized; otherwise a non-static,
     * non-final, non-transient field of primitive type or a type String is assignable to is
     * returned via toString.
     */
    public String _getSerializedVariable(String varName) throws CollaborationException {
        // Try to get the busobj in the user's userVariables first.
        BusObj busObj = (BusObj) userVariables.get(varName);
        if (busObj != null) {
            return BusObjAndSpecSerializer.serialize(busObj._getContent());
        }
        // Try to get the user variable.
        try {
            // Only fields declared in the concrete subclass are found, not inherited ones.
            Field field = getClass().getDeclaredField(varName);
            field.setAccessible(true);
            // Make sure the variable isn't transient, static, or final
            int mods = field.getModifiers();
            if (!Modifier.isStatic(mods) && !Modifier.isFinal(mods) && !Modifier.isTransient(mods)) {
                // Make sure the variable is a primitive or string.
                Class varClass = field.getType();
                if (varClass.isPrimitive() || varClass.isAssignableFrom(stringClass == null ? (stringClass = loadClassByName("java.lang.String")) : stringClass)) {
                    return field.get(this).toString();
                }
            }
        } catch (Exception e) {
            // A missing field or a null value lands here and is traced, then the DebugException
            // below is thrown.
            myManager.printTrace("Exception happened in _getSerializedVariable(). " + e);
        }
        throw new CollaborationException(DebugException, CxContext.msgs.generateMsg(13003, 6, varName));
    }

    public void _setSerializedVariable(String varName, String varVal) throws CollaborationException {
        // varName must be a variable registered through _addVariable; its content is replaced by
        // the deserialized object.
        BusObj var = (BusObj) userVariables.get(varName);
        var._setContent(BusObjAndSpecSerializer.deSerialize(varVal));
    }

    public void _addVariable(String varName, BusObj var) {
        // A second put with the same name replaces the earlier variable.
        userVariables.put(varName, var);
    }

    public void _removeVariable(String varName) {
        userVariables.remove(varName);
    }

    public final void printReplyTrace(DeliveryItem dlvItem) {
        // Logs a reply received for this flow, using the reply's own flow trace level, then the
        // system trace levels.
        BusinessObject replyObj = dlvItem.getContent();

        // log the received reply according to the flow trace level
        int flowLogLevel = replyObj.getFlowContext().getTraceLevel();
        // Level 2 logs name, verb, keys and source; level 3 or higher also dumps the reply.
        if (flowLogLevel == 2) {
            // lowest level to log default logging
            CxContext.trace.write(replyObj.getName(), // primary subobject
                    // type
                    1, // trace type
                    collaborationName, // that is where the entry appears at
                    "Received " + replyObj.getName() + "." + replyObj.getVerb() +
                            " (Key(s) " + replyObj.getFlowContext().getKey() + ")" +
                            " from " + dlvItem.getSource().getName());

        } else if (flowLogLevel >= 3) {
            CxContext.trace.write(replyObj.getName(), // primary subobject
                    // type
                    1, // trace type
                    collaborationName, // that is where the entry appears at
                    "Received " + replyObj.getName() + "." + replyObj.getVerb() +
                            " (Key(s) " + replyObj.getFlowContext().getKey() + ")" +
                            " from " + dlvItem.getSource().getName() +
                            " & Business Object dump ", replyObj.dump());
        }

        // Status text comes from getDeliveryStatus; a failure to wrap the reply only skips this
        // trace line.
        if (myManager.isCollaborationSystemTraceEnabled(TRC_CONSUME_REPLY)) {
            try {
                BusObj replyBusObj = new BusObj(replyObj);
                myManager.printTrace("Received (asynch reply)" +
                        ", event " + replyObj.getName() + "." + replyObj.getVerb() +
                        " from " + dlvItem.getSource().getName() +
                        ", status = " + getDeliveryStatus(dlvItem) +
                        ".  Key values: " +
                        replyBusObj.getKeys());
            } catch (CollaborationException exc) {
            }
        }
        if (myManager.isCollaborationSystemTraceEnabled(TRC_CONSUME_REPLY_DETAIL)) {
            myManager.printTrace("Detail for" + replyObj.getName() + "." + replyObj.getVerb() + ":" + replyObj.dump());
        }
    }

    /**
     * False when no trace object is configured; otherwise the trace object's "CollaborationObject"
     * entry for this collaboration decides per level.
     */
    public boolean isCollaborationObjectTraceEnabled(int level) {
        if (traceObject != null) {
            if (traceObject.getMyTraceObject(collaborationName, "CollaborationObject").isEnabled(level)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Level 1 is the default for the overloads without a level.
     */
    public boolean isCollaborationObjectTraceEnabled() {
        return isCollaborationObjectTraceEnabled(1);
    }

    public boolean isTraceEnabled(int level) {
        return isCollaborationObjectTraceEnabled(level);
    }

    public boolean isTraceEnabled() {
        return isCollaborationObjectTraceEnabled(1);
    }

    /**
     * Requires a non-null traceObject; the trace helpers check that before calling.
     */
    final void printCollaborationTrace(String msg) {
        traceObject.write(collaborationName, "CollaborationObject", "", msg);
    }

    /**
     * Loads the UI test driver by class name at run time; a driver that cannot be loaded or
     * instantiated is reported as SystemException.
     */
    public void _runCollabUiTest(BusObj busObj) throws CollaborationException {
        TestDriver driver = null;

        String driverClassName = "Tests.testutils.collaboration.uitest.CollabUiTestDriver";

        /* Create an instance of the test driver */

        try {
            driver = (TestDriver) Class.forName(driverClassName).newInstance();
        } catch (ClassNotFoundException rte) {
            throw new CollaborationException(SystemException, rte.toString());
        } catch (InstantiationException rte) {
            throw new CollaborationException(SystemException, rte.toString());
        } catch (IllegalAccessException rte) {
            throw new CollaborationException(SystemException, rte.toString());
        }

        // Failed test counts are only printed to standard output; the method still returns
        // normally.
        int failures = driver.runUiTests(busObj, this);
        if (failures != 0) {
            System.out.println("Collaboration User Interface test suite FAILED");
            System.out.println("\t" + failures + " test cases failed in this run");
        }

        return;
    }

    /**
     * The parameter shadows the field of the same name, so this queues the argument, not the
     * current step.
     */
    public void _enqueueCC(ContinuationContext _currCC) {

        boolean bTrace = false;

        // Trace output is only considered once a manager is attached.
        bTrace = (null != myManager && myManager.isCollaborationSystemTraceEnabled(TRC_STATE_ACTIVITY));

        // Lets make sure that this is not a locked CC
        if (m_lockCC) {
            // A locked step discards this context; see the lock set when a reply is resumed.
            if (bTrace) {
                myManager.printTrace("Current step has been locked");
            }
            return;
        }
        // Contexts with internalState 0 are plain step transitions and are traced as completed
        // steps.
        if (bTrace && _currCC.internalState == 0) {
            myManager.printTrace("Completed step" + _currCC.prevNode + ", status =" + _currCC.requestStatus);
        }
        contextQueue.enqueue(_currCC);
    }

    // Single threaded getcontext
    public ContinuationContext _dequeueCC() {
        // Clears the lock, then blocks until a context is available and sets scenarioState to its
        // nextNode.
        ContinuationContext cc = null;

        if (m_lockCC) {
            m_lockCC = false;
        }

        try {
            do {

                // The dequeue waits for an element, so generated code must have queued a next step
                // or this call blocks.
                cc = (ContinuationContext) contextQueue.dequeue(true);
                if (null == myManager) {
                    break;
                }

                // While debugging, a step-start context for which dbgReachStopPoint returns true
                // is not returned, and the loop takes the next one.
                if (myManager.dbgIsDebugging) {
                    dbgLastCC = cc;
                }
            } while (myManager.dbgIsDebugging && 0 == cc.internalState
                    && myManager.dbgReachStopPoint(instanceId, runningScenario, cc));

            if (null != myManager && myManager.isCollaborationSystemTraceEnabled(TRC_STATE_ACTIVITY)
                    && 0 == cc.internalState)
                myManager.printTrace("Starting Step" + cc.nextNode + " Status =" + cc.requestStatus);
            scenarioState = cc.nextNode;

        } catch (InterruptedException e) {
            // An interrupt turns into a failed context with status 1 and type InterruptException
            // whose message holds the stack trace.
            cc = new ContinuationContext(0, 0, 0, 0);
            cc.requestStatus = 1;
            cc.exceptionType = InterruptException;
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            e.printStackTrace(new PrintWriter(baos, true));
            cc.exceptionMsg = CxContext.msgs.generateMsg(11126, 6, CxMsgFormat.createParamList(this.scenarioInstanceName, event.getName(),
                    event.getVerb(), baos.toString())).getMsg();
            // The synthetic context is put at the head of the queue and also returned to the
            // caller.
            contextQueue.enqueueAtHead(cc);
        }

        return cc;
    }

    /**
     * Kills all pending node requests that have the specified parent node. This is used to cancel the current step, when its parent node number meets the
     * requested nodenum
     * 
     * @param nodeNum the parent node whose pending requests are removed
     * @return the number of removed requests
     */
    public int _killAllCCOfSameParent(int nodeNum) {

        // Holding the queue lock, drains the queue without blocking, drops contexts with the given
        // parent, and re-adds the others in their old order.
        int cnt = 0;
        synchronized (contextQueue) {
            CxVector v = new CxVector();
            try {
                while (!contextQueue.isEmpty()) {
                    ContinuationContext cc = (ContinuationContext) contextQueue.dequeue(false);
                    // Example: a queue with parents [3, 5, 3] and nodeNum 3 leaves [5] and returns
                    // 2.
                    if (cc.parentNode != nodeNum) {
                        v.addElement(cc);
                        continue;
                    }
                    cnt++;
                }

                for (int i = 0; i < v.size(); i++) {
                    contextQueue.enqueue((ContinuationContext) v.elementAt(i));
                }

            } catch (InterruptedException e) {
            }
        }
        return cnt;
    }

    /**
     * Returns the flag set by _exitNow.
     */
    public boolean _getExitStatus() {
        return m_exitNow;
    }

    public void _exitNow(boolean bExit) {
        m_exitNow = bExit;
    }

    public void _saveTransitState(DeliveryItem dItem) throws CollaborationGroupException {
        // Writes in-transit state at most once per flow and only when the manager is configured
        // for it.
        if (inTransitStateAlreadyPersisted == false && myManager.isConfiguredForPersistentInTransitState()) {
            // A chain member stores its state in the WIP queue of the chain's head collaboration.
            CollaborationManager headNode = (collaborationInChain) ? CollaborationGroup.getHeadOfChain(myManager.getName()) : myManager;
            // Save the transit state with the WIP queue of the head of the chain.
            myManager.updateInTransitWIPState(dItem, headNode.getWipQ());
            inTransitStateAlreadyPersisted = true;
        }
    }

    /****************************************************************************************************************** Sync Send methods
     ******************************************************************************************************************/

    protected final void send(String consumerName, BusObj payLoad, String flowType, ContinuationContext _currCC) throws CollaborationException {
        // Timeout 0 is passed when the caller gives none.
        send(consumerName, payLoad, flowType, _currCC, 0);

    }

    protected final void send(String consumerName, BusObj payLoad, String flowType, ContinuationContext _currCC, int nSyncTimeOutSecs)
            throws CollaborationException {
        // Routed through self like workOnEvent.
        self.$send(consumerName, payLoad, flowType, _currCC, nSyncTimeOutSecs);
    }

    // Sends a BO synchronously to a connector.
    public final void $send(String consumerName, BusObj payLoad, String flowType, ContinuationContext _currCC, int nSyncTimeOutSecs)
            throws CollaborationException {

        // check the threshold count for this event type
        FlowExecContext fec = CxContext.getFlowContext(Thread.currentThread());
        // A start-of-outbound-call monitor event is queued before the call; a queueing failure is
        // only logged and the send goes ahead.
        MonitorEvent startOutboundServiceCallEvent = FlowMonitorConstants.START_OUTBOUND_SERVICE_CALL;
        BusinessObject bo = payLoad._getContent();
        MinimalEventRecord minEventRecord = myManager.generateMonitorEvent(startOutboundServiceCallEvent, bo, fec);
        try {
            myManager.enqueueMonitorEvent(minEventRecord);
        } catch (FlowMonitorEnqueueException e) {
            CxExceptionObject eo = CxContext.msgs.generateMsg(4103, 7, e
                    .getMessage());
            CxContext.log.logMsg(eo);
        }

        // Create the send handler and dispatch the send operation.
        SyncServiceCallHandler handler = new SyncServiceCallHandler(this, this.event, m_llbp, transactionContext);
        // A new handler is built per call with this flow's event, LLBP mode and current
        // transaction context.
        BusObjConsumer dest = getConsumer(consumerName);
        handler.send(dest, payLoad, flowType, _currCC, nSyncTimeOutSecs);
    }

    protected final BusObj send(String destIFName, BusObj payLoad, String function, String txnDestIFName, BusObj txnPayLoad, String txnFunction,
            ContinuationContext _currCC) throws CollaborationException {
        // Two-way send with a timeout of 0 when none is given.
        return send(destIFName, payLoad, function, txnDestIFName, txnPayLoad, txnFunction, _currCC, 0);
    }

    protected final BusObj send(String destIFName, BusObj payLoad, String function, String txnDestIFName, BusObj txnPayLoad, String txnFunction,
            ContinuationContext cc, int nTimeOutSecs) throws CollaborationException {
        // Routed through self; the reply object comes back from the handler.
        return self.$send(destIFName, payLoad, function, txnDestIFName, txnPayLoad, txnFunction, cc, nTimeOutSecs);
    }

    // Sends a two-way BO synchronously to a connector.
    public final BusObj $send(String destIFName, BusObj payLoad, String function, String txnDestIFName, BusObj txnPayLoad, String txnFunction,
            ContinuationContext cc, int nTimeOutSecs) throws CollaborationException {

        // check the threshold count for this event type
        FlowExecContext fec = CxContext.getFlowContext(Thread.currentThread());
        // Same monitor step as the one-way send.
        MonitorEvent startOutboundServiceCallEvent = FlowMonitorConstants.START_OUTBOUND_SERVICE_CALL;
        BusinessObject bo = payLoad._getContent();
        MinimalEventRecord minEventRecord = myManager.generateMonitorEvent(startOutboundServiceCallEvent, bo, fec);
        try {
            myManager.enqueueMonitorEvent(minEventRecord);
        } catch (FlowMonitorEnqueueException e) {
            CxExceptionObject eo = CxContext.msgs.generateMsg(4103, 7, e
                    .getMessage());
            CxContext.log.logMsg(eo);
        }

        SyncServiceCallHandler handler = new SyncServiceCallHandler(this, this.event, m_llbp, transactionContext);
        // Only try to get the transaction consumer if transctions are on and we need it.
        BusObjConsumer txnConsumer = null;
        // The transaction consumer is only looked up when a transaction is active, so its name is
        // not resolved at all otherwise.
        if (transactionContext != null) {
            txnConsumer = getConsumer(txnDestIFName);
        }
        BusObjConsumer destIF = getConsumer(destIFName);
        // Returns the object the handler gets back from the destination.
        BusObj ret = handler.send(destIF, payLoad, function, txnConsumer, txnPayLoad, txnFunction, cc, nTimeOutSecs);
        return ret;
    }

    /**********************************************************************
     * Async send methods
     */

    protected final void asyncSend(String name, BusObj payload, String function, ContinuationContext cc) throws CollaborationException {
        // Routed through self.
        self.$asyncSend(name, payload, function, cc);
    }

    public final void $asyncSend(String name, BusObj payload, String function, ContinuationContext cc) throws CollaborationException {
        // Unlike the synchronous sends, the handler is created before the execute-async-call
        // monitor event is generated.
        OutboundServiceCallHandler handler = new OutboundServiceCallHandler(this, this.event, m_llbp, transactionContext);
        // check the threshold count for this event type
        FlowExecContext fec = CxContext.getFlowContext(Thread.currentThread());
        MonitorEvent executeAsyncServiceCallEvent = FlowMonitorConstants.EXECUTE_ASYNC_SERVICE_CALL;
        BusinessObject bo = payload._getContent();
        MinimalEventRecord minEventRecord = myManager.generateMonitorEvent(executeAsyncServiceCallEvent, bo, fec);
        try {
            myManager.enqueueMonitorEvent(minEventRecord);
        } catch (FlowMonitorEnqueueException e) {
            CxExceptionObject eo = CxContext.msgs.generateMsg(4103, 7, e
                    .getMessage());
            CxContext.log.logMsg(eo);
        }
        
        // The consumer is resolved through getConsumer, so inner collaborations use their ports.
        handler.send(getConsumer(name), payload, function, cc);

    }

    protected final void asyncSend(String name, BusObj payload, String function, String tName, BusObj tPayload, String tFunction, ContinuationContext cc)
            throws CollaborationException {
        // Variant that also names a transaction consumer, payload and function.
        self.$asyncSend(name, payload, function, tName, tPayload, tFunction, cc);
    }

    public final void $asyncSend(String name, BusObj payload, String function, String tName, BusObj tPayload, String tFunction, ContinuationContext cc)
            throws CollaborationException {
        // Same monitor handling as the one-way asynchronous send.
        OutboundServiceCallHandler handler = new OutboundServiceCallHandler(this, this.event, m_llbp, transactionContext);
        // check the threshold count for this event type
        FlowExecContext fec = CxContext.getFlowContext(Thread.currentThread());
        MonitorEvent executeAsyncServiceCallEvent = FlowMonitorConstants.EXECUTE_ASYNC_SERVICE_CALL;
        BusinessObject bo = payload._getContent();
        MinimalEventRecord minEventRecord = myManager.generateMonitorEvent(executeAsyncServiceCallEvent, bo, fec);
        try {
            myManager.enqueueMonitorEvent(minEventRecord);
        } catch (FlowMonitorEnqueueException e) {
            CxExceptionObject eo = CxContext.msgs.generateMsg(4103, 7, e
                    .getMessage());
            CxContext.log.logMsg(eo);
        }
        // Here the transaction consumer name is resolved whether or not a transaction is active.
        handler.send(getConsumer(name), payload, function, getConsumer(tName), tPayload, tFunction, cc);
    }

    /************************************************************************
     * Async Receive method
     */

    protected final BusObj asyncReceive(String consumerName, BusObj responsePayload, String optionsFunctionReceive, String keys[], int nTimeOutSecs,
            ContinuationContext cc) throws CollaborationException {
        // Routed through self.
        return self.$asyncReceive(consumerName, responsePayload, optionsFunctionReceive, keys, nTimeOutSecs, cc);
    }

    public final BusObj $asyncReceive(String consumerName, BusObj responsePayload, String optionsFunctionReceive, String keys[], int nTimeOutSecs,
            ContinuationContext cc) throws CollaborationException {
        // No monitor event is generated for a receive; the handler returns the received object.
        InboundServiceCallHandler handler = new InboundServiceCallHandler(this, this.event, m_llbp, transactionContext);
        BusObjConsumer dest = getConsumer(consumerName);
        return handler.receive(dest, responsePayload, optionsFunctionReceive, keys, nTimeOutSecs, cc);
    }

    public String getContextName() {
        // Example: scenario "Main" in collaboration "OrderSync" gives "Main.OrderSync".
        return this.runningScenario + "." + this.collaborationName;
    }

    public CollaborationContext _getCollaborationContext() throws InterchangeExceptions {

        // Captures subclass fields with their values plus the engine-side flow state into a
        // CollaborationContext.
        Map userData = new HashMap();
        try {
            // get all the variables
            Field[] fields = getClass().getDeclaredFields();
            // disable accessibility checks..
            Field.setAccessible(fields, true);
            // Only fields declared by the concrete subclass that are non-static, non-final and
            // non-transient are captured, and null values are left out of the map.
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                int mods = field.getModifiers();
                // only non-static, non-final, non-transient fields
                if (!Modifier.isStatic(mods)
                        && (!Modifier.isFinal(mods))
                        && (!Modifier.isTransient(mods))) {

                    // get the name of the field
                    String fieldName = field.getName();
                    // get the value of the field
                    Object fieldVal = field.get(this);
                    // We will store this so we can access it later
                    if (fieldVal != null) {
                        userData.put(fieldName, fieldVal);
                    }
                }
            }
        } catch (IllegalAccessException ie) {
            throw new InterchangeExceptions(ie.toString());
        }

        // The transaction counters are refreshed from the live context so the snapshot matches the
        // transaction's progress.
        if (transactionContext != null) {
            sequenceNumber = transactionContext.getSequenceNumber();
            inTranStep = transactionContext.getIntranStep();
            numOfGoodTranSteps = transactionContext.getCurrentNumOfGoodTranSteps();
        }

        // The queue, arrays and iterator maps are passed as they are held in this instance.
        return new CollaborationContext(collaborationName, runningScenario, startTime, contextQueue, _currCC, _bc, _bcNext, _exp, _expHdl, scenarioState,
                _executionPathCount, startEvent, lastObjectReceived, inTransitStateAlreadyPersisted, instanceId, scenarioInstanceName, transLevel,
                sequenceNumber, inTranStep, numOfGoodTranSteps, _currLoopIndex, innerPorts, m_attrIterators, m_childObjIterators, m_loopIterators,
                userData);
    }

    public void _setCollaborationContext(CollaborationContext context) throws InterchangeExceptions {
        // Restores a snapshot made by _getCollaborationContext into this instance.
        Map userData = context.getUserData();

        try {
            // get all the variables
            Field[] fields = getClass().getDeclaredFields();
            // disable accessibility checks.
            Field.setAccessible(fields, true);
            // Every eligible subclass field is set from the map; a field whose name is absent from
            // the map is set to null.
            for (int i = 0; i < fields.length; i++) {
                Field field = fields[i];
                int mods = field.getModifiers();
                // only non-static, non-final, non-transient fields
                if (!Modifier.isStatic(mods)
                        && (!Modifier.isFinal(mods))
                        && (!Modifier.isTransient(mods))) {

                    // get the name of the field
                    String fieldName = field.getName();
                    Object value = userData.get(fieldName);
                    field.set(this, value);
                }
            }
        } catch (IllegalAccessException ie) {
            throw new InterchangeExceptions(ie.toString());
        }

        // Only already registered business-object variables are refreshed, and only with BusObj
        // values.
        Enumeration e = userVariables.keys();
        while (e.hasMoreElements()) {
            String key = (String) e.nextElement();
            Object val = userData.get(key);
            if (val instanceof BusObj) {
                userVariables.put(key, val);
            }
        }

        // copy state values
        collaborationName = context.getCollaborationName();
        runningScenario = context.getRunningScenario();
        startTime = context.getStartTime();

        // The queue and current context are replaced only when the snapshot has them, so otherwise
        // the current ones stay.
        if (context.getContextQueue() != null) {
            contextQueue = context.getContextQueue();
        }

        if (context.getCurrCC() != null) {
            _currCC = context.getCurrCC();
        }

        // copy the saved branch and exception arrays into the local ones
        boolean[] bc = context.getBranchConditions();
        // Saved arrays are copied into the existing arrays, keeping their identity; the fixed
        // lengths limit how much can be copied.
        if (bc != null) {
            System.arraycopy(bc, 0, _bc, 0, bc.length);
        }

        int[] bcNext = context.getBranches();
        if (bcNext != null) {
            System.arraycopy(bcNext, 0, _bcNext, 0, bcNext.length);
        }

        String[] exp = context.getExceptions();
        if (exp != null) {
            System.arraycopy(exp, 0, _exp, 0, exp.length);
        }

        int[] expHdl = context.getExceptionHandlers();
        if (expHdl != null) {
            System.arraycopy(expHdl, 0, _expHdl, 0, expHdl.length);
        }
        scenarioState = context.getScenarioState();

        _executionPathCount = context.getExecutionPathCount();

        startEvent = context.getStartEvent();
        lastObjectReceived = context.getPrevEvent();
        inTransitStateAlreadyPersisted = context.getInTransitStateAlreadyPersisted();
        instanceId = context.getInstanceId();
        scenarioInstanceName = context.getScenarioInstanceName();
        transLevel = context.getTransLevel();
        sequenceNumber = context.getSequenceNumber();
        inTranStep = context.getInTranStep();
        numOfGoodTranSteps = context.getNumOfGoodTranSteps();
        _currLoopIndex = context.getCurrLoopIndex();

        // Saved maps are merged with putAll, so entries under other keys already present in this
        // instance stay.
        setContextMaps(innerPorts, context.getInnerPorts());
        setContextMaps(m_attrIterators, context.getAttrIterators());
        setContextMaps(m_childObjIterators, context.getChildObjIterators());
        setContextMaps(m_loopIterators, context.getLoopIterators());
    }

    private void setContextMaps(Map toMap, Map fromMap) {
        // A null map from the snapshot leaves the target unchanged.
        if (fromMap != null) {
            toMap.putAll(fromMap);
        }
    }

    /** set the async request mode */
    public void _setAsyncRequest() {
        // Marks both this flow and its start item; workOnEvent then skips the commit, so
        // startEvent must already be set.
        m_asyncRequest = true;
        startEvent.setAsyncRequest();
    }

    /** get the event UUID */
    public String _getEventUUID() {
        return m_eventUUID;
    }

    /**
     * Runs the given scenario directly, without implicit transactions.
     */
    public final BusObj executeMethod(String providerName, BusObj inObject) throws CollaborationException {
        // Runs a scenario inline without implicit transactions or database bracketing, optionally
        // sequenced through an instance queue.
        InstanceQueue iq = null;
        BusinessObject bo = inObject._getContent();

        if (myManager.isCollaborationSystemTraceEnabled(TRC_CONSUME_REPLY)) {
            myManager.printTrace("executeMethod, Item: " + bo.getName() + "." + providerName + ",DestinationName:" + this.getName());
        }
        if (myManager.isCollaborationSystemTraceEnabled(TRC_CONSUME_REPLY_DETAIL)) {
            myManager.printTrace("Detail for " + bo.getName() + "." + bo.getVerb() + ": " + bo.dump());
        }

        // A null or empty signature means no connector port needs sequencing, so the instance
        // queue is skipped.
        String iqName = makeIQSignature();
        SimpleSequencedElement myElement = null;

        if (iqName != null && iqName.length() > 0) {
            // The instance queue is set up by name on the manager, and this request is placed in
            // sequence before the scenario runs.
            iq = myManager.setupIQ(iqName);
            myElement = new SimpleSequencedElement(myManager, bo);
            myElement.setEventSequencingDestination(myManager);
            try {

                iq.sequenceRequest(myElement, true);

            } catch (EventSequencingException ese) {
                // A sequencing failure is reported as SystemException.
                throw new CollaborationException(SystemException, ese.getExceptionObject());
            }
        }

        BusObj outObject;
        try {
            // finishRequest in the finally block releases the sequencing slot even if the scenario
            // throws.
            outObject = executeScenario(providerName, inObject);
        } finally {
            if (myElement != null) {
                // The slot is freed whether or not executeScenario throws.
                iq.finishRequest(myElement);
            }
        }
        if (myManager.isCollaborationSystemTraceEnabled(TRC_CONSUME_REPLY)) {
            myManager.printTrace("executeMethod completed for event " + bo.getName() + "." + bo.getVerb() + " to " + this.getName());
        }

        return outObject;
    }

    /**
     * The IQ signature String is determined by the consumer connectors accessed in this collaboration object.
     * 
     * @return the iq signature string that represents what will be sequenced on.
     */
    public final String makeIQSignature() {
        // Builds a sequencing key from the inner ports whose consumer is a connector known to the
        // engine.
        Engine theEngine = EngineGlobals.getEngine();
        CxStringBuffer signature = null;
        // a sorted map keeps the signature parts in a stable order.
        TreeMap treeMap = new TreeMap();
        Object port = null;
        for (Enumeration e = innerPorts.elements(); e.hasMoreElements();) {
            port = e.nextElement();
            ConnectedPort connectedPort = (ConnectedPort) port;
            String connectorName = connectedPort.consumer.getName();
            // Ports whose consumer name is not a registered connector, such as a collaboration,
            // are skipped.
            try {
                Object o = theEngine.getConnector(connectorName);
            } catch (CxEngineObjectNotFound e1) {
                continue;
            }

            // The buffer is created on the first connector port and reused for each entry; a
            // single port "A" on connector "ConnX" yields "AConnX".
            if (signature == null) {
                signature = new CxStringBuffer();
            }
            signature.setLength(0);
            signature.append(connectedPort.name);
            signature.append(connectorName);
            String sig = signature.toString();
            treeMap.put(sig, sig);
        }
        // if no sequencing is needed return null.
        if (signature == null) {
            return null;
        }
        CxStringBuffer orderedSig = new CxStringBuffer();
        try {
            String sigString = null;
            for (Iterator iter = treeMap.values().iterator(); iter.hasNext();) {
                sigString = (String) iter.next();
                orderedSig.append(sigString);
                treeMap.remove(sigString);
            }
        } catch (ConcurrentModificationException cme) {
            // keep what has been collected so far
        }
        return orderedSig.toString();
    }

    public final void setPort(String portid, ConnectedPort port) throws CollaborationException {
        // Both the id and the port are required; an existing entry with the same id is replaced.
        if (portid == null) {
            throw new CollaborationException(OperationException, CxContext.msgs.generateMsg(11026, 6));
        }

        if (port == null) {
            throw new CollaborationException(OperationException, CxContext.msgs.generateMsg(11027, 6));
        }

        innerPorts.put(portid, port);
    }

    public final ConnectedPort getPort(String portid) throws CollaborationException {
        // A top-level collaboration builds a new ConnectedPort from the manager's consumer and
        // object name on each call; an inner one needs setPort to have been called for that id.
        if (portid == null) {
            throw new CollaborationException(OperationException, CxContext.msgs.generateMsg(11026, 6));
        }
        ConnectedPort cPort = null;
        if (outerCollaboration == null) {
            BusObjConsumer consumer = myManager.getConsumer(portid);
            String busObjName = myManager.getBusObjName(portid);
            cPort = new ConnectedPort(consumer, busObjName);
        } else {
            cPort = (ConnectedPort) innerPorts.get(portid);
            if (cPort == null) {
                throw new CollaborationException(OperationException, CxContext.msgs.generateMsg(11020, 6, portid));
            }
        }
        return cPort;
    }

    protected BusObjConsumer getConsumer(String portid) throws CollaborationException {
        // Same lookup rules as getPort, returning only the consumer; an unknown port in an inner
        // collaboration raises OperationException.
        BusObjConsumer consumer;
        if (outerCollaboration == null) {
            consumer = myManager.getConsumer(portid);
        } else {
            ConnectedPort cPort = (ConnectedPort) innerPorts.get(portid);
            if (cPort == null) {
                throw new CollaborationException(OperationException, (CxContext.msgs.generateMsg(11020, 6, portid)).getMsg());
            }
            consumer = cPort.consumer;
        }
        return consumer;
    }

    /**
     * Determine the completion code for a particular error return code. A connector reports particular errors as negative numbers.
     *
     * parm: returnCode Returned error code
     * return: String Generic completion code
     */
    public static String getErrorSubType(int returnCode) {
        String errorSubType;
        // Example: -2 gives AppTimeOut and -9 gives ServiceCallTransportException; 0, positive
        // codes and codes below -9 give AppUnknown.
        switch (returnCode) {

        case -9:
            errorSubType = ServiceCallTransportException;
            break;

        case -8:
            errorSubType = AppRequestNotYetSent;
            break;

        case -7:
            errorSubType = AppBusObjDoesNotExist;
            break;

        case -6:
            errorSubType = AppUnknown;
            break;

        case -5:
            errorSubType = AppMultipleHits;
            break;

        case -4:
            errorSubType = AppRetrieveByContentFailed;
            break;

        case -3:
            errorSubType = AppLogOnFailure;
            break;

        case -2:
            errorSubType = AppTimeOut;
            break;

        case -1:
            errorSubType = AppFailure;
            break;

        default:
            // The Connector has returned a status that is not known here.
            errorSubType = AppUnknown;

        }
        return errorSubType;
    }

    /**
     * Translate the delivery status value of an asynchronous delivery to a string for better visibility.
     */

    private final String getDeliveryStatus(DeliveryItem dlvItem) {
        String statusStr;
        // 0 and -5 read as SUCCEED, 4 as NONE, -1 to -4 and -7 as FAIL; anything else, such as -6
        // or -8, as UNKNOWN.
        switch (dlvItem.getStatus()) {

        case 0:
        case -5:
            statusStr = STATUS_SUCCEED;
            break;
        case 4:
            statusStr = STATUS_NONE;
            break;

        case -1: // fall thru intentional
        case -2:
        case -3:
        case -4:
        case -7:
            statusStr = STATUS_FAIL;
            break;

        default:
            statusStr = STATUS_UNKNOWN;
            break;
        }

        return statusStr;
    }

    /*****************************************************************************************************************
     * Custom APIs for the connectors
     *****************************************************************************************************************/

    public final String getConfigProperty(String configKey) {
        String val = "";
        // A missing property yields "" instead of an exception.
        try {
            if (outerCollaboration == null) {
                val = myManager.getProperty(configKey);
            } else {
                // An inner collaboration asks its outer one for a prefixed key, e.g. inner "Sub"
                // reading "Timeout" asks for "Sub.Timeout", recursively up to the manager.
                String subConfigKey = new StringBuffer().append(this.innerCollaborationName).append(".").append(configKey).toString();
                val = outerCollaboration.getConfigProperty(subConfigKey);
            }
        } catch (InterchangeExceptions e) {
            val = "";
        }

        return val;
    }

    /*****************************************************************************************************************
     * Return the engine level system property value, or "" if it is not set.
     */
    public final String getSystemProperty(String configKey) {
        // Resolved through the outer collaboration when there is one.
        return getSystemProperty(configKey, this.outerCollaboration);
    }

    private final String getSystemProperty(String configKey, BaseCollaboration outerCollab) {
        // Walks outward to the top-level collaboration, whose manager answers with "" as the
        // default.
        if (outerCollab == null) {
            return myManager.getSystemProperty(configKey, "");
        } else {
            return outerCollab.getSystemProperty(configKey);
        }
    }

    /**
     * Reads the manager's property directly, without the inner-name prefix used by
     * getConfigProperty.
     */
    protected final String[] getConfigPropertyList(String configKey) {
        String val = "";
        String[] list = null;
        try {

            // tokenize the key and return the list -
            val = myManager.getProperty(configKey);
            // Splits on ';' and trims each part; e.g. "a; b ;c" gives ["a","b","c"] and "a;;b"
            // gives ["a","b"] because empty tokens are skipped.
            StringTokenizer tokenizer = new StringTokenizer(val, ";");
            list = new String[tokenizer.countTokens()];
            int index = 0;
            while (tokenizer.hasMoreTokens()) {
                list[index] = tokenizer.nextToken().trim();
                index++;
            }

        } catch (InterchangeExceptions e) {
            // A missing property yields an empty array.
            list = new String[0];
        }

        return list;
    }

    protected final String[] getConfigPropertyArray(String configKey) {
        return getConfigPropertyList(configKey);
    }

    public final boolean existsConfigProperty(String configKey) {
        // True when the manager finds the key; inner collaborations check the prefixed key through
        // their outer one.
        boolean exists = true;
        try {
            if (outerCollaboration == null) {
                myManager.getProperty(configKey);
            } else {
                String subConfigKey = new StringBuffer().append(this.innerCollaborationName).append(".").append(configKey).toString();
                exists = outerCollaboration.existsConfigProperty(subConfigKey);
            }
        } catch (InterchangeExceptions e) {
            exists = false;
        }

        return exists;
    }

    public final boolean not(boolean flag) {
        return !flag;
    }

    // DB Connection and transaction

    /**
     * Retrieves a CwDBConnection to the given database
     *
     * @param dbName
     *            the name of the database configured in system properties
     * @return A CwDBConnection object to generic database environment
     */

    public final CwDBConnection getDBConnection(String dbName) throws CwDBConnectionException {
        // Uses the flow's ImplicitDBTransactionBracketing setting.
        return getDBConnection(dbName, implicitDBTransactionBracketing());

    }

    public final CwDBConnection getDBConnection(String dbName, boolean implicitTransactionBracketing) throws CwDBConnectionException {

        // The connection is tracked so workOnEvent can end its transaction and release it at the
        // end of the flow.
        CwDBConnection cwDBConnection = CwDBConnectionFactory.getInstance().getDBConnection(dbName, msgPrefix, implicitTransactionBracketing);
        // save the connection so that it can be closed accordingly
        addDBConnection(cwDBConnection);
        return cwDBConnection;
    }

    /**
     * The property ImplicitDBTransactionBracketing controls whether the framework should bracket each database call
     */

    public final boolean implicitDBTransactionBracketing() {
        // Refreshed from the system property at each workOnEvent call; false unless that call has
        // run.
        return m_implicitDBTransactionBracketing;
    }

    // cache the connection so that it will be closed at the end of a collaboration
    private final void addDBConnection(CwDBConnection cwDBConnection) {
        // The list is created on first use and set back to null after release.
        if (m_cwDBConnections == null) {
            m_cwDBConnections = new CxVector();
        }

        m_cwDBConnections.add(cwDBConnection);

    }

    // Commit or rollback all open connections, depending on the argument
    private final void implicitEndDBTransaction(boolean cqdChangesOK) throws CollaborationException {
        // Ends the database transactions opened during the flow, committing when cqdChangesOK is
        // true and rolling back otherwise.
        try {
            boolean endTransactionFailed = false;
            if (m_cwDBConnections != null) {
                // Iterates backward so removing an element by index does not skip the next one.
                for (int i = m_cwDBConnections.size() - 1; i >= 0; i--) {
                    CwDBConnection currentConnection = (CwDBConnection) m_cwDBConnections.get(i);
                    // the subcollaboration is in progress of a transaction,
                    // push the connection down to its parent
                    if (callingCollaboration == null) {
                        // A top-level collaboration ends each connection's transaction; a failure
                        // only sets the flag and the loop continues.
                        if (!currentConnection._endTransaction(cqdChangesOK)) {
                            endTransactionFailed = true;
                        }
                    } else {
                        // A chain member hands connections still in a transaction to its caller
                        // and drops them from its own list, so the release in workOnEvent's
                        // finally block does not touch them.
                        if (currentConnection.inTransaction()) {
                            callingCollaboration.addDBConnection(currentConnection);
                            m_cwDBConnections.remove(i);
                        }
                    }
                }
                // check for endTransactionFailed flag and log a message if a
                // failure has occurred
                if (endTransactionFailed) {
                    // One summary message is logged however many connections failed.
                    CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(37007, 4));
                }
            }
        } catch (CwDBTransactionException e) {
            // Transaction exceptions from the connections become TransactionException.
            throw new CollaborationException(TransactionException, e.getExceptionObject());
        }

    }

    // close all open connections
    private final void implicitReleaseDBConnections() {
        // Releases every tracked connection in reverse order of acquisition, then forgets the
        // list.
        if (m_cwDBConnections != null) {
            for (int i = m_cwDBConnections.size() - 1; i >= 0; i--) {
                CwDBConnection cwcon = (CwDBConnection) m_cwDBConnections.get(i);
                cwcon._release();
            }

            m_cwDBConnections.clear();
            m_cwDBConnections = null;
        }

    }

    public final void raiseException(String type, String msg) throws CollaborationException {
        // Throws a CollaborationException of the given type with plain message text.
        throw new CollaborationException(type, msg);
    }

    /**
     * Message texts come from this collaboration's own message file at severity 6.
     */
    public final void raiseException(String exceptionType, int msgNumber, Object objs[]) throws CollaborationException {
        CxExceptionObject msg;
        CxVector vec = new CxVector();
        for (int i = 0; i < objs.length; i++) {
            vec.addElement(objs[i]);
        }
        // With no arguments the message is generated without a parameter list.
        if (objs.length > 0) {
            msg = msgFormat.generateMsg(msgNumber, 6, vec);

        } else {
            msg = msgFormat.generateMsg(msgNumber, 6);
        }
        throw new CollaborationException(exceptionType, msg);
    }

    public final void raiseException(String exceptType, int msgNumber) throws CollaborationException {

        CxExceptionObject msg = msgFormat.generateMsg(msgNumber, 6);
        throw new CollaborationException(exceptType, msg);
    }

    public final void raiseException(String exceptType, int msgNumber, String arg0) throws CollaborationException {

        CxExceptionObject msg = msgFormat.generateMsg(msgNumber, 6, arg0);
        throw new CollaborationException(exceptType, msg);
    }

    public final void raiseException(String exceptType, int msgNumber, String arg0, String arg1) throws CollaborationException {

        CxExceptionObject msg = msgFormat.generateMsg(msgNumber, 6, arg0, arg1);
        throw new CollaborationException(exceptType, msg);
    }

    public final void raiseException(String exceptType, int msgNumber, String arg0, String arg1, String arg2) throws CollaborationException {

        CxExceptionObject msg = msgFormat.generateMsg(msgNumber, 6, arg0, arg1, arg2);
        throw new CollaborationException(exceptType, msg);
    }

    public final void raiseException(String exceptType, int msgNumber, String arg0, String arg1, String arg2, String arg3) throws CollaborationException {
        CxExceptionObject msg = msgFormat.generateMsg(msgNumber, 6, arg0, arg1, arg2, arg3);
        throw new CollaborationException(exceptType, msg);
    }

    /**
     * Five arguments are passed as a vector to the message format.
     */
    public final void raiseException(String exceptType, int msgNumber, String arg0, String arg1, String arg2, String arg3, String arg4)
            throws CollaborationException {
        CxVector vec = new CxVector(5);
        vec.addElement(arg0);
        vec.addElement(arg1);
        vec.addElement(arg2);
        vec.addElement(arg3);
        vec.addElement(arg4);
        CxExceptionObject msg = msgFormat.generateMsg(msgNumber, 6, vec);
        throw new CollaborationException(exceptType, msg);
    }

    public final void raiseException(CollaborationException exc) throws CollaborationException {
        // Rethrows the given exception unchanged.
        throw exc;
    }

    /**
     * Writes at level 1 when collaboration object tracing allows it.
     */
    protected final void trace(String msg) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(1)) {
            printCollaborationTrace(msg);
        }
    }

    protected final void trace(int level, String msg) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(level)) {
            printCollaborationTrace(msg);
        }
    }

    protected final void trace(int level, int msgNumber, Vector params) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(level)) {
            // Numbered trace messages are formatted from this collaboration's message file at
            // severity 1.
            printCollaborationTrace(msgFormat.generateMsg(msgNumber, 1, params).getMsg());
        }
    }

    protected final void trace(int level, int msgNumber, CxVector params) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(level)) {
            printCollaborationTrace(msgFormat.generateMsg(msgNumber, 1, params).getMsg());
        }
    }

    protected final void trace(int level, int msgNumber) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(level)) {
            // No parameters, so an empty vector is passed.
            trace(level, msgNumber, new CxVector());
        }
    }

    protected final void trace(int level, int msgNumber, String arg0) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(level)) {
            CxVector params = new CxVector(1);
            // The overloads with string arguments wrap them in a vector in argument order.
            params.addElement(arg0);
            trace(level, msgNumber, params);
        }
    }

    protected final void trace(int level, int msgNumber, String arg0, String arg1) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(level)) {
            CxVector params = new CxVector(2);
            params.addElement(arg0);
            params.addElement(arg1);
            trace(level, msgNumber, params);
        }
    }

    protected final void trace(int level, int msgNumber, String arg0, String arg1, String arg2) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(level)) {
            CxVector params = new CxVector(3);
            params.addElement(arg0);
            params.addElement(arg1);
            params.addElement(arg2);
            trace(level, msgNumber, params);
        }
    }

    protected final void trace(int level, int msgNumber, String arg0, String arg1, String arg2, String arg3) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(level)) {
            CxVector params = new CxVector(4);
            params.addElement(arg0);
            params.addElement(arg1);
            params.addElement(arg2);
            params.addElement(arg3);
            trace(level, msgNumber, params);
        }
    }

    protected final void trace(int level, int msgNumber, String arg0, String arg1, String arg2, String arg3, String arg4) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(level)) {
            CxVector params = new CxVector(5);
            params.addElement(arg0);
            params.addElement(arg1);
            params.addElement(arg2);
            params.addElement(arg3);
            params.addElement(arg4);
            trace(level, msgNumber, params);
        }
    }

    protected final void trace(int level, int msgNumber, Object params[]) {
        if ((null != traceObject) && isCollaborationObjectTraceEnabled(level)) {
            // Copies the array into a vector so it can go through the vector overload.
            int size = params.length;
            CxVector vParam = new CxVector(size);
            for (int i = 0; i < size; i++) {
                vParam.addElement(params[i]);
            }

            trace(level, msgNumber, vParam);
        }
    }

    /**
     * A missing or empty attachment list logs an error, but the mail is still sent.
     */
    public final void sendEmail(String recipient, String mailMsg, Vector attachments) {
        if (attachments == null || attachments.size() == 0) {
            logError(CxContext.msgs.generateMsg(78, 6).getMsg());
        }
        CxContext.log.sendEmailNotification(recipient, mailMsg, attachments);
    }

    public final void logError(String errorMsg) {
        // Errors use severity 6, warnings 4 and info 2 in the overloads below.
        logMessage(errorMsg, 6);
    }

    public final void logError(int msgNumber) {
        logMessage(msgNumber, 6);
    }

    public final void logError(int msgNumber, String arg0) {
        logMessage(msgNumber, 6, new Object[] { arg0 });
    }

    public final void logError(int msgNumber, String arg0, String arg1) {
        logMessage(msgNumber, 6, new Object[] { arg0, arg1 });
    }

    public final void logError(int msgNumber, String arg0, String arg1, String arg2) {
        logMessage(msgNumber, 6, new Object[] { arg0, arg1, arg2 });
    }

    public final void logError(int msgNumber, String arg0, String arg1, String arg2, String arg3) {
        logMessage(msgNumber, 6, new Object[] { arg0, arg1, arg2, arg3 });
    }

    public final void logError(int msgNumber, String arg0, String arg1, String arg2, String arg3, String arg4) {
        logMessage(msgNumber, 6, new Object[] { arg0, arg1, arg2, arg3, arg4 });
    }

    public final void logError(int msgNumber, Object params[]) {
        logMessage(msgNumber, 6, params);
    }

    public final void logWarning(String errorMsg) {
        logMessage(errorMsg, 4);
    }

    public final void logWarning(int msgNumber) {
        logMessage(msgNumber, 4);
    }

    public final void logWarning(int msgNumber, Object params[]) {
        logMessage(msgNumber, 4, params);
    }

    public final void logWarning(int msgNumber, String arg0) {
        logMessage(msgNumber, 4, new Object[] { arg0 });
    }

    public final void logWarning(int msgNumber, String arg0, String arg1) {
        logMessage(msgNumber, 4, new Object[] { arg0, arg1 });
    }

    public final void logWarning(int msgNumber, String arg0, String arg1, String arg2) {
        logMessage(msgNumber, 4, new Object[] { arg0, arg1, arg2 });
    }

    public final void logWarning(int msgNumber, String arg0, String arg1, String arg2, String arg3) {
        logMessage(msgNumber, 4, new Object[] { arg0, arg1, arg2, arg3 });
    }

    public final void logWarning(int msgNumber, String arg0, String arg1, String arg2, String arg3, String arg4) {
        logMessage(msgNumber, 4, new Object[] { arg0, arg1, arg2, arg3, arg4 });

    }

    public final void logInfo(String msg) {
        logMessage(msg, 2);

    }

    public final void logInfo(int msgNumber) {

        logMessage(msgNumber, 2);

    }

    public final void logInfo(int msgNumber, Object params[]) {
        logMessage(msgNumber, 2, params);

    }

    public final void logInfo(int msgNumber, String arg0) {

        logMessage(msgNumber, 2, new Object[] { arg0 });

    }

    public final void logInfo(int msgNumber, String arg0, String arg1) {
        logMessage(msgNumber, 2, new Object[] { arg0, arg1 });

    }

    public final void logInfo(int msgNumber, String arg0, String arg1, String arg2) {
        logMessage(msgNumber, 2, new Object[] { arg0, arg1, arg2 });

    }

    public final void logInfo(int msgNumber, String arg0, String arg1, String arg2, String arg3) {

        logMessage(msgNumber, 2, new Object[] { arg0, arg1, arg2, arg3 });

    }

    public final void logInfo(int msgNumber, String arg0, String arg1, String arg2, String arg3, String arg4) {
        logMessage(msgNumber, 2, new Object[] { arg0, arg1, arg2, arg3, arg4 });

    }

    protected final void logMessage(int msgNumber, int severity) {

        // An error (severity 6 or more) is also sent to the manager's message recipient when one
        // is configured.
        String recipient = null;
        // errors are also sent to the configured message recipient
        if (severity >= 6) {
            recipient = myManager.getMessageRecipient();
        }

        if (recipient == null) {
            // Without a recipient the message is logged with this flow's prefix only.
            CxContext.log.logMsg(1, msgPrefix, msgFormat.generateMsg(msgNumber, severity));
        } else {

            CxExceptionObject method = msgFormat.generateMsg(msgNumber, severity);
            CxContext.log.logMsg(1, msgPrefix, recipient, method);
        }

    }

    /**
     * Free-text variant; the text is formatted together with the current prefix.
     */
    protected final void logMessage(String msg, int severity) {

        String recipient = null;
        // errors are also sent to the configured message recipient
        if (severity >= 6) {
            recipient = myManager.getMessageRecipient();
        }

        if (recipient == null) {
            CxContext.log.logMsg(1, msgPrefix, msgFormat.generateMsg(msgPrefix, msg, severity));
        } else {
            CxContext.log.logMsg(1, msgPrefix, recipient, msgFormat.generateMsg(msgPrefix, msg, severity));
        }

    }

    protected final void logMessage(int msgNumber, int severity, Object params[]) {
        // Parameters are copied into a vector and the message is generated before the recipient
        // lookup.
        int size = params.length;
        CxVector vParam = new CxVector(size);
        for (int i = 0; i < size; i++) {
            vParam.addElement(params[i]);
        }
        CxExceptionObject method = msgFormat.generateMsg(msgNumber, severity, vParam);
        String recipient = null;
        // errors are also sent to the configured message recipient
        if (severity >= 6) {
            recipient = myManager.getMessageRecipient();
        }

        if (recipient == null) {
            CxContext.log.logMsg(1, msgPrefix, method);
        } else {

            CxContext.log.logMsg(1, msgPrefix, recipient, method);
        }

    }

    /************************************************************************
     * Child Object Iterator method
     */
    protected final void _subObjIteratorCreate(String subObjName, BusObj sourceObj, String childObjName) throws CollaborationException {
        // Stores an enumeration over the named children under subObjName, replacing any iterator
        // with the same name.
        Enumeration enumerator = sourceObj._subObjs(childObjName);
        m_childObjIterators.put(subObjName, enumerator);
    }

    protected final BusObj _subObjIteratorNext(String subObjName) throws CollaborationException {
        // Returns the next child, or null when exhausted; an unknown iterator name raises
        // ObjectException.
        Enumeration enumerator = (Enumeration) getIterator(m_childObjIterators, subObjName);
        if (enumerator.hasMoreElements()) {
            return (BusObj) enumerator.nextElement();
        }
        return null;
    }

    private final Object getIterator(Map iteratorMap, String iteratorName) throws CollaborationException {
        // Shared lookup for all three iterator maps; a missing entry is an ObjectException.
        Object iterator = iteratorMap.get(iteratorName);
        if (iterator == null)
            throw new CollaborationException(ObjectException, CxContext.msgs.generateMsg(11053, 6, iteratorName));
        return iterator;
    }

    /************************************************************************
     * Attribute Iterator method
     */
    protected final void _attrNameIteratorCreate(String name, BusObj busObj) throws CollaborationException {
        // Attribute name iterator, kept in its own map under the given name.
        Enumeration enumerator = busObj._attrNames();
        m_attrIterators.put(name, enumerator);
    }

    protected final String _attrNameIteratorNext(String iterName) throws CollaborationException {
        // Returns the next attribute name, or null at the end.
        Enumeration enumerator = (Enumeration) getIterator(m_attrIterators, iterName);
        if (enumerator.hasMoreElements()) {
            return (String) enumerator.nextElement();
        }
        return null;
    }

    /*****************************************************************************************************************
     * Enqueue the next step first
     * 
     * @param nextCCNode
     * @param _currCC
     */
    protected void _codeNext(int nextCCNode, ContinuationContext _currCC) {
        // The new context comes from the current node and keeps the current parent.
        ContinuationContext cc = new ContinuationContext(nextCCNode, _currCC.nextNode, _currCC.parentNode);
        _enqueueCC(cc);
    }

    /*****************************************************************************************************************
     * Evaluate the branch array and enqueue a ContinuationContext to the node associated with the branch condition that
     * evaluates to true
     * 
     * @param bc
     * @param nextNodes
     * @param _currCC
     * @throws CollaborationException
     */
    protected void _codeBranch(boolean[] bc, int[] nextNodes, int arraySize, ContinuationContext _currCC) throws CollaborationException {
        // see how many branch conditions are true?
        // exactly one must be true; none or more than one is an error

        int trueCount = 0;
        // Only the first arraySize flags are read; e.g. bc {false,true,false} with nextNodes
        // {7,9,11} queues node 9.
        int conditionMetIdx = 0;
        for (int i = 0; i < arraySize; i++) {
            if (bc[i]) {
                trueCount++;
                conditionMetIdx = i;
            }
        }
        // More than one true condition is an error carrying the current node number.
        if (trueCount > 1) {
            throw new CollaborationException(TransitionException, (CxContext.msgs.generateMsg(11200, 6, new StringBuffer().append("").append(
                    _currCC.nextNode).toString())));
        } else if (trueCount < 1) {
            // No true condition is also an error.
            throw new CollaborationException(TransitionException, (CxContext.msgs.generateMsg(11201, 6, new StringBuffer().append("").append(
                    _currCC.nextNode).toString())));
        }
        ContinuationContext cc = new ContinuationContext(nextNodes[conditionMetIdx], _currCC.nextNode, _currCC.parentNode);
        _enqueueCC(cc);
    }

    /*****************************************************************************************************************
     * Convert Split node to branch Get the branch array, next nodes build two arrays for _codeBranch and call it.
     * 
     * @param _currCC
     * @param nextNodes
     * @throws CollaborationException
     */

    protected void _codeSplit(ContinuationContext _currCC, int nextNode, BranchSubdiagram[] nextNodes) throws CollaborationException {
        // Only the first subdiagram is marked true, so the split continues with nextNodes[0]; e.g.
        // node ids {12, 15} queue node 12.
        int sz = nextNodes.length;
        boolean[] bc = new boolean[sz];
        int[] next = new int[sz];
        for (int i = 0; i < sz; i++) {
            bc[i] = (i == 0) ? true : false; // Only the first one is true and
                                                // the rest are false
            next[i] = nextNodes[i].getNodeId();

        }

        _codeBranch(bc, next, sz, _currCC);
    }

    /*****************************************************************************************************************
     * Fork step; only prints a trace line.
     * 
     * @param _currCC
     * @param parentNodeNumber
     * @param subDiagram
     * @throws CollaborationException
     */

    protected void _codeFork(ContinuationContext _currCC, int parentNodeNumber, BranchSubdiagram subDiagram) throws CollaborationException {
        // Only prints a line to standard output; nothing is queued.
        System.out.println(" **** _codeFork at node " + parentNodeNumber + " **** ");
    }

    /*****************************************************************************************************************
     * 
     * For the join just enqueue the _cc to the queue for processing later
     * 
     * @param _currCC
     * @return
     * @throws CollaborationException
     */

    protected int _codeJoin(ContinuationContext _currCC) throws CollaborationException {

        // The join re-queues the current context and reports 1 to the generated code.
        _enqueueCC(_currCC);
        return 1;
    }

    /*****************************************************************************************************************
     * 
     * If the request came back with an exception, rethrow the exception that was caught.
     * 
     * @param _currCC
     * @throws CollaborationException
     */
    protected void _codeReqDone(ContinuationContext _currCC) throws CollaborationException {
        // A returned request (internalState 1) with status 1 rethrows the stored exception; any
        // other context passes.
        if (_currCC.internalState == 1 && _currCC.requestStatus == 1) {
            throw _currCC.exceptionObject;
        }
    }

    /*****************************************************************************************************************
     * If the branch is ending then all child branches must return ContinuationContext for that branch node.
     * 
     */
    protected void _codeEndNested(ContinuationContext _currCC, int endNodeId, boolean bOK) {
        // Reports the end of a nested branch to its parent node with internalState 2, coming from
        // the current node and with endNodeId as the new parent.
        ContinuationContext oldCC = new ContinuationContext(_currCC.parentNode, _currCC.nextNode, endNodeId);

        oldCC.internalState = 2;

        if (bOK) {
            // Status 0 means the branch succeeded; otherwise it carries a ConsumerException naming
            // the from and parent nodes.
            oldCC.requestStatus = 0;
        } else {
            oldCC.requestStatus = 1;
            oldCC.exceptionType = ConsumerException;
            if (null == oldCC.exceptionObject) {
                Object from = new Integer(_currCC.nextNode);
                Object thru = new Integer(_currCC.parentNode);
                oldCC.exceptionObject = new CollaborationException(ConsumerException, CxContext.msgs.generateMsg(11158, 6, from.toString(),
                        thru.toString()));
            }
        }

        _enqueueCC(oldCC);

    }

    /*****************************************************************************************************************
     * Passes an exception to a matching handler of the step. If there is none, all pending requests of the parent are killed and the exception is
     * returned to the parent; without a parent it is thrown to executeScenario.
     * 
     * @param excep
     * @param exStrings
     * @param exBranches
     * @param count
     * @param _currCC
     * @param defaultParent
     * @throws CollaborationException
     */

    protected void _codeException(Exception excep, String[] exStrings, int[] exBranches, int count, ContinuationContext _currCC, int defaultParent)
            throws CollaborationException {

        CollaborationException ce = null;
        // A non-collaboration exception becomes a JavaException whose sub-type is the Java class
        // name.
        if (excep instanceof CollaborationException) {
            ce = (CollaborationException) excep;
        } else {
            String type = excep.getClass().getName();
            CxExceptionObject objMsg;
            String javaMsg = CxLogging.getExceptionString(excep);
            if (javaMsg == null) {
                javaMsg = "";
            }
            objMsg = CxContext.msgs.generateMsg(11070, 6, javaMsg);
            ce = new CollaborationException(JavaException, type, objMsg);
        }

        /* Enhance the exception Message to include both node and Collaboration details */
        String sCEMsg = ce.getMessage();
        String sDetail;
        if (null == sCEMsg) {
            sDetail = "";
        } else {
            sDetail = ", " + sCEMsg;
        }

        // The message is rebuilt to name the node and this flow's prefix, keeping the original
        // text after a comma.
        String sMsg = CxContext.msgs.generateMsg(11085, 6, Integer.toString(_currCC.nextNode), msgPrefix, sDetail).getMsg();

        ce = new CollaborationException(ce.getType(), ce.getSubType(), new CxExceptionObject(ce.getExceptionObject().getMsgTag(), ce.getMsgNumber(),
                6, sMsg));

        String excepTypetoMatch = ce.getType();
        // Handlers are scanned in order; the first exact type match wins and returns immediately.
        int cnt = count; // number of handlers passed by the generated code
        int otherNode = -1;
        for (int inc = 0; inc < cnt; inc++) {
            // hand the exception to a matching handler
            if (excepTypetoMatch.equals(exStrings[inc])) {
                ContinuationContext newcc = new ContinuationContext(exBranches[inc], _currCC.nextNode, _currCC.parentNode);
                newcc.exceptionType = excepTypetoMatch;
                newcc.exceptionMsg = ce.getMessage();
                newcc.exceptionObject = ce;
                _enqueueCC(newcc);

                return;
            }

            // An AnyException handler is remembered while scanning and used only if no exact match
            // is found.
            if (exStrings[inc].equals(AnyException)) {
                otherNode = exBranches[inc];
            }
        }

        // fall back to an AnyException handler

        if (otherNode != -1) {
            // Example: type ConsumerException with handlers {AnyException→20,
            // ConsumerException→30} goes to 30; with only {AnyException→20} it goes to 20.
            ContinuationContext newcc = new ContinuationContext(otherNode, _currCC.nextNode, _currCC.parentNode);
            newcc.exceptionType = excepTypetoMatch;
            newcc.exceptionMsg = ce.getMessage();
            newcc.exceptionObject = ce;
            _enqueueCC(newcc);

            return;

        }

        /*****************************************************************************************************************
         * Exception was not handled.
         ****************************************************************************************************************/
        // Notify debugger framework
        if (null != myManager) {
            // Unhandled exceptions are reported to an attached debugger first.
            myManager.dbgReachException(instanceId, runningScenario, _currCC, ce);
        }
        // Pending sibling steps of the same parent are dropped and the path count lowered by how
        // many were removed.
        int cb = _killAllCCOfSameParent(_currCC.parentNode);
        _executionPathCount -= cb;

        // no parent: let executeScenario handle the exception
        if (_currCC.parentNode == -1) {
            // At the top level (parent -1) the exception leaves the step loop and reaches
            // executeScenario's caller.
            throw ce;
        }

        // report the exception to the parent step
        ContinuationContext exitCC = new ContinuationContext(_currCC.parentNode, this._currCC.nextNode, defaultParent);

        // The parent receives a returned context with status 1, so its own step handles the
        // failure, using defaultParent as the next parent.
        exitCC.internalState = 2;
        exitCC.requestStatus = 1;
        exitCC.exceptionType = excepTypetoMatch;
        exitCC.exceptionMsg = ce.getMessage();
        exitCC.exceptionObject = ce;
        _enqueueCC(exitCC);

    }

    /******************************************************************************
     * BEGIN methods to support activity steps
     *****************************************************************************/

    protected void _codeActivity(ContinuationContext _currCC, int beginCCNode, int endCCNode, int parentCCNode, String cArray[], int bArray[], int size)
            throws CollaborationException {
        // Variant without an activity object.
        _codeActivity(null, _currCC, beginCCNode, endCCNode, parentCCNode, cArray, bArray, size);
    }

    protected void _codeActivity(AbstractActivity activity, ContinuationContext _currCC, int beginCCNode, int endCCNode, int parentCCNode, String cArray[],
            int bArray[], int size) throws CollaborationException {
        // A begin node of -1 queues the end node and returns.
        if (beginCCNode == -1) {
            // A begin node of -1 means the activity has no body.
            _enqueueCC(new ContinuationContext(endCCNode, _currCC.nextNode, _currCC.parentNode));
            return;
        }
        // are we processing the body or have we completed the body?
        if (_currCC.internalState != 0) {
            // Completed body. Did it pass?
            if (_currCC.requestStatus != 1) {
                // yes - Jump to next ctx node
                _enqueueCC(new ContinuationContext(endCCNode, _currCC.nextNode, _currCC.parentNode));
            } else {
                // No - Exception. Let's handle exception divertion
                _codeException(_currCC.exceptionObject, cArray, bArray, size, _currCC, parentCCNode);
            }
        } else {
            // No. We have not performed the body yet. Do it!
            _enqueueCC(new ContinuationContext(beginCCNode, _currCC.nextNode, _currCC.nextNode));
            // The body's first step is queued with the current node as parent, so the body's end
            // comes back here with internalState set; activity.run is called after queuing.
            if (activity != null) {
                activity.run();
            }
        }
    }

    /******************************************************************************
     * END methods to support activity steps
     ******************************************************************************/

    /******************************************************************************
     * BEGIN methods to support child object iterators
     *****************************************************************************/

    protected BusObj _codeChildObjIterator(ContinuationContext _currCC, int beginCCNode, int endCCNode, int parentCCNode, String cArray[], int bArray[],
            int size, String ccName, BusObj sourceObj, String childObjName) throws CollaborationException {
        // Variant without an activity object.
        return _codeChildObjIterator(null, _currCC, beginCCNode, endCCNode, parentCCNode, cArray, bArray, size, ccName, sourceObj, childObjName);

    }

    protected BusObj _codeChildObjIterator(AbstractActivity activity, ContinuationContext _currCC, int beginCCNode, int endCCNode, int parentCCNode,
            String cArray[], int bArray[], int size, String ccName, BusObj sourceObj, String childObjName) throws CollaborationException {
        // No body: go straight to the end node.
        if (beginCCNode == -1) {
            // Setup my repetitive step and then keep jumping
            // No need to set the current step to no-operation step
            _enqueueCC(new ContinuationContext(endCCNode, _currCC.nextNode, _currCC.parentNode));
            return null;

        }

        // Start Processing
        if (_currCC.internalState == 0) {
            // first instance processing

            _subObjIteratorCreate(ccName, sourceObj, childObjName); // set
                                // the
                                // iterator
        } else {
            // Did the body complete ok or have exception?
            if (_currCC.requestStatus == 1) {
                // the body failed; handle the exception

                _codeException(_currCC.exceptionObject, cArray, bArray, size, _currCC, parentCCNode);
                // A failed body routes its exception through _codeException with parentCCNode as
                // the default parent.
                return null;
            }
            // the body passed, move onto next object
        }
        // Is there anything to process.
        BusObj retVal = _subObjIteratorNext(ccName);
        if (retVal != null) {
            // yes - Process it.
            _enqueueCC(new ContinuationContext(beginCCNode, _currCC.nextNode, _currCC.nextNode));
            if (activity != null) {
                activity.run();
            }
        } else {
            // No - remove iter and Jump to next ctx node
            m_childObjIterators.remove(ccName);
            _enqueueCC(new ContinuationContext(endCCNode, _currCC.nextNode, _currCC.parentNode));
        }
        // Returns the child being processed, or null when the loop ended or the body failed.
        return retVal;
    }

    /******************************************************************************
     * END methods to support child object iterators
     ******************************************************************************/

    // BEGIN NO OP

    protected boolean _codeNextStep(ContinuationContext _currCC, int noopNode, int nextStep) {
        // A no-op node of -1 means this step is skipped and the next step is queued; false tells
        // the caller to run the step itself.
        if (noopNode == -1) {
            _enqueueCC(new ContinuationContext(nextStep, _currCC.nextNode, _currCC.parentNode));
            return true;
        }
        return false;
    }

    // END NO OP

    /******************************************************************************
     * BEGIN methods to support attribute name iterators
     *****************************************************************************/

    protected Object _codeAttrIterator(ContinuationContext _currCC, int beginCCNode, int endCCNode, int parentCCNode, String cArray[], int bArray[],
            int size, String ccName, BusObj sourceObj) throws CollaborationException {
        // Variant without an activity object.
        return _codeAttrIterator(null, _currCC, beginCCNode, endCCNode, parentCCNode, cArray, bArray, size, ccName, sourceObj);
    }

    protected Object _codeAttrIterator(AbstractActivity activity, ContinuationContext _currCC, int beginCCNode, int endCCNode, int parentCCNode,
            String cArray[], int bArray[], int size, String ccName, BusObj sourceObj) throws CollaborationException {
        // Same pattern as the child object iterator, iterating attribute names instead.
        if (beginCCNode == -1) {
            // Setup my repetitive step and then keep jumping
            // No need to set the current step to no-operation step
            _enqueueCC(new ContinuationContext(endCCNode, _currCC.nextNode, _currCC.parentNode));
            return null;

        }

        // Start Processing
        if (_currCC.internalState == 0) {
            // first instance processing

            _attrNameIteratorCreate(ccName, sourceObj);// set the iterator
        } else {
            // Did the body complete ok or have exception?
            if (_currCC.requestStatus == 1) {
                // the body failed; handle the exception

                _codeException(_currCC.exceptionObject, cArray, bArray, size, _currCC, parentCCNode);
                return null;
            }
            // the body passed, move onto next attribute
        }
        // Is there anything to process.
        String retVal = _attrNameIteratorNext(ccName);
        // Each attribute name runs the body once; after the last one the iterator is removed and
        // the end node queued.
        if (retVal != null) {
            // yes - Process it.
            _enqueueCC(new ContinuationContext(beginCCNode, _currCC.nextNode, _currCC.nextNode));
            if (activity != null) {
                activity.run();
            }
        } else {
            // No - remove iter and Jump to next ctx node
            m_attrIterators.remove(ccName);
            _enqueueCC(new ContinuationContext(endCCNode, _currCC.nextNode, _currCC.parentNode));
        }
        return retVal;
    }

    /******************************************************************************
     * END methods to support attribute name iterators
     ******************************************************************************/

    /**
     * Code a break step to break out of the specified loop iterator
     */
    protected void _codeBreak(ContinuationContext _currCC, int nextNode, String ccName, int parentCCNode) throws CollaborationException {
        // The name is removed from all three iterator maps, so a later entry to the loop starts a
        // new iterator.
        m_attrIterators.remove(ccName);
        m_childObjIterators.remove(ccName);
        m_loopIterators.remove(ccName);
        _enqueueCC(new ContinuationContext(nextNode, _currCC.nextNode, parentCCNode));
    }

    /*
     * Accesses a dlm object by name
     */
    public BaseDLM _getDLM(String sName) throws CollaborationException{
        // The manager hands out the named DLM; any failure becomes a CollaborationException with a
        // fixed message.
        BaseDLM dlm = null;
        try {
            dlm = myManager._getDLM(sName);
        } catch (CollaborationException ce) {
            throw new CollaborationException("Bummer", "Failed to retrieve the DLM Object!");
        }

        return dlm;
    }

    public void _releaseDLM(BaseDLM dlm) throws CollaborationException {
        // Returns the DLM to the manager; a missing object becomes a CollaborationException.
        try {
            myManager._releaseDLM(dlm);
        } catch (CxEngineObjectNotFound ce) {
            throw new CollaborationException("Bummer", "Failed to release the DLM Object!");
        }

    }

    // Gives access to query results; collaborations that return results
    // override this method.
    public Vector getResults() throws CollaborationException {
        // The base version has no results and always throws.
        throw new CollaborationException("Results", "Results not available here");
    }

    /**
     * Get the effective locale for the currently executing flow.
     */

    public final Locale getLocale() {
        return locale;
    }

    /**
     * Convenience method to provide the ability to access the current collaboration messages directly from within the collaboration
     * 
     * parm: messageNumber Number of the message. return: The text of the message.
     */
    public final String getMessage(int messageNumber) throws CollaborationException {
        // Looks up a message from this collaboration's message file with no parameters.
        return getMessage(messageNumber, new Object[0]);
    }

    /**
     * Convenience method to provide the ability to access the current collaboration messages directly from within the collaboration
     * 
     * parm: messageNumber Number of the message. parm: objs The substitution parameters to include in the message. return: The text of the message.
     */
    public final String getMessage(int messageNumber, Object[] objs) throws CollaborationException {
        // Parameters are copied into a vector for the message format.
        CxVector vec = new CxVector();
        for (int i = 0; i < objs.length; i++) {
            vec.addElement(objs[i]);
        }
        return msgFormat.getMsg(messageNumber, vec);
    }

    // Loop Iterator methods

    /**
     * Return the integer value of the current loop iterator.
     */

    protected int getCurrentLoopIndex() throws CollaborationException {
        // Returns the index of the loop currently running, or the last one restored by the end of
        // a loop.
        return _currLoopIndex;
    }

    /**
     * Code Logic to create a loop iterator with the specified name with an initial value
     */
    protected void _codeLoopIteratorCreate(String loopIteratorName, int initial) throws CollaborationException {
        // The outer loop's current index is saved as the parent index so _codeEndLoopIteratorStep
        // can restore it for nested loops.
        CollaborationLoopContext loopContext = new CollaborationLoopContext(initial, _currLoopIndex);
        m_loopIterators.put(loopIteratorName, loopContext);
    }

    /**
     * Return the current value of the specified loop context name.
     */
    protected int _codeLoopIteratorValue(String loopIteratorName) throws CollaborationException {
        // Returns the stored next value of the named loop; an unknown name raises ObjectException.
        CollaborationLoopContext loopContext = (CollaborationLoopContext) getIterator(m_loopIterators, loopIteratorName);
        return loopContext.getLoopIndex();
    }

    /**
     * Code Logic to increment the specified loop iterator and enqueue a step to calculate the next loop iterator value.
     * 
     * loopName = name of the loop iterator name toLoopIdx = the loop index to jump to if the next step needs to be enqueued. fromLoopIdx = the current loop
     * index for this iteration of the loop body step = the amount to increment the current loop iterator
     */
    protected int _codeNextLoopIteratorStep(String loopName, ContinuationContext _currCC, int toLoopIdx, int fromLoopIdx, int step)
            throws CollaborationException {
        int nextLoopValue;
        CollaborationLoopContext loopContext = (CollaborationLoopContext) getIterator(m_loopIterators, loopName);

        // Example: fromLoopIdx 2 with step 1 sets the current index to 2, stores 3 as the loop
        // value, queues toLoopIdx with the current node as parent, and returns 3.
        _currLoopIndex = fromLoopIdx; // update the current index before jumping.

        nextLoopValue = fromLoopIdx + step;
        loopContext.setLoopIndex(nextLoopValue);

        // enqueue the next step to calculate the current iterator value
        _enqueueCC(new ContinuationContext(toLoopIdx, _currCC.nextNode, _currCC.nextNode));
        return nextLoopValue;
    }

    /**
     * End the current loop iterator step. Clear the loop iterator and enqueue the next CC step in the flow.
     */
    protected void _codeEndLoopIteratorStep(String loopName, ContinuationContext _currCC, int nextNode) throws CollaborationException {
        // Restores the enclosing loop's index, removes this loop's context and continues at
        // nextNode under the current parent.
        CollaborationLoopContext loopContext = (CollaborationLoopContext) getIterator(m_loopIterators, loopName);
        _currLoopIndex = loopContext.getParentIndex();
        m_loopIterators.remove(loopName);
        _enqueueCC(new ContinuationContext(nextNode, _currCC.nextNode, _currCC.parentNode));
    }

    // Obtains the local or remote implementation of this object through
    // TETrace.home; calls such as self.$workOnEvent() are routed through it.
    private void setSelf() {
        // Called from the constructor; self is the target of every $-prefixed call routed by the
        // public wrappers.
        self = TETrace.home.getReference(this);
    }

    public final boolean IsCallerInRole(String roleName) {
        System.out.println("MK: In IsCallerInRole ");
        // Roles are checked against the session of the start item; without a session the answer is
        // false.
        CwSessionContext cwSessionContext = startEvent.getFlowExecContext().getSessionContext();
        if (cwSessionContext != null) {
            return cwSessionContext.IsCallerInRole(roleName);
        } else {
            return false;
        }
    }

    public final String getCallerName() {
        String callerName = null;
        System.out.println("MK:: In getCallerName");
        try {
            // Any failure reading the session, including a missing one, is logged and null is
            // returned.
            callerName = startEvent.getFlowExecContext().getSessionContext().getUserName();
        } catch (Exception e) {
            CxContext.log.logMsg(e);
        }

        return callerName;
    }

    /*****************************************************************************************************************
     * Dynamic Connector API
     * 
     * @param consumerType
     *            "Collaboration" (any case) for a collaboration; anything else is treated as a connector.
     * @param destinationIF
     *            Name of the InterChange Server object (not the object type). A collaboration must be active.
     * @param connectorCode
     *            Port used when calling a collaboration; must not be empty in that case.
     * @param busObj
     *            Business Object to be sent
     * @param cookie
     *            the function passed to the service call
     */

    protected void dynamicSend(String consumerType, String destinationIF, String connectorCode, BusObj busObj, String cookie)
            throws CollaborationException {
        // Sends a business object to a consumer chosen at run time by name and type,
        // synchronously.
        try {
            /*
             * invoke the consumer and pass the buck to it implementation
             */

            if (_currCC.internalState == 0) {
                // internalState is set to 1 before sending, so when this step runs again with the
                // reply nothing is sent again.
                _currCC.internalState = 1;

                BusObjConsumer consumer = null;
                try {
                    // Any lookup failure becomes a ConsumerException naming the destination and
                    // type.
                    consumer = (BusObjConsumer) EngineGlobals.getEngine().getInterchangeObject(destinationIF, consumerType);
                } catch (Exception e) {
                    trace(1, e.getMessage());
                    CxExceptionObject msg = CxContext.msgs.generateMsg(74, 6, destinationIF, consumerType);
                    throw new CollaborationException(ConsumerException, msg);
                }

                // Collaboration targets are refused when either side runs in LLBP mode, when the
                // target is not active, or when no port code is given.
                if (consumerType.equalsIgnoreCase(CONSUMER_COLLABORATION)) {
                    CollaborationManager destinationCm = (CollaborationManager) consumer;
                    // bypassing connector as we are dealing with only collaborations

                    if (myManager.isLLBP()) {
                        trace(1, 12105, myManager.getName());
                        CxExceptionObject msg = CxContext.msgs.generateMsg(12105, 6,
                                myManager.getName());
                        throw new CollaborationException(ConsumerException, msg);
                    }
                    if (destinationCm.isLLBP()) {
                        trace(1, 12106, myManager.getName(), destinationIF);
                        CxExceptionObject msg = CxContext.msgs.generateMsg(12106, 6, myManager
                                .getName(), destinationIF);
                        throw new CollaborationException(ConsumerException, msg);
                    }
                    if (!destinationCm.isActive()) { // error if the called collaboration is not active
                        trace(1, 12107, myManager.getName(), destinationIF);
                        CxExceptionObject msg = CxContext.msgs.generateMsg(12107, 6, myManager
                                .getName(), destinationIF);
                        throw new CollaborationException(ConsumerException, msg);
                    }
                    if (connectorCode == null || connectorCode.length() == 0) {
                        // object exception if invalid connectorcode is specified
                        trace(1, 12108, myManager.getName(), destinationIF, connectorCode);
                        CxExceptionObject msg = CxContext.msgs.generateMsg(12108, 6,
                                myManager.getName(), destinationIF, connectorCode);
                        throw new CollaborationException(ObjectException, msg);
                    }

                    /* run the call as an access flow */
                    String origFlowType = busObj.getContent().getFlowContext().getFlowType();
                    // The call runs as an "Access" flow, and the original flow type is put back
                    // after the send returns.
                    busObj.getContent().getFlowContext().setFlowType("Access");

                    SyncServiceCallHandler handler = new SyncServiceCallHandler(this, busObj.getContent(), false, null);
                    // Calls the collaboration directly through the given port code, with no
                    // transaction context.
                    handler.send(destinationCm, busObj, cookie, _currCC, 0, true, connectorCode);

                    /* resetting the old flow type */
                    busObj.getContent().getFlowContext().setFlowType(origFlowType);

                } else {
                    // in LLBP mode the destination connector must use the JMS transport

                    if (myManager.isLLBP()) {
                        // In LLBP mode a connector target must use the JMS delivery transport; any
                        // other value, or a missing transport property, is an error.
                        BusObjManager destinationManager = (BusObjManager) consumer;
                        try {
                            /* if the delivery transport of the connector is not JMS */
                            String transport = destinationManager.getDeliveryTransportString();
                            if (!"JMS".equalsIgnoreCase(transport)) {
                                trace(1, 12110, myManager.getName(), destinationManager.getName());
                                CxExceptionObject msg = CxContext.msgs.generateMsg(12110, 6,
                                        myManager.getName(), destinationManager.getName());
                                throw new CollaborationException(ConsumerException, msg);
                            }

                        } catch (ConnectorPropertyNotFound e) {
                            CxExceptionObject msg = CxContext.msgs.generateMsg(e.getMessage(), 6);
                            throw new CollaborationException(ConsumerException, msg);
                        }
                    }

                    SyncServiceCallHandler handler = new SyncServiceCallHandler(this, busObj.getContent(), false, null);
                    // Connector targets are called synchronously with no timeout and no
                    // transaction context.
                    handler.send(consumer, busObj, cookie, _currCC, 0);
                }
            }
            // Set after a successful send, or on a revisit when nothing had to be sent; any
            // failure sets it false and rethrows.
            hasDynamicSend = true;
        } catch (CollaborationException ce) {
            hasDynamicSend = false;
            throw ce;
        } catch (Exception e) {
            hasDynamicSend = false;
            // Unexpected exceptions are wrapped as ConsumerException with their message.
            throw new CollaborationException(ConsumerException, e.getMessage());
        }
    }

    public void saveFailedEvent(BusObj busObj) throws CollaborationException {
        /* Get collaboration name and connector name and event */
        String collabName = getName();
        // Stores the current event as a failed event for this collaboration and its originating
        // connector.
        String connName = CxContext.getFlowContext().getOriginatorConnector();
        String conType = CxContext.getFlowContext().getFlowType();

        /* Trace for saveFailedEvent() API call */
        if (myManager.isCollaborationSystemTraceEnabled(TRC_EVENT_OPS)) {
            myManager.printTrace("Start saving event " + busObj.getName() + "." + busObj.getVerb() + " in collaboration " + collabName + ". Key(s): "
                    + busObj.getKeys());
        }
        // Trace level 3 or higher also dumps the object.
        int flowLogLevel = event.getFlowContext().getTraceLevel();
        if (flowLogLevel >= 3) {
            myManager.printTrace("Business Object Dump " + busObj._getContent().dump());
        }

        /* Check to make sure that this is a connector flow */
        if (!conType.equals("Connector")) {
            // Only connector-originated flows may save failed events.
            CxExceptionObject eo = CxContext.msgs.generateMsg(47002, 6);
            CxContext.log.logMsg(eo);
            throw new CollaborationException(EventManagementException, eo);
        }

        /* Check to ensure that the collaboraiton is not in a call chain */
        if (this.collaborationInChain) {
            // Chain members may not save failed events.
            CxExceptionObject eo = CxContext.msgs.generateMsg(47003, 6);
            CxContext.log.logMsg(eo);
            throw new CollaborationException(EventManagementException, eo);
        }

        /* Check to ensure that the connector is subscribed to this object */
        if (!myManager.isSubscribed(connName, busObj.getContent())) {
            // The originating connector must be subscribed to this object.
            CxExceptionObject eo = CxContext.msgs.generateMsg(47004, 6);
            CxContext.log.logMsg(eo);
            throw new CollaborationException(EventManagementException, eo);
        }

        // The error text comes from the current step's exception; if it is blank or an ignore
        // value a generated message naming the node, collaboration and object is used.
        String errorMsg = _currCC.exceptionMsg;
        if (BusinessObject.isIgnoreValue(errorMsg) || BusinessObject.isBlankValue(errorMsg)) {
            // display an error message
            CxExceptionObject eo = CxContext.msgs.generateMsg(47008, 2, new Integer(_currCC.nextNode)
                    .toString(), collabName, busObj.getName() + "." + busObj.getVerb());
            CxContext.log.logMsg(eo);
            errorMsg = eo.getMsg();
        }

        /* Call EventManager to do the work */
        try {
            // The engine's event manager performs the save; lookup and save failures both become
            // EventManagementException.
            FailedEventManager eventManager = (FailedEventManager) EngineGlobals.getEngine().getEventManager();
            eventManager.saveFailedEvent(collabName, connName, busObj, errorMsg);
        } catch (CxEngineObjectNotFound e) {
            throw new CollaborationException(EventManagementException, CxContext.msgs.generateMsg(47001, 6, e
                    .getMessage()));
        } catch (EventManagementException e) {
            throw new CollaborationException(EventManagementException, CxContext.msgs.generateMsg(47001, 6, e
                    .getMessage()));
        }
    }

    /**
     * Query failed events without a row limit.
     */
    public FailedEventInfo[] queryFailedEvents(EventQueryDef[] queryDef, String dateTimeFrom, String dateTimeTo, int options) throws CollaborationException {
        /* Trace for queryFailedEvents() API call */
        if (myManager.isCollaborationSystemTraceEnabled(TRC_EVENT_OPS)) {
            myManager.printTrace("Start querying event with query options. startDateTime=" + dateTimeFrom + ", endDateTime=" + dateTimeTo
                    + ", eventStatus=" + options);
        }

        // A maximum of 0 is passed when no row limit is given.
        return queryFailedEvents(queryDef, dateTimeFrom, dateTimeTo, options, 0/* maxCount */);
    }

    /**
     * Query failed events through the engine's failed event manager.
     */
    public FailedEventInfo[] queryFailedEvents(EventQueryDef[] queryDef, String dateTimeFrom, String dateTimeTo, int options, int maxCount)
            throws CollaborationException {
        /* Trace for queryFailedEvents() API call */
        if (myManager.isCollaborationSystemTraceEnabled(TRC_EVENT_OPS)) {
            myManager.printTrace("Start querying event with query options. startDateTime=" + dateTimeFrom + ", endDateTime=" + dateTimeTo
                    + ", eventStatus=" + options + ", maxrows=" + maxCount);
        }

        FailedEventInfo[] events = null;
        try {
            // Any failure from the engine or event manager becomes EventManagementException.
            FailedEventManager eventManager = (FailedEventManager) EngineGlobals.getEngine().getEventManager();
            events = eventManager.queryFailedEvents(queryDef, dateTimeFrom, dateTimeTo, options, maxCount);
        } catch (Exception e) {
            throw new CollaborationException(EventManagementException, CxContext.msgs.generateMsg(47001, 6, e
                    .getMessage()));
        }

        return events;
    }

    /**
     * Drop a failed event from the event table in the collaboration or a connector.
     */

    public void dropFailedEvent(String collabName, String connName, int rowIndex) throws CollaborationException {

        /* Trace for dropFailedEvent() API call */
        if (myManager.isCollaborationSystemTraceEnabled(TRC_EVENT_OPS)) {
            myManager.printTrace("Start dropping event: ownerName=" + collabName + ", connectorName=" + connName + ", queue index=" + rowIndex);
        }

        /* Call eventManager to do the work */
        try {
            FailedEventManager eventManager = (FailedEventManager) EngineGlobals.getEngine().getEventManager();
            // The row index is first turned into the event's WIP index, which the drop call takes.
            FailedEventInfo event = eventManager.getFailedEvent(collabName, connName, rowIndex);
            int wipIndex = event.wipIndex;
            eventManager.dropFailedEvent(collabName, connName, wipIndex);
        } catch (Exception e) {
            throw new CollaborationException(EventManagementException, CxContext.msgs.generateMsg(47001, 6, e
                    .getMessage()));
        }
    }

    /**
     * Resubmit a failed event in the collaboration or a connector.
     */

    public void resubmitFailedEvent(String collabName, String connName, int rowIndex, int direction, int level) throws CollaborationException {

        /* Trace for resubmitFailedEvent() API call */
        if (myManager.isCollaborationSystemTraceEnabled(TRC_EVENT_OPS)) {
            myManager.printTrace("Start resubmitting event: ownerName=" + collabName + ", connectorName=" + connName + ", queue index=" + rowIndex
                    + ", option=" + direction + ", flowTraceLevel=" + level);
        }

        /* Check the input arguments */
        FailedEventManager eventManager = null;
        int eventStatus = -1;
        try {
            eventManager = (FailedEventManager) EngineGlobals.getEngine().getEventManager();
            // Direction must be 1 or 2 and level 0 to 5; these validation failures are thrown
            // inside the try and rewrapped by the general catch below.
            if ((direction != 1) && (direction != 2)) {
                CxExceptionObject eo = CxContext.msgs.generateMsg(47006, 6);
                CxContext.log.logMsg(eo);
                throw new CollaborationException(EventManagementException, eo);
            }

            if ((level < 0) || (level > 5)) {
                CxExceptionObject eo = CxContext.msgs.generateMsg(47007, 6);
                CxContext.log.logMsg(eo);
                throw new CollaborationException(EventManagementException, eo);
            }

            // The event's current status is looked up and passed along with the resubmit request.
            FailedEventInfo event = eventManager.getFailedEvent(collabName, connName, rowIndex);
            eventStatus = event.eventStatus;

            /* Call eventManager to do the work */
            eventManager.resubmitFailedEvent(collabName, connName, rowIndex, direction, level, eventStatus);
        } catch (Exception e) {
            // Every failure, including the validation ones above, reaches the caller as
            // EventManagementException.
            throw new CollaborationException(EventManagementException, CxContext.msgs.generateMsg(47001, 6,
                    e.getMessage()));
        }
    }

    static Class loadClassByName(String className) {
        try {
            // A missing class is turned into NoClassDefFoundError, an unchecked error, so callers
            // need no catch.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

}
