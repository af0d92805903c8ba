package JallaLin.XMLReposEntities;

import PrineVel.Exceptions.InterchangeExceptions;

import Server.RepositoryServices.ReposEntityWithProperties;
import Server.RepositoryServices.ReposProperty;

import JallaLin.XMLBaseProcessor;
import JallaLin.XMLProcessorFactory;

/**
 * Handles a "Property" element of an entity with properties and the "Attribute" elements inside
 * it (an "Attributes" element around them is passed through). A Property gets or creates the
 * property of its Name on the entity at open; an Attribute, which this class also reads and knows
 * by the property it receives as delegate, is added to that property at close with its Name and
 * Type attributes and its Value and Desc text.
 */
public class XMLEntityProperty extends XMLBaseProcessor
{
	private static final String[] CHILD_TAG_NAMES = { "Attribute" };
	/**
	 * Attribute elements use this same class; open tells the two roles apart by the type of the
	 * delegate.
	 */
	private static final String[] HANDLER_CLASS_NAMES = { "XMLEntityProperty" };
	private static final XMLProcessorFactory m_processorFactory = new XMLProcessorFactory(CHILD_TAG_NAMES, HANDLER_CLASS_NAMES);

	private static final String ATTRIBUTE_NAME = "Name";
	private static final String ATTRIBUTE_TYPE = "Type";

	private static final String PROPERTY_VALUE = "Value";
	private static final String PROPERTY_DESC = "Desc";
	private static final String[] PROPERTY_TAG_NAMES = { PROPERTY_VALUE, PROPERTY_DESC };

	private String m_name;
	private String m_type;
	private String m_value;
	private String m_desc;

	// the property read by a Property element
	private ReposProperty m_property;
	// the property that an Attribute element belongs to
	private ReposProperty m_owner;

	public XMLEntityProperty()
	{
		super(m_processorFactory, PROPERTY_TAG_NAMES);
	}

	public void reset()
	{
		// m_property and m_owner are not reset here; removeDelegate clears them at the end of each
		// element.
		m_name = null;
		m_type = null;
		m_value = null;
		m_desc = null;
	}

	public void setAttribute(String name, String value) throws InterchangeExceptions
	{
		if (ATTRIBUTE_NAME.equals(name))
		{
			m_name = value;
		}
		else if (ATTRIBUTE_TYPE.equals(name))
		{
			m_type = value;
		}
	}

	public void setProperty(String name, String value) throws InterchangeExceptions
	{
		if (PROPERTY_VALUE.equals(name))
		{
			m_value = append(m_value, value);
		}
		else if (PROPERTY_DESC.equals(name))
		{
			m_desc = append(m_desc, value);
		}
	}

	public void open() throws InterchangeExceptions
	{
		Object delegate = super.getDelegate();
		// Under a Property, the delegate is that property because getDelegate returns m_property;
		// anywhere else it is the entity.
		if (delegate instanceof ReposProperty)
		{
			m_owner = (ReposProperty)delegate;
		}
		else
		{
			ReposEntityWithProperties entity = (ReposEntityWithProperties)delegate;
			m_property = entity.getSafeProperty(m_name, entity.getMsgPrefix());
		}
	}

	/**
	 * A missing or non-numeric Type gives type 0.
	 */
	public void close() throws InterchangeExceptions
	{
		// A Property element adds nothing at close; only an Attribute does.
		if (m_owner != null)
		{
			m_owner.addAttribute(m_name, parseSafeInt(m_type), m_value, m_desc);
		}
	}

	public Object getDelegate()
	{
		// Does not fall back to the parent, so an Attribute handler, with no property, gives its
		// children a null delegate.
		return m_property;
	}

	public void removeDelegate()
	{
		m_property = null;
		m_owner = null;
		super.removeDelegate();
	}
}
