/*
 * Stores access-control rows in the CxReposACL table, each row a tuple of object name, object
 * type, action ID and role name that is unique across all four columns. Most SQL text is built
 * once into instance fields by initAccessors and initSpecialAccessors during construction; named
 * statements run through PersistentSession.doService, and ad hoc ones through executeImmediate.
 * The instance fields objName, objType, actionID and roleName hold the current record, which
 * write, delete and exists act on and which retrieveAsAVector and createDefaultACL overwrite as
 * they run. Methods without a session argument take one from getConnection and release it before
 * returning or throwing; methods that take a session leave its release to the caller. XML import
 * and export translate between this table and the Security document model, with special handling
 * for the administrator role and the configured root role.
 */
package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.security.WBIcrypto.SecurityConstants;

import PrideTia.ICwServerException;

import Server.SecurityServices.CwAdminService;
import Server.SecurityServices.CwConstants;
import Server.SecurityServices.CwReposACL.Components;
import Server.SecurityServices.CwReposACL.Operation;
import Server.SecurityServices.CwSecuredComponents;

import com.ibm.btools.entity.Security.Component;
import com.ibm.btools.entity.Security.Permission;
import com.ibm.btools.entity.Security.Security;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObjectVector;

import java.util.Enumeration;
import java.util.List;
import java.util.Vector;

/**
 * Each instance serves both as a holder for one row and as a gateway for table-wide queries; every
 * constructor sets repository object type 36 and builds both statement sets before any query can
 * run.
 */
public class ReposACL extends RepositoryEntity  
{
    public static final String COPYRIGHT =
    "(C) Copyright IBM Corporation 2004.";
    // getEntityName() == objName!!!
    private  String ACL_DELETE_ROLE;
    /**
     * Statement names and their SQL come in pairs: the plain field is the key passed to
     * registerAccessor and doService, and the matching _ACCESSOR field is the SQL text registered
     * under that key.
     */
    private  String ACL_DELETE_ROLE_ACCESSOR;

    private  String ACL_ROLES_AND_ACTIONS;
    private  String ACL_ROLES_AND_ACTIONS_ACCESSOR;
    
    private  String ACL_ROLES_RETRIEVAL;
    private  String ACL_ROLES_RETRIEVAL_ACCESSOR;
    
    private  String ACL_COMPONENTS_NAME_RETRIEVAL;
    private  String ACL_COMPONENTS_NAME_RETRIEVAL_ACCESSOR;    
    
    private  String ACL_DISTINCT_COMPONENTS_NAME_RETRIEVAL;
    private  String ACL_DISTINCT_COMPONENTS_NAME_RETRIEVAL_ACCESSOR;  
    
    private  String ACL_EXIST;
    private  String ACL_EXIST_ACCESSOR;
    
    private  String ACL_ROLE_EXIST;
    private  String ACL_ROLE_EXIST_ACCESSOR;
    
    private  String ACL_DELETE_OBJ;
    private  String ACL_DELETE_OBJ_ACCESSOR;
    
    private  String ACL_OBJ_EXIST;
    private  String ACL_OBJ_EXIST_ACCESSOR;
    
    private  String ACL_RETRIEVE_OBJ;
    private  String ACL_RETRIEVE_OBJ_ACCESSOR;

    /**
     * These four fields form the current ACL row, in the same order as the table columns and as
     * mapToVector and mapFromVector lay them out.
     */
    private String objName;
    private int objType;
    private int actionID;
    private String roleName;

    /**
     * Set to true only by the four-argument constructor; cleared by a successful write, or by any
     * existence check that finds a row, including existsRole and existsObject.
     */
    private boolean isNewObject;
    private static final String REPOSITORY_VERSION_NUMBER = "4.2.1";;
    /**
     * The table and index names are shared by schema creation, every statement string, and the
     * inline delete and count statements.
     */
    private static final String MY_TABLE_NAME = "CxReposACL";
    private static final String MY_IDX_NAME = "ReposACLIndex";
    
    /**
     * Role given the default server actions by createDefaultACL; writeFromXml and toXml skip a
     * role with this same literal text.
     */
    private final String ADMIN_ROLE_NAME="administrator";

    /**
     * Builds an empty record whose entity name is the generic label ACL until mapFromVector
     * replaces it with an object name.
     */
    public ReposACL() 
    {
		setReposObjType(36);
		setEntityName("ACL");
		initAccessors();
		initSpecialAccessors();
    }

    public ReposACL(String callerID) 
    {
		setReposObjType(36);
		// msgPrefix is put in front of the error-message arguments raised by write, delete,
		// deleteRole, deleteObject and mapFromVector.
		msgPrefix = callerID;
		setEntityName("ACL");
		initAccessors();
		initSpecialAccessors();
    }

    // Constructor
    public ReposACL(String p_objName, int p_objType, int p_actionID, String p_roleName) 
    {
		setReposObjType(36);
		// Marks the record as not yet stored, so callers can tell it apart from one read back from
		// the repository.
		isNewObject = true;
		
		// The entity name becomes the object name, which write and delete later use in their trace
		// and error text.
		setEntityName(p_objName);
		objType = p_objType;
		actionID = p_actionID;
		roleName = p_roleName;
		
		objName = p_objName;
		
		initAccessors();
		initSpecialAccessors();
		
		// Trace level 5 reports the full four-part key of the new record.
		if (isTraceEnabled(5)) {
			printTrace("ACL: " + objName + ", " + objType + ", " + actionID + ", " + roleName + " was constructed.");
	    }
    }

    public ReposACL(CxVector vector) throws RepositoryException 
    {
		setReposObjType(36);
		initAccessors();
		initSpecialAccessors();
		// mapFromVector fills the four fields from a row vector and throws if the vector is too
		// short; the entity name is then set to the loaded object name.
		mapFromVector(vector);
		setEntityName(objName);
    }

