package Collaboration;

import Connector.BusObjManager;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSubscriber;
import PrineVel.BusinessObject;
import PrineVel.Configurable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.FailedBeforeExecutingCollaborationException;
import PrineVel.Exceptions.FailedWhileExecutingCollaborationException;
import PrineVel.Exceptions.FailedWhileReturningFromCollaborationException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.LoaderFailure;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Scheduling.ScheduleEvent;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SystemManagement.DomainStateListener;
import PrineVel.SystemManagement.DomainStateListenerEvent;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.Tracing.Trace;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.flowmonitor.FlowMonitoredResource;

import DLM.BaseDLM;
import FlowControl.FCSStateListener;
import Server.Engine;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposCollaboration;
import com.ibm.wbis.flowmonitor.components.ComponentKey;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CollaborationManager extends InterchangeObject
  implements
    BusObjConsumer,
    BusObjSubscriber,
    BusObjPublisher,
    EventManagementClientInterface,
    IQClient,
    SchedulerCallback,
    Runnable,
    MonitorConstants,
    ThreadPoolMonitorConstants,
    EventSequencingDestination,
    Configurable,
    FCSStateListener,
    FlowMonitoredResource,
    ComponentKey {

  private String collaborationName = "";
  private String msgPrefix = "";

  public Trace traceObject;
  /**
   * Events queued for this collaboration. They are restored and moved back here during rollback.
   */
  private WIPQueue wipQ;
  private Thread wipHandler;

  // collaboration's output port table
  private Hashtable portPublishers = new Hashtable();

  private boolean scheduledPause;

  // Event Sequencing
  private String IQSignature = "";

  private int maxNumThreads;

  /**
   * Stays null when no instance-queue signature applies. Rollback steps check for null before
   * using it.
   */
  private InstanceQueue instanceQueue; 

  private CollabAutoResumeCallback autoResumeCallback;
  private DomainStateListener agentActiveListener;
  private DomainStateListener agentPausedListener;
  private CxVector subscriptions;
  private ThreadPool workerGroup;
  private boolean spawnParentThread;
  private byte[] waitForRecoveringCollabsInGroup;

  /**
   * Actions 0 to 4 are start, stop, pause, resume and termination. Any other value is logged. The
   * scheduled-pause flag is cleared only after a start, stop or resume succeeds, so a failed step
   * leaves it as it was.
   */
  public void schedulerCallback(Date time, ScheduleEvent job) {
	String jobDescription = job.toString();
	int action = job.getAction();
	boolean enabled = isCollaborationSystemTraceEnabled(1);
	switch (action) {
      case 0: // scheduled start
      {
        if (enabled)
            printTrace("Scheduled Start of " + collaborationName + ", time is " +
                        time.toString() + ", event=" + jobDescription);
        // Starting an already active collaboration does nothing and leaves the scheduled-pause
        // flag unchanged.
        if (isActive()) {
            if (enabled)
                printTrace("Scheduled Start of " + collaborationName + 
                " which is already active, time is " + time.toString());
            break;
        }
            
        try {
          if (isSuspended())
            CollaborationGroup.resumeCollabGroup( this);
          else
            CollaborationGroup.activateCollabGroup(this);
        }
        catch (CollaborationActivationFailedException e) {
          // a failed activation can raise this exception 
          CxContext.log.logMsg(1, msgPrefix,
                      CxContext.msgs.generateMsg(11134, 6, e.getMessage()));
          break;
        }
        resetScheduledPause();
        break;
      }

      case 1: // scheduled stop
      {
        if (enabled)
            printTrace("Scheduled Stop of " + collaborationName + ", time is " +
                        time.toString() + ", event=" + jobDescription);
        try {
          EngineGlobals.getEngine().unloadCollaboration(this, true, true);
        } catch (InterchangeExceptions ie) {
          CxContext.log.logMsg(1, msgPrefix,
                               CxContext.msgs.generateMsg(11134, 6, ie.getMessage()));
          break;
        }

        resetScheduledPause();
        break;
      }

      case 2: // scheduled pause
      {
        if (enabled)
            printTrace("Scheduled Pause of " + collaborationName + ", time is " +
                        time.toString() + ", event=" + jobDescription);
        // A pause for a collaboration that is not loaded is logged and skipped, so the flag is not
        // set.
        if (!isLoaded()) {
          CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11131, 4));
          return;
        }

        CollaborationGroup.suspendCollabGroup(false, this);
        updateSubscriptionList(4);

        // mark as paused by the scheduler
        setScheduledPause();
        break;
      }

      case 3: // scheduled resume
      {
        if (enabled)
            printTrace("Scheduled Resume of " + collaborationName + ", time is " +
                        time.toString() + ", event=" + jobDescription);

        try {
          // Subscriptions are updated and the flag is cleared only if the resume succeeded.
          CollaborationGroup.resumeCollabGroup( this);
          updateSubscriptionList(2);
          resetScheduledPause();
        }
        catch (CollaborationActivationFailedException e) {
          CxContext.log.logMsg(e);
        }

        break;
      }

      case 4: // scheduled termination
      {
        if (enabled)
            printTrace("Scheduled Termination of " + collaborationName +
                        ", time is " + time.toString() + ", event=" + jobDescription);

        Engine engine = EngineGlobals.getEngine();
        try {
          // Unlike a scheduled stop, this unloads with false as the second argument, and a failure
          // returns without logging.
          engine.unloadCollaboration(this, false, true);
        } catch (InterchangeExceptions ie) {
          return;
        }

        break;
      }

      default:
      {
        CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11133, 7)); 
      }
    }
  }

  /**
   * Each subscription is handled on its own. Entries with no publisher name, publishers that
   * cannot be found and failed updates are skipped, so one bad entry does not stop the rest.
   * subscriptions must not be null.
   */
  private void updateSubscriptionList(int type) {
    // go through each publisher and update status
    Enumeration subscriptionList = subscriptions.elements();
    while (subscriptionList.hasMoreElements()) {
      SubscriptionInfo subscriptionInfo =
        (SubscriptionInfo) subscriptionList.nextElement();
      try {
        if (subscriptionInfo.publisherName == null) {
          continue;
        } else {
          BusObjPublisher publisher = (BusObjPublisher)getObject(subscriptionInfo.publisherName);
          try {
            publisher.updateSubscription(subscriptionInfo.subscriptionItem, type);
          } catch (InterchangeExceptions ie) {
            continue;
          }
        }
      } catch (CxEngineObjectNotFound notFound) {
        continue;
      }
    }
  }


  /**
   * Turns the three engine lookup failures into CollaborationException. A successful lookup
   * returns whatever the engine hands back.
   */
  public final BaseDLM _getDLM(String fileName) throws CollaborationException 
  {
    BaseDLM dlm = null;
    try {
       dlm=EngineGlobals.getEngine().getDLM(fileName);
    }
    catch (RunTimeEntityException e) { 
      String exp="CollaborationManager: failed on getDLM(). Exception: "+e.toString();
      throw new CollaborationException("DLM Unit Testing",exp);
    } 
    catch (CxEngineObjectNotFound e) { 
      String exp="CollaborationManager: failed on getDLM(). not found Exception: "+e.toString();
      throw new CollaborationException("DLM Unit Testing",exp);
    }
    catch (LoaderFailure e) {
      String exp="CollaborationManager: failed on getDLM(). Exception: "+e.toString();
      throw new CollaborationException("DLM Unit Testing",exp);
    }
    return dlm;
  }

  public final void _releaseDLM(BaseDLM dlm) throws CxEngineObjectNotFound
  {
    EngineGlobals.getEngine().releaseDLM(dlm);
  }



  /**
   * The three exception types tell the caller how far execution got: mapping in, running, or
   * mapping out. An unknown port fails before anything runs.
   */
  public final BusinessObject executeCollaboration(String fromPort, DeliveryItem request)
         throws FailedBeforeExecutingCollaborationException,
                FailedWhileExecutingCollaborationException,
                FailedWhileReturningFromCollaborationException
  {
     BusinessObject BO = request.getContent();

     CollaborationPortPublisher portPublisher = 
         (CollaborationPortPublisher)portPublishers.get(fromPort);
     
     if (portPublisher == null) {
       throw new FailedBeforeExecutingCollaborationException(
                CxContext.msgs.generateMsg(30006, 6, fromPort));
     }
     
     BusinessObject UDTInputBO = null;
     try {
       // The incoming object is passed as both arguments because no collaboration output exists
       // yet.
       UDTInputBO = 
           portPublisher.mapInBoundBusinessObject(BO, BO);
     } catch (CollaborationException ce) {
       throw new FailedBeforeExecutingCollaborationException(
                     ce.getExceptionObject());
     }

     // The original object is kept as the source so it can be given to the outbound mapping after
     // ConsumeSync has replaced the content.
     request.setSourceBO(BO);
     request.setContent(UDTInputBO);
     request.setSource(portPublisher);
     
     try {
       ConsumeSync(request);
     } catch (InterchangeExceptions ie) {
       throw new FailedWhileExecutingCollaborationException(
                     ie.getExceptionObject());     
     }

     // After the synchronous run, the request content holds the collaboration's output.
     BusinessObject UDTOutputBO = request.getContent();
     BusinessObject OutputBO = null; 
     try {     
       OutputBO = portPublisher.mapOutBoundBusinessObject(UDTOutputBO, BO);
     } catch (CollaborationException ce) {
       throw new FailedWhileReturningFromCollaborationException(
                     ce.getExceptionObject());
     }
       
     return OutputBO;
  }

  public boolean isCollaborationSystemTraceEnabled() {
    return isCollaborationSystemTraceEnabled(1);
  }

  /**
   * The global switch overrides per-collaboration settings. With no trace object, tracing counts
   * as off.
   */
  public boolean isCollaborationSystemTraceEnabled(int level) {
    if (Trace.globalTraceOff)
        return false;

    if (traceObject != null && traceObject.getMyTraceObject(collaborationName,
        "Collaboration").isEnabled(level))
        return true;
        
    return false;  
     
  } 

 public boolean isActive() {
   return (isLoaded() && !isSuspended());
 }

 private void setActive() {
   if (!isLoaded()) {
   }

   collaborationState = collaborationState & ~2;
 }

  // state bits: 1 = loaded, 2 = suspended, 8 = recovered
  private int collaborationState;


  public boolean isLoaded() {
    if ((collaborationState & 1) == 1) 
      return true;
    else
      return false;
  }

  private void setLoaded() {
    collaborationState = collaborationState | 1;
  }

  private void clearLoaded() {
    collaborationState = (collaborationState & ~1); 
  }
  
  public boolean isSuspended() {
    if ((collaborationState & 2) == 2) 
      return true;
    else
      return false;
  }

  private void setSuspended() {
    // Setting the suspended bit also sets the loaded bit, so a suspended collaboration always
    // counts as loaded and isDeActive is true only when neither bit is set.
    collaborationState = collaborationState | (2 | 1);
  }

  public boolean isDeActive() {
    return ((collaborationState & (2 | 1)) == 0);
  }

  private void setRecovered(){
    collaborationState = collaborationState | 8;
  }

  private void reSetRecovered(){
    collaborationState = collaborationState & ~8;
  }

  private CxExceptionObject errmsg;

  // Steps recorded here are rolled back in order by undoStateTransition.
  private Vector unDoStateTransitionContainer = new Vector();

  /**
   * Replays the recorded steps from first to last, each action code naming one compensating
   * operation. Entries are not removed here, so a second call replays the same steps again.
   */
  final synchronized void undoStateTransition() {
    int size = unDoStateTransitionContainer.size();
    boolean enabled = isCollaborationSystemTraceEnabled(2);
    if (enabled)
    	printTrace("Collaboration " + getName() + " Undo/Rollback the state transition steps");
	for (int i=0; i<size; i++) {
		UnDoStateTransition revertStep = (UnDoStateTransition)unDoStateTransitionContainer.elementAt(i);
		switch(revertStep.getAction()) {
		  case  1:
		  	   errmsg = CxContext.msgs.generateMsg(11143, 7, collaborationName);
		       setDomainState(4, errmsg); 
		  	   break;
		  case  2:
		  	   errmsg = CxContext.msgs.generateMsg(11143, 7, collaborationName);
		       setDomainState(8, errmsg);
		  	   break;
		  case  3:
		  	   errmsg = CxContext.msgs.generateMsg(11143, 7, collaborationName);
		       setDomainState(6, errmsg);
		  	   break;
		  case  4:
		  	   try {
			   		if (enabled)
						printTrace("Collaboration " + getName() + 
						" Undo/Rollback the state transition steps:" + " Subscribe to publisher");
    		       subscribeToPublisher();
    		   }
    		   catch (CollaborationActivationFailedException ignore) {
 				   CxContext.log.logMsg(1, msgPrefix,
					     CxContext.msgs.generateMsg(11144, 4, collaborationName,
					     ignore.getMessage()));
		     }
		  	   break;
		  case  5:
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " UnSubscribe from publisher");
		  	   unSubscribeFromPublisher();
		  	   break;
		  // Order matters: the old WIP handler is stopped before events are restored to the WIP
		  // queue. A new handler thread is started and the pool resumed only when maxNumThreads is
		  // non-zero.
		  case  6:
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Stopping WIP handler");
		  	   stopWipHandler();
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " spawn parent thread");
		  	   spawnParentThread();
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Restore events to WIP queue");
		  	   wipQ.restoreAll();
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Start WIP handler thread");
		  	   if (maxNumThreads != 0 ) {
			   	   wipHandler = new Thread(this);
		   		   wipHandler.start();
		   		   workerGroup.poolResume();
		   		}    
		  	   break;
		  case  7:
		  	   initMonitors();
		  	   break;
		  case  8:
		  	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " unregister monitors");
		  	   unregisterMonitors();
		  	   break;
		  case  9:
		  	   setLoaded();
		  	   break;
		  case  10:
		  	   setSuspended();
		  	   break;
		  case  11:
		  	   reSetRecovered();
		  	   break;
		  case  12:
		  	   try {
                  if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Rebuild port publishers");
			      rebuildPortPublishers();
			   } catch (CollaborationException ce) {
	              CxContext.log.logMsg(1, msgPrefix,
			         CxContext.msgs.generateMsg(11145, 4, collaborationName, ce.getMessage()));
			   }
      		   break;
		  // If getIQSignature fails, IQSignature keeps its earlier value, and that value is still
		  // used to set up the instance queue below. An empty or null signature means no queue is
		  // set up.
		  case 13:
		  	   try {
		  	   	   IQSignature = getIQSignature();
		  	   } catch (CollaborationActivationFailedException ce) {
	              CxContext.log.logMsg(1, msgPrefix,
			         CxContext.msgs.generateMsg(11146, 4, collaborationName, ce.getMessage()));
		  	   }
		  	   if (!(IQSignature == null || IQSignature.length() <= 0 ))
		  	       instanceQueue = setupIQ(IQSignature);
		       break;
	      case 14:
		       if (instanceQueue != null) {
		       	   if (enabled)
		  	   		printTrace("Collaboration " + getName() +  
					" Undo/Rollback the state transition steps:" + " delete blocked entries from instance queue");
	               instanceQueue.deleteEntriesOfCaller(this, true);
	           }
		       break;
		  // The first parameter of the step is the configured status to write back. A repository
		  // failure is logged and the rest of the rollback continues.
		  case 15: {
		       ReposCollaboration reposObj = new ReposCollaboration();
		       try {
		           ReposCollaboration reposCollabObj = reposObj.retrieve(collaborationName);
		           reposCollabObj.setConfiguredStatus((String)revertStep.getParams().firstElement());
                   reposCollabObj.write();
               } catch (RepositoryException rpe) {
                  CxContext.log.logMsg(rpe);
               }
	           break;
	      }
	      // Entries held in the instance queue are moved back to the WIP queue before the worker
	      // group is suspended.
	      case 16:
		       if (instanceQueue != null) {
		       	   if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Move entries from instance queue to WIPO queue");
	               instanceQueue.moveEntriesOfCaller(this, wipQ);
	           }
		       if (enabled)
		  	   		printTrace("Collaboration " + getName() + 
					" Undo/Rollback the state transition steps:" + " Suspend worker group thread");
		       if (maxNumThreads != 0)
	               workerGroup.suspend(2);
		       break;
		  default:
		  	break;
		}
	}
  }
  
    /**
     * Detection stays on unless the attribute reads "false" in any letter case. A missing
     * attribute also counts as on.
     */
    public static boolean isDeadlockDetectionOn() {
		String attrValue = "true";
		try {
		    attrValue = CxContext.config.getAttrValue("Collaboration", "DEADLOCK_DETECTOR_CHECK");
		    if (!attrValue.equalsIgnoreCase("false"))
			    return true;
		    else
		    	return false;
		 } catch (CxConfigException ce) {
		 	return true;
		 }     		
    }

    /**
     * Only adds the attribute when it is missing, so a value that is already set is never
     * overwritten. A failure to write it aborts the upgrade.
     */
    public final void upgradeConfig(CxVersion currVer, CxVersion newVer) throws CxUpgradeFailureException{
        try
        {
            CxContext.config.getAttrValue("Collaboration", "DEADLOCK_DETECTOR_CHECK");
        }
        catch(CxConfigException e)  //deadlock detector check property is not set, insert it and set it to true
        {
            try
            {
                CxContext.config.setAttrValue("Collaboration", "DEADLOCK_DETECTOR_CHECK", "true", true);   
            }
            catch(CxConfigException ce)
            {
                throw new CxUpgradeFailureException(CxContext.msgs.generateMsg(91, 6, CxContext.config.getFileName(), currVer.toString(), newVer.toString(), ce.getMessage()));
            }
        }
    }

  /**
   * These accessors are synchronized so the scheduler thread and other callers see a consistent
   * flag.
   */
  public synchronized void setScheduledPause() {
    scheduledPause = true;
  }

  public synchronized void resetScheduledPause() {
    scheduledPause = false;
  }

  public synchronized boolean isScheduledPause() {
    return scheduledPause;
  }

  /**
   * Registers at most once. The early return relies on autoResumeCallback being non-null while
   * registered.
   */
  private synchronized void registerCallbackForAutoResume(String agentName) {
    if (autoResumeCallback != null)
      return;
      
    if (isCollaborationSystemTraceEnabled())
        printTrace("Collaboration " + getName() + ": In registerCallbackForAutoResume, Agent name: " +
                    agentName);

    // give up if the agent can't be obtained
    BusObjManager agent = null;
    // If the agent cannot be obtained, nothing is registered and autoResumeCallback stays null, so
    // a later call tries again.
    try {
      agent = EngineGlobals.getEngine().getConnector(agentName);
    } catch (Exception e) {
      return;
    } 

    String agentVersion = agent.getVersion().toString();
    autoResumeCallback = new CollabAutoResumeCallback(this);
    // Two listeners share one callback, one for each agent state event.
    DomainStateListenerEvent eventActive  = new DomainStateListenerEvent(agentName, agentVersion,
      3, 4);
    agentActiveListener = new DomainStateListener(agentName, 3, 
                                                  autoResumeCallback, eventActive);

    DomainStateListenerEvent eventPause = new DomainStateListenerEvent(agentName, agentVersion,
      3, 8);
    agentPausedListener = new DomainStateListener(agentName, 3,
                                                  autoResumeCallback, eventPause);
    CxContext.domainStateManager.addListener(agentActiveListener);
    CxContext.domainStateManager.addListener(agentPausedListener);
  }

  private synchronized void unregisterCallbackForAutoResume() {
    if (isCollaborationSystemTraceEnabled())
        printTrace("Collaboration " + getName() + ": In unregisterCallbackForAutoResume");
    if (agentActiveListener != null)
      CxContext.domainStateManager.removeListener(agentActiveListener);

    if (agentPausedListener != null)
      CxContext.domainStateManager.removeListener(agentPausedListener);

    // Clearing the callback allows registerCallbackForAutoResume to register again. The listener
    // fields keep their old values.
    autoResumeCallback = null;
  }

  /**
   * A failed resume is logged, not thrown, so the caller sees no error.
   */
  public void autoResume() {
    if (isCollaborationSystemTraceEnabled())
        printTrace("Collaboration " + getName() + ": In autoResume");
    try {
      CollaborationGroup.resumeCollabGroup( this);
    }
    catch (CollaborationActivationFailedException e) {
      CxContext.log.logMsg(1, msgPrefix,
                  CxContext.msgs.generateMsg(11134, 6, e.getMessage()));
    }
  }

  public boolean isACollabGroupHead() throws CollaborationGroupException {
    // A fresh vector is passed on each call. Only the returned head name decides the result.
    CxVector collabsInGroup = new CxVector();
    String headOfChainName = CollaborationGroup.identifyHeadOfChain(collabsInGroup, getName()); 
    return getName().equals(headOfChainName);
  }

  /**
   * Counts group members still in recovery. decCollabGroupElemsInRecoveryCount signals
   * waitForRecoveringCollabsInGroup when the count reaches zero.
   */
  private int collabGroupElemsInRecovery = 0;
  public void incCollabGroupElemsInRecoveryCount() {
    collabGroupElemsInRecovery++;
  }

  public void decCollabGroupElemsInRecoveryCount() {
    // Locks on waitForRecoveringCollabsInGroup, which must be non-null. The count never goes below
    // zero, and one waiter is woken whenever it is zero after the call, even if it was already
    // zero.
    synchronized (waitForRecoveringCollabsInGroup) {
      if (collabGroupElemsInRecovery > 0)
        collabGroupElemsInRecovery--;
      if (collabGroupElemsInRecovery == 0) {
      	waitForRecoveringCollabsInGroup.notify(); 
         } 
    }
  }

  public int getCollabGroupElemsInRecoveryCount() {
    return collabGroupElemsInRecovery;
  }
}
