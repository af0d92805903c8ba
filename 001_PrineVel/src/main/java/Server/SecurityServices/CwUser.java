package Server.SecurityServices;

import PrineVel.ConvertDataTypes.DateFormat;
import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.CwSecurityException;

import PrideTia.User;
import PrideTia.UserRunTimeInfo;
import PrideTia.UserWithPassword;

import java.util.Calendar;

// New Security Architecture
// This class represents the user object
public class CwUser {

  public static final String COPYRIGHT = 
    "(C) Copyright IBM Corporation 2004.";
    
  // Properties of user object
  private StringBuffer userName;
  private StringBuffer distinguishedName;
  private StringBuffer commonName;
  private StringBuffer surName;
  private StringBuffer password;
  private int sessionId;
  private Calendar timeLoggedIn;

  // this is to know if the information in the object is valid or not
  // if not intialized then it can be assumed to have garbage
  private boolean initialized;

  // String Constants
  private static final  String BEGIN_CONST = "( ";
  private static final  String USERNAME_CONST = "userName = ";
  private static final  String DN_CONST = "distinguishedName = ";
  private static final  String CN_CONST = "commonName = ";
  private static final  String SN_CONST = "surName = ";
  private static final  String COMMA_CONST = ", ";
  private static final  String END_CONST = ") ";
  private static final  String NULL_CONST = "NULL";

  public static CxMsgFormat msg = CxContext.msgs;

  // Default constructor
  public CwUser () {
    initialized = false;
  }

  // Parameterized constructor w/o password
  public CwUser (String uName, String dName, String cName, String sName) {
    // Each field starts as an empty buffer and the argument is appended to it, so a null argument
    // is stored as the text "null" and not as a null buffer.
    userName = new StringBuffer ("");
    distinguishedName = new StringBuffer ("");
    commonName = new StringBuffer ("");
    surName = new StringBuffer ("");
    password = new StringBuffer ("");
    userName.append (uName);
    distinguishedName.append (dName);
    commonName.append (cName);
    surName.append (sName);
    // Session id and login time are set only by the admin constructor; here they stay 0 and null.
    sessionId = 0;
    timeLoggedIn = null;
    initialized = true;
  }

  // Parameterized constructor w/ password
  public CwUser (String uName, String dName, String cName, String sName, 
  String passwd) {
   
    userName = new StringBuffer ("");
    distinguishedName = new StringBuffer ("");
    commonName = new StringBuffer ("");
    surName = new StringBuffer ("");
    password = new StringBuffer ("");
    userName.append (uName);
    distinguishedName.append (dName);
    commonName.append (cName);
    surName.append (sName);
    password.append (passwd);
    sessionId = 0;
    timeLoggedIn = null;
    initialized = true;
  }

  // Parameterized constructor for Admin
  public CwUser (String uName, int sId, Calendar timeLogged) {
    // Only userName is filled; the other buffers stay empty, so getters return "" for them and
    // toString prints NULL for common and surname.
    userName = new StringBuffer ("");
    distinguishedName = new StringBuffer ("");
    commonName = new StringBuffer ("");
    surName = new StringBuffer ("");
    password = new StringBuffer ("");
    userName.append (uName);
    sessionId = sId;
    timeLoggedIn = timeLogged;
    initialized = true;
  }

  // This is a get function for userName member
  public String getUserName () throws CwSecurityException {
    // Every getter refuses to read an uninitialized object, whether from the default constructor
    // or after clear(), since its buffers may be null or stale.
    if (!initialized) {
      throw new CwSecurityException (
        msg.generateMsg (81074, 6));
    }
    return userName.toString ();
  }

  // This is a get function for distinguishedName member
  public String getDistinguishedName () throws CwSecurityException {
    if (!initialized) {
      throw new CwSecurityException (
        msg.generateMsg (81074, 6));
    }
    return distinguishedName.toString ();
  }

  // This is a get function for commonName member
  public String getCommonName () throws CwSecurityException {
    if (!initialized) {
      throw new CwSecurityException (
        msg.generateMsg (81074, 6));
    }
    return commonName.toString ();
  }

  // This is a get function for surName member
  public String getSurName () throws CwSecurityException {
    if (!initialized) {
      throw new CwSecurityException (
        msg.generateMsg (81074, 6));
    }
    return surName.toString ();
  }

  // This is a get function for password member
  public String getPassword () throws CwSecurityException {
    if (!initialized) {
      throw new CwSecurityException (
        msg.generateMsg (81074, 6));
    }
    return password.toString ();
  }

