/*
 * Keeps the repository's roles in one table of role name and description, and moves roles between
 * that table, CwRole value objects and the XML security documents. Constructors fill the shared
 * query strings through initAccessors and then initSpecialAccessors. The three special retrievals
 * are run by key through a session, and registerSpecialAccessors gives that session their SQL.
 * Single-role operations (exists, write, update, delete) act on the instance's roleName and
 * description, while the bulk reads return CwRole lists or name arrays. XML import goes through
 * updateRoles, which creates, updates or deletes roles through the admin service and leaves the
 * administrator role in place.
 */
package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;

import PrideTia.ICwServerException;

import Server.SecurityServices.CwAdminService;
import Server.SecurityServices.CwRole;

import com.ibm.btools.entity.RoleMemberShip.RoleForMembership;
import com.ibm.btools.entity.RoleMemberShip.RolesForMembership;
import com.ibm.btools.entity.Security.Role;
import com.ibm.btools.entity.Security.Roles;
import com.ibm.btools.entity.Security.Security;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * Each instance stands for one role row, keyed by roleName, which also serves as the entity name
 * in traces and error messages.
 */
public class ReposRole extends RepositoryEntity {

  public static final String COPYRIGHT = "(C) Copyright Example Vendor 2004.";

  // special accessors specific to this class
  private String ROLE_DESCRIPTION_RETRIEVAL;
  private String ROLE_DESCRIPTION_RETRIEVAL_ACCESSOR;
  /**
   * Key and SQL pairs: initSpecialAccessors builds them from myTableName, registerSpecialAccessors
   * binds each key to its SQL on a session, and the keys are later passed to doService.
   */
  private String ROLE_ALL_RN_RETRIEVAL;
  private String ROLE_ALL_RN_RETRIEVAL_ACCESSOR;
  private String ROLE_ALL_ROLE_RETRIEVAL;
  private String ROLE_ALL_ROLE_RETRIEVAL_ACCESSOR;

  /**
   * The role's key in the table (at most 30 characters per the schema) and its free-text
   * description. retrieveAsAVector, upgrade and deleteAll also overwrite these fields.
   */
  private String roleName;
  private String description;

  // used to indicate whether the object is physically in the database
  private boolean isNewObject;

  /**** class-specific constants ********************************************/
  private static final String REPOSITORY_VERSION_NUMBER = "4.2.1";

  /**
   * Table holding one row per role; initAccessors copies it into myTableName, and every query here
   * is built from that field.
   */
  private static final String MY_TABLE_NAME = "CxReposRole";

  /**
   * Unique index on roleName, so the database rejects an insert of a name that is already stored.
   */
  private static final String MY_IDX_NAME = "ReposRoleIndex";

  /**
   * Name and description of the built-in role that upgrade and deleteAll write. updateRoles never
   * changes or removes it, and toXml(Security) matches these same two values as literals.
   */
  private final String ADMIN_ROLE_NAME = "administrator";
  private final String ADMIN_ROLE_DESCRIPTION = "Administrator role";

  // constructors
  public ReposRole() {
    super();
    setReposObjType(37);
    setEntityName("Role");
    // initAccessors must run before initSpecialAccessors, because the latter builds its SQL from
    // the myTableName set there.
    initAccessors();
    initSpecialAccessors();

  }

  public ReposRole(String msgPrefix) {
    super();
    setReposObjType(37);
    this.msgPrefix = msgPrefix;
    setEntityName("Role");
    initAccessors();
    initSpecialAccessors();
  }

  /**
   * Builds a role not yet stored. isNewObject and dirty are both set, so update inserts the role
   * through write instead of issuing an UPDATE.
   */
  public ReposRole(String nameVal, String descVal)
  {
    super();
    setReposObjType(37);
    isNewObject = true;
    setEntityName(nameVal);
    roleName = nameVal;
    description = descVal;

    initAccessors();
    initSpecialAccessors();
    dirty = true;
    if (isTraceEnabled(5))
      printTrace
      ("Role: " + roleName + "," + description + " was constructed.");
  }

