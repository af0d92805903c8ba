package PrineVel.WIPServices;

import Collaboration.LLBP.LLBPContextManager;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MethodNotImplementedException;
import PrineVel.Exceptions.MsgDrvException;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.PersistentSessionPermanentException;
import PrineVel.Exceptions.PersistentSessionTransientException;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.RecoveringDeliveryItem;
import PrineVel.Tracing.TraceObject;

import FlowControl.AbsQueState;
import FlowControl.FCSDescriptor;
import FlowControl.FCSException;
import FlowControl.FCSQueController;
import FlowControl.FCSResource;

/**
 *
 *  This class contains a collection of work-in-progress objects
 */
public class WIPQueue extends FCSResource implements WIPQueueable
{
	public static final String COPYRIGHT = "(C) Copyright Northwind Labs 1997, 2004.";

	private String         name;
	private CxVector         wipQ;
	private CircularQueue deleteQ;

	private boolean wipEnabled;
	private static TraceObject myTrace;
	private boolean isInServerBootup=false;

   /**
     * Flow control queue controller
     */
	private FCSQueController m_FCSQueCtrl;


/**
 * WIPQueue Constructor.
 *
 * @param      s  the name of the WIP queue.
 */
public WIPQueue(String s)
{
	name = s;
	wipQ = new CxVector();
	deleteQ = new CircularQueue();
	wipEnabled =EngineGlobals.getWIPEnabled();
	myTrace=CxContext.trace.getMyTraceObject("EVENT_MANAGEMENT");
}
/**
 * Create a named WIPQueue with flow control
 * @param  qName   String
*/
public WIPQueue(String qName,FCSQueController qCtrl )
{
	this(qName);
	m_FCSQueCtrl = qCtrl ;
}

/**
 * Enters WIP object into the WIPQueue.
 *
 * @param      obj  WIP object.
 */
public boolean enqueue(WIPObject obj) throws WIPException
{
	// With no flow control the object is always posted and true is returned.
	boolean doPost = true ;
	 if ( m_FCSQueCtrl != null ) { //FCS active.
         try { // failure msg if acquire fails
         	WIPKey wipKey = obj.getWIPKey();
         	// A resubmitted event already holds its flow-control slot, so it is not acquired a
         	// second time.
         	if (! wipKey.isReSubmitted())
		             doPost = acquire(1, obj);
        } catch(FCSException fcsEx) {
        	// The message takes the descriptor name, which is present here because the controller
        	// is non-null.
        	CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(46010, 6,getFCSDescriptor().getName(),fcsEx.getMessage());
        	throw new WIPException(exceptionObject);
        } catch (InterruptedException intercept) {//to catch InterruptedException
			CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(46010, 6,getFCSDescriptor().getName(),intercept.getMessage());
			throw new WIPException(exceptionObject);
		}
    }
    // When acquire returns false the object is not queued, and false tells the caller.
    if ( doPost ) {
		synchronized(this)
		{
			wipQ.addElement(obj);
			// Wakes one thread blocked in peek(true).
			notify();
		}
    }
    return doPost;
}
/*
* Enters WIP object into the WIPQueue at beginning
*
* @param      obj  WIP object.
*/

public void enqueueFront(WIPObject obj) throws WIPException
{
	boolean doInsert = true ;
	if ( m_FCSQueCtrl != null ) { //FCS active.
		try { // failure msg if acquire fails
			WIPKey wipKey = obj.getWIPKey();
			if ( ! wipKey.isReSubmitted())
				doInsert = acquire(1, obj);
        } catch(FCSException fcsEx) {
        	CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(46010, 6,getFCSDescriptor().getName(),fcsEx.getMessage());
        	throw new WIPException(exceptionObject);
        } catch (InterruptedException intercept) {//to catch InterruptedException
			CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(46010, 6,getFCSDescriptor().getName(),intercept.getMessage());
			throw new WIPException(exceptionObject);
		}
    }
	if ( doInsert ) {
		synchronized(this)
		{
			// Front insertion makes this object the next one peek hands out.
			wipQ.insertElementAt(obj,0);
			notify();
		}
	}
}
/*
*       Removes the event from the deleteQ and, if flow control is active
*       and the event was found, releases its flow control resource.
*/
public void dequeue(WIPObject obj) throws WIPException
{
	boolean dequed = false;
	synchronized(this)
	{
		try
		{


			// The handle must come from the matching peek; removeNode reports whether the node was
			// still in the delete queue.
			CircularQueue.Node qHandle = (CircularQueue.Node)obj.getWIPQHandle();
			dequed = deleteQ.removeNode(qHandle);


		}
				catch (MethodNotImplementedException mex)
				{
					CxContext.log.logMsg("Method getWIPQHandle is not implemented");
				}
	}
	 // Releases only if the node was actually removed, so a second dequeue of the same object does
	 // not release its slot twice.
	 if ( (m_FCSQueCtrl != null) && dequed) { //FCS active.
		try {
	        release(1, obj);
	    }catch(FCSException fcsEx) {
        	CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(46022, 6,getFCSDescriptor().getName(),fcsEx.getMessage());
        	CxContext.log.logMsg(exceptionObject);
        }
	}
}
/**
 * Takes an unprocessed event out of the deleteQ and put it back to wipQ
 *
 * @param      obj  WIP object.
 */
public synchronized void restore(WIPObject obj){
	restore( obj,true);
}
/**
 * It moves WIP object from delete queue to pending queue
 *
 * @param   obj  WIP object.
 * @param   notifyWaiters whether to notify or not 
 */
public synchronized void restore(WIPObject obj, boolean notifyWaiters)
{
	try
	{
		Object qHandle = obj.getWIPQHandle();
		// Whatever removeNode returns, the object still goes to the head of wipQ.
		deleteQ.removeNode((CircularQueue.Node)qHandle);
		wipQ.insertElementAt(obj,0);
		if (notifyWaiters) {
			notify();
		}
	}
	catch (MethodNotImplementedException mex)
	{
		CxContext.log.logMsg("Method getWIPQHandle is not implemented");
	}

}
/**
 * Moves all objects in the delete queue back to the head of the work queue.
 */
public synchronized void restoreAll()
{
	// The size is read once because each restore shrinks the delete queue; each pass moves its
	// current last element, so the original order is kept at the head of wipQ.
	int numObjs = deleteQ.size();
	for (int i=0;i<numObjs;i++)
		restore(deleteQ.lastElement());
}
/**
 * Obtain the next object in the WIPQueue; this object is not removed from the queue,
 * although it will not be available for subsequent calls to peek.
 *
 * @return obj  WIP object.
 */
public synchronized WIPObject peek(boolean blocking) throws WIPException
{
	WIPObject obj = null;

	// The loop rechecks after waking, since another peeker may have taken the element first.
	while (wipQ.size() <= 0)
	{
		// if not blocking, just return null
		if (!blocking)
			return obj;

		try
		{
			wait();
		}
		catch (InterruptedException e)
		{
			// An interrupt ends the wait; the next empty check then returns null.
			blocking = false; // force non-blocking
		}
	}
	try
	{
		obj = (WIPObject)wipQ.firstElement();

		// add obj to end of deleteQ
		CircularQueue.Node qHandle = deleteQ.addElement(obj);
		try
		{
			obj.setWIPQHandle(qHandle);
		}
		catch (MethodNotImplementedException mex)
		{
			CxContext.log.logMsg("Method setWIPQHandle is not implemented");
		}

		// remove obj from wipQ
		wipQ.removeElementAt(0);


	    if (myTrace.isEnabled(2)){
	    	WIPObject wipObjFirst;
	    	WIPObject wipObjLast;
	    	WIPKey wipKeyFirst;
	    	WIPKey wipKeyLast;
	    	CxStringBuffer statusmsg = new CxStringBuffer();
	    	statusmsg.append("status for WIP Queue= ").append(name).append("\n");
	    	statusmsg.append("Number of undelivered events =").append(new Integer(wipQ.size()).toString()).append("\n");
	    	wipObjFirst = deleteQ.firstElement();
	    	wipObjLast = deleteQ.lastElement();
	    	wipKeyFirst = wipObjFirst.getWIPKey();
	    	wipKeyLast = wipObjLast.getWIPKey();
	    	// The index is printed only when the first key exists; the last key is not checked.
	    	if (wipKeyFirst != null )
	    	{
	    		statusmsg.append("Number of Events being worked on =").append(new Integer(deleteQ.size()).toString()).append(", first= ");
	    		statusmsg.append(new Integer(wipKeyFirst.getIndex()).toString()).append(", last= ").append(new Integer(wipKeyLast.getIndex()).toString()).append("\n");

			}else{

				statusmsg.append("Number of Events being worked on =").append(new Integer(deleteQ.size()).toString()).append("\n");
			}
	    	CxContext.trace.write("EVENT_MANAGEMENT", "      ", statusmsg.toString());
	    }
	    return obj;
	}
	catch (ArrayIndexOutOfBoundsException ex)
	{
		// Not reached while wipQ holds an element under the lock; this only guards the read of the
		// first element.
		throw new WIPException(CxContext.msgs.generateMsg(1701, 9, ex.getMessage()));
	}
}
/**
 * Deletes the WIP object from all WIPQueues and WIP databases.
 *
 * @param   obj  WIP object.
 */
public void delete(WIPObject obj) throws WIPException
{
		WIPQueue.delete (this, obj);
}
/**
 * A null queue skips the reference-count decrement and the dequeue, and objectName falls back to
 * the connector name.
 */
public static void delete (WIPQueue queue, WIPObject obj) throws WIPException
{
	WIPKey wipKey = obj.getWIPKey();
	boolean delete;
	if (myTrace.isEnabled(2))
	{
		CxContext.trace.write("EVENT_MANAGEMENT", "      ","Begin deleting event from WIP");
	}

	/*
	 * While WIP is enabled, pending, user generated, deferred recovery and
	 * service call in transit events are not deleted; their WIP records are
	 * updated and the event is registered with the submission manager for
	 * resubmission. The WIP records of all other events are deleted.
	 */
	 if ((obj.getWIPObjectStatus() == WIPObject.WIPOBJECT_STATUS_PENDING) ||
	 	 (obj.getWIPObjectStatus() == WIPObject.WIPOBJECT_STATUS_USER_GENERATED) ||
	 	 (obj.getWIPObjectStatus() == WIPObject.WIPOBJECT_STATUS_DEFERRED_RECOVERY) ||
	 	 (obj.getWIPObjectStatus() == WIPObject.WIPOBJECT_STATUS_SVCALL_IN_TRANSIT)) {
		delete = false;
	} else {
		delete = true;
	}

	// With WIP disabled nothing is persisted, so the delete branch runs but does no persistent
	// work.
	if( !EngineGlobals.getWIPEnabled() ) {
		// without WIP there is nothing to resubmit
		delete = true;
	}

        if (delete )
        {
          if (EngineGlobals.getWIPEnabled())
          {
        	// only delete persistent object if state is 0 (i.e. all refs are deleted)
        	int stateCount = wipKey.getStateRefCount();
	        if (queue != null){
	            stateCount = wipKey.decStateRefCount();
	        }
	        if (myTrace.isEnabled(2))
    	       CxContext.trace.write("EVENT_MANAGEMENT", "      ","object reference count is "+Integer.toString(stateCount));
        	if (stateCount == 0) // this is the last? state obj referencer
        	{
        		if (EngineGlobals.optimizedWIP && wipKey.getMsgContext()!= null && wipKey.getMsgContext().getMsgContext() != null)
        		{
					try
					{
						if (myTrace.isEnabled(2))
							CxContext.trace.write("EVENT_MANAGEMENT", "      ","Removing event from persistent queue.");
						//get the current data(MsgContext) from the WIPKey
						MsgContext msgCtx = wipKey.getMsgContext();
						//delete msgContext from the persistent queue.
						if (wipKey.decMsgRefCount() <= 0) {
							// no more references to this msg so remove from out-bound queue
							wipKey.getOWIPMsgHandle().dequeueMsg(msgCtx);
						}
					} //end try
					catch(MsgDrvException mex)
					{
						// This undoes the decrement above so that a retried delete sees the same
						// count.
						wipKey.incStateRefCount();
						throw new WIPException(mex.getExceptionObject());
					}
        		}

				if (myTrace.isEnabled(2))
					CxContext.trace.write("EVENT_MANAGEMENT", "      ","deleting event state record and persistent object.");
				// following delete references the state reference list within
				// the wipKey object, so it must not be deleted before this call
				WIPTran tran = new WIPTran();
				tran.beginWIPTran();
                tran.dequeue(queue,obj);
                //delete the object
               if (EngineGlobals.optimizedWIP && wipKey.getMsgContext() != null && wipKey.getMsgContext().getMsgContext() != null)
               {	               
               	tran.delete(wipKey.getMsgContext());
               }
               else
               {
					tran.delete(obj);
               }
               
                // delete the state reference from the persistent table
                tran.commitWIPTran();
                tran = null;

        	} else if (stateCount > 0 ) {
				if (myTrace.isEnabled(2))
					CxContext.trace.write("EVENT_MANAGEMENT", "      ","deleting event state record.");
				// following delete references the state reference list within
				// the wipKey object, so it must not be deleted before this call
				WIPTran tran = new WIPTran();
				tran.beginWIPTran();
                tran.dequeue(queue,obj);
                // delete the state reference from the persistent table
                tran.commitWIPTran();
                tran = null;
         	}
          }
        }
        else
        {

				if (myTrace.isEnabled(2))
					CxContext.trace.write("EVENT_MANAGEMENT", "      ","Event is either pending or Deferred for recovery. Try to register event with ESM.");
				String objectName = "";
				String handlerName = "";
				int wipIndex =0;
				try {
	                handlerName = wipKey.getConnectorName();
	                wipIndex = wipKey.getIndex();
	                if (queue != null) {
	                    objectName = queue.getName();
	                }
	                else {
	                    objectName = handlerName;
	                }
	                
	                // With no queue, the optimized path inserts first and falls back to an update;
	                // otherwise it updates first and falls back to an insert.
	                if ((queue == null) && EngineGlobals.optimizedWIP)
	                {
		                try
		                {
							WIPTran tran = new WIPTran();
							tran.beginWIPTran();
							// enqueue again to increase counter
							tran.enqueue(queue,obj);
							// update the persistent WIPObject to pending
							tran.updateWipObject(obj);
							tran.commitWIPTran();
							tran = null;
		                }
		                catch (InterchangeExceptions ex) {
		                	// Permanent or transient session failures are passed up; any other
		                	// failure switches to the other write.
		                	if (ex instanceof WIPException) {
		                		PersistentSessionException pex = ((WIPException)ex).getPersistentSessionExceptionObject();
		                		if (pex != null && (pex instanceof PersistentSessionPermanentException || pex instanceof PersistentSessionTransientException)) {
		                			throw ex;
		                		}
		                	}
			                // the insert failed... try to update it
			                CxVector CxVector = new CxVector(6);
			                CxVector.addElement("insert");
			                CxVector.addElement("update");
			                CxVector.addElement(objectName);
			                CxVector.addElement(handlerName);
			                CxVector.addElement(Integer.toString(wipIndex));
			                CxVector.addElement(ex.getMessage());

			                WIPTran tran = new WIPTran();
			                tran.beginWIPTran();
			                // update the persistent WIPObject to pending
			                tran.update(queue,obj);
			                tran.commitWIPTran();
			                tran = null;
		                } //end try
	                }
	                else {
		                try
		                {
							WIPTran tran = new WIPTran();
							tran.beginWIPTran();
							// update the persistent WIPObject to pending
							tran.update(queue,obj);
							tran.updateWipObject(obj);
							tran.commitWIPTran();
							tran = null;
		                }
		                catch (InterchangeExceptions ex) {
		                	if (ex instanceof WIPException) {
		                		PersistentSessionException pex = ((WIPException)ex).getPersistentSessionExceptionObject();
		                		if (pex != null && (pex instanceof PersistentSessionPermanentException || pex instanceof PersistentSessionTransientException)) {
		                			throw ex;
		                		}
		                	}
			                // cannot find the record... insert a new one
			                CxVector CxVector = new CxVector(6);
			                CxVector.addElement("update");
			                CxVector.addElement("insert");
			                CxVector.addElement(objectName);
			                CxVector.addElement(handlerName);
			                CxVector.addElement(Integer.toString(wipIndex));
			                CxVector.addElement(ex.getMessage());

			                WIPTran tran = new WIPTran();
			                tran.beginWIPTran();
			                // enqueue again to increase counter
			                tran.enqueue(queue,obj);
			                tran.commitWIPTran();
			                tran = null;
		                } //end try
	                }

					// the event is left in the delete queue and registered for resubmission
					EngineGlobals.getEngine().getSubmissionManager().registerEvent(objectName,handlerName,wipIndex);

					// registerEvent is called first, then the event is dequeued
					// to remove the additional reference in the resource queue
					if (queue != null)
					{
						queue.dequeue(obj);
					}
				}  //end try
				catch (InterchangeExceptions ex) {
				    // Every failure in this branch is logged and rethrown under one message.
				    CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(1716, 6,objectName,handlerName, Integer.toString(wipIndex), ex.getMessage());
					CxContext.log.logMsg(exceptionObject);
					throw new WIPException(exceptionObject);
				}
        }
    if (myTrace.isEnabled(2))
    {
    	CxContext.trace.write("EVENT_MANAGEMENT", "      ","Finish deleting event from WIP");
    }

}
/**
 * Reads the persisted WIP objects of this queue from the data store and
 * recovers them.
 */
public void loadWIPQueue() throws WIPException
{
	loadWIPQueue(false);
}

/**
 * Reads the persisted WIP objects of this queue from the data store and
 * recovers them.
 */
public void loadWIPQueue(boolean boolRecover) throws WIPException
{
	loadWIPQueue(boolRecover,false);
}
/**
 * Reads the persisted WIP objects of this queue from the data store and
 * recovers them. The server bootup flag is set only for the duration of
 * the load.
 */
public void loadWIPQueue(boolean boolRecover,boolean inServerBootup) throws WIPException
{	
	// The flag is seen by redeliverLLBP during recovery; the finally block always clears it, even
	// on an early return.
	this.isInServerBootup = inServerBootup;
    try
    {
        if (!EngineGlobals.getWIPEnabled()){
	        return;
        }
        PersistentSession sess;

        PersistentBusObjState pbos = new PersistentBusObjState();
	    //try to retrieve a database session object
   		try
   		{
   	    	sess = EngineGlobals.getPersistentSession(0);
   		}
   		catch (InterchangeExceptions i)
   		{
          	CxVector msgArgs = new CxVector(1);
            msgArgs.addElement(name);
			CxExceptionObject CxExceptionObject = CxContext.msgs.generateMsg(2000, 8,  msgArgs, i.getMessage());
            CxExceptionObject.setExceptionStackString(i);
			throw new WIPException(CxExceptionObject);
    	}
    //set transition Id vector: from state, owner name, to state
    	CxVector transitionIds = new CxVector(3);
	    transitionIds.addElement(new Integer(2));
	    transitionIds.addElement(name);
	    transitionIds.addElement(new Integer(3));
   	//permanently move the records of this owner into their recovery states
   		try
       	{
        	sess.beginWork();
			pbos.updateWIPState(sess, transitionIds, (short) 2);
            transitionIds.setElementAt(new Integer(4), 0);
            transitionIds.setElementAt(new Integer(5), 2);
			pbos.updateWIPState(sess, transitionIds, (short) 2);
			
            transitionIds.setElementAt(new Integer(6), 0);
            transitionIds.setElementAt(new Integer(8), 2);
			pbos.updateWIPState(sess, transitionIds, (short) 2);
            // This runs after 6 to 8 has already been applied in the same unit of work.
            transitionIds.setElementAt(new Integer(7), 2);
			pbos.updateWIPState(sess, transitionIds, (short) 2);
            transitionIds.setElementAt(new Integer(16), 0);
            transitionIds.setElementAt(new Integer(17), 2);
			pbos.updateWIPState(sess, transitionIds, (short) 2);
			sess.commit();
        }
   		catch (InterchangeExceptions e)
   		{
           try
           {
                	if (sess.inTransaction())
                	{
                    	sess.rollback();
                	}
           }
           catch (PersistentSessionException pe)
           {
					// rollback failed                		
           }

            // On failure the session is released before the exception is raised, so it returns to
            // the pool.
            sess.release();
            sess = null;
		      	CxVector msgArgs = new CxVector(1);
		        msgArgs.addElement(name);
				CxExceptionObject CxExceptionObject = CxContext.msgs.generateMsg(1725, 8,  msgArgs, e.getMessage());
				CxExceptionObject.setExceptionStackString(e);
				throw new WIPException(CxExceptionObject);
       	}
    // release the database session back to the pool
    	sess.release(); // returns to pool
    	sess = null;
    //load all recovery events of this owner
	    CxVector v = new CxVector();
	    PersistentBusObjState pbob = new PersistentBusObjState();
	    try
	    {
	        pbob.loadRecoveryEventsByOwner(v,name);
	    }
	    catch (PersistentBusObjStateException e)
	    {
          	CxVector msgArgs = new CxVector(1);
            msgArgs.addElement(name);
			CxExceptionObject CxExceptionObject = CxContext.msgs.generateMsg(1708, 8,  msgArgs, e.getMessage());
           CxExceptionObject.setExceptionStackString(e);
           throw new WIPException(CxExceptionObject);
	    }
	    WIPEventReader wipEventReader = new  WIPEventReader();
		wipEventReader.setWIPQueue(this);
		// Recovery happens only after the state moves are committed, so the loaded records already
		// show their resubmission states.
		wipEventReader.recoverPersistedEvents(boolRecover, v);
    }
    finally
    {
    	this.isInServerBootup = false;
    }
}

void redeliverLLBP(RecoveringDeliveryItem item) throws WIPException {
	try {
		LLBPContextManager.getInstance().deliverRecoveredItem(item, isInServerBootup, this);
	} catch (InterchangeExceptions ie) {
		throw new WIPException(ie.getExceptionObject());
	}
}


/**
 * It sets and marks the WIP object to deferred recovery; the engine is shut
 * down if the update fails.
 *
 * @param   item  WIP object.
 *
 */
public void updateAllInProgressToDeferredState(DeliveryItem item) {
  try {
    WIPTran tran = new WIPTran();
    tran.beginWIPTran();
	  // The status is set before the update, so the persisted row records deferred recovery.
	  item.setWIPObjectStatus(WIPObject.WIPOBJECT_STATUS_DEFERRED_RECOVERY);
  	item.setWIPObjectMessage(WIPObject.WIPOBJECT_STATUS_DEFERRED_RECOVERY_MSG);
  	tran.update(this, item);
  	tran.updateWipObject(item);
	  tran.commitWIPTran();
	  tran = null;
  } catch (WIPException e) {
    CxContext.log.logMsg(1, name, CxContext.msgs.generateMsg(11058, 6,item.getContent().getName(),item.getContent().getVerb(),item.getContent().getPrintableKeys(),e.getMessage()));
    // A failed write is not retried; the engine is shut down at once.
    EngineGlobals.getEngine().IshutdownImmediate();
  }
}
/**
 * It returns the name of the work-in-progress queue
 *
 * @return WIP queue name.
 */
	public String getName()
	{
		return name;
	}

// Flow control methods
    protected final boolean acquire(int n, Object obj) throws FCSException,InterruptedException
   {
        WIPObject oWIP = (WIPObject)obj;
        // The count n is ignored; one key is acquired for each call.
        return m_FCSQueCtrl.acquire(oWIP.getWIPKey());
    }

