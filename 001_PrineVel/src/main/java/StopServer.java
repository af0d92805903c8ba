/*
 * Command-line tool that stops an InterChange server. main reads the server name, user, password
 * and an optional -v mode. It then calls initOrbForIEngineSession, which binds the server's
 * session object, logs in, and leaves the engine in the static ieServerEngine. main calls a
 * graceful or an immediate shutdown on that engine, trying up to three times. The process exits
 * with status 0 after the attempts, whether or not the server was reached.
 */
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;
import PrideTia.IReposSession;

import java.util.Date;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;

public class StopServer {

		   // copyright notice
		   public static final String COPYRIGHT = "\n\n" +
										"Licensed Materials - Property of Northwind Systems\n" +                        "5724-C10, 5724-E30, 5724-I78\n" +                                        "(C) Copyright Northwind Systems 1997, 2004. All Rights Reserved.\n" +                                        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +                                        "restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

		
		private static void usage() 
		{
			System.out.println(System.getProperty("line.separator") 
								+ "Usage: StopServer -sserverName");
		}
		
		static IEngine  ieServerEngine;
		static IReposSession reposSession;
		static String serverName;
		static String userName = "admin";
		static String password = "admin";
    	private static String varOption = null;
	    /**
	     * Compared case-insensitively with the -v value; any other value, or no -v option, leads
	     * to an immediate shutdown.
	     */
	    private static final String STOPGRACEFUL = "stopgraceful";
		
		 public static void main(String[] args) {
		      int i = 0;
		 	if ( args.length < 1 ) {
			    usage();
			    System.exit( 1 );
			}
			
			// Accepts -s, -u, -p and -v, each with its value joined to the letter; arguments
			// without a dash are skipped and an unknown letter exits with status 1.
			for ( i = 0; i < args.length; ++i ) {
			      if ( args[i].charAt( 0 ) == '-' ) 
			      {
            		switch ( args[i].charAt( 1 ) ) 
            		{
                		case 's' : serverName = args[i].substring( 2 ); break;
                		case 'u' : userName = args[i].substring( 2 ); break;
                		case 'p' : password = args[i].substring( 2 ); break;
                		case 'v' : varOption = args[i].substring( 2 ); break;
						default : usage(); System.exit( 1 ); break;
            		}
			      }
			}
			i = 0;
			int retries = 3;
			boolean found = false;
			// connect to the server
			if ( ieServerEngine == null ) {
				while ( ( found == false ) && ( i < retries ) ) {
					try {
						i++;
						// A true result means the login worked and IserverUp reported the server
						// as running; the engine reference used just below is set as a side effect
						// of this call.
						found = initOrbForIEngineSession( serverName, userName, password ); 
						if ( found == true ) 
						{
                                // The graceful message is printed before IshutdownGraceful is
                                // called, so it is printed even if the call then fails.
                                if ((varOption != null) && (varOption.equalsIgnoreCase(STOPGRACEFUL))){
                                    System.out.println ( "InterChange Server " + serverName + " is shutdown gracefully.");
                                    ieServerEngine.IshutdownGraceful();
                                } else {
                                    System.out.println ( "Shutting down the running server: " + serverName );
                                    ieServerEngine.IshutdownImmediate();
                                }
						}
					}
					catch( Exception e ) {
					}
				}
			}
			else {
				// Only used when an engine is already bound. Here ICwServerException prints its
				// message, NO_IMPLEMENT and TRANSIENT are ignored, and other exceptions leave
				// main.
				try {
                    if ((varOption != null) && (varOption.equalsIgnoreCase(STOPGRACEFUL))){
                        System.out.println ( "InterChange Server " + serverName + " is shutdown gracefully.");
                        ieServerEngine.IshutdownGraceful();
                    } else {
                        System.out.println ( "Shutting down the running server: " + serverName );
					    ieServerEngine.IshutdownImmediate();
                    }
				}
				catch ( ICwServerException excp )
				{
					System.out.println(excp.IerrorMessage);
				}
				catch ( NO_IMPLEMENT p ) {
				}
				catch ( TRANSIENT t ) {
				}
			}
      	      	System.exit( 0 );
		 }

        /**
         * Returns true only when the bind, the login and the IserverUp check all succeed.
         * SystemException, ICxServerError and any other Exception are each reported and turned
         * into false, so the caller can retry.
         */
        public static boolean initOrbForIEngineSession( String pServerName, 
            String userName, String password ) 
        {
        	 IEngineSession iEngineSession = null;

            try 
            {
               // The ORB is set up with null arguments before any bind in this process.
               CxCorbaConfig.setOrb( null, null );
 
               // establish connection to iEngineSession
               iEngineSession =
               ( IEngineSession ) CxCorbaConfig.cxBind( "Session" + pServerName,
                      iEngineSessionHelperClass == null
                         ? iEngineSessionHelperClass =
                         loadClass( "PrideTia.IEngineSessionHelper" ) : iEngineSessionHelperClass );
               // The session object bound as "Session" plus the server name (for example
               // "SessionICS1") gives back the engine when login succeeds with these credentials.
               ieServerEngine = iEngineSession.login( userName, password );
               try 
               {
                  // A missing repository session does not fail the connect: ICwServerNullException
                  // is ignored, and reposSession keeps its earlier value.
                  reposSession = ieServerEngine.IgetRepositorySession( userName, password );
               }
               catch ( ICwServerNullException sne ) 
               {}

               // check if you can connect to the server
               if ( ieServerEngine.IserverUp() ) 
               {
                  System.out.println ( new Date().toString() + " Connected to Interchange Server " +
                                                      "\"" + pServerName + "\"" );
               }
               else 
               {
           	      // A server that is reachable but not up gives false without printing anything.
           	      return false;
               }
            }
            catch ( SystemException sysEx ) 
            {
               System.out.println( sysEx );
               return false;
            }
            catch ( ICxServerError err ) 
            {
               System.out.println( err.IerrorMessage );
               return false;
            }
            catch ( Exception e ) 
            {
               e.printStackTrace();
               return false;
            }
            return true;
 	}
	
		 static Class iEngineSessionHelperClass;
		 /**
		  * A missing helper class becomes NoClassDefFoundError, which is outside every catch in
		  * this class.
		  */
		 static Class loadClass(String s)
		 {
			try
			{
			   return Class.forName(s);
			}
			catch(ClassNotFoundException classnotfoundexception)
			{
			   throw new NoClassDefFoundError(classnotfoundexception.getMessage());
			}
		 }
}
