package PrineVel.CachingServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * This class represents an exception that occurred during an object pool
 * operation.
 */
public class ObjectPoolException extends InterchangeExceptions {

  	/**
  	 * Extends InterchangeExceptions, not PersistentSessionException, so it is not caught with the
  	 * session failures.
  	 */
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * This variant of the constructor inherits its functionality directly 
     * from its superclass.
     */
    public ObjectPoolException(CxExceptionObject exceptionObject) {
        super(exceptionObject);
    }

    /**
     * This convenience variant of the constructor constructs the exception
     * from the supplied message.
     */
    public  ObjectPoolException(String messageString) {
        super(messageString);
    }
}
