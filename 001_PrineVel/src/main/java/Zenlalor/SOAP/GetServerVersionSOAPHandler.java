/*
 * Answers the SOAP request routed by module "jts" and operation "getServerVersion" by appending a
 * fixed version string to the response node as a text node; the request node and the session
 * context are not read.
 */
package Zenlalor.SOAP;

import PrineVel.SOAPServices.CxSOAPHandler;

import Server.SecurityServices.CwSessionContext;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

public class GetServerVersionSOAPHandler implements CxSOAPHandler
{

	/* (non-Javadoc)
	 * @see PrineVel.SOAPServices.CxSOAPHandler#handleSOAPRequest(org.w3c.dom.Node, org.w3c.dom.Node, Server.SecurityServices.CwSessionContext)
	 */
	public void handleSOAPRequest(Node requestNode, Node responseNode,
			CwSessionContext ctx)
	{
        // The text node is created from the response's own document, because DOM nodes can only be
        // appended within the document that created them.
        Document doc = responseNode.getOwnerDocument();
        
        
        Node serverVersionNode = doc.createTextNode("4.3.0.3");
        responseNode.appendChild(serverVersionNode);

	}

	/* (non-Javadoc)
	 * @see PrineVel.SOAPServices.CxSOAPHandler#getModule()
	 */
	public String getModule()
	{
		return "jts";
	}

	/* (non-Javadoc)
	 * @see PrineVel.SOAPServices.CxSOAPHandler#getOperation()
	 */
	public String getOperation()
	{
		return "getServerVersion";
	}
	
	public String getSubOperation() {
		return null;
	}
}
