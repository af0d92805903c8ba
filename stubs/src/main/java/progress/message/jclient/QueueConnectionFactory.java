package progress.message.jclient;

import org.apache.activemq.ActiveMQConnectionFactory;

import com.ibm.mq.MQEnvironment;

/**
 * Stand-in for a JMS provider's client QueueConnectionFactory (not served by any registry): a
 * connection factory of the local message broker (see standin.Broker). The broker URL is
 * host:port or tcp://host:port; none given means the broker at MQEnvironment's host and port.
 */
public class QueueConnectionFactory extends ActiveMQConnectionFactory
{
    public QueueConnectionFactory(String brokerURL)
    {
        super(brokerURL == null || brokerURL.trim().length() == 0 ? MQEnvironment.brokerURL()
              : brokerURL.indexOf("://") < 0 ? "tcp://" + brokerURL.trim() : brokerURL.trim());
    }
}
