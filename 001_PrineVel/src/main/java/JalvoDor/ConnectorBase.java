package JalvoDor;

import PrineVel.BusinessObject;
import PrineVel.BusinessObjectInterface;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.ReturnStatusDescriptor;
import PrineVel.Tracing.TraceObject;

/**
* An abstract class that defines base functionality that is common between all connectors, and that
*	is not part of the ConnectorInterface API.
*	All connectors implement the ConnectorInterface interface through extension of ConnectorBase.
*/
public abstract class ConnectorBase implements ConnectorInterface
{

	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	/**
	 * Base for Java connectors. Its helpers call the singletons BusObjJavaInterface.getBOJavaIF(),
	 * AppEndConfig and CxContext.
	 */
	public ConnectorBase() {}

   /**
	* Initializes the underlying Java connector.
	*
	* @param theBOMAdapter - a reference to the BusObjJavaInterface.
	* @param cxversion - the version passed in by the framework.
	*
	* @return always 9999
	 */

    public int init( BusObjJavaInterface theBOMAdapter, CxVersion cxversion ) 
	{
		 // Subclasses are expected to override this. The base result 9999 carries no meaning.
		 return 9999; // placeholder result; not meant to be used
	}

	/**
	* Initializes the underlying Java connector.
	*
	* @return always 9999
	 */

	public int init()
	{
		 return 9999; // placeholder result; not meant to be used
	}


	/**
	 * Returns a specific application property from the connector configuration.
	 * On a slave, a request for "ConnectorName" is answered with "MasterName".
	 * @param propertyName Name of application specific property
	 * @return String value of application specific property
	 * */
	public String getConfigProp(String propertyName)
	{
	   AppEndConfig config = AppEndConfig.getConfig();
	   // Matches BusObjNativeInterface.getConfigProp: on a slave, ConnectorName resolves to
	   // MasterName. A null propertyName throws NullPointerException.
	   if (propertyName.equals("ConnectorName") && config.isThisASlave())
	   {
	      propertyName = "MasterName";
	   }
	   return config.getConfigProp(propertyName);
	}

	/**
	 * Logs specified message with specified severity level.
	 * @param message String containing the message to be sent to the log.
	 * @param severity Level of seriousness assigned to the message by the application connector.
	 * */
	public void logMsg(String message,int severity)
      {
         BusObjJavaInterface.getBOJavaIF().logMsg(message,severity);
      }

	/**
	 * Logs specified message.
	 * @param message String containing the message to be sent to the log.
	 * */
	public void logMsg(String message)
      {
         BusObjJavaInterface.getBOJavaIF().logMsg(message);
      }

	/**
	 * Writes the passed data to the trace if level is within enabled trace levels.
	 * @param component Any String that provides an indication of the origin of the data to be traced.
	 * @param level Trace level assigned to this trace message.
	 * @param cxcInstance Instance name passed to the trace writer.
	 * @param functionName String value representing the name of the function causing the message to be traced.
	 * @param data The optional (nullable) data to be written.
	 * */
   public void traceWrite(String component,int level,String cxcInstance,String functionName, String data)
   {
      // The level is checked against the trace object registered for this connector, not against
      // AppEndConfig.traceLevel as the native interface does.
      if(isTraceEnabled(level) == true)
      {
         traceWrite(component,cxcInstance,functionName,data);
      }
   }

   /**
	 * Writes the passed data to the trace.
	 * @param component Any String that provides an indication of the origin of the data to be traced.
	 * @param cxcInstance Instance name passed to the trace writer.
	 * @param functionName String value representing the name of the function causing the message to be traced.
	 * @param data The optional (nullable) data to be written.
	 * */
   public void traceWrite(String component,String cxcInstance,String functionName,String data)
   {
         // The component argument is ignored. Every entry is written under the connector name and
         // "ConnectorAgent".
         CxContext.trace.write(AppEnd.getTheEnd().getConnectorName(), "ConnectorAgent", cxcInstance,functionName,data);
   }

   /**
     * Checks whether the connector's trace object is enabled for the given level.
	 *
	 * @param level Trace level to check.
	 * @return true if a trace object exists and is enabled for the level.
     */
	public boolean isTraceEnabled(int level)
	{
		TraceObject trobj = CxContext.trace.getMyTraceObject( AppEnd.getTheEnd().getConnectorName(), "ConnectorAgent" );

		// A missing trace object counts as disabled, so tracing is skipped instead of failing.
		if( (trobj != null) &&  (trobj.isEnabled(level) == true) )
	        return true;
		else
		return false;
	}

	/**
	 * Generates a Message object and return it's formatted string.
	 *
	 * @param msgNumber     Message number to be used
	 * @param msgSeverity   Message severity level.
	 * @param msgText       Message text.
	 * @param msgType       Message type specific to this connector.
	 * @param vectorSize    The number of parameters in the string to format a message
	 * @param paramList     A comma separated string used for arguments in message.
	 *
	 * @return A formatted message string.
	 */

	public String generateMsg(int msgNumber, int msgSeverity, String msgText, int msgType, int vectorSize, String paramList)
	{
		return BusObjJavaInterface.getBOJavaIF().generateMsg(msgNumber, msgSeverity, msgText, msgType, vectorSize, paramList);
	}

