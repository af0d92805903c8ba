package PrineVel.CwDBConnection;

import PrineVel.CxExceptionObject;

/**
 *****************************************************************************
 * Generic User DB Connection Factory exception class
 *****************************************************************************
 */

public class CwDBConnectionFactoryException extends CwDBConnectionException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * A subclass of CwDBConnectionException, so callers that catch the base type also catch
	 * factory failures.
	 */
	public CwDBConnectionFactoryException(String msg)
	{
		super(msg);
	}  // end constructor #1

	/**
	 * Same two forms as the base class: a plain message, or a structured exception object.
	 */
	public CwDBConnectionFactoryException(CxExceptionObject exObj)
	{
		super(exObj);
	}  // end constructor #2

}  // end class
