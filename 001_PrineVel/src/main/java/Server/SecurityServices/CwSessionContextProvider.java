/*
 * Implements the session context with plain fields. Every constructor runs the no-argument one
 * first, so each new instance starts initialized and active. The getters and setTimeLoggedIn throw
 * only after clear has reset the flag, and Initialize throws unless clear ran first. clear nulls
 * the user, the roles and the engine interface, but it keeps the login time, the session id and
 * the active flag.
 */
package Server.SecurityServices;

import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.CwSecurityException;

import java.util.Calendar;

public class CwSessionContextProvider implements CwSessionContext {
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

	private String userName = null;

	private String[] roleNames = null;

	private CwLogout myEngineInterface = null;
	
	private Calendar timeLoggedIn = null;
    
    /**
     * Remains 0 unless the four-argument constructor supplies an id.
     */
    private int sessionId = 0; 

	private static final String USERNAME_CONST = "userName = ";

	private static final String ROLES_CONST = "roles: ";

	private static final String COMMA_CONST = ", ";

	private static CxMsgFormat msg = CxContext.msgs;

	private boolean initialized = false;

	private boolean isActive = false;

	/**
	 * Uses an empty role array, so IsCallerInRole returns false for every name. The session id
	 * stays 0.
	 */
	public CwSessionContextProvider(String user, Calendar myTimeLoggedIn) {
		this();
		userName = user;
		roleNames = new String[0];
		timeLoggedIn = myTimeLoggedIn;
	}

	public CwSessionContextProvider() {
		initialized = true;
		isActive = true;
	}

	/**
	 * Keeps the role array reference it is given and does not copy it.
	 */
	public CwSessionContextProvider(String local_userName,
			String[] local_roleNames, Calendar now, int sessionId) {
		this();
		userName = local_userName;
		roleNames = local_roleNames;
		timeLoggedIn = now;
		this.sessionId= sessionId;
	}

	// Looks up the user's roles through the admin service
	public CwSessionContextProvider(String local_userName)
			throws CwSecurityException {
		this();
		userName = local_userName;
		// The login time stays null and the session id stays 0 in this constructor.
		roleNames = CxContext.getAdminService().getRoles(local_userName);
	}

	public String getUserName() throws CwSecurityException {
		if (!initialized)
			throw new CwSecurityException(msg.generateMsg(81069,
					6));
		return userName;
	}

	public String[] getRoles() throws CwSecurityException {
		if (!initialized)
			throw new CwSecurityException(msg.generateMsg(81069,
					6));
		return roleNames;
	}

	public Calendar getTimeLoggedIn() throws CwSecurityException {
		if (!initialized)
			throw new CwSecurityException(msg.generateMsg(81069,
					6));
		return timeLoggedIn;
	}
    
    public int getSessionId() throws CwSecurityException{
        if (!initialized)
            throw new CwSecurityException(msg.generateMsg(81069,
                    6));
        return sessionId;	
    }

	public void setTimeLoggedIn(Calendar now) throws CwSecurityException {
		if (!initialized)
			throw new CwSecurityException(msg.generateMsg(81069,
					6));
		timeLoggedIn = now;
	}

	/**
	 * Sets only the user and the roles, and leaves the login time, the session id and the engine
	 * interface as they were.
	 */
	public void Initialize(String local_userName,
			String[] local_roleNames) throws CwSecurityException {
		if (initialized)
			throw new CwSecurityException(msg.generateMsg(81070,
					6));
		userName = local_userName;
		roleNames = local_roleNames;
		initialized = true;
	}

	public boolean isInitialized() {
		return initialized;
	}

	public void clear() {
		initialized = false;
		userName = null;
		roleNames = null;
		myEngineInterface = null;
	}

	/**
	 * Compares with compareTo, so only an exact, case-sensitive match counts, and the loop stops
	 * at the first match. For example, roles {clerk, admin} with admin match at index 1 and return
	 * true.
	 */
	public boolean IsCallerInRole(String roleName) {
		boolean isInRole = false;
		for (int i=0; i<roleNames.length; i++) {
			if (roleName.compareTo(roleNames[i]) == 0){
				isInRole = true;
				break;
			}
		}
		return isInRole;
	}

	/**
	 * Joins the roles with commas, for example "userName = bob, roles: clerk, admin". A null user
	 * prints as null through string concatenation, and null roles print as NULL.
	 */
	public String toString() {
		StringBuffer returnString = new StringBuffer();
		String nullString = "NULL";
		if (userName == null) {
		}

		returnString.append(USERNAME_CONST + userName + COMMA_CONST
				+ ROLES_CONST);
		if (roleNames == null) {
			returnString.append(nullString);
		} else {
		  for (int i=0; i<roleNames.length; i++) {
			if (i != 0) {
				returnString.append(COMMA_CONST);
			}
			returnString.append(roleNames[i]);
		  }
		}
		return returnString.toString();

	}

	public void setEngineInterface(CwLogout CwEngine) {
		myEngineInterface = CwEngine;
	}

	public CwLogout getEngineInterface() {
		return myEngineInterface;
	}

	/**
	 * Nothing in this class sets the flag back to true, so an inactive session stays inactive.
	 */
	public void setInactive() {
		isActive = false;
	}

	public boolean isActive() {
		return isActive;
	}
}
