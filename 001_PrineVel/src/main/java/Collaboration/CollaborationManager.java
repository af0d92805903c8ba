/*
 * Runs one collaboration inside the engine. init reads its repository record and template, loads
 * the user collaboration class, and builds subscriptions and access-port publishers. It then
 * starts a parent thread that owns the worker pool and creates the WIP queue, which a handler
 * thread drains into that pool. Each event runs through actualConsumeSync on a pooled or new
 * BaseCollaboration chosen by scenario. Bits in collaborationState (loaded 1, suspended 2,
 * subscribed 4, recovered 8, initialized 16) steer activate, resume, suspend and deactivate, which
 * record undo codes for undoStateTransition. In-doubt transaction tools, event sequencing,
 * monitors, flow monitoring, scheduling and a debugger share the same object.
 */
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
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxLogging;
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.WIPServices.WIPEventReader;
import FlowControl.FCSConstants;
import FlowControl.FCSErrList;
import FlowControl.FCSException;
import FlowControl.FCSQueFactory;
import Server.RepositoryServices.ReposAttribute;
import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposVerb;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineDuplicateObject;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.SystemManagement.IndirectGetMonitor;
import Server.Engine;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import Connector.BusObjManager;
import PrineVel.CxConfigException;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.SubscriptionItem;
import PrineVel.WIPServices.WIPException;
import FlowControl.UnavailableState;
import java.io.ByteArrayOutputStream;
import java.io.PrintWriter;
import PrineVel.BenchMark.BenchCoordinator;
import PrineVel.BusObjSpec;
import PrineVel.Exceptions.FlowMonitorEnqueueException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.FlowExecContext;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.WIPServices.WIPKey;
import PrineVel.flowmonitor.MinimalEventRecord;
import com.ibm.wbis.flowmonitor.FlowMonitorConstants;
import PrineVel.CxStringBuffer;
import PrideTia.IBreakPoint;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.TreeMap;
import PrineVel.BusObjAndSpecSerializer;
import PrineVel.ThreadingServices.MaxQueueDepthException;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.ThreadingServices.ThreadPoolThread;
import PrineVel.flowmonitor.FlowEventRecorderFactory;
import PrideTia.IVariable;
import Model.ModelActivityElement;
import Model.ModelNode;
import Model.ModelProcess;
import Model.ModelScenario;
import Collaboration.LLBP.LLBPContextManager;
import PrineVel.Exceptions.EventManagementException;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.SubmissionClientException;
import PrineVel.RecoveringDeliveryItem;
import PrineVel.SystemManagement.MemberStatus;
import PrineVel.WIPServices.WIPDanglingMessageContextException;
import PrineVel.WIPServices.WIPObject;
import PrineVel.WIPServices.WIPTran;
import PrineVel.WIPServices.WIPUtility;
import Server.TransactionServices.TransactionContext;
import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.FailedBeforeExecutingCollaborationException;
import PrineVel.Exceptions.FailedWhileExecutingCollaborationException;
import PrineVel.Exceptions.FailedWhileReturningFromCollaborationException;
import PrineVel.Exceptions.LoaderFailure;
import PrineVel.Scheduling.ScheduleEvent;
import PrineVel.SystemManagement.DomainStateListenerEvent;
import DLM.BaseDLM;
import PrineVel.PerformanceServices.PerfMonitorException;
import PrineVel.flowmonitor.FlowEventRecorder;
import PrineVel.flowmonitor.ServiceControl;
import PrineVel.flowmonitor.WBIMonitorEventQueue;
import com.ibm.wbis.flowmonitor.FlowMonitorException;
import com.ibm.wbis.flowmonitor.MonitorEvent;

/**
 * Plays both sides of the bus. As consumer and subscriber it receives events from connectors and
 * other collaborations. As publisher it answers canSubscribe and isSubscribed with true but
 * refuses Subscribe, so no other object registers with it through that call. ComponentKey
 * equality, used by flow monitoring, compares component type and name rather than identity.
 */
