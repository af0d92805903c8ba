/*
 * Runs a connector agent on top of an application connector. The constructor picks the Java or
 * native connector interface, or hands all work to AgentMaster when this is a master with slaves,
 * then wraps the interface in AppCalls for the configured threading model, initializes it, builds
 * the transports through ClientTransportManager and opens sessions. Later calls from the transport
 * side, such as poll, DoVerbFor, SubscribeTo, activate and initDone, go either to that interface
 * or to the slaves. The static connState and appState are logged and passed to the controller
 * proxy, and checkStatus turns negative return codes into terminate, restart or exit. The
 * benchmarking part counts processed objects in a shared counter that BenchTimer samples through
 * getSample.
 */
package JalvoDor;

import PrineVel.Activation.ActivationException;
import PrineVel.Activation.ActivationFactory;
import PrineVel.Activation.ActivationService;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchCoordinator;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BenchMark.BenchSourceObjectCreator;
import PrineVel.BenchMark.BenchTimer;
import PrineVel.BusObjSpecDirectory;
import PrineVel.BusinessObject;
import PrineVel.ConnectorFrameworkVersion;
import PrineVel.Connectors.ConnStatus;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.BenchInputFileException;
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.BenchMarkSyncFailedException;
import PrineVel.Exceptions.BenchmarkRuntimeException;
import PrineVel.Exceptions.BenchmarkShutdownException;
import PrineVel.Exceptions.BenchmarkUnsyncFailedException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.InvalidBenchBOException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.AccessRequestProxy;
import PrineVel.Messaging.ClientTransportManager;
import PrineVel.Messaging.CwConnectorMonitorInfo;
import PrineVel.Messaging.CwConnectorSubInfo;
import PrineVel.Messaging.DeliveryProxy;
import PrineVel.Messaging.IIOP.IDLController;
import PrineVel.Messaging.IIOP.IDLMasterControllerProxy;
import PrineVel.Messaging.ServerProxy;
import PrineVel.Messaging.jms.CMEProxy;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;

import PrideTia.AgentSubInfo;

import Server.RepositoryServices.ReposBenchBusObj;
import Server.RepositoryServices.ReposBenchMark;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Business object manager of the connector agent: drives the application
 * connector, the transports to the controller and benchmarking.
 */

