package Model;

import java.util.Vector;

/**
 * The nodes and links of one level of a diagram: the diagram's own implementation or the body of
 * a composite node. It belongs to the diagram in its process field.
 */
public class ModelProcess extends ModelElement
{
	/** The diagram that owns this process. */
	public ModelDiagram process;

	private Vector nodeSet = new Vector();
	private Vector edgeSet = new Vector();
	private ModelNode initialNode;
	private byte[] clientData;

	/** The composite node whose body this process is, or null for a diagram's implementation. */
	ModelCompositeNode owner;

	public ModelProcess(ModelDiagram process)
	{
		this.process = process;
	}

	/**
	 * The body of a composite node is known by that node's identifier.
	 */
	public String getUid()
	{
		// The body of composite node Loop_4 reports Loop_4, not its own identifier.
		return (owner != null) ? owner.getUid() : super.getUid();
	}

	public ModelDiagram getProcess()
	{
		return process;
	}

	public void setProcess(ModelDiagram process)
	{
		this.process = process;
	}

	public Vector getNodeSet()
	{
		return nodeSet;
	}

	public Vector getEdgeSet()
	{
		return edgeSet;
	}

	/**
	 * Adds the node to this process, which becomes its parent.
	 */
	public void addNode(ModelNode node)
	{
		// This only lists the node here, so moving a node means removing it from its old process
		// first.
		node.setParent(this);
		nodeSet.addElement(node);
	}

	public void removeNode(ModelNode node)
	{
		nodeSet.removeElement(node);
		// Removing the initial node leaves the process without one until setInitialNode is called
		// again.
		if (initialNode == node)
			initialNode = null;
	}

	/**
	 * Adds the link to this process, which becomes its parent.
	 */
	public void addEdge(ModelLink link)
	{
		link.setParent(this);
		edgeSet.addElement(link);
	}

	public void removeEdge(ModelLink link)
	{
		edgeSet.removeElement(link);
	}

	/**
	 * Returns the link of this process with the given graphics ID, or null.
	 */
	public ModelLink getLink(int graphicsId)
	{
		for (int i = 0; i < edgeSet.size(); i++)
		{
			ModelLink link = (ModelLink) edgeSet.elementAt(i);
			// getId fills in an unset graphics ID from the identifier, so links loaded by
			// identifier alone still match.
			if (link.getId() == graphicsId)
				return link;
		}
		return null;
	}

	public ModelNode getInitialNode()
	{
		return initialNode;
	}

	public void setInitialNode(ModelNode initialNode)
	{
		this.initialNode = initialNode;
	}

	/**
	 * Layout data that the editor keeps with this process.
	 */
	public byte[] getClientData()
	{
		return clientData;
	}

	public void setClientData(byte[] clientData)
	{
		this.clientData = clientData;
	}
}
