package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Raised for a malformed URL, carrying a message object.
 */
public class CwMalformedURLException extends InterchangeExceptions {
    //	----------------------------- constructors ------------------------

    /**
    * Constructs an CwMalformedURLException object with a message object.
    */
    public CwMalformedURLException(CxExceptionObject msgObj) {
        super(msgObj);
    }

    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
