/*
 * Serves CORBA requests for a collaboration by delegation. The inherited POA skeleton dispatches
 * each incoming call to one of these methods. Each method forwards its arguments unchanged to the
 * held IReposCollaborationOperations object, returns that object's result, and lets its declared
 * exceptions pass straight back out. Two fields are shared by every call: the delegate, read
 * afresh on each request so a replacement takes effect from the next call, and an optional POA
 * that overrides the default one. A delegate must be in place before requests arrive, since
 * calling through a null reference throws NullPointerException.
 */
package PrideTia;

/**
 * Tie for IReposCollaboration that forwards each call to an IReposCollaborationOperations delegate,
 * so the implementation need not extend the POA class.
 */
public class IReposCollaborationPOATie extends IReposCollaborationPOA
{
	/**
	 * Leaves _poa null, so _default_POA falls back to the POA chosen by the inherited
	 * implementation.
	 */
	public IReposCollaborationPOATie( IReposCollaborationOperations delegate ) {
		_delegate = delegate;
	}
	/**
	 * Pins the servant to the given POA; passing null here behaves like the one-argument
	 * constructor.
	 */
	public IReposCollaborationPOATie( IReposCollaborationOperations delegate, org.omg.PortableServer.POA poa ) {
		_delegate = delegate;
		_poa = poa;
	}
	public IReposCollaborationOperations _delegate() {
		return _delegate;
	}
	/**
	 * Replaces the target for all later requests; a request already running inside the old
	 * delegate completes there, because each forwarding method reads the field once when it is
	 * called.
	 */
	public void _delegate( IReposCollaborationOperations delegate ) {
		_delegate = delegate;
	}
	/**
	 * An explicitly supplied POA always wins; otherwise the superclass decides, so servants built
	 * with the one-argument constructor end up wherever the base class points.
	 */
	public org.omg.PortableServer.POA _default_POA() {
		if ( _poa != null )
			return _poa;
		else
			return super._default_POA();
	}
	/**
	 * Only a getter exists for this value, the IDL shape of a read-only attribute;
	 * IConfiguredStatus and IisDelegatedTransaction below come as getter and setter overloads of
	 * one name instead.
	 */
	public String IfromTemplate(  ) {
		return _delegate.IfromTemplate();
	}

	public String IConfiguredStatus(  ) {
		return _delegate.IConfiguredStatus();
	}

	public void IConfiguredStatus( String newIConfiguredStatus ) {
		_delegate.IConfiguredStatus(newIConfiguredStatus);
	}

	public boolean IisDelegatedTransaction(  ) {
		return _delegate.IisDelegatedTransaction();
	}

	public void IisDelegatedTransaction( boolean newIisDelegatedTransaction ) {
		_delegate.IisDelegatedTransaction(newIisDelegatedTransaction);
	}

	/**
	 * From here on the methods declare ICxServerError and sometimes ICwServerException; nothing is
	 * caught or wrapped, so whatever the delegate throws propagates out of this method unchanged.
	 */
	public void IupdateConnectorNames( String connectorName, String oldConnectorName )
	throws ICxServerError {
		_delegate.IupdateConnectorNames(connectorName, oldConnectorName);
	}

	/**
	 * The level is handed over without any range check; accepting or rejecting a value is left to
	 * the delegate, as with IsetEffectiveTranLevel and the trace-level setters below.
	 */
	public void IsetTranLevel( int tranlevel )
	throws ICxServerError {
		_delegate.IsetTranLevel(tranlevel);
	}

	public int IgetTranLevel(  )
	throws ICxServerError {
		return _delegate.IgetTranLevel();
	}

	public void IsetEffectiveTranLevel( int tranlevel )
	throws ICxServerError {
		_delegate.IsetEffectiveTranLevel(tranlevel);
	}

	public void IsetCollaborationTraceLevel( int tracelevel )
	throws ICxServerError, ICwServerException {
		_delegate.IsetCollaborationTraceLevel(tracelevel);
	}

	public int IgetCollaborationTraceLevel(  )
	throws ICxServerError {
		return _delegate.IgetCollaborationTraceLevel();
	}

	public void IsetInTransitPersistence( boolean persistflag )
	throws ICxServerError {
		_delegate.IsetInTransitPersistence(persistflag);
	}

	public boolean IgetInTransitPersistence(  )
	throws ICxServerError {
		return _delegate.IgetInTransitPersistence();
	}

	public void IsetSystemTraceLevel( int tracelevel )
	throws ICxServerError, ICwServerException {
		_delegate.IsetSystemTraceLevel(tracelevel);
	}

	/**
	 * IsetMessageRecipient and IgetMessageRecipient sit beside the plain ImessageRecipient
	 * attribute accessors further down; each pair forwards to its own delegate method, so they
	 * differ only if the delegate makes them differ.
	 */
	public void IsetMessageRecipient( String recipient )
	throws ICxServerError, ICwServerException {
		_delegate.IsetMessageRecipient(recipient);
	}

	public String IgetMessageRecipient(  )
	throws ICxServerError, ICwServerException {
		return _delegate.IgetMessageRecipient();
	}

