package PrineVel.Messaging.MQSeries;

import PrineVel.BusinessObject;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxListBuffer;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.UnableToShutdownException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.DataCommSession;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.MsgUtil;
import PrineVel.Messaging.ReceiverCallback;
import PrineVel.Messaging.UntypedMsgObject;
import PrineVel.StringMessage;
import PrineVel.Tracing.TraceObject;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPObject;

import com.ibm.mq.MQC;
import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import java.io.IOException;

/**
 *	Implementation of the DataCommSession interface on top of MQSeries.
 */
public class CxMQSession implements DataCommSession {

	public final static String COPYRIGHT =
	"(C) Copyright Acme Software 1997, 2004.";

	// Reserved keys for config properties
	public final static String QUEUE_MANAGER = "QUEUE_MANAGER";
	public final static String HOST_NAME     = "HOST_NAME";
	public final static String PORT = "PORT";
	public final static String CLIENT_CHANNEL= "CLIENT_CHANNEL";

	MQPutMessageOptions pmo = new MQPutMessageOptions(); // default put options

	private MsgUtil util;
	private Object listenerThreadSemaphore;

	/**
	*	String name of connector assoicated with this session.
	*/
	private String name;

	/**
	*	Boolean flag set when connector is in transcation mode
	*/
	private boolean isTransactional;

	/**
	*	Connector's sync/async mode flag
	*/
	private int syncMode;

	/**
	*	MQQueueManager instance used by connector
	*/
	private MQQueueManager qMgr;

	/**
	*	Connector's put queue
	*/
	private MQQueue putQueue;

	/**
	 * putQueue's name
	 */
	private String putQueueName;

	/**
	*	Connector-level thread obj for MMQ listenter queue handler.
	*/
	private Thread listenerThread;

	/**
	*	Connector-level runnable MQ listener obj
	*/
	private CxMQListener mqListener;
	private CxMQAsyncAccess asyncAccess;


	/**
	*	MQ Message -- Business Object map
	*/
	private CxMQMapping theMap = new CxMQMapping();

	/** Max attempts to connect to WebSphere MQ while the connection is broken
	 */	
	public static int MAX_CONNECT_TRIES = 10;

	/**
	 * Constructor.
	 */
	public CxMQSession()
	{
		// MsgUtil and the listener semaphore are created here, so they exist before createSession;
		// the session itself holds no queue manager until createSession or publish connects.
		util = new MsgUtil();
		listenerThreadSemaphore = new Object();


	} // default constructor

	public void recoverEvents() {
		mqListener.recoverEvents();
	}

