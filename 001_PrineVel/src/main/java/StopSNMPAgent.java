/*
 * Command-line tool that shuts down a running SNMP agent over CORBA. The -s value is used directly
 * as the agent's binding name, not combined with any other value. getAgent binds that name and
 * stores the reference in the static snmpAgent, and main calls IshutdownImmediate on it, trying
 * the bind up to three times. The process exits with status 0 after the attempts, whether or not
 * the agent was reached.
 */
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.IReposSession;
import PrideTia.ISnmpAgent;

import org.omg.CORBA.NO_IMPLEMENT;
import org.omg.CORBA.SystemException;
import org.omg.CORBA.TRANSIENT;

public class StopSNMPAgent {

		   // copyright notice
		   public static final String COPYRIGHT = "\n\n" +
										"Licensed Materials - Property of Northwind Systems\n" +                        "5724-C10, 5724-E30, 5724-I78\n" +                                        "(C) Copyright Northwind Systems 1997, 2003. All Rights Reserved.\n" +                                        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +                                        "restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

		
		private static void usage() {
			System.out.println(System.getProperty("line.separator") 
								+ "Usage: StopSNMPAgent -sSnmpAgent");
		}
		
		static IReposSession reposSession;
		static ISnmpAgent snmpAgent;
		static String serverName;
		
		 public static void main(String[] args) {
		      int i = 0;
		 	if ( args.length < 1 ) {
			    usage();
			    System.exit( 1 );
			}
			
			for ( i = 0; i < args.length; ++i ) {
			      // Unlike StopAgent, an argument without a leading '-' is rejected here as well:
			      // usage is printed and the process exits with status 1.
			      if ( args[i].charAt( 0 ) == '-' ) {
						switch ( args[i].charAt( 1 ) ) {
							case 's' :
								serverName = args[i].substring( 2 );
								break;
							default :
								usage();
								System.exit( 1 );
								break;
						}
			      }
				  else {
				  	usage();
					System.exit( 1 );
				  }
			}
			
			i = 0;
			int retries = 3;
			boolean found = false;
			// connect to the agent
			if ( snmpAgent == null ) {
				// Up to three immediate bind attempts. A successful bind sets found, so a shutdown
				// call that throws afterwards is not retried.
				while ( ( found == false ) && ( i < retries ) ) {
					try {
						i++;
						found = getAgent();
						if ( found == true ) {
							System.out.println ( "Shutting down the running agent :" + serverName );
							snmpAgent.IshutdownImmediate();
						}
					}
					catch( Exception e ) {
					}
				}
			}
			else {
				try {
					System.out.println ( "Shutting down the running agent :" + serverName );
					snmpAgent.IshutdownImmediate();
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
				// Binds the -s value as given; for example "-sSNMP1" looks up the name "SNMP1".
				snmpAgent = ( ISnmpAgent ) CxCorbaConfig.cxBind( serverName,
																iSnmpAgentHelperClass == null
																? iSnmpAgentHelperClass =
																loadClass( "PrideTia.ISnmpAgentHelper" ) : iSnmpAgentHelperClass );
				returned = true;
				System.out.println( "Connected to Agent " + serverName );
			}
			catch ( SystemException sysEx ) {
				System.out.println( sysEx.toString() );
				System.out.println( "No response from agent " + serverName +
									". It is probably not running yet." );
			}
			return returned;
		 }
		 
		 static Class iSnmpAgentHelperClass;
		 /**
		  * A missing helper class becomes NoClassDefFoundError, which escapes main's
		  * catch(Exception).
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
