/*
 * Owns the on/off state of flow monitoring and the set of monitored components. The constructor
 * checks the monitoring session pool and schema, then reads the config flags. Only after that does
 * any public call work: most of them throw or log when the service is unavailable. A short bit
 * field tracks availability and activity. activate and deactivate persist the flag to config, then
 * prepare or shut down every registered component. registerComponent prepares a new component at
 * once only while the service is active.
 */
package PrineVel.flowmonitor;

import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.ConnectionCacheException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.SessionPool;
import PrineVel.SystemManagement.CommonSystemManagement;
import PrineVel.common.ExtendedObject;

import Server.Engine;

import com.ibm.wbis.flowmonitor.FlowMonitorConstants;
import com.ibm.wbis.flowmonitor.FlowMonitorException;
import com.ibm.wbis.flowmonitor.FlowMonitorUnavailableException;
import com.ibm.wbis.flowmonitor.admin.DataSource;
import com.ibm.wbis.flowmonitor.components.ComponentFlowDescriptor;
import com.ibm.wbis.flowmonitor.components.ComponentKey;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class FlowMonitorService extends ExtendedObject implements ServiceControl, FlowMonitorConstants, Messages {
	/**
	 * Creates the service lazily on first request; the method is synchronized, so concurrent
	 * callers all receive the same single instance.
	 */
	static class Factory implements ServiceControl.Home {
		private ServiceControl instance;

		/**
		 * The constructor runs initialize, so the first caller pays for the database check and
		 * config reads.
		 */
		final synchronized public ServiceControl getInstance() {
			if (instance == null) {
				instance = new FlowMonitorService();
			}
			return instance;
		}
	}

	public static final String COPYRIGHT = //
		"(C) Copyright Acme Systems 1997, 2004.";

	// subsystem registers itself as this name
	public static final String SUBSYSTEM_NAME = "FLOW_MONITORING";

	// configuration section where data source parameters are stored
	public static final String CONFIG_DB_SECTION = SUBSYSTEM_NAME;

	// config flag that indicates if FM is set active
	public static final String CONFIG_IS_SYSTEM_ACTIVE = "IS_SYSTEM_ACTIVE";

	// config attribute which determines maximum queue length
	public static final String CONFIG_MAX_QUEUE_DEPTH = "MAX_QUEUE_DEPTH";

	// if the configured queue depth is unusable, use this queue depth
	public static final int DEFAULT_MAX_QUEUE_DEPTH = 500;

	// bit flags for state variable
	private static final short ACTIVE = 0x01;
	/**
	 * Each bit is tested on its own, so a state of 0x03 means available and active. Clearing
	 * AVAILABLE also clears ACTIVE, so ACTIVE is never left set alone.
	 */
	private static final short AVAILABLE = 0x02;
	/**
	 * Selects the session pool used both by the startup connection check and by getDataSource.
	 */
	private static final int POOL_INDEX = 3;

	// bit field which stores ACTIVE and AVAILABLE, also more if needed
	private short state = 0;

	// read from config, range-checked
	private int maxQueueDepth = DEFAULT_MAX_QUEUE_DEPTH;

	// collection of registered FlowMonitoredResources
	private Map components = new HashMap();

	// shared timer supplying timestamps to all flow monitoring components
	private static final MonitorTimerThread timerThread = new MonitorTimerThread();

	// startup errors get collected in this buffer
	private StringBuffer errorLog = null;

	public FlowMonitorService() {
		super(9);
		initialize();
	}

	/**
	 * Any InterchangeExceptions on the way leaves the service unavailable and stores its text in
	 * errorLog, which later unavailable errors repeat.
	 */
	private void initialize() {
		try {
			showDBConnection();
			new PersistentFlowEventRecord().validateSchema();

			if (isTraceEnabled(5)) {
				trace(4053);
			}

			// Availability must be set before readMaxQueueDepthConfig, because setMaxQueueDepth
			// asserts it and would otherwise throw.
			setIsAvailable(true);
			if (configSaysActivate()) {
				readMaxQueueDepthConfig();
				setIsActive(true);
				log(4040, 0);
			} else {
				log(4041, 0);
			}
		} catch (InterchangeExceptions e) {
			setIsAvailable(false);
			addError(e.getExceptionObject().getMsg());
			// The second argument is 2 when a DATA_SOURCE_NAME entry exists and 0 when it does
			// not.
			log(4000, configSectionExists() ? 2 : 0, getErrorLog());
		}
	}

	/**
	 * Borrows one session and releases it at once, only to prove the pool can hand out
	 * connections.
	 */
	private void showDBConnection() throws InterchangeExceptions {
		Engine engine = EngineGlobals.getEngine();

		//test whether we can use the database connection pool
		PersistentSession session = null;
		try {
			// use the flow monitoring session pool
			session = engine.getPersistentSession(POOL_INDEX);
        } catch (ConnectionCacheException e) {
        	// convert internal error to one which has better message
        	if (e.getExceptionObject().getMsgNumber() == 4060) {
        		// Error 4060 from the pool is rethrown as message 4061; any other cache error
        		// passes through unchanged.
        		throw new InterchangeExceptions(getMessageDetail(4061, 0));
        	} else {
        		throw e;
        	}
        } finally {
        	// The session is null when getPersistentSession threw, so only a session actually
        	// obtained is released.
        	if (session != null) session.release();
        }
        
        //display database connection info in trace file
        if (isTraceEnabled(1)) {
            // use the flow monitoring session pool
            SessionPool sessionPool = engine.getSessionPool(POOL_INDEX);
            trace(4043,
            	sessionPool.getDataStoreName(), sessionPool.getSchemaName(), sessionPool.getUserId());            
        }
	}

	/**
	 * rawValue keeps "unknown" if the config read itself throws, so the warning always has a value
	 * to show.
	 */
	private void readMaxQueueDepthConfig() {
		//fall back to the default, and log a message if unable to read config
		String rawValue = "unknown";
		try {
			rawValue = CxContext.config.getAttrValue(CONFIG_DB_SECTION, CONFIG_MAX_QUEUE_DEPTH);
			int temp = Integer.parseInt(rawValue);
			// setMaxQueueDepth also writes the value back to config. For example, "0" parses but
			// is rejected with 4012, and "abc" fails parsing; both end in the default of 500.
			setMaxQueueDepth(temp);

			if (isTraceEnabled(1)) {
				trace(4044, CONFIG_MAX_QUEUE_DEPTH, "" + maxQueueDepth);
			}
		} catch (Exception e) {
			log(4042, 1, rawValue, CONFIG_DB_SECTION, e.getMessage(), "" + DEFAULT_MAX_QUEUE_DEPTH);
			try {
				// Writing the default can fail too; the field is then set directly, so the depth
				// is always positive.
				setMaxQueueDepth(DEFAULT_MAX_QUEUE_DEPTH);
			} catch (FlowMonitorException ex) {
				maxQueueDepth = DEFAULT_MAX_QUEUE_DEPTH;
			}
		}
	}

	/**
	 * A missing flag writes "false" into config and returns false, so monitoring stays
	 * off for this start.
	 */
	private boolean configSaysActivate() throws CxConfigException {
		String isSystemActive = null;
		try {
			isSystemActive = CxContext.config.getAttrValue(CONFIG_DB_SECTION, CONFIG_IS_SYSTEM_ACTIVE);
		} catch (CxConfigException e) {
			CxContext.config.setAttrValue(CONFIG_DB_SECTION, CONFIG_IS_SYSTEM_ACTIVE, "false");
			//default to inactive flow monitoring
			return false;
		}
		// Only "true" or "yes", in any case, activate monitoring; every other value means
		// inactive.
		return isSystemActive.equalsIgnoreCase("true") || isSystemActive.equalsIgnoreCase("yes");
	}

	/**
	 * Uses the presence of DATA_SOURCE_NAME as the test for whether the section was configured at
	 * all.
	 */
	private boolean configSectionExists() {
		try {
			CxContext.config.getAttrValue(CONFIG_DB_SECTION, "DATA_SOURCE_NAME");
		} catch (CxConfigException e) {
			return false;
		}
		return true;
	}

	public boolean isMonitoring(FlowMonitoredResource monitoredResource) {
		if (!isAvailable() || !safeIsActive())
			return false;

		// Keys are the resources themselves, put by registerComponent, so membership depends on
		// the resource's equals and hashCode.
		return components.containsKey(monitoredResource);
	}

	public int getMaxQueueDepth() {
		return maxQueueDepth;
	}

	/**
	 * Config is written first and the field only on success, so a failed write leaves the old
	 * depth, which message 4013 reports.
	 */
	public void setMaxQueueDepth(int newDepth) throws FlowMonitorException {
		assertIsAvailable();
		if (newDepth <= 0) {
			throw new FlowMonitorException(getMessage(4012, 2), 4012);
		} else {
			try {
				updateConfigAttribute(CONFIG_MAX_QUEUE_DEPTH, "" + newDepth);
				maxQueueDepth = newDepth;
			} catch (CxConfigException e) {
				throw new FlowMonitorException(getMessage(4013, 2,
					FlowMonitorService.CONFIG_MAX_QUEUE_DEPTH, "" + maxQueueDepth, e.getMessage()), 4013);
			}
		}
	}

	/**
	 * update() follows setAttrValue so the change is persisted and not only held in memory.
	 */
	private void updateConfigAttribute(String key, String newValue) throws CxConfigException {
		CxContext.config.setAttrValue(CONFIG_DB_SECTION, key, newValue, true);
		CxContext.config.update();
	}

	public boolean isActive() throws FlowMonitorUnavailableException {
		assertIsAvailable();
		return safeIsActive();
	}

	/**
	 * Unlike isActive, this never throws, so internal checks can read the bit while the service is
	 * unavailable.
	 */
	private boolean safeIsActive() {
		return ((state & ACTIVE) == ACTIVE);
	}

	private void setIsActive(boolean isNowActive) {
		if (isNowActive) {
			state |= ACTIVE;
		} else {
			state &= ~ACTIVE;
		}
	}

	/**
	 * Does nothing if already active. Each registered component is prepared with the current queue
	 * depth.
	 */
	public void activate() throws FlowMonitorException, FlowMonitorUnavailableException {
		assertIsAvailable();
		if (isActive())
			return;

		try {
			updateConfigAttribute(CONFIG_IS_SYSTEM_ACTIVE, "true");
		} catch (CxConfigException e) {
			throw new FlowMonitorException(getMessage(4008, 2), 4008);
		}

		boolean componentFailure = false;
		// A failing component is logged and the loop goes on, so every failure is reported before
		// the single 4008 error.
		for (Iterator iter = components.keySet().iterator(); iter.hasNext();) {
			FlowMonitoredResource component = (FlowMonitoredResource) iter.next();
			try {
				component.prepareFlowMonitorResources(getMaxQueueDepth());

				if (isTraceEnabled(1)) {
					trace(4065,
						componentTypeDescriptions[component.getComponentType()], component.getComponentName());
				}
			} catch (InterchangeExceptions e) {
				componentFailure  = true;
				//log error message for each component reporting error
				logComponentFailureMessage(4004, component, e.getMessage());
			}
		}

		if (componentFailure) {
			throw new FlowMonitorException(getMessage(4008, 2), 4008);
		}

		// The active bit is set only when every component was prepared.
		setIsActive(true);
		log(4040, 0);
	}

	public void deactivate() throws FlowMonitorException, FlowMonitorUnavailableException {
		assertIsAvailable();
		if (!isActive())
			return;

		try {
			updateConfigAttribute(CONFIG_IS_SYSTEM_ACTIVE, "false");
		} catch (CxConfigException e) {
			throw new FlowMonitorException(getMessage(4007, 2), 4007);
		}

		boolean componentFailure = false;
		for (Iterator iter = components.keySet().iterator(); iter.hasNext();) {
			FlowMonitoredResource component = (FlowMonitoredResource) iter.next();
			try {
				component.shutdownFlowMonitorResources();
			} catch (InterchangeExceptions e) {
				componentFailure = true;
				logComponentFailureMessage(4006, component, e.getMessage());
			}
		}

		// The bit is cleared even when some components failed to shut down, so the service counts
		// as inactive before 4007 is thrown.
		setIsActive(false);

		if (componentFailure) {
			//at least one component failed to shut down, for some reason
			throw new FlowMonitorException(getMessage(4007, 2), 4007);
		}

		log(4054, 0);
	}

	/**
	 * Clearing availability also clears activity, so isMonitoring and isActive report false.
	 */
	private void setIsAvailable(boolean isAvailable) {
		if (isAvailable) {
			state |= AVAILABLE;
		} else {
			state &= ~AVAILABLE;
			setIsActive(false);
		}
	}

	public boolean isAvailable() {
		return ((state & AVAILABLE) == AVAILABLE);
	}

	/**
	 * Falls back to a config-backed description when the service is unavailable or the pool lookup
	 * fails, so callers always get a DataSource.
	 */
	public DataSource getDataSource() {
		if (!isAvailable())
			return createPossibleDataSource();

		try {
			return EngineGlobals.getEngine().getConnectionCache().getSessionPool(POOL_INDEX);
		} catch (ConnectionCacheException e) {
			//many possible causes of ConnectionCacheException
			return createPossibleDataSource();
		}
	}

	private DataSource createPossibleDataSource() {
		return new DataSource() {
			public String getURL() {
				return getSafeConfigValue("DATA_SOURCE_NAME");
			}

			public String getSchemaName() {
				String temp = getSafeConfigValue("SCHEMA_NAME");
				// An empty SCHEMA_NAME falls back to USER_NAME.
				if (temp.equals("")) {
					temp = getUserName();
				}
				return temp;
			}

			public String getUserName() {
				return getSafeConfigValue("USER_NAME");
			}

			public String getPassword() {
				return getSafeConfigValue("PASSWORD");
			}

			public int getMinConnections() {
				return getSafeConfigInt("MIN_CONNECTIONS");
			}

			public int getMaxConnections() {
				return getSafeConfigInt("MAX_CONNECTIONS");
			}

			private String getSafeConfigValue(String propertyName) {
				try {
					return CxContext.config.getAttrValue(CONFIG_DB_SECTION, propertyName);
				} catch (CxConfigException e) {
					return "";
				}
			}

			// Missing or non-numeric values give -1: a missing entry reads as "", which fails
			// parsing.
			private int getSafeConfigInt(String propertyName) {
				String temp = getSafeConfigValue(propertyName);
				try {
					return Integer.parseInt(temp);
				} catch (NumberFormatException e) {
				}
				return -1;
			}
		};
	}

	/**
	 * Returns "" when no startup error was recorded.
	 */
	public String getErrorLog() {
		return (errorLog == null) ? "" : errorLog.toString();
	}

	public String[] listMonitoredCollaborations() throws FlowMonitorUnavailableException {
		assertIsAvailable();
		Iterator i = components.keySet().iterator();
		List temp = new ArrayList();

		while (i.hasNext()) {
			ComponentFlowDescriptor descriptor = (ComponentFlowDescriptor) i.next();
			// Type 1 is the collaboration type used throughout this class; other types are skipped
			// even when monitored.
			if (descriptor.getComponentType() == 1 && descriptor.isFlowMonitored()) {
				temp.add(descriptor.getComponentName());
			}
		}

		// The list holds only Strings, so the element-wise copy builds a String[].
		Object[] objs = temp.toArray();
		String[] result = new String[objs.length];
		for (int j = 0; j < objs.length; j++) {
			result[j] = (String) objs[j];
		}

		return result;
	}

	public void addCollaboration(String name) throws FlowMonitorException {
		setCollaborationIsMonitored(name, true);
	}

	public void removeCollaboration(String name) throws FlowMonitorException {
		setCollaborationIsMonitored(name, false);
	}

	/**
	 * Looks the name up in the engine's collaborations, not in the registered components, so
	 * unregistered collaborations can be toggled too.
	 */
	private void setCollaborationIsMonitored(String name, boolean isMonitored) throws FlowMonitorException {
		assertIsAvailable();
		
		FlowMonitoredResource component = (FlowMonitoredResource)
			EngineGlobals.getEngine().getAllCollaborations().get(name);
		if (component == null) { // if no such collaboration is known to the engine
			ComponentKey dummy = new DummyKeyImpl(name, 1);
			int msgID = isMonitored ? 4004 : 4005;
			String detailedMsg = getMessage(4064, 2,
				"Collaboration", name);
			detailedMsg = logComponentFailureMessage(msgID, dummy, detailedMsg);

			throw new FlowMonitorException(detailedMsg, msgID);
		}

		component.setIsFlowMonitored(isMonitored);
		if (isTraceEnabled(1)) {
			trace( isMonitored ? 4065 : 4066, 
				componentTypeDescriptions[1], name);
		}
	}

	public void registerComponent(FlowMonitoredResource component) throws FlowMonitorException {
		if (!isAvailable()) {
			String detailedMsg = logServiceUnavailableFailureDetail(component, 4004);
			throw new FlowMonitorException(detailedMsg, 4004);
		} else if (isActive()) {
			try {
				component.prepareFlowMonitorResources(getMaxQueueDepth());
			} catch (InterchangeExceptions e) {
				String detailedMsg = logComponentFailureMessage(4004, component, e.getMessage());
				throw new FlowMonitorException(detailedMsg, 4004);
			}
			if (isTraceEnabled(1)) {
				trace(4065, 
					componentTypeDescriptions[component.getComponentType()], component.getComponentName());
			}
		}
		// Reached only when preparation succeeded or was not needed, so a failing component is
		// never registered.
		components.put(component, component);
	}

	public void unregisterComponent(FlowMonitoredResource component) throws FlowMonitorException {
		if (!isAvailable()) {
			String detailedMsg = logServiceUnavailableFailureDetail(component, 4005);
			// Unlike registerComponent, this throws the unavailable subtype.
			throw new FlowMonitorUnavailableException(detailedMsg, 4005);
		}

		// With nothing registered, returns without calling shutdown. Otherwise shutdown runs even
		// for a component not in the map.
		if (components.isEmpty())
			return;

		// The finally block removes the component even when shutdown fails, so a failing component
		// does not stay registered.
		try {
			component.shutdownFlowMonitorResources();

			if (isTraceEnabled(1)) {
				trace(4066, 
					componentTypeDescriptions[component.getComponentType()], component.getComponentName());
			}
		} catch (InterchangeExceptions e) {
			String detailedMsg = logComponentFailureMessage(4005, component, e.getMessage());
			throw new FlowMonitorException(detailedMsg, 4005);
		} finally {
			// remove component from list of available components
			components.remove(component);
		}
	}

	public Set getCollaborationFlowDescriptors() throws FlowMonitorException {
		return getComponentFlowDescriptors(1);
	}

	/**
	 * Only type 1 is accepted; any other type is logged as message 4010 and thrown.
	 */
	public Set getComponentFlowDescriptors(int componentType) throws FlowMonitorException {
		assertIsAvailable();

		Engine engine = EngineGlobals.getEngine();
		Map componentMap = null;

		switch (componentType) {
			case 1 :
				componentMap = engine.getAllCollaborations();
				break;
			default :
				// only collaborations are supported
				CxExceptionObject detail;
				detail = getMessageDetail(4010, 2, Integer.toString(componentType));
				logMessage(detail);
				throw new FlowMonitorException(detail.getMsg(), 4010);
		}

		// The engine's map values are copied into a new set, so equal descriptors collapse and
		// later changes to the set do not touch the map.
		Set result = new HashSet(componentMap.values());
		return result;
	}
	
	/**
	 * The timer is static, so every instance reads timestamps from the same thread.
	 */
	public long getCurrentTimestamp() {
		return timerThread.getTimestamp();
	}

	// /////////////////////////////////////////////////////////////
	// Internal methods
	// /////////////////////////////////////////////////////////////

	private void assertIsAvailable() throws FlowMonitorUnavailableException {
		// The error text stored at startup goes into both the log and the exception.
		if (!isAvailable()) {
			CxExceptionObject detail = getMessageDetail(4000, 0, getErrorLog());
			logMessage(detail);
			throw new FlowMonitorUnavailableException(detail.getMsg(), 4000);
		}
	}

	private String logServiceUnavailableFailureDetail(ComponentKey component, int messageCode) {
		return logComponentFailureMessage(messageCode, component, getMessage(4000, 0, getErrorLog()));
	}

	/**
	 * Indexes the component-type strings by getComponentType, logs the formatted message, and
	 * returns its text so callers can reuse it as the exception message.
	 */
	private String logComponentFailureMessage(int messageCode, ComponentKey component, String detail) {
		CxExceptionObject detailedException =
			getMessageDetail(messageCode, 2, CommonSystemManagement.COMPONENT_STRINGS[component.getComponentType()], component.getComponentName(), detail);
		logMessage(detailedException);
		return detailedException.getMsg();
	}

	private void logMessage(CxExceptionObject exception) {
		CxContext.log.logMsg(exception);
	}
    
	private void addError(String newError) {
		if (errorLog == null)
			errorLog = new StringBuffer(newError.length() + 255);
		// Each error ends with a newline, so getErrorLog returns one error per line. The buffer is
		// created on first use.
		errorLog.append(newError);
		errorLog.append('\n');
	}

	/**
	 * Carries only a name and type, so failure messages can be built for a collaboration the
	 * engine does not know.
	 */
	private class DummyKeyImpl implements ComponentKey {
		String componentName;
		int componentType;

		DummyKeyImpl(String aComponentName, int aComponentType) {
			componentName = aComponentName;
			componentType = aComponentType;
		}

		public String getComponentName() {
			return componentName;
		}

		public int getComponentType() {
			return componentType;
		}
	}
}
