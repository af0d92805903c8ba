package Model;

/**
 * A node that runs user code, its implementation.
 */
public class Action extends ModelNode
{
	private CodeFragment implementation;

	public Action(ModelProcess parent)
	{
		super(parent);
	}

	public CodeFragment getImplementation()
	{
		return implementation;
	}

	public void setImplementation(CodeFragment implementation)
	{
		this.implementation = implementation;
	}

	/**
	 * The statements of the implementation, or null when there is none.
	 */
	public String getCodeFragment()
	{
		// An Action without an implementation gives null, not an empty string, so callers must
		// check.
		return implementation == null ? null : implementation.getActionSequence();
	}
}
