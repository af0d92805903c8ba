package Server.SubmissionServices;

import PrineVel.BusObjAndSpecSerializer;
import PrineVel.CxAttrNameValueString;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxMsgFormat;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.Dtp.DtpDate;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.DtpDateException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.SubmissionServicesException;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentFailedEventKeys;
import PrineVel.PersistentServices.TemporaryPersistentEntity;

import PrideTia.CollabAndTriggerDef;
import PrideTia.FailedEventDef;
import PrideTia.FailedFlowEvent;
import PrideTia.ICxServerError;
import PrideTia.IEventTableColumnNames;
import PrideTia.ISubmissionPOA;
import PrideTia.KeyAttrDef;
import PrideTia.ResubmitEvent;
import PrideTia.ReturnBusObjOfEventDef;

import Server.Engine;
import Server.MemoryServices.MemoryCheckThread;
import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposConnector;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;
import java.util.TimeZone;

public class IdlSubmission extends ISubmissionPOA {
 
    public static final String COPYRIGHT =
	"(C) Copyright Sample Vendor 1997, 2004.";

    private SubmissionManager submission;
    CwSessionContext mySessionContext;
    protected CxMsgFormat msg = CxContext.msgs;

    private static final String ANDStr    = " AND ";
    private static final String ORStr     = " OR ";
    private static final String EMPTYStr  = "";
    private static final String LEFTPARANStr  = "(";
    private static final String RIGHTPARANStr = ")";
    private static final String WILDCARDStr = "any";
    
    private static final String CONNECTORNAMEStr  = " s.connectorName = ";
    private static final String STATEOWNERNAMEStr = " s.stateOwnerName = ";
    private static final String BUSOBJNAMEStr     = " o.busObjName = ";
    private static final String BUSOBJVERBStr     = " o.busObjVerb = ";
  

    private static final String CONNECTORNAMEcol     = "s.connectorName";
    private static final String FAILUREDATETIMEcol   = "failureDateTime";
    private static final String BUSOBJNAMEcol        = "busObjName";
    private static final String BUSOBJVERBcol        = "busObjVerb";
    private static final String STATEOWNERNAMEcol    = "stateOwnerName";
          
    //
    // CONSTRUCTOR
    //
    public IdlSubmission(SubmissionManager submission,
			 CwSessionContext context) 
    {
	this.submission = submission;
	mySessionContext = context;
    }
	
 
    //
    // Retrieves the submission object.
    //
    public SubmissionManager getObject() {
        return submission;
    }

  /*
   * Call the submission manager
   * to retrieve the bus object of a failed or waiting event.
   */
  public ReturnBusObjOfEventDef IgetBusObjOfEvent(String connector, String eventId, int queueIndicator)
    throws ICxServerError
    {
        try
        {
           String serializedObject = BusObjAndSpecSerializer.serialize(
               submission.getBusObjOfEvent(eventId, queueIndicator, null));
           int length = serializedObject.length();
           ReturnBusObjOfEventDef structToReturn = new ReturnBusObjOfEventDef();
           structToReturn.length = length;
           if (serializedObject == null)
               structToReturn.serializedBusObj = "";
           else
              structToReturn.serializedBusObj = serializedObject;
         
           return structToReturn; 
        }
        // Non-Interchange exceptions fall through
        catch (InterchangeExceptions excObj) {
	    // throw CORBA exception
	    throw new ICxServerError(excObj.getMessage(), 0);
        }        
    }

  /*
   * Call the submission manager
   * to drop a failed event.
   */
  public void IdropEvent(String connector, String eventId, int queueIndicator)
    throws ICxServerError
    {
        // check user has permission to drop event on this component
        try {
	    CxContext.getAuthService().checkAccess(
		mySessionContext, getComponentType(connector), connector, 
		11);
            submission.dropEvent(connector, eventId,queueIndicator);
	}
	catch( CwSecurityException e ) {
	    // throw CORBA exception
	    throw new ICxServerError( e.getMessage(), 81072 );
	}
        catch (InterchangeExceptions excObj) {
	    //throw CORBA exception
	    throw new ICxServerError(excObj.getMessage(), 0);
        }

    }	
  
