/*
 * A tie servant that lets any IEngineOperations object serve IEngine requests without extending
 * IEnginePOA. Each operation here forwards its arguments to the held delegate unchanged, returns
 * the delegate's result and lets the delegate's declared exceptions propagate. The delegate is set
 * through a constructor and can be replaced later with the _delegate setter. An optional POA given
 * at construction overrides the inherited default POA. Every forwarding method dereferences
 * _delegate, so a tie holding a null delegate fails with NullPointerException on the first call.
 */
package PrideTia;

import GalnoBex.IconnectionCache;
import GalnoBex.ItIProcessTestDriver;

public class IEnginePOATie extends IEnginePOA
{
	/**
	 * Leaves _poa null, so _default_POA falls back to the superclass's choice.
	 */
	public IEnginePOATie( IEngineOperations delegate ) {
		_delegate = delegate;
	}
	/**
	 * Also fixes the POA that _default_POA reports, for servants that must live outside the
	 * default POA.
	 */
	public IEnginePOATie( IEngineOperations delegate, org.omg.PortableServer.POA poa ) {
		_delegate = delegate;
		_poa = poa;
	}
	/**
	 * Returns the object that currently receives every forwarded call.
	 */
	public IEngineOperations _delegate() {
		return _delegate;
	}
	/**
	 * Swapping the delegate redirects every later call on this servant; the object reference that
	 * clients hold does not change.
	 */
	public void _delegate( IEngineOperations delegate ) {
		_delegate = delegate;
	}
	/**
	 * A POA from the two-argument constructor wins; for example, a tie built with only a delegate
	 * reports super._default_POA().
	 */
	public org.omg.PortableServer.POA _default_POA() {
		if ( _poa != null )
			return _poa;
		else
			return super._default_POA();
	}
	/**
	 * Forwarded with no arguments and no declared exceptions, so this only fails if the delegate
	 * throws an unchecked exception.
	 */
	public void testAlive() {
		_delegate.testAlive();
	}

	public java.lang.String IgetServerVersion() {
		return _delegate.IgetServerVersion();
	}

	/**
	 * The admin name and password reach the delegate exactly as received, and any
	 * ICwServerException it raises passes straight out.
	 */
	public IFlowMonitorAdmin IgetFlowMonitorAdmin(java.lang.String adminName,
			java.lang.String password) throws ICwServerException {
		return _delegate.IgetFlowMonitorAdmin(adminName, password);
	}

	public IInterchangeObject[] IfindRunningObjects()
			throws ICwServerNullException {
		return _delegate.IfindRunningObjects();
	}

	public void IobjectIsUpdated(java.lang.String objName)
			throws ICxServerError {
		_delegate.IobjectIsUpdated(objName);
	}

	public IInterchangeObject IgetInterchangeObject(java.lang.String objName)
			throws ICxServerError, ICwServerNullException {
		return _delegate.IgetInterchangeObject(objName);
	}

	public void Iload(java.lang.String busObj) throws ICxServerError {
		_delegate.Iload(busObj);
	}

	public void Iunload(java.lang.String busObj) throws ICxServerError {
		_delegate.Iunload(busObj);
	}

	/**
	 * The CORBA reference is handed over untouched; how it is released is up to the delegate.
	 */
	public void Irelease(org.omg.CORBA.Object obj) throws ICxServerError {
		_delegate.Irelease(obj);
	}

	public IReposSession IgetRepositorySession(java.lang.String reposServer,
			java.lang.String userName) throws ICxServerError,
			ICwServerNullException {
		return _delegate.IgetRepositorySession(reposServer, userName);
	}

	public IBusObjSpecSession IgetBusObjSpecSession(java.lang.String reposType,
			java.lang.String userName) throws ICwServerException {
		return _delegate.IgetBusObjSpecSession(reposType, userName);
	}

	public IRelationshipServices IgetRelationshipServices(
			java.lang.String reposType, java.lang.String userName)
			throws ICwServerException, ICwServerNullException {
		return _delegate.IgetRelationshipServices(reposType, userName);
	}

	public IUtilityService IgetUtilityService() throws ICxServerError {
		return _delegate.IgetUtilityService();
	}

	public ITracingEnumeration IgetAllTraceObjects() throws ICxServerError {
		return _delegate.IgetAllTraceObjects();
	}

	public IInterchangeTraceInfo IgetTraceObject(java.lang.String objName,
			java.lang.String objKey) throws ICxServerError,
			ICwServerNullException {
		return _delegate.IgetTraceObject(objName, objKey);
	}

	/**
	 * Loading a collaboration and fetching one by flow name are separate delegate calls, and they
	 * declare different exception sets.
	 */
	public ICollaboration IloadCollaboration(java.lang.String ICollabName)
			throws ICxServerError, ICwServerNullException {
		return _delegate.IloadCollaboration(ICollabName);
	}

	public ICollaboration IgetCollaboration(java.lang.String flowName)
			throws ICxServerError, ICwServerException {
		return _delegate.IgetCollaboration(flowName);
	}

