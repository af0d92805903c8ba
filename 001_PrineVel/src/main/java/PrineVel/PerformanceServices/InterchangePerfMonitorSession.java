package PrineVel.PerformanceServices;

import Collaboration.CollaborationManager;

import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.TransportException;
import PrineVel.Messaging.CwConnectorMonitorInfo;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IdlMonitorManager;
import PrineVel.SystemManagement.LongMonitor;
import PrineVel.SystemManagement.MonitorConstants;

import TalvoDex.ICxAccessError;
import TalvoDex.IInterchangePerfMonitorSessionPOA;

import PrideTia.ICxServerError;
import PrideTia.IMonitorManager;

import Server.Engine;
import Server.SecurityServices.CwAdminService;
import Server.SecurityServices.CwLogout;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Each instance represents a user session in the monitor program. Each session
 * runs within a separate thread so that multiple users can simultaneously use
 * the monitor facility.
 * 
 * @see PrineVel.SystemManagement.MonitorConstants
 * @see java.lang.Runnable
 */

public class InterchangePerfMonitorSession extends IInterchangePerfMonitorSessionPOA
	implements Runnable, MonitorConstants, CwSecurable, CwLogout
{

  public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";

  private CwSessionContext mySessionContext = null;

  /**
   * Checked before each sleep-and-collect pass, so clearing it ends the thread after the pass
   * under way.
   */
  public boolean runThread = true;

  private PerfMonitorHandler perfMonitorHandler = null;

  private GroupMonitor PerfMonitors = null;

  /**
   * Monitor object for the startup handshake between start() and run();
   * IsetCollaborationTraceLevel also notifies on it to release the worker's second wait.
   */
  private Integer lockSemaphore = new Integer(0);

  /**
   * Collaboration name to the CxVector of its pub/sub names. It is filled by
   * IsetCollaborationTraceLevel and read by callAgentMonitors.
   */
  private HashMap pubsubMap = new HashMap(7);

  IdlMonitorManager myMonitorManager = null;

  Engine myEngine = null;

  private GroupMonitor myMonitor = null;

  private GroupMonitor myAgentMonitor = null;

  private CwPerfObjectFactory myFactory = null;

  private static final long SLEEP_TIME_PERFTHREAD = 10000L;

  private static final String MONITOR_COUNTER = "counter";

  /**
   * Key of the agent group inside PerfMonitors. It shares that map with the pub/sub names used by
   * actualBuildMonitors.
   */
  private static final String AGENT_MONITOR = "AgentMonitors";

  private int tempCounter;
  
  /**
   * Does not return until the worker thread has signalled from run(), because start() blocks on
   * lockSemaphore.
   */
  public InterchangePerfMonitorSession() throws ICxAccessError
  {
	super();
	perfMonitorHandler = new PerfMonitorHandler("PerfMonitors");

	try
	{
	  // An invalid monitor type is rethrown as ICxAccessError, so construction fails rather than
	  // leaving PerfMonitors null.
	  PerfMonitors =
		(GroupMonitor)perfMonitorHandler.addMonitor("PerfMonitors", true, 0);
	}
	catch (InvalidMonitorTypeException e)
	{
	  throw new ICxAccessError(e.getMessage());
	}
CxContext.domainStateManager.addMember(perfMonitorHandler);

	myEngine = EngineGlobals.getEngine();
	
	// Must be set before start(): the worker loop and start's failure path both use myFactory.
	myFactory = CwPerfObjectFactory.getInstance();
	
	start();

  }

  /**
   * set a security session context 
   * 
   * @param cwSessionContext
   */
  public void setSessionContext(CwSessionContext cwSessionContext)
  {
	mySessionContext = cwSessionContext;
  }

  /**
   * Get session context
   * 
   *  @return CwSessionContext
   */
  public CwSessionContext getSessionContext()
  {
	return mySessionContext;
  }

  /**
   * An unknown collaboration is reported as ICxAccessError before any state changes. On success
   * the pub/sub names are recorded and the worker is woken; until the first such call the worker
   * stays in its second wait in run().
   */
  public void IsetCollaborationTraceLevel(String collabName, int level) throws ICxAccessError
  {
	CollaborationManager colManager = null;
	Object perfObject = null;
	CxVector pubSubVector = new CxVector(3);
	try
	{
	  colManager = myEngine.getCollaboration(collabName);
	}
	catch (CxEngineObjectNotFound ex)
	{
	  throw new ICxAccessError(ex.getMessage());
	}
	try
	{
	  colManager.setPerfTraceLevel(level);
	}
	catch (PerfMonitorException ex)
	{
	  throw new ICxAccessError(ex.getMessage());
	}
	CwPerfObjectFactory.getInstance().createFreePools();
	
	pubSubVector = colManager.getPubSubNames(pubSubVector);

	// A repeated call for the same collaboration replaces its earlier name list.
	pubsubMap.put(collabName, pubSubVector);

	synchronized (lockSemaphore)
	{
	  lockSemaphore.notify();
	}

  }

  /**
   * Get monitor Manager
   * 
   * @return IMonitorManager
   * @throws ICxServerError
   */
  public IMonitorManager IgetMonitorManager() throws ICxServerError
  {
	return myEngine.IgetMonitorManager();
  }

  /**
   * Start the monitor thread.
   * 
   */

  public void start()
  {
	//Start a new thread, and wait for it to notify us before returning.
	try
	{
	  //Wait for new thread to notify us.
	  try
	  {
		synchronized (lockSemaphore)
		{
		  new Thread(this).start();
		  lockSemaphore.wait();
		}
	  }
	  catch (InterruptedException ex)
	  {
	  }
	}
	catch (Throwable ex)
	{
		myFactory.unLockFactory();
	  CxContext.log.logMsg(CxContext.msgs.generateMsg(80252, 2, ex.toString()));
	}
  }

  /**
   * Wait for the performance data and then deliver to the interested nodes for
   * monitoring
   * 
   */

  public void run()
  {
	try
	{
	  try
	  {
		// The notify releases start(). The wait then parks the worker until
		// IsetCollaborationTraceLevel notifies.
		synchronized (lockSemaphore)
		{
		  lockSemaphore.notify();
		  lockSemaphore.wait();
		}
	  }
	  catch (InterruptedException ex)
	  {
	  }
	  // here the thread will sleep for some interval to read objects in freepool
	  while (runThread)
	  {
		try
		{
		  // Polls every 10 seconds; an interrupt only shortens one sleep.
		  Thread.currentThread().sleep(10000);
		}
		catch (InterruptedException ex)
		{
		}
		Object element = null;
		Object perfObject = null;
		CwPerfObjectPool perfObjectPool = null;
		String initFlowName = null;
		Enumeration freePools = null;
		CxVector perfObjVector = new CxVector();
		
		freePools = myFactory.getAllPools();
		while (freePools.hasMoreElements())
		{
		  element = freePools.nextElement();
		  perfObject = null;
		  perfObjectPool = (CwPerfObjectPool)element;
		  // for all the free pools within the factory and get those object pools 
		  // that are ready for being read.
		  if (perfObjectPool.getInSubscribeFlag())
		  {
			// Only pools flagged as in-subscribe are read. Each one is swapped out of the factory
			// under its initiator flow id for a fresh free pool, so the collected pool can be
			// walked on its own.
			perfObjVector.addElement(perfObjectPool);
			initFlowName = perfObjectPool.getInitiatorFlowId();
			//
			// set a new renewed pool 
			//
			myFactory.updatePerfFactory(initFlowName, myFactory.getFreePoolFromFactory());
		  }
		}
		// The unlock comes before buildMonitors, after every ready pool has been swapped out.
		myFactory.unLockFactory();
		buildMonitors(perfObjVector);
	  }
	}
	catch (OutOfMemoryError e)
	{
	  try
	  {
		CxContext.log.logMsg(e);
	  }
	  catch (OutOfMemoryError oe)
	  {
	  }
	  while (true)
	  {
		System.exit(-1);
	  }
	}
	catch (Throwable t)
	{
	  // Any other Throwable is logged and run() returns, so polling stops for good.
	  CxContext.log.logMsg(t);
	}
  }

  /**
   * Construct the monitors for groupMonitor object representing all the objects
   * collected. This method would break up the vector in to monitors for each
   * business handle
   * 
   */

  public void buildMonitors(CxVector vec)
  {
	// Each business process name of a pool serves both as the monitor group name and as the lookup
	// key into the pool's tree.
	int vectCounter = 0, count = 0;
	String pubsubName = null;
	CxVector finalOne = null;
	CwPerfObjectPool perfObjectPool = null;
	CwPerfTreeMap cType = null;
	count = vec.size();
	
	// process each object pool read
	for (vectCounter = 0; vectCounter < count; vectCounter++)
	{
	  cType = null;
	  pubsubName = null;
	  finalOne = null;
	  perfObjectPool = (CwPerfObjectPool)vec.elementAt(vectCounter);
	  finalOne = perfObjectPool.getBusinessProcessNames();
	  for (int i = 0; i < finalOne.size(); i++)
	  {
		pubsubName = (String)finalOne.elementAt(i);
		actualBuildMonitors(perfObjectPool, pubsubName, pubsubName);
	  }
	}
  }

  /**
   * Construct the monitors for groupMonitor object representing all the objects
   * collected. This method would break up the vector in to monitors for each
   * business handle
   * 
   */
  public void actualBuildMonitors(CwPerfObjectPool perfObjectPool, String pubsubName, String whichKey)
  {
	// The group for a pub/sub name is created once and then reused, so values add up across polls.
	myMonitor = (GroupMonitor)PerfMonitors.value.get(pubsubName);
	CwPerfTreeMap treeMap = null;
	CwPerfTreeMap cType = null;
	Object element = null;
	CxVector finalOne = null;
	if (myMonitor == null)
	{
	  myMonitor = new GroupMonitor(pubsubName);
	  PerfMonitors.value.put(pubsubName, myMonitor);
	}
	// Entries under whichKey and under the pool's initiator flow id both feed the same group; a
	// missing key is skipped.
	treeMap = perfObjectPool.getHandleToActualPool();
	cType = (CwPerfTreeMap)treeMap.get(whichKey);
	if (cType != null)
	{
	  scanIndividualFlow(cType.values().iterator(), myMonitor);
	}
	cType = (CwPerfTreeMap)treeMap.get(perfObjectPool.getInitiatorFlowId());
	if (cType != null)
	{
	  scanIndividualFlow(cType.values().iterator(), myMonitor);
	}
  }

  /**
   * see how many objects (PerfflowExeccontext or CwPerfTreeMap) are encountered
   * in this tree and put the objects in to monitors
   * 
   * @param iterator iterator over the objects of the flow
   * @param grMonitor the GroupMonitor receiving the monitors
   */
  public void scanIndividualFlow(Iterator iterator, GroupMonitor grMonitor)
  {
	// Tree values are either PerfFlowExecContext leaves or CwPerfTreeMap nodes. This method
	// handles two levels, and a third is passed to scanIndividualComponentsInTheFlows.
	while (iterator.hasNext())
	{
	  Object perfObject = iterator.next();
	  if (perfObject instanceof PerfFlowExecContext)
	  {
		buildMonitorsForSubscriber((PerfFlowExecContext)perfObject, grMonitor);
	  }
	  else
	  {
		Iterator itPerf = ((CwPerfTreeMap)perfObject).values().iterator();
		while (itPerf.hasNext())
		{
		  Object perfObject1 = itPerf.next();
		  if (perfObject1 instanceof PerfFlowExecContext)
		  {
			buildMonitorsForSubscriber((PerfFlowExecContext)perfObject1, grMonitor);
		  }
		  else
		  {
			scanIndividualComponentsInTheFlows((CwPerfTreeMap)perfObject1, grMonitor);
		  }
		}
	  }
	}
  }

  /**
   * This method is to find the terminals of the monitor tree (leaves) and add
   * the object representing the monitor in to monitors .
   * 
   * @param treeMap the tree of the component
   * @param myMonitor the GroupMonitor receiving the monitors
   */
  public void scanIndividualComponentsInTheFlows(CwPerfTreeMap treeMap, GroupMonitor myMonitor)
  {
	// Deepest level: a value that is not a PerfFlowExecContext is logged with message 80253 and
	// skipped.
	Iterator iterator = treeMap.values().iterator();
	while (iterator.hasNext())
	{
	  Object perfObject = iterator.next();
	  if (perfObject instanceof PerfFlowExecContext)
	  {
		// we now reached the terminals
		buildMonitorsForSubscriber((PerfFlowExecContext)perfObject, myMonitor);
	  }
	  else
	  {
	    CxContext.log.logMsg(CxContext.msgs.generateMsg(80253, 2));
	  }
	}

  }

  /**
   * This method would cummulatively add the monitor value to the groupmonitor
   * tree depending on the key
   * 
   * @param perfFlow the monitored flow context
   * @param myMonitor the GroupMonitor receiving the monitors
   */
  public void buildMonitorsForSubscriber(PerfFlowExecContext perfFlow, GroupMonitor myMonitor)
  {

	Object element = null;
	GroupMonitor gMonitor = null;
	CwPerfTreeMap innerPerfTree = null;
	LongMonitor lMonitor;

	long startTime = 0, endTime = 0, value;
	String key = null;
	String subScriberFlowName = null;
	// Contexts without a component name or statistics type, or with a zero start or end time, add
	// nothing.
	if (perfFlow.componentName == null 
		|| perfFlow.getStatisticsType() == null 
		|| (perfFlow.getStartMonitorTime() == 0) 
		|| (perfFlow.getEndMonitorTime() == 0))
	{
	  return;
	}
	else
	{
	  // get the element 
	  subScriberFlowName = perfFlow.componentName;
	  // Layout is component name, then statistics type group, then two LongMonitors: one under the
	  // statistics type holding the summed value, and one under "counter". Example: a first sample
	  // of 120 gives value 120, counter 1. A second sample of 80 whose counter field is 0 gives
	  // value 200, counter 2.
	  element = myMonitor.value.get(subScriberFlowName);
	  if (element == null)
	  {
		// create a new perfflow and monitors
		gMonitor = new GroupMonitor(perfFlow.componentName);
		GroupMonitor gMonitor1 = new GroupMonitor(perfFlow.getStatisticsType());

		// create a LongMonitor with key as monitor name
		gMonitor1.value.put(perfFlow.getStatisticsType(), new LongMonitor(perfFlow.getStatisticsType(), perfFlow
			.getValueOfMonitor()));
		//...and a counter monitor for counter
		gMonitor1.value.put(MONITOR_COUNTER, new LongMonitor(MONITOR_COUNTER, 1L));
				
		gMonitor.value.put(perfFlow.getStatisticsType(), gMonitor1);
		myMonitor.value.put(perfFlow.componentName, gMonitor);
	  }
	  else
	  {
		// update the existing monitor with the monitor value
		gMonitor = (GroupMonitor)element;
		element = gMonitor.value.get(perfFlow.getStatisticsType());
		if (element == null)
		{
		  // the key not found in the monitor
		  GroupMonitor gMonitor1 = new GroupMonitor(perfFlow.getStatisticsType());
		  // create a LongMonitor with key as monitor name
		  gMonitor1.value.put(perfFlow.getStatisticsType(), new LongMonitor(perfFlow.getStatisticsType(), perfFlow
			  .getValueOfMonitor()));
		  // ... and a counter
		  // counter monitor for counter
		  gMonitor1.value.put(MONITOR_COUNTER, new LongMonitor(MONITOR_COUNTER, 1L));		  
		  gMonitor.value.put(perfFlow.getStatisticsType(), gMonitor1);
		}
		else
		{
		  // the monitor exists ..
		  GroupMonitor innerGMonitor = (GroupMonitor)element;
		  Object finalElement = innerGMonitor.value.get(perfFlow.getStatisticsType());
		  if (finalElement == null)
		  {
			// create a new Monitor
			innerGMonitor.value.put(perfFlow.getStatisticsType(), new LongMonitor(perfFlow.getStatisticsType(),
																				  perfFlow.getValueOfMonitor()));
			// ... and a counter
			// counter monitor for counter
			innerGMonitor.value.put(MONITOR_COUNTER, new LongMonitor(MONITOR_COUNTER, 1L));			
		  }
		  else
		  {
			// the final monitorValue of a monitor of a subscriber
			lMonitor = (LongMonitor)finalElement;
			lMonitor.value = lMonitor.value + perfFlow.getValueOfMonitor();
			LongMonitor tempMonitor = (LongMonitor)innerGMonitor.value.get(MONITOR_COUNTER);
			if ( tempMonitor == null )
			{
			  // counter monitor is not found, so set one.
				innerGMonitor.value.put(MONITOR_COUNTER, new LongMonitor(MONITOR_COUNTER, 1L));
			}			
			else
			{
			  // cumulatively add the counter from the perf pool.
			  tempMonitor.value+=(perfFlow.counter+1);
		    }		  
		  }
		}
	  }

	}
  }

  /**
   * This method would create a PerfflowExecContext object from agent for
   * monitoring
   * 
   * @param connName name of the connector
   */

  public CxVector buildAgentMonitors(String connName)
  {
	// Returns null when the agent has no data, the connector is unknown, transport fails or
	// parsing fails; each error is logged.
	CxVector perfList = null;
	CwConnectorMonitorInfo[] perfFlowListFromAgent = null;
	Object perfObject = null;
	try
	{
	  perfFlowListFromAgent = myEngine.getConnector(connName).getSerializedAgentPerfMonitors();
	  if (perfFlowListFromAgent == null)
	  {
		return null;
	  }
	  perfList = PerfFlowExecContext.deserialise(perfFlowListFromAgent);
	  return perfList;
	}
	catch (TransportException e)
	{
	  CxContext.log.logMsg(e.toString());
	  return null;
	}
	catch (CxEngineObjectNotFound e)
	{
	  CxContext.log.logMsg(e.toString());
	  return null;
	}
	catch (PerfMonitorException pf)
	{
	  CxContext.log.logMsg(pf.toString());
	  return null;
	}
  }

  /**
   * Perform a logout action for the user of this session.
   * 
   */
  public void logout()
  {
	CwAdminService aService = null;
	String aUserName = "";
	int aSessionId = 0; // use default session = 0
	try
	{
	  // The user context is deleted only when security is enabled, but security clean-up starts in
	  // every case.
	  CwSessionContext cwSessionContext = mySessionContext;
	  aUserName = cwSessionContext.getUserName();
	  aSessionId = cwSessionContext.getSessionId();

	  aService = CxContext.getAdminService();

	  // delete the user context when security is enabled
	  if (CxContext.getAuthService().getSecurity())
	  {
		aService.deleteUserContext(aUserName, aSessionId);
	  }

	  // start the security clean-up for this session
	  aService.getSecurityCleanUp().startCleanUp(mySessionContext);

	  Vector msgTokens = new Vector(1);
	  msgTokens.addElement(aUserName);
	  aService.logMsg(aUserName, CxContext.msgs.generateMsg(81105, 2, msgTokens));
	}

	catch (CwSecurityException cs)
	{
	  // Message 81099 goes to both the system log and the admin service log.
	  Vector msgTokens = new Vector(2);
	  msgTokens.addElement(aUserName);
	  msgTokens.addElement(cs.getMessage());
	  CxContext.log.logMsg(CxContext.msgs.generateMsg(81099, 6, msgTokens));
	  aService.logMsg(aUserName, CxContext.msgs.generateMsg(81099, 6, msgTokens));
	}
  }

  /**
   * Build the agent monitors
   */
  public void callAgentMonitors()
  {
	// Agent data accumulates under one shared group. Every pub/sub name of every registered
	// collaboration is queried as a connector name, so a name listed twice is queried twice.
	myAgentMonitor = (GroupMonitor)PerfMonitors.value.get(AGENT_MONITOR);
	Iterator iterator;
	CxVector pubSubVector;
	CxVector perfList;
	if (myAgentMonitor == null)
	{
	  myAgentMonitor = new GroupMonitor(AGENT_MONITOR);
	  PerfMonitors.value.put(AGENT_MONITOR, myAgentMonitor);
	}
	iterator = pubsubMap.keySet().iterator();
	while (iterator.hasNext())
	{
	  pubSubVector = (CxVector)pubsubMap.get(iterator.next());
	  int vectorCounter = 0, count = 0;
	  count = pubSubVector.size();
	  for (vectorCounter = 0; vectorCounter < count; vectorCounter++)
	  {
		perfList = null;
		perfList = buildAgentMonitors((String)pubSubVector.elementAt(vectorCounter));
		if (perfList != null)
		{
		  int vectorCounter2 = 0, count2 = 0;
		  count2 = perfList.size();
		  for (vectorCounter2 = 0; vectorCounter2 < count2; vectorCounter2++)
		  {
			buildMonitorsForSubscriber((PerfFlowExecContext)perfList.elementAt(vectorCounter2), myAgentMonitor);
		  }
		}
	  }
	}
  }
}