public class CollaborationManager
	extends InterchangeObject
	implements BusObjConsumer, BusObjSubscriber, BusObjPublisher, EventManagementClientInterface, IQClient, SchedulerCallback, Runnable, MonitorConstants, ThreadPoolMonitorConstants, EventSequencingDestination, Configurable, FCSStateListener, FlowMonitoredResource, ComponentKey
{
	// constants
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";
    /**
     * Repository record passed to init; read again later to check port binding for activation and
     * to persist the IsFlowMonitored attribute.
     */
    private ReposCollaboration reposCollab;                 // Collaboration Repository
	/**
	 * Set in init and used as the key for tracing, domain membership, repository lookups and the
	 * flow-control resource name.
	 */
	private String collaborationName = "";            // Name of the collaboration
    /**
     * Template name from the repository record; it names the message file and the template that
     * debugAttach loads.
     */
    private String templateName = "";                		// Name of the collaboration template

  // state bits: 1 = loaded, 2 = suspended, 8 = recovered
  private int collaborationState;


  /**
   * Bit 1 is set by setLoaded and also by setSuspended, so a suspended collaboration reports
   * loaded as well.
   */
  public boolean isLoaded() {
    if ((collaborationState & 1) == 1) 
      return true;
    else
      return false;
  }

  private void setLoaded() {
    collaborationState = collaborationState | 1;
  }

  /**
   * Clears only bit 1 and leaves a suspended bit in place; deactivate clears bit 2 itself further
   * on when needed.
   */
  private void clearLoaded() {
    collaborationState = (collaborationState & ~1); 
  }
  
  /**
   * Tests bit 2 alone; it is set only together with bit 1 by setSuspended.
   */
  public boolean isSuspended() {
    if ((collaborationState & 2) == 2) 
      return true;
    else
      return false;
  }

  /**
   * Sets loaded and suspended together (2 | 1 = 3), so isActive, which needs loaded without
   * suspended, becomes false.
   */
  private void setSuspended() {
    collaborationState = collaborationState | (2 | 1);
  }

  /**
   * True only when neither bit 1 nor bit 2 is set; subscribed, recovered and initialized bits are
   * ignored. Example: state 0x14 (initialized plus subscribed) counts as deactive.
   */
  public boolean isDeActive() {
    return ((collaborationState & (2 | 1)) == 0);
  }

  /**
   * Bit 8 makes recoverEvents and recoverEventsDuringBootup skip reloading the WIP queue on later
   * activations.
   */
  private void setRecovered(){
    collaborationState = collaborationState | 8;
  }

  /**
   * Used by undo code 11, so a rolled-back activation reloads the WIP queue when it is retried.
   */
  private void reSetRecovered(){
    collaborationState = collaborationState & ~8;
  }
	/**
	 * Taken from the repository in init; initDomainMember replaces a null value with 0.0.0 before
	 * the domain lookup.
	 */
	private CxVersion collaborationVersion;                  // version of the collaboration
	/**
	 * Set to the collaboration name in init and used as the prefix of logged messages.
	 */
	private String msgPrefix = ""; // Prefix for logged messages
	/**
	 * Holds the last error message built by init, subscription or undo code; each failure
	 * overwrites it.
	 */
	private CxExceptionObject errmsg;

	// Trace object
	public Trace traceObject;
  /**
   * Holds events waiting for this collaboration. init creates it through the flow-control factory
   * or directly, and the WIP handler branch of run peeks it.
   */
  private WIPQueue wipQ;
	/**
	 * Thread running the handler branch of run; stopWipHandler nulls and interrupts it, and undo
	 * code 6 starts a fresh one.
	 */
	private Thread wipHandler;

	// this map maintains list of all active scenarios i.e. which are currently
	// running
	private java.util.Hashtable activeScenarios;
	/**
	 * Maps an instance id string to the BaseCollaboration running it; the debugger looks instances
	 * up here to re-enqueue stopped continuation contexts.
	 */
	private Hashtable activeInstances = new Hashtable();

  // Event Sequencing
  private String IQSignature = "";

  /**
   * Engine-wide object shared by collaborations with the same signature; null when no signature
   * was built, and sequencing methods then return early.
   */
  private InstanceQueue instanceQueue;
    /**
     * Source of instance ids in actualConsumeSync, incremented under the activeInstances lock.
     */
    private long instanceSeqId = 0;
    /**
     * User properties from the PropertyValues attribute set, read through getProperty and written
     * by setProperty.
     */
    private CxHashMap properties;
    /**
     * System properties from the SystemProperty attribute set; getSystemProperty and
     * setSystemProperty read and write them, the latter with side effects.
     */
    private CxHashMap systemProperties;
	/**
	 * Built from msgFileName by setMsgFormat and handed to every user collaboration in configure.
	 */
	private CxMsgFormat msgFormat;                   // MsgFile associated with the collaboration
	/**
	 * Path built in setupCollaborationConfigProperties from user.home, collaborations, messages
	 * and the template name with a .txt suffix.
	 */
	private String msgFileName = "";                      // MsgFile Name

	// Collaboration class load info
	private CollaborationClassLoader loader;
	/**
	 * Kept non-null by setMessageRecipient, which maps null to the empty string.
	 */
	private String messageRecipient = "";         // Message Recipient Class
	private int maxTranLevel;
    private int effectiveTranLevel;
	/**
	 * Repository property TranStatesProperty stored in init; a lookup failure stops init.
	 */
	private ReposProperty xactStateProperty;
	/**
	 * Repository property RunTimeAttributesProperty stored in init; a lookup failure stops init.
	 */
	private ReposProperty runtimeAttrsProperty;
	/**
	 * When true, work pauses the collaboration group after a ConsumerException whose subtype
	 * isCriticalError accepts, or after an InvalidCollaborationException.
	 */
	private boolean suspendOnCriticalError;
	/**
	 * Either Always or Deferred; the recovery methods use it when the config holds no
	 * RECOVERY_MODE entry for this collaboration.
	 */
	private String recoveryMode;
	/**
	 * Worker pool size. Configuration clamps it to 1..32767, while setSystemProperty also accepts
	 * 0, which the lifecycle code treats as having no pool to drive.
	 */
	private int maxNumThreads;

	/**
	 * Must run after msgFileName is set, since it reads that field; updateCollaborationObject
	 * calls it again to pick up a changed file.
	 */
	private final void setMsgFormat()
	{
		msgFormat = new CxMsgFormat(msgFileName , "");
	}

	/**
	 * Brings the collaboration up paused. It suspends without writing the repository, then
	 * subscribes, sets up the instance queue and flow monitoring, and recovers events through
	 * prepareForActivation. Undo steps are cleared first, so a failure rolls back only what this
	 * call recorded.
	 */
	final synchronized void bringUpSuspendedWithUndo() throws CollaborationActivationFailedException
	{
		clearUndoSteps();
		try
		{
			suspend(2, false);
			prepareForActivation();
			if (!isLoaded()) {
			    setLoaded();
			}

		}
		catch(CollaborationActivationFailedException e)
		{
			undoStateTransition();
			throw e;
		}
	}
	/**
	 * Largest number of idle user collaboration instances kept for reuse;
	 * CollaborationInstanceCacheSize, falling back to maxNumThreads when missing or not numeric.
	 */
	private int maxEntityPoolSize = 0;
	/**
	 * Set when EnableInstanceReuse is true; allows reuse even when the template declares globals.
	 */
	private boolean enableRecyclingOverride = false;
	/**
	 * Global declaration count from the template; a positive count blocks instance reuse unless
	 * enableRecyclingOverride is set.
	 */
	private int TmplGlobalDeclCount = 0;
	/**
	 * Set in init when the loaded class declares a field named _executionPathCount; it disables
	 * reuse regardless of other settings.
	 */
	private boolean DontDoRecycling = false;
   	/**
   	 * When true, in-doubt transactions and repository state 2 block activate, and finishing the
   	 * last in-doubt transaction calls resumeAfterRecovery.
   	 */
   	boolean pauseonTransCollabCompFailure = true;
	/**
	 * Current user collaboration class; updateUserCollaboration swaps it under the pool lock and
	 * restores the old one if the new class fails.
	 */
	private Class collabClass;
	/**
	 * Pool of reset instances; its lock also guards swapping collabClass so no instance of a
	 * half-loaded class is handed out.
	 */
	private QueueLL userCollabPool;
	/**
	 * LLBP mode flag, taken from the LLBP JVM property or the template; it changes validation,
	 * monitor counting and pending-event reporting.
	 */
	private boolean m_llbp = false ;

	// arrays sized after those of the user collaboration class
	protected boolean _bc_init [];
	/**
	 * These arrays are sized from a fresh instance's generated tables in init and
	 * updateUserCollaboration; only their lengths are set here.
	 */
	protected int _bcNext_init[];
	protected String _exp_init[];
	protected int _expHdl_init[];

	// debugger callback
	boolean dbgIsDebugging = false;
	/**
	 * Caller-supplied id prefixed to every stop key and instance key sent to the debugger client.
	 */
	private String dbgClientCallbackId = "";
	private IDebuggerCallback dbgClientCallback;
    /**
     * Breakpoints keyed by scenario:graphicId, the format dbgReachStopPoint builds for the node
     * about to run.
     */
    private Hashtable dbgBreakpoints = new Hashtable();
    /**
     * Continuations parked at a breakpoint, keyed by full stop key; stepping and go commands
     * re-enqueue them from here.
     */
    private Hashtable dbgStoppedCCs  = new Hashtable();
    /**
     * Execution path keys in step-in mode; the value equals the key and only presence matters.
     */
    private Hashtable dbgStepInPaths = new Hashtable();
    /**
     * Execution path key to the graphic id at which a step-over or step-out stops again.
     */
    private Hashtable dbgStepOverPaths = new Hashtable();
    /**
     * Execution path key to the breakpoint a run-to command targets.
     */
    private Hashtable dbgRuntoPoints = new Hashtable();
        /**
         * Template loaded and populated by debugAttach so graphic ids can be turned into model
         * nodes; debugDetach clears it.
         */
        private ReposCollaborationTemplate reposTmpl = null;
	/**
	 * Subsystem name for this manager's logging.
	 */
	public static final String SUBSYSTEM_NAME = "Collaboration";

    /**
     * Config attribute read by isDeadlockDetectionOn and added by upgradeConfig when missing.
     */
    public static final String DEADLOCK_DETECTOR_CHECK = "DEADLOCK_DETECTOR_CHECK";
    public static final String CONFIG_FILE_RECOVERY_MODE = "RECOVERY_MODE";
	/**
	 * Bit values of collaborationState; most code below uses the literals rather than these names.
	 */
	public static final int INACTIVE  = 0x00;
  	public static final int LOADED = 0x01;
	public static final int SUSPENDED = 0x02;
	public static final int SUBSCRIBED = 0x04;
	public static final int RECOVERED = 0x08;
	public static final int INITIALIZED = 16;
	public static final int WIP_OBJECT = 1;
	/**
	 * Repository property names; setupCollaborationConfigProperties and init mostly spell the same
	 * strings inline.
	 */
	private static final String PROPERTY_ClassName = "ClassName";
	private static final String PROPERTY_MaxNumThreads = "MaxNumThreads";
	private static final String PROPERTY_SuspendOnCriticalError =
		"SuspendOnCriticalError";
	private static final String PROPERTY_RecoveryMode = "RecoveryMode";
    /**
     * Read in init from the user properties, not the system ones; only the value false turns
     * pausing off.
     */
    public static final String PROPERTY_NoPauseOnCompensationFailure = "PAUSE_ON_COMPENSATION_FAILURE";
   	/**
   	 * Only the presence of this system property marks flow monitoring; isFlowMonitored never reads
   	 * its value.
   	 */
   	private static final String PROPERTY_IsFlowMonitered = "IsFlowMonitored";
   

	/**
	 * Class name from the template's ClassName attribute, loaded through a
	 * CollaborationClassLoader.
	 */
	private String userCollabClassName;
	/**
	 * Number of transaction recovery threads still running; resumeAfterRecovery waits for it to
	 * reach zero.
	 */
	private int numOfRecoverThread = 0;

	/**
	 * Marks that no client holds the in-doubt transaction session; clientToken starts with the
	 * same literal and closeSession puts it back.
	 */
	private static final String MAGIC_TOKEN = "MAgICtOkEn";
    /**
     * Token of the client holding the in-doubt transaction session; every mutating transaction
     * call compares against it.
     */
    private String clientToken="MAgICtOkEn";

	/**
	 * Equals Short.MAX_VALUE; MaxNumThreads values above it are capped.
	 */
	private static final int MaxNumThreadsUpperLimit = 32767;
	/**
	 * True after a scheduled pause until a scheduled start, stop or resume clears it; all
	 * accessors are synchronized.
	 */
	private boolean scheduledPause;

	/**
	 * Non-null while listeners on a failing destination agent are registered, so a second
	 * registration is skipped.
	 */
	private CollabAutoResumeCallback autoResumeCallback;

	private DomainStateListener agentActiveListener;
	private DomainStateListener agentPausedListener;

	//WBI Monitor event collection and monitor event generator for the Collaboration
	FMEventQueue wbiMonitorEventQueue;
	/**
	 * Runs eventConsumer on wbiMonitorEventQueue; created only when this manager builds its own
	 * queue rather than sharing a group member's.
	 */
	Thread flowEventReaderThread;
	FlowEventConsumerThread eventConsumer ;
	 
 	/**
 	 * Seeded with the current time in prepareFlowMonitorResources; generateMonitorEvent draws
 	 * object event ids from it.
 	 */
 	Random objEventIdGenerator;


	/**
	 * User property names for instance reuse: the cache size and the override that allows reuse
	 * despite template globals.
	 */
	private static final String PROPERTY_MaxEntityPoolSize = "CollaborationInstanceCacheSize";
	private static final String PROPERTY_EnableInstanceReuse = "EnableInstanceReuse";

	//True if this object is configured for persistent in-transit state
	private boolean configuredForInTransitPersistence;
	/**
	 * System property read in setupCollaborationConfigProperties; only the value true (any case)
	 * enables in-transit persistence.
	 */
	public static final String PROPERTY_InTransitPersistence = "InTransitPersistence";

  // * true for benchmarking the collaboration
  private boolean benchMarking;
	/**
	 * Benchmark found by checkForBenchProperty that lists this component; benchSample reads its
	 * type.
	 */
	private ReposBenchMark benchConfigObj;
	private ReposBenchComponent benchComponentObj;

  // * benchmarking thread
  private CollaborationBenchmarkThread collabBenchmarkThread;
	/**
	 * Repository object type, passed to benchmark lookups to find this component.
	 */
	private int reposEntityType;  // e.g., wip or ordinary collaboration


	private int perfTraceLevel = 0;
	/**
	 * SubscriptionInfo entries, one per subscribing verb of each business object reference.
	 * actualConsumeSync scans them in order and the first match picks the scenario.
	 */
	private CxVector subscriptions;		// items to which object is subscribing

	/**
	 * The business objects that this collaboration knows about.
	 */
	private CxVector busObjInfos;
	/**
	 * Created by the parent thread in run rather than directly in init; spawnParentThread blocks
	 * until it exists.
	 */
	private ThreadPool workerGroup; // Threads for processing subscriptions

	/**
	* Rebuilds the PortPublishers from the stored BOREP's.
	* @throws CollaborationException if the building of the collaboration fails.
	*/
	private final void rebuildPortPublishers() throws CollaborationException
	{
		// busobjRefAccessGroup holds only Access::Inbound references collected in init. Each gets
		// a fresh publisher keyed by business object name, which replaces any earlier entry; undo
		// code 12 uses this after deactivate cleared the map.
		int size = busobjRefAccessGroup.size();
		for (int i = 0; i < size; i++)
		{
			ReposBusinessObjectReference borep;
			Object o = null;

			borep = (ReposBusinessObjectReference) busobjRefAccessGroup.elementAt(i);
			CollaborationPortPublisher portpub =  new CollaborationPortPublisher(borep);
			portPublishers.put(borep.getBusObjName(),portpub);
		}
	}

	/**
	 * Starts the parent thread and waits until it has spawned its children.
	 */
	 private final void spawnParentThread()
	 {
		// run reads this flag to choose the parent branch. It is reset only after the parent
		// signals, so the WIP handler started later by init sees false.
		spawnParentThread = true;
		childrenspawned = false;
		parentThread = new Thread(this);
	      	parentThread.start();
		// The childrenspawned test under the same lock covers a parent that signals before this
		// thread reaches wait; without it that notify would be missed and this call would not
		// return.
		synchronized(childrenSpawnedSema)
		{
			if(childrenspawned == false)
			{
			    try {
				    childrenSpawnedSema.wait();
			    }
			    catch (InterruptedException e){}
			}
		}
		// Marks that the pool exists and resets the flag so later threads started with this
		// Runnable take the handler branch.
		childrenExist = true;
		spawnParentThread = false;
	 }

	/**
	 * Gives other classes in the package the pool owned by the parent thread.
	 */
	ThreadPool getThreadPool()
	{
		return workerGroup;
	}

  // * to hold all in-doubt transactions
  private CxVector indoubtTrans;

  /**
   * Number of group members still recovering; activateCollabGroup waits on
   * waitForRecoveringCollabsInGroup until it falls to zero.
   */
  private int collabGroupElemsInRecovery = 0;
  /**
   * Each increment needs a matching decCollabGroupElemsInRecoveryCount before activateCollabGroup
   * can pass.
   */
  public void incCollabGroupElemsInRecoveryCount() {
    collabGroupElemsInRecovery++;
  }

  public void decCollabGroupElemsInRecoveryCount() {
    synchronized (waitForRecoveringCollabsInGroup) {
      // Never goes below zero; when the last recovering member reports, the single waiter in
      // activateCollabGroup is woken.
      if (collabGroupElemsInRecovery > 0)
        collabGroupElemsInRecovery--;
      if (collabGroupElemsInRecovery == 0) {
      	waitForRecoveringCollabsInGroup.notify(); 
         } 
    }
  }

  public int getCollabGroupElemsInRecoveryCount() {
    return collabGroupElemsInRecovery;
  }

	// Monitoring variables and access methods

	CollaborationMonitorHandler collabMonitorHandler;
	// monitor for keeping track of concurrent events
	GroupMonitor concurrentEventsMonitor;

  // start time of the collaboration
  private StringMonitor startTimeMonitor;
	LongMonitor failedEventsMonitor;
	LongMonitor accessEventsMonitor;     
    
    //**********************************************************************
    //* EVENT RECOVERY MECHANISM
    //*
    //* NOTE: The result of recoverBusinessObject is placed into
    //* the event as its content.
    //*
    private DeliveryItem recoverBusinessObject(Object object) {
        // Result is placed into the delivery item as its content; null tells enqueueWork the event
        // cannot run.
        BusinessObject mapBusObj = null;
        String error = null;

        DeliveryItem item = (DeliveryItem)object;

        // Only empty items need work: they hold a WIP key but no business object. Items that
        // already carry content are returned unchanged.
        if (item.isEmptyElement()) {
            // A UUID marks an LLBP recovery item, which the LLBP context manager rebuilds instead
            // of the connector.
            if(item.getUUID() != null){
                // -- special processing for LLBP
                return this.recoverLLBPBusinessObject((RecoveringDeliveryItem)object);
            }// end if LLBP
            BusObjManager manager = (BusObjManager)item.getSource();
            WIPKey wipKey = item.getWIPKey();
            String srcName = wipKey.getConnectorName();
            BusinessObject busObj = null;
            // A dangling message context means the stored object cannot be read; the event's rows
            // are deleted and null is returned, so enqueueWork dequeues it without running.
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
               // Maps the connector's object for this collaboration and stamps its flow context as
               // coming from the connector named in the WIP key.
               mapBusObj = manager.mapBusObj(wipQ.getName(), busObj);
               mapBusObj.updateFlowExecContext(srcName, "Connector", null);
            } catch (MapFailureException e) {
                mapBusObj = null;
                error = e.getMessage();
            }

            // A failed map records the event as failed in the WIP tables and returns null. If that
            // write fails, the item is returned with its content still empty.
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
        // Acts only on items with status 1, the status run sets when it takes an item off the WIP
        // queue.
        DeliveryItem event = (DeliveryItem)wipObject;
        if (event.getStatus() != 1) {
            return;
        }

        // Events delivered through an access port publisher are not deleted here.
        if (event.getSource() instanceof CollaborationPortPublisher) {
            return;
        }
        
        try{
            // With in-transit persistence on, the item's WIP status becomes 7 before the delete
            // unless it is already 6.
            if (isConfiguredForPersistentInTransitState() && event.getWIPObjectStatus() != 6) {
                event.setWIPObjectStatus(7);
            }

            wipQ.delete(wipObject);
            // Async responses also hold an LLBP context, released after the WIP delete succeeds.
            if(event.isAsyncResponse()){
                // -- release the LLBP context of the event
                LLBPContextManager manager = LLBPContextManager.getInstance();
                manager.deleteLLBPContext(event);
            }// end if LLBP
            
        } catch(InterchangeExceptions e) {
            // A failed delete is logged with the object's name, verb and keys and then the engine
            // is shut down at once.
            CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(
                11056,
                6,
                event.getContent().getName(),
                event.getContent().getVerb(),
                event.getContent().getPrintableKeys(),
                e.getMessage()
                );
            CxContext.log.logMsg(1,msgPrefix, exceptionObject);
            EngineGlobals.getEngine().IshutdownImmediate();
        }
    }
     

    /**
     * Static entry that looks up the consumer registered under collabName and pushes bo through
     * ConsumeSync in a new delivery item. A status above -1, or exactly -5, counts as success; any
     * other status throws a ConsumerException carrying the subtype from
     * BaseCollaboration.getErrorSubType. Example: status -1 throws, -5 returns normally.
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

	    if(eventObject.getStatus() > -1 || eventObject.getStatus() == -5){        	
	    }else{
	        throw new CollaborationException("ConsumerException",BaseCollaboration.getErrorSubType(eventObject.getStatus()),CxContext.msgs.generateMsg(11110, 6, bo.getName(),consumer.getName(), bo.getName(), bo.getVerb(), eventObject.getExceptionMsg()));
	    }
    }

    //**********************************************************************
    public long benchSample() {
        // Access throughput benchmarks sample the totalCalls monitor; every other type samples
        // work counted by the thread pool.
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
        // Identity comparison, separate from equals(Object), which compares component type and
        // name.
        return (this==subscriber);
    }
    
//method to get all the transaction contexts on the collaboration
    
        private Enumeration getIndoubtTrans(){
                    // Returns an enumeration over the live vector and releases the lock on return,
                    // so callers that iterate hold indoubtTrans themselves, as getIndoubtTran and
                    // getTransactionStates do.
                    synchronized(indoubtTrans){	
                            return indoubtTrans.elements();
                    }	
            }
            
            /**
             * Linear search by transaction name; null when no in-doubt transaction has that name.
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
			 * Deletes the stored states, drops the context, then, when
			 * pause-on-compensation-failure is on, calls resumeAfterRecovery. That call restarts
			 * only once no in-doubt transaction and no recover thread remain.
			 */
			private void finishIndoubtTran(TransactionContext tranContext)throws InterchangeExceptions{
					    tranContext.removePersistStatesOfIndoubtTran();
					    removeIndoubtTran(tranContext);
	
					    if(pauseonTransCollabCompFailure){
						    resumeAfterRecovery();
					    }
		    }

		

	    /**
	     * Copies each context's state into a new vector under the lock, so the returned
	     * enumeration does not change as transactions are added or removed.
	     */
	    public Enumeration getTransactionStates()throws InterchangeExceptions{
	    	if(isCollaborationSystemTraceEnabled(5)){
	    	    printTrace("start getting transaction contexts for collaboration "+collaborationName);
	    	}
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

	    /**
	     * An unknown id gives an empty enumeration and a level 2 trace instead of an error.
	     */
	    public Enumeration getTransactionSteps(String tranId)throws InterchangeExceptions{
	    	TransactionContext tranContext=getIndoubtTran(tranId);
	    	if(tranContext!=null){
	    	    return tranContext.getTransactionSteps();
	    	}else{
	    	    if(isCollaborationSystemTraceEnabled(2)){
	    		printTrace(CxContext.msgs.generateMsg(11121, 1,tranId,collaborationName).getMsg());
	    	    }
	    	    return (new Vector()).elements();
	    	}
	    }

	    
	    /**
	     * busObjKey and state select one stored business object of the transaction; an unknown id
	     * returns null.
	     */
	    public BusinessObject getBusinessObject(String tranId, int state, int busObjKey)throws InterchangeExceptions{
	    	TransactionContext tranContext=getIndoubtTran(tranId);
	    
	    	if(tranContext!=null){
	    	    return ((PersistentBusinessObject)tranContext.getBusObj(busObjKey,state,true)).getBusinessObject();
	    	}else{
	    	    if(isCollaborationSystemTraceEnabled(2)){
	    		printTrace(CxContext.msgs.generateMsg(11121, 1,tranId,collaborationName).getMsg());
	    	    }	    	
	    	    return null;
	    	}
	    }
	    
	    /**
	     * An unknown id leaves nothing changed apart from a trace.
	     */
	    public void setBusinessObject(String tranId, int state, int busObjKey, BusinessObject businessObject)throws InterchangeExceptions{
	    	TransactionContext tranContext=getIndoubtTran(tranId);    
	    	if(tranContext!=null){
	    	    tranContext.setBusObj(busObjKey,state,businessObject);
	    	}else{ 
	    	    if(isCollaborationSystemTraceEnabled(2)){
		    		printTrace(CxContext.msgs.generateMsg(11121, 1,tranId,collaborationName).getMsg());
	    	    }
	    	}
	    }

		
		/**
		 * A caller with the current token gets a no-op. A free session, which holds the
		 * MAGIC_TOKEN literal, or forceOpen takes it over; anything else fails with 11124.
		 * Example: A holds it, B without force gets the exception, B with force replaces A.
		 */
		public void openSession(String clientToken,boolean forceOpen) throws InterchangeExceptions {
		    if(this.clientToken.equals(clientToken)){	
		    	//the session is already held by this client
		    }else if(this.clientToken.equals("MAgICtOkEn") || forceOpen) {
		    	this.clientToken=clientToken;
		    }else{
		    	//another client holds the session
		    	throw new CollaborationException("TransactionException", CxContext.msgs.generateMsg(11124, 6,collaborationName));
		    }	    
		}
		
		/**
		 * Only the holder may close; closing restores the free-session token.
		 */
		public void closeSession(String clientToken)throws InterchangeExceptions{
		    if(this.clientToken.equals(clientToken)){
		    	this.clientToken="MAgICtOkEn";
		    }else{
		    	throw new CollaborationException("TransactionException",CxContext.msgs.generateMsg(11124, 6,collaborationName));
		    }
		}        
		
    	/**
    	 * Serializes the object together with its spec; a null from an unknown id is passed to the
    	 * serializer unchanged.
    	 */
    	public String getBusObjAndSpec(String tranId, int state, int busObjKey) throws InterchangeExceptions{
    		return BusObjAndSpecSerializer.serialize(getBusinessObject(tranId,state,busObjKey));
    	}
		
		/**
		 * Only the session holder may write. The string is deserialized into a business object and
		 * stored through setBusinessObject.
		 */
		public void setBusObjAndSpec(String tranId, int state, int busObjKey, String serializedForm,String clientToken) throws InterchangeExceptions{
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
		
	
        /**
         * Drops the whole transaction through finishIndoubtTran without executing compensation
         * steps here.
         */
        public void removeIndoubtTran(String tranId,String clientToken) throws InterchangeExceptions{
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

        /**
         * Discards the top compensation step without running it. Once the last step is gone, the
         * transaction is finished and the collaboration may resume.
         */
        public void popCompenStep(String tranId, String clientToken) throws InterchangeExceptions{
        	if(clientToken.equals(this.clientToken)){
	            TransactionContext tranContext=getIndoubtTran(tranId);
	            
	            if(tranContext!=null){
		            if(isCollaborationSystemTraceEnabled(5)){
		        		printTrace("popping top compensation step: "+collaborationName);
		        	}
		            tranContext.pop();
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

        /**
         * Runs only the top step. If it throws, the count check is skipped and the transaction
         * stays listed.
         */
        public void executeCompenStep(String tranId, String clientToken) throws InterchangeExceptions {
        	if(clientToken.equals(this.clientToken)){
	            TransactionContext tranContext=getIndoubtTran(tranId);
	            
	            if(tranContext!=null){
		            if(isCollaborationSystemTraceEnabled(5)){
		        		printTrace("executing top compensation: "+collaborationName);
		        	}	            
		            tranContext.executeTopCompenStep();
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

        /**
         * Runs every step, then finishes the transaction; an exception from a step skips
         * finishIndoubtTran.
         */
        public void executeAllCompenSteps(String tranId, String clientToken) throws InterchangeExceptions{
        	if(clientToken.equals(this.clientToken)){
	            TransactionContext tranContext=getIndoubtTran(tranId);
	            
	            if(tranContext!=null){
		            if(isCollaborationSystemTraceEnabled(5)){
		        		printTrace("executing all compensation steps: "+collaborationName);
		        	}	            
		            tranContext.executeAllCompenSteps();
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
    	// Called during transaction recovery; each entry blocks activate (when
    	// pause-on-compensation-failure is on), resume and deactivate until finished.
    	synchronized(indoubtTrans){
    	    indoubtTrans.addElement(tranContext);
    	}	    
    }

    public void incRecoverThreadCount(){
    	// Guarded by indoubtTrans so resumeAfterRecovery sees a consistent count.
    	synchronized(indoubtTrans){
    	    numOfRecoverThread++;
    	}
    }
    public void decRecoverThreadCount(){
    	synchronized(indoubtTrans){
    	    numOfRecoverThread--;
    	}
    }	
    
	    /**
	     * Restarts only when the in-doubt list is empty and no recover thread runs. It logs 7035,
	     * tells connectors recovery is complete, then activates and resumes the group.
	     */
	    public void resumeAfterRecovery() throws InterchangeExceptions {
	    	synchronized(indoubtTrans){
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
	    
	    
		/**
		 * No-op before initDomainMember provides a handler; otherwise the code and message become
		 * the published member status.
		 */
		private void setDomainState(int domainStateCode, CxExceptionObject exceptionObject){
			if(collabMonitorHandler != null){
				MemberStatus domainState = new MemberStatus(domainStateCode,exceptionObject);
				collabMonitorHandler.update(domainState);
			}
		}

		/**
		 * Same value as MaxNumThreadsUpperLimit, 32767.
		 */
		public static final int getMaxNumThreadsUpperLimit(){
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
        // Component Collaboration is the one isCollaborationSystemTraceEnabled tests;
        // CollaborationObject is set separately by setCollaborationTraceLevel.
        traceObject.setTraceFor(collaborationName,"Collaboration",level);
    }

    public void setCollaborationTraceLevel(int level) {
        traceObject.setTraceFor(collaborationName,"CollaborationObject",level);
    }
	/*
	 * @see PrineVel.Configurable#setMessageRecipient(String)
	 */
	 public void setMessageRecipient(String messageRecipient) {
		 // Null becomes the empty string, so getMessageRecipient never returns null after this
		 // call.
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
	 	// Deletes the event without changing its status and without releasing flow-control
	 	// capacity.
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
	 	// Two phases. First the new status is committed in its own WIP transaction, then the event
	 	// is pushed to the front of the queue. If a later step fails, the old status and error
	 	// text are written back in a second transaction.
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
			wt.commitWIPTran();  
			wt = null;
			
			// isAvailable false means flow control will not take the event now; the status already
			// committed is reverted in the catch.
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
			wipQ.enqueueFront(wipObject);
			
		} catch (InterchangeExceptions iex) {
			wipObject.getWIPKey().resetReSubmitted();
			// enqueued is set once isAvailable succeeds, so if a later step fails, the capacity it
			// took is given back with release.
			if (enqueued) { // event was enqueued, but something else went wrong
				try {
					wipQ.release(1, wipObject);
				} catch (FCSException fce) {
					CxContext.log.logMsg(
							FCSErrList.GetEx.getErr(46022,
												new String[] {getName(), fce.getMessage()}));
			    } // end accessing release method
			}
								  

			// Restores the caller's status. When the failure came from the availability check
			// (cxeo set), the event's earlier message is kept rather than replaced.
			wipObject.setWIPObjectStatus(status);
			CxContext.log.logMsg(iex.getExceptionObject());
			if (cxeo == null) {
				wipObject.setWIPObjectMessage(iex.getMessage());
			}
			
			// A failure to write the restored status is only logged; the original error is still
			// rethrown.
			try {
				wt = new WIPTran();
				wt.beginWIPTran();
	 		   	wt.update(wipQ,wipObject);
				wt.commitWIPTran();  
				wt = null;
			} catch (WIPException wipe) {
				CxContext.log.logMsg(wipe.getExceptionObject());
			} 

			throw new EventManagementException(iex.getExceptionObject());
		} // ends try/catch
	 }
	/**
	 * Counter of failed access calls, incremented in actualConsumeSync when no scenario matches an
	 * Access flow.
	 */
	LongMonitor failedAccessEventsMonitor;
	// only used when hosted by a Long Lived Business process
	LongMonitor llbpEventsMonitor;
	IntMonitor asyncResponsesMonitor;
	/**
	 * Counts connector call flows; actualConsumeSync raises it once per scenario run.
	 */
	LongMonitor syncCallMonitor;
	LongMonitor failedSyncCallMonitor;
	/**
	 * Total milliseconds spent in connector call flows, added in the finally block of
	 * actualConsumeSync.
	 */
	LongMonitor syncexecutionTimeMonitor;
	/**
	 * Connector call flows currently running; raised before the run and lowered in the finally
	 * block.
	 */
	LongMonitor CollabSyncNumOfConcurrentEventsMonitor;
	/**
	 * Total milliseconds spent in access flows, added in the same finally block.
	 */
	LongMonitor accessexecutionTimeMonitor;
	/**
	 * Access flows currently running, raised and lowered around the run like the sync counter.
	 */
	LongMonitor CollabAccessNumOfConcurrentEventsMonitor;

	/*
	 * marker used by monitoring code to know whether or not
	 * the monitor has been activated
	 */
	private boolean monitorsActivated = false;

	/**
	 * Created in init alongside the other synchronization objects.
	 */
	private Object childrenCleanedSema;
	private Object stopSema;
	/**
	 * Lock for the handshake between spawnParentThread and the parent branch of run.
	 */
	private Object childrenSpawnedSema;
	private boolean spawnParentThread;
	private boolean childrenspawned;
	/**
	 * Parent thread started by spawnParentThread; it builds the pool and then waits for shutdown.
	 */
	private Thread parentThread;
	/**
	 * Set once spawnParentThread has seen the pool created.
	 */
	private boolean childrenExist;




	private void initMonitors()
	{
		// Registers each monitor with the handler by name; indirect monitors name a getter that is
		// called when the monitor is read. unregisterMonitors removes them by the same names.
		SimpleDateFormat collabDateFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss  , z");
		 // Start time is formatted once here; activate refreshes it when the loaded bit goes from
		 // clear to set.
		 startTimeMonitor = new StringMonitor("CollabStartTime", collabDateFormat.format(new Date()));
		 collabMonitorHandler.addMonitor("CollabStartTime", startTimeMonitor);
		 collabMonitorHandler.addMonitor("CollabUpTime", new IndirectGetMonitor("CollabUpTime", "getUpTime"));

		 collabMonitorHandler.addMonitor("CollabCurrentTime", new IndirectGetMonitor("CollabCurrentTime", "getCurrentTime"));

		 collabMonitorHandler.addMonitor("CollabRunningMode", new IndirectGetMonitor("CollabRunningMode", "getRunningMode"));
		 collabMonitorHandler.addIndirectGetMonitor("CollabNumOfEventsFailed", "getNumFailedEvents");
		 collabMonitorHandler.addIndirectGetMonitor("CollabMaxNumOfConcurrentEvents", "getMaxNumOfConcurrentEvents");
		 collabMonitorHandler.addIndirectGetMonitor("CollabNumOfAccessEvents", "getNumCalls");
		 collabMonitorHandler.addIndirectGetMonitor("CollabNumOfFailedAccessEvents", "getNumFailedCalls");

		 try
		 {
			 // Group monitor keyed by object event id of each running event. If the handler
			 // refuses the type, it stays null and addTheEventToMonitor records nothing.
			 concurrentEventsMonitor = (GroupMonitor)collabMonitorHandler.addMonitor("CollabConcurrentEvents", true, 0);
		 }
		 catch (InvalidMonitorTypeException imte)
		 {
			 concurrentEventsMonitor = null;
		 }

		 //Monitors for thread pool
		 collabMonitorHandler.addIndirectGetMonitor("CollabNumOfEventsProc", "getNumEvents");
		 // These are the pool's own monitor objects, so initMonitors needs workerGroup, which
		 // spawnParentThread creates earlier in init.
		 collabMonitorHandler.addMonitor("CollabNumOfEventsQueued", workerGroup.getMonitor("NumQueuedCallbacks"));
                 collabMonitorHandler.addMonitor("CollabExecutionTime", workerGroup.getMonitor("ExecutionTime"));
                 collabMonitorHandler.addMonitor("CollabNumOfConcurrentEvents", workerGroup.getMonitor("NumOfConcurrentEvents"));
                 collabMonitorHandler.addMonitor("CollabNumOfEventsSuccedded", new IndirectGetMonitor("CollabNumOfEventsSuccedded", "getNumSuccessEvents"));

		 collabMonitorHandler.addMonitor("CollabNumOfSucceddedAccessEvents", new IndirectGetMonitor("CollabNumOfSucceddedAccessEvents", "getNumSuccessCalls"));


		 //Monitors for event totals
		 if (! isLLBP()) {
		 	collabMonitorHandler.addMonitor("totalEvents", workerGroup.getMonitor("NumCompletedCallbacks"));
			}
		 else
		 	{
			 llbpEventsMonitor = new LongMonitor("totalEvents", 0);
			 collabMonitorHandler.addMonitor("totalEvents", llbpEventsMonitor);
		 	}
		 failedEventsMonitor = new LongMonitor("failedEvents", 0);
		 collabMonitorHandler.addMonitor("failedEvents", failedEventsMonitor);
		 collabMonitorHandler.addIndirectGetMonitor("successfulEvents", "getNumSucceededEventsPersist");
		 accessEventsMonitor = new LongMonitor("totalCalls", 0);
		 collabMonitorHandler.addMonitor("totalCalls", accessEventsMonitor);
		 failedAccessEventsMonitor = new LongMonitor("failedCalls", 0);
		 collabMonitorHandler.addMonitor("failedCalls", failedAccessEventsMonitor);
		 collabMonitorHandler.addIndirectGetMonitor("successfulCalls", "getNumSucceededCallsPersist");
		 collabMonitorHandler.addMonitor("currentEvents", workerGroup.getMonitor("NumOfConcurrentEvents"));

		  // BufferMonitoring
		  collabMonitorHandler.addIndirectGetMonitor("CollabNumOfBufferedEvents", "getEventsInBuf");
		  collabMonitorHandler.addIndirectGetMonitor("CollabMaxEventCapacity", "getMaxEventsInBuf");
		  collabMonitorHandler.addIndirectGetMonitor("CollabBlockedStatus", "getIsBlocked");
 		  collabMonitorHandler.addIndirectGetMonitor("CollabNumOfReposEvents", "getEventsInRepos");
		  collabMonitorHandler.addIndirectGetMonitor("CollabSaturatedStatus", "getIsSaturated");

		  // Sync and access counters are plain monitors updated directly by actualConsumeSync.
		  syncCallMonitor = new LongMonitor("totalSyncCallFromConnector", 0);
		  collabMonitorHandler.addMonitor("totalSyncCallFromConnector", syncCallMonitor);
		  failedSyncCallMonitor = new LongMonitor("totalFailedSyncCallFromConnector", 0);
		  collabMonitorHandler.addMonitor("totalFailedSyncCallFromConnector", failedSyncCallMonitor);
		  syncexecutionTimeMonitor = new LongMonitor("SyncExecutionTime", 0);
		  collabMonitorHandler.addMonitor("SyncExecutionTime", syncexecutionTimeMonitor);
		  CollabSyncNumOfConcurrentEventsMonitor = new LongMonitor("CollabSyncNumOfConcurrentEvents", 0);
                  collabMonitorHandler.addMonitor("CollabSyncNumOfConcurrentEvents", CollabSyncNumOfConcurrentEventsMonitor);
		  accessexecutionTimeMonitor = new LongMonitor("AccessExecutionTime", 0);
		  collabMonitorHandler.addMonitor("AccessExecutionTime", accessexecutionTimeMonitor);
		  CollabAccessNumOfConcurrentEventsMonitor = new LongMonitor("CollabAccessNumOfConcurrentEvents", 0);
                  collabMonitorHandler.addMonitor("CollabAccessNumOfConcurrentEvents", CollabAccessNumOfConcurrentEventsMonitor);


		  monitorsActivated = true;

	}

	private void unregisterMonitors()
	{
		// Removes the monitors by name so a stop and start cycle registers them again from
		// scratch.
		collabMonitorHandler.removeMonitor("CollabStartTime");
		collabMonitorHandler.removeMonitor("CollabUpTime");
		collabMonitorHandler.removeMonitor("CollabCurrentTime");
		collabMonitorHandler.removeMonitor("CollabRunningMode");
		collabMonitorHandler.removeMonitor("CollabNumOfEventsFailed");
		collabMonitorHandler.removeMonitor("CollabMaxNumOfConcurrentEvents");
		collabMonitorHandler.removeMonitor("CollabNumOfAccessEvents");
		collabMonitorHandler.removeMonitor("CollabConcurrentEvents");
		collabMonitorHandler.removeMonitor("CollabNumOfEventsProc");
		collabMonitorHandler.removeMonitor("CollabNumOfEventsQueued");
		collabMonitorHandler.removeMonitor("CollabExecutionTime");
		collabMonitorHandler.removeMonitor("CollabNumOfConcurrentEvents");
		collabMonitorHandler.removeMonitor("CollabNumOfEventsSuccedded");
		collabMonitorHandler.removeMonitor("CollabNumOfSucceddedAccessEvents");
		collabMonitorHandler.removeMonitor("totalEvents");
		collabMonitorHandler.removeMonitor("failedEvents");
		collabMonitorHandler.removeMonitor("totalCalls");
		collabMonitorHandler.removeMonitor("failedCalls");
		collabMonitorHandler.removeMonitor("currentEvents");
		collabMonitorHandler.removeMonitor("successfulEvents");
		collabMonitorHandler.removeMonitor("successfulCalls");
                collabMonitorHandler.removeMonitor("CollabNumOfBufferedEvents");
                collabMonitorHandler.removeMonitor("CollabMaxEventCapacity");
                collabMonitorHandler.removeMonitor("CollabBlockedStatus");
                collabMonitorHandler.removeMonitor("CollabNumOfReposEvents");
                collabMonitorHandler.removeMonitor("CollabSaturatedStatus");
		collabMonitorHandler.removeMonitor("totalSyncCallFromConnector");
		collabMonitorHandler.removeMonitor("totalFailedSyncCallFromConnector");
		collabMonitorHandler.removeMonitor("SyncExecutionTime");
		collabMonitorHandler.removeMonitor("CollabSyncNumOfConcurrentEvents");
                collabMonitorHandler.removeMonitor("AccessExecutionTime");
                collabMonitorHandler.removeMonitor("CollabAccessNumOfConcurrentEvents");
		monitorsActivated = false;
	}




 	public int getMaxNumThreads() { return maxNumThreads; }


     /*
    * adds the event to the concurrentEventsMonitor
    */
   private void addTheEventToMonitor(DeliveryItem item)
   {
	   // Adds a group entry for a running event with its id, object name, verb, start time and an
	   // empty outstanding-requests group.
	   Object o = null;
	   String eventId = item.getFlowExecContext().getObjectEventId();
	   // Events are keyed by the object event id of their flow context; without one a message is
	   // logged and nothing is recorded.
	   if(eventId == null)
	   {
	       CxContext.log.logMsg(CxContext.msgs.generateMsg(17105, 2, item.getBusinessObject().getName()));
	       return;
	   }
	   GroupMonitor eventInfo = new GroupMonitor(eventId);
	   // Null when the group monitor could not be created in initMonitors.
	   if(concurrentEventsMonitor == null)
	   {
		   return;
	   }
	   // A second event with the same id replaces the earlier entry.
	   concurrentEventsMonitor.value.put(eventId, eventInfo);
	   eventInfo.value.put("CollabEventObjectEventId", new StringMonitor("CollabEventObjectEventId", eventId));
	   BusinessObject bo = item.getBusinessObject();
	   eventInfo.value.put("CollabEventBusObjName", new StringMonitor("CollabEventBusObjName", bo.getName()));
	   eventInfo.value.put("CollabEventVerbName", new StringMonitor("CollabEventVerbName", bo.getVerb()));
	   eventInfo.value.put("CollabEventStartTime", new LongMonitor("CollabEventStartTime", System.currentTimeMillis()));
	   eventInfo.value.put("CollabEventOutstandingRequests", new GroupMonitor("CollabEventOutstandingRequests"));
   }

    /**
    * Indicates whether this Collaboration has in-doubt transactions.  Returns true if an in doubt transaction
    * is found.
    *@return returns true if an in doubt transaction is found.
    */
    public boolean isInDoubt()
    {
        // True when at least one in-doubt transaction is listed.
        Enumeration e = getIndoubtTrans();

        if (e.hasMoreElements())
        return true;
        else
        return false;
    }

   /*
    * deletes the event from the concurrentEventsMonitor
    */
   private void deleteTheEventFromMonitor(DeliveryItem item)
   {
	   Object o = null;
	   // Counterpart of addTheEventToMonitor, removing the entry under the same object event id.
	   String eventId = item.getFlowExecContext().getObjectEventId();
	   if(eventId == null)
	   {
	       CxContext.log.logMsg(CxContext.msgs.generateMsg(17105, 2, item.getBusinessObject().getName()));
	       return;
	   }
	   concurrentEventsMonitor.value.remove(eventId);
   }

   private void initDomainMember()
   {
     Object o = null;

	  // A missing version becomes 0.0.0 so the domain lookup below has a version string.
	  if (collaborationVersion == null)
	   {
		 try {
			collaborationVersion = new CxVersion("0.0.0");
		 }
		 catch(CxVersionFormatException vfe)
		 {
			CxContext.log.logMsg(vfe.toString());
		 }
	   }

	  // An existing handler registered under this name and version is preferred and pointed at
	  // this manager. Only when none is registered is this manager's own handler, or a new one,
	  // added to the domain.
	  CollaborationMonitorHandler toFind = (CollaborationMonitorHandler) CxContext.domainStateManager.getMember(
												                             collaborationName,
												                             collaborationVersion.toString(),
												                             1
												                           );
	  if( collabMonitorHandler == null)
	  {
        if(toFind != null)
        {
            toFind.setCollabMgr(this);
            collabMonitorHandler = toFind;
        }
        else
        {
            collabMonitorHandler = new CollaborationMonitorHandler(this);
            CxContext.domainStateManager.addMember(collabMonitorHandler);
        }
	  } else
	  {
	      if(toFind == null)
	          CxContext.domainStateManager.addMember(collabMonitorHandler);
              else
              {
                  toFind.setCollabMgr(this);
                  collabMonitorHandler = toFind;
              }
	  }
   }

    /**
     * Looks up the queue used for collaboration instance data, creating and
     * registering it if it does not exist yet.
     * @param signature  The signature of the Collaboration instance.
     * @return The instance queue for the signature.
     **/
    public final InstanceQueue setupIQ(String signature)
    {
        InstanceQueue localIQ = null;
        Engine engine = EngineGlobals.getEngine();
        boolean isTrace = isCollaborationSystemTraceEnabled(1);

        try
        {
            // Instance queues are shared engine objects keyed by signature, so collaborations with
            // the same signature sequence their events through one queue.
            localIQ = (InstanceQueue) engine.getInterchangeObject(signature, "InstanceQueue");
            if (isTrace == true)
            {
                printTrace("Collaboration" + getName() + "Found InstanceQueue for the signature" + signature);
            }
        }
        catch (CxEngineObjectNotFound notfound1)
        {
            localIQ = new InstanceQueue(signature);

            // Another caller may register the same signature between the lookup and this put; the
            // duplicate error then triggers a fresh lookup that returns the queue already
            // registered.
            try
            {
                engine.putInterchangeObject(localIQ, signature,
                    "InstanceQueue");


                if (isTrace)
                {
                    printTrace("Collaboration" + getName() + "Created and registered InstanceQueue for the signature" + signature);
                }

            }
            catch (CxEngineDuplicateObject duplicate1)
            {
               //someone else registered it first, so look it up again.
                return setupIQ(signature);
            }

        }




        return localIQ;
    }

    /**
     * Returns the queue used for collaboration instance data.
     * @return The instance queue of this collaboration.
     **/
    public InstanceQueue getInstanceQueue()
    {
        return instanceQueue;
    }


	private final void setupCollaborationConfigProperties(ReposCollaboration repCol)
	throws CollaborationInitFailedException
	{
	    boolean isTrace = isCollaborationSystemTraceEnabled(1);

        // get user selected properties, put in hashmap
 	    try {
 	        // A missing PropertyValues or SystemProperty set is tolerated; the map stays empty and
 	        // later lookups fall back to defaults.
 	        Enumeration e = repCol.getProperty("PropertyValues").getAttrEnumerator(false);
 	        while(e.hasMoreElements()) {
 	            ReposAttribute attr = (ReposAttribute) e.nextElement();
				properties.put(attr.getAttributeName(), attr.getAttributeValue());

		        if(isTrace == true)
		        {
		            printTrace("Property \"" + attr.getAttributeName() + "\" set to \"" + attr.getAttributeValue() + "\"");
		        }
	 	    }
 	    } catch (RepositoryException veryLikely) {
 	        ;
 	    }

 	    // put in system properties
 	    try {
 	        Enumeration e = repCol.getProperty("SystemProperty").getAttrEnumerator(false);
 	        while(e.hasMoreElements()) {
 	            ReposAttribute attr = (ReposAttribute) e.nextElement();
				systemProperties.put(attr.getAttributeName(), attr.getAttributeValue());

		        if(isTrace == true)
		        {
		            printTrace("Property \"" + attr.getAttributeName() + "\" set to \"" + attr.getAttributeValue() + "\"");
		        }
	 	    }

			// LongLivedBusinessProcess is written from m_llbp over any repository value, but only
			// when the SystemProperty set was read without error.
			systemProperties.put("LongLivedBusinessProcess", Boolean.toString(m_llbp));

 	    } catch (RepositoryException veryLikely) {
 	        ;
 	    }
        try
        {
            // Only true, in any case, turns persistence on; another value leaves the flag as it
            // was.
            String isInTransitPersistence = getSystemProperty("InTransitPersistence");
            if(isInTransitPersistence.equalsIgnoreCase("true"))
                 configuredForInTransitPersistence = true;
        }
        catch(CollaborationException e)
        {
            configuredForInTransitPersistence = false;
        }

        //look to see if there was a 'MaxNumThreads' defined for this collab
        String str = "";
        try {
            // MaxNumThreads is clamped into 1..32767: zero or negative becomes 1, too large
            // becomes 32767, missing or non-numeric becomes 1. Example: "0" logs 11127 and uses 1;
            // "40000" logs 11139 and uses 32767.
            str = getSystemProperty("MaxNumThreads");
            maxNumThreads = Integer.parseInt(str);
            if(maxNumThreads <= 0)
            {
                CxContext.log.logMsg(1, msgPrefix,
                    CxContext.msgs.generateMsg(11127, 4, str));
                // the number selected is not acceptable, default to single thread
                maxNumThreads = 1;
            }
            else if(maxNumThreads > 32767) {
		CxContext.log.logMsg(1, msgPrefix,
                    CxContext.msgs.generateMsg(11139, 4, str, Integer.toString(32767)));
		// the number selected is too large, cap it at the maximum
                maxNumThreads = 32767;
            }

        }
        catch(CollaborationException ioe)
        {
            maxNumThreads = 1;
        }
         catch(NumberFormatException nfe) //invalid integer format
         {
        maxNumThreads = 1;
        CxContext.log.logMsg(1, msgPrefix,
                CxContext.msgs.generateMsg(11127, 4, str));
        }
            //message file for this collaboration's template
        msgFileName = System.getProperty("user.home") +
			                                File.separator + "collaborations" +
			                                File.separator + "messages" + File.separator + templateName + ".txt";
		// The message file path built just above is turned into the message format at the end of
		// this method.
		try
		{
			//looks to see if there was a 'SuspendOnCriticalError' defined for this collab
			suspendOnCriticalError = "true".equals(getSystemProperty("SuspendOnCriticalError"));
		}
		catch (CollaborationException ce)
		{
			//sets suspendOnCriticalError to false
			suspendOnCriticalError = false;
		}

	//    Looks at the RecoveryMode property of the collab
	//    and determines the recovery mode to use

		try
		{
		    // Only a missing property forces Always; an unrecognized value leaves recoveryMode as
		    // it was.
		    String connectorDeliveryAttribute = getSystemProperty("RecoveryMode");
		    if ("Always".equalsIgnoreCase(connectorDeliveryAttribute))
			recoveryMode = "Always";
		    else if ("Deferred".equalsIgnoreCase(connectorDeliveryAttribute))
			recoveryMode = "Deferred";
		}
		catch(CollaborationException e)
		{
		   //defaults to Always
		    recoveryMode = "Always";
		}

		try
		{
			// Sequencing stays on unless the property is false in any case; a missing property
			// also means on.
			if(getSystemProperty("EventSequencingEnabled").equalsIgnoreCase("false"))
				eventSequencingEnabled = false;
			else
				eventSequencingEnabled = true;
		}
		catch(CollaborationException e)
		{
			eventSequencingEnabled = true;
		}

		setMsgFormat();

	}



	// consolidate recovering children
	private byte[] waitForRecoveringCollabsInGroup;

  /**
   * Dispatches scheduler jobs by action code: 0 start (resume if suspended, otherwise activate the
   * group), 1 stop and 4 terminate through engine unloading with different first flags, 2 pause, 3
   * resume. Start, stop and resume clear the scheduled-pause flag on success; pause sets it.
   */
  public void schedulerCallback(Date time, ScheduleEvent job) {
	String jobDescription = job.toString();
	int action = job.getAction();
	boolean enabled = isCollaborationSystemTraceEnabled(1);
	switch (action) {
      case 0: // scheduled start
      {
        if (enabled)
            printTrace("Scheduled Start of " + collaborationName + ", time is " +
                        time.toString() + ", event=" + jobDescription);
        // Already active: the start is skipped and scheduledPause is left unchanged.
        if (isActive()) {
            if (enabled)
                printTrace("Scheduled Start of " + collaborationName + 
                " which is already active, time is " + time.toString());
            break;
        }
            
        try {
          if (isSuspended())
            CollaborationGroup.resumeCollabGroup( this);
          else
            CollaborationGroup.activateCollabGroup(this);
        }
        catch (CollaborationActivationFailedException e) {
          // a failed activation can raise this exception 
          CxContext.log.logMsg(1, msgPrefix,
                      CxContext.msgs.generateMsg(11134, 6, e.getMessage()));
          break;
        }
        resetScheduledPause();
        break;
      }

      case 1: // scheduled stop
      {
        if (enabled)
            printTrace("Scheduled Stop of " + collaborationName + ", time is " +
                        time.toString() + ", event=" + jobDescription);
        try {
          // Stop passes true as the first unload flag, termination passes false; both pass true as
          // the second.
          EngineGlobals.getEngine().unloadCollaboration(this, true, true);
        } catch (InterchangeExceptions ie) {
          CxContext.log.logMsg(1, msgPrefix,
                               CxContext.msgs.generateMsg(11134, 6, ie.getMessage()));
          break;
        }

        resetScheduledPause();
        break;
      }

      case 2: // scheduled pause
      {
        if (enabled)
            printTrace("Scheduled Pause of " + collaborationName + ", time is " +
                        time.toString() + ", event=" + jobDescription);
        // Pausing an unloaded collaboration only logs, and the early return leaves scheduledPause
        // unset.
        if (!isLoaded()) {
          CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11131, 4));
          return;
        }

        CollaborationGroup.suspendCollabGroup(false, this);
        // Publishers are told the subscription changed: type 4 on pause, type 2 on resume.
        updateSubscriptionList(4);

        // mark as paused by the scheduler
        setScheduledPause();
        break;
      }

      case 3: // scheduled resume
      {
        if (enabled)
            printTrace("Scheduled Resume of " + collaborationName + ", time is " +
                        time.toString() + ", event=" + jobDescription);

        try {
          CollaborationGroup.resumeCollabGroup( this);
          updateSubscriptionList(2);
          resetScheduledPause();
        }
        catch (CollaborationActivationFailedException e) {
          CxContext.log.logMsg(e);
        }

        break;
      }

      case 4: // scheduled termination
      {
        if (enabled)
            printTrace("Scheduled Termination of " + collaborationName +
                        ", time is " + time.toString() + ", event=" + jobDescription);

        Engine engine = EngineGlobals.getEngine();
        try {
          engine.unloadCollaboration(this, false, true);
        } catch (InterchangeExceptions ie) {
          // A failed termination returns without logging.
          return;
        }

        break;
      }

      default:
      {
        CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11133, 7)); 
      }
    }
  }

  /**
   * Publisher lookups or updates that fail are skipped, so one missing publisher does not stop the
   * rest.
   */
  private void updateSubscriptionList(int type) {
    // go through each publisher and update status
    Enumeration subscriptionList = subscriptions.elements();
    while (subscriptionList.hasMoreElements()) {
      SubscriptionInfo subscriptionInfo =
        (SubscriptionInfo) subscriptionList.nextElement();
      try {
        if (subscriptionInfo.publisherName == null) {
          continue;
        } else {
          BusObjPublisher publisher = (BusObjPublisher)getObject(subscriptionInfo.publisherName);
          try {
            publisher.updateSubscription(subscriptionInfo.subscriptionItem, type);
          } catch (InterchangeExceptions ie) {
            continue;
          }
        }
      } catch (CxEngineObjectNotFound notFound) {
        continue;
      }
    }
  }


  /**
   * Each lookup failure is wrapped in a CollaborationException of type DLM Unit Testing carrying
   * the original exception text.
   */
  public final BaseDLM _getDLM(String fileName) throws CollaborationException 
  {
    BaseDLM dlm = null;
    try {
       dlm=EngineGlobals.getEngine().getDLM(fileName);
    }
    catch (RunTimeEntityException e) { 
      String exp="CollaborationManager: failed on getDLM(). Exception: "+e.toString();
      throw new CollaborationException("DLM Unit Testing",exp);
    } 
    catch (CxEngineObjectNotFound e) { 
      String exp="CollaborationManager: failed on getDLM(). not found Exception: "+e.toString();
      throw new CollaborationException("DLM Unit Testing",exp);
    }
    catch (LoaderFailure e) {
      String exp="CollaborationManager: failed on getDLM(). Exception: "+e.toString();
      throw new CollaborationException("DLM Unit Testing",exp);
    }
    return dlm;
  }

  public final void _releaseDLM(BaseDLM dlm) throws CxEngineObjectNotFound
  {
    EngineGlobals.getEngine().releaseDLM(dlm);
  }



  /**
   * Synchronous call through an access port. It maps the caller's object inbound with the port
   * publisher, runs ConsumeSync on the same request, and maps the result outbound. Failures are
   * reported in three stages by exception type: before, while or after running.
   */
  public final BusinessObject executeCollaboration(String fromPort, DeliveryItem request)
         throws FailedBeforeExecutingCollaborationException,
                FailedWhileExecutingCollaborationException,
                FailedWhileReturningFromCollaborationException
  {
     BusinessObject BO = request.getContent();

     CollaborationPortPublisher portPublisher = 
         (CollaborationPortPublisher)portPublishers.get(fromPort);
     
     // An unknown port fails before any mapping with 30006.
     if (portPublisher == null) {
       throw new FailedBeforeExecutingCollaborationException(
                CxContext.msgs.generateMsg(30006, 6, fromPort));
     }
     
     BusinessObject UDTInputBO = null;
     try {
       UDTInputBO = 
           portPublisher.mapInBoundBusinessObject(BO, BO);
     } catch (CollaborationException ce) {
       throw new FailedBeforeExecutingCollaborationException(
                     ce.getExceptionObject());
     }

     // The original object is kept as source and passed to both maps, so the outbound map can
     // relate the result to the caller's object.
     request.setSourceBO(BO);
     request.setContent(UDTInputBO);
     // Setting the port publisher as source makes actualConsumeSync match subscriptions against
     // that publisher's name.
     request.setSource(portPublisher);
     
     try {
       ConsumeSync(request);
     } catch (InterchangeExceptions ie) {
       throw new FailedWhileExecutingCollaborationException(
                     ie.getExceptionObject());     
     }

     // actualConsumeSync replaces the request content with the scenario's result, so the output is
     // read back from the same item.
     BusinessObject UDTOutputBO = request.getContent();
     BusinessObject OutputBO = null; 
     try {     
       OutputBO = portPublisher.mapOutBoundBusinessObject(UDTOutputBO, BO);
     } catch (CollaborationException ce) {
       throw new FailedWhileReturningFromCollaborationException(
                     ce.getExceptionObject());
     }
       
     return OutputBO;
  }

  public boolean isCollaborationSystemTraceEnabled() {
    return isCollaborationSystemTraceEnabled(1);
  }

  /**
   * Global trace off overrides any per-collaboration level; a null trace object, as before init,
   * means disabled.
   */
  public boolean isCollaborationSystemTraceEnabled(int level) {
    if (Trace.globalTraceOff)
        return false;

    if (traceObject != null && traceObject.getMyTraceObject(collaborationName,
        "Collaboration").isEnabled(level))
        return true;
        
    return false;  
     
  } 

 public boolean isActive() {
   return (isLoaded() && !isSuspended());
 }

 /**
  * Clears only the suspended bit; the loaded bit set by suspension stays, so isActive becomes
  * true.
  */
 private void setActive() {
   if (!isLoaded()) {
   }

   collaborationState = collaborationState & ~2;
 }


	
	/**
	 * Checked by the handler loop in run; stopWipHandler sets it and init resets it.
	 */
	private boolean stopWipHandlerThread = false ;


  // mapping from port name to the publisher that feeds the port
  private Hashtable portPublishers = new Hashtable();
	
	/**
	 * Holds the recovery lock for the whole activation. It waits once if group members are still
	 * recovering, then activates the group; a failure is logged before being rethrown.
	 */
	public void activateCollabGroup() throws CollaborationActivationFailedException
	{
		//block till all the collaboration elements finish recovery
		synchronized(waitForRecoveringCollabsInGroup)
		{
			// The single wait depends on decCollabGroupElemsInRecoveryCount notifying when the
			// count reaches zero.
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
				CxContext.log.logMsg(cafe.getExceptionObject());
				throw cafe;
			}
		}
	}
	
	/**
	 * Finds the first loaded benchmark that lists this component and stores it. Only if that
	 * benchmark's status is 0 is a benchmark thread built and true returned; no listing or another
	 * status returns false.
	 */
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
			
			while (enumeration.hasMoreElements())
			{
				currentBenchConfigObj = (ReposBenchMark)enumeration.nextElement();
				currentBenchComponentObj = currentBenchConfigObj.getComponent(getName(), reposEntityType);
				benchmarkState = currentBenchConfigObj.getStatus();
				// The loop stops at the first benchmark that lists this component, so
				// benchmarkState belongs to that benchmark.
				if (currentBenchComponentObj != null)		// this component requires benchmarking
				{
					break;
				}
			}
				
			if (currentBenchComponentObj == null)
			{
				return false;
			}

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
		// Only builds the thread; activate starts it when benchMarking is true.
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
		// Marks the item in transit (status 7 with a fixed message) in its own WIP transaction. A
		// failure is treated as fatal: it is logged and the engine is shut down at once.
		WIPTran tran;  //WIP Transaction object
		try
		{
			//Begin the WIP transaction
			tran = new WIPTran();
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

	/**
	 * Stores the level, then sets it on each subscription item and re-sends that item to its
	 * publisher as update type 2. The first missing publisher or failed update throws a
	 * PerfMonitorException, so earlier subscriptions are updated and later ones are not.
	 */
	public void setPerfTraceLevel(int level) throws PerfMonitorException
	{
		Enumeration subEnum = subscriptions.elements();
		SubscriptionInfo sub = null;
		BusObjPublisher sourcePub = null;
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
		// Collects names of the publishers and connectors feeding this collaboration. Publishers
		// that are themselves collaborations are followed recursively to reach their own sources,
		// and checkDuplicate keeps each name once.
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

		// Business object bindings add their connector names too, covering references that have no
		// subscribing verb.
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

	/**
	 * Exact, case-sensitive match against each name collected so far.
	 */
	private boolean checkDuplicate(String newName, CxVector pubNameVector)
	{
		int size = pubNameVector.size();
		
		for(int i = 0; i < size; i++)
		{
			if (newName.compareTo((String)pubNameVector.elementAt(i)) == 0)
				return true;
		}
		
		return false;
	}

	/**
	 * Status 12 is the one recoverEventsDuringBootup sets before reloading the WIP queue.
	 */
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

	/**
	 * Reads the record fresh from the repository on each call. Repository state 2 blocks resume
	 * and deactivate, and blocks activate when pause-on-compensation-failure is on.
	 */
	public boolean isInTransactionalRecovery() throws RepositoryException
	{
		// The collaboration state is required, as engine sets the in recovery
		// property before entering to recovery
		ReposCollaboration reposColb = new ReposCollaboration();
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

		// elemName is an object event id, the key addTheEventToMonitor uses.
		return (GroupMonitor)concurrentEventsMonitor.value.get(elemName);
	}


	private void getLLBPSetting(ReposCollaborationTemplate reposCollaborationTemplate)
	{
		// The LLBP JVM property forces LLBP mode and skips the template lookup; otherwise the
		// template's LongLivedBusinessProcess attribute decides. A repository error leaves m_llbp
		// unchanged.
		if ("true".equalsIgnoreCase(System.getProperty("LLBP", "false")))
		{
			m_llbp = true;
			return;
		}
		try {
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
		// Unbound ports stop init before any state is touched.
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
		// Checks apply only to LLBP collaborations, and not at all when the LLBP JVM property is
		// set.
		if (m_llbp == false)
			return;

		// No checks when the LLBP system property is set
		if ("true".equalsIgnoreCase(System.getProperty("LLBP", "false")))
			return;
		
		Engine engine = EngineGlobals.getEngine();
				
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
				// A publishing collaboration must itself be LLBP; a publishing connector must use
				// delivery transport type 4. Other publisher kinds pass unchecked.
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
		// Example: collaboration OrderSync gets OrderSync_wipbuf; init uses it as the flow-control
		// descriptor name.
		return collaborationName + "_wipbuf" ;
	}

	// called to unload
	public void unload()
	{
		// remove the FC resource
		if(wipQ.getFCSDescriptor() != null)
		{
			// Only flow-controlled queues have a descriptor; removal errors are logged, not
			// thrown, so uninit still finishes.
			try
			{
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
		// Maps four known buffer states to informational messages 11159 to 11162; any other state
		// is ignored.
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
		// Finds the first subscription that matches the item's source and object and returns its
		// actualName as the port. No match, or an unknown spec, returns null.
		SubscriptionInfo subInfo = null;

		BusinessObject bo = inDeliveryItem.getContent();
		String sourceName = inDeliveryItem.getSource().getName();
		try{
			subInfo = getSubscriptionInfo(sourceName,bo);	
		}catch(BusObjSpecNameNotFoundException bo_ex){
			subInfo = null;
			bo_ex.printStackTrace();		
		} 
		return subInfo == null ? null : subInfo.actualName;
	}
	private SubscriptionInfo getSubscriptionInfo(String pubName, BusinessObject obj) throws BusObjSpecNameNotFoundException
	{
		// A null publisher, base type or verb in a subscription acts as a wildcard. Example:
		// publisher null and verb Create matches any source that sends a Create of the right base
		// type.
		String objBO = obj.getBaseType();
		String objVerb = obj.getVerb();
		Enumeration subEnum = subscriptions.elements();
		while (subEnum.hasMoreElements())
		{
			SubscriptionInfo sub = (SubscriptionInfo)subEnum.nextElement();
			String subBO = BusinessObject.getBaseType(sub.busObjName);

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
		// Fixed type 1 identifies collaborations among component keys.
		return 1;
	}
	
	public boolean equals(Object obj)
	{
		// check for equality of object references.
		if (this == obj) return true;

		if ( !(obj instanceof ComponentKey) )
		return false;

		ComponentKey key = (ComponentKey) obj;

		// Equal to any ComponentKey with the same type and name, including another object that
		// reports the same collaboration name.
		return	(this.getComponentType() == key.getComponentType())
			&& (this.getComponentName().equals(key.getComponentName()));
	}
	
    // FlowMonitoredResource Interface
    // The system property "IsFlowMonitored" marks the Collaboration as flow monitored.
     
	public boolean isFlowMonitored(){
		
		// Presence of IsFlowMonitored alone means monitored; its value is never read, so a stored
		// false still counts.
		try	{
			getSystemProperty("IsFlowMonitored");
			return true;
		}catch (CollaborationException ae){
			return false;
		}
	}

	/**
	 * Acts only on a real transition, changing the in-memory property, the repository attribute
	 * and the flow monitor registration together. Repeating the current setting does nothing.
	 */
	public void setIsFlowMonitored(boolean isMonitored) throws FlowMonitorException {
		try	{
			ServiceControl serv = EngineGlobals.getEngine().getFlowMonitorService();

			if( isMonitored )
			{		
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
		// Runs once under the object lock; later calls return as soon as a queue exists. Group
		// members share one queue found through initWbiMonitorQueue, and a standalone
		// collaboration gets its own queue and reader thread.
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
			
			// The id generator is reseeded on each successful setup.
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
		// Returns the first queue already held by a group member; members that cannot be found are
		// skipped. A shared queue gets no new reader thread here.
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
	
	/**
	 * Each call starts a new consumer thread bound to this manager and replaces the queue field.
	 */
	private void createWbiMonitorResources(int queueSize){
		wbiMonitorEventQueue = new WBIMonitorEventQueue(queueSize);
		eventConsumer = new FlowEventConsumerThread(wbiMonitorEventQueue,this);
		flowEventReaderThread = new Thread(eventConsumer);
		flowEventReaderThread.start();
	}

	public void shutdownFlowMonitorResources() throws InterchangeExceptions{
	}

	public void enqueueMonitorEvent(MinimalEventRecord psrMonitorEvent) throws FlowMonitorEnqueueException {
		
		// Recording uses the recorder that the current thread's flow context holds for this
		// component; with no recorder the event is dropped without error.
		FlowExecContext flowContext = CxContext.getFlowContext(Thread.currentThread());

		FlowEventRecorder eventRecorder = flowContext.getFlowEventRecorder(this);
		if( eventRecorder == null ) {	
			return;
		}
		eventRecorder.record(this.wbiMonitorEventQueue, psrMonitorEvent);
	}

	// Generate a Monitor event to log the event at this component
	protected MinimalEventRecord generateMonitorEvent(MonitorEvent me, BusinessObject bo, FlowExecContext flowContext)
	{
		// Returns null when the thread's flow context has no recorder for this component;
		// actualConsumeSync passes that null on to enqueueMonitorEvent.
		String flowId = flowContext.getObjectEventId();
		String objectId = bo.getObjectEventId();
		
		FlowEventRecorder psrEventRecorder = flowContext.getFlowEventRecorder(this);

		if( psrEventRecorder == null ) {
			//Component is not ready for monitoring.			
			return null;
		}
		
		// If the Object Event ID is null the collaboration manager generates a new Object Event ID.
		if(psrEventRecorder.isFlowMonitoringEnabled() && (objectId == null || objectId.trim().length() == 0)){
			objectId = new Long(objEventIdGenerator.nextLong()).toString();
			printTrace("Generated a new Object Event Id for flow : " + flowId + ". The newly generated event Id  is :" + objectId);
			bo.setObjectEventId(objectId);
		}
		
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

  // Steps recorded here are rolled back in order by undoStateTransition.
  private Vector unDoStateTransitionContainer = new Vector();

  /**
   * Replays recorded steps from the first element to the last, each code reversing one action of
   * activate, resume, deactivate or bringUpSuspendedWithUndo. The codes match the constants
   * declared after stopWipHandler: 1 to 3 reset domain states, 4 and 5 resubscribe or unsubscribe,
   * 6 rebuilds threads, 7 and 8 monitors, 9 to 11 state bits, 12 port publishers, 13 and 14 the
   * instance queue, 15 repository status, 16 re-suspension.
   */
  final synchronized void undoStateTransition() {
    int size = unDoStateTransitionContainer.size();
    boolean enabled = isCollaborationSystemTraceEnabled(2);
    if (enabled)
    	printTrace("Collaboration " + getName() + " Undo/Rollback the state transition steps");
	for (int i=0; i<size; i++) {
		UnDoStateTransition revertStep = (UnDoStateTransition)unDoStateTransitionContainer.elementAt(i);
		switch(revertStep.getAction()) {
		  case  1:
		  	   // Codes 1, 2 and 3 publish domain states 4, 8 and 6, the values that activate,
		  	   // suspend and deactivate publish when they finish, each with message 11143.
		  	   errmsg = CxContext.msgs.generateMsg(11143, 7, collaborationName);
		       setDomainState(4, errmsg); 
		  	   break;
		  case  2:
		  	   errmsg = CxContext.msgs.generateMsg(11143, 7, collaborationName);
		       setDomainState(8, errmsg);
		  	   break;
		  case  3:
		  	   errmsg = CxContext.msgs.generateMsg(11143, 7, collaborationName);
		       setDomainState(6, errmsg);
		  	   break;
		  case  4:
		  	   try {
			   		if (enabled)
						printTrace("Collaboration " + getName() + 
						" Undo/Rollback the state transition steps:" + " Subscribe to publisher");
    		       // A resubscribe failure is logged as a warning and the remaining steps still
    		       // run.
    		       subscribeToPublisher();
    		   }
    		   catch (CollaborationActivationFailedException ignore) {
 				   CxContext.log.logMsg(1, msgPrefix,
					     CxContext.msgs.generateMsg(11144, 4, collaborationName,
					     ignore.getMessage()));
		     }
		  	   break;
		  case  5:
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " UnSubscribe from publisher");
		  	   unSubscribeFromPublisher();
		  	   break;
		  case  6:
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Stopping WIP handler");
		  	   // Reverses a deactivation's thread teardown: the old handler is stopped, a new
		  	   // parent thread builds a new pool, events are reloaded into the WIP queue and a
		  	   // fresh handler starts.
		  	   stopWipHandler();
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " spawn parent thread");
		  	   spawnParentThread();
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Restore events to WIP queue");
		  	   wipQ.restoreAll();
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Start WIP handler thread");
		  	   // Without threads there is no handler to start and no pool to resume.
		  	   if (maxNumThreads != 0 ) {
			   	   wipHandler = new Thread(this);
		   		   wipHandler.start();
		   		   workerGroup.poolResume();
		   		}    
		  	   break;
		  case  7:
		  	   // Re-registers the monitors that deactivate removed.
		  	   initMonitors();
		  	   break;
		  case  8:
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " unregister monitors");
		  	   unregisterMonitors();
		  	   break;
		  case  9:
		  	   setLoaded();
		  	   break;
		  case  10:
		  	   setSuspended();
		  	   break;
		  case  11:
		  	   reSetRecovered();
		  	   break;
		  case  12:
		  	   try {
                  if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Rebuild port publishers");
			      // Rebuilds the access-port publishers that deactivate cleared; failures are
			      // logged as warnings.
			      rebuildPortPublishers();
			   } catch (CollaborationException ce) {
	              CxContext.log.logMsg(1, msgPrefix,
			         CxContext.msgs.generateMsg(11145, 4, collaborationName, ce.getMessage()));
			   }
      		   break;
		  case 13:
		  	   try {
		  	   	   // Recomputes the signature and reattaches to the shared instance queue after
		  	   	   // deactivate deleted this caller's entries.
		  	   	   IQSignature = getIQSignature();
		  	   } catch (CollaborationActivationFailedException ce) {
	              CxContext.log.logMsg(1, msgPrefix,
			         CxContext.msgs.generateMsg(11146, 4, collaborationName, ce.getMessage()));
		  	   }
		  	   if (!(IQSignature == null || IQSignature.length() <= 0 ))
		  	       instanceQueue = setupIQ(IQSignature);
		       break;
	      case 14:
		       if (instanceQueue != null) {
		       	   if (enabled)
		  	   		printTrace("Collaboration " + getName() +  
					" Undo/Rollback the state transition steps:" + " delete blocked entries from instance queue");
	               // Removes entries left by the instance queue that activate set up.
	               instanceQueue.deleteEntriesOfCaller(this, true);
	           }
		       break;
		  case 15: {
		       ReposCollaboration reposObj = new ReposCollaboration();
		       try {
		           ReposCollaboration reposCollabObj = reposObj.retrieve(collaborationName);
		           // The single parameter is the configured status saved before ACTIVE or INACTV
		           // was written; it is written back.
		           reposCollabObj.setConfiguredStatus((String)revertStep.getParams().firstElement());
                   reposCollabObj.write();
               } catch (RepositoryException rpe) {
                  CxContext.log.logMsg(rpe);
               }
	           break;
	      }
	      case 16:
		       if (instanceQueue != null) {
		       	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Move entries from instance queue to WIPO queue");
	               // Reverses resume: this caller's instance queue entries move back to the WIP
	               // queue and the pool is suspended without waiting.
	               instanceQueue.moveEntriesOfCaller(this, wipQ);
	           }
		       if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Suspend worker group thread");
		       if (maxNumThreads != 0)
	               workerGroup.suspend(ThreadPool.IGNOREWAIT);
		       break;
		  default:
		  	break;
		}
	}
  }
  
    /**
     * Detection is on unless the config value is false in any case; a missing attribute also means
     * on.
     */
    public static boolean isDeadlockDetectionOn() {
		String attrValue = "true";
		try {
		    attrValue = CxContext.config.getAttrValue("Collaboration", "DEADLOCK_DETECTOR_CHECK");
		    if (!attrValue.equalsIgnoreCase("false"))
			    return true;
		    else
		    	return false;
		 } catch (CxConfigException ce) {
		 	return true;
		 }     		
    }

    /**
     * Adds DEADLOCK_DETECTOR_CHECK with value true when the attribute is absent; an existing value
     * is left as it is.
     */
    public final void upgradeConfig(CxVersion currVer, CxVersion newVer) throws CxUpgradeFailureException{
        try
        {
            CxContext.config.getAttrValue("Collaboration", "DEADLOCK_DETECTOR_CHECK");
        }
        catch(CxConfigException e)  //deadlock detector check property is not set, insert it and set it to true
        {
            try
            {
                CxContext.config.setAttrValue("Collaboration", "DEADLOCK_DETECTOR_CHECK", "true", true);   
            }
            catch(CxConfigException ce)
            {
                throw new CxUpgradeFailureException(CxContext.msgs.generateMsg(91, 6, CxContext.config.getFileName(), currVer.toString(), newVer.toString(), ce.getMessage()));
            }
        }
    }

  public synchronized void setScheduledPause() {
    scheduledPause = true;
  }

  public synchronized void resetScheduledPause() {
    scheduledPause = false;
  }

  public synchronized boolean isScheduledPause() {
    return scheduledPause;
  }

  /**
   * Registers two domain state listeners on the destination agent, each with autoResumeCallback,
   * so autoResume can run when the agent reports either event. The non-null callback prevents a
   * second registration until unregisterCallbackForAutoResume clears it.
   */
  private synchronized void registerCallbackForAutoResume(String agentName) {
    if (autoResumeCallback != null)
      return;
      
    if (isCollaborationSystemTraceEnabled())
        printTrace("Collaboration " + getName() + ": In registerCallbackForAutoResume, Agent name: " +
                    agentName);

    // give up if the agent can't be obtained
    BusObjManager agent = null;
    // Any failure to obtain the agent abandons registration and leaves the callback null.
    try {
      agent = EngineGlobals.getEngine().getConnector(agentName);
    } catch (Exception e) {
      return;
    } 

    String agentVersion = agent.getVersion().toString();
    autoResumeCallback = new CollabAutoResumeCallback(this);
    DomainStateListenerEvent eventActive  = new DomainStateListenerEvent(agentName, agentVersion,
      3, 4);
    agentActiveListener = new DomainStateListener(agentName, 3, 
                                                  autoResumeCallback, eventActive);

    DomainStateListenerEvent eventPause = new DomainStateListenerEvent(agentName, agentVersion,
      3, 8);
    agentPausedListener = new DomainStateListener(agentName, 3,
                                                  autoResumeCallback, eventPause);
    CxContext.domainStateManager.addListener(agentActiveListener);
    CxContext.domainStateManager.addListener(agentPausedListener);
  }

  private synchronized void unregisterCallbackForAutoResume() {
    if (isCollaborationSystemTraceEnabled())
        printTrace("Collaboration " + getName() + ": In unregisterCallbackForAutoResume");
    if (agentActiveListener != null)
      CxContext.domainStateManager.removeListener(agentActiveListener);

    if (agentPausedListener != null)
      CxContext.domainStateManager.removeListener(agentPausedListener);

    // Clearing the callback allows a later registration; the listener fields keep their last
    // values.
    autoResumeCallback = null;
  }

  /**
   * Called through the auto-resume callback; a failed resume is logged and not rethrown.
   */
  public void autoResume() {
    if (isCollaborationSystemTraceEnabled())
        printTrace("Collaboration " + getName() + ": In autoResume");
    try {
      CollaborationGroup.resumeCollabGroup( this);
    }
    catch (CollaborationActivationFailedException e) {
      CxContext.log.logMsg(1, msgPrefix,
                  CxContext.msgs.generateMsg(11134, 6, e.getMessage()));
    }
  }

  /**
   * Compares this name with the head that identifyHeadOfChain finds for the chain; the filled
   * vector is discarded.
   */
  public boolean isACollabGroupHead() throws CollaborationGroupException {
    CxVector collabsInGroup = new CxVector();
    String headOfChainName = CollaborationGroup.identifyHeadOfChain(collabsInGroup, getName()); 
    return getName().equals(headOfChainName);
  }

  /**
   * Shared by activate and bringUpSuspendedWithUndo. Order: subscribe, instance queue, flow
   * monitoring, then event recovery; steps with a reversal record their undo code once they
   * succeed.
   */
  private final void prepareForActivation() throws CollaborationActivationFailedException {
    subscribeToPublisher();
    unDoStateTransitionContainer.addElement(new UnDoStateTransition(5));
    IQSignature = getIQSignature();

    if (IQSignature != null && IQSignature.length() > 0) {
      instanceQueue = setupIQ(IQSignature);
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(14));
    }

    // Flow monitor queue size comes from the service's configured maximum depth.
    int queueMax = EngineGlobals.getEngine().getFlowMonitorService().getMaxQueueDepth();
    try {
      prepareFlowMonitorResources(queueMax);
    } catch (InterchangeExceptions e) {
      throw new CollaborationActivationFailedException(e.getExceptionObject());
    }

    // reinsert unprocessed events from the database into the WIPQ
    recoverEvents();
    // Code 11 clears the recovered bit on undo, so a retried activation reloads the WIP queue.
    unDoStateTransitionContainer.addElement(new UnDoStateTransition(11));

  }

  /**
   * On failure the recorded steps are rolled back, and any subscription still flagged by bit 4 is
   * dropped as well before rethrowing.
   */
  public final synchronized void activateWithUndo(boolean startPause) throws CollaborationActivationFailedException {
    try {
      activate(startPause);
    } catch (CollaborationActivationFailedException e) {
      undoStateTransition();
      if ( isSubscribed() )
        unSubscribeFromPublisher();
      throw e;
    }
  }

  private boolean isSubscribed() {
    // Bit 4 is set by subscribeToPublisher only when every publisher accepted.
    return (collaborationState & 4) > 0;
  }

  final synchronized void activate(boolean startpause) throws CollaborationActivationFailedException {
    clearUndoSteps();

    // If the collaboration status monitor is suspended
    // we dont want to honor the start operation
    if ( collabMonitorHandler != null
      &&  collabMonitorHandler.getStatus() == 12) {
      throw new CollaborationActivationFailedException(
        CxContext.msgs.generateMsg(
          11147,
          6,"start", this.getName()));
    }

    // LLBP checks run before any state change, so a refused setup leaves nothing to undo.
    validateSetup();

    // unregister call back associated with this collaboration
    // this will avoid any delayed callbacks from being applied when the
    // collaboration is activated via this code path.
    unregisterCallbackForAutoResume();

    // Saved so the start-time monitor is refreshed only on a change from unloaded to loaded.
    int oldDomainState = collaborationState;

    // Allow collaboration to be restarted after blocked in doubt transactions
    // are processed.
    try {
      // With pause-on-compensation-failure on, in-doubt transactions and repository state 2 both
      // refuse activation.
      if (indoubtTrans.size() > 0 && pauseonTransCollabCompFailure) {
        throw new CollaborationActivationFailedException(
          CxContext.msgs.generateMsg(
            7034,
            6,
            this.getName()));
      }

      if (new ReposCollaboration().retrieve(this.getName()).inState(2)) {
        if (pauseonTransCollabCompFailure) {
          throw new CollaborationActivationFailedException(
            CxContext.msgs.generateMsg(
              7045,
              4,
              this.getName()));
        }
      }
    } catch (RepositoryException e) {
      throw new CollaborationActivationFailedException(e.getExceptionObject());
    }

    // An already active collaboration does nothing further.
    if (!isActive()) {
      // Domain state 2 marks the start; code 3 resets the state to 6 if a later step fails.
      setDomainState(2, CxContext.msgs.generateMsg(11072, 2));
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(3));
      prepareForActivation();

      if (!monitorsActivated) {
        initMonitors();
        unDoStateTransitionContainer.addElement(new UnDoStateTransition(8));
      }

      if (!isLoaded())
        setLoaded();

      // Code 10 sets bits 1 and 2 together on undo.
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(10));

      // Starts the benchmark thread built by checkForBenchProperty.
      if (benchMarking)
        collabBenchmarkThread.start();

      // record the configured status in the repository
      if (startpause) {
        // Only a startpause activation writes ACTIVE to the repository, saving the previous status
        // for undo code 15.
        ReposCollaboration collabRepos = new ReposCollaboration();
        try {
          ReposCollaboration collabReposInst =
            collabRepos.retrieve(this.collaborationName);
          CxVector cxv = new CxVector(1);
          cxv.addElement(collabReposInst.getConfiguredStatus());
          collabReposInst.setConfiguredStatus("ACTIVE");
          collabReposInst.write();
          unDoStateTransitionContainer.addElement(new UnDoStateTransition(15, cxv));
        } catch (RepositoryException re) {
          CxContext.log.logMsg(re.getMessage());
        }
      }

      if (((oldDomainState & 1) == 0)
        && ((collaborationState & 1) != 0)) {
        SimpleDateFormat df =
          new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss  , z");
        startTimeMonitor.value = df.format(new Date());
      }
      CxExceptionObject str = CxContext.msgs.generateMsg(11014, 2);


      setDomainState(4, str);
      CxContext.log.logMsg(1, msgPrefix, str);

      // Wakes threads waiting on this object: the WIP handler in run or in chkStateNEnq, which
      // wait until the collaboration is loaded.
      notify();
    }
  }

  /**
   * Re-subscribes to one connector for each subscription whose publisher name equals the
   * connector's name; a failure is logged for that subscription and the loop continues.
   */
  public final void updateConnSubscriptions(BusObjManager connMgr) {
    SubscriptionInfo subInfo;
    Enumeration subscriptionsElements = subscriptions.elements();
    while (subscriptionsElements.hasMoreElements()) {
      subInfo = (SubscriptionInfo)subscriptionsElements.nextElement();
      if (connMgr.getName().equals(subInfo.publisherName)) {
        try {

          if (connMgr.canSubscribe(subInfo.subscriptionItem)) {
            connMgr.Subscribe(subInfo.subscriptionItem);
          }
        } catch (Exception e) {
          errmsg = CxContext.msgs.generateMsg(11008,
            4,
            CxMsgFormat.createParamList(subInfo.actualName,
            subInfo.busObjName, subInfo.verb));
          CxContext.log.logMsg(1,
            msgPrefix,
            CxContext.msgs.generateMsg(11008,
            4,
            CxMsgFormat.createParamList(subInfo.actualName,
            subInfo.busObjName, subInfo.verb)));
        }
      }
    }
  }


  /*
   *  subscribe to all BusObjPublishers for this collaboration
   */

  public final synchronized void subscribeToPublisher() throws CollaborationActivationFailedException {
    // canSub stays true only if every publisher accepted; only then is bit 4 set, so after a
    // partial failure a later call runs the whole loop again.
    boolean canSub = true;
    // Skipped entirely while bit 4 is set.
    if ((collaborationState & 4) == 0) {
      Enumeration subscriptionsElements = subscriptions.elements();
      SubscriptionInfo subInfo;

      while (subscriptionsElements.hasMoreElements()) {
        subInfo = (SubscriptionInfo)subscriptionsElements.nextElement();

        String publisherName = subInfo.publisherName;
        if (publisherName == null)
          continue;
        // the EmailCollaboration does not subscribe to its publishers
        if(collaborationName.equals("EmailCollaboration")){
          continue;
        }
        BusObjPublisher busPublisherRef = null;
        // Access-port subscriptions are resolved from portPublishers, others from the engine's
        // object registry; a missing publisher fails activation with 11007.
        if(subInfo.accessFlag == SubscriptionInfo.ACCESS_PORT)
        {
          busPublisherRef = (CollaborationPortPublisher) portPublishers.get(publisherName);
          if(busPublisherRef == null)
          {
            throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(
                   11007,
                   6, collaborationName, publisherName));
          }
        }
        else
        {
          try {
            busPublisherRef = (BusObjPublisher)getObject(subInfo.publisherName);
          } catch (CxEngineObjectNotFound ce) {
            // the publisher is not known to the engine
            throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(11007, 6, collaborationName, publisherName));
          }
        }

        String objVerb = subInfo.verb;
        String objName = subInfo.busObjName;

        // subscribe
        SubscriptionItem thisSIt = new SubscriptionItem();
        // Each pass builds a new item and replaces any earlier one on the subscription.
        subInfo.subscriptionItem = thisSIt ;

        try {
          thisSIt.setSubject(objName, CxVersion.LATESTVERSION, objVerb);
        } catch (InterchangeExceptions e) {
          throw new CollaborationActivationFailedException(
            CxContext.msgs.generateMsg(
            11125,
            6, e.getMessage()));
        }

        thisSIt.setSubscriber(this);
        thisSIt.setWIPQ(wipQ);

        try {
          // Port publishers are not asked to subscribe; the item is still built and kept.
          if(!(busPublisherRef instanceof CollaborationPortPublisher))
          {
              // A publisher that declines canSubscribe only logs a warning and does not clear
              // canSub.
              if (busPublisherRef.canSubscribe(thisSIt)) {
                if(!busPublisherRef.Subscribe(thisSIt)) {
                  canSub = false;
                }
                CxContext.log.logMsg(1, msgPrefix,
                                     CxContext.msgs.generateMsg(11009, 2, CxMsgFormat.createParamList(objName, objVerb, publisherName)));
              } else {
                errmsg = CxContext.msgs.generateMsg(11008, 4, CxMsgFormat.createParamList(subInfo.actualName, objName, objVerb));
                CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11008, 4, CxMsgFormat.createParamList(subInfo.actualName, objName, objVerb)));
              }
          }
        }
        catch (InterchangeExceptions exc) {
          canSub = false;
          errmsg = CxContext.msgs.generateMsg(11008, 4, CxMsgFormat.createParamList(subInfo.actualName, objName, objVerb));
          CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11008, 4, CxMsgFormat.createParamList(subInfo.actualName, objName, objVerb)));
        }
      }
      if (canSub == true) {
        collaborationState |= 4;
      }
    }
  }

  /**
   ** unregister with BusObjPublisher
   */
  private final synchronized void unSubscribeFromPublisher() {
    String publisherName;
    BusObjPublisher publisher;

    // Tells each named publisher this subscriber is going away and wakes flow-control waiters on
    // the WIP queue; publishers no longer registered are skipped. Bit 4 is cleared in every case.
    Enumeration subscriptionsElements = subscriptions.elements();
    SubscriptionInfo subInfo;
    while (subscriptionsElements.hasMoreElements()) {
      subInfo = (SubscriptionInfo)subscriptionsElements.nextElement();
      try {
        if (subInfo.publisherName != null) {
          // get your publisher
          publisherName = subInfo.publisherName;
          publisher = (BusObjPublisher)getObject(publisherName);
          publisher.SubscriberDying(this);

          wipQ.notifyFCSWaiters();

          CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11013,
            2, publisherName));
        }
      } catch (CxEngineObjectNotFound ce) {
        // ignore
      }
    }
    collaborationState = collaborationState & ~(4);
  }

  /**
   *   recover events from the Database during bootup
   */
  public final void recoverEventsDuringBootup() throws CollaborationActivationFailedException {
    // Runs while the recovered bit is clear. It publishes state 12, reloads the WIP queue from the
    // database, then publishes 6 and tells connectors recovery is done. The mode comes from the
    // config's RECOVERY_MODE entry for this name, else from recoveryMode; Deferred passes true as
    // the first load flag.
    if ((collaborationState & 8) == 0) {
      CxExceptionObject str = CxContext.msgs.generateMsg(11155, 2);
      setDomainState(12, str);
      CxContext.log.logMsg(1, msgPrefix, str);

      try {
        try {
          String mode = CxContext.config.getAttrValue("RECOVERY_MODE", getName());
          // A null config value skips loading but still marks the collaboration recovered.
          if (mode != null) {
            if ("Deferred".equalsIgnoreCase(mode)) {
              CxContext.log.logMsg(CxContext.msgs.generateMsg(
                11082,
                2, getName(),
                mode));
              wipQ.loadWIPQueue(true, true);
            } else if ("Always".equalsIgnoreCase(mode)) {
              CxContext.log.logMsg(CxContext.msgs.generateMsg(
                11082,
                2, getName(),
                mode));
              wipQ.loadWIPQueue(false, true);
            } else {
              CxContext.log.logMsg(
                CxContext.msgs.generateMsg(
                11084,
                2, getName(),
                mode));
              wipQ.loadWIPQueue(false, true);
            }
          }
        } catch (CxConfigException cf) {
          if ("Deferred".equalsIgnoreCase(recoveryMode)) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(
              11083,
              2, getName(),
              "Deferred"));
            wipQ.loadWIPQueue(true, true);
          } else {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(
              11083,
              2, getName(),
              "Always"));
            wipQ.loadWIPQueue(false, true);
          }
        }
      } catch (WIPException wie) {
        // On failure connectors are still notified, so their recovery counters fall, and the
        // activation fails with 11045.
        CxExceptionObject str1 = CxContext.msgs.generateMsg(11157, 6);
        setDomainState(6, str1);
        CxContext.log.logMsg(1, msgPrefix, str1);
        notifyConnectorOfRecoveryCompletion();
        throw new CollaborationActivationFailedException(
          CxContext.msgs.generateMsg(11045, 6,
          msgPrefix, wie.getMessage()));
      }
      setRecovered();
      CxExceptionObject str1 = CxContext.msgs.generateMsg(11156, 2);
      setDomainState(6, str1);
      CxContext.log.logMsg(1, msgPrefix, str1);
      notifyConnectorOfRecoveryCompletion();
    }
  }

  /**
   *   recover events from the Database
   */
  public final void recoverEvents() throws CollaborationActivationFailedException {
    // Same mode selection as recoverEventsDuringBootup, but with no domain-state changes or
    // connector notification and with messages to standard output. Success sets the recovered bit
    // so later activations skip the reload.
    if ((collaborationState & 8) == 0) {
      try {
        try {
          // the mode is taken from the config manager if it is configured there;
          // CxConfigException is thrown if the mode is not configured.
          String mode = CxContext.config.getAttrValue("RECOVERY_MODE", getName());
          if (mode != null) {
            if ("Deferred".equalsIgnoreCase(mode)) {
              CxLogging.logStdOut(CxContext.msgs.generateMsg(
                11082,
                2, getName(),
                mode).getMsg());
              wipQ.loadWIPQueue(true, false);
            } else if ("Always".equalsIgnoreCase(mode)) {
              CxLogging.logStdOut(CxContext.msgs.generateMsg(
                11082,
                2, getName(),
                mode).getMsg());
              wipQ.loadWIPQueue(false);
            } else {
              CxLogging.logStdOut(CxContext.msgs.generateMsg(
                11084,
                2, getName(),
                mode).getMsg());
              wipQ.loadWIPQueue(false);
            }
          }
        } catch (CxConfigException cf) {
          if ("Deferred".equalsIgnoreCase(recoveryMode)) {
            CxLogging.logStdOut(CxContext.msgs.generateMsg(
              11083,
              2, getName(),
              "Deferred").getMsg());
            wipQ.loadWIPQueue(true);
          } else {
            CxLogging.logStdOut(CxContext.msgs.generateMsg(
              11083,
              2, getName(),
              "Always").getMsg());
            wipQ.loadWIPQueue(false);
          }
        }
      } catch (WIPException wipExc) {
        throw new CollaborationActivationFailedException(
          CxContext.msgs.generateMsg(11045, 6,
          msgPrefix, wipExc.getMessage()));
      }
      setRecovered();
    }
  }


  /**
   * build count of subscribers in recovery for each connector
   */
  public void buildConnectorSubsribersInRecoveryCount() {
    // get engine instance
    Engine eng = EngineGlobals.getEngine();

    // run through subscribers
    int iNumSubscribers = busObjInfos.size();
    // Each BusObjInfo raises its connector's counter once, so a connector bound to several objects
    // is counted several times. Access-bound entries hold a port name, which getConnector does not
    // find, so they are skipped.
    for (int x = 0; x < iNumSubscribers; x++) {
      // get connector, and update counter
      BusObjInfo busObjInfo = (BusObjInfo)busObjInfos.elementAt(x);
      try {
        eng.getConnector(busObjInfo.connectorName).incSubscribersInRecovery();
      } catch (CxEngineObjectNotFound e) {
      }
    }
  }


  /**
   * notify connector that this collaboration has completed
   * recovery
   */
  public void notifyConnectorOfRecoveryCompletion() {
    // get engine instance
    Engine eng = EngineGlobals.getEngine();

    // run through subscribers
    int iNumSubscribers = busObjInfos.size();
    // Decrements in the same per-object way that buildConnectorSubsribersInRecoveryCount
    // increments.
    for (int x = 0; x < iNumSubscribers; x++) {
      try {

        // get connector, and update counter
        BusObjInfo busObjInfo = (BusObjInfo)busObjInfos.elementAt(x);
        eng.getConnector(busObjInfo.connectorName).decSubscribersInRecovery();
      } catch (CxEngineObjectNotFound e) {
      }
    }
  }

  /**
   * A failed resume rolls back the steps it recorded before rethrowing.
   */
  final  synchronized void resumeWithUndo() throws CollaborationActivationFailedException {
    try {
      resume();
    } catch ( CollaborationActivationFailedException e) {
      undoStateTransition();
      throw e;
    }
  }

  private final  void resume() throws CollaborationActivationFailedException {
    clearUndoSteps();

    // If the collaboration status monitor is suspended
    // we dont want to honor the start operation
    if ( collabMonitorHandler != null
            &&  collabMonitorHandler.getStatus() == 12) {
        throw new CollaborationActivationFailedException(
                CxContext.msgs.generateMsg(
                11147,
                6, "start", this.getName()));
    }

    validateSetup();
    // unregister call back associated with this collaboration
    // this will avoid any delayed callbacks from being applied when the
    // collaboration is moved from suspended to active.
    unregisterCallbackForAutoResume();

    // Unlike activate, any in-doubt transaction or repository state 2 blocks resume regardless of
    // pause-on-compensation-failure.
    if (indoubtTrans.size() > 0) {
      throw new CollaborationActivationFailedException(
        CxContext.msgs.generateMsg(
        7034,
        6, this.getName()));
    }
    try {
      if (new ReposCollaboration().retrieve(this.getName()).inState(2)) {
        throw new CollaborationActivationFailedException(
          CxContext.msgs.generateMsg(7045, 4, this.getName()));
      }
    } catch (RepositoryException e) {
      throw new CollaborationActivationFailedException(e.getExceptionObject());
    }

    // Only a suspended collaboration is resumed; otherwise nothing changes.
    if ( isSuspended() ) {
      setDomainState(3, CxContext.msgs.generateMsg(11076, 2));
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(2));

      // restart the wipQ if it is unavailable, ignoring failures
      if(wipQ.getFCSState() instanceof UnavailableState ) {
        try {
          wipQ.beginQueInit();
        } catch (FCSException e)  {}
      }

      if (maxNumThreads != 0) {
        workerGroup.poolResume();
      }
      // Code 16 moves sequencing entries back and re-suspends the pool if a later step fails.
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(16));
      setActive();
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(10));

      // The message reports how many callbacks were waiting in the pool.
      CxExceptionObject str = CxContext.msgs.generateMsg(11016, 2,
        String.valueOf(workerGroup.getPendingCallbackCount()));
      CxContext.log.logMsg(1, msgPrefix, str);


      setDomainState(4, str);

      // record the configured status in the repository
      ReposCollaboration collabRepos = new ReposCollaboration();
      try {
        ReposCollaboration collabReposInst =
          collabRepos.retrieve(this.collaborationName);
        CxVector cxv = new CxVector(1);
        cxv.addElement(collabReposInst.getConfiguredStatus());
        collabReposInst.setConfiguredStatus("ACTIVE");
        collabReposInst.write();
        unDoStateTransitionContainer.addElement(new UnDoStateTransition(15, cxv));
      } catch (RepositoryException re) {
        CxContext.log.logMsg(re.getMessage());
      }

      // Wakes threads parked in chkStateNEnq while suspended.
      notify();
    }
  }

  final synchronized void suspend(boolean immediate) {
    // immediate selects wait term 0 instead of 2 for the pool; the repository is updated.
    suspend(immediate ? 0 : 2, true);
  }
  /**
   * @param waitForStop selects the wait term passed to the worker threads
   * @param waitForWorkerThr whether the configured status is written to the repository
   **/
  public final void _suspend(boolean waitForStop, boolean waitForWorkerThr) {
    suspend(waitForStop ? 0 : 2, waitForWorkerThr);
  }

  /**
   * Pauses without writing PAUSED to the repository, the same call init makes for collaborations
   * configured as paused.
   */
  public final synchronized void configureSuspended() {
    suspend(2, false);
  }

  public final void _suspend(int waitTerm) {
    suspend(waitTerm, true);
  }


  private final synchronized void suspend(int waitTerm, boolean updateRepository) {

    // Being in recovery only logs a warning; the suspension still goes ahead.
    if(collabMonitorHandler != null
      && collabMonitorHandler.getStatus() == 12) {
      CxExceptionObject str =
              CxContext.msgs.generateMsg(
                11147,
                6, "pause", this.getName());
      CxContext.log.logMsg(str);
    }

    // unregister call back associated with this collaboration
    // this will avoid any delayed callbacks from being applied when the
    // collaboration is moved from active to suspended.
    unregisterCallbackForAutoResume();

    // A collaboration already suspended is left as it is.
    if (!isSuspended()) {
      setDomainState(7, CxContext.msgs.generateMsg(11074, 2));

      // move the instanceQueue's entries
      if(instanceQueue != null) {
        instanceQueue.moveEntriesOfCaller(this, wipQ);
      }

      if (maxNumThreads != 0) {
        workerGroup.suspend(waitTerm);
      }
      setSuspended();

      int count;

      // LLBP collaborations report persisted events with status 11 for this owner; others report
      // the pool's pending callbacks. A lookup failure is logged and 0 is reported.
      if ( this.isLLBP() ) {
        PersistentBusObjState busObjState =
          new PersistentBusObjState();
        try {
          count = busObjState.getEventCountForOwnerForStatus(11, getName());
        } catch (PersistentBusObjStateException se) {
          CxContext.log.logMsg(se.getMessage());
          count = 0;
        }
      } else {
        count = workerGroup.getPendingCallbackCount();
      }
      CxExceptionObject str = CxContext.msgs.generateMsg(11015, 2,
        String.valueOf(count));
      CxContext.log.logMsg(1,msgPrefix,str);
      setDomainState(8, str);

      // PAUSED is recorded only when requested; a repository error is logged and suspension still
      // stands.
      if (updateRepository) {
        ReposCollaboration collabRepos = new ReposCollaboration();
        try {
          ReposCollaboration collabReposInst =
            collabRepos.retrieve(this.collaborationName);
          collabReposInst.setConfiguredStatus("PAUSED");
          collabReposInst.write();
        } catch (RepositoryException re) {
          CxContext.log.logMsg(re.getMessage());
        }
      }
    }
  }


  /**
   * The stop flag is set before the interrupt, so the handler, woken from wait or peek, sees it
   * and exits; nulling the field makes a second call a no-op.
   */
  public final void stopWipHandler() {
    if (wipHandler != null) {
      stopWipHandlerThread = true;
      Thread t = wipHandler;
      wipHandler = null;
      t.interrupt();
    }
  }

  final public void clearUndoSteps() {
    unDoStateTransitionContainer.clear();
  }

	// stuff for reference access
	Vector busobjRefAccessGroup = new Vector();

	/**
	 * Idle lingering time passed to the thread pool. It comes from the Performance config, is
	 * overridden by the collaboration property, and negative values become 0.
	 */
	int threadLinger;
	private static final int THREAD_LINGER_DEFAULT = 0;



	/**
	 * Undo codes read by undoStateTransition, whose switch uses the numbers directly.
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
	 * Counts initialized LLBP collaborations across all managers; init and updateUserCollaboration
	 * raise it and uninit lowers it.
	 */
	private static int activeLLBPCollabCount = 0 ;

	/**
	 * Set by ShutDownGraceful. The parent thread then deactivates this collaboration itself, and
	 * deactivate skips unsubscribing and waking the parent.
	 */
	private boolean mRequestServerGracefulShutDown = false;
	private CxCollabShutDownCallBack mShutDownCallBack = null;
	/**
	 * Monitor the parent thread waits on in WaitForRequestShutDown and that WakeUpParentForStop
	 * notifies.
	 */
	private Object mStopParent;

    /**
     * Puts the stopped path into step-in mode, clears other modes on it, and re-enqueues the
     * continuation so dbgReachStopPoint stops again at the next node.
     */
    public void debugStepIn(String instanceKey) {
        ContinuationContext cc = (ContinuationContext) dbgStoppedCCs.get(instanceKey);
        if (cc != null) {
            if (isCollaborationSystemTraceEnabled(1)) {
                printTrace(new StringBuffer().append("Step In ").append(instanceKey).toString());
            }
            StopHandle sh = new StopHandle(instanceKey);
            String ep = sh.getExecPath();
            String key = sh.getInstanceId();
            dbgStepInPaths.put(ep, ep);
            dbgStepOverPaths.remove(ep);
            dbgRuntoPoints.remove(ep);
            BaseCollaboration bc = (BaseCollaboration) activeInstances.get(key);
            bc._enqueueCC(cc);
        }
    }

    /**
     * Step-over records the stopped continuation's parent node, so execution stops again only
     * where the parent or previous node equals it.
     */
    public void debugStepOver(String instanceKey) {
        ContinuationContext cc = (ContinuationContext) dbgStoppedCCs.get(instanceKey);
        if (cc != null) {
            if (isCollaborationSystemTraceEnabled(1)) {
                printTrace(new StringBuffer().append("Step Over ").append(instanceKey).toString());
            }
            _dbgStepOver(new StopHandle(instanceKey), cc.parentNode, cc);
        }
    }

    /**
     * Steps over using the graphic id of the stopped node's parent process, so execution stops
     * again once back in the enclosing diagram. With no node or parent the uid stays empty.
     */
    public void debugStepOut(String instanceKey) {
        ContinuationContext cc = (ContinuationContext) dbgStoppedCCs.get(instanceKey);
        if (cc != null) {
            if (isCollaborationSystemTraceEnabled(1)) {
                printTrace(new StringBuffer().append("Step out ").append(instanceKey).toString());
            }
            StopHandle sh = new StopHandle(instanceKey);
            String ep = sh.getExecPath();
            String key = sh.getInstanceId();
            String pUid = "";
            ModelNode node = _dbgGetNode(sh.getScenarioName(), cc.parentNode);
            if (node != null) {
                ModelProcess parent = node.getParent();
                if (parent != null) {
                    pUid = parent.getUid();
                }
            }
            _dbgStepOver(sh, ModelActivityElement.getGraphicsIdFromUid(pUid), cc);
        }
    }

    /**
     * The stop key gives the execution path for the mode tables and the instance id used to find
     * the collaboration to re-enqueue on.
     */
    private void _dbgStepOver(StopHandle sh, int dbgOutGraphId, ContinuationContext cc) {
        String ep = sh.getExecPath();
        dbgStepOverPaths.put(ep, new Integer(dbgOutGraphId));
        dbgStepInPaths.remove(ep);
        dbgRuntoPoints.remove(ep);
        String key = sh.getInstanceId();
        BaseCollaboration bc = (BaseCollaboration) activeInstances.get(key);
        bc._enqueueCC(cc);
    }

    /**
     * Unknown keys trace 13002 and return an empty array.
     */
    public IVariable[] debugGetAllVariables(String instanceKey) {
        ContinuationContext cc = (ContinuationContext) dbgStoppedCCs.get(instanceKey);
        if (cc != null) {
            if (isCollaborationSystemTraceEnabled(1)) {
                printTrace(new StringBuffer().append("Get All Variables ").append(instanceKey).toString());
            }
            String key = new StopHandle(instanceKey).getInstanceId();
            BaseCollaboration bc = (BaseCollaboration) activeInstances.get(key);
            return bc._getAllVariables();
        }
        if (isCollaborationSystemTraceEnabled(0)) {
            printTrace(CxContext.msgs.generateMsg(13002, 6, instanceKey).getMsg());
        }
        return new IVariable[0];
    }

    /**
     * Stores the target for this path; dbgReachStopPoint stops once the scenario and next node
     * match it.
     */
    public void debugRunto(String instanceKey, IBreakPoint breakPoint) {
        ContinuationContext cc = (ContinuationContext) dbgStoppedCCs.get(instanceKey);
        if (cc != null) {
            if (isCollaborationSystemTraceEnabled(1)) {
                printTrace(new StringBuffer().append("Runto ").append(instanceKey).append(" to ").append(breakPoint.scenario).append(":").append(breakPoint.graphicId).toString());
            }
            StopHandle sh = new StopHandle(instanceKey);
            String ep = sh.getExecPath();
            String key = sh.getInstanceId();
            dbgRuntoPoints.put(ep, breakPoint);
            dbgStepInPaths.remove(ep);
            dbgStepOverPaths.remove(ep);
            BaseCollaboration bc = (BaseCollaboration) activeInstances.get(key);
            bc._enqueueCC(cc);
        }
    }

    public String debugGetVariable(String instanceKey, String variableName) throws CollaborationException {
        ContinuationContext cc = (ContinuationContext) dbgStoppedCCs.get(instanceKey);
        if (cc != null) {
            if (isCollaborationSystemTraceEnabled(1)) {
                printTrace(new StringBuffer().append("Get Variable ").append(instanceKey).toString());
            }
            // Extracts the third colon-separated field, the instance id (58 is the code of the
            // colon). Example: key cb1:Orders:7:Main:0:12 gives 7.
            int second = instanceKey.indexOf(':', instanceKey.indexOf(58) + 1);
            String key = instanceKey.substring(second + 1, instanceKey.indexOf(58, second + 1));
            BaseCollaboration bc = (BaseCollaboration) activeInstances.get(key);
            String result = bc._getSerializedVariable(variableName);
            if (result == null) {
                throw new CollaborationException("DebugException",
                        CxContext.msgs.generateMsg(13003, 6, variableName));
            }
            return result;
        }
        throw new CollaborationException("DebugException",
                CxContext.msgs.generateMsg(13002, 6, instanceKey));
    }

    public void debugSetVariable(String instanceKey, String variableName, String serializedValue) throws CollaborationException {
        ContinuationContext cc = (ContinuationContext) dbgStoppedCCs.get(instanceKey);
        if (cc != null) {
            if (isCollaborationSystemTraceEnabled(1)) {
                printTrace(new StringBuffer().append("Get Variable ").append(instanceKey).toString());
            }
            // Same instance-id extraction as debugGetVariable.
            int second = instanceKey.indexOf(':', instanceKey.indexOf(58) + 1);
            String key = instanceKey.substring(second + 1, instanceKey.indexOf(58, second + 1));
            BaseCollaboration bc = (BaseCollaboration) activeInstances.get(key);
            bc._setSerializedVariable(variableName, serializedValue);
            return;
        }
        throw new CollaborationException("DebugException",
                CxContext.msgs.generateMsg(13002, 6, instanceKey));
    }

    /**
     * Returns false when no debugger is attached; otherwise reports the exception and returns
     * true. A callback failure detaches the debugger, which resumes every stopped continuation.
     */
    boolean dbgReachException(String key, String scenName, ContinuationContext cc, CollaborationException e) {
        if (!dbgIsDebugging) {
            return false;
        }
        String encoding = "UTF-8";
        String dbgDiagramUid = _dbgGetDiagramPath(scenName, cc.parentNode);
        try {
            dbgClientCallback.IexceptionEvent(dbgClientCallbackId, templateName, collaborationName, key, scenName, dbgDiagramUid, cc.nextNode, encoding, e.toString());
        } catch (Exception ee) {
            debugDetach();
        }
        return true;
    }

    /**
     * A node not found, including graphic id -1, is reported as the Main Diagram; otherwise the
     * node's uid names it.
     */
    private String _dbgGetDiagramPath(String pathPrefix, int parentOfDiagGraphId) {
        boolean dbgTraceEnabled = isCollaborationSystemTraceEnabled(1);
        String pathName = "";
        ModelNode node = _dbgGetNode(pathPrefix, parentOfDiagGraphId);
        if (node == null) {
            pathName = "Main Diagram";
        } else {
            try {
                pathName = node.getUid();
            } catch (Exception e) {
            }
        }
        return pathName;
    }

    /**
     * -1 means no parent node. Repository or model errors give null.
     */
    private ModelNode _dbgGetNode(String scenName, int nodeGraphId) {
        boolean dbgTraceEnabled = isCollaborationSystemTraceEnabled(1);
        ModelNode node = null;
        if (nodeGraphId == -1) {
            return null;
        }
        try {
            ModelScenario modScen = reposTmpl.getScenario(scenName).getModelScenario();
            try {
                node = modScen.getNode(nodeGraphId);
            } catch (Exception ex) {
            }
        } catch (RepositoryException re) {
            if (dbgTraceEnabled) {
                printTrace(CxContext.msgs.generateMsg(13004, 6).getMsg());
            }
        }
        return node;
    }

    boolean dbgReachEndOfFlow(String key, String scenName, ContinuationContext cc) {
        boolean dbgTraceEnabled = isCollaborationSystemTraceEnabled(1);
        if (!dbgIsDebugging) {
            return false;
        }
        // Stop keys have the form callbackId:collaboration:instance:scenario:executionPath:node.
        String stopKey = new StringBuffer().append(dbgClientCallbackId).append(":").append(collaborationName).append(":").append(key).append(":").append(scenName).append(":").append(cc.executionPathId).toString();
        stopKey = new StringBuffer().append(stopKey).append(":").append(cc.nextNode).toString();
        String dbgDiagramUid = _dbgGetDiagramPath(scenName, cc.parentNode);
        try {
            dbgClientCallback.IendOfFlowEvent(stopKey, dbgClientCallbackId, templateName, collaborationName, key, scenName, dbgDiagramUid, cc.nextNode);
        } catch (Exception e) {
            debugDetach();
        }
        return true;
    }

    boolean dbgReachStopPoint(String key, String scenName, ContinuationContext cc) {
        // Breakpoint keys are scenario:graphicId, the format debugSetBreakpoint stores.
        String bpKey = new StringBuffer().append(scenName).append(":").append(cc.nextNode).toString();
        boolean dbgTraceEnabled = isCollaborationSystemTraceEnabled(1);
        if (!dbgIsDebugging) {
            return false;
        }
        // execPathKey identifies one execution path and carries the stepping modes; stopKey adds
        // the node and identifies one stop.
        String execPathKey = new StringBuffer().append(dbgClientCallbackId).append(":").append(collaborationName).append(":").append(key).append(":").append(scenName).append(":").append(cc.executionPathId).toString();
        String stopKey = new StringBuffer().append(execPathKey).append(":").append(cc.nextNode).toString();
        String dbgDiagramUid = _dbgGetDiagramPath(scenName, cc.parentNode);
        try {
            // Every node executed while a debugger is attached is reported, whether or not
            // execution stops.
            dbgClientCallback.IexecutingNode(stopKey, dbgClientCallbackId, templateName, collaborationName, key, scenName, dbgDiagramUid, cc.nextNode);
        } catch (Exception e) {
            debugDetach();
        }
        // A continuation re-enqueued from this exact stop is passing through: the entry is removed
        // and it runs on, so the same node does not stop twice.
        if (dbgStoppedCCs.get(stopKey) != null) {
            dbgStoppedCCs.remove(stopKey);
            return false;
        }
        // Stop decision order: step-in stops at every node; step-over stops where the parent or
        // previous node equals the recorded id; otherwise a breakpoint on this node or a run-to
        // target for this path stops.
        if (dbgStepInPaths.get(execPathKey) != null) {
            if (dbgTraceEnabled) {
                printTrace("Step In mode.");
            }
        } else {
            Integer dbgOutGraphIdObj = (Integer) dbgStepOverPaths.get(execPathKey);
            if (dbgOutGraphIdObj != null && (dbgOutGraphIdObj.intValue() == cc.parentNode ||
                    dbgOutGraphIdObj.intValue() == cc.prevNode)) {
                if (dbgTraceEnabled) {
                    printTrace("Step Over mode.");
                }
            } else {
                IBreakPoint point = (IBreakPoint) dbgRuntoPoints.get(execPathKey);
                if (dbgBreakpoints.get(bpKey) != null ||
                        (point != null && point.scenario.equals(scenName) &&
                                cc.nextNode == point.graphicId)) {
                    // breakpoint reached
                } else {
                    return false;
                }
            }
        }
        if (dbgTraceEnabled) {
            printTrace("Breakpoint reached.");
        }
        if (dbgTraceEnabled) {
            printTrace(new StringBuffer().append("Stop at - ").append(stopKey).toString());
        }
        // Parks the continuation under its stop key for debugGo and the stepping commands; the
        // true result marks that execution stopped here.
        dbgStoppedCCs.put(stopKey, cc);
        try {
            dbgClientCallback.IbreakpointEvent(stopKey, dbgClientCallbackId, templateName, collaborationName, key, scenName, dbgDiagramUid, cc.nextNode);
        } catch (Exception e) {
            debugDetach();
        }
        return true;
    }

    void debugNewEvent(String key, DeliveryItem item) {
        boolean dbgTraceEnabled = isCollaborationSystemTraceEnabled(1);
        if (!dbgIsDebugging) {
            return;
        }
        BusinessObject bo = item.getContent();
        // Instance keys for new events have the form callbackId:collaboration:instance.
        String instK = new StringBuffer().append(dbgClientCallbackId).append(":").append(collaborationName).append(":").append(key).toString();
        if (dbgTraceEnabled) {
            printTrace(new StringBuffer().append("A new event arrives in a debugging session. Event ").append(bo).toString());
        }
        try {
            dbgClientCallback.InewEvent(instK, BusObjAndSpecSerializer.serialize(bo));
        } catch (Exception ex) {
            debugDetach();
        }
    }

    /**
     * One Runnable body for two roles. With spawnParentThread set the thread is the parent: it
     * builds the pool, signals spawnParentThread and waits for shutdown. Otherwise it is the WIP
     * handler: it waits to be loaded, then loops peeking events and passing them through
     * chkStateNEnq until the stop flag is set.
     */
    public void run() {
        try {
            if (spawnParentThread) {
                // The parent thread creates the worker pool and then waits for a shutdown request.
                workerGroup = new ThreadPool(collaborationName, maxNumThreads / 2 + (maxNumThreads % 2), maxNumThreads, ThreadPool.NO_FLOW_CONTROL, threadLinger);
                synchronized (childrenSpawnedSema) {
                    childrenspawned = true;
                    childrenSpawnedSema.notify();
                }
                WaitForRequestShutDown();
            } else {
                synchronized (this) {
                    // An interrupt during this wait ends the thread only when a stop was
                    // requested.
                    while (!isLoaded()) {
                        try {
                            wait();
                        } catch (InterruptedException e) {
                            if (stopWipHandlerThread) {
                                return;
                            }
                        }
                    }
                }
                DeliveryItem item = null;
                while (!stopWipHandlerThread) {
                    try {
                        item = (DeliveryItem) wipQ.peek(true);
                        // A null peek result loops again, so the stop flag is rechecked.
                        if (item == null) {
                            continue;
                        }
                        // Status 1 marks the item as taken; deleteWIPItem acts only on items with
                        // this status.
                        item.setStatus(1);
                        item.setEventSequencingDestination(this);
                        if (!item.isEmptyElement()) {
                            CxContext.setFlowContext(item.getFlowExecContext());
                        }
                    } catch (WIPException e2) {
                        CxExceptionObject ce = CxContext.msgs.generateMsg(11057, 6, e2.getMessage());
                        ce.setExceptionStackString(e2);
                        CxContext.log.logMsg(1, msgPrefix, ce);
                        // A WIP read error pauses the whole collaboration group; other exceptions
                        // are logged and the loop continues.
                        CollaborationGroup.suspendCollabGroup(false, this);
                    } catch (Exception e3) {
                        CxExceptionObject ce2 = CxContext.msgs.generateMsg(0, 6, new StringBuffer().append(msgPrefix).append(": WIPQ handler: ignored exception: ").append(e3.getMessage()).toString());
                        ce2.setExceptionStackString(e3);
                        CxContext.log.logMsg(1, msgPrefix, ce2);
                    }
                    // chkStateNEnq returns false when it woke to find the collaboration unloaded;
                    // the item is then kept rather than cleared.
                    if (chkStateNEnq(item)) {
                        item = null;
                    }
                }
            }
        } catch (OutOfMemoryError e4) {
            // Out of memory: logging is tried once, then the process exits, and exit is called
            // again if it ever returns.
            try {
                CxContext.log.logMsg(e4);
            } catch (OutOfMemoryError e5) {
            }
            while (true) {
                System.exit(-1);
            }
        } catch (Throwable th) {
            CxContext.log.logMsg(th);
        }
    }

    /**
     * Last phase of the parent thread. It blocks on mStopParent until woken; on a graceful
     * shutdown it deactivates first and reports to the callback, then stops the WIP handler and
     * uninitializes.
     */
    public void WaitForRequestShutDown() {
        try {
            synchronized (this.mStopParent) {
                this.mStopParent.wait();
            }
        } catch (InterruptedException e) {
            CxContext.log.logMsg(e);
        }
        if (this.mRequestServerGracefulShutDown) {
            try {
                deactivate(true, false);
            } catch (Exception e2) {
                CxContext.log.logMsg(e2);
            }
            this.mShutDownCallBack.DecrementCollabsToShut();
        }
        stopWipHandler();
        uninit();
    }

    public void ShutDownGraceful(CxCollabShutDownCallBack collabsToShut) {
        // The request is recorded before the parent is woken, so the parent takes the deactivate
        // branch.
        this.mRequestServerGracefulShutDown = true;
        this.mShutDownCallBack = collabsToShut;
        WakeUpParentForStop();
    }

    private void WakeUpParentForStop() {
        synchronized (this.mStopParent) {
            this.mStopParent.notify();
        }
    }

    /**
     * Synchronized gate between the WIP handler and the lifecycle methods that notify this object.
     * Not loaded: waits once and returns false without handing the item on. Suspended: waits until
     * resumed, returning false if unloaded meanwhile. Otherwise the item goes to sequencing or the
     * pool and true is returned.
     */
    public synchronized boolean chkStateNEnq(DeliveryItem item) {
        while (!isLoaded()) {
            try {
                wait();
                return false;
            } catch (InterruptedException e) {
            }
        }
        // Events stay in the WIP queue while the collaboration is suspended.
        while (isSuspended()) {
            try {
                if (isCollaborationSystemTraceEnabled(1)) {
                    printTrace(new StringBuffer().append("collaboration").append(getName()).append(". chkStateNEnq: Do not transfer events from WIPQ to mailbox since Collaboration is SUSPENDED.").toString());
                }
                wait();
                if (!isLoaded()) {
                    return false;
                }
            } catch (InterruptedException e3) {
            }
        }
        // Sequencing needs both the engine-wide switch and this collaboration's flag. A blocked
        // event stays in the instance queue until unlock releases it through enqueueWork.
        if (CxContext.isEventSequencingEnabled() && this.eventSequencingEnabled) {
            if (!enqueueOnIQAsync(item)) {
                enqueueWork(item);
            }
        } else {
            enqueueWork(item);
        }
        return true;
    }

    /**
     * True only when the instance queue exists and reports that the event must block. Sequencing
     * errors are swallowed and treated as not blocked, so the event runs at once.
     */
    public boolean enqueueOnIQAsync(DeliveryItem da) {
        boolean block = false;
        boolean traceEnabled = isCollaborationSystemTraceEnabled(2);
        if (this.instanceQueue != null) {
            if (traceEnabled) {
                printTrace(new StringBuffer().append("collaboration").append(getName()).append(". enqueueOnIQAsync: performing event sequencing \n").toString());
            }
            try {
                block = this.instanceQueue.sequenceRequest(da, false);
            } catch (InterchangeExceptions e) {
            }
            if (traceEnabled) {
                if (block) {
                    printTrace(new StringBuffer().append("collaboration").append(getName()).append(". enqueueOnIQAsync: Asynchronous event request must block.\n").toString());
                }
            }
        }
        return block;
    }

    /**
     * Queues a callback that runs on a pool thread: it restores the business object for empty
     * items, sets up the flow context and flow-monitor recorder, assigns the event in the instance
     * queue, runs work and then clears the thread's flow context. A full pool queue logs 12155 and
     * the event is not run.
     */
    public void enqueueWork(final DeliveryItem deliveryItem) {
        try {
            this.workerGroup.callFromOtherThread(new ThreadCallback() {
                public void callback() {
                    DeliveryItem item = deliveryItem;
                    try {
                        item = CollaborationManager.this.recoverBusinessObject(deliveryItem);
                        // An unrecoverable item releases its sequencing lock and is removed from
                        // the WIP queue without running.
                        if (item == null) {
                            if (CxContext.isEventSequencingEnabled()) {
                                CollaborationManager.this.unlock(deliveryItem);
                            }
                            try {
                                CollaborationManager.this.wipQ.dequeue(deliveryItem);
                            } catch (WIPException e) {
                                CxContext.log.logMsg(1, CollaborationManager.this.msgPrefix, CxContext.msgs.generateMsg(1726, 4, e.getMessage()));
                            }
                            return;
                        } else {
                            FlowExecContext fec = item.getFlowExecContext();
                            // Async responses continue an existing flow, so no new status entry is
                            // pushed for them.
                            if (!item.isAsyncResponse()) {
                                fec.addFlowExecStatusEntry(CollaborationManager.this.collaborationName, "Collaboration", null);
                            }
                            int spawnChainCount = 0;
                            Engine engine = EngineGlobals.getEngine();
                            CollaborationManager cbMgr = engine.getCollaboration(CollaborationManager.this.collaborationName);
                            boolean monitoring = engine.getFlowMonitorService().isMonitoring(cbMgr);
                            // The recorder depends on whether the flow monitor service currently
                            // monitors this collaboration, looked up by name through the engine.
                            fec.setFlowEventRecorder(FlowEventRecorderFactory.home.getFlowEventRecorder(monitoring), cbMgr);
                            CxContext.setFlowContext(fec);
                        }
                    } catch (Exception e2) {
                        // Errors while preparing are logged, and the item still goes on to work
                        // below.
                        CxContext.log.logMsg(1, CollaborationManager.this.msgPrefix, CxContext.msgs.generateMsg(11141, 4, Thread.currentThread().toString(), e2.getMessage()));
                    }
                    // assignRequest comes right before work on the same thread, matching the
                    // sequence-then-assign order of enqueueOnIQSync.
                    if (CxContext.isEventSequencingEnabled() && CollaborationManager.this.eventSequencingEnabled && CollaborationManager.this.instanceQueue != null) {
                        CollaborationManager.this.instanceQueue.assignRequest(item);
                    }
                    CollaborationManager.this.work(item);
                    // Only pool threads undo the bookkeeping: the status entry pushed above is
                    // popped and the thread's flow context cleared.
                    if (Thread.currentThread() instanceof ThreadPoolThread) {
                        ThreadPoolThread t = (ThreadPoolThread) Thread.currentThread();
                        t.isConnectorCall = CxContext.getFlowContext().originatorType.equalsIgnoreCase("Connector call");
                        FlowExecContext fec2 = item.getFlowExecContext();
                        fec2.removeLastFlowExecStatusEntry();
                        fec2.unsetBaseFlowExecStatusStackEntry();
                        CxContext.unsetFlowContext();
                    }
                    Object unused = null;
                }
            });
        } catch (MaxQueueDepthException e) {
            CxExceptionObject ce = CxContext.msgs.generateMsg(12155, 6, getName(), e.getMessage());
            CxContext.log.logMsg(ce);
        }
    }

	/**
	 * Flow-control descriptor built in init; null when flow control is off, which makes the
	 * capacity and blocking property handlers skip queue updates.
	 */
	FCSQueDescriptor m_QueDesc ;

    // controls subscription monitoring
    private HashMap subscriptionInfoMap = new HashMap();

    // Flowid to component fqn mapping
    private HashMap reposVerbsCache = new HashMap();

