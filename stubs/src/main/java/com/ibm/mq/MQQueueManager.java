package com.ibm.mq;

import javax.jms.Connection;
import javax.jms.JMSException;

import org.apache.activemq.ActiveMQConnection;
import org.apache.activemq.ActiveMQConnectionFactory;

/**
 * Stand-in for the message-queue client library's MQQueueManager (not served by any registry): a connection
 * to the queue manager, which here is the message broker at MQEnvironment's host and port (see
 * standin.Broker). Its queues are the broker's queues of the same names, shared by every process
 * that connects.
 */
public class MQQueueManager
{
    private final String name;
    private ActiveMQConnection connection;

    /** Connects; throws MQRC_Q_MGR_NOT_AVAILABLE when no broker answers. */
    public MQQueueManager(String queueManagerName) throws MQException
    {
        name = queueManagerName;
        // Unlike the real client, the queue manager name is used only in trace and error text, so
        // every name reaches the same broker.
        String url = MQEnvironment.brokerURL();
        MQEnvironment.trace("connect " + queueManagerName + " at " + url);
        ActiveMQConnectionFactory factory = new ActiveMQConnectionFactory(url);
        // Gets pull each message from the broker, so none waits in one process out of others' reach.
        factory.getPrefetchPolicy().setQueuePrefetch(0);
        try {
            connection = (ActiveMQConnection) factory.createConnection();
            connection.start();
        } catch (JMSException e) {
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_Q_MGR_NOT_AVAILABLE, url + ": " + e.getMessage());
        }
    }

    /** Opens a queue of this queue manager. */
    public MQQueue accessQueue(String queueName, int openOptions, String queueManagerName,
                               String dynamicQueueName, String alternateUserId) throws MQException
    {
        return new MQQueue(this, queueName, openOptions, queueManagerName, dynamicQueueName, alternateUserId);
    }

    public void disconnect() throws MQException
    {
        MQEnvironment.trace("disconnect " + name);
        if (connection == null)
            return;
        try {
            connection.close();
        } catch (JMSException e) {
            throw MQQueue.broken(e);
        } finally {
            connection = null;
        }
    }

    public void close() throws MQException
    {
        disconnect();
    }

    ActiveMQConnection connection() throws MQException
    {
        if (connection == null || connection.isClosed() || connection.isTransportFailed())
            throw new MQException(MQC.MQCC_FAILED, MQC.MQRC_CONNECTION_BROKEN, name);
        return connection;
    }
}
