package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

/**                              
 * Consume request not complete
 */
public class ConsumeUncompletedException extends TransportException
{
	//	----------------------------- constructors ------------------------

	/**
	 * Constructs an ConsumeUncompletedException object with a message object.
	 */
	public ConsumeUncompletedException(CxExceptionObject excepDetail)
	{
		// Detail object describes the incomplete consume request.
		super(excepDetail);
	}


	//	----------------------------- statics ------------------------

	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2003.";

}
