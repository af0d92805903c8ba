package Server.RepositoryServices;

import PrineVel.CxConstant;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.Vector;

/**
	Repository Resource Class related repository object representation<br>.
	<b>Table Name</b>: CxReposResourceClasses<br>
	<b>Columns</b>:<br>
	<pre>
    +------------------------------------------------------+
    |  ResourceClassName VarChar(450) not null unique      |
    +------------------------------------------------------+
	|                   ResourceTag  VarChar(450) not null |
    +------------------------------------------------------+
	</pre>
*/

public class ReposResourceClass extends RepositoryEntity implements CxConstant {
	// Class Constants
	public static final String COPYRIGHT =
		"(C) Copyright Example Vendor 1997, 2004.";
	/** Resouce class prefix for connection pool */
	public static final String RESOURCE_CLASS_PREFIX_CONNECTION_POOL = "_CP_";
	/** Corresponding data type for resouce class */
	public static final String REPOS_DBMS_RESOURCE_CLASS_NAME_ATTRIBUTE =
		"varchar(1024)";
	// Object state data
	/** Resource class name */
	private String resourceClassName;
	/** Resource class value */
	private String resourceTag;
	/** Non persisted flag to indicate state.*/
	private boolean isNewObject;
	// Constants used internally
	private static final String REPOSITORY_VERSION_NUMBER = "4.2.0";
	private static final String MY_TABLE_NAME = "CxReposResourceClasses";
	private static final String MY_PRIMARY_IDX_NAME = "ResourceClassIndex";
	private static final String MY_SECONDARY_IDX_NAME = "ResourceClassId2";
	private static final String GREATER_SIZE_CLASSNAME_SQL =
		"for MS SQL select all those rows with resouceclassname greater than 450 in size for the ResourceClass";
	private static final String GREATER_SIZE_CLASSNAME_ORA_DB2 =
		"for Oracle /DB2 select all those rows with resouceclassname greater than 450 in size for the ResourceClass";
	private static final String GREATER_SIZE_TAG_SQL =
		"for MS SQL select all those rows with resouceTag greater than 450 in size";
	private static final String GREATER_SIZE_TAG_ORA_DB2 =
		"for Oracle /DB2 select all those rows with resourceTag greater than 450 in size";
	private static final String WRITE_TEMP_TABLE =
		"insert into temp table of ReposResourceClass";
	private static final String RETRIEVE_TEMP_TABLE =
		"retrieve from temp table of ReposResourceClass";
	private static final String WRITE_TABLE =
		"insert into table of ReposResourceClass";
	protected String greaterSizeClassNameSql;
	protected String greterSizeClassNameOraDb2;
	protected String greaterSizeTagSql;
	protected String greterSizeTagOraDb2;
	protected String writeTempTable;
	protected String retrieveTempTable;
	protected String writeTable;
	/**
	 * Default Constructor
	 */
	public ReposResourceClass() {
		// Every constructor sets object type 25 before building the accessors.
		setReposObjType(25);
		initAccessors();
		initSpecialAccessors();
	}
	/**
	 * Constructor with message prefix
	 * @param msgPrefix String maessage prefix for error messages
	 */
	public ReposResourceClass(String msgPrefix) {
		setReposObjType(25);
		// msgPrefix starts each error message built by write, update, delete and mapFromVector.
		this.msgPrefix = msgPrefix;
		initAccessors();
		initSpecialAccessors();
	}
	/**
	 * Constructor with resurce class name and tag specification
	 * @param rcName resouce class name
	 * @param rcTag value or description for the resouce class
	 */
	public ReposResourceClass(String rcName, String rcTag) {
		setReposObjType(25);
		// Only this constructor marks the object as new. Objects built from a vector are treated
		// as existing rows.
		isNewObject = true;
		// The entity name is used for tracing and error text. Persistence uses resourceClassName.
		setEntityName(rcName); // Used for tracing ONLY
		this.resourceClassName = rcName;
		this.resourceTag = rcTag;
		initAccessors();
		initSpecialAccessors();
		if (isTraceEnabled(5))
			printTrace(
				"Resource Class"
					+ resourceClassName
					+ " with tag "
					+ resourceTag
					+ " constructed");
	}
	/**
	 * Constructor with column values in a Vector
	 * @param cxv CxVector with resuource class name and corresponding tag
	 */
	public ReposResourceClass(CxVector cxv) throws RepositoryException {
		setReposObjType(25);
		initAccessors();
		initSpecialAccessors();
		// The accessors are set up before mapping, and a short vector throws here.
		mapFromVector(cxv);
	}
	/**
	 * Initialize SQL accessors for persistence services
	 */
	public final void initAccessors() {
		// Table name
		myTableName = MY_TABLE_NAME;
		// Function names used by entity services for selects and updates 
		RETRIEVE = "Resource Classes Retrieve";
		PREDICATE_RETRIEVE = "Resource Classes PredRetrieve";
		// Actual JDBC statements
		RETRIEVE_ACCESSOR = "select * from " + MY_TABLE_NAME;
		RETRIEVE_ACCESSOR_WITH_PREDICATE =
			"select * from "
				+ MY_TABLE_NAME
				+ " where resourceClassName = ? ";
		updateQuery =
			"update "
				+ MY_TABLE_NAME
				+ " set resourceTag = ? "
				+ " where resourceClassName = ? ";
		writeQuery = "insert into " + MY_TABLE_NAME + " values (?, ?)";
		deleteQuery =
			"delete from " + MY_TABLE_NAME + " where resourceClassName = ? ";
	}
	/**
	 * This builds the SQL for the size checks and the temp-table copy. These are kept apart from
	 * the standard accessors set in initAccessors.
	 */
	public void initSpecialAccessors() {
		greaterSizeClassNameSql =
			"select * from " + MY_TABLE_NAME + " where len(resourceClassName) > 450";
		greterSizeClassNameOraDb2 =
			"select * from " + MY_TABLE_NAME + " where length(resourceClassName) > 450";
		greaterSizeTagSql = "select * from " + MY_TABLE_NAME + " where len(resourceTag) > 450";
		greterSizeTagOraDb2 =
			"select * from " + MY_TABLE_NAME + " where length(resourceTag) > 450";
		// This is the same statement as writeQuery. It is registered under its own service name so
		// the copy can call it through doService.
		writeTable = "insert into CxReposResourceClasses values (?, ?)";
		writeTempTable =
			"insert into " + MY_TABLE_NAME + "_Temp values (?, ?)";
		retrieveTempTable =
			"select resourceClassName , resourceTag from "
				+ MY_TABLE_NAME
				+ "_Temp";
	}
	/**
	 * This binds the service names to the SQL built in initSpecialAccessors. It must run on a
	 * session before upgrade or copyReposResourceClasses call doService with those names.
	 */
	public void registerSpecialAccessors(PersistentSession session)
		throws RepositoryException {
		try {
			session.registerAccessor(
				GREATER_SIZE_CLASSNAME_SQL,
				greaterSizeClassNameSql);
			session.registerAccessor(
				GREATER_SIZE_CLASSNAME_ORA_DB2,
				greterSizeClassNameOraDb2);
			session.registerAccessor(GREATER_SIZE_TAG_SQL, greaterSizeTagSql);
			session.registerAccessor(
				GREATER_SIZE_TAG_ORA_DB2,
				greterSizeTagOraDb2);
			session.registerAccessor(WRITE_TEMP_TABLE, writeTempTable);
			session.registerAccessor(RETRIEVE_TEMP_TABLE, retrieveTempTable);
			session.registerAccessor(WRITE_TABLE, writeTable);
		} catch (PersistentSessionException e) {
			// A failed registration is reported as message 2004 with two parameters.
			CxVector values = new CxVector(2);
			values.addElement("ReposResourcePoolAllocation");
			values.addElement(e.getMessage());
			throw new RepositoryException(
				msg.generateMsg(2004, 8, values));
		}
	}
	/**
	 * Create schema in the database
	 * @param session PersistentSession with JDBC connection handle
	 * @exception RepositoryException
	 */
	public final void createSchema(PersistentSession session)
		throws RepositoryException {
		if (isTraceEnabled(6))
			printTrace("Creating schema for table " + MY_TABLE_NAME);
		try {
			// Code 1 creates nvarchar columns and all other codes create varchar. Both are limited
			// to 450, the same limit the upgrade checks against.
			if (getConfiguredDbms() == REPOS_DB_SQL_SERVER) {
				session.executeImmediate(
					"create table "
						+ MY_TABLE_NAME
						+ " (resourceClassName nvarchar("
						+ "450"
						+ ") not null, resourceTag nvarchar("
						+ "450"
						+ ") not null)");
			} else {
				session.executeImmediate(
					"create table "
						+ MY_TABLE_NAME
						+ " (resourceClassName varchar("
						+ "450"
						+ ") not null, resourceTag varchar("
						+ "450"
						+ ") not null)");
			}
			// The kind of index depends on the DBMS code. An unknown code throws message 2139
			// after the table exists but before the version row or the internal classes are
			// written.
			if (getConfiguredDbms() == REPOS_DB_SQL_SERVER)
				session.executeImmediate(
					"create unique clustered index "
						+ MY_PRIMARY_IDX_NAME
						+ " on "
						+ MY_TABLE_NAME
						+ "(resourceClassName)");
			else if (getConfiguredDbms() == REPOS_DB_ORACLE)
				session.executeImmediate(
					"create unique "
						+ "index "
						+ MY_PRIMARY_IDX_NAME
						+ " on "
						+ MY_TABLE_NAME
						+ "(resourceClassName)");
			else if (getConfiguredDbms() == REPOS_DB_DB2)
				session.executeImmediate(
					"create unique "
						+ "index "
						+ MY_PRIMARY_IDX_NAME
						+ " on "
						+ MY_TABLE_NAME
						+ "(resourceClassName) cluster allow reverse scans");
			else if (getConfiguredDbms() == REPOS_DB_INFORMIX)
				session.executeImmediate(
					"create unique "
						+ "cluster index "
						+ MY_PRIMARY_IDX_NAME
						+ " on "
						+ MY_TABLE_NAME
						+ "(resourceClassName)");
			else {
				throw new RepositoryException(
					msg.generateMsg(2139, 6));
			}
			// The version row is written before the internal classes are inserted, and both happen
			// in the same call.
			insertVersion(session, MY_TABLE_NAME, REPOSITORY_VERSION_NUMBER);
			// Create Internal resource classes
			createInternalResourceClasses(session);
		} catch (InterchangeExceptions e) {
			throw new RepositoryException(
				msg.generateMsg(2006, 8, e.getMessage()));
		}
	}
	/**
	 * Create predefined list of resource classes
	 * @param session PersistentSession with JDBC connection handle
	 * @exception RepositoryException
	 */
	private void createInternalResourceClasses(PersistentSession session)
		throws RepositoryException {
		int i;
		// Each internal entry holds the name at index 0 and the tag at index 1.
		int count = CxConstant.internalResourceClasses.length;
		try {
			// Objects built with name and tag are marked new, so update performs an insert through
			// write.
			for (i = 0; i < count; i++)
				(new ReposResourceClass(
					CxConstant.internalResourceClasses[i][0],
					CxConstant.internalResourceClasses[i][1])).update(
					session);
		} catch (RepositoryException re) {
			// This is rethrown unchanged so it is not wrapped a second time as message 2006.
			throw re;
		} catch (InterchangeExceptions iex) {
			throw new RepositoryException(
				msg.generateMsg(2006, 8, iex.getMessage()));
		}
	}
    /**
     * Upgrade this repository table.
     * These are the steps:
     * a. If current version is older than 4.1.1 then, check to see if any values
     *         in column violate new size constraints.
     * b. If there where values in tables which violate these size constraints,
     * then report and throw an exception
     * c. If there where no values which violate repository size limits
     *    then rebuild the table with the new column sizes.
     * @throws RepositoryException InterchangeException combined with
     *  information about the table being upgraded.
     **/
    public void upgrade() throws RepositoryException {
        PersistentSession session  = null;
        ResultSet resultSet = null;
        ReposVersion version = 
            new ReposVersion().retrieve(MY_TABLE_NAME);
        CxVersion versionNumber = version.getVersion();
        try {
            session = getConnection();
            // The rebuild runs only for tables older than 4.1.1, since the second test already
            // implies the first. A table at 4.1.0 is checked and rebuilt. A table at 4.1.1 up to
            // 4.2.0 skips straight to the version update below.
            if ( versionNumber.compareTo(REPOSITORY_VERSION_NUMBER ) < 0
                && versionNumber.compareTo("4.1.1") < 0){
                // This is a 41 repository. We will have to 
                // check if any of the resourceclassnames are more than 
                //450 characters long for all resourceClass 
                if (!session.inTransaction()){
                    session.beginWork();
                }
                // Codes 1 and 2 use the len() form of the size query. Every other code uses
                // length(), so the matching accessor names must be registered before this runs.
                if (getConfiguredDbms() == REPOS_DB_SQL_SERVER || getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE){
                    session.doService(GREATER_SIZE_CLASSNAME_SQL);
                }else{
                    session.doService(GREATER_SIZE_CLASSNAME_ORA_DB2);
                }
                resultSet = session.getResultSet();
                //check if any of the resource class name is more than 450 characters long
                int i = 0;
                // Each name is appended after a space, so two rows give "  a b" for the error
                // text.
                String resourceClassNames = " ";
                while (resultSet.next()){
                    resourceClassNames = resourceClassNames + " "
                        + resultSet.getString("resourceClassName");
                    i++;
                
                }
                // Any value longer than 450 aborts before any table is created or dropped, so the
                // original table is left as it was.
                if (i > 0){
                    throw new RepositoryException
                        (msg.generateMsg(2260, 8,MY_TABLE_NAME, 
                        "following "+ i +" tuples with resourceClassName"+ resourceClassNames+ " have resourceClassName more than 450 characters."
                        +" As this is not supported in the current version, this table can't be upgraded"));
                }
                //check if any of the resource tag is more than 450 characters long
                if (getConfiguredDbms() == REPOS_DB_SQL_SERVER || getConfiguredDbms() == REPOS_DB_SQL_ANYWHERE){
                    session.doService(GREATER_SIZE_TAG_SQL);
                }else{
                    session.doService(GREATER_SIZE_TAG_ORA_DB2);
                }
    
                resultSet = session.getResultSet();
                i = 0;
                String resourceTags = " ";
                while (resultSet.next()){
                    resourceTags = resourceTags + " "
                        + resultSet.getString("resourceClassName");
                    i++;
                
                }
                if (i > 0){
                    throw new RepositoryException
                        (msg.generateMsg(2260, 8,MY_TABLE_NAME, 
                        "following "+ i +" tuples with resourceClassName"+ resourceTags+ " have resourceTag more than 450 characters."
                        +" As this is not supported in the current version, this table can't be upgraded"));
                }
                //all values fit, so rebuild the table with the new column sizes
                //through a temp table
                if (getConfiguredDbms() == REPOS_DB_SQL_SERVER)
                    session.executeImmediate("create table "
                        +MY_TABLE_NAME +"_Temp (resourceClassName nvarchar("
                        + "450"
                        +") not null, resourceTag nvarchar("
                        + "450"
                        +") not null)");
                else 
                    session.executeImmediate("create table "
                        +MY_TABLE_NAME +"_Temp (resourceClassName varchar("
                        + "450"
                        +") not null, resourceTag varchar("
                        + "450"
                        +") not null)");
                //The following function copies all the tuple from the source
                // table to this table
                copyReposResourceClasses(MY_TABLE_NAME, MY_TABLE_NAME+"_Temp", session);
                // The original is dropped only after every row has been copied into the temp
                // table. If that copy throws, the upgrade stops and the original still exists.
                session.executeImmediate(" drop table "+ MY_TABLE_NAME );
                if (getConfiguredDbms() == REPOS_DB_SQL_SERVER)
                    session.executeImmediate("create table "
                        +MY_TABLE_NAME +" (resourceClassName nvarchar("
                        + "450"
                        +") not null, resourceTag nvarchar("
                        + "450"
                        +") not null)");
                else 
                    session.executeImmediate("create table "
                        +MY_TABLE_NAME +" (resourceClassName varchar("
                        + "450"
                        +") not null, resourceTag varchar("
                        + "450"
                        +") not null)");
                // The unique index is recreated before the rows are copied back, so duplicate
                // names are rejected during the copy back. Codes other than 1, 3, 4 and 5 get no
                // index here.
                if (getConfiguredDbms() == REPOS_DB_SQL_SERVER)
                    session.executeImmediate("create unique clustered index "
                        +MY_PRIMARY_IDX_NAME+ " on "
                        + MY_TABLE_NAME + 
                        "(resourceClassName)");
                else if (getConfiguredDbms() == REPOS_DB_ORACLE)
                    session.executeImmediate("create unique "
                        +"index "+MY_PRIMARY_IDX_NAME+ " on "
                        + MY_TABLE_NAME + 
                        "(resourceClassName)"); 
                else if (getConfiguredDbms() == REPOS_DB_DB2)
                    session.executeImmediate("create unique "
                        +"index "+MY_PRIMARY_IDX_NAME+ " on "
                        + MY_TABLE_NAME + 
                        "(resourceClassName) cluster allow reverse scans"); 
                else if (getConfiguredDbms() == REPOS_DB_INFORMIX)
                    session.executeImmediate("create unique "
                        +"cluster index "+MY_PRIMARY_IDX_NAME+ " on "
                        + MY_TABLE_NAME + 
                        "(resourceClassName)");
                //The following function copies all the tuple 
                //from the temp table to actual table
                copyReposResourceClasses(MY_TABLE_NAME+"_Temp", MY_TABLE_NAME , session);
                // The temp table is dropped only after the copy back has finished.
                session.executeImmediate(" drop table "+ MY_TABLE_NAME+"_Temp" );
            }
                    // Update Version to the current one.
            version.setEntityVersion(new CxVersion(REPOSITORY_VERSION_NUMBER));
            version.update(session);
            if(session.inTransaction()) session.commit();
        }  catch(InterchangeExceptions iex) {
            // Repository errors keep their own exception object. Every other failure, including
            // SQLException from the result set, is reported as message 2135.
            throw new RepositoryException(iex.getExceptionObject());
        } catch (Exception ex) {
            CxVector msgParms = new CxVector(4);
            msgParms.addElement(ex.getMessage());
            throw new RepositoryException(msg.generateMsg
                (2135, 6, msgParms));
        } finally {
            // The session is always released here, whether the upgrade succeeded or failed.
            if (session != null){
                session.release();
                session = null;
            }
            if (resultSet != null){
                try{
                    resultSet.close();
                }catch(SQLException ex) {
                    CxVector msgParms = new CxVector(4);
                    msgParms.addElement(ex.getMessage());
                    throw new RepositoryException(msg.generateMsg
                        (2135, 6, msgParms));
                }
            }
        }
    }

