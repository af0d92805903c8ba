package Server.RepositoryServices;

import Model.ModelNode;

import java.util.HashSet;

/**
 * Reads one node of a map model and names the components it depends on.
 */
public interface DependencyAnalysisParser
{
    /**
     * Returns the names of the components the node depends on, or null when there are none.
     */
    public HashSet parseForDependencies(ModelNode inNode) throws DependencyAnalysisException;
}
