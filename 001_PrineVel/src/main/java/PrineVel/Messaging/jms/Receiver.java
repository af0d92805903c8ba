package PrineVel.Messaging.jms;

import JalvoDor.AgentBusinessObjectManager;
import JalvoDor.AppEndConfig;

import PrineVel.CxContext;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Exceptions.WBISecurityException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.ClientPacketSyncDrvFormatter;
import PrineVel.Messaging.SyncDriverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.Messaging.jms.SecurityProxy.JmsMessageProxy;
import PrineVel.Messaging.jms.SecurityProxy.ReceiveProxy;
import PrineVel.Messaging.jms.SecurityProxy.SendProxy;
import PrineVel.ThreadingServices.MaxQueueDepthException;
import PrineVel.ThreadingServices.ThreadCallback;
import PrineVel.ThreadingServices.ThreadPool;

import com.ibm.mq.jms.MQQueue;

import java.util.LinkedList;
import java.util.List;

import javax.jms.DeliveryMode;
import javax.jms.ExceptionListener;
import javax.jms.JMSException;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueReceiver;
import javax.jms.QueueSender;
import javax.jms.QueueSession;

public class Receiver{
	public static final  String COPYRIGHT = "(C) Copyright Example Vendor Inc. 1997, 2004.";


	private SyncDriverCallback syncDrvCallback = null;
	private QueueConnection queueConnection = null;
	private String requestQN = null;
	private String faultQN = null;
	private String selector = null;
	private List receivers = new LinkedList();
	private ThreadPool threadPool = null;
	private int numThreads = 0;
	private int priority = 4;
	private int ackMode = QueueSession.CLIENT_ACKNOWLEDGE;
	private int deliveryMode = DeliveryMode.NON_PERSISTENT;
	private long timeToLive = 0;
	private boolean ackBeforeProcessing = true;

	private boolean normalShutDown =false;
	private final long waitAndSleepPeriod = 10000;

	private boolean _suspendReceive = false;
	private JMSTransportUtil jmsTransportUtil = null;


    public Receiver( SyncDriverCallback syncDrvCallback,
                     QueueConnection queueConnection,
                     JMSTransportUtil jmsTransportUtil,
                     String requestQN,
                     String faultQN,
                     boolean deliverPersistent,
                     long timeToLive,
                     int numThreads,
                     String selector,
                     boolean ackBeforeProcessing)
    throws JMSException
    {
        // Only a newly built instance reaches this check, and its callback field starts null, so
        // it never returns early. Every field below is filled before startReceivers runs, because
        // each receiver's constructor reads requestQN, selector and ackMode.
        if(this.syncDrvCallback != null) return;
        this.jmsTransportUtil = jmsTransportUtil;
        if(deliverPersistent) deliveryMode = DeliveryMode.PERSISTENT;
        this.timeToLive = timeToLive;
        this.ackBeforeProcessing = ackBeforeProcessing;
        this.syncDrvCallback = syncDrvCallback;
        this.queueConnection = queueConnection;
        this.requestQN = requestQN;
        this.faultQN = faultQN;
        this.selector = selector;
        this.numThreads = numThreads;
        // The pool runs between 1 and numThreads threads. Each receiver's callback loops until an
        // exception ends it, so each one holds a pool thread for its whole life.
        threadPool = new ThreadPool(this.requestQN + "JmsThreadPool", 1, numThreads);
        startReceivers(this.syncDrvCallback);
	   this.jmsTransportUtil.trace( "Receive listener started. Listening on queue:"+ this.requestQN +
											 ", sending fault messages on queue:"+ this.faultQN );
    }

	/**
	 * A single receiver with its own session, queue and QueueReceiver. A JMS session must not be
	 * shared across threads, so every pooled thread gets its own.
	 */
	class ThreadCallBackImp implements ThreadCallback {
		QueueSession qs = null;
		Queue q = null;
		QueueReceiver qReceiver = null;
		SyncDriverCallback syncDrvCallback =null;

		public ThreadCallBackImp(SyncDriverCallback syncDrvCallback){
			try{
				qs = queueConnection.createQueueSession(false, ackMode);
				q = qs.createQueue(requestQN);
				qReceiver = qs.createReceiver(q, selector);
				this.syncDrvCallback = syncDrvCallback;
				// This is written to the shared outer flag, so creating any receiver clears a
				// shutdown flag set earlier.
				normalShutDown = false;
			}
			catch(JMSException jms){
				// If session or receiver creation fails, the fields left null are skipped by
				// stop(), which closes what was created. The callback then returns at once.
				jmsTransportUtil.handleJMSException(jms);
				stop();
			}
		}

