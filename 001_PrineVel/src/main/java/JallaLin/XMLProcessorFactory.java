package JallaLin;

/**
 * Maps the child element names of a processor to the handler classes that process them; the
 * two arrays pair by index, and a class name is short, taken relative to a package prefix.
 */
public class XMLProcessorFactory
{
	private String[] m_tagNames;
	private String[] m_classNames;

	public XMLProcessorFactory(String[] tagNames, String[] classNames)
	{
		m_tagNames = tagNames;
		m_classNames = classNames;
	}

	/**
	 * Also maps the elements that may nest inside an element of their own kind; each open
	 * element has a handler of its own, so such nesting may go to any depth.
	 */
	public XMLProcessorFactory(String[] tagNames, String[] classNames, String[] nestingTagNames, String[] nestingClassNames)
	{
		// The nesting entries come after the plain ones, so a name in both lists resolves to the
		// plain entry.
		this(join(tagNames, nestingTagNames), join(classNames, nestingClassNames));
	}

	private static String[] join(String[] a, String[] b)
	{
		// Both arrays must be non-null.
		String[] all = new String[a.length + b.length];
		System.arraycopy(a, 0, all, 0, a.length);
		System.arraycopy(b, 0, all, a.length, b.length);
		return all;
	}

	/**
	 * True when the element is one of this factory's; one without a handler class is skipped.
	 */
	public boolean hasTag(String tagName)
	{
		for (int i = 0; i < m_tagNames.length; i++)
		{
			if (m_tagNames[i].equals(tagName))
				return true;
		}
		return false;
	}

	/**
	 * Returns the handler class name of an element, or null when the element has none.
	 */
	public String getClassName(String tagName)
	{
		for (int i = 0; i < m_tagNames.length; i++)
		{
			if (m_tagNames[i].equals(tagName))
				return m_classNames[i];
		}
		return null;
	}

	/**
	 * Creates the handler of an element, or returns null when the element has none.
	 */
	public XMLBaseProcessor createProcessor(String tagName, String packagePrefix)
		throws XMLProcessorFactoryException
	{
		String className = getClassName(tagName);
		if (className == null)
			return null;
		try
		{
			// The class needs a no-argument constructor; a class that is not an XMLBaseProcessor
			// fails with a ClassCastException, which is not wrapped.
			return (XMLBaseProcessor)loadClass(packagePrefix + className).getDeclaredConstructor().newInstance();
		}
		catch (ReflectiveOperationException e)
		{
			throw new XMLProcessorFactoryException("Cannot create the handler " + className + " of element " + tagName, e);
		}
	}

	/**
	 * Checks that every handler class exists in the package.
	 */
	public void checkClasses(String packagePrefix) throws XMLProcessorFactoryException
	{
		for (int i = 0; i < m_classNames.length; i++)
		{
			if (m_classNames[i] == null)
				continue;
			try
			{
				// Each class is loaded and initialized at setup, so a missing one fails before any
				// parsing.
				loadClass(packagePrefix + m_classNames[i]);
			}
			catch (ClassNotFoundException e)
			{
				throw new XMLProcessorFactoryException("No handler class " + m_classNames[i], e);
			}
		}
	}

	private static Class loadClass(String name) throws ClassNotFoundException
	{
		return Class.forName(name, true, XMLProcessorFactory.class.getClassLoader());
	}
}