public class AgentBusinessObjectManager implements Agent, BenchParticipant
{

public static final String COPYRIGHT = "(C) Copyright Example Ltd 1997, " +
                            "2004.";
                            
/**
 * AppCalls wrapper built in setupAppCalls around theRealNativeInterface; it stays null for a
 * master with slaves, which is why DoVerbFor and getAppConnector test it before use.
 */
public AppSideOperations theNativeInterface;
/**
 * The unwrapped Java or native connector interface picked in setupNativeInterface; getAgentSubInfo
 * reads it directly and getTheSingleThreadedNativeInterface hands it out without the threading
 * wrapper.
 */
private AppSideOperations theRealNativeInterface;

/**
 * Static, so every instance shares it; setAppState logs 1 as connected and 0 as disconnected, and
 * poll only calls the connector while it is 1.
 */
private static int appState = 0;		// the current application state
/**
 * Static connector state, also readable through getStaticConnState; setConnState logs 4 as active,
 * 6 as inactive, 8 as paused and 12 as recovering, and the constructor leaves it at 10 outside
 * stand-alone mode.
 */
private static int	connState = 10;			

/**
 * Set in the constructor only for a non-stand-alone master whose BenchMarkType is recognised and
 * whose benchmark configuration succeeded; isBenchmarkConfigured returns it.
 */
private boolean benchMarking = false;	
	// indicates whether bench marking
private int idNum = 1;

/**
 * Nothing in this class assigns it again, so the check in initDone comparing it with 0 always
 * passes and the retry depends only on isMessagingInitialized.
 */
private int deliveryTransport = 0;
private int requestTransport = 1;



/**
 * Created by the first setupTransport call only; a later call from initDone reuses it and just
 * fetches the proxies again and retries the sessions.
 */
private ClientTransportManager clientTransportMngr = null;

/**
 * Filled in checkStatus from the delivery proxy, cast to EventMsgInterface, to ask whether the
 * message transport has failed.
 */
private EventMsgInterface theEMI;
/**
 * Null until setupTransport fetches it; state forwarding, remote logging, tracing from slaves and
 * subscription fetching all go through it, and several of them test for null first.
 */
private ServerProxy controllerProxy;
private DeliveryProxy deliveryProxy;
/**
 * Used by consumeSync and getCollabNames; sessions on it are created only outside stand-alone
 * mode.
 */
private AccessRequestProxy requestProxy;
/**
 * Static configuration singleton taken when the class is loaded and shared by all instances and
 * static methods.
 */
private static AppEndConfig appEndConfig = AppEndConfig.getConfig();

/**
 * Fetched only for a master without slaves, a polling slave or a stand-alone agent; poll uses it
 * instead of the connector when ContainerManagedEvents is JMS.
 */
private CMEProxy cmeProxy;

/**
 * Created on first use by activationRegister or activationUnregister through ActivationFactory.
 */
private ActivationService activationService;

private static final String APPENDCONFINFO = "AppEndConfInfo";
/**
 * Property names and transport names; getTypeForDeliveryTransport compares the names ignoring
 * case, while getTypeForRequestTransport needs an exact match of IDL.
 */
private static final String REQUESTTRANSPORT = "RequestTransport";
private static final String DELIVERYTRANSPORT = "DeliveryTransport";
private static final String IDL = "IDL";
private static final String MQ = "MQ";
private static final String HTTP = "HTTP";
private static final String HTTPS = "HTTPS";
private static final String JMS = "JMS";

private static final String WMQI_JMS = "WMQI-JMS";

/*
**  Set when the MAIN_SINGLE_THREADED threading model is configured.
**  */   
public boolean delayInit = false;
    
/*
**  Marks the cached business object specs as stale.
**  */   
public boolean busObjSpecsCacheInvalid = false;

/**
 * Becomes true only after every session in setupTransport has been created; initDone(4) sets the
 * active state only while this is true.
 */
private boolean isMessagingInitialized = false;

private boolean bootTimeConnectionFlag = true;
/**
 * Delivery transport type fixed after the constructor's check, passed to maintainConnection by
 * agents that are not slaves.
 */
private int originalDeliveryTransport = 0; 

/**
 * Set true by addAllsubs when the controller returns at least one subscription; nothing in this
 * class resets it.
 */
private boolean subscriptionsObtained;

//The following are needed for BenchMarking

private double agentSamples[];
private String benchmarkName;
private String benchmarkType;
private int numSamples;
/**
 * Static; DoVerbFor writes a benchmark trace line for each counted object when this exceeds 4.
 */
public static int benchTraceLevel;
private Thread benchTimerThread;
private AgentBenchmarkWorkerThread agentBenchmarkWorkerThread;
private BenchSourceObjectCreator myWorkloadGenerator;
/**
 * Static counter of processed objects, increased in DoVerbFor and copied into agentSamples by
 * getSample, both while holding the lock on this instance.
 */
public static double objectsProcessedCount;
private CxVector benchBusObjNames;
private CxVector benchBusObjSizes;
/**
 * True only for BusinessObjectThroughputBenchMark with map direction GenericToApp; DoVerbFor then
 * counts each request and returns 0 without calling the connector.
 */
private boolean bench_botm;
    // these 2 variables screen the run of this measure depending on the type.
private boolean bench_agtm;
/**
 * ReposBenchBusObj entries parsed from WorkloadBusObjVector; the list is created once and later
 * createBOGenerator calls append to it.
 */
private CxVector benchBusObjs;
    // A vector of ReposBenchBusObj. Used to create the generator ref
private  int sampleCount;
/**
 * Taken from the transport manager in configureBenchProperties; syncWithCoordinator and unsync
 * need it set.
 */
private BenchAdminProxy benchAdminProxy;

// A message manager of CwMsgFormat class for formatting in
// Common Agent messages

private static final String COMMON_AGENT_MSG_FILE =
AppEnd.getTheEnd().homeDir +	
							AppEndConstants.FILE_SEPERATOR + "connectors" +
							AppEndConstants.FILE_SEPERATOR + "messages" +
							AppEndConstants.FILE_SEPERATOR + 
							"CwConnectorAgentMessages.txt";

/**
 * Message formatter for CwConnectorAgentMessages.txt under the home directory's
 * connectors/messages folder, built when the class is initialized, so AppEnd.getTheEnd() must
 * already answer then.
 */
public static CxMsgFormat commonMsgFile = 
            new CxMsgFormat(COMMON_AGENT_MSG_FILE, "", null);


//
// New requirement for agent to perform master/slave processing:
//
private AgentMaster agentMaster; // mgmt interface between master and slaves


/**
 * Set at the start of each constructor run, so getTheMgr returns the most recently constructed
 * manager, even while its constructor is still running.
 */
private static AgentBusinessObjectManager theMgr;

/**
 * Used internally during shutdown
 */
private static volatile boolean	shuttingDown;

/**
 * Sleep period of the three handshake wait loops: agent export, slave quorum, and a polling slave
 * waiting for its master.
 */
private static long AGENT_HANDSHAKE_WAITTIME = 1000; // ...in milliseconds

// implementation of methods

/**
 * CwBusinessObjectManager constructor
 */
public AgentBusinessObjectManager() {
	
	CxExceptionObject tiMsg;
    if (AppEndConfig.traceLevel >= 1)
        trace("AgentBusObjManager");

    // Assigned before any setup so that code reached during construction can find this manager
    // through getTheMgr.
    theMgr = this;
    
    // a master with slaves delegates the native interface to its slaves
    //
    if (appEndConfig.isThisAMasterWithSlaves()) {
        // A master with slaves builds no connector interface, so theNativeInterface stays null; if
        // AgentMaster cannot be created the error is logged and the JVM exits with -1.
        try {
            agentMaster = new AgentMaster(this);
        } catch (AgentMasterException e) {
            tiMsg = CxContext.msgs.generateMsg(14001, 
                8, e.getFormattedMessage());
            logMsg(tiMsg.getFormattedMsg(), 8);
            System.exit(-1);
        }
    } else {    
        // The interface must be chosen first, because setupAppCalls wraps theRealNativeInterface.
        setupNativeInterface();
        setupAppCalls();
    
    }

	// Assigned directly instead of through setConnState, so nothing is sent to the controller
	// here; the controller proxy does not exist yet anyway.
	if (appEndConfig.isStandAlone()) {
		connState = 6;
	} else {
		connState = 10;
		tiMsg = CxContext.msgs.generateMsg(17064, 
								2,
								ConnStatus.UNAVAILABLE_STRING);
		logMsg(tiMsg.getFormattedMsg(), 2);
	}

    //
    // Don't do the out-of-processes version of init() in master
    //
    if ( appEndConfig.isStandAlone() 
         || !appEndConfig.isThisAMasterWithSlaves()) {
        // Runs for stand-alone agents and for anything that is not a master with slaves; init
        // itself skips the connector call for a master with slaves, so only appState changes then.
        init();
    }

	// A missing or unknown DeliveryTransport gives -1 and ends the JVM; for example, MQ maps to 0
	// and passes, while an unlisted name fails.
	if (getTypeForDeliveryTransport() == -1 ){
		tiMsg = CxContext.msgs.generateMsg(14322, 
								8, ConnStatus.UNKNOWN_STRING);
		logMsg(tiMsg.getFormattedMsg(), 8);
		System.exit(-1);
	}
		
	// Kept for maintainConnection in connectionEstablished, which sends it for every agent that is
	// not a slave.
	originalDeliveryTransport = getTypeForDeliveryTransport();

    // Comes after init, so the connector is already initialized when the sessions are created.
    setupTransport();

    if (!appEndConfig.isStandAlone())
        activationRegister();

	//
	//  Initialize benchmarking if required
	//
	if (appEndConfig.isAMaster() && !appEndConfig.isStandAlone()) {
		// configureBenchProperties loops until connState is 4, so with a benchmark configured the
		// constructor does not return until some other call makes the connector active.
		benchMarking = checkForBenchProperty(); // see if a benchmark is set
		// and if it is, configure the benchmark
		if (benchMarking)
			try {
				// A failed configuration is logged and switches benchmarking off instead of
				// stopping the agent.
				configureBenchProperties(null);
				}
			catch (BenchMarkInitFailedException e)
				{
				CxContext.log.logMsg(e);
				benchMarking = false;
				}
	}
} // end AgentBOM() constructor

private void setupTransport() {

	
	// These two modes, plus stand-alone, are the only ones that fetch the delivery and CME proxies
	// below.
	boolean			isMasterOrPollingSlave =
						  (appEndConfig.isThisAMasterWithoutSlaves()
						  || appEndConfig.isThisAPollingSlave());

    if (AppEndConfig.traceLevel >= 1)
        trace("setupTransport");

    try {
    
        //
        //  Setup the transport manager...
        //
        if (clientTransportMngr == null) {
	         
			// The stand-alone form of the manager gets only the delivery transport type, while
			// other agents also pass the polling and slave flags.
			if (appEndConfig.isStandAlone()) {
				clientTransportMngr = new ClientTransportManager(this, 
							getTypeForDeliveryTransport());
			} else {
				clientTransportMngr = new ClientTransportManager(this, 
							getTypeForDeliveryTransport(),
							isMasterOrPollingSlave,
							appEndConfig.isThisASlave());
			}
        } // end if clientTransportMngr==NULL
		
		// 
		//	Fetch the proxies created by the transport manager.
		//
		controllerProxy = clientTransportMngr.getServerProxy();
		// The request proxy is fetched in every mode, but its session is opened only outside
		// stand-alone mode.
		requestProxy = clientTransportMngr.getAccessRequestProxy();

        if (isMasterOrPollingSlave
			|| appEndConfig.isStandAlone()) {
            
            deliveryProxy = clientTransportMngr.getDeliveryProxy();
            cmeProxy      = clientTransportMngr.getCMEProxy();
			// The CME proxy can be absent, so initGED is called only when one was returned.
			if (cmeProxy != null)
					cmeProxy.initGED();
        }
		
		if (!appEndConfig.isStandAlone())
			clientTransportMngr.startAcceptConnections();
	
	} catch	(TransportException e) {

		CxExceptionObject tiMsg;
		// A failed manager ends a stand-alone agent; other agents go to state 8 and carry on into
		// session creation, where any further failure lands in the handlers below.
		if (appEndConfig.isStandAlone()) {
            tiMsg = CxContext.msgs.generateMsg(9052, 
                        6, e.getMessage());
			logMsg(tiMsg.getFormattedMsg(), 6);
            System.exit(-1);
        } else {
            tiMsg = CxContext.msgs.generateMsg(9049, 
                        6);
			logMsg(tiMsg.getFormattedMsg(), 6);
            setConnState(8);
        }
	} // end try..catch
	
	CxExceptionObject tiMsg;
	
	//	Wait until the agent object has been exported before creating
	//	the sessions.
	//
	if (!appEndConfig.isStandAlone())
		while (!AppEnd.getTheEnd().getagentExportStatus()) 
		{
			// Polls the export status every AGENT_HANDSHAKE_WAITTIME milliseconds; interrupts are
			// ignored, so the loop ends only once the agent object is exported.
			try {
				if (AppEndConfig.traceLevel >= 1)
					trace("SetupTransport waiting for agent object to be exported");
				Thread.sleep(AGENT_HANDSHAKE_WAITTIME);
			} catch (InterruptedException e) {}
		}
		
	try {
		// The controller session is always attempted; request and delivery sessions only outside
		// stand-alone mode, and delivery only when its proxy was fetched.
		controllerProxy.createSession();
		if (!appEndConfig.isStandAlone())
			requestProxy.createSession();
			
		if (deliveryProxy != null & !appEndConfig.isStandAlone())
			deliveryProxy.createSession();
			
		// Reached only when every session call succeeded; initDone reads this to decide whether to
		// retry or go active.
		isMessagingInitialized = true;
		
	} catch (TransportException e) {
		// A transport failure leaves messaging uninitialized and the agent inactive (6) in
		// stand-alone mode or paused (8) otherwise.
		logMsg(e.getFormattedMessage(), 6);
		isMessagingInitialized = false;
		if (appEndConfig.isStandAlone()) {
			setConnState(6);
		} else {
			setConnState(8);
		}
	} catch (Throwable te){
		// any other error is logged as a single message
		tiMsg = CxContext.msgs.generateMsg(9048,
					6, te.toString());
		// Any other error, including unchecked ones, is logged as one message with the same state
		// change as the transport case.
		logMsg(tiMsg.getFormattedMsg(), 6);
		isMessagingInitialized = false;
		if (appEndConfig.isStandAlone()) {
			setConnState(6);
		} else {
			setConnState(8);
		}
	}

    
} // end of setupTransport()

private void setupNativeInterface() {

	String javaVal, nativeVal;
	CxExceptionObject tiMsg;
	
	// Outside version mode the AppEnd flags decide; if neither the Java nor the native flag is
	// set, theRealNativeInterface stays null.
	if (!AppEnd.getTheEnd().isConnectorInVersionMode()) {
        //
        //  Old connector... 
        //
		if (AppEnd.getTheEnd().isJavaConnector())
			theRealNativeInterface = new BusObjJavaInterface(this);
		else if (AppEnd.getTheEnd().isNativeConnector())
			theRealNativeInterface = new BusObjNativeInterface(this);
	} else {
		//
		// Versioned connector: the kind is given on the command line.
		//
		String nativeConnectorObj 	= "NativeConnector";
		String javaConnectorObj		= "JavaConnector";
		
		javaVal = AppEnd.getTheEnd().getCmdLineArg(javaConnectorObj);
		// The JavaConnector argument wins when both are "true"; the match is case-sensitive, so
		// "TRUE" counts as unset, and with neither argument set the agent logs and exits.
		if (javaVal != null && javaVal.equals("true"))
			theRealNativeInterface = new BusObjJavaInterface(this);
		else {
			nativeVal = AppEnd.getTheEnd().getCmdLineArg(nativeConnectorObj);
			if (nativeVal != null && nativeVal.equals("true"))
				theRealNativeInterface = new BusObjNativeInterface(this);
			else {
				tiMsg = CxContext.msgs.generateMsg(80013,
						    6,
							(Vector)null,
							(String)null);
				logMsg(tiMsg.getFormattedMsg(), 6);
				System.exit(-1);
			}
		}
	}

} // end of setupNativeInterface()




private void setupAppCalls() {

        //
        //  for use in the new AppCalls class:
        //
        int threadingModel;
        
        // ThreadingModel is matched ignoring case: missing or unknown gives 1, SINGLE_THREADED
        // gives 0, MULTI_THREADED 1, and MAIN_SINGLE_THREADED gives 2 and also sets delayInit.
        String str = appEndConfig.getConfigProp("ThreadingModel");
        //
        //  If nothing in the configuration file then assume
        //  multithreading model:
        //
        if (str == null) 
            threadingModel = 1;
        else
            if (str.equalsIgnoreCase("SINGLE_THREADED"))
                threadingModel = 0;
            else if (str.equalsIgnoreCase("MULTI_THREADED"))
                threadingModel = 1;
            else if (str.equalsIgnoreCase("MAIN_SINGLE_THREADED")) {
                //
                //  the main single threaded model also delays init
                //
                delayInit = true;
                threadingModel = 2;
            } else
                threadingModel = 1;

        // All later connector calls go through this wrapper; the unwrapped interface stays in
        // theRealNativeInterface.
        theNativeInterface = new AppCalls(theRealNativeInterface, 
                                threadingModel);

} // end of setupAppCalls()



// The following method is a wrapper method to getConnName.
// 
public String getName()
{
	return getConnName();
} // end getName()



    private String getConnName() {
        // Read from the configuration on every call, so a changed ConnectorName shows up at once.
        return appEndConfig.getConfigProp("ConnectorName");
    } // end getConnName()



	// 
	//	exclusively for requests:
	//
    private int getTypeForRequestTransport() {
        String strVal;
		int typeVal = 0;

        strVal = appEndConfig.getConfigProp(REQUESTTRANSPORT);

        // Only the exact string IDL gives 1; anything else, including null or "idl", gives 0.
        if (strVal != null && strVal.equals(IDL)) {
            typeVal = 1;
        } 
        
        if (AppEndConfig.traceLevel >= 1)
            trace("getTypeForRequestTransport = " + strVal);


        return(typeVal);
    }


