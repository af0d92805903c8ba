package Connector;

import PrineVel.CxContext;
import PrineVel.Exceptions.MonitorException;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.Monitor;
import PrineVel.SystemManagement.StringMonitor;

import FlowControl.FCSErrList;
import FlowControl.FCSException;
import FlowControl.FCSResource;

import PrideTia.ICwServerException;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;

/**
 * ConnectorMonitorHandler
 * Handles retrieval of monitors from
 * lower layers of the agent
 *
*/

public class ConnectorMonitorHandler extends DomainMember
{
	/**
	 * Copyright notice.
	 */
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

	/**
	 * Only the controller is stored. Every getter that reads the agent's monitors or queue casts
	 * it to BusObjManager, so any other Controller makes those calls fail with a
	 * ClassCastException.
	 */
	Controller busObjMngr = null;

	public ConnectorMonitorHandler(Controller controller) {
		super(controller.getName(), controller.getVersion().toString(), 2);
		busObjMngr = controller;
	}

	/**
	 * Drops the controller reference. After this, the queue getters throw NullPointerException and
	 * getParallelAgentMonitors wraps that failure in ICwServerException.
	 */
	void cleanup() {

		busObjMngr = null;
	}

	public String getUpTime()
		throws NumberFormatException,
			   ParseException
	{

		// The stored ConnStartTime text must match this pattern exactly, including the double
		// spaces and the comma before the zone, or parse throws ParseException.
		SimpleDateFormat formatter = new SimpleDateFormat ("yyyy.MM.dd  HH:mm:ss  , z");


	  try{
		StringMonitor x = (StringMonitor) getMonitor("ConnStartTime");

		Date startTime = null;
		try	{
			startTime = formatter.parse(x.value);
		}
		catch (ParseException pe)	{
			throw pe;
		}
		// Uptime is in milliseconds. A start at 10:00:00 read at 10:00:05 gives "5000". A start
		// time later than the current clock gives "0", never a negative value.
		return String.valueOf( Math.max(0,(System.currentTimeMillis() - startTime.getTime())));

	  }
	  catch (NumberFormatException nfe){
			throw nfe;
	   }
	}

	/*
	 * Deserializes the agent monitors supplied by the business object manager.
	 */
	public Monitor getParallelAgentMonitors()
		throws ICwServerException
	{
		ObjectInputStream stream;
		stream = null;

		try
		{
			byte[] byteArray = ((BusObjManager) busObjMngr).getSerializedAgentMonitors();
			ByteArrayInputStream byteStream = new ByteArrayInputStream(byteArray);
			stream = new ObjectInputStream(byteStream);
			Monitor o = (Monitor) stream.readObject();
			return o;
		}
		catch(Exception e)
		{
		    CxContext.msgs.generateMsg(26016, 7, "getParallelAgentMonitors");
			// Any failure is logged as message 26016, including a null controller, a wrong manager
			// type or a bad stream. Only the original message is kept in the rethrown exception.
			throw new ICwServerException(e.getMessage(), 0, 0, 0);
		}
		finally
		{
			try
			{
				// Closing happens in finally. An IOException from close replaces the monitor being
				// returned or the exception already thrown.
				if (stream != null)
					stream.close();

				stream = null;

			}
			catch(IOException e) {
			    throw new ICwServerException(e.getMessage(), 0, 0, 0);
			}
		}

	} //end of getParallelAgentMonitors

	/*
		NumTotBusObjSent:
		Total # of business objects sent by the agent since it was started. 

	*/

	public String getNumTotBusObjSent() throws MonitorException {
		// This is Total transactions in this traffic. So, need to subtract
		Long numTransactions = new Long( (String) getValue("totalBusObjSent") ) ;
		// The reset offset makes the count restart from the last reset. A total of 150 with offset
		// 100 returns "50".
		long resetValue = getMonitor("TotalBusObjSentStat").getResetOffset();
		return String.valueOf( (numTransactions.longValue()) - resetValue );
	}

	/*
	NumTotBusObjRcv:
	 Total  # of business objects received by the agent since it was started. 
	*/
	public String getNumTotBusObjRcv() throws MonitorException {
		Long numTransactions = new Long( (String) getValue("totalBusObjRcvd"));
		long resetValue = getMonitor("TotalBusObjRcvdStat").getResetOffset();
		return String.valueOf( (numTransactions.longValue()) - resetValue );
	}    

	/*
	NumTotBusObjSent_Persist:
	 Total # of business objects sent by the agent since it was configured.
	*/
	public String getNumTotBusObjSentPersist() throws MonitorException {

		// This sums ConnEventsNum across every component ID. An empty group returns "0", and the
		// int total can overflow.
		int numRetrieved = 0;
		GroupMonitor grandObj = (GroupMonitor) getValue("ConnEventsRetrieved");

      	//Get the set of componentIDs for this connector (agent)
      	Enumeration componentIDs = grandObj.value.keys();
      	String compID = null;
      	String topicName = null;
      	String reason = null;
      	GroupMonitor topicC = null;
      	while (componentIDs.hasMoreElements()){
         	compID = (String)componentIDs.nextElement();

			//Get the set of topic names (or reasons) for this connector
			topicC = (GroupMonitor)grandObj.value.get(compID);
			Enumeration topicNames = topicC.value.keys();
			while (topicNames.hasMoreElements()){

				String     str    = (String)topicNames.nextElement();

	        	// Keys in a component's group are unique, so each component adds at most one
	        	// ConnEventsNum value. Other keys are ignored.
	        	if (str.equals("ConnEventsNum"))	{
					IntMonitor nObj = (IntMonitor) topicC.value.get("ConnEventsNum");
					numRetrieved = numRetrieved + nObj.value;
				}   //end of if str = "ConnEventsNum"  
	         }    // end of while topicNames.hasMoreElements
   		}     //end  of while componentIDs.hasMoreElements
       		
		return Integer.toString(numRetrieved);
	}    

