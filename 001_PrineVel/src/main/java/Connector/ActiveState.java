package Connector;

import PrineVel.CxContext;
import PrineVel.Exceptions.IllegalTransitionException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransitionFailureException;

/**
 * The active state for the connector.  The allowable next states
 * are Inactive, Paused and Active.
 */
public class ActiveState extends ConnState
{
    /**
     * The states this object accepts as targets, checked by ConnState.validateTransition; any
     * other target throws IllegalTransitionException.
     */
    public static final String COPYRIGHT = 
	"(C) Copyright IBM Corporation 1997, 2003.";

    //
    //  next states from active: inactive (6), paused (8), active (4)
    //
    private static final int [] nextStates 
	      = {6, 
		 8,
		 4 
		};
    /**
     * default constructor
     *
     * @param owner the BusObjManager that owns this object
     */
    public ActiveState(BusObjManager owner)
    {
        super(owner, nextStates);
    }

    /**
     * the main entry point for requested transitions from active
     *
     * @param targetState the requested next state
     *
     * @exception	IllegalTransitionException, TransitionFailureException
     */
    public void transition(int targetState)
            throws IllegalTransitionException, 
		   TransitionFailureException
    {
	// Throws before any work is done when targetState is not 6, 8 or 4, so a rejected request
	// leaves the agent and messaging untouched.
	validateTransition(targetState);
        
	switch (targetState) {
	    case 6:
		//
		//  this will create the actual state object and 
		//  set it as the logic state for the component.  It will
		//  update the component status in the object as well.
		//
		stop();
		break;
	    case 8:
		//
		//  this will create the actual state object and 
		//  set it as the logic state for the component.  It will
		//  update the component status in the object as well.
		//
		pause();
		break;
	    // Target 4 passes validation but does nothing, so a request to go from active to active is
	    // accepted as a no-op.
	    default:
		break;
	}

    }

    /**
     * set Pause state for the connector.
     */
    public void pause() 
    	    throws TransitionFailureException
    {
	//
	//  lots of work to move from Active to Paused. This mainly
	//  involves suspending the connector agent.
	//
	try {
	    // suspend any incoming delivery from App.
	    //
	    suspendMessaging();
	    //
	    //  suspend the connector agent from receiving data
	    //  from the App or collab
	    //
	    owningBom.suspendConnectorAgent();
	    //
	    //  save the new state away
	    //
	    owningBom.getReposConfig().persistStateChange(
				8);
	    //
	    //  this will create the actual state object and 
	    //  set it as the logic state for the component.  It will
	    //  update the component status in the object as well.
	    //
	    owningBom.setNewState(new PausedState(owningBom));

	} catch(Exception ex) {
		
	    //
	    //  go back to the state we were in if an error occurs
	    //
	    resumeMessaging();
	    // Rollback on any failure: messaging is resumed and the agent reactivated even if the
	    // failing step came before they were suspended, so these calls must tolerate an agent that
	    // is already active.
	    owningBom.activateConnectorAgent();

	    // A fresh ActiveState replaces this one, so after a failed pause the manager is left in
	    // the active state.
	    ActiveState aState = new ActiveState(owningBom);
	    owningBom.setNewState(aState);
		
	    // We never pass up the raw exception, either use the one we got
	    // back from QMSI, or set up the generic TransitionFailureException.
	    if (ex instanceof InterchangeExceptions) {
	        // Interchange exceptions keep their own exception object; every other failure is
	        // wrapped in message 14304 with the manager name and the exception text, so callers
	        // only ever see TransitionFailureException.
	        throw new TransitionFailureException(
		    ((InterchangeExceptions) ex).getExceptionObject());
	    }
	    else {
                throw new TransitionFailureException(
		    CxContext.msgs.generateMsg(14304, 6, owningBom.getName(),
						      ex.toString()));
	    }
		
	}

    }

    /**
     * set Inactive state for the connector.
     */
    public void stop()
	    throws TransitionFailureException
    {
	//
	//  lots of work to move from Active to Inactive.  This mainly
	//  involves suspending the connector agent and then stopping it
	//
	try {
	    //
	    //  suspend the connector agent from receiving data
	    //  from the App or collab
	    //
	    owningBom.suspendConnectorAgent();

	    //
	    // It is important that all pending consumes are completed before
 	    // we do the next step or we may lose data when we suspend the
	    // data communications session underneath the consumes. 
	    //
	    owningBom.waitForPendingConsumes();

	    //
	    // suspend any incoming delivery from App.  There is no receiving
	    // messaging through the collab yet for XML connectors, so 
	    // the suspend above handles that.
	    //
	    suspendMessaging();
		
	    // shut it down
	    owningBom.deactivateConnectorAgent();
		
	    //
	    //  save the new state away
	    //
	    owningBom.getReposConfig().persistStateChange(
				6);
				
	    //
	    //  this will create the actual state object and 
	    //  set it as the logic state for the component.  It will
	    //  update the component status in the object as well.
	    //
	    owningBom.setNewState(new InactiveState(owningBom));
		
	} catch(Exception ex) {
		
	    //
	    //  go back to the state we were in if an error occurs. 
	    //
	    resumeMessaging();
	    // Same rollback as pause: every undo step runs whatever step failed, and the manager is
	    // set back to active.
	    owningBom.activateConnectorAgent();
		
	    ActiveState aState = new ActiveState(owningBom);
	    owningBom.setNewState(aState);
		
	    // We never pass up the raw exception, either use the one we got
	    // back from QMSI, or set up the generic TransitionFailureException.
	    if (ex instanceof InterchangeExceptions){
	        throw new TransitionFailureException(
		    ((InterchangeExceptions) ex).getExceptionObject());
	    }else{
                // Non-interchange failures use message 14303 here, against 14304 in pause, so the
                // two failures can be told apart in the log.
                throw new TransitionFailureException(
		    CxContext.msgs.generateMsg(14303, 6, 
						owningBom.getName(),
						ex.toString()));
	    }
		
	}
    }
}
