/*
 * Client-side transaction exception with two constructors: one wraps a CxExceptionObject, and the
 * other carries no detail and uses the superclass's no-argument constructor.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class TransactionClientException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
/**
 * constructor
 *
 */
public TransactionClientException()
    {
	super();
    }
    
/**
 * constructor
 *
 * @param ceo error message object
 */
public TransactionClientException(CxExceptionObject ceo)
	{
	super(ceo);
	}
}
