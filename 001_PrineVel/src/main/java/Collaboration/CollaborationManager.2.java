package Collaboration;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSubscriber;
import PrineVel.BusinessObject;
import PrineVel.Configurable;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxHashMap;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.Exceptions.BenchMarkInitFailedException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.QueueLL;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.Tracing.Trace;
import PrineVel.WIPServices.WIPEventReader;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.flowmonitor.FlowMonitoredResource;

import FlowControl.FCSConstants;
import FlowControl.FCSErrList;
import FlowControl.FCSException;
import FlowControl.FCSQueDescriptor;
import FlowControl.FCSQueFactory;
import FlowControl.FCSStateListener;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposAttribute;
import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposCollaborationTemplate;
import Server.RepositoryServices.ReposVerb;
import com.ibm.wbis.flowmonitor.components.ComponentKey;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * Runtime owner of one collaboration. Bit 0x10 of collaborationState marks it initialized: init
 * sets it, and uninit clears it.
 */
public class CollaborationManager extends InterchangeObject implements BusObjConsumer, BusObjSubscriber, BusObjPublisher, EventManagementClientInterface, IQClient, SchedulerCallback, Runnable, MonitorConstants, ThreadPoolMonitorConstants, EventSequencingDestination, Configurable, FCSStateListener, FlowMonitoredResource, ComponentKey {
    private ReposCollaboration reposCollab;
    private String collaborationName = "";
    private String templateName = "";
    private int collaborationState;
    private CxVersion collaborationVersion;
    private String msgPrefix = "";
    private CxExceptionObject errmsg;
    public Trace traceObject;
    private WIPQueue wipQ;
    private Thread wipHandler;
    private Hashtable activeScenarios;
    private CxHashMap properties;
    private CxHashMap systemProperties;
    private CollaborationClassLoader loader;
    private String messageRecipient = "";
    private int maxNumThreads;
    private int maxEntityPoolSize = 0;
    private boolean enableRecyclingOverride = false;
    private int TmplGlobalDeclCount = 0;
    private boolean DontDoRecycling = false;
    boolean pauseonTransCollabCompFailure = true;
    private Class collabClass;
    private QueueLL userCollabPool;
    protected boolean[] _bc_init;
    protected int[] _bcNext_init;
    protected String[] _exp_init;
    protected int[] _expHdl_init;
    private String userCollabClassName;
    private boolean benchMarking;
    private int reposEntityType;
    private CxVector subscriptions;
    private CxVector busObjInfos;
    private CxVector indoubtTrans;
    private boolean spawnParentThread;
    private Object childrenCleanedSema;
    private Object childrenSpawnedSema;
    private Object stopSema;
    private byte[] waitForRecoveringCollabsInGroup;
    private boolean stopWipHandlerThread = false;
    private Hashtable portPublishers = new Hashtable();
    Vector busobjRefAccessGroup = new Vector();
    int threadLinger;
    private static int activeLLBPCollabCount = 0;
    private Object mStopParent;
    FCSQueDescriptor m_QueDesc;

    private HashMap subscriptionInfoMap = new HashMap();
    private HashMap reposVerbsCache = new HashMap();

