package Connector;

import PrineVel.Connectors.ConnUpgradeTemplate;
import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxConstant;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxProperty;
import PrineVel.CxPropertyAccessor;
import PrineVel.CxVector;
import PrineVel.Exceptions.CannotDeleteStandardProperty;
import PrineVel.Exceptions.ConnectorPropertyNotFound;
import PrineVel.Exceptions.NoRuntimeUpdateException;
import PrineVel.Exceptions.PropertyConvertionException;
import PrineVel.Exceptions.PropertyUpdateFailedException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Messaging.CwProperty;
import PrineVel.Messaging.GeneratePassPhrase;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.ResourceManagement.ResourceAllocationInfo;
import PrineVel.ResourceManagement.ResourceInfo;
import PrineVel.Tracing.TraceLevelChecker;
import PrineVel.XMLServices.CxPropertyXMLDocHandler;

import FlowControl.FCSConstants;

import Server.RepositoryServices.ReposAttribute;
import Server.RepositoryServices.ReposConnector;
import Server.RepositoryServices.ReposResource;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import org.w3c.dom.Element;

/**
 * contains the configuration information
 */
public class ControllerEndConfig implements CxConstant, TraceLevelChecker 
{

	public static final String COPYRIGHT = 
		"(C) Copyright Acme Software 1997, 2004.";
	
	ReposConnector myConfig;	

	BusObjManager theBom;

	public static final String APPEND_CONF_INFO = "AppEndConfInfo";
	
	/**
	 * Keys are property names and lookups are case-sensitive. Entries are filled at construction
	 * and by the update and in-memory setter methods.
	 */
	private Hashtable configPropSet; //map from String to CxProperty

	/** should be updated
	* on controller config information change by user.
	* DO not update it by yourself;
	* it is set from the ControllerEventSequencing property.
	*/
	private boolean EVENT_SEQUENCING_ENABLED = true;

	/**
	 * Defaults to true until specialInit reads ControllerEventSequencing; a missing value keeps it
	 * true.
	 */
	public boolean isEventSequencingEnabled() {
		return EVENT_SEQUENCING_ENABLED;
	}

	public String DEFAULT_APPLICATION_NAME = "";

	public static final String PARALLEL_PROCESS_DEGREE = "ParallelProcessDegree";

	private static final int DEFAULT_PARALLEL_PROCESS_DEGREE = 1;
	
	private static final int DEFAULT_RESOURCE_ALLOCATION = 0;

	/** should be updated
	* on controller config information change by user.
	 * DO not update it yourself.
	 * this attribute will be initialized by reading the value from
	 * property elsewhere.
	*/
	public boolean STORE_AND_FORWARD_ENABLED = true;

	// The conf-info as well as respository information
	private CxPropertyXMLDocHandler m_config;
	private CxPropertyXMLDocHandler m_ReposInfo;

	/**
	 * theBom must be assigned before setupInMemoryCache runs, because specialInit reads its name
	 * for tracing and uses it for logging.
	 */
	public ControllerEndConfig(BusObjManager theBom, ReposConnector myConfig) 
	{
		this.theBom = theBom;
		
		this.myConfig = myConfig; 
		
		m_config = this.myConfig.getConfigInfo();

		m_ReposInfo = this.myConfig.getReposInfo();

		configPropSet = new Hashtable();

		this.DEFAULT_APPLICATION_NAME = this.theBom.getName();
		
		setupInMemoryCache();
	}

	/**
	 * Methods that use theBom or myConfig must not be called after this.
	 */
	void cleanup() 
	{
		theBom = null;
		myConfig = null;
    	}

	public String getConfigInfo() 
	{
		return m_config.getXMLDocWithInstallID();
	}


	public String getAllConfigInfo() {
		return m_ReposInfo.getXMLDocWithInstallID();
	}
	
