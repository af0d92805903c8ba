/*
 * Serves the ISecurityAdminService interface by delegation rather than inheritance. It extends
 * ISecurityAdminServicePOA, and each operation method below passes its arguments unchanged to a
 * held ISecurityAdminServiceOperations object and returns that object's result. No method catches
 * anything, so ICwSecurityException and any other exception from the delegate reach the caller as
 * thrown. The delegate is given at construction and can be swapped later with the _delegate
 * setter. An optional POA chosen at construction overrides the one inherited from the servant base
 * class.
 */
package PrideTia;

import org.omg.PortableServer.POA;

public class ISecurityAdminServicePOATie extends ISecurityAdminServicePOA {

    //
    // Private reference to implementation object
    //
    private ISecurityAdminServiceOperations _delegate;

    /**
     * Set only by the two-argument constructor; nothing assigns it afterwards.
     */
    private POA _poa;


    //
    // Tie-Based constructor 
    //

    public ISecurityAdminServicePOATie(ISecurityAdminServiceOperations delegate) {
        // A null delegate is accepted here and only shows up later, as a NullPointerException from
        // the first forwarded call.
        this._delegate = delegate;
    }


    public ISecurityAdminServicePOATie(ISecurityAdminServiceOperations delegate, POA poa) {
        this._delegate = delegate;
        // Storing the POA ties this servant to a chosen adapter instead of the inherited default;
        // see _default_POA.
        this._poa = poa;
    }


    /**
     * Returns the current target of all forwarded calls, which may differ from the constructor
     * argument once the setter has run.
     */
    public ISecurityAdminServiceOperations _delegate() {
        return this._delegate;
    }


    /**
     * Replaces the target for every later call; a call already running keeps using the object it
     * read from the field.
     */
    public void _delegate(ISecurityAdminServiceOperations delegate) {
        this._delegate = delegate;
    }


    public POA _default_POA() {
        // Checks the stored POA first. A tie built with only a delegate has _poa null and so
        // returns super._default_POA().
        if (_poa != null) {
            return _poa;
        }
        else {
            return super._default_POA();
        }
    }


    // implementation of PrideTia/ISecurityAdminService.setSecurity
    public void setSecurity(boolean secure) throws ICwSecurityException{
        // The boolean is passed through as given; the delegate alone decides whether the change
        // takes effect and what getSecurity then reports.
        _delegate.setSecurity(secure);
    }


    // implementation of PrideTia/ISecurityAdminService.getSecurity
    public boolean getSecurity() {
        return _delegate.getSecurity();
    }


    // implementation of PrideTia/ISecurityAdminService.CreateRole
    public void CreateRole(String name, String description) throws ICwSecurityException{
        _delegate.CreateRole(name, description);
    }


    // implementation of PrideTia/ISecurityAdminService.DeleteRole
    public void DeleteRole(String name) throws ICwSecurityException{
        _delegate.DeleteRole(name);
    }


    // implementation of PrideTia/ISecurityAdminService.getRoleDescription
    public String getRoleDescription(String name) throws ICwSecurityException{
        return _delegate.getRoleDescription(name);
    }


    // implementation of PrideTia/ISecurityAdminService.UpdateRoleDescription
    public void UpdateRoleDescription(String name, String description) throws ICwSecurityException{
        _delegate.UpdateRoleDescription(name, description);
    }


    // implementation of PrideTia/ISecurityAdminService.getAllRoleNames
    public String[] getAllRoleNames() throws ICwSecurityException{
        // Returns the delegate's array itself, with no copy made here, so the caller receives it
        // exactly as the delegate built it.
        return _delegate.getAllRoleNames();
    }


    // implementation of PrideTia/ISecurityAdminService.getAllRoles
    public PrideTia.Role[] getAllRoles() throws ICwSecurityException{
        return _delegate.getAllRoles();
    }


    // implementation of PrideTia/ISecurityAdminService.AddMemberToRole
    public void AddMemberToRole(String name, String user) throws ICwSecurityException{
        _delegate.AddMemberToRole(name, user);
    }


    // implementation of PrideTia/ISecurityAdminService.RemoveMemberFromRole
    public void RemoveMemberFromRole(String name, String user) throws ICwSecurityException{
        _delegate.RemoveMemberFromRole(name, user);
    }


    // implementation of PrideTia/ISecurityAdminService.getMembers
    public String[] getMembers(String name) throws ICwSecurityException{
        return _delegate.getMembers(name);
    }


    // implementation of PrideTia/ISecurityAdminService.getRoles
    public String[] getRoles(String name) throws ICwSecurityException{
        return _delegate.getRoles(name);
    }


    // implementation of PrideTia/ISecurityAdminService.getMembership
    public PrideTia.Membership[] getMembership() throws ICwSecurityException{
        return _delegate.getMembership();
    }


    // implementation of PrideTia/ISecurityAdminService.CreateUser
    public void CreateUser(String name, String description, String fullName, String password, String role) throws ICwSecurityException{
        // All five strings, including the password and role name, go to the delegate in parameter
        // order; swapping two arguments here would silently store values in the wrong fields.
        _delegate.CreateUser(name, description, fullName, password, role);
    }


    // implementation of PrideTia/ISecurityAdminService.CreateUsers
    public PrideTia.ResultState[] CreateUsers(PrideTia.UserWithPassword[] users) throws ICwSecurityException{
        // Batch form of CreateUser: the delegate receives the whole UserWithPassword array and
        // returns a ResultState array. This method neither checks lengths nor treats an empty or
        // null array specially.
        return _delegate.CreateUsers(users);
    }


