/*
 * Handles requests to leave the recovering state of a connector owned by a BusObjManager:
 * transition checks the target, then 4 runs start, 6 runs stop and 8 runs pause. start and stop
 * persist the new state number through the repository config and install ActiveState or
 * InactiveState; on any exception they install PausedState instead and rethrow as
 * TransitionFailureException. The boot status decides how much work start and stop do, and a
 * booting connector gets full initialization and event recovery.
 */
package Connector;

import PrineVel.CxContext;
import PrineVel.Exceptions.IllegalTransitionException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransitionFailureException;
import PrineVel.Messaging.ServerTransportManager;

/**
 * This class implements the recovering state
 * @see ConnState
 **/
public class RecoveringState extends ConnState {

    /**
     * Copyright
     **/
    final public static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * List of valid states from this state
     **/
    private static final int[] nextStates = { 4, 6, 8 };


    /**
     * Constructor
     **/
    public RecoveringState(BusObjManager b) {
        super(b, nextStates);
    }

    /**
     * Master transition method for recovering state
     **/
    public void transition(int newState) throws IllegalTransitionException, TransitionFailureException {

        validateTransition(newState);

        // The switch has no default case, so a target outside 4, 6 and 8 that gets past validation
        // changes nothing.
        switch(newState) {
            case 4:
                start();
                break;
            case 6:
                stop();
                break;
            case 8:
                pause();
                break;
        }

    }

    /**
     * Start transition method for recovering state
     **/
    public void start() throws TransitionFailureException {
        try {
            // While booting, the connector is initialized, its booting flag cleared, events
            // recovered and both the message driver and client proxy told that init is done;
            // otherwise only messaging and the agent are brought back.
            if (owningBom.getBootStatus()) {
                owningBom.init(1);
                owningBom.setIsBooting(false);

                // call recoverEvents, put connector in the active state, and start accepting new events
                owningBom.recoverEvents();

                // notify the message driver for delivery transport type 0
                if (owningBom.getDeliveryTransportType() == 0)
                    owningBom.getMsgDrv().initDone();

               ((ServerTransportManager)owningBom.getTransportManager()).getClientProxy().initDone(4);

                // The state still moves to active even when the agent stays suspended here.
                if (!owningBom.canResumeAgent())
                    owningBom.suspendConnectorAgent();
            } else {
                resumeMessaging();
                owningBom.activateConnectorAgent();
            }

            // persist state of connector
            owningBom.getReposConfig().persistStateChange(4);

            // ActiveState is installed last, so a failure in any earlier step leaves the connector
            // paused instead.
            ActiveState as = new ActiveState(owningBom);
            owningBom.setNewState(as);

        } catch (Exception e) {
            // Messaging and the agent are rolled back only outside boot, matching the work the
            // non-boot branch did.
            if (!owningBom.getBootStatus()) {
                suspendMessaging();
                owningBom.suspendConnectorAgent();
            }

            PausedState ps = new PausedState(owningBom);
            owningBom.setNewState(ps);

            // Interchange exceptions keep their own message object; anything else is wrapped in
            // message 14302 with the connector name and exception text.
            if (e instanceof InterchangeExceptions)
                throw new TransitionFailureException(((InterchangeExceptions)e).getExceptionObject());
            else
            {
                throw new TransitionFailureException(CxContext.msgs.generateMsg(14302,
                                                                6,
                                                                owningBom.getName(),
                                                                e.toString()));
            }

        }

    }

    /**
     * Stop transition method for recovering state
     **/
    public void stop() throws TransitionFailureException {
        try {
            suspendMessaging();

            // Outside boot, pending consumes are waited for after messaging is suspended and
            // before the agent is deactivated; a booting connector skips both.
            if (!owningBom.getBootStatus()) {
                owningBom.waitForPendingConsumes();
                owningBom.deactivateConnectorAgent();
            }

            // persist state of connector
            owningBom.getReposConfig().persistStateChange(6);

            // move into inactive state
            InactiveState is = new InactiveState(owningBom);
            owningBom.setNewState(is);

        } catch (Exception e) {
            // resume messaging
            resumeMessaging();
            // Messaging has already been resumed; outside boot the agent is also suspended before
            // the connector falls back to paused.
            if (!owningBom.getBootStatus()) {
                owningBom.suspendConnectorAgent();
            }

            // move into paused state
            PausedState ps = new PausedState(owningBom);
            owningBom.setNewState(ps);

            if (e instanceof InterchangeExceptions)
                throw new TransitionFailureException(((InterchangeExceptions)e).getExceptionObject());
            else
            {
                throw new TransitionFailureException(CxContext.msgs.generateMsg(14303,
                                                                6,
                                                                owningBom.getName(),
                                                                e.toString()));
            }

        }

    }

    /**
     * Pause transition method for recovering state
     **/
    public void pause() throws TransitionFailureException {
        // Unlike start and stop, pause persists no state change and has no fallback when
        // suspending fails.
        suspendMessaging();

        PausedState ps = new PausedState(owningBom);
        owningBom.setNewState(ps);

    }

}
