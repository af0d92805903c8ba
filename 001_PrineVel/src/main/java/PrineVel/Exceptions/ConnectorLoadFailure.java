/*
 * Thrown when a connector fails to load; its only constructor takes a message object.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * A Connector failed to load. 
 */
public class ConnectorLoadFailure extends InterchangeExceptions
{	
	//	---------------------------- Constructor ----------------------------------
	public ConnectorLoadFailure(CxExceptionObject msgObj)
	{
		super(msgObj);
	}
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
