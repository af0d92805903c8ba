/*
 * Stores role-to-user membership pairs in a two-column table, reads them back, and converts them
 * to and from generated XML role lists. Each constructor builds the table's SQL strings through
 * initAccessors and then initSpecialAccessors. registerSpecialAccessors hands the extra named
 * queries to a session, and the query methods later run them by name through doService. Methods
 * without a session argument take a connection from getConnection and release it on success and on
 * failure. The overloads that take a session leave release to the caller and start their own
 * transaction only when none is open. An instance's roleName, userName, dirty and isNewObject
 * fields drive write, update, delete and exists for a single pair.
 */
package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import PrideTia.ICwServerException;

import Server.SecurityServices.CwAdminService;
import Server.SecurityServices.CwMembership;

import com.ibm.btools.entity.RoleMemberShip.RoleForMembership;
import com.ibm.btools.entity.RoleMemberShip.RolesForMembership;
import com.ibm.btools.entity.RoleMemberShip.User;
import com.ibm.btools.entity.RoleMemberShip.Users;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.Enumeration;
import java.util.Vector;

/**
 * The held pair, the dirty flag and isNewObject together decide whether update inserts a row,
 * updates it or does nothing.
 */
public class ReposMembership extends RepositoryEntity {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2004.";

	/**
	 * Each name field pairs with the SQL in its _ACCESSOR field; initSpecialAccessors sets both
	 * and registerSpecialAccessors registers them under the name that doService later receives.
	 */
	private String MEMBER_ROLE_RETRIEVAL;

	private String MEMBER_ROLE_RETRIEVAL_ACCESSOR;

	private String MEMBER_USER_RETRIEVAL;

	private String MEMBER_USER_RETRIEVAL_ACCESSOR;

	private String MEMBER_REMOVE_ROLE_RETRIEVAL;

	private String MEMBER_REMOVE_ROLE_RETRIEVAL_ACCESSOR;

	private String MEMBER_REMOVE_USER_RETRIEVAL;

	private String MEMBER_REMOVE_USER_RETRIEVAL_ACCESSOR;

	private String RETRIEVE_CHECK_EXISTANCE;

	private String RETRIEVE_CHECK_EXISTANCE_ACCESSOR;

	private String MEMBER_CHECK_ROLE_RETRIEVAL;

	private String MEMBER_CHECK_ROLE_RETRIEVAL_ACCESSOR;

	private String MEMBER_CHECK_USER_RETRIEVAL;

	private String MEMBER_CHECK_USER_RETRIEVAL_ACCESSOR;

	/**
	 * roleName and userName are the whole key of a row; every query binds them in the order role,
	 * then user, except updateQuery.
	 */
	private String roleName;

	private String userName;

	/**
	 * Set to true only by the two-name constructor or setIsNewObject; cleared after a committed
	 * write or when an existence check finds a row; update uses it to choose the insert path.
	 */
	private boolean isNewObject;

	private static final String REPOSITORY_VERSION_NUMBER = "4.2.1";

	private static final String MY_TABLE_NAME = "CxReposMembership";

	/**
	 * Membership persistent object
	 */
	public ReposMembership() {
		// The pair stays null here until mapFromVector or the setters fill it, so this form suits
		// the lookup methods that take names as arguments.
		super();

		setReposObjType(38);
		setEntityName("Membership");
		initAccessors();
		initSpecialAccessors();
	}

	public ReposMembership(String msgPrefix) {
		super();

		setReposObjType(38);
		// msgPrefix is put at the head of the error messages built by write, update, delete and
		// mapFromVector.
		this.msgPrefix = msgPrefix;
		setEntityName("Membership");
		initAccessors();
		initSpecialAccessors();
	}

	public ReposMembership(String roleName, String userName) {
		super();
		setReposObjType(38);
		// A new, dirty object makes the first update() call write(session) and insert the row,
		// instead of running an update that would match nothing.
		this.isNewObject = true;
		setEntityName("Membership");
		this.roleName = roleName;
		this.userName = userName;
		initAccessors();
		initSpecialAccessors();

		dirty = true;
		if (isTraceEnabled(5))
			printTrace("Membership: " + roleName + ", " + userName
					+ " was constructed.");
	}