    // The following initAccessors should be written for all Repository Entity Objects
    public final void initAccessors() 
    {
		// Base-class statement fields: RETRIEVE reads the whole table, the predicate form reads
		// one object and action, and the update, write and delete forms match all four columns
		// because the unique index covers all of them.
		myTableName = MY_TABLE_NAME;
	    RETRIEVE = "ACL Retrieve";
		PREDICATE_RETRIEVE= "ACL PredRetrieve";
		RETRIEVE_ACCESSOR = "select * from " + MY_TABLE_NAME;
		RETRIEVE_ACCESSOR_WITH_PREDICATE   = "select * from " + MY_TABLE_NAME +
			" where objName = ? and objType=? and actionID = ? ";
		// The update changes only roleName, keyed by the old four-column tuple.
		updateQuery = "update " + MY_TABLE_NAME + " set roleName = ? " +
			" where objName = ? and objType=? and actionID =? and roleName=? ";
		// The insert lists no columns, so the four values must follow the table's column order
		// (objName, objType, actionID, roleName), which is the order mapToVector produces.
		writeQuery = "insert into " + MY_TABLE_NAME + " values (?, ?, ?, ? )";
		deleteQuery = "delete from " + MY_TABLE_NAME + " where objName = ? and objType=? and actionID =? and roleName = ? ";
    }
    /**
     * Builds the extra named statements used by the query, existence and delete helpers; doService
     * can run one only after registerSpecialAccessors has bound its name on that session.
     */
    public void initSpecialAccessors()
    {
		ACL_ROLES_RETRIEVAL = "ACL Roles Retrieval";
		ACL_ROLES_RETRIEVAL_ACCESSOR = "select roleName from " +
			MY_TABLE_NAME + " where objName = ? and objType=? and actionID = ?";
		
		ACL_COMPONENTS_NAME_RETRIEVAL = "ACL Components Name Retrieval";
		ACL_COMPONENTS_NAME_RETRIEVAL_ACCESSOR = "select objName from " +
		    MY_TABLE_NAME + " where roleName = ? and objType=? and actionID = ?";
		
		ACL_DISTINCT_COMPONENTS_NAME_RETRIEVAL = "ACL Distinct Components Name Retrieval";
		// Unlike the component-name query above, this one ignores the role and drops duplicates,
		// so an object granted to three roles for the same type and action appears once.
		ACL_DISTINCT_COMPONENTS_NAME_RETRIEVAL_ACCESSOR = "select distinct objName from " +
		    MY_TABLE_NAME + " where objType=? and actionID = ?";
		    
		ACL_DELETE_ROLE = "ACL role deletion";
		// Removes every row for a role, across all objects and actions.
		ACL_DELETE_ROLE_ACCESSOR = "delete from " + MY_TABLE_NAME + " where roleName = ?";
		
		ACL_ROLE_EXIST = "ACL role exist";
		ACL_ROLE_EXIST_ACCESSOR = "select * from " + MY_TABLE_NAME + " where roleName = ? ";
		
		ACL_ROLES_AND_ACTIONS = "ACL roles and actions Retrieval";
		ACL_ROLES_AND_ACTIONS_ACCESSOR = "select roleName, actionID from " + MY_TABLE_NAME +
		    " where objName =? and objType =?";
		    
		ACL_EXIST = "Check for ACL";
		ACL_EXIST_ACCESSOR = "select * from " + MY_TABLE_NAME + " where objName = ? and objType = ? and actionID = ? and roleName= ? ";
		
		ACL_OBJ_EXIST = "Check for object ACL";
		ACL_OBJ_EXIST_ACCESSOR = "select * from " + MY_TABLE_NAME + " where objName = ? and objType = ? ";
		
		ACL_DELETE_OBJ = "ACL object deletion";
		// Removes every row of one object, whatever the action or role.
		ACL_DELETE_OBJ_ACCESSOR = "delete from " + MY_TABLE_NAME + " where objName = ? and objType = ? ";
		
		ACL_RETRIEVE_OBJ = "ACL retrieve objects";
		ACL_RETRIEVE_OBJ_ACCESSOR = "select objName from " + MY_TABLE_NAME + " where objType = ? ";
    }
    /**
     * Binds each special statement name to its SQL on the given session; a failure on any one
     * stops the sequence, and later names stay unregistered.
     */
    public void registerSpecialAccessors(PersistentSession session) throws RepositoryException 
    {
		try 
		{
		    session.registerAccessor(ACL_ROLES_RETRIEVAL, ACL_ROLES_RETRIEVAL_ACCESSOR);
		    session.registerAccessor(ACL_COMPONENTS_NAME_RETRIEVAL, ACL_COMPONENTS_NAME_RETRIEVAL_ACCESSOR);
		    session.registerAccessor(ACL_DISTINCT_COMPONENTS_NAME_RETRIEVAL, ACL_DISTINCT_COMPONENTS_NAME_RETRIEVAL_ACCESSOR);
		    session.registerAccessor(ACL_DELETE_ROLE, ACL_DELETE_ROLE_ACCESSOR);
		    session.registerAccessor(ACL_ROLES_AND_ACTIONS, ACL_ROLES_AND_ACTIONS_ACCESSOR);
		    session.registerAccessor(ACL_EXIST, ACL_EXIST_ACCESSOR);
		    session.registerAccessor(ACL_ROLE_EXIST, ACL_ROLE_EXIST_ACCESSOR);
		    session.registerAccessor(ACL_OBJ_EXIST,ACL_OBJ_EXIST_ACCESSOR);
		    session.registerAccessor(ACL_DELETE_OBJ,ACL_DELETE_OBJ_ACCESSOR);
		    session.registerAccessor(ACL_RETRIEVE_OBJ,ACL_RETRIEVE_OBJ_ACCESSOR);
		} 
		catch (PersistentSessionException pse) 
		{
			// Only the underlying exception object is kept; the message does not say which
			// registration failed.
			throw new RepositoryException(pse.getExceptionObject());
		}
    }
    //------------------------------------------------------------
    // Schema creation
    //------------------------------------------------------------
    public final void createSchema(PersistentSession session) throws RepositoryException 
    {
        // create tables, indices, etc
        if (isTraceEnabled(6))
            printTrace("Creating schema for table " + MY_TABLE_NAME);

        try 
        {
            // Column types vary with the configured database kind: one dialect uses national
            // character columns and a clustered unique index, and another adds clustering with
            // reverse scans, but all three share the same unique four-column key.
            if (getConfiguredDbms() == REPOS_DB_SQL_SERVER) 
            {
				// Create the ACL table
				session.executeImmediate(
				   "create table " + MY_TABLE_NAME + " (" + 
				   "objName nvarchar(80) not null, " +
				   "objType int not null, " + 
				   "actionID int not null, " + 
				   "roleName nvarchar(30) not null)");
				// Create the unique index for the ACL table
				session.executeImmediate(
				   "create unique clustered index " + MY_IDX_NAME + " " +
				   "on " + MY_TABLE_NAME + 
				   "(objName, objType, actionID, roleName)");
            } 
            else if (getConfiguredDbms() == REPOS_DB_ORACLE) 
            {
				// Create the repository table
				session.executeImmediate(
				   "create table " + MY_TABLE_NAME + " (" + 
				   "objName varchar(80) not null, " +
				   "objType int not null, " + 
				   "actionID int not null, " + 
				   "roleName varchar(30) not null)");
				// Create the unique index for the ACL table
				session.executeImmediate(
				   "create unique index " + MY_IDX_NAME + " " +
				   "on " + MY_TABLE_NAME + 
				   "(objName, objType, actionID, roleName)");
		    } 
            else if (getConfiguredDbms() == REPOS_DB_DB2) 
            {
				// Create the repository table
				session.executeImmediate(
				   "create table " + MY_TABLE_NAME + " (" + 
				   "objName varchar(80) not null, " +
				   "objType integer not null, " + 
				   "actionID integer not null, " + 
				   "roleName varchar(30) not null)");
				   
				// Create the unique index for the ACL table
				session.executeImmediate(
				   "create unique index " + MY_IDX_NAME + " " +
				   "on " + MY_TABLE_NAME + 
				   "(objName, objType, actionID, roleName) cluster allow reverse scans");
            }
            else
    			throw new RepositoryException(msg.generateMsg(2139, 6));
                
            // Reached only after a table was created: records the table version, then seeds the
            // default administrator grants through the same session.
            insertVersion(session, MY_TABLE_NAME, REPOSITORY_VERSION_NUMBER);
            createDefaultSecurityPolicy(session);

        }
		catch (InterchangeExceptions iex )
		{
		   // Database errors from creating the table, the index or the seed rows become message
		   // 2006, carrying the original stack.
		   CxExceptionObject rex = msg.generateMsg(2006, 8, iex.getMessage()); 
		   rex.setExceptionStackString(iex);
		   throw new RepositoryException(rex);
		}
		
    }

