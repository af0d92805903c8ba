/*
 * Connects a controller to a message-driver data comm session. Construction creates a session
 * named after the controller and subscribes it to the listen queue, with this object as the
 * receiver callback. Incoming business objects go to the controller's deliverBusObj. Untyped
 * messages are parsed as acknowledgements and handed to the agent proxy consumer. Outgoing
 * business objects are wrapped in message objects and sent on the session. initDone starts the
 * session's listener thread, and activate and deactivate resume or suspend messaging; the config
 * read during construction decides whether each step is traced.
 */
package Connector;

import JalvoDor.StringBucket;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.SerializationVersionFormatException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.RequestProxy;
import PrineVel.Messaging.TransactionBusObjMsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.StringMessage;
import PrineVel.TransactionBusinessObject;

import Server.InterchangeServerMain;

import java.util.StringTokenizer;

public class MsgDrvInterface implements ReceiverCallback, RequestProxy, RecoveryProxy {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    protected String listenQ;
    protected String sendQ;

    protected Controller controller;
    protected AgentProxyConsumer agentProxyConsumer;
    protected DataCommSession hDataCommSess;

    /**
     * Leaves every field at its default, including config and the session, which the other methods
     * read.
     */
    protected MsgDrvInterface() {
    }

    /**
     * The one BusObjManager serves both as controller and as acknowledgement consumer, with fixed
     * queue names.
     */
    public MsgDrvInterface(BusObjManager controller) throws InterchangeExceptions {
        this(controller, controller, "AP/BusinessObject", "IC/BusinessObject");
    }

    public MsgDrvInterface(Controller controller, AgentProxyConsumer agentProxyConsumer) throws InterchangeExceptions {
        // Queue names come from the controller and server names; for a controller X on server S
        // the listen queue is "AP/X/S" and the send queue is "IC/S/X".
        this(controller, agentProxyConsumer, "AP/" + controller.getName() + "/" + InterchangeServerMain.getServerName(), "IC/" + InterchangeServerMain.getServerName() + "/" + controller.getName());
    }

    public MsgDrvInterface(Controller controller, AgentProxyConsumer agentProxyConsumer, String listenQ, String sendQ) throws InterchangeExceptions {
        this.controller = controller;
        this.agentProxyConsumer = agentProxyConsumer;
        this.listenQ = listenQ;
        this.sendQ = sendQ;
        // Every method here reads config to decide on tracing, so it is set before the session
        // exists and before the subscription registers this object for callbacks.
        this.config = (ControllerEndConfig) this.controller.getConfig();

        MsgDriver msgDriver = new MsgDriver();
        hDataCommSess = msgDriver.createSession(this.controller.getName());
        try {
            this.controller.logMsg(CxContext.msgs.generateMsg(14100, 2, this.listenQ));
            // Subscribing registers this object as the callback for messages on the listen queue.
            hDataCommSess.subscribe(this.listenQ, this);
            return;
        } catch (MsgDrvException ex) {
            // The session field is cleared before the exception leaves; a MsgDrvException passes
            // through unchanged, while any other exception is wrapped in a new MsgDrvException
            // with message 14300.
            hDataCommSess = null;
            throw ex;
        } catch (Exception ex) {
            hDataCommSess = null;
            throw new MsgDrvException(CxContext.msgs.generateMsg(14300, 6, ex.toString()));
        }
    }

    private void init() {

        if (config.isTraceEnabled()) {
            controller.trace("MsgDrvInterface init()");
        }

        // A session whose init status is true is left as is; otherwise its listener thread, when
        // one exists, is started.
        if (hDataCommSess.getInitStatus()) {
            return;
        }

        Thread t = hDataCommSess.getListenerThread();
        if (t != null) {
            t.start();
        }
    }

    /**
     * we also support the Receiver callback interface
     */
    public void receiverCallback(BusObjMsgObject bfm) {
        // Typed business-object messages go to gotBusObj, while untyped messages go to gotAck in
        // the overload below.
        gotBusObj(bfm);
    }

    public void receiverCallback(UntypedMsgObject bfm) {
        gotAck(bfm);
    }

    /**
     * Field initializers run before any constructor body, so this null does not overwrite the
     * value the constructor assigns, although the declaration appears later.
     */
    private ControllerEndConfig config = null;

    /**
     * Hands a business object received from the message driver to the controller.
     * @param bfm    business object from the message driver
     */
    public void gotBusObj(BusObjMsgObject bfm) {
        if (config.isTraceEnabled()) {
            controller.trace("MsgDrvInterface gotBusObj()");
        }
        int ret = controller.deliverBusObj(bfm);
        // Only a result of -1 is logged, with the message's magic id and payload; other results
        // are ignored.
        if (ret == -1) {
            controller.logMsg(CxContext.msgs.generateMsg(14108, 7, bfm.getMagicId(), (String) bfm.getMsg()));
        }
    }

    /**
     * This overload does nothing.
     */
    public void postBusObj(String busObj, String busObjVersion, String retBusObj, int priority) {
    }

