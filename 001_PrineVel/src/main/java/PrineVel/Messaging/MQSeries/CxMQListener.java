package PrineVel.Messaging.MQSeries;

import Connector.BusObjManager;

import PrineVel.BusinessObject;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.CxLockRequestorShutdownException;
import PrineVel.Exceptions.CxMQListenerShutdownException;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.UnableToShutdownException;
import PrineVel.Exceptions.UnableToStoreEventPersistentlyException;
import PrineVel.FFDC.FFDCGenerator;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.CommonListener;
import PrineVel.Messaging.CxMsgHeader;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.MsgUtil;
import PrineVel.Messaging.OWIPListener;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.TransactionBusObjMsgObject;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Listens on an MQSeries queue and hands the received messages,
 * mapped to message objects, to the receiver callback.
 */


public class CxMQListener extends CommonListener implements Runnable, OWIPListener
{

    static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    private MQQueue     getQueue;
    private String      qMgrName = null;
    private String queueName;
    private com.ibm.mq.MQQueueManager qMgr;

    // for WQE, we need to access some properties
    private BusObjManager bom;
    
    // used for benchmarking - to see where our time is being spent
    private final boolean benchMarking = false;
     // flag set once we are in recovery mode
    private boolean  bRecoveryMode = false;

    // semaphore for controlling Suspend/Resume/Stop
    private Object runSemaphore = new Object();
    // flag to determine if the listener has been suspended
    private boolean isSuspended = false;

    // flag set once the listener thread has been started
    private boolean initStatus = false;

    // flag to determine if shutdown is requested
    private boolean shutdownRequested = false;


    // WAIT INTERVAL found in config file
    private int waitInterval;

    private LockManager m_LockManager;
    private CxVector m_LockRequestors;

    // flag for switching from browsing the first message to browsing the next one
    boolean  m_readFirstMsg = false;

    MQGetMessageOptions  m_gmo;
    MQGetMessageOptions  m_gmoBrowseFirst;
    MQGetMessageOptions  m_gmoBrowseNext;

    Object  m_MQReadLock = new Object();

	// get instance of class that maps our meassage object from/to MQ message.
	CxMQMapping  m_theMap = new CxMQMapping();


	/**
	 * Constructor for CxMQListener
     * @param connQueue the connector name passed to the common listener
     * @param queueName the queue name
     * @param messageReceiver the generic message receiver
     * @param conn an object implementing the driver protocol
     * @exception MsgDrvException an exception
	 */
    
	public CxMQListener(String connQueue, String queueName, ReceiverCallback messageReceiver, 
	                     DataCommSession conn) throws MsgDrvException
	{
	    super(connQueue, messageReceiver, conn);
		
		this.queueName = queueName;


        // Configuration failures make the constructor log and return without throwing, so the
        // listener can exist with no open queue. Only a failed queue-manager connection throws.
        int port = 0;   // to avoid exception if configuration does not exist, default is 0
        String hostname = null;  // to avoid exception if config not exist, default is null
        String channelname = null; // to avoid exception if config not exist, default is null

		try {
            qMgrName = CxContext.config.getAttrValue("MESSAGING", "QUEUE_MANAGER");
            hostname = CxContext.config.getAttrValue("MESSAGING", "HOST_NAME");
            channelname = CxContext.config.getAttrValue("MESSAGING", "CLIENT_CHANNEL");

		} catch ( CxConfigException e ) {
            String msg = CxContext.msgs.generateMsg(9001, 8, "MQSERIES") + e.getMessage();
            CxExceptionObject ceo =
                CxContext.msgs.generateMsg(9044, 8, connectorName, msg);
            ceo.setExceptionStackString(e);
            CxContext.log.logMsg(ceo);
            return ;
        };

        try {
            String tmpWI = CxContext.config.getAttrValue("MESSAGING",
                            "WAIT_INTERVAL");
            // WAIT_INTERVAL is configured in seconds, and MQ takes milliseconds, so 5 becomes
            // 5000. A missing or non-numeric value falls back to 30000.
            waitInterval = Integer.parseInt(tmpWI) * 1000;
        } catch (Exception e) {
            // if nothing is listed in the config file, then the default wait
            // interval is 30 seconds
            waitInterval = 30000;
        }

        try {
            port = Integer.parseInt(CxContext.config.getAttrValue("MESSAGING",
                                "PORT"));
        } catch (CxConfigException e) {
            // A missing PORT leaves 0, which means MQEnvironment.port keeps its existing value. A
            // non-numeric PORT aborts construction instead.
            port = 0;
        } catch (NumberFormatException e) {
            String msg = CxContext.msgs.generateMsg(9001, 8,
                            "MQSERIES") + e.getMessage();
            CxExceptionObject ceo = CxContext.msgs.generateMsg(9044, 
            8, connectorName, msg);
            ceo.setExceptionStackString(e);
            CxContext.log.logMsg(ceo);
            return;
        }

        // MQEnvironment is global to the JVM, so these settings apply to every queue manager
        // connection made afterwards, not only this listener's.
        MQEnvironment.hostname = hostname;
        if ( port != 0 )
            MQEnvironment.port = port;

        MQEnvironment.channel = channelname;


        if (!getQMgrConnection(qMgrName))
            throw new MsgDrvException(CxContext.msgs.generateMsg(9051,
            6));

		try {
            // The queue is opened for browse as well as input, because the WIP paths browse a
            // message first and remove it only later.
            getQueue = qMgr.accessQueue(queueName,
                MQC.MQOO_FAIL_IF_QUIESCING | MQC.MQOO_BROWSE | MQC.MQOO_INPUT_AS_Q_DEF, qMgrName, null, null);

            if( MsgDriver.myTrace.isEnabled(1) )
                CxContext.trace.write("MESSAGING", "   ",
                CxContext.msgs.generateMsg(9026, 1,
                queueName).getMsg());
		} catch ( MQException e ) {

            CxVector args8026 = new CxVector(1);
            args8026.addElement(queueName);
            String msg = CxContext.msgs.generateMsg(9004, 8,
                            args8026, CxMQSession.getMQException(e)).getMsg();
            CxExceptionObject ceo =
                    CxContext.msgs.generateMsg(9044, 8, connQueue, msg);
			ceo.setExceptionStackString(e);
            CxContext.log.logMsg(ceo);
            return ;
		};


    }


    /**
     * If we get disconnected from the MQ queue manager somehow, we call this
     * method to try to reconnect rather than just throwing an exception
     * to ensure a high level of availability.
     *
     * @return true if successful at reconnecting, false otherwise
     */
    private boolean reconnect() {
        // The first connect attempt does not count as a retry, so up to maxRetries+1 connection
        // attempts are made in total. For example, with the defaults of 3 retries and a 60 second
        // sleep, giving up takes about 3 minutes.
        int count = 0;
        int maxRetries = 0;
        int sleepTime = 0;

        // try to close the queue -- assuming we are still connected
        try {
            // The old queue handle may belong to a dead connection, so a failure to close it is
            // ignored.
            getQueue.close();
        } catch (MQException ex) {
            // we don't really care here
        }

        try {
            maxRetries = Integer.parseInt(
                            CxContext.config.getAttrValue("MESSAGING",
                               "MAX_RETRIES"));
        } catch (Exception e) {
            // OK, default.
            maxRetries = 3;
        }

        try {
            sleepTime = Integer.parseInt(
                            CxContext.config.getAttrValue("MESSAGING",
                            "SLEEP"));
        } catch (Exception e) {
            // OK, default
            sleepTime = 60;
        }


        // now, try to get the qmgr connection
        boolean status = getQMgrConnection(qMgrName);
        while ( !status && (count++ < maxRetries) ) {
            // couldn't get the connection, log a message and sleep...
            CxContext.log.logMsg(CxContext.msgs.generateMsg(9053, 2,
                            Integer.toString(count), Integer.toString(maxRetries)));

            // we didn't get a connection
            try {
                // wait before trying again
                Thread.sleep(sleepTime * 1000);
            } catch (InterruptedException ex) {
                // do nothing...
            }

            // now, try again
            status = getQMgrConnection(qMgrName);
        }

        if (status) {
            // now, try to reopen the queue...
            try {
                getQueue = qMgr.accessQueue(queueName,
                MQC.MQOO_FAIL_IF_QUIESCING | MQC.MQOO_BROWSE | MQC.MQOO_INPUT_AS_Q_DEF, qMgrName, null, null);
        	    //check for messages on the queue
                findLastEventInQueue();
            } catch (Exception e) {
                status = false;
            }
        }

        return status;
    }

