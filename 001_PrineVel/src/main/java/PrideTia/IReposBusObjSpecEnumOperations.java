package PrideTia;

/**
 * Operations of a remote enumeration of IReposBusObjSpec values, walked with IhasMoreElements and
 * InextElement.
 */
public interface IReposBusObjSpecEnumOperations
{
  boolean IhasMoreElements ();
  /**
   * An ICxServerError thrown here goes back to the caller as an exception reply, not a normal
   * result.
   */
  IReposBusObjSpec InextElement () throws ICxServerError;
} // interface IReposBusObjSpecEnumOperations
