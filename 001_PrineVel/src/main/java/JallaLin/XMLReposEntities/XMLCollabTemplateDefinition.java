package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposCollaborationTemplate;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * Collects the Desc and Package text and writes them to the template at close(); the child
 * handlers work on the same template.
 */
public class XMLCollabTemplateDefinition extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

	private static final String [] CHILD_TAG_NAMES = { 
		"Property",
		"MinTransactionLevel",
		"GeneratedVars",
		"BusObjRef" 
	};
	private static final String [] HANDLER_CLASS_NAMES = {
		"XMLEntityProperty",
		"XMLCollabMinTransactionLevel",
		null,
		"XMLCollabBusObjRef"
	};
	private static final XMLProcessorFactory m_processorFactory 
		= new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private String 	m_desc;
	private String 	m_packageName;

	private static final String PROPERTY_DESC 			= "Desc";
	private static final String PROPERTY_PACKAGE 		= "Package";
	private static final String [] PROPERTY_TAG_NAMES = { 
		PROPERTY_DESC, 
		PROPERTY_PACKAGE 
	};

	/**
	 * Class constructor
	 */
	public XMLCollabTemplateDefinition() {
		super(m_processorFactory, PROPERTY_TAG_NAMES);
	}

	/**
	 * This method is required to reset the state of the object for reuse.
	 *
	 * @param	none
	 * @return	none
	 * @exception	none.
	 */
	public void reset()
	{
		m_desc 				= null;
		m_packageName 		= null;
	}

	/**
	 * Callback from the XMLBaseProcessor setting the tag value.
	 *
	 * @param	tag XML tag name.
	 * @param	value XML tag value.
	 * @return	none.
	 * @exception	none.
	 */
	public void setProperty(String tag, String value)
		throws InterchangeExceptions
	{
		ReposCollaborationTemplate parent 
			= (ReposCollaborationTemplate)super.getDelegate();

		if (PROPERTY_DESC.equals(tag)) {
			m_desc = append(m_desc, value);
		} else if (PROPERTY_PACKAGE.equals(tag)) {
			m_packageName = append(m_packageName, value);
		} 
	}

	public void close()
		throws InterchangeExceptions
	{
		ReposCollaborationTemplate parent 
			= (ReposCollaborationTemplate)super.getDelegate();
		// Fields that were never seen leave the template's existing values in place.
		if (m_desc != null) {
			parent.setDescription(m_desc);
		}
		if (m_packageName != null) {
			parent.setPackageName(m_packageName);
		}
	}
}
