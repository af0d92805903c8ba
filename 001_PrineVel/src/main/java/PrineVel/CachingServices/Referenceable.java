package PrineVel.CachingServices;

/**
 * This interface is used to define access to a cached object's reference bit.
 *
 */
public interface Referenceable {
	
  	/**
  	 * The reference bit is read and set through these methods, so an implementation may refuse
  	 * either with OperationFailedException.
  	 */
  	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";
	
    
    /**
     * Get the current value of the object's reference bit.
     */
	public boolean getReferenceBit() throws OperationFailedException;
	

	/**
     * Set the status of the object's reference bit.
     */
	public void setReferenceBit(boolean value) throws OperationFailedException; 	

} // End Referenceable interface
