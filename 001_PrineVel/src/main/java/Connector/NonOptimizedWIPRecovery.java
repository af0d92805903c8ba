/*
 * Recovers work-in-progress events for one connector. It reads the connector's WIP states, replays
 * them through a BOMEventReader whose instance queue is the controller, then updates WIP state
 * rows for three key sets in one persistent-session transaction. The updates run only after the
 * replay succeeds. Every failure is turned into a TransportException naming the connector.
 */
package Connector;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.TransportException;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.WIPServices.BOMEventReader;
import PrineVel.WIPServices.WIPException;
import PrineVel.WIPServices.WIPTran;

public class NonOptimizedWIPRecovery implements RecoveryProxy {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    Controller controller;
    String connectorName;

    public NonOptimizedWIPRecovery(Controller pInControl){
        // The connector name is read once here and used for every lookup and key.
        controller = pInControl;
        connectorName = controller.getName();
    }

    public void recoverEvents() throws TransportException {

        // This empty vector is replaced by the result of getWIPStates.
        CxVector cxvStates = new CxVector();

        //Check for recovery events on the connector queue.
        WIPTran wipp = new WIPTran();

        try {
            cxvStates = wipp.getWIPStates(connectorName);
        } catch (WIPException exc) {
            CxExceptionObject ce8003 = CxContext.msgs.generateMsg(9036, 8, connectorName, exc.getMessage());
            ce8003.setExceptionStackString(exc);
            throw new TransportException(ce8003);
        }

        BOMEventReader reader = new BOMEventReader(controller, connectorName);
        // The cast requires the controller to be a BusObjManager.
        reader.setInstanceQue((BusObjManager) controller);

        try {
            reader.recoverEvents(cxvStates);
        } catch (WIPException exc) {
            CxVector keys = new CxVector();
            keys.addElement(this.connectorName);

            CxExceptionObject ce8003 = CxContext.msgs.generateMsg(9036, 8, connectorName, exc.getMessage());
            ce8003.setExceptionStackString(exc);
            throw new TransportException(ce8003);
        }

        // Update the WIP state entries for this connector

        PersistentSession thePersistSession = null;
        PersistentBusObjState wipPersistState = new PersistentBusObjState();
        try {
            thePersistSession = EngineGlobals.getPersistentSession(0);
        } catch (InterchangeExceptions iExc) {
            CxExceptionObject ce8003 = CxContext.msgs.generateMsg(9036, 8, connectorName, iExc.getMessage());
            ce8003.setExceptionStackString(iExc);
            throw new TransportException(ce8003);
        }

        // Index 1 holds the connector name and indexes 0 and 2 hold integer codes; the vector is
        // reused, so the updates use (2, name, 3), then (9, name, 10), then (16, name, 17), each
        // with state 2.
        CxVector keys = new CxVector(3);
        keys.addElement(Integer.valueOf(2));
        keys.addElement(connectorName);
        keys.addElement(Integer.valueOf(3));

        try {
            // All three updates share one unit of work and are committed only when all succeed.
            thePersistSession.beginWork();
            wipPersistState.updateWIPState(thePersistSession, keys, (short) 2);

            keys.setElementAt(Integer.valueOf(9), 0);
            keys.setElementAt(Integer.valueOf(10), 2);
            wipPersistState.updateWIPState(thePersistSession, keys, (short) 2);

            keys.setElementAt(Integer.valueOf(16), 0);
            keys.setElementAt(Integer.valueOf(17), 2);
            wipPersistState.updateWIPState(thePersistSession, keys, (short) 2);

            thePersistSession.commit();
        } catch (InterchangeExceptions iExc) {
            try {
                // Rollback is tried only while a transaction is open, and its failure is swallowed
                // so the original error is the one reported; the session is released before
                // throwing.
                if (thePersistSession.inTransaction()) {
                    thePersistSession.rollback();
                }
            } catch (PersistentSessionException e) {
            }
            thePersistSession.release();

             thePersistSession = null;

            CxVector translateKeys = new CxVector(1);

            translateKeys.addElement(this.connectorName);
            // This path reports message 1725 with a key vector, unlike the earlier failures.
            CxExceptionObject ce8003 = CxContext.msgs.generateMsg(1725, 8, translateKeys, iExc.getMessage());
            ce8003.setExceptionStackString(iExc);
            throw new TransportException(ce8003);
        }

        // On success the session is released as well.
        thePersistSession.release();
        thePersistSession = null;
        wipPersistState = null;
    }

}
