/*
 * Hands out the CwAdminService and CwAuthService supplied by a security provider.
 */
package Server.SecurityServices;

public interface CwSecurity {
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
   public CwAdminService getAdminService();
   public CwAuthService getAuthService();
}
