/*
 * Receives RvMsg callbacks, decodes each header through TIBCOMapping and passes the resulting
 * message object to the session's ReceiverCallback. Business object and transaction messages are
 * traced when messaging trace is on. When WIP is enabled, subscription deliveries are stored
 * persistently before the callback sees them. A storage failure writes an FFDC dump of this
 * listener and shuts the engine down, and a MsgDrvException during that step exits the process.
 */
package PrineVel.Messaging.Tibco;

import COM.TIBCO.Rendezvous.RvDataCallback;
import COM.TIBCO.Rendezvous.RvListener;
import COM.TIBCO.Rendezvous.RvMsg;
import COM.TIBCO.Rendezvous.RvSender;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.UnableToStoreEventPersistentlyException;
import PrineVel.FFDC.FFDCGenerator;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.CommonListener;
import PrineVel.Messaging.CxMsgHeader;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.MsgUtil;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.TransactionBusObjMsgObject;
import PrineVel.Messaging.UntypedMsgObject;

import java.util.ArrayList;

/**
 * Implements the TIBCO Rendezvous listener
 * 
 */
public class TIBCOListener extends CommonListener implements RvDataCallback {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    private RvListener listener;
    /**
     * One mapping instance per listener, reused by every onData call.
     */
    private TIBCOMapping theMap = new TIBCOMapping();
    private MsgUtil util = new MsgUtil();

    /**
     * Constructor
     * 
     * @param sessionName
     * @param cb
     * @exception
     *                    MsgDrvException
     */
    public TIBCOListener(String sessionName, ReceiverCallback cb) throws MsgDrvException {
        // No DataCommSession is passed to the common listener base.
        super(sessionName, cb, (DataCommSession) null);
    }

    /**
     * Re-injects any events that are marked as outstanding for this WIP Group.
     * 
     * @exception
     *                    MsgDrvException
     */
    public void recoverEvents() throws MsgDrvException {
        // onData only stores events when WIP is enabled, so without it there is nothing to
        // redeliver.
        if (wipEnabled) {
            deliverOutstandingEvents(false);
        }
    }

    /**
     * Distribute data coming to the listener to the registered callback
     * 
     * @param subject
     * @param sender
     * @param m
     * @param l
     */
    public void onData(String subject, RvSender sender, Object m, RvListener l) {

        // The payload is cast to RvMsg; any other object throws ClassCastException, which the
        // MsgDrvException handler below does not catch.
        RvMsg msg = (RvMsg) m;
        try {
            CxMsgHeader header = theMap.getHeader(msg);

            // business object message
            if (header.type == 2) {
                // Header type 2 is a plain business object message, 3 a transactional one and 1
                // untyped, matching the codes TIBCOMapping writes. Any other type is dropped
                // without delivery.
                BusObjMsgObject theMsg = (BusObjMsgObject) theMap.mapToTypedMsg(msg, header);

                // The hash of the lock object's key string is the business ID passed to persistent
                // storage, so two keys with equal hashes share an ID.
                int busID = theMsg.getLockObject().getKeyStr().hashCode();

                if (MsgDriver.myTrace.isEnabled()) {
                    util.traceListen(theMsg);
                }

                // Only subscription deliveries are stored persistently
                if (wipEnabled) {
                    String msgMagicID;
                    try {
                        msgMagicID = theMsg.getMagicId();
                        // Only messages whose magic ID equals "SubscriptionDelivery" are
                        // persisted; all others go straight to the callback.
                        if (msgMagicID.equals("SubscriptionDelivery")) {
                            try {
                                storeEventPersistently(theMsg, busID);
                            } catch (UnableToStoreEventPersistentlyException unableToStoreEventPex) {
                                unableToStoreEventPex.printStackTrace();
                                // The dump list holds only this listener, and the engine is shut
                                // down immediately after the FFDC file is written.
                                FFDCGenerator ffdcgen = new FFDCGenerator(unableToStoreEventPex.getMessage());
                                ArrayList listOfObjectsToDump = new ArrayList();
                                listOfObjectsToDump.add(this);

                                ffdcgen.generateFFDCFile(listOfObjectsToDump);
                                EngineGlobals.getEngine().IshutdownImmediate();
                            }
                        }
                    } catch (MsgDrvException ex) {
                        // A MsgDrvException while reading the magic ID or storing is logged, and
                        // the process exits with status -1.
                        CxContext.log.logMsg(ex.getExceptionObject());
                        System.exit(-1);
                    }
                }

                callback.receiverCallback(theMsg); // callback to the session

            // transaction business object message
            } else if (header.type == 3) {
                TransactionBusObjMsgObject theMsg = (TransactionBusObjMsgObject) theMap.mapToTypedMsg(msg, header);

                if (MsgDriver.myTrace.isEnabled()) {
                    util.traceListen(theMsg);
                }

                // Only subscription deliveries are stored persistently
                if (wipEnabled) {
                    String msgMagicID;
                    try {
                        msgMagicID = theMsg.getMagicId();
                        // In this branch the storage exception is caught by the outer try, so no
                        // stack trace is printed before the FFDC dump.
                        int busID = theMsg.getLockObject().getKeyStr().hashCode();
                        if (msgMagicID.equals("SubscriptionDelivery")) {
                            storeEventPersistently(theMsg, busID);
                        }
                    } catch (UnableToStoreEventPersistentlyException unableToStoreEventPex) {
                        FFDCGenerator ffdcgen = new FFDCGenerator(unableToStoreEventPex.getMessage());
                        ArrayList listOfObjectsToDump = new ArrayList();
                        listOfObjectsToDump.add(this);

                        ffdcgen.generateFFDCFile(listOfObjectsToDump);
                        EngineGlobals.getEngine().IshutdownImmediate();
                    } catch (MsgDrvException ex) {
                        CxContext.log.logMsg(ex.getExceptionObject());
                        System.exit(-1);
                    }
                }
                // The callback is invoked synchronously, after any persistence step has finished.
                callback.receiverCallback(theMsg); // callback to the session

            // untyped message
            } else if (header.type == 1) {
                // Untyped messages skip WIP storage and are delivered right after optional
                // tracing.
                UntypedMsgObject theMsg = theMap.mapToUntypedMsg(msg, header);
                if (MsgDriver.myTrace.isEnabled()) {
                    util.traceListen(theMsg);
                }
                callback.receiverCallback(theMsg);
            }
        } catch (MsgDrvException ex) {
            // Header or mapping failures are only logged; the message is not delivered and onData
            // returns normally.
            CxContext.log.logMsg(ex.getExceptionObject());
        }
    }

}
