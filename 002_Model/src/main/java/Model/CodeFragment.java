package Model;

import java.io.Serializable;

/**
 * The user code of an Action node: the sequence of statements it runs.
 */
public class CodeFragment implements Serializable
{
	/**
	 * Must stay unchanged so that fragments serialized earlier can still be read.
	 */
	static final long serialVersionUID = 1234554321L;

	private String actionSequence;

	public CodeFragment(String actionSequence)
	{
		this.actionSequence = actionSequence;
	}

	public String getActionSequence()
	{
		return actionSequence;
	}

	public void setActionSequence(String actionSequence)
	{
		this.actionSequence = actionSequence;
	}
}
