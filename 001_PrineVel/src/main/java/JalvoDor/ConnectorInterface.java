package JalvoDor;

import PrineVel.CxVersion;

/**
 * The set of operations a Java application connector must provide. ConnectorBase implements the
 * shared ones, leaving init variants, terminate, pollForEvents, getVersion and getBOHandlerForBO
 * to concrete connectors as needed.
 */
public interface ConnectorInterface
{

	/**
	 * The only field in the interface. It holds text and has no effect on behaviour.
	 */
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	* Initializes the underlying Java application connector.
	*
	* @param theBOMAdapter - a reference to the BusObjJavaInterface.
	* @param cxversion - the version passed in by the framework.
	*
	* @return an implementation specific result
	 */

	int init( BusObjJavaInterface theBOMAdapter, CxVersion cxversion );

	/**
	 * The init method includes all initialization code for the Application Connector.
	 *
	 * @return an implementation specific result
	 */
	public int init();


	/**
	 * The terminate method ensures a clean exit from the Connector.
	 *
	 * @return an implementation specific result
	 */

	public int terminate();

	/**
	 * Polls the Application Connector for events.
	 * @return an int indicating the result of the poll. The return value is
	 * specific to application connectors that implement polling.
	 */
	public int pollForEvents();

	/**
	 * This method returns a String representation of the connector version.
	 *
	 * @return An String representation of the connector version.
	 */
	public String getVersion();


	/**
	* This method is used to retrieve the BOHandlerBase for a Business Object.
	* A null return value indicates no handler is available
	* for the Business Object.
	*
	* @param boName Name of the Business Object for which the Handler is desired.
	* @return An reference to the BOHandlerBase object.
	*/

	BOHandlerBase getBOHandlerForBO(String boName);

	/**
	* A method used to send a string command down to a transport.
	*
	* @param handle Contains an object handle returned by a call to executeCommand().
	* @param command String representing a command for the transport.
	*/
	void sendCommand(Object handle, String command);

	/**
	* A method used to receive a command result.
	*
	* @param handle Contains an object handle returned by a call to executeCommand().
	* @param blocking True = block until command status is available, else don't block.
	* @return Returns a String containing the command status.
	*/
	String recvCommandResult(Object handle, boolean blocking) throws Exception;

	/**
	* A method used to execute a command.
	*
	* @param handle Contains an object handle returned by a call to executeCommand().
	* @param command String representing a command for the transport.
	* @return Returns a String containing the command status.
	*/
	String executeCommand(Object handle, String command) throws Exception;
}
