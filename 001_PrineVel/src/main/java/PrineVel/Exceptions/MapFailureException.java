package PrineVel.Exceptions;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.CxExceptionObject;

/** An exception to throw when a business objet map fails.
 *
 *
 **/
public class MapFailureException extends RunTimeEntityException
{
	public static final String COPYRIGHT	= "(C) Copyright IBM Corporation 1997, 2003.";

 /** Causes a failure of this map; throws an error with the given error message.
   The error is special in the sense that it classified as an entity exception.
  */
	public MapFailureException(String msg)
	{
		super(msg);
	}

	/**
	 * Causes a failure of this map; throws an error with the given error message.
	 *
	 * @param message The ValreDor Message Object to use for the error message.
	 */
    public MapFailureException(CxExceptionObject message)
	{
		// The message is tagged with the "MapException" label in the runtime-entity base class.
		super("MapException", message);
	}

    /**
     * Rewraps another runtime-entity exception as a map failure.
     */
    public MapFailureException( RunTimeEntityException ex )
    {
       super( ex );
    }

}
