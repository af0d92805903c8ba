package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Raised when the named attribute does not exist.
 */
public class CxObjectNoSuchAttributeException extends InterchangeExceptions {	
    /**
     * Constructs an CxObjectNoSuchAttributeException object with a message object.
     */
    public CxObjectNoSuchAttributeException (CxExceptionObject msgObj) {
    	super(msgObj);
    }
    
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
