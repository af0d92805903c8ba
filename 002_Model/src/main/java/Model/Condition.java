package Model;

import java.io.Serializable;

/**
 * The guard of a transition: a boolean expression of the user's code.
 */
public class Condition implements Serializable
{
	/**
	 * Must stay unchanged so that conditions serialized earlier can still be read.
	 */
	static final long serialVersionUID = 1234554321L;

	/**
	 * Fixed at construction; only the expression can change afterwards.
	 */
	private Transition transition;
	private String conditionExpression;

	public Condition(Transition transition)
	{
		this.transition = transition;
	}

	public Transition getTransition()
	{
		return transition;
	}

	public String getConditionExpression()
	{
		return conditionExpression;
	}

	public void setConditionExpression(String conditionExpression)
	{
		this.conditionExpression = conditionExpression;
	}
}
