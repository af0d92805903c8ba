package PrineVel.ResourceManagement;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Signals that a requested resource could not be provided.
 */
public class ResourceNotAvailableException extends InterchangeExceptions
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    /**
     * This method constructs a <CODE>ResourceNotAvailableException</CODE> using the
     * <CODE>CxExceptionObject</CODE>.
     *
     * @param               msgObj The exception object.
     */
    public ResourceNotAvailableException ( CxExceptionObject msgObj)
    {
        super(msgObj);
    }

    public ResourceNotAvailableException (String message)
    {
        super( message );
    }
}
