package PrineVel.EventManagement;

import Collaboration.BusObj;
import Collaboration.CollaborationManager;

import Connector.BusObjManager;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxStringBuffer;
import PrineVel.CxVector;
import PrineVel.DeliveryItem;
import PrineVel.EngineGlobals;
import PrineVel.EventManagementClientInterface;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.EventManagementException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MapFailureException;
import PrineVel.Exceptions.SubmissionServicesException;
import PrineVel.FailedEventManagerInterface;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.OWIPMsgHandle;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.StringMessage;
import PrineVel.Tracing.Trace;
import PrineVel.Tracing.TraceObject;
import PrineVel.WIPServices.MsgContext;
import PrineVel.WIPServices.WIPDanglingMessageContextException;
import PrineVel.WIPServices.WIPKey;
import PrineVel.WIPServices.WIPObject;
import PrineVel.WIPServices.WIPTran;
import PrineVel.WIPServices.WIPWorkItem;

import PrideTia.CollabAndTriggerDef;
import PrideTia.FailedEventDef;
import PrideTia.KeyAttrDef;

import Server.Engine;
import Server.SubmissionServices.IdlSubmission;

import java.util.Enumeration;

public class FailedEventManager implements FailedEventManagerInterface {

	public static final String 			COPYRIGHT = "(C) Copyright IBM Corporation 2004.";
	
	private static String				name = "FAILED EVENT MANAGER";

