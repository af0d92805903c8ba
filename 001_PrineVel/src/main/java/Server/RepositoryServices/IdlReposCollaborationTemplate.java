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
import PrineVel.IdlRange;

import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxServerError;
import PrideTia.IRange;
import PrideTia.IRangeHelper;
import PrideTia.IReposBusObjRefEnum;
import PrideTia.IReposBusObjRefEnumHelper;
import PrideTia.IReposBusObjReference;
import PrideTia.IReposBusObjReferenceHelper;
import PrideTia.IReposCollaborationTemplate;
import PrideTia.IReposCollaborationTemplateHelper;
import PrideTia.IReposCollaborationTemplatePOA;
import PrideTia.IReposPropEnum;
import PrideTia.IReposPropEnumHelper;
import PrideTia.IReposProperty;
import PrideTia.IReposPropertyHelper;
import PrideTia.IReposScenario;
import PrideTia.IReposScenarioEnum;
import PrideTia.IReposScenarioEnumHelper;
import PrideTia.IReposScenarioHelper;
import PrideTia.IStringEnumeration;
import PrideTia.IStringEnumerationHelper;

import Server.IdlStringEnumeration;
import Server.OrbObjActivator;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSecurable;
import Server.SecurityServices.CwSessionContext;

import java.util.Enumeration;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.Servant;
import org.omg.PortableServer.POAPackage.ObjectNotActive;
import org.omg.PortableServer.POAPackage.WrongAdapter;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * This class implements the ReposCollaborationTemplate interface
 * Communicates with the ReposBaseCollaboration class
 */
public class IdlReposCollaborationTemplate extends IReposCollaborationTemplatePOA implements CwSecurable
{
	/**
	 * This stays null after the one-argument constructor until setSessionContext is called. It is
	 * passed as is to every access check and cleanup registration.
	 */
	private CwSessionContext mySessionContext;
	/**
	 * The held object may be a ReposCollaboration or a ReposCollaborationTemplate. Every method
	 * that casts it to ReposCollaborationTemplate throws ClassCastException when it holds
	 * something else.
	 */
	protected ReposBaseCollaboration baseCollaboration;

	/** Copyright statement */
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";

	/**
	 * IdlReposCollaborationTemplate constructor
	 * 
	 * @param baseCollaboration
	 *            The collaboration object associated with this class
	 * 
	 */
	public IdlReposCollaborationTemplate(ReposBaseCollaboration baseCollaboration) {
		this.baseCollaboration = baseCollaboration;
		mySessionContext = null;
	}
	
	/**
	 * IdlReposCollaborationTemplate constructor setting collaboration object and the session context
	 * 
	 * @param baseCollaboration Collaboration object associated with this class
	 * @param mementoContext Session Context associated with this class
	 */
	public IdlReposCollaborationTemplate(ReposBaseCollaboration baseCollaboration, CwSessionContext mementoContext) {
		this.baseCollaboration = baseCollaboration;
		mySessionContext = mementoContext;
	}

	/**
	 * Sets the session context.
	 * @param mementoContext
	 */
	public void setSessionContext(CwSessionContext mementoContext) {
		mySessionContext = mementoContext;
	}

	/**
	 * Gets the session context.
	 * @return Session Context associated with this class
	 */
	public CwSessionContext getSessionContext() {
		return mySessionContext;
	}

	/**
	 * The version number of the entity. If no version is defined,
	 *         an empty string is returned.
	 * @return version of the collaboration
	 */
	public String Iversion() {
		// An unset version is returned as an empty string rather than null.
		if (baseCollaboration.getEntityVersion() != null)
			return baseCollaboration.getEntityVersion().toString();
		else
			return "";
	}
	
	public String IgetMessageFile()
	{
	    return ((ReposCollaborationTemplate)baseCollaboration).getMsgFile();	
	}