	public ReposMembership(CxVector vec) throws RepositoryException {
		super();
		setReposObjType(38);
		setEntityName("Membership");
		initAccessors();
		initSpecialAccessors();
		// Fills the pair from the vector, role at index 0 and user at index 1, and renames the
		// entity to their concatenation.
		mapFromVector(vec);
	}

	/**
	 * Get the accessors to use to cover basic data object db operations
	 */
	public final void initAccessors() {

		// myTableName must be set before initSpecialAccessors runs, because every special query
		// embeds it; each constructor calls the two methods in that order.
		myTableName = MY_TABLE_NAME;

		RETRIEVE = "Membership Retrieve";
		PREDICATE_RETRIEVE = "Membership PredRetrieve";

		RETRIEVE_ACCESSOR = new String("select *  from " + myTableName);
		RETRIEVE_ACCESSOR_WITH_PREDICATE = "select * from " + myTableName
				+ " where roleName = ? and userName = ? ";
		// updateQuery binds the new userName first, then the roleName and userName of the row to
		// match.
		updateQuery = "update " + myTableName
				+ " set userName = ? where roleName = ? and userName = ? ";
		// The positional insert depends on the column order roleName, userName that createSchema
		// creates.
		writeQuery = "insert into " + myTableName + " values (?, ?)";
		deleteQuery = "delete from " + myTableName
				+ " where roleName = ? and userName = ? ";
	}

	/**
	 * Set up the membership specific accessor names and queries
	 */
	public void initSpecialAccessors() {

		MEMBER_ROLE_RETRIEVAL = "Member role Retrieval";

		MEMBER_ROLE_RETRIEVAL_ACCESSOR = "select userName from " + myTableName
				+ " where roleName = ?";

		MEMBER_USER_RETRIEVAL = "Member user retrieval";

		MEMBER_USER_RETRIEVAL_ACCESSOR = "select roleName from " + myTableName
				+ " where userName = ? ";

		MEMBER_REMOVE_ROLE_RETRIEVAL = "Member role removal";

		MEMBER_REMOVE_ROLE_RETRIEVAL_ACCESSOR = "delete from " + myTableName
				+ " where roleName = ? ";

		MEMBER_REMOVE_USER_RETRIEVAL = "Member user removal";

		MEMBER_REMOVE_USER_RETRIEVAL_ACCESSOR = "delete from " + myTableName
				+ " where userName = ?";

		RETRIEVE_CHECK_EXISTANCE = "Check for member record";

		RETRIEVE_CHECK_EXISTANCE_ACCESSOR = "select * from " + myTableName
				+ " where roleName = ? and userName = ? ";

		MEMBER_CHECK_ROLE_RETRIEVAL = "Check for role record";

		MEMBER_CHECK_ROLE_RETRIEVAL_ACCESSOR = "select * from " + myTableName
				+ " where roleName = ? ";

		MEMBER_CHECK_USER_RETRIEVAL = "Check for user record";

		MEMBER_CHECK_USER_RETRIEVAL_ACCESSOR = "select * from " + myTableName
				+ " where userName = ? ";
	}

