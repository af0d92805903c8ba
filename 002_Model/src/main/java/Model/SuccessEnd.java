package Model;

/**
 * The end of a process that succeeded.
 */
public class SuccessEnd extends ModelNode
{
	/**
	 * The process passed in becomes the parent of this end node.
	 */
	public SuccessEnd(ModelProcess parent)
	{
		super(parent);
	}
}