    public void upgrade() throws RepositoryException 
    {}
    
    //-----------------------------------------------------------------
    // Create default
    //------------------------------------------------------------------
    public void createDefaultSecurityPolicy(PersistentSession session) throws RepositoryException 
    {
		// Grant the administrator role the default server actions
		createDefaultACL(session, 1);
		// Each call seeds one server-level row, for action IDs 1, 2, 3, 10 and 12 in turn; rows
		// already present are skipped, so running this twice adds nothing.
		createDefaultACL(session, 2);
		createDefaultACL(session, 3);
		createDefaultACL(session, 10);
		createDefaultACL(session, 12);
    }
    
    //------------------------------------------------------------
    // Retrieve
    //------------------------------------------------------------
    public final Enumeration retrieve() throws RepositoryException 
    {
        // Reads all rows first; the enumeration walks a finished Vector, not a live cursor.
        return retrieveAsAVector().elements();
    }

    public final Vector retrieveAsAVector() throws RepositoryException 
    {
        Vector v = null;
		if (isTraceEnabled())
		    printTrace("Retrieving all ... ");

		CxVector cv = null;
		// The pooled connection is released on success and on both error paths.
		PersistentSession session = getConnection();
		try 
		{
		    // RETRIEVE names the base-class select-all statement; rows are pulled one at a time
		    // until the session reports none left.
		    session.doService(RETRIEVE);
		    // each element of the result set is one ACL record
		    v = new Vector();
		    while(session.hasMoreElements())
		    {
			    int i=0;
			
				cv = (CxVector)session.nextElement();
			    // Columns are read by position in table order, and the two Integers unbox into the
			    // instance fields, so after the loop this object holds the last row read.
			    objName = (String)cv.elementAt(i++);
			    objType = (Integer)cv.elementAt(i++);
			    actionID= (Integer)cv.elementAt(i++);
			    roleName = (String)cv.elementAt(i++);
			    // CwSecuredComponents takes the type before the name, unlike the column order read
			    // above.
			    v.addElement(new CwSecuredComponents(objType,objName,actionID,roleName));                
		    }
		    session.release();
		} 
		catch (PersistentSessionException pse) 
		{
		    session.release();
		    // Error arguments are an empty prefix, a description of what was being read, and the
		    // cause; every failure here becomes message 2113.
		    Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("all ACL entries");
		    args.addElement(pse.getMessage());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
		} 
		catch (Exception e) 
		{
		    session.release();
		    Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("all ACL entries");
		    if (e instanceof InterchangeExceptions)
				args.addElement(e.getMessage());
		    else
				args.addElement(e.toString());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
		}
		return v;
    }   
    
