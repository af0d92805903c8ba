package PrineVel;

import PrineVel.Exceptions.BusObjInvalidVerbException;
import PrineVel.Exceptions.BusObjSpecNameNotFoundException;
import PrineVel.Exceptions.CxObjectInvalidAttrException;
import PrineVel.Exceptions.CxObjectNoSuchAttributeException;
import PrineVel.Exceptions.CxVersionFormatException;
import PrineVel.Exceptions.FlowExecContextException;
import PrineVel.Exceptions.IllegalLocaleException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.SerializationVersionFormatException;

import java.util.Date;
import java.util.Enumeration;
import java.util.Locale;

/**
 *
 *
 * BusinessObject is the repository for transportable business data. It bears
 * information about the data it contains and its attributes.
 * References to these BusinessObjects are the currency of transport within
 * the Integration Server repository, the listener interface, and connetor
 * interfaces.
 *
 *
 */
public class BusinessObject
  extends CxObjectBase
  implements BusinessObjectInterface
{

  //--------------------------------------------------
  // Variables
  //--------------------------------------------------
  public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

  /**
   * The verb of the object.
   */
  protected String verb;

  /**
   * Whether this is a delta object.
   */
  protected boolean isDelta;

  /**
   * Is the current flow context.
   */
  private FlowExecContext flowExecCtx = CxContext.UNKNOWN_FLOW_CONTEXT;

  /**
   * Is the ObjectEventId key.
   */
  private static final String OBJECT_EVENT_ID = "ObjectEventId";

  //--------------------------------------------------
  // Constants
  //--------------------------------------------------
  /**********************************************
   * Dump format constants and variables
   *
   * NOTE: Most of these are in CxObjectBase...
   **********************************************/
  protected static String DUMP_FORMAT_HEADER = "Business Object Dump";
  private static final int DUMP_SIZE_MULTIPLIER_HEURISTIC = 3;

  /**********************************************
   * ToStringMessage Format Constants
   **********************************************/
  protected static String HEADER_MARKER = "BusinessObject";
  protected static int HEADER_MARKER_LENGTH = 14;

  /**
   * The string for the Update verb
   */
  private static final String UPDATE_VERB = "Update";

  /**
   * The string for the Delete verb
   */
  private static final String DELETE_VERB = "Delete";

  // Object specific Data items...
  /**
   * locale of object
   */
  protected Locale locale = CxContext.getLocale();

  // Define some new version constants
  /**
   * Old serialization format: used for migration.
   */
  public static final String OLD_SERIALIZATION_FORMAT = "OldSerFormat";
  /**
   * New serialization format
   */
  public static final String NEW_SERIALIZATION_FORMAT = "NewSerFormat";

  //--------------------------------------------------
  // Constructors
  //--------------------------------------------------
  /**
   * Constructs a blank BusinessObject we need this for serialization to work
   */
  public BusinessObject()
  {
  }

  /**
   * Constructs a BusinessObject specifying its class and locale
   *
   * @param specName This is name of the BusObj Spec.
   * @param locale This is the locale.
   * @throws BusObjSpecNameNotFoundException if the spec is not found
   */
  public BusinessObject(String specName, Locale locale) throws BusObjSpecNameNotFoundException
  {
    // Delegating fixes the spec at the latest version. A null locale passed here leaves the
    // context default in place.
    this(specName, CxVersion.LATESTVERSION);
    setDelta(false);
    setLocale(locale);
  }

  /**
   * Constructs a BusinessObject specifying its class and locale
   *
   * @param specName This is name of the BusObj Spec.
   * @param locale This is the locale in String Format.
   * @throws BusObjSpecNameNotFoundException if the spec is not found
   */
  public BusinessObject(String specName, String locale)
    throws BusObjSpecNameNotFoundException, IllegalLocaleException
  {
    this(specName, CxVersion.LATESTVERSION);
    setDelta(false);
    // An illegal locale string surfaces as IllegalLocaleException after the spec has already been
    // found.
    setLocale(locale);
  }

  /**
   * Constructs a BusinessObject specifying its class
   *
   * @param specName Is name of the BusObj Spec.
   * @throws BusObjSpecNameNotFoundException if the spec is not found
   */
  public BusinessObject(String specName)
    throws BusObjSpecNameNotFoundException
  {
    this(specName, CxVersion.LATESTVERSION);
    setDelta(false);
  }

  /**
   * Constructs a BusinessObject specifying its class
   *
   * @param specName Is name of the BusObj Spec.
   * @param version Is the version of the BusObj Spec.
   * @throws BusObjSpecNameNotFoundException if the spec is not found
   */
  public BusinessObject(String specName, CxVersion version)
    throws BusObjSpecNameNotFoundException
  {
    // A spec that cannot be found aborts construction. Otherwise Values is sized to the spec's
    // attribute count with every slot null.
    this.theSpec = CxContext.getSpecDir().find(specName, version);
    if (this.theSpec == null)
    {
      throw new BusObjSpecNameNotFoundException(
        CxContext.msgs.generateMsg(
          64,
          6,
          version.toString(),
          specName));
    }

    this.Values = new Object[theSpec.getAttributeCount()];
    setDelta(false);

    // Set the default flow execution context
    setFlowContext(getGlobalFlowContext());
  }

  /**
   * Constructs a BusinessObject specifying its class and if new
   *
   * @param specName Is name of the BusObj Spec.
   * @param version Is the version of the BusObj Spec.
   * @param isNew Is passed on to the spec directory lookup.
   * @throws BusObjSpecNameNotFoundException if the spec is not found
   */
  public BusinessObject(String specName, CxVersion version, boolean isNew)
    throws BusObjSpecNameNotFoundException
  {
    this.theSpec = CxContext.getSpecDir().find(specName, version, isNew);
    if (this.theSpec == null)
    {
      throw new BusObjSpecNameNotFoundException(
        CxContext.msgs.generateMsg(
          64,
          6,
          version.toString(),
          specName));
    }

    this.Values = new Object[theSpec.getAttributeCount()];
    setDelta(false);

    // Set the default flow execution context
    setFlowContext(getGlobalFlowContext());
  }

  /**
   * Constructs a BusinessObject specifying its class and a stringified version
   * of the values to embed.
   *
   * @param specName Is name of the BusObj Spec.
   * @param values Is stringified values to embed.
   * @throws BusObjSpecNameNotFoundException if the spec is not found
   * @throws CxObjectInvalidAttrException if the values are invalid.
   */
  public BusinessObject(String specName, Object[] values)
    throws BusObjSpecNameNotFoundException, CxObjectInvalidAttrException
  {
    this.theSpec = CxContext.getSpecDir().find(specName, CxVersion.LATESTVERSION);

    if (this.theSpec == null)
    {
      throw new BusObjSpecNameNotFoundException(
        CxContext.msgs.generateMsg(
          64,
          6,
          CxVersion.LATESTVERSION.toString(),
          specName));
    }

    // setAttrValues fills Values from the given array, so no separate array allocation is needed.
    setAttrValues(values);
    setDelta(false);

    // Set the default flow execution context
    setFlowContext(getGlobalFlowContext());
  }

  /**
   * Constructs a BusinessObject specifying its class and a stringified version
   * of the values to embed.
   *
   * @param specName Is name of the BusObj Spec.
   * @param version Is the version of the BusObj Spec.
   * @param values Is stringified values to embed.
   * @throws BusObjSpecNameNotFoundException if the spec is not found
   * @throws CxObjectInvalidAttrException if the values are invalid.
   */
  public BusinessObject(String specName, CxVersion version, Object[] values)
    throws BusObjSpecNameNotFoundException, CxObjectInvalidAttrException
  {
    this.theSpec = CxContext.getSpecDir().find(specName, version);

    if (this.theSpec == null)
    {
      throw new BusObjSpecNameNotFoundException(
        CxContext.msgs.generateMsg(
          64,
          6,
          version.toString(),
          specName));
    }

    setAttrValues(values);
    setDelta(false);

    // Set the default flow execution context
    setFlowContext(getGlobalFlowContext());
  }

  /**
   * Constructs a BusinessObject specifying its class and a stringified version
   * of the values to embed.
   *
   * @param theSpec The BusinessObject's specification.
   * @param values The stringified version of the values to embed.
   * @param verbName The name of the verb.
   * @throws CxObjectInvalidAttrException if the values are invalid.
   * @throws BusObjInvalidVerbException if the verb is unknown.
   */
  public BusinessObject(CxObjectSpec theSpec, Object[] values, String verbName)
    throws CxObjectInvalidAttrException, BusObjInvalidVerbException
  {
    // The base class takes the spec and values, so the verb can be validated against that spec
    // straight away.
    super(theSpec, values);
    this.setVerb(verbName);
    setDelta(false);

    // Set the default flow execution context
    setFlowContext(getGlobalFlowContext());
  }

  /**
   *
   * Constructs a BusinessObject specifying its class and a stringified version
   * of the values to embed.
   *
   * @param verbName The name of the verb.
   * @param theSpec The BusinessObject's specification.
   * @param values The stringified version of the values to embed.
   * @throws CxObjectInvalidAttrException if the values are invalid.
   * @throws BusObjInvalidVerbException if the verb is unknown.
   */
  public BusinessObject(
    String verbName,
    CxObjectSpec theSpec,
    Object[] values)
    throws CxObjectInvalidAttrException, BusObjInvalidVerbException
  {
    super(theSpec, values);
    this.setVerb(verbName);
    setDelta(false);

    // Set the default flow execution context
    setFlowContext(getGlobalFlowContext());
  }

  /**
   * Constructs a nested BusinessObject based on the string message passed
   *
   * @param message The StringMessage of the className.
   * @param internal Distinguishes this constructor from the public one.
   */
  private BusinessObject(StringMessage message, boolean internal)
    throws BusObjSpecNameNotFoundException,
      CxObjectInvalidAttrException,
      SerializationVersionFormatException
  {
    int start;
    boolean verbInDeltaField = false;

    start = message.getCurrentPosition();

    // Check if we even know what we are...
    String token = message.nextToken();

    // A wrong header is accepted without complaint, and parsing continues with the next token.
    if (!token.equals(BusinessObject.HEADER_MARKER))
    {
    }

    // Skip the format version.
    token = message.nextToken();

    // Get the specification name...
    String busObjName = message.nextToken();

    // Get the version associated with this object...
    String busObjVersionString = message.nextToken();
    CxVersion busObjVersion = null;

    try
    {
      busObjVersion = new CxVersion(busObjVersionString);
    }
    catch (CxVersionFormatException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          88,
          6,
          message.toString()));
      throw new CxObjectInvalidAttrException(
        CxContext.msgs.generateMsg(
          88,
          6,
          message.toString()));
    }

    // Get the Delta flag for this BO
    String deltaStr = message.nextToken();

    // This token is a delta flag only when it reads true or false in any case. Anything else is
    // taken as the verb of the older layout, and no separate verb token follows.
    if (deltaStr.equalsIgnoreCase("true") || deltaStr.equalsIgnoreCase("false"))
    {
      // Get the Delta flag for this BO
      if (deltaStr.equalsIgnoreCase("true"))
        isDelta = true;
      else
        isDelta = false;
    }
    else
    {
      // Older format: this token is the verb and no delta flag is present.
      verb = deltaStr;

      if (deltaStr.equals(NULL_MARKER))
      {
        verb = null;
      }
      // This flag also suppresses reading the per-container delta token, because the older layout
      // never writes one.
      verbInDeltaField = true;
    }

    // Otherwise the verb follows the delta flag
    if (!verbInDeltaField)
    {
      // Get the Verb associated with this BO...
      verb = message.nextToken();

      if (verb.equals(NULL_MARKER) || verb.equals("CxIgnore"))
      {
        verb = null;
      }

    }

    // Get the locale which is used for the object
    String localeStr = message.nextToken();
    try
    {
      // An illegal locale in a nested object is logged and the parse continues with the object's
      // default locale.
      this.setLocale(localeStr);
    }
    catch (IllegalLocaleException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80015,
          6));
    }

    // Find the specification for this business object
    theSpec = CxContext.getSpecDir().find(busObjName, busObjVersion);

    // Spec lookup uses the version read from the message, so an older message needs that exact
    // spec version to be registered.
    if (theSpec == null)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      throw new BusObjSpecNameNotFoundException(
        CxContext.msgs.generateMsg(
          64,
          6,
          busObjVersion.toString(),
          busObjName));
    }

    // Initialize the Value array based on what the spec thinks we look like
    Values = new Object[theSpec.getAttributeCount()];

    // Verify that we have the same number of attributes
    token = message.nextToken(); // Number of attributes
    // The message count must equal the spec's count exactly, otherwise every later token would be
    // assigned to the wrong attribute.
    int numAttributes = Integer.parseInt(token);

    if (numAttributes != theSpec.getAttributeCount())
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      throw new CxObjectInvalidAttrException(
        CxContext.msgs.generateMsg(
          57,
          6,
          busObjName));
    }

    // Now set the values associated with these attributes
    try
    {
      // Now walk the valuesList and assign these values to the appropriate
      // attribute.
      for (int i = 0; i < numAttributes; i++)
      {
        // Get the spec for this attribute
        CxObjectAttr currAttrSpec = theSpec.getAttribute(i);

        // Get the value of this attribute
        int type = currAttrSpec.getTypeNum();
        String valueStr = message.nextToken();

        // Determine what to actually put in the value object
        if (valueStr.equals("CxIgnore"))
        {
          // A CxIgnore token consumes no further tokens and leaves the slot null.
          continue;
        }

        try
        {
          // Handle CxBlank as a blank value coming from other sources.
          if (valueStr.equals("CxBlank"))
          {
            // CxBlank is stored as the blank value without type conversion or reading child
            // objects.
            this.setAttrValue(i, getBLANK_VALUE());
            continue;
          }

          switch (type)
          {
            case 0 : // business object attribute

              // Get the number of BusObs in the container
              int numBusObs = Integer.parseInt(valueStr);

              // A positive count on a single-cardinality attribute falls through to the else
              // branch and reads exactly one child, whatever the count.
              if ((numBusObs > 0) && (currAttrSpec.isMultipleCard()))
              {
                CxObjectContainer childContainer = new CxObjectContainer(
                  (CxObjectSpec) null);

                // The container delta flag is only present when the message
                // carries a delta flag of its own.
                if (!verbInDeltaField)
                {
                  String containerIsDelta = message.nextToken();
                  // The container delta flag follows the count directly. Any text other than true,
                  // ignoring case, gives false.
                  childContainer.setDelta(new Boolean(containerIsDelta));
                }

                Values[i] = childContainer;

                for (int childEntry = 0; childEntry < numBusObs; childEntry++)
                {
                  // Children are parsed recursively from the same message, so the message position
                  // advances past each whole child before the next attribute token.
                  BusinessObject child =
                    new BusinessObject(message, true);
                  child.setParent(this);
                  // The container takes its spec from the parsed children. Each child overwrites
                  // it with the same spec.
                  childContainer.setTheSpec((BusObjSpec) child.getSpecFor());
                  childContainer.insertObject(child);
                }
              }
              else
              {
                // Either zero or 1 busobs so treat like single BusinessObject
                if (numBusObs > 0)
                {
                  // This is a single object
                  Values[i] = new BusinessObject(message, true);
                  ((BusinessObject) Values[i]).setParent(this);
                }
                // if numBusObs = 0, then leave spot empty in the array
              }
              break;

            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :

              // setAttrValue will put the appropriate object type in the value
              // based on the attributes type.
              setAttrValue(i, valueStr);
              break;

            // An attribute type outside 0 to 7 consumes its token but stores nothing.
            default :
              // Unknown type
              break;

          } // end switch
        } // end of try
        catch (CxObjectNoSuchAttributeException e)
        {
          CxContext.log.logMsg(
            CxContext.msgs.generateMsg(
              80,
              6,
              busObjName,
              message.toString()));
          throw new CxObjectInvalidAttrException(e.getExceptionObject());
        }

      } // end for
    } // end of try
    catch (CxObjectInvalidAttrException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));

      CxExceptionObject exObj = CxContext.msgs.generateMsg(
        53,
        8,
        theSpec.getName());

      exObj.setExceptionStackString(e);
      CxContext.log.logMsg(exObj);
      throw e;
    }
    catch (Exception e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          81,
          6,
          e.toString()));
      // Non-attribute failures, such as a malformed count, are logged and rethrown with no message
      // object.
      throw new CxObjectInvalidAttrException(null);
    }

    // The recorded length is the number of positions this object consumed, counted from its
    // header.
    setStringifiedLength(message.getCurrentPosition() - start);
  }

  /**
   * Constructs a nested BusinessObject based on the delimiter based string
   * message passed
   *
   * @param message The StringMessage of the className.
   * @param internal Distinguishes this constructor from the public one.
   */
  private BusinessObject(DelimBasedStringMessage message, boolean internal)
    throws BusObjSpecNameNotFoundException, CxObjectInvalidAttrException
  {
    int start;
    boolean verbInDeltaField = false;

    // Check if we even know what we are...
    String token = message.nextToken(false);

    if (!token.equals(BusinessObject.HEADER_MARKER))
    {
    }

    // Remember where the BO starts.
    start = message.getCurrentPosition() - 1;

    // Get the specification name...
    String busObjName = message.nextToken(false);

    // Get the version associated with this object...
    String busObjVersionString = message.nextToken(false);
    CxVersion busObjVersion = null;

    try
    {
      busObjVersion = new CxVersion(busObjVersionString);
    }
    catch (CxVersionFormatException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          88,
          6,
          message.toString()));
      throw new CxObjectInvalidAttrException(
        CxContext.msgs.generateMsg(
          88,
          6,
          message.toString()));
    }

    // Get the Delta flag for this BO
    String deltaStr = message.nextToken(false);

    if (deltaStr.equalsIgnoreCase("true") || deltaStr.equalsIgnoreCase("false"))
    {
      // Get the Delta flag for this BO
      if (deltaStr.equalsIgnoreCase("true"))
        isDelta = true;
      else
        isDelta = false;
    }
    else
    {
      // Older format: this token is the verb and no delta flag is present.
      verb = deltaStr;

      if (deltaStr.equals(NULL_MARKER))
      {
        verb = null;
      }
      verbInDeltaField = true;
    }

    // Otherwise the verb follows the delta flag
    if (!verbInDeltaField)
    {
      // Get the Verb associated with this BO...
      verb = message.nextToken(false);

      if (verb.equals(NULL_MARKER))
      {
        verb = null;
      }

    }

    // Get the locale which is used for the object; a number here is the
    // attribute count of a message without a locale.
    String localeStr = message.nextToken(false);
    int numAttributes = -1;
    try
    {
      numAttributes = Integer.parseInt(localeStr);
      try
      {
        CxContext.getLocale();
        // The locale is always US here. The value returned by CxContext.getLocale() is discarded.
        this.setLocale(Locale.US.toString());
      }
      catch (IllegalLocaleException e)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            80015,
            6));
      }
    }
    catch (NumberFormatException nfe)
    {
      // A non-numeric token is a locale string. An illegal one is only logged, and the object
      // keeps its default locale.
      try
      {
        this.setLocale(localeStr);  
      }
      catch (IllegalLocaleException e)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            80015,
            6));  
      }
    }

    // Find the specification for this business object
    theSpec = CxContext.getSpecDir().find(busObjName, busObjVersion);

    if (theSpec == null)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      throw new BusObjSpecNameNotFoundException(
        CxContext.msgs.generateMsg(
          64,
          6,
          busObjVersion.toString(),
          busObjName));
    }

    // Initialize the Value array based on what the spec thinks we look like
    Values = new Object[theSpec.getAttributeCount()];
        
    // Verify that we have the same number of attributes    
    if(numAttributes<=0)
    {
      token = message.nextToken(false); // Number of attributes
      numAttributes = Integer.parseInt(token);
    }

    if (numAttributes != theSpec.getAttributeCount())
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      throw new CxObjectInvalidAttrException(
        CxContext.msgs.generateMsg(
          57,
          6,
          busObjName));
    }

    // Now set the values associated with these attributes
    try
    {
      // Now walk the valuesList and assign these values to the appropriate
      // attribute.
      for (int i = 0; i < numAttributes; i++)
      {
        // Running out of tokens before all the declared attributes have been read is reported with
        // the index of the missing attribute.
        if (!message.hasMoreTokens())
        {
          CxContext.log.logMsg(
            CxContext.msgs.generateMsg(
              80,
              6,
              busObjName,
              message.toString()));
          throw new CxObjectInvalidAttrException(
            CxContext.msgs.generateMsg(
              56,
              6,
              Integer.toString(i),
              busObjName));
        }

        // Get the spec for this attribute
        CxObjectAttr currAttrSpec = theSpec.getAttribute(i);

        // Get the value of this attribute
        int type = currAttrSpec.getTypeNum();

        String valueStr = message.nextToken(false);

        // Determine what to actually put in the value object
        if (valueStr.equals("CxIgnore"))
        {
          continue;
        }

        try
        {
          // Handle CxBlank as a blank value coming from other sources.
          if (valueStr.equals("CxBlank"))
          {
            this.setAttrValue(i, getBLANK_VALUE());
            continue;
          }

          switch (type)
          {
            case 0 : // business object attribute

              // Get the number of BusObs in the container
              int numBusObs = Integer.parseInt(valueStr);

              if ((numBusObs > 0) && (currAttrSpec.isMultipleCard()))
              {
                CxObjectContainer childContainer = new CxObjectContainer(
                  (CxObjectSpec) null);

                // The container delta flag is only present when the message
                // carries a delta flag of its own.
                if (!verbInDeltaField)
                {
                  String containerIsDelta = message.nextToken(false);
                  childContainer.setDelta(new Boolean(containerIsDelta));
                }

                Values[i] = childContainer;

                for (int childEntry = 0; childEntry < numBusObs; childEntry++)
                {
                  BusinessObject child =
                    new BusinessObject(message, true);
                  child.setParent(this);
                  childContainer.setTheSpec((BusObjSpec) child.getSpecFor());
                  childContainer.insertObject(child);
                }
              }
              else
              {
                // Either zero or 1 busobs so treat like single BusinessObject
                if (numBusObs > 0)
                {
                  // This is a single object
                  Values[i] = new BusinessObject(message, true);
                  ((BusinessObject) Values[i]).setParent(this);
                }
                // if numBusObs = 0, then leave spot empty in the array
              }
              break;

            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :

              // setAttrValue will put the appropriate object type in the value
              // based on the attributes type.
              setAttrValue(i, valueStr);
              break;

            default :

              // Unknown type
              break;

          } // end switch
        } // end of try
        catch (CxObjectNoSuchAttributeException e)
        {
          CxContext.log.logMsg(
            CxContext.msgs.generateMsg(
              80,
              6,
              busObjName,
              message.toString()));
          throw new CxObjectInvalidAttrException(e.getExceptionObject());
        }

      } // end for
    } // end of try
    catch (CxObjectInvalidAttrException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));

      CxExceptionObject exObj = CxContext.msgs.generateMsg(
        53,
        8,
        theSpec.getName());

      exObj.setExceptionStackString(e);
      CxContext.log.logMsg(exObj);
      throw e;
    }
    catch (Exception e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          81,
          6,
          e.toString()));
      throw new CxObjectInvalidAttrException(null);
    }

    setStringifiedLength(message.getCurrentPosition() - start);
  }

  /**
   * Constructs a nested BusinessObject based on a string message that has no
   * format version and no locale.
   *
   * @param toignoreVersion unused param to differentiate between constructors
   * @param message The StringMessage of the className.
   * @param internal Distinguishes this constructor from the public one.
   */
  private BusinessObject(boolean toignoreVersion, StringMessage message, boolean internal)
    throws BusObjSpecNameNotFoundException,
      CxObjectInvalidAttrException,
      SerializationVersionFormatException
  {
    int start;
    boolean verbInDeltaField = false;

    start = message.getCurrentPosition();

    // Check if we even know what we are...
    String token = message.nextToken();

    if (!token.equals(BusinessObject.HEADER_MARKER))
    {
    }

    // Get the specification name...
    String busObjName = message.nextToken();

    // Get the version associated with this object...
    String busObjVersionString = message.nextToken();
    CxVersion busObjVersion = null;

    try
    {
      busObjVersion = new CxVersion(busObjVersionString);
    }
    catch (CxVersionFormatException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          88,
          6,
          message.toString()));
      throw new CxObjectInvalidAttrException(
        CxContext.msgs.generateMsg(
          88,
          6,
          message.toString()));
    }

    // Get the Delta flag for this BO
    String deltaStr = message.nextToken();

    if (deltaStr.equalsIgnoreCase("true") || deltaStr.equalsIgnoreCase("false"))
    {
      // Get the Delta flag for this BO
      if (deltaStr.equalsIgnoreCase("true"))
        isDelta = true;
      else
        isDelta = false;
    }
    else
    {
      // Older format: this token is the verb and no delta flag is present.
      verb = deltaStr;

      if (deltaStr.equals(NULL_MARKER))
      {
        verb = null;
      }
      verbInDeltaField = true;
    }

    // Otherwise the verb follows the delta flag
    if (!verbInDeltaField)
    {
      // Get the Verb associated with this BO...
      verb = message.nextToken();

      if (verb.equals(NULL_MARKER))
      {
        verb = null;
      }

    }

    // Find the specification for this business object
    theSpec = CxContext.getSpecDir().find(busObjName, busObjVersion);

    if (theSpec == null)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      throw new BusObjSpecNameNotFoundException(
        CxContext.msgs.generateMsg(
          64,
          6,
          busObjVersion.toString(),
          busObjName));
    }

    // Initialize the Value array based on what the spec thinks we look like
    Values = new Object[theSpec.getAttributeCount()];

    // Verify that we have the same number of attributes
    token = message.nextToken(); // Number of attributes
    int numAttributes = Integer.parseInt(token);

    if (numAttributes != theSpec.getAttributeCount())
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      throw new CxObjectInvalidAttrException(
        CxContext.msgs.generateMsg(
          57,
          6,
          busObjName));
    }

    // Now set the values associated with these attributes
    try
    {
      // Now walk the valuesList and assign these values to the appropriate
      // attribute.
      for (int i = 0; i < numAttributes; i++)
      {
        // Get the spec for this attribute
        CxObjectAttr currAttrSpec = theSpec.getAttribute(i);

        // Get the value of this attribute
        int type = currAttrSpec.getTypeNum();
        String valueStr = message.nextToken();

        // Determine what to actually put in the value object
        if (valueStr.equals("CxIgnore"))
        {
          continue;
        }

        try
        {
          // Handle CxBlank as a blank value coming from other sources.
          if (valueStr.equals("CxBlank"))
          {
            this.setAttrValue(i, getBLANK_VALUE());
            continue;
          }

          switch (type)
          {
            case 0 : // business object attribute

              // Get the number of BusObs in the container
              int numBusObs = Integer.parseInt(valueStr);

              if ((numBusObs > 0) && (currAttrSpec.isMultipleCard()))
              {
                CxObjectContainer childContainer = new CxObjectContainer(
                  (CxObjectSpec) null);

                // The container delta flag is only present when the message
                // carries a delta flag of its own.
                if (!verbInDeltaField)
                {
                  String containerIsDelta = message.nextToken();
                  childContainer.setDelta(new Boolean(containerIsDelta));
                }

                Values[i] = childContainer;

                for (int childEntry = 0; childEntry < numBusObs; childEntry++)
                {
                  // The ignore-version flag is passed down so that nested children are parsed in
                  // the same format as their parent.
                  BusinessObject child =
                    new BusinessObject(toignoreVersion, message, true);
                  child.setParent(this);
                  childContainer.setTheSpec((BusObjSpec) child.getSpecFor());
                  childContainer.insertObject(child);
                }
              }
              else
              {
                // Either zero or 1 busobs so treat like single BusinessObject
                if (numBusObs > 0)
                {
                  // This is a single object
                  Values[i] = new BusinessObject(toignoreVersion, message, true);
                  ((BusinessObject) Values[i]).setParent(this);
                }
                // if numBusObs = 0, then leave spot empty in the array
              }
              break;

            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :

              // setAttrValue will put the appropriate object type in the value
              // based on the attributes type.
              setAttrValue(i, valueStr);
              break;

            default :

              // Unknown type
              break;

          } // end switch
        } // end of try
        catch (CxObjectNoSuchAttributeException e)
        {
          CxContext.log.logMsg(
            CxContext.msgs.generateMsg(
              80,
              6,
              busObjName,
              message.toString()));
          throw new CxObjectInvalidAttrException(e.getExceptionObject());
        }

      } // end for
    } // end of try
    catch (CxObjectInvalidAttrException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));

      CxExceptionObject exObj = CxContext.msgs.generateMsg(
        53,
        8,
        theSpec.getName());

      exObj.setExceptionStackString(e);
      CxContext.log.logMsg(exObj);
      throw e;
    }
    catch (Exception e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          81,
          6,
          e.toString()));
      throw new CxObjectInvalidAttrException(null);
    }

    // Parse out the length.
    setStringifiedLength(message.getCurrentPosition() - start);
  }

  /**
   * Constructs a BusinessObject based on the string message passed
   *
   * @param message The StringMessage of the className.
   * @throws SerializationVersionFormatException if serialization version
   *         number is improper format.
   */
  public BusinessObject(StringMessage message)
    throws BusObjSpecNameNotFoundException,
      CxObjectInvalidAttrException,
      SerializationVersionFormatException
  {
    int start;
    boolean verbInDeltaField = false;
    String busObjName = null;

    try
    {
      start = message.getCurrentPosition();

      // Check if we even know what we are...
      String token = message.nextToken();

      if (!token.equals(BusinessObject.HEADER_MARKER))
      {
      }

      // Get the format version of the message.
      token = message.nextToken();

      // only accept version 4.2.0.0 messages
      if (token == null || !token.equalsIgnoreCase("4.2.0.0"))
      {
        throw new SerializationVersionFormatException(
          CxContext.msgs.generateMsg(
            202,
            6));
      }

      // Get the specification name...
      busObjName = message.nextToken();

      // Get the version associated with this object...
      String busObjVersionString = message.nextToken();
      CxVersion busObjVersion = null;

      try
      {
        busObjVersion = new CxVersion(busObjVersionString);
      }
      catch (CxVersionFormatException e)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            88,
            6,
            message.toString()));
        throw new CxObjectInvalidAttrException(
          CxContext.msgs.generateMsg(
            88,
            6,
            message.toString()));
      }

      // Get the Delta flag for this BO
      String deltaStr = message.nextToken();

      if (deltaStr.equalsIgnoreCase("true") || deltaStr.equalsIgnoreCase("false"))
      {
        // Get the Delta flag for this BO
        if (deltaStr.equalsIgnoreCase("true"))
          isDelta = true;
        else
          isDelta = false;
      }
      else
      {
        // Older format: this token is the verb and no delta flag is present.
        verb = deltaStr;

        if (deltaStr.equals(NULL_MARKER))
        {
          verb = null;
        }
        verbInDeltaField = true;
      }

      // Otherwise the verb follows the delta flag
      if (!verbInDeltaField)
      {
        // Get the Verb associated with this BO...
        verb = message.nextToken();

        // In this format the verb CxIgnore means no verb, matching what processToStringMessage
        // writes for a null verb.
        if (verb.equals(NULL_MARKER) || verb.equals("CxIgnore"))
        {
          verb = null;
        }

      }

      // Get the locale used to create the object
      this.setLocale(message.nextToken());

      // Find the specification for this business object
      theSpec = CxContext.getSpecDir().find(busObjName, busObjVersion);

      if (theSpec == null)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            80,
            6,
            busObjName,
            message.toString()));
        throw new BusObjSpecNameNotFoundException(
          CxContext.msgs.generateMsg(
            64,
            6,
            busObjVersion.toString(),
            busObjName));
      }

      // Initialize the Value array based on what the spec thinks we look like
      Values = new Object[theSpec.getAttributeCount()];

      // Verify that we have the same number of attributes
      token = message.nextToken(); // Number of attributes
      int numAttributes = Integer.parseInt(token);

      if (numAttributes != theSpec.getAttributeCount())
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            80,
            6,
            busObjName,
            message.toString()));
        throw new CxObjectInvalidAttrException(
          CxContext.msgs.generateMsg(
            57,
            6,
            busObjName));
      }

      // Now walk the valuesList and assign these values to the appropriate
      // attribute.
      for (int i = 0; i < numAttributes; i++)
      {
        // Get the spec for this attribute
        CxObjectAttr currAttrSpec = theSpec.getAttribute(i);

        // Get the value of this attribute
        int type = currAttrSpec.getTypeNum();

        String valueStr = message.nextToken();
        // Determine what to actually put in the value object
        if (valueStr.equals("CxIgnore"))
        {
          continue;
        }

        try
        {
          // Handle CxBlank as a blank value coming from other sources.
          if (valueStr.equals("CxBlank"))
          {
            this.setAttrValue(i, getBLANK_VALUE());
            continue;
          }

          switch (type)
          {
            case 0 : // business object attribute

              // Get the number of BusObs in the container
              int numBusObs = Integer.parseInt(valueStr);

              if ((numBusObs > 0) && (currAttrSpec.isMultipleCard()))
              {
                CxObjectContainer childContainer = new CxObjectContainer(
                  (CxObjectSpec) null);

                // The container delta flag is only present when the message
                // carries a delta flag of its own.
                if (!verbInDeltaField)
                {
                  String containerIsDelta = message.nextToken();
                  childContainer.setDelta(new Boolean(containerIsDelta));
                }

                Values[i] = childContainer;

                for (int childEntry = 0; childEntry < numBusObs; childEntry++)
                {
                  BusinessObject child =
                    new BusinessObject(message, true);
                  child.setParent(this);
                  childContainer.setTheSpec((BusObjSpec) child.getSpecFor());
                  childContainer.insertObject(child);
                }
              }
              else
              {
                // Either zero or 1 busobs so treat like single BusinessObject
                if (numBusObs > 0)
                {
                  // This is a single object
                  Values[i] = new BusinessObject(message, true);
                  ((BusinessObject) Values[i]).setParent(this);
                }
                // if numBusObs = 0, then leave spot empty in the array
              }
              break;

            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :

              // setAttrValue will put the appropriate object type in the value
              // based on the attributes type.
              setAttrValue(i, valueStr);
              break;

            default :

              // Unknown type
              break;

          } // end switch
        } // end of try
        catch (CxObjectNoSuchAttributeException e)
        {
          CxContext.log.logMsg(
            CxContext.msgs.generateMsg(
              80,
              6,
              busObjName,
              message.toString()));
          throw new CxObjectInvalidAttrException(e.getExceptionObject());
        }

      } // end for
    } // end of try
    catch (CxObjectInvalidAttrException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));

      CxExceptionObject exObj = CxContext.msgs.generateMsg(
        53,
        8,
        theSpec.getName());

      exObj.setExceptionStackString(e);
      CxContext.log.logMsg(exObj);
      throw e;
    }
    catch (Exception e)
    {
      // The version error is rethrown unchanged so that callers can tell a format mismatch apart
      // from bad attribute data.
      if (e instanceof SerializationVersionFormatException)
      {
        throw (SerializationVersionFormatException) e;
      }
      else
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            80,
            6,
            busObjName,
            message.toString()));
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            81,
            6,
            e.toString()));
        throw new CxObjectInvalidAttrException(
          CxContext.msgs.generateMsg(
            81,
            6,
            e.toString()));
      }
    }

    setStringifiedLength(message.getCurrentPosition() - start);
  }

  /**
   * Constructs a BusinessObject based on the String message passed.
   * It simply uses a different type of StringMessage (a
   * delimiter based one).
   *
   * @param message The StringMessage of the className.
   */
  public BusinessObject(DelimBasedStringMessage message)
    throws BusObjSpecNameNotFoundException, CxObjectInvalidAttrException
  {
    int start;
    boolean verbInDeltaField = false;
    String busObjName = null;

    try
    {
      // Check if we even know what we are...
      String token = message.nextToken(false);

      if (!token.equals(BusinessObject.HEADER_MARKER))
      {
      }

      // Remember where the BO starts.
      start = message.getCurrentPosition() - 1;

      // Get the specification name...
      busObjName = message.nextToken(false);

      // Get the version associated with this object...
      String busObjVersionString = message.nextToken(false);
      CxVersion busObjVersion = null;

      try
      {
        busObjVersion = new CxVersion(busObjVersionString);
      }
      catch (CxVersionFormatException e)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            88,
            6,
            message.toString()));
        throw new CxObjectInvalidAttrException(
          CxContext.msgs.generateMsg(
            88,
            6,
            message.toString()));
      }

      // Get the Delta flag for this BO
      String deltaStr = message.nextToken(false);

      if (deltaStr.equalsIgnoreCase("true") || deltaStr.equalsIgnoreCase("false"))
      {
        // Get the Delta flag for this BO
        if (deltaStr.equalsIgnoreCase("true"))
          isDelta = true;
        else
          isDelta = false;
      }
      else
      {
        // Older format: this token is the verb and no delta flag is present.
        verb = deltaStr;

        if (deltaStr.equals(NULL_MARKER))
        {
          verb = null;
        }
        verbInDeltaField = true;
      }

      // Otherwise the verb follows the delta flag
      if (!verbInDeltaField)
      {
        // Get the Verb associated with this BO...
        verb = message.nextToken(false);

        if (verb.equals(NULL_MARKER))
        {
          verb = null;
        }

      }

      // In the delimiter format this token is either a locale or, in messages without a locale,
      // the attribute count itself. A successful integer parse means the locale was absent.
      String localeStr = message.nextToken(false);
      int numAttributes = -1;
      try
      {
        // The parsed count is kept so that it is not read again below. The locale then falls back
        // to US.
        numAttributes = Integer.parseInt(localeStr);
        CxContext.getLocale();
        this.setLocale(Locale.US.toString());
      }
      catch (NumberFormatException nfe)
      {
        // The token is a locale rather than an attribute count
        this.setLocale(localeStr);
      }

      // Find the specification for this business object
      theSpec = CxContext.getSpecDir().find(busObjName, busObjVersion);

      if (theSpec == null)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            80,
            6,
            busObjName,
            message.toString()));
        throw new BusObjSpecNameNotFoundException(
          CxContext.msgs.generateMsg(
            64,
            6,
            busObjVersion.toString(),
            busObjName));
      }

      // Initialize the Value array based on what the spec thinks we look like
      Values = new Object[theSpec.getAttributeCount()];

      // Verify that we have the same number of attributes
      if (numAttributes <= 0)
      {
        token = message.nextToken(false); // Number of attributes
        numAttributes = Integer.parseInt(token);
      }

      if (numAttributes != theSpec.getAttributeCount())
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            80,
            6,
            busObjName,
            message.toString()));
        throw new CxObjectInvalidAttrException(
          CxContext.msgs.generateMsg(
            57,
            6,
            busObjName));
      }

      // The last attribute's token is read with the flag set only when the attribute is a simple
      // type. Because the index is count minus 2, that means the second to last position. For
      // example, with 10 attributes, index 8 is read that way and every other index is read with
      // false.
      int lastAttr = numAttributes - 2;

      // Now walk the valuesList and assign these values to the appropriate
      // attribute.
      for (int i = 0; i < numAttributes; i++)
      {
        // A message with fewer values than the declared count fails here rather than in nextToken.
        if (!message.hasMoreTokens())
        {
          CxContext.log.logMsg(
            CxContext.msgs.generateMsg(
              80,
              6,
              busObjName,
              message.toString()));
          throw new CxObjectInvalidAttrException(
            CxContext.msgs.generateMsg(
              56,
              6,
              Integer.toString(i),
              busObjName));
        }

        // Get the spec for this attribute
        CxObjectAttr currAttrSpec = theSpec.getAttribute(i);

        // Get the value of this attribute
        int type = currAttrSpec.getTypeNum();
        boolean inChars = (type != 0);
        // inChars is true for every non-object attribute type. It only changes how the token is
        // read when it coincides with lastAttr.
        String valueStr = message.nextToken(inChars && (i == lastAttr));

        // Determine what to actually put in the value object
        if (valueStr.equals("CxIgnore"))
        {
          continue;
        }

        try
        {
          // Handle CxBlank as a blank value coming from other sources.
          if (valueStr.equals("CxBlank"))
          {
            this.setAttrValue(i, getBLANK_VALUE());
            continue;
          }

          switch (type)
          {
            case 0 : // business object attribute

              // Get the number of BusObs in the container
              int numBusObs = Integer.parseInt(valueStr);

              if ((numBusObs > 0) && (currAttrSpec.isMultipleCard()))
              {
                CxObjectContainer childContainer = new CxObjectContainer(
                  (CxObjectSpec) null);

                // The container delta flag is only present when the message
                // carries a delta flag of its own.
                if (!verbInDeltaField)
                {
                  String containerIsDelta = message.nextToken(false);
                  childContainer.setDelta(new Boolean(containerIsDelta));
                }

                Values[i] = childContainer;

                for (int childEntry = 0; childEntry < numBusObs; childEntry++)
                {
                  BusinessObject child =
                    new BusinessObject(message, true);
                  child.setParent(this);
                  childContainer.setTheSpec((BusObjSpec) child.getSpecFor());
                  childContainer.insertObject(child);
                }
              }
              else
              {
                // Either zero or 1 busobs so treat like single BusinessObject
                if (numBusObs > 0)
                {
                  // This is a single object
                  Values[i] = new BusinessObject(message, true);
                  ((BusinessObject) Values[i]).setParent(this);
                }
                // if numBusObs = 0, then leave spot empty in the array
              }
              break;

            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :

              // setAttrValue will put the appropriate object type in the value
              // based on the attributes type.
              setAttrValue(i, valueStr);
              break;

            default :

              // Unknown type
              break;

          } // end switch
        } // end of try
        catch (CxObjectNoSuchAttributeException e)
        {
          CxContext.log.logMsg(
            CxContext.msgs.generateMsg(
              80,
              6,
              busObjName,
              message.toString()));
          throw new CxObjectInvalidAttrException(e.getExceptionObject());
        }

      } // end for
    } // end of try
    catch (CxObjectInvalidAttrException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));

      CxExceptionObject exObj = CxContext.msgs.generateMsg(
        53,
        8,
        theSpec.getName());

      exObj.setExceptionStackString(e);
      CxContext.log.logMsg(exObj);
      throw e;
    }
    catch (Exception e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          81,
          6,
          e.toString()));

      throw new CxObjectInvalidAttrException(
        CxContext.msgs.generateMsg(
          81,
          6,
          e.toString()));
    }

    setStringifiedLength(message.getCurrentPosition() - start);
  }

  /**
   * Constructs a BusinessObject based on the String message passed,
   * without checking the format version.
   *
   * @param toIgnore_this_param Not used, Done to overload constructor.
   * @param message The StringMessage of the className.
   */
  public BusinessObject(boolean toIgnore_this_param, StringMessage message)
    throws BusObjSpecNameNotFoundException, CxObjectInvalidAttrException
  {
    int start;
    boolean verbInDeltaField = false;
    String busObjName = null;

    try
    {
      start = message.getCurrentPosition();

      // Check if we even know what we are...
      String token = message.nextToken();

      if (!token.equals(BusinessObject.HEADER_MARKER))
      {
      }

      // Skip the format version.
      try
      {
        // The format version token is consumed but its value is not checked. Only a failure to
        // read it is reported as a version error.
        token = message.nextToken(); //format version
      }
      catch (Exception e)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            202,
            6));
        throw new SerializationVersionFormatException(
          CxContext.msgs.generateMsg(
            202,
            6));
      }

      // Get the specification name...
      busObjName = message.nextToken();

      // Get the version associated with this object...
      String busObjVersionString = message.nextToken();
      CxVersion busObjVersion = null;

      try
      {
        busObjVersion = new CxVersion(busObjVersionString);
      }
      catch (CxVersionFormatException e)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            88,
            6,
            message.toString()));
        throw new CxObjectInvalidAttrException(
          CxContext.msgs.generateMsg(
            88,
            6,
            message.toString()));
      }

      // Get the Delta flag for this BO
      String deltaStr = message.nextToken();

      if (deltaStr.equalsIgnoreCase("true") || deltaStr.equalsIgnoreCase("false"))
      {
        // Get the Delta flag for this BO
        if (deltaStr.equalsIgnoreCase("true"))
          isDelta = true;
        else
          isDelta = false;
      }
      else
      {
        // Older format: this token is the verb and no delta flag is present.
        verb = deltaStr;

        if (deltaStr.equals(NULL_MARKER))
        {
          verb = null;
        }
        verbInDeltaField = true;
      }

      // Otherwise the verb follows the delta flag
      if (!verbInDeltaField)
      {
        // Get the Verb associated with this BO...
        verb = message.nextToken();

        if (verb.equals(NULL_MARKER))
        {
          verb = null;
        }

      }

      // Get the locale used to create the object
      this.setLocale(message.nextToken());

      // Find the specification for this business object
      theSpec = CxContext.getSpecDir().find(busObjName, busObjVersion);

      if (theSpec == null)
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            80,
            6,
            busObjName,
            message.toString()));
        throw new BusObjSpecNameNotFoundException(
          CxContext.msgs.generateMsg(
            64,
            6,
            busObjVersion.toString(),
            busObjName));
      }

      // Initialize the Value array based on what the spec thinks we look like
      Values = new Object[theSpec.getAttributeCount()];

      // Verify that we have the same number of attributes
      token = message.nextToken(); // Number of attributes
      int numAttributes = Integer.parseInt(token);

      if (numAttributes != theSpec.getAttributeCount())
      {
        CxContext.log.logMsg(
          CxContext.msgs.generateMsg(
            80,
            6,
            busObjName,
            message.toString()));
        throw new CxObjectInvalidAttrException(
          CxContext.msgs.generateMsg(
            57,
            6,
            busObjName));
      }

      // Now walk the valuesList and assign these values to the appropriate
      // attribute.
      for (int i = 0; i < numAttributes; i++)
      {

        // Get the spec for this attribute
        CxObjectAttr currAttrSpec = theSpec.getAttribute(i);

        // Get the value of this attribute
        int type = currAttrSpec.getTypeNum();

        token = message.nextToken();

        // Determine what to actually put in the value object
        if (token.equals("CxIgnore"))
        {
          continue;
        }

        try
        {
          // Handle CxBlank as a blank value coming from other sources.
          if (token.equals("CxBlank"))
          {
            this.setAttrValue(i, getBLANK_VALUE());
            continue;
          }

          switch (type)
          {
            case 0 : // business object attribute

              // Get the number of BusObs in the container
              int numBusObs = Integer.parseInt(token);

              if ((numBusObs > 0) && (currAttrSpec.isMultipleCard()))
              {
                CxObjectContainer childContainer = new CxObjectContainer(
                  (CxObjectSpec) null);

                // The container delta flag is only present when the message
                // carries a delta flag of its own.
                if (!verbInDeltaField)
                {
                  String containerIsDelta = message.nextToken();
                  childContainer.setDelta(new Boolean(containerIsDelta));
                }

                Values[i] = childContainer;

                for (int childEntry = 0; childEntry < numBusObs; childEntry++)
                {
                  // Children here are parsed with the private constructor that takes the ignore
                  // flag, so they are read without a format version and without a locale, even
                  // though the top-level object skips a version token and reads a locale.
                  BusinessObject child =
                    new BusinessObject(toIgnore_this_param, message, true);
                  child.setParent(this);
                  childContainer.setTheSpec((BusObjSpec) child.getSpecFor());
                  childContainer.insertObject(child);
                }
              }
              else
              {
                // Either zero or 1 busobs so treat like single BusinessObject
                if (numBusObs > 0)
                {
                  // This is a single object
                  Values[i] =
                    new BusinessObject(toIgnore_this_param, message, true);
                  ((BusinessObject) Values[i]).setParent(this);
                }
                // if numBusObs = 0, then leave spot empty in the array
              }
              break;

            case 1 :
            case 2 :
            case 3 :
            case 4 :
            case 5 :
            case 6 :
            case 7 :

              // setAttrValue will put the appropriate object type in the value
              // based on the attributes type.
              setAttrValue(i, token);
              break;

            default :

              // Unknown type
              break;

          } // end switch
        } // end of try
        catch (CxObjectNoSuchAttributeException e)
        {
          CxContext.log.logMsg(
            CxContext.msgs.generateMsg(
              80,
              6,
              busObjName,
              message.toString()));
          throw new CxObjectInvalidAttrException(e.getExceptionObject());
        }

      } // end for
    } // end of try
    catch (CxObjectInvalidAttrException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));

      CxExceptionObject exObj = CxContext.msgs.generateMsg(
        53,
        8,
        theSpec.getName());

      exObj.setExceptionStackString(e);
      CxContext.log.logMsg(exObj);
      throw e;
    }
    catch (Exception e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80,
          6,
          busObjName,
          message.toString()));
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          81,
          6,
          e.toString()));
      throw new CxObjectInvalidAttrException(
        CxContext.msgs.generateMsg(
          81,
          6,
          e.toString()));
    }

    setStringifiedLength(message.getCurrentPosition() - start);
  }

  //--------------------------------------------------
  // Methods
  //--------------------------------------------------
  /**
   * Duplicates the BusinessObject, with serialized data structures.
   * This costs, but prevents sharing...
   *
   * @return a new copy of the BusinessObject
   */
  public Object clone()
  {
    BusinessObject newCopy;

    try
    {
      // The copy is built from the spec name at the latest version, not from this object's own
      // spec version.
      newCopy = new BusinessObject(getName());
      newCopy.setVerb(this.verb);
      newCopy.setDelta(this.isDelta());

      FlowExecContext fctxt = getFlowContext();

      // clone gives up and returns null when no flow context can be obtained, even though the spec
      // lookup succeeded.
      if (fctxt == null)
      {
        return null;
      }

      // Each copy gets its own clone of the flow context, so later changes to the copy's context
      // do not reach the original.
      newCopy.flowExecCtx = (FlowExecContext) fctxt.clone();

      // Copy the locale...
      newCopy.setLocale(this.getLocale());

      // Object attributes are cloned recursively, whether single or container. Simple values are
      // copied by reference into the new array.
      for (int i = 0; i < this.getAttrCount(); ++i)
      {
        CxObjectAttr attrType = this.getAttrType(i);
        if ((attrType.isObjectType())
          && (this.Values[i] != null)) // recursive, so clone
        {
          if (attrType.isMultipleCard())
          {
            newCopy.Values[i] = ((CxObjectContainer) this.Values[i]).clone();
          }
          else
          {
            newCopy.Values[i] = ((BusinessObject) this.Values[i]).clone();
          }
        }
        else
          newCopy.Values[i] = this.Values[i];
      }

      return (Object) newCopy;
    }
    catch (BusObjSpecNameNotFoundException e)
    {
      // if we can't clone the object, then just return a null object.
      newCopy = null;
    }
    catch (CxObjectNoSuchAttributeException e)
    {
      // if we can't clone the object, then just return a null object.
      newCopy = null;
    }
    catch (BusObjInvalidVerbException e)
    {
      // if we can't clone the object, then just return a null object.
      newCopy = null;
    }

    return (Object) newCopy;
  }

  /**
   * Make a clone to be used for the LockObject function.  This method
   * assumes the same ownership of the value data structure, so shallow copy
   *
   * @return a copy of the BusinessObject, or null if it cannot be built
   */
  public BusinessObject cloneForLockObject()
  {
    BusinessObject newCopy = null;

    try
    {
      // This passes this object's own spec and Values array to the constructor rather than copying
      // them. If construction fails, null is returned.
      newCopy = new BusinessObject(verb, theSpec, Values);
    }
    catch (CxObjectInvalidAttrException e)
    {
    }
    catch (BusObjInvalidVerbException e)
    {
    }

    return newCopy;
  }

  /**
   * Make a clone that shares the spec and the Values of this object.
   *
   * @return a shallow copy of the BusinessObject, or null if it cannot be built
   */
  public BusinessObject cloneShallow()
  {
    BusinessObject newCopy;

    try
    {
      // This uses the same spec and Values as this object. It returns null when the values or the
      // verb are rejected.
      newCopy = new BusinessObject(theSpec, Values, verb);
    }
    catch (CxObjectInvalidAttrException e)
    {
      // if we can't clone the object, then just return null.
      newCopy = null;
    }
    catch (BusObjInvalidVerbException e)
    {
      // if we can't clone the object, then just return null.
      newCopy = null;
    }

    return newCopy;
  }

  /**
   * Copy  this BusinessObjectinto a new BusinessObject.
   *
   * @param  newCopy The object that receives the copy.
   */
  public void copy(BusinessObject newCopy)
    throws CxObjectInvalidAttrException
  {
    // Failures while setting the verb or reading attribute types are swallowed, so the target may
    // be left partly filled.
    try
    {
      newCopy.setVerb(this.getVerb());
      newCopy.setDelta(this.isDelta());
      // The target gets a fresh empty array sized to this object's attribute count before the
      // values are filled in.
      newCopy.setAttrValues(new Object[this.getAttrCount()]);

      // Unlike clone, copy hands the target the same flow context instance rather than a clone.
      newCopy.setFlowContext(this.getFlowContext());

      // Copy the locale...
      newCopy.setLocale(this.getLocale());

      for (int i = 0; i < this.getAttrCount(); ++i)
      {
        CxObjectAttr attrType = this.getAttrType(i);
        if ((attrType.isObjectType())
          && (this.Values[i] != null)) // recursive, so clone
        {
          if (attrType.isMultipleCard())
          {
            newCopy.Values[i] = ((CxObjectContainer) this.Values[i]).clone();
          }
          else
          {
            newCopy.Values[i] = ((BusinessObject) this.Values[i]).clone();
          }
        }
        else
          newCopy.Values[i] = this.Values[i];
      }
    }
    catch (CxObjectNoSuchAttributeException e)
    {
    }
    catch (BusObjInvalidVerbException e)
    {
    }
  }

  /**
   * Returns the base type of the named business object spec.
   *
   * @return Base type of the business object, or null if the spec is unknown
   */
  public static String getBaseType(String specName)
    throws BusObjSpecNameNotFoundException
  {
    BusObjSpec bObjSpec;
    // An unknown spec name returns null rather than throwing.
    bObjSpec = CxContext.getSpecDir().find(specName, CxVersion.LATESTVERSION);

    String baseType = null;
    if (bObjSpec != null)
    {
      baseType = bObjSpec.getBaseType();
    }
    return baseType;
  }

  /**
   * Returns the base type of this business object.
   *
   * @return Base type of the business object
   */
  public String getBaseType()
    throws BusObjSpecNameNotFoundException
  {
    return ((BusObjSpec) this.theSpec).getBaseType();
  }

  /**
   * Returns the verb of this business object.
   *
   * @return verb of the business object.
   */
  public String getVerb()
  {
    // A null verb is reported as the null string, so callers never get null from getVerb.
    if (this.verb != null)
    {
      return this.verb;
    }

    return CxObjectBase.nullStr;
  }

  /**
   * Returns the ObjectEventId of this business object.
   *
   * @return ObjectEventId of the business object.
   */
  public String getObjectEventId()
  {
    String oei = null;

    try
    {
      oei = (String) this.getAttrValue(OBJECT_EVENT_ID);
      // A blank or whitespace-only id is reported as null, the same as a missing one.
      if ((oei != null) && (oei.trim().length() == 0))
      {
        oei = null;
      }
    }
    catch (Throwable e)
    {
      // Any failure is returned as a fixed text instead of being thrown, so callers always receive
      // a value.
      oei = "look up for objecteventid failed";
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80259,
          2,
          e.toString()));
    }

    return oei;
  }

  /**
   * Sets the verb of this business object.
   *
   * @throws BusObjInvalidVerbException if the verb is not supported
   */
  public void setVerb(String verb)
    throws BusObjInvalidVerbException
  {
    // Both null and the null string clear the verb without consulting the spec.
    if ((verb == null) || verb.equals(CxObjectBase.nullStr))
    {
      this.verb = null;
      return;
    }
    // Any other verb must be listed as supported by the spec, otherwise BusObjInvalidVerbException
    // is thrown and the old verb is kept.
    if (false == ((BusObjSpec) this.theSpec).isVerbSupported(verb))
    {
      throw new BusObjInvalidVerbException(
        CxContext.msgs.generateMsg(
          62,
          6,
          verb,
          getName()));
    }
    this.verb = verb;
  }

  public boolean equals(Object obj)
  {
    // Both objects must be after images, meaning neither is a delta object. Otherwise equals is
    // false even for identical content.
    if (checkForAfterImageObjects(obj))
    {
      return equals(obj, true, true);
    }
    else
    {
      return false;
    }
  }

  public boolean equalsDelta(Object obj)
  {
    // Unlike equals, this skips the after-image check, so delta objects can compare as equal.
    if (!(obj instanceof BusinessObject))
    {
      return obj == null;
    }
    if (!equals(obj, false, false, true, true))
    {
      return false;
    }
    return (verb != null) ? verb.equals(((BusinessObject) obj).getVerb())
      : (CxObjectBase.nullStr == ((BusinessObject) obj).getVerb());
  }

  public boolean equalsContent(Object obj)
  {
    if (checkForAfterImageObjects(obj))
    {
      // Only two after-image objects can be equal here, and verbs are not compared.
      return equals(obj, true, false);
    }
    else
    {
      return false;
    }
  }

  public boolean equalsDeltaContent(Object obj)
  {
    // This compares content without the after-image check and without comparing verbs.
    if (!(obj instanceof BusinessObject))
    {
      return obj == null;
    }
    return equals(obj, false, false, true, false);
  }

  public boolean equals(Object obj, boolean delta, boolean checkVerb)
  {
    if (checkForAfterImageObjects(obj))
    {
      if (obj == null)
      {
        // A null argument passed the after-image check, so the result is whatever the delta flag
        // says.
        return delta;
      }

      if (!(obj instanceof BusinessObject))
      {
        return false;
      }

      if (!equals(obj, false, false, delta, checkVerb))
      {
        return false;
      }

      if (checkVerb)
      {
        if (verb != null)
        {
          return verb.equals(((BusinessObject) obj).getVerb());
        }
        else
        {
          // When this verb is null, a match requires the other object's getVerb to return the
          // identical nullStr reference, which is what getVerb returns for a null verb.
          return (CxObjectBase.nullStr == ((BusinessObject) obj).getVerb());
        }
      }

      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   *  Follows CxObjectBase to produce a dump header
   *
   * @param dumpBuffer The CxStringBuffer being built for the dump.
   */
  protected void processDumpHeader(CxStringBuffer dumpBuffer)
  {
    dumpBuffer.append(DUMP_FORMAT_NEWLINE);
    dumpBuffer.append(DUMP_FORMAT_HEADER);
  }

  /**
   * Translates this business object into a StringMessage Walks it and signs the
   * labels on what values should go where...
   *
   * @param message The StringMessage being built.
   */
  protected void processToStringMessage(StringMessage message)
  {
    // The field order written here is header, format version, spec name, spec version, delta flag,
    // verb, locale, attribute count, then one field per attribute. The public StringMessage reader
    // consumes the same order.
    message.appendField(BusinessObject.HEADER_MARKER);

    //Output the format version
    // only supporting 4.2.0.0 from now on
    message.appendField("4.2.0.0");

    // output specName and version
    message.appendField(this.theSpec.getName());
    message.appendField(this.theSpec.getVersion().toString());

    //Output the Delta Flag
    message.appendField((new Boolean(isDelta())).toString());

    //Output the Verb Flag
    if (this.verb != null)
    {
      message.appendField(this.verb);
    }
    else
    {
      message.appendField("CxIgnore");
    }

    //Output the Locale
    Locale myLocale = this.getLocale();
    // The locale falls back from the object's locale, to the context locale, to the JVM default,
    // so a locale field is always written.
    if (myLocale == null)
    {
      myLocale = CxContext.getLocale();
    }
    if (myLocale == null)
    {
      myLocale = Locale.getDefault();
    }
    message.appendField(myLocale.toString());

    // Output the number of attributes
    message.appendField(String.valueOf(this.theSpec.getAttributeCount()));

    // Now go through and output the values
    for (int i = 0; i < Values.length; i++)
    {
      Object val = Values[i];

      CxObjectAttr currAttr = null;

      try
      {
        currAttr = this.theSpec.getAttribute(i);
      }
      catch (CxObjectNoSuchAttributeException e)
      {
      }

      int type = currAttr.getTypeNum();

      if (type == 0)
      {
        if (val != null)
        {
          String card = currAttr.getCardinality();

          // A cardinality-1 child is written as the one-count marker followed by the child's full
          // nested message.
          if (card.equals("1"))
          {
            message.appendField(ONE_COUNT_MARKER);
            ((BusinessObject) val).toStringMessage(message);
          }
          else
          {
            CxObjectContainer container = (CxObjectContainer) val;

            int objCount = container.getObjectCount();
            message.appendField(String.valueOf(objCount));

            // The container delta flag is written only for a non-empty container. The reader only
            // reads it when the count is above zero and the attribute is multiple cardinality.
            if (objCount != 0)
            {
              message.appendField((new Boolean(container.isDelta())).toString());
            }

            for (int k = 0; k < objCount; k++)
            {
              ((BusinessObject) container.getObject(k)).toStringMessage(message);
            }
          } // end else
        } // end if
        else
        {
          // An absent child object is written as the zero-count marker, and the reader leaves that
          // slot null.
          message.appendField(ZERO_COUNT_MARKER);
        }
      }
      else
      {
        // Ignore and blank values are written as the CxIgnore and CxBlank tokens, which the
        // readers map back instead of parsing them as values.
        if (isIgnoreValue(val))
        {
          message.appendField("CxIgnore");
        }
        else if (isBlankValue(val))
        {
          message.appendField("CxBlank");
        }
        else
        {
          message.appendField(val.toString());
        }
      }
    }

    return;
  }

  /*
   * Translates this business object into a StringMessage that carries only
   * the key values; object attributes are emitted as empty.
   */
  public StringMessage toStringMessageParentAndKeys()
  {
    StringMessage message;

    // The previously measured stringified length is used as the initial size of the new message.
    int length = getStringifiedLength();
    message = new StringMessage(length);

    // This message writes a format version that its reader does not check and the verb as is, in
    // the layout read by the public constructor that takes the ignore flag.
    message.appendField(BusinessObject.HEADER_MARKER);
    message.appendField("4.2.0.0");

    // output specName and version
    message.appendField(this.theSpec.getName());
    message.appendField(this.theSpec.getVersion().toString());

    // Output the verb
    message.appendField(this.verb);

    //Output the Locale
    Locale myLocale = this.getLocale();
    if (myLocale == null)
    {
      myLocale = CxContext.getLocale();
    }
    if (myLocale == null)
    {
      myLocale = Locale.getDefault();
    }
    message.appendField(myLocale.toString());

    // Output the number of attributes
    message.appendField(String.valueOf(this.theSpec.getAttributeCount()));

    CxObjectAttr currAttr;

    // Now go through the values
    for (int i = 0; i < Values.length; i++)
    {
      Object val = Values[i];

      currAttr = null;

      try
      {
        currAttr = this.theSpec.getAttribute(i);
      }
      catch (CxObjectNoSuchAttributeException e)
      {
      }

      int type = currAttr.getTypeNum();

      if (type == 0)
      {
        // Just output a zero to indicate that it is a container.
        message.appendField(ZERO_COUNT_MARKER);
      }
      else
      {
        // Emit only the keys, these are the only ones that are required to define the parent
        if (isIgnoreValue(val))
        {
          message.appendField("CxIgnore");
        }
        else if (isBlankValue(val))
        {
          message.appendField("CxBlank");
        }
        else
        {
          // Non-key simple values are written as CxIgnore, so only the keys identify the parent.
          if (currAttr.isKeyAttr())
          {
            message.appendField(val.toString());
          }
          else
          {
            message.appendField("CxIgnore");
          }
        }
      }

    }

    return message;
  }

  //--------------------------------------------------
  // Helper Routines
  //--------------------------------------------------
  /**
   * @see PrineVel.CxObjectBase#estimateDumpSize()
   */
  protected int estimateDumpSize()
  {
    // The dump is estimated at three times the stringified length. For example, a 400-character
    // message gives a 1200-character estimate.
    return (this.getStringifiedLength() * DUMP_SIZE_MULTIPLIER_HEURISTIC);
  }

  /* (non-Javadoc)
   * @see PrineVel.CxObjectBase#processDumpAttributes(PrineVel.CxStringBuffer)
   */
  protected void processDumpAttributes(CxStringBuffer dumpBuffer)
  {
    // Prepend the object name and verb
    dumpBuffer.append(DUMP_FORMAT_NEWLINE);
    dumpBuffer.append(DUMP_FORMAT_NAME + this.getName());

    dumpBuffer.append(DUMP_FORMAT_NEWLINE);
    dumpBuffer.append(DUMP_FORMAT_VERB);

    if (this.verb != null)
      dumpBuffer.append(this.verb);
    else
      dumpBuffer.append(DUMP_FORMAT_NULL);

    dumpBuffer.append(DUMP_FORMAT_NEWLINE);
    dumpBuffer.append(DUMP_FORMAT_TYPE);

    if (this.isDelta())
    {
      dumpBuffer.append(DUMP_FORMAT_DELTA);
    }
    else
    {
      dumpBuffer.append(DUMP_FORMAT_AFTERIMAGE);
    }

    // Dump all of the simple attributes first
    this.processDumpSimpleAttributes(dumpBuffer);

    // Dump all of the "subobjects"
    this.processDumpObjectAttributes(dumpBuffer);
  }

  /**
   * @see PrineVel.BusinessObjectInterface#doVerbFor(PrineVel.ReturnStatusDescriptor)
   */
  public int doVerbFor(ReturnStatusDescriptor status)
  {

    // Get and validate the underlying handler
    BOHandlerInterface handler = ((BusObjSpec) this.theSpec).getVerbHandler();

    // Without a verb handler nothing is executed. The failure is logged and -1 is returned.
    if (handler == null)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          80260,
          2,
          this.theSpec.getName()));
      return -1;
    }

    // Check for the Update Delta Object
    if (this.getVerb().equalsIgnoreCase(UPDATE_VERB) && this.isDelta())
    {
      // When the handler accepts the delta check, the verb is run normally. Otherwise the
      // handler's own delta processing result is returned without retry.
      if (handler.doDeltaCheck(this))
      {
        // A result of 9999 is retried once.
        int rc;
        rc = handler.doVerbFor(this, status);
        // A handler result of 9999 triggers exactly one more attempt. If the second attempt also
        // returns 9999, the caller receives -1 instead.
        if (rc == 9999)
        {
          rc = handler.doVerbFor(this, status);
          if (rc == 9999)
            return -1;
          else
            return rc;
        }
        else
          return rc;
      }
      else
      {
        // Let the handler process the delta itself
        return handler.doDeltaWork(this, status);
      }
    }
    else
    {
      // A result of 9999 is retried once.
      int rc;
      rc = handler.doVerbFor(this, status);
      // This is the same single retry rule as the delta path: 9999 twice in a row becomes -1, and
      // any other result is returned as is.
      if (rc == 9999)
      {
        rc = handler.doVerbFor(this, status);
        if (rc == 9999)
          return -1;
        else
          return rc;
      }
      else
        return rc;
    }
  }

  /**
   * Update the FlowExecutionContext attribute.
   *
   * @param returnCode the returnCode from the invoke()
   * @param exMsg the exMsg from the return parms.
   * @param toolExtraInfo String containing additional info from the connector
   *       about the tool specific reason for the execution outcome.
   */
  public void updateFlowExecContext(
    String returnCode,
    String exMsg,
    String toolExtraInfo)
  {
    FlowExecContext termFlowExec = new FlowExecContext();
    String objectEventId = null;
    int flowExecTraceLevel = 0;
    String shortUCId = null;
    String serverName = exMsg;
    String objectKeysValues = null;
    // The timestamp is taken when the context is built, as a Date string.
    String timeStamp = (new Date()).toString();
    String busObjVersion = this.getVersion().toString();
    String busObjName = this.getName();

    try
    {

      // A failure to read the event id is logged and the context is built with a null id.
      objectEventId = (String) this.getAttrValue(OBJECT_EVENT_ID);
    }
    catch (Exception e1)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          168,
          6,
          " Object Event Id ",
          e1.toString()));
    }
    try
    {
      // The trace level stays 0 when the lookup fails.
      flowExecTraceLevel = CxContext.flowTrace.getBusObjFlowTraceLevel(busObjName);
    }
    catch (Exception e3)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          169,
          6,
          "Business Object " + this.getName(),
          e3.toString()));
    }

    // make simplifying assumption key values don't change.
    objectKeysValues = this.getPrintableKeys();

    // Store the verb, or the null string when none is set, in the field.
    verb = this.getVerb();

    // initialize all the FlowExecContext values
    termFlowExec.setFlowExecContext(
      objectEventId,
      flowExecTraceLevel,
      busObjName,
      objectKeysValues,
      verb,
      returnCode,
      shortUCId,
      timeStamp,
      null,
      busObjVersion,
      null,
      serverName);
    termFlowExec.setBaseFlowExecStatusStackEntry();
    termFlowExec.addFlowExecStatusEntry(returnCode, exMsg, toolExtraInfo);

    // Set the flow context for the top level
    this.setFlowContext(termFlowExec);
    // The new context becomes the global one as well, so objects created afterwards on this thread
    // inherit it through their constructors.
    setGlobalFlowContext(this.getFlowContext());
  }

  /**
   * setChildrenFlowExecContext: sets the flow execution status of the
   * BusinessObjects contained as attributes in this BusinessObject
   */
  private void setChildrenFlowExecContext(FlowExecContext flowExecContext)
    throws CxObjectNoSuchAttributeException
  {
    CxObjectAttr objAttrSpec;
    // The loop bound is one less than the attribute count, so the last attribute is never visited.
    // For example, with 5 attributes only indices 0 to 3 get the context.
    int numAttributes = this.getAttrCount() - 1;
    int i, j;

    // Update the flow execution exit status for the business object and all of its
    // descendents -- this only applies for attributes that are of type Object
    for (i = 0; i < numAttributes; i++)
    {
      if (Values[i] != null) // skip empty attributes
      {
        // get the attr spec and if it's an object
        objAttrSpec = this.getAttrType(i);
        if (objAttrSpec.isObjectType())
        {
          // set the children
          if (objAttrSpec.isMultipleCard())
          {
            CxObjectContainer container = (CxObjectContainer) Values[i];
            for (j = 0; j < container.getObjectCount(); j++)
            {
              BusinessObject tempBo =
                (BusinessObject) container.getObject(j);
              if (tempBo != null)
              {
                tempBo.setFlowContext(flowExecContext);
              }
            }
          }
          else // else it is a single BO just set it
          {
            ((BusinessObject) Values[i]).setFlowContext(flowExecContext);
          }
        }
      }
    }
  }

  /**
   * This method will load the passed array with the attributes values for
   * the object in the same order as they are in the spec. So attributes[0]
   * is he same as index 0 in the spec
   *
   *
   * @param attributes This is the object array that attributes are copied
   *                              into
   * @exception CxObjectNoSuchAttributeException This exception will be thrown is the
   *                object is trying to find an attribute that is not in
   *                its spec.
   */
  public void getAttrValues(Object[] attributes)
    throws CxObjectNoSuchAttributeException
  {

    // The caller's array must hold at least as many entries as the spec has attributes.
    for (int i = 0; i < this.theSpec.getAttributeCount(); i++)
    {
      attributes[i] = this.getAttrValue(i);
    }

    return;
  }

  /**
   * This method will return a string that has all the key attibutes of the
   * object. This is used for logging purposes and to make things easy to read
   *
   * @return A string with each key in sequence in the format of KeyName=value
   */
  public String getPrintableKeys()
  {
    CxStringBuffer strBuff = new CxStringBuffer();
    CxObjectAttr attrSpec;

    // Loop through the spec checking each attribute for it's key quality ;-)
    Enumeration attrsEnum = this.theSpec.getAttributeList();
    while (attrsEnum.hasMoreElements())
    {
      attrSpec = (CxObjectAttr) attrsEnum.nextElement();
      if (attrSpec.isKeyAttr())
      {
        strBuff.append(" ");
        strBuff.append(attrSpec.getName());
        strBuff.append("=");
        // Each key is written as a leading space followed by name=value, in spec order.
        strBuff.append(this.getKeyValueByName(attrSpec.getName()));
      }
    }

    return strBuff.toString();
  }

  /*
   * Returns false if any attribute except the last one has a value, true
   * otherwise.
   */
  public boolean isEmptyObject()
  {
    // Only indices below count minus 1 are checked, so a value in the last attribute does not make
    // the object non-empty. For example, with 4 attributes, indices 0 to 2 are tested.
    for (int i = 0; i < this.getAttrCount() - 1; i++)
    {
      try
      {
        if (this.getAttrValue(i) != null)
        {
          return false;
        }
      }
      catch (CxObjectNoSuchAttributeException e)
      {
        // ignore this exception we are just trying to check for invalid attrs
      }
    }
    return true;
  }

  /**
   * Returns a value indicating if the object is a delta object or not.
   *
   * @return True if the object is a delta object.
   */
  public boolean isDelta()
  {
    return isDelta;
  }

  /**
   * Sets the value to indicate whether this is a delta object or not.
   *
   * @param value The value to set to determine whether this is a delta object.
   */
  public void setDelta(boolean value)
  {
    this.isDelta = value;
  }

  /**
   * Returns true if obj is null, or if obj and this object are both
   * after image (non delta) business objects.
   *
   */
  private boolean checkForAfterImageObjects(Object obj)
  {
    // A null argument counts as passing, so callers handle null themselves afterwards. A
    // non-BusinessObject argument always fails.
    if (obj == null)
    {
      return true;
    }
    else if (!(obj instanceof BusinessObject))
    {
      return false;
    }
    if (!(((BusinessObject) obj).isDelta())
      && (!this.isDelta()))
    {
      return true;
    }
    else
    {
      return false;
    }
  }

  /**
   *  This method will turn the passed in source object to this object as if
   *  this object is in a delta
   *
   * @param sourceObj This is the Document object that is being updated in the target app.
   */
  public void createActionObject(BusinessObject sourceObj)
    throws InterchangeExceptions
  {
    // Nothing changes, not even the verb, unless the two objects have equal keys.
    if (this.equalKeys(sourceObj, false))
    {
      CxObjectAttr tempAttrSpec;
      CxObjectContainer targetCont = null;
      CxObjectContainer sourceCont = null;

      // Set the verb to update
      int attributeCount = this.theSpec.getAttributeCount();
      // The verb is set to Update before the walk, so the object is marked as an update even if no
      // attribute differs.
      this.setVerb("Update");

      // Loop through the attributes of the target app
      for (int i = 0; i < attributeCount; i++)
      {

        BusinessObject sourceSubBusObj = null;
        BusinessObject targetSubBusObj = null;
        tempAttrSpec = null;
        tempAttrSpec = this.theSpec.getAttribute(i);
        if (tempAttrSpec.isObjectType() && tempAttrSpec.isMultipleCard())
        {
          sourceSubBusObj = null;
          targetCont = null;
          sourceCont = (CxObjectContainer) this.getAttrValue(i);
          targetCont = (CxObjectContainer) sourceObj.getAttrValue(i);
          // Containers are compared only when both sides hold real values, and deletes are worked
          // out against the other object's container.
          if (!isIgnoreValue(sourceCont)
            && !isIgnoreValue(targetCont))
          {
            sourceCont.cmpToFigureOutDeletes(targetCont, this, false);
          }

        }
        else
        {
          if (tempAttrSpec.isObjectType())
          {
            sourceSubBusObj = null;
            targetSubBusObj = null;
            sourceSubBusObj = (BusinessObject) this.getAttrValue(i);
            targetSubBusObj = (BusinessObject) sourceObj.getAttrValue(i);
            if (!isIgnoreValue(sourceSubBusObj)
              && !isIgnoreValue(targetSubBusObj))
            {
              // The recursion runs only when both sides hold a child, so the children's keys are
              // checked again at each level.
              sourceSubBusObj.createActionObject(targetSubBusObj);
            }
          }
        }
      }
    }
  }

  /**
   *  This method will turn the passed in source object to this object as if
   *  this object is in a delta
   *
   * @param sourceObj This is the Document object that is being updated in the target app.
   */
  public void createActionObjectFromDelta(BusinessObject sourceObj)
    throws InterchangeExceptions
  {
    if (this.equalKeys(sourceObj, false))
    {
      CxObjectAttr tempAttrSpec;
      String sourceAttrValue = null;
      BusinessObject targetValue = null;
      BusinessObject sourceValue = null;

      CxObjectContainer targetCont = null;
      CxObjectContainer sourceCont = null;

      // Set the verb to update
      int attributeCount = this.theSpec.getAttributeCount();
      this.setVerb("Update");

      // Loop through the attributes of the target app
      for (int i = 0; i < attributeCount; i++)
      {
        tempAttrSpec = null;
        tempAttrSpec = this.theSpec.getAttribute(i);
        // A non object attribute holds a simple value
        if (!tempAttrSpec.isObjectType())
        {
          // Set the value to be the value of the source object.
          sourceAttrValue = (String) sourceObj.getAttrValue(i);
          // This is a reference comparison with NULL_VALUE, so only that exact sentinel object is
          // skipped, while other values overwrite the target.
          if (sourceAttrValue != NULL_VALUE)
          {
            // This sets the non object value to the source value
            this.setAttrValue(i, sourceAttrValue);
          }
        }
        else if (
          tempAttrSpec.isObjectType()
            && !tempAttrSpec.isMultipleCard())
        {
          // Case 1:  BusObj in target==NULL
          sourceValue = (BusinessObject) sourceObj.getAttrValue(i);
          targetValue = (BusinessObject) this.getAttrValue(i);

          // A missing target child is replaced by a clone of the source child, so the two trees do
          // not share objects.
          if ((isIgnoreValue(targetValue))
            && (!isIgnoreValue(sourceValue)))
          {
            BusinessObject tmpObj = (BusinessObject) sourceValue.clone();
            tmpObj.setParent(this);
            this.setAttrValue(i, tmpObj);
          }
          else
          {
            // Case 2:  Subordinate busobj has the same keys
            if (!isIgnoreValue(sourceValue))
            {
              // if the object are the same
              if (sourceValue.equalKeys(targetValue, false))
              {
                // check if the source BO is marked for delete
                String verb = sourceValue.getVerb();
                // A source child whose verb is Delete replaces the target child outright, with no
                // further merge.
                if ((verb != null)
                  && (verb.equals(DELETE_VERB)))
                {
                  // jus clone it and put it in
                  BusinessObject tmpObj = (BusinessObject) sourceValue.clone();
                  tmpObj.setParent(this);
                  this.setAttrValue(i, tmpObj);
                }
                else if (sourceValue.isDelta())
                {
                  // A delta source child is merged into the existing target child in place.
                  targetValue.createActionObjectFromDelta(sourceValue);
                  this.setAttrValue(i, targetValue);
                }
                else
                {
                  // Recurse down on the two cloned object and compare them
                  BusinessObject tmpObj = (BusinessObject) sourceValue.clone();
                  tmpObj.createActionObject(targetValue);
                  tmpObj.setParent(this);
                  this.setAttrValue(i, tmpObj);
                }
              }
              else
              {
                // Case 3:  Subordinate busobj has different keys
                BusinessObject tmpObj = (BusinessObject) sourceValue.clone();
                tmpObj.setParent(this);
                this.setAttrValue(i, tmpObj);
              }

            }
          }
        }
        else if (tempAttrSpec.isObjectType() && tempAttrSpec.isMultipleCard())
        {
          // Case 4:  Container is Ignore in the Target Obj
          sourceCont = (CxObjectContainer) sourceObj.getAttrValue(i);
          targetCont = (CxObjectContainer) this.getAttrValue(i);
          if (!isIgnoreValue(sourceCont))
          {
            if (isIgnoreValue(targetCont))
            {
              // When the target container is ignored, each cloned source child is added through
              // setAttrValue at the same index.
              for (int j = 0; j < sourceCont.getObjectCount(); j++)
              {
                BusinessObject tmpObj =
                  (BusinessObject) ((BusinessObject) sourceCont.getObject(j)).clone();
                tmpObj.setParent(this);
                this.setAttrValue(i, tmpObj);
              }
            }
            else
            {
              // A delta container is merged against the after image. A non-delta container is
              // compared to find deletes, with the final flag set to true.
              if (sourceCont.isDelta())
              {
                targetCont.actualCmpDeltaAndAfterImage(sourceCont, this);
              }
              else
              {
                targetCont.cmpToFigureOutDeletes(sourceCont, this, true);
              }
            }
          }
        }
      } // next i for attributes
    }
  }

  /**
   * This method will create the after image from the after image values and the delta
   * object that is passed in.
   *
   */
  public void createAfterImageFromDelta(BusinessObject sourceObj)
    throws InterchangeExceptions
  {
    CxObjectAttr tempAttrSpec;
    String sourceAttrValue = null;
    BusinessObject targetValue = null;
    BusinessObject sourceValue = null;

    CxObjectContainer targetCont = null;
    CxObjectContainer sourceCont = null;

    // Set the verb to update
    int attributeCount = this.theSpec.getAttributeCount();
    // The rebuilt object always ends up with the Update verb, even when there is nothing to merge.
    this.setVerb("Update");

    // Loop through the attributes of the target app
    for (int i = 0; i < attributeCount; i++)
    {
      tempAttrSpec = null;
      tempAttrSpec = this.theSpec.getAttribute(i);
      // A non object attribute holds a simple value
      if (!tempAttrSpec.isObjectType())
      {
        // Set the value to be the value of the source object.
        sourceAttrValue = (String) sourceObj.getAttrValue(i);
        if (sourceAttrValue != NULL_VALUE)
        {
          // This sets the non object value to the source value
          this.setAttrValue(i, sourceAttrValue);
        }
      }
      else if (
        tempAttrSpec.isObjectType()
          && !tempAttrSpec.isMultipleCard())
      {
        // Case 1:  BusObj in target==NULL
        sourceValue = (BusinessObject) sourceObj.getAttrValue(i);
        targetValue = (BusinessObject) this.getAttrValue(i);
        if ((isIgnoreValue(targetValue))
          && (!isIgnoreValue(sourceValue)))
        {
          BusinessObject tmpObj = (BusinessObject) sourceValue.clone();
          tmpObj.setParent(this);
          this.setAttrValue(i, tmpObj);
        }
        else
        {
          // Case 2:  Subordinate busobj has the same keys
          if (!isIgnoreValue(sourceValue))
          {
            // if the object are the same
            if (sourceValue.equalKeys(targetValue, false))
            {
              // check if the source BO is marked for delete
              String verb = sourceValue.getVerb();
              // A Delete child replaces the target child with a clone. Unlike the other branches,
              // its parent is not set here.
              if ((verb != null) && (verb.equals(DELETE_VERB)))
              {
                // jus clone it and put it in
                this.setAttrValue(i, (BusinessObject) sourceValue.clone());
              }
              else if (sourceValue.isDelta())
              {
                // Recurse down on this object and figure what to do...
                targetValue.createAfterImageFromDelta(sourceValue);
                targetValue.setParent(this);
                this.setAttrValue(i, targetValue);
              }
              else
              {
                BusinessObject tmpObj = (BusinessObject) sourceValue.clone();
                tmpObj.setParent(this);
                this.setAttrValue(i, tmpObj);
              }
            }
            else
            {
              // Case 3:  Subordinate busobj has different keys
              BusinessObject tmpObj = (BusinessObject) sourceValue.clone();
              tmpObj.setParent(this);
              this.setAttrValue(i, tmpObj);
            }
          }
        }
      }
      else if (tempAttrSpec.isObjectType() && tempAttrSpec.isMultipleCard())
      {
        // Case 4:  Container is Ignore in the Target Obj
        sourceCont = (CxObjectContainer) sourceObj.getAttrValue(i);
        targetCont = (CxObjectContainer) this.getAttrValue(i);
        if (!isIgnoreValue(sourceCont))
        {
          if (isIgnoreValue(targetCont))
          {
            for (int j = 0; j < sourceCont.getObjectCount(); j++)
            {
              BusinessObject tmpObj =
                (BusinessObject) ((BusinessObject) sourceCont.getObject(j)).clone();
              tmpObj.setParent(this);
              this.setAttrValue(i, tmpObj);
            }
          }
          else if (sourceCont.isDelta())
          {
            // A delta container is folded into the existing target container. Otherwise the target
            // is emptied and refilled with clones.
            targetCont.makeDeltaIntoAfterImage(sourceCont, this);
          }
          else
          {
            // Just set the value to the value of what is in the source container.
            // Remove all the objects in the target container first.
            targetCont.removeAllObjects();
            for (int j = 0; j < sourceCont.getObjectCount(); j++)
            {
              BusinessObject tmpObj =
                (BusinessObject) ((BusinessObject) sourceCont.getObject(j)).clone();
              tmpObj.setParent(this);
              this.setAttrValue(i, tmpObj);
            }
          }
        }
      }
    }
  }

  /**
   * This method will return a string formated version of the object.
   *
   */
  public String dump()
  {
    String retVal = new String();
    NameFormatHandler nfh = new NameFormatHandler();
    try
    {
      // A format failure is logged and an empty string is returned.
      retVal = nfh.dumpBO(this);
    }
    catch (BOFormatException e1)
    {
      CxContext.log.logMsg(e1.getMessage());
    }

    return retVal;
  }

  /**
   * The getSpecNameFromBusObjString static method
   * will return the spec name from a toStringMessage
   * generated by a business object.
   *
   * @param busObjStringMessage The StringMessage of the className.
   */
  public static String getSpecNameFromBusObjString(Object busObjStringMessage)
  {
    StringMessage message;
    DelimBasedStringMessage dbsm;
    String specName = null;

    try
    {
      message = null;
      if (busObjStringMessage instanceof String)
        message = new StringMessage((String) busObjStringMessage, true);
      else
        message = new StringMessage((CxListBuffer) busObjStringMessage);

      message.skipTokens(2);
      specName = message.nextToken();
    }
    catch (SerializationVersionFormatException e)
    {
      // The fallback casts the input to String, so it applies only when the input was a string
      // message.
      dbsm = new DelimBasedStringMessage((String) busObjStringMessage, true);
      dbsm.skipTokens(1);
      specName = dbsm.nextToken(false);
    }
    // The result is a new String built from the token's characters.
    return new String(specName.toCharArray());
  }

  /**
   * The getVerFromBusObjString static method
   * will return the version string from a toStringMessage
   * generated by a business object.
   *
   * @param busObjStringMessage The StringMessage of the className.
   */
  public static String getVersionFromBusObjString(Object busObjStringMessage)
  {
    String version = null;
    StringMessage message;
    DelimBasedStringMessage dbsm;

    try
    {
      message = null;
      if (busObjStringMessage instanceof String)
        message = new StringMessage((String) busObjStringMessage, true);
      else
        message = new StringMessage((CxListBuffer) busObjStringMessage);

      message.skipTokens(3);
      version = message.nextToken();
    }
    catch (SerializationVersionFormatException e)
    {
      dbsm = new DelimBasedStringMessage((String) busObjStringMessage, true);
      dbsm.skipTokens(2);
      version = dbsm.nextToken(false);
    }
    return version;
  }

  /**
   * The getIsDeltaFlagFromBusObjString static method
   * will return the isDelta flag out of a toStringMessage
   * generated by a business object.
   *
   * @param busObjStringMessage The StringMessage of the className.
   */
  public static String getIsDeltaFlagFromBusObjString(Object busObjStringMessage)
  {
    String deltaFlag = null;
    StringMessage message;
    DelimBasedStringMessage dbsm;

    try
    {
      message = null;
      if (busObjStringMessage instanceof String)
        message = new StringMessage((String) busObjStringMessage, true);
      else
        message = new StringMessage((CxListBuffer) busObjStringMessage);

      // Skip past the HEADER, FORMAT_VERSION, SPECNAME, VERSION
      message.skipTokens(4);

      deltaFlag = message.nextToken();
    }
    catch (SerializationVersionFormatException e)
    {
      dbsm = new DelimBasedStringMessage((String) busObjStringMessage, true);
      dbsm.skipTokens(3);
      deltaFlag = dbsm.nextToken(false);
    }
    return deltaFlag;
  }

  /**
   * The getVerbFromBusObjString static method
   * will return the verb out of a toStringMessage
   * generated by a business object.
   *
   * @param busObjStringMessage The StringMessage of the className.
   */
  public static String getVerbFromBusObjString(Object busObjStringMessage)
  {
    String verb = null;
    StringMessage message;
    DelimBasedStringMessage dbsm;

    try
    {
      message = null;
      if (busObjStringMessage instanceof String)
        message = new StringMessage((String) busObjStringMessage, true);
      else
        message = new StringMessage((CxListBuffer) busObjStringMessage);

      // Skip past the HEADER, FORMAT_VERSION, SPECNAME, VERSION, ISDELTA
      message.skipTokens(5);

      verb = message.nextToken();
    }
    catch (SerializationVersionFormatException e)
    {
      dbsm = new DelimBasedStringMessage((String) busObjStringMessage, true);
      dbsm.skipTokens(4);
      verb = dbsm.nextToken(false);
    }

    return new String(verb.toCharArray());
  }

  /**
   *
   * The getAttrCountFromBusObjString static method
   * will return the count of the attributes in a toStringMessage
   * generated by a business object.
   *
   * @param busObjStringMessage The StringMessage of the className.
   *
   */
  public static int getAttrCountFromBusObjString(Object busObjStringMessage)
  {
    int count = 0;
    StringMessage message;
    DelimBasedStringMessage dbsm;

    try
    {
      message = null;
      if (busObjStringMessage instanceof String)
        message = new StringMessage((String) busObjStringMessage, true);
      else
        message = new StringMessage((CxListBuffer) busObjStringMessage);

      // Skip past the HEADER, FORMAT_VERSION, SPECNAME, VERSION, ISDELTA, VERB
      message.skipTokens(6);

      count = Integer.parseInt(message.nextToken());
    }
    catch (SerializationVersionFormatException e)
    {
      dbsm = new DelimBasedStringMessage((String) busObjStringMessage, true);
      dbsm.skipTokens(5);
      String tmp = dbsm.nextToken(false);
      count = Integer.parseInt(tmp);
    }

    return count;
  }

  /**
   * Sets the ObjectEventId to the string form of this object if it is
   * ignored or empty.
   *
   */
  public void setObjectEventIds()
  {
    String oei = null;
    String str = null;

    try
    {
      oei = (String) this.getAttrValue(OBJECT_EVENT_ID);
      // The ignore check comes first so that length is never called on a value that is not set.
      if (isIgnoreValue(oei) || (oei.length() == 0))
      {
        // The object's own string form becomes its event id when none is set.
        str = this.toString();
        this.setAttrValue(OBJECT_EVENT_ID, str);
      }
    }
    catch (CxObjectNoSuchAttributeException e)
    {
      // Attribute doesn't exist, so just ignore
    }
    catch (CxObjectInvalidAttrException e1)
    {
      // ignore
    }
  }

  public void setObjectEventId(String eventId)
  {
    try
    {
      this.setAttrValue(OBJECT_EVENT_ID, eventId);
    }
    catch (CxObjectNoSuchAttributeException e)
    {
      // Attribute doesn't exist, so just ignore
    }
    catch (CxObjectInvalidAttrException e1)
    {
      // ignore
    }
  }

  /**
   *  Returns the business object version.
   *
   *
   **/
  public String getBusinessObjectVersion()
  {
    return this.theSpec.getVersion().toString();
  }
  /**
   *  Returns this Business object's parent business object otherwise null.
   *
   *
   * @return BusinessObjectInterface Parent business obejct or null.
   **/
  public BusinessObjectInterface getParentBusinessObject()
  {
    // A top-level object has no parent and returns null.
    return (BusinessObjectInterface) this.Parent;
  }

  /**
   *  Gets the business object spec app text associated with the specified verb.
   *
   * @param verbName The verb name associated with the application specific text
   *      to be retrieved.
   *
   * @return String The application specific text associated with the specified
   *      verb.
   **/
  public String getVerbAppText(String verbName)
  {
    String retValue = null;
    BusObjSpec tempSpec;

    // A null verb name returns null without touching the spec.
    if (verbName == null)
    {
      return null;
    }

    tempSpec = (BusObjSpec) this.getSpecFor();
    retValue = tempSpec.getVerbAppText(verbName);
    return retValue;
  }

  /**
   *  Retrieves the running state of a specified verb in the object.
   *
   * @param verbName The verb name to be searched for.
   *
   * @return boolean When true this verb name is supported for this object.
   **/
  public boolean isVerbSupported(String verbName)
  {
    boolean retValue = false;
    BusObjSpec tempSpec;

    // A null verb name is reported as unsupported without touching the spec.
    if (verbName == null)
    {
      return retValue;
    }

    tempSpec = (BusObjSpec) this.getSpecFor();
    retValue = tempSpec.isVerbSupported(verbName);
    return retValue;
  }

  /**
   *  getAttributeType -- returns the type of the named attribute in the spec
   * @param name String Attribute name to be looked up
   *
   * @return int Type of the attribute
   */
  public int getAttributeType(String name)
    throws CxObjectNoSuchAttributeException
  {
    int retValue;
    CxObjectSpec tempSpec = this.theSpec;
    // An unknown name throws from the spec lookup before the type is read.
    CxObjectAttr tempAttrSpec = tempSpec.getAttribute(name);
    retValue = tempAttrSpec.getTypeNum();
    return retValue;
  }

  /**
   *  getAttributeType -- returns the type of the indexed attribute in the spec
   *
   * @param index int Index value for the attribute
   *
   * @return int Type of the attribute
   */
  public int getAttributeType(int index)
    throws CxObjectNoSuchAttributeException
  {
    int retValue;
    CxObjectSpec tempSpec = this.theSpec;
    CxObjectAttr tempAttrSpec = tempSpec.getAttribute(index);
    retValue = tempAttrSpec.getTypeNum();
    return retValue;
  }

  /**
   * Sets the ObjectEventId to the string form of the given object if it is
   * ignored.
   *
   * @param oeiObject  The Object that will be toString'd to set the objecteventid
   */
  public void setObjectEventIds(Object oeiObject)
  {
    String oei = null;

    try
    {
      oei = (String) this.getAttrValue(OBJECT_EVENT_ID);
      // Unlike the no-argument form, this replaces only an ignored id, not an empty one.
      if (isIgnoreValue(oei))
      {
        this.setAttrValue(OBJECT_EVENT_ID, oeiObject.toString());
      }
    }
    catch (CxObjectNoSuchAttributeException e)
    {
      // Attribute doesn't exist, so just ignore
    }
    catch (CxObjectInvalidAttrException e1)
    {
      // ignore
    }
  }

  /**
   * The clear method clears the object's attributes
   */
  public void clear()
  {
    // clear resets the values and the verb but keeps the delta flag, the locale and the spec.
    this.Values = new Object[this.theSpec.getAttributeCount()];
    this.verb = null;

    // Set the flow context variable to null so that it doesnt keep the old
    // execution status.
    this.flowExecCtx = null;
  }

  /*
   * Accessor/Mutator for the Flow Execution Context
   */

  /**
   * Gets the global flow context.
   *
   * @return Returns the global flow execution context
   */
  private FlowExecContext getGlobalFlowContext()
  {
    return CxContext.getFlowContext();
  }

  /**
   * Sets the global flow context
   *
   * @param flowContext Set the current global flow context.
   */
  private void setGlobalFlowContext(FlowExecContext flowContext)
  {
    try
    {
      // A failure to set the global context is only logged, and the caller continues.
      CxContext.setFlowContext(flowContext);
    }
    catch (FlowExecContextException e)
    {
      CxContext.log.logMsg(
        CxContext.msgs.generateMsg(
          11141,
          4,
          Thread.currentThread().toString(),
          e.getMessage()));
    }
  }

  //--------------------------------------------------
  // Accessors/Mutators
  //--------------------------------------------------
  /**
   * Get the flow exec context if defined. If no flow exec context is
   * defined the global one is used.
   *
   * @return Returns the current flow execution context.
   */
  public FlowExecContext getFlowContext()
  {
    // Both a missing context and the UNKNOWN placeholder make the object adopt the current global
    // context. setFlowContext also pushes that context down to the children.
    if ((this.flowExecCtx == null) || (this.flowExecCtx == CxContext.UNKNOWN_FLOW_CONTEXT))
    {
      FlowExecContext globalContext = getGlobalFlowContext();
      setFlowContext(globalContext);
      return globalContext;
    }
    else
    {
      return this.flowExecCtx;
    }
  }

  /**
   * Sets the flow execution context.
   *
   * @param flowContext This sets the current flow execution context.
   */
  public void setFlowContext(FlowExecContext flowContext)
  {
    // The context is stored before the children are updated, so a failure while walking the
    // children still leaves this object's context set.
    this.flowExecCtx = flowContext;

    try
    {
      setChildrenFlowExecContext(flowContext);
    }
    catch (CxObjectNoSuchAttributeException e)
    {
      /* Something inherently wrong with the object if this exception
       * is thrown, but since we're being set there is nothing we can
       * do except not set our children and move on.
       */
    }
  }

  /**
   * Gets the locale
   *
   * @return Returns the Locale object instances stored in this class.
   */
  public Locale getLocale()
  {
    return this.locale;
  }

  /**
   * Accepts a Locale object.
   *
   * @param locale The Locale object instance to be set.
   */
  public void setLocale(Locale locale)
  {
    // A null Locale is ignored, so the constructors that pass a caller's locale keep the context
    // default when that locale is null.
    if (locale == null)
    {
      return;
    }
    this.locale = locale;
  }

  /**
   * Accepts a String which can be used to create Locale.
   *
   * @param locale The String which can be used to create Locale.
   */
  public void setLocale(String locale) throws IllegalLocaleException
  {
    // A null string leaves the current locale unchanged rather than clearing it.
    if (locale==null)
    {
      return;
    }
    int length = locale.length();
    // This accepts "ll_CC" as language plus country, for example "en_US" becomes language en and
    // country US. It also accepts "_CC" as country only, for example "_US".
    if (length==5 && locale.indexOf('_')==2)
    {
      this.locale = new Locale(locale.substring(0,2),locale.substring(3,5));
    }
    else if (length==3 && locale.startsWith("_"))
    {
      this.locale = new Locale("",locale.substring(1));
    }
    else if (length!=2 && locale.indexOf('_')==-1)
    {
      throw new IllegalLocaleException();
    }
    else
    {
      // The remaining inputs become a language-only Locale using the whole string. These are
      // two-character strings such as "en" and underscore strings that match neither pattern
      // above, for example "en_USA".
      this.locale = new Locale(locale,"");
    }
  }

  /**
   * This takes the same path as the three-argument overload but forwards the content flag to the
   * base comparison.
   */
  public boolean equals(Object obj, boolean content, boolean delta, boolean checkVerb)
  {
    if (checkForAfterImageObjects(obj))
    {
      if (obj == null)
      {
        return delta;
      }

      if (!(obj instanceof BusinessObject))
      {
        return false;
      }

      if (!equals(obj, false, content, delta, checkVerb))
      {
        return false;
      }

      if (checkVerb)
      {
        if (verb != null)
        {
          return verb.equals(((BusinessObject) obj).getVerb());
        }
        else
        {
          return (CxObjectBase.nullStr == ((BusinessObject) obj).getVerb());
        }
      }

      return true;
    }
    else
    {
      return false;
    }

  }
}
