package Server.RepositoryServices;

import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.Exceptions.CorbaActiveObjException;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.RepositoryException;

import PrideTia.IBusObjSpecAttrStruct;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IReposBusObjSpecAttr;
import PrideTia.IReposBusObjSpecAttrEnum;
import PrideTia.IReposBusObjSpecAttrEnumHelper;
import PrideTia.IReposBusObjSpecAttrHelper;
import PrideTia.IReposBusObjSpecPOA;
import PrideTia.IReposBusObjSpecVerb;
import PrideTia.IReposBusObjSpecVerbHelper;
import PrideTia.IReposPropEnum;
import PrideTia.IReposPropEnumHelper;
import PrideTia.IReposProperty;
import PrideTia.IReposPropertyHelper;
import PrideTia.IReposVerbEnum;
import PrideTia.IReposVerbEnumHelper;

import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;

/**
 * This is a class to supply an implementation for the repository IReposBusObjSpec object
 * interface and to convert this object from a non-CORBA repository object
 * in the server to an OMG CORBA object.
 *
 * @see ReposBusObjSpecification
 * @see CwSecurable
 */
public class IdlReposBusObjSpec extends IReposBusObjSpecPOA implements CwSecurable
{
    public static final String COPYRIGHT = "(C) Copyright Acme Corporation 1997, 2004.";
    /**
     * This is null after the no-arg constructor, and every I-method dereferences it.
     * setReposBusObjSpecification must be called before the servant is used.
     */
    private ReposBusObjSpecification reposBusObjSpecification;
	/**
	 * Used for the access checks in Isave and as the context under which every object this servant
	 * registers is queued for cleanup.
	 */
	private CwSessionContext mySessionContext;
    
    /**
     * No-arg constructor
     */
    public IdlReposBusObjSpec()
    {
    }

    /**
     * Constructs a businessobject instance with necessary objects
     *
     * @param reposBusObjSpecification a businessobject repository object
     * @param mySessionContext a session context object
     */
    public IdlReposBusObjSpec(ReposBusObjSpecification reposBusObjSpecification,
							  CwSessionContext mySessionContext)
    {
        this.reposBusObjSpecification = reposBusObjSpecification;
		this.mySessionContext = mySessionContext;
    }

	public void setSessionContext(CwSessionContext sessionContext)
	{
		mySessionContext = sessionContext;
	}

	public CwSessionContext getSessionContext()
	{
		return mySessionContext;
	}