  /**
   * Builds a role from a row vector holding the name and then the description. isNewObject keeps
   * its default of false, so update treats the role as already stored.
   */
  public ReposRole(CxVector reposRole) throws RepositoryException
  {
    super();
    setReposObjType(37);

    initAccessors();
    initSpecialAccessors();
    // mapFromVector sets roleName, which is then reused as the entity name.
    mapFromVector(reposRole);
    setEntityName(roleName);
  }


  /**
   * Sets the base-class query strings used by exists, write, update and delete. Placeholder order
   * matters: updateQuery takes the description first and roleName second.
   */
  public final void initAccessors() {
    myTableName = MY_TABLE_NAME;

    RETRIEVE = "Role Retrieve";
    PREDICATE_RETRIEVE = "Role PredRetrieve";
    RETRIEVE_ACCESSOR = "select *" + myTableName;
    RETRIEVE_ACCESSOR_WITH_PREDICATE =
      "select * from " + myTableName + " where roleName = ?" ;
    updateQuery =
      "update " + myTableName + " set description = ? where roleName = ?";
    // The insert fills columns in the order roleName then description, matching createSchema and
    // the vector mapToVector builds.
    writeQuery =
      "insert into " + myTableName + " values (?, ?)";
    deleteQuery =
      "delete from " + myTableName + " where roleName = ?";

  }  // initAccessors


  public void initSpecialAccessors()
  {
    ROLE_DESCRIPTION_RETRIEVAL = "Role Description Retrieval";
    ROLE_DESCRIPTION_RETRIEVAL_ACCESSOR =
      "select description from " + myTableName
      + " where roleName = ?";
    ROLE_ALL_RN_RETRIEVAL = "Role names retrieval";
    ROLE_ALL_RN_RETRIEVAL_ACCESSOR = "select roleName from " + myTableName;
    ROLE_ALL_ROLE_RETRIEVAL = "Role fields retrieval";
    ROLE_ALL_ROLE_RETRIEVAL_ACCESSOR = "select roleName, description from " + myTableName;
  }


  /**
   * Binds each special key to its SQL on the given session. A session failure is rethrown as a
   * RepositoryException carrying the same exception object.
   */
  public void registerSpecialAccessors(PersistentSession session)
  throws RepositoryException {
    try
    {
      session.
      registerAccessor
      (ROLE_DESCRIPTION_RETRIEVAL, ROLE_DESCRIPTION_RETRIEVAL_ACCESSOR);
      session.
      registerAccessor
      (ROLE_ALL_RN_RETRIEVAL, ROLE_ALL_RN_RETRIEVAL_ACCESSOR);
      session.
      registerAccessor
      (ROLE_ALL_ROLE_RETRIEVAL, ROLE_ALL_ROLE_RETRIEVAL_ACCESSOR);

    } catch (PersistentSessionException pex) {
      throw new RepositoryException(pex.getExceptionObject());
    }
  }


