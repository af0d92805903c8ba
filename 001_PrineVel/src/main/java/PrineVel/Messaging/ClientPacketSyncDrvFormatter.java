package PrineVel.Messaging;

import JalvoDor.Agent;
import JalvoDor.AgentBusinessObjectManager;
import JalvoDor.AppEnd;
import JalvoDor.AppEndConfig;
import JalvoDor.StringBucket;

import PrineVel.Base64;
import PrineVel.BusinessObject;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.CxLogging;
import PrineVel.CxVersion;
import PrineVel.DelimBasedStringMessage;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.MQSeries.LockRequestor;
import PrineVel.Messaging.jms.CMEHandler;
import PrineVel.Messaging.jms.CMEProxy;
import PrineVel.Messaging.jms.GEDHandler;
import PrineVel.Messaging.jms.JMSTransportUtil;
import PrineVel.Messaging.jms.LoggerTracer;
import PrineVel.Messaging.jms.SessionMgr;
import PrineVel.ResourceManagement.ResourceInfo;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.ThreadingServices.MaxQueueDepthException;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;
import PrineVel.security.WBIcrypto.PrivacyService;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

/**
 * <p/>
 * This is a client side packet synchronous driver responsible for formatting ipc packets and
 * delegating them to the appropriate sync. driver.
 * <p/>
 */

