/*
 * Lets a component be given, and later asked for, the CwSessionContext it runs under.
 */
package Server.SecurityServices;

public interface CwSecurable {
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

   public void setSessionContext (CwSessionContext sessionContextLocal);

   public CwSessionContext  getSessionContext ();
}