  /**
   * Creates the table and a unique index on roleName in the dialect of the configured DBMS, then
   * records version 4.2.1 for the table. SQL Server gets nvarchar columns and a clustered index,
   * Oracle plain varchar, and DB2 a clustered index allowing reverse scans. Any other DBMS raises
   * a RepositoryException before anything is created.
   */
  public final void createSchema(PersistentSession session)
  throws RepositoryException {
    if (isTraceEnabled(6))
    {
      printTrace("Creating schema for table " + myTableName);
    }
    try
    {
      // SQL Server
      if (getConfiguredDbms() == REPOS_DB_SQL_SERVER)
      {
        session.executeImmediate(
          "create table " + myTableName + " (roleName nvarchar(30)not null,"
          + " description nvarchar(2000))");
        session.
        executeImmediate("create unique clustered index "
          + MY_IDX_NAME + " on " + myTableName +
          "(roleName)");
      }
      else
        // Oracle
        if (getConfiguredDbms() == REPOS_DB_ORACLE)
        {
          session.executeImmediate(
            "create table " + myTableName + " (roleName varchar(30)not null,"
            + " description varchar(2000))");
          session.executeImmediate
          ("create unique index " + MY_IDX_NAME + " on " + myTableName + "(roleName)");
        }
        else
          // DB2
          if (getConfiguredDbms() == REPOS_DB_DB2)
          {
            session.executeImmediate("create table " + myTableName
              + " (roleName varchar(30)not null,"
              + " description varchar(2000))");
            session.executeImmediate("create unique index "
              + MY_IDX_NAME
              + " on " + myTableName + "(roleName)"
              + " cluster allow reverse scans");
          }
          else
          {
            throw new RepositoryException
            (msg.generateMsg(2139, 6));
          }
      // insert version number in version table
      insertVersion(session, myTableName, REPOSITORY_VERSION_NUMBER);
    } catch (InterchangeExceptions iex) {
      throw new RepositoryException(msg.generateMsg(2006, 8, iex.getMessage()));
    }
  }  // createSchema


  /**
   * Points this instance at the administrator role and inserts it only when no row with that name
   * exists, so repeated upgrades add nothing. The instance's previous name and description are
   * replaced.
   */
  public void upgrade()
  throws RepositoryException {

    this.roleName = ADMIN_ROLE_NAME;
    this.description = ADMIN_ROLE_DESCRIPTION;

    if (!exists()) {
      write();
    }
  }

  /**
   * Returns the description from the first row matching rn, or null when no row matches.
   */
  public final String retrieveRoleDescription(String rn)
  throws RepositoryException
  {
    PersistentSession session = null;
    String roleDesc = null;

    if (isTraceEnabled())
      printTrace("Retrieving role descriptionr: " + rn);
    session = getConnection();
    try
    {
      CxVector crit = new CxVector(1);
      crit.addElement(rn);
      // retrieve the role description
      session.doService(ROLE_DESCRIPTION_RETRIEVAL, crit);
      if (session.hasMoreElements()) {
          int i = 0;
          CxVector element = (CxVector)session.nextElement();
          roleDesc = (String)element.elementAt(i++);
      } // if
      // On success the connection is released here; each catch below releases it before throwing.
      session.release();
    } // try
    catch (PersistentSessionException pex)
    {
      session.release();
      Vector args = new Vector(3);
      args.addElement("");
      args.addElement("role");
      args.addElement(pex.getMessage());
      throw new RepositoryException(msg.generateMsg(2113, 6, args));
    } // catch pse
    catch (Exception eex)
    {
      session.release();
      Vector args = new Vector(3);
      args.addElement("");
      args.addElement("user");
      if (eex instanceof InterchangeExceptions)
        args.addElement(eex.getMessage());
      else
        args.addElement(eex.toString());
      throw new RepositoryException(msg.generateMsg(2113, 6, args));
    }

    return roleDesc;
  }  // retrieveRoleDescription


  /**
   * Delegates to retrieveAsAVector, so the whole table is read before the enumeration is returned.
   */
  public final Enumeration retrieve()
  throws RepositoryException
  {
    Vector crit = retrieveAsAVector();
    return (crit.elements());
  }  // retrieve


