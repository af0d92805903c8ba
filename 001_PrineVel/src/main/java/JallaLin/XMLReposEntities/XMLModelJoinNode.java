/*
 * Creates a Join on the ModelProcess from super.getDelegate() when its element opens and exposes
 * it through getDelegate, so PseudoState children handled by XMLModelPseudoState work on the join.
 * removeDelegate drops it before the base delegate is cleared.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.Join;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLModelJoinNode extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "PseudoState" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelPseudoState" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private Join m_joinNode;

	public XMLModelJoinNode()
	{
		super(m_processorFactory, null);
	}
	
	public void open() throws InterchangeExceptions
	{
		m_joinNode = new Join((ModelProcess)super.getDelegate());
	}
	
	public Object getDelegate()
	{
		return m_joinNode;
	}
	
	public void removeDelegate()
	{
		m_joinNode = null;
		super.removeDelegate();
	}
}
