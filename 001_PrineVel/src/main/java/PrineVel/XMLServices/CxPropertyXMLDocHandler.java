package PrineVel.XMLServices;

import PrineVel.Connectors.ConnectorConstants;
import PrineVel.CxContext;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.CxExceptionObject;
import PrineVel.CxProperty;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.EncryptionException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PropertyConvertionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.Exceptions.XMLException;
import PrineVel.PersistentServices.PersistentSession;

import Server.RepositoryServices.ReposBlob;

import java.io.StringReader;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * The XML document of a component's configuration properties (e.g. a connector's), stored in
 * the repository under the component's type and name. Its std_properties and user_properties
 * sections hold property elements (name, values or nested properties, isEncrypted,
 * updateMethod, location). Values of encrypted properties are kept encrypted with the key
 * (the install id) in the XML and are plain in the CxProperty objects read from it.
 */
public class CxPropertyXMLDocHandler
{
	/**
	 * The namespace of the xml: prefix, which setAttributeNS needs to set xml:space.
	 */
	private static final String XML_NS = "http://www.w3.org/XML/1998/namespace";
	private static final String STD_PROPERTIES = "std_properties";
	private static final String USER_PROPERTIES = "user_properties";
	private static final String INSTALL_ID = "installID";

	private String ownerType;
	private String ownerName;
	private Document doc;
	private String key;
	// whether the document is not stored yet, so that save inserts it
	private boolean isNew = true;

	public CxPropertyXMLDocHandler()
	{
	}

	/**
	 * The document of the given component, given as XML text.
	 */
	public CxPropertyXMLDocHandler(String ownerType, String ownerName, String xmlDoc) throws XMLException
	{
		this.ownerType = ownerType;
		this.ownerName = ownerName;
		setXMLDoc(xmlDoc);
	}

	/**
	 * The stored document of the given component; getXMLDoc gives null when none is stored.
	 */
	public CxPropertyXMLDocHandler(String ownerType, String ownerName) throws RepositoryException, XMLException
	{
		// The cast picks the session constructor, which then retrieves through a repository
		// session of its own.
		this((PersistentSession) null, ownerType, ownerName);
	}

	/**
	 * The stored document of the given component, read through the session (a repository
	 * session of its own when null); getXMLDoc gives null when none is stored.
	 */
	public CxPropertyXMLDocHandler(PersistentSession ps, String ownerType, String ownerName)
		throws RepositoryException, XMLException
	{
		this.ownerType = ownerType;
		this.ownerName = ownerName;
		ReposBlob blob = new ReposBlob(ownerType, ownerName);
		if (ps == null)
			blob.retrieveIt();
		else
			blob.retrieve(ps);
		// A data type of 0 or no bytes means nothing is stored: doc stays null and isNew stays
		// true, so save inserts.
		if (blob.getDataType() == 0 || blob.getBlob() == null)
			return;
		try {
			// Stored bytes are UTF-8, the encoding save writes.
			setXMLDoc(new String(blob.getBlob(), "UTF8"));
		}
		catch (UnsupportedEncodingException e) {
			throw new XMLException(newMsg(e.toString()));
		}
		// Set only after a successful parse; a parse error throws and leaves the handler marked as
		// new.
		isNew = false;
	}

	public void setKey(String key)
	{
		this.key = key;
	}

	public String getKey()
	{
		return key;
	}

	public void setIsNew()
	{
		isNew = true;
	}

	public void resetIsNew()
	{
		isNew = false;
	}

	public void setXMLDoc(String xmlDoc) throws XMLException
	{
		doc = parse(xmlDoc);
	}

	/**
	 * The document as XML text, or null when there is none.
	 */
	public String getXMLDoc()
	{
		return doc == null ? null : serialize(doc);
	}

	/**
	 * The document as XML text, carrying the key as its install id so that a reader can
	 * decrypt the encrypted values; null when there is no document.
	 */
	public String getXMLDocWithInstallID()
	{
		if (doc == null)
			return null;
		// Without a key the document is written unchanged, with any install id it already had.
		if (key != null) {
			// find searches at any depth, so an installID anywhere in the document is reused.
			Element installId = find(doc.getDocumentElement(), INSTALL_ID);
			if (installId == null) {
				Element root = doc.getDocumentElement();
				// Placed first under the root, in the root's namespace. It stays in the document,
				// so a later getXMLDoc or save carries it too.
				installId = createChild(root, INSTALL_ID);
				root.insertBefore(installId, root.getFirstChild());
			}
			installId.setTextContent(key);
		}
		return serialize(doc);
	}

