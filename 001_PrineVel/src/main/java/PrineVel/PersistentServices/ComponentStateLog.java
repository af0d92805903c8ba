package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.ComponentStateLogException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Scheduling.ScheduleEvent;

import PrideTia.DateDef;
import PrideTia.StateChangeValues;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Vector;

/**
 * Persistent log of component state changes, stored in the CxStateLog table.
 */
public class ComponentStateLog extends TemporaryPersistentEntity {

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	public static final String SYSMON_COMP_STATE_LOG_TABLE = "CxStateLog";
	public static final String SYSMON_COMP_STATE_LOG_INDEX = "StateLogIdx";
	public static final CxVersion SYSMON_COMP_STATE_LOG_VERSION_NUMBER =
		new CxVersion(1, 0, 0);

	/**
	 * Static, so every construction overwrites the DBMS code shared by all instances.
	 */
	private static int theConfiguredDbms = 0;

	public ComponentStateLog() {
		super();
		theConfiguredDbms = getConfiguredDbms();
		myTableName = SYSMON_COMP_STATE_LOG_TABLE;
		subsystemName = "system monitoring";
		setEntityName(SYSMON_COMP_STATE_LOG_TABLE);
		// Accessor names and SQL must be set before any delete, retrieve or insert call.
		initAccessors();
	}

	/**
	 * Creates the persistent schema required for storing sysmon state log info.
	 */
	public final void createSchema(PersistentSession session)
		throws ComponentStateLogException {
		String sql = null;
		String indexSql = null;
		try {
            CxContext.log.logMsg(CxContext.msgs.generateMsg(5029, 2,subsystemName,SYSMON_COMP_STATE_LOG_TABLE));

			// Each supported DBMS code gets its own column types and index form; any other code
			// fails before any SQL runs.
			if (theConfiguredDbms == 1) {
				sql = "Create table CxStateLog (statTimeStamp datetime, componentType int,  componentName nvarchar(80), componentVersion nvarchar(30), activity nvarchar(255))";
				indexSql = "create clustered index StateLogIdx on CxStateLog (componentType, componentName)";
			}
			else if (theConfiguredDbms == 3) {
				sql = "Create table CxStateLog (statTimeStamp date, componentType int,  componentName varchar(80), componentVersion varchar(30), activity varchar(255))";
				indexSql = "create index StateLogIdx on CxStateLog (componentType, componentName)";
			}
			else if (theConfiguredDbms == 5) {
				sql = "Create table CxStateLog (statTimeStamp timestamp, componentType int,  componentName varchar(80), componentVersion varchar(30), activity varchar(255))";
				indexSql = "create index StateLogIdx on CxStateLog (componentType, componentName) cluster allow reverse scans";
			}
			else {
				throw new ComponentStateLogException(msg.generateMsg(2139, 8));
			}
			// Table must exist before the index is created on it, so this order is required.
			session.executeImmediate(sql);
			session.executeImmediate(indexSql);

			// Records the schema version after the table and index succeed, for later upgrade
			// checks.
			insertVersion(SYSMON_COMP_STATE_LOG_TABLE, SYSMON_COMP_STATE_LOG_VERSION_NUMBER);

		}
		catch (InterchangeExceptions e) {
			CxVector args = new CxVector(1);
			args.addElement(e.getMessage());
			CxExceptionObject cxeo = msg.generateMsg(2006, 8, args);
			cxeo.setExceptionStackString(e);
			throw new ComponentStateLogException(cxeo);
		}
	}

	/**
	 * Drops the state log table.
	 * @param session initiates the drop sql
	 * @exception ComponentStateLogException
	 */
	public void dropSchema(PersistentSession session) throws ComponentStateLogException {
		String sql = null;
		try {
			sql = "drop table " + SYSMON_COMP_STATE_LOG_TABLE;
			// Dropping is skipped when the table is absent, so repeated drops do not fail.
			if (session.existsTable(null, SYSMON_COMP_STATE_LOG_TABLE)) {
				session.executeImmediate(sql);
			}
		}
		catch(PersistentSessionException pse) {
			CxVector args = new CxVector(1);
			args.addElement( SYSMON_COMP_STATE_LOG_TABLE + ":" + pse.getMessage());
			CxExceptionObject cxeo = msg.generateMsg(2008, 8, args);
			cxeo.setExceptionStackString(pse);
			throw new ComponentStateLogException(cxeo);
		}
	}

	/**
	 * Upgrades sysmon persistent for state log data items.
	 * No upgrading has to be done.
	 * @return true or false dependent on if changes were made.
	 */
	public boolean upgrade(PersistentSession session) {
		return false;
	}

	/**
	 * Inits Accessors to be used in this entity.
	 */
	public final void initAccessors() {
		DELETE = "CompStateLogDelete";
		DELETE_ACCESSOR =
			"delete from CxStateLog where statTimeStamp between ? and ?";
		PREDICATE_RETRIEVE = "CompStateLogSelect";
		RETRIEVE_ACCESSOR_WITH_PREDICATE =
			"select activity, statTimeStamp from CxStateLog where "
				+ " componentType = ? and componentName = ? and statTimeStamp between ? and ?";

		WRITE = "CompStateLogInsert";
		WRITE_ACCESSOR =
			"insert into CxStateLog (statTimeStamp, componentType, componentName, componentVersion, activity) "
				+ " values (?, ?, ?, ?, ? )";

	}

