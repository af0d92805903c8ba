/*
 * Stores user registry records (userName, dn, cn, sn, pwd) in one relational table, one row per
 * userName, and reads them back into this object or into CwUser values. The constructors build SQL
 * strings into fields, and the register methods store them on a session under label names; the
 * retrieve methods and writePW run statements by label through doService, while write, update and
 * delete pass the SQL itself to executeImmediate. The instance fields act both as the row being
 * saved and as scratch space, because each lookup overwrites them with what it reads. Writes open
 * and commit their own transaction only when the session is not already in one. The static
 * createUserRegistry creates the table and a version row when the database provider is configured
 * and the table is absent.
 */
package Server.SecurityServices.UserRegistry.Database;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.DuplicateAccessorException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.security.WBIcrypto.SecurityConstants;

import Server.RepositoryServices.RepositoryEntity;
import Server.SecurityServices.CwUser;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Each instance models one user row. The same instance also serves as a query helper, because
 * retrieveUser, retrieveAsAVector and the single-column lookups copy each row they read into its
 * fields.
 */
public class CwDBSecurityUser extends RepositoryEntity
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

	/**
	 * Each pair below holds a label and its SQL. registerSpecialAccessors stores the SQL on a
	 * session under the label, and doService later runs the statement by that label, so the two
	 * strings of a pair must stay matched.
	 */
	private String USER_DN_RETRIEVAL;
	private String USER_DN_RETRIEVAL_ACCESSOR;
	private String USER_CN_RETRIEVAL;
	private String USER_CN_RETRIEVAL_ACCESSOR;
	private String USER_SN_RETRIEVAL;
	private String USER_SN_RETRIEVAL_ACCESSOR;
	private String USER_PWD_RETRIEVAL;
	private String USER_PWD_RETRIEVAL_ACCESSOR;
	private String USER_ALL_UN_RETRIEVAL; // get all userNames
	private String USER_ALL_UN_RETRIEVAL_ACCESSOR;
	private String USER_ALL_USER_RETRIEVAL; // get all attributes 
	private String USER_ALL_USER_RETRIEVAL_ACCESSOR;
	private String USER_PW_WRITER;
	private String USER_PW_WRITER_ACCESSOR;
	private String USER_USER_RETRIEVAL;
	private String USER_USER_RETRIEVAL_ACCESSOR;

	// Additional members
	private String userName;
	/**
	 * dn, cn, sn and pwd follow userName in this order everywhere: in the table columns, in
	 * mapToVector and in mapFromVector.
	 */
	private String distinguishedName;
	private String commonName;
	private String surName;
	/**
	 * getPWD holds this only briefly and clears it afterwards, but mapToVector writes whatever it
	 * holds into a column declared not null.
	 */
	private String pwd;

	// Flags
	private boolean isNewObject;

	// Repository schema version
	private static final String REPOSITORY_VERSION_NUMBER = "4.2.3";

	// Table name
	private static final String MY_TABLE_NAME = "CxReposUser";
	/**
	 * The unique index on userName created by createSchema makes the database reject a second row
	 * with the same name.
	 */
	private static final String MY_IDX_NAME = "ReposUserIndex";
	/**
	 * Shared message catalog. Every RepositoryException below is built from a numeric message id,
	 * a second numeric argument and substitution values.
	 */
	protected static CxMsgFormat msg = CxContext.msgs;

	public static final String REPOS_TABLE_PREFIX = "CxRepos";


	/**
	 * Default constructor
	 */
	public CwDBSecurityUser()
	{
		// Leaves every user field null and isNewObject false. An update() on such an instance
		// therefore issues an UPDATE rather than an insert unless setIsNewObject(true) is called
		// first; createUserRegistry uses it only as a schema helper.
		super();

		// Every constructor sets the same object type code before doing anything else.
		setReposObjType(35);

		setEntityName("User");

		// The order matters, because initSpecialAccessors concatenates myTableName, which
		// initAccessors assigns.
		initAccessors();
		initSpecialAccessors();
	}

	public CwDBSecurityUser(String msgPrefix)
	{
		super();

		setReposObjType(35);

		// msgPrefix is inherited and is placed first in the arguments of the write, update and
		// delete error messages.
		this.msgPrefix = msgPrefix;

		setEntityName("User");

		initAccessors();
		initSpecialAccessors();
	}

	/**
	 * 5-arg constructor
	 *
	 * @param userName		  user identifier
	 * @param distinguishedName dn
	 * @param commonName		cn
	 * @param surName		   sn
	 * @param pwd				 password
	 */
	public CwDBSecurityUser(
		String userName,
		String distinguishedName,
		String commonName,
		String surName,
		String pwd)
	{
		super();

		setReposObjType(35);

		// Marks the row as not yet stored, so update() sends it to write() and an INSERT runs
		// instead of an UPDATE.
		isNewObject = true;

		// The entity name doubles as the user name, and error messages and traces read it through
		// getEntityName().
		setEntityName(userName);

		this.userName = userName;
		this.distinguishedName = distinguishedName;
		this.commonName = commonName;
		this.surName = surName;
		this.pwd = pwd;

		initAccessors();
		initSpecialAccessors();

		// dirty is inherited. update() checks it once isNewObject has been cleared.
		dirty = true;

		// The trace lists name, dn, cn and sn but leaves out pwd.
		if (isTraceEnabled(5))
		{
			StringBuffer traceMessage = new StringBuffer();

			traceMessage.append("User: ");
			traceMessage.append(this.userName);
			traceMessage.append(",");
			traceMessage.append(this.distinguishedName);
			traceMessage.append(", ");
			traceMessage.append(this.commonName);
			traceMessage.append(", ");
			traceMessage.append(this.surName);
			traceMessage.append(" was constructed.");

			printTrace(traceMessage.toString());
		}
	}//--------------------------------------------------------------------

	/**
	 * Constructs CwDBSecurityUser from CxVector
	 *
	 * @param vec vector constructed from database record
	 */
	public CwDBSecurityUser(CxVector vec) throws RepositoryException
	{
		super();

		setReposObjType(35);

		initAccessors();
		initSpecialAccessors();

		// Expects the columns in table order userName, dn, cn, sn, pwd, as select * returns them.
		// isNewObject stays false, so a later update() issues an UPDATE for this loaded row.
		mapFromVector(vec);
		setEntityName(userName);
	}
	
	/**
	 * Fills the inherited statement fields used by registerAccessors, write, update and delete.
	 * The method is final, so subclasses cannot change SQL that must match the five-column table
	 * from createSchema.
	 */
	public final void initAccessors()
	{
		//
		//This is the table name to use
		myTableName = "CxReposUser";
		
		// RETRIEVE and PREDICATE_RETRIEVE hold labels, not SQL. A session maps each label to its
		// statement once registerAccessors has run.
		RETRIEVE = "User Retrieve";

		PREDICATE_RETRIEVE = "User PredRetrieve";

		// Selects every column of every row in the table.
		RETRIEVE_ACCESSOR = "select * from " + myTableName; // select all from table

		RETRIEVE_ACCESSOR_WITH_PREDICATE = "select * from " + myTableName +
			" where userName = ? ";

		// Parameters bind in the order dn, cn, sn, userName, which is the order update(session)
		// fills its vector. The password column is not touched here; writePW handles it.
		updateQuery =
			"update " + myTableName + " set dn = ?, cn=?, sn=? " +
			" where userName = ?";

		// The five placeholders rely on the column order in createSchema (userName, dn, cn, sn,
		// pwd), which mapToVector reproduces.
		writeQuery = "insert into " + myTableName + " values (?, ?, ?, ?, ?)";

		deleteQuery = "delete from " + myTableName + " where userName = ?";
	}//------------------------------------------------------------------------

	/**
	 * Must run after initAccessors, because every statement here concatenates myTableName.
	 */
	public void initSpecialAccessors()
	{
		// DN retrieval accessor
		USER_DN_RETRIEVAL = "User DN Retrieval";
		USER_DN_RETRIEVAL_ACCESSOR =
			"select dn from " + myTableName + " where userName = ?";

		// CN retrieval accessor
		USER_CN_RETRIEVAL = "User CN Retrieval";
		USER_CN_RETRIEVAL_ACCESSOR =
			"select cn from " + myTableName + " where userName = ?";

		// SN retrieval accessor
		USER_SN_RETRIEVAL = "User SN Retrieval";
		USER_SN_RETRIEVAL_ACCESSOR =
			"select sn from " + myTableName + " where userName = ?";

		// PWD retrieval accessor
		USER_PWD_RETRIEVAL = "User PWD Retrieval";
		USER_PWD_RETRIEVAL_ACCESSOR =
			"select pwd from " + myTableName + " where userName = ?";

		// PASSWORD WRITER
		USER_PW_WRITER = "Update user password";
		// pwd binds first and userName second, matching the order in which writePW adds them.
		USER_PW_WRITER_ACCESSOR =
			"update " + myTableName + " set pwd = ? " +
			" where userName = ?";

		// User Name list retrieval accessor
		USER_ALL_UN_RETRIEVAL = "User names retrieval";
		USER_ALL_UN_RETRIEVAL_ACCESSOR =
			"select userName from " + myTableName;

		// User's fields retrieval accessor
		USER_ALL_USER_RETRIEVAL = "User fields retrieval";
		// retrieveAsAVector reads each row by position in this column order, so reordering these
		// columns shifts every field it fills.
		USER_ALL_USER_RETRIEVAL_ACCESSOR =
			"select userName, dn, cn, sn, pwd from " +
			myTableName;

		// User retrieval
		USER_USER_RETRIEVAL = "User retrieval";

		// Leaves out pwd, so retrieveUser builds its CwUser from four fields only.
		USER_USER_RETRIEVAL_ACCESSOR =
			"select userName, dn, cn, sn from " + myTableName + " where userName = ? ";
	}//------------------------------------------------------------------------

	/**
	 * Registers accessors
	 *
	 * @param session the database session
	 */
	public void registerAccessors(PersistentSession session) throws RepositoryException
	{
		// If the first label is already registered, the DuplicateAccessorException ends the method
		// quietly, and the second label is not attempted in that call.
		try
		{
			session.registerAccessor(RETRIEVE, RETRIEVE_ACCESSOR);

			session.registerAccessor(
				PREDICATE_RETRIEVE,
				RETRIEVE_ACCESSOR_WITH_PREDICATE);
		}
		catch (DuplicateAccessorException dae)
		{
			return;
		}
		catch (PersistentSessionException pe)
		{
			// Any other session failure becomes message 2004, carrying the table name and the
			// cause's message.
			throw new RepositoryException(
				msg.generateMsg(
					2004,
					6,
					getMyTableName(),
					pe.getMessage()));
		}
	}//------------------------------------------------------------------------

	/**
	 * Registers special accessors
	 *
	 * @param session the database session
	 */
	public void registerSpecialAccessors(PersistentSession session) throws RepositoryException
	{
		// The doService calls in retrieveUser, retrieveAsAVector, retrieveAllUserNames, the
		// single-column lookups and writePW use these eight labels.
		try
		{
			session.registerAccessor(
				USER_DN_RETRIEVAL,
				USER_DN_RETRIEVAL_ACCESSOR);

			session.registerAccessor(
				USER_CN_RETRIEVAL,
				USER_CN_RETRIEVAL_ACCESSOR);

			session.registerAccessor(
				USER_SN_RETRIEVAL,
				USER_SN_RETRIEVAL_ACCESSOR);

			session.registerAccessor(
				USER_PWD_RETRIEVAL,
				USER_PWD_RETRIEVAL_ACCESSOR);

			session.registerAccessor(
				USER_PW_WRITER,
				USER_PW_WRITER_ACCESSOR);

			session.registerAccessor(
				USER_ALL_UN_RETRIEVAL,
				USER_ALL_UN_RETRIEVAL_ACCESSOR);

			session.registerAccessor(
				USER_ALL_USER_RETRIEVAL,
				USER_ALL_USER_RETRIEVAL_ACCESSOR);

			session.registerAccessor(
				USER_USER_RETRIEVAL,
				USER_USER_RETRIEVAL_ACCESSOR);
		}
		catch (PersistentSessionException pe)
		{
			// The session's own exception object is passed on as it is, whereas registerAccessors
			// builds a new message.
			throw new RepositoryException(pe.getExceptionObject());
		}
	}//------------------------------------------------------------------------

	/**
	 * Creates the table in the configured database's dialect, adds a unique index on userName,
	 * then records the schema version.
	 */
	public void createSchema(PersistentSession session) throws RepositoryException
	{
		if (isTraceEnabled(6))
		{
			printTrace("Creating schema for table " + MY_TABLE_NAME);
		}

		try
		{
			
			// Column sizes are the same in all three dialects. Only the string type and the index
			// options differ.
			if (getConfiguredDbms() == REPOS_DB_SQL_SERVER)
			{
				// userName and pwd are declared not null; dn, cn and sn accept null.
				session.executeImmediate(
					"create table " + MY_TABLE_NAME +
					" (userName nvarchar(80) not null, dn nvarchar(1024), cn nvarchar(80)," +
					" sn nvarchar(80), pwd nvarchar(255) not null)");
	
				session.executeImmediate(
					"create unique clustered index " +
					MY_IDX_NAME +
					" on " +
					MY_TABLE_NAME +
					"(userName)");
			}
			else if (getConfiguredDbms() == REPOS_DB_ORACLE)
			{
				session.executeImmediate(
					"create table " + MY_TABLE_NAME +
					" (userName varchar(80) not null, dn varchar(1024), cn varchar(80)," +
					" sn varchar(80), pwd varchar(255) not null)");
					
				session.executeImmediate(
					"create unique index " +
					MY_IDX_NAME +
					" on " +
					MY_TABLE_NAME +
					"(userName)");					

			}
			else if (getConfiguredDbms() == REPOS_DB_DB2)
			{
				session.executeImmediate(
					"create table " + MY_TABLE_NAME +
					" (userName varchar(80) not null, dn varchar(1024), cn varchar(80)," +
					" sn varchar(80), pwd varchar(255) not null)");
					
				session.executeImmediate(
					"create unique index " +
					MY_IDX_NAME +
					" on " +
					MY_TABLE_NAME +
					"(userName) cluster allow reverse scans");											
			}
			else
			{
				// Unsupported database
				throw new RepositoryException(msg.generateMsg(2139, 6));
			}

			// Add the version row
			PersistentSession vpSession =
				EngineGlobals.getPersistentSession(2);

			// The version row goes through a second session taken from EngineGlobals, not the
			// session passed in. The table name and REPOSITORY_VERSION_NUMBER are handed to the
			// inherited insertVersion.
			insertVersion(
				vpSession,
				MY_TABLE_NAME,
				REPOSITORY_VERSION_NUMBER);

			vpSession.release();
		}
		catch (InterchangeExceptions ie)
		{
			CxExceptionObject ceo =
				msg.generateMsg(
					2006,
					8,
					ie.getMessage());

			// Attaches the cause's stack to message 2006, so the RepositoryException still shows
			// where table creation failed.
			ceo.setExceptionStackString(ie);

			throw new RepositoryException(ceo);
		}
	}//------------------------------------------------------------------------

	/**
	 * Empty body. createUserRegistry calls this when the table already exists, so an existing
	 * table is left unchanged.
	 */
	public void upgrade(PersistentSession session) throws RepositoryException
	{		
	}//------------------------------------------------------------------------

	/**
	 * Retrieves user by userName
	 *
	 * @param userName user identifier
	 * @return CwUser object containing dn, cn and sn, or null if not found
	 */
	public final CwUser retrieveUser(String userName)
		throws RepositoryException
	{
		// Looks up one user by name through the USER_USER_RETRIEVAL label. It returns a new
		// CwUser, or null when no row matches.
		CxVector userVec = null;
		PersistentSession session = null;
		CwUser user = null;

		if (isTraceEnabled())
		{
			StringBuffer traceMessage = new StringBuffer();

			traceMessage.append("Retrieving user: ");
			traceMessage.append(userName);

			printTrace(traceMessage.toString());
		}

		session = getConnection();

		try
		{
			userVec = new CxVector(1);
			userVec.addElement(userName);
			session.doService(USER_USER_RETRIEVAL, userVec);

			// Only the first row is read. The unique index on userName allows at most one match.
			if (session.hasMoreElements())
			{
				int user_counter = 0;

				userVec = (CxVector) session.nextElement();
				// Positions 0 to 3 follow the select order. Each value is also written into this
				// object's fields, so the lookup overwrites the current name, dn, cn and sn.
				userName = (String) userVec.elementAt(user_counter++);
				distinguishedName = (String) userVec.elementAt(user_counter++);
				commonName = (String) userVec.elementAt(user_counter++);
				surName = (String) userVec.elementAt(user_counter++);

				user = new CwUser(userName, distinguishedName, commonName, surName);
			}

			// The session is released here on success and in each catch on failure.
			session.release();
		}
		catch (PersistentSessionException pe)
		{
			session.release();

			// Message 2113 takes three arguments: an empty prefix, what was being read, and the
			// cause.
			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("user");
			args.addElement(pe.getMessage());
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
		catch (Exception e)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("user");

			// An InterchangeExceptions contributes only its message. Any other exception
			// contributes toString(), which keeps its class name; a ClassCastException from a
			// non-String column is one example.
			if (e instanceof InterchangeExceptions)
			{
				args.addElement(e.getMessage());
			}
			else
			{
				args.addElement(e.toString());
			}
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}

		return user;
	}//--------------------------------------------------------------------

	/**
	 * Retrieves all users
	 *
	 * @return Enumeration of CwUser objects
	 */
	public final Enumeration retrieve() throws RepositoryException
	{
		// The whole list is built first, so the Enumeration walks a finished Vector after the
		// session has already been released.
		return this.retrieveAsAVector().elements();
	}//--------------------------------------------------------------------

	/**
	 * Retrieves all user objects as a vector
	 *
	 * @return Vector of CwUser objects.
	 */
	public final Vector retrieveAsAVector() throws RepositoryException
	{
		PersistentSession session = null;
		CxVector userVec = null;
		Vector allUsers = null;

		if (isTraceEnabled())
		{
			printTrace("Retrieving all users... ");
		}

		session = getConnection();

		try
		{
			// The statement has no parameters and reads every row, including pwd.
			session.doService(USER_ALL_USER_RETRIEVAL);

			allUsers = new Vector();

			while (session.hasMoreElements())
			{
				// The counter resets for each row, so every row is read from position 0.
				int user_counter = 0;

				userVec = (CxVector) session.nextElement();
				// Each row is copied into this object's fields before the CwUser is built. After
				// the loop the object therefore holds the last row read, or its earlier values if
				// the table was empty.
				userName = (String) userVec.elementAt(user_counter++);
				distinguishedName = (String) userVec.elementAt(user_counter++);
				commonName = (String) userVec.elementAt(user_counter++);
				surName = (String) userVec.elementAt(user_counter++);
				pwd = (String) userVec.elementAt(user_counter++);
                                                
				// Uses the five-argument CwUser, so each result carries the password.
				allUsers.addElement(new CwUser(userName, 
											distinguishedName, 
											commonName, 
											surName, 
											pwd));
			}

			session.release();
		}
		catch (PersistentSessionException pe)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("all user");
			args.addElement(pe.getMessage());
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
		catch (Exception e)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("all users");

			if (e instanceof InterchangeExceptions)
			{
				args.addElement(e.getMessage());
			}
			else
			{
				args.addElement(e.toString());
			}
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}

		return allUsers;
	}//-----------------------------------------------------------------------

	/**
	 * Retrieves all userNames
	 *
	 * @return String array of all user names
	 */
	public final String[] retrieveAllUserNames()
		throws RepositoryException
	{
		CxVector userVec = null;
		Vector allNames = null;
		String[] array = null;
		PersistentSession session = null;

		if (isTraceEnabled())
		{
			printTrace("Retrieving all userNames... ");
		}

		session = getConnection();

		try
		{
			session.doService(USER_ALL_UN_RETRIEVAL);

			allNames = new Vector();

			while (session.hasMoreElements())
			{
				userVec = (CxVector) session.nextElement();
				// Only one column is selected, so each row vector holds just the name at position
				// 0.
				String name = (String) userVec.elementAt(0);

				if (isTraceEnabled())
				{
					printTrace(name);
				}

				allNames.addElement(name);
			}

			session.release();

			int arrayLen;

			// An empty table yields a zero-length array rather than null. Three rows, for example,
			// give a String[3] in the order the session returned them.
			if ((arrayLen = allNames.size()) > 0)
			{
				array = new String[arrayLen];

				allNames.copyInto(array);
			}
			else
			{
				// Returning here skips the closing trace at the end of the method.
				return new String[0];
			}
		}
		catch (PersistentSessionException pe)
		{
			// This trace is written without checking isTraceEnabled, unlike the traces elsewhere
			// in the method.
			printTrace("Exception: " + pe.toString());
			session.release();
			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("all userNames");
			args.addElement(pe.getMessage());
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
		catch (Exception e)
		{
			printTrace("Exception: " + e.toString());
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("all userNames");

			if (e instanceof InterchangeExceptions)
			{
				args.addElement(e.getMessage());
			}
			else
			{
				args.addElement(e.toString());
			}
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}

		if (isTraceEnabled(6))
		{
			printTrace("leaving getAllUserNames");
		}

		return array;
	}//------------------------------------------------------------------------

	/**
	 * Checks if the user already exists in the database
	 *
	 * @return true if the user already exists, false otherwise
	 */
	public final boolean exists(PersistentSession session)
		throws RepositoryException
	{
		// Runs PREDICATE_RETRIEVE (select * by userName) on the caller's session and only tests
		// whether a row came back. It neither reads the row nor releases the session, so the
		// caller keeps ownership.
		CxVector userVec = null;
		boolean found = false;

		try
		{
			userVec = new CxVector(1);
			userVec.addElement(userName);
			session.doService(PREDICATE_RETRIEVE, userVec);

			if (session.hasMoreElements())
			{
				// A match clears isNewObject, so a following update() issues an UPDATE. When
				// nothing matches, the flag keeps its current value.
				isNewObject = false;
				found = true;
			}
		}
		catch (Exception e)
		{
			// Any failure, PersistentSessionException included, becomes message 2113 naming the
			// user.
			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("existence of user " + userName);

			if (e instanceof InterchangeExceptions)
			{
				args.addElement(e.getMessage());
			}
			else
			{
				args.addElement(e.toString());
			}

			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}

		return found;
	}//------------------------------------------------------------------------

	/**
	 * Checks if the user already exists in the database
	 *
	 * @return true if the user already exists, false otherwise
	 */
	public final boolean exists() throws RepositoryException
	{
		// Takes its own connection from getConnection, delegates to exists(session), then releases
		// the connection.
		PersistentSession session = null;
		boolean found = false;

		if (isTraceEnabled())
		{
			printTrace(
				"Checking existence of user... " + userName);
		}

		session = getConnection();

		found = exists(session);

		session.release();

		return found;
	}//------------------------------------------------------------------------

	/**
	 * Retrieves DN for user
	 */
	public final void retrieveDN() throws RepositoryException
	{
		PersistentSession session = null;
		CxVector userVec = null;

		// isNewObject is cleared before the lookup runs, whatever the outcome, so a later update()
		// treats this user as stored.
		isNewObject = false;

		if (isTraceEnabled())
		{
			printTrace("Retrieving dn for user " + userName + "... ");
		}

		session = getConnection();

		try
		{
			userVec = new CxVector(1);
			userVec.addElement(userName);
			session.doService(USER_DN_RETRIEVAL, userVec);

			if (session.hasMoreElements())
			{
				userVec = (CxVector) session.nextElement();
				// firstElement is enough, because the statement selects only dn.
				distinguishedName = (String) userVec.firstElement();
			}
			else
			{
				// For dn, cn and sn a missing user is an error, reported as a two-argument message
				// 2113. retrievePWD instead sets pwd to null.
				session.release();

				Vector args = new Vector(2);
				args.addElement("");
				args.addElement("dn for user " + userName);
				throw new RepositoryException(
					msg.generateMsg(
						2113,
						6,
						args));
			}

			session.release();
		}
		catch (PersistentSessionException pe)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("dn for user " + userName);
			args.addElement(pe.getMessage());
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
		catch (RepositoryException re)
		{
			// Rethrows the not-found RepositoryException unchanged, so the general Exception catch
			// below does not wrap it a second time.
			session.release();
			throw re;
		}
		catch (Exception e)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("dn for user " + userName);

			if (e instanceof InterchangeExceptions)
			{
				args.addElement(e.getMessage());
			}
			else
			{
				args.addElement(e.toString());
			}
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
	}//------------------------------------------------------------------------

	/**
	 * Retrieves CN for user
	 */
	public final void retrieveCN() throws RepositoryException
	{
		PersistentSession session = null;
		CxVector userVec = null;

		// Same flow as retrieveDN, filling commonName from the cn column.
		isNewObject = false;

		if (isTraceEnabled())
		{
			printTrace("Retrieving cn for user " + userName + "... ");
		}

		session = getConnection();

		try
		{
			userVec = new CxVector(1);
			userVec.addElement(userName);
			session.doService(USER_CN_RETRIEVAL, userVec);

			if (session.hasMoreElements())
			{
				userVec = (CxVector) session.nextElement();
				commonName = (String) userVec.firstElement();
			}
			else
			{
				session.release();

				Vector args = new Vector(2);
				args.addElement("");
				args.addElement("cn for user " + userName);
				throw new RepositoryException(
					msg.generateMsg(
						2113,
						6,
						args));
			}

			session.release();
		}
		catch (PersistentSessionException pe)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("cn for user " + userName);
			args.addElement(pe.getMessage());
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
		catch (RepositoryException re)
		{
			session.release();
			throw re;
		}
		catch (Exception e)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("cn for user " + userName);

			if (e instanceof InterchangeExceptions)
			{
				args.addElement(e.getMessage());
			}
			else
			{
				args.addElement(e.toString());
			}
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
	}//------------------------------------------------------------------------

	/**
	 * Retrieves SN for user
	 */
	public final void retrieveSN() throws RepositoryException
	{
		PersistentSession session = null;
		CxVector userVec = null;

		// Same flow as retrieveDN, filling surName from the sn column.
		isNewObject = false;

		if (isTraceEnabled())
		{
			printTrace("Retrieving sn for user " + userName + "... ");
		}

		session = getConnection();

		try
		{
			userVec = new CxVector(1);
			userVec.addElement(userName);
			session.doService(USER_SN_RETRIEVAL, userVec);

			if (session.hasMoreElements())
			{
				userVec = (CxVector) session.nextElement();
				surName = (String) userVec.firstElement();
			}
			else
			{
				session.release();

				Vector args = new Vector(2);
				args.addElement("");
				args.addElement("sn for user " + userName);
				throw new RepositoryException(
					msg.generateMsg(
						2113,
						6,
						args));
			}

			session.release();
		}
		catch (PersistentSessionException pe)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("sn for user " + userName);
			args.addElement(pe.getMessage());
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
		catch (RepositoryException re)
		{
			session.release();
			throw re;
		}
		catch (Exception e)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("sn for user " + userName);

			if (e instanceof InterchangeExceptions)
			{
				args.addElement(e.getMessage());
			}
			else
			{
				args.addElement(e.toString());
			}
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
	}//------------------------------------------------------------------------

	/**
	 * Retrieves PWD for user
	 */
	public final void retrievePWD() throws RepositoryException
	{
		PersistentSession session = null;
		CxVector userVec = null;

		// Same lookup pattern as retrieveDN, but for pwd, and a missing row is not an error.
		isNewObject = false;

		if (isTraceEnabled())
		{
			printTrace("Retrieving pwd for user " + userName + "... ");
		}

		session = getConnection();

		try
		{
			userVec = new CxVector(1);
			userVec.addElement(userName);
			session.doService(USER_PWD_RETRIEVAL, userVec);

			if (session.hasMoreElements())
			{
				userVec = (CxVector) session.nextElement();
				pwd = (String) userVec.firstElement();
			}
			else
			{
				// A null pwd is how getPWD reports a user with no row.
				pwd = null;
				if (isTraceEnabled())
				{
					StringBuffer traceMessage = new StringBuffer();

					traceMessage.append("User pwd is null - user not present: ");
					traceMessage.append(this.userName);

					printTrace(traceMessage.toString());
				}
			}

			session.release();
		}
		catch (PersistentSessionException pe)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("pwd for user " + userName);
			args.addElement(pe.getMessage());
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
		catch (Exception e)
		{
			session.release();

			Vector args = new Vector(3);
			args.addElement("");
			args.addElement("pwd for user " + userName);

			if (e instanceof InterchangeExceptions)
			{
				args.addElement(e.getMessage());
			}
			else
			{
				args.addElement(e.toString());
			}
			throw new RepositoryException(
				msg.generateMsg(
					2113,
					6,
					args));
		}
	}//------------------------------------------------------------------------

	/**
	 * Writes this user to the database
	 */
	public final void write() throws RepositoryException
	{
		// Owns its connection and releases it in finally, whether write(session) succeeds or
		// throws.
		PersistentSession session = null;

		session = getConnection();

		try
		{
			write(session);
		}
		finally
		{
			session.release();
		}
	}//-----------------------------------------------------------------------

	/**
	 * Writes this user to the database
	 */
	public final void write(PersistentSession session)
		throws RepositoryException
	{
		// Inserts this object's five fields with writeQuery. It begins and commits a transaction
		// only when the session is not already in one; inside a caller's transaction, the caller
		// decides whether to commit or roll back.
		boolean bAtomicWork = false;

		try
		{
			if (isTraceEnabled(2))
			{
				printTrace("Writing " + getEntityName());
			}

			//start our work
			if (!session.inTransaction())
			{
				session.beginWork();
				bAtomicWork = true;
			}

			// mapToVector supplies userName, dn, cn, sn and pwd in column order. A duplicate
			// userName or a null pwd fails here against the unique index or the not null columns.
			session.executeImmediate(writeQuery, mapToVector());
			
			if(bAtomicWork)	//then we committing the work we started
				session.commit();

			// Reached only after a successful insert. A failed write leaves isNewObject set, so a
			// later update() attempts the insert again.
			isNewObject = false;
		}
		catch (InterchangeExceptions ie)
		{
			// The rollback can throw PersistentSessionException itself. The inner catch then
			// builds message 2118 from the rollback's error instead of the insert's.
			try
			{
				//then we have work to rollback
				if(bAtomicWork && session.inTransaction())
					session.rollback();
				
				// Message 2118 arguments are the prefix, the entity kind, the user name and the
				// cause.
				Vector args = new Vector(4);
				args.addElement(msgPrefix + ": ");
				args.addElement("user");
				args.addElement(getEntityName());
				args.addElement(ie.getMessage());
				throw new RepositoryException(
					msg.generateMsg(
						2118,
						6,
						args));
			} catch (PersistentSessionException pe)
			{
				printTrace("exception: " + pe.getMessage());
				Vector args = new Vector(4);
				args.addElement(msgPrefix + ": ");
				args.addElement("user");
				args.addElement(getEntityName());
				args.addElement(pe.getMessage());
			
				throw new RepositoryException(
					msg.generateMsg(
						2118,
						6,
						args));
			}
		}
	}//------------------------------------------------------------------------

	/**
	 * Writing only user password.
	 */
	public final void writePW() throws RepositoryException
	{
		// Updates only the pwd column for userName through the USER_PW_WRITER label, following the
		// same own-transaction rule as write(session). The update count is not read, so a userName
		// with no row completes without error.
		PersistentSession session = null;
		Vector args = null;
		boolean bAtomicWork = false;

		session = getConnection();

		try
		{
			if (isTraceEnabled(2))
			{
				printTrace("Writing pw " + getEntityName());
			}

			//start our work
			if (!session.inTransaction())
			{
				session.beginWork();
				bAtomicWork = true;
			}
			
			CxVector args2 = new CxVector(2);
			args2.addElement(pwd);
			// Order matches the SQL: the new password first, then the key for the where clause.
			args2.addElement(userName);
		
			session.doService(USER_PW_WRITER, args2);
	
			if(bAtomicWork)	//then we committing the work we started
				session.commit();
			
		}
		catch (InterchangeExceptions ie)
		{
			try
			{
				//then we have work to rollback
				if(bAtomicWork && session.inTransaction())
					session.rollback();

				args = new Vector(4);
				args.addElement(msgPrefix + ": ");
				args.addElement("user");
				args.addElement(getEntityName());
				args.addElement(ie.getMessage());
				
				throw new RepositoryException(
					msg.generateMsg(
						2118,
						6,
						args));
			}	catch (PersistentSessionException pe)
			{
				throw new RepositoryException(
					msg.generateMsg(
						2118,
						6,
						args));
			}
		}
		finally
		{
			// The session comes from getConnection inside this method, so it is always released
			// here.
			session.release();
		}
	}//------------------------------------------------------------------------

	/**
	 * Updates this user
	 */
	public final void update() throws RepositoryException
	{
		// Owns its connection and releases it in finally around update(session).
		PersistentSession session = null;

		session = getConnection();

		try
		{
			update(session);
		}
		finally
		{
			session.release();
		}
	}//------------------------------------------------------------------------

	/**
	 * Updates this user
	 */
	public final void update(PersistentSession session) throws RepositoryException
	{
		boolean bAtomicWork = false;
		
		// A new object is inserted instead, and a successful insert ends the call.
		if (isNewObject)
		{
			write(session);
			return;
		}

		// Returns without touching the database when dirty is false. The setters and the
		// five-argument constructor set dirty.
		if (!dirty)
		{
			return;
		}

		if (isTraceEnabled(3))
		{
			printTrace("Updating " + getEntityName());
		}
		
		// Capacity is five, but only four values go in: dn, cn, sn, then userName for the where
		// clause, matching updateQuery.
		int numParams = 5;
		Vector args = null;
		Vector allUndone = new Vector(numParams);

		allUndone.addElement(distinguishedName);
		allUndone.addElement(commonName);
		allUndone.addElement(surName);
		allUndone.addElement(userName);

		try
		{
			//start our work
			if(!session.inTransaction())
			{
				session.beginWork();
				bAtomicWork = true;
			}
			
			session.executeImmediate(updateQuery, allUndone);

			// Zero updated rows means no row has this userName. That case rolls back any work this
			// call started and throws message 2114.
			if (session.getUpdateCount() > 0)
			{
				if(bAtomicWork)	//then we committing the work we started
					session.commit();
			}
			else
			{
				try
				{
					args = new Vector(4);
					
					//then we have work to rollback
					if (bAtomicWork)
						session.rollback();
					
					args.addElement(msgPrefix + ": ");
					args.addElement("user");
					args.addElement(getEntityName());
		
					// This exception reaches the RepositoryException handler below. That handler
					// rolls back again only if the session is still in a transaction, which is why
					// it checks inTransaction, and then rethrows the exception.
					throw new RepositoryException(
						msg.generateMsg(
							2114,
							6,
							args));
					
				}

				catch (PersistentSessionException pe)
				{
					// A failed rollback is reported as message 2003 with the stack attached,
					// replacing the not-found message.
					args = new Vector(1);
					args.addElement(pe.getMessage());
					CxExceptionObject ceo =
						msg.generateMsg(
							2003,
							8,
							args);

					ceo.setExceptionStackString(pe);
					throw new RepositoryException(ceo);
				}
			}

		}

		catch (RepositoryException re)
		{
			try
			{
				//then we have work to rollback
				if(bAtomicWork && session.inTransaction())
					session.rollback();
					
				throw re;	
			}
			catch (PersistentSessionException pe)
			{
				throw new RepositoryException(
					msg.generateMsg(
						2116,
						6,
						args));
			}
		}
		catch (InterchangeExceptions ie)
		{
			// A failure in executeImmediate or commit rolls back work this call started and
			// becomes message 2116 with the cause.
			try
			{
				//then we have work to rollback
				if(bAtomicWork && session.inTransaction())
					session.rollback();
					
				args = new Vector(4);
				args.addElement(msgPrefix + ": ");
				args.addElement("user");
				args.addElement(getEntityName());
				args.addElement(ie.getMessage());
	
				
				throw new RepositoryException(
					msg.generateMsg(
						2116,
						6,
						args));
			}catch (PersistentSessionException pe)
					{
						throw new RepositoryException(
							msg.generateMsg(
								2116,
								6,
								args));
					}
		}

	}//------------------------------------------------------------------------

	/**
	 * Deletes this user
	 */
	public final void delete() throws RepositoryException
	{
		// Owns its connection and releases it in finally around delete(session).
		PersistentSession session = null;
		session = getConnection();
		
		try
		{
			delete(session);
		}
		finally
		{
			session.release();
		}
	}//------------------------------------------------------------------------

	/**
	 * Unlike write and update, it neither begins nor commits a transaction; it runs deleteQuery
	 * directly on the given session.
	 */
	protected final void delete(PersistentSession session) throws RepositoryException
	{
		Vector argVector = new Vector(1);
		argVector.addElement(userName);

		try
		{
			if (isTraceEnabled(4))
			{
				printTrace("Deleting " + getEntityName());
			}
			session.executeImmediate(deleteQuery, argVector);

			// A zero update count means no row had this userName. It is reported as message 2136
			// instead of succeeding silently.
			if (session.getUpdateCount() > 0)
			{
				return;
			}
			else
			{
				Vector args = new Vector(3);
				args.addElement(msgPrefix + ": ");
				args.addElement("userName");
				args.addElement(getEntityName());

				throw new RepositoryException(
					msg.generateMsg(
						2136,
						6,
						args));
			}
		}
		catch (InterchangeExceptions ie)
		{
			// Database errors become message 2117, with the prefix, the kind, the user name and
			// the cause.
			Vector args = new Vector(4);
			args.addElement(msgPrefix + ": ");
			args.addElement("userName");
			args.addElement(getEntityName());
			args.addElement(ie.getMessage());

			throw new RepositoryException(
				msg.generateMsg(
					2117,
					6,
					args));
		}
	}//------------------------------------------------------------------------

	/**
	 * Removes every row without a where clause or a count check, so an already empty table is not
	 * an error.
	 */
	public final void deleteAll(PersistentSession session)
		throws RepositoryException
	{
		try
		{
			if (isTraceEnabled(4))
			{
				printTrace("Deleting all users.");
			}

			session.executeImmediate("delete from " + MY_TABLE_NAME);
		}
		catch (InterchangeExceptions ie)
		{
			throw new RepositoryException(
				msg.generateMsg(
					2117,
					6,
					"users",
					ie.getMessage()));
		}
	}//------------------------------------------------------------------------

	/**
	 * Maps this user from given CxVector
	 */
	public final void mapFromVector(CxVector userVec)
		throws RepositoryException
	{
		// Reads positions 0 to 4 as userName, dn, cn, sn and pwd. If elementAt throws
		// ArrayIndexOutOfBoundsException on a short vector, fields assigned before that point keep
		// their new values; a three-element vector, for example, sets userName, dn and cn, then
		// fails on sn.
		try
		{
			int colCounter = 0;
			userName = (String) userVec.elementAt(colCounter++);
			// The entity name is set right after the name, so the error message below can name the
			// user even when a later column is missing.
			setEntityName(userName); // user name
			distinguishedName = (String) userVec.elementAt(colCounter++);
			commonName = (String) userVec.elementAt(colCounter++);
			surName = (String) userVec.elementAt(colCounter++);
			pwd = (String) userVec.elementAt(colCounter++);
		}
		catch (ArrayIndexOutOfBoundsException aioobe)
		{
			Vector args = new Vector(2);
			args.addElement(msgPrefix + ": ");
			// Falls back to a fixed label when no entity name has been set yet.
			if (getEntityName() != null)
			{
				args.addElement(getEntityName());
			}
			else
			{
				args.addElement("ReposUser");
			}

			CxExceptionObject ceo =
				msg.generateMsg(
					2002,
					8,
					args);

			ceo.setExceptionStackString(aioobe);
			throw new RepositoryException(ceo);
		}
	}//------------------------------------------------------------------------

	/**
	 * Map this user to CxVector
	 */
	public final CxVector mapToVector() throws RepositoryException
	{
		// Capacity is six, but it holds five elements, in writeQuery's column order.
		CxVector userVec = new CxVector(6);

		userVec.addElement(userName);
		userVec.addElement(distinguishedName);
		userVec.addElement(commonName);
		userVec.addElement(surName);
		userVec.addElement(pwd);

		return userVec;
	}//------------------------------------------------------------------------

	/**
	 * Gets user name for this user.
	 */
	public final String getUserName()
	{
		return userName;
	}//------------------------------------------------------------------------

	/**
	 * Gets DN for this user
	 */
	public final String getDN()
	{
		return distinguishedName;
	}//------------------------------------------------------------------------

	/**
	 * Gets CN for this user
	 */
	public final String getCN()
	{
		return commonName;
	}//------------------------------------------------------------------------

	/**
	 * Gets SN for this user
	 */
	public String getSN()
	{
		return surName;
	}//------------------------------------------------------------------------

	/**
	 * Gets PWD for this user.
	 */
	public final String getPWD() throws RepositoryException
	{
		// Always re-reads pwd from the database, replacing any value set through setPWD, then
		// clears the field so the password does not stay in this object. Call writePW before
		// getPWD if a new password must be kept; the result is null when no row exists.
		retrievePWD();

		String pw = pwd;
		pwd = null;

		return pw;
	}//------------------------------------------------------------------------

	/**
	 * Sets user name for this user
	 * @param userName
	 */
	public void setUserName(String userName)
	{
		// Changes the key that the where clauses of update, writePW and delete match on. An
		// existing row is not renamed; a later UPDATE looks for a row under the new name.
		this.userName = userName;
		setEntityName(userName);

		dirty = true;
	}//------------------------------------------------------------------------

	/**
	 * Sets DN for this user
	 * @param distinguishedName
	 */
	public void setDN(String distinguishedName)
	{
		this.distinguishedName = distinguishedName;

		dirty = true;
	}//------------------------------------------------------------------------

	/**
	 * Sets CN for this user
	 */
	public void setCN(String commonName)
	{
		this.commonName = commonName;

		dirty = true;
	}//------------------------------------------------------------------------

	/**
	 * Sets SN for this user
	 * @param surName
	 */
	public void setSN(String surName)
	{
		this.surName = surName;

		dirty = true;
	}//------------------------------------------------------------------------

	/**
	 * Sets PWD for this user
	 * @param pwd  The pwd to set
	 */
	public void setPWD(String pwd)
	{
		// update() does not write pwd. Use writePW for a stored user, or write() for a new one.
		this.pwd = pwd;

		dirty = true;
	}//------------------------------------------------------------------------

	/**
	 * Gets isNewObject
	 * @return Returns the isNewObject.
	 */
	public final boolean getIsNewObject()
	{
		return isNewObject;
	}//------------------------------------------------------------------------

	/**
	 * Sets isNewObject
	 * @param isNewObject The isNewObject to set.
	 */
	public final void setIsNewObject(boolean isNewObject)
	{
		// Setting true makes update() insert the row; setting false makes it issue an UPDATE.
		this.isNewObject = isNewObject;
	}//------------------------------------------------------------------------

	/**
	 * Creates user registry table(s) in the database
	 */
	public static void createUserRegistry() throws RepositoryException
	{
		// Acts only when the configured security provider equals SecurityConstants.DBProvider;
		// otherwise it returns without touching the database.
		if (CxContext
			.config
			.getSecurityConfig()
			.getProvider()
			.equals(SecurityConstants.DBProvider))
		{
			PersistentSession session = null;
			try
			{
				session = EngineGlobals.getPersistentSession(4);
			}
			catch (InterchangeExceptions ie)
			{
				Vector args = new Vector();
				args.add(ie.getMessage());
				CxExceptionObject ceo =
					msg.generateMsg(
						81138,
						8,
						args);
				ceo.setExceptionStackString(ie);
				throw new RepositoryException(ceo);
			}

			try
			{
				// Lists tables matching the CxRepos prefix pattern, then looks for the user table
				// as written, in upper case and in lower case. A table reported as CXREPOSUSER,
				// for example, passes the upper-case check and counts as present.
				CxVector dbTables = session.getSchemaInfo("CxRepos%");

				boolean lonelyUser = false;
				boolean upperCaseLonelyUser = false;
				boolean lowerCaseLonelyUser = false;

				if (dbTables.contains(MY_TABLE_NAME))
				{
					lonelyUser = true;
				}

				if (dbTables.contains(MY_TABLE_NAME.toUpperCase()))
				{
					upperCaseLonelyUser = true;
				}

				if (dbTables.contains(MY_TABLE_NAME.toLowerCase()))
				{
					lowerCaseLonelyUser = true;
				}

				// Create the user table if it is not found in any letter case
				if (!lonelyUser && !upperCaseLonelyUser && !lowerCaseLonelyUser)
				{
					CxContext.log.logMsg(
						CxContext.msgs.generateMsg(
							81139,
							2));

					CxContext.log.logMsg(
						CxContext.msgs.generateMsg(
							2145,
							2,
							MY_TABLE_NAME));

					// A default-constructed helper supplies createSchema. Its user fields play no
					// part here.
					CwDBSecurityUser obj = new CwDBSecurityUser();
					obj.createSchema(session);

				}
				else
				{
					// Upgrade existing tables
					CwDBSecurityUser obj = new CwDBSecurityUser();
					// upgrade has an empty body, so this branch leaves the existing table
					// unchanged.
					obj.upgrade(session);
				}
			}
			catch (PersistentSessionException pse)
			{
                Vector args = new Vector();
                args.add(pse.getMessage());
                CxExceptionObject ceo =
                    msg.generateMsg(
                        81138,
                        8,
                        args);
                ceo.setExceptionStackString(pse);
                throw new RepositoryException(ceo);
			}
			finally
			{
				if( session != null )
				{
					session.release();
				}
			}
		}
	}//------------------------------------------------------------------------

		/**
		 * Every connection-owning method takes its session from here, and the caller must release
		 * it. Lookup failures are rethrown with the original exception object.
		 */
		protected PersistentSession getConnection()
			throws RepositoryException
		{
			try
			{
				return EngineGlobals.getPersistentSession(4);

			}catch (InterchangeExceptions e)
			{
				throw new RepositoryException(e.getExceptionObject());
			}
		}//---------------------------------------------------------------------
	
		/**
		 * Reads the PASSWORD attribute of the USER_REGISTRY section and stores it back through
		 * setEncryptedAttrValue. A configuration failure is logged as message 13204 and not
		 * rethrown.
		 */
		public final void encryptAttribute()  throws CxUpgradeFailureException
		{
			try
			{
				// Store the registry password from the configuration in encrypted form
				String REGISTRY = "USER_REGISTRY";
				String userRegistry = CxContext.config.getAttrValue(REGISTRY, "PASSWORD");
				CxContext.config.setEncryptedAttrValue(REGISTRY, "PASSWORD", userRegistry);
	
			} catch (CxConfigException e)
			{
				CxContext.log.logMsg(CxContext.msgs.generateMsg(
							13204,
							6, e.getMessage()));
	
			}
		}
}
