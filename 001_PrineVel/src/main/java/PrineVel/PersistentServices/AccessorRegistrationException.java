package PrineVel.PersistentServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * Exception created when an error occurs with a DataObjectAccessor to register an interchange entity.
 */
public class AccessorRegistrationException extends InterchangeExceptions  {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Plain message form for callers without a prepared exception object.
     */
    public AccessorRegistrationException(String msg) {
        super(msg);
    }
    /**
     * Form carrying a prebuilt exception object with message and stack details.
     */
    public AccessorRegistrationException(CxExceptionObject exceptionObject) {
        super(exceptionObject);
    }

}
