/*
 * Builds the root handler that reads a native map document into a given map; its DLMInfo child
 * goes to XMLDLMInfo, and the map is the delegate that the handlers below work on.
 */
package JallaLin.XMLReposEntities;

import Server.RepositoryServices.ReposNativeMapDefinition;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;
import JallaLin.XMLProcessorFactoryException;

/**
 * The root processor for a native map document: its DLMInfo element builds the map's DLM.
 */
public class XMLDLMProcessor extends XMLBaseProcessor
{
	private static final String[] CHILD_TAG_NAMES = { "DLMInfo" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLDLMInfo" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private XMLDLMProcessor()
	{
		super(m_processorFactory, null);
	}

	public static XMLDLMProcessor createInstance(ReposNativeMapDefinition map) throws XMLProcessorFactoryException
	{
		XMLDLMProcessor instance = new XMLDLMProcessor();
		// The prefix is this class's package plus a dot, and the factory checks at once that each
		// handler class loads there.
		instance.initializeNodeProcessorFactory(instance.getClass().getPackage().getName() + ".");
		instance.setDelegate(map);
		return instance;
	}
}
