/*
 * Wraps a SequencedElement with a sequence id and a wait/notify handshake, so one thread can park
 * on the item until another wakes it. A thread calls setIsSleeping(true) before waitForWakeup, and
 * wakeupWaiter releases it. Equality and hashing follow the element's key or lock object, so
 * wrappers around matching elements compare equal.
 */
package PrineVel.EventSequencing;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.EventSequencingException;

import java.text.DateFormat;
import java.util.Date;

public class SequencedItem{
	private SequencedElement SDElem = null;
	private boolean notifyflag;
	private Date sleepdate = null;
	private boolean syncFlag = false;
	private Thread dispatcherThread = null;
	private Thread runningThread = null;
	/**
	 * Shared by all items and changed only inside the class-locked getNextCount, so the first
	 * value handed out is 100000001.
	 */
	private static long counter = 100000000;
	private String SequenceId; 
	public SequencedItem(SequencedElement SDElem){
  		this.SDElem = SDElem;
  		// The lock object wins over the business object, and the chosen object's event id becomes
  		// the sequence id when it is non-null.
  		if ((SDElem.getLockObject() != null) || (SDElem.getBusinessObject() != null)) {		
			BusinessObject bo = (SDElem.getLockObject() == null)?
				SDElem.getBusinessObject(): SDElem.getLockObject();
			if (bo.getObjectEventId() != null) {
		    		setSequenceId(bo.getObjectEventId());
			} else {
				// Fallback id: with 1000 ms on the clock and a counter value of 100000001, the id
				// is the sum "100001001".
				setSequenceId(String.valueOf(System.currentTimeMillis()+getNextCount()));
			}
		} else {				
			setSequenceId(String.valueOf(System.currentTimeMillis()+getNextCount()));
		}
	 }
	private static synchronized long getNextCount() {
		// At Long.MAX_VALUE the counter restarts at 100000000, so the next value is 100000001
		// instead of overflowing.
		if (counter == Long.MAX_VALUE) {
			counter = 100000000;
		}	
		counter = counter + 1;
		return counter;
	}
	public SequencedElement getSDElem(){ return SDElem; }
     	public boolean getIsSync() { return syncFlag; }
	public void setTime() { sleepdate = new Date(); }
	public String getTime() {
		DateFormat df=DateFormat.getDateTimeInstance(DateFormat.MEDIUM,DateFormat.FULL);
		return df.format(sleepdate);
	}	
      	/**
      	 * Records the calling thread as the waiter; with flag true, a later waitForWakeup blocks
      	 * until wakeupWaiter runs.
      	 */
      	public synchronized void setIsSleeping(boolean flag){
     		this.syncFlag = flag;
     		this.dispatcherThread = Thread.currentThread();
     	}

      	public synchronized boolean getIsSyncSleeping() {
		if (syncFlag) {
      			return (this.dispatcherThread != null);
		} else {
			return false;	
		}
     	}
	public synchronized void clearIsSleeping() { dispatcherThread = null; }	
      	public Thread getSleepingThread(){ return this.dispatcherThread; }
	public void setRunningThread() { this.runningThread = Thread.currentThread(); }
	public Thread getRunningThread(){ return this.runningThread; }
  	public synchronized void wakeupWaiter() {
		 if (getIsSyncSleeping()) {
			clearIsSleeping();
			notifyflag = true;
			notify();
		 }
	}
	/**
	 * Waits only when a sleeper is registered, and otherwise just records the running thread. If
	 * wait returns or throws without wakeupWaiter having set notifyflag, it throws
	 * EventSequencingException built from message 26101.
	 */
	public synchronized void waitForWakeup() throws EventSequencingException{
		try{
			if (getIsSyncSleeping()){
				notifyflag = false;
	       			wait();
			}
			else notifyflag = true;
			setRunningThread();
		}catch(Exception e){}
		if (!notifyflag) {
	   		CxExceptionObject cee = CxContext.msgs.generateMsg(26101, 6);
			throw new EventSequencingException(cee);
		}
	}

	public int hashCode() {
		return (SDElem.isEmptyElement()?SDElem.getEventSeqKey():SDElem.getLockObject().hashCode());
	}

	/**
	 * The same wrapped element always matches; if either side is empty only the keys are compared,
	 * otherwise IQEquals decides.
	 */
	public boolean equals(Object o) {
		SequencedItem si = (SequencedItem )o;
		if (SDElem == si.getSDElem()) {
			return true;
		} else if (si.getSDElem().isEmptyElement() || SDElem.isEmptyElement()) {
			return (SDElem.getEventSeqKey() == si.getSDElem().getEventSeqKey());
		} else {
			return SDElem.IQEquals(si.getSDElem());
		}
	}
	public String getSequenceId() {
		return SequenceId;
	}
	public void setSequenceId(String s) {
		this.SequenceId = s;
	}


   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
