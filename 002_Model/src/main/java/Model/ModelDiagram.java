/*
 * Keeps an activity diagram as a top-level ModelProcess plus one flat table that maps each
 * graphics ID to its node or link, including elements that live in processes nested under
 * composite nodes. The add methods build an element from a type code, attach it to the chosen
 * process and register it in the table; the remove methods unlink it from its endpoints, its
 * process and the table. Elements can be soft-deleted: clear flags a whole process, a later add
 * with the same ID replaces a flagged element, and removeSoftDeleteElements purges what remains
 * flagged. Serialization writes a version number followed by the declaration block, the table and
 * the implementation, and reads them back in the same order.
 */
package Model;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

/**
 * This is the model class to represent method(transaction) entities in an entity.
 *
 *
 */
public class ModelDiagram extends ModelStructureElement

{

	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

    /**
     * Node type codes accepted by addNode; TRANSITION and MESSAGE below are the only link codes
     * addLink accepts, and SUBMAP, RECEIVE and BREAKNODE are further node codes.
     */
    public static final int                 INITIAL = 1;
    public static final int                 SUCCESSEND = 2;
    public static final int                 FAILUREEND = 3;
    public static final int                 ACTION = 4;
    public static final int                 SERVICE = 5;
    public static final int                 PROCESSCALL = 6;
    public static final int                 FORK = 7;
    public static final int                 JOIN = 8;
    public static final int                 NESTEDACTIVITY = 9;
    public static final int                 REPEATEDACTIVITY = 10;

    public static final int                 TRANSITION = 11;
    public static final int                 MESSAGE = 12;

    public static final int					SUBMAP = 13;
    public static final int					RECEIVE = 14;

    public static final int                 BREAKNODE = 15;

    /**
     * The setters in this class store this instead of null, so getDeclarationBlock,
     * getInitializationBlock, getEntityName and getDiagramName never return null once they have
     * been set.
     */
    public static final String EMPTY_STRING = "";

    /**
     * Maps Integer graphics IDs to ModelNode or ModelLink objects from every process in the
     * diagram, so a graphics ID must be unique across the whole diagram and not just within one
     * process.
     */
    private Hashtable               modelActivityElements;
    private Vector exceptions;

    public ModelProcess implementation;

	static final long serialVersionUID = 1234554321L;

    protected static int currentClassVersion = 1;
    /**
     * Holds the format version; writeObject stores the current version in the version 1 layout,
     * the only layout that readObject accepts.
     */
    protected int objectVersion = ModelElement.getCurrentVersion();

    // private members
    private String declarationBlock = EMPTY_STRING;
    private String initializationBlock = EMPTY_STRING;

    private String m_diagramName = EMPTY_STRING;
    private String m_methodName = EMPTY_STRING;

    // member initialization
	protected void InitMembers()
	{
		// Neither field has an initializer, so the table and the implementation stay null until
		// this runs or readObject fills them.
		implementation = new ModelProcess(this);
		modelActivityElements = new Hashtable();
	}


    // getters and setters

    public String getDeclarationBlock()
    {
        return declarationBlock;
    }

    public void setDeclarationBlock(String declarationBlock)
    {
        if (declarationBlock == null)
        {
            this.declarationBlock = EMPTY_STRING;
        }
        else
        {
            this.declarationBlock = declarationBlock;
        }
    }

    public String getInitializationBlock()
    {
        return initializationBlock;
    }

    public void setInitializationBlock(String initializationBlock)
    {
        if (initializationBlock == null)
        {
            this.initializationBlock = EMPTY_STRING;
        }
        else
        {
            this.initializationBlock = initializationBlock;
        }
    }

    /**
     * The entity name is stored in m_methodName; the m_diagramName field is separate.
     */
    public String getEntityName()
    {
        return m_methodName;
    }

    public void setEntityName(String methodName)
    {
        if (methodName == null)
        {
            this.m_methodName = EMPTY_STRING;
        }
        else
        {
            this.m_methodName = methodName;
        }
    }

    public void setVersion(int version)
    {
    	this.objectVersion = version;
    }

    public Vector getExceptions() {
        return exceptions;
    }

    public void setExceptions(Vector exceptions) {
        this.exceptions = exceptions;
    }

    public String getDiagramName() {
        return m_diagramName;
    }

