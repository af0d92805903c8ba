package PrideTia;

/**
 * Operations of a remote enumeration of IReposConnMapping values, walked with IhasMoreElements and
 * InextElement.
 */
public interface IReposConnMappingEnumOperations
{
  boolean IhasMoreElements ();
  /**
   * Fails with ICxServerError, which the skeleton returns as an exception reply.
   */
  IReposConnMapping InextElement () throws ICxServerError;
} // interface IReposConnMappingEnumOperations