  /**
   * Builds one new CwRole per row; an empty table yields an empty vector. The loop passes each row
   * through this instance's roleName and description fields, so after a non-empty read they hold
   * the last row's values.
   */
  public final Vector retrieveAsAVector()
  throws RepositoryException
  {
    PersistentSession session = null;
    CxVector record = null;
    Vector critVect = null;

    if (isTraceEnabled())
      printTrace("Retrieving all roles... ");
    session = getConnection();
    try
    {
      session.doService(ROLE_ALL_ROLE_RETRIEVAL); // retrieve the instances
      critVect = new Vector();
      while (session.hasMoreElements()) {
          int i = 0;
          record = (CxVector)session.nextElement();
          roleName = (String)record.elementAt(i++);
          description = (String)record.elementAt(i++);
          critVect.addElement(new CwRole(roleName, description));
      } // while
      session.release();
    } // try
    catch (PersistentSessionException pex)
    {
      session.release();
      Vector args = new Vector(3);
      args.addElement("");
      args.addElement("all role");
      args.addElement(pex.getMessage());
      throw new RepositoryException(msg.generateMsg(2113, 6, args));
    } // catch pse
    catch (Exception eex)
    {
      session.release();
      Vector args = new Vector(3);
      args.addElement("");
      args.addElement("all role");
      if (eex instanceof InterchangeExceptions)
        args.addElement(eex.getMessage());
      else
        args.addElement(eex.toString());
      throw new RepositoryException(msg.generateMsg(2113, 6, args));
    }

    return critVect;
  }  // retrieveAsAVector


  // retrieve all roleNames
  public final String[] retrieveAllRoleNames()
  throws RepositoryException
  {
    // Collects the names, in the order the session returns them, into a Vector and then copies
    // them into an array. An empty table gives a zero-length array, never null.
    PersistentSession session = null;
    CxVector record = null;
    String[] rna = null;
    Vector rnList = null;

    if (isTraceEnabled())
      printTrace("Retrieving all roleNames... ");
    session = getConnection();
    try {
      session.doService(ROLE_ALL_RN_RETRIEVAL);
      rnList = new Vector();
      while (session.hasMoreElements()) {
        record = (CxVector)session.nextElement();
        String rn = (String)record.elementAt(0);
        if (isTraceEnabled())
        {
          printTrace("Role name added to list: " + rn);
        }
        rnList.addElement((String)record.elementAt(0));
      } // while
      session.release();

      // The zero case returns early. For example, no rows gives new String[0], and three rows give
      // an array of length 3.
      int cnt = rnList.size();
      if (cnt <= 0) {
        return new String[0];
      } else {
        rna = new String[cnt];
        rnList.copyInto(rna);
      } // else
    } // try
    catch (PersistentSessionException pex) {
      if (isTraceEnabled())
        printTrace("Exception: " + pex.toString());
      session.release();
      Vector args = new Vector(3);
      args.addElement("");
      args.addElement("all roleNames");
      args.addElement(pex.getMessage());
      throw new RepositoryException(msg.generateMsg(2113, 6, args));
    } // catch pse
    catch (Exception eex)
    {
      if (isTraceEnabled())
        printTrace("Exception: " + eex.toString());
      session.release();
      Vector args = new Vector(3);
      args.addElement("");
      args.addElement("all roleNames");
      if (eex instanceof InterchangeExceptions)
        args.addElement(eex.getMessage());
      else
        args.addElement(eex.toString());
      throw new RepositoryException(msg.generateMsg(2113, 6, args));
    }
    if (isTraceEnabled())
      printTrace("leaving getAllRoleNames");
    return rna;
  }  // retrieveAllRoleNames


  /**
   * Looks up roleName through the predicate accessor. A hit also marks the instance as stored by
   * setting isNewObject to false, while a miss leaves the flag as it was. The session is not
   * released here; the caller keeps it.
   */
  public final boolean exists(PersistentSession session)
  throws RepositoryException {
    CxVector crit = null;
    boolean exists = false;

    try {
      crit = new CxVector(1);
      crit.addElement(roleName);
      session.doService(PREDICATE_RETRIEVE, crit);
      if (session.hasMoreElements()) {
        this.isNewObject = false;
        exists = true;
      } // if
    } // try

    catch (Exception pex) {
      Vector args = new Vector(3);
      args.addElement("");
      args.addElement("existence" + " of role " + roleName);
      if (pex instanceof InterchangeExceptions)
        args.addElement(pex.getMessage());
      else
        args.addElement(pex.toString());
      throw new RepositoryException(msg.generateMsg(2113, 6, args));
    }
    return exists;
  }