    // implement a resilient MQ GET passing to the account queue
    private void mqResilientGet(MQMessage gmsg, MQGetMessageOptions getMsgOptions) throws MQException, CxMQListenerShutdownException {
        mqResilientGet(getQueue, gmsg, getMsgOptions);
    }
    //implement a resilient MQ GET passing to the account queue
    private void mqResilientGet(MQMessage gmsg, MQGetMessageOptions getMsgOptions, LockRequestor requestor) throws CxMQListenerShutdownException, CxLockRequestorShutdownException, MQException{
        mqResilientGet(getQueue, gmsg, getMsgOptions, requestor);
    }

    // implement a resilient MQ GET which will reconnect on failure, without a lock requestor
   	private void mqResilientGet(MQQueue q, MQMessage gmsg, MQGetMessageOptions getMsgOptions) throws MQException, CxMQListenerShutdownException {

                try {
                    mqResilientGet(getQueue, gmsg, getMsgOptions, null);
                } catch (CxLockRequestorShutdownException e) {
                }
    }

    /**
     * Get with shutdown awareness. A shutting-down requestor or listener exits with its own
     * exception and never reconnects. For any other error except "no message", it reconnects once
     * and retries the get once. A "no message" result returns quietly, leaving messageId at
     * MQMI_NONE.
     */
    private void mqResilientGet(MQQueue q, MQMessage gmsg, MQGetMessageOptions getMsgOptions, LockRequestor requestor) throws MQException, CxMQListenerShutdownException, CxLockRequestorShutdownException {

		try {
            // This check before the get and the one after it let a requestor leave without waiting
            // out a full waitInterval, or without acting on a message it has just read.
            if (requestor != null && requestor.isshutdown())
                    throw new CxLockRequestorShutdownException (); //it will be caught and processed in listenOptimizedWIP
            
			q.get(gmsg, getMsgOptions);
            if (requestor != null && requestor.isshutdown())
                    throw new CxLockRequestorShutdownException (); //it will be caught and processed in listenOptimizedWIP

        } catch (MQException ex) {
                //if the requestor or the listener is shutting down, let's leave rather than reconnect
                //Disconnection will be taken care of by the callers
                 if (requestor != null && requestor.isshutdown())
                    throw new CxLockRequestorShutdownException (CxContext.msgs.generateMsg(9089, 3,
                                    requestor.getName(), bom.getName()));
                else 
                 if (shutdownRequested())
                     throw new CxMQListenerShutdownException(CxContext.msgs.generateMsg(9089, 3,
                                     requestor != null ? requestor.getName() : connectorName, bom.getName()));
                 else {
                    //reconnect only if reason code is truly an error
                    if (ex.reasonCode != MQException.MQRC_NO_MSG_AVAILABLE) {
                        // If reconnect fails, the original MQException goes to the caller, which
                        // logs it and ends its listening loop.
                        if ( reconnect() == false ) {
                            ex.printStackTrace();
                            throw ex;   // throw to call's caller
                        } else {
                            // we managed to reconnect, so retry the get
                            getQueue.get(gmsg, getMsgOptions);
                        } 
                    }
                }

        }
    }

    //implement a resilient MQ GET passing to the account queue
    protected void mqGet(MQMessage gmsg, MQGetMessageOptions getMsgOptions) throws MQException {

		try {
			getQueue.get(gmsg, getMsgOptions);
            //reset msgId! 
            gmsg.messageId = MQC.MQMI_NONE;
        } catch (MQException ex) {
                // Only "no message" goes back to the caller. Other errors are absorbed by a
                // reconnect, and if reconnect fails the method returns without an exception.
                if (ex.reasonCode == MQException.MQRC_NO_MSG_AVAILABLE) {
                    throw ex;  
                }
                else {
                   if ( reconnect() == true ) {
                            getQueue.get(gmsg, getMsgOptions);
                   }
                }

        }
    }

    public void run() {
        try {
            initStatus = true;
            // A shutdown that arrives before the thread starts disconnects and returns without
            // listening.
            if (shutdownRequested())  //if engine shuts down during init, stop init
            {
                qMgr.disconnect();
                return;
            }

            // get the connector	
            try {
                EngineInterface iObj = EngineGlobals.getEngine();
                if ( iObj != null ) {
                    bom = iObj.getConnector(connectorName);
                };
            } catch ( CxEngineObjectNotFound exc ) {
                CxContext.log.logMsg(
                    CxContext.msgs.generateMsg(1705, 4, connectorName));
            }

            // A WIP-enabled setup with the queue type chooses the multi-threaded requestor path.
            // Every other combination uses the single-thread browse loop.
            if (EngineGlobals.getWIPEnabled() == true) {

                if (EngineGlobals.getWIPType() == true) {
                    wipQueueListen();
                } else {
                    wipListen();
                }
            } else {
                wipListen();
            }

        } catch ( java.lang.OutOfMemoryError  noMem2 ) {
            try {
                CxContext.log.logMsg(noMem2);
            } catch (OutOfMemoryError noMem3) {
               /* What, can't even write a message anymore? */
            }
            // Exit!
            while(true) System.exit(-1);
        } catch ( Throwable th ) {

            CxContext.log.logMsg(th);
        }
    }

    public void recoverEvents()
    {
        //lost messages will be handled in deliverOutstandingEvents
        bRecoveryMode = true;
        // WIP is required for recovery, which delivers events already stored for the account
        // queue.
        if (EngineGlobals.getWIPEnabled())
        {
                //deliver preexisting events from account queue to map
                try{
                     deliverOutstandingEvents(false);
                } catch (MsgDrvException ex)
                {
                    CxContext.log.logMsg(ex.getMessage());
                    String reason = CxContext.msgs.generateMsg(9034, 8,
                              connectorName).getMsg();
                    CxExceptionObject ceo =
                            CxContext.msgs.generateMsg(9044, 8, connectorName, reason);
                    ceo.setExceptionStackString(ex);
                    CxContext.log.logMsg(ceo);
                    return;
                }
        }

    }

