package Server.SecurityServices;

import PrineVel.Exceptions.CwSecurityException;

/**
 * Security service interface for logical login and role based access checks.
 * 
 * <p>An instance of this interface may be obtained from the	
 * <code>CxContext</code> static instance.</p>
 *
 * @see PrineVel.CxContext
 **/


public interface CwAuthService {
    public static final String COPYRIGHT =
        "(C) Copyright Example Ltd 2004.";

    // methods specified by the Security Services
    
    /**
     * This method creates a CwSessionContext instance as logical login using
     * the specified name and password.
     * 
     * @param userName  The user's name.
     * @param password  The user's password.
     * @param useCache  Whether a cached check of the password is requested.
     * @exception CwSecurityException if this checking failed.
     *
     * @see PrineVel.CxContext
     **/
     
    public CwSessionContext login(String userName, String password, boolean useCache) throws CwSecurityException;
    
  
    /**
     * This method verifies that a user has the authority to access an object,
     * An exception will be thrown if the caller is not authorized or the 
     * verification can not be made.
     *
     * @param handler  A handler of a session context.
     * @param componentid  A component identifier.
     * @param resource  A resource name which is subject to permission check.
     * @param operation  An operation on a resource.
     *
     * @exception CwSecurityException if the caller is not permitted or there is any other 
     * security-related failure.
     * 
     * @see PrineVel.CxContext
     **/
	public void checkAccess(CwSessionContext handler, int componentid, 
							String resource, int operation) throws CwSecurityException;


   /**
     * This method verifies whether or not the session has the
     * specified security role. 
     *
     * @param handler  A handler of a session context.
     * @param role    The name of the role to check.
     *
     * @return boolean   True if the caller has the role; false if not
     * @exception CwSecurityException if this method fails for any reason; 
     * @see PrineVel.CxContext
     **/
	public boolean IsCallerInRole(CwSessionContext handler, String role) throws CwSecurityException;


    /**
     * This method is invoked when administrator set security on or off
     *
     **/
    public void setSecurity(boolean b) throws CwSecurityException;

    // get the current security status
    public boolean getSecurity();
	
	/**
	 * This sets the default ACL control flag, kept as text. The provider defaults it to "false"
	 * when the configuration has no value.
	 */
	public void setDfACLCtrl(String flag);
	
	/**
	 * Returns the default ACL control flag as last set or read from the configuration.
	 */
	public String getDfACLCtrl();
	
	/**
	 * This sets the default root role name. The provider defaults it to "root" when the
	 * configuration has no value.
	 */
	public void setDfRootRole(String roleName);
	
	/**
	 * Returns the default root role name as last set or read from the configuration.
	 */
	public String getDfRootRole();
}
