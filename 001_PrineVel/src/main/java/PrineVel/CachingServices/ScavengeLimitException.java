package PrineVel.CachingServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.PersistentSessionException;

/**
 * This class indicates that the cache manager was unable to free resources
 * on a given object pool.
 *
 * @see PrineVel.CachingServices.OperationFailedException
 * @see PrineVel.CachingServices.LockNotOwnerException
 */
public class ScavengeLimitException extends PersistentSessionException {

  	/**
  	 * Extends PersistentSessionException directly, not OperationFailedException, so a handler for
  	 * OperationFailedException does not catch it.
  	 */
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * This variant of the constructor inherits its functionality directly from its 
     * superclass.
     * @see PrineVel.CxExceptionObject
     */
    public ScavengeLimitException(CxExceptionObject exceptionObject) {
        // The exception object already carries the message and details.
        super(exceptionObject);
    }

    /**
     * This convenience variant of the constructor constructs the exception
     * from the supplied message.
     */
    public ScavengeLimitException(String messageString) {
        super(messageString);
    }
}
