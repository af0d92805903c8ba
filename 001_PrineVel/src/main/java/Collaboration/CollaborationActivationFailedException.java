package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Indicates that activating a collaboration failed.
 */
public class CollaborationActivationFailedException
       extends InterchangeExceptions
{
    /**
     * @param exceptionObject description of the reason for the exception
     */
    public CollaborationActivationFailedException(CxExceptionObject exceptionObject)
    {
        // Takes a cause that already has an exception object.
        super(exceptionObject);
    }

    /**
     * @param message description of the reason for the exception
     */
    public CollaborationActivationFailedException(String message)
    {
        // Takes a reason given as plain text.
        super(message);
    }
}
