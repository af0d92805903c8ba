package Collaboration;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSubscriber;
import PrineVel.Configurable;
import PrineVel.CxExceptionObject;
import PrineVel.CxHashMap;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.QueueLL;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SystemManagement.DomainStateListener;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.LongMonitor;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.SystemManagement.StringMonitor;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.Tracing.Trace;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.flowmonitor.FMEventQueue;
import PrineVel.flowmonitor.FlowEventConsumerThread;
import PrineVel.flowmonitor.FlowMonitoredResource;
import FlowControl.FCSQueDescriptor;
import FlowControl.FCSStateListener;
import PrideTia.IDebuggerCallback;

import Server.CxCollabShutDownCallBack;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposBenchComponent;
import Server.RepositoryServices.ReposBenchMark;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposCollaborationTemplate;
import Server.RepositoryServices.ReposProperty;
import com.ibm.wbis.flowmonitor.components.ComponentKey;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

/**
 * Holds the runtime state of one named collaboration: its repository definition, state bits,
 * instance and WIP queues, worker thread pool, debugger bookkeeping, and monitors.
 */
public class CollaborationManager
	extends InterchangeObject
	implements BusObjConsumer, BusObjSubscriber, BusObjPublisher, EventManagementClientInterface, IQClient, SchedulerCallback, Runnable, MonitorConstants, ThreadPoolMonitorConstants, EventSequencingDestination, Configurable, FCSStateListener, FlowMonitoredResource, ComponentKey
{
	// constants
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";
    private ReposCollaboration reposCollab;                 // Collaboration Repository
	/**
	 * These name strings start empty rather than null.
	 */
	private String collaborationName = "";            // Name of the collaboration
    private String templateName = "";                		// Name of the collaboration template
	private int collaborationState;                  // State of the collaboration
	private CxVersion collaborationVersion;                  // version of the collaboration

	private String msgPrefix = "";
	private CxExceptionObject errmsg;
	public Trace traceObject;
	private WIPQueue wipQ;
	private Thread wipHandler;
	private Hashtable activeScenarios;
	/**
	 * Unlike activeInstances, activeScenarios has no initializer and is null until it is assigned.
	 * Hashtable rejects null keys and values.
	 */
	private Hashtable activeInstances = new Hashtable();
	private String IQSignature = "";
    private InstanceQueue instanceQueue; // Queue to hold the events inbound to this collaboration
    private long instanceSeqId = 0;
    private CxHashMap properties;
    private CxHashMap systemProperties;
	private CxMsgFormat msgFormat;                   // MsgFile associated with the collaboration
	private String msgFileName = "";                      // MsgFile Name
	private CollaborationClassLoader loader;
	private String messageRecipient = "";         // Message Recipient Class
	private int maxTranLevel;
    private int effectiveTranLevel;
	private ReposProperty xactStateProperty;
	private ReposProperty runtimeAttrsProperty;
	private boolean suspendOnCriticalError;
	private String recoveryMode;
	private int maxNumThreads;
	private int maxEntityPoolSize = 0;
	private boolean enableRecyclingOverride = false;
	private int TmplGlobalDeclCount = 0;
	private boolean DontDoRecycling = false;
   	/**
   	 * Starts true and has package access, so other classes in the Collaboration package can read
   	 * or change it directly.
   	 */
   	boolean pauseonTransCollabCompFailure = true;
	private Class collabClass;
	private QueueLL userCollabPool;
	private boolean m_llbp = false ;
	protected boolean _bc_init[];
	protected int _bcNext_init[];
	protected String _exp_init[];
	protected int _expHdl_init[];
	boolean dbgIsDebugging = false;
	private String dbgClientCallbackId = "";
	private IDebuggerCallback dbgClientCallback;
    private Hashtable dbgBreakpoints = new Hashtable();
    private Hashtable dbgStoppedCCs  = new Hashtable();
    private Hashtable dbgStepInPaths = new Hashtable();
    private Hashtable dbgStepOverPaths = new Hashtable();
    private Hashtable dbgRuntoPoints = new Hashtable();
        private ReposCollaborationTemplate reposTmpl = null;
	public static final String SUBSYSTEM_NAME = "Collaboration";

    public static final String DEADLOCK_DETECTOR_CHECK = "DEADLOCK_DETECTOR_CHECK";
    public static final String CONFIG_FILE_RECOVERY_MODE = "RECOVERY_MODE";
	/**
	 * The state values are separate bits, so several can be held together in one int; for example
	 * LOADED | SUBSCRIBED is 0x05. INACTIVE is zero and sets no bit, and INITIALIZED is 16, which
	 * is 0x10, the next free bit.
	 */
	public static final int INACTIVE  = 0x00;
  	public static final int LOADED = 0x01;
	public static final int SUSPENDED = 0x02;
	public static final int SUBSCRIBED = 0x04;
	public static final int RECOVERED = 0x08;
	public static final int INITIALIZED = 16;
	public static final int WIP_OBJECT = 1;
	private static final String PROPERTY_ClassName = "ClassName";
	private static final String PROPERTY_MaxNumThreads = "MaxNumThreads";
	private static final String PROPERTY_SuspendOnCriticalError =
		"SuspendOnCriticalError";
	private static final String PROPERTY_RecoveryMode = "RecoveryMode";
    public static final String PROPERTY_NoPauseOnCompensationFailure = "PAUSE_ON_COMPENSATION_FAILURE";
   	private static final String PROPERTY_IsFlowMonitered = "IsFlowMonitored";
   

	private String userCollabClassName;
	private int numOfRecoverThread = 0;

	private static final String MAGIC_TOKEN = "MAgICtOkEn";
	/**
	 * Until it is reassigned, clientToken refers to the same string as MAGIC_TOKEN.
	 */
	private String clientToken = MAGIC_TOKEN;

	/**
	 * 32767 is the largest value a signed 16-bit short can hold.
	 */
	private static final int MaxNumThreadsUpperLimit = 32767;
	private boolean scheduledPause;

	private CollabAutoResumeCallback autoResumeCallback;

	private DomainStateListener agentActiveListener;
	private DomainStateListener agentPausedListener;

	FMEventQueue wbiMonitorEventQueue;
	Thread flowEventReaderThread;
	FlowEventConsumerThread eventConsumer ;
	 
 	Random objEventIdGenerator;


	private static final String PROPERTY_MaxEntityPoolSize = "CollaborationInstanceCacheSize";
	private static final String PROPERTY_EnableInstanceReuse = "EnableInstanceReuse";

	private boolean configuredForInTransitPersistence;
	public static final String PROPERTY_InTransitPersistence = "InTransitPersistence";

	// components for benchmark testing
	private boolean benchMarking;
	private ReposBenchMark benchConfigObj;
	private ReposBenchComponent benchComponentObj;
	private CollaborationBenchmarkThread collabBenchmarkThread;
	private int reposEntityType;  // e.g., wip or ordinary collaboration


	private int perfTraceLevel = 0;

	private CxVector subscriptions;
	private CxVector busObjInfos;
	private ThreadPool workerGroup;
	private CxVector indoubtTrans;
	private int collabGroupElemsInRecovery = 0;

	// monitor fields
	CollaborationMonitorHandler collabMonitorHandler;
	GroupMonitor concurrentEventsMonitor;
	private StringMonitor startTimeMonitor;
	LongMonitor failedEventsMonitor;
	LongMonitor accessEventsMonitor;
	LongMonitor failedAccessEventsMonitor;
	LongMonitor llbpEventsMonitor;
	IntMonitor asyncResponsesMonitor;
	LongMonitor syncCallMonitor;
	LongMonitor failedSyncCallMonitor;
	LongMonitor syncexecutionTimeMonitor;
	LongMonitor CollabSyncNumOfConcurrentEventsMonitor;
	LongMonitor accessexecutionTimeMonitor;
	LongMonitor CollabAccessNumOfConcurrentEventsMonitor;
	private boolean monitorsActivated = false;

	private Object childrenCleanedSema;
	private Object stopSema;
	private Object childrenSpawnedSema;
	private boolean spawnParentThread;
	private boolean childrenspawned;
	private Thread parentThread;
	private boolean childrenExist;



	// consolidate recovering children
	private byte[] waitForRecoveringCollabsInGroup;


	
	private boolean stopWipHandlerThread = false ;

	private Hashtable portPublishers = new Hashtable ();

	private Vector unDoStateTransitionContainer = new Vector();

	// stuff for reference access
	Vector busobjRefAccessGroup = new Vector();

	int threadLinger;
	private static final int THREAD_LINGER_DEFAULT = 0;



	/**
	 * These codes are plain sequential numbers from 1 to 16, not bit flags like the state values
	 * above, so they cannot be OR-ed together; each must stay distinct from the others.
	 */
	private static final int RESET_DOMAIN2ACTIVE        = 1;
	private static final int RESET_DOMAIN2PAUSE         = 2;
	private static final int RESET_DOMAIN2DEACTIVE      = 3;
	private static final int RESUBSCRIBE_2_PUBLISHERS   = 4;
	private static final int REUNSUBSCRIBE_FROM_PUBLISHERS = 5;
	private static final int RESPAWN_PARENT_THREAD      = 6;
	private static final int REINITIALIZE_MONITOR       = 7;
	private static final int REUNREGISTER_MONITOR       = 8;
	private static final int RESET_LOADED_BIT           = 9;
	private static final int RESET_SUSPENDED_BIT        = 10;
	private static final int RESET_RECOVERED_BIT        = 11;
	private static final int REBUILD_PORT_PUBLISHERS    = 12;
	private static final int RECREATE_INSTANCE_QUEUE    = 13;
	private static final int REDELETE_INSTANCE_QUEUE    = 14;
	private static final int RESAVE_STATE               = 15;
	private static final int RESUSPEND_WORKER_GROUP     = 16;

	/**
	 * This counter is static, so it is shared by every CollaborationManager in the process rather
	 * than kept per collaboration.
	 */
	private static int activeLLBPCollabCount = 0 ;

	private boolean mRequestServerGracefulShutDown = false;
	private CxCollabShutDownCallBack mShutDownCallBack = null;
	private Object mStopParent;

	FCSQueDescriptor m_QueDesc ;

    // controls subscription monitoring
    private HashMap subscriptionInfoMap = new HashMap();

    // Flowid to component fqn mapping
    private HashMap reposVerbsCache = new HashMap();
    
   private static final String PROPERTY_EventSequencingEnabled = "EventSequencingEnabled" ;
    /**
     * Event sequencing starts enabled until this field is changed.
     */
    private boolean eventSequencingEnabled = true;
    


	/**
	 * Runs no setup: init is not called, so fields without initializers, such as reposCollab and
	 * workerGroup, stay null and numeric fields stay zero.
	 */
	public CollaborationManager(){
		;
	}


	/**
	 * All setup is delegated to init. If init throws either exception, it propagates out of the
	 * constructor and no object is returned.
	 */
	public CollaborationManager(String collabName,  ReposCollaboration collaboration, boolean activate) throws CollaborationInitFailedException, CollaborationActivationFailedException{
		init(collabName, collaboration, activate);
	}


}
