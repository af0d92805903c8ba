/*
 * Serves as the top-level entry for reading a collaboration template. createInstance builds the
 * processor, prepares its child-processor factory and binds the given ReposCollaborationTemplate
 * as the delegate. The only child tag it maps is CollabTemplate, which is handled by
 * XMLCollabTemplate.
 */
package JallaLin.XMLReposEntities;

import Server.RepositoryServices.ReposCollaborationTemplate;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;
import JallaLin.XMLProcessorFactoryException;

public class XMLCollabProcessor extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

	private static final String [] CHILD_TAG_NAMES = { 
		"CollabTemplate" 
	};
	private static final String [] HANDLER_CLASS_NAMES = {
		"XMLCollabTemplate"
	};
	private static final XMLProcessorFactory m_processorFactory 
		= new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	/**
	 * Class constructor
	 */
	private XMLCollabProcessor() {
		super(m_processorFactory, null);
	}

	/**
	 * Instances can only be obtained here, because the constructor is private; the factory is
	 * initialised before the delegate is set.
	 */
	public static XMLCollabProcessor createInstance(
		ReposCollaborationTemplate delegate) 
		throws XMLProcessorFactoryException
	{
		XMLCollabProcessor instance = new XMLCollabProcessor();
		instance.initialize(delegate);
		return instance;
	}

	private void initialize(ReposCollaborationTemplate delegate)
		throws XMLProcessorFactoryException
	{
		// For this class this gives "JallaLin.XMLReposEntities.", the package that also holds
		// XMLCollabTemplate, the short handler name listed above.
		String className = this.getClass().getPackage().getName();
		initializeNodeProcessorFactory(className + ".");
		setDelegate(delegate);
	}
}
