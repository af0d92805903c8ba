package Server.metadata;

import Collaboration.CollaborationManager;

import Connector.InactiveState;

import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.DeployHaltException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.PersistentServices.PersistentBusObjState;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.PersistentMonitorHandler;
import PrineVel.metadata.client.ConstantMaps;
import PrineVel.metadata.client.ReposAPIConstants;

import Server.Engine;
import Server.RepositoryServices.ReposBenchMark;
import Server.RepositoryServices.ReposBusObjSpecification;
import Server.RepositoryServices.ReposCollaboration;
import Server.RepositoryServices.ReposCollaborationTemplate;
import Server.RepositoryServices.ReposConnector;
import Server.RepositoryServices.ReposDBConnectionPoolManager;
import Server.RepositoryServices.ReposNativeMapDefinition;
import Server.RepositoryServices.ReposRelnDefinition;
import Server.RepositoryServices.ReposScheduleEntry;
import Server.RepositoryServices.RepositoryEntity;
import Server.SecurityServices.CwAdminService;
import Server.metadata.components.ComponentInSetInfo;
import Server.metadata.components.ComponentSet;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Utility class to do delete of components.
 */

class CxReposDeleteUtil implements ReposAPIConstants
{
	/**
	 * Type codes used as keys here must match the ones each descriptor constructor assigns to
	 * m_ComponentType, because later steps switch on that field.
	 */
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

	private static HashMap theTypeToDescriptorMap = new HashMap();

	static Class boDeleteDescriptorClass;
	static Class mapDeleteDescriptorClass;
	static Class connectorDeleteDescriptorClass;
	static Class relationDeleteDescriptorClass;
	static Class collabDeleteDescriptorClass;
	static Class collabTemplateDeleteDescriptorClass;
	static Class benchmarkDeleteDescriptorClass;
	static Class dbConnDeleteDescriptorClass;
	static Class scheduleDeleteDescriptorClass;

	/**
	 * Runs once at class load. A missing nested class becomes a NoClassDefFoundError through
	 * classForName, so the class itself then fails to load. Type codes with no entry are skipped
	 * by delete() but halt a deep delete.
	 */
	static 
	{
		theTypeToDescriptorMap.put(new Integer(0), boDeleteDescriptorClass == null ? (boDeleteDescriptorClass = classForName("Server.metadata.CxReposDeleteUtil$CxBODeleteDescriptor")) :  boDeleteDescriptorClass);
		theTypeToDescriptorMap.put(new Integer(2), mapDeleteDescriptorClass == null ? (mapDeleteDescriptorClass = classForName("Server.metadata.CxReposDeleteUtil$CxMapDeleteDescriptor")) :  mapDeleteDescriptorClass);
		theTypeToDescriptorMap.put(new Integer(1), connectorDeleteDescriptorClass == null ? (connectorDeleteDescriptorClass = classForName("Server.metadata.CxReposDeleteUtil$CxConnectorDeleteDescriptor")) :  connectorDeleteDescriptorClass);
		theTypeToDescriptorMap.put(new Integer(5), relationDeleteDescriptorClass == null ? (relationDeleteDescriptorClass = classForName("Server.metadata.CxReposDeleteUtil$CxRelationDeleteDescriptor")) :  relationDeleteDescriptorClass);
		theTypeToDescriptorMap.put(new Integer(6), collabDeleteDescriptorClass == null ? (collabDeleteDescriptorClass = classForName("Server.metadata.CxReposDeleteUtil$CxCollabDeleteDescriptor")) :  collabDeleteDescriptorClass);
		theTypeToDescriptorMap.put(new Integer(8), collabTemplateDeleteDescriptorClass == null ? (collabTemplateDeleteDescriptorClass = classForName("Server.metadata.CxReposDeleteUtil$CxCollabTemplateDeleteDescriptor")) :  collabTemplateDeleteDescriptorClass);
		theTypeToDescriptorMap.put(new Integer(9), benchmarkDeleteDescriptorClass == null ? (benchmarkDeleteDescriptorClass = classForName("Server.metadata.CxReposDeleteUtil$CxBenchmarkDeleteDescriptor")):  benchmarkDeleteDescriptorClass);
		theTypeToDescriptorMap.put(new Integer(7), dbConnDeleteDescriptorClass == null ? (dbConnDeleteDescriptorClass = classForName("Server.metadata.CxReposDeleteUtil$CxDBConnDeleteDescriptor")) :  dbConnDeleteDescriptorClass);
		theTypeToDescriptorMap.put(new Integer(10), scheduleDeleteDescriptorClass == null ? (scheduleDeleteDescriptorClass = classForName("Server.metadata.CxReposDeleteUtil$CxScheduleDeleteDescriptor")) : scheduleDeleteDescriptorClass);
	}


