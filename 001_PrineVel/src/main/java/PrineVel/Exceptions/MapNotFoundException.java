package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

/** An exception to throw when a business objet map cannot be found/created.
 *
 *
 **/
public class MapNotFoundException extends RunTimeEntityException
{
	public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2003.";

 /** Causes a failure of this map; throws an error with the given error message.
   The error is special in the sense that it classified as an entity exception.
  */
	public MapNotFoundException(String msg)
	{
		super(msg);
	}

	/**
	 * Causes a failure of this map; throws an error with the given error message.
	 *
	 * @param message The ValreDor Message Object to use for the error message.
	 */
    public MapNotFoundException(CxExceptionObject message)
	{
		// Uses the same "MapException" label as MapFailureException, so both read alike in the
		// base class.
		super("MapException", message);
	}
}
