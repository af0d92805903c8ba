package PrineVel.CwDBConnection;

import PrineVel.PersistentServices.AccessorRegistrationException;
import PrineVel.PersistentServices.ConnectionInitializer;
import PrineVel.PersistentServices.PersistentSession;

/**
 *****************************************************************************
 *
 * This class provides default connection initializer object for CwDBConnection.
 * User program can create its own connection initializer to customize
 * the JDBC connection.
 *
 * @see PrineVel.PersistentServices.PersistentSession
 *****************************************************************************
 */

public class CwDBConnectionInitializer implements ConnectionInitializer
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Does nothing, so the session gets no accessors from here. CwDBConnection registers its own
	 * accessors the first time each statement or procedure is used.
	 */
	public void registerDBAccessors(PersistentSession ps) throws AccessorRegistrationException
	{
	}  // end registerDBAccessors()

}  // end class
