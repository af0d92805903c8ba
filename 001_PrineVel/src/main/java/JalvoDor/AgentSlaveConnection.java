/*
 * Starts one slave agent process and forwards the master's calls to it. The constructor sets up an
 * AgentSlaveController whose IIOP transport accepts the slave's connection, registers that
 * controller with the master under the slave's name, opens a session, and only then launches the
 * process. Each later call goes to the IDLSlaveAgentProxy, with TransportException rewrapped as
 * AgentSlaveConnectionException. The owning pool uses lock, unlock and isAvailable to give the
 * slave to one request at a time, and shutdown undoes the setup.
 */
package JalvoDor;

import PrineVel.CachingServices.ObjectPool;
import PrineVel.CachingServices.OperationFailedException;
import PrineVel.CachingServices.Scavengeable;
import PrineVel.CxContext;
import PrineVel.CxProperty;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.CwConnectorMonitorInfo;
import PrineVel.Messaging.IIOP.IDLController;
import PrineVel.Messaging.IIOP.IDLSlaveAgentProxy;

import java.io.File;
import java.util.ArrayList;

/**
 * The master's connection to one slave agent process. It starts the slave (unless the
 * DontSpawnSlaves property says the slaves are started by hand), keeps the IIOP proxy to it, and
 * passes the master's state changes, subscriptions and requests on to it. A slave without an
 * owner pool is the polling slave.
 */
public class AgentSlaveConnection implements Scavengeable
{
  private final String name;
  private final AgentSlavePool ownerPool;
  private final AgentSlaveController controller;
  private final IDLSlaveAgentProxy proxy;
  private Process slaveProcess;
  /**
   * Connection status of the slave; haveQuorumConnected in the pool counts a value of 1 as
   * connected.
   */
  private int status = 0;
  /**
   * OBJECT_AVAILABLE and OBJECT_IN_USE come from Scavengeable; the pool locks a slave while one
   * request runs on it.
   */
  private int lockStatus = OBJECT_AVAILABLE;
  private boolean scavenged = false;
  /**
   * Counts each change of status from a nonzero value back to 0.
   */
  private int retryCount = 0;

  public AgentSlaveConnection(String name) throws AgentSlaveConnectionException
  {
    // No owner pool makes this the polling slave, launched with role PollingSlave.
    this(name, null);
  }

  public AgentSlaveConnection(String name, AgentSlavePool ownerPool) throws AgentSlaveConnectionException
  {
    this.name = name;
    this.ownerPool = ownerPool;
    AgentMaster master = AgentMaster.getAgentMaster();
    try
    {
      controller = new AgentSlaveController(this, master.agentBOM);
      proxy = (IDLSlaveAgentProxy)controller.getTransportManager().getClientProxy();
      // Accepting connections, registering with the master and opening the session all happen
      // before the slave process is launched below.
      controller.getTransportManager().startAcceptConnections();
      master.putSlaveIDLController(name, this,
        (IDLController)controller.getTransportManager().getAdminExportedObject());
      proxy.createSession();
    }
    catch (TransportException te)
    {
      // A transport failure here ends construction before any slave process is launched.
      throw new AgentSlaveConnectionException(te.getExceptionObject());
    }
    String dontSpawn = AppEndConfig.getConfig().getConfigProp("DontSpawnSlaves");
    // Slaves are spawned unless the property equals true ignoring case; an absent property or any
    // other value spawns.
    if (dontSpawn == null || !dontSpawn.equalsIgnoreCase("true"))
      spawnSlave();
  }

  /**
   * Starts the slave as a new agent process with the master's arguments, its own name, its role
   * and the master's name.
   */
  private void spawnSlave() throws AgentSlaveConnectionException
  {
    AppEnd theEnd = AppEnd.getTheEnd();
    ArrayList cmd = new ArrayList();
    // The slave runs on the same Java runtime and class path as the master, with AppEndWrapper as
    // its main class.
    cmd.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
    cmd.add("-cp");
    cmd.add(System.getProperty("java.class.path"));
    cmd.add("AppEndWrapper");
    String[] args = theEnd.getSavedArgsForSlave();
    // Saved arguments are passed in order with null entries skipped, and the slave's own -n, -r
    // and -m options follow them.
    for (int i = 0; i < args.length; i++)
      if (args[i] != null)
        cmd.add(args[i]);
    // For a pool slave named RequestSlave_0 this adds -nRequestSlave_0 and then -rRequestSlave.
    cmd.add("-n" + name);
    cmd.add("-r" + (ownerPool == null ? "PollingSlave" : "RequestSlave"));
    cmd.add("-m" + theEnd.getConnectorName());
    try
    {
      // inheritIO makes the slave share the master's standard input, output and error; a launch
      // failure is reported with the slave name and the cause.
      slaveProcess = new ProcessBuilder(cmd).inheritIO().start();
    }
    catch (Exception e)
    {
      throw new AgentSlaveConnectionException(CxContext.msgs.generateMsg(17502, 6, name, e.toString()));
    }
  }

  public String getName() { return name; }

  public AgentSlavePool getOwnerPool() { return ownerPool; }

  public int getCurrentRetryCount() { return retryCount; }

  public synchronized void setStatus(int status) throws OperationFailedException
  {
    // Example: going from 1 to 0 raises retryCount by one, while 0 to 0 does not.
    if (status == 0 && this.status != 0)
      retryCount++;
    this.status = status;
  }

  public synchronized int getStatus() throws OperationFailedException { return status; }

  private AgentSlaveConnectionException failed(TransportException te)
  {
    return new AgentSlaveConnectionException(te.getExceptionObject());
  }