    /**
     * "MQ Get" for WIP processing on the listener thread itself
     */
	private void wipListen() {

		int connFlag = 0;

		MsgUtil util = new MsgUtil();

		// Create a new (deep) instance of mapping class,
		// to ensure thread safety
		CxMQMapping  theMap = new CxMQMapping();

		// Create a Get Message Options (gmo) object
		// and set its options - basic get call
		MQGetMessageOptions getMsgOptions = new MQGetMessageOptions();
		// Create another Get Message Options (gmo) object
		// and set its options - browse first + wait
		MQGetMessageOptions getMsgOptionsWait = new MQGetMessageOptions();

        // This is the key!
		getMsgOptionsWait.options += MQC.MQGMO_BROWSE_FIRST + MQC.MQGMO_WAIT;
        // Set the wait interval
		getMsgOptionsWait.waitInterval = waitInterval;
		MQMessage gmsg = new MQMessage();

		while ( true ) {

			try {
				connFlag = 0;

				// Clear message object info
 				gmsg.messageId = MQC.MQMI_NONE;

                // We do this repetitively to ensure that we wake up
                // at least once every MQGMO_WAIT interval (from
                // getMsgOptionsWait) so that we have a chance to
                // notice a shutdown request.
                while (connFlag == 0 ) {
                    mqResilientGet(gmsg, getMsgOptionsWait);
                    // Comparing by reference only works because messageId was set to the MQMI_NONE
                    // array itself, and a message that is read replaces that array.
                    if (gmsg.messageId != MQC.MQMI_NONE)
                        connFlag = 1;
                }

				// Invoke the MQListener in the message driver,
				// passing the message to be processed
				try {

					if (connFlag != 0) { // If we have a message, process it

						// by this time, we have a real message
						// Use theMap to determine underlying type and
						// perform the proper mapping.

						// First, get the header...
						CxMsgHeader hdr = theMap.getHeader(gmsg);

						// Use the msg type to define the actual handler

						switch(hdr.type) {

							case 1: // untyped message

								UntypedMsgObject  txtMsg = theMap.mapToUntypedMsg(gmsg, hdr);
                               
								if (MsgDriver.myTrace.isEnabled(5))
									util.traceListen(txtMsg);

                                // now remove the browsed message from the queue
                                mqResilientGet(gmsg, getMsgOptions);

                                // The listener blocks here while suspended, until resumeListener
                                // calls notifyAll on runSemaphore. Spurious wakeups are not
                                // checked for.
                                synchronized(runSemaphore) { 
                                    // if we have been suspend
                                    if ( getSuspended() )
                                        try {
                                            // wait on the runSempahore
                                            runSemaphore.wait();
                                        } catch ( InterruptedException ex ) {
                                            /* just proceed */
                                        }
                                } // end of sync
								// Invoke the callback in the receiver
								// passing the (incoming) message to be processed

                                // check if shutdown requested first, rather than passing to callback
                                if (shutdownRequested())
                                    throw new CxMQListenerShutdownException();
                                else 
									callback.receiverCallback(txtMsg);

								txtMsg = null; 

								break;

							case 2: // business object message

								BusObjMsgObject objMsg1 = (BusObjMsgObject)theMap.mapToTypedMsg(gmsg, hdr);
                               
								// Trace the message if debugging
								if (MsgDriver.myTrace.isEnabled(5))
									util.traceListen(objMsg1);
								// SubscriptionDelivery events are stored persistently and removed
								// before the callback. Other business objects get the callback
								// first and are removed afterwards.
								if (objMsg1.getMagicId().equals("SubscriptionDelivery"))
								{    //Add the event to pending map
									try {
                                        BusinessObject theObject = objMsg1.getLockObject();
                                        if (theObject == null) // unable to decode the message
                                         {
                                                 CxContext.log.logMsg(0, "Server", 6,
                                                 "Cannot get BusinessObject from AP Queue, message format may not match the object definition. You need to delete the message from AP queue manually, And the message is : "+objMsg1.getMsg().toString());
                                                 // This break leaves the undecodable message on the
                                                 // queue, and BROWSE_FIRST will return the same
                                                 // message on the next pass.
                                                 break; //stay away from unlock object!
                                         }
		                            	// The event sequence key is the hash of the object's key
		                            	// string, so different keys can share a value.
		                            	int seqVal = theObject.getKeyStr().hashCode();
										try {
											storeEventPersistently(objMsg1, seqVal);
										}
										catch  (UnableToStoreEventPersistentlyException bosEx1)
										{
											bosEx1.printStackTrace();
										}

									} catch (MsgDrvException ex) {
										CxContext.log.logMsg(ex.getExceptionObject());
										// A storage failure ends this listener loop without
										// removing the message from the queue.
										return;
									}

                                    synchronized(runSemaphore) {
										// if we have been suspend
										if ( getSuspended() )
											try {
												// wait on the runSempahore
												runSemaphore.wait();
											} catch ( InterruptedException ex ) {
												/* just proceed */
											}
									} // end of sync

                                    //check if shutdown requested first, rather than passing to callback
                                    if (shutdownRequested())
                                        throw new CxMQListenerShutdownException();
									mqResilientGet(gmsg, getMsgOptions);

									// Invoke the broker's callback in this receiver
									// passing the (incoming) message to be processed
									callback.receiverCallback(objMsg1);
									objMsg1 = null; 

									break;
								}

                                synchronized(runSemaphore) {
									// if we have been suspend
									if ( getSuspended() )
										try {
											// wait on the runSempahore
											runSemaphore.wait();
										} catch ( InterruptedException ex ) {
											/* just proceed */
										}
								} // end of sync

                                //check if shutdown requested first, rather than passing to callback
                                if (shutdownRequested())
                                    throw new CxMQListenerShutdownException();

								// Invoke the broker's callback in this receiver
								// passing the (incoming) message to be processed
								callback.receiverCallback(objMsg1);
								mqResilientGet(gmsg, getMsgOptions);
								objMsg1 = null; 
                                
								break;

                           case 3: // transaction business object message

								TransactionBusObjMsgObject tarObjMsg1 = (TransactionBusObjMsgObject)theMap.mapToTypedMsg(gmsg, hdr);
                               
								// Trace the message if debugging
								if (MsgDriver.myTrace.isEnabled(5))
									util.traceListen(tarObjMsg1);
                                if (tarObjMsg1.getMagicId().equals("SubscriptionDelivery"))
								{
                                    try {
                                        BusinessObject theObject = tarObjMsg1.getLockObject();
                                        if (theObject == null) // unable to decode the message
                                         {
                                                 CxContext.log.logMsg(0, "Server", 6,
                                                 "Cannot get BusinessObject from AP Queue, message format may not match the object definition. You need to delete the message from AP queue manually, And the message is : "+tarObjMsg1.getMsg().toString());
                                                 break; //stay away from unlock object!
                                         }
                                    	int seqVal = theObject.getKeyStr().hashCode();

                                        //Add the event to pending map
										try {
											storeEventPersistently(tarObjMsg1, seqVal);
										}
										catch  (UnableToStoreEventPersistentlyException bosEx1)
										{
											CxContext.log.logMsg(bosEx1.getMessage());
										}

                                 	} catch (MsgDrvException ex) {
										CxContext.log.logMsg(ex.getExceptionObject());
										return;
									}

                                    synchronized(runSemaphore) {
										// if we have been suspend
										if ( getSuspended() )
											try {
												// wait on the runSempahore
												runSemaphore.wait();
											} catch ( InterruptedException ex ) {
												/* just proceed */
											}
									} // end of sync

									//check if shutdown requested first, rather than passing to callback
									if (shutdownRequested())
										throw new CxMQListenerShutdownException();
									mqResilientGet(gmsg, getMsgOptions);

									// Invoke the broker's callback in this receiver
									// passing the (incoming) message to be processed
									callback.receiverCallback(tarObjMsg1);
									tarObjMsg1 = null;

									break;
								}

                                synchronized(runSemaphore) {
									// if we have been suspend
									if ( getSuspended() )
										try {
											// wait on the runSempahore
											runSemaphore.wait();
										} catch ( InterruptedException ex ) {
											/* just proceed */
										}
								} // end of sync

								//check if shutdown requested first, rather than passing to callback
								if (shutdownRequested())
									throw new CxMQListenerShutdownException();
                    
								// Invoke the broker's callback in this receiver
								// passing the (incoming) message to be processed
								callback.receiverCallback(tarObjMsg1);
								tarObjMsg1 = null;
								mqResilientGet(gmsg, getMsgOptions);

								break;

							default: // Don't even try to process bad message types!
						}

					}
				} catch (MsgDrvException mde) {
					CxExceptionObject ceo =
                        CxContext.msgs.generateMsg(9044, 8, connectorName, 
                            mde.getExceptionObject().getMsg());
                    ceo.setExceptionStackString(mde);

                    CxContext.log.logMsg(ceo);
                    return;
				}

			} catch (MQException ex) {
				if (ex.reasonCode == MQException.MQRC_NO_MSG_AVAILABLE) {
					continue;
				}
				else {
					CxExceptionObject ceo =
                        CxContext.msgs.generateMsg(9044, 8, connectorName,
							CxMQSession.getMQException(ex));
                    ceo.setExceptionStackString(ex);
                    CxContext.log.logMsg(ceo);
					return ;
				}
			} catch (CxMQListenerShutdownException ex) {
                CxContext.log.logMsg(ex);
                // After a shutdown request the queue is closed and qMgr is set to null, but the
                // loop is not left. The next get runs against the cleared handles.
                disconnectFromQM();
			} 
		} //end while
	}


