package Connector;

import PrineVel.Activation.ActivationFactory;
import PrineVel.Activation.ActivationService;
import PrineVel.BenchMark.BenchAdminProxy;
import PrineVel.BenchMark.BenchParticipant;
import PrineVel.BusObjConsumer;
import PrineVel.BusObjPublisher;
import PrineVel.BusObjSpec;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxExecutionContext;
import PrineVel.CxHashMap;
import PrineVel.CxProperty;
import PrineVel.DeliveryItem;
import PrineVel.Dtp.DtpMapService;
import PrineVel.EventManagementClientInterface;
import PrineVel.EventSequencing.EventSequencingDestination;
import PrineVel.EventSequencing.IQClient;
import PrineVel.EventSequencing.InstanceQueue;
import PrineVel.Exceptions.ConnectorPropertyNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.MonitorException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.TransportException;
import PrineVel.FFDC.Diagnosable;
import PrineVel.FFDC.FFDCGenerator;
import PrineVel.Messaging.BusObjMsgObject;
import PrineVel.Messaging.ClientProxy;
import PrineVel.Messaging.CwConnectorMonitorInfo;
import PrineVel.Messaging.IIOP.IDLAgentProxy;
import PrineVel.Messaging.MQSeries.CxMQStatistics;
import PrineVel.Messaging.RecoveringBusObjMsgObject;
import PrineVel.Messaging.RequestProxy;
import PrineVel.Messaging.ServerTransportManager;
import PrineVel.Messaging.jms.JMSTransportUtil;
import PrineVel.PersistentServices.PersistentBusinessObject;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.Scheduling.SchedulerCallback;
import PrineVel.Subscription;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.ThreadingServices.ThreadPool;

import FlowControl.FCSConstants;
import FlowControl.FCSErrList;
import FlowControl.FCSException;
import FlowControl.FCSQueDescriptor;
import FlowControl.FCSQueFactory;
import FlowControl.FCSStateListener;
import PrideTia.IBenchAdmin;
import Server.RepositoryServices.ReposBenchMark;
import Server.RepositoryServices.ReposConnector;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

import javax.jms.JMSException;
import javax.jms.QueueBrowser;
import javax.jms.QueueSession;

/**
 * Manages all activities of a connector.
 */