	/**
	 * Property names are passed through as given, null included, with no lookup or caching here.
	 */
	public String IgetPropertyValue( String propname )
	throws ICxServerError {
		return _delegate.IgetPropertyValue(propname);
	}

	public String IgetSystemPropertyValue( String propname )
	throws ICxServerError {
		return _delegate.IgetSystemPropertyValue(propname);
	}

	public void IsetProperty( String name, String value )
	throws ICxServerError, ICwServerException {
		_delegate.IsetProperty(name, value);
	}

	public void IsetSystemProperty( String name, String value )
	throws ICxServerError, ICwServerException {
		_delegate.IsetSystemProperty(name, value);
	}

	/**
	 * The accessors from Iname to ImessageRecipient match the attribute list of
	 * IReposCollaborationTemplateOperations one for one, with Iname again read-only.
	 */
	public String Iname(  ) {
		return _delegate.Iname();
	}

	public String Iversion(  ) {
		return _delegate.Iversion();
	}

	public void Iversion( String newIversion ) {
		_delegate.Iversion(newIversion);
	}

	public String Idescription(  ) {
		return _delegate.Idescription();
	}

	public void Idescription( String newIdescription ) {
		_delegate.Idescription(newIdescription);
	}

	public String IinstallDate(  ) {
		return _delegate.IinstallDate();
	}

	public void IinstallDate( String newIinstallDate ) {
		_delegate.IinstallDate(newIinstallDate);
	}

	public int ImaxTranLevel(  ) {
		return _delegate.ImaxTranLevel();
	}

	public void ImaxTranLevel( int newImaxTranLevel ) {
		_delegate.ImaxTranLevel(newImaxTranLevel);
	}

	public String IcreationTime(  ) {
		return _delegate.IcreationTime();
	}

	public void IcreationTime( String newIcreationTime ) {
		_delegate.IcreationTime(newIcreationTime);
	}

	public String IlastModified(  ) {
		return _delegate.IlastModified();
	}

	public void IlastModified( String newIlastModified ) {
		_delegate.IlastModified(newIlastModified);
	}

	public String IstartExecutionTime(  ) {
		return _delegate.IstartExecutionTime();
	}

	public void IstartExecutionTime( String newIstartExecutionTime ) {
		_delegate.IstartExecutionTime(newIstartExecutionTime);
	}

	public String IendExecutionTime(  ) {
		return _delegate.IendExecutionTime();
	}

	public void IendExecutionTime( String newIendExecutionTime ) {
		_delegate.IendExecutionTime(newIendExecutionTime);
	}

	public String IrecurrenceFactor(  ) {
		return _delegate.IrecurrenceFactor();
	}

	public void IrecurrenceFactor( String newIrecurrenceFactor ) {
		_delegate.IrecurrenceFactor(newIrecurrenceFactor);
	}

	public String IpackageName(  ) {
		return _delegate.IpackageName();
	}

	public void IpackageName( String newIpackageName ) {
		_delegate.IpackageName(newIpackageName);
	}

	public String Iparent(  ) {
		return _delegate.Iparent();
	}

	public void Iparent( String newIparent ) {
		_delegate.Iparent(newIparent);
	}

	public String IparentVersion(  ) {
		return _delegate.IparentVersion();
	}

	public void IparentVersion( String newIparentVersion ) {
		_delegate.IparentVersion(newIparentVersion);
	}

	public int ItraceLevel(  ) {
		return _delegate.ItraceLevel();
	}

	public void ItraceLevel( int newItraceLevel ) {
		_delegate.ItraceLevel(newItraceLevel);
	}

	public String ImessageRecipient(  ) {
		return _delegate.ImessageRecipient();
	}

	public void ImessageRecipient( String newImessageRecipient ) {
		_delegate.ImessageRecipient(newImessageRecipient);
	}

	/**
	 * The boolean goes through unchanged in second position, whatever name each side gives it.
	 */
	public void IinitFromXML( String pCollaborationXML, boolean validate )
	throws ICwServerException {
		_delegate.IinitFromXML(pCollaborationXML, validate);
	}

	public int IcompareVersionTo( String version ) {
		return _delegate.IcompareVersionTo(version);
	}

	public void IsaveAll(  )
	throws ICwServerException {
		_delegate.IsaveAll();
	}

	public void IsaveInsert( boolean transaction )
	throws ICwServerException {
		_delegate.IsaveInsert(transaction);
	}

	/**
	 * Create, add, get, delete and list methods for business object references, properties and
	 * scenarios all follow this pattern; returned references and enumerations are the very objects
	 * the delegate produces, not copies made here.
	 */
	public IReposBusObjReference IcreateEmptyBusObjRef( String busobjrefName )
	throws ICxServerError {
		return _delegate.IcreateEmptyBusObjRef(busobjrefName);
	}

	public void IaddBusObjRef( IReposBusObjReference busobjref )
	throws ICxServerError {
		_delegate.IaddBusObjRef(busobjref);
	}

