package PrineVel.Messaging.IIOP;

import JalvoDor.Agent;
import JalvoDor.AppEnd;
import JalvoDor.AppEndConfig;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;

import PrideTia.IConnAgent;

/**
 * Extended thread class that exposes an agent through the CORBA name
 * server.
 *
 * <p> The IDLAgentServer thread tries to bind to the agent's CORBA name.
 * While another object is bound under that name and the agent is paused,
 * it deactivates and retries. Once nothing is bound under the name, it
 * exports the agent and runs the ORB. If another object is bound under
 * the name and the agent is not paused, the process exits.</p>
 */
public class IDLAgentServer extends Thread
{
    public static final String COPYRIGHT = "(C) Copyright Acme Systems 1997, 2004."; 

    private final int ERR_EXIT = -1;

    /** pointer to handle "this" as a CORBA object. */
    public IDLAgent    theIDLAgent;

    /** name under which this agent is exported in the CORBA name server. */
    private String agentCorbaName = null;

    /** connector name of this agent. */
    private String agentName = null;

    /** the owning agent. */
    private Agent  owner  = null;

    /** Flag indicating that this agent is not a named object and as such
     * has not been exported with the 'normal' cxExport() method. If
     * this flag is true, the agent was exported in a 'anonymous' way
     * from the root poa. */
    private boolean unNamedObject = false;

    /**
     * Builds the CORBA name of the agent and creates its servant. Without
     * an owner the agent is anonymous and named after this object.
     *
     * @param aOwner	     The owning agent, or null.
     */	
    public IDLAgentServer(Agent aOwner)
    {
       if (aOwner == null)
           agentName = AppEndConfig.getConfig().getConfigProp("ConnectorName");
       else
           agentName = aOwner.getName();

       owner  = aOwner;

       String interchangeName = AppEndConfig.getConfig().getConfigProp("InterchangeName");

       if (aOwner != null)
           agentCorbaName = interchangeName + agentName + "Agent";
       else
       {
           // Anonymous agents use this object's toString() as their name. The unNamedObject flag
           // makes activate() use the root POA and deactivate() skip the named POA.
           agentCorbaName = toString();
           unNamedObject = true;
       }

       if (aOwner != null)
       {
          theIDLAgent = new IDLAgent(agentCorbaName, aOwner, this);
       }
       else
       {
          theIDLAgent = new IDLAgent(agentCorbaName, this);
       }
    }

    /**
     * Run.
     */
    public void run()
    {
        // Becomes true only when the bind throws a CORBA SystemException, i.e. the name is free to
        // export under.
        boolean bindFailed = false;

        if (AppEndConfig.traceLevel >= 1 && owner != null)
            owner.trace("In IDLAgentServer run()");
  
        IConnAgent iIDLAgent;

        try 
        {
            for (;;)
            {
                // A successful bind means some object already answers under this name. A CORBA
                // SystemException means nothing is bound, and run() then exports this agent.
                iIDLAgent = (IConnAgent)CxCorbaConfig.cxBind(agentCorbaName, PrideTia.IConnAgentHelper.class);
                // While the connection state is 9, the bound object is deactivated and the bind is
                // retried. Any other state leaves the loop with the name still taken.
                if (owner.getConnState() != 9)
                {
                    break; // the name is already bound and we're not paused 
                }
                deactivate();
            }
        }
        catch (org.omg.CORBA.SystemException se)
        {
            bindFailed = true;
        }
        catch (Throwable t)
        {
            // Any other failure while binding ends the process with ERR_EXIT.
            CxContext.log.logMsg(t);
            System.exit(ERR_EXIT);
        }

        if (bindFailed)
        {
            // Export before reporting status. ORB.run() below blocks this thread for as long as
            // the ORB serves requests.
            activate();
            AppEnd.setagentExportStatus(true);

            // After we activate this to the CORBA bus we should wait here
            // forever letting the ORB run.
            CxCorbaConfig.getOrb().run();
        }
        else
        {
            // The name is held by another object and the agent is not in state 9, so this process
            // logs and exits.
            CxExceptionObject msg = CxContext.msgs.generateMsg(17128,
                        8, agentName, 
                        agentCorbaName);
            
            if (owner != null)
                owner.logMsg(msg.getFormattedMsg(), 8);
            else
                CxContext.log.logMsg(msg.getFormattedMsg());

            agentName = null;
            agentCorbaName = null;
            iIDLAgent = null;
            System.exit(ERR_EXIT);
        }
    }

