package PrideTia;

/**
 * Operations that an IStringEnumeration servant implements and that its stub forwards.
 */
public interface IStringEnumerationOperations
{
  boolean IhasMoreElements ();
  /**
   * Only InextElement declares ICxServerError; IhasMoreElements declares no checked exception.
   */
  String InextElement () throws PrideTia.ICxServerError;
} // interface IStringEnumerationOperations
