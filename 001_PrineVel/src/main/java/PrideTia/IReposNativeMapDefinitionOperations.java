/*
 * Lists the calls a client can make on a repository native map definition: attributes, name,
 * versions, status, properties, DLM info, model DLM methods, compiling, loading and unloading
 * maps, connection bindings, saving and the XML document. IReposNativeMapDefinitionPOA gives each
 * name a number and a case, so adding or renaming an operation here needs the same change in its
 * table and its switch.
 */
package PrideTia;

/**
 * Operations that an IReposNativeMapDefinition servant implements and its stub forwards.
 */
public interface IReposNativeMapDefinitionOperations
{
  void IsetInstanceAttributes (NativeMapInstanceAttributes instance) throws ICxServerError;
  NativeMapInstanceAttributes IgetInstanceAttributes () throws ICxServerError, ICwServerNullException;
  void IsetName (String Name) throws ICxServerError;
  String IgetName ();
  String IgetVersion ();
  String IgetStructureVersion ();
  void IsetStructureVersion (String StructureVersion) throws ICwServerException;
  /**
   * IsetStatus, IgetStatus and IgetSyncValue use int, which the skeleton sends as a CORBA long.
   */
  void IsetStatus (int Status);
  int IgetStatus ();
  int IgetSyncValue ();
  IReposProperty IcreateEmptyProperty (String Name) throws ICxServerError;
  void IaddProperty (IReposProperty Property) throws ICxServerError;
  void IdeleteProperty (String Name) throws ICxServerError;
  IReposProperty IgetProperty (String Name) throws ICxServerError;
  IReposPropEnum IgetAllProperties () throws ICwServerNullException;
  void IsetVersionInfo (VersionRelatedInformation VersionInfo) throws ICxServerError;
  VersionRelatedInformation IgetVersionInfo ();
  void IsetDLMInfo (NativeMapDLMInfo DlmInfo) throws ICxServerError;
  NativeMapDLMInfo IgetDLMInfo () throws ICwServerNullException;
  IReposNativeMapDLMInfo IcreateEmptyDLMInfo (String ClassName) throws ICxServerError, ICwServerNullException;
  void IaddNativeMapDLMInfo (IReposNativeMapDLMInfo DLMInfo) throws ICxServerError;
  IReposNativeMapDLMInfo IgetDLMInterface () throws ICxServerError, ICwServerNullException;
  void IdeleteDLMInfo () throws ICxServerError;
  IModelDLMMethod IcreateEmptyModelDLMMethod (String ModelClassName) throws ICxServerError, ICwServerNullException;
  IModelDLMMethod IgetModelDLMMethod (String ModelClassName) throws ICxServerError, ICwServerNullException;
  IStringEnumeration Icompile () throws ICwServerException;
  void IloadMap (NativeMapId ToLoad) throws ICxServerError;
  void IunloadMap (NativeMapId ToUnload) throws ICxServerError;
  /**
   * Connection bindings travel as String arrays in both directions, marshalled by
   * StringArrayHelper in the skeleton.
   */
  String[] IgetBoundConns () throws ICxServerError;
  void IbindConns (String[] Bindings) throws ICxServerError;
  void IsaveInsert (boolean IsInsert) throws ICwServerException;
  void Isave () throws ICwServerException;
  void IsaveProperties () throws ICwServerException;
  /**
   * Declares no exception; the skeleton reads Document as a wide string, just as it writes the
   * IgetXMLDoc result.
   */
  void IsetXMLDoc (String Document, boolean IsSaved);
  String IgetXMLDoc (boolean InRaw) throws ICwServerException;
  void Ipopulate () throws ICwServerException;
  void IsaveAndCompile () throws ICwServerException;
  String IgetMessageFile ();
  void IdeleteDLMFile () throws ICwServerException;
} // interface IReposNativeMapDefinitionOperations
