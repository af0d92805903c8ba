package PrineVel.Messaging;

import JalvoDor.StringBucket;

import Connector.AgentProxyConsumer;
import Connector.BusObjManager;
import Connector.Controller;
import Connector.ControllerEndConfig;

import PrineVel.Base64;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.Connectors.ConnStatus;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.CxLogging;
import PrineVel.CxProperty;
import PrineVel.DelimBasedStringMessage;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.ConnectorPropertyNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.MQSeries.LockRequestor;
import PrineVel.Messaging.jms.JMSTransportUtil;
import PrineVel.Messaging.jms.LoggerTracer;
import PrineVel.Messaging.jms.SessionMgr;
import PrineVel.PersistentServices.PersistentFailedEventKeys;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.ResourceManagement.ResourceInfo;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.TransactionBusinessObject;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;
import PrineVel.WIPServices.WIPTran;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;
import PrineVel.security.WBIcrypto.PrivacyService;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

import javax.jms.ExceptionListener;
import javax.jms.JMSException;

public class ServerPacketSyncDrvFormatter extends BaseServerPacketSyncDrvFormatter
   implements RequestProxy, ClientProxy,
              SyncDriverCallback, LoggerTracer, Runnable, ExceptionListener
{

   public  static final String COPYRIGHT = "(C) Copyright Example Corporation 1997, 2004.";

	private static final int  NOERROR = 0;
	private static final int  ERROR = -1;

   private int errorStatus = NOERROR;
   private int state = 0;
   private Controller controller;
   private AgentProxyConsumer agentProxyConsumer;
   private int transport;

   private static final String Valredor = "ValreDor";
   private static final String CONTROLLER = "Controller";
   private ControllerEndConfig connConfig;
   private static final int TRACELEVEL1 = 1;
   private static final int TRACELEVEL3 = 3;
   private static final int TRACELEVEL5 = 5;
   private Object waitForAgentStartSemaphore = new Object();
   private Object wakeUpSleepingAgent = new Object();
   private Thread connectionThread;
   private boolean isMaintainConnectionThreadReady = false;

   public ServerPacketSyncDrvFormatter(
      Controller controller,
      AgentProxyConsumer agentProxyConsumer,
      int transport)
   {
      // header = Valredor;Controller;<controllerName>
      // this is needed to correctly identify the sender of the message
      this.controller = controller;
      this.agentProxyConsumer = agentProxyConsumer;
      this.transport = transport;
      this.headerInfo = new StringBuffer().append(Valredor).append(";").append(
                                                                        CONTROLLER).append(";").append(this.controller.getName()).toString();

      connConfig = (ControllerEndConfig) this.controller.getConfig();
      connectionThread = new Thread(this, new StringBuffer().append("ServerPacketSyncDrvFormatter").append(
                                       this.controller.getName()).toString());
      connectionThread.start();
      if (connConfig.isTraceEnabled(TRACELEVEL1)) {
         trace("Wait for MaintainConnectionThread to be ready ...");
      }
      while (!isMaintainConnectionThreadReady) {
         try {
            Thread.sleep(100);
         } catch (InterruptedException e) {}
      }
      if (connConfig.isTraceEnabled(TRACELEVEL1)) {
         trace("MaintainConnection Thread is ready!");
      }
      try {
         myBenchAdminProxy = (BenchAdminProxy) this.controller;
      }
      catch (Exception e) {
         CxExceptionObject cxeo = CxContext.msgs.generateMsg(
                                     new StringBuffer().append(getClass().getName()).append(" : Unable to get  BenchAdminProxy : may result in problems during benchmark run").append(
                                        e.toString()).toString(),
                                     4);
         CxContext.log.logMsg(cxeo);
      }
   }
   //----  Implementation for RequestProxy interface --------

   /** Sent by the controller to the agent indicating the connector is done
    *  with it's startup and initialization. Sent after in the controllers
    *  initialState, it waits to hear from all connectors that they are done
    *  with their startup and then notifies the agents that the app. connections
    *  can be made (e.g. in case of WBC will confirm that it has valid subs.).
    *
    *  @param status, any status other than 0 indicates problem to the agent
    */
   public void initDone(int status) throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace(new StringBuffer().append("In initdone() sending status ").append(status).toString());
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      dbsm.appendField(Integer.toString(status));
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "InitDone");
      try {
         syncGenericDriver.send(msg);
      } catch (TransportException e) {
         setConnectedState(0);
         throw e;
      }
   }

   /**
    * Sent by the controller to the agent indicating the agent must Suspend
    * the processing for the agent/system
    */
   public void suspend() throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("In suspend() ");
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "Suspend");
      syncGenericDriver.send(msg);
   }

   /**
    * Sent by the controller to the agent indicating the agent must resume
    * the processing for the agent/system
    */
   public void resume() throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("In resume()");
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "Resume");
      syncGenericDriver.send(msg);
   }

   /**
    * Sent by the controller to the agent indicating the the agent must deactivate
    * the agents connections to the applications
    */
   public void deactivate() throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("In deactivate()");
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "Deactivate");
      syncGenericDriver.send(msg);
   }

   /**
    * Sent by the controller to the agent indicating the agent must activate
    * the agents connections to the applications
    */
   public void activate() throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("In activate()");
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "Activate");
      syncGenericDriver.send(msg);
   }

   /**
    * Sent by the controller to the agent indicating the agent must terminate
    * the agents connections to the applications
    */
   public void terminate() throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("In terminate()");
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "Terminate");
      syncGenericDriver.send(msg);
      setConnectedState(0);
   }

   /**
    * Sent by the controller to the agent to notify the agent
    * that a new BO spec is available.
    *
    *  @param busObjSpec, BO specifications of the new business object
    */
   public void postNewBusObjSpec(BusObjSpec busObjSpec) throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("Posting new business object spec ");
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      dbsm.appendField(busObjSpec.toStringMessage().toString());
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "NewBusObjSpec");
      syncGenericDriver.send(msg);
   }

   /**
     * Sent by the controller to the agent to notify the agent
     * of a new subscription
     *
    * @param boName, business object type of new subscription
    * @param verb, business object verb type of new subscription
    * @param mode, subscription mode (i.e. MODE_POLLED)
    */
   public void postNewSub(String boName, String verb, int mode)
      throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append(
                       "Posting new subscription for business object ").append(boName).append(
                       " verb ").append(verb).toString();
         controller.trace(s);
         s = null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      dbsm.appendField(boName);
      dbsm.appendField(verb);
      dbsm.appendField(Integer.toString(mode));
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "Subscribe");
      syncGenericDriver.send(msg);
   }

   /**
    * Sent by the controller to the agent to notify the agent of an
    * updated subscription.
    *
    * @param boName, business object type of the subscription to be updated
    * @param verb, business object verb type
    * @param oldMode, old mode being changed
    * @param newMode, modified subscription mode
    */
   public void postUpdateSub(
      String boName,
      String verb,
      int oldMode,
      int newMode)
      throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append(
                       "Posting new subscription for business object ").append(boName).append(
                       " verb ").append(verb).append(" status ").append(
                       oldMode).toString();
         controller.trace(s);
         s = null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      dbsm.appendField(boName);
      dbsm.appendField(verb);
      dbsm.appendField(Integer.toString(oldMode));
      dbsm.appendField(Integer.toString(newMode));
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "UpdateSubscription");
      syncGenericDriver.send(msg);
   }

   /** Sent by the controller to the agent to notify the agent
    * of a canceled subscription
    *
    * @param boName, business object type to be canceled
    * @param verb, business object verb type
    */
   public void cancelSub(String boName, String verb)
      throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append(
                       "Posting Cancel subscription for business object ").append(boName).append(
                       " verb ").append(verb).toString();
         controller.trace(s);
         s = null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      dbsm.appendField(boName);
      dbsm.appendField(verb);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "CancelSub");
      syncGenericDriver.send(msg);
   }

   /**
    * Sent by the controller to the agent to request the BO agent
    * to return the status of its current app. connections
    *
    * @param app. connections status of BO connector
    */
   public void getAppConnStatus(ConnStatus status)
      throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("In getAppConnStatus()");
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "GetAppConnStatus");
      syncGenericDriver.send(msg);
   }

   /**
    * Sent by the controller to the agent to retrieve the value of a
    * property in the controller's config
    *
    * @param propName, property that is being requested by the client
    *
    */
   public String getAgentConfigProp(String propName)
      throws TransportException
   {
      if (getConnectedState() == 0) {
         return null;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Getting agent config property ").append(propName).toString();
         controller.trace(s);
         s = null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      dbsm.appendField(propName);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "GetAgentConfigProp");
      syncGenericDriver.send(msg);
      return null;
   }

   /**
    * Sent by the controller to the agent to update a property's value in
    * the controller's config
    *
    * @param propName, property that is being requested by the client
    */
   public void updateAgentConfigProp(String propName, CxProperty property)
      throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Update agent config property ").append(propName).toString();
         controller.trace(s);
         s = null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      dbsm.appendField(propName);

      dbsm.appendField((new CxPropertyXMLDocHandler()).prop2XMLstring(property,
                                                                      false));

      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "UpdateAgentConfigProp");
      syncGenericDriver.send(msg);
   }

   /**
    * Sent by the controller to the agent to update a property's value in
    * the controller's config
    *
    * @param propName, property that is being requested by the client
    */
   public void updateAgentConfigProp(String propName, String propValue)
      throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Update agent config property ").append(propName).append(" with value: ").append(
                       propValue).toString();
         controller.trace(s);
         s = null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      dbsm.appendField(propName);
      if ((propValue != null) && propValue.equals("")) {
         dbsm.appendField(ConnectorConstants.CW_EMPTY_STRING);
      } else {
         dbsm.appendField(propValue);
      }
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "UpdateAgentConfigProp");
      syncGenericDriver.send(msg);
   }

   /**
    * Sent by the controller to the agent and asks the agent to delete a
    * property in the agent config file
    *
    * @param propName, property that needs to be deleted
    */
   public void deleteAgentConfigProp(String propName)
      throws TransportException
   {
      if (getConnectedState() == 0) {
         return;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Delete agent config property ").append(propName).toString();
         controller.trace(s);
         s = null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      dbsm.appendField(propName);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                 "cookie",
                                                 "DeleteAgentConfigProp");
      syncGenericDriver.send(msg);
   }

   /** Not used; string based business objects are not posted by this formatter.
    *
    * @param boName, business object type being posted
    * @param verb, business object verb type
    * @param cookie, unique identifying value for events
    * @param deliveryMode, business object delivery mode
    */
   public void postBusObj(String boName,
                          String verb,
                          String cookie,
                          int deliveryMode)
   {}

   /** Wraps a posted BusinessObject appl. event into the format the agent
    *  can digest, also tells the agent how to deliver the event (asynch,
    *  asynchUOW or rendezvous). This is then passed to the generic syncdriver
    *  whose job is to move the package to the agent.
    *
    * @param busObj, business object being posted
    * @param cookie, unique identifying value for events
    * @param language, language of business object
    * @param deliveryMode, rendezvous, asynchUOW, or asynch delivery
    */
   public void postBusObj(BusinessObject busObj,
                          String cookie,
                          String language,
                          int deliveryMode) throws TransportException
   {

      if (deliveryMode == 0) {
         if (getConnectedState() == 0) {
            return;
         }
      }
      if (connConfig.isTraceEnabled(TRACELEVEL3)) {
         String s = new StringBuffer().append("Sending business object ").append(busObj.getName()).append(
                       " with cookie ").append(cookie).toString();
         controller.trace(s);
         s = null;
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Sending business object ").append(busObj.dump()).append(
                       " with cookie ").append(cookie).toString();
         controller.trace(s);
         s = null;
      }
      String data = null;
      CxListBuffer cxlb = busObj.toStringMessage().toList();
      DelimBasedStringMessage dbsm = null;
      BusObjMsgObject msg = new BusObjMsgObject(cxlb, cookie, language);
      String type = null;
      try {
         type = busObj.getBaseType();
      } catch (BusObjSpecNameNotFoundException e) {
         CxContext.log.logMsg(CxContext.msgs.generateMsg(84023,
                                                         6,
                                                         e.toString()));
      }
      msg.setParams(busObj.getName(), busObj.getVerb(), type);
      dbsm = null;
      cxlb = null;
      if (busObj instanceof TransactionBusinessObject) {
         msg.setTranObj(true);
      } else {
         if (busObj instanceof BusinessObject) {
            msg.setTranObj(false);
         }
      }

      if (deliveryMode == 1) {
         syncGenericDriver.sendAsyncRequest(msg, true);
      } else {
         if (deliveryMode == 2) {
            syncGenericDriver.sendAsyncRequest(msg, false);
         } else //non-asynchronous delivery
         {
            syncGenericDriver.send(msg);
            int status = msg.getStatus();
            String retCookie = msg.getMagicId();
            ReturnStatusDescriptor rsd = msg.getReturnObj();

            if (connConfig.isTraceEnabled(TRACELEVEL3)) {
               String s = new StringBuffer().append(" Status returned is ").append(status).append(" cookie ").append(
                             retCookie).toString();
               controller.trace(s);
               s = null;
            }
            if (status == 1000) {
               String err = " Error status not returned ";
               if (rsd != null) {
                  err = rsd.getErrorString();
               }
               throw (new TransportException(CxContext.msgs.generateMsg(
                                                17310,
                                                6,
                                                err)));
            }
            // statuses -2 and -3 are delivered like a success
            if ((status != -2)
                && (status != -3)) {
               if (status == -8) {
                  this.agentProxyConsumer.retryRequest(busObj, retCookie, deliveryMode);
                  return;
               }

               if ((status != 1)
                   && (status != -5)) {
                  // this failed request may have some info in
                  // the return string, so lets use it too
                  this.agentProxyConsumer.deliverAcknowledge(Integer.toString(status),
                                                             retCookie,
                                                             rsd);
                  return;
               }
            }
            msg.getReturnObj().setStatus(status);
            this.agentProxyConsumer.deliverBusObj(msg);
         }
      }
   }//--------------------------------------------------------------------

   /** Handles returning synchronous request object from the agent to the controller.
    *  This is the delivery of a Request like Query, Create, Retrieve, Synchronize.
    *
    *  @param msg The business object
    */
   public int receiverCallback(BusObjMsgObject msg) throws TransportException
   {
      String magicId = msg.getMagicId();
      if (magicId.equalsIgnoreCase("ConsumeSync")) {
         try {
            String verb = msg.getTag();
            ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
            msg.setReturnObj(rsd);
            DeliveryItem deliveryItem = new DeliveryItem();
            deliveryItem.setStatus(0);
            deliveryItem.setContent(msg.getBusinessObject());
            controller.consumeSync(verb, deliveryItem, rsd);
            msg.setMsg(deliveryItem.getBusinessObject().toStringMessage().toString());
            msg.setReturnObj(rsd);
            return 0;
         } catch (Exception e) {
            if (connConfig.isTraceEnabled(TRACELEVEL5)) {
               controller.trace(new StringBuffer().append("Error consuming business object from connector agent: ").append(
                                   msg.toString()).append(". Exception:").append(e.toString()).toString());
            }
            ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
            rsd.setStatus(-1);
            rsd.setErrorString(e.toString());
            msg.setReturnObj(rsd);
            return -1;
         }

      } else {
         if (magicId.startsWith("ConsumeAsyncRequest")) {
            int status = msg.getStatus();
            if (connConfig.isTraceEnabled(TRACELEVEL3)) {
               String s = new StringBuffer().append(" Status returned is ").append(status).append(
                             " cookie ").append(magicId).toString();
               controller.trace(s);
            }
            msg.getReturnObj().setStatus(status);
            msg.setCookieContext(new MsgCookieContext(magicId));
            msg.setWIPObjectStatus(12);
            storeEventPersistently(msg);
            return controller.deliverBusObj(msg);
         } else if (magicId.startsWith("ConsumeAsyncOutbound")) {
            // Do nothing here, we are only expecting an acknowledgement
            return 0;
         }

         // Asynchronous event delivery
         storeEventPersistently(msg);
         if (msg.getWIPObjectStatus() == 9) {
            return 0;
         }
         return controller.deliverBusObj(msg);
      }

   }//-----------------------------------

   public int receiverCallback(
      OWIPMsgHandle msgHndl,
      LockRequestor lockRequestor,
      List waitRequestors)
      throws TransportException
   {
      int status = 0;
      BusObjMsgObject msg = null;
      BusObjMsgObject msg_copy = null;
      WIPObject[] msgs = null;
      int len = (waitRequestors == null) ? 0 : waitRequestors.size();
      msgs = new BusObjMsgObject[len + 1];
      int[] eventSeqKeys = new int[len + 1];
      MsgContext[] msgCtxs = new MsgContext[len + 1];
      msgs[0] = lockRequestor.m_WIPContext.m_WIPObj;
      eventSeqKeys[0] = lockRequestor.m_WIPContext.m_EventSeqKey;
      msgCtxs[0] = lockRequestor.m_WIPContext.m_MsgCtx;
      for (int i = 0; i < len; i++) {
         LockRequestor waitRequestor = (LockRequestor) (waitRequestors.get(i));
         msgs[i + 1] = waitRequestor.m_WIPContext.m_WIPObj;
         eventSeqKeys[i + 1] = waitRequestor.m_WIPContext.m_EventSeqKey;
         msgCtxs[i + 1] = waitRequestor.m_WIPContext.m_MsgCtx;
         waitRequestor.wakeup();
      }

      storeEventPersistently(msgHndl, msgs, eventSeqKeys, msgCtxs);

      for (int i = 0; i < len + 1; i++) {
         controller.deliverBusObj((BusObjMsgObject) (msgs[i]));
         msgCtxs[i] = null;
         msgs[i] = null;
      }
      msg = null;
      msg_copy = null;
      msgs = null;
      msgCtxs = null;
      return 0;
   }//-----------------------------------

   /** Handles all callbacks from the agent, dispatching on the message name. The agent can request
    *  logging, collab names, BO specs from the agent repository, subscriptions, AgentApplicationConnection
    *  state, domain state (connector services controller state), connector properties.
    *  NOTE: In all the methods or callbacks in this method, we never expect the agent to encounter a
    *  fatal exception. The Control Service will be unable to hand the agent a meaningful method with which
    *  to recover from the exception. However, we will attempt to use expected (Exceptions) in order to deal
    *  with unknown states.
    *
    *  @param msg The untyped object that contains a string version of a method or callback.
    */
   public int receiverCallback(UntypedMsgObject msg) throws TransportException
   {
      String msgStr = null;
      Object obj = msg.getMsg();
      if (obj instanceof String) {
         msgStr = (String) obj;
      } else {
         msgStr = ((CxListBuffer) obj).toString();
      }
      String methodName = msg.getName();

      if (methodName.equals("LogMsgSeverity")) {
         gotLogMsg(msgStr);
      } else if (methodName.equals("GetBusObjSpecs")) {
         getBusObjSpecs(msg);
      } else if (methodName.equals("SubscriptionListRequest")) {
         getSubscriptions(msg);
      } else if (methodName.equals("GetDeltaProperties")) {
         getDeltaProperties(msg);
      } else if (methodName.equals("SetAppDomainState")) {
         setAppDomainState(msgStr);
      } else if (methodName.equals("SetClientDomainState")) {
         setClientDomainState(msgStr);
      } else if (methodName.equals("GetAllProperties")) {
         getAllProperties(msg);
      } else if (methodName.equals("GetAllResources")) {
         getAllResources(msg);
      } else if (methodName.equals("PassPhrase")) {
         gotAgentPassPhrase(msgStr);
      } else if (methodName.equals("MaintainConnection")) {
         if (controller instanceof BusObjManager) {
            maintainControllerConnection();
         }
      } else if (methodName.equals("Sync")) {
         incomingRequest = msg;
         performSync(msgStr);
      } else if (methodName.equals("Unsync")) {
         incomingRequest = msg;
         performUnsync(msgStr);
      } else if (methodName.equals("GetBenchProperties")) {
         incomingRequest = msg;
         getBenchProperties();
      } else if (methodName.equals("GetBenchAdminObjectRef")) {
         incomingRequest = msg;
         getServerBenchAdminObjReference();
      } else if (methodName.equals("SetBenchTraceLevel")) {
         incomingRequest = msg;
         performTraceLevelSetting(msgStr);
      } else if (methodName.equals("GetCollabNames")) {
         getCollabNames(msg);
      } else if (methodName.equals("SecurityHandShaking")) {
         processPrivacyHS(msg);
      } else {
         // log badly formated method
         CxExceptionObject cxeo = CxContext.msgs.generateMsg(17301,
                                                             6,
                                                             methodName);
         controller.logMsg(cxeo);
      }
      return 0;
   }//-----------------------------------

   public void maintainConnection()
   {
      if (getConnectedState() == 0) {
         return;
      }
      DelimBasedStringMessage dbsm = null;
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("Start maintaining connection to the agent. ");
         dbsm = null;
      }
      try {
         dbsm = new DelimBasedStringMessage();
         dbsm.appendField(headerInfo);
         UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                     "cookie",
                                                     "MaintainConnection");
         dbsm = null;
         // First wake up the agent and run the controller
         // for 60 seconds
         while (true) {
            // Reset error error code
            errorStatus = NOERROR;
            if (connConfig.isTraceEnabled(TRACELEVEL5)) {
               controller.trace("Sending maintain connection to the agent.");
            }
            syncGenericDriver.maintainConnection(msg);
            wakeUpAgentAndPutControllerToWait(60000);
            if (connConfig.isTraceEnabled(TRACELEVEL5)) {
               controller.trace("Came out of the wakeupagentandputcontrollertowait.");
            }
         } // while 1
      }
      catch (TransportException te) {

         errorStatus = ERROR;

         // send a notice to the connector that the connection dropped;
         // the thread set up in this class will then wait for the
         // agent to connect again
         controller.connectionDropped();
         controller.setAgentDomainState(10);

         // This sets us in a state that will catch any rollback events
         // in flight and release parked asynch request holders
         setConnectedState(0);
         stopRequests();

         //Now wake up the controller threads and throw back the exception.
         wakeUpAgentAndPutControllerToWait(0);
         return;
      }
   }//-----------------------------------

   public void createSession() throws TransportException
   {
      // call to get the passphrase
      if (transport == 4) {
         exchangePassPhrase();
      }
   }

   public void stopSession() throws TransportException
   {

      if (syncGenericDriver != null && syncGenericDriver instanceof SessionMgr) {
         syncGenericDriver.stopSession();
      }
      controller = null;
      agentProxyConsumer = null;
      connectionThread = null;
      myBenchAdminProxy = null;
   }//--------------------------------------------

   void stopRequests()
   {
      if (syncGenericDriver instanceof SessionMgr) {
         ((SessionMgr) syncGenericDriver).stopRequests();
      }
   }//--------------------------------------------

   private void storeEventPersistently(BusObjMsgObject msg)
      throws TransportException
   {
      int eventSeqKey = msg.getLockObject().getKeyStr().hashCode();
      WIPObject wipObj = msg;
      WIPTran wipTran = new WIPTran();
      try {
         Object busObj = wipObj.getWIPObject();
         WIPKey wipKey = new WIPKey(
                           controller.getName(),
                           controller.getNextWIPIndex(),
                           null,
                           BusinessObject.getSpecNameFromBusObjString(busObj),
                           BusinessObject.getVerbFromBusObjString(busObj));
         wipKey.setEventSeqKey(eventSeqKey);
         wipObj.setWIPKey(wipKey);
         wipTran.beginWIPTran();
         wipTran.enqueue(wipObj);
         wipTran.save(wipObj);
         wipTran.commitWIPTran();
         wipTran = null;
         busObj = null;
         wipKey = null;
      } catch (WIPException we) {
         CxExceptionObject cxeo =
            CxContext.msgs.generateMsg(9035,
                                       8,
                                       we.getMessage());
         cxeo.setExceptionStackString(we);
         CxContext.log.logMsg(cxeo);
         EngineGlobals.getEngine().IshutdownImmediate();
      }
      if (msg.getWIPObjectStatus() == 9) {
         PersistentSession wipSession = null;
         try {
            wipSession = EngineGlobals.getPersistentSession(0);
            PersistentFailedEventKeys failedEventKeys = new PersistentFailedEventKeys("Write Failed Event Keys : ");
            failedEventKeys.write(wipSession, msg.getWIPKey());
         } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
         } finally {
            if (wipSession != null) {
               wipSession.release();
               wipSession = null;
            }
         }
      }
   }//-----------------------------------

   private void storeEventPersistently(
      OWIPMsgHandle msgHndl,
      WIPObject[] wipObjs,
      int[] eventSeqKeys,
      MsgContext[] msgCtxs)
      throws TransportException
   {
      WIPTran wipTran = new WIPTran();
      try {
         for (int i = 0; i < msgCtxs.length; i++) {
            int OWIPIndex = controller.getNextWIPIndex();
            Object busObj = wipObjs[i].getWIPObject();
            WIPKey wipKey = new WIPKey(
                               controller.getName(),
                               OWIPIndex,
                               msgCtxs[i],
                               msgHndl,
                               BusinessObject.getSpecNameFromBusObjString(busObj),
                               BusinessObject.getVerbFromBusObjString(busObj));
            wipKey.setEventSeqKey(eventSeqKeys[i]);
            busObj = null;
            wipObjs[i].setWIPKey(wipKey);
            if (msgCtxs[i] != null) {
               msgCtxs[i].setWIPKey(wipKey);
            }
            wipKey = null;
         }
         wipTran.beginWIPTran();
         for (int i = 0; i < msgCtxs.length; i++) {
            if (msgCtxs[i] == null) {
               wipTran.enqueue(wipObjs[i]);
               wipTran.save(wipObjs[i]);
            } else {
               wipTran.save(msgCtxs[i]);
            }
         }
         wipTran.commitWIPTran();
         wipTran = null;
      } catch (WIPException we) {
         CxExceptionObject cxeo =
            CxContext.msgs.generateMsg(9035,
                                       8,
                                       we.getMessage());
         cxeo.setExceptionStackString(we);
         CxContext.log.logMsg(cxeo);
         EngineGlobals.getEngine().IshutdownImmediate();
      }
   }//-----------------------------------

   /**
    *  Resend/deliver log messages from a connector agent to
    *  the error log/ntlogevent log so any user can see them
    *  in one place
    *
    *  @param msg The connector agent error message
    */
   private void gotLogMsg(String msg)
   {

      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Got log msg from agent: ").append(msg).toString();
         controller.trace(s);
         s = null;
      }

      DelimBasedStringMessage dbsm = new DelimBasedStringMessage(msg);
      String headerInfo = dbsm.nextToken();
      String logMsg = dbsm.nextToken();
      String CxLevel = dbsm.nextToken();
      int logLevel = (new Integer(CxLevel)).intValue();

      controller.logAgentMsgWithSeverity(logMsg, logLevel);
   }//------------------------------

   /**
    * Reads the passphrase message sent by the agent.
    *
    *  param buff, the header followed by the passphrase
    */
   private void gotAgentPassPhrase(String buff) throws TransportException
   {

      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("In gotAgentPassPhrase: ");
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage(buff);

      String headerInfo = dbsm.nextToken();
      String passPhrase = dbsm.nextToken();
   }//-----------------------------------------------------

   /** Provides the agent with the number of BO specs the repository currently contains,
     *  followed by each serialized spec.
     *
     *  @param msg The untyped msg object that holds the data, a repository of BO specs, to return to the agent
     */
   private void getBusObjSpecs(UntypedMsgObject msg) throws TransportException
   {
      String[] serializedBOs = null;
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("In getBusObjSpecs: ");
         serializedBOs = null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.setDelimiter('\u0002');
      msg.setMsg(null);
      try {
         serializedBOs = this.controller.getAllSerializedSpecs();
      } catch (InterchangeExceptions ie) {
         throw (new TransportException(ie.getExceptionObject()));
      }

      int len = serializedBOs.length;
      if (len == 0) {
         dbsm.appendField(Integer.toString(len));
         msg.setMsg(dbsm.toString());
         dbsm = null;
         return;
      }
      dbsm.appendField(Integer.toString(len));
      for (int i = 0; i < len; i++) {
         dbsm.appendField(serializedBOs[i]);
      }
      msg.setMsg(dbsm.toString());
   }//------------------------------

   /**
    * Returning collabnames to the agent.
    *
    * @param msg, empty message object that will hold all CollabNames for agent
    */
   private void getCollabNames(UntypedMsgObject msg) throws TransportException
   {
      String[] collabNames = null;
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace("In getCollabNames: ");
         collabNames = null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.setDelimiter('\u0002');
      msg.setMsg(null);
      collabNames = this.controller.getCollabNames();
      int len = collabNames.length;
      if (len == 0) {
         dbsm.appendField(Integer.toString(len));
         msg.setMsg(dbsm.toString());
         dbsm = null;
         return;
      }
      dbsm.appendField(Integer.toString(len));
      for (int i = 0; i < len; i++) {
         dbsm.appendField(collabNames[i]);
      }
      String msgStr = dbsm.toString();
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Sending collaboration names to agent: ").append(msgStr).toString();
         controller.trace(s);
         s = null;
      }
      msg.setMsg(msgStr);
      msgStr = null;
      dbsm = null;
   }//-----------------------------------

   /** Send all subscriptions to the agent. The controller knows what all the subs it holds
     *  are so lets send those BO & verb pairs back to the agent. The first field is the
     *  number of subscriptions, followed by the BO name and verb of each.
     *
    * @param msg, empty message object that will contain the subscriptions
    */
   private void getSubscriptions(UntypedMsgObject msg)
   {
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("In getSubscriptions: ").append(
                       msg.getMsg()).toString();
         controller.trace(s);
         s = null;
      }
      CwConnectorSubInfo[] subInfos = null;
      Object obj = msg.getMsg();
      String msgStr = null;
      if (obj instanceof String) {
         msgStr = (String) obj;
      } else {
         msgStr = ((CxListBuffer) obj).toString();
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage(msgStr);
      String headerInfo = dbsm.nextToken();
      msg.setMsg(null);
      dbsm = new DelimBasedStringMessage();
      dbsm.setDelimiter('\u0002');
      subInfos = this.controller.getConnectorSubInfo();
      int len = subInfos.length;
      if (len == 0) {
         dbsm.appendField(Integer.toString(len));
         msg.setMsg(dbsm.toString());
         subInfos = null;
         dbsm = null;
         return;
      }
      dbsm.appendField(Integer.toString(len));
      for (int i = 0; i < len; i++) {
         dbsm.appendField(subInfos[i].boName);
         dbsm.appendField(subInfos[i].verb);
      }
      String x = dbsm.toString();
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Sending subscriptions to agent: ").append(x).toString();
         controller.trace(s);
         s = null;
      }
      msg.setMsg(x);
   }//-----------------------------------

   /**
    * Get Delta properties for agent. Agent asks for all deltaProperties that the
    * controller has and sends them back to the agent as name/value pairs.
    *
    * @param msg, an empty message object that will get the properties
    */
   private void getDeltaProperties(UntypedMsgObject msg)
   {
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("In getDeltaProperties: ").append(
                       msg.getMsg()).toString();
         controller.trace(s);
         s = null;
      }

      CwProperty[] deltaProps = null;
      Object obj = msg.getMsg();
      String msgStr = null;
      if (obj instanceof String) {
         msgStr = (String) obj;
      } else {
         msgStr = ((CxListBuffer) obj).toString();
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage(msgStr);
      String headerInfo = dbsm.nextToken();
      msg.setMsg(null);
      dbsm = new DelimBasedStringMessage();
      dbsm.setDelimiter('\u0002');
      deltaProps = this.controller.getDeltaSupportForAgentBOs();
      if (deltaProps == null) {
         dbsm.appendField(Integer.toString(0));
         msg.setMsg(dbsm.toString());
         dbsm = null;
         return;
      }
      int len = deltaProps.length;
      if (len == 0) {
         dbsm.appendField(Integer.toString(len));
         msg.setMsg(dbsm.toString());
         dbsm = null;
         return;
      }
      dbsm.appendField(Integer.toString(len));
      for (int i = 0; i < len; i++) {
         dbsm.appendField(deltaProps[i].name);
         dbsm.appendField(deltaProps[i].value);
      }
      String msgStr2 = dbsm.toString();
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Sending connector delta Properties to agent: ").append(msgStr2).toString();
         controller.trace(s);
         s = null;
      }
      msg.setMsg(msgStr2);
      msgStr2 = null;
      msgStr = null;
      dbsm = null;
   }//-----------------------------------

   /**
    * This method sets the application connection state for the controller
    * domain. Any errors below are very low.. because if this breaks then
    * there is nothing we can suggest.
    *
    *  @param buff, message that contains the status info
    */
   private void setAppDomainState(String buff)
   {

      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("In setAppDomainState: ").append(buff).toString();
         controller.trace(s);
         s = null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage(buff);
      String headerInfo = dbsm.nextToken();
      String status = dbsm.nextToken();
      int agentStatus = (new Integer(status)).intValue();
      this.controller.setAppDomainState(agentStatus);
   }//-----------------------------------

   /**
    * This method sets the aggregate connection state to the controller
    * Any errors below are very low.. because if this breaks then
    * there is nothing we can suggest.
    *
    *  @param buff, message that contains the status info
    */
   private void setClientDomainState(String buff)
   {
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("In setClientDomainState: ").append(buff).toString();
         controller.trace(s);
         s = null;
      }

      DelimBasedStringMessage dbsm = new DelimBasedStringMessage(buff);
      String headerInfo = dbsm.nextToken();
      String status = dbsm.nextToken();
      int agentStatus = (new Integer(status)).intValue();
      this.controller.setAgentDomainState(agentStatus);
   }//-----------------------------------

   /**
    *  Called by the agent, returns the controller's config info.
    *
    * @param msg, an empty message object to hold the connector properties
    */
   private void getAllProperties(UntypedMsgObject msg)
      throws TransportException
   {
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("In getAllProperties: ").append(
                       msg.getMsg()).toString();
         controller.trace(s);
         s = null;
      }

      Object obj = msg.getMsg();
      String msgStr = null;
      if (obj instanceof String) {
         msgStr = (String) obj;
      } else {
         msgStr = ((CxListBuffer) obj).toString();
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage(msgStr);
      String headerInfo = dbsm.nextToken();
      String payload = dbsm.nextToken();
      msg.setMsg(null);
      dbsm = new DelimBasedStringMessage();
      dbsm.setDelimiter('\u0002');
      ControllerEndConfig connectorConfig =
         (ControllerEndConfig) this.controller.getConfig();
      String msgStr1 = connectorConfig.getConfigInfo();
      if ((msgStr1 == null) || msgStr1.equalsIgnoreCase("")) {
         dbsm.appendField(ConnectorConstants.CW_EMPTY_STRING);
      } else {
         dbsm.appendField(msgStr1);
      }
      msgStr1 = dbsm.toString();
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Sending connector Properties to agent: ").append(msgStr1).toString();
         controller.trace(s);
         s = null;
      }
      msg.setMsg(msgStr1);
      msgStr1 = null;
      dbsm = null;
   }//-----------------------------------

   /**
    *  Called by the agent, returns all resource information, serialized and
    *  Base64 encoded
    *
    * @param msg, an empty message object to hold the resources
    */
   private void getAllResources(UntypedMsgObject msg)
      throws TransportException
   {
      Object obj = msg.getMsg();
      String msgStr = null;
      if (obj instanceof String) {
         msgStr = (String) obj;
      } else {
         msgStr = ((CxListBuffer) obj).toString();
      }
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         controller.trace(new StringBuffer().append("In getResources: ").append(
                             msgStr).toString());
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage(msgStr);
      String headerInfo = dbsm.nextToken();
      // an empty reply tells the agent there are no resources
      msg.setMsg("");
      dbsm = null;
      ResourceInfo[] allResourceInfoArr = null;
      try {
         allResourceInfoArr =
         ((ControllerEndConfig) this.controller.getConfig()).getAllResourceInfo();
      } catch (RepositoryException e) {
         throw (new TransportException(e.getExceptionObject()));
      }

      if (allResourceInfoArr.length == 0) {
         return;
      }

      ByteArrayOutputStream bos = null;
      ObjectOutputStream oos = null;

      try {
         bos = new ByteArrayOutputStream();
         oos = new ObjectOutputStream(bos);
         oos.writeObject(allResourceInfoArr);
         allResourceInfoArr = null;
         msgStr = null;
         byte[] bytes = bos.toByteArray();
         msgStr = Base64.encode(bytes, true);
         bytes = null;
      } catch (IOException e) {
         throw (new TransportException(CxContext.msgs.generateMsg(17310,
                                                                  6,
                                                                  e.getMessage())));
      } finally {
         try {
            if (oos != null) {
               oos.reset();
               oos.close();
            }
         } catch (IOException e) {
            throw (new TransportException(CxContext.msgs.generateMsg(17310,
                                                                     6,
                                                                     e.getMessage())));
         }
      }
      bos = null;
      oos = null;

      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         String s = new StringBuffer().append("Sending connector resources to agent: ").append(msgStr).toString();
         controller.trace(s);
         s = null;
      }
      msg.setMsg(msgStr);
      msgStr = null;
   }//-----------------------------------

   /** Top level control for connecting Control Services/Controller to the agent. It is up to the
    *  agent to determine status of the connection. Connection status can be also be available to
    *  the agent by asking the controller.
    */
   public void run()
   {
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         trace("ServerPacketSyncDrvFormatter thread started");
      }
      try {
         while (true) {
            if (this.getConnectedState() == 0) {
               this.getAgentServer();
               if (connConfig.isTraceEnabled(TRACELEVEL1)) {
                  trace("Connected to connector agent successfully");
               }
               this.maintainConnection();
            }
         }
      }
      catch (OutOfMemoryError oome) {
         try {
            CxContext.log.logMsg(oome);
         }
         catch (OutOfMemoryError oome2) {
         }
         for (;;) {
            System.exit(-1);
         }
      }
      catch (Throwable t) {
         CxContext.log.logMsg(t);
      }
   }//--------------------------------------

   private void getAgentServer()
   {
      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         trace("getAgentServer");
      }
      waitforAgentStart();
      while (syncGenericDriver == null) {
         try {
            Thread.sleep(100);
         } catch (InterruptedException e) {}
      }
      this.setConnectedState(1);
      CxExceptionObject cxeo = CxContext.msgs.generateMsg(17029,
                                                          2,
                                                          controller.getName());
      controller.logMsg(cxeo);
      controller.connectionEstablished();
   }//---------------------------------------------------------

   public int getConnectedState()
   {
      return this.state;
   }//---------------------------------------------------------
   protected void setConnectedState(int state)
   {
      this.state = state;
      if (this.state == 0) {
         synchronized (wakeUpSleepingAgent) {
            wakeUpSleepingAgent.notify();
         }
         controller.setAgentDomainState(6);
         controller.setAppDomainState(0);
      } else {
         ConnStatus status = new ConnStatus();
         try {
            getAppConnStatus(status);
         } catch (TransportException te) {
            controller.setAgentDomainState(6);
            controller.setAppDomainState(0);
         }
         controller.setAgentDomainState(status.getStatus());
         controller.setAppDomainState(status.getStatus());
      }
   }//---------------------------------------------------------------

   public void waitforAgentStart()
   {
      if (connConfig.isTraceEnabled(TRACELEVEL1)) {
         trace("waitforAgentStart: Beginning wait for Agent to Start");
      }
      synchronized (waitForAgentStartSemaphore) {
         isMaintainConnectionThreadReady = true;
         try {
            waitForAgentStartSemaphore.wait();
         }
         catch (InterruptedException e) {
            if (connConfig.isTraceEnabled()) {
               trace("Serverpacketsyncdrvformatter waitforAgentStart interrupted");
            }
         }
      }
      if (connConfig.isTraceEnabled()) {
         trace("waitforAgentStart: Agent connected to the controller. ");
      }
   }//---------------------------------------------------------------

   public void maintainControllerConnection() throws TransportException
   {
      if (connConfig.isTraceEnabled(TRACELEVEL1)) {
         trace(new StringBuffer().append("maintainControllerConnection : Agent ").append(controller.getName()).append(
                  " start notification ").toString());
      }

      synchronized (wakeUpSleepingAgent) {
         synchronized (waitForAgentStartSemaphore) {
            waitForAgentStartSemaphore.notify();
         }
         try {
            wakeUpSleepingAgent.wait();
         }
         catch (InterruptedException e) {
            throw (new TransportException(CxContext.msgs.generateMsg(13200,
                                                                     6)));
         }
      }

      if (errorStatus == ERROR) {
         if (connConfig.isTraceEnabled(TRACELEVEL1)) {
            trace(new StringBuffer().append("maintainControllerConnection : Agent ").append(controller.getName()).append(
                     " throwing back an exception to the agent.").toString());
         }
         errorStatus = NOERROR;
         throw (new TransportException(CxContext.msgs.generateMsg(17315,
                                                                  6)));
      }

      if (connConfig.isTraceEnabled(TRACELEVEL5)) {
         trace(new StringBuffer().append("maintainControllerConnection : Agent ").append(controller.getName()).append(
                  " returning back to the agent.").toString());
      }
   }//---------------------------------------------------------------

   public void wakeUpAgentAndPutControllerToWait(int sleepMilliSecs)
   {
      if (connConfig.isTraceEnabled(TRACELEVEL1)) {
         trace(new StringBuffer().append("maintainControllerConnection : Agent ").append(controller.getName()).append(
                  " start notification ").toString());
      }
      synchronized (waitForAgentStartSemaphore) {
         synchronized (wakeUpSleepingAgent) {
            wakeUpSleepingAgent.notify();
         }
         try {
            if (sleepMilliSecs < 0) {
               waitForAgentStartSemaphore.wait();
            } else if (sleepMilliSecs != 0) {
               waitForAgentStartSemaphore.wait(sleepMilliSecs);
            }
         }
         catch (InterruptedException e) {}
      }
   }//------------------------------------------------

   public void exchangePassPhrase() throws TransportException
   {
      if (connConfig.isTraceEnabled(TRACELEVEL1)) {
         trace("exchangePassPhrase()");
      }
      try {
         if (syncGenericDriver == null) {
            switch (transport) {
               case 4 : {
                  HashMap jmsProp = initJMSProp();
                  JMSTransportUtil jmsUtil = new JMSTransportUtil(jmsProp);
                  jmsProp.put("Controller", controller);
                  jmsProp.put("JMSTransportUtil", jmsUtil);
                  this.syncGenericDriver = SessionMgr.getSession(jmsProp, this);
                  break;
               }
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
         String message = CxLogging.getExceptionStringWithoutStackTrace(e);
         throw (new TransportException(CxContext.msgs.generateMsg(17303,
                                                                  6,
                                                                  message)));
      }
   }//--------------------------------------

   private HashMap initJMSProp()
   {
      // Initial capacity 25
      HashMap jmsProp = new HashMap(25);
      Boolean isBrokerSession = new Boolean(true);
      String controllerName = controller.getName();

      String adminOutQN = null;
      String adminInQN = null;
      String requestQN = null;
      String responseQN = null;
      String deliveryQN = null;
      String syncRequestQN = null;
      String syncResponseQN = null;
      String faultQN = null;
      String factoryClassName = null;
      String brokerName = null;
      String userName = null;
      String password = null;
      String syncConcurrency = null;
      String listenerConcurrency = null;
      String traceLevel = null;

      PrivacyService secPlugin = CxContext.getPrivacyService();

      try {
         adminOutQN = connConfig.getProperty("AdminOutQueue");
         adminInQN = connConfig.getProperty("AdminInQueue");
         requestQN = connConfig.getProperty("RequestQueue");
         responseQN = connConfig.getProperty("ResponseQueue");
         deliveryQN = connConfig.getProperty("DeliveryQueue");
         syncRequestQN = connConfig.getProperty("SynchronousRequestQueue");
         syncResponseQN = connConfig.getProperty("SynchronousResponseQueue");
         faultQN = connConfig.getProperty("FaultQueue");
         brokerName = connConfig.getProperty("jms.MessageBrokerName");
         userName = connConfig.getProperty("jms.UserName");
         password = connConfig.getProperty("jms.Password");
         traceLevel =
            connConfig.getProperty("ControllerTraceLevel");
      } catch (ConnectorPropertyNotFound ex) {
         CxContext.log.logMsg(ex);
      }

      try {
         factoryClassName = connConfig.getProperty("jms.FactoryClassName");
      } catch (ConnectorPropertyNotFound ex) {
         // as the agent does, the MQ factory serves when none is configured
         factoryClassName = "PrineVel.Messaging.jms.IBMMQSeriesFactory";
      }

      try {
         syncConcurrency =
            connConfig.getProperty("jms.SyncListenerConcurrency");
      } catch (ConnectorPropertyNotFound ex) {}

      try {
         listenerConcurrency =
            connConfig.getProperty("jms.ListenerConcurrency");
         if (listenerConcurrency == null) {
            listenerConcurrency = "1";
         }
      } catch (ConnectorPropertyNotFound ex) {
         listenerConcurrency = "1";
      }

      jmsProp.put("privacyService", secPlugin);
      jmsProp.put("isBrokerSession", isBrokerSession);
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
      jmsProp.put("src", controllerName);
      jmsProp.put("wireFormat", "CwBO");
      jmsProp.put("numConsumeThreads", syncConcurrency);
      jmsProp.put("numlisnterThreads", listenerConcurrency);
      jmsProp.put("logTrace", this);
      jmsProp.put("traceLevel", traceLevel);
      jmsProp.put("ExceptionListener", this);

      return jmsProp;
   }

   public boolean isTraceEnabled(int level)
   {
      return this.connConfig.isTraceEnabled(level);
   }

   public void trace(String message)
   {
      if (controller != null) {
         controller.trace(message);
      }
   }

   public void log(String message, int severity)
   {
      if (controller != null) {
         CxExceptionObject except = new CxExceptionObject(null, 0, severity, message);
         controller.logMsg(except);
      }
   }

   public byte[] getSerializedAgentMonitors() throws TransportException
   {
      if (getConnectedState() == 0) {
         if (this.isTraceEnabled(TRACELEVEL5)) {
            trace("getSerializedAgentMonitors: Not connected");
         }
         return null;
      }
      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                  "cookie",
                                                  "GetAgentMonitors");
      syncGenericDriver.send(msg);
      byte[] decodedCQIs = Base64.decode((String) msg.getMsg(), false);
      return (decodedCQIs);
   }

   /**
    * Sends the request for the agent's performance monitors; the reply is
    * not used and null is returned.
    */
   public CwConnectorMonitorInfo[] getSerializedAgentPerfMonitors()
      throws TransportException
   {
      CwConnectorMonitorInfo[] arr = null;
      if (getConnectedState() == 0) {
         if (this.isTraceEnabled(TRACELEVEL5)) {
            trace("getSerializedPerfAgentMonitors: Not connected");
         }
         return null;
      }

      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                  "cookie",
                                                  "GetPerfAgentMonitors");
      syncGenericDriver.send(msg);

      return arr;
   }

   public void updateResources(byte[] tempBuf) throws TransportException
   {
      if (getConnectedState() == 0) {
         if (this.isTraceEnabled(TRACELEVEL5)) {
            trace("updateResources: Not connected");
         }
         return;
      }

      DelimBasedStringMessage dbsm = new DelimBasedStringMessage();
      dbsm.appendField(headerInfo);
      dbsm.appendField(Base64.encode(tempBuf, true));

      UntypedMsgObject msg = new UntypedMsgObject(dbsm.toString(),
                                                  "cookie",
                                                  "UpdateResources");

      syncGenericDriver.send(msg);

   }

   public int postBusObj(
      StringBucket busObj,
      String buscookie,
      boolean wireFormat,
      String language,
      int deliveryMode) throws TransportException
   {
      return 0;
   }

   public void onException(JMSException exception)
   {
      try {
         int status = ((BusObjManager) controller).getStatus().getStatus();
         if (status == 4
             || status == 8) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(17056, 6)
               .getFormattedMsg());
            ((BusObjManager) controller).deactivate(CxContext.msgs.generateMsg(
                                                       17056,
                                                       6));
         }
      } catch (InterchangeExceptions e) {
         ((BusObjManager) controller).deactivate(true);
      }
   }

   public void startAcceptConnections() throws TransportException
   {
      syncGenericDriver.startConnection();
   }

   public void initEventFlow()
   {
      ((SessionMgr) syncGenericDriver).initEventFlow();

   }

   public OWIPMsgHandle getOWIPMsgHandle() throws TransportException
   {
      return ((SessionMgr) syncGenericDriver).getOWIPMsgHandle();

   }

   public void processSecurityHS(UntypedMsgObject msg)
   {

      String myStatus = "Succeed";
      Object obj = msg.getMsg();
      String msgStr = null;
      if (obj instanceof String) {
         msgStr = (String) obj;
      } else {
         msgStr = ((CxListBuffer) obj).toString();
      }
      HashMap adapterNs = new HashMap();
      StringTokenizer cx = new StringTokenizer(msgStr, ",");
      while (cx.hasMoreTokens()) {
         String token = cx.nextToken().trim();
         int loc = token.indexOf("=");
         String bo = token.substring(0, loc);
         String ns = token.substring(loc + 1);
         adapterNs.put(bo.trim(), ns.trim());
      }
      List supportedBOs = getSupportedBOs();
      HashMap adapterPrivacy = normalizeAdapterPrivacyMap(adapterNs, supportedBOs);
      HashMap brokerPrivacy = normalizeControllerPrivacyMap(supportedBOs);

      msg.setMsg(MatchPrivacy(adapterPrivacy, brokerPrivacy));
   }

   private String MatchPrivacy(HashMap adapter, HashMap broker)
   {
      Iterator itr = adapter.keySet().iterator();
      while (itr.hasNext()) {
         Object key = itr.next();
         String val = (String) adapter.get(key);
         if (!val.equalsIgnoreCase((String) broker.get(key))) {
            return "Fail";
         }
      }
      return "Succeed";
   }

   private HashMap normalizeControllerPrivacyMap(List supportedBOs)
   {
      HashMap privacy = new HashMap();
      PrivacyService secPlugin = CxContext.getPrivacyService();
      String controllerName = controller.getName();

      Iterator itr = supportedBOs.iterator();
      while (itr.hasNext()) {
         String bo = (String) itr.next();
         String pri = secPlugin.getPrivacyLevel(controllerName, bo);
         privacy.put(bo, pri);
      }
      return privacy;
   }

   private HashMap normalizeAdapterPrivacyMap(HashMap map, List supportedBOs)
   {
      HashMap privacy = new HashMap();
      String All = (String) map.get("BO");
      if (All == null) {
         All = (String) map.get("All");
      }
      if (All == null) {
         All = "None";
      }
      Iterator itr = supportedBOs.iterator();
      while (itr.hasNext()) {
         String bo = (String) itr.next();
         String priv = (String) map.get(bo);
         if (priv == null) {
            priv = All;
         }
         privacy.put(bo, priv);
      }
      return privacy;
   }

   public List getSupportedBOs()
   {
      List bos = new LinkedList();
      BusObjManager manager = ((BusObjManager) controller);
      Enumeration enBO = manager.getSupportedBOs().elements();
      while (enBO.hasMoreElements()) {
         String boName = (String) enBO.nextElement();
         if (manager.isBoAgentSupported(boName)) {
            bos.add(boName);
         }
      }
      return bos;
   }

   private void processPrivacyHS(UntypedMsgObject msg)
   {

      if (isTraceEnabled(TRACELEVEL1)) {
         String s = new StringBuffer().append("Starting Privacy Handshaking with adapter ").append(
                       controller.getName()).toString();
         trace(s);
      }

      String myStatus = "Succeed";
      Object obj = msg.getMsg();
      StringTokenizer ht = new StringTokenizer(obj.toString());
      String privacy = null;
      if (ht.hasMoreTokens()) {
         privacy = ht.nextToken();
      } else {
         privacy = obj.toString();
      }
      if ("ON".equalsIgnoreCase(privacy)) {
         String serverCert = ht.nextToken();
         String adapterCert = ht.nextToken();
         myStatus = checkControllerForPrivacy(serverCert, adapterCert);
         if (myStatus.equalsIgnoreCase("Succeed")) {
            ((BusObjManager) controller).setPrivacyOn(true);
         }
      } else {
         ((BusObjManager) controller).setPrivacyOn(false);
      }

      if (isTraceEnabled(TRACELEVEL1)) {
         String s = new StringBuffer().append("Finished Privacy Handshaking with adapter ").append(
                       controller.getName()).append(
                       ". The Handshaking ").append(myStatus).toString();
         trace(s);
      }

      msg.setMsg(myStatus);
   }

   private String checkControllerForPrivacy(String serverCert, String adapterCert)
   {
      String myStatus = "Succeed";
      PrivacyService secPlugin = CxContext.getPrivacyService();
      if (!secPlugin.isPrivacyReady()) {
         return new StringBuffer().append("Fail").append(
                   "|").append(secPlugin.getNotReadyReason()).append(
                   "|").toString();
      }

      String alias = secPlugin.getAlias();
      if (!secPlugin.validateCert(alias, serverCert)) {
         return new StringBuffer().append("Fail").append(
                   "|").append(
                   "The server cannot find its key in the keystore.").append(
                   "|").toString();
      }
      String controllerName = controller.getName();
      if (!secPlugin.validateCert(controllerName, adapterCert)) {
         return new StringBuffer().append("Fail").append(
                   "|").append(
                   "The server cannot find the certificate for ").append(
                   controllerName).append(" in the keystore.").append("|").toString();
      }

      return myStatus;
   }

   public void log(CxExceptionObject exceptObj)
   {
      if (controller != null) {
         controller.logMsg(exceptObj);
      }
   }

   public SessionMgr getSessionMgr()
   {
      return (SessionMgr) syncGenericDriver;
   }

   //------------------------------------


}
