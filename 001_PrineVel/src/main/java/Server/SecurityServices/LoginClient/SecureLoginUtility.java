package Server.SecurityServices.LoginClient;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.security.WBIcrypto.SecurityConstants;

import SydeFen.IAccessEngine;
import SydeFen.ICxAccessError;
import SydeFen.IInterchangeAccessSession;

import TalvoDex.IInterchangePerfMonitorSession;
import TalvoDex.IPerfMonitorEngine;

import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;

import java.util.Properties;

/**
 * 
 * This class is a utility class and constitutes all types of login(s)
 * 
 * 
 */
public class SecureLoginUtility {
  /** cached IEngineSessionHelper class used for binding */
	static Class engineSessionHelperClass;
 
  /**
   * method performs login type depending on the user registry used
   * 
   * @param key
   * @param prop
   * @return IEngine
   * @throws ICxServerError
   */
  public static IEngine login(IEngineSession key,
                              Properties prop) throws ICxServerError {
    // Absent keys give null, and nothing here checks for it; on the guest path a null password
    // throws NullPointerException at toLowerCase.
    String username = prop.getProperty("username");
    String password = prop.getProperty("password");
    Object retval = null;

    String userRegistry = key.getUserRegistry();

    // Registry names are compared ignoring case, so "ldap" and "LDAP" take the same branch.
    if (SecurityConstants.DBProvider.equalsIgnoreCase(userRegistry)) {
      String encryptedPwd = null;

      // The guest password is lowercased before hashing, so guest logins match whatever case was
      // typed. The hash string is each digest byte as an unsigned decimal joined by dashes, for
      // example bytes 0x0A and 0xFF give "10-255", and it is null if hashing fails.
      if (SecurityConstants.guestUser.equalsIgnoreCase(username))
        encryptedPwd = MessageDigestUsingSH1.getOneWayHashUsingSH1(password.toLowerCase());
      else
        encryptedPwd = MessageDigestUsingSH1.getOneWayHashUsingSH1(password);

      retval = key.securelogin(username, encryptedPwd);
    } else if (SecurityConstants.LdapProvider.equalsIgnoreCase(userRegistry)) {
      byte[] publicKey = key.getPublicKey();
      String algorithm = key.getPublicKeyAlgorithm();
      byte[] encryptBytes = null;
      byte[] encryptedPassword = null;
      try {
        // Order matters: encryptPwd creates the shared static DES key when none exists yet, and
        // encryptSecretKey encodes that key, so swapping these calls would reach a null key on the
        // first LDAP login.
        encryptBytes = EncyptionUtil.encryptPwd(password);
        // This array holds the RSA-encrypted DES key, not the password; the engine needs both
        // arrays to recover the password.
        encryptedPassword = EncyptionUtil.encryptSecretKey(publicKey, algorithm);
      } catch (CwSecurityException cwex) {
        // Security failures are rethrown as ICxServerError with code 0, keeping only the message,
        // so callers see just the declared exception.
        throw new ICxServerError(cwex.getMessage(), 0);
      }

      retval = key.encryptedLogin(username, encryptBytes, encryptedPassword);

    } else if ("NoSecurity".equalsIgnoreCase(userRegistry)) {
      // Fixed credentials are sent; the username and password properties are ignored here.
      retval = key.login("dummy", "dummy");
    } else {
      retval = key.login(username, password);
    }
    // The engine's result is cast without a check, so an unexpected type surfaces as
    // ClassCastException.
    return (IEngine) retval;
  }

  /**
   * method performs login type depending on the user registry used for access
   * services
   * 
   * @param key -
   *            IAccessEngine
   * @param prop - properties
   * @return IInterchangeAccessSession
   * @throws ICxAccessError
   */
  public static IInterchangeAccessSession login(IAccessEngine key,
                                                Properties prop) throws ICxAccessError {
    String username = prop.getProperty("username");
    String password = prop.getProperty("password");
    Object retval = null;

    String userRegistry = key.getUserRegistry();

    // Same branches as the engine login; the DES key is one static value in EncyptionUtil, so LDAP
    // logins through any of the three methods send the same key.
    if (SecurityConstants.DBProvider.equalsIgnoreCase(userRegistry)) {
      String encryptedPwd = null;
      if (SecurityConstants.guestUser.equalsIgnoreCase(username))
        encryptedPwd = MessageDigestUsingSH1.getOneWayHashUsingSH1(password.toLowerCase());
      else
        encryptedPwd = MessageDigestUsingSH1.getOneWayHashUsingSH1(password);

      retval = key.securelogin(username, encryptedPwd);
    } else if (SecurityConstants.LdapProvider.equalsIgnoreCase(userRegistry)) {
      byte[] publicKey = key.getPublicKey();
      String algorithm = key.getPublicKeyAlgorithm();
      byte[] encryptBytes = null;
      byte[] encryptedPassword = null;
      try {
        encryptBytes = EncyptionUtil.encryptPwd(password);
        encryptedPassword = EncyptionUtil.encryptSecretKey(publicKey, algorithm);
      } catch (CwSecurityException cwex) {
        // Only the message of the security exception survives in the ICxAccessError.
        throw new ICxAccessError(cwex.getMessage());
      }

      retval = key.encryptedLogin(username, encryptBytes, encryptedPassword);

    } else if ("NoSecurity".equalsIgnoreCase(userRegistry)) {
      retval = key.login("dummy", "dummy");
    } else {
      retval = key.login(username, password);
    }
    return (IInterchangeAccessSession) retval;
  }

