/*
 * Builds a Transition for an exception link. open creates it on the ModelProcess from
 * super.getDelegate(), and Link children, handled by XMLModelLink, reach it through getDelegate.
 * close sets the ExceptionName text gathered from properties.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelProcess;
import Model.Transition;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

public class XMLModelExceptionLink extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String[] CHILD_TAG_NAMES = { "Link" };
	private static final String[] HANDLER_CLASS_NAMES = { "XMLModelLink" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String PROPERTY_EXCEPTION_NAME = "ExceptionName";
	private static final String[] PROPERTY_TAG_NAMES = { PROPERTY_EXCEPTION_NAME };

	private String m_exceptionName;
	/**
	 * Created new on every open and dropped in removeDelegate; it is what child handlers receive
	 * from getDelegate.
	 */
	private Transition m_transitionLink;
	
	public XMLModelExceptionLink()
	{
		super(m_processorFactory, PROPERTY_TAG_NAMES);
	}
	
	public void reset()
	{
		// Only the name is cleared here, because open replaces the transition.
		m_exceptionName = null;
	}
	
	
	public void setProperty(String name, String value) throws InterchangeExceptions
	{
		if (PROPERTY_EXCEPTION_NAME.equals(name))
		{
			m_exceptionName = append(m_exceptionName, value);
		}
	}
	
	public void open() throws InterchangeExceptions
	{
		m_transitionLink = new Transition((ModelProcess)super.getDelegate());
	}
	
	public void close() throws InterchangeExceptions
	{
		// A link without an ExceptionName property never calls setExceptionName.
		if (m_exceptionName != null)
		{
			m_transitionLink.setExceptionName(m_exceptionName);
		}
	}

	public Object getDelegate()
	{
		return m_transitionLink;
	}
	
	public void removeDelegate()
	{
		m_transitionLink = null;
		super.removeDelegate();
	}
}
