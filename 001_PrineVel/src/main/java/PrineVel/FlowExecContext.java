/*
 * Carries the identity and run state of one flow: the originator details, event id, key, verb and
 * trace levels, plus a stack of FlowExecStatus entries with the most recently entered component on
 * top. Components push entries with addFlowExecStatusEntry or setBaseFlowExecStatusStackEntry and
 * pop them with removeLastFlowExecStatusEntry. The twelve flow fields plus perfTraceLevel cross
 * process boundaries through serializeFlowExecContext and deserializeFlowExecContext, which must
 * use the same token order. setTraceLevel, deserialization and two of the setFlowExecContext
 * overloads switch global tracing on when the level exceeds 3. clone gives each copy its own
 * status stack, while the copy constructor shares it.
 */
package PrineVel;

import PrineVel.Exceptions.InvalidRecordingContextException;
import PrineVel.Tracing.Trace;
import PrineVel.WIPServices.WIPKey;
import PrineVel.flowmonitor.FlowEventRecorder;

import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

import com.ibm.wbis.flowmonitor.components.ComponentKey;

import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Stack;

/**
* Context object describing the originator and the execution status of a flow.
*/
public class FlowExecContext implements Cloneable, CwSecurable
{
	public static final String COPYRIGHT =
	"(C) Copyright IBM Corporation 1997, 2004.";

	public String objectEventId;
	public int traceLevel;
	public String originatorDefinitionName;
	public String key;
	public String verb;
	public String originatorConnector;
	public String originatorServerName;
	public String startDateTime;
	public String timeZone;
	public String version;
	public String originatorCollabName;
	public String originatorType;

	/**
	 * Created by the no-argument constructor, and by the twelve-argument and session overloads of
	 * setFlowExecContext when still null; setFlowExecContext(FlowExecContext) shares the other
	 * context's stack object instead of copying it.
	 */
	public Stack flowExecStatusStack;
	public WIPKey wipKey;
	/**
	 * Every field-list overload of setFlowExecContext resets this to 0, so a value set before such
	 * a call is lost.
	 */
	public int perfTraceLevel = 0;
	/**
	 * Set only through setSessionContext and the session overload of setFlowExecContext; the copy
	 * constructor does not carry it over.
	 */
	public CwSessionContext mUserContext;
	/**
	 * Not copied by the copy constructor; clone shares the same consumer object with the original.
	 */
	private BusObjConsumer destinationConsumer;
	
	// flow types
	public static final String FLOW_ORIGINATOR_TYPE_CONNECTOR = "Connector";
	public static final String FLOW_ORIGINATOR_TYPE_ACCESS = "Access";
	public static final String FLOW_ORIGINATOR_TYPE_MAP_TEST_RUN = "Map Test Run";
	public static final String FLOW_ORIGINATOR_TYPE_CONNECTOR_CALL = "Connector call";

	// default values
	public static final String UNKNOWN_OBJECT_EVENT_ID = "<OBJECT EVENT ID UNAVAILABLE>";
	public static final int TRACE_LEVEL_OFF = 0;
	public static final String UNKNOWN_ORIGINATOR = "<ORIGINATOR DEFINITION NAME UNAVAILABLE>";
	public static final String UNKNOWN_KEY = "<KEY INFORMATION UNAVAILABLE>";
	public static final String UNKNOWN_VERB = "<VERB INFORMATION UNAVAILABLE>";
	public static final String UNKNOWN_CONNECTOR = "<CONNECTOR ORIGINATOR INFORMATION UNAVAILABLE>";
	public static final String UNKNOWN_SERVER = "<SERVER ORIGINATOR INFORMATION UNAVAILABLE>";
	public static final String UNKNOWN_START_DATE = "<START DATE INFORMATION UNAVAILABLE>";
	public static final String UNKNOWN_TIME_ZONE = "<TIME ZONE INFORMATION UNAVAILABLE>";
	public static final String UNKNOWN_VERSION = "<VERSION INFORMATION UNAVAILABLE>";
	public static final String UNKNOWN_COLLAB = "<COLLABORATION ORIGINATOR INFORMATION UNAVAILABLE>";
	public static final String UNKNOWN_ORIGINATOR_TYPE = "<ORIGINATOR TYPE INFORMATION UNAVAILABLE>";

	/**
	* Table to store component-level event recorders
	*/
	protected Hashtable wbiEventRecorderTable = new Hashtable();