	/**
	 * Requests the synchronous execution of a collaboration.
	 *
	 * @param collaborationName
	 * @param busObject
	 * @param returnStatusDescriptor
	 */
	public void executeCollaboration(String collaborationName,
	BusinessObjectInterface busObject,
	ReturnStatusDescriptor returnStatusDescriptor) {
		
		// The cast requires busObject to be a BusinessObject. Any other BusinessObjectInterface
		// throws ClassCastException.
		BusObjJavaInterface.getBOJavaIF().consumeSync( collaborationName,(BusinessObject) busObject, returnStatusDescriptor );
	}
	
	/**
	 * Dispatches a business object to a collaboration synchronously.
	 * Same behaviour as executeCollaboration.
	 *
	 * @param collabName
	 * @param busObject
	 * @param returnStatusDescriptor
	 */
	public void consumeSync(String collabName, BusinessObjectInterface busObject,ReturnStatusDescriptor returnStatusDescriptor)
	{

            BusObjJavaInterface boi = BusObjJavaInterface.getBOJavaIF();
            // Does exactly the same as executeCollaboration, including the same cast.
            boi.consumeSync(collabName, (BusinessObject) busObject, returnStatusDescriptor);

        }

	/**
	 * This method returns an String array of currently deployed collaboration names.
	 * @return a String array of Collaboration names.
	 */
	public String[] getCollabNames()
	{
	   return  BusObjJavaInterface.getBOJavaIF().getCollabNames();
	}

  /**
   * A method used to send a string command down to a transport.
   * NOTE: Nothing is currently done with the command and this is a no-op type method.
   * This method will need to be overridden in order to execute a command with the 
   * transport.
   *
   * @param handle Contains an object handle returned by a call to executeCommand().
   * @param command String representing a command for the transport.
   */
  public void sendCommand (java.lang.Object handle, java.lang.String command)
  {
   //do nothing
  }
  /**
   * A method used to receive a command result.
   * NOTE: Nothing is currently done with the command and this is a no-op type method.
   * This method will need to be overridden in order to execute a command with the 
   * transport.
   *
   * @param handle Contains an object handle returned by a call to executeCommand().
   * @param blocking True = block until command status is available, else don't block.
   * @return Returns a String containing the command status.
   */
  public String recvCommandResult (java.lang.Object handle, boolean blocking) throws Exception
  {
  	// This default returns null, so callers must handle a null status unless a subclass overrides
  	// it.
  	return null;
  }
  /**
   * A method used to execute a command.
   * NOTE: Nothing is currently done with the command and this is a no-op type method.
   * This method will need to be overridden in order to execute a command with the 
   * transport.
   *
   * @param handle Contains an object handle returned by a call to executeCommand().
   * @param command String representing a command for the transport.
   * @return Returns a String containing the command status.
   */
  public String executeCommand (java.lang.Object handle, java.lang.String command) throws Exception
  {
  	return null;
  }
  /** 
   * Reports a new Business Object received from the underlying technology connector.
   *
   * @param busObj A BusinessObject reference of the new business object.
   * @return An int value that represents either the number of successfully delivered objects or an error value.
   */
  public int gotApplEvent (BusinessObjectInterface busObj)
  {
  	// Subscription checks and event delivery go through SubscriptionHandler, not through
  	// BusObjJavaInterface.
  	return SubscriptionHandler.getSubMgr().gotApplEvent ((BusinessObject)busObj);
  }
  /** 
   * Checks if the passed in BO type is currently subscribed to.
   *
   * @param BoName A String representing the type of the new business object.
   * @param verbName A String representing the verb name for the specified BO.
   * return boolean that specified if the BO specified is currently subscribed to.
   */
  public boolean isSubscribed (String BoName, String verbName)
  {
	return  SubscriptionHandler.getSubMgr().isSubscribed(BoName, verbName);
  }

	/**
    * Returns a boolean value set to TRUE or FALSE based on the ability of the transport to actively poll
    *
    * @return boolean indicating if the transport is scheduled to poll or not set to TRUE or FALSE
    */
	public boolean isAgentCapableOfPolling()
	{
	  AppEndConfig ConnectorConfig = AppEndConfig.getConfig();

    // Uses the same polling rule as BusObjNativeInterface.isAgentCapableOfPolling.
    boolean toReturn = ConnectorConfig.isThisAMasterWithoutSlaves() || ConnectorConfig.isThisAPollingSlave();

    return toReturn;
	}

	/**
     * Returns a list of business object names that are supported by this connector.
	 *
	 * @return A String array of business object names that are supported by this connector.
     */
	public String [] getSupportedBusObjNames()
	{
		// Passes on the configured list without copying or checking it.
		String [] toReturn = AppEndConfig.getConfig().getSupportedBusObjNames();
			
		return toReturn;
	}

	/**
	 * Returns the String version of the connector.
	 * Each concrete connector that extends this class must implement this version accessor
	 * method to return the connector version.
	 *
	 * @return a String representation of the connector version.
	 */
	public abstract String getVersion();
}
