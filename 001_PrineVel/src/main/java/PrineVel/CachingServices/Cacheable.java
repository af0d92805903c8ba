package PrineVel.CachingServices;

/**
 * This interface defines the type of object that will be stored in cache
 * pools.
 */
public interface Cacheable extends Lockable {
	
  	/**
  	 * Lockable supplies lock and unlock, so every cached object can be held by one user at a time
  	 * and must be unlocked before others can use it.
  	 */
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
	// locking methods are defined in the lockable interface
	
    /**
     * Release all resources held by this object.
     */	
    public void releaseResources() throws OperationFailedException; 

    /**
     * This method is used to perform any destruction necessary 
     * (e.g., closing files, release system resources, etc.).
     */    
	public void destroy() throws OperationFailedException;
    
    
    /**
     * Set the status of an object 
     */    
	public void setStatus(int status) throws OperationFailedException;	
	
    
    /**
     * Return the status of an object.
     */
	public int getStatus() throws OperationFailedException;	
	
    
    /**
     * Return the link to the actual object.
     */
	public Object getLink();
	
    
    /**
     * Return the object type of this object.
     */    
    public int getObjectType();

    /**
     * Return the owner of this object.
     */    
    public String getOwner() ;

    /**
     * Return the name of this object.
     */    
    public String getName();

	
} // End Cacheable interface