    //
    //	Maps the DeliveryTransport property to its transport type,
    //	-1 if it is unknown.
	//
    public int getTypeForDeliveryTransport() {
        String strVal;
        int typeVal = -1;

        strVal = appEndConfig.getConfigProp(DELIVERYTRANSPORT);

        // Matching ignores case, so "jms" gives 4 and "wmqi-jms" gives 5; the property is read
        // again on every call.
        if (strVal != null) {

            if (strVal.equalsIgnoreCase(IDL))  {
                typeVal = 1;
            } else if(strVal.equalsIgnoreCase(JMS)) {
		        typeVal = 4;
		    } else if(strVal.equalsIgnoreCase(HTTP)) {
                typeVal = 2;
            } else if(strVal.equalsIgnoreCase(HTTPS)) {
                 typeVal = 3;
            } else if(strVal.equalsIgnoreCase(WMQI_JMS)) {
                 typeVal = 5;
            } else if(strVal.equalsIgnoreCase(MQ)) {
                 typeVal = 0;
            }

        } 
        
        if (AppEndConfig.traceLevel >= 1) {
            trace("getTypeForDeliveryTransport = " + strVal);
        }
        return(typeVal);

    } // end of getTypeForDeliveryTransport()


	/**
        Checks the config file for parameter "BenchMarkType". Returns true
        if it names a known benchmark type. The benchmark itself is
        configured later in configureBenchProperties.
	*/	
        
	public boolean checkForBenchProperty() {

        // Reads the configuration through its own local reference taken from
        // AppEndConfig.getConfig().
        AppEndConfig appEndConfig = AppEndConfig.getConfig();

        String strVal =    appEndConfig.getConfigProp("BenchMarkType");
        // Only the six names below, in any case, enable benchmarking; a missing or other value
        // returns false.
        if (strVal == null) {
            return false;
        } else if ( strVal.equalsIgnoreCase("AgentThroughputBenchMark")
                 || strVal.equalsIgnoreCase(
                    "BusinessProcessThroughputBenchMark")
                 || strVal.equalsIgnoreCase(
                    "CollaborationThroughputBenchMark")
                 || strVal.equalsIgnoreCase(
                    "BusinessObjectThroughputBenchMark")
                 || strVal.equalsIgnoreCase("AccessResponseTimeBenchMark")
                    || strVal.equalsIgnoreCase("AccessThroughputBenchMark")) {   
                    return true;
        } else
            return false;

    } // end of checkForBenchProperty


    /**
    Polls for events while the connector is active and the application is
    connected.
    * @return 0 if the poll was performed normally.
    * @return  -1 otherwise
    */
    public int poll()  {

        CxExceptionObject tiMsg;
        int rc;

        // The connector is polled only while connState is 4 and appState is 1; every other
        // combination returns -1 without touching the connector.
        if (connState == 4 && appState == 1) {
            if (AppEndConfig.traceLevel >= 1) {
                tiMsg = CxContext.msgs.generateMsg(17009, 
                            1);
                trace(tiMsg.getFormattedMsg());
            }
							//
							// Need to branch here for jms cme pattern and that
							// of other transport mechanisms.
							//
			String cmeMode = appEndConfig.getConfigProp("ContainerManagedEvents");
            // With container managed JMS events one transaction on the CME proxy replaces the
            // connector's poll, and a transport failure becomes -1.
            if (cmeMode != null	&&
				cmeMode.trim().equalsIgnoreCase("JMS")) {
				try {
					cmeProxy.doTransaction();
					rc = 0;
				}
				catch (TransportException e) {
					rc = -1;
				}
			} else {
				rc = theNativeInterface.poll();
			}
                // A -2 or -3 from the poll makes checkStatus deactivate and terminate the
                // connector, then restart a serial agent or exit.
                checkStatus( rc, 6, "poll()" ); 

        } else {
            if (connState == 8) {
                if (AppEndConfig.traceLevel >= 1) {
                    tiMsg = CxContext.msgs.generateMsg(17061, 
                                2);
                    trace(tiMsg.getFormattedMsg());
                }
            }
            // This test is separate from the state 8 test above, so with connState 8 and appState
            // 0 both the paused message and the disconnected message are traced.
            if (connState == 12) {
                if (AppEndConfig.traceLevel >= 1) {
                    tiMsg = CxContext.msgs.generateMsg(17213, 
                                2);
                    trace(tiMsg.getFormattedMsg());
                }
            } else if (connState == 6) {
                if (AppEndConfig.traceLevel >= 1) {
                    tiMsg = CxContext.msgs.generateMsg(17062, 
                                2);
                    trace(tiMsg.getFormattedMsg());
                }
            } else if (appState == 0) {
                if (AppEndConfig.traceLevel >= 1) {
                    tiMsg = CxContext.msgs.generateMsg(17063, 
                                2);
                    trace(tiMsg.getFormattedMsg());
                }
            }
            rc = -1;
        }
        return( rc  );

    } // end of poll


    /**
        Initializes the application connector (unless this is a master
        with slaves) and marks the application as connected.
    */
    private void init() {

        int rc;

        if (AppEndConfig.traceLevel >= 1)
            trace("init");

    	// A master with slaves skips the connector call but still marks the application connected.
    	if (!appEndConfig.isThisAMasterWithSlaves())
        {
			rc = theNativeInterface.init(
			            ConnectorFrameworkVersion.getVersion()); 
            // Passing level 8 means a failed init ends a slave and restarts a serial agent in
            // checkStatus.
            checkStatus( rc, 8, "init()" ); 
        }

        if (AppEndConfig.traceLevel >= 1)
            trace("Initialized App Connector");

        // During construction the controller proxy is still null, so this state is only logged
        // locally; connectionEstablished sends it later.
        setAppState(1);

    } // end of init

    
    /**
        Terminates the application connector if it is connected.
    */
    public void terminate() {
        int rc;

        if (AppEndConfig.traceLevel >= 1)
            trace("terminate");

        if (AppEndConfig.traceLevel >= 1)
            trace("Termination requested");

        // Only a connected application is terminated; a second call finds appState 0 and only
        // traces.
        if (appState == 1) {
            if ( !appEndConfig.isThisAMasterWithSlaves() )
            {
                // A -2 result is not given to checkStatus, so it is neither logged nor handled by
                // the restart or exit branch there.
                rc = theNativeInterface.terminate();
                // -2 is not treated as an error here
                if (rc != -2) {
                    checkStatus(rc, 8, "terminate()");
                }
            }
			// Cleared for every mode, including a master with slaves whose connector was never
			// called.
			setAppState(0);

            if (AppEndConfig.traceLevel >= 1)
                trace("Terminated App Connector");
	
        } else {

            if (AppEndConfig.traceLevel >= 1)
                trace("App Connector already terminated. Returning");

        }

    } // end of terminate


    public  void suspend() {


        if (AppEndConfig.traceLevel >= 1)
            trace("suspend");

        // An inactive connector stays inactive; it is not moved to paused.
        if (connState == 6) {
            return;
        }

		//
		//	This next call here needs to propagate to slaves
		//
        if (appEndConfig.isThisAMasterWithSlaves())
            agentMaster.suspend();

        // this is a no-op in connectors which don't implement it
        if ( !appEndConfig.isThisAMasterWithSlaves() )
            theNativeInterface.suspend(); 
        // State 8 is set after the master or the connector has been told to suspend.
        setConnState(8);
    } // end of suspend


    /**
    * Resume a connector by setting its state to active and
    * calling theNativeInterface.resume, which is a no-op
    * for connectors which don't implement it.
    */
    public void resume() {

        if (AppEndConfig.traceLevel >= 1)
            trace("resume");

		//
		//	This next call here needs to propagate to slaves
		//
        if (appEndConfig.isThisAMasterWithSlaves())
            agentMaster.resume();
        // Unlike suspend there is no state check, and the active state is set before the
        // connector's resume is called.
        setConnState(4);

        if ( !appEndConfig.isThisAMasterWithSlaves() )
            theNativeInterface.resume();
    } // end of resume


    /**
        Sets the connector state to active.
    */
    public void activate() {

        if (AppEndConfig.traceLevel >= 1)
            trace("activate");

		//
		//	Also needs to propagate to slaves
		//
        if (appEndConfig.isThisAMasterWithSlaves())
            agentMaster.activate();
        // Sets active whatever the previous state was, without calling the connector, then logs
        // the activation message.
        setConnState(4);
        CxExceptionObject tiMsg;
        tiMsg = CxContext.msgs.generateMsg(80009, 
            2,
            (Vector)null,
            (String)null);
        logMsg(tiMsg.getFormattedMsg(), 2);
    }



    /**
     *  Sets the connector state to inactive, so that it stops polling
     *  for events.
     */
    public void deactivate() {

	if (AppEndConfig.traceLevel >= 1)
            trace("deactivate");
        
        // An inactive connector returns at once; slaves are not told again.
        if (connState == 6) {
	    if (AppEndConfig.traceLevel >= 1)
                trace("Already Inactive; returning");
            return;
        }

        if (AppEndConfig.traceLevel >= 1)
            trace("Deactivating");

        if (appEndConfig.isThisAMasterWithSlaves())
            agentMaster.deactivate();

            // No connector call is made here; only the state changes and, for a master, the slaves
            // are told.
            setConnState(6);
	        if (AppEndConfig.traceLevel >= 1)
                trace("Deactivated");
    } 


    private void reloadConfig() {

        if (AppEndConfig.traceLevel >= 1)
            trace("reloadConfig");

        // Puts a fresh BusObjSpecDirectory into the shared context, so later spec lookups go
        // through the new instance.
        CxContext.setSpecDir(new BusObjSpecDirectory());

    }


    /**
         * A convience method that can be used by the app. connectors
         * to check the return status of native interface calls. If the
         * status is negative (an error), the error is logged. If it is
         * a fatal error, the connector instance is shut down.
         *
         * @param   status of request as  an error code, Values less than 0
         *          indicate an Event.
         * @param   level one of the TraceLevels set. Used in logging the
         *          message.
         * @param   op the name of the operation the status was returned from.
         *          Used in logging.
         */

