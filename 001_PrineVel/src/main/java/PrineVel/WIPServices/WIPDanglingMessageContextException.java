package PrineVel.WIPServices;

import PrineVel.CxExceptionObject;

/**
 * This Exception thrown to denote a MessageContext that is no longer
 * valid!
 * At this time it is not the most elegant solution, but it does provide
 * the functionality that we need to recover from this error.
 */

public class WIPDanglingMessageContextException extends WIPException {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    public WIPDanglingMessageContextException(CxExceptionObject ceo) {
        super(ceo);
    }

}