	/**
	 * @param session
	 * @throws RepositoryException
	 */
	public void registerSpecialAccessors(PersistentSession session)
			throws RepositoryException {
		try {
			// The registrations run in order, and the first PersistentSessionException ends the
			// sequence and is rethrown as a RepositoryException.
			session.registerAccessor(MEMBER_ROLE_RETRIEVAL,
					MEMBER_ROLE_RETRIEVAL_ACCESSOR);
			session.registerAccessor(MEMBER_USER_RETRIEVAL,
					MEMBER_USER_RETRIEVAL_ACCESSOR);
			session.registerAccessor(MEMBER_REMOVE_ROLE_RETRIEVAL,
					MEMBER_REMOVE_ROLE_RETRIEVAL_ACCESSOR);
			session.registerAccessor(MEMBER_REMOVE_USER_RETRIEVAL,
					MEMBER_REMOVE_USER_RETRIEVAL_ACCESSOR);
			session.registerAccessor(RETRIEVE_CHECK_EXISTANCE,
					RETRIEVE_CHECK_EXISTANCE_ACCESSOR);
			session.registerAccessor(MEMBER_CHECK_ROLE_RETRIEVAL,
					MEMBER_CHECK_ROLE_RETRIEVAL_ACCESSOR);
			session.registerAccessor(MEMBER_CHECK_USER_RETRIEVAL,
					MEMBER_CHECK_USER_RETRIEVAL_ACCESSOR);
		} catch (PersistentSessionException e) {
			throw new RepositoryException(e.getExceptionObject());
		}
	}

	/**
	 * Create the schema for this repository entity
	 */
	public final void createSchema(PersistentSession session)
			throws RepositoryException {

		if (isTraceEnabled(6))
			printTrace("Creating schema for table " + myTableName);
		try {
			// Only three configured DBMS kinds are handled, with a 30-character role column and an
			// 80-character user column. SQL Server gets nvarchar columns. Any other kind throws
			// before the table or its version row is created.
			if (getConfiguredDbms() == REPOS_DB_SQL_SERVER) {
				session.executeImmediate("create table " + myTableName
						+ "( roleName nvarchar(30) not null, userName nvarchar(80) not null)");
			} else if (getConfiguredDbms() == REPOS_DB_ORACLE) {
				session.executeImmediate("create table " + myTableName
						+ "( roleName varchar(30) not null, userName varchar(80) not null)");
			} else if (getConfiguredDbms() == REPOS_DB_DB2) {
				session.executeImmediate("create table " + myTableName
						+ "( roleName varchar(30) not null, userName varchar(80) not null)");
			} else
				throw new RepositoryException(msg.generateMsg(2139, 6));

			// The version row is written only after the create statement succeeded; an
			// InterchangeExceptions from either step is rewrapped with its message.
			insertVersion(session, myTableName, REPOSITORY_VERSION_NUMBER);
		}

		catch (InterchangeExceptions e) {
			throw new RepositoryException(msg.generateMsg(2006, 8,
					e.getMessage()));
		}
	}

	/**
	 * No schema upgrade is needed
	 */
	public void upgrade() throws RepositoryException {

	}

	/**
	 * Retrieve the list of role members
	 */
	public final String[] retrieveRoleMembers(String roleName)
			throws RepositoryException {

		CxVector vec = null;
		Vector names = null;

		if (isTraceEnabled())
			printTrace("Retrieving role members: " + roleName);

		// The connection is taken before the try so that every catch branch can release it.
		PersistentSession session = getConnection();
		try {
			CxVector parms = new CxVector(1);
			parms.addElement(roleName);
			// Binds roleName to the single placeholder; each result row is a CxVector whose
			// element 0 is the userName column.
			session.doService(MEMBER_ROLE_RETRIEVAL, parms);
			names = new Vector();

			while (session.hasMoreElements()) {
				vec = (CxVector) session.nextElement();
				String name = (String) vec.elementAt(0);
				if (isTraceEnabled())
					printTrace("User name added to list: " + name);
				names.addElement(name);
			}

			// On success the connection is released after the cursor is drained; on failure each
			// catch branch releases it instead.
			session.release();

			int size = names.size();
			// No rows yields a zero-length array rather than null; rows (admin, alice) and (admin,
			// bob) for "admin" give ["alice", "bob"] in cursor order.
			if (size > 0) {
				String[] retNames = new String[size];
				names.copyInto((Object[]) retNames);
				if (isTraceEnabled())
					printTrace("returning from Retrieving role members: "
							+ retNames);
				return retNames;
			} else {
				return new String[0];
			}
		}

		catch (PersistentSessionException e) {
			// Session failures report their message. The branch below also catches other
			// exceptions, such as a failed cast of a row, and reports those through toString
			// unless they are InterchangeExceptions.
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("member-role");
			paramVec.addElement(e.getMessage());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		} catch (Exception e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("member-role");
			if (e instanceof InterchangeExceptions)
				paramVec.addElement(e.getMessage());
			else
				paramVec.addElement(e.toString());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		}
	}