		/**
		 * Loops until a JMSException or an interrupt ends it. When a fault
		 * queue is configured, receiving is gated on the agent connection state. Otherwise it is
		 * gated on the suspend flag.
		 */
		public void callback(){
			if (qReceiver == null) return;
			ReceiveProxy ReceiveProxy = new ReceiveProxy(jmsTransportUtil, qReceiver, qs);
			JmsMessageProxy message = null;
			int connState =  -1;

			try{
				while (true){
					try{
					if (faultQN != null){
						connState =  AgentBusinessObjectManager.getStaticConnState();
						// wait until the agent is in connection state 4 or 8
						if((connState != 4) &&
							(connState != 8)) {
							// Polls the connection state every 10000 ms instead of receiving while
							// the agent is in any other state.
							Thread.sleep(waitAndSleepPeriod);
							continue;
						} else {
							// A 60000 ms receive timeout lets the loop recheck the connection
							// state at least once a minute. A null result only means nothing
							// arrived in that time.
							message = ReceiveProxy.receive(60000);
							if (message == null) {
								continue;
							}
						}
					} else {
						if (_suspendReceive){
							// resumeReceive() notifies on the Receiver
							synchronized(Receiver.this){
								// The flag is checked again under the lock, so a resumeReceive()
								// that runs between the first check and wait() is not missed. If
								// it were missed, this thread would sleep until the next notify.
								if (_suspendReceive) Receiver.this.wait();
								continue;
							}
						} else {
							message = ReceiveProxy.receive( 60000);
							// A message that arrives after suspendReceive() is still processed.
							// Under CLIENT_ACKNOWLEDGE a later acknowledge would otherwise cover it.
							if (message == null) continue;
						}
					}

					// With CLIENT_ACKNOWLEDGE, acknowledging first means a crash during processing
					// loses the message instead of redelivering it. Acknowledging after processing
					// allows redelivery, and processBO then routes a redelivered message to the
					// fault queue.
					if (ackBeforeProcessing) {
                       
						message.acknowledge();
					}
					processMsg(message);
					if (!ackBeforeProcessing) message.acknowledge();

                    // Cleared so a later exception does not pass an already-handled message to
                    // handleUnprocessedMessage.
                    message = null;
					}
					catch(WBISecurityException wse){
						handleUnprocessedMessage(qs, message, wse);
						message = null;
					}
				}
			}
			catch (JMSException jms){
				// Closing the connection during stop() makes the blocked receive throw. That
				// exception is expected, so it is not reported to the callback.
				if (normalShutDown) return;
                jmsTransportUtil.handleJMSException(jms);
				((ExceptionListener)syncDrvCallback).onException(jms);
			}
			catch(InterruptedException ie){
					ie.printStackTrace();
			}
		}

		public void stop(){
			try{
				if (qReceiver != null) qReceiver.close();
			}
			catch(JMSException jms){
				qReceiver = null;
			}

			try{
				if (qs != null) qs.close();
			}
			catch(JMSException jms){
				qs =null;
			}
		}
	}

   /**
   *
   * @param syncDrvCallback SyncDriverCallback
   */
  public void startReceivers( SyncDriverCallback syncDrvCallback){
   	try{
       for (int i=0; i<numThreads; i++) {
           // A receiver whose session setup failed closes what it created, and its callback
           // returns at once.
           ThreadCallBackImp threadCallBackImp = new ThreadCallBackImp( syncDrvCallback);
           threadPool.callFromOtherThread( threadCallBackImp);
           receivers.add( threadCallBackImp);
       }
   	} catch (MaxQueueDepthException mqde){
   		jmsTransportUtil.log("startReceivers() got error: " +mqde);
   	}
  }

	/**
	* stops the Receiver thread pool
	*/
	public void stop(){
		// This is set before the pool stops, so receive loops that fail on shutdown return quietly
		// instead of calling onException.
		normalShutDown = true;

		try{
			threadPool.stop( false);
			threadPool.destroy();
		}
		catch(Exception e ){
		}
		finally{
			threadPool = null;
		}

		syncDrvCallback = null;
		queueConnection = null;
	}

