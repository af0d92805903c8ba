package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelActivityElement;
import Model.ModelElement;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * Handles the "ModelActivityElement" element of a node or link: sets the identifier, by which
 * links name their ends, and the label of the delegate. Under a diagram body the delegate is the
 * body's process, which takes the identifier only. The "ModelElement" child sets the version and
 * description.
 */
public class XMLModelActivityElement extends XMLBaseProcessor
{
	private static final String[] CHILD_TAG_NAMES = { "ModelElement" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelElement" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String ATTRIBUTE_UID = "Uid";
	private static final String ATTRIBUTE_LABEL = "Label";

	public XMLModelActivityElement()
	{
		super(m_processorFactory, null);
	}

	public void setAttribute(String name, String value) throws InterchangeExceptions
	{
		// This class sets no delegate of its own, so this is the enclosing node's or link's
		// object.
		Object delegate = super.getDelegate();
		// Uid requires a ModelElement delegate; a Label on a delegate that is not a
		// ModelActivityElement is ignored.
		if (ATTRIBUTE_UID.equals(name))
		{
			((ModelElement)delegate).setUid(value);
		}
		else if (ATTRIBUTE_LABEL.equals(name) && delegate instanceof ModelActivityElement)
		{
			((ModelActivityElement)delegate).setLabel(value);
		}
	}
}
