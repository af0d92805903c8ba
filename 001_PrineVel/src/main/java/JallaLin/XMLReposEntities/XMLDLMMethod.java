package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposDLM;
import Server.RepositoryServices.ReposDLMMethod;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * Handles a "DLMMethod" element under DLMInfo: the method named by its Name attribute is created
 * on the DLM at open, and its "ModelDLMMethod" child reads the model of the method's diagram.
 */
public class XMLDLMMethod extends XMLBaseProcessor
{
	private static final String[] CHILD_TAG_NAMES = { "ModelDLMMethod", "Parameter" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelDLMMethod", "XMLDLMParameter" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String ATTRIBUTE_NAME = "Name";

	private String m_name;
	private ReposDLMMethod m_reposDLMMethod;

	public XMLDLMMethod()
	{
		// No property tags, so all child text outside handled elements goes to setText.
		super(m_processorFactory, null);
	}

	public void reset()
	{
		// The method is not reset here; removeDelegate clears it at the end of each element.
		m_name = null;
	}

	public void setAttribute(String name, String value) throws InterchangeExceptions
	{
		if (ATTRIBUTE_NAME.equals(name))
		{
			m_name = value;
		}
	}

	/**
	 * A method of the same name read before is replaced.
	 */
	public void open() throws InterchangeExceptions
	{
		// super.getDelegate skips this class's override, so it returns the parent's DLM rather
		// than the method.
		ReposDLM dlm = (ReposDLM)super.getDelegate();
		// A missing Name attribute leaves the name null, as reset set it.
		m_reposDLMMethod = dlm.createEmptyDLMMethod(m_name);
		dlm.addDLMMethod(m_reposDLMMethod);
	}

	public Object getDelegate()
	{
		return m_reposDLMMethod;
	}

	public void removeDelegate()
	{
		m_reposDLMMethod = null;
		super.removeDelegate();
	}
}
