/*
 * Holds one role name and one user name in two StringBuffers behind an initialized flag. The
 * getters throw CwSecurityException until the pair is set by the two-argument constructor or by
 * Initialize. Initialize throws if the pair is already set, and clear empties both buffers and
 * resets the flag so Initialize can run again. toString renders the pair and shows NULL for an
 * empty user name.
 */
package Server.SecurityServices;

import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.CwSecurityException;

public class CwMembership {
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
   private  StringBuffer      userName ;
   private  StringBuffer      roleName ;
   private  static final String BEGIN_CONST = "( "   ;
   private  static final String USERNAME_CONST ="userName = ";
   private  static final String ROLENAME_CONST ="roleName = ";
   private  static final String COMMA_CONST = ", ";
   private  static final String END_CONST = ") ";
   private  static final String NULL_CONST = "NULL"; 
   private boolean initialized = false;

   public static CxMsgFormat msg = CxContext.msgs;

   /**
    * Leaves both buffers empty and the object uninitialized, so Initialize must run before any
    * getter succeeds.
    */
   public CwMembership () {
      this.userName = new StringBuffer ("");
      this.roleName = new StringBuffer("");
   }

   /**
    * The role name comes first and the user name second. Because the text is appended to fresh
    * buffers, a null argument is stored as the text "null" instead of failing.
    */
   public CwMembership ( String roleName, String userName) {
      this.userName = new StringBuffer ("");	
      this.roleName = new StringBuffer("");
	  this.userName.append(userName);
	  this.roleName.append(roleName);
	  this.initialized = true;
   }

   public String getUserName() throws CwSecurityException {
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81078,6));
      }
	  return userName.toString();
   }
   
   public String getRoleName() throws CwSecurityException {
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81078,6));
      }
	  return roleName.toString();
   }

   /**
    * Appends to the existing buffers, so it relies on them being empty, as they are after the
    * no-argument constructor or clear. A second call without clear throws instead of overwriting.
    */
   public void  Initialize (String roleName, String userName) throws CwSecurityException{
      if (this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81079,6));
      }
	  this.userName.append(userName);
	  this.roleName.append(roleName);
      this.initialized = true;
   }

   public  boolean isInitialized() {
      return this.initialized;
   }

   /**
    * Keeps the same buffer objects and only truncates them, which lets a later Initialize append
    * into them.
    */
   public void clear() {
	  this.userName.setLength (0);
	  this.roleName.setLength(0);
      this.initialized = false;   	  
   }

   /**
    * With role admin and user bob it returns "( roleName = admin, userName = bob) ". The role is
    * printed as it is, while an empty user buffer prints as NULL.
    */
   public String toString () {
      StringBuffer returnString = new StringBuffer ();
	  if (this.userName == null) {
         returnString.append(BEGIN_CONST + ROLENAME_CONST + NULL_CONST + COMMA_CONST);
      }
      else {
	     returnString.append(BEGIN_CONST + ROLENAME_CONST + this.roleName+ COMMA_CONST);
      }
      if (this.userName.length() == 0) {
         returnString.append(USERNAME_CONST + NULL_CONST + END_CONST);
      }
      else{
         returnString.append(USERNAME_CONST  + this.userName + END_CONST); 
      }
	  return returnString.toString();
   }

}
