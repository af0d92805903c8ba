/*
 * Declares calls that connect, disconnect and read connector metadata, such as properties,
 * business object spec names, delta support and resource info, over a transport.
 */
package PrineVel.Messaging;

import PrineVel.Exceptions.TransportException;
import PrineVel.ResourceManagement.ResourceInfo;

public interface MetaDataProxy {

	public final static String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";
	
	void connect() throws TransportException;
	
	void disconnect() throws TransportException;

	/**
	 * Returns all properties of the named connector as one string rather than as separate entries.
	 */
	String getAllProperties(String connectorName) throws TransportException;
	
	String[] getAllBusObjSpecs() throws TransportException;
	
	CwProperty[] getDeltaSupportForAgentBOs() throws TransportException;
	
	ResourceInfo[] getAllResourceInfo() throws TransportException;
	
	String privacyHandShake() throws TransportException;
}
