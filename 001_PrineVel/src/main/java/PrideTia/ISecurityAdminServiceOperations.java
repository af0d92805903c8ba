/*
 * Declares the operations a security administration servant must implement: switching security on
 * or off, managing roles and their members, managing user accounts and passwords, inspecting and
 * ending login sessions, granting, revoking and querying access per component, role, opcode and
 * block, and exporting or importing the user registry. ISecurityAdminServicePOA implements this
 * interface, and its _invoke dispatcher decodes each remote request and calls exactly one of these
 * methods. Every method except getSecurity declares ICwSecurityException, which the dispatcher
 * sends back to the caller as an exception reply.
 */
package PrideTia;


public interface ISecurityAdminServiceOperations 
{
  void setSecurity (boolean bRequired) throws ICwSecurityException;
  /**
   * getSecurity is the only operation here with no checked exception, so its dispatcher case has
   * no catch block and anything it throws leaves _invoke unhandled.
   */
  boolean getSecurity ();
  void CreateRole (String roleName, String description) throws ICwSecurityException;
  void DeleteRole (String roleName) throws ICwSecurityException;
  String getRoleDescription (String roleName) throws ICwSecurityException;
  void UpdateRoleDescription (String roleName, String description) throws ICwSecurityException;
  String[] getAllRoleNames () throws ICwSecurityException;
  Role[] getAllRoles () throws ICwSecurityException;
  void AddMemberToRole (String roleName, String memberName) throws ICwSecurityException;
  void RemoveMemberFromRole (String roleName, String memberName) throws ICwSecurityException;
  String[] getMembers (String roleName) throws ICwSecurityException;
  String[] getRoles (String memberName) throws ICwSecurityException;
  Membership[] getMembership () throws ICwSecurityException;
  void CreateUser (String name, String password, String fullName, String description, String email) throws ICwSecurityException;
  ResultState[] CreateUsers (UserWithPassword[] users) throws ICwSecurityException;
  User getUser (String name) throws ICwSecurityException;
  void UpdateUser (User user) throws ICwSecurityException;
  void DeleteUser (String name) throws ICwSecurityException;
  String[] getAllUserNames () throws ICwSecurityException;
  User[] getAllUsers () throws ICwSecurityException;
  void setPassword (String name, String password) throws ICwSecurityException;
  boolean CheckPassword (String name, String password) throws ICwSecurityException;
  boolean hasLoggedIn (String name) throws ICwSecurityException;
  UserRunTimeInfo[] getAllLoggedInUsers () throws ICwSecurityException;
  /**
   * The index selects one of the named user's sessions; it travels as a 32-bit CORBA long, the
   * same as the index in logoutSession.
   */
  DateDef getLoggedInTime (String name, int index) throws ICwSecurityException;
  void logoutAllSessions (String name) throws ICwSecurityException;
  void logoutSession (String name, int index) throws ICwSecurityException;
  void GrantAccess (int component, String role, int opcode, String block) throws ICwSecurityException;
  void RevokeAccess (int component, String role, int opcode, String block) throws ICwSecurityException;
  SecureComponent[] getSecurableComponents () throws ICwSecurityException;
  Operation[] getSecurableOperations (int component) throws ICwSecurityException;
  boolean QueryAccess (int component, String role, int opcode, String block) throws ICwSecurityException;
  /**
   * Unlike GrantAccess, RevokeAccess and QueryAccess, this takes block before opcode, and the
   * dispatcher reads the request arguments in that same order.
   */
  String[] getRolesWithAccess (int component, String block, int opcode) throws ICwSecurityException;
  String[] getSecuredObjectNames (int component) throws ICwSecurityException;
  SecuredComponents[] getSecuredComponents () throws ICwSecurityException;
  void exportUserRegistry (String fileName, String password) throws ICwSecurityException;
  void importUserRegistry (String fileName, String password, boolean overwrite) throws ICwSecurityException;
} // interface ISecurityAdminServiceOperations
