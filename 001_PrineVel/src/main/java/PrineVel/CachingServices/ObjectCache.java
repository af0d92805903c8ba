/*
 * Supplies the cache object that pools hold a reference to; both lookups return null for any
 * input, and destroyCache does nothing.
 */
package PrineVel.CachingServices;

import java.util.Hashtable;

/**
 *   Stub object cache; its lookups always return <tt>null</tt>.
 */
public class ObjectCache {
	
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	Hashtable objectHash;
	
	
	public Object getAvail() {
        return null;
	}


	public Object getObject(String object) {
        return null;
	}
	
    
    public void destroyCache() {
    }
}
