/*
 * Builds a CwAdminServiceDBProvider and a CwAuthServiceProvider in its constructor and keeps them
 * in static fields. Each new instance therefore replaces what every instance returns.
 */
package Server.SecurityServices;

public class CwSecurityProvider implements CwSecurity {
   public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
   private static CwAdminService adminService;
   private static CwAuthService authService;

   public CwSecurityProvider () {
	 adminService = new CwAdminServiceDBProvider();
     authService = new CwAuthServiceProvider();
   }
   public CwAdminService getAdminService(){
     return (adminService);
   }

   public CwAuthService getAuthService(){
	  return (authService);
   }
}