/**
 * A failed deactivation rolls back its recorded steps before rethrowing.
 */
public final void deactivateWithUndo(boolean safe, boolean isPartOfAdminActivity)
															   throws CollaborationDeactivationFailedException
{
	try
	{
		deactivate(safe, isPartOfAdminActivity);
	}
	catch(CollaborationDeactivationFailedException e)
	{
		undoStateTransition();
		throw e;
	}
}
public final void deactivateWithUndo(boolean safe)
								 throws CollaborationDeactivationFailedException
{
	// Defaults to an administrative stop, which writes INACTV to the repository.
	deactivateWithUndo(safe, true);
}
private final synchronized void deactivate(boolean safe, boolean isPartOfAdminActivity)
							throws CollaborationDeactivationFailedException
{
	// Clear out the unDo transitions container before adding anything to it.
	clearUndoSteps();
	// Set when the suspended flag is cleared, so it can be restored on failure.
    boolean suspendFlagRemoved = false;
	// state of the collaboration before the stop.
	int stateBeforeStop;
	// Domain state to restore on failure: 4 when active, 8 when suspended, 1 otherwise.
	if(isActive())
		stateBeforeStop = 4;
	else if(isSuspended())
		stateBeforeStop = 8;
	else
		stateBeforeStop = 1;
	try
	{
		try
        {
			// Recovery of either kind blocks a stop; a repository read error blocks it in the same
			// way.
			if(isInRecovery() || isInTransactionalRecovery())
			{
		        CxExceptionObject exObj = CxContext.msgs.generateMsg(11147,
						6, "stop", this.getName());
				CxContext.log.logMsg(exObj);
				throw new CollaborationDeactivationFailedException(exObj);
			}
		}
		catch(RepositoryException e)
		{
			CxContext.log.logMsg(e.getMessage());
			CxExceptionObject exObj =  CxContext.msgs.generateMsg(11147,
						6, "stop", this.getName());
			exObj.setExceptionStackString(e);
			CxContext.log.logMsg(exObj);
			throw new CollaborationDeactivationFailedException(exObj);
		}
        // Remove call back.
	    unregisterCallbackForAutoResume();
		// Unlike activate, any in-doubt transaction blocks a stop regardless of
		// pause-on-compensation-failure.
		if(indoubtTrans.size() > 0) // Indoubt transactions prevent deactivation of the collaboration
			throw new CollaborationDeactivationFailedException(CxContext.msgs.generateMsg(7047, 6, this.getName()));

		// Loaded path tears down in order: state 5, unsubscribe, drop sequencing entries, drain
		// the pool when safe, unregister monitors, stop threads, wake the parent, clear the loaded
		// bit, clear port publishers and the suspended bit, then record INACTV.
		if(isLoaded())
		{
			CxExceptionObject succObj = null;
			// Set the domain state to SHUTTING_DOWN
			setDomainState(5,
						   CxContext.msgs.generateMsg(11073, 2));
            // Add the undo transition for the original state
            if(isActive())
            {
                unDoStateTransitionContainer.addElement(new UnDoStateTransition(1));
            }
            else
            {
                unDoStateTransitionContainer.addElement(new UnDoStateTransition(2));
            }
            // Unsubscribe from publisher objects, except during graceful shutdown
            if(!mRequestServerGracefulShutDown)
            	unSubscribeFromPublisher();
	    	// Code 4 resubscribes on undo; it is recorded even when a graceful shutdown skipped
	    	// unsubscribing.
	    	unDoStateTransitionContainer.addElement(new
									UnDoStateTransition(4));

			// Delete blocked events
			if (instanceQueue != null)
			{
				instanceQueue.deleteEntriesOfCaller(this, !safe);
				if (isCollaborationSystemTraceEnabled(2))
				{
					printTrace("Collaboration " + getName() + " Deactivating: Deleting blocked events in instance queue");
				}
				unDoStateTransitionContainer.addElement(new UnDoStateTransition(13));
			}

			// A safe stop of a running collaboration polls every 100 ms until the pool has no
			// pending callbacks; a suspended one does not wait.
			if (!isSuspended() && safe)
			{
				// wait until the pending callbacks have been processed
				while (workerGroup.getPendingCallbackCount() > 0)
				{
					try
					{
						Thread.sleep(100);
					}
					catch (InterruptedException e)
					{
					}
				}
			}


	 		// Unregister collaboration as a metric dataprovider.
			this.unregisterMonitors();
            unDoStateTransitionContainer.addElement(new UnDoStateTransition(7));
			// Destroy all the threads
			if (this.maxNumThreads != 0)
			{
				workerGroup.stop(safe);
			}
            //Remove its self object from its parent bobj's subscriptions.
			if (!mRequestServerGracefulShutDown)
            {
                WakeUpParentForStop();
                unDoStateTransitionContainer.add(0, new UnDoStateTransition(6));
			}
			this.clearLoaded();
			// LLBP collaborations report their persisted events with status 11; if that lookup
			// fails, succObj stays null.
			if (isLLBP())
			{
				PersistentBusObjState bs = new PersistentBusObjState();
				int count=0;
				try{
					count = bs.getEventCountForOwnerForStatus(11,this.getName());
					succObj = CxContext.msgs.generateMsg(11149, 2, String.valueOf(count));
				}
				catch(PersistentBusObjStateException e)
				{
					CxContext.log.logMsg(e.getMessage());
				}
			}
			else
			{
				succObj = CxContext.msgs.generateMsg(11017, 2);
			}
            setDomainState(6, succObj);
				unDoStateTransitionContainer.addElement(new UnDoStateTransition(9));

			//Clear the portPublishers Map.
			Enumeration portPubNames = this.portPublishers.keys();
			// Static publisher map entries for this collaboration are cleared per port before the
			// local map is emptied; code 12 rebuilds them from busobjRefAccessGroup on undo.
			while(portPubNames.hasMoreElements())
			{
				String portName = (String)portPubNames.nextElement();
				CollaborationPortPublisher.clearMapEntriesForCollab(this.collaborationName, portName);
			}
			this.portPublishers.clear();
			unDoStateTransitionContainer.addElement(new UnDoStateTransition(12));
			if(isSuspended())
	        {
			      // clear the suspended flag; it is set back if deactivation fails
	      	this.collaborationState = this.collaborationState & ~2;
			      suspendFlagRemoved = true;
	        }
			// Administrative stops record INACTV and keep the old status for undo code 15.
			if(isPartOfAdminActivity)
			{
				ReposCollaboration collablookup = new ReposCollaboration();
				try
				{
					ReposCollaboration collOffline = collablookup.retrieve(collaborationName);
					CxVector necessaryDetails = new CxVector(1);
					necessaryDetails.addElement(collOffline.getConfiguredStatus());
					collOffline.setConfiguredStatus("INACTV");
					collOffline.write();
					unDoStateTransitionContainer.addElement(new UnDoStateTransition(15, necessaryDetails));
				}
				catch(RepositoryException e)
				{
					CxContext.log.logMsg(e.getMessage());
				}
			}
			CxContext.log.logMsg(1, this.msgPrefix, succObj);
		}
		else
		{
			// case when the collaboration is not loaded but inactive
			try
			{
				// Not loaded: the only check is that the repository is not in state 2; nothing
				// else changes.
				ReposCollaboration pe = new ReposCollaboration();
				ReposCollaboration e = pe.retrieve(this.getName());
				if(e.inState(2))
				{
					CxExceptionObject ex = CxContext.msgs.generateMsg(7046,4,this.getName());
					throw new CollaborationDeactivationFailedException(ex);
				}
			}
			catch(RepositoryException e)
			{
				throw new CollaborationDeactivationFailedException(e.getExceptionObject());
			}
		}
	}
	catch(CollaborationDeactivationFailedException de)
	{
		// Restores the suspended bit cleared above and the domain state captured on entry before
		// rethrowing.
		if(suspendFlagRemoved && !isSuspended())
      {
          // did not stop, so restore the SUSPENDED flag
          collaborationState = collaborationState | 2;
      }
	  setDomainState(stateBeforeStop, de.getExceptionObject());
	  throw de;
	}
}