	public void updateConfigProperty(String name, String value)
	throws NoRuntimeUpdateException, PropertyUpdateFailedException, Exception {
		updateConfigProperty(name, value, 5);
	}

	
	/*
	* Goal 1:
	* When updated an cxpp property (standard or controller-scope),
	* we need to write the value to the repository.
	*/
	public void updateConfigProperty(
				String name, 
				String value, 
				int cxAttributeType) 
		throws NoRuntimeUpdateException, PropertyUpdateFailedException, Exception 
	{
		int ind = 0; // section of the config doc: 1 = standard, 2 = user

		
		final boolean isStdOrUser = 
			ConnUpgradeTemplate.isStandardProperty(name);

		
		// MaxEventCapacity is checked before anything is written, so a rejected value never
		// reaches the document or the repository. For example, "abc" fails to parse and "0" is
		// below 1; both throw. The name match ignores case, but the cache lookups below do not.
		if(name.equalsIgnoreCase(FCSConstants.MAX_EVENT_CAPACITY.getName())) {
			//must be a positive integer
			int capacity;
			try {
				capacity = Integer.parseInt(value);
			} catch(NumberFormatException e) {
				CxExceptionObject eo = CxContext.msgs.generateMsg(14246, 6);
				throw new PropertyUpdateFailedException(eo);
			}
			
			if(capacity < 1) {
				CxExceptionObject eo = CxContext.msgs.generateMsg(14245, 6);
				PropertyUpdateFailedException pue = 
					new PropertyUpdateFailedException(eo);					
				
				throw pue;
			}
		}	

		
		//construct the cxproperty for write
		CxProperty prop = ConnUpgradeTemplate.toPropertyObject(name, value, cxAttributeType);				
		
		Element propEle;
		Element attrElementDoc;
		
		if( isStdOrUser ) {
			ind = 1;
			
			propEle = 
				m_config.getPropElement ( name, ind );
				
			attrElementDoc = m_config.getStd();
		} else {
			ind = 2;
			
			propEle = 
				m_config.getPropElement ( name, ind );
				
			attrElementDoc = m_config.getUser();
		}

		// The document is changed before the repository write, so a failed write leaves the change
		// in m_config.
		try {
			if( propEle == null ) {
				m_config.addPropElement( attrElementDoc, name, prop);
			} else {
				m_config.setPropElement( attrElementDoc, name, prop);
			}
		} catch ( Exception e ) {
			throw e;
		}

		//Write the Repository XML doc to the Repository; 
		
		try {
			myConfig.write();
		} catch(RepositoryException e) {
			throw new PropertyUpdateFailedException(e.getExceptionObject());
		}

		
		/******************************************
		* The above code is for writing to repositories.		
		* Next code snip is for notifying the agent/controller and
		* put the same thing into the HashMap (cache).	
		******************************************/

		final boolean isUpdatedAtRuntime = isUpdateableAtRuntime( prop );

		// By this point the new value is already in the repository, so this exception means the
		// value is stored but not applied. The message names the component to restart: the
		// controller for restartable properties, the agent for application-end ones, and otherwise
		// a generic not-updateable message.
		if(!isUpdatedAtRuntime) {
			CxExceptionObject eo;
			if( isComponentRestartable( prop ) ) {
				//component (controller or agent) shall be 
				//restarted for the property to take effect
				
				eo = CxContext.msgs.generateMsg(
					14241,
					4,
					name,
					theBom.getName() + " Connector controller");
					
			} else if( isAppEndProp( prop ) ) {
				eo = CxContext.msgs.generateMsg(
					14241,
					4,
					name,				
					theBom.getName() + " Connector agent");
				
			} else {
				eo = CxContext.msgs.generateMsg(
					14242,
					4,
					name);
			}

			if (isTraceEnabled()) {
				theBom.trace(eo.getMsg());
			}
			throw new NoRuntimeUpdateException(eo);
		}

		boolean isUpdated = false;

		//to update the connector controller in memory
		
		boolean hasBeenInMemory = false;
		
		if(configPropSet.containsKey(name)) {
			hasBeenInMemory = true;
		}

		// The controller is notified only when the cached first value differs from the new one.
		// Re-sending the same value changes the repository but not the controller or the cache.
		if( hasBeenInMemory) {
			String oldVal =
					((CxProperty)configPropSet.get(name)).getFirstValue();
			if(!oldVal.equals(value) ) {//not the same
				//remove the one in the HashMap, put in a new one
				//Client must update the connector controller
		
				theBom.updateControllerConfigProp( name, value );
				isUpdated = true;
				configPropSet.remove(name);
				configPropSet.put(name, prop); //String type value
								//for updating
				specialInit(name, value);
				if (isTraceEnabled()) {
					theBom.trace("Changed property = " + name + " from " +
								oldVal + " to " + value);
				}
			}
		} else {//a newly added property to the hashmap
			// A property not yet cached is only cached and applied to the local flags here;
			// updateControllerConfigProp is not called on this path.
			isUpdated = true;										
			configPropSet.put(name, prop);
			specialInit(name, value);
			if (isTraceEnabled()) {
				theBom.trace("Set property = " + name + " to " + value);
			}
		}
		
		
		//to update the connector agent in memory
		//only for application-end property
		if (isUpdated && isAppEndProp(prop) && isUpdateableAtRuntime(prop)) {
			// The agent hears only about changed application-end properties. The runtime check
			// always passes here, because the earlier block throws otherwise.
			theBom.updateAgentConfigProp( name, prop );
		}
	}


