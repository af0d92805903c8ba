/*
 * Receives messages from a named queue without waiting. init creates a receiver on the given
 * session, and retreive returns the next message or null when none is available, wrapping any
 * failure in a TransportException.
 */
package PrineVel.Messaging.jms;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.TransportException;

import javax.jms.JMSException;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;

public class JMSEventStore implements EventStore 
{
    public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2003.";
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) ValreDor(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
    
    String        qname;
    QueueReceiver receiver;
    
    public JMSEventStore(String qname) 
    {
    	this.qname = qname;
    }
    
    // Create a receiver on a session
    public void init(QueueSession session) throws JMSException 
    {
        // Replaces any earlier receiver, so retreive always reads through the most recently bound
        // session.
        receiver = session.createReceiver(session.createQueue(qname));
    }
    
    //retreive the message from the queue in this session
    public Object retreive() throws TransportException 
    {
        try {
            // Catching Exception also covers a receiver that was never set by init, and reports
            // that as a TransportException.
            return receiver.receiveNoWait();
        } 
        catch (Exception e) {
            throw new TransportException(new CxExceptionObject("CME JMSEventStore", 0, 0, e.toString()));
        }
    }
}