 	/**
 	* process a message,
 	* if the message is a BO format,
 	* it calls processBO();
 	* if the message has no JMS type,
 	* it calls processAdmin();
 	* otherwise the message is logged
 	* and sent to the fault queue.
 	*
 	* @param message JmsMessageProxy
 	*/
 	private void processMsg(JmsMessageProxy message){
 		try{
			if (jmsTransportUtil.isTraceEnabled( 5)){
				jmsTransportUtil.trace( "Receiver.processMsg(msg) received message: " + message);
			}
			// These are stored on the shared instance and reused by sendResponse and processAdmin.
			// With several threads, a reply can pick up the delivery mode and priority of another
			// thread's message.
			deliveryMode = message.getJMSDeliveryMode();
			priority = message.getJMSPriority();
			String wbibodyClassName = message.getJMSType();

    	 	// A message with no JMS type is treated as an admin request. A type counts as a BO
    	 	// only with one of the two prefixes checked in isBOHeader.
    	 	if (wbibodyClassName == null){
    	 		processAdmin(message);
    	 	}
    	 	else if (isBOHeader(wbibodyClassName)){
        		processBO(message);
    	 	}
    	 	else{
    	 	    jmsTransportUtil.log(CxContext.msgs.generateMsg(9065,
           		6,message.getJMSMessageID()).getFormattedMsg());
    	 	    processFaultMsg(message, "-1", "The received message contains invalid JMS type. ", null, null);
    	 	}
    	}
    	catch(JMSException jms){
			jmsTransportUtil.handleJMSException(jms);
			return;
    	}
    	return;
    }

    /**
    * if the JMS type is a BOM format, return true; otherwise return false;
    *
    * @param wbibodyClassName String
    * @return boolean
    */
    boolean isBOHeader(String wbibodyClassName){
    	if ( !wbibodyClassName.startsWith("mcd://mrm") &&
             !wbibodyClassName.startsWith("mcd://xml") )
        {
			return false;
        } 
    	else
        {
    		return true;
    	}
    }

    /**
    * process a BO format msg:
    * 1) convert it to a BusObjMsgObject;
    * 2) a redelivered message is sent to the fault queue without processing;
    * 3) call syncDrvCallback.receiverCallback() on it;
    * 4) on failure, send a response if a replyTo queue is set, otherwise send the msg
    *    to the fault queue with the properties status, description, resubmitTo and keys;
    * 5) on success, send the response.
    *
    * @param message JmsMessageProxy
    */
    private void processBO(JmsMessageProxy message) throws JMSException
    {
        String msg = message.getText();
        // The reply-to queue is read before the body is cleared. A failed conversion, a callback
        // failure or a transport exception all go to that queue if it is set, and to the fault
        // queue otherwise.
        MQQueue replyToQueue = (MQQueue)message.getJMSReplyTo();
        if (jmsTransportUtil.isTraceEnabled( 5)){
			jmsTransportUtil.trace( "Converting the Bomo to String -- " + msg );
        }
        // the text has been read, so the body is no longer needed
        message.clearBody();

        BusObjMsgObject boMsg = jmsTransportUtil.convertStringToBO( msg);

		if (boMsg == null) {
			String desc = "The received message cannot be converted to BO. The message is not valid.";
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9068,
                              6,message.getJMSMessageID()).getFormattedMsg());

