/*
 * Collects periodic statistics snapshots for server, collaboration and connector domain members
 * and writes them to the database in batches. A PersistTimer runs one task per qualifying member,
 * and each snapshot passes through enqueue to callbackMethod. In normal running, callbackMethod
 * hands a PersistentCallback to a thread pool, which appends the row to the matching batch. All
 * three batches are written together when one reaches the threshold, when run's periodic loop
 * forces a flush, or during shutdown. All state is static, and the single instance is built at
 * class load.
 */
package PrineVel.SystemManagement;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentMonitorCollaborationsException;
import PrineVel.Exceptions.PersistentMonitorConnectorsException;
import PrineVel.Exceptions.PersistentMonitorServerException;
import PrineVel.PersistentServices.PersistentMonitorCollaborations;
import PrineVel.PersistentServices.PersistentMonitorConnectors;
import PrineVel.PersistentServices.PersistentMonitorServer;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.util.concurrent.LinkedQueue;

import java.util.Enumeration;
import java.util.Hashtable;

public class PersistentMonitorHandler implements Runnable
{

  public static final String COPYRIGHT = "(C) Copyright Sample Systems 1997, 2004.";



  /**
   * Every known member, keyed by name and "::" and type. It is the source that manageTasks and
   * manageShutdown walk.
   */
  static Hashtable schedulableElements = new Hashtable();

  static boolean shutdownFlag = false;

  protected static LinkedQueue persistQueue = new LinkedQueue();

  static PersistTimer persistTimer = new PersistTimer();

  static DomainMember detectedTask = null;

  /**
   * Starts as RUNNING and becomes SHUTTING_DOWN in manageShutdown; callbackMethod, each callback
   * and the run loop all read it.
   */
  static String status = "RUNNING";

  /**
   * Either "continue" or "shutdown" as read from configuration, defaulting to "continue" when the
   * lookup throws; handleException acts on it.
   */
  static String errorHandling = "continue";

  static ThreadPool persistentThreadPool = new ThreadPool(
          "PersistentMonitorThreadPool", 1, 1);

  static PersistentMonitorCollaborations perMonCollabHelper = new PersistentMonitorCollaborations();

  static PersistentMonitorConnectors perMonConnHelper = new PersistentMonitorConnectors();

  static PersistentMonitorServer perMonServerHelper = new PersistentMonitorServer();
  
  /**
   * Flush threshold: without forcing, the batches are written once any one of them holds exactly
   * this many rows.
   */
  static int insertBatchSizeMax = 100;

  private static CxVector serverVect   = new CxVector(insertBatchSizeMax);

  private static CxVector collabVect   = new CxVector(insertBatchSizeMax);
  
  private static CxVector connVect     = new CxVector(insertBatchSizeMax);
    

  /**
   * Declared after the other statics, so they are already initialised when the constructor reads
   * config and schedules tasks.
   */
  private static PersistentMonitorHandler _instance = new PersistentMonitorHandler();

  public void callbackMethod(Hashtable paramHash) throws Exception {
    ThreadCallback callback = new PersistentCallback(paramHash);
    // Once shutdown begins, the callback runs at once, so the final snapshots are written before
    // the database connections close.
    if (status.equals("SHUTTING_DOWN"))
      callback.callback();
    else
      persistentThreadPool.callFromOtherThread(callback);
  }

  /**
   * Carries one snapshot table from callbackMethod to the batches; one instance is created per
   * enqueued snapshot.
   */
  class PersistentCallback implements ThreadCallback
  {
    private Hashtable paramsHash;

    public PersistentCallback(Hashtable paramsHash)
    {
      this.paramsHash = paramsHash;
    }

    /**
     * The table key chooses the batch; one without a known key adds nothing but still triggers a
     * flush check. Once shutdown begins, as for the final snapshots, every pending batch is written.
     */
    public void callback()
    {
      try
      {
        // Locks the singleton, which is the same monitor insertIntoDB holds while writing and
        // clearing, so rows are not appended in the middle of a flush.
        synchronized (_instance) {
          if (paramsHash.containsKey("CxPersistentMonitorCollabs")) {
            // Each snapshot vector is added as a single element, so a batch's size counts rows,
            // not columns.
            collabVect.add((CxVector) paramsHash.get("CxPersistentMonitorCollabs"));
          }
          else if (paramsHash.containsKey("CxPersistentMonitorConnectors")) {
            connVect.add((CxVector) paramsHash.get("CxPersistentMonitorConnectors"));
          }
          else if (paramsHash.containsKey("CxPersistentMonitorServer")) {
            serverVect.add((CxVector) paramsHash.get("CxPersistentMonitorServer"));
          }
        }
      }
      catch (Exception e)
      {
        // Logged as message 26030 with the exception text; the finally block still runs the flush
        // check.
        handleException(26030, e.getMessage(), null);
      }
      finally {
        insertIntoDB(status.equals("SHUTTING_DOWN"));
      }
    }  

  }
  