    /**
     * Returns the roles allowed to perform actionID on one object; for example, rows
     * (Orders,2,3,admin) and (Orders,2,3,ops) queried with type 2, name Orders and action 3 give
     * {admin, ops}.
     */
    public final String[] QueryAccessRoles(int objType, String objName, int actionID) throws RepositoryException 
    {
        String[] roleNames = null;        
        Vector v = null;
		if (isTraceEnabled())
		    printTrace("Retrieving all ... ");

		CxVector cv = null;
		PersistentSession session = getConnection();
		try 
		{
		    // Bind order follows the SQL placeholders (name, type, action), not the order of this
		    // method's parameters.
		    cv = new CxVector(3);
		    cv.addElement(objName);
		    cv.addElement(new Integer(objType));
		    cv.addElement(new Integer(actionID));
		    session.doService(ACL_ROLES_RETRIEVAL,cv);
		    v = new Vector();
		    while(session.hasMoreElements())
		    {
			    cv = (CxVector)session.nextElement();
			    String rl = (String)cv.elementAt(0);
                if (isTraceEnabled())
				    printTrace("Role name added to list: " + rl);
				v.addElement(rl);                           
		    } // end while
		    session.release();
		    int nRole = v.size();
		    // No matching rows give an empty array, never null, so callers can loop over the
		    // result without a check.
		    if(nRole > 0)
		    {
		        roleNames = new String[nRole];
			    v.copyInto(roleNames);
		    }
		    else
		        roleNames = new String[0];
		} 
		catch (PersistentSessionException pse) 
		{
		    session.release();
		    Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("all ACL entries");
		    args.addElement(pse.getMessage());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
		} 
		catch (Exception e) 
		{
		    session.release();
		    Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("all ACL entries");
		    if (e instanceof InterchangeExceptions)
				args.addElement(e.getMessage());
		    else
				args.addElement(e.toString());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
		}
		return roleNames;
    }  
    
    /**
     * Lists the object name of every row of the given type; because the query is not distinct, a
     * name repeats once for each action and role it appears with.
     */
    public final String[] retrieveObjectNames(int objType) throws RepositoryException 
    {
        String[] vObjectName = null;
        Vector v = null;
		if (isTraceEnabled())
		    printTrace("Retrieving object names ... ");

		CxVector cv = null;
		PersistentSession session = getConnection();
		try 
		{
		    cv = new CxVector(1);
		    // The single placeholder is the object type.
		    cv.addElement(new Integer(objType));
		    session.doService(ACL_RETRIEVE_OBJ,cv);

		    v = new Vector();
		    while(session.hasMoreElements())
		    {
			    cv = (CxVector)session.nextElement();
			    String obj = (String)cv.elementAt(0);
                if (isTraceEnabled())
				    printTrace("Object name added to list: " + obj);
				v.addElement(obj);                                           
		    } // end while
		    session.release();
		    int nName = v.size();
		    if (nName > 0)
		    {
		        vObjectName = new String[nName];
			    v.copyInto(vObjectName);
		    }
		    else
		        vObjectName = new String[0];
		} 
		catch (PersistentSessionException pse) 
		{
		    session.release();
		    Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("object name ACL entries");
		    args.addElement(pse.getMessage());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
		} 
		catch (Exception e) 
		{
		    session.release();
		    Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("object name ACL entries");
		    if (e instanceof InterchangeExceptions)
				args.addElement(e.getMessage());
		    else
				args.addElement(e.toString());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
		}
		return vObjectName;
    }    

    //------------------------------------------------------------
    // Exists
    //------------------------------------------------------------
    public final boolean exists(PersistentSession session) throws RepositoryException 
    {
 	// Checks for the exact four-field row on the caller's session and does not release it; a hit
 	// also marks this record as already stored.
 	CxVector cv = null;
		boolean exists = false;
		try 
		{
		    cv = new CxVector(4);
 		    cv.addElement(objName);
		    cv.addElement(new Integer(objType));
		    cv.addElement(new Integer(actionID));
		    cv.addElement(roleName);
		    session.doService(ACL_EXIST,cv);
		    // Only whether a first row exists matters; the result set is not read further.
		    if(session.hasMoreElements())
		    {
			    isNewObject = false;
			    exists = true;
		    }
		    return exists;
		} 
		catch (Exception e) 
		{
			Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("existence of ACL " + objName);
		    if (e instanceof InterchangeExceptions)
				args.addElement(e.getMessage());
		    else
				args.addElement(e.toString());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
		}       
    }
    
    /**
     * Checks whether the role appears in any row; like exists, a hit clears isNewObject, even
     * though the role need not belong to this record.
     */
    public final boolean existsRole(String rName) throws RepositoryException 
    {
        CxVector cv = null;
		
		boolean exists = false;
		
		PersistentSession session = getConnection();
		try 
		{
		    cv = new CxVector(1);
 		    cv.addElement(rName);
		    session.doService(ACL_ROLE_EXIST,cv);
		    if(session.hasMoreElements())
		    {
			    isNewObject = false;
			    exists = true;
		    }
		    session.release();
		    return exists;
		} 
		catch (Exception e) 
		{
		    session.release();
			Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("existence of role " + rName);
		    if (e instanceof InterchangeExceptions)
				args.addElement(e.getMessage());
		    else
				args.addElement(e.toString());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
		}       
    }
    
    /**
     * Checks whether any row exists for this object name and type, whatever the action or role;
     * unlike deleteObject, the name is not trimmed before matching.
     */
    public final boolean existsObject(int oType, String oName) throws RepositoryException 
    {
        CxVector cv = null;
		
		boolean exists = false;
		
		PersistentSession session = getConnection();
		try 
		{
		    cv = new CxVector(2);
 		    cv.addElement(oName);
 		    cv.addElement(new Integer(oType));
		    session.doService(ACL_OBJ_EXIST,cv);
		    if(session.hasMoreElements())
		    {
                isNewObject = false;
                exists = true;
		    }
		    session.release();
		    return exists;
		} 
		catch (Exception e) 
		{
		    session.release();
			Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("existence of object " + oName);
		    if (e instanceof InterchangeExceptions)
				args.addElement(e.getMessage());
		    else
				args.addElement(e.toString());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
		}       
    } 

    /**
     * Wraps exists(session) with its own pooled connection, released in the finally block whether
     * the check returns or throws.
     */
    public final boolean exists() throws RepositoryException 
    {
		if (isTraceEnabled())
		    printTrace("Checking existence of ACL record: " + objName + ", " + objType + ", " + actionID + ", " + roleName);

		PersistentSession session = getConnection();
		try
		{
		    return exists(session);
		}
		finally
		{
		    session.release();
		}
    }

