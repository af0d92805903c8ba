/*
 * Answers a repository query SOAP request by checking the session's access rights, turning the
 * request's child nodes into artifact filters, running the first filter through the ReposQuery
 * helper and appending one artifact element per result to the response node. When the access check
 * throws a CwSecurityException, the exception message is logged, a localized message is built, and
 * appendErrorToResponse attaches a securityError element under the SOAP envelope instead of any
 * results. The static appendErrorToResponse is package-visible, so the summary handler in the same
 * package reuses it for its own access failures.
 */
package Server.metadata;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.SOAPServices.CxSOAPHandler;
import PrineVel.SOAPServices.SOAPConstants;
import PrineVel.metadata.client.NodeWriter;
import PrineVel.metadata.client.ReposQueryNodeTranslator;
import PrineVel.metadata.model.Artifact;

import Server.Engine;
import Server.RepositoryServices.ReposQuery;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class ReposQuerySOAPHandler extends BaseSOAPHandler
    implements CxSOAPHandler, SOAPConstants {
    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

    private static final String TRACE_SUBSYSTEM = "REPOS_QUERY_HANDLER";

    /**
     * Created once in the constructor and reused for every request this handler instance serves.
     */
    private ReposQuery queryHelper;

    public ReposQuerySOAPHandler() {
        super(TRACE_SUBSYSTEM);
        queryHelper = new ReposQuery();
    }

    ////////////////////////////////////////////////////
 
    public void handleSOAPRequest(
            Node request,
            Node response,
            CwSessionContext context) {

        // Stays empty when the context is null, and that empty value is then what goes into the
        // localized error message.
        String userName = "";
        try {
            CwAuthService authService = CxContext.getAuthService();
            Engine engine = EngineGlobals.getEngine();
            if (context != null) // check for nulls before calling   
            userName = context.getUserName();
            // A CwSecurityException thrown here skips the whole query, so only the securityError
            // element is written before the method returns.
            authService.checkAccess(
                    context,
                    1,
                    engine.getServerName(),
                    14);
        } catch (CwSecurityException e) {
            CxContext.log.logMsg(e.getMessage());

            //	 Get message translated to local. 
            String finalMessage = CxContext.msgs.generateMsg(
                    81019,
                    6,
                    userName,
                    "Query",
                    "Server",
                    EngineGlobals.getEngine().getServerName()).getMsg();

            appendErrorToResponse(
                    response,
                    EngineGlobals.getEngine().getServerName(),
                    "Server",
                    EngineGlobals.getEngine().IgetServerVersion(),
                    81019,
                    finalMessage);

            // Returning here keeps the query from running for a caller that failed the access
            // check.
            return;
        }

        NodeList children = request.getChildNodes();
        List artifactList = new ArrayList();
        // Only children translated under the "artifact" tag become filters.
        artifactList =
        	ReposQueryNodeTranslator.nodes2artifacts(children, "artifact");

        try {
            // An empty filter list makes get(0) throw, and the catch below wraps that in a
            // RuntimeException. A request with no artifact child therefore fails instead of
            // returning an empty result.
            Artifact filterArtifact = (Artifact) artifactList.get(0);
            trace(5,
                new StringBuffer()
                        .append("ReposQuery request: SELECT name,type (")
                        .append(filterArtifact.getName())
                        .append(",").append(filterArtifact.getType())
                        .append(")")
                        .toString());

            // Only the first filter is queried, so any further artifacts in the request are
            // ignored.
            List queryResults =
                queryHelper.execute(0, filterArtifact);

            // Result elements are created from the response's own document because DOM rejects
            // appending a node that was created by another document.
            Document doc = response.getOwnerDocument();
            for (Iterator iter = queryResults.iterator(); iter.hasNext();) {
                Artifact artifact = (Artifact) iter.next();
                Element elem = doc.createElement("artifact");
                elem.setAttribute("name", artifact.getName());
                elem.setAttribute("type", artifact.getType());
                elem.setAttribute(
                    	"version",
                        artifact.getVersion());
                elem.setAttribute(
                        "structureVersion",
                        artifact.getStructureVersion());

                // Each result becomes a direct child of the response node, in the order the query
                // returned them. Zero results leave the response with no artifact children.
                response.appendChild(elem);

                trace(
                    5,
                    new StringBuffer()
                            .append("Query Result: ")
                            .append(artifact.toString())
                            .toString());
            }
        } catch (Exception e) {
            // the failure is passed on to the caller
            throw new RuntimeException(e);
        }
    }

    ///////////////////////////////////////////////////////////////

    static void appendErrorToResponse(Node response,
            String name,
            String type,
            String version,
            int errorCode,
            String errorText) {

        NodeWriter nodeWriter = new NodeWriter();
        Element securityErrorElem;
        Document doc = response.getOwnerDocument();

        // create securityError element and attach to the SOAP envelope
        NodeList envelopeList = doc.getElementsByTagName("SOAP-ENV:envelope");
        // The error goes under the first element named exactly "SOAP-ENV:envelope" anywhere in the
        // owner document, not under the response node itself. The tag match is exact, prefix and
        // case included.
        Node securityError = envelopeList.item(0);
        securityErrorElem =
            nodeWriter.createElement(
                securityError,
                "securityError");

        // create BI coordinates and attach to coordinates 
        Element coordElem =
            nodeWriter.createElement(securityErrorElem, "artifact");
        // In this file's caller the coordinates name the refusing server, because it passes the
        // server name, the literal "Server" and the server version rather than the requested
        // artifact.
        coordElem.setAttribute("name", name);
        coordElem.setAttribute("type", type);
        coordElem.setAttribute("version", version);
        securityErrorElem.appendChild(coordElem);

        // create textual description elem and attach to securityError
        nodeWriter.createElement(
            securityErrorElem,
            "code",
            Integer.toString(errorCode));
        nodeWriter.createElement(
            securityErrorElem,
            "description",
            errorText);

    }

} // end class ReposQuerySOAPHandler
