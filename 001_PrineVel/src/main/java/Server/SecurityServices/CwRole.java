/*
 * Stores a role name and a role description in two StringBuffers behind an initialized flag. The
 * only public constructor fills both fields and marks the object initialized, so the getters work
 * at once. Initialize is accepted only after clear has emptied the buffers and reset the flag.
 * toString prints the name as it is and prints NULL for an empty description.
 */
package Server.SecurityServices;

import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.CwSecurityException;

//This is an owner class for Role parameters.
public class CwRole {
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
   private  StringBuffer      roleName ;
   private  StringBuffer      roleDescription ;
   private  static final String BEGIN_CONST = "( "   ;
   private  static final String ROLENAME_CONST ="roleName = ";
   private  static final String RD_CONST = "roleDescription = ";
   private  static final String COMMA_CONST = ", ";
   private  static final String END_CONST = ") ";
   private  static final String NULL_CONST = "NULL"; 
   public static CxMsgFormat msg = CxContext.msgs;
   private boolean initialized = false;

   /**
    * Being private, it forces code outside the class to use the two-argument constructor, and
    * every instance made that way starts initialized.
    */
   private CwRole () {
   }

   /**
    * A null argument is appended as the text "null", because StringBuffer.append accepts null.
    */
   public CwRole (String roleName, String roleDescription) {
      this.roleName = new StringBuffer ("");
	  this.roleDescription  = new StringBuffer ("");
	  this.roleName.append(roleName);
	  this.roleDescription.append (roleDescription);
	  this.initialized = true;
   }

   public String getRoleName() throws CwSecurityException{
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81076,6));
      }
	  return roleName.toString();
   }
   
   public String getRoleDescription() throws CwSecurityException{
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81076,6));
      }
	  return roleDescription.toString();
   }
   /**
    * Since every publicly built instance starts initialized, this throws unless clear ran first.
    * It then appends into the emptied buffers.
    */
   public void Initialize (String roleName, String roleDescription) throws CwSecurityException{
      if (this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81077,6));
      }
	  this.roleName.append(roleName);
	  this.roleDescription.append (roleDescription);
	  this.initialized = true;
   }

   public  boolean isInitialized() {
      return this.initialized;
   }

   /**
    * Truncates the buffers in place rather than replacing them, so Initialize can refill the same
    * objects.
    */
   public void clear() {
	  this.roleName.setLength (0);
	  this.roleDescription.setLength (0);
      this.initialized = false;   	  
   }

   /**
    * With name admin and description Administrators it returns "( roleName = admin,
    * roleDescription = Administrators) ". An empty description prints as NULL.
    */
   public String toString () {
      StringBuffer returnString = new StringBuffer ();
	  if (this.roleName == null) {
         returnString.append(BEGIN_CONST + ROLENAME_CONST + NULL_CONST + COMMA_CONST);
      }
      else {
	     returnString.append(BEGIN_CONST + ROLENAME_CONST + this.roleName + COMMA_CONST);
      }
      if (this.roleDescription.length() == 0) {
         returnString.append(RD_CONST + NULL_CONST + END_CONST);
      }
      else{
         returnString.append(RD_CONST  + this.roleDescription + END_CONST); 
      }
	  return returnString.toString();
   }

}
