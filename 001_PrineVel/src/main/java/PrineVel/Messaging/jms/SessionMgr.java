/*
 * Sets up the JMS side of a connector: reads queue names, thread counts and timeouts from a
 * configuration map, opens the shared queue connection, and builds Sender and Receiver objects for
 * business-object and admin traffic. isBrokerSession picks the side: a broker session sends admin
 * requests to adminInQN and listens on adminOutQN, a non-broker session does the reverse, so the
 * two ends meet on the same queues. Callers obtain an instance from getSession or getAgentSession,
 * which construct and run createSession, then call startConnection and initEventFlow. The send
 * methods delegate to the senders and turn JMSException or a missing reply into
 * TransportException; stopSession releases waits, stops receivers and closes the shared
 * connection.
 */
package PrineVel.Messaging.jms;

import JalvoDor.AppEnd;

import Connector.Controller;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.Messaging.PacketSyncDrvInterface;
import PrineVel.Messaging.SyncDriverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.Messaging.jms.SecurityProxy.JmsMessageProxy;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.QueueConnection;

public class SessionMgr implements PacketSyncDrvInterface{
    public static final String copyrights =
            "Licensed Material - Property of Example Corp. " +
            "Example(R) Servers(R) Version 4.0.1, 5724-C10. " +
            "(C) Copyright Example Corp. 1997-2002 - All Rights Reserved. " +
            "US Government Users Restricted Rights - Use, duplication or disclosure " + 
            "restricted by GSA ADP Schedule Contract with Example Corp.";
    /**
     * Used only by getAgentSession; a JMS failure in createSession, startConnection or
     * initEventFlow, and stopSession itself, reset it to null so the next call builds a new
     * instance.
     */
    private static SessionMgr singletonSessionMgr = null;

    public static final String COPYRIGHT =
            "(C) Copyright Example Corporation 1997, 2004.";

    private JMSTransportUtil jmsTransportUtil = null;
    private HashMap configPropMap = null;

    public String adminInQN = null;
    public String adminOutQN = null;
    public String deliveryQN = null;
    public String requestQN = null;
    public String responseQN = null;
    public String faultQN = null;

	private String syncRequestQN = null;
	private String syncResponseQN = null;

	
    /**
     * The JMS/SyncListenerConcurrency attribute can replace MAX_LISTENER_THEAD_DEFAULT, which
     * becomes the fallback for maxConsumeThreads.
     */
    private String SUBSYSTEM_NAME = "JMS";
    private String CONFIG_NUMBER = "SyncListenerConcurrency";
    private int MAX_LISTENER_THEAD_DEFAULT = 1;
    
    /**
     * Passed as the non-broker Sender's reply timeout; 0, also used when the value is missing or
     * not a number, means waiting without a limit.
     */
    private long syncReqTimeout = 0;
        
    private int maxConsumeThreads = MAX_LISTENER_THEAD_DEFAULT;
    private int maxListenerThreads = 1;
    /**
     * Decides which end of each queue pair this process takes, and which senders and receivers are
     * built in createSession versus initEventFlow.
     */
    boolean isBrokerSession = false;
    /**
     * Static, so shared by every SessionMgr; each getSession call overwrites the controller.
     */
    private static String mBrokerName = null;
    private static Controller mController = null;
    
    /**
     * With the CwBO wire format the admin receivers take only messages whose RequestType is
     * 'Request'; otherwise they have no selector.
     */
    private String adminSelector = null;
    SyncDriverCallback syncDrvCallback = null;
    QueueConnection queueConnection = null;
    /**
     * Every configured queue name, passed to validateQueueList before any sender or receiver is
     * built.
     */
    List queuesToBeValidated = new LinkedList();

    Sender sendMsg = null;
    Receiver receiveMsg = null;
    Sender sendAdmin = null;
    Receiver receiveAdmin = null;
    IReceiveAsync receiveEventDelivery = null;
    /**
     * 120 000 ms, used as both the admin reply wait and the admin message time-to-live.
     */
    private long adminTimeout = 120000;
    private final int adminMaxConsumeThreads = 4;

    private JmsOWIPHandle jmsOWIPHelper = null;
    
