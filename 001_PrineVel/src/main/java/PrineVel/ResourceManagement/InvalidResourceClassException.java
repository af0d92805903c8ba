package PrineVel.ResourceManagement;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Raised when a resource class name does not fit the resource management rules.
 */
public class InvalidResourceClassException extends InterchangeExceptions
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    /**
     * This method constructs a <CODE>InvalidResourceClassException</CODE> using the
     * <CODE>CxExceptionObject</CODE>.
     *
     * @param               msgObj The exception object.
     */
    public InvalidResourceClassException (CxExceptionObject msgObj)
    {
        super(msgObj);
    }

    /**
     * Builds the exception from a plain message string, for callers that hold no
     * CxExceptionObject.
     */
    public InvalidResourceClassException (String message)
    {
        super( message );
    }
}
