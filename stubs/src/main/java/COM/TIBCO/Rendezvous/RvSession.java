package COM.TIBCO.Rendezvous;

import javax.jms.Connection;
import javax.jms.JMSException;
import javax.jms.Session;

import org.apache.activemq.ActiveMQConnectionFactory;

import com.ibm.mq.MQEnvironment;

/**
 * Stand-in for the subject-based messaging library's RvSession (not served by any registry): a
 * connection to the local message broker (see standin.Broker), at MQEnvironment's host and
 * port. A subject is a broker topic of the same name, whose wildcards '*' (one element) and '>'
 * (the rest) match as subjects do.
 */
public class RvSession
{
    final Connection connection;

    public RvSession() throws RvException
    {
        try {
            connection = new ActiveMQConnectionFactory(MQEnvironment.brokerURL()).createConnection();
            connection.start();
        } catch (JMSException e) {
            throw new RvException("cannot connect to " + MQEnvironment.brokerURL(), e);
        }
    }

    /** Starts delivering the messages on the subject to the callback. */
    public RvListener newListener(String subject, RvDataCallback callback) throws RvException
    {
        return new RvListener(this, subject, callback);
    }

    public RvSender newSender(String subject) throws RvException
    {
        return new RvSender(this, subject);
    }

    Session createSession() throws RvException
    {
        try {
            return connection.createSession(false, Session.AUTO_ACKNOWLEDGE);
        } catch (JMSException e) {
            throw new RvException("cannot open a session", e);
        }
    }

    public void destroy()
    {
        try {
            connection.close();
        } catch (JMSException e) {
            // already gone
        }
    }
}
