package PrineVel.Messaging.jms;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.TransportException;
import PrineVel.Exceptions.WBISecurityException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.SyncDriverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.Messaging.jms.SecurityProxy.JmsMessageProxy;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.MessageListener;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSession;

/**
 * This class implements the WebSphere MQ JMS's <code>MessageListener</code>
 * interface and 'listens' on a MQ queue for messages.
 * 
 */
public class ReceiveAsync implements MessageListener, IReceiveAsync {

   public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2004."; 

	private JMSTransportUtil jmsTransportUtil = null;
	private SyncDriverCallback syncDrvCallback = null;
	public QueueConnection queueConnection = null;
	public QueueSession queueSession = null;
	private String receiveQN = null;
	private Queue receiveQueue = null;
	private QueueReceiver queueReceiver = null;
	
	// Create a *Client-Acknowledge* queueSession object; messages are acknowledged explicitly
	private int ackMode = QueueSession.CLIENT_ACKNOWLEDGE;


	/**
	 * Constructor to create the ReceiveAsync object that will be
	 * responsible for listening for messages on the incoming message queue.
	 * Creates a Session and then creates a queueReceiver object on the Queue
	 * and finally sets the "asynchronous" message listener.
	 *
	 */
	public ReceiveAsync(SyncDriverCallback syncDrvCallback,
									    	QueueConnection queueConnection, 
									    	JMSTransportUtil jmsTransportUtil,
									    	String receiveQN) 
		throws JMSException 
		{
			
			this.jmsTransportUtil = jmsTransportUtil;
			this.syncDrvCallback = syncDrvCallback;
			this.queueConnection = queueConnection;
			this.receiveQN = receiveQN;

			// Create the Session and receive object.
			queueSession = this.queueConnection.createQueueSession(false, ackMode);
		
			//Initialize the Queue class variables
			receiveQueue = queueSession.createQueue(this.receiveQN);
			queueReceiver = queueSession.createReceiver(receiveQueue);
	
			//Set the MessageListener for this queue.
			queueReceiver.setMessageListener(this);

			this.jmsTransportUtil.trace (new StringBuffer()
								.append("ReceiveAsync listener started. Listening on queue:")
								.append(this.receiveQN).toString());
											
		}

		/**
		 * This is the <code>onMessage</code> method that will be automatically invoked
		 * each time a message is received on the listening queue.
		 * 
		 * Messages without a JMS type are handled as admin messages, messages
		 * with a Business Object type are converted to a Business Object and
		 * passed to the receiverCallback on the driver.
		 */
		public void onMessage(Message message) {
			try {
				
				if ( jmsTransportUtil.isTraceEnabled(5) )
					jmsTransportUtil.trace("Receive.onMessage received message: "+message);
				
				JmsMessageProxy rxMsg 
						= new JmsMessageProxy (jmsTransportUtil, message, queueSession);
				// Security processing runs before the type is read, so a WBISecurityException
				// skips both dispatch and acknowledgement.
				rxMsg.doSecurityWorkForReceive();
				
				String jmsType = rxMsg.getJMSType();
				if (jmsType == null) {
					// If "Type" is *NOT* populated in the header, then this *must* be an Admin msg.
					processAdmin(rxMsg);
				} else if (isBOHeader(jmsType) == false) {
					// Messages with an unrecognised type are logged and acknowledged so they are
					// removed rather than redelivered.
					jmsTransportUtil.log(
						CxContext.msgs.generateMsg(9065, 6, message.getJMSMessageID())
							.getFormattedMsg());
					// Let's acknowledge receipt to the queueManager so it gets rid of the msg
					rxMsg.acknowledge();
					// Returns early so the acknowledge and listener delay below do not run a
					// second time.
					return;
				} else {
					processBO(rxMsg);
				}

				// Let's acknowledge receipt to the queueManager so it can clean house.
				// NOTE: This *MUST* execute regardless of whether the msg was a possible Dup!
				rxMsg.acknowledge();

				// A positive listener time makes this listener thread sleep after each message,
				// throttling intake; zero or negative means no delay.
				long listenerTime = EngineGlobals.getListenerTime();
				if (listenerTime > 0) {
					CxContext.log.logMsg(
						CxContext.msgs.generateMsg(
							190, 2, "JMS Receive Async", Long.toString(listenerTime)));						

					// An interrupt only ends the delay early and is not propagated.
					try { Thread.sleep(listenerTime);	} catch (InterruptedException ex) { }
				}
				
			} catch ( WBISecurityException wbse ) { 
				CxContext.log.logMsg(
					CxContext.msgs.generateMsg(84016,6,receiveQN,wbse.getMessage()));

			} catch (JMSException jmse) {
				// JMS failures are handed to the transport utility; the message stays
				// unacknowledged.
				jmsTransportUtil.handleJMSException(jmse);
			} catch (TransportException tpe) {
				jmsTransportUtil
									.log(CxContext.msgs
										.generateMsg(9077,6, tpe.toString()).getFormattedMsg());
			}
		}


