package Model;

import java.util.Vector;

/**
 * A node of a process diagram, with its incoming and outgoing links.
 */
public class ModelNode extends ModelActivityElement
{
	Vector incomingSet = new Vector();
	Vector outgoingSet = new Vector();

	private boolean traversed = false;
	private boolean userModified = false;

	public ModelNode(ModelProcess parent)
	{
		super(parent);
	}

	public Vector getIncomingSet()
	{
		return incomingSet;
	}

	public Vector getOutgoingSet()
	{
		return outgoingSet;
	}

	/**
	 * Adds the link as leaving this node, which becomes its source.
	 */
	public void addOutgoing(ModelLink link)
	{
		// Sets both sides, so the link's source and this node's outgoing set agree. Adding the
		// same link twice lists it twice.
		link.source = this;
		outgoingSet.addElement(link);
	}

	/**
	 * Adds the link as entering this node, which becomes its target.
	 */
	public void addIncoming(ModelLink link)
	{
		link.target = this;
		incomingSet.addElement(link);
	}

	public void removeOutgoing(ModelLink link)
	{
		// Clears the source even if the link was not in this set.
		outgoingSet.removeElement(link);
		link.source = null;
	}

	public void removeIncoming(ModelLink link)
	{
		incomingSet.removeElement(link);
		link.target = null;
	}

	public boolean getTraversedFlag()
	{
		return traversed;
	}

	public void setTraversedFlag(boolean traversed)
	{
		this.traversed = traversed;
	}

	/**
	 * True when a user changed the node's generated code by hand.
	 */
	public boolean isUserModified()
	{
		return userModified;
	}

	public void setUserModified(boolean userModified)
	{
		this.userModified = userModified;
	}

	/**
	 * The user code of the node; only an Action has any.
	 */
	public String getCodeFragment()
	{
		// Subclasses that hold code override this; a plain node returns null.
		return null;
	}
}