	/**
	 * The install id that the document carries, or null.
	 */
	public String getInstallIdFromDoc()
	{
		Element installId = doc == null ? null : find(doc.getDocumentElement(), INSTALL_ID);
		return installId == null ? null : installId.getTextContent().trim();
	}

	/**
	 * The section of the standard properties, or null.
	 */
	public Element getStd()
	{
		// find searches at any depth and takes the first match in document order.
		return doc == null ? null : find(doc.getDocumentElement(), STD_PROPERTIES);
	}

	/**
	 * The section of the user properties, or null.
	 */
	public Element getUser()
	{
		return doc == null ? null : find(doc.getDocumentElement(), USER_PROPERTIES);
	}

	public CxProperty[] getStdProps()
	{
		return getProps(getStd());
	}

	public CxProperty[] getUserProps()
	{
		return getProps(getUser());
	}

	/**
	 * True when neither section holds a property.
	 */
	public boolean hasNoProperty()
	{
		// A document with no sections, or no document at all, counts as having no property.
		return propertyElements(getStd()).isEmpty() && propertyElements(getUser()).isEmpty();
	}

	/**
	 * The property of that name, standard or user, or null.
	 */
	public CxProperty getProp(String name)
	{
		// Standard properties are searched first, so a standard property hides a user property of
		// the same name.
		Element property = getPropElement(name, 1);
		if (property == null)
			property = getPropElement(name, 2);
		return property == null ? null : Element2Property(property, true);
	}

	/**
	 * The element of the property of that name among the standard (section 1) or user
	 * (section 2) properties, or null.
	 */
	public Element getPropElement(String name, int section)
	{
		// Any section number other than 1 means the user section.
		List properties = propertyElements(section == 1 ? getStd() : getUser());
		for (int i = 0; i < properties.size(); i++) {
			Element property = (Element) properties.get(i);
			// Names are compared after trimming and with case; a property with no name element
			// never matches.
			if (name.equals(childText(property, "name")))
				return property;
		}
		return null;
	}

	/**
	 * Removes the property of that name from its section; false when there is none.
	 */
	public boolean deleteProp(String name)
	{
		Element property = getPropElement(name, 1);
		if (property == null)
			property = getPropElement(name, 2);
		if (property == null)
			return false;
		// Removes only the first match, standard before user; a second property of the same name
		// stays.
		property.getParentNode().removeChild(property);
		return true;
	}

	/**
	 * Appends the element of the property to parent; null when parent is null.
	 */
	public Element addPropElement(Element parent, String name, CxProperty prop) throws XMLException
	{
		if (parent == null)
			return null;
		Element property = propertyElement(parent, name, prop, true);
		parent.appendChild(property);
		return property;
	}

	/**
	 * Replaces the element of the property of that name under parent, or appends it when
	 * there is none.
	 */
	public Element setPropElement(Element parent, String name, CxProperty prop) throws XMLException
	{
		if (parent == null)
			return null;
		// Built before the search, so an encryption failure throws before anything is replaced.
		Element property = propertyElement(parent, name, prop, true);
		List properties = propertyElements(parent);
		for (int i = 0; i < properties.size(); i++) {
			Element old = (Element) properties.get(i);
			if (name.equals(childText(old, "name"))) {
				// Replaces in place, keeping the property's position among its siblings; only the
				// first element with that name is replaced.
				parent.replaceChild(property, old);
				return property;
			}
		}
		parent.appendChild(property);
		return property;
	}

	/**
	 * Reads a property element; with decrypt the values of an encrypted property are
	 * decrypted with the key, else they stay as in the XML.
	 */
	public CxProperty Element2Property(Element property, boolean decrypt)
	{
		String name = childText(property, "name");
		// Any case of true marks the property as encrypted; a missing isEncrypted means not
		// encrypted.
		boolean encrypted = "true".equalsIgnoreCase(childText(property, "isEncrypted"));
		List values = new ArrayList();
		// Values and nested properties go into one array in document order, with strings and
		// CxProperty objects mixed.
		for (Node n = property.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			String tag = localName(n);
			if ("value".equals(tag)) {
				String value = n.getTextContent();
				// Blank values are skipped, since propertyElement writes a blank value as a single
				// unencrypted space.
				if (decrypt && encrypted && key != null && value.trim().length() > 0) {
					try {
						value = new CxEncryptJavaInterface().decrypt(value, key);
					}
					catch (EncryptionException e) {
						// A value that fails to decrypt is logged and kept as it is in the XML, so
						// one bad value does not stop the read.
						CxContext.log.logMsg(e);
					}
				}
				values.add(value);
			}
			else if ("property".equals(tag)) {
				values.add(Element2Property((Element) n, decrypt));
			}
		}
		CxProperty prop = new CxProperty(name, property);
		prop.setValues(values.toArray());
		prop.setEncryptionFlag(encrypted);
		String updateMethod = childText(property, "updateMethod");
		if (updateMethod != null)
			prop.setUpdateMethod(updateMethod);
		Element location = child(property, "location");
		// Each true flag adds its bit; for example, both true gives LOCATION_APP_END |
		// LOCATION_LOCAL_CONFIG.
		if (location != null)
			prop.setLocation(("true".equalsIgnoreCase(childText(location, "reposAgent")) ? ConnectorConstants.LOCATION_APP_END : 0)
				| ("true".equalsIgnoreCase(childText(location, "localConfig")) ? ConnectorConstants.LOCATION_LOCAL_CONFIG : 0));
		return prop;
	}

