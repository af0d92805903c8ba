/*
 * Delivers business object messages to a delivery queue and uses a monitor queue to skip an event
 * whose id is already recorded there. The constructor checks the three queue names, builds the
 * monitor, delivery and fault stores, and binds them all to one transacted session that is kept
 * for the life of the object. Each deliverGEDBusObj call reads at most one id from the monitor
 * queue. A matching id rolls the session back and returns; otherwise the new id is written to the
 * monitor queue and the object is sent, and both are committed in one step.
 */
package PrineVel.Messaging.jms;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

public class GEDHandler
{
    public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2003.";
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) ValreDor(R) Servers(R) Version 4.1.2, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private JMSTransportUtil jmsTransportUtil = null;
    private QueueConnection	connection;
    /**
     * Created once by initTransaction and reused by every deliverGEDBusObj call; each call ends
     * with a commit or a rollback on it.
     */
    private QueueSession    session;
    
    private JMSFaultMsgStore    faultMsgStore;
    private JMSDestinationStore destinStore;
    private JMSMonitorStore     monitorStore;   
    private List                queuesToBeValidated = new LinkedList();


    public GEDHandler ( HashMap prop ) throws TransportException 
    {
        jmsTransportUtil = (JMSTransportUtil)prop.get("JMSTransportUtil");
    	JMSTransportUtil.initQueueConnection(prop);

    	// Reads the static connection that initQueueConnection just opened, so that call has to
    	// come first.
    	connection = JMSTransportUtil.qc;
    	String deliveryQN = (String) prop.get("deliveryQN");
    	String monitorQN = (String)  prop.get("monitorQN");
    	String faultQN = (String)    prop.get("faultQN");
        
        setParticipants(deliveryQN, monitorQN, faultQN );
        // Has to run after setParticipants, because it binds the stores that setParticipants
        // creates.
        initTransaction();
    }
	
    public void setParticipants( String deliveryQN, String monitorQN, String faultQN ) throws TransportException 
    {
        try 
        {
            //validate all queue names are correct
            queuesToBeValidated.add(deliveryQN);
            queuesToBeValidated.add(monitorQN);
            queuesToBeValidated.add(faultQN);
            jmsTransportUtil.validateQueueList(queuesToBeValidated);

            destinStore = new JMSDestinationStore(deliveryQN, jmsTransportUtil);
            monitorStore = new JMSMonitorStore(monitorQN);
            faultMsgStore = new JMSFaultMsgStore(faultQN);
        } 
        catch (JMSException e) 
        {
            jmsTransportUtil.handleJMSException(e);
            throw new TransportException(
                new CxExceptionObject("GED SessionMgr", 0, 0, e.toString()));
        }
    }
    
    /**
     * Creating a transaction session
     * 
     * @throws TransportException if unable to initialize transaction.
     */
    private void initTransaction() throws TransportException 
    {
        try 
        {
            // Transacted, so the monitor read, the monitor write and the delivery send become
            // visible together only at commit.
            session = connection.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);

            monitorStore.init(session);
            destinStore.init(session);
            faultMsgStore.init(session);
        } 
        catch (JMSException e) 
        {
            jmsTransportUtil.handleJMSException(e);
            throw new TransportException(
                new CxExceptionObject("GED SessionMgr", 0, 0, e.toString()));
        }
    }


    public void deliverGEDBusObj(BusObjMsgObject btm) throws TransportException 
    {
        String id_on_monitorQ = null;
        String id = btm.getBusinessObject().getObjectEventId();
        jmsTransportUtil.trace("GEDHandler.deliverGEDBusObj starts delivering event with ID - " + id);

        try 
        {
            // Takes at most one message from the monitor queue; null means the queue was empty and
            // the object is always delivered.
            TextMessage txtmsg = (TextMessage) monitorStore.retreive();
            if( txtmsg != null )
                id_on_monitorQ = txtmsg.getText();

            // Example: if the monitor holds "E1" and the event id is "E1", the call rolls back and
            // sends nothing. If the monitor holds "E0", that message is consumed and "E1" replaces
            // it at commit.
            if( id_on_monitorQ != null  && id_on_monitorQ.equals(id) ) 
            {
                // Just throw away the msg since it is currently taken care of
                jmsTransportUtil.log( CxContext.msgs.generateMsg( 9072,
                                                              6,
                                                              id ).getFormattedMsg() );
                // The rollback also puts the monitor message read above back on its queue, so the
                // recorded id stays for the next check.
                transactionRollBack();
                return;
            }
            // The message is created from the shared session so that sending it joins the same
            // transaction as the delivery.
            TextMessage msg = session.createTextMessage();
            msg.setText(id);
            monitorStore.send(msg);

            destinStore.send(btm);

            // Commit makes the monitor removal, the new id and the delivered object take effect
            // together.
            transactionEnd();   
            jmsTransportUtil.trace("GEDHandler.deliverGEDBusObj completed delivery of event with ID - " + id );
        } 
        catch (JMSException e) 
        {
            jmsTransportUtil.handleJMSException(e);
            try 
            {
                // An error while closing is ignored so that the original JMS error is the one
                // wrapped and thrown.
                session.close();
            } 
            catch (JMSException e1) 
            {
            }
            throw new TransportException(
                new CxExceptionObject("GEDHandler", 0, 0, e.toString()));
        }
        catch (TransportException e) 
        {
            // A store failure rolls back the monitor read and any sends so far, then the same
            // exception is rethrown unchanged.
            rollBackQuietly();
            throw e;
        }
    }
        
    /**
     * Commiting the transaction after finishing processing the messages. 
     * 
     * @throws JMSException
     */
	private void transactionEnd() throws JMSException {
		session.commit();
	}
	
    /**
     * Rolls back the transaction. 
     * 
     * @throws JMSException
     */
	private void transactionRollBack() throws JMSException {
		session.rollback();
	}

    /**
     * Rolls back the transaction, ignoring a failure to do so.
     */
	private void rollBackQuietly() {
		try {
			// A rollback failure is swallowed so that it does not hide the TransportException
			// being rethrown.
			session.rollback();
		} catch (JMSException e1) {
		}
	}

	
	
}
