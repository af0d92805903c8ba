package PrineVel.workflow;

import PrineVel.CxExceptionObject;

/**
 * <code>WorkflowManagerIncorrectMessageCountException</code> exception
 * is thrown when the processed message count by workflow processor does
 * not match received message count by the workflow manager.
 */
public class WorkflowManagerIncorrectMessageCountException
	extends WorkflowException
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
	/**
	 * Constructs <code>WorkflowManagerIncorrectMessageCountException</code>
	 * object with the given parameter.
	 */
	public WorkflowManagerIncorrectMessageCountException(String error)
	{
		// Thrown by WorkflowManager.shutdown during verification, with "received:processed" counts
		// as its message.
		super(error);
	}

	/**
	 * Constructs <code>WorkflowManagerIncorrectMessageCountException</code>
	 * object with the given parameter.
	 */
	public WorkflowManagerIncorrectMessageCountException(CxExceptionObject eo)
	{
		super(eo);
	}
}