	/**
	 * Given a nodelist of component names and types, this method
	 * will do a delete of these components from the repository.
	 */
	void delete(NodeList components, boolean forceDelete, boolean deepDelete) throws InterchangeExceptions
	{
		// first, get a list of all the components that need to be deleted
		HashMap componentsToDelete = new HashMap();
		PersistentSession ps = null;
		// Only an InterchangeExceptions sets this flag. Any other throwable reaches finally with
		// the flag false, so the session is released without an explicit rollback.
		boolean rollback = false;
		try
		{
			// Get a persistent session for RE
			ps = EngineGlobals.getPersistentSession(2);
			ps.beginWork();

			// get a componentSet object so that we can
			// get dependency information
			ComponentSet cs = ComponentSet.home.newRepositoryComponentSet();

			// find dependents and validate deletability
			for(int i = 0; i < components.getLength(); i++)
			{
				Node component = components.item(i);
				// Each node must carry "name" and "type" attributes. "version" and "subtype" are
				// optional and go into props only when present.
				String componentName = component.getAttributes().getNamedItem("name").getNodeValue();
				String componentType  = component.getAttributes().getNamedItem("type").getNodeValue();

				Class descriptorClass = (Class)theTypeToDescriptorMap.get(new Integer(
										ConstantMaps.cwTypeDispenser.type2int(componentType)));
				if (descriptorClass != null)
				{
					CxComponentDeleteDescriptor deleteDescriptor;
					try
					{
						// Descriptors are created by reflection, so every nested descriptor class
						// needs an accessible no-argument constructor.
						deleteDescriptor = (CxComponentDeleteDescriptor)descriptorClass.newInstance();
					}
					catch(Exception e)
					{
						// this shouldn't happen. Throw a HALT exception
						CxExceptionObject excObject = CxContext.msgs.generateMsg(2806,6, e.getMessage());
						throw new DeployHaltException(excObject, 2813, null);
					}
					HashMap props = new HashMap();
					Node versionNode = component.getAttributes().getNamedItem("version");
					if (versionNode != null)
					{
						props.put("version", versionNode.getNodeValue());
					}
					Node subType = component.getAttributes().getNamedItem("subtype");
					if (subType != null)
					{
						props.put("subtype", subType.getNodeValue());
					}
					// All descriptors share one session and one ComponentSet, so every delete
					// joins the same unit of work.
					deleteDescriptor.init(componentName, props, ps, cs, forceDelete, deepDelete);
					// The key is name concatenated with type. A component listed twice, or reached
					// again as a dependent, keeps one entry, and the last descriptor stored
					// replaces earlier ones.
					componentsToDelete.put(componentName+componentType, deleteDescriptor);
					if (deepDelete)
					{
						// If this is a deep delete, find the dependents and add them to the list
						getDependentsForDeepDelete(componentsToDelete, componentName, componentType, props, ps, cs, forceDelete, deepDelete);
					}
				}
				else
				{
					// unknown component type; log it and skip the component
					CxExceptionObject excObject = CxContext.msgs.generateMsg(2805,4, componentName, componentType);
					CxContext.log.logMsg(excObject);
				}
			}

			// prepare to delete
			Iterator it = componentsToDelete.values().iterator();
			// Iterating HashMap values gives no order, so no descriptor may rely on another being
			// prepared or deleted first.
			CxComponentDeleteDescriptor cd;
			while(it.hasNext())
			{
				cd = (CxComponentDeleteDescriptor)it.next();
				cd.prepareDelete();
			}

			// ready to start deleting -- no un-deletable components exist
			// ------------------------------------------------------------
			it = componentsToDelete.values().iterator();
			while(it.hasNext())
			{
				cd = (CxComponentDeleteDescriptor)it.next();
				cd.doDelete();
			}
			// ------------------------------------------------------------

			ps.commit();

			// delete components from repository cache.
			it = componentsToDelete.values().iterator();
			while(it.hasNext())
			{
				cd = (CxComponentDeleteDescriptor)it.next();
				// Each descriptor's m_ComponentType is converted back to the type string used as
				// the cache key.
				String compType = ConstantMaps.cwTypeDispenser.int2type(cd.m_ComponentType);
				EngineGlobals.getEngine().removeReposCacheComponent(cd.m_ComponentName,
							compType);
			}

			// delete acl componentsToDelete
			it = componentsToDelete.values().iterator();
			while(it.hasNext())
			{
				cd = (CxComponentDeleteDescriptor)it.next();
				deleteACLObject(cd);
			}

			//UnregisterEvents & UnloadObjects from run-time
			cleanupRuntime(componentsToDelete.values().iterator());

			//Remove Recovery Mode for deleted Collaborations from CxConfig
			removeRecoveryModeForCollabFromConfig(componentsToDelete.values().iterator());
		}
		catch(InterchangeExceptions ie)
		{
			rollback = true;
			throw ie;
		}
		finally
		{
			// roll back on failure and release the session
			if (ps != null)
			{
				if (rollback)
				{
					ps.rollback();
				}
				ps.release();
			}
		}
	}