	/**
	*	Connects to the queue manager.  Queue manager, host name, channel
	*   and port are retrieved from the MESSAGING section of the
	*   configuration.  The transaction and sync mode arguments are not
	*   used here.
	*/
	public void
	createSession ( String sName, boolean bTransact, int iSyncMode ) throws MsgDrvException
	{
		// Read the queue manager settings
		String qmName = null;

		String hostname = null;

		String channel = null;

		String tmpString = null; //hold temp Cfg string

		int iPortNum = 0;

		try {
			qmName   = CxContext.config.getAttrValue("MESSAGING", QUEUE_MANAGER);
			hostname = CxContext.config.getAttrValue("MESSAGING", HOST_NAME);
			channel  = CxContext.config.getAttrValue("MESSAGING", CLIENT_CHANNEL);
		} catch (CxConfigException ce ) {
			CxVector vTransport = new CxVector(1);
			vTransport.addElement("MQSERIES");

			CxExceptionObject eo = CxContext.msgs.generateMsg(9001, 8, vTransport, ce.getMessage());
			eo.setExceptionStackString(ce);

			throw new MsgDrvException(eo);
		}

		try {

			tmpString = CxContext.config.getAttrValue("MESSAGING", PORT);

			iPortNum = Integer.parseInt(tmpString);

		} catch (CxConfigException cce ) {

			// A missing PORT leaves iPortNum at 0, which skips the port assignment below. A PORT
			// that is present but not numeric fails the session instead.
			iPortNum = 0;	// no port configured, keep the MQ default port
		} catch (NumberFormatException nfe ) {
				CxVector vConfig = new CxVector(4);
	        		vConfig.addElement(qmName);
	        		vConfig.addElement(channel);
	        		vConfig.addElement(hostname);
				vConfig.addElement(tmpString);

				CxExceptionObject eo = CxContext.msgs.generateMsg(9032, 8, 
									vConfig, nfe.getMessage());
				eo.setExceptionStackString(nfe);
				throw new MsgDrvException(eo);
		}


		name = sName;

		int notConnected = 0; //false
		int try_connect = 0; //number of connect attempts made

		// MQEnvironment fields are static, so they change host, channel and port for every
		// MQQueueManager created afterwards in this JVM, CxMQStatistics included.
		MQEnvironment.hostname = hostname;
		MQEnvironment.channel = channel;

		/*
		 * We only want to change the default port if the cfg file contains a 
		 * valid value.
		 */

		if( iPortNum != 0 ) {
			MQEnvironment.port     = iPortNum;
		}

		// Only a broken connection is retried, up to MAX_CONNECT_TRIES times (10 by default) with
		// a random sleep between 0 and 499 ms. Any other reason code, or a broken connection once
		// the tries run out, is thrown as message 9032.
		while ( notConnected == 0 )  {

			try{
				// Keep these reason codes out of the MQ error log
				MQException.logExclude(new Integer(MQC.MQRC_TRUNCATED_MSG_ACCEPTED));
				MQException.logExclude(new Integer(MQC.MQRC_NO_MSG_AVAILABLE));

				qMgr = new MQQueueManager(qmName);
				notConnected = 1;
			} catch ( MQException e ) {
				if ( e.reasonCode == MQC.MQRC_CONNECTION_BROKEN &&
				       try_connect < MAX_CONNECT_TRIES ) {
	
					// Random sleep interval -- between 0 and 500 milliseconds
					try_connect++;
	
					try {
						Thread.sleep( (int)(Math.random() * (double)500) );
					} catch ( InterruptedException ie ) {}
				} else {
					CxVector vConfig = new CxVector(4);
	        			vConfig.addElement(qmName);
	        			vConfig.addElement(channel);
	        			vConfig.addElement(hostname);
					vConfig.addElement(tmpString);

					CxExceptionObject eo = CxContext.msgs.generateMsg(9032, 8, vConfig, getMQException(e));
					eo.setExceptionStackString(e);
					throw new MsgDrvException(eo);
				}
			} catch ( Throwable t ) {
				CxVector vConfig = new CxVector(4);
	        		vConfig.addElement(qmName);
	        		vConfig.addElement(channel);
	        		vConfig.addElement(hostname);
				vConfig.addElement(tmpString);

				CxExceptionObject eo = CxContext.msgs.generateMsg(9032, 8, vConfig, t.getMessage());
				eo.setExceptionStackString(t);
				throw new MsgDrvException(eo);
			}
		}

	}

	public void createSession(String name) throws MsgDrvException
	{
		createSession(name, false, 0);
	}

	/**
   * Trys to reconnect if we lose bus connection.
   * Sleeps the configured interval before every attempt and returns
   * after the configured number of tries or after connection made.
   */
	private boolean reconnect()   {
		// Falls back to 3 retries and a 60 second sleep when MAX_RETRIES or SLEEP is missing or
		// not numeric. With those defaults a full failure blocks for about 3 minutes.
		int retry = 0;
		int retry_interval = 0;
		int sleep_interval = 0;
		boolean connected = false;

		// Try explicitly closing queue, no need to retry if it throws exception.
		try {
			// The old put queue is closed first so createSession can replace qMgr. A failure while
			// closing is ignored.
			putQueue.close();
		} catch (Exception e) {}

		try {
			retry = Integer.parseInt(CxContext.config.getAttrValue("MESSAGING", "MAX_RETRIES"));
		} catch (Exception e) {
			retry = 3;
		}
		
		try {
			sleep_interval = Integer.parseInt(CxContext.config.getAttrValue("MESSAGING", "SLEEP"));
		} catch (Exception e) {
			sleep_interval = 60;				// seconds
		}

		// Sleeps before every attempt, the first one included. retry_interval is post-incremented,
		// so the loop runs exactly `retry` times, and a retry of 0 or less returns false without
		// trying.
		while ( ! connected  && retry_interval++ < retry) {
			try {
				Thread.sleep(sleep_interval*1000 /* seconds --> msec */);
			} catch (InterruptedException e){}
			// catch the expection from create session
			try { 
				// The stored name, transaction flag and sync mode are reused. createSession never
				// sets the last two, so they carry only what the setters stored.
				createSession(name, isTransactional, syncMode);
				connected = true;
			} catch (MsgDrvException e) {
				connected = false;
			}
		}
		return connected;
	}
	