    /*
   * Call the submission manager
   * to cancel waiting for a event.
   */
  public FailedEventDef IcancelWaitingEvent(String connector, 
					    String eventId, 
					    int queueIndicator)
    throws ICxServerError
    {
	FailedEventDef failedEventDef = null;
	try {
	    // check user has permission to cancel waiting events on this component
	    CxContext.getAuthService().checkAccess(
		mySessionContext, getComponentType(connector), connector, 
		10);
	    PersistentBusObjState returnedEvent 
		= submission.cancelWaitingEvent(connector,eventId,queueIndicator);
	    failedEventDef = getFailedEventDef(returnedEvent);
	    PersistentBusinessObject objPersist = 
		new PersistentBusinessObject("CxWIPObjects");
	    String nameBusObj = objPersist.getThisBusObjName(eventId, queueIndicator);
	    String nameVerb   = objPersist.getThisBusObjVerb();
	    failedEventDef.nameBusObj = nameBusObj;
	    failedEventDef.nameVerb   = nameVerb;
		
	}
	catch( CwSecurityException e ) {
	    // throw CORBA exception
	    throw new ICxServerError( e.getMessage(), 81072 );
	}
	catch (InterchangeExceptions excObj) {
	    // throw CORBA exception
	    throw new ICxServerError(excObj.getMessage(), 0);
        }
	return failedEventDef;
  }


  	/**
	* Call the method resubmitEvent of the submission manager
	* to re submit a failed event with an optional flowTrace override, with memory governing.
	*
	* @param connector
	* @param eventId
	* @param queueIndicator
	* @param flowIndex
	* @param memoryLimit
	* @param flowOption
	* @return 2 when the event was re submitted, 1 for memory governing error
	* @throws ICxServerError
	*/
    public int IresubmitEventWithFlowTrace(String connector, String eventId, int queueIndicator, 
											int flowIndex, int memoryLimit, int flowOption) 
											throws ICxServerError
    {
	return iResubmitEventExecute(connector,eventId,queueIndicator,flowIndex,memoryLimit,flowOption);
    }
			
	/**
	* Call the method resubmitEvent of the submission manager
	* to re submit a failed event, with memory governing.
	*
	* @param connector
	* @param eventId
	* @param queueIndicator
	* @param flowIndex
	* @param flowOption
	* @return 2 when the event was re submitted, 1 for memory governing error
	* @throws ICxServerError
	*/
    public int IresubmitEvent(String connector, String eventId, int queueIndicator, 
						int flowIndex, int flowOption) 
						throws ICxServerError
    {
		return iResubmitEventExecute(connector,eventId,queueIndicator,flowIndex,0,flowOption);
    }