    // implementation of PrideTia/ISecurityAdminService.getUser
    public PrideTia.User getUser(String name) throws ICwSecurityException{
        return _delegate.getUser(name);
    }


    // implementation of PrideTia/ISecurityAdminService.UpdateUser
    public void UpdateUser(PrideTia.User user) throws ICwSecurityException{
        _delegate.UpdateUser(user);
    }


    // implementation of PrideTia/ISecurityAdminService.DeleteUser
    public void DeleteUser(String name) throws ICwSecurityException{
        _delegate.DeleteUser(name);
    }


    // implementation of PrideTia/ISecurityAdminService.getAllUserNames
    public String[] getAllUserNames() throws ICwSecurityException{
        return _delegate.getAllUserNames();
    }


    // implementation of PrideTia/ISecurityAdminService.getAllUsers
    public PrideTia.User[] getAllUsers() throws ICwSecurityException{
        return _delegate.getAllUsers();
    }


    // implementation of PrideTia/ISecurityAdminService.setPassword
    public void setPassword(String name, String password) throws ICwSecurityException{
        _delegate.setPassword(name, password);
    }


    // implementation of PrideTia/ISecurityAdminService.CheckPassword
    public boolean CheckPassword(String name, String password) throws ICwSecurityException{
        return _delegate.CheckPassword(name, password);
    }


    // implementation of PrideTia/ISecurityAdminService.hasLoggedIn
    public boolean hasLoggedIn(String name) throws ICwSecurityException{
        return _delegate.hasLoggedIn(name);
    }


    // implementation of PrideTia/ISecurityAdminService.getAllLoggedInUsers
    public PrideTia.UserRunTimeInfo[] getAllLoggedInUsers() throws ICwSecurityException{
        return _delegate.getAllLoggedInUsers();
    }


    // implementation of PrideTia/ISecurityAdminService.getLoggedInTime
    public PrideTia.DateDef getLoggedInTime(String name, int sessionId) throws ICwSecurityException{
        // The user name and numeric session id are forwarded as they are; the delegate decides
        // which session numbers are valid, as it does in logoutSession.
        return _delegate.getLoggedInTime(name, sessionId);
    }


    // implementation of PrideTia/ISecurityAdminService.logoutAllSessions
    public void logoutAllSessions(String name) throws ICwSecurityException{
        _delegate.logoutAllSessions(name);
    }


    // implementation of PrideTia/ISecurityAdminService.logoutSession
    public void logoutSession(String name, int sessionId) throws ICwSecurityException{
        _delegate.logoutSession(name, sessionId);
    }


    // implementation of PrideTia/ISecurityAdminService.GrantAccess
    public void GrantAccess(int compType, String compName, int oper, String user) throws ICwSecurityException{
        // compType and oper are opaque integer codes at this level. They pass unchanged to the
        // delegate, and RevokeAccess and QueryAccess take the same four arguments in the same
        // order.
        _delegate.GrantAccess(compType, compName, oper, user);
    }


    // implementation of PrideTia/ISecurityAdminService.RevokeAccess
    public void RevokeAccess(int compType, String compName, int oper, String user) throws ICwSecurityException{
        _delegate.RevokeAccess(compType, compName, oper, user);
    }


    // implementation of PrideTia/ISecurityAdminService.getSecurableComponents
    public PrideTia.SecureComponent[] getSecurableComponents() throws ICwSecurityException{
        return _delegate.getSecurableComponents();
    }


    // implementation of PrideTia/ISecurityAdminService.getSecurableOperations
    public PrideTia.Operation[] getSecurableOperations(int compType) throws ICwSecurityException{
        return _delegate.getSecurableOperations(compType);
    }


    // implementation of PrideTia/ISecurityAdminService.QueryAccess
    public boolean QueryAccess(int compType, String compName, int oper, String user) throws ICwSecurityException{
        return _delegate.QueryAccess(compType, compName, oper, user);
    }


    // implementation of PrideTia/ISecurityAdminService.getRolesWithAccess
    public String[] getRolesWithAccess(int compType, String compName, int oper) throws ICwSecurityException{
        return _delegate.getRolesWithAccess(compType, compName, oper);
    }


    // implementation of PrideTia/ISecurityAdminService.getSecuredObjectNames
    public String[] getSecuredObjectNames(int compType) throws ICwSecurityException{
        return _delegate.getSecuredObjectNames(compType);
    }


    // implementation of PrideTia/ISecurityAdminService.getSecuredComponents
    public PrideTia.SecuredComponents[] getSecuredComponents() throws ICwSecurityException{
        return _delegate.getSecuredComponents();
    }


    // implementation of PrideTia/ISecurityAdminService.exportUserRegistry
    public void exportUserRegistry(String fileName, String password) throws ICwSecurityException{
        // The file name and password are only forwarded. The delegate does the file work, so file
        // errors reach the caller only as whatever the delegate throws.
        _delegate.exportUserRegistry(fileName, password);
    }


    // implementation of PrideTia/ISecurityAdminService.importUserRegistry
    public void importUserRegistry(String fileName, String password, boolean willOverwrite) throws ICwSecurityException{
        // willOverwrite goes straight to the delegate, which alone decides how existing entries
        // are treated on import.
        _delegate.importUserRegistry(fileName, password, willOverwrite);
    }



}
