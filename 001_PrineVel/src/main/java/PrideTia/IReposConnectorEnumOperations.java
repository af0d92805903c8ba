package PrideTia;

/**
 * Operations of a remote enumeration of IReposConnector values, walked with IhasMoreElements and
 * InextElement.
 */
public interface IReposConnectorEnumOperations
{
  boolean IhasMoreElements ();
  /**
   * Only InextElement can report ICxServerError. IhasMoreElements declares no user exception.
   */
  PrideTia.IReposConnector InextElement () throws ICxServerError;
} // interface IReposConnectorEnumOperations
