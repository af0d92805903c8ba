/*
 * Reads messages from a queue through a JmsOWIPHandle using a fixed pool of worker threads, each
 * tied to a LockRequestor registered with one shared LockManager. A worker peeks a message and
 * requests its lock as one step under m_MQReadLock, converts the message to a business object in
 * processMessage, and hands the requestor to the driver callback only once it holds the lock.
 * processMessage's result tells the worker whether to delete the peeked message. suspendReceive
 * and resumeReceive toggle a flag that workers wait on through this object's monitor, while stop
 * shuts down the lock manager and every requestor before releasing the handle.
 */
package PrineVel.Messaging.jms;

import PrineVel.CxContext;
import PrineVel.CxListBuffer;
import PrineVel.CxVector;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.MQSeries.LockManager;
import PrineVel.Messaging.MQSeries.LockRequestor;
import PrineVel.Messaging.MsgCookieContext;
import PrineVel.Messaging.OWIPListener;
import PrineVel.Messaging.SyncDriverCallback;
import PrineVel.WIPServices.MsgContext;

import com.ibm.mq.MQException;
import com.ibm.mq.MQMessage;

import java.util.Iterator;
import java.util.List;

import javax.jms.JMSException;
import javax.jms.QueueConnection;

public class ReceiveAsyncOWIP implements OWIPListener, IReceiveAsync {

     public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004."; 

	private JMSTransportUtil jmsTransportUtil = null;
	private SyncDriverCallback syncDrvCallback = null;
	private QueueConnection queueConnection = null;
	private String receiveQN = null;
	private JmsOWIPHandle  oWipHandle = null;
	private int threadCnt;
	private LockManager m_LockManager;
	/**
	 * Every requestor created by the constructor is kept here so stopThreadsOnError can shut each
	 * one down.
	 */
	private CxVector   m_LockRequestors;
	/**
	 * Held while a worker peeks and requests its lock, so no other worker can peek between those
	 * two steps and lock requests follow peek order.
	 */
	private Object m_MQReadLock = new Object();  
	/**
	 * While true, workers wait on this object's monitor instead of peeking; resumeReceive clears
	 * it and calls notifyAll to wake them.
	 */
	private boolean _suspendReceive = false;
	private boolean _shutdown = false;
	
	private CxVector threadList = null;

