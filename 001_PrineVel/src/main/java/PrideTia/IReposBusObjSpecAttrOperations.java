/*
 * Accessors of one business-object attribute specification; the skeleton IReposBusObjSpecAttrPOA
 * dispatches requests to them by name.
 */
package PrideTia;

/**
 * Operations that an IReposBusObjSpecAttr servant implements and its stub forwards.
 */
public interface IReposBusObjSpecAttrOperations
{
  /**
   * Iname and IordinalPosition have getters only, so they are read-only to remote callers;
   * IisSimpleType at the end is a plain operation, not an attribute.
   */
  String Iname ();
  int IordinalPosition ();
  String IattrType ();
  void IattrType (String arg);
  String IbusObjRefVersion ();
  void IbusObjRefVersion (String arg);
  String Icardinality ();
  void Icardinality (String arg);
  String IrelationshipType ();
  void IrelationshipType (String arg);
  /**
   * int values travel as 32-bit CORBA longs.
   */
  int ImaxLength ();
  void ImaxLength (int arg);
  boolean IisKey ();
  void IisKey (boolean arg);
  boolean IisForeignKey ();
  void IisForeignKey (boolean arg);
  boolean IisRequired ();
  void IisRequired (boolean arg);
  String IappSpecificInfo ();
  void IappSpecificInfo (String arg);
  String IdefaultValue ();
  void IdefaultValue (String arg);
  boolean IisRequiredServerBound ();
  void IisRequiredServerBound (boolean arg);
  String Icomments ();
  void Icomments (String arg);
  boolean IisSimpleType ();
} // interface IReposBusObjSpecAttrOperations
