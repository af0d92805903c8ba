/*
 * Copies common model-element data onto the ModelElement delegate. The Version attribute is
 * converted with parseSafeInt and set at once. Desc property text is gathered and written as the
 * description on close.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelElement;

import JallaLin.XMLBaseProcessor;

public class XMLModelElement extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String ATTRIBUTE_VERSION = "Version";
	
	private static final String PROPERTY_DESC = "Desc";
	private static final String[] PROPERTY_TAG_NAMES = { PROPERTY_DESC };
	
	private String m_desc;
	
	public XMLModelElement()
	{
		super(null, PROPERTY_TAG_NAMES);
	}
	
	public void reset()
	{
		// Forgets any description left from a previous element.
		m_desc = null;
	}
	
	
	public void setAttribute(String name, String value) throws InterchangeExceptions
	{
		if (ATTRIBUTE_VERSION.equals(name))
		{
			((ModelElement)super.getDelegate()).setVersion(parseSafeInt(value));
		}
	}
		
	public void setProperty(String name, String value) throws InterchangeExceptions
	{
		if (PROPERTY_DESC.equals(name))
		{
			m_desc = append(m_desc, value);
		}
	}

	public void close() throws InterchangeExceptions
	{
		// Without a Desc property the delegate's description is not touched.
		if (m_desc != null)
		{
			((ModelElement)super.getDelegate()).setDescription(m_desc);
		}
	}
	

}
