package JallaLin;

import PrineVel.Exceptions.InterchangeExceptions;

import java.util.HashMap;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Base of the handlers that read repository documents. The root handler receives the SAX events
 * and passes each element to the handler of the innermost open element: a child element named in
 * its factory gets a handler of its own (reused for the next sibling of that name), one that its
 * factory lists without a handler class is skipped with its content, a property tag's text goes to
 * setProperty, and any other element is passed through to its children.
 *
 * A handler sees its element through reset, setAttribute, setProperty, open and close, in that
 * order; it works on the delegate of its parent unless it sets or returns its own. The text
 * directly inside its element, outside any child, goes to setText.
 */
public class XMLBaseProcessor extends DefaultHandler
{
	private XMLProcessorFactory m_factory;
	private String[] m_propertyTagNames;
	private String[] m_propertyAttributeTagNames;

	private XMLBaseProcessor m_parent;
	private Object m_delegate;
	private Object m_context;
	private String m_packagePrefix;
	/**
	 * Child handlers by element name, created once and reused for every later element of that name
	 * under this handler.
	 */
	private HashMap m_children = new HashMap();

	// state of a parse, kept by the root handler
	private XMLBaseProcessor m_current;
	/**
	 * Name of the property tag being read, or null; m_propertyDepth counts the elements nested
	 * inside it.
	 */
	private String m_property;
	private int m_propertyDepth;
	private int m_skipDepth;
	/**
	 * Pass-through depth below the current handler; a child handler saves it on m_passDepths at
	 * open and restores it at close.
	 */
	private int m_passDepth;
	private Stack m_passDepths = new Stack();

	public XMLBaseProcessor(XMLProcessorFactory factory)
	{
		this(factory, null, null);
	}

	public XMLBaseProcessor(XMLProcessorFactory factory, String[] propertyTagNames)
	{
		this(factory, propertyTagNames, null);
	}

	/**
	 * The attributes named in propertyAttributeTagNames reach setProperty instead of setAttribute.
	 */
	public XMLBaseProcessor(XMLProcessorFactory factory, String[] propertyTagNames, String[] propertyAttributeTagNames)
	{
		m_factory = factory;
		m_propertyTagNames = propertyTagNames;
		m_propertyAttributeTagNames = propertyAttributeTagNames;
	}

	/**
	 * Makes this handler the root of a document whose handler classes lie in the package with the
	 * given prefix (such as "JallaLin.XMLReposEntities.").
	 */
	protected void initializeNodeProcessorFactory(String packagePrefix) throws XMLProcessorFactoryException
	{
		m_packagePrefix = packagePrefix;
		// A handler without a factory has no child handlers, so it has no classes to check.
		if (m_factory != null)
			m_factory.checkClasses(packagePrefix);
	}

	/** Clears the state of a reused handler before its next element. */
	public void reset()
	{
	}

	public void setAttribute(String name, String value) throws InterchangeExceptions
	{
	}

	/** Receives the text of a property tag, possibly in several pieces. */
	public void setProperty(String name, String value) throws InterchangeExceptions
	{
	}

	/** Receives the text directly inside the element, possibly in several pieces. */
	public void setText(String text) throws InterchangeExceptions
	{
	}

	/** Called once the attributes are set, before the children. */
	public void open() throws InterchangeExceptions
	{
	}

	/** Called at the end of the element. */
	public void close() throws InterchangeExceptions
	{
	}

	/**
	 * The object this handler works on: its own delegate, else the one of its parent.
	 */
	public Object getDelegate()
	{
		if (m_delegate != null)
			return m_delegate;
		return (m_parent == null) ? null : m_parent.getDelegate();
	}

	public void setDelegate(Object delegate)
	{
		m_delegate = delegate;
	}

	/** Drops the delegate once the element is done. */
	public void removeDelegate()
	{
		m_delegate = null;
	}

	/**
	 * The object shared by the handlers below the one that set it, such as a map of names.
	 */
	public Object getContext()
	{
		if (m_context != null)
			return m_context;
		return (m_parent == null) ? null : m_parent.getContext();
	}

	public void setContext(Object context)
	{
		m_context = context;
	}

	/**
	 * Joins the pieces of a text; a null text is the piece alone.
	 */
	public static String append(String text, String piece)
	{
		return (text == null) ? piece : text + piece;
	}

