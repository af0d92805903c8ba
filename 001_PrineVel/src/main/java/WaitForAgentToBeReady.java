/*
 * Command-line tool that waits until a connector agent can be bound over CORBA. main reads the
 * agent and server names plus an optional -t wait limit and -w poll interval in seconds, and
 * resets out-of-range or unparsable values to their defaults. After a fixed 15-second pause it
 * calls getAgent repeatedly, sleeping between calls, until a bind succeeds or the counted seconds
 * reach the limit. The process exits with status 0 in both cases; it only prints a message when
 * the agent was not reached.
 */
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.IConnAgent;
import PrideTia.IReposSession;

import org.omg.CORBA.SystemException;

public class WaitForAgentToBeReady {

		   // copyright notice
		   public static final String COPYRIGHT = "\n\n" +
										"Licensed Materials - Property of Northwind Systems\n" +                        "5724-C10, 5724-E30, 5724-I78\n" +                                        "(C) Copyright Northwind Systems 1997, 2003. All Rights Reserved.\n" +                                        "US Government Users Restricted Rights - Use, duplication or disclosure\n" +                                        "restricted by GSA ADP Schedule Contract with Northwind Systems.\n\n";

		
		private static void usage() 
		{
			System.out.println(System.getProperty("line.separator") 
								+ "Usage: WaitForAgentToBeReady -aagentName -sserverName <-t" +
								"numberofSecondstoWait>" +
								"<-w" +
								"numberOfSecondsToSleep>");
		}
		
		static IConnAgent ieAgent;
		static IReposSession reposSession;
		static String serverName;
		static String agentName;
		static String agentSeconds = null;
		static String agentWait = null;
		/**
		 * Total seconds to keep polling, counted through incTime; values outside 1 to 99999 fall
		 * back to 180.
		 */
		static int agentSecs = 180;
		/**
		 * Pause between polls in milliseconds; it always equals incTime times 1000.
		 */
		static int agentSleep = 5000;
		/**
		 * Seconds added to the loop counter after each pause; values outside 1 to 9999 fall back
		 * to 5.
		 */
		static int incTime = 5;
		
		 public static void main(String[] args) {
		      int i = 0;
		 	if ( args.length < 1 ) {
			    usage();
			    System.exit( 1 );
			}
			
			for ( i = 0; i < args.length; ++i ) {
			      if ( args[i].charAt( 0 ) == '-' ) {
				switch ( args[i].charAt( 1 ) ) {
					case 'a' :
						agentName = args[i].substring( 2 );
						break;
					case 's' :
						serverName = args[i].substring( 2 );
						break;
					case 't' :
						agentSeconds = args[i].substring( 2 );
						break;
					case 'w' :
						agentWait = args[i].substring( 2 );
						break;
					default :
						usage();
						System.exit( 1 );
						break;
				}
			      }
			}
			i = 0;
			boolean found = false;
			
			// Calculate the number of seconds entered
			if (agentSeconds != null) 
			{
				try
				{
					// trim() allows padding, so "-t 60" is read as 60 seconds.
					agentSecs = Integer.parseInt(agentSeconds.trim());
					if (agentSecs < 1 || agentSecs > 99999)
					{
						System.out.println("Number of seconds either less than 1 or greater then 99999." );
						System.out.println("Default value of 180 used for seconds to wait." );
						agentSecs = 180;
					}
				}
				catch (NumberFormatException r)
				{
					System.out.println(r.toString());
					System.out.println("Default value of 180 used for seconds to wait." );
					agentSecs = 180;
				}
			}
			else
			{
				agentSecs = 180;
			}
			
			// Calculate the number of seconds to sleep
			if (agentWait != null)
			{
				try
				{
					incTime = Integer.parseInt(agentWait.trim());
					if (incTime < 1 || incTime > 9999)
					{
						System.out.println("Number of seconds to sleep either less than 1 or greater then 9999." );
						System.out.println("Default value of 5 used for seconds to wait." );
						incTime = 5;
					}
					// For example, "-w10" gives incTime 10 and agentSleep 10000 ms.
					agentSleep = incTime * 1000;
				}
				catch (NumberFormatException r)
				{
					System.out.println(r.toString());
					System.out.println("Default value of 5 used for seconds to sleep." );
					incTime = 5;
					agentSleep = 5000;
				}
			}
			else
			{
				incTime = 5;
				agentSleep = 5000;
			}
			
			// connect to the agent
			System.out.println ( "Waiting for agent " + agentName + " to become ready..." );
			// Wait for the agent to start up
			try
			{
				// This first 15-second pause does not count against agentSecs.
				Thread.currentThread().sleep(15000);
			}
			catch (InterruptedException ex) {}
			// i counts seconds slept, so with the defaults (180 seconds, 5-second steps) there are
			// at most 36 attempts; with -t7 -w5 there are two, at i 0 and 5. The loop still sleeps
			// once after a successful bind, and a sleep that is interrupted does not advance i.
			while ( ( found == false ) && ( i < agentSecs ) ) {
				try {
					// Only RuntimeException is caught here, so the NoClassDefFoundError that
					// loadClass can throw ends main.
					found = getAgent();
				}
				catch( RuntimeException e )
				{
				}
				try
				{
					Thread.currentThread().sleep(agentSleep);
					i = i + incTime;
				}
				catch (InterruptedException ex) {}
				
			}
			if ( found == false ) { System.out.println ( "Unable to connect to Agent " + agentName ); }
      	      	// The exit status is 0 whether or not the agent was found, so callers can only
      	      	// tell from the printed output.
      	      	System.exit( 0 );
		 }
		 
		 static boolean getAgent() {
			boolean returned = false;
			String[] args = null;
			try {	
				// Connect to the agent
				CxCorbaConfig.setOrb( null, args );
				// The name is the server, the agent and "Agent" joined together; for example
				// "ICS1" and "SAP" give "ICS1SAPAgent".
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