	/*
	NumTotBusObjRcv_Persist:
	* Total  # of business objects received by the agent since it was configured.
	*/

	public String getNumTotBusObjRcvPersist() throws MonitorException {
    	int numProcessed = 0;
    	// Get the requests processed monitor.
		GroupMonitor grandObj = (GroupMonitor) getValue("ConnRequestsProc"); 
		Enumeration componentIDs = grandObj.value.keys();
		String compID = null;
		String topicName = null;
		String reason = null;
		GroupMonitor topicC = null;
		
		while (componentIDs.hasMoreElements()){
			compID = (String)componentIDs.nextElement();
			//Get the set of topic names (or reasons) for this connector
			topicC = (GroupMonitor)grandObj.value.get(compID);
			Enumeration topicNames = topicC.value.keys();

			while (topicNames.hasMoreElements()){
				String        str    = (String)topicNames.nextElement();  
				// As above, only ConnRequestsNum is counted, once per component, into an int that
				// can overflow.
				if (str.equals("ConnRequestsNum"))	{
					IntMonitor procH = (IntMonitor) topicC.value.get("ConnRequestsNum");
					numProcessed = numProcessed + procH.value;
				}     //end of if str = "ConnRequestsNum"
			}    // end of while topicNames.hasMoreElements
		}     //end  of while componentIDs.hasMoreElements
	
		return Integer.toString(numProcessed); 
	}

/*
		EventsInBuf                     : # of business events in event
		                                  buffer (queue).
	
		MaxEventsInBuf                  : Max # of business events in
		                                  event buffer allowed
	
		IsBlocked                       : Indicates if the event buffer
		                                  (queue) is blocked (true/false)
	
		EventsInRepos                   : # of business events stored in
		                                  agent's repository
*/

	public String getEventsInBuf() throws MonitorException {
	   // The stats layout is shared by the four queue getters. Index 0 is read here, 1 for the
	   // maximum, 2 for the repository and 4 for the blocked flag.
	   FCSResource obj = ((BusObjManager) busObjMngr).getInstanceQueue();
	   int[] eventBufInfo = null;
	   if(obj!=null)  {
		   try{
		     eventBufInfo = (int[])obj.stats();
		   }
		   catch (FCSException fe){
			   throw new MonitorException(fe.getMessage());
		   }
	   }
	   if(eventBufInfo!=null)	     {
        	return Integer.toString(eventBufInfo[0]);
		}   
	  	// Warning 46020 reports NullResource when there is no queue and NullStats when the queue
	  	// gave no stats.
	  	throw new MonitorException(FCSErrList.GetEx.getWarn(46020, new String[]{
	  		                  obj!=null?"NullStats":"NullResource"}));
	}

	public String getMaxEventsInBuf() throws MonitorException {
       FCSResource obj = ((BusObjManager) busObjMngr).getInstanceQueue();
       int[] eventBufInfo = null;
	   if(obj!=null)  {
		  try{
		    eventBufInfo = (int[]) obj.stats();
		  }
		  catch (FCSException fe){
			  throw new MonitorException(fe.getMessage());
		  }    
	  }
	  if(eventBufInfo!=null)	     {
        	return Integer.toString(eventBufInfo[1]);
		}   
	  	throw new MonitorException(FCSErrList.GetEx.getWarn(46020, new String[]{
	  		                  obj!=null?"NullStats":"NullResource"}));
    }
    
    public String getIsBlocked() throws MonitorException  {
      FCSResource obj = ((BusObjManager) busObjMngr).getInstanceQueue();
      int[] eventBufInfo = null;
	  if(obj!=null)  {
		try{
		  eventBufInfo = (int[])obj.stats();
		}
		catch (FCSException fe){
			throw new MonitorException(fe.getMessage());
		}
	  }
	  if(eventBufInfo!=null)	     {
          // Only a flag value of exactly 1 reads as "true". Every other value gives "false".
          Boolean Blocked = eventBufInfo[4] == 1 ? new Boolean(true) : new Boolean(false);
          return Blocked.toString();
	  }   
	  throw new MonitorException(FCSErrList.GetEx.getWarn(46020, new String[]{
		  		                  obj!=null?"NullStats":"NullResource"}));
   }

   public String getEventsInRepos() throws MonitorException  {
      FCSResource obj = ((BusObjManager) busObjMngr).getInstanceQueue();
      int[] eventBufInfo = null;
	  if(obj!=null)  {
		try{
		  eventBufInfo = (int[])obj.stats();
		}
		catch (FCSException fe){
			throw new MonitorException(fe.getMessage());
		}
	  }
	  if(eventBufInfo!=null)	     {
          return Integer.toString(eventBufInfo[2]);
	  }   
	  throw new MonitorException(FCSErrList.GetEx.getWarn(46020, new String[]{
		  		                  obj!=null?"NullStats":"NullResource"}));
   }
   
}
