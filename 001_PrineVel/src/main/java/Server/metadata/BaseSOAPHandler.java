package Server.metadata;

import PrineVel.SOAPServices.CxSOAPHandler;
import PrineVel.Tracing.BaseTrace;
import PrineVel.metadata.client.NodeReader;
import PrineVel.metadata.client.NodeWriter;
import PrineVel.metadata.client.ServiceRunReport;
import PrineVel.metadata.model.Artifact;

import com.ibm.btools.entity.RepositoryAPI.deployException;

import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * BaseSOAPHandler is an abstract class that implements methods and data 
 * members common to all sub-classes that process SOAP requests from 
 * the client.
 * 
 */

abstract class BaseSOAPHandler extends BaseTrace implements CxSOAPHandler {
    static final public String COPYRIGHT =
       "(C) Copyright IBM Corporation 1997, 2003.";
    /**
     * Declared but never read in the code shown.
     */
    private static final int OUTPUT_BUFLEN = 1024;

    /**
     * Data member for use by children mainly.
     */
    protected NodeReader m_nodeReader = new NodeReader();

    /**
     * Data member for use by children mainly.
     */
    protected NodeWriter m_nodeWriter = new NodeWriter();

    /**
     * This is necessary to initialize the BaseTrace object.
     * 
     * @param sTraceName       The trace name.
     */
    protected BaseSOAPHandler(String sTraceName) {
        super(sTraceName);
    }

    /**
     * 
     * @param nl        The NodeList to traverse.
     * @param bPrint    If true, print the NodeList.
     */
    protected void printNodes(NodeList nl, boolean bPrint ) {
        // The node list is read only when bPrint is set; otherwise nothing is traced.
        if (bPrint) {
            int ndx;
            int listLength = nl.getLength();
            Node currentNode;
        
            for (ndx = 0; ndx < listLength; ndx++) {
                currentNode = nl.item(ndx);
                // getNodeValue returns null for element nodes, so the traced text may read "null".
                String str1 = currentNode.getNodeValue();
                // Level 5 trace, so the output only appears at the most detailed trace setting.
                trace(5, "deploy-node-request: " + str1);
            }
        }   
    }

    /**
     * Implementation of the CxSOAPHandler interface.
     * This method simply exists to satisfy the definition.
     * This method should not be called.
     * 
     * @param request       The desired request.
     * @param response      The desired response.
     */
    public void handleSOAPRequest(Node request, Node response) {
    }

    /**
     * Like the other getters, this returns null; subclasses are expected to override it to name
     * their module.
     */
    public String getModule() {
        return null;
    }
    
    /**
     * Returns null
     * 
     * @return null
     */
    public String getOperation() {
        return null;
    }
    
        
    /**
     * Returns null.
     * 
     * @return null
     */
    public String getSubOperation() {
        return null;
    }

    /**
     * Convert a ServiceRunReport into an XML response.
     * This method is static and can be accessed freely.
     * 
     * @param report    The report to parse.
     * @return          The response filled in with the report.
     */
    protected static deployException toXMLExecutionReport(
        ServiceRunReport report) {
        
        // A report whose getResults returns null throws NullPointerException at the iterator call
        // below.
        deployException result = new deployException();
        result.setErrorCode(report.getMessageKey());
        result.setErrorMessage(report.getErrorMessage());
        result.setDeploySucceeded(report.isSuccess());
        List artifacts = report.getResults();
        for (Iterator it = artifacts.iterator(); it.hasNext();) {
            // Every entry in the results list must be an Artifact or the cast fails.
            Artifact a = (Artifact) it.next();
            result.addArtifact(a.toXmlArtifact());
        }
        return result;
    }
 
}
