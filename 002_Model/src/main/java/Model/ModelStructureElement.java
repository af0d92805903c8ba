package Model;

/**
 * A named element that holds a structure of other elements. A subclass sets up its members in
 * InitMembers, which the constructor calls.
 */
public class ModelStructureElement extends ModelElement
{
	protected String name = EMPTY_STRING;

	public ModelStructureElement()
	{
		// An override runs before the subclass's own field initializers, which then overwrite its
		// values.
		InitMembers();
	}

	/**
	 * Sets up the members of a new element; a subclass overrides it for its own.
	 */
	protected void InitMembers()
	{
		name = EMPTY_STRING;
	}

	public String getName()
	{
		return name;
	}

	public void setName(String name)
	{
		// Null becomes the empty string.
		this.name = (name == null) ? EMPTY_STRING : name;
	}
}