  /**
   * Borrows a connection for the check and releases it in the finally block, whatever the outcome.
   */
  public final boolean exists()
  throws RepositoryException {
    PersistentSession session = null;
    boolean exists = false;

    if (isTraceEnabled())
      printTrace("Checking existence of role... " + roleName);
    session = getConnection();
    try {
      exists = exists(session);
    } finally {
      session.release();
    }
    return exists;
  }


  public final void write()
  throws RepositoryException {
    PersistentSession session = getConnection();
    try {
      write(session);
    } finally {
      session.release();
    }
  } // write


  /**
   * Inserts the row built by mapToVector. It begins and commits a transaction only when the
   * session has none, so inside a caller's transaction the insert is left for that caller to
   * commit. On failure it rolls back only a transaction it opened itself.
   */
  protected final void write(PersistentSession session)
  throws RepositoryException {
    boolean didOpenTransaction =  false;

    try
    {
      if (isTraceEnabled(2)) {
        printTrace("Writing " + getEntityName());
      }
      if (!session.inTransaction())
      {
        session.beginWork();
        didOpenTransaction = true;
      }
      session.executeImmediate(writeQuery, mapToVector());
      if (didOpenTransaction)  {
        session.commit();
      }
      // Cleared only after a successful insert, so a later update issues an UPDATE rather than a
      // second insert.
      isNewObject = false;
    } // try
    catch (InterchangeExceptions iex)
    {
      try
      {
        if ((didOpenTransaction) && (session.inTransaction()))
          session.rollback();
        Vector args = new Vector(4);
        args.addElement(msgPrefix + ": ");
        args.addElement("role");
        args.addElement(getEntityName());
        args.addElement(iex.getMessage());
        throw new RepositoryException(msg.generateMsg(2118, 6, args));
      }
      catch (PersistentSessionException pex)
      {
        this.printTrace("exception: " + pex.getMessage());
        Vector args = new Vector(4);
        args.addElement(msgPrefix + ": ");
        args.addElement("role");
        args.addElement(getEntityName());
        args.addElement(pex.getMessage());
        throw new RepositoryException(msg.generateMsg(2118, 6, args));
      }
    } // catch iex
  }  // write


  public final void update()
  throws RepositoryException {
    PersistentSession session = getConnection();
    try {
      update(session);
    } finally {
      session.release();
    }

  } // update


  /**
   * Inserts instead when the role was never stored, and returns without touching the database when
   * dirty is false. Otherwise it updates the description of the row whose name equals the current
   * roleName.
   */
  public final void update(PersistentSession session)
  throws RepositoryException {
    boolean didOpenTransaction = false;

    if (isNewObject)
    {
      write(session);
      return;
    }
    if (!dirty)
      return;
    else
    if (isTraceEnabled(3))
      printTrace("Updating " + getEntityName());

    Vector critVect = new Vector(2);
    Vector args = null;
    critVect.addElement(description);
    critVect.addElement(roleName);
    try
    {
      if (!session.inTransaction())
      {
        session.beginWork();
        didOpenTransaction = true;
      }
      session.executeImmediate(updateQuery, critVect);
      // An update that matches no row counts as a failure. For example, a role deleted after it
      // was read gives a count of 0, so a transaction opened here is rolled back and a
      // RepositoryException is thrown.
      if (session.getUpdateCount() > 0)
      {
        if (didOpenTransaction)
          session.commit();
      }
      else
      {
        try
        {
          args = new Vector(4);
          if (didOpenTransaction)
            session.rollback();
          args.addElement(msgPrefix + ": ");
          args.addElement("role");
          args.addElement(getEntityName());
	  throw new RepositoryException(msg.generateMsg(2114, 6, args));
        }
        catch (PersistentSessionException pex)
        {
          args = new Vector(1);
          args.addElement(pex.getMessage());
 	  throw new RepositoryException(msg.generateMsg(2003, 8, args));
        }
      } // else
    } // try

    catch (RepositoryException rex)
    {
      // Also receives the exception thrown above for a zero count. Rollback is repeated only if
      // the transaction opened here is still active, and then the same exception is rethrown.
      try
      {
        if ((didOpenTransaction) && (session.inTransaction()))
          session.rollback();
        throw rex;
      }
      catch (PersistentSessionException pex)
      {
        throw new RepositoryException(msg.generateMsg(2116, 6, args));
      }
    }
    catch (InterchangeExceptions iex)
    {
      try
      {
        if ((didOpenTransaction) && (session.inTransaction()))
          session.rollback();
        args = new Vector(4);
        args.addElement(msgPrefix + ": ");
        args.addElement("role");
        args.addElement(getEntityName());
        args.addElement(iex.getMessage());
        throw new RepositoryException(msg.generateMsg(2116, 6, args));
      }
      catch (PersistentSessionException pex)
      {
        throw new RepositoryException(msg.generateMsg(2116, 6, args));
      }
    } // catch iex
  } // update