	/**
	 * The property as an XML document of its own; with encrypt the values of an encrypted
	 * property are encrypted with the key.
	 */
	public String prop2XMLstring(CxProperty prop, boolean encrypt)
	{
		try {
			Document propDoc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			// A temporary root gives propertyElement a document to build in, and the property
			// element then takes its place as the root.
			propDoc.appendChild(propDoc.createElement("properties"));
			Element property = propertyElement(propDoc.getDocumentElement(), prop.getName(), prop, encrypt);
			propDoc.replaceChild(property, propDoc.getDocumentElement());
			return serialize(propDoc);
		}
		catch (Exception e) {
			// Checked failures, encryption failures included, come out unchecked here.
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * Reads a property written by prop2XMLstring; values stay as in the XML.
	 */
	public CxProperty xmlString2Property(String xml) throws XMLException
	{
		Element root = parse(xml).getDocumentElement();
		// Accepts the property as the root or as the first one found anywhere below it.
		Element property = "property".equals(localName(root)) ? root : find(root, "property");
		if (property == null)
			throw new XMLException(newMsg("no property in " + xml));
		return Element2Property(property, false);
	}

	/**
	 * Stores the document in the repository: inserted when new, else replacing the stored one.
	 */
	public void save(PersistentSession ps) throws RepositoryException, PropertyConvertionException
	{
		ReposBlob blob = new ReposBlob(ownerType, ownerName);
		try {
			// Written as UTF-8, the encoding the constructor reads back.
			blob.setBlob(getXMLDoc().getBytes("UTF8"));
		}
		catch (UnsupportedEncodingException e) {
			throw new PropertyConvertionException(newMsg(e.toString()));
		}
		// A document not yet stored is inserted and a stored one is updated; after either, the
		// handler counts it as stored.
		if (isNew)
			blob.write(ps);
		else
			blob.update(ps);
		isNew = false;
	}

	/**
	 * Stores the changed document in place of the stored one, through a repository session.
	 */
	public void updateXMLDoc() throws RepositoryException, PropertyConvertionException
	{
		PersistentSession ps;
		try {
			ps = EngineGlobals.getPersistentSession(2);
		}
		catch (InterchangeExceptions e) {
			throw new RepositoryException(e.getExceptionObject());
		}
		try {
			updateXMLDoc(ps);
		}
		finally {
			// Released even when the update fails, since the session was taken here.
			ps.release();
		}
	}

	public void updateXMLDoc(PersistentSession ps) throws RepositoryException, PropertyConvertionException
	{
		// Forces an update instead of an insert, even on a handler still marked as new.
		isNew = false;
		save(ps);
	}

	/**
	 * Removes the stored document of the given component.
	 */
	public void delete(String ownerType, String ownerName, PersistentSession ps) throws RepositoryException
	{
		// Uses the owner given here, not this handler's, and leaves the document and isNew as they
		// are.
		new ReposBlob(ownerType, ownerName).delete(ps);
	}

	private CxProperty[] getProps(Element section)
	{
		List properties = propertyElements(section);
		// An empty array, not null, when the section is missing.
		CxProperty[] props = new CxProperty[properties.size()];
		for (int i = 0; i < props.length; i++)
			props[i] = Element2Property((Element) properties.get(i), true);
		return props;
	}

	/**
	 * Builds the element of a property in the document and namespace of parent.
	 */
	private Element propertyElement(Element parent, String name, CxProperty prop, boolean encrypt) throws XMLException
	{
		// Built in parent's document and namespace but not attached; the caller decides where it
		// goes.
		Element property = createChild(parent, "property");
		appendText(property, "name", name);
		boolean encrypted = prop.getEncryptionFlag();
		String[] values = prop.getStringValues();
		for (int i = 0; values != null && i < values.length; i++) {
			String value = values[i];
			if (value == null || value.trim().length() == 0) {
				// a single space keeps a blank value from being dropped
				value = " ";
			}
			else if (encrypt && encrypted && key != null) {
				try {
					value = new CxEncryptJavaInterface().encrypt(value, key);
				}
				catch (EncryptionException e) {
					// An encryption failure stops the whole element instead of writing the value
					// in plain text.
					throw new XMLException(e.getExceptionObject());
				}
			}
			Element v = appendText(property, "value", value);
			// xml:space="preserve" keeps the single space and any other whitespace in a value as
			// written.
			v.setAttributeNS(XML_NS, "xml:space", "preserve");
		}
		CxProperty[] children = prop.getAllChildProps();
		for (int i = 0; children != null && i < children.length; i++)
			property.appendChild(propertyElement(property, children[i].getName(), children[i], encrypt));
		// isEncrypted is always written, as true or false, so a reader never has to fall back on
		// its absence.
		appendText(property, "isEncrypted", encrypted ? "true" : "false");
		if (prop.getUpdateMethod() != null)
			appendText(property, "updateMethod", prop.getUpdateMethod());
		Element location = createChild(property, "location");
		property.appendChild(location);
		int loc = prop.getLocation();
		appendText(location, "reposController", String.valueOf(ConnectorConstants.isControllerEndProp(loc)));
		appendText(location, "reposAgent", String.valueOf(ConnectorConstants.isAppEndProp(loc)));
		appendText(location, "localConfig", String.valueOf(ConnectorConstants.isLocalConfigProp(loc)));
		return property;
	}

	/**
	 * A new element of that local name in the document, namespace and prefix of parent.
	 */
	private static Element createChild(Element parent, String name)
	{
		// Taking parent's prefix and namespace makes new elements match the document's own, so the
		// local-name lookups find them.
		String prefix = parent.getPrefix();
		return parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(),
			prefix == null ? name : prefix + ":" + name);
	}

	private static Element appendText(Element parent, String name, String text)
	{
		Element element = createChild(parent, name);
		element.setTextContent(text);
		parent.appendChild(element);
		return element;
	}

	private static String localName(Node node)
	{
		// Without namespace awareness there is no local name, so the part after any prefix is
		// used. For example, cw:property gives property, and a name with no colon is kept whole,
		// because indexOf gives -1 and substring starts at 0.
		if (node.getLocalName() != null)
			return node.getLocalName();
		String name = node.getNodeName();
		return name.substring(name.indexOf(':') + 1);
	}

	/**
	 * The first element of that local name below parent, at any depth, or null.
	 */
	private static Element find(Element parent, String name)
	{
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			// Depth first: a match inside an earlier sibling wins over a later sibling.
			if (name.equals(localName(n)))
				return (Element) n;
			Element found = find((Element) n, name);
			if (found != null)
				return found;
		}
		return null;
	}

