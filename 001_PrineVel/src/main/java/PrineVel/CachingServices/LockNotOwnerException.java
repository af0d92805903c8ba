package PrineVel.CachingServices;

import PrineVel.CxExceptionObject;

/**
 * This class indicates that a principal (thread) that does not hold an
 * object's lock is attempting to call the <tt>unlock()</tt> function on the
 * object.
 *
 * @see PrineVel.CachingServices.Lockable
 */
public class LockNotOwnerException extends OperationFailedException {

  	/**
  	 * A subtype of OperationFailedException, so callers that catch the general failure from unlock
  	 * also catch this case.
  	 */
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * This variant of the constructor inherits its functionality directly
     * from its superclass.
     * @see PrineVel.CachingServices.OperationFailedException
     */
    public LockNotOwnerException(CxExceptionObject exceptionObject) {
        // The details come from the supplied exception object unchanged.
        super(exceptionObject);
    }

    /**
     * This convenience variant of the constructor constructs the exception
     * from the supplied message.
     */
    public LockNotOwnerException(String messageString) {
        super(messageString);
    }
}
