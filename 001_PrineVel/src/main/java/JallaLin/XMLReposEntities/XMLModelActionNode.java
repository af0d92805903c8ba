package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Action;
import Model.CodeFragment;
import Model.ModelNode;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * Handles an "ActionNode" element: builds an Action in the process of its parent, or fills the
 * node that an enclosing element (a submap) passes down, and sets its code from the CodeFragment
 * text. Its "ProcessStep" children get the node as their delegate.
 */
public class XMLModelActionNode extends XMLBaseProcessor
{
	private static final String[] CHILD_TAG_NAMES = { "ProcessStep" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelProcessStep" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String PROPERTY_CODE_FRAGMENT = "CodeFragment";
	private static final String[] PROPERTY_TAG_NAMES = { PROPERTY_CODE_FRAGMENT };

	private String m_codeFragment;
	private ModelNode m_actionNode;

	public XMLModelActionNode()
	{
		super(m_processorFactory, PROPERTY_TAG_NAMES);
	}

	public void reset()
	{
		// The node is not reset here; removeDelegate clears it at the end of each element.
		m_codeFragment = null;
	}

	public void setProperty(String name, String value) throws InterchangeExceptions
	{
		if (PROPERTY_CODE_FRAGMENT.equals(name))
		{
			m_codeFragment = append(m_codeFragment, value);
		}
	}

	public void open() throws InterchangeExceptions
	{
		Object delegate = super.getDelegate();
		// Under a process a new Action is built; any other delegate must already be a ModelNode,
		// or the cast throws.
		if (delegate instanceof ModelProcess)
		{
			m_actionNode = new Action((ModelProcess)delegate);
		}
		else
		{
			m_actionNode = (ModelNode)delegate;
		}
	}

	/**
	 * Only an Action holds code; without CodeFragment text the node keeps the code it has.
	 */
	public void close() throws InterchangeExceptions
	{
		// CodeFragment text on a node that is not an Action is dropped.
		if (m_codeFragment != null && m_actionNode instanceof Action)
		{
			((Action)m_actionNode).setImplementation(new CodeFragment(m_codeFragment));
		}
	}

	public Object getDelegate()
	{
		// Returns the node, never the parent's delegate, so the ProcessStep children work on this
		// node.
		return m_actionNode;
	}

	public void removeDelegate()
	{
		m_actionNode = null;
		super.removeDelegate();
	}
}
