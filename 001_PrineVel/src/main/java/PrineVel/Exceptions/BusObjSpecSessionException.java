package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class BusObjSpecSessionException
	extends InterchangeExceptions
{ 	
	/**
	 * Constructs an BusObjSpecSessionException object with a message object.
	 */
	public BusObjSpecSessionException(CxExceptionObject msgObj)
	{
		// Message object describes the spec session failure.
		super(msgObj);
	}

	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
