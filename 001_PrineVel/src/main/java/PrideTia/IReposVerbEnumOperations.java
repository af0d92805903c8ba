package PrideTia;

/**
 * Operations of a remote enumeration of IReposBusObjSpecVerb values, walked with IhasMoreElements
 * and InextElement.
 */
public interface IReposVerbEnumOperations
{
  boolean IhasMoreElements ();
  /**
   * ICxServerError raised here reaches the caller as a user exception reply built by the skeleton.
   */
  IReposBusObjSpecVerb InextElement () throws ICxServerError;
} // interface IReposVerbEnumOperations
