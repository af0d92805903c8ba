/*
 * Answers a server-locale request by appending the engine's locale string as a text node to the
 * response. The request and the session context are not read, and no access check is made.
 */
package Server.metadata;

import PrineVel.EngineGlobals;
import PrineVel.SOAPServices.CxSOAPHandler;

import Server.SecurityServices.CwSessionContext;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.Text;

public class CxGetServerLocaleSOAPHandler implements CxSOAPHandler {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    public void handleSOAPRequest(Node request, Node response, 
                              CwSessionContext context) {

        String locale = EngineGlobals.getEngine().getServerLocale();
        // The text node is created by the response's own document, which DOM requires before
        // appendChild can attach it.
        Document document = response.getOwnerDocument();
        Text localeText = document.createTextNode(locale);
        response.appendChild(localeText);
    }
    
    public String getModule() {
        return "ServerLocale";
    }
    
    public String getOperation() {
        return "getServerLocale";
    }
    
    public String getSubOperation() {
        return null;
    }
}
