package PrineVel.Messaging.Tibco;

import COM.TIBCO.Rendezvous.RvException;
import COM.TIBCO.Rendezvous.RvListener;
import COM.TIBCO.Rendezvous.RvMsg;
import COM.TIBCO.Rendezvous.RvSender;
import COM.TIBCO.Rendezvous.RvSession;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.MsgUtil;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPObject;

/**
 * Implements the TIBCO Rendezvous session
 * 
 */
public class TIBCOSession implements DataCommSession {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
    private String sessionName;
    /**
     * This is always false after a successful createSession, because transactional sessions are
     * rejected.
     */
    private boolean isTransactional;
    private int syncMode;

    private MsgUtil util = new MsgUtil();

    public RvSession session;
    private RvSender sender;
    private RvListener listener;
    private TIBCOMapping TheMap;
    private TIBCOListener listenHandler;

    /**
     * Constructor
     * 
     * @exception
     *                    MsgDrvException
     */
    public TIBCOSession() throws MsgDrvException {
        super();
    }

    /**
     * Re-delivers outstanding events through the listener of this session.
     * 
     * @exception
     *                    MsgDrvException
     */
    public void recoverEvents() throws MsgDrvException {
        // subscribe must have run first. Otherwise listenHandler is null. Only the most recent
        // subscription's listener is recovered.
        listenHandler.recoverEvents();
    }

    /**
     * Creates a data session with the message driver
     * 
     * @param sessionName
     *                              The name of the session to connect to
     * @param transactional
     *                              Indicates if the session is transactional
     * @param syncMode
     *                              The sync mode
     * @exception
     *                    MsgDrvException
     */
    public void createSession(String sessionName, boolean transactional, int syncMode) throws MsgDrvException {

        // The name is assigned before the transactional check, so a rejected call still replaces
        // it.
        this.sessionName = sessionName;
        // The Rendezvous driver rejects transactional sessions with 9020.
        if (true == transactional)
            // The driver is not transaction-enabled
            throw new MsgDrvException(
                    CxContext.msgs.generateMsg(9020, 8, "TIB/RV"));

        this.syncMode = syncMode;

        this.isTransactional = transactional;

        try {
            // A creation failure is reported as 9002 with the driver name and the cause message,
            // and the Rendezvous stack is attached.
            session = new RvSession();
        } catch (RvException e) {
            CxVector data = new CxVector(1);
            data.addElement("TIB/RV");
            CxExceptionObject toThrow = (CxContext.msgs.generateMsg(9002,
                    8, data, e.getMessage()));
            toThrow.setExceptionStackString(e);
            throw new MsgDrvException(toThrow);
        }
    }

    /**
     * Creates a new non-transactional session
     * 
     * @param sessionName
     *                             The name of the session
     * @exception
     *                    MsgDrvException
     */

    public void createSession(String sessionName) throws MsgDrvException {
        // Defaults to non-transactional with sync mode 0.
        createSession(sessionName, false, 0);
        return;
    }

    /**
     * Overridden method to subscribe a callback to subject
     * 
     * @param subject
     *                         The subject to register on
     * @param callBack
     *                         The callback to register
     * @exception
     *                    MsgDrvException
     *                        If the listener cannot be started
     */
    public void subscribe(String subject, ReceiverCallback callBack) throws MsgDrvException {
        // createSession must have run first so that session is set. Each call replaces
        // listenHandler and listener, so only the latest subscription is kept in these fields.
        listenHandler = new TIBCOListener(sessionName, callBack);
        try {
            listener = session.newListener(subject, listenHandler);
            if (MsgDriver.myTrace.isEnabled()) {
                CxContext.trace.write("MESSAGING", "   ",
                        CxContext.msgs.generateMsg(9026, 1, subject)
                                .getMsg());
            }
        } catch (RvException e) {
            // An error condition has occured
            CxVector data = new CxVector(1);
            data.addElement(subject);
            CxExceptionObject toThrow = (CxContext.msgs.generateMsg(9004,
                    8, data, e.getMessage()));
            toThrow.setExceptionStackString(e);
            throw new MsgDrvException(toThrow);
        }
    }

    /**
     * Overridden method to subscribe a callback to transactional subject
     * 
     * @param subject
     *                            The subject to register on
     * @param callBack
     *                            The callback to register
     * @param transactionalSub
     *                            Must be false (transactional subscriptions are
     *                            unsupported)
     * @exception
     *                    MsgDrvException
     *                        If the listener cannot be started
     */
    public void subscribe(String subject, ReceiverCallback callBack, boolean transactionalSub) throws MsgDrvException {
        // Transactional subscriptions are rejected with 9021. Otherwise this behaves like the
        // two-argument subscribe.
        if (true == transactionalSub)
            // The driver is not transaction-enabled
            throw new MsgDrvException(
                    CxContext.msgs.generateMsg(9021, 8, "TIB/RV"));
        else
            this.subscribe(subject, callBack);
    }