  public final void delete()
  throws RepositoryException {
    PersistentSession session = getConnection();
    try {
      delete(session);
    } finally {
      session.release();
    }

  } // delete


  /**
   * Deletes the row named roleName inside whatever transaction the session already has, opening
   * none itself. Zero affected rows means no such role existed and raises an exception.
   */
  protected final void delete(PersistentSession session)
  throws RepositoryException {
    Vector crit = new Vector(1);
    crit.addElement(roleName);
    try {
      if (isTraceEnabled(4))
        printTrace("Deleting " + getEntityName());
      session.executeImmediate(deleteQuery, crit);
      if (session.getUpdateCount() <= 0)
      {
        Vector args = new Vector(3);
        args.addElement(msgPrefix + ": ");
        args.addElement("roleName");
        args.addElement(getEntityName());

       throw new RepositoryException(msg.generateMsg(2136, 6, args));
      }
    } catch (InterchangeExceptions iex) {
        Vector args = new Vector(4);
        args.addElement(msgPrefix + ": ");
        args.addElement("roleName");
        args.addElement(getEntityName());
        args.addElement(iex.getMessage());
        throw new RepositoryException(msg.generateMsg(2117, 6, args));
    }
  } // delete


  /**
   * Empties the table and then reinserts the administrator role, so on a normal return the table
   * still holds that role. Afterwards the instance describes the administrator role.
   */
  public final void deleteAll(PersistentSession session)
  throws RepositoryException {
    try {
      if (isTraceEnabled(4))
        printTrace("Deleting all roles.");
        session.executeImmediate("delete from " + myTableName);
    } catch (InterchangeExceptions iex) {
        throw new RepositoryException(msg.generateMsg(2117, 6, "roles", iex.getMessage()));
    }

    // write out admin role
    this.roleName = ADMIN_ROLE_NAME;
    this.description = ADMIN_ROLE_DESCRIPTION;
    try {
      if (!exists(session)) {
        write(session);
      }
    } catch (Exception eex) {
      throw new RepositoryException(msg.generateMsg(81163, 8));
    }

  }  // deleteAll


  /**
   * Reads position 0 as the name and position 1 as the description, the same order mapToVector
   * writes and the table columns follow.
   */
  public final void mapFromVector(CxVector crit)
  throws RepositoryException {
    try
    {
      int i = 0;
      roleName = (String)crit.elementAt(i++);
      setEntityName(roleName);
      description = (String)crit.elementAt(i++);

    }
    catch (ArrayIndexOutOfBoundsException iex)
    {
      Vector args = new Vector(2);
      args.addElement(msgPrefix + ": ");
      // The entity name may not be set yet when the read fails, so the label falls back to
      // "ReposRole".
      if (getEntityName() != null)
        args.addElement(getEntityName());
      else
        args.addElement("ReposRole");
 	throw new RepositoryException(msg.generateMsg(2002, 8, args));
    } // catch iex
  } // mapFromVector


