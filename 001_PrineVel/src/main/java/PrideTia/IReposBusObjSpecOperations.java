/*
 * Declares the operations of a business object spec held in a repository. They read its name, read
 * or set its version and application-specific info, save it in three ways, and create, add, fetch,
 * delete or enumerate its attributes, properties and verbs. IReposBusObjSpecPOA unpacks incoming
 * requests into calls on these methods and marshals their results or declared exceptions.
 */
package PrideTia;

/**
 * Operations of a business object definition in the repository: its attributes, verbs and
 * properties.
 */
public interface IReposBusObjSpecOperations
{
  /**
   * Only a getter exists, so the skeleton's table has _get_Iname but no _set_Iname.
   */
  String Iname ();
  String Iversion ();
  void Iversion (String value);
  String IappSpecificInfo ();
  void IappSpecificInfo (String value);
  /**
   * The int result goes over the wire with write_long, a 32-bit CORBA long.
   */
  int IcompareVersionTo (String Iversion);
  void Isave () throws PrideTia.ICxServerError;
  void IsaveNoDirUpdate () throws PrideTia.ICxServerError;
  /**
   * IsaveInsert and IdeleteVerb declare ICwServerException, and the two verb and property
   * enumerations declare ICwServerNullException, unlike the rest.
   */
  void IsaveInsert (boolean lockAttr) throws PrideTia.ICwServerException;
  PrideTia.IReposBusObjSpecAttr IcreateEmptyAttribute (String P, int P_IReposBusObjSpecAttr_TypeCd) throws PrideTia.ICxServerError;
  void IaddAttribute (PrideTia.IReposBusObjSpecAttr specAttr) throws PrideTia.ICxServerError;
  void IdeleteAttribute (String attrName) throws PrideTia.ICxServerError;
  PrideTia.IReposBusObjSpecAttr IgetAttribute (String P) throws PrideTia.ICxServerError;
  void IupdateOrdinalPosition (String name, int ordi) throws PrideTia.ICxServerError;
  PrideTia.IReposProperty IcreateEmptyProperty (String name) throws PrideTia.ICxServerError;
  void IaddProperty (PrideTia.IReposProperty specProperty) throws PrideTia.ICxServerError;
  void IdeleteProperty (String name) throws PrideTia.ICxServerError;
  PrideTia.IReposProperty IgetProperty (String name) throws PrideTia.ICxServerError;
  void IcreateVerb (String verb) throws PrideTia.ICxServerError;
  PrideTia.IReposBusObjSpecVerb IcreateEmptyVerb (String P) throws PrideTia.ICxServerError;
  void IaddVerb (PrideTia.IReposBusObjSpecVerb specVerb) throws PrideTia.ICxServerError;
  void IdeleteVerb (String P) throws PrideTia.ICwServerException;
  PrideTia.IReposBusObjSpecVerb IgetVerb (String name) throws PrideTia.ICxServerError;
  PrideTia.IReposVerbEnum IgetAllSpecVerbs () throws PrideTia.ICwServerNullException;
  PrideTia.IReposPropEnum IgetAllProperties () throws PrideTia.ICwServerNullException;
  PrideTia.IReposBusObjSpecAttrEnum IgetAllAttributes () throws PrideTia.ICxServerError;
  PrideTia.IBusObjSpecAttrStruct[] IgetAllAttributesArray () throws PrideTia.ICxServerError;
} // interface IReposBusObjSpecOperations
