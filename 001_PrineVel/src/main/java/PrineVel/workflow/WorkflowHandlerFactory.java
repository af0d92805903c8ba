package PrineVel.workflow;

import PrineVel.dom.DOMBuilder;
import PrineVel.dom.DOMException;
import PrineVel.dom.Element;
import PrineVel.dom.Namespace;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * The <code>WorkflowHandlerFactory</code> class implements functionality to
 * create and initialize one or more workflow handlers.
 * This class is implemented as Singleton.
 * Handlers are registered by the node keys (node type and name) they handle.
 */
public class WorkflowHandlerFactory implements WorkflowConstants
{
	public static final String COPYRIGHT = "(C) Copyright Example Software 1997, 2003.";
	// workflow handler class name
	private static final String WORKFLOW_HANDLER_CLASSNAME = "WorkflowHandler";
	// singleton instance
	private static final WorkflowHandlerFactory m_instance =
		new WorkflowHandlerFactory();

	// workflow handler class object
	private Class m_workflowHandlerClass;

	// workflow node-handler map
	private HashMap m_nodeFactory = new HashMap();

	/**
	 * Constructs the WorkflowHandlerFactory object.
	 * The object must not be created directly by other classes.
	 * Contructor can only be invoked from this class.
	 */
	private WorkflowHandlerFactory()
	{
	}

	/**
	 * Returns the singleton instance of the workflow handler factory.
	 * @return the singleton instance of the workflow handler factory.
	 */
	public static WorkflowHandlerFactory getInstance()
	{
		return m_instance;
	}

	/**
	 * Instantiates, parses and sets workflow handlers with its node names.
	 * @param r <code>java.io.Reader</code> instance.
	 */
	public void build(Reader r)
		throws DOMException, IOException
	{
		// create document
		DOMBuilder builder = null;
		// Any failure, such as a missing root, an unknown class or a wrong type, becomes a
		// DOMException holding only the message text. Handlers added before the failure stay
		// registered.
		try
		{
			builder = DOMBuilder.getInstance();

			// get root element
			Element root = builder.build(r).getRootElement(URI_WORKFLOW,
				TAG_WORKFLOW_HANDLER_FACTORY);

			// get namespace
			Namespace ns = root.getNamespace();

			List list = root.getChildren(TAG_WORKFLOW_HANDLER, ns);

			// parse each workflow handler
			Iterator i = list.iterator();
			while (i.hasNext())
			{
				Element child = (Element) i.next();
				addWorkflowHandlerFactory(child, ns);
			}
		}
		catch (Exception e)
		{
			throw new DOMException(e.toString());
		}
		finally
		{
			if (builder != null)
			{
				// The builder is released on every path.
				builder.release();
				builder = null;
			}
		}
	}

	/**
	 * Adds workflow handler factory.
	 */
	public void addWorkflowHandlerFactory(String nodeKey, WorkflowHandler handler)
	{
		// A later registration for the same key replaces the earlier handler.
		m_nodeFactory.put(nodeKey, handler);
	}

	/**
	 * Adds workflow handler factory.
	 */
	private void addWorkflowHandlerFactory(Element root, Namespace ns)
		throws DOMException, ClassNotFoundException, 
			   IllegalAccessException, InstantiationException
	{
		// The WorkflowHandler type is looked up by name in this class's package once, then reused.
		if (m_workflowHandlerClass == null)
		{
			String pkgName = this.getClass().getPackage().getName();
			pkgName += "." + WORKFLOW_HANDLER_CLASSNAME;
			m_workflowHandlerClass = Class.forName(pkgName);
		}

		// get handler class name
		String className = root.getAttributeValue(ATTRIBUTE_CLASS);
		// A handler element without a class attribute is skipped silently.
		if (className == null)
		{
			return;
		}

		Class handlerClass = Class.forName(className);
		// The class is checked against WorkflowHandler before any instance is created.
		if (!m_workflowHandlerClass.isAssignableFrom(handlerClass))
		{
			throw new DOMException(className +
				" is not a valid workflow handler");
		}

		//
		// instantiate the workflow handler
		//
		WorkflowHandler handler = (WorkflowHandler) handlerClass.newInstance();

		// get children elements (workflow node info)
		List list = root.getChildren(TAG_WORKFLOW_NODE, ns);

		// add to node map
		Iterator i = list.iterator();
		while (i.hasNext())
		{
			Element e = (Element) i.next();
			String nodeType = e.getAttributeValue(ATTRIBUTE_TYPE);
			String nodeName = e.getAttributeValue(ATTRIBUTE_NAME);

			// workflow node key built from node type and name
			String nodeKey = WorkflowNode.getNodeKey(nodeType, nodeName);
			// All nodes under one handler element share one instance. A duplicate key across
			// elements keeps the last one read.
			m_nodeFactory.put(nodeKey, handler);
		}
	}

	/**
	 * Returns a workflow handler instance for the given task.
	 * @param task WorkflowTask
	 * @return the workflow handler instance for the task.
	 */
	public WorkflowHandler getWorkflowHandler(WorkflowTask task)
		throws WorkflowException
	{
		// The lookup uses the destination's node key. The caller gets getInstance(task), never the
		// registered handler itself.
		String key = task.getDestination().getNodeKey();
		WorkflowHandler handler = (WorkflowHandler)m_nodeFactory.get(key);
		if (handler == null)
		{
			throw new WorkflowHandlerNotFoundException(key);
		}
		return handler.getInstance(task);
	}
}