	// maps a component type to the item type used by the admin service
	private int convertType(int type)
	{
	    // Maps component type codes to admin-service item codes. For example, a collaboration (6)
	    // becomes 3 and a connector (1) becomes 4. Unmapped codes, including 0, 7, 8 and 10,
	    // return -1.
	    switch(type)
	    {
	    	case 1:
	    		return 4;
	    	case 2:
	    		return 6;
	    	case 3:
	    	case 4:
	    	case 5:
	    		return 7;
	    	case 6:
	    		return 3;
	    	case 9:
	    		return 8;
	    	default:
	    	  return -1;
	    }
	 }

	 private void deleteACLObject(CxComponentDeleteDescriptor cd) throws CwSecurityException
	 {
		 CwAdminService admin = CxContext.getAdminService();
		 int type = convertType(cd.m_ComponentType);

		// Only these admin codes have ACL objects to delete. For any other result, including -1,
		// nothing is done.
		switch(type)
		{
	    	case 3:
	    	case 4:
	    	case 6:
	    	case 7:
	    	case 8:
	    		admin.deleteObject(type,cd.m_ComponentName);
	    		break;
		}
	 }



	private void cleanupRuntime(Iterator it)
	{
		CxComponentDeleteDescriptor cd;
		while (it.hasNext())
		{
			cd = (CxComponentDeleteDescriptor)it.next();
			try
			{
				// Only these types hold runtime state that needs cleanup. Types 7, 9 and 10 have
				// nothing to unload, and their descriptors keep no version.
				switch (cd.m_ComponentType)
				{
					case  0:
						// Relies on prepareDelete having set version. That always holds here,
						// because every descriptor was prepared before the commit.
						String ver =((CxBODeleteDescriptor)cd).version.toString();
						CxContext.theSpecDir.delete(cd.m_ComponentName, ver);
						// The domain manager needs to get notified of BO unload as well
						CxContext.domainStateManager.notifyListenerOfDelete(
							cd.m_ComponentName, ver, 12);
						break;
					case  1:
						Engine rt = EngineGlobals.getEngine();

						rt.unloadConnector(rt.getConnector(cd.m_ComponentName));
						break;
					case  2:
						CxContext.domainStateManager.removeMember(cd.m_ComponentName,
							((CxMapDeleteDescriptor)cd).version.toString(),
							6);
						break;
					case  5:
						CxContext.domainStateManager.removeMember(cd.m_ComponentName,
							((CxRelationDeleteDescriptor)cd).version.toString(),
							7);
						break;
					case  6:
						DomainMember dmo = CxContext.domainStateManager.getMember(cd.m_ComponentName,
									((CxCollabDeleteDescriptor)cd).version.toString(),
									1);
						if(dmo != null)
						{
							CxContext.domainStateManager.removeMember(dmo);
							PersistentMonitorHandler.removeScheduleableElement(dmo);
						}
						// A collaboration that the engine never loaded is not an error. The
						// manager entry and the IDL component are still removed below.
						try
						{
							Engine re = EngineGlobals.getEngine();
							CollaborationManager collabMgr = (CollaborationManager)re.getInterchangeObject(cd.m_ComponentName, "Collaboration");
							collabMgr.unload();
							collabMgr.stopWipHandler();
						}
						catch(CxEngineObjectNotFound ex)
						{
						}
						//Remove the Collaboration Manager
						EngineGlobals.getEngine().removeInterchangeObject(cd.m_ComponentName, "Collaboration");
						IdlCache.removeIdlComponent(IdlCache.COLLAB, cd.m_ComponentName);

						break;
					case  8:
					    CxContext.domainStateManager.notifyListenerOfDelete(cd.m_ComponentName,
					        ((CxCollabTemplateDeleteDescriptor)cd).version.toString(),
					        10);
					    break;
				}
			}
			catch(InterchangeExceptions ie)
			{
			}
		}
	}



