/*
 * InterchangeExceptions subtype with no state of its own; it forwards the given CxExceptionObject
 * unchanged.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PropertyUpdateFailedException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public PropertyUpdateFailedException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
