package PrineVel.workflow;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.InterchangeExceptions;

/**
 * The <code>WorkflowException</code> represents the base exception class
 * for workflow.
 */
public class WorkflowException extends InterchangeExceptions
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
	/**
	 * Constructs <code>WorkflowException</code> with the given param.
	 * @param error Error message.
	 */
	public WorkflowException(String error)
	{
		// Both constructors pass straight through to InterchangeExceptions, and no state is added
		// here.
		super(error);
	}

	/**
	 * Constructs <code>WorkflowException</code> with the given param.
	 * @param eo <code>CxExceptionObject</code> object.
	 */
	public WorkflowException(CxExceptionObject eo)
	{
		super(eo);
	}
}
