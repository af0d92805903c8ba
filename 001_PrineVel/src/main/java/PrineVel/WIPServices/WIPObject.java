/*
 * Defines the contract every item in the work-in-progress process meets: a WIPKey, a UUID, the
 * live and persistent payloads, an integer status with a message, and a queue handle.
 * WIPQueue.peek stores a delete-queue node through setWIPQHandle when it hands an object out, and
 * dequeue and restore read that node back to take the object off the delete queue.
 */
package PrineVel.WIPServices;

import PrineVel.Exceptions.MethodNotImplementedException;

/**
 *
 * Common interface depicting the work-in-progress object.  This interface must be implemented
 *  by all classes that are to be included in the work-in-progress process.
 */
public abstract interface WIPObject
{
	static final String COPYRIGHT = "(C) Copyright Northwind Labs 1997, 2004.";

	public static final int WIPOBJECT_STATUS_ALL_BUT_FAILED = -1; 
	public static final int WIPOBJECT_STATUS_ANY_UNRESOLVED = 0; 
	public static final int WIPOBJECT_STATUS_WORKING = 1;
	/**
	 * When WIP is enabled, WIPQueue.delete does not delete objects with this status,
	 * USER_GENERATED, DEFERRED_RECOVERY or SVCALL_IN_TRANSIT; it updates their records and
	 * registers them for resubmission instead.
	 */
	public static final int WIPOBJECT_STATUS_PENDING = 2;
	/**
	 * The record transitions in loadWIPQueue pair state 2 with 3, 4 with 5 and 16 with 17, and
	 * move state 6 to 8 and then to 7.
	 */
	public static final int WIPOBJECT_STATUS_PENDING_RESUBMISSION_INPROGRESS = 3;
	public static final int WIPOBJECT_STATUS_DEFERRED_RECOVERY = 4;
	public static final int WIPOBJECT_STATUS_DEFERRED_RECOVERY_RESUBMISSION_INPROGRESS = 5;
	public static final int WIPOBJECT_STATUS_SVCALL_IN_TRANSIT = 6;
	public static final int WIPOBJECT_STATUS_SVCALL_IN_TRANSIT_RUNTIME = 7;
	public static final int WIPOBJECT_STATUS_IN_TRANSIT_RESUBMISSION_IN_PROGRESS = 8; 
	public static final String WIPOBJECT_STATUS_SVCALL_IN_TRANSIT_MSG = "Service Call In Transit";
	public static final String WIPOBJECT_STATUS_DEFERRED_RECOVERY_MSG = "Event marked for Deferred Recovery";
    public static final int WIPOBJECT_STATUS_DELIVERY_POSSIBLE_DUPLICATE = 9;	
    public static final int WIPOBJECT_STATUS_DELIVERY_POSSIBLE_DUPLICATE_RESUBMISSION_IN_PROGRESS = 10;
	public static final int WIPOBJECT_STATUS_SVCALL_WAITING = 11;
	public static final int WIPOBJECT_STATUS_SVCALL_RESPONSE = 12;
	public static final int WIPOBJECT_STATUS_TIMEOUT_PENDING = 13;
    public static final int WIPOBJECT_STATUS_CANCEL_EVENT_PENDING = 14;
	public static final int WIPOBJECT_STATUS_LLBP_IN_TRANSIT = 15;
	public static final int WIPOBJECT_STATUS_USER_GENERATED = 16;
	public static final int WIPOBJECT_STATUS_USER_GENERATED_RESUBMISSION_INPROGRESS = 17;
	public static final int WIPOBJECT_STATUS_DROPPING = 100;
	
	
	
	public abstract void  setWIPKey(WIPKey readyKey);
	public abstract WIPKey getWIPKey();
	
	public abstract void   setUUID(String UUID);
	public abstract String getUUID();
	public abstract Object getWIPObject();	
	public abstract Object getPersistentWIPObject();
	
	public abstract void setWIPObjectStatus(int iStatus); 
  	public abstract int  getWIPObjectStatus();
  	
	public abstract void setWIPObjectMessage(String message); 
  	public abstract String  getWIPObjectMessage();
  	
  	/**
  	 * If this throws, the queue logs the exception and skips the removal, and dequeue then also
  	 * skips the flow-control release.
  	 */
  	public abstract Object getWIPQHandle() throws MethodNotImplementedException;
  	public abstract void setWIPQHandle(Object queueHandle) throws MethodNotImplementedException;
}
