package Server.RepositoryServices;

import PrineVel.Exceptions.RepositoryException;

/**
 * Describes, as XML, the components that a repository entity depends on.
 */
public interface DependencyGeneration
{
    /**
     * IdlDependencyGeneration passes its start and end lines here as signature and model.
     */
    public String getDependency(String type, String name, long signature, long model) throws RepositoryException;
}
