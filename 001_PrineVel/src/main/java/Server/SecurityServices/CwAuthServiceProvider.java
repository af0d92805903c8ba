package Server.SecurityServices;

import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.CxSecurityConfig;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Tracing.Trace;
import PrineVel.Tracing.TraceObject;

import java.util.Calendar;
import java.util.Vector;

/**
 * Implementation of the security service interface <code>CwAuthService</code>.
 * 
 * <p>An instance of this interface may be obtained from the	
 * <code>CxContext</code> static instance.</p>
 *
 * @see PrineVel.CxContext
 **/


public class CwAuthServiceProvider implements CwAuthService{
    public static final String COPYRIGHT =
        "(C) Copyright Example Ltd 2004.";
    
	/**
	 * Message formatter shared by every instance, taken from the context when the class loads.
	 */
	public static CxMsgFormat msg = CxContext.msgs;

    private Trace trace;
  
    private TraceObject traceObject;
    
    /**
     * When false, checkAccess does nothing, and IsCallerInRole returns true once the session is
     * initialized.
     */
    private boolean CwCheckAuth = false;

    // security configuration parameters
	private String m_DfACLCtrl = null;
	private String m_DfRootRole = null;
	// constants

    private static final String SECURITY_TRACE_NAME = "Security Service";
    private static final String ON = "on";
    private static final String OFF = "off";
    

    // constructor
    //
    public CwAuthServiceProvider() {
        
         // initialize the security
        initialize();
        
    }
    
    /**
     * This method creates a CwSessionContext instance for logical login. 
     * If security is on, the password is checked and the user's roles are
     * attached to the session; otherwise a session without roles is created.
     * 
     * @param userName  The user's name.
     * @exception CwSecurityException if the password check failed.
     *
     **/
     
    public CwSessionContext login(String userName, String password, boolean useCache) throws CwSecurityException {

		CwAdminService admin = null;
		String[] roles = null;
		CwSessionContextProvider CxActiveHandler = null;

		// The switch is read from the registered auth service, not necessarily this instance.
		if (CxContext.getAuthService().getSecurity()) {

			int sessionId;
			admin = CxContext.getAdminService();
			// A failed password check throws 81071 instead of returning a session.
			if (admin.checkPassword(userName, password, useCache) == true) {
		    	roles = admin.getRoles(userName);
				// The session id comes from the admin service, and the roles are fixed at login
				// time.
				sessionId = admin.generateSessionId(userName);
				CxActiveHandler = new CwSessionContextProvider(userName, roles, Calendar.getInstance(),sessionId);
			} else {
				throw new CwSecurityException(msg.generateMsg(81071, 6));
			}

		} else {
			// security is off: create a session without roles
			CxActiveHandler = new CwSessionContextProvider(userName, Calendar.getInstance());
		}
		
		return (CwSessionContext) CxActiveHandler;
    }
  
    /**
     * This method verifies that a user has the authority to access an object,
     * An exception will be thrown if the caller is not authorized or the 
     * verification can not be made.
     *
     * @param handler  A handler of a session context.
     * @param componentid  an int.
     * @param resource  A non-null string that is used to find which tuple.
     * @param operation  An operation on a tuple.
     *
     * @exception CwSecurityException if the caller is not permitted or there is any other 
     * security-related failure.
     * 
     * @see PrineVel.CxContext
     **/
	public void checkAccess(CwSessionContext handler, int componentid, String resource, int operation) throws CwSecurityException {

		boolean match = false;
		Vector values = null;
		CwAdminService admin = null;

		// All checks are skipped while security is off.
		if (CwCheckAuth == true) {
			if (handler.isActive() == true) {
				admin = CxContext.getAdminService();
				String uid = handler.getUserName();
				
				// check if the ACL list is empty.
				String[] roles = admin.getRolesWithAccess(componentid, resource, operation);
				
				// An empty ACL for the resource means any active session may access it.
				if(roles.length == 0) {
					// access is not controlled by ACL list
				} else { 
					match = false;
					String[] roles1 = handler.getRoles();
	
					// Scan through list of Roles assigned to user.
					for (int i=0; i< roles.length; i++) {
						String tmp1 = roles[i].trim(); // Remove leading and trailing spaces
						for(int j=0; j< roles1.length; j++) {
							String tmp2 = roles1[j].trim();
							// the administrator role always has access
							if(tmp2.equals("administrator") || tmp1.equals(tmp2)) {
								match = true;
								break; 
							} 	
						}
						if(match == true) {
							// break out of the looping -- user is granted access
							break;	
						}
					}
	
					String op = CwConstants.getOperationName(componentid, operation);
					String compname = CwConstants.getComponentName(componentid);
					// The order user, operation, resource, component fills the placeholders of
					// messages 81072 and 81106.
					values = new Vector();
					values.add(uid);
					values.add(op);
					values.add(resource);
					values.add(compname);
	
					// if access is not granted
					if(match == false) {
						admin.logMsg(uid, msg.generateMsg(81072, 6, values));
						CxContext.log.logMsg(msg.generateMsg(81072, 6, values));
						throw new CwSecurityException(msg.generateMsg(81072, 6, values));
					} else {
						// if access is granted, write an INFO msg to log file
						admin.logMsg(uid, msg.generateMsg(81106, 2, values));
					}
				}
			} else {
				// the session is no longer active
				values = new Vector();

				// For an inactive session, the user name is logged as empty and the session id
				// identifies it.
				String uid = "";
				String sessid = "";
				sessid = String.valueOf(handler.getSessionId());
				values.add(uid);
				values.add(sessid);
				admin = CxContext.getAdminService();
				admin.logMsg(uid, msg.generateMsg(81150, 6, values));
				CxContext.log.logMsg(msg.generateMsg(81072, 6, values));
				throw new CwSecurityException(msg.generateMsg(81072, 6, values));
			}	//end of outer if		
		}

	}
	
