/*
 * Static helpers shared by IdlModelDLMMethod and IdlModelScenario: map a model element to its
 * numeric type code, wrap an exception as an ICxServerError, and turn a graphics id into a
 * registered CORBA reference for a node or a link. The class keeps no state and cannot be
 * instantiated.
 */
package Server.RepositoryServices;

import Model.Action;
import Model.BreakNode;
import Model.FailureEnd;
import Model.Fork;
import Model.Initial;
import Model.Join;
import Model.Message;
import Model.ModelActivityElement;
import Model.ModelCompositeNode;
import Model.ModelDiagram;
import Model.ModelReceiveCall;
import Model.ModelService;
import Model.ProcessCall;
import Model.RepeatedActivity;
import Model.SubMap;
import Model.SuccessEnd;
import Model.Transition;

import PrideTia.ICxServerError;
import PrideTia.IModelLink;
import PrideTia.IModelLinkHelper;
import PrideTia.IModelNode;
import PrideTia.IModelNodeHelper;

import PrineVel.Exceptions.CorbaActiveObjException;

import Server.OrbObjActivator;

/**
 * The operations that the CORBA servants of map methods and scenarios share: each works on the
 * process diagram of a model, whose nodes and links are known by their graphics ids.
 */
final class IdlModelDiagramSupport
{
    private IdlModelDiagramSupport() {
    }

    /**
     * Returns the type code of a node or link, as ModelDiagram numbers them.
     */
    static int typeOf(ModelActivityElement e) {
        // The tests run in order and the first match wins, so an element that is an instance of
        // more than one listed class gets the earlier code; for example, a RepeatedActivity that
        // is also a ModelCompositeNode reports REPEATEDACTIVITY, not NESTEDACTIVITY.
        if (e instanceof Initial) return ModelDiagram.INITIAL;
        if (e instanceof SuccessEnd) return ModelDiagram.SUCCESSEND;
        if (e instanceof FailureEnd) return ModelDiagram.FAILUREEND;
        if (e instanceof Action) return ModelDiagram.ACTION;
        if (e instanceof ModelReceiveCall) return ModelDiagram.RECEIVE;
        if (e instanceof ModelService) return ModelDiagram.SERVICE;
        if (e instanceof ProcessCall) return ModelDiagram.PROCESSCALL;
        if (e instanceof Fork) return ModelDiagram.FORK;
        if (e instanceof Join) return ModelDiagram.JOIN;
        if (e instanceof RepeatedActivity) return ModelDiagram.REPEATEDACTIVITY;
        if (e instanceof ModelCompositeNode) return ModelDiagram.NESTEDACTIVITY;
        if (e instanceof Transition) return ModelDiagram.TRANSITION;
        if (e instanceof Message) return ModelDiagram.MESSAGE;
        if (e instanceof SubMap) return ModelDiagram.SUBMAP;
        if (e instanceof BreakNode) return ModelDiagram.BREAKNODE;
        // An element of none of the listed classes gets 0.
        return 0;
    }

    static ICxServerError error(Exception e) {
        // The message is the exception's toString, so the class name comes with it, and the error
        // code here is always 0.
        return new ICxServerError(e.toString(), 0);
    }

    static IModelNode node(ModelDiagram diagram, int graphicsId) throws ICxServerError {
        // A missing id fails here with a message that names the id and the diagram's entity name.
        if (diagram.getNode(graphicsId) == null)
            throw new ICxServerError("No node " + graphicsId + " in " + diagram.getEntityName(), 0);
        try {
            // Each call wraps the node in a new IdlModelNode and registers it with
            // OrbObjActivator, so two lookups of the same id give two servants over one node;
            // narrow turns the registered object into a typed reference.
            return IModelNodeHelper.narrow(OrbObjActivator.registerObject(new IdlModelNode(diagram.getNode(graphicsId))));
        } catch (CorbaActiveObjException e) {
            throw error(e);
        }
    }

    static IModelLink link(ModelDiagram diagram, int graphicsId) throws ICxServerError {
        // Mirrors node for links: the same missing-id check, and a new IdlModelLink servant on
        // every call.
        if (diagram.getLink(graphicsId) == null)
            throw new ICxServerError("No link " + graphicsId + " in " + diagram.getEntityName(), 0);
        try {
            return IModelLinkHelper.narrow(OrbObjActivator.registerObject(new IdlModelLink(diagram.getLink(graphicsId))));
        } catch (CorbaActiveObjException e) {
            throw error(e);
        }
    }
}
