/*
 * Exposes one repository native map definition to CORBA clients by forwarding each IDL call to a
 * ReposNativeMapDefinition delegate and turning repository, security and POA exceptions into
 * ICxServerError, ICwServerException or ICwServerNullException. Properties, DLM info objects,
 * model DLM methods and enumerations that the delegate returns are wrapped in servant objects,
 * registered with the ORB through OrbObjActivator, narrowed to their typed interfaces and queued
 * in IdlCache for cleanup under the held session context. Loading, unloading, saving and compiling
 * first ask the auth service for access using that session context. The two constructors that take
 * no session context leave it null until setSessionContext is called. Static printMap helpers
 * write map attributes as labelled trace lines to the log or to standard output.
 */
package Server.RepositoryServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;

import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IModelDLMMethod;
import PrideTia.IModelDLMMethodHelper;
import PrideTia.IReposNativeMapDLMInfo;
import PrideTia.IReposNativeMapDLMInfoHelper;
import PrideTia.IReposNativeMapDefinitionPOA;
import PrideTia.IReposPropEnum;
import PrideTia.IReposPropEnumHelper;
import PrideTia.IReposProperty;
import PrideTia.IReposPropertyHelper;
import PrideTia.IStringEnumeration;
import PrideTia.IStringEnumerationHelper;
import PrideTia.NativeMapDLMInfo;
import PrideTia.NativeMapId;
import PrideTia.NativeMapInstanceAttributes;
import PrideTia.VersionRelatedInformation;

import Server.IdlStringEnumeration;
import Server.OrbObjActivator;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * CORBA servant for a single native map definition; every instance method reads or changes the
 * delegate, and the session context is used for access checks and for IdlCache cleanup
 * registration.
 */
