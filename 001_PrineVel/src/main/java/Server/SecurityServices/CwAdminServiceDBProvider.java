/*
 * Implements the user and password parts of the admin contract over CwDBSecurityUser records. Each
 * method checks its inputs with the base-class checkers, fills a CwDBSecurityUser, and tests
 * exists() before it writes, updates, deletes or reads. It then turns any RepositoryException into
 * a CwSecurityException carrying a message id. Passwords are stored as one-way hashes from
 * MessageDigestUsingSH1, and successful changes are logged under the user name "admin". The guest
 * user is handled separately: it cannot be deleted, and password checks for it compare against a
 * constant instead of the database.
 */
package Server.SecurityServices;

import PrineVel.CxContext;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.security.WBIcrypto.SecurityConstants;

import Server.RepositoryServices.ReposMembership;
import Server.SecurityServices.LoginClient.MessageDigestUsingSH1;
import Server.SecurityServices.UserRegistry.Database.CwDBSecurityUser;

import java.util.Vector;

public class CwAdminServiceDBProvider extends CwAdminServiceBaseProvider
{
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

  public CwAdminServiceDBProvider()
  {
  }

  /**
   * validatePassword runs on the plaintext, and outside the try block, so its failure reaches the
   * caller unchanged. The duplicate check happens only after hashing, and an existing name raises
   * 81021 before anything is written.
   */
  public void createUser(String userName, String dn, String cn, String sn, String pwd)
    throws CwSecurityException
  {
    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:CreateUser called");
    }
    checkUserName(userName);
    checkDN(dn);
    checkCN(cn);
    checkSN(sn);

    validatePassword(pwd);
    try
    {
      // From here on pwd holds the digest, so the record stores only the hash and never the
      // plaintext.
      pwd = MessageDigestUsingSH1.getOneWayHashUsingSH1(pwd);
      CwDBSecurityUser dbuser = new CwDBSecurityUser(userName, dn, cn, sn, pwd);
      if (dbuser.exists()) {
        throw new CwSecurityException(this.msg.generateMsg(81021, 6));
      }
      dbuser.write();
      Vector toks = new Vector(1);
      toks.add(userName);
      logMsg("admin", CxContext.msgs.generateMsg(81109, 2, toks));
    }
    catch (RepositoryException re)
    {
      Vector vec = new Vector(1);
      vec.addElement(re.getMessage());
      throw new CwSecurityException(this.msg.generateMsg(81022, 6, vec));
    }

