/*
 * Holds the XML names that workflow configuration parsing looks up: one namespace URI, element
 * tags, attribute names and text values. WorkflowHandlerFactory implements this interface and uses
 * these names unqualified.
 */
package PrineVel.workflow;

/**
 * The <code>WorkflowConstants</code> interface defines constants used by
 * workflow.
 */
public interface WorkflowConstants
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
	// workflow namespace uri
	public static final String URI_WORKFLOW = "http://www.ibm.com/websphere/valredor/2002/Workflow";

	// workflow elements
	public static final String TAG_WORKFLOW_NODE = "WorkflowNode";
	public static final String TAG_WORKFLOW_PROCESSOR_FACTORY = "WorkflowProcessorFactory";
	public static final String TAG_WORKFLOW_PROCESSOR = "WorkflowProcessor";
	/**
	 * WorkflowHandlerFactory.build reads the document root by this tag within URI_WORKFLOW.
	 */
	public static final String TAG_WORKFLOW_HANDLER_FACTORY = "WorkflowHandlerFactory";
	/**
	 * Each such child of the root yields one handler instance, created from its class attribute.
	 */
	public static final String TAG_WORKFLOW_HANDLER = "WorkflowHandler";
	public static final String TAG_WORKFLOW_MESSAGES = "WorkflowMessages";
	public static final String TAG_WORKFLOW_MESSAGE = "WorkflowMessage";
	public static final String TAG_WORKFLOW_SOURCE = "Source";
	public static final String TAG_WORKFLOW_TASK = "WorkflowTask";
	public static final String TAG_WORKFLOW_DESTINATION = "Destination";

	// workflow attributes
	public static final String ATTRIBUTE_NAME = "name";
	/**
	 * Type and name of each WorkflowNode child are combined by WorkflowNode.getNodeKey into the
	 * key that the handler is registered under.
	 */
	public static final String ATTRIBUTE_TYPE = "type";
	/**
	 * Must name a class assignable to WorkflowHandler, or a DOMException is thrown; a handler
	 * element without it is skipped.
	 */
	public static final String ATTRIBUTE_CLASS = "class";
	public static final String ATTRIBUTE_MAX_QUEUE_DEPTH = "maxQueueDepth";
	public static final String ATTRIBUTE_MAX_THREAD_COUNT = "maxThreadCount";
	public static final String ATTRIBUTE_MAX_TIME_ALLOWED = "maxTimeAllowed";

	// workflow text
	public static final String TEXT_COLLABORATION = "collaboration";
	public static final String TEXT_CONNECTOR = "connector";
	public static final String TEXT_CX_BUSOBJ_CONSUMER = "CxBusObjConsumer";
	public static final String TEXT_CX_BUSOBJ_MANAGER = "CxBusObjManager";
}
