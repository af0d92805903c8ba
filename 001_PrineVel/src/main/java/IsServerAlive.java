/*
 * Command-line check that a server answers: it binds to the server's engine session, logs in, and
 * unless -q is given also opens a repository session and asks whether the server is up. Exit code
 * 0 means the check passed and 1 means a usage error or any failure; user and password default to
 * admin.
 */
import PrineVel.CorbaServices.CxCorbaConfig;

import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;
import PrideTia.IReposSession;

import org.omg.CORBA.SystemException;

public class IsServerAlive {
	public final static String COPYRIGHT = "\n\nLicensed Materials - Property of IBM\n5724-C10, 5724-E30, 5724-I78\n(C) Copyright IBM Corporation 1997, 2004. All Rights Reserved.\nUS Government Users Restricted Rights - Use, duplication or disclosure\nrestricted by GSA ADP Schedule Contract with IBM Corp.\n\n";

	static IEngine ieServerEngine=null;
	static IReposSession reposSession=null;
	static String serverName;
	static String userName="admin";
	static String password="admin";
	static boolean qickMode=false;
	
	private static void usage() {
		System.out.println(System.getProperty("line.separator")
				+ "Usage: IsServerAlive -sserverName [-uUsername -pPassword]");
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
			// Every argument must be a dash option; anything else prints usage and exits 1.
			if (args[i].charAt(0) == '-') {
				switch (args[i].charAt(1)) {
					case 's':
						serverName = args[i].substring(2);
						break;	
					case 'p':
						password = args[i].substring(2);
						break;	
					case 'u':
						userName = args[i].substring(2);
						break;							
					case 'q':
						// Quick mode reduces the check to a successful login followed by logout.
						qickMode=true;
						break;
					default :
						usage();
						System.exit(1);
						break;
				}
			} else {
				usage();
				System.exit(1);
			}
		}
				
		try 
		    {
               		/* First attempt to get the repo catalogue */
              
              		bStart = initOrb(serverName,userName,password);	
		    } 
		catch (Exception e) 
		    {
			// Unchecked exceptions that initOrb does not turn into false end up here and exit with
			// 1.
			System.out.println("Unable to connect to server "+serverName);
		        System.out.println("e:"+e.getMessage());
			System.exit(1);
		    }
		if (!bStart) {
			System.out.println("Unable to connect to server "+serverName);
			System.exit(1);
		} else {
    			System.out.println("Connected to server "+serverName);
			System.exit(0);
		}
	}
	
	/**
	 * Returns true when login works in quick mode, or when the repository session opens and
	 * IserverUp reports true; whether the server is up or not, the session is released and the
	 * engine logged out first, and any server or CORBA error yields false.
	 */
	public static boolean initOrb(String servername,String uname,String pword)
	{
		
		boolean ret_val = true;
		try 
		{
			CxCorbaConfig.setOrb(null, null);
			// The engine session is looked up as Session followed by the server name, so -sICS
			// binds SessionICS.
			IEngineSession iener = (IEngineSession) CxCorbaConfig.cxBind("Session"+servername,cachedEngineSessionHelperClass==null?(cachedEngineSessionHelperClass=classForName("PrideTia.IEngineSessionHelper")):cachedEngineSessionHelperClass);
			ieServerEngine = iener.login(uname,pword); 
			if (qickMode) {
				ieServerEngine.logout();
				ieServerEngine=null;
				return ret_val;
			}
			
			reposSession=ieServerEngine.IgetRepositorySession(uname,pword);
			if(ieServerEngine.IserverUp() == true) {
				ieServerEngine.Irelease(reposSession);
				ieServerEngine.logout();				
				reposSession = null;
				ieServerEngine = null;
			} else {
				ieServerEngine.Irelease(reposSession);
				ieServerEngine.logout();
				reposSession = null;
				ieServerEngine = null;		
				return false;
			}
		} 
		catch (ICxServerError wde1) 
		{
			return false;
		}
		catch (ICwServerNullException wde2) 
		{
			return false;
		}
		catch (SystemException se) 
		{
			return false;
		}
		finally
		{
      		try
			{
				// reposSession is still set only if an exception came after it was opened, so this
				// releases it and logs out; a server error during this cleanup is ignored so the
				// chosen return value stands.
				if(reposSession != null)
				{
					if(ieServerEngine != null)
					{
						ieServerEngine.Irelease(reposSession);
						ieServerEngine.logout();
						reposSession = null;
					}
					else
					{
						reposSession = null;
					}
				}
			}
			catch (ICxServerError wde1) 
			{	}

			if (ieServerEngine != null)
				ieServerEngine = null;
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
	static Class cachedEngineSessionHelperClass;
}
