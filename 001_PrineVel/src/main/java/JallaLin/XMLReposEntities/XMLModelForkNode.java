/*
 * Creates a Fork on the ModelProcess from super.getDelegate() when its element opens and exposes
 * it through getDelegate. PseudoState children, handled by XMLModelPseudoState, therefore act on
 * the fork rather than on the process.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Fork;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLModelForkNode extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "PseudoState" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelPseudoState" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private Fork m_forkNode;

	public XMLModelForkNode()
	{
		super(m_processorFactory, null);
	}
	
	public void open() throws InterchangeExceptions
	{
		m_forkNode = new Fork((ModelProcess)super.getDelegate());
	}
	
	public Object getDelegate()
	{
		return m_forkNode;
	}
	
	public void removeDelegate()
	{
		// Clears the fork first, then the base delegate.
		m_forkNode = null;
		super.removeDelegate();
	}
}
