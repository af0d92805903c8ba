package GalnoBex;

/**
 * Operations that an ItIProcessTestDriver servant implements and that its stub forwards.
 */
public interface ItIProcessTestDriverOperations
{
  void ItIuseTestModule (String moduleName) throws IGenericDriverException;
  /**
   * Declares no exception, so the skeleton always answers it with a plain reply.
   */
  String ItIinvokeMethod (String methodName);
} // interface ItIProcessTestDriverOperations
