/*
 * Reports user database connection errors, either as a plain message or wrapping a
 * CxExceptionObject. CwDBConnection throws it directly from its connection-status check, and
 * CwDBConnectionFactoryException extends it.
 */
package PrineVel.CwDBConnection;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

/**
 *****************************************************************************
 * Generic User DB Connection exception class
 *****************************************************************************
 */

public class CwDBConnectionException extends RunTimeEntityException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public CwDBConnectionException(String msg)
	{
		super(msg);
	}  // end constructor #1

	public CwDBConnectionException(CxExceptionObject exObj)
	{
		super(exObj);
	}  // end constructor #2

}  // end class