	private static Element child(Element parent, String name)
	{
		// Looks at direct children only, unlike find.
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling())
			if (n instanceof Element && name.equals(localName(n)))
				return (Element) n;
		return null;
	}

	private static String childText(Element parent, String name)
	{
		Element child = child(parent, name);
		// The text is trimmed, and the result is null when the child is missing.
		return child == null ? null : child.getTextContent().trim();
	}

	/**
	 * The property elements directly under a section; none when the section is null.
	 */
	private static List propertyElements(Element section)
	{
		List properties = new ArrayList();
		if (section == null)
			return properties;
		NodeList nodes = section.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++)
			if (nodes.item(i) instanceof Element && "property".equals(localName(nodes.item(i))))
				properties.add(nodes.item(i));
		return properties;
	}

	private static Document parse(String xml) throws XMLException
	{
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			// Namespace awareness gives every node a local name, so prefixed documents match by
			// local name.
			dbf.setNamespaceAware(true);
			// do not resolve external entities
			dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
			dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder db = dbf.newDocumentBuilder();
			// parse errors are thrown, not printed
			db.setErrorHandler(new DefaultHandler());
			return db.parse(new InputSource(new StringReader(xml)));
		}
		catch (Exception e) {
			// Any failure, including an unsupported parser feature, comes out as an XMLException.
			throw new XMLException(newMsg(e.toString()));
		}
	}

	private static String serialize(Document document)
	{
		try {
			StringWriter sw = new StringWriter();
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(sw));
			return sw.toString();
		}
		catch (Exception e) {
			throw new IllegalStateException(e.toString());
		}
	}

	private static CxExceptionObject newMsg(String text)
	{
		// Every message starts with the class name, so a logged failure shows where it came from.
		return CxContext.msgs.generateMsg("CxPropertyXMLDocHandler: " + text, 6);
	}
}