    /**
     * Set up the browse options and start the LockRequestor threads,
     * each of which reads the queue through listenOptimizedWIP
     */
    private void wipQueueListen() {

        // Suspend and stop checks use runSemaphore and the synchronized flag accessors. The browse
        // cursor state lives in m_readFirstMsg and the three option sets, which the requestor
        // threads share.
        m_readFirstMsg = false;
        m_gmo = new MQGetMessageOptions();
        m_gmoBrowseFirst = new MQGetMessageOptions();
		m_gmoBrowseFirst.options += MQC.MQGMO_BROWSE_FIRST;

        MQMessage gmsg = new MQMessage();

        // position the browse cursor on the last message read, if any
	    if (this.lastMsgRead != null) {
            // Browse by message id to put the cursor on the last message read, so later
            // BROWSE_NEXT calls continue after it. If that message is gone, the MQException is
            // ignored and the threads start from BROWSE_FIRST.
            try
            {
                gmsg.messageId = this.lastMsgRead;
       			mqResilientGet(gmsg, m_gmoBrowseFirst);
                m_readFirstMsg = true;
            }
            catch (MQException ex1) {
            }
            catch (CxMQListenerShutdownException ex) {
                CxContext.log.logMsg(ex);
                disconnectFromQM();
            } 

        }   
  
        m_gmoBrowseNext = new MQGetMessageOptions();
        m_gmoBrowseNext.options += MQC.MQGMO_BROWSE_NEXT + MQC.MQGMO_WAIT;
        // Set the wait interval
        m_gmoBrowseNext.waitInterval = waitInterval;
        // WAIT is added only after the positioning browse, so that browse returns at once instead
        // of blocking.
        m_gmoBrowseFirst.options += MQC.MQGMO_WAIT;
        m_gmoBrowseFirst.waitInterval = waitInterval;

        // number of LockRequestor threads, default is 1
        int concurrency = 1;
        try {
            // A missing or non-numeric ListenerConcurrency property gives one requestor thread.
            concurrency = Integer.parseInt(bom.getProperty("ListenerConcurrency"));
        }
        catch (Exception ex) {
            concurrency = 1;
        }
   		// get instance of LockManager
        m_LockManager = new LockManager(bom.getName(), MsgDriver.myTrace.getLevel());
        
        //create LockRequestors as much as needed according to the concurrency.
        m_LockRequestors = new CxVector();
        // All requestors are created before any is started, so m_LockRequestors is complete before
        // any thread can reach stopThreadsOnError.
        for (int i=0; i<concurrency; i++){
            LockRequestor aLockRequestor = new LockRequestor(this,bom.getName(), MsgDriver.myTrace.getLevel(), bom.getName()+ "_"+ "MQListenerThread_"+ System.currentTimeMillis() + "_"+i);
            m_LockRequestors.add(aLockRequestor);
        }

        for (int i=0; i<concurrency; i++){
            LockRequestor aLockRequestor =(LockRequestor) m_LockRequestors.get(i);
            aLockRequestor.start();
        }
        CxContext.log.logMsg(CxContext.msgs.generateMsg(9081, 2, connectorName, Integer.toString(m_LockRequestors.size())));

    }

