/*
 * Checks for expired workflow events whenever the timer fires, but only while the collaboration
 * manager reports active LLBP collaborations. Each expired record is handled in its own persistent
 * session transaction: the record is set to timed out, its pending inbound receive record is
 * deleted, and a TimeoutException is raised through the context manager.
 */
package Collaboration.LLBP;

import Collaboration.CollaborationManager;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentReceiveInbound;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Iterator;
import java.util.List;
import java.util.TimerTask;

/**
 * The task that polls database looking for timed out workflows
 */
public class LLBPWorkflowTimerTask extends TimerTask
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
  private final PersistentBusObjState m_pbs = new PersistentBusObjState();

  public LLBPWorkflowTimerTask() { }

  /**
   * Times out workflow exceptions.
   */
  public void run()
  {
    try
    {
      // Skips the database query entirely when no LLBP collaboration is active.
      if (CollaborationManager.getNumberOfActiveLLBPCollab() > 0)
      {
        List l = m_pbs.getExpiredWorkflowEvents();
        if (l != null)
        {
          for (Iterator i = l.iterator(); i.hasNext();)
          {
            // An InterchangeExceptions thrown for one record ends the loop, so later records wait
            // for the next run; it is logged at the catch below.
            activateTimeoutException((PersistentBusObjState)i.next());
          }
        }
      }
    }
    catch (InterchangeExceptions e)
    {
      CxContext.log.logMsg(CxContext.msgs.generateMsg(38002, 6, e.getMessage()));
    }
  }

  /**
   * Activates a TimeoutException for the workflow with the same instance id,
   * unless its collaboration is missing, not initialized or suspended.
   */
  private void activateTimeoutException(PersistentBusObjState pbs) throws InterchangeExceptions
  {
    CollaborationManager collab = null;
    PersistentSession ps = null;
    try
    {
      String owner = pbs.getStateOwnerName();
      collab = EngineGlobals.getEngine().getCollaboration(owner);
    }
    catch (CxEngineObjectNotFound e)
    {
      // An unknown owner is treated like a missing collaboration, so the record is left as it is.
      collab = null;
    }
    if (collab != null && collab.isInitialized() && !collab.isSuspended())
    {
      ps = EngineGlobals.getPersistentSession(0);
      try
      {
        ps.beginWork();
        // The delete and the exception run only when the state change succeeds; commit still runs
        // either way to close the unit of work.
        if (pbs.setWaitingWorkflowToTimeout(pbs, ps))
        {
          String instanceId = pbs.getUUID();
          new PersistentReceiveInbound(instanceId).delete(ps);
          LLBPContextManager.getInstance().activateWorkflowException(
             instanceId,
            "TimeoutException",
             38003,
             ps);
        }
        ps.commit();
      }
      catch (Exception e)
      {
        // Any failure rolls back the state change and the delete together. The exception is not
        // rethrown, and a failed rollback is only logged.
        try
        {
          ps.rollback();
        }
        catch (Exception e1)
        {
          CxContext.log.logMsg("LLBPWorkflowTimerTask.activateTimeoutException():: Exception rollback failed.." + e1.getMessage());
        }
      }
      finally
      {
        if (ps != null)
        {
          // The session is released on every path, including after a failed rollback.
          ps.release();
        }
      }
    }
  }
}
