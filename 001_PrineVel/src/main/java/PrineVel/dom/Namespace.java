package PrineVel.dom;

/**
 * Wrapper class to define and encapsulate information about XML namespaces.
 * <P>
 * This class holds the prefix and the URI of a namespace.
 * </P>
 * <P>
 * <b>IMPORTANT</b> these objects are intended to be immutable (there are no
 * methods that exist for changing any of the data).
 * </P>
 */
public class Namespace {
		
	public final static String COPYRIGHT =				"(C) Copyright Sample Vendor 1997, 2003.";
		
	public final static String EMPTY_PREFIX =			"";
	
	private final String m_prefix;
	private final String m_uri;
		
	/**
	 * Creates a wrapper for the given prefix/uri combination.
	 *
	 * @param prefix The prefix for the current Namespace (or empty if prefix is not
	 * required).
	 * @param uri URI for the current Namespace
	 */
	private Namespace(String prefix, String uri) {
		m_prefix = prefix;
		m_uri = uri; 
		return;
	}
	
	/**
	 * Returns a Namespace for the given prefix and uri values.
	 * 
	 * @param prefix prefix to be used as the Namespace prefix
	 * @param uri uri to use within the prefix
	 * @return Namespace based on the two values (or null if uri is null)
	 */
	public static Namespace getNamespace(String prefix, String uri) {
		// A null URI gives null instead of a Namespace, so Element methods treat a missing
		// namespace as "no namespace".
		return ((uri == null) ? null : new Namespace(prefix,uri));
	}
	
	/**
	 * Returns a Namespace associated with a given uri. Constructs the Namespace
	 * from the uri with an empty prefix.
	 * 
	 * @param uri uri to use as the basis for the Namespace. 
	 * @return Namespace based on the uri (or null if uri is null)
	 */
	public static Namespace getNamespace(String uri) {
		return ((uri == null) ? null : new Namespace(Namespace.EMPTY_PREFIX,uri));
	}
	
	/**
	 * Returns true if the Namespace has a prefix defined (they do not always
	 * need to be defined when this class is used).
	 * @return true if the Namespace contains a prefix (false otherwise)
	 */
	public boolean hasPrefix() {
		// A null prefix also counts as having a prefix, since only the exact empty string is
		// treated as no prefix.
		return !EMPTY_PREFIX.equals(m_prefix);
	}
	
	/**
	 * Returns the prefix defined as part of the Namespace object.
	 * @return The prefix that this Namespace will use with instances of the
	 * namespace.
	 */
	public String getPrefix() {
		return m_prefix;
	}
	
	/**
	 * Returns a concatenated fully qualified name (with prefix when appropriate). 
	 * @param localName Local only name (without prefix, or namespace or any colons)
	 * to be used
	 * @return Name prefixed with the namespace prefix and colon (if required), or
	 * localName itself if not.
	 */
	public String getQualifiedName(String localName) {
		// For prefix "soap" and localName "Body" this gives "soap:Body"; with an empty prefix it
		// gives "Body".
		return hasPrefix() ? new StringBuffer().append(getPrefix()).append(":").append(localName).toString() : localName;
	}
	
	/**
	 * Returns the URI of the Namespace (used as the Namespace identifier).
	 * @return The URI of the Namespace associated with this object
	 */
	public String getURI() {
		return m_uri;
	}
	
}