	/**
	 * Reads a decimal number; text that is none gives 0.
	 */
	public static int parseSafeInt(String value)
	{
		try
		{
			// Surrounding spaces are allowed, so " 42 " gives 42; a null value throws
			// NullPointerException, which is caught and also gives 0.
			return Integer.parseInt(value.trim());
		}
		catch (RuntimeException e)
		{
			return 0;
		}
	}

	private static boolean contains(String[] names, String name)
	{
		// A null list holds no names.
		for (int i = 0; names != null && i < names.length; i++)
		{
			if (names[i].equals(name))
				return true;
		}
		return false;
	}

	private String getPackagePrefix()
	{
		// Only the root keeps the prefix, so every handler class comes from the root's package.
		return (m_parent == null) ? m_packagePrefix : m_parent.getPackagePrefix();
	}

	public void startDocument()
	{
		// A handler reused for another document starts again from itself with no leftover depths.
		m_current = this;
		m_property = null;
		m_propertyDepth = 0;
		m_skipDepth = 0;
		m_passDepth = 0;
		m_passDepths.clear();
	}

	public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException
	{
		// Without namespace processing the local name is empty, so the qualified name is used.
		String name = (localName == null || localName.length() == 0) ? qName : localName;
		if (m_property != null)
		{
			m_propertyDepth++;
			return;
		}
		// A skipped element's content is skipped too, even elements that the factory would handle.
		if (m_skipDepth > 0 || (m_current.m_factory != null && m_current.m_factory.hasTag(name)
			&& m_current.m_factory.getClassName(name) == null))
		{
			m_skipDepth++;
			return;
		}
		XMLBaseProcessor current = m_current;
		try
		{
			XMLBaseProcessor child = (XMLBaseProcessor)current.m_children.get(name);
			if (child == null && current.m_factory != null)
			{
				child = current.m_factory.createProcessor(name, getPackagePrefix());
				if (child != null)
					current.m_children.put(name, child);
			}
			if (child != null)
			{
				// The parent is set before reset and the attributes, so getDelegate in
				// setAttribute already reaches the parent's object.
				child.m_parent = current;
				child.reset();
				for (int i = 0; i < attributes.getLength(); i++)
				{
					String attrName = attributes.getLocalName(i);
					if (attrName == null || attrName.length() == 0)
						attrName = attributes.getQName(i);
					if (contains(child.m_propertyAttributeTagNames, attrName))
						child.setProperty(attrName, attributes.getValue(i));
					else
						child.setAttribute(attrName, attributes.getValue(i));
				}
				child.open();
				// The child starts at pass-through depth 0, so text directly in its element
				// reaches its setText.
				m_passDepths.push(new Integer(m_passDepth));
				m_passDepth = 0;
				m_current = child;
			}
			else if (contains(current.m_propertyTagNames, name))
			{
				m_property = name;
				m_propertyDepth = 0;
			}
			else
			{
				// An element with no handler is passed through, and its children still go to the
				// current handler.
				m_passDepth++;
			}
		}
		catch (XMLProcessorFactoryException e)
		{
			throw new SAXException(e);
		}
		catch (InterchangeExceptions e)
		{
			throw new SAXException(e);
		}
	}

	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Text is delivered only when it lies directly in the current element or directly in a
		// property tag.
		if (m_property == null ? (m_skipDepth > 0 || m_passDepth > 0) : m_propertyDepth > 0)
			return;
		try
		{
			if (m_property == null)
				m_current.setText(new String(ch, start, length));
			else
				m_current.setProperty(m_property, new String(ch, start, length));
		}
		catch (InterchangeExceptions e)
		{
			throw new SAXException(e);
		}
	}

	public void endElement(String uri, String localName, String qName) throws SAXException
	{
		if (m_skipDepth > 0)
		{
			m_skipDepth--;
			return;
		}
		if (m_property != null)
		{
			// Depth 0 means this end tag closes the property tag itself.
			if (m_propertyDepth-- == 0)
				m_property = null;
			return;
		}
		if (m_passDepth > 0)
		{
			m_passDepth--;
			return;
		}
		XMLBaseProcessor done = m_current;
		try
		{
			done.close();
		}
		catch (InterchangeExceptions e)
		{
			throw new SAXException(e);
		}
		// The delegate and context belong to this element only; clearing them keeps the reused
		// handler from carrying them to its next element.
		done.removeDelegate();
		done.m_context = null;
		m_current = done.m_parent;
		m_passDepth = ((Integer)m_passDepths.pop()).intValue();
	}
}