  /**
   * Returns at once unless forced or unless some batch holds exactly insertBatchSizeMax rows;
   * otherwise it writes every non-empty batch in one transaction. For example, with 0
   * collaboration, 100 connector and 3 server rows, the connector and server rows are both
   * inserted.
   */
  private void insertIntoDB(boolean forceInsert) {
    PersistentSession persistentSession = null;          
        
    if( (forceInsert==false) && (connVect.size()  != insertBatchSizeMax)
    						 && (collabVect.size()!= insertBatchSizeMax)
                             && (serverVect.size() != insertBatchSizeMax)) {

        return;
    }
    
    try {
      // If we have elements then perhaps we should empty them into DB
      synchronized(this) {
        persistentSession = EngineGlobals.getEngine().getPersistentSession(0,0);
        
        persistentSession.beginWork();
      	if(collabVect.size() > 0) perMonCollabHelper.insertCollabStats(persistentSession, collabVect);
      	if(connVect.size()   > 0) perMonConnHelper.insertConnStats(persistentSession, connVect);
      	if(serverVect.size() > 0) perMonServerHelper.insertServerStats(persistentSession, serverVect);
        
        persistentSession.commit();
        
        // Batches are cleared only after the commit; if an insert or the commit throws one of the
        // caught exceptions, the rows stay for the next flush.
        collabVect.clear();
        connVect.clear();
        serverVect.clear();
      }


    }
    catch (PersistentMonitorCollaborationsException e) {
      handleException(e.getExceptionObject().getMsgNumber(),
                      e.getMessage(), null);
    }
    catch (PersistentMonitorConnectorsException e) {
      handleException(e.getExceptionObject().getMsgNumber(),
                      e.getMessage(), null);
    }
    catch (PersistentMonitorServerException e) {
      handleException(e.getExceptionObject().getMsgNumber(),
                      e.getMessage(), null);
    }
    catch (InterchangeExceptions excp) {
       handleException(excp.getExceptionObject().getMsgNumber(),excp.getMessage(), null);
    }
    finally {
        // The session is released on every path, including after a handled failure.
        if (persistentSession != null) {
           persistentSession.release();
           persistentSession = null;
        }
    }  	
  }
  
  public static PersistentMonitorHandler getInstance()
  {
    return _instance;
  }

  /**
   * Forces a flush every 600000 ms (ten minutes) until status becomes SHUTTING_DOWN, so partial
   * batches get written even when none reaches the threshold.
   */
  public void run()
  {
    int interval = 600000;
    while(status.equals("SHUTTING_DOWN") == false) {
      try {
        Thread.sleep(interval);
        insertIntoDB(true);        
      }
      catch (InterruptedException excp) {
        // interrupted on shutdown; the loop re-checks the status
      }
      catch(Exception excp) {
         // Any other failure is logged as 26030, and the loop keeps running.
         handleException(26030, null, null);
      }
    }
  }
  
  /**
   * Reads ACTION_ON_ERROR, then in finally always rebuilds the member table. It then either
   * schedules tasks or, if a graceful shutdown was already flagged, runs the shutdown path.
   */
  private PersistentMonitorHandler()
  {
    try
    {
      errorHandling = CxContext.config.getAttrValue(
              "PERSISTENT_MONITORING",
              "ACTION_ON_ERROR");

    }
    catch (CxConfigException cex)
    {
      CxExceptionObject exceptionObject = cex.getExceptionObject();
      exceptionObject.setMsgType(4);
      CxContext.log.logMsg(exceptionObject);
      errorHandling = "continue";
    } finally
    {
      updateSchedulableElements();
      if (shutdownFlag == false)
      {
        manageTasks();
      }
      else
      {
        manageShutdown();
      }
    }
  }

