package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Exception raised when a MetaDataObject is not found.
 */
public class MetaDataNotFoundException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * Requires a non-null message object; its text is read at once.
	 */
	public MetaDataNotFoundException(CxExceptionObject msg)
	{
		super(msg);
	}
}
