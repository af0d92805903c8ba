package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Raised for an invalid attribute value.
 */
public class CxObjectInvalidAttrException extends InterchangeExceptions {	
    /**
     * Constructs an CxObjectInvalidAttrException object with a message object.
     */
    public CxObjectInvalidAttrException (CxExceptionObject msgObj) {
    	super(msgObj);
    }
    
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
