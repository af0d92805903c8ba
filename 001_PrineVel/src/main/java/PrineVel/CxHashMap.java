package PrineVel;

import java.util.ArrayList;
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

    /** Returns the keys the table holds now; the table may change while they are walked. */
    public Enumeration keys()
    {
        return Collections.enumeration(new ArrayList(keySet()));
    }

    /** Returns the values of the table. */
    public Enumeration elements()
    {
        // A live view: changing the table while walking it throws ConcurrentModificationException.
        return Collections.enumeration(values());
    }
}