public class IdlReposNativeMapDefinition extends IReposNativeMapDefinitionPOA
    implements CwSecurable
{

    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

    /**
     * NativeMapDefinition constructor wrapping an existing definition
     */
    public IdlReposNativeMapDefinition(ReposNativeMapDefinition nmd)
    {
        // Wraps a definition that already exists; the session context stays null here.
        this.delegate = nmd;
    }

    public IdlReposNativeMapDefinition(ReposNativeMapDefinition nmd, CwSessionContext sc)
    {
        this.delegate = nmd;
        this.mySessionContext = sc;
    }
    /**
     * NativeMapDefinition constructor with a new maps attributes
     */
    public IdlReposNativeMapDefinition(NativeMapInstanceAttributes native_map_attributes, CwSessionContext sc) 
        throws ICxServerError
    {
        try 
        {
        	// Builds a new repository definition from the supplied name and version before any
        	// other attribute is applied.
        	delegate = ReposNativeMapDefinition.createInstance(
                native_map_attributes.name, 
                native_map_attributes.versionInfo.version);
        } 
        catch (InterchangeExceptions e) 
        {
        	// The repository message number is kept in the IDL error so clients can see which
        	// repository condition failed.
        	throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
        this.mySessionContext = sc;
        // Applies name, version info and DLM info in that order; dlmInfo and its dlm must be
        // non-null, because IsetDLMInfo reads their fields directly.
        IsetInstanceAttributes(native_map_attributes);
    }

    /**
     * NativeMapDefinition constructor with a map ID.
     */
    public IdlReposNativeMapDefinition(NativeMapId map_ID) 
        throws ICwServerException
    {
        try 
        {
            // Looks up an existing definition by name and version; a failed lookup becomes
            // ICwServerException carrying the repository message number and the fixed codes 4 and
            // 0.
            this.delegate = ReposNativeMapDefinition.findInstance(map_ID.name, map_ID.version);
        } 
        catch (InterchangeExceptions e) 
        {
            ICwServerException ssex = new ICwServerException(e.getMessage(), 
                                                             e.getExceptionObject().getMsgNumber(),
                                                             4,
                                                             0);
            throw ssex;
        }
    }

    /** set the session context for this object
     * @param a_mySessionContext - the session context
     */
    public void setSessionContext(CwSessionContext a_mySessionContext)
    {
    	// Later access checks and cleanup registrations use whatever context is set here.
    	this.mySessionContext = a_mySessionContext;
    }

    /** get the session context for this object
     * @return mySessionContext - the session context
     */
   	public CwSessionContext getSessionContext()
   	{
   		return mySessionContext;
   	}

    ///////////////////////////////////////////////////////////////////////////
    // Map status
    /**
     * Sets the status of the map.
     *
     * @param status The new status of the map.
     */
    public void IsetStatus(final int status)
    {
    	delegate.setStatus(status);
    }

    /**
     * Gets the status of the map.
     * @return The status of the map.
     */
    public int IgetStatus()
    {
    	return delegate.getStatus();
    }

    ///////////////////////////////////////////////////////////////////////////
    // Map instance attributes
    /**
     * load the Mapping in a Map.
     * @param map_ID a NativeMapId object that represents the Mapping
     *
     */
    public void IloadMap(NativeMapId map_ID) 
        throws ICxServerError
    {
        try
        {
            // The access check runs before the engine is touched, so a refused caller never
            // triggers a load.
            CxContext.getAuthService().checkAccess(mySessionContext, 6, 
                map_ID.name, 5);
    		
            EngineGlobals.getEngine().loadMap(map_ID.name, map_ID.version);
        }
        catch(CwSecurityException e)
        {
            // Security refusals are reported with message number 81072; every other failure,
            // including engine errors, falls to the generic catch below with number 0.
            ICxServerError cwEx = new ICxServerError(e.getMessage(), 81072);
            throw cwEx;
        }
        catch (Exception e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    /**
     * unload the Mapping in a Map.
     * @param map_ID a NativeMapId object that represents the Mapping
     *
     */
    public void IunloadMap(NativeMapId map_ID) 
        throws ICxServerError
    {
        try
        {
            CxContext.getAuthService().checkAccess(mySessionContext, 6, 
                map_ID.name, 6);
    		
            // Same access-check pattern as IloadMap with a different action code; the final false
            // is passed to the engine unchanged, while Isave passes true.
            EngineGlobals.getEngine().unloadMap(map_ID.name, map_ID.version, false);
        }
        catch(CwSecurityException e)
        {
            ICxServerError cwEx = new ICxServerError(e.getMessage(), 81072);
            throw cwEx;
        }
        catch (Exception e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
	}
    /**
     * Sets the instance attrinutes for the IdlMap Object.
     *   
     * @param new_attributes The new map attributes.
     */
    public void IsetInstanceAttributes(NativeMapInstanceAttributes new_attributes)
        throws ICxServerError
    {
        // A null name is skipped by IsetName, so only the version info and DLM info change in that
        // case.
        IsetName(new_attributes.name);
        IsetVersionInfo(new_attributes.versionInfo);
        IsetDLMInfo(new_attributes.dlmInfo);
    }

    /**
     * Gets the instance attributes of this native map
     */
    public NativeMapInstanceAttributes IgetInstanceAttributes() 
        throws ICxServerError, ICwServerNullException
    {
        // This is the only getter here that checks for a missing delegate; the others dereference
        // it directly.
        if (delegate == null) {
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                0, 12, 
                0);
        }

        // IgetDLMInfo throws ICwServerNullException when the map has no DLM, so a map without a
        // DLM cannot report its attributes.
        NativeMapInstanceAttributes nmia = new NativeMapInstanceAttributes(
            IgetName(), IgetVersionInfo(), IgetDLMInfo());
        
        return nmia;
    }

    /** 
     * Set the name of the map
     *
     * @param name The new map name.
     */
    public void IsetName(String name)
        throws ICxServerError
    {
        try
        {
            // A null name leaves the current name unchanged instead of clearing it.
            if (name != null) {
                delegate.setNativeMapName(name);
            }
        }
        catch (final InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Get the name of the native map.
     */
    public String IgetName()
    {
        String name;
        
        name = delegate.getEntityName();
        
        // A null entity name is returned as an empty string so the CORBA reply never has to carry
        // a null string.
        if (name == null)
        {
            name = "";
        }

        return name;
    }

    /**
     * Get the sync value of the native map.
     *
     * @return the sync value.
     */
    public int IgetSyncValue()
    {
        return delegate.getSyncValue();
    }

    /**
     * Get the version of the native map.
     */
    public String IgetVersion()
    {
        String version;
        version = delegate.getVersion();

        // Same null-to-empty rule as IgetName.
        if (version == null)
        {
            version = "";
        }

        return version;
    }

    /**
     * Get the structure version of the native map.
     */
    public String IgetStructureVersion()
    {
        String version;
        version = delegate.getStructureVersion().toString();
        
        if (version == null)
        {
            version = "";
        }

        return version;
    }

    /** 
     * Set the structure version of the map
     *
     * @param newVersion the new version 
     */
    public void IsetStructureVersion(String newVersion) 
        throws ICwServerException
    {
        try
        {
            // RepositoryException is mapped with the repository message number and the fixed codes
            // 4 and 0, the same form used by the constructor that takes a map ID.
            delegate.setStructureVersion(newVersion);
        }
        catch (final RepositoryException e)
        {
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(),
                                         4, 
                                         0);
        }
    }

    ///////////////////////////////////////////////////////////////////////
    // Map properties
    /**
     * Creates an empty property object
     *
     * @param a_property_type - the property type
     *
     * @return the newly created property object.
     */
    public IReposProperty IcreateEmptyProperty(String a_property_type)
        throws ICxServerError
    {
        try
        {
            // The second argument is descriptive text built from the entity name; for a map named
            // Orders it becomes: Native Map (DLM) "Orders".
            ReposProperty p = delegate.createEmptyProperty(a_property_type, 
                "Native Map (DLM) \"" + delegate.getEntityName() + 
                "\"");

            // The property servant gets this object's session context so it can run its own
            // checks.
            IdlReposProperty idlProperty = new IdlReposProperty(p, mySessionContext);
            // registerObject activates the servant and returns a generic reference, which narrow
            // turns into the typed IReposProperty interface.
            IReposProperty prop = IReposPropertyHelper.narrow(
                OrbObjActivator.registerObject(idlProperty));

            // Queuing the reference under the session lets it be released when the session is
            // cleaned up instead of staying active.
            IdlCache.addToCleanup(mySessionContext, prop);
            return prop;
        }
        catch (CorbaActiveObjException e) 
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch (final InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    /**
     * Adds the property object to the map
     *
     * @param new_property the new property object
     */
    public void IaddProperty(IReposProperty new_property)
        throws ICxServerError
    {
        try
        {
            // reference_to_servant turns the client's reference back into the local servant; this
            // works only for properties activated by this server's root POA, for example one
            // returned by IcreateEmptyProperty, and the cast requires that servant to be an
            // IdlReposProperty.
            IdlReposProperty prop =(IdlReposProperty) CxCorbaConfig.getRootPOA().
                reference_to_servant(new_property);

            // The delegate receives the underlying repository property, not the CORBA wrapper.
            delegate.addProperty(prop.getReposProperty());
        }
        catch (ObjectNotActive e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch (WrongAdapter e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch (WrongPolicy e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch (final InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    /**
     * Deletes the property from the property list.
     *
     * @param property_name - the name of the property to delete
     */
    public void IdeleteProperty(String property_name)
        throws ICxServerError 
    {
        try 
        {
            // Repository failures are reported with message number 0, not the repository's own
            // number.
            delegate.deleteProperty(property_name);
        }
        catch (InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    /**
     * Retrieves the property object.
     *
     * @param property_name  the name of the property to retrieve 
     *
     * @return the specified property object
     */
    public IReposProperty IgetProperty(String property_name)
        throws ICxServerError 
    {
        try 
        {
            // Each call activates a new servant, so two calls for the same name return two
            // different references, and each is queued for cleanup.
            IReposProperty prop = IReposPropertyHelper.narrow(
                OrbObjActivator.registerObject(new IdlReposProperty(delegate.getProperty(property_name), mySessionContext)));

            IdlCache.addToCleanup(mySessionContext, prop);
            return prop;
        }
        catch(SystemException e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(CorbaActiveObjException e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch (final InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
    }

    /**
     * Retrieve an enumeration of all the properties.
     *
     * @return the list of properties.
     */
    public IReposPropEnum IgetAllProperties()
        throws ICwServerNullException
    {
        Vector v = new Vector();
        // The delegate's enumeration is read once here; all properties are wrapped before the
        // enumeration object itself is created.
        Enumeration propEnum = delegate.getAllProperties();
        try 
        {
            while (propEnum.hasMoreElements())
            {
                // Each property gets its own servant and cleanup entry; if activation fails
                // partway through, the references already registered remain in the cleanup queue.
                IReposProperty prop = IReposPropertyHelper.narrow(
                    OrbObjActivator.registerObject(new IdlReposProperty((ReposProperty)propEnum.nextElement(), mySessionContext)));

                IdlCache.addToCleanup(mySessionContext, prop);
                v.addElement(prop);
            }
            // The enumeration servant holds the Vector's elements, so clients iterate over the
            // registered references rather than over raw repository objects.
            final IReposPropEnum idlReposPropEnum = IReposPropEnumHelper.narrow(
                OrbObjActivator.registerObject(new IdlReposPropEnum(v.elements())));

            IdlCache.addToCleanup(mySessionContext, idlReposPropEnum);
            return idlReposPropEnum;
        }
        catch (CorbaActiveObjException e)
        {
            CxContext.log.logMsg(e.getMessage());
            // The activation error is logged and the client receives only the generic message
            // built from message ids 40 and 2.
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                0, 12, 
                0);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Version information
    /**
     * Set the version information for the map.
     */
    public void IsetVersionInfo(VersionRelatedInformation new_versionInfo)
        throws ICxServerError
    {
        try {
            // A null info object changes nothing; with a non-null object and a null version
            // string, only the frozen flag is updated, for example version null and isFrozen true
            // just freezes the current version.
            if (new_versionInfo != null) 
            {
                if (new_versionInfo.version != null) 
                {
                    // The version string is turned into a CxVersion before it is stored on the
                    // delegate.
                    delegate.setEntityVersion(new CxVersion(new_versionInfo.version));
                }
                delegate.setIsFrozenVersion(new_versionInfo.isFrozen);
            }
        } 
        catch (InterchangeExceptions e) 
        {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Get the version information for the map.
     */
    public VersionRelatedInformation IgetVersionInfo()
    {
        // The version is converted with toString; the frozen flag is read straight from the
        // delegate.
        String version = delegate.getEntityVersion().toString();
        if (version == null) {
            version = "";
        }
        return new VersionRelatedInformation(version, delegate.getIsFrozenVersion());
    }

    ///////////////////////////////////////////////////////////////////////////
    // DLM info
    /**
     * Set the DLM used to process the maps transaction data
     */
    public void IsetDLMInfo(NativeMapDLMInfo new_DLMInfo)
        throws ICxServerError
    {
        try {
            // Name, version and method name are copied onto the delegate first, then a full DLM
            // built from the same info is attached; new_DLMInfo and its dlm must be non-null.
            delegate.setDLMName(new_DLMInfo.dlm.name);
            delegate.setDLMVersion(new_DLMInfo.dlm.version);
            delegate.setDLMMethodName(new_DLMInfo.methodName);

            IdlReposNativeMapDLMInfo dlmInfo = 
                new IdlReposNativeMapDLMInfo(new_DLMInfo);
            
            // Only the repository DLM wrapped by the temporary servant is kept; the servant is not
            // registered with the ORB.
            delegate.setDLM(dlmInfo.getDelegate());
        } catch (RepositoryException e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Get the DLM info used to process the maps transaction data
     */
    public NativeMapDLMInfo IgetDLMInfo()
        throws ICwServerNullException
    {

        ReposDLM dlmDesc = delegate.getDLM();
        if (dlmDesc == null) {
            // A map without a DLM reports the generic null-object error instead of returning
            // partial info.
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                0, 12,
                0);
        }

        ReposDLM dlm = dlmDesc;

        // The info is built from the DLM's first method; a DLM without methods gets empty arrays
        Enumeration methods = dlm.getAllDLMMethods();
        ReposDLMMethod next = methods.hasMoreElements() ? (ReposDLMMethod)methods.nextElement() : null;

        // The servant is used only to build the returned struct by value, so it is neither
        // registered with the ORB nor queued for cleanup.
        NativeMapDLMInfo idlDlmInfo = 
            new IdlReposNativeMapDLMInfo(dlm, mySessionContext).
                IgetInstanceAttributes(next == null ? null : next.getEntityName());

        return idlDlmInfo;
    }

    /**
     * Get (create) an empty DLM info for the this DLM.
     *
     * @returns the new DLM Info
     */
    public IReposNativeMapDLMInfo IcreateEmptyDLMInfo(String a_DLMName)
        throws ICxServerError, ICwServerNullException
    {
        try
        {
            // The new DLM info is keyed by this map's name and version string together with the
            // requested DLM name.
            IdlReposNativeMapDLMInfo info = new IdlReposNativeMapDLMInfo(
                delegate.createDLMInfo(delegate.getEntityName(), delegate.getEntityVersion().toString(), a_DLMName),
                mySessionContext);
            IReposNativeMapDLMInfo dlm = IReposNativeMapDLMInfoHelper.narrow(
                OrbObjActivator.registerObject(info));

            IdlCache.addToCleanup(mySessionContext, dlm);
            return dlm;
        }
        catch(CorbaActiveObjException e)
        {
            // Activation failures use message number 0, and repository failures keep their own
            // number.
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(final InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
        catch(Exception e)
        {
            // Any other exception is logged and replaced by the generic null-object error built
            // from message ids 40 and 2.
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                0, 12, 
                0);
        }
    }

    /**
     * add a DLM info object to the map definition.
     *
     * @param aDLMInfo the dlm info object to add to the definition
     */
    public void IaddNativeMapDLMInfo(IReposNativeMapDLMInfo aDLMInfo)
        throws ICxServerError
    {
        try {
            // As in IaddProperty, the reference must belong to a servant activated by this
            // server's root POA and must be an IdlReposNativeMapDLMInfo.
            IdlReposNativeMapDLMInfo dlmInfo = 
                (IdlReposNativeMapDLMInfo) CxCorbaConfig.getRootPOA().
                    reference_to_servant(aDLMInfo);

            delegate.addDLMInfo(dlmInfo.getDelegate());
        } catch (ObjectNotActive e) {
            // POA lookup failures are logged rather than thrown; the definition is left unchanged
            // in that case.
            CxContext.log.logMsg(e.getMessage());
        } catch (WrongAdapter e) {
            CxContext.log.logMsg(e.getMessage());
        } catch (WrongPolicy e) {
            CxContext.log.logMsg(e.getMessage());
        }
    }

    /**
     * Get the a new instance of a DLM interface.
     */
    public IReposNativeMapDLMInfo IgetDLMInterface()
        throws ICxServerError, ICwServerNullException
    {

        try 
        {
            // The map's current DLM is wrapped in a new servant on every call, with the same
            // activation, cleanup and error mapping as IcreateEmptyDLMInfo.
            IdlReposNativeMapDLMInfo info = new IdlReposNativeMapDLMInfo(delegate.getDLM(), mySessionContext);
            IReposNativeMapDLMInfo dlm = IReposNativeMapDLMInfoHelper.narrow(
                OrbObjActivator.registerObject(info));

            IdlCache.addToCleanup(mySessionContext, dlm);
            return dlm;
        }
        catch(CorbaActiveObjException e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch (Exception e)
        {
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                0, 12,
                0);
        }
    }

    /**
     * delete this DLM info object from the repository.
     */
    public void IdeleteDLMInfo()
        throws ICxServerError
    {
        try {
            // Removes the map's DLM from the delegate; repository failures keep their message
            // number.
            delegate.deleteDLM();
        } catch (final InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    public ReposNativeMapDefinition getDelegate()
    {
        return delegate;
    }
    /**
     * Sets the interchange XML document representing this map.
     * @param xmldoc The new XML document.
     * @param sort flag for sorting
    **/	
    public void IsetXMLDoc(String xmldoc, boolean sort)
    {
        // The document and the sort flag are passed through to the delegate unchanged.
        delegate.setXMLDoc(xmldoc,sort);
    }
    
    /**
     * Gets the interchange XML document representing this map.
     * @param sort flag for sorting.
     * @return String The XML document representing this map.
     * @exception ICwServerException
     **/
    public String IgetXMLDoc(boolean sort)
    throws ICwServerException
    {
        try
        {
            // A missing document is returned as an empty string, following the null-to-empty rule
            // of the other string getters.
            String doc = delegate.getXMLDoc(sort);
            if (doc != null)
            {
                return doc;
            }
            else
            {
                return "";
            }
        }
        catch (RepositoryException e)
        {
            throw new ICwServerException(e.getMessage(),
                                         e.getExceptionObject().getMsgNumber(),
                                         4, 0);
        }
    }    
    public void IsaveAndCompile()
        throws ICwServerException
    {
        // Only runs Isave; compiling is done through Icompile.
        Isave();
    }
    
    /**
     * Saves just the maps properties.
     */
    public void IsaveProperties()
        throws ICwServerException
    {
        try
        {
            // Writes only the property set, leaving the rest of the definition as it is; failures
            // keep the repository message number.
            delegate.writeProperties();
        }
        catch (final InterchangeExceptions e)
        {
            throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(),
                                         4,
                                         0);
        }
    }
    
    /**
     * Saves this object to the repository or file system.
     *
     * @exception ICwServerException - if the object can't be saved
     */
    public void Isave()
        throws ICwServerException
    {
        // Stop and unload the map when its DLM is missing or not compiled.
        try
        {
                ReposDLM dlm = delegate.getDLM();
                CwAuthService authsvc = CxContext.getAuthService();
                // The permission requested depends on whether the delegate is still marked as new,
                // so an insert and an update are checked with different action codes.
                if (delegate.getIsNewObject())
                {
                authsvc.checkAccess(mySessionContext, 6,
                    delegate.getMapName(), 1);
                }
                else
                {
                authsvc.checkAccess(mySessionContext, 6,
                    delegate.getMapName(), 2);
                }

                // When the DLM is missing or not compiled, the status is set to 11 if it differs
                // and the map is unloaded from the engine before writing; for example, an
                // uncompiled DLM with status 3 is saved with status 11 and unloaded.
                if ( (dlm == null) || (! dlm.getIsCompiled()) )
                {
                    if(delegate.getStatus() != 11)
                    {
                        delegate.setStatus(11);
                    }
                EngineGlobals.getEngine().unloadMap(delegate.getMapName(), delegate.getVersion(),
                        true);
                }
        }
        catch(CwSecurityException e)
        {
            // A refused access check stops the save before anything is written.
            throw new ICwServerException(e.getMessage(),
                                         e.getExceptionObject().getMsgNumber(),
                                         4,
                                         0);
        }
        catch (Exception ce)
        {
        }

        try
        {
            // Writes the definition and populates it; repository failures become
            // ICwServerException with the repository message number.
            delegate.writeAndPopulate();
        }
        catch (final InterchangeExceptions e)
        {
            throw new ICwServerException(e.getMessage(),
                                         e.getExceptionObject().getMsgNumber(),
                                         4,
                                         0);
        }
    }

    public void Ipopulate()
        throws ICwServerException
    {
    }

    
    /**
     * Deletes the DLM's serialized file.
     *
     * @exception ICwServerException if the file can't be deleted
     */
    public void IdeleteDLMFile()
        throws ICwServerException
    {
        try
        {
            // Removes the serialized file through the delegate; RepositoryException keeps its
            // message number.
            delegate.delSerializedFile();
        }
        catch (final RepositoryException e)
        {
            throw new ICwServerException(e.getMessage(),
                                         e.getExceptionObject().getMsgNumber(),
                                         4,
                                         0);
        }
    }

    /**
     * Deletes this object from the repository and/or file system.
     *
     * @exception ICxServerError
     */
    public void delete()
        throws ICxServerError
    {
        try
        {
            // Deletes the repository object through the delegate; this servant stays active after
            // the call.
            delegate.delete();
        }
        catch (final InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // DLM methods
    public IModelDLMMethod IcreateEmptyModelDLMMethod(String method_name)
        throws ICxServerError, ICwServerNullException
    {
        try
        {
            // The model method servant is built without a session context, unlike the property and
            // DLM info servants, but it is still queued for cleanup under this object's context.
            IdlModelDLMMethod idlMM = new IdlModelDLMMethod(delegate.createEmptyModelDLMMethod(method_name));
            IModelDLMMethod mm = IModelDLMMethodHelper.narrow(
                OrbObjActivator.registerObject(idlMM));

            IdlCache.addToCleanup(mySessionContext, mm);
            return mm;
        }
        catch(CorbaActiveObjException e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(final InterchangeExceptions e)
        {
            // Repository failures keep their message number, activation failures use 0, and any
            // other exception becomes the generic null-object error.
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
        catch(Exception e)
        {
            CxContext.log.logMsg(e.getMessage());
            throw new ICwServerNullException(CxContext.msgs.generateMsg(40, 2).getMsg(),
                0, 12, 
                0);
        }
    }

	public IModelDLMMethod IgetModelDLMMethod(String method_name)
        throws ICxServerError
    {
        try
        {
            // A new servant is activated on every call, as in IgetProperty; here repository
            // failures are reported with message number 0.
            IModelDLMMethod mm = IModelDLMMethodHelper.narrow(
                OrbObjActivator.registerObject(new IdlModelDLMMethod(delegate.getModelDLMMethod(method_name))));

            IdlCache.addToCleanup(mySessionContext, mm);
            return mm;
        }
        catch(CorbaActiveObjException e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
		catch(final InterchangeExceptions e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        
    }

    /**
     * Gets the message file of the map.
     *
     * @return the message file, or an empty string if none is set
     */
    public String IgetMessageFile()
    {
        // A missing message file is returned as an empty string.
        String msgFile = delegate.getMsgFile();
        if (msgFile == null)
        {
            msgFile = "";
		}
        return msgFile;
	}

    /**
     * Compiles this DLM.
     * It returns a string enumeration of errors.
     *
     * @return An enumeration of compile errors
     */
    public IStringEnumeration Icompile()
        throws ICwServerException
    {
        try 
        {
            CwAuthService authsvc = CxContext.getAuthService();
            // Compiling requires its own access action on the map name before the delegate is
            // asked to compile.
            authsvc.checkAccess(mySessionContext, 6,
            	delegate.getMapName(), 3);

            // Each compile error from the delegate becomes one string in the returned enumeration,
            // which is activated and queued for cleanup like other returned objects.
            Enumeration compErrors = delegate.compile();

            IStringEnumeration idlEnum = IStringEnumerationHelper.narrow(
                OrbObjActivator.registerObject(new IdlStringEnumeration(compErrors)));
            IdlCache.addToCleanup(mySessionContext, idlEnum);
            return idlEnum;
        } 
        catch(CorbaActiveObjException e)
        {
            // Activation and repository failures are reported with message number 0, while
            // security refusals keep the number carried by the security exception.
            throw new ICwServerException(e.getMessage(), 0,
                                         4, 
                                         0);
        }
        catch(CwSecurityException e)
        {
	        ICwServerException cwEx = new ICwServerException(e.getMessage(),
	             e.getExceptionObject().getMsgNumber(),
	             4, 0);
            throw cwEx;
        }
        catch(InterchangeExceptions e)
        {
            throw new ICwServerException(e.getMessage(), 0,
                                         4, 
                                         0);
        }
    }

    public String[] IgetBoundConns() 
        throws ICxServerError
    {
        // Always throws with message number 2844, so callers cannot get a list of bound
        // connections through this method.
        throw new ICxServerError("IgetBoundConns() method is deprecated.", 2844);
    }
    
    public void IbindConns(String connNames[])
        throws ICxServerError
    {
        try {
            // The connection name array is passed to the delegate unchanged.
            delegate.bindConns(connNames);
        } catch (InterchangeExceptions e) {
            throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
        }
    }

    public final void IsaveInsert(boolean mapCopy)
        throws ICwServerException
    {
        // For a copy, the map, its DLM, the DLM's first method and that method's parameter
        // references are all marked new, so Isave checks the insert permission and writes them as
        // new objects.
        if (mapCopy)
        {
            delegate.setIsNewObject(true);
            ReposDLM dlm = delegate.getDLM();
            if (dlm != null)
            {
                dlm.setIsNewObject(true);

                // Only the first method is marked; the DLM must have at least one method, because
                // nextElement on an empty enumeration throws NoSuchElementException.
                ReposDLMMethod meth = (ReposDLMMethod)dlm.getAllDLMMethods().nextElement();
                meth.setIsNewObject(true);

                Enumeration parmEnum = meth.getAllParms();
                while (parmEnum.hasMoreElements())
                {
                    ReposDLMParmReference ref = (ReposDLMParmReference)parmEnum.nextElement();
                    ref.setIsNewObject(true);
                }
            }
        }
        // Isave runs whether or not the copy flag was set.
        Isave();
	}
    
    public static void printMap(NativeMapInstanceAttributes nmia)
    {
        // Without the flag, output goes to the server log.
        printMap(nmia, false);
    }

    public static void printMap(NativeMapInstanceAttributes nmia, 
                                boolean onSystemOut)
    {
        // Writes a header line followed by six tab-indented label and value lines; for a map named
        // Orders the second line reads as a tab, name, two tabs, then "= Orders".
        printTrace(NATIVE_MAP_HEADER, onSystemOut);
        printTrace(NATIVE_MAP_NAME + nmia.name, onSystemOut);
        // nmia.versionInfo and nmia.dlmInfo with its dlm must be non-null, because their fields
        // are read directly.
        printTrace(NATIVE_MAP_VERSION + nmia.versionInfo.version, onSystemOut);
        printTrace(NATIVE_MAP_ISFROZEN + nmia.versionInfo.isFrozen, onSystemOut);
        printTrace(NATIVE_MAP_DLM_NAME + nmia.dlmInfo.dlm.name, onSystemOut);
        printTrace(NATIVE_MAP_DLM_VERSION + nmia.dlmInfo.dlm.version, onSystemOut);
        printTrace(NATIVE_MAP_DLM_METHOD + nmia.dlmInfo.methodName, onSystemOut); 
    }

    public static void printMap(NativeMapInstanceAttributes maps[])
    {
        printMap(maps, false);
    }

    public static void printMap(NativeMapInstanceAttributes maps[], 
                                boolean onSystemOut)
    {
        // A null array prints nothing; each element is printed in array order.
        if (maps == null)
            return;
        for (int i = 0; i < maps.length; i++) 
        {
            printMap(maps[i], onSystemOut);
        }    
    }        

    private static void printTrace(String mStr,boolean onSystemOut)
    {
        // True sends the line to standard output, false sends it to the server log.
        if (onSystemOut)
        {
            System.out.println(mStr);
        }
        else
        {
            CxContext.log.logMsg(mStr);
        }
    }

	/**
	 * Set by every constructor; every instance method except the session accessors uses it.
	 */
	private ReposNativeMapDefinition delegate;
    /**
     * Null until a constructor or setSessionContext supplies it; access checks and cleanup
     * registrations receive this value as it stands.
     */
    private CwSessionContext mySessionContext = null;

    /**
     * Header and label prefixes used by printMap; each label ends in "= " so the value follows it
     * directly.
     */
    public static final String NATIVE_MAP_HEADER = "NATIVE MAP";
    public static final String NATIVE_MAP_NAME = "\tname\t\t= ";
    public static final String NATIVE_MAP_VERSION = "\tversion\t\t= ";
    public static final String NATIVE_MAP_ISFROZEN = "\tisFrozen\t= ";
    public static final String NATIVE_MAP_DLM_NAME = "\tdlmName\t\t= ";
    public static final String NATIVE_MAP_DLM_VERSION = "\tdlmVersion\t= ";
    public static final String NATIVE_MAP_DLM_METHOD = "\tdlmMethod\t= ";
    
    public static final String NATIVE_MAP_STRING = "Native Map";
    public static final String SPACE_STRING = " ";
    public static final String APOSTROPHE_S = "'s";

}
