package Model;

/**
 * A nested activity: a sub-diagram run once where the node stands.
 */
public class Activity extends ModelCompositeNode
{
	public Activity(ModelProcess parent, ModelProcess child)
	{
		// child is the sub-diagram that the node runs.
		super(parent, child);
	}
}
