/*
 * Works directly on AgentMaster's package-private fields: run walks the failed slaves it was
 * given, then checks every coordinator's pool. Failures along the way are logged through the
 * master's business object manager rather than thrown.
 */
package JalvoDor;

import PrineVel.CxContext;
import PrineVel.ResourceManagement.ResourcePoolException;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Recreates slaves that failed a state transition; shuts the master down
 * if the polling slave cannot be recreated or a slave pool no longer
 * meets its minimum criteria.
 */

class RecycleFailedSlavesThread extends Thread 
{
  /**
   * One-pass enumeration, consumed by run, so the same slaves cannot be walked a second time.
   */
  private final Enumeration failedSlaves;
  private final AgentMaster master;

  RecycleFailedSlavesThread(AgentMaster master, String name, Enumeration failedSlaves) 
  {
    super(name);
    this.master = master;
    this.failedSlaves = failedSlaves;
  }

  public void run() 
  {
    try 
    {
      boolean shutdownCalled = false;
      while(failedSlaves.hasMoreElements()) 
      {
        AgentSlaveConnection errAgentSlaveConnection = (AgentSlaveConnection)failedSlaves.nextElement();
        String asResourceName = errAgentSlaveConnection.getName();
        AgentSlavePool asp = errAgentSlaveConnection.getOwnerPool();
        if (asp != null) 
        {
          asp.getResourceTag();
          try 
          {
            // Removes and then re-adds the same name so the pool builds a fresh resource for it; a
            // pool error is logged and the loop moves on to the next slave.
            asp.removeResource(asResourceName, false);
            asp.addResource(asResourceName);
          } 
          catch (ResourcePoolException rpe) 
          {
            master.agentBOM.logMsg(rpe.getFormattedMessage(), 6);
          }
        } 
        else 
        {
          // A slave without an owner pool is the polling slave
          try 
          {
            // Shuts down the old polling slave and stores a new one in the master; if either step
            // throws, the loop stops and the master is shut down below.
            master.pollingSlaveConnection.shutdown();
            master.pollingSlaveConnection = new AgentSlaveConnection("_Polling_Slave_");
          } 
          catch(AgentSlaveConnectionException asce) 
          {
            master.agentBOM.logMsg(asce.getFormattedMessage(), 6);
            shutdownCalled = true;
            break;
          }
        }
      }
      if (shutdownCalled) {
        try {
          master.shutdown();
        } catch (AgentMasterException ame) {
          master.agentBOM.logMsg(ame.getFormattedMessage(), 6);
        }
      }
      // Reset so the pool check decides the second shutdown on its own; the master can therefore
      // be shut down twice in one run.
      shutdownCalled = false;
      AgentSlaveCoordinator [] asc = master.requestDispatcher.getAgentSlaveCoordinators();
      for (int i = 0; i < asc.length; i++)
      {
        // The first pool below its minimum criteria logs message 80010 and triggers shutdown;
        // later pools are not checked.
        if (!asc[i].getAgentSlavePool().isMinCriteriaSatisified()) 
        {
          shutdownCalled = true;
          master.agentBOM.logMsg(CxContext.msgs.generateMsg(80010, 6,(Vector )null,(String)null).getFormattedMsg(), 6);
          break;
        }
      }
      if (shutdownCalled) {
        try {
          master.shutdown();
        } catch (AgentMasterException ame) {
          master.agentBOM.logMsg(ame.getFormattedMessage(), 6);
        }
      }
    } catch (OutOfMemoryError oe) {
      try {
        CxContext.log.logMsg(oe); // logging itself may need memory
      } catch (OutOfMemoryError ignoredError) { }

      // Out of memory: terminate the process
      while (true) System.exit(-1);
    } catch (Throwable t) {
      // Any other error or exception is logged and ends run, skipping whatever steps remain.
      CxContext.log.logMsg(t);
    }
  }
}