public class ClientPacketSyncDrvFormatter
        extends BaseClientPacketSyncDrvFormatter
        implements ServerProxy, DeliveryProxy, AccessRequestProxy, MetaDataProxy,
        SyncDriverCallback, CMEProxy, LoggerTracer, Runnable, ExceptionListener {

    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

    private static final int ERROR = -1;
    private static final int NOERROR = 0;

    private int errorStatus = NOERROR;

    /**
     * type of transport used by the agent
     */
    private int deliveryTransport;

    private static final String START_XML = "<?xml";
    /**
     * handler for container managed event
     */
    private CMEHandler cmeHandler;

    /**
     * handler for general event delivery
     */
    private GEDHandler gedHandler;

    //trace levels used for logging
    private static final int TRACELEVEL1 = 1;
    private static final int TRACELEVEL2 = 2;
    private static final int TRACELEVEL3 = 3;
    private static final int TRACELEVEL4 = 4;
    private static final int TRACELEVEL5 = 5;
    /**
     * Meta Data delimiter
     */
    public static final char METADATADELIMITER = 0x02;

    /**
     * handle to the thread that does the initialization
     */
    private Thread initThread;

    /**
     * flag to tell the init thread to quit
     */
    private boolean stopInitThread = false;

    /**
     * connected states
     */
    private static final int NOTCONNECTED = 0;
    private static final int CONNECTED = 1;
    private int state;

    /**
     * minimun no. of max threads in the threadpool for shutdown
     */
    private static final int MIN_MAX_THREADS_FOR_SHUTDOWN = 1;

    /**
     * sleep time while shutting down the adapter
     */
    private static final int SLEEP_TIME_FOR_SHUTDOWN = 13000;// 13 secs

    /**
     * thread pool name for shutdown
     */
    private static final String TERMINATE_THREADPOOL_NAME = "TerminateThreadPool";

    /**
     * boolean flag when shutting down the adapter
     */
    private boolean stopSessionGracefully = true;

    /**
     * Object to be used when the MaintainConnection thread
     * is supposed to wait.
     */
    private Object keepControllerThreadWaiting = new Object();

    /**
     * Constructor. The class needs to be initialized with the type of
     * transport used by the agent.
     *
     * @param deliveryTransport type of transport used by agent
     * @throws TransportException if the JMS session can not be created
     */
    public ClientPacketSyncDrvFormatter(Agent agent, int deliveryTransport) throws TransportException {
        //set the string for header information
        if (agent == null) { //use connector name if agent is null
            headerInfo = AppEnd.getTheEnd().getConnectorName() + "Agent";
        } else {
            headerInfo = agent.getName() + "Agent";
        }

        this.agent = agent;
        this.deliveryTransport = deliveryTransport;

        // Without an agent no thread is created, so createSession and stopSession must not be
        // called.
        if (this.agent != null) {
            initThread = new Thread(this, "ClientPacketSyncDrvFormatter" + this.agent.getName());
            if (isTraceEnabled(TRACELEVEL3)) {
                trace(" Created the thread " + initThread.getName() + " for maintaining connection to the controller ");
            }
        }


        //states of connection
        setConnectedState(NOTCONNECTED);

        // Only transport 4 opens a JMS session here; for any other transport syncGenericDriver
        // stays unset, and the calls that use it fail.
        switch (deliveryTransport) {
            case 4:
                //initialize the connection to JMS
                HashMap jmsProp = initJMSProp();

                // The utility is built from the properties and then stored in the same map so the
                // session can reach it.
                jmsProp.put("JMSTransportUtil", new JMSTransportUtil(jmsProp));

                //initialize the message routers
                syncGenericDriver = SessionMgr.getAgentSession(jmsProp, this);
                syncGenericDriver.startConnection();

                // Marks the formatter as connected only after startConnection returns; an
                // exception leaves it NOTCONNECTED and ends construction.
                setConnectedState(CONNECTED);
                break;

            default:
                break;
        }
    }


    /**
     * Initialize all the JMS parameters
     *
     * @return HashMap container for the JMS parameters.
     */
    private HashMap initJMSProp() {
        //  initialize all the JMS configuration
        HashMap jmsProp = new HashMap(25); //estimated size of all properties
        Boolean boolVal = new Boolean(false);
        String adminInQN = AppEndConfig.getConfig().getConfigProp("AdminInQueue");
        String adminOutQN = AppEndConfig.getConfig().getConfigProp("AdminOutQueue");
        String deliveryQN = AppEndConfig.getConfig().getConfigProp("DeliveryQueue");
        String requestQN = AppEndConfig.getConfig().getConfigProp("RequestQueue");
        String responseQN = AppEndConfig.getConfig().getConfigProp("ResponseQueue");
        String faultQN = AppEndConfig.getConfig().getConfigProp("FaultQueue");
        String syncRequestQN = AppEndConfig.getConfig().getConfigProp("SynchronousRequestQueue");
        String syncResponseQN = AppEndConfig.getConfig().getConfigProp("SynchronousResponseQueue");
        String factoryClassName = AppEndConfig.getConfig().getConfigProp("jms.FactoryClassName");
        String brokerName = AppEndConfig.getConfig().getConfigProp("jms.MessageBrokerName");
        String userName = AppEndConfig.getConfig().getConfigProp("jms.UserName");
        String password = AppEndConfig.getConfig().getConfigProp("jms.Password");
        // Throws NullPointerException if the connector name is not set.
        String src = (AppEnd.getTheEnd().getConnectorName()).toUpperCase();
        String wireFormat = AppEndConfig.getConfig().getConfigProp("WireFormat");
        String syncReqTimeout = AppEndConfig.getConfig().getConfigProp("SynchronousRequestTimeout");
        String numConsumeThreads = AppEndConfig.getConfig().getConfigProp("jms.NumConcurrentRequests");

        // When no factory class is configured, the IBMMQSeriesFactory class is used.
        if (factoryClassName == null) {
            //default to MQFactory
            factoryClassName = "PrineVel.Messaging.jms.IBMMQSeriesFactory";
        }

        // When no wire format is configured, the CwBO format is used.
        if (wireFormat == null) {
            //use CwBO format as default
            wireFormat = "CwBO";
        }
        PrivacyService privacyService = AppEndConfig.getPrivacyService();

        jmsProp.put("privacyService", privacyService);
        jmsProp.put("isBrokerSession", boolVal);
        jmsProp.put("adminInQN", adminInQN);
        jmsProp.put("adminOutQN", adminOutQN);
        jmsProp.put("deliveryQN", deliveryQN);
        jmsProp.put("requestQN", requestQN);
        jmsProp.put("responseQN", responseQN);
        jmsProp.put("faultQN", faultQN);
        jmsProp.put("syncRequestQN", syncRequestQN);
        jmsProp.put("syncResponseQN", syncResponseQN);
        jmsProp.put("factoryClassName", factoryClassName);
        jmsProp.put("brokerName", brokerName);
        jmsProp.put("userName", userName);
        jmsProp.put("password", password);
        jmsProp.put("src", src);
        jmsProp.put("wireFormat", wireFormat);
        jmsProp.put("syncReqTimeout", syncReqTimeout);
        jmsProp.put("numConsumeThreads", numConsumeThreads);
        //this is the AppEnd reference for log, trace, isTraceEnable
        jmsProp.put("logTrace", this);
        jmsProp.put("traceLevel", AppEndConfig.getConfig().getConfigProp("AgentTraceLevel"));
        jmsProp.put("brokerType", AppEndConfig.getConfig().getConfigProp("BrokerType"));
        return jmsProp;
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Logs a message in the controller of the specified severity level.
     *
     * @param msg     the message to send over
     * @param msgType the message severity type
     * @throws TransportException
     *
     */
    public void logMsg(String msg, int msgType) throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("logMsg()");
        }


        DelimBasedStringMessage sm = new DelimBasedStringMessage();
        sm.appendField(headerInfo);
        sm.appendField(msg);
        sm.appendField(Integer.toString(msgType));
        UntypedMsgObject msgObject = new UntypedMsgObject(sm.toString(), "cookie",
                "LogMsgSeverity");

        syncGenericDriver.send(msgObject);
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Set's the application initialization state on the controller end
     * for the connector
     *
     * @param State the Application Initialization State for the specified
     *              connector
     */
    public void setAppDomainState(int State) throws TransportException {
        try {
            if (isTraceEnabled(TRACELEVEL5)) {
                trace("setAppDomainState");
            }

            DelimBasedStringMessage sm = new DelimBasedStringMessage();
            sm.appendField(headerInfo);
            sm.appendField(Integer.toString(State));
            UntypedMsgObject msgObject = new UntypedMsgObject(sm.toString(), "cookie",
                    "SetAppDomainState");

            syncGenericDriver.send(msgObject);
        } catch (TransportException e) {
            // A failed send marks the formatter as not connected, so the loop in run() calls
            // getController again.
            setConnectedState(NOTCONNECTED);
            throw e;
        }
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Set's the client initialization state on the controller end
     * for the connector
     *
     * @param State the Client Initialization State for the specified
     *              connector
     */
    public void setClientDomainState(int State) throws TransportException {
        try {
            if (isTraceEnabled(TRACELEVEL5)) {
                trace("setClientDomainState");
            }

            DelimBasedStringMessage sm = new DelimBasedStringMessage();
            sm.appendField(headerInfo);
            sm.appendField(Integer.toString(State));
            UntypedMsgObject msgObject = new UntypedMsgObject(sm.toString(), "cookie",
                    "SetClientDomainState");

            syncGenericDriver.send(msgObject);
        } catch (TransportException e) {
            setConnectedState(NOTCONNECTED);
            throw e;
        }
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * starts the thread that maintains the connection to the controller
     */
    public void createSession() throws TransportException {
        // Starts the thread only once; initThread is null when the formatter was built without an
        // agent, and this call then throws NullPointerException.
        if (!initThread.isAlive()) {
            initThread.start();
        }
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * calls the SyncGenericDriver's stopSession
     */
    public void stopSession() throws TransportException {
        // stopInitThread ends the while loop in run(); interrupt and stop are there for a thread
        // that is blocked or sleeping and would not check the flag.
        if (initThread.isAlive()) {
            stopInitThread = true;
            initThread.interrupt();
            initThread.stop();
        }

        // Set to false by the delayed shutdown callback, so a shutdown ordered by the controller
        // returns here without stopping the driver session.
        if (stopSessionGracefully == false) {
            return; // it returns to AppEnd Thread calling this method
        }

        if (syncGenericDriver != null) {
            syncGenericDriver.stopSession();
        }
        // Clearing the driver means any later call that uses syncGenericDriver throws
        // NullPointerException until a new session is created.
        syncGenericDriver = null;
        
        // Releases a thread waiting in maintainAgentConnection so it does not wait for the full
        // minute after the session stops.
        synchronized (keepControllerThreadWaiting) {
        	keepControllerThreadWaiting.notify();
        }
    }


    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Gets a list of all subscriptions from the controller. The method returns
     * an empty array if no subscription is present.
     *
     * @return CwConnectorSubInfo[] all the subscripitons
     */
    public CwConnectorSubInfo[] getAllSubscriptions() throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In getAllSubscriptions");
        }

        DelimBasedStringMessage sm = new DelimBasedStringMessage();
        sm.appendField(headerInfo);
        UntypedMsgObject msgObject = new UntypedMsgObject(sm.toString(), "cookie",
                "SubscriptionListRequest");

        syncGenericDriver.send(msgObject);

        Object msg = msgObject.getMsg();
        if (msg == null) {
            return new CwConnectorSubInfo[0];
        } else {
            String content = null;
            DelimBasedStringMessage sm2;

            if (msg instanceof String) {
                sm2 = new DelimBasedStringMessage((String) msg, METADATADELIMITER);
            } else {
                // msg is CxListBuffer
                sm2 = new DelimBasedStringMessage((CxListBuffer) msg, METADATADELIMITER);
            }

            // The reply begins with a count, followed by two tokens per entry, boName then verb; a
            // count that is not numeric throws NumberFormatException.
            int size = new Integer(sm2.nextToken()).intValue();
            CwConnectorSubInfo[] infos = new CwConnectorSubInfo[size];

            for (int i = 0; i < size; i++) {
                CwConnectorSubInfo info = new CwConnectorSubInfo();

                info.boName = sm2.nextToken();
                info.verb = sm2.nextToken();
                infos[i] = info;
            }

            return infos;
        }
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Blocks and maintain a connection to the Controller in order to handle
     * asynchronous requests from the controller.
     *
     * @param timeout not used
     */
    public void maintainConnection(int timeout) {
        if (isTraceEnabled(TRACELEVEL3)) {
            trace("Starting to maintain a connection to the controller.");
        }

        try {
            errorStatus = NOERROR;
            setConnectedState(CONNECTED);
            DelimBasedStringMessage sm = new DelimBasedStringMessage();
            sm.appendField(headerInfo);
            UntypedMsgObject msgObject = new UntypedMsgObject(sm.toString(), "cookie",
                    "MaintainConnection");

            //start listening for controller's requests
            for (; ClientPacketSyncDrvFormatter.ERROR != this.NOERROR;) {
                // Clears the error flag on every pass so that maintainAgentConnection does not
                // report a failure from an earlier connection.
                errorStatus = NOERROR;
                syncGenericDriver.maintainConnection(msgObject);
            }

        } catch (TransportException transEx) {
            agent.logMsg("Maintain connection returned. Reason: " + transEx.getMessage(), 4);
        } catch (Throwable th) {
            String error = CxLogging.getExceptionStringWithoutStackTrace(th);
            agent.trace("Maintain connection returned. Reason: " + error);
        }

        if (isTraceEnabled(TRACELEVEL3)) {
            trace("Lost connection to the controller.");
        }
        //done, just notify agent its time to re-establish connection to controller
        errorStatus = ERROR;
        setConnectedState(NOTCONNECTED);
        agent.connectionDropped();
        
        // Wakes a thread blocked in maintainAgentConnection so it can react to the lost connection
        // instead of waiting out its timeout.
        synchronized (keepControllerThreadWaiting) {
        	keepControllerThreadWaiting.notify();
        }
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Gets the names of all business object specs from the controller.
     */
    public String[] getAllBusObjSpecs() throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In getAllBusObjSpecs");
        }

        DelimBasedStringMessage sm = new DelimBasedStringMessage();
        sm.appendField(headerInfo);
        UntypedMsgObject msgObject = new UntypedMsgObject(sm.toString(), "cookie",
                "GetBusObjSpecs");

        syncGenericDriver.send(msgObject);

        Object msg = msgObject.getMsg();
        if (msg == null) {
            return new String[0];
        } else {
            String content = null;
            DelimBasedStringMessage sm2;

            if (msg instanceof String) {
                sm2 = new DelimBasedStringMessage((String) msg, METADATADELIMITER);
            } else {
                // msg is CxListBuffer
                sm2 = new DelimBasedStringMessage((CxListBuffer) msg, METADATADELIMITER);
            }
            // The reply begins with a count, followed by one name token per entry.
            int size = new Integer(sm2.nextToken()).intValue();
            String[] bos = new String[size];

            for (int i = 0; i < size; i++) {
                bos[i] = sm2.nextToken();
            }
            return bos;
        }
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Gets all configuration information from the controller.
     *
     * @return String the entire connector configuration
     */
    public String getAllProperties(String connectorPassphrase) throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In getAllProperties");
        }

        DelimBasedStringMessage sm = new DelimBasedStringMessage();
        sm.appendField(headerInfo);
        sm.appendField(connectorPassphrase);

        DelimBasedStringMessage sm2 = new DelimBasedStringMessage();
        // The header and passphrase are wrapped again as one field of an outer message.
        sm2.appendField(sm.toString());

        UntypedMsgObject msgObject = new UntypedMsgObject(sm2.toString(), "cookie",
                "GetAllProperties");

        syncGenericDriver.send(msgObject);

        Object msg = msgObject.getMsg();

        // Unlike the list requests, a missing reply gives null here, not an empty value.
        if (msg == null) {
            return null;
        } else {
            String content = null;
            DelimBasedStringMessage sm3;

            if (msg instanceof String) {
                sm3 = new DelimBasedStringMessage((String) msg, METADATADELIMITER);
            } else {
                // msg is CxListBuffer
                sm3 = new DelimBasedStringMessage((CxListBuffer) msg, METADATADELIMITER);
            }
            String ans = sm3.nextToken();

            // The controller sends an empty value as the CW_EMPTY_STRING marker, and it is turned
            // back into "".
            if (ans != null && ans.equals(ConnectorConstants.CW_EMPTY_STRING)) {
                ans = "";
            }

            return ans;
        }
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Notifies the server proxy of a self imposed transaction boundary.
     */
    public void doTransaction() throws TransportException {
        cmeHandler.doTransaction();
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Delivers a business object to the interchange.
     *
     * @param boe The business object to deliver
     * @return the status of the delivery request
     */
    public int deliverBusObj(BusinessObject boe, int routerQualityOfService) throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("Delivering subscription delivery " + boe);
        }

        BusObjMsgObject msgObject = new BusObjMsgObject(boe, "SubscriptionDelivery");

        // Quality of service 0 sends asynchronously when the driver is a SessionMgr; 1 goes
        // through the GED handler, which stays null unless initGED created it; any other value
        // sends nothing and returns 0.
        switch (routerQualityOfService) {
            case 0:
                if (syncGenericDriver instanceof SessionMgr)
                    ((SessionMgr) syncGenericDriver).sendAsync(msgObject);
                else
                    syncGenericDriver.send(msgObject);
                break;

            case 1:
                gedHandler.deliverGEDBusObj(msgObject);
                break;

            default:
                break;
        }


        // Returns success when there is no return object, no error string, or status 0; only a
        // return object with both an error string and a nonzero status gives -1.
        if (msgObject.getReturnObj() == null
                || msgObject.getReturnObj().getErrorString() == null
                || msgObject.getReturnObj().getStatus() == 0)
            return 0;
        else
            return -1;

    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Use synchronous request/response functionality.
     *
     * @param verb       Verb to be executed
     * @param bo         Object on which to run verb
     * @param returnCode Return status of the request.
     */
    public void consumeSync(String verb, BusinessObject bo, ReturnStatusDescriptor returnCode)
            throws InterchangeExceptions {
        // Synchronous requests need transport 4 or 5; any other value is reported through
        // returnCode instead of being thrown.
        if (deliveryTransport != 4 && deliveryTransport != 5) {
            returnCode.setStatus(-1);
            returnCode.setErrorString(" The synchronous calls are not supported for this transport.");
            return;
        }
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("consumeSync()");
        }
        BusObjMsgObject msgObject =
                new BusObjMsgObject(bo.toStringMessage().toString(), "ConsumeSync", verb);

        syncGenericDriver.send(msgObject);
        // The reply status is copied into the caller's descriptor, and then the returned object
        // overwrites the caller's bo.
        returnCode.fromStringMessage(new StringMessage(msgObject.getReturnObj().toStringMessage().toString()));

        //Refresh the value of the BO with the one returned by the controller.
        msgObject.getBusinessObject().copy(bo);
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Get the names of all collaborations
     */
    public String[] getCollabNames() throws TransportException {
        // Collaboration names exist only for transport 4; other transports get an empty array
        // without contacting the controller.
        if (deliveryTransport != 4) {
            return new String[0];
        }
        try {
            if (isTraceEnabled(TRACELEVEL5)) {
                trace("getCollabNames()");
            }

            DelimBasedStringMessage sm = new DelimBasedStringMessage();
            sm.appendField(headerInfo);
            UntypedMsgObject msgObject = new UntypedMsgObject(sm.toString(), "cookie",
                    "GetCollabNames");
            syncGenericDriver.send(msgObject);

            Object msg = msgObject.getMsg();
            int size;
            String[] names;

            if (msg == null) {
                return new String[0];
            } else {
                String content = null;
                DelimBasedStringMessage sm2;

                if (msg instanceof String) {
                    sm2 = new DelimBasedStringMessage((String) msg, METADATADELIMITER);
                } else {
                    // msg is CxListBuffer
                    sm2 = new DelimBasedStringMessage((CxListBuffer) msg, METADATADELIMITER);
                }
                size = new Integer(sm2.nextToken()).intValue();
                names = new String[size];

                for (int i = 0; i < size; i++) {
                    names[i] = sm2.nextToken();
                }
                return names;
            }
        } catch (TransportException e) {
            setConnectedState(NOTCONNECTED);
            throw e;
        }
    }


    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Attempts to connects to the Connector Controller and sets a flag
     * indicating that a connection is established
     */
    public void connect() throws TransportException {
        //not implemented
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Allows the caller to disconnect from the ConnectorController. This
     * method will reset the flags used to indicate that a connection is
     * established.
     */
    public void disconnect() throws TransportException {
        //not implemented
    }

    public void maintainAgentConnection() throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("Controller connection received by agent in maintainAgentConnection");
        }
        //if the connection dies, exit this thread which will make the connection re-try
        synchronized (keepControllerThreadWaiting) {
	        try {
	        	//If the connection stays alive, the notification from the waiting thread 
	        	//when the session stops or the connection dies will never come.
	        	//so wait for 60000 milliseconds i.e 1 minute
	            keepControllerThreadWaiting.wait(60000);
	        } catch (InterruptedException e) {
	            //continue
	        }
        }
        // The flag is reset before throwing, so each recorded error is reported to only one
        // waiting caller.
        if (errorStatus == ERROR) {
            errorStatus = NOERROR;
            if (isTraceEnabled(TRACELEVEL5)) {
                trace("Controller connection getting an exception from the agent.");
            }
            throw new TransportException(CxContext.msgs.generateMsg(17314, 6));
        }
    }

    /**
     * callback handler for all asynchronous requests from controller
     *
     * @param obj the request sent from the controller
     */
    public int receiverCallback(UntypedMsgObject obj) throws TransportException {


        int result = -1;
        Object msg = obj.getMsg();
        String name = obj.getName();
        String s;

        // Every message is turned into a String once here, so each handler below gets the same
        // text whether a String or a CxListBuffer arrived.
        if (msg instanceof String) {
            s = (String) msg;
        } else {
            // msg is CxListBuffer
            s = ((CxListBuffer) msg).toString();
        }

        if (name.equals("Subscribe")) {
            gotNewSubscription(s);
            result = 0;
        } else if (name.equals("CancelSub")) {
            gotCancelSub(s);
            result = 0;
        } else if (name.equals("MaintainConnection")) {
            // Only agents of type AgentBusinessObjectManager block here; for other agents the
            // request gets -1.
            if (agent instanceof AgentBusinessObjectManager) {
                maintainAgentConnection();
                result = 0;
            }
        } else if (name.equals("InitDone")) {
            this.initDone(s);
            result = 0;
        } else if (name.equals("Suspend")) {
            agent.suspend();
            result = 0;
        } else if (name.equals("Resume")) {
            agent.resume();
            result = 0;
        } else if (name.equals("Activate")) {
            agent.activate();
            result = 0;
        } else if (name.equals("Deactivate")) {
            agent.deactivate();
            result = 0;
        } else if (name.equals("GetAppConnStatus")) {
            getAppConnStatus(obj);
            result = 0;
        } else if (name.equals("GetApplicationStatus")) {
            // For these two requests the agent's state value is returned as the result in place of
            // a 0 or -1 status.
            result = agent.getAppState();
        } else if (name.equals("GetStatus")) {
            result = agent.getConnState();
        } else if (name.equals("Terminate") || name.equals("Shutdown")) {
            // shut the agent down from a separate 'TerminateThreadPool' thread after a delay
            if (agent != null) {
                ThreadPool threadPool = new ThreadPool(agent.getName() + TERMINATE_THREADPOOL_NAME, MIN_MAX_THREADS_FOR_SHUTDOWN, MIN_MAX_THREADS_FOR_SHUTDOWN);
                try {
                    threadPool.callFromOtherThread(new ThreadCallback() {
                        public void callback() {
                            try {
                                Thread.sleep(SLEEP_TIME_FOR_SHUTDOWN);
                                // Set before agent.shutDown so that stopSession, when reached
                                // through it, skips stopping the driver session.
                                stopSessionGracefully = false;
                                agent.shutDown();
                            } catch (Exception e) {
                                CxContext.log.logMsg(e);
                            }
                        }
                    });
                } catch (MaxQueueDepthException mqde) {
                    //ignored
                }
                result = 0;
            }
        } else if (name.equals("UpdateSubscription")) {
            updateSubscription(s);
            result = 0;
        } else if (name.equals("NewBusObjSpec")) {
            newBusObjSpec(s);
            result = 0;
        } else if (name.equals("DeleteAgentConfigProp")) {
            deleteAgentConfigProp(s);
            result = 0;
        } else if (name.equals("UpdateAgentConfigProp")) {
            updateAgentConfigProp(s);
            result = 0;
        } else if (name.equals("GetAgentConfigProp")) {
            String value = getAgentConfigPropValue(s);
            getAgentConfigProp(obj, value);
            result = 0;
        } else if (name.equals("GetAgentMonitors")) {
            getAgentMonitors(obj);
            result = 0;
        } else if (name.equals("UpdateResources")) {
            updateResources(s);
            result = 0;
        } else if (name.equals("PassPhrase")) {
            gotControllerPassPhrase(s);
            result = 0;
        } else {
            agent.logMsg("Received unknow header from the controller. Header: " + name,
                    4);
            result = -1;
        }
        return result;
    }

    private void gotControllerPassPhrase(String s) throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In gotControllerPassPhrase: ");
        }
        DelimBasedStringMessage sm = new DelimBasedStringMessage(s);
        String cmd = sm.nextToken();
        String parm = sm.nextToken();
    }

    private void deleteAgentConfigProp(String s) {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In DeleteAgentConfigProp " + s);
        }
        DelimBasedStringMessage sm = new DelimBasedStringMessage(s);
        String agentCtrl = sm.nextToken();
        String propName = sm.nextToken();
        ((AppEndConfig) agent.getConfig()).deleteConfigProp(propName);
    }

    private void updateAgentConfigProp(String s) {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In updateAgentConfigProp " + s);
        }
        DelimBasedStringMessage sm = new DelimBasedStringMessage(s);
        String agentCtrl = sm.nextToken();
        String propName = sm.nextToken();
        String propValue = sm.nextToken();

        try {
            CxPropertyXMLDocHandler handler = new CxPropertyXMLDocHandler();

            // Only values that begin with the XML declaration are parsed; on a parse error the raw
            // value is still stored.
            if (propValue.startsWith(START_XML)) {
                propValue = handler.xmlString2Property(propValue).getFirstValue();
            }
        } catch (Exception ex) {
            String xmlErrorMsg = null;
            xmlErrorMsg = "Failed to get connector configuration properties. " +
                    "Reason:" + ex.getMessage();
            agent.logMsg(xmlErrorMsg, 6);
        }

        ((AppEndConfig) agent.getConfig()).updateConfigProp(propName, propValue);
    }

    private String getAgentConfigPropValue(String s) {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In getAgentConfigPropValue " + s);
        }
        DelimBasedStringMessage sm = new DelimBasedStringMessage(s);
        String agentCtrl = sm.nextToken();
        String propName = sm.nextToken();
        return ((AppEndConfig) agent.getConfig()).getConfigProp(propName);
    }

    /**
     * private utility method to handle the subscription request from the
     * controller
     *
     * @param s String value sent from the controller
     */
    private void gotNewSubscription(String s) {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In gotNewSubscription " + s);
        }
        DelimBasedStringMessage sm = new DelimBasedStringMessage(s);
        String cmd = sm.nextToken();
        String boName = sm.nextToken();
        String boType = sm.nextToken();
        // Throws NumberFormatException if the fourth token is not an integer.
        int transMode = Integer.parseInt(sm.nextToken());
        agent.SubscribeTo(boName, boType, transMode);
    }

    /**
     * private utility method to handle the cancel sub request from
     * controller
     *
     * @param s String value sent from the controller
     */
    private void gotCancelSub(String s) {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In gotCancelSub " + s);
        }
        DelimBasedStringMessage sm = new DelimBasedStringMessage(s);
        String cmd = sm.nextToken();
        String boType = sm.nextToken();
        String evType = sm.nextToken();
        agent.CancelSub(boType, null, evType);
    }

    /**
     * private utility method to handle the update subscription request sent
     * from the controller
     *
     * @param s String value sent from the controller
     */
    private void updateSubscription(String s) {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In updateSubscription " + s);
        }
        DelimBasedStringMessage sm = new DelimBasedStringMessage(s);
        String cmd = sm.nextToken();
        String cwsubname = sm.nextToken();
        String mosubname = sm.nextToken();
        int maxConc = new Integer(sm.nextToken()).intValue();
        int queueDepth = new Integer(sm.nextToken()).intValue();
        agent.updateSubscription(cwsubname, mosubname, maxConc, queueDepth);
    }

    /**
     * private utility method to handle the new Bus Obj Spec request sent
     * from the controller
     *
     * @param s String value sent from the controller
     */
    private void newBusObjSpec(String s) {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In newBusObjSpec " + s);
        }
        DelimBasedStringMessage sm = new DelimBasedStringMessage(s);
        String cmd = sm.nextToken();
        String spec = sm.nextToken();
    }

    /**
     * private utility method to to handle the get status request sent from the
     * controller
     *
     * @param obj the message that carries the request
     */
    private void getAppConnStatus(UntypedMsgObject obj) {
        DelimBasedStringMessage sm = new DelimBasedStringMessage();
        sm.appendField(headerInfo);
        sm.appendField(Integer.toString(agent.getConnState()));
        sm.appendField(Integer.toString(agent.getAppState()));
        obj.setMsg(sm.toString());
    }

    /**
     * private utility method to handle updating connector resources sent from
     * the controller
     *
     * @param s String value sent from the controller
     */
    private void updateResources(String s) throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In updateResources " + s);
        }
        DelimBasedStringMessage sm = new DelimBasedStringMessage(s);
        String cmd = sm.nextToken();
        String resources64 = sm.nextToken();
        // binary -> encode -> Decode(base64)

        byte[] resources = Base64.decode(resources64, false);
        agent.updateResources(resources);
    }

    /**
     * Private utility method to handle getting connector monitors requested by
     * the controller
     *
     * @param obj the message that carries the request
     */
    private void getAgentMonitors(UntypedMsgObject obj) throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In getAgentMonitors " + obj);
        }

        byte[] monitorsBytes = agent.getSerializedAgentMonitors();
        // binary -> encode(base64)
        obj.setMsg(Base64.encode(monitorsBytes, true));
    }

    /**
     * Private utility method to handle getting connector configuration  property requested
     * by the controller
     *
     * @param obj the message that carries the request
     * @param s   the value of the property
     */
    private void getAgentConfigProp(UntypedMsgObject obj, String s) {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In getAgentConfigProp: " + obj);
        }

        DelimBasedStringMessage sm = new DelimBasedStringMessage();
        sm.appendField(headerInfo);
        sm.appendField(s);
        obj.setMsg(sm.toString());
    }


    /**
     * private utility method to handle the init done request sent from the
     * controller
     *
     * @param s String value sent from the controller
     */
    private void initDone(String s) {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In initDone " + s);
        }
        DelimBasedStringMessage sm = new DelimBasedStringMessage(s);
        String cmd = sm.nextToken();
        int state = new Integer(sm.nextToken()).intValue();
        agent.initDone(state);
    }

    /**
     * BaseClientPacketSyncDrvFormatter method.
     * <p/>
     * <p/>
     * <p/>
     * Gets the delta support properties of the agent's business objects from the controller.
     *
     * @return CwProperty[] name and value pairs sent by the controller
     */
    public CwProperty[] getDeltaSupportForAgentBOs() throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In getDeltaSupportForAgentBOs");
        }

        DelimBasedStringMessage sm = new DelimBasedStringMessage();
        sm.appendField(headerInfo);

        UntypedMsgObject msgObject = new UntypedMsgObject(sm.toString(), "cookie",
                "GetDeltaProperties");

        syncGenericDriver.send(msgObject);

        Object msg = msgObject.getMsg();

        if (msg == null) {
            return new CwProperty[0];
        } else {
            String content = null;
            DelimBasedStringMessage sm2;

            if (msg instanceof String) {
                sm2 = new DelimBasedStringMessage((String) msg, METADATADELIMITER);
            } else {
                // msg is CxListBuffer
                sm2 = new DelimBasedStringMessage((CxListBuffer) msg, METADATADELIMITER);
            }
            // The reply begins with a count, followed by name/value token pairs.
            int size = new Integer(sm2.nextToken()).intValue();
            CwProperty[] infos = new CwProperty[size];

            for (int i = 0; i < size; i++) {
                CwProperty info = new CwProperty();
                info.name = sm2.nextToken();
                info.value = sm2.nextToken();
                infos[i] = info;
            }

            return infos;
        }
    }


    public int receiverCallback(OWIPMsgHandle handle, LockRequestor containee, List state) {
        Exception e = new Exception("receiverCallback");
        System.out.println("receiverCallback with messageContext on client side should never be called in the prototype\n");
        e.printStackTrace();
        return 0;
    }

    /**
     * callback handler for bus obj request from controller
     *
     * @param obj the request sent from the controller
     */
    public int receiverCallback(BusObjMsgObject obj) {

        // Get values from input message
        boolean tran = obj.isTranObj();
        String verb = obj.getMagicId();
        Object msg = obj.getMsg();
        String type = obj.getTag();

        int rtn = 0;

        // Get the control of the business object
        StringBucket bucket;

        if (msg instanceof String) {
            bucket = new StringBucket((String) msg);
        } else {
            // msg is CxListBuffer
            bucket = new StringBucket((CxListBuffer) msg);
        }

        ReturnStatusDescriptor response = new ReturnStatusDescriptor();

        // The check comes after the bucket is built, so an unusable message body still fails
        // before this point.
        if (agent == null) {
            trace("Error encountered in CPSDF.reververCallback : agent=null. This should never happen!");
            return -1;
        }
        rtn = agent.DoVerbFor(bucket, verb, tran, type, response);

        // In standalone mode the DoVerbFor status also goes into the response descriptor.
        if (AppEndConfig.getConfig().isStandAlone()) {
            response.setStatus(rtn);
        }
        // Only status 1 or -5 sends the business object back; content_list is used when the bucket
        // holds no plain string content.
        if (rtn == 1 || rtn == -5) {
            // Return the business object back to the caller
            if (bucket.content == null) {
                obj.setMsg(bucket.content_list);
            } else
                obj.setMsg(bucket.content);
        }

        obj.setReturnObj(response);
        obj.setStatus(rtn);

        return rtn;
    }

    /**
     * Requests information about all resources currently used
     * by the Connector.
     *
     * @return ResourceInfo[] - an array containing information about all connector resources.
     */
    public ResourceInfo[] getAllResourceInfo() throws TransportException {
        if (isTraceEnabled(TRACELEVEL5)) {
            trace("In getAllResources");
        }

        DelimBasedStringMessage sm = new DelimBasedStringMessage();
        sm.appendField(headerInfo);

        UntypedMsgObject msgObject = new UntypedMsgObject(sm.toString(), "cookie",
                "GetAllResources");
        syncGenericDriver.send(msgObject);

        Object msg = msgObject.getMsg();
        byte[] resources = null;
        ObjectInputStream ois = null;

        try {
            String s;
            if (msg instanceof String) {
                s = (String) msg;
            } else {
                // msg is CxListBuffer
                s = ((CxListBuffer) msg).toString();
            }
            // binary -> encode -> Decode(base64)
            resources = Base64.decode(s, false);

            // A null decode result yields an empty array instead of a stream error.
            if (resources == null)
                return new ResourceInfo[0];

            ByteArrayInputStream bis = new ByteArrayInputStream(resources);
            ois = createResourceInfoInputStream(bis);
            // The decoded bytes must hold a serialized ResourceInfo[]; any other top-level type
            // fails the cast and is rethrown as a TransportException.
            return (ResourceInfo[]) ois.readObject();
        } catch (Exception e) {
            // Every failure here, including a class rejected by the filtered stream, reaches the
            // caller as a TransportException carrying the cause's message.
            throw new TransportException(CxContext.msgs.generateMsg(17310, 6, e.getMessage()));
        } finally {
            try {
                if (ois != null) {
                    ois.close();
                }
            } catch (IOException ioException) {
                // An error while closing also becomes a TransportException and replaces any
                // exception already thrown from the try block.
                throw new TransportException(CxContext.msgs.generateMsg(17310, 6, ioException.getMessage()));
            }
        }
    }

    /**
     * Creates an object stream that only resolves the classes making up resource information.
     */
    private static ObjectInputStream createResourceInfoInputStream(ByteArrayInputStream bis) throws IOException {
        // Deserializes the resource list while resolving only classes whose names start with
        // PrineVel.ResourceManagement., java.lang. or java.util.; any other class fails with
        // InvalidClassException before it is loaded.
        return new ObjectInputStream(bis) {
            protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName();
                int dims = 0;
                // Counts the leading '[' characters of an array class name, so
                // "[[LPrineVel.ResourceManagement.ResourceInfo;" gives dims = 2.
                while (dims < name.length() && name.charAt(dims) == '[') {
                    dims++;
                }
                if (dims > 0) {
                    // A name with exactly one character after the brackets, such as "[I" or "[[B",
                    // is a primitive array and is resolved without the package check.
                    if (name.length() - dims <= 1) {
                        return super.resolveClass(desc);
                    }
                    // Strips the brackets, the 'L' and the trailing ';' so the element class name
                    // is checked; "[LX.Y;" becomes "X.Y".
                    name = name.substring(dims + 1, name.length() - 1);
                }
                if (!(name.startsWith("PrineVel.ResourceManagement.")
                        || name.startsWith("java.lang.")
                        || name.startsWith("java.util."))) {
                    throw new InvalidClassException(desc.getName(), "Class not permitted in resource information");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * This run method is used by the above initThread thread. It gets a session to the
     * controller when not connected and, once connected, starts the event flow and
     * notifies the agent that the connection is established.
     */
    public void run() {
        try {
            if (isTraceEnabled(TRACELEVEL1)) {
                trace("ClientPacketSynDrvFormatter thread to maintain connection to controller is started");
            }

            // A standalone agent skips the reconnect loop and uses the session opened by the
            // constructor, once the manager is available.
            if (AppEndConfig.getConfig().isStandAlone()) {
                waitForAgentUp();
                // start the asynchronous receive of JMS messages
                ((SessionMgr) syncGenericDriver).initEventFlow();
                agent.connectionEstablished();
            } else {
                // In the managed case this loop gets a session while not connected, and then
                // starts the event flow and signals connectionEstablished while connected.
                while (!stopInitThread) {
                    if (getConnectedState() == NOTCONNECTED) {
                        getController();
                        if (isTraceEnabled(TRACELEVEL1)) {
                            trace("Connected to connector controller successfully");
                        }
                    }
                    //if connected, then keep on maintaining connection indefinitely
                    if (getConnectedState() == CONNECTED) {
                        waitForAgentUp();
                        ((SessionMgr) syncGenericDriver).initEventFlow();
                        agent.connectionEstablished();
                    }
                } // end of while loop
            } //end of else
        } catch (OutOfMemoryError ome) {
            try {
                CxContext.log.logMsg(ome);
            } catch (OutOfMemoryError ome2) {
            }
            // Exits in a loop so the process keeps trying to end even if one exit call fails under
            // low memory.
            while (true) {
                System.exit(-1);
            }
        } catch (Throwable e) {
            CxContext.log.logMsg(e);
            //if problems occur, just don't start the transport driver, that is
            //all
        }
    } // run()

    /**
     * Gets a new agent session from SessionMgr
     */
    private void getController() {
        try {
            // The state is set before the session is requested and put back to NOTCONNECTED if the
            // request fails.
            setConnectedState(CONNECTED);
            syncGenericDriver = SessionMgr.getAgentSession(initJMSProp(), this);
        } catch (TransportException ex) {
            setConnectedState(NOTCONNECTED);
            agent.connectionDropped();
        }
    }

    /**
     * private utility method to check adapter connection state
     */
    private synchronized int getConnectedState() {
        return state;
    }

    /**
     * private utility method to set the connected state of the adapter
     */
    private synchronized void setConnectedState(int st) {
        state = st;
    }

    /**
     * Logging level checking
     */
    public boolean isTraceEnabled(int traceLevel) {
        if (AppEndConfig.getConfig() != null) {
            // Tracing is off while no configuration is loaded; otherwise a level is on when it is
            // at or below the configured trace level.
            return (AppEndConfig.traceLevel >= traceLevel);
        }
        return false;
    }

    /**
     * tracing method
     */
    public void trace(String traceMsg) {
        //if agent is available, use it for trace
        if (agent != null) {
            agent.trace(traceMsg);
        } else {
            //if no agent is associated, use the common trace facility
            CxContext.trace.write(AppEnd.getTheEnd().getConnectorName(), "ConnectorAgent", "   ",
                    ":" + traceMsg, null, true);
        }
    }

    /**
     * logging method
     */
    public void log(String logMsg, int severity) {
        //check if agent is available
        if (agent != null) {
            //agent is available, use it for log printing
            agent.logMsg(logMsg, severity);
        } else {
            //If agent not available, use stdout
            System.out.println(logMsg);
        }

    }

    /**
     * This class recieves JMS Connecion level Exception
     *
     * @param e JMSException
     */
    public synchronized void onException(JMSException e) {
        CxContext.log.logMsg(CxContext.msgs.generateMsg(17056, 8).getFormattedMsg());
        // Any JMS connection error logs a message and ends the whole process.
        System.exit(-1); // This exit will stop our connection in JMS.
    }

    private void waitForAgentUp() {
        if (AppEndConfig.traceLevel >= TRACELEVEL5) {
            trace("waiting for agent to be initialized ...");
        }

        // Polls every 1.5 seconds until the agent manager exists; interrupts are ignored, so this
        // only returns once the manager is set.
        while (AppEndConfig.getConfig().getManager() == null) {
            try {
                Thread.sleep(1500);
            } catch (InterruptedException e) {
            }
        }
    }

    /**
     * used to initialize GED
     */
    public void initGED() throws TransportException {

        // GED and container managed events are set up only for transport 4.
        if (deliveryTransport != 4) {
            return;
        }
        try {
            HashMap jmsProp = initJMSProp();

            jmsProp.put("JMSTransportUtil", new JMSTransportUtil(jmsProp));
            String containerManagedEvents =
                    AppEndConfig.getConfig().getConfigProp("ContainerManagedEvents");

            // Container managed events take precedence; when the property is set to JMS, duplicate
            // event elimination is not set up.
            if (containerManagedEvents != null && "JMS".equalsIgnoreCase(containerManagedEvents.trim())) {
                //initialize the handler for container managed events
                String sourceQN = AppEndConfig.getConfig().getConfigProp("SourceQueue");
                String cmeRateString = AppEndConfig.getConfig().getConfigProp("PollQuantity");
                String dh = CxContext.config.getAttrValue("DATAHANDLERS", "DHClass");
                String mime = CxContext.config.getAttrValue("DATAHANDLERS", "MimeType");
                String dhConfigMoName = CxContext.config.getAttrValue("DATAHANDLERS", "DataHandlerConfigMOName");
                jmsProp.put("srcQN", sourceQN);
                jmsProp.put("pollQuantity", cmeRateString);
                jmsProp.put("dh", dh);
                jmsProp.put("mime", mime);
                jmsProp.put("dhConfigMOName", dhConfigMoName);
                cmeHandler = new CMEHandler(jmsProp);
            } else {
                // check the configuration property 'DuplicateEventElimination'
                // If it is set to true, create the GEDHandler.
                String strGEDValue =
                        AppEndConfig.getConfig().getConfigProp("DuplicateEventElimination");
                if (strGEDValue != null && "true".equalsIgnoreCase(strGEDValue.trim())) {
                    jmsProp.put("monitorQN", AppEndConfig.getConfig().getConfigProp("MonitorQueue"));
                    gedHandler = new GEDHandler(jmsProp);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            throw new TransportException(new CxExceptionObject("ClientPacketSyncDrvFormatter JMS ",
                    0, 0, e.toString()));
        }
    }


    public String getVersion() {
        return CxVersion.LATESTVERSION_STRING;
    }

    public void log(CxExceptionObject co) {
    }

    public String securityHandShake() throws TransportException {
        PrivacyService service = AppEndConfig.getPrivacyService();
        String acl = null;
        // With privacy on, the connector's entry in the privacy table is sent as text with its
        // enclosing braces removed; "{a=b}" gives "a=b".
        if (service.isPrivacyReady()) {
            String aclStr = ((Hashtable) service.getPrivacyTable()
                    .get(AppEnd.getTheEnd().getConnectorName()))
                    .toString();

            acl = aclStr.substring(1, aclStr.length() - 1);
        } else {
            // Sends "All=None" when privacy is not ready.
            acl = "All=None";
        }

        UntypedMsgObject msgObject = new UntypedMsgObject(acl, "SecurityHandShaking",
                "SecurityHandShaking");

        syncGenericDriver.send(msgObject);
        return (String) msgObject.getMsg();
    }

    public String privacyHandShake() throws TransportException {
        PrivacyService service = AppEndConfig.getPrivacyService();
        String rsaInfo = "OFF";

        // The message is "ON <interchange key> <connector key>", or "OFF" when privacy is not
        // ready; a missing key returns a Fail string without sending anything.
        if (service.isPrivacyReady()) {
            StringBuffer buf = new StringBuffer();
            buf.append("ON");
            buf.append(' ');

            String intKey = service.getPublicKeyHex(AppEnd.getTheEnd().getInterchangeName());
            if (intKey == null)
                return "Fail|The public key of ICS not found.|";

            buf.append(intKey);
            buf.append(' ');

            String appKey = service.getPublicKeyHex(AppEnd.getTheEnd().getConnectorName());
            if (appKey == null)
                return "Fail|The public key of adapter not found.|";

            buf.append(appKey);

            rsaInfo = buf.toString();
        }

        UntypedMsgObject msgObject = new UntypedMsgObject(rsaInfo, "SecurityHandShaking",
                "SecurityHandShaking");

        syncGenericDriver.send(msgObject);
        return (String) msgObject.getMsg();
    }

}