    /**
     * Returns one process-wide instance built from the first call's map; later calls ignore
     * configPropMap and only rerun createSession with the new callback.
     */
    public static SessionMgr getAgentSession(HashMap configPropMap, SyncDriverCallback syncDrvCallback) throws TransportException{
        if(singletonSessionMgr == null){
            singletonSessionMgr = new SessionMgr(configPropMap);
        }
        
        singletonSessionMgr.createSession(syncDrvCallback);
        return singletonSessionMgr;
    }

    /**
     * Builds a fresh instance on every call and stores the map's Controller in the static field
     * before createSession, which hands it to JMSTransportUtil for broker sessions.
     */
    public static SessionMgr getSession(HashMap configPropMap,SyncDriverCallback syncDrvCallback) throws TransportException{
        SessionMgr sessionMgr = new SessionMgr(configPropMap);
        mController = (Controller)configPropMap.get("Controller");
        
        sessionMgr.createSession(syncDrvCallback);
        return sessionMgr;
    }

    private SessionMgr(HashMap configPropMap) throws TransportException{
        try{
            // A missing attribute or a value that is not a number leaves the default at 1.
            String MAX_THREAD_STR = CxContext.config.getAttrValue(SUBSYSTEM_NAME,CONFIG_NUMBER);
            try{
                MAX_LISTENER_THEAD_DEFAULT = Integer.valueOf(MAX_THREAD_STR).intValue();
            }catch(Exception ex){}
        }catch (CxConfigException ex){}
        
        this.configPropMap = configPropMap;
        // The map must hold a Boolean isBrokerSession and a String wireFormat; without either the
        // constructor throws NullPointerException.
        isBrokerSession=((Boolean)configPropMap.get("isBrokerSession")).booleanValue();
        mBrokerName =(String)configPropMap.get("brokerName");
        
        this.adminInQN = (String)configPropMap.get("adminInQN");
        this.adminOutQN = (String) configPropMap.get("adminOutQN");
        this.deliveryQN = (String) configPropMap.get("deliveryQN");
        this.requestQN = (String) configPropMap.get("requestQN");
        this.responseQN = (String) configPropMap.get("responseQN");
		this.syncRequestQN = (String) configPropMap.get("syncRequestQN");
        this.syncResponseQN = (String) configPropMap.get("syncResponseQN");
        this.faultQN = (String) configPropMap.get("faultQN");
        
        this.queuesToBeValidated.add(this.adminInQN);
        this.queuesToBeValidated.add(this.adminOutQN);
        this.queuesToBeValidated.add(this.deliveryQN);
        this.queuesToBeValidated.add(this.requestQN);
        this.queuesToBeValidated.add(this.responseQN);
		this.queuesToBeValidated.add(this.syncRequestQN);
        this.queuesToBeValidated.add(this.syncResponseQN);
        this.queuesToBeValidated.add(this.faultQN);

        // A value of "30000" gives 30000; a missing or non-numeric value gives 0.
        String syncReqTimeoutValue  = (String) configPropMap.get("syncReqTimeout");
        try{
            this.syncReqTimeout = Integer.valueOf(syncReqTimeoutValue).intValue();
        }
        catch(Exception ex){
            this.syncReqTimeout = 0;
        }

        String numConsumeThreadsValue = (String)configPropMap.get("numConsumeThreads");
        try{
            this.maxConsumeThreads = Integer.valueOf(numConsumeThreadsValue).intValue();
        }
        catch(Exception ex){
            this.maxConsumeThreads = MAX_LISTENER_THEAD_DEFAULT;
        }
        
        // Read under the key numlisnterThreads exactly; a missing or non-numeric value gives 1.
        String numListenerThreadsValue = (String)configPropMap.get("numlisnterThreads");


        try{
            this.maxListenerThreads = Integer.valueOf(numListenerThreadsValue).intValue();
        }
        catch(Exception ex){
            this.maxListenerThreads = 1;
        }
        
        this.jmsTransportUtil = (JMSTransportUtil)configPropMap.get("JMSTransportUtil");

        if ( ((String)configPropMap.get("wireFormat")).equals("CwBO") )
        	adminSelector = "RequestType ='Request'";  // used with the CwBO wire format only
        else
        	adminSelector = null;
    }
    
