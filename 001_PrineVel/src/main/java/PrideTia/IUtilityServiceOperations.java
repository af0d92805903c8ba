package PrideTia;

/**
 * Operations that an IUtilityService servant implements and that its stub forwards.
 */
public interface IUtilityServiceOperations
{
  /**
   * Returns a reference to a translator; failure to supply one is reported as ICxServerError.
   */
  PrideTia.ITranslator IgetTranslator () throws ICxServerError;
} // interface IUtilityServiceOperations
