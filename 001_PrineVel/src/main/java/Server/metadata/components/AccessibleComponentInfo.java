/*
 * Extends the read-only component interface with setters for version, structure version and in-use
 * flag, and with methods that add or remove prerequisite and dependent links, one at a time or in
 * bulk.
 */
package Server.metadata.components;

import PrineVel.metadata.model.ComponentInfo;

import java.util.Set;

public interface AccessibleComponentInfo extends ComponentInfo
{
    public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    public void setVersion(String v);

    public void setStructureVersion(String v);

    public void setIsInUse(Boolean isInUse);

    public Boolean getIsInUse();

    public void addPrerequisite(AccessibleComponentInfo component);

    public void addDependent(AccessibleComponentInfo component);

    public void removePrerequisite(AccessibleComponentInfo component);

    public void removeDependent(AccessibleComponentInfo component);

    public void addPrerequisites(Set components);

    public void addDependents(Set components);

    /**
     * The bulk removals return a Set, which in Component is the old set of links that was cleared.
     */
    public Set removePrerequisites();

    public Set removeDependents();
}
