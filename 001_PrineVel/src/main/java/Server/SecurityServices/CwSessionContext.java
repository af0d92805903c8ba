/*
 * Describes a login session: a user name, role names, login time and a numeric id, with an
 * initialized flag driven by Initialize and clear. It also covers a role check, the CwLogout
 * engine interface attached to the session, and an active flag that setInactive turns off.
 */
package Server.SecurityServices;

import PrineVel.Exceptions.CwSecurityException;

import java.util.Calendar;

public interface CwSessionContext {
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
   public static final String copyrights = "Licensed Material - "
			+ "Property of IBM IBM(R) ValreDor(R) Servers(R) Version 4.1, 5724-C10."
			+ " (C) Copyright IBM Corp. 1997-2002 - All Rights Reserved."
			+ " US Government Users Restricted Rights - Use, duplication or"
			+ "disclosure restricted by GSA ADP Schedule Contract with IBM Corp."; 

   public String getUserName() throws CwSecurityException ;
	
   public String[] getRoles() throws CwSecurityException ;
   
   public Calendar getTimeLoggedIn() throws CwSecurityException;
   
   public int getSessionId()  throws CwSecurityException;
   
   public void setTimeLoggedIn(Calendar localTimeLoggedIn) throws CwSecurityException;
   
   /**
    * The user name and the role list are set together. Getters declared to throw
    * CwSecurityException may do so while the session is uninitialized.
    */
   public void  Initialize (String localUserName, String[] local_roleNames) throws CwSecurityException;
   
   public boolean isInitialized() ;
   
   public void clear();
   
   public boolean IsCallerInRole(String roleName);
   
   public void setEngineInterface(CwLogout CwEngine);
   
   /**
    * CwSecurityCleanUp queues what this returns so it can be deactivated when a session ends.
    */
   public CwLogout   getEngineInterface();
   
   public void setInactive();
   
   public boolean isActive();
   
}
