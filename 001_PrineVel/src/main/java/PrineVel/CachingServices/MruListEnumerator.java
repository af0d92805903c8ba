package PrineVel.CachingServices;

import java.util.Enumeration;
import java.util.Vector;

/**
 *   This class provides an enumerator for traversing the MRU list in an
 *   ObjectPool, from the least recently used end to the most recently used end.
 */
public class MruListEnumerator implements Enumeration {
	
  	/**
  	 * Walks the list from its last index down to zero, so the least recently used object comes
  	 * first.
  	 */
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	/**
	 * The pool's own list is held, not a copy, so removing from the pool while enumerating can
	 * skip elements or fail with an index error.
	 */
	Vector mruList;
	int currIndex;


	public MruListEnumerator(Vector mruList) {
		this.mruList = mruList;
		// An empty list gives -1 here, so hasMoreElements is false at once.
		currIndex = mruList.size() - 1;
	}
	

	public boolean hasMoreElements() 
	{
		if (currIndex >= 0) {
			return true;
		} else {
			return false;
		}
	}


    public Object nextElement() 
	{
		// Calling this after hasMoreElements returns false reads index -1 and throws
		// ArrayIndexOutOfBoundsException.
		return mruList.elementAt(currIndex--);
	} 
}
