package Connector;

import PrineVel.Exceptions.IllegalTransitionException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransitionFailureException;

/**
 * This class implements the unavailable state
 * @see ConnState
 **/
public class UnavailableState extends ConnState {

    /**
     * Copyright
     **/
    final public static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * List of valid states from this state
     **/
    private static final int[] nextStates = { 12 };


    /**
     * Constructor
     **/
    public UnavailableState(BusObjManager b) {
        // Unavailable may only move to the recovering state 12.
        super(b, nextStates);
    }

    /**
     * Master transition method for unavailable state
     **/
    public void transition(int newState) throws IllegalTransitionException, TransitionFailureException {

        validateTransition(newState);

        switch(newState) {
            case 12:
                recover();
                break;
        }

    }

    /**
     * Recover transition method for unavailable state
     **/
    public void recover() throws TransitionFailureException {

        try {
            // The state switches to Recovering before recoverEvents runs, so a failure during
            // recovery leaves the connector Recovering with messaging suspended.
            RecoveringState rs = new RecoveringState(owningBom);
            owningBom.setNewState(rs);

            // call recoverEvents, put connector in the active state, and start accepting new events
            owningBom.recoverEvents();

            // notify the message driver for delivery transport type 0
            if (owningBom.getDeliveryTransportType() == 0)
                owningBom.getMsgDrv().initDone();

        } catch (InterchangeExceptions ie) {
            suspendMessaging();
            throw new TransitionFailureException(ie.getExceptionObject());
        }

    }

}
