package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.TempPersistentEntityException;

import Server.RepositoryServices.ReposVersion;
import Server.RepositoryServices.RepositoryEntity;
import Server.RepositoryServices.SystemTableManager;

import java.sql.Timestamp;

/**
 * Base of the server's run-time tables (work in progress, transactions, monitoring, blobs):
 * holds the accessor names and SQL that a subclass sets in initAccessors, registers them on a
 * persistent session, hands out pooled sessions and keeps each table's version in the
 * repository's version table. As the initializer of the event management (0) and transaction
 * (1) session pools it registers the accessors of all these tables on each new session, and
 * at the server's start it creates the missing tables and upgrades the others.
 */
public class TemporaryPersistentEntity implements ConnectionInitializer
{
	// accessor names and their SQL, set by the subclass's initAccessors
	protected String RETRIEVE, RETRIEVE_ACCESSOR;
	protected String PREDICATE_RETRIEVE, RETRIEVE_ACCESSOR_WITH_PREDICATE;
	protected String WRITE, WRITE_ACCESSOR;
	protected String UPDATE, UPDATE_ACCESSOR;
	protected String DELETE, DELETE_ACCESSOR;
	// sorted queue indexes of the failed events of a connector
	protected String FIND_QIDS_FAILED_EVENTS_SORTED, FIND_QIDS_FAILED_EVENTS_SORTED_ACCESSOR;

	/**
	 * Read from CxContext.msgs when the entity is made, so CxContext.msgs must be set before any
	 * entity is built.
	 */
	protected CxMsgFormat msg = CxContext.msgs;
	protected String myTableName;
	protected String subsystemName;
	// name of the config attribute that holds the subsystem's DBMS
	protected String subsystemDbms;

	private String entityName;

	public TemporaryPersistentEntity()
	{
	}

	/**
	 * The entities of the event management pool (0), in creation order; for the schema, the
	 * failed event keys also look for their old table, whose rows they take over.
	 */
	private static TemporaryPersistentEntity[] eventManagementEntities(boolean forSchema) throws InterchangeExceptions
	{
		// Every call builds new instances. The order is the order in which tables are created or
		// upgraded.
		return new TemporaryPersistentEntity[] {
			new PersistentBusObjState(),
			new PersistentBlob(PersistentBlob.WIPS_DB_PERSISTENT_BLOBS_TABLE),
			new PersistentBusinessObject(PersistentBusinessObject.WIPS_DB_PERSISTENT_BUSOBJS_TABLE),
			forSchema ? new PersistentFailedEventKeys(true) : new PersistentFailedEventKeys(),
			new PersistentReceiveInbound(),
			new PersistentWorkflowContext(),
			new PersistentWorkflowDependency(),
			new ComponentStateLog(),
			new ComponentStateStatsConfig(),
			new PersistentMonitorCollaborations(),
			new PersistentMonitorConnectors(),
			new PersistentMonitorServer() };
	}

	/**
	 * The entities of the transaction pool (1), in creation order.
	 */
	private static TemporaryPersistentEntity[] transactionEntities() throws InterchangeExceptions
	{
		return new TemporaryPersistentEntity[] {
			new PersistentBlob(PersistentBlob.TRAN_DB_PERSISTENT_BLOBS_TABLE),
			new PersistentBusinessObject(PersistentBusinessObject.TRAN_DB_PERSISTENT_COMP_BUSOBJS_TABLE),
			new PersistentBusinessObject(PersistentBusinessObject.TRAN_DB_PERSISTENT_COMP_STATE_BUSOBJS_TABLE),
			new PersistentBusinessObject(PersistentBusinessObject.TRAN_DB_PERSISTENT_ACT_STATE_BUSOBJS_TABLE) };
	}

