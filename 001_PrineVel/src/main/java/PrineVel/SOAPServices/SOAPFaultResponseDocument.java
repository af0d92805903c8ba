package PrineVel.SOAPServices;

import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * A SOAP response whose body holds only a fault: its code and string, and in its detail the
 * number, text and explanation of each error.
 */
public class SOAPFaultResponseDocument extends SOAPResponseDocument
{
	/**
	 * A fault response in a new envelope.
	 */
	public SOAPFaultResponseDocument(String serverName, String serverVersion)
	{
		super(serverName, serverVersion);
		// The body of a new envelope is empty, so the fault is its only child; fault() finds it by
		// name.
		append(getBodyNode(), FAULT_NODE_TAGNAME, null);
	}

	/**
	 * A fault response in the request's document, whose body is emptied.
	 */
	public SOAPFaultResponseDocument(Document requestDocument, String serverName, String serverVersion)
	{
		super(requestDocument, serverName, serverVersion);
		Node body = getBodyNode();
		if (body == null)
			body = append(document.getDocumentElement(), BODY_NODE_TAGNAME, null);
		// Removing every child leaves the fault as the only content of the body, with none of the
		// request's parameters.
		while (body.getFirstChild() != null)
			body.removeChild(body.getFirstChild());
		append(body, FAULT_NODE_TAGNAME, null);
	}

	/**
	 * Sets the fault code (e.g. "Client", "Server") and the fault string.
	 */
	public void addFaultCode(String faultCode, String faultString)
	{
		Element fault = fault();
		Element code = child(fault, local(FAULTCODE_NODE_TAGNAME));
		if (code == null)
			code = (Element) fault.insertBefore(append(fault, FAULTCODE_NODE_TAGNAME, null), fault.getFirstChild());
		code.setTextContent(faultCode);
		Element string = child(fault, local(FAULTSTRING_NODE_TAGNAME));
		if (string == null)
			string = (Element) fault.insertBefore(append(fault, FAULTSTRING_NODE_TAGNAME, null), code.getNextSibling());
		string.setTextContent(faultString);
	}

	/**
	 * Adds an error to the fault's detail.
	 */
	public void addFaultDetail(String errorNumber, String errorString, String errorExplanation)
	{
		Element fault = fault();
		Element detail = child(fault, local(FAULTDETAIL_NODE_TAGNAME));
		if (detail == null)
			detail = append(fault, FAULTDETAIL_NODE_TAGNAME, null);
		// Each call adds one more error element; earlier ones are kept.
		Element error = append(detail, ERRORINFORMATION_NODE_TAGNAME, null);
		append(error, ERRORNUMBER_NODE_TAGNAME, errorNumber);
		append(error, ERRORSTRING_NODE_TAGNAME, errorString);
		append(error, ERROREXPLAINATION_NODE_TAGNAME, errorExplanation);
	}

	/**
	 * Adds each CxSOAPFault of the list to the fault's detail.
	 */
	public void addFaultDetail(List faults)
	{
		for (int i = 0; i < faults.size(); i++) {
			// Every element must be a CxSOAPFault, or a ClassCastException is thrown. An empty
			// list adds nothing.
			CxSOAPFault f = (CxSOAPFault) faults.get(i);
			addFaultDetail(String.valueOf(f.getErrorNumber()), f.getErrorMsg(), f.getErrorExpl());
		}
	}

	private Element fault()
	{
		return child(getBodyNode(), local(FAULT_NODE_TAGNAME));
	}
}