    /*
     * Browse the MQ queue, waiting up to waitInterval for a message,
     * request the lock and, if this requestor owns it, store and deliver
     * the message. Run by each LockRequestor thread.
     */
     public void listenOptimizedWIP(LockRequestor aLockRequestor) {

		MsgUtil util = new MsgUtil();

		MQMessage gmsg = new MQMessage();

        boolean lockRequestor=false;
        WIPObject[] aWIPArray = null;

        aLockRequestor.setInterruptibleStatus(true);
    while (true) {
            int connFlag = 0;

            try {
                lockRequestor=false;
                aWIPArray = null;
                gmsg.clearMessage();
            } catch (IOException ep) {System.out.println("**** IOException occurred on MQ clear message");}

		try {

           // m_MQReadLock serialises the browse cursor shared by all LockRequestor threads, so
           // each thread browses a different message. The lock request is made inside the block,
           // so lock order follows browse order.
           synchronized(m_MQReadLock) {

            
            // After the first browse succeeds, every thread continues with BROWSE_NEXT. Going back
            // to BROWSE_FIRST would hand the same head message to several threads.
            if (m_readFirstMsg) {       // browse on from the cursor
                gmsg.messageId = MQC.MQMI_NONE;
                gmsg.correlationId = MQC.MQMI_NONE;
			
                // Each get waits at most waitInterval and returns with no message, so the loop
                // wakes regularly and the shutdown checks in mqResilientGet can run.
                while (connFlag == 0 ) {  
                        mqResilientGet(gmsg, m_gmoBrowseNext, aLockRequestor);
                        if (!Arrays.equals(gmsg.messageId, MQC.MQMI_NONE))
                            connFlag = 1;
                }
            }
            else {  // browse the first message
                    gmsg.messageId = MQC.MQMI_NONE;
                    gmsg.correlationId = MQC.MQMI_NONE;
                    // We do this repetitively to ensure that we wake up
                    while (connFlag == 0 ) {  
                            mqResilientGet(gmsg, m_gmoBrowseFirst, aLockRequestor);
                            if (!Arrays.equals(gmsg.messageId, MQC.MQMI_NONE))
                                connFlag = 1;
                    }
                    
                    m_readFirstMsg = true;
            }            

            // The lock is requested while m_MQReadLock is still held. isLockOwner later decides
            // whether this thread removes and delivers the message or only skips it.
            m_LockManager.requestLock(aLockRequestor);
            
        }
            try {
				if (connFlag != 0) { // If we have a message, process it

                    // by this time, we have a real message
					// Use theMap to determine underlying type and
					// perform the proper mapping.
					CxMsgHeader hdr = m_theMap.getHeader(gmsg);

                    // Use the msg type to define the actual handler
                    switch(hdr.type) {

                        case 1: //Untyped obj MQ msg

                            UntypedMsgObject  txtMsg = m_theMap.mapToUntypedMsg(gmsg, hdr);
                           
                            // Trace the message if debugging
                            if (MsgDriver.myTrace.isEnabled(5))
                                util.traceListen(txtMsg);
                        
                            try {
                                lockRequestor = aLockRequestor.isLockOwner(false);
                            }catch (InterruptedException ex2) {
                                stopThreadsOnError(ex2);
                            }
                   
                           // remove the message from the queue only if this is the lock owner
                           if (lockRequestor)
                                mqResilientGet(gmsg, m_gmo, aLockRequestor);
                        
                           synchronized(runSemaphore) {
                                    //if we have been suspend
                                    if ( getSuspended() ) {
                                        try {   // wait on the runSempahore
                                            runSemaphore.wait();
                                        } catch ( InterruptedException ex ) {
                                            if (aLockRequestor.isshutdown())
                                                throw new CxLockRequestorShutdownException(CxContext.msgs.generateMsg(9089,
                                                        2, aLockRequestor.getName(), bom.getName()));
                                        }  /* just proceed */
                                    }                           
                           }
                            //check if shutdown requested first, rather than passing to callback
                            if (shutdownRequested())
                                throw new CxMQListenerShutdownException();
                       
                            //if lockowner, deliver the message, otherwise skip callback
                            if (lockRequestor)
                                callback.receiverCallback(txtMsg);
                 
                            txtMsg = null;

                        break;

                    case 2: //TypedObj MQ msg

                        BusObjMsgObject objMsg1 = (BusObjMsgObject) m_theMap.mapToTypedMsg(gmsg, hdr);
                        // Trace the message if debugging
                        if (MsgDriver.myTrace.isEnabled(5))
                        {
                            util.traceListen(objMsg1);
                        }

                        aLockRequestor.m_WIPContext.m_WIPObj = objMsg1;
               
                       BusinessObject theObject = objMsg1.getLockObject();
                       if (theObject == null) // unable to decode the message, just log error msg (as FATAL)
                       {
                            CxContext.log.logMsg(0, "Server", 6,
                            		"Cannot get BusinessObject from AP Queue, message format may not match the object definition. You need to delete the message from AP queue manually, And the message is : "+objMsg1.getMsg().toString());
                            break; //stay away from unlock object!
                       }

                       aLockRequestor.m_WIPContext.m_EventSeqKey = theObject.getKeyStr().hashCode();
		
                       aLockRequestor.m_WIPContext.m_MsgCtx = new MsgContext(gmsg.messageId);
                       
                       String objID = objMsg1.getMagicId();
                      
                    try {

                        //subscriber delivery event
			         if (objID.equals("SubscriptionDelivery")) {
                        String eventName = BusinessObject.getSpecNameFromBusObjString(objMsg1.getWIPObject()); 
                        
                        try {
                            lockRequestor = aLockRequestor.isLockOwner(true);
                        }catch (InterruptedException ex3) {
                            stopThreadsOnError(ex3);
                        }
                        
                        if (lockRequestor) { //This is the Lock Owner, write to WQE
                        
                            if (bom != null && bom.hasDelayedSubscribersForEvent(eventName))
                            {
                                 // Interruption is turned off around the persistent store so
                                 // stopThreadsOnError and stopListener do not interrupt a thread
                                 // in the middle of a store. It is turned back on afterwards.
                                 aLockRequestor.setInterruptibleStatus(false);
                                if (aLockRequestor.isshutdown())
                                    throw new CxLockRequestorShutdownException (CxContext.msgs.generateMsg(9089, 3,
                                        aLockRequestor.getName(), bom.getName()));
                            	try {
                                    storeEventPersistently(aLockRequestor.m_WIPContext.m_WIPObj,
                                        aLockRequestor.m_WIPContext.m_EventSeqKey);
                            	}catch (UnableToStoreEventPersistentlyException uTSEPEx) {
                                    uTSEPEx.printStackTrace();
                                    CxContext.log.logMsg(" Cannot store event Persistently" + uTSEPEx.errorMessage);
                                }
                                aLockRequestor.setInterruptibleStatus(true);
          
                                mqResilientGet(gmsg, m_gmo, aLockRequestor); //remove the message from the queue
                            }else  {//store the events of the batched requestors together
                                // Batched requestors are other LockRequestor threads whose browsed
                                // events are stored in one call with this owner's event. Each one
                                // is woken after its context is copied, so it must not clear
                                // m_WIPContext before that copy.
                                List batchRequestors = m_LockManager.getRequestSet(aLockRequestor);
                                
                                if (batchRequestors != null) {
                                    int size = batchRequestors.size();

                                    // Create the event array
                                    aWIPArray = new BusObjMsgObject[size + 1];
                                    int[] aEventSeqKeyArray = new int[size + 1];
                                    MsgContext[] aMsgContextArray = new MsgContext[size + 1];
                                        
                                    //first element is the first lock requestor context
                                    aWIPArray[0] = aLockRequestor.m_WIPContext.m_WIPObj;
                                    aEventSeqKeyArray[0] = aLockRequestor.m_WIPContext.m_EventSeqKey;
                                    aMsgContextArray[0] = aLockRequestor.m_WIPContext.m_MsgCtx;
                                        
                                    //rest of array is from the batch list.
                                    for (int i = 0; i < size; i++) {
                                        LockRequestor aBatchRequestor = (LockRequestor) batchRequestors.get(i);
                                        aWIPArray[i + 1] = aBatchRequestor.m_WIPContext.m_WIPObj;
                                        aEventSeqKeyArray[i + 1] = aBatchRequestor.m_WIPContext.m_EventSeqKey;
                                        aMsgContextArray[i + 1] = aBatchRequestor.m_WIPContext.m_MsgCtx;
                                            
                                        aBatchRequestor.wakeup(); // wake up the batched thread
                                    }
                                    aLockRequestor.setInterruptibleStatus(false);
                                    if (aLockRequestor.isshutdown())
                                            throw new CxLockRequestorShutdownException (CxContext.msgs.generateMsg(9089, 3,
                                                aLockRequestor.getName(), bom.getName()));
                                    
                                    try {                  
                                   
                                        storeEventPersistently(aMsgContextArray, aWIPArray, aEventSeqKeyArray);
                                    }catch (UnableToStoreEventPersistentlyException uTSEPEx) {
                                        uTSEPEx.printStackTrace();
                                        CxContext.log.logMsg(" Cannot store event Persistently" + uTSEPEx.errorMessage);
                                    }                                        
                                    aLockRequestor.setInterruptibleStatus(true);
                                } //end of batch
                                else {//only the lockRequestor, not in batch    
                                            aLockRequestor.setInterruptibleStatus(false);
                                            if (aLockRequestor.isshutdown())
                                                throw new CxLockRequestorShutdownException (CxContext.msgs.generateMsg(9089, 3,
                                                    aLockRequestor.getName(), bom.getName()));
                                                 
                                            try {
                                    
                                                storeEventPersistently(aLockRequestor.m_WIPContext.m_MsgCtx, 
                                                        aLockRequestor.m_WIPContext.m_WIPObj, aLockRequestor.m_WIPContext.m_EventSeqKey);
                                            }catch (UnableToStoreEventPersistentlyException uTSEPEx) {
                                                uTSEPEx.printStackTrace();  
                                            }                                     
                                            aLockRequestor.setInterruptibleStatus(true);        

                                }//end of single lockrequestor, not in batch
                          } //end of else no delayed subscribers
                            
                        } //end of lockOwner
                     } else { //event not subscriber delivered, remove it from the queue if lock owner
                        try {
                            lockRequestor = aLockRequestor.isLockOwner(true);
                        }catch (InterruptedException ex3) {
                            stopThreadsOnError(ex3);
                        }
                        if (lockRequestor)
                            mqResilientGet(gmsg, m_gmo, aLockRequestor);
                     }
                   
                    } catch (MsgDrvException ex) {
                        stopThreadsOnError(ex);
                        CxExceptionObject ceo = CxContext.msgs.generateMsg(9044, 8, connectorName, ex.getExceptionObject().getMsg());
                       ceo.setExceptionStackString(ex);
                       CxContext.log.logMsg(ceo);

                       // we can assume death at this point. Return.
                       return;
                    }         
             
                            
                    synchronized (runSemaphore) {
                        // if we have been suspend
                        if (getSuspended()) {
                            try {
                                // wait on the runSempahore
                                runSemaphore.wait();
                            } catch (InterruptedException ex) {
                            } // just proceed 
                        }
                    }

                    long waitTime = EngineGlobals.getListenerTime();
                    if (waitTime > 0)
                     {//delay 
                        CxContext.log.logMsg(CxContext.msgs.generateMsg(190, 2, "Mq Listener Thread", Integer.toString((int) waitTime))); 
                        try {
                            Thread.sleep(waitTime);
                        } catch (InterruptedException ex) {
                            if (aLockRequestor.isshutdown())
                               throw new CxLockRequestorShutdownException (CxContext.msgs.generateMsg(9089, 3,
                                        aLockRequestor.getName(), bom.getName()));                                 
                        }                                                                           
                    }
                                         
                            //check if shutdown requested first, rather than passing to callback
                    if (shutdownRequested())
                        throw new CxMQListenerShutdownException();
                       
                    //if lockRequestor, deliver the event(s)
                    if (lockRequestor)  {          
                        // aWIPArray is non-null only when a batch was stored, and then every event
                        // in it is delivered in array order, the owner's first.
                        if (aWIPArray == null)
                            callback.receiverCallback((BusObjMsgObject)aLockRequestor.m_WIPContext.m_WIPObj);
                        else {
                            for (int j=0; j<aWIPArray.length; j++)
                                    callback.receiverCallback((BusObjMsgObject)aWIPArray[j]);
                        }
                    }
                  
                    objMsg1 = null;
                    
            break;  //done for the switch case

			default:  // Don't even try to process bad message types! 
			}
           
			}
        } catch (MsgDrvException mde) {
            mde.printStackTrace();
            stopThreadsOnError(mde);

            CxExceptionObject ceo =
                CxContext.msgs.generateMsg(9044, 8, connectorName, 
                    mde.getExceptionObject().getMsg());
            ceo.setExceptionStackString(mde);

            CxContext.log.logMsg(ceo);
            return;

            
        }
        } catch (MQException ex) {
           
            ex.printStackTrace();           
            // MQRC_NO_MSG_AVAILABLE only means the wait expired, so the thread loops again. Any
            // other MQ error stops all requestor threads.
            if (ex.reasonCode == MQException.MQRC_NO_MSG_AVAILABLE) {
               continue;
            } else {
                    CxExceptionObject ceo =
                          CxContext.msgs.generateMsg(9044, 8, connectorName,
                              CxMQSession.getMQException(ex));
                     ceo.setExceptionStackString(ex);
                     CxContext.log.logMsg(ceo);
            		 stopThreadsOnError(ex);
                     return ;
            }
       } catch (CxLockRequestorShutdownException ex) {
                CxContext.log.logMsg(ex.getMessage());
       } catch (CxMQListenerShutdownException ex) {
                CxContext.log.logMsg(ex);
                disconnectFromQM();
        } finally {
            aLockRequestor.m_WIPContext.m_WIPObj = null;
            aLockRequestor.m_WIPContext.m_MsgCtx = null;

            // The lock is released on every path, including shutdown and errors, and the WIP
            // context is cleared first so a later batch never picks up a stale event.
            m_LockManager.releaseLock(aLockRequestor);
            // A requestor that has been told to shut down leaves the loop here. This is the only
            // normal exit for a LockRequestor thread.
            if (aLockRequestor.isshutdown()){
              // we can assume death at this point. Return.                   
                disconnectFromQM();
                return;
             } 
        }
            }// end of while
	}



