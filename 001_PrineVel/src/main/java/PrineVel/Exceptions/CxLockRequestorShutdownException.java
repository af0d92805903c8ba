/*
 * Shutdown signal for a lock requestor, raised with or without a message object.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxLockRequestorShutdownException extends InterchangeExceptions
{	
	/**
	 * Constructs an CxLockRequestorShutdownException object with a 
	 * message object.
	 */
	public CxLockRequestorShutdownException(CxExceptionObject msgObj){
		super(msgObj);
	}
	
	public CxLockRequestorShutdownException(){
		super();
	}	
		
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";	
	
}
