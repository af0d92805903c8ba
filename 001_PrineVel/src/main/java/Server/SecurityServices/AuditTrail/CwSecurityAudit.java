package Server.SecurityServices.AuditTrail;

import PrineVel.CxExceptionObject;

/**
 * This interface is provided as an abstract layer to enable logging of audit information in different mechanisms.
 *  
 */
public interface CwSecurityAudit {
	
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2004.";

	/**
	 * Used to log an auditing record
	 * This interface enables the capability to be provided to log audit trail in different mechanisms 
	 * 
	 * @param timeStamp - the system time
	 * @param userName - the user name
	 * @param msg - the message to be logged
	 */
	public void log(StringBuffer timeStamp, String userName,String msg);
	/**
	 * Used to log an auditing record
	 * This interface enables the capability to be provided to log audit trail in different mechanisms 
	 * 
	 * @param timeStamp - the system time
	 * @param userName - the user name
	 * @param exceptionObject - the Exception object that needs to be logged
	 */
	public void log(StringBuffer timeStamp, String userName,CxExceptionObject exceptionObject);
	
	/**
	 * Used to log an auditing record
	 * This interface enables the capability to be provided to log audit trail in different mechanisms 
	 * 
	 * @param msg - the message to be logged
	 */
	public void log(String msg);
}