    //------------------------------------------------------------
    // Write
    //------------------------------------------------------------
    public final void write() throws RepositoryException 
    {
		// Uses its own pooled connection, released in the finally block even when the insert
		// fails.
		PersistentSession session = getConnection();
		try
		{
		    write(session);
		}
		finally
		{
		    session.release();
		}
    }

    /**
     * Inserts the current record. If the session already has an open transaction, the insert joins
     * it and the caller commits; otherwise this method opens a transaction, commits it, and rolls
     * it back on failure. A row that already exists violates the unique index, so its insert fails
     * and is reported as message 2118.
     */
    final protected void write(PersistentSession session) throws RepositoryException 
    {
		Vector args = null;
		boolean mustCommit = false;

		try 
		{
		    if (isTraceEnabled(2))
            	printTrace("Writing " + getEntityName());

         	// Joining a caller's transaction lets a batch of inserts commit or roll back together.
         	if (!session.inTransaction()) 
         	{
            	session.beginWork();
            	mustCommit = true;
         	}
         
         	// mapToVector supplies the four values in column order for the column-less insert.
         	session.executeImmediate(writeQuery, mapToVector());
         	if (mustCommit)
            	session.commit();
            // Cleared only after the insert, and the commit when this method owns it, succeeded,
            // so a failed write leaves the record marked as new.
            isNewObject = false;
		} 
		catch (InterchangeExceptions iex) 
		{
		    try 
		    {
            	// Only a transaction this method opened is rolled back, so a caller's wider
            	// transaction is left to the caller.
            	if (mustCommit && session.inTransaction())
                	session.rollback();
			    args = new Vector(4);
			    args.addElement(msgPrefix + ": ");
			    args.addElement("ACL");
			    args.addElement(getEntityName());
			    args.addElement(iex.getMessage());
                throw new RepositoryException(msg.generateMsg(2118, 6, args));
		    } 
		    catch (PersistentSessionException pss) 
		    {
                throw new RepositoryException(msg.generateMsg(2118, 6, args));
		    }
		}
    }
    //------------------------------------------------------------
    // Update
    //------------------------------------------------------------
    public final void update() throws RepositoryException 
    {
		PersistentSession session = getConnection();
		try
		{
		    update(session);
		}
		finally
		{
		    session.release();
		}
    }

    public final void update(PersistentSession session) throws RepositoryException 
    {
    }
    //------------------------------------------------------------
    // Delete
    //------------------------------------------------------------
    public final void delete() throws RepositoryException 
    {
		PersistentSession session = getConnection();
		try
		{
		    delete(session);
		}
		finally
		{
		    session.release();
		}
    }

    /**
     * Deletes exactly the current four-field row; if the update count shows no row was removed,
     * message 2136 is raised, and a database error becomes message 2117.
     */
    public final void delete(PersistentSession session) throws RepositoryException 
    {

		Vector args = null;

		// Bind values follow the placeholders of deleteQuery, in column order.
		Vector v = new Vector(4);
		v.addElement(objName);
		v.addElement(new Integer(objType));
		v.addElement(new Integer(actionID));
		v.addElement(roleName);
		try 
		{
	    	if (isTraceEnabled(4))
            	printTrace("Deleting " + getEntityName());

	        session.executeImmediate(deleteQuery, v);          
	        if(session.getUpdateCount() > 0)
	        {    			
	        }
	        else 
	        {
	           args = new Vector(3);
                args.addElement(msgPrefix + ": ");
                args.addElement("objName");
                args.addElement(getEntityName());
                throw new RepositoryException(msg.generateMsg(2136, 6, args));
	        }
		} 
		catch (InterchangeExceptions iex) 
		{
		    args = new Vector(4);
		    args.addElement(msgPrefix + ": ");  
		    args.addElement("objName");
		    args.addElement(getEntityName());
		    args.addElement(iex.getMessage());
		    throw new RepositoryException(msg.generateMsg(2117, 6, args));
		}
    }
    
    /**
     * Removes every row for the role through the registered statement. Zero rows removed counts as
     * an error (message 2136), so deleting a role with no rows throws. The session is released
     * before each return or throw.
     */
    public final void deleteRole(String roleName) throws RepositoryException 
    {
        CxVector v = new CxVector(1);
		v.addElement(roleName);
		Vector args = null;
		PersistentSession session = getConnection();
		try 
        {
			if (isTraceEnabled(4))
			    printTrace("Deleting role " + roleName);
		    session.doService(ACL_DELETE_ROLE,v);  
		    			
		    if(session.getUpdateCount() <= 0)
	        {   
	            session.release(); 			
	            args = new Vector(3);
                args.addElement(msgPrefix + ": ");
                args.addElement("role");
                args.addElement(roleName);
                throw new RepositoryException(msg.generateMsg(2136, 6, args));
	        }
		} 
		catch (InterchangeExceptions iex) 
		{
		    session.release();
		    args = new Vector(4);
		    args.addElement(msgPrefix + ": ");  
		    args.addElement("role");
		    args.addElement(roleName);
		    args.addElement(iex.getMessage());
		    throw new RepositoryException(msg.generateMsg(2117, 6, args));
		}  
		session.release();      
    }
    
    /**
     * Removes all rows for one object name and type. The name is trimmed before binding, so "
     * Orders " removes rows stored as "Orders", while the error text shows the untrimmed name.
     * Zero rows removed raises message 2136.
     */
    public final void deleteObject(int oType, String oName) throws RepositoryException 
    {
        CxVector v = new CxVector(2);
		v.addElement(oName.trim());
		v.addElement(new Integer(oType));
		Vector args = null;
		PersistentSession session = getConnection();
		try 
        {
			if (isTraceEnabled(4))
			    printTrace("Deleting object " + oName);
		    session.doService(ACL_DELETE_OBJ,v);  
		    			
		    if(session.getUpdateCount() <= 0)
	        {   
	            session.release(); 			
	            args = new Vector(3);
                args.addElement(msgPrefix + ": ");
                args.addElement("object");
                args.addElement(oName);
                throw new RepositoryException(msg.generateMsg(2136, 6, args));
	        }
		} 
		catch (InterchangeExceptions iex) 
		{
		    session.release();
		    args = new Vector(4);
		    args.addElement(msgPrefix + ": ");  
		    args.addElement("object");
		    args.addElement(oName);
		    args.addElement(iex.getMessage());
		    throw new RepositoryException(msg.generateMsg(2117, 6, args));
		}     
		session.release();      
    }
    
