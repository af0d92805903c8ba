/*
 * Serves ISecurityAdminService requests that arrive through a CORBA portable object adapter by
 * turning each one into a call on the abstract operations of ISecurityAdminServiceOperations. A
 * concrete subclass supplies those operations; the ORB calls _invoke with the operation name, an
 * input stream holding the marshaled arguments and a response handler. _invoke looks the name up
 * in the static _methods table to get a case number, reads the arguments from the stream in their
 * declared order, calls the operation, and writes either a normal reply with the result or an
 * exception reply carrying ICwSecurityException. The _this methods and _all_interfaces give the
 * object adapter the typed reference and the repository ID.
 */
package PrideTia;

/**
 * Being both a Servant and an InvokeHandler lets the object adapter route incoming requests
 * straight to _invoke, while all of the actual operation logic stays in subclasses.
 */
public abstract class ISecurityAdminServicePOA extends org.omg.PortableServer.Servant
  implements ISecurityAdminServiceOperations, org.omg.CORBA.portable.InvokeHandler
{

  /**
   * The single repository ID this servant supports; _all_interfaces reports it, so it must stay
   * identical to the ID clients use for this interface.
   */
  private static String[] __ids = {
    "IDL:PrideTia/ISecurityAdminService:1.0"};

  /**
   * Obtains this servant's object reference from the Servant base class and narrows it to the
   * typed interface, with ISecurityAdminServiceHelper.narrow doing the type check.
   */
  public ISecurityAdminService _this() 
  {
    return ISecurityAdminServiceHelper.narrow(_this_object());
  }
  
  /**
   * Same as the no-argument form, but passes the given ORB to the base class so the reference is
   * produced through that ORB.
   */
  public ISecurityAdminService _this(org.omg.CORBA.ORB orb) 
  {
    return ISecurityAdminServiceHelper.narrow(_this_object(orb));
  }
  
  /**
   * Returns a copy of __ids, so a caller that modifies the array cannot change the IDs seen by
   * later calls; poa and objectId are ignored because every instance supports the same single
   * interface.
   */
  public String[] _all_interfaces(org.omg.PortableServer.POA poa, byte[] objectId)
  {
    return (String[])__ids.clone();
  }

  /**
   * Maps each operation name as it arrives in a request to the case number used by the switch in
   * _invoke; it is filled once in the static initializer and only read afterwards, so concurrent
   * requests see a fixed table, and Hashtable lookups are synchronized as well.
   */
  private static java.util.Hashtable _methods = new java.util.Hashtable ();
  /**
   * Each name must match the operation name in a request exactly, case included, and each number
   * must equal a case label below; for example "getUser" maps to 15, which selects the case that
   * reads one wstring and writes back a User. Adding an operation needs both a new entry here and
   * a new case.
   */
  static
  {
    _methods.put ("setSecurity", new java.lang.Integer (0));
    _methods.put ("getSecurity", new java.lang.Integer (1));
    _methods.put ("CreateRole", new java.lang.Integer (2));
    _methods.put ("DeleteRole", new java.lang.Integer (3));
    _methods.put ("getRoleDescription", new java.lang.Integer (4));
    _methods.put ("UpdateRoleDescription", new java.lang.Integer (5));
    _methods.put ("getAllRoleNames", new java.lang.Integer (6));
    _methods.put ("getAllRoles", new java.lang.Integer (7));
    _methods.put ("AddMemberToRole", new java.lang.Integer (8));
    _methods.put ("RemoveMemberFromRole", new java.lang.Integer (9));
    _methods.put ("getMembers", new java.lang.Integer (10));
    _methods.put ("getRoles", new java.lang.Integer (11));
    _methods.put ("getMembership", new java.lang.Integer (12));
    _methods.put ("CreateUser", new java.lang.Integer (13));
    _methods.put ("CreateUsers", new java.lang.Integer (14));
    _methods.put ("getUser", new java.lang.Integer (15));
    _methods.put ("UpdateUser", new java.lang.Integer (16));
    _methods.put ("DeleteUser", new java.lang.Integer (17));
    _methods.put ("getAllUserNames", new java.lang.Integer (18));
    _methods.put ("getAllUsers", new java.lang.Integer (19));
    _methods.put ("setPassword", new java.lang.Integer (20));
    _methods.put ("CheckPassword", new java.lang.Integer (21));
    _methods.put ("hasLoggedIn", new java.lang.Integer (22));
    _methods.put ("getAllLoggedInUsers", new java.lang.Integer (23));
    _methods.put ("getLoggedInTime", new java.lang.Integer (24));
    _methods.put ("logoutAllSessions", new java.lang.Integer (25));
    _methods.put ("logoutSession", new java.lang.Integer (26));
    _methods.put ("GrantAccess", new java.lang.Integer (27));
    _methods.put ("RevokeAccess", new java.lang.Integer (28));
    _methods.put ("getSecurableComponents", new java.lang.Integer (29));
    _methods.put ("getSecurableOperations", new java.lang.Integer (30));
    _methods.put ("QueryAccess", new java.lang.Integer (31));
    _methods.put ("getRolesWithAccess", new java.lang.Integer (32));
    _methods.put ("getSecuredObjectNames", new java.lang.Integer (33));
    _methods.put ("getSecuredComponents", new java.lang.Integer (34));
    _methods.put ("exportUserRegistry", new java.lang.Integer (35));
    _methods.put ("importUserRegistry", new java.lang.Integer (36));
  }

  /**
   * Dispatches one request: $method is the operation name, in holds its marshaled arguments and
   * $rh creates the reply stream; the returned stream is what the ORB sends back to the client.
   */
  public org.omg.CORBA.portable.OutputStream _invoke (String $method,
                                org.omg.CORBA.portable.InputStream in,
                                org.omg.CORBA.portable.ResponseHandler $rh)
  {
    // Stays null until a case creates a normal or exception reply; each case that completes sets
    // it before breaking.
    org.omg.CORBA.portable.OutputStream out = null;
    // Unknown names give null here, for instance a differently cased name such as "getuser"
    // instead of "getUser".
    java.lang.Integer __method = (java.lang.Integer)_methods.get ($method);
    // The request is rejected before any argument is read or any operation runs, with minor code 0
    // and completion status COMPLETED_MAYBE.
    if (__method == null)
      throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);

    // Every case follows the same order: read the arguments, call the operation, create the reply,
    // then write the result; creating the reply only after the call returns is what lets a thrown
    // ICwSecurityException switch to an exception reply instead.
    switch (__method.intValue ())
    {
       //  PrideTia/ISecurityAdminService/setSecurity
       case 0:  
       {
         // Exceptions other than ICwSecurityException, including marshaling errors while reading
         // arguments, are not caught here and leave _invoke for the ORB to handle.
         try {
           // The only argument of setSecurity, read as a CORBA boolean.
           boolean bRequired = in.read_boolean ();
           setSecurity (bRequired);
           // setSecurity returns nothing, so the normal reply is created with nothing written to
           // it.
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           // The exception reply replaces the normal one, and the helper marshals the caught
           // exception into it so the client side can read it back.
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getSecurity
       case 1:  
       {
         // No try block here because getSecurity declares no checked exception; the initial false
         // is always overwritten by the call.
         boolean $result = false;
         $result = getSecurity ();
         out = $rh.createReply();
         // Written into the normal reply; if getSecurity throws, this point is never reached.
         out.write_boolean ($result);
         break;
       }

       //  PrideTia/ISecurityAdminService/CreateRole
       case 2:  
       {
         try {
           // Strings travel as wide strings, so both values are read with read_wstring in the same
           // order as the CreateRole parameters.
           String roleName = in.read_wstring ();
           String description = in.read_wstring ();
           CreateRole (roleName, description);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/DeleteRole
       case 3:  
       {
         try {
           String roleName = in.read_wstring ();
           DeleteRole (roleName);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getRoleDescription
       case 4:  
       {
         try {
           String roleName = in.read_wstring ();
           String $result = null;
           $result = getRoleDescription (roleName);
           out = $rh.createReply();
           out.write_wstring ($result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/UpdateRoleDescription
       case 5:  
       {
         try {
           String roleName = in.read_wstring ();
           String description = in.read_wstring ();
           UpdateRoleDescription (roleName, description);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getAllRoleNames
       case 6:  
       {
         try {
           // String arrays are marshaled as a wstring sequence by wstringSeqHelper, the same
           // helper used for every String[] result in this class.
           String $result[] = null;
           $result = getAllRoleNames ();
           out = $rh.createReply();
           PrideTia.wstringSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getAllRoles
       case 7:  
       {
         try {
           PrideTia.Role $result[] = null;
           $result = getAllRoles ();
           out = $rh.createReply();
           // Role arrays are written as one sequence by RoleSeqHelper.
           PrideTia.RoleSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/AddMemberToRole
       case 8:  
       {
         try {
           // Order matters: the role name comes first and the member name second; swapping these
           // two reads would pass each value in the other's place.
           String roleName = in.read_wstring ();
           String memberName = in.read_wstring ();
           AddMemberToRole (roleName, memberName);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/RemoveMemberFromRole
       case 9:  
       {
         try {
           String roleName = in.read_wstring ();
           String memberName = in.read_wstring ();
           RemoveMemberFromRole (roleName, memberName);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getMembers
       case 10:  
       {
         try {
           String roleName = in.read_wstring ();
           String $result[] = null;
           $result = getMembers (roleName);
           out = $rh.createReply();
           PrideTia.wstringSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getRoles
       case 11:  
       {
         try {
           String memberName = in.read_wstring ();
           String $result[] = null;
           $result = getRoles (memberName);
           out = $rh.createReply();
           PrideTia.wstringSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getMembership
       case 12:  
       {
         try {
           PrideTia.Membership $result[] = null;
           $result = getMembership ();
           out = $rh.createReply();
           PrideTia.MembershipSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/CreateUser
       case 13:  
       {
         try {
           // Five wstrings are read in the order name, password, fullName, description, email, so
           // the client must send them in exactly that order.
           String name = in.read_wstring ();
           String password = in.read_wstring ();
           String fullName = in.read_wstring ();
           String description = in.read_wstring ();
           String email = in.read_wstring ();
           CreateUser (name, password, fullName, description, email);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/CreateUsers
       case 14:  
       {
         try {
           // The whole user array arrives as one sequence and is fully decoded by
           // UsersWithPasswordHelper before CreateUsers runs.
           PrideTia.UserWithPassword users[] = PrideTia.UsersWithPasswordHelper.read (in);
           PrideTia.ResultState $result[] = null;
           $result = CreateUsers (users);
           out = $rh.createReply();
           // The ResultState array is written by StatusLogHelper, the sequence type used for these
           // results.
           PrideTia.StatusLogHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getUser
       case 15:  
       {
         try {
           String name = in.read_wstring ();
           PrideTia.User $result = null;
           $result = getUser (name);
           out = $rh.createReply();
           PrideTia.UserHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/UpdateUser
       case 16:  
       {
         try {
           // UpdateUser takes a whole User structure decoded by UserHelper, the same helper that
           // writes getUser's result, so both directions share one layout.
           PrideTia.User user = PrideTia.UserHelper.read (in);
           UpdateUser (user);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/DeleteUser
       case 17:  
       {
         try {
           String name = in.read_wstring ();
           DeleteUser (name);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getAllUserNames
       case 18:  
       {
         try {
           String $result[] = null;
           $result = getAllUserNames ();
           out = $rh.createReply();
           PrideTia.wstringSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getAllUsers
       case 19:  
       {
         try {
           PrideTia.User $result[] = null;
           $result = getAllUsers ();
           out = $rh.createReply();
           // User arrays go through UsersHelper here, while a single User goes through UserHelper.
           PrideTia.UsersHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/setPassword
       case 20:  
       {
         try {
           String name = in.read_wstring ();
           String password = in.read_wstring ();
           setPassword (name, password);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/CheckPassword
       case 21:  
       {
         try {
           String name = in.read_wstring ();
           String password = in.read_wstring ();
           boolean $result = false;
           $result = CheckPassword (name, password);
           out = $rh.createReply();
           out.write_boolean ($result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/hasLoggedIn
       case 22:  
       {
         try {
           String name = in.read_wstring ();
           boolean $result = false;
           $result = hasLoggedIn (name);
           out = $rh.createReply();
           out.write_boolean ($result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getAllLoggedInUsers
       case 23:  
       {
         try {
           PrideTia.UserRunTimeInfo $result[] = null;
           $result = getAllLoggedInUsers ();
           out = $rh.createReply();
           PrideTia.UsersRunTimeInfoHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getLoggedInTime
       case 24:  
       {
         try {
           String name = in.read_wstring ();
           // A CORBA long is 32 bits and maps to a Java int, so the session index is read with
           // read_long rather than read_longlong.
           int index = in.read_long ();
           PrideTia.DateDef $result = null;
           $result = getLoggedInTime (name, index);
           out = $rh.createReply();
           // The login time goes back as a DateDef structure written by DateDefHelper.
           PrideTia.DateDefHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/logoutAllSessions
       case 25:  
       {
         try {
           String name = in.read_wstring ();
           logoutAllSessions (name);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/logoutSession
       case 26:  
       {
         try {
           String name = in.read_wstring ();
           // The session index uses the same 32-bit encoding as in getLoggedInTime.
           int index = in.read_long ();
           logoutSession (name, index);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/GrantAccess
       case 27:  
       {
         try {
           // Access operations read component, role, opcode and block in that order, alternating
           // CORBA longs and wstrings; RevokeAccess and QueryAccess use the same order.
           int component = in.read_long ();
           String role = in.read_wstring ();
           int opcode = in.read_long ();
           String block = in.read_wstring ();
           GrantAccess (component, role, opcode, block);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/RevokeAccess
       case 28:  
       {
         try {
           int component = in.read_long ();
           String role = in.read_wstring ();
           int opcode = in.read_long ();
           String block = in.read_wstring ();
           RevokeAccess (component, role, opcode, block);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getSecurableComponents
       case 29:  
       {
         try {
           PrideTia.SecureComponent $result[] = null;
           $result = getSecurableComponents ();
           out = $rh.createReply();
           PrideTia.SecureComponentSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getSecurableOperations
       case 30:  
       {
         try {
           int component = in.read_long ();
           PrideTia.Operation $result[] = null;
           $result = getSecurableOperations (component);
           out = $rh.createReply();
           PrideTia.OperationSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/QueryAccess
       case 31:  
       {
         try {
           int component = in.read_long ();
           String role = in.read_wstring ();
           int opcode = in.read_long ();
           String block = in.read_wstring ();
           boolean $result = false;
           $result = QueryAccess (component, role, opcode, block);
           out = $rh.createReply();
           out.write_boolean ($result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getRolesWithAccess
       case 32:  
       {
         try {
           // Here block is read before opcode, matching the getRolesWithAccess parameter order
           // rather than that of the other access operations.
           int component = in.read_long ();
           String block = in.read_wstring ();
           int opcode = in.read_long ();
           String $result[] = null;
           $result = getRolesWithAccess (component, block, opcode);
           out = $rh.createReply();
           PrideTia.wstringSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getSecuredObjectNames
       case 33:  
       {
         try {
           int component = in.read_long ();
           String $result[] = null;
           $result = getSecuredObjectNames (component);
           out = $rh.createReply();
           PrideTia.wstringSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/getSecuredComponents
       case 34:  
       {
         try {
           PrideTia.SecuredComponents $result[] = null;
           $result = getSecuredComponents ();
           out = $rh.createReply();
           // SecuredComponents arrays are written as one sequence by SecuredComponentsSeqHelper.
           PrideTia.SecuredComponentsSeqHelper.write (out, $result);
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/exportUserRegistry
       case 35:  
       {
         try {
           String fileName = in.read_wstring ();
           String password = in.read_wstring ();
           exportUserRegistry (fileName, password);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       //  PrideTia/ISecurityAdminService/importUserRegistry
       case 36:  
       {
         try {
           String fileName = in.read_wstring ();
           String password = in.read_wstring ();
           // The overwrite flag is read last, after the two wstrings.
           boolean overwrite = in.read_boolean ();
           importUserRegistry (fileName, password, overwrite);
           out = $rh.createReply();
         } catch (PrideTia.ICwSecurityException $ex) {
           out = $rh.createExceptionReply ();
           PrideTia.ICwSecurityExceptionHelper.write (out, $ex);
         }
         break;
       }

       // Reached only if a table value has no matching case; every number from 0 to 36 put into
       // _methods has a case above, so this guards against the table and the switch drifting
       // apart.
       default:
         throw new org.omg.CORBA.BAD_OPERATION (0, org.omg.CORBA.CompletionStatus.COMPLETED_MAYBE);
    }

    // For every case that breaks normally, out holds either the normal reply with any result
    // written or the exception reply.
    return out;
  } // _invoke
 
} // class ISecurityAdminServicePOA
