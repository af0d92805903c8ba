package PrineVel.Messaging.IIOP;

import JalvoDor.AgentSlaveController;
import JalvoDor.StringBucket;

import Connector.AgentProxyConsumer;
import Connector.Controller;
import Connector.ControllerEndConfig;

import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.Connectors.AppStatus;
import PrineVel.Connectors.ConnStatus;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CwClientConnectionHandler;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.CxPointer;
import PrineVel.CxProperty;
import PrineVel.Exceptions.ClientException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.CwConnectorMonitorInfo;
import PrineVel.Messaging.RequestProxy;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.Tracing.TraceLevelChecker;
import PrineVel.TransactionBusinessObject;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;

import PrideTia.IConnAgent;
import PrideTia.IConnAgentHelper;
import PrideTia.ICwServerException;
import PrideTia.byteArrayHolder;
import PrideTia.listByteArrayHolder;
import PrideTia.perfMonitorInfo;

import Server.InterchangeServerMain;

import java.io.CharConversionException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;

import sun.io.ByteToCharConverter;

/**
 * Agent proxy that talks to the connector agent over IIOP.
 */
public class IDLAgentProxy implements ClientProxy, RequestProxy, Runnable {
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";
    public static final String KEEPALIVE_THREAD_NAME = "ControllerKeepAlive";

    // protected Connected state of the agent
    protected int state = 0;

    // Keep alive loop sleep time
    protected static final int SLEEP_INTERVAL = 2000;

    // Handle to the IDL agent
    protected IConnAgent connectorAgent[];

    // Reference to the Corba based server side of connection
    protected CwClientConnectionHandler clientConnection;

    // Reference to the controller
    protected Controller theController;

    // Pointer to the object that consumes all results from this proxy
    protected AgentProxyConsumer theAgentProxyConsumer;

    // Pointer to the Config Info we are currently using
    protected TraceLevelChecker config;

    // Pointer to the Config Info we are currently using, using a more
    // specifc Interface
    protected ControllerEndConfig bomConfig;

    // Initialization thread handle
    protected Thread initThread;

    // Stop/Notification flags for waiting for Agent controller Connection
    // startup
    protected Object waitForAgentStartSemaphore = new Object();

    // Stop/Notification flags for waiting for Agent startup to complete
    protected Object waitForeverSemaphore = new Object();

    // Set to stop the initialization thread
    private boolean stopInitThread;

    public IDLAgentProxy() {
    }

    /**
     * Constructor: Build me an AgentProxy object
     * 
     * @param s
     *            Reference to the Controller
     * @param aP
     *            Reference to the AgentProxyConsumer
     */
    public IDLAgentProxy(Controller s, AgentProxyConsumer aP) {
        theController = s;
        theAgentProxyConsumer = aP;
        // Cast the input config object to the interface it truely is of.
        config = (TraceLevelChecker) theController.getConfig();
        bomConfig = (ControllerEndConfig) theController.getConfig();
        initThread = new Thread(this, IDLAgentProxy.KEEPALIVE_THREAD_NAME);
        stopInitThread = false;
    }

    /**
     * Runs the initialization thread. This will loop until a connection to the
     * Agent is established. In the event we loose the connection with the agent
     * we will come it to attempt to reestablish the connection.
     */
    public void run() {
        try {
            if (config.isTraceEnabled()) {
                myTrace(this.getClass() + " thread started");
            }
            while (!stopInitThread) {
                // If we are disconnected, attempt to reconnect
                if (getConnectedState() == 0) {

                    getAgent();

                    if (config.isTraceEnabled()) {
                        theController
                                .trace("Connected to connector agent successfully");
                    }

                    // Maintain it
                    maintainConnection();
                }

            }

        }
        // Log message and exit
        catch (OutOfMemoryError mem) {
            try {
                CxContext.log.logMsg(mem);
            } catch (OutOfMemoryError omem) {
                // we have nothing to do here.
            }
            while (true) {
                System.exit(-1);
            }
        } catch (Throwable e) {
            // Log it, and maintain the thread.
            CxContext.log.logMsg(e);
        }
    }

