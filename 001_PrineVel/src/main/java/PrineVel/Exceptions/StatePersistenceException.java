/*
 * Exception directly under InterchangeExceptions; it holds no state of its own and only forwards
 * the CxExceptionObject it receives.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class StatePersistenceException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

/**
 * constructor
 *
 * @param ceo error message object
 */
public StatePersistenceException(CxExceptionObject ceo)
	{
	super(ceo);
	}
}
