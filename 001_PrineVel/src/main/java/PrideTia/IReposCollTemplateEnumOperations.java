package PrideTia;

/**
 * Operations of a remote enumeration of IReposCollaborationTemplate values, walked with
 * IhasMoreElements and InextElement.
 */
public interface IReposCollTemplateEnumOperations
{
  /**
   * Only InextElement declares ICxServerError; IhasMoreElements declares no user exception.
   */
  boolean IhasMoreElements ();
  IReposCollaborationTemplate InextElement () throws ICxServerError;
} // interface IReposCollTemplateEnumOperations