    public void checkStatus (int status, int level, String op)
    {
        CxExceptionObject tiMsg;
        if (AppEndConfig.traceLevel >= 1)
            trace("checkStatus");
        // Zero and positive statuses are ignored entirely, including the level 8 handling further
        // down.
        if (status < 0)
        {
            switch (status)
            {
                // Here appState is cleared before terminate, so terminate finds the application
                // already disconnected and does not call the connector's terminate.
                case -3:
                    tiMsg = CxContext.msgs.generateMsg(17059,
                                level,
								op);
                    logMsg(tiMsg.getFormattedMsg(), 
                        level);

					setAppState(0);
					deactivate();
					// A non-serial agent exits here, so only serial agents reach the level check
					// below from this branch.
					terminate();
	
					//
					//	Serial agents are restarted, all others exit.
					//
					if (appEndConfig.isSerial()) {
						setConnState(9);
						AppEnd.getTheEnd().restartSerialAgent();
					} else
						System.exit(-1);
	
					break;

                // In this branch terminate runs while appState is still 1, so the connector's
                // terminate is called before the state is cleared.
                case -2:
                    tiMsg = CxContext.msgs.generateMsg(17058,
                                level,
								op);
                    logMsg(tiMsg.getFormattedMsg(), 
                        level);

					deactivate();
					terminate();
					setAppState(0);

					if (appEndConfig.isSerial()) {
						setConnState(9);
						AppEnd.getTheEnd().restartSerialAgent();
					} else
						System.exit(-1);

					break;

                // A plain failure is only logged unless the delivery transport is type 0 (MQ) and
                // the delivery proxy reports a failed message transport.
                case -1:
                    tiMsg = CxContext.msgs.generateMsg(17050,
                              level,
                              op);
                    logMsg(tiMsg.getFormattedMsg(), 
                        level);
						
					//
					//	Bad return from App Connector. Check whether the
					//	message transport has failed.
					//
					if (getTypeForDeliveryTransport() == 0
						&& 
						getTypeForDeliveryTransport() == 0
						&&
						clientTransportMngr != null) {
						// The delivery proxy is cast to EventMsgInterface to ask it about
						// transport failure.
						theEMI = (EventMsgInterface)clientTransportMngr.
												         getDeliveryProxy();
						if (theEMI != null	&&
							theEMI.getMessageTransportFailed()) {
							setAppState(0);
							deactivate();
							// Calls the connector's terminate directly, since terminate would do
							// nothing after appState has been cleared above.
							theNativeInterface.terminate();
							System.exit(-1);
						}
					}
						
                    break;

                // Any other negative value, such as -5, is logged together with its number.
                default:
                    // log as a message the status info
                    tiMsg = CxContext.msgs.generateMsg(17060,
                                level,
								op,
								Integer.toString(status));
                    logMsg(tiMsg.getFormattedMsg(), 
                        level);

            }

            // Level 8 is what init and terminate pass; example: a serial agent whose init returns
            // -1 logs, moves to state 9 and restarts, while after -2 or -3 the state is already 9
            // so it does not restart twice.
            if (level == 8)
			{
				// A slave with a level 8 failure always exits with -1.
				if (appEndConfig.isThisASlave()) {
					System.exit(-1);
				} else if (appEndConfig.isSerial()
					       && getConnState() != 9) {
					if (controllerProxy == null)
						connState = 9;
					else
						setConnState(9);
					AppEnd.getTheEnd().restartSerialAgent();
				}
			}
        }
    }  // end of checkStatus()


    /**
    * Gets the connectors state
    * @return  The state of the connector
    */
    public int getConnState() {
        // Reads the static field, so every instance reports the same value.
        return (connState);
    } // end of getConnState


    /**
     * Static access for code that has no manager instance.
     */
    public static int getStaticConnState() {
        return (connState);
    } // end of getStaticConnState


    /**
    * Set the connectors state and pass it on to the controller.
    */
    public void setConnState(int val) {
        CxExceptionObject tiMsg;
        // Stored first, then logged for 4, 6, 8 and 12 only; other values such as 9 or 10 are
        // stored silently.
        connState = val;
        switch (connState) {
            case 4:
                tiMsg = CxContext.msgs.generateMsg(17064, 
                            2, "active");
                logMsg(tiMsg.getFormattedMsg(), 2);
                break;
            case 6:
                tiMsg = CxContext.msgs.generateMsg(17064, 
                            2, "inactive");
                logMsg(tiMsg.getFormattedMsg(), 2);
                break;
            case 8:
                tiMsg = CxContext.msgs.generateMsg(17064, 
                            2, "paused");
                logMsg(tiMsg.getFormattedMsg(), 2);
                break;
            case 12:
                tiMsg = CxContext.msgs.generateMsg(17064, 
                            2, "recovering");
                logMsg(tiMsg.getFormattedMsg(), 2);
                break;
            default:
        }
        //  Now set the state at the other end
        try {
            // Only non-slave, non-stand-alone agents with a controller proxy forward the state; a
            // transport failure is ignored, so the controller can keep an older state.
            if (!(appEndConfig.isThisASlave()) && controllerProxy != null
                 && !appEndConfig.isStandAlone()) {

                controllerProxy.setClientDomainState(connState);
			}

        } catch (TransportException e) {
            // not fatal; ignored
        } // end try..catch
    } // end of setConnState

    public int getAppState() {
        return (appState);
    } // end of getAppState


    /**
    * Set the application state and pass it on to the controller.
    */
    public void setAppState(int val) {
        CxExceptionObject tiMsg;
        // Stored first, then logged for 1 and 0 only; other values are stored without a message.
        appState = val;
        switch (val) {
            case 1:
                tiMsg = CxContext.msgs.generateMsg(17066, 
                            2, "connected");
                logMsg(tiMsg.getFormattedMsg(), 2);
                break;
            case 0:
                tiMsg = CxContext.msgs.generateMsg(17066, 
                        2, "disconnected");
                logMsg(tiMsg.getFormattedMsg(), 2);
                break;
            default:
        }
        //  Now set the state at the other end
        try {
            // Forwarded under the same conditions as the connector state, and a transport failure
            // is ignored the same way.
            if (!(appEndConfig.isThisASlave()) 
                 && controllerProxy != null
                 && !appEndConfig.isStandAlone()) {
                controllerProxy.setAppDomainState(appState);
            }
        } catch (TransportException e) {
            // not fatal; ignored
        }
    } // end of setAppState

	public void logMsg(String logmsg)
	{
        // Trace level -1 is passed for messages logged without a level.
        logMsg(logmsg, -1);
	} 

	public void logMsg(String logmsg, int traceLevel)
	{
		// A slave sends its log lines to the controller and writes to stdout when there is no
		// proxy or the send fails; other agents use the three-argument form.
		if (appEndConfig.isThisASlave())
		{
			if (controllerProxy == null)
				CxLogging.logStdOut(3,
							            getConnName(), logmsg, false);
			else {
				try {
					controllerProxy.logMsg(logmsg, traceLevel);
					} 
					catch (TransportException e)
					{
					CxLogging.logStdOut(3,
										    getConnName(), logmsg, false);
					}
				}
			}
		else
		  logMsg(getConnName(), logmsg, traceLevel);
	}

	public void logMsg( String cName, String logMsg, int traceLevel)
	{

    // The local log is always written first; the controller copy is extra.
    CxContext.log.logMsg(3, cName, logMsg, false);
	String logAtInterchange =
		appEndConfig.getConfigProp("LogAtInterchangeEnd");
	// The controller copy is sent only when LogAtInterchangeEnd equals True, ignoring case; a
	// failed send is dropped.
	if (!logAtInterchange.equalsIgnoreCase("True")) // nothing to do
		return;

	if (controllerProxy != null)
		try {
			controllerProxy.logMsg(logMsg, traceLevel);
			} 
			catch (TransportException e) // just give up..
				{
				}
		
	} // end logMsg(String cName, String logMsg, int traceLevel)

    /** Deliver a busines object to the integration server
    */
    public int deliverBusObj(BusinessObject businessObj)  {

        int rc;

		// The full object dump is built only at trace level 5 or higher.
		if (AppEndConfig.traceLevel >= 5 ) 
		{
			trace("Business Object  before delivering to the ICS :"
						+ businessObj.dump());
		}

        try {
			
 			String prefix =  businessObj.getObjectEventId();
		
			int sendDuplicateFlag = 0;
				
			// With DuplicateEventElimination set to true a blank ObjectEventId is refused through
			// the TransportException path, so the method returns -1; otherwise flag 1 is sent with
			// the object.
			String dupElimination = appEndConfig.getConfigProp("DuplicateEventElimination");
			if ( dupElimination != null && dupElimination.trim().equalsIgnoreCase("true") )
			{
				if ( prefix == null || prefix.trim().equals("") )
				{
					String msg = "The ObjectEventId is NOT set for the BO in GED mode.";
					CxContext.log.logMsg(msg) ;

					TransportException te = new TransportException(
						new CxExceptionObject("", 0, 0, msg));		
					throw te;
				}
				sendDuplicateFlag = 1;
			}

			// Either completes the existing id with the connector name or generates a new id
			// before delivery.
			setObjectEventId(businessObj, prefix);
			
			// deliveryProxy is fetched only for masters without slaves, polling slaves and
			// stand-alone agents.
			rc = deliveryProxy.deliverBusObj(businessObj, sendDuplicateFlag);

        } catch (TransportException te) {
	    te.printStackTrace();
	    // Every transport failure gives -1, with the stack trace printed to standard error.
	    rc = -1;
        }


        if (AppEndConfig.traceLevel >= 1)
            trace("deliverBusObj returning " + rc);

        return( rc  );
    } // end of deliverBusObj()
	
	
	// set the ObjectEventId for the business object. If the oid does not exist, then
	// construct one 