	/**
	 * Constructor to create the ReceiveAsyncOWIP object that will be
	 * responsible for listening for messages on the incoming message queue.
	 * Prepares the queue and then starts one listener thread per lock requestor.
	 *
	 */
	public ReceiveAsyncOWIP(SyncDriverCallback syncDrvCallback,
									   QueueConnection queueConnection, 
									   JMSTransportUtil jmsTransportUtil,
									   String receiveQN,
									   JmsOWIPHandle  oWipHandle,
									   int threadCnt) 
		throws JMSException, MsgDrvException {
			
			this.jmsTransportUtil = jmsTransportUtil;
			this.syncDrvCallback = syncDrvCallback;
			this.queueConnection = queueConnection;
			this.receiveQN = receiveQN;
			this.oWipHandle =	oWipHandle;
			 
			// Called once, before any worker thread is created.
			this.oWipHandle.prepareQforNewEvents();
		
			m_LockManager = new LockManager(this.jmsTransportUtil.src,0);
			m_LockRequestors = new CxVector();

			this.threadCnt = threadCnt;
			threadList = new CxVector (this.threadCnt);
		
			for (int i = 0; i < this.threadCnt; i++) {
			
				LockRequestor lockrq =  new LockRequestor(this, 
				this.jmsTransportUtil.src, jmsTransportUtil.getTraceLevel());

				m_LockRequestors.add(lockrq);
				Thread thread = new Thread (lockrq);
				// Names combine the queue name and index, e.g. queue "Q1" with i = 2 gives
				// "Q1ReceiveAsyncOWIP2".
				thread.setName(this.receiveQN+"ReceiveAsyncOWIP"+i);
				thread.start(); 
				threadList.add(thread);

			}
			this.jmsTransportUtil.trace ("ReceiveAsyncOWIP "+this.threadCnt+
								" listener(s) started. Listening on queue:"+receiveQN);
											
		}

		
	/**
	 * Worker loop for one requestor; it ends when stop sets _shutdown or when the finally block
	 * finds the requestor shut down after a pass.
	 */
	public void listenOptimizedWIP(LockRequestor requestor) { 

		MQMessage queueMsg = null;

		while (!_shutdown) {
			
			if (_suspendReceive) {
				try {
					synchronized (this) {
						// The flag is rechecked under the monitor so a resumeReceive or stop that
						// ran just before wait() is not missed, since both call notifyAll while
						// holding it.
						if (_suspendReceive && !_shutdown)
							wait();
					}
				} catch (Exception e) {}
			}else {
				try {
				// Cleared on each pass so a failed pass leaves nothing from the previous message
				// in the context.
				requestor.m_WIPContext.m_WIPObj = null;
				requestor.m_WIPContext.m_MsgCtx = null;

				boolean peeked = false;
				synchronized (m_MQReadLock) {
					if (!_suspendReceive) {
						queueMsg = oWipHandle.peekMessage();
						m_LockManager.requestLock(requestor);
						peeked = true;
					}
				}

				// If suspendReceive ran after the peek, the lock is released and the message is
				// neither processed nor deleted on this pass.
				if (!peeked || _suspendReceive) {
					m_LockManager.releaseLock(requestor);
				}else {
				
					if ( jmsTransportUtil.isTraceEnabled(5) )
						jmsTransportUtil.trace("Receive.onMessage received message: "+queueMsg);
				
					// Only a true result deletes the message; a ConsumeAsyncRequest reply, for
					// example, returns true and is removed by its message id.
					if ( processMessage (requestor, queueMsg))
						oWipHandle.deleteMessage(queueMsg.messageId);

					if (requestor.isshutdown()) {
						return;
					}
				}

			} catch (MQException mqe) {

				m_LockManager.releaseLock(requestor);

				jmsTransportUtil.log(CxContext.msgs.
					generateMsg(9077,6, mqe.toString()).getFormattedMsg());
				// A read or transport failure stops every worker, not only this one.
				stopThreadsOnError(mqe);
				
			} catch (TransportException tpe) {
		
				m_LockManager.releaseLock(requestor);

				jmsTransportUtil.log(CxContext.msgs
				.generateMsg(9077,6, tpe.toString()).getFormattedMsg());
				stopThreadsOnError(tpe);
				
			} finally {
				m_LockManager.releaseLock(requestor);
				if (requestor.isshutdown()) {
					return;
				}
			} // try catch

		}
	}
			
	} // listenOptimizedWIP