            if (replyToQueue != null) {
                // boMsg is null here, so prepareResponseMsg takes its branch that clears
                // properties and sets Status -1.
                sendResponse(message, boMsg, desc);
            }
            else{
    			processFaultMsg(message, "-1", desc, null, null);
            }
			return;
		}

        /*
         * A message marked as redelivered is not processed
         * but sent to the fault queue.
        */
        if ( message.getJMSRedelivered() ) {
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9069,
                              6,message.getJMSMessageID()).getFormattedMsg());
			String dmAction = "The message is marked as redelivered. It is not processed and sent to fault queue.";
            String keys = boMsg.getBusinessObject().getPrintableKeys();
			processFaultMsg(message, "-1", dmAction, requestQN, keys);
			return;
        }

		if (jmsTransportUtil.isTraceEnabled( 5))
        {
			jmsTransportUtil.trace( "syncDrvCallback.receiverCallback(boMsg) is called on bomo -- " + boMsg);
		}
		int status = -1;
		try{
			status = syncDrvCallback.receiverCallback(boMsg);
			String dmAction = "";
			String keys = boMsg.getBusinessObject().getPrintableKeys();

            if (jmsTransportUtil.isTraceEnabled( 5)){
				jmsTransportUtil.trace("Receiver.processBO: Status returned from receiverCallback : "
							   + status);
            }
			// A negative status counts as failure. Zero or above falls through to a normal
			// response carrying the BO's own status.
			if (status < 0) {
				jmsTransportUtil.trace("In jms.Receiver.processBO(msg), syncDrvCallback.receiverCallback(boMsg) returns a status < 0, indicating a failure has happened in the callback function.");
                jmsTransportUtil.log(CxContext.msgs.generateMsg(9066,
              		6, String.valueOf(status), message.getJMSMessageID()).getFormattedMsg());
				dmAction = "A failure has happened in the callback function.";
				if (replyToQueue != null)
            {
					sendResponse(message, boMsg, dmAction);
				}
            else
            {
                keys = boMsg.getBusinessObject().getPrintableKeys();
					// Without a reply-to queue, the failed message still has the returned BO
					// written into it before it goes to the fault queue.
					JmsMessageProxy faultMsg = prepareResponseMsg(message, boMsg, dmAction);
					if (faultMsg != null) processFaultMsg(faultMsg, String.valueOf(status), dmAction, requestQN, keys);
				}
				return;
			}
		}
		catch(TransportException te){
				jmsTransportUtil.trace("In jms.Receiver.processAdmin(msg), syncDrvCallback.receiverCallback(utmo) throws a transport exception during the callback.");
    			jmsTransportUtil.log(CxContext.msgs.generateMsg(9067,
                  6, te.toString(), message.getJMSMessageID()).getFormattedMsg());
			String desc = "A failure has happened in the callback function.";
            if (replyToQueue != null){
				sendResponse(message, boMsg, desc);
			} else {
                String keys = boMsg.getBusinessObject().getPrintableKeys();
				processFaultMsg(message, "-1", desc, requestQN, keys);
			}
			return;
		}
        sendResponse(message, boMsg, null);
   }
   
    /**
    * Send response message
    *
    * @param message JmsMessageProxy
    * @param boMsg BusObjMsgObject
    * @param desc String
    */
	private void sendResponse(JmsMessageProxy message, BusObjMsgObject boMsg, String desc) throws JMSException
    {
		// The cast will fail if the provider's reply-to destination is not an MQQueue.
		Queue replyToQueue = (MQQueue)message.getJMSReplyTo();

		if (replyToQueue == null){

			if (jmsTransportUtil.isTraceEnabled( 5))
				jmsTransportUtil.trace( "Since replyToQueue is not set, Receiver.sendResponse returns w/o sending back response.");
			return;
		}

		QueueSession qs = null;
		QueueSender qSender = null;

		try
        {
			try
            {
                // The session comes from a pool and must be handed back with returnSession in the
                // finally block, not closed. Sessions made by processFaultMsg are closed instead.
                qs = JMSTransportUtil.getSession();
				qSender = qs.createSender(replyToQueue);
			}
			catch(JMSException jmse)
            {
    			jmsTransportUtil.log(CxContext.msgs.generateMsg(9080,
                  6, jmse.toString(), message.getJMSMessageID()).getFormattedMsg());
				String failedReplyToQueue = "The replyToQueue is not valid or available, the msg is sent to fault queue.";
				String dmAction;
				if (desc != null) dmAction = desc + " " + failedReplyToQueue;
				else dmAction = failedReplyToQueue;

				String keys = boMsg != null ? boMsg.getBusinessObject().getPrintableKeys() : null;
                // resubmitTo names the unreachable reply queue, so the fault entry records where
                // the response was meant to go.
                processFaultMsg(message, "-1", dmAction, replyToQueue.getQueueName(), keys);
				return;
			}

			JmsMessageProxy msgToSend = prepareResponseMsg(message, boMsg, desc);
			if (msgToSend == null) return;

			JmsMessageProxy receivedMsg = message;
            String receivedMsgID = receivedMsg.getJMSMessageID();

            msgToSend.prepareAsymmetricPrivacyForJms();
  			// The correlation ID is set to the request's message ID, so the requester can match
  			// the response to its request.
  			msgToSend.setJMSCorrelationID(receivedMsgID);
			msgToSend.setStringProperty("RequestType", "Response");
            if (jmsTransportUtil.isTraceEnabled( 5))
				jmsTransportUtil.trace( "sending the bomo -- "  + boMsg + " to the replyToQueue -- " + replyToQueue);

			new SendProxy(jmsTransportUtil).send(qSender,msgToSend, deliveryMode, priority, timeToLive);
		}
		catch (JMSException jmse)
        {
			jmsTransportUtil.handleJMSException(jmse);
			return;
		}
        finally
        {
			if (qSender != null)
            {
				qSender.close();
				qSender=null;
			}
            if (qs != null)
            {
                JMSTransportUtil.returnSession(qs);
                qs=null;
            }
		}
	}

