/*
 * Identifies a component by name and type, and provides a shared comparator that orders keys the
 * same way.
 */
package PrineVel.metadata.model;

import java.util.Comparator;

public interface ComponentKey
{
	public final String COPYRIGHT = 
		"(C) Copyright IBM Corporation 1997, 2003.";

    public static final Comparator comparator = new ComponentKeyComparator();

    public String getComponentName();

    public String getComponentType();
}
