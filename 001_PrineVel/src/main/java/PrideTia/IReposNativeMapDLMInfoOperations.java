/*
 * Declares the calls an IReposNativeMapDLMInfo servant must implement: set and get pairs for each
 * attribute, then operations that create, add, fetch and delete properties and input or output
 * parameters. IReposNativeMapDLMInfoPOA dispatches requests to these methods by name, so each name
 * must stay in step with its method table.
 */
package PrideTia;

/**
 * Operations that an IReposNativeMapDLMInfo servant implements and its stub forwards.
 */
public interface IReposNativeMapDLMInfoOperations
{
  void IsetInstanceAttributes (PrideTia.NativeMapDLMInfo value) throws PrideTia.ICxServerError;
  /**
   * Among the attribute pairs, this is the only getter that takes an argument, and it declares
   * ICwServerNullException rather than ICxServerError.
   */
  PrideTia.NativeMapDLMInfo IgetInstanceAttributes (String elemName) throws PrideTia.ICwServerNullException;
  void IsetName (String value) throws PrideTia.ICxServerError;
  String IgetName ();
  void IsetVersion (String value) throws PrideTia.ICxServerError;
  String IgetVersion ();
  void IsetIsFrozen (boolean value) throws PrideTia.ICxServerError;
  boolean IgetIsFrozen ();
  /**
   * The skeleton marshals the description as an IDL wide string, unlike the other String
   * attributes.
   */
  void IsetDescription (String value) throws PrideTia.ICxServerError;
  String IgetDescription ();
  void IsetOwnerType (int value) throws PrideTia.ICxServerError;
  int IgetOwnerType ();
  void IsetCreationDate (String value) throws PrideTia.ICxServerError;
  String IgetCreationDate ();
  void IsetLastModified (String value) throws PrideTia.ICxServerError;
  String IgetLastModified ();
  void IsetTraceLevel (int value) throws PrideTia.ICxServerError;
  int IgetTraceLevel ();
  void IsetIsCompiled (boolean value) throws PrideTia.ICxServerError;
  boolean IgetIsCompiled ();
  void IsetClassPath (String value) throws PrideTia.ICxServerError;
  String IgetClassPath ();
  /**
   * Property operations work by property name, except IaddProperty, which takes an IReposProperty
   * value.
   */
  PrideTia.IReposProperty IcreateEmptyProperty (String name) throws PrideTia.ICxServerError;
  void IaddProperty (PrideTia.IReposProperty PropEnum) throws PrideTia.ICxServerError;
  void IdeleteProperty (String nameOfProperty) throws PrideTia.ICxServerError;
  PrideTia.IReposProperty IgetProperty (String nameOfProperty) throws PrideTia.ICxServerError;
  PrideTia.IReposPropEnum IgetAllProperties () throws PrideTia.ICwServerNullException;
  /**
   * Parameter operations take the property name first and the parameter name second, and the input
   * and output variants mirror each other.
   */
  PrideTia.NativeMapDLMParmInfo IgetInputParmInfo (String name, String parmName) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException;
  PrideTia.NativeMapDLMParmInfo IgetOutputParmInfo (String name, String parmName) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException;
  /**
   * IcreateEmptyParm also takes a parameter type as an int and a complex flag, and declares only
   * ICwServerNullException.
   */
  PrideTia.IReposNativeMapDLMParm IcreateEmptyParm (String name, String parmName, int parmType, boolean isComplex) throws PrideTia.ICwServerNullException;
  PrideTia.IReposNativeMapDLMParm IgetInputParm (String nameOfProperty, String nameOfParm) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException;
  PrideTia.IReposNativeMapDLMParm IgetOutputParm (String nameOfProperty, String nameOfParm) throws PrideTia.ICxServerError, PrideTia.ICwServerNullException;
  void IaddInputParm (String name, PrideTia.IReposNativeMapDLMParm parm) throws PrideTia.ICxServerError;
  void IaddOutputParm (String name, PrideTia.IReposNativeMapDLMParm parm) throws PrideTia.ICxServerError;
  void IdeleteInputParm (String nameOfProperty, String parmName) throws PrideTia.ICxServerError;
  void IdeleteOutputParm (String nameOfProperty, String parmName) throws PrideTia.ICxServerError;
  void IdeleteAllParms (String nameOfProperty) throws PrideTia.ICxServerError;
} // interface IReposNativeMapDLMInfoOperations