	public IRunTimeEntity IgetRunTimeEntity(java.lang.String busEntName)
			throws ICxServerError {
		return _delegate.IgetRunTimeEntity(busEntName);
	}

	public IConnector IgetConnector(java.lang.String connectorName)
			throws ICxServerError {
		return _delegate.IgetConnector(connectorName);
	}

	public IDomainStateManager IgetDomainStateManager() throws ICxServerError {
		return _delegate.IgetDomainStateManager();
	}

	public IMonitorManager IgetMonitorManager() throws ICxServerError {
		return _delegate.IgetMonitorManager();
	}

	public ITransportSession IgetSOAPSession(java.lang.String connectorName,
			java.lang.String topicName) throws ICwServerException {
		return _delegate.IgetSOAPSession(connectorName, topicName);
	}

	public ITransportSession IgetSOAPInterface() throws ICwServerException {
		return _delegate.IgetSOAPInterface();
	}

	/**
	 * The terminate flag is passed through as given; this tie does not interpret it.
	 */
	public void IunloadCollaboration(ICollaboration collaboration, boolean terminate) throws ICxServerError {
		_delegate.IunloadCollaboration(collaboration, terminate);
	}

	public IStringEnumeration IgetCollaborations() throws ICxServerError, ICwServerNullException {
		return _delegate.IgetCollaborations();
	}

	public ISubmission IgetSubmissionManager() throws ICxServerError {
		return _delegate.IgetSubmissionManager();
	}

	public ICxConfig IgetCxConfig() throws ICwServerException, ICwServerNullException {
		return _delegate.IgetCxConfig();
	}

	public ICxFlowTracing IgetFlowTracing() throws ICwServerException, ICwServerNullException {
		return _delegate.IgetFlowTracing();
	}

	public IMapService IgetMapService() throws ICxServerError, ICwServerNullException {
		return _delegate.IgetMapService();
	}

	/**
	 * Graceful and immediate shutdown are two distinct delegate operations. IshutdownComplete and
	 * IserverUp report state as booleans and throw no checked exceptions.
	 */
	public void IshutdownGraceful() throws ICwServerException {
		_delegate.IshutdownGraceful();
	}

	public void IshutdownImmediate() throws ICwServerException {
		_delegate.IshutdownImmediate();
	}

	public boolean IshutdownComplete() {
		return _delegate.IshutdownComplete();
	}

	public boolean IserverUp() {
		return _delegate.IserverUp();
	}

	public IControllerWrapper IgetConnController(String name)	throws ICxServerError, ICwServerNullException {
		return _delegate.IgetConnController(name);
	}

	/**
	 * The free and total memory figures are whatever longs the delegate returns, with no
	 * conversion here.
	 */
	public long IfreeMemory() {
		return _delegate.IfreeMemory();
	}
	public long ItotalMemory() {
		return _delegate.ItotalMemory();
	}
	public String Iuptime() {
		return _delegate.Iuptime();
	}
	public String IgetLocale() {
		return _delegate.IgetLocale();
	}
	public String IgetConfiguredMessaging() {
		return _delegate.IgetConfiguredMessaging();
	}
	/**
	 * Return types from GalnoBex come in through the imports at the top of this file.
	 */
	public ItIProcessTestDriver ItIgetProcessTestDriver() throws ICwServerNullException {
		return _delegate.ItIgetProcessTestDriver();
	}
	public IconnectionCache
	IgetConnectionCache() throws ICwServerNullException {
		return _delegate.IgetConnectionCache();
	}
	public IBOFormatter IgetBOFormatter() throws ICxServerError {
		return _delegate.IgetBOFormatter();
	}
	public IBenchCoordinator
	IgetBenchCoordinator(java.lang.String coordName)
	throws ICwServerException {
		return _delegate.IgetBenchCoordinator(coordName);
	}
	/**
	 * A void call with no checked exceptions, forwarded as is.
	 */
	public void IupdateCosNameServerRepository() {
		_delegate.IupdateCosNameServerRepository();
	}
	public ISecurityAdminService IgetAdminService() throws ICwServerException {
		return _delegate.IgetAdminService();
	}
	/**
	 * The user name and new password are forwarded unchanged, and any ICwServerException
	 * propagates.
	 */
	public void ChangePassword(String userName, String newPassword)
	throws ICwServerException {
		_delegate.ChangePassword(userName, newPassword);
	}
	public void logout() throws ICxServerError {
		_delegate.logout();
	}
	public TESupportAgent
	IgetTESupportManager() throws ICwServerException {
		return _delegate.IgetTESupportManager();
	}
	public ISecurityContext
	IgetSecurityContext() throws ICwServerException {
		return _delegate.IgetSecurityContext();
	}

	/**
	 * The object that performs every operation; no method here checks it for null.
	 */
	private IEngineOperations _delegate;

	/**
	 * Stays null unless the two-argument constructor set it, and that null is what makes
	 * _default_POA use the inherited POA.
	 */
	private org.omg.PortableServer.POA _poa;
}
