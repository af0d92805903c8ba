package PrineVel.WIPServices;

import PrineVel.BusinessObject;
import PrineVel.CxConfig;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxHashMap;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentBusObjStateException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.PersistentSessionTransientException;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.Tracing.TraceObject;

import java.util.Enumeration;
import java.util.Random;

/**
 * This class represents units of work in WIP.
 */

public class WIPTran
{
public static final  String  COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
private boolean              inTransaction;
private TraceObject          myTrace;
private boolean              wipEnabled;

public WIPTran()
{
	inTransaction = false;
	// Read once at construction, so a later change to the engine setting does not affect this
	// instance. State and persistent-object work is skipped while this is false.
	wipEnabled = (EngineGlobals.getWIPEnabled());

    myTrace = CxContext.trace.getMyTraceObject("EVENT_MANAGEMENT");
}

public static final int      DEQUEUE                          = 1;
public static final int      ENQUEUE                          = 2;
public static final int      UPDATE                           = 3;
public static final int      SAVE                             = 4;
public static final int      DELETE_LLBP_CONTEXT              = 5;
public static final int      REMOVE_INBOUND_RECORD            = 6;
public static final int      SET_LLBP_RESPONSE_ARRIVAL        = 7;
public static final int      SET_WORKFLOW_EXPIRATION_DATETIME = 8;
public static final int      UPDATE_STATUS_BY_KEYS            = 9;
public static final int      WRITE_WORKFLOW_CONTEXT           = 10;
public static final int      UPDATE_WORKFLOW_CONTEXT          = 11;

public static final int      STATE_WORK                       = 1;
public static final int      PERSISTENT_OBJECT_WORK           = 2;
public static final int      PURE_DB_WORK                     = 3;

private String                m_traceMsg;

/**
 * Work items run in the order they were added, both in executeWIPTran and in commitWIPTran.
 */
public CxVector	workQueue = new CxVector(5);

/**
 * Begins a WIP transaction.
 * @throws WIPException for transactions called before the current transaction has been ceased.
 */
public void beginWIPTran() throws WIPException
{
	// Nesting is refused. A second begin without a commit or rollback would otherwise drop the
	// queued work.
	if (inTransaction)
	{
		CxExceptionObject ceo = CxContext.msgs.generateMsg(1706,9);

		throw new WIPException(ceo);
	}

	// Clears anything left from an earlier transaction that was abandoned without rollbackWIPTran.
	workQueue.removeAllElements();
	inTransaction = true;
}

/**
 * This helper method allows a WIPTran to use a transactional PersistentSession.
 * @param session
 * @exception WIPException for failure to perform WIP work.
 * @exception PersistentSessionException for failure to perform work on a persistent store.
 */
public void beginWIPTran(PersistentSession session) throws WIPException, PersistentSessionException
{
    // The session is started before the WIP state changes. If beginWork throws, inTransaction
    // stays false.
    session.beginWork();
	beginWIPTran();
}

/**
 * Takes a WIPObject and a WIPQueue and performs an enqueue operation as state work.
 * @param queueable
 * @param object
 * @exception WIPException for failure to perform WIP work.
 */
public void enqueue(WIPQueueable queueable, WIPObject object) throws WIPException
{
    // The state reference count is raised only for a real queue with WIP enabled. This happens at
    // call time, even when the work is only queued and later rolled back.
    if (wipEnabled && null != queueable) {
        object.getWIPKey().incStateRefCount();
    }
    // Casts queueable to WIPQueue, so a non-null queueable of any other type throws
    // ClassCastException. A null queueable passes the cast.
    doWork(WIPTran.ENQUEUE, (WIPQueue)queueable, object, WIPTran.STATE_WORK);
}

/**
 * Enqueues the given WIPObject without a queue.
 * @param object
 * @exception WIPException for failure to perform WIP work.
 */
public void enqueue(WIPObject object) throws WIPException
{
    enqueue(null, object);
}

/**
 * Takes a WIPObject and a WIPQueue and performs a dequeue operation as state work.
 * @param queueable
 * @param object
 */
public void dequeue(WIPQueueable queueable, WIPObject object) throws WIPException
{
    doWork(WIPTran.DEQUEUE, (WIPQueue)queueable, object, WIPTran.STATE_WORK);
}

public void dequeue(WIPObject object) throws WIPException
{
    dequeue(null, object);
}

/**
 * Takes a WIPObject and a WIPQueue and performs an update operation as state work.
 * @param queueable
 * @param object
 */
public void update(WIPQueueable queueable, WIPObject object) throws WIPException
{
    doWork(WIPTran.UPDATE, (WIPQueue)queueable, object, WIPTran.STATE_WORK);
}

public void update(WIPObject object) throws WIPException
{
    update(null, object);
}

/**
 * Performs save operation on the given WIPObject with given WIPQueue.
 * @param queueable
 * @param object
 */
public void saveWipState(WIPQueueable queueable, WIPObject object) throws WIPException
{
    doWork(WIPTran.SAVE, (WIPQueue)queueable, object, WIPTran.STATE_WORK);
}

public void saveWipState(WIPObject object) throws WIPException
{
    saveWipState(null, object);
}

/**
 * just update the busObj
 */
public void updateWipObject(WIPObject object) throws WIPException
{
    doWork(WIPTran.UPDATE, null, object, WIPTran.PERSISTENT_OBJECT_WORK);
}

/**
 * Saves the given WIPObject as persistent object work.
 * @param object
 */
public void save(WIPObject object) throws WIPException
{
    doWork(WIPTran.ENQUEUE, null, object, WIPTran.PERSISTENT_OBJECT_WORK);
}

public void delete(WIPObject object) throws WIPException
{
    doWork(WIPTran.DEQUEUE, null, object, WIPTran.PERSISTENT_OBJECT_WORK);
}

public void enqueuePureDBWork(int operationCode, WIPObject object) throws WIPException
{
	this.enqueuePureDBWork(operationCode, object, null);
}

/**
 * Only the seven pure-DB operation codes are accepted. Any other code is dropped silently with no
 * error.
 */
public void enqueuePureDBWork(int operationCode, WIPObject object, Object data) throws WIPException
{
	// just ignore the operation if we don't know what to do with it
	if ((operationCode == DELETE_LLBP_CONTEXT)
		|| (operationCode == REMOVE_INBOUND_RECORD)
		|| (operationCode == SET_LLBP_RESPONSE_ARRIVAL)
		|| (operationCode == SET_WORKFLOW_EXPIRATION_DATETIME)
		|| (operationCode == UPDATE_STATUS_BY_KEYS)
		|| (operationCode == WRITE_WORKFLOW_CONTEXT)
		|| (operationCode == UPDATE_WORKFLOW_CONTEXT))
    {
		doWork(operationCode, null, object, WIPTran.PURE_DB_WORK, data);
	}
}

/**
 * Adds a work object to the work queue, or performs it at once outside a transaction.
 * @param operation
 * @param queue
 * @param object
 * @param category
 */
private void doWork(int operation, WIPQueue queue, WIPObject object, int category) throws WIPException
{
	// Outside a transaction the item is persisted and its queue work done at once. Inside one,
	// nothing runs until executeWIPTran and commitWIPTran.
	WIPWorkItem workItem = new WIPWorkItem(operation, queue, object, category);

    if (inTransaction) {
        workQueue.addElement(workItem);
    }
    else {
        handleWork(workItem);
    }
}

/**
 * Adds a work object to the work queue, or performs it at once outside a transaction.
 * @param operation
 * @param queue
 * @param object
 * @param category
 * @param data
 */
private void doWork(int operation, WIPQueue queue, WIPObject object, int category, Object data) throws WIPException
{
	WIPWorkItem workItem = new WIPWorkItem(operation, queue, object, category, data);

    if (inTransaction)
    {
        workQueue.addElement(workItem);
    }
    else
    {
        handleWork(workItem);
    }
}

/**
 * Ceases storing critical transaction work and performs all operations on the stored queue.
 * The work is executed and committed in an engine session; after a deadlock or a
 * transient failure the transaction is rolled back and retried.
 * @throws WIPException for failure to perform WIP work.
 */

public void commitWIPTran() throws WIPException
{
    PersistentSession p_session = null;

    try
    {
        p_session = EngineGlobals.getPersistentSession(0);
    }
    catch(Exception e)
    {
        throw new WIPException(e.getMessage());
    }

    int deadlockRetryCount    = CxConfig.getDeadlockRetryCount();
    int deadlockRetryInterval = CxConfig.getDeadlockRetryInterval();
    int       retryAttempts   = 0;

    boolean               finished = false;

    Random                rand = new Random(System.currentTimeMillis());

    // Save off the autoReexecute flag
    boolean autoReexecute = p_session.getAutoReexecute();

    do
    {
        try
        {// Turn on auto re-execution of work
            p_session.setAutoReexecute(true);

            p_session.beginWork();
            executeWIPTran(p_session);
            commitWIPTran(p_session);

            finished = true;
        }
        catch (PersistentSessionException pse)
        {// Rollback and retry if necessary
            try
            {
                p_session.rollback();
            }
            catch (Throwable e)
            {
                finished = true;
                throw new WIPException(CxContext.msgs.generateMsg(1704, 9,
                                                                  pse.getMessage()));
            }
            // After a rollback, only deadlocks and transient errors are retried. The retryAttempts
            // == deadlockRetryCount check stops the loop before the while condition would.
            if (pse.isThisADeadlockException())
            {
                // A count of 0 turns off retrying. With a count of 3, up to four attempts run in
                // total.
                if ( retryAttempts == deadlockRetryCount || deadlockRetryCount == 0 )
                {
                    finished = true;
                    throw new WIPException(CxContext.msgs.generateMsg(1704,9,
                                                                      pse.getMessage()));
                }
                else
                {
                    // nextInt needs a positive bound, so an interval of 0 or less throws
                    // IllegalArgumentException here. The result is in seconds: an interval of 5
                    // gives a sleep of 0 to 4 seconds, or 0 to 4000 ms.
                    int sleepTime = rand.nextInt(deadlockRetryInterval);
                    retryAttempts++;
                    CxContext.log.logMsg(
                                    CxContext.msgs.generateMsg(
                                                                    5533,
                                                                    2,
                                                                    pse.getMessage()));

                    CxContext.log.logMsg("Sleeping for : " + (sleepTime*1000) + " ms");

                    try
                    {
                        // An interrupt only shortens the wait, and the retry still happens.
                        Thread.sleep(sleepTime*1000);
                    }
                    catch(InterruptedException ex)
                    {
                    	;
                    }
                }
            }
            else if (pse instanceof PersistentSessionTransientException )
            {
                PersistentSessionTransientException pste = (PersistentSessionTransientException)pse;

                // Retrying could apply the work twice when completion is unknown, so the attempt
                // fails instead.
                if( pste.isStatementCompletionUnknown() )
                {
                    finished = true;
                    throw new WIPException(CxContext.msgs.generateMsg(1704,9,
                        pse.getMessage()));
                }// end if

                if ( retryAttempts == deadlockRetryCount || deadlockRetryCount == 0 )
                {
                    finished = true;
                    throw new WIPException(CxContext.msgs.generateMsg(1704,9,
                        pse.getMessage()));
                }
                retryAttempts++;
            }
            else // fail if neither a deadlock nor a transient error
            {
                finished = true;
                throw new WIPException(CxContext.msgs.generateMsg(1704,9,
                    pse.getMessage()));
            }
        }
		catch (WIPException e)
		{// Rollback and retry if necessary
            // A WIPException may wrap the session error that caused it. The same retry rules apply
            // to that error.
            PersistentSessionException pse = e.getPersistentSessionExceptionObject();

            try
			{
                p_session.rollback();
            }
            catch (Throwable e1)
			{
                finished = true;
                CxExceptionObject ceo = CxContext.msgs.generateMsg(1704,8,e.getMessage());
                ceo.setExceptionStackString(e1);
                throw new WIPException(ceo);
            }

            // A WIPException without a session cause is never retried.
            if (pse != null) {
                if (pse.isThisADeadlockException())
                {
                    if(retryAttempts == deadlockRetryCount || deadlockRetryCount == 0 )
                    {
                        finished = true;
                        CxExceptionObject ceo = CxContext.msgs.generateMsg(5532, 8, e.getMessage());
                        ceo.setExceptionStackString(e);
                        CxContext.log.logMsg(ceo);
                        throw e;
                    }
                    retryAttempts++;
                    int sleepTime = rand.nextInt(deadlockRetryInterval);
                    CxContext.log.logMsg(
                                    CxContext.msgs.generateMsg(
                                                                    5533,
                                                                    2,
                                                                    e.getMessage()));

                    CxContext.log.logMsg("Sleeping for : " + (sleepTime*1000) + " ms");

                    try
                    {
                        Thread.sleep(sleepTime*1000);
                    }
                    catch(InterruptedException ex)
                    {
                    	;
                    }
                }
                else if (pse instanceof PersistentSessionTransientException )
                {
                    PersistentSessionTransientException pste = (PersistentSessionTransientException)pse;

                    if( pste.isStatementCompletionUnknown() )
                    {
                        finished = true;
                        throw e;
                    }// end if

                    if ( retryAttempts == deadlockRetryCount || deadlockRetryCount == 0 )
                    {
                        finished = true;
                        throw e;
                    }
                    retryAttempts++;
                }
                else
                {
                    finished = true;
                    throw e;
                }
            } else {
                finished = true;
                throw e;
            }
        }
        catch (InterchangeExceptions e)
        {
            String   message = e.getMessage();

            try
            {
                // This path may happen before the session is in a transaction, so rollback is
                // attempted only when one is open.
                if( p_session != null && p_session.inTransaction() )
                {
                    p_session.rollback();
                }// end if
            }
            catch(PersistentSessionException e2)
            {
                message = e2.getMessage() + message;
            }

            finished = true;
            throw new WIPException(CxContext.msgs.generateMsg(1704,9,
                                                              message));
        }
        catch (Exception e)
        {
            // Any other exception is logged, the session is rolled back and a WIPException is
            // thrown. The queue and inTransaction are left as they were.
            finished = true;
            CxContext.log.logMsg(e);
            try
            {
                if( p_session != null && p_session.inTransaction() )
                {
                    p_session.rollback();
                }
            }
            catch(Exception e2)
            {
                CxContext.log.logMsg(e2);
            }
            throw new WIPException(CxContext.msgs.generateMsg(1704,9,
                                                              e.getMessage()));
        }
        finally {
            // The session is released only once no retry will follow. Between attempts the same
            // session is reused.
            if(p_session != null) {
                // Restore the session autoReexecute flag to what it was when we started
                p_session.setAutoReexecute(autoReexecute);

                if(finished) {
                    p_session.release();
                    p_session = null;
                }
            }
        }
    }
    while( retryAttempts <= deadlockRetryCount && !finished );
}

/**
 * Performs operations defined by the contents of the WIPTran.
 * When processing each work item, if the work is not pure DB work and WIP is not enabled, do nothing.
 * @exception WIPException for failure to perform WIP work.
 */

public void executeWIPTran(PersistentSession session) throws WIPException
{
	// Trace out the transaction
    CxStringBuffer tranTrace = null;

    // Cleared first so that commitWIPTran never traces the text of an earlier run.
    m_traceMsg = null;

	if(myTrace.isEnabled())
	{
		tranTrace = new CxStringBuffer();
	}

	for(Enumeration workItems = workQueue.elements(); workItems.hasMoreElements();)
	{
		WIPWorkItem currentWorkItem = (WIPWorkItem) workItems.nextElement();

        if(null != tranTrace) {
            tranTrace.append(currentWorkItem.getTrace()).append("\n");
        }

		if (WIPTran.PURE_DB_WORK == currentWorkItem.getOperationCategory())
		{
			// always do pure db work...
			CxContext.startTimeStamping(null, "WipDataseAccessTime", true, 1);
			currentWorkItem.doPersistentWork(session);
			CxContext.finishTimeStamping(null, "WipDataseAccessTime", true, 1);
		}
		else if (wipEnabled) // if state work, only do if wip is enabled...
		{
			CxContext.startTimeStamping(null, "WipDataseAccessTime", true, 1);
			currentWorkItem.doPersistentWork(session);
			CxContext.finishTimeStamping(null, "WipDataseAccessTime", true, 1);
		}
	}

    // Trace out transaction
    if (null != tranTrace) {
        m_traceMsg = tranTrace.toString();
    }
}

/**
 * Performs an actual commit of the passed in session, then the queue work of each work item.
 * @param session
 * @exception PersistentSessionException for failure to perform persistent operations.
 * @exception WIPException if the queue work of a work item fails.
 */
public void commitWIPTran(PersistentSession session) throws PersistentSessionException, WIPException
{
    if (myTrace.isEnabled() && null != m_traceMsg)
    {
        CxContext.trace.write("EVENT_MANAGEMENT", "   ", "Requesting WIP transaction:\n" + m_traceMsg);
    }

    // Perform our desired work on the transaction, let errors be thrown from here
    session.commit();

    if (myTrace.isEnabled() && null != m_traceMsg)
    {
        CxContext.trace.write("EVENT_MANAGEMENT", "   ", "Completed WIP transaction:\n" + m_traceMsg);
    }

	// do queue specific work
	for(Enumeration workItems = workQueue.elements(); workItems.hasMoreElements();)
	{
		WIPWorkItem currentWorkItem = (WIPWorkItem) workItems.nextElement();

		try
		{
	  		// A WIPException stops the loop at once, leaving later items undone and the
	  		// transaction still open. Other exceptions are logged and the loop moves on.
	  		currentWorkItem.doWIPQueueWork();
		}
		catch (WIPException wipException)
		{
			throw wipException;
		}
		catch (Exception e)
		{
			CxContext.log.logMsg(e);
		}
	}

	workQueue.removeAllElements();
	inTransaction = false;
    m_traceMsg = null;
}

/**
 * @param sess
 * @param _connectorName
 * @param _engineID
 */
public void deleteWIPObject(PersistentSession sess, String _connectorName, int _engineID) throws WIPException
{
	WIPKey wipKey = new WIPKey(_connectorName, _engineID, null);
	DeliveryItem dItem = new DeliveryItem();
	dItem.setWIPKey(wipKey);

    dequeue(dItem);
    delete(dItem);
    executeWIPTran(sess);
}

/**
 * Removes all work items from the work queue and ends the current transaction.  This should be done any time an error occurs after beginWIPTran is called.
 */
public void rollbackWIPTran() throws WIPException
{
	workQueue.removeAllElements();
	inTransaction = false;
}

/**
 * Helper method for abandoning a WIP Transaction.
 * @param session
 * @exception WIPException
 * @exception PersistentSessionException
 */
public void rollbackWIPTran(PersistentSession session) throws WIPException, PersistentSessionException
{
    // Rollback is skipped for a null session or one with no open transaction. The WIP state is
    // reset in every case.
    if(session != null && session.inTransaction())
    {
        session.rollback();
    }
    rollbackWIPTran();
}

/**
 * Used outside a transaction. The persistent work runs on a session it obtains itself, and the
 * queue work follows at once.
 */
private void handleWork(WIPWorkItem workItem) throws WIPException {
    CxContext.startTimeStamping(null, "WipDataseAccessTime", true, 1);
    workItem.doPersistentWork();
    CxContext.finishTimeStamping(null, "WipDataseAccessTime", true, 1);
    workItem.doWIPQueueWork();
}

/***
 * Loads the recovery events owned by the named state owner and returns
 * them in a vector.
 */

public CxVector getWIPStates(String _stateOwnerName) throws WIPException {

	CxVector busObjStates = new CxVector();
    PersistentBusObjState pbo = new PersistentBusObjState();

	try {
        pbo.loadRecoveryEventsByOwner(busObjStates, _stateOwnerName);
	}
	catch (PersistentBusObjStateException e) {
        CxVector args = new CxVector(1);
        args.addElement(_stateOwnerName);
        CxExceptionObject ceo = CxContext.msgs.generateMsg(1708,8,args,e.getMessage());
        ceo.setExceptionStackString(e);
        throw new WIPException(ceo);
	}

	return busObjStates;
}

public BusinessObject getBusinessObject(WIPKey key)
  throws WIPException
{
  return (BusinessObject)getBusObj(key);
}

/**
 * Get the bus obj with this wip key.
 *
 * @param wipKey WIPKey The WIP key.
 */

public Object getBusObj (WIPKey wipKey)
  throws
    WIPException
{
  PersistentWIP persistentWIP = new PersistentWIP();
  Object busObj = persistentWIP.readBusObj(wipKey);

  return busObj;
}

/**
 * Keyed by queue name, so when several items share a name the last one wins. Items with no queue
 * are skipped.
 */
public CxHashMap getWIPQueues()
{
	CxHashMap wipQueues = new CxHashMap();

	for(Enumeration workItems = workQueue.elements(); workItems.hasMoreElements();)
	{
		WIPWorkItem currentWorkItem = (WIPWorkItem) workItems.nextElement();
		WIPQueue wipQueue = currentWorkItem.getWIPQueue();

		if (wipQueue != null)
		{
			wipQueues.put(wipQueue.getName(), wipQueue);
		}
	}

	return wipQueues;
}

}
