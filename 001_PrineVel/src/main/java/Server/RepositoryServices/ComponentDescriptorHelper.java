package Server.RepositoryServices;

import PrineVel.CxVersion;
import PrineVel.Exceptions.RepositoryException;

import java.util.Enumeration;

/**
 * Finds the component descriptors of one kind of repository entity.
 */
public interface ComponentDescriptorHelper
{
    /**
     * Returns every component of this kind in the repository.
     */
    public Enumeration getAllComponentDescriptors() throws RepositoryException;

    /**
     * Returns the component of this kind with the given name.
     */
    public ComponentDescriptor getAComponentDescriptor(String componentName) throws RepositoryException;

    /**
     * Returns the version of the structure in which this kind of component is stored.
     */
    public CxVersion getStructureVersion();
}
