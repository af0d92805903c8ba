/*
 * Publishes each RvMsg as a JMS MapMessage on a broker topic named after the subject, not through
 * Rendezvous.
 */
package COM.TIBCO.Rendezvous;

import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageProducer;
import javax.jms.Session;

/**
 * Stand-in for the subject-based messaging library's RvSender (not served by any registry):
 * publishes messages on one subject.
 */
public class RvSender
{
    private final Session session;
    private final MessageProducer producer;

    RvSender(RvSession rvSession, String subject) throws RvException
    {
        session = rvSession.createSession();
        try {
            producer = session.createProducer(session.createTopic(subject));
        } catch (JMSException e) {
            throw new RvException("cannot publish on " + subject, e);
        }
    }

    public synchronized void send(RvMsg msg) throws RvException
    {
        try {
            MapMessage m = session.createMapMessage();
            for (java.util.Map.Entry<String, Object> f : msg.fields.entrySet())
                m.setObject(f.getKey(), f.getValue());
            producer.send(m);
        } catch (JMSException e) {
            throw new RvException("cannot send", e);
        }
    }
}
