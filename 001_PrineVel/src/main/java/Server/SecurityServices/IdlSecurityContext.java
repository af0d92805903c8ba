package Server.SecurityServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxMsgFormat;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;

import PrideTia.ICwSecurityException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposSession;
import PrideTia.IReposStringEnum;
import PrideTia.ISecurityContextPOA;

import Server.Engine;

import java.util.Vector;

/**
 * This class defines all the methods of Security Context.
 */
public class IdlSecurityContext extends ISecurityContextPOA {
	
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 2004.";
	
	/**
	 * Member variable for CwSessionContext object
	 */
	private CwSessionContext myContext;
	
	/**
	 * member variable for message formatter
	 */
	protected CxMsgFormat msg = CxContext.msgs;
	
	/**
	 * Constructor for IdlSecurityContext
	 * 
	 * @param sessionContext - session context value
	 */
	public IdlSecurityContext(CwSessionContext sessionContext) {
			this.myContext = sessionContext;
	}

	/**
	 * Determines if the security context holds a principal that can view the 
	 * components.
	 * 
	 * @return true if the security context holds a principal that can view the 
	 * components.
	 * @throws ICwSecurityException - if the call is not successful.
	 */
	public boolean canIViewComponents() throws ICwSecurityException {
		// Stays false when the caller holds no roles, so an empty role list means no view access.
		boolean canIViewComponents = false;
	
		try {
			CwAdminService as = CxContext.getAdminService();
			String queryAccessObj = EngineGlobals.getEngine().getServerName();
			int queryCompType = 1;
			// Component type 1 and permission type 17 are passed to QueryAccess exactly as the
			// admin service expects them.
			int queryPermType = 17;
	
			String[] roles = myContext.getRoles();
	
			String role = "";
			// Access is granted when any one role passes; the loop stops at the first role that
			// does.
			for( int i=0; i<roles.length; i++){
				role = roles[i];
				canIViewComponents = as.QueryAccess(queryCompType, 
						queryAccessObj, queryPermType, role);
				if(canIViewComponents){
					break;
				} 
			}
	
		} catch (CwSecurityException cwse) {
	
			// The error is rethrown as the IDL exception type, keeping the original message
			// number; the same translation is repeated in the other methods.
			throw new ICwSecurityException(cwse.getMessage(), cwse.getExceptionObject().getMsgNumber(), 3);
		} 
		
		return canIViewComponents;
	}