    public void setDiagramName(String diagramName) {
        if (diagramName == null)
        {
            this.m_diagramName = EMPTY_STRING;
        }
        else
        {
            this.m_diagramName = diagramName;
        }
    }

	public ModelProcess getImplementation()
	{
		return implementation;
	}

	public void setImplementation(ModelProcess newImplementation)
	{
		// The old implementation's back-reference is cleared before the new one is attached, so a
		// replaced process no longer points at this diagram.
		if (implementation != null)
			implementation.process = null;

		if (newImplementation != null)
		{
			// The process field is then set directly to this diagram, after setProcess(null) has
			// run.
			newImplementation.setProcess(null);
			newImplementation.process = this;
		}

		implementation = newImplementation;
	}

    /**
     * This method checks if a given graphics ID is unique to the method.
     */
    public boolean isIdUnique(int graphicsId)
    {
        // A graphics ID counts as free when no element holds it or when the element holding it is
        // soft-deleted, because addNode and addLink drop such an element before reusing its ID.
        ModelActivityElement modelActivityElement = getModelActivityElement(graphicsId);
        if (modelActivityElement == null)
            return true;
        if (modelActivityElement.isMarkedAsDelete())
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * This method gets the graphics ID from the UUID.
     */
    public int getGraphicsIdFromUid(String uid)
    {
        return ModelActivityElement.getGraphicsIdFromUid(uid);
    }

    /**
     * This method gets the UUID from the graphics ID.
     */
    public String getUidFromGraphicsId(int graphicsId) throws Exception
    {
        // A soft-deleted element still answers here, since only removal takes it out of the table.
        ModelActivityElement modelActivityElement = getModelActivityElement(graphicsId);
        if (modelActivityElement != null)
            return modelActivityElement.getUid();
        throw new Exception();
    }

    /**
     * This method gets the ModelActivityElement (ModelNode or ModelLink) from the graphicsId.
     */
    public ModelActivityElement getModelActivityElement(int graphicsId)
    {
        // A single lookup serves nodes and links alike; getNode and getLink below cast the result
        // and throw ClassCastException if the ID belongs to the other kind.
        return (ModelActivityElement) modelActivityElements.get(new Integer(graphicsId));
    }

    protected Hashtable getModelActivityElements()
    {
        return modelActivityElements;
    }

    /**
     * This method gets the ModelNode from the graphicsId.
     */
    public ModelNode getNode(int graphicsId)
    {
        return (ModelNode) getModelActivityElement(graphicsId);
    }

    /**
     * This method gets the ModelLink from the graphicsId.
     */
    public ModelLink getLink(int graphicsId)
    {
        return (ModelLink) getModelActivityElement(graphicsId);
    }

    // model element manipulation methods
    /**
     * This method adds a node based on input parameters. This method throws an exception
     * if the graphics ID is already in use in the method. Else, a new node will
     * be created and added to the method.
     */
    public void addNode(int nodeType, int graphicsId) throws Exception
    {
        addNode(nodeType,graphicsId,null,-1);
    }


	public void addNode(int nodeType, int graphicsId, String label) throws Exception
	{
		addNode(nodeType,graphicsId,label,-1);
    }

    public void addNode(int nodeType, int graphicsId, String label, int compositeNodeId) throws Exception
    {
        ModelNode modelNode = null;
        Object modelActivityElement = null;
        ModelProcess implementationModel = null;

        // The text form of the ID is used only as the argument of the error message.
        String uid = (new Integer(graphicsId)).toString();

        // make sure the node graphics ID does not exist
        if (!isIdUnique(graphicsId))
			throw new Exception( ModelContext.msgs.generateMsg( 13009, 5, uid ).getMsg());

		// drop a soft-deleted element that still holds this graphics ID
		ModelActivityElement staleElement = getModelActivityElement(graphicsId);
		// The stale element is removed before the type code is checked, so an unknown nodeType
		// still leaves the old flagged element gone.
		if (staleElement != null && staleElement.isMarkedAsDelete())
		{
			if (staleElement instanceof ModelNode)
				removeNode(graphicsId);
			else
				removeLink(graphicsId);
		}

		// retrieve implementation model
		if (compositeNodeId >= 0)
		{
			// The ID must name a composite node; any other node type makes this cast fail. The
			// default of -1 from the shorter overloads selects the top-level implementation
			// instead.
			ModelCompositeNode modelCompositeNode = (ModelCompositeNode) getNode(compositeNodeId);
			if (modelCompositeNode == null)
				throw new Exception();
			implementationModel = modelCompositeNode.getChild();
		}
		else
			implementationModel = implementation;


        switch (nodeType)
        {
        	case INITIAL:
                modelNode = new Initial(implementationModel);
                // Only an initial node is also registered as its process's starting node.
                implementationModel.setInitialNode(modelNode);

                break;
            case SUCCESSEND:
                modelNode = new SuccessEnd(implementationModel);
                break;
            case FAILUREEND:
				modelNode = new FailureEnd(implementationModel);
                break;
            case ACTION:
                modelNode = new Action(implementationModel);
                break;
            case SERVICE:
                modelNode = new ModelSendCall(implementationModel);
                break;
            case PROCESSCALL:
                modelNode = new ProcessCall(implementationModel);
                break;
            case FORK:
                modelNode = new Fork(implementationModel);
                break;
            case JOIN:
                modelNode = new Join(implementationModel);
                break;
            case NESTEDACTIVITY:
                // Nested and repeated activities each get a fresh child process that belongs to
                // this diagram, and later elements reach it by passing this node's ID as
                // compositeNodeId.
                ModelProcess newProcess = new ModelProcess(this);
                modelNode = new Activity(implementationModel, newProcess);
                break;
            case REPEATEDACTIVITY:
                newProcess = new ModelProcess(this);
                modelNode = new RepeatedActivity(implementationModel, newProcess);
                break;
            case SUBMAP:
                modelNode = new SubMap(implementationModel);
                break;
            case RECEIVE:
				modelNode = new ModelReceiveCall(implementationModel);
                break;
            case BREAKNODE:
                modelNode = new BreakNode(implementationModel);
                break;
			default:
        }


		// what if invalid type was passed?
        if (modelNode == null)
            throw new Exception();

        modelNode.setGraphicsId(graphicsId);
         // adding attributes
        modelNode.setLabel(label);
        // The node goes into its own process and into the diagram-wide table, so it can be found
        // both by walking that process and by graphics ID.
        implementationModel.addNode(modelNode);

		// add to table reference
		modelActivityElements.put(new Integer(graphicsId), modelNode);
    }

    public void addNode(ModelNode node)
    {
    	// There is no uniqueness check on this path; the node's own parent process and ID are
    	// used, and a put on an ID already in the table replaces that entry.
    	node.getParent().addNode(node);
		int graphicsId = node.getId();

		// add to table reference
		modelActivityElements.put(new Integer(graphicsId), node);
	}


    /**
     * This method adds a ModelLink based on input parameters.
     * This method throws an exception if the graphics ID is already in use in the method.
     * Otherwise, a new link element will be created and added to the method.
     */
    public void addLink(int linkType, int graphicsId, int compositeNodeId, int sourceId, int targetId) throws Exception
    {
        // make sure the link graphics ID does not exist

    	if (!isIdUnique(graphicsId) )
			throw new Exception();

		// Either endpoint may be missing; the link is still created and stored with that end left
		// unset.
		ModelNode sourceNode = getNode(sourceId);
		ModelNode targetNode = getNode(targetId);

		ModelProcess implementationModel = null;

		// retrieve implementation model
		if (compositeNodeId >= 0)
		{
			ModelCompositeNode modelCompositeNode = (ModelCompositeNode) getNode(compositeNodeId);
			if (modelCompositeNode == null)
				throw new Exception();
			implementationModel = modelCompositeNode.getChild();
		}
		else
			implementationModel = implementation;


		ModelLink modelLink = null;
		// Stale links are looked up in the target process, not in the diagram table, so a flagged
		// link with this ID in another process is not dropped here.
		ModelLink reusedLink = implementationModel.getLink(graphicsId);

		// drop a soft-deleted link that still holds this graphics ID
		if (reusedLink != null)
		{
			if (reusedLink.isMarkedAsDelete())
			{
				removeLink(graphicsId);
			}
		}

        switch (linkType)
        {
            case TRANSITION:
				modelLink = new Transition(implementationModel);
                break;
			case MESSAGE:
				modelLink = new Message(implementationModel);
				break;
			default:
        }

        if (modelLink == null)
        	throw new Exception();

		modelLink.setGraphicsId(graphicsId);

		// Connecting the link to its nodes happens before it is added to the process edge set and
		// the table.
		if (sourceNode != null)
			sourceNode.addOutgoing(modelLink);
		if (targetNode != null)
			targetNode.addIncoming(modelLink);

		implementationModel.addEdge(modelLink);

		// add to table reference
		modelActivityElements.put(new Integer(graphicsId), modelLink);
    }

	/**
	 * This overload records the link only when both endpoints exist; otherwise it returns without
	 * changing anything.
	 */
	public void addLink(ModelLink modelLink, int sourceId, int targetId)
	{
		ModelNode sourceNode = getNode(sourceId);
		ModelNode targetNode = getNode(targetId);

		if (sourceNode != null && targetNode != null)
		{
			sourceNode.addOutgoing(modelLink);
			targetNode.addIncoming(modelLink);

			modelLink.getParent().addEdge(modelLink);

			int graphicsId = modelLink.getId();

			// add to table reference
			modelActivityElements.put(new Integer(graphicsId), modelLink);
		}
	}


    /**
     * This method assigns the outgoing ModelLink of a ModelNode.
     */
    public void setOutgoingLink(int nodeId, int linkId) throws Exception
    {
        ModelNode node = getNode(nodeId);
        ModelLink link = getLink(linkId);

        // A missing node raises an exception, but a missing link is ignored silently.
        if (node == null)
            throw new Exception();
        if (link != null)
        {
            // The link's source is always overwritten, but the link is appended only when no link
            // with the same graphics ID is already present. For example, with outgoing links 7 and
            // 9, linkId 9 leaves the set unchanged.
            link.source = node;
			// ensure no duplication of outgoing node
			Vector outgoingSet = node.outgoingSet;
			int size = outgoingSet.size();
			boolean alreadyFound = false;
			for (int i = 0; i < size; i++)
			{
				if (((ModelLink) (outgoingSet.elementAt(i))).getGraphicsId() ==  linkId)
					alreadyFound = true;
			}
			if (!alreadyFound)
            	node.outgoingSet.addElement(link);
        }

    }

    /**
     * This method assigns the incoming ModelLink of a ModelNode.
     */
    public void setIncomingLink(int nodeId, int linkId) throws Exception
    {
        ModelNode node = getNode(nodeId);
        ModelLink link = getLink(linkId);

        if (node == null)
            throw new Exception();
        if (link != null)
        {
			// Mirrors setOutgoingLink: the target is always set and the incoming set gains the
			// link only when its graphics ID is not already present.
			link.target = node;
			// ensure no duplication of incoming node
			Vector incomingSet = node.incomingSet;
			int size = incomingSet.size();
			boolean alreadyFound = false;
			for (int i = 0; i < size; i++)
			{
				if (((ModelLink) (incomingSet.elementAt(i))).getGraphicsId() ==  linkId)
					alreadyFound = true;
			}
			if (!alreadyFound)
            	node.incomingSet.addElement(link);
		}
    }

    /**
     * This method removes the ModelLink with graphicsId from the method.
     */
    public void removeLink(int graphicsId) throws Exception
    {
        ModelLink modelLink = getLink(graphicsId);
        if (modelLink == null)
            throw new Exception();

		// Each endpoint is detached only if it is set, so a link whose node was removed earlier,
		// with its end nulled by removeNode, can still be removed.
		if (modelLink.source != null)
			modelLink.source.removeOutgoing(modelLink);
		if (modelLink.target != null)
			modelLink.target.removeIncoming(modelLink);
		modelLink.getParent().removeEdge(modelLink);

		// remove from table reference
		modelActivityElements.remove(new Integer(graphicsId));
    }

    /**
     * This method removes the ModelNode with graphicsId from the method.
     */
    public void removeNode(int graphicsId) throws Exception
    {
        ModelNode modelNode = getNode(graphicsId);
        if (modelNode == null)
            throw new Exception();

        // remove incoming
        if (modelNode.incomingSet.size() > 0)
        {
            // Connected links are not removed; only their target or source is nulled, and they
            // stay in their process and in the table with that end unset.
            Vector incomingSet = modelNode.incomingSet;
            int size = incomingSet.size();
            for (int i = 0; i < size; i++)
            	((ModelLink) (incomingSet.elementAt(i))).target = null;
        }

        // remove outgoing
		if (modelNode.outgoingSet.size() > 0)
		{
			Vector outgoingSet = modelNode.outgoingSet;
			int size = outgoingSet.size();
			for (int i = 0; i < size; i++)
			((ModelLink) (outgoingSet.elementAt(i))).source = null;
		}

        modelNode.getParent().removeNode(modelNode);

		// remove from table reference
		modelActivityElements.remove(new Integer(graphicsId));
    }

    public byte[] serializeToByteArray() throws Exception
    {
        ByteArrayOutputStream byteOutput = new ByteArrayOutputStream();
        ObjectOutputStream objectOutput = new ObjectOutputStream(byteOutput);

        // The byte array is built by calling this class's writeObject directly, and
        // deserializeFromByteArray mirrors it through readObject.
        writeObject(objectOutput);

        byte[] byteArray = byteOutput.toByteArray();

        objectOutput.close();

        byteOutput.close();

        return byteArray;
    }

    public void deserializeFromByteArray(byte[] byteArray) throws Exception
    {
        ByteArrayInputStream byteInput = new ByteArrayInputStream(byteArray);
        ObjectInputStream objectInput = new ObjectInputStream(byteInput);

        readObject(objectInput);

        objectInput.close();

        byteInput.close();
    }
    
    protected void writeObject(ObjectOutputStream stream) throws IOException
    {
        // A diagram at the current version (ModelElement.getCurrentVersion(), 3) is written in
        // layout 1. Any other objectVersion set through setVersion, for example 2, is written
        // as-is and then rejected by the default branch with an IOException.
        int writeVersion = (objectVersion == ModelElement.getCurrentVersion()) ? 1 : objectVersion;
        stream.writeInt(writeVersion);
        switch(writeVersion)
        {
	        case 1:
	            // Only these three fields are written, in this order, which readObject must
	            // follow; the initialization block, the names and the exception list are not part
	            // of the stream.
	            stream.writeObject(declarationBlock);
	            stream.writeObject(modelActivityElements);
	            stream.writeObject(implementation);
	            break;
	        default:
	        	ModelException ex= new ModelException(ModelContext.msgs.generateMsg( 13007, 6 ));
	        	throw new java.io.IOException(ex.getMessage());
        }
    }

    protected void readObject(ObjectInputStream stream) throws IOException, ClassNotFoundException
    {
    	// Only layout 1 is readable; any other leading int ends in an IOException before any field
    	// is replaced.
    	objectVersion = stream.readInt();
    	
        switch(objectVersion)
        {
	        case 1:
	            declarationBlock = (String) stream.readObject();
	            modelActivityElements = (Hashtable) stream.readObject();
	            // setImplementation is used instead of a plain assignment so the restored process
	            // gets its back-reference to this diagram.
	            setImplementation((ModelProcess)stream.readObject());
	            // The version is set back to the current value so that a later writeObject again
	            // uses layout 1.
	            objectVersion = ModelElement.getCurrentVersion();
	            break;
	        default:
	        	ModelException ex= new ModelException(ModelContext.msgs.generateMsg( 13007, 6 ));
	        	throw new java.io.IOException(ex.getMessage());
        }
    }
    public byte[] getClientData(int compositeNodeId) throws Exception
    {
		byte[] clientData = null;
		ModelProcess implementationModel = null;

		// Here only a positive ID selects a composite node; zero or a negative ID uses the
		// top-level implementation. The same rule applies to setClientData and clientDataExists.
		if (compositeNodeId > 0)
		{
			ModelCompositeNode modelCompositeNode = (ModelCompositeNode) getNode(compositeNodeId);
			if (modelCompositeNode == null)
				throw new Exception();
			implementationModel = modelCompositeNode.getChild();
		}
		else
			implementationModel = getImplementation();

		clientData = implementationModel.getClientData();

		return clientData;
    }

    public void setClientData(int compositeNodeId, byte[] clientData) throws Exception
    {
		ModelProcess implementationModel = null;

		if (compositeNodeId > 0)
		{
			ModelCompositeNode modelCompositeNode = (ModelCompositeNode) getNode(compositeNodeId);
			if (modelCompositeNode == null)
				throw new Exception();
			implementationModel = modelCompositeNode.getChild();
		}
		else
			implementationModel = getImplementation();

		implementationModel.setClientData(clientData);
	}

	public boolean clientDataExists(int compositeNodeId) throws Exception
    {
		byte[] clientData = null;
		ModelProcess implementationModel = null;

		if (compositeNodeId > 0)
		{
			ModelCompositeNode modelCompositeNode = (ModelCompositeNode) getNode(compositeNodeId);
			if (modelCompositeNode == null)
				throw new Exception();
			implementationModel = modelCompositeNode.getChild();
		}
		else
			implementationModel = getImplementation();

		clientData = implementationModel.getClientData();

		// Existence means only that the selected process returns non-null client data; an empty
		// array still counts.
		return (clientData != null);
	}

	public void resetTraversalFlagsOnAllNodes()
	{
		// The diagram-wide table is walked, so nodes in nested processes are reset too; links are
		// skipped.
		Enumeration modelActivityElements = getModelActivityElements().elements();

		while (modelActivityElements.hasMoreElements())
		{
			Object modelActivityElement = modelActivityElements.nextElement();
			if (modelActivityElement instanceof ModelNode)
				((ModelNode) modelActivityElement).setTraversedFlag(false);
		}
	}
	
	public void clear(int compositeNodeId) throws Exception
	{
		ModelProcess implementationModel = null;

		// Unlike the client data methods, zero is accepted here as a composite node ID.
		if (compositeNodeId >= 0)
		{
			ModelCompositeNode modelCompositeNode = (ModelCompositeNode) getNode(compositeNodeId);
			if (modelCompositeNode == null)
				throw new Exception();
			implementationModel = modelCompositeNode.getChild();
		}
		else
			implementationModel = implementation;
		Enumeration nodeElements = implementationModel.getNodeSet().elements();
		while (nodeElements.hasMoreElements())
		{
			ModelNode aNode = (ModelNode) nodeElements.nextElement();
			// Each node and link of the selected process is only flagged here; nothing leaves the
			// process or the table, so the IDs stay taken until a later add with the same ID or
			// removeSoftDeleteElements drops them.
			aNode.markedAsDelete();
		}
		Enumeration edgeElements = implementationModel.getEdgeSet().elements();
		while (edgeElements.hasMoreElements())
		{
			ModelLink aLink = (ModelLink) edgeElements.nextElement();
			aLink.markedAsDelete();
		}
		
	}
	
	public ModelNode getSoftDeletedNode(int compositeNodeId,int id) throws Exception
	{
		ModelProcess implementationModel = null;

		if (compositeNodeId >= 0)
		{
			ModelCompositeNode modelCompositeNode = (ModelCompositeNode) getNode(compositeNodeId);
			if (modelCompositeNode == null)
				throw new Exception();
			implementationModel = modelCompositeNode.getChild();
		}
		else
			implementationModel = implementation;
		// Returns the first node in the selected process whose ID matches, without checking its
		// delete flag, or null when none matches.
		Enumeration nodeElements = implementationModel.getNodeSet().elements();
		while (nodeElements.hasMoreElements())
		{
			ModelNode aNode = (ModelNode) nodeElements.nextElement();
			if ( id == aNode.getId() )
				return aNode;
		}
		return null;
	}
	
	public void removeSoftDeleteElements(int compositeNodeId) throws Exception
	{
		ModelProcess implementationModel = null;

		if (compositeNodeId >= 0)
		{
			ModelCompositeNode modelCompositeNode = (ModelCompositeNode) getNode(compositeNodeId);
			if (modelCompositeNode == null)
				throw new Exception();
			implementationModel = modelCompositeNode.getChild();
		}
		else
			implementationModel = implementation;
		// Enumerates copies, since removing an element changes the process's own lists.
		Enumeration nodeElements = ((Vector) implementationModel.getNodeSet().clone()).elements();
		// Nodes are purged before links; removeNode leaves their links in place with a null end,
		// and removeLink below accepts that.
		while (nodeElements.hasMoreElements())
		{
			ModelNode aNode = (ModelNode) nodeElements.nextElement();
			if ( aNode.isMarkedAsDelete() )
				removeNode(aNode.getId());
		}
		Enumeration edgeElements = ((Vector) implementationModel.getEdgeSet().clone()).elements();
		while (edgeElements.hasMoreElements())
		{
			ModelLink aLink = (ModelLink) edgeElements.nextElement();
			if ( aLink.isMarkedAsDelete() )
				removeLink(aLink.getId());
		}
		
	}
	

}
