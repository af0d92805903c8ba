/*
 * Declares the contract an application-side connector implements, covering subscription handling,
 * running a verb against StringBucket data with status reported through a ReturnStatusDescriptor,
 * startup and shutdown, polling, pausing and resuming, and reporting performance monitors; most
 * operations report an int result.
 */
package JalvoDor;

import PrineVel.CxVersion;
import PrineVel.ReturnStatusDescriptor;

/**
 * This interface describes the methods that are to be implemented by
 * an app side connector.
 **/
public interface AppSideOperations
{
	public static final String COPYRIGHT = 
		"(C) Copyright IBM Corporation 1997, 2003.";

	public int SubscribeTo (String objName, String keys, int flags);
	
	public int updateSubscription (String objName, String keyString, int responseFlag, int failureFlag);
	
	public int CancelSub (String objname,String keys, String reserved);
	
	public int DoVerbFor (StringBucket data, String verb, boolean keys, ReturnStatusDescriptor rsd) ;
	
	public int init (CxVersion installedVersion);
	
	public int terminate ();
	
	public int poll();
	
	public ConnectorInterface getAppConnector();
	
	public void suspend ();
	
	public void resume ();
	
	public String getPerfMonitors ();
}