	public void updateConfigProperty(
				String name, 
				CxProperty prop) 
		throws NoRuntimeUpdateException, PropertyUpdateFailedException, Exception
	{

		int ind = 0; // section of the config doc: 1 = standard, 2 = user

		Element propEle;
		Element attrElementDoc;

		// Unlike the name-based overload, the section (1 = standard, 2 = user) comes from the
		// property's own metadata.
		if( isStandardProperty( prop ) ) {
			ind = 1;
			
			propEle = 
				m_config.getPropElement ( name, ind );
				
			attrElementDoc = m_config.getStd();
		} else {
			ind = 2;
			
			propEle = 
				m_config.getPropElement ( name, ind );
				
			attrElementDoc = m_config.getUser();
		}

		try {
			if( propEle == null ) {
				m_config.addPropElement( attrElementDoc, name, prop);
			} else {
				m_config.setPropElement( attrElementDoc, name, prop);
			}
		} catch ( Exception e ) {
			throw e;
		}

		//Write the Repository XML doc to the Repository; 
		
		try {
			myConfig.write();
		} catch(RepositoryException e) {
			throw new PropertyUpdateFailedException(e.getExceptionObject());
		}
		
		/******************************************
		* The above code is for writing to repositories.		
		* Next code snip is for notifying the agent/controller and
		* put the same thing into the HashMap (cache).	
		******************************************/

		final boolean isUpdatedAtRuntime = isUpdateableAtRuntime( prop );

		if(!isUpdatedAtRuntime) {
			CxExceptionObject eo;
			if( isComponentRestartable( prop ) ) {
				//component (controller or agent) shall be 
				//restarted for the property to take effect
				
				eo = CxContext.msgs.generateMsg(
					14241,
					4,
					name,
					theBom.getName() + " Connector controller");
					
			} else if( isAppEndProp( prop ) ) {
				eo = CxContext.msgs.generateMsg(
					14241,
					4,
					name,				
					theBom.getName() + " Connector agent");
				
			} else {
				eo = CxContext.msgs.generateMsg(
					14242,
					4,
					name);
			}

			if (isTraceEnabled()) {
				theBom.trace(eo.getMsg());
			}
			throw new NoRuntimeUpdateException(eo);
		}

		boolean isUpdated = false;

		//to update the connector controller in memory

		isUpdated = true;					
		// This overload replaces the cache entry unconditionally and never compares it with the
		// old value. The agent is notified only for application-end properties, while the
		// controller is always notified.
		configPropSet.remove(name);
		configPropSet.put(name, prop); //String type value

		specialInit(name, prop.getFirstValue());

		if (isTraceEnabled()) {			
			theBom.trace("Changed property " + 
						name);
		}
		
		//notify the agent for application-end properties,
		//then always notify the controller
		if (isUpdated && isAppEndProp(prop) && isUpdateableAtRuntime(prop)) {
			theBom.updateAgentConfigProp( name, prop );
		}
		
		// This passes the whole property, while the other overload passes the string value.
		theBom.updateControllerConfigProp( name, prop );
	}


