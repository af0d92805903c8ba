/*
 * Declares the full operation set of a repository collaboration template as the Java side of an
 * IDL interface. It covers attribute getters and setters, XML loading and saving, and create, add,
 * get, delete and list groups for business object references, properties and scenarios. It also
 * covers transaction-range negotiation and the compile and check steps.
 * IReposCollaborationTemplate extends this interface, and the collaboration tie forwards the same
 * signatures, so a change here has to be matched in both.
 */
package PrideTia;

/**
 * Operations of a collaboration template in the repository: its ports, scenarios, properties and
 * business object references.
 */
public interface IReposCollaborationTemplateOperations
{
  /**
   * Iname has a getter only, making the name read-only through this interface; each attribute that
   * follows has a same-named getter and setter.
   */
  String Iname ();
  String Iversion ();
  void Iversion (String newIversion);
  String Idescription ();
  void Idescription (String newIdescription);
  String IinstallDate ();
  void IinstallDate (String newIinstallDate);
  int ImaxTranLevel ();
  void ImaxTranLevel (int newImaxTranLevel);
  String IcreationTime ();
  void IcreationTime (String newIcreationTime);
  String IlastModified ();
  void IlastModified (String newIlastModified);
  String IstartExecutionTime ();
  void IstartExecutionTime (String newIstartExecutionTime);
  String IendExecutionTime ();
  void IendExecutionTime (String newIendExecutionTime);
  String IrecurrenceFactor ();
  void IrecurrenceFactor (String newIrecurrenceFactor);
  String IpackageName ();
  void IpackageName (String newIpackageName);
  String Iparent ();
  void Iparent (String newIparent);
  String IparentVersion ();
  void IparentVersion (String newIparentVersion);
  int ItraceLevel ();
  void ItraceLevel (int newItraceLevel);
  String ImessageRecipient ();
  void ImessageRecipient (String newImessageRecipient);
  /**
   * Of the two XML entry points, IinitFromXML may throw ICwServerException, while IsetXMLTemplate
   * below declares no exception.
   */
  void IinitFromXML (String xml, boolean update) throws ICwServerException;
  int IcompareVersionTo (String version);
  void IsaveAll () throws ICwServerException;
  void IsaveInsert (boolean insert) throws ICwServerException;
  /**
   * Create takes only a name and returns an object, add takes such an object, and get and delete
   * work by name.
   */
  IReposBusObjReference IcreateEmptyBusObjRef (String aName) throws ICxServerError;
  void IaddBusObjRef (IReposBusObjReference aBusObjRef) throws ICxServerError;
  IReposBusObjReference IgetBusObjRef (String aName) throws ICxServerError;
  /**
   * Delete is the only business object reference operation that takes two names.
   */
  void IdeleteBusObjRef (String aName, String otherColl) throws ICxServerError;
  IReposBusObjRefEnum IgetAllBusObjRefs () throws ICwServerNullException;
  IReposProperty IcreateEmptyProperty (String aName) throws ICxServerError;
  void IaddProperty (IReposProperty aProperty) throws ICxServerError;
  void IdeleteProperty (String aName) throws ICxServerError;
  IReposProperty IgetProperty (String aName) throws ICxServerError;
  IReposPropEnum IgetAllProperties () throws ICwServerNullException;
  IReposScenario IcreateEmptyScenario (String aName) throws ICxServerError, ICwServerException;
  void IaddScenario (IReposScenario aScenario) throws ICxServerError;
  void IdeleteScenario (String aName) throws ICxServerError;
  IReposScenario IgetScenario (String aName) throws ICxServerError;
  IReposScenarioEnum IgetAllScenarios () throws ICwServerNullException;
  IRange InegotiateTranRangeWithConn (String aConnector) throws ICxServerError;
  IRange InegotiateTranRangeWithCollab (String aCollab) throws ICxServerError;
  /**
   * A clone is requested by new name only and returned as a template reference.
   */
  IReposCollaborationTemplate Iclone (String newName) throws ICxServerError;
  String IgetMessageFile ();
  void Isave () throws ICwServerException;
  void IsetXMLTemplate (String xmlText, boolean runLoader);
  String IgetXMLTemplate (boolean runSaver) throws ICwServerException;
  void Ipopulate () throws ICwServerException;
  IStringEnumeration Icompile () throws ICwServerException;
  void IdeleteCLMFile () throws ICwServerException;
  String IgenBusObjReference (String aName, String otherColl);
  IStringEnumeration Icheck () throws ICxServerError, ICwServerNullException;
  String IgetStructureVersion ();
  void IsetStructureVersion (String version) throws ICwServerException;
  int IgetSyncValue ();
  /**
   * ItoXML and Icheck are the two operations here declaring both ICxServerError and
   * ICwServerNullException.
   */
  String ItoXML () throws ICxServerError, ICwServerNullException;
} // interface IReposCollaborationTemplateOperations