	/**
	* Execute method for the re submit functions
	*
	* @param connector
	* @param eventId
	* @param queueIndicator
	* @param flowIndex
	* @param memoryLimit
	* @param flowOption
	* @return 2 when the event was re submitted, 1 for memory governing error
	* @throws ICxServerError
	*/
	private int iResubmitEventExecute(String connector, String eventId, int queueIndicator, 
											int flowIndex, int memoryLimit, int flowOption)
											throws ICxServerError
	{
        try
        {
			// check user has permission to retry event on this component
			CxContext.getAuthService().checkAccess(
			mySessionContext, getComponentType(connector), connector, 
			12);

			// Determine if memory governing is on.
			MemoryCheckThread memoryStatus = MemoryCheckThread.getInstance( CxContext.trace );
			if ( memoryStatus.loadMemoryServiceLibrary() )
			{
				// Memory governing is on.
				if ( memoryStatus.updateAndCheckMemory() )
				{
					// Memory is critically low. Try garbage collecting.
					System.gc();
					// Sleep for a second to allow garbage collection time to work
					Thread.sleep( 1000 );
					// Check again to see if garbage collection recouped
					if ( memoryStatus.updateAndCheckMemory() )
					{
						// Re-try fails, exit method with code 1
						System.gc();
						return 1;
					}
					else
					{
						// Re-try succeeded so re submit event.
						submission.resubmitEvent(connector,eventId,queueIndicator,flowIndex,0,flowOption);
						return 2;
					}
				}
				else
				{
					// Memory is fine, so re submit event.
					submission.resubmitEvent(connector,eventId,queueIndicator,flowIndex,memoryLimit,flowOption);
					return 2;
				}
			}
			else
			{
				// Memory governing is off, so re submit event.
				submission.resubmitEvent(connector,eventId,queueIndicator,flowIndex,0,flowOption);
				return 2;
			}
		}
	   	catch( CwSecurityException e ) 
	        {
	    	// throw CORBA exception
           	throw new ICxServerError( e.getMessage(), 81072 );
        	}
        
		catch (InterchangeExceptions excObj)
        {
            // throw CORBA exception
            throw new ICxServerError(excObj.getMessage(), 0);
		}
		catch (InterruptedException excObj)
        {
            // throw CORBA exception
            throw new ICxServerError(excObj.getMessage(), 0);
		}
	}

  
   /**
    * Provides the column names usable in failed event queries.
    * @returns IEventTableColumnNames object which contains the 
    * column names in the WIP table columns.
    */
    public IEventTableColumnNames IgetEventTableColumnNames() throws
						      ICxServerError
	{
		/* Querying requires WIP tracking to be enabled. */

		boolean isOnForQuery            =  EngineGlobals.getWIPEnabled();
		CxExceptionObject exceptionObj;

		try
		{
	    	if ( false == isOnForQuery ) 
			{
	        	/*
	         	* WIP tracking is off, so report and fail.
	         	*/

	        	exceptionObj = CxContext.msgs.generateMsg( 24262, 4 );
				CxContext.log.logMsg(exceptionObj);
				throw new SubmissionServicesException(exceptionObj);
			}
		else
		{
			    return new IEventTableColumnNames(CONNECTORNAMEcol,
							     FAILUREDATETIMEcol,
 							     BUSOBJNAMEcol,
							     BUSOBJVERBcol,
							     STATEOWNERNAMEcol);
		}
	    }
	    catch(InterchangeExceptions e )
		{
		    //throw CORBA exception
		    throw new ICxServerError(e.getMessage(), 0);
            }
     }
    
    public CollabAndTriggerDef[] IgetCollaborationsAndTriggers(String connector) throws ICxServerError
    {
        CxVector v = new CxVector();
	 Engine engine;
	  
	 try {
	   		engine =  EngineGlobals.getEngine();
	 }
	 catch( Exception e ) {
	    // throw CORBA exception
	    throw new ICxServerError(e.getMessage(), 0);
	 }

        if (!connector.equals(""))
        {
            // caso connector
            ReposConnector cc = new ReposConnector();
            ReposConnector connectorInRepos = null;
            try
            {
                connectorInRepos = cc.retrieve(connector);
            }
            catch (RepositoryException e)
            {
                throw new ICxServerError(e.getMessage(), 0);
            }

            String nameConnector = connector;
            String nameCollaboration = WILDCARDStr;
            if (nameConnector == null) nameConnector = EMPTYStr;
            if (nameCollaboration == null) nameCollaboration = EMPTYStr;

            v.addElement( new CollabAndTriggerDef (nameConnector, nameConnector, "any", nameCollaboration, 4));
	        Enumeration supportedBusObjSpecs = connectorInRepos.getSupportedBusObjSpecs();
        	nameConnector = connector;
        	nameCollaboration = WILDCARDStr;
        	if (nameConnector == null) nameConnector = EMPTYStr;
        	if (nameCollaboration == null) nameCollaboration = EMPTYStr;

       		while(supportedBusObjSpecs.hasMoreElements())
        	{
        		String nameBusObject = (String)supportedBusObjSpecs.nextElement();
                	if (nameBusObject == null) nameBusObject = EMPTYStr;
                	v.addElement(new CollabAndTriggerDef(nameConnector, nameConnector, nameBusObject, nameCollaboration,4));
        	}
        }

        else
        {
		// caso all connectors
        	try
        	{
    	    v = new ReposBusinessObjectReference().loadAllSubscriptions();
        	}
	    	catch (RepositoryException e1) 
	    	{
        		throw new ICxServerError(e1.getMessage(), 0);
        	}


            String nameCollaboration = WILDCARDStr;
            if (nameCollaboration == null) nameCollaboration = EMPTYStr;	    

	    Enumeration connectors = engine.getAllConnectors();

            while(connectors.hasMoreElements())
            {
        		String nameConnector = (String)connectors.nextElement();
                	if (nameConnector == null) nameConnector = EMPTYStr;
                	v.addElement(new CollabAndTriggerDef(nameConnector, nameConnector, nameCollaboration, nameCollaboration,4));
            }
        }

        CollabAndTriggerDef[] retArray = new CollabAndTriggerDef[v.size()];
        v.copyInto(retArray);
        return retArray;
   }


