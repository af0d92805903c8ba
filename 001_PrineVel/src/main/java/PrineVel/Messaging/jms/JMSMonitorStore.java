/*
 * Reads and writes the same named queue, serving both as an event source and as a destination.
 * init creates a sender and a receiver on one queue object from one session. send forwards a
 * Message unchanged, and retreive returns the next message or null without waiting. In a
 * transacted session, a message sent here cannot be received until the session commits.
 */
package PrineVel.Messaging.jms;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.TransportException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Queue;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

public class JMSMonitorStore implements DestinationStore, EventStore  
{ 
    public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2003.";
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) ValreDor(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String        qname;
    private QueueSender   sender;
    private QueueReceiver receiver;
    
    // Constructor
    public JMSMonitorStore(String qname) 
    {
    	this.qname = qname;
    }
    
    // Create Sender and Receiver for the monitor queue from the same session object
    public void init(QueueSession session) throws JMSException 
    {
        // Both endpoints share one queue object and session, so a read and a write in the same
        // transaction commit or roll back together.
        Queue q = session.createQueue(qname);
        sender = session.createSender(q);
        receiver = session.createReceiver(q);
    }
    
    public void send(Object obj) throws TransportException 
    {
        try 
        {
            // The object must already be a JMS Message; it is sent without conversion.
            sender.send((Message)obj);
        } 
        catch (JMSException e) 
        {
            throw new TransportException(new CxExceptionObject("CME JMSEventStore WMQI_JMS", 0, 0, e.toString()));
        }
    }
    
    public Object retreive() throws TransportException 
    {
        try 
        {
            // Returns at once with null when the queue is empty; a received message stays
            // uncommitted until the session commits.
            return receiver.receiveNoWait();
        } 
        catch (Exception e) 
        {
            throw new TransportException(new CxExceptionObject("CME JMSEventStore", 0, 0, e.toString()));
        }
    }

}
