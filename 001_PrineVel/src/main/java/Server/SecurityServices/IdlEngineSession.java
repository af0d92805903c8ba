package Server.SecurityServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.security.WBIcrypto.SecurityConstants;

import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineHelper;
import PrideTia.IEngineSessionPOA;

import Server.SecurityServices.LoginClient.EncyptionUtil;

import java.util.Vector;

/**
 * CORBA servant for the session entry point. It turns credentials into a per-user IEngine
 * reference.
 */
public class IdlEngineSession extends IEngineSessionPOA {
  
  public static final String COPYRIGHT = 
    "(C) Copyright IBM Corporation 2004.";
  
  // New Security Service
  private CwAdminService secAdmin;
  private CwAuthService cwAuthService;
  public static CxMsgFormat msg = CxContext.msgs;  

  /**IdlEngineSession constructor */
  public IdlEngineSession() {
  }
  
  /**IdlEngineSession constructor */
  public IdlEngineSession(CwAuthService authService) {
    cwAuthService = authService;
    // The no-arg constructor leaves both services null, so login and logout auditing through
    // secAdmin would fail on such an instance.
    secAdmin = CxContext.getAdminService();
  }
  
  /**functions needed by interface */

  /** performs the login operation.
    * Each caller of the Engine interface will need to login.
    * @exception ICxServerError
    *            Thrown if any problem occurs with the login permission
    * @return IEngine pointer to the Engine interface that can be
    *         used to access Engine functionality.
    * @param sUserID userid that is used to login
    * @param sPassword password to use to login
    */
  public IEngine login(String sUserID, String sPassword)
        throws ICxServerError {
    IEngine engineRef = null;
    CwSessionContext userContext;
    // User ids are lowercased before every check, so session counts, stored contexts and audit
    // entries use one key per user regardless of case.
    sUserID = sUserID.toLowerCase();
    // Validate the username password
    try {
      CwAuthService localCwAuthService = CxContext.getAuthService();
      // The session cap applies only when security is on, and never to the guest user. The check
      // runs before authentication, so a user at the limit is refused even with a correct
      // password.
      if(localCwAuthService.getSecurity() && 
          !sUserID.equalsIgnoreCase(SecurityConstants.guestUser) && 
          secAdmin.getNumberOfAactiveSessions(sUserID) >= 
            SecurityConstants.MAXIMUM_NO_OF_SESSIONS) {
        Vector params = new Vector(1);
        params.addElement(sUserID);
        CxContext.log.logMsg (CxContext.msgs.generateMsg (81147, 6, params));
        secAdmin.logMsg (sUserID, CxContext.msgs.generateMsg (81147, 6, params));
        // This ICxServerError is not a CwSecurityException, so it falls into the generic catch
        // below and is logged and wrapped a second time as e.toString().
        throw new ICxServerError (CxContext.msgs.generateMsg (81147, 2, params).getMsg(), 0);
      }
      // The third argument is false for plain login and true in securelogin; otherwise the two
      // methods are the same.
      userContext = cwAuthService.login (sUserID, sPassword, false);
      CwEngineInterceptor engineImpl = new CwEngineInterceptor(userContext);
      // The context must know its interceptor before it is stored or exported, so later lookups
      // through the context reach this engine.
      userContext.setEngineInterface(engineImpl); 
      if(localCwAuthService.getSecurity()) {
        // Contexts are stored only with security on, which is what the active-session count above
        // relies on.
        secAdmin.storeUserContext(sUserID, userContext);
      }
      //generate object reference from POA
      org.omg.PortableServer.POA rootPOA = CxCorbaConfig.getRootPOA();
      // Each login exports a new interceptor servant on the root POA, so every caller gets its own
      // engine reference.
      engineRef = IEngineHelper.narrow(
        rootPOA.servant_to_reference(engineImpl));
    } 
    catch (CwSecurityException e) {
      //log+re-throw security exception
      Vector params = new Vector(2);
      params.addElement(sUserID);
      params.addElement(e.getMessage());
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(81094,6,params));
      secAdmin.logMsg (sUserID, CxContext.msgs.generateMsg (81094, 6, params));
      // The security error's own message number is kept for the client; other failures below send
      // number 0.
      throw new ICxServerError(e.getMessage(),
                               e.getExceptionObject().getMsgNumber());
    }
    catch(Exception e) {
      //log+re-throw generic exceptions
      Vector params = new Vector(2);
      params.addElement(sUserID);
      params.addElement(e.getMessage());
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(81094,6,params));
      secAdmin.logMsg (sUserID, CxContext.msgs.generateMsg (81094, 6, params));
      throw new ICxServerError(e.toString(),0);
    }
    //Audit Login Success Message
    Vector params = new Vector(1);
    params.addElement(sUserID);
    secAdmin.logMsg (sUserID, CxContext.msgs.generateMsg(81100,2, params));    
    return engineRef;
    
  }  
  
  /** performs the secure login operation.
    * Each caller of the Engine interface will need to securelogin.
    * @exception ICxServerError
    *            Thrown if any problem occurs with the securelogin permission
    * @return IEngine pointer to the Engine interface that can be
    *         used to access Engine functionality.
    * @param sUserID user id that is used to securelogin
    * @param sPassword password to use to securelogin
    */
  public IEngine securelogin(String sUserID, String sPassword)
        throws ICxServerError {
    IEngine engineRef = null;
    CwSessionContext userContext;
    sUserID = sUserID.toLowerCase();
    // Validate the username password
    try {
      CwAuthService localCwAuthService = CxContext.getAuthService();
      if(localCwAuthService.getSecurity() && 
          !sUserID.equalsIgnoreCase(SecurityConstants.guestUser) && 
          secAdmin.getNumberOfAactiveSessions(sUserID) >= 
            SecurityConstants.MAXIMUM_NO_OF_SESSIONS) {
        Vector params = new Vector(1);
        params.addElement(sUserID);
        CxContext.log.logMsg (CxContext.msgs.generateMsg (81147, 6, params));
        secAdmin.logMsg (sUserID, CxContext.msgs.generateMsg (81147, 6, params));
        throw new ICxServerError (CxContext.msgs.generateMsg (81147, 2, params).getMsg(), 0);
      }
      userContext = cwAuthService.login (sUserID, sPassword, true);
      CwEngineInterceptor engineImpl = new CwEngineInterceptor(userContext);
      userContext.setEngineInterface(engineImpl); 
      if(localCwAuthService.getSecurity()) {
        secAdmin.storeUserContext(sUserID, userContext);
      }
      //generate object reference from POA
      org.omg.PortableServer.POA rootPOA = CxCorbaConfig.getRootPOA();
      engineRef = IEngineHelper.narrow(
        rootPOA.servant_to_reference(engineImpl));
    } 
    catch (CwSecurityException e) {
      //log+re-throw security exception
      Vector params = new Vector(2);
      params.addElement(sUserID);
      params.addElement(e.getMessage());
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(81094,6,params));
      secAdmin.logMsg (sUserID, CxContext.msgs.generateMsg (81094, 6, params));
      throw new ICxServerError(e.getMessage(),
                               e.getExceptionObject().getMsgNumber());
    }
    catch(Exception e) {
      //log+re-throw generic exceptions
      Vector params = new Vector(2);
      params.addElement(sUserID);
      params.addElement(e.getMessage());
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(81094,6,params));
      secAdmin.logMsg (sUserID, CxContext.msgs.generateMsg (81094, 6, params));
      throw new ICxServerError(e.toString(),0);
    }
    //Audit Login Success Message
    Vector params = new Vector(1);
    params.addElement(sUserID);
    secAdmin.logMsg (sUserID, CxContext.msgs.generateMsg(81100,2, params));    
    return engineRef;
    
  }      
   /** performs the logout operation.
    * Each caller of the Engine interface will need to logout of the interface.
    * @exception ICxServerError
    *            Thrown if any problem occurs with the logout process.
    * @param engineImpl the IEngine object that is being logged out.
    */
  public void logout(IEngine engineImpl)
        throws ICxServerError {
    // Logout goes through the client's engine reference itself; this session object keeps no
    // per-user state.
    engineImpl.logout();
    return;                             
  }
  /**   method to test the connectivity between the client and server.
    */
  public void testAlive() {
    return;
  }

  /**   getUserRegistry - Returns the configured security provider,
    *                      or "NoSecurity" when RBAC is turned off.
    */
  public String getUserRegistry() {
    // New Security Architecture
    CxSecurityConfig secConfig = 
      CxContext.config.getSecurityConfig();
    String securityType = secConfig.getProvider();
    // Only the literal "false" in any case turns security reporting off; any other value, null
    // included, reports the provider.
    if ("false".equalsIgnoreCase(secConfig.getIsRBACOn())) {
      securityType = "NoSecurity";
    }
    return securityType;
  }
  /**
   * Returns the Public Key Encoded that will be used by the client to
   * Encrypt password before logging in 
   */
  public byte[] getPublicKey() throws ICxServerError {
      try {
          // The client uses this encoded key together with getPublicKeyAlgorithm to encrypt a
          // session key for encryptedLogin.
          return EncyptionUtil.getPublicKey().getEncoded();
      } catch (CwSecurityException cwse) {
          throw new ICxServerError(cwse.getMessage(),0);
      }
  }
  
  /**
   * Returns the Public Key Alogoritm that will be used by the client to
   * Encrypt password before logging in 
   */  
  public String getPublicKeyAlgorithm() throws ICxServerError {
      try {
          return EncyptionUtil.getPublicKey().getAlgorithm();
      } catch (CwSecurityException e) {
          throw new ICxServerError(e.getMessage(),0);
      }
  }
  
  /** 
   * Decrypts the session key and the password with it, then logs in.
   */  
  
  public IEngine encryptedLogin(String userId, byte[] encryptedPwd, 
                                byte[] encryptedSessionKey)
                                throws ICxServerError {
      try {
          // The session key is unwrapped first with the server's private key and then used to
          // decrypt the password. The result goes through the normal login, so the session cap and
          // auditing still apply.
          String password = EncyptionUtil.decryptPwd(encryptedPwd, 
                                    EncyptionUtil.decryptSecretKey
                                    (encryptedSessionKey));
          return this.login(userId, password);
          
      } catch (CwSecurityException e) {
          // Only decryption failures are caught here; errors from login are already ICxServerError
          // and pass through unchanged.
          throw new ICxServerError(e.getMessage(),0);
      }
  }
  
  public boolean getSecurity() {
      CwAuthService localCwAuthService = CxContext.getAuthService();
      return localCwAuthService.getSecurity();
  }
}