	/**
	 * Used when deleting a component through deep delete. Given a component
	 * name and type, looks up all the components that depend on it and adds
	 * delete descriptors for them to the given list.
	 * 
	 * @param		name Name of the component of interest.
	 * @param		type the type of the component of interest
	 */
	private void getDependentsForDeepDelete(HashMap list, String name, String type, 
		HashMap props, PersistentSession ps, ComponentSet cset, boolean forceDelete, 
		boolean deepDelete) throws InterchangeExceptions
	{
		// The dependents inherit the parent's props, so any version or subtype given for the
		// parent also reaches them.
		ComponentInSetInfo csi = cset.lookupAvailable(name, type);
		if (csi != null)
		{
			// get all deps
			Set deps = csi.getAllDependents();
			StringBuffer dpnames = new StringBuffer();
			Iterator it = deps.iterator();
			ComponentInSetInfo dep;
			while(it.hasNext())
			{
				dep = (ComponentInSetInfo)it.next();
				// Builds a name list such as "a, b, " for the log message. The trailing separator
				// is left as is.
				dpnames.append(dep.getComponentName()).append(", ");

				// add these to the list of components to be deleted
				Class descriptorClass = (Class)theTypeToDescriptorMap.get(new Integer(
											ConstantMaps.cwTypeDispenser.type2int(dep.getComponentType())));
				if (descriptorClass != null)
				{
					CxComponentDeleteDescriptor deleteDescriptor;
					try 
					{
						deleteDescriptor = (CxComponentDeleteDescriptor)descriptorClass.newInstance();
						deleteDescriptor.init(dep.getComponentName(), props, ps, cset, forceDelete, deepDelete);
						list.put(dep.getComponentName()+dep.getComponentType(), deleteDescriptor);
					}
					catch(Exception e)
					{
						// this shouldn't happen. Throw a HALT exception
						CxExceptionObject excObject = CxContext.msgs.generateMsg(2806,6, e.getMessage());
						throw new DeployHaltException(excObject, 2813, null);
					}
				}
				else
				{
					// this shouldn't happen. Throw a HALT exception
					CxExceptionObject excObject = CxContext.msgs.generateMsg(2805,6, name, type);
					throw new DeployHaltException(excObject, 2813, null);
				}
			}
			// log the dependents that are deleted along with this component
			CxExceptionObject eo = CxContext.msgs.generateMsg(2801, 2, name, type, dpnames.toString());
			CxContext.log.logMsg(eo);
		}
		else
		{
			// this shouldn't happen. Throw a HALT exception
			CxExceptionObject excObject = CxContext.msgs.generateMsg(2807,6, name);
			throw new DeployHaltException(excObject, 2813, null);
		}
	}


