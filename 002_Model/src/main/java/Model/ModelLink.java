package Model;

/**
 * A link of a process diagram from a source node to a target node.
 */
public class ModelLink extends ModelActivityElement
{
	/**
	 * Set and cleared by the add and remove methods of ModelNode.
	 */
	ModelNode source;
	ModelNode target;

	public ModelLink(ModelProcess parent)
	{
		super(parent);
	}

	public ModelNode getSource()
	{
		return source;
	}

	public ModelNode getTarget()
	{
		return target;
	}
}
