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
import PrineVel.Activation.ActivationFactory;
import PrineVel.BusObjSpec;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxExceptionObject;
import PrineVel.CxProperty;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.Exceptions.MonitorException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.TransportException;
import PrineVel.FFDC.FFDCGenerator;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.CwConnectorMonitorInfo;
import PrineVel.Messaging.IIOP.IDLAgentProxy;
import PrineVel.Messaging.MQSeries.CxMQStatistics;
import PrineVel.Messaging.RecoveringBusObjMsgObject;
import PrineVel.Messaging.jms.JMSTransportUtil;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.Subscription;
import java.io.PrintWriter;
import java.util.Enumeration;
import java.util.Iterator;
import javax.jms.JMSException;
import javax.jms.QueueBrowser;
import javax.jms.QueueSession;
import Collaboration.CollaborationManager;
import PrineVel.BusinessObject;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.IndirectGetMonitor;
import PrineVel.SystemManagement.IntMonitor;
import java.text.SimpleDateFormat;
import java.util.Date;
import PrineVel.Exceptions.BOMInRecoveryException;
import PrineVel.Exceptions.BOMInactiveException;
import PrineVel.Exceptions.ClientException;
import PrineVel.Messaging.DataCommSession;
import PrineVel.BusObjSpecSession;
import PrineVel.BusObjSubscriber;
import PrineVel.Exceptions.BusObjSpecSessionException;
import PrineVel.Exceptions.CxMissingIDException;
import PrineVel.Exceptions.FlowExecContextException;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.MapNotFoundException;
import PrineVel.Exceptions.ServiceCallUncompletedException;
import PrineVel.FlowExecContext;
import PrineVel.Messaging.CwProperty;
import Collaboration.LLBP.LLBPContextManager;
import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.VerbNotSetOnBusinessObject;
import PrineVel.Messaging.MsgCookieContext;
import PrineVel.PerformanceServices.CwPerfObjectFactory;
import PrineVel.TransactionBusinessObject;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPTran;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.SubNoSuchSubscriberException;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.ThreadingServices.MaxQueueDepthException;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.WIPServices.WIPUtility;
import java.util.List;
import PrineVel.Exceptions.EventManagementException;
import PrineVel.Exceptions.InvalidMsgDriverHandleException;
import PrineVel.Exceptions.SubmissionClientException;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.WIPServices.WIPDanglingMessageContextException;
import PrineVel.Connectors.ConnStatus;
import PrineVel.EngineInterface;
import PrineVel.Exceptions.TempPersistentEntityException;
import PrineVel.Messaging.CwConnectorSubInfo;
import PrineVel.Messaging.IIOP.IDLController;
import PrineVel.Scheduling.ScheduleEvent;
import PrineVel.flowmonitor.FlowEventRecorderFactory;
import Server.MemoryServices.MemoryCheckThread;
import PrineVel.BenchMark.BenchConsts;
import PrineVel.BenchMark.BenchTimer;
import PrineVel.BusObjVerb;
import PrineVel.CxConstant;
import PrineVel.CxStringBuffer;
import PrineVel.Exceptions.BenchInputFileException;
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.BenchMarkSyncFailedException;
import PrineVel.Exceptions.BenchmarkRuntimeException;
import PrineVel.Exceptions.BenchmarkShutdownException;
import PrineVel.Exceptions.BenchmarkUnsyncFailedException;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.InvalidBenchBOException;
import PrineVel.Messaging.IIOP.IdlBenchAdmin;
import PrideTia.BenchProperty;
import PrideTia.IBenchAdminHelper;
import Server.OrbObjActivator;
import Server.RepositoryServices.ReposBenchBusObj;
import java.util.Vector;

/**
 * Manages all activities of a connector.
 */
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
/********* begin instance fields ***********************************************/

   private String connectorName;
    private CxVersion connectorVersion;

	//Connector's State machine For Domain support.
    private BOMDomainState bomDomainState;
    // the proxy used for sending to this agent
    protected ClientProxy agentProxy; //This holds the Client proxy used

    /**
     * Request proxy object.
     */
    private RequestProxy requestProxy;
    
	/**
     * Recovery proxy object.
     */
	 private RecoveryProxy recoveryProxy;

    // the transport manager used for sending to this agent
    private ServerTransportManager srvTransportManager;

    /**
     * ListenQ - the queue on which this server listens
     */
	private String ListenQ;
    private String SendQ;     //used for Pub/Sub model
	protected ConnStatistics theStats;                      // delivery statistics

	/**
     * handler to get all properties from ccf
     */
    private ControllerEndConfig connEndConfig;
   /**
    * Keyed by business object spec name; its keys are what getSubscribableSpecs reports.
    */
   private Hashtable subscriptionList;

	private Hashtable pendList;                            // pending requests awaiting a response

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

	/**
	 * Activation service used to restart the connector agent.
	 */
	private ActivationService activationService;


    // if the connector agent goes down, whether to restart it or not
    private boolean autoRestartAgent = true;
    /**
     * -1 means no WIP index has been read yet. isWipIndexInitialized tests for exactly this value.
     */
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

	/**
	 * Once set, lifecycle calls log message 17120 and agent calls log 17121 to 17125 instead of
	 * acting.
	 */
	private boolean fatalerrorEncountered = false;
    private boolean missingSupportedBO = false;

    // Flag indicating that the java event model is in process of binding or unbinding the indicated connectors

    public volatile boolean connectorStateLock = false;

    private boolean isBooting = true;

    private boolean messagingInitFailed = false;

    private String fatalinitError;
	private ReposConnector myConfig; // the config information for the connector
	
	/**
	 * Cached state for a particular connector.
	 */
	private ConnState myState;
	private ReceiveInboundManager rcvMgr;                  // class that is delegated all work related to receive inbound events after sends
   /**
    * Holds keys built by getAgentSubscriptionKey from name and verb; postCancelSub drops a key
    * before cancelling it at the agent.
    */
   private Set agentSubscriptionInfo;
   /**
    * While a key is in this set, postCancelSub leaves the matching agent subscription in place.
    */
   private Set pendingRecvInboundEvent;

    //monitor variables
    private GroupMonitor subscriptionsMonitor;
    private GroupMonitor requestsMonitor;
    private GroupMonitor eventsMonitor;
    private StringMonitor startTimeMonitor;

    private  Object updateRequestSemaphore ;

   /**
    * Guards connectedToAgent and the read of agentAtLeastUpOneTime, so the fail-fast check in
    * actualConsume sees a consistent pair.
    */
   private Object waitUntilConnectedSemaphore = new Object();
        // lock shared with the memory check thread around connector state changes
        public Integer memoryCheckSemaphore = new Integer(0);
	   /**
	    * A zero-length array used only as the monitor shared by recoverEvents and
	    * decSubscribersInRecovery.
	    */
	   private final byte[] waitForRecoveringSubscribersSemaphore = new byte[0];
    private boolean connectedToAgent = false;
    private boolean agentAtLeastUpOneTime = false;

    /**
     * Outbound bus object. The verb of the bo must be specified and this must be a verb supported by the
     * application of the connector.
     *
     * @param busObj bus object to send to the destination
     */
    private void postingBusObj(BusinessObject busObj, String cookie, int priority)
        throws ServiceCallUncompletedException {
        CxExceptionObject theExe = null;

        if (connEndConfig.isTraceEnabled())
            trace("posting business object with cookie " + cookie);

        try {
            if (priority == 0) {
                if (connEndConfig.STORE_AND_FORWARD_ENABLED) {
                    if (!connectedToAgent) {
                        //Block until connected!
                        synchronized (waitUntilConnectedSemaphore) {
                            while (connectedToAgent == false) {
                                waitUntilConnectedSemaphore.wait();
                            }
                        }
                    }
                } else {
                    if (!connectedToAgent) {
                        if (agentAtLeastUpOneTime) {
                            throw new ServiceCallUncompletedException(CxContext.msgs.generateMsg(14240, 6));
                        } else { //block to ensure the Agent comes up!
                            synchronized (waitUntilConnectedSemaphore) {
                                while (connectedToAgent == false) {
                                    waitUntilConnectedSemaphore.wait();
                                }
                            }
                        }
                    }
                }
            }

            String busobjOriginatorType = busObj.getFlowContext().originatorType;
            String originatorType = "";

            if (busobjOriginatorType.equals("Connector")) {
                originatorType = CxConstant.internalResourceClasses[0][1];
            } else if (busobjOriginatorType.equals("Access")) {
                originatorType = CxConstant.internalResourceClasses[1][1];
            }

            if (connEndConfig.isTraceEnabled()) trace("[9543] postingBusObj name=" + busObj.getName() + " verb=" + busObj.getVerb() + " cookie=" + cookie);
            requestProxy.postBusObj(busObj, cookie, originatorType, priority);

            // remove business object from the memory after it was posted to agent
            busObj = null; 
        } catch (InterruptedException ie) {
            theExe = CxContext.msgs.generateMsg(14201, 6, busObj.dump());
            throw new ServiceCallUncompletedException(theExe);
        } catch (TransportException cme) {
            theExe = cme.getExceptionObject();
            throw new ServiceCallUncompletedException(theExe);
        }
    }

    private void addRecieveInboundSubscription(DeliveryItem source, BusinessObject destBO)
        throws ServiceCallUncompletedException {
        try {
            String[] srcBONames = DtpMapService.getSrcBONames(destBO.getName(), defaultCtx);
            if (srcBONames == null || srcBONames.length == 0) {
                //subscribe for the same type:
                addAgentSubscriptionInfo(destBO.getName(), destBO.getVerb(), true, 0);
            } else {
                for (int i = 0; i < srcBONames.length; i++) {
                    addAgentSubscriptionInfo(srcBONames[i], destBO.getVerb(), true, 0);
                }
            }

            rcvMgr.addRecieveInboundEvent(source.getUUID(),
                                          source.getContent(),
                                          source.getRecieveInboundMatchingAttributes());
        } catch (InterchangeExceptions esh) {
            throw new ServiceCallUncompletedException(esh.getExceptionObject());
        }
    }

    /**
     * Add the subscription info into the Set. If it's new info, it means that it
     * wasn't previously added to Agent. Therefore this method should go to Agent to
     * add the subscription info. Without a verb, every supported verb of the
     * business object is subscribed.
     *
     * @param destinationName destination name
     * @param verb            verb
     * @throws TransportException Comm exception
     */
    public void addAgentSubscriptionInfo(String destinationName, String verb, boolean isTransient, int contentType)
        throws TransportException {
        if (verb == null || "".equals(verb)) {
            BusObjVerb busObjVerbs[] = CxContext.getSpecDir().find(destinationName).getSupportedVerbs();
            for (int i = 0; i < busObjVerbs.length; i++) {
                verb = busObjVerbs[i].getVerb();
                if (verb != null && !"".equals(verb))
                    addAgentSubscriptionInfo(destinationName, verb, isTransient, contentType);
            }
        } else {
            String key = getAgentSubscriptionKey(destinationName, verb);
            if (agentSubscriptionInfo.add(key)) {
                // it's a new info, inform Agent
                agentProxy.postNewSub(destinationName, verb, contentType);
                if (isTransient) {
                    pendingRecvInboundEvent.add(key);
                }

            }
        }
    }

    private final String getAgentSubscriptionKey(String destinationName, String verb) {
        return destinationName + '\u0004' + verb;
    }

/********* end instance fields *************************************************/


/********* begin keywords ******************************************************/

public void updateSubscription(SubscriptionItem newSub, int mode) throws InterchangeExceptions
{
   // Read once so every trace decision in this call uses the same setting.
   boolean isTraceEnabled = connEndConfig.isTraceEnabled();

   if (isTraceEnabled){
      trace("update subscription");
   }

   int status = bomDomainState.getControllerStatus();

   // Status 6 rejects subscription updates outright; actualConsume rejects both 6 and 10.
   if (status == 6)
   {
     throw new BOMInactiveException(CxContext.msgs.generateMsg(14109, 6, "Subscribe"));
   }

   checkSubscriptionItem(newSub);
   if (isTraceEnabled)
   {
      trace("Received Subscription Update Request: " + newSub.getSubjectName());
   }

   // An update needs an existing subscription for the subject; otherwise
   // IllegalSubscriptionException is thrown at the end.
   Subscription oldSub = getSubscription(newSub.getSubjectName());
   if (oldSub != null)
   {
      oldSub.updateSubscription(newSub,mode);
      // An object the agent supports directly gets one update under its own name. Otherwise the
      // update is posted for each source object that maps to it and that the agent supports.
      if (oldSub.getAppEndSupports())
      {
         addPerfBOTracelevel(newSub.getSubjectName(), newSub.getPerfTraceLevel());
                    if ( isTraceEnabled )
                        trace ( "Posting update for " + newSub.getSubjectName() + "." +
                                newSub.getSubjectVerb() + ", status=" + mode);
         agentProxy.postUpdateSub(newSub.getSubjectName(),
                                  newSub.getSubjectVerb(),
                                  mode,
                                  newSub.getPerfTraceLevel());
      }
      else
      {
         String[] boNames = DtpMapService.getSrcBONames(newSub.getSubjectName(),
                                                        defaultCtx);

         // The local subscription has already been updated at this point, so returning only skips
         // the agent notification; no exception reaches the caller.
         if((boNames == null) || (boNames.length == 0))
         {
           /** This is a Publish from app but no map which can be used to publish. **/
           logMsg(CxContext.msgs.generateMsg(14013, 6, newSub.getSubjectName(), newSub.getSubscriber().getName(),null,null));
           return;
         }

         for (int i=0; i< boNames.length; i++)
         {
            Subscription s = getSubscription(boNames[i]);
            if(s.getAppEndSupports())
            {
                addPerfBOTracelevel(boNames[i], newSub.getPerfTraceLevel());
                if ( isTraceEnabled )
                    trace ( "Posting update for " + newSub.getSubjectName() + "." +
                            newSub.getSubjectVerb() + ", status=" + mode);
               agentProxy.postUpdateSub(boNames[i],
                                        newSub.getSubjectVerb(),
                                        mode,
                                        newSub.getPerfTraceLevel());
               }
            else
            {
               /** Log that the source object is not supported by the agent **/
               logMsg(CxContext.msgs.generateMsg(14013, 2, newSub.getSubjectName(), newSub.getSubscriber().getName(),null,
                                                 null));
            }
         }
      }
   }
   else
   {
      throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14014, 7,
                                          newSub.getSubjectName()));
   }
}


/**
 * Returns false when no subscription exists for the name, so callers need no null check.
 */
public boolean hasDelayedSubscribersForEvent(String bo)
{
   Subscription aSubscription = getSubscriptionList(bo);
   if ( aSubscription == null )
       return false;
   boolean result = aSubscription.anySubscribedForLater();
   if ( connEndConfig.isTraceEnabled() )
       trace("hasDelayedSubsribersForEvent: specName=" + bo + ", status=" + result);
   return result;
}


public boolean canSubscribe(SubscriptionItem subItem)
{
    Subscription s = getSubscription(subItem.getSubjectName());

    if(s != null)
        return true;
    else
        return false;
}


public boolean canSubscribe(String eventName)
{
    Subscription s = getSubscription(eventName);

    if(s != null)
        return true;
    else
        return false;
}


public boolean isSubscribed(SubscriptionItem subItem)
{
    Subscription s = getSubscription(subItem.getSubjectName());
    if (s != null)
        return (s.isSubscribed(subItem.getSubscriber()));
    else
        return false;
}


/**
 * Only agent-supported objects get a property; with none, an empty array is returned, not null.
 */
public CwProperty[] getDeltaSupportForAgentBOs()
{
        String result=null;
        CwProperty cwp = null;
        CxVector vec = new CxVector(10);
        Enumeration specNames = getSupportedBOs().elements();
        while (specNames.hasMoreElements()){
                String name = (String)specNames.nextElement();
                if (isBoAgentSupported(name))
                {
                        cwp = new CwProperty();
                        cwp.name = name;
                    result = getDeltaSupport(name);
                        cwp.value =  result;
                if (connEndConfig.isTraceEnabled(3))
                   trace("adding deltasupport for bo " + name);
                        vec.addElement(cwp);
                    }
            }

        CwProperty[] deltaSupports = new CwProperty[vec.size()];
        vec.toArray(deltaSupports);
        if (connEndConfig.isTraceEnabled())
                trace("getdeltaSupportProperties: returning delta support property for agent supported BO's");
        return deltaSupports;
}


/**
 * Only names the agent supports are passed to the session, so the serialized list matches what
 * getDeltaSupportForAgentBOs reports.
 */
public String[] getAllSerializedSpecs()
    throws BusObjSpecSessionException
{
   Object[] specs = null;
   Enumeration specNames = null;
   CxVector vec = new CxVector(10);
   BusObjSpecSession specSess = null;
   specNames = getSupportedBOs().elements();
   while (specNames.hasMoreElements()){
      String name = (String)specNames.nextElement();
      if (isBoAgentSupported(name)){
         vec.addElement(name);
         if (connEndConfig.isTraceEnabled(3))
            trace("Serializing spec " + name);
      }
   }
   String specsStr[] = new String[vec.size()];
   vec.toArray(specsStr);
   specSess = new BusObjSpecSession();
   if (connEndConfig.isTraceEnabled())
      trace("getSerializedSpecs: returning agent supported serialised specs");
   return specSess.getSerialisedBusObjSpecAndAppEndSupportsList(specsStr);
}


public boolean isSubscribed(BusObjSubscriber aSub, String boName)
{
    Subscription s = getSubscription(boName);
    if (s != null)
        return (s.isSubscribed(aSub));
    return false;
}


public Subscription getSubscription(BusObjSpec someBO)
{
    return getSubscriptionList(someBO.getName());
}


public boolean isBoAgentSupported(String name)
{
    Subscription s = getSubscription(name);
    if (s == null)
        return false;

    return s.getAppEndSupports();
}


public Subscription getSubscription(String name)
{
    return getSubscriptionList(name);
}


public Enumeration getSubscribableSpecs()
{
    return subscriptionList.keys();
}


public Enumeration getAllSubscriptions()
{
    return subscriptionList.elements();
}


public CxVersion getVersion()
{
    return connectorVersion;
}


/**
 * Any InterchangeExceptions from the two-argument form are discarded, so this caller never sees a
 * cancel failure.
 */
public void SubscriberDying(BusObjSubscriber subName)
{
    try
    {
    SubscriberDying(subName, null);
    }
    catch (InterchangeExceptions expDeath) {}

}


/**
 * With newSubItem null, every item of aSub is dropped from each subscription it holds. With
 * newSubItem set, only the first item equal to it is removed, and the agent cancels cover only
 * that object.
 */
public void SubscriberDying(BusObjSubscriber aSub, SubscriptionItem newSubItem)
    throws InterchangeExceptions
{
    java.util.Enumeration eValues = null;
    Subscription s = null;

    boolean isAny = false;

    if(connEndConfig.isTraceEnabled())
        trace("Subscriber Dying called by: " + aSub.getName());

    eValues = subscriptionList.elements ( );
    while (eValues.hasMoreElements())
    {
        s = (Subscription)eValues.nextElement();
        if (s.isSubscribed(aSub))
        {
                Enumeration enumSubItems = s.getSubscriptionItemList();
            while (enumSubItems.hasMoreElements())
            {
                    SubscriptionItem subItem = (SubscriptionItem)enumSubItems.nextElement();
                // In single-item mode, items other than newSubItem are skipped; the first equal
                // item ends the scan through the break below.
                if(newSubItem != null)
            {
                if(!subItem.equals(newSubItem))
                        continue;
                else
                   isAny = true;
                    }
                if(aSub.getName().equals(subItem.getSubscriber().getName()))
                {
                            String scName = subItem.getSubjectName();
                        if((!s.getAppEndSupports()))
                    {
                                        String[] boNames = DtpMapService.getSrcBONames(scName, defaultCtx);

                                        if((boNames == null) || (boNames.length == 0))
                                 continue;

                                // Builds the same key layout as the else branch: subject, then
                                // verb, then subscriber name. For example, source "Customer", verb
                                // "Create" and subscriber "Coll" give "CustomerCreateColl".
                                String key = subItem.getSubjectVerb() + subItem.getSubscriber().getName();
                                for (int i=0; i< boNames.length; i++)
                                {
                                        Subscription tmpSubscription  =  getSubscription(boNames[i]);
                                        if ( tmpSubscription == null)
                        continue;
                                    String tmpkey = tmpSubscription.getSubjectName() +key;

                                    // The key is formed with each source object's name, so the
                                    // monitors cleared here are the ones kept per source object,
                                    // not per mapped subject.
                                    GroupMonitor tmpMonitor = (GroupMonitor) subscriptionsMonitor.value.get(tmpkey);
                                    if ( tmpMonitor != null ) {
                                                tmpMonitor.value.clear();
                                                subscriptionsMonitor.value.remove(tmpkey);
                                    }

                            }
                    }
                    else
                    {
                            String key = subItem.getSubjectName() + subItem.getSubjectVerb() +
                        subItem.getSubscriber().getName();
                            GroupMonitor thisMonitor = (GroupMonitor) subscriptionsMonitor.value.get(key);
                            if ( thisMonitor != null ){
                                    thisMonitor.value.clear();
                                    subscriptionsMonitor.value.remove(key);
                            }
                    }
                    }
                if(isAny)
                    break;
            }
            if(isAny)
            {
                // Only the removed item's business object is cancelled at the agent; the
                // subscriber's other items stay in place.
                postCancelSub(s.removeSubscriptionItem(newSubItem),s,aSub);
            }
            else
            {

                // The removed subscriber's business objects are returned so that each can be
                // cancelled at the agent.
                Enumeration enumBos = s.removeSubscriber(aSub);
                while(enumBos.hasMoreElements())
                    postCancelSub((BusinessObject)enumBos.nextElement(),s,aSub);
            }
        }
    }
}


/**
 * Passes true, so transport failures and a missing map are logged and not thrown.
 */
private void postCancelSub(BusinessObject bo, Subscription s, BusObjSubscriber aSub)
    throws InterchangeExceptions
    {
    postCancelSub(bo,s,aSub,true);
    }


/**
 * Cancels the agent subscriptions for the given business object; when
 * rethrowError is false, failures are thrown to the caller.
 */
private void postCancelSub(BusinessObject bo, Subscription s,
                            BusObjSubscriber aSub,
                              boolean rethrowError) throws InterchangeExceptions
{
   // A null business object means nothing was removed, so there is nothing to cancel.
   if (bo != null)
   {
      String bonamelocal = bo.getName();
      String boverblocal = bo.getVerb();
      String key = getAgentSubscriptionKey(bonamelocal,boverblocal);
      if (s.getAppEndSupports())
      {
         // An agent subscription still needed by a pending receive-inbound request is kept;
         // cancelling it would drop that request's event.
         if(!pendingRecvInboundEvent.contains(key))
         {
            try
            {
               // The local record is removed before the agent call, so it is gone even if
               // cancelSub then fails.
               agentSubscriptionInfo.remove(key);
               agentProxy.cancelSub(bonamelocal, boverblocal);
            }
            catch (TransportException expCancel)
            {
               logMsg(expCancel.getExceptionObject());
               if(!rethrowError)
                  throw expCancel;
            }
         }
      }
      else
      {
         // For objects reached only through maps, cancels go to each source object the agent
         // supports.
         String[] boNames = DtpMapService.getSrcBONames(bo.getName(), defaultCtx);
         if((boNames == null) || (boNames.length == 0))
         {
           /** This is a Publish from app but no map which can be used to publish. **/
           CxExceptionObject errObj = CxContext.msgs.generateMsg(14013, 6,bo.getName(),aSub.getName());
           logMsg(errObj);
           if(rethrowError)
               return;
           else
               throw new InterchangeExceptions(errObj);
         }
         boolean atleastOne = false;

         for (int i=0; i< boNames.length; i++)
         {
            bonamelocal = boNames[i];
            key = getAgentSubscriptionKey(bonamelocal,boverblocal);
            if(getSubscription(bonamelocal).getAppEndSupports())
            {
               atleastOne = true;
               if(!pendingRecvInboundEvent.contains(key))
               {
                  try
                  {
                     agentSubscriptionInfo.remove(getAgentSubscriptionKey(bonamelocal,boverblocal));
                     agentProxy.cancelSub(bonamelocal, boverblocal);
                  }
                  catch (TransportException expCancel)
                  {
                     logMsg(expCancel.getExceptionObject());
                     if(!rethrowError)
                        throw expCancel;
                  }
               }
            }
         }

         // Logged when no source object is agent-supported, since then no cancel was sent at all.
         if(atleastOne == false)
             logMsg(CxContext.msgs.generateMsg(14013, 6, bo.getName(), aSub.getName(), null,null));
      }
   }
}