	/**
	 * Retrieve the list of roles of a user
	 */
	public final String[] retrieveUserRoles(String userName)
			throws RepositoryException {

		CxVector vec = null;
		Vector names = null;

		if (isTraceEnabled())
			printTrace("Retrieving user roles: " + userName);

		PersistentSession session = getConnection();
		try {
			CxVector parms = new CxVector(1);
			parms.addElement(userName);
			// Works like retrieveRoleMembers with the columns swapped: userName is bound and
			// element 0 of each row is a roleName.
			session.doService(MEMBER_USER_RETRIEVAL, parms);
			names = new Vector();

			while (session.hasMoreElements()) {
				vec = (CxVector) session.nextElement();
				String name = (String) vec.elementAt(0);
				if (isTraceEnabled())
					printTrace("Role name added to list: " + name);
				names.addElement(name);
			}

			session.release();

			// An unknown user likewise yields an empty array, not null.
			int size = names.size();
			if (size > 0) {
				String[] retNames = new String[size];
				names.copyInto((Object[]) retNames);
				if (isTraceEnabled())
					printTrace("returning from Retrieving user roles: "
							+ retNames);
				return retNames;
			} else {
				return new String[0];
			}
		}

		catch (PersistentSessionException e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("member-user");
			paramVec.addElement(e.getMessage());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		} catch (Exception e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("member-user");
			if (e instanceof InterchangeExceptions)
				paramVec.addElement(e.getMessage());
			else
				paramVec.addElement(e.toString());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		}
	}

	/**
	 * Remove all records associated with the given user.
	 */
	public final void removeUser(String userName) throws RepositoryException {

		if (isTraceEnabled())
			printTrace("Removing user: " + userName);

		PersistentSession session = getConnection();
		try {
			CxVector parms = new CxVector(1);
			parms.addElement(userName);
			// Deletes every row for the user and checks no row count, so removing a user with no
			// memberships is not an error.
			session.doService(MEMBER_REMOVE_USER_RETRIEVAL, parms);
		} catch (PersistentSessionException e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("member-user");
			paramVec.addElement(e.getMessage());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		} catch (Exception e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("member-user");
			if (e instanceof InterchangeExceptions)
				paramVec.addElement(e.getMessage());
			else
				paramVec.addElement(e.toString());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		}

		// Reached only on success; the failure paths have already released the connection inside
		// their catch branches.
		session.release();

		if (isTraceEnabled())
			printTrace("returning from removing user");
	}

	/**
	 * Remove all records asssociated with the role.
	 */
	public final void removeRole(String roleName) throws RepositoryException {

		if (isTraceEnabled())
			printTrace("Removing role: " + roleName);

		PersistentSession session = getConnection();
		try {
			CxVector parms = new CxVector(1);
			parms.addElement(roleName);
			// Deletes every row for the role; as in removeUser, zero matching rows is not treated
			// as an error.
			session.doService(MEMBER_REMOVE_ROLE_RETRIEVAL, parms);
		} catch (PersistentSessionException e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("member-role");
			paramVec.addElement(e.getMessage());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		} catch (Exception e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("member-role");
			if (e instanceof InterchangeExceptions)
				paramVec.addElement(e.getMessage());
			else
				paramVec.addElement(e.toString());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		}

		session.release();

		if (isTraceEnabled())
			printTrace("returning from removing role");
	}

	/**
	 * Retrieve all rolemembers
	 */
	public final Enumeration retrieve() throws RepositoryException {
		// The full table is read and the connection released before the caller starts iterating.
		return retrieveAsAVector().elements();
	}

