package PrineVel.dom;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Attr;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * The Element class is a wrapper class for the DOM Element class. This class
 * exists to make most common DOM operations easier.
 */
public class Element {

	public final static String COPYRIGHT =					"(C) Copyright Sample Vendor 1997, 2003.";

	private static final String ATTR_XML_NS =				"xmlns";
	private static final String PREFIX_XML_NS =				"xmlns:";
	private static final int PREFIX_XML_NS_LEN =			PREFIX_XML_NS.length();

	private final org.w3c.dom.Element m_element;

	/**
	 * Constructs the Element wrapper.
	 *
	 * @param originalElement The DOM wrapped by this Element class
	 */
	public Element(org.w3c.dom.Element originalElement) {
		m_element = originalElement;
		return;
	}

	/**
	 * returns the Attribute stored in an Element where one does not have defined
	 * namespaces (e.g. for something like a Control File). If the Element has
	 * a namespace defined, or the Attribute was within a Namespace this function
	 * should not be called.
	 * @param name The name of the Attribute to retrieve
	 * @return An Attribute wrapping the attribute node (the node is null if there is none)
	 */
	public Attribute getAttribute(String name) {
		 return getAttribute(name,null);
	}

	/**
	 * Returns the Attribute stored in an Element where namespaces are defined.
	 * @param name The name of the Attribute to retrieve
	 * @param namespace The namespace to search for the named Attribute
	 * @return An Attribute wrapping the attribute node (the node is null if there is none)
	 */
	public Attribute getAttribute(String name, Namespace namespace) {
		// A null namespace uses the non-namespace lookup, which matches by qualified name; with a
		// namespace the match is by URI and local name, so the prefix is ignored. The DOM returns
		// null for a missing attribute and the wrapper is still created around it, so callers must
		// check the wrapped node rather than the returned object.
		Attr attr = (namespace == null) ? m_element.getAttributeNode(name) : m_element.getAttributeNodeNS(namespace.getURI(),name);
		return new Attribute(attr);
	}

	/**
	 * Returns the named Attribute if one exists (where the Element does not contain
	 * Namespace information and does not reside within a Namespace.
	 * @param name The name of the Attribute to retrieve
	 * @return The value for the named Attribute. (If the Attribute does not exist
	 * then this function will return null.)
	 */
	public String getAttributeValue(String name) {
		return getAttributeValue(name, null);
	}

	/**
	 * Returns an Attribute value based on the Boolean type of the attribute
	 * (Defaults to false for null).
	 * @param name Name of the Attribute to search for
	 * @return Boolean value for the named Attribute
	 */
	public boolean getAttributeBooleanValue(String name) {
		return getAttributeBooleanValue(name, null);
	}

	/**
	 * Returns an Attribute value based on the Double type of the attribute.
	 * (Defaults to 0 for null). 
	 * @param name Name of the Attribute to search for
	 * @return Double value for the named Attribute
	 */
	public double getAttributeDoubleValue(String name) {
		return getAttributeDoubleValue(name, null);
	}

	/** 
	 * Returns an Attribute value based on the Float type of the attribute.
	 * (Defaults to 0 for null).
	 * @param name Name of the Attribute to search for
	 * @return Float value for the named Attribute
	 */ 
	public float getAttributeFloatValue(String name) {
		return getAttributeFloatValue(name, null);
	}

	/** 
	 * Returns an Attribute value based on the Int type of the attribute. (Defaults
	 * to 0 for null)   
	 * @param name Name of the Attribute to search for
	 * @return Int value for the named Attribute
	 */ 
	public int getAttributeIntValue(String name) {
		return getAttributeIntValue(name, null);
	}

	/** 
	 * Returns an Attribute value based on the Long type of the attribute. (Defaults
	 * to 0 for null). 
	 * @param name Name of the Attribute to search for
	 * @return Long value for the named Attribute
	 */ 
	public long getAttributeLongValue(String name) {
		return getAttributeLongValue(name, null);
	}

