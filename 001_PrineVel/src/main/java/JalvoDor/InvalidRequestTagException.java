package JalvoDor;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * A checked exception used to indicate that a query request has an
 * invalid tag.
 */
public class InvalidRequestTagException
    extends InterchangeExceptions
{
    public static final String               COPYRIGHT     = "(C) Copyright Example Systems 1997, 2003.";

    /**
     * Constructor with InterchangeExceptionObject.
     *
     * @param refObj the InterchangeExceptionObject indicating what went wrong.
     */
    public InvalidRequestTagException(CxExceptionObject refObj)
    {
        // Wraps an exception object that describes an invalid request tag.
        super(refObj);
    }

    /**
     * Constructor with detail message.
     *
     * @param Msg The error message from the connector on what went wrong.
     */
    public InvalidRequestTagException(String Msg)
    {
        // Builds the exception from a plain error message.
        super(Msg);
    }
}
