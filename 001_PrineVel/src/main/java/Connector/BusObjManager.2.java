package Connector;

import Collaboration.CollaborationManager;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSpec;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.TransportException;
import PrineVel.FFDC.Diagnosable;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.RequestProxy;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.Subscription;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IndirectGetMonitor;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.SystemManagement.StringMonitor;
import FlowControl.FCSStateListener;

import Server.Engine;
import Server.RepositoryServices.ReposBenchComponent;
import Server.RepositoryServices.ReposBenchMark;
import Server.RepositoryServices.ReposConnector;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

public class BusObjManager
    implements BusObjConsumer, BusObjPublisher, AgentProxyConsumer,
    EventManagementClientInterface, IQClient, Controller, SchedulerCallback, BenchAdminProxy,
    MonitorConstants, EventSequencingDestination, BenchParticipant, FCSStateListener, Diagnosable
{
    private String connectorName;
    private BOMDomainState bomDomainState;
    protected ClientProxy agentProxy;
    private RequestProxy requestProxy;
    private RecoveryProxy recoveryProxy;
    private ServerTransportManager srvTransportManager;
    private ControllerEndConfig connEndConfig;
    private Hashtable pendList;
    private Hashtable deltaSupport;
    private Hashtable supportedBOs;
    /**
     * -1 means no WIP index has been read yet. isWipIndexInitialized tests for exactly this value.
     */
    private int wipIndex = -1;
    private boolean doneResetMonitors = false;
    private boolean testCollabConfigured = false;
    private ConfigureTestCollab newTestCollab = null;
    private boolean fatalerrorEncountered = false;
    private boolean missingSupportedBO = false;
    private boolean isBooting = true;
    private boolean messagingInitFailed = false;
    private ReposConnector myConfig;
    private ConnState myState;
    private GroupMonitor subscriptionsMonitor;
    private GroupMonitor requestsMonitor;
    private GroupMonitor eventsMonitor;
    private StringMonitor startTimeMonitor;
    private Object updateRequestSemaphore;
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
}
