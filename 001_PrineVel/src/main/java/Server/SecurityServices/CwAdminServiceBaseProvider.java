package Server.SecurityServices;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxMsgFormat;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Tracing.Trace;
import PrineVel.Tracing.TraceObject;
import PrineVel.security.WBIcrypto.SecurityConstants;

import Server.RepositoryServices.ReposACL;
import Server.RepositoryServices.ReposMembership;
import Server.RepositoryServices.ReposRole;
import Server.RepositoryServices.ReposSysInfo;
import Server.SecurityServices.AuditTrail.CwSecurityAudit;
import Server.SecurityServices.AuditTrail.CwSecurityAuditToFile;

import com.ibm.btools.orion.XmlSerializer;

import java.io.StringWriter;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This will be the base class that will implement the CwAdminServie interface.
 * The base class will implement common methods that can be used by implementations
 * that extend this class.
 */
public abstract class  CwAdminServiceBaseProvider implements CwAdminService {
    public final static String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

    protected CxMsgFormat msg = CxContext.msgs;
    protected final static String SECURITY_TRACE_NAME="Admin Service";
    protected Trace trace;  //for tracing
    protected TraceObject traceObject; //for tracing
    /**
     * This map is static, so all provider instances share it. Each lower-cased user name maps to a
     * Vector of CwSessionContext, one per open session.
     */
    protected static Hashtable userContextMap=new Hashtable();
    protected CwSecurityCleanUp securityCleanUp = null;
    protected static String defaultLoggingTurnedOn = "true";
    protected static String defaultLogMessageTo = "FILE";
    protected static String defaultSecurityLogFileName = "InterchangeSystemSecurity.log";
    /**
     * The file-based audit trail is always created in the constructor, even when engine tracing
     * could not be set up.
     */
    CwSecurityAudit secuirtyAuditTrail;
    String isLogging = "";


    /**
     * Tracing is configured only when an engine is available. Otherwise trace and traceObject stay
     * null, and isTraceEnabled then returns false, so printTrace is never reached.
     */
    public CwAdminServiceBaseProvider() {
	try{
	    EngineInterface engine = EngineGlobals.getEngine();
	    if(engine != null)	{
		//initialize Tracing parameters
		trace = (Trace)engine.getInterchangeObject("TraceHandle" );
		traceObject = trace.getMyTraceObject( SECURITY_TRACE_NAME );
	    }
            // This runs only when the trace lookup succeeds. If an InterchangeExceptions is
            // raised, securityCleanUp stays null.
            securityCleanUp = new CwSecurityCleanUp();
	}catch(InterchangeExceptions iex){
	    CxContext.log.logMsg(msg.generateMsg(2153, 4, iex.getMessage()));
	    
	}
	
	secuirtyAuditTrail = (CwSecurityAudit) new CwSecurityAuditToFile();

    }

    /**
     *
     * @param rebuild
     * @exception CwSecurityException
     */
    public void checkAuthorizations(boolean rebuild) throws CwSecurityException
    {
	if (isTraceEnabled(3))
	    printTrace( "SecAdmin:checkAuthorizations called: " +
			rebuild );
    }
    
    /**
     *
     * @param roleName
     * @param description
     * @exception CwSecurityException
     */
    public void createRole(String roleName,String description) throws CwSecurityException 
    {
        if  (isTraceEnabled(3))
	    printTrace( "SecAdmin:CreateRole called: " +
			"roleName - " + roleName + 
			", description - " + description
			);

        //enforce role definitions
        checkRoleName( roleName );
        checkRoleDescription( description );

	// The result of trim() is discarded, so roleName is still stored with any surrounding blanks
	// it had. checkRoleName validates only the trimmed length.
	roleName.trim();
	
	//create the new role by inserting into the repository
	try{
	    ReposRole newRole = new ReposRole(roleName, description);
	    // Duplicate role names are rejected; the existing role is left unchanged.
	    if( newRole.exists() ) {
		throw new CwSecurityException(msg.generateMsg(81029,6));
	    } else {
		newRole.write();
		Vector vPlaceHolders = new Vector(1);
		vPlaceHolders.add(roleName);
		this.logMsg("admin", CxContext.msgs.generateMsg(81107,2,vPlaceHolders));
	    }
	}catch (RepositoryException rex)
	{
	    Vector missInfo = new Vector(1);
	    missInfo.addElement(rex.getMessage());
	    this.logMsg("admin", msg.generateMsg(81030, 6, missInfo));
	    throw new CwSecurityException(msg.generateMsg(81030, 6, missInfo));
	}      

	if  (isTraceEnabled(3))
	    printTrace( "Leaving SecAdmin:CreateRole" );
    }
    
    /**
     *
     * @param roleName
     * @exception CwSecurityException
     */
    public void deleteRole(String roleName) throws CwSecurityException
    {
        if (isTraceEnabled( 3 ))
        {
            printTrace("DeleteRole called " + roleName);
        }

	//validate passed-in role
        checkRoleName( roleName );

	ReposRole victimRole;
	ReposMembership victimMembership;
	ReposACL victimAcls;

	// The administrator role can never be deleted. The comparison uses the trimmed name, so padded
	// spellings are caught too, but it is case-sensitive.
	if( "administrator".equals(roleName.trim()) ) {
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( roleName );
	    throw new CwSecurityException(msg.generateMsg(81059, 6, missInfo));
	}

	try{
	    //retrieve the sought role
	    victimRole = new ReposRole();
	    victimRole.setRoleName(roleName);
	    
	    //does role exist?
	    if( !victimRole.exists()) {
		Vector missInfo = new Vector(1);
		missInfo.addElement( roleName );
		throw new CwSecurityException(msg.generateMsg(81041, 6, missInfo));
	    }
	    
	    //get all Users in this role (table: Membership) and remove them.
	    victimMembership = new ReposMembership();
	    if( victimMembership.existsRole(roleName) ) {
		victimMembership.removeRole(roleName);
	    }
	    
	    //get all ACLs associated with this role (table: ACL) and remove them.
	    victimAcls = new ReposACL();
	    if( victimAcls.existsRole(roleName) ) {
		victimAcls.deleteRole(roleName);
	    }
	    
	    //if we made it this far, it means there were no errors, so delete
	    victimRole.delete();
	    Vector vPlaceHolders = new Vector(1);
	    vPlaceHolders.add(roleName);
	    this.logMsg("admin", CxContext.msgs.generateMsg(81108,2,vPlaceHolders));
	}catch( RepositoryException rex ) {
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( rex.getMessage() );
	    this.logMsg("admin", CxContext.msgs.generateMsg(81031, 6, missInfo));
	    throw new CwSecurityException(msg.generateMsg(81031, 6, missInfo));
	}
	

        if (isTraceEnabled( 3 ))
        {
            printTrace("leaving DeleteRole");
        }
    }
    
    /**
     *
     * @param roleName
     * @return
     * @exception CwSecurityException
     */
    public String getRoleDescription(String roleName) throws CwSecurityException
    {
	String roleDescription;
        if  (isTraceEnabled(3))
	    printTrace("SecurityAdmin:getRoleDecription called: " + roleName);

	//validate passed in value
	checkRoleName( roleName );

	//retrieve the role description
	try{
	    ReposRole reposRole = new ReposRole();
	    reposRole.setRoleName(roleName);
	    if(!reposRole.exists()) {
		Vector missInfo = new Vector(1);
		missInfo.addElement( roleName );
		throw new CwSecurityException(msg.generateMsg(81041, 6, missInfo));
	    } else {
		//get the role description
		roleDescription = reposRole.retrieveRoleDescription(roleName);
	    }
	}catch ( RepositoryException rex){
	    // The role name is reported together with the repository error.
	    Vector missInfo = new Vector(2);
	    missInfo.addElement( roleName );
	    missInfo.addElement( rex.getMessage());
	    throw new CwSecurityException(msg.generateMsg(81032, 6, missInfo));
	}   
	
        if  (isTraceEnabled(3))
	    printTrace("SecurityAdmin:getRoleDescription returning: " + roleDescription);

	return roleDescription;
    }
			    
