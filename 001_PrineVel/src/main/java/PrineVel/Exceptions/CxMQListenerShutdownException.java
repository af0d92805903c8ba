/*
 * Shutdown signal for a message queue listener, with or without a message object.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxMQListenerShutdownException extends InterchangeExceptions
{	
	public CxMQListenerShutdownException(CxExceptionObject msgObj){
		super(msgObj);
	}
	
	public CxMQListenerShutdownException(){
		super();
	}	
		
	private static final String copyright = "(C) Copyright Example Vendor 1997, 2003.";	
	
}
