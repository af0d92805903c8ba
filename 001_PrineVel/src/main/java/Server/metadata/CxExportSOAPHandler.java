/*
 * Serves an export request over SOAP. It first checks the caller's access on the engine's server;
 * if that check fails, it appends a securityError element and stops. Otherwise decode reads the
 * requested artifacts and two flags from the request into instance fields, and handleSOAPRequest
 * passes them to ComponentServices.exportComponents, which returns a file. encode then writes the
 * service run report into the response and, when the run succeeded, the Base64 text of that file,
 * and finally deletes the file. decode must run before exportComponents, because until then the
 * fields still hold the previous request's values.
 */
package Server.metadata;

import PrineVel.Base64;
import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.SOAPServices.CxSOAPHandler;
import PrineVel.metadata.client.NodeWriter;
import PrineVel.metadata.client.ReposAPIConstants;
import PrineVel.metadata.client.ServiceRunReport;
import PrineVel.metadata.model.Artifact;

import Server.Engine;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;
import Server.metadata.management.ComponentServices;

import com.ibm.btools.entity.RepositoryAPI.deployException;
import com.ibm.btools.entity.RepositoryAPI.zipfile;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.util.HashSet;
import java.util.Set;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class CxExportSOAPHandler extends BaseSOAPHandler
        implements CxSOAPHandler, ReposAPIConstants {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2004.";

    /**
     * Set by decode to true when the request contains at least one deep element, and passed to
     * exportComponents as its dependents flag.
     */
    private boolean getDependents;
    /**
     * The artifacts to export. decode rebuilds this as a new HashSet of Artifact objects for every
     * request.
     */
    private Set componentKeys;
    /**
     * Set by decode when a getClassFiles element is present, and passed as the last argument of
     * exportComponents.
     */
    private boolean getClassFiles;

    public CxExportSOAPHandler() {
        super(null);
    }

    //////////////////////////////////////////////////////////

    public void handleSOAPRequest(Node request, Node response,
            CwSessionContext context) {

        File outputFile = null;

        // Starts empty, so the denial message still has a user value when no session context is
        // given.
        String userName = "";
        try {
            CwAuthService authService = CxContext.getAuthService();
            Engine engine = EngineGlobals.getEngine();
            if (context != null) // check for nulls before calling   
            userName = context.getUserName();
            // A CwSecurityException from this check skips the export entirely, and the response
            // then carries only the securityError element built below.
            authService.checkAccess(
                    context,
                    1,
                    engine.getServerName(),
                    11);
        } catch (CwSecurityException e) {
            CxContext.log.logMsg(e.getMessage());

            //	 Get message translated to local. 
            String finalMessage = CxContext.msgs.generateMsg(
                    81019,
                    6,
                    userName,
                    "Export",
                    "Server",
                    EngineGlobals.getEngine().getServerName()).getMsg();

            appendErrorToResponse(
                    response,
                    EngineGlobals.getEngine().getServerName(),
                    "Server",
                    EngineGlobals.getEngine().IgetServerVersion(),
                    81019,
                    finalMessage);

            return;
        }

        try {
            // parse request
            decode((Element)request);

            ComponentServices services = ComponentServices.home.getAccess();
            outputFile =
                services.exportComponents(
                    componentKeys,
                    getDependents,
                    context,
                    getClassFiles);

            ServiceRunReport runReport = services.getServiceRunReport();

            encode(outputFile, runReport, response);
        } catch (Exception e) {
            CxContext.log.logMsg(e.getMessage());
            // Any failure in decode, the export or encode is logged and rethrown unchecked, so
            // anything encode had already appended stays in the response.
            throw new RuntimeException(e);
        }
    }

    private void encode(
            File zipfile,
            ServiceRunReport runReport,
            Node response) throws IOException {

        // The run report is always written, whether or not the export succeeded, so the caller can
        // read the outcome ahead of any zip content.
        deployException deploymentException = toXMLExecutionReport(runReport);

        StringWriter writer = new StringWriter(512);

        try {
            m_nodeWriter.write(response, deploymentException, writer, true);
            writer.close();
        } catch (IOException ioerr) {
            throw new IllegalStateException();
        }

        // Only a successful run attaches the zip content; a failed run leaves just the report.
        if (runReport.isSuccess()) {
            //read the zip file and base 64 encode it
            InputStream input = new BufferedInputStream(new FileInputStream(zipfile));

            // The buffer is sized from the file length cast to int, so the whole file sits in
            // memory alongside its Base64 text.
            byte[] zipByteArray = new byte[(int)zipfile.length()];
            input.read(zipByteArray);
            input.close();

            String base64zip = Base64.encode(zipByteArray, true);

            zipfile zipContent = new zipfile(base64zip);

            // The capacity is 512 characters plus the Base64 length, so a 1,000-character payload
            // starts the writer at 1,512.
            writer = new StringWriter(512 + base64zip.length());

            try {
                m_nodeWriter.write(response, zipContent, writer, false);
                writer.close();
            } catch (IOException ioerr) {
                throw new IllegalStateException();
            }

        }

        // The file is deleted after both success and failure. A failed delete is only logged with
        // its absolute path and is not reported to the caller.
        if (!zipfile.delete()) {
            CxContext.log.logMsg(
                    CxContext.msgs.generateMsg(
                            Messages.UNABLE_TO_DELETE_FILE$1,
                            6,
                            zipfile.getAbsolutePath()));
        }
    }

    private void decode(Element requestElement) {
        // Determine whether a deep export is needed.
        NodeList nl = requestElement.getElementsByTagName("deep");
        // getElementsByTagName searches every descendant, so a deep element anywhere inside the
        // request turns on a deep export, whatever its content.
        getDependents = (nl.getLength() > 0);

        nl = requestElement.getElementsByTagName("getClassFiles");
        getClassFiles = (nl.getLength() > 0);
        // Determine the set of components to export.
        Node componentKeyNode;
        Node atts;
        String name;
        String type;
        String version;
        nl = requestElement.getElementsByTagName("artifact");
        componentKeys = new HashSet(nl.getLength());
        for (int idx = 0, ccount = nl.getLength(); idx < ccount; ++idx) {
            componentKeyNode = nl.item(idx);

            // Each artifact element needs name, type and version attributes. If one is missing,
            // getNamedItem returns null and the next call throws a NullPointerException, which
            // handleSOAPRequest wraps in a RuntimeException.
            atts = componentKeyNode.getAttributes().getNamedItem("name");
            name = atts.getNodeValue();

            atts = componentKeyNode.getAttributes().getNamedItem("type");
            type = atts.getNodeValue();

            atts = componentKeyNode.getAttributes().getNamedItem("version");
            version = atts.getNodeValue();

            Artifact artifact = new Artifact(name, type, version, "*v");

            componentKeys.add(artifact);
        }

    }

    /**
     * The module, operation and sub-operation strings are this handler's answers to the
     * CxSOAPHandler interface; here the sub-operation is null.
     */
    public String getModule() {
        return "export";
    }

    public String getOperation() {
        return "export";
    }

    public String getSubOperation() {
        return null;
    }

    //////////////////////////////////////////////////////////
    private void appendErrorToResponse(Node response,
            String name,
            String type,
            String version,
            int errorCode,
            String errorText) {

        NodeWriter nodeWriter = new NodeWriter();
        // The error elements go under the first SOAP-ENV:envelope element of the response's
        // document, not under the response node itself.
        Document doc = response.getOwnerDocument();

        // create securityError element and attach to the SOAP envelope
        Node securityErrorElem =
            nodeWriter.createElement(
                doc.getElementsByTagName("SOAP-ENV:envelope").item(0),
                "securityError");

        // create BI coordinates and attach to coordinates 
        Element coordElem =
            nodeWriter.createElement(securityErrorElem, "artifact");
        // The artifact element names the server: the caller passes the server name, the type
        // Server and the server version.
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

} // end class CxExportSOAPHandler
