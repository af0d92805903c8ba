package PrineVel;

import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;

/**
 * An unsynchronized hash table that can also be walked by Enumerations
 * like a Hashtable.
 */
public class CxHashMap extends HashMap
{
    public CxHashMap()
    {
        super();
    }

    public CxHashMap(int initialCapacity)
    {
        super(initialCapacity);
    }

    /** Returns the keys of the table. */
    public Enumeration keys()
    {
        return Collections.enumeration(keySet());
    }

    /** Returns the values of the table. */
    public Enumeration elements()
    {
        return Collections.enumeration(values());
    }
}