    /**
     * Does nothing if already initialized. The initialized bit is set only as the last step, so a
     * throw part way through leaves it clear and a later call reruns every step. Before throwing,
     * each failure path stores its message in errmsg and sets domain state 6.
     */
    public synchronized void init(String collaborationName, ReposCollaboration reposCollab, boolean activateImmediately) throws CollaborationInitFailedException, CollaborationActivationFailedException {
        if (this.isInitialized()) {
            return;
        }
        this.reposCollab = reposCollab;
        if (collaborationName != null) {
            this.collaborationName = collaborationName;
            this.msgPrefix = collaborationName;
        }
        this.validateCollaborationPortsFullyBound();
        this.collaborationVersion = reposCollab.getEntityVersion();
        this.stopWipHandlerThread = false;
        this.reposEntityType = reposCollab.getReposObjType();
        this.initDomainMember();
        this.setDomainState(0, CxContext.msgs.generateMsg(11075, 2));
        ReposCollaborationTemplate rcTemplate = new ReposCollaborationTemplate();
        try {
            rcTemplate = rcTemplate.retrieve(reposCollab.getFromTemplate());
            // If the repository lookup fails, the count stays 0 and the empty template built above
            // is what reaches getLLBPSetting and getUserCollabClassName.
            this.TmplGlobalDeclCount = Integer.valueOf(rcTemplate.getProperty("Declaration").findAttribute("Count").getAttributeValue());
        }
        catch (RepositoryException e) {
        }
        this.getLLBPSetting(rcTemplate);
        this.userCollabClassName = this.getUserCollabClassName(rcTemplate);
        this.collaborationState = 0;
        this.templateName = reposCollab.getFromTemplate();
        this.messageRecipient = reposCollab.getMessageRecipient();
        this.setMaxTranLevel(reposCollab.getMaxTranLevel());
        try {
            this.setEffectiveTranLevel(reposCollab.getEffectiveTranLevel());
        }
        catch (RepositoryException re) {
            this.errmsg = CxContext.msgs.generateMsg(11067, 7, this.msgPrefix);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        this.properties = new CxHashMap();
        this.systemProperties = new CxHashMap();
        try {
            this.setXactStateProperty(reposCollab.getProperty("TranStatesProperty"));
        }
        catch (RepositoryException re) {
            this.errmsg = CxContext.msgs.generateMsg(11067, 7, this.msgPrefix);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        try {
            this.setRuntimeAttrsProperty(reposCollab.getProperty("RunTimeAttributesProperty"));
        }
        catch (RepositoryException re) {
            this.errmsg = CxContext.msgs.generateMsg(11067, 7, this.msgPrefix);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        try {
            this.traceObject = (Trace)CollaborationManager.getObject("TraceHandle");
        }
        catch (InterchangeExceptions re2) {
            this.errmsg = CxContext.msgs.generateMsg(11000, 7, this.msgPrefix);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        final int traceLevel = reposCollab.getTraceLevel();
        // Both branches apply the repository level, so it replaces the current level even when it
        // is lower.
        if (traceLevel > this.traceObject.getMyTraceObject(collaborationName, "Collaboration").getLevel()) {
            this.traceObject.setTraceFor(collaborationName, "Collaboration", traceLevel);
        }
        else {
            this.traceObject.setTraceFor(collaborationName, "Collaboration", traceLevel);
        }
        if (traceLevel > 0) {
            CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(11061, 2, String.valueOf(traceLevel)));
        }
        int collabTraceLevel;
        try {
            collabTraceLevel = reposCollab.getCollaborationTraceLevel();
        }
        catch (RepositoryException re) {
            this.errmsg = CxContext.msgs.generateMsg(11067, 7, this.msgPrefix);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        // Same as above, for the "CollaborationObject" trace category.
        if (collabTraceLevel > this.traceObject.getMyTraceObject(collaborationName, "CollaborationObject").getLevel()) {
            this.traceObject.setTraceFor(collaborationName, "CollaborationObject", collabTraceLevel);
        }
        else {
            this.traceObject.setTraceFor(collaborationName, "CollaborationObject", collabTraceLevel);
        }
        this.setupCollaborationConfigProperties(reposCollab);
         try {
            // A missing property (CollaborationException) keeps the default true. Only the text
            // "false", in any case, turns pausing off.
            if (this.getProperty("PAUSE_ON_COMPENSATION_FAILURE").equalsIgnoreCase("false")) {
                this.pauseonTransCollabCompFailure = false;
            }
        }
        catch (CollaborationException e3) {
            this.pauseonTransCollabCompFailure = true;
        }
        try {
            // Only "true", in any case, enables instance reuse. A missing property leaves it off.
            if (this.getProperty("EnableInstanceReuse").equalsIgnoreCase("true")) {
                this.enableRecyclingOverride = true;
            }
        }
        catch (CollaborationException e3) {
            this.enableRecyclingOverride = false;
        }
        try {
            // A missing or non-numeric cache size falls back to whatever maxNumThreads holds at
            // this point.
            final String _maxEntityPoolSize = this.getProperty("CollaborationInstanceCacheSize");
            try {
                this.maxEntityPoolSize = Integer.parseInt(_maxEntityPoolSize);
            }
            catch (NumberFormatException ne) {
                this.maxEntityPoolSize = this.maxNumThreads;
            }
        }
        catch (CollaborationException e3) {
            this.maxEntityPoolSize = this.maxNumThreads;
        }
        try {
            this.loader = new CollaborationClassLoader();
            this.collabClass = this.loader.loadClass(this.userCollabClassName);
        }
        catch (Exception e4) {
            this.errmsg = CxContext.msgs.generateMsg(11010, 6, this.msgPrefix, CxLogging.getExceptionString(e4));
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        // A class still carrying retired generated variables cannot be recycled.
        final Field[] fields = this.collabClass.getDeclaredFields();
        // The first match is enough, so the scan stops there.
        for (int j = 0; j < fields.length; ++j) {
            if (fields[j].getName().equals("_executionPathCount")) {
                this.DontDoRecycling = true;
                break;
            }
        }
        if (this.isCollaborationSystemTraceEnabled(1)) {
            // Precedence of the trace message: global declarations win unless reuse is enabled,
            // then retired generated variables, otherwise caching is reported.
            if (this.TmplGlobalDeclCount > 0 && !this.enableRecyclingOverride) {
                this.printTrace("Collaboration objects will not be cached because Collaboration template contains global declarations.");
            }
            else if (this.DontDoRecycling) {
                this.printTrace("Collaboration objects will not be cached because Collaboration template contains generated variables that have been retired.");
                this.printTrace("Please re-compile the template if you'd like to use caching.");
            }
            else {
                this.printTrace("Collaboration objects will be cached.");
            }
        }
        // The pool capacity is at least 1, so a size of 0 or a negative size gives a pool of 1.
        this.userCollabPool = new QueueLL((this.maxEntityPoolSize > 0) ? this.maxEntityPoolSize : 1);
        BaseCollaboration userColab = null;
        try {
            // This instance serves only to size the *_init arrays below. Their contents stay at
            // Java defaults (false, 0, null).
            userColab = this.getUserCollab(this.collabClass);
        }
        catch (Exception e5) {
            this.errmsg = CxContext.msgs.generateMsg(11010, 6, this.msgPrefix, CxLogging.getExceptionString(e5));
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        this._bc_init = new boolean[userColab._bc.length];
        this._bcNext_init = new int[userColab._bcNext.length];
        this._exp_init = new String[userColab._exp.length];
        this._expHdl_init = new int[userColab._expHdl.length];
        this.subscriptions = new CxVector();
        this.busObjInfos = new CxVector();
        this.indoubtTrans = new CxVector();
        this.activeScenarios = new Hashtable();
        Enumeration businessObjs = reposCollab.getAllBusinessObjects();
        this.busobjRefAccessGroup.clear();
        for (; businessObjs.hasMoreElements(); ) {
            // Ports start as internal and become access ports only for the "Access::Inbound"
            // binding.
            int port = SubscriptionInfo.INTERNAL_PORT;
            final ReposBusinessObjectReference busObjRef = (ReposBusinessObjectReference)businessObjs.nextElement();
            final BusObjInfo busObjInfo = new BusObjInfo();
            busObjInfo.actualName = busObjRef.getEntityName();
            busObjInfo.connectorName = busObjRef.getConnectorName();
            busObjInfo.bindingRule = busObjRef.getBindingRule();
            this.busObjInfos.addElement(busObjInfo);
            final String accessBinding = "Access::Inbound";
            final String currBinding = busObjRef.getBindingRule();
            if (null != currBinding && currBinding.equals(accessBinding)) {
                CollaborationPortPublisher cleanPortPublisher = null;
                try {
                    cleanPortPublisher = new CollaborationPortPublisher(busObjRef);
                }
                catch (CollaborationException e) {
                    this.errmsg = CxContext.msgs.generateMsg(30007, 6, this.msgPrefix, e.getMessage());
                    this.setDomainState(6, this.errmsg);
                    throw new CollaborationInitFailedException(this.errmsg);
                }
                this.busobjRefAccessGroup.addElement(busObjRef);
                // Publishers are keyed by business object name, so a second reference with the
                // same name replaces the first publisher.
                this.portPublishers.put(busObjRef.getBusObjName(), cleanPortPublisher);
                port = SubscriptionInfo.ACCESS_PORT;
                // For access ports, the publisher name recorded in subscriptions is the business
                // object name, not the connector name.
                busObjInfo.connectorName = busObjRef.getBusObjName();
                busObjInfo.bindingRule = accessBinding;
            }
            try {
                busObjInfo.name = busObjRef.getBusObjType();
                final String baseBusObjType = BusinessObject.getBaseType(busObjRef.getBusObjType());
                if (baseBusObjType == null) {
                    this.errmsg = CxContext.msgs.generateMsg(63, 6, busObjInfo.name);
                    this.setDomainState(6, this.errmsg);
                    throw new CollaborationInitFailedException(this.errmsg);
                }
                busObjInfo.baseTypeName = baseBusObjType;
            }
            catch (BusObjSpecNameNotFoundException be) {
                this.errmsg = be.getExceptionObject();
                this.setDomainState(6, this.errmsg);
                throw new CollaborationInitFailedException(this.errmsg);
            }
            try {
                // This enumeration feeds the subscription loop. A second one, taken just below,
                // fills the cache, because an Enumeration can be walked only once.
                Enumeration verbs = busObjRef.getAllVerbs();
                // The cache key is entity name followed by business object type, with no
                // separator.
                final String currId = busObjRef.getEntityName() + busObjRef.getBusObjType();
                ArrayList verbsList = new ArrayList();
                Enumeration keyEnum = busObjRef.getAllVerbs();
                while (keyEnum.hasMoreElements()) {
                    verbsList.add(keyEnum.nextElement());
                }
                this.reposVerbsCache.put(currId,verbsList);
                for (; verbs.hasMoreElements(); ) {
                	ReposVerb currVerb = (ReposVerb)verbs.nextElement();
                	SubscriptionInfo sInfo = new SubscriptionInfo();
                    // Only verbs that subscribe to events produce a SubscriptionInfo. Every verb
                    // still goes into reposVerbsCache.
                    if (currVerb.getSubscribesEvents()) {
                        sInfo.verb = currVerb.getEntityName();
                        sInfo.publisherName = busObjInfo.connectorName;
                        sInfo.busObjName = busObjInfo.name;
                        sInfo.actualName = busObjInfo.actualName;
                        if (currVerb.getScenarioName() == null) {
                            this.errmsg = CxContext.msgs.generateMsg(11002, 6, CxMsgFormat.createParamList(this.msgPrefix, sInfo.busObjName, sInfo.verb, sInfo.publisherName));
                            this.setDomainState(6, this.errmsg);
                            throw new CollaborationInitFailedException(this.errmsg);
                        }
                        sInfo.scenarioName = currVerb.getScenarioName();
                        if (sInfo.scenarioName == null) {
                            this.errmsg = CxContext.msgs.generateMsg(11002, 6, CxMsgFormat.createParamList(this.msgPrefix, currVerb.getScenarioName(), sInfo.busObjName, sInfo.verb, sInfo.publisherName));
                            this.setDomainState(6, this.errmsg);
                            throw new CollaborationInitFailedException(this.errmsg);
                        }
                        if (port == SubscriptionInfo.ACCESS_PORT) {
                            sInfo.accessFlag = SubscriptionInfo.ACCESS_PORT;
                        }
                        this.subscriptions.addElement(sInfo);
                        // The key is entity name + type + verb. A repeated key replaces the map
                        // entry, but both entries stay in the subscriptions vector.
                        String hashKey = busObjRef.getEntityName() + busObjRef.getBusObjType() + currVerb.getEntityName();
                        this.subscriptionInfoMap.put(hashKey, sInfo);
                    }
                }
            }
            catch (RepositoryException re3) {
                this.errmsg = CxContext.msgs.generateMsg(11004, 6, CxMsgFormat.createParamList(this.msgPrefix, re3.getMessage()));
                this.setDomainState(6, this.errmsg);
                throw new CollaborationInitFailedException(this.errmsg);
            }
        }
        // Across all business objects, at least one subscribing verb is required.
        if (this.subscriptions.size() == 0) {
            this.errmsg = CxContext.msgs.generateMsg(11005, 6);
            this.setDomainState(6, this.errmsg);
            throw new CollaborationInitFailedException(this.errmsg);
        }
        // Lingering time precedence: the collaboration property overrides the server "Performance"
        // setting, and any parse failure keeps the earlier value. Example: config 30 and property
        // "abc" give 30; property -5 gives 0 after the clamp.
        this.threadLinger = 0;
        try {
            this.threadLinger = Integer.parseInt(CxContext.config.getAttrValue("Performance", "ThreadPoolLingeringTime"));
        }
        catch (Exception ex) {}
        try {
            final String colprop = this.getProperty("ThreadPoolLingeringTime");
            this.threadLinger = Integer.parseInt(colprop);
        }
        catch (Exception ex2) {}
        if (this.threadLinger < 0) {
            this.threadLinger = 0;
        }
        if (reposCollab.getTraceLevel() > 0) {
            this.printTrace("using ThreadPoolLingeringTime value " + this.threadLinger);
        }
        this.stopSema = new Object();
        this.childrenCleanedSema = new Object();
        this.childrenSpawnedSema = new Object();
        this.mStopParent = new Object();
        // This zero-length array serves only as a monitor object.
        this.waitForRecoveringCollabsInGroup = new byte[0];
        // The parent thread is started before the WIP queue below exists.
        this.spawnParentThread();
        this.setDomainState(1, CxContext.msgs.generateMsg(11006, 2));
        // Create the WIPQ
        if ((Boolean)FCSConstants.FLOWCONTROL_ENABLED.readCFGVal()) {
            this.m_QueDesc = new FCSQueDescriptor(this.getFCSResourceName());
            this.m_QueDesc.setQueClass("WIPQueue");
            this.m_QueDesc.setCreateArgs(new Object[] { collaborationName });
            // Setup default max depth from the configuration manager.
            int maxDepth = (Integer)FCSConstants.COLLABDEFEVENTCAPACITY.readCFGVal();
            String pVal = "";
            boolean usedCFG = true;
            try {
                // Look first for a system properties setting.
                pVal = this.getSystemProperty(FCSConstants.MAX_EVENT_CAPACITY.getName());
                // usedCFG becomes false only when the system property parses. A missing or
                // non-numeric value leaves the configured depth in place, and the finally block
                // logs the fallback.
                maxDepth = Integer.parseInt(pVal);
                usedCFG = false;
            }
            catch (NumberFormatException nfe) {
            }
            catch (CollaborationException ce) {
                CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(46014, 4, pVal, this.m_QueDesc.toString() + ce.getMessage()));
            }
            finally {
                if (usedCFG) {
                    // We fell back to the default, which we have to log.
                    CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(46012, 4, FCSConstants.MAX_EVENT_CAPACITY.getName(), FCSConstants.COLLABDEFEVENTCAPACITY.getDefValue().toString(), this.m_QueDesc.toString()));
                }
                // The depth is applied in the finally block, so it is set on every path.
                this.m_QueDesc.setMaxDepth(maxDepth);
            }
            // Setup the default mode
            String mode = (String)FCSConstants.COLLAB_BLOCKED_STATUS.getDefValue();
            try {
                pVal = this.getSystemProperty(FCSConstants.COLLAB_BLOCKED_STATUS.getName());
                // Only "true" or "false", in any case, are accepted. true maps to "Blocking" and
                // false to "NonBlocking". Any other text keeps the default mode.
                if (pVal.equalsIgnoreCase(Boolean.TRUE.toString()) || pVal.equalsIgnoreCase(Boolean.FALSE.toString())) {
                    mode = Boolean.valueOf(pVal) ? "Blocking" : "NonBlocking";
                }
                else {
                    // Was not a valid value - have to log and use the default instead.
                    CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(46012, 4, FCSConstants.COLLAB_BLOCKED_STATUS.getName(), FCSConstants.COLLAB_BLOCKED_STATUS.getDefValue().toString(), this.m_QueDesc.toString()));
                }
            }
            catch (CollaborationException ce) {
                CxContext.log.logMsg(ce);
                CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(46012, 4, FCSConstants.COLLAB_BLOCKED_STATUS.getName(), FCSConstants.COLLAB_BLOCKED_STATUS.getDefValue().toString()));
            }
            this.m_QueDesc.setMode(mode);
            // Get the default threshold to pass to the queue descriptor
            final double fcThresh = (Double)FCSConstants.COLLAB_WAKEUP_THRESHOLD.readCFGVal();
            this.m_QueDesc.setThresh(fcThresh);
            // Finally set the event reader used by the resource to access the events.
            final WIPEventReader evReader = new WIPEventReader();
            this.m_QueDesc.setEventRdr(evReader);
            // This manager is registered to receive the queue's state changes.
            this.m_QueDesc.setStateListener(this);
            try {
                // create the resource
                this.wipQ = (WIPQueue)FCSQueFactory.getQueFactory().createFCSResource(this.m_QueDesc);
                CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(11163, 2, this.m_QueDesc.getName()));
            }
            catch (FCSException e) {
                throw new CollaborationInitFailedException(FCSErrList.GetEx.getErr(46016, new String[] { e.getMessage() }));
            }
            // Point the event reader at the queue created by the factory.
            evReader.setWIPQueue(this.wipQ);
        }
        else {
            // Flow control disabled: use a plain WIP queue.
            this.wipQ = new WIPQueue(collaborationName);
            CxContext.log.logMsg(1, this.msgPrefix, CxContext.msgs.generateMsg(46024, 2, collaborationName));
        }
        // Immediate activation takes priority. Otherwise a configured status of "PAUSED" suspends
        // the collaboration.
        if (activateImmediately) {
            this.activate(false);
        }
        else if (reposCollab.getConfiguredStatus().equals("PAUSED")) {
            this.suspend(2, false);
        }
        // With a thread count of 0 no handler thread is started. When one is started, it begins
        // only after activation or suspension.
        if (this.maxNumThreads != 0) {
            (this.wipHandler = new Thread(this)).start();
        }
        this.initMonitors();
        try {
            this.benchMarking = this.checkForBenchProperty();
        }
        catch (BenchMarkInitFailedException e3) {
            throw new CollaborationInitFailedException(e3.getExceptionObject());
        }
        // The static count goes up once per successful init. uninit decrements it only while the
        // initialized bit is still set.
        if (this.isLLBP()) {
            ++CollaborationManager.activeLLBPCollabCount;
        }
        // Setting the initialized bit is the final step, so isInitialized is true only once every
        // step above has succeeded.
        this.collaborationState |= 0x10;
    }
    /**
     * Both a missing "ClassName" attribute and a repository failure end init with a
     * CollaborationInitFailedException.
     */
    private String getUserCollabClassName(ReposCollaborationTemplate rcTemplate) throws CollaborationInitFailedException {
        try {
            ReposAttribute attr = rcTemplate.getProperty("PropertyValues").findAttribute("ClassName");
            if (attr == null) {
                throw new CollaborationInitFailedException(CxContext.msgs.generateMsg(11062, 7));
            }
            return attr.getAttributeValue();
        }
        catch (RepositoryException e) {
            throw new CollaborationInitFailedException(CxContext.msgs.generateMsg(11062, 7, e.getMessage()));
        }
    }
    /**
     * Runs only while initialized. The bit is cleared before unload, so a repeated call does
     * nothing.
     */
    private synchronized void uninit() {
        if (this.isInitialized()) {
            if (this.isLLBP()) {
                --CollaborationManager.activeLLBPCollabCount;
            }
            this.collaborationState &= ~0x10;
            this.unload();
            this.clearLoaded();
        }
    }

    /**
     * The count of initialized collaborations for which isLLBP was true, across all managers.
     */
    public static int getNumberOfActiveLLBPCollab() {
        return CollaborationManager.activeLLBPCollabCount;
    }

    public boolean isInitialized() {
        return (this.collaborationState & 0x10) == 0x10;
    }
}
