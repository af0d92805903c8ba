package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class CxXrefMapFailedException
	extends InterchangeExceptions
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an CxXrefMapFailedException object with a msgObj object.
	 */
	public CxXrefMapFailedException(CxExceptionObject msgObj )
	{
		// Message object describes the cross reference mapping failure.
		super(msgObj);
	}


	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";

}