	// Trace
	private Trace trace;
	private TraceObject traceObject;
	private static final String 		EVENT_MANAGER_TRACE_NAME = "EVENT_MANAGER";

	
/**
 * Constructor: setup Event Manager Trace object.
 */
public FailedEventManager()
throws EventManagementException {

	super();
	
	// Initialize TraceObject
	try{
		// A failed trace lookup is logged and rethrown, so the manager is never built without a
		// trace handle.
		trace=(Trace)(EngineGlobals.getEngine().getInterchangeObject("TraceHandle"));
		traceObject=trace.getMyTraceObject(EVENT_MANAGER_TRACE_NAME);
	}
	catch(InterchangeExceptions ex){
		// Log this engine specific exception
		CxExceptionObject eobj
			=CxContext.msgs.generateMsg(47001,6,ex.getMessage());
		CxContext.log.logMsg(eobj);
		// Rethrow this as EventManagement specific exception
		throw new EventManagementException(eobj);
	}
}

	
/**
 * This method returns the name of the Failed Event Manager.
 * 
 * @return String Event Manager Name
 */
public String getName(){
	return(name);
}

/**
 * This method prints msg to Event Manager trace file.
 * 
 * @param String msg message
 * @return void
 */
protected void printTrace(String msg){
	// Each message is written under the EVENT_MANAGER trace name with a ":" prefix.
	trace.write(EVENT_MANAGER_TRACE_NAME,"",(":"+msg));
}

/**
 * This method is implemented by every Manager/Agent to identify if tracing is
 * enabled or not. This is a public method so that logic to identify if tracing
 * services are available can be localized to the agent/manager where as the
 * tracing is a server side service.
 *
 * @return boolean - tracing is enabled if true
 *
 */
public boolean isTraceEnabled(int lvl){
	// A null trace object means tracing is treated as disabled at every level.
	return((traceObject!=null)&&(traceObject.isEnabled(lvl)));
}

/**
 * This method attempts to return the Business Object Manager for the connector
 * with WIPkey. Upon NULL it generates an appropriate Exception with error message.
 * 
 * @param String serverName name of connector with DeliveryQueue that has the WorkItem
 * @param int idx index into DeliveryQueue of WorkItem 
 * @return BusObjManager of the connector
 */
private BusObjManager getBOM(String serverName, int idx)
throws InterchangeExceptions {

	// A connector unknown to the engine is logged with message 24255 and raised instead of being
	// returned as null.
	BusObjManager bom=EngineGlobals.getEngine().getConnector(serverName);
	if( bom==null ) { 
		CxExceptionObject eo = CxContext.msgs.generateMsg(24255, 6, 
							serverName, Integer.toString(idx), serverName);	
		CxContext.log.logMsg(eo);	
		throw new EventManagementException(eo);
	}
	return(bom);
}


/**
 * This method attempts to return the WIPKey for 'idx'th queued object of 'srvName'.
 * Upon NULL it generates an appropriate Exception with error message.
 * 
 * @param String serverName 	name of connector with DeliveryQueue that has the WorkItem
 * @param int idx 	index into DeliveryQueue of WorkItem 
 * @param OWIPMsgHandle sessionHdl	session handle of the connector
 * @return WIPKey	associated with WIPObject
 */
private WIPKey getWIPKey(String serverName, int idx, OWIPMsgHandle sessionHdl)
throws InterchangeExceptions {

	// A null key for this connector and index is logged with message 24252 and raised.
	WIPKey key = CxContext.getWIPKeyCoordinator().getWIPKey(serverName, idx, sessionHdl);
	if (key == null) { 
		CxExceptionObject eo = CxContext.msgs.generateMsg(24252, 6, 
							serverName, Integer.toString(idx));	
		CxContext.log.logMsg(eo);	
		throw new EventManagementException(eo);
	}
	else {
		// The message context is filled in only when the key has none and optimized WIP is on. If
		// nothing is stored for this connector and index, the key is returned without one.
		if (key.getMsgContext() == null) {
			MsgContext msgCtx = null;
			if (EngineGlobals.optimizedWIP) {
				byte[] msgCtxData = null;
				PersistentBusinessObject pbo = new PersistentBusinessObject("CxWIPObjects");
				msgCtxData = pbo.getThisMsgContext(serverName, idx);
				if (msgCtxData != null) {
					msgCtx = new MsgContext(msgCtxData, key);
				}
			} 
			if (msgCtx != null) {
				key.setMsgContext(msgCtx);
			}
		}
		return(key);
	}
}

/**
 * This method returns the Session Handle. Without optimized WIP it returns null.
 * While the session handle is null it is retried up to 20 times, every 100 milliseconds.
 * If the delivery transport needs a session handle and none was got, it generates
 * an appropriate Exception with error message and throws the EventManagementException.
 *
 * @param String serverName name of connector with DeliveryQueue that has the WorkItem
 * @param BusObjManager bom	Connector Object Manager
 * @return OWIPMsgHandle
 */
public OWIPMsgHandle getSessionHdl(String serverName, BusObjManager bom)
throws EventManagementException {

	// Without optimized WIP this returns null before bom is touched.
	if( ! EngineGlobals.optimizedWIP ) return( null );

	OWIPMsgHandle sesHdl = bom.getSessionHdl();
	int nRetry=20;
	// Retries up to 20 times with 100 ms sleeps, so the wait is at most about 2 seconds. An
	// interrupted sleep is ignored and the loop continues.
	while( (sesHdl == null) && (nRetry != 0) ){
		nRetry--;
		if(isTraceEnabled(1))
			printTrace("getSessionHdl(): Session Handle is null. Retry ...");

		try{
			Thread.sleep(100L); // 100 ms 
		}
		catch(Exception e){
		}

		sesHdl = bom.getSessionHdl();
	}
	// A null handle is an error only when the delivery transport needs one. Otherwise null is
	// returned to the caller.
	if ( bom.doesDeliveryTransportNeedSessionHdl()) {
		if (sesHdl == null) { 
			CxExceptionObject eo = CxContext.msgs.generateMsg(24260, 6, 
							serverName);	
			CxContext.log.logMsg(eo);	
			throw new EventManagementException(eo);
		}
	}
	return(sesHdl);
}


/**
 * This method saves a failed event into the DB in the connector's DeliveryQueue,
 * with the given state name on its work items.
 * 
 * @param String stateName
 * @param String serverName name of connector with DeliveryQueue that has the WorkItem
 * @param BusObj boapi	
 * @param String errMsg
 * 
 */
public void saveFailedEvent(
		String stateName,
		String serverName, 
		BusObj boapi,
		String errMsg)
	throws EventManagementException {
		
	if (isTraceEnabled(1))
		printTrace("FailedEventManager: Enter saveFailedEvent (" + stateName + ", " + serverName + ", " 
			+ boapi.getName() + "." + boapi.getVerb() + ", " + errMsg + ")");
	
	try {
		BusObjManager	bom	= EngineGlobals.getEngine().getConnector(serverName);
		
		// This single index is used both in the WIPKey and in any generated ObjectEventId.
		int				idx = bom.getNextWIPIndex();
		
		BusinessObject 	bo	= boapi._getContent();
		
		boolean objectEventIdNotFound = false;
		
        String oeid = (String)bo.getAttrValue("ObjectEventId");
		if(BusinessObject.isIgnoreValue(oeid)) 
			objectEventIdNotFound = true;
		else if(BusinessObject.isBlankValue(oeid))
			objectEventIdNotFound = true;
			
		// When ObjectEventId is ignore or blank, an id is built as serverName_millis_idx. For
		// example, connector "ConnA" at 123456789 ms with index 5 gives "ConnA_123456789_5".
		if (objectEventIdNotFound) {
            CxStringBuffer csb = new CxStringBuffer();
            csb.append(serverName);
            csb.append("_");
            csb.append(System.currentTimeMillis());
            csb.append("_");
            csb.append(idx);
			bo.setObjectEventId(csb.toString());
		}

		StringMessage sm = new StringMessage();
		bo.toStringMessage(sm);
		String boMessage = sm.toString();

		BusObjMsgObject bomo = new BusObjMsgObject(boMessage,"SubscriptionDelivery");

		// Create WIPObject
		WIPObject wo = (WIPObject)bomo;

		WIPTran tran = new WIPTran();
			
		WIPKey   key = new WIPKey(serverName, idx, null, boapi.getName(), boapi.getVerb());
		// The event sequence key is the hash of the lock object's key string. Events whose key
		// strings are equal therefore get the same sequence key.
		int hashKey  = 	bomo.getLockObject().getKeyStr().hashCode(); 
		key.setEventSeqKey(hashKey);
		wo.setWIPKey(key);
		
		// The object is stored with status 16 and the caller's error text.
		wo.setWIPObjectStatus(16);
		wo.setWIPObjectMessage(errMsg);
		
		tran.beginWIPTran();
		tran.saveWipState(wo);
		tran.save(wo);
			
		// Runs between save and commit, so every work item this transaction queued carries the
		// caller's state name when it is committed.
		Enumeration e = tran.workQueue.elements();
		while (e.hasMoreElements()) {
			WIPWorkItem wwi = (WIPWorkItem)e.nextElement();
			wwi.setStateName(stateName);
		}
		tran.commitWIPTran();
		wo = null;
		bomo = null;
	}
	catch (Exception e) {
		// Any failure, including a null connector, is rethrown as EventManagementException with
		// only the message text.
		CxExceptionObject eo = CxContext.msgs.generateMsg(47001, 6, e.getMessage());
		throw new EventManagementException(eo);
	}
}


/**
 * This method is called by GUI when user requests for Failed events. GUI converts 
 * user selected options to Arrays of EventQueryDef and passes that information
 * to this API.
 * 
 * @param EventQueryDef[] collabs an array of collab and trigger info to query for
 * @param String sortSpec how the List is to be sorted
 * @param String groupSpec functions to filter the list with
 * @param int numEventsIfGroup
 * @param int flags
 * @return FailedEventInfo[] array of Failed Event
 */
public FailedEventInfo[] queryFailedEvents(EventQueryDef[] collabs,
			String	sortSpec, String groupSpec , int numEventsIfGroup, int flags)
throws EventManagementException {

	if(isTraceEnabled(1)){
		String msg="FailedEventManager: Enter queryFailedEvents (" +
				((collabs==null)?"ALL":collabs.toString()) + ", " + sortSpec +
				 ", " + groupSpec + ", " + Integer.toString(numEventsIfGroup) + ", " + 
			 	 Integer.toString(flags)+ ")";
		printTrace(msg);
	}

	try {
		// A null query list is replaced by one default EventQueryDef, so the where clause is
		// always built from at least one definition.
		if (collabs==null) {
			EventQueryDef query1=new EventQueryDef();
			collabs=new EventQueryDef[1];
			collabs[0]=query1;
		}
	
		String whereclause = "";
		String msg2 = null;
		whereclause = constructWhereClause(collabs, sortSpec, groupSpec);
			
		if(isTraceEnabled(1)){
			msg2="constructWhereClause(): WhereClause is : " +whereclause;
			printTrace(msg2);
		}
	
		// get the list that satifies the condition in whereclause
		PersistentBusObjState pbos = new PersistentBusObjState();
		CxVector v = new CxVector();
		// numEventsIfGroup and flags are passed to the load unchanged, and each loaded row becomes
		// one FailedEventInfo in the same order.
		pbos.loadWithMessage(numEventsIfGroup,  v, whereclause, flags);
		int size=v.size();
		FailedEventInfo failedEvents[] = new FailedEventInfo[size];
		for (int idx=0; idx<size; idx++) {
			PersistentBusObjState pbo = (PersistentBusObjState)v.elementAt(idx);
			failedEvents[idx] = getFailedEventInfo(pbo);
		}
		return (failedEvents);
	}
	catch(InterchangeExceptions ie){
		CxExceptionObject eobj
			= CxContext.msgs.generateMsg(47001,6,ie.getMessage());
		CxContext.log.logMsg(eobj);
		// Rethrow this as EventManagement specific exception
		throw new EventManagementException(eobj);
	}
}

/**
 * This method is called by Drop Dialog Code when a user request to drop
 * a failed event in DeliveryQueue at 'idx'th position.  This API gets the
 * WIPKey of the event, and passes a DeliveryItem marked consumed to the
 * client to drop the event.
 *
 * @param String collabName name of the failed event collaboration
 * @param String serverName name of the connector with failed event
 * @param int idx index into DeliveryQueue for failed event
 *
 */
public void dropFailedEvent(String collabName, String serverName, int idx)
throws EventManagementException {

	if(isTraceEnabled(1)){
		String msg="FailedEventManager: Enter dropFailedEvent (" + collabName + ", " 
				+ serverName + ", " + Integer.toString(idx) + ")";
		printTrace(msg);
	}

	// An EventManagementException from the helpers was already logged, so it is passed to the GUI
	// unchanged instead of being wrapped again.
	try {
		BusObjManager bom = getBOM(serverName, idx);
		BusinessObject content = null;
		OWIPMsgHandle sesHdl = getSessionHdl(serverName, bom);
		WIPKey key=getWIPKey(serverName, idx, sesHdl);
		
		DeliveryItem di =new DeliveryItem();
		di.setWIPKey(key);
		// The item is marked with status 100 before the client is asked to drop it.
		di.setWIPObjectStatus(100);
		EventManagementClientInterface collab =(EventManagementClientInterface)
			EngineGlobals.getEngine().getInterchangeObject(collabName);

		if (collab == null) {
			CxExceptionObject eo = CxContext.msgs.generateMsg(24255, 6, 
								serverName, Integer.toString(idx), collabName);	
			CxContext.log.logMsg(eo);	
			throw new EventManagementException(eo);
		}
		if (isTraceEnabled(1))
			printTrace("dropEvent(): calling client to drop event (" + collabName + ", "
				+ serverName + ", " + Integer.toString(idx) + ")");

		collab.dropEvent( di );
	}
	catch (EventManagementException eme) {
		// return this exception to the caller (GUI)
		throw eme;
	}
	catch(InterchangeExceptions ie){
		CxExceptionObject eobj
			= CxContext.msgs.generateMsg(47001,6,ie.getMessage());
		// A dangling message context gets its own message, 47009, instead of the generic 47001.
		if (ie instanceof WIPDanglingMessageContextException) {
			eobj = CxContext.msgs.generateMsg(47009,6,ie.getMessage());
		}
		CxContext.log.logMsg(eobj);
		// Rethrow this as EventManagement specific exception
		throw new EventManagementException(eobj);
	}
}


/**
 * This method is called by Event Re-Submit Code.  If resubmitMode is set to 2, the
 * event is first sent to the connector with the Retrieve verb, and afterwards its
 * requested verb is restored. The event is then submitted to the collab/trigger
 * with the given delivery mode.
 *
 * @param String collabName name of the failed event collaboration
 * @param String serverName name of the connector with failed event
 * @param int idx index into DeliveryQueue of failed event
 * @param int resubmitMode mode indicating how the failed event is to be re-submitted
 * 				(2: merge with a Retrieve from the application)
 * 
 * @param int traceLevel trace level indicating the amount of trace information
 * 				(2: trace the resubmission, 3 and above: also dump the business object)
 *
 * @param int deliveryMode mode indicating how the failed event is to be processed.
 * 				(2: failed event, 4: collab deferred recovery event)
 */
public void resubmitFailedEvent(String collabName, String serverName, int idx, 
						int resubmitMode, int traceLevel, int deliveryMode)
throws EventManagementException {

	if(isTraceEnabled(1)){

		String msg="FailedEventManager: Enter resubmitFailedEvent (" + collabName 
					+ ", " + serverName + ", " + Integer.toString(idx) + ")"; 
		printTrace(msg);
	}

	try {
		BusObjManager bom = getBOM(serverName, idx);
		BusinessObject content = null;

		OWIPMsgHandle sesHdl = getSessionHdl(serverName, bom);
		WIPKey key=getWIPKey(serverName, idx, sesHdl);
		
		boolean mapFailed = false;
		String failedMsg = null;
		try {
			// A map failure is not thrown from here. It is recorded so that the null-content check
			// can report the mapper's text.
			content	= bom.getAndMapBusObj(collabName, key);
		} catch (MapFailureException mfe) {
			mapFailed = true;
			failedMsg = mfe.toString();
		}

		// Null content means either the map failed (24266 with the map error) or no object was
		// found (24263).
		if (content == null) {
			CxExceptionObject eObj;
			if (mapFailed) {
				eObj= CxContext.msgs.generateMsg(24266,6,failedMsg);
			} else {
				eObj= CxContext.msgs.generateMsg(24263,6,
					collabName,serverName, Integer.toString(idx),"");
			}
			CxContext.log.logMsg(eObj);
			throw new EventManagementException(eObj);
		}

		// The flow context and trace level are set before delivery so that the collaboration sees
		// them.
		content.updateFlowExecContext(serverName,"Connector", null);
		content.getFlowContext().setTraceLevel(traceLevel);

		// Create Delivery Item
		DeliveryItem item = new DeliveryItem();
		int hashKey  = 	content.getKeyStr().hashCode();
		key.setEventSeqKey( hashKey );
		item.setWIPKey(key);
		item.setContent(content);
		
		if (isTraceEnabled(1))
			printTrace("resubmitEvent(): resubmitting current event: verb = " 
							+ ((BusinessObject) item.getWIPObject()).getVerb() );
			
		// if the request is to merge, get BO from Solution with Retrieve verb
		if (resubmitMode == 2 ) {	// GET BO's FROM APP BASED ON VERB

			// get the verb requested by the user		
			String verb = ((BusinessObject) item.getWIPObject()).getVerb();
			// construct a BO with Retrieve verb and send it for Merge
			content.setVerb("Retrieve");
			item.setContent(content);
			// The connector handles the item synchronously, so its status can be checked on the
			// next line.
			bom.ConsumeSync(item);
			
			// A status above -1, or exactly -5, counts as a successful Retrieve. Any other status
			// stops the resubmission before the event reaches the collaboration, and the requested
			// verb is not restored.
			if ((item.getStatus() > -1) || (item.getStatus()==-5)) {
				// set the item BusinessObject verb back to Requested Verb
				((BusinessObject) item.getWIPObject()).setVerb(verb);
			}
			else {
				CxExceptionObject eObj= CxContext.msgs.generateMsg(
					24256,6,collabName,serverName,Integer.toString(idx));
				CxContext.log.logMsg(eObj);
				throw new EventManagementException(eObj); 
			}
		}

		Engine engine = EngineGlobals.getEngine();
		EventManagementClientInterface collab = null;
		try {
			// A missing engine object is turned into InterchangeExceptions, so the handler below
			// logs it as 47001.
			collab =(EventManagementClientInterface)engine.getInterchangeObject(collabName);
		} catch (CxEngineObjectNotFound coe) {
			throw new InterchangeExceptions(CxContext.msgs.generateMsg(24265,6,collabName));
		}

		if(collab == null) {
			CxExceptionObject eo = CxContext.msgs.generateMsg(24255, 6, 
								serverName, Integer.toString(idx), collabName);	
			CxContext.log.logMsg(eo);	
			throw new EventManagementException(eo);
		} else if ((collab instanceof CollaborationManager) && ((CollaborationManager)collab).isDeActive()) {
			throw new InterchangeExceptions(CxContext.msgs.generateMsg(24265,6,collabName));
		}

		if (isTraceEnabled(1)) {

			printTrace("resubmitEvent(): deliver the event to client" 
				+" (" + collabName + ", " + serverName + ", " + Integer.toString(idx) + ")"
				+" verb = " + ((BusinessObject) item.getWIPObject()).getVerb() );
		}
		String content_name = content.getName();
		if ((traceLevel > 0) && (content != null)) {
			// Trace level 2 writes a summary line. Level 3 and above also dumps the business
			// object. Only delivery modes 2 and 4 are traced.
			if(traceLevel == 2) {
				if (deliveryMode == 2) {
					CxContext.trace.write(content_name,0, serverName, "Failed event resubmission " 
			 			+ content_name + "." + content.getVerb() + " (Key(s) " 
			 			+ content.getFlowContext().getKey() + ")"
			 			+ " to client (" + collabName + ", " + serverName + ", " 
			 			+ Integer.toString(idx) + ") verb " +  content.getVerb());
			 	} else if (deliveryMode == 4) {
					CxContext.trace.write(content_name,0, serverName, "Collab Deferred Recovery event resubmission " 
			 			+ content_name + "." + content.getVerb() + " (Key(s) " 
			 			+ content.getFlowContext().getKey() + ")"
			 			+ " to client (" + collabName + ", " + serverName + ", " 
			 			+ Integer.toString(idx) + ") verb " +  content.getVerb());
			 	}
			} else if (traceLevel >= 3) {
				 if (deliveryMode == 2) {
			 		CxContext.trace.write(content_name,0, serverName, "Failed event resubmission  " 
			 			+ content_name + "." + content.getVerb() + " (Key(s) " 
			 			+ content.getFlowContext().getKey() + ")"
			 			+ " to client (" + collabName + ", " + serverName + ", " 
			 			+ Integer.toString(idx) + ") verb "+ content.getVerb() 
			 			+ "& Business Object Dump ", content.dump() );
			 	} else if (deliveryMode == 4) {
			 		CxContext.trace.write(content_name,0, serverName, "Collab Deferred Recovery event resubmission " 
			 			+ content_name + "." + content.getVerb() + " (Key(s) " 
			 			+ content.getFlowContext().getKey() + ")"
			 			+ " to client (" + collabName + ", " + serverName + ", " 
			 			+ Integer.toString(idx) + ") verb "+ content.getVerb() 
			 			+ "& Business Object Dump ", content.dump() );
			 	}
		 	}
		}
		// Only the local reference is cleared. The item still holds the business object.
		content = null;
		// The connector is set as the item's source before it is handed to the collaboration.
		item.setSource(bom);
		collab.resubmitEvent(item,deliveryMode);
	}
	catch(InterchangeExceptions ie){
		CxExceptionObject eobj
			= CxContext.msgs.generateMsg(47001,6,ie.getMessage());
		// Same mapping as in dropFailedEvent: dangling context gets 47009, and everything else
		// gets 47001.
		if (ie instanceof WIPDanglingMessageContextException) {
			eobj = CxContext.msgs.generateMsg(47009,6,ie.getMessage());
		}
		CxContext.log.logMsg(eobj);
		// Rethrow this as EventManagement specific exception
		throw new EventManagementException(eobj);
	}
	catch(Exception e){
		CxExceptionObject eobj = CxContext.msgs.generateMsg(47001,6,e.toString());
		CxContext.log.logMsg(eobj);
		// Rethrow this as EventManagement specific exception
		throw new EventManagementException(eobj);
	}
}


/**
 * This method is called from Event Re-Submitted Code When user want to retrieve the info
 * about a event with Collab, Connector Name and Queue Index. A Crafted Sql Command retrieve
 * the information for 'key'ed event.
 * 
 * @param String collabName name of the failed event collaboration
 * @param String serverName name of the connector with failed event
 * @param int idx index into DeliveryQueue for failed event
 * @return FailedEventInfo Failed Event Info of 'key'ed event
 *
 */

public FailedEventInfo getFailedEvent(String collabName,String serverName,int idx)
throws InterchangeExceptions {

	if (isTraceEnabled(1)){
		String msg="FailedEventManager: Enter getFailedEvent ("+collabName+", "
			+serverName+", "+Integer.toString(idx)+")";
		printTrace(msg);
	}
	
	EventQueryDef condition = new EventQueryDef();
	condition.nameCollaboration = collabName;
	condition.nameConnector = serverName;
	EventQueryDef[] array = new EventQueryDef[1];
	array[0] = condition;
	String whereclause = constructWhereClause(array, "","");
	// The queue index condition is appended with AND to whatever the clause builder returned.
	whereclause += (" AND (s.queueindex = " + idx + ")");

	if (isTraceEnabled(1)){
		String msg="constructWhereClause(): WhereClause is : "+whereclause;
		printTrace(msg);
	}


	// get the list that satifies the condition in whereclause
	PersistentBusObjState pbos = new PersistentBusObjState();
	CxVector v = new CxVector();
	// Zero and zero are passed, where queryFailedEvents passes numEventsIfGroup and flags.
	pbos.loadWithMessage(0,  v, whereclause, 0);
	FailedEventInfo event = new FailedEventInfo();
	// Exactly one row is required. Both zero rows and several rows raise 47005.
	if (v.size() == 1) {
		PersistentBusObjState pbo = (PersistentBusObjState)v.elementAt(0);
		event = getFailedEventInfo(pbo);
	}
	else {
		CxExceptionObject eobj = CxContext.msgs.generateMsg(47005,6);
		CxContext.log.logMsg(eobj);
		// Rethrow this as EventManagement specific exception
		throw new EventManagementException(eobj);
	}
	return event;
}


/**
 * This method retrieves FailedEventInfo from PersistentBusObjState Object. 
 * 
 * @param PersistentBusObjState state State Object with hold values for Failed Event
 */

private FailedEventInfo getFailedEventInfo(PersistentBusObjState state)
throws InterchangeExceptions {

	return convertToFailedEventInfo(IdlSubmission.getFailedEventDef(state));
}




/**
 * This method is called when user request to display failed event.
 * An array of 'EventQueryDef' are use for crafting a Sql WhereClause.
 * 
 * @param EventQueryDef[] collabs Array of Collab and Trigger Values
 * @param String 	sortSpec	Sort Spec
 * @param String 	groupSpec	Group Spec
 * 
 * @return String Sql WhereClause.
 */

private String constructWhereClause(
		EventQueryDef[] collabs,
		String	sortSpec, String groupSpec)
throws EventManagementException {
	
	CollabAndTriggerDef[] conditions = convertToCollabAndTriggerDef(collabs);
	String whereclause = "";
	try {
		// If the builder fails, the failure is logged and an empty string is returned. Callers
		// carry on with that empty string.
		whereclause = IdlSubmission.constructWhereClause(conditions, sortSpec, groupSpec);
	} catch (SubmissionServicesException sse) {
		CxExceptionObject eo = CxContext.msgs.generateMsg(24264, 6);
		CxContext.log.logMsg(eo);
	}

	return whereclause;
}

/**
 * This method retrieves FailedEventInfo from Failed Event Def. 
 * 
 * @param FailedEventDef def FailedEventDef Object with hold values for Failed Event
 */
private FailedEventInfo convertToFailedEventInfo(final FailedEventDef def) {
	FailedEventInfo failedEventInfo = null;
	// A null def yields a null FailedEventInfo.
	if (def != null) {
		failedEventInfo = new FailedEventInfo();
		failedEventInfo.nameOwner		= def.nameOwner;
		failedEventInfo.nameConnector	= def.nameConnector;
		failedEventInfo.nameBusObj		= def.nameBusObj;
		failedEventInfo.nameVerb		= def.nameVerb;
		failedEventInfo.strTime			= def.strTime;
		failedEventInfo.strMessage		= def.strMessage;
		failedEventInfo.wipIndex		= def.wipIndex;
		failedEventInfo.nKeys			= def.nKeys;
		failedEventInfo.eventStatus		= def.eventStatus;
		failedEventInfo.expirationTime  = def.expirationTime;
		failedEventInfo.scenarioName    = def.scenarioName;
		failedEventInfo.scenarioState   = def.scenarioState;
		KeyAttrDef[] keyAttrDefs = def.strbusObjKeys;
		// A null key array leaves strbusObjKeys unset. Otherwise each key name and value pair is
		// copied in order.
		if( keyAttrDefs != null ) {
			int nKeys = keyAttrDefs.length;
			EventKeyAttrDef[] eventKeyAttrDefs = new EventKeyAttrDef[nKeys];
			for (int idx=0; idx<nKeys; idx++) {
				KeyAttrDef kad = keyAttrDefs[idx];
				eventKeyAttrDefs[idx] = new EventKeyAttrDef(kad.keyName, kad.keyValue);
			}
			failedEventInfo.strbusObjKeys = eventKeyAttrDefs;
		}
	}
	return failedEventInfo;
}

/**
 * This method convert from EventQueryDef Array objects to CollabAndTriggerDef 
 * Array objects.
 * 
 * @param EventQueryDef[] Array of EventQueryDef objects.
 */
private CollabAndTriggerDef[] convertToCollabAndTriggerDef(final EventQueryDef[] collabs) {
	CollabAndTriggerDef[] ctdefs = null;
	// A null input array yields null. An empty array yields an empty array.
	if (collabs != null) {
		int len = collabs.length;
		ctdefs = new CollabAndTriggerDef[len];
		for (int idx=0; idx<len; idx++) {
			CollabAndTriggerDef ctdef = new CollabAndTriggerDef();
			EventQueryDef eqd = collabs[idx];
			ctdef.nameBusObj = eqd.nameBusObj;
			ctdef.nameCollaboration = eqd.nameCollaboration;
			ctdef.nameConnector = eqd.nameConnector;
			ctdef.ownerType = eqd.ownerType;
			ctdef.verb = eqd.verb;
			ctdefs[idx] = ctdef;
		}
	}
	return ctdefs;
}


} // end of class
