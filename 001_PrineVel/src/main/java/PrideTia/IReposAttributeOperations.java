package PrideTia;

/**
 * Operations that an IReposAttribute servant implements and its stub forwards.
 */
public interface IReposAttributeOperations
{
  /**
   * Iname has only a getter, while IattrType, Ivalue and Idescription each pair a getter with a
   * same-named setter.
   */
  String Iname ();
  int IattrType ();
  void IattrType (int arg);
  String Ivalue ();
  void Ivalue (String arg);
  String Idescription ();
  void Idescription (String arg);
} // interface IReposAttributeOperations
