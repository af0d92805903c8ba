package Model;

import java.util.Vector;

/**
 *   This is the model class to represent imports existing in an entity.
 */

public class ModelImports extends ModelNode {
	
    public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	private Vector imports;
	
	/**
	 * Built as a node only to reuse its base; the parent process may be null.
	 */
	public ModelImports(ModelProcess parentProcess)
	{
		super(parentProcess);
		imports = new Vector();
	}
		
	public Vector getImports()
	{
		return imports;
	}
	
	public void addImport(String im)
	{
		imports.add(im);
	}

}
