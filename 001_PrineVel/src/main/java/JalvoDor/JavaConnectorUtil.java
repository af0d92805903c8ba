package JalvoDor;

import PrineVel.BusinessObject;
import PrineVel.BusinessObjectInterface;
import PrineVel.CxContext;
import PrineVel.CxObjectBase;
import PrineVel.CxObjectContainer;
import PrineVel.CxObjectContainerInterface;
import PrineVel.CxProperty;
import PrineVel.CxVersion;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.IllegalLocaleException;
import PrineVel.Exceptions.SetDefaultFailedException;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
 * JavaConnectorUtil.java - Util class for simple Java Connectors. 
 * 
 * JavaConnectorUtil provides generic Java Connector utility functions that can 
 * be directly called by Java connector developers. These can be categorized as
 * follows:<br><br>
 * <ol>
 * <li>Property access</li><br>
 * Definition: Access to properties defined in the connector configuration file
 * that have been loaded into the WebSphere InterChange Server integration broker 
 * via the connector agent.<br>
 * eg. {@link #getAllConfigProp}<br><br>
 * <li>Access to logging and debugging features that are available in the WebSphere
 * InterChange Server integration broker</li><br>
 * Definition: Utility functions to allow for the access of logging and debugging
 * services available in the WebSphere InterChange Server integration broker.<br>
 * eg. {@link #traceWrite}, {@link #logMsg}<br><br>
 * <li>WebSphere InterChange Server integration broker system values and predefined
 * system objects or constants</li><br>
 * Definition: These are values or objects that have specific meaning in the
 * WebSphere InterChange Server integration broker and are used to denote things
 * such as NULL values, blank values, etc.  These objects and constants are
 * used in business objects constructed in the WebSphere InterChange Server.  
 * Examples include {@link #getBlankValue}, {@link #getIgnoreValue}, etc.<br><br>
 * <li>Access to business object creation and initialization</li><br>
 * Definition: Utility functions to allow for dynamic creation of business 
 * objects and initialization of their attributes. Some examples include,
 * {@link #createBusinessObject}, {@link #initAndValidateAttributes}, etc.<br><br>
 * </ol>
 * <P>
 *
 * @see PrineVel.BusinessObject
 * @see JalvoDor.BusObjJavaInterface
 * @see JalvoDor.AppEndConfig
 *
 */
public class JavaConnectorUtil
{
    public static final String            COPYRIGHT                        = "(C) Copyright Example Systems 1997, 2003.";

    // Message file ids
    public static int CONNECTOR_MESSAGE_FILE = 0;
    public static int INFRASTRUCTURE_MESSAGE_FILE = 1;

    // connector level message ids
    public static final int XRD_WARNING = 4;
    public static final int XRD_TRACE   = 1;
    public static final int XRD_INFO    = 2;
    public static final int XRD_ERROR   = 6;
    public static final int XRD_FATAL   = 8;

    // trace levels
    public static final int LEVEL1 = 1;
    public static final int LEVEL2 = 2;
    public static final int LEVEL3 = 3;
    public static final int LEVEL4 = 4;
    public static final int LEVEL5 = 5;
/**
 * Get a configuration property.  Used to read property names from the
 * connector configuration file.
 *
 * @param propName The name of the requested configuration property.
 * @return String - the value for the requested configuration property
 */
public static final String getConfigProp(String propName)
{
    String propStr = null;
    //get the config object
    AppEndConfig config = AppEndConfig.getConfig();
    //take care of master/slave configration
    if (propName.equals("ConnectorName") && config.isThisASlave())
        propName = "MasterName";
    propStr = config.getConfigProp(propName);
    return(propStr);
}
/**
 * Get a configuration property. Used to read property
     * names from the connector configuration file.
     *
     * @param propName - the name of the property
     * @return CxProperty - CxProperty object having name and the
     *                      value of the configuration property
 */
public static final CxProperty getOneConfigProp(String propName)
{
    CxProperty property = null;
    //get the config object
    AppEndConfig config = AppEndConfig.getConfig();

    // Same master/slave mapping as getConfigProp, so both lookups agree on the connector name.
    if (propName.equals("ConnectorName") && config.isThisASlave())
        propName = "MasterName";
    property = config.getOneConfigProp(propName);
    return(property);
}


    /**
     * Get all connector agent properties from the connector agent.
     * @return HashTable of the properties.
     */
     public static final Hashtable getAllConnectorAgentProperties() {
         return AppEndConfig.getConfig().getAllConnectorAgentProperties();
     }



/**
 * Get all the configuration properties from the connector configuration.
 * Used to read property names and their values from the
 * connector configuration file.
 *
 * @return CxProperty[] - containing all the properties and their values
 *                        defined in the connectors config file.
 */
public static final CxProperty[] getAllConfigProp()
{
    //get the config object
    AppEndConfig config = AppEndConfig.getConfig();

     // get all properties as a CxProperty Array
    return config.getAllConfigProperties();

}
/**
 * Get the "standard" connector configuration properties from the connector
 * configuration.
 *
 * @return CxProperty[] - the standard properties for the connectors config
 *                        file.
 */
public static final CxProperty[] getAllStandardProperties()
{
    AppEndConfig config = AppEndConfig.getConfig();

    return (config.getAllStandardProperties());
}
/**
 * Get the user defined connector configuration properties from the connector
 * configuration.
 *
 * @return CxProperty[] - the user defined properties for the connectors
 *                        config file.
 */
public static final CxProperty[] getAllUserProperties()
{
    AppEndConfig config = AppEndConfig.getConfig();

    return (config.getAllUserProperties());
}


/**
Write information to the agent's log file.  Each message defines a
logging level; which is one of WARNING, INFO, ERROR, or FATAL.
The values are Trace=1, Info=2, Warning=4, Error=6 and Fatal=8.

@param message The error message to write to the log file.
@param msgNumber The logging level of the message
 */
public static final void logMsg(String message, int msgNumber)
{
    // With no Java interface registered the message is dropped silently.
    if (BusObjJavaInterface.getBOJavaIF() != null) {
        BusObjJavaInterface.getBOJavaIF().logMsg(message, msgNumber);
    }
}

/**
write message into the WebSphere InterChange Server log file
@param message the message to be logged
*/
public static final void logMsg(String message){
    // Same silent drop as the two-argument logMsg when no interface is registered.
    if (BusObjJavaInterface.getBOJavaIF() != null) {
        BusObjJavaInterface.getBOJavaIF().logMsg(message);
    }
}
/**
Write information to the debug log file.  Information is only written if the given trace level is less than or equal to the trace level on the connector.
@param traceLevel the level of message to write
@param traceMessage the message to be written
*/
public static final void traceWrite(int traceLevel, String traceMessage)
{
    // Lower numbers are more important: with the configured level at 3, messages at levels 1 to 3
    // are written and level 4 is skipped.
    if (traceLevel <= AppEndConfig.traceLevel) {
        if (BusObjJavaInterface.getBOJavaIF() != null) {
            BusObjJavaInterface.getBOJavaIF().trace(traceMessage);
        } else {
            // Without a Java interface, tracing still goes to the shared trace at level 3 under
            // the connector's name.
            CxContext.trace.write(3, (AppEnd.getTheEnd()).getConnectorName(),traceMessage);
        }
    }    
}
/**
Gets the details of a specific message from the connector's message file
@param msgsFileLoc tells method from which message file to get messages (connector or infrastructure)
@param subCat the message subcategory
@param severity the severity of the message
@param msgNumber the number of the message
@param connType the connector type
@param msgParams the parameters to the message
@return the message details
*/
public static final String generateMsg(int msgsFileLoc, int subCat, int severity, int msgNumber, int connType, Vector msgParams)
{
    String message = null;
    if (BusObjJavaInterface.getBOJavaIF() != null) {
        // msgsFileLoc is passed last; CONNECTOR_MESSAGE_FILE (0) or INFRASTRUCTURE_MESSAGE_FILE
        // (1) picks the file.
        message = BusObjJavaInterface.getBOJavaIF().generateMsg(subCat, severity, msgNumber, connType, msgParams, msgsFileLoc);
    }
    // Null when no Java interface is registered.
    return message;
}
/**
Gets the details of a specific message from the connector's message file
@param subCat the message subcategory
@param severity the severity of the message
@param msgNumber the number of the message
@param connType the connector type
@param msgParams the parameters to the message
@return the message details
*/
public static final String generateMsg(int subCat, int severity, int msgNumber, int connType, Vector msgParams)
{
    String message = null;
    if (BusObjJavaInterface.getBOJavaIF() != null) {
        // This overload always reads from the connector message file (0).
        message = BusObjJavaInterface.getBOJavaIF().generateMsg(subCat, severity, msgNumber, connType, msgParams, 0);
    }
    return message;
}

/**
Determines if the debug trace option is enabled based on debug trace level

@param traceLevel the trace level of the message
@return true if debug trace for this message's level is enabled, false otherwise
*/

public static final boolean isTraceEnabled(int traceLevel)
{
    // Uses the same comparison as traceWrite, so this matches whether traceWrite would write the
    // message.
    return (AppEndConfig.traceLevel >= traceLevel);
}

/**
Static method. Returns a an object denoting a "blank value" in business object.

@return the Java object denoting a blank value
*/
public static String getBlankValue()
{
    return CxObjectBase.BLANK_VALUE;
}
/**
Static method.  Checks the given Object to see if it represents a blank.

@param checkValue the object being tested
@return true if this object represents a blank value in the interchange, false otherwise
*/
public static boolean isBlankValue(Object checkValue)
{
    // Null is never treated as blank; a copy equal to BLANK_VALUE also counts.
    if(checkValue == null)
        return false;
    else
        return((checkValue == CxObjectBase.BLANK_VALUE) || (checkValue.equals(CxObjectBase.BLANK_VALUE)));
}
/**
Method. Returns a an object denoting a "ignored value (null)" in business object
@return the Java object denoting an ignored (null) value
 */
public static String getIgnoreValue()
{
    return CxObjectBase.NULL_VALUE;
}
/**
Static method.  Checks the given Object to see if it represents a NULL value.
@param checkValue the object being tested
@return true if this object represents a NULL value in the interchange, false otherwise
*/
public static boolean isIgnoreValue(Object checkValue)
{
    // Only the exact NULL_VALUE instance matches, so an equal copy is not treated as an ignore
    // value.
    if(checkValue == CxObjectBase.NULL_VALUE)
        return true;
    else
        return false;
}

public static BusinessObjectInterface createBusinessObject(String busObjName)
    throws BusObjSpecNameNotFoundException 
{
    // A null name is turned into the library's spec-not-found exception, with "Null" as the name
    // in the message.
    if (busObjName == null)
        throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(64, XRD_ERROR, CxVersion.LATESTVERSION.toString(), "Null"));
        return (new BusinessObject(busObjName));
}

public static BusinessObjectInterface createBusinessObject(String objectName, Locale locale) 
    throws BusObjSpecNameNotFoundException 
{
    if (objectName == null)
        throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(64, XRD_ERROR, CxVersion.LATESTVERSION.toString(), "Null"));
        return (new BusinessObject(objectName, locale));
}

public static BusinessObjectInterface createBusinessObject(String objectName, String encoding) 
    throws BusObjSpecNameNotFoundException, IllegalLocaleException 
{
    if (objectName == null)
        throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(64, XRD_ERROR, CxVersion.LATESTVERSION.toString(), "Null"));
        return (new BusinessObject(objectName, encoding));
}

public static CxObjectContainerInterface createContainer(String objectName) 
    throws BusObjSpecNameNotFoundException 
{
    if (objectName == null)
        throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(64, XRD_ERROR, CxVersion.LATESTVERSION.toString(), "Null"));
            return (new CxObjectContainer(objectName));
}

public static void initAndValidateAttributes(BusinessObjectInterface busObj)
    throws BusObjSpecNameNotFoundException, SetDefaultFailedException 
{
    if (busObj == null)
        throw new BusObjSpecNameNotFoundException(CxContext.msgs.generateMsg(64, XRD_ERROR, CxVersion.LATESTVERSION.toString(), "Null"));
        boolean useDefault = false;
        // UseDefaults is on only for a case-insensitive "true"; a missing, "false" or any other
        // value leaves defaults off.
        String prop = getConfigProp("UseDefaults");
        if (prop == null)
            useDefault = false;
        else if (prop.equalsIgnoreCase("true"))
             useDefault = true;
        else if (prop.equalsIgnoreCase("false"))
             useDefault = false;
        ((BusinessObject)busObj).initAndValidateAttributes(useDefault);
}

public static String[] getSupportedBusObjNames() {
    return AppEndConfig.getConfig().getSupportedBusObjNames();
}
/**
 * Get the local of the Interchange system.
 *
 * @return the java locale as a String.
 */
public static String getLocale() {
    return CxContext.getLocale().toString();
    }
/**
 * Get the environment session encoding.
 *
 * @return the environment session encoding.
 */
public static String getEncoding() {
    return CxContext.getEncoding();
    }
}