  // This is a get function for timeLoggedIn member
  public Calendar getTimeLoggedIn () throws CwSecurityException {
    if (!initialized) {
      throw new CwSecurityException (
        msg.generateMsg (81074, 6));
    }
    return timeLoggedIn;
  }

  // This is a get function for sessionId member
  public int getSessionId () throws CwSecurityException {
    if (!initialized) {
      throw new CwSecurityException (
        msg.generateMsg (81074, 6));
    }
    return sessionId;
  }

  // This function initializes the object
  public void Initialize (String uName, String dName, String cName, 
  String sName) throws CwSecurityException {
    // Initialize works only on an uninitialized object; call clear() first to reuse one, or it
    // throws.
    if (initialized) {
      throw new CwSecurityException (
        msg.generateMsg (81075, 6));
    }
    // the default constructor leaves the buffers unallocated
    if (userName == null) {
      userName = new StringBuffer ("");
      distinguishedName = new StringBuffer ("");
      commonName = new StringBuffer ("");
      surName = new StringBuffer ("");
      password = new StringBuffer ("");
    }
    // Password, session id and login time are left untouched here; a previously set password
    // survives a clear() and Initialize cycle.
    userName.append (uName);
    distinguishedName.append (dName);
    commonName.append (cName);
    surName.append (sName);
    initialized = true;
  }

  // This function returns if the object is initialized or not
  public boolean isInitialized () {
    return initialized;
  }

  // This function resets the buffers
  public void clear () {
    // Calling this on an object from the default constructor throws a NullPointerException,
    // because the buffers were never allocated. The password buffer is not reset here.
    userName.setLength (0);
    distinguishedName.setLength (0);
    commonName.setLength (0);
    surName.setLength (0);
    initialized = false;
  }

  // This function converts the object to string
  public String toString () {
    String returnString;
    StringBuffer modified = new StringBuffer ();

    // This reads the fields directly, so it works on uninitialized objects too. Null buffers print
    // as NULL, and common and surname also print NULL when empty.
    if (userName == null) {
      modified.append (BEGIN_CONST + USERNAME_CONST + NULL_CONST + COMMA_CONST
      );
    }
    else {
      // Example: ("bob","cn=bob,o=x","Bob","") gives "( userName = bob, distinguishedName =
      // cn=bob,o=x, commonName = Bob, surName = NULL) ".
      modified.append (BEGIN_CONST + USERNAME_CONST + userName + COMMA_CONST);
    }
    if (distinguishedName == null) {
      modified.append (DN_CONST + NULL_CONST + COMMA_CONST);
    }
    else {
      modified.append (DN_CONST + distinguishedName + COMMA_CONST);
    }
    if (commonName == null || commonName.length ()==0) {
      modified.append (CN_CONST + NULL_CONST + COMMA_CONST);
    }
    else {
      modified.append (CN_CONST + commonName + COMMA_CONST);
    }
    if (surName == null || surName.length ()==0) {
      modified.append (SN_CONST + NULL_CONST + END_CONST);
    }
    else {
      modified.append (SN_CONST + surName + END_CONST);
    }
    returnString = modified.toString ();
    return returnString;
  }

  public User toIdlUser () throws CwSecurityException {
    // Any failure, including the uninitialized check in the getters, is reported under the same
    // conversion message and the original cause is dropped.
    try {
      return new User (getUserName (), getDistinguishedName (), getCommonName 
      (), getSurName ());
    } 
    catch (Exception e) {
      throw new CwSecurityException (
        msg.generateMsg (81005, 6));
    }
  }
  public UserWithPassword toIdlUserWithPassword () throws CwSecurityException { 
    try { 
      return new UserWithPassword (getUserName 
      (), getDistinguishedName (), getCommonName (), getSurName (), 
      getPassword ()); 
    } 
    catch (Exception e) { 
      throw new CwSecurityException ( 
        msg.generateMsg (81005, 6)); 
    } 
  } 
  public UserRunTimeInfo toRuntimeIdlUser () throws CwSecurityException { 
    try { 
      // A null login time, from either of the non-admin constructors, is passed straight to the
      // date conversion; any exception it throws becomes the generic conversion error.
      return new UserRunTimeInfo (getUserName (), getSessionId (), 
      DateFormat.CalendarToDateDef (getTimeLoggedIn ())); 
    } 
    catch (Exception e) { 
      throw new CwSecurityException ( 
        msg.generateMsg (81005, 6)); 
    } 
  } 
}