    /**
     * This is called from requestor threads. It joins every requestor, including the calling one,
     * after errorshutdown.
     */
    private void stopThreadsOnError(Exception e) 
    {
        CxContext.log.logMsg(CxContext.msgs.generateMsg(9082, 6, connectorName, e.getMessage()));
        //Shutdown LockManager and tell lockRequestors to shutdown
        if (m_LockManager != null)
		m_LockManager.shutdown();
        for (Iterator iterator = m_LockRequestors.iterator(); iterator.hasNext();) {
            LockRequestor lockRequestor = (LockRequestor) iterator.next();
            lockRequestor.errorshutdown();
	    if (lockRequestor.isInterruptible())
                lockRequestor.interrupt();
            try {lockRequestor.join();}
            catch (InterruptedException e1) {
                CxContext.log.logMsg(CxContext.msgs.generateMsg(9088, connectorName, 6));
            }
        }
    } //end of method


	/**
	 * "MQ Get"
	 */
	public void listen() {

		int connFlag = 0;

		MsgUtil util = new MsgUtil();

		// Create a new (deep) instance of mapping class,
		// to ensure thread safety
		CxMQMapping  theMap = new CxMQMapping();

		// Create a Get Message Options (gmo) object - get
		// and set its options
		MQGetMessageOptions getMsgOptions = new MQGetMessageOptions();
		// In non-WIP listening a single destructive get with wait is used, so each message is
		// removed before it is mapped or delivered.
		getMsgOptions.options += MQC.MQGMO_WAIT;
        // we set the waint interval here
		getMsgOptions.waitInterval = waitInterval;
		MQMessage gmsg = new MQMessage();

		while ( true ) {

			try {
				connFlag = 0;

				// Clear message object info
 				gmsg.messageId = MQC.MQMI_NONE;
				
               
                // We do this repetitively to ensure that we wake up
                // at least once every MQGMO_WAIT interval (from
                // getMsgOptions) so that we have a chance to
                // notice a shutdown request.
                while (connFlag == 0 ) {
                    mqResilientGet(gmsg, getMsgOptions);
                    // A reference comparison against MQMI_NONE detects whether the get actually
                    // returned a message.
                    if (gmsg.messageId != MQC.MQMI_NONE)
                        connFlag = 1;
                }

				// Invoke the MQListener in the message driver,
				// passing the message to be processed
				try {

					if (connFlag != 0) { // If we have a message, process it

						// by this time, we have a real message
						// Use theMap to determine underlying type and
						// perform the proper mapping.

						// First, get the header...
						CxMsgHeader hdr = theMap.getHeader(gmsg);

						// Use the msg type to define the actual handler

						switch(hdr.type) {

							case 1: // untyped message

								UntypedMsgObject  txtMsg = theMap.mapToUntypedMsg(gmsg, hdr);
                                
								if (MsgDriver.myTrace.isEnabled(5))
									util.traceListen(txtMsg);

                                synchronized(runSemaphore) { 
                                    // if we have been suspend
                                    if ( getSuspended() )
                                        try {
                                            // wait on the runSempahore
                                            runSemaphore.wait();
                                    } catch ( InterruptedException ex ) {
                                            /* just proceed */
                                    }
                                } // end of sync
								// Invoke the callback in the receiver
								// passing the (incoming) message to be processed

                                // check if shutdown requested first, rather than passing to callback
                                if (shutdownRequested())
                                    throw new CxMQListenerShutdownException();
                                else 
									callback.receiverCallback(txtMsg);

								txtMsg = null; 

								break;

							case 2: // business object message
                                {
								BusObjMsgObject objMsg1 = (BusObjMsgObject)theMap.mapToTypedMsg(gmsg, hdr);
                               
								// Trace the message if debugging
								if (MsgDriver.myTrace.isEnabled(5))
									util.traceListen(objMsg1);

								synchronized(runSemaphore) { 
                                    // if we have been suspend
                                   if ( getSuspended() )
                                        try {
                                            // wait on the runSempahore
                                            runSemaphore.wait();
                                        } catch ( InterruptedException ex ) {
                                            /* just proceed */
                                        }
                                } // end of sync
                                //check if shutdown requested first, rather than passing to callback
                                if (shutdownRequested())
                                    throw new CxMQListenerShutdownException();
								// Invoke the broker's callback in this receiver
								// passing the (incoming) message to be processed
								callback.receiverCallback(objMsg1);
								objMsg1 = null; 
                                }
								break;
                          }

                        }

					}  catch (MsgDrvException mde) {
                        CxExceptionObject ceo =
                            CxContext.msgs.generateMsg(9044, 8, connectorName, 
                                    mde.getExceptionObject().getMsg());
                        ceo.setExceptionStackString(mde);
                        CxContext.log.logMsg(ceo);
                        
                        return ;
				} 

			} catch (MQException ex) {
                /* don't even print the error message if there is 
                    no message available */
				if (ex.reasonCode != MQException.MQRC_NO_MSG_AVAILABLE) {
                    CxExceptionObject ceo =
                        CxContext.msgs.generateMsg(9044, 8, connectorName,
							CxMQSession.getMQException(ex));
                    ceo.setExceptionStackString(ex);
                    CxContext.log.logMsg(ceo);

					return ;
				} else {  
                    continue;
                }

            } catch (CxMQListenerShutdownException ex) {
                // The queue is closed on shutdown, but the while loop keeps going.
                CxContext.log.logMsg(ex);
                disconnectFromQM();
			} 
		} //end while
	}


	
	/**
	 * finalize
	 *
	 * close the message queue
	 *
	 */

