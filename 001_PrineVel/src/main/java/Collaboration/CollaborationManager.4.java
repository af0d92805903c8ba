package Collaboration;

import Connector.BusObjManager;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSubscriber;
import PrineVel.Configurable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SubscriptionItem;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.SystemManagement.StringMonitor;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.flowmonitor.FlowMonitoredResource;
import FlowControl.FCSException;
import FlowControl.FCSStateListener;
import FlowControl.UnavailableState;
import Server.Engine;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposCollaboration;
import com.ibm.wbis.flowmonitor.components.ComponentKey;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CollaborationManager extends InterchangeObject implements BusObjConsumer,
  BusObjSubscriber,
  BusObjPublisher,
  EventManagementClientInterface,
  IQClient,
  SchedulerCallback,
  Runnable,
  MonitorConstants,
  ThreadPoolMonitorConstants,
  EventSequencingDestination,
  Configurable, FCSStateListener, FlowMonitoredResource, ComponentKey {
  private String collaborationName = "";

  private int collaborationState;


  private String msgPrefix = "";

  private CxExceptionObject errmsg;

  private WIPQueue wipQ;

  private Thread wipHandler;

  private String IQSignature = "";
  private InstanceQueue instanceQueue;

  private String recoveryMode;

  private int maxNumThreads;

  boolean pauseonTransCollabCompFailure = true;

  // * true for benchmarking the collaboration
  private boolean benchMarking;

  // * benchmarking thread
  private CollaborationBenchmarkThread collabBenchmarkThread;

  private CxVector subscriptions;
  private CxVector busObjInfos;

  private ThreadPool workerGroup;

  // * to hold all in-doubt transactions
  private CxVector indoubtTrans;

  CollaborationMonitorHandler collabMonitorHandler;

  // start time of the collaboration
  private StringMonitor startTimeMonitor;

  private boolean monitorsActivated = false;


  private boolean stopWipHandlerThread = false;


  // mapping from port name to the publisher that feeds the port
  private Hashtable portPublishers = new Hashtable();

  // undo steps recorded during a state transition
  private Vector unDoStateTransitionContainer = new Vector();;

  /**
   * Each undo step is recorded only after the action it reverses has succeeded, so a failure part
   * way through leaves only completed steps to undo.
   */
  private final void prepareForActivation() throws CollaborationActivationFailedException {
    subscribeToPublisher();
    unDoStateTransitionContainer.addElement(new UnDoStateTransition(5));
    IQSignature = getIQSignature();

    // An instance queue is set up only for a non-null, non-empty signature, and only then is undo
    // step 14 recorded.
    if (IQSignature != null && IQSignature.length() > 0) {
      instanceQueue = setupIQ(IQSignature);
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(14));
    }

    int queueMax = EngineGlobals.getEngine().getFlowMonitorService().getMaxQueueDepth();
    try {
      prepareFlowMonitorResources(queueMax);
    } catch (InterchangeExceptions e) {
      throw new CollaborationActivationFailedException(e.getExceptionObject());
    }

    // reinsert unprocessed events from the database into the WIPQ
    recoverEvents();
    unDoStateTransitionContainer.addElement(new UnDoStateTransition(11));

  }

  /**
   * On failure the recorded undo steps are replayed first. Publishers are dropped only if bit 4
   * was set. resumeWithUndo has no matching unsubscribe because resume never subscribes.
   */
  public final synchronized void activateWithUndo(boolean startPause) throws CollaborationActivationFailedException {
    try {
      activate(startPause);
    } catch (CollaborationActivationFailedException e) {
      undoStateTransition();
      if ( isSubscribed() )
        unSubscribeFromPublisher();
      throw e;
    }
  }

  private boolean isSubscribed() {
    return (collaborationState & 4) > 0;
  }

  final synchronized void activate(boolean startpause) throws CollaborationActivationFailedException {
    // The undo list must hold only the steps of this transition. It is emptied even when the
    // collaboration turns out to be active already and nothing else changes.
    clearUndoSteps();

    // If the collaboration status monitor is suspended
    // we dont want to honor the start operation
    if ( collabMonitorHandler != null
      &&  collabMonitorHandler.getStatus() == 12) {
      throw new CollaborationActivationFailedException(
        CxContext.msgs.generateMsg(
          11147,
          6,"start", this.getName()));
    }

    validateSetup();

    // unregister call back associated with this collaboration
    // this will avoid any delayed callbacks from being applied when the
    // collaboration is activated via this code path.
    unregisterCallbackForAutoResume();

    // The state is captured before it changes so the start time below is stamped only when bit 1
    // goes from clear to set.
    int oldDomainState = collaborationState;

    // Allow collaboration to be restarted after blocked in doubt transactions
    // are processed.
    try {
      // Unlike resume, which always refuses while in-doubt transactions exist, activation refuses
      // only when pauseonTransCollabCompFailure is true.
      if (indoubtTrans.size() > 0 && pauseonTransCollabCompFailure) {
        throw new CollaborationActivationFailedException(
          CxContext.msgs.generateMsg(
            7034,
            6,
            this.getName()));
      }

      // A collaboration still in repository state 2 is not started while
      // pauseonTransCollabCompFailure is true.
      if (new ReposCollaboration().retrieve(this.getName()).inState(2)) {
        if (pauseonTransCollabCompFailure) {
          throw new CollaborationActivationFailedException(
            CxContext.msgs.generateMsg(
              7045,
              4,
              this.getName()));
        }
      }
    } catch (RepositoryException e) {
      throw new CollaborationActivationFailedException(e.getExceptionObject());
    }

    if (!isActive()) {
      setDomainState(2, CxContext.msgs.generateMsg(11072, 2));
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(3));
      prepareForActivation();

      if (!monitorsActivated) {
        initMonitors();
        unDoStateTransitionContainer.addElement(new UnDoStateTransition(8));
      }

      if (!isLoaded())
        setLoaded();

      unDoStateTransitionContainer.addElement(new UnDoStateTransition(10));

      if (benchMarking)
        collabBenchmarkThread.start();

      // record the configured status in the repository
      if (startpause) {
        ReposCollaboration collabRepos = new ReposCollaboration();
        try {
          ReposCollaboration collabReposInst =
            collabRepos.retrieve(this.collaborationName);
          // The previous configured status is kept so undo step 15 can restore it. A repository
          // failure is only logged. Activation then goes on with no undo step recorded for it.
          CxVector cxv = new CxVector(1);
          cxv.addElement(collabReposInst.getConfiguredStatus());
          collabReposInst.setConfiguredStatus("ACTIVE");
          collabReposInst.write();
          unDoStateTransitionContainer.addElement(new UnDoStateTransition(15, cxv));
        } catch (RepositoryException re) {
          CxContext.log.logMsg(re.getMessage());
        }
      }

      if (((oldDomainState & 1) == 0)
        && ((collaborationState & 1) != 0)) {
        SimpleDateFormat df =
          new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss  , z");
        startTimeMonitor.value = df.format(new Date());
      }
      CxExceptionObject str = CxContext.msgs.generateMsg(11014, 2);


      setDomainState(4, str);
      CxContext.log.logMsg(1, msgPrefix, str);

      // This wakes threads waiting on this object's monitor, which is held because the method is
      // synchronized.
      notify();
    }
  }

  /**
   * Only subscriptions whose publisher name equals the connector's name are resubscribed. A
   * failure is logged and kept in errmsg, and the loop goes on with the rest.
   */
  public final void updateConnSubscriptions(BusObjManager connMgr) {
    SubscriptionInfo subInfo;
    Enumeration subscriptionsElements = subscriptions.elements();
    while (subscriptionsElements.hasMoreElements()) {
      subInfo = (SubscriptionInfo)subscriptionsElements.nextElement();
      if (connMgr.getName().equals(subInfo.publisherName)) {
        try {

          if (connMgr.canSubscribe(subInfo.subscriptionItem)) {
            connMgr.Subscribe(subInfo.subscriptionItem);
          }
        } catch (Exception e) {
          errmsg = CxContext.msgs.generateMsg(11008,
            4,
            CxMsgFormat.createParamList(subInfo.actualName,
            subInfo.busObjName, subInfo.verb));
          CxContext.log.logMsg(1,
            msgPrefix,
            CxContext.msgs.generateMsg(11008,
            4,
            CxMsgFormat.createParamList(subInfo.actualName,
            subInfo.busObjName, subInfo.verb)));
        }
      }
    }
  }


  /*
   *  subscribe to all BusObjPublishers for this collaboration
   */

  public final synchronized void subscribeToPublisher() throws CollaborationActivationFailedException {
    boolean canSub = true;
    // Subscription runs only while bit 4 is clear, and bit 4 is set only when no Subscribe call
    // returned false or threw. After a partial failure a later call therefore goes through every
    // subscription again. A publisher that merely refuses canSubscribe is logged but does not
    // block the bit.
    if ((collaborationState & 4) == 0) {
      Enumeration subscriptionsElements = subscriptions.elements();
      SubscriptionInfo subInfo;

      while (subscriptionsElements.hasMoreElements()) {
        subInfo = (SubscriptionInfo)subscriptionsElements.nextElement();

        String publisherName = subInfo.publisherName;
        // Entries without a publisher name are never subscribed. unSubscribeFromPublisher skips
        // them too.
        if (publisherName == null)
          continue;
        // the EmailCollaboration does not subscribe to its publishers
        if(collaborationName.equals("EmailCollaboration")){
          continue;
        }
        BusObjPublisher busPublisherRef = null;
        // Port subscriptions resolve through portPublishers, and a missing entry fails activation.
        // Port publishers are never sent Subscribe below, but their SubscriptionItem is still
        // built and stored.
        if(subInfo.accessFlag == SubscriptionInfo.ACCESS_PORT)
        {
          busPublisherRef = (CollaborationPortPublisher) portPublishers.get(publisherName);
          if(busPublisherRef == null)
          {
            throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(
                   11007,
                   6, collaborationName, publisherName));
          }
        }
        else
        {
          try {
            busPublisherRef = (BusObjPublisher)getObject(subInfo.publisherName);
          } catch (CxEngineObjectNotFound ce) {
            // the publisher is not known to the engine
            throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(11007, 6, collaborationName, publisherName));
          }
        }

        String objVerb = subInfo.verb;
        String objName = subInfo.busObjName;

        // subscribe
        SubscriptionItem thisSIt = new SubscriptionItem();
        // The item is stored on the SubscriptionInfo so updateConnSubscriptions can subscribe it
        // again later to a connector by that publisher name.
        subInfo.subscriptionItem = thisSIt ;

        try {
          thisSIt.setSubject(objName, CxVersion.LATESTVERSION, objVerb);
        } catch (InterchangeExceptions e) {
          throw new CollaborationActivationFailedException(
            CxContext.msgs.generateMsg(
            11125,
            6, e.getMessage()));
        }

        thisSIt.setSubscriber(this);
        // Events from this subscription are delivered into this collaboration's WIP queue.
        thisSIt.setWIPQ(wipQ);

        try {
          if(!(busPublisherRef instanceof CollaborationPortPublisher))
          {
              if (busPublisherRef.canSubscribe(thisSIt)) {
                if(!busPublisherRef.Subscribe(thisSIt)) {
                  canSub = false;
                }
                CxContext.log.logMsg(1, msgPrefix,
                                     CxContext.msgs.generateMsg(11009, 2, CxMsgFormat.createParamList(objName, objVerb, publisherName)));
              } else {
                errmsg = CxContext.msgs.generateMsg(11008, 4, CxMsgFormat.createParamList(subInfo.actualName, objName, objVerb));
                CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11008, 4, CxMsgFormat.createParamList(subInfo.actualName, objName, objVerb)));
              }
          }
        }
        catch (InterchangeExceptions exc) {
          canSub = false;
          errmsg = CxContext.msgs.generateMsg(11008, 4, CxMsgFormat.createParamList(subInfo.actualName, objName, objVerb));
          CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11008, 4, CxMsgFormat.createParamList(subInfo.actualName, objName, objVerb)));
        }
      }
      if (canSub == true) {
        collaborationState |= 4;
      }
    }
  }

  /**
   ** unregister with BusObjPublisher
   */
  private final synchronized void unSubscribeFromPublisher() {
    String publisherName;
    BusObjPublisher publisher;

    Enumeration subscriptionsElements = subscriptions.elements();
    SubscriptionInfo subInfo;
    while (subscriptionsElements.hasMoreElements()) {
      subInfo = (SubscriptionInfo)subscriptionsElements.nextElement();
      try {
        if (subInfo.publisherName != null) {
          // get your publisher
          publisherName = subInfo.publisherName;
          // Every entry with a publisher name is looked up through the engine, port entries
          // included. Names the engine does not know are skipped.
          publisher = (BusObjPublisher)getObject(publisherName);
          publisher.SubscriberDying(this);

          wipQ.notifyFCSWaiters();

          CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11013,
            2, publisherName));
        }
      } catch (CxEngineObjectNotFound ce) {
        // ignore
      }
    }
    // Bit 4 is cleared even if some publishers could not be found.
    collaborationState = collaborationState & ~(4);
  }

  /**
   *   recover events from the Database during bootup
   */
  public final void recoverEventsDuringBootup() throws CollaborationActivationFailedException {
    // Bit 8 marks events as already recovered, so recovery runs once. If RECOVERY_MODE is
    // configured but null, no queue is loaded, yet the collaboration is still marked recovered.
    if ((collaborationState & 8) == 0) {
      CxExceptionObject str = CxContext.msgs.generateMsg(11155, 2);
      setDomainState(12, str);
      CxContext.log.logMsg(1, msgPrefix, str);

      try {
        try {
          String mode = CxContext.config.getAttrValue("RECOVERY_MODE", getName());
          if (mode != null) {
            if ("Deferred".equalsIgnoreCase(mode)) {
              CxContext.log.logMsg(CxContext.msgs.generateMsg(
                11082,
                2, getName(),
                mode));
              wipQ.loadWIPQueue(true, true);
            } else if ("Always".equalsIgnoreCase(mode)) {
              CxContext.log.logMsg(CxContext.msgs.generateMsg(
                11082,
                2, getName(),
                mode));
              wipQ.loadWIPQueue(false, true);
            } else {
              CxContext.log.logMsg(
                CxContext.msgs.generateMsg(
                11084,
                2, getName(),
                mode));
              wipQ.loadWIPQueue(false, true);
            }
          }
        } catch (CxConfigException cf) {
          // When RECOVERY_MODE is not configured, the recoveryMode field decides. Any value other
          // than "Deferred", including null, loads as "Always".
          if ("Deferred".equalsIgnoreCase(recoveryMode)) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(
              11083,
              2, getName(),
              "Deferred"));
            wipQ.loadWIPQueue(true, true);
          } else {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(
              11083,
              2, getName(),
              "Always"));
            wipQ.loadWIPQueue(false, true);
          }
        }
      } catch (WIPException wie) {
        CxExceptionObject str1 = CxContext.msgs.generateMsg(11157, 6);
        setDomainState(6, str1);
        CxContext.log.logMsg(1, msgPrefix, str1);
        // Connectors are told recovery is over even on failure, so the counts raised by
        // buildConnectorSubsribersInRecoveryCount still drop back.
        notifyConnectorOfRecoveryCompletion();
        throw new CollaborationActivationFailedException(
          CxContext.msgs.generateMsg(11045, 6,
          msgPrefix, wie.getMessage()));
      }
      setRecovered();
      CxExceptionObject str1 = CxContext.msgs.generateMsg(11156, 2);
      setDomainState(6, str1);
      CxContext.log.logMsg(1, msgPrefix, str1);
      notifyConnectorOfRecoveryCompletion();
    }
  }

  /**
   *   recover events from the Database
   */
  public final void recoverEvents() throws CollaborationActivationFailedException {
    // This path does the same mode selection as recoverEventsDuringBootup, but logs to standard
    // output and does not notify connectors.
    if ((collaborationState & 8) == 0) {
      try {
        try {
          // the mode is taken from the config manager if it is configured there;
          // CxConfigException is thrown if the mode is not configured.
          String mode = CxContext.config.getAttrValue("RECOVERY_MODE", getName());
          if (mode != null) {
            if ("Deferred".equalsIgnoreCase(mode)) {
              CxLogging.logStdOut(CxContext.msgs.generateMsg(
                11082,
                2, getName(),
                mode).getMsg());
              wipQ.loadWIPQueue(true, false);
            } else if ("Always".equalsIgnoreCase(mode)) {
              CxLogging.logStdOut(CxContext.msgs.generateMsg(
                11082,
                2, getName(),
                mode).getMsg());
              wipQ.loadWIPQueue(false);
            } else {
              CxLogging.logStdOut(CxContext.msgs.generateMsg(
                11084,
                2, getName(),
                mode).getMsg());
              wipQ.loadWIPQueue(false);
            }
          }
        } catch (CxConfigException cf) {
          if ("Deferred".equalsIgnoreCase(recoveryMode)) {
            CxLogging.logStdOut(CxContext.msgs.generateMsg(
              11083,
              2, getName(),
              "Deferred").getMsg());
            wipQ.loadWIPQueue(true);
          } else {
            CxLogging.logStdOut(CxContext.msgs.generateMsg(
              11083,
              2, getName(),
              "Always").getMsg());
            wipQ.loadWIPQueue(false);
          }
        }
      } catch (WIPException wipExc) {
        throw new CollaborationActivationFailedException(
          CxContext.msgs.generateMsg(11045, 6,
          msgPrefix, wipExc.getMessage()));
      }
      setRecovered();
    }
  }


  /**
   * build count of subscribers in recovery for each connector
   */
  public void buildConnectorSubsribersInRecoveryCount() {
    // get engine instance
    Engine eng = EngineGlobals.getEngine();

    // run through subscribers
    int iNumSubscribers = busObjInfos.size();
    // One increment per BusObjInfo, so a connector listed twice is counted twice.
    // notifyConnectorOfRecoveryCompletion walks the same list to decrement, and both must stay in
    // step for the counts to return to zero.
    for (int x = 0; x < iNumSubscribers; x++) {
      // get connector, and update counter
      BusObjInfo busObjInfo = (BusObjInfo)busObjInfos.elementAt(x);
      try {
        eng.getConnector(busObjInfo.connectorName).incSubscribersInRecovery();
      } catch (CxEngineObjectNotFound e) {
      }
    }
  }


  /**
   * notify connector that this collaboration has completed
   * recovery
   */
  public void notifyConnectorOfRecoveryCompletion() {
    // get engine instance
    Engine eng = EngineGlobals.getEngine();

    // run through subscribers
    int iNumSubscribers = busObjInfos.size();
    for (int x = 0; x < iNumSubscribers; x++) {
      try {

        // get connector, and update counter
        BusObjInfo busObjInfo = (BusObjInfo)busObjInfos.elementAt(x);
        eng.getConnector(busObjInfo.connectorName).decSubscribersInRecovery();
      } catch (CxEngineObjectNotFound e) {
      }
    }
  }

  final  synchronized void resumeWithUndo() throws CollaborationActivationFailedException {
    try {
      resume();
    } catch ( CollaborationActivationFailedException e) {
      undoStateTransition();
      throw e;
    }
  }

  private final  void resume() throws CollaborationActivationFailedException {
    clearUndoSteps();

    // If the collaboration status monitor is suspended
    // we dont want to honor the start operation
    if ( collabMonitorHandler != null
            &&  collabMonitorHandler.getStatus() == 12) {
        throw new CollaborationActivationFailedException(
                CxContext.msgs.generateMsg(
                11147,
                6, "start", this.getName()));
    }

    validateSetup();
    // unregister call back associated with this collaboration
    // this will avoid any delayed callbacks from being applied when the
    // collaboration is moved from suspended to active.
    unregisterCallbackForAutoResume();

    if (indoubtTrans.size() > 0) {
      throw new CollaborationActivationFailedException(
        CxContext.msgs.generateMsg(
        7034,
        6, this.getName()));
    }
    try {
      if (new ReposCollaboration().retrieve(this.getName()).inState(2)) {
        throw new CollaborationActivationFailedException(
          CxContext.msgs.generateMsg(7045, 4, this.getName()));
      }
    } catch (RepositoryException e) {
      throw new CollaborationActivationFailedException(e.getExceptionObject());
    }

    // Nothing changes unless the collaboration is suspended, though the checks above can still
    // throw.
    if ( isSuspended() ) {
      setDomainState(3, CxContext.msgs.generateMsg(11076, 2));
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(2));

      // restart the wipQ if it is unavailable, ignoring failures
      if(wipQ.getFCSState() instanceof UnavailableState ) {
        try {
          wipQ.beginQueInit();
        } catch (FCSException e)  {}
      }

      // With maxNumThreads at 0 no worker pool is resumed. suspend skips the pool the same way.
      if (maxNumThreads != 0) {
        workerGroup.poolResume();
      }
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(16));
      setActive();
      unDoStateTransitionContainer.addElement(new UnDoStateTransition(10));

      CxExceptionObject str = CxContext.msgs.generateMsg(11016, 2,
        String.valueOf(workerGroup.getPendingCallbackCount()));
      CxContext.log.logMsg(1, msgPrefix, str);


      setDomainState(4, str);

      // record the configured status in the repository
      ReposCollaboration collabRepos = new ReposCollaboration();
      try {
        ReposCollaboration collabReposInst =
          collabRepos.retrieve(this.collaborationName);
        CxVector cxv = new CxVector(1);
        cxv.addElement(collabReposInst.getConfiguredStatus());
        collabReposInst.setConfiguredStatus("ACTIVE");
        collabReposInst.write();
        unDoStateTransitionContainer.addElement(new UnDoStateTransition(15, cxv));
      } catch (RepositoryException re) {
        CxContext.log.logMsg(re.getMessage());
      }

      notify();
    }
  }

  final synchronized void suspend(boolean immediate) {
    // An immediate suspend uses wait term 0, and any other suspend uses 2.
    suspend(immediate ? 0 : 2, true);
  }
  /**
   * @param waitForStop selects the wait term passed to the worker threads
   * @param waitForWorkerThr whether the configured status is written to the repository
   **/
  public final void _suspend(boolean waitForStop, boolean waitForWorkerThr) {
    suspend(waitForStop ? 0 : 2, waitForWorkerThr);
  }

  /**
   * This suspends without writing "PAUSED" to the repository.
   */
  public final synchronized void configureSuspended() {
    suspend(2, false);
  }

  /**
   * This is not synchronized itself but delegates to the synchronized suspend.
   */
  public final void _suspend(int waitTerm) {
    suspend(waitTerm, true);
  }


  private final synchronized void suspend(int waitTerm, boolean updateRepository) {

    // Unlike activate and resume, which refuse while the monitor status is 12, pause only logs it
    // and carries on.
    if(collabMonitorHandler != null
      && collabMonitorHandler.getStatus() == 12) {
      CxExceptionObject str =
              CxContext.msgs.generateMsg(
                11147,
                6, "pause", this.getName());
      CxContext.log.logMsg(str);
    }

    // unregister call back associated with this collaboration
    // this will avoid any delayed callbacks from being applied when the
    // collaboration is moved from active to suspended.
    unregisterCallbackForAutoResume();

    if (!isSuspended()) {
      setDomainState(7, CxContext.msgs.generateMsg(11074, 2));

      // move the instanceQueue's entries
      if(instanceQueue != null) {
        instanceQueue.moveEntriesOfCaller(this, wipQ);
      }

      if (maxNumThreads != 0) {
        workerGroup.suspend(waitTerm);
      }
      setSuspended();

      int count;

      // For LLBP collaborations the count comes from persisted events with status 11. A lookup
      // failure reports 0.
      if ( this.isLLBP() ) {
        PersistentBusObjState busObjState =
          new PersistentBusObjState();
        try {
          count = busObjState.getEventCountForOwnerForStatus(11, getName());
        } catch (PersistentBusObjStateException se) {
          CxContext.log.logMsg(se.getMessage());
          count = 0;
        }
      } else {
        count = workerGroup.getPendingCallbackCount();
      }
      CxExceptionObject str = CxContext.msgs.generateMsg(11015, 2,
        String.valueOf(count));
      CxContext.log.logMsg(1,msgPrefix,str);
      setDomainState(8, str);

      if (updateRepository) {
        ReposCollaboration collabRepos = new ReposCollaboration();
        try {
          ReposCollaboration collabReposInst =
            collabRepos.retrieve(this.collaborationName);
          // No undo step is recorded here, so a suspend is not rolled back by undoStateTransition.
          collabReposInst.setConfiguredStatus("PAUSED");
          collabReposInst.write();
        } catch (RepositoryException re) {
          CxContext.log.logMsg(re.getMessage());
        }
      }
    }
  }


  public final void stopWipHandler() {
    if (wipHandler != null) {
      stopWipHandlerThread = true;
      Thread t = wipHandler;
      // The field is cleared before the interrupt, so repeated calls interrupt the thread only
      // once.
      wipHandler = null;
      t.interrupt();
    }
  }

  final public void clearUndoSteps() {
    unDoStateTransitionContainer.clear();
  }

} //CollaborationManager
