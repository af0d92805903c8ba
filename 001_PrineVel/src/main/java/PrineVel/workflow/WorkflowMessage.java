package PrineVel.workflow;

/**
 * Workflow message represents workflow information to be processed by
 * workflow manager. A workflow message is composed of a UUID, 
 * a source workflow node, a maximum allowed time to process all messages,
 * and one or more workflow tasks, which contain destination workflow node,
 * a business object payload to handle by the destination workflow node,
 * and maximum allowed time to process the business object.
 */
public class WorkflowMessage
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
	// workflow message UUID (Universal Unique ID)
	private final String m_uuid;

	// workflow source node
	private final WorkflowNode m_src;

	// maximum allowed time for this workflow message
	private final int m_maxTimeAllowed;

	// workflow tasks (to be processed)
	private final WorkflowTask[] m_tasks;

	/**
	 * Constructs Workflow message object with the given parameters.
	 * This contructor creates this message, using specific source workflow node,
	 * destination workflow node, payload, maximum allowed time, and optional UUID.
	 * @param src (PrineVel) source workflow node.
	 * @param dst (PrineVel) destination workflow node.
	 * @param payload payload to be handled by the destination workflow node.
	 * @param maxTimeAllowed (PrineVel) maximum allowed time to process this message.
	 * @param uuid universal unique ID to identify this message.
	 * If uuid param is null, new UUID will be automatically assigned when the workflow
	 * message instance is created.
	 */
	public WorkflowMessage(WorkflowNode src,
						   WorkflowNode dst,
						   Object payload,
						   int maxTimeAllowed, String uuid)
	{
		// A null uuid gets a generated one, and a supplied uuid is kept as given.
		m_uuid = (uuid == null) ?
			WorkflowUuidGenerator.getInstance().nextUuid() : uuid;
		m_src = src;
		m_maxTimeAllowed = maxTimeAllowed;
		// The single task carries this message's time limit and index 0.
		m_tasks = new WorkflowTask[1];
		m_tasks[0] = new WorkflowTask(dst, payload, maxTimeAllowed, this, 0);
	}

	/**
	 * Constructs Workflow message object with the given parameters.
	 * This contructor creates this message, using specific destination workflow node,
	 * payload, maximum allowed time, and optional UUID. This message does not specify
	 * the source workflow node.
	 * @param dst (PrineVel) destination workflow node.
	 * @param payload payload to be handled by the destination workflow node.
	 * @param maxTimeAllowed (PrineVel) maximum allowed time to process this message.
	 * @param uuid universal unique ID to identify this message.
	 * If uuid param is null, new UUID will be automatically assigned when the workflow
	 * message instance is created.
	 */
	public WorkflowMessage(WorkflowNode dst,
						   Object payload,
						   int maxTimeAllowed, String uuid)
	{
		this(null, dst, payload, maxTimeAllowed, uuid);
	}

	/**
	 * Constructs Workflow message object with the given parameters.
	 * This contructor creates this message, using specific destination workflow node.
	 * This message does not specify the source workflow node, maximum allowed time, and UUID.
	 * @param dst (PrineVel) destination workflow node.
	 */
	public WorkflowMessage(WorkflowNode dst, Object payload)
	{
		// The maximum allowed time is passed as 0 and the source node is null.
		this(null, dst, payload, 0, null);
	}

	/**
	 * Constructs WorkflowMessage object with the given parameters.
	 * The workflow message object represents the outbound message
	 * (WorkflowTask[]) of the given workflow message item.
	 * @param src (PrineVel) workflow message item.
	 * @param wfGroup (PrineVel) array of WorkflowMessageItem.
	 */
	public WorkflowMessage(WorkflowMessageItem src, WorkflowMessageItem[] wfGroup)
	{
		// Derived messages always get a fresh UUID. The source item's node and time limit become
		// this message's source and limit.
		m_uuid = WorkflowUuidGenerator.getInstance().nextUuid();
		m_src = src.getWorkflowNode();
		m_maxTimeAllowed = src.getMaxTimeAllowed();

		int len = wfGroup.length;
		m_tasks = new WorkflowTask[len];
		for (int i = 0; i < len; i++)
		{
			// Task i is built from wfGroup[i], so an empty group gives a message with no tasks.
			m_tasks[i] = new WorkflowTask(wfGroup[i], this, i);
		}
	}

	/**
	 * Constructs WorkflowMessage object with the given parameters.
	 * The workflow message object represents the response message
	 * (WorkflowTask[]) of the given task.
	 * @param src (PrineVel) source workflow node.
	 */
	public WorkflowMessage(WorkflowNode src,
			               int maxTimeAllowed,
						   WorkflowTask[] responses)
	{
		m_uuid = WorkflowUuidGenerator.getInstance().nextUuid();
		m_src = src;
		m_maxTimeAllowed = maxTimeAllowed;
		int len = responses.length;
		m_tasks = new WorkflowTask[len];
		for (int i = 0; i < len; i++)
		{
			// Each response is passed with this message and its position i.
			m_tasks[i] = new WorkflowTask(responses[i], this, i);
		}
	}

	/**
	 * Returns workflow message UUID.
	 * @return workflow message UUID.
	 */
	public String getUuid()
	{
		return m_uuid;
	}

	/**
	 * Returns workflow source node.
	 * @return workflow source node.
	 */
	public WorkflowNode getSource()
	{
		return m_src;
	}

	/**
	 * Returns an array of workflow task.
	 * @return an array of workflow task.
	 */
	public WorkflowTask[] getWorkflowTasks()
	{
		// Returns the internal array, so changes made by callers are seen by this message.
		return m_tasks;
	}

	/**
	 * Returns maximum allowed time.
	 * @return maximum allowed time.
	 */
	public int getMaxTimeAllowed()
	{
		return m_maxTimeAllowed;
	}

	/**
	 * Returns string representation of workflow message.
	 * @return string representation of workflow message.
	 */
	public String toString()
	{
		StringBuffer buf = new StringBuffer();
		// The format is "uuid: source -> (dst1, dst2)". A missing source prints as null.
		buf.append(m_uuid + ": " + m_src + " -> (");
		int len = m_tasks.length;
		for (int i = 0; i < len; i++)
		{
			// destination workflow node
			buf.append(m_tasks[i].getDestination());
			if (i < len - 1)
			{
				buf.append(", ");
			}
		}
		buf.append(")");
		return buf.toString();
	}
}
