/*
 * Component state log error, built only from a message object passed to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class ComponentStateLogException 
	extends InterchangeExceptions 
{
	//	----------------------------- constructors ------------------------

	public ComponentStateLogException (CxExceptionObject msgObj) 
	{
		super (msgObj);
	}


	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
