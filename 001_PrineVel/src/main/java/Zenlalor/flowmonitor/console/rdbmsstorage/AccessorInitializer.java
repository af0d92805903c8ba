package Zenlalor.flowmonitor.console.rdbmsstorage;

/**
 * A table that sets up the SQL of its accessors for a database and registers them in a session.
 */
public interface AccessorInitializer
{
	/** Chooses the SQL of the accessors for the database. */
	void initAccessors(DbmsConfiguration dbConfig);

	/** Registers the accessors in the session; initAccessors must come first. */
	void registerAccessors(DbmsSession dbSession)
		throws DuplicateAccessorException, AccessorRegistrationFailedException;
}