	/**
	 * 
	 * mqResilientPut catches and indicates connection problems and tries to reconnect
	 * based on user parameters
	 *
	 */
	public void mqResilientPut(MQMessage msg, MQPutMessageOptions options) throws MQException {
		try {
			putQueue.put(msg, options);
			// assuming only connection problems.
		} catch (MQException e) {
			// Every MQException is treated as a connection problem. After a reconnect the queue is
			// reopened under its stored name, because the old handle belonged to the previous
			// queue manager.
			if (reconnect()) {
				// The name is upper-cased just as in publish. putQueueName must already be set,
				// which means publish has to run before any send.
				putQueue = qMgr.accessQueue(putQueueName.toUpperCase(), MQC.MQOO_OUTPUT | MQC.MQOO_FAIL_IF_QUIESCING, null, null, null);
				putQueue.put(msg, options);
			} else {	// reconnect() timed out without succeeding
				throw e;
			}
		}
	}


	/**
	 *	Initialize this connection to be the "send" or "put" point
	 *        for the indicated queue
	 */
	public void publish(String qName) throws MsgDrvException {

		TraceObject myTrace;

		try{
			// Connects lazily when no queue manager is held, which needs a name set by an earlier
			// createSession or setName.
			if (qMgr == null) { //if not handle
				if(name == null) { //and can't get one
					CxVector vParms = new CxVector(1);
					vParms.addElement(qName);
					CxExceptionObject eo = CxContext.msgs.generateMsg(9003, 4, vParms);

					throw new MsgDrvException(eo);
				} else {
					// get one
					createSession(name, false, 0);

					if (qMgr == null) { //but handle is still null, fail...
						CxVector vParms = new CxVector(1);
						vParms.addElement(qName);
						CxExceptionObject eo = CxContext.msgs.generateMsg(9003, 4, vParms);

						throw new MsgDrvException(eo);
					}
				}
			}

			//access the MQSeries Queue
			putQueue = qMgr.accessQueue(qName.toUpperCase(), MQC.MQOO_OUTPUT | MQC.MQOO_FAIL_IF_QUIESCING, null, null, null);

			// The raw name is kept as given; mqResilientPut upper-cases it again when it reopens
			// the queue.
			putQueueName = qName;

			if( MsgDriver.myTrace == null ) {
				myTrace = CxContext.trace.getMyTraceObject("MESSAGING");
			}
			else {
				myTrace = MsgDriver.myTrace;
			}

			if (myTrace.isEnabled()) {
				CxContext.trace.write("MESSAGING", "   ", CxContext.msgs.generateMsg(9025, 1, qName).getMsg());
			}


		} catch (MQException e) {
			CxVector vParms = new CxVector(1);
			vParms.addElement(qName);

			throw new MsgDrvException(CxContext.msgs.generateMsg(9003, 4, vParms, getMQException(e)));
		}

	} // publish

