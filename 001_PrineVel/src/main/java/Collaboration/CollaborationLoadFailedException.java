package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Indicates that collaboration load operation failed.
 */
public class CollaborationLoadFailedException
       extends InterchangeExceptions
{
    public static final String COPYRIGHT =
        "(C) Copyright Sample Vendor 1997, 2003.";
    
    /**
     * @param exceptionObject description of the reason for the exception
     */
    public CollaborationLoadFailedException(CxExceptionObject exceptionObject)
    {
        super(exceptionObject);
    }

    /**
     * @param message description of the reason for the exception
     */
    public CollaborationLoadFailedException(String message)
    {
        super(message);
    }    
}
