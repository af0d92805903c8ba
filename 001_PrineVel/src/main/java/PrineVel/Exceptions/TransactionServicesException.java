package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**
 * Subtype of PersistentBusinessObjectException, so it is caught wherever that type is; it forwards
 * a CxExceptionObject.
 */
public class TransactionServicesException extends PersistentBusinessObjectException
{
   public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public TransactionServicesException(CxExceptionObject ceo)
	{
		super(ceo);
	}
}