    /**
     * Overridden method to publish a data event to a Subject
     * 
     * @param subject
     *                    The subject to publish data to
     * @exception
     *                    MsgDrvException
     */
    public void publish(String subject) throws MsgDrvException {
        try {
            // Sets the sender used by both send methods, so send fails until publish has run. A
            // later publish redirects all sends to the new subject.
            sender = session.newSender(subject);
            if (MsgDriver.myTrace.isEnabled()) {
                CxContext.trace.write("MESSAGING", "   ", CxContext.msgs
                        .generateMsg(9025, 1, subject).getMsg());
            }
        } catch (RvException e) {
            CxVector data = new CxVector(1);
            data.addElement(subject);
            CxExceptionObject toThrow = (CxContext.msgs.generateMsg(9003,
                    8, data, e.toString()));
            toThrow.setExceptionStackString(e);
            throw new MsgDrvException(toThrow);
        }
    }

    /**
     * Overridden method to send a typed business object message over TIB/RV
     * session
     * 
     * @param cxMessage
     *                      The message to write to the session
     * @exception
     *                    MsgDrvException
     */
    public void send(BusObjMsgObject cxMessage) throws MsgDrvException {
        // Mapping happens outside the try, so mapping errors surface as the MsgDrvException from
        // mapToMsg rather than as 9005.
        TIBCOMapping tibMap = new TIBCOMapping();

        RvMsg msg = (RvMsg) tibMap.mapToMsg(cxMessage);

        try {
            sender.send(msg);
            if (MsgDriver.myTrace.isEnabled()) {
                util.traceSend(cxMessage);
            }
        } catch (RvException e) {
            // the message payload is serialized text, so the name comes from the header
            String busObjName = tibMap.getHeader(msg).name;
            CxVector data = new CxVector(1);
            data.addElement(busObjName);
            CxExceptionObject toThrow = (CxContext.msgs.generateMsg(9005,
                    8, data, e.toString()));
            toThrow.setExceptionStackString(e);
            throw new MsgDrvException(toThrow);
        }

    }

    /**
     * Overridden method to send an untyped message over TIB/RV session
     * 
     * @param cxMessage
     *                      The untyped message object
     * @exception
     *                    MsgDrvException
     */
    public void send(UntypedMsgObject cxMessage) throws MsgDrvException {
        RvMsg rawMessage = new RvMsg();
        TIBCOMapping tibMap = new TIBCOMapping();

        rawMessage = (RvMsg) tibMap.mapToMsg(cxMessage);

        try {
            sender.send(rawMessage);
            if (MsgDriver.myTrace.isEnabled()) {
                util.traceSend(cxMessage);
            }
        } catch (RvException e) {
            CxVector data = new CxVector(1);
            // The error data carries the message body, not its name.
            data.addElement((String) cxMessage.getMsg());
            CxExceptionObject toThrow = (CxContext.msgs.generateMsg(9006,
                    8, data, e.toString()));
            toThrow.setExceptionStackString(e);
            throw new MsgDrvException(toThrow);
        }

    }

    /**
     * 
     * @return boolean
     *         supportsPeek is not supported by this driver (WIP)
     */
    public boolean supportsPeek() {
        // false means WIP recovery never calls readThisWIPObject on this driver.
        return false;
    }

    /**
     * 
     * @return boolean
     *         isPersistent is not supported by this driver (WIP)
     */
    public boolean isPersistent() {
        return false;
    }

    /**
     * Not supported by this driver; does nothing.
     */
    public void dequeueMsg(MsgContext msgContext) {
        // This is a no-op because this driver keeps no persistent queue.
        return;
    }

    /**
     * supportsPeek == false so we should never get here (WIP)
     */
    public WIPObject readThisWIPObject(MsgContext msgContext) throws MsgDrvException {
        // Always returns null, since peeking is not supported.
        return null;
    }

    public String getSessionName() {
        return sessionName;
    }

    @Override
    public Thread getListenerThread() {
        // No dedicated listener thread is exposed.
        return null;
    }

    /**
     * Suspend, resume and stop have no effect on this driver.
     */
    @Override
    public void suspendMessaging() {
    }

    @Override
    public void resumeMessaging() {
    }

    @Override
    public void stopMessaging() {
    }

    @Override
    public boolean getInitStatus() {
        // Always reports the session as initialised, even before createSession.
        return true;
    }
}