	private void setupInMemoryCache()
	{
		if (m_config == null || m_config.hasNoProperty()) {
			return;
		}

		//now iterate each prop, make its entry in the hashmap
		populateHashtable( m_config.getStdProps(), configPropSet );
		populateHashtable( m_config.getUserProps(), configPropSet );
	}

	private void populateHashtable( CxProperty[] props, Hashtable localcache )
	{
		if( props == null )	//do nothing
		{
			return;
		}

		final int len = props.length;
		for( int i=0; i<len; i++ )
		{
			final String key = props[i].getName();
			final Object[] value = props[i].getValues();

			// The cache holds only controller-end properties and properties that can be updated at
			// runtime; all others stay only in the XML document.
			if (!(isControllerEndProp(props[i]) || isUpdateableAtRuntime(props[i]))) {
				continue;
			}

			// A missing, non-String or empty first value is passed on as null, so specialInit
			// applies its defaults. The flags default to true, and the trace level logs a message
			// and falls back to 0.
			if(value != null &&
					value.length > 0 && 
					value[0] instanceof String &&
					!"".equals((String) value[0])) {
				//if the original string value is empty, 
				//specialInit can handle the default value
				specialInit(key, (String) value[0]);
			} else {
				specialInit(key, null);
			}

			localcache.put( key, props[i] );
		}
	}

	/**
	 * Applies the three properties that drive controller behaviour. Any value other than "false",
	 * in any case, enables store-and-forward and sequencing. For example, "FALSE" disables them
	 * and "no" enables them. The trace-level and store-and-forward keys match case exactly; the
	 * sequencing key ignores case.
	 */
	private void specialInit(String key, String value) {
		//////////////////////////////////////
		//
		// Apply the properties that affect this connector's
		// controller settings
		//////////////////////////////////////

		if (key != null && key.equals("ControllerTraceLevel")) {
			// An unparseable or null level is logged and still applied, as level 0.
			int level = 0;
			try {
				level = Integer.valueOf(value).intValue();
			} catch (NumberFormatException ex) {
				theBom.logMsg(
					CxContext.msgs.generateMsg(
						14206, 
						6));
			}

			//Set trace level for each connector 
			CxContext.trace.setTraceFor(
				theBom.getName(),
				"ConnectorController",
				level);
		}

		if (key != null && key.equals("ControllerStoreAndForwardMode")) 
		{
			if (value == null) {
				value = "true";
			}
			if (value.equalsIgnoreCase("false")) {
				STORE_AND_FORWARD_ENABLED = false;
			} else {
				STORE_AND_FORWARD_ENABLED = true;
			}
		}

		if(key != null && key.equalsIgnoreCase(
				"ControllerEventSequencing")) {
			if(value == null) {
				value = "true";
			}
			if("false".equalsIgnoreCase(value)) {
				EVENT_SEQUENCING_ENABLED = false;
			} else {
				EVENT_SEQUENCING_ENABLED = true;
			}
		}
	
	}


	private boolean isStandardProperty(CxProperty property) {
		return (new CxPropertyAccessor(property)).isStandardProperty();
	}

	private boolean isAppEndProp(CxProperty property) {
		return (new CxPropertyAccessor(property).isAppEndProp());
	}

	private boolean isControllerEndProp(CxProperty property) {
		return (new CxPropertyAccessor(property).isControllerEndProp());
	}

