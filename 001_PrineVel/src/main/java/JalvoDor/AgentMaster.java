/*
 * Coordinates a polling slave connection and a request dispatcher whose coordinators own pools of
 * slave connections. Requests go to the dispatcher and single keys go to the polling slave.
 * Lifecycle, subscription and config calls run under adminLock: first on the polling slave, then,
 * for lifecycle and config calls, on the dispatcher. Failed slave connections are gathered into
 * one list, logged once by name and handed to RecycleFailedSlavesThread. A name-keyed table pairs
 * each slave's connection with its IDL controller, a static field exposes the newest master, and
 * monitor data from all coordinators is exported as bytes or as an array.
 */
package JalvoDor;

import PrineVel.CachingServices.OperationFailedException;
import PrineVel.CachingServices.Scavengeable;
import PrineVel.Connectors.ConnStatus;
import PrineVel.CxContext;
import PrineVel.CxProperty;
import PrineVel.Messaging.CwConnectorMonitorInfo;
import PrineVel.Messaging.IIOP.IDLController;
import PrineVel.ResourceManagement.ResourceInfo;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.LongMonitor;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class AgentMaster 
{
  public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

  /**
   * Keeps a slave's connection and IDL controller together so one lookup by slave name yields
   * both; as a non-static inner class each instance also references its AgentMaster.
   */
  private class SlaveConnectionIDLControllerPair
  {
    public AgentSlaveConnection slaveConnection;
    public IDLController idlController;

    public SlaveConnectionIDLControllerPair(AgentSlaveConnection asc, IDLController idlc)
    {
      slaveConnection = asc;
      idlController = idlc;
    }
  }

  /**
   * Receives trace output and logged messages; RecycleFailedSlavesThread reads this
   * package-private field directly too.
   */
  AgentBusinessObjectManager agentBOM;
  AgentRequestDispatcher requestDispatcher;
  /**
   * Package-private so RecycleFailedSlavesThread can replace it after shutting down a failed one;
   * it has no owner pool, which is how that thread tells it apart from pooled slaves.
   */
  AgentSlaveConnection pollingSlaveConnection;
  /**
   * Maps slave name to SlaveConnectionIDLControllerPair; Hashtable is synchronized, rejects null
   * keys and values, and a repeated put replaces the earlier entry.
   */
  private Hashtable agentSlaveIDLControllers;
  /**
   * Only stored and returned by the two accessors near the end; nothing else here reads it.
   */
  private Date retriesFailedTime = null;
  /**
   * Held by every lifecycle, subscription and configuration call so they cannot interleave;
   * logging and recycling run after it is released.
   */
  private Object adminLock = new Object();
  /**
   * Set by each constructor call, so it refers to the most recently constructed master.
   */
  private static AgentMaster theMaster;

  public AgentMaster(AgentBusinessObjectManager abom) throws AgentMasterException
  {
    // Assigned before any step that can throw, so getAgentMaster returns this instance even when
    // construction fails.
    theMaster = this;
    agentBOM = abom;

    try 
    {
      AppEndConfig appEndConfig = AppEndConfig.getConfig();
      int ppd = appEndConfig.getParallelProcessDegree();
      // Initial capacity one above the configured parallel degree, e.g. a degree of 4 gives 5.
      agentSlaveIDLControllers = new Hashtable(ppd+1);

      requestDispatcher = new AgentRequestDispatcher();
      try 
      {
        // Created outside any pool; a failure aborts construction, wrapping the connection's
        // exception object.
        pollingSlaveConnection = new AgentSlaveConnection("_Polling_Slave_");
      } 
      catch (AgentSlaveConnectionException asce) 
      {
        throw new AgentMasterException(asce.getExceptionObject());
      }

      AgentSlaveCoordinator [] asc = requestDispatcher.getAgentSlaveCoordinators();
      for (int i = 0; i < asc.length; i++)
      {
        Scavengeable[] r = asc[i].getAgentSlavePool().getAllResources();
        AgentSlaveConnection[] asr = new AgentSlaveConnection[r.length];
        System.arraycopy(r, 0, asr, 0, r.length);
      }
    } 
    catch (AgentRequestDispatcherException arde) 
    {
      // Dispatcher failures during construction surface as message 17500 carrying the original
      // text.
      throw new AgentMasterException(CxContext.msgs.generateMsg(17500, 6, arde.getMessage()));
    }
  }

  /**
   * Sends one key to the polling slave only; a failure becomes message 17502 carrying the
   * character and the cause's text.
   */
  public void sendCharToPollingSlave(char ch) throws AgentMasterException {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace("AgentMaster: sendCharToPollingSlave");
    try 
    {
      pollingSlaveConnection.sendKeyToSlave(ch);
    } 
    catch(AgentSlaveConnectionException asce) {
      throw new AgentMasterException(CxContext.msgs.generateMsg(17502, 2, String.valueOf(ch), asce.getMessage()));
    }
  }

  /**
   * Returns null when no entry exists: the table's null makes the field access throw, and that
   * exception is caught. A null slaveName takes the same path, since Hashtable.get throws on a
   * null key.
   */
  public IDLController getSlaveIDLController(String slaveName)
  {
    try
    {
      SlaveConnectionIDLControllerPair scpair = (SlaveConnectionIDLControllerPair)agentSlaveIDLControllers.get(slaveName);
      return scpair.idlController;
    } 
    catch(NullPointerException npe) 
    {
      return null;
    }
  }

  /**
   * Same lookup as getSlaveIDLController but returns the connection half; unknown or null names
   * give null.
   */
  public AgentSlaveConnection getSlaveConnection(String slaveName)
  {
    try
    {
      SlaveConnectionIDLControllerPair scpair = (SlaveConnectionIDLControllerPair)agentSlaveIDLControllers.get(slaveName);
      return scpair.slaveConnection;
    } 
    catch(NullPointerException npe) 
    {
      return null;
    }

  }

  /**
   * Replaces any pair already stored under slaveName; a null name makes Hashtable throw.
   */
  public void putSlaveIDLController(String slaveName, AgentSlaveConnection slaveConnection, IDLController idlController)
  {
    SlaveConnectionIDLControllerPair pair = new SlaveConnectionIDLControllerPair(slaveConnection, idlController);
    agentSlaveIDLControllers.put(slaveName, pair);
  }

  /**
   * Removing a name that is not present changes nothing.
   */
  public void removeSlaveIDLController(String slaveName)
  {
    agentSlaveIDLControllers.remove(slaveName);
  }

  /**
   * Returns the dispatcher's id; the -1 default is never returned because both caught exceptions
   * are rethrown, while RequestNotProcessedException is not caught here.
   */
  public int dispatchRequest(StringBucket sb, String requestTag, boolean synchronous, String tag, ReturnStatusDescriptor retStatus) throws AgentMasterException, RequestNotProcessedException {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace("AgentMaster: dispatchRequest");
    int retId = -1;
    try 
    {
      retId = requestDispatcher.dispatch(sb, requestTag, synchronous, tag, retStatus);
    } 
    catch (InvalidRequestTagException irte) 
    {
      // Reports tag, not requestTag, in message 17503.
      throw new AgentMasterException(CxContext.msgs.generateMsg(17503, 6, tag));
    } 
    catch (AgentRequestDispatcherException arde) 
    {
      throw new AgentMasterException(CxContext.msgs.generateMsg(17504, 6, arde.getMessage()));
    }
    return retId;
  }

  /**
   * Calls the polling slave and then the dispatcher under adminLock, trying the dispatcher even if
   * the polling slave failed. If only the polling slave fails, failedSlaves holds just it; if the
   * dispatcher fails, getFailedSlaves replaces that with the dispatcher's failed slaves plus the
   * polling slave when it failed too. activate, suspend, resume, deactivate and both
   * updateConfigProp overloads follow these same steps.
   */
  public void initDone(int prevConnStatus) 
  {
    boolean pollingSlaveFailed = false;
    boolean requestDispatcherFailed = false;
    Enumeration failedSlaves = null;
    synchronized (adminLock) 
    {
      try 
      {
        pollingSlaveConnection.initDone(prevConnStatus);
      } 
      catch (AgentSlaveConnectionException e) 
      {
        pollingSlaveFailed = true;
        Vector failedSlavesVect = new Vector(1);
        failedSlavesVect.add(pollingSlaveConnection);
        failedSlaves = failedSlavesVect.elements();
      }
      try 
      {
        requestDispatcher.initDone(prevConnStatus);
      }
      catch (AgentRequestDispatcherException e) 
      {
        requestDispatcherFailed = true;
        failedSlaves = getFailedSlaves(pollingSlaveFailed);
      }
    }
    if (pollingSlaveFailed || requestDispatcherFailed) 
    {
      // Copies the one-pass enumeration into a Vector so it can be walked twice, once for the log
      // line and once for recycling.
      Vector failedSlavesList = new Vector(Collections.list(failedSlaves));
      // The log label joins 'initdone:' with the status text of prevConnStatus.
      logStateTransitionFailure(failedSlavesList.elements(), "initdone:"+ConnStatus.getStatusString(prevConnStatus));
      recycleFailedSlaves(failedSlavesList.elements());
    }
  }

  /**
   * Same steps as initDone, labelled 'activate' in the log.
   */
  public void activate() 
  {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace("AgentMaster: activate");
    boolean pollingSlaveFailed = false;
    boolean requestDispatcherFailed = false;
    Enumeration failedSlaves = null;

    synchronized (adminLock) 
    {
      try 
      {
        pollingSlaveConnection.activate();
      } 
      catch (AgentSlaveConnectionException e) 
      {
        pollingSlaveFailed = true;
        Vector failedSlavesVect = new Vector(1);
        failedSlavesVect.add(pollingSlaveConnection);
        failedSlaves = failedSlavesVect.elements();
      }
      try 
      {
        requestDispatcher.activate();
      } 
      catch (AgentRequestDispatcherException e) 
      {
        requestDispatcherFailed = true;
        failedSlaves = getFailedSlaves(pollingSlaveFailed);
      }
    }
    if (pollingSlaveFailed || requestDispatcherFailed) 
    {
      Vector failedSlavesList = new Vector(Collections.list(failedSlaves));
      logStateTransitionFailure(failedSlavesList.elements(), "activate");
      recycleFailedSlaves(failedSlavesList.elements());
    }
  }

  /**
   * Synchronized on this instance rather than adminLock; it constructs a RecycleFailedSlavesThread
   * over the given failed slaves.
   */
  private synchronized void recycleFailedSlaves(Enumeration failedSlaves) 
  {
    new RecycleFailedSlavesThread(this, "RecycleFailedSlaves", failedSlaves);
  }

  /**
   * Gathers the last failed slaves of each coordinator the dispatcher last reported as failed, in
   * coordinator order, then appends the polling slave if pollingSlaveFailed. Example: C1 failing A
   * and B, C2 failing D, plus a failed polling slave, gives A, B, D, polling slave.
   */
  private Enumeration getFailedSlaves(boolean pollingSlaveFailed) 
  {
    Enumeration failedCoordinators = requestDispatcher.getLastFailedCoordinators();
    Vector failedAgentSlaveConn = null;
    AgentSlaveCoordinator asc = null;
    failedAgentSlaveConn = new Vector();
    while(failedCoordinators.hasMoreElements()) 
    {
      asc =(AgentSlaveCoordinator)failedCoordinators.nextElement();
      Enumeration failedsc = asc.getLastFailedSlaves();
      while(failedsc.hasMoreElements()) {
        failedAgentSlaveConn.add(failedsc.nextElement());
      }
    }
    if (pollingSlaveFailed) 
    {
      failedAgentSlaveConn.add(pollingSlaveConnection);
    }

    return failedAgentSlaveConn.elements();
  }

  /**
   * Joins the failed names with ', ', e.g. slaves A and B give 'A, B', and logs message 17133 at
   * level 6 with statusAsString as both of its first two arguments. A null enumeration logs
   * nothing.
   */
  private void logStateTransitionFailure(Enumeration failedSlaves, String statusAsString) 
  {
    if (failedSlaves == null) { return; }
    StringBuffer sb = null;
    if (failedSlaves.hasMoreElements()) {
      // The first name starts the buffer so the separator appears only between names.
      sb = new StringBuffer(((AgentSlaveConnection)failedSlaves.nextElement()).getName());
    }
    while(failedSlaves.hasMoreElements()) 
    {
      sb.append(", "+((AgentSlaveConnection)failedSlaves.nextElement()).getName());
    }
    agentBOM.logMsg(CxContext.msgs.generateMsg(17133, 6, statusAsString, statusAsString, sb.toString()).getFormattedMsg(), 6);
  }

  /**
   * Same steps as initDone; the log label is ConnStatus.PAUSED_STRING.
   */
  public void suspend() 
  {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace("AgentMaster: suspend");
    boolean pollingSlaveFailed = false;
    boolean requestDispatcherFailed = false;
    Enumeration failedSlaves = null;
    synchronized (adminLock) 
    {
      try 
      {
        pollingSlaveConnection.suspend();
      } 
      catch (AgentSlaveConnectionException e) 
      {
        pollingSlaveFailed = true;
        Vector failedSlavesVect = new Vector(1);
        failedSlavesVect.add(pollingSlaveConnection);
        failedSlaves = failedSlavesVect.elements();
      }
      try 
      {
        requestDispatcher.suspend();
      } 
      catch (AgentRequestDispatcherException e) 
      {
        requestDispatcherFailed = true;
        failedSlaves = getFailedSlaves(pollingSlaveFailed);
      }
    }
    if (pollingSlaveFailed || requestDispatcherFailed) 
    {
      Vector failedSlavesList = new Vector(Collections.list(failedSlaves));
      logStateTransitionFailure(failedSlavesList.elements(), ConnStatus.PAUSED_STRING);
      recycleFailedSlaves(failedSlavesList.elements());
    }
  }

  /**
   * Same steps as initDone, labelled 'resume'.
   */
  public void resume() 
  {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace("AgentMaster: resume");
    boolean pollingSlaveFailed = false;
    boolean requestDispatcherFailed = false;
    Enumeration failedSlaves = null;

    synchronized (adminLock) 
    {
      try 
      {
        pollingSlaveConnection.resume();
      } 
      catch (AgentSlaveConnectionException e) 
      {
        pollingSlaveFailed = true;
        Vector failedSlavesVect = new Vector(1);
        failedSlavesVect.add(pollingSlaveConnection);
        failedSlaves = failedSlavesVect.elements();
      }
      try 
      {
        requestDispatcher.resume();
      } 
      catch (AgentRequestDispatcherException e) 
      {
        requestDispatcherFailed = true;
        failedSlaves = getFailedSlaves(pollingSlaveFailed);
      }
    }
    if (pollingSlaveFailed || requestDispatcherFailed) 
    {
      Vector failedSlavesList = new Vector(Collections.list(failedSlaves));
      logStateTransitionFailure(failedSlavesList.elements(), "resume");
      recycleFailedSlaves(failedSlavesList.elements());
    }
  }

  /**
   * Same steps as initDone, labelled 'deactivate'.
   */
  public void deactivate() 
  {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace("AgentMaster: deactivate");
    boolean pollingSlaveFailed = false;
    boolean requestDispatcherFailed = false;
    Enumeration failedSlaves = null;

    synchronized (adminLock) 
    {
      try 
      {
        pollingSlaveConnection.deactivate();
      } 
      catch (AgentSlaveConnectionException e) 
      {
        pollingSlaveFailed = true;
        Vector failedSlavesVect = new Vector(1);
        failedSlavesVect.add(pollingSlaveConnection);
        failedSlaves = failedSlavesVect.elements();
      }
      try 
      {
        requestDispatcher.deactivate();
      } 
      catch (AgentRequestDispatcherException e) 
      {
        requestDispatcherFailed = true;
        failedSlaves = getFailedSlaves(pollingSlaveFailed);
      }
    }
    if (pollingSlaveFailed || requestDispatcherFailed) 
    {
      Vector failedSlavesList = new Vector(Collections.list(failedSlaves));
      logStateTransitionFailure(failedSlavesList.elements(), "deactivate");
      recycleFailedSlaves(failedSlavesList.elements());
    }
  }

  /**
   * A polling slave failure throws message 17132 at once, so the dispatcher is not shut down. A
   * dispatcher failure is printed and logged with its failed slaves but not thrown, and nothing is
   * recycled.
   */
  public void shutdown() throws AgentMasterException {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace(("AgentMaster shutdown"));
    synchronized (adminLock) {
      try {
        pollingSlaveConnection.shutdown();
      } catch (AgentSlaveConnectionException e) {
        throw new AgentMasterException(CxContext.msgs.generateMsg(17132, 6,"Failed to shutdown polling slave. Reason :" +e.getFormattedMessage()));
      }
      try {
        requestDispatcher.shutdown();
      } catch (AgentRequestDispatcherException e) {
        e.printStackTrace();
        Enumeration failedSlaves = getFailedSlaves(false);
        logStateTransitionFailure(failedSlaves, "shutdown");
      }
    }
  }

  /**
   * Only the polling slave receives the subscription, so requestDispatcherFailed stays false and
   * logging and recycling follow only a polling slave failure.
   */
  public void postNewSub(String subscriptionName, String appSpecificInfo, int batchSize) 
  {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace("AgentMaster: postNewSub");
    boolean pollingSlaveFailed = false;
    boolean requestDispatcherFailed = false;
    Enumeration failedSlaves = null;

    synchronized (adminLock) 
    {
      try 
      {
        pollingSlaveConnection.postNewSub(subscriptionName, appSpecificInfo, batchSize);
      } 
      catch(AgentSlaveConnectionException e) 
      {
        pollingSlaveFailed = true;
        Vector failedSlavesVect = new Vector(1);
        failedSlavesVect.add(pollingSlaveConnection);
        failedSlaves = failedSlavesVect.elements();
      }
    }
    if (pollingSlaveFailed || requestDispatcherFailed) 
    {
      Vector failedSlavesList = new Vector(Collections.list(failedSlaves));
      // The label carries the subscription name, app-specific info and batch size.
      logStateTransitionFailure(failedSlavesList.elements(), "subscribe to:"+subscriptionName+"."+appSpecificInfo+" With Perf Trace"+batchSize);
      recycleFailedSlaves(failedSlavesList.elements());
    }
  }

  /**
   * Sent to the polling slave only, as in postNewSub; the label adds batch size and checkpoint
   * interval.
   */
  public void postUpdateSub(String subscriptionName, String appSpecificInfo, int batchSize, int checkpointInterval) 
  {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace(("AgentMaster: postUpdateSub"));
    boolean pollingSlaveFailed = false;
    boolean requestDispatcherFailed = false;
    Enumeration failedSlaves = null;

    synchronized (adminLock) 
    {
      try 
      {
        pollingSlaveConnection.postUpdateSub(subscriptionName, appSpecificInfo, batchSize, checkpointInterval);
      } 
      catch (AgentSlaveConnectionException e) 
      {
        pollingSlaveFailed = true;
        Vector failedSlavesVect = new Vector(1);
        failedSlavesVect.add(pollingSlaveConnection);
        failedSlaves = failedSlavesVect.elements();
      }
    }
    if (pollingSlaveFailed || requestDispatcherFailed) 
    {
      Vector failedSlavesList = new Vector(Collections.list(failedSlaves));
      logStateTransitionFailure(failedSlavesList.elements(), "update subscription:"+subscriptionName+"."+appSpecificInfo+"."+batchSize+"."+checkpointInterval);
      recycleFailedSlaves(failedSlavesList.elements());
    }
  }

  /**
   * Polling slave only; the label carries the subscription name and buffer id but not
   * appSpecificInfo.
   */
  public void cancelSub(String subscriptionName, String appSpecificInfo, String bufferId) 
  {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace(("AgentMaster: cancelSub"));
    boolean pollingSlaveFailed = false;
    boolean requestDispatcherFailed = false;
    Enumeration failedSlaves = null;
    synchronized (adminLock) 
    {
      try 
      {
        pollingSlaveConnection.cancelSub(subscriptionName, appSpecificInfo, bufferId);
      } 
      catch (AgentSlaveConnectionException e) 
      {
        pollingSlaveFailed = true;
        Vector failedSlavesVect = new Vector(1);
        failedSlavesVect.add(pollingSlaveConnection);
        failedSlaves = failedSlavesVect.elements();
      }
    }
    if (pollingSlaveFailed || requestDispatcherFailed) 
    {
      Vector failedSlavesList = new Vector(Collections.list(failedSlaves));
      logStateTransitionFailure(failedSlavesList.elements(), "cancel subscription:"+subscriptionName+"."+bufferId);
      recycleFailedSlaves(failedSlavesList.elements());
    }
  }

  /**
   * Applies the property to the polling slave and then to the dispatcher, with initDone's failure
   * handling.
   */
  public void updateConfigProp(String name, CxProperty value) 
  {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace("AgentMaster: updateConfigProp");
    boolean pollingSlaveFailed = false;
    boolean requestDispatcherFailed = false;
    Enumeration failedSlaves = null;

    synchronized (adminLock) 
    {
      try 
      {
        pollingSlaveConnection.updateConfigProp(name, value);
      } 
      catch (AgentSlaveConnectionException e) 
      {
        pollingSlaveFailed = true;
        Vector failedSlavesVect = new Vector(1);
        failedSlavesVect.add(pollingSlaveConnection);
        failedSlaves = failedSlavesVect.elements();
      }
      try 
      {
        requestDispatcher.updateConfigProp(name, value);
      } 
      catch (AgentRequestDispatcherException e) 
      {
        requestDispatcherFailed = true;
        failedSlaves = getFailedSlaves(pollingSlaveFailed);
      }
    }
    if (pollingSlaveFailed || requestDispatcherFailed) 
    {
      Vector failedSlavesList = new Vector(Collections.list(failedSlaves));
      logStateTransitionFailure(failedSlavesList.elements(), "update config property:"+name);
      recycleFailedSlaves(failedSlavesList.elements());
    }
  }

  /**
   * String-valued overload; its log label also includes the value.
   */
  public void updateConfigProp(String name, String value) 
  {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace("AgentMaster: updateConfigProp");
    boolean pollingSlaveFailed = false;
    boolean requestDispatcherFailed = false;
    Enumeration failedSlaves = null;

    synchronized (adminLock) 
    {
      try 
      {
        pollingSlaveConnection.updateConfigProp(name, value);
      } 
      catch (AgentSlaveConnectionException e) 
      {
        pollingSlaveFailed = true;
        Vector failedSlavesVect = new Vector(1);
        failedSlavesVect.add(pollingSlaveConnection);
        failedSlaves = failedSlavesVect.elements();
      }
      try 
      {
        requestDispatcher.updateConfigProp(name, value);
      } 
      catch (AgentRequestDispatcherException e) 
      {
        requestDispatcherFailed = true;
        failedSlaves = getFailedSlaves(pollingSlaveFailed);
      }
    }
    if (pollingSlaveFailed || requestDispatcherFailed) 
    {
      Vector failedSlavesList = new Vector(Collections.list(failedSlaves));
      logStateTransitionFailure(failedSlavesList.elements(), "update config property:"+name+"."+value);
      recycleFailedSlaves(failedSlavesList.elements());
    }
  }

  public void setRetriesFailedTime(Date retriesFailedTime) {
    this.retriesFailedTime = retriesFailedTime;
  }

  public Date getRetriesFailedTime() {
    return retriesFailedTime;
  }

  /**
   * Builds a GroupMonitor tree: the top node gets one child per coordinator, keyed by that pool's
   * resource class name, and each child holds six counters read from the coordinator at call time.
   * The tree is written with Java serialization into a byte array; an IOException becomes an
   * AgentMasterException carrying only its message.
   */
  public byte[] getSerializedAgentMonitors() throws AgentMasterException {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace(("AgentMaster: getSerializedAgentMonitors"));
    ObjectOutputStream oos = null;
    ByteArrayOutputStream baos = null;
    AgentSlaveCoordinator [] asc = requestDispatcher.getAgentSlaveCoordinators();
    GroupMonitor gmTop = new GroupMonitor("ConnectorParallelAgentMonitor");
    for (int i = 0; i < asc.length; i++)
    {
      String rsrcType = asc[i].getAgentSlavePool().getResourceClassName();
      GroupMonitor gmChild = new GroupMonitor(rsrcType);
      gmTop.value.put(rsrcType, gmChild);
      gmChild.value.put("ConnectorAgentResourcesActuallySpawned", new IntMonitor("ConnectorAgentResourcesActuallySpawned", asc[i].getActualSpawnedResources()));
      gmChild.value.put("ConnectorAgentResourceCurrentUsage", new IntMonitor("ConnectorAgentResourceCurrentUsage", asc[i].getCurrentResourceUsage()));
      gmChild.value.put("ConnectorAgentResourceUsageHighWaterMark", new IntMonitor("ConnectorAgentResourceUsageHighWaterMark", asc[i].getResourceUsageHighWaterMark()));
      // Average queue wait time is the one long-valued counter here, hence LongMonitor.
      gmChild.value.put("ConnectorAgentResourceAverageQueueWaitTime", new LongMonitor("ConnectorAgentResourceAverageQueueWaitTime", asc[i].getAvgQueueWaitTime()));
      gmChild.value.put("ConnectorAgentResourcePeakQueueDepth", new IntMonitor("ConnectorAgentResourcePeakQueueDepth", asc[i].getPeakQueueDepth()));
      gmChild.value.put("ConnectorAgentResourceCurrentQueueDepth", new IntMonitor("ConnectorAgentResourceCurrentQueueDepth", asc[i].getCurrentQueueDepth()));
    }
    byte[] serializedAgentMonitors = null;
    baos = null;
    oos = null;
    try 
    {
      baos = new ByteArrayOutputStream();
      oos = new ObjectOutputStream(baos);
      oos.writeObject(gmTop);
      serializedAgentMonitors = baos.toByteArray();
      oos.close();
      baos.close();
    } catch (IOException ioe) {
      throw new AgentMasterException(ioe.getMessage());
    }
    return serializedAgentMonitors;
  }

  /**
   * Concatenates every coordinator's performance monitors, in coordinator order, into one array;
   * the first coordinator that throws aborts the whole call with its exception object.
   */
  public CwConnectorMonitorInfo[] getSerializedAgentPerfMonitors() throws AgentMasterException {
    Vector agentPerfMonitorVect = new Vector();
    AgentSlaveCoordinator [] asc = requestDispatcher.getAgentSlaveCoordinators();
    for (int i = 0; i < asc.length; i++)
    {
      Vector perfMonitors = null;
      try
      {
        perfMonitors = asc[i].getPerfMonitors();
      }
      catch(AgentSlaveCoordinatorException asce)
      {
        throw new AgentMasterException(asce.getExceptionObject());
      }
      int j = 0;
      for (; j < perfMonitors.size(); j++) {
        agentPerfMonitorVect.addElement(perfMonitors.elementAt(j));
      }
    }
    CwConnectorMonitorInfo[] serializedAgentPerfMonitors = new CwConnectorMonitorInfo[agentPerfMonitorVect.size()];
    // The array is presized to the vector's size, so toArray fills it rather than allocating
    // another.
    agentPerfMonitorVect.toArray(serializedAgentPerfMonitors);
    return serializedAgentPerfMonitors;
  }

  /**
   * Forwards the new resource info to the dispatcher; a failure is rethrown with the dispatcher's
   * exception object.
   */
  public void adaptToNewParallelProcessDegree(ResourceInfo resInfo) throws AgentMasterException 
  {
    if (AppEndConfig.traceLevel >= 1) agentBOM.trace("AgentMaster: adaptToNewParallelProcessDegree");
    try 
    {
      requestDispatcher.adaptToNewParallelProcessDegree(resInfo);
    } 
    catch (AgentRequestDispatcherException arde) 
    {
      throw new AgentMasterException(arde.getExceptionObject());
    }
  }

  /**
   * True only when the polling slave's status equals 1 and the dispatcher reports a quorum; the
   * dispatcher is asked only if the status check passes, and an OperationFailedException yields
   * false.
   */
  public boolean haveQuorumOfSlavesConnected()
  {
    try
    {
      return (pollingSlaveConnection.getStatus() == 1 && requestDispatcher.haveQuorumOfSlavesConnected());
    }
    catch(OperationFailedException ofe)
    {
      return false;
    }
  }

  /**
   * Returns the last master constructed, or null before any has been.
   */
  public static AgentMaster getAgentMaster() {
    return theMaster;
  }
}
