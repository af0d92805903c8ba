package PrineVel.Messaging.MQSeries;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MsgDanglingMessageContextException;
import PrineVel.Messaging.MsgDriver;
import PrineVel.Messaging.MsgUtil;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPObject;

import com.ibm.mq.MQEnvironment;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

/** Gives access to a connector's queue over its own queue manager connection,
 * so that single events can be read or removed by their message context.
 */
public class CxMQAsyncAccess implements Runnable
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	private MQQueue getQueue;
	private String queueName;
	private MQQueueManager qMgr;
	private String connectorName;
	private String qMgrName;
	private String hostName;
	private int port = 0;
	private String clientChannel;
	private boolean asynchInitialized;

	//================================================
	// Constructors
	//================================================

	/** Connects to the configured queue manager and opens the queue.
	 * @param connName (String) connectorName associated with the queue
	 * @param qName (String) name of the queue to open
	 */
	public CxMQAsyncAccess(String connName, String qName) throws MsgDrvException
	{
		String portStr = null;
		// get QueueManager values for this connector.
		try
		{
			qMgrName = CxContext.config.getAttrValue("MESSAGING","QUEUE_MANAGER");
			hostName = CxContext.config.getAttrValue("MESSAGING","HOST_NAME");
			clientChannel = CxContext.config.getAttrValue("MESSAGING","CLIENT_CHANNEL");
		}
		catch (CxConfigException e)
		{
			CxVector argv = new CxVector( 1);
			argv.addElement( connName);
			CxExceptionObject exObj = CxContext.msgs.generateMsg( 9043, 8, argv, e.getMessage());
			exObj.setExceptionStackString(e);
			throw new MsgDrvException( exObj);
		}
		try
		{
			portStr = CxContext.config.getAttrValue("MESSAGING","PORT");
			port = Integer.parseInt(portStr);
		}
		catch (CxConfigException e)
		{
			// A missing PORT attribute leaves port at 0, and run() then does not touch
			// MQEnvironment.port. A PORT value that is present but not numeric is fatal instead.
			port = 0;
		}
		catch (NumberFormatException e)
		{
			CxVector argv = new CxVector( 4);
			argv.addElement( qMgrName);
			argv.addElement( clientChannel);
			argv.addElement( hostName);
			argv.addElement( portStr);
			CxExceptionObject exObj = CxContext.msgs.generateMsg( 9032, 8, argv, e.getMessage());
			exObj.setExceptionStackString(e);
			throw new MsgDrvException( exObj);
		}
		connectorName = connName;
		queueName = qName;
		asynchInitialized = false;
		// The queue manager connection is made in run() on a separate thread, and the constructor
		// waits for it with join(). asynchInitialized becomes true only when that connection
		// succeeds, so any failure in run() surfaces here as error 9043.
		Thread interfaceMonitorThread = new Thread( this, connectorName + "Async");
		interfaceMonitorThread.start();
		try
		{
			interfaceMonitorThread.join(); // wait for the asyncInitialization thread to complete
		}
		catch (InterruptedException e) {}
		// This check also covers an interrupted join(): if run() has not finished yet, the flag is
		// still false and construction fails.
		if (!asynchInitialized) throw new MsgDrvException( CxContext.msgs.generateMsg( 9043, 8, connName));
		try
		{
			// The queue is opened only after the connection thread has stored qMgr. With
			// asynchInitialized true, qMgr is non-null here.
			getQueue = qMgr.accessQueue( queueName // name of the queue
										,8201 // open options: input as queue default, browse, fail if quiescing
										,qMgrName // name of the queue manager
										,null // dynamic queue name
										,null); // alternate user ID
		}
		catch (MQException e)
		{
			CxVector argv = new CxVector( 1);
			argv.addElement( connectorName);
			CxExceptionObject exObj = CxContext.msgs.generateMsg( 9041, 8, argv, CxMQSession.getMQException( e));
			exObj.setExceptionStackString(e);
			throw new MsgDrvException( exObj);
		}
	}

	//================================================
	// Private methods.
	//================================================

	/** This method is used to reconnect to the queue or QueueManager
	 * if something happens outside of the Adapter's control (i.e., MQ errors).
	 * @return boolean signaling the success/failure of the reconnection.
	 */
	private boolean reconnect()
	{
		int maxRetries = 0;
		int sleep = 0;
		int retryCount = 0;

		// Close errors are ignored because the queue is typically already broken when a reconnect
		// is needed.
		try {getQueue.close();}
		catch (MQException mqE) {}

		// Any config or parse failure falls back to 3 retries and 60 seconds between them.
		try { maxRetries = Integer.parseInt( CxContext.config.getAttrValue("MESSAGING","MAX_RETRIES"));}
		catch (Exception e) { maxRetries = 3; }

		try { sleep = Integer.parseInt( CxContext.config.getAttrValue("MESSAGING","SLEEP")); }
		catch (Exception e) { sleep = 60; }

		boolean connectionSuccessful = getQMgrConnection( this.qMgrName);

		while (!connectionSuccessful)
		{
			// The post-increment allows maxRetries retries after the first attempt. With the
			// defaults that is 4 connection attempts and up to 180 seconds of sleeping, on top of
			// the short retries inside getQMgrConnection.
			if (retryCount++ < maxRetries)
			{
				CxContext.log.logMsg( CxContext.msgs.generateMsg(9053, 2, Integer.toString(retryCount), Integer.toString(maxRetries)));

				// SLEEP is in seconds.
				try { Thread.sleep( sleep * 1000); }
				catch (InterruptedException e) {};

				connectionSuccessful = getQMgrConnection( this.qMgrName);
			}
			else
			{
				break;
			}
		}

		if (connectionSuccessful)
		{
			try
			{
				// The queue has to be reopened on the new qMgr, because the handle closed above
				// belonged to the old connection.
				this.getQueue = this.qMgr.accessQueue( this.queueName, 8201, this.qMgrName, null, null );
			}
			catch (Exception e)
			{
				connectionSuccessful = false; // assume failure
			}

		}

		return connectionSuccessful;
	}

	/** This method will attempt to resiliently get a message from MQSeries.
	 * If successful it will return normally. If it fails, it will attempt to
	 * reconnect and try and get the message again.
	 * @param mqMessage (MQMessage) MQMessage object to read the message into.
	 * @param gmo (MQGetMessageOptions) MQGetMessageOptions to use for this get.
	 * @return n/a
	 */
	private void mqResilientGet( MQMessage mqMessage, MQGetMessageOptions gmo) throws MQException
	{
		mqResilientGet( this.getQueue, mqMessage, gmo);
	}

	/** This method will attempt to resiliently get a message from MQSeries.
	 * If successful it will return normally. If it fails and it is not recoverable,
	 * the exception generated is thrown.
	 * @param getQ (MQQueue) MQQueue object to get the messge from.
	 * @param mqMessage (MQMessage) MQMessage object to read the message into.
	 * @param gmo (MQGetMessageOptions) MQGetMessageOptions to use for this get.
	 * @return n/a
	 */
	private void mqResilientGet( MQQueue getQ, MQMessage mqMessage, MQGetMessageOptions gmo) throws MQException
	{
		try
		{
			getQ.get( mqMessage, gmo);
		}
		catch (MQException mqE)
		{
			// 2033: no message available
			if (mqE.reasonCode != MQException.MQRC_NO_MSG_AVAILABLE)
			{
				// Reason 2033 (no message) is not a connection problem, so only other reason codes
				// trigger a reconnect.
				if (reconnect())
				{
					// After a reconnect the retry uses this.getQueue, not getQ, since only
					// this.getQueue was reopened. A second failure propagates to the caller
					// unchanged.
					this.getQueue.get( mqMessage, gmo);
				}
				else
				{
					throw mqE; // this will be handled by the caller
				}
			}
			else
			{
				throw mqE; // this will be handled by the caller
			}
		}
	}

	/** This method will attempt to resiliently get a message from MQSeries.
	 * If successful it will return normally. If it fails and it is not recoverable,
	 * the exception generated is thrown.
	 * @param mqMessage (MQMessage) MQMessage object to read the message into.
	 * @param gmo (MQGetMessageOptions) MQGetMessageOptions to use for this get.
	 * @return n/a
	 */
	private void mqResilientGetTrunc( MQMessage mqMessage, MQGetMessageOptions gmo) throws MQException
	{
		mqResilientGetTrunc( this.getQueue, mqMessage, gmo);
	}

	/** This method will attempt to resiliently get a message from MQSeries.
	 * If successful it will return normally. If it fails and it is not recoverable,
	 * the exception generated is thrown.
	 * @param getQ (MQQueue) MQQueue object to get the messge from.
	 * @param mqMessage (MQMessage) MQMessage object to read the message into.
	 * @param gmo (MQGetMessageOptions) MQGetMessageOptions to use for this get.
	 * @return n/a
	 */
	private void mqResilientGetTrunc( MQQueue getQ, MQMessage mqMessage, MQGetMessageOptions gmo) throws MQException
	{
		try
		{
			// A buffer of 1 byte together with the accept-truncated option removes the message
			// without transferring its body. Reason 2079 therefore counts as success.
			getQ.get( mqMessage, gmo, 1);
		}
		catch (MQException mqE)
		{
			// If the buffer isn't large enough (2079: truncated message accepted), then we're okay so exit
			if (mqE.reasonCode == MQException.MQRC_TRUNCATED_MSG_ACCEPTED) return;

			// 2033: no message available
			if (mqE.reasonCode != MQException.MQRC_NO_MSG_AVAILABLE)
			{
				if (reconnect())
				{
					try
					{
						this.getQueue.get( mqMessage, gmo, 1);
					}
					catch (MQException trunc)
					{
						// If the buffer isn't large enough, then we're okay so exit
						if (trunc.reasonCode == MQException.MQRC_TRUNCATED_MSG_ACCEPTED) return;
						throw trunc; // this will be handled by the caller
					}
				}
				else
				{
					throw mqE; // this will be handled by the caller
				}
			}
			else
			{
				throw mqE; // this will be handled by the caller
			}
		}
	}

	/** The thread that is run by this object.
	 */
	public void run()
	{
		try
		{
			// MQEnvironment fields are static and process-wide, so they must be set before the
			// MQQueueManager is created in getQMgrConnection.
			MQEnvironment.hostname = hostName;
			if (port != 0) MQEnvironment.port = port;
			MQEnvironment.channel = clientChannel;
			boolean qMgrConnected = getQMgrConnection( qMgrName);
			if (!qMgrConnected) return;
			asynchInitialized = true;
		}
		/* Attempt to log the out of memory error. If we run out of memory here we
		 * really have nothing we can do so let it crash. */
		catch (OutOfMemoryError e)
		{
			try {CxContext.log.logMsg(e);}
			catch (OutOfMemoryError e2) {}
			// If logging itself runs out of memory, the process still exits.
			while (true) {System.exit(-1);}
		}
		catch (Throwable e)
		{
			// Other failures leave asynchInitialized false, so the constructor reports the error.
			CxContext.log.logMsg(e);
		}
	}

	//================================================
	// Public Methods
	//================================================

	/** This method is used to remove a previously generated event from the queue.
	 * @param msgContext (MsgContext) The WIP Services MessageContext of the event.
	 */
	public void removeEvent( MsgContext msgContext) throws MsgDrvException
	{
		MQGetMessageOptions gmo = new MQGetMessageOptions();
		gmo.options = gmo.options | 0x40; // accept a truncated message, so the body need not be read
		MQMessage mqMessage = null;
		try
		{
			mqMessage = new MQMessage();
			// The message id is set to the context so the get selects only the message for this
			// event.
			mqMessage.messageId = msgContext.getMsgContext();
			mqResilientGetTrunc( mqMessage, gmo);
		}
		catch (MQException mqE)
		{
			CxExceptionObject exObj = CxContext.msgs.generateMsg( 9037, 8, msgContext.getMsgContextAsHexString(), connectorName, CxMQSession.getMQException( mqE));
			exObj.setExceptionStackString(mqE);
			throw new MsgDrvException( exObj);
		}
	}

	/** This method is used to read (browse) a message from the queue.
	 * @param msgContext (MsgContext) WIP MessageContext used to get the message from the queue.
	 * @return (WIPObject) This will be an BusObjMsgObject object when the event was read.
	 */
	public WIPObject readThisEvent(MsgContext msgContext) throws MsgDrvException
	{
		MsgUtil msgUtil = new MsgUtil();
		CxMQMapping mapper = new CxMQMapping();
		// create GMO wrapper instance
		MQGetMessageOptions gmo = new MQGetMessageOptions();
		// Browsing leaves the message on the queue; it is removed later by removeEvent.
		gmo.options = gmo.options + 16; // "browse first" GET option
		// get message from queue
		MQMessage mqMessage = new MQMessage();
		mqMessage.messageId = msgContext.getMsgContext();
		try
		{
			mqResilientGet( mqMessage, gmo);
			BusObjMsgObject busObjMsgObject = (BusObjMsgObject) mapper.mapToTypedMsg(mqMessage, mapper.getHeader(mqMessage));
			if (MsgDriver.myTrace.isEnabled())
				msgUtil.traceRecoveredMsg(busObjMsgObject);
			return busObjMsgObject;
		}
		catch (MQException mqE)
		{
			// A missing message means the stored context no longer has a message behind it. This
			// is reported as a dangling context at severity 4, not as a driver failure.
			if (mqE.reasonCode == MQException.MQRC_NO_MSG_AVAILABLE) // no message for this msg context
				throw new MsgDanglingMessageContextException( CxContext.msgs.generateMsg( 9038, 4, connectorName, msgContext.getMsgContextAsHexString(), CxMQSession.getMQException( mqE)));
			CxExceptionObject exObj = CxContext.msgs.generateMsg( 9038, 8, connectorName, msgContext.getMsgContextAsHexString(), CxMQSession.getMQException( mqE));
			exObj.setExceptionStackString(mqE);
			throw new MsgDrvException( exObj);
		}
	}

	/** Creates a new MQQueueManager connection and stores it in this object.
	 * @param qManagerName (String) name of the QueueManager to connect to.
	 * @return boolean true when the connection was made
	 */
	public boolean getQMgrConnection( String qManagerName)
	{
		boolean connectionSuccessful = false;
		int retryCount = 0;

		// retry a limited number of times when the connection is broken (2009)
		while (!connectionSuccessful)
		{
			try
			{
				qMgr = new MQQueueManager( qManagerName);
				connectionSuccessful = true;
				return connectionSuccessful;
			}
			catch(MQException e)
			{
				// Only reason 2009 (connection broken) is retried, up to
				// CxMQSession.MAX_CONNECT_TRIES times. Any other code is logged and false is
				// returned.
				if (e.reasonCode == MQException.MQRC_CONNECTION_BROKEN)
				{
					if (retryCount < CxMQSession.MAX_CONNECT_TRIES)
					{
						retryCount++;
						// insert a random sleep between retries to keep threads in
						// different JVMs from locking step.
						try
						{
							// Sleeps between 0 and 500 ms.
							double milliseconds = Math.random() * 500.0;
							Thread.sleep((int)milliseconds);
						}
						catch(InterruptedException interEx){}
						continue;
					}
				}
				CxVector argv = new CxVector( 1);
				argv.addElement( connectorName);
				CxExceptionObject exObj = CxContext.msgs.generateMsg( 9004, 8, argv, CxMQSession.getMQException( e));
				exObj.setExceptionStackString(e);
				CxContext.log.logMsg( exObj);
				return connectionSuccessful;
			}
		}
		return connectionSuccessful;
	}

	/** This method disconnect from the MQseries QueueManager.
	 */
	public void disconnectFromQM()
	{
		if (qMgr != null)
		{
			try
			{
				// The queue is closed before disconnecting, while its queue manager connection is
				// still open.
				if (getQueue != null) getQueue.close();
				qMgr.disconnect();
			}
			catch (MQException mqE)
			{
				CxContext.log.logMsg(mqE);
			}
			finally
			{
				// Clearing both fields in finally makes a second call a no-op, even after a failed
				// close.
				qMgr = null;
				getQueue = null;
			}
		}
	}
}
