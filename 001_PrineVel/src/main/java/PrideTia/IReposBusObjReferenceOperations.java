/*
 * Declares the attribute accessors and repository operations of a business-object reference. It
 * has seven attributes, each as a same-name getter and setter pair, plus calls that manage
 * properties and verbs, and batch calls that take and return MapsAssociated arrays. The skeleton
 * in IReposBusObjReferencePOA dispatches remote requests to these methods by case number.
 */
package PrideTia;

/**
 * Operations that an IReposBusObjReference servant implements and its stub forwards.
 */
public interface IReposBusObjReferenceOperations
{
  /**
   * Each no-argument getter pairs with the same-named one-argument setter; on the wire the two
   * travel as separate _get_ and _set_ operations.
   */
  java.lang.String IbusObjName ();
  void IbusObjName (java.lang.String data);
  java.lang.String IconnectorName ();
  void IconnectorName (java.lang.String data);
  java.lang.String IbusObjType ();
  void IbusObjType (java.lang.String data);
  java.lang.String IbindingRule ();
  void IbindingRule (java.lang.String data);
  boolean IisRequired ();
  void IisRequired (boolean data);
  boolean IisConfigured ();
  void IisConfigured (boolean data);
  java.lang.String IremotePortName ();
  void IremotePortName (java.lang.String data);
  PrideTia.IReposProperty IcreateEmptyProperty (java.lang.String data) throws PrideTia.ICxServerError;
  void IaddProperty (PrideTia.IReposProperty data) throws PrideTia.ICxServerError;
  PrideTia.IReposProperty IgetProperty (java.lang.String data) throws PrideTia.ICxServerError;
  /**
   * The only operation here that can raise ICwServerNullException as well as ICxServerError; the
   * skeleton writes back whichever one is thrown.
   */
  PrideTia.IReposPropEnum IgetAllProperties () throws PrideTia.ICxServerError, PrideTia.ICwServerNullException;
  void IdeleteProperty (java.lang.String data) throws PrideTia.ICxServerError;
  PrideTia.IReposBusObjSpecVerb IcreateEmptyVerb (java.lang.String data) throws PrideTia.ICxServerError;
  PrideTia.IReposBusObjSpecVerb IgetVerb (java.lang.String data) throws PrideTia.ICxServerError;
  void IcreateVerb (java.lang.String data) throws PrideTia.ICxServerError;
  void IaddVerb (PrideTia.IReposBusObjSpecVerb data) throws PrideTia.ICxServerError;
  void IdeleteVerb (java.lang.String data) throws PrideTia.ICxServerError;
  PrideTia.IReposVerbEnum IgetAllVerbs () throws PrideTia.ICxServerError;
  /**
   * Maps are passed as whole arrays, and MapsAssociatedArrayHelper marshals them in both
   * directions.
   */
  void IaddMaps (PrideTia.MapsAssociated[] data) throws PrideTia.ICxServerError;
  void IdeleteMaps (PrideTia.MapsAssociated[] data) throws PrideTia.ICxServerError;
  MapsAssociated[] IgetMaps () throws PrideTia.ICxServerError;
  void IdeleteAllMaps () throws PrideTia.ICxServerError;
} // interface IReposBusObjReferenceOperations
