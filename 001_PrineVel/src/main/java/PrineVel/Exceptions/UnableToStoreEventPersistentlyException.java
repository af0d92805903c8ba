/*
 * InterchangeExceptions subtype; its single constructor only hands the given CxExceptionObject on
 * to the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class UnableToStoreEventPersistentlyException extends InterchangeExceptions
{
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public UnableToStoreEventPersistentlyException( CxExceptionObject ceo )
	{
		super(ceo);
	}
}