	/**
	 * Utility method to remove the RecoveryModes for Collaboration from Config when
	 * deleting collaboration from repository.
	 */
	private void removeRecoveryModeForCollabFromConfig(Iterator it) throws InterchangeExceptions
	{
		// Config is written once after the loop, and only if at least one collaboration had a
		// recovery mode to remove.
		boolean updateConfig = false;
		CxComponentDeleteDescriptor cd;
		while (it.hasNext())
		{
			cd = (CxComponentDeleteDescriptor)it.next();
			if(cd instanceof CxCollabDeleteDescriptor)
			{
				String compName = cd.m_ComponentName;
				String recoveryMode = null;
				try
				{
					recoveryMode = CxContext.config.getAttrValue(
								"RECOVERY_MODE",
								compName);
				}
				catch(CxConfigException ce)
				{
					//an exception will be thrown when the attribute is not found.
					//we dont want to throw an exception in this case.
				}
				
				if(recoveryMode != null)
				{
					//remove recovery mode only if it exists
					CxContext.config.removeAttrValue(
							"RECOVERY_MODE",
							compName);
					if(updateConfig == false)
					{
						updateConfig = true;
					}
				}
			}
		}// end of while loop

		// persist after all the required changes have been done
		if(updateConfig)
		{
			CxContext.config.update();
		}
	}
	