	public void finalize() throws Throwable {

		// If getQueue was never opened, the resulting NullPointerException is not caught here.
		// super.finalize still runs in the finally block.
		try {

			// Close the queue
			getQueue.close();
       
		} catch (MQException ex) {
			CxVector args8000 = new CxVector(1);
			args8000.addElement(connectorName);
            CxExceptionObject ceo =
                CxContext.msgs.generateMsg(9008, 8,
				args8000, CxMQSession.getMQException(ex));
            ceo.setExceptionStackString(ex);
            CxContext.log.logMsg(ceo);
			return ;

		}
		finally {
			super.finalize();
		}
	}


	public boolean getQMgrConnection(String name)
	{
		int waitTime = 0;
		boolean status = false;
		int attempts = 0;

		// Connect to the Queue Manager
		while (! status ) {
			try {

                // qMgr is replaced on each success. The queue handle must then be reopened on this
                // new connection by the caller.
                qMgr = new MQQueueManager(name);

				status = true;

			} catch (MQException ex) {
				// retry after a short random wait if the connection was broken
				if (ex.reasonCode == MQException.MQRC_CONNECTION_BROKEN
						&& attempts < CxMQSession.MAX_CONNECT_TRIES) {
					attempts++;
					try {
						waitTime = (int) (Math.random() * 500);
						Thread.sleep(waitTime);
					} catch (InterruptedException e) {
					}
					continue;
				}

                String msg =
                    CxContext.msgs.generateMsg(9045, 8, 
                        connectorName + CxMQSession.getMQException(ex)).getMsg();
                CxExceptionObject ceo = 
                    CxContext.msgs.generateMsg(9044, 8, connectorName, msg);
                ceo.setExceptionStackString(ex);
                CxContext.log.logMsg(ceo);
                return status;
			}

		} // end while

		return status;
	}