	private boolean isUpdateableAtRuntime(CxProperty property) {
		return (new CxPropertyAccessor(property).isUpdateableAtRuntime());
	}

	private boolean isComponentRestartable(CxProperty property) {
		return (new CxPropertyAccessor(property).isComponentRestartable());
	}

	/**
	 * A flow trace level above 3 on the current thread turns tracing on whatever the controller
	 * level is.
	 */
	public boolean isTraceEnabled() {
		// if it is launched in Studio
		if (CxContext.trace.getFlowTraceLevelFromCurrentThread() > 3)
			return true;

		// have set trace level in RepositoryDef
		if (getControllerTraceLevel() > 0)
			return true;

		// trace level = 0
		return false;
	}

	public boolean isTraceEnabled(int level) {
		// if it is launched in Studio
		if (CxContext.trace.getFlowTraceLevelFromCurrentThread() > 3)
			return true;

		// With a controller level of 3, requests for levels 0 to 3 are traced and level 4 is not.
		if (level <= getControllerTraceLevel())
			return true;
		else
			return false;

	}

	/**
	 * Read from the cache, not from the document, so it reflects the last value passed through
	 * specialInit or the update methods. A missing or unparseable value gives 0.
	 */
	public int getControllerTraceLevel() {
		int traceLevel = 0;

		CxProperty property = (CxProperty) configPropSet.get("ControllerTraceLevel");
			
		if (property == null) {
			return 0;
		}
	
		final String value = property.getFirstValue();

		if (value == null || value == "") {
			return 0;
		}

		try {		
			traceLevel = new Integer(value).intValue();
		} catch (NumberFormatException ex) {
			//remain the default value
		
		}

		return traceLevel;
	}


	//retrieves the first value of the property;
	// throws ConnectorPropertyNotFound if it is not set
	public String getProperty(String propname) 
	    throws ConnectorPropertyNotFound {
	    	
		return getProp(propname).getFirstValue();
	}
    

	/**
	 * Reads the XML document directly, so it also finds properties the cache filtered out.
	 */
	public CxProperty getProp(String name) 
	    throws ConnectorPropertyNotFound {
		
		CxProperty prop = m_config.getProp(name);
		if (prop != null)
			return prop;
		else {
			CxExceptionObject eo = CxContext.msgs.generateMsg(
											17067,
											6,
											name,
											"Not found");

			ConnectorPropertyNotFound ex = new ConnectorPropertyNotFound( eo );
			throw ex;
		}
	}

	public void deleteProperty(String propname)
		throws	RepositoryException,
				CannotDeleteStandardProperty,
				ConnectorPropertyNotFound,
				PropertyConvertionException {

		CxExceptionObject eo = null;
		if ( ConnectorConstants.isStandardProperty(propname) ) {
			//cannot delete standard property
			eo = CxContext.msgs.generateMsg(
							17068, 
							6, 
							propname, " Standard Property");
			CannotDeleteStandardProperty ex
				= new CannotDeleteStandardProperty(eo);
			throw ex;
		}
	
		if (m_config.deleteProp(propname)){
			m_config.updateXMLDoc();
			// The cache entry is dropped only for controller-end properties that are not also
			// application-end. Other cached entries of deleted properties remain.
			if(ConnUpgradeTemplate.isControllerEndProp(propname) &&
				!ConnUpgradeTemplate.isAppEndProp(propname)) {
				configPropSet.remove(propname);
			}  	
		} else {// the property was not found
			eo = CxContext.msgs.generateMsg( 17068,
						        6,
				                    propname,
				                    "Not found");
			ConnectorPropertyNotFound ex =
				new ConnectorPropertyNotFound(eo);
			throw ex;
		}	
	}


