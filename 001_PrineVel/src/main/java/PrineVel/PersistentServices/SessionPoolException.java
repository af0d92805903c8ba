package PrineVel.PersistentServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * This exception occurs whenever there is a problem with the session pools.
 */
public class SessionPoolException extends InterchangeExceptions {
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    /**
     * Wraps a generated message object so the message and stack details travel with the exception.
     */
    public SessionPoolException(CxExceptionObject eo) {
        super(eo);
    }

    public SessionPoolException(String dsc) {
        super(dsc);
    }
}
