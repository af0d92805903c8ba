/*
 * Command-line check that each connector agent named with -a can be bound over CORBA on the server
 * named with -s, printing its connector and application status when -t is given. main collects the
 * options and getAgents binds to each agent in turn, releasing each reference before moving on.
 * The process exits 0 only when all binds succeed; with no -a option the list is empty and it also
 * exits 0.
 */
import PrineVel.Connectors.ConnStatus;
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.IConnAgent;

import java.util.ArrayList;

import org.omg.CORBA.IntHolder;
import org.omg.CORBA.SystemException;

public class IsConnectorAgentAlive
{
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-C10, 5724-E30, 5724-I78\n(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	static IConnAgent ieAgent;
	static String serverName;
	static String agentName;
	static boolean agentStatus=false;
	private static ArrayList list;

	private static void usage() {
		System.out.println(System.getProperty("line.separator")
				+ "Usage: IsConnectorAgentAlive -aagentName -sserverName [-aagentName1 -aaagentName2 ... -t]");	
	}
	
	public static void main(String[] args) {
		list = new ArrayList();

		if (args.length < 1) {
			usage();
			System.exit(1);
		}
		int i = 0;

		for (i = 0; i < args.length; i++) {
			// Arguments without a leading dash are skipped; an unknown option prints usage and
			// exits 1.
			if (args[i].charAt(0) == '-') {
				switch (args[i].charAt(1)) {
					case 'a':
						// -a may repeat to check several agents; a bare -a with no name is
						// reported and left out.
						if(args[i].length()>2)
							list.add(args[i].substring(2));
						else
							System.out.println("Please check the connector agent names. Connector agent name should not be empty string.");
						break;

					case 's':
						serverName = args[i].substring(2);
						break;	
					
					case 't':
						agentStatus=true;
						break;
										
					default :
						usage();
						System.exit(1);
						break;
				}
			}
		}
		
		if (getAgents())
			System.exit(0);
		else
			System.exit(1);
	}
	
	static boolean getAgents() {
		String argv[] = null;
		boolean bResult = true;
		int size = list.size();
		
		CxCorbaConfig.setOrb(null,argv);
		String cxAgentName;
		
		for (int index=0; index < size; index++){
			String agentName=(String) list.get(index);
			try {
				// The bind name joins server name, agent name and Agent, so -sICS -aSAP gives
				// ICSSAPAgent.
				cxAgentName = serverName+agentName+"Agent";

				ieAgent = (IConnAgent)CxCorbaConfig.cxBind(cxAgentName,cachedConnAgentHelperClass==null?(cachedConnAgentHelperClass=classForName("PrideTia.IConnAgentHelper")):cachedConnAgentHelperClass);	  
				System.out.println("Connected to Agent "+agentName);
			
                if (agentStatus) {
					IntHolder connStatus=new IntHolder();
					IntHolder appStatus=new IntHolder();

					// The status call fills both holders, and ConnStatus turns each code into
					// text.
					ieAgent.IgetStatus(connStatus,appStatus);	
					int conn=connStatus.value;
					int app=appStatus.value;
					System.out.println("Conn Status Code: "+
									ConnStatus.getStatusString(conn)+"\n"+
									"App Status Code: "+
									ConnStatus.getStatusString(app));
				}

				if (null != ieAgent) {
					ieAgent._release();
					ieAgent = null;
				}

			} catch (SystemException e) {
				// One failed agent marks the whole run as failed, but the loop still checks the
				// remaining names.
				bResult = false;
				System.out.println(e.toString());
				System.out.println("No response from agent "
					+ agentName + " "
					+ agentName + ". It is probably not running yet.");
				System.out.println("Unable to connect to Agent " + agentName);
				if (null != ieAgent) {
					ieAgent._release();
					ieAgent = null;
				}
			} finally { 
				// The finally block releases the reference on any exit from the try, so no agent
				// reference carries over to the next name.
				if (null != ieAgent) {
					ieAgent._release();
					ieAgent = null;
				}
			}
		}
		return bResult;
	}
	
	static Class classForName(String cname) {
		try {
			return Class.forName(cname);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	static Class cachedConnAgentHelperClass;
}