	/**
	 * Creates the tables that do not exist yet in the event management and transaction data
	 * stores and upgrades those that do; the old single transaction table is migrated into
	 * the new ones.
	 */
	public static void createOrUpgradeSchema() throws TempPersistentEntityException
	{
		try {
			// Event management (pool 0) is handled before the transaction pool (1).
			createOrUpgrade(0, eventManagementEntities(true));
			createOrUpgrade(1, transactionEntities());

			// The old single transaction table is upgraded only after the new transaction tables
			// exist, and only if the old table is present.
			PersistentSession session = EngineGlobals.getPersistentSession(1);
			try {
				if (session.existsTable(null, PersistentBusinessObject.TRAN_DB_PERSISTENT_BUSOBJS_TABLE))
					new PersistentBusinessObject(PersistentBusinessObject.TRAN_DB_PERSISTENT_BUSOBJS_TABLE).upgrade(session);
			}
			finally {
				// The session is released even when the upgrade fails.
				session.release();
			}
		}
		catch (TempPersistentEntityException e) {
			// Rethrown as is rather than wrapped again by the next clause.
			throw e;
		}
		catch (InterchangeExceptions e) {
			throw new TempPersistentEntityException(e.getExceptionObject());
		}
	}

	private static void createOrUpgrade(int sessionPool, TemporaryPersistentEntity[] entities)
		throws InterchangeExceptions
	{
		PersistentSession session = EngineGlobals.getPersistentSession(sessionPool);
		try {
			// "%" matches every table of the data store. Names are compared ignoring case.
			CxVector existing = session.getSchemaInfo("%");
			for (int i = 0; i < entities.length; i++) {
				// A missing table is created; an existing one is upgraded with the full table
				// list.
				if (RepositoryEntity.containsIgnoreCase(existing, entities[i].getMyTableName()))
					entities[i].upgrade(session, existing);
				else
					entities[i].createSchema(session);
			}
		}
		finally {
			session.release();
		}
	}

	/**
	 * Registers the accessors of all run-time tables on a new session of the pool.
	 */
	public void registerDBAccessors(PersistentSession connection) throws AccessorRegistrationException
	{
		try {
			// Both lists are registered on every session, whichever pool it belongs to.
			registerAll(connection, eventManagementEntities(false));
			registerAll(connection, transactionEntities());
		}
		catch (InterchangeExceptions e) {
			throw new AccessorRegistrationException(e.getExceptionObject());
		}
	}

	private static void registerAll(PersistentSession connection, TemporaryPersistentEntity[] entities)
		throws InterchangeExceptions
	{
		for (int i = 0; i < entities.length; i++) {
			// initAccessors must run before registerAccessors, which reads the fields it sets. The
			// same order holds for the special accessors.
			entities[i].initAccessors();
			entities[i].registerAccessors(connection);
			entities[i].initSpecialAccessors();
			entities[i].registerSpecialAccessors(connection);
		}
	}

	/**
	 * Sets the accessor names and SQL of the entity; each entity overrides it.
	 */
	public void initAccessors()
	{
	}

	/**
	 * Sets the names and SQL of the accessors that an entity has beyond the common ones.
	 */
	public void initSpecialAccessors()
	{
	}

	public void registerSpecialAccessors(PersistentSession session) throws InterchangeExceptions
	{
	}

	/**
	 * Creates the entity's tables; each entity that has tables overrides it.
	 */
	public void createSchema(PersistentSession session) throws InterchangeExceptions
	{
		// The base version always throws, so an entity in the lists without an override fails
		// schema creation.
		throw new TempPersistentEntityException(msg.generateMsg(2005, 6, "createSchema"));
	}

	/**
	 * Upgrades the entity's existing tables; existing holds the names of the tables in the
	 * data store. Returns whether anything was changed.
	 */
	public boolean upgrade(PersistentSession session, CxVector existing) throws InterchangeExceptions
	{
		// The default ignores the table list and delegates to the one-argument form.
		return upgrade(session);
	}

	public boolean upgrade(PersistentSession session) throws InterchangeExceptions
	{
		// The default reports that nothing changed.
		return false;
	}

	public String getEntityName()
	{
		return entityName;
	}

	public void setEntityName(String entityName)
	{
		this.entityName = entityName;
	}

