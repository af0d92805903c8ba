package PrineVel.ResourceManagement;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Thrown by ResourcePool operations; the cache rewraps it as a ResourceCacheException.
 */
public class ResourcePoolException extends InterchangeExceptions
{
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
    /**
     * This method constructs a <CODE>ResourcePoolException</CODE> using the
     * <CODE>CxExceptionObject</CODE>.
     *
     * @param               msgObj The exception object.
     */
    public ResourcePoolException (CxExceptionObject msgObj)
    {
        super(msgObj);
    }

    public ResourcePoolException (String message)
    {
        super( message );
    }
}
