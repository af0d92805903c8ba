package PrineVel.io;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 *  There was a problem reading or writing a multipart data message
 */


public class MultipartException extends InterchangeExceptions {


    /**
     * Raised for failures in reading or writing multipart data, wrapping a message or an exception
     * object.
     */
    public MultipartException( String msg ) {
        super ( msg );
    }


    public MultipartException( CxExceptionObject cxobj ) {
        super ( cxobj );
    }


    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
}