	/**
	* FlowExecContext
	*/
	public FlowExecContext()
	{
		// With version left null, serializeFlowExecContext appends nothing for a context built
		// this way until version becomes "4.0".
		objectEventId = null;
		traceLevel = TRACE_LEVEL_OFF;
		originatorDefinitionName = null;
		key = null;
		verb = null;
		originatorConnector = null;
		originatorServerName = null;
		startDateTime = null;
		timeZone = null;
		version = null;
		originatorCollabName = null;
		originatorType = null;
		perfTraceLevel = 0;

		flowExecStatusStack = new Stack();
	}

	
	/**
	* FlowExecContext.
	*
	* @param theContext
	*/
	public FlowExecContext(FlowExecContext theContext)
	{
			// Copies the twelve flow fields and perfTraceLevel and shares theContext's status
			// stack, so pushes and pops on either context show in both. The session context, WIP
			// key, destination consumer and recorders are not carried over, and the recorder table
			// starts empty. theContext must not be null, because its fields are read directly.
			setFlowExecContext(theContext);
	}

	
	/**
	* FlowExecContext.
	*
	* @param objectEventId
	* @param traceLevel
	* @param originatorDefinitionName
	* @param key
	* @param verb
	* @param originatorConnector
	* @param originatorServerName
	* @param startDateTime
	* @param timeZone
	* @param version
	* @param originatorCollabName
	* @param originatorType
	*/
	public FlowExecContext(
							String objectEventId,
							int traceLevel,
							String originatorDefinitionName,
							String key,
							String verb,
							String originatorConnector,
							String originatorServerName,
							String startDateTime,
							String timeZone,
							String version,
							String originatorCollabName,
							String originatorType)
	{
		// The stack is still null at this point, so the called overload creates an empty one;
		// perfTraceLevel ends at 0, and objectEventId must be non-null because it is copied with
		// new String.
		setFlowExecContext(objectEventId,

			traceLevel,
			originatorDefinitionName,
			key,
			verb,
			originatorConnector,
			originatorServerName,
			startDateTime,
			timeZone,
			version,
			originatorCollabName,
			originatorType);
	}


    /**
    * setObjectEventId
    */
    public void setObjectEventId(String objectEventId)
    {
        // new String(objectEventId) throws NullPointerException on null, so this setter cannot
        // clear the id.
        this.objectEventId = new String(objectEventId);
    }

	
	/**
    * getObjectEventId
    */
    public String getObjectEventId()
    {
        return objectEventId;
    }


	/**
	* setTraceLevel
	* @param traceLevel
	*/
	public void setTraceLevel(int traceLevel)
	{
		// Levels above 3 switch global tracing on: 4 does and 3 does not. Nothing here switches it
		// off, so lowering the level later leaves global tracing as it was.
		if(traceLevel>3)
			Trace.setglobalTraceOff(false);
		this.traceLevel = traceLevel;
	}


    /**
    * getTraceLevel
    */
    public int getTraceLevel()
    {
      return traceLevel;
    }


    /**
    * getOriginatorDefinitionName
    */
    public String getOriginatorDefinitionName()
    {
      return originatorDefinitionName;
    }


	/**
	* setOriginatorDefinitionName
	*/
	public void setOriginatorDefinitionName(String name)
	{
		originatorDefinitionName = name;
	}


    /**
    * getKey
    */
    public String getKey()
    {
      return key;
    }


	/**
	* setKey
	*/
	public void setKey(String key)
	{
		this.key = key;
	}


    /**
    * getVerb
    */
    public String getVerb()
    {
      return verb;
    }


	/**
	* setVerb
	*/
	public void setVerb(String verb)
	{
		this.verb = verb;
	}


    /**
    * getOriginatorConnector
    */
    public String getOriginatorConnector()
    {
      return originatorConnector;
    }


	/**
	* setOriginatorConnector
	*/
	public void setOriginatorConnector(String connectorName)
	{
		originatorConnector = connectorName;
	}


    /**
    * getOriginatorServerName
    */
    public String getOriginatorServerName()
    {
      return originatorServerName;
    }


	/**
	* setOriginatorServerName
	*/
	public void setOriginatorServerName(String serverName)
	{
		originatorServerName = serverName;
	}


    /**
    * getStartDateTime
    */
    public String getStartDateTime()
    {
      return startDateTime;
    }


