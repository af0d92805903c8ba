/*
 * Command-line tool that shuts down a running connector agent over CORBA. main reads the -a agent
 * name and -s server name into static fields. It then calls getAgent, which binds the remote agent
 * and stores the reference in the static ieAgent, and calls IshutdownImmediate on that reference,
 * trying the bind up to three times. The helper class needed for the bind is loaded by reflection
 * once and cached in iConnAgentHelperClass. After the attempts the process exits with status 0,
 * whether or not the agent was reached.
 */
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.IConnAgent;
import PrideTia.IReposSession;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;

public class StopAgent {

		   // copyright notice
		   public static final String COPYRIGHT = "\n\n" +
										"Licensed Materials - Property of Northwind Systems\n" +                        "5724-C10, 5724-E30, 5724-I78\n" +                                        "(C) Copyright Northwind Systems 1997, 2003. All Rights Reserved.\n" +                                        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +                                        "restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

		
		private static void usage() 
		{
			System.out.println(System.getProperty("line.separator") 
								+ "Usage: StopAgent -aagentName -sserverName");
		}
		
		static IConnAgent ieAgent;
		static IReposSession reposSession;
		static String serverName;
		static String agentName;
		
		 public static void main(String[] args) {
		      int i = 0;
		 	if ( args.length < 1 ) {
			    usage();
			    System.exit( 1 );
			}
			
			for ( i = 0; i < args.length; ++i ) {
			      // Arguments that do not start with '-' are skipped silently; only an unknown
			      // option letter prints usage and exits with status 1.
			      if ( args[i].charAt( 0 ) == '-' ) {
				switch ( args[i].charAt( 1 ) ) {
					case 'a' :
						agentName = args[i].substring( 2 );
						break;
					case 's' :
						serverName = args[i].substring( 2 );
						break;
					default :
						usage();
						System.exit( 1 );
						break;
				}
			      }
			}
			i = 0;
			int retries = 3;
			boolean found = false;
			// connect to the agent
			if ( ieAgent == null ) {
				// Up to three bind attempts with no pause between them. Once getAgent returns true
				// the loop ends, even if the shutdown call then throws, because found is already
				// true.
				while ( ( found == false ) && ( i < retries ) ) {
					try {
						i++;
						found = getAgent();
						if ( found == true ) {
							System.out.println ( "Shutting down the running agent :" + agentName );
							ieAgent.IshutdownImmediate();
						}
					}
					catch( Exception e ) {
					}
				}
			}
			else {
				try {
					System.out.println ( "Shutting down the running agent :" + agentName );
					ieAgent.IshutdownImmediate();
				}
				catch ( NO_IMPLEMENT p ) {
				}
				catch ( TRANSIENT t ) {
				}
			}
      	      	System.exit( 0 );
		 }
		 
		 static boolean getAgent() {
			boolean returned = false;
			String[] args = null;
			try {	
				// Connect to the agent
				CxCorbaConfig.setOrb( null, args );
				// The binding name is a plain concatenation; for example, server "ICS1" and agent
				// "SAP" give "ICS1SAPAgent".
				ieAgent = ( IConnAgent ) CxCorbaConfig.cxBind( serverName + agentName + "Agent",
															   iConnAgentHelperClass == null
															   ? iConnAgentHelperClass =
															   loadClass( "PrideTia.IConnAgentHelper" ) : iConnAgentHelperClass );
				returned = true;
				System.out.println( "Connected to Agent " + agentName );
			}
			catch ( SystemException sysEx ) {
				System.out.println( sysEx.toString() );
				System.out.println( "No response from agent " + serverName + agentName +
									". It is probably not running yet." );
			}
			return returned;
		 }
		 
		 static Class iConnAgentHelperClass;
		 /**
		  * A missing class becomes NoClassDefFoundError, which is an Error, so main's
		  * catch(Exception) does not stop it.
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
