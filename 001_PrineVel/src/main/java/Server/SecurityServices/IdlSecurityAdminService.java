package Server.SecurityServices;

import PrineVel.ConvertDataTypes.DateFormat;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxMsgFormat;
import PrineVel.CxSecurityConfig;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.security.WBIcrypto.SecurityConstants;
import PrineVel.security.WBIcrypto.WBICrytptographyUtility;

import PrideTia.DateDef;
import PrideTia.ICwSecurityException;
import PrideTia.ISecurityAdminServicePOA;
import PrideTia.Membership;
import PrideTia.Operation;
import PrideTia.ResultState;
import PrideTia.Role;
import PrideTia.SecureComponent;
import PrideTia.SecuredComponents;
import PrideTia.User;
import PrideTia.UserRunTimeInfo;
import PrideTia.UserWithPassword;

import Server.SecurityServices.UserRegistry.Database.CwDBSecurityUser;

import java.io.EOFException;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.security.Key;
import java.util.Calendar;
import java.util.Vector;

import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * Class that implements the security administration service interface. 
 *
 * @see CwAdminService
 */
public class IdlSecurityAdminService extends ISecurityAdminServicePOA
{
	public static final String COPYRIGHT = "(C) Copyright Example Corp 2004.";

	/**
	 * Static, so the one-argument constructor replaces the service for every instance. The no-arg
	 * constructor leaves whatever was set last, and a call made before any assignment fails with
	 * NullPointerException.
	 */
	private static CwAdminService secAdmin;
	protected CxMsgFormat msg = CxContext.msgs;

	/**
	 * Required no-arg constructor
	 */
	public IdlSecurityAdminService()
	{
	}

	/**
	 * Constructor
	 *
	 * @param adminService Administration service to use
	 */
	public IdlSecurityAdminService(CwAdminService adminService)
	{
		secAdmin = adminService;
	}

	/**
	 * Turn security on/off
	 *
	 * @param on True to turn security on; false to turn security off
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void setSecurity(boolean on) throws ICwSecurityException
	{
		CwAuthService as = CxContext.getAuthService();
		try
		{
			// The runtime switch changes first. The stored config follows only if that succeeded,
			// and is skipped when no security config exists.
			as.setSecurity(on);
			CxSecurityConfig c =  CxContext.config.getSecurityConfig();
			if (c != null)
			{
				c.setSecurity(on);
			}
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/** 
	 * Return security setting
	 * 
	 * @return security setting
	 */ 
	public boolean getSecurity()
	{ 
		CwAuthService as = CxContext.getAuthService();
		return as.getSecurity();
	}

