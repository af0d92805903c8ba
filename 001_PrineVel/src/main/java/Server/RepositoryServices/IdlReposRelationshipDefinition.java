/*
 * Serves relationship definitions over CORBA by adapting each IDL call to a ReposRelnDefinition
 * delegate that holds the repository state. Setters unpack IDL structures into delegate calls and
 * getters rebuild those structures, replacing null strings with empty ones. Repository failures
 * reach clients as ICxServerError or ICwServerException with the message number carried over.
 * Roles move between the two sides as IdlReposRelationshipRole servants registered with the root
 * POA. Start, stop and save first check access through the auth service, using the session context
 * that must be supplied via setSessionContext. Static printRelDef helpers write a definition's
 * attributes to standard output or the log.
 */
package Server.RepositoryServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RelationshipRuntimeException;
import PrineVel.Exceptions.ReposEntityNotFoundException;
import PrineVel.Exceptions.RepositoryException;

import PrideTia.DataSourceDef;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposRelationshipDefinitionPOA;
import PrideTia.IReposRelationshipRole;
import PrideTia.IReposRelationshipRoleHelper;
import PrideTia.LoginInfo;
import PrideTia.RelationshipDefinitionId;
import PrideTia.RelationshipDefinitionInstanceAttributes;
import PrideTia.RelationshipRoleInstanceAttributes;
import PrideTia.VersionRelatedInformation;

