package PrineVel.SOAPServices;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

/**
 * The server's SOAP response to a metadata request: the request's envelope with the server
 * named in its header and the handler's results (or a SOAP fault) in its body.
 */
public class SOAPResponseDocument extends SOAPDocument
{
	/**
	 * The response built in the request's document, whose body the handler has filled.
	 */
	public SOAPResponseDocument(Document requestDocument, String serverName, String serverVersion)
	{
		// The request's document is used as is, so changes made here also appear through the
		// request object.
		document = requestDocument;
		setServer(serverName, serverVersion);
	}

	/**
	 * A response received as text; with validate, text that is not a SOAP envelope with a
	 * body is refused.
	 */
	public SOAPResponseDocument(String response, boolean validate) throws IOException, SAXException
	{
		document = parse(bytes(response));
		// Without validate, any well-formed XML is accepted, and getBodyNode may then return null.
		if (validate && getBodyNode() == null)
			throw new SAXException("The response is not a SOAP envelope with a body");
	}

	/**
	 * A new envelope naming the server, with an empty body.
	 */
	protected SOAPResponseDocument(String serverName, String serverVersion)
	{
		document = newEnvelope();
		setServer(serverName, serverVersion);
	}

	private void setServer(String serverName, String serverVersion)
	{
		Node header = getHeaderNode();
		if (header == null) {
			Element envelope = document.getDocumentElement();
			// The header is inserted as the first child of the envelope, ahead of the body.
			header = envelope.insertBefore(document.createElementNS(URI_SOAP_ENVELOPE, HEADER_NODE_TAGNAME), envelope.getFirstChild());
		}
		// Each call adds another server information element; one already present in the request
		// stays.
		Element serverInfo = append(header, SERVERINFORMATION_NODE_TAGNAME, null);
		append(serverInfo, SERVERNAME_NODE_TAGNAME, serverName);
		append(serverInfo, SERVERVERSION_NODE_TAGNAME, serverVersion);
	}

	/**
	 * Whether the body holds a SOAP fault.
	 */
	public boolean isErrorResponse()
	{
		return child(getBodyNode(), local(FAULT_NODE_TAGNAME)) != null;
	}

	/**
	 * The CxSOAPFault of each error in the fault's detail; empty when there is no fault.
	 */
	public List getFaults()
	{
		List faults = new ArrayList();
		Element detail = child(child(getBodyNode(), local(FAULT_NODE_TAGNAME)), local(FAULTDETAIL_NODE_TAGNAME));
		if (detail == null)
			return faults;
		for (Node n = detail.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (!(n instanceof Element))
				continue;
			String number = childText(n, local(ERRORNUMBER_NODE_TAGNAME));
			// A missing error number gives 0. Non-numeric text throws NumberFormatException.
			faults.add(new CxSOAPFault(Integer.valueOf(number == null ? "0" : number),
				childText(n, local(ERRORSTRING_NODE_TAGNAME)),
				childText(n, local(ERROREXPLAINATION_NODE_TAGNAME))));
		}
		return faults;
	}
}
