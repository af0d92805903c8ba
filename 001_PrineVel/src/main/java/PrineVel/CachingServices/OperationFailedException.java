package PrineVel.CachingServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.PersistentSessionException;

/**
 * This class indicates that an operation is invalid or could not be 
 * completed on a given object.  For example, if an object was in the 
 * wrong state when it was passed to an operation.
 * This class is used among the caching interfaces and classes.
 *
 * @see PrineVel.CachingServices.LockNotOwnerException
 * @see PrineVel.CachingServices.ScavengeLimitException
 */
public class OperationFailedException extends PersistentSessionException {

  	/**
  	 * The common parent of failures in the caching interfaces, and the parent of
  	 * LockNotOwnerException.
  	 */
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * This variant of the constructor inherits its functionality directly
     * from its superclass.
     * @see PrineVel.CxExceptionObject
     */
    public OperationFailedException (CxExceptionObject exceptionObject) {
        // Both constructors pass straight to PersistentSessionException, so catching that type
        // also catches this one.
        super(exceptionObject);
    }

    /**
     * This convenience variant of the constructor constructs the exception
     * from the supplied message.
     */
    public OperationFailedException (String messageString) {
        super(messageString);
    }
}