    //  See interface in IReposBusObjSpecOperations for comments
    public final String Iversion()
    {
        // if a version exists return it
        if(reposBusObjSpecification.getEntityVersion() != null)
        {
            return reposBusObjSpecification.getEntityVersion().toString();
        }
        else
        {
            // CORBA strings cannot carry null, so a missing version is returned as an empty
            // string.
            return "";
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final void Iversion(String versionName)
    {
        try
        {
            reposBusObjSpecification.setEntityVersion(new CxVersion(versionName));
        }
        catch(InterchangeExceptions ex)
        {

        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final int IcompareVersionTo(String versionName)
    {
        return(0);
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final void Isave() throws ICxServerError
    {
        // Store this update to the database
        try
        {
            CwAuthService authService = CxContext.getAuthService();

			// The access check must pass before anything is written. A failing check throws
			// CwSecurityException, and then neither write() nor the directory update runs. New and
			// existing specifications are checked with different final arguments, so the
			// isNewObject flag decides which permission is required.
			if(reposBusObjSpecification.getIsNewObject())
			{
				 authService.checkAccess(mySessionContext, 
										5,
										reposBusObjSpecification.getEntityName(),
										1);
			}
			else
			{
				 authService.checkAccess(mySessionContext, 
										5,
										reposBusObjSpecification.getEntityName(),
										2);
			}

			// The directory update runs only after write() returns normally. If write() throws,
			// the directory is left as it was.
			reposBusObjSpecification.write();
			reposBusObjSpecification.updateBOSpecDir(false);
        }
        catch (CwSecurityException ex)
        {
            // Security failures carry no message number, so 0 is sent. Repository failures below
            // forward the number from the underlying exception object.
            throw new ICxServerError(ex.getMessage(), 0);
        }
        catch(InterchangeExceptions ex)
        {
            throw new ICxServerError(ex.getMessage(), ex.getExceptionObject().getMsgNumber());
        }
    }

    /**
     * Writes the business object specification to the repository without
     * checking access and without updating the business object
     * specification directory.
     */
    public final void IsaveNoDirUpdate() throws ICxServerError
    {
        try
        {
            // Skips both the access check and the directory update that Isave performs. The
            // message number of the underlying exception is not forwarded.
            reposBusObjSpecification.write();
        }
        catch(InterchangeExceptions ex)
        {
            // Pass the message of the underlying exception to the ICxServerError object
            // and let the dispatcher know that this is a server predefined exception
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final void IcreateVerb(String name) throws ICxServerError
    {
        try
        {
            reposBusObjSpecification.addVerb(name);
        }
        catch(InterchangeExceptions ex)
        {
            // Pass the message of the underlying exception to the ICxServerError object
            // and let the dispatcher know that this is a server predefined exception
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final IReposBusObjSpecAttr IcreateEmptyAttribute(String name, int ordinal)
            throws ICxServerError, org.omg.CORBA.SystemException
    {
        // Every servant registered in this class is also handed to IdlCache under this session
        // context. Its cleanup is therefore tied to that session, not to this object.
        try
        {
            // Get a reposBusObjSpecAttr object
            org.omg.CORBA.Object tmp = Server.OrbObjActivator.registerObject(
                    new IdlReposBusObjSpecAttr(reposBusObjSpecification.createEmptyAttribute(name, ordinal)));

            IReposBusObjSpecAttr attr = IReposBusObjSpecAttrHelper.narrow(tmp);
            IdlCache.addToCleanup(mySessionContext, attr);

            return(attr);
        }
        catch(CorbaActiveObjException ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
        catch(RepositoryException ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    /**
    *  Adds an attribute to an in-memory business object.
    *  The repository is not updated with the current in-memory attributes until
    *  the save method is called.
    *
    *  @param attr A reference to the newly defined attribute
    *  @throws An exception representing several conditions:
    *       <ul>
    *       <li>A duplicate attribute already exists with the name as specified
    *           in the ReposBusObjSpecAttr param.
    *       </ul>
    */
    public void IaddAttribute(IReposBusObjSpecAttr attr) throws ICxServerError
    {
        // reference_to_servant only resolves references to active objects in the root POA. A
        // reference from another adapter arrives as WrongAdapter, and an inactive one as
        // ObjectNotActive. The cast assumes the servant is an IdlReposBusObjSpecAttr. This method
        // does not catch ClassCastException, so a reference to another servant type propagates
        // unchecked.
        try
        {
            // Get the POA object for our server ref
            IdlReposBusObjSpecAttr attrServant = (IdlReposBusObjSpecAttr)(CxCorbaConfig.getRootPOA().reference_to_servant(attr));

            // Now call the implementation of the PO
            reposBusObjSpecification.addAttribute(attrServant.getReposBusObjSpecAttr());
        }
        catch(org.omg.PortableServer.POAPackage.ObjectNotActive e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(org.omg.PortableServer.POAPackage.WrongAdapter e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(org.omg.PortableServer.POAPackage.WrongPolicy e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(InterchangeExceptions ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final IReposBusObjSpecAttr IgetAttribute(String attrName)
            throws ICxServerError, org.omg.CORBA.SystemException
    {
        try
        {
            // Get a reposBusObjSpecAttr object
            org.omg.CORBA.Object tmp = Server.OrbObjActivator.registerObject(
                    new IdlReposBusObjSpecAttr(reposBusObjSpecification.getAttribute(attrName)));

            IReposBusObjSpecAttr attr = IReposBusObjSpecAttrHelper.narrow(tmp);
            IdlCache.addToCleanup(mySessionContext, attr);

            return(attr);
        }
        catch(CorbaActiveObjException ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
        catch(InterchangeExceptions ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final void IdeleteAttribute(String attrName) throws ICxServerError
    {
        try
        {
            reposBusObjSpecification.deleteAttribute(attrName);
        }
        catch(InterchangeExceptions ex)
        {
            // Pass the message of the underlying exception to the ICxServerError object
            // and let the dispatcher know that this is a server predefined exception
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final void IupdateOrdinalPosition(String attrName, int ordinal)
            throws ICxServerError
    {
        try
        {
            reposBusObjSpecification.updateOrdinalPosition(attrName, ordinal);
        }
        catch(InterchangeExceptions ex)
        {
            // Pass the message of the underlying exception to the ICxServerError object
            // and let the dispatcher know that this is a server predefined exception
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }
    
    //  See interface in IReposBusObjSpecOperations for comments
    public final int IgetOrdinalPosition(String attrName) throws ICxServerError
    {
        try
        {

            return reposBusObjSpecification.getOrdinalPosition(attrName);
        }
        catch(InterchangeExceptions ex)
        {
            // Pass the message of the underlying exception to the ICxServerError object
            // and let the dispatcher know that this is a server predefined exception
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final String IgetType(String attrName) throws ICxServerError
    {
        try
        {
            String returnVal = reposBusObjSpecification.getType(attrName);

            // A null type is returned as "" for the same CORBA string reason.
            if(returnVal != null)
            {
                return(returnVal);
            }
            else
            {
                return("");
            }
        }
        catch(InterchangeExceptions ex)
        {
            // Pass the message of the underlying exception to the ICxServerError object
            // and let the dispatcher know that this is a server predefined exception
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    /**
     * Creates a property with no value
     * 
     * @return An empty property with no value
     */
    //  See interface in IReposBusObjSpecOperations for comments
    public final IReposProperty IcreateEmptyProperty(String name) throws ICxServerError
    {
        // The second argument to createEmptyProperty is built from the entity name; for example,
        // the name "Customer" gives "Business Object Definition Customer". The session context is
        // passed on to the property servant.
        try
        {
            // Get a reposPropertyObject
            org.omg.CORBA.Object tmp = Server.OrbObjActivator.registerObject(
                    new IdlReposProperty(
                        reposBusObjSpecification.createEmptyProperty(name,
                            "Business Object Definition " + reposBusObjSpecification.getEntityName())
					  ,
					  mySessionContext));

            // Type convert the reposProperty object
            IReposProperty prop = IReposPropertyHelper.narrow(tmp);
            // The property is queued for cleanup before it is returned. A caller holding the
            // reference past the session's cleanup may find it no longer usable.
            IdlCache.addToCleanup(mySessionContext, prop);

            return(prop);
        }
        catch(CorbaActiveObjException ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
        catch(InterchangeExceptions ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    /**
    *  Adds a Property object to the business object.
    *  The repository is not updated with the current in-memory properties until
    *  the save method is called.
    *
    *  @param property The property to add to the business object
    *  @throws An exception representing several conditions:
    *       <ul>
    *       <li>A duplicate ReposProperty already exists with the name as specified
    *           in the ReposProperty param.
    *       </ul>
    */
    public final void IaddProperty(IReposProperty property) throws ICxServerError
    {
        // Same servant lookup as IaddAttribute. The servant must be an IdlReposProperty, and only
        // the wrapped repository property is added, not the CORBA reference itself.
        try
        {
            // Get the POA object for our server ref
            IdlReposProperty idlProperty = (IdlReposProperty)(CxCorbaConfig.getRootPOA().reference_to_servant(property));

            // Now call the implementation of the PO
            reposBusObjSpecification.addProperty(idlProperty.getReposProperty());
        }
        catch(org.omg.PortableServer.POAPackage.ObjectNotActive e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(org.omg.PortableServer.POAPackage.WrongAdapter e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(org.omg.PortableServer.POAPackage.WrongPolicy e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(InterchangeExceptions ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final void IdeleteProperty(String propertyName) throws ICxServerError
    {
        try
        {
            reposBusObjSpecification.deleteProperty(propertyName);
        }
        catch(InterchangeExceptions ex)
        {
            // Pass the message of the underlying exception to the ICxServerError object
            // and let the dispatcher know that this is a server predefined exception
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final IReposProperty IgetProperty(String propertyName) throws ICxServerError
    {
        try
        {
            // Get a reposPropertyObject
            org.omg.CORBA.Object tmp = Server.OrbObjActivator.registerObject(
                    new IdlReposProperty(reposBusObjSpecification.getProperty(propertyName), mySessionContext));

            // Type convert the property object
            IReposProperty prop = IReposPropertyHelper.narrow(tmp);
            IdlCache.addToCleanup(mySessionContext, prop);

            return(prop);
        }
        catch(CorbaActiveObjException ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
        catch(InterchangeExceptions ex)
        {
            // Pass the message of the underlying exception to the ICxServerError object
            // and let the dispatcher know that this is a server predefined exception
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final IReposPropEnum IgetAllProperties() throws ICwServerNullException
    {
        // Each property is registered and queued for cleanup as it is converted. If registration
        // fails partway, the ones already registered stay queued, and the caller gets no
        // enumeration.
        try
        {
            // Get an enumeration of objectProperties
            java.util.Enumeration objectProperties = reposBusObjSpecification.getAllProperties();

            // instantiate a new vector
            CxVector tempVector = new CxVector();

            // Loop and type convert all the object properties
            while(objectProperties.hasMoreElements())
            {
                org.omg.CORBA.Object tmp = Server.OrbObjActivator.registerObject(
                        new IdlReposProperty((ReposProperty)objectProperties.nextElement(), mySessionContext));

                // Add the property object to the vector
                IReposProperty prop = IReposPropertyHelper.narrow(tmp);
                tempVector.addElement(prop);
                IdlCache.addToCleanup(mySessionContext, prop);
            }
            // Create an enumerator object and pass it the vector we created above
            org.omg.CORBA.Object tmp2 = Server.OrbObjActivator.registerObject(
                    new IdlReposPropEnum(tempVector.elements()));

            IReposPropEnum enumer = IReposPropEnumHelper.narrow(tmp2);
            IdlCache.addToCleanup(mySessionContext, enumer);

            return(enumer);
        }
        catch(CorbaActiveObjException ex)
        {
            // The activation error text only goes to the log. The caller receives a generic
            // catalog message instead.
            CxContext.log.logMsg(ex.getMessage());
            throw new ICwServerNullException(
                    CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final IReposBusObjSpecVerb IcreateEmptyVerb(String verbName) throws ICxServerError
    {
        try
        {
            // Get a repos verb object
            org.omg.CORBA.Object tmp = Server.OrbObjActivator.registerObject(
                    new IdlReposBusObjSpecVerb(reposBusObjSpecification.createVerb(verbName)));

            // Type cast it to a verb type
            IReposBusObjSpecVerb verb = IReposBusObjSpecVerbHelper.narrow(tmp);
            IdlCache.addToCleanup(mySessionContext, verb);

            return(verb);
        }
        catch(CorbaActiveObjException ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
        catch(InterchangeExceptions ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    /**
    *  Adds a Verb object to a business object.
    *  The repository is not updated with the current in-memory verbs until
    *  the save method is called.
    *
    *  @param verb The verb to add to the business object
    *  @throws An exception representing several conditions:
    *       <ul>
    *       <li>A duplicate verb already exists with the name as specified
    *           in the verb param.
    *       </ul>
    */
    public final void IaddVerb(IReposBusObjSpecVerb verb) throws ICxServerError
    {
        // Same servant lookup as IaddAttribute. A ClassCastException is reported through
        // toString(), which includes the exception class name, because its message may be null.
        try
        {
            // Get the POA object for our server ref
            IdlReposBusObjSpecVerb verbServant = (IdlReposBusObjSpecVerb)(CxCorbaConfig.getRootPOA().reference_to_servant(verb));

            // Now call the implementation of the PO
            reposBusObjSpecification.addVerb(verbServant.getReposVerb());
        }
        catch(org.omg.PortableServer.POAPackage.ObjectNotActive e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(org.omg.PortableServer.POAPackage.WrongAdapter e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(org.omg.PortableServer.POAPackage.WrongPolicy e)
        {
            throw new ICxServerError(e.getMessage(), 0);
        }
        catch(InterchangeExceptions ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
        catch (ClassCastException e)
        {
			throw new ICxServerError(e.toString(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final IReposBusObjSpecVerb IgetVerb(String verbName) throws ICxServerError
    {
        try
        {
            // Get a repos verb object
            org.omg.CORBA.Object tmp = Server.OrbObjActivator.registerObject(
                    new IdlReposBusObjSpecVerb(reposBusObjSpecification.getVerb(verbName)));

            IReposBusObjSpecVerb verb = IReposBusObjSpecVerbHelper.narrow(tmp);
            IdlCache.addToCleanup(mySessionContext, verb);

            return(verb);
        }
        catch(CorbaActiveObjException ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
        catch(InterchangeExceptions ex)
        {
            // Pass the message of the underlying exception to the ICxServerError object
            // and let the dispatcher know that this is a server predefined exception
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final void IdeleteVerb(String verbName) throws ICwServerException
    {
        try
        {
            // Unlike the other mutators, a failed verb delete keeps the repository message number
            // and is raised as ICwServerException.
            reposBusObjSpecification.deleteVerb(verbName);
        }
        catch(InterchangeExceptions ex)
        {
            // Pass the message and message number of the underlying exception
            // to the ICwServerException object
            throw new ICwServerException(ex.getMessage(), ex.getExceptionObject().getMsgNumber(), 4, 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final IReposVerbEnum IgetAllSpecVerbs() throws ICwServerNullException
    {
        // Same pattern as IgetAllProperties: verbs are registered one by one, then the vector is
        // wrapped in a registered enumeration object. An empty specification yields an empty
        // enumeration, not an error.
        try
        {
            Enumeration specVerbs = reposBusObjSpecification.getVerbEnumerator();

            CxVector tempVector = new CxVector();

            org.omg.CORBA.Object tmp;
            IReposBusObjSpecVerb verb;

            // Loop and type convert all the verbs
            while(specVerbs.hasMoreElements())
            {
                tmp = Server.OrbObjActivator.registerObject(
                        new IdlReposBusObjSpecVerb((ReposVerb) specVerbs.nextElement()));

                // Type convert the verb
                verb = IReposBusObjSpecVerbHelper.narrow(tmp);
                tempVector.addElement(verb);
                IdlCache.addToCleanup(mySessionContext, verb);
            }

            // Create an enumerator object and pass it the vector we created above
            org.omg.CORBA.Object tmp2 = Server.OrbObjActivator.registerObject(
                    new IdlReposVerbEnum(tempVector.elements()));

            IReposVerbEnum verbEnum = IReposVerbEnumHelper.narrow(tmp2);
            IdlCache.addToCleanup(mySessionContext, verbEnum);

            return(verbEnum);
        }
        catch(CorbaActiveObjException ex)
        {
            CxContext.log.logMsg(ex.getMessage());
            throw new ICwServerNullException(
                    CxContext.msgs.generateMsg(40, 2).getMsg(), 0, 12, 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final IReposBusObjSpecAttrEnum IgetAllAttributes() throws ICxServerError
    {
        CxVector tempVector = new CxVector();

        try
        {
            org.omg.CORBA.Object tmp;
            IReposBusObjSpecAttr attr;

            // Unlike the property and verb listings, a repository failure here is passed to the
            // caller with its message rather than logged.
            Enumeration boSpecAttrs = reposBusObjSpecification.getAllSpecAttributes();

            // Loop and type convert all the attributes
            while(boSpecAttrs.hasMoreElements())
            {
                tmp = Server.OrbObjActivator.registerObject(
                        new IdlReposBusObjSpecAttr((ReposBusObjSpecAttr) boSpecAttrs.nextElement()));

                // Type convert the attribute
                attr = IReposBusObjSpecAttrHelper.narrow(tmp);
                tempVector.addElement(attr);
                IdlCache.addToCleanup(mySessionContext, attr);
            }

            // Create an enumerator object and pass it the vector we created above
            org.omg.CORBA.Object tmp2 = Server.OrbObjActivator.registerObject(
                    new IdlReposBusObjSpecAttrEnum(tempVector.elements()));

            IReposBusObjSpecAttrEnum attrEnum = IReposBusObjSpecAttrEnumHelper.narrow(tmp2);
            IdlCache.addToCleanup(mySessionContext, attrEnum);

            return(attrEnum);
        }
        catch(CorbaActiveObjException ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
        catch(RepositoryException ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    /**
    * @see #IgetAllAttributes()
    */
    public final IBusObjSpecAttrStruct[] IgetAllAttributesArray() throws ICxServerError
    {
        CxVector tempVector = new CxVector();

        try
        {
            // No CORBA objects are activated here. Each temporary servant only converts its
            // attribute into a by-value struct, so nothing is added to IdlCache. An empty
            // specification yields a zero-length array.
            Enumeration boSpecAttrs = reposBusObjSpecification.getAllSpecAttributes();

            // Loop and convert all the attributes to structs
            while(boSpecAttrs.hasMoreElements())
            {
                tempVector.addElement(
                        new IdlReposBusObjSpecAttr((ReposBusObjSpecAttr) boSpecAttrs.nextElement()).getIBusObjSpecAttrStruct());
            }

            // copyInto needs an array at least as large as the vector, so the array is sized from
            // tempVector.size().
            IBusObjSpecAttrStruct[] attrVector = new IBusObjSpecAttrStruct[tempVector.size()];

            tempVector.copyInto(attrVector);

            return(attrVector);
        }
        catch(RepositoryException ex)
        {
            throw new ICxServerError(ex.getMessage(), 0);
        }
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final String Iname()
    {
        // A null entity name becomes "", because IDL strings cannot marshal null. IappSpecificInfo
        // below follows the same rule.
        String ret = reposBusObjSpecification.getEntityName();
        if (ret == null)
        {
            ret = "";
        }

        return(ret);
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final String IappSpecificInfo()
    {
        String ret = reposBusObjSpecification.getAppSpecificInfo();
        if (ret == null)
        {
            ret = "";
        }

        return(ret);
    }

    //  See interface in IReposBusObjSpecOperations for comments
    public final void IappSpecificInfo(String info)
    {
        reposBusObjSpecification.setAppSpecificInfo(info);
    }

	public ReposBusObjSpecification getReposBusObjSpecification()
	{
		return reposBusObjSpecification;
	}

	public void setReposBusObjSpecification(ReposBusObjSpecification
		reposBusObjSpecification)
	{
		this.reposBusObjSpecification = reposBusObjSpecification;
	}

	/**
	 * This method is used to mark the business object specification
	 * and all its children, as new objects, i.e., to be INSERTED
	 * into the repository. It then saves them using the Isave method.
	 * This method is invoked by the client.
	 * @param markAsNew whether to mark the specification and its children as new
	 */
	public final void IsaveInsert(boolean markAsNew)
							throws ICwServerException
	{
		// Flagging the specification and every attribute, verb and property as new makes Isave
		// take its new-object access check. It also lets write() treat each child as new. With
		// markAsNew false, the current flags are saved unchanged.
		if (markAsNew)
		{
			// Set this business object specification
			// as new
			reposBusObjSpecification.setIsNewObject(true);


			// The specification is flagged before the attributes are enumerated. If
			// getAllSpecAttributes throws, the specification stays flagged new and no save is
			// attempted.
			try
			{
				// Set each Attribute as new
				Enumeration attrEnum = reposBusObjSpecification.getAllSpecAttributes();
				ReposBusObjSpecAttr busObjSpecAttr;
				while (attrEnum.hasMoreElements())
				{
					busObjSpecAttr = (ReposBusObjSpecAttr)attrEnum.nextElement();
					busObjSpecAttr.setIsNewObject(true);

				}
			}
			catch (RepositoryException e)
			{
				// Failures while flagging attributes keep the repository message number. Failures
				// from Isave below are reported with number 0.
				throw new ICwServerException(e.getMessage(),
									e.getExceptionObject().getMsgNumber(), 4, 0);
			}



			// Set each Verb as new
			Enumeration verbEnum = reposBusObjSpecification.getVerbEnumerator();
			ReposVerb reposVerb;
			while (verbEnum.hasMoreElements())
			{
				reposVerb = (ReposVerb)verbEnum.nextElement();
				reposVerb.setIsNewObject(true);
			}


			// Set each Property as new
			Enumeration propEnum = reposBusObjSpecification.getAllProperties();
			ReposProperty reposProp;
			while (propEnum.hasMoreElements())
			{
				reposProp = (ReposProperty)propEnum.nextElement();
				reposProp.setIsNewObject(true);

			}
		}


		try
		{
			// Isave throws ICxServerError, but this method declares ICwServerException, so the
			// error is rewrapped. Any message number Isave carried is dropped here.
			Isave();
		}
		catch (ICxServerError ex)
		{
			throw new ICwServerException (ex.getMessage(), 0, 4, 0);
		}

	}
}