  public final CxVector mapToVector()
  throws RepositoryException
  {
    CxVector crit = new CxVector(2);
    crit.addElement(roleName);
    crit.addElement(description);

    return crit;
  } // mapToVector


  public final String getRoleName()
  { return roleName; }


  public final String getDescription()
  { return description; }


  /**
   * Renaming also changes the entity name and marks the role dirty. update matches rows by the
   * current roleName, so after a rename it targets the row with the new name.
   */
  public void setRoleName(String newRolename)
  { roleName = newRolename; setEntityName(roleName); dirty = true; }


  public void setDescription(String newDescription)
  { description = newDescription; dirty = true; }

  public final boolean getIsNewObject()
  { return isNewObject; }


  /**
   * Lets a caller force update to insert (true) or to issue an UPDATE (false).
   */
  public final void setIsNewObject(boolean newOV)
  { isNewObject = newOV; }

  /**
   * Converts each XML role to a CwRole, lowercasing the name and keeping the description as given,
   * then applies the whole list through updateRoles. onConflictCascade decides whether existing
   * names are updated and whether stored roles missing from the list are deleted.
   */
  public void writeFromXml(Security u, boolean onConflictCascade)
    throws RepositoryException {

    XmlObjectVector usersroles = u.roles.role;
    Vector caatsRoles = new Vector();
    for (int i=0;i<usersroles.size();i++) {
      Role r = (Role)usersroles.getAt(i);
      CwRole rrole = new CwRole(r.name.getValue().toLowerCase(),r.description.getValue()  );
      caatsRoles.add(rrole);
    }
    updateRoles(caatsRoles, onConflictCascade);

  }

  /**
   * Same conversion and import for the roles of a membership document.
   */
  public  void writeFromXml (RolesForMembership rs, boolean onConflictCascade) throws RepositoryException {
        XmlObjectVector usersroles = rs.role;
        Vector caatsRoles = new Vector();
        for (int i=0;i<usersroles.size();i++) {
          RoleForMembership r = (RoleForMembership)usersroles.getAt(i);
           CwRole rrole = new CwRole(r.name.getValue().toLowerCase(),r.description.getValue() );
            caatsRoles.add(rrole);
        }
         updateRoles(caatsRoles, onConflictCascade);

  }


  /**
   * Replaces s.roles with every stored role except the built-in administrator. That role is left
   * out only when both its name and its description still equal the defaults, so an administrator
   * with an edited description is exported. Any failure becomes an ICwServerException carrying the
   * original message.
   */
  public  void toXml (Security s) throws ICwServerException {
    boolean isDefaultAdministratorRole=false;

    try {
      Vector caatsVector=retrieveAsAVector();
      Roles usersRoles=new Roles();
      int len=caatsVector.size();
      for(int i=0;i<len;i++) {
        CwRole r=(CwRole)caatsVector.elementAt(i);
        Role robj=new Role();

        isDefaultAdministratorRole=false;
        if (r.getRoleName().equals("administrator") && r.getRoleDescription().equals("Administrator role")) {
          isDefaultAdministratorRole=true;
        }
        if (isDefaultAdministratorRole == false){
        	robj.name.setValue(r.getRoleName() );
            robj.description.setValue(r.getRoleDescription() );

            usersRoles.role.add(robj);
        }

      }
      s.roles=usersRoles;
    }
    catch (Exception e) {
      throw new ICwServerException(
        e.getMessage(),
        0,
        8,
        0);

    }

  }

