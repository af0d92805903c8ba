package Model;

/**
 * A node or link of a process diagram. It is known in its diagram by a graphics ID, which also
 * ends its unique identifier (type_ID).
 */
public class ModelActivityElement extends ModelElement
{
	/**
	 * -1 means not set yet; getId then reads the ID from the unique identifier.
	 */
	protected int graphicsId = -1;
	protected String label;
	protected ModelProcess parent;
	private boolean markedAsDelete = false;

	public ModelActivityElement(ModelProcess parent)
	{
		this.parent = parent;
	}

	/**
	 * Returns the number after the last underscore of a unique identifier, or -1 when there is
	 * none.
	 */
	public static int getGraphicsIdFromUid(String uid)
	{
		if (uid == null)
			return -1;
		try
		{
			// Transition_12 gives 12; with no underscore the whole string is parsed, so 7 gives 7.
			return Integer.parseInt(uid.substring(uid.lastIndexOf('_') + 1));
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}

	public int getGraphicsId()
	{
		return graphicsId;
	}

	/**
	 * Sets the graphics ID; an element without an identifier gets one from its type and this ID.
	 */
	public void setGraphicsId(int graphicsId)
	{
		this.graphicsId = graphicsId;
		// An identifier that is already set is kept, so a later ID change does not rename the
		// element. A Fork with ID 3 becomes Fork_3.
		if (uid.length() == 0)
			setUid(getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1) + "_" + graphicsId);
	}

	/**
	 * The graphics ID, read from the unique identifier when none was set.
	 */
	public int getId()
	{
		if (graphicsId < 0)
			graphicsId = getGraphicsIdFromUid(getUid());
		return graphicsId;
	}

	public String getLabel()
	{
		return label;
	}

	public void setLabel(String label)
	{
		this.label = label;
	}

	/**
	 * The process that holds this element.
	 */
	public ModelProcess getParent()
	{
		return parent;
	}

	public void setParent(ModelProcess parent)
	{
		this.parent = parent;
	}

	/**
	 * Marks the element as deleted; it stays in its process until the diagram purges it.
	 */
	public void markedAsDelete()
	{
		markedAsDelete = true;
	}

	public boolean isMarkedAsDelete()
	{
		return markedAsDelete;
	}
}