    public String IgetTimeZone()
    {
        String timezoneID = TimeZone.getDefault().getID();
	if (timezoneID==null) return EMPTYStr;
	return timezoneID;
    }
    
    // The methods below are for querying failed events.
    
    public FailedEventDef[] IQueryFailedEvents(CollabAndTriggerDef[] Tuples,
					       String from,
					       String to,
					       int startIndex)
	throws ICxServerError
    {
	try 
	{
	    // check user has permission to query failed events on this server
	    CwAuthService auth = CxContext.getAuthService();
	    Engine engine = EngineGlobals.getEngine();
	    auth.checkAccess( mySessionContext,
		1,
		engine.getServerName(), 17);
	}
	catch( CwSecurityException e ) 
	{
	    throw new ICxServerError( e.getMessage(), 
				      81072);
	}
        return IQueryFailedEvents(Tuples, from, to, startIndex, 0);
    }

    
    public FailedEventDef[] IQueryFailedEvents(CollabAndTriggerDef[] Tuples,
					       String from,
					       String to,
					       int startIndex, 
					       int nominatedRows) 
	throws ICxServerError
    {

	try 
	{
	    // check user has permission to query failed events on this server
	    CwAuthService auth = CxContext.getAuthService();
	    Engine engine = EngineGlobals.getEngine();
	    auth.checkAccess( mySessionContext,
		1,
		engine.getServerName(), 17);
	}
	catch( CwSecurityException e ) 
	{
	    throw new ICxServerError( e.getMessage(), 
				      81072);
	}

	try
	{
	    String strWhereClause = constructWhereClause(Tuples,from,to);
       	    if (submission.isTraceEnabled(1)) submission.printTrace("constructWhereClause(): WhereClause is : " + strWhereClause);
            
 	    return queryFailedEvents(strWhereClause, startIndex, nominatedRows);
	}
	catch (InterchangeExceptions excObj)
	{
	    // throw CORBA exception
	    throw new ICxServerError(excObj.getMessage(), 0);
        }

    }


    public FailedEventDef[] queryFailedEvents(String strWhereClause,
					      int startIndex) 
	throws SubmissionServicesException
    {
	return queryFailedEvents(strWhereClause, startIndex, 0);
    }



    public FailedEventDef[] queryFailedEvents(String strWhereClause,
					      int startIndex,
					      int nominatedRows) 
	throws SubmissionServicesException
    {

	CxExceptionObject        exceptionObj;

	try
	{
            CxVector waitingQueue = submission.queryFailedEvents(strWhereClause,
								 startIndex,
								 nominatedRows);

            int numOfRecords = waitingQueue.size();
            FailedEventDef[] arrayFailedEvent = new FailedEventDef[numOfRecords];
            
            for (int i=0; i<numOfRecords; i++) 
	    {
                PersistentBusObjState waitingEvent = (PersistentBusObjState)waitingQueue.elementAt(i);
		arrayFailedEvent[i] = getFailedEventDef(waitingEvent);
            }	    
	    
            return arrayFailedEvent;
        }
	catch (InterchangeExceptions e)
	{  
	    exceptionObj = CxContext.msgs.generateMsg(24251, 8,e.getMessage());
	    exceptionObj.setExceptionStackString(e);


	    CxContext.log.logMsg(exceptionObj);
	    throw new SubmissionServicesException(exceptionObj);
	}
    }
 


