package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class BusObjSpecNameNotFoundException
	extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an BusObjSpecNameNotFoundException object with a message object.
	 */
	public BusObjSpecNameNotFoundException(CxExceptionObject msgObj)
	{
		// Message object names the spec that could not be found.
		super(msgObj);
	}

	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
