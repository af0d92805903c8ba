package Server;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.MonitorException;
import PrineVel.Messaging.MQSeries.CxMQStatistics;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.Monitor;
import PrineVel.SystemManagement.SystemManagementUtil;

import PrideTia.ICxServerError;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Enumeration;
import java.util.Iterator;

/**
 * Domain member for the server itself. It registers with the domain state manager on construction,
 * and most of its values are totals summed across collaborations.
 */
public class ServerMonitorHandler extends DomainMember{ 

    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";
  
	private Engine engine;
    private CxMQStatistics mqStatistics = null;
    private ConnectionCache connCache = null;

    public ServerMonitorHandler(Engine eng) {
		super(InterchangeServerMain.getServerName(), "4.3.0.3", 0);
		CxContext.domainStateManager.addMember(this); 
		engine = eng;
    }
    
    /*
     * Method: getUpTime 
     * Purpose: Returns current server uptime 
     */
    public String getUpTime() throws ParseException{         

        //get the uptime from ServerBootTime
        long uptime = 0;
        try {
        	// Uptime is now minus the parsed "ServerBootTime", clamped at 0 if the clock is
        	// behind. A boot 5 seconds ago gives "5000". A ParseException is rethrown, but a
        	// NumberFormatException or MonitorException leaves the result at "0".
        	uptime = Math.max(0, System.currentTimeMillis() -  (new SimpleDateFormat("yyyy.MM.dd  HH:mm:ss  , z").parse((String)getValue("ServerBootTime"))).getTime()) ;
        } catch (ParseException e){
        	throw e;
        } catch (NumberFormatException ne) {
        } catch (MonitorException e) {
        }
        // Milliseconds as a decimal string.
        return String.valueOf(uptime);
    }

    /*
     * Method: getNumOfEventsProc 
     * Purpose: Returns number of events processed in a collaboration 
     */
    public String getNumOfEventsProc() throws MonitorException{    	
        // Summed over all collaborations, not one.
        return  String.valueOf(getSumMonValue("CollabNumOfEventsProc"));
    }

    /*
     * Method: getNumOfEventsFailed
     * Purpose: Returns number of events failed in a collaboration 
     */	
    public String getNumOfEventsFailed() throws MonitorException{    	
		return  String.valueOf(getSumMonValue("CollabNumOfEventsFailed"));
    }
    
    /*
     * Method: getNumOfFailedAccessEvents
     * Purpose: Returns number of Failed Access events 
     */
    public String getNumOfFailedAccessEvents() throws MonitorException{
    	return String.valueOf(getSumMonValue("CollabNumOfFailedAccessEvents"));
    }
    
    /*
     * Method: getNumOfAccessEvents
     * Purpose: Returns number of Access events 
     */
     public String getNumOfAccessEvents() throws MonitorException{ 
		return String.valueOf(getSumMonValue("CollabNumOfAccessEvents"));
    }
    
      
    /*
     * Method: getMaxNumOfConnections
     * Purpose: Returns maximum number of connections allowed in the pool
     */
     public String getMaxNumOfConnections() throws ICxServerError {
	 	String maxConn = null;
	 	try{
        	// Returned exactly as configured. A config lookup failure reaches the caller as
        	// ICxServerError with code 0.
        	maxConn = CxContext.config.getAttrValue("DB_CONNECTIVITY", "MAX_CONNECTIONS");
        } catch(CxConfigException ex){
        	throw new ICxServerError(ex.getMessage(), 0);
        } 
        return maxConn;
    }
    