  private static LinkedQueue getLinkedQueue()
  {
    return persistQueue;
  }

  /**
   * Entry point for snapshot tasks; a failure in callbackMethod is logged as 26030 with no detail
   * and is not passed to the caller.
   */
  public static void enqueue(Hashtable paramHash)
  {
    try
    {
    	_instance.callbackMethod(paramHash);
    }
    catch (Exception excp)
    {
      handleException(26030,
              null, null);
    }
  }

  /**
   * A member qualifies only when its status string is "Active" and its snapshot frequency is
   * positive; zero or a negative value turns snapshots off.
   */
  public static boolean needsTask(DomainMember obj)
  {
    if ((SystemManagementUtil.getStatusString(obj.getStatus())).equals("Active")
            && (obj.getSnapshotFrequency() > 0))
      return true;
    else
      return false;
  }

  /**
   * Reconciles the timer with one member: it adds a missing task, replaces one whose frequency
   * changed, and removes the task of a member that no longer qualifies. For example, a member
   * moved from 60 to 120 seconds has its old task cancelled and a new one scheduled every 120000
   * ms.
   */
  public static void manageTaskForDomainMember(DomainMember obj)
  {
    if (needsTask(obj))
    {
      detectedTask = persistTimer.getTask(obj);
      if (detectedTask == null)
      {
        persistTimer.addTask(obj);
      }
      else if (persistTimer.detectChangeTask(obj))
      {
        persistTimer.removeTask(obj);
        persistTimer.addTask(obj);
      }
    }
    else
    {
      detectedTask = persistTimer.getTask(obj);
      if (detectedTask != null)
      {
        persistTimer.removeTask(obj);
      }
    }
  }

  /**
   * Applies that reconciliation to each entry in schedulableElements.
   */
  public static void manageTasks()
  {
    String key = null;
    Enumeration keys = schedulableElements.keys();
    while (keys.hasMoreElements())
    {
      key = (String) keys.nextElement();
      manageTaskForDomainMember((DomainMember) schedulableElements.get(key));
    }
  }

  /**
   * Marks shutdown, takes one last snapshot of each active member, then interrupts both worker
   * threads so run's loop can exit.
   */
  public static void manageShutdown()
  {
    String key = null;
    // Tasks and the timer are cancelled first, so no new scheduled snapshots start once shutdown
    // begins.
    persistTimer.removeAllTasks();
    persistTimer.cancel();
    // Set before the final snapshots are enqueued, so their callbacks write every pending batch.
    status = "SHUTTING_DOWN";

    Enumeration keys = schedulableElements.keys();
    while (keys.hasMoreElements())
    {
      key = (String) keys.nextElement();
      DomainMember obj = (DomainMember) schedulableElements.get(key);
      if ((SystemManagementUtil.getStatusString(obj.getStatus()))
              .equals("Active")
              && (obj.getSnapshotFrequency() > 0))
      {
        // The table names match the keys the callback tests. Since status is already
        // SHUTTING_DOWN, each snapshot is batched and written on this thread before the next is
        // built.
        switch (obj.getType())
        {
          case 0: // server
            PersistTask.enqueueStatistics("CxPersistentMonitorServer",
                    ServerPersistTask.getServerPersistInfo(obj));
            break;

          case 1: // collaboration
            PersistTask.enqueueStatistics("CxPersistentMonitorCollabs",
                    CollabPersistTask.getCollabPersistInfo(obj));
            break;

          case 2: // connector
            PersistTask.enqueueStatistics("CxPersistentMonitorConnectors",
                    ConnPersistTask.getConnPersistInfo(obj));
            break;

        }
      }
    }
    persistentThreadPool.interrupt();
    EngineGlobals.getEngine().getPersistentMonitorThread().interrupt();
  }

  /**
   * Cancels the member's task if one is scheduled, then drops the member from schedulableElements
   * under the same name::type key.
   */
  public static void removeScheduleableElement(DomainMember obj)
  {
    if (schedulableElements == null)
    {
      return;
    }
    DomainMember dm = persistTimer.getTask(obj);
    if (dm != null)
    {
      persistTimer.removeTask(obj);
    }
    schedulableElements.remove(new StringBuffer().append(obj.getName()).append(
            "::").append(obj.getType()).toString());
  }

