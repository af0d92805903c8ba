package Connector;

import Collaboration.CollaborationManager;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusinessObject;
import PrineVel.Connectors.ConnStatus;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxExecutionContext;
import PrineVel.CxProperty;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.Exceptions.BOMInactiveException;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.FlowExecContextException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.TempPersistentEntityException;
import PrineVel.Exceptions.TransportException;
import PrineVel.FFDC.Diagnosable;
import PrineVel.FlowExecContext;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.CwConnectorSubInfo;
import PrineVel.Messaging.CwProperty;
import PrineVel.Messaging.IIOP.IDLController;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.Scheduling.ScheduleEvent;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.Subscription;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.flowmonitor.FlowEventRecorderFactory;
import FlowControl.FCSStateListener;

import Server.Engine;
import Server.MemoryServices.MemoryCheckThread;
import Server.RepositoryServices.ReposConnector;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Set;

/**
 * The purpose of this component is to manage the collaboration for bussiness
 * objects has three main responsibilities
 * consuming sync and async
 * processing the subscription for the BO
 * Maps the business objects
 */

public class BusObjManager implements BusObjConsumer, BusObjPublisher, AgentProxyConsumer,
                             EventManagementClientInterface, IQClient, Controller, SchedulerCallback, BenchAdminProxy, MonitorConstants, EventSequencingDestination, BenchParticipant, FCSStateListener, Diagnosable
{


        private String connectorName;
        private BOMDomainState bomDomainState;
        private ControllerEndConfig connEndConfig;
        /**
         * Set back to true on each successful agent connection.
         */
        private boolean autoRestartAgent = true;
        private boolean testCollabConfigured = false;
        private ConfigureTestCollab newTestCollab = null;
        private boolean isBooting = true;
        private ReposConnector myConfig;
        private ConnState myState;
        private ReceiveInboundManager rcvMgr;
        protected ClientProxy agentProxy;

        // List of subscription update called on receive
        private Set agentSubscriptionInfo;
        // guards connectedToAgent and wakes threads waiting for the agent connection
        private Object waitUntilConnectedSemaphore = new Object();
        // lock shared with the memory check thread around connector state changes
        public Integer memoryCheckSemaphore = new Integer(0);
        private ServerTransportManager srvTransportManager;
        private CxExecutionContext defaultCtx;

        private boolean connectedToAgent = false;
        private boolean agentAtLeastUpOneTime = false;

        /**
         * Synchronized on itself around every change of pause owners and the agent start and stop
         * calls that go with it.
         */
        private HashMap m_AgentPauseOwners = new HashMap();

        /**
        * Scheduler Callback method
        * The schedule passed in contains the "action" aka
        * scheduler verb ID which tells us what kind of
        * agent operation to call.
        * values:
        * START = 0; PAUSE = 1; SUSPEND = 2;  RESUME = 3; TERMINATE = 4;
        * The date is diagnotics info to send to trace.
        */
        public void schedulerCallback(Date date, ScheduleEvent event)
        {
                switch (event.getAction())
                {
                case 0:
                        if (connEndConfig.isTraceEnabled())
                        {
                                trace("Scheduled Start of " + connectorName
                                      + ", time is " + date.toString() + ", event=" + event.toString());
                        }
                        // Within this class the two locks nest only in this order,
                        // memoryCheckSemaphore outside and m_AgentPauseOwners inside. Taking them
                        // the other way round anywhere else could deadlock against the START and
                        // RESUME paths.
                        synchronized (memoryCheckSemaphore) {
                                /*-- !!RUN only if state is NOT LOCKED --*/
                                if (!isConnectorStateLocked())
                                {
                                        synchronized (m_AgentPauseOwners)
                                        {
                                                // The Scheduler entry is removed before
                                                // canResumeAgent is asked, so only the remaining
                                                // pause owners can keep the agent stopped. If any
                                                // remain, activate is skipped and the message lists
                                                // them.
                                                remAgentPauseOwner("Scheduler");
                                                if (canResumeAgent())
                                                {
                                                        activate();
                                                }
                                                else
                                                {
                                                        //Log cannot activate
                                                        CxContext.log.logMsg(CxContext.msgs.generateMsg(14325, 2, connectorName, "Scheduler", toStringAgentPauseOwners()));
                                                }
                                        }
                                }
                                /*-- !!RUN only if state IS LOCKED --*/
                                else
                                {
                                        synchronized (m_AgentPauseOwners)
                                        {// remove scheduler owner even though we won't call the agent...
                                                // While the state is locked the agent is not
                                                // started. The Scheduler owner is still dropped so
                                                // that no Scheduler entry is left behind.
                                                remAgentPauseOwner("Scheduler");
                                        }
                                        // The connector goes back on the memory check active list
                                        // instead of being started, and message 1664 records the
                                        // deferred START.
                                        MemoryCheckThread.addConnectorToActivelist(this.getName());
                                        logMsg(CxContext.msgs.generateMsg(1664, 2, "START"));
                                }
                        }
                        break;
                case 1:
                        if (connEndConfig.isTraceEnabled())
                        {
                                trace("Scheduled Pause of " + connectorName
                                      + ", time is " + date.toString() + ", event=" + event.toString());
                        }
                        synchronized (m_AgentPauseOwners)
                        {
                                // Deactivation and adding the owner happen under one lock. A
                                // concurrent START or RESUME therefore never sees a stopped agent
                                // without its Scheduler owner.
                                deactivate();
                                addAgentPauseOwner("Scheduler");
                        }
                        synchronized (memoryCheckSemaphore) {
                                // For a locked state the connector is taken off the memory check
                                // active list, undoing the add made by a locked START or RESUME.
                                if (isConnectorStateLocked())
                                {
                                        deactivate();
                                        // remove locked connector from AME check...
                                        MemoryCheckThread.removeConnectorFromActivelist(getName());
                                }
                        }
                        break;
                case 2:
                        if (connEndConfig.isTraceEnabled())
                        {
                                trace("Scheduled Pause of " + connectorName
                                      + ", time is " + date.toString() + ", event=" + event.toString());
                        }
                        synchronized (m_AgentPauseOwners)
                        {
                                suspend();
                                addAgentPauseOwner("Scheduler");
                        }
                        synchronized (memoryCheckSemaphore) {
                                if (isConnectorStateLocked())// remove locked connector from AME check...
                                {
                                        MemoryCheckThread.removeConnectorFromActivelist(getName());
                                }
                        }
                        break;
                case 3:
                        if (connEndConfig.isTraceEnabled())
                        {
                                trace("Scheduled Resume of " + connectorName
                                      + ", time is " + date.toString() + ", event=" + event.toString());
                        }
                        synchronized (memoryCheckSemaphore) {
                                /*-- !!RUN only if state is NOT LOCKED --*/
                                if (!isConnectorStateLocked())
                                {
                                        synchronized (m_AgentPauseOwners)
                                        {
                                                remAgentPauseOwner("Scheduler");
                                                // Unlike START, resume is called even when other
                                                // owners still hold the agent. The canResumeAgent
                                                // result is passed in rather than used to skip the
                                                // call.
                                                boolean b = canResumeAgent();
                                                resume(null, b);
                                                if (!b)
                                                {
                                                        //Log cannot activate
                                                        CxContext.log.logMsg(CxContext.msgs.generateMsg(14325, 2, connectorName, "Scheduler", toStringAgentPauseOwners()));
                                                }
                                        }
                                }
                                /*-- !!RUN only if state IS LOCKED --*/
                                else
                                {
                                        synchronized (m_AgentPauseOwners)
                                        {// remove scheduler owner even though we won't call the agent...
                                                remAgentPauseOwner("Scheduler");
                                        }
                                        MemoryCheckThread.addConnectorToActivelist(this.getName());
                                        logMsg(CxContext.msgs.generateMsg(1664, 2, "RESUME"));
                                }
                        }
                        break;
                case 4:
                        if (connEndConfig.isTraceEnabled())
                        {
                                trace("Scheduled Terminate of " + connectorName
                                      + ", time is " + date.toString() + ", event=" + event.toString());
                        }
                        /*-- !!RUN even if LOCKED --*/
                        // terminate aka remove has a central call from the engine.
                        // this is the way we can force it!
                        Engine e = EngineGlobals.getEngine();
                        // Terminate ignores the lock state and goes through the engine's
                        // unloadConnector. Any InterchangeExceptions is swallowed, so a failed
                        // scheduled terminate leaves no trace here.
                        try
                        {
                                e.unloadConnector(this);
                        }
                        catch (InterchangeExceptions exc)
                        {
                                // ignored
                        }
                        break;
                default:
                        // Any action value outside 0 to 4 only logs and changes nothing.
                        logMsg(CxContext.msgs.generateMsg(14209, 9));
                }
        }

        /*
        * Synchronous Consume
        * Sends to the collaboration to consume
        */

        public void consumeSync(String collabName, DeliveryItem item,
                                ReturnStatusDescriptor retVal)
        {


                // variable to map the BO
                boolean mapRequired = true;
                BusinessObject bo = null;
                String s = null;
                if (connEndConfig.isTraceEnabled())
                {
                        trace("BusObjManager consumeSync()");
                }
                // The item content must be a BusinessObject. bo keeps this original object so it
                // can be put back into the item when a later step fails.
                bo = (BusinessObject)item.getContent();

                //in the single thread processing model for updating flow execution
                //context is going to just involve updating last traveral updating.
                bo.updateFlowExecContext(getName(), "Connector", "Subscription_Delivery");

                updateEventsMonitor(bo);

                bo.updateFlowExecContext(getName(), "Connector call", "Subscription_Delivery");

                FlowExecContext fec = CxContext.getFlowContext(Thread.currentThread());
                //get the new collaboration
                CollaborationManager collab = null;

                Engine engine = EngineGlobals.getEngine();
                // A failed lookup or monitoring setup is only logged and processing continues.
                // sendConsumeToCollab looks the collaboration up again and reports a missing one
                // through retVal.
                try
                {
                        collab = engine.getCollaboration(collabName);

                        boolean monitoring = engine.getFlowMonitorService().isMonitoring(collab);
                        fec.setFlowEventRecorder(FlowEventRecorderFactory.home.getFlowEventRecorder(monitoring), collab);
                }
                catch (Exception ex)
                {
                        CxExceptionObject excObj = CxContext.msgs.generateMsg(4104, 6, collabName);
                        CxContext.log.logMsg(excObj);
                }

                // From here on, the finally block of the next try unsets the thread's flow context
                // on every exit, including the early returns.
                try
                {
                        CxContext.setFlowContext(fec);
                }
                catch (FlowExecContextException ex)
                {
                        String fecInfo = null;
                        String exMsg = null;
                        CxExceptionObject excObj = null;
                        fecInfo = fec.getObjectEventId();
                        exMsg = ex.getMessage();
                        excObj = CxContext.msgs.generateMsg(4105, 6, fecInfo, exMsg);
                        CxContext.log.logMsg(excObj);
                }

                try
                {
                        //get the subscription info for the BO name and the collaboration name
                        Subscription subInfo = getSubscription(((BusinessObject)item.getContent()).getName());

                        // Mapping is skipped only when collabName is itself a subscriber to this
                        // business object name. No subscription, or zero subscriptions, leaves
                        // mapRequired true. Example: for "Customer" subscribed by A and B, a call
                        // for A is passed through unmapped, while a call for C is mapped for
                        // SUBSCRIPTION_DELIVERY.
                        if (subInfo != null && subInfo.subscriptionCount() > 0)
                        {

                                Enumeration e2 = subInfo.getSubscriptionItemList();
                                mapRequired = true;
                                while (e2.hasMoreElements())
                                {
                                        if (collabName.equals(((SubscriptionItem)e2.nextElement()).getSubscriber().getName()))
                                        {
                                                mapRequired = false;
                                                break;
                                        }
                                }
                        }
                        if (mapRequired)
                        {
                                try
                                {
                                        if (connEndConfig.isTraceEnabled())
                                        {
                                                trace("BusObjManager consumeSync() : Mapping before SUBSCRIPTION_DELIVERY");
                                        }
                                        // mapBO replaces the item content, while bo still holds
                                        // the object as it was before mapping.
                                        item.setContent(mapBO(item, bo, null, "SUBSCRIPTION_DELIVERY"));
                                }
                                catch (Throwable e)
                                {
                                        CxContext.finishTimeStamping(getName(), "MappingServiceTimeonsubscriptiondelivery", true, 1);
                                        // The destination name is looked up only when an error is
                                        // logged. When the map service has none, "Unknown Object"
                                        // is used in the message.
                                        if (s == null)
                                        {
                                                s = DtpMapService.getDestBOName(((BusinessObject)item.getContent()).getName(), defaultCtx);
                                        }
                                        if (s == null)
                                        {
                                                s = "Unknown Object";
                                        }
                                        CxExceptionObject exc = CxContext.msgs.generateMsg(14021, 6, ((BusinessObject)item.getContent()).getName(), s);
                                        logMsg(exc);
                                        // On a delivery mapping failure setContent was never
                                        // reached, so the item still holds the original object.
                                        // The caller sees status -1 and the exception text.
                                        retVal.setStatus(-1);
                                        retVal.setErrorString("" + e);
                                        return;
                                }
                        }

                        if (connEndConfig.isTraceEnabled())
                        {
                                trace("BusObjManager consumeSync(): calling SendConsumeCollab");
                        }
                        //send to the collaboration for consume
                        sendConsumeToCollab(collabName, item, retVal);

                        // The full object dump is built only at controller trace level 3 or above.
                        if (connEndConfig.getControllerTraceLevel() >= 3)
                        {
                                StringBuffer buf = new StringBuffer();
                                buf.append("Collaboration Returning BO : ");
                                BusinessObject currentBo = (BusinessObject)item.getContent();
                                String boStr = currentBo.dump();
                                buf.append(boStr);
                                trace(buf.toString());
                        }

                        // on failure restore the original business object
                        if (retVal.getStatus() <= -1)
                        {
                                // Any status of -1 or lower counts as failure. The caller gets
                                // back its original object rather than the collaboration's result,
                                // and the return mapping is skipped.
                                item.setContent(bo);
                                bo = null;
                                return;
                        }

                        if (mapRequired)
                        {
                                try
                                {
                                        if (connEndConfig.isTraceEnabled())
                                        {
                                                trace("BusObjManager consumeSync() mapping ACCESS_RETURN_REQUEST");
                                        }
                                        // The result is mapped back only when it was mapped on
                                        // delivery, so either both directions go through the map
                                        // service or neither does.
                                        item.setContent(mapBO(item,
                                                              (BusinessObject)item.getContent(), null,
                                                              "ACCESS_RETURN_REQUEST"));
                                }
                                catch (Throwable e)
                                {
                                        if (s == null)
                                        {
                                                s = DtpMapService.getDestBOName(((BusinessObject)item.getContent()).getName(), defaultCtx);
                                        }
                                        if (s == null)
                                        {
                                                s = "Unknown Object";
                                        }
                                        CxExceptionObject exc = CxContext.msgs.generateMsg(14021, 6, ((BusinessObject)item.getContent()).getName(), s);
                                        logMsg(exc);
                                        // A failure in the return mapping also restores the
                                        // original object before reporting status -1.
                                        item.setContent(bo);
                                        bo = null;
                                        retVal.setStatus(-1);
                                        retVal.setErrorString("" + e);
                                        return;
                                }
                        }
                        // Success always reports 0, whatever non-negative status the collaboration
                        // set. For example, an item status of 1 becomes 0 here.
                        retVal.setStatus(0);
                        retVal.setErrorString("Consume Sync Succeeded");

                }
                finally
                {
                        CxContext.getFlowContext(Thread.currentThread());
                        // This runs on every exit from the try, including exceptions, so the
                        // thread never keeps this call's flow context.
                        CxContext.unsetFlowContext();
                }
        }
        /**
        * send the consume to the collaboration
        */

        private void sendConsumeToCollab(String collabName, DeliveryItem item, ReturnStatusDescriptor retVal)
        {
                if (connEndConfig.isTraceEnabled())
                {
                        trace("BusObjManager sendConsumeToCollab()");
                }
                //if it is configured uses the new test collab
                if (testCollabConfigured == true
                      && collabName.equals("Cx_TestCollaboration"))
                {
                        // "Cx_TestCollaboration" goes to the test collaboration only when one is
                        // configured. Otherwise the name is looked up in the engine like any
                        // other.
                        newTestCollab.sendConsumeToTestCollab(item, retVal);
                }
                else
                {
                        CollaborationManager collab = null;

                        EngineInterface engine = EngineGlobals.getEngine();

                        try
                        {
                                collab = engine.getCollaboration(collabName);
                        }
                        catch (CxEngineObjectNotFound e)
                        {
                                retVal.setStatus(-1);
                                retVal.setErrorString(e.toString());
                                return;
                        }
                        try
                        {
                                // The source is set to this manager before the collaboration
                                // consumes the item.
                                item.setSource(this);

                                //lets the return status passed to be filled out by the callee
                                collab.ConsumeSync(item);
                                // Status and message are copied from the item after ConsumeSync
                                // returns. An InterchangeExceptions instead yields -1 with the
                                // exception text.
                                retVal.setStatus(item.getStatus());
                                retVal.setErrorString(item.getExceptionMsg());


                        }
                        catch (InterchangeExceptions ex)
                        {
                                retVal.setStatus(-1);
                                retVal.setErrorString(ex.toString());
                                return;

                        }

                }
        }


        /*
         * This method is used by the Admin Event Handler in the
         * Admin Client to get the list of collaborations in the Engine
         * Currently it returns an array of names of the collaborations
         */
        public String[] getCollabNames()
        {
                String[] collNames = null;

                Enumeration e = EngineGlobals.getEngine().getCollaborations();
                CxVector returnVal = new CxVector();

                while (e.hasMoreElements())
                {
                        returnVal.addElement((String)e.nextElement());
                }
                // The test collaboration name is appended after all engine collaborations. An
                // empty engine with no test collaboration configured gives a zero-length array,
                // not null.
                if (testCollabConfigured == true)
                {
                        returnVal.addElement("Cx_TestCollaboration");
                }
                collNames = new String[returnVal.size()];

                for (int i = 0; i < collNames.length; i++)
                {
                        collNames[i] = (String)returnVal.elementAt(i);
                }
                return collNames;

        }

        public void updateAgentConfigProp(String name, String value)
        {
                // The name check ignores case, so any spelling of DeliveryTransport is held back.
                // A TransportException from the proxy is swallowed and the method returns
                // normally.
                if (name.equalsIgnoreCase("DeliveryTransport"))
                {
                        return; //never send this to agent
                }

                try
                {
                        agentProxy.updateAgentConfigProp(name, value);
                }
                catch (TransportException e)
                {
                }
        }

        public void updateAgentConfigProp(String name, CxProperty prop)
        {
                if (name.equalsIgnoreCase("DeliveryTransport"))
                {
                        return; //never send this to agent
                }

                try
                {
                        agentProxy.updateAgentConfigProp(name, prop);
                }
                catch (TransportException e)
                {
                }
        }

        public void setControllerEndConfig(ControllerEndConfig cfg)
        {
                this.connEndConfig = cfg;
        }

        /**
           returns the ControllerEndConfig
         */
        public ControllerEndConfig getControllerEndConfig()
        {

                return connEndConfig;
        }

        /**
           returns the handler
         **/
        public OWIPMsgHandle getSessionHdl()
        {

                OWIPMsgHandle sessionHdl = null;
                // Returns null until a transport manager has been set.
                if (srvTransportManager != null)
                {
                        sessionHdl = srvTransportManager.getOWIPHandle();
                }
                return (sessionHdl);
        }


        public ConnStatus getStatus()
        {
                return (bomDomainState.getStatusOfController());
        }

        /**
        return Agent's domain status
        **/

        public ConnStatus getAgentStatus()
        {

                return (bomDomainState.getStatusOfAgent());
        }

        public boolean getConnectedToAgent()
        {
                boolean connectedTo = false;
                // Read under the same lock that connectionEstablished uses to write it.
                synchronized (waitUntilConnectedSemaphore)
                {
                        connectedTo = connectedToAgent;
                }
                return (connectedTo);
        }

        public boolean getAutoRestartAgent()
        {
                return (autoRestartAgent);
        }

        public void setAutoRestartAgent(boolean onOff)
        {
                autoRestartAgent = onOff;
        }


        public void setDomainState(int domainControllerStatus, CxExceptionObject excObj, CxExceptionObject agentExcObj)
        {
                bomDomainState.setDomainState(domainControllerStatus, excObj, agentExcObj);


        }

        private void setDomainState(int controllerState,
                                    int err,
                                    int facility,
                                    CxVector errMsgs)
        {
                bomDomainState.setDomainState(controllerState,
                                              err,
                                              facility,
                                              errMsgs);


        }

        /**
          * Return CwConnectorSubInfo object array containing mapping between subscription
          *  and event type.
        */
        public CwConnectorSubInfo[] getConnectorSubInfo()
        {
                CxVector vc = new CxVector();
                Enumeration subEnum = getAllSubscriptions();

                while (subEnum.hasMoreElements())
                {
                        Subscription sub = (Subscription)subEnum.nextElement();

                        // When the application end supports the subscribed object, each item
                        // contributes its own name and verb. Otherwise each item contributes one
                        // entry per source name from the map service. Example: two items with
                        // verbs Create and Update, and source names X and Y, give X/Create,
                        // Y/Create, X/Update, Y/Update.
                        if (sub.getAppEndSupports() == true)
                        {
                                Enumeration e = sub.getSubscriptionItemList();
                                while (e.hasMoreElements())
                                {
                                        SubscriptionItem si = (SubscriptionItem)e.nextElement();
                                        CwConnectorSubInfo csi = new CwConnectorSubInfo();
                                        csi.boName = si.getSubjectName();
                                        csi.verb = si.getSubjectVerb();
                                        vc.addElement(csi);
                                }
                        }
                        else
                        {
                                //get all the subscribed items
                                Enumeration e = sub.getSubscriptionItemList();

                                // Source names are looked up once per subscription, outside the
                                // item loop.
                                String mappingName[] = DtpMapService.getSrcBONames(sub.getSubjectName(), defaultCtx);
                                while (e.hasMoreElements())
                                {
                                        SubscriptionItem si = (SubscriptionItem)e.nextElement();
                                        // With no source names, every item logs message 14013 and
                                        // adds nothing to the result.
                                        if (mappingName == null || mappingName.length == 0)
                                        {
                                                CxExceptionObject excObj = CxContext.msgs.generateMsg(14013, 6,
                                                                           si.getSubjectName(), si.getSubscriber().getName(),
                                                                           null, null);
                                                logMsg(excObj);
                                        }
                                        else
                                        {
                                                int len = mappingName.length;
                                                for (int i = 0; i < len; i++)
                                                {
                                                        CwConnectorSubInfo csi = new CwConnectorSubInfo();
                                                        csi.boName = mappingName[i];
                                                        csi.verb = si.getSubjectVerb();
                                                        vc.addElement(csi);
                                                }
                                        }
                                }
                        }
                }
                int size = vc.size();
                CwConnectorSubInfo[] subInfo = new CwConnectorSubInfo[size];

                // Copies into a typed array. With no entries the result has length zero, never
                // null.
                System.arraycopy(vc.toArray(), 0, subInfo, 0, size);
                return (subInfo);
        }

        public IDLController getExportedServerObject() throws BOMInactiveException
        {
                // controller status 6: inactive
                if (bomDomainState.getControllerStatus() == 6)
                {
                        // The agent's bind request is refused while the controller is inactive.
                        throw new BOMInactiveException(CxContext.msgs.generateMsg(14109, 6,
                                                       "Connector Agent's bind request"));
                }

                return (IDLController)srvTransportManager.getAdminExportedObject();
        }

        /**
          assigns current state of the classs
        */
        protected void setNewState(ConnState newState)
        {
                myState = newState;
        }

        public ConnState getBOMState()
        {
                return myState;
        }

        protected boolean getBootStatus()
        {
                return isBooting;
        }
        /**
         sets the RepositoryConnector to define if this is a running server or visual repository

        */
        protected void setReposConfig(ReposConnector config)
        {

                myConfig = config;
        }

        /**
          rebuild connector configuration propertly for restart.
        */
        protected void rebuildConnectorConfig() throws RepositoryException
        {
                connEndConfig.reloadAllComponentRestartProperties();
        }

        protected void rebuildAgentConfigProp() throws RepositoryException
        {
                // When agentProxy is null, nothing is sent for any property. DeliveryTransport is
                // always filtered out by updateAgentConfigProp.
                CwProperty[] props = connEndConfig.getAllProperties(false);

                for (int i = 0, size = props.length; i < size; i++)
                {
                        if (agentProxy != null)
                        {
                                updateAgentConfigProp(props[i].name, props[i].value);
                        }
                }
        }
        /**
        * rebuildAgentConfigProperty
        * updates agent with all properties.
        */
        protected void rebuildAgentConfigProperty() throws RepositoryException
        {
                // Same as rebuildAgentConfigProp, but it sends CxProperty objects rather than name
                // and value strings.
                CxProperty[] props = connEndConfig.getAllConfigProps();

                for (int i = 0; i < props.length; i++)
                {
                        if (agentProxy != null)
                        {
                                updateAgentConfigProp(props[i].getName(), props[i]);
                        }
                }
        }

        protected void setIsBooting(boolean boot)
        {
                isBooting = boot;
        }

        protected String getObjectEventId(BusinessObject bo)
        {
                // Never returns null. A missing value or a single space gives the text "null", and
                // a failed lookup gives a description after logging message 80201.
                String ret = "null";
                try
                {
                        ret = (String)bo.getAttrValue("ObjectEventId");
                        // Only a single space counts as blank. Any other whitespace value is
                        // returned unchanged.
                        if (" ".equals(ret) || ret == null)
                        {
                                ret = "null";
                        }
                }
                catch (Throwable t)
                {
                        ret = "look up for objecteventid failed";
                        CxExceptionObject exc = CxContext.msgs.generateMsg(80201, 6, t.toString());
                        CxContext.log.logMsg(exc);
                }
                return ret;
        }

        /*
            when agent connection is established we make another call on the agent to notify
            initialization is done on the controller. Otherwise client proxy can start sending
            requests afterwards
        */
        public void connectionEstablished()
        {
                if (connEndConfig.isTraceEnabled())
                {
                        trace("Connection established in the controller to the agent ");
                }
                // This flag is set before initDone, so it stays true even when initDone then
                // fails.
                synchronized (waitUntilConnectedSemaphore)
                {
                        agentAtLeastUpOneTime = true;
                }
                try
                {
                        if (connEndConfig.isTraceEnabled())
                        {
                                trace("Calling the init done on the agent with status " +
                                      this.getStatus().getStatus());
                        }
                        // initDone must succeed before connectedToAgent becomes true. On a
                        // TransportException the flag stays false, and the subscription reset,
                        // monitors and wakeup below are all skipped, so waiting threads are not
                        // notified.
                        agentProxy.initDone(this.getStatus().getStatus());
                }
                catch (TransportException ex)
                {
                        if (connEndConfig.isTraceEnabled())
                        {
                                trace("Connection to agent lost in init done");
                        }
                        synchronized (waitUntilConnectedSemaphore)
                        {
                                connectedToAgent = false;
                        }
                        return;
                }
                synchronized (waitUntilConnectedSemaphore)
                {
                        connectedToAgent = true;
                }
                try
                {
                        // Cleared immediately before rcvMgr.init rebuilds it. Persistence or
                        // transport failures in that rebuild are only traced and logged, and setup
                        // continues.
                        agentSubscriptionInfo.clear();//clear the contents so as to fix the duplicate ids
                        rcvMgr.init();
                }
                catch (TempPersistentEntityException te)
                {
                        trace("ReInialize of receive service call granular subscription info failed due to peristance failure.");
                        CxContext.log.logMsg(te.getMessage());
                }
                catch (TransportException tex)
                {
                        trace("ReInialize of receive service call granular subscription info failed due to transport failure.");
                        CxContext.log.logMsg(tex.getMessage());
                }
                // Every successful connection re-enables automatic agent restart.
                setAutoRestartAgent(true);

                // The start and uptime monitors removed in connectionDropped are set up again
                // here.
                initTimeMonitors();

                // Called last, so woken threads find the connection flag, subscriptions and
                // monitors already in place.
                wakeupWaitingCollabs();
        }


        public void connectionDropped()
        {
                if (connEndConfig.isTraceEnabled())
                {
                        trace("Connection lost by the controller to the agent");
                }

                connectedToAgent = false;
                // The start and uptime monitors are removed only when a controller identity
                // exists.
                if (bomDomainState.myControllerIdentity != null)
                {
                        bomDomainState.myControllerIdentity.removeMonitor("ConnStartTime");
                        bomDomainState.myControllerIdentity.removeMonitor("ConnUpTime");
                }
                try
                {
                        // A restart failure is logged and does not propagate to the caller.
                        restartConnectorAgent();
                }
                catch (InterchangeExceptions ex)
                {
                        CxContext.log.logMsg(ex.getMessage());
                }
        }



        public Object getTransportManager()
        {
                return srvTransportManager;
        }

        public Object getConfig()
        {
                return connEndConfig;
        }

        private void wakeupWaitingCollabs()
        {
                if (connEndConfig.isTraceEnabled())
                {
                        trace("Wakingup waiting collaboration threads");
                }
                synchronized (waitUntilConnectedSemaphore)
                {
                        // notifyAll must be called while holding this semaphore and wakes every
                        // thread waiting on it.
                        waitUntilConnectedSemaphore.notifyAll();
                }

        }
}