	public static FailedEventDef getFailedEventDef(PersistentBusObjState waitingEvent) throws InterchangeExceptions
    {
        FailedEventDef anEvent;
	
		String nameOwner = waitingEvent.getStateOwnerName();
		String nameConnector = waitingEvent.getConnectorName();
		String nameBusObj  = EMPTYStr ;
		int wipIndex = waitingEvent.getQueueIndex();
	
		anEvent = new FailedEventDef();

		if (nameOwner == null)
		{
	    		anEvent.nameOwner = EMPTYStr;
		}
		else 
		{
	    		anEvent.nameOwner = nameOwner;
		}
			
		if (nameConnector == null)
		{
	    		anEvent.nameConnector = EMPTYStr;
		}
		else
		{
	    		anEvent.nameConnector = nameConnector;
		}	

		if (waitingEvent.getBusObjName() == null)
		{
	    		anEvent.nameBusObj = EMPTYStr;
		}
		else
		{
	    		anEvent.nameBusObj = waitingEvent.getBusObjName();
		}

		String nameVerb = waitingEvent.getBusObjVerb();
		if (nameVerb == null)
		{
	    		anEvent.nameVerb = EMPTYStr;
		}
		else
		{
	    		anEvent.nameVerb = nameVerb;
		}	

		String strTime = waitingEvent.getFailureDateTime();
		if (strTime == null)
		{
	    		anEvent.strTime = EMPTYStr;
		}
		else
		{
	    		anEvent.strTime = strTime;
		}

		String message = waitingEvent.getMessage();
		if (message == null)
		{
	    		anEvent.strMessage = EMPTYStr;      
		}
		else
		{
	    		anEvent.strMessage = message;      
		}

		anEvent.wipIndex = wipIndex;
		anEvent.eventStatus = waitingEvent.getStatus();
		
		// retrieve expiration date and time
	
		String expirationTime = waitingEvent.getExpirationDateTime();
		if (expirationTime == null)
		{
	    		anEvent.expirationTime = EMPTYStr;
		}
		else
		{
	    		anEvent.expirationTime = expirationTime;
		}

		// Getting Scenario name and state from the waitingEvent object
		String strScenarioName = waitingEvent.getScenarioName();
		if (strScenarioName == null)
		{
	    		anEvent.scenarioName = EMPTYStr;
		}
		else
		{
	    		anEvent.scenarioName = strScenarioName;
		}

		anEvent.scenarioState = waitingEvent.getScenarioState();
   
		PersistentFailedEventKeys fekeys = new PersistentFailedEventKeys("Retrieve Failed Event Keys : ");
		//Convert keys from CxVector to KeyAttrDef array struct 
		CxVector listOfKeys = new CxVector();
		fekeys.retrieve(listOfKeys, nameConnector, wipIndex);
		anEvent.strbusObjKeys = new KeyAttrDef[listOfKeys.size()];
		
		int nrOfKeys = listOfKeys.size();
		
		for(int k=0; k<nrOfKeys; k++)
			anEvent.strbusObjKeys[k] = new KeyAttrDef();

		convertCxAttrNameValueStringTOKeyAttrDef(listOfKeys, anEvent.strbusObjKeys);
		anEvent.nKeys = nrOfKeys;


        return anEvent;
    }
    
