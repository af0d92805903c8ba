package Connector;
import PrineVel.Activation.ActivationService;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchCoordinator;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BenchMark.BenchSourceObjectCreator;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSpecDirectory;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExecutionContext;
import PrineVel.CxHashMap;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Dtp.MapExeContext;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.ConnectorPropertyNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.FFDC.Diagnosable;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.RequestProxy;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.SystemManagement.StringMonitor;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.WIPServices.BOMEventReader;

import FlowControl.FCSConstants;
import FlowControl.FCSErrList;
import FlowControl.FCSException;
import FlowControl.FCSQueDescriptor;
import FlowControl.FCSQueFactory;
import FlowControl.FCSStateListener;
import PrideTia.IBenchAdmin;

import Server.Engine;
import Server.InterchangeServerMain;
import Server.RepositoryServices.ReposBenchComponent;
import Server.RepositoryServices.ReposBenchMark;
import Server.RepositoryServices.ReposConnector;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;

public class BusObjManager implements BusObjConsumer,
                                      BusObjPublisher,
                                      AgentProxyConsumer,
                                      EventManagementClientInterface,
                                      IQClient,
                                      Controller,
                                      SchedulerCallback,
                                      BenchAdminProxy,
                                      MonitorConstants,
                                      EventSequencingDestination,
                                      BenchParticipant,
                                      FCSStateListener,
                                      Diagnosable {
    private String connectorName; //Business Connector Name
    private CxVersion connectorVersion;

    // The high-level state of this connector
    private BOMDomainState bomDomainState;
    // the proxy used for sending to this agent
    protected ClientProxy agentProxy; //This holds the Client proxy used

    private RequestProxy requestProxy;

    private RecoveryProxy recoveryProxy;

    // the transport manager used for sending to this agent
    private ServerTransportManager srvTransportManager;


    private String ListenQ;   //used for Pub/Sub model
    private String SendQ;     //used for Pub/Sub model
    protected ConnStatistics theStats;

    private ControllerEndConfig connEndConfig;

    // A list of subscriptions for which we are signaling subscription events.
    private Hashtable subscriptionList;

    private Hashtable pendList;

    private CxExecutionContext defaultCtx;

    // A prebuilt list of business objects for which we support deltas.
    private Hashtable deltaSupport;

    // A prebuilt list of the business objects this connector supports.
    private Hashtable supportedBOs;

    // Number of subscribers that are in recovery.  This should eventually be
    // handed off to the state property of each subscriber.
    private int subscribersInRecoveryCount = 0;

    // Obtains Business Object Messages from spooled files
    private InstanceQueue instanceQueue;

    // Set if RepositoryBenchMark is enabled.
    private boolean benchMarking = false;

    // Stores whether Setup or Startup request was received through http or jms
    public int requestTransport = 1;

    public static final int BOM_REINIT = 1;
    public static final int BOM_INIT = 2;

    // The ThreadPool has this connector's context(s) which takes the calls to
    // deliver events to the connectors and get the responses
    private ThreadPool threadPool;

    public static final int MAX_MAX_THREAD_POOL_SIZE = 32767;
    private int maxThreadPoolSize;

    private ActivationService activationService;


    // if the connector agent goes down, whether to restart it or not
    private boolean autoRestartAgent = true;

    // the index of the wip proxy in the transport queue
    private int wipIndex = -1;

    private boolean doneResetMonitors;

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
    public static final int VECTOR_SIZE = 10;
    public static final String TRUE = "true";
    private static final String RETRIEVE_VERB = "Retrieve";
    private static final String DELETE_VERB = "Delete";
    private static final String BOOLEAN_FALSE = "false";
    private static final String SUBSCRIPTION_DELIVERY = "Subscription_Delivery";
    private static final String CONSUME = "Consume";
    private static final String DELIVERBUSOBJ = "DeliverBusObj";

    private boolean testCollabConfigured;
    private ConfigureTestCollab newTestCollab = null;

    private boolean fatalerrorEncountered = false;
    private boolean missingSupportedBO = false;

    // Flag indicating that the java event model is in process of binding or unbinding the indicated connectors

    public volatile boolean connectorStateLock = false;

    private boolean isBooting = true;

    private boolean messagingInitFailed = false;

    private String fatalinitError;

    private ReposConnector myConfig;
    private ConnState myState;
    private ReceiveInboundManager rcvMgr;
    private Set agentSubscriptionInfo; // it collect the subscribed event keys source, dest, boName
    private Set pendingRecvInboundEvent; // serial publish

    //monitor variables
    private GroupMonitor subscriptionsMonitor;
    private GroupMonitor requestsMonitor;
    private GroupMonitor eventsMonitor;
    private StringMonitor startTimeMonitor;

    private  Object updateRequestSemaphore ;
    private Object waitUntilConnectedSemaphore = new Object();
    public Integer memoryCheckSemaphore = new Integer(0);
    private final byte[] waitForRecoveringSubscribersSemaphore = new byte[0];
    private boolean connectedToAgent = false;
    private boolean agentAtLeastUpOneTime = false;

    private static final int THREAD_LINGER_DEFAULT = 0;

    private final CxHashMap perfHashMap = new CxHashMap(7);

    // Following items are for Event Based FlowControl
    FCSQueDescriptor      m_QueDesc;
    CxVector              m_ResubmittedWIPQueues = new CxVector();

    // following are used when Agent is paused. indicates owner of the pause request

    // owner is FlowControl
    public static final String AGENT_PAUSE_OWNER_FC = "FlowControl";

    // owner is the Memory Checker
    public static final String AGENT_PAUSE_OWNER_MC = "MemoryChecker";

    // owner is the Scheduler
    public static final String AGENT_PAUSE_OWNER_SCHED = "Scheduler";

    private HashMap m_AgentPauseOwners = new HashMap();  // owners of the current agent pause requests
    // Bench Related Items
    protected ReposBenchMark benchConfig;
    protected ReposBenchComponent benchComponentConfig;
    protected BenchCoordinator theCoordinator;
    protected BenchSourceObjectCreator workloadGenerator;
    protected ConnectorBenchmarkWorkerThread benchmarkWorkerThread;
    protected boolean bench_botm;
    protected boolean benchGenerateBO;

    private double benchNumObjectsProcessed;
    private ArrayList benchSamples;

    private Thread samplingThread;
    private boolean benchMappingRequired;
    private String objectMapDirection;
    protected int benchTraceLevel;
    private IBenchAdmin benchAdminProxy;
    private String SERVER_START_TIME = null;
    private int LLBP_MAX_RETRY_COUNT = 3;
    private int LLBP_RETRY_INTERVAL = 10;
    private boolean privacyOn = false;

    private String deliveryTransport = null;

    // Creates a new BusObjManager.
    public BusObjManager(ReposConnector p_Connector) {

        // Save the link to the Repository configuration.
        myConfig = p_Connector;

        // get connector entity name from Repository connector object
        connectorName = myConfig.getEntityName();

        connEndConfig = new ControllerEndConfig(this, myConfig);
        rcvMgr = new ReceiveInboundManager(this);
        // Wrapped as synchronized so single add, remove and contains calls are atomic; iterating
        // either set still needs a lock on that set.
        agentSubscriptionInfo = Collections.synchronizedSet(new HashSet()); // it collects the subscribed event keys source, destination, boName
        pendingRecvInboundEvent = Collections.synchronizedSet(new HashSet()); // it keeps the event key waits for processing serially - for publish

        // check if any trace properties are set...
        if (connEndConfig.isTraceEnabled()) {
            trace("ConnectorController");
        }

        String serverName = InterchangeServerMain.getServerName();
        // The listen and send names put server and connector in opposite order. For example,
        // connector Conn1 on server Srv1 listens on AP/Conn1/Srv1 and sends on IC/Srv1/Conn1.
        ListenQ = new StringBuffer().append("AP/").append(connectorName).append("/").append(serverName).toString();
        SendQ = new StringBuffer().append("IC/").append(serverName).append("/").append(connectorName).toString();

        // read the entity version from the repository object
        connectorVersion = myConfig.getEntityVersion();
        maxThreadPoolSize = Integer.parseInt(ConnectorConstants.getDefaultValue("ConcurrentEventTriggeredFlows"));

        // The connector starts Unavailable; _BusObjManager() then moves it to Recovering, Paused
        // or Inactive.
        myState = new UnavailableState(this);

        this.bomDomainState = new BOMDomainState(myConfig, this);
        setDomainState(14233, 0, 2, null);
        SERVER_START_TIME = Engine.getStartTime();
        // initialize
        _BusObjManager();

        // Assigned only after _BusObjManager() has returned, so this field is still null during
        // all the init work that call performs and cannot serve as a lock there.
        updateRequestSemaphore = new int[1];

        // A failure to restart the agent is only logged, and construction still completes.
        try {
            restartConnectorAgent();
        } catch (InterchangeExceptions e) {
            CxContext.log.logMsg(e.getMessage());
        }
    }

    // Construct a new BusObjManager, part 2 of 2.
    private void _BusObjManager() {

        // Initialize
        try {
            init(BusObjManager.BOM_INIT);

            // On this path myState keeps the UnavailableState that init set for BOM_INIT; only the
            // status and domain state report the messaging problem.
            if (messagingInitFailed) {
                // Configuration problem
                CxVector args = new CxVector(1);
                args.addElement(CxContext.msgs.getMsg(14000));      // connector messaging problem
                this.bomDomainState.setControllerStatus(8);
                setDomainState(14001, 8, 2, args);
            } else {
                // messaging initialized correctly, move to Recovering state
                bomDomainState.setControllerStatus(12);
                setDomainState(12, null, CxContext.msgs.generateMsg(14315, 2));
                myState = new RecoveringState(this);
            }
        } catch (Throwable t) {
            // Any Throwable from init lands here, including the FCSException rethrown when the
            // instance queue cannot be built. A messaging failure leads to Paused; anything else
            // records the error text and leads to Inactive.
            if (messagingInitFailed) {
                // Configuration problem
                CxVector args = new CxVector(1);
                args.addElement(CxContext.msgs.getMsg(14000));      // connector messaging problem
                this.bomDomainState.setControllerStatus(8);
                setDomainState(14001, 8, 2, args);
                myState = new PausedState(this);
            } else {
                fatalerrorEncountered = true;
                // The message of an InterchangeExceptions is kept; for anything else the full
                // toString() text is used.
                if (t instanceof InterchangeExceptions)
                    fatalinitError = ((InterchangeExceptions) t).getMessage();
                else
                    fatalinitError = t.toString();
                // other exception, really bad...
                CxVector args = new CxVector(1);
                args.addElement(fatalinitError);
                bomDomainState.setControllerStatus(6);
                setDomainState(14001, 6, 6, args);
                myState = new InactiveState(this);
            }
        }
    }

    /**
     * Returns false and changes nothing while any supported business object is still absent from
     * the spec directory; every missing name goes into one log message.
     */
    private boolean reinitAfterMissingBO() {
        boolean missingBO = false;
        BusObjSpecDirectory boSpecDir = CxContext.getSpecDir();
        ArrayList supportedBOs = myConfig.getSupportedBusObjSpecsList();
        StringBuffer missingBOs = new StringBuffer("Missing business objects: ");
        int numSupportedBO = supportedBOs.size();
        for (int i = 0; i < numSupportedBO; ++i) {
            String BOName = (String) supportedBOs.get(i);
            if (boSpecDir.find(BOName) == null) {
                missingBOs.append(BOName).append(" ");
                missingBO = true;
            }
        }

        if (missingBO) {
            // Write error message to the log file.
            CxContext.log.logMsg(2
                    , connectorName
                    , CxContext.msgs.generateMsg(14001
                    , 6
                    , missingBOs.toString()));
            return false;
        }
        // re-init
        fatalerrorEncountered = false;
        // Clears the fatal error text, along with the flag above, before rerunning setup so a new
        // failure can set them again.
        fatalinitError = "";
        _BusObjManager();
        // _BusObjManager() catches every Throwable, so this status change and the reload run
        // whatever state it leaves.
        myConfig.setConfiguredStatus("ACTIVE");
        EngineGlobals.getEngine().reloadIndividualConnector(this);
        Thread.yield();
        return true;
    }

    // helper method of the constructor
    public void init(int initOption) throws InterchangeExceptions {

        // Each collection, the statistics and the default context are created only when null, so
        // calling init again keeps their contents and the original start time.
        if (subscriptionList == null)
            subscriptionList = new Hashtable();
        if (pendList == null)
            pendList = new Hashtable();

        if (deltaSupport == null)
            deltaSupport = new Hashtable();

        if (theStats == null) {
            theStats = new ConnStatistics();
            theStats.setStartTimeNow();
        }
        benchMarking = checkBenchmarkSetup(myConfig);

        // if this is the Test/Collob feature, set up resources:
        testCollabConfigured = ConfigureTestCollab.checkForCollabConfiguredProperty(myConfig);

        // Get list of business objects we support deltas on.
        enumerateDeltaSupport(myConfig);


        // cap the thread pool size
        if (maxThreadPoolSize > MAX_MAX_THREAD_POOL_SIZE)
            maxThreadPoolSize = MAX_MAX_THREAD_POOL_SIZE;

        // The pool and its size are settled only on the first init; later calls keep the existing
        // pool.
        if (threadPool == null) {
            if (connEndConfig != null) {
                maxThreadPoolSize = Integer.parseInt(connEndConfig.getProperty("ConcurrentEventTriggeredFlows"));
                // Zero is kept, and with a size of zero no ThreadPool is built below, so
                // threadPool stays null. A negative value falls back to the default. A non-numeric
                // property throws out of init.
                if (maxThreadPoolSize == 0)
                    maxThreadPoolSize = 0;
                else if (maxThreadPoolSize < 0)
                    maxThreadPoolSize = Integer.parseInt(ConnectorConstants.getDefaultValue("ConcurrentEventTriggeredFlows"));
            } else
                maxThreadPoolSize = Integer.parseInt(ConnectorConstants.getDefaultValue("ConcurrentEventTriggeredFlows"));

            // Lingering time is resolved in layers: the default of 0, then the server-wide
            // Performance value, then the connector property. A lookup or parse failure at either
            // layer is ignored and keeps the earlier value.
            int ThreadPoolLingeringTime = THREAD_LINGER_DEFAULT;

            try {
                // server-wide value from the configuration
                ThreadPoolLingeringTime = Integer.parseInt(CxContext.config.getAttrValue("Performance", "ThreadPoolLingeringTime"));
            } catch (Exception e) {
            }

            try {
                // connector property overrides the server-wide value
                ThreadPoolLingeringTime = Integer.parseInt(connEndConfig.getProperty("ThreadPoolLingeringTime"));
            } catch (Exception e) {
                ;
            }

            // Checked after both layers, so a negative connector value falls back to 0, not to the
            // server value; for example, server 30 and connector -5 give 0.
            if (ThreadPoolLingeringTime < 0)
                ThreadPoolLingeringTime = THREAD_LINGER_DEFAULT;


            if (connEndConfig.isTraceEnabled())
                trace(new StringBuffer().append("using ThreadPoolLingeringTime value ").append(ThreadPoolLingeringTime).toString());

            if (maxThreadPoolSize != 0)
                threadPool = new ThreadPool(connectorName + "ThreadPool"   // thread pool name
                        , 1                                 // thread priority
                        , maxThreadPoolSize                 // Max threads
                        , -1L                               // expiration does not apply
                        , ThreadPoolLingeringTime );        // idle thread linger time
        }

        if (defaultCtx == null) {
            MapExeContext mapCtx = new MapExeContext();
            mapCtx.setConnName(getName());
            defaultCtx = new CxExecutionContext();
            defaultCtx.setContext("MAPCONTEXT", mapCtx);
        }

        // Any other option skips both branches; the queue, benchmark and retry setup below still
        // run.
        switch (initOption) {

            case BOM_REINIT:
                reinitializeConnector();
                break;
            case BOM_INIT:
                initializeConnector();
                myState = new UnavailableState(this);
                bomDomainState.setControllerStatus(10);
                setDomainState(14235, 11, 2, null);
                break;
        }

        // The queue is built only once. With flow control on it comes from the factory as a
        // blocking queue whose depth is the event capacity; otherwise a plain InstanceQueue is
        // used.
        if (instanceQueue == null) {
            // Event-Based Flowcontrol support
            if (((Boolean) FCSConstants.FLOWCONTROL_ENABLED.readCFGVal()).booleanValue()) {
                m_QueDesc = new FCSQueDescriptor(getFCSResourceName());  // Flow control descriptor for the queue

                m_QueDesc.setQueClass("InstanceQueue");     // indicates to the Queue Factory what class to construct
                Object[] args = new Object[1];
                args[0] = connectorName;

                m_QueDesc.setCreateArgs(args);              // need to pass the connector name to the constructor

                // figure out the connector specific event capacity for this connector...
                int evtCapacity = ((Integer) FCSConstants.CONNDEFEVENTCAPACITY.readCFGVal()).intValue();
                String exMsg = "";
                // Starts true and is cleared only after the property parses, so a
                // NumberFormatException, which is caught silently, still reaches the default path
                // in the finally block.
                boolean errorsFound = true;

                try {
                    exMsg = connEndConfig.getProperty(FCSConstants.MAX_EVENT_CAPACITY.getName());
                    evtCapacity = Integer.parseInt(exMsg);
                    errorsFound = false;

                    // Zero and negative capacities are rejected and replaced by the default.
                    if (evtCapacity <= 0)
                        errorsFound = true;

                    if (evtCapacity > Integer.parseInt(Integer.MAX_VALUE + "")) {
                        errorsFound = true;
                    }

                } catch (java.lang.NumberFormatException e) {
                }
                catch (ConnectorPropertyNotFound cnp) {
                    // this message is logged here instead of using FCSErrorList from FCSException
                    // because this value comes from a different place (connector property) and not
                    // from the normal flowcontrol properties
                    CxContext.log.logMsg(cnp);
                    errorsFound = true;
                } finally {

                    // Runs in finally, so whenever any check failed, the default capacity from the
                    // flow control configuration replaces the parsed value. The logged message
                    // names both the property and the default used.
                    if (errorsFound) {
                        // print out the error message, since we are about to use a default value
                        CxContext.log.logMsg(2, connectorName, CxContext.msgs.generateMsg(46012, 4,
                                FCSConstants.MAX_EVENT_CAPACITY.getName(), FCSConstants.CONNDEFEVENTCAPACITY.readCFGVal().toString(), m_QueDesc.toString()));

                        evtCapacity = Integer.parseInt(FCSConstants.CONNDEFEVENTCAPACITY.readCFGVal().toString());
                        int maxCap = Integer.parseInt(Integer.MAX_VALUE + "");
                        evtCapacity = (evtCapacity <= maxCap) ? evtCapacity : maxCap;

                    }
                }
                m_QueDesc.setMaxDepth(evtCapacity);            // Maximum number of business object events in the queue
                m_QueDesc.setMode("Blocking");                 // Block event delivery to this queue
                double tempdbl = ((Double)FCSConstants.CONTROLLER_WAKEUP_THRESHOLD.readCFGVal()).doubleValue();
                m_QueDesc.setThresh(tempdbl);
                BOMEventReader bomRdr;

                // different reader depending on transport
                if (getDeliveryTransportType() == 0)
                    bomRdr = new BOMEventReader(getMsgDrv(),     // Connector's Messaging Adapter
                            connectorName,           // Connector's Name
                            getSessionHdl());        // Messaging Adapter transaction handle
                else
                    bomRdr =
                            new BOMEventReader(this,     // bo manager
                                    connectorName,           // Connector's Name
                                    getSessionHdl());        // Messaging Adapter transaction handle
                m_QueDesc.setEventRdr(bomRdr);                 // Reader Object to construct
                m_QueDesc.setStateListener(this);

                try {
                    this.instanceQueue = (InstanceQueue) FCSQueFactory.getQueFactory().createFCSResource(m_QueDesc);
                    bomRdr.setInstanceQue(this);
                    CxContext.log.logMsg(2, connectorName, CxContext.msgs.generateMsg(14327, 2, m_QueDesc.getName()));
                } catch (FCSException fcse) {
                    CxContext.log.logMsg(2, connectorName, FCSErrList.GetEx.getErr(46016, new String[]{fcse.getMessage()}));
                    // Rethrown after logging so the failure leaves init, and _BusObjManager() then
                    // puts the connector in Inactive unless messaging init had failed.
                    throw fcse;
                }

            } else {
                instanceQueue = new InstanceQueue(connectorName);
                CxContext.log.logMsg(2, connectorName, CxContext.msgs.generateMsg(46024, 2, connectorName));
            }
        }


        if (benchMarking) {
            // concurrency level must be available before trying to configure
            // the worker threads
            configureBenchProperties(null);
        }
        // LLBP retry
        try {
            // A missing attribute keeps the defaults of 3 and 10. A non-numeric value throws
            // NumberFormatException, which this catch does not handle; if only the interval is
            // bad, the count has already been applied.
            String maxRetryCount = CxContext.config.getAttrValue("WORKFLOWMANAGEMENT",
                    "LLBP_MAX_RETRY_COUNT");
            String retryInterval = CxContext.config.getAttrValue("WORKFLOWMANAGEMENT",
                    "LLBP_RETRY_INTERVAL");
            if (maxRetryCount != null)
                LLBP_MAX_RETRY_COUNT = Integer.parseInt(maxRetryCount);
            if (retryInterval != null)
                LLBP_RETRY_INTERVAL = Integer.parseInt(retryInterval);
        } catch (CxConfigException e) {
            // use defaults
        }

    }

    private void initializeConnector() throws InterchangeExceptions {
        // Monitors are not set up while a supported business object is missing.
        if (!missingSupportedBO) {
            initMonitors();
        }

        // initialize supported BusObjSpecs.
        enumerateBOSpecs(myConfig);

        // setup the transport
        setupTransport();
    }

    /**
     * Redoes the transport only when messaging init had failed; otherwise reinit leaves the
     * transport as it is. Transport type 4 also needs initDone() on the transport manager.
     */
    private void reinitializeConnector() throws InterchangeExceptions {
        if (messagingInitFailed) {
            // setup the transport
            setupTransport();
            if (getDeliveryTransportType() == 4)
                srvTransportManager.initDone();
        }
    }
}