	/**
	 * Retrieve all rolemembers
	 */
	public final Vector retrieveAsAVector() throws RepositoryException {

		Vector retVec = null;

		if (isTraceEnabled())
			printTrace("Retrieving all rows... ");

		PersistentSession session = getConnection();
		try {
			session.doService(RETRIEVE);
			retVec = new Vector();
			while (session.hasMoreElements()) {
				int cnt = 0;
				CxVector vec2 = (CxVector) session.nextElement();
				// Overwrites this object's roleName and userName on every row, so after a
				// non-empty read they hold the last row's pair.
				roleName = (String) vec2.elementAt(cnt++);
				userName = (String) vec2.elementAt(cnt++);
				// Each row becomes a CwMembership, so callers such as toXml receive CwMembership
				// objects.
				CwMembership mem = new CwMembership(roleName, userName);
				retVec.addElement(mem);
			}

			session.release();

			return retVec;
		}

		catch (PersistentSessionException e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("all rolemembers");
			paramVec.addElement(e.getMessage());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		} catch (Exception e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("all rolemembers");
			if (e instanceof InterchangeExceptions)
				paramVec.addElement(e.getMessage());
			else
				paramVec.addElement(e.toString());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		}
	}

	/**
	 * Check whether any membership exists for the role.
	 */
	public final boolean existsRole(String roleName) throws RepositoryException {

		boolean retVal = false;

		PersistentSession session = getConnection();
		try {
			CxVector parms = new CxVector(1);
			parms.addElement(roleName);
			session.doService(MEMBER_CHECK_ROLE_RETRIEVAL, parms);
			// Only the presence of a first row is tested. A hit also clears isNewObject on this
			// instance.
			if (session.hasMoreElements()) {
				isNewObject = false;
				retVal = true;
			}

			session.release();
			return retVal;
		}

		catch (Exception e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("existence of role " + roleName);
			if (e instanceof InterchangeExceptions)
				paramVec.addElement(e.getMessage());
			else
				paramVec.addElement(e.toString());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		}
	}

	/**
	 * Check whether any membership exists for the user.
	 */
	public final boolean existsUser(String userName) throws RepositoryException {

		boolean retVal = false;

		PersistentSession session = getConnection();
		try {
			CxVector parms = new CxVector(1);
			parms.addElement(userName);
			// Same check as existsRole, run against the userName column.
			session.doService(MEMBER_CHECK_USER_RETRIEVAL, parms);
			if (session.hasMoreElements()) {
				isNewObject = false;
				retVal = true;
			}

			session.release();
			return retVal;
		}

		catch (Exception e) {
			session.release();
			Vector paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("existence of user " + userName);
			if (e instanceof InterchangeExceptions)
				paramVec.addElement(e.getMessage());
			else
				paramVec.addElement(e.toString());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		}
	}

	/**
	 * Check for the existence of this role-user record.
	 */
	public final boolean exists(PersistentSession session)
			throws RepositoryException {
		Vector paramVec = null;
		boolean retVal = false;

		try {
			// Binds this instance's pair in role, user order; the caller owns the session and must
			// release it, which exists() does.
			CxVector parms = new CxVector(2);
			parms.addElement(roleName);
			parms.addElement(userName);

			session.doService(RETRIEVE_CHECK_EXISTANCE, parms);
			if (session.hasMoreElements()) {
				// A found row means the pair is already stored, so a later update() takes the
				// update path instead of inserting.
				isNewObject = false;
				retVal = true;
			}
			return retVal;
		} catch (Exception e) {
			paramVec = new Vector(3);
			paramVec.addElement("");
			paramVec.addElement("existence of role-user " + userName);
			if (e instanceof InterchangeExceptions)
				paramVec.addElement(e.getMessage());
			else
				paramVec.addElement(e.toString());
			throw new RepositoryException(msg.generateMsg(2113, 6, paramVec));
		}
	}

	/**
	 * Uses a connection of its own and releases it, also when the check throws.
	 */
	public final boolean exists() throws RepositoryException {
		boolean retVal = false;

		if (isTraceEnabled())
			printTrace("Checking existence of role-user... " + roleName + ", "
					+ userName);

		PersistentSession session = getConnection();
		try {
			retVal = this.exists(session);
		} finally {
			session.release();
		}
		return retVal;
	}

