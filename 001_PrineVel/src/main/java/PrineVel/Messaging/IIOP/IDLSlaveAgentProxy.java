/*
 * Relays traffic between the connector and its slave agent over CORBA: business objects go out
 * through the superclass's client connection, and keystrokes go through the first connector agent
 * reference. The constructor stores the controller, consumer and config, and prepares a thread
 * named SlaveKeepAlive - <controller name> that runs this object. Each call first checks the
 * connected state and drops it to 0 on a CORBA SystemException. The overridden setConnectedState
 * copies each new state to the controller's owning connection.
 */
package PrineVel.Messaging.IIOP;

import JalvoDor.AgentSlaveController;
import JalvoDor.AppEndConfig;
import JalvoDor.StringBucket;

import Connector.AgentProxyConsumer;
import Connector.Controller;

import PrineVel.BusinessObject;
import PrineVel.CachingServices.OperationFailedException;
import PrineVel.CxContext;
import PrineVel.Exceptions.AppResponseTimeoutException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransportException;
import PrineVel.Exceptions.UnableToLoginToAppException;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;

import PrideTia.IConnAgent;
import PrideTia.byteArrayHolder;

import java.io.UnsupportedEncodingException;

import org.omg.CORBA.OBJECT_NOT_EXIST;
import org.omg.CORBA.StringHolder;
import org.omg.CORBA.SystemException;

/**
 ** IDLSlaveAgentProxy - This class is the Agent Proxy of the Agent.
 ** The Agent Proxy is used to get a reference to the Slave CORBA object. 
 ** Business Objects from the connector get to the top level controller
 ** from here.  Likewise, Business Objects from the controllers get
 ** to the connector from here.
 */

//Implemented in thread mode to create instance of the class and run it

public class IDLSlaveAgentProxy extends IDLAgentProxy {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    
	public static final String KEEPALIVE_THREAD_PREFIX = "SlaveKeepAlive";
    
    /**
     * Constructor
     */
    public IDLSlaveAgentProxy( Controller theController, AgentProxyConsumer theAgentProxyConsumer ) {
        this.theController = theController;
        this.theAgentProxyConsumer = theAgentProxyConsumer;
        config = (AppEndConfig) theController.getConfig();
        initThread = new Thread(this, KEEPALIVE_THREAD_PREFIX + " - " + theController.getName());
    }

    /**
     * Builds the factory name to bind as InterchangeName, then the controller name, then "Agent";
     * for example "IC1" and controller "Orders" give "IC1OrdersAgent".
     */
    protected String agentFactoryNameToBind() {

        String ICServerName = "";
        ICServerName = AppEndConfig.getConfig().getConfigProp (
            "InterchangeName" ) +
           theController.getName() +
            "Agent";
        return ICServerName;
    }

    public void sendKeyToSlave( char keyPressed ) throws TransportException  {
        // When not connected, the key is dropped with only a trace and no exception, unlike
        // postBusObj, which throws.
        if (getConnectedState() == 0) {
            if (config.isTraceEnabled()) myTrace("sendKeyToSlave: Not connected");
        } else {
            if (config.isTraceEnabled()) myTrace("Processing sendKeyToSlave: " + keyPressed);
            try {
                connectorAgent[0].IsendPollKey( keyPressed);
            } catch( SystemException e ) {
                if (config.isTraceEnabled()) myTrace("IDL error processing sendKeyToSlave: " + e.toString());
                // Marking the proxy disconnected before throwing lets the state change reach the
                // owning connection through the override below.
                setConnectedState(0);
                throw new TransportException(CxContext.msgs.generateMsg(9047, 6, "sendKeyToSlave", e.toString()));
            }
        }
    }

    //Pass a Business Object from the Connector to the Master
    public int postBusObj (StringBucket busObjBuf, String responseOption, boolean stringSwap,String controller, int commitCount ) throws TransportException {
        // Refuses to send while disconnected, so the remote call is not attempted on a dropped
        // connection.
        if ( getConnectedState () == 0) {
			if (config.isTraceEnabled()) myTrace("postBusObj: Not connected");
        	throw new TransportException(CxContext.msgs.generateMsg(14240,6));
        }
		int status = processPostBusObj(busObjBuf, responseOption, stringSwap, controller);

        return status;
    }
    
    /**
     * Sends the business object to the connector agent and maps the returned status.
     */
    
    protected int processPostBusObj(StringBucket busObjBuf, String responseOption, boolean stringSwap,String controller) throws TransportException {
		int result=0;
		
        byte byteBusObj[] = null;
        byteArrayHolder byteHolder;
		try{
			// The business object text travels as UTF-8 bytes in a holder, which the remote call
			// can overwrite with a reply; an encoding failure is logged and reported as -1 instead
			// of an exception.
			byteBusObj = busObjBuf.content.getBytes("UTF8");
			byteHolder = new byteArrayHolder(byteBusObj);
		}
		catch(UnsupportedEncodingException e){
			CxContext.log.logMsg(e.getMessage());
			return -1;
		}
		
        ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
        // The status holder starts out with the text of a fresh ReturnStatusDescriptor.
        StringHolder status = new StringHolder(rsd.toStringMessage().toString());
        try {
            IConnAgent c = (IConnAgent) clientConnection.getClientConnection();
            result = c.IpostBusObj (byteHolder, responseOption, stringSwap, controller, status);
        } catch (SystemException e) {
            String BOEventId = null;
            setConnectedState ( 0 );

            BOEventId = null;
            // The event id is used only in the error message; if the content cannot be parsed as a
            // business object, "Unknown" is used.
            try {
                BusinessObject BO = new BusinessObject(new StringMessage(busObjBuf.content,true));
                BOEventId = BO.getObjectEventId();
			} catch (InterchangeExceptions e1){
                BOEventId = "Unknown";
            }

	    // A vanished remote object gets its own message; any other CORBA failure reports the event
	    // id.
	    if ( e instanceof OBJECT_NOT_EXIST ) {
	        throw new TransportException(CxContext.msgs.generateMsg(14321, 6));	
	    } else {
                throw new TransportException(CxContext.msgs.generateMsg(14201,6, "ObjectEventId = " + BOEventId));
            }
        }

	// For results 1 and -5, the holder's bytes are decoded back into busObjBuf, so the caller sees
	// the business object as the agent returned it.
	if (result == 1 || result == -5){
			//update string msg with the one in byte array holder.
			try{
				busObjBuf.content = new String(byteHolder.value,"UTF8");
			}
			catch(UnsupportedEncodingException e){
				CxContext.log.logMsg(e.getMessage());
				return -1;
			}

    }
    // -2 and -3 become timeout and login exceptions; every other result, including 1 and -5, is
    // returned to the caller.
    if ( result == -2 ) {
        throw new AppResponseTimeoutException(CxContext.msgs.generateMsg(14200,6,"AppResponseTimeout"));
    } else if ( result == -3 ) {
        throw new UnableToLoginToAppException(CxContext.msgs.generateMsg(14200,6,"UnableToLogin"));
    }
		return(result);
    }
    
    protected void setConnectedState ( int newState ) {
        super.setConnectedState(newState);

		// The cast requires the controller to be an AgentSlaveController; a failed status update
		// is ignored, so the proxy's own state still changes.
		try {
			((AgentSlaveController) theController).getOwningConnection().setStatus(newState);
		} catch (OperationFailedException e){
		}
	}
}
