package Collaboration;
import PrineVel.BusObjAndSpecSerializer;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSubscriber;
import PrineVel.BusinessObject;
import PrineVel.Configurable;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.FlowExecContext;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.ThreadingServices.MaxQueueDepthException;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.ThreadingServices.ThreadPoolThread;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.flowmonitor.FlowEventRecorderFactory;
import PrineVel.flowmonitor.FlowMonitoredResource;
import FlowControl.FCSStateListener;

import PrideTia.IBreakPoint;
import PrideTia.IDebuggerCallback;
import PrideTia.IVariable;

import Model.ModelActivityElement;
import Model.ModelNode;
import Model.ModelProcess;
import Model.ModelScenario;

import Server.CxCollabShutDownCallBack;
import Server.Engine;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposCollaborationTemplate;
import com.ibm.wbis.flowmonitor.components.ComponentKey;
import java.util.Hashtable;

public class CollaborationManager extends InterchangeObject implements BusObjConsumer, BusObjSubscriber, BusObjPublisher, EventManagementClientInterface, IQClient, SchedulerCallback, Runnable, MonitorConstants, ThreadPoolMonitorConstants, EventSequencingDestination, Configurable, FCSStateListener, FlowMonitoredResource, ComponentKey {
    private String collaborationName = "";
    private String templateName = "";
    private String msgPrefix = "";
    private WIPQueue wipQ;
    private Hashtable activeInstances = new Hashtable<>();
    private boolean eventSequencingEnabled = true;
    private InstanceQueue instanceQueue;
    private int maxNumThreads;
    boolean dbgIsDebugging = false;
    private String dbgClientCallbackId = "";
    private IDebuggerCallback dbgClientCallback;
    private Hashtable dbgBreakpoints = new Hashtable<>();
    private Hashtable dbgStoppedCCs = new Hashtable<>();
    private Hashtable dbgStepInPaths = new Hashtable<>();
    private Hashtable dbgStepOverPaths = new Hashtable<>();
    private Hashtable dbgRuntoPoints = new Hashtable<>();
    private ReposCollaborationTemplate reposTmpl = null;
    private ThreadPool workerGroup;
    private Object childrenSpawnedSema;
    private boolean spawnParentThread;
    private boolean childrenspawned;
    private boolean stopWipHandlerThread = false;
    int threadLinger;
    private boolean mRequestServerGracefulShutDown;
    private CxCollabShutDownCallBack mShutDownCallBack;
    private Object mStopParent;