	/**
	 * Queries what components have the event access for the caller.
	 * 
	 * @param componentType - the type of component
	 * @param eventType - the event type
	 * @return a list of components
	 * @throws ICwSecurityException - if the call is not successful.
	 */
        public String[] IgetAllEventAccessibleComponents(int componentType,
                        int eventType) throws ICwSecurityException {
    	
          // Any component type other than 3 or 4 is rejected before roles or the admin service are
          // consulted.
          String funName = "IgetAllEventAccessibleComponents";
          // Only collaborations (3) and connectors (4) are supported
          if (componentType != 3 &&
            componentType != 4)
          {
            Vector CONN_OR_COLLAB = new Vector();
            CONN_OR_COLLAB.add(funName);
            CONN_OR_COLLAB.add("Connector");
            CONN_OR_COLLAB.add("Collaboration");
    				// The function name and the two supported component kinds are the arguments
    				// filled into message 81136.
    				CxExceptionObject exceptObj = CxContext.msgs.generateMsg(
    						81136, 6, CONN_OR_COLLAB);
    		  throw new ICwSecurityException(exceptObj.getMsg()
    						, exceptObj.getMsgNumber(), 3);
          }
    
    		// Holds the union of components reachable through every role, with no duplicates.
    		Vector returnedCompType = new Vector();
    		try {
    			CwAdminService as = CxContext.getAdminService();
    			String[] roles = myContext.getRoles();
    			String role = "";
    			String[] accessibleComps;
    			for (int index=0; index<roles.length; index++) {
    				role = roles[index];
    				accessibleComps = as.GetAllAccessibleComponents(role,componentType,eventType);
    				String tempComp = "";
    				for (int index1=0 ; index1<accessibleComps.length ; index1++) {
    					tempComp=accessibleComps[index1];
    					// A component granted through several roles is added only once.
    					if (!returnedCompType.contains(tempComp)){
    						returnedCompType.add(tempComp);
    					}
    				}
    			}	
    		} catch (CwSecurityException cwse) {
    		throw new ICwSecurityException(cwse.getMessage(), cwse.getExceptionObject().getMsgNumber(),
    						3);
    		}
    
    		// Components with no security entry for this event type are open to every caller, so
    		// they are appended after the role-granted ones.
    		Vector unsecuredCompTypes = new Vector();
    		try {
    		  if( componentType == 3 ){
    		    unsecuredCompTypes = getAllUnSecuredCollaborations(eventType);
    			} else if(componentType == 4){
    		    unsecuredCompTypes = getAllUnSecuredConnectors(eventType);
    			}
    		} catch (ICxServerError cxse) {
    		throw new ICwSecurityException(cxse.getMessage(), cxse.IerrorNumber, 
    					3); 
    		}
    	
    		// The two lists are not checked against each other; a name appears in both only if the
    		// admin service reports it accessible to a role but not secured for the event type.
    		String[] retValues = new String[returnedCompType.size()+unsecuredCompTypes.size()];
    
    		for( int i=0; i<returnedCompType.size(); i++){
    			retValues[i]=(String) returnedCompType.elementAt(i);
    		}
    		for( int i=0; i<unsecuredCompTypes.size(); i++){
    			// Unsecured names are written after the role-granted names, starting at the end
    			// offset of the first list; for example, with 2 granted and 3 unsecured names they
    			// fill indexes 2 to 4.
    			retValues[i+returnedCompType.size()]=(String) unsecuredCompTypes.elementAt(i);
    		}
    		return retValues;
    	}

	/**
	 * Gets the session identifier.
	 * @return the session identifier
	 * @throws ICwSecurityException - if the call is not successful.
	 */
	public int getSessionId() throws ICwSecurityException {
		// Stays -1 only if no value is assigned before an exception is thrown.
		int sessionId = -1;
	
		try {
			sessionId = myContext.getSessionId();
		} catch (CwSecurityException cwse) {
			throw new ICwSecurityException(cwse.getMessage(), cwse.getExceptionObject().getMsgNumber(),
					3);
		} 
	
		return sessionId;
	}
	
	/**
	 * Returns true if the Actor passed in is one of the authenticated users for this operation
	 * and returns false if the actor is not one of the authenticated users
	 * @param actorId - the role name
	 * @return true if the actor is one of the authenticated users for this operation
	 * @throws ICwSecurityException - if the call is not successful.
	 */
	public boolean isUserInRole(String actorId) throws ICwSecurityException {
		//Lowercase the input before comparing it with the roles
		String actor = actorId.toLowerCase();
		
		boolean isInRole = false;
		try {
			//get the actors for this operation
			String[] activeRoles = myContext.getRoles();
			for ( int i=0; i<activeRoles.length; i++ ){
				if (activeRoles[i].equals(actor)){
					isInRole = true;
					break;
				}
			}
		} catch (CwSecurityException cwse) {
			throw new ICwSecurityException(cwse.getMessage(), cwse.getExceptionObject().getMsgNumber(), 
					3);
		} 
		
		return isInRole;
	}
	