    private static void convertCxAttrNameValueStringTOKeyAttrDef(CxVector listOfKeys, KeyAttrDef strbusObjKeys[]) 
    {
		int nrOfPairs = listOfKeys.size();
		for (int i=0; i<listOfKeys.size(); i++)
    	{
        	CxAttrNameValueString nvs = (CxAttrNameValueString) listOfKeys.elementAt(i);
			String keyNameFromVector = nvs.keyName;
        	String keyValueFromVector = nvs.keyValue;
        	if(keyNameFromVector == null) keyNameFromVector = EMPTYStr;
        	if(keyValueFromVector == null) keyValueFromVector = EMPTYStr;

        	strbusObjKeys[i].keyName = keyNameFromVector;
        	strbusObjKeys[i].keyValue = keyValueFromVector;
 		}

	}
	    
    // Method to query the number of failed events.
    //
    public int IQueryNumFailedEvents(CollabAndTriggerDef[] Tuples,
                                     String from,
                                     String to,
                                     int nMaxRecords) throws ICxServerError 
    {
        int numOfRecords = 0;
	
	try
	{
            String strWhereClause = constructWhereClause(Tuples,from,to);
            if (submission.isTraceEnabled(1)) submission.printTrace("constructWhereClause(): WhereClause is : " + strWhereClause);
	    
	    return (submission.queryNumFailedEvents(strWhereClause, nMaxRecords));
        }
        catch(InterchangeExceptions excObj) 
	{
	    // throw CORBA exception
	    throw new ICxServerError(excObj.getMessage(), 0);
        }
    }
    

     // Method to convert the date/time format in M D Y h:m:s format into
     //  Y-M-D h:m:s.000 format for DB2.
     //
     public static String convertIntoDB2TimestampFormat(String input)
               throws SubmissionServicesException
     {
	StringBuffer dateBuf = new StringBuffer(23);
	try 
	{
	    DtpDate testDate = new DtpDate(input, "M D Y h:m:s");
	    String db2stampDate = testDate.getDate("Y-M-D h:m:s",false);	
	    dateBuf.append(db2stampDate);
	} 
	catch (DtpDateException ex) 
	{
	    CxContext.log.logMsg(ex.getMessage());
	    throw new SubmissionServicesException(ex.getExceptionObject());
	}
	dateBuf.append(".000");
	return dateBuf.toString();
     }

     // doubles single quotes so a value stays inside its SQL string literal
     private static String quoteSqlValue(String value)
     {
	if (value == null || value.indexOf('\'') < 0) return value;
	StringBuffer quoted = new StringBuffer(value.length() + 8);
	for (int k = 0; k < value.length(); k++)
	{
	    char c = value.charAt(k);
	    if (c == '\'') quoted.append('\'');
	    quoted.append(c);
	}
	return quoted.toString();
     }
      