	public void deleteProperty(CxProperty prop) 
	    throws	RepositoryException,
                            CannotDeleteStandardProperty,
                            ConnectorPropertyNotFound,
                            PropertyConvertionException {
	
                CxExceptionObject eo = null;
                String propname = prop.getName();
                if ( isStandardProperty(prop) ) {
                //cannot delete standard property
                eo = CxContext.msgs.generateMsg(
                                                17068, 
                                                6, 
                                                propname, " Standard Property");
                CannotDeleteStandardProperty ex
                                                        = new CannotDeleteStandardProperty(eo);
                                throw ex;
                }
	
		if (m_config.deleteProp(propname)){
			m_config.updateXMLDoc();
			// Same rule as the name-based overload, but it decides from the property's metadata
			// instead of its name.
			if(isControllerEndProp(prop) &&
				!isAppEndProp(prop)) {
				configPropSet.remove(propname);
			}  	
		} else {// the property was not found
			eo = CxContext.msgs.generateMsg( 17068,
				                6, propname, "Not found");
		        ConnectorPropertyNotFound ex = new ConnectorPropertyNotFound(eo);
		        throw ex;
		}
	}

	
	public ResourceInfo[] getAllResourceInfo() throws RepositoryException{

		return ReposResource.getAllResourceInfoForOwner(
							theBom.getName(), 
							Integer.toString(3));
			
	}

	public void updateResources(ResourceInfo[] resourceInfo) throws RepositoryException{
		
		// The repository is written after each resource, so resources before a failing one stay
		// stored.
		for (int i = 0, total = resourceInfo.length; i < total; i++) {
			myConfig.addResource(resourceInfo[i], true);
			myConfig.write();
		}	
		
	}
	
		public void updateResources(ResourceInfo[] resourceInfo, PersistentSession mySession) throws RepositoryException{
		
		for (int i = 0, total = resourceInfo.length; i < total; i++) {
			myConfig.addResource(myConfig, resourceInfo[i], true, mySession);
			myConfig.write(mySession);
		}	
		
	}

	public static ResourceInfo[] getAllResourcesToAddForUpgrade(){
			// Builds a single ParallelProcessDegree resource with two allocations, both using
			// DEFAULT_RESOURCE_ALLOCATION for both bounds.
			ResourceAllocationInfo ppProp = new ResourceAllocationInfo(internalResourceClasses[1][0], internalResourceClasses[1][1], DEFAULT_RESOURCE_ALLOCATION, DEFAULT_RESOURCE_ALLOCATION);
			ResourceAllocationInfo instPoolProp = new ResourceAllocationInfo(internalResourceClasses[0][0], internalResourceClasses[0][1], DEFAULT_RESOURCE_ALLOCATION, DEFAULT_RESOURCE_ALLOCATION);
			
			ResourceInfo resourceInfo = new ResourceInfo(PARALLEL_PROCESS_DEGREE, 1, new ResourceAllocationInfo[]{ppProp, instPoolProp});
			
			return new ResourceInfo[]{resourceInfo};
	}
	


	public CwProperty[] getAllProperties(boolean includeInstalldId) throws RepositoryException {
	        return getAllProperties(APPEND_CONF_INFO, includeInstalldId);
	}
	

	public CwProperty[] getAllProperties(String objType, boolean includeInstalldId) throws RepositoryException {

		// For AppendConfInfo we need to intercept them and load the config
		// information before returning any value back
		if (objType.equalsIgnoreCase(APPEND_CONF_INFO)) 
		{
			CxProperty[] cxPropertyArray = getAllConfigProps();
			if (cxPropertyArray == null) {
				cxPropertyArray = new CxProperty[0];
			}
			CwProperty[] cwPropertyArray = new CwProperty[cxPropertyArray.length];
			for (int i=0; i<cxPropertyArray.length; i++) 
			{
				CwProperty cwProp = new CwProperty();
				cwProp.name = cxPropertyArray[i].getName();
				cwProp.value = cxPropertyArray[i].getFirstValue();

				// Every configuration property is reported with type 0. Repository attributes
				// below keep their own types.
				cwProp.type = 0;
				cwPropertyArray[i] = cwProp;
			}
			
			return cwPropertyArray;
		} 
		else 
		{
			CwProperty cwProp = null;
			ReposAttribute attr = null;
			CxVector vector = new CxVector(10);

			// Other object types are read from the repository attributes, and the install ID is
			// included only on request.
			Enumeration propEnumeration = myConfig.getProperty(objType).getAttrEnumerator(includeInstalldId);

			while (propEnumeration.hasMoreElements()) 
			{
				attr = (ReposAttribute) propEnumeration.nextElement();
				cwProp = new CwProperty();
				cwProp.name = attr.getAttributeName();
				cwProp.value = attr.getAttributeValue();
				cwProp.type = attr.getAttrType();
				vector.addElement(cwProp);
			}

			CwProperty cwPropertyArray[] = new CwProperty[vector.size()];
			vector.toArray(cwPropertyArray);
			return cwPropertyArray;
		}
	}

