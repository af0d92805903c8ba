package PrineVel.Dtp;

import PrineVel.BusinessObject;
import PrineVel.CxContext;
import PrineVel.CxExecutionContext;
import PrineVel.Exceptions.MapFailureException;

import Server.RepositoryServices.ReposMercMap;

/**
 * Runs a map of the external map engine type (ReposMercMap) on a business object. Such maps
 * are defined in and executed by an external map engine, and none is installed with this
 * server: running one fails with a MapFailureException naming the map, so that the caller
 * reports the failed mapping. Native maps are run by DtpMapService through DLM.
 */
public class BusObjMapping
{
	private ReposMercMap map;

	public BusObjMapping(ReposMercMap map, CxExecutionContext context)
	{
		// Kept only so the failure can name the map.
		this.map = map;
	}

	/**
	 * Maps the source object for the given initiator (e.g. "CONSUME").
	 */
	public BusinessObject map(BusinessObject source, String initiator) throws MapFailureException
	{
		// Always throws. The message names the map, so callers report a failed mapping rather than
		// getting an empty result.
		throw new MapFailureException(CxContext.msgs.generateMsg(16004, 6, map.getMapName(),
			"no engine for maps of type " + DtpMapService.MERCMAPTYPE + " is installed"));
	}
}
