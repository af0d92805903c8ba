package PrineVel.workflow;

import PrineVel.CxExceptionObject;

/**
 * The <code>WorkflowManagerIncorrectDestinationException</code> exception
 * class is thrown when workflow processor cannot be obtained from the given
 * destination.
 */
public class WorkflowManagerIncorrectDestinationException
	extends WorkflowException
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
	/**
	 * Constructs <code>WorkflowManagerIncorrectDestinationException</code>
	 * object with the given parameter.
	 */
	public WorkflowManagerIncorrectDestinationException(String error)
	{
		// Thrown by WorkflowManager.process with the destination node's string form as its
		// message.
		super(error);
	}

	/**
	 * Constructs <code>WorkflowManagerIncorrectDestinationException</code>
	 * object with the given parameter.
	 */
	public WorkflowManagerIncorrectDestinationException(CxExceptionObject eo)
	{
		super(eo);
	}
}
