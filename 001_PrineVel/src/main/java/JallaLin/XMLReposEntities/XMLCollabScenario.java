package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposCollaborationTemplate;
import Server.RepositoryServices.ReposScenario;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * Handles a Scenario element. A ReposScenario is created and added to the template in open(), and
 * its description is set at close().
 */
public class XMLCollabScenario extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

	private static final String [] CHILD_TAG_NAMES = { 
		"Header",
		"GUIDiagrams",
		"ModelScenario" 
	};
	/**
	 * A null handler means that child element is not processed here.
	 */
	private static final String [] HANDLER_CLASS_NAMES = {
		null,	
		null,	
		"XMLModelScenario"
	};
	private static final XMLProcessorFactory m_processorFactory 
		= new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String ATTRIBUTE_NAME 			= "Name";
	private static final String ATTRIBUTE_VERSION 		= "Version";

	private String 	m_name;
	private String 	m_desc;
	private String 	m_version;

	private static final String PROPERTY_DESC 			= "Desc";
	private static final String [] PROPERTY_TAG_NAMES = { 
		PROPERTY_DESC 
	};

	private ReposScenario m_reposScenario;

	/**
	 * Class constructor
	 */
	public XMLCollabScenario() {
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
		m_name 				= null;
		m_desc 				= null;
		m_version 			= null;
	}

	/**
	 * Callback from the XMLBaseProcessor setting the attribute value.
	 *
	 * @param	attrName XML attribute name.
	 * @param	attrValue XML attribute value.
	 * @return	none.
	 * @exception	none.
	 */
	public void setAttribute(String attrName, String attrValue)
		throws InterchangeExceptions
	{
		if (ATTRIBUTE_NAME.equals(attrName)) {
			m_name = attrValue;
		} else if (ATTRIBUTE_VERSION.equals(attrName)) {
			m_version = attrValue;
		} 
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
		if (PROPERTY_DESC.equals(tag)) {
			m_desc = append(m_desc, value);
		} 
	}

	public void open()
		throws InterchangeExceptions
	{
		ReposCollaborationTemplate parent 
			= (ReposCollaborationTemplate)super.getDelegate();

		m_reposScenario = parent.createEmptyScenario(m_name);
		// m_version may be null when the Version attribute is absent, and it is passed on
		// unchanged.
		m_reposScenario.setVersion(m_version);
		// The scenario is added in open() so that the ModelScenario child can use it as its
		// delegate.
		parent.addScenario(m_reposScenario);
	}

	public void close()
		throws InterchangeExceptions
	{
		// The description is complete only at close(), because Desc text may arrive in several
		// pieces.
		if (m_desc != null) {
			m_reposScenario.setDescription(m_desc);
		}
	}

	public Object getDelegate()
	{
		return m_reposScenario;
	}

	public void removeDelegate()
	{
		m_reposScenario = null;
		super.removeDelegate();
	}
}
