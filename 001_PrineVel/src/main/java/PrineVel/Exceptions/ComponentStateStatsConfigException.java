/*
 * Component state statistics configuration error, built only from a message object for
 * InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class ComponentStateStatsConfigException 
	extends InterchangeExceptions 
{
	//	----------------------------- constructors ------------------------

	public ComponentStateStatsConfigException (CxExceptionObject msgObj) 
	{
		super (msgObj);
	}


	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