  public void initDone(int prevConnStatus) throws AgentSlaveConnectionException
  {
    try { proxy.initDone(prevConnStatus); } catch (TransportException te) { throw failed(te); }
  }

  public void activate() throws AgentSlaveConnectionException
  {
    try { proxy.activate(); } catch (TransportException te) { throw failed(te); }
  }

  public void suspend() throws AgentSlaveConnectionException
  {
    try { proxy.suspend(); } catch (TransportException te) { throw failed(te); }
  }

  public void resume() throws AgentSlaveConnectionException
  {
    try { proxy.resume(); } catch (TransportException te) { throw failed(te); }
  }

  public void deactivate() throws AgentSlaveConnectionException
  {
    try { proxy.deactivate(); } catch (TransportException te) { throw failed(te); }
  }

  /**
   * Tells the slave to end, closes the transport to it and waits for its process to end.
   */
  public void shutdown() throws AgentSlaveConnectionException
  {
    // The controller is flagged and removed from the master before the slave is contacted at all.
    controller.setShuttingDown(true);
    AgentMaster.getAgentMaster().removeSlaveIDLController(name);
    boolean terminated = false;
    try
    {
      // terminate is sent only when the proxy reports a nonzero connected state; otherwise the
      // process is destroyed below.
      if (proxy.getConnectedState() != 0)
      {
        proxy.terminate();
        terminated = true;
      }
      proxy.stopSession();
      controller.getTransportManager().stopAcceptConnections();
    }
    catch (TransportException te)
    {
      throw failed(te);
    }
    finally
    {
      // Runs even when a transport call throws: a process not sent terminate is destroyed, then
      // waited for until it ends, and an interrupt while waiting destroys it.
      if (slaveProcess != null)
      {
        if (!terminated)
          slaveProcess.destroy();
        try
        {
          slaveProcess.waitFor();
        }
        catch (InterruptedException ie)
        {
          slaveProcess.destroy();
        }
      }
    }
  }

  public void postNewSub(String subscriptionName, String appSpecificInfo, int batchSize) throws AgentSlaveConnectionException
  {
    try { proxy.postNewSub(subscriptionName, appSpecificInfo, batchSize); } catch (TransportException te) { throw failed(te); }
  }

  public void postUpdateSub(String subscriptionName, String appSpecificInfo, int batchSize, int checkpointInterval) throws AgentSlaveConnectionException
  {
    try { proxy.postUpdateSub(subscriptionName, appSpecificInfo, batchSize, checkpointInterval); } catch (TransportException te) { throw failed(te); }
  }

  public void cancelSub(String subscriptionName, String appSpecificInfo, String bufferId) throws AgentSlaveConnectionException
  {
    try { proxy.cancelSub(subscriptionName, appSpecificInfo); } catch (TransportException te) { throw failed(te); }
  }

  public void updateConfigProp(String propName, CxProperty value) throws AgentSlaveConnectionException
  {
    try { proxy.updateAgentConfigProp(propName, value); } catch (TransportException te) { throw failed(te); }
  }

  public void updateConfigProp(String propName, String value) throws AgentSlaveConnectionException
  {
    try { proxy.updateAgentConfigProp(propName, value); } catch (TransportException te) { throw failed(te); }
  }

  public void sendKeyToSlave(char ch) throws AgentSlaveConnectionException
  {
    try { proxy.sendKeyToSlave(ch); } catch (TransportException te) { throw failed(te); }
  }

  /**
   * Has the slave run one request; the bucket comes back with the business object the slave
   * returned.
   */
  public int doVerbFor(StringBucket sb, String requestTag, boolean synchronous, String tag) throws AgentSlaveConnectionException
  {
    // The slave's result code is returned unchanged.
    try { return proxy.postBusObj(sb, requestTag, synchronous, tag, 0); } catch (TransportException te) { throw failed(te); }
  }

  public CwConnectorMonitorInfo[] getPerfMonitors() throws AgentSlaveConnectionException
  {
    try { return proxy.getSerializedAgentPerfMonitors(); } catch (TransportException te) { throw failed(te); }
  }

  public synchronized void lock() throws OperationFailedException { lockStatus = OBJECT_IN_USE; }

  public synchronized void unlock() throws OperationFailedException { lockStatus = OBJECT_AVAILABLE; }

  public synchronized boolean isAvailable() { return lockStatus == OBJECT_AVAILABLE; }

  /**
   * Pool teardown path: shuts the slave down and rewraps a failure as OperationFailedException.
   */
  public void releaseResources() throws OperationFailedException
  {
    try
    {
      shutdown();
    }
    catch (AgentSlaveConnectionException asce)
    {
      throw new OperationFailedException(asce.getExceptionObject());
    }
  }

  public void destroy() throws OperationFailedException
  {
    releaseResources();
    // Reached only if shutdown succeeded, by which point the process has already been waited for.
    if (slaveProcess != null)
      slaveProcess.destroy();
  }

  public Object getLink() { return proxy; }

  public int getObjectType() { return 0; }

  /**
   * Null for the polling slave, otherwise the owning pool's class name.
   */
  public String getOwner() { return ownerPool == null ? null : ownerPool.getResourceClassName(); }

  public synchronized void setScavengedBit() { scavenged = true; }

  public synchronized void resetScavengedBit() { scavenged = false; }

  public synchronized boolean isScavenged() { return scavenged; }

  /**
   * A slave is bound to the pool that started it.
   */
  public boolean canScavenge(ObjectPool currentPool) throws OperationFailedException { return false; }
}
