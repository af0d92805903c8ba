/*
 * Exception in the InterchangeExceptions family; its one constructor passes a CxExceptionObject
 * straight to the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PropertyConvertionException extends InterchangeExceptions {

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public PropertyConvertionException( CxExceptionObject ceo ) {
		super(ceo);
		}
}
