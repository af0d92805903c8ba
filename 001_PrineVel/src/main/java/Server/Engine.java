package Server;

import Collaboration.CollaborationActivationFailedException;
import Collaboration.CollaborationDeactivationFailedException;
import Collaboration.CollaborationGroup;
import Collaboration.CollaborationGroupException;
import Collaboration.CollaborationInitFailedException;
import Collaboration.CollaborationManager;
import Collaboration.IdlCollaboration;
import Collaboration.LLBP.LLBPBusObjHandler;
import Collaboration.LLBP.LLBPWorkflowTimerTask;
import Collaboration.RecoveringCollabThread;

import Connector.BusObjManager;
import Connector.RecoveringControllerThread;

import PrineVel.BaseRunTimes.BaseRunTimeManager;
import PrineVel.BaseRunTimes.IdlRunTimeEntity;
import PrineVel.BaseRunTimes.RTEInitFailedException;
import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.BenchMark.BenchCoordinator;
import PrineVel.BenchMark.IdlBenchCoordinator;
import PrineVel.CachingServices.Cacheable;
import PrineVel.CachingServices.ObjectCache;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.CxCosNameServerService;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CwDBConnection.CwDBConnectionFactoryException;
import PrineVel.CxConfigException;
import PrineVel.CxConstant;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxHashMap;
import PrineVel.CxMsgFormat;
import PrineVel.CxSecurityConfig;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.Dtp.DtpMapService;
import PrineVel.Dtp.IdlMapService;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.EventManagement.FailedEventManager;
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.ConnectorLoadFailure;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.CxEngineDelObjNotFound;
import PrineVel.Exceptions.CxEngineDuplicateObject;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.DuplicateMetaDataObjectException;
import PrineVel.Exceptions.EngineBootFailure;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.LoaderFailure;
import PrineVel.Exceptions.MetaDataNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.TempPersistentEntityException;
import PrineVel.Exceptions.UnloadCollaborationException;
import PrineVel.FailedEventManagerInterface;
import PrineVel.IdlBOFormatter;
import PrineVel.IdlBusObjSpecSession;
import PrineVel.IdlCxConfig;
import PrineVel.IdlFlowTrace;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.Socket.Protocol.CxSCProtocol;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.ConnectionCacheException;
import PrineVel.PersistentServices.IdlConnectionCache;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.SessionPool;
import PrineVel.PersistentServices.TemporaryPersistentEntity;
import PrineVel.Scheduling.PersistentScheduler;
import PrineVel.Scheduling.SchedulerException;
import PrineVel.SubmissionManagerInterface;
import PrineVel.SystemManagement.CxSCManager;
import PrineVel.SystemManagement.IdlDomainStateManager;
import PrineVel.SystemManagement.IdlMonitorManager;
import PrineVel.SystemManagement.MemberStatus;
import PrineVel.SystemManagement.PersistentMonitorHandler;
import PrineVel.dynamicaspects.tesupport.TESupportManager;
import PrineVel.flowmonitor.FlowMonitoredResource;
import PrineVel.flowmonitor.IdlFlowMonitorAdmin;
import PrineVel.flowmonitor.MinimalEventRecord;
import PrineVel.flowmonitor.PersistentFlowEventRecord;
import PrineVel.flowmonitor.ServiceControl;
import PrineVel.flowmonitor.TestKeyImpl;
import PrineVel.metadata.model.ComponentInfo;
import PrineVel.security.WBIcrypto.SecurityConstants;
import PrineVel.workflow.WorkflowHandlerFactory;
import PrineVel.workflow.WorkflowManager;
import PrineVel.workflow.WorkflowProcessor;

import DLM.BaseDLM;
import DLM.DLMManager;

import FlowControl.FCSQueFactory;
import FlowControl.UnavailableState;

import PrideTia.IBOFormatter;
import PrideTia.IBOFormatterHelper;
import PrideTia.IBenchCoordinator;
import PrideTia.IBenchCoordinatorHelper;
import PrideTia.IBusObjSpecSession;
import PrideTia.ICollaboration;
import PrideTia.ICollaborationState;
import PrideTia.IConnBOStatistics;
import PrideTia.IConnStatistics;
import PrideTia.IConnStatus;
import PrideTia.IConnector;
import PrideTia.IControllerWrapper;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxConfig;
import PrideTia.ICxFlowTracing;
import PrideTia.ICxServerError;
import PrideTia.IDomainStateManager;
import PrideTia.IEnginePOA;
import PrideTia.IEngineSession;
import PrideTia.IEngineSessionHelper;
import PrideTia.IFlowMonitorAdmin;
import PrideTia.IInterchangeObject;
import PrideTia.IInterchangeObjectHelper;
import PrideTia.IInterchangeTraceInfo;
import PrideTia.IInterchangeTraceInfoHelper;
import PrideTia.IMapService;
import PrideTia.IMapServiceHelper;
import PrideTia.IMonitorManager;
import PrideTia.IRelationshipServices;
import PrideTia.IRelationshipServicesHelper;
import PrideTia.IReposSession;
import PrideTia.IRunTimeEntity;
import PrideTia.IRunTimeEntityHelper;
import PrideTia.IScenarioState;
import PrideTia.ISecurityAdminService;
import PrideTia.ISecurityContext;
import PrideTia.IStringEnumeration;
import PrideTia.IStringEnumerationHelper;
import PrideTia.ISubmission;
import PrideTia.ITracingEnumeration;
import PrideTia.ITracingEnumerationHelper;
import PrideTia.ITransportSession;
import PrideTia.IUtilityService;
import PrideTia.IUtilityServiceHelper;
import PrideTia.TESupportAgent;
import PrideTia.TESupportAgentHelper;

import GalnoBex.IconnectionCache;
import GalnoBex.IconnectionCacheHelper;
import GalnoBex.ItIProcessTestDriver;
import GalnoBex.ItIProcessTestDriverHelper;

import Server.MemoryServices.MemoryCheckThread;
import Server.RelationshipServices.IdlRelationshipServices;
import Server.RelationshipServices.RelationshipEntry;
import Server.RepositoryServices.ReposAttribute;
import Server.RepositoryServices.ReposBenchMark;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposConnector;
import Server.RepositoryServices.ReposDBConnectionPoolManager;
import Server.RepositoryServices.ReposDLM;
import Server.RepositoryServices.ReposMercMap;
import Server.RepositoryServices.ReposNativeMapDefinition;
import Server.RepositoryServices.ReposRelnDefinition;
import Server.RepositoryServices.ReposScheduleEntry;
import Server.RepositoryServices.ReposSession;
import Server.RepositoryServices.ReposSysInfo;
import Server.RepositoryServices.RepositoryEntity;
import Server.RepositoryServices.UpdateReposWithConfigFile;
import Server.SecurityServices.CwAdminService;
import Server.SecurityServices.CwAdminServiceBaseProvider;
import Server.SecurityServices.CwAdminServiceLdapProvider;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwConstants;
import Server.SecurityServices.CwSessionContext;
import Server.SecurityServices.CwSessionContextProvider;
import Server.SecurityServices.IdlEngineSession;
import Server.SecurityServices.UserRegistry.Database.CwDBSecurityUser;
import Server.SubmissionServices.SubmissionManager;
import Server.Trace.IdlTraceInfo;
import Server.Trace.IdlTracingEnumeration;
import Server.TransactionServices.TransactionContext;
import Server.metadata.CxCompileSOAPHandler;
import Server.metadata.CxDeleteSOAPHandler;
import Server.metadata.CxGetServerLocaleSOAPHandler;
import Server.metadata.CxGetServerModeSOAPHandler;
import Server.metadata.ReposQuerySOAPHandler;
import Server.metadata.ReposSummarySOAPHandler;
import Server.metadata.ReposUpdateSOAPHandler;
import Server.metadata.SOAPRouter;
import Server.metadata.SOAPSession;
import Server.metadata.components.ComponentSet;
import Server.metadata.progress.MMSManager;

import Tests_genericProcessDriver.ProcessTestDriver;

import Zenlalor.SOAP.GetServerVersionSOAPHandler;

import com.ibm.wbis.flowmonitor.FlowMonitorConstants;
import com.ibm.wbis.flowmonitor.FlowMonitorException;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.UserException;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * This Class provides the actual Engine for the WebSphere Business Integration Server.
 * Provides methods for basic functionality such as loading of colloborations, adding Connectors
 * etc.  Is basically constructed with a constructor that checks the config files, then init's the
 * repository, loads connectors, creates necessary colloborations and maps, and finally sets the
 * status to running.
 */
public class Engine extends IEnginePOA implements EngineInterface {

    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
    private String ADMIN_ROLE_NAME = "administrator";
    private String ADMIN_ROLE_DESCRIPTION = "Administrator role";

    /**
     * When true, failureExit returns instead of exiting and most boot failures are logged instead
     * of thrown.
     */
    private boolean ignoreErrorsDuringBoot = false;

    private final CxHashMap mercatorMaps = new CxHashMap(1);
    /**
     * Map name to native map definition; at boot only status 4 maps are added.
     */
    private CxHashMap nativeMaps;
    /**
     * Name to relationship entry; only definitions with a compatible runtime schema and active
     * status are kept.
     */
    private CxHashMap relationshipDefinitions;

    /**
     * getEngineObjRegistry returns the value of the engineObjRegistry
     * @return  returns the value of the engineObjRegistry
     */
    public RegistryService getEngineObjRegistry() {
        return engineObjRegistry;
    }

    /**
     * sets the value of engineObjRegistry
     * @param engineObjRegistry - type RegistryService
     *
     */
    public void setEngineObjRegistry(RegistryService engineObjRegistry) {
        this.engineObjRegistry = engineObjRegistry;
    }

    /**
     * Entries are keyed by name: find, delete and getRegistryTable().get work on the name alone,
     * so one name cannot be shared by objects of different types. The type string only filters
     * typed lookups.
     */
    protected RegistryService engineObjRegistry;
    private ConnectionCache rdbmsConnections;

    /**
     * Static, set by the constructor; shared by getStartTime and Iuptime.
     */
    private static Date serverStartTime = null;
    private static String serverStartTimeString = "";
    private int engineStatus;
    private CxHashMap dlmTable; // maps DLM names to the DLM objects from the repository
    private Thread perMonThrd = null;
    private Thread scManagerThread = null;
    private boolean m_isDesignMode = false;
    private ServiceControl flowMonitorService;
    private boolean m_isTestMode = false;

    /**
     *  Engine Status : booting
     */
    public static final int ENGINE_STATUS_BOOTING = 0;
    /**
     *  Engine Status : running
     */
    public static final int ENGINE_STATUS_RUNNING = 1;
    /**
     *  Engine Status : shutting down
     */
    public static final int ENGINE_STATUS_SHUTTING_DOWN = 2;
    /**
     *  Engine Status : shut down
     */
    public static final int ENGINE_STATUS_SHUT = 3;

    /**
     * WIP persistent session name
     */
    public static final String PERSISTENT_SESSIONS_WIPS = "EVENT_MANAGEMENT";
    /**
     * Transaction persistent session name
     */
    public static final String PERSISTENT_SESSIONS_TRANSACTION = "TRANSACTIONS";
    /**
     * Repository  persistent session name
     */
    public static final String PERSISTENT_SESSIONS_REPOSITORY = "REPOSITORY";

    /**
     * Flow monitoring persistent session name
     */
    public static final String PERSISTENT_SESSIONS_FLOW_MONITORING = "FLOW_MONITORING";

    /**
     * User Registry persistent session name
     */
    public static final String PERSISTENT_SESSIONS_SECURITY = "USER_REGISTRY";

    private TESupportAgent agent = null;
    private TESupportManager TESupportManagerImpl = null;

    private static CwAdminService adminService = null;
    private static CwAuthService authService = null;

    /**
     * Registry name: Collaboration
     */
    public static final String REGISTRY_NAME_COLLABORATION = "Collaboration";

    /**
     * Registry name: DLM
     */
    public static final String REGISTRY_NAME_MAP = "DLM";

    /**
     * Registry name: Connector
     */
    public static final String REGISTRY_NAME_CONNECTOR = "Connector";

    /**
     * metadata cache created during repository init
     */
    public ComponentSet m_reposCache = null;

    private ServerMonitorHandler theMonitorHandler;
    private static final int INIT_MAP_HTABLE_SIZE = 30;

    private int servicePort = 0;

    protected SOAPRouter mSOAPRouter = null;

    protected String mServerName = null;

