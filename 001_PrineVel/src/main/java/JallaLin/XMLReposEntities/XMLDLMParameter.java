package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposDLMMethod;
import Server.RepositoryServices.ReposDLMParmReference;

import JallaLin.XMLBaseProcessor;

/**
 * Handles a "Parameter" element of a DLM method: its Name, IsInput, Position and BODName
 * attributes, as the text form of a map gives them, make an input or output parameter of the
 * method.
 */
public class XMLDLMParameter extends XMLBaseProcessor
{
	private String m_name;
	private boolean m_isInput;
	private int m_position;
	private String m_type;

	public XMLDLMParameter()
	{
		// Without a factory, every child element is passed through.
		super(null);
	}

	public void reset()
	{
		m_name = null;
		m_isInput = false;
		m_position = 0;
		m_type = null;
	}

	public void setAttribute(String name, String value) throws InterchangeExceptions
	{
		if ("Name".equals(name))
			m_name = value;
		else if ("IsInput".equals(name))
			m_isInput = Boolean.valueOf(value).booleanValue();
		else if ("Position".equals(name))
			m_position = parseSafeInt(value);
		else if ("BODName".equals(name))
			m_type = value;
	}

	public void close() throws InterchangeExceptions
	{
		ReposDLMMethod method = (ReposDLMMethod)super.getDelegate();
		// Direction 1 is input and 2 is output.
		ReposDLMParmReference parm = method.createEmptyParmRef(m_name, m_position, m_isInput ? 1 : 2);
		parm.setParmObjType(m_type);
		if (m_isInput)
			method.addInParmReference(parm);
		else
			method.addOutParmReference(parm);
	}
}
