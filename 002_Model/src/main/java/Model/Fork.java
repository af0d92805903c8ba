package Model;

/**
 * A node that starts parallel branches.
 */
public class Fork extends ModelNode
{
	/**
	 * Links are attached later through addOutgoing and addIncoming of ModelNode.
	 */
	public Fork(ModelProcess parent)
	{
		super(parent);
	}
}
