/*
 * Keeps one benchmark definition as a row of the CxReposBenchMark table, plus a table of string
 * properties matched without regard to case and a list of bench components, each tagged with a
 * status that benchSave uses to decide whether to write or delete it. Rows enter through
 * mapFromVector, which spreads the stored columns over the fields and the property table, and
 * leave through mapToVector, which gathers them back into the thirteen-column order of the insert
 * statement. Callers build a definition from a name, a row or parsed XML, add components and
 * business objects, then call benchSave. benchSave checks participants, sample providers and
 * workload generators, then writes the components and the benchmark row in one transaction. Schema
 * creation, version upgrade, retrieval, deletion and XML export share the same table and accessor
 * names.
 */
package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import PrideTia.BMBOProperty;
import PrideTia.BMComponent;

import com.ibm.btools.entity.Benchmark.Benchmark;
import com.ibm.btools.entity.Benchmark.benchComponent;
import com.ibm.btools.entity.Benchmark.benchmarkConfig;
import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;
import com.ibm.btools.orion.XmlSerializer;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * Each instance is one benchmark; the name, type, status and trace level live in fields, and most
 * other columns exist only as entries in benchProperties until mapToVector reads them back out.
 */
public class ReposBenchMark extends RepositoryEntity implements ReposStorable
{
	public static final String COPYRIGHT = "(C) Copyright Example Corporation 1997, 2004.";

	/**
	 * Table name used by initAccessors, createSchema, upgrade and deleteQuery; the version record
	 * uses the differently cased key CxReposBenchmark, and createSchema and upgrade both look it
	 * up under that same spelling.
	 */
	protected static final String MY_TABLE_NAME = "CxReposBenchMark";
	protected String	benchMarkName = "";
	protected int		benchStatus;
	protected String	benchMarkType = "";
	protected int		traceLevel;
	protected int		numParticipants ;
	protected int		numSampleProviders;
	protected int		systemTraceLevel;
	protected String	subsystemName = "";
	protected String	subsystemType = "";

	/**
	 * Holds the benchmark's components, each with a status (new addition, pre-existing, to be
	 * deleted, invalid); it stays null until a component is loaded or added, and many methods
	 * return early or throw when it is null.
	 */
	private SubEntityWrapper	componentWrapper ;

	private String	BENCHNAME_RETRIEVAL;
	private String	BENCHNAME_RETRIEVAL_ACCESSOR;

	private String	BENCHMARK_PREDICATE_DELETE;

	private String  BENCHMARK_PREDICATE_DELETE_ACCESSOR;

	private static final String	REPOSITORY_VERSION_NUMBER = "4.2.0";

	/**
	 * Chooses insert (true) or update (false) in write; only the name constructor and initFromXml
	 * set it to true, so an object rebuilt from a row updates its row.
	 */
	private boolean	newObject = false;

	/**
	 * Maps property name to string value; a key keeps the spelling it was first added with, while
	 * addProperty and getBenchProperty match names without regard to case.
	 */
	private Hashtable	benchProperties ;

	// Default constructor.
	public ReposBenchMark()
	{
		// Only the accessor strings and tracing are set up here; benchProperties is left unset
		// until initFromXml creates it.
		setReposObjType(30);

		initAccessors();
		initSpecialAccessors();
		setupTracing();

		if (systemTraceLevel > 1)
			printTrace("creating new ReposBenchMark onject : unnamed ");

	}
	public ReposBenchMark(String benchName)
	{
		// newObject is set below so the first write inserts a row; the entity name is taken from
		// the argument even when it is null, while benchMarkName then keeps its empty default.
		setReposObjType(30);

		if (benchName != null)
			benchMarkName = benchName;

		initAccessors();
		initSpecialAccessors();

		setEntityName(benchName);

		newObject = true;
		benchProperties = new Hashtable();

		setupTracing();

		if (systemTraceLevel > 1)
			printTrace("Creating ReposBenchMark object : " + benchMarkName);
	}
	/**
	 * Builds the object from one result row. Mapping runs before setupTracing, so systemTraceLevel
	 * is still 0 and addProperty writes no trace during it. newObject stays false, so a later
	 * write updates the existing row.
	 */
	public ReposBenchMark(CxVector vec) throws RepositoryException
	{
		benchProperties = new Hashtable();

		initAccessors();
		initSpecialAccessors();
		try
		{
			mapFromVector(vec);
			setEntityName(benchMarkName);
			setReposObjType(30);

		}catch(RepositoryException e)
		{
			throw e;
		}

		setupTracing();
	}

	/**
	 * The level of the Server trace object decides whether constructors and addProperty trace;
	 * subsystemName and subsystemType label the lines printTrace writes.
	 */
	protected void setupTracing()
	{
		systemTraceLevel = CxContext.trace.getMyTraceObject("Server").getLevel();
		subsystemName = "Server";
		subsystemType = "BenchMark";
	}

	/**
	 * Fills the inherited accessor fields with this table's SQL; RETRIEVE and PREDICATE_RETRIEVE
	 * are the service names retrieveAll and retrieve pass to doService.
	 */
	public final void initAccessors()
	{
		myTableName = MY_TABLE_NAME;

		RETRIEVE = "Benchmarks Retrieve";
		PREDICATE_RETRIEVE = "Benchmark PredRetrieve";

		RETRIEVE_ACCESSOR = "select * from CxReposBenchMark";

		RETRIEVE_ACCESSOR_WITH_PREDICATE = "select * from CxReposBenchMark where bmName = ?";
		// Thirteen placeholders in column order: name, type, status, trace level, time, minutes
		// till steady state, samples, output file, participants, coordinator, coordinator type,
		// map direction, mapped; mapToVector fills its vector in exactly this order.
		writeQuery = "insert into CxReposBenchMark values (?,?,?,?,?,?,?,?,?,?,?,?,?)";

		// Twelve set columns come first and the name last in the where clause, which is why write
		// moves slot 0 of the mapped vector to the end before running this.
		updateQuery = "update CxReposBenchMark set  bmType = ?, bmStatus = ?, traceLevel = ?, " +
		"benchTimeInMinutes = ?, benchMinutesTillSteadyState = ?, benchSamples = ?, " +
		"benchOutputFile = ?, benchNumParticipants = ?, benchCoordinator = ?, benchCoordinatorType = ?, " +
		"benchObjectMapDirection = ? , benchMapped = ? " +
		" where bmName = ?";

		// Has no where clause, so deleteAll removes every benchmark row; component and
		// business-object rows are not touched by it.
		deleteQuery = "delete from " + MY_TABLE_NAME;
	}

	/**
	 * These names take effect only once registerSpecialAccessors has registered them on a session,
	 * and deleteBenchmark(session) relies on the delete accessor being registered.
	 */
	public final void initSpecialAccessors()
	{
		BENCHNAME_RETRIEVAL = "bmNameRetrieve";

		BENCHNAME_RETRIEVAL_ACCESSOR = "select bmName from CxReposBenchMark where bmName = ? ";

		BENCHMARK_PREDICATE_DELETE = "Benchmark PredicateDelete";

		BENCHMARK_PREDICATE_DELETE_ACCESSOR = "delete from CxReposBenchMark where bmName = ? ";
	}

	/**
	 * Registers both special accessors on the given session; a session failure becomes a
	 * RepositoryException built from message 2004 with this class name and the cause text.
	 */
	public final void registerSpecialAccessors(PersistentSession session) throws RepositoryException
	{
		try {
			session.registerAccessor(BENCHNAME_RETRIEVAL, BENCHNAME_RETRIEVAL_ACCESSOR);
			session.registerAccessor(BENCHMARK_PREDICATE_DELETE, BENCHMARK_PREDICATE_DELETE_ACCESSOR);
		} catch (PersistentSessionException e) {
			Vector vec = new Vector(2);
			vec.addElement("ReposBenchMark");
			vec.addElement(e.getMessage());
			throw new RepositoryException(msg.generateMsg(2004,
				8, vec));
		}
	}

