package PrineVel.CachingServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.PersistentSessionException;

/**
 * This class represents an invalid object pool.
 */
public class InvalidPoolException extends PersistentSessionException {

  	/**
  	 * Thrown when a pool lookup or operation names a pool that cannot be used; as a
  	 * PersistentSessionException it is caught with other session failures.
  	 */
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * This variant of the constructor inherits its functionality directly
     * from its superclass.
     */
    public InvalidPoolException(CxExceptionObject exceptionObject) {
        // The exception object already carries the message and details, so nothing more is built
        // here.
        super(exceptionObject);
    }
 
    /**
     * This convenience variant of the constructor constructs the exception
     * from the supplied message.
     */
    public InvalidPoolException(String messageString) {
        super(messageString);
    }
}
