package PrideTia;

/**
 * Operations that an IScenarioStateEnumeration servant implements and that its stub forwards.
 */
public interface IScenarioStateEnumerationOperations
{
  /**
   * Only InextElement declares ICxServerError; IhasMoreElements declares no checked exception.
   */
  boolean IhasMoreElements ();
  IScenarioState InextElement () throws ICxServerError;
} // interface IScenarioStateEnumerationOperations
