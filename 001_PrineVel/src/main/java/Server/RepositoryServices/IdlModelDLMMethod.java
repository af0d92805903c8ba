/*
 * Exposes the process diagram of one map method to CORBA clients by forwarding each call to the
 * held ModelDLMMethod. Any exception thrown inside a wrapped call is turned by
 * IdlModelDiagramSupport.error into an ICxServerError that carries the exception's toString and
 * code 0. Node and link lookups return new servants registered through IdlModelDiagramSupport, so
 * edits made through them change elements of this same diagram. The declaration block and the
 * serialized form of the diagram travel as whole values.
 */
package Server.RepositoryServices;

import Model.ModelDLMMethod;

import PrideTia.ICxServerError;
import PrideTia.IModelDLMMethodPOA;
import PrideTia.IModelLink;
import PrideTia.IModelNode;

/**
 * CORBA servant for the process diagram of a map method. Nodes and links are known by their
 * graphics ids; every call goes to the diagram.
 */
public class IdlModelDLMMethod extends IModelDLMMethodPOA
{
    /**
     * The diagram that every call acts on, set once by the constructor; the servants returned by
     * IgetNode and IgetLink wrap elements of it.
     */
    private ModelDLMMethod method;

    public IdlModelDLMMethod(ModelDLMMethod method) {
        this.method = method;
    }

    public boolean IisUniqueId(int graphicsId) { return method.isIdUnique(graphicsId); }
    public int IgetGraphicsIdFromUid(String uid) throws ICxServerError { return method.getGraphicsIdFromUid(uid); }

    public String IgetUidFromGraphicsId(int graphicsId) throws ICxServerError {
        try {
            return method.getUidFromGraphicsId(graphicsId);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    /**
     * An id that matches no node fails with an ICxServerError naming the id and the diagram;
     * otherwise each call registers a fresh servant for the node.
     */
    public IModelNode IgetNode(int nodeId) throws ICxServerError { return IdlModelDiagramSupport.node(method, nodeId); }
    public IModelLink IgetLink(int linkId) throws ICxServerError { return IdlModelDiagramSupport.link(method, linkId); }

    /**
     * Adds a node of the given type (the first argument) with the given graphics id.
     */
    public void IaddNode(int nodeType, int graphicsId) throws ICxServerError {
        try {
            method.addNode(nodeType, graphicsId);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    public void IaddNodeWLabel(int nodeType, int graphicsId, String label) throws ICxServerError {
        try {
            // Works like IaddNode, except that the client's label is passed to the diagram with
            // the node.
            method.addNode(nodeType, graphicsId, label);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    /**
     * Adds a node of the given type and graphics id inside the composite node of the third id.
     */
    public void IaddNodeUnder(int nodeType, int graphicsId, int compositeNodeId) throws ICxServerError {
        try {
            // The label is passed as null, so the new node has no label until one is set.
            method.addNode(nodeType, graphicsId, null, compositeNodeId);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    public void IremoveNode(int nodeId) throws ICxServerError {
        try {
            method.removeNode(nodeId);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    /**
     * Adds a link: its type, graphics id, composite node, source and target node.
     */
    public void IaddLink(int linkType, int graphicsId, int compositeNodeId, int sourceId, int targetId) throws ICxServerError {
        try {
            method.addLink(linkType, graphicsId, compositeNodeId, sourceId, targetId);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    public void IremoveLink(int linkId) throws ICxServerError {
        try {
            method.removeLink(linkId);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    public void IsetOutgoingLink(int nodeId, int linkId) throws ICxServerError {
        try {
            // Records the link as leaving the node; any failure inside the diagram reaches the
            // client as an ICxServerError.
            method.setOutgoingLink(nodeId, linkId);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    public void IsetIncomingLink(int nodeId, int linkId) throws ICxServerError {
        try {
            // Records the link as entering the node; as with the outgoing link, diagram failures
            // come back as an ICxServerError.
            method.setIncomingLink(nodeId, linkId);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    public void IsetClientData(int graphicsId, byte[] data) throws ICxServerError {
        try {
            // The bytes are opaque to this servant; the diagram keeps them against the graphics
            // id, for IgetClientData and IClientDataExists to read.
            method.setClientData(graphicsId, data);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    public byte[] IgetClientData(int graphicsId) throws ICxServerError {
        try {
            return method.getClientData(graphicsId);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    public boolean IClientDataExists(int graphicsId) throws ICxServerError {
        try {
            return method.clientDataExists(graphicsId);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    public void IsetDeclarationBlock(String declarationBlock) { method.setDeclarationBlock(declarationBlock); }

    public String IgetDeclarationBlock() {
        String s = method.getDeclarationBlock();
        // A CORBA string cannot be null, so a missing block is sent as an empty string; the client
        // cannot tell an unset block from an empty one.
        return s == null ? "" : s;
    }

    public byte[] IserializeToByteArray() throws ICxServerError {
        try {
            // The bytes produced here are the form that IdeserializeFromByteArray loads back into
            // a diagram.
            return method.serializeToByteArray();
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }

    public void IdeserializeFromByteArray(byte[] input) throws ICxServerError {
        try {
            method.deserializeFromByteArray(input);
        } catch (Exception e) {
            throw IdlModelDiagramSupport.error(e);
        }
    }
}