	/**
	 * Performs the following:
	 * source: CxReposResourceClasses; target: CxReposResourceClasses_Temp
	 * 1) Retrieve the objects in source
	 * 2) It checks for target (if it is in temp table then write into temp table)
	 * 
	 * source: CxReposResourceClasses_Temp; target: CxReposResourceClasses
	 * 1) Retrieve the objects in temp table
	 * 2) It checks for target (if it is in real table then write into real table)
	 * 
	 * @param source the source table name
	 * @param target the target table name
	 * @param session the session
	 */
	public void copyReposResourceClasses(
		String source,
		String target,
		PersistentSession session)
		throws RepositoryException {
		String rclassName;
		String rClassTag;
		Object obj = null;
		ArrayList<String> al = null;
		try {
			// Only these two table names are recognised as a source. Any other name runs no
			// retrieve before the result set is read.
			if (source.equals(MY_TABLE_NAME))
				session.doService(RETRIEVE);
			else if (source.equals(MY_TABLE_NAME + "_Temp"))
				session.doService(RETRIEVE_TEMP_TABLE, new CxVector());
			ResultSet rs = session.getResultSet();
			al = new ArrayList<String>();
			// read all rows first, then write them with the same session
			while (rs.next()) {
				rclassName = rs.getString("resourceClassName");
				rClassTag = rs.getString("resourceTag");
				// The list holds name and tag alternately, so 3 rows give 6 entries. The loop
				// below consumes two entries per row, giving 3 writes.
				al.add(rclassName);
				al.add(rClassTag);
			}
			Iterator it = al.iterator();
			while (it.hasNext()) {
				CxVector writeVector = new CxVector();
				writeVector.addElement(((String) it.next()));
				writeVector.addElement(((String) it.next()));
				// A target other than the two known names means rows are read but nothing is
				// written.
				if (target.equals(MY_TABLE_NAME + "_Temp"))
					session.doService(WRITE_TEMP_TABLE, writeVector);
				if (target.equals(MY_TABLE_NAME))
					session.doService(WRITE_TABLE, writeVector);
			}
		} catch (Exception e) {
			// Any failure during the copy, including SQLException, is wrapped as message 2006.
			throw new RepositoryException(
				msg.generateMsg(2006, 8, e.getMessage()));
		}
	}

