/*
 * Contract for a pool that ResourceCache instantiates by class name through a no-arg constructor
 * and then initializes with init. The cache treats a null from acquireResource as "no free
 * resource". It then asks each other pool to scavenge, where ScavengeLimitException makes it skip
 * to the next pool.
 */
package PrineVel.ResourceManagement;

import PrineVel.CachingServices.ScavengeLimitException;
import PrineVel.CachingServices.Scavengeable;

public
interface ResourcePool
{
	static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	public void init (ResourceCache owner, String resClassName,
		String resClassTag, int resClassMinVal, int resClassMaxVal)
			throws ResourcePoolException;

	public void addResource (String reqRescourceId)
		throws ResourcePoolException;

	public void removeResource ()
		throws ResourcePoolException;

	public int numberOfResourcesAvailable ();

	public Scavengeable acquireResource ()
		throws ResourcePoolException;

	public Scavengeable scavengeResource (ResourcePool pool)
		throws ScavengeLimitException;

	public void freeResource (Scavengeable obj)
		throws ResourcePoolException;

	public Scavengeable[] getAllResources ();

	public String getResourceClassName ();

	public String getResourceTag ();
}
