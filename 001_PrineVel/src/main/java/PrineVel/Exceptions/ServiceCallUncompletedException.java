/*
 * TransportException subtype, so transport-level handlers also catch it; it forwards only a
 * CxExceptionObject.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class ServiceCallUncompletedException extends TransportException
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
/**
 * constructor
 *
 * @param ceo error message object
 */
public ServiceCallUncompletedException(CxExceptionObject ceo)
	{
	super(ceo);
	}
}
