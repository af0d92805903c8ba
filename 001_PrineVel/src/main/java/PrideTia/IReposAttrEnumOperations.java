package PrideTia;

/**
 * Operations of a remote enumeration of IReposAttribute values, walked with IhasMoreElements and
 * InextElement.
 */
public interface IReposAttrEnumOperations
{
  boolean IhasMoreElements ();
  /**
   * Only InextElement declares a user exception, ICxServerError.
   */
  PrideTia.IReposAttribute InextElement () throws PrideTia.ICxServerError;
} // interface IReposAttrEnumOperations
