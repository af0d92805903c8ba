/*
 * Sends text messages onto JMS queues in three ways: a one-way send on a cached session and
 * sender, a request-reply that waits for a reply matched to the sent message ID, and a one-way
 * request on a borrowed session with an optional reply-to. In each case JMSTransportUtil converts
 * the message to a string, JmsMessageProxy wraps it and SendProxy puts it on the queue. Each
 * request-reply wait is recorded in a synchronized set of QueueRecv entries, so stopRequests on
 * another thread can flag and close its receiver. Sessions borrowed per call are handed back with
 * returnSession; the async session is kept for the life of the object.
 */
package PrineVel.Messaging.jms;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.WBISecurityException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.Messaging.jms.SecurityProxy.JmsMessageProxy;
import PrineVel.Messaging.jms.SecurityProxy.ReceiveProxy;
import PrineVel.Messaging.jms.SecurityProxy.SendProxy;

import java.util.HashSet;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

public class Sender
{

    public static final String COPYRIGHT = "(C) Copyright Example Corporation 1997, 2004.";
    private JMSTransportUtil jmsTransportUtil = null;
    private QueueConnection qc = null;
    private String sendAsyncQN = null;
    private String sendRequestQN = null;
    private String sendResponseQN = null;
    /**
     * Stays non-persistent unless the constructor receives isPersistent true.
     */
    private int deliveryMode = DeliveryMode.NON_PERSISTENT;
    private int priority = 4; // Priority set to the default, predefined value of 4
    /**
     * Zero makes sendMessageSync wait in 60-second slices until a reply arrives or stopRequests
     * flags the wait; any other value is used as a single receive timeout.
     */
    private long waitForResponseTimeOut = 0; // millisecs
    /**
     * Passed as time-to-live by sendMessageAsync and sendMessageSync; sendAsyncRequest uses the
     * two-argument SendProxy.send, which does not receive it.
     */
    private long timeToLive = 0;

    /**
     * Created on first use by sendMessageAsync and reused afterwards; this class never returns or
     * closes them.
     */
    private javax.jms.QueueSession qsAsync = null;
    private javax.jms.QueueSender senderAsync = null;
    private javax.jms.Queue queueAsync = null;

    /**
     * QueueRecv entries of sendMessageSync calls that are waiting for a reply; read and changed
     * only while holding this Sender's lock.
     */
    private HashSet requests = new HashSet();

    /**
     * Only stores settings; no session, queue or sender is created until a send method runs.
     */
    public Sender(QueueConnection qc, JMSTransportUtil jmsTransportUtil, String sendAsyncQN, String sendRequestQN,
                  String sendResponseQN, boolean isPersistent, long waitForResponseTimeOut, long timeToLive)
    {
        if (isPersistent)
        {
            this.deliveryMode = DeliveryMode.PERSISTENT;
        }

        this.jmsTransportUtil = jmsTransportUtil;
        this.waitForResponseTimeOut = waitForResponseTimeOut;
        this.timeToLive = timeToLive;

        this.qc = qc;
        this.sendAsyncQN = sendAsyncQN;
        this.sendRequestQN = sendRequestQN;
        this.sendResponseQN = sendResponseQN;
    }

    /**
     * Unicast interface for sending a message in an async request
     *
     * @param msg message object to send
     */
    public void sendMessageAsync(MsgObject msg) throws JMSException
    {
        JmsMessageProxy qsm;
        String jmsType = null;
        String secMsgType = null;

        try
        {
            String msgStr;

            // The first async send borrows a session and keeps it, so later calls skip getSession.
            if (qsAsync == null)
            {
                qsAsync = JMSTransportUtil.getSession();
            }

            // Untyped messages always get the security type "Admin" and no JMS type; every other
            // MsgObject is cast to BusObjMsgObject, so any other subtype would throw
            // ClassCastException here.
            if (msg instanceof UntypedMsgObject)
            {
                msgStr = jmsTransportUtil.convertUntypedMoToString(((UntypedMsgObject)msg));
                secMsgType = "Admin";
            }
            else
            {
                msgStr = jmsTransportUtil.convertBOToString(((BusObjMsgObject)msg));
                jmsType = jmsTransportUtil.getJmsType(((BusObjMsgObject)msg));
                secMsgType = jmsTransportUtil.getSecureMsgType(((BusObjMsgObject)msg));
            }

            qsm = new JmsMessageProxy(jmsTransportUtil, qsAsync, msgStr, secMsgType, jmsType);
            // Set up WSDL if needed
            jmsTransportUtil.updateWSDLinfo(qsm, msg, false);

            // and the send proxy
            SendProxy snd = new SendProxy(jmsTransportUtil);

            // set up the queue, if need be
            if (this.queueAsync == null)
            {
                this.queueAsync = qsAsync.createQueue(sendAsyncQN);
            }
            if (this.senderAsync == null)
            {
                this.senderAsync = qsAsync.createSender(this.queueAsync);
            }

            snd.send(this.senderAsync, qsm, deliveryMode, priority, timeToLive);
        }
        finally
        {
        }
    }

