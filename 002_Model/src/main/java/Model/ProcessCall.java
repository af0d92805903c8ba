package Model;

/**
 * A node that calls another process.
 */
public class ProcessCall extends ModelNode
{
	/**
	 * Holds no reference to the called process; only the parent is set.
	 */
	public ProcessCall(ModelProcess parent)
	{
		super(parent);
	}
}
