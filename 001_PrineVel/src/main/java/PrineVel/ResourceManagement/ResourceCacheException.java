package PrineVel.ResourceManagement;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Thrown by ResourceCache when a pool cannot be created or a resource cannot be obtained.
 */
public class ResourceCacheException extends InterchangeExceptions
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    /**
     * This method constructs a <CODE>ResourceCacheException</CODE> using the
     * <CODE>CxExceptionObject</CODE>.
     *
     * @param               msgObj The exception object.
     */
    public ResourceCacheException ( CxExceptionObject msgObj)
    {
        super(msgObj);
    }

    public ResourceCacheException (String message)
    {
        super( message );
    }
}