    /**
     * This will attempt to get a connection to the agent via CORBA.
     */
    protected void getAgent() {
        if (config.isTraceEnabled()) {
            theController.trace("getAgent");
        }

        int numAgentConnections = 1;
        int retryCount = 0;
        int numRetries = 0;
        try {
            numAgentConnections = Integer.parseInt(bomConfig
                    .getProperty("AgentConnections"));
        } catch (Throwable e) {
            numAgentConnections = Integer.parseInt("1");
        }

        connectorAgent = new IConnAgent[numAgentConnections];
        // Create the Agent name
        String agentName = agentFactoryNameToBind();
        boolean done = false;

        waitforAgentStart();

        // keep trying until we are connected or the thread is stopped
        while (!done) {
            if (stopInitThread) {
                break;
            }
            int agentIdx = 0;
            while (agentIdx < numAgentConnections) {
                try {
                    if (config.isTraceEnabled()) {
                        myTrace("Establising connection " + (agentIdx + 1)
                                + " to " + agentName);
                    }

                    connectorAgent[agentIdx] = (IConnAgent) CxCorbaConfig
                            .cxBind(agentName,
                                    IConnAgentHelper.class);

                    if (agentIdx == numAgentConnections - 1) {
                        done = true;
                        setConnectedState(1);
                        // We are connected... but our services are not
                        // available.
                        // Any pending requests will not be sent until the
                        // agent is "ready".
                        clientConnection = new CwClientConnectionHandler(
                                connectorAgent);

                        theController.connectionEstablished();
                    }

                    logMsg(CxContext.msgs.generateMsg(17029, 2, theController
                            .getName()));
                    agentIdx++;
                } catch (SystemException sysEx) {
                    // An exception occurred, attempt to recover
                    if (config.isTraceEnabled()) {
                        myTrace(CxContext.msgs.generateMsg(17126, 2, agentName)
                                .getMsg());
                    }
                    done = false;
                    wakeUpAgentAndPutControllerToWait(true);
                    break;
                }
            }
        }
    }

