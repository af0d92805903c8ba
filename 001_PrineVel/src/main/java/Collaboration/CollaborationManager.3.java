package Collaboration;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSubscriber;
import PrineVel.BusinessObject;
import PrineVel.Configurable;
import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.CxMsgFormat;
import PrineVel.CxVersion;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.CxEngineDuplicateObject;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IndirectGetMonitor;
import PrineVel.SystemManagement.LongMonitor;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.SystemManagement.StringMonitor;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.flowmonitor.FlowMonitoredResource;
import FlowControl.FCSStateListener;
import Server.Engine;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposAttribute;
import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposCollaboration;
import com.ibm.wbis.flowmonitor.components.ComponentKey;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * The object that manages Collaboration.
 */

public class CollaborationManager extends InterchangeObject
                                  implements BusObjConsumer,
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
                                             ComponentKey

{


	private CxHashMap properties;
	private CxHashMap systemProperties;

	private boolean eventSequencingEnabled = true; //Destination Interface

    private Hashtable portPublishers = new Hashtable();
	  Vector            busobjRefAccessGroup = new Vector();

    private ThreadPool workerGroup;

	/**
	* Rebuilds the PortPublishers from the stored BOREP's.
	* @throws CollaborationException if the building of the collaboration fails.
	*/
	private final void rebuildPortPublishers() throws CollaborationException
	{
		int size = (int)busobjRefAccessGroup.size();
		for (int i = 0; i < size; i++)
		{
			ReposBusinessObjectReference borep;
			Object o = null;

			borep = (ReposBusinessObjectReference) busobjRefAccessGroup.elementAt(i);
			CollaborationPortPublisher portpub =  new CollaborationPortPublisher(borep);
			// Publishers are keyed by business object name, so a later reference with the same
			// name replaces an earlier one.
			portPublishers.put(borep.getBusObjName(),portpub);
		}
	}

	/**
	 * Starts the parent thread and waits until it has spawned its children.
	 */
	 private final void spawnParentThread()
	 {
		spawnParentThread = true;
		childrenspawned = false;
		parentThread = new Thread(this);
	      	parentThread.start();
		// The flag is tested under the semaphore's lock, so this relies on the started thread
		// setting childrenspawned and notifying under the same lock. If the children were already
		// spawned before this point, the wait is skipped instead of blocking with no notify to
		// come.
		synchronized(childrenSpawnedSema)
		{
			if(childrenspawned == false)
			{
			    try {
				    childrenSpawnedSema.wait();
			    }
			    catch (InterruptedException e){}
			}
		}
		// This is reached after a notify or after an interrupt, and both cases mark the children
		// as existing.
		childrenExist = true;
		spawnParentThread = false;
	 }

	ThreadPool getThreadPool()
	{
		return workerGroup;
	}

	// Monitoring variables and access methods

	CollaborationMonitorHandler collabMonitorHandler;
	// monitor for keeping track of concurrent events
	GroupMonitor concurrentEventsMonitor;
	// collaboration start time
	private StringMonitor startTimeMonitor;
	LongMonitor failedEventsMonitor;
	LongMonitor accessEventsMonitor;
	LongMonitor failedAccessEventsMonitor;
	// only used when hosted by a Long Lived Business process
	LongMonitor llbpEventsMonitor;
	LongMonitor syncCallMonitor;
	LongMonitor failedSyncCallMonitor;
	LongMonitor syncexecutionTimeMonitor;
	LongMonitor CollabSyncNumOfConcurrentEventsMonitor;
	LongMonitor accessexecutionTimeMonitor;
	LongMonitor CollabAccessNumOfConcurrentEventsMonitor;
	private boolean m_llbp = false;

	private boolean configuredForInTransitPersistence;

	/*
	 * marker used by monitoring code to know whether or not
	 * the monitor has been activated
	 */
	private boolean monitorsActivated = false;

	private Object childrenSpawnedSema;
	private boolean spawnParentThread;
	private boolean childrenspawned;
	private Thread parentThread;
	private boolean childrenExist;




	private void initMonitors()
	{
		SimpleDateFormat collabDateFormat = new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss  , z");
		 startTimeMonitor = new StringMonitor("CollabStartTime", collabDateFormat.format(new Date()));
		 collabMonitorHandler.addMonitor("CollabStartTime", startTimeMonitor);
		 collabMonitorHandler.addMonitor("CollabUpTime", new IndirectGetMonitor("CollabUpTime", "getUpTime"));

		 collabMonitorHandler.addMonitor("CollabCurrentTime", new IndirectGetMonitor("CollabCurrentTime", "getCurrentTime"));

		 collabMonitorHandler.addMonitor("CollabRunningMode", new IndirectGetMonitor("CollabRunningMode", "getRunningMode"));
		 collabMonitorHandler.addIndirectGetMonitor("CollabNumOfEventsFailed", "getNumFailedEvents");
		 collabMonitorHandler.addIndirectGetMonitor("CollabMaxNumOfConcurrentEvents", "getMaxNumOfConcurrentEvents");
		 collabMonitorHandler.addIndirectGetMonitor("CollabNumOfAccessEvents", "getNumCalls");
		 collabMonitorHandler.addIndirectGetMonitor("CollabNumOfFailedAccessEvents", "getNumFailedCalls");

		 try
		 {
			 concurrentEventsMonitor = (GroupMonitor)collabMonitorHandler.addMonitor("CollabConcurrentEvents", true, 0);
		 }
		 catch (InvalidMonitorTypeException imte)
		 {
			 // A null group monitor means concurrent events are not tracked, and
			 // addTheEventToMonitor checks for this before adding.
			 concurrentEventsMonitor = null;
		 }

		 //Monitors for thread pool
		 collabMonitorHandler.addIndirectGetMonitor("CollabNumOfEventsProc", "getNumEvents");
		 // workerGroup must already exist, since several monitors here are taken directly from the
		 // pool rather than kept by this class.
		 collabMonitorHandler.addMonitor("CollabNumOfEventsQueued", workerGroup.getMonitor("NumQueuedCallbacks"));
                 collabMonitorHandler.addMonitor("CollabExecutionTime", workerGroup.getMonitor("ExecutionTime"));
                 collabMonitorHandler.addMonitor("CollabNumOfConcurrentEvents", workerGroup.getMonitor("NumOfConcurrentEvents"));
                 collabMonitorHandler.addMonitor("CollabNumOfEventsSuccedded", new IndirectGetMonitor("CollabNumOfEventsSuccedded", "getNumSuccessEvents"));

		 collabMonitorHandler.addMonitor("CollabNumOfSucceddedAccessEvents", new IndirectGetMonitor("CollabNumOfSucceddedAccessEvents", "getNumSuccessCalls"));


		 //Monitors for event totals
		 if (! isLLBP()) {
		 	collabMonitorHandler.addMonitor("totalEvents", workerGroup.getMonitor("NumCompletedCallbacks"));
			}
		 else
		 	{
			 llbpEventsMonitor = new LongMonitor("totalEvents", 0);
			 collabMonitorHandler.addMonitor("totalEvents", llbpEventsMonitor);
		 	}
		 failedEventsMonitor = new LongMonitor("failedEvents", 0);
		 collabMonitorHandler.addMonitor("failedEvents", failedEventsMonitor);
		 collabMonitorHandler.addIndirectGetMonitor("successfulEvents", "getNumSucceededEventsPersist");
		 accessEventsMonitor = new LongMonitor("totalCalls", 0);
		 collabMonitorHandler.addMonitor("totalCalls", accessEventsMonitor);
		 failedAccessEventsMonitor = new LongMonitor("failedCalls", 0);
		 collabMonitorHandler.addMonitor("failedCalls", failedAccessEventsMonitor);
		 collabMonitorHandler.addIndirectGetMonitor("successfulCalls", "getNumSucceededCallsPersist");
		 collabMonitorHandler.addMonitor("currentEvents", workerGroup.getMonitor("NumOfConcurrentEvents"));

		  // BufferMonitoring
		  collabMonitorHandler.addIndirectGetMonitor("CollabNumOfBufferedEvents", "getEventsInBuf");
		  collabMonitorHandler.addIndirectGetMonitor("CollabMaxEventCapacity", "getMaxEventsInBuf");
		  collabMonitorHandler.addIndirectGetMonitor("CollabBlockedStatus", "getIsBlocked");
 		  collabMonitorHandler.addIndirectGetMonitor("CollabNumOfReposEvents", "getEventsInRepos");
		  collabMonitorHandler.addIndirectGetMonitor("CollabSaturatedStatus", "getIsSaturated");

		  syncCallMonitor = new LongMonitor("totalSyncCallFromConnector", 0);
		  collabMonitorHandler.addMonitor("totalSyncCallFromConnector", syncCallMonitor);
		  failedSyncCallMonitor = new LongMonitor("totalFailedSyncCallFromConnector", 0);
		  collabMonitorHandler.addMonitor("totalFailedSyncCallFromConnector", failedSyncCallMonitor);
		  syncexecutionTimeMonitor = new LongMonitor("SyncExecutionTime", 0);
		  collabMonitorHandler.addMonitor("SyncExecutionTime", syncexecutionTimeMonitor);
		  CollabSyncNumOfConcurrentEventsMonitor = new LongMonitor("CollabSyncNumOfConcurrentEvents", 0);
                  collabMonitorHandler.addMonitor("CollabSyncNumOfConcurrentEvents", CollabSyncNumOfConcurrentEventsMonitor);
		  accessexecutionTimeMonitor = new LongMonitor("AccessExecutionTime", 0);
		  collabMonitorHandler.addMonitor("AccessExecutionTime", accessexecutionTimeMonitor);
		  CollabAccessNumOfConcurrentEventsMonitor = new LongMonitor("CollabAccessNumOfConcurrentEvents", 0);
                  collabMonitorHandler.addMonitor("CollabAccessNumOfConcurrentEvents", CollabAccessNumOfConcurrentEventsMonitor);


		  // Set only after every monitor is registered, so a failure part way leaves the marker
		  // false.
		  monitorsActivated = true;

	}

	/**
	 * The names removed here must match those registered in initMonitors, or the handler keeps
	 * monitors from an earlier activation.
	 */
	private void unregisterMonitors()
	{
		collabMonitorHandler.removeMonitor("CollabStartTime");
		collabMonitorHandler.removeMonitor("CollabUpTime");
		collabMonitorHandler.removeMonitor("CollabCurrentTime");
		collabMonitorHandler.removeMonitor("CollabRunningMode");
		collabMonitorHandler.removeMonitor("CollabNumOfEventsFailed");
		collabMonitorHandler.removeMonitor("CollabMaxNumOfConcurrentEvents");
		collabMonitorHandler.removeMonitor("CollabNumOfAccessEvents");
		collabMonitorHandler.removeMonitor("CollabConcurrentEvents");
		collabMonitorHandler.removeMonitor("CollabNumOfEventsProc");
		collabMonitorHandler.removeMonitor("CollabNumOfEventsQueued");
		collabMonitorHandler.removeMonitor("CollabExecutionTime");
		collabMonitorHandler.removeMonitor("CollabNumOfConcurrentEvents");
		collabMonitorHandler.removeMonitor("CollabNumOfEventsSuccedded");
		collabMonitorHandler.removeMonitor("CollabNumOfSucceddedAccessEvents");
		collabMonitorHandler.removeMonitor("totalEvents");
		collabMonitorHandler.removeMonitor("failedEvents");
		collabMonitorHandler.removeMonitor("totalCalls");
		collabMonitorHandler.removeMonitor("failedCalls");
		collabMonitorHandler.removeMonitor("currentEvents");
		collabMonitorHandler.removeMonitor("successfulEvents");
		collabMonitorHandler.removeMonitor("successfulCalls");
                collabMonitorHandler.removeMonitor("CollabNumOfBufferedEvents");
                collabMonitorHandler.removeMonitor("CollabMaxEventCapacity");
                collabMonitorHandler.removeMonitor("CollabBlockedStatus");
                collabMonitorHandler.removeMonitor("CollabNumOfReposEvents");
                collabMonitorHandler.removeMonitor("CollabSaturatedStatus");
		collabMonitorHandler.removeMonitor("totalSyncCallFromConnector");
		collabMonitorHandler.removeMonitor("totalFailedSyncCallFromConnector");
		collabMonitorHandler.removeMonitor("SyncExecutionTime");
		collabMonitorHandler.removeMonitor("CollabSyncNumOfConcurrentEvents");
                collabMonitorHandler.removeMonitor("AccessExecutionTime");
                collabMonitorHandler.removeMonitor("CollabAccessNumOfConcurrentEvents");
		monitorsActivated = false;
	}




 	/**
 	 * After configuration this is always in 1..32767.
 	 */
 	public int getMaxNumThreads() { return maxNumThreads; }


     /*
    * adds the event to the concurrentEventsMonitor
    */
   private void addTheEventToMonitor(DeliveryItem item)
   {
	   Object o = null;
	   String eventId = item.getFlowExecContext().getObjectEventId();
	   // An item without an event id cannot be keyed, so it is logged and left out of the monitor.
	   if(eventId == null)
	   {
	       CxContext.log.logMsg(CxContext.msgs.generateMsg(17105, 2, item.getBusinessObject().getName()));
	       return;
	   }
	   GroupMonitor eventInfo = new GroupMonitor(eventId);
	   if(concurrentEventsMonitor == null)
	   {
		   return;
	   }
	   // Entries are keyed by event id, so a second event with the same id replaces the first
	   // one's details.
	   concurrentEventsMonitor.value.put(eventId, eventInfo);
	   eventInfo.value.put("CollabEventObjectEventId", new StringMonitor("CollabEventObjectEventId", eventId));
	   BusinessObject bo = item.getBusinessObject();
	   eventInfo.value.put("CollabEventBusObjName", new StringMonitor("CollabEventBusObjName", bo.getName()));
	   eventInfo.value.put("CollabEventVerbName", new StringMonitor("CollabEventVerbName", bo.getVerb()));
	   eventInfo.value.put("CollabEventStartTime", new LongMonitor("CollabEventStartTime", System.currentTimeMillis()));
	   eventInfo.value.put("CollabEventOutstandingRequests", new GroupMonitor("CollabEventOutstandingRequests"));
   }

    /**
    * Indicates whether this Collaboration has in-doubt transactions.  Returns true if an in doubt transaction
    * is found.
    *@return returns true if an in doubt transaction is found.
    */
    public boolean isInDoubt()
    {
        Enumeration e = getIndoubtTrans();

        // True when at least one in-doubt transaction is returned, false for an empty enumeration.
        if (e.hasMoreElements())
        return true;
        else
        return false;
    }

   /*
    * deletes the event from the concurrentEventsMonitor
    */
   private void deleteTheEventFromMonitor(DeliveryItem item)
   {
	   Object o = null;
	   String eventId = item.getFlowExecContext().getObjectEventId();
	   // Removal is by event id, the same key used when the event was added.
	   if(eventId == null)
	   {
	       CxContext.log.logMsg(CxContext.msgs.generateMsg(17105, 2, item.getBusinessObject().getName()));
	       return;
	   }
	   concurrentEventsMonitor.value.remove(eventId);
   }

   private void initDomainMember()
   {
     Object o = null;

	  // A missing version falls back to "0.0.0" because its string form is part of the lookup key
	  // below.
	  if (collaborationVersion == null)
	   {
		 try {
			collaborationVersion = new CxVersion("0.0.0");
		 }
		 catch(CxVersionFormatException vfe)
		 {
			CxContext.log.logMsg(vfe.toString());
		 }
	   }

	  CollaborationMonitorHandler toFind = (CollaborationMonitorHandler) CxContext.domainStateManager.getMember(
												                             collaborationName,
												                             collaborationVersion.toString(),
												                             1
												                           );
	  // The handler registered in the domain state manager under this name and version wins over
	  // the one held here. It is re-pointed at this manager so its monitor state is reused. A new
	  // handler is added only when none is registered, and a held one is added only when the
	  // manager has none.
	  if( collabMonitorHandler == null)
	  {
        if(toFind != null)
        {
            toFind.setCollabMgr(this);
            collabMonitorHandler = toFind;
        }
        else
        {
            collabMonitorHandler = new CollaborationMonitorHandler(this);
            CxContext.domainStateManager.addMember(collabMonitorHandler);
        }
	  } else
	  {
	      if(toFind == null)
	          CxContext.domainStateManager.addMember(collabMonitorHandler);
              else
              {
                  toFind.setCollabMgr(this);
                  collabMonitorHandler = toFind;
              }
	  }
   }

    /**
     * Looks up the queue used for collaboration instance data, creating and
     * registering it if it does not exist yet.
     * @param signature  The signature of the Collaboration instance.
     * @return The instance queue for the signature.
     **/
    public final InstanceQueue setupIQ(String signature)
    {
        InstanceQueue localIQ = null;
        Engine engine = EngineGlobals.getEngine();
        boolean isTrace = isCollaborationSystemTraceEnabled(1);

        try
        {
            localIQ = (InstanceQueue) engine.getInterchangeObject(signature, "InstanceQueue");
            if (isTrace == true)
            {
                printTrace("Collaboration" + getName() + "Found InstanceQueue for the signature" + signature);
            }
        }
        catch (CxEngineObjectNotFound notfound1)
        {
            localIQ = new InstanceQueue(signature);

            try
            {
                engine.putInterchangeObject(localIQ, signature,
                    "InstanceQueue");


                if (isTrace)
                {
                    printTrace("Collaboration" + getName() + "Created and registered InstanceQueue for the signature" + signature);
                }

            }
            catch (CxEngineDuplicateObject duplicate1)
            {
               //someone else registered it first, so look it up again.
                return setupIQ(signature);
            }

        }




        return localIQ;
    }

    /**
     * Returns the queue used for collaboration instance data.
     * @return The instance queue of this collaboration.
     **/
    public InstanceQueue getInstanceQueue()
    {
        return instanceQueue;
    }


	private final void setupCollaborationConfigProperties(ReposCollaboration repCol)
	throws CollaborationInitFailedException
	{
	    boolean isTrace = isCollaborationSystemTraceEnabled(1);

        // get user selected properties, put in hashmap
 	    try {
 	        Enumeration e = repCol.getProperty("PropertyValues").getAttrEnumerator(false);
 	        while(e.hasMoreElements()) {
 	            ReposAttribute attr = (ReposAttribute) e.nextElement();
				properties.put(attr.getAttributeName(), attr.getAttributeValue());

		        if(isTrace == true)
		        {
		            printTrace("Property \"" + attr.getAttributeName() + "\" set to \"" + attr.getAttributeValue() + "\"");
		        }
	 	    }
 	    } catch (RepositoryException veryLikely) {
 	        ;
 	    }

 	    // put in system properties
 	    try {
 	        Enumeration e = repCol.getProperty("SystemProperty").getAttrEnumerator(false);
 	        while(e.hasMoreElements()) {
 	            ReposAttribute attr = (ReposAttribute) e.nextElement();
				systemProperties.put(attr.getAttributeName(), attr.getAttributeValue());

		        if(isTrace == true)
		        {
		            printTrace("Property \"" + attr.getAttributeName() + "\" set to \"" + attr.getAttributeValue() + "\"");
		        }
	 	    }

			// This is written after the repository values, so it overrides any stored
			// LongLivedBusinessProcess entry. It sits inside the try, so it is skipped when the
			// SystemProperty group cannot be read.
			systemProperties.put("LongLivedBusinessProcess", Boolean.toString(m_llbp));

 	    } catch (RepositoryException veryLikely) {
 	        ;
 	    }
        try
        {
            String isInTransitPersistence = getSystemProperty("InTransitPersistence");
            // Only "true" in any case sets the flag. Any other value leaves the field as it was,
            // and a missing property clears it.
            if(isInTransitPersistence.equalsIgnoreCase("true"))
                 configuredForInTransitPersistence = true;
        }
        catch(CollaborationException e)
        {
            configuredForInTransitPersistence = false;
        }

        //look to see if there was a 'MaxNumThreads' defined for this collab
        String str = "";
        try {
            str = getSystemProperty("MaxNumThreads");
            // The thread count is kept in 1..32767. A missing property gives 1 silently, while a
            // non-numeric value or a value <= 0 is logged and gives 1. For example "0" becomes 1
            // and "40000" is logged and capped to 32767.
            maxNumThreads = Integer.parseInt(str);
            if(maxNumThreads <= 0)
            {
                CxContext.log.logMsg(1, msgPrefix,
                    CxContext.msgs.generateMsg(11127, 4, str));
                // the number selected is not acceptable, default to single thread
                maxNumThreads = 1;
            }
            else if(maxNumThreads > 32767) {
		CxContext.log.logMsg(1, msgPrefix,
                    CxContext.msgs.generateMsg(11139, 4, str, Integer.toString(32767)));
		// the number selected is too large, cap it at the maximum
                maxNumThreads = 32767;
            }

        }
        catch(CollaborationException ioe)
        {
            maxNumThreads = 1;
        }
         catch(NumberFormatException nfe) //invalid integer format
         {
        maxNumThreads = 1;
        CxContext.log.logMsg(1, msgPrefix,
                CxContext.msgs.generateMsg(11127, 4, str));
        }
            //message file for this collaboration's template
        msgFileName = System.getProperty("user.home") +
			                                File.separator + "collaborations" +
			                                File.separator + "messages" + File.separator + templateName + ".txt";
		try
		{
			//looks to see if there was a 'SuspendOnCriticalError' defined for this collab
			suspendOnCriticalError = "true".equals(getSystemProperty("SuspendOnCriticalError"));
		}
		catch (CollaborationException ce)
		{
			//sets suspendOnCriticalError to false
			suspendOnCriticalError = false;
		}

	//    Looks at the RecoveryMode property of the collab
	//    and determines the recovery mode to use

		try
		{
		    String connectorDeliveryAttribute = getSystemProperty("RecoveryMode");
		    // Only "Always" and "Deferred" in any case are recognised. Any other value leaves
		    // recoveryMode unchanged, and only a missing property defaults it to "Always".
		    if ("Always".equalsIgnoreCase(connectorDeliveryAttribute))
			recoveryMode = "Always";
		    else if ("Deferred".equalsIgnoreCase(connectorDeliveryAttribute))
			recoveryMode = "Deferred";
		}
		catch(CollaborationException e)
		{
		   //defaults to Always
		    recoveryMode = "Always";
		}

		try
		{
			// Sequencing stays on unless the property is "false" in any case, and it is also on
			// when the property is missing.
			if(getSystemProperty("EventSequencingEnabled").equalsIgnoreCase("false"))
				eventSequencingEnabled = false;
			else
				eventSequencingEnabled = true;
		}
		catch(CollaborationException e)
		{
			eventSequencingEnabled = true;
		}

		setMsgFormat();

	}

	private String collaborationName = "";
	private String templateName = "";
	private CxVersion collaborationVersion;
	private String msgPrefix = "";
	private CxMsgFormat msgFormat;
	private InstanceQueue instanceQueue;

	private String msgFileName= "";
	private boolean suspendOnCriticalError;
	private String recoveryMode;
	private int maxNumThreads;

	private final void setMsgFormat()
	{
		msgFormat = new CxMsgFormat(msgFileName , "");
	}

	final synchronized void bringUpSuspendedWithUndo() throws CollaborationActivationFailedException
	{
		// Undo steps are cleared first so that a failure rolls back only the transitions made by
		// this call before the exception is rethrown.
		clearUndoSteps();
		try
		{
			suspend(2, false);
			prepareForActivation();
			if (!isLoaded()) {
			    setLoaded();
			}

		}
		catch(CollaborationActivationFailedException e)
		{
			undoStateTransition();
			throw e;
		}
	}
}