	/**
	 * Process Business Object message.
	 * The receiverCallback on the driver is subsequently invoked.
	 *
	 * @param 	rxMsg  -  message in JMS format
	 */
	 private void processBO (JmsMessageProxy rxMsg) 
		throws JMSException,
	 					TransportException {
	
	 		String boStr = rxMsg.getText();
			if ( jmsTransportUtil.isTraceEnabled(5) )
				jmsTransportUtil.trace("Converting the Bomo to String -- "+boStr);
				
			BusObjMsgObject boMsg = jmsTransportUtil.convertStringToBO(boStr);

			if ( boMsg == null ) {
				jmsTransportUtil
					.log(CxContext.msgs
						.generateMsg(9075, 6, rxMsg.getJMSMessageID()).getFormattedMsg());
				// An unconvertible body is logged and dropped; onMessage still acknowledges it.
				return;
			}
			
			// Possible duplicate suspect, mark the business object status accordingly
			if ( rxMsg.getJMSRedelivered() ) {
				// Redelivered messages are still passed on, marked with status 9 so the receiver
				// can treat them as possible duplicates.
				boMsg.setWIPObjectStatus(9);
				String cdesc = 
					"Received a Business Object that is a possible duplicate.";
				jmsTransportUtil.log( 
					CxContext.msgs.generateMsg(
							9076, 6).getFormattedMsg() );
				boMsg.setWIPObjectMessage(cdesc);
			}

			if ( jmsTransportUtil.isTraceEnabled(5) )
				jmsTransportUtil.trace("syncDrvCallback.receiverCallback(boMsg) "+
					"is called on bomo -- "+boMsg);
					
			syncDrvCallback.receiverCallback(boMsg);
			
	 }

	 	/**
	 	 * Parse the admin msg and process the callback on the driver.
	 	 * Only called when the JMS Type header is null (meaning, not set).
	 	 * @param rxMsg
	 	 * @throws JMSException
	 	 * @throws TransportException
	 	 */
		private void processAdmin (JmsMessageProxy rxMsg) 
			throws JMSException,
	 					 TransportException {

			// Get the message content
			String thisMsg = rxMsg.getText();
			
			// Redelivered admin requests are logged and skipped, unlike Business Objects, but are
			// still acknowledged by onMessage.
			if ( rxMsg.getJMSRedelivered() ) {
				// Possible duplicate admin request. Don't process.
				// The msg is logged and skipped over.
				jmsTransportUtil.log( 
						CxContext.msgs.generateMsg(
								9070, 6, rxMsg.getText()).getFormattedMsg() );
				return;
			}

			// Create the uMO msg
			UntypedMsgObject uMsg = jmsTransportUtil.convertStringToUntypedMo(thisMsg);
			// An unparseable admin message is logged and skipped; onMessage still acknowledges it.
			if (uMsg == null) {
				jmsTransportUtil.log( 
					CxContext.msgs.generateMsg(
							9071, 6, rxMsg.getText()).getFormattedMsg() );
				return;
			}
			
			// Do ret_callback so that the ADMIN msg gets properly processed inside the driver
			syncDrvCallback.receiverCallback(uMsg);
	}

	 /**
	  * Message is a Business Object when jmsType starts with "mcd://mrm".
	  */
	 boolean isBOHeader(String jmsType) {
		boolean retval = false;
		// Matching is case-sensitive and on the prefix only.
		if (jmsType.startsWith("mcd://mrm")) {
			retval = true;
		}
		return retval;
	}
	 
		
	/**
	 * Close failures are ignored so that all references are still cleared; the connection itself
	 * is not closed.
	 */
	public void stop() throws Exception {
		// Clean up the ReceiveAsync obj
		try { queueReceiver.close(); }
		catch (Exception e){}
		
		try {queueSession.close(); } 
		catch (Exception e){}
		
		queueReceiver = null;
		queueSession = null;
		queueConnection = null;
		receiveQN = null;
		receiveQueue = null;
		syncDrvCallback = null;
	}
	
	
	public void setSyncDrvCallback(SyncDriverCallback callback) {
		syncDrvCallback = callback;
	}
	
	public void suspendReceive() {
		try {
			// Removing the listener stops delivery; resumeReceive reattaches this same object.
			queueReceiver.setMessageListener(null);
			CxContext.log.logMsg("Suspend ReceiveAsync for queue "+receiveQN);	
		} catch (Exception e) {
			CxContext.log.logMsg(e);
		}
	}
							
	public void resumeReceive() {
		try {
			queueReceiver.setMessageListener(this);
			CxContext.log.logMsg("Resume ReceiveAsync for queue "+receiveQN);				
		} catch (Exception e) {
			CxContext.log.logMsg(e);
		}				
	}

}