	/**
	 * Write a record to the repository
	 */
	public final void write() throws RepositoryException {

		// Releases the connection whether write(session) succeeds or fails.
		PersistentSession session = getConnection();
		try {
			write(session);
		} finally {
			session.release();
		}
	}

	/**
	 * Write a record to the repository
	 */
	protected final void write(PersistentSession session)
			throws RepositoryException {
		boolean ownTransaction = false;
		Vector paramVec = null;
		try {
			if (isTraceEnabled(2))
				printTrace("Writing " + getEntityName());
			// A transaction is begun only when none is open, so inside a caller's transaction this
			// insert is committed or rolled back by that caller.
			if (!session.inTransaction()) {
				session.beginWork();
				ownTransaction = true;
			}
			// mapToVector supplies role, then user, matching the placeholders of writeQuery.
			session.executeImmediate(writeQuery, mapToVector());
			if (ownTransaction)
				session.commit();
			// Cleared only after the insert and any owned commit succeed, so a failed insert
			// leaves the object marked new.
			isNewObject = false;
		}

		catch (InterchangeExceptions e) {
			try {
				// Rolls back only a transaction this call began and that is still open; if the
				// rollback itself fails, the reported detail is the rollback error rather than the
				// insert error.
				if (ownTransaction == true && session.inTransaction())
					session.rollback();
				paramVec = new Vector(4);
				paramVec.addElement(msgPrefix + ": ");
				paramVec.addElement("member");
				paramVec.addElement(getEntityName());
				paramVec.addElement(e.getMessage());
				throw new RepositoryException(msg.generateMsg(2118, 6, paramVec));
			} catch (PersistentSessionException pse) {
				printTrace("exception: " + pse.getMessage());
				paramVec = new Vector(4);
				paramVec.addElement(msgPrefix + ": ");
				paramVec.addElement("member");
				paramVec.addElement(getEntityName());
				paramVec.addElement(pse.getMessage());
				throw new RepositoryException(msg.generateMsg(2118, 6, paramVec));
			}
		}
	}

	/**
	 * Update a record in the repository
	 */
	public final void update() throws RepositoryException {

		PersistentSession session = getConnection();
		try {
			update(session);
		} finally {
			session.release();
		}
	}

	/**
	 * Update a record in the repository
	 */
	public final void update(PersistentSession session)
			throws RepositoryException {

		boolean ownTransaction = false;
		Vector pVec = null;

		// A new object is always inserted, whatever the dirty flag says.
		if (isNewObject) {
			write(session);
			return;
		}

		// An existing object that no setter has changed needs no SQL.
		if (!dirty)
			return;

		if (isTraceEnabled(3))
			printTrace("Updating " + getEntityName());

		// Both userName slots get the current value, so the statement finds the row by the pair
		// this object holds now: for (admin, alice) the parameters are alice, admin, alice.
		Vector vec = new Vector(3);
		vec.addElement(userName);
		vec.addElement(roleName);
		vec.addElement(userName);
		try {
			if (!session.inTransaction()) {
				session.beginWork();
				ownTransaction = true;
			}

			session.executeImmediate(updateQuery, vec);

			// Zero affected rows means no stored row holds this pair; an owned transaction is
			// rolled back and the call fails.
			if (session.getUpdateCount() <= 0) {
				try {
					pVec = new Vector(4);
					if (ownTransaction)
						session.rollback();
					pVec.addElement(msgPrefix + ": ");
					pVec.addElement("member");
					pVec.addElement(getEntityName());
					throw new RepositoryException(msg.generateMsg(2114, 6,
							pVec));
				} catch (PersistentSessionException pse3) {
					pVec = new Vector(1);
					pVec.addElement(pse3.getMessage());

					throw new RepositoryException(msg.generateMsg(2003, 8,
							pVec));
				}
			}

			if (ownTransaction)
				session.commit();
		}

		catch (RepositoryException e3) {
			try {
				if (ownTransaction == true && session.inTransaction())
					session.rollback();
				throw e3;
			} catch (PersistentSessionException pse3) {
				throw new RepositoryException(msg.generateMsg(2116, 6, pVec));

			}
		} catch (InterchangeExceptions e2) {
			// SQL failures roll back an owned transaction and are reported with the prefix,
			// "member", the entity name and the failure detail.
			try {
				if (ownTransaction == true && session.inTransaction())
					session.rollback();
				pVec = new Vector(4);
				pVec.addElement(msgPrefix + ": ");
				pVec.addElement("member");
				pVec.addElement(getEntityName());
				pVec.addElement(e2.getMessage());

				throw new RepositoryException(msg.generateMsg(2116, 6, pVec));
			} catch (PersistentSessionException pse3) {
				throw new RepositoryException(msg.generateMsg(2116, 6, pVec));
			}
		}
	}