	public IReposBusObjReference IgetBusObjRef( String busobjrefName )
	throws ICxServerError {
		return _delegate.IgetBusObjRef(busobjrefName);
	}

	public void IdeleteBusObjRef( String busobjName, String busobjRefName )
	throws ICxServerError {
		_delegate.IdeleteBusObjRef(busobjName, busobjRefName);
	}

	/**
	 * The list methods declare only ICwServerNullException, while the single-item methods declare
	 * ICxServerError.
	 */
	public IReposBusObjRefEnum IgetAllBusObjRefs(  )
	throws ICwServerNullException {
		return _delegate.IgetAllBusObjRefs();
	}

	public IReposProperty IcreateEmptyProperty( String name )
	throws ICxServerError {
		return _delegate.IcreateEmptyProperty(name);
	}

	public void IaddProperty( IReposProperty prop )
	throws ICxServerError {
		_delegate.IaddProperty(prop);
	}

	public void IdeleteProperty( String propname )
	throws ICxServerError {
		_delegate.IdeleteProperty(propname);
	}

	public IReposProperty IgetProperty( String propname )
	throws ICxServerError {
		return _delegate.IgetProperty(propname);
	}

	public IReposPropEnum IgetAllProperties(  )
	throws ICwServerNullException {
		return _delegate.IgetAllProperties();
	}

	public IReposScenario IcreateEmptyScenario( String scenarioname )
	throws ICxServerError, ICwServerException {
		return _delegate.IcreateEmptyScenario(scenarioname);
	}

	public void IaddScenario( IReposScenario scen )
	throws ICxServerError {
		_delegate.IaddScenario(scen);
	}

	public void IdeleteScenario( String scenarioname )
	throws ICxServerError {
		_delegate.IdeleteScenario(scenarioname);
	}

	public IReposScenario IgetScenario( String scenarioname )
	throws ICxServerError {
		return _delegate.IgetScenario(scenarioname);
	}

	public IReposScenarioEnum IgetAllScenarios(  )
	throws ICwServerNullException {
		return _delegate.IgetAllScenarios();
	}

	/**
	 * Each negotiation takes a single name and returns the IRange built by the delegate; this
	 * class adds no combining of ranges.
	 */
	public IRange InegotiateTranRangeWithConn( String connName )
	throws ICxServerError {
		return _delegate.InegotiateTranRangeWithConn(connName);
	}

	public IRange InegotiateTranRangeWithCollab( String collaborationName )
	throws ICxServerError {
		return _delegate.InegotiateTranRangeWithCollab(collaborationName);
	}

	/**
	 * The clone comes back typed as IReposCollaborationTemplate rather than as a collaboration.
	 */
	public IReposCollaborationTemplate Iclone( String newName )
	throws ICxServerError {
		return _delegate.Iclone(newName);
	}

	public String IgetMessageFile(  ) {
		return _delegate.IgetMessageFile();
	}

	public void Isave(  )
	throws ICwServerException {
		_delegate.Isave();
	}

	/**
	 * Unlike IgetXMLTemplate, this setter declares no checked exception, so a delegate failure can
	 * only surface as an unchecked exception.
	 */
	public void IsetXMLTemplate( String XML, boolean validate ) {
		_delegate.IsetXMLTemplate(XML, validate);
	}

	public String IgetXMLTemplate( boolean validate )
	throws ICwServerException {
		return _delegate.IgetXMLTemplate(validate);
	}

	/**
	 * Ipopulate, Icompile and IdeleteCLMFile take no arguments; any calling order among them is
	 * left to the delegate, since this layer only forwards.
	 */
	public void Ipopulate(  )
	throws ICwServerException {
		_delegate.Ipopulate();
	}

	public IStringEnumeration Icompile(  )
	throws ICwServerException {
		return _delegate.Icompile();
	}

	public void IdeleteCLMFile(  )
	throws ICwServerException {
		_delegate.IdeleteCLMFile();
	}

	public String IgenBusObjReference( String elementName, String AlisasName ) {
		return _delegate.IgenBusObjReference(elementName, AlisasName);
	}

	public IStringEnumeration Icheck(  )
	throws ICxServerError, ICwServerNullException {
		return _delegate.Icheck();
	}

	public String IgetStructureVersion(  ) {
		return _delegate.IgetStructureVersion();
	}

	public void IsetStructureVersion( String version )
	throws ICwServerException {
		_delegate.IsetStructureVersion(version);
	}

	/**
	 * IgetSyncValue and IgetStructureVersion declare no exceptions, while ItoXML below may throw
	 * ICxServerError or ICwServerNullException from the delegate.
	 */
	public int IgetSyncValue(  ) {
		return _delegate.IgetSyncValue();
	}

	public String ItoXML(  )
	throws ICxServerError, ICwServerNullException {
		return _delegate.ItoXML();
	}

	/**
	 * Target of every forwarded call; set by either constructor or by the _delegate setter.
	 */
	private IReposCollaborationOperations _delegate;

	/**
	 * Optional; stays null unless the two-argument constructor supplied it, and no method here
	 * changes it afterwards.
	 */
	private org.omg.PortableServer.POA _poa;
}
