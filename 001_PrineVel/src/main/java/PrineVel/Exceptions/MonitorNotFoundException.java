package PrineVel.Exceptions;

/**
 * The monitor not found exception is thrown whenever a service monitor could
 * not be located for a specific business object name and verb.
 */
public class MonitorNotFoundException extends MonitorException
{
	public static final String COPYRIGHT		= "(C) Copyright IBM Corporation 1997, 2003.";
	/**
	 * Only plain text is accepted; the base wraps it in a message object.
	 */
	public MonitorNotFoundException( String msg )
	{
		super( msg );
	}

}
