package JalvoDor;

import PrineVel.BenchMark.BenchSourceObjectCreator;
import PrineVel.BenchMark.BenchmarkUtil;
import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxVector;

import Server.RepositoryServices.ReposBenchBusObj;

import java.util.Enumeration;

/**
 * Workload of the agent throughput benchmark: until it is stopped, it makes one business object
 * for each verb of each configured benchmark business object and delivers it to the server
 * through the agent's business object manager.
 */
public class AgentBenchmarkWorkerThread extends Thread
{
  private AgentBusinessObjectManager myParent;
  private BenchSourceObjectCreator myWorkloadGenerator;
  private CxVector benchBusObjs;
  /**
   * Volatile, so the loops see a stopThread call from another thread without locking.
   */
  private volatile boolean stopRequested;

  public AgentBenchmarkWorkerThread(AgentBusinessObjectManager parent,
                                    BenchSourceObjectCreator workloadGenerator,
                                    CxVector benchBusObjs)
  {
    super("AgentBenchmarkWorkerThread");
    myParent = parent;
    myWorkloadGenerator = workloadGenerator;
    this.benchBusObjs = benchBusObjs;
  }

  public void run()
  {
    try
    {
      // With no benchmark business objects, this loop keeps checking the flag until the thread is
      // stopped.
      while (!stopRequested)
      {
        // The flag is checked in every loop, so a stop takes effect after the current delivery.
        for (int i = 0; i < benchBusObjs.size() && !stopRequested; i++)
        {
          ReposBenchBusObj rbbo = (ReposBenchBusObj)benchBusObjs.elementAt(i);
          Enumeration verbs = BenchmarkUtil.parseVerbs(rbbo.getVerb());
          while (verbs.hasMoreElements() && !stopRequested)
          {
            try
            {
              String verb = (String)verbs.nextElement();
              BusinessObject bo = myWorkloadGenerator.getBusinessObject(rbbo.getBusObjName());
              bo.setVerb(verb);
              myParent.deliverBusObj(bo);
            }
            catch (Exception e)
            {
              // A failed object is logged, and the loop goes on with the next verb.
              CxContext.log.logMsg(e);
            }
          }
        }
      }
    }
    catch (Throwable t)
    {
      // A failure outside a single delivery, or any Error, is logged and ends the thread.
      CxContext.log.logMsg(t);
    }
  }

  /**
   * Lets the thread end after the business object it is working on.
   */
  public void stopThread()
  {
    stopRequested = true;
  }
}
