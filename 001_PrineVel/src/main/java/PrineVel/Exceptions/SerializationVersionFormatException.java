/*
 * Exception in the InterchangeExceptions family that carries nothing beyond the CxExceptionObject
 * it hands to the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class SerializationVersionFormatException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	public SerializationVersionFormatException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
