package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposBusinessObjectReference;
import Server.RepositoryServices.ReposCollaborationTemplate;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * Handles a BusObjRef element: attributes are buffered until open() creates the reference on the
 * parent collaboration template, and the ConnectorName text is applied at close().
 */
public class XMLCollabBusObjRef extends XMLBaseProcessor
{
	public static final String COPYRIGHT = "(C) Copyright Acme Vendor 1997, 2003.";

	private static final String [] CHILD_TAG_NAMES = { 
		"Verb" 
	};
	private static final String [] HANDLER_CLASS_NAMES = {
		"XMLCollabVerb"
	};
	/**
	 * CHILD_TAG_NAMES and HANDLER_CLASS_NAMES are parallel arrays, so index i of one pairs with
	 * index i of the other.
	 */
	private static final XMLProcessorFactory m_processorFactory 
		= new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String ATTRIBUTE_NAME 			= "Name";
	private static final String ATTRIBUTE_BUSOBJTYPE 	= "BusObjType";
	private static final String ATTRIBUTE_ISREQUIRED 	= "IsRequired";
	private static final String ATTRIBUTE_ISCONFIGURED 	= "IsConfigured";

	private String 	m_name;
	private String 	m_busObjType;
	private String 	m_isRequired;
	private String 	m_isConfigured;

	private String 	m_connectorName;
	private static final String PROPERTY_CONNECTORNAME 	= "ConnectorName";
	private static final String [] PROPERTY_TAG_NAMES = { 
		PROPERTY_CONNECTORNAME 
	};

	private ReposBusinessObjectReference m_busObjRef;

	/**
	 * Class constructor
	 */
	public XMLCollabBusObjRef() {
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
		m_busObjType 		= null;
		m_isRequired 		= null;
		m_isConfigured 		= null;

		m_connectorName 	= null;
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
		} else if (ATTRIBUTE_BUSOBJTYPE.equals(attrName)) {
			m_busObjType = attrValue;
		} else if (ATTRIBUTE_ISREQUIRED.equals(attrName)) {
			m_isRequired = attrValue;
		} else if (ATTRIBUTE_ISCONFIGURED.equals(attrName)) {
			m_isConfigured = attrValue;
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
		if (PROPERTY_CONNECTORNAME.equals(tag)) {
			// Text for one tag may arrive in several callbacks, so the pieces are appended rather
			// than overwritten.
			m_connectorName = append(m_connectorName, value);
		}
	}

	public void open()
		throws InterchangeExceptions
	{
		ReposCollaborationTemplate parent 
			= (ReposCollaborationTemplate)super.getDelegate();

		// Attributes must already be set when open() runs, because m_name is used to create the
		// reference here.
		m_busObjRef = parent.createEmptyBusObjRef(m_name);
		// Only the exact string "Yes" gives true; a missing attribute, "yes" or "true" all give
		// false.
		m_busObjRef.setIsConfigured("Yes".equals(m_isConfigured));
		m_busObjRef.setIsRequired("Yes".equals(m_isRequired));
		if (m_busObjType != null) {
			m_busObjRef.setBusObjType(m_busObjType);
		}
		// The reference is added to the template in open(), so nested Verb children can reach it
		// through getDelegate().
		parent.addBusObjReference(m_busObjRef);
	}

	public void close()
		throws InterchangeExceptions
	{
		if (m_connectorName != null) {
			// ConnectorName is element text that is only complete at close(), so it cannot be set
			// in open().
			m_busObjRef.setConnectorName(m_connectorName);
		}
	}

	public Object getDelegate()
	{
		return m_busObjRef;
	}

	public void removeDelegate()
	{
		// This instance's delegate is cleared before the base class clears its own.
		m_busObjRef = null;
		super.removeDelegate();
	}
}
