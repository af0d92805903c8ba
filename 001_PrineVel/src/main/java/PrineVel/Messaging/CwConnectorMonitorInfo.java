/*
 * Holds an agent status string in the public agentMonitor field, which getAgentMonitor returns
 * unchanged.
 */
package PrineVel.Messaging;

public class CwConnectorMonitorInfo {
	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	public String agentMonitor;
	
	/**
	 * Leaves agentMonitor null.
	 */
	public CwConnectorMonitorInfo(){}
	
	public CwConnectorMonitorInfo(String agentStatus)
	{ 
		agentMonitor =  agentStatus;
	}
	
	public String getAgentMonitor()
	{
	  return agentMonitor;
	}	
	
}
