/*
 * PersistentSessionException subtype that passes its message object unchanged to that parent's
 * constructor.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

public class DuplicateAccessorException extends PersistentSessionException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public DuplicateAccessorException(CxExceptionObject msg)
	{
		super(msg);
	}

}
