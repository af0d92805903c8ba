/*
 * Handles a link element without keeping any state of its own. It only routes ModelActivityElement
 * children to XMLModelActivityElement and Connect children to XMLModelLinkConnection, and leaves
 * the delegate to the base class.
 */
package JallaLin.XMLReposEntities;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLModelLink extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "ModelActivityElement", "Connect" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelActivityElement", "XMLModelLinkConnection" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	public XMLModelLink()
	{
		super(m_processorFactory, null);
	}
}
