/*
 * Thrown when a connector property cannot be found; its only constructor takes a message object.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * A Connector property was not found.
 */
public class ConnectorPropertyNotFound extends InterchangeExceptions
{
	//	---------------------------- Constructor ----------------------------------

	public ConnectorPropertyNotFound(CxExceptionObject msgObj)
	{
		super(msgObj);
	}
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
