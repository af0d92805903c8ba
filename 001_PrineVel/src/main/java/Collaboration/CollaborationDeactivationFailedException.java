package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Indicates that deactivating a collaboration failed.
 */
public class CollaborationDeactivationFailedException
       extends InterchangeExceptions
{
    /**
     * @param exceptionObject description of the reason for the exception
     */
    public CollaborationDeactivationFailedException(CxExceptionObject exceptionObject)
    {
        super(exceptionObject);
    }

    /**
     * @param message description of the reason for the exception
     */
    public CollaborationDeactivationFailedException(String message)
    {
        super(message);
    }
}
