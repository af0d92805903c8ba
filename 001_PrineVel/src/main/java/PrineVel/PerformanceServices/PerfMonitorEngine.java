/*
 * Serves as the remote login point for performance monitor sessions: each login turns a user name
 * and password into a session object reference. `login` rejects null input and lowercases the user
 * name. When security is on and the user isn't the guest user, it refuses users who already hold
 * the maximum number of active sessions. It then authenticates, links a new
 * `InterchangePerfMonitorSession` with its security context in both directions, stores that
 * context when security is on, and registers the session with the root POA to get a reference.
 * Security and POA failures are logged and rethrown as `ICxAccessError`, and the public key
 * methods let clients encrypt passwords for `encryptedLogin`.
 */
package PrineVel.PerformanceServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.security.WBIcrypto.SecurityConstants;

import TalvoDex.ICxAccessError;
import TalvoDex.IInterchangePerfMonitorSession;
import TalvoDex.IInterchangePerfMonitorSessionHelper;
import TalvoDex.IPerfMonitorEnginePOA;

import Server.SecurityServices.CwAdminService;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;
import Server.SecurityServices.LoginClient.EncyptionUtil;

import java.util.Vector;

import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class PerfMonitorEngine extends IPerfMonitorEnginePOA {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    /**
     * Engine name given at construction; no method shown here reads it.
     */
    private String name = null;
    /**
     * Auth service cached when the engine is built; `login` and `securelogin` authenticate through
     * this instance.
     */
    private CwAuthService mAuthService;

    private CwAdminService secAdmin;

    /**
     * Takes the auth and admin services from `CxContext` at construction, so both must already be
     * available when the engine is created.
     */
    public PerfMonitorEngine(String engName) {
        name = engName;
        mAuthService = CxContext.getAuthService();
        secAdmin = CxContext.getAdminService();
    }

    /**
     * Same result and errors as `login`, to which it simply delegates.
     */
    public IInterchangePerfMonitorSession IgetInterchangePerfMonitorSession(String user, String password) throws ICxAccessError {
        return login(user, password);
    }


    /**
     * Method for user login
     *
     * @param user     user name
     * @param password user password
     * @return interchange engine session
     */
    public IInterchangePerfMonitorSession login(String user, String password) throws ICxAccessError {
        CwSessionContext sessionContext = null;
        IInterchangePerfMonitorSession leSession = null;
        InterchangePerfMonitorSession session = null;

        // Checked before `toLowerCase`, which would otherwise throw a `NullPointerException` on a
        // null user.
        if (user == null || password == null)
            throw new ICxAccessError(CxContext.msgs.generateMsg(82, 6).getMsg());

        // Session counting, authentication, context storage and log entries all use this
        // lowercased key, so "Admin" and "admin" count as one user.
        String modifiedUserName = user.toLowerCase();

        try {
            CwAuthService authService = CxContext.getAuthService();
            CwAdminService secAdmin = CxContext.getAdminService();

            // The session limit applies only when security is on, and never to the guest user,
            // which is matched ignoring case.
            if (authService.getSecurity() && (!(modifiedUserName.equalsIgnoreCase(SecurityConstants.guestUser)))) {
                int nosession = secAdmin.getNumberOfAactiveSessions(modifiedUserName);

                // Uses `>=`, so if the maximum were 3, a user with 3 active sessions is refused
                // and a user with 2 may open a third.
                if (nosession >= SecurityConstants.MAXIMUM_NO_OF_SESSIONS) {
                    Vector argv = new Vector(1);
                    argv.addElement(modifiedUserName);

                    // The refusal is written both to the general log and to the user's admin log
                    // before the error is thrown.
                    CxContext.log.logMsg(CxContext.msgs.generateMsg(81147, 6, argv));
                    secAdmin.logMsg(modifiedUserName, CxContext.msgs.generateMsg(81147, 6, argv));

                    throw new ICxAccessError(CxContext.msgs.generateMsg(81147, 2, argv).getMsg());
                }
            }

            // Passes `false` as the third argument; `securelogin` passes `true`. A failed login
            // raises `CwSecurityException`, which the catch below handles before any session is
            // created.
            sessionContext = mAuthService.login(modifiedUserName, password, false);

            // create a new session object and associate it with the context
            session = new InterchangePerfMonitorSession();

            // The session and its context refer to each other, so each can reach the other later.
            session.setSessionContext(sessionContext);
            sessionContext.setEngineInterface(session);

            // The context is stored only when security is on, the same condition under which the
            // session limit is checked.
            if (authService.getSecurity()) {
                secAdmin.storeUserContext(modifiedUserName, sessionContext);
            }

            Vector argv = new Vector(1);
            argv.addElement(modifiedUserName);
            // Success goes only to the user's admin log, not to the general log.
            secAdmin.logMsg(modifiedUserName, CxContext.msgs.generateMsg(81104, 2, argv));
        } catch (CwSecurityException rsex) {
            Vector argv = new Vector(2);
            argv.addElement(modifiedUserName);
            argv.addElement(rsex.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81098, 6, argv));
            secAdmin.logMsg(modifiedUserName, CxContext.msgs.generateMsg(81098, 6, argv));
            throw new ICxAccessError(CxContext.msgs.generateMsg(93, 6, rsex.getMessage()).getMsg());
        }

        //now we get our reference and return it.
        try {
            // `servant_to_reference` activates the session in the root POA only if that POA's
            // policies allow it, otherwise one of the two exceptions below is raised. `narrow`
            // then types the reference.
            leSession = IInterchangePerfMonitorSessionHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(session));
        } catch (ServantNotActive sna) {
            Vector argv = new Vector(2);
            argv.addElement(modifiedUserName);
            argv.addElement(sna.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81098, 6, argv));
            secAdmin.logMsg(modifiedUserName, CxContext.msgs.generateMsg(81098, 6, argv));
            // Unlike the security failure above, the raw POA exception message is passed through
            // unchanged.
            throw new ICxAccessError(sna.getMessage());
        } catch (WrongPolicy wp) {
            Vector argv = new Vector(2);
            argv.addElement(modifiedUserName);
            argv.addElement(wp.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81098, 6, argv));
            secAdmin.logMsg(modifiedUserName, CxContext.msgs.generateMsg(81098, 6, argv));
            throw new ICxAccessError(wp.getMessage());
        }

        return leSession;
    }


    /**
     * Identical to `login` step for step; the only difference is the `true` passed as the third
     * argument to the auth service login.
     */
    public IInterchangePerfMonitorSession securelogin(String user, String password) throws ICxAccessError {
        CwSessionContext sessionContext = null;
        IInterchangePerfMonitorSession leSession = null;
        InterchangePerfMonitorSession session = null;

        if (user == null || password == null)
            throw new ICxAccessError(CxContext.msgs.generateMsg(82, 6).getMsg());

        String modifiedUserName = user.toLowerCase();

        try {
            CwAuthService authService = CxContext.getAuthService();
            CwAdminService secAdmin = CxContext.getAdminService();

            if (authService.getSecurity() && (!(modifiedUserName.equalsIgnoreCase(SecurityConstants.guestUser)))) {
                int nosession = secAdmin.getNumberOfAactiveSessions(modifiedUserName);

                if (nosession >= SecurityConstants.MAXIMUM_NO_OF_SESSIONS) {
                    Vector argv = new Vector(1);
                    argv.addElement(modifiedUserName);

                    CxContext.log.logMsg(CxContext.msgs.generateMsg(81147, 6, argv));
                    secAdmin.logMsg(modifiedUserName, CxContext.msgs.generateMsg(81147, 6, argv));

                    throw new ICxAccessError(CxContext.msgs.generateMsg(81147, 2, argv).getMsg());
                }
            }

            // The single point where this method differs from `login`.
            sessionContext = mAuthService.login(modifiedUserName, password, true);

            // create a new session object and associate it with the context
            session = new InterchangePerfMonitorSession();

            session.setSessionContext(sessionContext);
            sessionContext.setEngineInterface(session);

            if (authService.getSecurity()) {
                secAdmin.storeUserContext(modifiedUserName, sessionContext);
            }

            Vector argv = new Vector(1);
            argv.addElement(modifiedUserName);
            secAdmin.logMsg(modifiedUserName, CxContext.msgs.generateMsg(81104, 2, argv));
        } catch (CwSecurityException rsex) {
            Vector argv = new Vector(2);
            argv.addElement(modifiedUserName);
            argv.addElement(rsex.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81098, 6, argv));
            secAdmin.logMsg(modifiedUserName, CxContext.msgs.generateMsg(81098, 6, argv));
            throw new ICxAccessError(CxContext.msgs.generateMsg(93, 6, rsex.getMessage()).getMsg());
        }

        //now we get our reference and return it.
        try {
            leSession = IInterchangePerfMonitorSessionHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(session));
        } catch (ServantNotActive sna) {
            Vector argv = new Vector(2);
            argv.addElement(modifiedUserName);
            argv.addElement(sna.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81098, 6, argv));
            secAdmin.logMsg(modifiedUserName, CxContext.msgs.generateMsg(81098, 6, argv));
            throw new ICxAccessError(sna.getMessage());
        } catch (WrongPolicy wp) {
            Vector argv = new Vector(2);
            argv.addElement(modifiedUserName);
            argv.addElement(wp.getMessage());
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81098, 6, argv));
            secAdmin.logMsg(modifiedUserName, CxContext.msgs.generateMsg(81098, 6, argv));
            throw new ICxAccessError(wp.getMessage());
        }

        return leSession;
    }



    /**
     * Method to close the user login session
     *
     * @param le interchange engine login session
     */
    public void IcloseSession(IInterchangePerfMonitorSession le) {
        // Every exception from `logout` is swallowed and only its message is logged, so callers
        // never learn that a close failed; a null session ends up here as a
        // `NullPointerException`.
        try {
            logout(le);
        } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
        }
    }

    /**
     * Method to logout the user from the interchange engine session
     *
     * @param le interchange engine session
     */
    public void logout(IInterchangePerfMonitorSession le) throws ICxAccessError {
        // Delegates to the session's own logout; this engine keeps no session state of its own.
        le.logout();
    }


    /**
     * Method to get security provider information
     *
     * @return security registry
     */
    public String getUserRegistry() {
        CxSecurityConfig aSecConfig = CxContext.config.getSecurityConfig();
        String provider = aSecConfig.getProvider();
        // Only the value "false", in any case, hides the provider; any other value, including
        // null, keeps the configured provider.
        if ("false".equalsIgnoreCase(aSecConfig.getIsRBACOn())) {
            provider = "NoSecurity";
        }
        return provider;
    }

    /**
     * Method to get public key
     *
     * @return public key
     */
    public byte[] getPublicKey() throws ICxAccessError {
        try {
            // Returns the encoded bytes of the key that `encryptedLogin` expects the secret key to
            // be encrypted with. Key lookup failures become `ICxAccessError`.
            return EncyptionUtil.getPublicKey().getEncoded();
        } catch (CwSecurityException cwex) {
            throw new ICxAccessError(cwex.getMessage());
        }
    }

    /**
     * Method to get public key algorithm
     *
     * @return public key algorithm
     */
    public String getPublicKeyAlgorithm() throws ICxAccessError {
        try {
            // Paired with `getPublicKey`, so a client can rebuild the key from its bytes and
            // algorithm name.
            return EncyptionUtil.getPublicKey().getAlgorithm();
        } catch (CwSecurityException cwex) {
            throw new ICxAccessError(cwex.getMessage());
        }
    }

    /**
     * Method for user login
     *
     * @param user      user name
     * @param encPass   encrypted user password
     * @param secretKey encrypted secret key
     * @return interchange engine session
     */
    public IInterchangePerfMonitorSession encryptedLogin(String user, byte[] encPass, byte[] secretKey)
            throws ICxAccessError {
        String str = null;

        try {
            // The secret key is decrypted first, because decrypting the password needs the
            // recovered key; a failure in either step becomes `ICxAccessError`.
            str = EncyptionUtil.decryptPwd(encPass, EncyptionUtil.decryptSecretKey(secretKey));
        } catch (CwSecurityException cwex) {
            throw new ICxAccessError(cwex.getMessage());
        }
        // Goes through plain `login`, not `securelogin`, so the null check, the session limit and
        // the logging all still apply.
        return login(user, str);

    }

}