	public final Enumeration retrieve() throws RepositoryException {
		return retrieve((PersistentSession) null);
	}
	public final Enumeration retrieve(PersistentSession session)
		throws RepositoryException {
		if (isTraceEnabled())
			printTrace("Retrieving all resource classes... ");
		// The session is released only if this method obtained it. A session passed in by the
		// caller stays open.
		boolean releaseSession = session == null;
		if (releaseSession)
			session = getConnection();
		try {
			session.doService(RETRIEVE);
			ReposResourceClass resClass;
			Vector<ReposResourceClass> results = new Vector<ReposResourceClass>();
			while (session.hasMoreElements()) {
				// Each row vector must carry the name first and the tag second, as mapFromVector
				// expects.
				resClass = new ReposResourceClass((CxVector) session.nextElement());
				if (isTraceEnabled())
					printTrace(resClass.getEntityName());
				results.addElement(resClass);
			}
			// The result is a snapshot Vector, so the enumeration stays usable after the session
			// is released.
			return results.elements();
		} catch (PersistentSessionException pse) {
			Vector<String> msgParms = new Vector<String>(3);
			msgParms.addElement("");
			msgParms.addElement("all resource classes");
			msgParms.addElement(pse.getMessage());
			throw new RepositoryException(
				msg.generateMsg(2113, 6, msgParms));
		} catch (Exception e) {
			Vector<String> msgParms = new Vector<String>(3);
			msgParms.addElement("");
			msgParms.addElement("all resource classes");
			if (e instanceof InterchangeExceptions)
				msgParms.addElement(e.getMessage());
			else
				msgParms.addElement(e.toString());
			throw new RepositoryException(
				msg.generateMsg(2113, 6, msgParms));
		} finally {
			if (releaseSession)
				session.release();
		}
	}
	public final ReposResourceClass retrieve(String rcName)
		throws RepositoryException {
		return retrieve((PersistentSession) null, rcName);
	}
	public final ReposResourceClass retrieve(
		PersistentSession session,
		String rcName)
		throws RepositoryException {
		if (isTraceEnabled())
			printTrace("Retrieving resource class " + rcName + "... ");
		boolean releaseSession = session == null;
		if (releaseSession)
			session = getConnection();
		try {
			CxVector cxv = new CxVector(1);
			cxv.addElement(rcName);
			session.doService(PREDICATE_RETRIEVE, cxv);
			ReposResourceClass resClass = null;
			// Only the first row is used. The result is null when no class has that name.
			if (session.hasMoreElements()) {
				resClass = new ReposResourceClass((CxVector) session.nextElement());
				if (isTraceEnabled())
					printTrace(resClass.getEntityName());
			}
			return resClass;
		} catch (PersistentSessionException pse) {
			Vector<String> msgParms = new Vector<String>(3);
			msgParms.addElement("");
			msgParms.addElement("resource class " + rcName);
			msgParms.addElement(pse.getMessage());
			throw new RepositoryException(
				msg.generateMsg(2113, 6, msgParms));
		} catch (Exception e) {
			Vector<String> msgParms = new Vector<String>(3);
			msgParms.addElement("");
			msgParms.addElement("resource class " + rcName);
			if (e instanceof InterchangeExceptions)
				msgParms.addElement(e.getMessage());
			else
				msgParms.addElement(e.toString());
			throw new RepositoryException(
				msg.generateMsg(2113, 6, msgParms));
		} finally {
			if (releaseSession)
				session.release();
		}
	}
	protected final void write(PersistentSession session)
		throws RepositoryException {
		try {
			if (isTraceEnabled(2))
				printTrace("Writing " + getEntityName());
			// Check to see if resource class already exists
			if (retrieve(resourceClassName) != null) {
				Vector<String> msgParms = new Vector<String>(4);
				msgParms.addElement(msgPrefix + ": ");
				msgParms.addElement("resource class");
				msgParms.addElement(getEntityName());
				msgParms.addElement(
					" already exists in repository. No update performed");
				throw new RepositoryException(
					msg.generateMsg(2118, 6, msgParms));
			}
			// Map Object To Vector
			session.executeImmediate(writeQuery, mapToVector());
			// From here on, update on this object takes the update path instead of inserting
			// again.
			isNewObject = false;
		} catch (InterchangeExceptions e) {
			Vector<String> msgParms = new Vector<String>(4);
			msgParms.addElement(msgPrefix + ": ");
			msgParms.addElement("resource class");
			msgParms.addElement(getEntityName());
			msgParms.addElement(e.getMessage());
			throw new RepositoryException(
				msg.generateMsg(2118, 6, msgParms));
		}
	}
	public final void update(PersistentSession session)
		throws RepositoryException {
		// A new object is always inserted, whatever the dirty flag says.
		if (isNewObject) {
			write(session);
			return;
		}
		// An unchanged existing object issues no SQL.
		if (!dirty)
			return;
		if (isTraceEnabled(3))
			printTrace(
				"Updating " + getEntityName() + "," + resourceTag);
		// The tag comes first and the name second, matching the placeholder order in updateQuery.
		Vector<String> params = new Vector<String>(2);
		params.addElement(resourceTag);
		params.addElement(resourceClassName);
		try {
			session.executeImmediate(updateQuery, params);
			// Zero rows updated means no row has this name, which is reported as message 2114.
			if (session.getUpdateCount() <= 0) {
				Vector<String> msgParms = new Vector<String>(4);
				msgParms.addElement(msgPrefix + ": ");
				msgParms.addElement("resource class");
				msgParms.addElement(getEntityName());
				throw new RepositoryException(
					msg.generateMsg(2114, 6, msgParms));
			}
		} catch (RepositoryException re) {
			// This is rethrown as is, so the not-found error keeps code 2114 instead of becoming
			// 2116.
			throw re;
		} catch (InterchangeExceptions e) {
			Vector<String> msgParms = new Vector<String>(4);
			msgParms.addElement(msgPrefix + ": ");
			msgParms.addElement("resource class");
			msgParms.addElement(getEntityName());
			msgParms.addElement(e.getMessage());
			throw new RepositoryException(
				msg.generateMsg(2116, 6, msgParms));
		}
	}
	public final void delete(PersistentSession session)
		throws RepositoryException {
		Vector<String> params = new Vector<String>(1);
		params.addElement(resourceClassName);
		try {
			if (isTraceEnabled(4))
				printTrace(
					"Deleting "
						+ getEntityName()
						+ ","
						+ resourceTag);
			session.executeImmediate(deleteQuery, params);
			// Zero rows deleted means the name was not present, which is reported as message 2136.
			if (session.getUpdateCount() <= 0) {
				Vector<String> msgParms = new Vector<String>(4);
				msgParms.addElement(msgPrefix + ": ");
				msgParms.addElement("resource class");
				msgParms.addElement(getEntityName());
				throw new RepositoryException(
					msg.generateMsg(2136, 6, msgParms));
			}
		} catch (InterchangeExceptions e) {
			Vector<String> msgParms = new Vector<String>(5);
			msgParms.addElement(msgPrefix + ": ");
			msgParms.addElement("resource class");
			msgParms.addElement(getEntityName());
			msgParms.addElement(e.getMessage());
			throw new RepositoryException(
				msg.generateMsg(2117, 6, msgParms));
		}
	}
	/**
	 * This deliberately does nothing for this table.
	 */
	public final void deleteAll(PersistentSession session)
		throws RepositoryException { }
	/**
	 * Column 0 is the name and column 1 is the tag, the same order as the table columns and
	 * mapToVector.
	 */
	public final void mapFromVector(CxVector cxv) throws RepositoryException {
		// Map vector elements onto the object attributes
		int column = 0;
		try {
			resourceClassName = (String)cxv.elementAt(column++);
			setEntityName(resourceClassName); // Used for tracing ONLY
			resourceTag = (String)cxv.elementAt(column++);
		} catch (ArrayIndexOutOfBoundsException e) {
			Vector<String> msgParms = new Vector<String>(1);
			msgParms.addElement(msgPrefix + ": ");
			if (getEntityName() != null)
				msgParms.addElement(getEntityName());
			else
				msgParms.addElement("ReposResourceClass");
			throw new RepositoryException(
				msg.generateMsg(2002, 8, msgParms));
		}
	}
	/**
	 * Map this object to a Vector parameter passed through the persistance bridge.
	 * @return CxVector containing resourceClassName and resourceTag
	 */
	public final CxVector mapToVector() throws RepositoryException {
		// The order must match "values (?, ?)" in writeQuery and the temp-table insert: name
		// first, then tag.
		CxVector cxv = new CxVector(2);
		cxv.addElement(resourceClassName);
		cxv.addElement(resourceTag);
		return cxv;
	}
	/**
	 * Gets the resourceClassName
	 * @return String resource class name
	 */
	public final String getResourceClassName() {
		return resourceClassName;
	}
	/**
	 * Gets the resource tag
	 * @return Sring resource tag
	 */
	public final String getResourceTag() {
		return resourceTag;
	}
	/**
	 * Sets the resource tag
	 * @param resourceTag resource tag
	 */
	public void setResourceTag(String resourceTag) {
		this.resourceTag = resourceTag;
		// Marking the object dirty makes the next update on an existing object issue the update
		// statement.
		dirty = true;
	}
	/**
	 * Gets whether this object is new or not
	 * @return boolean true if this object is new
	 */
	public final boolean getIsNewObject() {
		return isNewObject;
	}
	/**
	 * Sets the flag isNewObject to be set to true or false
	 * @param val flag indicating wheather this object is new
	 */
	public final void setIsNewObject(boolean val) {
		isNewObject = val;
	}
}
