package PrideTia;

/**
 * Operations that an IDependencyGeneration servant implements and its stub forwards.
 */
public interface IDependencyGenerationOperations
{
  /**
   * Returns one string for the given flow, node and StartLine to EndLine, or raises
   * ICwServerException.
   */
  String IgetDependency (String FlowName, String NodeName, int StartLine, int EndLine) throws ICwServerException;
} // interface IDependencyGenerationOperations
