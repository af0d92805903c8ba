package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Indicates that collaboration initialization operation failed.
 */
public class CollaborationInitFailedException
       extends InterchangeExceptions
{
    public static final String COPYRIGHT =
        "(C) Copyright Sample Vendor 1997, 2003.";
    
    /**
     * @param exceptionObject description of the reason for the exception
     */
    public CollaborationInitFailedException(CxExceptionObject exceptionObject)
    {
        super(exceptionObject);
    }

    /**
     * @param message descrption of the reason for the exception
     */
    public CollaborationInitFailedException(String message)
    {
        super(message);
    }
}
