package PrineVel.Dtp;

import PrineVel.CxVector;

import Server.MapMetaData;

/**
 * What a connector maps for one set of source business objects: the map in use (or a
 * &lt;None&gt; association by name), whether it is deployed, whether it was explicitly
 * associated, and the other maps that have the same source business objects (null while
 * there are none).
 */
public class DtpMapEntity
{
	private MapMetaData theMap;
	private String noneName;
	/**
	 * A new entity counts as deployed until setDeployment(false).
	 */
	private boolean deployed = true;
	private boolean explicitAssociation;
	private CxVector mapsWithSameSrcBOs;

	public MapMetaData getTheMap()
	{
		return theMap;
	}

	public void setTheMap(MapMetaData theMap)
	{
		this.theMap = theMap;
		// Setting a map clears any <None> name, and setTheNone clears the map, so at most one of
		// them is set.
		noneName = null;
	}

	/**
	 * Makes this a &lt;None&gt; association of the given name, with no map.
	 */
	public void setTheNone(String name)
	{
		noneName = name;
		theMap = null;
	}

	/**
	 * DtpMapService.NONETYPE for a &lt;None&gt; association, else DtpMapService.CWMAPTYPE.
	 */
	public String getMapType()
	{
		// An entity with neither a map nor a <None> name reports CWMAPTYPE.
		return noneName != null ? DtpMapService.NONETYPE : DtpMapService.CWMAPTYPE;
	}

	/**
	 * The name of the map, or of the &lt;None&gt; association; null when there is neither.
	 */
	public String getTheMapName()
	{
		if (noneName != null)
			return noneName;
		return theMap == null ? null : theMap.getMapName();
	}

	public boolean isDeployed()
	{
		return deployed;
	}

	public void setDeployment(boolean deployed)
	{
		this.deployed = deployed;
	}

	public boolean isExplicitlyAssoc()
	{
		return explicitAssociation;
	}

	public void setExplicitAssociation(boolean explicitAssociation)
	{
		this.explicitAssociation = explicitAssociation;
	}

	public CxVector getMapsWithSameSrcBOs()
	{
		// Returns the held vector itself, so changes to it change this entity.
		return mapsWithSameSrcBOs;
	}

	public void setMapsWithSameSrcBOs(CxVector maps)
	{
		mapsWithSameSrcBOs = maps;
	}
}
