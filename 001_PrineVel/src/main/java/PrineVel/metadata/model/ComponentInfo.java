/*
 * Describes a component by name and type, plus its version, structure version, and direct
 * dependents and prerequisites as sets.
 */
package PrineVel.metadata.model;

import java.util.Set;

public interface ComponentInfo extends ComponentKey
{
	public final String COPYRIGHT = 
		"(C) Copyright IBM Corporation 1997, 2003.";

    public String getComponentVersion();

    public String getStructureVersion();

    public Set getDirectDependents();

    public Set getDirectPrerequisites();
}