    /**
     * When a callback is already set, only the callback is swapped: it is installed as logger and
     * tracer, so it must also be a LoggerTracer, and pushed to the existing receivers, while
     * connection and queues stay as they are.
     */
    private void createSession(SyncDriverCallback syncDrvCallback) throws TransportException {
        try{

            if ( this.syncDrvCallback != null ) {
                // no need to reinitialize if already initialized

                this.syncDrvCallback = syncDrvCallback;

                jmsTransportUtil.setLoggerTracer((LoggerTracer)this.syncDrvCallback);

                this.setSyncDrvCallback(this.syncDrvCallback);

                return;
            }


            this.syncDrvCallback = syncDrvCallback;
            // initQueueConnection fills the static JMSTransportUtil.qc that the next line reads.
            JMSTransportUtil.initQueueConnection(this.configPropMap);

            this.queueConnection = JMSTransportUtil.qc;
            jmsTransportUtil.validateQueueList(this.queuesToBeValidated);
            if(isBrokerSession){
                jmsTransportUtil.setController(this.mController);
                
                // Broker business traffic: persistent sends with no reply timeout, deliveryQN for
                // async, requestQN and responseQN for request-reply; the receiver listens on
                // syncRequestQN.
                this.sendMsg = new Sender(this.queueConnection, this.jmsTransportUtil, this.deliveryQN, this.requestQN, this.responseQN,true, 0,0);
                this.receiveMsg = new Receiver(this.syncDrvCallback, this.queueConnection, this.jmsTransportUtil, this.syncRequestQN, null, true,0, this.maxConsumeThreads, null, false);

                // admin sender and receiver
                this.sendAdmin = new Sender(this.queueConnection, this.jmsTransportUtil, this.adminInQN, this.adminInQN, this.adminOutQN, false,this.adminTimeout,this.adminTimeout);
                this.receiveAdmin = new Receiver(this.syncDrvCallback, this.queueConnection, this.jmsTransportUtil, this.adminOutQN, null, false, this.adminTimeout, this.adminMaxConsumeThreads, this.adminSelector, true);
                
            }else{
                
                // Mirror of the broker admin pair: requests go to adminOutQN and replies are read
                // from adminInQN; non-broker business senders and receivers are built later in
                // initEventFlow.
                this.sendAdmin = new Sender(this.queueConnection, this.jmsTransportUtil, this.adminOutQN, this.adminOutQN, this.adminInQN, false,this.adminTimeout,this.adminTimeout);
                this.receiveAdmin = new Receiver(this.syncDrvCallback, this.queueConnection, this.jmsTransportUtil, this.adminInQN, null, false, this.adminTimeout, this.adminMaxConsumeThreads, this.adminSelector, true);
                
            }
        }
        catch(JMSException ex){
            // A JMS failure drops the singleton so a later getAgentSession starts over.
            singletonSessionMgr = null;
            jmsTransportUtil.handleJMSException(ex);
            throw new TransportException(new CxExceptionObject("Session,createSession",
                                                               0,
                                                               0,
                                                               "failed to create session" + ex.getErrorCode()));
        }
    }

    /**
     * Uses the connector's privacy level for "Admin" messages: "None" in any letter case gives 120
     * 000 ms, any other level 180 000 ms. The name comes from the controller for broker sessions
     * and from AppEnd otherwise.
     */
    private void setAdminTimeOut()
    {
        String connectorName = null;
        if(this.isBrokerSession){
            connectorName=this.mController.getName();
        }else{
            connectorName=AppEnd.getTheEnd().getConnectorName();
        }    
        String privacyLvl = this.jmsTransportUtil.getPrivacyService().getPrivacyLevel(connectorName, "Admin");
        if (privacyLvl.equalsIgnoreCase("None"))
            this.adminTimeout = 60*1000*2; // 120 second timeout
        else
        	this.adminTimeout = 60*1000*3; // 180 second timeout
    }
    
    /**
     * Receivers get messages only after the shared connection is started.
     */
    public void startConnection() throws TransportException {
        try
        {
            this.queueConnection.start();
        }
        catch(JMSException ex){
            singletonSessionMgr = null;
            jmsTransportUtil.handleJMSException(ex);
            throw new TransportException(new CxExceptionObject("Session,startConnection",
                                                               0,
                                                               0,
                                                               "failed to start connection." + ex.getErrorCode()));
        }
    }
    