/**
    * Prepare the response message with return object
    *
    * @param message JmsMessageProxy
    * @param boMsg BusObjMsgObject
    * @param desc String
    * @return JmsMessageProxy
    */
	private JmsMessageProxy prepareResponseMsg(
                                JmsMessageProxy message, BusObjMsgObject boMsg, String desc)
                            throws JMSException
    {
        JmsMessageProxy msgToSend = null;
		try{
			if (boMsg != null){
    			String returnMsg = jmsTransportUtil.convertBOToString( boMsg);
				boMsg.setMsg((String)null);
				// The received message is reused as the response instead of building a new one, so
				// the original body and properties are overwritten here.
				msgToSend = message;
				
                msgToSend.clearBody();
                msgToSend.setSecureMessageType(boMsg.getBusinessObject().getBaseType());
                msgToSend.setText(returnMsg);

                jmsTransportUtil.makeMsgPropertiesWritable(msgToSend);
    			jmsTransportUtil.setMsgStatusFromBomo(boMsg, msgToSend);

				if( desc != null){
					// Description combines the BO's error string with the caller's text, for
					// example "error text" followed by a space and the description.
					msgToSend.setStringProperty("Description", boMsg.getReturnObj().getErrorString() + " " + desc);
				}
			} else {
				msgToSend = message;
				msgToSend.clearProperties(  );
				msgToSend.setStringProperty("Status", "-1");
				msgToSend.setStringProperty("Description", desc);

			}
		}
		catch (BusObjSpecNameNotFoundException ex){
			// On a missing spec name, the message is sent to the fault queue and null is
			// returned, so no response is sent.
			CxContext.log.logMsg(CxContext.msgs.generateMsg(84023,
			6, ex.toString()));
			processFaultMsg(message, "-1", ex.toString(), null, null);
			msgToSend = null;
		}

		return msgToSend;
	}

    /**
    * 1) make a UntypedMsgObject from a JmsMessageProxy;
    * 2) call syncDrvCallback.receiverCallback(msg) on the utmo;
    * 3) check if it is a "GetVersion" msg before the callback.
    * 4) send the result back to the replyTo queue, if one is set.
    *
    * @param message JmsMessageProxy
    */
    private void processAdmin(JmsMessageProxy message) throws JMSException
    {
        String version = null;
        String correlationId = message.getJMSMessageID();
    	String msg = message.getText();

        // A redelivered admin request is dropped with only a log line, and nothing goes to the
        // fault queue.
        if (message.getJMSRedelivered()==true)
        {
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9070,
        	  6, message.getText()).getFormattedMsg());
            return;
        }

		UntypedMsgObject UtmoMsg = jmsTransportUtil.convertStringToUntypedMo(msg);

        if (UtmoMsg == null)
        {
            jmsTransportUtil.log(CxContext.msgs.generateMsg(9071,
                              6,message.getText()).getFormattedMsg());
            return;
		}

		 try{
          if ("GetVersion".equals(UtmoMsg.getName()))
          {
             // GetVersion is answered from the callback without calling receiverCallback. This
             // assumes the callback is a ClientPacketSyncDrvFormatter, and the cast fails
             // otherwise.
             ClientPacketSyncDrvFormatter clientPDF = (ClientPacketSyncDrvFormatter) syncDrvCallback;
             version = clientPDF.getVersion();
          }
          else
          {
             version = Integer.toString(syncDrvCallback.receiverCallback( UtmoMsg ));
          }
       }
       catch(TransportException te)
       {
           jmsTransportUtil.log(CxContext.msgs.generateMsg(9078,
                          4,te.toString(), msg).getFormattedMsg());
           return;
       }

    //send to the replyToQueue
    MQQueue replyToQueue  = (MQQueue)message.getJMSReplyTo();
		// Admin replies are only sent when the requester set a reply-to queue.
		if (replyToQueue == null) return;

		QueueSession qs = JMSTransportUtil.getSession();

		// A JMSException here escapes before the try block, so the pooled session is never
		// returned.
		QueueSender qSender = qs.createSender(replyToQueue);

		try{
			// in stand-alone mode the result is put into the message
			if(AppEndConfig.getConfig().isStandAlone())
			 	UtmoMsg.setMsg( version );

			String newmsg = jmsTransportUtil.convertUntypedMoToString(UtmoMsg);

            JmsMessageProxy proxy = new JmsMessageProxy(jmsTransportUtil, qs, newmsg, "Admin", null);
            proxy.setJMSCorrelationID(correlationId);
            proxy.setStringProperty("RequestType", "Response");
            new SendProxy(jmsTransportUtil).send(qSender,proxy, deliveryMode, priority, timeToLive);
		} catch (JMSException jmse){
			jmsTransportUtil.handleJMSException(jmse);
			return;
		} finally {
         if (qSender != null){
            qSender.close();
            qSender = null;
         }
         if (qs != null){
            JMSTransportUtil.returnSession(qs);
            qs=null;
         }
      }
      return;
   }


   /**
   *
   * @param qSession QueueSession
   * @param msg JmsMessageProxy
   * @param ex WBISecurityException
   */
   private void handleUnprocessedMessage(QueueSession qSession, JmsMessageProxy msg, WBISecurityException ex)
   {
     try {
      // A message that fails security checks goes to the fault queue only in an adapter session
      // and when the message is available. Otherwise it is only logged.
      if (msg != null && jmsTransportUtil.getPrivacyService().isAdapterSession()){
         //Move this message to the fault queue if one was specified
         processFaultMsg(msg, "-1", ex.toString(), null, null);
         CxContext.log.logMsg(CxContext.msgs.generateMsg(84011, 6, requestQN, ex.getMessage()));

      }
      else{
         CxContext.log.logMsg(CxContext.msgs.generateMsg(84016, 6, requestQN, ex.getMessage()));

      }
     }
     catch(JMSException e)
     {
		jmsTransportUtil.handleJMSException(e);
		return;
     }
   }

   /**
    * Process fault message
    *
    * @param msg JmsMessageProxy
    * @param status String
    * @param desc String
    * @param resubmitTo String
    * @param keys String
    */
	private void processFaultMsg(JmsMessageProxy msg, String status, String desc, String resubmitTo, String keys) throws JMSException
    {
		// With no fault queue configured, every fault routing silently drops the message.
		if (faultQN == null) return;

            QueueSession qs = null;

            QueueSender qSender = null;

            try
            {
			// This uses a short-lived AUTO_ACKNOWLEDGE session of its own. It must not use the
			// receiver's CLIENT_ACKNOWLEDGE session, which belongs to another thread.
			qs = queueConnection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);

            Queue faultQueue = qs.createQueue(faultQN);
			qSender = qs.createSender(faultQueue);

            // Properties on a received message are read-only until made writable. Without this,
            // setting them below would fail.
            jmsTransportUtil.makeMsgPropertiesWritable(msg);

            msg.setStringProperty("status", status);
			msg.setStringProperty("description", desc);
			msg.setStringProperty("resubmitTo", resubmitTo);
			msg.setStringProperty("keys", keys);

			msg.setSecureMessageType("BO");
            // If the fault queue is unavailable, the callback is told through onException. The
            // message itself is not kept.
            new SendProxy(jmsTransportUtil).send(qSender,msg);
		}
		catch(JMSException jmse)
        {
			jmsTransportUtil.trace("Fatal error! The fault queue is not available or valid.");
			jmsTransportUtil.handleJMSException(jmse);
            ((ExceptionListener)syncDrvCallback).onException(jmse);
		} finally {
         if (qSender != null){
            qSender.close();
            qSender = null;
         }
         if (qs != null){
            qs.close();
            qs=null;
         }
      }
	   return;
    }

  public void setSyncDrvCallback( SyncDriverCallback cb){
  	syncDrvCallback = cb;
  }


  public void suspendReceive(){
	// Checked by receive loops that have no fault queue. Loops gated on connection state ignore
	// it.
	_suspendReceive = true;
	CxContext.log.logMsg(
		"Suspend Receiver for queue " + requestQN);
  }

  public void resumeReceive(){
	_suspendReceive = false;
	synchronized(this) {
	  // notifyAll wakes every receiver waiting in callback(), since all of them wait on this
	  // Receiver.
	  this.notifyAll();
	}
	CxContext.log.logMsg(
		"Resume Receiver for queue " + requestQN);
  }

}
