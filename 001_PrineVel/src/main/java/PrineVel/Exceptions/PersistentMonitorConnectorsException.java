/*
 * Exception type in the InterchangeExceptions family whose sole constructor hands a
 * CxExceptionObject unchanged to the superclass.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class PersistentMonitorConnectorsException extends InterchangeExceptions
{
 
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	public PersistentMonitorConnectorsException( CxExceptionObject ceo )
	{
		super(ceo);
	}

}
