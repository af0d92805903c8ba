package PrineVel.CachingServices;

import java.util.Enumeration;
import java.util.Vector;

/**
 *   This class is a generic object pool which is used to create and maintain
 *   pools of 'Cacheable' objects.  The implementation of this pool is a
 *   overloading of MRU lists -- for an unused pool the MRU list is the same
 *   as the LRU.  Thus, "getLRU" dips into the MRU list and returns whatever
 *   it finds.  "putLRU" inserts the object into the rear of the MRU list.
 *   Clients of this class should be careful to balance calls to "putLRU" with
 *   calls to "getLRU".
 *   The ObjectPool class has references to its enclosing ObjectCache.
 * @see Cacheable
 */
public class ObjectPool {
	
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	protected String name;
	protected ObjectCache cacheRef;

	// MRU list where the LRU is at the last position
	private Vector mruList;


	/**
	* Initialize the pool with its owning cache and its name.
	*/
	public void init(ObjectCache cache, String poolname) {
        // init must be called before any other method, since every other method uses mruList and
        // would throw NullPointerException before it.
        mruList = new Vector();
        cacheRef = cache;
        name = poolname;
	}

    
    /**
	 * Add the supplied object to the rear of the MRU list.
     * @param theObject The object to insert into the Least Recently used end 
     *                  of the MRU list.
        * @see #getLRU
    */
    public final void putLRU (Scavengeable theObject) {
		// Appending at the end keeps the least recently used object at the last index, where
		// getLRU reads it.
		mruList.add(theObject);
    }
    
    
    
    /**
	 * Add the supplied object to the front of the MRU list.  
     * @param theObject The object to insert into the Most Recently used end 
     *                  of the MRU list.
    */
    public final void putMRU (Scavengeable theObject) {
		// Inserting at index 0 shifts every other element up by one, so the cost grows with the
		// pool size.
		mruList.insertElementAt(theObject, 0);
    }
    

    
    /**
	 * Return the Most Recently Used object in this object pool. Return 
     * <tt>null</tt> if there are no unused objects in the pool.
     * @return The most recently used object in the entire pool, 
     *         or <tt>null</tt> if the list is empty.
     * @see #putMRU
    */
	public Scavengeable getMRU() {
		Scavengeable mru = null;
		try {
            // Checking the size first returns null for an empty pool; the catch covers the list
            // shrinking between the check and the read.
            if (mruList.size() == 0) {
                return mru;
			} else {
 				mru = (Scavengeable) mruList.elementAt(0);
				return mru;
			}
		} catch (ArrayIndexOutOfBoundsException ex) {
        	return mru;
		}
	}
	
    
	/**
	 * Return the Least Recently Used object in this object pool.  Return 
     * <tt>null</tt> if there are no unused objects in the pool.
     * @return The least recently used object in the entire pool,
     *         or <tt>null</tt> if the list is empty.
     * @see #putLRU
	*/
	public Scavengeable getLRU() {
		Scavengeable lru = null;
		try {
            if (mruList.size() == 0) {
                return lru;
			} else {
     	 		// With three objects the LRU is at index 2, size minus one; the object is read but
     	 		// stays in the pool.
     	 		lru = (Scavengeable) mruList.elementAt(mruList.size() - 1);
				return lru;
    		}
		} catch (ArrayIndexOutOfBoundsException ex) {
        	return lru;
		}
	}
    

	/**
	 * Removes only the first equal entry; if the same object was added twice, the other copy
	 * stays.
	 */
	protected void removeObject(Scavengeable object) {
		mruList.removeElement(object);
	}
	
    
    /**
     * Remove the MRU object in this object pool.
     */
    protected void removeMRU() {
        // Throws ArrayIndexOutOfBoundsException on an empty pool; unlike popMRU it does not catch
        // it.
        mruList.removeElementAt(0);
	}
	
    
    /** 
     * Return the MRU object and remove the object from the pool.
     * @return The MRU <tt>Scavengeable</tt> object, null if there are
     *         no objects.
     */
    public Scavengeable popMRU() {
		try {
        	// On an empty pool remove(0) throws ArrayIndexOutOfBoundsException, which is turned
        	// into a null return.
        	return (Scavengeable) mruList.remove(0);
		} catch (ArrayIndexOutOfBoundsException ex) {
        	return null;
		}
    }
	

    /**
     * Return an enumeration of this pool's MRU list.
     * @return An enumeration of the mru list for this pool.
     */
    public final Enumeration getPoolEnumerator() {
        // The enumerator goes from least to most recently used and shares the live list.
        return new MruListEnumerator (mruList);
    }


    /**
     * Return the number of objects in the MRU list of this pool.
     */
    protected final int getMRUListSize () {
        return mruList.size();
    }


    /**
     * Get reference to this pool's owner cache object.
     */
    public final ObjectCache getOwnerCache() {
        return cacheRef;
    }
	
}