    /**
     * Clears the table on the caller's session, then reseeds the default administrator grants.
     * When security is on and default ACL control reads "true" in any letter case, rows of the
     * configured root role are kept and only the others are removed.
     */
    public void deleteAll(PersistentSession session) throws RepositoryException 
    {
		try 
		{
		    if (isTraceEnabled(4))
            	printTrace("Deleting all ACL records.");
            if(CxContext.getAuthService().getSecurity()&&
                CxContext.getAuthService().getDfACLCtrl().equalsIgnoreCase("true"))
                session.executeImmediate("delete from " + MY_TABLE_NAME+" where roleName<>'"+
                    CxContext.getAuthService().getDfRootRole()+"'");
            else            
                session.executeImmediate("delete from " + MY_TABLE_NAME);
            createDefaultSecurityPolicy(session);
		} 
		catch (InterchangeExceptions iex)
		{
		    throw new RepositoryException(msg.generateMsg(2117, 6, "ACL", iex.getMessage()));
		}
    }
    
    public void deleteComponentACLs(PersistentSession session) throws RepositoryException 
    {
		try 
		{
		    if (isTraceEnabled(4))
            	printTrace("Deleting all ACL records related with components.");
            // Keeps rows of object type 1, the type createDefaultACL writes for the server-level
            // grants, and removes all others.
            session.executeImmediate("delete from " + MY_TABLE_NAME+" where objType<>1");
		} 
		catch (InterchangeExceptions iex)
		{
		    throw new RepositoryException(msg.generateMsg(2117, 6, "ACL", iex.getMessage()));
		}
    }
    
    
	// Map from a CxVector to fields of this object
    public final void mapFromVector(CxVector vec) throws RepositoryException
    {
		// Reads the four fields in column order; a vector shorter than four raises message 2002,
		// naming the entity, or ReposACL when no entity name is set yet.
		int idx = 0;
		
		Vector args;
		try 
		{
		    objName = (String) vec.elementAt(idx++);
		    // The entity name follows the object name as soon as it is read, so an error on a
		    // later field already names the object.
		    setEntityName(objName);
		    objType = (Integer) vec.elementAt(idx++);
		    actionID = (Integer) vec.elementAt(idx++);
		    roleName = (String) vec.elementAt(idx++);
		} 
		catch (ArrayIndexOutOfBoundsException aex) 
		{
		    args = new Vector(1);
		    args.addElement(msgPrefix + ": ");
		    if (getEntityName() != null)
				args.addElement(getEntityName());
		    else
				args.addElement("ReposACL");
		    CxExceptionObject rex = msg.generateMsg(2002, 8, args);
		    rex.setExceptionStackString(aex);
		    throw new RepositoryException(rex);
		}
    }
    
	public final CxVector mapToVector() throws RepositoryException
    {
		// Capacity five holds the four values; their order matches the placeholders of writeQuery
		// and the table columns.
		CxVector vec = new CxVector(5);
		vec.addElement(objName);
		vec.addElement(new Integer(objType));
		vec.addElement(new Integer(actionID));
		vec.addElement(roleName);
		return vec;
	}

    public final String getObjName() 
    {
		return objName;
    }
    public final int getObjType() 
    {
		return objType;
    }
    public final int getActionID() 
    {
		return actionID;
    }
    public String getRoleName() 
    {
		return roleName;
    }

    /**
     * Each setter marks the record dirty; none of them changes the entity name, which stays as set
     * at construction or by mapFromVector.
     */
    public void setObjName(String aValue) 
    {
		objName = aValue;
		dirty = true;
    }
    public void setObjType(int aValue) 
    {
		objType = aValue;
		dirty = true;
    }
    public void setActionID(int aValue) 
    {
		actionID = aValue;
		dirty = true;
    }
    public void setRoleName(String aValue) 
    {
		roleName = aValue;
		dirty = true;
    }

    public final boolean getIsNewObject() 
    {
		return isNewObject;
    }

    public final void setIsNewObject(boolean b) 
    {
		isNewObject = b;
    }
        
    // Returns true if the imported component list grants the root role fewer
    // permissions than the repository currently holds for it
    private boolean revokeAccessfromRootRole(PersistentSession p_session,XmlObjectVector componentList) throws RepositoryException
    {
        try
        {
            // The two counts are per row: rootRoleNo counts stored rows for the root role, and
            // grantRootRole counts each role entry naming it across every component and permission
            // in the import.
            int rootRoleNo=0;
            int grantRootRole=0;
	        String rName = CxContext.getAuthService().getDfRootRole();
	        
            // count the repository ACL entries of the root role
            p_session.executeImmediate("select count(*) from "+MY_TABLE_NAME + 
                " where roleName='"+CxContext.getAuthService().getDfRootRole()+"'");
            // count(*) comes back as a one-element row whose first value is read as an Integer; if
            // no row comes back, the stored count stays zero and the method returns false.
            if(p_session.hasMoreElements())
                        rootRoleNo = ((Integer)((List)p_session.nextElement()).get(0)).intValue();
        
            // count how many component assigned with role RootRole in this ACL xml file
            int nComponent = componentList.size();
            for(int i = 0; i< nComponent; i++)
            {
                Component tmpComponent = (Component)componentList.getAt(i);
                XmlObjectVector permissionList = tmpComponent.permission;                                
                int nPermission = permissionList.size();                        
                for(int j=0; j<nPermission; j++)
                {
                    Permission tmpPermission = (Permission)permissionList.getAt(j);
                    XmlObjectVector roleList=tmpPermission.role;
                    int nRole=roleList.size();
                    for(int k=0; k<nRole; k++)
                    {   
                       // Role names are compared with the configured root role without regard to
                       // letter case.
                       String nameTmp= roleList.getAt(k).getValue().toLowerCase();
                       if(rName.equalsIgnoreCase(nameTmp))
                           grantRootRole++;
                    }              
                } 
            }
            // Example: five stored root-role rows and an import that names the root role in three
            // role entries give 3 < 5, so true is returned and writeFromXml rejects the import;
            // equal or higher counts return false.
            if(grantRootRole<rootRoleNo)
                return true;
            else
                return false;
        }            
        catch (InterchangeExceptions iex)
        {
            // Query errors surface as message 2117.
            throw new RepositoryException(msg.generateMsg(2117, 6, "ACL", iex.getMessage()));
        }
    }
    	 	        