    /**
     * Creates one JmsOWIPHandle on deliveryQN and returns that same handle on later calls;
     * initEventFlow chooses ReceiveAsyncOWIP only if this ran first.
     */
    public OWIPMsgHandle getOWIPMsgHandle() throws TransportException {

        if (this.jmsOWIPHelper == null)
        {
            this.jmsOWIPHelper = new JmsOWIPHandle(this.jmsTransportUtil, this.deliveryQN);

        }

        return this.jmsOWIPHelper;
    }
    
    /**
     * For brokers, starts the event receiver on deliveryQN. For non-brokers, builds the business
     * sender (async on deliveryQN, request-reply on syncRequestQN and syncResponseQN with
     * syncReqTimeout) and the receiver on requestQN with faultQN, if absent. Errors are not
     * rethrown: JMSException drops the singleton, MsgDrvException is logged as message 9044.
     */
    public void initEventFlow() {
        try{
            if(isBrokerSession){
                if(this.jmsOWIPHelper != null) {
                    
                    this.receiveEventDelivery = new ReceiveAsyncOWIP(this.syncDrvCallback, this.queueConnection, this.jmsTransportUtil, this.deliveryQN, this.jmsOWIPHelper, this.maxListenerThreads);
                    
                } else {
                    this.receiveEventDelivery = new ReceiveAsync(this.syncDrvCallback, this.queueConnection, this.jmsTransportUtil, this.deliveryQN);
                }
            }else{
                if ( this.sendMsg == null )
                    this.sendMsg = new Sender(this.queueConnection, this.jmsTransportUtil, this.deliveryQN, this.syncRequestQN, this.syncResponseQN,true,this.syncReqTimeout,0);
                if ( this.receiveMsg == null )
                    this.receiveMsg = new Receiver(this.syncDrvCallback, this.queueConnection, this.jmsTransportUtil, this.requestQN, this.faultQN, true,0,  this.maxConsumeThreads, null, false);
            }
            
            this.setSyncDrvCallback(this.syncDrvCallback);
        } 
        catch(JMSException ex){
            singletonSessionMgr = null;
            jmsTransportUtil.handleJMSException(ex);
        }
        catch (MsgDrvException e) {
            CxExceptionObject ceo = CxContext.msgs.generateMsg(9044, 8, jmsTransportUtil.src, e.getExceptionObject().getMsg());
            ceo.setExceptionStackString(e);
            CxContext.log.logMsg(ceo);
        }

    }
    
    /**
     * Each receiver is checked because which ones exist depends on broker mode and on whether
     * initEventFlow has run.
     */
    private void setSyncDrvCallback(SyncDriverCallback syncDrvCallback) {
        if ( this.receiveMsg != null )
            this.receiveMsg.setSyncDrvCallback(syncDrvCallback);
        if ( this.receiveAdmin != null )
            this.receiveAdmin.setSyncDrvCallback(syncDrvCallback);
        if ( this.receiveEventDelivery != null )
            this.receiveEventDelivery.setSyncDrvCallback(syncDrvCallback);
    }
    
    /**
     * In non-broker mode sendMsg exists only after initEventFlow; before that this call throws
     * NullPointerException.
     */
    public void sendAsync(MsgObject msg) throws TransportException {
        try{
            this.sendMsg.sendMessageAsync(msg);
        }
        catch (JMSException ex) {
            jmsTransportUtil.handleJMSException(ex);
            throw new TransportException(new CxExceptionObject("Session.sendAsync",0, 0,ex.toString()));
        }
    }
    
    public void sendAsyncRequest(BusObjMsgObject msgObj, boolean needReply) throws TransportException {
        try{
            this.sendMsg.sendAsyncRequest(msgObj, needReply);
        }
        catch (JMSException ex) {
            jmsTransportUtil.handleJMSException(ex);
            throw new TransportException(new CxExceptionObject("Session.sendAsync",0, 0,ex.toString()));
        }
    }
    
    /**
     * A null reply, from a timeout or from a logged security failure in Sender, becomes a
     * TransportException naming the magic ID; otherwise the reply is copied back into msgObj.
     */
    public void send(BusObjMsgObject msgObj)
            throws TransportException
    {
        JmsMessageProxy result = null;
        
        try{
            result = this.sendMsg.sendMessageSync(msgObj);
            if(result == null)
                throw new TransportException(new CxExceptionObject("Session.send",
                                                                   0,
                                                                   0,
                                                                   "Timed out waiting for bo response for " + msgObj.getMagicId()));
            jmsTransportUtil.updateBomoFromMsg(result,msgObj);
        }
        catch (JMSException ex) {
            jmsTransportUtil.handleJMSException(ex);
            throw new TransportException(new CxExceptionObject("Session.sendSync",0, 0,ex.toString()));
        }
    }
    
