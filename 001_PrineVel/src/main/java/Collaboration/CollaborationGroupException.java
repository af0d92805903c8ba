/*
 * Exception that CollaborationGroup throws when a repository lookup fails or a chain has two
 * heads; each constructor passes its argument to InterchangeExceptions.
 */
package Collaboration;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class CollaborationGroupException
       extends InterchangeExceptions
{
    public static final String COPYRIGHT =
        "(C) Copyright Sample Vendor 1997, 2003.";
    
    /**
     * @param exceptionObject descriptor for the exception
     */
    public CollaborationGroupException(CxExceptionObject exceptionObject)
    {
        // CollaborationGroup builds this argument with CxContext.msgs.generateMsg.
        super(exceptionObject);
    }

    /**
     * @param message exception message
     */
    public CollaborationGroupException(String message)
    {
        super(message);
    }
}