	/**
	* setStartDateTime
	*/
	public void setStartDateTime(String startDateTime)
	{
		this.startDateTime = startDateTime;
	}


    /**
    * getTimeZone
    */
    public String getTimeZone()
    {
      return timeZone;
    }


	/**
	* setTimeZone
	*/
	public void setTimeZone(String timeZone)
	{
		this.timeZone = timeZone;
	}


    /**
    * getVersion
    */
    public String getVersion()
    {
      return version;
    }


	/**
	* setVersion
	*/
	public void setVersion(String version)
	{
		this.version = version;
	}


    /**
    * getOriginatorCollabName
    */
    public String getOriginatorCollabName()
    {
      return originatorCollabName;
    }
    
    /**
     * public void setperfTraceLevel(int perfTraceLevel)
     */
    public void setperfTraceLevel(int perfTraceLevel){
    	this.perfTraceLevel = perfTraceLevel;
    }
    
    /**
     * getperfTraceLevel
     */
    public int getperfTraceLevel(){
    	return this.perfTraceLevel;
    }

	/**
	* setOriginatorCollabName
	*/
	public void setOriginatorCollabName(String collabName)
	{
		originatorCollabName = collabName;
	}


    /**
    * getFlowType
    */
    public String getFlowType()
    {
      // The flow type is stored in originatorType, so getFlowType and setFlowType read and write
      // the same value as the originator type, for example FLOW_ORIGINATOR_TYPE_CONNECTOR.
      return originatorType;
    }


	/**
	* setFlowType
	*/
	public void setFlowType(String flowType)
	{
		originatorType = flowType;
	}

        /**
        * setSessionContext
        * @param anObjectImpl user session context.
        */
        public void setSessionContext(CwSessionContext anObjectImpl)
        {
        	 mUserContext = anObjectImpl;
        }

        /**
        * getSessionContext
        * @return user session context.
        */
        public CwSessionContext getSessionContext()
        {
         return mUserContext;
        }
        

	///////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////

	/**
	* serializeFlowExecContext
	*
	* @param str
	*
	* @return String message of flow context
	*/
	public StringMessage serializeFlowExecContext(StringMessage str)
	{
		try
		{
			// Fields are appended only when version is exactly "4.0". For any other version,
			// including null, str is returned unchanged.
			if( "4.0".equals(version) )
			{
				// Thirteen fields go out in fixed order: the twelve flow fields, then
				// perfTraceLevel. deserializeFlowExecContext reads them back in this exact order,
				// so a new field must take the same position in both methods.
				str.appendField(objectEventId);
				str.appendField(String.valueOf(traceLevel));
				str.appendField(originatorDefinitionName);
				str.appendField(key);
				str.appendField(verb);
				str.appendField(originatorConnector);
				str.appendField(originatorServerName);
				str.appendField(startDateTime);
				str.appendField(timeZone);
				str.appendField(version);
				str.appendField(originatorCollabName);
				str.appendField(originatorType);
				str.appendField(String.valueOf(perfTraceLevel));
			}
			
			return str;
		}
		
		catch(Exception e)
		{																				
			// An exception part way through leaves the fields already appended in str and is not
			// reported to the caller.
			return str;
		}
	}


	/**
	* deserializeFlowExecContext
	*
	* @param str
	*
	* @return StringMessage pointing to next token.
	*/
	public StringMessage deserializeFlowExecContext(StringMessage str)
	{
		// Any failure, such as a missing token or a non-numeric trace level, stops parsing. Fields
		// read before the failure keep their new values, later fields keep their old ones, and the
		// error is swallowed.
		try
		{
			objectEventId = new String(str.nextToken());
			traceLevel = Integer.parseInt(str.nextToken());
			// As in setTraceLevel, a received level above 3 switches global tracing on in this
			// process.
			if(traceLevel>3)
				Trace.setglobalTraceOff(false);
			originatorDefinitionName = str.nextToken();
			key = str.nextToken();
			verb = str.nextToken();
			originatorConnector = str.nextToken();
			originatorServerName = str.nextToken();
			startDateTime = str.nextToken();
			timeZone = str.nextToken();
			version = str.nextToken();
			originatorCollabName = str.nextToken();
			originatorType = str.nextToken();
			// If this last token is missing or not a number, the exception is caught:
			// perfTraceLevel keeps its previous value while every other field is already updated.
			perfTraceLevel = Integer.parseInt(str.nextToken());
		}
		
		catch(Exception e)
		{
		}

		// str is left positioned after the last token consumed, so the caller can keep reading the
		// rest of the message from it.
		return str;
	}

