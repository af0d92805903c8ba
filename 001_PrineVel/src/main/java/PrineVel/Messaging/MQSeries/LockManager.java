/*
 * Grants one shared lock object to one LockRequestor at a time and queues the other requestors in
 * arrival order. requestLock gives the lock to the caller when nobody holds it, and otherwise
 * appends the caller to the queue. releaseLock, when called by the owner, revokes the lock, passes
 * it to the head of the queue and wakes that thread, which waits in isLockOwner. getRequestSet
 * lets the owner take the leading run of ready waiters off the queue as a batch. shutdown only
 * makes later grants fail.
 */
package PrineVel.Messaging.MQSeries;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.FFDC.Diagnosable;
import PrineVel.FFDC.FFDCGenerator;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressWarnings("unchecked")
public class LockManager implements Diagnosable
{



	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";






	/**
	 * Only its identity matters: grantLock stores it in the requestor and revokeLock drops that
	 * reference.
	 */
	private Object						m_Lock = new Object() ;
	private LockRequestor				m_CurrentLockOwner = null;
	/**
	 * Waiters in arrival order. Entries leave only through releaseLock (the head) or getRequestSet
	 * (the leading ready run).
	 */
	private CxVector			m_RequestSet = new CxVector(5); 
	private boolean						m_IsShutDown = false;
	private	int							m_TraceLevel= 0;
	private String						m_ConnName = "";


	public LockManager(String p_ConnName, int p_TraceLevel)
	{
		m_TraceLevel = p_TraceLevel;
		m_ConnName = p_ConnName;
	}

	/**
	 * Returns true only if the caller got the lock at once. False means it was queued, or that
	 * shutdown was set, in which case it was not queued.
	 */
	public synchronized boolean requestLock(LockRequestor p_LockRequestor)
	{
		if (m_IsShutDown)
			return false;

		if (m_CurrentLockOwner == null) 
		{  
			p_LockRequestor.grantLock(m_Lock);
			m_CurrentLockOwner = p_LockRequestor;
		} 
		else 
		{
			if (m_TraceLevel >= 4) 
			{
				CxContext.trace.write("MESSAGING", "   ", m_ConnName + ": Added to RequestSet - " + p_LockRequestor.hashCode());
			}
			m_RequestSet.add(p_LockRequestor);
			return false;
		}
		return true;
	}


	public synchronized void releaseLock(LockRequestor p_LockRequestor) 
	{
		if (p_LockRequestor == m_CurrentLockOwner)
		{
			p_LockRequestor.revokeLock();
			m_CurrentLockOwner = null;

			if (m_RequestSet.size() > 0)
			{
				LockRequestor l_LockRequestor = (LockRequestor) m_RequestSet.remove(0);
				// The owner is already null here, so the head is granted the lock before it is
				// woken. After shutdown it is woken without a grant, and its isLockOwner returns
				// false.
				requestLock(l_LockRequestor);
				l_LockRequestor.wakeup();
			}
		}
	}


	/**
	 * Only the owner gets a list; anyone else, or an owner whose queue head is not ready, gets
	 * null rather than an empty list. Example: a queue of [A ready, B ready, C not ready, D ready]
	 * returns [A, B] and leaves [C, D].
	 */
	public synchronized List getRequestSet(LockRequestor p_LockRequestor) 
	{
		List l_ReqVector = null;

		if (p_LockRequestor == m_CurrentLockOwner)
		{
			int l_index = 0;
			int l_reqSetSize = m_RequestSet.size();

			for (; l_index < l_reqSetSize; l_index++)
			{
				LockRequestor l_LockRequestor = (LockRequestor) m_RequestSet.get(l_index);

				if (l_LockRequestor.isReady() == false)
					break;

				if (l_ReqVector == null)
					l_ReqVector = new ArrayList(l_reqSetSize);
				l_ReqVector.add(l_LockRequestor);
			}

			// l_index > 0 means at least one entry was added, so l_ReqVector is non-null for the
			// trace loop. The removed entries are not granted the lock.
			if (l_index > 0) 
			{
				m_RequestSet.subList(0, l_index).clear();

				if (m_TraceLevel >= 4) 
				{
					StringBuffer l_status = new StringBuffer();
					Object l_obj;
					Iterator l_iter = l_ReqVector.iterator();

					while (l_iter.hasNext())
					{
						l_obj = l_iter.next();
						l_status.append(l_obj.hashCode()).append(", ");
					}

					CxContext.trace.write("MESSAGING", "   ", m_ConnName + ": " + p_LockRequestor.hashCode() + " doing Batch operation: [" + l_status.toString() + "]");
				}
			}
		}

		return l_ReqVector;
	}

	public final synchronized void shutdown()
	{
		m_IsShutDown = true;
	}

	public void generateState(FFDCGenerator p_generator) 
	{
		try
		{
			PrintWriter l_printWriter = p_generator.getOutputStream();

			l_printWriter.println("Class name: " + this.getClass().getName());
			l_printWriter.println("Lock Manager for Connector: " + m_ConnName);
			l_printWriter.println("list of lock requestors waiting for lock: "); 

			//use synchronous access of requestVector and other object
			synchronized(this)
			{
				for (int l_index = 0; l_index < m_RequestSet.size();l_index++)
				{
					l_printWriter.println("lockRequestor #" + l_index + " " + m_RequestSet.get(l_index));
				}

				l_printWriter.println("Current lock Owner: " + m_CurrentLockOwner);
				l_printWriter.println("IsShutDown: " + m_IsShutDown);
			}

			l_printWriter.println("Lock Object Id: " + m_Lock);
		}
		catch (Throwable t)
		{
			CxContext.log.logMsg("FFDC: Cannot generate data capture for class " + this.getClass().getName() + " reason: " + t.getMessage());
		}
	}
}
