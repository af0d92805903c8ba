/*
 * Moves messages from a source queue to a delivery queue, turning each text message into a
 * business object message on the way. The constructor reads queue names, the poll count and data
 * handler settings from a property map, checks the queues and builds the three stores.
 * doTransaction then opens a transacted session, binds every store to it and takes up to
 * pollQuantity messages. Each message is committed on its own: a converted one goes to the
 * delivery store, and one that fails conversion goes to the fault store with status properties
 * set. The session is committed and closed at the end, or rolled back and closed on error.
 */
package PrineVel.Messaging.jms;

import JalvoDor.JavaConnectorUtil;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxStringBuffer;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.ReturnStatusDescriptor;

import com.valredor.DataHandlers.DataHandler;
import com.valredor.DataHandlers.Exceptions.MalformedDataException;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.QueueConnection;
import javax.jms.QueueSession;
import javax.jms.Session;
import javax.jms.TextMessage;

/**
 * Must be built before doTransaction is called, because the constructor creates the stores that
 * doTransaction binds to each new session.
 */
public class CMEHandler 
{

    public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2003.";
    public static final String copyrights = "Licensed Material - Property of IBM IBM(R) ValreDor(R) Servers(R) Version 4.0.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

    private JMSTransportUtil       jmsTransportUtil = null;
    private QueueConnection        connection;
    /**
     * A new transacted session replaces this one on every doTransaction call, and it is closed
     * again before that call returns.
     */
    private QueueSession           session;  // trans session!!
    /**
     * Each setParticipants call appends to this list, so it holds every queue name passed in so
     * far, not only the latest three.
     */
    private List                   queuesToBeValidated = new LinkedList();
    private JMSEventStore          eventStore;
    private JMSFaultMsgStore       faultMsgStore;
    private JMSDestinationStore    destinStore;
    
    /**
     * Upper bound on messages taken per doTransaction call; a value of 0 or less makes the loop
     * run no times, so the call only opens and commits an empty session.
     */
    private int                    pollQuantity = 1;
    private DataHandler            dh;
    /**
     * Counter appended to generated ObjectEventId values; it increases by one for each id
     * generated and is kept per instance.
     */
    private int idNum = 1;

    /**
     * Constructor of this class
     * @param prop
     * @throws TransportException
     */
    public CMEHandler(HashMap prop) throws TransportException 
    {
        // The utility must be in the map under this key before setParticipants runs, since
        // validation and error handling go through it.
        jmsTransportUtil = (JMSTransportUtil)prop.get("JMSTransportUtil");
        
        // Opens the shared connection first; the next line reads it from a static field, so every
        // handler built this way uses the same connection.
        JMSTransportUtil.initQueueConnection(prop);
  
        connection = JMSTransportUtil.qc;
        String deliveryQN = (String)prop.get("deliveryQN");
        String srcQN = (String)prop.get("srcQN");
        String faultQN = (String)prop.get("faultQN");
        // A missing or non-numeric value makes parseInt throw, and the catch falls back to 1; for
        // example "5" lets one call move up to five messages.
        String pollQuantityStr = (String)prop.get("pollQuantity");
        try {
            pollQuantity = Integer.parseInt(pollQuantityStr);
        }
        catch( Exception e ) {
            pollQuantity = 1;
        }

        // Queue order here is source, delivery, fault, which differs from the parameter order
        // GEDHandler uses.
        setParticipants(srcQN, deliveryQN, faultQN );
        
        // setDataHandler exits the process if no handler can be created, so a bad configuration
        // stops startup here.
        setDataHandler(prop);
      
    }

    /**
     * Sets the participants from CME's perspective
     */
    public void setParticipants(
        String	srcQN, 
        String	deliverQN, 
        String  faultNQN 
        ) throws TransportException 
    {
        try 
        {
            //validate all queue names are correct
            queuesToBeValidated.add(deliverQN);
            queuesToBeValidated.add(srcQN);
            queuesToBeValidated.add(faultNQN);
            // Queue names are checked before any store is built, so a bad name fails here rather
            // than at the first send or receive.
            jmsTransportUtil.validateQueueList(queuesToBeValidated);

            eventStore = new JMSEventStore(srcQN);
            faultMsgStore = new JMSFaultMsgStore(faultNQN);
            destinStore = new JMSDestinationStore(deliverQN, jmsTransportUtil);
        } 
        catch (JMSException e) 
        {
            // The JMS error is passed to the utility's handler, then wrapped so callers only see
            // TransportException.
            jmsTransportUtil.handleJMSException(e);
            throw new TransportException(
                new CxExceptionObject(
                    "CME SessionMgr",
                    0,
                    0,
                    e.toString()));
        }
    }


