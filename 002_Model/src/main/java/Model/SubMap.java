package Model;

/**
 * A node that runs another map, named by its sub-map name.
 */
public class SubMap extends ModelNode
{
	/**
	 * Names the map to run; null until setSubMapName is called.
	 */
	private String subMapName;

	public SubMap(ModelProcess parent)
	{
		super(parent);
	}

	public String getSubMapName()
	{
		return subMapName;
	}

	public void setSubMapName(String subMapName)
	{
		this.subMapName = subMapName;
	}
}