	///////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////

	/**
	* setFlowExecContext
	* @param theContext
	*/
	public void setFlowExecContext(FlowExecContext theContext)
	{
		// theContext must be non-null. A level above 3 switches global tracing on before the
		// fields are copied.
		if(theContext.traceLevel>3)
				Trace.setglobalTraceOff(false);
		objectEventId = theContext.objectEventId;
		traceLevel = theContext.traceLevel;
		originatorDefinitionName = theContext.originatorDefinitionName;
		key = theContext.key;
		verb = theContext.verb;
		originatorConnector = theContext.originatorConnector;
		originatorServerName = theContext.originatorServerName;
		startDateTime = theContext.startDateTime;
		timeZone = theContext.timeZone;
		version = theContext.version;
		originatorCollabName = theContext.originatorCollabName;
		originatorType = theContext.originatorType;
		// Assigns the same Stack object rather than a copy; clone is the way to give two contexts
		// independent stacks.
		flowExecStatusStack = theContext.flowExecStatusStack;
		perfTraceLevel = theContext.perfTraceLevel;
	}


	/**
	* setFlowExecContext
	*
	* @param objectEventId
	* @param traceLevel
	* @param originatorDefinitionName
	* @param key
	* @param verb
	* @param originatorConnector
	* @param originatorServerName
	* @param startDateTime
	* @param timeZone
	* @param version
	* @param originatorCollabName
	* @param originatorType
	*/
	public void setFlowExecContext(
							String objectEventId,
							int traceLevel,
							String originatorDefinitionName,
							String key,
							String verb,
							String originatorConnector,
							String originatorServerName,
							String startDateTime,
							String timeZone,
							String version,
							String originatorCollabName,
							String originatorType)
	{
		// objectEventId
		this.objectEventId = new String(objectEventId);

		// traceLevel
		if(traceLevel>3)
				Trace.setglobalTraceOff(false);
		// Global tracing was switched on just above for levels over 3. The level is stored without
		// a range check, so any int, including a negative one, is kept.
		this.traceLevel = traceLevel;

		// originatorDefinitionName
		this.originatorDefinitionName = originatorDefinitionName;

		// key
		this.key = key;

		// verb
		this.verb = verb;

		// originatorConnector
		this.originatorConnector = originatorConnector;

		// originatorServerName
		this.originatorServerName = originatorServerName;

		// startDateTime
		this.startDateTime = startDateTime;

		// timeZone
		this.timeZone = timeZone;

		// version
		this.version = version;

		// originatorCollabName
		this.originatorCollabName = originatorCollabName;

		// originatorType
		this.originatorType = originatorType;

		// perfTraceLevel
		perfTraceLevel = 0;

		// create flowExecStatusStack, if needed
		if(flowExecStatusStack==null)
			flowExecStatusStack = new Stack();
	}


