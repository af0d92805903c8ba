package com.ibm.mq;

import java.nio.charset.StandardCharsets;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;

import javax.jms.BytesMessage;
import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueBrowser;
import javax.jms.Session;
import javax.jms.TemporaryQueue;
import javax.jms.TextMessage;

import org.apache.activemq.command.ActiveMQQueue;

/**
 * Stand-in for the message-queue client library's MQQueue (not served by any registry): an open queue of
 * the broker that stands in for the queue manager. A put sends the message data as a bytes
 * message that carries the message id, correlation id and expiry; a get receives or browses the
 * broker's queue, matching those ids. A message that a JMS client sent is seen as the queue client
 * sees one: its body follows an RFH2 header that names it jms_text or jms_bytes.
 */
public class MQQueue
{
    private static final String MSG_ID = "MQMsgId";
    private static final String CORREL_ID = "MQCorrelId";
    /** The maximum depth of a queue defined with the defaults; the broker sets no such limit. */
    private static final int DEFAULT_MAX_DEPTH = 5000;
    private static long dynamicCount;

    public int closeOptions = 0;

    private final MQQueueManager qMgr;
    private final String name;
    private final Session session;
    private final Queue queue;
    private MessageProducer producer;
    /** The broker's ids of the messages browsed since the last browse-first. */
    private final Set<String> browsed = new HashSet<String>();

    /**
     * Opens a queue. With a model queue name and a dynamic queue name, the queue opened is the
     * dynamic one; a '*' in its name becomes a unique suffix.
     */
    public MQQueue(MQQueueManager qMgr, String queueName, int openOptions, String queueManagerName,
                   String dynamicQueueName, String alternateUserId) throws MQException
    {
        this.qMgr = qMgr;
        String n = dynamicQueueName != null && dynamicQueueName.length() > 0 ? dynamicQueueName : queueName;
        if (n.indexOf('*') >= 0) {
            synchronized (MQQueue.class) {
                n = n.replace("*", Long.toHexString(System.currentTimeMillis()) + (dynamicCount++));
            }
        }
        name = n;
        // Open options are only traced, so puts and gets work whatever was asked, where the real
        // class fails them, such as with MQRC_NOT_OPEN_FOR_OUTPUT.
        MQEnvironment.trace("open " + name + " options " + openOptions);
        try {
            session = qMgr.connection().createSession(false, Session.AUTO_ACKNOWLEDGE);
            // Any name opens, as the broker makes queues on demand; the real class fails an
            // undefined name with MQRC_UNKNOWN_OBJECT_NAME.
            queue = session.createQueue(name);
            // a producer makes the broker define the queue at once
            producer = session.createProducer(queue);
        } catch (JMSException e) {
            throw broken(e);
        }
    }

    public String getName()
    {
        return name;
    }

    public synchronized void put(MQMessage msg, MQPutMessageOptions pmo) throws MQException
    {
        try {
            BytesMessage m = session.createBytesMessage();
            m.writeBytes(msg.getData());
            if (isNone(msg.messageId))
                msg.messageId = newMessageId();
            m.setStringProperty(MSG_ID, hex(msg.messageId));
            if (!isNone(msg.correlationId))
                m.setStringProperty(CORREL_ID, hex(msg.correlationId));
            producer.send(m, msg.persistence == MQC.MQPER_PERSISTENT ? DeliveryMode.PERSISTENT : DeliveryMode.NON_PERSISTENT,
                          Message.DEFAULT_PRIORITY, msg.expiry > 0 ? msg.expiry * 100L : 0);
            MQEnvironment.trace("put " + name + " " + hex(msg.messageId));
        } catch (JMSException e) {
            throw broken(e);
        }
    }

    public void get(MQMessage msg, MQGetMessageOptions gmo) throws MQException
    {
        get(msg, gmo, -1);
    }

