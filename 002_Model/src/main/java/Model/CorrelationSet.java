package Model;

import java.io.Serializable;

/**
 * A correlation set of an Initial or service node; an initiating set starts the correlation that
 * later calls match.
 */
public class CorrelationSet implements Serializable
{
	static final long serialVersionUID = 1234554321L;

	private ModelNode owner;
	/**
	 * False until setIsInit marks this as the set that starts the correlation later calls match.
	 */
	private boolean isInit = false;

	public CorrelationSet(ModelNode owner)
	{
		this.owner = owner;
	}

	public ModelNode getOwner()
	{
		return owner;
	}

	public boolean getIsInit()
	{
		return isInit;
	}

	public void setIsInit(boolean isInit)
	{
		this.isInit = isInit;
	}
}