	/**
	 * Gets all the collaborations that are not secured for the given event type
	 * @param eventType the event type
	 * @return Vector containing components that are not secured.
	 * @throws ICxServerError if the repository or the admin service call fails
	 */
	private Vector getAllUnSecuredCollaborations(int eventType) throws ICxServerError {
	            // Returns every collaboration name from the repository minus those the admin
	            // service reports as secured for eventType.
	            IReposStringEnum irse=null;
	            Vector allComps = new Vector();
	
	            // Obtain all components.
	            Engine engine = EngineGlobals.getEngine();
	            IReposSession repSess;
	            try {
	                    repSess = engine.IgetRepositorySession("admin","admin");
	            } catch (ICwServerNullException e) {
	                    // Repository and admin-service failures are both rethrown as
	                    // ICxServerError with error number 0; the caller then turns that into
	                    // ICwSecurityException.
	                    throw new ICxServerError(e.getMessage(), 0);
	            }
	            irse =repSess.IgetAllCollaborationNamesOnly();
	            while(irse.IhasMoreElements()){
	            	allComps.add(irse.InextElement());
	            }
	
	            //Obtain securedComps
	            CwAdminService as = CxContext.getAdminService();
	            String[] securedComps = null;
	            try {
	            	securedComps = as.GetDistinctSecuredComponents(3,eventType);
	            } catch (CwSecurityException cwse) {
	                throw new ICxServerError(cwse.getMessage(), 0);
	            }
	
	            Vector vecSecuredComps = new Vector();
	            for( int i=0; i<securedComps.length; i++)
	            {
	                vecSecuredComps.add(securedComps[i]);
	            }
	            Vector unsecuredComps = new Vector(); 
                    int allComponentsSize = allComps.size();
	            for( int i=0; i<allComponentsSize; i++){
	                // Vector.contains compares with equals, so names must match exactly, including
	                // case.
	                if(! vecSecuredComps.contains(allComps.elementAt(i))){
	                    unsecuredComps.add(allComps.elementAt(i));
	                }
	            }
	          return unsecuredComps;
	       }
	
	/**
	 * Gets all the connectors that are not secured for the given event type
	 * @param eventType the event type
	 * @return Vector containing components that are not secured.
	 * @throws ICxServerError if the repository or the admin service call fails
	 */
	private Vector getAllUnSecuredConnectors(int eventType) throws ICxServerError {
	            // Same as the collaboration variant, but with the connector name list and
	            // component type 4.
	            IReposStringEnum irse=null;
	            Vector allComps = new Vector();
	
	            // Obtain all components.
	            Engine engine = EngineGlobals.getEngine();
	            IReposSession repSess;
	            try {
	                    repSess = engine.IgetRepositorySession("admin","admin");
	            } catch (ICwServerNullException e) {
	                    throw new ICxServerError(e.getMessage(), 0);
	            }
	            irse =repSess.IgetAllConnectorNames();
	            while(irse.IhasMoreElements()){
	            	allComps.add(irse.InextElement());
	            }
	
	            //Obtain securedComps
	            CwAdminService as = CxContext.getAdminService();
	            String[] securedComps = null;
	            try {
	
	             	securedComps = as.GetDistinctSecuredComponents(4,eventType);
	            } catch (CwSecurityException cwse) {
	                throw new ICxServerError(cwse.getMessage(), 0);
	            }
	
	            Vector vecSecuredComps = new Vector();
	            for( int i=0; i<securedComps.length; i++)
	            {
	                vecSecuredComps.add(securedComps[i]);
	            }
	            Vector unsecuredComps = new Vector();           
                    int allComponentsSize = allComps.size();
	            for( int i=0; i<allComponentsSize; i++)
	            {
	                if(! vecSecuredComps.contains(allComps.elementAt(i)))
	                {
	                    unsecuredComps.add(allComps.elementAt(i));
	                }
	            }
	          return unsecuredComps;
	}
        
    /**
     * Changes the password of the current user.
     * @param oldPassword the current password
     * @param newPassword the new password
     * @throws ICwSecurityException if the old password is wrong or the change fails
     */
    public void changePassword(String oldPassword, String newPassword) throws ICwSecurityException {
        try {
            CwAdminService as = CxContext.getAdminService();
            String name = myContext.getUserName();
            
            // The old password must be verified before setting the new one.
            if(!as.checkPassword(name, oldPassword, false)) {
                CxExceptionObject exceptObj = msg.generateMsg(81149, 6);
                throw new ICwSecurityException(exceptObj.getMsg(), exceptObj.getMsgNumber(), 3);
            }
            as.changePassword(name, newPassword);

        } catch (CwSecurityException cwse) {
            throw new ICwSecurityException(cwse.getMessage(), cwse.getExceptionObject().getMsgNumber(), 3);
       } 
    }
}
