/*
 * Orders component keys by name, then by type when the names tie; ("a","x") sorts before
 * ("a","y"). A null name or type throws NullPointerException, and a non-key argument throws
 * ClassCastException.
 */
package PrineVel.metadata.model;

import java.util.Comparator;

class ComponentKeyComparator implements Comparator
{
	public static final String COPYRIGHT = 
		"(C) Copyright IBM Corporation 1997, 2003.";

    public int compare(Object obj1, Object obj2)
    {
        ComponentKey key1 = (ComponentKey)obj1;
        ComponentKey key2 = (ComponentKey)obj2;
        int result = key1.getComponentName().compareTo(key2.getComponentName());

        if (result != 0)
        {
            return result;        
        }

        return key1.getComponentType().compareTo(key2.getComponentType());
    }
}