    /**
     * constructor for Engine
     * only ONE instance of Engine allowed
     * boots up repository, creates connectors, collaborations and support maps
     * @param serverName Name of the Server
     * @param ignoreErrorsDuringLoad Ignores errors during load
     * @param designMode Is in Design Mode
     * @param testMode Is in test mode
     * @param servicePort Port for configuration service
     * @throws EngineBootFailure if boot operation fails
     */
    public Engine(String serverName, boolean ignoreErrorsDuringLoad, boolean designMode, boolean testMode, int servicePort) throws EngineBootFailure {

        m_isDesignMode = designMode;
        m_isTestMode = testMode;
        mServerName = serverName;

        // assume that no two configurations can have the same name
        nativeMaps = new CxHashMap(INIT_MAP_HTABLE_SIZE);
        relationshipDefinitions = new CxHashMap(INIT_MAP_HTABLE_SIZE);

        // get the time that server boots up
        serverStartTime = new Date();
        serverStartTimeString = serverStartTime.toString();

        this.ignoreErrorsDuringBoot = ignoreErrorsDuringLoad;

        this.servicePort = servicePort;
        // A port of 0 means no configuration service; bootInit starts CxSCManager only for a port
        // above 0. A value below 0 or above 65536 is logged and replaced by 0 instead of failing
        // the boot.
        if (servicePort < 0 || servicePort > 65536) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(9200, 2, String.valueOf(servicePort), "0"));
            this.servicePort = 0;
        }

        // The handler must exist before initMonitors adds monitors to it. Its boot time string is
        // formatted, while Iuptime and getStartTime return the Date.toString form of the same
        // instant.
        this.theMonitorHandler = new ServerMonitorHandler(this);
        initMonitors(serverStartTime);
        engineStatus = Engine.ENGINE_STATUS_BOOTING;

        CxContext.log.logMsg(CxContext.msgs.generateMsg(23, 2));
        String mode;
        if (m_isDesignMode) {
            mode = "Design";
        } else {
            mode = "Production";
        }
        CxContext.log.logMsg(CxContext.msgs.generateMsg(2788, 2, mode));

        engineObjRegistry = new RegistryService();
        dlmTable = new CxHashMap(INIT_MAP_HTABLE_SIZE);

        // A duplicate trace registration is only logged.
        try {
            // add trace object to table
            engineObjRegistry.insert("TraceHandle", CxContext.trace, "Trace");
        } catch (CxEngineDuplicateObject cx) {
            CxContext.log.logMsg(cx.getMessage());
        }


        // The first three failures end the process through failureExit unless boot errors are
        // ignored; a connection factory failure is only logged and boot goes on.
        try {
            // createSystemSessionPools and getPersistentSession both use this cache, so it must be
            // built first.
            rdbmsConnections = new ConnectionCache(true);

            // setup system session pools before anything needs them
            CxContext.log.logMsg(CxContext.msgs.generateMsg(24, 2));
            this.createSystemSessionPools();
            // The engine is published only once its session pools exist, and before the repository
            // is created or upgraded.
            EngineGlobals.setEngine(this);

            // bootstrap persistence and check that the repository
            // has a compatible schema
            RepositoryEntity.createRepository();
            TemporaryPersistentEntity.createOrUpgradeSchema();
            CwDBSecurityUser.createUserRegistry();

            // create the ReposConnectionPoolManager
            ReposDBConnectionPoolManager.createInstance();

        } catch (ConnectionCacheException cce) {
            CxExceptionObject excobj = CxContext.msgs.generateMsg(71, 8, cce.getMessage());
            excobj.setExceptionStackString(cce);
            CxContext.log.logMsg(excobj);
            failureExit(-1);
        } catch (TempPersistentEntityException tpee) {
            CxExceptionObject excobj = CxContext.msgs.generateMsg(71, 8, tpee.getMessage());
            excobj.setExceptionStackString(tpee);
            CxContext.log.logMsg(excobj);
            failureExit(-1);
        } catch (RepositoryException re) {
            CxExceptionObject excobj = CxContext.msgs.generateMsg(71, 8, re.getMessage());
            excobj.setExceptionStackString(re);
            CxContext.log.logMsg(excobj);
            failureExit(-1);
        } catch (CwDBConnectionFactoryException cwdbcfe) {
            CxExceptionObject excobj = CxContext.msgs.generateMsg(37023, 8, cwdbcfe.getMessage());
            excobj.setExceptionStackString(cwdbcfe);
            CxContext.log.logMsg(excobj);
        }

        // create the install id in the repository
        ReposSysInfo reposSysInfo = null;
        // The install ID is created on every boot; passwordRecovery does the same at run time.
        reposSysInfo = new ReposSysInfo();
        reposSysInfo.createDBInstallId();

        // Must run before the two lookups below, because initializeRBACService is what places the
        // auth and admin services in CxContext.
        this.initializeRBACService();

        CwAuthService authService  = CxContext.getAuthService();
        CwAdminService adminService  = CxContext.getAdminService();
        boolean initfailed = false;

        CxSecurityConfig securityConfig = CxContext.config.getSecurityConfig();
        // With security on, the start user comes from the security config; a blank user falls back
        // to the login given to the server main. A blank user or a failed password check ends the
        // process through failureExit.
        if (authService.getSecurity()) {
            // check the user and password passed in during startup
            String usr = securityConfig.getServerStartUser();
            String pw = securityConfig.getServerStartPassword();
            if ((usr == null) || (usr.trim().length() == 0)) {
                // fall back to the login given to the server main
                usr = InterchangeServerMain.getLogin();
                pw = InterchangeServerMain.getPassword();
            }

            try {
                if ((usr == null) || (usr.trim().length() == 0)) {
                    throw new CwSecurityException(CxContext.msgs.generateMsg(81014, 6));
                }

                if (!(adminService.checkPassword(usr, pw, false))) {
                    throw new CwSecurityException(CxContext.msgs.generateMsg(81014, 6));
                }

                // Resource type 1 with operation 1 is the same pair initializeRBACService grants
                // to the administrator role as "start", so the start user needs the start
                // privilege on this server.
                authService.checkAccess(new CwSessionContextProvider(usr), 1, mServerName, 1);

            } catch (CwSecurityException cse) {
                CxContext.log.logMsg(cse.getExceptionObject());
                failureExit(-1);
            }
        }

        // setupCollaboration uses flowMonitorService, so it must be set before bootInit loads
        // collaborations.
        flowMonitorService = ServiceControl.home.getInstance();
        // Initialize the Job Scheduling Manager
        EngineGlobals.setJobSchedulingManager();

        // use an instance of persistent session temporarily to be able to read
        // and store the Legacy Collaboration Specs
        CxContext.log.logMsg(CxContext.msgs.generateMsg(25, 2));

        try {
            // Pool 2 is the REPOSITORY pool created in createSystemSessionPools; the session is
            // borrowed only to build the spec directory and then released.
            PersistentSession thePersistentSession = this.getPersistentSession(2);
            CxContext.setSpecDir(new EngineBusObjSpecDirectory(thePersistentSession));
            thePersistentSession.release();

        } catch (InterchangeExceptions ie) {
            ie.printStackTrace();
            CxExceptionObject excobj = CxContext.msgs.generateMsg(89, 8, ie.getMessage());
            excobj.setExceptionStackString(ie);
            CxContext.log.logMsg(excobj);
            failureExit(-1);
        }
    }

    /**
     * Creates the session pools used by the server itself.
     * A failure to create the flow monitoring pool with message number 10 is ignored.
     * @throws ConnectionCacheException if a pool cannot be created
     */
    public void createSystemSessionPools() throws ConnectionCacheException {
        // The pool numbers 0 to 4 are the IDs other methods pass to getPersistentSession,
        // getSessionPool and deletePool: 0 for WIPs, 1 for transactions, 2 for the repository, 3
        // for flow monitoring, 4 for the user registry.
        rdbmsConnections.createPool(PERSISTENT_SESSIONS_WIPS, 0, "PrineVel.PersistentServices.TemporaryPersistentEntity");
        rdbmsConnections.createPool(PERSISTENT_SESSIONS_TRANSACTION, 1, "PrineVel.PersistentServices.TemporaryPersistentEntity");
        rdbmsConnections.createPool(PERSISTENT_SESSIONS_REPOSITORY, 2, "Server.RepositoryServices.RepositoryEntity");
        // Failure with message number 10 leaves the engine without a flow monitoring pool and boot
        // goes on; any other failure propagates.
        try {
            rdbmsConnections.createPool(PERSISTENT_SESSIONS_FLOW_MONITORING, 3, "PrineVel.flowmonitor.PersistentFlowEventRecord");
        } catch (ConnectionCacheException cce) {
            if (cce.getExceptionObject().getMsgNumber() != 10) {
                throw cce;
            }
        }
        // The user registry pool exists only with the database security provider; this comparison
        // is case-sensitive.
        if (CxContext.config.getSecurityConfig().getProvider().equals(SecurityConstants.DBProvider)) {
            rdbmsConnections.createPool(PERSISTENT_SESSIONS_SECURITY, 4,
                    "Server.SecurityServices.UserRegistry.Database.CwDBSecurityConnPool");
        }
    }


    /**
     * constructor for {@link Engine}.
     * only ONE instance of Engine allowed
     * boots up repository, creates connectors, collaborations and support maps
     * @param serverName Name of the Server
     * @param ignoreErrorsDuringLoad Ignores errors during load
     * @param designMode Is in Design Mode
     * @param testMode Is in test mode
     * @see Server.Engine#Engine(String, boolean, boolean)
     * @throws EngineBootFailure if boot operation fails
     */
    public Engine(String serverName, boolean ignoreErrorsDuringLoad, boolean designMode, boolean testMode) throws EngineBootFailure {
        this(serverName, ignoreErrorsDuringLoad, designMode, testMode, 0);
    }
    /**
     * constructor for {@link Engine}.
     * only ONE instance of Engine allowed
     * boots up repository, creates connectors, collaborations and support maps
     * @param serverName Name of the Server
     * @param ignoreErrorsDuringLoad Ignores errors during load
     * @param designMode Is in Design Mode
     * @see Server.Engine#Engine(String, boolean, boolean, boolean, int)
     * @throws EngineBootFailure if boot operation fails
     */
    public Engine(String serverName, boolean ignoreErrorsDuringLoad, boolean designMode) throws EngineBootFailure {
        this(serverName, ignoreErrorsDuringLoad, designMode, false, 0);
    }

    /**
     * Get the FlowMonitor service reference
     * @return flow montitoring service reference
     */
    public ServiceControl getFlowMonitorService() {
        return flowMonitorService;
    }

    /**
     * Test whether the ICS server is alive
     */
    public void testAlive() {
        // do nothing , this is used by i/f client to test whether
        // the server is alive or not.
    }

    /**
     * Get the server mode
     * @return configuration mode of the server: "Design" or "Production", with ",Test" appended in test mode
     */
    public String getServerMode() {
        // Example results: "Design", "Design,Test", "Production", "Production,Test".
        if (m_isDesignMode) {
                if (m_isTestMode) {
                    return "Design,Test";
                } else {
                    return "Design";
                }
        } else {
            if (m_isTestMode) {
                return "Production,Test";
            } else {
                return "Production";
            }
        }
    }

    /**
     * Tests whether current mode is in design mode
     * @return <b>true</b> if the configuration mode is "Design".
     */
    public boolean isDesignMode() {
        return m_isDesignMode;
    }

    /**
     * Get the Locale
     * @return the configured locale, or the default locale if none is configured
     */
    public String getServerLocale() {
        String locale = null;
        // Only a CxConfigException falls back to the default locale.
        try {
            locale = CxContext.config.getAttrValue("LOCALIZATION","LOCALE");
        } catch (CxConfigException cce) {
            if (locale == null) {
                locale = CxContext.getDefaultLocale().toString();
            }
        }
        return locale;
    }

    /**
     * Builds and registers the manager for one repository collaboration. Recovery threads are only
     * created and appended to recoveryThreads, never started here; the caller starts them once the
     * rest of the boot or the group load is ready. The manager is registered last, so a name
     * already in the registry throws CxEngineDuplicateObject after flow monitoring registration
     * has already been done.
     */
    private CollaborationManager setupCollaboration(ReposCollaboration aCollaboration, CxVector recoveryThreads) throws CollaborationInitFailedException, CollaborationActivationFailedException, CxEngineDuplicateObject, RepositoryException {
        TransactionContext aTransactionContext = null;
        ReposAttribute transaction = null;

        CollaborationManager collaMgr = new CollaborationManager(aCollaboration.getEntityName(), aCollaboration, false);
        // make collaboration instrumentable for flowmonitoring purposes

        registerFlowMonitoredComponent(collaMgr);

        // check if the collaboration is in active state
        if (!collaMgr.isLLBP() && aCollaboration.inState(1)) {

            // if the engine shut down abruptly with the collaboration active,
            // there may be events in persistent storage that have been
            // partially processed; so, initiate the Collaboration's recovery threads
            CxContext.log.logMsg(CxContext.msgs.generateMsg(84, 2, aCollaboration.getEntityName()));

            // first configure the Collaboration Manager in suspended mode
            collaMgr.configureSuspended();

            // enable its recoverable enabling and subscribing connectors, if any
            // with their wipQ's in suspended state
            // so that events can be accepted, subscribed to and processed.
            // These steps need to be done *before* the recovery threads
            // are started, since recovery threads can be quick to enter the
            // collaboration and lock data
            collaMgr.buildConnectorSubsribersInRecoveryCount();

            // Each transaction state attribute carries an integer in its value. Only value 1 gets
            // a recovery thread, and each thread is counted with incRecoverThreadCount. Callers
            // read a non-zero count as "activation is left to the recovery threads". A non-numeric
            // value throws NumberFormatException out of this method.
            for (Enumeration activeTransactions = aCollaboration.getTranStates(); activeTransactions.hasMoreElements();) {
                transaction = (ReposAttribute) activeTransactions.nextElement();

                if ((new Integer(transaction.getAttributeValue())).intValue() == 1) {
                    aTransactionContext = new TransactionContext(transaction.getAttributeName(), aCollaboration, collaMgr);

                    recoveryThreads.addElement(new Thread(aTransactionContext, aTransactionContext.getName() + " recovery thread"));
                    collaMgr.incRecoverThreadCount();
                }
            }
        } else if (aCollaboration.inState(2)) {
            // if the engine shut down abruptly with collaboration compensation_failed,
            // the in-doubt transactions are handed to the controller

            CxContext.log.logMsg(CxContext.msgs.generateMsg(160, 2, aCollaboration.getEntityName()));

            // The collaboration is suspended only when its pause-on-compensation-failure property
            // is set; otherwise it keeps its default configuration with the in-doubt transactions
            // attached.
            if (collaMgr.getPausedOnCompensationFailureProperty()) {
                collaMgr.configureSuspended();
            }

            for (Enumeration internalTransactions = aCollaboration.getTranStates(); internalTransactions.hasMoreElements();) {
                transaction = (ReposAttribute) internalTransactions.nextElement();

                // Value 2 transactions are handed to the manager as in-doubt and get no thread.
                // The recovery count is unchanged, so boot may still activate this collaboration
                // normally.
                if ((new Integer(transaction.getAttributeValue())).intValue() == 2) {
                    aTransactionContext = new TransactionContext(transaction.getAttributeName(), aCollaboration, collaMgr);
                    collaMgr.addIndoubtTran(aTransactionContext);
                }
            }
        } else {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(31, 2, aCollaboration.getEntityName(), aCollaboration.getEntityName()));
        }

        String name = collaMgr.getName();
        engineObjRegistry.insert(name, collaMgr, REGISTRY_NAME_COLLABORATION);
        return collaMgr;
    }

    /**
     * Registration is tried only when the component asks for monitoring and the service is up; a
     * failed registration is dropped so it never stops loading.
     */
    private void registerFlowMonitoredComponent(FlowMonitoredResource aMEAResource) {

        //register the resource with flow monitoring service
        if (aMEAResource.isFlowMonitored() && flowMonitorService.isAvailable()) {
            try {
                flowMonitorService.registerComponent(aMEAResource);
            } catch (FlowMonitorException fe) {
                // registration failures are ignored
            }
        }
    }

    /**
     * Synchronized so that two callers creating the same DLM end up sharing one instance: on a
     * duplicate name, the manager already registered is returned and the new one is discarded.
     */
    private synchronized DLMManager setupDLM(ReposDLM dlm) throws CxEngineObjectNotFound, RTEInitFailedException, RepositoryException {

        DLMManager theDLM = new DLMManager(dlm);
        try {
            engineObjRegistry.insert(theDLM.getName(), theDLM, REGISTRY_NAME_MAP);
        } catch (CxEngineDuplicateObject cx) {
            // another thread created the DLMManager object; use that one
            theDLM = (DLMManager) getInterchangeObject(dlm.getEntityName(), REGISTRY_NAME_MAP);
        }

        return theDLM;
    }

    /**
     * Initilize the engine -- load up the repository,the connectors, maps and collabs
     * @throws EngineBootFailure If something goes wrong during the boot process
     */
    public void bootInit() throws EngineBootFailure {

        int inc = 10;
        int init = 10;

        // Four lists carry state between boot phases: collaborations to schedule, collaborations
        // ready to activate, transaction recovery threads (started near the end), and connector
        // handshake threads (started after collaborations are put in state).
        CxVector collaborationsToSchedule = new CxVector(init, inc);
        CxVector collaborationsLoaded = new CxVector(init, inc);
        CxVector collaborationThreadsOfRecovery = new CxVector(init, inc);
        CxVector recoveringCollaborations = new CxVector(init, inc);

        // The directories, maps and relationships share one try block: any exception ends boot
        // unless errors are ignored, and even then the remaining maps and relationships after the
        // failing one are not read.
        try {
            // create the class placeholders

            // base directory: the user's home directory
            String fileSeparator = System.getProperty("user.home") + File.separator;

            // Create the DLM directories
            String mapMsgDirectory = fileSeparator + CxConstant.DLM_MSGS_DIRECTORY;
            String mapDefaultMsgDirectory = fileSeparator + CxConstant.DLM_CLASS_DIRECTORY;
            String mapClassDirectory = fileSeparator + CxConstant.DLM_DEFAULT_CLASS_DIRECTORY;

            // Create the Collaboration directories
            String collabMsgDirectory = fileSeparator + CxConstant.COLLAB_T_MSGS_DIRECTORY;
            String collabDefaultMsgDirectory = fileSeparator + CxConstant.COLLAB_T_CLASS_DIRECTORY;
            String collabClassDirectory = fileSeparator + CxConstant.COLLAB_T_DEFAULT_CLASS_DIRECTORY;

            // Create the deploy work directories
            String workDirectory = fileSeparator + CxConstant.DEPLOY_WORK_DIRECTORY;
            String exportDirectory = fileSeparator + CxConstant.EXPORT_WORK_DIRECTORY;

            // locate the working directory, and create if necessary
            createDirectories(mapMsgDirectory);
            createDirectories(mapDefaultMsgDirectory);
            createDirectories(mapClassDirectory);
            createDirectories(collabMsgDirectory);
            createDirectories(collabDefaultMsgDirectory);
            createDirectories(collabClassDirectory);
            createDirectories(workDirectory);
            createDirectories(exportDirectory);

            // Mercator maps are no longer supported
            Enumeration merMaps = new ReposMercMap().retrieve();

            // Any Mercator map in the repository stops the server. Example: maps A and B are
            // listed as "A" "B" in the message.
            if (merMaps.hasMoreElements()) {
                CxStringBuffer maps = new CxStringBuffer(256);
                while (merMaps.hasMoreElements()) {
                    ReposMercMap obtainedMap = (ReposMercMap) merMaps.nextElement();
                    maps.append("\"" + obtainedMap.getEntityName() + "\" ");
                }
                CxContext.log.logMsg(CxContext.msgs.generateMsg(21, 8,
                                                                " Mercator maps: (" + maps.toString() + ") are deprecated." +
                                                                " Please remove the maps from the Repository and restart the Server."));
                // System.exit is called directly, so ignoreErrorsDuringBoot does not apply here.
                System.exit(-1);
            }
            // time to process native maps
            Enumeration allMaps = ReposNativeMapDefinition.retrieveAll();
            ReposDLM dlm;
            ReposNativeMapDefinition entry;
            DLMManager theDLM;

            // For each native map: no DLM means the map is skipped with a log entry; a DLM that
            // fails setup gets status 11 written and is skipped; a DLM name seen twice throws and
            // ends the whole loop. Status 4 maps go into nativeMaps with domain state 4; all
            // others get domain state 6.
            while (allMaps.hasMoreElements()) {
                entry = (ReposNativeMapDefinition) allMaps.nextElement();
                dlm = entry.getDLM();
                theDLM = null;
                if (dlm != null) {
                    try {
                        theDLM = setupDLM(dlm);
                    } catch (InterchangeExceptions ie) {
                        CxContext.log.logMsg(ie.getExceptionObject());
                        // we change the status to compile error here
                        entry.setStatus(11);
                        try {
                            entry.write();
                        } catch (InterchangeExceptions ie1) {
                            CxContext.log.logMsg(ie1.getExceptionObject());
                        }
                        continue;
                    }
                    // Every map with a DLM lands in dlmTable whatever its status; only status 4
                    // maps also go into nativeMaps.
                    if (dlmTable.put(dlm.getEntityName(), dlm) != null) {
                        throw new DuplicateMetaDataObjectException(CxContext.msgs.generateMsg(150, 6, "native map - DLM object", dlm.getEntityName()));
                    }
                } else {
                    // no physical class for the map yet
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(113, 2, entry.getEntityName()));
                    continue;
                }
                if (entry.getStatus() == 4) {
                    if (nativeMaps.put(entry.getEntityName(), entry) != null) {
                        throw new DuplicateMetaDataObjectException(CxContext.msgs.generateMsg(150, 6, "native map", entry.getEntityName()));
                    }
                    theDLM.updateDomainState(4);

                } else {
                    theDLM.updateDomainState(6);
                }
            }

            // Global default definitions are skipped entirely. The others enter the table only
            // with a compatible runtime schema and active status, the same rule
            // updateRelationshipDefinitionTable applies later; the rest are logged.
            Enumeration allRelns = new ReposRelnDefinition().retrieve();
            ReposRelnDefinition entry1;
            RelationshipEntry theRelnEntry;
            // initialize relationship definitions table
            while (allRelns.hasMoreElements()) {
                entry1 = (ReposRelnDefinition) allRelns.nextElement();
                if (entry1.isGlobalDefault()) {
                    continue;
                }
                // Domain member identities are set up for every non-default definition, including
                // those then left out of the table.
                entry1.initDomainMemberIdentities();
                if (entry1.hasCompatibleRuntimeSchema() && entry1.isActive()) {

                    // Add record to relationship definition table
                    // only if runtime schema is compatible and record status is active
                    theRelnEntry = new RelationshipEntry(entry1);
                    if (relationshipDefinitions.put(entry1.getEntityName(), theRelnEntry) != null) {
                        throw new DuplicateMetaDataObjectException(CxContext.msgs.generateMsg(150, 6, "relationship definition", entry1.getEntityName()));
                    }
                    continue;

                } else {
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(152, 2, entry1.getEntityName()));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (!ignoreErrorsDuringBoot) {
                if (e instanceof InterchangeExceptions) {
                    throw new EngineBootFailure(((InterchangeExceptions) e).getExceptionObject());
                } else {
                    CxExceptionObject excobj = CxContext.msgs.generateMsg(21, 8, e.toString());
                    excobj.setExceptionStackString(e);
                    throw new EngineBootFailure(excobj);
                }
            } else {
                if (e instanceof InterchangeExceptions) {
                    CxContext.log.logMsg(e.getMessage());
                } else {
                    CxContext.log.logMsg(e.toString());
                }
            }
        }


        // create and register the submission manager object
        try {
            // Failure to register either manager ends boot regardless of ignoreErrorsDuringBoot.
            // Both are registered under their own name as type; getSubmissionManager and
            // getEventManager look them up by name.
            SubmissionManager submgr = new SubmissionManager();
            engineObjRegistry.insert(submgr.getName(), submgr, submgr.getName());
            FailedEventManager failedeventmgr = new FailedEventManager();
            engineObjRegistry.insert(failedeventmgr.getName(), failedeventmgr, failedeventmgr.getName());

        } catch (InterchangeExceptions ie) {
            throw new EngineBootFailure(ie.getExceptionObject());
        }

        try {
            loadBenchmarks();
        } catch (Exception e) {
            e.printStackTrace();
            if (!ignoreErrorsDuringBoot) {
                if (e instanceof InterchangeExceptions) {
                    throw new EngineBootFailure(((InterchangeExceptions) e).getExceptionObject());
                } else {
                    CxExceptionObject excobj = CxContext.msgs.generateMsg(21, 8, e.toString());
                    excobj.setExceptionStackString(e);
                    throw new EngineBootFailure(excobj);
                }
            } else {
                if (e instanceof InterchangeExceptions) {
                    CxContext.log.logMsg(e.getMessage());
                } else {
                    CxContext.log.logMsg(e.toString());
                }
            }
        }

        // All DLMs are inited - so start up the script running queue handler
        FCSQueFactory.getQueFactory().startService(null);

        // now it is time to create actual connector objects, if possible
        loadConnectors();

        // once the controllers are in place, associate the maps with the
        // Connectors
        try {
            // Maps are associated only after the connectors are registered, and collaborations
            // load only after that.
            CxContext.log.logMsg(CxContext.msgs.generateMsg(35, 2));
            DtpMapService.assocMapsToConnectors();

            CxContext.log.logMsg(CxContext.msgs.generateMsg(36, 2));
            loadSetupCollaborations(collaborationsToSchedule, collaborationsLoaded, collaborationThreadsOfRecovery);
        } catch (InterchangeExceptions ie) {
            throw new EngineBootFailure(ie.getExceptionObject());
        }

        // performing handshake with connectors
        initializationHandShakeWithConnectors(recoveringCollaborations);

        // Collaborations are scheduled and activated after the connector handshake threads are
        // created but before any of them is started.
        this.putCollaborationsInRightState(collaborationsLoaded.elements(), collaborationsToSchedule.elements());
        collaborationsLoaded = null;
        collaborationsToSchedule = null;

        // Connector handshake threads start only once every collaboration has been put in its boot
        // state.
        Enumeration recoveringCollaborationsE = recoveringCollaborations.elements();

        // start up controller threads, if any
        while (recoveringCollaborationsE.hasMoreElements()) {
            ((Thread) recoveringCollaborationsE.nextElement()).start();
        }
        recoveringCollaborationsE = null;
        recoveringCollaborations = null;

        // start up the workflow manager
        try {
            // The workflow manager must be running before the transaction recovery threads start
            // below.
            this.initWorkflowManager();
        } catch (InterchangeExceptions ie) {
            throw new EngineBootFailure(ie.getExceptionObject());
        } catch (Exception e) {
            CxExceptionObject excobj = CxContext.msgs.generateMsg(21, 8, e.toString());
            excobj.setExceptionStackString(e);
            throw new EngineBootFailure(excobj);
        }


        // start up transaction recovery threads, if any
        recoveringCollaborationsE = collaborationThreadsOfRecovery.elements();
        // Transaction recovery threads built in setupCollaboration start only now, after
        // connectors, maps, collaboration states and the workflow manager are all in place; the
        // collaborations they belong to are activated by these threads, not by
        // putCollaborationsInRightState.
        Thread recoveringCollaborationX = null;
        while (recoveringCollaborationsE.hasMoreElements()) {
            recoveringCollaborationX = (Thread) recoveringCollaborationsE.nextElement();
            recoveringCollaborationX.start();
            recoveringCollaborationX = null;
        }

        // The memory check thread starts only when it is enabled and its native library loads.
        MemoryCheckThread memThread = MemoryCheckThread.getInstance(CxContext.trace);

        if (memThread.shouldCheckBeDone() == true) {
            if (memThread.loadMemoryServiceLibrary()) {
                memThread.start();
            }
        }

        // Starting Configuration Service.
        if ((servicePort > 0) && (servicePort < 65537)) {
            // The configuration service runs only for a port above 0; 0, the default, skips it.
            CxSCProtocol protocol = new CxSCProtocol();
            CxSCManager scManager = new CxSCManager(servicePort, protocol);
            scManagerThread = new Thread(scManager, "scManager");
            scManagerThread.start();
        }

        // The monitor thread is started before registration; a duplicate registration is only
        // logged and the thread keeps running.
        PersistentMonitorHandler pmh = PersistentMonitorHandler.getInstance();
        perMonThrd = new Thread(pmh, "PersistentMonitorHandler");
        perMonThrd.start();
        try {
            engineObjRegistry.insert("PersistentMonitorHandler", pmh, "PersistentMonitorHandler");

        } catch (CxEngineDuplicateObject cedo) {
            final CxExceptionObject excobj = CxContext.msgs.generateMsg(50, 6, "PersistentMonitorHandler");
            CxContext.log.logMsg(excobj);
        }

        // The router needs the version string; MMS is initialised only after the handlers are
        // registered.
        mSOAPRouter = new SOAPRouter(mServerName, getICSVersion());
        //Register engine SOAP handlers
        registerSOAPHandlers();
        // initialize the MMS manager
        MMSManager.getManager().init(mSOAPRouter);

        // RUNNING is set only after every service above has started; IserverUp reports true from
        // this point on.
        setStatus(Engine.ENGINE_STATUS_RUNNING);

        //Send Monitoring alert!
        theMonitorHandler.update(new MemberStatus(4, null));
    }

    /**
     * Only the version handler's registration failure is caught and printed; any other failure
     * here propagates out of bootInit before the status becomes RUNNING.
     */
    private final void registerSOAPHandlers() {
        //Add handlers for SOAP requests
        try {
            mSOAPRouter.registerHandler(new GetServerVersionSOAPHandler());
        } catch (Exception e) {
            System.out.println(e);
        }
        mSOAPRouter.registerHandler("ReposQuery", "query", null, new ReposQuerySOAPHandler());
        mSOAPRouter.registerHandler("ReposQuery", "summary", null, new ReposSummarySOAPHandler());
        mSOAPRouter.registerHandler("ReposQuery", "update", null, new ReposUpdateSOAPHandler());
        mSOAPRouter.registerHandler(new CxDeleteSOAPHandler());
        mSOAPRouter.registerHandler(new CxGetServerModeSOAPHandler());
        mSOAPRouter.registerHandler(new CxGetServerLocaleSOAPHandler());
        mSOAPRouter.registerHandler(new CxCompileSOAPHandler());
    }

    /**
     * Get the PersistentMonitorHandler thread.
     *
     * @return the thread running the PersistentMonitorHandler.
     *
     */
    public Thread getPersistentMonitorThread() {
        return perMonThrd;
    }

    /**
     * Returns false and logs when the directory is missing and cannot be created; an existing
     * directory counts as success.
     */
    private boolean createDirectories(String reqDir) {
        boolean success = true;
        File outDir = new File(reqDir);
        if(!outDir.exists()) {
            if(!outDir.mkdirs()) {
                String cause = "mkdirs() failed.";
                String msg = CxContext.msgs.generateMsg(14, 4,
                                                        outDir.getAbsolutePath(), cause).getMsg();
                CxExceptionObject excobj = CxContext.msgs.generateMsg(7, 4, msg);
                CxContext.log.logMsg(excobj);
                success = false;
            }
        }
        return success;
    }

    private void initWorkflowManager() throws Exception {
        //create workflow manager and start processing
        WorkflowHandlerFactory.getInstance().addWorkflowHandlerFactory("CxBusObjConsumer", LLBPBusObjHandler.getFactory());
        // Kept as the string "1" when the attribute is missing, because WorkflowProcessor takes
        // the count as a string.
        String workflowProcessors = "1";
        try {
            workflowProcessors = CxContext.config.getAttrValue("WORKFLOWMANAGEMENT", "BUSOBJ_CONSUMER_PROCESSOR");
        } catch (CxConfigException cce) {
            // we can work with the default number of workflow processors, which is 1
        }

        WorkflowManager workflowMgr = WorkflowManager.getInstance();
        workflowMgr.addWorkflowProcessor(new WorkflowProcessor("CxBusObjConsumer", workflowProcessors));

        // initialize expiration date time to +10 minutes

        long newExpiration = System.currentTimeMillis() + 600000;
        // Stored expiration times are reset to now plus 600000 ms, ten minutes; a boot at time t
        // stores t + 600000.
        PersistentBusObjState busObjState = new PersistentBusObjState();
        busObjState.resetWorkflowExpirationDateTime(newExpiration);
        LLBPWorkflowTimerTask timerTask = new LLBPWorkflowTimerTask();
        // The timer task is added with 60000 ms, one minute; start is called only after the
        // processor and timer are in place.
        workflowMgr.addWorkflowTimerTask(timerTask, 60000);
        workflowMgr.start();
    }

    /**
     * A repository or duplicate-object exception ends the loop with a log entry only, so
     * connectors after that one stay unloaded; other exceptions end boot unless errors are
     * ignored.
     */
    private void loadConnectors() throws EngineBootFailure {
        CxContext.log.logMsg(CxContext.msgs.generateMsg(27, 2));
        // Initialize the "connector" objects.
        try {
            Enumeration connectors = new ReposConnector().retrieve();
            ReposConnector est = null;
            while (connectors.hasMoreElements()) {
                est = (ReposConnector) connectors.nextElement();
                this.loadConnector(est);
            }
        } catch (RepositoryException rbe) {
            CxContext.log.logMsg(rbe.getMessage());
        } catch (CxEngineDuplicateObject cdo) {
            CxContext.log.logMsg(cdo.getMessage());
        } catch (Exception e) {
            CxExceptionObject excobj = CxContext.msgs.generateMsg(108, 8, e.toString());
            excobj.setExceptionStackString(e);
            EngineBootFailure efail = new EngineBootFailure(excobj);
            if (!ignoreErrorsDuringBoot) {
                throw efail;
            } else {
                CxContext.log.logMsg(efail.getMessage());
            }
        }
    }

    /**
     * Schedule type 4 is the one passed to loadMySchedule for connectors below, as type 1 is for
     * collaborations.
     */
    private void loadConnector(ReposConnector est) throws EngineBootFailure, CxEngineDuplicateObject, SchedulerException, RepositoryException {

        BusObjManager theConnMgr = null;
        //  load the schedule information
        ReposScheduleEntry rse = new ReposScheduleEntry();
        PersistentScheduler pScheduler = EngineGlobals.getJobSchedulingManager();
        Enumeration schedules = null;
        boolean sched = false;
        schedules = rse.getScheduleEntries(4);
        sched = isComponentScheduled(schedules, est.getEntityName());
        // A configured status of "false" only creates the domain member; no manager is registered,
        // so registry lookups for this connector fail and it is never scheduled.
        if ("false".equals(est.getConfiguredStatus())) {
            est.createDomainMember();
            CxContext.log.logMsg(CxContext.msgs.generateMsg(29, 2, est.getEntityName()));
        } else {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(28, 2, est.getEntityName()));
            theConnMgr = new BusObjManager(est);
            engineObjRegistry.insert(theConnMgr.getName(), theConnMgr, REGISTRY_NAME_CONNECTOR);
            if (sched) { //schedule exists
                pScheduler.loadMySchedule(4, theConnMgr.getName(),
                                          theConnMgr.getVersion().toString());
            }
        }
    }


    // main interface to load an individual connector
    public void loadIndividualConnector(String aConnector) throws ConnectorLoadFailure {

        ReposConnector est = null;
        try {
            est = new ReposConnector().retrieve(aConnector);
            loadIndividualConnector(est);

        } catch (RepositoryException rbe) {
            // could not load object from the repository
            CxContext.log.logMsg(rbe.getMessage());
        }
    }

    // overloaded method that processes the connector without looking up the repository
    public void loadIndividualConnector(ReposConnector est) throws ConnectorLoadFailure {
        // load the connector with recovery
        this.loadIndividualConnector(est, true, null);
    }


    public void loadIndividualConnector(ReposConnector est, ArrayList subscriptions) throws ConnectorLoadFailure
    {
        this.loadIndividualConnector(est, true, subscriptions);
    }


    /**
     * Loads one connector at run time. Repository and duplicate-object failures are only logged;
     * any other failure becomes ConnectorLoadFailure.
     */
    private void loadIndividualConnector(ReposConnector est, boolean doRecovery, ArrayList subscriptions) throws ConnectorLoadFailure {

        try {
            // if the ControllerStatus is not set, set it to ACTIVE
            if (est.getConfiguredStatus() == null) {
                // A null status is set to ACTIVE; only the exact string "false" keeps
                // loadConnector from registering a manager.
                est.setConfiguredStatus("ACTIVE");
                String newStatus = "ACTIVE";
            }

            this.loadConnector(est);

            // add the maps that correspond to the controller
            String connectorName = est.getEntityName();
            DtpMapService.assocMapsToTheConnector(connectorName);

            // only start the recovery of the connector if doRecovery is true
            if (doRecovery) {
                // The registry entry exists only when loadConnector registered a manager for this
                // name.
                RegistryEntry re = (RegistryEntry) this.engineObjRegistry.getRegistryTable().get(connectorName);
                BusObjManager theConnector = (BusObjManager) re.getObjRef();
                if (subscriptions != null)
                {
                    theConnector.updateConnSubscriptions(subscriptions);
                }

                RecoveringControllerThread cmt = new RecoveringControllerThread(theConnector, engineObjRegistry, re);
                Thread cmtThread = new Thread(cmt);
                cmtThread.start();
            }

        } catch (RepositoryException rbe) {
            CxContext.log.logMsg(rbe.getMessage());
        } catch (CxEngineDuplicateObject cdo) {
            CxContext.log.logMsg(cdo.getMessage());
        } catch (Exception e) {
            CxExceptionObject excobj = CxContext.msgs.generateMsg(108, 8, e.toString());
            excobj.setExceptionStackString(e);
            throw new ConnectorLoadFailure(excobj);
        }
    }

    /**
     * Expects the manager to be registered already; it is not loaded again, only reassociated with
     * its maps and handed a fresh recovery thread.
     */
    public void reloadIndividualConnector(BusObjManager bom)
    {
        String connectorName = bom.getName();
        DtpMapService.assocMapsToTheConnector(connectorName);
        RegistryEntry re = (RegistryEntry) this.engineObjRegistry.getRegistryTable().get(connectorName);

        // Without a repository cache the connector's subscriptions are left as they are.
        if (m_reposCache != null)
        {
            // subscribing collaborations may have been added since the cache was created;
            // deliver the current ones to the controller

            // get all direct components (Collaborations) linked to the connector
            Set dependents = m_reposCache.lookup(connectorName, "Connector").getDirectDependents();

            // No dependents also leaves the previous subscriptions untouched; only dependents of
            // type "Collaboration" become subscriptions.
            if ( dependents.size() > 0 )
            {
                // we have some subscribers i.e. Collaborations
                ArrayList subscriptions = new ArrayList(dependents.size());

                for (Iterator it = dependents.iterator(); it.hasNext(); )
                {
                    ComponentInfo ci = (ComponentInfo) it.next();
                    if ("Collaboration".equals(ci.getComponentType()))
                        subscriptions.add(ci.getComponentName());
                }

                bom.updateConnSubscriptions(subscriptions);
            }
        }

        RecoveringControllerThread cmt = new RecoveringControllerThread(bom, engineObjRegistry, re);
        Thread cmtThread = new Thread(cmt);
        cmtThread.start();
    }


    /**
     * Loads without starting the recovery thread; every failure, including a repository miss,
     * becomes ConnectorLoadFailure.
     */
    public void loadConnectorWithNoRecoveryForJTSTest(String c) throws ConnectorLoadFailure{
        try {
            ReposConnector rdbi = new ReposConnector();
            ReposConnector est = rdbi.retrieve(c);
            loadIndividualConnector(est, false, null) ;

        } catch (Exception e) {
            CxExceptionObject excobj = CxContext.msgs.generateMsg(108, 8, e.toString());
            excobj.setExceptionStackString(e);
            throw new ConnectorLoadFailure(excobj);
        }
    }


    // internal methods for Benchmark loading
    private void loadBenchmarks() throws EngineBootFailure {

        ReposBenchMark rBenchMark = new ReposBenchMark();
        Enumeration benchMarks = null;

        try {
            benchMarks = rBenchMark.retrieveAll();
        } catch (RepositoryException rbe) {
            throw new EngineBootFailure(rbe.getExceptionObject());
        }


        ReposBenchMark esc = null;
        BenchCoordinator bCoord = null;

        Vector loadedBenchmarks = new Vector();

        // Status 1 benchmarks get no coordinator. Any other coordinator failure throws
        // EngineBootFailure at once, so later benchmarks are not loaded.
        while (benchMarks.hasMoreElements()) {
            esc = (ReposBenchMark) benchMarks.nextElement();
            // deleted benchmarks do not get a coordinator
            if (esc.getStatus() == 1) {
                continue;
            }
            bCoord = null;
            IBenchCoordinator theBenchCoord = null;
            IdlBenchCoordinator theIdlBenchCoord = null;
            try {
                bCoord = new BenchCoordinator(esc);

                engineObjRegistry.insert(bCoord.getBenchmarkName(), bCoord, "BenchmarkCoordinator");
                theIdlBenchCoord = new IdlBenchCoordinator(bCoord);
                theBenchCoord = IBenchCoordinatorHelper.narrow(OrbObjActivator.registerObject(theIdlBenchCoord));

            } catch (BenchMarkInitFailedException benchEx) {
                throw new EngineBootFailure(benchEx.getExceptionObject());
            } catch (CxEngineDuplicateObject cedo) {
                throw new EngineBootFailure(cedo.getExceptionObject());
            } catch (CorbaActiveObjException cae) {
                throw new EngineBootFailure(cae.getExceptionObject());
            }

            loadedBenchmarks.addElement(esc);
        }

        // store all the loaded benchmarks
        try {
            // AllBenchmarks holds the repository records, not the coordinators;
            // getLoadedBenchmarks reads this vector. A duplicate leaves the earlier vector in
            // place.
            engineObjRegistry.insert("AllBenchmarks", loadedBenchmarks, "Benchmark");
        } catch (CxEngineDuplicateObject cdo) {
            // a duplicate entry is ignored
        }
    }


    public void loadBenchmark(String benchMark) throws InterchangeExceptions {

        ReposBenchMark rBenchMark = new ReposBenchMark();
        ReposBenchMark esc = null;
        BenchCoordinator bCoord = null;
        IBenchCoordinator theBenchCoord = null;
        IdlBenchCoordinator theIdlBenchCoord = null;

        try {

            esc = rBenchMark.retrieve(benchMark);

            bCoord = new BenchCoordinator(esc);

            Object alreadyThere;

            // An entry left under this name is deleted first, otherwise the insert below would
            // throw CxEngineDuplicateObject.
            alreadyThere = (BenchCoordinator) engineObjRegistry.find(benchMark);

            if ( alreadyThere != null ) {
                try {
                    // the reg entry exists, means that prev corba deactivation failed
                    // delete the entry
                    engineObjRegistry.delete(benchMark);
                } catch (CxEngineDelObjNotFound cedonf) {
                    throw cedonf;
                }
            }

            engineObjRegistry.insert(bCoord.getBenchmarkName(), bCoord, "BenchmarkCoordinator");
            theIdlBenchCoord = new IdlBenchCoordinator(bCoord);

            theBenchCoord = IBenchCoordinatorHelper.narrow(OrbObjActivator.registerObject(theIdlBenchCoord));

        } catch (CorbaActiveObjException cae) {
            throw new InterchangeExceptions(cae.getExceptionObject());
        }
    }



    /**
     * Initializing the Monitors: the boot time as a string monitor and the other
     * values as monitors read through getter methods
     */

    private void initMonitors(Date serverBoot) {

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss  , z");
        theMonitorHandler.addStringMonitor("ServerBootTime", formatter.format(serverBoot));

        theMonitorHandler.addIndirectGetMonitor("ServerUpTime", "getUpTime");
        theMonitorHandler.addIndirectGetMonitor("ServerNumOfEventsProcessed", "getNumOfEventsProc");
        theMonitorHandler.addIndirectGetMonitor("ServerNumOfEventsFailed", "getNumOfEventsFailed");
        theMonitorHandler.addIndirectGetMonitor("ServerNumOfFailedAccessEvents", "getNumOfFailedAccessEvents");
        theMonitorHandler.addIndirectGetMonitor("ServerNumOfAccessEvents", "getNumOfAccessEvents");
        theMonitorHandler.addIndirectGetMonitor("ServerPoolMaxNumOfConnections", "getMaxNumOfConnections");
        theMonitorHandler.addIndirectGetMonitor("ServerMessagingQueues", "getMsgQueues");
        theMonitorHandler.addIndirectGetMonitor("ServerNumOfEventsSuccedded", "getNumSuccessEvents");
        theMonitorHandler.addIndirectGetMonitor("ServerNumOfSucceddedAccessEvents", "getNumSuccessCalls");
        theMonitorHandler.addIndirectGetMonitor("totalEvents","getNumEventsPersist");
        theMonitorHandler.addIndirectGetMonitor("failedEvents","getNumFailedEventsPersist");
        theMonitorHandler.addIndirectGetMonitor("successfulEvents","getNumSucceededEventsPersist");

        theMonitorHandler.addIndirectGetMonitor("totalCalls","getNumCallsPersist");
        theMonitorHandler.addIndirectGetMonitor("failedCalls","getNumFailedCallsPersist");
        theMonitorHandler.addIndirectGetMonitor("successfulCalls","getNumSucceededCallsPersist");

    }




    /**
     * Creates and registers collaboration managers at boot. Collaborations with pending
     * transaction recovery, or with in-doubt state in persistent storage, are kept out of
     * collaborationsLoaded; they are brought up by their recovery threads instead of by
     * putCollaborationsInRightState.
     */
    void loadSetupCollaborations(CxVector collaborationsToSchedule, CxVector collaborationsLoaded, CxVector collaborationThreadsOfRecovery) throws EngineBootFailure {
        ReposCollaboration esc = null;
        CxVector collaborations = new CxVector(10, 10);
        CollaborationManager cme = null;

        String collabType = "Collaboration";
        CxContext.log.logMsg(CxContext.msgs.generateMsg(30, 2, collabType));

        try {
            // create the Collaboration instances
            Enumeration collabEnum = new ReposCollaboration().retrieve(true);
            UpdateReposWithConfigFile.updateReposCollabProperty("RECOVERY_MODE");

            ReposScheduleEntry rse = new ReposScheduleEntry();

            Enumeration allCollabSchedules;

            // the recovery of the previously failed collaborations needs to start
            // only after the controllers are ready.
            // till then, keep the collaborations ready
            while (collabEnum.hasMoreElements()) {
                esc = (ReposCollaboration) collabEnum.nextElement();

                // initialize the schedule information enumeration
                allCollabSchedules = rse.getScheduleEntries(1);

                if (!esc.createDomainMember()) {
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(149, 6, esc.getEntityName()));
                    continue;
                }

                boolean isScheduled = false;

                // isComponentScheduled consumes the enumeration it is given, which is why the
                // schedule entries are re-read for every collaboration instead of once before the
                // loop.
                isScheduled = isComponentScheduled(allCollabSchedules, esc.getEntityName());

                // Configured status "INACTV" skips setup unless the name is exactly
                // "EmailCollaboration", which is always set up.
                if ("INACTV".equals(esc.getConfiguredStatus())) {
                    if (!"EmailCollaboration".equals(esc.getEntityName())) {
                        if (isScheduled) {
                            // inactive collaborations with schedules still need to be loaded
                            try {
                                // An inactive collaboration with an enabled schedule is loaded
                                // with its group but not activated; it is scheduled later and
                                // never added to the activation list.
                                CollaborationManager collabToSchedule = loadCollaboration(esc.getEntityName(), false);
                                collaborationsToSchedule.addElement(collabToSchedule);
                            } catch (LoaderFailure le) {
                                CxContext.log.logMsg(le.getMessage());
                            }
                        }

                        continue;
                    }
                }

                try {
                    cme = setupCollaboration(esc, collaborationThreadsOfRecovery);
                } catch (CollaborationInitFailedException fe) {
                    CxContext.log.logMsg(fe.getMessage());
                    continue;
                } catch (CollaborationActivationFailedException actFail) {
                    CxContext.log.logMsg(actFail.getMessage());
                    continue;
                }

                // A collaboration with recovery threads is neither activated nor scheduled here.
                if (cme.getRecoverThreadCount() == 0) {
                    // we activate the collaboration only if there are no pending transactions to be
                    // recovered. if there are any, the recovery threads will activate the collab
                    collaborations.addElement(cme);

                    if (isScheduled) {
                        collaborationsToSchedule.addElement(cme);
                    }
                }
            }

            esc = null;
            collabEnum = null;
            allCollabSchedules = null;

            cme = null;

            // get a list of all Collaboration names that have indoubts
            // in persistent storage

            CxVector namesOfInDoubtCollabs = new CxVector();
            new PersistentBusObjState().getAllStateOwnerNames(namesOfInDoubtCollabs);
            boolean recoveringWIPWrittenToRepository = false;

            // Any transaction recovery thread created above is enough to require the server crash
            // flow event written below.
            if (collaborationThreadsOfRecovery.size() > 0) {
                recoveringWIPWrittenToRepository = true;
            }

            Enumeration collabsInitialized = collaborations.elements();

            while (collabsInitialized.hasMoreElements()) {
                // all collaborations subscribe to the publisher;
                // the ones without indoubts are handed back as loaded,
                // the ones with indoubts are activated later by their recovery thread
                try {
                    cme = (CollaborationManager) collabsInitialized.nextElement();
                    // Every collaboration in the list subscribes, including those with in-doubt
                    // state; only the subscription is shared, activation differs.
                    cme.subscribeToPublisher();

                    if (namesOfInDoubtCollabs.contains(cme.getName())) {
                        // a flow monitored collaboration in recovery needs
                        // a server crash event to be written
                        if (getFlowMonitorService().isMonitoring(cme)) {
                            recoveringWIPWrittenToRepository = true;
                        }
                        cme.buildConnectorSubsribersInRecoveryCount(); // subscribed collaborations are in recovery
                        // increment the in recovery collaborations count for the group
                        String compName = cme.getName();
                        String cgChain = null;
                        // When a group member is in recovery, the head of its chain has its
                        // in-recovery count raised, so the group is held back until the member
                        // recovers.
                        if (CollaborationGroup.identifyGroupCollaboration(compName)) {
                            CxVector visitedNodes = new CxVector();
                            cgChain = CollaborationGroup.identifyAHeadOfChain(visitedNodes, compName);
                            if (cgChain != null) {
                                CollaborationManager headColl = (CollaborationManager) engineObjRegistry.find(cgChain);
                                if (headColl != null) {
                                    headColl.incCollabGroupElemsInRecoveryCount();
                                }
                            }
                        }
                    } else {
                        // Only collaborations without in-doubt state reach
                        // putCollaborationsInRightState.
                        collaborationsLoaded.addElement(cme);
                    }
                } catch (CollaborationActivationFailedException cfe) {
                    CxContext.log.logMsg(cfe.getMessage());
                }
            }

            // At most one crash event is written per boot, however many collaborations need
            // recovery.
            if (recoveringWIPWrittenToRepository) {
                // at least one of the Collaborations that are being
                // brought up needs recovery, so write a server crash event
                PersistentFlowEventRecord pfer = new PersistentFlowEventRecord();

                long timestamp = System.currentTimeMillis();
                TestKeyImpl keyIntf = new TestKeyImpl("ICS Server",0);
                MinimalEventRecord mer = new MinimalEventRecord(keyIntf,"ICS Server","ICS Server",timestamp,FlowMonitorConstants.SERVER_CRASH);

                try {
                    pfer.write(mer);
                } catch (InterchangeExceptions ie) {
                    CxContext.log.logMsg(ie);
                }
            }

            cme = null;
            collabsInitialized = null;

            Enumeration collabsLoading = collaborations.elements();

            while (collabsLoading.hasMoreElements()) {
                cme = (CollaborationManager) collabsLoading.nextElement();


                // Collaboration recovery threads start here, before bootInit starts the connector
                // handshake threads and the transaction recovery threads.
                if (namesOfInDoubtCollabs.contains(cme.getName())) {
                    RecoveringCollabThread cmt = new RecoveringCollabThread(cme, engineObjRegistry);
                    Thread cmtThread = new Thread(cmt);
                    cmtThread.start();
                }
            }
        } catch (RepositoryException rbe) {
            CxContext.log.logMsg(rbe.getMessage());
        } catch (CxEngineDuplicateObject cdo) {
            CxContext.log.logMsg(cdo.getMessage());
        } catch (Exception e) {
            CxExceptionObject excobj = CxContext.msgs.generateMsg(108, 8, e.toString());
            excobj.setExceptionStackString(e);
            EngineBootFailure ebf = new EngineBootFailure(excobj);
            if (!ignoreErrorsDuringBoot) {
                throw ebf;
            } else {
                CxContext.log.logMsg(ebf.getMessage());
            }
        }
    }

    /**
     * Override default release method of Interchange Objects to deactivate the objects
     * in the root POA.  Some object types are never released this way.
     */
    public final void Irelease(org.omg.CORBA.Object obj)
    throws ICxServerError {

        // don't try the release "workaround" if we have the following objects
        if (obj instanceof ISubmission ||
            obj instanceof IConnector ||
            obj instanceof IConnStatus ||
            obj instanceof IConnStatus ||
            obj instanceof IConnStatistics ||
            obj instanceof IControllerWrapper ||
            obj instanceof IConnBOStatistics ||
            obj instanceof ICollaboration ||
            obj instanceof ICollaborationState ||
            obj instanceof IScenarioState ||
            obj instanceof IReposSession ||
            obj instanceof ITransportSession) {
            return;
        }

        // The types listed above keep their servants; others are deactivated in the root POA, and
        // any failure becomes ICxServerError with number 0.
        try {
            byte[] oid = CxCorbaConfig.getRootPOA().reference_to_id(obj);
            CxCorbaConfig.getRootPOA().deactivate_object(oid);
            // to inform the garbage collector
            obj._release();

        } catch (Exception se) {
            throw new ICxServerError(se.getMessage(), 0);
        }
    }


    private void initializationHandShakeWithConnectors(CxVector recoveringCollaborations) {

        // Handshake threads are only created here; bootInit starts them after the collaborations
        // are put in state.
        Collection objectList = engineObjRegistry.values();
        Iterator objIt = objectList.iterator();

        BusObjManager controller = null;
        RegistryEntry re = null;
        RecoveringControllerThread cmt = null;

        while (objIt.hasNext()) {
            re = (RegistryEntry) objIt.next();
            if (re.getObjType().equals("Connector")) {
                controller = (BusObjManager) re.getObjRef();
                cmt = new RecoveringControllerThread(controller, engineObjRegistry, re);
                recoveringCollaborations.addElement(new Thread(cmt));
            }
        }
        controller = null;
        re = null;

    }


    /**
     * Consumes the enumeration: entries already read are gone for the next caller. Disabled
     * schedules are skipped, and the component name must match exactly, case included.
     */
    private boolean isComponentScheduled(Enumeration allCollabSchedules, String componentName) {

        while (allCollabSchedules.hasMoreElements()) {
            ReposScheduleEntry rse = (ReposScheduleEntry) allCollabSchedules.nextElement();

            if (rse.getScheduleStatus() == false) {
                continue;
            }

            // check whether the entry has a schedule
            if (rse.getComponentName().equals(componentName)) {

                return true;
            }
        }
        return false;
    }


    /**
     * Error exit loading the engine
     * @param status int, error exit code
     */
    private void failureExit(int status) {
        // With boot errors ignored this returns and the caller goes on.
        if (ignoreErrorsDuringBoot) {
            return;
        }
        System.exit(status);
    }

    /**
     * closePersistentConnections;
     */
    public void closePersistentConnections() {
        // close connections in the appropriate order
        try {
            // The repository pool is closed first, then transactions, then WIPs; the first failure
            // ends the sequence silently.
            rdbmsConnections.deletePool(2);

            rdbmsConnections.deletePool(1);

            rdbmsConnections.deletePool(0);

        } catch (Exception e) {
            // errors while closing are ignored
        }

    }


    // put the Collaborations in the engine into the right state at boot:
    // either active or suspended
    void putCollaborationsInRightState(Enumeration collaborations, Enumeration collaborationsToSchedule) {

        // Scheduling is done for all listed collaborations before any activation, as the existing
        // note says; a scheduling failure is logged and the next one is tried.
        PersistentScheduler pScheduler = EngineGlobals.getJobSchedulingManager();
        CollaborationManager cme = null;
        String chainHead = null;
        // schedule the collaborations first and then only
        // activate them.

        while (collaborationsToSchedule.hasMoreElements()) {
            try {

                cme = null;
                cme = (CollaborationManager) collaborationsToSchedule.nextElement();
                pScheduler.loadMySchedule(1, cme.getName(), cme.getVersion().toString());
            } catch (SchedulerException se) {
                CxContext.log.logMsg(se.getExceptionObject());
            }
        }

        while (collaborations.hasMoreElements()) {

            try {
                // updates the state as well
                cme = null;
                cme = (CollaborationManager) collaborations.nextElement();

                // Suspended and not loaded means not in recovery; the group is brought up
                // suspended. A suspended collaboration whose WIP queue reports UnavailableState is
                // in recovery and is handled the same way.
                if (cme.isSuspended() && !cme.isLoaded()) {
                    // collaboration is suspended and not in recovery
                    CollaborationGroup.bringUpSuspendedCollabGroup(cme);

                } else {
                    if (cme.isSuspended() && cme.getWipQ().getFCSState() instanceof UnavailableState) {
                        // collaboration is suspended and in recovery
                        CollaborationGroup.bringUpSuspendedCollabGroup(cme);
                    } else {

                        chainHead = null;

                        try {
                            // Only inactive, unloaded collaborations are activated. A group member
                            // that is not the head of its chain is skipped, since activating the
                            // head activates the whole group.
                            if (!cme.isActive() && !cme.isLoaded()) {
                                // members of a group are activated through the head of the chain

                                String componentName = cme.getName();
                                if (CollaborationGroup.identifyGroupCollaboration(componentName)) {
                                    CxVector vec = new CxVector();
                                    chainHead = CollaborationGroup.identifyAHeadOfChain(vec, componentName);
                                    if (!chainHead.equals(cme.getName())) {
                                        continue;
                                    }

                                    // current collaboration is the head of the chain
                                    cme = (CollaborationManager) engineObjRegistry.find(chainHead);
                                    if (cme != null) {
                                        cme.activateCollabGroup();
                                    } else {
                                        CxContext.log.logMsg(CxContext.msgs.generateMsg(11148, 6, chainHead));
                                    }

                                } else {
                                    cme.activateWithUndo(true);

                                }
                            }
                        } catch (CollaborationGroupException cge) {
                            CxContext.log.logMsg(cge.getExceptionObject());
                        }

                    }
                }
            } catch (CollaborationActivationFailedException caf) {
                // A failure for one collaboration is logged and the loop goes on with the next.
                CxContext.log.logMsg(CxContext.msgs.generateMsg(11125, 6, caf.getMessage()).getMsg());
            } catch (Exception e) {
                CxContext.log.logMsg(CxContext.msgs.generateMsg(11125, 6, e.getMessage()).getMsg());
            }

        }

    } // end putCollaborationsInRightState


    /**
     * findCache(Cacheable unused)
     * Uses the rdbmsConnections objectCache of the engine for persistent sessions
     * @param unused the object whose cache is requested
     * @return returns the cache, or null if there is none
     */
    public final ObjectCache findCache(Cacheable unused) {
        // Only persistent sessions are served from the connection cache; every other object gets
        // null.
        if (unused instanceof PersistentSession) {
            return rdbmsConnections;
        }
        return null;
    }


    /**
     * retrieve a reference to the interchange object registered in the registry
     * @param objName String, the name of the interchange object
     * @return IInterchangeObject, object reference
     * @exception ICxServerError if object is not found in the registry
     */
    public IInterchangeObject IgetInterchangeObject(String objName)
    throws ICxServerError, ICwServerNullException {
        if (engineObjRegistry.find(objName) != null) {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        } else {
            throw new ICxServerError(objName, 0);
        }
    }

    /**
     * retrieve a reference to the interchange object registered in the registry
     * @param objName String, the name of the interchange object
     * @return Object, reference
     * @exception CxEngineObjectNotFound if object is not found in the registry
     */
    public Object getInterchangeObject(String objName) throws CxEngineObjectNotFound {
        // Matches by name only, whatever the type.
        Object obj = engineObjRegistry.find(objName);

        if (obj != null) {
            return obj;
        }
        throw new CxEngineObjectNotFound(CxContext.msgs.generateMsg(65, 6, objName));
    }

    /**
     * retrieve a reference to the interchange object registered in the registry
     * @param objName String, the name of the interchange object
     * @param objType String, the type of the object
     * @return Object reference
     * @exception CxEngineObjectNotFound if object is not found in the registry
     */
    public Object getInterchangeObject(String objName, String objType) throws CxEngineObjectNotFound {
        // Linear scan matching both the exact type and the exact name. A
        // ConcurrentModificationException from a registry change during the scan is retried twice;
        // a third one propagates to the caller because it is unchecked.
        Collection objectList = engineObjRegistry.values();
        Iterator objIt = null;
        RegistryEntry re = null;
        try {
            objIt = objectList.iterator();

            while (objIt.hasNext()) {
                re = (RegistryEntry) objIt.next();
                if (re.getObjType().equals(objType)) {
                    if (re.getObjName().equals(objName)) {
                        objIt = null;
                        objectList = null;
                        return re.getObjRef();
                    }
                }
            }
        } catch (ConcurrentModificationException ce) {
            CxContext.log.logMsg("INFO: " + ce.getMessage()+ " : " + ce.toString());
            // let's try again
            try {
                objectList = engineObjRegistry.values();
                objIt = objectList.iterator();

                while (objIt.hasNext()) {
                    re = (RegistryEntry) objIt.next();
                    if (re.getObjType().equals(objType)) {
                        if (re.getObjName().equals(objName)) {
                            objIt = null;
                            objectList = null;
                            return re.getObjRef();
                        }
                    }
                }

            } catch (ConcurrentModificationException ce2) {
                // last attempt
                Collection objectList2 = engineObjRegistry.values();
                for (RegistryEntry re2 : (Collection<RegistryEntry>) objectList2) {
                     if (re2.getObjType().equals(objType)) {
                        if (re2.getObjName().equals(objName)) {
                             return re2.getObjRef();
                        }
                      }
                }
            }
        }
        objectList = null;
        objIt = null;
        throw new CxEngineObjectNotFound(CxContext.msgs.generateMsg(74, 6, objName, objType));
    }

    /**
     * getInterchangeObjByType(String objType) returns a reference to an object of this type contained in the registry
     * @param objType String, the type of the object retrieved
     * @return Object reference
     * @exception CxEngineObjectNotFound if object is not found in the registry
     */
    public Object getInterchangeObjByType(String objType) throws CxEngineObjectNotFound {

        // Returns the first entry of that type in registry iteration order.
        Collection objectList2 = engineObjRegistry.values();
        for (RegistryEntry re : (Collection<RegistryEntry>) objectList2) {
             if (re.getObjType().equals(objType))  {
                return re.getObjRef();
             }
        }

        throw new CxEngineObjectNotFound(CxContext.msgs.generateMsg(74, 6, "Interchange Object ", objType));
    }




    /**
     * puts an interchange object in the registry.  This method is usually called from the Engine and
     * should be used to add a pre-built object to the registry.
     * @param obj Object, the object to be added
     * @param objName String, the name of the Object to be stored
     * @param objType String, the type of the Object to be stored
     */
    public void putInterchangeObject(Object obj, String objName, String objType) throws CxEngineDuplicateObject {
        engineObjRegistry.insert(objName, obj, objType);
    }


    /**
     * loads a Collaboration into the Engine
     * @param name String, the name of the Collaboration to load
     * @exception ICxServerError on load error
     */
    public void Iload(String name)
    throws ICxServerError {
        try {
            load(name);
        } catch (InterchangeExceptions ie) {
            throw new ICxServerError(ie.getMessage(), 0);
        }
    }

    /**
     * load(String) is used by the engine to dynamically load a Collaboration
     * from the repository and register it.
     * @param name String, name of Collaboration to load
     * @exception LoaderFailure On load error
     */
    public void load(String name) throws LoaderFailure {

        try {
            // Registers a fresh manager without setupCollaboration, so no flow monitoring
            // registration and no recovery threads.
            ReposCollaboration rdbi = new ReposCollaboration();
            ReposCollaboration esc = rdbi.retrieve(name);
            CollaborationManager cme = null;
            cme = new CollaborationManager(esc.getEntityName(), esc, true);

            engineObjRegistry.insert(cme.getName(), cme, "Collaboration");
        } catch (InterchangeExceptions ie) {
            throw new LoaderFailure(ie.getExceptionObject());
        }
    }

    /**
     * unloads a Collaboration from the engine
     * @param name String, name of Collaboration to unload
     * @exception ICxServerError on unload error
     */
    public void Iunload(String name)
    throws ICxServerError {
        try {
            unload(name);
        } catch (InterchangeExceptions ie) {
            throw new ICxServerError(ie.getMessage(), 0);
        }

    }

    /**
     * unload() removes a Connector, Collaboration or other interchange object
     * from the Engine.
     * @param name String, object name
     * @throws LoaderFailure on unload error
     */
    public void unload(String name) throws LoaderFailure, CxEngineObjectNotFound {
        // Dispatch compares exact class names, so a subclass of either manager falls through to
        // the generic branch.
        Object obj = getInterchangeObject(name);
        ICollaboration theCollaboration = null;
        String objClassName = obj.getClass().getName();
        if ("Connector.BusObjManager".equals(objClassName)) {
            unloadConnector((BusObjManager) obj);
        } else if ("Collaboration.CollaborationManager".equals(objClassName)) {
            CollaborationManager collLogic = (CollaborationManager) obj;
            try {
                // Component type 21 is the same one IgetCollaboration uses for collaboration
                // servants.
                theCollaboration = (ICollaboration) IdlCache.getIdlComponent(name, 21, collLogic);

                this.IunloadCollaboration(theCollaboration, true);
            } catch (WrongPolicy wp) {
                   throw new LoaderFailure(CxContext.msgs.generateMsg(66, 6, wp.toString()));
            } catch (ServantNotActive sna) {
            } catch (ICxServerError ics) {
                throw new LoaderFailure(CxContext.msgs.generateMsg(66, 6, ics.toString()));
            }
        } else {
            InterchangeObject theObj = (InterchangeObject) obj;
            // An object not ready to stop is left in place and the call fails with LoaderFailure.
            if (theObj.readyToStop()) {
                try {
                    // The servant is deactivated before the registry entry is removed; if it was
                    // never active, removal still goes ahead.
                    byte[] oid = CxCorbaConfig.getRootPOA().servant_to_id(theObj);
                    CxContext.log.logMsg(name + " being removed");
                    CxCorbaConfig.getRootPOA().deactivate_object(oid);
                } catch (ObjectNotActive ona) {
                    // don't need to do anything
                } catch (WrongPolicy wp) {
                    throw new LoaderFailure(CxContext.msgs.generateMsg(66, 6, wp.toString()));
                } catch (ServantNotActive sna) {
                    // nothing to deactivate
                } catch (SystemException se) {
                    throw new LoaderFailure(CxContext.msgs.generateMsg(66, 6, se.toString()));
                }
                try {
                    engineObjRegistry.delete(name);
                } catch (CxEngineDelObjNotFound e) {
                    throw new CxEngineObjectNotFound(e.getExceptionObject());
                }
            } else {
                // the object is not ready to stop
                throw new LoaderFailure(CxContext.msgs.generateMsg(66, 6, name));
            }
        }
    }

    /**
     * Add a new entry to the nativeMaps table
     * @param dlmObj
    */
    public void registerDLM(ReposDLM dlmObj) throws InterchangeExceptions {

        // The map definition is looked up by the DLM's name and version; the old map and DLM
        // entries are replaced, not merged.
        ReposNativeMapDefinition mapObj = ReposNativeMapDefinition.findInstance(dlmObj.getEntityName(), dlmObj.getEntityVersion().toString() );

        // replace the old entry
        nativeMaps.remove(mapObj.getEntityName());
        nativeMaps.put(mapObj.getEntityName(),mapObj);

        // unregister the old map and register/re-register the new one
        DtpMapService.unRegisterMap(mapObj);
        DtpMapService.registerMap(mapObj);

        // update the DLM table
        dlmTable.remove(dlmObj.getEntityName());
        dlmTable.put(dlmObj.getEntityName(),dlmObj);

        // now update the relevant DLM object

        try {
            // An existing manager is reinitialised with the new class; only a missing one is
            // created.
            DLMManager theDLM = (DLMManager) getInterchangeObject(dlmObj.getEntityName(), "DLM");
            theDLM.initClass(dlmObj);

        } catch (CxEngineObjectNotFound cx) {
            // create the object
            DLMManager theDLM = setupDLM(dlmObj);
        }

    }

    /**
     * loadMap
     */
    public void loadMap(String mapName,String revision) throws InterchangeExceptions {

        DLMManager theDLM = null;

        ReposDLM dlmObj = new ReposDLM("DLM " + mapName).retrieve(mapName,revision);

        ReposNativeMapDefinition mapObj = ReposNativeMapDefinition.findInstance(mapName, revision);

        // 4 is the status this method writes on success, so a map already at 4 is rejected.
        if (mapObj.getStatus() == 4) {
            throw new InterchangeExceptions(CxContext.msgs.generateMsg(16030, 2, mapName));
        }

        // before putting the entry around, check for consistency
        String[] srcBOs = mapObj.getSrcBOs();
        String[] destBOs = mapObj.getDestBOs();


        // Every source and destination business object must be known to the spec directory before
        // any table is changed; empty arrays pass.
        for (int i=0;i<srcBOs.length;i++) {
            if (CxContext.theSpecDir.find(srcBOs[i]) == null)
                throw new InterchangeExceptions(CxContext.msgs.generateMsg(2760, 6, "Map", mapName));
        }

        for (int i=0;i<destBOs.length;i++) {
            if (CxContext.theSpecDir.find(destBOs[i]) == null)
                throw new InterchangeExceptions(CxContext.msgs.generateMsg(2760, 6, "Map", mapName));
        }

            nativeMaps.put(mapObj.getEntityName(),mapObj);

            try {
                theDLM = (DLMManager) getInterchangeObject(dlmObj.getEntityName(), "DLM");
                theDLM.initClass(dlmObj);

            } catch (CxEngineObjectNotFound cx) {
                // create the object
                theDLM = setupDLM(dlmObj);
            }

            //setup the Map Tables in the DLM.
            DtpMapService.registerMap(mapObj);

            dlmTable.put(dlmObj.getEntityName(),dlmObj);


            // first the map definition
            mapObj.setStatus(4);
            // The status is written only after the map and DLM are registered; 4 is also the value
            // bootInit uses to admit a map to nativeMaps.
            mapObj.write();

            // then the DLM manager object
            theDLM.updateDomainState(4);
    }

    /**
     * unloadMap is used to sync up the state of the dlm at the server with the
     * change at the repository.
     * @param mapName
     * @param revision
     */
    public void unloadMap(String mapName,String revision, boolean deletedFromRepository,PersistentSession systemSession) throws InterchangeExceptions {

        // A missing DLM makes this a no-op: nothing is unregistered and no status is written. The
        // map definition may be missing while the DLM exists.
        ReposNativeMapDefinition mapObj = null;
        ReposDLM dlmObj = null;
        DLMManager theDLM = null;

        try {
            theDLM = (DLMManager) this.getInterchangeObject(mapName,"DLM");
        } catch (CxEngineObjectNotFound cx) {
            // DLM does not exist; nothing to unload
            return;
        }

        mapObj = ReposNativeMapDefinition.findInstance(mapName, revision);

        if (mapObj != null) {
            DtpMapService.unRegisterMap(mapObj);
            nativeMaps.remove(mapObj.getEntityName());
        }

        // The DLM record is read through the caller's session, and its name is the dlmTable key
        // removed.
        dlmObj = new ReposDLM("DLM " + mapName).retrieve(mapName, revision, false, systemSession);
        dlmTable.remove(dlmObj.getEntityName());


        // Deleted from the repository: the DLM leaves the registry and the map gets status 11.
        // Otherwise the map gets status 6 and the DLM is moved to domain state 6 unless it is
        // already there.
        if (deletedFromRepository) {
            this.removeInterchangeObject(theDLM.getName(), "DLM");
            if (mapObj != null) {
                mapObj.setStatus(11);
                mapObj.write();
            }

        } else {
            if (mapObj != null) {
                mapObj.setStatus(6);
                mapObj.write();
            }

            if (theDLM.getCurrentState() != 6) {
                theDLM.updateDomainState(6);
            }
        }
    }

    /**
     * Same as the overload above, but the dlmTable key is the map name and no DLM record is read.
     */
    public void unloadMap(String mapName,String revision, boolean deletedFromRepository) throws InterchangeExceptions {

        ReposNativeMapDefinition mapObj = null;
        DLMManager theDLM = null;


        try {
            theDLM = (DLMManager) this.getInterchangeObject(mapName,"DLM");
        } catch (CxEngineObjectNotFound cx) {
            // DLM does not exist; nothing to unload
            return;
        }

        mapObj = ReposNativeMapDefinition.findInstance(mapName, revision);

        if (mapObj != null) {
            DtpMapService.unRegisterMap(mapObj);
            nativeMaps.remove(mapObj.getEntityName());
        }


        dlmTable.remove(mapName);


        if (deletedFromRepository) {
            this.removeInterchangeObject(theDLM.getName(), "DLM");
            if (mapObj != null) {
                mapObj.setStatus(11);
                mapObj.write();
            }

        } else {
            if (mapObj != null) {
                mapObj.setStatus(6);
                mapObj.write();
            }

            if (theDLM.getCurrentState() != 6) {
                theDLM.updateDomainState(6);
            }
        }
    }


    /**
     * removeInterchange object searches the registry table for the specified object and removes it from the registry
     * @param objName String, name of the object that is to be removed from the registry
     * @param objType String, name of the object type that is to be removed from the registry
     */
    public void removeInterchangeObject(String objName, String objType)
    throws CxEngineObjectNotFound, CxEngineDelObjNotFound {
        // Removes the first entry matching both type and name; when nothing matches it returns
        // without throwing.
        Collection objectList = engineObjRegistry.values();
        Iterator objIt = objectList.iterator();

        RegistryEntry re = null;
        while (objIt.hasNext()) {
            re = (RegistryEntry) objIt.next();
            if (re.getObjType().equals(objType)) {
                if (re.getObjName().equals(objName)) {
                    engineObjRegistry.delete(re.getObjName());
                    re = null;
                    objectList = null;
                    objIt = null;
                    return;
                }
            }
        }
    }

    /**
     * Password recovery: recreates the install id in the repository.
     */
    public void passwordRecovery() {
        ReposSysInfo si = new ReposSysInfo();
        si.createDBInstallId();
    }

    /**
     * findRunningObjects provides an array to all running objects
     * @return array of running objects
     * @exception ICwServerNullException system error has occurrred
     */
    public IInterchangeObject[] IfindRunningObjects()
    throws ICwServerNullException {
        // Only objects that are InterchangeObject servants are returned; a failure on any one of
        // them fails the whole call.
        Vector ret = new Vector();
        Collection objectList = engineObjRegistry.values();
        Enumeration objIt = new RegistryEnumeration(Collections.enumeration(objectList));

        try {
            while (objIt.hasMoreElements()) {
                Object intObj = objIt.nextElement();
                if (intObj instanceof InterchangeObject)
                    ret.addElement(IInterchangeObjectHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference((InterchangeObject) intObj)));
            }
        } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
        objectList = null;
        objIt = null;
        return (IInterchangeObject[]) ret.toArray(new IInterchangeObject[ret.size()]);
    }


    /**
     * Notification that an object has been updated in the repository.
     * Currently does nothing.
     * @param objName java.lang.String
     * @exception ICxServerError The exception description.
     */
    public void IobjectIsUpdated(String objName) throws ICxServerError {
    }



    /**
     * getRepositorySession retrieves a repository session.
     * @param sessionHandle String, identifier used as a session handle.
     * @param userRole String, name of the user role, such as administrator.
     * @return IReposSession interface.
     * @exception ICwServerNullException Session could not be obtained
     */
    public IReposSession IgetRepositorySession(String sessionHandle, String userRole)
    throws ICxServerError, ICwServerNullException {
        try {
            // Component type 30 is the repository session type for IdlCache.
            IReposSession ret = (IReposSession) IdlCache.getIdlComponent(sessionHandle, 30, this);
            return ret;
        } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }



    /**
     * get the relationship services interface
     * @param sessionHandle String, identifier used as a session handle.
     * @param userRole String, name of the user role, such as administrator.
     * @return IRelationshipServices interface.
     * @exception ICwServerNullException Services could not be obtained
     */
    public IRelationshipServices IgetRelationshipServices(String sessionHandle, String userRole)
    throws ICwServerException, ICwServerNullException {
        // A new servant is created on every call.
        IdlRelationshipServices ret = new IdlRelationshipServices(sessionHandle, userRole);
        try {
            IRelationshipServices ids = IRelationshipServicesHelper.narrow(
                                            CxCorbaConfig.getRootPOA().servant_to_reference(ret));
            return ids;
        } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }


    /**
     * getAllTraceObjects provides a TracingEnumeration of all registered Trace Objects
     * @return TracingEnumeration of all registered Trace Objects
     */
    public ITracingEnumeration IgetAllTraceObjects() throws ICxServerError {
        IdlTracingEnumeration ret;
        try {
            ret = new IdlTracingEnumeration(CxContext.trace.getAllTraceObjects());
            return ITracingEnumerationHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(ret));
        } catch (ServantNotActive sa) {
            throw new ICxServerError(sa.getMessage(), 0);
        } catch (WrongPolicy wp) {
            throw new ICxServerError(wp.getMessage(), 0);
        }
    }

    /**
     * gets the trace object specified by objectName
     * @param objectName the name of the Trace object registered
     * @param handle the specified object handle
     * @return the requested object
     * @throws ICwServerNullException the object reference could not be created
     * @exception ICxServerError system has encountered an error
     */
    public IInterchangeTraceInfo IgetTraceObject(String objectName, String handle)
    throws SystemException, ICxServerError, ICwServerNullException {
        // POA errors are only printed; the caller then gets ICwServerNullException.
        IInterchangeTraceInfo ret = null;
        IdlTraceInfo ref = new IdlTraceInfo(CxContext.trace.getMyTraceObject(objectName, handle));
        try {
            ret = IInterchangeTraceInfoHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(ref));
        } catch (ServantNotActive sa) {
            System.err.println(sa.getMessage());
        } catch (WrongPolicy wp) {
            System.err.println(wp.getMessage());
        }

        if (ret != null) {
            return ret;
        } else {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }


    /**
     * getPersistenSession(int poolID) retrieves an available DB session resource for use in internal server transactions
     * @param poolID integer describing the connection pool requested
     * @throws InterchangeExceptions The exception description.
     * @return an available persistent session
     */
    public PersistentSession getPersistentSession(int poolID)
    throws InterchangeExceptions {
        // Option 0 is the default cache hint.
        return rdbmsConnections.getAvail(poolID, 0);
    }

    /**
     * getPersistenSession(int poolID) retrieves an available DB session resource for use in internal server transactions
     * @param poolID integer describing the connection pool requested
     * @param option a hint to control the behaviour of the object cache
     * @throws InterchangeExceptions The exception description.
     * @return an available persistent session
     */
    public PersistentSession getPersistentSession(int poolID, int option)
    throws InterchangeExceptions {
        return rdbmsConnections.getAvail(poolID, option);
    }



    /**
     * createDynamicSessionpool() allows users of the server to create session pools on an
     * arbitrary database as detailed by a valid connect string.
     * @param dynamicSessionPool String, the name by which the pool is to be used
     * @param connectString String, a jdbc URL as would be used by a native driver.connect()
     * @param dbLogin String, username
     * @param dbPassword String, password
     * @param validationString String, a query that can be used to validate the session
     * @param driver String, a database driver
     */
    public int createDynamicSessionPool(String dynamicSessionPool, String connectString, String dbLogin,
                                        String dbPassword, String validationString, String driver)
    throws InterchangeExceptions {
        return rdbmsConnections.createPool(dynamicSessionPool, driver, connectString, validationString, dbLogin, dbPassword);
    }


    public int createDynamicSessionPool(String connectString, String dbLogin,
                                        String dbPassword, String validationString, String driver)
    throws InterchangeExceptions {
        // The derived name is lowercased, so calls differing only in case map to one name.
        // Example: "jdbc:db2:INV" with user "Ops" gives "dynamic session for url jdbc:db2:inv,
        // user name ops".
        String dynamicSessionPoolName = "Dynamic Session for url " + connectString + ", user name " + dbLogin;
        return rdbmsConnections.createPool(dynamicSessionPoolName.toLowerCase(), driver, connectString, validationString, dbLogin, dbPassword);
    }





    /**
     * Total Amount of memory available to the Java Virtual Machine
     *
     * @return long - bytes of memory
     * @throws SystemException Type/value constraint violation.
     */

    public long ItotalMemory() throws SystemException {
        return java.lang.Runtime.getRuntime().totalMemory();
    }

    /**
     * Amount of free memory avaiable for use to the Java Virtual Machine
     *
     * @return long - bytes of memory
     * @throws SystemException Type/value constraint violation.
     */

    public long IfreeMemory() throws SystemException {
        return java.lang.Runtime.getRuntime().freeMemory();
    }

    /**
     * Get the engine Locale
     *
     * @return String - name of the selected locale, i.e. en_US for English
     * or fr_FR for French
     * @throws SystemException Type/value constraint violation..
     */
    public String IgetLocale() throws SystemException {
        // A missing locale name is returned as an empty string.
        String locale = CxContext.getGlobalLocaleName();

        if (locale == null) {
            return "";
        } else {
            return locale;
        }
    }

    /**
     * Get the configured messaging
     * @return the configured messaging, or an empty string
     */
    public String IgetConfiguredMessaging() throws SystemException {
        String messaging = MsgDriver.getMessaging();

        if (messaging == null) {
            return "";
        } else {
            return messaging;
        }
    }

    /**
     * Get the server start time
     * @return the server start time, or an empty string
     */
    public String Iuptime() throws SystemException {
        // Set once in the constructor from Date.toString; empty until an engine has been built.
        String startTime = Engine.serverStartTimeString;

        if (startTime == null) {
            return "";
        } else {
            return startTime;
        }
    }

    public IUtilityService IgetUtilityService() throws ICxServerError {
        // A new servant is created on every call.
        UtilityService utilityService = new UtilityService();
        try {
            return IUtilityServiceHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(utilityService));
        } catch (ServantNotActive sa) {
            throw new ICxServerError(sa.getMessage(), 0);
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public ItIProcessTestDriver ItIgetProcessTestDriver() throws SystemException, ICwServerNullException {
        ProcessTestDriver testDriver = new ProcessTestDriver();
        ItIProcessTestDriver ret = null;
        try {
            ret = ItIProcessTestDriverHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(testDriver));
        } catch (ServantNotActive sa) {
            System.err.println(sa.getMessage());
        } catch (WrongPolicy wp) {
            System.err.println(wp.getMessage());
        }

        if (ret != null) {
            return ret;
        } else {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }

    public ComponentSet getReposCache() {
        return m_reposCache;
    }

    public void setReposCache(ComponentSet m_reposCache) {
        this.m_reposCache = m_reposCache;
    }

    public void removeReposCacheComponent(String componentName, String componentType) {
        // Does nothing when no repository cache has been set.
        if (m_reposCache != null) {
            m_reposCache.setNotAvaliableForDeletedComponent(componentName, componentType);
        }
    }

    /**
     * Activates the group unless a member is in recovery.
     */
    public synchronized CollaborationManager loadCollaboration(String collabName) throws LoaderFailure {
        return loadCollaboration(collabName, true);
    }

    /**
     * Loads a collaboration together with the other members of its group.
     * @param collabName name of the collaboration
     * @param activate activate the group when no member is in recovery
     * @return the manager of the requested collaboration
     * @throws LoaderFailure on load error
     */
    public synchronized CollaborationManager loadCollaboration(String collabName, boolean activate) throws LoaderFailure {
        // Loads every member of the requested collaboration's group. An already registered member
        // is re-initialised; a missing one is built with setupCollaboration, which may add
        // recovery threads.
        boolean inRecovery = false;
        CollaborationManager requested = null;
        try {
            Enumeration memberNames = CollaborationGroup.memberNames(collabName);
            CxVector recoveryThreads = new CxVector();
            while (memberNames.hasMoreElements()) {
                String memberName = (String) memberNames.nextElement();
                ReposCollaboration esc = new ReposCollaboration().retrieve(memberName);
                CollaborationManager cme;
                try {
                    cme = (CollaborationManager) getInterchangeObject(memberName, "Collaboration");
                } catch (CxEngineObjectNotFound cx) {
                    cme = null;
                }
                try {
                    if (cme == null) {
                        cme = setupCollaboration(esc, recoveryThreads);
                    } else {
                        cme.init(memberName, esc, false);
                    }
                } catch (CollaborationInitFailedException fe) {
                    // On init or activation failure of any member, that member's whole group is
                    // deactivated and unloaded before the failure is thrown.
                    if (cme != null) {
                        unloadCollaboration(cme, true, true);
                    }
                    throw new LoaderFailure(fe.getExceptionObject());
                } catch (CollaborationActivationFailedException actFail) {
                    if (cme != null) {
                        unloadCollaboration(cme, true, true);
                    }
                    throw new LoaderFailure(actFail.getExceptionObject());
                }
                if (memberName.equals(collabName)) {
                    requested = cme;
                }
                if (cme != null) {
                    inRecovery = inRecovery || cme.getRecoverThreadCount() != 0;
                }
            }
            // The group member names must include collabName itself; otherwise nothing is returned
            // and LoaderFailure is thrown.
            if (requested == null) {
                throw new LoaderFailure(CxContext.msgs.generateMsg(105, 6, collabName));
            }
            // The group is activated only when asked and when no member has recovery threads;
            // otherwise the recovery threads bring it up.
            if (activate && !inRecovery) {
                CollaborationGroup.activateCollabGroup(requested);
            }
            // Recovery threads start only after the activation decision, and start even when
            // activate is false.
            Enumeration threads = recoveryThreads.elements();
            while (threads.hasMoreElements()) {
                ((Thread) threads.nextElement()).start();
            }
            return requested;
        } catch (InterchangeExceptions ie) {
            throw new LoaderFailure(ie.getExceptionObject());
        }
    }

    /**
     * The group is deactivated first; if that fails nothing is unloaded. Only then is every member
     * unloaded.
     */
    public synchronized void unloadCollaboration(CollaborationManager cme, boolean unload, boolean immediate)
    throws CxEngineObjectNotFound, UnloadCollaborationException {
        try {
            CollaborationGroup.deactivateCollabGroup(immediate, unload, cme);
        } catch (CollaborationDeactivationFailedException cdfe) {
            throw new UnloadCollaborationException(cdfe.getExceptionObject());
        }
        Enumeration members = CollaborationGroup.members(cme, true);
        while (members.hasMoreElements()) {
            ((CollaborationManager) members.nextElement()).unload();
        }
    }

    /**
     * A registered but uninitialised collaboration is reported as not found, with the same message
     * as a missing one.
     */
    public CollaborationManager getCollaboration(String collabName) throws CxEngineObjectNotFound {
        CollaborationManager cme = (CollaborationManager) getInterchangeObject(collabName, "Collaboration");
        if (cme.isInitialized()) {
            return cme;
        }
        throw new CxEngineObjectNotFound(CxContext.msgs.generateMsg(65, 6, collabName));
    }

    public ICollaboration IgetCollaboration(String collabName) throws ICxServerError {
        try {
            return (ICollaboration) IdlCache.getIdlComponent(collabName, 21,
                    (CollaborationManager) getInterchangeObject(collabName, "Collaboration"));
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    /**
     * @return names of all initialized collaborations
     */
    public Enumeration getCollaborations() {
        // Only initialised collaborations are listed, by component name.
        CxVector names = new CxVector();
        for (CollaborationManager cme : (Collection<CollaborationManager>) getAllCollaborations().values()) {
            if (cme.isInitialized()) {
                names.add(cme.getComponentName());
            }
        }
        return names.elements();
    }

    /**
     * @return unmodifiable map of collaboration names to collaboration objects
     */
    public Map getAllCollaborations() {
        // A snapshot taken now; later registry changes are not reflected in the returned map.
        Map collaborations = new HashMap<>();
        for (RegistryEntry re : (Collection<RegistryEntry>) engineObjRegistry.values()) {
            if ("Collaboration".equals(re.getObjType())) {
                collaborations.put(re.getObjName(), re.getObjRef());
            }
        }
        return Collections.unmodifiableMap(collaborations);
    }

    public IStringEnumeration IgetCollaborations() throws ICwServerNullException {
        IdlStringEnumeration names = new IdlStringEnumeration(getCollaborations());
        try {
            return IStringEnumerationHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(names));
        } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }

    public ICollaboration IloadCollaboration(String collabName) throws ICxServerError, ICwServerNullException {
        try {
            // Loaded without activation; a load failure reaches the client as
            // ICwServerNullException.
            return (ICollaboration) IdlCache.getIdlComponent(collabName, 21, loadCollaboration(collabName, false));
        } catch (LoaderFailure le) {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public void IunloadCollaboration(ICollaboration collaboration, boolean immediate) throws ICxServerError {
        try {
            CollaborationManager cme = ((IdlCollaboration) CxCorbaConfig.getRootPOA()
                    .reference_to_servant(collaboration)).getObject();
            // A collaboration already deactivated is left alone.
            if (cme.isDeActive()) {
                return;
            }
            // a group can only be unloaded when none of its members is inactive
            Enumeration inactiveCollabs = CollaborationGroup.getAllInactiveCollabsInGroup(cme);
            // Names are joined with a trailing comma, e.g. inactive A and B give "A,B,"; any
            // inactive member blocks the unload.
            String inactiveNames = "";
            while (inactiveCollabs.hasMoreElements()) {
                inactiveNames = inactiveNames + (String) inactiveCollabs.nextElement() + ",";
            }
            if (!inactiveNames.equals("")) {
                throw new ICxServerError(CxContext.msgs.generateMsg(12109, 6,
                        CxMsgFormat.createParamList(cme.getName(), inactiveNames)).getMsg(), 0);
            }
            unloadCollaboration(cme, true, immediate);
        } catch (ICxServerError ics) {
            throw ics;
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public BenchCoordinator getBenchCoordinator(String benchName) throws CxEngineObjectNotFound {
        BenchCoordinator bCoord = (BenchCoordinator) engineObjRegistry.find(benchName);
        if (bCoord == null) {
            CxExceptionObject excobj = CxContext.msgs.generateMsg(45132, 6, benchName);
            throw new CxEngineObjectNotFound(excobj);
        }
        return bCoord;
    }

    public BusObjManager getConnector(String connectorName) throws CxEngineObjectNotFound {
        return (BusObjManager) getInterchangeObject(connectorName, "Connector");
    }

    public IConnector IgetConnector(String connectorName) throws ICxServerError {
        try {
            // Component type 10 is used for connector servants; type 15 for the controller wrapper
            // below.
            return (IConnector) IdlCache.getIdlComponent(connectorName, 10, (BusObjManager) getInterchangeObject(connectorName, "Connector"));
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public IControllerWrapper IgetConnController(String connectorName) throws ICxServerError, ICwServerNullException {
        try {
            return (IControllerWrapper) IdlCache.getIdlComponent(connectorName, 15,
                    ((BusObjManager) getInterchangeObject(connectorName, "Connector")).getExportedServerObject());
        } catch (InterchangeExceptions ie) {
            throw new ICxServerError(ie.getMessage(), 0);
        } catch (SystemException se) {
            throw new ICxServerError(se.getMessage(), 0);
        } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }

    /**
     * @return names of all registered connectors
     */
    public Enumeration getAllConnectors() {
        Iterator objIt = engineObjRegistry.values().iterator();
        CxVector names = new CxVector();
        while (objIt.hasNext()) {
            RegistryEntry re = (RegistryEntry) objIt.next();
            if (re.getObjType().equals("Connector")) {
                names.addElement(re.getObjName());
            }
        }
        return names.elements();
    }

    public void unloadConnector(BusObjManager bom) throws CxEngineObjectNotFound {
        try {
            // The connector is deactivated before its registry entry is removed; if the removal
            // fails, unload is not reached.
            bom.deactivate(false);
            engineObjRegistry.delete(bom.getName());
            bom.unload();
        } catch (CxEngineDelObjNotFound e) {
            throw new CxEngineObjectNotFound(e.getExceptionObject());
        }
    }

    public SubmissionManagerInterface getSubmissionManager() throws CxEngineObjectNotFound {
        // The name must match what SubmissionManager.getName returned when bootInit registered it;
        // the same holds for the failed event manager below.
        return (SubmissionManager) getInterchangeObject("EVENT SUBMISSION MANAGER");
    }

    public FailedEventManagerInterface getEventManager() throws CxEngineObjectNotFound {
        return (FailedEventManagerInterface) getInterchangeObject("FAILED EVENT MANAGER");
    }

    public ISubmission IgetSubmissionManager() throws ICxServerError {
        return getSubmissionManager(null);
    }

    public ISubmission getSubmissionManager(CwSessionContext sessionContext) throws ICxServerError {
        try {
            // Called with a null context by IgetSubmissionManager; component type 0 with an empty
            // key.
            return (ISubmission) IdlCache.getIdlComponent(sessionContext, "", 0, getSubmissionManager());
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public IMapService IgetMapService() throws ICxServerError, ICwServerNullException {
        try {
            return IMapServiceHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(new IdlMapService()));
        } catch (ServantNotActive sa) {
            throw new ICxServerError(sa.getMessage(), 0);
        } catch (WrongPolicy wp) {
            throw new ICxServerError(wp.getMessage(), 0);
        } catch (SystemException se) {
            throw new ICxServerError(se.getMessage(), 0);
        } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }

    public ICxConfig IgetCxConfig() throws ICwServerException, ICwServerNullException {
        try {
            // The null exception thrown here is caught by the handler below and rethrown as
            // ICwServerException.
            if (CxContext.config == null) {
                throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
            }
            return IdlCxConfig.getICxConfig();
        } catch (Exception e) {
            throw new ICwServerException(e.getMessage(), 0, 0, 0);
        }
    }

    public ICxFlowTracing IgetFlowTracing() throws ICwServerException, ICwServerNullException {
        try {
            return IdlFlowTrace.IgetFlowTrace();
        } catch (ServantNotActive sa) {
            throw new ICwServerException(sa.getMessage(), 0, 0, 0);
        } catch (WrongPolicy wp) {
            throw new ICwServerException(wp.getMessage(), 0, 0, 0);
        } catch (SystemException se) {
            throw new ICwServerException(se.getMessage(), 0, 0, 0);
        } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }

    /**
     * Get a DLM object, creating its manager from the DLM table if necessary
     */
    public BaseDLM getDLM(String dlmName) throws CxEngineObjectNotFound, RunTimeEntityException, LoaderFailure {
        // The manager is created on demand from dlmTable; a name absent from both the registry and
        // dlmTable is reported as not found.
        DLMManager theDLM;
        try {
            theDLM = (DLMManager) getInterchangeObject(dlmName, "DLM");
        } catch (CxEngineObjectNotFound cx) {
            try {
                ReposDLM dlmObj = (ReposDLM) dlmTable.get(dlmName);
                if (dlmObj == null) {
                    throw new CxEngineObjectNotFound(CxContext.msgs.generateMsg(74, 6, dlmName, "DLM"));
                }
                theDLM = setupDLM(dlmObj);
            } catch (CxEngineObjectNotFound cx2) {
                throw cx2;
            } catch (InterchangeExceptions ie) {
                throw new LoaderFailure(ie.getExceptionObject());
            }
        }
        try {
            return theDLM.getDLMObject();
        } catch (RunTimeEntityException rtee) {
            CxContext.log.logMsg(rtee.getMessage());
            throw rtee;
        }
    }

    public void releaseDLM(BaseDLM dlm) throws CxEngineObjectNotFound {
        DLMManager theDLM;
        try {
            theDLM = (DLMManager) getInterchangeObject(dlm.getName(), "DLM");
        } catch (CxEngineObjectNotFound cx) {
            throw new CxEngineObjectNotFound(CxContext.msgs.generateMsg(74, 6, dlm.getName(), "DLM"));
        }
        try {
            theDLM.releaseDLMObject(dlm);
        } catch (RunTimeEntityException rtee) {
            CxContext.log.logMsg(rtee.getMessage());
        }
    }

    public IRunTimeEntity IgetRunTimeEntity(String entityName) throws ICxServerError {
        // Only DLM run-time entities are served; a missing one is created from the repository with
        // the revision pattern shown, and the repository error number is passed on.
        String entityType = "DLM";
        BaseRunTimeManager runTimeManager;
        try {
            runTimeManager = (BaseRunTimeManager) getInterchangeObject(entityName, entityType);
        } catch (CxEngineObjectNotFound cx) {
            try {
                runTimeManager = setupDLM(new ReposDLM("DLM " + entityName).retrieve(entityName, "*.*.*"));
            } catch (InterchangeExceptions ie) {
                throw new ICxServerError(ie.getMessage(), ie.getExceptionObject().getMsgNumber());
            }
        }
        IdlRunTimeEntity idlEntity = new IdlRunTimeEntity(runTimeManager);
        try {
            return IRunTimeEntityHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(idlEntity));
        } catch (ServantNotActive sa) {
            throw new ICxServerError(sa.getMessage(), 0);
        } catch (WrongPolicy wp) {
            throw new ICxServerError(wp.getMessage(), 0);
        } catch (SystemException se) {
            throw new ICxServerError(se.getMessage(), 0);
        }
    }

    public DLMManager getDlmManager(String dlmName) throws CxEngineObjectNotFound {
        return (DLMManager) getInterchangeObject(dlmName, "DLM");
    }

    /**
     * @return names of all registered DLMs
     */
    public Enumeration getActiveDLMs() {
        Iterator objIt = engineObjRegistry.values().iterator();
        CxVector names = new CxVector();
        while (objIt.hasNext()) {
            RegistryEntry re = (RegistryEntry) objIt.next();
            if (REGISTRY_NAME_MAP.equals(re.getObjType())) {
                names.addElement(re.getObjName());
            }
        }
        return names.elements();
    }

    public Enumeration getAllMaps() {
        return new MultipleEnumeration(mercatorMaps, nativeMaps);
    }

    /**
     * @param mapName name of the map
     * @param mapType 1 for a mercator map, 2 for a native map
     */
    public MapMetaData getMap(String mapName, int mapType) throws MetaDataNotFoundException {
        // A map type other than 1 or 2 always ends in MetaDataNotFoundException.
        MapMetaData map = null;
        if (mapType == 1) {
            map = (MapMetaData) mercatorMaps.get(mapName);
        } else if (mapType == 2) {
            map = (MapMetaData) nativeMaps.get(mapName);
        }
        if (map == null) {
            throw new MetaDataNotFoundException(CxContext.msgs.generateMsg(151, 6,
                    mapType == 1 ? "mercator map" : "native map", mapName));
        }
        return map;
    }

    public RelationshipEntry getRelationshipEntry(String relnName) throws MetaDataNotFoundException {
        RelationshipEntry theRelnEntry = (RelationshipEntry) relationshipDefinitions.get(relnName);
        if (theRelnEntry == null) {
            throw new MetaDataNotFoundException(CxContext.msgs.generateMsg(151, 6, "relationship entry ", relnName));
        }
        return theRelnEntry;
    }

    public ReposRelnDefinition getRelationship(String relnName) throws MetaDataNotFoundException {
        RelationshipEntry theRelnEntry = (RelationshipEntry) relationshipDefinitions.get(relnName);
        if (theRelnEntry == null) {
            throw new MetaDataNotFoundException(CxContext.msgs.generateMsg(151, 6, "relationship entry", relnName));
        }
        ReposRelnDefinition relnDefinition = theRelnEntry.getRelationshipDefinition();
        if (relnDefinition == null) {
            throw new MetaDataNotFoundException(CxContext.msgs.generateMsg(151, 6, "relationship definition", relnName));
        }
        return relnDefinition;
    }

    public void updateRelationshipDefinitionTable(ReposRelnDefinition relnDefinition) {
        // The old entry is always removed; a new one is added only with a compatible runtime
        // schema and active status, as at boot.
        relationshipDefinitions.remove(relnDefinition.getEntityName());
        if (relnDefinition.hasCompatibleRuntimeSchema() && relnDefinition.isActive()) {
            RelationshipEntry theRelnEntry = new RelationshipEntry(relnDefinition);
            relationshipDefinitions.put(relnDefinition.getEntityName(), theRelnEntry);
        }
    }

    public void removeRelationshipDefinitionTable() {
        relationshipDefinitions.clear();
    }

    public String IgetServerVersion() {
        // Keep this literal equal to the one returned by getICSVersion.
        String version = "4.3.0.3";
        if (version == null) {
            return "";
        }
        return version;
    }

    public IFlowMonitorAdmin IgetFlowMonitorAdmin(String userName, String password) throws ICwServerException {
        try {
            // validates the user
            new ReposSession(userName, password, null);
            return IdlFlowMonitorAdmin.IgetFlowMonitorAdmin(flowMonitorService);
        } catch (ICxServerError ics) {
            throw new ICwServerException(ics.getMessage(), ics.IerrorNumber, 0, 0);
        } catch (UserException ue) {
            throw new ICwServerException(ue.getLocalizedMessage(), 4003, 0, 0);
        }
    }

    public void IshutdownGraceful() {
        // The status is set before the shutdown object is built; IshutdownComplete turns true only
        // once some code sets SHUT.
        if (InterchangeServerMain.license != null) {
            InterchangeServerMain.license.release();
        }
        setStatus(Engine.ENGINE_STATUS_SHUTTING_DOWN);
        new IServerShutdown();
        CxContext.log.logMsg(CxContext.msgs.generateMsg(301, 2));
    }

    public void IshutdownImmediate() {
        // Exits with status 0 right after logging; shutdownImmediate below neither releases the
        // license nor logs.
        if (InterchangeServerMain.license != null) {
            InterchangeServerMain.license.release();
        }
        setStatus(Engine.ENGINE_STATUS_SHUT);
        CxContext.log.logMsg(CxContext.msgs.generateMsg(300, 2, mServerName));
        System.exit(0);
    }

    public boolean IshutdownComplete() {
        return getStatus() == Engine.ENGINE_STATUS_SHUT;
    }

    public void shutdownImmediate() {
        setStatus(Engine.ENGINE_STATUS_SHUT);
        System.exit(0);
    }

    public void setStatus(int engineStatus) {
        this.engineStatus = engineStatus;
    }

    public int getStatus() {
        return engineStatus;
    }

    public IconnectionCache IgetConnectionCache() throws SystemException, ICwServerNullException {
        IdlConnectionCache idlCache = new IdlConnectionCache();
        try {
            return IconnectionCacheHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(idlCache));
        } catch (ServantNotActive sa) {
            CxContext.log.logMsg(sa.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        } catch (WrongPolicy wp) {
            CxContext.log.logMsg(wp.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }

    public boolean IserverUp() {
        return getStatus() == Engine.ENGINE_STATUS_RUNNING;
    }

    // enumerates the elements of the first map, then those of the second
    private class MultipleEnumeration implements Enumeration {
        Enumeration first;
        Enumeration second;

        /**
         * Both enumerations are taken at construction; the first is exhausted before the second is
         * read.
         */
        public MultipleEnumeration(CxHashMap firstMap, CxHashMap secondMap) {
            first = firstMap.elements();
            second = secondMap.elements();
        }

        public boolean hasMoreElements() {
            if (first.hasMoreElements()) {
                return true;
            }
            if (second.hasMoreElements()) {
                return true;
            }
            return false;
        }

        public Object nextElement() {
            if (first.hasMoreElements()) {
                return first.nextElement();
            }
            return second.nextElement();
        }
    }

    public IDomainStateManager IgetDomainStateManager() throws ICxServerError {
        try {
            return IdlDomainStateManager.getDomainStateMgr();
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public IMonitorManager IgetMonitorManager() throws ICxServerError {
        try {
            return IdlMonitorManager.getIMonitor();
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public ConnectionCache getConnectionCache() {
        return rdbmsConnections;
    }

    public IBOFormatter IgetBOFormatter() throws ICxServerError {
        IdlBOFormatter formatter = new IdlBOFormatter();
        try {
            return IBOFormatterHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(formatter));
        } catch (Exception e) {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    public IBusObjSpecSession IgetBusObjSpecSession(String userName, String password) throws ICwServerException {
        try {
            return IdlBusObjSpecSession.IgetBusObjSession();
        } catch (Exception e) {
            throw new ICwServerException(e.getMessage(), 0, 0, 0);
        }
    }

    public IBenchCoordinator IgetBenchCoordinator(String benchName) throws ICwServerException {
        BenchCoordinator bCoord = (BenchCoordinator) engineObjRegistry.find(benchName);
        if (bCoord == null) {
            CxExceptionObject cxeo = CxContext.msgs.generateMsg(45132, 6, benchName);
            CxContext.log.logMsg(cxeo);
            throw new ICwServerException(cxeo.getMsg(), cxeo.getMsgNumber(), 3, 0);
        }
        try {
            return IBenchCoordinatorHelper.narrow(OrbObjActivator.registerObject(new IdlBenchCoordinator(bCoord)));
        } catch (CorbaActiveObjException cae) {
            CxExceptionObject cxeo = cae.getExceptionObject();
            throw new ICwServerException(cxeo.getMsg(), cxeo.getMsgNumber(), 2, 0);
        }
    }

    /**
     * getLoadedBenchmarks retrieves an enumeration of benchmarks loaded on the server
     * @return enumeration of loaded benchmarks
     * @throws CxEngineObjectNotFound no benchmarks enumeration found
     */
    public Enumeration getLoadedBenchmarks() throws CxEngineObjectNotFound {
        // Reads the vector stored under AllBenchmarks by loadBenchmarks.
        return ((Vector) engineObjRegistry.find("AllBenchmarks")).elements();
    }

    /**
     * get server start time
     * @return String
     */
    public static String getStartTime() {
        return serverStartTimeString;
    }



    public SessionPool getSessionPool(int poolID) throws InterchangeExceptions {
        return rdbmsConnections.getSessionPool(poolID);

    }

    /**
     * SOAPREquest
     * @param request The request.
     * @return The SOAP reponse.
     */
    public String ISOAPRequest(String request) throws ICxServerError {
        return SOAPRequest(request, null);
    }
     /**
     * SOAPREquest
     * @param request The request.
     * @return The SOAP reponse.
     */
    public String SOAPRequest(String request, CwSessionContext sessionContext) throws ICxServerError {
        try {
            return mSOAPRouter.handleRequest(request,sessionContext);
        } catch(Exception e) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(36500, 2, e.getLocalizedMessage()));
            throw new ICxServerError(e.getLocalizedMessage(), 36500);
        }

    }

    /**
     * SOAPREquest
     * @param request The request.
     * @return The SOAP reponse.
     */
    public byte[] ISOAPRequestBlob(byte[] request) throws ICxServerError {
        return SOAPRequestBlob(request,null);
    }

    /**
     * SOAPREquest
     * @param request The request.
     * @return The SOAP reponse.
     */
    public byte[] SOAPRequestBlob(byte[] request, CwSessionContext sessionContext) throws ICxServerError {
        try {
            return mSOAPRouter.handleRequest(request,sessionContext);
        } catch(Exception e) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(36500, 2, e.getLocalizedMessage()));
            throw new ICxServerError(e.getLocalizedMessage(), 36500);
        }
    }


    /**
     * Get the SOAP request handler
     * @return SOAP interface to b2B engine.
     */
    public ITransportSession IgetSOAPInterface() throws ICwServerException {
        return getSOAPSession(null);
    }


    /**
     * Get the SOAP session
     * @param userName        The user name.
     * @param password        The password.
     * @return the basic transport session interface (<code>ITransportSession</code>)
     */
    public ITransportSession IgetSOAPSession(String userName, String password) throws ICwServerException {
        // The user name and password are not used; the default session without a security context
        // is returned.
        return getSOAPSession(null); // default provider
    }

    /**
     * Get the SOAP session
     * @param aSessionContext    The user security context.
     *
     * @return the basic transport session interface (<code>ITransportSession</code>)
     */
    public ITransportSession getSOAPSession(CwSessionContext aSessionContext) throws ICwServerException {
        try {
            if(aSessionContext == null) {
                // A session with a context is cached under user name plus session ID, so one user
                // with two sessions gets two transport sessions.
                return (ITransportSession)IdlCache.getIdlComponent("", 40, new SOAPSession(mSOAPRouter, null));
            } else {
                // reuse the session context object if possible
                return (ITransportSession)IdlCache.getIdlComponent(aSessionContext,  aSessionContext.getUserName() + aSessionContext.getSessionId(),
                                  40, new SOAPSession(mSOAPRouter, aSessionContext));
            }
        } catch (Exception e) {
            throw new ICwServerException(e.getMessage(), 0, 4, 0);
        }
    }


    public String getICSVersion() {
        return "4.3.0.3";
    }

    public String getServerName() {
        return mServerName;
    }

    /**
     * get interface to security administration service; not supported
     * @return ISecurityAdminService
     * @throws ICwServerException always
     */
    public ISecurityAdminService IgetAdminService() throws ICwServerException {

        // This operation is not served through the engine interface; it always logs and throws.
        Vector concatInfo =  new Vector(2);
        concatInfo.add("IgetAdminService()");
        CxExceptionObject cxeo = CxContext.msgs.generateMsg(81135, 6, concatInfo );

        CxContext.log.logMsg(cxeo);
        throw new ICwServerException( cxeo.getMsg(),
                                      cxeo.getMsgNumber(),
                                      3, 0 );
    }

    /**
     * get interface to engine session
     * @return IEngineSession
     * @throws ICwServerException
     */
    public IEngineSession IgetEngineSession()
    throws ICwServerException
    {
        IdlEngineSession idlSession = new IdlEngineSession(CxContext.getAuthService());
        try {
            IEngineSession ids = IEngineSessionHelper.narrow( CxCorbaConfig.getRootPOA().servant_to_reference(idlSession));
            return ids;
        } catch (Exception e) {
            throw new ICwServerException(e.getMessage(), 0, 3, 0);
        }

    }


    public void ChangePassword(String oldPwd, String newPwd)
    throws ICwServerException {
        // Password changes are not served here; the call always logs and throws.
        CxExceptionObject cxeo = CxContext.msgs.generateMsg(81045, 6);
        CxContext.log.logMsg(cxeo);

        throw new ICwServerException( cxeo.getMsg(),
                                      cxeo.getMsgNumber(),
                                      3, 0 );

    }


    public void logout()
    throws ICxServerError {
         // Always logs and throws ICxServerError.
         CxExceptionObject cxeo = CxContext.msgs.generateMsg(81008, 6);
         CxContext.log.logMsg("logout " + cxeo);
        throw new ICxServerError(cxeo.getMsg(),0);

    }

    /**
     *  Update Cos Name Server Repository with bindings from the RegistryService.
     */
    public void IupdateCosNameServerRepository() {

        String cosNameServerPersistenceProp;
        try {
            // A missing attribute counts as "true"; the comparison ignores case.
            cosNameServerPersistenceProp = CxContext.config.getAttrValue("CORBA", "CosNamingPersistency");
        } catch (CxConfigException cce) {
            cosNameServerPersistenceProp = "true";
        }
        if (0 == cosNameServerPersistenceProp.compareToIgnoreCase("true")) {
            CxCosNameServerService.updateCosNameServerRepository();
        }

    }


    public void initializeRBACService() {

        // determine what security API we are to use for doing security checks:
        // look at the config file for information on a provider
        CxSecurityConfig securityConfig = CxContext.config.getSecurityConfig();
        if (securityConfig != null) {
            securityConfig.processServerStartPassword();
            securityConfig.processLdapPassword();
        }
        String theProvider = securityConfig.getProvider();

        // look at the provider and instantiate the appropriate Security Service support classes

        String adminClassName = null;

        // The database and LDAP providers are matched case-insensitively; the auth class is the
        // same for both.
        if (SecurityConstants.DBProvider.equalsIgnoreCase(theProvider)) {
            adminClassName = SecurityConstants.adminDBClass;
        }

        else if (SecurityConstants.LdapProvider.equalsIgnoreCase(theProvider)) {
            adminClassName = SecurityConstants.adminLdapClass;
        }
        String authClassName = SecurityConstants.authClass;
        CxContext.log.logMsg(CxContext.msgs.generateMsg(81118, 2));

        Class adminClass, authClass;
        try {
            // create administration service for adding roles to the registry
            adminClass = Class.forName(adminClassName);
            authClass = Class.forName(authClassName);

            // Both services are stored in the static fields and in CxContext, where the
            // constructor and later callers read them.
            Engine.adminService = (CwAdminService) adminClass.newInstance();
            authService  = (CwAuthService)  authClass.newInstance();

            CxContext.setAdminService(Engine.adminService);
            CxContext.setAuthService(authService);

        } catch (ClassNotFoundException cnfe) {
            CxContext.log.logMsg(cnfe.toString());
            System.exit(-1);
        } catch (IllegalArgumentException iae) {
            iae.printStackTrace();
            CxContext.log.logMsg(iae.getMessage());
            System.exit(-1);
        } catch (IllegalAccessException iae) {
            CxContext.log.logMsg(iae.getMessage());
            System.exit(-1);
        } catch (InstantiationException ie) {
            CxContext.log.logMsg(ie.getMessage());
            System.exit(-1);
        }

        CxContext.log.logMsg(CxContext.msgs.generateMsg(81118, 2));

       // An LDAP init failure stops the server only when security is on; otherwise boot continues.
       if (SecurityConstants.LdapProvider.equalsIgnoreCase(theProvider)) {
           CwAdminServiceLdapProvider adminServiceLdapProvider = (CwAdminServiceLdapProvider) Engine.adminService;
           try {
               adminServiceLdapProvider.initLdap();

           } catch (CwSecurityException cse) {
               CxContext.log.logMsg(cse.getExceptionObject());
               if (authService.getSecurity()) {
                   System.exit(-1);
               }
           }
       }
        CwAdminService adminService = CxContext.getAdminService();
        // checkRoleExists signals a missing role by throwing CwSecurityException; that case
        // creates the role.
        try {
            ((CwAdminServiceBaseProvider) adminService).checkRoleExists(ADMIN_ROLE_NAME);
        } catch (CwSecurityException cse) {
            // ADMIN_ROLE does not exist. lets create it
            try {
                adminService.createRole(ADMIN_ROLE_NAME, ADMIN_ROLE_DESCRIPTION);
                // When the role had to be created here, the method returns at once, so the member
                // check and the grants below run only on a boot where the role already existed.
                return;
            } catch (CwSecurityException cse2) {
                CxContext.log.logMsg(cse2.getExceptionObject());
                failureExit(0);
            }
        }
        // Without security no grants are made.
        if (!authService.getSecurity()) {
            return;
        }
        // get the members of the administrator role

        try {
            // An administrator role with no members turns security off for this run instead of
            // locking everyone out.
            String[] members = adminService.getMembers(ADMIN_ROLE_NAME);
            if (members == null || members.length == 0) {
                // role has no members. Turn security off
                CxContext.log.logMsg(CxContext.msgs.generateMsg(81130, 6));
                authService.setSecurity(false);
                return;
            }

        } catch (CwSecurityException cse2) {
            CxContext.log.logMsg(cse2.getExceptionObject());
            failureExit(0);
        }
        // we have at least one member for this role; grant the role
        // the start, stop, admin, deploy-config and export-config engine privileges

        try{
            // Operations 1, 2, 3, 10 and 12 on resource type 1 are granted in turn; the messages
            // label them start, stop, admin, deploy-config and export-config. Each failure calls
            // failureExit on its own, so with errors ignored the remaining grants are still
            // attempted.
            adminService.GrantAccess(1, mServerName, 1, ADMIN_ROLE_NAME);
        } catch (CwSecurityException cse2) {
            Vector concatInfo = new Vector(1);
            concatInfo.addElement("start");
            concatInfo.addElement(cse2.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81131, 6, concatInfo));
            failureExit(0);
        }

        try{
            adminService.GrantAccess(1, mServerName, 2, ADMIN_ROLE_NAME);
        } catch (CwSecurityException cse2) {
            Vector concatInfo = new Vector(1);
            concatInfo.addElement("stop");
            concatInfo.addElement(cse2.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81131, 6, concatInfo));
            failureExit(0);
        }
        try{
            adminService.GrantAccess(1, mServerName, 3, ADMIN_ROLE_NAME);
        } catch (CwSecurityException cse2) {
            Vector concatInfo = new Vector(1);
            concatInfo.addElement("admin");
            concatInfo.addElement(cse2.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81131, 6, concatInfo));
            failureExit(0);
        }
        try{
            adminService.GrantAccess(1, mServerName, 10, ADMIN_ROLE_NAME);
        } catch (CwSecurityException cse2) {
            Vector concatInfo = new Vector(1);
            concatInfo.addElement("deploy-config");
            concatInfo.addElement(cse2.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81131, 6, concatInfo));
            failureExit(0);
        }

        try{
            adminService.GrantAccess(1, mServerName, 12, ADMIN_ROLE_NAME);
        } catch (CwSecurityException cse2) {
            Vector concatInfo = new Vector(1);
            concatInfo.addElement("export-config");
            concatInfo.addElement(cse2.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81131, 6, concatInfo));
            failureExit(0);
        }

    }


    /**
     * getTESupportManager
     * @return TESupportAgent, or null when not in test mode
     */
     public TESupportAgent IgetTESupportManager() throws ICwServerException {
         // The manager and its reference are created on first use and reused afterwards; outside
         // test mode the result is null.
         if (m_isTestMode) {
             try {
                 if (agent == null) {
                     if ( TESupportManagerImpl == null ) {
                         TESupportManagerImpl = new TESupportManager();
                         agent = TESupportAgentHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(TESupportManagerImpl));
                     }
                 }
             } catch (Exception e) {
                 throw new ICwServerException(e.getMessage(), 0, 4, 0 );
             }
         }
           return agent;
     }

     /**
     * IgetSecurityContext Not Implemented
     * @return ISecurityContext
     */
      public ISecurityContext IgetSecurityContext() throws ICwServerException {
          Vector concatInfo = new Vector(2);
          concatInfo.add("getSecurityContext");
          CxExceptionObject cxe = CxContext.msgs.generateMsg(81135, 6, concatInfo);
          CxContext.log.logMsg(cxe);
          throw new ICwServerException(cxe.getMsg(), cxe.getMsgNumber(), 3, 0 );

      }

     /**
      * The default ACL setup is applied only when security is on and the flag is "true" in any
      * case; in every other case the default root role is removed.
      */
     public void handleDfACLCtrl(){
         CwAuthService authService = CxContext.getAuthService();
         String autoCtrl = authService.getDfACLCtrl();
         if (authService.getSecurity()){
             if (autoCtrl != null && autoCtrl.equalsIgnoreCase("true")){
                 addRoleAndACLCtrl();
             }else{
                 deleteRoleAndACLCtrl();
             }
         } else {
             deleteRoleAndACLCtrl();
         }
     }

     /**
      * In order to add default ACL control, we need to do the following steps
      * 1. create a default role, if it is not there
      * 2. grant all operations to the default role for the server and for every
      *    collaboration, connector, map, relationship definition and benchmark
      */
     public void addRoleAndACLCtrl(){

         String dfRootRoleDesc = new String("The root role is created by ICS. You can not modify it. But you can use it");
         String dfRole = null;
         String resourceName = null;

         CwAdminService adminService  = CxContext.getAdminService();
         CwAuthService authService = CxContext.getAuthService();
         dfRole = authService.getDfRootRole();

        // checks this role if exist, role description should be dfRootRoleDesc
        String tempDesc = null;
        // Any exception from the description lookup is read as "role missing"; if creating it
        // fails, no grants are made.
        try{
            tempDesc = adminService.getRoleDescription(dfRole);
        } catch (Exception e){
            // does not exist. We will create it.
            try{
                adminService.createRole(dfRole, dfRootRoleDesc);
            } catch (Exception ee){
                Vector concatInfo = new Vector(1);
                concatInfo.add(ee.getMessage());
                CxContext.log.logMsg(CxContext.msgs.generateMsg(81168, 6, concatInfo));
                return;
            }
        }

        // A role found with another description is taken over by rewriting its description; the
        // match ignores case.
        if ((tempDesc != null) && (! dfRootRoleDesc.equalsIgnoreCase(tempDesc))){
            // this role exists with another description; update the role description
            try{
                adminService.updateRoleDescription(dfRole, dfRootRoleDesc);
            } catch (Exception e){
                Vector concatInfo = new Vector(1);
                concatInfo.add(e.getMessage());
                CxContext.log.logMsg(CxContext.msgs.generateMsg(81168, 6, concatInfo));
                return;
            }
        }

        // 2.1 give the server's operations to default role
        for (int j=0; j < CwConstants.operationList[1].length; j++){
            // The index j is passed as the operation ID, so the empty strings in the operation
            // list mark IDs that are skipped. Resource types used: 1 server, 3 collaboration, 4
            // connector, 6 map, 7 relationship definition, 8 benchmark.
            if (CwConstants.operationList[1][j].length() > 0){
                try {
                    adminService.GrantAccessSilently(1, "SERVER", j, dfRole);

                } catch (Exception e){
                    Vector concatInfo =  new Vector(1);
                    concatInfo.add(e.getMessage());
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, concatInfo));
                }
            }
        }

        // 2.2 give all current Collaborations's operations to default role
        ReposCollaboration reposCollab = new ReposCollaboration();
        Enumeration theResult = null;
        try{
            theResult = reposCollab.getAllNamesOnly();
        } catch (Exception e){
            Vector concatInfo = new Vector(1);
            concatInfo.add(e.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, concatInfo));
        }

        // A failed name lookup leaves the enumeration null and the loop does nothing; per-grant
        // failures are logged and the loop continues.
        while(theResult != null && theResult.hasMoreElements()) {
            resourceName = (String)theResult.nextElement();
             for (int j=0; j < CwConstants.operationList[3].length; j++){
                if (CwConstants.operationList[3][j].length() > 0){
                    try {
                        adminService.GrantAccessSilently(3, resourceName, j, dfRole);

                    } catch (Exception e){
                        Vector concatInfo =  new Vector(1);
                        concatInfo.add(e.getMessage());
                        CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, concatInfo));
                    }
                }
            }
        }

        // 2.3 give all current Connectors's operations to default role
        ReposConnector connector = new ReposConnector();
        theResult = null;
        try{
            theResult = connector.getAllNames();
        } catch (Exception e){
            Vector concatInfo = new Vector(1);
            concatInfo.add(e.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, concatInfo));
        }

        while(theResult != null && theResult.hasMoreElements()) {
            resourceName = (String)theResult.nextElement();
             for (int j=0; j < CwConstants.operationList[4].length; j++){
                if (CwConstants.operationList[4][j].length() > 0){
                    try {
                        adminService.GrantAccessSilently(4, resourceName, j, dfRole);

                    } catch (Exception e){
                        Vector concatInfo =  new Vector(1);
                        concatInfo.add(e.getMessage());
                        CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, concatInfo));
                    }
                }
            }
        }

        // 2.4 give all current Maps's operations to default role
        CxVector theResultCV = null;
        try{
            theResultCV = ReposNativeMapDefinition.getAllNames();
        } catch (Exception e){
            Vector concatInfo = new Vector(1);
            concatInfo.add(e.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, concatInfo));
        }

        if (theResultCV != null && theResultCV.size() > 0 ){
            for (int i=0; i<theResultCV.size();i++){
                // Each element is itself a vector whose first entry is the map name.
                resourceName = (String)((CxVector)theResultCV.elementAt(i)).elementAt(0);
                 for (int j=0; j < CwConstants.operationList[6].length; j++){
                    if (CwConstants.operationList[6][j].length() > 0){
                        try {
                            // Map grant failures are dropped without a log entry.
                            adminService.GrantAccessSilently(6, resourceName, j, dfRole);

                        } catch (Exception e){
                            // grant failures for maps are ignored
                        }
                    }
                }
            }
        }

        // 2.5 give all current relationship definitions's operations to default role
        Enumeration reldefEnum = null;
        ReposRelnDefinition reldef = new ReposRelnDefinition();
        try{
            reldefEnum = reldef.retrieve();
        } catch (Exception e){
            Vector concatInfo = new Vector(1);
            concatInfo.add(e.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, concatInfo));
        }

        while(reldefEnum != null && reldefEnum.hasMoreElements()) {
            resourceName = ((ReposRelnDefinition)reldefEnum.nextElement()).getEntityName();
             for (int j=0; j < CwConstants.operationList[7].length; j++){
                if (CwConstants.operationList[7][j].length() > 0){
                    try {
                        adminService.GrantAccessSilently(7, resourceName, j, dfRole);

                    } catch (Exception e){
                        Vector concatInfo =  new Vector(1);
                        concatInfo.add(e.getMessage());
                        CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, concatInfo));
                    }
                }
            }
        }

        // 2.6 give all current benchmarks's operations to default role
        ReposBenchMark reposBenchMark = new ReposBenchMark();
        Enumeration benchEnum = null;
        try{
            benchEnum = reposBenchMark.retrieveAll();
        } catch (Exception e){
            Vector concatInfo = new Vector(1);
            concatInfo.add(e.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, concatInfo));
        }

        while(benchEnum != null && benchEnum.hasMoreElements()) {
            resourceName = ((ReposBenchMark)benchEnum.nextElement()).getBenchMarkName();
             for (int j=0; j < CwConstants.operationList[8].length; j++){
                if (CwConstants.operationList[8][j].length() > 0){
                    try {
                        adminService.GrantAccessSilently(8, resourceName, j, dfRole);

                    } catch (Exception e){
                        Vector concatInfo =  new Vector(1);
                        concatInfo.add(e.getMessage());
                        CxContext.log.logMsg(CxContext.msgs.generateMsg(81170, 6, concatInfo));
                    }
                }
            }
        }
        CxContext.log.logMsg("Default ACL control is on now.");
     } // end of addRoleAndACLCtrl

     // removes the default root role when default ACL control is off
     private void deleteRoleAndACLCtrl(){
         // The role is deleted only when its description is the one this class writes, so a role
         // with that name created by someone else survives.
         String dfRootRoleDesc = new String("The root role is created by ICS. You can not modify it. But you can use it");

         String dfRole = null;
         CwAdminService adminService  = CxContext.getAdminService();
         CwAuthService authService = CxContext.getAuthService();
         dfRole = authService.getDfRootRole();

         // checks this role if exist, role description should be dfRootRoleDesc
         String tempDesc = null;
         try{
             tempDesc = adminService.getRoleDescription(dfRole);
         } catch (Exception e){
             // not exist.
             return;
         }

          try{

             if (dfRootRoleDesc.equalsIgnoreCase(tempDesc)){
                 // this role exists and is owned by ICS
                 // we are going to delete the role
                 adminService.deleteRole(dfRole);
                 CxContext.log.logMsg("Deleted default root role, and default ACL control is off now.");
             }
         } catch (Exception e){
             Vector concatInfo = new Vector(1);
             concatInfo.add(e.getMessage());
             CxContext.log.logMsg(CxContext.msgs.generateMsg(81169, 6, concatInfo));
         }

     }

} // end Engine
