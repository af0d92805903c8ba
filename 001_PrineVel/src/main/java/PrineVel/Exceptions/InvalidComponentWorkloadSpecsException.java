/*
 * Checked exception built with no message or a plain string, which the base wraps in a message
 * object.
 */
package PrineVel.Exceptions;

public class InvalidComponentWorkloadSpecsException extends InterchangeExceptions
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	public InvalidComponentWorkloadSpecsException()
	{ super(); }
	public InvalidComponentWorkloadSpecsException( String msg )
	{ super(msg);   }
}
