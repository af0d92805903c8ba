package PrineVel.SOAPServices;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringWriter;
import java.io.UnsupportedEncodingException;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * A SOAP envelope as a DOM document: its header (operation, client and server information)
 * and its body. Base of the request and response documents of the metadata services.
 */
abstract class SOAPDocument implements SOAPConstants
{
	protected Document document;

	public Document getDocument()
	{
		return document;
	}

	public Node getHeaderNode()
	{
		// The header and body are found by local name, ignoring case and prefix, so an envelope
		// using another prefix still matches.
		return document == null ? null : child(document.getDocumentElement(), "Header");
	}

	public Node getBodyNode()
	{
		return document == null ? null : child(document.getDocumentElement(), "Body");
	}

	public String getDOMString() throws IOException
	{
		try {
			StringWriter sw = new StringWriter();
			// TransformerException is wrapped so that callers handle only IOException.
			TransformerFactory.newInstance().newTransformer().transform(new DOMSource(document), new StreamResult(sw));
			return sw.toString();
		}
		catch (TransformerException e) {
			throw new IOException(e.toString());
		}
	}

	public byte[] getDOMByteArray() throws IOException
	{
		return getDOMString().getBytes(DEFAULT_ENCODING);
	}

	/**
	 * A new envelope with an empty header and body.
	 */
	protected static Document newEnvelope()
	{
		try {
			Document doc = builderFactory().newDocumentBuilder().newDocument();
			Element envelope = doc.createElementNS(URI_SOAP_ENVELOPE, ENVELOPE_NODE_TAGNAME);
			// Declares the IBMCW_NS_PREFIX prefix for UTI_CW on the envelope, so elements appended
			// later in that namespace need no declaration of their own.
			envelope.setAttributeNS("http://www.w3.org/2000/xmlns/", PREFIX_XMLNS + ":" + IBMCW_NS_PREFIX, UTI_CW);
			doc.appendChild(envelope);
			envelope.appendChild(doc.createElementNS(URI_SOAP_ENVELOPE, HEADER_NODE_TAGNAME));
			envelope.appendChild(doc.createElementNS(URI_SOAP_ENVELOPE, BODY_NODE_TAGNAME));
			return doc;
		}
		catch (ParserConfigurationException e) {
			// This is thrown when the parser cannot turn off the entity features set in
			// builderFactory. It is made unchecked because no caller can recover from it.
			throw new IllegalStateException(e.toString());
		}
	}

	protected static Document parse(byte[] xml) throws IOException, SAXException
	{
		try {
			DocumentBuilder db = builderFactory().newDocumentBuilder();
			// parse errors are thrown, not printed
			db.setErrorHandler(new DefaultHandler());
			return db.parse(new ByteArrayInputStream(xml));
		}
		catch (ParserConfigurationException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	protected static byte[] bytes(String xml)
	{
		try {
			return xml.getBytes(DEFAULT_ENCODING);
		}
		catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e.toString());
		}
	}

	/**
	 * Builds a new factory on each call. Namespace awareness is needed so that getLocalName and
	 * getNamespaceURI are set; the envelope check in SOAPRequestDocument depends on both.
	 */
	private static DocumentBuilderFactory builderFactory() throws ParserConfigurationException
	{
		DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
		dbf.setNamespaceAware(true);
		// do not resolve external entities
		dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
		dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		return dbf;
	}

	/**
	 * Appends an element of the given qualified tag name (SOAP-ENV: or t:) to parent, holding
	 * text when that is not null.
	 */
	protected static Element append(Node parent, String tagName, String text)
	{
		Document doc = parent.getOwnerDocument();
		// The namespace is chosen by prefix: tag names starting with SOAP_ENV_STRING go in the
		// SOAP envelope namespace, and all others go in UTI_CW.
		Element element = doc.createElementNS(tagName.startsWith(SOAP_ENV_STRING) ? URI_SOAP_ENVELOPE : UTI_CW, tagName);
		if (text != null)
			element.setTextContent(text);
		parent.appendChild(element);
		return element;
	}

	/**
	 * The first child element of parent whose local name is name, ignoring case; null if none.
	 */
	protected static Element child(Node parent, String name)
	{
		if (parent == null)
			return null;
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			// getLocalName is null for nodes created without a namespace. The node name is used
			// instead, with any prefix cut off.
			String local = n.getLocalName() != null ? n.getLocalName() : n.getNodeName();
			if (name.equalsIgnoreCase(local.substring(local.indexOf(':') + 1)))
				return (Element) n;
		}
		return null;
	}

	/**
	 * The trimmed text of the named child of parent, or null.
	 */
	protected static String childText(Node parent, String name)
	{
		Element e = child(parent, name);
		return e == null ? null : e.getTextContent().trim();
	}

	/**
	 * The local part of a qualified tag name such as "t:serverName".
	 */
	protected static String local(String tagName)
	{
		// A name without a colon gives indexOf -1, so substring(0) returns the whole name.
		return tagName.substring(tagName.indexOf(':') + 1);
	}
}
