package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * HTTP-level error that can also carry a cookie string alongside its message object.
 */
public class CwHttpException extends InterchangeExceptions {
    /**
     * Stays null when the one-argument constructor is used.
     */
    String cookie;

    //	----------------------------- constructors ------------------------

    /**
    * Constructs an CwHttpException object with a message object.
    */
    public CwHttpException(CxExceptionObject msgObj) {
        super(msgObj);
    }
    
    public CwHttpException(CxExceptionObject msgObj, String cookie) {
        super(msgObj);
		this.cookie = cookie;
    }

	public String getCookie() {
		return this.cookie;
	}

    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
