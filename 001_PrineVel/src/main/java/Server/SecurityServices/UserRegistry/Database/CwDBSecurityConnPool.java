package Server.SecurityServices.UserRegistry.Database;

import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.AccessorRegistrationException;
import PrineVel.PersistentServices.ConnectionInitializer;
import PrineVel.PersistentServices.PersistentSession;

import java.util.Vector;

/**
 * Connection initializer that registers the security user accessors
 * with a persistent session.
 */

public class CwDBSecurityConnPool implements ConnectionInitializer
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

	protected CxMsgFormat msg;
	
	public CwDBSecurityConnPool()
	{
		msg = CxContext.msgs;
	}
	
	/**
	 * Registers the security user accessors, including the special ones, with the session.
	 *
	 * @param dps the session to register the accessors with
	 * @throws AccessorRegistrationException
	 */
	
	public void registerDBAccessors(PersistentSession dps) throws AccessorRegistrationException 
	{
		try
		{
			// The regular accessors are initialized and registered before the special ones; keep
			// this order.
			CwDBSecurityUser cwUser = new CwDBSecurityUser();
			cwUser.initAccessors();
			cwUser.registerAccessors (dps);
			cwUser.initSpecialAccessors();
			cwUser.registerSpecialAccessors (dps);

		}
		catch (InterchangeExceptions e)
		{
			throw new AccessorRegistrationException (e.getExceptionObject());
		}
		catch (Exception ge)
		{
			// Any other failure becomes message 2004/6, filled with this pool's name and the
			// cause's message.
			Vector v = new Vector (2);
			v.add("Security Connection Pool");
			v.add(ge.getMessage());
			throw new AccessorRegistrationException(msg.generateMsg(2004,6,v));
		}

	}	
}