import Server.RelationshipServices.Relationship;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class IdlReposRelationshipDefinition extends IReposRelationshipDefinitionPOA
    implements CwSecurable {

     public static final String COPYRIGHT = "(C) Copyright Example Corp 1997, 2004.";

    /**
     * Passed to every access check in Istart, Istop, Isave and IsaveIgnore, so it should be set
     * before those calls.
     */
    private CwSessionContext mySessionContext = null;

    // Trace message.
    public static final String RELATIONSHIP_DEFINITION_HEADER = 
        "RELATIONSHIP DEFINITION";
    /**
     * Labels for printRelDef output; the tabs line up the values after the equals signs.
     */
    public static final String RELATIONSHIP_DEFINITION_NAME =
        "\tname\t\t= ";
    public static final String RELATIONSHIP_DEFINITION_VERSION =
        "\tversion\t\t= ";
    public static final String RELATIONSHIP_DEFINITION_ISFROZEN =
        "\tisFrozen\t= ";
    public static final String RELATIONSHIP_DEFINITION_ISIDENTITY =
        "\tisIdentity\t= ";
    public static final String RELATIONSHIP_DEFINITION_DB =
        "\tdbSource\t= ";
    public static final String RELATIONSHIP_DEFINITION_LOGIN =
        "\tloginName\t= ";
    public static final String RELATIONSHIP_DEFINITION_PASSWORD =
        "\tpassword\t= ";

    //Auditing trail 
    public static final String RELATIONSHIP_DEFINITION_STRING = "Relationship Definition"; 
    /**
     * Pieces of the alternate key built in getIdlReposFromInstance for each new role.
     */
    public static final String ROLE_STRING = "role"; 
    public static final String BOATTR_STRING = "business object attribute"; 
    public static final String SPACE_STRING = " ";
    public static final String APOSTROPHE_S = "'s";
    /**
     * Every IDL getter and setter forwards to this object; the constructors set it, and Istart and
     * Istop replace it with a freshly retrieved copy.
     */
    private ReposRelnDefinition delegate;

    /**
     * Wraps an existing delegate, so no repository access happens here.
     */
    public IdlReposRelationshipDefinition(ReposRelnDefinition delegate) {
        this.delegate = delegate;
    }

    /**
     * Creates a new delegate from the name and version string, then applies every attribute,
     * including roles and data source, through IsetInstanceAttributes.
     */
    public IdlReposRelationshipDefinition(RelationshipDefinitionInstanceAttributes
        reldefAttrs) throws ICxServerError {
        try {
            delegate = new ReposRelnDefinition(reldefAttrs.name,
                reldefAttrs.version.version);
        } catch (InterchangeExceptions iE) {
            throw new ICxServerError(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber());
        }
        IsetInstanceAttributes(reldefAttrs);
    }

    /**
     * Loads an existing definition by name and version. A lookup failure becomes an ICxServerError
     * that carries the repository message number.
     */
    public IdlReposRelationshipDefinition(RelationshipDefinitionId reldefAttrs)
        throws ICxServerError {
        try {
            delegate = retrieveReln(reldefAttrs.name,
                reldefAttrs.version);
        } catch (InterchangeExceptions iE) {
            throw new ICxServerError(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber());
        }
    }

    // Implementation of CwSecurable
    public void setSessionContext(CwSessionContext sessionContext) {
        mySessionContext =  sessionContext;
    }

    // Implementation of CwSecurable
    public CwSessionContext getSessionContext() {
        return mySessionContext;
    }

    /**
     * Name and version are set before the role list because each new role is built from the
     * delegate's current name and version in getIdlReposFromInstance.
     */
    public void IsetInstanceAttributes(RelationshipDefinitionInstanceAttributes
        reldefAttrs) throws ICxServerError {
        IsetName(reldefAttrs.name);
        IsetVersionInfo(reldefAttrs.version);
        IsetRoleList(reldefAttrs.roleList);
        IsetIsIdentity(reldefAttrs.isIdentity);
        IsetIsStatic(reldefAttrs.isStatic);
        IsetIsCached(reldefAttrs.isCached);
        IsetDataSource(reldefAttrs.dataSource);
    }

    /**
     * A delegate that is null is reported as ICwServerNullException instead of a
     * NullPointerException from the getters below.
     */
    public RelationshipDefinitionInstanceAttributes IgetInstanceAttributes()
        throws ICxServerError, ICwServerNullException {

        // Exception: delegate is null
        if (delegate == null) {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }

        return new RelationshipDefinitionInstanceAttributes(IgetName (),
            IgetVersionInfo (), getRoleArray (), IgetIsIdentity (),
            IgetIsStatic (), IgetIsCached (), IgetDataSource ());
    }

    public void IsetName(String name) throws ICxServerError {
        // A null or empty name leaves the current name in place and is not an error.
        if (!isStringValueEmpty(name)) {
            try {
                delegate.setRelationshipDefinitionName(name);
            } catch (InterchangeExceptions iE) {
                throw new ICxServerError(iE.getMessage(),
                    iE.getExceptionObject().getMsgNumber());
            }
        }
    }

    public String IgetName() {
        String relationshipDefinitionName;

        // A delegate with no name is returned as an empty string, so the IDL structure never holds
        // a null.
        relationshipDefinitionName = delegate.getEntityName();

        if (relationshipDefinitionName == null)
            relationshipDefinitionName = "";

        return (relationshipDefinitionName);
    }

    public void IsetVersionInfo(VersionRelatedInformation vri) throws
        ICxServerError {
        try {
            // A null argument changes nothing. An empty version string keeps the current version
            // but still applies isFrozen; for example, ("", true) only freezes the version.
            if (vri != null) {
                if (!isStringValueEmpty(vri.version))
                    delegate.setEntityVersion(new CxVersion(vri.version));
                delegate.setIsFrozenVersion(vri.isFrozen);
            }
        } catch (InterchangeExceptions iE) {
            throw new ICxServerError(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber());
        }
    }

    public VersionRelatedInformation IgetVersionInfo() {
        VersionRelatedInformation vri;
        String str;

        // A null string from the version's toString is returned as "".
        str = delegate.getEntityVersion().toString();

        if (str == null)
            str = "";

        vri = new VersionRelatedInformation(str,
            delegate.getIsFrozenVersion());

        return (vri);
    }

    public void IsetIsIdentity(boolean isIdentity) throws ICxServerError {
        String str;

        try {
            // The boolean is stored as the relationship type text, "Identity" or "NonIdentity",
            // which IgetIsIdentity reads back.
            if (isIdentity == true)
                str = "Identity";
            else
                str = "NonIdentity";

            delegate.setRelationshipType(str);
        } catch (InterchangeExceptions iE) {
            throw new ICxServerError(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber());
        }
    }

    public boolean IgetIsIdentity() {
        boolean value;

        String str;

        str = delegate.getRelationshipType();

        // The match ignores case, so "identity" also yields true; any other type text, including
        // "NonIdentity", yields false.
        if (str.equalsIgnoreCase("Identity")) {
            value = true;
        } else {
            value = false;
        }

        return (value);
    }

    public void IsetIsStatic(boolean isStatic) throws ICxServerError {
        delegate.setIsStatic(isStatic);
    }

    public boolean IgetIsStatic() {
        return delegate.getIsStatic();
    }

    public void IsetIsCached(boolean isCached) throws ICxServerError {
        try {
            // When caching is switched off on an active definition, the loaded cache for this
            // relationship name is unloaded as well.
            delegate.setIsCached(isCached);
            if (isCached == false && delegate.isActive()) {
                Relationship.unloadRelationshipCache(delegate.getEntityName());
            }
        } catch (RelationshipRuntimeException rre) {
        } catch (InterchangeExceptions iE) {
            throw new ICxServerError(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber());
        }
    }

    public boolean IgetIsCached() {
        return delegate.getIsCached();
    }

    public void IsetDataSource(DataSourceDef dataSource) throws ICxServerError {
        try {
            // A null source or an empty URL skips every field, including login data. Otherwise
            // each field marked FromDefault is left untouched; for example, URL "jdbc:x" with
            // databaseTypeFromDefault true updates the URL but keeps the current DBMS type.
            if ((dataSource != null) &&
                    !isStringValueEmpty(dataSource.databaseURL)) {
                if (dataSource.databaseURLFromDefault == false) {
                    delegate.setDbmsURL(dataSource.databaseURL);
                }

                if (dataSource.databaseTypeFromDefault == false) {
                    delegate.setDBMS(convertIdlDbTypeToReposDbType
                        (dataSource.databaseType));
                }

                if (dataSource.loginInformation != null) {
                    if (dataSource.loginInformation.loginNameFromDefault == false) {
                        delegate.setDbmsLoginName(dataSource.loginInformation.loginName);
                    }

                    if (dataSource.loginInformation.loginPasswordFromDefault == false) {
                        delegate.setDbmsPassword(dataSource.loginInformation.loginPassword);
                    }
                }
            }
        } catch (InterchangeExceptions iE) {
            throw new ICxServerError(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber());
        }
    }

    public DataSourceDef IgetDataSource() {

        DataSourceDef ds;
        String dbuser;
        String dbpasswd;
        LoginInfo loginInfo;

        dbuser = delegate.getDbmsLoginName();
        // Null user name or password become "", so the returned LoginInfo carries no null strings.
        dbpasswd = delegate.getDbmsPassword(false);

        dbuser = (dbuser == null) ? "" : dbuser;
        dbpasswd = (dbpasswd == null) ? "" : dbpasswd;

        loginInfo = new LoginInfo(dbuser, delegate.isDbmsLoginNameFromDefault(), dbpasswd, delegate.isDbmsPasswordFromDefault());

        // The repository DBMS code is mapped back to its IDL number; a code outside the known set
        // is reported as 2.
        ds = new DataSourceDef(delegate.getDbmsURL(), delegate.isDbmsURLFromDefault()
        , convertReposDbTypeToIdlDbType(delegate.getDBMS()), delegate.isDbmsTypeFromDefault(), loginInfo);

        return ds;
    }

    public void IsetRoleList(RelationshipRoleInstanceAttributes[] roles) throws ICxServerError {
        // Every existing role is soft-deleted before the new list is added, so the result holds
        // only the roles passed in. A role that is already gone is skipped.
        Enumeration e = delegate.getAllRoles();
        ReposRelnRole role;

 	while (e.hasMoreElements()) {
            role = (ReposRelnRole)e.nextElement();
            try {
                delegate.deleteRoleSoft(role.getEntityName());
           } catch (ReposEntityNotFoundException recnfe) {}
        }

        IaddRoles(roles);
    }

    /**
     * Builds a role with only a name and no other attributes, through the same path as
     * IcreateRelationshipRole.
     */
    public IReposRelationshipRole IcreateEmptyRelationshipRole(String name) throws ICxServerError {
        String relName;

        relName = name;
        if (relName == null) {
            relName = "";
        }

        return
                IcreateRelationshipRole(new RelationshipRoleInstanceAttributes(name, null, null, null));

    }

    /**
     * Builds a servant bound to this definition's name and version and returns a reference from
     * the root POA. The role is not added to the definition; POA errors become ICxServerError with
     * message number 0.
     */
    public IReposRelationshipRole IcreateRelationshipRole(RelationshipRoleInstanceAttributes roleAttrs) throws ICxServerError {

        IdlReposRelationshipRole irr;
        IReposRelationshipRole role;

        irr = getIdlReposFromInstance(roleAttrs);

        try {
            role = IReposRelationshipRoleHelper.narrow(
                CxCorbaConfig.getRootPOA().servant_to_reference(irr));
        } catch (ServantNotActive ex) {
            throw new ICxServerError(ex.getMessage(), 0);
        } catch (WrongPolicy ex) {
            throw new ICxServerError(ex.getMessage(), 0);
        }

        return role;
    }

    /**
     * A null reference is ignored. The reference is resolved back to its local servant through the
     * root POA, so it must be an IdlReposRelationshipRole active in that POA; otherwise the POA
     * exception becomes ICxServerError with message number 0.
     */
    public void IaddRole(IReposRelationshipRole role) throws ICxServerError {
        IdlReposRelationshipRole localRole;

        if (role != null) {
            try {
                localRole = (IdlReposRelationshipRole)
                CxCorbaConfig.getRootPOA().reference_to_servant(role);
                delegate.addRole(localRole.getDelegate());
            } catch (ObjectNotActive ex) {
                throw new ICxServerError(ex.getMessage(), 0);
            } catch (WrongAdapter ex) {
                throw new ICxServerError(ex.getMessage(), 0);
            } catch (WrongPolicy ex) {
                throw new ICxServerError(ex.getMessage(), 0);
            } catch (InterchangeExceptions iE) {
                throw new ICxServerError(iE.getMessage(),
                    iE.getExceptionObject().getMsgNumber());
            }
        }
    }

    /**
     * Adds each reference in order; a failure stops the loop, and roles added before it stay
     * added.
     */
    public void IaddRoles(IReposRelationshipRole[] roles) throws ICxServerError {
        if (roles != null) {
            for (int i = 0; i < roles.length; i++) {
                IaddRole(roles[i]);
            }
        }
    }

    /**
     * Registers a new servant with the root POA and adds it through the reference-based IaddRole,
     * which resolves the same reference back to the servant. Null attributes are ignored.
     */
    public void IaddRole(RelationshipRoleInstanceAttributes roleAttrs)
        throws ICxServerError {
        IdlReposRelationshipRole irr;
        IReposRelationshipRole iRole;

        if (roleAttrs != null) {
            irr = getIdlReposFromInstance(roleAttrs);

            try {
                iRole = IReposRelationshipRoleHelper.narrow(CxCorbaConfig.
                    getRootPOA().servant_to_reference(irr));
                IaddRole(iRole);
            } catch (ServantNotActive sna) {
                throw new ICxServerError(sna.getMessage(), 0);
            } catch (WrongPolicy wp) {
                throw new ICxServerError(wp.getMessage(), 0);
            }
        }
    }

    /**
     * Null entries and a null array are skipped; an error on one entry stops the remaining ones.
     */
    public void IaddRoles(RelationshipRoleInstanceAttributes[] roleAttrsList)
        throws ICxServerError {
        if (roleAttrsList != null) {
            for (int i = 0; i < roleAttrsList.length; i++) {
                IaddRole(roleAttrsList[i]);
            }
        }
    }

    /**
     * A null or empty name is ignored; others are soft-deleted on the delegate, and a missing role
     * raises ICxServerError.
     */
    public void IremoveRole(String roleName) throws ICxServerError {
        if (!isStringValueEmpty(roleName)) {
            try {
                delegate.deleteRoleSoft(roleName);
            } catch (InterchangeExceptions iE) {
                throw new ICxServerError(iE.getMessage(),
                    iE.getExceptionObject().getMsgNumber());
            }
        }
    }

    public void IremoveRoles(String[] roleList) throws ICxServerError {
        if (roleList != null) {
            for (int i = 0; i < roleList.length; i++) {
                IremoveRole(roleList[i]);
            }
        }
    }

    /**
     * Looks the role up on the delegate, wraps it in a new servant and returns that servant's root
     * POA reference. Each call creates a fresh servant.
     */
    public IReposRelationshipRole IgetRole(String name) throws ICxServerError {
        IdlReposRelationshipRole servant = null;
        ReposRelnRole role;
        IReposRelationshipRole iRole;

        try {

            if (name != null) {
                role = delegate.findRole(name);

                servant = new IdlReposRelationshipRole(role);
            }

            iRole = IReposRelationshipRoleHelper.narrow(CxCorbaConfig.
                getRootPOA().servant_to_reference(servant));
            return iRole;
        } catch (ServantNotActive e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch (WrongPolicy e) {
            throw new ICxServerError(e.getMessage(), 0);
        } catch (InterchangeExceptions iE) {
            throw new ICxServerError(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber());
        }
    }

    public IReposRelationshipRole[]  IgetRoles() {

        Vector v = new Vector();
        IReposRelationshipRole refs[];

        // Roles are copied into a Vector first so the array can be sized before any references are
        // created.
        for (Enumeration e = delegate.getAllRoles(); e.hasMoreElements();) {
            v.addElement((ReposRelnRole) e.nextElement());
        }

        int size;

        size = v.size();

        refs = new IReposRelationshipRole[size];

        // A POA error is only logged, and the array is returned as filled up to that point.
        try {
            for (int i = 0; i < size; i++) {
                IdlReposRelationshipRole servant = new IdlReposRelationshipRole
                    ((ReposRelnRole) v.elementAt(i));
                refs[i] = IReposRelationshipRoleHelper.narrow
                    (CxCorbaConfig.getRootPOA().servant_to_reference(servant));
            }
        } catch (ServantNotActive e) {
            CxContext.log.logMsg(e.getMessage());
        } catch (WrongPolicy e) {
            CxContext.log.logMsg(e.getMessage());
        }

        return refs;
    }

    public ReposRelnDefinition getDelegate() {
        return delegate;
    }

    /**
     * Reloads the definition by its current name and version before starting, so work is done on
     * the stored copy and unsaved edits on the old delegate are dropped. Repository errors use
     * code 2 in the thrown exception and access failures use code 4.
     */
    public void Istart() throws ICwServerException {
        try {
            delegate =
                retrieveReln(delegate.getEntityName(),
                delegate.getEntityVersion().toString());
        } catch (InterchangeExceptions iE) {
            throw new ICwServerException(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber(),
                2, 0);
        }
        try {
            // Security
            CxContext.getAuthService().checkAccess (mySessionContext, 
                        7, delegate.getEntityName(), 4);
            delegate.start();
        } catch (CwSecurityException iSE) {
            throw new ICwServerException (iSE.getMessage(), 
                iSE.getExceptionObject().getMsgNumber(), 
                4, 0);
        } catch (RepositoryException ire) {
            throw new ICwServerException(ire.getMessage(),ire.getExceptionObject().getMsgNumber(),
                2, 0);
        }
    }

    /**
     * Same reload-then-check order as Istart, with a different access action before stop is
     * called.
     */
    public void Istop() throws ICwServerException {
        try {
            delegate =
                retrieveReln(delegate.getEntityName(),
                delegate.getEntityVersion().toString());
        } catch (InterchangeExceptions iE) {
            throw new ICwServerException(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber(),
                2, 0);
        }
        try {
            // Security
            CxContext.getAuthService().checkAccess (mySessionContext, 
                        7, delegate.getEntityName(), 5);
            delegate.stop();
        } catch (CwSecurityException iSE) {
            throw new ICwServerException (iSE.getMessage(), 
                iSE.getExceptionObject().getMsgNumber(), 
                4, 0);
        } catch (RepositoryException ire) {
            throw new ICwServerException(ire.getMessage(),ire.getExceptionObject().getMsgNumber(),
                2, 0);
        }
    }

    // Maps the domain life cycle state to the repository state
    public void IsetState (int state) {
        // Only domain states 4 and 6 are mapped, to repository states 2 and 4; any other value
        // leaves the state unchanged.
        if (state == 4) {
            delegate.setState (2);
        } else if (state == 6) {
            delegate.setState (4);
        }
    }

    /**
     * The reverse mapping is done by the delegate itself.
     */
    public int IgetState () {
        return delegate.mapState2DomainState();
    }

    /**
     * A blank ReposRelnDefinition is only used to call retrieve, and the object that retrieve
     * returns becomes the result.
     */
    private final ReposRelnDefinition retrieveReln(String relDefName,
        String relDefVersion) throws RepositoryException {
        ReposRelnDefinition relDef = new ReposRelnDefinition();
        return relDef.retrieve(relDefName, relDefVersion);
    }

    public void Isave(boolean autoLock) throws ICxServerError {
        CwAuthService authService = CxContext.getAuthService();
        try {
            // New objects are checked with access action 1 and existing ones with action 2 before
            // the write.
            if (delegate.getIsNewObject()) {
                authService.checkAccess (mySessionContext, 7, delegate.getEntityName(), 1);
            }
            else {
                authService.checkAccess (mySessionContext, 7, delegate.getEntityName(), 2);
            }

            delegate.write(autoLock);
        }
        catch (InterchangeExceptions iE) {
            throw new ICxServerError(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Same access check as Isave, then the write's result code is returned to the caller; 0, 1 and
     * 2 pass through the switch, and any other value is returned as written too.
     */
    public int IsaveIgnore(boolean autoLock, boolean ignoreFlag) throws
        ICxServerError {
        CwAuthService authService = CxContext.getAuthService();
        try {
            if (delegate.getIsNewObject()) {
                authService.checkAccess (mySessionContext, 7, delegate.getEntityName(), 1);
            }
            else {
                authService.checkAccess (mySessionContext, 7, delegate.getEntityName(), 2);
            }

            int saveReturnValue =
                delegate.write(autoLock, ignoreFlag);
            switch (saveReturnValue) {
            case 0:
                saveReturnValue = 0;
                break;
            case 1:
                saveReturnValue = 1;
                break;
            case 2:
                saveReturnValue = 2;
                break;

            default:
                //Do nothing.
            }
            return saveReturnValue;
        } catch (InterchangeExceptions iE) {
            throw new ICxServerError(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber());
        }
    }

    public boolean IhasCompatibleRuntimeSchema() {
        return delegate.hasCompatibleRuntimeSchema();
    }

    /**
     * Deletes the definition through the delegate; repository errors keep their message number.
     */
    public void delete() throws ICxServerError {
        try {
            delegate.delete();
        } catch (InterchangeExceptions iE) {
            throw new ICxServerError(iE.getMessage(),
                iE.getExceptionObject().getMsgNumber());
        }
    }
  /**
   * Writes to the log by default.
   */
  public static void printRelDef(RelationshipDefinitionInstanceAttributes relDef) {
    printRelDef(relDef, false);
  }

    public static void printRelDef(
        RelationshipDefinitionInstanceAttributes relDef, boolean useStdOut) {
        // A null definition prints nothing, and the version and data source lines appear only when
        // those parts are present.
        if (relDef == null) {
            return;
        }
        printTrace(RELATIONSHIP_DEFINITION_HEADER, useStdOut);
        printTrace(RELATIONSHIP_DEFINITION_NAME + relDef.name, useStdOut);
        if (relDef.version != null) {
            printTrace(RELATIONSHIP_DEFINITION_VERSION + relDef.version.version,
                useStdOut);
            printTrace(RELATIONSHIP_DEFINITION_ISFROZEN +
                relDef.version.isFrozen, useStdOut);
        }
        printTrace(RELATIONSHIP_DEFINITION_ISIDENTITY + relDef.isIdentity,
            useStdOut);
        if (relDef.dataSource != null) {
            printTrace(RELATIONSHIP_DEFINITION_DB + relDef.dataSource.
                databaseURL, useStdOut);

            if (relDef.dataSource.loginInformation != null) {
                printTrace(RELATIONSHIP_DEFINITION_LOGIN +
                    relDef.dataSource.loginInformation.loginName, useStdOut);
                // The password itself is never written to the trace
                printTrace(RELATIONSHIP_DEFINITION_PASSWORD + "********",
                    useStdOut);
            }
        }
	// Roles are printed after the definition's own fields, by the role servant's static helper.
	IdlReposRelationshipRole.printRole(relDef.roleList, useStdOut);
    }

    public static void printRelDef(
        RelationshipDefinitionInstanceAttributes[] relDefs) {
       printRelDef(relDefs, false);
    }

    /**
     * Prints each definition in order; a null array prints nothing and null entries are skipped by
     * the single-definition form.
     */
    public static void printRelDef(
        RelationshipDefinitionInstanceAttributes[] relDefs, boolean useStdOut) {
        if (relDefs != null) {
            for (int i = 0; i < relDefs.length; i++) {
                printRelDef(relDefs[i], useStdOut);
            }
        }
    }

    /* Private Utility Methods */

    private int convertIdlDbTypeToReposDbType(int idlDbType) {
        int reposDbType;

        // IDL numbers 1 to 5 map to the five repository DBMS codes; any other number, such as 0 or
        // 9, falls back to the SQL Server code.
        switch (idlDbType) {
        case 1:
            reposDbType =
                RepositoryEntity.REPOS_DB_ORACLE;
            break;
        case 2:
            reposDbType =
                RepositoryEntity.REPOS_DB_SQL_SERVER;
             break;
        case 3:
            reposDbType =
                RepositoryEntity.REPOS_DB_DB2;
            break;
        case 4:
            reposDbType =
                RepositoryEntity.REPOS_DB_SQL_ANYWHERE;
            break;
        case 5:
            reposDbType =
                RepositoryEntity.REPOS_DB_INFORMIX;
            break;
        default:
            reposDbType =
                RepositoryEntity.REPOS_DB_SQL_SERVER;
        }

        return (reposDbType);
    }

    private int convertReposDbTypeToIdlDbType(int reposDbType) {
        int idlDbType;

        // The inverse of the mapping above; for example, IDL 3 becomes REPOS_DB_DB2 and back to 3.
        switch (reposDbType) {
        case RepositoryEntity.REPOS_DB_SQL_SERVER:
            idlDbType =
                2;
            break;
        case RepositoryEntity.REPOS_DB_SQL_ANYWHERE:
            idlDbType =
                4;
            break;
        case RepositoryEntity.REPOS_DB_ORACLE:
            idlDbType =
                1;
            break;
        case RepositoryEntity.REPOS_DB_INFORMIX:
            idlDbType =
                5;
            break;
        case RepositoryEntity.REPOS_DB_DB2:
            idlDbType =
                3;
            break;
        default:
            // Unknown codes are converted as SQL Server through a second call, which ends in the
            // SQL Server case and gives 2.
            idlDbType =
                convertReposDbTypeToIdlDbType(RepositoryEntity.REPOS_DB_SQL_SERVER);
        }

        return (idlDbType);
    }

    private RelationshipRoleInstanceAttributes[] getRoleArray() {

        Vector v = new Vector();
        RelationshipRoleInstanceAttributes[] roles;

        for (Enumeration e = delegate.getAllRoles(); e.hasMoreElements();) {
            v.addElement((ReposRelnRole) e.nextElement());
        }

        int size;
        size = v.size();

        roles = new RelationshipRoleInstanceAttributes[size];

        // A role whose attributes cannot be read leaves its slot null, and the other roles are
        // still converted.
        for (int i = 0; i < size; i++) {
            try {
                roles[i] = getInstanceFromRepos((ReposRelnRole) v.elementAt(i));
            } catch (ICwServerNullException snue) {
                //do nothing in this case
            }
        }

        return roles;
    }

    private RelationshipRoleInstanceAttributes getInstanceFromRepos(
        ReposRelnRole targetRole) throws ICwServerNullException {
        // A temporary servant is used only to reuse its attribute conversion; it is never
        // registered with the POA.
        IdlReposRelationshipRole tmp = new IdlReposRelationshipRole(targetRole);
        RelationshipRoleInstanceAttributes instanceAttrs;
        instanceAttrs = tmp.IgetInstanceAttributes();

        return instanceAttrs;
    }

    private IdlReposRelationshipRole getIdlReposFromInstance(
        RelationshipRoleInstanceAttributes roleAttrs) throws ICxServerError {

        IdlReposRelationshipRole idlReposRole = null;
        String altKey;

        // For definition "Customer" and role "Source" the key reads "Relationship Definition
        // Customer's role Source". A null role name appears as "null".
        altKey = RELATIONSHIP_DEFINITION_STRING + " " +
            (delegate.getEntityName()) + APOSTROPHE_S + " " + ROLE_STRING + " " + (roleAttrs.name);
        try {
            // The role is tied to this definition's current name and version, which is why those
            // must be set before roles are added.
            idlReposRole = new IdlReposRelationshipRole(roleAttrs,
                delegate.getEntityName(),
                delegate.getEntityVersion(), altKey);

        } catch (ICxServerError iCxse) {
            throw iCxse;
        }

        return idlReposRole;
    }

    private static void printTrace(String msg, boolean useStdOut) {
        if (useStdOut) {
            System.out.println(msg);
	}
        else {
            CxContext.log.logMsg(msg);
	}
    }

    /**
     * Only null and a zero-length string count as empty; a string of spaces such as " " is not
     * empty.
     */
    private boolean isStringValueEmpty(String s) {
        if (s == null) {
            return true;
        } else if (s.length() == 0) {
            return true;
        } else {
          return false;
        }
    }

	public final void  IsaveInsert(boolean autoLock, boolean ignoreFlag, boolean insertChildsWithOIDGeneration) throws ICwServerException {

		// Marks the definition, each of its roles and each role's business object attributes as
		// new, so the save takes the new-object path and IsaveIgnore checks access action 1.
		if (insertChildsWithOIDGeneration) {
			delegate.setIsNewObject(true);
			Enumeration e = delegate.getAllRoles();
			ReposRelnRole role;
			ReposRelnRoleBOAttr roleBOAttr;

			while (e.hasMoreElements()) {      
				role = (ReposRelnRole) e.nextElement();
				role.setIsNewObject(true);
			
				Enumeration rolesRoleBOAttrE = role.getAllRoleBOAttrs();
				while (rolesRoleBOAttrE.hasMoreElements()) {
					roleBOAttr = (ReposRelnRoleBOAttr) rolesRoleBOAttrE.nextElement();
					roleBOAttr.setIsNewObject(true);
				}//role boattr
			}//roles

		}//with oid


		try {
			// The save result code is discarded. A save error is rethrown as ICwServerException
			// with message number 0 and code 4.
			this.IsaveIgnore(autoLock , ignoreFlag );
		}
		catch (ICxServerError iCxse) {
			throw new ICwServerException (iCxse.getMessage(), 0, 4, 0);
		}
	}
	
	}