	/**
	 * Delete a record from the repository
	 */
	public final void delete() throws RepositoryException {

		// The connection is released in the finally block whether or not the delete succeeds.
		PersistentSession session = getConnection();
		try {
			delete(session);
		} finally {
			session.release();
		}
	}

	/**
	 * Delete a record from the repository
	 */
	protected final void delete(PersistentSession session)
			throws RepositoryException {

		// Binds role, then user, in deleteQuery order. This method does no transaction handling,
		// so the statement runs in whatever state the session is in.
		Vector vec = new Vector(2);
		vec.addElement(roleName);
		vec.addElement(userName);

		try {
			if (isTraceEnabled(4))
				printTrace("Deleting  rolename" + roleName + ", " + userName);
			session.executeImmediate(deleteQuery, vec);
			// Deleting a pair that is not stored raises an error, unlike removeUser and
			// removeRole.
			if (session.getUpdateCount() <= 0) {
				Vector pVec = new Vector(3);
				pVec.addElement(msgPrefix + ": ");
				pVec.addElement("member");
				pVec.addElement(getEntityName());

				throw new RepositoryException(msg.generateMsg(2136, 6, pVec));
			}
		} catch (InterchangeExceptions e) {
			Vector pVec = new Vector(4);
			pVec.addElement(msgPrefix + ": ");
			pVec.addElement("member");
			pVec.addElement(getEntityName());
			pVec.addElement(e.getMessage());
			throw new RepositoryException(msg.generateMsg(2117, 6, pVec));
		}
	}

	/**
	 * Delete all data in a repository
	 */
	public final void deleteAll(PersistentSession session)
			throws RepositoryException {

		try {
			if (isTraceEnabled(4))
				printTrace("Deleting all roles.");

			// Empties the whole table; the caller supplies the session and releases it, as
			// writeFromXml does.
			session.executeImmediate("delete from " + myTableName);
		} catch (InterchangeExceptions e) {
			throw new RepositoryException(msg.generateMsg(2117, 6, "member",
					e.getMessage()));
		}
	}

	/**
	 * Map a vector of data into a rolemembers
	 */
	public final void mapFromVector(CxVector vec) throws RepositoryException {

		int curTok = 0;
		Vector pVec = null;

		try {
			// The vector must hold at least two elements; an index failure becomes a
			// RepositoryException. The entity name joins both values with no separator, so (admin,
			// alice) becomes "adminalice".
			roleName = (String) vec.elementAt(curTok++);
			userName = (String) vec.elementAt(curTok++);
			setEntityName(roleName + userName);
		} catch (ArrayIndexOutOfBoundsException e) {
			pVec = new Vector(2);
			pVec.addElement(msgPrefix + ": ");
			// The message names the entity if one is set, else the fixed text "ReposMember".
			if (getEntityName() != null)
				pVec.addElement(getEntityName());
			else
				pVec.addElement("ReposMember");
			throw new RepositoryException(msg.generateMsg(2002, 8, pVec));
		}
	}

