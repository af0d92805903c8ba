/*
 * Groups monitors under one name, storing each element in the value table under that element's
 * name. The shorter constructors chain to the three-argument one, with no elements and enabled as
 * defaults.
 */
package PrineVel.SystemManagement;

import java.util.Hashtable;

public class GroupMonitor extends Monitor {
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";

	public Hashtable value;

	public GroupMonitor(String name) {
		this(name, (Monitor[]) null);
	}

	public GroupMonitor(String name, Monitor[] elements) {
		this(name, elements, true);
	}

	public GroupMonitor(String name, Monitor[] elements, boolean enabled) {
		this.name = name;
		this.isEnabled = enabled;
		this.valueType = 0;

		// build the hash table from given monitors

		value = new Hashtable(10);
		// A later element with the same name replaces an earlier one, because put overwrites the
		// key.
		if (elements != null)
			for (int i = 0; i < elements.length; i++)
				value.put(elements[i].name, elements[i]);
	}

}
