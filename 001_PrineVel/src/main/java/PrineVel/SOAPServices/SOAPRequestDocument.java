package PrineVel.SOAPServices;

import Server.metadata.SOAPRouter;

import java.util.ArrayList;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A SOAP request to the server's metadata services: the header names the target module,
 * operation and sub-operation (which select the handler) and the client; the body holds the
 * operation's parameters. A request read from text is checked, and its problems are kept as
 * SOAP faults for the fault response.
 */
public class SOAPRequestDocument extends SOAPDocument
{
	private String faultCode;
	private String faultString;
	private List faults = new ArrayList();

	/**
	 * A new request for the given operation; subOperation may be null.
	 */
	public SOAPRequestDocument(String module, String operation, String subOperation,
		String clientName, String clientVersion)
	{
		document = newEnvelope();
		Node header = getHeaderNode();
		Element opInfo = append(header, OPERATIONINFO_NODE_TAGNAME, null);
		append(opInfo, TARGETMODULENAME_NODE_TAGNAME, module);
		append(opInfo, TARGETOPERATIONNAME_NODE_TAGNAME, operation);
		if (subOperation != null)
			append(opInfo, TARGETSUBOPERATIONNAME_NODE_TAGNAME, subOperation);
		Element clientInfo = append(header, CLIENTINFORMATION_NODE_TAGNAME, null);
		append(clientInfo, CLIENTTOOL_NODE_TAGNAME, clientName);
		append(clientInfo, CLIENTVERSION_NODE_TAGNAME, clientVersion);
	}

	/**
	 * A request received as text; getDocument gives null when it cannot be parsed.
	 */
	public SOAPRequestDocument(String request)
	{
		// The text is encoded in DEFAULT_ENCODING before parsing.
		this(bytes(request));
	}

	/**
	 * A request received as bytes; getDocument gives null when it cannot be parsed.
	 */
	public SOAPRequestDocument(byte[] request)
	{
		try {
			document = parse(request);
		}
		catch (Exception e) {
			document = null;
			return;
		}
		Element envelope = document.getDocumentElement();
		String envelopeName = envelope.getLocalName();
		// The checks run in order and only the first one that fails is recorded. A wrong namespace
		// or root name gives a VersionMismatch fault; the module is read from header, operation
		// information, target module name.
		if (!URI_SOAP_ENVELOPE.equals(envelope.getNamespaceURI()) || !local(ENVELOPE_NODE_TAGNAME).equalsIgnoreCase(envelopeName))
			addProblem(SOAP_FC_VERSIONMISMATCH, "The request is not a SOAP envelope", envelopeName);
		else if (getBodyNode() == null)
			addProblem(SOAP_FC_CLIENT, "Incorrect input SOAP Request", "The SOAP request has no body");
		else if (getModule() == null)
			addProblem(SOAP_FC_CLIENT, "Incorrect input SOAP Request", "The SOAP request names no target module");
	}

	private void addProblem(String code, String string, String explanation)
	{
		faultCode = code;
		faultString = string;
		// Every fault from a check carries ERR_PARSE_ERROR. faultCode and faultString are
		// overwritten, so they hold the last problem.
		faults.add(new CxSOAPFault(ERR_PARSE_ERROR, string, explanation));
	}

	/**
	 * Whether the request failed its checks.
	 */
	public boolean anyProblem()
	{
		return !faults.isEmpty();
	}

	/**
	 * The SOAP fault code of the failed check (e.g. "Client"), or null.
	 */
	public String getSOAPFaultCode()
	{
		return faultCode;
	}

	public String getFaultString()
	{
		return faultString;
	}

	/**
	 * The CxSOAPFault of each failed check.
	 */
	public List getFaults()
	{
		return faults;
	}

	/**
	 * The key of the handler of the request: module, operation and sub-operation joined.
	 */
	public String getHandlerKey()
	{
		Element opInfo = child(getHeaderNode(), local(OPERATIONINFO_NODE_TAGNAME));
		// The operation and sub-operation are passed as null when their elements are absent.
		return SOAPRouter.composeKey(getModule(),
			childText(opInfo, local(TARGETOPERATIONNAME_NODE_TAGNAME)),
			childText(opInfo, local(TARGETSUBOPERATIONNAME_NODE_TAGNAME)));
	}

	private String getModule()
	{
		return childText(child(getHeaderNode(), local(OPERATIONINFO_NODE_TAGNAME)), local(TARGETMODULENAME_NODE_TAGNAME));
	}

	public void removeBodyNode()
	{
		Node body = getBodyNode();
		// The parent of the body is the envelope.
		if (body != null)
			body.getParentNode().removeChild(body);
	}

	/**
	 * Appends body to the envelope as its body.
	 */
	public void setBody(Element body)
	{
		// The body is appended after the existing children. getBodyNode returns the first body, so
		// an old body must be removed first for this one to be seen.
		document.getDocumentElement().appendChild(body);
	}
}