    public final void release(int n, Object obj) throws FCSException
    {
    	if (m_FCSQueCtrl != null)
        {
        	WIPObject oWIP = (WIPObject)obj;
            m_FCSQueCtrl.release(oWIP.getWIPKey());
        }
    }

    public void update(FCSDescriptor fcsDesc) throws FCSException {
        // The controller is updated only when the descriptor actually differs.
        if ((m_FCSQueCtrl != null)&&(!m_FCSQueCtrl.getQueDesc().isEqual(fcsDesc)))
        {
            m_FCSQueCtrl.update(fcsDesc);
        }
    }

    public FCSDescriptor getFCSDescriptor()
	{
		return ( m_FCSQueCtrl != null ? m_FCSQueCtrl.getQueDesc() : null );
	}

    public AbsQueState getFCSState() {
      return (( null != m_FCSQueCtrl) ? m_FCSQueCtrl.getQueState() : null);
    }

   public Object stats() throws FCSException
    {
        return ( m_FCSQueCtrl != null ? m_FCSQueCtrl.stats() : null );
    }

	public boolean isAvailable(Object obj)
	{
		boolean isAvailable= false;
		// With no flow control the queue always counts as available; errors are logged and give
		// false.
		if ( m_FCSQueCtrl != null ){
			try{
				WIPObject oWIP = (WIPObject)obj;
			    isAvailable = m_FCSQueCtrl.isAvailable(oWIP.getWIPKey());
			}catch(FCSException fcsEx) {
               CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(46010, 6,getFCSDescriptor().getName(),fcsEx.getMessage());
        	   CxContext.log.logMsg(exceptionObject);
			}catch (InterruptedException intercept) {//to catch InterruptedException
				CxExceptionObject exceptionObject = CxContext.msgs.generateMsg(46010, 6,getFCSDescriptor().getName(),intercept.getMessage());
				CxContext.log.logMsg(exceptionObject);
			}
		} else {
			isAvailable = true;
		}
		return isAvailable;
	}

    public void beginQueInit() throws FCSException
    {
        if (m_FCSQueCtrl != null) {
            m_FCSQueCtrl.beginQueInit();
        }
    }

    public void endQueInit(CxVector attrNames) throws FCSException
    {
       if (m_FCSQueCtrl != null) {
             m_FCSQueCtrl.endQueInit(attrNames);
       }
    }

    public void notifyFCSWaiters() {
       if (m_FCSQueCtrl != null) {
             m_FCSQueCtrl.notifyWaiters();
       }
    }
}