    /**
     * Sends the business object through the data comm session.
     */
    public void postBusObj(BusinessObject bo, String msgQName, String cookieStr, int staticOrDynamic) {

        if (config.isTraceEnabled()) {
            controller.trace("MsgDrvInterface postBusObj()");
        }
        BusObjMsgObject busObjMsg = null;
        try {

            // Transaction business objects get the transaction message type; both carry the string
            // serialization and are addressed to msgQName rather than the stored send queue.
            if (bo instanceof TransactionBusinessObject) {
                busObjMsg = new TransactionBusObjMsgObject(bo.toStringMessage().toString(), msgQName);
            } else {
                busObjMsg = new BusObjMsgObject(bo.toStringMessage().toString(), msgQName);
            }

            ReturnStatusDescriptor rsd = new ReturnStatusDescriptor();
            // Each outgoing message carries a return status whose error string is "null";
            // cookieStr and staticOrDynamic are not read here.
            rsd.setErrorString("null");
            busObjMsg.setReturnObj(rsd);

            hDataCommSess.send(busObjMsg);

        } catch (MsgDrvException ex) {
            // A send failure is only logged, so the caller is not told the object was not sent.
            controller.logMsg(CxContext.msgs.generateMsg(14104, 6, ex.getMessage()));
        }
    }

    /**
     * initDone method acts as a initiator
     */
    public void initDone() {
        init();
    }

/**
 * gotAck
 *  protocol: token stream delimited by character 3 (ETX):
 * ACK,
 * status,
 * error flag,
 * serialized return status when the error flag is set
 */
    private void gotAck(UntypedMsgObject bufMsg) {
        if (config.isTraceEnabled()) {
            controller.trace("MsgDrvInterface gotAck()");
        }
        String buf = (String) bufMsg.getMsg();
        // Tokens are split on character 3; StringTokenizer skips empty tokens, so "ACK", status,
        // flag and return status arrive as the first four non-empty fields.
        StringTokenizer tok = new StringTokenizer(buf, "\003");
        String type = tok.nextToken();
        // validate the type of msg
        if (!type.equals("ACK")) // new message other than an ack
        {
            // Anything other than an acknowledgement is logged and dropped.
            controller.logMsg(CxContext.msgs.generateMsg(14107, 7));
            return;
        }

        String status = tok.nextToken();

        if (config.isTraceEnabled()) {
            controller.trace("MsgDrvInterface: Received ack, status =" + status);
        }

        ReturnStatusDescriptor retObj = null;
        // create return object if the error flag is set
        String errorFlag = tok.nextToken();

        // Only the exact flag "ErrorMsgPresent" triggers parsing of a fourth token; any other flag
        // leaves retObj null.
        if (errorFlag.equals("ErrorMsgPresent")) {

            // The serialized return status uses character 4 as its own field delimiter.
            StringMessage sm = new StringMessage(tok.nextToken(), "\004");

             try {
                retObj = new ReturnStatusDescriptor(sm);
            } catch (SerializationVersionFormatException ex) {
               controller.logMsg(CxContext.msgs.generateMsg(202, 7));
               // An unreadable return status discards the whole acknowledgement; nothing is
               // delivered.
               return;
            }
        }

        String cookie = bufMsg.getMagicId(); // id of the busobj for agent proxy
        // An acknowledgement whose magic id is the literal "cookie" is not delivered; any other id
        // goes to the consumer with the status and a return object that may be null.
        if (!cookie.equals("cookie")) {
                int ret = agentProxyConsumer.deliverAcknowledge(status, cookie, retObj);
                // A nonzero delivery result is only traced, and only when tracing is on.
                if (ret != 0 && config.isTraceEnabled()) {
                    controller.trace("MsgDrvInterface: deliver Ack failed for cookie: " + cookie);
                }
           }
    }

    /**
     * Both benchSync overloads do nothing.
     */
    public void benchSync(Object bo) {
    }

    public void benchSync(Object bo, boolean nowOrLater) {
    }

    public DataCommSession getSessionHdl() {
        return hDataCommSess;
    }

    /********************************** Methods for Controller activation/Deactivation *************/

/**
  * Resumes messaging on the session.
  */
    public void activate() {
        hDataCommSess.resumeMessaging();
    }

/**
  * Suspends messaging on the session.
  */
    public void deactivate() {
        hDataCommSess.suspendMessaging();
    }

/********************************** Methods for TransportServices **********************************/
/**
  * Not supported here; always throws.
  */
    public void createSession() throws TransportException {
        throw new TransportException(null);
    }

/**
  * Not supported here; always throws.
  */
    public void stopSession() throws TransportException {
        throw new TransportException(null);
    }

    public void recoverEvents() throws TransportException {

        if (config.isTraceEnabled()) {
            controller.trace("MsgDrvInterface: recovering events");
        }

        try {
            // With no session held, recovery does nothing.
            if (hDataCommSess != null) {
                hDataCommSess.recoverEvents();
            }
        } catch (MsgDrvException ex) {
            // Driver failures are rethrown as a TransportException carrying the controller name.
            throw new TransportException(CxContext.msgs.generateMsg(14313, 6, controller.getName(), ex.getMessage()));
        }
    }

/***************************** End Methods for TransportServices ***********************************/

/**
 * Not used; always returns 0.
 */
    public int postBusObj(StringBucket pInObject, String busObjName, boolean busObjVersion, String staticOrDynamic, int priority) throws TransportException {
        return 0;
    }
}