	/**
	* setFlowExecContext
	*
	* @param objectEventId
	* @param traceLevel
	* @param originatorDefinitionName
	* @param key
	* @param verb
	* @param originatorConnector
	* @param originatorServerName
	* @param startDateTime
	* @param timeZone
	* @param version
	* @param originatorCollabName
	* @param originatorType
	* @param componentExecStatus
	*/
	public void setFlowExecContext(
							String objectEventId,
							int traceLevel,
							String originatorDefinitionName,
							String key,
							String verb,
							String originatorConnector,
							String originatorServerName,
							String startDateTime,
							String timeZone,
							String version,
							String originatorCollabName,
							String originatorType,
							FlowExecStatus componentExecStatus)
	{
		// objectEventId
		this.objectEventId = new String(objectEventId);

		// traceLevel
		this.traceLevel = traceLevel;

		// originatorDefinitionName
		this.originatorDefinitionName = originatorDefinitionName;

		// key
		this.key = key;

		// verb
		this.verb = verb;

		// originatorConnector
		this.originatorConnector = originatorConnector;

		// originatorServerName
		this.originatorServerName = originatorServerName;

		// startDateTime
		this.startDateTime = startDateTime;

		// timeZone
		this.timeZone = timeZone;

		// version
		this.version = version;

		// originatorCollabName
		this.originatorCollabName = originatorCollabName;

		// originatorType
		this.originatorType = originatorType;

		// perfTraceLevel
		perfTraceLevel = 0;

		// add componentExecStatus to flowExecStatusStack
		flowExecStatusStack.push(componentExecStatus);
	}

	
	/**
	* setFlowExecContext 
	* 
	* @param sessionContext
	* @param objectEventId
	* @param traceLevel
	* @param originatorDefinitionName
	* @param key
	* @param verb
	* @param originatorConnector
	* @param originatorServerName
	* @param startDateTime
	* @param timeZone
	* @param version
	* @param originatorCollabName
	* @param originatorType
	*/
	public void setFlowExecContext(
							CwSessionContext sessionContext,
							String objectEventId,
							int traceLevel,
							String originatorDefinitionName,
							String key,
							String verb,
							String originatorConnector,
							String originatorServerName,
							String startDateTime,
							String timeZone,
							String version,
							String originatorCollabName,
							String originatorType)
	{
		// user session context
		this.mUserContext = sessionContext;
		
		// objectEventId
		this.objectEventId = new String(objectEventId);

		// traceLevel
		this.traceLevel = traceLevel;

		// originatorDefinitionName
		this.originatorDefinitionName = originatorDefinitionName;

		// key
		this.key = key;

		// verb
		this.verb = verb;

		// originatorConnector
		this.originatorConnector = originatorConnector;

		// originatorServerName
		this.originatorServerName = originatorServerName;

		// startDateTime
		this.startDateTime = startDateTime;

		// timeZone
		this.timeZone = timeZone;

		// version
		this.version = version;

		// originatorCollabName
		this.originatorCollabName = originatorCollabName;

		// originatorType
		this.originatorType = originatorType;

		// perfTraceLevel
		perfTraceLevel = 0;
		
		// create flowExecStatusStack, if needed
		if(flowExecStatusStack==null)
			flowExecStatusStack = new Stack();
	}
	
	///////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////
	///////////////////////////////////////////////////////////////////////////////////////////

	/**
	* addFlowExecStatusEntry
	*
	* @param flowExecStatusEntry
	*/
	public void addFlowExecStatusEntry(FlowExecStatus flowExecStatusEntry)
	{
		// Entries must be non-null, because clone casts each element to FlowExecStatus and calls
		// clone on it.
		flowExecStatusStack.push(flowExecStatusEntry);
	}


	/**
	* addFlowExecStatusEntry
	*
	* @param componentName
	* @param componentType
	* @param initiator
	*/
	public void addFlowExecStatusEntry(String componentName, String componentType, String initiator)
	{
		// The component's start time is the wall-clock time in milliseconds at the moment of the
		// push.
		long componentExecStart = System.currentTimeMillis();

		FlowExecStatus flowExecStatusEntry =
			new FlowExecStatus(componentName,
							componentType,
							componentExecStart,
							initiator);

		flowExecStatusStack.push(flowExecStatusEntry);
	}


	/**
	 * Pops the top entry, which is the one pushed last. On an empty stack it does nothing, because
	 * the empty check keeps pop from throwing EmptyStackException.
	 */
	public void removeLastFlowExecStatusEntry()
	{
		if(!flowExecStatusStack.empty())
		{
			try
			{
				flowExecStatusStack.pop();
			}
			catch (EmptyStackException ese)
			{
				// swallowed 
			}
		}
	}
	

	/**
	* isFlowExecStatusStackEmpty
	*/
	public boolean isFlowExecStatusStackEmpty()
	{
		return flowExecStatusStack.empty();
	}


	/**
	* setBaseFlowExecStatusStackEntry
	*/
	public void setBaseFlowExecStatusStackEntry()
	{
		// Seeds the stack only when it is empty, so later calls after components have pushed
		// entries add nothing. The base entry takes originatorDefinitionName with a null type and
		// initiator, so it carries a name only if the originator was set first.
		if(flowExecStatusStack.empty())
		{
			long componentExecStart = System.currentTimeMillis();
	
			FlowExecStatus flowExecStatusEntry =
			new FlowExecStatus(originatorDefinitionName, null, componentExecStart);

			flowExecStatusStack.push(flowExecStatusEntry);
		}
	}
	
	
	/**
	* unsetBaseFlowExecStatusStackEntry
	*/
	public void unsetBaseFlowExecStatusStackEntry()
	{
		// Clears every entry, not only the base entry pushed by setBaseFlowExecStatusStackEntry.
		if(!flowExecStatusStack.empty())
			flowExecStatusStack.removeAllElements();		
	}


