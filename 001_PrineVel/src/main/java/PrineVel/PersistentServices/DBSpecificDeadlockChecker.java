/*
 * Decides whether a PersistentSessionException reports a database deadlock. The constructor reads
 * the database type once from the engine's connection cache. isThisADBDeadlock then checks the
 * SQLSTATE against 40001 only for types 1, 3 and 5, and returns false for any other type or for a
 * null SQLSTATE.
 */
package PrineVel.PersistentServices;

import PrineVel.EngineGlobals;
import PrineVel.Exceptions.PersistentSessionException;

public class DBSpecificDeadlockChecker
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public static final int SQL_SERVER_DEADLOCK_CODE = 1205;

	public static final String DB_SERVER_DEADLOCK_SQLSTATE = "40001";

	public static final int ORACLE_DEADLOCK_CODE = 48;

	public static final int DB2_DEADLOCK_CODE = -911;

	private int databaseType;

	private PersistentSessionException theExceptionObject;

	public DBSpecificDeadlockChecker(PersistentSessionException pse)
	{
		theExceptionObject = pse;

		ConnectionCache rcc = EngineGlobals.getEngine().getConnectionCache();
		databaseType = rcc.getDBType();
	}

	public boolean isThisADBDeadlock()
	{
		boolean isDBDeadlock = false;
		String sqlStateCode = theExceptionObject.getSQLState();
		switch (databaseType)
		{
			case 1 :
			case 3 :
			case 5 :
				if ((sqlStateCode != null) && (sqlStateCode.equals(DB_SERVER_DEADLOCK_SQLSTATE)))
					isDBDeadlock = true;

				break;
			default :
				break;
			}
		return isDBDeadlock;
	}
}
