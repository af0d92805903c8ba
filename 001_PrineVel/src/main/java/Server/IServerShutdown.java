package Server;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.SystemManagement.MemberStatus;
import PrineVel.SystemManagement.PersistentMonitorHandler;
import PrineVel.workflow.WorkflowManager;

import FlowControl.FCSQueFactory;

import java.util.Enumeration;

/**
 * Handles a clean shutdown of the Engine.
 *
 */
public class IServerShutdown implements Runnable
{

  public static final String COPYRIGHT =
    "(C) Copyright IBM Corporation 1997, 2004.";

  /**
   * Kicks off this shutdown thread
   */
  public IServerShutdown()
  {
    // The constructor starts the shutdown thread itself, so constructing this object begins
    // shutdown.
    new Thread(this).start();
  }

  /**
   * This routine should only be called by the iServerShutdown thread
   */
  public void run()
  {
    try
    {
        EngineInterface eng = EngineGlobals.getEngine();
        
        PersistentMonitorHandler CxPersistenceEventConsumer =
            (PersistentMonitorHandler) EngineGlobals.getEngine().getInterchangeObject("PersistentMonitorHandler");

        // Persistence monitoring and workflow are shut down gracefully before connectors and
        // collaborations.
        CxPersistenceEventConsumer.shutdownGraceful(true);
        
        WorkflowManager.getInstance().shutdown(true);

        Enumeration localizedCollaborations = eng.getAllConnectors();

        while (localizedCollaborations.hasMoreElements())
        {
          try
          {
            // suspend the connector without persisting its state
            eng.getConnector((String) localizedCollaborations.nextElement()).suspendWithoutStatePersistence(null);
          }
          catch (Exception ex)
          {
            CxContext.log.logMsg(ex);
          }
        }

        //we first get a count of the number of collabs that need to shut down.
        //We then use this callback object to make sure all the collabs have
        //shut down before we continue with the rest
        //of the cleanup
        int numberCollabsToShut = 0;
        // The collaboration enumeration is walked once just to count, then fetched again, because
        // an Enumeration cannot be restarted.
        localizedCollaborations = eng.getCollaborations();
        while (localizedCollaborations.hasMoreElements())
        {
            localizedCollaborations.nextElement();
            numberCollabsToShut++;
        }
        CxCollabShutDownCallBack cxCallBack = new CxCollabShutDownCallBack(numberCollabsToShut);

        localizedCollaborations = eng.getCollaborations();

        while (localizedCollaborations.hasMoreElements())
        {
          try
          {
            // A collaboration that throws here may never call back. The wait below then blocks
            // unless the count still reaches zero.
            eng.getCollaboration((String) localizedCollaborations.nextElement()).ShutDownGraceful(cxCallBack);
          }
          catch (Exception ex)
          {
            CxContext.log.logMsg(ex);
          }
        }
        cxCallBack.WaitForCollabsToShutDown();

        // Connectors are unloaded only after every collaboration has reported shutdown.
        localizedCollaborations = eng.getAllConnectors();
        while (localizedCollaborations.hasMoreElements())
        {
          try
          {
            Object obj = localizedCollaborations.nextElement();
            eng.unloadConnector(eng.getConnector(((String) obj)));
          }
          catch (Exception ex)
          {
            CxContext.log.logMsg(ex);
          }
        }

		// report the final stopped status
		   ServerMonitorHandler monSrv =
                (ServerMonitorHandler) CxContext.domainStateManager.getMembers(0)[0];

            MemberStatus status = new MemberStatus(
                                        6,
                                        null);
            monSrv.update(status);
		
        eng.closePersistentConnections();
        eng.setStatus(Engine.ENGINE_STATUS_SHUT);

		FCSQueFactory fqf = FCSQueFactory.getQueFactory();
		fqf.stopService(null);
       
        CxContext.log.logMsg(CxContext.msgs.generateMsg(302, 2,
                ((Engine) eng).getServerName()));
        
        // A successful shutdown ends the JVM with status 0. A non-memory Throwable is logged and
        // the JVM then exits with status -1.
        System.exit(0);
        }
     catch (OutOfMemoryError e)
     {
      try
      {
        // Logging can itself run out of memory, so that failure is swallowed before exiting with
        // -1.
        CxContext.log.logMsg(e);
      }
      catch(OutOfMemoryError ex){}
      
      // The endless loop means control never returns from here, even if exit does not end the
      // thread at once.
      for(;;)System.exit(-1);
     }
     catch (Throwable e)
    {
      CxContext.log.logMsg(e);
      System.exit(-1);
    }
  }
}
