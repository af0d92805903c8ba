package Model;

/**
 * An iterator: its child process runs once for each attribute (type 0) or each child object
 * (type 1) of a business object.
 */
public class RepeatedActivity extends ModelCompositeNode
{
	public static final int ATTRIBUTE_ITERATOR = 0;
	public static final int SUBOBJECT_ITERATOR = 1;

	/**
	 * A new iterator walks attributes until setIteratorType says otherwise.
	 */
	private int iteratorType = ATTRIBUTE_ITERATOR;
	/**
	 * The remaining iterator settings are kept as unparsed text.
	 */
	private String iteratorVariable;
	private String iteratorBusinessObj;
	private String iteratorCondition;
	private String iteratorStart;
	private String iteratorIncrement;

	public RepeatedActivity(ModelProcess parent, ModelProcess child)
	{
		// The parent constructor links the child back to this node, so the child takes its
		// identifier.
		super(parent, child);
	}

	public int getIteratorType()
	{
		return iteratorType;
	}

	/**
	 * Takes the type as its decimal text; text that is no number gives -1, an unknown type.
	 */
	public void setIteratorType(String iteratorType)
	{
		try
		{
			// Surrounding spaces are dropped, so " 1 " gives SUBOBJECT_ITERATOR. "x" gives -1, and
			// a null string throws instead.
			this.iteratorType = Integer.parseInt(iteratorType.trim());
		}
		catch (NumberFormatException e)
		{
			this.iteratorType = -1;
		}
	}

	public String getIteratorVariable()
	{
		return iteratorVariable;
	}

	public void setIteratorVariable(String iteratorVariable)
	{
		this.iteratorVariable = iteratorVariable;
	}

	public String getIteratorBusinessObj()
	{
		return iteratorBusinessObj;
	}

	public void setIteratorBusinessObj(String iteratorBusinessObj)
	{
		this.iteratorBusinessObj = iteratorBusinessObj;
	}

	public String getIteratorCondition()
	{
		return iteratorCondition;
	}

	public void setIteratorCondition(String iteratorCondition)
	{
		this.iteratorCondition = iteratorCondition;
	}

	public String getIteratorStart()
	{
		return iteratorStart;
	}

	public void setIteratorStart(String iteratorStart)
	{
		this.iteratorStart = iteratorStart;
	}

	public String getIteratorIncrement()
	{
		return iteratorIncrement;
	}

	public void setIteratorIncrement(String iteratorIncrement)
	{
		this.iteratorIncrement = iteratorIncrement;
	}
}