  /**
   * Inserts or replaces the entry under name::type, so a later member with the same name and type
   * overwrites the earlier one. The timer is untouched until a manage method runs.
   */
  public static void updateStatusSchedulableElements(DomainMember obj)
  {
    schedulableElements.put(new StringBuffer().append(obj.getName()).append(
            "::").append(obj.getType()).toString(), obj);
  }

  /**
   * Rebuilds the table from the domain state manager, concatenating members of type 1, then 2,
   * then 0 into one array; it does nothing when there is no manager.
   */
  public static void updateSchedulableElements()
  {
    if (CxContext.domainStateManager != null)
    {

      int noOfCollaborations = -1;
      int noOfConnectors = -1;
      int noOfServers = -1;
      int membersLength = -1;
      // getMembers is called once for each count and again for each copy, so it must return the
      // same length both times. For example, 3 collaborations, 2 connectors and 1 server give a
      // 6-slot array with connectors at 3 and 4 and the server at 5.
      noOfCollaborations = CxContext.domainStateManager.getMembers(1).length;
      noOfConnectors = CxContext.domainStateManager.getMembers(2).length;
      noOfServers = CxContext.domainStateManager.getMembers(0).length;

      membersLength = noOfCollaborations + noOfConnectors + noOfServers;

      DomainMember[] members = new DomainMember[membersLength];

      System.arraycopy(CxContext.domainStateManager
              .getMembers(1), 0,
              members, 0, noOfCollaborations);
      System.arraycopy(CxContext.domainStateManager
              .getMembers(2), 0,
              members, noOfCollaborations, noOfConnectors);
      System.arraycopy(CxContext.domainStateManager
              .getMembers(0), 0,
              members, noOfCollaborations + noOfConnectors, noOfServers);

      // Cleared before refilling, so members no longer reported drop out of the table.
      schedulableElements.clear();
      boolean snapshotFreqEnabled = false;
      for (int i = 0; i < membersLength; i++)
      {
        schedulableElements.put(new StringBuffer().append(members[i].getName())
                .append("::").append(members[i].getType()).toString(),
                members[i]);
        
        // Level 2 traces each member's frequency; level 1 traces once if any member has snapshots
        // enabled.
        if ( isTraceEnabled(2) ) {
        	trace("Snapshot frequency for " + members[i].getName() + ": " + 
           		 members[i].getSnapshotFrequency());
        }
        
        if ( members[i].getSnapshotFrequency() > 0 ) {
        	snapshotFreqEnabled = true;
        }
      }
      
      if ( isTraceEnabled(1) && snapshotFreqEnabled == true ) {
          	trace("Snapshot frequency is configured for some of the components.");
       }      
    }
  }

  /**
   * Stores the flag for getShutdownFlag and the constructor, then runs the shutdown path whatever
   * the flag's value.
   */
  public static void shutdownGraceful(boolean flag)
  {
    shutdownFlag = flag;
    manageShutdown();
  }

  public static boolean getShutdownFlag()
  {
    return shutdownFlag;
  }

  public static PersistTimer getPersistTimer()
  {
    return persistTimer;
  }

  /**
   * Builds message num with both parameters. Under "continue" it logs the message; under
   * "shutdown" it logs and then exits the JVM with status 1; under any other setting it logs
   * nothing.
   */
  public static void handleException(int num, String param1, String param2)
  {
    Object[] params = null;

    CxExceptionObject eo = CxContext.msgs.generateMsg(num, 6, param1, param2);
    if (errorHandling.equals("continue"))
    {
      CxContext.log.logMsg(eo);
    }
    else if (errorHandling.equals("shutdown"))
    {
      CxContext.log.logMsg(eo);
      System.exit(1);
    }
  }

  
	public static boolean isTraceEnabled(int level)	{
		if ( CxContext.trace.getMyTraceObject("PERSISTENT_MONITORING_SERVICE").isEnabled(level) ) {
			return true;
      }
		return false;
	}

    /**
     * Prefixes the message with a colon and writes it to the PERSISTENT_MONITORING_SERVICE trace.
     */
    public static void trace(String msg) {
        CxContext.trace.write("PERSISTENT_MONITORING_SERVICE",
                            "   ",
                            new StringBuffer()
                                .append(":")
                                .append(msg)
                                .toString() );
    }
    
  }
