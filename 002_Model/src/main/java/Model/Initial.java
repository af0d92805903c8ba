package Model;

import java.util.Vector;

/**
 * The start node of a process, with the correlation sets it opens.
 */
public class Initial extends ModelNode
{
	private Vector correlationSets = new Vector();

	public Initial(ModelProcess parent)
	{
		super(parent);
	}

	/**
	 * Creates a new correlation set and adds it to this node.
	 */
	public CorrelationSet createEmptySet()
	{
		CorrelationSet set = new CorrelationSet(this);
		// Sets are kept in creation order, and each new set starts as not initiating.
		correlationSets.addElement(set);
		return set;
	}

	public Vector getCorrelationSets()
	{
		return correlationSets;
	}
}
