package Server.metadata;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.SOAPServices.CxSOAPHandler;
import PrineVel.metadata.client.NodeWriter;

import Server.Engine;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;
import Server.metadata.progress.ProgressInfoCacheTable;
import Server.metadata.progress.ProgressInfoRecord;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Returns the progress of a service run identified by ServiceID, after an access check whose
 * permission code depends on the record's operation type.
 */
public class CxProgressQuerySOAPHandler implements CxSOAPHandler {

    public static final String COPYRIGHT = "(C) Copyright IBM Corporation 2004.";

    public void handleSOAPRequest(
            Node request,
            Node response,
            CwSessionContext context) {

        String serviceID = "";
        // A detailed report is given only when the first retrieveDetailedReport element's text
        // equals "true", ignoring case. A missing element or any other value gives the default.
        boolean retrieveDetailedReport = false;

        if (!checkParameters(request, response))
            return;
        Element progressQueryElement = (Element) request;

        NodeList serviceIDList =
            progressQueryElement.getElementsByTagName("ServiceID");
        if (serviceIDList.getLength() > 0) {
            // Only the first ServiceID element is used, and its first child must be the id's text
            // node.
            Node serviceIDChild = (serviceIDList.item(0));

            serviceID = serviceIDChild.getFirstChild().getNodeValue();

            NodeList retrieveDetailedReportList =
                progressQueryElement.getElementsByTagName(
                    "retrieveDetailedReport");
            if (retrieveDetailedReportList.getLength() > 0
                    && retrieveDetailedReportList
                            .item(0)
                            .getFirstChild()
                            .getNodeValue()
                            .equalsIgnoreCase("true")) {
                retrieveDetailedReport = true;
            }
        } else {
            // Without a ServiceID the caller gets the not-found element, with an empty id.
            createEntryNotFoundErrorResponse(response, serviceID);
            return;
        }

        // Try to locate this ServiceRunReport's ProgressInfoCacheEntry
        ProgressInfoCacheTable cacheTable =
            ProgressInfoCacheTable.getCacheTable();

        ProgressInfoRecord progressInfoRecord =
            cacheTable.getEntry(serviceID);

        // If not found, just create a SOAP response
        // telling the caller that their serviceID was
        // not found.
        if (progressInfoRecord == null) {
            // An unknown id is answered with a ServiceProgressRecordNotFound element rather than
            // an empty response, unlike the cleanup handler.
            createEntryNotFoundErrorResponse(response, serviceID);
            return;
        }

        int requiredPermission = 14;

        if (progressInfoRecord
                .getOperationType() == 1) {

            requiredPermission = 15;
        } else
            if (progressInfoRecord
                    .getOperationType() == 2) {

            requiredPermission = 9;
        } else {
            // Operation types other than 1 and 2 are answered as not found, before any access
            // check.
            createEntryNotFoundErrorResponse(response, serviceID);
            return;
        }

        String userName = "";
        // The check runs only after a record is found, because the permission depends on it.
        try {
            CwAuthService authService = CxContext.getAuthService();
            Engine engine = EngineGlobals.getEngine();
            if (context != null) // check for nulls before calling   
            userName = context.getUserName();
            authService.checkAccess(
                    context,
                    1,
                    engine.getServerName(),
                    requiredPermission);
        } catch (CwSecurityException e) {
            CxContext.log.logMsg(e.getMessage());

            //	 Get message translated to local. 
            String finalMessage = CxContext.msgs.generateMsg(
                    81019,
                    6,
                    userName,
                    "queryServiceProgress",
                    "Server",
                    EngineGlobals.getEngine().getServerName()).getMsg();

            appendSecurityErrorToResponse(
                    response,
                    EngineGlobals.getEngine().getServerName(),
                    "Server",
                    EngineGlobals.getEngine().IgetServerVersion(),
                    81019,
                    finalMessage);

            // On denial no progress data is written and the query time is left unchanged.
            return;
        }

        // The response is built before the query time is updated, and the time is only updated on
        // this successful path.
        progressInfoRecord.createSOAPResponse(
                response,
                retrieveDetailedReport);

        // This request/response was a successful query
        // so set the time of successful query to now.
        progressInfoRecord.updateLatestQueryTime();
    }

    /**
     * Check the validity of the SOAP handler parameters.
     *
     * @param request Represents the request DOM structure.
     * @param response Represents the response DOM structure.
     * @return a boolean value representing whether the parameters
     * are valid or not
     */
    private boolean checkParameters(Node request, Node response) {
        boolean params = true;

        if ((request == null) || (response == null)) {
            params = false;
        } else if (! (request instanceof Element)) {
            params = false;
        }

        return params;
    }

    /**
     * Fill in the given response <code>Node</code> with a
     * <code>ServiceProgressRecordNotFound</code> element since the requested
     * service progress record was not found.
     *
     * @param response The <code>Node</code> to fill in with
     * response logic.
     * @param serviceID The ID of the service run report that
     * we could not find and that we want to access the progress record
     * for.
     */
    private void createEntryNotFoundErrorResponse(
            Node response,
            String serviceID) {

        NodeWriter nodeWriter = new NodeWriter();
        Document doc = response.getOwnerDocument();

        // create top-level element
        NodeList envelopeList = doc.getElementsByTagName("SOAP-ENV:envelope");
        Node topLevelNode = envelopeList.item(0);
        Element progressRecordNotFoundElem =
            nodeWriter.createElement(
                topLevelNode,
                "ServiceProgressRecordNotFound");

        // create the ServiceID element holding the service ID
        nodeWriter.createElement(
                progressRecordNotFoundElem,
                "ServiceID",
                serviceID);
    }

    public String getModule() {
        return "progress";
    }

    public String getOperation() {
        return "query";
    }

    public String getSubOperation() {
        return null;
    }

    /**
     * Adds securityError under the first SOAP-ENV:envelope of the response's document; its
     * coordinates name this server.
     */
    private void appendSecurityErrorToResponse(
            Node response,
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
        Node securityError = envelopeList.item(0);
        securityErrorElem =
            nodeWriter.createElement(
                securityError,
                "securityError");

        // create BI coordinates and attach to coordinates 
        Element coordElem =
            nodeWriter.createElement(securityErrorElem, "artifact");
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
}