	/**
	 * Returns the value for the named Attribute inside the current Namespace. (If
	 * the Attribute does not exist then this function will return null.)
	 * @param name The name of the Attribute to retrieve
	 * @param namespace The namespace to search for the named Attribute
	 * @return The value for the named Attribute. 
	 */
	public String getAttributeValue(String name, Namespace namespace) {
		// The hasAttribute check is needed because DOM getAttribute returns an empty string, not
		// null, for a missing attribute; this keeps "absent" (null) distinct from "present but
		// empty" ("").
		String value = null;
		if (namespace == null) {
			if (m_element.hasAttribute(name)) {
				value = m_element.getAttribute(name);
			} 	
		} else if (m_element.hasAttributeNS(namespace.getURI(),name)) {
			value = m_element.getAttributeNS(namespace.getURI(), name);			
		}
		return value;
	}

	/**
	 * Returns an Attribute value based on the Boolean type of the attribute and
	 * the current Namespace. (Defaults to false for null).
	 * @param name Name of the Attribute to search for
	 * @param namespace The Namespace that the Attribute is a part of.
	 * @return Boolean value for the named Attribute
	 */
	public boolean getAttributeBooleanValue(String name, Namespace namespace) {
		String value = getAttributeValue(name, namespace);
		// Both absent and empty values map to false; any other text is true only if it equals
		// "true" ignoring case, so "yes" or "1" give false.
		if ((value == null) || "".equals(value)) {
			return false;
		}
		return Boolean.valueOf(value).booleanValue();
	}

	/**
	 * Returns an Attribute value based on the Double type of the attribute and
	 * the current Namespace. (Defaults to 0 for null).
	 * @param name Name of the Attribute to search for
	 * @param namespace The Namespace that the Attribute is a part of.
	 * @return Double value for the named Attribute
	 */
	public double getAttributeDoubleValue(String name, Namespace namespace) {
		String value = getAttributeValue(name, namespace);
		// Absent or empty gives 0; any other unparsable text throws NumberFormatException rather
		// than defaulting.
		if ((value == null) || "".equals(value)) {
			return 0;
		}
		return Double.parseDouble(value);
	}

	/**
	 * Returns an Attribute value based on the Float type of the attribute and the
	 * current Namespace. (Defaults to 0 for null).
	 * @param name Name of the Attribute to search for
	 * @param namespace The Namespace that the Attribute is a part of.
	 * @return Float value for the named Attribute
	 */
	public float getAttributeFloatValue(String name, Namespace namespace) {
		String value = getAttributeValue(name, namespace);
		if ((value == null) || "".equals(value)) {
			return 0;
		}
		return Float.parseFloat(value);
	}

	/**
	 * Returns an Attribute value based on the Int type of the attribute and the
	 * current Namespace. (Defaults to 0 for null). 
	 * @param name Name of the Attribute to search for
	 * @param namespace The Namespace that the Attribute is a part of.
	 * @return Int value for the named Attribute
	 */
	public int getAttributeIntValue(String name, Namespace namespace) {
		String value = getAttributeValue(name, namespace);
		if ((value == null) || "".equals(value)) {
			return 0;
		}
		// Integer.parseInt rejects values outside the int range and decimal text such as "1.5",
		// throwing NumberFormatException.
		return Integer.parseInt(value);
	}

	/**
	 * Returns an Attribute value based on the Long type of the attribute and the
	 * current Namespace. (Defaults to 0 for null). 
	 * @param name Name of the Attribute to search for
	 * @param namespace The Namespace that the Attribute is a part of.
	 * @return Long value for the named Attribute
	 */
	public long getAttributeLongValue(String name, Namespace namespace) {
		String value = getAttributeValue(name, namespace);
		if ((value == null) || "".equals(value)) {
			return 0;
		}
		return Long.parseLong(value);
	}

	/**
	 * Returns the local name of the element (without namespace/prefix qualifiers).
	 * @return Local name without namespace/prefix qualifiers.
	 */
	public String getName() {
		// getLocalName is null for elements created with non-namespace DOM methods (as
		// createElement does when given a null namespace), so this can return null.
		return m_element.getLocalName();
	}

