/*
 * A thread whose run passes itself to the listener's optimized WIP loop, and which competes for a
 * LockManager lock. isLockOwner blocks the thread on its own monitor until grantLock plus wakeup,
 * or errorshutdown, notifies it. While it blocks, the ready flag is visible to
 * LockManager.getRequestSet, which uses it to pick batch members. CxWIPContext carries the WIP
 * object, message context and sequence key for the unit this thread works on.
 */
package PrineVel.Messaging.MQSeries;

import PrineVel.CxContext;
import PrineVel.FFDC.Diagnosable;
import PrineVel.FFDC.FFDCGenerator;
import PrineVel.Messaging.OWIPListener;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPObject;

import java.io.PrintWriter;

public class LockRequestor extends Thread implements Diagnosable
{

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";



	private OWIPListener	oWipListener;
	private Object 			m_Lock = null;
	/**
	 * Holds the caller's value only while the thread is inside isLockOwner; it is cleared on
	 * return and by revokeLock.
	 */
	private boolean 		m_Ready = false;
	private boolean 		m_IsCleanShutDown = false;
	private boolean 		m_IsErrorShutdown = false;
	private int 			m_TraceLevel = 0;
	private String 			m_ConnName = "";
	public CxWIPContext		m_WIPContext = new CxWIPContext(); 
	private boolean			isInterruptible = false;



	////////////////////////////////
	// Constructor
	////////////////////////////////
	public LockRequestor(OWIPListener p_WipManager,String p_ConnName, int p_TraceLevel)
	{
		oWipListener = p_WipManager;
		m_TraceLevel = p_TraceLevel;
		m_ConnName= p_ConnName;

	}

	public LockRequestor(OWIPListener p_WipManager, String p_connName, int p_TraceLevel, String p_ThreadName)
	{
		oWipListener = p_WipManager;
		m_TraceLevel = p_TraceLevel;
		m_ConnName = p_connName;
		this.setName(p_ThreadName);
	}


	////////////////////////////////////////
	// This method return the status of 
	// lock has been granted or not
	/////////////////////////////////////////
	public synchronized boolean isLockOwner(boolean p_IsReady) throws InterruptedException
	{
		// Checked first, so a requestor that has been shut down never blocks.
		if (m_IsErrorShutdown || m_IsCleanShutDown)
			return false;

		m_Ready = p_IsReady;

		// A lock granted earlier, for example when requestLock returned true, skips the wait. wait
		// releases this monitor, so the synchronized grantLock, wakeup and errorshutdown can run
		// meanwhile.
		if (m_Lock == null)
		{
			//put the thread to wait
			wait();
		}

		// Once awake, the thread stops counting as ready for getRequestSet.
		m_Ready = false;

		// False when woken without a grant, as after errorshutdown or after a release that
		// happened once the manager had shut down.
		return (m_Lock != null);
	}


	public boolean isInterruptible() 
	{
		return isInterruptible;
	}


	synchronized public void setInterruptibleStatus (boolean p_interruptible) 
	{
		isInterruptible= p_interruptible;
	}




	public void run()
	{
		oWipListener.listenOptimizedWIP(this);
	}



	/**
	 * Called by LockManager while it holds its own monitor; the lock on this makes the value
	 * visible to isLockOwner.
	 */
	final synchronized void grantLock(Object p_Lock)
	{
		m_Lock = p_Lock;

		if (m_TraceLevel >= 4) 
		{
			CxContext.trace.write( "MESSAGING", "   ", m_ConnName + ": Granted Lock - " + this.hashCode());

		}
	}

	public final synchronized void wakeup()
	{
		notify();
	}

	final synchronized boolean isReady()
	{
		return m_Ready;
	}

	final synchronized void cleanshutdown()
	{
		m_IsCleanShutDown = true;
	}

	public final synchronized boolean isshutdown()
	{
		return m_IsCleanShutDown || m_IsErrorShutdown ;
	}

	public final synchronized void errorshutdown()
	{
		m_IsErrorShutdown = true;
		// Wakes a thread blocked in isLockOwner; with no lock set, that call returns false.
		notify();
	}


	/**
	 * Called from LockManager.releaseLock only when this requestor is the current owner, before
	 * the lock passes to the next waiter.
	 */
	final void revokeLock()
	{
		m_Lock = null;
		m_Ready = false;

		if (m_TraceLevel >= 4) 
		{
			CxContext.trace.write( "MESSAGING", "   ", m_ConnName + ": Revoked Lock - " + this.hashCode());

		}
	}


	//----------------------------------
	//* This inner class stores the Context information that pertains
	//* to 1 WIP. This information can then be stored in a hashtable
	//* when unit of work is operated upon. Once all the 
	//* information is stored in it this structure will add
	//* meaning to all the data.
	//-----------------------------------

	public class CxWIPContext
	{
		public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";


		public WIPObject				m_WIPObj;				// WIP
		public MsgContext				m_MsgCtx;				// JMS Message 
		public int						m_EventSeqKey;			// Sequence Number Key in the DB
	};


	public void generateState(FFDCGenerator p_generator) 
	{
		try
		{
			PrintWriter l_printWriter = p_generator.getOutputStream();

			l_printWriter.println("Class name: " + this.getClass().getName());
			l_printWriter.println("Lock requestor object Id: " + toString());
			// The label reports the raw lock reference, so null here means this requestor does not
			// hold the lock.
			l_printWriter.println("isLockOwner: " + m_Lock);
			l_printWriter.println("isCleanShutdown: " + m_IsCleanShutDown);
			l_printWriter.println("isReady flag: " + m_Ready);
			l_printWriter.println("IsErrorShutDown flag: " + m_IsErrorShutdown);
			l_printWriter.println("Connector Name: " + m_ConnName);
			l_printWriter.println("WIP Listener: " + oWipListener);
		}
		catch (Throwable t)
		{  
			CxContext.log.logMsg("FFDC: Unable to generate FFDC log information for class " + this.getClass().getName());
		}
	}
}