    /**
     * Puts the execution path into step-in mode and clears the step-over and run-to modes, so a
     * path has only one mode. Re-enqueuing the stopped continuation resumes it.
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

    public void debugStepOver(String instanceKey) {
        ContinuationContext cc = (ContinuationContext) dbgStoppedCCs.get(instanceKey);
        if (cc != null) {
            if (isCollaborationSystemTraceEnabled(1)) {
                printTrace(new StringBuffer().append("Step Over ").append(instanceKey).toString());
            }
            _dbgStepOver(new StopHandle(instanceKey), cc.parentNode, cc);
        }
    }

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
            // Stepping out is a step over to the parent process's graphic id. With no parent node
            // the uid stays "" and is passed as is.
            _dbgStepOver(sh, ModelActivityElement.getGraphicsIdFromUid(pUid), cc);
        }
    }

    private void _dbgStepOver(StopHandle sh, int dbgOutGraphId, ContinuationContext cc) {
        String ep = sh.getExecPath();
        // The graphic id is stored boxed because Hashtable holds only objects. It is compared with
        // the continuation's parent and previous node in dbgReachStopPoint.
        dbgStepOverPaths.put(ep, new Integer(dbgOutGraphId));
        dbgStepInPaths.remove(ep);
        dbgRuntoPoints.remove(ep);
        String key = sh.getInstanceId();
        BaseCollaboration bc = (BaseCollaboration) activeInstances.get(key);
        bc._enqueueCC(cc);
    }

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
        // When no continuation is stopped under this key, the result is an empty array rather than
        // null.
        if (isCollaborationSystemTraceEnabled(0)) {
            printTrace(CxContext.msgs.generateMsg(13002, 6, instanceKey).getMsg());
        }
        return new IVariable[0];
    }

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
            // The key is the third colon-separated field of the stop key, between the second and
            // third ':' (58 is the code for ':'). For "cb:Orders:42:Main:0:7" this gives "42". A
            // key with fewer than three colons makes substring throw.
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
            // The same parsing as in debugGetVariable: the instance key sits between the second
            // and third colon of the stop key.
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
     * Returns false when no debugger is attached. Any failure in the client callback detaches the
     * debugger but still returns true.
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

    private String _dbgGetDiagramPath(String pathPrefix, int parentOfDiagGraphId) {
        boolean dbgTraceEnabled = isCollaborationSystemTraceEnabled(1);
        String pathName = "";
        ModelNode node = _dbgGetNode(pathPrefix, parentOfDiagGraphId);
        // A missing node means the flow is in the top-level diagram. A failing getUid leaves the
        // path as "".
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

    private ModelNode _dbgGetNode(String scenName, int nodeGraphId) {
        boolean dbgTraceEnabled = isCollaborationSystemTraceEnabled(1);
        ModelNode node = null;
        // -1 means there is no node, so the repository is not consulted.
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
        String bpKey = new StringBuffer().append(scenName).append(":").append(cc.nextNode).toString();
        boolean dbgTraceEnabled = isCollaborationSystemTraceEnabled(1);
        if (!dbgIsDebugging) {
            return false;
        }
        // The execution-path key is "callbackId:collaboration:key:scenario:executionPathId". The
        // stop key appends the next node, e.g. "cb:Orders:42:Main:0:7". The step maps are keyed by
        // the path, and dbgStoppedCCs by the full stop key.
        String execPathKey = new StringBuffer().append(dbgClientCallbackId).append(":").append(collaborationName).append(":").append(key).append(":").append(scenName).append(":").append(cc.executionPathId).toString();
        String stopKey = new StringBuffer().append(execPathKey).append(":").append(cc.nextNode).toString();
        String dbgDiagramUid = _dbgGetDiagramPath(scenName, cc.parentNode);
        try {
            dbgClientCallback.IexecutingNode(stopKey, dbgClientCallbackId, templateName, collaborationName, key, scenName, dbgDiagramUid, cc.nextNode);
        } catch (Exception e) {
            debugDetach();
        }
        // An entry here means this continuation was stopped at this very node and a debug command
        // has re-enqueued it. Removing the entry and returning false lets it run past the node
        // instead of stopping there again.
        if (dbgStoppedCCs.get(stopKey) != null) {
            dbgStoppedCCs.remove(stopKey);
            return false;
        }
        if (dbgStepInPaths.get(execPathKey) != null) {
            if (dbgTraceEnabled) {
                printTrace("Step In mode.");
            }
        } else {
            Integer dbgOutGraphIdObj = (Integer) dbgStepOverPaths.get(execPathKey);
            // Step over stops only once the flow is back at the recorded graphic id, either as the
            // current parent or as the node just left. This skips the nodes inside the
            // stepped-over element.
            if (dbgOutGraphIdObj != null && (dbgOutGraphIdObj.intValue() == cc.parentNode ||
                    dbgOutGraphIdObj.intValue() == cc.prevNode)) {
                if (dbgTraceEnabled) {
                    printTrace("Step Over mode.");
                }
            } else {
                IBreakPoint point = (IBreakPoint) dbgRuntoPoints.get(execPathKey);
                // A breakpoint is keyed "scenario:node", e.g. "Main:7". A run-to point matches
                // only in the same scenario and at the same graphic id.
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
        // The continuation is recorded before the client is told, so the client's step, run-to and
        // variable calls can find it by the stop key.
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
        // The new-event key has only three fields: "callbackId:collaboration:key".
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

    public void run() {
        try {
            if (spawnParentThread) {
                // The parent thread creates the worker pool and then waits for a shutdown request.
                workerGroup = new ThreadPool(collaborationName, maxNumThreads / 2 + (maxNumThreads % 2), maxNumThreads, -1L, threadLinger);
                // Signals a thread waiting on childrenSpawnedSema that workerGroup now exists;
                // enqueueWork relies on it.
                synchronized (childrenSpawnedSema) {
                    childrenspawned = true;
                    childrenSpawnedSema.notify();
                }
                WaitForRequestShutDown();
            } else {
                // The WIP handler does nothing until the collaboration is loaded. An interrupt
                // ends the thread only once stopWipHandlerThread is set; otherwise it waits again.
                synchronized (this) {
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
                        // A null peek loops back so the stop flag is checked again before the next
                        // peek.
                        if (item == null) {
                            continue;
                        }
                        item.setStatus(1);
                        item.setEventSequencingDestination(this);
                        if (!item.isEmptyElement()) {
                            CxContext.setFlowContext(item.getFlowExecContext());
                        }
                    } catch (WIPException e2) {
                        CxExceptionObject ce = CxContext.msgs.generateMsg(11057, 6, e2.getMessage());
                        ce.setExceptionStackString(e2);
                        CxContext.log.logMsg(1, msgPrefix, ce);
                        // A WIP queue failure suspends the collaboration group, so chkStateNEnq
                        // below then holds further events while the group is suspended.
                        CollaborationGroup.suspendCollabGroup(false, this);
                    } catch (Exception e3) {
                        CxExceptionObject ce2 = CxContext.msgs.generateMsg(0, 6, new StringBuffer().append(msgPrefix).append(": WIPQ handler: ignored exception: ").append(e3.getMessage()).toString());
                        ce2.setExceptionStackString(e3);
                        CxContext.log.logMsg(1, msgPrefix, ce2);
                    }
                    // The item is cleared only once handed on. A false return means the
                    // collaboration was unloaded while this thread waited, so the event was not
                    // passed on.
                    if (chkStateNEnq(item)) {
                        item = null;
                    }
                }
            }
        } catch (OutOfMemoryError e4) {
            // Logging may itself run out of memory; that second error is ignored so the process
            // still exits.
            try {
                CxContext.log.logMsg(e4);
            } catch (OutOfMemoryError e5) {
            }
            // System.exit never returns normally; the loop keeps this thread from carrying on if
            // the call does return.
            while (true) {
                System.exit(-1);
            }
        } catch (Throwable th) {
            CxContext.log.logMsg(th);
        }
    }

    public void WaitForRequestShutDown() {
        try {
            synchronized (this.mStopParent) {
                this.mStopParent.wait();
            }
        } catch (InterruptedException e) {
            CxContext.log.logMsg(e);
        }
        // Only a graceful request deactivates the collaboration. The shutdown counter is
        // decremented even when deactivation fails, so the callback's count still goes down for
        // this collaboration.
        if (this.mRequestServerGracefulShutDown) {
            try {
                deactivate(true, false);
            } catch (Exception e2) {
                CxContext.log.logMsg(e2);
            }
            this.mShutDownCallBack.DecrementCollabsToShut();
        }
        // The WIP handler is stopped and resources released on every wake-up, graceful or not.
        stopWipHandler();
        uninit();
    }

    public void ShutDownGraceful(CxCollabShutDownCallBack collabsToShut) {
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
     * Returns true only when the item was handed to the instance queue or the worker pool. Being
     * synchronized, wait() releases the monitor so state changes can notify this thread.
     */
    public synchronized boolean chkStateNEnq(DeliveryItem item) {
        while (!isLoaded()) {
            try {
                // Any wake-up while unloaded returns false without enqueuing, leaving the item
                // with the caller.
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
                // Unloading while suspended also returns false, so the event is not passed on.
                if (!isLoaded()) {
                    return false;
                }
            } catch (InterruptedException e3) {
            }
        }
        // Sequencing needs both the global switch and this collaboration's flag. When the instance
        // queue does not block the event, it goes straight to the workers.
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
     * Returns true when the instance queue takes the event and will release it later. It returns
     * false when there is no instance queue or when the event may run now.
     */
    public boolean enqueueOnIQAsync(DeliveryItem da) {
        boolean block = false;
        boolean traceEnabled = isCollaborationSystemTraceEnabled(2);
        if (this.instanceQueue != null) {
            if (traceEnabled) {
                printTrace(new StringBuffer().append("collaboration").append(getName()).append(". enqueueOnIQAsync: performing event sequencing \n").toString());
            }
            try {
                // A sequencing failure is ignored, leaving block false, so the event goes to the
                // workers unsequenced.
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
     * Runs the event on a pool thread. If the pool queue is full, the event is only logged and not
     * run, and no exception reaches the caller.
     */
    public void enqueueWork(final DeliveryItem deliveryItem) {
        try {
            this.workerGroup.callFromOtherThread(new ThreadCallback() {
                public void callback() {
                    DeliveryItem item = deliveryItem;
                    try {
                        item = CollaborationManager.this.recoverBusinessObject(deliveryItem);
                        // A null recovery means nothing can be run. The sequencing lock is
                        // released and the item is removed from the WIP queue, so the event will
                        // not come round again.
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
                            // Async responses add no status entry of their own.
                            if (!item.isAsyncResponse()) {
                                fec.addFlowExecStatusEntry(CollaborationManager.this.collaborationName, "Collaboration", null);
                            }
                            int spawnChainCount = 0;
                            Engine engine = EngineGlobals.getEngine();
                            CollaborationManager cbMgr = engine.getCollaboration(CollaborationManager.this.collaborationName);
                            boolean monitoring = engine.getFlowMonitorService().isMonitoring(cbMgr);
                            fec.setFlowEventRecorder(FlowEventRecorderFactory.home.getFlowEventRecorder(monitoring), cbMgr);
                            CxContext.setFlowContext(fec);
                        }
                    } catch (Exception e2) {
                        CxContext.log.logMsg(1, CollaborationManager.this.msgPrefix, CxContext.msgs.generateMsg(11141, 4, Thread.currentThread().toString(), e2.getMessage()));
                    }
                    // The request is assigned to its instance before work() runs it.
                    if (CxContext.isEventSequencingEnabled() && CollaborationManager.this.eventSequencingEnabled && CollaborationManager.this.instanceQueue != null) {
                        CollaborationManager.this.instanceQueue.assignRequest(item);
                    }
                    CollaborationManager.this.work(item);
                    // Flow context and status-stack cleanup happen only on pool threads.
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
}