  /**
   * method performs login type depending on the user registry used for Perf
   * services
   * 
   * @param key
   * @param prop
   * @return IInterchangePerfMonitorSession
   * @throws TalvoDex.ICxAccessError
   */
  public static IInterchangePerfMonitorSession login(IPerfMonitorEngine key,
                                                     Properties prop) throws TalvoDex.ICxAccessError {
    String username = prop.getProperty("username");
    String password = prop.getProperty("password");
    Object retval = null;

    String userRegistry = key.getUserRegistry();

    if (SecurityConstants.DBProvider.equalsIgnoreCase(userRegistry)) {
      String encryptedPwd = null;

      if (SecurityConstants.guestUser.equalsIgnoreCase(username))
        encryptedPwd = MessageDigestUsingSH1.getOneWayHashUsingSH1(password.toLowerCase());
      else
        encryptedPwd = MessageDigestUsingSH1.getOneWayHashUsingSH1(password);

      retval = key.securelogin(username, encryptedPwd);
    } else if (SecurityConstants.LdapProvider.equalsIgnoreCase(userRegistry)) {
      byte[] publicKey = key.getPublicKey();
      String algorithm = key.getPublicKeyAlgorithm();
      byte[] encryptBytes = null;
      byte[] encryptedPassword = null;
      try {
        encryptBytes = EncyptionUtil.encryptPwd(password);
        encryptedPassword = EncyptionUtil.encryptSecretKey(publicKey, algorithm);
      } catch (CwSecurityException cwex) {
        // This path throws the TalvoDex variant of ICxAccessError rather than the SydeFen one.
        throw new TalvoDex.ICxAccessError(cwex.getMessage());
      }

      retval = key.encryptedLogin(username, encryptBytes, encryptedPassword);

    } else if ("NoSecurity".equalsIgnoreCase(userRegistry)) {
      retval = key.login("dummy", "dummy");
    } else {
      retval = key.login(username, password);
    }
    return (IInterchangePerfMonitorSession) retval;
  }

  /**
   * logs out the given engine
   * 
   * @param key
   * @throws ICxServerError
   */
  public static void logout(IEngine key) throws ICxServerError {
    // No registry check is needed on logout; the session itself ends the connection.
    key.logout();
  }

  /**
   * logs out the given access session
   *  
   * @param key
   * @throws ICxAccessError
   */
  public static void logout(IInterchangeAccessSession key) throws ICxAccessError {
    key.logout();
  }

  /**
   * logs out the given performance monitor session
   * 
   * @param key
   * @throws TalvoDex.ICxAccessError
   */
  public static void logout(IInterchangePerfMonitorSession key) throws TalvoDex.ICxAccessError {
    key.logout();
  }

  /**
   * main method, binds to the engine session named by the first argument and
   * performs repeated logins on it
   * 
   * @param args
   * @throws ICxServerError
   */
  public static void main(String args[]) throws ICxServerError {

    // args[0] must be present, else ArrayIndexOutOfBoundsException; the bound name is "Session"
    // followed by it.
    String BaseEngineName = args[0];
    CxCorbaConfig.setOrb("securelogin", null);
    // The helper class is loaded on first use and cached in the static field, so later binds skip
    // the lookup.
    IEngineSession key = (IEngineSession)
                         CxCorbaConfig.cxBind("Session" + BaseEngineName, (engineSessionHelperClass != null)?engineSessionHelperClass:(engineSessionHelperClass = classForName("PrideTia.IEngineSessionHelper")) );

    Properties prop = new Properties();

    prop.put("username", "admin");

    prop.put("password", "admin");

    // Runs 20 login and logout cycles, then one more, 21 in all; any failure escapes main before
    // the success message prints.
    for (int i = 0; i < 20; i++)
      logout(login(key, prop));

    logout(login(key, prop));

    System.out.println("logged in successfully!");
  }
  
  /**
   * ClassNotFoundException becomes NoClassDefFoundError, an unchecked error, so the caller inside
   * the bind expression needs no try block.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw new NoClassDefFoundError(e.getMessage());
    }
  }
  

}
