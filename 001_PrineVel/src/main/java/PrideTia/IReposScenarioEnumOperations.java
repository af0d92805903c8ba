package PrideTia;

/**
 * Operations of a remote enumeration of IReposScenario values, walked with IhasMoreElements and
 * InextElement.
 */
public interface IReposScenarioEnumOperations
{
  /**
   * IhasMoreElements declares no user exception, while InextElement can report ICxServerError.
   */
  boolean IhasMoreElements ();
  PrideTia.IReposScenario InextElement () throws PrideTia.ICxServerError;
} // interface IReposScenarioEnumOperations
