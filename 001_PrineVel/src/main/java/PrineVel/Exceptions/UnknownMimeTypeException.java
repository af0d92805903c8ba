package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Exception thrown when we enounter a Mime Type we were not expecting and
 * do not know how to handle
 */
public class UnknownMimeTypeException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * The unexpected MIME type is not stored as a field. Only the CxExceptionObject is kept.
	 */
	public UnknownMimeTypeException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
