/*
 * Declares the administration contract for users, roles, role membership, per-component access
 * rights, login sessions, import and export of security settings, and audit logging. Access rights
 * are addressed by an int component type, a component name, an int operation id and a role name.
 * Every method except the two logMsg overloads declares CwSecurityException.
 */
package Server.SecurityServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.CwSecurityException;

import com.ibm.btools.entity.RoleMemberShip.RolesForMembership;
import com.ibm.btools.entity.Security.Security;

import java.util.Calendar;
import java.util.Vector;

public abstract interface CwAdminService
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
  public static final String copyright = "Licensed Material - Property of IBM IBM(R) ValreDor(R) Servers(R) Version 4.1, 5724-C10. (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved. US Government Users Restricted Rights - Use, duplication ordisclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
  /**
   * Same text as the user name the database provider passes to logMsg for its audit entries.
   */
  public static final String ADMIN = "admin";
  public static final String ADMINROLE = "administrator";

  public abstract void createRole(String roleName, String description)
    throws CwSecurityException;

  public abstract void deleteRole(String roleName)
    throws CwSecurityException;

  public abstract String getRoleDescription(String roleName)
    throws CwSecurityException;

  public abstract void updateRoleDescription(String roleName, String description)
    throws CwSecurityException;

  public abstract String[] getAllRoleNames()
    throws CwSecurityException;

  public abstract CwRole[] getAllRoles()
    throws CwSecurityException;

  public abstract void createUser(String userName, String dn, String cn, String sn, String pwd)
    throws CwSecurityException;

  public abstract CwUser getUser(String userName)
    throws CwSecurityException;

  public abstract void updateUser(CwUser user)
    throws CwSecurityException;

  public abstract void deleteUser(String userName)
    throws CwSecurityException;

  public abstract CwUser[] getAllUsers()
    throws CwSecurityException;

  public abstract String[] getAllUserNames()
    throws CwSecurityException;

  public abstract void changePassword(String userName, String pwd)
    throws CwSecurityException;

  /**
   * When hashed is true, pwd must already be the stored one-way digest and is compared as given.
   * When false, the database provider hashes pwd first and then compares.
   */
  public abstract boolean checkPassword(String userName, String pwd, boolean hashed)
    throws CwSecurityException;

  public abstract void addMemberToRole(String roleName, String memberName)
    throws CwSecurityException;

  public abstract void removeMemberFromRole(String roleName, String memberName)
    throws CwSecurityException;

  public abstract String[] getMembers(String roleName)
    throws CwSecurityException;

  public abstract String[] getRoles(String userName)
    throws CwSecurityException;

  public abstract CwMembership[] getMembership()
    throws CwSecurityException;

  /**
   * GrantAccess, GrantAccessSilently, RevokeAccess and QueryAccess all take the same four values,
   * so one right is the combination of component type, component name, operation id and role name.
   */
  public abstract void GrantAccess(int componentType, String componentName, int operationId, String roleName)
    throws CwSecurityException;

  public abstract void GrantAccessSilently(int componentType, String componentName, int operationId, String roleName)
    throws CwSecurityException;

  public abstract void RevokeAccess(int componentType, String componentName, int operationId, String roleName)
    throws CwSecurityException;

  public abstract CwSecureComponent[] getSecurableComponents()
    throws CwSecurityException;

  public abstract CwOperation[] getSecurableOperations(int componentType)
    throws CwSecurityException;

  public abstract boolean QueryAccess(int componentType, String componentName, int operationId, String roleName)
    throws CwSecurityException;

  /**
   * Looks up by component and operation only, so it answers which roles would pass QueryAccess for
   * that pair.
   */
  public abstract String[] getRolesWithAccess(int componentType, String componentName, int operationId)
    throws CwSecurityException;

  public abstract String[] getSecuredObjectNames(int componentType)
    throws CwSecurityException;

  public abstract CwSecuredComponents[] getSecuredComponents()
    throws CwSecurityException;

  public abstract void deleteObject(int componentType, String componentName)
    throws CwSecurityException;

  public abstract boolean hasLoggedIn(String userName)
    throws CwSecurityException;

  public abstract CwUser[] getAllLoggedInUsers()
    throws CwSecurityException;

  /**
   * Session-scoped calls take a user name plus an int session id. getUserContext instead returns a
   * Vector for the user as a whole, not one session's context.
   */
  public abstract Calendar getLoggedInTime(String userName, int sessionId)
    throws CwSecurityException;

  public abstract Vector getUserContext(String userName)
    throws CwSecurityException;

  public abstract CwSessionContext getUserContextForSession(String userName, int sessionId)
    throws CwSecurityException;

  public abstract void storeUserContext(String userName, CwSessionContext context)
    throws CwSecurityException;

  public abstract CwSessionContext deleteUserContext(String userName, int sessionId)
    throws CwSecurityException;

  public abstract CwSecurityCleanUp getSecurityCleanUp()
    throws CwSecurityException;

  /**
   * The read methods take already parsed Security or RolesForMembership objects plus an overwrite
   * flag. The generate methods return their output as a String.
   */
  public abstract void readSecurityXML(Security security, boolean overwrite)
    throws CwSecurityException;

  public abstract String generateSecurityXML()
    throws CwSecurityException;

  public abstract void readRoleMembershipXML(RolesForMembership membership, boolean overwrite)
    throws CwSecurityException;

  public abstract String generateRoleMembershipXML()
    throws CwSecurityException;

  /**
   * Neither logMsg overload declares a checked exception, so callers can log from inside their own
   * catch blocks without another try.
   */
  public abstract void logMsg(String userName, String message);

  public abstract int getNumberOfAactiveSessions(String userName)
    throws CwSecurityException;

  public abstract int generateSessionId(String userName)
    throws CwSecurityException;

  /**
   * Shares the component type and operation id pair used by the access methods, narrowed to what
   * one user may reach.
   */
  public abstract String[] GetAllAccessibleComponents(String userName, int componentType, int operationId)
    throws CwSecurityException;

  public abstract String[] GetDistinctSecuredComponents(int componentType, int operationId)
    throws CwSecurityException;

  public abstract void logMsg(String userName, CxExceptionObject exceptionObject);
}
