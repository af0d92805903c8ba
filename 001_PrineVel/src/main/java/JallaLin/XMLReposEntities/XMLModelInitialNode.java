/*
 * Creates the Initial node of a ModelProcess, registers it as that process's starting node, and
 * exposes it to PseudoState children through getDelegate.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Initial;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLModelInitialNode extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	private static final String[] CHILD_TAG_NAMES = { "PseudoState" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelPseudoState" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private Initial m_initialNode;

	public XMLModelInitialNode()
	{
		super(m_processorFactory, null);
	}
	
	public void open() throws InterchangeExceptions
	{
		ModelProcess modelProcess = (ModelProcess)super.getDelegate();
		m_initialNode = new Initial(modelProcess);
		// Unlike the fork, join and failure-end handlers, this one also tells the process about
		// the node it created.
		modelProcess.setInitialNode(m_initialNode);
	}
	
	public Object getDelegate()
	{
		return m_initialNode;
	}
	
	public void removeDelegate()
	{        
		m_initialNode = null;
		super.removeDelegate();
	}
}
