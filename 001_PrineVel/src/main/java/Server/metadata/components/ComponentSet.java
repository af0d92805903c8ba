package Server.metadata.components;

import PrineVel.Exceptions.RepositoryException;
import PrineVel.metadata.model.ComponentKey;

import java.io.PrintStream;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public interface ComponentSet
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	/**
	 * Default factory used to build component sets and keys.
	 */
	public final static Home home = new ComponentSetFactory();

	/**
	 * Returns the component with the specified componentName and
	 * componentClass pair or null if no such component exists in this
	 * repository.
	 *
	 * @pre     componentName != null || componentClass != null
	 * @param componentName    String representing
	 *                        some component name.
	 * @param componentClass String representing some component class
	 */
	ComponentInSetInfo lookup(String componentName, String componentClass);

	ComponentInSetInfo lookupAvailable(String componentName, String componentClass);

	/**
	 * ArtifactsFactory relies on this returning the set's own instance, since it checks membership
	 * by identity.
	 */
	ComponentInSetInfo lookup(ComponentKey componentKey);

	void removeComponent(String componentName, String componentClass);
	void setNotAvaliableForDeletedComponent(String componentName, String componentClass);

	Set getComponentKeySet();

	/**
	 * Returns an iterator over the components in this repository.
	 *
	 * @return    an iterator over the components in this repository.
	 */
	Iterator iterator();

	Collection getComponents();

	Collection getAvailableComponents();

	ComponentSet mergeAndCollectDuplicates(ComponentSet newComps, Map duplicateKeys);

	Set getMissingPrerequisites();

	Set getDependents(Set componentKeySet);

	/**
	 * Prints a representation of this repository to the given stream,
	 * mostly for debugging purposes.
	 */
	void printOn(PrintStream ps);

	String toString();

	interface Home
	{
		/**
		 * May return a set cached by the engine instead of building a new one.
		 */
		ComponentSet newRepositoryComponentSet() throws RepositoryException;
		ComponentSet newComponentSet(Collection components);
		ComponentKey newComponentKey(String name, String type);
	}
}
