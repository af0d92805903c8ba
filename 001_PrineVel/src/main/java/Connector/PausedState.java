package Connector;

import PrineVel.CxContext;
import PrineVel.Exceptions.IllegalTransitionException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransitionFailureException;
import PrineVel.Messaging.ServerTransportManager;

/** This class takes care of transitioning a paused connector to
  * another state as well as handling certain state specific requests.
  */
public class PausedState extends ConnState {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    private static final int[] nextStates = { 4, 6 };

    public PausedState(BusObjManager bom) {
        super(bom, nextStates);
    }

/**
 * A paused connector can be started or stopped.
 */
    public void transition(int next) throws IllegalTransitionException, TransitionFailureException {
        validateTransition(next);
        switch (next) {
            case 6:
                stop();
                break;
            case 4:
                start();
                break;
            default:
                break;
        }
    }

    /**
     * Activate the BO Manager.  This means that the connector should be
     * returned to the activated state.
     *
     * @exception TransitionFailureException the connector could not be started
     */
    public void start() throws TransitionFailureException {
        try {
            // On a boot start, the booting flag is cleared after init and before events are
            // recovered.
            if (owningBom.getBootStatus()) {
                owningBom.init(1);
                owningBom.setIsBooting(false);
                owningBom.recoverEvents();

                int dType = owningBom.getDeliveryTransportType();
                if (dType == 0) {
                    (owningBom.getMsgDrv()).initDone();
                }
                ((ServerTransportManager) owningBom.getTransportManager()).getClientProxy().initDone(4);

                if (!owningBom.canResumeAgent()) {
                    owningBom.suspendConnectorAgent();
                }
            } else {
                // Unlike InactiveState.start, messaging is resumed here regardless of transport
                // type, and agent config is not rebuilt.
                resumeMessaging();
                owningBom.activateConnectorAgent();
            }

            owningBom.getReposConfig().persistStateChange(4);

            ActiveState as = new ActiveState(owningBom);
            owningBom.setNewState(as);

        } catch (Exception e) {
            // During boot nothing was resumed, so nothing is suspended on failure; the connector
            // stays paused either way.
            if (!owningBom.getBootStatus()) {
                suspendMessaging(); //no need to suspend messaging if booting.
                owningBom.suspendConnectorAgent();
            }
            PausedState ps = new PausedState(owningBom);
            owningBom.setNewState(ps);
            if (e instanceof InterchangeExceptions) {
                throw new TransitionFailureException(((InterchangeExceptions) e).getExceptionObject());
            } else {
                throw new TransitionFailureException(CxContext.msgs.generateMsg(14302, 6, owningBom.getName(), e.toString()));
            }
        }
    }

    /**
     * Deactivate the BO Manager.  This means that messaging is suspended
     * and the connector moves to the inactive state.
     *
     * @exception TransitionFailureException the connector could not be stopped
     */
    public void stop() throws TransitionFailureException {
        try {
            // Messaging is suspended first, so no new work arrives while pending consumes drain.
            suspendMessaging();

            // During boot there are no in-flight consumes to wait for and no active agent to
            // deactivate.
            if (!owningBom.getBootStatus()) {
                // only wait for in flight outbound consumes if not starting up
                owningBom.waitForPendingConsumes();
                owningBom.deactivateConnectorAgent();
            }

            owningBom.getReposConfig().persistStateChange(6);

            InactiveState is = new InactiveState(owningBom);
            owningBom.setNewState(is);

        } catch (Exception e) {
            // On failure messaging is resumed and the connector returns to a fresh paused state;
            // the agent is suspended only when not booting.
            resumeMessaging();
            if (!owningBom.getBootStatus()) {
                owningBom.suspendConnectorAgent();
            }
            PausedState ps = new PausedState(owningBom);
            owningBom.setNewState(ps);
            if (e instanceof InterchangeExceptions) {
                throw new TransitionFailureException(((InterchangeExceptions) e).getExceptionObject());
            } else {
                throw new TransitionFailureException(CxContext.msgs.generateMsg(14303, 6, owningBom.getName(), e.toString()));
            }
        }
    }
}
