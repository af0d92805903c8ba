package JalvoDor;

import Connector.AgentProxyConsumer;
import Connector.Controller;
import PrineVel.BusinessObject;
import PrineVel.Connectors.ConnStatus;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVersion;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.CwConnectorSubInfo;
import PrineVel.Messaging.CwProperty;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.ReturnStatusDescriptor;

/**
 * The master's side of one slave agent: it owns the IIOP transport to that slave and answers the
 * slave's calls to its controller with the master's own configuration, subscriptions and
 * connection to the server.
 */
public class AgentSlaveController implements Controller, AgentProxyConsumer
{
  /** WIP indexes handed out to all slaves of this master. */
  private static int nextWIPIndex = 0;

  private final AgentSlaveConnection owningConnection;
  private final AgentBusinessObjectManager agentBOM;
  private final ServerTransportManager transportManager;
  /**
   * Volatile because it is set by the shutting-down thread and read by transport threads without a
   * lock.
   */
  private volatile boolean shuttingDown = false;
  /**
   * Stays INACTIVE until the slave reports its application state.
   */
  private int appDomainState = ConnStatus.INACTIVE;

  public AgentSlaveController(AgentSlaveConnection owningConnection, AgentBusinessObjectManager agentBOM)
    throws TransportException
  {
    this.owningConnection = owningConnection;
    this.agentBOM = agentBOM;
    transportManager = new ServerTransportManager(this, this, 1, true);
  }

  public AgentSlaveConnection getOwningConnection() { return owningConnection; }

  public ServerTransportManager getTransportManager() { return transportManager; }

  public boolean isShuttingDown() { return shuttingDown; }

  public void setShuttingDown(boolean b) { shuttingDown = b; }

  public String getName() { return owningConnection.getName(); }

  public Object getConfig() { return AppEndConfig.getConfig(); }

  public CxVersion getVersion() { return agentBOM.getVersion(); }

  public void trace(String msg) { agentBOM.trace(getName() + ": " + msg); }

  /**
   * Trace line sent by the slave, shown with its class and method.
   */
  public void trace(String srcCls, String mthdNm, String msg)
  {
    agentBOM.trace(getName() + ": " + srcCls + "." + mthdNm + ": ", msg, "");
  }

  public void connectionEstablished() { trace("slave connected"); }

  public void connectionDropped() { trace("slave connection dropped"); }

  public void logAgentMsg(String msg) { agentBOM.logMsg(msg); }

  public void logAgentMsgWithSeverity(String msg, int msgSeverity) { agentBOM.logMsg(msg, msgSeverity); }

  public void logMsg(CxExceptionObject exceptionObj) { CxContext.log.logMsg(exceptionObj); }

  /**
   * An event of the polling slave goes to the server through the master.
   */
  public int deliverBusObj(BusObjMsgObject messageObject)
  {
    // The message must hold a BusinessObject, or the cast fails.
    return agentBOM.deliverBusObj((BusinessObject)messageObject.getMsg());
  }

  public void consumeSync(String ticket, DeliveryItem theRequest, ReturnStatusDescriptor rsd)
  {
    agentBOM.consumeSync(ticket, theRequest.getContent(), rsd);
  }

  public String[] getCollabNames() { return agentBOM.getCollabNames(); }

  /**
   * The agent state is only traced, never stored.
   */
  public void setAgentDomainState(int state) { trace("agent state " + state); }

  public synchronized void setAppDomainState(int state) { appDomainState = state; }

  public CwConnectorSubInfo[] getConnectorSubInfo() { return AppEndConfig.getConfig().restoreSubs(); }

  /**
   * Returns a new ConnStatus holding the last application state the slave set.
   */
  public synchronized ConnStatus getStatus()
  {
    ConnStatus cs = new ConnStatus();
    cs.setStatus(appDomainState);
    return cs;
  }

  public String[] getAllSerializedSpecs() { return AppEndConfig.getConfig().getBusObjSpecArray(); }

  public CwProperty[] getDeltaSupportForAgentBOs() { return AppEndConfig.getConfig().getDeltaPropArray(); }

  public int getNextWIPIndex()
  {
    // Locks the class because the counter is static and shared by every controller. The first
    // index handed out is 1.
    synchronized (AgentSlaveController.class)
    {
      return ++nextWIPIndex;
    }
  }

  public int deliverAcknowledge(String transactionID, String connName, ReturnStatusDescriptor status)
  {
    // Returns the status code it was given, unchanged.
    return status.getStatus();
  }

  /**
   * A request the slave could not take is run by the master's own connector.
   */
  public void retryRequest(BusinessObject bo, String connName, int transportProviderID)
    throws TransportException
  {
    // The master runs the request synchronously. The status left in rsd is not passed back to the
    // slave.
    StringBucket sb = new StringBucket(bo.toStringMessage().toString());
    ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
    agentBOM.theNativeInterface.DoVerbFor(sb, bo.getVerb(), true, rsd);
  }
}