	/**
	 *	Initialize this connection to be the "listen" or "get" point
	 *	or the indicated queue
	 */
	public void subscribe(String qName, ReceiverCallback targetConnector)	throws MsgDrvException {

		// The WIP access object is created only when WIP is enabled. dequeueMsg and
		// readThisWIPObject use it without a null check.
		if (EngineGlobals.getWIPEnabled() ) {

			try {
				asyncAccess = new CxMQAsyncAccess(name, qName.toUpperCase());
			} catch (MsgDrvException mqe) {
				throw new MsgDrvException(CxContext.msgs.generateMsg(9004, 4, qName));
			}

			if (MsgDriver.myTrace.isEnabled()) {
				CxContext.trace.write("MESSAGING", "   ", CxContext.msgs.generateMsg(9026, 1, qName).getMsg());
			}
		}

		String myThreadName;

		try {

			myThreadName = name+"Listener";

			/*
			 *	Create the connector-level listener to manage the MQ callback
			 *	and subsequent message handling at the listener queue.
			 */

			mqListener = new CxMQListener(name, qName.toUpperCase(), targetConnector, this);

			/*
			 *	Instantiate a thread obj for the MQListener
			 */
			listenerThread = new Thread(mqListener,myThreadName);

		} catch (MsgDrvException cmqle) {
			CxExceptionObject ceo = CxContext.msgs.generateMsg(9004, 8, qName, cmqle.getMessage());
			ceo.setExceptionStackString(cmqle);

			throw new MsgDrvException(ceo); // rethrow
		}
	} // subscribe


	/**
	 *	Send the Business Object as a MQMessage
	 *
	 */
	public void send(BusObjMsgObject boMsg) throws MsgDrvException
	{

		/*
		 * 	Mapping a MQMessage from the BusObjMsgObject contents
		 */

		MQMessage mqMsg = (MQMessage)theMap.mapToMsg(boMsg);

		try {

			// Uses the shared pmo field. The untyped send below builds fresh options for each put
			// instead.
			mqResilientPut(mqMsg, pmo );

			if( MsgDriver.myTrace.isEnabled() ) {
				util.traceSend(boMsg);
			}

		} catch (MQException mqe) {

			CxVector vParms = new CxVector(1);

			/*
			 *	Using the following logic so as to guarantee that a
			 *	useful name is placed inside vParms.
			 */
			Object logData = boMsg.getMsg();
			// The business object is rebuilt only to put its name in the error message. If it
			// cannot be parsed, a placeholder name is logged along with the parse exception.
			StringMessage sMsg = null;
			BusinessObject bo = null;

			if (logData instanceof String) {

				sMsg = new StringMessage((String)logData, true);

			} else {

				sMsg = new StringMessage((CxListBuffer)logData);
			}
			try {

			bo = new BusinessObject (sMsg);

			} catch (Exception e) {
				vParms.addElement("Malformed Business Object");

				CxExceptionObject ceo = CxContext.msgs.generateMsg(9005, 8, vParms, getMQException(mqe) );
				ceo.setExceptionStackString(e);

				throw new MsgDrvException(ceo);
			}


			vParms.addElement( bo.getName() );


			CxExceptionObject ceo = CxContext.msgs.generateMsg(9005, 8, vParms, getMQException(mqe) );
			ceo.setExceptionStackString(mqe);

			throw new MsgDrvException(ceo);
		}
	} // send BusObjMsgObject


	/**
	 *	Send a MQSS "proprietary" stream of data in the form of a MQMessage
	 *
	 */
	public void send(UntypedMsgObject untypedMsg) throws MsgDrvException {

		/*
		 *	Mapping MQMessage from contents of UntypedMsgObject obj
		 */

		MQMessage mqMsg = (MQMessage)theMap.mapToMsg(untypedMsg);

		try {

			mqResilientPut(mqMsg, new MQPutMessageOptions());


			if( MsgDriver.myTrace.isEnabled() ) {
				util.traceSend(untypedMsg);
			}

		} catch (MQException mqe) {

			CxVector vParms = new CxVector(1);

			/*
			 * Using the following logic so as to guarantee that a useful name
			 * is placed inside vParms.
			 */
			vParms.addElement((String)untypedMsg.getMsg());

			CxExceptionObject ceo = CxContext.msgs.generateMsg(9006, 8, vParms, getMQException(mqe));
			ceo.setExceptionStackString(mqe);

			throw new MsgDrvException(ceo);
		}
	} // send UntypedMsgObj



