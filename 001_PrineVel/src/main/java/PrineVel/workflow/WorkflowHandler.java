package PrineVel.workflow;

import PrineVel.Exceptions.InterchangeExceptions;

/**
 * The <code>WorkflowHandler</code> interface defines methods that must be
 * implemented by workflow handler classes.
 */
public interface WorkflowHandler
{
	/**
	 * A registered handler acts as a prototype. The factory calls getInstance once per task, and
	 * process and release act on that per-task instance.
	 */
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
	/**
	 * Returns an instance of workflow handler.
	 * This workflow handler instance is used to process only one task.
	 * @param task task to process.
	 * @return the workflow handler instance.
	 */
	public WorkflowHandler getInstance(WorkflowTask task);

	/**
	 * Releases the handler and frees up any resources held.
	 */
	public void release();

	/**
	 * Returns the node key (that is, string representation) 
	 * this workflow handler handles.
	 * @return the node key.
	 */
	public String getNodeKey();

	/**
	 * Handles <code>WorkflowTask</code>.
	 * @param task Workflow task instance.
	 */
	public void process(WorkflowTask task)
		throws InterchangeExceptions;

	/**
	 * Handle work flow exception.
	 */
	public void onError(WorkflowTask task, Exception e);
}
