/*
 * Chooses which ModelProcess a diagram body fills and hands it to the ModelActivityElement, Nodes
 * and Links children. It reads the diagram's name and looks it up in the map of composite nodes
 * keyed by DiagramRef. A match redirects the body into that node's child process.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelCompositeNode;
import Model.ModelDiagram;
import Model.ModelProcess;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

import java.util.HashMap;

public class XMLModelDiagramBody extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "ModelActivityElement", "Nodes", "Links" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelActivityElement", "XMLModelNodes", "XMLModelLinks" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private ModelProcess m_modelProcess;

	public XMLModelDiagramBody()
	{
		super(m_processorFactory, null);
	}
	
	public void open() throws InterchangeExceptions
	{
		ModelDiagram diagram = (ModelDiagram)super.getDelegate();
		String diagramName = diagram.getDiagramName();
		HashMap references = (HashMap)getContext();
		// Example: a composite node registered earlier with DiagramRef "Sub" makes the body of
		// diagram "Sub" fill that node's child. A diagram with no entry, or one whose referring
		// node has not been read yet, fills its own implementation.
		ModelCompositeNode compositeNode = (ModelCompositeNode)references.get(diagramName);

		
		// A diagram referenced by a composite node fills that node's child process
		if (compositeNode == null)
		{
			m_modelProcess = diagram.getImplementation();
		}
		else
		{
			m_modelProcess = compositeNode.getChild();
		}
	}
	
	public Object getDelegate()
	{
		return m_modelProcess;
	}
	
	/**
	 * Drops the chosen process before the base class releases its delegate.
	 */
	public void removeDelegate()
	{
		m_modelProcess = null;
		super.removeDelegate();
	}
}