   /**
     * This method verifies whether or not the session has the
     * specified security role. 
     *
     * @param handler  A handler of a session context.
     * @param role    The name of the role to check.
     *
     * @return boolean   True if the caller has the role or security is off; false if not
     * @exception CwSecurityException if the session is not initialized
     * @see PrineVel.CxContext
     **/
    public boolean IsCallerInRole(CwSessionContext handler, String role) throws CwSecurityException {
        
        boolean status = false;

        // An uninitialized session throws even when security is off.
        if(!handler.isInitialized()) {
            throw new CwSecurityException(msg.generateMsg(81069, 6));
        }
        
        if(CwCheckAuth == true) {
			String[] roles = handler.getRoles();
			int i;
			// The match is exact after trimming. Unlike checkAccess, the administrator role gets
			// no bypass here.
			String ValidRole = role.trim();
			for (i = 0; i < roles.length; i++) {
				String hRole = roles[i].trim();
				if (ValidRole.equals(hRole)) {
					status = true;
					break;
				}
			}
        } else {
            // security is off.
            status = true;
        }
        
        return status;
    
    }

    /**
     * This method is invoked when administrator turns on/off the security check
     *
     **/
    public synchronized void setSecurity(boolean b) throws CwSecurityException {
        CwCheckAuth = b;
    }
    
    public boolean getSecurity() {
        return CwCheckAuth;
    }
    
   // ****************************** private methods ******************************
    
    /**
     * initialize configuration and settings
     */
    private void initialize() {
        
        // "false" is used only when no security configuration exists.
        String rbacOn = "false"; // default is off

		CxSecurityConfig securityConfig = CxContext.config.getSecurityConfig();
		
		if (securityConfig != null) {
			rbacOn = securityConfig.getIsRBACOn();
		}
		// retrieve security configuration parameters
		if (securityConfig != null) {
			m_DfACLCtrl = securityConfig.getDfACLCtrl();
			m_DfRootRole = securityConfig.getDfRootRole();
		}
		// Missing values fall back to "false" and "root".
		if (m_DfACLCtrl == null) {
			m_DfACLCtrl = new String("false"); // default to be false
		}
		if (m_DfRootRole == null) {
			m_DfRootRole = new String("root"); // default to be root 
		}
        
        try {
            // turn if security is on
            if("true".equals(rbacOn)) {
                this.setSecurity(true);
            } else if("false".equals(rbacOn)) {    
                this.setSecurity(false);
            }
			else {
                // Any other value turns security on unless it equals "false" ignoring case. It is
                // then reported with message 81012 and skips the 81119 log line.
                this.setSecurity(!"false".equalsIgnoreCase(rbacOn));
                throw new CwSecurityException(msg.generateMsg(81012, 6));
            }
            
            Vector msgRBACParam = new Vector(1);
            msgRBACParam.addElement(rbacOn);
            
            // print RBACSwitch
            CxContext.log.logMsg(CxContext.msgs.generateMsg(81119, 2, msgRBACParam));
            
        } 
        catch(CwSecurityException se) {
            // The constructor does not throw: a configuration error is only logged.
            CxContext.log.logMsg(se.getMessage());
        }
    }

    protected void printTrace(String str) {

		// Tracing is silent while trace is null.
		if (trace != null)
			trace.write(SECURITY_TRACE_NAME,"",":"+str);
    }
    
	protected boolean isTraceEnabled(int tl) {
		// With no trace object, tracing counts as disabled at every level.
		if (traceObject != null) {
			if (traceObject.isEnabled(tl) == true)
				return true;
			else
				return false;
		} else
			return false;
	}

	protected boolean isTraceEnabled()
	{
		return isTraceEnabled(1);
	}   
	
	public void setDfACLCtrl (String flag){
		m_DfACLCtrl = flag;
	}
	
	public String getDfACLCtrl() {
		return m_DfACLCtrl;
	}
	
	public void setDfRootRole (String roleName) {
		m_DfRootRole = roleName;
	}
	
	public String getDfRootRole() {
		return m_DfRootRole;
	}

}