	public void IsetXMLTemplate(String msgFile, boolean noCompile)
	{
	    ((ReposCollaborationTemplate)baseCollaboration).setXMLTemplate(msgFile, noCompile);
	}
	public void IinitFromXML(String szMsgFile, boolean genCode)
	{
	    ((ReposCollaborationTemplate)baseCollaboration).initFromXML(szMsgFile, genCode);
	}
	public String IgetXMLTemplate(boolean noCompile)
	throws ICwServerException
	{
	    try
	    {
	            return ((ReposCollaborationTemplate)baseCollaboration).getXMLTemplate(noCompile);
	    }
	    catch (RepositoryException e)
	    {
	        // The message number of the repository error is carried into the server exception
	        // alongside the fixed values 4 and 0.
	        throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 
		        			4, 0);
	        
	    }
	}
	
	public int IgetSyncValue()
	{
	    return ((ReposCollaborationTemplate)baseCollaboration).getSyncValue();	
	}
	
	/**
	 * Return the collaboration template structure version number.
	 * @return version of the collaboration
	 */
	public String IgetStructureVersion() {
	    // There is no null check here, unlike Iversion. A missing structure version surfaces as a
	    // NullPointerException rather than an empty string.
	    return ((ReposCollaborationTemplate)baseCollaboration).getStructureVersion().toString();
	}

	
	/**
	 * Set the collaboration template structure version number.
	 * @param aVersion the structure version
	 */
	public void IsetStructureVersion(String aVersion)
	throws ICwServerException {
	    try
	    {
	        ((ReposCollaborationTemplate)baseCollaboration).setStructureVersion(aVersion);
	    }
	    catch (RepositoryException e)
	    {
	        throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 
	                                    4, 0);

	    }
	}
	
	/**
	 * Returns the name of the collaboration template.
	 * @return name of the collaboration
	 */
	public String Iname() {
		// Unlike ItemplateName, this returns the entity name without the null-to-empty conversion.
		return baseCollaboration.getEntityName();
	}

	/**
	 * Sets the version of the collaboration
	 * 
	 * @param aVersion
	 *            An version string
	 */
	public final void Iversion(String aVersion) {
		// If the string cannot be turned into a CxVersion, the exception is dropped. The previous
		// version then stays in place and the caller gets no error.
		try {
			baseCollaboration.setEntityVersion(new CxVersion(aVersion));
		} catch (InterchangeExceptions ignored) {
		}
	}

	/**
	 * Compares this collaboration version to the given version
	 * 
	 * @param aVersion
	 *            A version String
	 * @return always 0
	 */
	public int IcompareVersionTo(String aVersion) {
		return 0;
	}

	/**
	 * populate
	 *
	 */
	public void Ipopulate() throws ICwServerException {
		try {
			((ReposCollaborationTemplate)baseCollaboration).populate();
		} catch (RepositoryException e) {
			throw new ICwServerException(
				e.getMessage(),
				e.getExceptionObject().getMsgNumber(),
				4,
				0
			);

		}
	}
	/**
	 * Saves the Collaboration object
	 * @throws ICwServerException
	 */
	public void Isave() throws ICwServerException
	{
		try
		{
			CwAuthService auth = CxContext.getAuthService();
			// The access check picks the object kind (3 for a collaboration, 2 for a template) and
			// the operation (1 when the object is new, 2 otherwise). It runs before any write, so
			// a denied check leaves the repository untouched.
			if(baseCollaboration instanceof ReposCollaboration) {  // collaboration
				if ( ((ReposCollaboration)baseCollaboration).getIsNewObject())  { 
					auth.checkAccess( mySessionContext, 3, baseCollaboration.getEntityName(), 1);
				} else {
					auth.checkAccess( mySessionContext, 3, baseCollaboration.getEntityName(), 2);
				}
				// A collaboration is written twice, first through the base write() and then
				// through write(true). A template gets only its own write().
				baseCollaboration.write();
				((ReposCollaboration)baseCollaboration).write(true);
				
			} else {  // collab template
				if ( ((ReposCollaborationTemplate)baseCollaboration).getIsNewObject()) {
					auth.checkAccess( mySessionContext, 2, baseCollaboration.getEntityName(), 1);
				} else {
					auth.checkAccess( mySessionContext, 2, baseCollaboration.getEntityName(), 2);
				}
				((ReposCollaborationTemplate)baseCollaboration).write();
			}
		}
		catch(CwSecurityException ce) 
		{
			throw new ICwServerException(ce.getMessage(), ce.getExceptionObject().getMsgNumber(), 
										4, 0);
		}
		catch(InterchangeExceptions e)
		{
			throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 
										4, 0);
		}
	}

	/**
	 * Saves the collaboration template object but will also save
	 * all children
	 * @throws ICwServerException
	 */
	public void IsaveAll() throws ICwServerException
	{
		// Isave runs first, so its access check comes before any of the writes below, and a denied
		// check or failed write stops here. For a collaboration, Isave already performed write()
		// and write(true), so both writes run a second time.
		Isave();  // save the collab template
		try
		{
		    baseCollaboration.write();
		    // If this is not just collaboration template save the file
		    if (baseCollaboration instanceof ReposCollaboration)
		        ((ReposCollaboration)baseCollaboration).write(true);
		}
		catch (InterchangeExceptions e)
		{
			throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 
										4, 0);
		}
	}
	/**
	 * Creates a new empty Business Object Reference
	 * 
	 * @param aName A Business Object name
	 * @return the new busObjRef
	 */
	public IReposBusObjReference IcreateEmptyBusObjRef(String aName)
		throws ICxServerError {
		try {
			ReposBusinessObjectReference busObjectReference =
				baseCollaboration.createEmptyBusObjRef(aName);

			// The servant is registered with the ORB and narrowed to its interface. It is then
			// added to this session's cleanup list so it is tied to the session context.
			IReposBusObjReference result = null;
			result =
				IReposBusObjReferenceHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlReposBusObjReference(busObjectReference, mySessionContext)));
			// The reference is added to cleanup only after a successful narrow, so a failed
			// registration adds nothing.
			IdlCache.addToCleanup(mySessionContext, result);
			return result;

		} catch (CorbaActiveObjException e) {
			// Both failure kinds map to ICxServerError with code 0, so the original message number
			// is lost.
			throw new ICxServerError(e.getMessage(), 0);
		} catch (InterchangeExceptions e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}

	/**
	 * Adds a business object
	 *
	 * @param aBusObjRef Business Object Reference reference
	 */
	public void IaddBusObjRef(IReposBusObjReference aBusObjRef)
		throws ICxServerError {
		try {
			IdlReposBusObjReference servant=null;
			// The reference must belong to an object activated on the root POA of this process,
			// otherwise reference_to_servant raises WrongAdapter or ObjectNotActive. A servant of
			// another type fails the cast with ClassCastException, which none of the catches below
			// handle.
			Servant tservant = CxCorbaConfig.getRootPOA().reference_to_servant(aBusObjRef);
			servant = (IdlReposBusObjReference)tservant;
			ReposBusinessObjectReference objectRef = servant.getBusObjReference();
			baseCollaboration.addBusObjReference(objectRef);
		} catch (ObjectNotActive o) {
			throw new ICxServerError(o.getMessage(), 0);
		} catch (WrongAdapter wa) {
			throw new ICxServerError(wa.getMessage(), 0);
		} catch (WrongPolicy wp) {
			throw new ICxServerError(wp.getMessage(), 0);
		}catch (InterchangeExceptions e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	/**
	 * Retrieves a Business Object Reference for a given name
	 * 
	 * @param aName A Business Object name
	 * @return the busObjRef
	 */
	public IReposBusObjReference IgetBusObjRef(String aName)
		throws ICxServerError {
		try {
			IReposBusObjReference result =
				IReposBusObjReferenceHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlReposBusObjReference(
							baseCollaboration.getSpecificBusinessObject(aName),
							mySessionContext)));
			IdlCache.addToCleanup(mySessionContext, result);
			return result;
		} catch (CorbaActiveObjException e) {
			throw new ICxServerError(e.getMessage(), 0);
		} catch (InterchangeExceptions e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	/**
	 * Deletes a Business Object Reference for a given name
	 * 
	 * @param aName A Business Object name
	 *@param aVer A Business Object version
	 */
	public void IdeleteBusObjRef(String aName, String aVer)
		throws ICxServerError {
		try {
			baseCollaboration.deleteBusObjReference(aName, aVer);
		} catch (InterchangeExceptions e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	
	/** Returns an enumeration of all Business Object Reference objects
	 * @return enumleration of bus object references
	 */
	public IReposBusObjRefEnum IgetAllBusObjRefs() throws ICwServerNullException{
		// Each reference is registered and added to cleanup as it is wrapped. If registration
		// fails partway, the earlier ones stay registered and the caller gets only the generic
		// message 40/2, while the original text goes to the log. Only CorbaActiveObjException is
		// caught, so a wrong element type propagates unchanged.
		ReposBusinessObjectReference result = null;
		IReposBusObjRefEnum returnResult=null;
		IReposBusObjReference tmpResult = null;
		try {
			CxVector vector = new CxVector();
			java.util.Enumeration enum1 = baseCollaboration.getAllBusinessObjects();
			while (enum1.hasMoreElements()) {
				result = (ReposBusinessObjectReference) enum1.nextElement();
				tmpResult = IReposBusObjReferenceHelper.narrow(
						OrbObjActivator.registerObject(
							new IdlReposBusObjReference(
								result, mySessionContext)));
				vector.addElement(tmpResult);
				IdlCache.addToCleanup(mySessionContext, tmpResult);
			}
			returnResult =
				IReposBusObjRefEnumHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlReposBusObjRefEnum(
							vector.elements())));
			IdlCache.addToCleanup(mySessionContext, returnResult);
		} catch (CorbaActiveObjException e) {
			CxContext.log.logMsg(e.getMessage());
			throw new ICwServerNullException(
				CxContext.msgs.generateMsg(
					40,
					2).getMsg(),
				0,
				12,
				0);
		}
		return returnResult;
	}
	
	/**
	 * Creates a new empty Property
	 * 
	 * @param aName A Property name
	 * @return the new Prop
	 */
	public IReposProperty IcreateEmptyProperty(String aName)
		throws ICxServerError {
		try {
			// The owner label depends on the held type. For entity "Orders" this gives
			// Collaboration Template "Orders" or Collaboration "Orders". A null entity name
			// becomes the text null inside the quotes.
			String ownerName = "Collaboration \"";
			if (baseCollaboration instanceof ReposCollaborationTemplate) 
			    ownerName = "Collaboration Template \"";
			ownerName += baseCollaboration.getEntityName() + "\"";
			IReposProperty result =
				IReposPropertyHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlReposProperty(
							baseCollaboration.createEmptyProperty(
								aName,
								ownerName),
							mySessionContext)));
			IdlCache.addToCleanup(mySessionContext, result);
			return result;
		} catch (Exception e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	/**
	 * Add a Property
	 *
	 * @param propRef 
	 */
	public void IaddProperty(IReposProperty propRef)
		throws ICxServerError {
		try {
			IdlReposProperty servant=null;
			// Any failure, including a servant of the wrong type, is caught by the broad catch and
			// reported as ICxServerError with code 0.
			Servant tservant = CxCorbaConfig.getRootPOA().reference_to_servant(propRef);
			servant = (IdlReposProperty)tservant;
			baseCollaboration.addProperty(servant.getReposProperty());
		} catch (Exception e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	/**
	 * Delete a Property
	 *
	 * @param aName Property name
	 */
	public void IdeleteProperty(String aName)
		throws ICxServerError {
		try {
			baseCollaboration.deleteProperty(aName);
		} catch (InterchangeExceptions e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	/**
	 * Retrieves a Property for a given name
	 * 
	 * @param aName A Property name
	 * @return Property
	 */
	public IReposProperty IgetProperty(String aName)
		throws ICxServerError {
		
		try {
			IReposProperty result =
				IReposPropertyHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlReposProperty(
							baseCollaboration.getProperty(aName),
							mySessionContext)));
			IdlCache.addToCleanup(mySessionContext, result);
			return result;
		} catch (Exception e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	/** Returns an enumeration of all Property objects
	 * @return enumeration of Property
	 */
	public IReposPropEnum IgetAllProperties() throws ICwServerNullException {
		// This variant catches every Exception, not only registration failures, and maps all of
		// them to the generic message.
		ReposProperty result = null;
		IReposPropEnum returnResult=null;
		IReposProperty tmpResult = null;
		try {
			CxVector vector = new CxVector();
			java.util.Enumeration enum1 = baseCollaboration.getAllProperties();
			while (enum1.hasMoreElements()) {
				result = (ReposProperty) enum1.nextElement();
				tmpResult = IReposPropertyHelper.narrow(
						OrbObjActivator.registerObject(
							new IdlReposProperty(
								result, mySessionContext)));
				vector.addElement(tmpResult);
				IdlCache.addToCleanup(mySessionContext, tmpResult);
			}
			returnResult =
				IReposPropEnumHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlReposPropEnum(
							vector.elements())));
			IdlCache.addToCleanup(mySessionContext, returnResult);
		} catch (Exception e) {
			CxContext.log.logMsg(e.getMessage());
			throw new ICwServerNullException(
				CxContext.msgs.generateMsg(
					40,
					2).getMsg(),
				0,
				12,
				0);
		}
		return returnResult;
	}
	/**
	 * Creates a new empty Scenario
	 * 
	 * @param aName A Scenario name
	 * @return the new Scen
	 */
	public IReposScenario IcreateEmptyScenario(String aName)
		throws SystemException, ICxServerError  {
		try {
			IReposScenario result =
				IReposScenarioHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlReposScenario(
							baseCollaboration.createEmptyScenario(aName),
							mySessionContext)));
			IdlCache.addToCleanup(mySessionContext, result);
			return result;
		} catch (Exception e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	/**
	 * Add a Scenario
	 *
	 * @param scenRef 
	 */
	public void IaddScenario(IReposScenario scenRef)
		throws SystemException, ICxServerError  {
		try {
			IdlReposScenario servant=null;
			Servant tservant = CxCorbaConfig.getRootPOA().reference_to_servant(scenRef);
			servant = (IdlReposScenario)tservant;
			baseCollaboration.addScenario(servant.getReposScenario());
		} catch (Exception e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	/**
	 * Delete a Scenario
	 *
	 * @param aName Scenario name
	 */
	public void IdeleteScenario(String aName)
		throws SystemException, ICxServerError  {
		try {
			baseCollaboration.deleteScenario(aName);
		} catch (InterchangeExceptions e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	/**
	 * Retrieves a Scenario for a given name
	 * 
	 * @param aName A Scenario name
	 * @return Scenario
	 */
	public IReposScenario IgetScenario(String aName)
		throws SystemException, ICxServerError  {
		
		try {
			IReposScenario result =
				IReposScenarioHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlReposScenario(
							baseCollaboration.getScenario(aName),
							mySessionContext)));
			IdlCache.addToCleanup(mySessionContext, result);
			return result;
		} catch (CorbaActiveObjException e) {
			throw new ICxServerError(e.getMessage(), 0);
		} catch (InterchangeExceptions e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	/** Returns an enumeration of all Scenario objects
	 * @return enumeration of Scenario
	 */
	public IReposScenarioEnum IgetAllScenarios() throws SystemException, ICwServerNullException {
		ReposScenario result = null;
		IReposScenarioEnum returnResult=null;
		IReposScenario tmpResult = null;
		try {
			CxVector vector = new CxVector();
			java.util.Enumeration enum1 = baseCollaboration.getAllScenarios();
			while (enum1.hasMoreElements()) {
				result = (ReposScenario) enum1.nextElement();
				tmpResult = IReposScenarioHelper.narrow(
						OrbObjActivator.registerObject(
							new IdlReposScenario(
								result, mySessionContext)));
				vector.addElement(tmpResult);
				IdlCache.addToCleanup(mySessionContext, tmpResult);
			}
			returnResult =
				IReposScenarioEnumHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlReposScenarioEnum(
							vector.elements())));
			IdlCache.addToCleanup(mySessionContext, returnResult);
		} catch (CorbaActiveObjException e) {
			CxContext.log.logMsg(e.getMessage());
			throw new ICwServerNullException(
				CxContext.msgs.generateMsg(
					40,
					2).getMsg(),
				0,
				12,
				0);
		}
		return returnResult;
	}
	/** Returns the name of the template
	 * @return name of the template
	 */
	public String ItemplateName() { 
		String result = baseCollaboration.getEntityName();
		// IDL strings cannot carry null, so a missing value is returned as an empty string. The
		// other string getters below follow the same rule.
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the name of the template
   	 *
	 * @param aVal name of the template
	 */
	public void ItemplateName(String aVal) {
		baseCollaboration.setEntityName(aVal);
	}
	
	/** Returns the description of the collaboration
	 * @return description of the collaboration
	 */
	public String Idescription() { 
		String result = baseCollaboration.getDescription();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the description of the collaboration
   	 *
	 * @param aVal description of the collaboration
	 */
	public void Idescription(String aVal) {
		baseCollaboration.setDescription(aVal);
	}

	/** Returns the installDate of the collaboration
	 * @return date of installation
	 */
	public String IinstallDate() { 
		String result = baseCollaboration.getInstallDate();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the installDate of the collaboration
   	 *
	 * @param aVal installDate of the collaboration
	 */
	public void IinstallDate(String aVal) {
		baseCollaboration.setInstallDate(aVal);
	}

	/** Returns the maxTranLevel of the collaboration
	 * @return max tran level
	 */
	public int ImaxTranLevel() { 
		return baseCollaboration.getMaxTranLevel();
	}
	/**
	 * Sets the maxTranLevel of the collaboration
   	 *
	 * @param aVal The maxTranLevel of the collaboration
	 */
	public void ImaxTranLevel(int aVal) {
		baseCollaboration.setMaxTranLevel(aVal);
	}

	/** Returns the creationTime of the collaboration
	 * @return creation time
	 */
	public String IcreationTime() { 
		String result = baseCollaboration.getCreationTime();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the creationTime of the collaboration
   	 *
	 * @param aVal The creationTime of the collaboration
	 */
	public void IcreationTime(String aVal) {
		baseCollaboration.setCreationTime(aVal);
	}

	/** Returns the lastModified of the collaboration
	 * @return last modified attribute
	 */
	public String IlastModified() { 
		String result = baseCollaboration.getLastModified();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the lastModified of the collaboration
   	 *
	 * @param aVal The lastModified of the collaboration
	 */
	public void IlastModified(String aVal) {
		baseCollaboration.setLastModified(aVal);
	}

	/** Returns the startExecutionTime of the collaboration
	 * @return start execution time
	 */
	public String IstartExecutionTime() { 
		String result = baseCollaboration.getStartExecutionTime();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the startExecutionTime of the collaboration
   	 *
	 * @param aVal The startExecutionTime of the collaboration
	 */
	public void IstartExecutionTime(String aVal) {
		baseCollaboration.setStartExecutionTime(aVal);
	}

	/** Returns the endExecutionTime of the collaboration
	 * @return end execution time
	 */
	public String IendExecutionTime() { 
		String result = baseCollaboration.getEndExecutionTime();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the endExecutionTime of the collaboration
   	 *
	 * @param aVal The endExecutionTime of the collaboration
	 */
	public void IendExecutionTime(String aVal) {
		baseCollaboration.setEndExecutionTime(aVal);
	}

	/** Returns the recurrenceFactor of the collaboration
	 * @return reocurrence rate
	 */
	public String IrecurrenceFactor() { 
		String result = baseCollaboration.getRecurrenceFactor();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the recurrenceFactor of the collaboration
   	 *
	 * @param aVal The recurrenceFactor of the collaboration
	 */
	public void IrecurrenceFactor(String aVal) {
		baseCollaboration.setRecurrenceFactor(aVal);
	}

	/** Returns the packageName of the collaboration
	 * @return name of the package
	 */
	public String IpackageName() { 
		String result = baseCollaboration.getPackageName();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the packageName of the collaboration
   	 *
	 * @param aVal The packageName of the collaboration
	 */
	public void IpackageName(String aVal) {
		baseCollaboration.setPackageName(aVal);
	}
	/** Returns the parent of the collaboration
	 * @return parent of the collaboration
	 */
	public String Iparent() { 
		String result = baseCollaboration.getParent();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the parent of the collaboration
   	 *
	 * @param aVal The parent of the collaboration
	 */
	public void Iparent(String aVal) {
		baseCollaboration.setParent(aVal);
	}
	/** Returns the version of the parent of the collaboration
	 * @return version of the parent of the collaboration
	 */
	public String IparentVersion() { 
		String result = baseCollaboration.getParentVersion();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the version of the parent of the collaboration
   	 *
	 * @param aVal The version of the parent of the collaboration
	 */
	public void IparentVersion(String aVal) {
		baseCollaboration.setParentVersion(aVal);
	}
	/**
	 * Returns the traceLevel of the collaboration
   	 *
	 * @return the trace level of the collaboration
	 */
	public int ItraceLevel() {
		return baseCollaboration.getTraceLevel();
	}
	/**
	 * Sets the traceLevel of the collaboration
   	 *
	 * @param aVal the trace level of the collaboration
	 */
	public void ItraceLevel(int aVal) {
		baseCollaboration.setTraceLevel(aVal);
	}
	/**
	 * Returns the messageRecipient of the collaboration
   	 *
	 * @return The messageRecipient of the collaboration
	 */
	public String ImessageRecipient() {
		String result = baseCollaboration.getMessageRecipient();
		if (result == null)
			result = "";
		return result;
	}
	/**
	 * Sets the messageRecipient of the collaboration
   	 *
	 * @param aVal The messageRecipient of the collaboration
	 */
	public void ImessageRecipient(String aVal) {
		baseCollaboration.setMessageRecipient(aVal);
	}
	
	/**
	 * Clones the collaboration template.
	 * @param aName The name to call the cloned object
	 * @return the cloned object
	 */
	public IReposCollaborationTemplate Iclone(String aName) throws ICxServerError {
		ReposCollaborationTemplate temp = null;
		IReposCollaborationTemplate result;
		try {
			// The copy gets the given name and is wrapped with the same session context as this
			// template.
			temp = ((ReposCollaborationTemplate) baseCollaboration).copyObject(aName);
			result =
				IReposCollaborationTemplateHelper.narrow(
					OrbObjActivator.registerObject( new IdlReposCollaborationTemplate(temp, mySessionContext)));
			IdlCache.addToCleanup(mySessionContext, result);
			return result;
		} catch (CorbaActiveObjException e) {
			throw new ICxServerError(e.getMessage(), 0);
		} catch (InterchangeExceptions e) {
			// Only repository failures keep their message number here; registration failures use
			// 0.
			throw new ICxServerError(e.getMessage(), e.getExceptionObject().getMsgNumber());
		}
	}

	/**
	 * Returns the object held by this class
	 * @return ReposBaseCollaboration object
	 */
	public ReposBaseCollaboration getBaseCollaboration() {
		return baseCollaboration;
	}

	/**
	 * Sets the ReposBaseCollaboration object
	 * @param cp ReposBaseCollaboration object that will be used by this class
	 */
	public void setBaseCollaboration(ReposBaseCollaboration cp) {
		baseCollaboration = cp;
	}

	/**
	 * check -- this takes in nothing. It returns a list of error strings that occurred.
	 */
	public IStringEnumeration Icheck() throws SystemException, ICwServerNullException {
		IStringEnumeration returnResult=null;
		try {
			// Only CorbaActiveObjException is caught. Errors from check() itself, or a held object
			// that is not a template, propagate unchanged.
			Enumeration result = ((ReposCollaborationTemplate)baseCollaboration).check();
			returnResult =
				IStringEnumerationHelper.narrow(
					OrbObjActivator.registerObject( new IdlStringEnumeration(result)));
			IdlCache.addToCleanup(mySessionContext, returnResult);
		} catch (CorbaActiveObjException e) {
			CxContext.log.logMsg(e.getMessage());
			throw new ICwServerNullException(
				CxContext.msgs.generateMsg(
					40,
					2).getMsg(),
				0,
				12,
				0);
		}
		return returnResult;
	}
	/**
	 * compile -- this takes in nothing. It returns a list of error strings that occurred.
	 */
	public IStringEnumeration Icompile() throws ICwServerException {
		java.util.Enumeration result = null;
		try
		{
			CxContext.getAuthService().checkAccess( mySessionContext, 2, baseCollaboration.getEntityName(), 4);
		}
		catch (CwSecurityException e)
		{
			 throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 
					 4, 0);
		}	
		
		// The access check comes before populate, and populate comes before compile, so a denied
		// caller triggers neither. A populate failure keeps its original message number. A compile
		// or registration failure is reported with 0.
		Ipopulate();
		try
		{
		    result = ((ReposCollaborationTemplate)baseCollaboration).compile();
		}
		catch (InterchangeExceptions e)
		{
		    throw new ICwServerException(e.getMessage(), 
		                                 0, 
		                                 4,
		                                 0);
		}
		IdlStringEnumeration tmpResult = new IdlStringEnumeration(result);
		
		try
		{
		    // register object
		    IStringEnumeration returnResult =
		        IStringEnumerationHelper.narrow(
		            							OrbObjActivator.registerObject(tmpResult));
		    
		    // add it to cleanup
		    IdlCache.addToCleanup(mySessionContext, returnResult);
		    return returnResult;
		}
		catch (CorbaActiveObjException e)
		{
		    throw new ICwServerException(e.getMessage(), 
		                                 0, 
		                                 4,
		                                 0);
		}
	}

	/**
	 * Negotiates the transaction range with the connector.
	 * 
	 * @param name The name of the connector
	 * @return  The range
	 */
	public IRange InegotiateTranRangeWithConn(String name) throws ICxServerError {
		// The range is registered with the ORB but, unlike InegotiateTranRangeWithCollab, it is
		// not added to the session cleanup list.
		try {
			IRange result;
			result =
				IRangeHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlRange(baseCollaboration.negotiateTranRangeWithConn(name))));
			return result;
		} catch (CorbaActiveObjException e) {
			throw new ICxServerError(e.getMessage(), 0);
		} catch (InterchangeExceptions e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}

	/**
	 * Negotiates the transaction range given the collaboration name
	 * 
	 * @param name The name of the collaboration
	 * @return  The range
	 */
	public IRange InegotiateTranRangeWithCollab(String name) throws ICxServerError 
	{
		try {
			IRange result;
			result =
				IRangeHelper.narrow(
					OrbObjActivator.registerObject(
						new IdlRange(baseCollaboration.negotiateTranRangeWithCollab(name))));
			// The registered range is added to the session cleanup list like the other returned
			// objects.
			IdlCache.addToCleanup(mySessionContext, result);
			return result;
		} catch (CorbaActiveObjException e) {
			throw new ICxServerError(e.getMessage(), 0);
		} catch (InterchangeExceptions e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
	}
	
	
	/**
	 * save for insert into broker
	 */
	public final void IsaveInsert(boolean isNew) throws ICwServerException
	{
		// Only when isNew is true does this mark the held object and its whole tree as new before
		// saving: properties, scenarios, business object references and the verbs under each
		// reference. The flags are set before Isave runs, so they are in place for its
		// new-versus-existing access check. When isNew is false the existing flags are left
		// untouched.
		if(isNew == true)
		{
		    // The template type is tested first, and anything else is assumed to be a
		    // ReposCollaboration.
		    if (baseCollaboration instanceof ReposCollaborationTemplate)
		        ((ReposCollaborationTemplate)baseCollaboration).setIsNewObject(true);
		    else
		        ((ReposCollaboration)baseCollaboration).setIsNewObject(true);
			
			// get all the properties
			Enumeration e = baseCollaboration.getAllProperties();
			while ( e.hasMoreElements())
				((ReposProperty)e.nextElement()).setIsNewObject(true);
			// get all the scenarios
			e = baseCollaboration.getAllScenarios();
			while ( e.hasMoreElements())
				((ReposScenario)e.nextElement()).setIsNewObject(true);
			// get all the businessobjects
			e = baseCollaboration.getAllBusinessObjects();
			while ( e.hasMoreElements())
			{
			    ReposBusinessObjectReference bor = (ReposBusinessObjectReference)e.nextElement();
			    bor.setIsNewObject(true);
				
			    // now get the verbs
			    try
			    {
			        Enumeration vs = bor.getAllVerbs();
			        while (vs.hasMoreElements())
			            ((ReposVerb)vs.nextElement()).setIsNewObject(true);
			    }
			    catch (RepositoryException re)
			    {
			        // If listing the verbs of one reference fails, the flags already set stay set
			        // and no save happens.
			        throw new ICwServerException(re.getMessage(), re.getExceptionObject().getMsgNumber(), 
			                		4, 0);
			        
			    }
			}
			
		}
		// save
		try {
			Isave();
		} catch (ICwServerException e)
		{
		    // The rethrow keeps the message text but replaces the original message number with 0.
		    throw new ICwServerException(e.getMessage(), 0, 
						4, 0);
		}
	
	}
	/**
	 * delete the CLM file
	 */
	public void IdeleteCLMFile()
	throws ICwServerException
	{
		try
		{
		    ((ReposCollaborationTemplate)baseCollaboration).deleteClmFiles();
		}
		catch (RepositoryException e)
		{
		    throw new ICwServerException(e.getMessage(), e.getExceptionObject().getMsgNumber(), 
						4, 0);
		}
		
	}
	
	/**
	 * generate bus object reference for XML without having to use idls
	 */
	public String IgenBusObjReference(String tmpName, String boName)
	{
	    // The result is a source line, for example IgenBusObjReference("order", "Customer") gives
	    // BusObj  orderBusObj = new BusObj("Customer"); with two spaces after the first BusObj.
	    // boName is inserted between the quotes exactly as passed.
	    StringBuffer retVal = new StringBuffer();
	    retVal.append("BusObj  ");
	    retVal.append(tmpName);
		retVal.append("BusObj");
		retVal.append(" = new BusObj(\"");
		retVal.append(boName);
		retVal.append("\");");
		return retVal.toString();
	}

	/**
	 * Gets the XML string associated with the collaboration template
	 * contains all the information that is in it
	 * @throws ICwServerNullException If not found
	 */
	public String ItoXML()
	throws ICwServerNullException
	{
		// Any exception from toXML is only logged. Both that case and a null result are reported
		// to the caller as the same generic message 40/2.
		String szTmp = null;
		try
		{
			szTmp = baseCollaboration.toXML();
		}
		catch (Exception e)
		{
			// The full exception text, not only its message, is written to the log.
			CxContext.log.logMsg(e.toString());
		}
		if (szTmp != null)
			return szTmp;
		else
			throw new ICwServerNullException(
						CxContext.msgs.generateMsg(
							40,
							2).getMsg(),
						0,
						12,
						0);
	}
}
