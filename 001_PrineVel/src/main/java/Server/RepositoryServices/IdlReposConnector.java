package Server.RepositoryServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.ResourceManagement.ResourceAllocationInfo;
import PrineVel.ResourceManagement.ResourceInfo;

import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposConnMapping;
import PrideTia.IReposConnMappingEnum;
import PrideTia.IReposConnMappingEnumHelper;
import PrideTia.IReposConnMappingHelper;
import PrideTia.IReposConnectorPOA;
import PrideTia.IReposPropEnum;
import PrideTia.IReposPropEnumHelper;
import PrideTia.IReposProperty;
import PrideTia.IReposPropertyHelper;
import PrideTia.IReposResource;
import PrideTia.IReposResourceHelper;
import PrideTia.IReposStringEnum;
import PrideTia.IResource;

import Server.OrbObjActivator;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * Provides CORBA implementation of Repository Class <code>Connector</code>
 */
public class IdlReposConnector extends IReposConnectorPOA implements CwSecurable {
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";
	
	/**
	 * Only the one-argument constructor and setReposConnector set this; after the no-argument
	 * constructor it stays null until then, and every delegating method would fail.
	 */
	private ReposConnector reposConnector;

	private Hashtable mercatorMaps;
	/**
	 * Null until setSessionContext is called; it is passed as-is to the access checks and to
	 * IdlCache cleanup registration.
	 */
	private CwSessionContext mySessionContext = null;

	/**
	 * IdlReposConnector constructor.
	 */
	public IdlReposConnector() {
		super();
	}

	/**
	 * IdlReposConnector constructor.
	 * @param rc ReposConnector
	 * @exception ICxServerError
	 */
	public IdlReposConnector(ReposConnector rc) throws ICxServerError {
		reposConnector = rc;
	}

    /**
     * Sets the session context.
     * Required by CwSecurable.
     */
    public void setSessionContext(CwSessionContext sessionContext) {
        mySessionContext = sessionContext;
    }
    /**
     * Returns the session context.
     * Required by CwSecurable.
     */
    public CwSessionContext getSessionContext() {
        return mySessionContext;
    }   

	/**
	 * Saves this connector after checking create or modify access on it.
	 * @exception ICxServerError
	 */
	public final void Isave() throws ICxServerError {
	    // The access check happens before write, so a denied check leaves the repository
	    // untouched.
	    CwAuthService authService = CxContext.getAuthService();
	    try {
	    	// A new object is checked with access code 1 and an existing one with 2; the entity
	    	// type code 4 is the same in both branches.
	    	if (reposConnector.getIsNewObject()) {
	            authService.checkAccess(mySessionContext, 4,reposConnector.getEntityName(),1);
	        }
	        else {
	            authService.checkAccess(mySessionContext, 4,reposConnector.getEntityName(), 2); 		    	
	        }
			// Write runs before updateBusObjManager, so that update reflects the stored state; a
			// write failure skips it.
			reposConnector.write(true);
			reposConnector.updateBusObjManager();
		} catch (InterchangeExceptions repE) {
			// Message number 0 is used, so the repository's own message number is dropped here.
			throw new ICxServerError(repE.getMessage(), 0);
		}
	}