	/**
	* clone the object.
	*/
	public Object clone()
	{
		FlowExecContext theClone = null;

		try
		{
			// super.clone copies every field reference, so the strings, session context, WIP key
			// and destination consumer are shared with the original.
			theClone = (FlowExecContext) super.clone();
			theClone.flowExecStatusStack = (Stack) theClone.flowExecStatusStack.clone();

			int stackSize = theClone.flowExecStatusStack.size();

			// Replaces each entry with its own clone, so changing an entry on one context does not
			// affect the other. For example, a two-entry stack gets new FlowExecStatus objects at
			// indexes 0 and 1.
			for(int ii = 0; ii < stackSize; ii++)
			{

				theClone.flowExecStatusStack.setElementAt (
				((FlowExecStatus)theClone.flowExecStatusStack.elementAt(ii)).clone(), ii);
			}
			// Hashtable.clone copies the table but not its keys or values. Both contexts therefore
			// use the same FlowEventRecorder objects, while adding or removing recorders stays
			// independent.
			theClone.wbiEventRecorderTable = (Hashtable) this.wbiEventRecorderTable.clone();	
		}
		catch( CloneNotSupportedException theException ) {}

		// Stays null only if super.clone throws CloneNotSupportedException, which Object.clone
		// does not do for a class implementing Cloneable.
		return theClone;
	}



	/**
	* Get flow status stack entry element values.  Enumeration return value.
	*/
	public Enumeration getFlowStatusStackElems()
	{
		// Returns null rather than an empty enumeration when the stack has no entries, so callers
		// must check for null. Otherwise elements run from the bottom (base) entry to the top.
		if(!this.flowExecStatusStack.empty())
			return this.flowExecStatusStack.elements();
		else
			return null;
	}
	
    /**
     * Set destination BusObjConsumer
     */
    public void setDestinationConsumer(BusObjConsumer inDestinationConsumer)
    {
    	this.destinationConsumer = inDestinationConsumer;
    }
    
    public BusObjConsumer getDestinationConsumer()
    {
    	return this.destinationConsumer;
    }
    
    /**
	 * Sets WIPKey 
	 * @param inWIPkey WIPKey object
	 */
	public void setWIPKey(WIPKey inWIPkey){
		this.wipKey = inWIPkey; 		
	}
	/**
	 * Gets WIPKey 
	 * @return WIPKey object
	 */
	public WIPKey getWIPKey(){
		return this.wipKey; 		
	}
	
	/**
	* Get component recorder
	* @param componentKey component key
	* @return flowRecorder event recorder
	*/	
	public FlowEventRecorder getFlowEventRecorder(ComponentKey componentKey)
	{
		// Returns null when no recorder is registered under componentKey.
		return (FlowEventRecorder)wbiEventRecorderTable.get(componentKey);
	}
		
	/**
	* Add component recorder
	* @param flowRecorder event recorder
	* @param componentKey component key
	* @exception InvalidRecordingContextException
	*/
	public void setFlowEventRecorder(FlowEventRecorder flowRecorder, ComponentKey componentKey) throws InvalidRecordingContextException
	{
		try
		{
			// Both a component name and a recorder are required. A null componentKey itself raises
			// NullPointerException, which the catch below turns into
			// InvalidRecordingContextException.
			if(componentKey.getComponentName()!=null && flowRecorder!=null)
				wbiEventRecorderTable.put(componentKey,flowRecorder);
			else	
			{
				CxExceptionObject ceo=
					CxContext.msgs.generateMsg(4106,
						6);
				throw new InvalidRecordingContextException(ceo);
			}
		}
		catch(Exception ex)
		{
			// Every failure in this method, including the exception thrown just above, leaves here
			// as a new InvalidRecordingContextException holding only the cause's message.
			throw new InvalidRecordingContextException(ex.getMessage());
		}
	}

	/**
	* Removes component recorder
	* @param componentKey component key
	*/	
	public void unsetFlowEventRecorder(ComponentKey componentKey)
	{
		// Removing a key that has no recorder has no effect.
		wbiEventRecorderTable.remove(componentKey);
	}

}
