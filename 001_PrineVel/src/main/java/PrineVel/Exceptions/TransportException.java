/*
 * Parent of ServiceCallUncompletedException and UnableToLoginToAppException; its one constructor
 * forwards a CxExceptionObject to InterchangeExceptions.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class TransportException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
/**
 * constructor
 *
 * @param ceo error message object
 */
public TransportException(CxExceptionObject ceo)
	{
	super(ceo);
	}
}
