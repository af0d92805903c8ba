/*
 * Lists the calls an IReposConnector servant implements and its skeleton dispatches: attribute
 * pairs where a getter and a one-argument setter share a name, XML import and export, saving, and
 * add, delete, look-up and list calls for business object specs, delta support, properties,
 * mappings and resources. Each call declares at most one exception type, and three types are used
 * across them.
 */
package PrideTia;

/**
 * Operations of a connector definition in the repository: its settings, supported business objects,
 * properties, maps and resources.
 */
public interface IReposConnectorOperations
{
  /**
   * Iname has a getter only, so the skeleton has no _set_Iname entry and a remote set of it is
   * refused with BAD_OPERATION.
   */
  String Iname ();
  String Iversion ();
  void Iversion (String _val);
  String IConfiguredStatus ();
  void IConfiguredStatus (String _val);
  String IlistenQueue ();
  void IlistenQueue (String _val);
  String IsendQueue ();
  void IsendQueue (String _val);
  /**
   * Carried on the wire as a CORBA long, which is 32 bits like a Java int.
   */
  int ImaxTranLevelSupported ();
  void ImaxTranLevelSupported (int _val);
  void IinitFromXML (String _configXML, boolean _isConfigXMLAFile) throws ICwServerException;
  String ItoXML () throws ICwServerException;
  int IcompareVersionTo (String _version);
  void Isave () throws ICxServerError;
  void IsaveInsert (boolean _saveAsNew) throws ICwServerException;
  void IaddSupportedSpec (String _busObjSpecName, boolean _isSendSupported) throws ICxServerError;
  void IdeleteSupportedSpec (String _busObjSpecName) throws ICxServerError;
  boolean IisMapped (String _busObjSpecName) throws ICxServerError;
  IReposStringEnum IgetAllSupportedBusObjSpecs () throws ICxServerError;
  void IaddDeltaSupport (String _busObjSpecName, boolean _isSendDelta) throws ICxServerError;
  boolean IisDeltaSupported (String _busObjSpecName) throws ICxServerError;
  IReposStringEnum IgetAllBusObjDeltaSupports () throws ICxServerError;
  IReposProperty IcreateEmptyProperty (String _propName) throws ICxServerError;
  String IgetAppEndConfigInfo () throws ICxServerError;
  IReposProperty IgetProperty (String _propName) throws ICxServerError;
  void IaddProperty (IReposProperty _reposProp) throws ICxServerError;
  void IdeleteProperty (String _propName) throws ICxServerError;
  IReposConnMapping IcreateEmptyMap (String _busObjSpec) throws ICxServerError;
  void IaddMapping (IReposConnMapping _reposConnMap) throws ICxServerError;
  void IdeleteMapping (String _mappingName) throws ICxServerError;
  /**
   * Unlike the other property and mapping calls, the two listing calls declare
   * ICwServerNullException rather than ICxServerError.
   */
  IReposPropEnum IgetAllProperties () throws ICwServerNullException;
  IReposConnMappingEnum IgetAllMappings () throws ICwServerNullException;
  /**
   * Resources cross the wire as a whole IResource array, read and written through
   * IResourceArrayHelper by the skeleton.
   */
  IResource[] IgetAllResources () throws ICwServerException;
  void IupdateResources (IResource[] _toChange) throws ICwServerException;
  IReposResource IgetResource (String _resourceName) throws ICwServerException;
  IReposResource IgetEmptyResource (String _resourceName) throws ICwServerException;
} // interface IReposConnectorOperations
