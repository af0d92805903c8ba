package PrineVel.Messaging;

import PrineVel.BusObjSpec;
import PrineVel.Connectors.ConnStatus;
import PrineVel.CxProperty;
import PrineVel.Exceptions.TransportException;

/**
 * The interface for agent side messaging mechanisms.  It controls and handles all
 * requests and responses from the server over whatever transport mechanism
 * is used.
 *
 * The idea is to encapsulate the communication between the agent side and the
 * server side within this interface, so that the rest of the agent code does not
 * need to understand the mechanism used for communication.
 *
 */
public interface ClientProxy extends ProxySession {
    /**
     * Connection-state codes returned by getConnectedState; only these two values are defined
     * here.
     */
    String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";
	int NOTCONNECTED = 0;
	int CONNECTED = 1;

	/**
	 * Inform server that this agent is ready for use.
	 * @throws TransportException
	 */
	void initDone(int pollPeriod) throws TransportException;
	/**
	 * Suspend communication between the client and the server.  Should be called for a
	 * retry operation.
	 * @throws TransportException
	 */
	void suspend() throws TransportException;
	/**
	 * Resume communication after suspending.
	 * @throws TransportException
	 */
	void resume() throws TransportException;
	/**
	 * Prepare to disconnect.  Should be called first for an orderly shutdown.
	 * @throws TransportException
	 */
	void deactivate() throws TransportException;
	/**
	 * Prepare to re-connect.
	 * @throws TransportException
	 */
	void activate() throws TransportException;
	/**
	 * Terminate the connection.
	 * @throws TransportException
	 */
	void terminate() throws TransportException;
	/**
	 * This is a oneway call to notify the server that the agent has learned
	 * about a new BusinessObjectSpec
	 * @throws TransportException
	 */
	void postNewBusObjSpec(BusObjSpec boSpec) throws TransportException;
	/**
	 * This is a oneway call to post a new subscription to the server.
	 * @throws TransportException
	 */
	void postNewSub(String appName, String objName, int class_id)
			throws TransportException;
	/**
	 * This is a oneway call to post a update subscription to the server.
	 * @throws TransportException
	 */
	void postUpdateSub(
		String appName,
		String objName,
		int class_id,
		int count)
		throws TransportException;

    /**
     * This is a oneway call to post a cancel subscription to the server.
     * @throws TransportException
     */
    void  cancelSub(String appName,String objName)
        throws TransportException;


	/**
	 * This sends a connection status request to the server. A ConnStatus record
	 * is set in the status parameter.  The status record should contain connection
	 * request information as to which type of status is requested.
         *
	 * @throws TransportException
	 */
	void getAppConnStatus(ConnStatus status) throws TransportException;

	/**
	 * update the agent config property.
	 * @param name name of the property
	 * @param appName the new value
	 * @throws TransportException
	 */
	void updateAgentConfigProp(String name, String appName)
			throws TransportException;

	/**
	 * Overload of the name/string form that carries a CxProperty value instead of a plain string,
	 * keyed by the property key.
	 */
	void updateAgentConfigProp(String key, CxProperty value)
			throws TransportException;

	/**
     	 * Method maintainConnection.
     	 */
	void maintainConnection();

	/**
	 * Get Serialized agent monitors from the application side.
	 * @return byte[] 	a byte array of the serialized agent/connector monitors
	 * @throws TransportException
	 */
	byte[] getSerializedAgentMonitors() throws TransportException;

	/**
	 * Synchronize performance monitors.
	 * @return Serialized peformance monitor objects.
	 * @throws TransportException
	 */
	public CwConnectorMonitorInfo [] getSerializedAgentPerfMonitors() throws TransportException;

	/**
	 * This is our API for updating the jar resource associated with a connector.
	 * The jar file is "serialized" as a byte array and sent here using this convention.
	 * @param resource resource containing a jar file
	 * @throws TransportException
	 */
	void updateResources(byte[] resource) throws TransportException;

	/**
		 * Returns the connection state, NOTCONNECTED or CONNECTED.
		 */
		int getConnectedState();
}
