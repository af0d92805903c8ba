/*
 * Holds an integer component type and a component name behind an initialized flag, using -1 for an
 * unset type. The getters throw CwSecurityException until the constructor with arguments or
 * Initialize has run. Initialize throws if the values are already set, so reuse needs clear first.
 * toString prints NULL for the -1 type or an empty name.
 */
package Server.SecurityServices;

import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.CwSecurityException;

public class CwSecureComponent {
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
   /**
    * -1 means no type has been set. clear restores it and toString prints NULL for it.
    */
   private  int componentType = -1;
   private  StringBuffer      componentName ;
   private  static final String BEGIN_CONST = "( "   ;
   private  static final String COMPONENTNAME_CONST ="componentName = ";
   private  static final String COMPONENTTYPE_CONST ="componentType = ";
   private  static final String COMMA_CONST = ", ";
   private  static final String END_CONST = ") ";
   private  static final String NULL_CONST = "NULL";  
   public static CxMsgFormat msg = CxContext.msgs;
   private boolean initialized = false;

   /**
    * Creates an empty name buffer and leaves the type at -1 and the object uninitialized.
    */
   public CwSecureComponent () {
      this.componentName = new StringBuffer ("");
   }

   /**
    * Passing -1 as the type still marks the object initialized, but toString will show the type as
    * NULL.
    */
   public CwSecureComponent (int componentType, String componentName) {
      this.componentName = new StringBuffer ("");	
	  this.componentName.append(componentName);
	  this.componentType = componentType;
	  this.initialized = true;
   }

   public String getComponentName() throws CwSecurityException{
	   if (!this.initialized) {
		   throw new CwSecurityException(msg.generateMsg(81082, 6));
	   }
	   return componentName.toString();
   }
   
   public int getComponentType() throws CwSecurityException{
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81082,6));
      }
	  return componentType;
   }

   /**
    * Appends into the name buffer, which is empty after the no-argument constructor or clear.
    * Without clear in between, a second call throws.
    */
   public void Initialize (int componentType, String componentName) throws CwSecurityException{
      if (this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81081,6));
      }
	  this.componentName.append(componentName);
	  this.componentType = componentType;
      this.initialized = true;
   }

   public  boolean isInitialized() {
      return this.initialized;
   }

   /**
    * Resets the type to -1 and truncates the buffer in place, which lets Initialize run again.
    */
   public void clear() {
	  this.componentName.setLength (0);
	  this.componentType = -1;
      this.initialized = false;   	  
   }

   /**
    * With type 2 and name Orders it returns "( componentType = 2, componentName = Orders) ".
    */
   public String toString () {
      StringBuffer returnString = new StringBuffer ();
	  if (this.componentType == -1) {
         returnString.append(BEGIN_CONST + COMPONENTTYPE_CONST  + NULL_CONST + COMMA_CONST);
      }
      else {
	     returnString.append(BEGIN_CONST + COMPONENTTYPE_CONST  + this.componentType+ COMMA_CONST);
      }
      if (this.componentName.length() == 0) {
         returnString.append(COMPONENTNAME_CONST + NULL_CONST + END_CONST);
      }
      else{
         returnString.append(COMPONENTNAME_CONST  + this.componentName + END_CONST); 
      }
	  return returnString.toString();
   }
}
