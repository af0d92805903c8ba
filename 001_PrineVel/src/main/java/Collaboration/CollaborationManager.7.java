package Collaboration;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSubscriber;
import PrineVel.BusinessObject;
import PrineVel.Configurable;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxHashMap;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.QueueLL;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.ThreadingServices.ThreadPool;
import PrineVel.ThreadingServices.ThreadPoolMonitorConstants;
import PrineVel.WIPServices.WIPQueue;
import PrineVel.flowmonitor.FlowMonitoredResource;

import FlowControl.FCSConstants;
import FlowControl.FCSException;
import FlowControl.FCSQueDescriptor;
import FlowControl.FCSStateListener;

import PrideTia.IBreakPoint;
import PrideTia.IDebuggerCallback;
import Server.Engine;
import Server.InterchangeObject;
import Server.RepositoryServices.ReposCollaborationTemplate;
import com.ibm.wbis.flowmonitor.components.ComponentKey;
import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.TreeMap;
import java.util.Vector;

/**
 * This class manages the running of one collaboration, including storage of properties, execution
 * of scenarios, and interface to the repository.
 */
public class CollaborationManager extends InterchangeObject
	implements BusObjConsumer, BusObjSubscriber, BusObjPublisher,
		   EventManagementClientInterface, IQClient,
		   SchedulerCallback, Runnable,
			MonitorConstants,
			ThreadPoolMonitorConstants,
			EventSequencingDestination,
			Configurable,FCSStateListener,FlowMonitoredResource,
			ComponentKey
{
	private String collaborationName = "";
	private String templateName = "";
	private int collaborationState;
	private String msgPrefix = "";
	private WIPQueue wipQ;

	private Hashtable activeScenarios;
	private Hashtable activeInstances = new Hashtable();


	// the queue of instances that are awaiting ordered delivery
	private InstanceQueue instanceQueue;

	private CxHashMap properties;
	private CxHashMap systemProperties;

	private String messageRecipient = "";
	private boolean suspendOnCriticalError;
	private String recoveryMode;
	private int maxNumThreads;
	private QueueLL userCollabPool;

	// debugger callback
	boolean dbgIsDebugging = false;
	private String dbgClientCallbackId = "";
	private IDebuggerCallback dbgClientCallback;
	private Hashtable dbgBreakpoints = new Hashtable();
	private Hashtable dbgStoppedCCs = new Hashtable();
	private Hashtable dbgStepInPaths = new Hashtable();
	private Hashtable dbgStepOverPaths = new Hashtable();
	private Hashtable dbgRuntoPoints = new Hashtable();
	private ReposCollaborationTemplate reposTmpl = null;

	/**
	 * The business objects that this collaboration knows about.
	 */
	private CxVector busObjInfos;

	private ThreadPool workerGroup;

	private Hashtable portPublishers = new Hashtable();
	FCSQueDescriptor m_QueDesc;
	private boolean eventSequencingEnabled = true;

	/**
	 * Implementation of IQClient
	 */
	public void unlock(DeliveryItem deliveryItem)
	{
		// if instance queue not enabled, just return
		if (instanceQueue == null)
		  return;

		// Sequencing applies only when this collaboration has an instance queue and it is also
		// enabled globally.
		if(CxContext.isEventSequencingEnabled() == false) return;

		if (isCollaborationSystemTraceEnabled(2)) {
			BusinessObject bo = deliveryItem.getBusinessObject();
			if (bo != null) {
				CollaborationManager.this.printTrace("Collaboration unlock: remove processed event "
						 + bo.getName() + "." + bo.getVerb() + "[\""
						 + bo.getPrintableKeys() + "\"] with ObjectEventId "
						 + bo.getObjectEventId() + " from the Instance Queue.");
				  }
		}

		// remove the previous now processed request from the instance queue
		DeliveryItem di = (DeliveryItem) instanceQueue.finishRequest(deliveryItem);

		// if another request became deliverable by that removal,
		// hand it to its destination's work queue
		if (di != null) {
			CollaborationManager cm = (CollaborationManager) di.getEventSequencingDestination();
			cm.enqueueWork(di);
		}
	}

	public void removeScenario(String scenarioName)
	{
		activeScenarios.remove(scenarioName);
	}



	String getBusObjName(String generalName)
		throws CollaborationException
	{
		Enumeration e = busObjInfos.elements();
		BusObjInfo boi;
		while(e.hasMoreElements()) {
			boi = (BusObjInfo) e.nextElement();
			// This maps an actual business object name to its declared name. The first match wins.
			if(boi.actualName.equals(generalName)) {
				return boi.name;
			}
		}

		// otherwise, throw exception of not found
		throw new CollaborationException("ObjectException",
						 CxContext.msgs.generateMsg(11054, 6, generalName));
	}

	/**
	 * Forms a signature string of unique connectors, used by the Instance Queue.
	 * @returns the signature string, or null if no Connectors are defined.
	 */
	private String getIQSignature()
		throws CollaborationActivationFailedException
	{
		TreeMap sortedInQs = new TreeMap();

		CxStringBuffer qName = null;
		CxStringBuffer printBusObjList = new CxStringBuffer();

		// iterate over all Business Objects this collaboration
		// knows about
		BusObjInfo b	= null;
		Engine	   eng	= EngineGlobals.getEngine();
		Enumeration e = busObjInfos.elements();
		while(e.hasMoreElements()) {
			b = (BusObjInfo) e.nextElement();
			// if no connector for this Business Object, skip it
			if (b.connectorName == null) continue;

			// perform some validation and if not valid, skip
			try {
			  // if a consumer, then skip validation; otherwise, validate the connector
			  if (b.bindingRule == null || !b.bindingRule.equals("Access::Inbound")) {
				  eng.getConnector(b.connectorName);
			  }
			} catch (CxEngineObjectNotFound ce) {
			  // invalid one, skip it
			  continue;
			}

			// create the key for this connector
			qName = new CxStringBuffer();
			qName.append(b.name);
			qName.append(b.connectorName);

			// and add it to our list
			sortedInQs.put(qName.toString(), qName.toString());
		}

		// check for no valid Business Objects
		if (qName == null) {
		  return null;
		}

		// now go through the sorted list and build the signature
		try {
			// The TreeMap keeps keys sorted and drops duplicates, so the signature does not depend
			// on the order of busObjInfos. For example, ("B", "C1") and ("A", "C2") give "AC2BC1".
			for (String theKey : (Collection<String>)sortedInQs.values()) {
				printBusObjList.append(theKey);
			}
		} catch (ConcurrentModificationException cme) {
			// ignored
		}
		// print out the signature
		if (isCollaborationSystemTraceEnabled(2)) {
		  printTrace("collaboration" + getName() + "has an"
		  + " " + "InstanceQueue signature of" + printBusObjList.toString());
		  }
		// and return the signature string
		return printBusObjList.toString();
	}

	/**
	* Returns the consumer for a given business object type.
	* @throws CollaborationException Thrown if no connector can be found for the business object.
	*/
	BusObjConsumer getConsumer(String busObjName)
		throws CollaborationException
	{
		Enumeration e = busObjInfos.elements();
		while(e.hasMoreElements())
		{
			BusObjInfo boi = (BusObjInfo) e.nextElement();
			if(boi.actualName.equals(busObjName)) {
				// A match without a connector reports message 11022 at level 6. No match at all
				// reports it at level 7.
				if(boi.connectorName == null) {
					throw new CollaborationException("ObjectException", CxContext.msgs.generateMsg(11022, 6, busObjName));
				}

				try {
					return (BusObjConsumer) getObject(boi.connectorName);
				} catch (InterchangeExceptions e1) {
					throw new CollaborationException("ConsumerException",
						CxContext.msgs.generateMsg(11021, 6, boi.connectorName, busObjName, e1.getMessage()));
				}
			}
		}

		// throw an error if no match
		throw new CollaborationException("ObjectException", CxContext.msgs.generateMsg(11022, 7, busObjName));
	}

	String getConsumerReference(BusObjConsumer consumer)
		throws CollaborationException
	{
		Enumeration e = busObjInfos.elements();
		while(e.hasMoreElements())
		{
			BusObjInfo boi = (BusObjInfo) e.nextElement();
			// This is the reverse lookup, from a connector name to the actual business object
			// name. The first match wins, and entries without a connector are ignored.
			if(boi.connectorName != null && boi.connectorName.equals(consumer.getName())) {
				return boi.actualName;
			}
		}

		throw new CollaborationException("ObjectException", CxContext.msgs.generateMsg(11055, 7, consumer.getName()));
	}

	public final String getMessageRecipient()
	{
		return messageRecipient;
	}

	public final CollaborationPortPublisher getPortPublisher(String pName) throws CollaborationActivationFailedException
	{
		// A missing port is reported as an activation failure, not as a null result.
		CollaborationPortPublisher returnValue = (CollaborationPortPublisher) portPublishers.get(pName);

		if(returnValue == null) {
			throw new CollaborationActivationFailedException(CxContext.msgs.generateMsg(11007, 6, collaborationName, pName));
		}
		return returnValue;
	}

	public final String getProperty(String name)
	throws CollaborationException
	{
		// Stored values are never null, so null means absent and an exception is thrown.
		String val = (String) properties.get(name);
		if (val != null) {
			return val;
		}
		throw new CollaborationException("AttributeException", CxContext.msgs.generateMsg(11031, 6, name));
	}

	public final void setProperty(String key, String value) throws CollaborationException
	{
		// A null key or value is stored as an empty string.
		String propName = "", propValue = "";
		boolean chatty = isCollaborationSystemTraceEnabled(1);
		if (key != null)   { propName = key; }
		if (value != null) { propValue = value; }

		// The lookup exception only tells a new property apart from a changed one for tracing.
		try {
			String oldValue = getProperty(propName);
			if (chatty) {
			  printTrace("Property \"" + propName + "\" changed from \""
				+ oldValue + "\" to \"" + propValue + "\"");
			}
		} catch (CollaborationException ce) {
			if (chatty) {
			  printTrace("Property \"" + propName + "\" set to \""
				+ propValue + "\"");
			}
		}

		properties.put(propName, propValue);
	}

	public final String getSystemProperty(String name, String defaultValue)
	{
		// This returns defaultValue whenever the property has not been set.
		String val = (String) systemProperties.get(name);
		return (val != null ? val : defaultValue);
	}

	public final String getSystemProperty(String name)
	throws CollaborationException
	{
		String val = (String) systemProperties.get(name);
		if (val != null) {
			return val;
		}
		throw new CollaborationException("AttributeException", CxContext.msgs.generateMsg(11031, 6, name));
	}

	public final void setSystemProperty(String key, String value)
	throws CollaborationException
	{
		String propName = "", propValue = "";
		boolean chatty = isCollaborationSystemTraceEnabled(1);
		if (key != null)   { propName = key; }
		if (value != null) { propValue = value; }

		try {
			String oldValue = getSystemProperty(propName);
			if (chatty) {
			  printTrace("Property \"" + propName + "\" changed from \""
				+ oldValue + "\" to \"" + propValue + "\"");
			}
		} catch (CollaborationException ce) {
			if (chatty) {
			  printTrace("Property \"" + propName + "\" set to \""
				+ propValue + "\"");
			}
		}

		systemProperties.put(propName, propValue);
		if("SuspendOnCriticalError".equalsIgnoreCase(propName)){
			// Only the exact lowercase "true" turns this on.
			suspendOnCriticalError = "true".equals(propValue);
		}
		else if("RecoveryMode".equalsIgnoreCase(propName)){
			// Values other than Always or Deferred leave recoveryMode as it was, although the raw
			// value is still stored above.
			if("Always".equalsIgnoreCase(propValue)){
				recoveryMode = "Always";
			}
			else if("Deferred".equalsIgnoreCase(propValue)){
				recoveryMode = "Deferred";
			}
			String attrValue = null;
			// A failed read is treated the same as an absent attribute.
			try {
				attrValue = CxContext.config.getAttrValue("RECOVERY_MODE", getName());
			}
			catch(CxConfigException cex){
				attrValue = null;
			}
			// When no RECOVERY_MODE attribute exists yet, only "Deferred" is written. An existing
			// attribute is rewritten only when it differs, ignoring case.
			try {
				if(attrValue == null){
					if("Deferred".equalsIgnoreCase(propValue)){
						CxContext.config.setAttrValue("RECOVERY_MODE", getName(), propValue, true);
						CxContext.config.update();
					}
				}
				else{
					if(!attrValue.equalsIgnoreCase(propValue)){
						CxContext.config.setAttrValue("RECOVERY_MODE", getName(), propValue);
						CxContext.config.update();
					}
				}
			}
			catch(CxConfigException cex){
				throw new CollaborationException("AttributeException", CxContext.msgs.generateMsg(11038, 6, cex.toString()));
			}
		}
		else if ("MaxNumThreads".equalsIgnoreCase(propName)) {
			try{
				// Negative values become 1 and values above 32767 are capped at 32767. Text that
				// is not a number sets the field to 1 but leaves the worker pool and
				// userCollabPool limits unchanged.
				maxNumThreads = Integer.parseInt(propValue);
				if(maxNumThreads < 0){
					CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11127, 4, propValue));
					maxNumThreads = 1;
				}else if(maxNumThreads> 32767){
					CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11139, 4, propValue, Integer.toString(32767)));
					maxNumThreads = 32767;
				}
				workerGroup.setMaxThreadNum(maxNumThreads);
				// The minimum is half the maximum, rounded up: 5 gives 2 + 1 = 3 and 4 gives 2. A
				// value of 0 is accepted as is, giving 0 and 0.
				workerGroup.setMinThreadNum(maxNumThreads/2 + maxNumThreads%2);
				userCollabPool.resetMaxSize(maxNumThreads);
			}
			catch(NumberFormatException nfe){
				maxNumThreads = 1;
				CxContext.log.logMsg(1, msgPrefix, CxContext.msgs.generateMsg(11127, 4, propValue));
			}
		}else if(FCSConstants.MAX_EVENT_CAPACITY.getName().equalsIgnoreCase(propName)){



          if( m_QueDesc != null )
          {

	    		// The configured default is used unless the value both parses and passes
	    		// validation.
	    		int newCapacity = ((Integer) FCSConstants.COLLABDEFEVENTCAPACITY.
	    		readCFGVal()).intValue();

	    		try{

	        		 int configuredMAX =  Integer.parseInt(propValue);

	        		if( FCSQueDescriptor.validateCFGValue(FCSConstants.COLLABDEFEVENTCAPACITY,
	        				new Integer(configuredMAX)))
	        		newCapacity = configuredMAX;

	    		}catch(NumberFormatException nfe){
					CxContext.log.logMsg(1, msgPrefix,
					                     CxContext.msgs.generateMsg(46014, 4, propValue,
					                                                m_QueDesc.toString()));

					CxContext.log.logMsg(1, msgPrefix,
					                     CxContext.msgs.generateMsg(46012, 4,
					                                                FCSConstants.MAX_EVENT_CAPACITY.getName(),
					                                                FCSConstants.COLLABDEFEVENTCAPACITY.
					                                                getDefValue().toString()));

	    		}


	    		try {


					 // A new descriptor built from m_QueDesc carries the change to wipQ. m_QueDesc
					 // itself is not reassigned here. If m_QueDesc is null, the property is only
					 // stored.
					 FCSQueDescriptor newQueDesc = new FCSQueDescriptor( m_QueDesc );
					 newQueDesc.setMaxDepth(newCapacity);

					 this.wipQ.update(newQueDesc)  ;


	    		 }catch(FCSException fcsee){


						CxContext.log.logMsg(1, msgPrefix,
						                     CxContext.msgs.generateMsg(46014, 4, propValue,
						                                                (m_QueDesc.toString() + fcsee.getMessage())));



	    		 }


            }

       }else if(FCSConstants.COLLAB_BLOCKED_STATUS.getName().equalsIgnoreCase(propName)){

	          // Only "true" or "false" are accepted, in any case. true selects Blocking mode.
	          if(propValue != null && (propValue.equalsIgnoreCase(Boolean.TRUE.toString())
	          || propValue.equalsIgnoreCase(Boolean.FALSE.toString()))) {
	        	    if(m_QueDesc != null){
	        	    	 try {
	        	    		 FCSQueDescriptor newQueDesc = new FCSQueDescriptor( m_QueDesc );
	        	    		 newQueDesc.setMode(Boolean.valueOf(propValue).booleanValue() ? "Blocking" : "NonBlocking");
	      					 this.wipQ.update(newQueDesc) ;
	        	    	 }catch(FCSException fcsee){
	        	    		 CxContext.log.logMsg(1, msgPrefix,
	 						                     CxContext.msgs.generateMsg(46014, 4, propValue,
	 						                                                (m_QueDesc.toString() + fcsee.getMessage())));
	        	    	 }
	        	    }

	          }else{
	        	  CxContext.log.logMsg(1, msgPrefix,CxContext.msgs.generateMsg(46014, 4, propValue,m_QueDesc.toString()));
	          }
       }else if("EventSequencingEnabled".equalsIgnoreCase(propName)){
    	   if(propValue != null){
    		   // This check is case-sensitive, so "TRUE" disables sequencing, unlike the
    		   // case-insensitive checks used for other properties.
    		   if(propValue.equals("true")){
    			   eventSequencingEnabled = true;
    		   }else{
    			   eventSequencingEnabled = false;
    		   }
    	   }
       }

	}
	private void removeSystemProperty(String key)
	{
		systemProperties.remove(key);
		return;
	}

	public int getCollaborationState() {
		return collaborationState;
	}

	public CollaborationState getState() {
		CollaborationState state = new CollaborationState();

		state.state = getCollaborationState();
		state.executionState = workerGroup.getState();
		state.workerCount = workerGroup.getThreadCount();
		state.activeWorkerCount = workerGroup.getActiveThreadCount();
		state.completedWorkCount = workerGroup.getCompletedCallbackCount();
		state.workCount = workerGroup.getCallbackCount();
		state.currentQueuedCount = workerGroup.getCurrentQueued();
		state.startTime = workerGroup.getStartTime();
		state.executionTime = workerGroup.getExecutionTime();
		state.idleTime = workerGroup.getIdleTime();

		return state;
	}

	public Enumeration getScenarioStates()
	{
		Enumeration e = activeScenarios.keys();
		Vector v = new Vector();

		while (e.hasMoreElements())
	{
			try
			{
				// Scenarios removed after the keys were taken make getScenarioState throw, and
				// they are left out of the result.
				v.addElement(getScenarioState((String)e.nextElement()));
			}
			// Just skip over any exception, since they are unlikely.

			catch(CollaborationException e2)
			{
			}
		}
		return v.elements();
	}

	public ScenarioState getScenarioState(String name) throws CollaborationException
	{
		BaseCollaboration bc = (BaseCollaboration) activeScenarios.get(name);
		if (bc == null)
	{
			throw new CollaborationException("ObjectException", CxContext.msgs.generateMsg(11044, 7, name));
		}
		return bc.getState();
	}

	//
	//	Debugger APIs
	//
	public void debugAttach(String clientCallbackId, IDebuggerCallback clientCallback)
	throws CollaborationException
	{
		boolean chatty = isCollaborationSystemTraceEnabled(1);
		// Only one debugger client may be attached at a time.
		if (dbgIsDebugging)
		{
			if (chatty) {
			  printTrace("Another client is debugging " + collaborationName + ".  Attach refused.");
			}
			throw new CollaborationException("DebugException", CxContext.msgs.generateMsg(13000, 6, ""));
		}
		// The template is loaded before any debug state is set, so a failed load leaves the
		// collaboration unattached.
		try
		{
			reposTmpl = new ReposCollaborationTemplate().retrieve(templateName);
			reposTmpl.populate();
		}
		catch (InterchangeExceptions e)
	{
			throw new CollaborationException("DebugException", CxContext.msgs.generateMsg(13001, 6, e.getMessage()));
		}
		dbgClientCallbackId = clientCallbackId;
		dbgClientCallback = clientCallback;
		dbgIsDebugging = true;

		if (chatty) {
		  printTrace("Start debugging " + collaborationName);
		}
	}

	public void debugClearAllPaths()
	{
		dbgBreakpoints.clear();
		// Stopped contexts are dropped here without being resumed.
		dbgStoppedCCs.clear();
		dbgStepInPaths.clear();
		dbgStepOverPaths.clear();
		dbgRuntoPoints.clear();
	}

	public void debugDetach()
	{
		if (!dbgIsDebugging)
	{
			return;
		}
		dbgClientCallbackId = null;
		dbgClientCallback = null;
		dbgBreakpoints.clear();
		dbgStepInPaths.clear();
		dbgStepOverPaths.clear();
		dbgRuntoPoints.clear();
		// Paths are cleared before stopped contexts are resumed. dbgStoppedCCs is cleared only
		// afterwards because activteAllStoppedCollab iterates over it.
		dbgIsDebugging = false;

		reposTmpl = null;

		// resume all stopped collaborations
		activteAllStoppedCollab();
		dbgStoppedCCs.clear();

		if (isCollaborationSystemTraceEnabled(1)) {
		  printTrace("Stop debugging " + collaborationName);
		}
	}

	public boolean debugIsAttached()
	{
		return dbgIsDebugging;
	}

	public boolean debugSetBreakpoint(IBreakPoint bp)
	{
		boolean chatty = isCollaborationSystemTraceEnabled(1);
		// Breakpoints are keyed by scenario and graphicId, so setting the same point again
		// replaces the earlier one.
		String bpKey = bp.scenario + ":" + bp.graphicId;
		if (chatty) {
		  printTrace("Set breakpoint " + collaborationName
						 + ":" + bpKey);
		}
		dbgBreakpoints.put(bpKey, bp);
		return true;
	}

	public boolean debugClearBreakpoint(IBreakPoint bp)
	{
		boolean chatty = isCollaborationSystemTraceEnabled(1);
		String bpKey = bp.scenario + ":" + bp.graphicId;
		if (chatty) {
		  printTrace("Clear breakpoint " + collaborationName
						 + ":" + bpKey);
		}
		dbgBreakpoints.remove(bpKey);
		return true;
	}

	public boolean debugClearAllBreakpoints()
	{
		if (isCollaborationSystemTraceEnabled(1)) {
		  printTrace("Clear all breakpoints on " + collaborationName);
		}
		dbgBreakpoints.clear();
		return true;
	}

	public Enumeration debugGetAllBreakpoints()
	{
		if (isCollaborationSystemTraceEnabled(1)) {
		  printTrace("Get all breakpoints on " + collaborationName);
		}
		return dbgBreakpoints.elements();
	}

	public void debugGo(String stopKey)
	{
		// activate one stopped collaboration
		activateStoppedCollab(stopKey);
	}

	private void activteAllStoppedCollab()
	{
		Enumeration keys = dbgStoppedCCs.keys();
		while (keys.hasMoreElements()) {
			String key = (String)keys.nextElement();
			activateStoppedCollab(key);
		}
	}

	private void activateStoppedCollab(String stopKey)
	{
		// get the stopped continuation context
		ContinuationContext cc = (ContinuationContext)dbgStoppedCCs.get(stopKey);
		if (cc != null)
	{
			if (isCollaborationSystemTraceEnabled(1)) {
			  printTrace("Go " + stopKey);
			}
			// clear all action associated with this path
			StopHandle sh = new StopHandle(stopKey);
			String execPath = sh.getExecPath();
			// Pending step-in, step-over and run-to actions for this execution path are discarded
			// before the context is re-queued.
			dbgStepInPaths.remove(execPath);
			dbgStepOverPaths.remove(execPath);
			dbgRuntoPoints.remove(execPath);

			// enqueue the CC
			String instId = sh.getInstanceId();
			BaseCollaboration bc = (BaseCollaboration)activeInstances.get(instId);
			bc._enqueueCC(cc);
		}
	}
}
