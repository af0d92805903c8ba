package Server.RepositoryServices;

import PrineVel.CxContext;
import PrineVel.CxVersion;
import PrineVel.Exceptions.RepositoryException;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * A component stored in the repository, as the deployment and export services see it: its name,
 * class, version, and the components it depends on or that depend on it.
 */
public interface ComponentDescriptor
{
    /**
     * Finds descriptors of every kind of component in the repository.
     */
    public interface Home
    {
        /**
         * Pairs of descriptor class and component type name.
         */
        Object[] class2types = {
            ReposBusObjSpecification.class, "BusinessObject",
            ReposConnector.class, "Connector",
            ReposCollaborationTemplate.class, "CollaborationTemplate",
            ReposCollaboration.class, "Collaboration",
            ReposNativeMapDefinition.class, "Map",
            ReposRelnDefinition.class, "Relationship",
            ReposBenchMark.class, "Benchmark"
        };

        /**
         * Returns the descriptors of all components in the repository.
         */
        public Set getComponentDescriptors() throws RepositoryException;

        /**
         * Returns the descriptors named by a set of ComponentDescriptorKey.
         */
        public Set getComponentDescriptorsByKeys(Set keys) throws RepositoryException;
    }

    /**
     * Reads the descriptors through the ComponentDescriptorHelper of each descriptor class.
     */
    public static class RepositoryHome implements Home
    {
        public Set getComponentDescriptors() throws RepositoryException {
            Set result = new HashSet();
            // class2types alternates descriptor class and type name, so the loop steps by two and
            // reads only the classes. All descriptors go into one set, so equal ones are kept once
            // and no order holds.
            for (int i = 0; i < class2types.length; i += 2) {
                Enumeration e = helperFor((Class) class2types[i]).getAllComponentDescriptors();
                while (e.hasMoreElements())
                    result.add(e.nextElement());
            }
            return result;
        }

        public Set getComponentDescriptorsByKeys(Set keys) throws RepositoryException {
            Set result = new HashSet();
            for (Iterator it = keys.iterator(); it.hasNext(); ) {
                ComponentDescriptorKey key = (ComponentDescriptorKey) it.next();
                // A new helper is made for each key.
                result.add(helperFor(key.getComponentClass()).getAComponentDescriptor(key.getComponentName()));
            }
            return result;
        }

        /**
         * Each class in class2types must implement ComponentDescriptorHelper and have a
         * constructor without arguments; any failure to create or cast it becomes a
         * RepositoryException with message 2004.
         */
        private static ComponentDescriptorHelper helperFor(Class cls) throws RepositoryException {
            try {
                return (ComponentDescriptorHelper) cls.newInstance();
            } catch (Exception e) {
                throw new RepositoryException(CxContext.msgs.generateMsg(2004, 6, e.toString()));
            }
        }
    }

    /**
     * The shared lookup of descriptors; as a field of an interface it is public, static and final.
     */
    Home home = new RepositoryHome();

    public String getComponentName();

    public String getComponentType();

    public String getComponentVersion();

    public Class getComponentClass();

    public CxVersion getStructureVersion();

    /**
     * TRUE or FALSE when known, null when the use of this kind of component is not tracked.
     */
    public Boolean isInUse() throws RepositoryException;

    public Set getDirectDependents() throws RepositoryException;

    public Set getDirectPrerequisites() throws RepositoryException;

    public Set getDirectDependentKeys() throws RepositoryException;

    public Set getDirectPrerequisiteKeys() throws RepositoryException;
}
