package Model;

/**
 * A node whose body is a process of its own, its child.
 */
public class ModelCompositeNode extends ModelNode
{
	private ModelProcess child;

	public ModelCompositeNode(ModelProcess parent, ModelProcess child)
	{
		super(parent);
		setChild(child);
	}

	public ModelProcess getChild()
	{
		return child;
	}

	public void setChild(ModelProcess child)
	{
		this.child = child;
		// Points the child back at this node, so the child takes this node's identifier.
		if (child != null)
			child.owner = this;
	}
}
