package PrineVel.Exceptions;

/**
 * Error occurred with CORBA servant object
 */
public class CorbaActiveObjException extends InterchangeExceptions
{
	/**
	 * Only a text message is accepted here.
	 */
	public CorbaActiveObjException(String errorMessage)
	{
		super(errorMessage);
	}

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
}
