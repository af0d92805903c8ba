package Collaboration;

import PrineVel.CxVector;

/**
 * This class supplies the parameters for the pending transactions in collaction.
 * The action parameter specifies the UNDO action to take.
 * The listOfArgs specifices a vector of parameters used by the action.
 */
public class UnDoStateTransition
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	private int		action;
	private CxVector	params;

    /**
     * With only an action, params is null, so getParams callers must handle null.
     */
    public UnDoStateTransition(int action) {this(action, (CxVector) null);}

    public UnDoStateTransition(int action, CxVector listOfAgrs)
	{
		this.action = action;
		this.params = listOfAgrs;
	}
	public final int getAction()
    {
		return action;
	}
    public CxVector getParams()
	{
		return params;
	}
}
