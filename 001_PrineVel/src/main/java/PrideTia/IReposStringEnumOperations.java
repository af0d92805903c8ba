package PrideTia;

/**
 * Operations of a remote enumeration of String values, walked with IhasMoreElements and
 * InextElement.
 */
public interface IReposStringEnumOperations
{
  boolean IhasMoreElements ();
  /**
   * ICxServerError raised here reaches the caller as a user exception reply built by the skeleton.
   */
  String InextElement () throws ICxServerError;
} // interface IReposStringEnumOperations
