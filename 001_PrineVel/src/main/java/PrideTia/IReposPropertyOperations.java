package PrideTia;

/**
 * Operations of a named repository property that holds a list of attributes.
 */
public interface IReposPropertyOperations
{
  /**
   * Remote callers reach Iname and InumAttributes under the operation names _get_Iname and
   * _get_InumAttributes.
   */
  String Iname ();
  int InumAttributes ();
  /**
   * propName travels as a plain string and attrVal as a wide string.
   */
  void IaddAttribute (String propName, int attrId, String attrVal) throws ICxServerError;
  void IaddAttrWithDescription (String propName, int attrId, String attrVal, String descr) throws ICxServerError;
  void IdeleteAttribute (String attrName) throws ICxServerError;
  IReposAttribute IfindAttribute (String attrName) throws ICxServerError;
  IReposAttrEnum IgetAllAttributes (boolean sorted) throws ICxServerError;
} // interface IReposPropertyOperations
