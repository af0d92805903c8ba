/*
 * Exposes the server engine over CORBA for one client session and ties each call to that session's
 * context. Most methods hand off directly to the shared Engine. The guarded ones first ask the
 * auth service to check the session's access, and turn a CwSecurityException into the matching
 * CORBA error with its message number kept. Objects returned to the client are either activated as
 * servants on the root POA or fetched through IdlCache for this session, and some are registered
 * for that session's cleanup. The constructor activates a security-context servant, and logout
 * deactivates it along with any admin-service servant, then records the logout.
 */
package Server.SecurityServices;

import Collaboration.CollaborationGroup;
import Collaboration.CollaborationManager;
import Collaboration.IdlCollaboration;

import Connector.BusObjManager;

import PrineVel.BaseRunTimes.RunTimeEntityException;
import PrineVel.BenchMark.BenchCoordinator;
import PrineVel.CachingServices.Cacheable;
import PrineVel.CachingServices.ObjectCache;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.CorbaServices.IdlCache;
import PrineVel.CxContext;
import PrineVel.CxMsgFormat;
import PrineVel.EngineGlobals;
import PrineVel.EngineInterface;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.Exceptions.CxEngineDuplicateObject;
import PrineVel.Exceptions.CxEngineObjectNotFound;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.LoaderFailure;
import PrineVel.Exceptions.MetaDataNotFoundException;
import PrineVel.Exceptions.UnloadCollaborationException;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.PersistentServices.SessionPool;
import PrineVel.SubmissionManagerInterface;

import DLM.BaseDLM;
import DLM.DLMManager;

import PrideTia.IBOFormatter;
import PrideTia.ICollaboration;
import PrideTia.IConnector;
import PrideTia.IControllerWrapper;
import PrideTia.ICwServerException;
import PrideTia.ICwServerNullException;
import PrideTia.ICxConfig;
import PrideTia.ICxFlowTracing;
import PrideTia.ICxServerError;
import PrideTia.IDomainStateManager;
import PrideTia.IEnginePOA;
import PrideTia.IFlowMonitorAdmin;
import PrideTia.IMapService;
import PrideTia.IMonitorManager;
import PrideTia.IRelationshipServicesHelper;
import PrideTia.IReposSession;
import PrideTia.IRunTimeEntity;
import PrideTia.ISecurityAdminService;
import PrideTia.ISecurityAdminServiceHelper;
import PrideTia.ISecurityContext;
import PrideTia.ISecurityContextHelper;
import PrideTia.IStringEnumeration;
import PrideTia.IStringEnumerationHelper;
import PrideTia.ISubmission;
import PrideTia.ITracingEnumeration;
import PrideTia.ITransportSession;
import PrideTia.IUtilityService;
import PrideTia.TESupportAgent;

import Server.Engine;
import Server.IdlStringEnumeration;
import Server.MapMetaData;
import Server.RegistryService;
import Server.RelationshipServices.IdlRelationshipServices;
import Server.RelationshipServices.RelationshipEntry;
import Server.RepositoryServices.ReposDLM;
import Server.RepositoryServices.ReposRelnDefinition;

import java.util.Enumeration;
import java.util.Vector;

import org.omg.CORBA.SystemException;
import org.omg.PortableServer.POAPackage.ServantNotActive;
import org.omg.PortableServer.POAPackage.WrongPolicy;

/**
 * One instance serves one CwSessionContext, and the constructor links the two both ways, so the
 * session can reach this interceptor as its engine interface.
 */
