/*
 * Command-line check that the transient CORBA name server answers: it exits 0 when a root naming
 * context is obtained and 1 otherwise, and it ignores all arguments.
 */
import PrineVel.CorbaServices.CxCosNameServerService;

import org.omg.CORBA.SystemException;
import org.omg.CosNaming.NamingContextExt;

public class IsNameServerAlive {
	private final static String copyright = "\n\nLicensed Materials - Property of IBM\n5724-C10, 5724-E30, 5724-D17\n(C) Copyright IBM Corporation 1997, 2003. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	
	static String serverName;
	private static void usage() {
		System.out.println(System.getProperty("line.separator")
				+ "Usage: IsNameServerAlive ");	
	}
	
	public static void main(String[] args) {
		boolean bStart;
		bStart = false;
		
		try {
				bStart = initOrb(serverName);	
		} catch (Exception e) {
			System.out.println("Unable to connect to name server, Exception "+e.getMessage());
			System.exit(1);
		}
		if (!bStart) {
			System.out.println("Unable to connect to name server ");
			System.exit(1);
		} 
		else {
    		System.out.println("Connected to name server ");
			System.exit(0);
		}
	}
	
	/**
	 * Returns true only when a root context comes back, treats a CORBA system error as false, and
	 * releases any context it got; the server name argument is not used.
	 */
	public static boolean initOrb(String servername)
	{
		NamingContextExt rootcontext = null;
		
		try 
		{
			rootcontext = CxCosNameServerService.getTransientNameServerContext(); 
			if (rootcontext != null)
				return true;
			else
				return false;
		} 
		catch (SystemException se) {
			return false;
		} 
		finally
		{
			if (rootcontext != null)
			{
				rootcontext._release();
				rootcontext = null;
			}
		}
	}	
}
