package PrideTia;

/**
 * Operations of a remote enumeration of IReposBusObjSpecAttr values, walked with IhasMoreElements
 * and InextElement.
 */
public interface IReposBusObjSpecAttrEnumOperations
{
  /**
   * IhasMoreElements has no user exception, while InextElement can raise ICxServerError.
   */
  boolean IhasMoreElements ();
  IReposBusObjSpecAttr InextElement () throws ICxServerError;
} // interface IReposBusObjSpecAttrEnumOperations