	/**
	 * Adds a supported business object spec to this connector.
	 * @param busobj java.lang.String
	 * @param start_UP boolean
	 * @exception ICxServerError
	 */
	public final void IaddSupportedSpec(java.lang.String busobj, boolean start_UP) throws ICxServerError {
		try {
			reposConnector.addSupportedBusObjSpec(busobj, start_UP);
		} catch (RepositoryException e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}

	/**
	 * Add delta support to this connector.
	 * @param busobj java.lang.String
	 * @param start_UP boolean
	 * @exception ICxServerError
	 */
	public final void IaddDeltaSupport(java.lang.String busobj, boolean start_UP) throws ICxServerError {
		try {
			reposConnector.addDeltaSupport(busobj, start_UP);
		} catch (RepositoryException e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}

	/**
	 * Removes a supported business object spec from this connector.
	 * @param busObjName java.lang.String
	 * @exception ICxServerError
	 */
	public final void IdeleteSupportedSpec(java.lang.String busObjName) throws ICxServerError {
		try {
			reposConnector.deleteSupportedBusObjSpec(busObjName);
		} catch (InterchangeExceptions repE) {
			throw new ICxServerError(repE.getMessage(), 0);
		}
	}

	/**
	 * Checks whether the business object is mapped onto this connector.
	 * @param busObjName java.lang.String
	 * @exception ICxServerError
	 */
	public final boolean IisMapped(java.lang.String busObjName) throws ICxServerError {
		try {
			return reposConnector.isMapped(busObjName);
		} catch (InterchangeExceptions repE) {
			throw new ICxServerError(repE.getMessage(), 0);
		}
	}

	/**
	 * Return "true" if this connector supports delta object.
	 * @param busObjSpec java.lang.String
	 * @exception ICxServerError
	 */
	public final boolean IisDeltaSupported(java.lang.String busObjSpec) throws ICxServerError {
		try {
			return reposConnector.isDeltaSupported(busObjSpec);
		} catch (InterchangeExceptions repE) {
			throw new ICxServerError(repE.getMessage(), 0);
		}
	}

	/**
	 * Returns a list of all supported business object specs defined on this connector
	 * @return IReposStringEnum
	 * @exception ICxServerError
	 */
	public final IReposStringEnum IgetAllSupportedBusObjSpecs() throws ICxServerError {
		try {
			// Any exception, including a runtime one, is reported as ICxServerError carrying only
			// its message.
			return IdlReposStringEnum.createIReposStringEnum(reposConnector.getSupportedBusObjSpecs(),mySessionContext);
		} catch (Exception e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}

	/**
	 * Returns a list of all business object specifications that are set as delta support for this connector.
	 * @return IReposStringEnum
	 * @exception ICxServerError
	 */
	public final IReposStringEnum IgetAllBusObjDeltaSupports() throws ICxServerError {
		try {
			return IdlReposStringEnum.createIReposStringEnum(reposConnector.getAllBusObjDeltaSupports(),mySessionContext);
		} catch (Exception e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}

	/**
	 * Creates an empty Property with the specified name.  Returns an object reference.
	 * @param name java.lang.String
	 * @return IReposProperty
	 * @exception ICxServerError
	 */
	public final IReposProperty IcreateEmptyProperty(java.lang.String name) throws ICxServerError {
		try {
			// The new property is labelled with "Connector " plus this connector's name, e.g.
			// "Connector Foo" for entity "Foo".
			IReposProperty objRef = IReposPropertyHelper.narrow(OrbObjActivator.registerObject(new IdlReposProperty(reposConnector.createEmptyProperty(name, "Connector " + reposConnector.getEntityName()),mySessionContext)));
            // Each reference handed out is registered for cleanup under this session, so it is
            // released with the session rather than left active in the POA.
            IdlCache.addToCleanup(mySessionContext, objRef);
            return objRef;
		} catch (CorbaActiveObjException e) {
			throw new ICxServerError(e.getMessage(), 0);
		} catch (InterchangeExceptions repE) {
			throw new ICxServerError(repE.getMessage(), 0);
		}
	}

	/**
	 * Gets all the application end connector configuration information.
	 * @return java.lang.String
	 * @exception ICxServerError
	 */
	public final String IgetAppEndConfigInfo() throws ICxServerError {
		// A null property string is reported as an error instead of being returned to the client.
		String propString = reposConnector.getXMLPropertyString();
		if (propString == null) {
			throw new ICxServerError("No proprties was found for connector" + reposConnector.getEntityName(), 0);
		}
		return propString;
	}

	/**
	 * Returns the Property wrapped in an OBJECT reference.
	 * @param name java.lang.String
	 * @return IReposProperty
	 * @exception ICxServerError
	 */
	public final IReposProperty IgetProperty(java.lang.String name) throws ICxServerError {
		try {
			IReposProperty objRef = IReposPropertyHelper.narrow(OrbObjActivator.registerObject(new IdlReposProperty(reposConnector.getProperty(name),mySessionContext)));
            IdlCache.addToCleanup(mySessionContext, objRef);
			return objRef;
		} catch (CorbaActiveObjException e) {
			throw new ICxServerError(e.getMessage(), 0);
		} catch (InterchangeExceptions repE) {
			throw new ICxServerError(repE.getMessage(), 0);
		}
	}

	/**
	 * Adds a Property object to this connector.
	 * @param objRef IReposProperty
	 * @exception ICxServerError
	 */
	public final void IaddProperty(IReposProperty objRef) throws ICxServerError {
		try {
			// The reference must belong to a servant active in the root POA; otherwise one of the
			// POA exceptions below is raised. A servant of another type fails the cast with
			// ClassCastException, which is not caught.
			IdlReposProperty idlProp = (IdlReposProperty)CxCorbaConfig.getRootPOA().reference_to_servant(objRef);
			reposConnector.addProperty(idlProp.getReposProperty());
		} catch (ObjectNotActive oNact) {
			throw new ICxServerError(oNact.getMessage(), 0);
		} catch (WrongAdapter wA) {
			throw new ICxServerError(wA.getMessage(), 0);
		} catch (WrongPolicy wP) {
			throw new ICxServerError(wP.getMessage(), 0);
		} catch (InterchangeExceptions repE) {
			throw new ICxServerError(repE.getMessage(), 0);
		}
	}

	/**
	 * Deletes a Property from this connector.
	 * @param propName java.lang.String
	 * @exception ICxServerError
	 */
	public final void IdeleteProperty(java.lang.String propName) throws ICxServerError {
		try {
			reposConnector.deleteProperty(propName);
		} catch (InterchangeExceptions repE) {
			throw new ICxServerError(repE.getMessage(), 0);
		}
	}

	/**
	 * Creates an empty Mapping with the specified name.
	 * The mapping must be filled in and then added to this connector.
	 * @param name java.lang.String
	 * @return IReposConnMapping
	 * @exception ICxServerError
	 */
	public final IReposConnMapping IcreateEmptyMap(java.lang.String name) throws ICxServerError {
		try {
			// The map is built unattached; it only joins this connector when passed back through
			// IaddMapping.
			IReposConnMapping objRef = IReposConnMappingHelper.narrow(OrbObjActivator.registerObject(new IdlReposConnMapping(new ReposMercMap(name))));
            IdlCache.addToCleanup(mySessionContext, objRef);
            return objRef;
		} catch (CorbaActiveObjException e) {
			throw new ICxServerError(e.getMessage(), 0);
		} catch (RepositoryException repE) {
			// Unlike the other wrappers, this one keeps the repository's message number.
			throw new ICxServerError(repE.getMessage(), repE.getExceptionObject().getMsgNumber());
		}		
	}

	/** Adds a Mapping object to this connector.
	 * @param objRef IReposConnMapping
	 * @exception ICxServerError
	 */
	public final void IaddMapping(IReposConnMapping objRef) throws ICxServerError {
		try {
			// Same servant lookup rule as IaddProperty: the reference must be active in the root
			// POA.
			IdlReposConnMapping idlMap = (IdlReposConnMapping)CxCorbaConfig.getRootPOA().reference_to_servant(objRef);
			reposConnector.addMapping(idlMap.getReposConnMapping());
		} catch (ObjectNotActive oNact) {
			throw new ICxServerError(oNact.getMessage(), 0);
		} catch (WrongAdapter wA) {
			throw new ICxServerError(wA.getMessage(), 0);
		} catch (WrongPolicy wP) {
			throw new ICxServerError(wP.getMessage(), 0);
		} catch (RepositoryException repE) {
			throw new ICxServerError(repE.getMessage(), 0);
		}
	}

	/**
	 * Deletes a mapping object from this connector.
	 * @param busObjName java.lang.String
	 * @exception ICxServerError
	 */
	public final void IdeleteMapping(java.lang.String busObjName) throws ICxServerError {
		try {
			reposConnector.deleteMapping(busObjName);
		} catch (RepositoryException repE) {
			throw new ICxServerError(repE.getMessage(), 0);
		}
	}

	/**
	 * Returns a list of all the mapping objects for this connector.
	 * @return IReposConnMappingEnum
	 */
	public final IReposConnMappingEnum IgetAllMappings() throws ICwServerNullException {
		Vector v = null;
		IReposConnMappingEnum ircme = null;
		CxVector objRefArray = new CxVector();
		// A null enumeration means no mappings; an empty enumeration object is returned rather
		// than null.
		Enumeration mercatorMapEnum = reposConnector.getAllMercMappings();
		try {
			if (mercatorMapEnum == null) {
				v = new Vector(1);
				ircme = IReposConnMappingEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposConnMappingEnum(v.elements())));
			} else {
				IReposConnMapping currentMerc;
				while (mercatorMapEnum.hasMoreElements()) {
					// Each element is cast to ReposMercMap; an element of another type would raise
					// ClassCastException, which is not caught.
					currentMerc = IReposConnMappingHelper.narrow(OrbObjActivator.registerObject(new IdlReposConnMapping((ReposMercMap) mercatorMapEnum.nextElement())));
                    // Every element reference is registered for cleanup, as well as the
                    // enumeration itself below.
                    IdlCache.addToCleanup(mySessionContext, currentMerc);
                    objRefArray.addElement(currentMerc);
				}
				ircme = IReposConnMappingEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposConnMappingEnum(objRefArray.elements())));
			}
		} catch (CorbaActiveObjException e) {
		    CxContext.log.logMsg(e.getMessage());
		    // Registration failure is logged, and the client gets a generic server message instead
		    // of the CORBA error.
		    throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
		}
        // Runs for both the empty and the filled enumeration.
        IdlCache.addToCleanup(mySessionContext, ircme);
		return ircme;
	}