/**
 * Takes a pooled or new instance of the current class and configures it with this manager, trace
 * object and message format. Interchange exceptions pass through; anything else is wrapped.
 */
public final BaseCollaboration getUserCollab() throws InterchangeExceptions
{
    try
    {
		BaseCollaboration bcollab = getUserCollab(collabClass);
		bcollab.configure(this, traceObject, msgFormat);
		return bcollab;
    }
	catch(InterchangeExceptions de1)
	{
		throw de1;
	}
    catch ( Exception e )
    {
        throw new InterchangeExceptions(e.toString());
    }
}
/**
 * Persisted LLBP events with status 11 owned by this collaboration; non-LLBP collaborations and
 * failed lookups give 0.
 */
public int getPendingLLBPEvents()
{

	if(isLLBP())
	{
		PersistentBusObjState bs = new PersistentBusObjState();
		int count=0;
		try
		{
			count = bs.getEventCountForOwnerForStatus(11,this.getName());
			if(count > 0)
				return count;
		}
		catch(PersistentBusObjStateException e)
		{
			CxContext.log.logMsg(e.getMessage());
		}
	}
	return 0;
}
/**
 *		 Reloads the collaboration template and the user collaboration class.
 */
public void updateCollaborationObject() throws InterchangeExceptions
{
	// Does nothing before init completes; otherwise reloads the message format, the global
	// declaration count and the user class from the template.
	if(isInitialized() == false) // nothing to update before initialization
		return;
	try
	{
		setMsgFormat();
		ReposCollaborationTemplate reposColTmpl = new ReposCollaborationTemplate();
		ReposCollaborationTemplate retrievedCollTmpl;
		try
		{
			retrievedCollTmpl = reposColTmpl.retrieve(reposCollab.getFromTemplate());
		}
		catch(RepositoryException retrieveExcp)
		{
			throw retrieveExcp;
		}
		updateTmplGlobalDeclCount(retrievedCollTmpl);
		updateUserCollaboration(retrievedCollTmpl);
		return;
	}
	catch(InterchangeExceptions ce)
	{
		CxContext.log.logMsg(ce.getMessage());
		throw ce;
	}
	catch(Exception e)
	{
		CxContext.log.logMsg(e.getMessage());
		throw new InterchangeExceptions(e.getMessage());
	}
}
private void updateTmplGlobalDeclCount(ReposCollaborationTemplate collTmpl) throws InterchangeExceptions
{
    String aCount = "";
    try
    {
		// Repository errors are logged and the old count is kept.
		aCount = collTmpl.getProperty("Declaration").findAttribute("Count").getAttributeValue();
		TmplGlobalDeclCount = Integer.valueOf(aCount).intValue();
		return;
    }
   catch(InterchangeExceptions ce)
   {
      CxContext.log.logMsg(ce.getMessage());
      return;
   }
}
private void updateUserCollaboration(ReposCollaborationTemplate collTmpl)
	throws InterchangeExceptions
{
	// Remember the current class so it can be restored if loading fails.
	String tempUserCollabClassName = userCollabClassName;
	Class tempCollabClass = collabClass;
	userCollabClassName = getUserCollabClassName(collTmpl);
	synchronized(userCollabPool)
	{
		try {
			// Create a new loader
			loader = new CollaborationClassLoader();
			// Load the user collaboration class
			collabClass = loader.loadClass(userCollabClassName);
		} catch (Exception e) {
			CxExceptionObject exp = CxContext.msgs.generateMsg(11010, 6, msgPrefix, CxLogging.getExceptionString(e));
			CxContext.log.logMsg(exp);
			collabClass = tempCollabClass;
			userCollabClassName = tempUserCollabClassName;
			throw new InterchangeExceptions(e.getMessage());
		}
		// Verify if the new class can be instantiated successfully
		try {
			BaseCollaboration userCollab = (BaseCollaboration) collabClass.newInstance();
			_bc_init = new boolean[userCollab._bc.length];
			_bcNext_init = new int[userCollab._bcNext.length];
			_exp_init = new String[userCollab._exp.length];
			_expHdl_init = new int[userCollab._expHdl.length];
			userCollab = null;
		} catch (Exception e) {
			CxExceptionObject exp = CxContext.msgs.generateMsg(11010, 6,
				  msgPrefix, CxLogging.getExceptionString(e));
			CxContext.log.logMsg(exp);
			collabClass = tempCollabClass;
			throw new InterchangeExceptions(exp);
		}
		m_llbp = collTmpl.isLLBP();
		 if(isInitialized())
	      	if((isLLBP()))
	      		activeLLBPCollabCount++;
		//Clear Collaboration Instance Pool
		userCollabPool.removeAllElements();
	}


}
/**
 * Returns the verbs of allVerbs, the cached set, whose names no longer appear in existingVerbs,
 * the current repository verbs. The enumeration is copied first because it is scanned once per
 * cached verb. Example: cached Create and Update with current Create gives Update.
 */