	/*
     * Method: getMsgQueues
     * Purpose: Returns statistics data for the messaging subscription queues
     */
     public Monitor getMsgQueues() throws ICxServerError{	     	
     	CxMQStatistics mqstat = null;
         try {
             mqstat = CxMQStatistics.getStatisticsHandle();
         } catch (MonitorException e) {
             throw new ICxServerError(e.getMessage(), 0);  
         }
                     
         // The group monitor is created once, on first call, and returned again by later calls.
         GroupMonitor mqMonitor = (GroupMonitor)getMonitor("ServerMessagingMonitor");
         if (mqMonitor == null){
             try {
                 mqMonitor = (GroupMonitor)addMonitor("ServerMessagingMonitor", true, 0);
             } catch (InvalidMonitorTypeException ex) {
                 CxContext.msgs.generateMsg(26016,
                 7, "getMessageQueues");
                 throw new ICxServerError(ex.getMessage(), 0);
             }
         }

         //Add missing queue info to the monitor or refresh existing entries
         connCache =  engine.getConnectionCache();
		 Enumeration queueList = mqstat.getAllSubscriptionQueueNames();
         for (;queueList.hasMoreElements();){
             String queueName = (String)queueList.nextElement();
             GroupMonitor queueMon = (GroupMonitor)getMonitor(queueName);
             if (queueMon == null){
                 queueMon = new GroupMonitor(queueName);
                 mqMonitor.value.put(queueName, queueMon);

                  try{
                     // A read failure on a newly seen queue aborts the whole call. The queue's
                     // group has already been added to mqMonitor by then, possibly with only some
                     // of its three entries.
                     queueMon.value.put("ServerQueueMaximumDepth", new IntMonitor("ServerQueueMaximumDepth", mqstat.getMaxDepth(queueName)));
                     queueMon.value.put("ServerQueueCurrentDepth", new IntMonitor("ServerQueueCurrentDepth", mqstat.getCurrDepth(queueName)));
                     queueMon.value.put("ServerQueueNumberOfEvents", new IntMonitor("ServerQueueNumberOfEvents", mqstat.getNumOfEvents(queueName)));
                 } catch (MonitorException ex){
                     CxContext.msgs.generateMsg(26016,
                     7, "getMessageQueues");
                     throw new ICxServerError(ex.getMessage(), 0);
                 }
             }
             else{
                 try{
                     ((IntMonitor)queueMon.value.get("ServerQueueMaximumDepth")).value = mqstat.getMaxDepth(queueName);
                     ((IntMonitor)queueMon.value.get("ServerQueueCurrentDepth")).value = mqstat.getCurrDepth(queueName);
                     ((IntMonitor)queueMon.value.get("ServerQueueNumberOfEvents")).value = mqstat.getNumOfEvents(queueName);
                 } catch (MonitorException ex){
                     // A refresh failure is only logged. The old values stay and the loop goes on
                     // to the next queue.
                     CxContext.msgs.generateMsg(26017, 7, "getMessageQueues");
                 }
             }
        }
        return mqMonitor;         
    }


   /*
    * Method: getNumSuccessEvents
    * Purpose: Returns Successful number of events processed in a collaboration 
    */
	public String getNumSuccessEvents() throws MonitorException{
		// The two totals are turned back into numbers and subtracted. 120 processed and 7 failed
		// gives "113".
		return String.valueOf((new Long(getNumOfEventsProc())).longValue() - (new Long(getNumOfEventsFailed())).longValue());
	}
	
   /*
    * Method: getNumSuccessCalls
    * Purpose: Returns Successful number of access calls 
    */   
	public String getNumSuccessCalls() throws MonitorException{
		// Same rule for access calls: total calls minus failed calls.
		return String.valueOf((new Long(getNumOfAccessEvents())).longValue() - (new Long(getNumOfFailedAccessEvents())).longValue());
	}
	
	
	/*
	 * Method: getSumMonValue
	 * Return: sum of value for given StandardAttribute, which correspond to the Sum of all the attributes in all the collaborations.
	 */
	protected int getSumMonValue(String attribute) throws MonitorException{
		// Sums one attribute over every registry entry whose type matches component string 1,
		// reading it from that member in the domain state manager. An empty registry gives 0.
		// Values "3", "x" and "4" give 7. The total is an int, so it wraps past Integer.MAX_VALUE.
		String attrValueStr = null;
		int attrValue = 0;
		
 		RegistryEntry tmpEntry = null;

		// The assumption made here is that we have access to the engine.
		for (Iterator objList = EngineGlobals.getEngine().getEngineObjRegistry().values().iterator(); objList.hasNext();) 
		{
			tmpEntry = (RegistryEntry) objList.next();
			if (tmpEntry.getObjType().equals(SystemManagementUtil.getComponentString(1))) {						
				try {
					attrValueStr = (String) CxContext.domainStateManager.getMember(tmpEntry.getObjName(), 1).getValue(attribute);
				}catch(InterchangeExceptions e) {
					// collaborations whose value can't be read are skipped
					continue;
				}
				try {
					// A null value also lands in this catch, because Integer.parseInt(null) throws
					// NumberFormatException.
					attrValue += Integer.parseInt(attrValueStr);
				} catch (NumberFormatException ne) {
			        // non-numeric values count as zero
					attrValue += 0;
				}				
			}
		}		
		return attrValue;
	}
	
	
	/*
	 * Monitor methods for persistent data
	 */
	public String getNumEventsPersist() throws MonitorException{
		return String.valueOf(getSumMonValue("totalEvents"));
	}
	public String getNumFailedEventsPersist() throws MonitorException{
		return String.valueOf(getSumMonValue("failedEvents"));
	}
	public String getNumSucceededEventsPersist() throws MonitorException{
		return String.valueOf(getSumMonValue("successfulEvents"));
	}
	public String getNumCallsPersist() throws MonitorException{
		return String.valueOf(getSumMonValue("totalCalls"));
	}
	public String getNumFailedCallsPersist() throws MonitorException{
		return String.valueOf(getSumMonValue("failedCalls"));
	}
	public String getNumSucceededCallsPersist() throws MonitorException{
		return String.valueOf(getSumMonValue("successfulCalls"));
	}
}