	// shared by the methods IQueryFailedEvents() and IQueryNumFailedEvents()
	public static String constructWhereClause(CollabAndTriggerDef[] Tuples,
                                              String from,
                                              String to)
            throws SubmissionServicesException
    {
	String strWhereClause = null;
	String strOptDateTime = null;
	String dateTime       = null;
	String FORMAT_DATE_ORACLE = "'MONTH DD YYYY HH24:MI:SS', 'NLS_DATE_LANGUAGE = American'";
    /* Change the input date/time to a DB2 timestamp. */
    if (TemporaryPersistentEntity.getConfiguredDbms() == ConnectionCache.DB_DB2)
    {
		if (! from.equals(""))
				from = convertIntoDB2TimestampFormat(from);
		if (! to.equals(""))
        		to = convertIntoDB2TimestampFormat(to);
    }
	CxStringBuffer buf;
	try 
			{
				if (from.equals(""))
				{
					if (!to.equals(""))
					{
						if ( TemporaryPersistentEntity.getConfiguredDbms() == ConnectionCache.DB_ORACLE)
						{
							dateTime = FAILUREDATETIMEcol 
									+ " <= TO_DATE( '" + quoteSqlValue(to) + "'"
									+ " , " + FORMAT_DATE_ORACLE + ") ";
						}
						else
							dateTime = FAILUREDATETIMEcol 
										+ " <= '" + quoteSqlValue(to) + "'";
					}
				}
				else if (to.equals(""))
				{
					if ( TemporaryPersistentEntity.getConfiguredDbms() == ConnectionCache.DB_ORACLE)
					{
						dateTime = FAILUREDATETIMEcol 
							   + " >= TO_DATE( '" + quoteSqlValue(from) + "'"
							   + " , " + FORMAT_DATE_ORACLE + ") ";
					}
					else
						dateTime = FAILUREDATETIMEcol 
							+ " >= '" + quoteSqlValue(from) + "'";                              
				}
				else
				{
					if (TemporaryPersistentEntity.getConfiguredDbms() == ConnectionCache.DB_ORACLE)
					{
						dateTime   = FAILUREDATETIMEcol 
										+ " between TO_DATE( '" + quoteSqlValue(from) + "'" 
										+ " , " + FORMAT_DATE_ORACLE + ") "
										+ " and TO_DATE( ";	
						dateTime += "'" + quoteSqlValue(to) + "'" + " , " + FORMAT_DATE_ORACLE + ") ";
					}
					else
						dateTime   = FAILUREDATETIMEcol 
											+ " between '" + quoteSqlValue(from) + "'" 
											+ " and " + "'" + quoteSqlValue(to) + "'";
				}

				buf = new CxStringBuffer(250);
				if (dateTime != null)
					buf.append(ANDStr + dateTime);

				CxStringBuffer optClause = new CxStringBuffer(200);
				
				int i = 0;
				String str;
				
				while(true) 
				{	
					
					try 
					{
						if (Tuples[i] == null) break;
					}
					// Stop at the end of the array or at the first null entry.
					catch (ArrayIndexOutOfBoundsException e) 
					{
						break;
					}
					if (optClause.length() > 0) optClause.append(ORStr);
					int nAdded = 0;
					optClause.append(LEFTPARANStr);
					// add connector to where clause
					if (!Tuples[i].nameConnector.equals(EMPTYStr)) 
					{
						optClause.append(CONNECTORNAMEStr);
						optClause.append("'");
						optClause.append(quoteSqlValue(Tuples[i].nameConnector));
						optClause.append("'");
						nAdded++;
					}
					// add statename to where clause
					if (!Tuples[i].nameCollaboration.equals(EMPTYStr)) 
					{
						if (nAdded > 0) optClause.append(ANDStr);
						optClause.append(STATEOWNERNAMEStr);
						optClause.append("'");
						optClause.append(quoteSqlValue(Tuples[i].nameCollaboration));
						optClause.append("'");
						nAdded++;
					}
					// add busobjname to where clause
					if (!Tuples[i].nameBusObj.equals(EMPTYStr) && !Tuples[i].nameBusObj.equals("any")) 
					{
						if (nAdded > 0) optClause.append(ANDStr);
						optClause.append(BUSOBJNAMEStr);
						optClause.append("'");
						optClause.append(quoteSqlValue(Tuples[i].nameBusObj));
						optClause.append("'");
						nAdded++;
					}
					// add busobjverb to where clause
					if (!Tuples[i].verb.equals(EMPTYStr) && !Tuples[i].verb.equals("any")) 
					{
						if (nAdded > 0) optClause.append(ANDStr);
						optClause.append(BUSOBJVERBStr);
						optClause.append("'");
						optClause.append(quoteSqlValue(Tuples[i].verb));
						optClause.append("'");
					}
                
					optClause.append(RIGHTPARANStr);
					i++;
				}
				
				str = optClause.toString();
				if (!"()".equals(str))
				{
					buf.append(ANDStr);
					buf.append(optClause);
				}
				buf.append(" ");
			


		} catch (Exception e) 
		{
			/*
			* Unable to construct query string.
			*/
			CxExceptionObject eObj;
			eObj=CxContext.msgs.generateMsg(24264, 6);
			CxContext.log.logMsg(eObj);
			e.printStackTrace();
			throw new SubmissionServicesException(eObj);
		}
	
	strWhereClause = buf.toString();
	return  strWhereClause;
    }

