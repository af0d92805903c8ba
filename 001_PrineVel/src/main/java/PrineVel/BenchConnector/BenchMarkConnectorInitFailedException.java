/*
 * Signals that connector initialization failed; it can be built empty, from a message string, or
 * from a CxExceptionObject, and the last two hand their argument to the InterchangeExceptions
 * constructor.
 */
package PrineVel.BenchConnector;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * BenchMarkConnectorInitFailedException : thrown when the BenchMark connector fails to initialize.
 */
public class BenchMarkConnectorInitFailedException extends InterchangeExceptions
{
public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    public BenchMarkConnectorInitFailedException()
    {
    }

    public BenchMarkConnectorInitFailedException(String msg)
    {
        super(msg);
    }

    public BenchMarkConnectorInitFailedException(CxExceptionObject msg)
    {
        super(msg);
    }
}
