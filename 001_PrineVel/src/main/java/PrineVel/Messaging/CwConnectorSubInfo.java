package PrineVel.Messaging;

import PrideTia.ConnectorSubInfo;

/**
 * Holds a business object name, its verb and the performance trace level
 * of a connector subscription.
*/
public class CwConnectorSubInfo {
	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	public CwConnectorSubInfo(){};
	
	/**
	 * Only type 1 copies fields from a ConnectorSubInfo. Any other type leaves the fields at their
	 * defaults.
	 */
	public CwConnectorSubInfo(int type, Object data)
	{
		switch(type)
		{ 
			case 1:
				this.boName = ((ConnectorSubInfo) data).boname;
				this.verb = ((ConnectorSubInfo) data).verb;
				this.perfTraceLevel = ((ConnectorSubInfo) data).perfTraceLevel;
				break;
		}	
	}
	
	public String boName;
	public String verb;
	public int perfTraceLevel;

}
