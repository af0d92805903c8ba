/*
 * Handles a diagram element: its Name attribute becomes the name of the ModelDiagram delegate, and
 * ModelStructureElement, Declaration and DiagramBody children go to their handlers. The name has
 * to be set before the body opens, because XMLModelDiagramBody looks that name up in the
 * diagram-reference map.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelDiagram;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLModelDiagram extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "ModelStructureElement", "Declaration", "DiagramBody" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelStructureElement", "XMLModelDeclaration", "XMLModelDiagramBody" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String ATTRIBUTE_NAME = "Name";

	private String m_name;

	public XMLModelDiagram()
	{
		super(m_processorFactory, null);
	}
	
	public void reset()
	{
		m_name = null;
	}
	
	public void setAttribute(String name, String value) throws InterchangeExceptions
	{
		// Attributes other than Name are ignored.
		if (ATTRIBUTE_NAME.equals(name))
		{
			((ModelDiagram)super.getDelegate()).setDiagramName(value);
		}
	}
}