  /**
   * Appends every stored role, the administrator included, to the existing rs.role list without
   * clearing the list first.
   */
  public  void toXml(RolesForMembership rs) throws ICwServerException {
    try {
      Vector caatsVector = retrieveAsAVector();
      int len = caatsVector.size();
      for (int i=0;i<len;i++) {
        CwRole r = (CwRole)caatsVector.elementAt(i);
        RoleForMembership robj = new RoleForMembership();
        robj.name.setValue(r.getRoleName() );
        robj.description.setValue(r.getRoleDescription() );
                rs.role.add(robj);
      }
    } catch (Exception e) {
      throw new ICwServerException(
        e.getMessage(),
                                    0,
                                    8,
                                    0);
    }
  }


  /**
   * Applies the incoming list v to the stored roles. toBeDeleted starts as every stored name
   * except the administrator. Each incoming name found there is removed and then either updated
   * (replace) or rejected, and names not found are created. With replace, whatever remains in
   * toBeDeleted is deleted. Example: stored administrator, a and b with incoming a and c under
   * replace gives a updated, c created and b deleted.
   */
  private void updateRoles(Vector v, boolean replace) throws RepositoryException {
    Vector toBeDeleted = new Vector();
    toBeDeleted.addAll(Arrays.asList(retrieveAllRoleNames()));
    toBeDeleted.remove(ADMIN_ROLE_NAME);
    try {
        // When security and ACL control are both on, the configured root role must appear in v
        // (trimmed, in any case), or the import is refused before any change. The root role is
        // then removed from toBeDeleted under its configured name, so replace does not delete it.
        if (CxContext.getAuthService().getSecurity() && CxContext.getAuthService().getDfACLCtrl().equalsIgnoreCase("true")) {
          boolean rootRolePresent = false;
          String rootRole = CxContext.getAuthService().getDfRootRole();
          for (int i = 0; i < v.size(); i++) {
            if (rootRole.equalsIgnoreCase(((CwRole) v.get(i)).getRoleName().trim()))
              rootRolePresent = true;
          }
          if (!rootRolePresent)
            throw new RepositoryException(msg.generateMsg(81166, 6));
          else
            toBeDeleted.remove(CxContext.getAuthService().getDfRootRole());
        }
       } catch (CwSecurityException cse) {
                  throw new RepositoryException(msg.generateMsg(81015, 8,
                      cse.errorMessage));
         }
    CwAdminService adminService = CxContext.getAdminService();
    try {
      for (int i = 0; i < v.size(); i++) {
        CwRole role = (CwRole) v.get(i);
        // Names are trimmed before matching, and the match against stored names is exact, so
        // "Admin" and "admin" count as different names here.
        String roleName = role.getRoleName().trim();
        String description = role.getRoleDescription();
        if (!roleName.equals(ADMIN_ROLE_NAME)) {
           	// the root role is left untouched when access control is on
           	if (CxContext.getAuthService().getSecurity()) {
           		if(CxContext.getAuthService().getDfACLCtrl().equalsIgnoreCase("true"))
           			if(roleName.equalsIgnoreCase(CxContext.getAuthService().getDfRootRole()))
              continue;
           	}
        // Without replace, the first incoming name that is already stored stops the loop with a
        // conflict, and roles created earlier in the loop are not undone here.
        if (toBeDeleted.remove(roleName)) {
          if (replace)
            adminService.updateRoleDescription(roleName, description);
          else
            throw new CwSecurityException(msg.generateMsg(81029, 6));
        } else
          adminService.createRole(roleName, description);
      }
      }
      // Deletion runs only after every incoming role has been handled.
      if (replace)
        for (int i = 0; i < toBeDeleted.size(); i++)
          adminService.deleteRole((String) toBeDeleted.get(i));
    } catch (CwSecurityException cse) {
      // Both the conflict and failures from the admin service reach the caller as a
      // RepositoryException carrying the security message text.
      throw new RepositoryException(msg.generateMsg(81015, 8, cse.errorMessage));
    }
  }

}  // class ReposRole