private ArrayList getRemoveListForScUpdate(Enumeration existingVerbs, ArrayList allVerbs)
{
	ReposVerb verbToCheck;
	ArrayList outList = new ArrayList();
	boolean exists = false;
	// Copy the enumeration so every verb is checked against all existing verbs
	ArrayList existingList = new ArrayList();
	while(existingVerbs != null && existingVerbs.hasMoreElements())
		existingList.add(existingVerbs.nextElement());
	for(int i=0;i<allVerbs.size();i++)
	{
		verbToCheck = (ReposVerb)allVerbs.get(i);
		exists = false;
		for(int j=0;j<existingList.size();j++)
		{
			ReposVerb existingVerb = (ReposVerb)existingList.get(j);
			if(existingVerb.getEntityName().equals(verbToCheck.getEntityName()))
			{
				exists = true;
				break;
			}
		}
		if(!exists)
			outList.add(verbToCheck);
	}
	return outList;
}
/**
 * Only connector subscriptions are withdrawn: the manager drops the subscription item and the info
 * leaves subscriptions. Access-port subscriptions and non-connector publishers return true
 * unchanged. A missing publisher or a refused removal returns false and keeps the subscription.
 */
private boolean removeScSubscription(SubscriptionInfo info, String oldScenario, ArrayList responseStrings)
{
	if(info.accessFlag != SubscriptionInfo.ACCESS_PORT)
	{
		BusObjPublisher publisher = null;
		try
		{
			publisher = (BusObjPublisher)getObject(info.publisherName);
		}
		catch(CxEngineObjectNotFound e)
		{
			CxExceptionObject exo = CxContext.msgs.generateMsg(2855,6,info.publisherName,oldScenario,this.getName());
			CxContext.log.logMsg(1,this.msgPrefix,exo);
			// responseStrings collects exception objects on failure and message text on success.
			responseStrings.add(exo);
			return false;
		}
		if(publisher instanceof BusObjManager)
		{
			BusObjManager manager = (BusObjManager)publisher;
			try
			{
				manager.SubscriberDying(this,info.subscriptionItem);
			}
			catch(InterchangeExceptions e)
			{
				return false;
			}
			subscriptions.remove(info);
			CxExceptionObject exo = CxContext.msgs.generateMsgExObj(2857,2,this.getName(),info.busObjName,info.verb, info.scenarioName, info.publisherName);
			CxContext.log.logMsg(1,this.msgPrefix,exo);

			responseStrings.add(new String(exo.getMsg()));
			return true;
		}
	}
	return true;
}
/**
 * Points an existing subscription at the verb's current scenario when the verb still subscribes to
 * events; the change is logged even when the scenario is unchanged.
 */
