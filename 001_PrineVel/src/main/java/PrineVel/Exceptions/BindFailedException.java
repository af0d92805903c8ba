package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class BindFailedException
	extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an BindFailedException object with a message object.
	 */
	public BindFailedException(CxExceptionObject excepDetail)
	{
		// Detail object describes why the bind could not be completed.
		super(excepDetail);
	}


	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";
}