	/**
	 * Deletes state log data from the table
	 * for a certain duration.
	 *
	 * @param cxp argument of type CxVector length=2
	 *   cxp.elementAt(0) -> Date, beginning date
	 *   cxp.elementAt(1) -> Date, ending date
	 * @exception ComponentStateLogException
	 */
	public void deleteForDuration(CxVector cxp)
		throws ComponentStateLogException {
		PersistentSession connection = null;
		try {
			// Every path releases the connection in finally, including after a failure.
			connection = getConnection(0);
			connection.doService(DELETE, cxp);
		}
		catch (PersistentSessionException pse) {
			CxVector args = new CxVector(4);
			args.addElement(subsystemName);
			args.addElement("persistent statistics");
			args.addElement(SYSMON_COMP_STATE_LOG_TABLE);
			args.addElement(pse.getMessage());
			throw new ComponentStateLogException(CxContext.msgs.generateMsg(2117,
				6, args));
		}
		catch (InterchangeExceptions e) {
			throw new ComponentStateLogException(e.getExceptionObject());
		}
		finally {
			if (connection != null) {
				connection.release();
				connection = null;
			}
		}
	}

	/**
	 * Retrieves state log data from the table
	 * for a certain duration.
	 *
	 * @param cxp argument of type CxVector length=4
	 *     cxp.elementAt(0) -> int or Integer, type of component
	 *     cxp.elementAt(1) -> String, name of component to correspond to type
	 *     cxp.elementAt(2) -> Date, beginning date
	 *     cxp.elementAt(3) -> Date, ending date
	 * @exception ComponentStateLogException
	 */
	public StateChangeValues[] retrieveForDuration(CxVector cxp)
		throws ComponentStateLogException {
		PersistentSession connection = null;
		Vector stateVector = new Vector();
		CxVector row = new CxVector();
		String activity = null;
		Timestamp ts = null;
		DateDef dd = null;
        
		try {
			connection = getConnection(0);
			connection.doService(PREDICATE_RETRIEVE, cxp);
			while (connection.hasMoreElements()) {
				row = (CxVector) connection.nextElement();
				activity = (String) row.elementAt(0);
				ts = (Timestamp) row.elementAt(1);
				// Adds whole milliseconds from the nanos field to getTime; e.g. 250000000 nanos
				// adds 250 ms.
				dd = ScheduleEvent.getDateDef(new Date(ts.getTime() + (ts.getNanos() / 1000000)));
				// A null activity becomes an empty string so StateChangeValues never holds null.
				if (activity == null) { // avoid null pointer insertions in array
					activity = "";
				}
				stateVector.addElement(new StateChangeValues(activity, dd));
			}
            
			// Empty result yields a zero-length array, never null.
			StateChangeValues[] scvs = new StateChangeValues[stateVector.size()];
			// copy the collected values into a typed array
			for (int i=0; i < stateVector.size(); i++) {
				scvs[i] = (StateChangeValues) stateVector.elementAt(i);
			}
			return scvs;
		}
		catch (PersistentSessionException pse) {
			CxVector args = new CxVector(3);
			args.addElement(subsystemName);
			args.addElement("persistent statistics:" + SYSMON_COMP_STATE_LOG_TABLE);
			args.addElement(pse.getMessage());
			throw new ComponentStateLogException(CxContext.msgs.generateMsg(2113,
				6, args));
		}
		catch (InterchangeExceptions e) {
			throw new ComponentStateLogException(e.getExceptionObject());
		}
		finally {
			if (connection != null) {
				connection.release();
				connection = null;
			}
		}
	}

	/**
	 * Inserts a record into the state log table.
	 * @param cxp the vector to be store in the database.
	 * @exception ComponentStateLogException is thrown
	 * if an error occurs in the persistent layer.
	 */
	public void insertStateLog(CxVector cxp) throws ComponentStateLogException {
		PersistentSession connection = null;
		try {
			connection = getConnection(0);
			connection.doService(WRITE, cxp);
			// Inserts are committed here; the delete path does not commit in this method.
			connection.commit();
		}
		catch (PersistentSessionException pse) {
			CxVector args = new CxVector(4);
			args.addElement(subsystemName);
			args.addElement("persistent statistics");
			args.addElement(SYSMON_COMP_STATE_LOG_TABLE);
			args.addElement(pse.getMessage());
			throw new ComponentStateLogException(CxContext.msgs.generateMsg(2118,
				6, args));
		}
		catch (InterchangeExceptions e) {
			throw new ComponentStateLogException(e.getExceptionObject());
		}
		finally {
			if (connection != null) {
				connection.release();
				connection = null;
			}
		}
	}
}
