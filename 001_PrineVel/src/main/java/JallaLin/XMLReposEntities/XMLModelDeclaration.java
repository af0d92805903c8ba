/*
 * Collects the text of the Section1 and Section2 properties of a declaration element. On close it
 * stores that text as the declaration block of the ModelDiagram delegate.
 */
package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Model.ModelDiagram;

import JallaLin.XMLBaseProcessor;

public class XMLModelDeclaration extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";
	
	private static final String PROPERTY_SECTION1 = "Section1";
	private static final String PROPERTY_SECTION2 = "Section2";
	private static final String[] PROPERTY_TAG_NAMES = { PROPERTY_SECTION1, PROPERTY_SECTION2 };
	String m_section;
	
	
	public XMLModelDeclaration() 
	{
		super(null, PROPERTY_TAG_NAMES);
	}

	/**
	 * Clears the collected text so nothing from the previous element carries into the next one.
	 */
	public void reset()
	{
		m_section = null;
	}
	
	
	public void setProperty(String name, String value) throws InterchangeExceptions
	{
		if (PROPERTY_SECTION1.equals(name) || PROPERTY_SECTION2.equals(name))
		{
			// Both section tags feed the same running value, in the order they arrive.
			m_section = append(m_section, value);
		}
	}
	
   	public void close() throws InterchangeExceptions
   	{
		// If no section was seen, m_section stays null and the diagram's declaration block is left
		// untouched.
		if (m_section != null)
		{
			((ModelDiagram)super.getDelegate()).setDeclarationBlock(m_section);
		}
   	}
   

}
