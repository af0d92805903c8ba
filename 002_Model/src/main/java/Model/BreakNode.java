package Model;

/**
 * A node that leaves the enclosing iteration.
 */
public class BreakNode extends ModelNode
{
	public BreakNode(ModelProcess parent)
	{
		super(parent);
	}
}
