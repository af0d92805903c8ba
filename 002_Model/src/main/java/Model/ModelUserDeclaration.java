package Model;

import java.util.Vector;

/**
 *   This is the model class to represent user declarations existing in an entity.
 */
public class ModelUserDeclaration extends ModelNode {

	private Vector declarations;

	public ModelUserDeclaration(ModelProcess parentProcess)
	{
		super(parentProcess);
		// Declarations are kept as strings in the order added; duplicates stay.
		declarations = new Vector();
	}

	public Vector getUserDeclarations()
	{
		return declarations;
	}

	public void addDeclaration(String dec)
	{
		declarations.add(dec);
	}
}
