package PrineVel.workflow;

import PrineVel.CxExceptionObject;

/**
 * The <code>WorkflowHandlerNotFoundException</code> exception class
 * is thrown when workflow cannot find workflow handler instance.
 */
public class WorkflowHandlerNotFoundException extends WorkflowException
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
	/**
	 * Constructs <code>WorkflowHandlerNotFoundException</code> object with
	 * the given parameter.
	 */
	public WorkflowHandlerNotFoundException(String error)
	{
		// Thrown by WorkflowHandlerFactory.getWorkflowHandler with the unmatched node key as its
		// message.
		super(error);
	}

	/**
	 * Constructs <code>WorkflowHandlerNotFoundException</code> object with
	 * the given parameter.
	 */
	public WorkflowHandlerNotFoundException(CxExceptionObject eo)
	{
		super(eo);
	}
}