	/**
	 * Returns a list of all the Property objects for this connector.
	 * @return IReposPropEnum
	 */
	public final IReposPropEnum IgetAllProperties() throws ICwServerNullException {
		Vector v = null;
		IReposPropEnum irge = null;
		CxVector objRefArray = new CxVector();
		// Same contract as IgetAllMappings: null yields an empty enumeration.
		Enumeration propertyEnum = reposConnector.getAllProperties();
		try {
			if (propertyEnum == null) {
				v = new Vector(1);
				irge = IReposPropEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposPropEnum(v.elements())));
			} else {
				IReposProperty currentProperty;
				while (propertyEnum.hasMoreElements()) {
					currentProperty = IReposPropertyHelper.narrow(OrbObjActivator.registerObject(new IdlReposProperty((ReposProperty) propertyEnum.nextElement(),mySessionContext)));
					objRefArray.addElement(currentProperty);
					IdlCache.addToCleanup(mySessionContext, currentProperty);
				}
				irge = IReposPropEnumHelper.narrow(OrbObjActivator.registerObject(new IdlReposPropEnum(objRefArray.elements())));
			}	
        } catch (CorbaActiveObjException e) {
		    CxContext.log.logMsg(e.getMessage());
		    throw new ICwServerNullException(CxContext.msgs.generateMsg(40,2).getMsg(), 0, 12, 0);
		}
        IdlCache.addToCleanup(mySessionContext, irge);
		return irge;
	}

	/**
	 * Get all the resources associated with this connector.
	 * @return IResource[]
	 * @exception ICwServerException
	 */
	public final IResource[] IgetAllResources() throws ICwServerException{
		ResourceInfo[] shareConResEnum = null;
		IResource[] resources = null;
		try{
    		shareConResEnum =  reposConnector.getAllResources();
    		// The repository enumeration is converted to the IDL resource array here; only
    		// RepositoryException is translated.
    		resources = ResourceInfo.getIResourceInfoArray(shareConResEnum);
		}catch (RepositoryException repE) {
			throw new ICwServerException(repE.getMessage(), 0, 0, 0);
		}
		return resources;
	}
	
	/**
	 * Update all the resources associated with this connector.
	 * @param resources IResource[]
	 * @exception ICwServerException
	 */
	public void IupdateResources(IResource[] resources) throws ICwServerException {
		try{			
			// A null resources array or null allocArray raises NullPointerException, which the
			// catch turns into ICwServerException.
			ResourceInfo[] resArray = new ResourceInfo[resources.length];
			for (int i = 0; i < resArray.length; i++) {
				ResourceAllocationInfo[] resAllocArray =
					new ResourceAllocationInfo[resources[i].allocArray.length];
				for (int j = 0; j < resAllocArray.length; j++) {
					resAllocArray[j] = new ResourceAllocationInfo(
						resources[i].allocArray[j].resourceClassName,
						resources[i].allocArray[j].resourceTag,
						resources[i].allocArray[j].minAllocValue,
						resources[i].allocArray[j].maxAllocValue);
				}
				resArray[i] = new ResourceInfo(resources[i].resourceName, resources[i].resourceValue, resAllocArray);
				// Resources are added one at a time; a failure part-way leaves the earlier ones
				// already added.
				reposConnector.addResource(reposConnector, resArray[i],true);
			}
		}catch (Exception e) {
			throw new ICwServerException(e.getMessage(), 0, 0, 0);
		}
	}		
	
	/**
	 * Returns the named ReposResource object, with its value retrieved,
	 * wrapped in an object reference.
	 * 
	 * @param resName String name of resource
	 * @see IReposResource
	 * 
	 * @return IReposResource object reference wrapped around the ReposResource
	 * @exception ICwServerException
	 */
	public final IReposResource IgetResource(java.lang.String resName) throws ICwServerException{
        try{
            // The type argument is the string "3", e.g. Integer.toString(3) gives "3".
            ReposResource idlStructRes = new ReposResource(resName,reposConnector.getEntityName(), Integer.toString(3));
            idlStructRes.retrieveValue();
            IdlReposResource idlRes = new IdlReposResource(idlStructRes);
            // Registered with the root POA directly rather than through OrbObjActivator, so POA
            // exceptions are translated here.
            IReposResource objRef = IReposResourceHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(idlRes));
            IdlCache.addToCleanup(mySessionContext, objRef);
            return objRef;
        }catch (InterchangeExceptions repE){
            // Keeps the repository message number and passes 4 as the third field.
            throw new ICwServerException(repE.getMessage(), repE.getExceptionObject().getMsgNumber(), 4, 0);
        }catch (ServantNotActive snae) {
            throw new ICwServerException(snae.getMessage(), 0, 0, 0);
        }catch (WrongPolicy wpe) {
            throw new ICwServerException(wpe.getMessage(), 0, 0, 0);
        }
	}

    /**
     * Returns a new, empty ReposResource of the given name wrapped in an
     * object reference. Its value is not retrieved.
     * 
     * @param resName the name of the resource.
     * @see IReposResource
     * 
     * @return a reference to the IReposResource.
     * @exception ICwServerException
     */
    public final IReposResource IgetEmptyResource(String resName) throws ICwServerException {
        ReposResource idlStructRes = new ReposResource(resName,reposConnector.getEntityName(), Integer.toString(3));
        try {
            IdlReposResource idlRes = new IdlReposResource(idlStructRes);
            IReposResource objRef = IReposResourceHelper.narrow(CxCorbaConfig.getRootPOA().servant_to_reference(idlRes));
            IdlCache.addToCleanup(mySessionContext, objRef);
            return objRef;
        } catch (ServantNotActive e) {
            throw new ICwServerException(e.getMessage(), 0, 0, 0);
        } catch (WrongPolicy e) {
            throw new ICwServerException(e.getMessage(), 0, 0, 0);
        }
    }  
    
	/**
	 * Returns the version of this connector, as a string.
	 * 
	 * @return java.lang.String
	 */
	public final java.lang.String Iversion() {
	    
		// A connector without a version returns "" instead of null, so CORBA string marshalling
		// never sees null.
		if (reposConnector.getEntityVersion() != null) {
			return reposConnector.getEntityVersion().toString();
		} else {
			return "";
		}
	}

    /**
     * Sets the version of this connector.
     * 
     * @param s java.lang.String
     */
    public final void Iversion(java.lang.String s) {
        try {
            // An unparsable version string throws InterchangeExceptions, which is caught, so the
            // old version stays.
            reposConnector.setEntityVersion(new CxVersion(s));
        } catch (InterchangeExceptions ie) {
            // the version is left unchanged
        }
    }

    /**
     * Compares two versions together. Always returns 0.
     * 
     * @param s java.lang.String
     * @return int
     */
    public final int IcompareVersionTo(java.lang.String s) {
		// Ignores its argument and reports equal for any input.
		return 0;
	}

	/**
	 * Assigns a 'configured' status to this connection.
	 * 
	 * @param s java.lang.String
	 */
	public final void IConfiguredStatus(java.lang.String s) {
		reposConnector.setConfiguredStatus(s);
	}
	
	/**
	 * Returns the 'configured status' of this connection.
	 * 
	 * @return java.lang.String
	 */
	public final java.lang.String IConfiguredStatus() {
		return reposConnector.getConfiguredStatus();
	}
	
	/**
	 * Returns the send queue of this connector.
	 * 
	 * @return java.lang.String
	 */
	public final java.lang.String IsendQueue() {
		return reposConnector.getSendQueue();
	}

	/**
	 * Sets the send queue for this connector.
	 * 
	 * @param s java.lang.String
	 */
	public final void IsendQueue(java.lang.String s) {
		reposConnector.setSendQueue(s);
	}
	
	/**
	 * Returns the 'listening' queue of this connector.
	 * 
	 * @return java.lang.String
	 */
	public final java.lang.String IlistenQueue() {
		return reposConnector.getListenQueue();
	}
	
	/**
	 * Sets the listening queue for this connector.
	 * 
	 * @param s java.lang.String
	 */
	public final void IlistenQueue(java.lang.String s) {
		reposConnector.setListenQueue(s);
	}
	
	/**
	 * Returns the maximum transaction level supported by this connector.
	 * 
	 * @return int
	 */
	public final int ImaxTranLevelSupported() {
		return reposConnector.getMaxTranLevelSupported();
	}
	
	/**
	 * Sets the maximum transaction level supported for this connector.
	 * 
	 * @param i int
	 */
	public final void ImaxTranLevelSupported(int i) {
		reposConnector.setMaxTranLevelSupported(i);
	}
	
	/**
	 * Gets the name of the Connector object.
	 * @return java.lang.String
	 */
	public final java.lang.String Iname() {
		return reposConnector.getEntityName();
	}
	
	/**
	 * Returns the wrapped Repository ReposConnector object.  This method is
	 * used on the server side.
	 * @return ReposConnector
	 */
	public final ReposConnector getReposConnector() {
		return reposConnector;
	}
	
	/**
	 * Set the server side Repository object wrapped by IReposConnector
	 * @param newReposConnector ReposConnector
	 */
	public final void setReposConnector(ReposConnector newReposConnector) {
		reposConnector = newReposConnector;
	}

	/**
	 * Save the idl connector and its corresponding Repository connector in the server.
	 * @param sync boolean flag indicating if the connector and its properties are to be marked as new objects.
	 */
	public final void IsaveInsert(boolean sync) throws ICwServerException {
		// When sync is set, the connector and all its properties are flagged new before saving, so
		// Isave checks create (1) rather than modify access and writes them as inserts.
		if (sync) {
			reposConnector
						.setIsNewObject(true);
			//set is new object for the properties.
			Enumeration enumProps = reposConnector.getAllProperties();
			// Assumes getAllProperties is non-null here; IgetAllProperties treats null as
			// possible, and a null would raise NullPointerException.
			while (enumProps.hasMoreElements()) {
				ReposProperty reposProp = (ReposProperty) enumProps.nextElement();
				reposProp.setIsNewObject(true);
			}
		}
		try {
			Isave();
		} catch (ICxServerError e) {
			// Access or write errors from Isave are rethrown with 4 as the third field and the
			// message number 0.
			throw new ICwServerException(e.getMessage(), 0, 4, 0);
		}		
	}

    /**
     * Get settings for reposConnector from XML.
     *
     * @param xmlString String
     * @param isNew boolean
     */
    public void IinitFromXML(String xmlString, boolean isNew)  throws ICwServerException{
        reposConnector.initFromXML(xmlString, isNew);
    }

    /**
     * Get settings from reposConnector to XML.
     * @return String
     */
    public String ItoXML() throws ICwServerException{
        return reposConnector.toXML();
    }

}