    /**
     * This method is reponsible for updating the description of the cited
     * role
     * <p>
     * @param roleName - Role to be updated
     * @param description - new description for role
     * @exception CwSecurityException
     */
    public void updateRoleDescription(String roleName, String description) throws CwSecurityException
    {
        if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:UpdateRoleDescription called: " +
			"roleName - " + roleName + 
			", description - " + description
			);

        //enforce role definitions
        checkRoleName( roleName );
        checkRoleDescription( description );

	// As in createRole, the trimmed value is discarded.
	roleName.trim();
	
	//load up the passed in role into a ReposRole object
	try{
	    ReposRole newRole = new ReposRole();
	    newRole.setRoleName(roleName);
	    newRole.setDescription(description);
	    
	    //check to see if role exists
	    if( !newRole.exists() ) {
		Vector missInfo = new Vector(1);
		missInfo.addElement( roleName );
		throw new CwSecurityException(msg.generateMsg(81041, 6, missInfo));
	    } else {
		newRole.update(); //attempt update
	    }
	}catch ( RepositoryException rex){
	    Vector missInfo = new Vector(2);
	    missInfo.addElement( roleName );
	    missInfo.addElement( rex.getMessage());
	    throw new CwSecurityException(msg.generateMsg(81033, 6, missInfo));
	}  
	