    if (isTraceEnabled(3))
      printTrace("Leaving SecurityAdmin:CreateUser");
  }

  /**
   * A missing user throws 81040 with the name. A repository failure throws 81025 with the name and
   * the cause text. The 81040 exception passes through because the catch handles only
   * RepositoryException.
   */
  public CwUser getUser(String userName)
    throws CwSecurityException
  {
    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:getUser called: " + userName);
    }
    checkUserName(userName);
    CwUser user;
    try
    {
      CwDBSecurityUser dbuser = new CwDBSecurityUser();
      dbuser.setUserName(userName);
      if (!dbuser.exists()) {
        Vector vec = new Vector(1);
        vec.addElement(userName);
        throw new CwSecurityException(this.msg.generateMsg(81040, 6, vec));
      }
      user = dbuser.retrieveUser(userName);
    }
    catch (RepositoryException re)
    {
      Vector vec = new Vector(2);
      vec.addElement(userName);
      vec.addElement(re.getMessage());
      throw new CwSecurityException(this.msg.generateMsg(81025, 6, vec));
    }
    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:getUser returning: " + userName.toString());
    }
    return user;
  }

  /**
   * Only the name, DN, CN and SN are copied onto the record; the password field is never set here.
   * A repository failure is both logged and thrown as 81025, the same id that getUser uses.
   */
  public void updateUser(CwUser user)
    throws CwSecurityException
  {
    String dn;
    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:updateUser called");
    }
    String userName = user.getUserName();
    dn = user.getDistinguishedName();
    String cn = user.getCommonName();
    String sn = user.getSurName();

    checkUserName(userName);

    checkDN(dn);
    checkCN(cn);
    checkSN(sn);
    try
    {
      CwDBSecurityUser dbuser = new CwDBSecurityUser();
      dbuser.setUserName(userName);
      dbuser.setCN(cn);
      dbuser.setSN(sn);
      dbuser.setDN(dn);
      if (!dbuser.exists()) {
        Vector vec = new Vector(1);
        vec.addElement(userName);
        throw new CwSecurityException(this.msg.generateMsg(81040, 6, vec));
      }
      dbuser.update();
      Vector toks = new Vector(1);
      toks.add(userName);
      logMsg("admin", CxContext.msgs.generateMsg(81110, 2, toks));
    }
    catch (RepositoryException re)
    {
      Vector vec = new Vector(2);
      vec.addElement(userName);
      vec.addElement(re.getMessage());
      logMsg("admin", CxContext.msgs.generateMsg(81025, 6, vec));
      throw new CwSecurityException(this.msg.generateMsg(81025, 6, vec));
    }

    if (isTraceEnabled(3))
      printTrace("SecurityAdmin:updateUser returning. ");
  }

  /**
   * The guest check comes before tracing and checkUserName, and it ignores case, so any casing of
   * the guest name is refused with 81161.
   */
  public void deleteUser(String userName)
    throws CwSecurityException
  {
    if (userName.equalsIgnoreCase(SecurityConstants.guestUser)) {
      Vector vec = new Vector(1);
      vec.addElement(userName);
      throw new CwSecurityException(CxContext.msgs.generateMsg(81161, 6, vec));
    }
    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:deleteUser called " + userName);
    }
    checkUserName(userName);
    try {
      CwDBSecurityUser dbuser = new CwDBSecurityUser();
      dbuser.setUserName(userName);
      if (!dbuser.exists()) {
        Vector vec = new Vector(1);
        vec.addElement(userName);
        throw new CwSecurityException(this.msg.generateMsg(81040, 6, vec));
      }
      // Role memberships are removed before the user record. If dbuser.delete then throws, that
      // removal is not undone here.
      ReposMembership rm = new ReposMembership();
      if (rm.existsUser(userName)) {
        rm.removeUser(userName);
      }
      dbuser.delete();
      Vector vec = new Vector(1);
      vec.add(userName);
      logMsg("admin", CxContext.msgs.generateMsg(81111, 2, vec));
    }
    catch (RepositoryException re) {
      Vector vec = new Vector(1);
      vec.addElement(re.getMessage());
      logMsg("admin", CxContext.msgs.generateMsg(81023, 6, vec));
      throw new CwSecurityException(this.msg.generateMsg(81023, 6, vec));
    }

    if (isTraceEnabled(3))
      printTrace("leaving SecurityAdmin:DeleteUser");
  }

  /**
   * An empty result returns a zero-length array, never null. copyInto needs every element of the
   * vector to be a CwUser.
   */
  public CwUser[] getAllUsers()
    throws CwSecurityException
  {
    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:getAllUsers called");
    }
     CwUser[] tmp = null;
    try {
      CwDBSecurityUser dbuser = new CwDBSecurityUser();
      Vector vec = dbuser.retrieveAsAVector();
      int ecount = vec.size();
      if (ecount <= 0) {
        return new CwUser[0];
      }
      tmp = new CwUser[ecount];
      vec.copyInto(tmp);
    }
    catch (RepositoryException re) {
      Vector vec = new Vector(1);
      vec.addElement(re.getMessage());
      throw new CwSecurityException(this.msg.generateMsg(81026, 6, vec));
    }
    if (isTraceEnabled(3))
      printTrace("leaving SecurityAdmin:getAllUsers");
    return tmp;
  }

  /**
   * Delegates straight to the record. Failures map to 81024, and no leaving trace is printed on
   * either path.
   */
  public String[] getAllUserNames()
    throws CwSecurityException
  {
    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:getAllUserNames called");
    }
    try {
      CwDBSecurityUser dbuser = new CwDBSecurityUser();
      return dbuser.retrieveAllUserNames(); } catch (RepositoryException re) {
      Vector vec = new Vector(1);
      vec.addElement(re.getMessage());
      throw new CwSecurityException(this.msg.generateMsg(81024, 6, vec));
    }
  }

  /**
   * Order: check the name, validate the plaintext, hash it, fill the record, confirm the user
   * exists, then write only the password. Later catches decide what the caller sees:
   * RepositoryException is logged and rethrown as 81027, CwSecurityException is rethrown as is,
   * and any other exception is only printed, so the method returns normally.
   */
  public void changePassword(String userName, String pwd)
    throws CwSecurityException
  {
    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:changePassword called: " + userName);
    }
    checkUserName(userName);
    try {
      validatePassword(pwd);
      String hashedPwd = MessageDigestUsingSH1.getOneWayHashUsingSH1(pwd);
      CwDBSecurityUser dbuser = new CwDBSecurityUser();
      dbuser.setPWD(hashedPwd);
      dbuser.setUserName(userName);
      dbuser.setUserName(userName);
      if (!dbuser.exists()) {
        Vector vec = new Vector(1);
        vec.addElement(userName);
        throw new CwSecurityException(this.msg.generateMsg(81040, 6, vec));
      }
      dbuser.writePW();
      CxSecurityConfig serverwbiCfgFile = CxContext.config.getSecurityConfig();
      // Runs only when RBAC is on. It also requires that the user is the configured server start
      // user, compared ignoring case, and that a start password is already set. In that case the
      // plaintext pwd, not the hash, is passed to the config, and the boolean result selects log
      // message 81166 or 81167.
      if (Boolean.valueOf(serverwbiCfgFile.getIsRBACOn()).booleanValue() == true)
      {
        // keep the stored server start password in step with the start user's new password
        if ((userName.equalsIgnoreCase(serverwbiCfgFile.getServerStartUser())) && (serverwbiCfgFile.getServerStartPassword() != null))
        {
          Vector toks = new Vector(1);

          toks.add(userName);
          boolean rc = false;
          rc = serverwbiCfgFile.setstartServerPassword(pwd);
          if (rc)
          {
            logMsg("admin", CxContext.msgs.generateMsg(81166, 2, toks));
          }
          else
          {
            logMsg("admin", CxContext.msgs.generateMsg(81167, 2, toks));
          }serverwbiCfgFile = null;
        }
      }

      Vector toks = new Vector(1);

      toks.add(userName);
      logMsg("admin", CxContext.msgs.generateMsg(81112, 2, toks));
    }
    catch (RepositoryException re) {
      Vector vec = new Vector(2);
      vec.addElement(userName);
      vec.addElement(re.getMessage());
      logMsg("admin", CxContext.msgs.generateMsg(81027, 6, vec));
      throw new CwSecurityException(this.msg.generateMsg(81027, 6, vec));
    }
    catch (CwSecurityException se)
    {
      throw se;
    }
    catch (Exception e)
    {
      System.out.println("change password failed" + e.toString());
    }
  }

  /**
   * The guest shortcut compares both the name and the password ignoring case against the constants
   * and returns true without a database read. A wrong guest password falls through to the normal
   * lookup. Otherwise the supplied password is hashed and compared with the stored value after
   * trimming both. An unknown user throws 81040 instead of returning false.
   */
  public boolean checkUnHashedPassword(String userName, String pwd)
    throws CwSecurityException
  {
    if ((SecurityConstants.guestUser.equalsIgnoreCase(userName)) && (SecurityConstants.guestUserPwd.equalsIgnoreCase(pwd)))
    {
      return true;
    }if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:checkPassword called: " + userName);
    }
    checkUserName(userName);
    boolean rc = false;
    try {
      pwd = MessageDigestUsingSH1.getOneWayHashUsingSH1(pwd);
      CwDBSecurityUser dbuser = new CwDBSecurityUser();
      dbuser.setUserName(userName);
      if (!dbuser.exists()) {
        Vector vec = new Vector(1);
        vec.addElement(userName);
        throw new CwSecurityException(this.msg.generateMsg(81040, 6, vec));
      }
      if (dbuser.getPWD().trim().equals(pwd.trim())) {
        rc = true;
      }
    }
    catch (RepositoryException re) {
      Vector vec = new Vector(2);
      vec.addElement(userName);
      vec.addElement(re.getMessage());
      throw new CwSecurityException(this.msg.generateMsg(81028, 6, vec));
    }
    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:checkPassword returning: " + rc);
    }
    return rc;
  }

  /**
   * For the guest, pwd must equal the digest of the guest constant exactly, case-sensitive and
   * untrimmed, and the database is never read. For everyone else pwd is taken as already hashed
   * and compared, trimmed, with the stored digest.
   */
  public boolean checkHashedPassword(String userName, String pwd)
    throws CwSecurityException
  {
    if (SecurityConstants.guestUser.equalsIgnoreCase(userName)) {
      String hashedGuestPwd = MessageDigestUsingSH1.getOneWayHashUsingSH1(SecurityConstants.guestUserPwd);
      if (pwd.equals(hashedGuestPwd))
        return true;
      return false;
    }

    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:checkPassword called: " + userName);
    }
    checkUserName(userName);
    boolean rc = false;
    try {
      CwDBSecurityUser dbuser = new CwDBSecurityUser();
      dbuser.setUserName(userName);
      if (!dbuser.exists()) {
        Vector vec = new Vector(1);
        vec.addElement(userName);
        throw new CwSecurityException(this.msg.generateMsg(81040, 6, vec));
      }
      String hashedPasswd = pwd;
      if (dbuser.getPWD().trim().equals(hashedPasswd.trim())) {
        rc = true;
      }
    }
    catch (RepositoryException re) {
      Vector vec = new Vector(2);
      vec.addElement(userName);
      vec.addElement(re.getMessage());
      throw new CwSecurityException(this.msg.generateMsg(81028, 6, vec));
    }
    if (isTraceEnabled(3)) {
      printTrace("SecurityAdmin:checkPassword returning: " + rc);
    }
    return rc;
  }

  /**
   * hashed only selects which check runs: true passes pwd through as a digest, and false hashes it
   * first.
   */
  public boolean checkPassword(String userName, String pwd, boolean hashed)
    throws CwSecurityException
  {
    if (hashed)
    {
      return checkHashedPassword(userName, pwd);
    }

    return checkUnHashedPassword(userName, pwd);
  }
}
