package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * A socket level error has occurred.
 */
public class CxSocketException extends InterchangeExceptions {
	//	----------------------------- constructors ------------------------
		/**
	   	 * Constructs an CxSocketException object with a message object.
	   	 */
	public CxSocketException(CxExceptionObject msgObj)
	{
        super (msgObj);    
	}
	
		/**
	   	 * Constructs an CxSocketException object with a message string.
	   	 */
	public CxSocketException(String excepType)
	{
	    super (excepType);     
	}


	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

}