public void updateScenario(SubscriptionInfo info, ReposVerb v, ArrayList responseStrings)
{
	if(info != null)
	{
		String oldScenario = info.scenarioName;
		String newScenario = v.getScenarioName();
		if(v.getSubscribesEvents())
		{
			info.scenarioName = v.getScenarioName();
			CxExceptionObject exo = CxContext.msgs.generateMsg(2852, 2, oldScenario, newScenario, this.getName());
			CxContext.log.logMsg(1, this.msgPrefix, exo);
			responseStrings.add(new String(exo.getMsg()));
		}
	}
}
/**
 * Returns true without subscribing when the publisher is a port publisher or declines
 * canSubscribe; the info is then not added to subscriptions, though the caller still caches it.
 */
private boolean addNewScSubscription(SubscriptionInfo info, ReposVerb newVerb, ArrayList responseStrings)
{
	try
	{
		info.subscriptionItem.setSubject(info.busObjName, CxVersion.LATESTVERSION, newVerb.getEntityName());
	}
	catch (InterchangeExceptions e)
	{
		CxExceptionObject exObj = CxContext.msgs.generateMsg(2864,6,"None",this.getName());
		CxContext.log.logMsg(1, this.msgPrefix, exObj);
		responseStrings.add(exObj);
		return false;
	}
	BusObjPublisher publisherObject;
	try
	{
		publisherObject = (BusObjPublisher)getObject(info.publisherName);
	}
	catch (CxEngineObjectNotFound e)
	{
		CxExceptionObject exo = CxContext.msgs.generateMsg(2856,6,info.publisherName,"None",this.getName());
		CxContext.log.logMsg(1,this.msgPrefix,exo);
		responseStrings.add(exo);
		return false;
	}
	boolean status = false;
	if((publisherObject instanceof CollaborationPortPublisher) || (!(publisherObject.canSubscribe(info.subscriptionItem))))
	{
		return true;
	}
	else
	{
		try
		{
			status = publisherObject.Subscribe(info.subscriptionItem);
		}
		catch (InterchangeExceptions e)
		{
			status = false;
		}
		if(status == false) 	// we were not able to subscribe.
		{
			CxExceptionObject exo = CxContext.msgs.generateMsg(2858,6,info.publisherName,info.busObjName,newVerb.getEntityName(),this.getName());
			CxContext.log.logMsg(1, this.msgPrefix, exo);
			responseStrings.add(exo);
			return false; // continue for other businessobjectrefernce
		}
		subscriptions.add(info); // we were able to subscribe.
		CxExceptionObject exo = CxContext.msgs.generateMsgExObj(2859,2,info.publisherName,info.busObjName,newVerb.getEntityName(), this.getName(), newVerb.getScenarioName());
		CxContext.log.logMsg(1, this.msgPrefix, exo);
		responseStrings.add(new String(exo.getMsg()));
		return true;
	}
}

/**
 * Reconciles live subscriptions with the repository without a restart. For each business object
 * reference, cached verbs gone from the repository are unsubscribed, verbs still present update
 * their scenario, and new subscribing verbs are subscribed and cached. Returns the collected
 * messages and errors.
 */
public ArrayList UpdateScenarioSubscription() throws InterchangeExceptions
{
	ReposCollaboration collab = new ReposCollaboration();
	ReposCollaboration collabRepos =collab.retrieve(this.collaborationName);
	Enumeration allRefs = collabRepos.getAllBusinessObjects();
	ReposBusinessObjectReference busobjRef;
	ReposVerb verb;
	ArrayList out = new ArrayList();
	while(allRefs.hasMoreElements())
	{
		busobjRef = (ReposBusinessObjectReference) allRefs.nextElement();
		// Key example: reference Orders of type Order gives OrdersOrder; subscription keys add the
		// verb, as in OrdersOrderCreate, matching the keys built in init.
		StringBuffer refQuery = new StringBuffer().append(busobjRef.getEntityName()).append(busobjRef.getBusObjType());
		String bobjRefKey = refQuery.toString();
		Enumeration allVerbs = busobjRef.getAllVerbs();
		boolean status;
		ArrayList existingReposVerbs = (ArrayList)reposVerbsCache.get(bobjRefKey);
		ArrayList verbsToDeleteList = getRemoveListForScUpdate(busobjRef.getAllVerbs(), existingReposVerbs);
		for(int i=0; i<verbsToDeleteList.size(); i++)
		{
		  verb = (ReposVerb) verbsToDeleteList.get(i);
		  StringBuffer verbQuery = new StringBuffer(bobjRefKey).append(verb.getEntityName());
		  String verbQueryKey  = verbQuery.toString();
		  SubscriptionInfo info = (SubscriptionInfo)subscriptionInfoMap.get(verbQueryKey);
		  // A cached verb with no subscription entry never subscribed, so it is only dropped from
		  // the cache.
		  if(info == null)
		  {
				existingReposVerbs.remove(verb);
				continue;
		  }
		  String oldScenario = info.scenarioName;
		  // When removal fails the verb stays cached and mapped, so the next update tries again.
		  if(this.removeScSubscription(info, oldScenario, out))
		  {
				subscriptionInfoMap.remove(verbQueryKey);
				existingReposVerbs.remove(verb);
				verb = null;
		  }
		}
		while(allVerbs.hasMoreElements())
		{
			verb = (ReposVerb) allVerbs.nextElement();
			StringBuffer verbQuery = new StringBuffer(bobjRefKey).append(verb.getEntityName());
			String verbQueryKey  = verbQuery.toString();
			SubscriptionInfo info = (SubscriptionInfo)subscriptionInfoMap.get(verbQueryKey);
			if(info != null)
			{
				this.updateScenario(info, verb, out);
				continue;
			}
			// New verbs that do not subscribe to events are skipped and not cached.
			if(verb.getSubscribesEvents())
			{
				info = new SubscriptionInfo();
				info.verb = verb.getEntityName();
				info.publisherName = busobjRef.getConnectorName();
				info.busObjName =  busobjRef.getBusObjType();
				info.actualName = busobjRef.getEntityName();
				info.scenarioName = verb.getScenarioName();
				SubscriptionItem item = new SubscriptionItem();
				info.subscriptionItem = item;
				item.setSubscriber(this);
				item.setWIPQ(wipQ);
				status = this.addNewScSubscription(info, verb, out);
				if(!status)
					continue;
			}
			else
			{
				continue;
			}
			existingReposVerbs = (ArrayList)reposVerbsCache.get(bobjRefKey);
			if(existingReposVerbs == null)
				existingReposVerbs = new ArrayList();
			existingReposVerbs.add(verb);
			reposVerbsCache.put(bobjRefKey, existingReposVerbs);
			subscriptionInfoMap.put(verbQueryKey, info);
		}
	}
	return out;
}

/**
 * A new instance is made when the pool is empty, when template globals exist without the override,
 * or when recycling is off; otherwise a pooled one is taken. The LLBP flag is set on every
 * instance handed out.
 */
private final BaseCollaboration getUserCollab(Class collabClass)
											throws Exception
{
    BaseCollaboration userCollaboration = null;

    synchronized(userCollabPool)
    {
	if(userCollabPool.isEmpty() ||
	     ((TmplGlobalDeclCount > 0) && !enableRecyclingOverride) || (DontDoRecycling == true))
	{
		if(isCollaborationSystemTraceEnabled(1))
			printTrace("Creating new " + this.collaborationName + " object instance");
		userCollaboration =  (BaseCollaboration) collabClass.newInstance();
	}
	else
	{
		if(isCollaborationSystemTraceEnabled(1))
			printTrace("Re-using free " + this.collaborationName + " object instance");
		userCollaboration =  (BaseCollaboration)userCollabPool.dequeue(false);
	}
    }
	userCollaboration.setLLBP(m_llbp);
    return userCollaboration;
}
/**
 * Reuse follows the same rules as getUserCollab; reInitialize resets the instance before it is
 * queued. An enqueue failure only traces the stack, and the instance is dropped.
 */
