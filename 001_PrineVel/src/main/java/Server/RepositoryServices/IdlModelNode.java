/*
 * Lets a CORBA client read and edit one node of a process diagram through the held ModelNode. Each
 * kind-specific value is reached through a cast guarded by instanceof, so on a node of the wrong
 * kind a read gives an empty string or 0 and a write does nothing. Null strings from the model go
 * out as empty ones. Type codes come from IdlModelDiagramSupport.typeOf, the same mapping the link
 * servant uses.
 */
package Server.RepositoryServices;

import Model.Action;
import Model.CodeFragment;
import Model.ModelNode;
import Model.ModelService;
import Model.RepeatedActivity;

import PrideTia.IModelNodePOA;

/**
 * CORBA servant for a node of a process diagram. The code belongs to action nodes, the iterator
 * to repeated activities and the business objects to service nodes; on other nodes those values
 * are empty and setting them changes nothing.
 */
public class IdlModelNode extends IModelNodePOA
{
    private ModelNode node;

    public IdlModelNode(ModelNode node) {
        this.node = node;
    }

    private static String safe(String s) {
        return s == null ? "" : s;
    }

    /**
     * Returns null for a node that is not a service; the business object accessors below test for
     * that first.
     */
    private ModelService service() {
        return node instanceof ModelService ? (ModelService) node : null;
    }

    /**
     * Returns null for a node that is not a repeated activity; the iterator accessors below test
     * for that first.
     */
    private RepeatedActivity loop() {
        return node instanceof RepeatedActivity ? (RepeatedActivity) node : null;
    }

    public void IsetCodeFragment(String codeIn) {
        // Only action nodes accept code: the text is wrapped in a new CodeFragment, which is set
        // as the node's implementation.
        if (node instanceof Action)
            ((Action) node).setImplementation(new CodeFragment(codeIn));
    }

    /**
     * Unlike the setter, this reads from every kind of node, not only actions; a null result
     * becomes an empty string.
     */
    public String IgetCodeFragment() { return safe(node.getCodeFragment()); }

    public void IsetIteratorVariable(String iVar) { if (loop() != null) loop().setIteratorVariable(iVar); }
    public String IgetIteratorVariable() { return loop() == null ? "" : safe(loop().getIteratorVariable()); }
    public void IsetIteratorBusinessObj(String bobj) { if (loop() != null) loop().setIteratorBusinessObj(bobj); }
    public String IgetIteratorBusinessObj() { return loop() == null ? "" : safe(loop().getIteratorBusinessObj()); }

    /**
     * The model's setter takes a string, so the code is passed in decimal, for example 2 as "2",
     * while its getter returns an int.
     */
    public void IsetIteratorType(int type) { if (loop() != null) loop().setIteratorType(Integer.toString(type)); }

    /**
     * A node that is not a repeated activity reports type 0.
     */
    public int IgetIteratorType() { return loop() == null ? 0 : loop().getIteratorType(); }

    public void IsetRegBusObjName(String s) { if (service() != null) service().setRegBusObjName(s); }
    public String IgetRegBusObjName() { return service() == null ? "" : safe(service().getRegBusObjName()); }
    public void IsetRegBusObjVerb(String s) { if (service() != null) service().setRegBusObjVerb(s); }
    public String IgetRegBusObjVerb() { return service() == null ? "" : safe(service().getRegBusObjVerb()); }
    public void IsetCompBusObjName(String s) { if (service() != null) service().setCompBusObjName(s); }
    public String IgetCompBusObjName() { return service() == null ? "" : safe(service().getCompBusObjName()); }
    public void IsetCompBusObjVerb(String s) { if (service() != null) service().setCompBusObjVerb(s); }
    public String IgetCompBusObjVerb() { return service() == null ? "" : safe(service().getCompBusObjVerb()); }
    public void IsetRegBusObjRefName(String s) { if (service() != null) service().setRegBusObjRefName(s); }
    public String IgetRegBusObjRefName() { return service() == null ? "" : safe(service().getRegBusObjRefName()); }
    public void IsetCompBusObjRefName(String s) { if (service() != null) service().setCompBusObjRefName(s); }
    public String IgetCompBusObjRefName() { return service() == null ? "" : safe(service().getCompBusObjRefName()); }
    public int IgetType() { return IdlModelDiagramSupport.typeOf(node); }
    public int IgetId() { return node.getGraphicsId(); }
    public void IsetLabel(String label) { node.setLabel(label); }
    public String IgetLabel() { return safe(node.getLabel()); }
    public void IsetDescription(String description) { node.setDescription(description); }
    public String IgetDescription() { return safe(node.getDescription()); }
}
