package Model;

import java.util.Vector;

/**
 *   This is the model class to represent user initializations existing in an entity's method
 *   (transaction).
 */

public class ModelInitialization extends ModelNode {

    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	private Vector initializations;	
	
	public ModelInitialization(ModelProcess parentProcess)
	{
		super(parentProcess);
		initializations = new Vector();
	}
	
	/**
	 * Gives an initialization list with no parent process, the way ModelEntity builds it.
	 */
	public ModelInitialization()
	{
		this(null);
	}
		
	public Vector getInitializations()
	{
		return initializations;
	}
	
	/**
	 * Kept in insertion order; duplicates and nulls are stored as they are.
	 */
	public void addInitialization(String w)
	{
		initializations.add(w);
	}

}