     /**
      * Reads the message with the given id by browsing, without removing it, and attaches the WIP
      * key. It returns null if the message is missing or cannot be mapped. Other MQ errors become
      * MsgDrvException.
      */
     public BusObjMsgObject readThisEvent( byte[] msgId, WIPKey wKey ) throws MsgDrvException {

        MsgUtil util = new MsgUtil();
        BusObjMsgObject objMsg = null;

        // Create a new (deep) instance of mapping class,
        // to ensure thread safety
        CxMQMapping  theMap = new CxMQMapping();

        // Create a Get Message Options (gmo) object - get
        // and set its options
        MQGetMessageOptions getMsgOptions = new MQGetMessageOptions();
        getMsgOptions.options += MQC.MQGMO_BROWSE_FIRST;

        MQMessage gmsg = new MQMessage();
		gmsg.messageId = msgId;

		try {
			mqResilientGet(gmsg, getMsgOptions);

            // map the message read
            CxMsgHeader hdr = theMap.getHeader(gmsg);
            objMsg = (BusObjMsgObject)theMap.mapToTypedMsg(gmsg, hdr);
            objMsg.setWIPKey( wKey );
            wKey.setMsgContext(new MsgContext( msgId, wKey));

            // Trace the message if debugging
            if (MsgDriver.myTrace.isEnabled(5))
                util.traceListen(objMsg);

            return objMsg;

		} catch (MQException ex) {
            Integer  iObj = new Integer(wKey.getIndex());
            if (ex.reasonCode == MQException.MQRC_NO_MSG_AVAILABLE)
            {

                CxContext.log.logMsg(CxContext.msgs.generateMsg(9042, 4, iObj.toString(), connectorName));
                return null;
            }
            else
            {
                CxVector args9039 = new CxVector();
                args9039.addElement( new Integer(wKey.getIndex()).toString() );
                args9039.addElement( connectorName );

                CxExceptionObject ceo =
                    CxContext.msgs.generateMsg(9039, 8,
                                args9039, CxMQSession.getMQException(ex));
                ceo.setExceptionStackString(ex);
                throw(new MsgDrvException(ceo));
            }
        } // catch exptions and print error to not break the loop
        catch (Exception ex) {
            Integer  iObj = new Integer(wKey.getIndex());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(9042, 4, iObj.toString(), connectorName));
            return null;
        }

    }

   
    /**
    * Suspend the listener.
    */

    protected synchronized void suspendListener() {        
        // Suspension takes effect only when a listener thread next reaches a runSemaphore check,
        // which happens after it has read a message.
        isSuspended = true;
    }

    /**
    * Resume the listener and adjust the number of LockRequestor threads
    * to the ListenerConcurrency property.
    */

    protected void resumeListener() {
        CxVector aStoppedList = new CxVector();
        synchronized (this) {
        isSuspended = false;
        synchronized (runSemaphore) {
        try{
            // The difference between the configured concurrency and the current thread count
            // decides the change. For example, a setting of 2 with 4 running gives -2, so the two
            // oldest requestors are stopped and joined.
            int i = Integer.parseInt(bom.getProperty("ListenerConcurrency")) - m_LockRequestors.size();
            if (i<0){
                for (int j=i; j<0; j++){
                    LockRequestor aLockRequestor =(LockRequestor) m_LockRequestors.remove(0);
                    aLockRequestor.cleanshutdown();
		    if (aLockRequestor.isInterruptible())
                    		aLockRequestor.interrupt();
                    aStoppedList.add(aLockRequestor);
                }
                CxContext.log.logMsg(CxContext.msgs.generateMsg(9081, 2, connectorName,
                                Integer.toString(m_LockRequestors.size())));
            }
            else if (i>0){
                CxVector aTmpList = new CxVector();
                for (int j=0; j<i; j++){
                    LockRequestor aLockRequestor = new LockRequestor(this,bom.getName()
                        , MsgDriver.myTrace.getLevel(),
                        bom.getName()+ "_"+ "MQListenerThread_"+ System.currentTimeMillis() + "_"+j);
                    aTmpList.add(aLockRequestor);
                }
                for (int k=0; k<i; k++){
                    LockRequestor aLockRequestor =(LockRequestor) aTmpList.get(k);
                    aLockRequestor.start();

                }
                m_LockRequestors.addAll(aTmpList);
                CxContext.log.logMsg(CxContext.msgs.generateMsg(9081, 2, connectorName, Integer.toString(m_LockRequestors.size())));
            }
        }
        catch (Exception ex)
        {}
                runSemaphore.notifyAll();
        }
        }
        try {
            for (int j=0; j<aStoppedList.size(); j++)
                ((LockRequestor) aStoppedList.get(j)).join();
        } catch (InterruptedException e1) {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(9088, connectorName, 6));
        }
    }

     /**
    * Test if the Listener Thread is suspended
    * @return (boolean) true if the Listener is suspended, false otherwise
    */
    protected synchronized boolean getSuspended() {
        return isSuspended;
    }

    /**
    * Test if the Listener thread was started
    * @return (boolean) true if the Listener was started, false otherwise
    */
    protected boolean getInitStatus() {
        return initStatus;
    }


    /**
     * Check to see if shutdown of MQ Listener Thread was requested
     * synchronized to ensure a valid setting of the shutdownRequested flag
     */

    synchronized private boolean shutdownRequested() {
        return (shutdownRequested);
    }


    /**
    * Stop the listener and its LockRequestor threads.
    * @exception UnableToShutdownException if interrupted while waiting for a thread
    */
    protected void stopListener() throws UnableToShutdownException {
        // The flag is set before resuming so that woken threads see the shutdown and do not
        // deliver their message.
        synchronized (this) {
            shutdownRequested = true;
        }
        if (getSuspended())
            resumeListener(); //unblock any suspended threads for stop
                
        // there are no LockRequestor threads unless they were started by wipQueueListen
        if (m_LockRequestors == null)
            return;

        //causes the MQ listener thread to shutdown.
        for (Iterator iterator = new ArrayList(m_LockRequestors).iterator(); iterator.hasNext();) {
            LockRequestor lockRequestor = (LockRequestor) iterator.next();
            lockRequestor.cleanshutdown();
	    if (lockRequestor.isInterruptible())
               lockRequestor.interrupt();
            try {
                lockRequestor.join();
                 CxContext.log.logMsg(CxContext.msgs.generateMsg(9089, 2,
                                    lockRequestor.getName(), connectorName)); 
                
            } catch (InterruptedException e1) {
              throw new UnableToShutdownException(CxContext.msgs.generateMsg(9090, 6, connectorName, e1.getMessage()));                                         }
            }

    }


    //Close the queue and disconnect from the queue manager
    private void disconnectFromQM() {
    	
    	if(qMgr != null) {
    		try {
    			if (getQueue != null)
    			    getQueue.close();
            	qMgr.disconnect();
    		} catch (MQException ex) {
    			CxContext.log.logMsg(ex);
    		} 
    		finally {
    			qMgr = null;
    			getQueue = null;
    		}

    	}
    }

    /**
     * If the persistent store fails, state is dumped to an FFDC file and the engine is shut down
     * at once. The failure is not rethrown to the caller.
     */
    public void storeEventPersistently(WIPObject theObject, int seqVal) throws MsgDrvException, UnableToStoreEventPersistentlyException {
	try {
        	super.storeEventPersistently(theObject, seqVal);
        } catch (UnableToStoreEventPersistentlyException bOSEPex) {
        	try {
			FFDCGenerator ffdc = new FFDCGenerator(bOSEPex.getMessage());
			ArrayList aList = new ArrayList();
            aList.add(this);
            aList.add(bom); 
            aList.add(m_LockManager);
            // Adding the whole list assumes m_LockRequestors is not null. If it is null, the
            // Throwable catch only logs and the shutdown still runs.
            aList.addAll(aList.size(), m_LockRequestors);
			ffdc.generateFFDCFile(aList);
	} catch (Throwable tex) {
            CxContext.log.logMsg("FFDC: Cannot generate FFDC Log in class " + this.getClass().getName() + " reason: " + tex.getMessage());
        }
	finally {
		// The engine is shut down even when the FFDC file cannot be written.
		EngineGlobals.getEngine().IshutdownImmediate();
	}
    }
}

public void storeEventPersistently(WIPObject theMsgCtx, WIPObject theObject, int seqVal) throws MsgDrvException, UnableToStoreEventPersistentlyException {
	try {
        	super.storeEventPersistently(theMsgCtx, theObject, seqVal);
        } catch (UnableToStoreEventPersistentlyException bOSEPex) {
        	try {
			FFDCGenerator ffdc = new FFDCGenerator(bOSEPex.getMessage());
			ArrayList aList = new ArrayList();
            aList.add(this);
            aList.add(bom); 
            aList.add(m_LockManager);
            aList.addAll(aList.size(), m_LockRequestors);
			ffdc.generateFFDCFile(aList);
	} catch (Throwable tex) {
            CxContext.log.logMsg("FFDC: Cannot generate FFDC Log in class " + this.getClass().getName() + " reason: " + tex.getMessage());
        }
	finally {
		EngineGlobals.getEngine().IshutdownImmediate();
	}
    }
}

public void storeEventPersistently(WIPObject[] theMsgCtx, WIPObject[] theObject, int[] seqVal) throws MsgDrvException, UnableToStoreEventPersistentlyException {
	try {
        	super.storeEventPersistently(theMsgCtx, theObject, seqVal);
        } catch (UnableToStoreEventPersistentlyException bOSEPex) {
        	try {
			FFDCGenerator ffdc = new FFDCGenerator(bOSEPex.getMessage());
			ArrayList aList = new ArrayList();
        	aList.add(this);
            aList.add(bom); 
            aList.add(m_LockManager);
            aList.addAll(aList.size(), m_LockRequestors);
			ffdc.generateFFDCFile(aList);
	} catch (Throwable tex) {
            CxContext.log.logMsg("FFDC: Cannot generate FFDC Log in class " + this.getClass().getName() + " reason: " + tex.getMessage());
        }
	finally {
		EngineGlobals.getEngine().IshutdownImmediate();
	}
    }
}

/**
 * Every failure, including a null requestor list, is logged rather than thrown, so FFDC generation
 * itself cannot fail.
 */
public void generateState(FFDCGenerator FFDC) {
    	try {
		super.generateState(FFDC);
        	PrintWriter PW = FFDC.getOutputStream();
        	PW.println("Class name: " + this.getClass().getName());
        	PW.println("Queue Manager name: " + qMgrName);
        	PW.println("Queue name: " + queueName);
        	PW.println("Init status: " + initStatus);
        	PW.println("MQ ReadLock: " + m_MQReadLock); 
        	PW.println("lockRequestors : ");
            for( int j = 0; j < m_LockRequestors.size(); j++ ) {
                    LockRequestor aLockRequestor = (LockRequestor) m_LockRequestors.get(j);
                    PW.println("lockRequestor[" + j + "]: " +aLockRequestor);
            }
        } catch (Throwable tex) {
            CxContext.log.logMsg("FFDC: Cannot generate state information for class " + this.getClass().getName() + " reason: " + tex.getMessage());
        }
    }
}