    /**
     * With bDeleteFirst set, existing ACL rows are cleared first, except when security and default
     * ACL control are on and the import would shrink the root role's grants; that case is rejected
     * before anything is deleted. The session is released on both branches. An exception thrown by
     * deleteAll releases it as well.
     */
    public void writeFromXml(Security xmlObject, boolean bDeleteFirst) throws RepositoryException 
    {
		// Fetched once; each role grant below goes through it, not through this entity's own
		// write.
		CwAdminService adminService=CxContext.getAdminService();
		if(bDeleteFirst)
		{
		    PersistentSession session = getConnection();
		    // The root-role check runs before deleteAll, so a rejected import leaves the table
		    // untouched; the check runs only when security is on and default ACL control reads
		    // "true".
		    if(CxContext.getAuthService().getSecurity()&&
		        CxContext.getAuthService().getDfACLCtrl().equalsIgnoreCase("true")&&
		        revokeAccessfromRootRole(session,xmlObject.components.component))
		    {
		        session.release();
		        // Message 81167 reports the rejected import after the session has been released.
		        throw new RepositoryException(msg.generateMsg(81167, 6));
		    }
		    else
		    {    
   		        try
   		        {
   		            deleteAll(session);
   		        }
   		        finally
   		        {
   		            session.release();
   		        }
		    }
		}
		
		// Add/update entries		
		try 
		{
			String cName="";
			String oName = "";
			String rName = "";
			String aName = "";
			int cID = 0;
			int aID = 0;
			// Walks components, then permissions, then roles, issuing one grant per role entry; a
			// component with three permissions of two roles each yields six grants.
			XmlObjectVector componentList = xmlObject.components.component;
			int nComponent = componentList.size();
			for(int i = 0; i< nComponent; i++)
			{
				Component tmpComponent = (Component)componentList.getAt(i);
				// component name and type
				cName = tmpComponent.name.getValue();
				// The XML type value, not the name, picks the component index and the operation
				// index; the name is passed through to the grant unchanged.
				oName = tmpComponent.type.getValue();
				XmlObjectVector permissionList = tmpComponent.permission;					
				int nPermission = permissionList.size();	    				
				for(int j=0; j<nPermission; j++)
				{
					Permission tmpPermission = (Permission)permissionList.getAt(j);
					// operation name
					aName = tmpPermission.operation.getValue();					
					// for each operation, there may be multiple roles
					XmlObjectVector roleList=tmpPermission.role;
					int nRole=roleList.size();
					for(int k=0; k<nRole; k++)
					{  				   			
                            // Role names are lowercased before use, so imported Admin and ADMIN
                            // become the same stored role.
                            String nameTmp= roleList.getAt(k).getValue().toLowerCase();
                            rName = nameTmp;
                            // set objType and actionID						
                            cID = CwConstants.getComponentIndex(oName);
						    aID = CwConstants.getOperationIndex(oName,aName);
						    // The literal administrator role is never granted from XML, and the
						    // root role is skipped when security and default ACL control are on,
						    // so the import neither adds to nor removes the root role's existing
						    // rows.
						    if("administrator".equals(rName)|| 
						      (CxContext.getAuthService().getSecurity()&&
						        CxContext.getAuthService().getDfACLCtrl().equalsIgnoreCase("true")&& 
						        rName.equalsIgnoreCase(CxContext.getAuthService().getDfRootRole())))
						    {}
						    else
						        adminService.GrantAccess(cID,cName,aID,rName);
					} // end of for(int k=0;						
				} // end of for(int j=0                                        				
			} // end of for(int i=0;                        
		}        
		catch(Exception e) 
		{
			// Any failure in the grant loop, including one from the admin service, becomes message
			// 81015 with the cause's stack attached.
			CxExceptionObject reEx =
			msg.generateMsg(
				    81015,
				    8,
				    e.getMessage());
			reEx.setExceptionStackString(e);
			
			throw new RepositoryException(reEx);
		}
		
    }
    
    /**
     * Exports the whole table into the Security document, replacing its list of components.
     */
    public void toXml(Security xmlObject) throws ICwServerException
    {
        try
        {
            Vector v= retrieveAsAVector();          
            // Components regroups the flat records into components, each holding its operations
            // and each operation its roles, which is the shape the loops below read.
            Components acl = new Components(v);
            v = acl.getComponents();
            com.ibm.btools.entity.Security.Components xmlComponents = new com.ibm.btools.entity.Security.Components();
            
            int nComponent=v.size();
            for(int i =0;i<nComponent; i++)
            {                
                Server.SecurityServices.CwReposACL.Component secComponent = 
                    (Server.SecurityServices.CwReposACL.Component)v.elementAt(i);
                com.ibm.btools.entity.Security.Component xmlComponent = new com.ibm.btools.entity.Security.Component();
                xmlComponent.name.setValue(secComponent.getName());
                xmlComponent.type.setValue(secComponent.getType());
                                
                Vector vOpes = secComponent.getOperations();
                int nOps = vOpes.size();
                for(int j=0; j<nOps; j++)
                {
                    Operation secOpe = (Operation)vOpes.elementAt(j);
                    // An operation whose only role is administrator ends with no roles and is left
                    // out, and a component whose operations all end that way is left out too, so
                    // exporting a freshly seeded table gives no components.
                    com.ibm.btools.entity.Security.Permission xmlOpe = new com.ibm.btools.entity.Security.Permission();
                    xmlOpe.operation.setValue(secOpe.getName());               
                    
                    Vector roles=secOpe.getRoles();
                    int nRole=roles.size();
                    for(int k=0; k< nRole; k++)
                    {
                        String rName=(String)roles.elementAt(k);
                        
                        // remove administrator role from ACL.xml
                        if(rName.equals("administrator"))
                            continue;
                        
                        PrimitiveXmlObject cdata = new PrimitiveXmlObject();
                        cdata.setValue(rName);
                        xmlOpe.role.add(cdata);
                    } // end of for(int k=0                        
                    
                    // only add permission when it has at least one role
                    if(xmlOpe.role.size()!=0)
                        xmlComponent.permission.add(xmlOpe);
                } //end of for(int j
                
                // only add component when it has at least one permission,which has at least one role
                if(xmlComponent.permission.size()!=0)
                    xmlComponents.component.add(xmlComponent);
            }
            // Assigning here replaces any components the document held before.
            xmlObject.components=xmlComponents;            
                            
        }
        catch(Exception e)
        {
            // Any failure, including a RepositoryException from reading the table, is rethrown
            // with only its message text.
            throw new ICwServerException(e.getMessage(),0, 8, 0);
        }
    }
    
