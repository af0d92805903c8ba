/*
 * Command-line check that the SNMP agent registered under the name given with -s can be bound over
 * CORBA; exit 0 means the bind succeeded, and 1 means it failed or the arguments were wrong.
 */
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.ISnmpAgent;

import org.omg.CORBA.SystemException;

public class IsSnmpAgentAlive {
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-C10, 5724-E30, 5724-I78\n(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	static ISnmpAgent snmpAgent;
	static String serverName;

	private static void usage() {
		System.out.println(System.getProperty("line.separator")
				+ "Usage: IsSnmpAgentAlive -sSnmpAgent");
	}

	public static void main(String[] args) {
		boolean bStart = false;
		bStart = false;

		if (args.length < 1) {
			usage();
			System.exit(1);
		}
		int i = 0;

		for (i = 0; i < args.length; i++) {
			// Only -s is accepted; any other argument prints usage and exits 1.
			if (args[i].charAt(0) == '-') {
				switch (args[i].charAt(1)) {
					case 's':
						serverName = args[i].substring(2);
						break;	
					default :
						usage();
						System.exit(1);
						break;
				}
			}
			else {
				usage();
				System.exit(1);
			}
		}

		int j = 0;

			try 
			    {
				// A runtime exception here leaves bStart false, so it is reported as an
				// unreachable agent.
				bStart = initOrb(serverName);	
		} 
	    catch (RuntimeException e) 
	    {
		}

		if (!bStart) {
			System.out.println("Unable to connect to SNMP agent " + serverName);
			System.exit(1);
		} else {
			System.exit(0);
		}
	}

	/**
	 * Success only means cxBind did not throw a CORBA system error; no call is made on the bound
	 * agent, and the name is used as given with no prefix.
	 */
	public static boolean initOrb(String servername)
	{
		boolean ret_val;
		String argv[] = null;

		ret_val = true;

		try {
			CxCorbaConfig.setOrb(null, argv);
			snmpAgent = (ISnmpAgent) CxCorbaConfig.cxBind(servername,cachedSnmpAgentHelperClass==null?(cachedSnmpAgentHelperClass=classForName("PrideTia.ISnmpAgentHelper")):cachedSnmpAgentHelperClass);
		} catch (SystemException se) {
			ret_val = false;
		}

		return ret_val;
	}

	static Class classForName(String cname) {
		try {
			return Class.forName(cname);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
	static Class cachedSnmpAgentHelperClass;
}
