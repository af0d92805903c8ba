package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposEntityWithProperties;

import JallaLin.XMLBaseProcessor;

/**
 * Handles a "Messages" element: its text, the content of the entity's message file, is set on the
 * entity at close, which writes the file from it once the document is read.
 */
public class XMLEntityMessages extends XMLBaseProcessor
{
	private String m_messages;

	public XMLEntityMessages()
	{
		super(null, null);
	}

	public void reset()
	{
		m_messages = null;
	}

	public void setText(String text) throws InterchangeExceptions
	{
		// The parser may split the text, so the pieces are joined.
		m_messages = append(m_messages, text);
	}

	public void close() throws InterchangeExceptions
	{
		// An element without text leaves the entity's messages unchanged.
		if (m_messages != null)
		{
			((ReposEntityWithProperties)super.getDelegate()).setMessages(m_messages);
		}
	}
}