    /**
     * Temporarily unbind this object from CORBA and deactivate it.
     */
    public void deactivate()
    {
        if (AppEndConfig.traceLevel >= 1)
            owner.trace("In IDLAgentServer deactivate()");
  
        // Deactivate this object and wait until its name no longer resolves
        byte[] oid = agentCorbaName.getBytes();
        try
        {
            // Unnamed objects were never activated on the named POA, so there is nothing to
            // deactivate there.
            if (!unNamedObject)
                CxCorbaConfig.getNamedPOA().deactivate_object(oid);
        }
        catch (org.omg.PortableServer.POAPackage.WrongPolicy WP)
        {
            CxContext.log.logMsg(WP.getMessage());
        }
        catch (org.omg.PortableServer.POAPackage.ObjectNotActive ONA)
        {
            CxContext.log.logMsg(ONA.getMessage());
        }

        boolean still_there = true;

        IConnAgent iIDLAgent;

        // Polls every ten seconds until the name no longer resolves to a live object. An interrupt
        // only restarts the poll, and any unexpected Throwable exits the process.
        while (still_there)
        {
            try 
            {
                iIDLAgent = (IConnAgent)CxCorbaConfig.cxBind(agentCorbaName, PrideTia.IConnAgentHelper.class);
                // A stale reference that reports non-existence counts as gone.
                if (iIDLAgent._non_existent())
                    still_there = false;
                else
                { // the object is still there    
                    iIDLAgent = null;
                    Thread.sleep(10000); // wait ten seconds before trying again
                }
            }
            catch (org.omg.CORBA.NO_IMPLEMENT ni)
            {    
                // These CORBA exceptions also mean no live object is behind the name.
                still_there = false;
            }
            catch (org.omg.CORBA.OBJECT_NOT_EXIST one)
            {
                still_there = false;
            }
            catch (java.lang.InterruptedException ie)
            {
            }
            catch (Throwable t)
            {
                CxContext.log.logMsg(t);
                System.exit(ERR_EXIT);
            }
        }
    }

     /**
      * Deactivate this agent asynchronously in a separate thread.
      */
     public void agentDeactivate()
     {
         if (AppEndConfig.traceLevel >= 2)
         owner.trace("IDLAgentServer agentDeactivate()");
         slowDeactivate sd = new slowDeactivate(this);
         // run() calls deactivate() on this field, so it must be set before start() or run() hits
         // a null reference.
         sd.deactivate(this);        // Set the parent pointer in sd before starting
         sd.start();
     }

     /**
      * Get the agent started and back into the CORBA name server.
      *
      */
     public void activate()
     {
        // Export the object under its CORBA name, or activate it
        // anonymously on the root POA.
        try
        {
            // WrongPolicy and ServantAlreadyActive are only logged, so run() still reports the
            // agent as exported.
            if (!unNamedObject)
                CxCorbaConfig.cxExport(agentCorbaName, theIDLAgent);
            else
                CxCorbaConfig.getRootPOA().activate_object(theIDLAgent);

        }
        catch (org.omg.PortableServer.POAPackage.WrongPolicy WP)
        {
            CxContext.log.logMsg(WP.getMessage());        
        }
        catch (org.omg.PortableServer.POAPackage.ServantAlreadyActive SA)
        {
            CxContext.log.logMsg(SA.getMessage());
        }
     }

   /**
     * Nested Class slowDeactivate is invoked to create a thread object that 
     * will deactivate the agent in an asynchronous manner. 
     *
     * <p>This class will be a thread object when it is instantiated.</p>
     *
     */
    private static class slowDeactivate extends Thread
    {
       IDLAgentServer iAgentServer;
       private final IDLAgentServer owningServer;

      /**
       * Creates the thread. Call deactivate() to set the server to
       * deactivate before starting it.
       */
       private slowDeactivate(IDLAgentServer theParent)
       {
           this.owningServer = theParent;
           iAgentServer = null;
       }
    
      /**
       * Sets the server whose deactivate() is invoked when this thread runs.
       */
       public void deactivate(IDLAgentServer iAgentServer)
       {
            this.iAgentServer = iAgentServer;
       }

       /** block for a while before running the deactivate code
        */
       public void run()
       {
           // Wait one second so that agentDeactivate can return before
           // the object is deactivated on the CORBA bus
           try
           {
              // An interrupt cuts the delay short and deactivation proceeds at once.
              Thread.sleep(1000);
           }
           catch (java.lang.InterruptedException ie)
           {
              ;
           }
           iAgentServer.deactivate();
           System.out.println("Agent deactivated");
       }
    } // End class slowDeactivate

} // end of class IDLAgentServer
