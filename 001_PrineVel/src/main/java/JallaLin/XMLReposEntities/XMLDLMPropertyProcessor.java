package JallaLin.XMLReposEntities;

import Server.RepositoryServices.ReposNativeMapDefinition;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;
import JallaLin.XMLProcessorFactoryException;

/**
 * The root processor that reads only the properties of a native map document into the map's
 * existing DLM; the other elements are passed through.
 */
public class XMLDLMPropertyProcessor extends XMLBaseProcessor
{
	/**
	 * Only Property has a handler; the other elements pass through, so Property elements at any
	 * depth are read.
	 */
	private static final String[] CHILD_TAG_NAMES = { "Property" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLEntityProperty" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private ReposNativeMapDefinition m_map;

	private XMLDLMPropertyProcessor()
	{
		super(m_processorFactory, null);
	}

	public static XMLDLMPropertyProcessor createInstance(ReposNativeMapDefinition map) throws XMLProcessorFactoryException
	{
		XMLDLMPropertyProcessor instance = new XMLDLMPropertyProcessor();
		instance.initializeNodeProcessorFactory(instance.getClass().getPackage().getName() + ".");
		instance.m_map = map;
		return instance;
	}

	/**
	 * The properties go to the DLM the map already has.
	 */
	public Object getDelegate()
	{
		// The DLM is looked up on each call rather than stored, so a DLM that the map gets later
		// is used.
		return m_map.getDLM();
	}
}
