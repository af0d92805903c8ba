/*
 * Declares the operations of the engine interface as plain Java methods. They cover checks of
 * liveness, version, locale, memory and uptime; accessors that return service, session and manager
 * objects, either by name or with no argument; loading, unloading and releasing objects and
 * collaborations; shutdown; and password change and logout. Each method's throws clause states
 * which of ICxServerError, ICwServerException and ICwServerNullException it may raise. Methods
 * with no throws clause can fail only with unchecked exceptions.
 */
package PrideTia;

import GalnoBex.IconnectionCache;
import GalnoBex.ItIProcessTestDriver;

public interface IEngineOperations
{
	/**
	 * Takes and returns nothing and declares no exception, so a normal return is its only result.
	 */
	public void testAlive ();

	public String IgetServerVersion ();

	public IFlowMonitorAdmin IgetFlowMonitorAdmin (String flowID, String flowVersion)
	throws ICwServerException;


	public IInterchangeObject[] IfindRunningObjects ()
	throws ICwServerNullException;


	public void IobjectIsUpdated (String theObject)
	throws ICxServerError;


	public IInterchangeObject IgetInterchangeObject (String bo)
	throws ICxServerError, ICwServerNullException;


	public void Iload (String bo)
	throws ICxServerError;


	public void Iunload (String theObject)
	throws ICxServerError;


	/**
	 * Accepts any org.omg.CORBA.Object, not only one of the types that the methods here return.
	 */
	public void Irelease (org.omg.CORBA.Object obj)
	throws ICxServerError;


	public IReposSession IgetRepositorySession (String theObject, String locale)
	throws ICxServerError, ICwServerNullException;


	public IBusObjSpecSession IgetBusObjSpecSession (String theObject, String locale)
	throws ICwServerException;


	/**
	 * One of the accessors that may raise both ICwServerException and ICwServerNullException.
	 */
	public IRelationshipServices IgetRelationshipServices (String relMemberType, String context)
	throws ICwServerException, ICwServerNullException;


	public IUtilityService IgetUtilityService ()
	throws ICxServerError;


	public ITracingEnumeration IgetAllTraceObjects ()
	throws ICxServerError;


	public IInterchangeTraceInfo IgetTraceObject (String objectName, String synchID)
	throws ICxServerError, ICwServerNullException;


	public ICollaboration IloadCollaboration (String collabDef)
	throws ICxServerError, ICwServerNullException;


	public ICollaboration IgetCollaboration (String collabName)
	throws ICxServerError, ICwServerException;


	public IRunTimeEntity IgetRunTimeEntity (String portName)
	throws ICxServerError;


	public IConnector IgetConnector (String connectorName)
	throws ICxServerError;


	public IDomainStateManager IgetDomainStateManager ()
	throws ICxServerError;


	public IMonitorManager IgetMonitorManager ()
	throws ICxServerError;


	public ITransportSession IgetSOAPSession (String ssn, String locale)
	throws ICwServerException;


	public ITransportSession IgetSOAPInterface ()
	throws ICwServerException;


	/**
	 * IloadCollaboration takes a String, but this method takes the ICollaboration reference itself
	 * plus a boolean flag for the implementation.
	 */
	public void IunloadCollaboration (ICollaboration collabDef, boolean terminateAliveConnectors)
	throws ICxServerError;


	public IStringEnumeration IgetCollaborations ()
	throws ICxServerError, ICwServerNullException;


	public ISubmission IgetSubmissionManager ()
	throws ICxServerError;


	public ICxConfig IgetCxConfig ()
	throws ICwServerException,ICwServerNullException;

	
	public ICxFlowTracing IgetFlowTracing ()
	throws ICwServerException,ICwServerNullException;

	
	public IMapService IgetMapService ()
	throws ICxServerError,ICwServerNullException;


	/**
	 * The two shutdown methods return void and may raise ICwServerException. IshutdownComplete and
	 * IserverUp return a boolean and declare no exception.
	 */
	public void IshutdownGraceful ()
	throws ICwServerException;


	public void IshutdownImmediate ()
	throws ICwServerException;


	public boolean IshutdownComplete ();


	public boolean IserverUp ();


	public IControllerWrapper IgetConnController (String connCtlrName)
	throws ICxServerError, ICwServerNullException;


	/**
	 * The memory figures are Java long values. Iuptime returns a String, so the implementation
	 * decides its format.
	 */
	public long IfreeMemory ();


	public long ItotalMemory ();


	public String Iuptime ();


	public String IgetLocale ();


	public String IgetConfiguredMessaging ();


	/**
	 * The return type here and in IgetConnectionCache comes from GalnoBex, which is why those
	 * two imports are needed.
	 */
	public ItIProcessTestDriver ItIgetProcessTestDriver ()
	throws ICwServerNullException;


	public IconnectionCache IgetConnectionCache ()
	throws ICwServerNullException;


	public IBOFormatter IgetBOFormatter ()
	throws ICxServerError;


	public IBenchCoordinator IgetBenchCoordinator (String bcName)
	throws ICwServerException;


	public void IupdateCosNameServerRepository ();


	public ISecurityAdminService IgetAdminService ()
	throws ICwServerException;


	/**
	 * Both the old and the new password are passed as plain String arguments.
	 */
	public void ChangePassword (String oldPassword, String newPassword)
	throws ICwServerException;


	public void logout ()
	throws ICxServerError;


	public TESupportAgent IgetTESupportManager ()
	throws ICwServerException;


	public ISecurityContext IgetSecurityContext ()
	throws ICwServerException;

}  // end interface IEngineOperations