    /**
     * Set data handler based on the ConfigMO info. If the ConfigMO has
     * values for the soft coded mime and/or the user configurable config MO,
     * then an attempt will be made to use those values, otherwise the values
     * specified for the Service properties will be used.
     *
     */
    public void setDataHandler( HashMap prop )
    {
        String dataHandlerServicePropDataHandler = (String)prop.get("dh");
        String dataHandlerServicePropMime = (String)prop.get("mime");
        String dataHandlerServicePropConfigMO = (String)prop.get("dhConfigMOName");

        try
        {
            // Locks only this instance, while setConfigMOName is a static call, so other handlers
            // are not held off by this lock.
            synchronized(this) {
                // A blank or whitespace-only config name is skipped, leaving DataHandler's config
                // name as it was.
                if (dataHandlerServicePropConfigMO !=  null && dataHandlerServicePropConfigMO.trim().length() != 0) {
                    DataHandler.setConfigMOName(dataHandlerServicePropConfigMO);
                }
                // A non-blank MIME type wins; the handler name from "dh" is used only when the
                // MIME type is null or blank.
                if (dataHandlerServicePropMime != null && dataHandlerServicePropMime.trim().length() != 0) {
                    dh = DataHandler.createHandler(null, dataHandlerServicePropMime, null/*userId*/,null /*contextProperties*/);
                }
                else {
                    dh = DataHandler.createHandler(dataHandlerServicePropDataHandler, null/*mimeType*/, null /*userId*/, null /*contextProperties*/);
                }
            }
        }
        catch( Exception e)
        {
            e.printStackTrace();
            CxExceptionObject cmn = CxContext.msgs.generateMsg(9074, 8, e.toString());
            cmn.setExceptionStackString(e);
            jmsTransportUtil.log( cmn );
            // Any failure to create the handler ends the whole process with exit code -1 after
            // logging, instead of returning to the caller.
            System.exit(-1);
        }
    }

    /**
     * Begin the transaction, receive message from 'source queue', convert to Bo, deliver BO in 'destination queue', commit/rollback when complete
     * @throws TransportException
     */
    public void doTransaction() throws TransportException 
    {
        Object rtc = null;

        Message msg = null;

        try 
        {
            // Each call creates its own transacted session, so the stores must be bound to it
            // before any receive or send.
            transactionBegin();
            jmsTransportUtil.trace("CMEHandler.doTransaction is starting the transaction ...");
        
            // Stops early when the source queue is empty, so one call can move fewer messages than
            // pollQuantity.
            for( int i=0; i<pollQuantity; i++ ) {
                // retreive uses receiveNoWait, so a null here means no message is available right
                // now, not an error.
                msg = (Message)eventStore.retreive();
                if (msg == null) {
                    jmsTransportUtil.trace("There is NO msg in the SourceQueue.");
                    break;
                } 
                else {
                    jmsTransportUtil.trace("CMEHandler.doTransaction retreived msg from the SourceQueue.");
                }
    
                BusObjMsgObject btm = null;
                try 
                {
                    // Only text messages can be converted; any other type is sent to the fault
                    // path through the MalformedDataException thrown below.
                    if (msg instanceof TextMessage) 
                    {
                        btm = convertStringToBO((TextMessage)msg);
                    }
                    else {
                        throw new MalformedDataException("The msg is NOT a TextMessage!");
                    }

                } // end of try
                catch (Exception e) 
                {
                    // Reached for non-text messages and for any parse or attribute failure in
                    // convertStringToBO; the loop then moves on to the next message.
                    String errDesc = "The received message cannot be converted to BO Message. The message is not valid. Exception: " + e;
                    jmsTransportUtil.trace(errDesc);       

                    // Put the msg in fault queue and continue
                    CxExceptionObject obj = CxContext.msgs.generateMsg(9068,
                                                                       6,
                                                                       msg.getJMSMessageID() );
                    jmsTransportUtil.log( obj.getFormattedMsg() );
                    //it is possible receiving overflow message - need to make it writable
                    jmsTransportUtil.makeMsgPropertiesWritable(msg);
                    // Status "-1" and the description let the fault queue reader see why the
                    // message was rejected.
                    msg.setStringProperty("Status", "-1");
                    msg.setStringProperty("Description", errDesc);
                    msg.setStringProperty("resubmitTo", null);
                    msg.setStringProperty("keys", null);
                    // The original message is forwarded unchanged apart from these properties, so
                    // its body and message ID are kept.
                    faultMsgStore.send(msg);
                    // Committing here removes the bad message from the source queue together with
                    // its fault copy, so it is not received again.
                    session.commit();
                    continue;
                } // end of catch
    
                // Put the converted BO message in destination queue.
                destinStore.send(btm);
                // Committing per message means a later failure in this call rolls back only the
                // message being processed, not those already delivered.
                session.commit();       
                jmsTransportUtil.trace("CMEHandler.doTransaction completed the transaction. Msg is sent DeliveryQueue.");
            }
            // Every message is already committed by now, so this commit has little to do; its main
            // effect is closing the session.
            transactionEnd();       
        } 
        catch (Exception e) 
        {
            jmsTransportUtil.trace("CMEHandler.doTransaction() caught an error: " + e);
            CxExceptionObject cmn = CxContext.msgs.generateMsg(9073,
            												   6,
												   			   e.toString() );
            jmsTransportUtil.log( cmn.getFormattedMsg() );
            // Rolling back returns the current, uncommitted message to the source queue. An error
            // thrown while writing to the fault queue also ends up here and goes back to the
            // caller.
            transactionRollBack();
            throw new TransportException(
                new CxExceptionObject("CMEHandler", 0, 0, e.toString()));
        }
    }

