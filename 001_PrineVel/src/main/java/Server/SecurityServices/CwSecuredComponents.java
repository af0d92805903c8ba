/*
 * Binds a component, given by its integer type and its name, to an operation id and a role name,
 * all behind one initialized flag. -1 marks an unset type or operation id. The only public
 * constructor fills all four values and marks the object initialized. Initialize works only after
 * clear has reset it. The getters throw CwSecurityException while the object is uninitialized, and
 * toString prints each field or NULL when the field is unset or empty.
 */
package Server.SecurityServices;

import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.CwSecurityException;

public class CwSecuredComponents {
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
   /**
    * -1 marks an unset operation id. clear restores it and toString prints NULL for it.
    */
   private  int operationId = -1;
   /**
    * -1 marks an unset component type and is treated the same way as the operation id.
    */
   private  int componentType = -1;
   private  StringBuffer      componentName ;
   private  StringBuffer      roleName ;
   private  static final String BEGIN_CONST = "( ";
   private  static final String COMPONENTTYPE_CONST ="componentType = ";
   private  static final String COMPONENTNAME_CONST ="componentName = ";
   private  static final String ROLENAME_CONST ="roleName = ";
   private  static final String OPERATIONID_CONST ="operationId = ";
   private  static final String COMMA_CONST = ", ";
   private  static final String END_CONST = ") ";
   private  static final String NULL_CONST = "NULL";  
   public static CxMsgFormat msg = CxContext.msgs;
   private boolean initialized = false;
   
   /**
    * Private and leaves every field at its initializer, so code outside the class can only obtain
    * instances that start initialized.
    */
   private CwSecuredComponents () {
   }

   /**
    * The arguments come in the order component type, component name, operation id, role name.
    * Names are appended into fresh buffers, so a null name is stored as "null".
    */
   public CwSecuredComponents (int componentType, String componentName, 
								           int operationId, String roleName) {
      this.componentName = new StringBuffer ("");
	  this.roleName = new StringBuffer ("");
	  this.componentType = componentType ;
	  this.componentName.append(componentName);
	  this.operationId = operationId;
      this.roleName.append (roleName);
      this.initialized = true;
   }

   public String getComponentName() throws CwSecurityException{
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81084,6));
      }
	  return componentName.toString();
   }
   
   /**
    * Like getComponentName, it refuses to answer until the object is initialized.
    */
   public String getRoleName() throws CwSecurityException{
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81084,6));
      }
	  return roleName.toString();
   }

   public int getComponentType() throws CwSecurityException{
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81082,6));
      }
	  return componentType;
   }

   public int getOperationId() throws CwSecurityException{
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81082,6));
      }
	  return operationId;
   }

   /**
    * Takes the same argument order as the constructor. Because instances start initialized, this
    * throws unless clear ran first, and it then appends into the emptied buffers.
    */
   public void Initialize (int componentType, String componentName,
   					               int operationId, String roleName) throws CwSecurityException{
      if (this.initialized) {
         throw new CwSecurityException(msg.generateMsg(46067,6));
      }
      this.componentType = componentType;
      this.componentName.append(componentName);
	  this.operationId = operationId;
	  this.roleName.append (roleName);
	  this.initialized = true;
   }

   public  boolean isInitialized() {
      return this.initialized;
   }

   /**
    * Resets both ints to -1 and truncates both buffers in place. After this, every getter throws
    * and Initialize is accepted again.
    */
   public void clear() {
      this.componentType = -1;
	  this.componentName.setLength (0);
	  this.roleName.setLength (0);
	  this.operationId = -1;
      this.initialized = false;   	  
   }

   /**
    * Appends four pieces in turn, and END_CONST already follows the component name. With type 1,
    * name Orders, operation 3 and role clerk the result is "( componentType = 1, componentName =
    * Orders) operationId = 3, roleName = clerk) ".
    */
   public String toString () {
      StringBuffer returnString = new StringBuffer ();
	  if (this.componentType == -1) {
         returnString.append(BEGIN_CONST + COMPONENTTYPE_CONST  + NULL_CONST + COMMA_CONST);
      }
      else {
	     returnString.append(BEGIN_CONST + COMPONENTTYPE_CONST  + this.componentType + COMMA_CONST);
      }
      if (this.componentName.length() == 0) {
         returnString.append(COMPONENTNAME_CONST + NULL_CONST + END_CONST);
      }
      else{
         returnString.append(COMPONENTNAME_CONST  + this.componentName + END_CONST); 
      }
	  if (this.operationId == -1) {
         returnString.append(OPERATIONID_CONST + NULL_CONST + COMMA_CONST);
      }
      else {
	     returnString.append(OPERATIONID_CONST + this.operationId + COMMA_CONST);
      }
      if (this.roleName.length() == 0) {
         returnString.append(ROLENAME_CONST + NULL_CONST + END_CONST);
      }
      else{
         returnString.append(ROLENAME_CONST  + this.roleName + END_CONST); 
      }
	  return returnString.toString();
   }
}
