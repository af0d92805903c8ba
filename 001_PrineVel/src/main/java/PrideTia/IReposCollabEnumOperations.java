package PrideTia;

/**
 * Operations of a remote enumeration of IReposCollaboration values, walked with IhasMoreElements
 * and InextElement.
 */
public interface IReposCollabEnumOperations
{
  /**
   * Only InextElement declares ICxServerError; IhasMoreElements declares no user exception.
   */
  boolean IhasMoreElements ();
  IReposCollaboration InextElement () throws ICxServerError;
} // interface IReposCollabEnumOperations