	/**
	 * Returns null, not an empty array, when there is no configuration or it has no properties.
	 * Standard properties come before user properties.
	 */
	public CxProperty[] getAllConfigProps() {
		if (m_config == null || m_config.hasNoProperty()) {
			return null;
		}
	
		ArrayList al = new ArrayList();
	
		CxProperty[] stdProps = m_config.getStdProps();
		if(stdProps != null) {
			for(int i=0; i<stdProps.length; i++) {
				al.add(stdProps[i]);
			}
		}
	
		CxProperty[] userProps = m_config.getUserProps();
		if(userProps != null) {
			for(int i=0; i<userProps.length; i++) {
				al.add(userProps[i]);	
			}
		}
	
		final CxProperty[] cxproperty = new CxProperty[0];
	
		return (CxProperty[]) al.toArray(cxproperty);
	}


	/**
	 * Overwrites cache entries for restartable properties without calling specialInit, so the
	 * derived flags and trace settings are not recomputed.
	 */
	public void reloadAllComponentRestartProperties() {
		CxProperty[] props = this.getAllConfigProps();
		if (props == null) {
			return;
		}
		for (int i=0; i<props.length; i++) {
			if (isComponentRestartable(props[i])) {
				configPropSet.put(props[i].getName(), props[i]);
			}
		}
	}	


	//the PassPhrase of the connector agent
	public String getAgentPassPhrase() throws ConnectorPropertyNotFound {
		// The agent passphrase comes only from the cache; it is never generated here.
		CxProperty prop = (CxProperty) configPropSet.get("PassPhrase");
		
		if(prop == null) {
			throw new ConnectorPropertyNotFound( 
						CxContext.msgs.generateMsg(
								17067,
								6,
								"PassPhrase"));
		} else {
			String propValue = ((CxProperty) configPropSet.get("PassPhrase")).getFirstValue();
			return propValue;
		}
	}
	
	public String getControllerPassPhrase() throws ConnectorPropertyNotFound {
		CxProperty prop = (CxProperty) configPropSet.get("ControllerPassPhrase");
		
		if(prop == null) {
			// On the first request a passphrase is generated, cached and sent to the controller.
			// Later calls return the cached value. It is not written to the repository, so it
			// lasts only as long as this object.
			String passphrase = GeneratePassPhrase.generatePassPhrase();
			
			setConfigPropInMemory("ControllerPassPhrase" ,passphrase);
			return passphrase;
		} else {
			String propValue = ((CxProperty) configPropSet.get("ControllerPassPhrase")).getFirstValue();
			return propValue;
		}
	}
	
	// Puts the property in the in-memory map, then passes it on
	// to the connector controller
	public void setConfigPropInMemory(String strName, String strValue) {
			
		// The property is created with a null element and a single value. It goes only to the
		// cache and the controller: no repository write and no specialInit.
		Object[] values = new Object[1];
		values[0] = strValue;
		CxProperty newCxProp = new CxProperty(strName,(Element)null);
		(new CxPropertyAccessor(newCxProp)).setValues(values);
		
		
		configPropSet.put(strName,newCxProp);
		theBom.updateControllerConfigProp(strName, strValue);
			
	}

}
