package PrineVel.workflow;

/**
 * Workflow message item represents workflow message information to be transferred
 * to the receiving entity (for example, workflow processor), which consistent of
 * the destination workflow node and the max time allowed for the workflow to be 
 * processed by a workflow node.
 */
public class WorkflowMessageItem
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
	// workflow node
	private final WorkflowNode m_node;

	// max time allowed to process this workflow item
	private final int m_maxTimeAllowed;

	/**
	 * Constructs WorkflowMessageItem object with the given parameters.
	 * @param node (PrineVel) destination workflow node.
	 * @param maxTimeAllowed (PrineVel) maximum allowed time.
	 */
	public WorkflowMessageItem(WorkflowNode node, int maxTimeAllowed)
	{
		// Holds one destination with its own time limit. WorkflowMessage(WorkflowMessageItem,
		// WorkflowMessageItem[]) builds one task per group item.
		m_node = node;
		m_maxTimeAllowed = maxTimeAllowed;
	}

	/**
	 * Returns destination workflow node.
	 * @return destination workflow node.
	 */
	public WorkflowNode getWorkflowNode()
	{
		return m_node;
	}

	/**
	 * Returns maximum allowed time.
	 * @return maximum allowed time.
	 */
	public int getMaxTimeAllowed()
	{
		return m_maxTimeAllowed;
	}
}
