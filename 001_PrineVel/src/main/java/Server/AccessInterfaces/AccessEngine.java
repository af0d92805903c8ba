/*
 * Authenticates clients and hands each one a CORBA reference to a new per-user session. Both login
 * and securelogin follow the same steps: check the session limit, authenticate through the auth
 * service, create an InterchangeAccessSession and link it to its session context, store that
 * context when security is on, then activate the session on the root POA. encryptedLogin decrypts
 * the password first and then delegates to login. All of these log failures to the server log and
 * the per-user admin log and report them as ICxAccessError.
 */
package Server.AccessInterfaces;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CxContext;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.security.WBIcrypto.SecurityConstants;

import SydeFen.IAccessEnginePOA;
import SydeFen.ICxAccessError;
import SydeFen.IInterchangeAccessSession;
import SydeFen.IInterchangeAccessSessionHelper;

import Server.SecurityServices.CwAdminService;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;
import Server.SecurityServices.LoginClient.EncyptionUtil;

import com.valredor.DataHandlers.DataHandler;

import java.util.Vector;

import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

public class AccessEngine extends IAccessEnginePOA
{
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2004.";

    private String name = null;
    /**
     * Public and non-final, so other code may reassign it; setMetaObject reads it at call time.
     */
    public static String SERVER_MO_NAME = "MO_Server_DataHandler";
    /**
     * Captured once at construction; login uses these for authentication and context storage,
     * while the session-limit check fetches fresh services from CxContext.
     */
    private CwAuthService mAuthService;
    private CwAdminService mAdminService;

	public AccessEngine(String name)
	{
		this.name = name;
		this.mAuthService = CxContext.getAuthService();
		this.mAdminService = CxContext.getAdminService();
	}

    /**
     * NoClassDefFoundError is an Error, not an Exception, so it needs its own catch; both paths
     * become an InterchangeExceptions built from message 30016 with the cause's text.
     */
    public void setMetaObject() throws InterchangeExceptions
    {
        try
        {
            DataHandler.setConfigMOName(SERVER_MO_NAME);
        }
        catch (java.lang.NoClassDefFoundError e)
        {
            throw new InterchangeExceptions(CxContext.msgs.generateMsg(30016, 4, e.toString()));
        }
        catch (java.lang.Exception e)
        {
            throw new InterchangeExceptions(CxContext.msgs.generateMsg(30016, 4, e.toString()));
        }
    }

    // This method obtaines a CwInterchangeAccessSession reference for access to
    // an Interchange Access Session.  The session is uniquely identified
    // by a String user ID and password.
    public IInterchangeAccessSession IgetInterchangeAccessSession(
					       String user,
					       String password)
		throws ICxAccessError
    {
    	// Same path as login, so the password arrives in clear text.
    	return (login(user, password));
    }
    
	// This method closes the given Interchange Access Session; failures
    // are only logged.
    public void IcloseSession(IInterchangeAccessSession session)
    {
    	try {
    		// Any failure, including ICxAccessError, is only logged by message, so the caller
    		// never learns that the close failed.
    		logout(session);
    	} catch (Exception ex) {
    		CxContext.log.logMsg(ex.getMessage());
    	}
    }
    
