package PrineVel.CachingServices;

/**
 * This interface is used to define whether a cached object may be
 * scavenged.
 *
 */
public interface Scavengeable extends Cacheable {
	
  	/**
  	 * The scavenged bit is separate from the lock status in Lockable; canScavenge is the check to
  	 * make before taking an object out of its pool.
  	 */
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
    
	/**
	 * Set the scavengable bit for this object
	 */
    public void setScavengedBit();  
    
    
    /**
	 * Clear the scavengable bit for this object
	 */
	public void resetScavengedBit(); 	
	
    
    /**
	 * Return the state (true|false) of the scavengable bit for this object.
	 */
	public boolean isScavenged();



	/**
	 * Returns <tt>true</tt> if this object can be scavenged from the supplied pool.
     * @param currentPool The pool the object is currently in.
     * @return <tt>true</tt> if the object can be scavenged, <tt>false</tt> otherwise.
	 */
    boolean canScavenge(ObjectPool currentPool) throws OperationFailedException;
} // End Scavengeable interface
