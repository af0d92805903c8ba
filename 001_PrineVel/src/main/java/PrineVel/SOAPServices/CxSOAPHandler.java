package PrineVel.SOAPServices;

import Server.SecurityServices.CwSessionContext;

import org.w3c.dom.Node;

/**
 * SOAPHandler class
 * 
 */
public interface CxSOAPHandler {
	/**
	 * Implementations read requestNode and write the result into responseNode rather than
	 * returning a value.
	 */
	static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

	/**
	 * Handle SOAP request. This method should be overriden by each handler. The
	 * method accepts request and response DOM, and populates the modified
	 * response document.
	 * 
	 * @param requestNode
	 *            SOAP request
	 * @param responseNode
	 *            SOAP response
	 * @param context
	 *            session context of the caller
	 */
	void handleSOAPRequest(Node requestNode, Node responseNode,
			CwSessionContext context);

	/**
	 * @return The module of this request (Deploy, ReposQuery, etc)
	 */
	String getModule();

	/**
	 * @return The operation of this request (Create, Update, etc.)
	 */
	String getOperation();

	/**
	 * @return The suboperation of this request (Collaboration)
	 */
	String getSubOperation();


}
