package com.ibm.mq.jms;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;
import org.apache.activemq.MessageTransformer;

import com.ibm.mq.MQEnvironment;

/**
 * Stand-in for the message-queue JMS library's MQQueueConnectionFactory (not served by any registry): a
 * connection factory of the broker that stands in for the queue manager. A client connection
 * (transport type 1) goes to the host and port set here; a bindings connection (type 0) to the
 * queue manager of this machine, at MQEnvironment's port.
 */
public class MQQueueConnectionFactory extends ActiveMQConnectionFactory
{
    private String queueManager = "";
    private String hostName;
    private int port = MQEnvironment.port;
    private int transportType;
    private String channel;
    private String securityExit;
    private String securityExitInit;

    public MQQueueConnectionFactory()
    {
        super(MQEnvironment.brokerURL());
        setTransformer(new MessageTransformer() {
            public Message producerTransform(Session session, MessageProducer producer, Message message)
            {
                return message;
            }

            public Message consumerTransform(Session session, MessageConsumer consumer, Message message) throws JMSException
            {
                Destination replyTo = message.getJMSReplyTo();
                if (replyTo instanceof Queue && !(replyTo instanceof MQQueue))
                    message.setJMSReplyTo(new MQQueue(((Queue) replyTo).getQueueName()));
                return message;
            }
        });
    }

    /**
     * Unlike the real factory, the queue manager, channel and security exits set here are only
     * stored and never used to connect.
     */
    public void setQueueManager(String queueManager) throws JMSException
    {
        this.queueManager = queueManager;
    }

    public void setHostName(String hostName) throws JMSException
    {
        this.hostName = hostName;
        updateURL();
    }

    public void setPort(int port) throws JMSException
    {
        this.port = port;
        updateURL();
    }

    /** 0 connects in bindings mode (this machine), 1 as a client to the host name set. */
    public void setTransportType(int transportType) throws JMSException
    {
        this.transportType = transportType;
        updateURL();
    }

    public void setChannel(String channel) throws JMSException
    {
        this.channel = channel;
    }

    public void setSecurityExit(String securityExit)
    {
        this.securityExit = securityExit;
    }

    public void setSecurityExitInit(String securityExitInit)
    {
        this.securityExitInit = securityExitInit;
    }

    private void updateURL()
    {
        String host = transportType == 1 && hostName != null && hostName.trim().length() > 0 ? hostName.trim() : "localhost";
        setBrokerURL("tcp://" + host + ":" + (transportType == 1 ? port : MQEnvironment.port));
    }
}