    /**
     * Admin round trip through sendAdmin with its 120 000 ms wait; the reply text replaces the
     * message's payload.
     */
    public void send(UntypedMsgObject msgObj)
            throws TransportException
    {
        JmsMessageProxy result = null;
        
        try{
            result = this.sendAdmin.sendMessageSync(msgObj);
            if(result == null)
                throw new TransportException(new CxExceptionObject("Session.send",
                                                                   0,
                                                                   0,
                                                                   "Timed out waiting for admin response for " + msgObj.getName()));
            msgObj.setMsg(result.getText());
        }
        catch (JMSException ex) {
            jmsTransportUtil.handleJMSException(ex);
            throw new TransportException(new CxExceptionObject("Session.send",0, 0,ex.toString()));
        }

    }

    /**
     * Keeps the connection alive with an ordinary admin request-reply, failing the same way on
     * timeout.
     */
    public void maintainConnection(UntypedMsgObject untypedMsgObject) throws TransportException {
        send(untypedMsgObject);
    }

    /**
     * Releases waiting sender requests first, then stops the receivers, then closes the shared
     * connection and drops the controller, map entries, callback and singleton. An exception stops
     * the remaining steps and is only traced.
     */
    public void stopSession(){
        try{
            if(this.sendMsg != null){
                this.sendMsg.stopRequests();
                this.sendMsg = null;
            }

            if(this.sendAdmin!=null){
                this.sendAdmin.stopRequests();
                this.sendAdmin = null;
            }

            if(this.receiveAdmin!=null){
                this.receiveAdmin.stop();
                this.receiveAdmin = null;
            }

            if(this.receiveMsg!=null){
                this.receiveMsg.stop();
                this.receiveMsg = null;
            }
            if(this.receiveEventDelivery!=null){
                this.receiveEventDelivery.stop();
                this.receiveEventDelivery = null;
            }
            
            // closing the shared queueconnection
            JMSTransportUtil.stopQueueConnection();
            this.queueConnection = null;

            if(this.jmsTransportUtil != null)
                this.jmsTransportUtil.setController(null);
            if(this.configPropMap != null){
                this.configPropMap.remove("Controller");
                this.configPropMap.remove("JMSTransportUtil");
                this.configPropMap = null;
            }
            this.mController = null;
            this.syncDrvCallback = null;
            this.singletonSessionMgr = null;
        }
        catch(Exception ex){
            jmsTransportUtil.trace("error occurred when closing the queueconnection" + ex);
        }
    }

    /**
     * Releases waits on the business sender only; admin waits continue.
     */
    public void stopRequests()
    {
        this.sendMsg.stopRequests();
    }

    /**
     * Pauses the business and event receivers; the admin receiver keeps running, so admin traffic
     * still flows.
     */
    public void suspendReceive()
	{
        if (this.receiveMsg != null)
            this.receiveMsg.suspendReceive();

        if (this.receiveEventDelivery != null)
        {
            if (this.receiveEventDelivery instanceof ReceiveAsyncOWIP)
                ((ReceiveAsyncOWIP)this.receiveEventDelivery).suspendReceive();

            if (this.receiveEventDelivery instanceof ReceiveAsync)
                ((ReceiveAsync)this.receiveEventDelivery).suspendReceive();
        }
        
    }

    /**
     * Reverses suspendReceive for the same receivers, leaving the admin receiver as it is.
     */
    public void resumeReceive()
	{
        if (this.receiveMsg != null)
            this.receiveMsg.resumeReceive();

        if (this.receiveEventDelivery != null)
        {
            if (this.receiveEventDelivery instanceof ReceiveAsyncOWIP)
                ((ReceiveAsyncOWIP)this.receiveEventDelivery).resumeReceive();
                
            if (this.receiveEventDelivery instanceof ReceiveAsync)
                ((ReceiveAsync)this.receiveEventDelivery).resumeReceive();
        }
        
    }
    
}
