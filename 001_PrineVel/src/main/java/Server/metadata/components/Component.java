/*
 * Holds one component's version data and its links to prerequisites and dependents in two hash
 * sets. Every add and remove method updates the other object too, by calling the matching method
 * there. The boolean result of Set.add or Set.remove ends that mutual call. Bulk removal swaps in
 * a fresh set before it starts and returns the old one.
 */
package Server.metadata.components;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public abstract class Component
	extends
		Key
	implements
		AccessibleComponentInfo
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	private Set prerequisites = new HashSet(); // *e* -> Component
	private Set dependents = new HashSet();	// *e* -> Component
	private String version;
	private String structureVersion;
	private Boolean isInUse;

	public Component(String componentName, String componentClass)
	{
		super(componentName, componentClass);
	}

	public Set getDirectDependents()
	{
		return dependents;
	}

	public Set getDirectPrerequisites()
	{
		return prerequisites;
	}

	public void addPrerequisite(AccessibleComponentInfo prereq) {
		// Trace for a.addPrerequisite(b): a adds b, then calls b.addDependent(a), and b adds a.
		// That calls a.addPrerequisite(b) again, which finds b already present and stops.
		if (prerequisites.add(prereq))
			prereq.addDependent(this);
	}

	public void addDependent(AccessibleComponentInfo dependent) {
		if (dependents.add(dependent))
			dependent.addPrerequisite(this);
	}

	public void removePrerequisite(AccessibleComponentInfo prereq) {
		if (prerequisites.remove(prereq))
			prereq.removeDependent(this);
	}

	public void removeDependent(AccessibleComponentInfo dependent) {
		if (dependents.remove(dependent))
			dependent.removePrerequisite(this);
	}

	public void addPrerequisites(Set components) {
		for (Iterator cs = components.iterator(); cs.hasNext(); ) {
			AccessibleComponentInfo component = (AccessibleComponentInfo)cs.next();
			addPrerequisite(component);
		}
	}

	public void addDependents(Set components) {
		for (Iterator cs = components.iterator(); cs.hasNext(); ) {
			AccessibleComponentInfo component = (AccessibleComponentInfo)cs.next();
			addDependent(component);
		}
	}

	public Set removePrerequisites() {
		Set prereqs = prerequisites; // the old set
		// The field is replaced before the loop, so each callback's removePrerequisite(this) finds
		// nothing to remove and never changes the set being iterated.
		prerequisites = new HashSet();
		for (Iterator cp = prereqs.iterator(); cp.hasNext(); ) {
			// Elements must be Component instances, or the cast throws ClassCastException.
			Component prereq = (Component)cp.next();
			prereq.removeDependent(this);
		}
		return prereqs;
	}

	public Set removeDependents() {
		Set dependents_ = dependents; // the old set
		dependents = new HashSet();
		for (Iterator cd = dependents_.iterator(); cd.hasNext(); ) {
			Component dependent = (Component)cd.next();
			dependent.removePrerequisite(this);
		}
		return dependents_;
	}

	public String getComponentVersion() {
		return version;
	}

	public void setVersion(String version_)
	{
		version = version_;
	}

	public String getStructureVersion() {
		return structureVersion;
	}

	public void setStructureVersion(String structureVersion_)
	{
		structureVersion = structureVersion_;
	}

	public void setIsInUse(Boolean isInUse_)
	{
		isInUse = isInUse_;
	}

	public Boolean getIsInUse()
	{
		return isInUse;
	}
}
