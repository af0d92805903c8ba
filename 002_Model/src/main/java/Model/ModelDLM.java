package Model;

/**
 * A map as an entity: its methods are ModelDLMMethod diagrams, and its owner type says what kind
 * of map it is.
 */
public class ModelDLM extends ModelEntity
{
	/**
	 * These values index OWNER_TYPE_NAME, so 0 must stay Map and 1 Relationship.
	 */
	public static final int OWNER_TYPE_NATIVE_MAP = 0;
	public static final int OWNER_TYPE_RELATIONSHIP = 1;

	/** Display names of the owner types, by type. */
	public static final String[] OWNER_TYPE_NAME = { "Map", "Relationship" };

	/**
	 * A new map is a native map.
	 */
	private int ownerType = OWNER_TYPE_NATIVE_MAP;

	public ModelDLM(String name, ModelVersion version, String classPath)
	{
		super(name, version, classPath);
	}

	public int getOwnerType()
	{
		return ownerType;
	}

	public void setOwnerType(int ownerType)
	{
		this.ownerType = ownerType;
	}
}