    /**
     * Creates a session, and the Eventstore and the DestinationStore associated with a session
     * @throws JMSException
     */
    private void transactionBegin() throws JMSException 
    {
        // With a transacted session the acknowledge mode is ignored by JMS; receives and sends
        // take effect only at commit.
        session = connection.createQueueSession(true, Session.AUTO_ACKNOWLEDGE);
        // All three stores bind their receiver or senders to this session so that they share its
        // commit and rollback.
        eventStore.init(session);
        destinStore.init(session);
        faultMsgStore.init(session);
    }

    
    /**
     * Commits the transaction after finishing processing the messages
     * @throws JMSException
     */
    private void transactionEnd() throws JMSException 
    {
        // Commit must come before close, because closing a transacted session rolls back any work
        // that is still pending.
        session.commit();
        session.close();
    }

    
    /**
     * Rolls back the transaction upon exception
     */
    private void transactionRollBack() 
    {
        try 
        {
            // Guards against a session that was never created when the first createQueueSession
            // call fails.
            if (session != null) 
            {
                session.rollback();
                session.close();
            }
        } 
        catch (JMSException e) 
        {
            // A failure to roll back is only printed, so the caller still gets the original error
            // that led here.
            e.printStackTrace();
        }
    }

    
    /**
     * Converts a text message from the source queue into a BO message
     * @param txtmsg
     * @throws Exception
     */
    private BusObjMsgObject convertStringToBO( TextMessage txtmsg ) throws Exception 
    {
    	String str = txtmsg.getText();
        Object busObj = null;
        
        // Parses the message text into a business object with the configured data handler; a parse
        // failure propagates to doTransaction's fault path.
        BusinessObject bo = (BusinessObject)dh.getBO(str,null);
            
        // checks to see if the object event id has been specified, if not,
        // create one from the connector name, the current time and a counter.

        try {
            String oeID = (String) bo.getAttrValue("ObjectEventId");
            // An id is generated only when the existing value is the ignore or blank marker; any
            // other value is kept as it is.
            if (BusinessObject.isIgnoreValue(oeID) || BusinessObject.isBlankValue(oeID) )
            {
                CxStringBuffer csb = new CxStringBuffer();
                // The generated id is ConnectorName_millis_counter; for example, with idNum at 3
                // it ends in "_3" and idNum becomes 4.
                csb.append(JavaConnectorUtil.getConfigProp("ConnectorName"));
                csb.append("_");
                csb.append(System.currentTimeMillis());
                csb.append("_");
                csb.append(idNum++);
                bo.setAttrValue("ObjectEventId",csb.toString());
            }
        }
        catch (CxObjectNoSuchAttributeException e){
            // A missing or invalid ObjectEventId attribute is only logged; the object is still
            // wrapped and delivered without a generated id.
            jmsTransportUtil.log( CxContext.msgs.generateMsg( 17105, 
                                                          6,
                                                          bo.getName(),
                                                          e.getMessage() ).getFormattedMsg() );
        }
        catch(CxObjectInvalidAttrException e){
        	jmsTransportUtil.log( CxContext.msgs.generateMsg( 17105, 
                                                          6,
                                                          bo.getName(),
                                                          e.getMessage() ).getFormattedMsg() );
    	}
        // The object is serialized back to text and wrapped with the fixed string
        // "SubscriptionDelivery"; JMSDestinationStore later turns this wrapper into the outgoing
        // message.
        BusObjMsgObject aBusObjMsg = new BusObjMsgObject(bo.toStringMessage().toString(), "SubscriptionDelivery");
        // An empty status descriptor is attached to the message wrapper.
        ReturnStatusDescriptor rtnStatus = new ReturnStatusDescriptor();
        aBusObjMsg.setReturnObj(rtnStatus);

        return aBusObjMsg;
    }
}
