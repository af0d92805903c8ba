/*
 * Sends business object message wrappers to a named queue within whatever session it was last
 * given. init binds a sender and the session; send turns the wrapper into text and works out its
 * message type and JMS type through the transport utility. It then builds the JMS message through
 * a proxy and hands it to SendProxy for a persistent send.
 */
package PrineVel.Messaging.jms;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.jms.SecurityProxy.JmsMessageProxy;
import PrineVel.Messaging.jms.SecurityProxy.SendProxy;

import javax.jms.DeliveryMode;
import javax.jms.JMSException;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

public class JMSDestinationStore implements DestinationStore
{
	public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2004.";
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) ValreDor(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private String			qname;
    private QueueSender		sender;
    /**
     * Kept so that send can build each outgoing message from the same session whose sender it
     * uses, which keeps the send inside that session's transaction.
     */
    private QueueSession    curSession;
    private JMSTransportUtil jmsTransportUtil = null;
    
    public JMSDestinationStore ( String qname, JMSTransportUtil jmsTransportUtil ) 
    {
    	this.qname = qname;
        this.jmsTransportUtil = jmsTransportUtil;
    }
        
    /**
     * Sets the session and creates its sender
     * 
     * @param session
     * @throws JMSException
     */    			
    public void init( QueueSession session) throws JMSException 
    {
    	// Must be called before send and again for every new session, since the sender belongs to
    	// the session it was created from.
    	curSession = session;
        sender = session.createSender(session.createQueue(qname));
    }
    
    /**
     * Sends the message to a destination( JMS Queue name )
     * Delegates the sending to the SendProxy.
     * 
     * @see DestinationStore#send(java.lang.Object) 
     */
    public void send( Object obj) throws TransportException 
    {
        try
        {
            // The cast means callers must pass a BusObjMsgObject; any other type fails with a
            // ClassCastException, which is not caught here.
            String msg = jmsTransportUtil.convertBOToString((BusObjMsgObject)obj);
            String msgType = jmsTransportUtil.getSecureMsgType((BusObjMsgObject)obj);
            String jmsType = jmsTransportUtil.getJmsType((BusObjMsgObject)obj);
            JmsMessageProxy jmsmp = new JmsMessageProxy(jmsTransportUtil, curSession, msg, msgType, jmsType );
            SendProxy sp = new SendProxy(jmsTransportUtil);
            // Sent persistent with priority 0 and time-to-live 0, which in JMS means the message
            // never expires.
            sp.send(sender, jmsmp, DeliveryMode.PERSISTENT, 0, 0L);

            // The message is written to the trace only when tracing is enabled at level 5.
            if( jmsTransportUtil.isTraceEnabled(5) ) {
                jmsTransportUtil.trace("CME JMSDestinationStore send called on -- " + jmsmp.getJmsMessage() );
            }
        }
        catch (JMSException e)
        {
            throw new TransportException(
                new CxExceptionObject("CME JMSDestinationStore", 0, 0, e.toString()));
        }
    }
    	
}