	/**
	 * Returns the prefix of the namespace for this Element (null if none).
	 * @return The prefix of the namespace for this Element or null if none.
	 */ 
	public String getPrefix() {
		return m_element.getPrefix();
	}

	/**
	 * Returns the full, namespace URI associated with the current Element (null
	 * if none).
	 * @return Namespace associated with this Element (or null if none)
	 */
	public String getURI() {
		return m_element.getNamespaceURI();
	}

	/**
	 * Returns the current namespace associated with this Element. Only returns the
	 * most recent namespace definition (does not return namespace definitions used
	 * in an ancestor Elements).
	 * @return Namespace object.
	 */
	public Namespace getNamespace() {
		// Namespace.getNamespace returns null when the element has no namespace URI, so callers
		// must handle a null result.
		return Namespace.getNamespace(m_element.getPrefix(),m_element.getNamespaceURI());
	}

	/**
	 * Returns a list of additional Namespaces declared on this Element.
	 * @return List of additional Namespaces associated with this Element.
	 */
	public List getAdditionalNamespaces() {
		ArrayList namespaceList = new ArrayList();
		NamedNodeMap attrs = m_element.getAttributes();
		// The attribute map is live, so the count is read once and the element is not modified
		// during the loop.
		int nAttrs = attrs.getLength();
		for (int i = 0; i < nAttrs; i++) {
			Node attr = attrs.item(i);
			if (attr.getNodeType() == Node.ATTRIBUTE_NODE) {
				Attr attribute = (Attr)attr;
				String name = attribute.getName();
				// Only prefixed declarations are collected; a default "xmlns" declaration has no
				// colon and is skipped. For "xmlns:soap" the prefix taken is "soap".
				if (name.startsWith(PREFIX_XML_NS)) {
					namespaceList.add(Namespace.getNamespace(name.substring(PREFIX_XML_NS_LEN),attribute.getNodeValue()));
				}
			}
		}
		// The returned list is read-only; a caller that changes it gets
		// UnsupportedOperationException.
		return Collections.unmodifiableList(namespaceList);
	}

	/**
	 * Return a List of children that match the current namespace (through get-NamespaceURI)
	 * @param namespace the namespace to search
	 * @return A list of children for this element in the supplied namespace 
	 */
	public List getChildren(Namespace namespace) {
		return getChildren(null,namespace);
	}

