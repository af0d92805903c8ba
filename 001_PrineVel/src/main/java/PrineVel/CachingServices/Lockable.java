package PrineVel.CachingServices;

/**
 * This interface defines the type of object that can be locked for use.
 *
 */
public interface Lockable {
	
  	/**
  	 * Status values used by cached objects; OBJECT_IN_USE and OBJECT_AVAILABLE are the two states
  	 * that lock and unlock move between.
  	 */
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
    /**
     * This object is currently in use.
     */    
	public static final int OBJECT_IN_USE = 1;

    /**
     * This object is available to be used by another thread.
     */      
	public static final int OBJECT_AVAILABLE = 2;	
	

	/**
	 * Check the lock status, if it is available, mark it as in use.
	 * Otherwise, block on the object's {@link #unlock() unlock} method.
	 */
	public void lock() throws OperationFailedException; 
	


	/**
	 * Make the object available for use.
	 */
	public void unlock() throws OperationFailedException; 	
	
} // End Lockable interface
