/*
 * Handles a break-node element while a model is read from XML, resolving the BreakNode that nested
 * ProcessStep children will work on; those children are routed to XMLModelProcessStep through the
 * shared factory. open picks the node from the object that super.getDelegate() returns, and this
 * class's getDelegate then hands that node on.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.BreakNode;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLModelBreakNode extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "ProcessStep" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelProcessStep" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private BreakNode m_breakNode;

	public XMLModelBreakNode()
	{
		super(m_processorFactory, null);
	}
	
	public void open() throws InterchangeExceptions
	{
		Object delegate = super.getDelegate();
		
		// An existing BreakNode is reused as is, and a ModelProcess gets a new BreakNode built on
		// it. Any other delegate leaves m_breakNode as it was, which is null after removeDelegate.
		if (delegate instanceof BreakNode)
		{
			m_breakNode = (BreakNode)delegate;
		}
		else if (delegate instanceof ModelProcess)
		{
			m_breakNode = new BreakNode((ModelProcess)delegate);
		}
	}
	
	public Object getDelegate()
	{
		return m_breakNode;
	}
	
	/**
	 * Clears this handler's node before the base class releases its own delegate.
	 */
	public void removeDelegate()
	{
		m_breakNode = null;
		super.removeDelegate();
	}

}