	/**
	 * Returns whether the caller should delete the message: true for a missing buffer and for
	 * ConsumeAsyncRequest replies, false for other business objects and for failures that stop the
	 * workers.
	 */
	public boolean processMessage (LockRequestor requestor,
						MQMessage msg) throws TransportException {

		int containerSeqKey = 0;
		boolean isDeleteMsg = false;


		CxListBuffer cBuf = oWipHandle.getBOMsg(msg);

		if (cBuf == null)  {
			jmsTransportUtil.log(CxContext.msgs
				.generateMsg(9075, 6, new String(msg.messageId)).getFormattedMsg());
			// A message with no business object buffer is reported and marked for deletion.
			return true;
		} 

		if ( jmsTransportUtil.isTraceEnabled(5) )
			jmsTransportUtil.trace("Converting the Bomo to String -- "+cBuf.toString());
				
		BusObjMsgObject boMsg = jmsTransportUtil.convertCxListToBO(cBuf);

		if ( boMsg == null ) {

			byte[] msgId = msg.messageId;
			String msgIdStr = new String(msgId);	   
		
			String emsg = CxContext.msgs.generateMsg(9075, 6, msgIdStr ).getFormattedMsg();
			jmsTransportUtil.log(emsg);
			// A buffer that cannot be converted stops every worker and the message is kept.
			stopThreadsOnError(new Exception(emsg));
			return false;
		}	

		requestor.m_WIPContext.m_WIPObj = boMsg;
		// The sequence key is the hash of the lock object's key string, so events with the same
		// key share it.
		requestor.m_WIPContext.m_EventSeqKey = 
			boMsg.getLockObject().getKeyStr().hashCode();
		
		String magicId = boMsg.getMagicId();

		int cbStatus = 0;

		// For a reply, its status is copied to the return object and status 12 with a cookie
		// context is set before the callback sees it.
		if (magicId.startsWith("ConsumeAsyncRequest")) {

			requestor.m_WIPContext.m_MsgCtx = null;
			isDeleteMsg = true;
    
			cbStatus= boMsg.getStatus();
			if ( jmsTransportUtil.isTraceEnabled(3) ) {
				String prStr = new StringBuffer().append(" Status returned is ").append(cbStatus).append(" cookie ").append(magicId).toString();
				jmsTransportUtil.trace(prStr); 
			}
			boMsg.getReturnObj().setStatus(cbStatus);

			MsgCookieContext context = new MsgCookieContext(magicId);
			boMsg.setCookieContext(context);
			boMsg.setWIPObjectStatus(12);

		} else {

		    MsgContext mctx = new MsgContext(msg.messageId);
			requestor.m_WIPContext.m_MsgCtx = mctx;
		}

		boolean isLockObtained = false;

		try {
			// If isLockOwner is interrupted, every worker is stopped and the message is kept.
			isLockObtained = requestor.isLockOwner(true);
		} catch (InterruptedException ie ) {
			stopThreadsOnError(ie);
			return false;
		}

		if (isLockObtained == false) {
			// Without the lock the callback is skipped, but the delete decision still stands.
			return isDeleteMsg;

		} else {

				List activeListeners = m_LockManager.getRequestSet(requestor);
					
				// The requestor's context carries the business object; the request set comes from
				// the shared lock manager.
				syncDrvCallback.receiverCallback(oWipHandle, requestor, activeListeners);
		}

	return isDeleteMsg;

	}

	/**
	 * stop passes null, in which case nothing is logged.
	 */
	private void stopThreadsOnError(Exception ex) {

		if (ex != null)
			CxContext.log.logMsg(CxContext.msgs.generateMsg(9082, 6, jmsTransportUtil.src, ex.getMessage()));

		if (m_LockManager != null)

			m_LockManager.shutdown();

		Iterator it = m_LockRequestors.iterator();

		while (it.hasNext()) {
    
			LockRequestor requestor = (LockRequestor) it.next();
  			requestor.errorshutdown();

		}
	}

	public void stop() throws Exception {

		stopThreadsOnError(null);

		if (oWipHandle != null)
			oWipHandle.release();

		// The flag is set last, and a worker blocked in wait() is woken to see it.
		_shutdown = true;
		synchronized (this) {
			notifyAll();
		}
		queueConnection = null;
		receiveQN = null;
		syncDrvCallback = null;
	}
	
	public void setSyncDrvCallback(SyncDriverCallback callback) {
		syncDrvCallback = callback;
	}
	
	public void suspendReceive() {
		try {
			
			_suspendReceive = true;

			if (oWipHandle != null)
				oWipHandle.suspendReceive();

			CxContext.log.logMsg("Suspend ReceiveAsyncOWIP for queue "+receiveQN);	
		} catch (Exception e) {
			CxContext.log.logMsg(e);
		}
	}
							
	public void resumeReceive() {
		try {

			// The flag is cleared before notifyAll so woken workers see it false on their recheck.
			_suspendReceive = false;
			synchronized (this) {
				notifyAll();
			}

			if (oWipHandle != null)
				oWipHandle.resumeReceive();

			CxContext.log.logMsg("Resume ReceiveAsyncOWIP for queue "+receiveQN);				
		} catch (Exception e) {
			CxContext.log.logMsg(e);
		}				
	}

}
