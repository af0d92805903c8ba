package PrideTia;

/**
 * Operations of a remote enumeration of IReposProperty values, walked with IhasMoreElements and
 * InextElement.
 */
public interface IReposPropEnumOperations
{
  boolean IhasMoreElements ();
  /**
   * Failures here arrive as ICxServerError, not the ICwServerException used by the project
   * enumeration.
   */
  IReposProperty InextElement () throws ICxServerError;
} // interface IReposPropEnumOperations
