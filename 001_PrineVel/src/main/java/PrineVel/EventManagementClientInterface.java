package PrineVel;

import PrineVel.Exceptions.EventManagementException;
import PrineVel.WIPServices.WIPObject;

/**
* This interface represents the API for RIs to drop or resubmit an event previously enqueued
* by the Interchange System, before, during or after the Inbound Module in which they existed.
*/

public interface EventManagementClientInterface {
	
	/**
	 * The argument is the WIP object itself, such as a DeliveryItem, whose getWIPObject returns
	 * its content business object. Both calls fail with EventManagementException.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
	public static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";

	/** 
	 * tells Event Management to drop the event for the WIP object.
	 * Throws: EventManagementException if there are problems with Event Management, specifically,
	 * if the event is not controlled by Event Management.
	 */
	 
	void dropEvent(WIPObject object) throws EventManagementException;
		 
    /** 
	 * tells Event Management to resubmit the event for the WIP object.
	 * Passes in the resubmit count, and sets for internal use of the Event Management system
	 * Throws: EventManagementException if there are problems with Event Management, specifically,
	 * if the event is not controlled by Event Management.
	 */
	 
	void resubmitEvent(WIPObject object, int resubmitCount) throws EventManagementException;
}
