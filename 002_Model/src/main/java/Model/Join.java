package Model;

/**
 * A node where parallel branches meet.
 */
public class Join extends ModelNode
{
	/**
	 * The branches to merge arrive as this node's incoming links.
	 */
	public Join(ModelProcess parent)
	{
		super(parent);
	}
}
