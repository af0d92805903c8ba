/*
 * Answers a repository summary SOAP request with the same access check and filter handling as the
 * query handler. Instead of adding one DOM element per hit, it gathers each matching artifact's
 * toXmlArtifact form into a RepositorySummary and hands that to m_nodeWriter for writing into the
 * response. On a failed access check it calls ReposQuerySOAPHandler.appendErrorToResponse, which
 * is reachable because both classes share a package, and returns without querying.
 */
package Server.metadata;

import PrineVel.CxContext;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CwSecurityException;
import PrineVel.SOAPServices.CxSOAPHandler;
import PrineVel.metadata.client.ReposAPIConstants;
import PrineVel.metadata.client.ReposQueryNodeTranslator;
import PrineVel.metadata.model.Artifact;

import Server.Engine;
import Server.RepositoryServices.ReposQuery;
import Server.SecurityServices.CwAuthService;
import Server.SecurityServices.CwSessionContext;

import com.ibm.btools.entity.RepositoryAPI.RepositorySummary;

import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 *   Obtains a listing of the artifacts in the repository, matched
 *   with a provided filter.
 */
public class ReposSummarySOAPHandler extends BaseSOAPHandler
    implements CxSOAPHandler, ReposAPIConstants {

    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2004.";

    private static final String TRACE_SUBSYSTEM = "REPOS_QUERY_HANDLER";
    /**
     * Initial StringWriter capacity in characters, 100*1024 = 102400; the writer grows past it
     * when the output is larger.
     */
    private static final int SUMMARY_OUTPUT_LEN = 100*1024;

    private ReposQuery queryHelper;

    public ReposSummarySOAPHandler() {
        super(TRACE_SUBSYSTEM);
        queryHelper = new ReposQuery();
    }

    ////////////////////////////////////////////////////

    public void handleSOAPRequest(
            Node request,
            Node response,
            CwSessionContext context) {

        String userName = "";
        try {
            CwAuthService authService = CxContext.getAuthService();
            Engine engine = EngineGlobals.getEngine();
            if (context != null) // check for nulls before calling   
            userName = context.getUserName();
            // A CwSecurityException thrown here skips the summary, so only the error element from
            // appendErrorToResponse is written.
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

            ReposQuerySOAPHandler.appendErrorToResponse(
                    response,
                    EngineGlobals.getEngine().getServerName(),
                    "Server",
                    EngineGlobals.getEngine().IgetServerVersion(),
                    81019,
                    finalMessage);

            return;
        }

        NodeList children = request.getChildNodes();
        List artifactList = new ArrayList();
        artifactList =
            ReposQueryNodeTranslator.nodes2artifacts(children, "artifact");

        try {
            StringWriter writer = new StringWriter(SUMMARY_OUTPUT_LEN);


            // An empty filter list makes get(0) throw, which the catch below wraps in a
            // RuntimeException. Only this first filter drives the query.
            Artifact filterArtifact = (Artifact) artifactList.get(0);
            trace(4,
                new StringBuffer()
                        .append("ReposSummary request: SELECT name,type (")
                        .append(filterArtifact.getName())
                        .append(",").append(filterArtifact.getType())
                        .append(")")
                        .toString());

            List queryResults =
                queryHelper.execute(0, filterArtifact);
            
        	// Every result is added to the summary before anything is written, so the whole result
        	// set is held in memory at once.
        	RepositorySummary rs = new RepositorySummary();
        	                       
            for (Iterator iter = queryResults.iterator(); iter.hasNext();) {
                Artifact artifact = (Artifact) iter.next();
				rs.addArtifact(artifact.toXmlArtifact()); 
            }
            
            // Writing happens once, after the loop, so the response receives the complete summary
            // in a single call even when the query matched nothing.
            m_nodeWriter.write(response, rs, writer, false);

        } catch (Exception e) {
            // the failure is passed on to the caller
            throw new RuntimeException(e);
        }
    }
} // end class ReposSummarySOAPHandler