	static Class classForName(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
	
	// Handlers for each component to be deleted. These classes handle details pertinent
	// to deletes of each particular type

	abstract static class CxComponentDeleteDescriptor
	{
		/**
		 * Must run before prepareDelete. m_ComponentType is not set here; each subclass
		 * constructor sets it.
		 */
		void init(String name, HashMap props, PersistentSession ps, ComponentSet cset,
			boolean forceDelete, boolean deepDelete)
		{
			m_ComponentName = name;
			m_Props = props;
			m_DeepDelete = deepDelete;
			m_ForceDelete = forceDelete;
			m_ps = ps;
			m_ComponentSet = cset;
		}
		abstract void prepareDelete() throws InterchangeExceptions;
		abstract void doDelete() throws InterchangeExceptions;
		/**
		 * A false flag always halts. A true flag passes a deep delete, but a simple delete also
		 * fails when dependents exist.
		 */
		protected void isDeleteAllowed(boolean flag) throws InterchangeExceptions
		{
			// this is called from prepareDelete();
			// if it is deep delete, only the flag is checked, else 
			// the simple delete check also looks at dependents.
			if (m_DeepDelete)
			{
				isDeepDeleteAllowed(flag);
			}
			else
			{
				isSimpleDeleteAllowed(flag);
			}
		}

		private void isDeepDeleteAllowed(boolean flag) throws InterchangeExceptions
		{
			if (!flag)
			{
				// this shouldn't happen. Throw a HALT exception
				CxExceptionObject excObject = CxContext.msgs.generateMsg(2802,6, m_ComponentName);
				throw new DeployHaltException(excObject, 2813, null);
			}
		}

		private void isSimpleDeleteAllowed(boolean flag) throws InterchangeExceptions
		{
			if (!flag)
			{
				// this shouldn't happen. Throw a HALT exception
				CxExceptionObject excObject = CxContext.msgs.generateMsg(2802,6, m_ComponentName);
				throw new DeployHaltException(excObject, 2813, null);
			}
			else
			{
				// check for dependents
				boolean hasSiblings = false;
				boolean designMode = EngineGlobals.getEngine().isDesignMode();
	
				StringBuffer podnames = new StringBuffer();
				// Schedule descriptors turn this off, so they never fail on dependents.
				if (m_DoDependencyCheck)
				{
					String type = ConstantMaps.cwTypeDispenser.int2type(m_ComponentType);
					ComponentInSetInfo csi = m_ComponentSet.lookupAvailable(m_ComponentName, type);
	
					// The component must be known to the ComponentSet. Otherwise the delete halts.
					if (csi == null)
					{
						// this shouldn't happen. Throw a HALT exception
						CxExceptionObject excObject = CxContext.msgs.generateMsg(2807,6, m_ComponentName);
						throw new DeployHaltException(excObject, 2813, null);
					}
					// get all deps
					Set deps = csi.getAllDependents();
					if (deps != null && deps.size() > 0)
					{
						hasSiblings = true;
						// get dependents' names
						Iterator it = deps.iterator();
						ComponentInSetInfo dep;
						while(it.hasNext())
						{
							dep = (ComponentInSetInfo)it.next();
							podnames.append(dep.getComponentName()).append(", ");
						}
					}
				}
				if (hasSiblings)
				{
					// Outside design mode, dependents always block a simple delete. In design
					// mode, only m_ForceDelete lets the delete go ahead.
					if (!designMode)
					{
						CxExceptionObject excObject = CxContext.msgs.generateMsg(2804,6, 
							m_ComponentName,
							podnames.toString());
						throw new DeployHaltException(excObject, 2813, null);
					}
					else
					{
						// design mode
						if (!m_ForceDelete)
						{
							CxExceptionObject excObject = CxContext.msgs.generateMsg(2803,6, m_ComponentName,
							podnames.toString());
							throw new DeployHaltException(excObject, 2813, null);
						}
					}
				}
			}
		}

		/**
		 * Checks to make sure that the owner component doesn’t have 
		 * any Unresolved Events in the EventTable 
		 * @param compName component name.
		 * @param compType Component Type.
		 */
		protected void checkUnresolvedEvents(String compName, int compType) throws InterchangeExceptions
		{
			PersistentBusObjState busObj = new PersistentBusObjState();
			
			// Only events whose status is 0 are counted. Only collaborations (6) and connectors
			// (1) are checked.
			int statusType = 0;
			
			if(compType == 6 ||
			   compType == 1)
			{
				int count = busObj.getEventCountForOwnerForStatus(statusType, compName);
				if(count > 0)
				{
					// this shouldn't happen. Throw a HALT exception
					CxExceptionObject excObject = CxContext.msgs.generateMsg(2882, 6, m_ComponentName,
						Integer.toString(count), m_ComponentName);
					throw new DeployHaltException(excObject, 2813, null);
				}
			}
		}

		/**
			Name of component to be deleted
			This will be the key used to look up dependency information.
		*/
		String m_ComponentName;
		/**
			Component type
		*/
		int m_ComponentType;
		/**
			Initialization properties. Some types need more propertie apart from the name and type.
		*/
		HashMap m_Props;
		/**
			The retrieved repos object for a component.
			Other operations will need this object.
		*/
		RepositoryEntity m_Repos;
		/**
			Persistent session.
		*/
		PersistentSession m_ps;
		/**
			Jar-specific set of components currently being worked with
		*/
		ComponentSet m_ComponentSet;
		/**
			If false, the simple delete will not do the depends-on check.
		*/
		boolean m_DoDependencyCheck = true;
		/**
			Whether this is a deep-delete, ie., should this component's dependencies
			be explicitly deleted
		*/
		boolean m_DeepDelete = false;
		/**
			Whether this component should be deleted if dependencies error is encountered
		*/
		boolean m_ForceDelete = false;
	}

	/**
	 * Records the version at prepare time, because runtime cleanup after the commit needs it.
	 */
	static class CxBODeleteDescriptor extends CxComponentDeleteDescriptor
	{
		CxBODeleteDescriptor()
		{
			m_ComponentType = 0;
		}

		void prepareDelete() throws InterchangeExceptions
		{
			isDeleteAllowed(true);

			m_Repos = new ReposBusObjSpecification().retrieve(m_ComponentName);
			version = m_Repos.getEntityVersion();
		}

		void doDelete() throws InterchangeExceptions
		{
			// doDelete is a no-op while m_Repos is null, so a descriptor that was never prepared
			// deletes nothing.
			if (m_Repos != null)
			{
				((ReposBusObjSpecification)m_Repos).delete(m_ps);
			}
		}

		CxVersion version;
	}

	static class CxMapDeleteDescriptor extends CxComponentDeleteDescriptor
	{
		CxMapDeleteDescriptor()
		{
			m_ComponentType = 2;
		}

		void prepareDelete() throws InterchangeExceptions
		{
			// a map that the engine still has loaded cannot be deleted
			boolean flag = true;
			// If the engine lookup throws, the flag stays true and the delete is allowed.
			try
			{
				if (EngineGlobals.getEngine().getMap(m_ComponentName,
					2) != null)
				{
					flag = false;
				}
			}
			catch(Exception ex)
			{
				 //no way to figure out what went wrong
			}
			isDeleteAllowed(flag);
			m_Repos = new ReposNativeMapDefinition().retrieve(m_ComponentName);
			version = m_Repos.getEntityVersion();
		}

		void doDelete() throws InterchangeExceptions
		{
			if (m_Repos != null)
			{
				((ReposNativeMapDefinition)m_Repos).delete(m_ps,false);
			}
		}

		CxVersion version;

	}
	static class CxConnectorDeleteDescriptor extends CxComponentDeleteDescriptor
	{
		CxConnectorDeleteDescriptor()
		{
			m_ComponentType = 1;
		}

		void prepareDelete() throws InterchangeExceptions
		{
			// must not be active
			boolean flag = true;
			Engine rt;
			try
			{
				rt = EngineGlobals.getEngine();
				// An exception from the lookup leaves the flag true. Only a connector found in a
				// state other than InactiveState is blocked.
				if (!(rt.getConnector(m_ComponentName).getBOMState() instanceof  InactiveState))
				{
					flag = false;
				}
			}
			catch(Exception ex)
			{
				 //no way to figure out what went wrong
			}
			isDeleteAllowed(flag);
			
			// Validation context step.
			// Connector must not have unresolved events.
			checkUnresolvedEvents(m_ComponentName, m_ComponentType);
			
			
			m_Repos = new ReposConnector().retrieve(m_ComponentName);
		}

		void doDelete() throws InterchangeExceptions
		{
			if (m_Repos != null)
			{
				((ReposConnector)m_Repos).delete(m_ps);
			}
		}

	}
	static class CxRelationDeleteDescriptor extends CxComponentDeleteDescriptor
	{
		CxRelationDeleteDescriptor()
		{
			m_ComponentType = 5;
		}

		void prepareDelete() throws InterchangeExceptions
		{
			// Retrieved before the check because activity is read from the repository entity
			// itself.
			ReposRelnDefinition rrd = new ReposRelnDefinition().retrieve(m_ComponentName);
			isDeleteAllowed(!rrd.isActive());
			m_Repos = rrd;
			version = m_Repos.getEntityVersion();
		}

		void doDelete() throws InterchangeExceptions
		{
			if (m_Repos != null)
			{
				((ReposRelnDefinition)m_Repos).delete(m_ps);
			}
		}

		CxVersion version;
	}
	static class CxCollabDeleteDescriptor extends CxComponentDeleteDescriptor
	{
		CxCollabDeleteDescriptor()
		{
			m_ComponentType = 6;
		}

		void prepareDelete() throws InterchangeExceptions
		{
			// must not be active
			boolean flag = true;
			CollaborationManager c;
			try
			{
				// A null result or an exception means the collaboration is not active, and the
				// delete is allowed.
				c = EngineGlobals.getEngine().getCollaboration(m_ComponentName);
				if (c!=null && c.isActive())
				{
					flag = false;
				}
			}
			catch(Exception ex)
			{
				 //no way to figure out what went wrong
			}
			isDeleteAllowed(flag);

			// Validation context step.
			// Collaboration must not have unresolved events.
			checkUnresolvedEvents(m_ComponentName, m_ComponentType);

			m_Repos = new ReposCollaboration().retrieve(m_ComponentName);
			version = m_Repos.getEntityVersion();

		}

		void doDelete() throws InterchangeExceptions
		{
			if (m_Repos != null)
			{
				((ReposCollaboration)m_Repos).delete(m_ps);
			}
		}

		CxVersion version;
	}

	static class CxCollabTemplateDeleteDescriptor extends CxComponentDeleteDescriptor
	{
		CxCollabTemplateDeleteDescriptor()
		{
			m_ComponentType = 8;
		}

		void prepareDelete() throws InterchangeExceptions
		{
			// a collaboration template is always deletable
			isDeleteAllowed(true);

			m_Repos = new ReposCollaborationTemplate().retrieve(m_ComponentName);
			version = m_Repos.getEntityVersion();

		}

		void doDelete() throws InterchangeExceptions
		{
			if (m_Repos != null)
			{
				((ReposCollaborationTemplate)m_Repos).delete(m_ps);
			}
		}

		CxVersion version;
	}


	static class CxBenchmarkDeleteDescriptor extends CxComponentDeleteDescriptor
	{
		CxBenchmarkDeleteDescriptor()
		{
			m_ComponentType = 9;
		}

		void prepareDelete() throws InterchangeExceptions
		{
			// only a benchmark with status 0 can be deleted
			boolean flag = true;

			// m_Repos is set before the check, so it is populated even when the check then halts.
			ReposBenchMark r = new ReposBenchMark().retrieve(m_ComponentName);
			if (r.getStatus() == 0)
			{
				// ok for flag to be true
			}
			else
			{
				flag = false;
			}
			m_Repos = r;
			isDeleteAllowed(flag);

		}

		void doDelete() throws InterchangeExceptions
		{
			if (m_Repos != null)
			{
				((ReposBenchMark)m_Repos).deleteBenchmark(m_ps);
			}
		}
	}

	static class CxDBConnDeleteDescriptor extends CxComponentDeleteDescriptor
	{
		CxDBConnDeleteDescriptor()
		{
			m_ComponentType = 7;
		}

		void prepareDelete() throws InterchangeExceptions
		{
			// deep delete always OK
			isDeleteAllowed(true);
			// m_Repos is the shared pool manager instance, and the delete goes by connection name.
			m_Repos = ReposDBConnectionPoolManager.getInstance();

		}

		void doDelete() throws InterchangeExceptions
		{
			if (m_Repos != null)
			{
				((ReposDBConnectionPoolManager)m_Repos).deleteDBConnection(m_ComponentName);
			}
		}
	}

	static class CxScheduleDeleteDescriptor extends CxComponentDeleteDescriptor
	{
		CxScheduleDeleteDescriptor()
		{
			m_ComponentType = 10;
			// No dependency check, so a schedule never blocks a simple delete because of
			// dependents.
			m_DoDependencyCheck = false;
		}

		void prepareDelete() throws InterchangeExceptions
		{
			isDeleteAllowed(true);
			m_Repos = new ReposScheduleEntry();

		}

		void doDelete() throws InterchangeExceptions
		{
			if (m_Repos != null)
			{
				// Reads the "version" and "subtype" attributes from the request. Without a
				// subtype, parseInt receives null and throws NumberFormatException.
				String verid = (String)m_Props.get("version");
				int type = Integer.parseInt((String)m_Props.get("subtype"));
				((ReposScheduleEntry)m_Repos).deleteAll(m_ps, type,
					m_ComponentName, verid);

			}
		}
	}
}