public class CwEngineInterceptor
extends IEnginePOA
implements EngineInterface, CwLogout
{
	public static final String COPYRIGHT = "(C) Copyright Acme Corporation 2004.";
	/**
	 * Shared engine taken from EngineGlobals at construction; every session's interceptor
	 * delegates to it, so state changes made through it are seen by all sessions.
	 */
	private Engine engine;
	/**
	 * Session this interceptor acts for; it is passed to every access check, IdlCache lookup and
	 * session-scoped engine call below.
	 */
	private CwSessionContext mySessionContext = null;
	/**
	 * Reference to the IdlSecurityContext servant activated in the constructor;
	 * IgetSecurityContext hands it out and logout deactivates it.
	 */
	private PrideTia.ISecurityContext securityContext = null;
	/**
	 * Null until the first IgetAdminService call that passes its access check and activates the
	 * servant; after that the same reference is reused, and logout deactivates it only when set.
	 */
	private PrideTia.ISecurityAdminService adminService = null;

	/**
	 *
	 */
	public void closePersistentConnections()
	{
		engine.closePersistentConnections( );
	}

	/**
	 * @param sessionContext
	 */
	public CwEngineInterceptor(CwSessionContext sessionContext)
	throws ICxServerError
	{
		this.engine = EngineGlobals.getEngine();
		this.mySessionContext = sessionContext;
		// The session is linked back to this interceptor before activation, so that link stays in
		// place even if activation below fails and the constructor throws.
		mySessionContext.setEngineInterface( this );

		IdlSecurityContext secContext =
			new IdlSecurityContext( mySessionContext );
		try {
			// Activates the servant on the root POA and narrows the result to the IDL type; any
			// failure, such as a POA policy exception, becomes an ICxServerError with code 0 and
			// no interceptor is produced.
			securityContext = ISecurityContextHelper.narrow( 
				CxCorbaConfig.getRootPOA().servant_to_reference(
					secContext ) );
		}
		catch (Exception iEx) {
			throw new ICxServerError(iEx.getMessage(), 0);
		}
	}

	/**
	 *
	 */
	public ObjectCache findCache( Cacheable key )
	{
		return engine.findCache( key );
	}

	/**
	 * Returns an enumeration of connectors without regard for security access.
	 *
	 */
	public Enumeration getAllConnectors()
	{
		return engine.getAllConnectors( );
	}

	/**
	 *
	 */
	public Enumeration getAllMaps()
		throws MetaDataNotFoundException
	{
		return engine.getAllMaps( );
	}

	/**
	 * Returns a collaboration without regard for Security access
	 *
	 */
	public ICollaboration IgetCollaboration( String name )
	throws ICxServerError
	{
		CwAuthService authService = CxContext.getAuthService();
			
		try {
			// Looks the manager up under the "Collaboration" type and wraps it through IdlCache
			// for this session with component code 21; a missing name or a failed cast surfaces as
			// ICxServerError code 0.
			CollaborationManager collab = (CollaborationManager)engine.getInterchangeObject( name, "Collaboration" );
			ICollaboration idlObj = (ICollaboration)
				IdlCache.getIdlComponent( mySessionContext,
											name,
											21,
											collab);
			return idlObj;
		}
		catch (Exception iEx) {
			throw new ICxServerError(iEx.getMessage(), 0);
		}

	}

	/**
	 *
	 */
	public Enumeration getCollaborations()
	{
		return engine.getCollaborations( );
	}

	/**
	 *
	 */
	public BusObjManager getConnector( String name )
	throws CxEngineObjectNotFound
	{
		// Returns the engine's manager itself, without the IDL wrapping that IgetConnector
		// applies.
		return engine.getConnector( name );
	}

	/**
	 *
	 */
	public MapMetaData getMap( String name, int intVal )
	throws MetaDataNotFoundException
	{
		return engine.getMap( name, intVal );
	}

	/**
	 *
	 */
	public PersistentSession getPersistentSession( int val )
	throws InterchangeExceptions
	{
		return engine.getPersistentSession( val );
	}

	/**
	 *
	 */
	public PersistentSession getPersistentSession(int a, int b)
	throws InterchangeExceptions
	{
		return engine.getPersistentSession( a, b );
	}

	/**
	 *
	 */
	public SubmissionManagerInterface getSubmissionManager()
	throws CxEngineObjectNotFound
	{
		return engine.getSubmissionManager();
	}

	/**
	 *
	 * @param i
	 */
	public void setStatus( int i )
	{
		engine.setStatus( i );
	}

	/**
	 *
	 */
	public void shutdownImmediate( )
	{
		engine.shutdownImmediate();
	}

	/**
	 *
	 * @param p0
	 * @param pSaveState
	 * @param pClearDB
	 */
	public void unloadCollaboration( CollaborationManager p0,
											boolean pSaveState,
											boolean pClearDB)
	throws CxEngineObjectNotFound, UnloadCollaborationException
	{
		CwAuthService authService = CxContext.getAuthService();
		// Calls the engine with no access check of its own; IunloadCollaboration reaches this
		// through its worker thread only after its own check has passed.
		engine.unloadCollaboration(p0, pSaveState, pClearDB);
	}

	/**
	 *
	 * @param connector
	 */
	public void unloadConnector( BusObjManager connector )
	throws CxEngineObjectNotFound
	{
		engine.unloadConnector( connector );
	}


	/**
	 */
	public String IgetServerVersion()
	{
		// Returns a fixed version string instead of asking the engine, unlike getICSVersion, which
		// does ask the engine.
		return "4.3.0.3";
	}
	/**
	 * This method will return Collaborations which are active and connectors
	 * that are running
	 * @exception ICwServerNullException
	 */
	public PrideTia.IInterchangeObject[] IfindRunningObjects()
		throws ICwServerNullException
	{
		return engine.IfindRunningObjects();
	}

	/**
	 * @param objectName
	 * @exception ICxServerError
	 */
	public void IobjectIsUpdated(String objectName)
		throws ICxServerError
	{}

	/**
	 * Returns the interchange object with the given name
	 * @param objectName
	 * @exception ICxServerError
	 * @exception ICwServerNullException
	 */
	public PrideTia.IInterchangeObject IgetInterchangeObject(String objectName)
		throws ICxServerError, ICwServerNullException
	{
		// Plain delegation with no access check; the engine's errors pass straight through to the
		// client.
		return engine.IgetInterchangeObject(objectName);
	}

	/**
	 * @param connectorName
	 * @exception ICxServerError
	 */
	public void Iload(String connectorName)
		throws ICxServerError
	{
		engine.Iload(connectorName);
	}

	/**
	 * @param name
	 * @exception ICxServerError
	 */
	public void Iunload(String name)
		throws ICxServerError
	{
		engine.Iunload(name);
	}

	/**
	 * @param reltype
	 * @param side1
	 * @exception ICwServerException
	 */
	public PrideTia.IRelationshipServices IgetRelationshipServices(String reltype, String side1)
		throws ICwServerException
	{
		PrideTia.IRelationshipServices relServices = null;

		try {
			IdlRelationshipServices servantService =  
				new IdlRelationshipServices( reltype, side1, mySessionContext );
			// Each call builds a new servant for the given relationship type and side, activates
			// it on the root POA and registers the reference with IdlCache for this session's
			// cleanup; any failure is rethrown as ICwServerException with codes 0, 4, 0.
			relServices = 
				IRelationshipServicesHelper.narrow(
				CxCorbaConfig.getRootPOA().servant_to_reference
											( servantService ) );
			IdlCache.addToCleanup( mySessionContext, 
								   relServices );
		}
		catch (Exception e) {
			throw new ICwServerException(e.getMessage(), 0,
											4,
											0);
		}
		return relServices;
	}

	/**
	 * This method will return a session to the repository.
	 * @exception ICxServerError
	 * @param pSessionName
	 * @param T1
	 */
	public PrideTia.IReposSession IgetRepositorySession(String pSessionName, String T1)
		throws ICxServerError
	{
		IReposSession reposSess = null;

		try {
			// The cache key joins the session name and this session's id, so for name "Repos" and
			// id 42 the key is "Repos42", keeping each session's repository component apart.
			reposSess = (IReposSession)
				IdlCache.getIdlComponent( mySessionContext,
										pSessionName +
										mySessionContext.getSessionId(),
										30,
										mySessionContext );
		}
		catch (Exception e) {
			throw new ICxServerError(e.getMessage(), 0);
		}
		return reposSess;
	}

	/**
	 * @param session
	 * @param poolName
	 * @exception ICwServerException
	 */
	public PrideTia.IBusObjSpecSession IgetBusObjSpecSession(
		String session, String poolName)
		throws ICwServerException
	{
		return engine.IgetBusObjSpecSession(session, poolName);
	}

	/**
	 * @exception ICxServerError
	 */
	public ITracingEnumeration IgetAllTraceObjects()
		throws ICxServerError
	{
		return engine.IgetAllTraceObjects();
	}

	/**
	 * @param ObjectType
	 * @param ObjectName
	 * @exception SystemException
	 */
	public PrideTia.IInterchangeTraceInfo IgetTraceObject
	(
		String ObjectType,
		String ObjectName
	)
		throws SystemException, ICxServerError, ICwServerNullException
	{
		return engine.IgetTraceObject(ObjectType, ObjectName);
	}

	/**
	 * This method will load a collaboration.
	 * @param collabName            Native name of collaboration
	 * @exception ICxServerError    If CwSecurityException is thrown & general
	 */
	public ICollaboration IloadCollaboration(String collabName)
		throws ICxServerError
	{
		CollaborationManager collab = null;
		CwAuthService authService = null;
		ICollaboration rc = null;
		
		authService = CxContext.getAuthService();
		try {
			// Access is checked before anything is loaded, so a refused caller never reaches
			// engine.loadCollaboration; the security exception's message number is carried into
			// the ICxServerError.
			authService.checkAccess(mySessionContext,
									3,
									collabName,
									4);
		}
		catch (CwSecurityException cwEx) {
			throw new ICxServerError( cwEx.getMessage(),
 									  cwEx.getExceptionObject().getMsgNumber() );
		}
		
		try {
			collab = engine.loadCollaboration( collabName, false );
			// The loaded manager is wrapped with the same component code 21 that IgetCollaboration
			// uses; a load failure or cache failure both become ICxServerError code 0.
			rc = (ICollaboration)
				IdlCache.getIdlComponent( mySessionContext,
										  collabName,
										  21,
										  collab);
		}
		catch (Exception iEx) {
			throw new ICxServerError(iEx.getMessage(), 0);
		}

		return rc;
	}

	/**
	 */
	public IRunTimeEntity IgetRunTimeEntity( String pName )
		throws ICxServerError
	{
		return engine.IgetRunTimeEntity( pName );
	}

	/**
	 * @return IDL Connector
	 */
	public IConnector IgetConnector( String pConnName )
		throws ICxServerError
	{
		BusObjManager connMgr = null;
		IConnector rc = null;
		
		try {
			// A missing connector and any IdlCache failure both end as ICxServerError code 0; the
			// IDL component is fetched for this session under the connector name with component
			// code 10.
			connMgr = engine.getConnector(pConnName);
			rc = (IConnector)
				IdlCache.getIdlComponent( mySessionContext,
										  pConnName,
										  10,
										  connMgr );
		}
		catch (Exception iEx) {
			throw new ICxServerError(iEx.getMessage(), 0);
		}
		return (rc);
	}

	/**
	 * @return IDomainStateManager
	 * @throws ICxServerError
	 */
	public IDomainStateManager IgetDomainStateManager() throws ICxServerError
	{
		return engine.IgetDomainStateManager();
	}

	public IMonitorManager IgetMonitorManager() throws ICxServerError
	{
	 	CwAuthService authService = CxContext.getAuthService();
	 	
	 	try {
	 		// Access is checked against the server name, not a particular object, before the
	 		// engine's monitor manager is handed out.
	 		authService.checkAccess(mySessionContext,
	 							    1,
	 								engine.getServerName(),
	 								4);
	 	} catch (CwSecurityException e) {
	 		throw new ICxServerError( e.getMessage(),
	 								  e.getExceptionObject().getMsgNumber());
	 	}
	 								
		return engine.IgetMonitorManager();
	}
	
	/**
	 * This method will unload a collaboration.
	 * It will not actually unload it, it will
	 * activate a thread which will do the unload
	 * @param pCollab    The Collaboration to unload
	 * @param pSaveState Save pending agents
	 * @exception ICxServerError
	 */
	public void IunloadCollaboration(ICollaboration pCollab, boolean pSaveState)
		throws ICxServerError
	{
		IdlCollaboration idlCollab = null;
		CollaborationManager collab = null;
		boolean pClearDB = false;
		CwAuthService authService = null;
		
		authService = CxContext.getAuthService();
		try {
			// Saving state and discarding it are checked as separate permissions, 5 and 13, on the
			// collaboration's name, so a caller may be allowed one unload mode and refused the
			// other.
			if ( pSaveState )
				authService.checkAccess(mySessionContext,
										3,
										pCollab.IgetName(),
										5);
			else
				authService.checkAccess(mySessionContext,
										3,
										pCollab.IgetName(),
										13);
		}
		catch (CwSecurityException cwEx) {
			throw new ICxServerError( cwEx.getMessage(),
									  cwEx.getExceptionObject().getMsgNumber() );
		}

		try {
			// Maps the client's reference back to its local servant; this works only for a
			// reference activated on this process's root POA as an IdlCollaboration, and anything
			// else ends as ICxServerError code 0.
			idlCollab = (IdlCollaboration)
				CxCorbaConfig.getRootPOA().reference_to_servant( pCollab );
			collab = idlCollab.getObject();
			
			// A collaboration that is already deactivated is left alone, and the call returns
			// without error.
			if ( collab.isDeActive() ) return;
			
			Enumeration imports = CollaborationGroup.getAllInactiveCollabsInGroup( collab );
			// Collects the names of inactive group members, each followed by a comma, so members A
			// and B give "A,B,"; any name at all blocks the unload with message 12109, which names
			// the collaboration and this list.
			String failedCollabs = "";
			
			while( imports.hasMoreElements())
			{
				failedCollabs += (String)imports.nextElement()+",";
			}
			if( failedCollabs.equals( "") == false )
			{
				throw new ICxServerError( CxContext.msgs.generateMsg(12109,
										6,
										CxMsgFormat.createParamList(
										collab.getName(),
										failedCollabs)).getMsg(), 0);
			}
			// The unload runs on its own thread, so this CORBA call returns once the thread
			// starts; failures after this point are only logged by the thread and never reach the
			// caller.
			UnloadCollabThread thread = new UnloadCollabThread(this, 
										collab, true, pSaveState);
			thread.start();
		}
		catch (ICxServerError iSrvErr) {
			// Rethrows the group error unchanged, so the general handler below does not rewrap it
			// with code 0.
			throw iSrvErr;
		}
		catch (Exception iEx) {
			throw new ICxServerError(iEx.getMessage(), 0);
		}
	}
	
	/**
	 * Worker that calls back into the interceptor's unloadCollaboration with the three values
	 * fixed at construction, and holds no other state.
	 */
	static class UnloadCollabThread extends Thread
	{
		private CwEngineInterceptor _worker;
		private CollaborationManager _collabMgr;
		private boolean _saveState;
		private boolean _gracefulFlag;
		
		public UnloadCollabThread( CwEngineInterceptor worker,
								   CollaborationManager collabMgr,
								   boolean saveState,
								   boolean gracefulFlag )
		{
			_worker = worker;
			_collabMgr = collabMgr;
			_saveState = saveState;
			_gracefulFlag = gracefulFlag;
		}
		public void run()
		{
			try {
				_worker.unloadCollaboration( _collabMgr,
											 _saveState,
											 _gracefulFlag );
			}
			catch (Exception e) {
				// Exceptions are logged here because the CORBA caller has already returned and
				// nothing is left to receive them.
				CxContext.log.logMsg( e );
			}
		}
	}

	/**
	 * This will return a string enumeration of the collaborations
	 * @exception ICwServerNullException   Error creating string enum
	 */
	public IStringEnumeration IgetCollaborations()
		throws ICwServerNullException
	{
		IStringEnumeration rc = null;
		
		// The engine's collaboration enumeration is wrapped in a new string-enumeration servant
		// and activated on every call.
		Enumeration names = getCollaborations();
		IdlStringEnumeration strEnum = new IdlStringEnumeration(names);
		try {
			rc = IStringEnumerationHelper.narrow(
				CxCorbaConfig.getRootPOA().servant_to_reference
				(strEnum));
		}
		catch (Exception e) {
			// An activation failure is logged with the POA's text, then reported to the client as
			// generated message 40.
			CxContext.log.logMsg( e.getMessage() );
			int code = 40;
			int numargs = 2;
			throw new ICwServerNullException( CxContext.msgs.generateMsg( code, numargs).getMsg(),
									          0,
											  12,
											  0);
		}
		return (rc);
	}

	/**
	 * @exception ICxServerError
	 */
	public ISubmission IgetSubmissionManager()
		throws ICxServerError
	{
		// Unlike the in-process getSubmissionManager, this passes this session's context to the
		// engine.
		return engine.getSubmissionManager(mySessionContext);
	}

	/**
	 */
	public ICxConfig IgetCxConfig()
		throws ICwServerException, ICwServerNullException
	{
		return engine.IgetCxConfig();
	}

	/**
	 */
	public ICxFlowTracing IgetFlowTracing()
		throws ICwServerException, ICwServerNullException
	{
		return engine.IgetFlowTracing();
	}

	/**
	 */
	public IMapService IgetMapService()
		throws ICxServerError, ICwServerNullException
	{
		IMapService rc = engine.IgetMapService();
		// The returned reference is registered with IdlCache for this session's cleanup, just as
		// IgetRelationshipServices does for its servants.
		IdlCache.addToCleanup( mySessionContext, rc );
		return rc;
	}

	/**
	 * @exception ICwServerException
	 */
	public void IshutdownImmediate()
		throws ICwServerException
	{
	 	CwAuthService authService = CxContext.getAuthService();
		try {	
		 	// The shutdown call sits after the check inside the try, so a refused check stops it;
		 	// immediate and graceful shutdown both require permission 2 on the server name.
		 	authService.checkAccess( mySessionContext,
								 1,
								 engine.getServerName(),
								 2 );
			engine.IshutdownImmediate();
		}
		catch (CwSecurityException cwSecExc) {
			throw new ICwServerException(cwSecExc.getMessage(),
											cwSecExc.getExceptionObject().getMsgNumber(),
											4,
											0);
		}
	}

	/**
	 */
	public boolean IshutdownComplete()
	{
		return engine.IshutdownComplete();
	}

	/**
	 * @exception ICwServerException
	 */
	public void IshutdownGraceful()
		throws ICwServerException
	{
	 	CwAuthService authService = CxContext.getAuthService();
		try {	
		 	authService.checkAccess( mySessionContext,
								 1,
								 engine.getServerName(),
								 2 );
		 	// Runs only when the same check used by IshutdownImmediate succeeds.
		 	engine.IshutdownGraceful();
		}
		catch (CwSecurityException cwSecExc) {
			throw new ICwServerException(cwSecExc.getMessage(),
											cwSecExc.getExceptionObject().getMsgNumber(),
											4,
											0);
		}
	}

	/**
	 */
	public boolean IserverUp()
	{
		return engine.IserverUp();
	}

	/**
	 * @param pConnName
	 * @exception ICxServerError
	 * @exception ICwServerNullException
	 */
	public IControllerWrapper IgetConnController(String pConnName)
		throws ICxServerError, ICwServerNullException
	{
		return engine.IgetConnController( pConnName );
	}

	/**
	 */
	 public long IfreeMemory()
	 	throws SystemException
	 {
		return engine.IfreeMemory();
	}

	/**
	 */
	 public long ItotalMemory()
	 	throws SystemException
	 {
		return engine.ItotalMemory();
	}

	/**
	 */
	 public String Iuptime()
	 	throws SystemException
	 {
		return engine.Iuptime();
	}

	public String IgetConfiguredMessaging() throws SystemException
	{
		return engine.IgetConfiguredMessaging();
	}

	/**
 	 *	Note: no access check is done here.
	 */
	public GalnoBex.ItIProcessTestDriver ItIgetProcessTestDriver()
		throws SystemException, ICwServerNullException
	{
		return engine.ItIgetProcessTestDriver();
	}

	/**
	 */
	public GalnoBex.IconnectionCache IgetConnectionCache(  )
	   throws SystemException, ICwServerNullException
	{
	 	CwAuthService authService = CxContext.getAuthService();
	 	
	 	try {
	 		// Requires permission 8 on the server name; a refusal is reported as
	 		// ICwServerNullException rather than ICxServerError, with the message number kept.
	 		authService.checkAccess(mySessionContext,
	 							    1,
	 								engine.getServerName(),
	 								8);
	 	} catch (CwSecurityException e) {
	 		throw new ICwServerNullException( e.getMessage(),
	 								  e.getExceptionObject().getMsgNumber(), 
	 								  4, 0);
	 	}
	 	
		return engine.IgetConnectionCache();
	}
	
	/**
	 */
	public IBOFormatter IgetBOFormatter()
		throws ICxServerError
	{
		return engine.IgetBOFormatter();
	}

	/**
	 * @param p0
	 * @exception ICwServerException
	 */
	public PrideTia.IBenchCoordinator IgetBenchCoordinator(String p0)
		throws ICwServerException
	{
	 	CwAuthService authService = CxContext.getAuthService();
	 	
	 	try {	
	 		// Checked with permission 6 on the server name before the engine looks up the
	 		// coordinator named by p0.
	 		authService.checkAccess(mySessionContext,
	 				1,
	 				engine.getServerName(),
	 				6);
	 	} catch (CwSecurityException cwEx) {
	 		throw new ICwServerException( cwEx.getMessage(),
							cwEx.getExceptionObject().getMsgNumber(),
							4,
							0);
	 	}
		return engine.IgetBenchCoordinator(p0);
	}

	public IUtilityService IgetUtilityService()
		throws ICxServerError
	{
		return engine.IgetUtilityService();
	}

	/**
	 */
	public ISecurityAdminService
	IgetAdminService( )
		throws ICwServerException
	{
	 	CwAuthService authService = CxContext.getAuthService();
	 	
	 	try {
	 		// Access is checked on every call, even when the admin service reference already
	 		// exists.
	 		authService.checkAccess(mySessionContext,
	 							 1,
	 							 engine.getServerName(),
	 							 3);
	 	} catch (CwSecurityException cwSecExc) {
	 		throw new ICwServerException(cwSecExc.getMessage(),
											cwSecExc.getExceptionObject().getMsgNumber(),
											4,
											0);
	 	}
		// Lazy creation: if activation throws ServantNotActive or WrongPolicy, the message goes to
		// standard error, the field stays null, this call returns null, and the next call tries
		// again.
		if (adminService == null) {
			IdlSecurityAdminService adminServant = new IdlSecurityAdminService( CxContext.getAdminService() );
				
			try {
				adminService = 
				ISecurityAdminServiceHelper.narrow( CxCorbaConfig.getRootPOA().servant_to_reference( adminServant ) );
			}
			catch (ServantNotActive snae) {
				System.err.println(snae.getMessage());	
			}
			catch (WrongPolicy wp) {
				System.err.println(wp.getMessage());
			}
		}
		
		return adminService;
		
	}

	 /**
	  * Returns a collaboration without regard for Security access
	  *
	  */
	 public CollaborationManager getCollaboration( String name )
	 throws CxEngineObjectNotFound
	 {
		// Engine lookup with no access check and no IDL wrapping.
		return engine.getCollaboration( name );
	 }

	/**
	 *
	 */
	public ReposRelnDefinition getRelationship( String name )
	throws MetaDataNotFoundException
	{
		return engine.getRelationship( name );
	}

	/**
	 *
	 */
	public RelationshipEntry getRelationshipEntry( String name )
	throws MetaDataNotFoundException
	{
		return engine.getRelationshipEntry( name );
	}

	/**
	 *
	 */
	public void updateRelationshipDefinitionTable( ReposRelnDefinition relDef )
	{
		engine.updateRelationshipDefinitionTable( relDef );
	}

	/**
	 *
	 */
	public int createDynamicSessionPool(String A, String B, String C
									   ,String D, String E)
	throws InterchangeExceptions
	{
		// Both overloads forward their string arguments unchanged and return the engine's int
		// result.
		return engine.createDynamicSessionPool( A, B, C, D, E );
	}

	/**
	 *
	 */
	public int createDynamicSessionPool(String A, String B, String C
									   ,String D, String E, String J)
	throws InterchangeExceptions
	{
		return engine.createDynamicSessionPool( A, B, C, D, E, J );
	}

	/**
	 * Returns the start time in string format for this engine.
	 */
	public String getStartTime() 
	{
		// Reads the engine's static start time, so every session gets the same value.
		return Engine.getStartTime();
	}
	
	/**
	 *
	 */
	public void removeRelationshipDefinitionTable() {
		engine.removeRelationshipDefinitionTable();
	}

	/**
	 *
	 */
	public RegistryService getEngineObjRegistry() {
		return engine.getEngineObjRegistry();
	}

	/**
	 *
	 */
	public Object getInterchangeObject( String name )
		throws CxEngineObjectNotFound {
		return engine.getInterchangeObject( name );
	}

	/**
	 *
	 */
	public ConnectionCache getConnectionCache() 
	{
		return engine.getConnectionCache( );
	}

	/**
	 *
	 */
	public String getServerName() {
		return engine.getServerName();
	}

	/**
	 *
	 */
	public Enumeration getLoadedBenchmarks()
	throws CxEngineObjectNotFound {
		return engine.getLoadedBenchmarks();
	}

	/**
	 *
	 */
	public BenchCoordinator getBenchCoordinator( String name )
	throws CxEngineObjectNotFound {
		return engine.getBenchCoordinator( name );
	}

	/**
	 *
	 */
	 public void releaseDLM( BaseDLM dlm )
	 throws CxEngineObjectNotFound {
	 	engine.releaseDLM( dlm );
	 }

	/**
	 *
	 */
	public BaseDLM getDLM( String A )
	throws CxEngineObjectNotFound, RunTimeEntityException, LoaderFailure
	{
		return engine.getDLM( A );
	}

	/**
	 *
	 */
	public void loadBenchmark( String name )
	throws InterchangeExceptions {
		engine.loadBenchmark( name );
	}

	/**
	 *
	 */
	public SessionPool getSessionPool( int val )
	throws InterchangeExceptions {
		return engine.getSessionPool( val );
	}

	/**
	 *
	 */
	 public Object getInterchangeObject( String name, String type )
	throws CxEngineObjectNotFound
	{
		return engine.getInterchangeObject( name, type );
	}

	/**
	 *
	 */
	public void putInterchangeObject( Object obj, String name, String type )
	throws CxEngineDuplicateObject
	{
		engine.putInterchangeObject( obj, name, type );
	}

	/**
	 *
	 */
	public void loadMap( String name, String val )
	throws InterchangeExceptions
	{
		engine.loadMap( name, val );
	}

	/**
	 *
	 */
	 public void unloadMap( String _mapName, String _objName, boolean unreg )
	 throws InterchangeExceptions
	{
		engine.unloadMap( _mapName, _objName, unreg );
	}

	/**
	 *
	 */
	public void registerDLM( ReposDLM p0 )
	throws InterchangeExceptions
	{
		engine.registerDLM( p0 );
	}

	/**
	 *
	 */
	public DLMManager getDlmManager( String name )
	throws CxEngineObjectNotFound {
		return engine.getDlmManager( name );
	}

	public void ChangePassword( String old, String neww )
	throws ICwServerException
	{
		try {
			CwAdminService admService = CxContext.getAdminService();
	
			String user = mySessionContext.getUserName();
			// The old password must check out for this session's user before the new one is set; a
			// failed check throws, so changePassword is never reached.
			admService.checkPassword(user, old, false);
			admService.changePassword(user, neww);
		}
		catch (CwSecurityException cwSecExc) {
			throw new ICwServerException( cwSecExc.getMessage(),
											cwSecExc.getExceptionObject().getMsgNumber(),
											4,
											0);
		}
	}
	
	/**
	 * Returns the version of iS.
	 *
	 */
	public String getICSVersion()
	{
		return engine.getICSVersion();
	}

	/**
	 * Tests whether the engine is alive.
	 *
	 */
	public void testAlive()
	{
		engine.testAlive();
	}

	/**
	 * Returns a SOAP ITransportSession's object
	 */
	public ITransportSession IgetSOAPSession( String iName, String iPassword )
		throws ICwServerException
	{
		// Both SOAP accessors get the transport session from the engine using this session's
		// context.
		ITransportSession rc = engine.getSOAPSession(mySessionContext);
		return rc;
	}

	/**
	 * Returns a SOAP ITransportSession's object
	 */
	public ITransportSession IgetSOAPInterface( )
		throws ICwServerException
	{
		ITransportSession rc = engine.getSOAPSession(mySessionContext);
		return rc;
	}

	/**
	 *  Get the default Locale of the server
	 */
	public String IgetLocale()
	throws SystemException
	{
		String locale = engine.IgetLocale();
		return locale;
	}

	/**
	 *  SOAP Request
	 */
	public String ISOAPRequest( String pXmlString )
	throws ICxServerError
	{
		// The XML request goes to the engine together with the session context; the blob variant
		// below does the same with raw bytes.
		return engine.SOAPRequest(pXmlString, mySessionContext);
	}
	
	
	public byte[] ISOAPRequestBlob( byte[] pXmlString )
	throws ICxServerError
	{
		return engine.SOAPRequestBlob(pXmlString, mySessionContext);
	}
	

	//==========================================================
	// SECURITY SERVICE
	//==========================================================
	/**
	 * Cleans up the security services for this session, releases
	 * its security interfaces and logs the logout.
	 */
	public void logout()
	{
		int sessionID = 0;
		String userName = "";
		CwAdminService admin = null;
		
		try {
			// Defaults set above keep userName available to the failure handler even if the
			// failure happens before it is read from the session.
			CwSessionContext localSession = mySessionContext;
			userName = localSession.getUserName();
			sessionID = localSession.getSessionId();	
			admin = CxContext.getAdminService();
			// The user context is deleted only when security is on; cleanup of the session's
			// security state starts either way.
			boolean security = CxContext.getAuthService().getSecurity( );
			if ( security == true )
				admin.deleteUserContext( userName, sessionID );
		
			admin.getSecurityCleanUp( ).startCleanUp( mySessionContext );
															 
	
			// Release the security interfaces
			try {
				// Both servants are deactivated by their object ids on the root POA; a failure
				// here is only logged, and logout still goes on to record its message.
				byte[] id = CxCorbaConfig.getRootPOA().
					reference_to_id( securityContext );
	
				CxCorbaConfig.getRootPOA().
					deactivate_object( id );
	
				// adminService is set only if IgetAdminService succeeded during this session.
				if ( adminService != null ) {
					id = CxCorbaConfig.getRootPOA().
						reference_to_id( adminService );
	
					CxCorbaConfig.getRootPOA().
						deactivate_object( id );
				}
			}
			catch (Exception e) {
				 CxContext.log.logMsg( e.toString() );
			}
			
			Vector params = new Vector( 1 );
			params.addElement( userName );
			// The logout is recorded in the admin log under the user name with message 81101.
			admin.logMsg( userName, CxContext.msgs.generateMsg(81101,
								    2,
								    params ) );	
		}
		catch (CwSecurityException cwEx) {
			// A security failure is written to the server log and to the admin log with message
			// 81095, carrying the user name and the exception text.
			Vector params = new Vector( 2 );
			params.addElement( userName );
			params.addElement( cwEx.getMessage() );
			CxContext.log.logMsg( CxContext.msgs.generateMsg(81095,
						   6,
						   params));	
			admin.logMsg( userName, CxContext.msgs.generateMsg(81095,
								    6,
								    params ) );	
			
		}
	}
	//=================================================================

	public void IupdateCosNameServerRepository() {
		engine.IupdateCosNameServerRepository();
	}
	

	/**
	 * Marked final, so subclasses cannot change how a handle is released; the engine does the
	 * release itself.
	 */
	public final void Irelease( org.omg.CORBA.Object pEntryHandle )
		throws ICxServerError
	{
		engine.Irelease( pEntryHandle );
	}
	public IFlowMonitorAdmin IgetFlowMonitorAdmin ( String agentName, String objectName )
		throws ICwServerException
		{
			return engine.IgetFlowMonitorAdmin(agentName, objectName);
		}
	public TESupportAgent IgetTESupportManager() 
	throws ICwServerException
	{
		return engine.IgetTESupportManager();
	}

	/**
	 * @exception ICwServerException
	 */
	public ISecurityContext IgetSecurityContext( )
		throws ICwServerException
	{
		// Returns the reference made in the constructor without activating anything new; after
		// logout it refers to a deactivated object.
		return securityContext;
	}
}