private final void recycleUserCollab(BaseCollaboration collab)
{

	synchronized(userCollabPool)
	{
    	if(userCollabPool.size() > maxEntityPoolSize ||
		  ((TmplGlobalDeclCount != 0) && !enableRecyclingOverride) || (DontDoRecycling == true))
		{
	    	return;
		}
		else
		{
            // reset this userCollab object
            collab.reInitialize();

	    	try
	    	{
				userCollabPool.enqueue(collab);
			}
			catch(Exception e)
			{
				ByteArrayOutputStream buff = new ByteArrayOutputStream();
	   			PrintWriter p = new PrintWriter(buff, true);
		    	e.printStackTrace(p);
		    	String rootCause = buff.toString();
				if(isCollaborationSystemTraceEnabled(1))
					printTrace("Object re-use failed while attempting to enqueue " + collaborationName + " to the pool" + "Reason: " + rootCause);
			}
		}
	}
}
/*
 * Helper method to print a trace entry.
 */
public final void printTrace(String msg )
{
    // Writes under component Collaboration, the same component whose level
    // isCollaborationSystemTraceEnabled checks.
    this.traceObject.write(this.collaborationName, "Collaboration", "", msg);
}

    /**
     * Builds the manager from its repository record in a fixed order, and each failure publishes
     * state 6 and throws. Steps: join the domain, read template settings and trace levels, load
     * properties, load the user class and decide reuse, build subscriptions and access ports,
     * start the parent thread and pool, create the WIP queue, then activate or pause, start the
     * WIP handler and register monitors. A second call after success returns at once.
     */
    public synchronized void init(String collaborationName, ReposCollaboration reposCollab, boolean activateImmediately) throws CollaborationInitFailedException, CollaborationActivationFailedException {
        if (this.isInitialized()) {
            return;
        }
        this.reposCollab = reposCollab;
        if (collaborationName != null) {
            this.collaborationName = collaborationName;
            this.msgPrefix = collaborationName;
        }
        this.validateCollaborationPortsFullyBound();
        this.collaborationVersion = reposCollab.getEntityVersion();
        this.stopWipHandlerThread = false;
        this.reposEntityType = reposCollab.getReposObjType();
        // The domain handler must exist before setDomainState can publish anything.
        this.initDomainMember();
        this.setDomainState(0, CxContext.msgs.generateMsg(11075, 2));
        ReposCollaborationTemplate rcTemplate = new ReposCollaborationTemplate();
        // A missing template or declaration count leaves TmplGlobalDeclCount as it was and init
        // continues.
        try {
            rcTemplate = rcTemplate.retrieve(reposCollab.getFromTemplate());
            this.TmplGlobalDeclCount = Integer.valueOf(rcTemplate.getProperty("Declaration").findAttribute("Count").getAttributeValue());
        }
        catch (RepositoryException e) {
        }
        // LLBP mode must be known before setupCollaborationConfigProperties writes it into the
        // system properties.
        this.getLLBPSetting(rcTemplate);
        this.userCollabClassName = this.getUserCollabClassName(rcTemplate);
        // The state bits start from zero here.
        this.collaborationState = 0;
        this.templateName = reposCollab.getFromTemplate();
        this.messageRecipient = reposCollab.getMessageRecipient();
        this.setMaxTranLevel(reposCollab.getMaxTranLevel());
        try {
            this.setEffectiveTranLevel(reposCollab.getEffectiveTranLevel());
        }
        catch (RepositoryException re) {
            this.errmsg = CxContext.msgs.generateMsg(11067, 7, this.msgPrefix);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        this.properties = new CxHashMap();
        this.systemProperties = new CxHashMap();
        try {
            this.setXactStateProperty(reposCollab.getProperty("TranStatesProperty"));
        }
        catch (RepositoryException re) {
            this.errmsg = CxContext.msgs.generateMsg(11067, 7, this.msgPrefix);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        try {
            this.setRuntimeAttrsProperty(reposCollab.getProperty("RunTimeAttributesProperty"));
        }
        catch (RepositoryException re) {
            this.errmsg = CxContext.msgs.generateMsg(11067, 7, this.msgPrefix);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        try {
            this.traceObject = (Trace)CollaborationManager.getObject("TraceHandle");
        }
        catch (InterchangeExceptions re2) {
            this.errmsg = CxContext.msgs.generateMsg(11000, 7, this.msgPrefix);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        final int traceLevel = reposCollab.getTraceLevel();
        // Both branches apply the repository's level, so it replaces the current level either way.
        if (traceLevel > this.traceObject.getMyTraceObject(collaborationName, "Collaboration").getLevel()) {
            this.traceObject.setTraceFor(collaborationName, "Collaboration", traceLevel);
        }
        else {
            this.traceObject.setTraceFor(collaborationName, "Collaboration", traceLevel);
        }
        if (traceLevel > 0) {
            CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(11061, 2, String.valueOf(traceLevel)));
        }
        int collabTraceLevel;
        try {
            collabTraceLevel = reposCollab.getCollaborationTraceLevel();
        }
        catch (RepositoryException re) {
            this.errmsg = CxContext.msgs.generateMsg(11067, 7, this.msgPrefix);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        if (collabTraceLevel > this.traceObject.getMyTraceObject(collaborationName, "CollaborationObject").getLevel()) {
            this.traceObject.setTraceFor(collaborationName, "CollaborationObject", collabTraceLevel);
        }
        else {
            this.traceObject.setTraceFor(collaborationName, "CollaborationObject", collabTraceLevel);
        }
        // Loads properties, MaxNumThreads, recovery mode and the message format; the property
        // reads that follow depend on it.
        this.setupCollaborationConfigProperties(reposCollab);
         try {
            // Pausing on compensation failure stays on unless the property is false.
            if (this.getProperty("PAUSE_ON_COMPENSATION_FAILURE").equalsIgnoreCase("false")) {
                this.pauseonTransCollabCompFailure = false;
            }
        }
        catch (CollaborationException e3) {
            this.pauseonTransCollabCompFailure = true;
        }
        try {
            if (this.getProperty("EnableInstanceReuse").equalsIgnoreCase("true")) {
                this.enableRecyclingOverride = true;
            }
        }
        catch (CollaborationException e3) {
            this.enableRecyclingOverride = false;
        }
        try {
            // Cache size falls back to maxNumThreads, already set above, when missing or not
            // numeric.
            final String _maxEntityPoolSize = this.getProperty("CollaborationInstanceCacheSize");
            try {
                this.maxEntityPoolSize = Integer.parseInt(_maxEntityPoolSize);
            }
            catch (NumberFormatException ne) {
                this.maxEntityPoolSize = this.maxNumThreads;
            }
        }
        catch (CollaborationException e3) {
            this.maxEntityPoolSize = this.maxNumThreads;
        }
        try {
            this.loader = new CollaborationClassLoader();
            this.collabClass = this.loader.loadClass(this.userCollabClassName);
        }
        catch (Exception e4) {
            this.errmsg = CxContext.msgs.generateMsg(11010, 6, this.msgPrefix, CxLogging.getExceptionString(e4));
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        // A class still carrying retired generated variables cannot be recycled.
        final Field[] fields = this.collabClass.getDeclaredFields();
        for (int j = 0; j < fields.length; ++j) {
            if (fields[j].getName().equals("_executionPathCount")) {
                this.DontDoRecycling = true;
                break;
            }
        }
        if (this.isCollaborationSystemTraceEnabled(1)) {
            if (this.TmplGlobalDeclCount > 0 && !this.enableRecyclingOverride) {
                this.printTrace("Collaboration objects will not be cached because Collaboration template contains global declarations.");
            }
            else if (this.DontDoRecycling) {
                this.printTrace("Collaboration objects will not be cached because Collaboration template contains generated variables that have been retired.");
                this.printTrace("Please re-compile the template if you'd like to use caching.");
            }
            else {
                this.printTrace("Collaboration objects will be cached.");
            }
        }
        // The pool's capacity is the cache size, at least 1.
        this.userCollabPool = new QueueLL((this.maxEntityPoolSize > 0) ? this.maxEntityPoolSize : 1);
        BaseCollaboration userColab = null;
        try {
            // A first instance only sizes the init arrays from its generated tables; it is not
            // returned to the pool.
            userColab = this.getUserCollab(this.collabClass);
        }
        catch (Exception e5) {
            this.errmsg = CxContext.msgs.generateMsg(11010, 6, this.msgPrefix, CxLogging.getExceptionString(e5));
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        this._bc_init = new boolean[userColab._bc.length];
        this._bcNext_init = new int[userColab._bcNext.length];
        this._exp_init = new String[userColab._exp.length];
        this._expHdl_init = new int[userColab._expHdl.length];
        this.subscriptions = new CxVector();
        this.busObjInfos = new CxVector();
        this.indoubtTrans = new CxVector();
        this.activeScenarios = new Hashtable();
        Enumeration businessObjs = reposCollab.getAllBusinessObjects();
        // Cleared so the access group is rebuilt from the repository's current references.
        this.busobjRefAccessGroup.clear();
        for (; businessObjs.hasMoreElements(); ) {
            // Each reference becomes a BusObjInfo. Access::Inbound references also get a port
            // publisher, and their publisher name becomes the business object name instead of the
            // connector name.
            int port = SubscriptionInfo.INTERNAL_PORT;
            final ReposBusinessObjectReference busObjRef = (ReposBusinessObjectReference)businessObjs.nextElement();
            final BusObjInfo busObjInfo = new BusObjInfo();
            busObjInfo.actualName = busObjRef.getEntityName();
            busObjInfo.connectorName = busObjRef.getConnectorName();
            busObjInfo.bindingRule = busObjRef.getBindingRule();
            this.busObjInfos.addElement(busObjInfo);
            final String accessBinding = "Access::Inbound";
            final String currBinding = busObjRef.getBindingRule();
            if (null != currBinding && currBinding.equals(accessBinding)) {
                CollaborationPortPublisher cleanPortPublisher = null;
                try {
                    cleanPortPublisher = new CollaborationPortPublisher(busObjRef);
                }
                catch (CollaborationException e) {
                    this.errmsg = CxContext.msgs.generateMsg(30007, 6, this.msgPrefix, e.getMessage());
                    this.setDomainState(6, this.errmsg);
                    throw new CollaborationInitFailedException(this.errmsg);
                }
                this.busobjRefAccessGroup.addElement(busObjRef);
                this.portPublishers.put(busObjRef.getBusObjName(), cleanPortPublisher);
                port = SubscriptionInfo.ACCESS_PORT;
                busObjInfo.connectorName = busObjRef.getBusObjName();
                busObjInfo.bindingRule = accessBinding;
            }
            try {
                busObjInfo.name = busObjRef.getBusObjType();
                // A type without a base type stops init with message 63.
                final String baseBusObjType = BusinessObject.getBaseType(busObjRef.getBusObjType());
                if (baseBusObjType == null) {
                    this.errmsg = CxContext.msgs.generateMsg(63, 6, busObjInfo.name);
                    this.setDomainState(6, this.errmsg);
                    throw new CollaborationInitFailedException(this.errmsg);
                }
                busObjInfo.baseTypeName = baseBusObjType;
            }
            catch (BusObjSpecNameNotFoundException be) {
                this.errmsg = be.getExceptionObject();
                this.setDomainState(6, this.errmsg);
                throw new CollaborationInitFailedException(this.errmsg);
            }
            try {
                Enumeration verbs = busObjRef.getAllVerbs();
                // Verb cache key is entity name plus business object type, the same key
                // UpdateScenarioSubscription uses.
                final String currId = busObjRef.getEntityName() + busObjRef.getBusObjType();
                ArrayList verbsList = new ArrayList();
                Enumeration keyEnum = busObjRef.getAllVerbs();
                while (keyEnum.hasMoreElements()) {
                    verbsList.add(keyEnum.nextElement());
                }
                this.reposVerbsCache.put(currId,verbsList);
                for (; verbs.hasMoreElements(); ) {
                	ReposVerb currVerb = (ReposVerb)verbs.nextElement();
                	SubscriptionInfo sInfo = new SubscriptionInfo();
                    // Only verbs that subscribe to events become subscriptions, and each needs a
                    // scenario name or init stops with 11002.
                    if (currVerb.getSubscribesEvents()) {
                        sInfo.verb = currVerb.getEntityName();
                        sInfo.publisherName = busObjInfo.connectorName;
                        sInfo.busObjName = busObjInfo.name;
                        sInfo.actualName = busObjInfo.actualName;
                        if (currVerb.getScenarioName() == null) {
                            this.errmsg = CxContext.msgs.generateMsg(11002, 6, CxMsgFormat.createParamList(this.msgPrefix, sInfo.busObjName, sInfo.verb, sInfo.publisherName));
                            this.setDomainState(6, this.errmsg);
                            throw new CollaborationInitFailedException(this.errmsg);
                        }
                        sInfo.scenarioName = currVerb.getScenarioName();
                        if (sInfo.scenarioName == null) {
                            this.errmsg = CxContext.msgs.generateMsg(11002, 6, CxMsgFormat.createParamList(this.msgPrefix, currVerb.getScenarioName(), sInfo.busObjName, sInfo.verb, sInfo.publisherName));
                            this.setDomainState(6, this.errmsg);
                            throw new CollaborationInitFailedException(this.errmsg);
                        }
                        if (port == SubscriptionInfo.ACCESS_PORT) {
                            sInfo.accessFlag = SubscriptionInfo.ACCESS_PORT;
                        }
                        this.subscriptions.addElement(sInfo);
                        // Appends the verb name to the cache key for the subscription lookup map.
                        String hashKey = busObjRef.getEntityName() + busObjRef.getBusObjType() + currVerb.getEntityName();
                        this.subscriptionInfoMap.put(hashKey, sInfo);
                    }
                }
            }
            catch (RepositoryException re3) {
                this.errmsg = CxContext.msgs.generateMsg(11004, 6, CxMsgFormat.createParamList(this.msgPrefix, re3.getMessage()));
                this.setDomainState(6, this.errmsg);
                throw new CollaborationInitFailedException(this.errmsg);
            }
        }
        // A collaboration with no subscribing verb cannot initialize.
        if (this.subscriptions.size() == 0) {
            this.errmsg = CxContext.msgs.generateMsg(11005, 6);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        this.threadLinger = 0;
        try {
            // Both lingering-time sources are optional and parse errors are ignored; the
            // collaboration property wins when both exist.
            this.threadLinger = Integer.parseInt(CxContext.config.getAttrValue("Performance", "ThreadPoolLingeringTime"));
        }
        catch (Exception ex) {}
        try {
            final String colprop = this.getProperty("ThreadPoolLingeringTime");
            this.threadLinger = Integer.parseInt(colprop);
        }
        catch (Exception ex2) {}
        if (this.threadLinger < 0) {
            this.threadLinger = 0;
        }
        if (reposCollab.getTraceLevel() > 0) {
            this.printTrace("using ThreadPoolLingeringTime value " + this.threadLinger);
        }
        // These objects must exist before spawnParentThread and the thread handshakes use them.
        this.stopSema = new Object();
        this.childrenCleanedSema = new Object();
        this.childrenSpawnedSema = new Object();
        this.mStopParent = new Object();
        this.waitForRecoveringCollabsInGroup = new byte[0];
        // Blocks until the parent thread has created workerGroup, which suspend, initMonitors and
        // the handler below rely on.
        this.spawnParentThread();
        this.setDomainState(1, CxContext.msgs.generateMsg(11006, 2));
        // Create the WIPQ
        if ((Boolean)FCSConstants.FLOWCONTROL_ENABLED.readCFGVal()) {
            this.m_QueDesc = new FCSQueDescriptor(this.getFCSResourceName());
            this.m_QueDesc.setQueClass("WIPQueue");
            this.m_QueDesc.setCreateArgs(new Object[] { collaborationName });
            // Setup default max depth from the configuration manager.
            int maxDepth = (Integer)FCSConstants.COLLABDEFEVENTCAPACITY.readCFGVal();
            String pVal = "";
            boolean usedCFG = true;
            // Capacity comes from the system property when it parses; otherwise the configured
            // default stays and the fallback is logged.
            try {
                // Look first for a system properties setting.
                pVal = this.getSystemProperty(FCSConstants.MAX_EVENT_CAPACITY.getName());
                maxDepth = Integer.parseInt(pVal);
                usedCFG = false;
            }
            catch (NumberFormatException nfe) {
            }
            catch (CollaborationException ce) {
                CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(46014, 4, pVal, this.m_QueDesc.toString() + ce.getMessage()));
            }
            finally {
                if (usedCFG) {
                    // We fell back to the default, which we have to log.
                    CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(46012, 4, FCSConstants.MAX_EVENT_CAPACITY.getName(), FCSConstants.COLLABDEFEVENTCAPACITY.getDefValue().toString(), this.m_QueDesc.toString()));
                }
                this.m_QueDesc.setMaxDepth(maxDepth);
            }
            // Setup the default mode
            String mode = (String)FCSConstants.COLLAB_BLOCKED_STATUS.getDefValue();
            try {
                pVal = this.getSystemProperty(FCSConstants.COLLAB_BLOCKED_STATUS.getName());
                // Blocking mode accepts only true or false: true gives Blocking and false
                // NonBlocking; anything else keeps the default.
                if (pVal.equalsIgnoreCase(Boolean.TRUE.toString()) || pVal.equalsIgnoreCase(Boolean.FALSE.toString())) {
                    mode = Boolean.valueOf(pVal) ? "Blocking" : "NonBlocking";
                }
                else {
                    // Was not a valid value - have to log and use the default instead.
                    CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(46012, 4, FCSConstants.COLLAB_BLOCKED_STATUS.getName(), FCSConstants.COLLAB_BLOCKED_STATUS.getDefValue().toString(), this.m_QueDesc.toString()));
                }
            }
            catch (CollaborationException ce) {
                CxContext.log.logMsg(ce);
                CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(46012, 4, FCSConstants.COLLAB_BLOCKED_STATUS.getName(), FCSConstants.COLLAB_BLOCKED_STATUS.getDefValue().toString()));
            }
            this.m_QueDesc.setMode(mode);
            // Get the default threshold to pass to the queue descriptor
            final double fcThresh = (Double)FCSConstants.COLLAB_WAKEUP_THRESHOLD.readCFGVal();
            this.m_QueDesc.setThresh(fcThresh);
            // Finally set the event reader used by the resource to access the events.
            final WIPEventReader evReader = new WIPEventReader();
            this.m_QueDesc.setEventRdr(evReader);
            this.m_QueDesc.setStateListener(this);
            try {
                // create the resource
                this.wipQ = (WIPQueue)FCSQueFactory.getQueFactory().createFCSResource(this.m_QueDesc);
                CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(11163, 2, this.m_QueDesc.getName()));
            }
            catch (FCSException e) {
                throw new CollaborationInitFailedException(FCSErrList.GetEx.getErr(46016, new String[] { e.getMessage() }));
            }
            // Point the event reader at the queue created by the factory.
            evReader.setWIPQueue(this.wipQ);
        }
        else {
            // Flow control disabled: use a plain WIP queue.
            this.wipQ = new WIPQueue(collaborationName);
            CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(46024, 2, collaborationName));
        }
        // activateImmediately activates now; otherwise a repository status of PAUSED brings it up
        // paused without rewriting the repository. With neither, the loaded bit stays clear until
        // a later activation.
        if (activateImmediately) {
            this.activate(false);
        }
        else if ("PAUSED".equals(reposCollab.getConfiguredStatus())) {
            this.suspend(2, false);
        }
        // The WIP handler starts after the activation decision and waits inside run until the
        // loaded bit is set.
        if (this.maxNumThreads != 0) {
            (this.wipHandler = new Thread(this)).start();
        }
        this.initMonitors();
        try {
            // A benchmark listing this component with status 0 turns benchmarking on; activate
            // then starts its thread.
            this.benchMarking = this.checkForBenchProperty();
        }
        catch (BenchMarkInitFailedException e3) {
            throw new CollaborationInitFailedException(e3.getExceptionObject());
        }
        if (this.isLLBP()) {
            ++CollaborationManager.activeLLBPCollabCount;
        }
        // Bit 16 is set last, so isInitialized is true only after every step above has succeeded.
        this.collaborationState |= 0x10;
    }
    private String getUserCollabClassName(ReposCollaborationTemplate rcTemplate) throws CollaborationInitFailedException {
        try {
            // The class name comes from the template's ClassName attribute; its absence or a
            // repository error fails init with 11062.
            ReposAttribute attr = rcTemplate.getProperty("PropertyValues").findAttribute("ClassName");
            if (attr == null) {
                throw new CollaborationInitFailedException(CxContext.msgs.generateMsg(11062, 7));
            }
            return attr.getAttributeValue();
        }
        catch (RepositoryException e) {
            throw new CollaborationInitFailedException(CxContext.msgs.generateMsg(11062, 7, e.getMessage()));
        }
    }
    private synchronized void uninit() {
        // Run by the parent thread at shutdown: clears the initialized and loaded bits and removes
        // the flow-control resource; other fields stay for a later init.
        if (this.isInitialized()) {
            if (this.isLLBP()) {
                --CollaborationManager.activeLLBPCollabCount;
            }
            this.collaborationState &= ~0x10;
            this.unload();
            this.clearLoaded();
        }
    }

    public static int getNumberOfActiveLLBPCollab() {
        return CollaborationManager.activeLLBPCollabCount;
    }

    public boolean isInitialized() {
        return (this.collaborationState & 0x10) == 0x10;
    }
    
   private static final String PROPERTY_EventSequencingEnabled = "EventSequencingEnabled" ;
    /**
     * Per-collaboration switch, combined with the engine-wide flag wherever sequencing is used.
     */
    private boolean eventSequencingEnabled = true;

	/**
	 * Implementation of IQClient
	 */
	public void unlock(DeliveryItem deliveryItem)
	{
		// if instance queue not enabled, just return
		if (instanceQueue == null)
		  return;

		// Engine-wide sequencing off also makes this a no-op.
		if(CxContext.isEventSequencingEnabled() == false) return;

		if (isCollaborationSystemTraceEnabled(2)) {
			BusinessObject bo = deliveryItem.getBusinessObject();
			if (bo != null) {
				CollaborationManager.this.printTrace("Collaboration unlock: remove processed event "
						 + bo.getName() + "." + bo.getVerb() + "[\""
						 + bo.getPrintableKeys() + "\"] with ObjectEventId "
						 + bo.getObjectEventId() + " from the Instance Queue.");
				  }
		}

		// remove the previous now processed request from the instance queue
		DeliveryItem di = (DeliveryItem) instanceQueue.finishRequest(deliveryItem);

		// if another request became deliverable by that removal,
		// hand it to its destination's work queue
		if (di != null) {
			// The freed request may belong to another collaboration sharing this queue, so it goes
			// to its own destination's pool.
			CollaborationManager cm = (CollaborationManager) di.getEventSequencingDestination();
			cm.enqueueWork(di);
		}
	}

	public void removeScenario(String scenarioName)
	{
		// Drops the scenario entry, which activeScenarios keys by scenario name.
		activeScenarios.remove(scenarioName);
	}



	String getBusObjName(String generalName)
		throws CollaborationException
	{
		// Maps the name a template uses for a business object (actualName) to its type; the first
		// match wins and no match throws 11054.
		Enumeration e = busObjInfos.elements();
		BusObjInfo boi;
		while(e.hasMoreElements()) {
			boi = (BusObjInfo) e.nextElement();
			if(boi.actualName.equals(generalName)) {
				return boi.name;
			}
		}

		// otherwise, throw exception of not found
		throw new CollaborationException("ObjectException",
						 CxContext.msgs.generateMsg(11054, 6, generalName));
	}

	/**
	 * Forms a signature string of unique connectors, used by the Instance Queue.
	 * @returns the signature string, or null if no Connectors are defined.
	 */
	private String getIQSignature()
		throws CollaborationActivationFailedException
	{
		// A TreeMap sorts the keys so the signature does not depend on reference order, and equal
		// keys collapse. Example: OrderConnA and CustConnB give CustConnBOrderConnA.
		TreeMap sortedInQs = new TreeMap();

		CxStringBuffer qName = null;
		CxStringBuffer printBusObjList = new CxStringBuffer();

		// iterate over all Business Objects this collaboration
		// knows about
		BusObjInfo b	= null;
		Engine	   eng	= EngineGlobals.getEngine();
		Enumeration e = busObjInfos.elements();
		while(e.hasMoreElements()) {
			b = (BusObjInfo) e.nextElement();
			// if no connector for this Business Object, skip it
			if (b.connectorName == null) continue;

			// perform some validation and if not valid, skip
			try {
			  // if a consumer, then skip validation; otherwise, validate the connector
			  if (b.bindingRule == null || !b.bindingRule.equals("Access::Inbound")) {
				  // References other than access-bound ones must name a connector known to the
				  // engine, or they are skipped.
				  eng.getConnector(b.connectorName);
			  }
			} catch (CxEngineObjectNotFound ce) {
			  // invalid one, skip it
			  continue;
			}

			// create the key for this connector
			qName = new CxStringBuffer();
			qName.append(b.name);
			qName.append(b.connectorName);

			// and add it to our list
			sortedInQs.put(qName.toString(), qName.toString());
		}

		// check for no valid Business Objects
		if (qName == null) {
		  // qName is still null only when no reference qualified.
		  return null;
		}

		// now go through the sorted list and build the signature
		try {
			for (String theKey : (Collection<String>)sortedInQs.values()) {
				printBusObjList.append(theKey);
			}
		} catch (ConcurrentModificationException cme) {
			// ignored
		}
		// print out the signature
		if (isCollaborationSystemTraceEnabled(2)) {
		  printTrace("collaboration" + getName() + "has an"
		  + " " + "InstanceQueue signature of" + printBusObjList.toString());
		  }
		// and return the signature string
		return printBusObjList.toString();
	}

	/**
	* Returns the consumer for a given business object type.
	* @throws CollaborationException Thrown if no connector can be found for the business object.
	*/
	BusObjConsumer getConsumer(String busObjName)
		throws CollaborationException
	{
		// The first reference with this actualName decides; one without a connector fails at once
		// instead of searching further.
		Enumeration e = busObjInfos.elements();
		while(e.hasMoreElements())
		{
			BusObjInfo boi = (BusObjInfo) e.nextElement();
			if(boi.actualName.equals(busObjName)) {
				if(boi.connectorName == null) {
					throw new CollaborationException("ObjectException", CxContext.msgs.generateMsg(11022, 6, busObjName));
				}

				try {
					return (BusObjConsumer) getObject(boi.connectorName);
				} catch (InterchangeExceptions e1) {
					throw new CollaborationException("ConsumerException",
						CxContext.msgs.generateMsg(11021, 6, boi.connectorName, busObjName, e1.getMessage()));
				}
			}
		}

		// throw an error if no match
		throw new CollaborationException("ObjectException", CxContext.msgs.generateMsg(11022, 7, busObjName));
	}

	String getConsumerReference(BusObjConsumer consumer)
		throws CollaborationException
	{
		// Reverse lookup: the template name of the first reference whose connector has this
		// consumer's name.
		Enumeration e = busObjInfos.elements();
		while(e.hasMoreElements())
		{
			BusObjInfo boi = (BusObjInfo) e.nextElement();
			if(boi.connectorName != null && boi.connectorName.equals(consumer.getName())) {
				return boi.actualName;
			}
		}

		throw new CollaborationException("ObjectException", CxContext.msgs.generateMsg(11055, 7, consumer.getName()));
	}

	public final String getMessageRecipient()
	{
		return messageRecipient;
	}

	public final CollaborationPortPublisher getPortPublisher(String pName) throws CollaborationActivationFailedException
	{
		// An unknown port fails with 11007, the same message used when subscribing.
		CollaborationPortPublisher returnValue = (CollaborationPortPublisher) portPublishers.get(pName);

		if(returnValue == null) {
			throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(11007, 6, collaborationName, pName));
		}
		return returnValue;
	}

	public final String getProperty(String name)
	throws CollaborationException
	{
		// A missing name throws instead of returning null; init catches this to apply defaults.
		String val = (String) properties.get(name);
		if (val != null) {
			return val;
		}
		throw new CollaborationException("AttributeException", CxContext.msgs.generateMsg(11031, 6, name));
	}

	public final void setProperty(String key, String value) throws CollaborationException
	{
		// Null key or value are stored as empty strings; the lookup only chooses between changed
		// and set wording in the trace.
		String propName = "", propValue = "";
		boolean chatty = isCollaborationSystemTraceEnabled(1);
		if (key != null)   { propName = key; }
		if (value != null) { propValue = value; }

		try {
			String oldValue = getProperty(propName);
			if (chatty) {
			  printTrace("Property \"" + propName + "\" changed from \""
				+ oldValue + "\" to \"" + propValue + "\"");
			}
		} catch (CollaborationException ce) {
			if (chatty) {
			  printTrace("Property \"" + propName + "\" set to \""
				+ propValue + "\"");
			}
		}

		properties.put(propName, propValue);
	}

	public final String getSystemProperty(String name, String defaultValue)
	{
		String val = (String) systemProperties.get(name);
		// Non-throwing variant for callers that have a default.
		return (val != null ? val : defaultValue);
	}

	public final String getSystemProperty(String name)
	throws CollaborationException
	{
		String val = (String) systemProperties.get(name);
		if (val != null) {
			return val;
		}
		throw new CollaborationException("AttributeException", CxContext.msgs.generateMsg(11031, 6, name));
	}

	/**
	 * Stores the value, then applies side effects for known keys: critical-error suspension,
	 * recovery mode mirrored to the config file, thread counts, queue capacity, blocking mode and
	 * event sequencing.
	 */
	public final void setSystemProperty(String key, String value)
	throws CollaborationException
	{
		String propName = "", propValue = "";
		boolean chatty = isCollaborationSystemTraceEnabled(1);
		if (key != null)   { propName = key; }
		if (value != null) { propValue = value; }

		try {
			String oldValue = getSystemProperty(propName);
			if (chatty) {
			  printTrace("Property \"" + propName + "\" changed from \""
				+ oldValue + "\" to \"" + propValue + "\"");
			}
		} catch (CollaborationException ce) {
			if (chatty) {
			  printTrace("Property \"" + propName + "\" set to \""
				+ propValue + "\"");
			}
		}

		systemProperties.put(propName, propValue);
		if("SuspendOnCriticalError".equalsIgnoreCase(propName)){
			suspendOnCriticalError = "true".equals(propValue);
		}
		else if("RecoveryMode".equalsIgnoreCase(propName)){
			if("Always".equalsIgnoreCase(propValue)){
				recoveryMode = "Always";
			}
			else if("Deferred".equalsIgnoreCase(propValue)){
				recoveryMode = "Deferred";
			}
			// With no config entry, only Deferred is written; an existing entry that differs is
			// updated. Config errors throw 11038.
			String attrValue = null;
			try {
				attrValue = CxContext.config.getAttrValue("RECOVERY_MODE", getName());
			}
			catch(CxConfigException cex){
				attrValue = null;
			}
			try {
				if(attrValue == null){
					if("Deferred".equalsIgnoreCase(propValue)){
						CxContext.config.setAttrValue("RECOVERY_MODE", getName(), propValue, true);
						CxContext.config.update();
					}
				}
				else{
					if(!attrValue.equalsIgnoreCase(propValue)){
						CxContext.config.setAttrValue("RECOVERY_MODE", getName(), propValue);
						CxContext.config.update();
					}
				}
			}
			catch(CxConfigException cex){
				throw new CollaborationException("AttributeException", CxContext.msgs.generateMsg(11038, 6, cex.toString()));
			}
		}
		else if ("MaxNumThreads".equalsIgnoreCase(propName)) {
			try{
				// Unlike init, 0 is accepted here; negative becomes 1 and above 32767 is capped.
				// Example: 7 sets maximum 7 and minimum 4. A non-numeric value sets the field to 1
				// without touching the pool.
				maxNumThreads = Integer.parseInt(propValue);
				if(maxNumThreads < 0){
					CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11127, 4, propValue));
					maxNumThreads = 1;
				}else if(maxNumThreads> 32767){
					CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11139, 4, propValue, Integer.toString(32767)));
					maxNumThreads = 32767;
				}
				workerGroup.setMaxThreadNum(maxNumThreads);
				workerGroup.setMinThreadNum(maxNumThreads/2 + maxNumThreads%2);
				userCollabPool.resetMaxSize(maxNumThreads);
			}
			catch(NumberFormatException nfe){
				maxNumThreads = 1;
				CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11127, 4, propValue));
			}
		}else if(FCSConstants.MAX_EVENT_CAPACITY.getName().equalsIgnoreCase(propName)){



          // Without a descriptor (flow control off) capacity changes are ignored. An invalid value
          // falls back to the configured default, and the queue is updated with a copy, leaving
          // m_QueDesc itself unchanged.
          if( m_QueDesc != null )
          {

	    		int newCapacity = ((Integer) FCSConstants.COLLABDEFEVENTCAPACITY.
	    		readCFGVal()).intValue();

	    		try{

	        		 int configuredMAX =  Integer.parseInt(propValue);

	        		if( FCSQueDescriptor.validateCFGValue(FCSConstants.COLLABDEFEVENTCAPACITY,
	        				new Integer(configuredMAX)))
	        		newCapacity = configuredMAX;

	    		}catch(NumberFormatException nfe){
					CxContext.log.logMsg(1, msgPrefix,
					                     CxContext.msgs.generateMsg(46014, 4, propValue,
					                                                m_QueDesc.toString()));

					CxContext.log.logMsg(1, msgPrefix,
					                     CxContext.msgs.generateMsg(46012, 4,
					                                                FCSConstants.MAX_EVENT_CAPACITY.getName(),
					                                                FCSConstants.COLLABDEFEVENTCAPACITY.
					                                                getDefValue().toString()));

	    		}


	    		try {


					 FCSQueDescriptor newQueDesc = new FCSQueDescriptor( m_QueDesc );
					 newQueDesc.setMaxDepth(newCapacity);

					 this.wipQ.update(newQueDesc)  ;


	    		 }catch(FCSException fcsee){


						CxContext.log.logMsg(1, msgPrefix,
						                     CxContext.msgs.generateMsg(46014, 4, propValue,
						                                                (m_QueDesc.toString() + fcsee.getMessage())));



	    		 }


            }

       }else if(FCSConstants.COLLAB_BLOCKED_STATUS.getName().equalsIgnoreCase(propName)){

	          // Only true or false are accepted; other values are logged.
	          if(propValue != null && (propValue.equalsIgnoreCase(Boolean.TRUE.toString())
	          || propValue.equalsIgnoreCase(Boolean.FALSE.toString()))) {
	        	    if(m_QueDesc != null){
	        	    	 try {
	        	    		 FCSQueDescriptor newQueDesc = new FCSQueDescriptor( m_QueDesc );
	        	    		 newQueDesc.setMode(Boolean.valueOf(propValue).booleanValue() ? "Blocking" : "NonBlocking");
	      					 this.wipQ.update(newQueDesc) ;
	        	    	 }catch(FCSException fcsee){
	        	    		 CxContext.log.logMsg(1, msgPrefix,
	 						                     CxContext.msgs.generateMsg(46014, 4, propValue,
	 						                                                (m_QueDesc.toString() + fcsee.getMessage())));
	        	    	 }
	        	    }

	          }else{
	        	  CxContext.log.logMsg(1, msgPrefix,CxContext.msgs.generateMsg(46014, 4, propValue,m_QueDesc.toString()));
	          }
       }else if("EventSequencingEnabled".equalsIgnoreCase(propName)){
    	   // Only lowercase true enables sequencing here; any other non-null value disables it.
    	   if(propValue != null){
    		   if(propValue.equals("true")){
    			   eventSequencingEnabled = true;
    		   }else{
    			   eventSequencingEnabled = false;
    		   }
    	   }
       }

	}
	private void removeSystemProperty(String key)
	{
		systemProperties.remove(key);
		return;
	}

	public int getCollaborationState() {
		return collaborationState;
	}

	/**
	 * Snapshot of the state bits together with pool statistics; needs workerGroup to exist.
	 */
	public CollaborationState getState() {
		CollaborationState state = new CollaborationState();

		state.state = getCollaborationState();
		state.executionState = workerGroup.getState();
		state.workerCount = workerGroup.getThreadCount();
		state.activeWorkerCount = workerGroup.getActiveThreadCount();
		state.completedWorkCount = workerGroup.getCompletedCallbackCount();
		state.workCount = workerGroup.getCallbackCount();
		state.currentQueuedCount = workerGroup.getCurrentQueued();
		state.startTime = workerGroup.getStartTime();
		state.executionTime = workerGroup.getExecutionTime();
		state.idleTime = workerGroup.getIdleTime();

		return state;
	}

	public Enumeration getScenarioStates()
	{
		// activeScenarios keeps the last instance started for each scenario name, so concurrent
		// runs of one scenario show once.
		Enumeration e = activeScenarios.keys();
		Vector v = new Vector();

		while (e.hasMoreElements())
	{
			try
			{
				v.addElement(getScenarioState((String)e.nextElement()));
			}
			// Just skip over any exception, since they are unlikely.

			catch(CollaborationException e2)
			{
			}
		}
		return v.elements();
	}

	public ScenarioState getScenarioState(String name) throws CollaborationException
	{
		BaseCollaboration bc = (BaseCollaboration) activeScenarios.get(name);
		if (bc == null)
	{
			throw new CollaborationException("ObjectException", CxContext.msgs.generateMsg(11044, 7, name));
		}
		return bc.getState();
	}

	//
	//	Debugger APIs
	//
	public void debugAttach(String clientCallbackId, IDebuggerCallback clientCallback)
	throws CollaborationException
	{
		boolean chatty = isCollaborationSystemTraceEnabled(1);
		// Only one debugger client can attach at a time.
		if (dbgIsDebugging)
		{
			if (chatty) {
			  printTrace("Another client is debugging " + collaborationName + ".  Attach refused.");
			}
			throw new CollaborationException("DebugException", CxContext.msgs.generateMsg(13000, 6, ""));
		}
		try
		{
			// The populated template lets _dbgGetNode translate graphic ids; a failure refuses the
			// attach.
			reposTmpl = new ReposCollaborationTemplate().retrieve(templateName);
			reposTmpl.populate();
		}
		catch (InterchangeExceptions e)
	{
			throw new CollaborationException("DebugException", CxContext.msgs.generateMsg(13001, 6, e.getMessage()));
		}
		dbgClientCallbackId = clientCallbackId;
		dbgClientCallback = clientCallback;
		dbgIsDebugging = true;

		if (chatty) {
		  printTrace("Start debugging " + collaborationName);
		}
	}

	public void debugClearAllPaths()
	{
		// Also drops stopped continuations without re-enqueueing them.
		dbgBreakpoints.clear();
		dbgStoppedCCs.clear();
		dbgStepInPaths.clear();
		dbgStepOverPaths.clear();
		dbgRuntoPoints.clear();
	}

	public void debugDetach()
	{
		// dbgIsDebugging is cleared before resuming, so the resumed continuations run on without
		// stopping again.
		if (!dbgIsDebugging)
	{
			return;
		}
		dbgClientCallbackId = null;
		dbgClientCallback = null;
		dbgBreakpoints.clear();
		dbgStepInPaths.clear();
		dbgStepOverPaths.clear();
		dbgRuntoPoints.clear();
		dbgIsDebugging = false;

		reposTmpl = null;

		// resume all stopped collaborations
		activteAllStoppedCollab();
		dbgStoppedCCs.clear();

		if (isCollaborationSystemTraceEnabled(1)) {
		  printTrace("Stop debugging " + collaborationName);
		}
	}

	public boolean debugIsAttached()
	{
		return dbgIsDebugging;
	}

	public boolean debugSetBreakpoint(IBreakPoint bp)
	{
		boolean chatty = isCollaborationSystemTraceEnabled(1);
		// Key format scenario:graphicId, matching the key dbgReachStopPoint builds.
		String bpKey = bp.scenario + ":" + bp.graphicId;
		if (chatty) {
		  printTrace("Set breakpoint " + collaborationName
						 + ":" + bpKey);
		}
		dbgBreakpoints.put(bpKey, bp);
		return true;
	}

	public boolean debugClearBreakpoint(IBreakPoint bp)
	{
		boolean chatty = isCollaborationSystemTraceEnabled(1);
		String bpKey = bp.scenario + ":" + bp.graphicId;
		if (chatty) {
		  printTrace("Clear breakpoint " + collaborationName
						 + ":" + bpKey);
		}
		dbgBreakpoints.remove(bpKey);
		return true;
	}

	public boolean debugClearAllBreakpoints()
	{
		if (isCollaborationSystemTraceEnabled(1)) {
		  printTrace("Clear all breakpoints on " + collaborationName);
		}
		dbgBreakpoints.clear();
		return true;
	}

	public Enumeration debugGetAllBreakpoints()
	{
		if (isCollaborationSystemTraceEnabled(1)) {
		  printTrace("Get all breakpoints on " + collaborationName);
		}
		return dbgBreakpoints.elements();
	}

	/**
	 * stopKey is the full key given to the client when the continuation stopped.
	 */
	public void debugGo(String stopKey)
	{
		// activate one stopped collaboration
		activateStoppedCollab(stopKey);
	}

	private void activteAllStoppedCollab()
	{
		Enumeration keys = dbgStoppedCCs.keys();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			activateStoppedCollab(key);
		}
	}

	/**
	 * The entry stays in dbgStoppedCCs; dbgReachStopPoint removes it when the continuation reaches
	 * the same stop key, which lets it run past that node.
	 */
	private void activateStoppedCollab(String stopKey)
	{
		// get the stopped continuation context
		ContinuationContext cc = (ContinuationContext)dbgStoppedCCs.get(stopKey);
		if (cc != null)
	{
			if (isCollaborationSystemTraceEnabled(1)) {
			  printTrace("Go " + stopKey);
			}
			// clear all action associated with this path
			StopHandle sh = new StopHandle(stopKey);
			String execPath = sh.getExecPath();
			dbgStepInPaths.remove(execPath);
			dbgStepOverPaths.remove(execPath);
			dbgRuntoPoints.remove(execPath);

			// enqueue the CC
			String instId = sh.getInstanceId();
			BaseCollaboration bc = (BaseCollaboration)activeInstances.get(instId);
			bc._enqueueCC(cc);
		}
	}

	/**
	 * Asynchronous entry from publishers: marks this manager as sequencing destination, then
	 * routes through the instance queue or straight to the pool. Unlike chkStateNEnq it does not
	 * check the lifecycle state.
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

	public final void receiveAcknowledge(DeliveryItem evt) {
		Consume(evt);
	}

	public final void PublisherDying(BusObjPublisher publisher) {
	}

	/**
	 * Returns null rather than an enumeration of specs.
	 */
	public final Enumeration getConsumableSpecs() {
		return null;
	}

	/**
	 * Subscription queries are answered with true without any bookkeeping.
	 */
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
	 * Here busObjName is matched as the publisher name by getSubscriptionInfo.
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
	 * Returns false, so no subscriber is registered here even though canSubscribe accepts.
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
	 * Runs one event on a worker thread and reports back. Fresh events go through ConsumeSync;
	 * async responses and LLBP recoveries resume the waiting collaboration. When the original
	 * source is a RequestCallback, success or failure is acknowledged to it; otherwise failures
	 * are logged, and critical ones may pause the group.
	 */
	public final void work(DeliveryItem evt) {
				boolean asyncResponse;

		asyncResponse = evt.isAsyncResponse();

		// For an async response, orig is the calling collaboration's start event, whose source is
		// the original requester.
		DeliveryItem orig = (asyncResponse) ? evt.getCallingCollaboration().getStartEvent() : evt;

		BusObjConsumer consumer = orig.getSource();

		// notify the request originating connector

		try {
			if (!asyncResponse && !evt.isLLBPRecovery()) {
				ConsumeSync(evt);
			}
			else {
				resumeLLBPWork(evt);		// resume co-op work
				evt.setLLBPRecovery(false);
			}

			if (consumer instanceof RequestCallback) {
				RequestCallback req = (RequestCallback) consumer;
				BaseCollaboration callingCollaboration = req.getCallingCollaboration();

				boolean isAsyncRequest = orig.isAsyncRequest();

				// an async request ends the calling collaboration here
				if (isAsyncRequest) {
					callingCollaboration._setAsyncRequest();
					callingCollaboration._exitNow(true);
				}

				// Status 0 before acknowledging marks success; the failure path sets -1.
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

				// Only a consumer failure with a critical subtype, or an invalid collaboration,
				// pauses the group. The auto-resume listeners watch the failing destination so the
				// group can resume when that agent reports.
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

	private void deleteEventFromTables(WIPKey key) {

		// Deletes a dangling event from the business object state and WIP object tables in one
		// persistent transaction; a failure rolls back and logs, and the session is released
		// either way.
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

	static boolean isCriticalError(java.lang.String err)

	{
		// A null subtype counts as critical, as do AppTimeOut, AppLogOnFailure and AppUnknown; any
		// other subtype does not.
		if (err == null)
			return true;

		if (err.equals("AppTimeOut") || err.equals("AppLogOnFailure") || err.equals("AppUnknown"))
			return true;
		else
			return false;
	}

	public void ConsumeSync(DeliveryItem evt) throws InterchangeExceptions {
		// Normal path: no replay and no recovered scenario name.
		actualConsumeSync(evt, false, null);
	}

	/**
	 * Core path for one event. It picks the scenario from subscriptions, takes a user
	 * collaboration instance, registers it as active and runs workOnEvent. In every case it then
	 * releases the event (maps, sequencing lock, monitor entry, WIP dequeue) and recycles the
	 * instance unless it is rolling back. Monitors track sync connector calls, access calls and
	 * failures by flow type.
	 */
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
			// Events arriving outside pool threads are sequenced and assigned here, since no
			// enqueueWork callback does it for them.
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

			// On replay the subscription is chosen by actualName equal to the recovered scenario
			// name, with base type and verb compared ignoring case; the publisher is not checked.
			// If the last subscription does not match, the lock is released and 12108 thrown.
			if (replayOnRestart) {
				// actualName is the Name that the Collaboration was subscribed to.
				String actualName = info.actualName;

				if (((actualName != null) && (!actualName.equalsIgnoreCase(recoveredScenarioName)))
						|| ((base != null) && (!base.equalsIgnoreCase(baseobj))) || ((info.verb != null) && (!info.verb.equalsIgnoreCase(verb)))) {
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
				// Normal matching: publisher, base type and verb must each match where the
				// subscription sets them; null fields are wildcards and the first match wins.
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

		// No scenario: WIP status 8 becomes 6, 17 becomes 16, any other becomes 2. The failure is
		// counted, the WIP item deleted, the lock released and 11011 thrown.
		if (scenario == null) {
			CxExceptionObject excep = CxContext.msgs.generateMsg(11011, 6,
					CxMsgFormat.createParamList(objName, verb, pubName));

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

		// Concurrency counters go up here and down in the finally block, keyed on the same flow
		// types.
		if ("Connector call".equals(evt.getFlowExecContext().getFlowType())) {
			syncStartTime = System.currentTimeMillis();
			CollabSyncNumOfConcurrentEventsMonitor.value = CollabSyncNumOfConcurrentEventsMonitor.value + 1;
		}

		if ("Access".equals(evt.getFlowExecContext().getFlowType())) {
			accessStartTime = System.currentTimeMillis();
			CollabAccessNumOfConcurrentEventsMonitor.value = CollabAccessNumOfConcurrentEventsMonitor.value + 1;
		}

		BaseCollaboration collab = null;
		try {
			// If no instance can be obtained, the WIP item is deleted, the lock released and a
			// ConsumerException thrown with 11012.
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
			// Incremented under the activeInstances lock so concurrent events get distinct ids.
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

		// Connector flow events sent by another collaboration count toward totalEvents; the
		// monitor may be a LongMonitor (LLBP) or an IntMonitor.
		BusObjConsumer source = evt.getSource();
		boolean connectorInducedCollab = false;
		if (source instanceof CollaborationManager)
			// Send from collab
			connectorInducedCollab = true;
		else
			connectorInducedCollab = false;

		// count connector flow events that were sent by a collaboration
		if ("Connector".equals(evt.getFlowExecContext().getFlowType()) && connectorInducedCollab) {
			Object totalMon = collabMonitorHandler.getMonitor("totalEvents");
			if (totalMon instanceof LongMonitor) {
				((LongMonitor) totalMon).value++;
			}
			else {
				IntMonitor totalEventsMonitor = (IntMonitor) totalMon;
				totalEventsMonitor.value++;
			}
		}

		try {
			// this is to record the flow with incoming object keys
			// or modified ones if the user logic has really modified
			// it
			debugNewEvent(instanceId, evt);

			// now tell the collaboration object to work on it
			// THE ACTUAL CALL INTO THE COLLABORATION STARTS HERE
			FlowExecContext component = evt.getFlowExecContext();
			// Flow-monitor entry and exit events bracket workOnEvent; a failed entry enqueue is
			// only logged.
			MinimalEventRecord mevt = generateMonitorEvent(FlowMonitorConstants.ENTERED_COLLABORATION, evt.getContent(), component);
			try {
			    enqueueMonitorEvent(mevt);
			}
			catch (FlowMonitorEnqueueException fme) {
			    CxExceptionObject excep = CxContext.msgs.generateMsg(4103, 7, fme.getMessage());
			    CxContext.log.logMsg(excep);
			}

			// The result replaces the event content, so callers such as executeCollaboration read
			// the output from the same item.
			BusinessObject result = collab.workOnEvent(scenario, evt);
			evt.setContent(result);

			if ("Access".equals(evt.getFlowExecContext().getFlowType()))
				accessEventsMonitor.value++;

			FlowExecContext x = CxContext.getFlowContext(Thread.currentThread());
			mevt = generateMonitorEvent(FlowMonitorConstants.EXIT_COLLABORATION, evt.getContent(), x);
			enqueueMonitorEvent(mevt);
		}
		catch (CollaborationException ce) {				
			// Failure emits a system-failure exit event and rethrows; the finally block still
			// releases and recycles.
			FlowExecContext x = CxContext.getFlowContext(Thread.currentThread());
			MinimalEventRecord mevt = generateMonitorEvent(FlowMonitorConstants.EXIT_COLLABORATION_SYSTEM_FAILURE, evt.getContent(), x);
			enqueueMonitorEvent(mevt);

			throw ce;
		}
		finally {
			// Runs for success and failure alike, so the sequencing lock and WIP entry are
			// released even when the scenario throws.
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

		// Reached only on success; releaseEvent has already removed this id.
		deleteTheEventFromMonitor(evt);
	}

	public boolean isSynchronousInvocation() {
		// True for any thread outside this manager's pool, such as executeCollaboration callers or
		// recoveryCompensate.
		return (!workerGroup.contains(Thread.currentThread())) ? true : false;
	}

	private final void resumeLLBPWork(DeliveryItem evt) throws CollaborationException {

		// Continues the calling collaboration in its running scenario with the response event,
		// registering it under its existing instance id.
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

	private final void resumeLLBPCallback(RequestCallback consumer, DeliveryItem evt, DeliveryItem orig) {
		BaseCollaboration collab = consumer.getCallingCollaboration();

		// Re-enqueues the original request, marked status 1 and async response with the response's
		// UUID, on the manager that owns the calling collaboration.
		orig.setStatus(1);
		orig.setAsyncResponse();
		orig.setUUID(evt.getUUID());

		collab.getCollaborationManager().enqueueWork(orig); // enqueue consumes
	}

	// helper function which removes the event from the active maps,
	// unlocks it and dequeues it from WIP
	private final void releaseEvent(String scenarioName, String instanceId, DeliveryItem evt) {
		// Order: leave the active maps, release the sequencing lock (which may start the next
		// blocked event), drop the monitor entry, then dequeue from WIP; a dequeue failure is
		// logged.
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
		// Without an instance queue nothing happens. Synchronous callers pass true to
		// sequenceRequest, where enqueueOnIQAsync passes false; errors become SystemException
		// 26106.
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
    


	/**
	 * Leaves the manager uninitialized; init must run before any other use.
	 */
	public CollaborationManager(){
		;
	}


	/**
	 * Initializes at once and, when activate is true, activates as part of init.
	 */
	public CollaborationManager(String collabName,  ReposCollaboration collaboration, boolean activate) throws CollaborationInitFailedException, CollaborationActivationFailedException{
		init(collabName, collaboration, activate);
	}
}