	/**
	 * Map the data in the rolemembers to a vector
	 */
	public final CxVector mapToVector() throws RepositoryException {

		// The element order is role, then user, to match writeQuery and the table's columns.
		CxVector vec = new CxVector(2);

		vec.addElement(roleName);
		vec.addElement(userName);

		return vec;
	}

	/**
	 * Get roleName for rolemembers
	 */
	public final String getRoleName() {
		return roleName;
	}

	public final String getUserName() {
		return userName;
	}

	/**
	 * Unlike mapFromVector, the entity name becomes the role alone; both setters mark the object
	 * dirty so that update() issues SQL for an existing row.
	 */
	public void setRoleName(String value) {
		roleName = value;
		setEntityName(roleName);
		dirty = true;
	}

	public void setUserName(String value) {
		userName = value;
		dirty = true;
	}

	/**
	 * Return whether the object is new or existing in the repository
	 */
	public final boolean getIsNewObject() {
		return isNewObject;
	}

	/**
	 * Lets a caller force the insert or update path before calling update().
	 */
	public final void setIsNewObject(boolean isNewObject) {
		this.isNewObject = isNewObject;
	}

	public void writeFromXml(RolesForMembership list, boolean deleteFirst)
			throws RepositoryException {

		XmlObjectVector roleVec = null;
		RoleForMembership role = null;
		XmlObjectVector userVec = null;
		User user = null;
		// Create the appropriate persistent objects from the given
		// generated xml objects.
		CwAdminService adminService = CxContext.getAdminService();

		// With deleteFirst set, the table is emptied on a separate connection, which is released
		// before any member is added.
		if (deleteFirst) {
			PersistentSession session = getConnection();
			try {
				deleteAll(session);
			} finally {
				session.release();
			}
		}

		try {

			String roleName = "";
			String userName = "";

			roleVec = list.role;
			int numRoles = roleVec.size();
			for (int i = 0; i < numRoles; i++) {
				role = (RoleForMembership) roleVec.getAt(i);
				// Role and user names are lowercased before use, so "Admin"/"Alice" is stored as
				// admin/alice. Rows are added through the admin service rather than through this
				// object's write.
				roleName = role.name.getValue().toLowerCase();

				// add each user of the role as a member
				userVec = role.users.user;
				int numUsers = userVec.size();
				for (int j = 0; j < numUsers; j++) {
					user = (User) userVec.getAt(j);
					userName = user.userName.getValue().toLowerCase();
					adminService.addMemberToRole(roleName, userName);
				}
			}

		} catch (Exception e) {
			// Any failure stops the import and is rewrapped; this method does not undo the members
			// already added.
			throw new RepositoryException(msg.generateMsg(81015, 8,
					e.getMessage()));
		}
	}

	public void toXml(RolesForMembership list) throws ICwServerException {
		Vector membershipVec = null;
		CwMembership member = null;

		try {
			// Reads the whole membership table into memory before it builds the XML.
			membershipVec = retrieveAsAVector();

			String tempRoleName = "";
			String tempUserName = "";

			int count = membershipVec.size();
			for (int i = 0; i < count; i++) { // for each membership
				member = (CwMembership) membershipVec.elementAt(i);

				tempRoleName = member.getRoleName();

				tempUserName = member.getUserName();

				// find the right roleName object to add members into
				XmlObjectVector roleVec = list.role;
				int numRoles = roleVec.size();
				// Each member is appended to every role entry already in the list whose name
				// equals its role exactly, case included; a member whose role has no entry is not
				// emitted.
				for (int j = 0; j < numRoles; j++) {
					RoleForMembership role = (RoleForMembership) roleVec
							.getAt(j);
					if (role.name.getValue().equals(tempRoleName)) {
						Users users = role.users;
						User user = new User();
						user.userName.setValue(tempUserName);
						users.user.add(user);
					}
				}

			}

		} catch (Exception e) {
			// Any failure, including a RepositoryException from the read, is rethrown as an
			// ICwServerException that carries its message.
			throw new ICwServerException(e.getMessage(), 0, 8, 0);
		}

	}

}
