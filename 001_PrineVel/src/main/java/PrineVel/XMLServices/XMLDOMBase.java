package PrineVel.XMLServices;

import PrineVel.CxExceptionObject;
import PrineVel.Exceptions.XMLException;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base of the XML writers and handlers: keeps one DOM document and builds it element by
 * element.
 */
public class XMLDOMBase
{
	private Document doc;

	public XMLDOMBase()
	{
	}

	public void setDoc(Document doc)
	{
		this.doc = doc;
	}

	/**
	 * Starts a new empty document whose root element has the given name, and returns that root.
	 */
	public Element createDOM(String rootName) throws XMLException
	{
		try {
			DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
			dbf.setNamespaceAware(true);
			// Each call replaces the current document, so elements made before it stay in the old
			// document and can't be appended to the new root.
			doc = dbf.newDocumentBuilder().newDocument();
		}
		catch (ParserConfigurationException e) {
			throw new XMLException(new CxExceptionObject("XMLDOMBase", 0, 0, e.toString()));
		}
		Element root = doc.createElement(rootName);
		doc.appendChild(root);
		return root;
	}

	/**
	 * Appends a child element with the given name to parent, holding text when that is not null.
	 */
	public Element addElement(Element parent, String name, String text)
	{
		// Needs a document from createDOM or setDoc first. Elements are always made by, and belong
		// to, the current document.
		Element element = doc.createElement(name);
		if (text != null)
			element.appendChild(doc.createTextNode(text));
		parent.appendChild(element);
		return element;
	}

	public void setAttribute(Element element, String name, String value)
	{
		element.setAttribute(name, value);
	}

	public void setAttribute(Element element, String name, int value)
	{
		element.setAttribute(name, Integer.toString(value));
	}

	public void setAttribute(Element element, String name, long value)
	{
		element.setAttribute(name, Long.toString(value));
	}
}