    /**
     * Unicast interface for sending a message in a sync request
     *
     * @param msg message object to send
     * @return the response, or null if none arrived
     */
    public JmsMessageProxy sendMessageSync(MsgObject msg) throws JMSException
    {
        // Holds this call's reply receiver and closing flag; it is registered only once the
        // receiver exists.
        QueueRecv tr = new QueueRecv();

        JmsMessageProxy result = null;

        QueueSession qs = null;
        Queue responseDestination = null;
        QueueSender sender = null;
        String jmsType = null;
        String secMsgType = null;
        SendProxy snd = new SendProxy(jmsTransportUtil);

        try
        {
            String msgStr;

            // Each sync call gets its own session, request sender and reply receiver, all released
            // in the finally block.
            qs = JMSTransportUtil.getSession();
            responseDestination = qs.createQueue(sendResponseQN);
            Queue requestDestination = qs.createQueue(sendRequestQN);

            sender = qs.createSender(requestDestination);
            if (msg instanceof UntypedMsgObject)
            {
                msgStr = jmsTransportUtil.convertUntypedMoToString(((UntypedMsgObject)msg));
                // A message whose magic ID is "SecurityHandShaking" keeps that value as its
                // security type; other untyped messages are sent as "Admin".
                if (msg.getMagicId().equals("SecurityHandShaking"))
                {
                    secMsgType = "SecurityHandShaking";
                }
                else secMsgType = "Admin";
            }
            else
            {
                msgStr = jmsTransportUtil.convertBOToString(((BusObjMsgObject)msg));
                jmsType = jmsTransportUtil.getJmsType(((BusObjMsgObject)msg));
                secMsgType = jmsTransportUtil.getSecureMsgType(((BusObjMsgObject)msg));
            }

            JmsMessageProxy qsm = new JmsMessageProxy(jmsTransportUtil, qs, msgStr, secMsgType, jmsType);
            // Set up WSDL if needed
            jmsTransportUtil.updateWSDLinfo(qsm, msg, true);

            // The RequestType property is what SessionMgr's admin selector "RequestType
            // ='Request'" matches with the CwBO wire format; the reply-to tells the responder
            // which queue to answer on.
            qsm.setStringProperty("RequestType", "Request");
            qsm.setJMSReplyTo(responseDestination);

            snd.send(sender, qsm, deliveryMode, priority, timeToLive);

            // Request is sent. Now wait for the response
            if (jmsTransportUtil.isTraceEnabled(5))
                jmsTransportUtil.trace("Send.sendMessageSync is waiting for response ...");

            // The ID the provider gave the sent message must come back as the reply's correlation
            // ID; an ID of "ID:abc" gives the selector JMSCorrelationID = 'ID:abc'.
            String selector = snd.getMessageID();

            // Create a receiver that listens for the message whose
            // correlation id is the id of the sent request
            tr.queueReceiver = qs.createReceiver(responseDestination, "JMSCorrelationID = '" + selector + "'");
            // Registered after the receiver is assigned, so stopRequests never sees an entry whose
            // receiver is still null.
            this.addRequestInProgress(tr);

            ReceiveProxy rcv = new ReceiveProxy(jmsTransportUtil, tr.queueReceiver, qs);
            JmsMessageProxy tempResult = null;

            // Clears the caller's payload before waiting; for untyped messages SessionMgr.send
            // later sets it to the reply text.
            msg.setMsg(null);
            qsm = null;
            // With no timeout the loop wakes every 60 000 ms; an empty slice followed by a set
            // closing flag ends the wait with a null result instead of blocking forever.
            if (waitForResponseTimeOut == 0)
            {
                while (true)
                {
                    tempResult = rcv.receive(60000);
                    if (tempResult != null)
                    {
                        break;
                    }
                    if (tr.check_close())
                    {
                        tempResult = null;
                        break;
                    }
                }
            }
            else
            {
                // A timeout leaves the result null, which SessionMgr.send turns into a "Timed out"
                // TransportException.
                tempResult = rcv.receive(waitForResponseTimeOut);
            }

            if (tempResult != null)
            {
                // Only a received reply is acknowledged.
                tempResult.acknowledge();
                result = tempResult;
                tempResult = null;
            }

            if (jmsTransportUtil.isTraceEnabled(5))
                jmsTransportUtil.trace("Send.sendMessageSync got response --" + result);
        }
        catch (WBISecurityException wse)
        {
            String temp = responseDestination.getQueueName();
            CxExceptionObject s = CxContext.msgs.generateMsg(84005, 6, temp, wse.toString());
            jmsTransportUtil.log(s.getFormattedMsg());
        }
        finally
        {
            // Runs on reply, timeout or exception alike: deregisters and closes the receiver
            // first, then closes the sender and returns the session to the pool.
            if (tr.queueReceiver != null)
            {
                this.removeRequestInProgress(tr);
                tr.queueReceiver.close();
                tr.queueReceiver = null;
                tr = null;
            }
            if (sender != null)
            {
                sender.close();
                sender = null;
            }
            if (qs != null)
            {
                JMSTransportUtil.returnSession(qs);
                qs = null;
            }
        }
        return result;
    }

