/*
 * Serves the requests of one resource class from a single AgentSlavePool. dispatch waits on the
 * pool's monitor until acquireResource yields a slave, runs the request on it outside that
 * monitor, then frees it, which wakes waiting callers. Usage and queue counters are updated under
 * this object's own lock, separate from the pool's, and read by the synchronized getters. State
 * changes and property updates go to every slave the pool holds at the time of the call.
 */
package JalvoDor;

import PrineVel.CxContext;
import PrineVel.CxProperty;
import PrineVel.ResourceManagement.ResourcePoolException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Hands the requests of one resource class to the free slaves of its pool, queueing them while
 * all slaves are busy, and passes the master's state changes on to every slave of the pool. It
 * keeps the usage and queue figures that the master reports as monitors.
 */
public class AgentSlaveCoordinator
{
  /** One state change or property update applied to a slave. */
  private interface SlaveAction
  {
    void apply(AgentSlaveConnection asc) throws AgentSlaveConnectionException;
  }

  private final AgentSlavePool pool;
  private Vector lastFailedSlaves = new Vector();
  /**
   * Requests running on a slave right now; the largest value so far is kept in
   * resourceUsageHighWaterMark.
   */
  private int currentResourceUsage = 0;
  private int resourceUsageHighWaterMark = 0;
  private int currentQueueDepth = 0;
  private int peakQueueDepth = 0;
  /**
   * Sum of the waits in milliseconds of requests that had to queue, and their count;
   * getAvgQueueWaitTime divides one by the other.
   */
  private long totalQueueWaitTime = 0;
  private long queuedRequests = 0;

  public AgentSlaveCoordinator(AgentSlavePool pool)
  {
    this.pool = pool;
  }

  public AgentSlavePool getAgentSlavePool() { return pool; }

  /**
   * Runs one request on a free slave, waiting for one while all are busy.
   */
  public int dispatch(StringBucket sb, String requestTag, boolean synchronous, String tag)
    throws RequestNotProcessedException
  {
    AgentSlaveConnection slave = null;
    try
    {
      // acquireResource and freeResource synchronize on the pool too, so holding its monitor makes
      // the check and the wait atomic. pool.wait releases it, and freeResource or a newly added
      // slave wakes the waiters with notifyAll.
      synchronized (pool)
      {
        long start = System.currentTimeMillis();
        boolean queued = false;
        while ((slave = (AgentSlaveConnection)pool.acquireResource()) == null)
        {
          // A request counts once in the queue depth, however many times it wakes and finds no
          // free slave.
          if (!queued)
          {
            queued = true;
            synchronized (this)
            {
              if (++currentQueueDepth > peakQueueDepth) peakQueueDepth = currentQueueDepth;
            }
          }
          pool.wait();
        }
        synchronized (this)
        {
          if (queued)
          {
            currentQueueDepth--;
            // Example: two requests that waited 30 ms and 50 ms give 80 over 2, an average of 40
            // ms.
            queuedRequests++;
            totalQueueWaitTime += System.currentTimeMillis() - start;
          }
          if (++currentResourceUsage > resourceUsageHighWaterMark)
            resourceUsageHighWaterMark = currentResourceUsage;
        }
      }
      // Runs after the pool monitor is released, so other dispatches can acquire slaves meanwhile.
      return slave.doVerbFor(sb, requestTag, synchronous, tag);
    }
    catch (AgentSlaveConnectionException asce)
    {
      throw new RequestNotProcessedException(asce.getExceptionObject());
    }
    catch (ResourcePoolException rpe)
    {
      throw new RequestNotProcessedException(rpe.getExceptionObject());
    }
    catch (InterruptedException ie)
    {
      throw new RequestNotProcessedException(CxContext.msgs.generateMsg(17504, 6, ie.toString()));
    }
    finally
    {
      // The slave is freed whether the request returned or threw; a failure to free is only
      // logged, so the request's own result or exception stands.
      if (slave != null)
      {
        synchronized (this) { currentResourceUsage--; }
        try
        {
          pool.freeResource(slave);
        }
        catch (ResourcePoolException rpe)
        {
          AgentMaster.getAgentMaster().agentBOM.logMsg(rpe.getFormattedMessage(), 6);
        }
      }
    }
  }

  /**
   * Applies the action to every slave; the slaves it failed on are kept for getLastFailedSlaves.
   */
  private void applyToAll(SlaveAction action) throws AgentSlaveCoordinatorException
  {
    Vector failed = new Vector();
    String reason = null;
    // Works on a snapshot of the pool's slaves; a failure does not stop the loop, and the message
    // thrown is that of the last failing slave.
    Object[] slaves = pool.getAllResources();
    for (int i = 0; i < slaves.length; i++)
    {
      try
      {
        action.apply((AgentSlaveConnection)slaves[i]);
      }
      catch (AgentSlaveConnectionException asce)
      {
        failed.add(slaves[i]);
        reason = asce.getFormattedMessage();
      }
    }
    lastFailedSlaves = failed;
    if (!failed.isEmpty())
      throw new AgentSlaveCoordinatorException(reason);
  }

  public Enumeration getLastFailedSlaves() { return lastFailedSlaves.elements(); }

  public void initDone(int prevConnStatus) throws AgentSlaveCoordinatorException
  {
    applyToAll(asc -> asc.initDone(prevConnStatus));
  }

  public void activate() throws AgentSlaveCoordinatorException { applyToAll(asc -> asc.activate()); }

  public void suspend() throws AgentSlaveCoordinatorException { applyToAll(asc -> asc.suspend()); }

  public void resume() throws AgentSlaveCoordinatorException { applyToAll(asc -> asc.resume()); }

  public void deactivate() throws AgentSlaveCoordinatorException { applyToAll(asc -> asc.deactivate()); }

  public void shutdown() throws AgentSlaveCoordinatorException { applyToAll(asc -> asc.shutdown()); }

  public void updateConfigProp(String name, CxProperty value) throws AgentSlaveCoordinatorException
  {
    applyToAll(asc -> asc.updateConfigProp(name, value));
  }

  public void updateConfigProp(String name, String value) throws AgentSlaveCoordinatorException
  {
    applyToAll(asc -> asc.updateConfigProp(name, value));
  }

  /**
   * The perf monitors of all slaves of the pool.
   */
  public Vector getPerfMonitors() throws AgentSlaveCoordinatorException
  {
    Vector monitors = new Vector();
    Object[] slaves = pool.getAllResources();
    for (int i = 0; i < slaves.length; i++)
    {
      try
      {
        // Unlike applyToAll, the first failing slave ends the gathering, and nothing collected so
        // far is returned.
        Object[] m = ((AgentSlaveConnection)slaves[i]).getPerfMonitors();
        for (int j = 0; m != null && j < m.length; j++)
          monitors.add(m[j]);
      }
      catch (AgentSlaveConnectionException asce)
      {
        throw new AgentSlaveCoordinatorException(asce.getExceptionObject());
      }
    }
    return monitors;
  }

  /**
   * Counts every slave the pool holds, busy or free.
   */
  public int getActualSpawnedResources() { return pool.getAllResources().length; }

  public synchronized int getCurrentResourceUsage() { return currentResourceUsage; }

  public synchronized int getResourceUsageHighWaterMark() { return resourceUsageHighWaterMark; }

  public synchronized long getAvgQueueWaitTime()
  {
    // Zero when no request has had to queue.
    return queuedRequests == 0 ? 0 : totalQueueWaitTime / queuedRequests;
  }

  public synchronized int getPeakQueueDepth() { return peakQueueDepth; }

  public synchronized int getCurrentQueueDepth() { return currentQueueDepth; }
}
