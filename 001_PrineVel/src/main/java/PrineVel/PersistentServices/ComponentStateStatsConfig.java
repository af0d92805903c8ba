/*
 * Stores per-component monitoring settings, a snapshot frequency and a state monitor value, in one
 * table keyed by componentType and componentName. The constructor records the configured database
 * type in a static field and fills the statement fields. createSchema reads that type to pick its
 * column and index DDL, and registerSpecialAccessors binds each statement name to its SQL on a
 * session. The read and write methods then run those statements by name through doService on a
 * connection from getConnection(0), commit after writes, and release the connection in a finally
 * block. Session-layer failures are rethrown as ComponentStateStatsConfigException carrying a
 * generated message.
 */
package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.ComponentStateStatsConfigException;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;

public class ComponentStateStatsConfig
	extends TemporaryPersistentEntity
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Table name used in every statement below, in the version record, and as an argument in error
	 * messages.
	 */
	public static final String SYSMON_COMP_STATE_STATS_CONFIG_TABLE = "CxCompStateStatsConfig";

	/**
	 * Unique index over (componentType, componentName), so the table holds at most one settings
	 * row per component.
	 */
	public static final String SYSMON_COMP_STATE_STATS_CONFIG_INDEX = "CompStateStatsIdx";

	/**
	 * Schema version that createSchema records through insertVersion once the table and index
	 * exist.
	 */
	public static final CxVersion SYSMON_COMP_STATE_STATS_CONFIG_VERSION_NUMBER = new CxVersion(1, 0, 0);

	/**
	 * Static, so all instances share the database type read by the most recent constructor;
	 * createSchema branches on it.
	 */
	private static int theConfiguredDbms;

	public ComponentStateStatsConfig()
	{
		// Must be set before createSchema runs, because both of its DDL choices read this value.
		ComponentStateStatsConfig.theConfiguredDbms = getConfiguredDbms();
		myTableName = SYSMON_COMP_STATE_STATS_CONFIG_TABLE;
		// Passed as an argument to the log and error messages built below.
		subsystemName = "system monitoring";

		setEntityName(SYSMON_COMP_STATE_STATS_CONFIG_TABLE);
		initAccessors();
		// Fills the statement fields that registerSpecialAccessors and the data methods read, so
		// it has to run here before either of them is called.
		initSpecialAccessors();
	}

	/**
	 * Builds the table DDL with nvarchar columns for type 1 and varchar columns otherwise, and
	 * builds an index DDL only for types 1, 3 and 5. For example, type 5 gets a unique index with
	 * cluster allow reverse scans, while type 2 throws message 2139 before any statement is
	 * executed.
	 */
	public final void createSchema(PersistentSession connection)
		throws ComponentStateStatsConfigException
	{
		String createCompStateStatsConfigTableStmt = null;
		String createCompStateStatsConfigIndexStmt = null;
		try
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(5029, 2, subsystemName, SYSMON_COMP_STATE_STATS_CONFIG_TABLE));

			// database type 1 uses national character columns
			if (ComponentStateStatsConfig.theConfiguredDbms == 1)
				createCompStateStatsConfigTableStmt = "Create table " + SYSMON_COMP_STATE_STATS_CONFIG_TABLE + " (" + "componentType int"
					+ ", componentName nvarchar(80), componentVersion nvarchar(30), " + " snapshotFreq  int" + ", stateMonitor nvarchar(30)) ";
			else
				createCompStateStatsConfigTableStmt = "Create table " + SYSMON_COMP_STATE_STATS_CONFIG_TABLE + " (" + "componentType int"
					+ ", componentName varchar(80), componentVersion varchar(30), " + " snapshotFreq  int" + ", stateMonitor varchar(30)) ";

			if (ComponentStateStatsConfig.theConfiguredDbms == 1)
				createCompStateStatsConfigIndexStmt = "create unique clustered index " + SYSMON_COMP_STATE_STATS_CONFIG_INDEX + " on "
					+ SYSMON_COMP_STATE_STATS_CONFIG_TABLE + " (componentType, componentName)";
			else if (ComponentStateStatsConfig.theConfiguredDbms == 3)
				createCompStateStatsConfigIndexStmt = "create unique index " + SYSMON_COMP_STATE_STATS_CONFIG_INDEX + " on "
					+ SYSMON_COMP_STATE_STATS_CONFIG_TABLE + " (componentType, componentName)";
			else if (ComponentStateStatsConfig.theConfiguredDbms == 5)
				createCompStateStatsConfigIndexStmt = "create unique index " + SYSMON_COMP_STATE_STATS_CONFIG_INDEX + " on "
					+ SYSMON_COMP_STATE_STATS_CONFIG_TABLE + " (componentType, componentName) cluster allow reverse scans";
			else
				throw new ComponentStateStatsConfigException(msg.generateMsg(2139, 8));

			// The table is created first because the index refers to it, and the version row is
			// written only after both statements succeed.
			connection.executeImmediate(createCompStateStatsConfigTableStmt);
			connection.executeImmediate(createCompStateStatsConfigIndexStmt);
			insertVersion(SYSMON_COMP_STATE_STATS_CONFIG_TABLE, SYSMON_COMP_STATE_STATS_CONFIG_VERSION_NUMBER);
		}
		catch (InterchangeExceptions ze)
		{
			// An InterchangeExceptions raised during creation becomes message 2006, with the
			// original text and stack attached.
			CxVector objs = new CxVector(1);
			objs.addElement(ze.getMessage());
			CxExceptionObject ceo = msg.generateMsg(2006, 8, objs);
			ceo.setExceptionStackString(ze);
			throw new ComponentStateStatsConfigException(ceo);
		}
	}

	/**
	 * Drops the table only when existsTable finds it, so calling this when the table is absent
	 * does nothing.
	 */
	public void dropSchema(PersistentSession connection)
		throws ComponentStateStatsConfigException
	{
		String dropCompStateStatsConfSql = null;
		try
		{
			dropCompStateStatsConfSql = "drop table " + SYSMON_COMP_STATE_STATS_CONFIG_TABLE;
			if (connection.existsTable(null, SYSMON_COMP_STATE_STATS_CONFIG_TABLE))
			{
				connection.executeImmediate(dropCompStateStatsConfSql);
			}
		}
		catch (PersistentSessionException pse)
		{
			CxVector objs = new CxVector(1);
			// The table name is put in front of the driver message, so message 2008 shows which
			// drop failed.
			objs.addElement(SYSMON_COMP_STATE_STATS_CONFIG_TABLE + ":" + pse.getMessage());
			CxExceptionObject ceo = msg.generateMsg(2008, 8, objs);
			ceo.setExceptionStackString(pse);
			throw new ComponentStateStatsConfigException(ceo);
		}
	}

	public boolean upgrade(PersistentSession connection)
	{
		return false;
	}

	public final void initAccessors()
	{
	}

	/**
	 * Each name field below is the key under which the SQL in the matching _ACCESSOR field is
	 * registered and later run; initSpecialAccessors sets all fourteen fields.
	 */
	private String STATS_CONFIG_ROW_EXIST_NAME_RETRIEVAL;

	private String STATS_CONFIG_ROW_EXIST_NAME_RETRIEVAL_ACCESSOR;

	private String SNAPSHOTFREQ_NAME_RETRIEVAL;

	private String SNAPSHOTFREQ_NAME_RETRIEVAL_ACCESSOR;

	private String STATE_MON_NAME_RETRIEVAL;

	private String STATE_MON_NAME_RETRIEVAL_ACCESSOR;

	private String SNAPSHOTFREQ_UPDATE;

	private String SNAPSHOTFREQ_UPDATE_ACCESSOR;

	private String SNAPSHOTFREQ_INSERT;

	private String SNAPSHOTFREQ_INSERT_ACCESSOR;

	private String STATE_MON_UPDATE;

	private String STATE_MON_UPDATE_ACCESSOR;

	private String STATE_MON_INSERT;

	private String STATE_MON_INSERT_ACCESSOR;

	/**
	 * Placeholder order differs by statement kind. The selects take (componentType,
	 * componentName), the inserts take (componentType, componentName, value), and the updates put
	 * the new value first, which is why the update methods reorder their argument vector.
	 */
	public final void initSpecialAccessors()
	{
		STATS_CONFIG_ROW_EXIST_NAME_RETRIEVAL = "SYSMONStatsConfigExist";

		STATS_CONFIG_ROW_EXIST_NAME_RETRIEVAL_ACCESSOR = "select count(*) from " + SYSMON_COMP_STATE_STATS_CONFIG_TABLE
			+ " where componentType = ?  and  componentName = ? ";

		SNAPSHOTFREQ_NAME_RETRIEVAL = "SYSMONSnapshotFreqRetrieve";

		SNAPSHOTFREQ_NAME_RETRIEVAL_ACCESSOR = "select snapshotFreq from " + SYSMON_COMP_STATE_STATS_CONFIG_TABLE
			+ " where componentType = ?  and  componentName = ? ";

		STATE_MON_NAME_RETRIEVAL = "SYSMONStateMonitorRetrieve";

		STATE_MON_NAME_RETRIEVAL_ACCESSOR = "select stateMonitor from " + SYSMON_COMP_STATE_STATS_CONFIG_TABLE
			+ " where componentType = ?  and  componentName = ? ";

		SNAPSHOTFREQ_UPDATE = "SYSMONSnapshotFreqUpdate";

		SNAPSHOTFREQ_UPDATE_ACCESSOR = "update " + SYSMON_COMP_STATE_STATS_CONFIG_TABLE + " set snapshotFreq = ? "
			+ " where componentType = ? and componentName = ?";

		SNAPSHOTFREQ_INSERT = "SYSMONSnapshotFreqInsert";

		// Each insert fills only its own setting column, so the other setting column stays null in
		// the new row.
		SNAPSHOTFREQ_INSERT_ACCESSOR = "insert into " + SYSMON_COMP_STATE_STATS_CONFIG_TABLE + " (componentType, componentName, "
			+ " snapshotFreq) values (?,?,?)";

		STATE_MON_UPDATE = "SYSMONStateMonitorUpdate";

		STATE_MON_UPDATE_ACCESSOR = "update " + SYSMON_COMP_STATE_STATS_CONFIG_TABLE + " set stateMonitor = ? "
			+ " where componentType = ? and componentName = ?";

		STATE_MON_INSERT = "SYSMONStateMonitorInsert";

		STATE_MON_INSERT_ACCESSOR = "insert into " + SYSMON_COMP_STATE_STATS_CONFIG_TABLE + " (componentType, componentName, "
			+ " stateMonitor) values (?,?,?)";

	}

	/**
	 * Registers all seven statements on the given session. A DuplicateAccessorException ends the
	 * call quietly at that statement, so statements after it in this list are not registered by
	 * this call; other session errors are rethrown with their exception object.
	 */
	public void registerSpecialAccessors(PersistentSession connection)
		throws ComponentStateStatsConfigException
	{
		try
		{
			connection.registerAccessor(STATS_CONFIG_ROW_EXIST_NAME_RETRIEVAL, STATS_CONFIG_ROW_EXIST_NAME_RETRIEVAL_ACCESSOR);

			connection.registerAccessor(SNAPSHOTFREQ_NAME_RETRIEVAL, SNAPSHOTFREQ_NAME_RETRIEVAL_ACCESSOR);

			connection.registerAccessor(STATE_MON_NAME_RETRIEVAL, STATE_MON_NAME_RETRIEVAL_ACCESSOR);

			connection.registerAccessor(SNAPSHOTFREQ_UPDATE, SNAPSHOTFREQ_UPDATE_ACCESSOR);

			connection.registerAccessor(SNAPSHOTFREQ_INSERT, SNAPSHOTFREQ_INSERT_ACCESSOR);

			connection.registerAccessor(STATE_MON_UPDATE, STATE_MON_UPDATE_ACCESSOR);

			connection.registerAccessor(STATE_MON_INSERT, STATE_MON_INSERT_ACCESSOR);

		}
		catch (DuplicateAccessorException dae)
		{
			return;
		}
		catch (PersistentSessionException pse)
		{
			throw new ComponentStateStatsConfigException(pse.getExceptionObject());
		}
	}

	/**
	 * primaryKeys must hold componentType and then componentName, to match the two placeholders.
	 * The result is true when the count is nonzero, and the unique index keeps that count to one
	 * row.
	 */
	public boolean checkRowExists(CxVector primaryKeys)
		throws ComponentStateStatsConfigException
	{
		int pe_count = 0;
		PersistentSession connection = null;
		try
		{
			connection = getConnection(0);
			connection.doService(STATS_CONFIG_ROW_EXIST_NAME_RETRIEVAL, primaryKeys);
			if (connection.hasMoreElements())
			{
				CxVector theRow = (CxVector) connection.nextElement();
				// Cast to Number rather than to one wrapper class, so any numeric class the driver
				// returns for count(*) works.
				pe_count = ((Number) theRow.elementAt(0)).intValue();
			}
			if (pe_count == 0)
				return false;
			else
				return true;
		}
		catch (PersistentSessionException pse)
		{
			CxVector objs = new CxVector(3);
			objs.addElement(subsystemName);
			objs.addElement("persistent statistics:" + SYSMON_COMP_STATE_STATS_CONFIG_TABLE);
			objs.addElement(pse.getMessage());
			throw new ComponentStateStatsConfigException(CxContext.msgs.generateMsg(2113, 6, objs));
		}
		catch (InterchangeExceptions ie)
		{
			throw new ComponentStateStatsConfigException(ie.getExceptionObject());
		}
		finally
		{
			// Releasing in finally returns the connection on both the normal path and the
			// exception path.
			if (connection != null)
			{
				connection.release();
				connection = null;
			}
		}
	}

	/**
	 * Returns the stored frequency for the component in primaryKeys, or -1 when no row matches.
	 */
	public int retrieveSnapshotFrequency(CxVector primaryKeys)
		throws ComponentStateStatsConfigException
	{
		PersistentSession connection = null;
		int pe_snapfreq = -1;
		try
		{
			connection = getConnection(0);
			connection.doService(SNAPSHOTFREQ_NAME_RETRIEVAL, primaryKeys);
			if (connection.hasMoreElements())
			{
				CxVector theRow = (CxVector) connection.nextElement();
				// A null snapshotFreq makes intValue throw NullPointerException, which is caught
				// below, so -1 is returned.
				pe_snapfreq = ((Integer) theRow.elementAt(0)).intValue();
			}
		}
		catch (NullPointerException nullpointer)
		{
			// no stored frequency; the default is returned
		}
		catch (PersistentSessionException pse)
		{
			CxVector objs = new CxVector(3);
			objs.addElement(subsystemName);
			objs.addElement("persistent statistics:" + SYSMON_COMP_STATE_STATS_CONFIG_TABLE);
			objs.addElement(pse.getMessage());
			throw new ComponentStateStatsConfigException(CxContext.msgs.generateMsg(2113, 6, objs));
		}
		catch (InterchangeExceptions ie)
		{
			throw new ComponentStateStatsConfigException(ie.getExceptionObject());
		}
		finally
		{
			if (connection != null)
			{
				connection.release();
				connection = null;
			}
		}
		return pe_snapfreq;
	}

	/**
	 * newValue arrives as [componentType, componentName, frequency] and is reordered in place to
	 * match the update's (value, type, name) placeholders, so the caller's vector is changed.
	 */
	public void updateSnapshotFrequency(CxVector newValue)
		throws ComponentStateStatsConfigException
	{
		PersistentSession connection = null;
		try
		{

			connection = getConnection(0);
			// Example: [4, "A", 30] becomes [30, 4, "A", 30] here, and becomes [30, 4, "A"] once
			// the next line removes the trailing copy.
			newValue.insertElementAt(newValue.elementAt(2), 0);
			newValue.removeElementAt(3);
			connection.doService(SNAPSHOTFREQ_UPDATE, newValue);
			connection.commit();
		}
		catch (PersistentSessionException pse)
		{
			CxVector objs = new CxVector(4);
			objs.addElement(subsystemName);
			objs.addElement("persistent statistics");
			objs.addElement(SYSMON_COMP_STATE_STATS_CONFIG_TABLE);
			objs.addElement(pse.getMessage());
			// Message 2116 is shared by both update methods; the two insert methods use 2118.
			throw new ComponentStateStatsConfigException(CxContext.msgs.generateMsg(2116, 6, objs));
		}
		catch (InterchangeExceptions ie)
		{
			throw new ComponentStateStatsConfigException(ie.getExceptionObject());
		}
		finally
		{
			if (connection != null)
			{
				connection.release();
				connection = null;
			}
		}
		return;
	}

	/**
	 * Takes [componentType, componentName, frequency] unchanged, matching the insert placeholders.
	 * A second row for the same pair breaks the unique index made by createSchema.
	 */
	public void insertSnapshotFrequency(CxVector newValue)
		throws ComponentStateStatsConfigException
	{
		PersistentSession connection = null;
		try
		{
			connection = getConnection(0);
			connection.doService(SNAPSHOTFREQ_INSERT, newValue);
			connection.commit();
		}
		catch (PersistentSessionException pse)
		{
			CxVector objs = new CxVector(4);
			objs.addElement(subsystemName);
			objs.addElement("persistent statistics");
			objs.addElement(SYSMON_COMP_STATE_STATS_CONFIG_TABLE);
			objs.addElement(pse.getMessage());
			throw new ComponentStateStatsConfigException(CxContext.msgs.generateMsg(2118, 6, objs));
		}
		catch (InterchangeExceptions ie)
		{
			throw new ComponentStateStatsConfigException(ie.getExceptionObject());
		}
		finally
		{
			if (connection != null)
			{
				connection.release();
				connection = null;
			}
		}
		return;
	}

	/**
	 * Returns the stored state monitor value, or "StateMonitoringDisabled" when no row matches. It
	 * returns null when the row exists but the column is null, since casting null to String does
	 * not throw.
	 */
	public String retrieveStateMonitoring(CxVector primaryKeys)
		throws ComponentStateStatsConfigException
	{
		PersistentSession connection = null;
		String pe_statemon = "StateMonitoringDisabled";
		try
		{
			connection = getConnection(0);
			connection.doService(STATE_MON_NAME_RETRIEVAL, primaryKeys);
			if (connection.hasMoreElements())
			{
				CxVector theRow = (CxVector) connection.nextElement();
				pe_statemon = (String) theRow.elementAt(0);
			}
		}
		catch (PersistentSessionException pse)
		{
			CxVector objs = new CxVector(3);
			objs.addElement(subsystemName);
			objs.addElement("persistent statistics:" + SYSMON_COMP_STATE_STATS_CONFIG_TABLE);
			objs.addElement(pse.getMessage());
			throw new ComponentStateStatsConfigException(CxContext.msgs.generateMsg(2113, 6, objs));
		}
		catch (InterchangeExceptions ie)
		{
			throw new ComponentStateStatsConfigException(ie.getExceptionObject());
		}
		finally
		{
			if (connection != null)
			{
				connection.release();
				connection = null;
			}
		}
		return pe_statemon;
	}

	/**
	 * Uses the same in-place reorder as updateSnapshotFrequency, turning [type, name, value] into
	 * [value, type, name] for the update placeholders.
	 */
	public void updateStateMonitoring(CxVector newValue)
		throws ComponentStateStatsConfigException
	{
		PersistentSession connection = null;
		try
		{
			connection = getConnection(0);
			newValue.insertElementAt(newValue.elementAt(2), 0);
			newValue.removeElementAt(3);
			connection.doService(STATE_MON_UPDATE, newValue);
			connection.commit();
		}
		catch (PersistentSessionException pse)
		{
			CxVector objs = new CxVector(4);
			objs.addElement(subsystemName);
			objs.addElement("persistent statistics");
			objs.addElement(SYSMON_COMP_STATE_STATS_CONFIG_TABLE);
			objs.addElement(pse.getMessage());
			throw new ComponentStateStatsConfigException(CxContext.msgs.generateMsg(2116, 6, objs));
		}
		catch (InterchangeExceptions ie)
		{
			throw new ComponentStateStatsConfigException(ie.getExceptionObject());
		}
		finally
		{
			if (connection != null)
			{
				connection.release();
				connection = null;
			}
		}
		return;
	}

	/**
	 * As in insertSnapshotFrequency, the vector is passed as [type, name, value] with no
	 * reordering.
	 */
	public void insertStateMonitoring(CxVector newValue)
		throws ComponentStateStatsConfigException
	{
		PersistentSession connection = null;
		try
		{
			connection = getConnection(0);
			connection.doService(STATE_MON_INSERT, newValue);
			connection.commit();
		}
		catch (PersistentSessionException pse)
		{
			CxVector objs = new CxVector(4);
			objs.addElement(subsystemName);
			objs.addElement("persistent statistics");
			objs.addElement(SYSMON_COMP_STATE_STATS_CONFIG_TABLE);
			objs.addElement(pse.getMessage());
			throw new ComponentStateStatsConfigException(CxContext.msgs.generateMsg(2118, 6, objs));
		}
		catch (InterchangeExceptions ie)
		{
			throw new ComponentStateStatsConfigException(ie.getExceptionObject());
		}
		finally
		{
			if (connection != null)
			{
				connection.release();
				connection = null;
			}
		}
	}

}
