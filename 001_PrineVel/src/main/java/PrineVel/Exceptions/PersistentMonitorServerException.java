/*
 * Exception type in the InterchangeExceptions family; it adds no state and only forwards its
 * CxExceptionObject to the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PersistentMonitorServerException extends InterchangeExceptions
{

    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public PersistentMonitorServerException( CxExceptionObject ceo )
	{
		super(ceo);
	}


}
