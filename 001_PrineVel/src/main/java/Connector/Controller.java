/*
 * Declares the connector-manager operations the connector agent calls: message logging,
 * business-object delivery, synchronous consumption, domain state changes, status and subscription
 * queries, spec and property retrieval, and connection events. ConnectorMonitorHandler receives an
 * implementation of this interface in its constructor and later casts it to BusObjManager.
 */
package Connector;

import PrineVel.Connectors.ConnStatus;
import PrineVel.Connectors.ConnectorManager;
import PrineVel.CxExceptionObject;
import PrineVel.CxVersion;
import PrineVel.DeliveryItem;
import PrineVel.Exceptions.BusObjSpecSessionException;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.CwConnectorSubInfo;
import PrineVel.Messaging.CwProperty;
import PrineVel.ReturnStatusDescriptor;

/**
 * Controller
 * Connector manager operations used by the connector agent.
 */

public interface Controller extends ConnectorManager
{
	/**
	 * Copyright notice.
	 */
	static public final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	public abstract void logAgentMsg(String msg);
	public abstract void logAgentMsgWithSeverity(String msg, int msgSeverity);

	public int deliverBusObj(BusObjMsgObject messageObject) ;

	public abstract void consumeSync(String ticket, 
									 DeliveryItem theRequest, ReturnStatusDescriptor rsd) ;
	public abstract String[] getCollabNames();

    public abstract void setAgentDomainState(int state);
	public abstract void setAppDomainState(int state);
	public CwConnectorSubInfo[] getConnectorSubInfo();
	public ConnStatus getStatus();
	public void logMsg (CxExceptionObject     exceptionObj);
	public String[] getAllSerializedSpecs() throws BusObjSpecSessionException;
	public CwProperty[] getDeltaSupportForAgentBOs();
	public int getNextWIPIndex();
	/**
	 * ConnectorMonitorHandler's constructor calls getName and calls toString on the result of
	 * getVersion, so neither may return null when that handler is built.
	 */
	public String getName();
	public CxVersion getVersion();
	public Object getConfig();
	public Object getTransportManager();
	public void trace(String msg);
	public void connectionEstablished();
	public void connectionDropped();
}
