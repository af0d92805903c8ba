/*
 * Views a component as a member of a ComponentSet, adding availability, its owning set, and
 * queries over transitive, available or typed prerequisites and dependents.
 */
package Server.metadata.components;

import java.util.Set;

public interface ComponentInSetInfo
	extends
		AccessibleComponentInfo
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	boolean isAvailable();

	ComponentSet getComponentSet();

	Set getAllDependents();

	Set getAllPrerequisites();

	Set getAllAvailablePrerequisites();

	Set getDirectPrerequisitesOfType(String componentType);

	Set getSelfAndDependentsInUse();
}
