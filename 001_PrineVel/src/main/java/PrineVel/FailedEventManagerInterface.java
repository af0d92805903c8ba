package PrineVel;

import Collaboration.BusObj;

import PrineVel.EventManagement.EventQueryDef;
import PrineVel.EventManagement.FailedEventInfo;
import PrineVel.Exceptions.EventManagementException;

/**
* This Interface represents the API for the Failed Events Manager to Save Failed Events to 
* Persistent Storage
* Query and Resubmit Events in Persistent Storage
*/
public interface FailedEventManagerInterface {
	
	/**
	 * Saves are keyed by state owner and object URI. Drops and resubmits address an event by
	 * location, scenario name and integer event key.
	 */
	public static final String copyright = "(C) Copyright IBM Corporation 1997, 2003.";
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

	/**
	 * As an interface field this is a compile-time constant, so callers inline it and see a change
	 * only after recompiling.
	 */
	final static String FAILED_EVENT_MANAGER_NAME = "FAILED EVENT MANAGER";
	
	/** 
	 * Saves the specified Event to Persistent Storage
	 */


	public void saveFailedEvent(String stateOwner, String objectURI, BusObj bo, String errorMessage)
	 	throws EventManagementException;
	 	
    /** 
	 * Queries Persistent Storage for DeliveryItems per the Search Criteria
	 * If the BO is Requested, it is Deserialized for return.
	 * If not Requested, the fields flagged for Querying are included for Display 
	 */

	public FailedEventInfo[] queryFailedEvents(EventQueryDef qd[], String location, String scenarioName, int startIndex, int queryCount)
	 	throws EventManagementException;

    /** 
	 * Drops the Indicated Events for the given Collaboration
	 */

	public void dropFailedEvent(String location, String scenarioName, int eventKey) throws EventManagementException;
	 	
    /** 
	 * Resubmits the Indicated Events for the given Collaboration
	 */

	public void resubmitFailedEvent(String location, String scenarioName, int eventKey, int behaviorMode, int resubmitCount, int behaviorCount)
	 	throws EventManagementException;
}