        if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:updateRoleDescription returning. " );
    }
    
    /**
     *
     * @return
     * @exception CwSecurityException
     */
    public String[] getAllRoleNames() throws CwSecurityException
    {
        if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:getAllRoleNames called" );

	String [] roleNames;
	//retrieves the role names
	try{
	    ReposRole newRole = new ReposRole();
	    roleNames = newRole.retrieveAllRoleNames();
	}catch (RepositoryException rex){
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( rex.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81034, 6, missInfo));
	}  

	return roleNames;
    }
    
    /**
     * This methods returns all roles
     * <p>
     * @return instances of Role []
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    public CwRole[] getAllRoles()throws CwSecurityException
    {
        if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:getAllRoles called" );

	CwRole roles [] = null;
	try{
	    // Each vector element must be a CwRole, or copyInto throws ArrayStoreException.
	    Vector vRoles = new ReposRole().retrieveAsAVector();
	    int vSize = vRoles.size();
	    if( vSize <= 0 ) {
		// An empty repository returns null here, unlike getMembership and getSecuredComponents,
		// which return empty arrays.
		return roles;
	    } else {
		roles = new CwRole[vSize];
		vRoles.copyInto(roles);
	    }
	}catch (RepositoryException rex){
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( rex.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81035, 6, missInfo));
	}  
	
        if  (isTraceEnabled(3))
	    printTrace( "leaving SecurityAdmin:getAllRoles" );

	return roles;
    }

    /**
     * This returns the map of user names to their session contexts.
     * @return Map of user names to the vectors of their session contexts
     */
    public Hashtable getUserContextMap()
    {
        return userContextMap;
    }

    /**
     * This method stores context associated with the user
     * @param userName User that whose context is being stored
     * @param ctx Context which need to be stored against the user
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    public synchronized void storeUserContext( String userName,
					       CwSessionContext ctx )
	throws CwSecurityException
    {
	try{
	    // Keys are lower-cased on every store and lookup, so "Admin" and "admin" share one list of
	    // session contexts. Any new accessor must lower-case the key the same way.
	    if ( userContextMap.containsKey( userName.toLowerCase() ))
	    {
		Vector userContextTable=
		    (Vector)userContextMap.get( userName.toLowerCase());
		userContextTable.add( ctx);
	    }
	    else
	    {
		Vector userContextTable = new Vector();
		userContextTable.add( ctx);
		// This is the first session for the user. A fresh list is created, and later sessions are
		// appended to it.
		userContextMap.put( userName.toLowerCase(), userContextTable );
	    }
	}catch(Exception ex){
	    Vector excVect = new Vector(1);
	    excVect.addElement(userName );
	    throw new CwSecurityException(msg.generateMsg(81001, 6, excVect));
	}
    }
    
    /**
     * This method deletes the context, associated with the user, from 
     * user context repository.
     * @param userName User whose context need to be deleted
     * @param sessionId User provided session Id
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    public synchronized CwSessionContext deleteUserContext(
	String userName, int sessionId )
	throws CwSecurityException
    {
        
        CwSessionContext ctx = null;
	boolean flag=false;
	try{
	    
	    // If the user has no entry, get returns null and size() throws. The catch below turns that
	    // into the same "not found" error.
	    Vector userContexVec=(Vector)userContextMap.get(userName.toLowerCase());
	    int vecSize = userContexVec.size();
	    for (int i=0;i<vecSize;i++)
	    {
		ctx=(CwSessionContext)userContexVec.get( i );
		if ( ctx.getSessionId()==sessionId)
		{
		    flag=true;
		    // Only the first context with a matching id is removed. The break also stops the loop
		    // before the shrunken vector is indexed past its new end.
		    userContexVec.remove( i);
		    break;
		}
	    }
	    // The flag is the only proof of a match. Without this check, ctx would still hold the last
	    // context examined and would be returned wrongly.
	    if ( !flag)
	    {
		Vector excVect = new Vector(1);
		excVect.addElement(userName );
		throw new CwSecurityException(msg.generateMsg(81002, 6, excVect));
	    }
	    
	}catch(Exception ex){
	    Vector excVect = new Vector(1);
	    excVect.addElement(userName );
	    throw new CwSecurityException(msg.generateMsg(81002, 6, excVect));
	}
	return ctx;
    }
    
    
    /**
     *
     * @param roleName
     * @param userName
     * @exception CwSecurityException
     */
    public void addMemberToRole(String roleName,String userName) throws CwSecurityException
    {
	// The guest user cannot be given a role. This check runs before validation, so a null name
	// falls through to checkUserName.
	if( SecurityConstants.guestUser.equalsIgnoreCase( userName ) ) {
	    throw new CwSecurityException(msg.generateMsg(81133, 6));
	}
	
        if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:AddMemberToRole called: " +
			"role-" + roleName + ", username - " + userName
			);
	
        //enforce role definitions
        checkRoleName( roleName );
	checkUserName(userName);
	
	try{
	    //check if the passed-in user name validates to anything
	    if( this.getUser( userName ) == null ) {
		Vector missInfo = new Vector(1);
		missInfo.addElement( userName );
		throw new CwSecurityException(msg.generateMsg(81040, 6, missInfo));
	    }
	    
	    //check if the passed-in role name validates to anything
	    ReposRole checkRole = new ReposRole();
	    checkRole.setRoleName(roleName);
	    if( !checkRole.exists() ) {
		Vector missInfo = new Vector(1);
		missInfo.addElement( roleName );
		throw new CwSecurityException(msg.generateMsg(81041, 6, missInfo));
	    }
	    
	    //check if the membership already exists
	    ReposMembership checkMembership = new ReposMembership();
	    checkMembership.setRoleName(roleName);
	    checkMembership.setUserName(userName);
	    
	    // Adding the same membership twice is rejected, not ignored.
	    if( checkMembership.exists() ) {
		Vector missInfo = new Vector(2);
		missInfo.addElement( userName );
		missInfo.addElement( roleName );
		throw new CwSecurityException(msg.generateMsg(81042, 6, missInfo));
	    }
	    
	    //if we made it this far, we can add the new membership object
	    checkMembership.write();
	    Vector vPlaceHolders = new Vector(2);
	    vPlaceHolders.add(roleName);
	    vPlaceHolders.add(userName);
	    this.logMsg("admin", CxContext.msgs.generateMsg(81113,2,vPlaceHolders));
	}catch (RepositoryException rex)
	{
	    Vector missInfo = new Vector(3);
	    missInfo.addElement( userName );
	    missInfo.addElement( roleName );
	    missInfo.addElement( rex.getMessage() );
	    this.logMsg("admin", CxContext.msgs.generateMsg(81036, 6, missInfo));
	    throw new CwSecurityException(msg.generateMsg(81036, 6, missInfo));
	}
    }
    
    /**
     *
     * @param roleName
     * @param userName
     * @exception CwSecurityException
     */
    public void removeMemberFromRole(String roleName,String userName)
	throws CwSecurityException
    {
        if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:removeMemberFromRole called: " +
			"role-" + roleName + ", username - " + userName
			);
	
        //enforce role definitions
	checkUserName(userName);
        checkRoleName( roleName );
        // The existence check runs outside the try, so its own 81053 or 81063 errors are thrown as
        // they are.
        checkRoleExists( roleName );


	try{
	    //check if the passed-in user name validates to anything
	    if( this.getUser( userName ) == null ) {
		Vector missInfo = new Vector(1);
		missInfo.addElement( userName );
		this.logMsg("admin", CxContext.msgs.generateMsg(81040, 6, missInfo));
		throw new CwSecurityException(msg.generateMsg(81040, 6, missInfo));
	    }

	    //check if the membership exists
	    ReposMembership checkMembership = new ReposMembership();
	    checkMembership.setUserName(userName);
	    checkMembership.setRoleName(roleName);
	    
	    if( !checkMembership.exists() ) {
		Vector missInfo = new Vector(2);
		missInfo.addElement( userName );
		missInfo.addElement( roleName );
		this.logMsg("admin", CxContext.msgs.generateMsg(81068, 6, missInfo));
		throw new CwSecurityException(msg.generateMsg(81068, 6, missInfo));
	    }

	    //if we made it this far, we can remove the the membership object
	    checkMembership.delete();

	    // The vector is sized 1 but two entries are added; Vector grows as needed.
	    Vector vPlaceHolders = new Vector(1);
	    vPlaceHolders.add(roleName);
	    vPlaceHolders.add(userName);
	    this.logMsg("admin",  CxContext.msgs.generateMsg(81114,2,vPlaceHolders));
	}catch (RepositoryException rex){
	    Vector missInfo = new Vector(3);
	    missInfo.addElement( userName );
	    missInfo.addElement( roleName );
	    missInfo.addElement( rex.getMessage() );
	    logMsg("admin", CxContext.msgs.generateMsg(81037, 6, missInfo));
	    throw new CwSecurityException(msg.generateMsg(81037, 6, missInfo));
	}
    }
    
    /**
     *
     * @param roleName
     * @return
     * @exception CwSecurityException
     */
    public String[] getMembers(String roleName) throws CwSecurityException
    {
        if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:getMembers called" );
	
        //enforce role definitions
        checkRoleName( roleName );
        checkRoleExists( roleName );

	try{
	    //retrieve the members of the role
	    ReposMembership checkMembership = new ReposMembership();
	    return checkMembership.retrieveRoleMembers( roleName );
	}catch (RepositoryException rex){
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( rex.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81038, 6, missInfo));
	}
    }
    
    /**
     *
     * @param userName
     * @return
     * @exception CwSecurityException
     */
    public String [] getRoles(String userName) throws CwSecurityException
    {
	// The guest user always has no roles, and this is answered without touching the repository.
	if( SecurityConstants.guestUser.equalsIgnoreCase( userName ) ) {
	    String[] empty = new String[0];
	    return empty;
	}
	
        if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:getRoles called: " +userName);
	
        //enforce role definitions
	checkUserName( userName );
	
	try{
	    //check if the user is something
	    if( this.getUser( userName ) == null ) {
		Vector missInfo = new Vector(1);
		missInfo.addElement( userName );
		throw new CwSecurityException(msg.generateMsg(81040, 6, missInfo));
	    }
	    
	    ReposMembership checkMembership = new ReposMembership();
	    return checkMembership.retrieveUserRoles( userName );
	}catch ( RepositoryException rex){
	    Vector missInfo = new Vector(2);
	    missInfo.addElement( userName );
	    missInfo.addElement( rex.getMessage());
	    throw new CwSecurityException(msg.generateMsg(81039, 6, missInfo));
	}
    }
    
    /**
     *
     * @return
     * @exception CwSecurityException
     */
    public CwMembership [] getMembership() throws CwSecurityException {
        if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:getMembership called" );

	CwMembership [] memberships = null;
	try{
	    Vector memberList = 
		new ReposMembership().retrieveAsAVector();
	    int vecSize = memberList.size();
	    // Empty membership yields a zero-length array.
	    if( vecSize <= 0 ) {
		return new CwMembership[0];
	    } else {
		memberships = new CwMembership[vecSize];
		memberList.copyInto(memberships);
	    }
	}catch (RepositoryException rex){
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( rex.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81046, 6, missInfo));
	}

        if  (isTraceEnabled(3))
	    printTrace( "leaving SecurityAdmin:getMembership" );

	return memberships;
    }
    
     /**
     * This method adds an access control permission for the role specified
     * in the role parameter. It grants access for the role to do the specified
     * operation,identified by the operation parameter, on the object
     * referenced by  objectType and objectName parameters.
     * <p>
     * @param componenetId The type of object to which access is granted
     * @param objectName The name of the object to which access is granted
     * @param operationId The access operation being granted
     * @param roleName The name of the role to which access is being granted
     * @exception CwSecurityException 
     */
    public void GrantAccess(int componenetId, String objectName, 
		      int operationId, String roleName)
	throws  CwSecurityException
    {
        if (isTraceEnabled(3))
	    printTrace("Entering SecurityAdmin:GrantAccess: " +
		       componenetId + ", " + 
		       objectName + ", " + 
		       operationId + ", " + 
		       roleName
		       );

	// We just need these collected here for logging purposes.
	String operationName = CwConstants.getOperationName(componenetId, operationId);
	String componentName = CwConstants.getComponentName(componenetId);

	//enforce component definitions
	this.checkComponentType(componenetId);
	this.checkOperationID(componenetId,operationId);
	this.checkComponentName(objectName);
	
	//enforce role definitions
        checkRoleName( roleName );
        checkRoleExists( roleName );
	// Component 1 ACLs are always keyed by the fixed server name, whatever name the caller passed.
	// QueryAccess and RevokeAccess use the same key, so the three methods stay consistent.
	if( componenetId == 1) {
	    objectName = SecurityConstants.HARDCODED_SERVER_NAME;
	}
    
	try{
	    //check if the ACL already exists
	    ReposACL checkAcl = new ReposACL( objectName,
					      componenetId,
					      operationId,
					      roleName
					      );
	    
	    // Granting an ACL that already exists is not an error. It logs to the system log and
	    // leaves the repository unchanged.
	    if( checkAcl.exists() ) {
		// Three entries are added to a vector sized 1; it grows as needed.
		Vector missInfo = new Vector(1);
		missInfo.addElement( roleName );
		missInfo.addElement( objectName );
		missInfo.addElement( (new Integer(componenetId)).toString() );
		CxContext.log.logMsg(CxContext.msgs.generateMsg(81132, 2, missInfo));
	    } else {
		//if we made it this far, we can add the new object
		checkAcl.write();
		Vector vPlaceHolders = new Vector(4);
		vPlaceHolders.add(roleName);
		vPlaceHolders.add(operationName);
		vPlaceHolders.add(objectName);
		vPlaceHolders.add(componentName);
		this.logMsg("admin",CxContext.msgs.generateMsg(81115,2,vPlaceHolders));
	    }

	}catch (RepositoryException rex){
	    Vector missInfo = new Vector(5);
	    missInfo.addElement( roleName );
	    missInfo.addElement( new Integer(operationId) );
	    missInfo.addElement( objectName );
	    missInfo.addElement( new Integer(componenetId) );
	    missInfo.addElement( rex.getMessage() );
	    this.logMsg("admin", CxContext.msgs.generateMsg(81048, 6, missInfo));
	    throw new CwSecurityException(msg.generateMsg(81048, 6, missInfo));
	}
	
        if  (isTraceEnabled(3))
	    printTrace( "Leaving SecurityAdmin:GrantAccess" );
    }

    /**
     * This method adds an access control permission for the role specified
     * in the role parameter. It grants access for the role to do the specified
     * operation,identified by the operation parameter, on the object
     * referenced by  objectType and objectName parameters. This one is silent
     * in that it does not log anything when the access is already granted
     * <p>
     * @param componenetId The type of object to which access is granted
     * @param objectName The name of the object to which access is granted
     * @param operationId The access operation being granted
     * @param roleName The name of the role to which access is being granted
     * @exception CwSecurityException 
     */
    public void GrantAccessSilently(int componenetId, String objectName, 
				    int operationId, String roleName)
	throws  CwSecurityException
    {
        if (isTraceEnabled(3))
	    printTrace("Entering SecurityAdmin:GrantAccess: " +
		       componenetId + ", " + 
		       objectName + ", " + 
		       operationId + ", " + 
		       roleName
		       );

	// We just need these collected here for logging purposes.
	String operationName = CwConstants.getOperationName(componenetId, operationId);
	String componentName = CwConstants.getComponentName(componenetId);

	//enforce component definitions
	this.checkComponentType(componenetId);
	this.checkOperationID(componenetId,operationId);
	this.checkComponentName(objectName);
	
	//enforce role definitions
        checkRoleName( roleName );
        checkRoleExists( roleName );
	if( componenetId == 1) {
	    objectName = SecurityConstants.HARDCODED_SERVER_NAME;
	}
    
	try{
	    //check if the ACL already exists
	    ReposACL checkAcl = new ReposACL( objectName,
					      componenetId,
					      operationId,
					      roleName
					      );
	    
	    // Unlike GrantAccess, an existing ACL returns quietly with nothing logged.
	    if( checkAcl.exists() ) {
		return;
	    } else {
		//if we made it this far, we can add the new object
		checkAcl.write();
		Vector vPlaceHolders = new Vector(4);
		vPlaceHolders.add(roleName);
		vPlaceHolders.add(operationName);
		vPlaceHolders.add(objectName);
		vPlaceHolders.add(componentName);
		this.logMsg("admin", CxContext.msgs.generateMsg(81115,2,vPlaceHolders));
	    }

	}catch (RepositoryException rex){
	    Vector missInfo = new Vector(5);
	    missInfo.addElement( roleName );
	    missInfo.addElement( new Integer( operationId ) );
	    missInfo.addElement( objectName );
	    missInfo.addElement( new Integer( componenetId ) );
	    missInfo.addElement( rex.getMessage() );
	    this.logMsg("admin", CxContext.msgs.generateMsg(81048, 6, missInfo));
	    throw new CwSecurityException(msg.generateMsg(81048, 6, missInfo));
	}
	
        if  (isTraceEnabled(3))
	    printTrace( "Leaving SecurityAdmin:GrantAccess" );
    }
    
    /**
     * This function revokes a particular access granted to a role
     * on an object.This function revokes the access control permission
     * for the role specified for a specified operation on a specified
     * object.
     * <p>
     * @param componenetId The type of object for which the access is being revoked
     * @param objectName The name of the object for which the access is being revoked
     * @param operationId The operation being revoked
     * @param roleName The name of the role to which access is being revoked
     * @exception CwSecurityException 
     */
    public void RevokeAccess(int componenetId, String objectName, 
			     int operationId, String roleName)
	throws  CwSecurityException
    {
	//prevent the administrator role from losing essential system operations
	if( componenetId == 1 && 
	    roleName.equalsIgnoreCase("administrator")) {

	    // These operation ids on component 1 can never be revoked from the administrator role. The
	    // check runs before validation, so a null roleName throws NullPointerException here.
	    if( operationId == 1 ||
		operationId == 2 ||
		operationId == 3 ||
		operationId == 10 ||
		operationId == 12 ) {
		Vector vPlaceHolders = new Vector(2);
		vPlaceHolders.addElement(roleName);
		vPlaceHolders.addElement(String.valueOf(operationId));
		throw new CwSecurityException(msg.generateMsg(81162, 6, vPlaceHolders));
	    }
	}

	String operationName = CwConstants.getOperationName(componenetId, operationId);
	String componentName = CwConstants.getComponentName(componenetId);
	
	if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:RevokeAccess called - " + roleName );
	
        checkComponentType(componenetId);
        checkOperationID(componenetId,operationId);
        checkComponentName( objectName );
        
        //enforce roles
        checkRoleName(roleName);
        checkRoleExists( roleName );
	
	if( componenetId == 1) {
	    objectName = SecurityConstants.HARDCODED_SERVER_NAME;
	}
	
	try{
	    //check if the ACL already exists
	    ReposACL checkAcl = new ReposACL( objectName,
					      componenetId,
					      operationId,
					      roleName
					      );
	    
	    // Revoking an ACL that does not exist is an error.
	    if( !checkAcl.exists() ) {
		Vector missInfo = new Vector(4);
		missInfo.addElement( roleName );
		missInfo.addElement( new Integer(operationId) );
		missInfo.addElement( objectName );
		missInfo.addElement( new Integer(componenetId) );
		throw new CwSecurityException(msg.generateMsg(81050, 6, missInfo));
	    } else {
		//if we made it this far, we can remove the object
		checkAcl.delete();
		Vector vPlaceHolders = new Vector(4);
		vPlaceHolders.add(roleName);
		vPlaceHolders.add(operationName);
		vPlaceHolders.add(objectName);
		vPlaceHolders.add(componentName);
		this.logMsg("admin", CxContext.msgs.generateMsg(81116,2,vPlaceHolders));
	    }
	}catch (RepositoryException rex){
	    // The placeholder order here (role, object, operation, component) differs from the order
	    // in GrantAccess's failure message.
	    Vector missInfo = new Vector(5);
	    missInfo.addElement( roleName );
	    missInfo.addElement( objectName );
	    missInfo.addElement( new Integer(operationId) );
	    missInfo.addElement( new Integer(componenetId) );
	    missInfo.addElement( rex.getMessage() );
	    this.logMsg("admin", CxContext.msgs.generateMsg(81049, 6, missInfo));
	    throw new CwSecurityException(msg.generateMsg(81049, 6, missInfo));
	}
	
	if  (isTraceEnabled(3))
	    printTrace( "leaving SecurityAdmin:RevokeAccess" );
    }

    /**
     * This method returns the list of secure components in the server
     * <p>
     * @return The list of secure components registered with this server
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    public CwSecureComponent [] getSecurableComponents()
	throws  CwSecurityException
    {
	
	if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:getSecurableComponents called" );

	CwSecureComponent [] components;
	
	//go through the table that contains all the components and count 
	//how many component types exist.
	int numActualItems = 0;
	// Entries that are empty strings are unused ids. Counting them first sizes the result array
	// exactly.
	for( int i = 0; i < CwConstants.componenetList.length; i++) {
	    if( !"".equals(CwConstants.componenetList[i]) ) {
		numActualItems++;
	    }
	}

	// Go through the table populating the components structure
	components = new CwSecureComponent[numActualItems];
	int componentsPointer = 0;
	for( int i = 0; i < CwConstants.componenetList.length; i++) {
	    if( !"".equals(CwConstants.componenetList[i]) ) {
		// The table index itself becomes the component id, so ids keep gaps wherever there are
		// empty slots.
		components[componentsPointer] = new CwSecureComponent(i,
						CwConstants.componenetList[i]);
		componentsPointer++;
	    }
	}
	
	return components;

    }

    /**
     * This method returns the list of secure operations associated with a secure component
     * within this server's scope
     * <p>
     * @return The list of secure operations associated with a secure component
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    public CwOperation [] getSecurableOperations(int componentId)
	throws  CwSecurityException
    {
	
	if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:getSecurableOperations called" );

	CwOperation [] operations;
	
	// An out-of-range componentId throws ArrayIndexOutOfBoundsException. This method does not
	// validate the id.
	String [] operationList = CwConstants.operationList[componentId];

	//go through the table that contains all the operations and count 
	//how many operation types exist.
	int numActualItems = 0;
	int tableSize = operationList.length;
	for( int i = 0; i < tableSize; i++) {
	    if( !"".equals(operationList[i]) ) {
		numActualItems++;
	    }
	}

	// Go through the table populating the operations structure
	operations = new CwOperation[numActualItems];
	int tempPointer = 0;
	int operationsPointer = 0;
	for( int i = 0; i < tableSize; i++) {
	    if( !"".equals(operationList[i]) ) {
		tempPointer = i;
		String tempString = operationList[i];
		String finalString = "";

		//strip off the prefix of the operation ie: QUERY_ACCESS return ACCESS
		StringTokenizer st = new StringTokenizer(tempString,"_");
		int numTokens = st.countTokens();
		// A non-empty entry always has at least one token, so this nextToken cannot fail. An entry
		// with no "_" becomes an empty name.
		st.nextToken();
		numTokens--;
		while (st.hasMoreTokens()) {
		    finalString += st.nextToken();
		    numTokens--;
		    if( numTokens > 0 ) {
			finalString += "_";
		    }
		}

		// The operation id is the table index, so gaps from empty slots are kept.
		operations[operationsPointer] = new CwOperation(tempPointer,finalString);
		operationsPointer++;
	    }
	}
	
	return operations;
    }

    /**
     * This method obtains access control permission for the role specified
     * in the role parameter. It obtains access for the role to do the specified
     * operation,identified by the operation parameter, on the object
     * referenced by  objectType and objectName parameters.
     * <p>
     * @param componentId The type of object to which access is granted
     * @param objectName The name of the object to which access is granted
     * @param operationId The access operation being granted
     * @param roleName The name of the role to which access is being granted
     * @return a boolean (true if the the access is granted to the role)
     * @exception CwSecurityException 
     */
    public boolean QueryAccess(int componentId, String objectName, 
			       int operationId, String roleName)
	throws  CwSecurityException
    {
	
	if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:QueryAccess called" );

	//enforce component definitions
	checkComponentType(componentId);
	checkOperationID(componentId,operationId);
	checkComponentName( objectName );

	//enforce roles
        checkRoleName(roleName);
        checkRoleExists( roleName );

	if( componentId == 1) {
	    objectName = SecurityConstants.HARDCODED_SERVER_NAME;
	}
	
	//if the requestor is the administrator, immediately return positively
	if( roleName.trim().equals( "administrator" )) {
	    return true;
	}

	try{
	    //check if the ACL already exists
	    ReposACL checkAcl = new ReposACL();
	    checkAcl.setObjType( componentId );
	    checkAcl.setObjName( objectName );
	    checkAcl.setActionID(operationId);
	    checkAcl.setRoleName( roleName );
	    
	    if( checkAcl.exists() ) {
		return true;
	    } else {
		return false;
	    }
	}catch ( RepositoryException rex){
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( rex.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81052, 6, missInfo));
	}  	
    }

    /**
     * This method will return all the Roles that have access to the 
     * parameter passed in.  It returns all the Role names that point
     * to a particular operation on a particular object.
     * Invalid component or operation ids yield an empty list.
     * <p>
     * @param componentId The type of object to which access is granted
     * @param objectName The name of the object to which access is granted
     * @param operation The access operation being granted
     * @return String [] - list of roles with access to the object.
     * @exception CwSecurityException - Exception generated internally 
                                         while accessing security db
    */
    
    public String [] getRolesWithAccess(int componentId, 
					String objectName, 
					int operation)
	throws CwSecurityException{
	if  (isTraceEnabled(3))
	    printTrace("SecurityASdmin:getRolesWithAccess called");

	// Invalid component or operation ids give an empty array instead of an error.
	// checkComponentName after this point can still throw.
	try {
            checkComponentType(componentId);
            checkOperationID(componentId,operation);
        }
        catch (CwSecurityException sece) {
	    String [] empty = new String[0];
	    return empty;
        }


	// The name is substituted before validation, so for component 1 any passed name, including
	// null, is accepted.
	if( componentId == 1) {
	    objectName = SecurityConstants.HARDCODED_SERVER_NAME;
	}
	checkComponentName( objectName );

	try{
	    return new ReposACL().QueryAccessRoles( componentId,
						    objectName,
						    operation);
	}catch (RepositoryException rex){
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( rex.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81064, 6, missInfo));
	}
    }

    /**
     * This method will return all the secured object names associated with the object type
     * passed into the method.
     * <p>
     * @param componentId The type of object to find the secured object names for
     * @return String [] - list of secured object names.
     * @exception CwSecurityException - Exception generated internally 
                                         while accessing security db
    */
       public String [] getSecuredObjectNames(int componentId)
	throws CwSecurityException{

	if  (isTraceEnabled(3))
	    printTrace("SecurityASdmin:getSecuredObjectNames called");

	checkComponentType(componentId);

	try{
	    return new ReposACL().retrieveObjectNames(componentId);
	}catch (RepositoryException rex){
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( rex.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81064, 6, missInfo));
	}
    }

    /**
     * This method returns all the secured components for all roles
     * <p>
     * @return CwSecuredComponents [] array of secured components
     * @exception CwSecurityException ( Exception generated internally
     *                                while accessing security db )
     */
    public CwSecuredComponents[] getSecuredComponents()
	throws CwSecurityException {

	if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:getSecuredComponents called" );

	CwSecuredComponents[] securedComponents = null;

	try{
	    Vector securedList = 
		new ReposACL().retrieveAsAVector();
	    int vecSize = securedList.size();
	    if( vecSize <= 0 ) {
		return new CwSecuredComponents[0];
	    } else {
		securedComponents = new CwSecuredComponents[vecSize];
		securedList.copyInto( securedComponents );
	    }
	}catch( RepositoryException rex) {	
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( rex.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81060, 6, missInfo));
	}

        if  (isTraceEnabled(3))
	    printTrace( "leaving SecurityAdmin:getSecuredOperations" );

	return securedComponents;
    }

    /**
     *
     * @param objectType
     * @param objectName
     * @exception CwSecurityException
     */
    public void deleteObject(int objectType, String objectName)
	throws CwSecurityException
    {
        if (isTraceEnabled(3))
        {
            printTrace("DeleteObject called " + objectName);
        }

	ReposACL victimAcls = null;

	try{
	    //retrieve all ACLs associated with this object
	    victimAcls = new ReposACL();
	    // Deleting an object with no ACLs is a no-op, not an error.
	    if( victimAcls.existsObject(objectType,objectName) ) {
		//delete ACLs from the DB if there are any.
		victimAcls.deleteObject(objectType,objectName);
	    }
	}catch( RepositoryException rex ) {
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( rex.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81073, 6, missInfo));
	}

        if (isTraceEnabled( 3 ))
        {
            printTrace("leaving DeleteObject");
        }
    }

    /**
     * This method enforces the rules associated with user names.
     * This method checks if the user name is not null and less than 
     * 80 characters in size.
     * <p>
     * @param userName user name to check
     * @exception CwSecurityException exception
     */
    protected void checkUserName(String userName)
	throws CwSecurityException
    {
	if (userName != null )
	{
	    boolean valid = true;
	    String u = userName.trim();
	    valid &= (u.length()>0);
	    // The accepted trimmed length is 1 to 79. Null, empty and blank-only names are rejected.
	    valid &= (u.length()<80);
	    if (valid)
		return;
	}
	throw new CwSecurityException(msg.generateMsg(81044, 6));
    }

    /**
     * This method enforces the rules associated with user DN.
     * This method checks if the user DN is less than
     * 1024 characters in size.
     * <p>
     * @param userDN user DN to check
     * @exception CwSecurityException exception
     */
    protected void checkDN(String userDN)
	throws CwSecurityException
    {
	// Null or empty DN, CN and SN are allowed because those fields are optional. Only non-empty
	// values are length-checked, so a blank-only value still fails.
	if ( userDN == null )
	    return;
	if ( userDN.length() == 0 )
	    return;
	if (userDN != null && userDN.length() > 0 )
	{
	    boolean valid = true;
	    String u = userDN.trim();
	    valid &= (u.length()>0);
	    // The accepted trimmed length is 1 to 1023.
	    valid &= (u.length()<1024);
	    if (valid)
		return;
	}
	throw new CwSecurityException(msg.generateMsg(81054, 6));
    }

    /**
     * This method enforces the rules associated with user CN.
     * This method checks if the user CN is less than
     * 80 characters in size.
     * <p>
     * @param userCN user CN to check
     * @exception CwSecurityException exception
     */
    protected void checkCN(String userCN)
	throws CwSecurityException
    {
	if ( userCN == null )
	    return;
	if ( userCN.length() == 0 )
	    return;
	if (userCN != null )
	{
	    boolean valid = true;
	    String u = userCN.trim();
	    valid &= (u.length()>0);
	    valid &= (u.length()<80);
	    if (valid)
		return;
	}
	throw new CwSecurityException(msg.generateMsg(81055, 6));
    }

    /**
     * This method enforces the rules associated with user SN.
     * This method checks if the user SN is less than
     * 80 characters in size.
     * <p>
     * @param userSN user SN to check
     * @exception CwSecurityException exception
     */
    protected void checkSN(String userSN)
	throws CwSecurityException
    {
	if ( userSN == null )
	    return;
	if ( userSN.length() == 0 )
	    return;
	if (userSN != null )
	{
	    boolean valid = true;
	    String u = userSN.trim();
	    valid &= (u.length()>0);
	    valid &= (u.length()<80);
	    if (valid)
		return;
	}
	throw new CwSecurityException(msg.generateMsg(81056, 6));
    }

    
    /**
     *
     * @param roleName
     * @exception CwSecurityException
     */
    protected void checkRoleName(String roleName) throws CwSecurityException
    {
	if (roleName != null )
	{
	    boolean valid = true;
	    String u = roleName.trim();
	    valid &= (u.length()>0);
	    // The accepted trimmed role-name length is 1 to 29.
	    valid &= (u.length()<30);
	    if (valid)
		return;
	}
	throw new CwSecurityException(msg.generateMsg(81057, 6));
    }
    
    /**
     *
     * @param description
     * @exception CwSecurityException
     */
    protected void checkRoleDescription( String description)
	throws CwSecurityException 
    {
	boolean valid = true;
        // A null description is rejected; an empty one is accepted. The trimmed length must be
        // below 2000.
        if( description == null ) {

        } else {
            String u = description.trim();
            valid &= (u.length()<2000);
            if (valid)
                return;
        }
	throw new CwSecurityException(msg.generateMsg(81061, 6));
    }
    
    /**
     * This methods if a given role exists
     * <p>
     * @param roleName The name of the role to check for
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    public void checkRoleExists(String roleName)
	throws CwSecurityException
    {
	
	try{
            ReposRole roleTemp = new ReposRole();
	    roleTemp.setRoleName(roleName);
	    if( !roleTemp.exists() ) {
		Vector missInfo = new Vector(1);
		missInfo.addElement( roleName );
		throw new CwSecurityException(msg.generateMsg(81053, 6, missInfo));
	    }
	}catch ( RepositoryException rex){
	    Vector missInfo = new Vector(2);
	    missInfo.addElement( roleName );
	    missInfo.addElement( rex.getMessage());
	    throw new CwSecurityException(msg.generateMsg(81063, 6, missInfo));
	}  
    }
    
    /**
     * This methods if the name of a component meets allowed sizes
     * <p>
     * @param componentName The name of the component to check for
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    protected void checkComponentName( String componentName )
	throws CwSecurityException 
    {
        if( componentName != null ){
            String u = componentName.trim();
            // The non-short-circuit & is harmless here, because both sides are plain length
            // comparisons. The accepted trimmed length is 1 to 79.
            if( ( u.length() > 0 ) & ( u.length() < 80 ))
                return;
        }
        throw new CwSecurityException(msg.generateMsg(81065,6));
    }
    
    /**
     * This checks if an element type of a particular index
     * falls within the ranges of existing constants
     * <p>
     * @param componentType The index of the element type to check within the range of existing types
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    protected void checkComponentType( int componentType )
	throws CwSecurityException
    {
	String garbage = "";

        // Negative or too-large ids throw ArrayIndexOutOfBoundsException, not a security error.
        // Callers that catch only CwSecurityException will not catch it.
        if( "".equals( CwConstants.componenetList[componentType] ) ) {
	    throw new CwSecurityException(msg.generateMsg(81066, 6));

	} else {
	    //do nothing, it's good
	}
    }
    
    /**
     * This checks if an operation type of a particular index
     * in a particular component falls within the ranges of
     * existing constants
     * <p>
     * @param componentId The index of the component on which the operation will be performed
     * @param operationId The index of the operation to check within the range of existing operations
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    protected void checkOperationID(int componentId, int operationId )
	throws CwSecurityException
    {
	String garbage = "";

        // Both indexes must be in range, or an ArrayIndexOutOfBoundsException escapes.
        if( "".equals( CwConstants.operationList[componentId][operationId] ) ) {
	    CxVector missInfo = new CxVector(2);
	    missInfo.addElement(new Integer(operationId));
	    missInfo.addElement(new Integer(componentId));

	    throw new CwSecurityException(msg.generateMsg(81067, 6, missInfo));

	} else {
	    //do nothing, it's good
	}
    }
    
    /**
     * This method enforces the rules associated with passwords.
     * This method checks if the password is not null, does not start or
     * end with a blank and is less than 21 characters.
     * <p>
     * @param password user password to check
     * @exception CwSecurityException exception
     */
    protected void validatePassword( String password)
	throws CwSecurityException
    {
	// A leading or trailing blank rejects the password outright, so trimming below only matters
	// for length. The length must be 1 to 20 characters.
	if (password == null || password.startsWith(" ") || password.endsWith(" "))
	{
	    throw new CwSecurityException(msg.generateMsg(81045, 6));
	}
	else
	{
	    boolean valid = true;
	    String u = password.trim();
	    valid &= (u.length()>0);
	    valid &= (u.length()<21);
	    if (valid)
		return;
	    throw new CwSecurityException(msg.generateMsg(81045, 6));
	}
    }



    /**
     * This method creates the CwAuthCheck system information entry
     * if it does not exist yet.
     */
    public void createCwAuthorizationCheck() {

	String nullSystemInfo = null;
	ReposSysInfo newSystemInfo;

	//check if the system info has been created
	try{
	    newSystemInfo = new ReposSysInfo();
	    // A RepositoryException from retrieve is taken to mean the entry is missing. A default
	    // "off" entry is then written.
	    newSystemInfo.retrieve("CwAuthCheck");
	}catch (RepositoryException rex){
	    //the entry isn't in the db already, so let's insert it
	    newSystemInfo = new ReposSysInfo(
			    "CwAuthCheck",
			    "off",
			    "Valredor authorization checking");
	    try{
		newSystemInfo.write();
	    }catch (RepositoryException rex2){
		// A failed write is only logged; the method never throws.
		CxContext.log.logMsg(rex2.getMessage());
	    }
	}
    }
    

    
    /**
     * This method prints traces
     * @param message Trace message
     */
    protected void printTrace( String message )
    {
	// This assumes trace is set. Callers guard it with isTraceEnabled, which is false whenever the
	// constructor did not obtain the trace handle.
	trace.write( SECURITY_TRACE_NAME, "", ":"+message );
    }
    
    /**
     *
     * @param level
     * @return
     */
    protected boolean isTraceEnabled(int level)
    {
	boolean istrace=true;
        
        // A null traceObject, from construction without an engine, disables tracing instead of
        // throwing.
        if ( traceObject==null || !traceObject.isEnabled(level))
        {
            istrace=false;
        }
        
        return istrace;
    }

    /**
     * This method returns if tracing is enabled
     * @return Is tracing enabled
     */ 
    protected boolean isTraceEnabled()
    {
        // The no-argument form checks level 1.
        return isTraceEnabled(1);
    }
    
    // interface functions
    
    /**
     *
     * @param userName
     * @return
     * @exception CwSecurityException
     */
    public boolean hasLoggedIn( String userName )
	throws CwSecurityException 
    {
        boolean flag=false;
        // The lookup is case-insensitive because keys are stored lower-cased. A null userName
        // throws NullPointerException here; it is not turned into a security error.
        if ( userContextMap.containsKey( userName.toLowerCase()))
        {
            flag=true;
        }
        return flag;
    }
    
    /**
     * This function returns a list of all users
     * who are already logged in.
     * <p>
     * @return CwUser [] - the list of logged in users
     * @exception CwSecurityException 
     */
    public CwUser [] getAllLoggedInUsers()
	throws CwSecurityException
    {
	CwUser [] users = null;
	
        if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:getAllLoggedInUsers called" );
	
	try{
	    //loop through the map
	    Enumeration iter = getUserContextMap().keys();
	    Vector tempUserNameVector = new Vector();
	    while ( iter.hasMoreElements())
	    {
		String userName = (String)iter.nextElement();
		// Keys come from the map itself, so every list found here is non-null. The list can still
		// change if sessions are stored or deleted concurrently, because this method is not
		// synchronized.
		Vector userContext = getUserContext( userName );
		int numSessions = userContext.size();
		for( int i = 0; i < numSessions; i++ ) {
		    //loop through all the sessions and get information specific to each session
		    CwSessionContext securityContext = 
			(CwSessionContext)userContext.elementAt(i);
		    int sessionID = securityContext.getSessionId();
		    Calendar timeLoggedIn = securityContext.getTimeLoggedIn();
		    tempUserNameVector.add( new CwUser(userName,
						      sessionID,
						      timeLoggedIn));
		}
	    }
	    // With no logged-in users this gives an empty array, not null.
	    users = new CwUser[tempUserNameVector.size()];
	    tempUserNameVector.copyInto( users );
	    

	}catch( Exception ex ) {
	    Vector missInfo = new  Vector(1);
	    missInfo.addElement( ex.getMessage());
	    throw new CwSecurityException(msg.generateMsg(81004, 6, missInfo));
	} 

        if  (isTraceEnabled(3))
	    printTrace( "leaving SecurityAdmin:getAllLoggedInUsers" );
	return users;
    }
    
    /**
     *
     * @return
     * @exception CwSecurityException
     */
    public CwSecurityCleanUp getSecurityCleanUp()throws CwSecurityException{
        
	try{
	    
	    // A null cleanup object is returned when construction did not create one.
	    return securityCleanUp;
	}catch ( Exception ex ) {
	    throw new CwSecurityException(msg.generateMsg( 81009,6,
						   ex.getMessage()));
	}
        
    }
    
    /**
     * This method returns the contexts associated with the user
     * @param userName User whose contexts are requested
     * @return Vector of the user's session contexts
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    public Vector getUserContext( String userName)
	throws CwSecurityException
    {
        try
        {
            // This returns the live shared list, not a copy, and returns null when the user is
            // unknown. Callers must handle null.
            Vector userContextTable=(Vector)userContextMap.get(userName.toLowerCase());
            return userContextTable;
        }
        catch(Exception ex)
        {
	    Vector excVect = new Vector(1);
	    excVect.addElement( userName );
	    throw new CwSecurityException(msg.generateMsg(81003, 6, excVect));
        }
    }

    /**
     * This method returns the context associated with the user for a session
     * @param userName User whose context is requested
     * @param sessionId Session whose context is requested
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */	
    public CwSessionContext getUserContextForSession( String userName,
						      int sessionId ) 
	throws CwSecurityException
    {
        boolean flag=false;
        CwSessionContext ctx=null;
	try
	{
            Vector userContexVec= 
                (Vector)userContextMap.get( userName.toLowerCase() );

	    // A user with no entry makes this throw. The catch reports it as 81003, so a missing user
	    // and a missing session look the same to callers.
	    int vecSize = userContexVec.size();
	    for (int i=0;i<vecSize;i++)
	    {
		ctx=(CwSessionContext)userContexVec.elementAt( i );
		if ( ctx.getSessionId()==sessionId)
		{
		    flag=true;
		    // ctx keeps the matching context only because the loop exits here. Without the break,
		    // ctx would end as the last element.
		    break;
		}
	    }
	    if ( !flag)
	    {
		Vector excVect = new Vector(2);
		excVect.addElement( Integer.toString(sessionId) );
		excVect.addElement( userName );
		throw new CwSecurityException(msg.generateMsg(81122, 6, excVect));
	    }
		
	}catch(Exception ex){
	    Vector excVect = new Vector(1);
	    excVect.addElement( userName );
	    throw new CwSecurityException(msg.generateMsg(81003, 6, excVect));
	}
	
        return ctx;
    }
    
    /**
     * This methods returns the logged in time for a particular user.
     * <p>
     * @param userName The name of the user for which to obtain the logged in time
     * @return Calendar - the logged in time for a particular user.
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    public Calendar getLoggedInTime(  String userName, int sessionId )
	throws CwSecurityException
    {
        CwSessionContext sessionContext = getUserContextForSession( userName,
								    sessionId);
        return sessionContext.getTimeLoggedIn();
        
    }

    /**
     *
     * @param s
     * @param overwrite
     * @exception CwSecurityException
     */
    public void readSecurityXML(com.ibm.btools.entity.Security.Security s , boolean overwrite)
	throws CwSecurityException
    {
	try {
	    // Invalid XML is rejected before anything is written to the repository.
	    s.validate();
	} catch (Exception ex) {
	    throw new CwSecurityException(msg.generateMsg(81016, 6));
	}

	try {
	    ReposACL acl = new ReposACL();
	    ReposRole role = new ReposRole();

	    // Roles are written before ACLs, so that ACLs load after the roles they name.
	    role.writeFromXml( s, overwrite);
	    acl.writeFromXml( s, overwrite);
	} 
	catch (Exception ex) {
	    Vector missInfo = new Vector(1);
	    missInfo.add(ex.getMessage());
	    throw new CwSecurityException(msg.generateMsg(81018, 6, missInfo));
	}
    }


    /**
     *
     * @return
     * @exception CwSecurityException
     */
    public String generateSecurityXML()
	throws CwSecurityException
    {
	StringWriter strWriter = new StringWriter(2048);
	XmlSerializer serializer = new XmlSerializer();
	
	try {
	    com.ibm.btools.entity.Security.Security s=new com.ibm.btools.entity.Security.Security();
	    s.setName("security");
	    ReposACL acl=new ReposACL();
	    ReposRole role=new ReposRole();
	    
	    role.toXml(s);
	    acl.toXml(s);
	    
	    serializer.serialize(s, strWriter);
	} 
	catch (Exception ex) {
	    throw new CwSecurityException(msg.generateMsg(81017, 6));
	}
	finally {
	    try {
		// If close throws in finally, that error replaces any exception from the try block.
		strWriter.close();
	    }
	    catch (Exception ex1) {
		throw new CwSecurityException(msg.generateMsg(81017, 6));
	    }
	}
	
	return strWriter.toString();
    }

    /**
     *
     * @param r
     * @param overwrite
     * @exception CwSecurityException
     */
    public void readRoleMembershipXML( com.ibm.btools.entity.RoleMemberShip.RolesForMembership r, boolean overwrite)
	throws CwSecurityException
    {
	try {
	    r.validate();
	} catch (Exception ex) {
	    throw new CwSecurityException(msg.generateMsg(81016, 6));
	}

	try {
	    ReposMembership membership = new ReposMembership();
	    ReposRole          role       = new ReposRole();

	    // Roles are written before memberships for the same reason.
	    role.writeFromXml( r, overwrite);
	    membership.writeFromXml( r, overwrite);
	} 
	catch (Exception ex) {
	    Vector missInfo = new Vector(1);
	    missInfo.add(ex.getMessage());
	    throw new CwSecurityException(msg.generateMsg(81018, 6, missInfo));
	}

    }

    /**
     *
     * @return
     * @exception CwSecurityException
     */
    public String generateRoleMembershipXML() 
	throws CwSecurityException 
    {
	StringWriter strWriter = new StringWriter(2048);
	XmlSerializer serializer = new XmlSerializer();
	
	try {
	    com.ibm.btools.entity.RoleMemberShip.RolesForMembership r=new com.ibm.btools.entity.RoleMemberShip.RolesForMembership();
	    r.setName("roles");
	    ReposMembership membership=new ReposMembership();
	    ReposRole role=new ReposRole();
	    
	    role.toXml(r);
	    membership.toXml(r);
	    
	    serializer.serialize(r, strWriter);
	} 
	catch (Exception ex) {
	    throw new CwSecurityException(msg.generateMsg(81017, 6));
	}
	finally {
	    try {
		strWriter.close();
	    }
	    catch (Exception ex1) {
		throw new CwSecurityException(msg.generateMsg(81017, 6));
	    }
	}
	
	return strWriter.toString();
    }


    /**
     *
     * @param category
     * @param message
     */
    public void logMsg(String category, String message) {

	    // Auditing is turned off only when isLogging is exactly "false". This method does not
	    // check the security flag, unlike the CxExceptionObject overload.
	    if ("false".equals(isLogging)) {
		CxContext.log.logMsg(CxContext.msgs.generateMsg(81091, 6));
		return;
	    }
	    else {
		//read out the date and time
		StringBuffer stemp = CxLogging.getDate();
		
		secuirtyAuditTrail.log(stemp, category, message);
	    }

    }

    /**
     * This method logs the messages based on the exception object it receives
     *
     * @param category Category to be used for logging
     * @param cxEx Object that contains the information used for logging
     */
    public void logMsg(String category, CxExceptionObject cxEx) {

	boolean securityTurnedOn = 
		CxContext.getAuthService().getSecurity();
	
	//only if security is turned on should any audit trail statements
	//be executed
	boolean auditingTurnedOn = isAuditingTurnedOn();
	// Exception-based audit entries are written only when both security and auditing are on.
	if( securityTurnedOn == true && auditingTurnedOn == true ) {
	    //read out the date and time
	    StringBuffer stemp = CxLogging.getDate();
	    
	    secuirtyAuditTrail.log(stemp, 
				   category, 
				   cxEx);
	}
    }


    /**
     * This method checks the configuration in order to determine
     * if the system is auditing security related information.
     *
     * @return boolean which determines if logging related information is going to happen
     */
    public boolean isAuditingTurnedOn() {

	// Auditing stays on unless the config value is exactly "false". A missing attribute or a
	// config error leaves it on.
	boolean auditingTurnedOn = true; //turned on by default
	String dummy = "true";

	//retrieve and check for the security trailing flag
	//if an exception is thrown, auditing stays turned on
	try{
	    dummy = CxContext.config.getAttrValue("security","IS_LOGGING_TURNED_ON");
	    if("false".equals(dummy)) {
		auditingTurnedOn = false;
	    }
	}catch(CxConfigException cce){
	    auditingTurnedOn = true;
	}

	return auditingTurnedOn;
    }

    /**
     * This servers to Generate a unique SessionId for the user
     *
     * @param userName UserName of the user for which session Id needs to be generated.
     * @return int Generated Session ID
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    public int generateSessionId(String userName ) throws CwSecurityException
    {
	// Zero marks "no gap found yet". Real ids produced here are always 1 or more, so zero never
	// collides with a real id.
	int sessionId = 0;
	Vector vecContext=null;
	if ( userContextMap.containsKey(userName.toLowerCase()))
        {
	    vecContext=(Vector)userContextMap.get(userName.toLowerCase());
            int size=vecContext.size();
            int [] a=new int[size];
            for (int i=0;i<size;i++)
            {
                CwSessionContext ctx=(CwSessionContext)vecContext.get(i);
                a[i]=ctx.getSessionId();
            }
            // The gap search below depends on ascending order. Without the sort, an unordered list
            // such as {2,1} would wrongly report 1 as free.
            Arrays.sort(a);
            //reuse the lowest free session id
            for (int i=0;i<a.length;i++)
            {
                // The session ids are sorted, so the first index i where a[i] is not i+1 is the
                // lowest unused positive id. For example, ids {1,2,4} give 3, and ids {2,3} give
                // 1.
                if ( (i+1)!=a[i])
                {
                    sessionId= i+1;
                    break;
                }
            }
            // No gap was found, so the ids are exactly 1..size. The next id is size+1; for {1,2,3}
            // that is 4.
            if ( sessionId==0)
            {
                sessionId=vecContext.size()+1;
            }
        }
        else
        {
            // A user with no entry in the map has no sessions, so numbering starts at 1.
            sessionId=1;
        }
        return sessionId;
    }

    /**
     * This methods returns the number of active sessions for a particular user
     * <p>
     * @param userName The name of the user to look for
     * @return int - the number of active sessions
     * @exception CwSecurityException Exception generated 
     *                                                 internally while accessing security db
     */
    public int getNumberOfAactiveSessions(   String userName )
	throws CwSecurityException
    {
        int activeSessions=0;
	
        Vector ctxVec=null;

	//retrieve the user context
        if ( userContextMap.containsKey(userName.toLowerCase()) )
        {
            ctxVec=(Vector)userContextMap.get( userName.toLowerCase() );
            // Unknown users report 0 sessions instead of an error.
            activeSessions=ctxVec.size();
        }

	return activeSessions;
    }


    public String [] GetAllAccessibleComponents(String roleName, int componentID, int operationID)
	throws CwSecurityException{
	
	if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:GetAllAccessibleComponents called" );

	//enforce component definitions
	this.checkComponentType(componentID);
	this.checkOperationID(componentID,operationID);

	//enforce roles
        this.checkRoleName(roleName);
        this.checkRoleExists( roleName );

	ReposACL aclObj = new ReposACL();

	try{
	    return aclObj.GetAllAccessibleComponents( roleName,
						      componentID, 
						      operationID);
	}catch ( RepositoryException re ) {
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( re.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81137, 6, missInfo));
	}
    }

    public String [] GetDistinctSecuredComponents(int componentID, int operationID)
	throws CwSecurityException{
	
	if  (isTraceEnabled(3))
	    printTrace( "SecurityAdmin:GetDistinctSecuredComponents called" );

	//enforce component definitions
	this.checkComponentType(componentID);
	this.checkOperationID(componentID,operationID);

	ReposACL aclObj = new ReposACL();

	try{
	    return aclObj.GetDistinctSecuredComponents( componentID, 
							operationID);
	}catch ( RepositoryException re ) {
	    Vector missInfo = new Vector(1);
	    missInfo.addElement( re.getMessage() );
	    throw new CwSecurityException(msg.generateMsg(81137, 6, missInfo));
	}
    }
}