    /**
     * Basic interface for async request
     *
     * @param msgObj  BusObj object to send
     * @param needReply Indicates whether reply-to header needs to be set
     */
    public void sendAsyncRequest(BusObjMsgObject msgObj, boolean needReply) throws JMSException
    {
        QueueSession qs = null;
        QueueSender sender = null;

        try
        {
            JmsMessageProxy qsm;

            if (jmsTransportUtil.isTraceEnabled(5))
                jmsTransportUtil.trace("Sender.sendAsyncRequest called. " + msgObj);

            qs = JMSTransportUtil.getSession();
            // The async queue serves as the reply queue, set only when needReply is true; the
            // message itself goes to the request queue.
            Queue replyQueue = qs.createQueue(sendAsyncQN);

            // Convert request BusObj to String
            String msgStr = jmsTransportUtil.convertBOToString(msgObj);
            String jmsType = jmsTransportUtil.getJmsType(msgObj);
            String secMsgType = jmsTransportUtil.getSecureMsgType(msgObj);

            // put content into jms message and serialize it

            qsm = new JmsMessageProxy(jmsTransportUtil, qs, msgStr, secMsgType, jmsType);
            if (needReply == true)
            {
                qsm.setJMSReplyTo(replyQueue);
            }

            SendProxy sndProxy = new SendProxy(jmsTransportUtil);

            sender = qs.createSender(qs.createQueue(sendRequestQN));
            // The two-argument send is used, so this Sender's delivery mode, priority and
            // time-to-live are not passed.
            sndProxy.send(sender, qsm);
        }
        finally
        {
            if (sender != null)
            {
                sender.close();
                sender = null;
            }
            if (qs != null)
            {
                JMSTransportUtil.returnSession(qs);
                qs = null;
            }
        }
    }

    /**
     * Takes the same lock as stopRequests, so an entry is never added or removed during a stop
     * pass.
     */
    synchronized void addRequestInProgress(QueueRecv r)
    {
        requests.add(r);
    }

    synchronized void removeRequestInProgress(QueueRecv r)
    {
        requests.remove(r);
    }

    /**
     * Sets each waiting entry's closing flag and closes its receiver; an error on one entry is
     * swallowed so the remaining entries are still stopped. Entries stay in the set until their
     * own sendMessageSync removes them in its finally block.
     */
    public synchronized void stopRequests()
    {
        Object t[] = requests.toArray();

        QueueRecv r;
        for (int i = 0; i < t.length; i++)
        {
            try
            {
                if (t[i] instanceof QueueRecv)
                {
                    r = (QueueRecv)t[i];
                    r.request_close();
                    r.queueReceiver.close();
                }
            }
            catch (Throwable ex) {}
        }
    }

    /**
     * Pairs one reply receiver with a closing flag; the flag is written by stopRequests and read
     * by the sendMessageSync loop on another thread, so every access is synchronized.
     */
    class QueueRecv
    {
        private boolean closing = false;
        public QueueReceiver queueReceiver = null;

        public synchronized void request_close()
        {
            closing = true;
        }

        public synchronized void release_close()
        {
            closing = false;
        }

        public synchronized boolean check_close()
        {
            return this.closing;
        }
    }

}
