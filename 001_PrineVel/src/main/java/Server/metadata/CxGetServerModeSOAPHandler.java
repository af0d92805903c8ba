/*
 * Answers a server-mode request by appending the engine's server mode string as a text node
 * directly under the response. The request and the session context are ignored, and no access
 * check is made.
 */
package Server.metadata;

import PrineVel.EngineGlobals;
import PrineVel.SOAPServices.CxSOAPHandler;

import Server.SecurityServices.CwSessionContext;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class CxGetServerModeSOAPHandler implements CxSOAPHandler {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2004.";
    public void handleSOAPRequest(
            Node request,
            Node response,
            CwSessionContext context) {

        String serverMode = EngineGlobals.getEngine().getServerMode();
        // The node comes from the response's owner document, so it can be appended to the
        // response.
        Document document = response.getOwnerDocument();
        Text serverModeText = document.createTextNode(serverMode);
        response.appendChild(serverModeText);
    }

    public String getModule() {
        return "ServerMode";
    }

    public String getOperation() {
        return "getServerMode";
    }

    public String getSubOperation() {
        return null;
    }
}
