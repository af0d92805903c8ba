/*
 * Subclass of InterchangeExceptions whose two constructors pass either a prepared
 * CxExceptionObject or a plain message string straight to the superclass.
 */
package PrineVel.PersistentServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

public class ConnectionCacheException
	extends InterchangeExceptions
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public ConnectionCacheException(CxExceptionObject ceo)
	{
		super(ceo);
	}

	public ConnectionCacheException(String msg)
	{
		super(msg);
	}
}
