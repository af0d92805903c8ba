package Model;

/**
 * The end of a process that failed.
 */
public class FailureEnd extends ModelNode
{
	/**
	 * The process passed in becomes the parent of this end node.
	 */
	public FailureEnd(ModelProcess parent)
	{
		super(parent);
	}
}