	public final void createSchema(PersistentSession session) throws RepositoryException
	{
		RepositoryException re = null;

		if (isTraceEnabled(5))
			printTrace("Create schema for " + MY_TABLE_NAME);

		// Each supported DBMS gets the same thirteen columns and a unique index on bmName,
		// differing only in character types (nvarchar and nchar for the SQL Server family) and
		// index syntax; any other DBMS fails with message 2139 before a version record is touched.
		if (getConfiguredDbms() == REPOS_DB_SQL_SERVER || getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE) {
			try {
				session.executeImmediate("create table CxReposBenchMark (bmName nvarchar(80)not null, " +
					"bmType  nvarchar(80)not null, bmStatus int  , traceLevel int ," +
					"benchTimeInMinutes int  , benchMinutesTillSteadyState int , benchSamples int, " +
					"benchOutputFile nvarchar(255)  , benchNumParticipants int ," +
					"benchCoordinator nvarchar(80), benchCoordinatorType int , " +
					"benchObjectMapDirection nchar(20),benchMapped int)");
				session.executeImmediate("create unique clustered index BenchmarkIndex on CxReposBenchMark(bmName)");
			}catch(Exception e)
			{
				re = new RepositoryException(msg.generateMsg(2006,
					8, e.getMessage()));
				throw re;
			}

		} else if (getConfiguredDbms() == REPOS_DB_ORACLE) {
			try {
				session.executeImmediate("create table CxReposBenchMark (bmName varchar(80)not null, " +
					"bmType  varchar(80)not null, bmStatus int , traceLevel int ," +
					"benchTimeInMinutes int  , benchMinutesTillSteadyState int , benchSamples int, " +
					"benchOutputFile varchar(255)  , benchNumParticipants int ," +
					"benchCoordinator varchar(80), benchCoordinatorType int , " +
					"benchObjectMapDirection char(20),benchMapped int)");
				session.executeImmediate("create unique  index BenchmarkIndex on CxReposBenchMark(bmName)");
			}
			catch(Exception e)
			{
				re = new RepositoryException(msg.generateMsg(2006,
					8, e.getMessage()));
				throw re;
			}
		} else if (getConfiguredDbms() == REPOS_DB_DB2) {
			try {
				session.executeImmediate("create table CxReposBenchMark(bmName varchar(80)not null, " +
					"bmType varchar(80)not null, bmStatus int , traceLevel int , " +
					"benchTimeInMinutes int , benchMinutesTillSteadyState int , benchSamples int, " +
					"benchOutputFile varchar(255) , benchNumParticipants int , " +
					"benchCoordinator varchar(80), benchCoordinatorType int , " +
					"benchObjectMapDirection char(20), benchMapped int)");
				session.executeImmediate("create unique index BenchmarkIndex on CxReposBenchMark(bmName) " +
					"cluster allow reverse scans");
			}catch(InterchangeExceptions e)
			{
				re = new RepositoryException(msg.generateMsg(2006,
					8, e.getMessage()));
				throw re;
			}
		} else if (getConfiguredDbms() == REPOS_DB_INFORMIX) {
			try {
				session.executeImmediate("create table CxReposBenchMark (bmName varchar(80)not null, " +
					"bmType  varchar(80)not null, bmStatus int , traceLevel int ," +
					"benchTimeInMinutes int  , benchMinutesTillSteadyState int , benchSamples int, " +
					"benchOutputFile varchar(255)  , benchNumParticipants int ," +
					"benchCoordinator varchar(80), benchCoordinatorType int , " +
					"benchObjectMapDirection char(20),benchMapped int)");
				session.executeImmediate("create unique cluster index BenchmarkIndex on CxReposBenchMark(bmName)");
			}catch(Exception e)
			{
				re = new RepositoryException(msg.generateMsg(2006,
					8, e.getMessage()));
				throw re;
			}
		} else {
			re = new RepositoryException(msg.generateMsg(2139,
				6));
			throw re;
		}

		// Once the table exists, the version record is written when missing and replaced when its
		// stored version differs in any way, so a fresh schema ends at REPOSITORY_VERSION_NUMBER.
		ReposVersion tableVersion = new ReposVersion("CxReposBenchmark", REPOSITORY_VERSION_NUMBER);
		tableVersion.registerAccessors(session);
		try {
			ReposVersion retrievedTableVersion = tableVersion.retrieve(session, "CxReposBenchmark");
			if (retrievedTableVersion.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) != 0) {
				retrievedTableVersion.delete(session);
				tableVersion.write(session);
			}
		} catch (ReposEntityNotFoundException e) {
			tableVersion.write(session);
		}
	}

	/**
	 * Brings an existing table up to REPOSITORY_VERSION_NUMBER inside one transaction; nothing
	 * runs when the stored version compares equal or greater.
	 */
	public void upgrade() throws RepositoryException
	{
		PersistentSession session = null;
		ReposVersion tableVersion = null;

		try {
			tableVersion = new ReposVersion();
			tableVersion = tableVersion.retrieve("CxReposBenchmark");
			// compareTo is plain String ordering, character by character, so for example a stored
			// 4.1.0 compares below 4.2.0 and triggers the upgrade.
			if (tableVersion.getVersion().compareTo(REPOSITORY_VERSION_NUMBER) < 0) {
				session = getConnection();
				session.beginWork();

				// Only SQL Server gets column changes; for any other DBMS the version record alone
				// is updated.
				if (getConfiguredDbms() == REPOS_DB_SQL_SERVER) {
					// The index on bmName is dropped before bmName is altered and is recreated
					// afterwards only if it is absent, so a table that lacked the index still ends
					// with one.
					if (session.existsIndex(null, MY_TABLE_NAME, "BenchmarkIndex"))
						session.executeImmediate("Drop Index CxReposBenchMark.BenchmarkIndex");
					session.executeImmediate("alter table CxReposBenchMark alter column bmName nvarchar(80)not null");
					session.executeImmediate("alter table CxReposBenchMark alter column bmType nvarchar(80)not null");
					session.executeImmediate("alter table CxReposBenchMark alter column benchOutputFile  nvarchar(255)");
					session.executeImmediate("alter table CxReposBenchMark alter column benchCoordinator nvarchar(80)");
					session.executeImmediate("alter table CxReposBenchMark alter column benchObjectMapDirection  nchar(20)");
					if (!session.existsIndex(null, MY_TABLE_NAME, "BenchmarkIndex"))
						session.executeImmediate("create unique clustered index BenchmarkIndex on CxReposBenchMark (bmName)");
				}
				// The new version is written in the same transaction as the column changes, so a
				// failed alteration rolls back both.
				tableVersion.setEntityVersion(new CxVersion(REPOSITORY_VERSION_NUMBER));
				tableVersion.update(session);
				session.commit();
			}
		} catch (InterchangeExceptions ie) {
			try {
				session.rollback();
			} catch (PersistentSessionException pse) {
				throw new RepositoryException(pse.getExceptionObject());
			}
			throw new RepositoryException(ie.getExceptionObject());
		} finally {
			// A transaction still open here, for example after a runtime exception the catch did
			// not handle, is rolled back before the session is released.
			try {
				if (session != null) {
					if (session.inTransaction()) {
						session.rollback();
					}
					session.release();
					session = null;
				}
			} catch (PersistentSessionException e) {
				throw new RepositoryException(e.getExceptionObject());
			}
		}
	}

	/**
	 * Reads a result row in insert column order: the first four slots go to fields (trace level
	 * also to the BenchTraceLevel property), the rest only to benchProperties. Null columns leave
	 * fields unchanged, turn strings into empty strings and give defaults of 2, 1 and 50 to time,
	 * steady-state minutes and samples, while a null participants or coordinator type adds no
	 * property.
	 */
	public void mapFromVector(CxVector recVec) throws RepositoryException
	{
		int index = 0;

		String retObj = null;
		Integer intVal = null;
		int intValue;

		try {

			// If elementAt throws ArrayIndexOutOfBoundsException, the empty catch at the end stops
			// mapping there and keeps whatever was already set.
			retObj = (String) recVec.elementAt(index++);
			if( retObj != null)
			{
				this.benchMarkName = retObj;
			}
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector : added Benchmark Name : "+ benchMarkName);

			retObj = (String) recVec.elementAt(index++);
			if (retObj != null)
			{
				this.benchMarkType = retObj;
			}
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", " mapFromVector : added benchmark Type  "+ benchMarkType);

			intVal = (Integer) recVec.elementAt(index++);
			if (intVal != null)
			{
				this.benchStatus = intVal.intValue();
			}
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector : added benchStatus "+ benchStatus);

			intVal = (Integer) recVec.elementAt(index++);
			if (intVal != null)
			{
				this.traceLevel = intVal.intValue();
				addProperty("BenchTraceLevel", intVal.toString());
			}
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector : Added trace level "+traceLevel);

			// Example: a null time column yields BenchTimeInMinutes "2", while a stored 5 yields
			// "5".
			intVal = (Integer) recVec.elementAt(index++);
			if (intVal != null)
			{
				addProperty("BenchTimeInMinutes",intVal.toString());
			}else
			{
				intValue = 2;
				addProperty("BenchTimeInMinutes",Integer.toString(intValue));
			}
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector : added benchTimeInMinutes ");

			intVal = (Integer) recVec.elementAt(index++);
			if (intVal != null)
			{
				addProperty("BenchMinutesTillSteadyState",intVal.toString());
			}else
			{
				intValue = 1;
				addProperty("BenchMinutesTillSteadyState",Integer.toString(intValue));
			}
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector : added MinutesTillSteadyState ");

			intVal = (Integer) recVec.elementAt(index++);
			if (intVal != null)
			{
				addProperty("NumSamples", intVal.toString());
			}else
			{
				intValue = 50;
				addProperty("NumSamples",Integer.toString(intValue));
			}
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector : added Number of Samples ");

			// Null strings are stored as empty strings, so the output file, coordinator and map
			// direction properties exist once mapping reaches them.
			retObj = (String) recVec.elementAt(index++);
			if (retObj == null)
				retObj = "";
			addProperty("BenchOutputFile", retObj);
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector : Added outputFileName ");

			intVal = (Integer) recVec.elementAt(index++);
			if (intVal != null)
			{
				addProperty("BenchNumParticipants", intVal.toString());
			}

			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", " mapFromVector :  added numParticipants ");

			retObj = (String) recVec.elementAt(index++);
			if (retObj == null)
				retObj = "";
			addProperty("BenchCoordinator", retObj);
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector : added coordinator name ");

			intVal = (Integer) recVec.elementAt(index++);
			if (intVal != null)
			{
				addProperty("BenchCoordinatorType", intVal.toString());
			}
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector : added coordinator type ");

			retObj = (String) recVec.elementAt(index++);
			if (retObj == null)
				retObj = "";
			addProperty("ObjectMapDirection",retObj);
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector : added object map direction ");

			// The stored flag is inverted: 1 becomes BenchMapped false, while 0 or null becomes
			// true; mapToVector applies the reverse mapping.
			intVal = (Integer)  recVec.elementAt(index);
			if ( intVal != null && intVal.intValue() == 1 ) {
				addProperty("BenchMapped", "false");
			} else {
				addProperty("BenchMapped", "true");
			}

			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "mapFromVector :  added benchMapped ");
			if (isTraceEnabled(5))
				CxContext.trace.write(subsystemName,"   ", "MapfromVector : completed ");
		}catch(ArrayIndexOutOfBoundsException ae) {
		}
	}

	/**
	 * Builds the thirteen values for writeQuery. Slots 0 to 3 come from the fields and the
	 * remaining slots from properties matched by name without regard to case; a slot whose
	 * property is absent stays null, and a BenchTraceLevel property overrides the traceLevel field
	 * in slot 3. A non-numeric value for a numeric property makes new Integer throw
	 * NumberFormatException, which leaves the method.
	 */
	public Vector mapToVector() throws Exception
	{
		Vector retVec = null;
		String propName;
		String propValue;
		Object[] result = new Object[13];

		result[0] = benchMarkName;
		if (isTraceEnabled(5))
			CxContext.trace.write(subsystemName,"   ", "\n mapToVector : added Benchmark Name ");
		result[1] = benchMarkType;
		if (isTraceEnabled(5))
			CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Benchmark Type ");
		result[2] = new Integer(benchStatus);
		if (isTraceEnabled(5))
			CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Benchmark Status ");
		result[3] = new Integer(traceLevel);
		if (isTraceEnabled(5))
			CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Benchmark tracelevel ");

		// Properties are visited in Hashtable order, but each name fills one fixed slot, so the
		// order does not matter; unrelated properties, such as those copied by loadComponents, are
		// ignored.
		Enumeration propertyVals = benchProperties.keys();
		try {
			while (propertyVals.hasMoreElements()) {
				propName = (String) propertyVals.nextElement();
				propValue = (String) benchProperties.get(propName);
				if (isTraceEnabled(5))
					CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : propName : "+propName + " value : "+propValue);

				if (propName.equalsIgnoreCase("BenchCoordinator")) {
					result[9]= (String)benchProperties.get(propName);
					if (isTraceEnabled(5))
						CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Coordinator ");
					continue;
				}
				if (propName.equalsIgnoreCase("BenchCoordinatorType")) {
					result[10]= new Integer(propValue);
					if (isTraceEnabled(5))
						CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Coordinator Type ");
					continue;
				}
				if (propName.equalsIgnoreCase("BenchTimeInMinutes")) {
					result[4] = new Integer (propValue);
					if (isTraceEnabled(5))
						CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Time in Min ");
					continue;
				}
				if (propName.equalsIgnoreCase("BenchMinutesTillSteadyState")) {
					result[5] = new Integer (propValue);
					if (isTraceEnabled(5))
						CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Minutes till steady state");
					continue;
				}
				if (propName.equalsIgnoreCase("NumSamples")) {
					result[6] = new Integer (propValue);
					if (isTraceEnabled(5))
						CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Num Samples ");
					continue;
				}
				if (propName.equalsIgnoreCase("BenchNumParticipants")) {
					result[8] = new Integer (propValue);
					if (isTraceEnabled(5))
						CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Num Participants ");
					continue;
				}
				if (propName.trim().equalsIgnoreCase("ObjectMapDirection")) {
					result[11] = propValue;
					if (isTraceEnabled(5))
						CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Obj Map direction ");
					continue;
				}
				if (propName.equalsIgnoreCase("BenchMapped")) {
					// Example: BenchMapped "false" is stored as 1, and "true" or any other text as
					// 0.
					if ( propValue.equalsIgnoreCase("false") ) {
						result[12] = new Integer (1);
					} else {
						result[12] = new Integer (0);
					}
					if (isTraceEnabled(5))
						CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added BenchMapped ");
					continue;
				}
				if (propName.equalsIgnoreCase("BenchOutputFile")) {
					result[7] = propValue;
					if (isTraceEnabled(5))
						CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added BenchOutputFile ");
					continue;
				}
				if (propName.equalsIgnoreCase("BenchTraceLevel")) {
					result[3] = new Integer (propValue);
					if (isTraceEnabled(5))
						CxContext.trace.write(benchMarkName,"   ", "\n mapToVector : added Trace Level ");
					continue;
				}
			}
			// Arrays.asList keeps the null slots, so the vector has thirteen elements for the
			// thirteen placeholders.
			retVec = new Vector (Arrays.asList(result));
		}catch(Exception e)
		{
			throw e;
		}
		return retVec;
	}

	// Retrieves all the benchmarks in the repository.
	public Enumeration retrieve() throws RepositoryException
	{
		// Opens and releases its own connection through retrieveAll; each benchmark comes back
		// with its components loaded.
		return retrieveAll();
	}
	/**
	 * Reads every benchmark through the given session and releases that session in finally, so the
	 * caller must not use it afterwards; repository errors are rewrapped as message 2113.
	 */
	public Enumeration retrieve(PersistentSession session) throws RepositoryException
	{
		RepositoryException re;
		try {
			return retrieveAll(session);
		} catch (PersistentSessionException e) {
			re = new RepositoryException(e.getExceptionObject());
			throw (re);
		} catch (RepositoryException e) {
			re = new RepositoryException(msg.generateMsg(2113,
				6, "Benchmark ", "Benchmark Definitions", e.getMessage()));
			throw (re);
		} finally {
			if (session != null)
				session.release();
		}
	}

	// Method to get all benchmark definitions from the repo
	public Enumeration retrieveAll() throws RepositoryException
	{
		// The connection obtained here is released in finally whether retrieval succeeds or fails.
		RepositoryException re;
		PersistentSession session = getConnection();

		try {
			return retrieveAll(session);
		} catch (PersistentSessionException e) {
			re = new RepositoryException(e.getExceptionObject());
			throw (re);
		} catch (RepositoryException e) {
			re = new RepositoryException(msg.generateMsg(2113,
				6, "Benchmark ", "Benchmark Definitions", e.getMessage()));
			throw (re);
		} finally {
			session.release();
		}
	}

	// Method to get all benchmark definitions from the repo
	public Enumeration retrieveAll(PersistentSession session) throws PersistentSessionException, RepositoryException
	{
		// Runs the RETRIEVE service and builds one object per row, keyed by entity name, so a
		// repeated name keeps the last row; the returned enumeration follows Hashtable order, not
		// row order.
		ReposBenchMark retBm = null;
		CxVector  recVec = null;
		Hashtable	benchmarks = null;
		if (isTraceEnabled(4)) printTrace("Retrieving all repository benchmark definitions...");

		session.doService(RETRIEVE, null);

		benchmarks = new Hashtable();
		while (session.hasMoreElements()) {
			recVec = (CxVector)session.nextElement();
			retBm = new ReposBenchMark(recVec);
			benchmarks.put(retBm.getEntityName(), retBm);
		}

		// Components load in a second pass, after every row has been read from the session, so the
		// component queries issued on the same session do not interleave with the row loop.
		Iterator values = benchmarks.values().iterator();

		while (values.hasNext()) {
			retBm = (ReposBenchMark) values.next();
			retBm.loadComponents(session);
		}

		return benchmarks.elements();
	}

	/**
	 * Uses its own connection; a failure other than a RepositoryException, such as a session
	 * error, becomes message 45030 with the name, and the connection is released in every case.
	 */
	public ReposBenchMark retrieve(String bmName) throws RepositoryException
	{
		PersistentSession session = getConnection();
		try
		{
			return retrieve(session, bmName);
		}catch(RepositoryException e)
		{
			throw e;
		}catch(Exception e)
		{
			throw new RepositoryException(msg.generateMsg(45030, 8, bmName));
		}
		finally {
			if (session != null) {
				session.release();
			}
		}
	}

	/**
	 * Expects exactly one row for the name: none raises ReposEntityNotFoundException with message
	 * 2102, and more than one raises message 2103 before components are loaded.
	 */
	public ReposBenchMark retrieve(PersistentSession session, String bmName) throws PersistentSessionException, RepositoryException
	{
		CxVector recVec;
		ReposBenchMark retBm = null;
		if (isTraceEnabled(4)) printTrace("Retrieving information from repository for benchmark : " + bmName);

		recVec = new CxVector();
		recVec.addElement(bmName);


		CxVector records = null;

		session.doService(PREDICATE_RETRIEVE, recVec);

		if (session.hasMoreElements()) {
			records = (CxVector) session.nextElement();
			retBm = new ReposBenchMark(records);
			if (session.hasMoreElements()){
				CxVector	currentParms = new CxVector(3);
				currentParms.addElement("BenchMark");
				currentParms.addElement(bmName );
				throw new RepositoryException(msg.generateMsg(2103, 6, currentParms));
			}

			retBm.loadComponents(session);
		} else {
			CxVector	currentParms = new CxVector(4);
			currentParms.addElement("");
			currentParms.addElement("BenchMark");
			currentParms.addElement(bmName);
			throw new ReposEntityNotFoundException (msg.generateMsg(2102, 6, currentParms));
		}
		return retBm;
	}
	/**
	 * Fetches this benchmark's components from the repository and feeds each one to the wrapper.
	 * Afterwards AppResponseTimeInMSecs, ConsumeSuccessRate and NumThreads are copied into the
	 * benchmark properties from the component the wrapper's getDelegate() returns, with keys
	 * matched without regard to case.
	 */
	private void loadComponents(PersistentSession session) throws PersistentSessionException, RepositoryException
	{
		Enumeration allBmComponents = null;
		if (isTraceEnabled(4)) printTrace("Retrieving components belonging to benchmark : " + benchMarkName);
		allBmComponents = new ReposBenchComponent().retrieve(session, benchMarkName);
		while (allBmComponents.hasMoreElements()) {
			ReposBenchComponent retComponent = (ReposBenchComponent)allBmComponents.nextElement();
			if (componentWrapper == null){
				componentWrapper = new SubEntityWrapper(retComponent);
			} else {
				componentWrapper.setDelegate(retComponent);
			}
		}
		Hashtable temp = ((ReposBenchComponent)componentWrapper.getDelegate()).getAllProperties();
		// we need to extract Benchmark properties from resultant table.
		Enumeration propertyKeys = temp.keys();
		String key = null;
		while ( propertyKeys.hasMoreElements() ) {
			key =(String) propertyKeys.nextElement();
			if ( key.equalsIgnoreCase("AppResponseTimeInMSecs") ) {
				addProperty(key, (String)temp.get(key));
				continue;
			}
			if ( key.equalsIgnoreCase("ConsumeSuccessRate") ) {
				addProperty(key, (String)temp.get(key));
				continue;
			}
			if ( key.equalsIgnoreCase("NumThreads") ) {
				addProperty(key, (String)temp.get(key));
				continue;
			}
		}
	}

	/**
	 * Adds or refreshes one component per IDL entry. The IDL type is converted first; an existing
	 * component with that name and type is reused, otherwise a new one is created under this
	 * benchmark's entity name and marked as a new addition. Either way its response time and
	 * workload-generator flag are overwritten.
	 */
	public void addComponent(BMComponent[] components) throws RepositoryException
	{
		int length = components.length;
		String componentName = null;
		boolean isWg = false;
		String responeTime = null;
		int rResponseTime = 0;
		int componentTypeValue = 0;
		ReposBenchComponent retValue = null;

		for (int i = 0; i < length; i++) {
			componentName = components[i].name;
			componentTypeValue = convertIdlComponentTypeToReposComponentType( components[i].type );
			isWg = components[i].isWorkGenerator;
			// The response time comes from the benchmark property and falls back to 50 when it is
			// missing or not a number; for example "200" gives 200 and "fast" gives 50.
			responeTime = getBenchProperty("AppResponseTimeInMSecs");
			if (responeTime == null)
				rResponseTime = 50;
			else {
				try {
					rResponseTime = Integer.parseInt(responeTime);
				} catch (NumberFormatException nfe) {
					rResponseTime = 50;
				}
			}
			retValue = getComponent(componentName, componentTypeValue);
			ReposBenchComponent comp = null;
			if ( retValue == null )
				comp = new ReposBenchComponent(getEntityName(), componentName, componentTypeValue);
			else
				comp = retValue;

			if (componentWrapper == null) {
				componentWrapper = new SubEntityWrapper(comp);
				componentWrapper.setStatus(SubEntityWrapper.STATUS_NEW_ADDITION);
			} else {
				// only a component not yet in the wrapper is added
				if ( retValue == null ) {
					componentWrapper.setDelegate(comp);
					componentWrapper.setStatus(SubEntityWrapper.STATUS_NEW_ADDITION);
				}
			}
			// add properties to component.
			comp.addProperty("AppResponseTimeInMSecs", Integer.toString(rResponseTime));
			comp.addProperty("isWorkloadGenerator", (new Boolean(isWg)).toString());
		}
	}

	/**
	 * Adds a component described by another ReposBenchComponent, such as one built by initFromXml;
	 * a null argument fails with message 45200. With no existing component of the same name and
	 * type, a new one is created under this benchmark and the argument's business objects and
	 * properties are copied into it. With an existing one, nothing is merged and only the response
	 * time and workload flag are updated.
	 */
	public void addComponent(ReposBenchComponent comp) throws RepositoryException
	{
		String componentName = null;
		int componentType = 0;
		String responeTime = null;
		int rResponseTime = 0;
		boolean isWg = false;
		ReposBenchComponent retValue = null;


		if (  comp == null) {
			throw new RepositoryException(CxContext.msgs.generateMsg(45200, 8));
		}
		componentName = comp.getComponentName();
		componentType = comp.getBenchComponentType();

		retValue = getComponent(componentName, componentType);

		// Here the response time is read from the argument component, not from the benchmark
		// properties, with the same fallback of 50.
		responeTime = comp.getProperty("AppResponseTimeInMSecs");
		isWg = comp.isWorkloadGenerator();
		if (responeTime == null)
			rResponseTime = 50;
		else {
			try {
				rResponseTime = Integer.parseInt(responeTime);
			} catch (NumberFormatException nfe) {
				rResponseTime = 50;
			}
		}
		ReposBenchComponent component;
		if ( retValue == null ) {
			component = new ReposBenchComponent(getEntityName(), componentName, componentType);

			// Add the business objects to this component
			Vector bos = comp.getAllBOs();
			for(Iterator i = bos.iterator();i.hasNext();)
				component.addBO((ReposBenchBusObj)i.next());

			// Add the properties to this component
			Map properties = comp.getAllProperties();
			for( Iterator i = properties.keySet().iterator(); i.hasNext(); ) {
				String key   = (String)i.next();
				if (key == null) key = "";
				String value = (String)properties.get(key);
				if (value == null) value = "";
				component.addProperty(key,value);
			}
		} else
			component = retValue;

		if (componentWrapper == null) {
			componentWrapper = new SubEntityWrapper(component);
			componentWrapper.setStatus(SubEntityWrapper.STATUS_NEW_ADDITION);
		} else {
			if ( retValue == null ) {
				componentWrapper.setDelegate(component);
				componentWrapper.setStatus(SubEntityWrapper.STATUS_NEW_ADDITION);
			}
		}
		// add properties to component.
		component.addProperty("AppResponseTimeInMSecs", Integer.toString(rResponseTime));
		component.addProperty("isWorkloadGenerator", (new Boolean(isWg)).toString());
	}

	/**
	 * For each IDL entry, the first component with the same name (ignoring case) and converted
	 * type is handled by its status. A pre-existing one is marked for deletion so benchSave
	 * deletes its rows; a new addition is dropped from the wrapper because nothing was stored for
	 * it. An entry with no match is only logged with message 45024, and a null wrapper makes the
	 * call a no-op.
	 */
	public void removeComponent(BMComponent[] components)
	{
		String componentName = null;
		int componentTypeValue = 0;
		int length = components.length;
		int status;
		boolean entryFound = false;

		if (componentWrapper == null)
			return;

		int  vecSize = componentWrapper.size();

		// look up each component to remove in the component Vector.
		for (int i = 0; i < length; i++) {
			componentName = components[i].name;
			componentTypeValue = convertIdlComponentTypeToReposComponentType( components[i].type );

			entryFound = false;

			// size() is read on each pass because remove(j) shrinks the wrapper, and the break
			// right after a match keeps shifted indices from being visited.
			for (int j = 0; j < componentWrapper.size(); j++) {
				ReposBenchComponent tem = (ReposBenchComponent) componentWrapper.getDelegate(j);
				if ( ( tem.getComponentName().equalsIgnoreCase( componentName ) ) &&
				( tem.getBenchComponentType() == componentTypeValue ) ) {
					// this is the one to delete.
					// If the status is REFRESH , the component persists in the repository.
					// So switch the status to DELETE
					status = componentWrapper.getStatus(j);
					if (status == SubEntityWrapper.STATUS_PRE_EXISTING) {
						componentWrapper.setStatus(SubEntityWrapper.STATUS_TO_BE_DELETED, j);
					} else if ( status == SubEntityWrapper.STATUS_NEW_ADDITION ) {
						// If the status is CREATE, the component is yet to be persisted.
						// so delete the component from the component vector.
						componentWrapper.remove(j);
					}
					entryFound = true;
					break;
				}
			}
			if (entryFound == false) {
				CxExceptionObject exObj = CxContext.msgs.generateMsg(45024, 6, getEntityName());
				CxContext.log.logMsg(exObj);
			}
		}
	}

	/**
	 * Returns every component not marked for deletion, which includes new additions, pre-existing
	 * and invalid entries.
	 */
	public Enumeration getComponents()
	{
		Vector retValue = new Vector();
		ReposBenchComponent retComponent = null;
		if (componentWrapper == null) {
			return retValue.elements();
		}
		int status = -1;
		for (int i = 0; i < componentWrapper.size(); i++) {
			retComponent = (ReposBenchComponent) componentWrapper.getDelegate(i);
			status = componentWrapper.getStatus(i);
			if (status != SubEntityWrapper.STATUS_TO_BE_DELETED)
				retValue.addElement(retComponent);
		}
		return retValue.elements();
	}

	/**
	 * Looks up by name without regard to case and by exact type, whatever the entry's status;
	 * returns null when there is no match or no wrapper.
	 */
	public ReposBenchComponent getComponent(String componentName, int componentType)
	{
		int num;
		int i;
		ReposBenchComponent retComponent = null;

		if (componentWrapper == null)
			return null;

		// retComponent is reset after each mismatch, so finishing the loop without a match returns
		// null rather than the last entry examined.
		for (i = 0, num = componentWrapper.size(); i < num; i++) {
			retComponent = (ReposBenchComponent) componentWrapper.getDelegate(i);
			if ((retComponent.getComponentName().equalsIgnoreCase(componentName)) &&
			(retComponent.getBenchComponentType() == componentType)) {
				break;
			}
			retComponent = null;
		}

		return retComponent;
	}

	/**
	 * Wraps deleteBenchmark(session) in its own transaction: commit and release on success,
	 * rollback and release on failure. A RepositoryException is rethrown as is, other exceptions
	 * become message 45031, and a failing rollback also yields message 45031 carrying the
	 * rollback's cause.
	 */
	public void deleteBenchmark() throws RepositoryException
	{
		PersistentSession session = null;
		boolean completed = false;

		try {
			session = getConnection();
			session.beginWork();
			this.deleteBenchmark(session);
			session.commit();
			completed = true;
			session.release();
		} catch (RepositoryException re) {
			try {
				session.rollback();
				session.release();
			} catch (Exception e) {
				session.release();
				throw new RepositoryException(msg.generateMsg(45031, 8, e.getMessage()));
			}
			throw re;
		} catch (Exception e) {
			try {
				session.rollback();
				session.release();
			} catch (Exception e1) {
				session.release();
				throw new RepositoryException(msg.generateMsg(45031, 8, e1.getMessage()));
			}
			throw new RepositoryException(msg.generateMsg(45031, 8, e.getMessage()));
		}
	}
	/**
	 * Deletes the components, then the business objects, then the benchmark row, all on the
	 * caller's session, which needs the BENCHMARK_PREDICATE_DELETE accessor registered by
	 * registerSpecialAccessors; the caller owns commit or rollback.
	 */
	public void deleteBenchmark(PersistentSession session) throws RepositoryException
	{
		CxVector	recVec = null;

		recVec = new CxVector();
		recVec.addElement(this.getEntityName());

		if (isTraceEnabled(4)) printTrace(" \n Deleting benchmark " + this.getEntityName() + " from repository ...");

		try {
			// Delete all components of this benchmark
			(new ReposBenchComponent()).deleteAllInTransaction(this.benchMarkName,session);
			(new ReposBenchBusObj()).deleteAll(this.benchMarkName,session);
			session.doService(BENCHMARK_PREDICATE_DELETE, recVec);
		} catch (RepositoryException re) {
			throw re;
		} catch (Exception e) {
			throw new RepositoryException(msg.generateMsg(45031, 8, e.getMessage()));
		}

		if (isTraceEnabled(4)) printTrace("Deleted " + this.getEntityName() + "from repository");
	}

	/**
	 * Runs the unconditional deleteQuery, emptying the benchmark table; a failure becomes message
	 * 2117.
	 */
	public void deleteAll(PersistentSession session) throws RepositoryException
	{
		RepositoryException re;

		if (isTraceEnabled(4)) printTrace("Deleting all repository benchmark objects");

		try {
			session.executeImmediate(deleteQuery);
		} catch (InterchangeExceptions ie) {
			re = new RepositoryException(msg.generateMsg(2117, 6, "benchmarks", ie.getMessage()));
			throw re;
		}
	}

	/**
	 * Only 0 and 1 are accepted; toXml shows 1 as disabled and any other stored value as enabled.
	 */
	public void setStatus(int status) throws RepositoryException
	{
		if ((status != 0) && (status != 1)) {
			throw new RepositoryException(msg.generateMsg(45032, 6));
		}
		this.benchStatus = status;
	}
	public int getStatus()
	{
		return this.benchStatus;
	}

	/**
	 * Matches an existing key without regard to case or surrounding spaces and keeps that key's
	 * spelling, so addProperty("numsamples", "10") over an existing NumSamples updates NumSamples.
	 * A null value removes the matched entry, a null name is ignored, and a new key is added only
	 * with a non-null value.
	 */
	public void addProperty(String attrName, String attrValue) throws RepositoryException
	{
		String propertyName = null;

		if  (systemTraceLevel > 4) {
			CxContext.trace.write(benchMarkName, "   ", "\n addProperty : attrName : "+attrName);
			CxContext.trace.write(benchMarkName, "   ", "\n addProperty : attrValue : "+attrValue);

		}
		if (attrName == null)
			return;

		Enumeration keys = benchProperties.keys();

		while (keys.hasMoreElements()) {
			propertyName = (String) keys.nextElement();
			if (propertyName.trim().equalsIgnoreCase(attrName)) {
				// if the desired value itself null, then delete this entry
				if (attrValue == null) {
					benchProperties.remove(propertyName);
					return;
				}
				benchProperties.put(propertyName, attrValue);
				return;
			}
		}
		if ( attrValue != null ) {
			benchProperties.put(attrName, attrValue);
		}
	}

	/**
	 * Returns a new table, so callers can change it without touching benchProperties; each value
	 * is read back through getBenchProperty.
	 */
	public Hashtable getAllBenchMarkProperties()
	{
		Hashtable retValue = new Hashtable();
		String attrName = null;
		String attrValue = null;

		Enumeration keys = benchProperties.keys();

		while (keys.hasMoreElements()) {
			attrName = (String) keys.nextElement();
			if (attrName == null) attrName = "";
			attrValue = getBenchProperty(attrName);
			if (attrValue == null) attrValue = "";
			retValue.put(attrName,attrValue);
		}
		return retValue;
	}

	/**
	 * Unlike addProperty, this comparison does not trim the stored key; the first key that matches
	 * without regard to case wins, and null is returned when none does.
	 */
	public String getBenchProperty(String attrName)
	{
		String retValue = null;
		if (attrName == null)
			return null;

		Enumeration keys = benchProperties.keys();

		while (keys.hasMoreElements()) {
			String key = (String) keys.nextElement();
			if (key.equalsIgnoreCase(attrName)) {
				retValue  = (String) benchProperties.get(key);
				return retValue;
			}
		}
		return retValue;
	}

	public void deleteProperty(String attrName) throws RepositoryException
	{
		if (getBenchProperty(attrName) == null)
			return;

		else {
			benchProperties.remove(attrName);
		}
	}

	/**
	 * Counts the components that are neither marked for deletion nor invalid and stores the count
	 * in numParticipants and the BenchNumParticipants property. Example: three entries, one of
	 * them marked for deletion, give 2. A missing wrapper or a count of zero fails with message
	 * 45035, and any other exception becomes message 45034.
	 */
	private void setBenchNumParticipants() throws RepositoryException
	{
		CxExceptionObject exObj = null;
		int size = 0;

		try {
			if (componentWrapper == null){
				exObj = msg.generateMsg(45035, 6, benchMarkName);
				throw new RepositoryException(exObj);
			}
			int status = -1;
			for (int i = 0; i < componentWrapper.size() ; i++) {
				ReposBenchComponent retComponent  = (ReposBenchComponent) componentWrapper.getDelegate(i);
				status = componentWrapper.getStatus(i);
				if ( ( status != SubEntityWrapper.STATUS_TO_BE_DELETED ) && ( status != SubEntityWrapper.STATUS_INVALID ))
					size++;
			}
			if ( size == 0 ) {
				exObj = msg.generateMsg(45035, 6, benchMarkName);
				throw new RepositoryException(exObj);
			}
			numParticipants = size;
			addProperty("BenchNumParticipants", Integer.toString(numParticipants));
		} catch (RepositoryException e) {
			throw e;
		} catch (Exception e) {
			exObj = msg.generateMsg(45034, 6, benchMarkName, e.getMessage());
			throw new RepositoryException(exObj);
		}
	}

	/**
	 * Parses the BenchTraceLevel property; a missing or non-numeric value gives 0, and the
	 * traceLevel field is not consulted.
	 */
	public int getTracelevel()
	{
		int retValue = 0;
		String property = getBenchProperty("BenchTraceLevel");
		try {
			if (property != null)
				retValue = Integer.parseInt(property);
		} catch (NumberFormatException nfe) {
			retValue = 0;
		}
		return retValue;
	}

	public String getBenchMarkType()
	{
		return this.benchMarkType;
	}

	/**
	 * Accepts only the six benchmark type names below, ignoring case, and stores the caller's
	 * spelling; anything else fails with message 45033.
	 */
	public void setBenchMarkType(String benchType) throws RepositoryException
	{
		if (benchType.equalsIgnoreCase("CollaborationThroughputBenchMark")
		|| benchType.equalsIgnoreCase("BusinessProcessThroughputBenchMark")
		|| benchType.equalsIgnoreCase("BusinessObjectThroughputBenchMark")
		|| benchType.equalsIgnoreCase("AgentThroughputBenchMark")
		|| benchType.equalsIgnoreCase("AccessThroughputBenchMark")
		|| benchType.equalsIgnoreCase("AccessResponseTimeBenchMark")) {
			this.benchMarkType = benchType;
		} else {
			throw new RepositoryException(msg.generateMsg(45033, 6));
		}
	}

	/**
	 * Uses exact-case keys, so an element is null when its property is absent or stored under a
	 * different spelling.
	 */
	public Vector getCoordinator()
	{
		String coordinator = (String)benchProperties.get("BenchCoordinator");
		String coordinatorType = (String)benchProperties.get("BenchCoordinatorType");
		Vector retValue = new Vector();
		retValue.addElement(coordinator);
		retValue.addElement(coordinatorType);

		return retValue;
	}

	/**
	 * Integer.parseInt throws NumberFormatException when BenchNumParticipants is absent or
	 * non-numeric; setBenchNumParticipants is the method here that sets it.
	 */
	public int getNumParticipants()
	{
		return ( Integer.parseInt((String)benchProperties.get("BenchNumParticipants")) );
	}


	/**
	 * Validation runs before a connection is opened, so a definition that fails the participant,
	 * sample-provider or workload checks never starts a transaction; benchSave(session) then
	 * repeats the same checks inside the transaction.
	 */
	public void benchSave() throws RepositoryException
	{
		PersistentSession session = null;
		boolean completed = false;
		try {
			this.setBenchNumParticipants();
			this.setBenchSampleProviders();
			this.verifyBenchProperties();
			session = getConnection();
			session.beginWork();
			this.benchSave(session);
			session.commit();
			session.release();
			completed = true;
		} catch (PersistentSessionException pe) {
			// benchSave(session) reports its errors as RepositoryException, so this handler sees
			// session errors from opening, beginning, committing or releasing, and reports them as
			// message 45033.
			if (!completed)
				try {
					if (session.inTransaction()) session.rollback();
				} catch (PersistentSessionException e) {
					session.release();
					throw new RepositoryException(msg.generateMsg(45020, 8));
				}
			session.release();
			throw new RepositoryException(msg.generateMsg(45033, 8, this.getEntityName()));

		} catch (RepositoryException e) {
			if (!completed)
				try {
					if (session != null) {
						if (session.inTransaction()) session.rollback();
						session.release();
						session = null;
					}
				} catch (PersistentSessionException sx) {
					session.release();
					session = null;
				}
			if (session != null)
				session.release();
			throw e;
		}
	}

	/**
	 * A new object is inserted with the vector as mapped; otherwise the name moves from slot 0 to
	 * the end to match updateQuery, so [name, type, status, ...] becomes [type, status, ...,
	 * name]. newObject turns false only after the statement succeeds, so a failed insert is
	 * retried as an insert.
	 */
	protected void write(PersistentSession session) throws RepositoryException
	{
		Vector recVec = null;
		try {
			recVec = mapToVector();
			if (newObject) {
				session.executeImmediate(writeQuery, recVec);
			} else {
				recVec.remove(0);
				recVec.addElement(benchMarkName);
				session.executeImmediate(updateQuery, recVec);
			}
			newObject = false;
		} catch (Exception ie) {
			throw new RepositoryException(msg.generateMsg(45033, 8, ie.getMessage()));
		}
	}

	/**
	 * Collects the business objects of components that are new additions or pre-existing, skipping
	 * those marked for deletion or invalid.
	 */
	public Vector getAllBO()
	{
		Vector retValue = new Vector();

		if ( componentWrapper == null ) {
			return retValue;
		}
		int size = componentWrapper.size();
		ReposBenchComponent comp = null;
		Enumeration benchObjects;
		int status;
		for ( int i = 0; i < size; i++ ) {
			comp = (ReposBenchComponent)componentWrapper.getDelegate(i);
			status = componentWrapper.getStatus(i);
			if ( ( status == SubEntityWrapper.STATUS_NEW_ADDITION ) || ( status == SubEntityWrapper.STATUS_PRE_EXISTING ) ) {
				benchObjects = comp.getAllBOs().elements();
				while ( benchObjects.hasMoreElements() ) {
					retValue.addElement((ReposBenchBusObj)benchObjects.nextElement());
				}
			}
		}
		return retValue;
	}

	/**
	 * Returns the first business object with this name from an active component, in wrapper order,
	 * or null.
	 */
	public ReposBenchBusObj getBO(String boName)
	{
		int size;
		ReposBenchComponent comp = null;
		int i;
		ReposBenchBusObj retBo = null;
		int status;
		if ( componentWrapper == null ) {
			return null;
		}
		for ( i = 0, size = componentWrapper.size(); i < size; i++) {
			comp = (ReposBenchComponent)componentWrapper.getDelegate(i);
			status = componentWrapper.getStatus(i);
			if ( ( status == SubEntityWrapper.STATUS_NEW_ADDITION ) || ( status == SubEntityWrapper.STATUS_PRE_EXISTING ) ) {
				retBo = comp.getBO(boName);
				if (retBo != null) {
					break;
				}
			}
		}
		return retBo;
	}

	/**
	 * IDL type 1 stays 1, types 2, 3 and 4 all become 3, and anything else becomes 0.
	 */
	public static int convertIdlComponentTypeToReposComponentType(int idlComponentTypeValue)
	{
		int retValue = 0;

		switch (idlComponentTypeValue) {
			case 1:
			{
				retValue = 1;
				break;
			}
			case 2:
			case 3:
			case 4:
			{
				retValue = 3;
				break;
			}
			default:
			{
				retValue = 0;
				break;
			}
		}
		return retValue;
	}

	/**
	 * The reverse mapping is not one-to-one: repository 1 gives 1, 3 gives 4, and any other value
	 * gives 15; for example IDL 2 converts to 3 and back to 4.
	 */
	public static int convertReposComponentTypeToIdlComponentType(int idlComponentTypeValue)
	{
		int retValue = 0;

		switch (idlComponentTypeValue) {
			case 1:
			{
				retValue = 1;
				break;
			}
			case 3:
			{
				retValue = 4;
				break;
			}
			default:
			{
				retValue = 15;
				break;
			}
		}
		return retValue;
	}

	/**
	 * Matches the component by entity name without regard to case, not by component name or type,
	 * and takes the first active one.
	 */
	public Vector getBOsByComponent(String bmName, String compName)
	{
		Vector retValue = new Vector();

		int status = 0;

		// if componentWrapper is null, no benchComponents have been loaded yet
		if ( componentWrapper == null )
			return retValue;

		ReposBenchComponent component = null;
		int size = componentWrapper.size();
		for (int i = 0; i < size; i++) {
			component = (ReposBenchComponent)componentWrapper.getDelegate(i);
			status = componentWrapper.getStatus(i);
			if (component.getEntityName().equalsIgnoreCase(compName))
				if ((status == SubEntityWrapper.STATUS_NEW_ADDITION) ||
				(status == SubEntityWrapper.STATUS_PRE_EXISTING)) {
					retValue = component.getAllBOs();
					break;
				}
			component = null;
		}
		return retValue;
	}

	/**
	 * Delegates to getComponent, so the component's status is not considered here.
	 */
	public Vector getBOsByComponent(String bmName, String compName, int compType)
	{
		Vector retValue = new Vector();

		// if componentWrapper is null, no benchComponents have been loaded yet
		if ( componentWrapper == null )
			return retValue;

		ReposBenchComponent component = null;

		component = getComponent(compName, compType);
		if ( component != null ) {
			retValue = component.getAllBOs();
		}
		return retValue;
	}

	/**
	 * Routes each business-object entry to the active component whose entity name matches its
	 * componentName without regard to case; every active component receives an array, possibly
	 * empty. For the two Access benchmark types each entry's componentName is rewritten to
	 * BenchAccessClient in the caller's array, so all entries go to that component. Without a
	 * wrapper it fails with message 45124.
	 */
	public void addBO(BMBOProperty[] boProp) throws RepositoryException
	{
		ReposBenchComponent comp = null;
		int status;
		String componentName;

		Vector tempVec;

		if ( componentWrapper == null ) {
			throw new RepositoryException(CxContext.msgs.generateMsg(45124, 6, getEntityName()));
		}
		int size = componentWrapper.size();
		for (int i = 0; i < size ; i++) {
			comp = (ReposBenchComponent)componentWrapper.getDelegate(i);
			status = componentWrapper.getStatus(i);
			if (( status == SubEntityWrapper.STATUS_TO_BE_DELETED ) || ( status == SubEntityWrapper.STATUS_INVALID )) {
				continue;
			}
			componentName = comp.getEntityName();
			tempVec = new Vector();
			// now cull the BMBOProperty array for the bos belonging to
			// this component and send over to the component.
			for (int j = 0; j < boProp.length; j++) {
				String name = boProp[j].componentName;

				if ( ( benchMarkType.equalsIgnoreCase("AccessResponseTimeBenchMark") ) ||
				( benchMarkType.equalsIgnoreCase("AccessThroughputBenchMark"))) {
					boProp[j].componentName = "BenchAccessClient";
					name = "BenchAccessClient";
				}
				if ( name.equalsIgnoreCase(componentName)) {
					tempVec.addElement(boProp[j]);
				}
			}
			comp.addBO((BMBOProperty[])tempVec.toArray(new BMBOProperty[0]));
		}
	}

	/**
	 * Same routing as addBO but without the Access rewrite, and a component is called only when at
	 * least one entry matched it; a missing wrapper makes this a no-op.
	 */
	public void removeBO(BMBOProperty[] boProp) throws RepositoryException
	{
		ReposBenchComponent comp = null;
		int status;
		String componentName;

		Vector tempVec;

		if ( componentWrapper == null ) {
			return;
		}

		int size = componentWrapper.size();
		for (int i = 0; i < size ; i++) {
			comp = (ReposBenchComponent)componentWrapper.getDelegate(i);
			status = componentWrapper.getStatus(i);
			if (( status == SubEntityWrapper.STATUS_TO_BE_DELETED ) || ( status == SubEntityWrapper.STATUS_INVALID )) {
				continue;
			}
			componentName = comp.getEntityName();
			tempVec = new Vector();
			// now cull the BMBOProperty array for the bos belonging to
			// this component and send over to the component.
			for (int j = 0; j < boProp.length; j++) {
				if (boProp[j].componentName.equalsIgnoreCase(componentName)) {
					tempVec.addElement(boProp[j]);
				}
			}
			if ( tempVec.size() > 0 ) {
				comp.removeBO((BMBOProperty[])tempVec.toArray(new BMBOProperty[0]));
			}
		}
	}

	/**
	 * Marks sample providers by benchmark type: for AccessResponseTime the first component named
	 * BenchAccessClient, for the Access, Collaboration and BusinessProcess throughput types every
	 * type 1 component, and for Agent and BusinessObject throughput every type 3 component.
	 * Component status is not checked. If nothing is marked, including for any other type, it
	 * fails with message 45041.
	 */
	protected void setBenchSampleProviders() throws RepositoryException
	{
		boolean providerFound = false;
		int size = 0;
		if (benchMarkType.equalsIgnoreCase("AccessResponseTimeBenchMark"))  {
			// find the "BenchAccessClient" component and set property
			size = componentWrapper.size();
			ReposBenchComponent comp = null;
			for ( int i = 0; i < size; i++ ) {
				comp = (ReposBenchComponent)componentWrapper.getDelegate(i);
				if (comp.getComponentName().equalsIgnoreCase("BenchAccessClient")) {
					comp.addProperty("IsSampleProvider","true");

					providerFound = true;
					break;
				}
			}
		} else if ((benchMarkType.equalsIgnoreCase("AccessThroughputBenchMark")) ||
		(benchMarkType.equalsIgnoreCase("CollaborationThroughputBenchMark")) ||
		(benchMarkType.equalsIgnoreCase("BusinessProcessThroughputBenchMark"))) {
			// find all the brokers and set property
			size = componentWrapper.size();
			int compType = 0;
			ReposBenchComponent comp = null;
			for ( int i = 0; i < size; i++ ) {
				comp = (ReposBenchComponent)componentWrapper.getDelegate(i);
				compType = comp.getBenchComponentType();
				if (compType == 1) {
					comp.addProperty("IsSampleProvider","true");
					// we need atleast one component that has this property true
					// set the the variable to true.
					providerFound    = true;
				}
			}
		} else if ((benchMarkType.equalsIgnoreCase("AgentThroughputBenchMark")) ||
		(benchMarkType.equalsIgnoreCase("BusinessObjectThroughputBenchMark"))) {
				// find all the connectors and set property
			size = componentWrapper.size();
			int compType = 0;
			ReposBenchComponent comp = null;
			for ( int i = 0; i < size; i++ ) {
				comp = (ReposBenchComponent)componentWrapper.getDelegate(i);
				compType = comp.getBenchComponentType();
				if (compType == 3) {
					comp.addProperty("IsSampleProvider","true");

					providerFound = true;
				}
			}
		}

		if ( !providerFound ) {
			CxExceptionObject exObj = CxContext.msgs.generateMsg(45041, 6, benchMarkName);
			throw new RepositoryException(exObj);
		}
	}

	/**
	 * Supplies 2 as the default for both timing properties (mapFromVector uses 1 for steady-state
	 * minutes), then requires a type and at least one workload-generator component holding a
	 * business object.
	 */
	protected void verifyBenchProperties() throws RepositoryException
	{
		CxExceptionObject exObj = null;
		String value = null;
		String propertyName = "BenchTimeInMinutes";
		value = getBenchProperty(propertyName);
		if (value == null)
			addProperty(propertyName,Integer.toString(2));
		propertyName = "BenchMinutesTillSteadyState";
		value = getBenchProperty(propertyName);
		if (value == null)
			addProperty(propertyName,Integer.toString(2));

		if ( benchMarkType == null) {
			exObj = CxContext.msgs.generateMsg(46006, 6, "BenchmarkType", benchMarkName );
			throw new RepositoryException(exObj);
		}
			// verify that atleast one component is a work generator
			// and atleast one bo has been added to a workload generator component
		int size = componentWrapper.size();
		ReposBenchComponent comp = null;
		boolean isWorkloadGenerator = false;
		boolean wgHasBO = false;
		for ( int i = 0; i < size; i++ ) {
			comp = (ReposBenchComponent)componentWrapper.getDelegate(i);
			isWorkloadGenerator = comp.isWorkloadGenerator();
			if ( isWorkloadGenerator ) {
				isWorkloadGenerator = true;
				if ( comp.getAllBOs().size() > 0 ) {
					wgHasBO = true;
					break;
				}
			}
		}
		// wgHasBO alone decides the outcome, since it becomes true only once a workload generator
		// with a business object is found; for example two generators with no business objects
		// still fail with message 45042.
		if ( ( !isWorkloadGenerator ) || ( !wgHasBO ) ) {
			exObj = CxContext.msgs.generateMsg(45042, 6, benchMarkName );
			throw new RepositoryException(exObj);
		}
	}

	protected void printTrace(String message)
	{
		CxContext.trace.write(subsystemType, subsystemName, message);
	}

	/**
	 * Builds the XML model from the current state: header name, status as enabled or disabled,
	 * type, trace level read from the property, every property, and every component not marked for
	 * deletion; it then serializes the model into a string.
	 */
	public String	toXml()
	{
		Benchmark 	xmlObj = new Benchmark();
		xmlObj.header.setNameElem(getEntityName());

		benchmarkConfig 	benchmarkConfig = new benchmarkConfig();

		String benchmarkStatus = null;

		if (getStatus() == 1) {
			benchmarkStatus = "disabled";
		}
		else {
			benchmarkStatus = "enabled";
		}

		benchmarkConfig.setBenchmarkConfig(benchmarkStatus,this.getBenchMarkType(),
					(new Integer(this.getTracelevel())).toString());
		xmlObj.setBenchmarkConfig(benchmarkConfig);

		Hashtable propertyList = this.getAllBenchMarkProperties();
		Enumeration keys = propertyList.keys();
		Vector propVector = new Vector();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			Object value = propertyList.get(key);
			simpleProperty property = new simpleProperty();
			property.setSimpleProperty(key,value.toString(),(String)null,(String)null);
			propVector.add(property);
		}
		xmlObj.setBenchmarkPropertySet("BenchmarkProperties",propVector);

		// Set things that go into the Components
		ReposBenchComponent comp = null;

		Enumeration e = this.getComponents();
		 while (e.hasMoreElements()) {
			comp = (ReposBenchComponent)e.nextElement();
			xmlObj.setComponentElement(comp.toXmlObject());
		}

		// Serialize the benchmark object to Xml

		XmlSerializer serializer = new XmlSerializer();
		// 16384 is only the writer's starting capacity; the buffer grows as needed.
		StringWriter writer = new StringWriter(16384);
		serializer.serialize(xmlObj,writer);
		return writer.toString();
	}

	/**
	 * Replaces the properties and marks the object new, so benchSave inserts it. The type is
	 * checked by setBenchMarkType and fails on an unknown name, and a status other than enabled,
	 * including a missing one, becomes 1. A missing property set or component list fails with
	 * message 45200; each component is built from its XML element and passed through addComponent,
	 * which copies it under this benchmark.
	 */
	public void initFromXml(Benchmark xmlObj) throws RepositoryException {
		com.ibm.btools.entity.Benchmark.benchmarkConfig conf = xmlObj.configuration;
		String status = null;

		newObject = true;
		benchProperties = new Hashtable();

		if (xmlObj != null) {
			this.benchMarkName = xmlObj.header.name.getValue();
			if (benchMarkName == null) this.benchMarkName = "" ;
			this.setEntityName(benchMarkName);
		}

		if ( conf !=  null ) {
			this.setBenchMarkType(conf.type.getValue());
			this.traceLevel = conf.traceLevel.getIntValue();
			status = conf.status.getValue();
			if (status != null && status.equalsIgnoreCase("enabled")) {
				this.setStatus(0);
			} else {
				this.setStatus(1);
			}
		}

		if (xmlObj.propertySet != null && xmlObj.propertySet.property != null) {
			Iterator props = xmlObj.propertySet.property.iterator();
			while (props.hasNext()) {
				simpleProperty property = (simpleProperty)props.next();
				// A property with no value element is stored as an empty string, since addProperty
				// drops a null value instead of storing it.
				this.addProperty(property.name.getValue(), property.value == null ? "" : property.value.getValue());
			}

			if (xmlObj.component == null){
				throw new RepositoryException(CxContext.msgs.generateMsg(45200, 8));
			}
			ReposBenchComponent comp = null;
			Iterator e = xmlObj.component.iterator();
			 while (e.hasNext()) {
			 	 comp = new ReposBenchComponent();
			 	 comp.benchmarkName = this.benchMarkName;
			 	 comp.initFromXml((benchComponent)e.next());
			     this.addComponent(comp);
			 }
			return;
		}
		throw new RepositoryException(CxContext.msgs.generateMsg(45200, 8));
	}

	/**
	 * Runs the three validations, then deletes components marked for deletion, writes new and
	 * pre-existing ones, skips other statuses, and finally writes the benchmark row, all on the
	 * caller's session. Every failure, validation included, surfaces as message 45033 with the
	 * entity name and cause.
	 */
	public void benchSave(PersistentSession session) throws RepositoryException
	{
		CxExceptionObject exObj = null;
		int status = -1;

		try {
				this.setBenchNumParticipants();
				this.setBenchSampleProviders();
				this.verifyBenchProperties();
				if (componentWrapper == null){
					exObj = msg.generateMsg(45121, 6, this.getEntityName());
					throw new RepositoryException(exObj);
				}
				ReposBenchComponent comp = null;
				for ( int i = 0; i < componentWrapper.size() ; i++ ) {
					comp = (ReposBenchComponent)componentWrapper.getDelegate(i);
					status = componentWrapper.getStatus(i);
					if ( status == SubEntityWrapper.STATUS_TO_BE_DELETED ) {
						comp.delete(session);
						continue;
					}
					if ( ( status == SubEntityWrapper.STATUS_NEW_ADDITION ) || ( status == SubEntityWrapper.STATUS_PRE_EXISTING ) )
						comp.write(session);
				}
				this.write(session);
		} catch (Exception e) {
			exObj = msg.generateMsg(45033, 8, this.getEntityName() + ": " + e.getMessage());
			throw new RepositoryException(exObj);
		}
	}

	public String getBenchMarkName() {
		return this.benchMarkName;
	}

}