public boolean canConsume(BusObjSpec someBO)
{
    Subscription s = getSubscription(someBO);
    if (s != null)
        return true;
    else
        return false;
}


public boolean canConsume(String boName)
{
    Subscription s = getSubscription(boName);
    if (s != null)
        return true;
    return false;
}


public void Consume(DeliveryItem item)
   throws InterchangeExceptions
{
    if (item == null)
        return;
    actualConsume(item, false);
    item = null;
}


public void ConsumeSync(DeliveryItem item)
   throws InterchangeExceptions
{
    if (item == null)
        return;

    // Marked synchronous before the shared path runs, so the item already carries the flag when
    // actualConsume handles it.
    item.setSynchronous(true);
    actualConsume(item, true);
    item = null;

}


private void actualConsume (DeliveryItem item, boolean synchronous)
    throws InterchangeExceptions
{
    boolean isTraceEnabled = connEndConfig.isTraceEnabled();
    int status = bomDomainState.getControllerStatus();

    // The item's status and message are set before the throw, so a caller holding the item can
    // read the failure as well as the exception.
    if( (status == 6)
        || (status == 10) ){
        item.setStatus(-6);
        item.setExceptionMsg(CxContext.msgs.generateMsg(14240, 6).getFormattedMsg());
        throw new BOMInactiveException(CxContext.msgs.generateMsg(14109, 6, "Consume"));
    }

    String cookieS = item.toString();
    // Level 5 and above dumps the whole delivery item; lower enabled levels log only the name,
    // cookie and event id.
    if ( connEndConfig.getControllerTraceLevel() >= 5 )
    {
        trace ("Consume called. DeliveryItem: " +
               item.dump() + ". Cookie: " + cookieS +".");
    }
    else if ( isTraceEnabled )
    {
       trace ("Consume called. DeliveryItem: " +
              item.getBusinessObject().getName() + ". Cookie: " +
              cookieS + " with objecteventid " +
              getObjectEventId(item.getBusinessObject()) );
    }

    /* throw exception if the BO is not deliveyItem.ASYNC_SEND or deliveryItem.RECEIVE_INBOUND */
    if ( (!item.isAsyncSend()) && (!item.isReceiveInbound()) )
    {
       synchronized(waitUntilConnectedSemaphore)
       {
          if(!connectedToAgent && agentAtLeastUpOneTime &&
             !connEndConfig.STORE_AND_FORWARD_ENABLED)
          {
             item.setStatus(-6);
             item.setExceptionMsg(CxContext.msgs.generateMsg(14240, 6).getFormattedMsg());
             throw new ServiceCallUncompletedException(CxContext.msgs.generateMsg(14240, 6));
          }
       }
    }

    BusinessObject bo = item.getContent();
    BusinessObject mappedTo = null;

    if(bo == null) {
       throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14020, 7));
    }

    String name = bo.getName();

    // Level 2 writes the flow key; level 3 and above write a dump of the business object instead.
    int fcTraceLevel = bo.getFlowContext().getTraceLevel();
    if (fcTraceLevel == 2)
    {
       CxContext.trace.write(name, 4,getName(),
          "Connector Controller sending Business Object "+name+"."+bo.getVerb()+" (Key(s) " +
          bo.getFlowContext().getKey() + ")" +" to the Connector Agent  "+getName(),
          bo.getFlowContext().getKey());
    }else if (fcTraceLevel >= 3)
    {
       CxContext.trace.write(name, 4,getName(),
           "Connector Controller sending Business Object "+name+"."+bo.getVerb()+" (Key(s) "+
           bo.getFlowContext().getKey() + ")" +" to the Connector Agent "+getName() + " & Business Object Dump ",
           bo.dump());
    }


    Subscription subscription = getSubscription(bo.getName());

    if(subscription != null)
    {
       // Records whether a flow status entry was added, so each exit path below removes it exactly
       // once.
       boolean doApmStart = false;
       try
       {
          FlowExecContext fec = bo.getFlowContext();
          fec.addFlowExecStatusEntry(connectorName,"Connector",
             "Consume");
          CxContext.setFlowContext(fec);
          doApmStart=true;
       }
       catch(FlowExecContextException ex)
       {
          logMsg(ex.getExceptionObject());
          throw ex;
       }

       // A missing ObjectEventId is filled with the object's string form, so every object sent has
       // one.
       if(bo.getAttrValue("ObjectEventId") == null)
       {
          bo.setAttrValue("ObjectEventId",bo.toString());
       }

       // Objects the agent does not support directly are mapped before sending; receive-inbound
       // items are never mapped.
       if(!subscription.getAppEndSupports())
       {
          try
          {
             if(!(item.isReceiveInbound()))
                mappedTo = mapBO(item, bo, null, "CONSUME");
          }
          catch (MapNotFoundException expMapNF)
          {
             CxContext.finishTimeStamping(getName(), "MappingServiceTimeonConsume", true, 1);
             logMsg(CxContext.msgs.generateMsg(16002, 6, bo.getName(), connectorName));
             if(doApmStart)
             {
                FlowExecContext fec = bo.getFlowContext();
                fec.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(fec);
                doApmStart = false;
             }
             throw expMapNF;
          }
          catch (MapFailureException expMapF)
          {
             CxContext.finishTimeStamping(getName(), "MappingServiceTimeonConsume", true, 1);
             logMsg(expMapF.getMessage());
             try{
               notifyMapOfConsumeStatus(item.getContent(),-1);
              }
             catch(Exception e){
               logMsg(e.getMessage());
              }
             if(doApmStart)
             {
                FlowExecContext fec = bo.getFlowContext();
                fec.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(fec);
                doApmStart = false;
             }
             throw expMapF;
          }
          catch (CxMissingIDException expID)
          {
             BusinessObject b = item.getContent();
             item.setStatus(-7);
             try
               {
               item.setContent(new BusinessObject(b.getName()));
               item.getContent().setVerb(b.getVerb());
             }catch(BusObjSpecNameNotFoundException ignore){}
             if(doApmStart)
             {
                FlowExecContext fec = bo.getFlowContext();
                fec.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(fec);
                doApmStart = false;
             }
             return;
          }
        }


       // Only request-style items that have a source or run synchronously wait for a reply, so
       // only they get a pend-list entry. The cookie used from here on is the value addPendList
       // returns.
       if (!item.isAsyncSend() && !item.isReceiveInbound() &&
           (item.getSource() != null || synchronous))
       {
          cookieS = addPendList(cookieS, item);
       }

       theStats.totalConsumes++;
       updateRequestsMonitor ( item.getBusinessObject() );

          /* send to Agent */
       BusinessObject agentMsg = (mappedTo == null ) ? bo : mappedTo;

       if (synchronous)
       {
          synchronizedWait(item, agentMsg,cookieS);
       }
       else
       {
          try
          {
             if(item.isReceiveInbound())
                addRecieveInboundSubscription(item,agentMsg);
             else
                postingBusObj(agentMsg, cookieS,item.getDeliveryProtocol());
          }
          catch (ServiceCallUncompletedException expSCU)
          {
             // The pend entry is removed because no reply will come. Clearing connectedToAgent
             // makes later request-style consumes fail fast until the connection is restored.
             removePendList(cookieS);
             item.setStatus(-9);
             item.setExceptionMsg(CxContext.msgs.generateMsg(14239, 6).getFormattedMsg());
             synchronized(waitUntilConnectedSemaphore)
             {
                connectedToAgent = false;
             }
             throw expSCU;
          }
          finally
          {
             // Runs for the asynchronous path only; the synchronous path does not remove the flow
             // entry in this method.
             if(doApmStart)
             {
                FlowExecContext fec = bo.getFlowContext();
                fec.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(fec);
                doApmStart = false;
             }
          }
       }

       if(fcTraceLevel >=2)
       {
          CxContext.trace.write(name, 4,getName(),
          "Connector Controller received response from Connector Agent  "+getName());
       }
    }
    else
    {
       throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14014, 6, bo.getName()));
    }
}

    private static final int THREAD_LINGER_DEFAULT = 0;
	
    /**
     * Map of business object names and perf tracelevels
     */
	private final CxHashMap perfHashMap = new CxHashMap(7);

    // Following items are for Event Based FlowControl
    FCSQueDescriptor      m_QueDesc;
	   /**
	    * Holds the WIP queues taken for the resubmit in progress. resubmitEvent releases them on
	    * failure and always clears the list.
	    */
	   CxVector m_ResubmittedWIPQueues = new CxVector();

    // following are used when Agent is paused. indicates owner of the pause request

    // owner is FlowControl
    public static final String AGENT_PAUSE_OWNER_FC = "FlowControl";

    // owner is the Memory Checker
    public static final String AGENT_PAUSE_OWNER_MC = "MemoryChecker";

    // owner is the Scheduler
    public static final String AGENT_PAUSE_OWNER_SCHED = "Scheduler";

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
                bo = item.getContent();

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
                        Subscription subInfo = getSubscription(item.getContent().getName());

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
                                                s = DtpMapService.getDestBOName(item.getContent().getName(), defaultCtx);
                                        }
                                        if (s == null)
                                        {
                                                s = "Unknown Object";
                                        }
                                        CxExceptionObject exc = CxContext.msgs.generateMsg(14021, 6, item.getContent().getName(), s);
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
                                BusinessObject currentBo = item.getContent();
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
                                                              item.getContent(), null,
                                                              "ACCESS_RETURN_REQUEST"));
                                }
                                catch (Throwable e)
                                {
                                        if (s == null)
                                        {
                                                s = DtpMapService.getDestBOName(item.getContent().getName(), defaultCtx);
                                        }
                                        if (s == null)
                                        {
                                                s = "Unknown Object";
                                        }
                                        CxExceptionObject exc = CxContext.msgs.generateMsg(14021, 6, item.getContent().getName(), s);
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

	/*
	 * Activates the controller. Fails with a BOMInRecoveryException
	 * while the controller is recovering.
	 */
	public void activate(CxExceptionObject cxobj) throws InterchangeExceptions {
		Object reqID = null;
		boolean a_blnRecovering = false;

		if (connEndConfig.isTraceEnabled())
			trace("activate");

		// After reinitAfterMissingBO, activation goes on only if it succeeded, and throws if the
		// controller is still recovering.
		if (missingSupportedBO) {
			if (!reinitAfterMissingBO())
				return;
			if (myState instanceof RecoveringState) {
				CxExceptionObject msg = CxContext.msgs.generateMsg(14319, 2);
				CxContext.log.logMsg(msg);
				throw new BOMInRecoveryException(msg);
			}
		} else if (myState instanceof RecoveringState) {
			a_blnRecovering = true;
		}

		// Recovery makes activate throw, while a fatal init error only logs and returns normally.
		if (!fatalerrorEncountered && !a_blnRecovering) {
			setDomainState(2, cxobj, CxContext.msgs.generateMsg(14225, 2));

			try {
				myState.transition(4);
			} catch (InterchangeExceptions e) {
				CxExceptionObject desc =
					CxContext.msgs.generateMsg(14302, 6, connectorName,
											   e.getMessage());
				// On a failed transition the domain state is reset from the current controller
				// status before rethrowing.
				int dom = bomDomainState.getStatusOfController().getStatus();
				setDomainState(bomDomainState.getDomainStatusForConn(dom), cxobj, desc);
				throw new InterchangeExceptions(e.getExceptionObject());
			}

			// Remaining pause owners are only logged; they do not block activation.
			synchronized (m_AgentPauseOwners) {
				if (m_AgentPauseOwners.size() > 0)
					CxContext.log.logMsg(CxContext.msgs.generateMsg(14326, 4, connectorName,
																	toStringAgentPauseOwners()));
			}

			setDomainState(4, cxobj, CxContext.msgs.generateMsg(14226, 2));
			bomDomainState.setControllerStatus(4);

			// monitors were reset by an earlier deactivate, so rebuild them
			if (doneResetMonitors) {
				// A string literal is interned, so this lock is shared with any other code in the
				// JVM that synchronizes on the same literal.
				synchronized ("totalBusObjSent") {
					initMonitors();
				}
				// Time monitors are rebuilt only while an agent connection exists.
				if (connectedToAgent)
					initTimeMonitors();
				doneResetMonitors = false;
			}
		} else {
			if (a_blnRecovering) {
				CxExceptionObject msg =
					CxContext.msgs.generateMsg(14316, 6, "activate");
				CxContext.log.logMsg(msg);
				throw new BOMInRecoveryException(msg);
			}
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(17120, 2, connectorName,
										   fatalinitError);
			CxContext.log.logMsg(msg);
		}
	}

	/*
	 * Deactivates the controller, ignoring any error.
	 */
	public void deactivate() {
		try {
			// A bare null cannot be a boolean, so this resolves to deactivate(CxExceptionObject),
			// not deactivate(boolean).
			deactivate(null);
		} catch (InterchangeExceptions ire) {
		}
	}

	public void deactivate(boolean removefromrep) {
		// Status 6 is set before waiting on pending consumes, so Subscribe calls made meanwhile
		// fail with BOMInactiveException.
		bomDomainState.setControllerStatus(6);
		waitForPendingConsumes();
		if (getDeliveryTransportType() == 0) {

			DataCommSession dataSession = (DataCommSession) getSessionHdl();
			if (dataSession != null)
				dataSession.stopMessaging();

		}
		if (instanceQueue != null)
			instanceQueue.notifyFCSWaiters();
	}
	/*
	 * Deactivates the controller and resets its monitors.
	 * Only logs a message while the controller is recovering
	 * or after a fatal init error.
	 */
	public void deactivate(CxExceptionObject cxobj) throws InterchangeExceptions {
		Object reqID = null;

		boolean a_blnRecovering = myState instanceof RecoveringState;
		if (!fatalerrorEncountered && !a_blnRecovering) {
			setDomainState(5, cxobj,
						   CxContext.msgs.generateMsg(14229, 2));

			try {
				myState.transition(6);
			} catch (InterchangeExceptions e) {
				CxExceptionObject desc =
					CxContext.msgs.generateMsg(14303, 6, connectorName,
											   e.getMessage());
				int dom = bomDomainState.getStatusOfController().getStatus();
				setDomainState(bomDomainState.getDomainStatusForConn(dom), cxobj, desc);
				throw new InterchangeExceptions(e.getExceptionObject());
			}

			resetMonitors();
			setDomainState(6, cxobj,
						   CxContext.msgs.generateMsg(14230, 2));
			bomDomainState.setControllerStatus(6);
		} else if (a_blnRecovering) {
			// Unlike activate, deactivating while recovering only logs and does not throw.
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(14316, 6, "deactivate");
			CxContext.log.logMsg(msg);
		} else {
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(17120, 2, connectorName,
										   fatalinitError);
			CxContext.log.logMsg(msg);
		}
	}

	public void refresh() throws InterchangeExceptions {

		// Configured and controller status are read before the suspend and deactivate below, since
		// both overwrite the controller status; they are restored afterwards.
		String status = myConfig.getConfiguredStatus();
		int domStatus = bomDomainState.getControllerStatus();
		Object reqID = null;
		try {

			suspendWithoutStatePersistence(null);
			// Resolves to deactivate(CxExceptionObject); its errors, like the suspend's, are only
			// logged and the refresh goes on.
			deactivate(null);

		} catch (Exception ex) {
			CxContext.log.logMsg(ex.getMessage());
		}

		connectorVersion = myConfig.getEntityVersion();
		connectorName = myConfig.getEntityName();
		// For connector "Orders" on server "ICS1": ListenQ is "AP/Orders/ICS1" and SendQ is
		// "IC/ICS1/Orders".
		ListenQ =
			"AP/" + connectorName + "/" + InterchangeServerMain.getServerName();
		SendQ =
			"IC/" + InterchangeServerMain.getServerName() + "/" + connectorName;
		maxThreadPoolSize =
			Integer.parseInt(ConnectorConstants.
							 getDefaultValue("ConcurrentEventTriggeredFlows"));

		resetMonitors();
		srvTransportManager = null;
		setupTransport();
		try {
			restartConnectorAgent();
		} catch (InterchangeExceptions ire) {
			CxContext.log.logMsg(ire.getMessage());
		}

		// INACTV, PAUSED and ACTIVE map to transitions 6, 8 and 4; any other status becomes
		// transition 10 and is stored as UNAVAL.
		if (status.equals("INACTV")) {
			myState.transition(6);
			myConfig.setConfiguredStatus("INACTV");
		} else if (status.equals("PAUSED")) {
			myState.transition(8);
			myConfig.setConfiguredStatus("PAUSED");
		} else if (status.equals("ACTIVE")) {
			myState.transition(4);
			myConfig.setConfiguredStatus("ACTIVE");
		} else {
			myState.transition(10);
			myConfig.setConfiguredStatus("UNAVAL");
		}

		// The domain message follows the status captured before the refresh; any value other than
		// 6, 8, 4 or 12 gives state 11.
		bomDomainState.setControllerStatus(domStatus);
		if (domStatus == 6)
			setDomainState(6, null,
						   CxContext.msgs.generateMsg(14230, 2));
		else if (domStatus == 8)
			setDomainState(8, null,
						   CxContext.msgs.generateMsg(14234, 2,
													  getName()));
		else if (domStatus == 4)
			setDomainState(4, null,
						   CxContext.msgs.generateMsg(14226, 2));
		else if (domStatus == 12)
			setDomainState(12, null,
						   CxContext.msgs.generateMsg(14315, 2));
		else
			setDomainState(11, null,
						   CxContext.msgs.generateMsg(14311, 2));
	}

	/**
	 * Only statuses below 4 count as ready; 4, 6 and 8, as set in this class, all give false.
	 */
	public boolean readyToStop() {
		return (bomDomainState.getControllerStatus() < 4);
	}

	/*
	 * This method is used to pause the controller
	 */

	public void suspend() {
		try {
			suspend(null);
		} catch (InterchangeExceptions ire) {
			//Fail-safe, so ignore this error
		}
	}

	public void suspendWithoutStatePersistence(CxExceptionObject cxobj) {

		// Unlike suspend, this skips the fatal-error and recovery checks and sets myState directly
		// instead of calling transition, leaving the configured status untouched.
		setDomainState(7, cxobj,
					   CxContext.msgs.generateMsg(14231, 2));

		if (getDeliveryTransportType() == 0) {

			DataCommSession dataSession = (DataCommSession) getSessionHdl();
			if (dataSession != null)
				dataSession.suspendMessaging();

		}
		suspendConnectorAgent();
		bomDomainState.setControllerStatus(8);
		myState = new PausedState(this);
		setDomainState(8, cxobj,
					   CxContext.msgs.generateMsg(14234, 2,
												  getName()));
	}

	public void suspend(CxExceptionObject cxobj) throws InterchangeExceptions {
		Object reqID = null;

		boolean a_blnRecovering = myState instanceof RecoveringState;
		if (!fatalerrorEncountered && !a_blnRecovering) {

			setDomainState(7, cxobj,
						   CxContext.msgs.generateMsg(14231, 2));

			try {
				myState.transition(8);
			}

			catch (InterchangeExceptions e) {
				CxExceptionObject desc =
					CxContext.msgs.generateMsg(14304, 6,
											   connectorName, e.getMessage());
				int dom = bomDomainState.getStatusOfController().getStatus();
				setDomainState(bomDomainState.getDomainStatusForConn(dom), cxobj,
							   desc);
				throw new InterchangeExceptions(e.getExceptionObject());
			}

			bomDomainState.setControllerStatus(8);
			setDomainState(8, cxobj,
						   CxContext.msgs.generateMsg(14232,
													  2));
		} else if (a_blnRecovering) {
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(14316, 6,
										   "pause");
			CxContext.log.logMsg(msg);
		} else {

			CxExceptionObject msg =
				CxContext.msgs.generateMsg(17120, 2,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(msg);
		}
	}

	/*
	 * This method is used to restore a paused controller
	 */

	public void resume() {
		resume(null, true);
	}
	/**
	 * No fatal-error check or state transition here, and status becomes 4 even when the agent
	 * resume fails, since that error is only logged.
	 */
	private void resume(CxExceptionObject cxobj, boolean resumeAgent) {
		boolean enableTrace = connEndConfig.isTraceEnabled();
		if (enableTrace)
			trace("resume");
		Object reqID = null;

		setDomainState(3, cxobj,
					   CxContext.msgs.generateMsg(14227, 2));
		if (resumeAgent) {
			try {
				agentProxy.resume();
			} catch (TransportException te) {
				logMsg(te.getExceptionObject());
			}
		}
		bomDomainState.setControllerStatus(4);
		setDomainState(4, cxobj,
					   CxContext.msgs.generateMsg(14226, 2));

	}

	public ConnStatistics getStatistics() {
		// The pending-consume count is refreshed from pendList on every call, and the same
		// statistics object is returned each time.
		theStats.setCurrentConsumesPending(pendList.size());
		return theStats;
	}

	public ConnBOStatistics getBOStatistics(String boname, String ver) {
		Subscription subscription = getSubscription(boname);
		ConnBOStatistics bostats = new ConnBOStatistics();
		bostats.name = boname;
		bostats.version = ver;
		if (subscription != null)
			bostats.totalSubscribers = subscription.subscriptionCount();
		else
			bostats.totalSubscribers = 0;
		return bostats;
	}

	/*********************************************************/
	/************ Agent Interactive Methods ************************/
	/*********************************************************/
	public void deactivateConnectorAgent() {
		Object reqID = null;

		if (connEndConfig.isTraceEnabled())
			trace("deactivateConnectorAgent");
		if (!fatalerrorEncountered) {
			try {
				agentProxy.deactivate();
			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(17125, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(cxobj);
		}
	}

	public void activateConnectorAgent() {
		if (connEndConfig.isTraceEnabled())
			trace("activateConnectorAgent");
		Object reqID = null;

		if (!fatalerrorEncountered) {
			try {
				agentProxy.activate();
			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(17124, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(cxobj);
		}
	}

	private void activateConnectorAgentWithMsg(CxExceptionObject cxobj) {
		if (connEndConfig.isTraceEnabled())
			trace("activateConnectorAgent");
		Object reqID = null;

		if (!fatalerrorEncountered) {
			try {
				agentProxy.activate();

				// The agent domain state is updated only when activate did not throw.
				bomDomainState.setAgentDomainState(4, cxobj);

			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(17124, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(msg);
		}
	}

	public void terminateConnectorAgent() {

		Object reqID = null;

		if (connEndConfig.isTraceEnabled())
			trace("terminateConnectorAgent");
		if (!fatalerrorEncountered) {
			try {
				agentProxy.terminate();
				// Cleared only when terminate succeeds; a failing terminate leaves the flag as it
				// was.
				connectedToAgent = false;

			} catch (TransportException e) {
				if (e instanceof ClientException) {
					// Only a ClientException resets the agent domain state to 4; other transport
					// errors are only logged.
					bomDomainState.setAgentDomainState(4,
													   e.getExceptionObject());
				}
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(17123, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(cxobj);
		}
	}

	public void suspendConnectorAgent() {
		Object reqID = null;

		if (connEndConfig.isTraceEnabled())
			trace("suspendConnectorAgent");
		if (!fatalerrorEncountered) {
			try {
				agentProxy.suspend();
			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(17122, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(cxobj);
		}
	}

	public void suspendConnectorAgentWithMsg(CxExceptionObject cxobj) {
		Object reqID = null;

		if (connEndConfig.isTraceEnabled())
			trace("suspendConnectorAgent");
		if (!fatalerrorEncountered) {
			try {
				agentProxy.suspend();

				// The agent domain state becomes 8 only when suspend did not throw.
				bomDomainState.setAgentDomainState(8,
												   cxobj);

			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject msg =
				CxContext.msgs.generateMsg(17122, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(msg);
		}
	}

	public void resumeConnectorAgent() {
		Object reqID = null;

		if (connEndConfig.isTraceEnabled())
			trace("resumeConnectorAgent");
		if (!fatalerrorEncountered) {
			try {
				agentProxy.resume();
			} catch (TransportException e) {
				logMsg(e.getExceptionObject());
			}
		} else {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(17121, 4,
										   connectorName, fatalinitError);
			CxContext.log.logMsg(cxobj);
		}
	}

	/**
	 * Null item, null subject and null subscriber each give an IllegalSubscriptionException, with
	 * messages 14012, 14010 and 14011.
	 */
	private void checkSubscriptionItem(SubscriptionItem subitem) throws IllegalSubscriptionException {
		if (subitem != null) {
			if (subitem.getSubject() == null)
				throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14010,
																				  7));
			else if (subitem.getSubscriber() == null)
				throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14011,
																				  7));
		} else
			throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14012,
																			  7));
	}

	private void addSubscriptionMonitor(SubscriptionItem item) {
		addSubscriptionMonitor(item.getSubjectName(), item.getSubjectVerb(),
							   item.getSubscriber().getName());
	}

	private void addSubscriptionMonitor(String subjectName, String subjectVerb, String subCollaboration) {
		// Parts are joined with no separator, e.g. "Order" + "Create" + "Coll" gives
		// "OrderCreateColl".
		String subKey = subjectName + subjectVerb + subCollaboration;

		// An existing key returns early, so a repeat subscription leaves both groups, and their
		// counts, unchanged.
		if (subscriptionsMonitor.value.get(subKey) != null)
			return; //monitor already added, return

		StringMonitor subjectNameMon =
			new StringMonitor("ConnSubscriptionBusObjName", subjectName);
		StringMonitor subjectVerbMon =
			new StringMonitor("ConnSubscriptionVerb", subjectVerb);
		StringMonitor subCollabMon =
			new StringMonitor("ConnSubscriptionCollabName", subCollaboration);

		GroupMonitor grp = new GroupMonitor(subKey);

		grp.value.put("ConnSubscriptionBusObjName", subjectNameMon);
		grp.value.put("ConnSubscriptionVerb", subjectVerbMon);
		grp.value.put("ConnSubscriptionCollabName", subCollabMon);

		subscriptionsMonitor.value.put(subKey, grp);

		//create event monitor
		GroupMonitor eveGrp = new GroupMonitor(subjectName);
		eveGrp.value.
			put("ConnEventsBusObjName", new StringMonitor("ConnEventsBusObjName",
														  subjectName));
		eveGrp.value.put("ConnEventsNum", new IntMonitor("ConnEventsNum", 0));

		// The events group is keyed by business object name alone, so a new verb or collaboration
		// for the same name replaces it, and its count starts again at 0.
		eventsMonitor.value.put(subjectName, eveGrp);
	}

	public boolean Subscribe(SubscriptionItem subitem) throws InterchangeExceptions {
		boolean subscribed = false;
		boolean tracing = connEndConfig.isTraceEnabled();

		if (tracing)
			trace("subscribe");

		// Subscriptions are refused once the controller status is 6, which deactivate sets before
		// draining pending consumes.
		if (bomDomainState.getControllerStatus() == 6) {
			CxExceptionObject cxobj =
				CxContext.msgs.generateMsg(14109, 6,
										   "Subscribe");
			throw new BOMInactiveException(cxobj);
		}
		checkSubscriptionItem(subitem);

		// Level 5 and up traces the full item dump; lower enabled levels trace only its name and
		// event id.
		if (connEndConfig.getControllerTraceLevel() >= 5)
			trace("Received Subscription Request: " + subitem.dump());
		else if (tracing)
			trace("Received Subscription Request: " + subitem.getSubjectName() +
				  " with Objecteventid " + getObjectEventId(subitem.getSubject()));

		Subscription subscription = getSubscription(subitem.getSubjectName());
		if (subscription == null) {
			throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14014,
																			  7,
																			  subitem.
																			  getSubjectName()));
		}
		// The item is added before support is checked, so it stays on the subscription even when
		// this returns false.
		subscription.addSubscriptionItem(subitem);

		if (subscription.getAppEndSupports()) {
			subscribed = true;
			String lhsName = subitem.getSubjectName();
			String lhsVerb = subitem.getSubjectVerb();

			addPerfBOTracelevel(lhsName, subitem.getPerfTraceLevel());

			addAgentSubscriptionInfo(lhsName, lhsVerb, false,
									 subitem.getPerfTraceLevel());

			addSubscriptionMonitor(subitem);

		} else {
			// Unsupported objects are subscribed through the source objects of their maps; each
			// source needs its own subscription, else this throws.
			boolean foundMap = false;
			String[] lhsObjNames =
				DtpMapService.getSrcBONames(subitem.getSubjectName(), defaultCtx);
			//no DTPs found for this BO, so no subscription
			if (lhsObjNames == null || lhsObjNames.length == 0) {
				CxExceptionObject cxobj =
					CxContext.msgs.generateMsg(14013, 6,
											   subitem.getSubjectName(),
											   subitem.getSubscriber().getName());
				logMsg(cxobj);
				subscribed = false;
			} else {
				boolean supported = false;
				for (int i = 0; i < lhsObjNames.length; i++) {
					Subscription subscription2 =
						getSubscription(lhsObjNames[i]);
					if (subscription2 == null) {
						throw new IllegalSubscriptionException(CxContext.msgs.generateMsg(14014,
																						  7,
																						  subitem.
																						  getSubjectName()));
					}
					//A mapped event was found
					foundMap = true;

					// Only sources the application end supports are registered with the agent and
					// monitored; one is enough to return true.
					if (subscription2.getAppEndSupports()) {
						String lhsName = lhsObjNames[i];
						String lhsVerb = subitem.getSubjectVerb();

						addAgentSubscriptionInfo(lhsName, lhsVerb, false,
												 subitem.getPerfTraceLevel());

						addSubscriptionMonitor(lhsName, lhsVerb,
											   subitem.getSubscriber().getName());
						subscribed = true;
						supported = true;
					}
				}
				// If we get here w/o a subscription, then log it.
				if (!subscribed && !supported) {
					// Message 14013 is logged both when no map exists and when maps exist but none
					// of their sources is supported.
					if (foundMap) {
						CxExceptionObject cxobj =
							CxContext.msgs.generateMsg(14013, 6,
													   subitem.getSubjectName(),
													   subitem.getSubscriber().
													   getName(), null, null);
						logMsg(cxobj);
					}
					subscribed = false;
				}
			}
		}
		return subscribed;
	}
    /**
     * Benchmarking related fields
     */
	protected ReposBenchMark benchConfig;
    protected ReposBenchComponent benchComponentConfig;

    private void initMonitors()
    {
        try
        {
            subscriptionsMonitor = (GroupMonitor) bomDomainState.myControllerIdentity.addMonitor("ConnSubscriptions",
                    true, 0);
            // the events group survives a monitor reset, so it is only created once
            if (!doneResetMonitors)
            {
                eventsMonitor = (GroupMonitor) bomDomainState.myControllerIdentity.addMonitor("ConnEventsRetrieved",
                        true, 0);
            }
            initAgentMonitors();
        }
        catch (InvalidMonitorTypeException e)
        {
            // Both groups are cleared, and the method returns before the requests group and the
            // indirect monitors are registered.
            subscriptionsMonitor = null;
            eventsMonitor = null;
            CxContext.log.logMsg(CxContext.msgs.generateMsg(26014, 2, connectorName, e.getMessage()));
            return;
        }
        // Subscription monitors and per-subject event groups are built only on the first init.
        // After resetMonitors the groups are kept, with their counts zeroed.
        if (!doneResetMonitors)
        {
            Enumeration allSubscriptions = getAllSubscriptions();
            while (allSubscriptions.hasMoreElements())
            {
                Enumeration subscriptionItemList = ((Subscription) allSubscriptions.nextElement())
                        .getSubscriptionItemList();
                while (subscriptionItemList.hasMoreElements())
                {
                    SubscriptionItem item = (SubscriptionItem) subscriptionItemList.nextElement();
                    String subjectName = item.getSubjectName();
                    addSubscriptionMonitor(item);
                    if (eventsMonitor.value.get(subjectName) == null)
                    {
                        GroupMonitor monitor = new GroupMonitor(subjectName);
                        monitor.value.put("ConnEventsBusObjName",
                                new StringMonitor("ConnEventsBusObjName", subjectName));
                        monitor.value.put("ConnEventsNum", new IntMonitor("ConnEventsNum", 0));
                        eventsMonitor.value.put(subjectName, monitor);
                    }
                }
            }
        }
        try
        {
            requestsMonitor = (GroupMonitor) bomDomainState.myControllerIdentity.addMonitor("ConnRequestsProc", true, 0);
        }
        catch (InvalidMonitorTypeException e) {}
        bomDomainState.myControllerIdentity.addIndirectGetMonitor("TotalBusObjSentStat", "getNumTotBusObjSent");
        bomDomainState.myControllerIdentity.addIndirectGetMonitor("TotalBusObjRcvdStat", "getNumTotBusObjRcv");
        bomDomainState.myControllerIdentity.addIndirectGetMonitor("totalBusObjSent", "getNumTotBusObjSentPersist");
        bomDomainState.myControllerIdentity.addIndirectGetMonitor("totalBusObjRcvd", "getNumTotBusObjRcvPersist");
        bomDomainState.myControllerIdentity.addIndirectGetMonitor("ConnNumOfBufferedEvents", "getEventsInBuf");
        bomDomainState.myControllerIdentity.addIndirectGetMonitor("ConnMaxEventCapacity", "getMaxEventsInBuf");
        bomDomainState.myControllerIdentity.addIndirectGetMonitor("ConnBlockedStatus", "getIsBlocked");
        bomDomainState.myControllerIdentity.addIndirectGetMonitor("ConnNumOfReposEvents", "getEventsInRepos");
    }

    private void initTimeMonitors()
    {
        Date date = new Date();
        // The pattern has two spaces between the date and the time and between the time and the
        // comma.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss  , z");
        startTimeMonitor = new StringMonitor("ConnStartTime", format.format(date));
        bomDomainState.myControllerIdentity.addMonitor("ConnStartTime", startTimeMonitor);
        bomDomainState.myControllerIdentity.addMonitor("ConnUpTime", new IndirectGetMonitor("ConnUpTime", "getUpTime"));
    }

    private void initAgentMonitors()
    {
        bomDomainState.myControllerIdentity.addMonitor("ParallelAgentMonitor",
                new IndirectGetMonitor("ParallelAgentMonitor", "getParallelAgentMonitors"));
    }

    /**
     * Counters are zeroed in place, so the per-subject and per-request groups survive. Time, agent
     * and indirect monitors are removed so that the init methods can add them again.
     */
    private void resetMonitors()
    {
        Enumeration eventKeys = eventsMonitor.value.keys();
        while (eventKeys.hasMoreElements())
        {
            GroupMonitor monitor = (GroupMonitor) eventsMonitor.value.get(eventKeys.nextElement());
            if (monitor != null)
            {
                IntMonitor countMonitor = (IntMonitor) monitor.value.get("ConnEventsNum");
                if (countMonitor != null)
                {
                    countMonitor.value = 0;
                }
            }
        }
        bomDomainState.myControllerIdentity.removeMonitor("ConnStartTime");
        bomDomainState.myControllerIdentity.removeMonitor("ConnUpTime");
        bomDomainState.myControllerIdentity.removeMonitor("ParallelAgentMonitor");
        Enumeration requestKeys = requestsMonitor.value.keys();
        while (requestKeys.hasMoreElements())
        {
            GroupMonitor monitor = (GroupMonitor) requestsMonitor.value.get(requestKeys.nextElement());
            if (monitor != null)
            {
                IntMonitor countMonitor = (IntMonitor) monitor.value.get("ConnRequestsNum");
                if (countMonitor != null)
                {
                    countMonitor.value = 0;
                }
            }
        }
        bomDomainState.myControllerIdentity.removeMonitor("TotalBusObjSentStat");
        bomDomainState.myControllerIdentity.removeMonitor("TotalBusObjRcvdStat");
        bomDomainState.myControllerIdentity.removeMonitor("totalBusObjSent");
        bomDomainState.myControllerIdentity.removeMonitor("totalBusObjRcvd");
        bomDomainState.myControllerIdentity.removeMonitor("ConnNumOfBufferedEvents");
        bomDomainState.myControllerIdentity.removeMonitor("ConnMaxEventCapacity");
        bomDomainState.myControllerIdentity.removeMonitor("ConnBlockedStatus");
        bomDomainState.myControllerIdentity.removeMonitor("ConnNumOfReposEvents");
        // This makes the next initMonitors skip recreating the events group and the subscription
        // walk.
        doneResetMonitors = true;
    }

    public String getApplicationName()
    {
        return bomDomainState.getApplicationName();
    }

    private void updateRequestsMonitor(BusinessObject object)
    {
        String name = object.getName();
        // This serializes the lookup and the creation, so two first requests for one name cannot
        // both create a group and lose a count.
        synchronized (updateRequestSemaphore)
        {
            GroupMonitor monitor = (GroupMonitor) requestsMonitor.value.get(name);
            if (monitor == null)
            {
                // The group is displayed as name+verb but keyed by name alone. For example,
                // "Customer"/"Create" creates group "CustomerCreate" under key "Customer", and a
                // later "Customer"/"Update" increments that same counter.
                GroupMonitor newMonitor = new GroupMonitor(new StringBuffer().append(name).append(object.getVerb())
                        .toString());
                requestsMonitor.value.put(name, newMonitor);
                newMonitor.value.put("ConnRequestsBusObjName", new StringMonitor("ConnRequestsBusObjName", name));
                // The first request for a name starts its counter at 1, not 0.
                newMonitor.value.put("ConnRequestsNum", new IntMonitor("ConnRequestsNum", 1));
            }
            else
            {
                ((IntMonitor) monitor.value.get("ConnRequestsNum")).value++;
            }
        }
    }

    private void updateEventsMonitor(BusinessObject object)
    {
        String name = object.getName();
        GroupMonitor monitor = (GroupMonitor) eventsMonitor.value.get(name);
        if (monitor == null)
        {
            // Only subject names registered in initMonitors are counted. Events for any other
            // business object name are dropped.
            return;
        }
        ((IntMonitor) monitor.value.get("ConnEventsNum")).value++;
    }

    private void setupTransport() throws InterchangeExceptions
    {
        if (connEndConfig.isTraceEnabled())
        {
            trace("setupTransport");
        }
        int deliveryTransportType = getDeliveryTransportType();
        try
        {
            // A manager left from an earlier setup is reused. New client and request sessions are
            // still created on it.
            if (srvTransportManager == null)
            {
                srvTransportManager = new ServerTransportManager(this, this, deliveryTransportType, false);
            }
            agentProxy = srvTransportManager.getClientProxy();
            agentProxy.createSession();
            requestProxy = srvTransportManager.getRequestProxy();
            requestProxy.createSession();
            // Connections are accepted only after both sessions exist.
            srvTransportManager.startAcceptConnections();
            recoveryProxy = srvTransportManager.getRecoveryProxy();
            messagingInitFailed = false;
        }
        catch (TransportException e)
        {
            // initDone reads this flag and skips state handling while it is set.
            messagingInitFailed = true;
            throw e;
        }
        try
        {
            // This runs after the transport is up. A failed lookup is only logged and leaves
            // wipIndex unchanged, so on the first setup it stays -1.
            wipIndex = new PersistentBusinessObject("CxWIPObjects").getHighestQueueIndex(getName());
        }
        catch (PersistentBusinessObjectException e)
        {
            CxExceptionObject object = CxContext.msgs.generateMsg(new StringBuffer().append(getClass().getName())
                    .append(" : Unable to get  WIP index ").append(e.toString()).toString(), 6);
            CxContext.log.logMsg(object);
        }
    }

    /**
     * Hands out single indexes under the same lock as the block variant and setMaxWIPIndex. The
     * largest index returned is 2147483646: from that value the next call resets to 0 and returns
     * 1. While the index is still -1, the first call returns 0.
     */
    public int getNextWIPIndex()
    {
        int nextIndex;
        synchronized (this)
        {
            // wrap around before the index overflows
            if (wipIndex == 2147483646)
            {
                logMsg(CxContext.msgs.generateMsg(1712, 4, getName()));
                wipIndex = 0;
            }
            nextIndex = ++wipIndex;
        }
        return nextIndex;
    }

    /**
     * Reserves a block of indexes and returns the index before the block.
     */
    public int getNextWIPIndex(int count)
    {
        int previousIndex;
        synchronized (this)
        {
            // The caller owns previousIndex+1 through previousIndex+count. For example, with
            // wipIndex 2147483600 and count 40, the result is 2147483600 and wipIndex becomes
            // 2147483640.
            previousIndex = this.wipIndex;
            // For example, with wipIndex 2147483600 and count 47 the sum equals MAX_VALUE, so the
            // stored index wraps to 0.
            if (this.wipIndex + count >= Integer.MAX_VALUE)
            {
                logMsg(CxContext.msgs.generateMsg(1712, 4, getName()));
                this.wipIndex = this.wipIndex + count - Integer.MAX_VALUE;
            }
            else
            {
                this.wipIndex += count;
            }
        }
        return previousIndex;
    }

    public boolean isWipIndexInitialized()
    {
        if (-1 == wipIndex)
        {
            return false;
        }
        return true;
    }

    public void setMaxWIPIndex()
    {
        synchronized (this)
        {
            try
            {
                wipIndex = new PersistentBusinessObject("CxWIPObjects").getHighestQueueIndex(getName());
            }
            catch (PersistentBusinessObjectException e)
            {
                CxExceptionObject object = CxContext.msgs.generateMsg(new StringBuffer().append(getClass().getName())
                        .append(" : Unable to get  WIP index ").append(e.toString()).toString(), 6);
                CxContext.log.logMsg(object);
            }
        }
    }

    public void trace(String s)
    {
        CxContext.trace.write(connectorName, "ConnectorController", "   ", s);
    }

    protected ReposConnector getReposConfig()
    {
        return myConfig;
    }

    /**
     * The first supported spec missing from the spec directory throws. Subscriptions and
     * supportedBOs entries for the specs before it remain.
     */
    private void enumerateBOSpecs(ReposConnector connector) throws BusObjSpecNameNotFoundException, RepositoryException
    {
        boolean traceEnabled = connEndConfig.isTraceEnabled();
        supportedBOs = new Hashtable<>();
        missingSupportedBO = false;
        if (traceEnabled)
        {
            trace("enumerateBOSpecs");
        }
        Enumeration supportedBusObjSpecs = connector.getSupportedBusObjSpecs();
        while (supportedBusObjSpecs.hasMoreElements())
        {
            String specName = (String) supportedBusObjSpecs.nextElement();
            BusObjSpec spec = CxContext.getSpecDir().find(specName);
            if (spec == null)
            {
                missingSupportedBO = true;
                throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(63, 6, specName));
            }
            addSubscriptionList(spec.getName(),
                    new Subscription(spec.getName(), spec.getVersion(), !connector.isMapped(specName)));
            // Key and value are both the repository spec name, not spec.getName().
            supportedBOs.put(specName, specName);
            if (traceEnabled)
            {
                trace(new StringBuffer().append("Loaded BOSpec: ").append(spec.getName()).toString());
            }
        }
    }

    public Hashtable getSupportedBOs()
    {
        return supportedBOs;
    }

    private void enumerateDeltaSupport(ReposConnector connector)
    {
        if (connEndConfig.isTraceEnabled())
        {
            trace("enumerateDeltaSupport");
        }
        deltaSupport = connector.getDeltaSupports();
    }

    private boolean checkBenchmarkSetup(ReposConnector connector)
    {
        ReposBenchMark mark = null;
        ReposBenchComponent component = null;
        Engine engine = EngineGlobals.getEngine();
        Enumeration loadedBenchmarks;
        try
        {
            loadedBenchmarks = engine.getLoadedBenchmarks();
        }
        catch (CxEngineObjectNotFound e)
        {
            // A missing engine is logged and treated the same as having no benchmark.
            CxExceptionObject object = CxContext.msgs.generateMsg(45139, 6, getName(), "Cannot find Engine Object");
            CxContext.log.logMsg(object);
            loadedBenchmarks = null;
        }
        if (loadedBenchmarks == null)
        {
            return false;
        }
        String name = getName();
        int reposObjType = connector.getReposObjType();
        // find the first benchmark not in status 1 that has a component for this connector
        while (loadedBenchmarks.hasMoreElements())
        {
            mark = (ReposBenchMark) loadedBenchmarks.nextElement();
            if (mark.getStatus() == 1)
            {
                continue;
            }
            component = mark.getComponent(name, reposObjType);
            if (component != null)
            {
                break;
            }
        }
        // If no benchmark matches, benchConfig and benchComponentConfig keep their earlier values.
        if (component == null)
        {
            return false;
        }
        benchConfig = mark;
        benchComponentConfig = component;
        return true;
    }

    public void initDone() throws InterchangeExceptions
    {
        boolean traceEnabled = connEndConfig.isTraceEnabled();
        if (traceEnabled)
        {
            trace("initDone");
        }
        // The test collaboration starts even if boot failed.
        if (testCollabConfigured)
        {
            newTestCollab = new ConfigureTestCollab(this);
            newTestCollab.startTestCollab();
            if (traceEnabled)
            {
                trace(new StringBuffer().append("TestCollaboration=").append(testCollabConfigured).toString());
            }
        }
        // If either failure flag is set, isBooting stays true and no state transition is made.
        if (!fatalerrorEncountered && !messagingInitFailed)
        {
            isBooting = false;
            try
            {
                if (myState instanceof PausedState)
                {
                    myState.suspendMessaging();
                }
                else if (myState instanceof RecoveringState)
                {
                    try
                    {
                        recoverEvents();
                        // The transport manager's initDone is called only for delivery transport
                        // types 0 and 4.
                        if (getDeliveryTransportType() == 0 || getDeliveryTransportType() == 4)
                        {
                            srvTransportManager.initDone();
                        }
                    }
                    catch (InterchangeExceptions exceptions)
                    {
                        // Messaging is suspended before rethrowing, so the outer handler sees a
                        // stopped connector and marks it status 6.
                        myState.suspendMessaging();
                        throw exceptions;
                    }
                }
            }
            catch (InterchangeExceptions exceptions)
            {
                CxContext.log.logMsg(exceptions.getMessage());
                bomDomainState.setControllerStatus(6);
                setDomainState(6, null, exceptions.getExceptionObject());
                return;
            }
            // Only a recovering connector moves on to its configured boot state. A paused one
            // stays paused.
            if (myState instanceof RecoveringState)
            {
                setConnectorBootUpState();
            }
            return;
        }
    }

    public void updateConnSubscriptions(ArrayList list)
    {
        // Collaborations are refreshed only while recovering and when the connector is not
        // configured inactive.
        if (myState instanceof RecoveringState && !"INACTV".equals(myConfig.getConfiguredStatus()))
        {
            Engine engine = EngineGlobals.getEngine();
            int size = list.size();
            for (int i = 0; i < size; i++)
            {
                try
                {
                    CollaborationManager collaboration = engine.getCollaboration((String) list.get(i));
                    if (collaboration.isInitialized())
                    {
                        collaboration.updateConnSubscriptions(this);
                    }
                }
                catch (CxEngineObjectNotFound e) {}
            }
            return;
        }
    }

    /**
     * Each configured status maps to one transition and one status code: INACTV gives 6, PAUSED
     * gives 8, ACTIVE gives 4. A failed transition always reports 6.
     */
    private void setConnectorBootUpState()
    {
        String configuredStatus = myConfig.getConfiguredStatus();
        if (configuredStatus.equals("INACTV"))
        {
            try
            {
                myState.transition(6);
            }
            catch (InterchangeExceptions exceptions)
            {
                CxContext.log.logMsg(exceptions.getMessage());
                bomDomainState.setControllerStatus(6);
                setDomainState(6, null, exceptions.getExceptionObject());
                return;
            }
            bomDomainState.setControllerStatus(6);
            setDomainState(6, null, CxContext.msgs.generateMsg(14230, 2));
        }
        else if (configuredStatus.equals("PAUSED"))
        {
            try
            {
                myState.transition(8);
            }
            catch (InterchangeExceptions exceptions)
            {
                CxContext.log.logMsg(exceptions.getMessage());
                bomDomainState.setControllerStatus(6);
                setDomainState(6, null, exceptions.getExceptionObject());
                return;
            }
            bomDomainState.setControllerStatus(8);
            setDomainState(8, null, CxContext.msgs.generateMsg(14232, 2));
        }
        else if (configuredStatus.equals("ACTIVE"))
        {
            try
            {
                myState.transition(4);
                // The connector is still reported active (4) when its agent has to be suspended.
                if (!canResumeAgent())
                {
                    suspendConnectorAgent();
                }
            }
            catch (InterchangeExceptions exceptions)
            {
                CxContext.log.logMsg(exceptions.getMessage());
                bomDomainState.setControllerStatus(6);
                setDomainState(6, null, exceptions.getExceptionObject());
                return;
            }
            bomDomainState.setControllerStatus(4);
            setDomainState(4, null, CxContext.msgs.generateMsg(14226, 2));
        }
        else
        {
            // An unrecognized configured status sets controller status 10 but domain state 11.
            bomDomainState.setControllerStatus(10);
            setDomainState(11, null, CxContext.msgs.generateMsg(14311, 2));
        }
    }

    protected void waitForPendingConsumes()
    {
        boolean traceEnabled = connEndConfig.isTraceEnabled();
        if (traceEnabled)
        {
            trace("waitForPendingConsumes");
        }
        if (pendList.size() > 0)
        {
            if (traceEnabled)
            {
                trace("Outstanding Consumes Detected. Waiting for completion.");
            }
            try
            {
                // There is one fixed grace period of 5 seconds. An interrupt shortens it without
                // retrying.
                Thread.sleep(5000L);
            }
            catch (InterruptedException e) {}
            if (pendList.size() > 0)
            {
                if (traceEnabled)
                {
                    trace("One or more outstanding Consumes did not complete.");
                }
                // fail every delivery still pending and release its waiter
                Enumeration pendingItems = pendList.elements();
                while (pendingItems.hasMoreElements())
                {
                    DeliveryItem item = (DeliveryItem) pendingItems.nextElement();
                    if (item == null)
                    {
                        continue;
                    }
                    item.setStatus(-6);
                    item.setExceptionMsg(CxContext.msgs.generateMsg(14240, 6).getFormattedMsg());
                    if (traceEnabled)
                    {
                        trace(new StringBuffer().append("Returning Failure status for DeliveryItem. Source: ")
                                .append(item.getSource()).append(" Content: ").append(item.getContent().getName())
                                .toString());
                    }
                    if (item.getSynchronous())
                    {
                        // notify requires holding the item's monitor. Synchronous callers are
                        // woken, and asynchronous sources get the failed item through
                        // receiveAcknowledge instead.
                        synchronized (item)
                        {
                            item.notify();
                            continue;
                        }
                    }
                    item.getSource().receiveAcknowledge(item);
                }
            }
            // The list is cleared even when every consume completed during the wait, and waiting
            // collaborations are then woken.
            pendList.clear();
            wakeupWaitingCollabs();
        }
    }

    public void activate()
    {
        try
        {
            // Any failure from the full activate is discarded here.
            activate(null);
        }
        catch (InterchangeExceptions exceptions) {}
    }
    protected BenchCoordinator theCoordinator;
    protected BenchSourceObjectCreator workloadGenerator;
    /**
     * Management of Benchmark related setup and Benchmark runs
     */
	protected ConnectorBenchmarkWorkerThread benchmarkWorkerThread;

    // Bench/Performance testing [start]
    protected boolean bench_botm; // turns bench/performance testing on true
    protected boolean benchGenerateBO; //true if this connector generates the benchmark BOs
    private double benchNumObjectsProcessed; //number of processed objects, recorded by getSample

    private ArrayList benchSamples; //array of samples
    private Thread samplingThread; //thread that samples the benchNumObjectsProcessed variable

	/**
	 * Whether business objects are still delivered during a benchmark run
	 */
	private boolean benchMappingRequired;

    // Bench/Performance testing [finish]

    private void synchronizedWait(DeliveryItem item, BusinessObject userBO, String cookieID)
    throws InterchangeExceptions
    {
        if (connEndConfig.isTraceEnabled())
            trace("synchronizedWait");

        try {
            // The item stays locked from posting until wait(), so a response cannot reach the
            // notify() in deliverOriginalItemToSubscriber before this thread is waiting for it.
            synchronized (item) {
                try {
                    if (item.isReceiveInbound()) {
                        addRecieveInboundSubscription(item, userBO);
                    }
                    else {
                        postingBusObj(userBO, cookieID, item.getDeliveryProtocol());
                    }
                }
                catch (ServiceCallUncompletedException scue) {
                    // On a failed post the cookie is taken off the pending list, so a late
                    // response for it finds no original item and is ignored. The item is marked
                    // with status -9.
                    removePendList(cookieID);
                    item.setStatus(-9);
                    item.setExceptionMsg(CxContext.msgs.generateMsg(14239, 6).getFormattedMsg());
                    throw scue;
                } // catch

                // Only transport 0 blocks here. For other transports the call returns right after
                // posting, and the response is correlated later through the pending list.
                if (requestTransport == 0) {
                    item.wait();
                } // if
            } // synchronized

            // Status -6 after waking means the request did not complete. The pending entry is
            // dropped before reporting it.
            if (item.getStatus() == -6) {
                removePendList(cookieID);
                throw new ServiceCallUncompletedException(CxContext.msgs.generateMsg(14201, 6, item.getContent().getName(), item.getContent().getVerb(), getObjectEventId(item.getContent())));
            } // if
        } // try
        catch (InterruptedException ie) {
            // An interrupted wait is treated like status -6. The item is marked with that status
            // and the cookie is removed, so a response that arrives afterwards is discarded.
            removePendList(cookieID);
            item.setStatus(-6);
            throw new ServiceCallUncompletedException(CxContext.msgs.generateMsg(14201, 6, item.getContent().getName(), item.getContent().getVerb(), getObjectEventId(item.getContent())));
        }

    }

    // mapBO
    public BusinessObject mapBO(DeliveryItem dlvItem, BusinessObject renderBO, String destBOName, String mapType)
    throws MapFailureException, MapNotFoundException, CxMissingIDException, VerbNotSetOnBusinessObject
    {
        BusinessObject superiorBO = null;
        BusinessObject mappedBO = null;
        boolean traceOn = false;
        int traceLevel = -1;
        BusinessObject refBO = null;
        BusinessObject renderRefBO = null;

        // 1. getting tracing/logging details [start]
        traceOn = connEndConfig.isTraceEnabled();
        traceLevel = connEndConfig.getControllerTraceLevel();
        // 1. getting tracing/logging details [finish]

        // 2. getting the DeliveryItem's superior [start]
        if (dlvItem != null) {
            superiorBO = dlvItem.getContent();
        }
        // 2. getting the DeliveryItem's superior [finish]

        if (traceOn && (traceLevel >= 3)) {
            if (renderBO != null)
                trace("Passing the following business object into the map:\n" + renderBO.dump());
            else
                trace("The business object being passed into the map is null.");
        }

        if (renderBO.getFlowContext().getperfTraceLevel() > 0) {
            MonitorMapping(mapType, true);
        }

        // 3. mapping renderBO from supBO to destBO [start]
        mappedBO = DtpMapService.mapBO(connectorName, superiorBO, renderBO, destBOName, mapType);
        // 3. mapping renderBO from supBO to destBO [finish]

        // 4. mapping of refBO of tranBO from supBO to destBO [start]
        if (null != mappedBO) // only when the destBO mapping succeeded
        {
            // The reference BO is mapped against the superior's reference only when both are
            // transaction BOs. Otherwise it is mapped against the superior itself.
            BusinessObject supBO = superiorBO;
            if (renderBO instanceof TransactionBusinessObject) {
                refBO = ((TransactionBusinessObject) renderBO).getRefBusObj();
                if (supBO instanceof TransactionBusinessObject) {
                    supBO = ((TransactionBusinessObject) supBO).getRefBusObj();
                }
            }

            // The reference BO is mapped only when the main mapping returned a BO. A failed wrap
            // falls back to the plain mapped BO rather than failing the whole mapping.
            if (null != refBO) {
                renderRefBO = DtpMapService.mapBO(connectorName, supBO, refBO, destBOName, mapType);
                if (null != renderRefBO) // only when the refBO mapping succeeded
                {
                    try {
                        mappedBO = new TransactionBusinessObject(mappedBO, renderRefBO);
                    }
                    catch (Exception e) {
                        // keep the mapped BO without its reference BO
                    }
                }
            }
        }
        // 4. mapping of refBO of tranBO from supBO to destBO [finish]

        if (renderBO.getFlowContext().getperfTraceLevel() > 0) {
            MonitorMapping(mapType, false);
        }

        if (traceLevel >= 3) {
            if (mappedBO != null)
                trace("Getting the following business object from the map:\n" + mappedBO.dump());
            else
                trace("Getting null business object from the map.");
        } // TRACE

        return mappedBO;
    } // mapBO

    private void notifyMapOfConsumeStatus(BusinessObject renderBO, int status)
    throws MapFailureException, MapNotFoundException, CxMissingIDException {
        // Only a consume that failed (status -1) with a verb other than Retrieve or Delete runs
        // the CONSUME_FAILED map. Its result is not used, and map errors are swallowed.
        Subscription subscription = getSubscription(renderBO.getName());
        // Nothing to notify when the application end supports the subscription
        if (subscription.getAppEndSupports())
          return;

        if (status == -1 && (!(renderBO.getVerb().equalsIgnoreCase( "Retrieve") || renderBO.getVerb().equalsIgnoreCase("Delete"))))
        {
            try {
                // we need to initiate map operations
                mapBO(null, renderBO, null, "CONSUME_FAILED");
            }
            catch (InterchangeExceptions iex) {
                return; // just ignore it
            }
        }
    }

    private void deliverOriginalItemToSubscriber(DeliveryItem originalDlvItem)
    throws InterchangeExceptions
    {
        // A synchronous caller is blocked in synchronizedWait, so it is woken under the item's
        // lock. An async response is instead requeued on the calling collaboration's WIP queue
        // after its resubmitted flag is reset. Any other item gets no action.
        if (originalDlvItem.getSynchronous() == true)
            synchronized (originalDlvItem) {
                originalDlvItem.notify();
            }
        else if (originalDlvItem.isAsyncResponse())
        {
            CollaborationManager mgr = originalDlvItem.getCallingCollaboration().getCollaborationManager();
            originalDlvItem.getWIPKey().resetReSubmitted();
            mgr.getWipQ().enqueue(originalDlvItem);
            return;
        }
    }

    private void correlateResponse(DeliveryItem originalDlvItem, DeliveryItem responseDlvItem)
    throws InterchangeExceptions
    {
        BusinessObject responseBObj = responseDlvItem.getContent();
        String collabName = "";
        BusinessObject originalBObj = originalDlvItem.getContent();
        String responseBOName = responseBObj.getName();
    	int traceLevel = originalBObj.getFlowContext().getTraceLevel();

        if (originalDlvItem.getSource() != null)
            collabName = originalDlvItem.getSource().getName();

        if ((traceLevel == 2))
            CxContext.trace.write(responseBOName, 4, getName(), "Connector Controller sending " + responseBOName + " to Collaboration " + collabName + " and Original BO " + originalBObj.getName() + "." + originalBObj.getVerb() + " (Key(s) " + originalBObj.getFlowContext().getKey() + ")"); // TRACE
        else if (traceLevel >= 3)
            CxContext.trace.write(responseBOName, 4, getName(), "Connector Controller sending " + responseBOName + " to Collaboration " + collabName + " and Original BO " + originalBObj.getName() + "." + originalBObj.getVerb() + " (Key(s) " + originalBObj.getFlowContext().getKey() + ")" + " & Business Object Dump ", responseBObj.dump()); // TRACE

        // Check originalDlvItem
        if (originalDlvItem.getSynchronous()) {
            // For a synchronous request the status is carried over and the contents are copied
            // between the response and the original BO before the waiting caller is notified.
            // Otherwise the source collaboration is acknowledged directly.
            originalDlvItem.setStatus(responseDlvItem.getStatus());
            responseBObj.copy(originalDlvItem.getContent());
        }
        else
            originalDlvItem.getSource().receiveAcknowledge(responseDlvItem);
    }

    private DeliveryItem getMappedItem(DeliveryItem originalDlvItem, DeliveryItem responseDlvItem)
    {
        String originalBOName = originalDlvItem.getContent().getName();
        BusinessObject responseBObj = responseDlvItem.getContent();
        String responseBOName = responseBObj.getName();
        MapFailureException mfe = null;
        boolean isExceptionBO = false;
        BusinessObject mappedBObj = null;

        // Names are compared case-insensitively. When they match, the response is delivered
        // unmapped.
        if (responseBOName.equalsIgnoreCase(originalBOName))
            return responseDlvItem;

        try {
            mappedBObj = mapBO(originalDlvItem, responseBObj, originalBOName, "DELIVERBUSOBJ");
        }
        catch (MapNotFoundException mnfe) {
            CxContext.finishTimeStamping(getName(), "MappingServiceTimeondeliverBusobj", false, 1);
            logMsg(mnfe.getMessage());
            logMsg(CxContext.msgs.generateMsg(14030, 6, responseBObj.getName(), originalBOName, originalDlvItem.getSource().getName(), null));
            mappedBObj = null;
        }
        catch (InterchangeExceptions iex) {
            if (iex instanceof MapFailureException)
                mfe = (MapFailureException)iex;
            CxContext.finishTimeStamping(getName(), "MappingServiceTimeondeliverBusobj", false, 1);
            logMsg(iex.getMessage());
            logMsg(CxContext.msgs.generateMsg(14021, 6, responseBOName, originalBOName));
            mappedBObj = null;
        }

        if (mappedBObj != null)
            if (connEndConfig.isTraceEnabled()) {
                trace("Mapped Business Object: " + mappedBObj.getName());
            }
        // BENCH logging [start]
        if (connEndConfig.isTraceEnabled(3)) {
            if (mappedBObj != null)
                trace("AfterMapping: " + mappedBObj.dump());
            else
                trace("Mapping failed for " + responseBObj.getName() + " Verb " + responseBObj.getVerb());
        }
        // BENCH logging [finish]

        if (null == mappedBObj)
        {
            // When mapping fails, an empty BO with the original name and the response's verb
            // stands in, and the item carries status -1. If that BO cannot be built either, the
            // delivery item holds null.
            isExceptionBO = true;

            try
            {
                mappedBObj = new BusinessObject(originalBOName);
                mappedBObj.setVerb(responseBObj.getVerb());
            }
            catch (BusObjInvalidVerbException bive) { mappedBObj = null; }
            catch (BusObjSpecNameNotFoundException bnfe) { mappedBObj = null; }
        }

        DeliveryItem mappedDelItem = new DeliveryItem(this, mappedBObj, responseDlvItem.getStatus());

        if (isExceptionBO)
        {
            // A map failure's own message is preferred. Otherwise the generic message 14021 is
            // used.
            mappedDelItem.setExceptionMsg(mfe != null ? mfe.getFormattedMessage() : CxContext.msgs.generateMsg(14021, 6, responseBOName, originalBOName).getFormattedMsg());
            mappedDelItem.setStatus(-1);
        }
        else
            mappedDelItem.setExceptionMsg(responseDlvItem.getExceptionMsg());

        return mappedDelItem;
    }

    private void deliverResponseBusinessObject(String cookieID, DeliveryItem responseDlvItem)
    throws InterchangeExceptions
    {
        boolean traceOn = connEndConfig.isTraceEnabled();
        BusinessObject recievedBObj = responseDlvItem.getBusinessObject();
        DeliveryItem origDelItem = getOriginalItem(cookieID, responseDlvItem);
        FlowExecContext flexec = null;
        // getOriginalItem returns null before it adds any flow status entry, so returning here
        // leaves nothing to undo.
        if (origDelItem == null)
        {
            if (traceOn) {
                trace("Failed to find the delivery item in the pending list while " + "recieving an non-subscription delivery; item ignored");
            }
            return;
        }

        try {
        // Any delivery error is only traced. The response is dropped, but the flow context is
        // still restored.
        try {
            origDelItem.setExceptionMsg(responseDlvItem.getExceptionMsg());
            correlateResponse(origDelItem, getMappedItem(origDelItem, responseDlvItem));
            deliverOriginalItemToSubscriber(origDelItem);

                }
        catch (Exception ex)
                {
            if (traceOn)
            trace("Unable to deliver BusinessObject: " + recievedBObj.getName() + ". Discarding response to asynchronous consume. Exception: " + ex.getMessage()); // TRACE
        }
        } finally { // always restore the flow context
            // This removes the "DeliverBusObj" entry that getOriginalItem added and attached to
            // the response BO. It must run on every path after a non-null original item.
            try {
                flexec = recievedBObj.getFlowContext();
                flexec.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(flexec);
            } catch (FlowExecContextException fece) {
                    CxContext.log.logMsg(fece.getExceptionObject());
                } // catch
        } // finally
    }

    private DeliveryItem getOriginalItem (String cookieID, DeliveryItem responseDlvItem)
    throws InterchangeExceptions
    {
        boolean traceOn = connEndConfig.isTraceEnabled();
        BusinessObject responseBObj = responseDlvItem.getContent();
        if (traceOn)
            trace("Received response BusinessObject. BusObjName: " + responseBObj.getName() + " Cookie: " + cookieID); // TRACE

        DeliveryItem origDelItem = null;
        // Async consume cookies are not kept in the pending list. The original item is looked up
        // by the UUID in the cookie and switched to async-response handling.
        if (cookieID.startsWith("ConsumeAsyncRequest")) {
            MsgCookieContext mcc = new MsgCookieContext(cookieID);
            String uuid = mcc.getUUID();

            origDelItem = LLBPContextManager.getInstance().getLLBPContext(uuid);
            origDelItem.setSynchronous(false);
            origDelItem.setAsyncResponse();
        }
        else {
            // The entry is removed on first lookup, so a duplicate response for the same cookie
            // finds nothing and is ignored.
            origDelItem = getPendList(cookieID);
            if (null != origDelItem) //we need to remove only if entry exists in pendList
                removePendList(cookieID);
        }

        // no pending entry for this cookie
        if (null == origDelItem)
            return null;

        origDelItem.setExceptionMsg(responseDlvItem.getExceptionMsg());

        String originalBOName = origDelItem.getContent().getName();
        BusinessObject originalBObj = origDelItem.getContent();
        int traceLevel = originalBObj.getFlowContext().getTraceLevel();

        String responseBOName = responseBObj.getName();

        try {
            // The original item's flow context, with a new status entry, becomes both the thread's
            // context and the response's context. deliverResponseBusinessObject later removes that
            // last entry.
            FlowExecContext flexec = origDelItem.getFlowExecContext();
            flexec.addFlowExecStatusEntry(this.connectorName, "Connector",
                "DeliverBusObj");
            CxContext.setFlowContext(flexec);
            responseBObj.setFlowContext(flexec);
        } catch (FlowExecContextException fece) {
            CxContext.log.logMsg(fece.getExceptionObject());
        }

        if ((traceLevel == 2))
            CxContext.trace.write(responseBOName, 4, getName(), "Connector Controller recieved " + responseBOName + " from Connector Agent and Original BO is " + originalBOName + "." + originalBObj.getVerb() + " (Key(s) " + originalBObj.getFlowContext().getKey() + ")"); // TRACE
        else if (traceLevel >= 3)
            CxContext.trace.write(responseBOName, 4, getName(), "Connector Controller received " + responseBOName + " from Connector Agent and Original BO is  " + originalBOName + "." + originalBObj.getVerb() + " (Key(s) " + originalBObj.getFlowContext().getKey() + ")" + " and Business Object Dump ", responseBObj.dump()); // TRACE

        return origDelItem;
    }

    private boolean deliverToAppSpecificBOSubscribers(WIPTran tran, BusinessObject dataBO, DeliveryItem originalDI)
        throws InterchangeExceptions
    {
        boolean traceOn = connEndConfig.isTraceEnabled();

        // Bench/Performance testing [start]
        if (bench_botm && !benchMappingRequired) {
            // Looks like it processed an object
            benchNumObjectsProcessed += 1.0;
            return true;
        } // if
        // Bench/Performance testing [finish]

        if (traceOn)
            trace("deliverToAppSpecificBOSubscribers");

        // BENCH logging [start]
        if (connEndConfig.isTraceEnabled(3))
            trace("Delivering business object to" + "subscribers " + dataBO.dump());
        // BENCH logging [finish]

        Subscription subscription = getSubscription(dataBO.getName());

        return postBOSubscribers(tran, subscription.getSubscriptionItemList(new SubscriptionItem(null, dataBO)), dataBO, originalDI);
    } // deliverToAppSpecificBOSubscribers

    private boolean deliverToGenericBOSubscribers(WIPTran tran, BusinessObject dataBO, DeliveryItem originalDI)
        throws InterchangeExceptions
    {
        boolean traceOn = connEndConfig.isTraceEnabled();
        boolean benchOn = connEndConfig.isTraceEnabled(3);

        // BENCH logging [start]
        if (traceOn)
            trace("deliverToGenericBOSubscribers");
        // BENCH logging [finish]

        String nativeBONames[] = DtpMapService.getDestBONames(dataBO.getName(), defaultCtx);
        // A null name list means the BO has no generic counterparts, so nothing is delivered.
        if (nativeBONames == null) {
            // There are no subscribers for dataBO
            if (traceOn)
                trace("Unable to determine generic business object names associated with the application specific business object " + dataBO.getName());
            return false;
        } // if

        // 2. Check if an accepting collaboration exists for the Generic BO
        boolean found = false;
        int boCtr = 0;
        // Mapping is attempted only if at least one generic BO name has a subscription with
        // subscribers.
        for (; boCtr < nativeBONames.length; boCtr++) {
            Subscription subscription = getSubscription(nativeBONames[boCtr]);
            if (subscription != null) {
                if (subscription.subscriptionCount() > 0) {
                    found = true;
                    break;
                } // if
            } // if
        } // for

        if (found == false) {
            if (traceOn)
                trace("Unable to determine native Subscribers for bo: " + dataBO.getName());
            return false;
        } // if

        if (benchOn)
            trace("Before Mapping " + dataBO.dump());

        // Map it [start]
        BusinessObject mappedBO = null;

        try {
            mappedBO = mapBO(originalDI, dataBO, null, "SUBSCRIPTION_DELIVERY");
        }
        catch (MapNotFoundException mnfe) {
            CxContext.finishTimeStamping(getName(), "MappingServiceTimeonsubscriptiondelivery", true, 1);
            logMsg(CxContext.msgs.generateMsg(80203, 2, dataBO.getName()));
            return false;
        }
        catch (InterchangeExceptions iex) {
            CxContext.finishTimeStamping(getName(), "MappingServiceTimeonsubscriptiondelivery", true, 1);
            throw new MapFailureException(iex.getExceptionObject());
        }

        // Bench/Performance testing [start]
        if (bench_botm) {
            // Looks like it processed an object & mapped it to a generic BO
            benchNumObjectsProcessed += 1.0;
            return true;
        } // if
        // Bench/Performance testing [finish]

        // Recreate DeliveryItem using newly mapped BO [start]
        DeliveryItem mappedDI = new DeliveryItem(this, mappedBO, 4, originalDI.getWIPKey());
        mappedDI.setExceptionMsg(originalDI.getExceptionMsg());
        // Recreate DeliveryItem using newly mapped BO [finish]

        SubscriptionItem subscriptionItem = new SubscriptionItem(null, dataBO);
        // Subscribers are selected on the mapped BO as subject, while the item is built from the
        // application-specific BO.
        subscriptionItem.setSubject(mappedBO);

        Subscription subscription = getSubscription(mappedBO.getName());

        if ((subscription != null) && (subscription.subscriptionCount() > 0)) {

            // BENCH logging [start]
            if (benchOn)
                trace("After mapping " + mappedBO.dump());
            // BENCH logging [finish]

            return postBOSubscribers(tran, getSubscription(mappedBO.getName()).getSubscriptionItemList(subscriptionItem), mappedBO, mappedDI);
        }
        else {
            // There are no subscribers for mappedBO
            logMsg(CxContext.msgs.generateMsg(80204, 2, mappedBO.getName()));
            return false;
        }

    } // deliverToGenericBOSubscribers

    public String getBOfromAssocMap(String assocName)
    {
        return myConfig.getBOfromAssocMap(assocName);
    }

    private boolean postBOSubscribers(WIPTran tran, Enumeration subList, BusinessObject subject, DeliveryItem deliverableItem)
        throws WIPException
    {
        boolean delivered = false;
        int count = 0;

        // An empty list returns false. Otherwise the result is true once any subscriber is
        // enqueued.
        if (!subList.hasMoreElements())
            return delivered;
        while (subList.hasMoreElements()) {
            SubscriptionItem subscriptionItem = (SubscriptionItem)subList.nextElement();
            if (connEndConfig.isTraceEnabled())
                trace("Delivering Business Object: " + subject.getName() + " to " + subscriptionItem.getSubscriber().getName());
            theStats.totalSubDevToCollabs++;
            FlowExecContext flow = deliverableItem.getFlowExecContext();
            // The originator collaboration name is set on the shared flow context just before each
            // subscriber's item is enqueued.
            flow.setOriginatorCollabName(subscriptionItem.getSubscriber().getName());
			if(flow.getperfTraceLevel() > 0)
			{
				CwPerfObjectFactory.getInstance()
											.getHandleToMyObjectPool(flow.getObjectEventId())
 				.setBusinessProcessName(subscriptionItem.getSubscriber().getName());
			}
            // The first subscriber gets the original item and each later one gets a clone. For
            // example, three subscribers receive the original plus two clones.
            tran.enqueue(subscriptionItem.getWIPQ(), count++ == 0 ? deliverableItem : (DeliveryItem)deliverableItem.clone());
            delivered = true;
        }

        return delivered;
    }
    private String objectMapDirection;
	
    /**
     * Control the level of trace information for BenchMark
     */
    protected int benchTraceLevel; 
   
    /**
     * Handle to the Benchadminproxy
     */
    private IBenchAdmin benchAdminProxy;

    /**
     * Reports whether the participant waits for a signal to start the benchmark.
     *
     * @return always false
     */
    public boolean checkForBenchProperty() {
        return false;
    }

    /**
     * Configure benchmark properties for the controller.
     * <p>
     * For a business object throughput benchmark, ObjectMapDirection decides the role:
     * <ul>
     * <li> GenericToApp: the controller generates BOs with its own workload generator and worker thread.
     * <li> otherwise (AppToGeneric by default): the controller samples the processed BOs with a timer thread.
     * </ul>
     * BenchMapped and BenchTraceLevel are read, and the benchmark admin orb object is registered.
     *
     * @param participantConfig benchmark configuration of the participant
     */
    public void configureBenchProperties(ReposBenchMark participantConfig) throws BenchMarkInitFailedException {
        if (benchConfig.getBenchMarkType().equalsIgnoreCase("BusinessObjectThroughputBenchMark")) {
            bench_botm = true;
        } else {
            bench_botm = false;
        }
        
        objectMapDirection = benchConfig.getBenchProperty("ObjectMapDirection");
        if (objectMapDirection == null)
            objectMapDirection = "AppToGeneric";

        objectMapDirection = objectMapDirection.trim();

        if (bench_botm) {
            String benchMapped = benchConfig.getBenchProperty("BenchMapped");

            if (benchMapped != null) {
                benchMapped = benchMapped.trim();
            } else {
                benchMapped = "false";
            }

            benchMappingRequired = (new Boolean(benchMapped)).booleanValue();

            if (objectMapDirection.equalsIgnoreCase("GenericToApp")) {
                benchGenerateBO = true;

                createBOGenerator();
                spawnBenchmarkThread();
            } else {
                benchSamples = new ArrayList();

                spawnSamplingThread();

            }

        }

        String benchMapped = benchConfig.getBenchProperty("BenchMapped");
        if ("true".equalsIgnoreCase(benchMapped)) {
            benchMappingRequired = true;
        } else {
            benchMappingRequired = false;
        }

        try {
            benchTraceLevel = Integer.parseInt(benchConfig.getBenchProperty("BenchTraceLevel"));
        } catch (java.lang.NumberFormatException ee) {
            benchTraceLevel = 0;
        }

        //Setup and register the benchmark admin orb object
        IdlBenchAdmin theAdmin = new IdlBenchAdmin(this);
        try {
            benchAdminProxy = IBenchAdminHelper.narrow(OrbObjActivator.registerObject(theAdmin));
        } catch (CorbaActiveObjException ecaoe) {
            throw new BenchMarkInitFailedException(ecaoe.getExceptionObject());
        }
    }

    /**
     * Creates the benchmark worker thread of this connector.
    */
     
    public void spawnBenchmarkThread() throws BenchMarkInitFailedException {
        try {
            benchmarkWorkerThread = new ConnectorBenchmarkWorkerThread(this, benchConfig);
            if (benchTraceLevel > 3)
                CxContext.trace.write("BenchMark", getName(), "Spawned benchmaark thread");

        } catch (Throwable t) {
            CxExceptionObject exo = CxContext.msgs.generateMsg(45149, 8, benchConfig.getEntityName(), getName(), t.getMessage());
            exo.setExceptionStackString(t);
            throw new BenchMarkInitFailedException(exo);
        }
    }


    /**
     * Locates the coordinator of this benchmark in the engine.
     */
    public BenchCoordinator findCoordinator() throws BenchmarkRuntimeException {
        Engine theEngine;
        BenchCoordinator coordinator;
        theEngine = EngineGlobals.getEngine();
        try {
            coordinator = theEngine.getBenchCoordinator(benchConfig.getEntityName());
            theCoordinator = coordinator;
            if (benchTraceLevel > 3)
                CxContext.trace.write("BenchMark", getName(), "Located coordinator for benchmark in Engine");
        } catch (CxEngineObjectNotFound ec) {
            throw new BenchmarkRuntimeException(ec.getExceptionObject());
        }


        if (coordinator == null) {
            CxExceptionObject exo = CxContext.msgs.generateMsg(45139, 8, benchConfig.getEntityName(), "No Coordinator loaded in Engine");
            throw new BenchmarkRuntimeException(exo);
        }
        return coordinator;
    }

    /**
     * The method that will be invoked by the controller to sync with the coordinator.
     */
    public void syncWithCoordinator() throws BenchMarkSyncFailedException {
        String whatBMK = benchConfig.getBenchMarkType();

        if (benchTraceLevel > 1)
            CxContext.trace.write("BenchMark", getName(), "Syncing with coordinator.");

        if (theCoordinator == null) {
            try {
                theCoordinator = findCoordinator();
            } catch (BenchmarkRuntimeException ce) {
                throw new BenchMarkSyncFailedException(ce.getExceptionObject());
            }
        }

        if (whatBMK.equalsIgnoreCase("BusinessObjectThroughputBenchMark") || whatBMK.equalsIgnoreCase("AgentThroughputBenchMark")) {
            theCoordinator.syncWithParticipants(this, true);
            
        } else {
            
            theCoordinator.syncWithParticipants(this);
        }      
        runBenchmark();
    }


    /**
		 * Self configuring method to setup the timer (using the parameters in the benchConfig) - this is only setup if the controller is
		 * sampling the activity of a business object sink.
		 */
    public void spawnSamplingThread() throws BenchMarkInitFailedException {
        int bmarkDuration = 0;
        int bmarkSteadyState = 0;
        int bmarkNumSamples = 0;

        String bmarkDur, bmarkSteadySt, bmarkSampl;
        bmarkDur = benchConfig.getBenchProperty("BenchTimeInMinutes");
        bmarkSteadySt = benchConfig.getBenchProperty("BenchMinutesTillSteadyState");
        bmarkSampl = benchConfig.getBenchProperty("NumSamples");

        try {
            bmarkDuration = Integer.parseInt(bmarkDur);
            bmarkSteadyState = Integer.parseInt(bmarkSteadySt);
            bmarkNumSamples = Integer.parseInt(bmarkSampl);

            if (benchTraceLevel > 4) {
                CxContext.trace.write("BenchMark", getName(), "Starting benchmark timer thread with variables : ");
                CxContext.trace.write("BenchMark", getName(), "Time to Run : " + bmarkDuration + "Steady State Time : " + bmarkSteadyState + " Num Samples : " + bmarkNumSamples);
            }

        } catch (Throwable e) {
            CxExceptionObject exo = CxContext.msgs.generateMsg(45149, 6, benchConfig.getEntityName(), getName());
            throw new BenchMarkInitFailedException(exo);
        }

        if (benchTraceLevel > 3)
            CxContext.trace.write("BenchMark", getName(), " Spawning Benchmark Timer Thread");
        BenchTimer myTimer = new BenchTimer(this, bmarkDuration * 60, bmarkSteadyState * 60, bmarkNumSamples);
        samplingThread = new Thread(myTimer);
    }

    // Records the current number of processed objects as a sample
    public int getSample(String whatHappened) throws BenchmarkRuntimeException {
        benchSamples.add(new Double(benchNumObjectsProcessed));
        if (benchTraceLevel > 4)
            CxContext.trace.write("BenchMark", getName(), " Sample # : " + benchSamples.size() + " value : " + benchNumObjectsProcessed);
        return 0;
    }

    public void benchShut() throws BenchmarkShutdownException {
        if (bench_botm) {
            if (benchmarkWorkerThread != null)
                benchmarkWorkerThread.stopThread();
        }

        ClientProxy theAgentProxy = srvTransportManager.getClientProxy();

        try {
            theAgentProxy.terminate();
        } catch (TransportException e) {
            CxExceptionObject ecomm = e.getExceptionObject();
            throw new BenchmarkShutdownException(ecomm);
        }
    }

    /**
     * Method to unsync from a coordinator. This must return to the coordinator with the sample(s) collected or the information
     * that will be eventually used to generate the sample by the coordinator.
     */

    public void unsync(double[] result) throws BenchmarkUnsyncFailedException {
        if (benchTraceLevel > 1)
            CxContext.trace.write("BenchMark", getName(), " Unsyncing from coordinator");

        String whatBMK = benchConfig.getBenchMarkType();

        if (bench_botm && benchGenerateBO || whatBMK.equalsIgnoreCase("AgentThroughputBenchMark")) {
            if (result == null || result.length == 0) {
                CxExceptionObject exo = CxContext.msgs.generateMsg(45141, 6, benchConfig.getEntityName(), getName());
                throw new BenchmarkUnsyncFailedException(exo);
            } else {
                theCoordinator.unsync(result, getParticipantName());
            }
        } else if (bench_botm) {
            double[] resultantDouble = new double[benchSamples.size()];
            for (int i = 0; i < resultantDouble.length; i++)
                resultantDouble[i] = ((Double) (benchSamples.get(i))).doubleValue();

            theCoordinator.unsync(resultantDouble, getParticipantName());
        }
    }

    // Methods will lazily build a BO generator - note, this is different from the generator thread
    public void createBOGenerator() throws BenchMarkInitFailedException {
        Vector bosToGen;

        bosToGen = benchComponentConfig.getAllBOs();
        if (bosToGen == null || bosToGen.size() == 0) {
            CxExceptionObject exo = CxContext.msgs.generateMsg(45148, 8, benchConfig.getEntityName(), getName());
            throw new BenchMarkInitFailedException(exo);
        }

        //Try to get hold of a file
        String fileLoc = benchComponentConfig.getProperty("BenchInputFile");

        if (fileLoc == null || fileLoc.trim().length() <= 0) {
            Enumeration bosE = bosToGen.elements();
            CxVector workloadBOs = new CxVector();
            CxVector workloadBOSizes = new CxVector();

            ReposBenchBusObj c = null;
            ReposBenchBusObj curr = null;
            String[] strArray = null;

            while (bosE.hasMoreElements()) {
                c = (ReposBenchBusObj) bosE.nextElement();
                String boName = c.getBusObjName();
                int boSize = c.getSize();

                workloadBOs.addElement(boName);
                workloadBOSizes.addElement(new Integer(boSize));
            }

            //construct a workload generator using two parelle arrays
            try {
                if (benchTraceLevel > 2)
                    CxContext.trace.write("BenchMark", getName(), " Creating workload generator with built in BO generator ");
                if (benchTraceLevel > 4) {
                    CxContext.trace.write("BenchMark", getName(), " Desired BOs : " + workloadBOs.toString());
                    CxContext.trace.write("BenchMark", getName(), " Desired BO sizes : " + workloadBOSizes.toString());
                }
                workloadGenerator = new BenchSourceObjectCreator(workloadBOs, workloadBOSizes, false, null, null, null);

                //Log each generated BO whose size differs from the desired size
                String actualName = null;
                int boIndex;
                int desirSize = 0;
                int actualSize = 0;
                String bo = null;

                for (boIndex = 0; boIndex < workloadBOs.size(); boIndex++) {
                    actualName = (String) workloadBOs.elementAt(boIndex);
                    desirSize = ((Integer) workloadBOSizes.elementAt(boIndex)).intValue();
                    bo = workloadGenerator.getBusinessObject(actualName).toStringMessage().toString();

                    actualSize = bo.length();

                    if (actualSize != desirSize) {
                        CxExceptionObject theExe = CxContext.msgs.generateMsg(45155, 4, benchConfig.getEntityName(), actualName, Integer.toString(desirSize), Integer.toString(actualSize));
                        CxContext.log.logMsg(theExe);
                    }
                }

                return;
            } catch (InvalidBenchBOException iie) {
                throw new BenchMarkInitFailedException(iie.getExceptionObject());
            }
        } else {
            //get the explicit bo file and create a bo generator
            try {
                if (benchTraceLevel > 2)
                    CxContext.trace.write("BenchMark", getName(), " Creating workload generator with file : " + fileLoc);
                workloadGenerator = new BenchSourceObjectCreator(fileLoc);
            } catch (BenchInputFileException biffe) {
                throw new BenchMarkInitFailedException(biffe.getExceptionObject());
            }
        }																			// end if/else
    }

     public String getParticipantName() {
         return getName();
     }


    /**
     * @return array containing the name/value pair for all properties
     */
    public BenchProperty[] getBenchProperties() {
        // if the benchmarking isn't on we bail and return an empty array

        ArrayList thisArray = new ArrayList();

        BenchProperty theProp = null;

        //Overall bench properties
        String[] benchMarkProps = { "BenchTimeInMinutes", "BenchMinutesTillSteadyState", "NumSamples", "BenchTraceLevel", "BenchMarkType", "BenchMapped", "ObjectMapDirection", "BenchmarkName" };

        // Per participant (component) specific run properties
        String[] partcipantBMProps = { "BenchInputFile", "WorkloadBusObjVector", "ConsumeSuccessRate", "NumObjectsPerPoll", "PollFrequency", "AppResponseTimeInMSecs" };

        String propValue = null;

        if (benchTraceLevel > 2)
            CxContext.trace.write("BenchMark", getName(), " Retrieving benchmark properties ");
        
        if (!benchMarking) {
            BenchProperty[] noBMProps = new BenchProperty[0];
            if (benchTraceLevel > 4)
                CxContext.trace.write("BenchMark", getName(), " No benchmark configured - returning no properties ");
            return noBMProps;
        }

        // get general benchmark properties from the controller
        for (int i = 0; i < benchMarkProps.length; i++) {
            propValue = null;

            String propName = benchMarkProps[i];

            // Try to get property from controller.
            propValue = benchConfig.getBenchProperty(propName);
            // If not found! return defaults
            if (propValue == null) {
                propValue = setDefaultBenchPropertyValue(propName, "");
            }

            if (propName.equalsIgnoreCase("BenchmarkName")) {
                propValue = benchConfig.getEntityName();
            }
            theProp = new BenchProperty(propName, propValue);
            thisArray.add(theProp);

            if (benchTraceLevel > 4)
                CxContext.trace.write("BenchMark", getName(), " Property name : " + propName + " propertyValue : " + propValue);
        }

        // get participant benchmark properties
        String active = "isWorkloadGenerator";
        boolean sourceActive = (Boolean.valueOf(benchComponentConfig.getProperty(active))).booleanValue();
        String bMarkType = benchConfig.getBenchMarkType();

        if ((bench_botm && objectMapDirection.equalsIgnoreCase("AppToGeneric")) ||
            bMarkType.equalsIgnoreCase("AgentThroughputBenchMark") ||
            ((bMarkType.equalsIgnoreCase("CollaborationThroughputBenchMark") ||
              bMarkType.equalsIgnoreCase("BusinessProcessThroughputBenchMark"))
                && sourceActive == true)) {
            propValue = "true";
        } else {
            propValue = "false";
        }

        theProp = new BenchProperty(active, propValue);
        thisArray.add(theProp);

        String active2 = "IsSampleProvider";
        if ((bench_botm && objectMapDirection.equalsIgnoreCase("GenericToApp")) ||
            bMarkType.equalsIgnoreCase("AgentThroughputBenchMark")
                ) {
            propValue = "true";
        } else {
            propValue = "false";
        }

        theProp = new BenchProperty(active2, propValue);
        thisArray.add(theProp);

        // get whatever is in the component config
        for (int i = 0; i < partcipantBMProps.length; i++) {
            propValue = null;
            String propName = partcipantBMProps[i];

            //added separately below
            if (propName.equalsIgnoreCase("WorkloadBusObjVector")) {
                continue;
            }

            propValue = benchComponentConfig.getProperty(propName);

            // add the defaults returned back if required
            if (propValue == null) {
                propValue = setDefaultBenchPropertyValue(propName, "");
            }

            theProp = new BenchProperty(propName, propValue);
            thisArray.add(theProp);

            if (benchTraceLevel > 4)
                CxContext.trace.write("BenchMark", getName(), " Property name : " + propName + " propertyValue : " + propValue);
        }

        //finally, adding the WorkloadBusObjVector to the array
        Vector busObjVector = benchComponentConfig.getAllBOs();

        CxStringBuffer busobjInfo = new CxStringBuffer(BenchConsts.DEFAULT_STRING_BUFFER_SIZE);

        for (int ibov = 0; ibov < busObjVector.size(); ibov++) {
            ReposBenchBusObj obj = (ReposBenchBusObj)busObjVector.elementAt(ibov);

            busobjInfo.append(obj.toString());
        }
        theProp = new BenchProperty("WorkloadBusObjVector", busobjInfo.toString());
        thisArray.add(theProp);

        BenchProperty[] returnVal = new BenchProperty[1]; //Setup the return value  
        returnVal = (BenchProperty[]) thisArray.toArray(returnVal);
        return returnVal;
    }
    private String SERVER_START_TIME = null;

	/**
	 * Retry settings if connector cannot send a BO to its registered subscribers
	 */
	private int LLBP_MAX_RETRY_COUNT = 3;
	private int LLBP_RETRY_INTERVAL = 10; // in seconds

	/**
	 * Dequeues the event, hands it to subscribers and matching receive-inbound requests, and
	 * commits, all in one WIP transaction. It throws SubNoSuchSubscriberException when nothing
	 * matches after the retries.
	 */
	private void deliverSubscription(String magicId, BusinessObject bo, DeliveryItem item, BusObjMsgObject busObjItem, boolean isPersistent) throws InterchangeExceptions
	{
		if (connEndConfig.isTraceEnabled())
		{
			trace("Received SubscriptionDelivery BusinessObject BusObjName: " + bo.getName());
		}
		theStats.totalSubDevFromConnector++;
		updateEventsMonitor(bo);

		// Benchmark runs without mapping are still counted in the stats and monitor, but they
		// never open a transaction or reach subscribers.
		if (bench_botm && !benchMappingRequired)
		{
			benchNumObjectsProcessed = benchNumObjectsProcessed + 1;
			return;
		}

		List returnObjList = null;
		
		WIPTran trans = new WIPTran();
		boolean catchFatalException = false;
		try
		{
			trans.beginWIPTran();
			if (isPersistent)
			{
				//Dequeue an item that carries the status of the given item.
				DeliveryItem delItem = new DeliveryItem(this, bo, 4, item.getWIPKey());
				delItem.setWIPObjectStatus(item.getWIPObjectStatus());
				trans.dequeue(delItem);
			}
			else if (busObjItem.getWIPKey().getMsgContext() == null)
			{
				//This object has NOT been dequeued
				trans.dequeue(busObjItem);
			}

			//Look for matching subscriptions
			boolean busObjSubscriberExists = deliverToAppSpecificBOSubscribers(trans, bo, item);
			boolean genericSubscriberExists = deliverToGenericBOSubscribers(trans, bo, item);
			boolean noSubscriber = !busObjSubscriberExists && !genericSubscriberExists;
			//Look for a matching msgCookie
			returnObjList = rcvMgr.deliverReceiveInboundEvents(trans, bo, item);

			// do error checking
			if ((returnObjList == null || returnObjList.isEmpty()) && noSubscriber)
			{
				// no subscriber matched/matching receive-inbound for the business object fired
				// retry for a couple of times
				// if still after retries no subscriber matched/matching receive-inbound, fail the delivery
				boolean success = false;
				// Up to LLBP_MAX_RETRY_COUNT attempts look again for receive-inbound matches only;
				// subscriber delivery is not retried. Every empty attempt sleeps, including the
				// last, so with 3 and 10 the thread blocks about 30 seconds inside the open WIP
				// transaction before failing.
				for (int i = 1; i <= LLBP_MAX_RETRY_COUNT; i++)
				{
					CxContext.log.logMsg(CxContext.msgs.generateMsg(14331, 2, connectorName, i + "", LLBP_RETRY_INTERVAL + ""));
					returnObjList = rcvMgr.deliverReceiveInboundEvents(trans, bo, item);
					if (returnObjList == null || returnObjList.isEmpty())
					{
						try
						{
							Thread.sleep(LLBP_RETRY_INTERVAL * 1000);
						}
						catch (InterruptedException e)
						{
							e.printStackTrace();
							// An interrupt during the wait ends the retries at once with the same
							// no-subscriber failure.
							throw new SubNoSuchSubscriberException(CxContext.msgs.generateMsg(14014, 6, bo.getName()));
						}
					}
					else
					{
						success = true;
						break;
					}
				}
				if (!success) // unable to deliver after retries
				{
					CxContext.log.logMsg(CxContext.msgs.generateMsg(14332, 6, connectorName, LLBP_MAX_RETRY_COUNT + "", LLBP_RETRY_INTERVAL + ""));
					if (connEndConfig.isTraceEnabled())
					{
						trace("Delivering Business Object failed: unsubscribed event " + bo.getName());
					}
					throw new SubNoSuchSubscriberException(CxContext.msgs.generateMsg(14014, 6, bo.getName()));
				}
			}

			// delete the dequeued message object if this is not a resubmit case
			// and we have not found any subscribers for it
			if (!isPersistent && noSubscriber)
			{
				trans.delete(busObjItem);
			}

			// A "ConnectorController" trace level of 6661 or above makes every non-persistent
			// subscription fail with MapFailureException before commit.
			if (!isPersistent && magicId != null && magicId.equals("SubscriptionDelivery")
					&& CxContext.trace.getMyTraceObject(connectorName, "ConnectorController").getLevel() >= 6661)
			{
				throw new MapFailureException("Testing for connector failure 6661");
			}

			if (isPersistent)
			{
				checkResubmitAllowed(item, trans.getWIPQueues());
			}

			// in the OWIP case the reference count is incremented before the commit
			// if there is a subscriber for the bo and received inbound for the bo
			if (!noSubscriber && ((ServerTransportManager)getTransportManager()).isOWip() && item.getWIPKey() != null)
			{
				item.getWIPKey().incMsgRefCount();
			}
			if (returnObjList != null && ((ServerTransportManager)getTransportManager()).isOWip() && item.getWIPKey() != null)
			{
				item.getWIPKey().incMsgRefCount();
			}

			trans.commitWIPTran();
			// After commit the receive-inbound share is released. When the count reaches zero the
			// message context is dequeued from the session. A non-null but empty list still takes
			// and releases a share.
			if (returnObjList != null && ((ServerTransportManager)getTransportManager()).isOWip() && item.getWIPKey().decMsgRefCount() <= 0)
			{
				getSessionHdl().dequeueMsg(item.getWIPKey().getMsgContext());
			}
		}
		catch (WIPException exception)
		{
			catchFatalException = true;
			CxExceptionObject errObj = CxContext.msgs.generateMsg(14301, 8, exception.getMessage());
			errObj.setExceptionStackString(exception);
			logMsg(errObj);
		}
		catch (MapFailureException mfe)
		{
			CxExceptionObject errObj = CxContext.msgs.generateMsg(15013, 8, mfe.getMessage());
			errObj.setExceptionStackString(mfe);
			logMsg(errObj);
			throw mfe;
		}
		finally
		{
			// A WIPException does not propagate. It shuts the engine down immediately, and the
			// method then goes on to the response loop.
			if (catchFatalException)
			{
				// shutdown server with no graceful shutdown
				EngineGlobals.getEngine().IshutdownImmediate();
			}
		}
		// Responses are sent only after the transaction has committed. Each one carries the
		// delivered business object under the magic id "ConsumeAsyncRequest" plus its UUID. A
		// failure for one item is logged and the loop moves on to the rest.
		if (returnObjList != null)
		{
			Iterator it = returnObjList.listIterator();
			while (it.hasNext())
			{
				DeliveryItem di = (DeliveryItem)it.next();
				di.setContent(bo);
				try
				{
					deliverResponseBusinessObject("ConsumeAsyncRequest" + di.getUUID(), di);
				}
				catch (InterchangeExceptions ie)
				{
					logMsg(CxContext.msgs.generateMsg(14328, 6, getName(), di.getUUID(), ie.toString()));
				}
			}
		}
	}

	/**
	 * Magic ids starting with "ConsumeAsyncRequest" are responses and "SubscriptionDelivery" marks
	 * subscriptions. Both are handed to the thread pool and return 0 whatever happens later. Any
	 * other id is delivered on this thread, and its result is returned.
	 */
	public int deliverBusObj(BusObjMsgObject originalBusObjMsgObj)
	{
		int retCode = 0;
		if (connEndConfig.isTraceEnabled())
		{
			trace("deliverBusObj");
		}
		String magicId = originalBusObjMsgObj.getMagicId();
		//Handle message objects that have orphan recovery items.
		boolean isPersistent = originalBusObjMsgObj.isRecoveredObj();
		//Subscribed event?
		boolean isSubscription = false;
		boolean isResponse = false;

		if (magicId != null)
		{
			if (magicId.startsWith("ConsumeAsyncRequest"))
			{
				isResponse = true;
			}
			else if (magicId.equals("SubscriptionDelivery"))
			{
				isSubscription = true;
			}
			else
			{
				isSubscription = false;
			}
		}
		else if (originalBusObjMsgObj.isEmptyElement())
		{
			//No magic id on an empty element - treat it as a subscription.
			isSubscription = true;
		}

		if (isResponse)
		{
			PersistentBusObjState pbosImpl = new PersistentBusObjState();
			MsgCookieContext msgCookie = new MsgCookieContext(magicId);
			// For example, "ConsumeAsyncRequestX1" gives "X1". It is used only in the failure
			// message.
			String fullEventName = magicId.substring("ConsumeAsyncRequest".length());

			try
			{
				// Only live responses record workflow arrival. Recovered ones were already
				// recorded.
				if (!isPersistent)
				{
					if (!pbosImpl.setWorkflowResponseArrival(msgCookie.getUUID(), msgCookie.getCollabName(), msgCookie.getScenarioName(), msgCookie.getScenarioState()))
					{
					   retCode = -1;
					}
				}
			}
			catch (InterchangeExceptions ie)
			{
				logMsg(ie.getExceptionObject());
				retCode = -1;
			}

			// An unrecorded arrival is written to the failed inbound tables and is not delivered,
			// so it can be resubmitted.
			if (retCode == -1)
			{
				CxExceptionObject errObj = CxContext.msgs.generateMsg(38004, 6, fullEventName);
				logMsg(errObj);
				try
				{
					//Write the event to the failed inbound table so that the user can resubmit it.
					WIPUtility.writeFailedEventToTables(originalBusObjMsgObj.getWIPKey(), errObj.getMsg(), connectorName);
				}
				catch (WIPException wipEx)
				{
					logMsg(wipEx.getExceptionObject());
				}
				return retCode;
			}
		}

		if (isSubscription)
		{
			// On delivery transport type 1, every subscription first waits the listener time in
			// milliseconds when it is positive. An interrupt lowers the thread priority to 5 and
			// delivery continues.
			if (getDeliveryTransportType() == 1)
			{
				long startupSleepTime = EngineGlobals.getListenerTime();
				if (startupSleepTime > 0)
				{
					CxContext.log.logMsg(CxContext.msgs.generateMsg(190, 2, "IIOP Listener", Long.toString(startupSleepTime)));
					try
					{
						Thread.sleep(startupSleepTime);
					}
					catch (InterruptedException ien)
					{
						Thread.currentThread().setPriority(5);
					}
				}
			}

			// True means an earlier instance of the same business object is still in progress. The
			// event is then held, and finishRequest in actualDeliverBusObj later passes it to
			// doWorkForDeliveryOfEvents.
			if (!enqueueOnIQAsync(originalBusObjMsgObj))
			{
				doWorkForDeliveryOfEvents(originalBusObjMsgObj);
			}
		}

		else if (isResponse)
		{
			if (!enqueueOnIQAsync(originalBusObjMsgObj))
			{
				doWorkForDeliveryOfEvents(originalBusObjMsgObj);
			}
		}
		else
		{
			// Call actualDeliverBusObj(originalBusObjMsgObj) directly.
			retCode = actualDeliverBusObj(originalBusObjMsgObj);
		}

		return retCode;
	}

	/**
	 * @param originalBusObjMsgObj
	 * @return boolean - true if onRequest of this event needs to be blocked pending another
	 */
	private boolean enqueueOnIQAsync(BusObjMsgObject originalBusObjMsgObj)
	{
		boolean enqueue = false;
		boolean traceFlag = connEndConfig.isTraceEnabled();
		// The destination must be set before sequenceRequest so that a held event can be routed
		// back to this manager.
		originalBusObjMsgObj.setEventSequencingDestination(this);

		try
		{
			if (traceFlag && !originalBusObjMsgObj.isEmptyElement())
			{
				trace("Connector:" + connectorName + ". enqueueOnIQAsync: Sequencing business object" + originalBusObjMsgObj.convertMsgObjtoBO().getName());
			}
		}
		catch (BusObjSpecNameNotFoundException e)
		{
			logMsg(CxContext.msgs.generateMsg(63, 6, e.getMessage()).getFormattedMsg(), 6);
		}
		catch (CxObjectInvalidAttrException invalidattr)
		{
			logMsg(invalidattr.getMessage());
		}

		try
		{
			// if event sequencing enabled, event will be guaranteed to be in sequence
			enqueue = instanceQueue.sequenceRequest(originalBusObjMsgObj, false, connEndConfig.isEventSequencingEnabled());
		}
		catch (InterchangeExceptions ie)
		{
		}

		if (traceFlag)
		{
			if (enqueue)
			{
				trace("Connector:" + connectorName + ". enqueueOnIQAsync: event delivery must block on an identical prior instance of the business object being processed.");
			}
			else
			{
				trace("Connector:" + connectorName + ". enqueueOnIQAsync: event delivery can proceed without blocking since there are no prior instances of the business object being processed.");
			}
		}
		return enqueue;
	}

	private void doWorkForDeliveryOfEvents(BusObjMsgObject originalBusObjMsgObj)
	{
		// Deliver the event on a thread of the thread pool.
		final BusObjMsgObject msgObj = originalBusObjMsgObj;
		try
		{
			threadPool.callFromOtherThread(new ThreadCallback()
			{
				public void callback()
				{
					BusObjMsgObject bObj = msgObj;
					//If this is from lightweight guaranteed delivery,
					//it is currently just an "empty" object.
					//So, restore it.
					if (msgObj.isEmptyElement())
					{
						bObj = restoreRecoveredBO(msgObj);
						if (bObj == null)
						{
							return;
						}
					}
					actualDeliverBusObj(bObj);
				}
			});
		}
		catch (MaxQueueDepthException e)
		{
			//The event is not delivered when the pool queue is full.
			logMsg(e.toString(), 6);
			try
			{
				//Write the event to the failed inbound table so that the user can resubmit it.
				WIPUtility.writeFailedEventToTables(msgObj.getWIPKey(), e.toString(), connectorName);
			}
			catch (WIPException wipEx)
			{
				logMsg(wipEx.getExceptionObject());
			}
		}
	}

	// Restore all state for this event that we need to call onRequest().
	public BusObjMsgObject restoreRecoveredBO(BusObjMsgObject lightWeightBO)
	{
		BusObjMsgObject busObjMsgObj = null;

		WIPKey key = lightWeightBO.getWIPKey();
		OWIPMsgHandle sessionHdl = key.getOWIPMsgHandle();
		lightWeightBO.getMagicId();
		try
		{
			if (key.getMsgContext() != null && key.getMsgContext().getMsgContext() != null)
			{
				busObjMsgObj = (BusObjMsgObject)sessionHdl.readThisWIPObject(key.getMsgContext());
				if (busObjMsgObj != null && busObjMsgObj.getBusinessObject() == null)
				{
					//No BO could be found
					return null;
				}
			}
			else
			{
				busObjMsgObj = readBusObjMsgObject(lightWeightBO);
			}
			if (busObjMsgObj != null)
			{
				//Make sure the msg obj has its persistence fields into it.
				busObjMsgObj.setWIPKey(key);
			}
		}
		catch (Exception e)
		{
			String errorMsg = e.getMessage();
			busObjMsgObj = null;
			try
			{
				//Write the event to the failed inbound table so that the user can resubmit it.
				WIPUtility.writeFailedEventToTables(key, errorMsg, connectorName);
			}
			catch (WIPException wipEx)
			{
				CxContext.log.logMsg(wipEx.getMessage());
			}
		}

		return busObjMsgObj;
	}

	protected int actualDeliverBusObj(BusObjMsgObject originalBusObjMsgObj)
	{
		int retCode = 0;
		String magicId = originalBusObjMsgObj.getMagicId();
		BusinessObject bo = null;
		DeliveryItem item = null;
		boolean flowContextUpdated = false;


		item = getDeliveryItem(originalBusObjMsgObj);
		bo = (item != null ? item.getContent() : null);

		if (bo == null)
		{
			if (magicId.equals("SubscriptionDelivery"))
			{
				//This is leftover persistent object that needs to be cleaned up as it will never deliver.
				try
				{
					String msg = CxContext.msgs.generateMsg(14204, 7).getFormattedMsg();
					//This just updates the persistent object state field.
					originalBusObjMsgObj.setWIPObjectStatus(2);
					originalBusObjMsgObj.setWIPObjectMessage(msg);
					WIPQueue.delete(null, originalBusObjMsgObj);
				}
				catch (Exception ignore)
				{
				}
			}
			return -1;
		}

		//Are we tracing flows?
		int perfTraceLevel = 0;

		try
		{
			if (magicId.equals("SubscriptionDelivery"))
			{
				perfTraceLevel = getBOPerftracelevel(bo.getName());

				//Add connector to the list of things that this event went through
				bo.updateFlowExecContext(this.getName(), "Connector", "Subscription_Delivery");
				if (perfTraceLevel > 0)
				{
					CwPerfObjectFactory.getInstance().createPool(bo.getFlowContext().getObjectEventId());
					bo.getFlowContext().setperfTraceLevel(perfTraceLevel);
					bo.getFlowContext().setOriginatorConnector(this.getName());
					CxContext.startTimeStamping(bo.getFlowContext(), this.getName(), "ConnectorTotalServiceTime", true, 1);
				}
				// This is set only after the connector entry was added, so finally removes exactly
				// the entry this call added.
				flowContextUpdated = true;

				int bo_trace_level = bo.getFlowContext().getTraceLevel();
				if (bo_trace_level == 2)
				{
					CxContext.trace.write(bo.getName(), 4, this.getName(), "Connector Controller picked up " + bo.getName() + "." + bo.getVerb() + " (Key(s) " + bo.getFlowContext().getKey() + ")" + " to route to subscribed collaborations ");
				}
				else if (bo_trace_level >= 3)
				{
					CxContext.trace.write(bo.getName(), 4, this.getName(), "Connector Controller picked up  " + bo.getName() + "." + bo.getVerb() + " (Key(s) " + bo.getFlowContext().getKey() + ")" + " to route to subscribed collaborations  & Business Object Dump ", bo.dump());
				}

				deliverSubscription(magicId, bo, item, originalBusObjMsgObj, false);
			}
			else
			{
				deliverResponseBusinessObject(magicId, item);
			}
		}
		catch (Exception e)
		{
			if (e instanceof MapFailureException || e instanceof SubNoSuchSubscriberException)
			{
				logMsg(e.toString(), 6);
			}

			// A failed subscription is marked failed (status 2), its state reference count is
			// forced to 0, and it is deleted, so it is never retried.
			if (magicId.equals("SubscriptionDelivery"))
			{
				// Mark the persistent event as failed and delete it.
				WIPObject deletableObj = item;
				if (deletableObj == null)
				{
					deletableObj = originalBusObjMsgObj;
				}

				if (connEndConfig.isTraceEnabled())
				{
					trace("wip key reference count is " + Integer.toString(item.getWIPKey().getStateRefCount()));
				}

				try
				{
					deletableObj.setWIPObjectStatus(2);
					if (e instanceof InterchangeExceptions)
					{
						logMsg(((InterchangeExceptions)e).getMessage());
						deletableObj.setWIPObjectMessage(e.getMessage());
					}
					else
					{
						deletableObj.setWIPObjectMessage(e.toString());
					}
					item.getWIPKey().setStateRefCount(0);
					WIPQueue.delete(null, item);
					return -1;
				}
				catch (Exception ig1)
				{
					retCode = -1;
					return retCode;
				}
			}
			else
			{
				try
				{
					if (connEndConfig.isTraceEnabled())
					{
						trace("Error occurred in controller while processing consume response; notifying consumer of failure. Error:" + e.toString());
					}
					// For a synchronous request the pending caller is still answered with a status
					// -6 response correlated to its request. The request is then removed from the
					// pending list.
					if (!magicId.startsWith("ConsumeAsyncRequest"))
					{
						DeliveryItem pendingDi = getPendList(magicId);
						DeliveryItem diResp = new DeliveryItem(this, bo, -6);
						correlateResponse(pendingDi, diResp);
						deliverOriginalItemToSubscriber(pendingDi);
						removePendList(magicId);
					}
					retCode = -1;
					return retCode;
				}
				catch (Exception e1)
				{
					logMsg(CxContext.msgs.generateMsg(80205, 6, e.toString()));
					retCode = -1;
					return retCode;
				}
			}
		}
		finally
		{
			// This finally block also runs after the returns in the catch blocks. Only the two
			// asynchronous kinds passed through sequencing, so only they release the next held
			// instance here.
			if (magicId.equals("SubscriptionDelivery") || magicId.startsWith("ConsumeAsyncRequest"))
			{
				CxContext.finishTimeStamping(bo.getFlowContext(), this.getName(), "ConnectorTotalServiceTime", true, 1);
			}

			if (magicId.equals("SubscriptionDelivery") || magicId.startsWith("ConsumeAsyncRequest"))
			{
				BusObjMsgObject msgObj = (BusObjMsgObject)instanceQueue.finishRequest(originalBusObjMsgObj);
				if (msgObj != null)
				{
					doWorkForDeliveryOfEvents(msgObj);
				}
			}

			if (flowContextUpdated)
			{
				//Remove connector from flow info
				bo.getFlowContext().removeLastFlowExecStatusEntry();
				CxContext.unsetFlowContext();
			}
		}
		return retCode;
	}

	/**
	 * Converts the message to a delivery item. It returns null when no business object can be
	 * built, after deleting a leftover subscription entry.
	 */
	protected DeliveryItem getDeliveryItem(BusObjMsgObject originalBusObjMsgObj)
	{
		// Without a return object the status stays 4.
		int deliveryStatus = 4;

		BusinessObject bo = null;
		DeliveryItem item = null;



		if (connEndConfig.isTraceEnabled())
		{
			trace("actualdeliverBusObj");
		}

		String magicId = originalBusObjMsgObj.getMagicId();
		try
		{
			bo = originalBusObjMsgObj.convertMsgObjtoBO();
		}
		catch (BusObjSpecNameNotFoundException e)
		{
			logMsg(CxContext.msgs.generateMsg(63, 6, e.getMessage()).getFormattedMsg());
		}
		catch (CxObjectInvalidAttrException invalidattr)
		{
			logMsg(invalidattr.getMessage());
		}

		if (connEndConfig.isTraceEnabled())
		{
			if (!magicId.equals("SubscriptionDelivery") && originalBusObjMsgObj.getReturnObj() != null)
			{
				trace("[9543] actualDeliverBusObj" + " status=" + originalBusObjMsgObj.getStatus() + " cookie=" + magicId + " rtnObj.status=" + originalBusObjMsgObj.getReturnObj().getStatus() + " rtnObj.message=" + originalBusObjMsgObj.getReturnObj().getErrorString());
			}
		}

		if (bo == null)
		{
			if (magicId.equals("SubscriptionDelivery"))
			{
				//This is leftover persistent object that needs to be cleaned up as it will never deliver.
				try
				{
					String msg = CxContext.msgs.generateMsg(14204, 7).getFormattedMsg();
					//This just updates the persistent object state field.
					originalBusObjMsgObj.setWIPObjectStatus(2);
					originalBusObjMsgObj.setWIPObjectMessage(msg);
					WIPQueue.delete(null, originalBusObjMsgObj);
				}
				catch (Exception ignore)
				{
				}
			}
			return null;
		}

		if (originalBusObjMsgObj.getReturnObj() != null)
		{
			deliveryStatus = originalBusObjMsgObj.getReturnObj().getStatus();
		}

		// Return statuses 1 and -5 are both delivered as 0, for example -5 becomes 0. All other
		// statuses pass through unchanged.
		if (deliveryStatus == 1 || deliveryStatus == -5)
		{
			deliveryStatus = 0;
		}

		item = new DeliveryItem(this, bo, deliveryStatus, originalBusObjMsgObj.getWIPKey());
		if (originalBusObjMsgObj.getReturnObj() != null)
		{
			String errstr = originalBusObjMsgObj.getReturnObj().getErrorString();
			item.setExceptionMsg(errstr);
		}

		return item;
	}

	/**
	 * Enqueues a delivery item for the given business object on the WIP queue
	 * of the named subscriber.
	 * @param subscriberName
	 * @param bo
	 * @param key
	 */
	private void specialDeliveryUnmappedBO(String subscriberName, BusinessObject bo, WIPKey key)
	{
		if (connEndConfig.isTraceEnabled())
		{
			trace("specialDeliveryUnmappedBO");
		}
		DeliveryItem di = new DeliveryItem(this, bo, 4, key);
		SubscriptionItem subItem = new SubscriptionItem(null, bo);
		Subscription sub = getSubscription(bo.getName());
		Enumeration subItems = sub.getSubscriptionItemList(subItem);
		while (subItems.hasMoreElements())
		{
			subItem = (SubscriptionItem)subItems.nextElement();
			//Only the named subscriber gets the item
			if (!subItem.getSubscriber().getName().equals(subscriberName))
				continue;
			try
			{
				subItem.getWIPQ().enqueue(di);
			}
			catch (WIPException e)
			{
				logMsg(e.getMessage());
				return;
			}
		}
	}
    private boolean privacyOn = false;
    
	/**
	 * Return the default value for benchproperties
	 * @param propname name of the bench property
	 * @param benchlevel value returned for properties without a default
	 * @return the default value of the property
	 */
	
	protected String setDefaultBenchPropertyValue(String propname, String benchlevel)
	{
		// BenchMarkType comes from the benchmark config; the other known names get fixed defaults,
		// and any unknown name returns benchlevel unchanged.
		if(propname.equalsIgnoreCase("BenchMarkType"))
		{
			return benchConfig.getBenchMarkType();
		}
		else if(propname.equalsIgnoreCase("NumObjectsPerPoll"))
		{
			return "1";
		}
		else if(propname.equalsIgnoreCase("PollFrequency"))
		{
			return Integer.toString(100);
		}
		else if(propname.equalsIgnoreCase("PollFrequency"))
		{
			return Integer.toString(100);
		}
		else if(propname.equalsIgnoreCase("ConsumeSuccessRate"))
		{
			return "100";
		}
		else if(propname.equalsIgnoreCase("IsSampleProvider"))
		{
			return "false";
		}
		return benchlevel;
	}

	/**
	 * return the Benchadmin proxy of the bench run
	 * @return IBenchAdmin
	 */
	public IBenchAdmin getBenchAdminProxy()
	{
		return benchAdminProxy;
	}
    
	protected void runBenchmark(){
		// Only throughput benchmarks run here. Each thread can be started only once, so this runs
		// at most once for a given pair of threads.
		if(!benchConfig.getBenchMarkType().equalsIgnoreCase("BusinessObjectThroughputBenchMark"))
			return;
		//If this is GenerictoApp then the connector object is doing busobject creation 
		//and hence needs to start the benchmarkworkerthread
		if(objectMapDirection.equalsIgnoreCase("GenericToApp"))
			benchmarkWorkerThread.start();
		else 
			samplingThread.start();
		
		if(benchTraceLevel > 1)
			CxContext.trace.write("BenchMark",getName()," Executing Benchmark : "+benchConfig.getEntityName());
	}
	
    /**
     * Returns an integer representing the transport mechanism
     * used by this connector's agent .
     * 
     * @return Connector delivery transport value in int, MQ if the
     * delivery transport attribute cannot be found.
     */
    public int getDeliveryTransportType() {
        String transport = "MQ"; 
        //Always default to MQ
        try{
            // Any exception while reading the transport falls back to MQ; it is traced only when
            // tracing is enabled.
            transport = getDeliveryTransportString();
        }catch(Exception e){
            if (connEndConfig.isTraceEnabled())
				trace("Couldn't find attribute for connector " + connectorName +
                        " attribute "+"DeliveryTransport" + 
                        " Defaulting to "+"MQ");
        }
        return ConnectorConstants.getTransportCode(transport);
    }

    
    /**
     * Stores the connector configuration and updates the list of
     * supported business object specs and their subscriptions.
     * 
     * A subscription is added for each supported BO that has none yet;
     * its filterable flag is false if the BO is mapped.
     * BOs no longer supported are removed again.
     * 
     * @param myaConfig the connector configuration
     * @throws RepositoryException if the configuration cannot be read
     */
    public void updateSupportedBOSpecList( ReposConnector myaConfig) throws RepositoryException{
		myConfig = myaConfig;
		// Update the list of supported bo specs
            ArrayList supportedBOlist = myConfig.getSupportedBusObjSpecsList();
            BusObjSpec boSpec = null;
            int SupportedBOSpecs =  supportedBOlist.size();
			String boName = null;
			for(int iter = 0; iter < SupportedBOSpecs; iter++){
				boName = (String)supportedBOlist.get(iter);
				
				// Check to see if we have seen this BO earlier
				// If so, we can just skip it
	            if (getSubscriptionList(boName) != null){
	            	continue;
	            }
	            boSpec = CxContext.getSpecDir().find(boName);
	            // A BO whose spec is not found in the spec directory gets neither a subscription
	            // nor an entry in supportedBOs.
	            if (boSpec != null){
	                addSubscriptionList(boName, new Subscription(boSpec.getName(), boSpec.getVersion(), !myConfig.isMapped(boName)));
					supportedBOs.put(boName,boName);
	            } 
        	}		
        	
        // Drop the BOs that are no longer supported
			if (SupportedBOSpecs != supportedBOs.size()) {
                // adjust the size of hashtable
                Enumeration oldBOs = supportedBOs.elements();
                while (oldBOs.hasMoreElements()) {
                    String boBeName = (String) oldBOs.nextElement();
                    int idx = supportedBOlist.indexOf(boBeName);
                    if (idx == -1) {
                        // no longer supported by the connector,
                        // remove it frm connector's Supported Hashtable
                        supportedBOs.remove(boBeName);
                        // Also remove it from connector's subscription cache.
                        removeSubscriptionList(boBeName);
                    }
                }
            }	      
    }
    
    /**
     * Sets the connector state lock.
     * @param bool the new lock state
     */
    public void lockConnectorState( boolean bool )
    {
        // Writes go through the memoryCheckSemaphore monitor; the flag is volatile, so
        // isConnectorStateLocked reads it without the lock.
        synchronized( memoryCheckSemaphore )
        {
            connectorStateLock = bool;    
        }
    }
    
    private boolean isConnectorStateLocked()
    {
        return connectorStateLock ;   
    }
    
    
    public void setAgentDomainState(int newstate) {
        bomDomainState.setAgentStatus(newstate);
    }
  
    public void setAppDomainState(int newstate) {
        bomDomainState.setApplicationStatus(newstate);
    }
    
    
// Wrapper api for Agent monitors
	 public byte[] getSerializedAgentMonitors() throws TransportException{
		return(agentProxy.getSerializedAgentMonitors());
	}
	
	
	
	 public void  restartConnectorAgent() throws InterchangeExceptions{
		try {
			String rac = connEndConfig.getProperty("OADAutoRestartAgent");
                  // if this attribute is not set just return.
			if ( rac == null)
                        return;
			// The agent is restarted only when the property is "true", in any case; a missing or
			// other value does nothing.
			if( rac.equalsIgnoreCase("true")){
				if (connEndConfig.isTraceEnabled())
					trace("restart the Connector Agent");
				// The activation service is created on first use and reused by later restarts.
				if ( activationService == null )
					activationService = ActivationFactory.getActivationObj("OAD","Connector");
				activationService.activate(connectorName);
			}
		} catch ( Exception e) {
			throw new InterchangeExceptions(CxContext.msgs.generateMsg(24102, 6, e.getMessage()));
		}
	}
	
	 public CwConnectorMonitorInfo[] getSerializedAgentPerfMonitors() throws TransportException {
		return(((IDLAgentProxy)agentProxy).getSerializedAgentPerfMonitors());
	}

	/**
	 * Adds the BO and its trace level to a hashmap
	 * @param busObjName
	 * @param traceLevel
	 */
	 public void addPerfBOTracelevel(String busObjName, int traceLevel){
		perfHashMap.put(busObjName, new Integer(traceLevel));		
	}

	 	/**
	 * gets  BO specific trace level  from a hashmap
	 * return 0 if the BO has no trace level
	 * @param busObjName
	 * @return the trace level of the BO
	 */
	 public int getBOPerftracelevel(String busObjName){		
		Object objtrlevel =  perfHashMap.get(busObjName);
		// A BO with no registered trace level reports 0.
		if(objtrlevel == null){
			return 0;
		} else{
			return ((Integer)objtrlevel).intValue();
		}		
	}

	/**
	 * Starts or finishes time stamping of the mapping service for the given call type.
	 * @param mapType the call type
	 * @param start true to start, false to finish time stamping
	 */
	 private void MonitorMapping(String mapType, boolean start){
		if (start) {
			if (mapType == "SUBSCRIPTION_DELIVERY")
				CxContext.startTimeStamping(getName(), "MappingServiceTimeonsubscriptiondelivery", true, 1);
			else if (mapType == "CONSUME")
				CxContext.startTimeStamping(getName(), "MappingServiceTimeonConsume", true, 1);
			else if (mapType == "DELIVERBUSOBJ")
				CxContext.startTimeStamping(getName(), "MappingServiceTimeondeliverBusobj", true, 1);
			else if (mapType == "ACCESS_RETURN_REQUEST")
				CxContext.startTimeStamping(getName(), "MappingServiceTimeonAccess_Return_Request", true, 1);
		} else {
			if (mapType == "SUBSCRIPTION_DELIVERY")
				CxContext.finishTimeStamping(getName(), "MappingServiceTimeonsubscriptiondelivery", true, 1);
			else if (mapType == "CONSUME")
				CxContext.finishTimeStamping(getName(), "MappingServiceTimeonConsume", true, 1);
			else if (mapType == "DELIVERBUSOBJ")
				CxContext.finishTimeStamping(getName(), "MappingServiceTimeondeliverBusobj", true, 1);
			else if (mapType == "ACCESS_RETURN_REQUEST")
				CxContext.finishTimeStamping(getName(), "MappingServiceTimeonAccess_Return_Request", true, 1);
		}
	}

	 /**
	  * Only MAX_EVENT_CAPACITY is forwarded, using the property's first value; other properties
	  * given as CxProperty are ignored.
	  */
	 void updateControllerConfigProp(String propName, CxProperty prop){
		if (propName.equalsIgnoreCase(FCSConstants.MAX_EVENT_CAPACITY.getName()))
			updateControllerConfigProp(propName, prop.getFirstValue());
	}

	/**
	 * Applies a changed controller property at run time.
	 * @param propName name of the property
	 * @param propValue new value of the property
	 */
	 void updateControllerConfigProp(String propName, String propValue){
		// Only MAX_EVENT_CAPACITY and OADAutoRestartAgent are handled; any other property name is
		// ignored.
		if (propName.equalsIgnoreCase(FCSConstants.MAX_EVENT_CAPACITY.getName())) {
			if (m_QueDesc != null) {
				((Integer) FCSConstants.CONNDEFEVENTCAPACITY.readCFGVal()).intValue();
				int maxDepth;
				try {
					int newDepth = Integer.parseInt(propValue);
					if (FCSQueDescriptor.validateCFGValue(FCSConstants.CONNDEFEVENTCAPACITY, new Integer(newDepth))) {
						maxDepth = newDepth;
					} else {
						CxContext.log.logMsg(2, getName(), CxContext.msgs.generateMsg(46014, 4, propValue, m_QueDesc.toString()));
						CxContext.log.logMsg(2, connectorName, CxContext.msgs.generateMsg(46012, 4,
								FCSConstants.MAX_EVENT_CAPACITY.getName(),
								FCSConstants.CONNDEFEVENTCAPACITY.readCFGVal().toString(), m_QueDesc.toString()));
						// A value that fails validation or parsing falls back to the largest int
						// (2147483647) instead of keeping the old depth.
						maxDepth = Integer.parseInt("2147483647");
					}
				} catch (NumberFormatException e) {
					CxContext.log.logMsg(2, getName(), CxContext.msgs.generateMsg(46014, 4, propValue, m_QueDesc.toString()));
					maxDepth = Integer.parseInt("2147483647");
					CxContext.log.logMsg(2, connectorName, CxContext.msgs.generateMsg(46012, 4,
							FCSConstants.MAX_EVENT_CAPACITY.getName(),
							FCSConstants.CONNDEFEVENTCAPACITY.readCFGVal().toString(), m_QueDesc.toString()));
				}
				// The new depth goes to the instance queue through a descriptor built from
				// m_QueDesc; m_QueDesc itself is not reassigned here. An FCSException is logged
				// and the old depth stays in effect.
				try {
					FCSQueDescriptor newDesc = new FCSQueDescriptor(m_QueDesc);
					newDesc.setMaxDepth(maxDepth);
					instanceQueue.update(newDesc);
				} catch (FCSException e) {
					CxContext.log.logMsg(2, getName(), CxContext.msgs.generateMsg(46014, 4, propValue,
							m_QueDesc.toString() + e.getMessage()));
				}
			}
		} else if (propName.equalsIgnoreCase("OADAutoRestartAgent")) {
			try {
				restartConnectorAgent();
			} catch (InterchangeExceptions e) {
				CxContext.log.logMsg(e.getMessage());
			}
		}
	}

	 public String getFCSResourceName(){
		// For a connector named "Conn1" this yields "Conn1_iqbuf".
		return connectorName + "_iqbuf";
	}

	/**
	 * Releases the resources held by this connector.
	 */
	 public void unload(){
		// The flow-control resource is removed while instanceQueue still refers to it; it must
		// come before the fields are cleared below.
		if (instanceQueue != null && instanceQueue.getFCSDescriptor() != null) {
			try {
				FCSQueFactory.getQueFactory().removeFCSResource(instanceQueue.getFCSDescriptor());
			} catch (FCSException e) {
				CxContext.log.logMsg(FCSErrList.GetEx.getErr(46019,
						new String[]{instanceQueue.getFCSDescriptor().toString(), e.getMessage()}));
			}
		}
		DtpMapService.unregisterConnector(connectorName);
		bomDomainState.cleanup();
		// A failure to stop the agent session is only logged, so the rest of the unload still
		// runs.
		try {
			agentProxy.stopSession();
		} catch (Exception e) {
			CxContext.log.logMsg(e.toString());
		}
		connEndConfig.cleanup();
		IdlCache.removeIdlComponent(IdlCache.CONN, connectorName);
		// These references are cleared, while bomDomainState and connEndConfig are cleaned up
		// above but kept.
		myState = null;
		srvTransportManager = null;
		rcvMgr = null;
		m_QueDesc = null;
		instanceQueue = null;
		agentProxy = null;
		requestProxy = null;
		recoveryProxy = null;
		if (threadPool != null) {
			threadPool.stop(ThreadPool.IGNOREWAIT);
			threadPool = null;
		}
	}

	 private void addAgentPauseOwner(String owner){
		// Only the three known owners are tracked; any other name is ignored. The map is used as a
		// set, and callers hold its lock while changing it.
		if (owner == "FlowControl" || owner == "MemoryChecker" || owner == "Scheduler")
			m_AgentPauseOwners.put(owner, owner);
	}

	 private void remAgentPauseOwner(String owner){
		if (owner == "FlowControl" || owner == "MemoryChecker" || owner == "Scheduler")
			m_AgentPauseOwners.remove(owner);
	}

	// The agent may resume only when no pause owner is left
	 boolean canResumeAgent(){
		boolean canResume;
		synchronized (m_AgentPauseOwners) {
			canResume = m_AgentPauseOwners.size() == 0;
		}
		return canResume;
	}

	 private String toStringAgentPauseOwners(){
		// Called only while the owner lock is held. Two owners print as "FlowControl, Scheduler, "
		// with a trailing separator.
		StringBuffer owners = new StringBuffer();
		Iterator it = m_AgentPauseOwners.keySet().iterator();
		while (it != null && it.hasNext()) {
			owners.append(it.next()).append(", ");
		}
		return owners.toString();
	}

	 public void sync(boolean isGroup) {
		 try {
			// Failures are printed to standard output and not rethrown.
			syncWithCoordinator();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
        }
	 
	 public void getServerBenchAdminObjReference(){
		 System.out.println(
			     "getServerBenchAdminObjReference");
		 
	 }
	 // Called when the runtime trace level of a benchmark changes
	 public void setBenchTraceLevel(int tracelevel)
	{
		System.out.println(
			    "setBenchTraceLevel called");
		
	}
	public boolean isPrivacyOn() {
		return privacyOn;
	}


	public void setPrivacyOn(boolean privacyOn) {
		this.privacyOn = privacyOn;
	}

	// Returns true if the queue is empty otherwise false is returned

	 public boolean queueIsEmpty(String transport) throws ConnectorPropertyNotFound, MonitorException,JMSException,TransportException	{
		String queue = null;
		// MQ checks the depth of ListenQ, the queue this server listens on, and a depth below 1
		// counts as empty.
		if("MQ".equalsIgnoreCase(transport))
		{
			CxMQStatistics stat=CxMQStatistics.getStatisticsHandle();
			if(stat.getCurrDepth(ListenQ) < 1)
				return true;
				else
					return false;
		}
		else if ("JMS".equalsIgnoreCase(transport))
		{
		QueueSession qSession;
		QueueBrowser qb;

		String tProp = connEndConfig.getProperty("jms.TransportOptimized");
		// With the optimized JMS transport the depth of DeliveryQueue is read through MQ
		// statistics instead of browsing.
		if (tProp.equalsIgnoreCase("true"))
		{
			CxMQStatistics stat=CxMQStatistics.getStatisticsHandle();
			if(stat.getCurrDepth(connEndConfig.getProperty("DeliveryQueue"))< 1)
				return true;
				else
					return false;
		}
		queue = connEndConfig.getProperty("DeliveryQueue");

		// The session is transacted, so the JMS acknowledge mode passed here has no effect;
		// browsing does not consume messages.
		qSession = JMSTransportUtil.qc.
    			createQueueSession(true, QueueSession.AUTO_ACKNOWLEDGE);
		boolean isEmpty;
		try {
			qb = qSession.createBrowser(qSession.createQueue(queue));
			isEmpty = !qb.getEnumeration().hasMoreElements();
		} finally {
			qSession.close();
		}

		if (isEmpty)
		{
			return true;
		} else {			 
		    return false;
		}
        
	}
		// Any transport other than MQ or JMS is reported as empty.
		return true;
   	
	}

	public CxExecutionContext getDefaultContext(){
		return defaultCtx;
	}

	/**
	 * Sets the attributes of the AssociatedMaps property at run time.
	 * @param propName name of the property
	 * @param attributes the new attributes
	 */
	public void updateRuntimeMapAttribute(String propName, Hashtable attributes){
		try {
			// Only the exact name "AssociatedMaps" is handled; exceptions are logged, not thrown.
			if (propName.equals("AssociatedMaps"))
				getReposConfig().getProperty("AssociatedMaps").setAttributes(attributes);
		} catch (Exception e) {
			CxContext.log.logMsg(e);
		}
	}
    
    /**
	 * Handles low memory state changes by suspending or activating
	 * the connector agent.
	 * @param newState true if the memory state allows processing again
	*/
	 public void memCheckerdostateChange(boolean newState) throws InterchangeExceptions { 
	  // Holds the pause-owner lock for the whole change, so a concurrent flowControlstateChange
	  // cannot add or remove an owner between the activate and the re-suspend below.
	  // canResumeAgent locks the same monitor again, which Java allows on the same thread.
	  synchronized (m_AgentPauseOwners) {
		 if (newState) {/* -> okay to process events,send out the response.
		 					-> remove MemoryChecker as agent pause request owner
		 					-> activate, then suspend again if other pause owners are left
		 					*/
			remAgentPauseOwner("MemoryChecker");
			// The agent is activated before the remaining owners are checked, so while another
			// owner is still registered it briefly runs and is then suspended again.
			activate(null);			 
			if (canResumeAgent()== false){/*some other owner still exists, 
											this means other flags are still at 'pause' and wont let the agent resume.*/
				 this.suspendConnectorAgent();
				 CxContext.log.logMsg(CxContext.msgs.generateMsg(14325,2,connectorName,"MemoryChecker",toStringAgentPauseOwners()));
			}
		} else {  /* ->suspend agent
					->add MemoryChecker as agent pause request owner
					*/
			suspendWithoutStatePersistence(null);
			addAgentPauseOwner("MemoryChecker");
        }  
	 }
    }
	
	/**
	 * Get the AssociatedObjects for the connector
	 * @return Enumeration of the associated maps
	 * @see Controller#getAllAssocMaps()
	 * 
	*/
	public Enumeration getAllAssocMaps(){
		return (myConfig.getAllAssocMaps());
	}
	
	/**
	 * Deletes the provided BO Association from our 
	 * list of BO Associations
	 * @param assocName name of the BO Association
	 */
	public final void deleteAssociatedMap(String assocName) throws RepositoryException{
		myConfig.deleteAssociatedMap(assocName);
	}

	/**
     * flow control methods for agent run-time. 
     * Suspends or activates the agent as the blocking mode changes.
     */
      public void flowControlstateChange(String resourceName, String newState, Object cbData){
		 synchronized (m_AgentPauseOwners) {
			 // The agent is resumed only when FlowControl was the last pause owner. An open notice
			 // for the "Unavailable" resource changes nothing.
			 if ( newState == "BlkMode_Open") {/*Blocking mode Open
			 															-> okay to process events,send out the response.
			 															-> remove flow control as agent pause request owner
																		-> activate the agent if all pause owners are gone
																		*/
					if (resourceName != "Unavailable") {
						remAgentPauseOwner("FlowControl");
						if (canResumeAgent()){
							CxExceptionObject ex = CxContext.msgs.generateMsg(14324, 2, connectorName);
							CxContext.log.logMsg(ex);
							activateConnectorAgentWithMsg(ex);	
						} else {/*some other owner still exists, 
									this means other flags are still at 'pause' and wont let the agent resume.*/
							CxContext.log.logMsg(CxContext.msgs.generateMsg(14325,2,connectorName,"FlowControl",toStringAgentPauseOwners()));
						}
					}
			 } else if (newState == "BlkMode_Close") {/*Blocking mode closed
			 																	-> suspend agent
			 																	-> add flow control as agent pause request owner
					*/
					CxExceptionObject ex = CxContext.msgs.generateMsg(14323, 2, connectorName);
				 	CxContext.log.logMsg(ex);
					// FlowControl is registered before the suspend, so a memory-checker recovery
					// arriving later will not leave the agent running.
					addAgentPauseOwner("FlowControl");
					suspendConnectorAgentWithMsg(ex);
			 }
		 }
    }
      
  	/**
	 * Returns the original delivery item for a recovered response.
	 *
	 * @param: The RecoveringBusObjMsgObject. This contains only the messageID of the original obj.
	 * @return the original DeliveryItem if found on server. 
	 * 		   null otherwise.
	 */


	public DeliveryItem getOriginalItemForLLBPResponse(
		RecoveringBusObjMsgObject response) {

		// Each lookup step returns null when nothing is found; any exception during lookup or
		// correlation also yields null.
		BusObjMsgObject bomo = restoreRecoveredBO(response);
		if (bomo == null)
			return null;
		
		String originalMid = bomo.getMagicId();
		DeliveryItem di = getDeliveryItem(bomo);
		if (di == null)
			return null;
	
		DeliveryItem originalItem = null;
		DeliveryItem mappedItem = null;
		try {
			originalItem = getOriginalItem(originalMid, di);
			if (originalItem == null)
				return null;
			
			mappedItem = getMappedItem(originalItem, di);
			// The mapped item is correlated with the response before the original item is
			// returned.
			correlateResponse(originalItem, mappedItem);
			
		} catch (Exception e) {
			// return null on failure
			originalItem = null;
		}
		return originalItem;
	}
	/**
	 * Get specific property information from the connector configuration file.
	 * Throws ConnectorPropertyNotFound if there is no configuration.
	 * @see PrineVel.Messaging.Controller#getProperty(java.lang.String)
	 */
	public String getProperty(String propName) throws ConnectorPropertyNotFound {

		// Without a configuration the lookup fails with message 17067 instead of returning null.
		if (getControllerEndConfig()!=null) {				
			return (getControllerEndConfig().getProperty(propName));
		} else {
			CxExceptionObject cxObj =  CxContext.msgs.generateMsg(
				17067, 6, propName,
				"No Config Information.");
			
			throw new ConnectorPropertyNotFound(cxObj);
		} 
	}
	
	/*
	 * @see Diagnosable#generateState(FFDCGenerator)
	 */
	 public void generateState(FFDCGenerator ffdcg) {

		// Every Throwable is caught and logged, so gathering diagnostic state never fails the
		// caller.
		try {
			PrintWriter out = ffdcg.getOutputStream();
			PersistentSession dbsession = ffdcg.getDatabaseConnection();
			
			out.println("Class name: " + this.getClass().getName() + " object name: " + this.getName());
			
			// Write current wipindex out to ffdc file
			out.println("Current WIPIndex: " + wipIndex);

			PersistentBusinessObject ffdcBO = new PersistentBusinessObject("CxWIPObjects");
			
			// Get WIP objects for our specific connector from the database
			CxVector wipObjs = ffdcBO.getBusObjsForConnector(connectorName, dbsession, false);
			
			PersistentBusinessObject wipBO;
			
			Iterator i = wipObjs.iterator();
			
			while ( i.hasNext() ) {

				wipBO = (PersistentBusinessObject)i.next();

					out.println( "Connector Name " + wipBO.getConnectorName() );
					out.println( "Queue Index: " + wipBO.getQueueIndex() );
					out.println( "Business Object name: " + wipBO.getBusObjName() );
					out.println( "Business Object verb: " + wipBO.getBusobjVerb() );
					out.println( "Message Context: " + wipBO.getMessageContext() );
					out.println( "EventSequencing Key: " + wipBO.getEventSeqKey());
                    out.println(" ");
			}
		} catch (Throwable t) {
			CxContext.log.logMsg("FFDC: Cannot generate FFDC state to file for: "
					+ this.getClass().getName()+ " reason: "+ t.getMessage());
		}		
	}

    private String deliveryTransport = null;

    private void specialDeliveryMappedBO(String receiverName, BusinessObject businessObj, WIPKey wipKey, BusinessObject mapBusObj) {

        if (connEndConfig.isTraceEnabled()) {
            trace("specialDeliveryMappedBO");
        }

        // Create a DeliveryItem
        DeliveryItem item = new DeliveryItem(this, businessObj, 4, wipKey);
        
        item.setContent(mapBusObj);

        // Get the WIP Queue associated with this event
        SubscriptionItem matchSubs = new SubscriptionItem(null, businessObj);
        
        matchSubs.setSubject(mapBusObj);

        // Subscribers are looked up under the mapped object's name, not the source name.
        Subscription busObjSubscription = getSubscription(mapBusObj.getName());

        // Get the Subscriptionitems for the event triggered from LL
        Enumeration subItemList = busObjSubscription.getSubscriptionItemList(matchSubs);
        while (subItemList.hasMoreElements()) {
            SubscriptionItem subItem = (SubscriptionItem) subItemList.nextElement();

            // Check to see if the Subscriber name set in the System Trigger
            // matches any of the subscribers
            if (subItem.getSubscriber().getName().equals(receiverName)) {
                try {
                    subItem.getWIPQ().enqueue(item);
                }
                catch (WIPException e) {
                    logMsg(e.getMessage());
                    return;
                }
            }
        }
    }

    //****************************************************************************
    // The following are class specific accessor methods
    //****************************************************************************
    public String getListenQ() {
        return ListenQ;
    }

    public boolean doesDeliveryTransportNeedSessionHdl() {
		// Transport type 0 always needs a session handle. Other types need one only for OWIP.
		if (getDeliveryTransportType() == 0) {
            return true;
        }
        else {
            return srvTransportManager.isOWip();
        }
    }

    /*
     * Returns the Message Driver releated info
     */
    public boolean isOWip() {
        if (srvTransportManager != null) {
            return srvTransportManager.isOWip();
        } else {
            return false;
        }

    }

    /*
     * Return the delivery transport string
     */
    public String getDeliveryTransportString() throws ConnectorPropertyNotFound {
        // The property is read once and then cached. If the lookup throws, nothing is cached and
        // the next call tries again.
        if (deliveryTransport == null) {
			deliveryTransport = connEndConfig.getProperty("DeliveryTransport");
        }
        return deliveryTransport;
    }

    /**
     * Starts (or resumes) recovery of event objects, first waiting
     * while any subscriber is still being recovered.
     */
    public void recoverEvents() throws TransportException {
				// This waits once on the semaphore until decSubscribersInRecovery reaches zero and
				// calls notify. An interrupt also ends the wait, and recovery then goes ahead.
				synchronized(waitForRecoveringSubscribersSemaphore) {
					if (subscribersInRecoveryCount > 0) {
						// at least one subscriber still being recovered,
						// wait until all subscribers have been recovered
						CxContext.log.logMsg( CxContext.msgs.generateMsg(14317, 2, getName()) );
						try {
							waitForRecoveringSubscribersSemaphore.wait();
						} catch (InterruptedException e) {
						}
					}
				}
        if (srvTransportManager == null) {
            srvTransportManager = new ServerTransportManager(this, this, getDeliveryTransportType(), false);
        }

        // attempt recovery
        recoveryProxy = srvTransportManager.getRecoveryProxy();
        recoveryProxy.recoverEvents();
        CxContext.log.logMsg( CxContext.msgs.generateMsg(14318, 2, getName()) );
    }


    /**
     * Keeps a count of all subscribers that are enabled but have not yet completed recovery.
     */
    public void incSubscribersInRecovery() {
        subscribersInRecoveryCount++;
    }

    /**
     * Decrements the count of subscribers in recovery.
     * Notifys the recoverEvents() method when the last subscriber finishes
     * recovering so that processing can begin.
     */
    public void decSubscribersInRecovery() {
        synchronized(waitForRecoveringSubscribersSemaphore) {
            // The count never drops below zero. Notify fires whenever it is zero, even if no
            // subscriber was counted.
            if (subscribersInRecoveryCount > 0)
                --subscribersInRecoveryCount;
            if (subscribersInRecoveryCount == 0) {
				waitForRecoveringSubscribersSemaphore.notify();
            }
        }
    }

    /**
     * specialDelivery()
     * 
     * When this method invoked, fire the event by placing an entry on a WIP Queue.
     * This is done by getting the SubscriptionItem list from
     * the LL through the getSubscriptionItemList().
     *
     * Subscription-List ===> Subscription ===> SubscriptionItem
     *
     * The event will be subsequently processed by EventDelivery using the entry on the WIP Queue.
     */
    public void specialDelivery(String receiverName, BusinessObject business_obj, WIPKey wip_key) {
        if (connEndConfig.isTraceEnabled()) {
            trace("specialDelivery Receiver: " + receiverName + " BOName: " + business_obj.getName() + " BOVerb: " + business_obj.getVerb());
        }

        // The unmapped object is always enqueued first. A mapping failure below only logs, and the
        // unmapped delivery stands.
        specialDeliveryUnmappedBO(receiverName, business_obj, wip_key);

        BusinessObject mapBusObj;

        // Check if there is Map set up for the given event
        try {
            mapBusObj = mapBO((DeliveryItem) null, business_obj, (String) null, "SUBSCRIPTION_DELIVERY");

            //Log an exception if there is problem with the map.

        } catch (MapNotFoundException e1) {
            logMsg(e1.getMessage());
            return;
        } catch (MapFailureException e1) {
            logMsg(e1.getMessage());
            return;
        } catch (CxMissingIDException e2) {
            logMsg(e2.getMessage());
            return;
        } catch (VerbNotSetOnBusinessObject e3) {
            logMsg(e3.getMessage());
            return;
        }

        specialDeliveryMappedBO(receiverName, business_obj, wip_key, mapBusObj);
    }

    /**
     * Retry a request to the application
     */
    public void retryRequest(BusinessObject request, String listenTopic, int version) throws TransportException {
        postingBusObj(request, listenTopic, version);
    }

    /**
     * This method is invoked on receipt of an acknowledgement
     * @param status -
     *            application acknowledgement return code
     * @param dcookie -
     *            message cookie to identify which pub/sub message
     * @return an integer status code
     */
    public int deliverAcknowledge(String status, String dcookie, ReturnStatusDescriptor rtnObj) {
        int retCode = 0;

        // track special pub/sub service calls
        if (connEndConfig.isTraceEnabled())
            trace("[9543] deliverAcknowledge status=" + status + " cookie=" + dcookie + " rtnObj.status=" + rtnObj.getStatus() + " rtnObj.message="
                + rtnObj.getErrorString());

        if (connEndConfig.isTraceEnabled()) {
            trace("Received Ack response in lieu of BusObj. Status: " + status + " Cookie: " + dcookie);
        }

        String msg = null;

        if (rtnObj != null)
            msg = rtnObj.getErrorString();

        // An unknown cookie is logged and the acknowledgement is dropped with return code 0.
        DeliveryItem pendItem = getPendList(dcookie);
        if (pendItem == null) {
            if (connEndConfig.isTraceEnabled())
                trace("Fail to find the delivery item from the pending list while recieving an achnowledgement. Ignore the acknowledgement and return.");
            CxContext.log.logMsg(CxContext.msgs.generateMsg(80200, 2, dcookie));
            return retCode;
        }
        BusinessObject business_obj = pendItem.getContent();
        String subName = business_obj.getName();
        DeliveryItem item = new DeliveryItem(this, null, 4);
        item.setContent(business_obj);

        FlowExecContext flowExecContext;
        
        // Status and exception message are set on item first, and then
        // copied to the pendItem object.
        
        int status_new = -1;
        // A non-numeric status leaves status_new at -1. The return code is -1, but the item is
        // still passed back with status -1.
        try {
            status_new = Integer.parseInt(status);
        } catch (NumberFormatException numEx) {
            logMsg(CxContext.msgs.generateMsg(14106, 7, status));

             // Pop the status descriptor that was put on the stack when we invoked the application.
             try {
                 flowExecContext = pendItem.getFlowExecContext();
                 flowExecContext.removeLastFlowExecStatusEntry();
                 CxContext.setFlowContext(flowExecContext);
             }
             catch (FlowExecContextException flowTmpEx) {
                 CxContext.log.logMsg(flowTmpEx.getExceptionObject());
             }    

            retCode = -1;
        }

        item.setStatus(status_new);

        if (connEndConfig.isTraceEnabled()) {
            if (pendItem.getSource() != null) {
                trace("Delivering Acknowledgement for Business Object: " + subName + " to " + pendItem.getSource().getName());
            } else {
                trace("Delivering Acknowledgement for Business Object: " + subName);
            }
        }

        pendItem.setExceptionMsg(msg);
        item.setExceptionMsg(msg);

        if (connEndConfig.isTraceEnabled() && msg != null) {
            trace("Connector:" + connectorName + "received message from application" + msg);
        }

        // In bench mode the acknowledgement is only counted and 0 is returned. No one is notified
        // and the pending entry is not removed.
        if (bench_botm == false) {

            try {
                notifyMapOfConsumeStatus(business_obj, status_new);
            } catch (InterchangeExceptions e) {
                logMsg( e.getMessage() );
                retCode = -1;
            }
            // A synchronous sender is blocked on pendItem. Status and content are copied in before
            // notify, so the woken thread sees them.
            if (pendItem.getSynchronous() == true) {
                pendItem.setStatus(item.getStatus());
                pendItem.setContent(item.getContent());

                synchronized (pendItem) {
                    pendItem.notify();
                }
	            
            } else {
                (pendItem.getSource()).receiveAcknowledge(item);
            }
            // The entry is removed only after the sender has been notified or handed the
            // acknowledgement.
            removePendList(dcookie);

            // Pop the status descriptor that was put on the stack when we invoked the application.
            try {
                flowExecContext = pendItem.getFlowExecContext();
                flowExecContext.removeLastFlowExecStatusEntry();
                CxContext.setFlowContext(flowExecContext);
            }
            catch (FlowExecContextException flowTmpEx) {
               logMsg( flowTmpEx.getExceptionObject() );
            }

        } else {
            benchNumObjectsProcessed++;
            return 0;
        }
        return retCode;

    }

    /**
     *  Traces an acknowledgement sent back from the collaboration.
     *  @param item - Delivery item sent back from the collaboration.
     */
    public void receiveAcknowledge(DeliveryItem item) {
        // Level 5 or above dumps the whole item. Lower enabled levels trace only the name and
        // event id.
        if (connEndConfig.getControllerTraceLevel() >= 5)
            trace("Connector" + connectorName + ": receiveAcknowledge called with DeliveryItem: " + item.dump());
        else if (connEndConfig.isTraceEnabled()) {
            trace("Connector" + connectorName + ": receiveAcknowledge called with DeliveryItem: " + item.getContent().getName()
                    + " with objecteventid " + getObjectEventId(item.getContent()));
        }
    }

    public Enumeration getConsumableSpecs() {
        return subscriptionList.keys();
    }

    public BusinessObject getBusObj(WIPKey key) throws WIPDanglingMessageContextException {
		return (BusinessObject)readBusObj(key);
    }

    private BusObjMsgObject  readBusObjMsgObject(BusObjMsgObject botm) throws WIPDanglingMessageContextException
    {
        BusObjMsgObject result = null;
		WIPKey key = botm.getWIPKey();
		Object obj = readBusObj(key);
		if (obj != null) {
			// An OWIP message is reused as is. Its current status is copied to the return object,
			// and the cookie context is rebuilt from its magic ID.
			if (obj instanceof PrineVel.Messaging.BusObjMsgObject) {
				// found in OWIP
				result = (BusObjMsgObject) obj;
                int curStatus = result.getStatus();
                String magicID = result.getMagicId();  // save
                result.getReturnObj().setStatus(curStatus);
                result.setCookieContext(new MsgCookieContext(magicID));
				result.setWIPObjectStatus(12);
			}
			else {
				// cWIP, legacy DeliveryItem
				BusinessObject subjects = (BusinessObject) readBusObj(key);
				String magicID = botm.getMagicId();
	            // A null or empty magic ID becomes "SubscriptionDelivery".
	            if (magicID == null || magicID.length() == 0) {
					magicID = "SubscriptionDelivery";
				}
				result = new BusObjMsgObject (subjects.toStringMessage().toString(),
					                             magicID);
				// create an empty ReturnObj
            	result.setReturnObj(new ReturnStatusDescriptor());
				result.setLockObject(subjects);
			}
		}
        // The result is null when nothing could be read for the key.
        return result;
    }

    private Object readBusObj(WIPKey key) throws WIPDanglingMessageContextException {
		try {
			WIPTran trans = new WIPTran();
			if (connEndConfig.isTraceEnabled()) {
				if (key.getOWIPMsgHandle() == null) {
					// This is traced only when optimized WIP is on, the delivery transport type is
					// 0, and the key has no OWIP handle.
					if (EngineGlobals.optimizedWIP && getDeliveryTransportType() == 0) {
						trace("Connector:" + connectorName + "getBusObjMsgObject(): key has no session hdl");
					}
	            }
			}
			return trans.getBusObj(key);
		}
		catch (WIPException e) {
            // Dangling-context errors reach the caller. Any other WIP error is traced and gives
            // null.
            if( e instanceof WIPDanglingMessageContextException )
                throw (WIPDanglingMessageContextException)e;

			if (connEndConfig.isTraceEnabled()) {
				trace("Connector:" + connectorName + "fail to get bus obj in getBusObjMsgObject()");
			}
		}
		return null;
    }

    public BusinessObject mapBusObj(String senderName, BusinessObject source_bo) throws MapFailureException {

        boolean isSourceVerbFound = false;

        try {
            // A null source maps to null. A source with no destination names, or no subscriber
            // with a matching name and verb, comes back unchanged.
            if (source_bo == null) {
                return null;
            }

            String[] result = DtpMapService.getDestBONames(source_bo.getName(), defaultCtx);
            if ((result == null) || (result.length == 0)) {
                // Same collaboration instance not subscribed for this sourceBO.
                return source_bo;
            }

            // Check whether map exist for this source businessobject
            Subscription subsList_obj = null;
            int i = 0;

            for (i = 0; i < result.length; i++) {
                subsList_obj = getSubscription(result[i]);

                // Some collaboration subscribed. Check for collaboration
                // instantiation.
                if ((subsList_obj != null) && (subsList_obj.subscriptionCount() > 0)) {
                    Enumeration subsItemList = subsList_obj.getSubscriptionItemList();
                    SubscriptionItem subObj;

                    while (subsItemList.hasMoreElements()) {
                        subObj = (SubscriptionItem) subsItemList.nextElement();
                        // Check whether the specific instance of collaboration
                        // is subscribed.
                        if (subObj.getSubscriber().getName().equals(senderName)) {

                            // If subscribed for specific verb, then check
                            // whether
                            // the specific source object verb and specific
                            // collaboration verb
                            // are matching.
                            // If subscribed for any verb, match with any verb,
                            // and continue
                            // for collaboration delivery.
                            if (subObj.getSubjectVerb() != null) {
                                if (source_bo.getVerb().equals(subObj.getSubjectVerb())) {
                                    isSourceVerbFound = true;
                                }
                            } else {
                                isSourceVerbFound = true;
                            }
                            if (isSourceVerbFound) {
                                return mapBO((DeliveryItem) null, source_bo, (String) null, "SUBSCRIPTION_DELIVERY");
                            }
                        } // if subscribed by name.
                    } // for all collaborations
                } // if subscribed?
            } // For all source objects
        } catch (Exception e) {
            trace("Connector:" + connectorName + "fail to map bus obj in mapBusObj()");
            throw new MapFailureException(e.getMessage());
        }

        return source_bo;
    }

    public BusinessObject getAndMapBusObj(String senderName, WIPKey key) throws WIPDanglingMessageContextException, MapFailureException {
		return mapBusObj(senderName, getBusObj(key));
	}

    public void dropEvent(WIPObject obj) throws EventManagementException {
        try {
            // Set state_ref_counter to zero - to guard having
            // incremented the counter during the delivery of the
            // business object.
            obj.getWIPKey().setStateRefCount(0);

            WIPQueue.delete(null, obj);

        } catch (WIPException wipEx) {
            throw new EventManagementException(wipEx.getExceptionObject());
        }
    }

    public void resubmitEvent(WIPObject pWIPObject, int phase) throws EventManagementException {

        WIPTran trans = null;
        
        try 
        {         
        	// At controller trace level 6664 or above, this fails on purpose before any WIP state
        	// changes, which drives the failure path below.
        	if (CxContext.trace.getMyTraceObject(connectorName, "ConnectorController").getLevel() >= 6664)
        	   throw new InterchangeExceptions("Testing for connector failure 6664");

            // Set state_ref_counter to zero - to guard having
            // incremented the counter during the delivery of the
            // business object.
            pWIPObject.getWIPKey().setStateRefCount(0);

            trans = new WIPTran();
            trans.beginWIPTran();

            // Each accepted phase maps to the status that follows it: 2 to 3, 4 to 5, 6 to 8, 9 to
            // 10, 16 to 17. Any other phase is rejected before the object is updated.
            switch (phase) {
                case 2: {
                    pWIPObject.setWIPObjectStatus(3);
                    break;
                }
                case 4: {
                    pWIPObject.setWIPObjectStatus(5);
                    break;
                }
                case 6: {
                    pWIPObject.setWIPObjectStatus(8);
                    break;
                }
                case 9: {
                    pWIPObject.setWIPObjectStatus(10);
                    break;
                }
                case 16: {
                    pWIPObject.setWIPObjectStatus(17);
                    break;
                }
                default: {
                    throw new SubmissionClientException(CxContext.msgs.generateMsg(11059, 7, Integer.toString(phase), getName()));
                }
            }

            // The new status is committed in its own transaction before delivery starts. trans is
            // set to null afterwards, so a later failure does not reuse a committed transaction.
            trans.update(null, pWIPObject);
            
            trans.commitWIPTran();
            trans = null;

            BusinessObject subjects = (BusinessObject) pWIPObject.getWIPObject();

            // Set the RESUBMITTED flag so that the Facilitator knows not to remove this
            // from WIP when it finishes with it.
            
            pWIPObject.getWIPKey().setReSubmitted();

            deliverSubscription(null, subjects, (DeliveryItem) pWIPObject, (BusObjMsgObject) null, true);
        } // try
        catch (InterchangeExceptions ex) 
        {
        	// Every failure undoes the resubmit: the flag is cleared, held queues are released,
        	// the status goes back to the original phase, and that phase is saved in a fresh
        	// transaction. The error is then rethrown as an EventManagementException.
        	pWIPObject.getWIPKey().resetReSubmitted();
        	
        	// Release all the WIP queues that were acquired earlier for the resubmit
        	for (Iterator iter = m_ResubmittedWIPQueues.iterator(); iter.hasNext();) 
        	{
        		WIPQueue fifoWIPQ = (WIPQueue) iter.next();
        		try 
				{
					fifoWIPQ.release(1,pWIPObject);       	  
				}
				catch (FCSException fcse)
				{
					CxContext.log.logMsg(FCSErrList.GetEx.getErr(46022, new String[]{getName(), fcse.getMessage()}));				    
				}
        	}

            // This restores the phase the caller passed in, not any status set in the switch.
            pWIPObject.setWIPObjectStatus(phase);

            CxContext.log.logMsg( ex.getExceptionObject() );

			// Queue-policy rejections are logged but do not overwrite the object's stored message.
			if (!( ex instanceof FCSException )) {
			    pWIPObject.setWIPObjectMessage(ex.getMessage());
			}
            
            try 
            {
				trans = new WIPTran();
				trans.beginWIPTran();
				trans.update(null, pWIPObject);				
				trans.commitWIPTran();
				trans = null;
            }
            catch(WIPException wpe)
            {
            	CxContext.log.logMsg(wpe.getExceptionObject());
            }
            
            throw new EventManagementException(ex.getExceptionObject());
        }
        finally 
        {
        	// The list is cleared on success too, so the next resubmit starts with no held queues.
        	m_ResubmittedWIPQueues.clear();
        }
    } // resubmitEvent

    /**
     * 
     * For correct processing of the QueuePolicy during a payload resubmit, before  
     * the WIPObject is resubmitted for processing, attempt to get() each WIPQueue.
     * A successful get confirms that there is space available in the QueuePolicy as now
     * this WIPObject is the only object in the WIPQueue.
     * 
     * @param wipObject
     * @param queueHash
     */
    private void checkResubmitAllowed( WIPObject wipObject, CxHashMap queueHash )
    	throws FCSException
    {
   		for (Iterator iter = queueHash.values().iterator(); iter.hasNext();) 
    	{
    		WIPQueue fifoWIPQ = (WIPQueue) iter.next();

			// Queues that pass are recorded before the next one is checked. If a later queue is
			// unavailable, the earlier ones stay in m_ResubmittedWIPQueues for resubmitEvent to
			// release.
			if (fifoWIPQ.isAvailable( wipObject ))
				m_ResubmittedWIPQueues.add(fifoWIPQ);
			else
			{
				String resubmitRes = fifoWIPQ.getName();				
				CxExceptionObject cxex = CxContext.msgs.generateMsg(46018,7,resubmitRes);
				throw new FCSException(cxex);
			}    			
    	}   		
	 }
    
    public String getName() {
        return connectorName;
    }

    private Subscription getSubscriptionList(String busObjName) {
        Object retObj = subscriptionList.get(busObjName);
        if (retObj != null)
            return (Subscription) retObj;
        return null;
    }

    /**
     * Sets the subscription for this receiver.
     * By the time this method is called, the subscription should
     * contain everything needed to execute the subscription.
     */
    private void addSubscriptionList(String busObjName, Subscription subscription) {

        // A null subscription is ignored and leaves any existing entry in place.
        if (subscription == null) {
            return;
        }
        subscriptionList.put(busObjName, subscription);
    }

    private void removeSubscriptionList(String busObjName) {
        // Removing a name that has no subscription does nothing.
        if (subscriptionList.get(busObjName) == null) {
            return;
        }
        subscriptionList.remove(busObjName);
    }

    private DeliveryItem getPendList(String cookie) {
        Object retObj = pendList.get(cookie);
        if (retObj != null)
            return (DeliveryItem) retObj;
        return null;
    }

    private String addPendList(String cookie, DeliveryItem item) {
        if (connEndConfig.isTraceEnabled())
            trace("addPendList Cookie: " + cookie);

        // A null item is never registered, and the cookie comes back without the start-time
        // suffix.
        if (item == null) {
            return cookie;
        }

        // The caller's cookie gets the server start time appended, then one 'A' at a time until no
        // pending entry has that key. For example "c1" becomes "c1S" for start time S, or "c1SA"
        // or "c1SAA" if those are taken. The check and the put share the pendList lock, so two
        // callers cannot claim the same key. Callers must use the returned cookie, not the one
        // they passed in.
        StringBuffer sb = new StringBuffer(cookie);
		// make sure the cookie is unique
		synchronized (pendList) {
    		sb.append(SERVER_START_TIME);
			for (cookie = sb.toString();
		         pendList.containsKey(cookie);
			     cookie = sb.toString()) {
				sb.append('A');
			}
    		pendList.put(cookie, item);
		}

        if (connEndConfig.isTraceEnabled())
            trace("addPendList Cookie: " + cookie);

        return cookie;
    }

    private void removePendList(String cookie) {
        if (connEndConfig.isTraceEnabled())
            trace("removePendList Cookie: " + cookie);

        // Removing an unknown cookie does nothing, but it is still traced.
        if (pendList.get(cookie) == null)
            return;

        pendList.remove(cookie);
    }

    /*
     * This method returns if delta protocol is supported for the given BO.
     * "true" indicates protocol is supported. "false" indicates protocol is
     * not supported. "null" means BO is not found.
     */
    public String getDeltaSupport(String busObjName) {
        String value = "false"; // Default is false - For all objects.

        // A null name gives null. A name with no recorded value gives "false".
        if (busObjName == null)
            return null;

        value = (String) deltaSupport.get(busObjName);
        if (value != null) {
            return value;
        } else {
            return "false";
        }
    }

    /**
     * Returns the resource adapter service object
     */
    public MsgDrvInterface getMsgDrv() throws InvalidMsgDriverHandleException {
        MsgDrvInterface msgDrvIfc = (MsgDrvInterface) srvTransportManager.getDeliveryExportedObject();

        // This throws instead of returning null when no delivery object has been exported.
        if (msgDrvIfc == null) {
            throw new InvalidMsgDriverHandleException(CxContext.msgs.generateMsg(14110, 6));
        }

        return msgDrvIfc;
    }

    /**
     * Methods to log messages 
     */
    public void logMsg(String msg) {
        // Severity -1 is used when the caller gives none.
        logMsg(msg, -1);
    }

    public void logMsg(String msg, int severity) {        
        CxExceptionObject ex = new CxExceptionObject((String) null, 0, severity, msg);
        logMsg(ex);
    }

    public void logMsg(CxExceptionObject ex) {
        CxContext.log.logMsg(2, connectorName, ex);
    }

    public void logAgentMsg(String msg) {
        CxContext.log.logMsg(3, connectorName, msg, false);
    }

    public void logAgentMsgWithSeverity(String msg, int severity) {
        CxExceptionObject ex = new CxExceptionObject((String) null, 0, severity, msg);
        CxContext.log.logMsg(3, connectorName, ex, false, false);
    }
    
    
    public String getConfigProp(String attrName) {
    	String attrValue = null;
    	try {
    	  attrValue = new ReposConnector(connectorName).retrieve(connectorName).getProperty("AppEndConfInfo")
    	          .findAttribute(attrName).getAttributeValue();
    	}
    	catch (RepositoryException ex)  	{
          if(connEndConfig.isTraceEnabled()) {
              trace("Couldn't find attribute for connector " + connectorName + " attribute "+attrName);
          }
    	}
    return attrValue;
    }

    TestCollabInterface getTestCollab() 
    {
    	return ConfigureTestCollab.getTestCollab();
    }

    public InstanceQueue getInstanceQueue() {
        return instanceQueue;
    }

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

/********* end keywords ********************************************************/


}