    public IInterchangeAccessSession login(
		String user,
		String password)
	throws ICxAccessError
    {
    	InterchangeAccessSession tmpSession = null;
        // Lowercasing first makes "Bob" and "bob" share one limit count and one stored context; a
        // null user throws NullPointerException here.
        user = user.toLowerCase();

		try {
			CwAuthService authService = CxContext.getAuthService();
			CwAdminService adminService = CxContext.getAdminService();

			// The limit applies only when security is on and the user is not the guest user;
			// because the test is >=, a user who already holds MAXIMUM_NO_OF_SESSIONS sessions is
			// refused the next one.
			if (authService.getSecurity() && !user.equalsIgnoreCase(SecurityConstants.guestUser) && adminService.getNumberOfAactiveSessions(user) >= SecurityConstants.MAXIMUM_NO_OF_SESSIONS) {
				Vector params = new Vector(1);
				params.addElement(user);
				CxContext.log.logMsg(CxContext.msgs.generateMsg(81147, 6, params));
				adminService.logMsg(user, CxContext.msgs.generateMsg(81147, 6, params));
				throw new ICxAccessError(CxContext.msgs.generateMsg(81147, 2, params).getMsg());
			}

			// The false flag is the only difference from securelogin, which passes true.
			CwSessionContext sc = mAuthService.login(user, password, false);

			tmpSession = new InterchangeAccessSession(user);
			tmpSession.setSessionContext(sc);

			// Links the session and its context both ways, so either object can reach the other.
			sc.setEngineInterface(tmpSession);

			if (authService.getSecurity())
			{
				mAdminService.storeUserContext(user, sc);
			}
			Vector params = new Vector(1);
			params.addElement(user);
			mAdminService.logMsg(user, CxContext.msgs.generateMsg(81102, 2, params));
		} catch (CwSecurityException ex) {
			Vector params = new Vector(2);
			params.addElement(user);
			params.addElement(ex.getMessage());
			CxContext.log.logMsg(CxContext.msgs.generateMsg(81096,6, params));
			mAdminService.logMsg(user, CxContext.msgs.generateMsg(81096,6, params));
			throw new ICxAccessError (ex.getMessage());
        }

		try
		{
			// register the session with the root POA
			return (IInterchangeAccessSessionHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(tmpSession)));
		}
		catch (ServantNotActive ex1) {
			Vector params = new Vector(2);
			params.addElement(user);
			params.addElement(ex1.getMessage());
			CxContext.log.logMsg(CxContext.msgs.generateMsg(81096,6, params));
			mAdminService.logMsg(user, CxContext.msgs.generateMsg(81096,6, params));
			throw new ICxAccessError (ex1.getMessage());
		} catch (WrongPolicy ex1) {
			Vector params = new Vector(2);
			params.addElement(user);
			params.addElement(ex1.getMessage());
			CxContext.log.logMsg(CxContext.msgs.generateMsg(81096,6, params));
			mAdminService.logMsg(user, CxContext.msgs.generateMsg(81096,6, params));
			throw new ICxAccessError (ex1.getMessage());
		}
    }
    
    
    /**
     * Identical to login except that true is passed to the auth service.
     */
    public IInterchangeAccessSession securelogin(
		String user,
		String password)
    throws ICxAccessError
    {
    	InterchangeAccessSession tmpSession = null;
        user = user.toLowerCase();

		try {
			CwAuthService authService = CxContext.getAuthService();
			CwAdminService adminService = CxContext.getAdminService();

			if (authService.getSecurity() && !user.equalsIgnoreCase(SecurityConstants.guestUser) && adminService.getNumberOfAactiveSessions(user) >= SecurityConstants.MAXIMUM_NO_OF_SESSIONS) {
				Vector params = new Vector(1);
				params.addElement(user);
				CxContext.log.logMsg(CxContext.msgs.generateMsg(81147, 6, params));
				adminService.logMsg(user, CxContext.msgs.generateMsg(81147, 6, params));
				throw new ICxAccessError(CxContext.msgs.generateMsg(81147, 2, params).getMsg());
			}

			CwSessionContext sc = mAuthService.login(user, password, true);

			tmpSession = new InterchangeAccessSession(user);
			tmpSession.setSessionContext(sc);

			sc.setEngineInterface(tmpSession);

			if (authService.getSecurity())
			{
				mAdminService.storeUserContext(user, sc);
			}
			Vector params = new Vector(1);
			params.addElement(user);
			mAdminService.logMsg(user, CxContext.msgs.generateMsg(81102, 2, params));
		} catch (CwSecurityException ex) {
			Vector params = new Vector(2);
			params.addElement(user);
			params.addElement(ex.getMessage());
			CxContext.log.logMsg(CxContext.msgs.generateMsg(81096,6, params));
			mAdminService.logMsg(user, CxContext.msgs.generateMsg(81096,6, params));
			throw new ICxAccessError (ex.getMessage());
        }

		try
		{
			// register the session with the root POA
			return (IInterchangeAccessSessionHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(tmpSession)));
		}
		catch (ServantNotActive ex1) {
			Vector params = new Vector(2);
			params.addElement(user);
			params.addElement(ex1.getMessage());
			CxContext.log.logMsg(CxContext.msgs.generateMsg(81096,6, params));
			mAdminService.logMsg(user, CxContext.msgs.generateMsg(81096,6, params));
			throw new ICxAccessError (ex1.getMessage());
		} catch (WrongPolicy ex1) {
			Vector params = new Vector(2);
			params.addElement(user);
			params.addElement(ex1.getMessage());
			CxContext.log.logMsg(CxContext.msgs.generateMsg(81096,6, params));
			mAdminService.logMsg(user, CxContext.msgs.generateMsg(81096,6, params));
			throw new ICxAccessError (ex1.getMessage());
		}
    }


    /**
     * Unlike IcloseSession, this lets ICxAccessError from the session reach the caller.
     */
    public void logout(IInterchangeAccessSession session) throws ICxAccessError {
    	session.logout();
    }
    
    public String getUserRegistry() { 
    	CxSecurityConfig securityConfig = CxContext.config.getSecurityConfig();
    	String userRegistry = securityConfig.getProvider();
    	if ("false".equalsIgnoreCase(securityConfig.getIsRBACOn()))
    		userRegistry = "NoSecurity";
    	return (userRegistry);
    }
    
    public byte[] getPublicKey() throws ICxAccessError {
    	try {
    		// Both key methods turn a CwSecurityException into ICxAccessError without logging it.
    		return (EncyptionUtil.getPublicKey().getEncoded());
    	} catch (CwSecurityException e) {
    		throw new ICxAccessError(e.getMessage());
    	} 
    }
    
    public String getPublicKeyAlgorithm() throws ICxAccessError {
    	try {
    		return (EncyptionUtil.getPublicKey().getAlgorithm());
    	} catch (CwSecurityException e) {
    		throw new ICxAccessError(e.getMessage());
    	} 
    }
    
    public IInterchangeAccessSession encryptedLogin(
    		String user,
			byte[] encryptedPasswd,
			byte[] encryptedKey) throws ICxAccessError {
    	String password = null;
    	try {
    		// First recovers the secret key from encryptedKey, then uses it to decrypt
    		// encryptedPasswd; the result goes through plain login, so the false flag applies.
    		password = EncyptionUtil.decryptPwd(encryptedPasswd, EncyptionUtil.decryptSecretKey(encryptedKey));
    	} catch (CwSecurityException e) {
    		throw new ICxAccessError(e.getMessage());
    	} 
    	return (login(user, password));
    	
    } 
}
