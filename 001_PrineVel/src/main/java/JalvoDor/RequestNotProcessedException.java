package JalvoDor;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * A checked exception used to indicate that a request has not been
 * processed.
 */
public class RequestNotProcessedException
    extends InterchangeExceptions
{
    public static final String               COPYRIGHT     = "(C) Copyright Example Systems 1997, 2003.";

    /**
     * Constructor with InterchangeExceptionObject.
     *
     * @param refObj the InterchangeExceptionObject indicating what went wrong.
     */
    public RequestNotProcessedException(CxExceptionObject refObj)
    {
        super(refObj);
    }
}
