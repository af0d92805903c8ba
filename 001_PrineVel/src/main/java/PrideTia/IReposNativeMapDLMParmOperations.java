package PrideTia;

/**
 * Operations that an IReposNativeMapDLMParm servant implements and its stub forwards.
 */
public interface IReposNativeMapDLMParmOperations
{
  /**
   * Only the exceptions declared here are caught by the skeleton and sent back as exception
   * replies.
   */
  void IsetInstanceAttributes (PrideTia.NativeMapDLMParmInfo info) throws ICxServerError;
  PrideTia.NativeMapDLMParmInfo IgetInstanceAttributes () throws PrideTia.ICwServerNullException;
  String IgetName ();
  BusinessObjectDefinitionId IgetBOId ();
} // interface IReposNativeMapDLMParmOperations