    // Following method will return the names of the components the given
    // role has access to for the object type and action ID
    public String[] GetAllAccessibleComponents(String roleName, 
                    int objType,    int actionID) throws RepositoryException 
    {
        String[] objNames = null;
        Vector v = null;
	    if (isTraceEnabled())
		    printTrace("Retrieving all ... ");

	    CxVector cv = null;
	    PersistentSession session = getConnection();
	    try 
	    {
		    // Bind order follows the SQL: role, type, action. Because the unique index spans all
		    // four columns, each object name appears at most once for a given role, type and
		    // action.
		    cv = new CxVector(3);
		    cv.addElement(roleName);
		    cv.addElement(new Integer(objType));
		    cv.addElement(new Integer(actionID));
		    
		    session.doService(ACL_COMPONENTS_NAME_RETRIEVAL,cv);
		    v = new Vector();
		    while(session.hasMoreElements())
		    {
			    cv = (CxVector)session.nextElement();
			    String obj = (String)cv.elementAt(0);
                if (isTraceEnabled())
				    printTrace("Role name added to list: " + obj);
				v.addElement(obj);                
		    } // end while
		    session.release();

		    int nName = v.size();
		    // An empty result gives an empty array rather than null.
		    if (nName > 0)
		    {
		        objNames = new String[nName];
			    v.copyInto(objNames);
		    }
		    else
		        objNames = new String[0];		    
	    } 
	    catch (PersistentSessionException pse) 
	    {
		    session.release();
		    Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("all ACL entries");
		    args.addElement(pse.getMessage());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
	    } 
	    catch (Exception e) 
	    {
		    session.release();
		    Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("all ACL entries");
		    if (e instanceof InterchangeExceptions)
				args.addElement(e.getMessage());
		    else
				args.addElement(e.toString());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
	    }
	    return objNames;
    } 
    
    // Following method will return distinct secured components which are associated with 
    // objType of actionID
    public String[] GetDistinctSecuredComponents(int objType,    int actionID) throws RepositoryException 
    {
        String[] objNames = null;
        Vector v = null;
	    if (isTraceEnabled())
		    printTrace("Retrieving all ... ");

	    CxVector cv = null;
	    PersistentSession session = getConnection();
	    try 
	    {
		    // Unlike GetAllAccessibleComponents, any role counts here, and the distinct query
		    // folds an object granted to several roles into one entry.
		    cv = new CxVector(3);
		    cv.addElement(new Integer(objType));
		    cv.addElement(new Integer(actionID));
		    
		    session.doService(ACL_DISTINCT_COMPONENTS_NAME_RETRIEVAL,cv);
		    v = new Vector();
		    while(session.hasMoreElements())
		    {
			    cv = (CxVector)session.nextElement();
			    String obj = (String)cv.elementAt(0);
                if (isTraceEnabled())
				    printTrace("Role name added to list: " + obj);
				v.addElement(obj);                
		    } // end while
		    session.release();

		    // An empty result gives an empty array rather than null.
		    int nName = v.size();
		    if (nName > 0)
		    {
		        objNames = new String[nName];
			    v.copyInto(objNames);
		    }
		    else
		        objNames = new String[0];		    
	    } 
	    catch (PersistentSessionException pse) 
	    {
		    session.release();
		    Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("Distinct Components Name");
		    args.addElement(pse.getMessage());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
	    } 
	    catch (Exception e) 
	    {
		    session.release();
		    Vector args = new Vector(3);
		    args.addElement("");
		    args.addElement("Distinct Components Name");
		    if (e instanceof InterchangeExceptions)
				args.addElement(e.getMessage());
		    else
				args.addElement(e.toString());
		    throw new RepositoryException(msg.generateMsg(2113, 6, args));
	    }
	    return objNames;
    } 
       
    private void createDefaultACL(PersistentSession p_session,int p_actionID) throws RepositoryException
    {    
        // Overwrites this instance's current record with the default server row, so after
        // createDefaultSecurityPolicy the object holds the row for the last action seeded.
        objName = SecurityConstants.HARDCODED_SERVER_NAME;
        objType = 1;
        actionID = p_actionID;
        roleName = ADMIN_ROLE_NAME;    

        try
        {             
            // exists() takes and releases its own connection from getConnection, while the insert
            // goes through p_session; an existing row is left alone, which makes reseeding
            // repeatable.
            if(!exists())
                write(p_session);                           
        }
        catch(Exception ex)
        {
            // The error names the operation for object type 1 and this action, then carries the
            // cause; it surfaces as message 81131.
            Vector v= new Vector(1);           
            v.addElement(CwConstants.getOperationName(1,p_actionID));
            v.addElement(ex.getMessage());
            CxExceptionObject reEx =msg.generateMsg(81131, 8, v);
			reEx.setExceptionStackString(ex);
			throw new RepositoryException(reEx);			
        }            
    }  
}