	public String getMyTableName()
	{
		return myTableName;
	}

	/**
	 * Returns a session of the given pool of the running engine; the caller releases it.
	 */
	protected PersistentSession getConnection(int sessionPool) throws TempPersistentEntityException
	{
		try {
			// The caller must release the session, as deleteVersion does in finally.
			return EngineGlobals.getPersistentSession(sessionPool);
		}
		catch (InterchangeExceptions e) {
			throw new TempPersistentEntityException(e.getExceptionObject());
		}
	}

	/**
	 * The DBMS code of the connection cache (1 SQL Server, 2 SQL Anywhere, 3 Oracle,
	 * 4 Informix, 5 DB2).
	 */
	public static int getConfiguredDbms()
	{
		return ConnectionCache.getDBType();
	}

	/**
	 * Registers the accessors that the subclass has set; those left null are skipped and
	 * one already registered is kept.
	 */
	public void registerAccessors(PersistentSession session) throws PersistentSessionException
	{
		registerAccessors(session, false);
	}

	/**
	 * Registers the accessors that the subclass has set; with reRegister an accessor of the
	 * same name is replaced, else one already registered is kept.
	 */
	public void registerAccessors(PersistentSession session, boolean reRegister)
		throws PersistentSessionException
	{
		String[][] accessors = {
			{ RETRIEVE, RETRIEVE_ACCESSOR },
			{ PREDICATE_RETRIEVE, RETRIEVE_ACCESSOR_WITH_PREDICATE },
			{ WRITE, WRITE_ACCESSOR },
			{ UPDATE, UPDATE_ACCESSOR },
			{ DELETE, DELETE_ACCESSOR },
			{ FIND_QIDS_FAILED_EVENTS_SORTED, FIND_QIDS_FAILED_EVENTS_SORTED_ACCESSOR } };
		for (int i = 0; i < accessors.length; i++) {
			// Pairs with a null name or SQL are skipped, so a subclass sets only the accessors it
			// uses.
			if (accessors[i][0] == null || accessors[i][1] == null)
				continue;
			try {
				session.registerAccessor(accessors[i][0], accessors[i][1], reRegister);
			}
			catch (DuplicateAccessorException dae) {
				// already registered
			}
		}
	}

	/**
	 * Stores the version of a table in the repository, replacing a different one.
	 */
	protected void insertVersion(String tableName, CxVersion version) throws TempPersistentEntityException
	{
		try {
			new SystemTableManager().insertVersion(tableName, version.toString());
		}
		catch (InterchangeExceptions e) {
			throw new TempPersistentEntityException(e.getExceptionObject());
		}
	}

	/**
	 * The stored version of a table, or null if none is stored.
	 */
	protected CxVersion getVersion(String tableName) throws InterchangeExceptions
	{
		try {
			// Only a missing entry gives null; other errors propagate.
			return new ReposVersion().retrieve(tableName).getVersion();
		}
		catch (ReposEntityNotFoundException e) {
			return null;
		}
	}

	/**
	 * Removes the stored version of a table from the repository.
	 */
	protected void deleteVersion(String tableName) throws InterchangeExceptions
	{
		// The session comes from pool 2 and is released in finally, even when the delete fails.
		PersistentSession session = getConnection(2);
		try {
			new ReposVersion(tableName, "0.0.0").delete(session);
		}
		finally {
			session.release();
		}
	}

	/**
	 * The value itself, or an SQL NULL of string type when it is null.
	 */
	protected Object getSqlNullable(String value)
	{
		// The cast makes both branches of ?: an Object. The SQL NULL carries the STRING type so it
		// matches the column.
		return value == null ? (Object) new CxSqlNull(CxSqlDataType.STRING) : value;
	}

	/**
	 * The value itself, or an SQL NULL of date type when it is null.
	 */
	protected Object getSqlNullable(Timestamp value)
	{
		// Same as the String form, but the SQL NULL carries the DATE type.
		return value == null ? (Object) new CxSqlNull(CxSqlDataType.DATE) : value;
	}
}
