package Server.metadata;

import PrineVel.CxContext;
import PrineVel.metadata.CompileException;
import PrineVel.metadata.client.ErrorMessages;
import PrineVel.metadata.client.NodeWriter;
import PrineVel.metadata.client.ServiceRunReport;
import PrineVel.metadata.model.Artifact;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * ServiceRunReport for the compile command results.
 * CompileRunReport contains a list of artifacts and an
 * overall message.
 * 
 *     
 */
public class CompileRunReport
    implements ServiceRunReport, ErrorMessages, java.io.Serializable {

    static final public String COPYRIGHT =
        "(C) Copyright IBM Corporation 2004.";

    private int messageKey; 
    private int severity;
    private String errorMessage; 
    private List listOfArtifacts;
    /**
     * Artifact describing a security error, if any
     */
    private Artifact securityArtifact = null;   

    
    /** 
     * Default constructor.
     * 
     */
    public CompileRunReport() {
        // 2812 with severity 2 is the "no error" state also set by setErrorNone; setServerMessage
        // logs only when the key differs from 2812.
        messageKey = 2812;
        severity = 2;
        errorMessage = "";
        // The list is synchronized, but iterating it still needs a lock on the list itself, as
        // createErrorResponse does.
        listOfArtifacts = Collections.synchronizedList(new ArrayList());
        securityArtifact = null;
    }
    
    /** 
     * Return the compile severity.
     * @return the compile severity
     */
    public synchronized int getSeverity() {
        return this.severity;
    }
    
    /** 
     * Return the error message.
     * @return the error message
     */
    public synchronized String getErrorMessage() {
       return this.errorMessage;
    }

    /** 
     * Return the compile message key.
     * @return the compile message key
     */
    public synchronized int getMessageKey() {
       return this.messageKey;
    }    
    
    /**
     * Return the list of generated artifacts.
     * @return the list of generated artifacts
     */
    public synchronized List getResults() {
        // The live list is returned, not a copy, so callers that iterate must lock it.
        return this.listOfArtifacts;
    }
    
    public synchronized boolean isSuccess() {
        boolean result = false;    
        // Only severities 1, 2 and 4 count as success; any other value, including 0, means
        // failure.
        switch (severity) {        
            case 1:
            case 2:
            case 4:
                result = true;
                break;                    
        }
        
        return result;
    }
    
    /**
     * Helper method to set error status to none.
     *
     */
    public synchronized void setErrorNone() { 
        setServerMessage(2812,
                         2,
                         "");        
    }
    
    /**
     * We only support setting an overall message. 
     * @param mesgKey
     * @param severity
     * @param message
     */
    public synchronized void setServerMessage(int mesgKey,
                                              int severity,
                                              String message) {
        this.severity = severity;
        this.messageKey = mesgKey;
        this.errorMessage = message;
        
        // Only non-default keys are logged, so clearing the error with setErrorNone never writes
        // to the log.
        if (this.messageKey != 2812) {
            logMessage(this.errorMessage);
        }
    }    

    /** 
     * Set a security error on this report.
     * 
     * @param name the artifact's name
     * @param type the artifact's type
     * @param relType the artifact's related type
     * @param messageKey the error code
     * @param errorMessage the error message
     */
    public synchronized void setSecurityError(String name, String type, String relType,
                                              int messageKey, String errorMessage) {
        
        // The version of the stored artifact is always the literal "*v".
        this.securityArtifact = new Artifact(name, type, relType, "*v", 
                                             messageKey, errorMessage);
    }

    /** 
     * Get the security error.
     * @return the security error artifact
     */
     public synchronized Artifact getSecurityError() {
        return this.securityArtifact;
    }
    
    public synchronized void clearArtifactList() {
        this.listOfArtifacts.clear();
    }    

    /** 
     * Add this compile status to the outNode's XML tree.
     * 
     * @param outNode       Need this for the ownerDocument.
     * @param safe          Whether to include the artifacts in the response.
     * @return              false if a NullPointerException occurred, otherwise
     *                      true.
     */
    public synchronized boolean createSOAPResponse(Node outNode,
                                                   boolean safe) {
        try {
            // Locks the output node so two reports cannot write into the same response DOM at
            // once.
            synchronized (outNode) {
                // A security error replaces the normal response: when it is set, messageKey,
                // severity and the artifacts are not written.
                if (this.securityArtifact != null) {
                    appendSecurityErrorToResponse(outNode);
                } else {
                    createErrorResponse(outNode, safe);
                }
            }
        } catch (NullPointerException npe) {
            // if this happens, don't write a response.
            return false;
        }

        return true;
    }

    /** 
     * Log the supplied message.
     * 
     * @param message the error message
     */
    private static void logMessage(String message) {
        try { 
            // Before logging is set up CxContext.log may be null; the message is then dropped
            // rather than failing the caller.
            CxContext.log.logMsg(message);   
        } catch (NullPointerException npe) {
            // CxContext.log may be null; if so, just return
            return;
        }
    }    

    /** 
     * Helper method that does the work of inserting a supplied security
     * error into an existing SOAP response
     * 
     * @param outNode the response XML DOM
     */
    private void appendSecurityErrorToResponse(Node outNode) {
        NodeWriter nodeWriter = new NodeWriter();
        // Expects the owner document to contain a "SOAP-ENV:envelope" element; if there is none,
        // item(0) is null and the NullPointerException is caught in createSOAPResponse, which
        // returns false.
        Node envNode = outNode.getOwnerDocument().getElementsByTagName(
                "SOAP-ENV:envelope").item(0);
        Node securityErrorNode = nodeWriter.createElement(envNode, "securityError");
        Element artifactElem = nodeWriter.createElement(securityErrorNode, "artifact");
        artifactElem.setAttribute("name", this.securityArtifact.getComponentName());
        artifactElem.setAttribute("type", this.securityArtifact.getType());
        artifactElem.setAttribute("version", this.securityArtifact.getVersion()); // get version attr

        // The artifact element is appended again after createElement; appendChild moves an
        // existing child rather than adding a second copy.
        securityErrorNode.appendChild(artifactElem);
        
        nodeWriter.createElement(securityErrorNode, "code",
                Integer.toString(this.securityArtifact.getErrorCode()));
        nodeWriter.createElement(securityErrorNode, "description", 
                this.securityArtifact.getErrorMessage());       
    }    
    
    /** 
     * Helper method that handles getting the common information and
     * generates an error response.
     * 
     * @param outNode       The node to attach to.
     * @param getArtifact   Whether or not to bother getting artifacts too
     */
    private void createErrorResponse(Node outNode, boolean getArtifact) { 
        Node artifact = null;
        Node errorToAdd = null;
        NodeWriter nodeWriter = new NodeWriter();
        Node envNode =
            outNode.getOwnerDocument().getElementsByTagName("SOAP-ENV:envelope").item(0);
            
        nodeWriter.createElement(envNode, "messageKey", Integer.toString(messageKey));
        nodeWriter.createElement(envNode, "severity", Integer.toString(severity));
        nodeWriter.createElement(envNode, "errorMessage", errorMessage);
        // isSuccess is called with the report lock already held by createSOAPResponse, and Java
        // locks are reentrant, so this cannot deadlock.
        nodeWriter.createElement(envNode, "isSuccess", Boolean.toString(isSuccess()));

        // The summary elements above are always written; artifacts are added only when the caller
        // asks for them.
        if (!getArtifact) { return; }
         
        // Locking the synchronized list keeps size() and get(i) consistent while other threads add
        // or clear entries.
        synchronized (listOfArtifacts) {
            int numArtifacts = listOfArtifacts.size();
        
            for (int i = 0; i < numArtifacts; i++) {
                Artifact currentArtifact = (Artifact) listOfArtifacts.get(i);
                // error code 5061 marks a successful artifact
                if (currentArtifact.getErrorCode() != 5061) {
                    errorToAdd = nodeWriter.createElement(envNode, "error");
                    artifact = nodeWriter.createElement(errorToAdd, "artifact");
                    
                    ((Element) artifact).setAttribute("name", currentArtifact.getComponentName());
                    ((Element) artifact).setAttribute("type", currentArtifact.getComponentType());
                    ((Element) artifact).setAttribute("errorcode",
                            Integer.toString(currentArtifact.getErrorCode()));
                    
                    // A null problem list would throw NullPointerException, which
                    // createSOAPResponse catches as a failed response.
                    List artifactProblems = currentArtifact.getCompileProblems();
                    int numProblems = artifactProblems.size();
                    
                    for (int y = 0; y < numProblems; y++) {
                        // Every problem entry must be a CompileException or the cast fails.
                        String errorMessage = ((CompileException) artifactProblems.get(y)).getMessage();
                        Element ele2 = nodeWriter.createElement(artifact, "artifactData");
                        ele2.setAttribute("errormessage", errorMessage);
                    }
                    
                    //
                    // For error code 2818 also add the generated message
                    //
                    if (currentArtifact.getErrorCode() == 2818) {                    
                        // For 2818, a generated message built from the artifact's type and name is
                        // added after the compile problems.
                        String errorMessage = CxContext.msgs.generateMsg(2818,
                                                                         6,
                                                                         currentArtifact.getComponentType(),
                                                                         currentArtifact.getComponentName()).getMsg();

                        Element ele2 = nodeWriter.createElement(artifact, "artifactData");
                        ele2.setAttribute("errormessage", errorMessage);                        
                    }

                } else {
                    // Successful artifacts are written without an error code or problem details.
                    errorToAdd = nodeWriter.createElement(envNode, "success");
                    artifact = nodeWriter.createElement(errorToAdd, "artifact");
                    
                    ((Element) artifact).setAttribute("name", currentArtifact.getComponentName());
                    ((Element) artifact).setAttribute("type", currentArtifact.getComponentType());
                }
            }
        }
    }
}
