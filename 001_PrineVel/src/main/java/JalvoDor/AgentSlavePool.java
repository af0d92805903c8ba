package JalvoDor;

import PrineVel.CachingServices.ObjectPool;
import PrineVel.CachingServices.OperationFailedException;
import PrineVel.CachingServices.ScavengeLimitException;
import PrineVel.CachingServices.Scavengeable;
import PrineVel.CxContext;
import PrineVel.ResourceManagement.ResourceCache;
import PrineVel.ResourceManagement.ResourcePool;
import PrineVel.ResourceManagement.ResourcePoolException;

import java.util.Vector;

/**
 * The request slaves of one resource class of a parallel agent. It starts the minimum number of
 * slaves at once and more, up to the maximum, as requests wait for a free one.
 */
public class AgentSlavePool extends ObjectPool implements ResourcePool
{
  private String resClassName;
  private String resClassTag;
  private int minSlaves;
  private int maxSlaves;
  private final Vector slaves = new Vector();
  /**
   * Starts at 0 for each pool, giving names like class_0, class_1. A number is never reused after
   * a slave is removed.
   */
  private int nextSlaveId;

  public void init(ResourceCache owner, String resClassName, String resClassTag,
                   int resClassMinVal, int resClassMaxVal) throws ResourcePoolException
  {
    super.init(owner, resClassName);
    this.resClassName = resClassName;
    this.resClassTag = resClassTag;
    minSlaves = resClassMinVal;
    maxSlaves = resClassMaxVal;
    // Each slave is a new agent process unless DontSpawnSlaves is set.
    for (int i = 0; i < minSlaves; i++)
      addResource(nextSlaveName());
  }

  private synchronized String nextSlaveName()
  {
    return resClassName + "_" + nextSlaveId++;
  }

  public void addResource(String reqResourceId) throws ResourcePoolException
  {
    try
    {
      // The connection joins the pool only after it is fully built. A failure leaves the pool
      // unchanged.
      AgentSlaveConnection asc = new AgentSlaveConnection(reqResourceId, this);
      synchronized (this)
      {
        slaves.add(asc);
        // Wakes requests in AgentSlaveCoordinator.dispatch that are waiting for a slave.
        notifyAll();
      }
    }
    catch (AgentSlaveConnectionException asce)
    {
      throw new ResourcePoolException(asce.getExceptionObject());
    }
  }

  /**
   * Drops the slave added last.
   */
  public void removeResource() throws ResourcePoolException
  {
    AgentSlaveConnection asc;
    synchronized (this)
    {
      if (slaves.isEmpty())
        return;
      // An empty pool is left as it is.
      asc = (AgentSlaveConnection)slaves.lastElement();
    }
    removeResource(asc.getName(), true);
  }

  /**
   * Drops the named slave from the pool; with shutdownSlave it is also shut down, otherwise it is
   * left as it is (a failed slave).
   */
  public void removeResource(String name, boolean shutdownSlave) throws ResourcePoolException
  {
    AgentSlaveConnection asc = null;
    synchronized (this)
    {
      for (int i = 0; i < slaves.size(); i++)
        if (((AgentSlaveConnection)slaves.elementAt(i)).getName().equals(name))
          asc = (AgentSlaveConnection)slaves.remove(i);
    }
    // An unknown name changes nothing.
    if (asc == null || !shutdownSlave)
      return;
    try
    {
      asc.shutdown();
    }
    catch (AgentSlaveConnectionException asce)
    {
      throw new ResourcePoolException(asce.getExceptionObject());
    }
  }

  public synchronized int numberOfResourcesAvailable()
  {
    int n = 0;
    for (int i = 0; i < slaves.size(); i++)
      if (((AgentSlaveConnection)slaves.elementAt(i)).isAvailable())
        n++;
    return n;
  }

  /**
   * Returns a free slave, starting a new one while the pool is below its maximum, or null when
   * all slaves are busy.
   */
  public Scavengeable acquireResource() throws ResourcePoolException
  {
    synchronized (this)
    {
      // Takes the first free slave in the order the slaves were added.
      for (int i = 0; i < slaves.size(); i++)
      {
        AgentSlaveConnection asc = (AgentSlaveConnection)slaves.elementAt(i);
        if (asc.isAvailable())
        {
          lockSlave(asc);
          return asc;
        }
      }
      // At the maximum the caller gets null, and AgentSlaveCoordinator then waits on the pool.
      if (slaves.size() >= maxSlaves)
        return null;
      addResource(nextSlaveName());
    }
    // Searches again, and the slave just added is found free.
    return acquireResource();
  }

  private void lockSlave(AgentSlaveConnection asc) throws ResourcePoolException
  {
    try
    {
      asc.lock();
    }
    catch (OperationFailedException ofe)
    {
      throw new ResourcePoolException(ofe.getExceptionObject());
    }
  }

  /**
   * Slaves are not given to other pools.
   */
  public Scavengeable scavengeResource(ResourcePool pool) throws ScavengeLimitException
  {
    // Always throws, so a slave never moves to another pool.
    throw new ScavengeLimitException(CxContext.msgs.generateMsg(80010, 6));
  }

  public synchronized void freeResource(Scavengeable obj) throws ResourcePoolException
  {
    try
    {
      obj.unlock();
    }
    catch (OperationFailedException ofe)
    {
      throw new ResourcePoolException(ofe.getExceptionObject());
    }
    // Wakes requests waiting for a slave.
    notifyAll();
  }

  public synchronized Scavengeable[] getAllResources()
  {
    Scavengeable[] r = new Scavengeable[slaves.size()];
    slaves.copyInto(r);
    return r;
  }

  public String getResourceClassName() { return resClassName; }

  public String getResourceTag() { return resClassTag; }

  /**
   * True while the pool still holds its minimum number of slaves.
   */
  public synchronized boolean isMinCriteriaSatisified()
  {
    return slaves.size() >= minSlaves;
  }

  /**
   * True once the minimum number of slaves has connected.
   */
  public synchronized boolean haveQuorumConnected()
  {
    int connected = 0;
    for (int i = 0; i < slaves.size(); i++)
    {
      try
      {
        // A slave whose status cannot be read counts as not connected.
        if (((AgentSlaveConnection)slaves.elementAt(i)).getStatus() == 1)
          connected++;
      }
      catch (OperationFailedException ofe)
      {
        // counts as not connected
      }
    }
    // For example, with a minimum of 2 and slave statuses 1, 0 and 1, the quorum holds.
    return connected >= minSlaves;
  }

  /**
   * Takes new limits: starts slaves up to the new minimum and shuts down those above the new
   * maximum.
   */
  public void resize(int min, int max) throws ResourcePoolException
  {
    minSlaves = min;
    maxSlaves = max;
    // New slaves get fresh names. Shrinking removes the most recently added slave first and shuts
    // it down.
    while (slaves.size() < minSlaves)
      addResource(nextSlaveName());
    while (slaves.size() > maxSlaves)
      removeResource();
  }
}