	/** 
	 * Create a new role
	 * 
	 * @param roleName New role
	 * @param roleDescription Role description
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void CreateRole(String roleName, String roleDescription) throws ICwSecurityException
	{
		try
		{
			// Role and user names are lowercased before every call to the admin service, so
			// callers may use any case. A null name throws NullPointerException rather than
			// ICwSecurityException.
			secAdmin.createRole(roleName.toLowerCase(), roleDescription);
		}
		catch(CwSecurityException e)
		{
			// Every method maps CwSecurityException the same way, keeping its message and its
			// message number.
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Delete role
	 *
	 * @param roleName Role to delete
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void DeleteRole(String roleName) throws ICwSecurityException
	{
		try
		{
			secAdmin.deleteRole(roleName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Get role description
	 *
	 * @param roleName Role of which to get the description
	 * @return The role description
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public String getRoleDescription(String roleName) throws ICwSecurityException
	{
		try
		{
			return secAdmin.getRoleDescription(roleName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Update role description
	 *
	 * @param roleName Role to update
	 * @param newDescription The new description
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void UpdateRoleDescription(String roleName, String newDescription) throws ICwSecurityException
	{
		try
		{
			secAdmin.updateRoleDescription(roleName.toLowerCase(), newDescription);
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Get all role names
	 * 
	 * @return Array of role names defined to the system
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public String[] getAllRoleNames() throws ICwSecurityException
	{
		try
		{
			return secAdmin.getAllRoleNames();
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Get all roles
	 * 
	 * @return Array of roles with their descriptions defined to the system
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public Role[] getAllRoles() throws ICwSecurityException
	{
		try
		{
			CwRole[] theCwRoles = secAdmin.getAllRoles();
			Role[] theRoles = new Role[theCwRoles.length];
			for (int i = 0; i < theCwRoles.length; i++)
			{
				theRoles[i] = new Role(theCwRoles[i].getRoleName(), theCwRoles[i].getRoleDescription());
			}
			return theRoles;
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Create user
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void CreateUser(String userName, String password, String distinguishedName, String commonName,
		String surName) throws ICwSecurityException
	{
		try
		{
			// The admin service takes the password last, unlike this method's parameter order.
			secAdmin.createUser(userName.toLowerCase(), distinguishedName, commonName, surName, password);
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	public ResultState[] CreateUsers(UserWithPassword[] theUsers) throws ICwSecurityException
	{
		// There is one result per input, in the same position. Each user is tried on its own, so
		// any exception is recorded in that user's result and the batch goes on. An empty array
		// gives an empty result.
		ResultState[] result = new ResultState[theUsers.length];
		int i = 0;
		for (i = 0; i < theUsers.length; i++)
		{
			UserWithPassword u = theUsers[i];
			try
			{
				secAdmin.createUser(u.UserName.toLowerCase(), u.DistinguishedName, u.CommonName, u.SurName, u.password);
				// The result keeps the user name as passed in, not lowercased.
				result[i] = new ResultState(u.UserName, true, "successfully inserted user" + u.UserName);
			}
			catch(Exception e)
			{
				result[i] = new ResultState(u.UserName, false, e.getMessage());
			}
		}
		return result;
	}

	/**
	 * Get user information
	 * 
	 * @param userName Name of the user
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public User getUser(String userName) throws ICwSecurityException
	{
		try
		{
			CwUser user = secAdmin.getUser(userName.toLowerCase());
			if (user == null)
			{
		        	Vector v = new Vector(1);
		        	v.addElement(userName);
		        	// A null user from the admin service becomes message 81040, carrying the name
		        	// as the caller gave it.
		        	CxExceptionObject ceo = msg.generateMsg(81040, 6, v);
				throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
			}
			else 
			{
				return user.toIdlUser();
			}
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Update user information
	 * 
	 * @param user Information to update
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void UpdateUser(User user) throws ICwSecurityException
	{
		try
		{
			CwUser cwuser = new CwUser(user.UserName.toLowerCase(), user.DistinguishedName, user.CommonName, user.SurName);
			secAdmin.updateUser(cwuser);
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Delete a user
	 *
	 * @param userName User to delete
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void DeleteUser(String userName) throws ICwSecurityException
	{
		try
		{
			secAdmin.deleteUser(userName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Get all users
	 * 
	 * @return Array of user information
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public User[] getAllUsers() throws ICwSecurityException
	{
		try
		{
			CwUser[] cwusers = secAdmin.getAllUsers();
			User[] theUsers = new User[cwusers.length];
			for (int i = 0; i < cwusers.length; i++)
			{
				theUsers[i] = cwusers[i].toIdlUser();
			}
			return theUsers;
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Get all user names
	 * 
	 * @return Array of user names defined to the system
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public String[] getAllUserNames() throws ICwSecurityException
	{
		try
		{
			return secAdmin.getAllUserNames();
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Has user ever logged in?
	 *
	 * @param userName User to check
	 * @return True if the user has logged in; false otherwise
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public boolean hasLoggedIn(String userName) throws ICwSecurityException
	{
		try
		{
			return secAdmin.hasLoggedIn(userName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Get all logged in users and their session identifiers
	 * 
	 * @return Array of user information
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public UserRunTimeInfo[] getAllLoggedInUsers() throws ICwSecurityException
	{
		// Refused while security is off, with message 81148 naming this method.
		if (!getSecurity())
		{
			Vector v = new Vector(1);
			v.add("getAllLoggedInUsers");
			CxExceptionObject ceo = msg.generateMsg(81148, 6, v);
			throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
		}
		try
		{
			CwUser[] cwusers = secAdmin.getAllLoggedInUsers();
			UserRunTimeInfo[] theUsers = new UserRunTimeInfo[cwusers.length];
			for (int i = 0; i < cwusers.length; i++)
			{
				theUsers[i] = cwusers[i].toRuntimeIdlUser();
			}
			return theUsers;
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Get login time of a logged in user
	 * 
	 * @param userName User name of whom to get time
	 * @param sessionId Session id of the session
	 * @return The login time for the user in the session
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public DateDef getLoggedInTime(String userName, int sessionId) throws ICwSecurityException
	{
		try
		{
			Calendar c = secAdmin.getLoggedInTime(userName.toLowerCase(), sessionId);
			// The admin service's Calendar is converted to the IDL DateDef.
			return DateFormat.CalendarToDateDef(c);
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Change password
	 *
	 * @param userName User of whom to change password
	 * @param newPassword The new password
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void setPassword(String userName, String newPassword) throws ICwSecurityException
	{
		try
		{
			secAdmin.changePassword(userName.toLowerCase(), newPassword);
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Check password
	 *
	 * @param userName User to check
	 * @param checkThisPassword Password to check
	 * @return True if password is correct; false otherwise
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public boolean CheckPassword(String userName, String checkThisPassword) throws ICwSecurityException
	{
		int unused=0;
		try
		{
			return secAdmin.checkPassword(userName.toLowerCase(), checkThisPassword, false);
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Add a user to a role
	 *
	 * @param roleName Role to add user to
	 * @param userName User to add
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void AddMemberToRole(String roleName, String userName) throws ICwSecurityException
	{
		try
		{
			secAdmin.addMemberToRole(roleName.toLowerCase(), userName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Remove a user from a role
	 *
	 * @param roleName Role to remove user from
	 * @param userName User to remove
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void RemoveMemberFromRole(String roleName, String userName) throws ICwSecurityException
	{
		try
		{
			secAdmin.removeMemberFromRole(roleName.toLowerCase(), userName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Get current members in a role
	 *
	 * @param roleName Role to get members of
	 * @return An array of users that belong to the role
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public String[] getMembers(String roleName) throws ICwSecurityException
	{
		try
		{
			return secAdmin.getMembers(roleName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Get a user's role membership
	 *
	 * @param  userName User of whom to get roles
	 * @return Array of role names the user belongs to
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public String[] getRoles(String userName) throws ICwSecurityException
	{
		try
		{
			return secAdmin.getRoles(userName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/** 
	 * Get all role membership
	 * 
	 * @return Array of all roles that contain each member
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */ 
	public Membership[] getMembership() throws ICwSecurityException
	{
	  	try
		{
			CwMembership[] theCwMemberships = secAdmin.getMembership();
			Membership[] theMemberships = new Membership[theCwMemberships.length];
			for (int i = 0; i < theCwMemberships.length; i++)
			{
				theMemberships[i] = new Membership(theCwMemberships[i].getRoleName(), theCwMemberships[i].getUserName());
			}
			return theMemberships;
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Grant role access to an operation or component
	 * 
	 * @param type Type of security object
	 * @param actual Name of the security object
	 * @param operation Operation to grant
	 * @param roleName Role to grant access to
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void GrantAccess(int type, String actual, int operation, String roleName) throws ICwSecurityException
	{
		try
		{
			// Only the role name is lowercased; the object name in actual is passed as given.
			secAdmin.GrantAccess(type, actual, operation, roleName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Revoke role access to an operation or component
	 * 
	 * @param type Type of security object
	 * @param actual Name of the security object
	 * @param operation Operation to revoke
	 * @param roleName Role to revoke access from
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public void RevokeAccess(int type, String actual, int operation, String roleName) throws ICwSecurityException
	{
		try
		{
			secAdmin.RevokeAccess(type, actual, operation, roleName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/** 
	 * Get all operations that can be secured
	 * 
	 * @param type Type of security Object
	 * @return Array of operations
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public Operation[] getSecurableOperations(int type) throws ICwSecurityException
	{
		try
		{
			CwOperation[] theCwOperations = secAdmin.getSecurableOperations(type);
			Operation[] theOperations = new Operation[theCwOperations.length];
			for (int i = 0; i < theCwOperations.length; i++)
			{
				theOperations[i] = new Operation(theCwOperations[i].getOperationId(), theCwOperations[i].getOperationName());
			}
			return theOperations;
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/** 
	 * Return valid components that can be secured
	 * 
	 * @return Array of securable components
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */ 
	public SecureComponent[] getSecurableComponents() throws ICwSecurityException
	{
		try
		{
			CwSecureComponent[] theCwSecureComponents = secAdmin.getSecurableComponents();
			SecureComponent[] theSecureComponents = new SecureComponent[theCwSecureComponents.length];
			for(int i = 0; i < theCwSecureComponents.length; i++)
			{
				theSecureComponents[i] = new SecureComponent(theCwSecureComponents[i].getComponentType(),
					theCwSecureComponents[i].getComponentName());
			}
			return theSecureComponents;
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/**
	 * Check role access to an operation or component
	 * 
	 * @param type Type of security object
	 * @param actual Name of the security object
	 * @param operation Operation to secure
	 * @param roleName Role to check access
	 * @return True if role has access to operation or component; false otherwise
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public boolean QueryAccess(int type, String actual, int operation, String roleName) throws ICwSecurityException
	{
		try
		{
			return secAdmin.QueryAccess(type, actual, operation, roleName.toLowerCase());
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/** 
	 * Return roles that have access to this operation or component
	 * 
	 * @param type Type of security object
	 * @param actual Name of the security object
	 * @param operation Operation to secure
	 * @return Array of roles that have access
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */ 
	public String[] getRolesWithAccess(int type, String actual, int operation) throws ICwSecurityException
	{
		try
		{
			// Nothing is lowercased here; type, actual and operation are passed as given.
			return secAdmin.getRolesWithAccess(type, actual, operation);
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/** 
	 * Return secured entities of a type
	 * 
	 * @param type Type of secured entities to return
	 * @return Array of secured entities
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public String[] getSecuredObjectNames(int type) throws ICwSecurityException
	{
		try
		{
			return secAdmin.getSecuredObjectNames(type);
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/** 
	 * Return all secured components
	 * 
	 * @return secured components and who can invoke what
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */
	public SecuredComponents[] getSecuredComponents() throws ICwSecurityException
	{
		try
		{
			CwSecuredComponents[] theCwSecuredComponents = secAdmin.getSecuredComponents();
			SecuredComponents[] theSecuredComponents = new SecuredComponents[theCwSecuredComponents.length];
			for (int i = 0; i < theCwSecuredComponents.length; i++)
			{
				theSecuredComponents[i] = new SecuredComponents(
					theCwSecuredComponents[i].getComponentType(),
					theCwSecuredComponents[i].getComponentName(),
					theCwSecuredComponents[i].getOperationId(),
					theCwSecuredComponents[i].getRoleName());
			}
			return theSecuredComponents;
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/** 
	 * Logout all logged in sessions for a user
	 * 
	 * @param userName User to logout
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */ 
	public void logoutAllSessions(String userName) throws ICwSecurityException
	{
		try
		{
			// Works on a clone so that logouts cannot alter the vector being indexed; count is
			// fixed before the first logout.
			Vector v = (Vector)secAdmin.getUserContext(userName.toLowerCase()).clone();
			int count = v.size();
			for (int i = 0; i < count; i++)
			{
				((CwSessionContext)v.elementAt(i)).getEngineInterface().logout();
			}
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	/** 
	 * Logout a session
	 * 
	 * @param userName User to logout
	 * @param sessionId Session to logout
	 *
	 * @exception ICwSecurityException Thrown for any security-related problem
	 */ 
	public void logoutSession(String userName, int sessionId) throws ICwSecurityException 
	{
		try
		{
			CwSessionContext sc = secAdmin.getUserContextForSession(userName.toLowerCase(), sessionId);
			sc.getEngineInterface().logout();
		}
		catch(CwSecurityException e)
		{
			CxExceptionObject ceo = e.getExceptionObject();
			throw new ICwSecurityException(e.getMessage(), ceo.getMsgNumber(), 3);
		}
	}

	public void exportUserRegistry(String filepath, String filename) throws ICwSecurityException
	{
		// If no DB security provider throw exception!
		if (!CxContext.config.getSecurityConfig().getProvider().equals(SecurityConstants.DBProvider))
		{
			// Export and import work only with the database provider. Any other provider gets
			// message 81146 before any file or user is touched.
			CxExceptionObject ceo = msg.generateMsg(81146, 6);
			throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
		}

		// The path is directory + platform separator + name; for example "/tmp" and "users.dat"
		// give "/tmp/users.dat". A trailing separator in filepath is kept as given.
		String separator = System.getProperty("file.separator");
		String outfilePath = filepath + separator + filename;

		// Get all users.
		CwUser[] users;
		// Users are read through the context's admin service, not through the static secAdmin
		// field.
		CwAdminService adminService = CxContext.getAdminService();
		try
		{
			users = adminService.getAllUsers();
		}
		catch(CwSecurityException e)
		{
			throw new ICwSecurityException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 3);
		}
		// Generate a secret key
		Key key = WBICrytptographyUtility.generateSecretKey();
		String xUserName = "";
		String xDistinguishedName = "";
		String xCommonName = "";
		String xSurName = "";
		String xPassword = "";
		// Open the file for write.
		try
		{
			// An existing file at this path is overwritten.
			FileOutputStream ostream = new FileOutputStream(outfilePath);
			ObjectOutputStream p = new ObjectOutputStream(ostream);
			// Write out the key.
			byte[] b = key.getEncoded();
			// File layout: one serialized byte[] holding the encoded key, then five encrypted
			// values per user in a fixed order. importUserRegistry reads the same order and
			// accepts nothing but byte arrays, so both methods must change together. A new key is
			// generated for every export and travels in the same file.
			p.writeObject(b);
			// Write out each user and password.
			int numUsers = users.length;
			String userName;
			String distinguishedName;
			String commonName;
			String surName;
			String password;
			for (int i = 0; i < numUsers; i++)
			{
				userName = users[i].getUserName();
				distinguishedName = users[i].getDistinguishedName();
				commonName = users[i].getCommonName();
				surName = users[i].getSurName();
				password = users[i].getPassword();
				// Encrypt and write out the information from current user.
				p.writeObject(WBICrytptographyUtility.encryptString(userName, key));
				p.writeObject(WBICrytptographyUtility.encryptString(distinguishedName, key));
				p.writeObject(WBICrytptographyUtility.encryptString(commonName, key));
				p.writeObject(WBICrytptographyUtility.encryptString(surName, key));
				p.writeObject(WBICrytptographyUtility.encryptString(password, key));
			}
			// Closing flushes the object stream. An IOException here is reported like any write
			// failure, as 81144.
			p.close();
		}
		catch(IOException io)
		{
			Vector v = new Vector();
			v.add(filename);
			v.add(filepath);
			v.add(io.getMessage() );
			CxExceptionObject ceo = msg.generateMsg(81144, 6, v);
			throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
		}
		catch(CwSecurityException e)
		{
			throw new ICwSecurityException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 3);
		}
	}

	public void importUserRegistry(String filepath, String filename, boolean merge) throws ICwSecurityException
	{
		// If no DB security provider throw exception!
		if (!CxContext.config.getSecurityConfig().getProvider().equals(SecurityConstants.DBProvider))
		{
			CxExceptionObject ceo = msg.generateMsg(81146, 6);
			throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
		}

		String separator = System.getProperty("file.separator");
		String infilePath = filepath + separator + filename;
		ObjectInputStream p = null;
		PersistentSession session = null;
		byte[] b = null;
		boolean atRecordEnd = false;
		String decrUserName = "";
		String decrDistinguishedName = "";
		String decrCommonName = "";
		String decrSurName = "";
		String decrPassword = "";
		CwAdminService adminService = CxContext.getAdminService();

		try
		{
			// The transaction begins before anything is deleted or read, so every handler below
			// can roll back through inTransaction(). The finally block releases the session in all
			// cases.
			session = EngineGlobals.getPersistentSession(4);
			session.beginWork();

			if (!merge)
			{
				// Delete The User Table!
				CwDBSecurityUser dbUser = new CwDBSecurityUser();  // yes, its a DB object, but there is no user to populate.
				// Without merge, the existing users are deleted inside the same transaction as the
				// inserts. The deletion is therefore kept only if the import reaches commit; a
				// failure after this point rolls it back along with any partial inserts.
				dbUser.deleteAll(session);
			}

			FileInputStream istream = new FileInputStream(infilePath);
			// The registry file holds only byte arrays (key and encrypted fields).
			p = new ObjectInputStream(istream)
			{
				protected Class resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException
				{
					// Only byte[] may be deserialized. Any other class named in the stream fails
					// with InvalidClassException, which the IOException handler turns into a
					// rollback and message 81144.
					if (!byte[].class.getName().equals(desc.getName()))
					{
						throw new InvalidClassException(desc.getName(), "Unsupported class in user registry file");
					}
					return super.resolveClass(desc);
				}

				// Proxy classes are never accepted, whatever interfaces they name.
				protected Class resolveProxyClass(String[] interfaces) throws IOException, ClassNotFoundException
				{
					throw new InvalidClassException("Unsupported proxy class in user registry file");
				}
			};
			// Read the key.
			b = (byte[])p.readObject();
			// true only while the last whole record (or the key) ends the file
			atRecordEnd = istream.getChannel().position() == istream.getChannel().size();
			// Regenerate the key from this array.
			DESKeySpec keySpec = new DESKeySpec(b);
			// The first object in the file is the raw key. DESKeySpec uses its first 8 bytes and
			// throws InvalidKeyException if there are fewer, which ends in the general handler
			// with a rollback and 81145.
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey key = keyFactory.generateSecret(keySpec);

			// Now read in the encrypted username and password.
			byte[] xDecrUserName;
			byte[] xDecrDistinguishedName;
			byte[] xDecrCommonName;
			byte[] xDecrSurName;
			byte[] xDecrPassword;

			// The loop normally ends with an EOFException from readObject once the file is used
			// up. The null test stops it only if a null was written in the user name slot. Each
			// pass reads one record of five byte arrays in the order the export writes them: user
			// name, distinguished name, common name, surname, password.
			while ((xDecrUserName = (byte[])p.readObject()) != null)
			{
				xDecrDistinguishedName = (byte[])p.readObject();
				xDecrCommonName = (byte[])p.readObject();
				xDecrSurName = (byte[])p.readObject();
				xDecrPassword = (byte[])p.readObject();
				// Taken after all five fields are read, so it is true only when this record ends
				// exactly at the end of the file. The EOF handler relies on it to tell a file that
				// ends between records from one cut off inside a record.
				atRecordEnd = istream.getChannel().position() == istream.getChannel().size();
				decrUserName = WBICrytptographyUtility.decryptString(xDecrUserName, key);
				decrDistinguishedName = WBICrytptographyUtility.decryptString(xDecrDistinguishedName, key);
				decrCommonName = WBICrytptographyUtility.decryptString(xDecrCommonName, key);
				decrSurName = WBICrytptographyUtility.decryptString(xDecrSurName, key);
				decrPassword = WBICrytptographyUtility.decryptString(xDecrPassword, key);

				CwDBSecurityUser user = new CwDBSecurityUser(decrUserName, decrDistinguishedName, decrCommonName, decrSurName, decrPassword);
				// With merge, users already in the table are left as they are, and the file's
				// entry for that name, password included, is skipped. Without merge, every record
				// is written into the emptied table.
				if (merge)
				{
					//only write if it doesn't already exist.
					if (!user.exists(session))
					{
						user.write(session);
					}
				}
				else
				{
					user.write(session);
				}
			}
		}
	  	catch (EOFException eof)
		{
			// no more to read ...
			try
			{
				// Reached on every import that reads to the end, since end of file is how reading
				// stops. If the last complete record (or the key alone) ended the file, the work
				// is committed. Otherwise the partial record makes the whole import roll back and
				// fail with 81144, naming the file and the directory. The EOFException catch has
				// to stay ahead of the IOException catch, because EOFException is an IOException
				// and here it means normal end of data.
				if (!atRecordEnd)
				{
					if (session.inTransaction())
						session.rollback();
					Vector v = new Vector();
					v.add(filename);
					v.add(filepath);
					v.add(eof.getMessage());
					CxExceptionObject ceo = msg.generateMsg(81144, 6, v);
					throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
				}
				session.commit();
			}
			catch(PersistentSessionException pse)
			{
				Vector v = new Vector();
				v.add(eof.getMessage());				
				CxExceptionObject ceo = msg.generateMsg(81145, 6, v );
				throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
			}
		}
		catch(IOException io)
		{
			try
			{
				if (session.inTransaction()) 
					session.rollback();
			}
			catch(PersistentSessionException pse)
			{
				Vector v = new Vector();
				v.add(io.getMessage());				
				CxExceptionObject ceo = msg.generateMsg(81145, 6, v );
				throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
			}
			Vector v = new Vector();
			v.add(filename);
			v.add(filepath);
			v.add(io.getMessage() );
			CxExceptionObject ceo = msg.generateMsg(81144, 6, v);
			throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
		}
		catch(ClassNotFoundException cnf)
		{
			try
			{
				if (session.inTransaction())
				{
					session.rollback();
				}
			}
			catch(PersistentSessionException pse)
			{
				Vector v = new Vector();
				v.add(cnf.getMessage());				
				CxExceptionObject ceo = msg.generateMsg(81145, 6, v );
				throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
			}
			Vector v = new Vector();
			v.add(cnf.getMessage());				
			CxExceptionObject ceo = msg.generateMsg(81145, 6, v );
			throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
		}
		catch(Exception e)
		{
			// Also catches key, decryption and write failures and any runtime error. All of them
			// roll back and report 81145 with the original message.
			try
			{
				if(session.inTransaction()) 
					session.rollback();
			}
			catch(PersistentSessionException pse)
			{
				Vector v = new Vector();
				v.add(e.getMessage());				
				CxExceptionObject ceo = msg.generateMsg(81145, 6, v );
				throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
			}
			Vector v = new Vector();
			v.add(e.getMessage());				
			CxExceptionObject ceo = msg.generateMsg(81145, 6, v );
			throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
		}
		finally
		{
			try
			{
				// Runs on success and failure alike: the stream is closed and the session
				// released, after commit or rollback has already happened in the handlers.
				if (p != null) p.close();

				if (session != null)
				{
					session.release();
					session = null;
				}
			}
			catch(IOException io)
			{
				CxExceptionObject ceo = msg.generateMsg(81145, 6);
				throw new ICwSecurityException(ceo.getMsg(), ceo.getMsgNumber(), 3);
			}
		}
	}
}
