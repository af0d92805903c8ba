package com.ibm.mq.jms;

import org.apache.activemq.command.ActiveMQQueue;

/**
 * Stand-in for the message-queue JMS library's MQQueue (not served by any registry): a queue of the broker
 * that stands in for the queue manager. Messages received through MQQueueConnectionFactory carry
 * their reply-to queue as one of these.
 */
public class MQQueue extends ActiveMQQueue
{
    public MQQueue()
    {
    }

    public MQQueue(String queueName)
    {
        super(queueName);
    }
}
