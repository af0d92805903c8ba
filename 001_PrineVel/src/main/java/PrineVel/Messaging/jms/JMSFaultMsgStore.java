/*
 * Forwards messages that could not be processed to a named fault queue. init binds a sender to the
 * given session, and send passes the message on unchanged, so it is committed or rolled back with
 * that session's other work.
 */
package PrineVel.Messaging.jms;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.TransportException;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

public class JMSFaultMsgStore implements DestinationStore 
{
    public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2003.";
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) ValreDor(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    String        qname;
    QueueSender   sender;
    
    // Constructor
    public JMSFaultMsgStore(String qname) 
    {
        this.qname = qname;
    }
    
    // Create a sender for the FaultQueue on this session
    public void init(QueueSession session) throws JMSException 
    {
        // Must be called before send; a new session needs a new sender, since this sender is tied
        // to the session it came from.
        sender = session.createSender(session.createQueue(qname));
    }
    
    // Put a message that could not be processed to the FaultQueue within this
    // transactional session
    public void send(Object obj) throws TransportException 
    {
        try 
        {
            // The object must already be a JMS Message; unlike JMSDestinationStore, no conversion
            // is done here.
            sender.send((Message)obj);
        } 
        catch (JMSException e) 
        {
            throw new TransportException(new CxExceptionObject("CME JMSEventStore WMQI_JMS", 0, 0, e.toString()));
        }
    }
	
}
