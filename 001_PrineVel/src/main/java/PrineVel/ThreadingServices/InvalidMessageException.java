/*
 * Exception of the threading services that hands a CxExceptionObject straight to the
 * InterchangeExceptions constructor.
 */
package PrineVel.ThreadingServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class InvalidMessageException extends InterchangeExceptions
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    public InvalidMessageException(CxExceptionObject e)
    {
        super(e);
    }
}