	public void setObjectEventId(BusinessObject businessObj, String prefix)
	{
		try {
			
			CxStringBuffer outputOid = new CxStringBuffer();
			// Reads through JavaConnectorUtil rather than the appEndConfig field.
			String connectorName = JavaConnectorUtil.getConfigProp("ConnectorName");

			String strVal = JavaConnectorUtil.getConfigProp("EnableOidForFlowMonitoring");
			
			   boolean enableOidForFlowMonitoring=false;
			
			// Only the exact lower-case "true" turns flow monitoring on.
			if("true".equals(strVal)){
				enableOidForFlowMonitoring=true;
			}
			
			// With no usable prefix a new id is built; for example, connector Conn at time 1000
			// with idNum 1 gives "Conn_1000_1".
			if (BusinessObject.isIgnoreValue(prefix) ||
									BusinessObject.isBlankValue(prefix)) {
				// unique id: connector name, time and a running number
				outputOid.append(connectorName);
				outputOid.append("_");
				outputOid.append(System.currentTimeMillis());
				outputOid.append("_");
				outputOid.append(idNum++);
				businessObj.setAttrValue("ObjectEventId", 
   			                                     outputOid.toString());
			} else { 
				// An existing prefix "abc" becomes "Conn_abc", or stays "abc" when flow monitoring
				// is on.
				if(!enableOidForFlowMonitoring){
					outputOid.append(connectorName);		
					outputOid.append("_");		
				}
				outputOid.append(prefix);
							
				businessObj.setObjectEventId(outputOid.toString());
			}
		}
		catch (CxObjectNoSuchAttributeException e) 
		{
		    // An attribute error is only logged; the object keeps its old id and delivery goes on.
		    CxExceptionObject tiMsg;
			tiMsg = CxContext.msgs.generateMsg(17105, 
				6,
				businessObj.getName(),
				e.getMessage());
		    logMsg(tiMsg.getFormattedMsg(), 6);	
		}
		catch (CxObjectInvalidAttrException e) 
		{
		    CxExceptionObject tiMsg;
			tiMsg = CxContext.msgs.generateMsg(17105, 
				6,
				businessObj.getName(),
				e.getMessage());
		    logMsg(tiMsg.getFormattedMsg(), 6);	
		}
	} 	


    /** Request services of the application through the request proxy.
    */
    public void consumeSync(String verbPath, BusinessObject bo, 
					        ReturnStatusDescriptor rto) 
	{

        if (AppEndConfig.traceLevel >= 1)
            trace("consumeSync");
		
		// A null object is rejected with status -1 and no request is sent.
		if (bo == null) {
			rto.setStatus( -1 );
			rto.setErrorString( "Invalid Business Object" );
			return;
		} else {
             // The id is completed or generated before the object leaves, the same way as in
             // deliverBusObj.
             String prefix =  bo.getObjectEventId();
            setObjectEventId(bo, prefix);
		}

		try {
			
			if (AppEndConfig.traceLevel >= 5 ) {
				String bodata = bo.dump();
				trace("ConsumeSync: BusinessObject before executing Collaboration  :"
														 + verbPath + bodata); 
				bodata =  null;
			}

        	// The request proxy fills in rto; an InterchangeExceptions failure is turned into
        	// status -1 with its text.
        	requestProxy.consumeSync(verbPath, bo, rto);
	
        } catch (InterchangeExceptions e) {
			rto.setErrorString( e.toString() );
			rto.setStatus( -1 );
        }

        if (AppEndConfig.traceLevel >= 1) {
            trace("consumeSync returning "
			   + rto.toStringMessage().toString());
		}

		// The second dump shows the object after the request, so changes made during the request
		// show up in the trace.
		if (AppEndConfig.traceLevel >= 5 ) {
			String bodata = bo.dump();
			trace("ConsumeSync: BusinessObject after executing Collaboration :"
										 + verbPath + bodata); 
			bodata =  null;
		}

    } // end of consumeSync()

 

	/**
    Passes a request to the application connector, or to the slaves when
    this is a master with slaves.
    */
    public int DoVerbFor( StringBucket busObjBucket, String appid,
						   boolean contFlag,
						   String cookie,
						   ReturnStatusDescriptor returnObjStatus ) 
	{
	
        // Stays -1 when there is neither a connector interface nor a master with slaves.
        int rc = -1;
        
        if (AppEndConfig.traceLevel >= 1)
            trace("DoVerbFor");

        
		//
		//	When benchmarking business object throughput only count the
		//	requests:
		//
		if (bench_botm){
			// The business object throughput benchmark only counts requests; the object is never
			// processed and 0 is returned.
			synchronized(this) {
            	objectsProcessedCount++;
			}
			if (benchTraceLevel > 4) {
				CxContext.trace.write("BenchMark " + benchmarkName,
					"   ", " : doVerbFor  : num objects processed : "
					 + objectsProcessedCount );
			}
         	return 0;
		}

		if (theNativeInterface != null) {
			if (AppEndConfig.traceLevel >= 5 ) {
				String bodata = null;

				BusinessObject bbo = null;
				try {
				// The bucket holds either content or content_list; if the trace copy cannot be
				// rebuilt, -1 is returned before the request is processed.
				if ( busObjBucket.content != null)
					bbo = new BusinessObject(new StringMessage(
                                        busObjBucket.content));
				else
					bbo = new BusinessObject(new StringMessage(
                                        busObjBucket.content_list));
				} catch (Exception e ) {
					trace("DoverbFor: Unable to Deserialize Business Object for tracing");
					return -1;
				}

				bodata = bbo.dump();		
				trace("DoverbFor: Business Object before delivering to the Agent :"
										 + bodata); 
				trace("[9543] DoVerbFor cookie=" + appid
						+ " name=" + bbo.getName()
						+ " verb=" + bbo.getVerb());
				bodata = null;
				bbo = null;
			}

	        // The cookie is not passed to the connector; only the slave dispatch below uses it.
	        rc = theNativeInterface.DoVerbFor( busObjBucket, appid, contFlag,
	                                            returnObjStatus );


			if (AppEndConfig.traceLevel >= 5 ) {
				trace("[9543] DoVerbFor cookie=" + appid + " rc=" + rc
						+ " rtnObj.status="+ returnObjStatus.getStatus()
						+ " rtnObj.message=" + 
						returnObjStatus.getErrorString());
			} 
			// 
			//	Serial and stand-alone agents restart after a fatal
			//	return code.
			//
			if (!(appEndConfig.isSerial() || appEndConfig.isStandAlone())
				|| getConnState() == 9);
			else if ((rc == -2) || (rc == -3)) {
					// Reached only for serial or stand-alone agents not already in state 9 whose
					// call returned -2 or -3; example: -3 terminates, sets 9, restarts, and -3 is
					// still returned.
					trace("Error in AgentBOM.DoVerbFor - rtnObj.status = "
						  + returnObjStatus.getStatus()
						  + " rtnObj.message = "
						  + returnObjStatus.getErrorString());
					trace("Agent is trying to restart ...");
					terminate();
					setConnState(9);
					AppEnd.getTheEnd().restartSerialAgent();
				}

		} else

		   if (appEndConfig.isThisAMasterWithSlaves()) 
			try {
		   		// Without a local connector a master with slaves dispatches to a slave; a master
		   		// failure sets status -1, an unprocessed request -8, and rc stays -1 in both.
		   		rc = agentMaster.dispatchRequest(busObjBucket,
			                                 appid,
			                                 contFlag,
											 cookie,
	                                         returnObjStatus);
   	        } catch (AgentMasterException e) {
				returnObjStatus.setErrorString( e.getFormattedMessage() );
	        	returnObjStatus.setStatus( -1 );
        	} catch (RequestNotProcessedException e) {
				returnObjStatus.setErrorString( e.getFormattedMessage() );
		    	returnObjStatus.setStatus( -8 );
         	}


		// Runs after either branch, so the agent throughput count grows on every request a master
		// handles, whatever rc is.
		if (bench_agtm && appEndConfig.isAMaster())

			synchronized(this) {
				objectsProcessedCount++;
			}

        if (AppEndConfig.traceLevel >= 5) 
		{
			// The after-trace is written only when rc is 1, rebuilding the object from the same
			// bucket.
			if (rc == 1)
			{
				String bodata = null;
				BusinessObject bbo = null;
				try {
				if ( busObjBucket.content != null)
					bbo = new BusinessObject(new StringMessage(
                                        busObjBucket.content));
				else
					bbo = new BusinessObject(new StringMessage(
                                        busObjBucket.content_list));
				} catch (Exception e ) {
					trace("DoVerbFor: Unable to Deserialize Business Object for tracing");
					return -1;
				}

				bodata = bbo.dump();		
				trace("DoverbFor: Business Object after delivery to the agent :"
										 + bodata); 
				bodata = null;
				bbo = null;
			}
		}

        return (rc  );
	
	} // end of DoVerbFor
 

    /**
        Cancel a subscription of the application/agent and mark the
        business object spec cache as invalid.
     */ 
    public int CancelSub(String bo, String cookie, String verbName) {
        int result = -1;

	// An inactive connector reports success without cancelling anything.
	if (connState == 6) // nothing to do; return success
	    return 0;

        if (AppEndConfig.traceLevel >= 1)
            trace("CancelSub " + bo + "." +  verbName);
	        
    	// A master's result stays -1 even when the slaves cancel the subscription.
    	if ( appEndConfig.isThisAMasterWithSlaves() )
              agentMaster.cancelSub(bo, cookie, verbName);
    	else            
    	    result = theNativeInterface.CancelSub( bo, cookie, verbName);

	    // The spec cache is marked stale whichever path ran.
	    setBusObjSpecsCacheInvalid(true); 

        return result;

        
    } // end of CancelSub


    /**
    * Check to see if the BusObjSpecDirectory cache has been invalidated.
    */ 
    public boolean getBusObjSpecsCacheInvalid() {
        // Read by callers deciding whether to rebuild their BusObjSpecDirectory view.
        return busObjSpecsCacheInvalid;
    } 


    /**
    * Set the BusObjSpecDirectory cache description as invalid.
    */ 
    public void setBusObjSpecsCacheInvalid(boolean b) {
        busObjSpecsCacheInvalid = b;
    } 


