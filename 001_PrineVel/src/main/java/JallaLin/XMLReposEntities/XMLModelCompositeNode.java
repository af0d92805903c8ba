/*
 * Handles a composite-node element, routes ProcessStep children to XMLModelProcessStep, and
 * records the node under the diagram name given in its DiagramRef attribute. That entry lets
 * XMLModelDiagramBody, when it opens a diagram of that name, fill this node's child process
 * instead of the diagram's implementation.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelCompositeNode;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

import java.util.HashMap;

public class XMLModelCompositeNode extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "ProcessStep" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelProcessStep" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String ATTRIBUTE_DIAGRAM_REF = "DiagramRef";

	public XMLModelCompositeNode()
	{
		super(m_processorFactory, null);
	}
	
	public void setAttribute(String name, String value) throws InterchangeExceptions
	{
		// Register this node under the name of the diagram it refers to
		if (ATTRIBUTE_DIAGRAM_REF.equals(name))
		{
			// The context must already be a HashMap, and the delegate here comes from the base
			// class, cast to ModelCompositeNode. A later DiagramRef naming the same diagram
			// replaces the earlier map entry.
			HashMap references = (HashMap)getContext();
			references.put(value, (ModelCompositeNode)getDelegate());
		}
	}
}
