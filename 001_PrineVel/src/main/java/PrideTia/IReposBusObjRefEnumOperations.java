package PrideTia;

/**
 * Operations of a remote enumeration of IReposBusObjReference values, walked with IhasMoreElements
 * and InextElement.
 */
public interface IReposBusObjRefEnumOperations
{
  boolean IhasMoreElements ();
  /**
   * InextElement is the only operation here that declares an exception, ICxServerError.
   */
  IReposBusObjReference InextElement () throws ICxServerError;
} // interface IReposBusObjRefEnumOperations
