/*
 * Maps each resource class of the parallel process degree to one AgentSlaveCoordinator over its
 * own AgentSlavePool. Each request goes to the coordinator whose pool tag equals the request tag,
 * or else to the first untagged one. State changes and property updates are fanned out to all
 * coordinators. The constructor builds the pools, and adaptToNewParallelProcessDegree later
 * resizes them or adds classes. Whether any request arrived before initDone is recorded under this
 * object's lock and can be read back afterwards.
 */
package JalvoDor;

import PrineVel.CxContext;
import PrineVel.CxProperty;
import PrineVel.ResourceManagement.ResourceAllocationInfo;
import PrineVel.ResourceManagement.ResourceCache;
import PrineVel.ResourceManagement.ResourceCacheException;
import PrineVel.ResourceManagement.ResourceInfo;
import PrineVel.ResourceManagement.ResourcePoolException;
import PrineVel.ReturnStatusDescriptor;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Routes the requests that reach a parallel master to the slave coordinator of their resource
 * class (the class whose tag is the request's tag, or the untagged class), and passes the
 * master's state changes on to every coordinator.
 */
public class AgentRequestDispatcher
{
  /**
   * Set by the constructor before any pool is created, so getRequestDispatcher returns the
   * dispatcher built last and null before any is built.
   */
  private static AgentRequestDispatcher theDispatcher;

  private final ResourceCache slaveCache;
  private final Vector coordinators = new Vector();
  /**
   * Replaced by each applyToAll call, and empty after a call that failed on no coordinator.
   */
  private Vector lastFailedCoordinators = new Vector();
  private boolean initDoneCalled = false;
  /**
   * Never cleared once set.
   */
  private boolean requestProcessedDuringMetaDataSync = false;

  /** One state change applied to a coordinator. */
  private interface CoordinatorAction
  {
    void apply(AgentSlaveCoordinator asc) throws AgentSlaveCoordinatorException;
  }

  /**
   * Starts one slave pool for each resource class of the ParallelProcessDegree resource, or one
   * untagged pool of ParallelProcessDegree slaves when it names none.
   */
  public AgentRequestDispatcher() throws AgentRequestDispatcherException
  {
    theDispatcher = this;
    AppEndConfig config = AppEndConfig.getConfig();
    int ppd = config.getParallelProcessDegree();
    ResourceInfo ri = config.getParallelProcessDegreeResource();
    // With no resource classes configured, one untagged class named RequestSlave gets min and max
    // both equal to the degree; with degree 4 its pool has four slaves and never grows past four.
    ResourceAllocationInfo[] alloc = (ri == null) ? null : ri.resAllocInfo;
    if (alloc == null || alloc.length == 0)
      alloc = new ResourceAllocationInfo[] { new ResourceAllocationInfo("RequestSlave", "", ppd, ppd) };
    slaveCache = new ResourceCache("AgentSlaves", ppd, alloc.length, AgentSlavePool.class.getName());
    for (int i = 0; i < alloc.length; i++)
      addCoordinator(alloc[i]);
  }

  private void addCoordinator(ResourceAllocationInfo a) throws AgentRequestDispatcherException
  {
    try
    {
      // The class name, tag and limits go to the cache. On failure the cache's exception object is
      // rethrown, and coordinators already added stay in the list.
      AgentSlavePool pool = (AgentSlavePool)slaveCache.createResourcePool(a.resourceClassName,
        a.resourceTag, a.resourceMinAllocValue, a.resourceMaxAllocValue);
      coordinators.add(new AgentSlaveCoordinator(pool));
    }
    catch (ResourceCacheException rce)
    {
      throw new AgentRequestDispatcherException(rce.getExceptionObject());
    }
  }

  public static AgentRequestDispatcher getRequestDispatcher() { return theDispatcher; }

  public AgentSlaveCoordinator[] getAgentSlaveCoordinators()
  {
    AgentSlaveCoordinator[] asc = new AgentSlaveCoordinator[coordinators.size()];
    coordinators.copyInto(asc);
    return asc;
  }

  public Enumeration getLastFailedCoordinators() { return lastFailedCoordinators.elements(); }

  /**
   * A pool with a non-empty tag equal to the request tag wins at once; otherwise the first
   * untagged pool is kept as the fallback. With pools tagged A and untagged, tag B or a null tag
   * gets the untagged one; with only tagged pools, an unknown tag yields null.
   */
  private AgentSlaveCoordinator findCoordinator(String resourceTag)
  {
    AgentSlaveCoordinator untagged = null;
    for (int i = 0; i < coordinators.size(); i++)
    {
      AgentSlaveCoordinator asc = (AgentSlaveCoordinator)coordinators.elementAt(i);
      String t = asc.getAgentSlavePool().getResourceTag();
      if (t != null && t.length() > 0 && t.equals(resourceTag))
        return asc;
      if ((t == null || t.length() == 0) && untagged == null)
        untagged = asc;
    }
    return untagged;
  }

  /**
   * Runs the request on a slave of the class its tag names and returns the slave's result.
   */
  public int dispatch(StringBucket sb, String requestTag, boolean synchronous, String tag,
                      ReturnStatusDescriptor retStatus)
    throws InvalidRequestTagException, AgentRequestDispatcherException, RequestNotProcessedException
  {
    AgentSlaveCoordinator asc = findCoordinator(tag);
    if (asc == null)
      throw new InvalidRequestTagException(CxContext.msgs.generateMsg(17503, 6, tag));
    synchronized (this)
    {
      // Read under the same lock initDone uses to set initDoneCalled, so a request counts as early
      // only if it got here before that flag was set; a rejected tag never reaches this point.
      if (!initDoneCalled)
        requestProcessedDuringMetaDataSync = true;
    }
    // Runs outside the dispatcher's lock, so requests for different classes proceed at once; the
    // coordinator may block here until one of its slaves is free.
    int rc = asc.dispatch(sb, requestTag, synchronous, tag);
    retStatus.setStatus(rc);
    return rc;
  }

  public synchronized boolean wasRequestEverProcessedDuringMetaDataSync()
  {
    return requestProcessedDuringMetaDataSync;
  }

  public boolean haveQuorumOfSlavesConnected()
  {
    // True only when every pool has at least its minimum number of slaves connected.
    for (int i = 0; i < coordinators.size(); i++)
      if (!((AgentSlaveCoordinator)coordinators.elementAt(i)).getAgentSlavePool().haveQuorumConnected())
        return false;
    return true;
  }

  /**
   * Applies the action to every coordinator; those it failed on are kept for
   * getLastFailedCoordinators.
   */
  private void applyToAll(CoordinatorAction action) throws AgentRequestDispatcherException
  {
    Vector failed = new Vector();
    String reason = null;
    // A failure does not stop the loop, so every coordinator still receives the action; the
    // message thrown is that of the last failure.
    for (int i = 0; i < coordinators.size(); i++)
    {
      AgentSlaveCoordinator asc = (AgentSlaveCoordinator)coordinators.elementAt(i);
      try
      {
        action.apply(asc);
      }
      catch (AgentSlaveCoordinatorException asce)
      {
        failed.add(asc);
        reason = asce.getFormattedMessage();
      }
    }
    lastFailedCoordinators = failed;
    if (!failed.isEmpty())
      throw new AgentRequestDispatcherException(reason);
  }

  public void initDone(int prevConnStatus) throws AgentRequestDispatcherException
  {
    synchronized (this)
    {
      // Set before the coordinators are told, so requests arriving while initDone is being passed
      // on are no longer counted as early.
      initDoneCalled = true;
    }
    applyToAll(asc -> asc.initDone(prevConnStatus));
  }

  public void activate() throws AgentRequestDispatcherException { applyToAll(asc -> asc.activate()); }

  public void suspend() throws AgentRequestDispatcherException { applyToAll(asc -> asc.suspend()); }

  public void resume() throws AgentRequestDispatcherException { applyToAll(asc -> asc.resume()); }

  public void deactivate() throws AgentRequestDispatcherException { applyToAll(asc -> asc.deactivate()); }

  public void shutdown() throws AgentRequestDispatcherException { applyToAll(asc -> asc.shutdown()); }

  public void updateConfigProp(String name, CxProperty value) throws AgentRequestDispatcherException
  {
    applyToAll(asc -> asc.updateConfigProp(name, value));
  }

  public void updateConfigProp(String name, String value) throws AgentRequestDispatcherException
  {
    applyToAll(asc -> asc.updateConfigProp(name, value));
  }

  /**
   * Takes the new limits of each resource class, starting a pool for a class not seen before.
   */
  public void adaptToNewParallelProcessDegree(ResourceInfo resInfo) throws AgentRequestDispatcherException
  {
    ResourceAllocationInfo[] alloc = resInfo.resAllocInfo;
    // A null class list changes nothing; classes absent from resInfo keep their pools and limits.
    for (int i = 0; alloc != null && i < alloc.length; i++)
    {
      AgentSlavePool pool = (AgentSlavePool)slaveCache.getResourcePool(alloc[i].resourceClassName);
      if (pool == null)
      {
        // A class not seen before gets a new pool and coordinator, built the same way as in the
        // constructor.
        addCoordinator(alloc[i]);
        continue;
      }
      try
      {
        // Starts slaves up to the new minimum and shuts down those above the new maximum; a
        // failure stops the loop, leaving earlier classes already changed.
        pool.resize(alloc[i].resourceMinAllocValue, alloc[i].resourceMaxAllocValue);
      }
      catch (ResourcePoolException rpe)
      {
        throw new AgentRequestDispatcherException(rpe.getExceptionObject());
      }
    }
  }
}