    private int getComponentType(String componentName) throws CwSecurityException
    {
	int componentType = 0;
	ReposCollaboration cs = new ReposCollaboration();
	ReposConnector cc = new ReposConnector();
	try 
	{
	    // is component a collaboration?
	    cs.retrieve(componentName);
	    componentType = 3;
	}
	catch( RepositoryException ce )	
	{
	    // is component a connector?
	    try 
	    {
		cc.retrieve(componentName);
		componentType = 4;
	    }
	    catch (RepositoryException cx)
	    {
		// it is neither - throw security exception
		throw new CwSecurityException(
		    msg.generateMsg(81087, 6));
	    }
	}
	return componentType;
    }

    // Parameters  - flowIndexNumber - integer value for the flowIndexNumber eg. 1, 2 3 etc.
    // 		 name          - String value for the name ie the Connecter name .
    //
    // Description - This method returns the event count back to the user for the given
    //		     connector name and flow index number.
    //        
    public int IgetEventCount(int flowIndexNumber, String connectorName) throws ICxServerError
    {
	return submission.getEventCount(flowIndexNumber, connectorName);
    }

    // Method for dropping an array of failed events
    public int IdropEventsArray(FailedFlowEvent[] events)
	throws ICxServerError
    {
	try
	{
	    // check user has permission to drop each event on its component
	    for (int i = 0; i < events.length; i++)
		CxContext.getAuthService().checkAccess(
		    mySessionContext, getComponentType(events[i].ownerName), events[i].ownerName, 
		    11);
            return submission.dropEventArray(events);
	}
	catch( CwSecurityException e ) {
	    // throw CORBA exception
	    throw new ICxServerError( e.getMessage(), 81072 );
	}
	// Non-Interchange exceptions fall through
	catch (InterchangeExceptions excObj)
	{
	    // throw CORBA exception
	    throw new ICxServerError(excObj.getMessage(), 0);
        }  
    }
	
    // Method for resubmitting an array of failed events
    public int IresubmitEventArray(ResubmitEvent[] events)
	throws ICxServerError
    {
        try
        {
			// check user has permission to retry each event on its component
			for (int i = 0; i < events.length; i++)
				CxContext.getAuthService().checkAccess(
				mySessionContext, getComponentType(events[i].ownerName), events[i].ownerName, 
				12);

			// Determine if memory governing is on.
			MemoryCheckThread memoryStatus = MemoryCheckThread.getInstance( CxContext.trace );
			if ( memoryStatus.loadMemoryServiceLibrary() )
			{
				// Memory governing is on.
				if ( memoryStatus.updateAndCheckMemory() )
				{
					// Memory is critically low. Try garbage collecting.
					System.gc();
					// Sleep for a second to allow garbage collection time to work
					Thread.sleep( 1000 );
					// Check again to see if garbage collection recouped
					if ( memoryStatus.updateAndCheckMemory() )
					{
						// Re-try fails, exit method with nothing resubmitted
						System.gc();
						return 0;
					}
					else
					{
						// Re-try succeeded so re submit events.
						return submission.resubmitEventArray(events);
					}
				}
				else
				{
					// Memory is fine, so re submit events.
					return submission.resubmitEventArray(events);
				}

			}
			else
			{
				// Memory governing is off, so re submit events.
				return submission.resubmitEventArray(events);
			}
        }
	   	catch( CwSecurityException e ) 
	        {
	    	// throw CORBA exception
           	throw new ICxServerError( e.getMessage(), 81072 );
        	}
	// Non-Interchange exceptions fall through
	catch (InterchangeExceptions excObj)
    {
        // throw CORBA exception
        throw new ICxServerError(excObj.getMessage(), 0);
        }  
		catch (InterruptedException excObj)
	    {
	        // throw CORBA exception
	        throw new ICxServerError(excObj.getMessage(), 0);
	    }  
    }
}
