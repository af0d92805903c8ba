/*
 * Recovers a connector's work-in-progress events through an OWIP message handle.
 * deliverOutstandingEvents first updates WIP state rows for two key sets in one transaction. It
 * then reads the connector's recovery data and replays it through a BOMEventReader bound to the
 * handle, with the engine's connector of that name as instance queue. recoverEvents then asks the
 * handle itself to recover. Failures in these steps become MsgDrvException, which recoverEvents
 * turns into TransportException.
 */
package Connector;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.PersistentBusinessObjectException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.WIPServices.BOMEventReader;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPTran;

public class OptimizedWIPRecovery implements RecoveryProxy {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

    private Controller controller;
    private String connectorName;
    /**
     * The same handle is given to the event reader and used for the final recovery call.
     */
    private OWIPMsgHandle oWipMsgHdl;

    public OptimizedWIPRecovery(Controller pInControl, OWIPMsgHandle lInOWipMsgHdl) {

        controller = pInControl;
        connectorName = controller.getName();
        oWipMsgHdl = lInOWipMsgHdl;

    }

    public void recoverEvents() throws TransportException {

        try {
            // Outstanding events are delivered before the handle's own recovery; if delivery
            // throws, the handle is not asked to recover.
            this.deliverOutstandingEvents();
            oWipMsgHdl.recoverEvents();
        } catch (MsgDrvException mExc) {
            // A MsgDrvException from either step becomes a TransportException with message 14313
            // and the connector name.
            throw new TransportException(CxContext.msgs.generateMsg(14313, 6, controller.getName(), mExc.getMessage()));
        }
    }

/**
  * Delivering events that are eligible to the callback
  */
    public void deliverOutstandingEvents() throws MsgDrvException {

        PersistentSession thePersistSession = null;
        PersistentBusObjState wipPersistState = new PersistentBusObjState();
        try {
            thePersistSession = EngineGlobals.getPersistentSession(0);
        } catch (InterchangeExceptions iExc) {
            CxExceptionObject ce8003 = CxContext.msgs.generateMsg(9036, 8, connectorName, iExc.getMessage());
            ce8003.setExceptionStackString(iExc);
            throw new MsgDrvException(ce8003);
        }

        // The vector is reused, so the updates use (2, name, 3), then (16, name, 17), each with
        // state 1; there is no (9, name, 10) update here.
        CxVector keys = new CxVector(3);
        keys.addElement(Integer.valueOf(2));
        keys.addElement(connectorName);
        keys.addElement(Integer.valueOf(3));

        try {
            // Both updates share one unit of work, committed only when both succeed.
            thePersistSession.beginWork();
            wipPersistState.updateWIPState(thePersistSession, keys, (short) 1);

            keys.setElementAt(Integer.valueOf(16), 0);
            keys.setElementAt(Integer.valueOf(17), 2);
            wipPersistState.updateWIPState(thePersistSession, keys, (short) 1);

            thePersistSession.commit();
        } catch (InterchangeExceptions iExc) {
            try {
                // Rollback is tried only while a transaction is open; its failure is swallowed,
                // and the session is released before the MsgDrvException is thrown.
                if (thePersistSession.inTransaction()) {
                    thePersistSession.rollback();
                }
            } catch (PersistentSessionException e) {
            }
            thePersistSession.release();

             thePersistSession = null;

            CxExceptionObject ce8003 = CxContext.msgs.generateMsg(9036, 8, connectorName, iExc.getMessage());
            ce8003.setExceptionStackString(iExc);
            throw new MsgDrvException(ce8003);
        }

        thePersistSession.release();
        thePersistSession = null;
        wipPersistState = null;
        // Events are delivered only after the state update has committed and the session is
        // released; a failed update means nothing is delivered.
        deliverEventsToCallback();
    }

    private void deliverEventsToCallback() throws MsgDrvException {

        CxVector recoveryData = new CxVector();
        //Check for recovery events on the connector queue.
        WIPTran wipp = new WIPTran();

        BusObjManager controlleriface = null;
        try {
            // The instance queue is the engine's connector found by name, not the controller
            // passed in; a missing connector becomes a MsgDrvException.
            controlleriface = EngineGlobals.getEngine().getConnector(connectorName);
        } catch (CxEngineObjectNotFound ex) {
            CxVector translateKeys = new CxVector(1);
            translateKeys.addElement(this.connectorName);

            CxExceptionObject ce8003 = CxContext.msgs.generateMsg(9036, 8, translateKeys, ex.getMessage());
            ce8003.setExceptionStackString(ex);
            throw new MsgDrvException(ce8003);
        }

        PersistentBusinessObject pBusinessObject = null;

        pBusinessObject = new PersistentBusinessObject("CxWIPObjects");

        try {
            // Recovery data is read by connector name from the persistent business object built
            // above.
            recoveryData = pBusinessObject.getRecoveryData(connectorName);
        } catch (PersistentBusinessObjectException exc) {
            CxVector keys = new CxVector();
            keys.addElement(this.connectorName);

            CxExceptionObject ce8003 = CxContext.msgs.generateMsg(9036, 8, keys, exc.getMessage());
            ce8003.setExceptionStackString(exc);
            throw new MsgDrvException(ce8003);
        }

        // The reader gets the message handle as well as the controller and name.
        BOMEventReader reader = new BOMEventReader(controller, connectorName, oWipMsgHdl);
        reader.setInstanceQue(controlleriface);

        try {
            // A replay failure is wrapped in a MsgDrvException carrying the connector name and the
            // original stack.
            reader.recoverEvents(recoveryData);
        } catch (WIPException exc) {
            CxVector keys = new CxVector();
            keys.addElement(this.connectorName);

            CxExceptionObject ce8003 = CxContext.msgs.generateMsg(9036, 8, keys, exc.getMessage());
            ce8003.setExceptionStackString(exc);
            throw new MsgDrvException(ce8003);
        }
    }
}
