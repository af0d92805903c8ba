package PrineVel.Messaging.IIOP;

import JalvoDor.Agent;
import JalvoDor.AppEndConfig;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.Exceptions.TransportException;

import PrideTia.IConnAgent;
import PrideTia.IConnAgentHelper;
import PrideTia.ICwServerNullException;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;

/**
 ** IDLMasterControllerProxy - This class is the Master Controller Proxy of the Agent.
 ** The Master Controller Proxy is used to get a reference to the Master CORBA object. 
 ** It also is used to pass information from the connector to the master controller.
 */

 //Implemented in thread mode to create instance of the class and run it

public class IDLMasterControllerProxy extends IDLControllerProxy 
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * The proxy does its connecting on its own thread; initThread is created here, but starting it
     * is left to the caller.
     */
    public IDLMasterControllerProxy ( Agent currentAgent ) {
       owner = currentAgent;
       initThread = new Thread ( this, "IDLMasterControllerProxy" );
    }

    public void run () {
        try {
            if (AppEndConfig.traceLevel >= 1)
               trace("IDLControllerProxy thread started");
           // This loop polls the connected state without sleeping, so a reconnect is tried as soon
           // as any call resets the state to 0.
           while ( true ) {   //reconnect whenever the connection is lost
              if ( getConnectedState() == 0 ) {
                 getController ();
                 if ( getConnectedState() == 1 ) {
                    if (AppEndConfig.traceLevel >= 1)
                    trace("Connected to agent master controller successfully");
                    // The owner is notified only on a transition from 0 to 1, not on every pass of
                    // the loop.
                    owner.connectionEstablished();
                 }
              }
           }
       } catch (OutOfMemoryError e ) {
            // Logging may itself run out of memory, so a second OutOfMemoryError is swallowed and
            // the process is still forced to exit.
            try {
               CxContext.log.logMsg(e);
            } catch ( OutOfMemoryError e1 ) {
            }
            while( true) System.exit( -1 );
       } catch (Throwable e) {
           // Any other Throwable ends the thread after logging, and no further reconnects are
           // attempted.
           CxContext.log.logMsg(e);
       }
    }

    /* getController - Binds to the master agent factory on the interchange server and gets
     * the IDL controller of this connector's slave controller. Exits the process after
     * more than three failed attempts.
     */
    protected void getController () {
        if (AppEndConfig.traceLevel >= 1) trace("getController called");
        int retryCount = 0;
        // Example: InterchangeName "IC1" and MasterName "Master" give the bind name
        // "IC1MasterAgent".
        String ICServerName = masterFactoryNameToBind();


// Bind to factory object
        String myAgentName = null;
        // With no owning agent, the agent name is taken from the ConnectorName config property.
        if (owner == null)
		myAgentName = AppEndConfig.getConfig().getConfigProp ( "ConnectorName" );
        else
        	myAgentName = owner.getName();

        while ( true ) {
	    try {
		if (AppEndConfig.traceLevel >= 1) trace("Binding to " + ICServerName );

	        IConnAgent myIConn = (IConnAgent) CxCorbaConfig.cxBind(ICServerName, IConnAgentHelper.class);
		connectorController = myIConn.IgetSlaveController(myAgentName).IgetIdlController();
                setConnectedState ( 1 );
	        return;
		} catch (SystemException ex) {
		    // The fourth consecutive failure exits the process; the first three failures retry
		    // immediately, with no delay.
		    if (++retryCount > 3)
			System.exit(-1);
		} catch (ICwServerNullException ns) {
		    if (++retryCount > 3)
			System.exit(-1);
		}
	}
    }

    protected String masterFactoryNameToBind() {

        String ICServerName = "";
        ICServerName = AppEndConfig.getConfig().getConfigProp (
            "InterchangeName" ) +
            AppEndConfig.getConfig().getConfigProp ( "MasterName" ) +
            "Agent";
        return ICServerName;
    }

    public void traceInMaster( String clientSlaveName, String CoBName, String trace ) throws TransportException {
            try {
                if ( getConnectedState () != 1 )  {
                    // The call is refused while not connected, so connectorController is used only
                    // once the connected state is 1.
                    throw new TransportException( CxContext.msgs.generateMsg( 9047, 6, "traceInMaster", CoBName, "Not connected" ) );
                }
                connectorController.ItraceInMaster( clientSlaveName, CoBName, trace );
            } catch ( SystemException e ) {
                // An IDL failure marks the proxy disconnected, so the run loop rebinds.
                setConnectedState ( 0 );
                throw new TransportException( CxContext.msgs.generateMsg( 9047, 6, "traceInMaster", CoBName, e.toString() ) );
            }
    }

    public int getMasterConnStatus() {
        // The call is refused while not connected, so connectorController, which stays null
        // until the first bind succeeds, is used only once the connected state is 1.
        if ( getConnectedState () != 1 )
            throw new TRANSIENT( "Not connected" );
        try {
            return connectorController.IgetMasterConnStatus();
        } catch ( SystemException e ) {
            // An IDL failure marks the proxy disconnected, so the run loop rebinds.
            setConnectedState ( 0 );
            throw e;
        }
    }

}
