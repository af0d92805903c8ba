package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;
import PrineVel.ResourceManagement.ResourcePoolException;

/**
 * Raised through the resource pool exception hierarchy, built only from a message object.
 */
public class AlreadyExistsException extends ResourcePoolException {
	public AlreadyExistsException(CxExceptionObject exceptionObj){
		super(exceptionObj);
	}
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
