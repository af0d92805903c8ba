package Connector;

import PrineVel.Connectors.ConnStatus;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.Exceptions.IllegalTransitionException;
import PrineVel.Exceptions.TransitionFailureException;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.ServerPacketSyncDrvFormatter;
import PrineVel.Messaging.ServerTransportManager;

import java.util.Enumeration;

/**
 * The abstract state class that models activation state
 * for the connector.  This class contains the possible
 * states for the connector and defines the allowable
 * transitions.  These transitions hold the specific
 * logic code for achieving the activation.
 *
 * We take very seriously the matter of maintaining an accurate
 * state of the connector controller.  The state machine designed
 * for this purpose collaborates closely with the BOM and its
 * state management.
 *
 * In general, operations in the methods in this class involve
 * shutting down/activating/pausing/resuming of the Agent.
 * The notion here is to restrict both delivery at the transport
 * (and handlers behind it) as well as the operation of the
 * agent as much as possible.  Following this course of action
 * will allow the BOM to maintain the true state of its state machine.
 *
 */
public abstract class ConnState
{
    public static final String COPYRIGHT = 
	"(C) Copyright IBM Corporation 1997, 2004.";

    //
    //  the owning object
    //
    protected BusObjManager owningBom;
    /**
     *	the valid set of next states
     */
    protected CxVector validStates; // holds the connector state as INTs

    /**
     * The constructor.  This builds a list of valid next states for
     * this connector.
     *
     * @param ownerBOM the owning BusObjMgr for this
     * @param nextStates the next states that are allowed
     * @see Connector.Constants
     */
    protected ConnState(BusObjManager ownerBOM, int [] nextStates)
    {

	// construct a list of allowable transitions
	//
	owningBom = ownerBOM;
	// Target states are stored boxed and compared by intValue in validateTransition.
	validStates = new CxVector();
	for (int x = 0; x < nextStates.length; x++)
	    validStates.addElement(new Integer(nextStates[x]));
    }


    /**
     * suspend the incoming messaging for this component
     * suspends the delivery of new tasks coming in either the
     * old data transport or the new data communications session
     */
    protected void suspendMessaging()
    {
	// Transport type 0 uses the data communication session, which may be null and is then skipped.
	if(owningBom.getDeliveryTransportType()
			== 0) {
		DataCommSession session = (DataCommSession)
				owningBom.getSessionHdl();
		if (session != null)
	    		session.suspendMessaging();
	}
	if(owningBom.getDeliveryTransportType()
		== 4) {

		// Errors on transport type 4 are logged and swallowed, so a failed suspend does not stop a
		// state transition.
		try {
			ServerPacketSyncDrvFormatter formatter = (
			ServerPacketSyncDrvFormatter)
			((ServerTransportManager)
			owningBom.getTransportManager()).getRequestProxy();

			// pause receiving data until the current one
			// pending is consumed.
			formatter.getSessionMgr().suspendReceive();
			} catch (Exception e) {
					CxContext.log.logMsg(e);
			}
	}
    }

    /**
     * unsuspend the incoming messaging for this component.
     * Same as above for SUSPEND except resumes delivery of
     * new tasks coming in and the agent.
     */
    protected void resumeMessaging()
    {
	if(owningBom.getDeliveryTransportType()
				== 0) {
		DataCommSession session = (DataCommSession)
				owningBom.getSessionHdl();
		if (session != null)
	    		session.resumeMessaging();
	}

	if(owningBom.getDeliveryTransportType()
			== 4) {

		// As in suspend, failures are logged and the transition goes on.
		try {
			ServerPacketSyncDrvFormatter formatter =
			 	(ServerPacketSyncDrvFormatter)
			((ServerTransportManager)
			owningBom.getTransportManager()).getRequestProxy();
	
			// resume receiving data.
			formatter.getSessionMgr().resumeReceive();
			} catch (Exception e) {
					CxContext.log.logMsg(e);
			}
	}
    }


    /**
      * Goes with the setXXXState(int) methods below (which handle
      * generating the default exception object if one isn't supplied.)
      *
      * @param		memberStatus int code for state
      * @param		exceptionObject CxExceptionObject set by caller
      * @param		defaultExceptionObject default CxExceptionObject provided
      *                  by method calling this one.
      * @deprecated	use BOMDomainState
      */
    protected void setDomainState( 
	int memberStatus,
	CxExceptionObject exceptionObject,
	CxExceptionObject defaultExceptionObject)
    {
		owningBom.setDomainState(memberStatus, exceptionObject,
								defaultExceptionObject);	
    }
    /**
      * The connector's components are transitioning into a new state, so:
      *     -Validate the transition
      *     -Persist the new state and set the new state 
      *     -handle any specific component -related tasks associated with it. 
      *
      * @param		Target state desired by caller
      */
    abstract void transition(int targetState)
                    throws IllegalTransitionException,
                           TransitionFailureException;

    //  Utility methods and interface

    protected void validateTransition(int targetState)
            throws IllegalTransitionException
    /**
     * Checks that the desired target state is a valid
     * one. If it is not, an exception is throws.
     *
     * @param targetState the desired target state
     *
     * @exception IllegalTransitionException if the desired target
     *	is one of the invalid state.
     */
    {
	String current = null;
        String desired = null;

	current = owningBom.getStatus().getStatusString();

	//
	//  if any of the valid states match the target state,
	//  then the target state is considered valid.
	//
	Enumeration e = validStates.elements();
	while (e.hasMoreElements()) {
	    Integer states = (Integer)e.nextElement();
	    // Returning here means the target is allowed; reaching the switch means it is rejected.
	    if (states.intValue() == targetState)
		return;
	}
        	

	// This only builds readable names for the message; codes outside the list show as unknown.
	switch(targetState) {
	case 4:
		desired = ConnStatus.ACTIVE_STRING;
		break;
        case 6:
		desired = ConnStatus.INACTIVE_STRING;
		break;
	case 8:
		desired = ConnStatus.PAUSED_STRING;
		break;
        case 10:
                desired = ConnStatus.UNAVAILABLE_STRING;
                break;
        case 12:
                desired = ConnStatus.RECOVERING_STRING;
                break;
        default:
                desired = ConnStatus.UNKNOWN_STRING;
                break;
	}

	throw new IllegalTransitionException(
            CxContext.msgs.generateMsg(14305, 6, current, desired));
    }
}
