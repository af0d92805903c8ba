package PrideTia;

/**
 * Operations of a remote enumeration of IReposProject values, walked with IhasMoreElements and
 * InextElement.
 */
public interface IReposProjectsEnumOperations
{
  boolean IhasMoreElements ();
  /**
   * Failure here is reported as ICwServerException, not the ICxServerError used by IReposPropEnum.
   */
  IReposProject InextElement () throws ICwServerException;
} // interface IReposProjectsEnumOperations
