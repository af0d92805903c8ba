/*
 * Exception in the InterchangeExceptions family that only wraps a CxExceptionObject through the
 * superclass constructor.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PropertyXMLFormatException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public PropertyXMLFormatException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