	/**
	 * Returns a List of children that match and supplied local name. Restrict to
	 * a namespace if it is not null. If the local name is null restrict only by
	 * the namespace.
	 * @param localName The name (without the prefix or the colon) of the nodes
	 * to screen for.
	 * @param namespace A namespace object for which the Element should be in to
	 * be returned.
	 * @return List of child Elements that match both the namespace and the local 
	 * name (if required). 
	 */
	public List getChildren(String localName, Namespace namespace) {
		ArrayList list = new ArrayList();
		NodeList childNodes = m_element.getChildNodes();
		int nNodes = childNodes.getLength();
		for (int i = 0; i < nNodes; i++) {
			Node node = childNodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				org.w3c.dom.Element child = (org.w3c.dom.Element) node;
				String childName = child.getLocalName();
				String childNamespace = child.getNamespaceURI();
				// A null namespace or null localName acts as a wildcard; passing both null returns
				// every child element. The URI comparison calls namespace.getURI().equals, so the
				// child's URI may be null but the namespace's may not.
				if (((namespace==null) || namespace.getURI().equals(childNamespace)) && ((localName==null) || localName.equals(childName))) {
					list.add(new Element(child));
				}
			}
		}
		// Only direct children are searched, in document order, and the result is read-only.
		return Collections.unmodifiableList(list);
	}

	/**
	 * Return the first Element with a matching namespace uri.
	 * @param namespace namespace that elements will be checked against (by uri).
	 * @return Element with a matching namespace (or null if there is no matching element). 
	 */
	public Element getChild(Namespace namespace) {
		return getChild(null,namespace);
	}

	/**
	 * Return the first child Element with matching local name (or null if no elements). 
	 * Optionally selects first child element with matching namespace. 
	 * @param localName The local name (no prefix, no colon) of the Element(s) to select between.
	 * @param namespace The namespace of the Element(s) to select between.
	 * @return The first matching Element (or null if there is no matching Element).
	 */
	public Element getChild(String localName, Namespace namespace) {
		NodeList childNodes = m_element.getChildNodes();
		int nNodes = childNodes.getLength();
		for (int i = 0; i < nNodes; i++) {
			Node node = childNodes.item(i);
			if (node.getNodeType() == Node.ELEMENT_NODE) {
				org.w3c.dom.Element child = (org.w3c.dom.Element)node;
				String childName = child.getLocalName();
				String childNamespace = child.getNamespaceURI();
				// Same matching rules as getChildren, but it stops at the first match in document
				// order.
				if (((namespace==null) || namespace.getURI().equals(childNamespace)) && ((localName==null) || localName.equals(childName))) {
					return new Element(child);
				}
			}
		}
		return null;
	}

	/**
	 * Returns the text (PCDATA) associated with this element. If there are multiple
	 * text nodes then only the first one is returned (this function does not
	 * concatenate the text). 
	 * @return A String containing the first text data in this Element.
	 */
	public String getText() {
		NodeList childNodes = m_element.getChildNodes();
		int nNodes = childNodes.getLength();
		for (int i = 0; i < nNodes; i++) {
			Node node = childNodes.item(i);
			// Only TEXT_NODE is checked, so CDATA sections are skipped, and text split across
			// several nodes returns just the first piece.
			if (node.getNodeType() == Node.TEXT_NODE) {
				return ((Text) node).getData();
			}
		}
		// Null means no text child exists, which is different from an empty string.
		return null;
	}

	/**
	 * Return text from first matching child element (if exists).
	 * @param localName The name (without prefix) of the element to select.
	 * @param namespace The namespace of the element to select.
	 * @return The text data of the first child Element matching the preset criteria.
 	 */
	public String getChildText(String localName, Namespace namespace) {
		Element childElement = getChild(localName, namespace);
		return (childElement != null) ? childElement.getText() : null;
	}

	/**
	 * Creates a new Element with the given name and Namespace.
	 * @param localName The local name that the Element will have
	 * @param namespace An optional Namespace that the new Element will refer to
	 * @return The newly created Element
	 */
	public Element createElement(String localName, Namespace namespace) {
		org.w3c.dom.Document docVar = m_element.getOwnerDocument();
		// The new node belongs to this element's owner document but is not attached; addContent
		// must be called to place it in the tree. With a prefixed Namespace the qualified name is
		// "prefix:localName".
		org.w3c.dom.Element e = (namespace == null) ? docVar.createElement(localName) : docVar.createElementNS(namespace.getURI(), namespace.getQualifiedName(localName));
		return new Element(e);
	}

	/**
	 * Adds a new namespace declaration to the element.
	 * @param namespace Adds the namespace to the declarations on the current Element
	 * (if it is not null). 
	 */
	public void addNamespaceDeclaration(Namespace namespace) {
		if (namespace != null) {
			// A prefixed namespace becomes "xmlns:prefix"; an empty prefix declares the default
			// namespace with plain "xmlns".
			String attrName = namespace.hasPrefix() ? (PREFIX_XML_NS + namespace.getPrefix()) : ATTR_XML_NS;
			m_element.setAttribute(attrName,namespace.getURI());
		}
	}

	/**
	 * Sets (creates if necessary) an attribute with a given string value.
	 * @param name The name of the Attribute to modify
	 * @param value The new value for the Attribute (if the value is null then
	 * this method will not change the value). 
	 */
	public void setAttribute(String name, String value) {
		// A null value leaves any existing attribute untouched; it does not remove it.
		if (value!=null) {
			m_element.setAttribute(name, value);
		}
	}

	/**
	 * Sets (creates if necessary) an attribute with a given int value.
	 * @param name The name of the Attribute to modify
	 * @param value The new value for the Attribute
	 */
	public void setAttribute(String name, int value) {
		setAttribute(name,Integer.toString(value));
	}

	/**
	 * Sets (creates if necessary) an attribute with a given long value.
	 * @param name The name of the Attribute to modify
	 * @param value The new value for the Attribute
	 */
	public void setAttribute(String name, long value) {
		setAttribute(name,Long.toString(value));
	}

	/**
	 * Sets (creates if necessary) an attribute with a given boolean value.
	 * @param name The name of the Attribute to modify
	 * @param value The new value for the Attribute (stored as "true" or "false")
	 */
	public void setAttribute(String name, boolean value) {
		setAttribute(name, value ? "true" : "false");
	}

	/**
	 * Sets (creates if necessary) an attribute with a given string value, using
	 * the name qualified by the prefix of the given Namespace.
	 * @param name The name of the Attribute to modify
	 * @param value The new value for the Attribute
	 * @param ns the Namespace of the Attribute
	 */
	public void setAttribute(String name, String value, Namespace ns) {
		// This writes a prefixed name through non-namespace setAttribute, so the attribute carries
		// no namespace URI; the prefix must also be declared, for example with
		// addNamespaceDeclaration, or the serialized output will not resolve it. ns must not be
		// null.
		m_element.setAttribute(ns.getQualifiedName(name), value);
	}

	/**
	 * Adds a new Text node (with the specified text) to the current Element.
	 * @param content The String to be added as Text content to the current Element (if
	 * the text is null the function will simply exit).
	 * @return The current Element to allow chaining of calls to setText and
	 * addContent (e.g. Element.setText("New Text").addContent(newElement); ) 
	 */
	public Element setText(String content) {
		if (content != null) {
			org.w3c.dom.Document docVar = m_element.getOwnerDocument();
			Text textVar = docVar.createTextNode(content);
			// Each call appends another text node and never replaces earlier text; calling it
			// twice produces two text children, of which getText returns only the first.
			m_element.appendChild(textVar);
		}
		return(this);
	}

	/**
	 * Adds a new Element to the current Element as a child of the current Element.
	 * (Does not perform any validity checks).
	 * @param element The Element to be added as a child of the current Element
	 * @return The current Element to allow chaining of calls to setText and
	 * addContent (e.g. Element.setText("New Text").addContent(newElement); )
	 */
	public Element addContent(Element element) {
		// DOM appendChild moves the node if it already has a parent, and the node must come from
		// the same owner document, as createElement guarantees.
		m_element.appendChild(element.m_element);
		return(this);
	}

	/**
	 * Convenience function for adding an element with a Text node child built from the given
	 * text.
	 * @param localName local name of the Element to be added to this Element.
	 * @param namespace namespace for the Element to be added to this Element (or null if none).
	 * @param text text to be added as a Text child of the new Element
	 * @return Newly added Element (or null if no Element added because the text was null)
	 * @throws DOMException declared for callers of this method
	 */
	public Element addSimpleContent(String localName, Namespace namespace, String text) throws DOMException {
		// A null text adds nothing and returns null, so an optional value yields no empty element.
		if (text != null) {
			Element newChild = createElement(localName, namespace);
			newChild.setText(text);
			this.addContent(newChild);
			return newChild;
		} else {
			return null;
		}
	}

	/**
	 * Get simple content from Element. Looks for a Element with the given local name
	 * and namespace and extracts the text from that Element. (Shortcut for getChildText).
	 * @param localName local name of the Element to get the text from.
	 * @param namespace namespace of the Element to get the text from. 
	 * @return Text value of that Element.
	 */
	public String getSimpleContent(String localName, Namespace namespace) {
		return getChildText(localName,namespace);
	}

	/**
	 * Returns the Element wrapped by this wrapper class.
	 * @return The internal element wrapped by this class.
	 */
	public org.w3c.dom.Element getDOMElement() {
		return m_element;
	}
}
