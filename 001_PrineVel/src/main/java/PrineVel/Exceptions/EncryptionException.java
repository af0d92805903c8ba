package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Common encryption exception.
 */
public class EncryptionException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";

	/**
	 * Constructor.
	 * @param errMsg error message.
	 */
	public EncryptionException(String errMsg)
	{
		// The base wraps the text in a message object, so getExceptionObject is never null here.
		super(errMsg);
	}

	/**
	 * Constructor.
	 * @param obj encryption error object.
	 */
	public EncryptionException(CxExceptionObject obj)
	{
		super(obj);
	}
}
