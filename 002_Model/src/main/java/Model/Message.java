package Model;

/**
 * A link that carries a message between service nodes rather than the flow of control.
 */
public class Message extends ModelLink
{
	/**
	 * Its ends are set by the nodes' addOutgoing and addIncoming.
	 */
	public Message(ModelProcess parent)
	{
		super(parent);
	}
}
