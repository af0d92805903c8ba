package PrineVel.XMLServices.ConnectorUtilities;

import java.io.StringWriter;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The return status of a request sent to a stand-alone connector, as an XML document holding
 * the error text and the source (the numeric status).
 */
public class CwReturnDescriptorCmd
{
	private String errorString;
	private String source;

	public void setErrorString(String errorString)
	{
		this.errorString = errorString;
	}

	public void setSource(String source)
	{
		this.source = source;
	}

	/**
	 * The descriptor as XML text: a ReturnDescriptor element with ErrorString and Source
	 * children; a null value gives an empty element.
	 */
	public String getContent() throws Exception
	{
		// A fresh document is built on each call, so the content follows the latest setter calls.
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
		Element root = doc.createElement("ReturnDescriptor");
		doc.appendChild(root);
		Element error = doc.createElement("ErrorString");
		error.setTextContent(errorString);
		root.appendChild(error);
		Element src = doc.createElement("Source");
		src.setTextContent(source);
		root.appendChild(src);
		StringWriter sw = new StringWriter();
		// The serializer escapes the text, so error text containing < or & stays well-formed; the
		// default transformer also writes an XML declaration.
		TransformerFactory.newInstance().newTransformer().transform(new DOMSource(doc), new StreamResult(sw));
		return sw.toString();
	}
}