    /**
        Adds a subscription; not allowed while inactive unless in
        stand-alone mode.
    */
    public int SubscribeTo(String boName, String verb, int trace) {

        int result = -1;
        boolean subscribeAllowed = true;
        
        // Stand-alone agents may always subscribe; others refuse while inactive (state 6),
        // returning -1 and leaving the cache flag alone.
        if (appEndConfig.isStandAlone()) {
		    	// allowed to subscribe as many times as want when in
                // stand-alone mode
            subscribeAllowed = true;
        } else if (connState == 6)
		        subscribeAllowed = false;
        
        
        if (subscribeAllowed) {     

            if (AppEndConfig.traceLevel >= 1)
                trace("SubscribeTo " + boName + "." + verb
													  + "With Trace" + trace);
	    
			// A master posts the subscription to its slaves and returns -1; other agents return
			// the connector's result.
			if (appEndConfig.isThisAMasterWithSlaves())
                agentMaster.postNewSub(boName, verb, trace);
            else
                result = theNativeInterface.SubscribeTo( boName, verb, trace );

	     setBusObjSpecsCacheInvalid(true); 

        }
        return(result);

    } // end of SubscribeTo(String, String, int)


	public int updateSubscription(String boName,
									String verb,
									int traceFlag,
										int traceLevel) {

        int result = -1;

        if (AppEndConfig.traceLevel >= 1) {
            trace("Update Subscription status for  " + boName + "." + verb
				+ "to  value " + Integer.toString(traceFlag));
        }

		// Unlike SubscribeTo there is no state check, so updates are passed on even while
		// inactive.
		if (appEndConfig.isThisAMasterWithSlaves())
                agentMaster.postUpdateSub(boName, verb, traceFlag, traceLevel);
        else
                result = theNativeInterface.updateSubscription( boName,
																 verb,
															   traceFlag,
															   traceLevel );

	    setBusObjSpecsCacheInvalid(true); 

        return(result);
 
    } // end of updateSubscription()


    /**
    * Notifies the manager that initialization has completed with the
    * given connector state.
    */
    public void initDone( int state ) {

        if (AppEndConfig.traceLevel >= 1)
            trace("initDone " + state);

		// A master with slaves going active waits for a quorum of slave handshakes when
		// DontSpawnSlaves is false; the try encloses the loop, so an interrupt ends the wait
		// early.
		if (appEndConfig.isThisAMasterWithSlaves() 
            && state == 4 
            && appEndConfig.getConfigProp("DontSpawnSlaves")
                                .equalsIgnoreCase("false")) {
		    try {
			   // Wait appropriately for a quorum of slaves to handshake:
        	   //
			   AgentRequestDispatcher rd;
		       rd = AgentRequestDispatcher.getRequestDispatcher();
			   while (!rd.haveQuorumOfSlavesConnected()) {
        	 	    if (AppEndConfig.traceLevel >= 1)
            	       trace("Waiting for a quorum of request slave "
				             + "handshakes to complete ...");
				    Thread.sleep(AGENT_HANDSHAKE_WAITTIME);
			   } // end while


			} catch (InterruptedException e) {}
		}

        // Slaves are told only after the quorum wait.
        if (appEndConfig.isThisAMasterWithSlaves())
            agentMaster.initDone(state);

        switch( state ) {
        case 4: {

            // If session creation failed earlier it is tried again here; when it still fails the
            // state is left as it was.
            if (deliveryTransport == 0 &&
				!isMessagingInitialized) { 
                //
                //  messaging was not set up yet, so try again now
                //
                setupTransport();
            }
            if (isMessagingInitialized)
                setConnState(4);
            break;
        }


        case 6: {
            // States 6, 8 and 12 are applied and forwarded directly.
            setConnState(6);
            break;
        }


        case 8: {
            setConnState(8);
            break;
        }

        case 12: {
            setConnState(12);
            break;
        }

        default: {

			// A polling slave reporting 10 waits until its master reports state 4, ignoring
			// interrupts, and then runs initDone(4) itself; the cast needs an
			// IDLMasterControllerProxy.
			if (appEndConfig.isThisAPollingSlave()
				&& state == 10) {
			
				//
				//	A polling slave waits for the master to become active
				//	before completing its own initialization.
				//
			   	 while
			   	 (((IDLMasterControllerProxy)controllerProxy).
			   	  getMasterConnStatus() != 4) {
			   	   try {
			   	 	   if (AppEndConfig.traceLevel >= 1)
			   	          trace("Polling slave waiting for master-controller "
				              + "handshake to complete prior to initiating "
				              + "handshake with controller...");
				       Thread.sleep(AGENT_HANDSHAKE_WAITTIME);
			   	   } catch (InterruptedException e) {}
			   } // end while
			   
			   initDone(4); // execute yourself again...
			   
			} else {

                               // Any other state is only traced and changes nothing.
                               if (AppEndConfig.traceLevel >= 1)
    
                                       trace("Received invalid conn state:" + 
                                             state);
                        }

        }

        }
    }// end of initDone

    public ConnectorInterface getAppConnector() {
        // Returns null for a master with slaves, which has no local connector.
        if (theNativeInterface != null)
            return theNativeInterface.getAppConnector();
        else
            return (null);
    } // end of getAppConnector()


	public void trace(String msg) {

		// Uses three spaces as prefix and no suffix.
		trace("   ", msg, null);
		
	} // end trace
	
	
	//
	//	common method which is called for all edge cases to write something
	//	to the JVM context tracer. Where necessary makes use of Client
	//	Transport Manager to pass trace info to master agent:
	//
	public void trace(String pre, String msg, String post) {
	
		// A slave sends trace lines to its master while the controller proxy reports connected
		// state 1; otherwise, or when the send fails, it writes locally with the extra true
		// argument.
		if (appEndConfig.isThisASlave()) {
			if (controllerProxy != null
				&& ((IDLMasterControllerProxy)controllerProxy).getConnectedState()
				                                              == 1){
				try {
						((IDLMasterControllerProxy)controllerProxy).
						traceInMaster(pre, msg, post);
				} catch (TransportException e) {
						CxContext.trace.write(
							AppEnd.getTheEnd().getConnectorName(),
							"ConnectorAgent",  pre, ":"+msg, post, true); 
				}
			} else { 
				CxContext.trace.write(
					AppEnd.getTheEnd().getConnectorName(),
					"ConnectorAgent",  pre, ":"+msg, post, true); 
			}
		} else { 
			CxContext.trace.write(
				AppEnd.getTheEnd().getConnectorName(),
				"ConnectorAgent",  pre, ":"+msg, post); 
		}
	} // end trace
	
	
	/*
	// getCollabNames()
    //
    */
    public String[] getCollabNames() {

        if (AppEndConfig.traceLevel >= 1)
            trace("getCollabNames");

        try {
            // A transport failure gives null rather than an empty array.
            return requestProxy.getCollabNames();
        } catch (TransportException e) {
            return (null);
        }

    } // end of getCollabNames()


	
	//
	//	Lists the current subscriptions of a Java connector.
	//
	public AgentSubInfo[] getAgentSubInfo() {

		CxVector allSubs = new CxVector();
		CxVector boNames = new CxVector();
		AgentSubInfo subs[] = null;
	
		// Only a Java connector interface is read; for any other it returns null, not an empty
		// array.
		if (theRealNativeInterface instanceof BusObjJavaInterface){
			Hashtable boTable = ((BusObjJavaInterface)
			theRealNativeInterface).getSubHandler().getsubTable();
	
			// The keys are copied into a vector first, then each name's SubscriptionInfo list is
			// walked.
			Enumeration allBoNames = boTable.keys();
	
			while(allBoNames.hasMoreElements()) {
				String boName = (String)allBoNames.nextElement();
				boNames.addElement(boName);
			}
	
			Enumeration eBoNames = boNames.elements();
	
			while(eBoNames.hasMoreElements()){
				String boName = (String)eBoNames.nextElement();
	
				CxVector theSubInfoVec = (CxVector)boTable.get(boName);
	
				Enumeration eSubInfo = theSubInfoVec.elements();
	
				while(eSubInfo.hasMoreElements()){
					SubscriptionInfo theSubInfo =
											   ((SubscriptionInfo)
				eSubInfo.nextElement());
	
					String verb = theSubInfo.verb;
	
					if(boName == null)
						boName ="";
					// A null verb is replaced by an empty string so every AgentSubInfo gets
					// non-null fields.
					if(verb == null)
						verb ="";
	
					allSubs.addElement(new AgentSubInfo(boName, verb));
	
				}
			}
	
			subs = new AgentSubInfo[allSubs.size()];
			for(int i=0; i < subs.length; i++) {
				subs[i] = ((AgentSubInfo)allSubs.elementAt(i));
	
			} // for all subscriptions
	
	    } // if BusObjJavaInterface
	    return subs;
	
	}


    /**
    * called from ClientTransportManager when the agent
    * has lost its connection to the Interchange.  
    */
    public void connectionDropped() {
        if (AppEndConfig.traceLevel >= 1)
            trace("connectionDropped called");
        // Only IDL (1) and JMS (4) delivery stop polling; the state is assigned directly, so
        // nothing is sent to the controller.
        if(clientTransportMngr.getTypeForDeliveryTransport() ==
                                1 ||
           clientTransportMngr.getTypeForDeliveryTransport() ==
                                4 )
		{
            if (AppEndConfig.traceLevel >= 1) {
                trace("InterChange Server is currently unavailable and" +
                            " the connector will not poll");
			}
			CxExceptionObject tiMsg;
	        tiMsg = CxContext.msgs.generateMsg(17064,
            2, "paused");
	        logMsg(tiMsg.getFormattedMsg(), 2);
            connState = 8;
        }
		CxExceptionObject tiMsg;
		// A slave also logs a lost-connection message; other agents log only the paused message
		// above.
		if (appEndConfig.isThisASlave()) {
	        tiMsg = CxContext.msgs.generateMsg(80012,
							6,
							(Vector)null,
							(String)null);
	        logMsg(tiMsg.getFormattedMsg(), 6);
	    }
    } // end connectionDropped()