    /**
     * Gets or browses the first message that matches, into msg. Data longer than maxLength fails
     * with MQRC_TRUNCATED_MSG_FAILED and stays on the queue, unless MQGMO_ACCEPT_TRUNCATED_MSG is
     * set: then the message is taken and its data cut, with the warning
     * MQRC_TRUNCATED_MSG_ACCEPTED.
     */
    public synchronized void get(MQMessage msg, MQGetMessageOptions gmo, int maxLength) throws MQException
    {
        boolean browse = (gmo.options & (MQC.MQGMO_BROWSE_FIRST | MQC.MQGMO_BROWSE_NEXT)) != 0;
        boolean acceptTruncated = (gmo.options & MQC.MQGMO_ACCEPT_TRUNCATED_MSG) != 0;
        long wait = (gmo.options & MQC.MQGMO_WAIT) == 0 ? 0 : gmo.waitInterval < 0 ? -1 : Math.max(1, gmo.waitInterval);
        String selector = selector(msg, gmo.matchOptions);
        try {
            if ((gmo.options & MQC.MQGMO_BROWSE_FIRST) != 0)
                browsed.clear();
            Message m;
            if (browse) {
                m = browse(selector, wait, true);
            } else {
                if (maxLength >= 0 && !acceptTruncated) {
                    Message first = browse(selector, wait, false);
                    if (first != null && data(first).length > maxLength)
                        throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_TRUNCATED_MSG_FAILED, name);
                    if (first == null)
                        throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_NO_MSG_AVAILABLE, name);
                    selector = "JMSMessageID = '" + first.getJMSMessageID() + "'";
                }
                MessageConsumer consumer = session.createConsumer(queue, selector);
                try {
                    m = wait < 0 ? consumer.receive() : wait == 0 ? consumer.receiveNoWait() : consumer.receive(wait);
                } finally {
                    consumer.close();
                }
            }
            if (m == null)
                throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_NO_MSG_AVAILABLE, name);
            byte[] data = data(m);
            String id = m.getStringProperty(MSG_ID);
            // The id of a message a JMS client sent is the broker's id text, not the 24 bytes of a
            // real message id.
            msg.messageId = id != null ? unhex(id) : m.getJMSMessageID().getBytes(StandardCharsets.ISO_8859_1);
            String correl = m.getStringProperty(CORREL_ID);
            msg.correlationId = correl != null ? unhex(correl)
                    : m.getJMSCorrelationID() != null ? m.getJMSCorrelationID().getBytes(StandardCharsets.ISO_8859_1) : MQC.MQCI_NONE;
            msg.persistence = m.getJMSDeliveryMode() == DeliveryMode.PERSISTENT ? MQC.MQPER_PERSISTENT : MQC.MQPER_NOT_PERSISTENT;
            MQEnvironment.trace((browse ? "browse " : "get ") + name + " " + hex(msg.messageId));
            if (maxLength >= 0 && data.length > maxLength) {
                msg.setData(java.util.Arrays.copyOf(data, maxLength));
                if (browse && !acceptTruncated)
                    throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_TRUNCATED_MSG_FAILED, name);
                throw new MQException(MQC.MQCC_WARNING, MQC.MQRC_TRUNCATED_MSG_ACCEPTED, name);
            }
            msg.setData(data);
        } catch (JMSException e) {
            throw broken(e);
        }
    }

    /** The number of messages on the queue, from the broker's statistics. */
    public synchronized int getCurrentDepth() throws MQException
    {
        try {
            TemporaryQueue reply = session.createTemporaryQueue();
            MessageConsumer consumer = session.createConsumer(reply);
            try {
                Message request = session.createMessage();
                request.setJMSReplyTo(reply);
                MessageProducer p = session.createProducer(session.createQueue("ActiveMQ.Statistics.Destination." + name));
                p.send(request);
                p.close();
                // This needs the broker's statistics plugin; without it no reply comes within 5 s
                // and this fails with MQRC_CONNECTION_BROKEN.
                MapMessage stats = (MapMessage) consumer.receive(5000);
                if (stats == null)
                    throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_CONNECTION_BROKEN, "no statistics for " + name);
                return (int) stats.getLong("size");
            } finally {
                consumer.close();
                reply.delete();
            }
        } catch (JMSException e) {
            throw broken(e);
        }
    }

    public int getMaximumDepth() throws MQException
    {
        qMgr.connection();
        // This is a fixed value; the real class inquires the queue's maximum depth attribute.
        return DEFAULT_MAX_DEPTH;
    }

    /** Closes the queue; with MQCO_DELETE or MQCO_DELETE_PURGE it also removes it from the broker. */
    public synchronized void close() throws MQException
    {
        MQEnvironment.trace("close " + name + " options " + closeOptions);
        try {
            producer.close();
            session.close();
            // This removes any queue, but the real queue manager accepts these options only for
            // dynamic queues.
            if ((closeOptions & (MQC.MQCO_DELETE | MQC.MQCO_DELETE_PURGE)) != 0)
                qMgr.connection().destroyDestination(new ActiveMQQueue(name));
        } catch (JMSException e) {
            throw broken(e);
        }
    }

    /**
     * The first message that matches and, when the browse cursor moves, was not browsed since
     * the last browse-first; waits for one as long as asked.
     */
    private Message browse(String selector, long wait, boolean moveCursor) throws JMSException
    {
        long end = System.currentTimeMillis() + wait;
        while (true) {
            QueueBrowser browser = session.createBrowser(queue, selector);
            try {
                for (Enumeration<?> e = browser.getEnumeration(); e.hasMoreElements();) {
                    Message m = (Message) e.nextElement();
                    if (!moveCursor || browsed.add(m.getJMSMessageID()))
                        return m;
                }
            } finally {
                browser.close();
            }
            long left = end - System.currentTimeMillis();
            if (wait == 0 || (wait > 0 && left <= 0))
                return null;
            try {
                Thread.sleep(wait < 0 ? 200 : Math.min(200, left));
            } catch (InterruptedException ie) {
                Thread.currentThread().interrupt();
                return null;
            }
        }
    }

    private static String selector(MQMessage msg, int matchOptions)
    {
        StringBuilder s = new StringBuilder();
        if ((matchOptions & MQC.MQMO_MATCH_MSG_ID) != 0 && !isNone(msg.messageId))
            s.append(idSelector(MSG_ID, "JMSMessageID", msg.messageId));
        if ((matchOptions & MQC.MQMO_MATCH_CORREL_ID) != 0 && !isNone(msg.correlationId))
            s.append(s.length() > 0 ? " AND " : "").append(idSelector(CORREL_ID, "JMSCorrelationID", msg.correlationId));
        return s.length() == 0 ? null : s.toString();
    }

    /** Ids of messages that a JMS client sent are the broker's own, kept as their text. */
    private static String idSelector(String property, String header, byte[] id)
    {
        String text = new String(id, StandardCharsets.ISO_8859_1);
        if (text.startsWith("ID:"))
            return header + " = '" + text.replace("'", "''") + "'";
        return property + " = '" + hex(id) + "'";
    }

    private static byte[] data(Message m) throws JMSException
    {
        if (m instanceof BytesMessage) {
            BytesMessage b = (BytesMessage) m;
            b.reset();
            byte[] data = new byte[(int) b.getBodyLength()];
            b.readBytes(data);
            b.reset();
            return m.propertyExists(MSG_ID) ? data : rfh2("jms_bytes", data);
        }
        String text = m instanceof TextMessage ? ((TextMessage) m).getText() : null;
        return rfh2("jms_text", text == null ? new byte[0] : text.getBytes(StandardCharsets.UTF_8));
    }

    /** An RFH2 header with a single mcd folder naming the message domain, then the body. */
    private static byte[] rfh2(String domain, byte[] body)
    {
        byte[] folder = ("<mcd><Msd>" + domain + "</Msd></mcd>").getBytes(StandardCharsets.ISO_8859_1);
        int folderLen = (folder.length + 3) / 4 * 4;
        int headerLen = 36 + 4 + folderLen;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(headerLen + body.length);
        b.put("RFH ".getBytes(StandardCharsets.ISO_8859_1)).putInt(2).putInt(headerLen).putInt(273).putInt(1208);
        b.put("MQSTR   ".getBytes(StandardCharsets.ISO_8859_1)).putInt(0).putInt(1208).putInt(folderLen);
        b.put(folder);
        for (int i = folder.length; i < folderLen; i++)
            b.put((byte) ' ');
        b.put(body);
        return b.array();
    }

    static MQException broken(JMSException e)
    {
        // Every broker failure becomes MQRC_CONNECTION_BROKEN; the real library gives more
        // specific reason codes.
        return new MQException(MQC.MQCC_FAILED, MQC.MQRC_CONNECTION_BROKEN, e.getMessage());
    }

    private static boolean isNone(byte[] id)
    {
        if (id == null)
            return true;
        for (byte b : id)
            if (b != 0)
                return false;
        return true;
    }

    private static byte[] newMessageId()
    {
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(24);
        java.util.UUID u = java.util.UUID.randomUUID();
        b.put("MSG ".getBytes(StandardCharsets.ISO_8859_1)).putLong(u.getMostSignificantBits())
         .putLong(u.getLeastSignificantBits()).putInt((int) System.nanoTime());
        return b.array();
    }

    private static String hex(byte[] id)
    {
        StringBuilder s = new StringBuilder();
        for (byte b : id)
            s.append(String.format("%02X", b & 0xff));
        return s.toString();
    }

    private static byte[] unhex(String s)
    {
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }
}
