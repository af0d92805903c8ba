/*
 * Creates a FailureEnd on the ModelProcess from super.getDelegate() when the element opens. It
 * offers that node through getDelegate to PseudoState children handled by XMLModelPseudoState, and
 * removeDelegate drops it before the base class clears its own delegate.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.FailureEnd;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLModelFailureEndNode extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "PseudoState" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelPseudoState" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private FailureEnd m_failureEndNode;

	public XMLModelFailureEndNode()
	{
		super(m_processorFactory, null);
	}
	
	public void open() throws InterchangeExceptions
	{
		// The cast assumes the enclosing handler's delegate is a ModelProcess.
		m_failureEndNode = new FailureEnd((ModelProcess)super.getDelegate());
	}
	
	public Object getDelegate()
	{
		return m_failureEndNode;
	}
	
	public void removeDelegate()
	{
		m_failureEndNode = null;
		super.removeDelegate();
	}
}