    /**
    * called from ClientTransportManager, this indicates the transport
    * is fully functioning.
    */
    public void connectionEstablished() {

		// short-cut if in stand alone mode....
		if (appEndConfig.isStandAlone()) {
			// A stand-alone agent takes its subscriptions from the configuration and goes active
			// at once, skipping the controller exchange.
			appEndConfig.setupSubscriptions();
			initDone(4);
			return;
		}


        if (AppEndConfig.traceLevel >= 1)
            trace("connectionEstablished called");
        // Now we should tell the Interchange its state
        if (AppEndConfig.traceLevel >= 1)
            trace("Relaying the application connection and agent states" +
                  " to the controller");
		// A failure to send the states ends the method, so no subscriptions are fetched and no
		// heartbeat starts.
		if (!appEndConfig.isThisASlave()) {
			try {

			    controllerProxy.setAppDomainState(appState);
			    controllerProxy.setClientDomainState(connState);

			} catch (TransportException e) {
		
			    return;

			}
		}
        // Now get all the subscriptions.
        if (AppEndConfig.traceLevel >= 1)
            trace("Getting all subscriptions");
        try {
		
			// A master with slaves also saves the fetched subscriptions in the configuration;
			// request slaves fetch none.
			if (appEndConfig.isThisAMasterWithSlaves() ) {
                CwConnectorSubInfo subs[] = controllerProxy.getAllSubscriptions();
				appEndConfig.saveSubs(subs);
				addAllsubs(subs);
            } else if (!appEndConfig.isThisARequestSlave()) {
                addAllsubs(controllerProxy.getAllSubscriptions());
            }
        } catch (Exception e) {
			// Any failure while fetching or adding subscriptions leaves the agent paused and skips
			// the heartbeat.
			e.printStackTrace();
			setConnState(8);
			return;
        	
        }
        if (AppEndConfig.traceLevel >= 1)
            trace("Maintain heart-beat connection being called");
		// Slaves keep the heartbeat with type 1 (IDL); other agents use the delivery type fixed in
		// the constructor.
		if (appEndConfig.isThisASlave()) {
            controllerProxy.maintainConnection(1);
		} else {
			controllerProxy.maintainConnection(originalDeliveryTransport);
        }
        if (AppEndConfig.traceLevel >= 1) {
            trace("Maintain heart-beat connection has returned");
    	}
    } // end connectionEstablished();


	private void addAllsubs(CwConnectorSubInfo subs[]) {
				
		CwConnectorSubInfo currSub = null;
			
		// A null or empty array leaves subscriptionsObtained unchanged.
		if ((subs != null) && (subs.length > 0)) {
			subscriptionsObtained = true;
			for (int i = 0; i < subs.length; i++) {
					
				currSub = subs[i]; 
				// Each entry goes through SubscribeTo, so while inactive every one is refused, yet
				// subscriptionsObtained is still set true.
				SubscribeTo(currSub.boName, currSub.verb, currSub.perfTraceLevel);
				
			}
		} else {
	      if (AppEndConfig.traceLevel >= 1)
	            trace("No Subscriptions added");
		}
	}

	
	/**
    * Tells whether any subscriptions were obtained from the controller.
    */
	public boolean anySubscriptionsObtained(){
		return subscriptionsObtained;
	}

    public CxVersion getVersion() {

         // Returns null in every case.
         return null;
    
    }

	public byte [] getSerializedAgentMonitors() throws TransportException {
		byte [] seralAgent = null;
		
		try {
			// Only a master with slaves has monitors to serialize; a master failure becomes a
			// TransportException with its message.
			if (AppEndConfig.getConfig().isThisAMasterWithSlaves())
				seralAgent = agentMaster.getSerializedAgentMonitors();
			else {
				//	Other agents return an empty byte array...
				//
				seralAgent = new byte[0];
			}
		} catch (AgentMasterException e) {
			throw new TransportException(
				new CxExceptionObject("", 0, 0, e.getMessage()));
		}
		return seralAgent;
	}

	public CwConnectorMonitorInfo [] getSerializedAgentPerfMonitors()
		          throws AgentMasterException {
		String perfStr = null;
		CwConnectorMonitorInfo[] cmis = null;
		
		if (appEndConfig.isThisASlave() && theNativeInterface != null )
			perfStr = theNativeInterface.getPerfMonitors();

	
		// A master gathers the slaves' monitors; every other agent returns one entry wrapping the
		// connector's performance string.
		if (appEndConfig.isThisAMasterWithSlaves() )
			cmis = agentMaster.getSerializedAgentPerfMonitors();
		else {
			perfStr = theNativeInterface.getPerfMonitors();
			cmis = new CwConnectorMonitorInfo[1];
			cmis[0] = new CwConnectorMonitorInfo(perfStr);
		}

		return cmis;
	
	}

 	public Object getTransportManager() {
		return clientTransportMngr;
	}


	public AppSideOperations getTheSingleThreadedNativeInterface() {
		
			// Gives out the unwrapped interface, bypassing the AppCalls threading model.
			return theRealNativeInterface;

	}
	
	public Object getConfig() {
		return appEndConfig;
	}
	
	/**
		Shuts down the slaves, the application connector and the
		transport, then exits the JVM.
		*/
	public void shutDown() throws ActionFailedException {
		
		// The volatile flag makes repeated calls return at once; if the slaves fail to shut down
		// the flag stays set, so later calls also return at once.
		if (shuttingDown)
			return;
		else
			shuttingDown = true;
		
		if (appEndConfig.isThisAMasterWithSlaves())
			try {
				agentMaster.shutdown();
			} catch (AgentMasterException e) {
				throw new ActionFailedException(e.getExceptionObject());
			}

		// Order: slaves, then the connector, then the transport stops accepting connections, then
		// the JVM exits with 0.
		terminate();
		if (clientTransportMngr != null) {
			try {
				clientTransportMngr.stopAcceptConnections();
			} catch (Exception e) {
				CxContext.log.logMsg(e);
			}
		}
		
		System.exit(0);
	} // end shutDown()
	
	public AgentMaster getAgentMaster() {
		return agentMaster;
	}


	
	public IDLController getSlaveIDLController(String slaveName) {
		// Needs agentMaster, which exists only for a master with slaves.
		return agentMaster.getSlaveIDLController(slaveName);
	}

	
	public static final AgentBusinessObjectManager getTheMgr() {
		return theMgr;
	}

	
	////////////////////////////////////////////////////////////////////
	//
	// The following deals with BenchMarking
	////////////////////////////////////////////////////////////////////

	/**
		Waits for the connector to become active, reads the benchmark
		settings from the config and prepares sampling and, for agent
		throughput benchmarks, the workload generator and worker thread.
	*/
	public void configureBenchProperties(ReposBenchMark reposBenchMark) 
		throws BenchMarkInitFailedException {
	
		AppEndConfig appconf = AppEndConfig.getConfig();
		String mapDirStr;
		// start with some brief checking to see if we are ready:
		
		while (getConnState() != 4) {
			
			// Polls every 3 seconds until connState is 4, ignoring interrupts.
			try {
			Thread.sleep(3000);
			} catch (InterruptedException ie) {}

		} // end while
	
			
		benchAdminProxy = clientTransportMngr.getBenchAdminProxy();

		benchmarkName = appconf.getConfigProp("BenchmarkName");
		benchmarkType = appconf.getConfigProp("BenchMarkType");
		String strVal = appconf.getConfigProp("ObjectMapDirection");
		// A missing ObjectMapDirection counts as GenericToApp.
		if (strVal == null)
			mapDirStr = "GenericToApp".trim();
		else
			mapDirStr = strVal.trim();
		// With AppToGeneric as the direction bench_botm stays false, so DoVerbFor processes
		// requests normally.
		if (benchmarkType.equalsIgnoreCase("BusinessObjectThroughputBenchMark")) {
		    if ( mapDirStr.equalsIgnoreCase("GenericToApp")) {
                bench_botm = true;
		    } else
                bench_botm = false;
        } else
            bench_botm = false;
        if (benchmarkType.equalsIgnoreCase("AgentThroughputBenchMark")) {
            bench_agtm = true;
		} else
            bench_agtm = false;
            
        strVal  = appconf.getConfigProp("IsSampleProvider");
        boolean isSampleProviderL = false;
        if (strVal != null) {
        	// IsSampleProvider is true only for "true" in any case, and the agent throughput
        	// benchmark forces it on.
        	isSampleProviderL = new Boolean(strVal).booleanValue();
        }
		if (bench_agtm)
			isSampleProviderL = true;
		strVal = appconf.getConfigProp("NumSamples");
		if (isSampleProviderL) {
            strVal = appconf.getConfigProp("NumSamples");
            try {
                // A missing or non-numeric NumSamples falls back to 50 and is logged.
                numSamples = Integer.parseInt(strVal);
            } catch (NumberFormatException e) {
                numSamples = 50;
                CxContext.log.logMsg("BenchMark   " + benchmarkName
                               + " " + getConnName()
                               + CxContext.msgs.generateMsg(80005, 6));
            }
            // The sampling thread is only created here; runBenchmark starts it.
            agentSamples = new double[numSamples];
      		spawnSamplingThread();
        }
        strVal = appconf.getConfigProp("isWorkloadGenerator");
        boolean isWorkloadGeneratorL = false;
        try {
            isWorkloadGeneratorL = Boolean.valueOf(strVal).booleanValue();
            // A missing PollFrequency is written back into the configuration as 100, so later
            // readers of the property see that default.
            strVal = appconf.getConfigProp("PollFrequency");
            if (strVal == null)
                strVal = new Integer(100).toString();
            appconf.setConfigProp("PollFrequency", strVal);
        	
            strVal = appconf.getConfigProp("NumObjectsPerPoll");
            if (strVal == null)
                strVal = "1";
        } catch (NullPointerException e) {
		    CxExceptionObject ceo;
            ceo = CxContext.msgs.generateMsg(45150, 8,
                                      benchmarkName,
                                      getConnName(),
                                      "IsWorkLoadGenerator : " + e.getMessage());
            throw new BenchMarkInitFailedException(ceo);
        }
        // Only the agent throughput benchmark gets a workload generator and worker thread.
        if (benchmarkType.equalsIgnoreCase("AgentThroughputBenchMark")) {
            createBOGenerator();
            spawnBenchmarkThread();
   		}
 	} // end configureBenchProperties()

 	public void spawnBenchmarkThread() 
				throws BenchMarkInitFailedException {
	
		// The worker is created but not started; runBenchmark starts it after syncing.
		agentBenchmarkWorkerThread  = new AgentBenchmarkWorkerThread(
											this,
											myWorkloadGenerator, 
											benchBusObjs);
	} // end spawnBenchmarkThread()

	public BenchCoordinator findCoordinator() throws BenchmarkRuntimeException {
		// Returns null in every case.
		return null;
	}
	
