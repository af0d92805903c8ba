/*
 * Holds an integer operation id and an operation name behind an initialized flag, using -1 for an
 * unset id. The getters throw CwSecurityException until the constructor with arguments or
 * Initialize sets the values. Initialize refuses to run twice unless clear has reset the object in
 * between. toString prints NULL for the -1 id or an empty name.
 */
package Server.SecurityServices;

import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.Exceptions.CwSecurityException;

public class CwOperation {
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
   /**
    * -1 is the unset marker: clear restores it and toString prints NULL in its place.
    */
   private  int operationId = -1;
   private  StringBuffer      operationName = new StringBuffer ("");
   private  static final String BEGIN_CONST = "( "   ;
   private  static final String OPERATIONNAME_CONST ="operationName = ";
   private  static final String OPERATIONID_CONST ="operationId = ";
   private  static final String COMMA_CONST = ", ";
   private  static final String END_CONST = ") ";
   private  static final String NULL_CONST = "NULL"; 
   public static CxMsgFormat msg = CxContext.msgs;
   private boolean initialized = false;

   /**
    * Relies on the field initializers, which give an empty name buffer, id -1 and the
    * uninitialized state.
    */
   public CwOperation () {
   }

   /**
    * Replaces the initializer buffer with a new one before appending. Passing -1 as the id still
    * marks the object initialized, but toString then shows the id as NULL.
    */
   public CwOperation (int operationId, String operationName) {
      this.operationName = new StringBuffer ("");	
	  this.operationName.append(operationName);
	  this.operationId = operationId;
	  this.initialized = true;
   }

   public String getOperationName() throws CwSecurityException{
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81082,6));
      }
	  return operationName.toString();
   }
   
   public int getOperationId() throws CwSecurityException{
      if (!this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81082,6));
      }
	  return operationId;
   }

   /**
    * Appends the name to the existing buffer, which is empty after the no-argument constructor or
    * clear. Without clear, a repeated call throws instead of appending twice.
    */
   public void Initialize (int operationId, String operationName) throws CwSecurityException {
      if (this.initialized) {
         throw new CwSecurityException(msg.generateMsg(81083,6));
      }
	  this.operationName.append(operationName);
	  this.operationId = operationId;
      this.initialized = true;
   }

   public  boolean isInitialized() {
      return this.initialized;
   }

   public void clear() {
	  this.operationName.setLength (0);
	  this.operationId = -1;
      this.initialized = false;   	  
   }

   /**
    * With id 7 and name read it returns "( operationId = 7, operationName = read) ".
    */
   public String toString () {
      StringBuffer returnString = new StringBuffer ();
	  if (this.operationId == -1) {
         returnString.append(BEGIN_CONST + OPERATIONID_CONST + NULL_CONST + COMMA_CONST);
      }
      else {
	     returnString.append(BEGIN_CONST + OPERATIONID_CONST + this.operationId+ COMMA_CONST);
      }
      if (this.operationName.length() == 0) {
         returnString.append(OPERATIONNAME_CONST + NULL_CONST + END_CONST);
      }
      else{
         returnString.append(OPERATIONNAME_CONST  + this.operationName + END_CONST); 
      }
	  return returnString.toString();
   }

}
