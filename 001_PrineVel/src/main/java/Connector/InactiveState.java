package Connector;

import PrineVel.CxContext;
import PrineVel.Exceptions.IllegalTransitionException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.TransitionFailureException;
import PrineVel.Messaging.ServerTransportManager;

/** This class takes care of transitioning an inactive connector to
  * another state as well as handling certain state specific requests.
  */
public class InactiveState extends ConnState {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * The only states this one accepts as a next state; validateTransition checks the requested
     * state against this list.
     */
    private static final int[] nextStates = { 4, 6 };

    public InactiveState(BusObjManager bom) {
        super(bom, nextStates);
    }

/**
 * Only the transition to the active state does any work from the inactive state.
 */
    public void transition(int next) throws IllegalTransitionException, TransitionFailureException {
        validateTransition(next);
        switch (next) {
            case 4:
                start();
                break;
            default:
                break;
        }
    }

    /**
     * Activate the BO Manager.  This means that the connector should be
     * returned to the activated state from an inactive state.
     *
     * @exception TransitionFailureException the connector could not be started
     */
    public void start() throws TransitionFailureException {
        try {
            owningBom.rebuildConnectorConfig();

            // On a boot start the manager is initialised, events are recovered and init is
            // signalled; otherwise messaging and the agent are resumed on an already built
            // manager.
            if (owningBom.getBootStatus()) {
                owningBom.init(1);
                owningBom.recoverEvents();

                int dType = owningBom.getDeliveryTransportType();
                // Only transport type 0 uses the message driver, so only then is its listener
                // started through initDone.
                if (dType == 0) {
                    (owningBom.getMsgDrv()).initDone();
                }
                ((ServerTransportManager) owningBom.getTransportManager()).getClientProxy().initDone(4);

                if (!owningBom.canResumeAgent()) {
                    owningBom.suspendConnectorAgent();
                }
            } else {
                int type = owningBom.getDeliveryTransportType();

                // Messaging is resumed only for transport types 0 and 4.
                if ( (type == 0) || (type == 4)) {
                    resumeMessaging();
                }
                owningBom.activateConnectorAgent();
                owningBom.rebuildAgentConfigProp();
            }

            // The state change is persisted before the new state object is installed, so a failure
            // here leaves the connector inactive.
            owningBom.getReposConfig().persistStateChange(4);

            ActiveState as = new ActiveState(owningBom);
            owningBom.setNewState(as);

        } catch (Exception e) {
            // On any failure the connector is put back into a fresh inactive state, and every
            // exception is rethrown as a TransitionFailureException.
            suspendMessaging(); // suspending messaging even if there is an error
            owningBom.deactivateConnectorAgent();
            InactiveState is = new InactiveState(owningBom);
            owningBom.setNewState(is);
            if (e instanceof InterchangeExceptions) {
                throw new TransitionFailureException(((InterchangeExceptions) e).getExceptionObject());
            } else {
                throw new TransitionFailureException(CxContext.msgs.generateMsg(14302, 6, owningBom.getName(), e.toString()));
            }
        }
    }
}
