/*
 * Listens on a JMS broker topic named after the subject instead of through Rendezvous; each
 * MapMessage's fields are copied into a new RvMsg and passed on with a null sender.
 */
package COM.TIBCO.Rendezvous;

import java.util.Enumeration;
import java.util.LinkedHashMap;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageConsumer;
import javax.jms.MapMessage;
import javax.jms.Session;
import javax.jms.Topic;

/**
 * Stand-in for the subject-based messaging library's RvListener (not served by any registry):
 * hands each message published on a subject to a callback, on the session's delivery thread.
 */
public class RvListener
{
    private final Session session;
    private final MessageConsumer consumer;

    RvListener(RvSession rvSession, String subject, final RvDataCallback callback) throws RvException
    {
        session = rvSession.createSession();
        try {
            consumer = session.createConsumer(session.createTopic(subject));
            consumer.setMessageListener((Message m) -> {
                try {
                    LinkedHashMap<String, Object> fields = new LinkedHashMap<String, Object>();
                    MapMessage map = (MapMessage) m;
                    for (Enumeration<?> e = map.getMapNames(); e.hasMoreElements();) {
                        String name = (String) e.nextElement();
                        fields.put(name, map.getObject(name));
                    }
                    callback.onData(((Topic) m.getJMSDestination()).getTopicName(), null, new RvMsg(fields), this);
                } catch (JMSException e) {
                    throw new IllegalStateException("unreadable message on " + subject, e);
                }
            });
        } catch (JMSException e) {
            throw new RvException("cannot listen on " + subject, e);
        }
    }

    /** Stops the delivery. */
    public void destroy()
    {
        try {
            session.close();
        } catch (JMSException e) {
            // already gone
        }
    }
}