public class BusObjManager  implements BusObjConsumer, BusObjPublisher,
                                        AgentProxyConsumer, 
									EventManagementClientInterface, IQClient,
									 Controller, SchedulerCallback,
									  BenchAdminProxy, MonitorConstants, 
									 EventSequencingDestination, BenchParticipant, FCSStateListener,Diagnosable {

    /**
     * Name of the Connector.
     */
	private String connectorName;

	//Connector's State machine For Domain support.
    private BOMDomainState bomDomainState;
    
	/**
	 * Proxy to the connector agent.
	 */
	protected ClientProxy agentProxy;

    /**
     * Request proxy object.
     */
    private RequestProxy requestProxy;
    
	/**
     * Recovery proxy object.
     */
	 private RecoveryProxy recoveryProxy;

	/**
	 * Server-side transport manager.
	 */
	private ServerTransportManager srvTransportManager;

    /**
     * ListenQ - the queue on which this server listens
     */
	private String ListenQ;

	/**
     * handler to get all properties from ccf
     */
    private ControllerEndConfig connEndConfig;
    
    private CxExecutionContext defaultCtx;

	/**
     *	Hashtable of supported business object names.
     */
	private Hashtable supportedBOs;

	/**
	 * The InstanceQueue of this connector. 
	 */
	private InstanceQueue instanceQueue;

	/**
	 * Thread pool of this connector; stopped on unload.
	 */
	private ThreadPool threadPool;

	/**
	 * Activation service used to restart the connector agent.
	 */
	private ActivationService activationService;

	/**
	 * Current WIP index.
	 */
	private int wipIndex = -1;
	
	public volatile boolean connectorStateLock = false;
	private ReposConnector myConfig; // the config information for the connector
	
	/**
	 * Cached state for a particular connector.
	 */
	private ConnState myState;

	/**
	 * Inbound receive manager.
	 */
	private ReceiveInboundManager rcvMgr;
	
	public Integer memoryCheckSemaphore = new Integer(0);
	
    /**
     * Map of business object names and perf tracelevels
     */
	private final CxHashMap perfHashMap = new CxHashMap(7);
    FCSQueDescriptor m_QueDesc;
    private HashMap m_AgentPauseOwners = new HashMap();
    /**
     * Benchmarking related fields
     */
	protected ReposBenchMark benchConfig;
    /**
     * Management of Benchmark related setup and Benchmark runs
     */
	protected ConnectorBenchmarkWorkerThread benchmarkWorkerThread;
	
	private Thread samplingThread;
    
	private String objectMapDirection;
	
    /**
     * Control the level of trace information for BenchMark
     */
    protected int benchTraceLevel; 
   
    /**
     * Handle to the Benchadminproxy
     */
    private IBenchAdmin benchAdminProxy;
 

    private boolean privacyOn = false;
    
	/**
	 * Return the default value for benchproperties
	 * @param propname name of the bench property
	 * @param benchlevel value returned for properties without a default
	 * @return the default value of the property
	 */
	
	protected String setDefaultBenchPropertyValue(String propname, String benchlevel)
	{
		// BenchMarkType comes from the benchmark config; the other known names get fixed defaults,
		// and any unknown name returns benchlevel unchanged.
		if(propname.equalsIgnoreCase("BenchMarkType"))
		{
			return benchConfig.getBenchMarkType();
		}
		else if(propname.equalsIgnoreCase("NumObjectsPerPoll"))
		{
			return "1";
		}
		else if(propname.equalsIgnoreCase("PollFrequency"))
		{
			return Integer.toString(100);
		}
		else if(propname.equalsIgnoreCase("PollFrequency"))
		{
			return Integer.toString(100);
		}
		else if(propname.equalsIgnoreCase("ConsumeSuccessRate"))
		{
			return "100";
		}
		else if(propname.equalsIgnoreCase("IsSampleProvider"))
		{
			return "false";
		}
		return benchlevel;
	}

	/**
	 * return the Benchadmin proxy of the bench run
	 * @return IBenchAdmin
	 */
	public IBenchAdmin getBenchAdminProxy()
	{
		return benchAdminProxy;
	}
    
	protected void runBenchmark(){
		// Only throughput benchmarks run here. Each thread can be started only once, so this runs
		// at most once for a given pair of threads.
		if(!benchConfig.getBenchMarkType().equalsIgnoreCase("BusinessObjectThroughputBenchMark"))
			return;
		//If this is GenerictoApp then the connector object is doing busobject creation 
		//and hence needs to start the benchmarkworkerthread
		if(objectMapDirection.equalsIgnoreCase("GenericToApp"))
			benchmarkWorkerThread.start();
		else 
			samplingThread.start();
		
		if(benchTraceLevel > 1)
			CxContext.trace.write("BenchMark",getName()," Executing Benchmark : "+benchConfig.getEntityName());
	}
	
    /**
     * Returns an integer representing the transport mechanism
     * used by this connector's agent .
     * 
     * @return Connector delivery transport value in int, MQ if the
     * delivery transport attribute cannot be found.
     */
    public int getDeliveryTransportType() {
        String transport = "MQ"; 
        //Always default to MQ
        try{
            // Any exception while reading the transport falls back to MQ; it is traced only when
            // tracing is enabled.
            transport = getDeliveryTransportString();
        }catch(Exception e){
            if (connEndConfig.isTraceEnabled())
				trace("Couldn't find attribute for connector " + connectorName +
                        " attribute "+"DeliveryTransport" + 
                        " Defaulting to "+"MQ");
        }
        return ConnectorConstants.getTransportCode(transport);
    }

    
    /**
     * Stores the connector configuration and updates the list of
     * supported business object specs and their subscriptions.
     * 
     * A subscription is added for each supported BO that has none yet;
     * its filterable flag is false if the BO is mapped.
     * BOs no longer supported are removed again.
     * 
     * @param myaConfig the connector configuration
     * @throws RepositoryException if the configuration cannot be read
     */
    public void updateSupportedBOSpecList( ReposConnector myaConfig) throws RepositoryException{
		myConfig = myaConfig;
		// Update the list of supported bo specs
            ArrayList supportedBOlist = myConfig.getSupportedBusObjSpecsList();
            BusObjSpec boSpec = null;
            int SupportedBOSpecs =  supportedBOlist.size();
			String boName = null;
			for(int iter = 0; iter < SupportedBOSpecs; iter++){
				boName = (String)supportedBOlist.get(iter);
				
				// Check to see if we have seen this BO earlier
				// If so, we can just skip it
	            if (getSubscriptionList(boName) != null){
	            	continue;
	            }
	            boSpec = CxContext.getSpecDir().find(boName);
	            // A BO whose spec is not found in the spec directory gets neither a subscription
	            // nor an entry in supportedBOs.
	            if (boSpec != null){
	                addSubscriptionList(boName, new Subscription(boSpec.getName(), boSpec.getVersion(), !myConfig.isMapped(boName)));
					supportedBOs.put(boName,boName);
	            } 
        	}		
        	
        // Drop the BOs that are no longer supported
			if (SupportedBOSpecs != supportedBOs.size()) {
                // adjust the size of hashtable
                Enumeration oldBOs = supportedBOs.elements();
                while (oldBOs.hasMoreElements()) {
                    String boBeName = (String) oldBOs.nextElement();
                    int idx = supportedBOlist.indexOf(boBeName);
                    if (idx == -1) {
                        // no longer supported by the connector,
                        // remove it frm connector's Supported Hashtable
                        supportedBOs.remove(boBeName);
                        // Also remove it from connector's subscription cache.
                        removeSubscriptionList(boBeName);
                    }
                }
            }	      
    }
    
    /**
     * Sets the connector state lock.
     * @param bool the new lock state
     */
    public void lockConnectorState( boolean bool )
    {
        // Writes go through the memoryCheckSemaphore monitor; the flag is volatile, so
        // isConnectorStateLocked reads it without the lock.
        synchronized( memoryCheckSemaphore )
        {
            connectorStateLock = bool;    
        }
    }
    
    private boolean isConnectorStateLocked()
    {
        return connectorStateLock ;   
    }
    
    
    public void setAgentDomainState(int newstate) {
        bomDomainState.setAgentStatus(newstate);
    }
  
    public void setAppDomainState(int newstate) {
        bomDomainState.setApplicationStatus(newstate);
    }
    
    
// Wrapper api for Agent monitors
	 public byte[] getSerializedAgentMonitors() throws TransportException{
		return(agentProxy.getSerializedAgentMonitors());
	}
	
	
	
	 public void  restartConnectorAgent() throws InterchangeExceptions{
		try {
			String rac = connEndConfig.getProperty("OADAutoRestartAgent");
                  // if this attribute is not set just return.
			if ( rac == null)
                        return;
			// The agent is restarted only when the property is "true", in any case; a missing or
			// other value does nothing.
			if( rac.equalsIgnoreCase("true")){
				if (connEndConfig.isTraceEnabled())
					trace("restart the Connector Agent");
				// The activation service is created on first use and reused by later restarts.
				if ( activationService == null )
					activationService = ActivationFactory.getActivationObj("OAD","Connector");
				activationService.activate(connectorName);
			}
		} catch ( Exception e) {
			throw new InterchangeExceptions(CxContext.msgs.generateMsg(24102, 6, e.getMessage()));
		}
	}
	
	 public CwConnectorMonitorInfo[] getSerializedAgentPerfMonitors() throws TransportException {
		return(((IDLAgentProxy)agentProxy).getSerializedAgentPerfMonitors());
	}

	/**
	 * Adds the BO and its trace level to a hashmap
	 * @param busObjName
	 * @param traceLevel
	 */
	 public void addPerfBOTracelevel(String busObjName, int traceLevel){
		perfHashMap.put(busObjName, new Integer(traceLevel));		
	}

	 	/**
	 * gets  BO specific trace level  from a hashmap
	 * return 0 if the BO has no trace level
	 * @param busObjName
	 * @return the trace level of the BO
	 */
	 public int getBOPerftracelevel(String busObjName){		
		Object objtrlevel =  perfHashMap.get(busObjName);
		// A BO with no registered trace level reports 0.
		if(objtrlevel == null){
			return 0;
		} else{
			return (int)((Integer)objtrlevel).intValue();
		}		
	}

	/**
	 * Starts or finishes time stamping of the mapping service for the given call type.
	 * @param mapType the call type
	 * @param start true to start, false to finish time stamping
	 */
	 private void MonitorMapping(String mapType, boolean start){
		if (start) {
			if (mapType == "SUBSCRIPTION_DELIVERY")
				CxContext.startTimeStamping(getName(), "MappingServiceTimeonsubscriptiondelivery", true, 1);
			else if (mapType == "CONSUME")
				CxContext.startTimeStamping(getName(), "MappingServiceTimeonConsume", true, 1);
			else if (mapType == "DELIVERBUSOBJ")
				CxContext.startTimeStamping(getName(), "MappingServiceTimeondeliverBusobj", true, 1);
			else if (mapType == "ACCESS_RETURN_REQUEST")
				CxContext.startTimeStamping(getName(), "MappingServiceTimeonAccess_Return_Request", true, 1);
		} else {
			if (mapType == "SUBSCRIPTION_DELIVERY")
				CxContext.finishTimeStamping(getName(), "MappingServiceTimeonsubscriptiondelivery", true, 1);
			else if (mapType == "CONSUME")
				CxContext.finishTimeStamping(getName(), "MappingServiceTimeonConsume", true, 1);
			else if (mapType == "DELIVERBUSOBJ")
				CxContext.finishTimeStamping(getName(), "MappingServiceTimeondeliverBusobj", true, 1);
			else if (mapType == "ACCESS_RETURN_REQUEST")
				CxContext.finishTimeStamping(getName(), "MappingServiceTimeonAccess_Return_Request", true, 1);
		}
	}

	 /**
	  * Only MAX_EVENT_CAPACITY is forwarded, using the property's first value; other properties
	  * given as CxProperty are ignored.
	  */
	 void updateControllerConfigProp(String propName, CxProperty prop){
		if (propName.equalsIgnoreCase(FCSConstants.MAX_EVENT_CAPACITY.getName()))
			updateControllerConfigProp(propName, prop.getFirstValue());
	}

	/**
	 * Applies a changed controller property at run time.
	 * @param propName name of the property
	 * @param propValue new value of the property
	 */
	 void updateControllerConfigProp(String propName, String propValue){
		// Only MAX_EVENT_CAPACITY and OADAutoRestartAgent are handled; any other property name is
		// ignored.
		if (propName.equalsIgnoreCase(FCSConstants.MAX_EVENT_CAPACITY.getName())) {
			if (m_QueDesc != null) {
				((Integer) FCSConstants.CONNDEFEVENTCAPACITY.readCFGVal()).intValue();
				int maxDepth;
				try {
					int newDepth = Integer.parseInt(propValue);
					if (FCSQueDescriptor.validateCFGValue(FCSConstants.CONNDEFEVENTCAPACITY, new Integer(newDepth))) {
						maxDepth = newDepth;
					} else {
						CxContext.log.logMsg(2, getName(), CxContext.msgs.generateMsg(46014, 4, propValue, m_QueDesc.toString()));
						CxContext.log.logMsg(2, connectorName, CxContext.msgs.generateMsg(46012, 4,
								FCSConstants.MAX_EVENT_CAPACITY.getName(),
								FCSConstants.CONNDEFEVENTCAPACITY.readCFGVal().toString(), m_QueDesc.toString()));
						// A value that fails validation or parsing falls back to the largest int
						// (2147483647) instead of keeping the old depth.
						maxDepth = Integer.parseInt("2147483647");
					}
				} catch (NumberFormatException e) {
					CxContext.log.logMsg(2, getName(), CxContext.msgs.generateMsg(46014, 4, propValue, m_QueDesc.toString()));
					maxDepth = Integer.parseInt("2147483647");
					CxContext.log.logMsg(2, connectorName, CxContext.msgs.generateMsg(46012, 4,
							FCSConstants.MAX_EVENT_CAPACITY.getName(),
							FCSConstants.CONNDEFEVENTCAPACITY.readCFGVal().toString(), m_QueDesc.toString()));
				}
				// The new depth goes to the instance queue through a descriptor built from
				// m_QueDesc; m_QueDesc itself is not reassigned here. An FCSException is logged
				// and the old depth stays in effect.
				try {
					FCSQueDescriptor newDesc = new FCSQueDescriptor(m_QueDesc);
					newDesc.setMaxDepth(maxDepth);
					instanceQueue.update(newDesc);
				} catch (FCSException e) {
					CxContext.log.logMsg(2, getName(), CxContext.msgs.generateMsg(46014, 4, propValue,
							m_QueDesc.toString() + e.getMessage()));
				}
			}
		} else if (propName.equalsIgnoreCase("OADAutoRestartAgent")) {
			try {
				restartConnectorAgent();
			} catch (InterchangeExceptions e) {
				CxContext.log.logMsg(e.getMessage());
			}
		}
	}

	 public String getFCSResourceName(){
		// For a connector named "Conn1" this yields "Conn1_iqbuf".
		return connectorName + "_iqbuf";
	}

	/**
	 * Releases the resources held by this connector.
	 */
	 public void unload(){
		// The flow-control resource is removed while instanceQueue still refers to it; it must
		// come before the fields are cleared below.
		if (instanceQueue != null && instanceQueue.getFCSDescriptor() != null) {
			try {
				FCSQueFactory.getQueFactory().removeFCSResource(instanceQueue.getFCSDescriptor());
			} catch (FCSException e) {
				CxContext.log.logMsg(FCSErrList.GetEx.getErr(46019,
						new String[]{instanceQueue.getFCSDescriptor().toString(), e.getMessage()}));
			}
		}
		DtpMapService.unregisterConnector(connectorName);
		bomDomainState.cleanup();
		// A failure to stop the agent session is only logged, so the rest of the unload still
		// runs.
		try {
			agentProxy.stopSession();
		} catch (Exception e) {
			CxContext.log.logMsg(e.toString());
		}
		connEndConfig.cleanup();
		IdlCache.removeIdlComponent(IdlCache.CONN, connectorName);
		// These references are cleared, while bomDomainState and connEndConfig are cleaned up
		// above but kept.
		myState = null;
		srvTransportManager = null;
		rcvMgr = null;
		m_QueDesc = null;
		instanceQueue = null;
		agentProxy = null;
		requestProxy = null;
		recoveryProxy = null;
		if (threadPool != null) {
			threadPool.stop(2);
			threadPool = null;
		}
	}

	 private void addAgentPauseOwner(String owner){
		// Only the three known owners are tracked; any other name is ignored. The map is used as a
		// set, and callers hold its lock while changing it.
		if (owner == "FlowControl" || owner == "MemoryChecker" || owner == "Scheduler")
			m_AgentPauseOwners.put(owner, owner);
	}

	 private void remAgentPauseOwner(String owner){
		if (owner == "FlowControl" || owner == "MemoryChecker" || owner == "Scheduler")
			m_AgentPauseOwners.remove(owner);
	}

	// The agent may resume only when no pause owner is left
	 boolean canResumeAgent(){
		boolean canResume;
		synchronized (m_AgentPauseOwners) {
			canResume = m_AgentPauseOwners.size() == 0;
		}
		return canResume;
	}

	 private String toStringAgentPauseOwners(){
		// Called only while the owner lock is held. Two owners print as "FlowControl, Scheduler, "
		// with a trailing separator.
		StringBuffer owners = new StringBuffer();
		Iterator it = m_AgentPauseOwners.keySet().iterator();
		while (it != null && it.hasNext()) {
			owners.append(it.next()).append(", ");
		}
		return owners.toString();
	}

	 public void sync(boolean isGroup) {
		 try {
			// Failures are printed to standard output and not rethrown.
			syncWithCoordinator();
		} catch (Exception e) {
			System.out.println(e.toString());
		}
        }
	 
	 public void getServerBenchAdminObjReference(){
		 System.out.println(
			     "getServerBenchAdminObjReference");
		 
	 }
	 // Called when the runtime trace level of a benchmark changes
	 public void setBenchTraceLevel(int tracelevel)
	{
		System.out.println(
			    "setBenchTraceLevel called");
		
	}
	public boolean isPrivacyOn() {
		return privacyOn;
	}


	public void setPrivacyOn(boolean privacyOn) {
		this.privacyOn = privacyOn;
	}

	// Returns true if the queue is empty otherwise false is returned

	 public boolean queueIsEmpty(String transport) throws ConnectorPropertyNotFound, MonitorException,JMSException,TransportException	{
		String queue = null;
		// MQ checks the depth of ListenQ, the queue this server listens on, and a depth below 1
		// counts as empty.
		if("MQ".equalsIgnoreCase(transport))
		{
			CxMQStatistics stat=CxMQStatistics.getStatisticsHandle();
			if(stat.getCurrDepth(ListenQ) < 1)
				return true;
				else
					return false;
		}
		else if ("JMS".equalsIgnoreCase(transport))
		{
		QueueSession qSession;
		QueueBrowser qb;

		String tProp = connEndConfig.getProperty("jms.TransportOptimized");
		// With the optimized JMS transport the depth of DeliveryQueue is read through MQ
		// statistics instead of browsing.
		if (tProp.equalsIgnoreCase("true"))
		{
			CxMQStatistics stat=CxMQStatistics.getStatisticsHandle();
			if(stat.getCurrDepth(connEndConfig.getProperty("DeliveryQueue"))< 1)
				return true;
				else
					return false;
		}
		queue = connEndConfig.getProperty("DeliveryQueue");

		// The session is transacted, so the JMS acknowledge mode passed here has no effect;
		// browsing does not consume messages.
		qSession = JMSTransportUtil.qc.
    			createQueueSession(true, QueueSession.AUTO_ACKNOWLEDGE);
		qb = qSession.createBrowser(qSession.createQueue(queue));

		if (!qb.getEnumeration().hasMoreElements())
		{
			return true;
		} else {			 
		    return false;
		}
        
	}
		// Any transport other than MQ or JMS is reported as empty.
		return true;
   	
	}

	public CxExecutionContext getDefaultContext(){
		return defaultCtx;
	}

	/**
	 * Sets the attributes of the AssociatedMaps property at run time.
	 * @param propName name of the property
	 * @param attributes the new attributes
	 */
	public void updateRuntimeMapAttribute(String propName, Hashtable attributes){
		try {
			// Only the exact name "AssociatedMaps" is handled; exceptions are logged, not thrown.
			if (propName.equals("AssociatedMaps"))
				getReposConfig().getProperty("AssociatedMaps").setAttributes(attributes);
		} catch (Exception e) {
			CxContext.log.logMsg(e);
		}
	}
    
    /**
	 * Handles low memory state changes by suspending or activating
	 * the connector agent.
	 * @param newState true if the memory state allows processing again
	*/
	 public void memCheckerdostateChange(boolean newState) throws InterchangeExceptions { 
	  // Holds the pause-owner lock for the whole change, so a concurrent flowControlstateChange
	  // cannot add or remove an owner between the activate and the re-suspend below.
	  // canResumeAgent locks the same monitor again, which Java allows on the same thread.
	  synchronized (m_AgentPauseOwners) {
		 if (newState) {/* -> okay to process events,send out the response.
		 					-> remove MemoryChecker as agent pause request owner
		 					-> activate, then suspend again if other pause owners are left
		 					*/
			remAgentPauseOwner("MemoryChecker");
			// The agent is activated before the remaining owners are checked, so while another
			// owner is still registered it briefly runs and is then suspended again.
			activate(null);			 
			if (canResumeAgent()== false){/*some other owner still exists, 
											this means other flags are still at 'pause' and wont let the agent resume.*/
				 this.suspendConnectorAgent();
				 CxContext.log.logMsg(CxContext.msgs.generateMsg(14325,2,connectorName,"MemoryChecker",toStringAgentPauseOwners()));
			}
		} else {  /* ->suspend agent
					->add MemoryChecker as agent pause request owner
					*/
			suspendWithoutStatePersistence(null);
			addAgentPauseOwner("MemoryChecker");
        }  
	 }
    }
	
	/**
	 * Get the AssociatedObjects for the connector
	 * @return Enumeration of the associated maps
	 * @see Controller#getAllAssocMaps()
	 * 
	*/
	public Enumeration getAllAssocMaps(){
		return (myConfig.getAllAssocMaps());
	}
	
	/**
	 * Deletes the provided BO Association from our 
	 * list of BO Associations
	 * @param assocName name of the BO Association
	 */
	public final void deleteAssociatedMap(String assocName) throws RepositoryException{
		myConfig.deleteAssociatedMap(assocName);
	}

	/**
     * flow control methods for agent run-time. 
     * Suspends or activates the agent as the blocking mode changes.
     */
      public void flowControlstateChange(String resourceName, String newState, Object cbData){
		 synchronized (m_AgentPauseOwners) {
			 // The agent is resumed only when FlowControl was the last pause owner. An open notice
			 // for the "Unavailable" resource changes nothing.
			 if ( newState == "BlkMode_Open") {/*Blocking mode Open
			 															-> okay to process events,send out the response.
			 															-> remove flow control as agent pause request owner
																		-> activate the agent if all pause owners are gone
																		*/
					if (resourceName != "Unavailable") {
						remAgentPauseOwner("FlowControl");
						if (canResumeAgent()){
							CxExceptionObject ex = CxContext.msgs.generateMsg(14324, 2, connectorName);
							CxContext.log.logMsg(ex);
							activateConnectorAgentWithMsg(ex);	
						} else {/*some other owner still exists, 
									this means other flags are still at 'pause' and wont let the agent resume.*/
							CxContext.log.logMsg(CxContext.msgs.generateMsg(14325,2,connectorName,"FlowControl",toStringAgentPauseOwners()));
						}
					}
			 } else if (newState == "BlkMode_Close") {/*Blocking mode closed
			 																	-> suspend agent
			 																	-> add flow control as agent pause request owner
					*/
					CxExceptionObject ex = CxContext.msgs.generateMsg(14323, 2, connectorName);
				 	CxContext.log.logMsg(ex);
					// FlowControl is registered before the suspend, so a memory-checker recovery
					// arriving later will not leave the agent running.
					addAgentPauseOwner("FlowControl");
					suspendConnectorAgentWithMsg(ex);
			 }
		 }
    }
      
  	/**
	 * Returns the original delivery item for a recovered response.
	 *
	 * @param: The RecoveringBusObjMsgObject. This contains only the messageID of the original obj.
	 * @return the original DeliveryItem if found on server. 
	 * 		   null otherwise.
	 */


	public DeliveryItem getOriginalItemForLLBPResponse(
		RecoveringBusObjMsgObject response) {

		// Each lookup step returns null when nothing is found; any exception during lookup or
		// correlation also yields null.
		BusObjMsgObject bomo = restoreRecoveredBO(response);
		if (bomo == null)
			return null;
		
		String originalMid = bomo.getMagicId();
		DeliveryItem di = getDeliveryItem(bomo);
		if (di == null)
			return null;
	
		DeliveryItem originalItem = null;
		DeliveryItem mappedItem = null;
		try {
			originalItem = getOriginalItem(originalMid, di);
			if (originalItem == null)
				return null;
			
			mappedItem = getMappedItem(originalItem, di);
			// The mapped item is correlated with the response before the original item is
			// returned.
			correlateResponse(originalItem, mappedItem);
			
		} catch (Exception e) {
			// return null on failure
			originalItem = null;
		}
		return originalItem;
	}
	/**
	 * Get specific property information from the connector configuration file.
	 * Throws ConnectorPropertyNotFound if there is no configuration.
	 * @see PrineVel.Messaging.Controller#getProperty(java.lang.String)
	 */
	public String getProperty(String propName) throws ConnectorPropertyNotFound {

		// Without a configuration the lookup fails with message 17067 instead of returning null.
		if (getControllerEndConfig()!=null) {				
			return (getControllerEndConfig().getProperty(propName));
		} else {
			CxExceptionObject cxObj =  CxContext.msgs.generateMsg(
				17067, 6, propName,
				"No Config Information.");
			
			throw new ConnectorPropertyNotFound(cxObj);
		} 
	}
	
	/*
	 * @see Diagnosable#generateState(FFDCGenerator)
	 */
	 public void generateState(FFDCGenerator ffdcg) {

		// Every Throwable is caught and logged, so gathering diagnostic state never fails the
		// caller.
		try {
			PrintWriter out = ffdcg.getOutputStream();
			PersistentSession dbsession = ffdcg.getDatabaseConnection();
			
			out.println("Class name: " + this.getClass().getName() + " object name: " + this.getName());
			
			// Write current wipindex out to ffdc file
			out.println("Current WIPIndex: " + wipIndex);

			PersistentBusinessObject ffdcBO = new PersistentBusinessObject("CxWIPObjects");
			
			// Get WIP objects for our specific connector from the database
			ArrayList wipObjs = ffdcBO.getBusObjsForConnector(connectorName, dbsession, false);
			
			PersistentBusinessObject wipBO;
			
			Iterator i = wipObjs.iterator();
			
			while ( i.hasNext() ) {

				wipBO = (PersistentBusinessObject)i.next();

					out.println( "Connector Name " + wipBO.getConnectorName() );
					out.println( "Queue Index: " + wipBO.getQueueIndex() );
					out.println( "Business Object name: " + wipBO.getBusObjName() );
					out.println( "Business Object verb: " + wipBO.getBusobjVerb() );
					out.println( "Message Context: " + wipBO.getMessageContext() );
					out.println( "EventSequencing Key: " + wipBO.getEventSeqKey());
                    out.println(" ");
			}
		} catch (Throwable t) {
			CxContext.log.logMsg("FFDC: Cannot generate FFDC state to file for: "
					+ this.getClass().getName()+ " reason: "+ t.getMessage());
		}		
	}	 
  }