    /**
     * InitDone method
     * 
     * @param status
     *            -Connection status indicating success or failure to connect
     *            to App
     */
    public void initDone(int status) throws TransportException {
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("initdone: Not connected. Deferring initDone");
            }
            return;
        }

        try {
            if (config.isTraceEnabled()) {
                myTrace("Processing initDone");
            }
            connectorAgent[0].IinitDone(status);
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing initDone: " + e.toString());
            }
            setConnectedState(0);

            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "initdone", ConnStatus.getStatusString(status), e
                            .toString()));
        }
    }

    /**
     * Suspends the connector
     */
    public void suspend() throws TransportException {
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("suspend: Not connected");
            }
            return;
        }
        if (config.isTraceEnabled()) {
            myTrace("Processing suspend");
        }
        try {
            connectorAgent[0].Isuspend();
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing suspend: " + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "suspend", "none", e.toString()));
        }

    }

    /**
     * Resumes the connector
     */
    public void resume() throws TransportException {
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("resume: Not connected");
            }
            return;
        }
        if (config.isTraceEnabled()) {
            myTrace("Processing resume");
        }
        try {
            connectorAgent[0].Iresume();
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing resume: " + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "resume", "none", e.toString()));
        }

    }

    /**
     * Deactivates the connector, puts it in quiesce mode
     */
    public void deactivate() throws TransportException {
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("deactivate: Not connected");
            }
            return;
        }

        if (config.isTraceEnabled()) {
            myTrace("Processing deactivate");
        }
        try {
            connectorAgent[0].Ideactivate();
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing deactivate: " + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "deactivate", "none", e.toString()));
        }
    }

    /**
     * Activates the connector, takes it out of quiesce mode
     */
    public void activate() throws TransportException {
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("activate: Not connected");
            }
            return;
        }

        if (config.isTraceEnabled()) {
            myTrace("Processing activate");
        }
        try {
            connectorAgent[0].Iactivate();
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing activate: " + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "activate", "none", e.toString()));
        }
    }

    /**
     * Delivers the new subscriptions to the connector
     */
    public void postNewBusObjSpec(BusObjSpec busObjSpec)
            throws TransportException {

        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("postNewBusObjSpec: Not connected");
            }
            return;
        }

        if (config.isTraceEnabled()) {
            myTrace("Processing postNewSub " + busObjSpec.getName());
        }
        try {
            connectorAgent[0].IpostNewSubBOSpec(busObjSpec.toStringMessage()
                    .toString());
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing postNewSub: " + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "posting new bsuiness object spec", busObjSpec
                            .toStringMessage().toString(), e.toString()));
        }

    }

    /**
     * Delivers the new subscriptions to the connector
     */
    public void postNewSub(String name, String verb, int subType)
            throws TransportException {

        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("postNewSub: Not connected");
            }
            return;
        }

        if (config.isTraceEnabled()) {
            myTrace("Processing postNewSub " + name + "." + verb);
        }

        try {
            connectorAgent[0].IpostNewSub(name, verb, subType);
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing postNewSub: " + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "posting new subscription", name + "." + verb, e
                            .toString()));
        }
    }

    /**
     * Delivers the updated subscriptions to the connector
     */
    public void postUpdateSub(String name, String verb, int subType,
            int priority) throws TransportException {

        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("postUpdateSub: Not connected");
            }
            return;
        }

        if (config.isTraceEnabled()) {
            myTrace("Processing update subscription for " + name + "." + verb);
        }

        try {

            connectorAgent[0].IpostUpdateSub(name, verb, subType, priority);
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing postUpdateSub: " + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(
                    9047,
                    6,
                    "posting updated subscription",
                    name + "." + verb + "." + subType,
                    e.toString()));
        }
    }

    /**
     * Cancels subscriptions from the connector
     */
    public void cancelSub(String name, String verb) throws TransportException {

        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("cancelSub: Not connected");
            }
            return;
        }

        if (config.isTraceEnabled()) {
            myTrace("Processing cancelSub");
        }
        try {
            connectorAgent[0].IcancelSub(name, "", verb);
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing cancelSub: " + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "cancel subscription", name + "." + verb, e.toString()));
        }
    }

    /**
     * Process PostBusObj request for the agent
     * 
     * @param p_busObj
     *            Business object with the information to be posted
     * @param p_queue
     *            Name of the delivery queue for the message
     * @param connectorName
     *            Name of the delivery connector
     * @param timeout
     *            Time, in seconds, for the CW Server to wait for a response
     * @exception TransportException
     */
    public void postBusObj(BusinessObject p_busObj, String p_queue,
            String connectorName, int timeout) throws TransportException {

        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("postBusObj: Not connected");
            }
            throw new TransportException(CxContext.msgs.generateMsg(14240, 6));
        }

        if (config.isTraceEnabled()) {
            myTrace("Agent process is running, " + "Processing postBusObj");
        }

        boolean p_isTransaction = false;

        if (p_busObj instanceof TransactionBusinessObject) {
            p_isTransaction = true;
        }

        processPostBusObj(p_busObj, p_queue, p_isTransaction, connectorName,
                timeout);
    }

    /**
     * Process PostBusObj request for the agent
     * 
     * @param stringMsg
     *            Serialized message with the information to be posted
     * @param p_queue
     *            Name of the delivery queue for the message
     * @param connectorName
     *            Name of the delivery connector
     * @param timeout
     *            Time, in seconds, for the CW Server to wait for a response
     * @exception TransportException
     */
    public void postBusObj(String stringMsg, String p_queue,
            String connectorName, int timeout) throws TransportException {
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("postBusObj: Not connected");
            }
            throw new TransportException(CxContext.msgs.generateMsg(14240, 6));
        }
        processPostBusObj(stringMsg, p_queue, false, connectorName, timeout);
    }

    /**
     * Process PostBusObj request for the agent
     * 
     * @param msgObj
     *            Object with the information to be posted
     * @param p_queue
     *            Name of the delivery queue for the message
     * @param isTransaction
     *            If this is a transactional bus object
     * @param connectorName
     *            Name of the delivery connector
     * @param timeout
     *            Time, in seconds, for the CW Server to wait for a response
     * @exception TransportException
     */
    protected void processPostBusObj(Object msgObj, String p_queue,
            boolean isTransaction, String connectorName, int timeout)
            throws TransportException {
        String p_MessageObject = null;
        BusinessObject p_busObj = null;
        StringMessage msg2 = null;
        byte[][] listOfBytes = null;
        byteArrayHolder iiopBusObj = null;
        listByteArrayHolder iiopBusObjList = null;

        try {
            if (msgObj instanceof BusinessObject) {
                p_busObj = (BusinessObject) msgObj;
                StringMessage stringMsg = p_busObj.toStringMessage();

                if (stringMsg.getStringBufferLength() > CxListBuffer
                        .getMaxChunkSize()) {
                    CxPointer buf = new CxPointer();
                    CxListBuffer list = stringMsg.toList();
                    list.getByteList(buf, "UTF8");
                    ArrayList byteList = (ArrayList) buf.value;
                    buf.value = null;
                    listOfBytes = new byte[byteList.size()][];
                    for (int i = 0; i < listOfBytes.length; i++) {
                        listOfBytes[i] = (byte[]) byteList.remove(0);
                    }
                    byteList = null;
                    iiopBusObjList = new listByteArrayHolder(listOfBytes);
                    listOfBytes = null;
                } else {
                    p_MessageObject = stringMsg.toString();
                }
                stringMsg = null;
            } else {
                p_MessageObject = (String) msgObj;
            }

            if (p_MessageObject != null) {
                byte tempArray[] = p_MessageObject.getBytes("UTF8");
                iiopBusObj = new byteArrayHolder(tempArray);
                tempArray = null;
            }
        } catch (UnsupportedEncodingException e) {
            throw new TransportException(CxContext.msgs.generateMsg(14201, 6,
                    e.getMessage()));
        }

        int result = 0;
        StringHolder returnStrHldr = null;

        CxContext.startTimeStamping(theController.getName(),
                "IIOPplusAGENT", true, 1);

        ReturnStatusDescriptor returnStatus = new ReturnStatusDescriptor();
        returnStrHldr = new StringHolder(returnStatus.toStringMessage()
                .toString());

        try {
            if (iiopBusObj == null) {
                result = ((IConnAgent) clientConnection
                        .getClientConnection()).InewpostBusObj(
                        iiopBusObjList, p_queue, isTransaction, connectorName,
                        returnStrHldr);
            } else {
                result = ((IConnAgent) clientConnection
                        .getClientConnection()).IpostBusObj(
                        iiopBusObj, p_queue, isTransaction, connectorName,
                        returnStrHldr);
            }

            CxContext.finishTimeStamping(theController.getName(),
                    "IIOPplusAGENT", true, 1);
        } catch (SystemException e) {
            String objectEventId = "Unknown";
            CxContext.finishTimeStamping(theController.getName(),
                    "IIOPplusAGENT", true, 1);
            setConnectedState(0);
            BusinessObject b = null;
            try {
                if (p_busObj == null) {
                    b = new BusinessObject(new StringMessage(p_MessageObject,
                            true));
                } else {
                    b = p_busObj;
                }
                objectEventId = b.getObjectEventId();
                b = null;
            } catch (InterchangeExceptions ie) {
            }

            throw new TransportException(CxContext.msgs.generateMsg(
                    14201,
                    6,
                    "ObjectEventId = "
                            + objectEventId));
        }

        ReturnStatusDescriptor retObj = null;
        StringMessage retObjStrMsg = new StringMessage(returnStrHldr.value,
                "\u0004");
        try {
            retObj = new ReturnStatusDescriptor(retObjStrMsg);
        } catch (SerializationVersionFormatException e) {
            throw new TransportException(e.getExceptionObject());
        }
        returnStatus = null;
        returnStrHldr = null;

        // 1 = OK, -5 = no matching subscription, -8 = retry immediately
        if ((result != 1) && (result != -5)
                && (result != -8)) {
            theAgentProxyConsumer.deliverAcknowledge(Integer.toString(result),
                    p_queue, retObj);
            return;
        }

        StringMessage msg = null;
        try {
            if (iiopBusObj == null) {
                msg = new StringMessage(new CxListBuffer(iiopBusObjList.value,
                        "UTF8"));
                iiopBusObjList.value = null;
            } else {
                msg = new StringMessage(new String(iiopBusObj.value, "UTF8"), true);
                iiopBusObj.value = null;
            }
        } catch (UnsupportedEncodingException e) {
            throw new TransportException(CxContext.msgs.generateMsg(14201, 6,
                    e.getMessage()));
        }
        iiopBusObj = null;
        iiopBusObjList = null;
        listOfBytes = null;

        BusinessObject tempObj = null;
        try {
            if (isTransaction) {
                tempObj = new TransactionBusinessObject(msg);
                msg = null;
            } else {
                tempObj = new BusinessObject(msg);
                msg = null;
            }
            msg2 = null;
        } catch (Exception e) {
            if (config.isTraceEnabled()) {
                myTrace("Malformed business object string: " + msg);
            }
            msg = null;
            msg2 = null;

            String objectEventId = "Unknown";
            BusinessObject b = null;
            try {
                if (p_busObj == null) {
                    b = new BusinessObject(new StringMessage(p_MessageObject,
                            true));
                } else {
                    b = p_busObj;
                }
                objectEventId = b.getObjectEventId();
                b = null;
            } catch (InterchangeExceptions ie) {
            }
            b = null;

            throw new TransportException(CxContext.msgs.generateMsg(
                    14201,
                    6,
                    "ObjectEventId = "
                            + objectEventId));
        }

        // 1 = OK, -5 = no matching subscription
        if ((result == 1)
                || (result == -5)) {
            // Allocate the return object to be passed to the verb
            // retrieved from the subscription table.

            String inputMsgObj = tempObj.toStringMessage().toString();

            BusObjMsgObject msgObj2 = new BusObjMsgObject(inputMsgObj,
                    p_queue);

            inputMsgObj = null;
            tempObj = null;
            msgObj2.setReturnObj(retObj);
            theAgentProxyConsumer.deliverBusObj(msgObj2);
        } else if (result == -8) {
            if (config.isTraceEnabled()) {
                theController
                        .trace("About to retry request identified by ObjectEventId:"
                                + tempObj.getObjectEventId());
            }
            retObj = null;
            theAgentProxyConsumer.retryRequest(tempObj, p_queue, timeout);
        }
    }

    /**
     * Report the state of the connections
     * 
     * @return connected state
     */
    public synchronized int getConnectedState() {
        return state;
    }

    /**
     * Set the connection state to connected state, disconnected..... etc
     */
    protected synchronized void setConnectedState(int s) {
        state = s;
        if (state == 0) {
            wakeupWaitingAgent();
            theController.setAgentDomainState(6);
            theController.setAppDomainState(0);
        } else {
            ConnStatus cS = new ConnStatus();
            AppStatus aS = new AppStatus();

            try {
                this.getAppConnStatus(cS);
                this.getAppConnectionStatus(aS);
            } catch (TransportException te) {
                // This exception indicates the agent was not able to connect
                // to the client. We must indicate as such on the AppDomain too
                theController.setAgentDomainState(6);
                theController.setAppDomainState(0);
            }

            // We take the raw integer status we get from these 2 calls
            // and use it for the agent and app domain states
            theController.setAgentDomainState(cS.getStatus());
            theController.setAppDomainState(aS.getStatus());
        }

    }

    /**
     * Terminates the connector
     */
    public void terminate() throws TransportException {
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("terminate: Not connected");
            }
            return;
        }

        if (config.isTraceEnabled()) {
            myTrace("Processing terminate");
        }
        try {
            connectorAgent[0].Iterminate();
        } catch (org.omg.CORBA.NO_IMPLEMENT e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL terminate complete ");
            }
            setConnectedState(0);
        } catch (org.omg.CORBA.TRANSIENT e1) {
            if (config.isTraceEnabled()) {
                myTrace("IDL terminate complete ");
            }
            setConnectedState(0);
        } catch (org.omg.CORBA.OBJECT_NOT_EXIST e2) {
            if (config.isTraceEnabled()) {
                myTrace("IDL terminate complete ");
            }
            setConnectedState(0);
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing terminate: " + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "terminate", "none", e.toString()));
        } catch (ICwServerException serEInfo) {
            if (config.isTraceEnabled()) {
                myTrace("Client returned exception "
                        + " while processing terminate: " + serEInfo.toString());

            }
            throw new ClientException(new CxExceptionObject("",
                    serEInfo.IerrorNumber, 6,
                    serEInfo.IerrorMessage));
        }
    }

    /**
     * Check to see if the Application Status matches what is passed in
     */
    public void getAppConnStatus(ConnStatus connStatus)
            throws TransportException {

        IntHolder connStatusHolder = new IntHolder(0);
        IntHolder appStatusHolder = new IntHolder(0);

        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("getAppConnStatus: Not connected");
            }
            return;
        }

        if (config.isTraceEnabled()) {
            myTrace("Processing getAppConnStatus");
        }
        try {
            connectorAgent[0].IgetStatus(connStatusHolder, appStatusHolder);

            connStatus.setStatus(connStatusHolder.value);

        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing getAppConnStatus: "
                        + e.toString());
            }
            setConnectedState(0);
            connStatus.setStatus(10);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "get connector agent status", "none", e.toString()));
        }

        if (config.isTraceEnabled()) {
            myTrace("getAppConnStatus = " + connStatus.getStatusString());
        }
    }

    protected void getAppConnectionStatus(AppStatus appStatus)
            throws TransportException {

        IntHolder connStatusHolder = new IntHolder(0);
        IntHolder appStatusHolder = new IntHolder(0);

        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("getConnectedState: Not connected");
            }
            return;
        }

        if (config.isTraceEnabled()) {
            myTrace("Processing getAppConnectionStatus");
        }
        try {
            connectorAgent[0].IgetStatus(connStatusHolder, appStatusHolder);

            appStatus.setStatus(appStatusHolder.value);

        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing getAppConnectionStatus: "
                        + e.toString());
            }
            setConnectedState(0);
            // Set to old default value
            appStatus.setStatus(0);

        }

        if (config.isTraceEnabled()) {
            myTrace("getAppConnectionStatus = " + appStatus.getStatus());
        }
    }

    /**
     * Update the Agent Specific Config Props
     * 
     * @param name
     *            - Name of the property to update
     * @param value
     *            - New Value of the property
     */
    public void updateAgentConfigProp(String name, String value)
            throws TransportException {
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("updateAgentConfigProp: Not connected");
            }
            return;
        }
        if (config.isTraceEnabled()) {
            myTrace("Processing updateAgentConfigProp: " + name + value);
        }
        try {
            connectorAgent[0].IupdateConfigProp(name, value);
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing updateAgentConfigProp "
                        + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "update agent configuartion property", name + " = " + value,
                    e.toString()));
        }

    }

    /**
     * Update the Agent Specific Config Props
     * 
     * @param name
     *            - Name of the property to update
     * @param prop
     *            - New Value of the property
     */
    public void updateAgentConfigProp(String name, CxProperty prop)
            throws TransportException {
        String xmlString = (new CxPropertyXMLDocHandler()).prop2XMLstring(
                prop, false);
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("updateAgentConfigProp: Not connected");
            }
            return;
        }
        if (config.isTraceEnabled()) {
            myTrace("Processing updateAgentConfigProp: " + name);
        }
        try {
            connectorAgent[0].IupdateConfigProperty(name, xmlString);
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing updateAgentConfigProp "
                        + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "update agent configuartion property", name));
        }

    }

    /**
     * Call to initiate keep alive signal
     */
    public void maintainConnection() {
        if (config.isTraceEnabled()) {
            myTrace("maintainConnection");
        }

        try {
            while (!stopInitThread) {
                connectorAgent[0].ImaintainAgentConnection();
                wakeUpAgentAndPutControllerToWait(false);
            }
        } catch (ICwServerException csE) {
            if (config.isTraceEnabled()) {
                myTrace("waitforAgentExit:The Agent process probably exited");
            }
        } catch (org.omg.CORBA.NO_IMPLEMENT e) {
            if (config.isTraceEnabled()) {
                myTrace("waitforAgentExit:The Agent process probably exited");
            }
        } catch (SystemException orbE) {
            if (config.isTraceEnabled()) {
                myTrace("waitforAgentExit:Unknown Orb Error");
            }
        }

        setConnectedState(0);
        theController.connectionDropped();
    }

    /**
     * Waits for AgentProxy to start - initial or subsequent restarts
     */
    public void waitforAgentStart() {
        String aFNTB = theController.getName() + "Agent";

        if (this instanceof IDLSlaveAgentProxy)
            if (((AgentSlaveController) theController).isShuttingDown())
                return;

        if (config.isTraceEnabled())
            myTrace("IDLAgentProxy waitforAgentStart: "
                    + "Beginning wait for Agent " + aFNTB + " to Start");

        synchronized (waitForAgentStartSemaphore) {
            try {
                waitForAgentStartSemaphore.wait();
            } catch (InterruptedException e) {
                if (config.isTraceEnabled()) {
                    myTrace("IDLAgentProxy waitforAgentStart interrupted");
                }
            }
        }
        if (config.isTraceEnabled())
            myTrace("IDLAgentProxy waitforAgentStart: Agent Started ");

    }

    /**
     * Builds the name of the agent factory to bind to
     */
    protected String agentFactoryNameToBind() {
        return InterchangeServerMain.getServerName()
                + theController.getName() + "Agent";
    }

    public void wakeupWaitingAgent() {
        synchronized (waitForeverSemaphore) {
            try {
                waitForeverSemaphore.notifyAll();
            } catch (Exception e) {
            }
        }
    }

    private final Object m_switch = new Object();

    public void maintainControllerConnection() {
        synchronized (m_switch) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {

            }
        }

        synchronized (waitForeverSemaphore) {
            synchronized (waitForAgentStartSemaphore) {
                waitForAgentStartSemaphore.notify();
            }
            try {
                waitForeverSemaphore.wait();
            } catch (InterruptedException ie) {

            }
        }
    }

    /**
     * Wait for the agent to reply
     */
    public void wakeUpAgentAndPutControllerToWait(boolean timeOut) {
        synchronized (m_switch) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException ie) {

            }
        }

        synchronized (waitForAgentStartSemaphore) {
            synchronized (waitForeverSemaphore) {
                waitForeverSemaphore.notifyAll();
            }
            try {
                if (!timeOut) {
                    waitForAgentStartSemaphore.wait(60000);
                } else {
                    waitForAgentStartSemaphore.wait();
                }
            } catch (InterruptedException ie) {

            }
        }
    }

    /**
     * Called by the Orchestrator to indicate that the Agent session is about to
     * begin
     */
    public void createSession() throws TransportException {
        if (!initThread.isAlive()) {
            initThread.start();
        }
    }

    /**
     * Instructs the agent proxy to stop the initialization thread and forces
     * the thread to interrupt
     */
    public void stopSession() throws TransportException {
        if (initThread.isAlive()) {
            stopInitThread = true;
            initThread.interrupt();
        } else {
            // Current initialization is not alive, throw an exception
            throw new TransportException(null);
        }
    }

    /**
     * Wrapper for logging msgs
     */
    protected void myTrace(String msg) {
        theController.trace(msg);
    }

    /**
     * Log a message to the Interchange log.
     */
    protected void trace(String msg) {
        this.myTrace(msg);
    }

    /**
     * Wrapper for logging msgs
     */
    protected void logMsg(CxExceptionObject exObj) {
        theController.logMsg(exObj);
    }

    /*
     * (non-Javadoc)
     * 
     * @see PrineVel.Messaging.ClientProxy#getSerializedAgentMonitors()
     */
    public byte[] getSerializedAgentMonitors() throws TransportException {
        byte[] ISerStrHolder = null;
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("getSerializedAgentMonitors: Not connected");
            }
            return null;
        }
        try {
            ISerStrHolder = connectorAgent[0].IgetSerializedAgentMonitors();

        } catch (ICwServerException serEInfo) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing getSerializedAgentMonitors "
                        + serEInfo.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "get serialized agent monitors", serEInfo.toString()));
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing getSerializedAgentMonitors "
                        + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "get serialized agent monitors", e.toString()));
        }
        return ISerStrHolder;
    }

    /**
     * Fetches the agent's performance monitors
     */
    public CwConnectorMonitorInfo[] getSerializedAgentPerfMonitors()
            throws TransportException {
        CwConnectorMonitorInfo result[];
        perfMonitorInfo[] ISerStrHolder = null;
        CwConnectorMonitorInfo[] toReturn = null;
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("getSerializedAgentMonitors: Not connected");
            }
            return null;
        }
        try {
            ISerStrHolder = connectorAgent[0]
                    .IgetSerializedAgentPerfMonitors();

        } catch (ICwServerException serEInfo) {
            System.err.println("ICwServerException is " + serEInfo.toString());
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing getPerfSerializedAgentMonitors "
                        + serEInfo.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "get serialized agent monitors", serEInfo.toString()));
        } catch (SystemException e) {
            System.err.println("org.omg.CORBA.SystemException is "
                    + e.toString());
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing getPerfSerializedAgentMonitors "
                        + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "get serialized agent Perf monitors", e.toString()));
        }
        // Massage the results for return to the client
        result = new CwConnectorMonitorInfo[ISerStrHolder.length];
        for (int i = 0; i < ISerStrHolder.length; i++) {
            result[i] = new CwConnectorMonitorInfo(
                    ISerStrHolder[i].agentMonitor);
        }
        toReturn = result;
        result = null;
        ISerStrHolder = null;
        return toReturn;
    }

    /**
     * Sends updated resources to the agent
     */
    public void updateResources(byte[] ObjectArr) throws TransportException {
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) {
                myTrace("updateResources: Not connected");
            }
            return;
        }
        try {

            connectorAgent[0].IupdateResources(ObjectArr);
        } catch (ICwServerException serEInfo) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing updateResources "
                        + serEInfo.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "updateResources:", serEInfo.toString()));
        } catch (SystemException e) {
            if (config.isTraceEnabled()) {
                myTrace("IDL error processing updateResources " + e.toString());
            }
            setConnectedState(0);
            throw new TransportException(CxContext.msgs.generateMsg(9047, 6,
                    "updateResources:", e.toString()));
        }
    }

    /**
     * Process PostBusObj request for the agent; does nothing here
     * 
     * @param msgBucket
     *            Object with the information to be posted
     * @param p_queue
     *            Name of the delivery queue for the message
     * @param isTransaction
     *            If this is a transactional bus object
     * @param connectorName
     *            Name of the delivery connector
     * @param timeout
     *            Time, in seconds, for the CW Server to wait for a response
     * @exception TransportException
     */
    public int postBusObj(StringBucket msgBucket, String p_queue,
            boolean isTransaction, String connectorName, int timeout)
            throws TransportException {
        return 0;
    }

    private static ThreadLocal btcConverter = null;

    private static ByteToCharConverter getBTCConverter(
            String mibEncoding) throws java.io.UnsupportedEncodingException {
        ByteToCharConverter btc = null;
        if (btcConverter == null) {
            btcConverter = new ThreadLocal();
        }
        java.lang.ref.SoftReference btcRef = (java.lang.ref.SoftReference) btcConverter
                .get();
        if (btcRef != null) {
            btc = (ByteToCharConverter) btcRef.get();
            // if it's not null and the same as the one we requested,
            // then use it
            if (btc != null
                    && mibEncoding.equals(btc.getCharacterEncoding())) {
                btc.reset();
            } else {
                btc = null;
            }
        }

        if (btc == null) {
            btc = ByteToCharConverter.getConverter(mibEncoding);
            btcConverter.set(new java.lang.ref.SoftReference(btc));
        }
        return btc;
    }

    private final CxListBuffer getCharListFromIIOP(byte[] pb_iiopbuffer)
            throws UnsupportedEncodingException {

        // convert byte array to char array
        ByteToCharConverter byteToChar = getBTCConverter("UTF8");
        int maxChunkSize = CxListBuffer.getMaxChunkSize();

        // lets try the direct approach
        CxListBuffer list = new CxListBuffer(pb_iiopbuffer.length);
        char[] chunk = null;
        int numBytesLeft = pb_iiopbuffer.length;
        int curChunkSize = Math.min(maxChunkSize, numBytesLeft);
        int nextIIOPbyte = 0;
        int converted = 0;

        chunk = new char[curChunkSize];

        try {
            while (numBytesLeft > 0) {
                curChunkSize = Math.min(numBytesLeft, curChunkSize);
                converted = byteToChar.convert(pb_iiopbuffer, nextIIOPbyte,
                        nextIIOPbyte + curChunkSize, chunk, 0, chunk.length);

                // Move to next chunk for reading the byte array
                nextIIOPbyte = byteToChar.nextByteIndex();
                numBytesLeft = pb_iiopbuffer.length - nextIIOPbyte;
                list.append(chunk, 0, converted);
            }

            // flush any leftovers
            int num = byteToChar.flush(chunk, 0, chunk.length);
            if (num > 0) {
                list.append(chunk, 0, num);
            }

        } catch (CharConversionException x) {
            throw new UnsupportedEncodingException();
        }

        return list;

    }
}