	public void syncWithCoordinator() throws BenchMarkSyncFailedException {
		
		// IS THIS A SAMPLE PROVIDER?
 		String strVal = AppEndConfig.getConfig().
 			getConfigProp("IsSampleProvider");
 		// A missing IsSampleProvider counts as false; configureBenchProperties must have set
 		// benchAdminProxy first.
 		boolean b = new Boolean(strVal).booleanValue();
 		try {
 			benchAdminProxy.sync(b);
 		} catch (TransportException e) {
 			throw new BenchMarkSyncFailedException(e.getExceptionObject());
 	    }
	} // end syncWithCoordinator()
	
	public void spawnSamplingThread() 
				throws BenchMarkInitFailedException {
				
		AppEndConfig appconf = AppEndConfig.getConfig();
		int timeInMinutes = 0, steadyStateTimeInMinutes = 0;
		String strVal = appconf.getConfigProp("BenchTimeInMinutes");
		String steadyStateVal = appconf.getConfigProp("BenchMinutesTillSteadyState");
		try {
	        // Both minute values must parse as integers, otherwise initialization fails with the
	        // parser's message.
	        timeInMinutes = Integer.parseInt(strVal);
	        steadyStateTimeInMinutes = Integer.parseInt(steadyStateVal);

		} catch (NumberFormatException e) {
			CxExceptionObject ceo;
			ceo = CxContext.msgs.generateMsg(45150, 8,
											 benchmarkName,
											 getConnName(),
											 e.getMessage());
			throw new BenchMarkInitFailedException(ceo);
		}
		// Minutes become seconds: 10 and 2 give 600 and 120, with numSamples samples planned.
		BenchTimer bt = new BenchTimer(this,
									   timeInMinutes * 60,
						    		   steadyStateTimeInMinutes * 60,
						    		   numSamples);
						    
		benchTimerThread  =  new Thread(bt);
		
	} // end spawnSamplingThread()

	
	public int getSample(String benchName)  throws BenchmarkRuntimeException {

		synchronized(this)
			{
			// The counter is copied under the same lock DoVerbFor uses; the first call fills index
			// 0 and returns 1.
			agentSamples[sampleCount] = objectsProcessedCount;
			}
		sampleCount++;
		return sampleCount;
	} // end getSample()
	
	
	
	public void benchShut() throws BenchmarkShutdownException{
		
		// stop the worker thread:
        if (agentBenchmarkWorkerThread != null)
	        try {
	        	agentBenchmarkWorkerThread.stopThread();
        	} catch (Exception e) {
				throw new BenchmarkShutdownException(e.getMessage());
		}
		
	} // end benchShut()
	
	
	public void unsync(double[] samples) 
				throws BenchmarkUnsyncFailedException {
	
		// Only the two throughput benchmarks report; the collected agentSamples are sent, not the
		// samples argument.
		if (bench_agtm || bench_botm) {
			if (agentSamples == null || agentSamples.length == 0) {
				CxExceptionObject ceo;
				ceo = CxContext.msgs.generateMsg(45153, 6,
												 benchmarkName);
				throw new BenchmarkUnsyncFailedException(ceo);
			}
			
			try {
				benchAdminProxy.unsync(agentSamples);
			} catch (TransportException e) {
				throw new BenchmarkUnsyncFailedException(e.getExceptionObject());
			}
			// A failed worker shutdown is only logged, after the samples have been sent.
			try {
				benchShut();
				} 
				catch (BenchmarkShutdownException e){
					CxContext.log.logMsg(e);
				}
	
		}

	} // end unSync()

 
 	/**
        Creates the source business object generator used by the
        benchmarking participant
 	*/
 	public void createBOGenerator() 
 					throws BenchMarkInitFailedException{
 
 		AppEndConfig appconf = AppEndConfig.getConfig();
 	
 		String inputFile = appconf.getConfigProp("BenchInputFile");
 		benchBusObjNames = new CxVector();
 		benchBusObjSizes = new CxVector();
		
		if (benchBusObjs == null) {
			benchBusObjs = new CxVector();
		}
 		String busObjVector = null;
 		// WorkloadBusObjVector is split on ReposBenchBusObj.END_OF_OBJ and each part is parsed
 		// into a ReposBenchBusObj.
 		busObjVector = appconf.
							getConfigProp("WorkloadBusObjVector");
		try {
			StringTokenizer tkns = new StringTokenizer(busObjVector,
													   ReposBenchBusObj.
																END_OF_OBJ);
			while (tkns.hasMoreTokens()) {
		
				String o = tkns.nextToken();
				ReposBenchBusObj orbbo = new ReposBenchBusObj(o);
				benchBusObjs.addElement(orbbo);
						
			} // while there are more tokens
		} catch (RepositoryException e) {
			throw new BenchMarkInitFailedException(e.getFormattedMessage());
		}
 		
 		
 		if (benchBusObjs == null) {
			CxExceptionObject ceo;
			ceo = CxContext.msgs.generateMsg(45151, 8,
												benchmarkName,
												getConnName());
			throw new BenchMarkInitFailedException(ceo);
 		}
 		
 		//	load up just the appropriately used info:
			 
		for (int j = 0; j < benchBusObjs.size(); j++) {

			// Names and sizes are stored at the same index so the generator can pair them.
			ReposBenchBusObj rbbo = (ReposBenchBusObj)benchBusObjs.elementAt(j);
			
			String busObjName = rbbo.getBusObjName();
			int busObjSize = rbbo.getSize();
			
			benchBusObjNames.addElement(busObjName);
			benchBusObjSizes.addElement(new Integer(busObjSize));
		}
 		//
 		//	Create the generator, this also does input file checking.
 		//
 		 		
 		if (inputFile != null && inputFile.trim().length() > 0) {
			// A non-blank input file feeds the generator; otherwise it is built from the
			// configured names and sizes.
			try {
				myWorkloadGenerator = new BenchSourceObjectCreator(
											inputFile);
			} catch (BenchInputFileException e) {
				CxExceptionObject ceo = e.getExceptionObject();
				throw new BenchMarkInitFailedException(ceo);
			}
 		} else {
			try {
				myWorkloadGenerator = new BenchSourceObjectCreator(
											benchBusObjNames,
	                                        benchBusObjSizes,
	                                        false,
	                                        null, null, null);
			} catch (InvalidBenchBOException e) {
				CxExceptionObject ceo = e.getExceptionObject();
				throw new BenchMarkInitFailedException(ceo);
			}
 		}
	
		//	Warn about object size mismatches when no input file was given.
		if (inputFile == null) {
			// Only when BenchInputFile is absent: each generated object's serialized length is
			// compared with its configured size, and a mismatch, such as 500 against 480, is
			// logged as a warning without stopping.
			String token = null;
			int compObjSize = 0, presetObjSize = 0;
			BusinessObject busObj = null;
			for (int j = 0; j < benchBusObjNames.size(); j++){
				token = (String)benchBusObjNames.elementAt(j);
				presetObjSize = ((Integer)(benchBusObjSizes.elementAt(j))).intValue();

				try {
					busObj = myWorkloadGenerator.getBusinessObject(token);
				} catch (InvalidBenchBOException e) {
					throw new BenchMarkInitFailedException(e.getExceptionObject());
				}
				compObjSize = busObj.toStringMessage().toString().length();
				if (presetObjSize != compObjSize) {
					CxExceptionObject ceo;
					ceo = CxContext.msgs.generateMsg(45155, 
						4,
						benchmarkName,
						token,
						new Integer(presetObjSize).toString(),
						new Integer(compObjSize).toString());
					CxContext.log.logMsg(ceo);				
				}
			} // end for
		} // end if no input file
		
	} // end createBOGenerator
		
 	public String getParticipantName() {
		return getConnName();
	}

	public void runBenchmark() 
		throws BenchMarkInitFailedException, BenchmarkRuntimeException {
		
		try {
			// The coordinator sync comes first; a failed sync starts nothing.
			syncWithCoordinator();
		} catch (BenchMarkSyncFailedException e) {
			CxExceptionObject ceo = e.getExceptionObject();
			throw new BenchmarkRuntimeException(ceo);
		}
		
	
		// The business object benchmark runs only the timer; the agent benchmark also starts the
		// worker, and other types start nothing.
		if (bench_botm) {
			benchTimerThread.start();
        }
        if (bench_agtm) {
                benchTimerThread.start();
                agentBenchmarkWorkerThread.start();           
        }
	} // end runBenchmark()
 	
  
	public boolean isBenchmarkConfigured()
	{
		return benchMarking;
	}



    public void activationRegister() {
        String strVal = 
			appEndConfig.getConfigProp("OADAutoRestartAgent");

        // Registers only when OADAutoRestartAgent is true and this is not a slave; a failure is
        // logged, not thrown.
        if ( strVal.equalsIgnoreCase("true") && 
			 !appEndConfig.isThisASlave() ) {
            if (AppEndConfig.traceLevel >= 1)
                trace("Activation Service: Register the Connector Agent " +
                        getConnName());
            try {
                if (activationService == null)
					activationService =
									ActivationFactory.getActivationObj("OAD", "Connector");
			
                activationService.register();
            } catch (ActivationException  ae) { 
                CxContext.log.logMsg(CxContext.msgs.
                    generateMsg(24100, 
                                6, 
                                ae.getMessage()));
            }
        }
    }    

    public void activationUnregister() {
		if (AppEndConfig.traceLevel >= 1)
		    trace("Activation Service: Unregister the Connector Agent " +
					getConnName());
		try {
		    // Unregisters without checking OADAutoRestartAgent, creating the service on demand.
		    if (activationService == null)
				activationService = ActivationFactory.getActivationObj("OAD", "Connector");
		    activationService.unregister();
		} catch (ActivationException  ae) { 
		    CxContext.log.logMsg(CxContext.msgs.
						generateMsg(24101,
									6,
									ae.getMessage()));
		}
    }

    /**
	 	Passes new resource file contents to the configuration.
		*/
	public void updateResources(byte [] fileContent) throws TransportException {
		
		try {
			// Any failure while applying the contents is rethrown as a TransportException carrying
			// its message.
			appEndConfig.updateResources(fileContent);
	    } catch (Exception e) {
			throw new TransportException(
				new CxExceptionObject("", 0, 0, e.getMessage()));
		}
	} // end updateResources()

		
} // end class AgentBusinessObjectManager