	/**
	 * 	Send a plain String message
	 *
	 */
	public void send(String msg) throws MsgDrvException, MQException {

		MQMessage mqMsg = new MQMessage();
		MQPutMessageOptions pmo = new MQPutMessageOptions();

		// An expiry of 100 tenths of a second means the message expires 10 seconds after it is
		// put.
		mqMsg.expiry = 100;  // expiry in tenths of a second

		try {

			mqMsg.writeUTF(msg);

			try {
				// Puts directly on putQueue and, like mqResilientPut, reopens it under its stored
				// name after a reconnect.
				putQueue.put(mqMsg, pmo);
			} catch (MQException e) {
				if (reconnect()) {
					putQueue = qMgr.accessQueue(putQueueName.toUpperCase(), MQC.MQOO_OUTPUT | MQC.MQOO_FAIL_IF_QUIESCING, null, null, null);
					putQueue.put(mqMsg, pmo); /* Retry put after successful reconnect */
				} else
					throw e;  /* Throw mQError if QueueManager still not available */
			}

		} catch (IOException ie) {

			CxExceptionObject ceo = CxContext.msgs.generateMsg(9082, 8, msg, ie.getMessage());
			ceo.setExceptionStackString(ie);

			throw new MsgDrvException(ceo);
		}
	} // send a String


	/**
	 *	MQSS supports message display assoicated with queues.
	 */
	public boolean supportsPeek() {

		return true;
	} // supportsPeek


	/**
	 *	MQSS guarantees message persistence
	 */
	public boolean isPersistent() {

		return true;
	} // isPersistent


	/**
	 * Example of the result: "MQSeries:Completion code 2 Reason code 2009".
	 */
	public static String getMQException (MQException mqe) {

		StringBuffer buf = new StringBuffer(1024);

		buf.append("MQSeries:");

		buf.append("Completion code ");
		buf.append(mqe.completionCode);
		buf.append(" Reason code ");
		buf.append(mqe.reasonCode);

		return buf.toString();
	} // getMQException


	public void dequeueMsg(MsgContext msgCtx) throws MsgDrvException {
		asyncAccess.removeEvent(msgCtx);
	} // dequeueMsg


	public WIPObject readThisWIPObject(MsgContext msgCtx) throws MsgDrvException {
		return asyncAccess.readThisEvent(msgCtx);
	} // readThisWIPObject




	// Accessor methods
	public String getName() {
		return name;
	}

	public void setName(String s) {
		name = s;
	}

	public boolean getIsTransactional() {
		return isTransactional;
	}

	public void setIsTransactional(boolean b) {
		isTransactional = b;
	}

	public int getSyncMode() {
		return syncMode;
	}

	public void setSyncMode(int i) {
		syncMode = i;
	}

	public MQQueue getPutQueue() {
		return putQueue;
	}

	public void setPutQueue(MQQueue q) {
		putQueue = q;
	}

	public Thread getListenerThread() {
		return listenerThread;
	}

	public void suspendMessaging() {
		mqListener.suspendListener();
	}

	public void resumeMessaging() {
		mqListener.resumeListener();
	}

	public boolean getInitStatus() {
		return mqListener.getInitStatus();
	}

	/*
	 *	Implementatation of connector shutdown method.
	 */
	public void stopMessaging() {

		// If the listener cannot stop, the error is logged and the method returns early, leaving
		// the WIP access and the queue manager connected.
		try {
			mqListener.stopListener();
		} catch (UnableToShutdownException utse) {
			CxContext.log.logMsg(utse.getMessage());
			return;
		}

		// Disconnect the WIP access from the queue manager
		if (asyncAccess != null) {
			asyncAccess.disconnectFromQM();
		}


		if(qMgr == null) {
			// NO-OP;
		} else {
			try {
				if(putQueue != null) {
					putQueue.close();
				}

				qMgr.disconnect();

			} catch (MQException mqe) {
				CxContext.log.logMsg(mqe);
			} finally {
				// The fields are cleared even when close or disconnect fails, so publish will
				// connect again next time.
				putQueue = null;
				qMgr     = null;
			}
		}
	}

} // CxMQSession
