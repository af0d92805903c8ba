package PrineVel.ResourceManagement;

import PrineVel.CachingServices.ObjectCache;
import PrineVel.CachingServices.ScavengeLimitException;
import PrineVel.CachingServices.Scavengeable;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * <code>ResourceCache</code> is the container of resource pools,
 * thus, is one level up in container hierarchy. This cache maintains
 * the  total size of the cache and the number if pools too.
 *
 */

public class ResourceCache extends ObjectCache
{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	/** The string representation of the resource that this cache caches */
	protected String resourceName;
	/** The pool size */
	protected int cacheSize;
	/** The number of pools in this cache */
	protected int numPools;
	/** The implementor class for a given resource pool interface */
	protected String resourcePoolImplementorClassName;
	/** The container for the resource pools */
	protected Hashtable resourcePools;

	/*
	 * flag to use to specify we want to allocated the resource object when requested only.
	 * This is the default mode.
	 */
	public static final int REFUNDABLE_SCAVENGE = 0;

	/*
	 * flag to use to specify we want to allocated the resource object when requested
	 * as well as when resource object goes out of scope.
	 */
	public static final int NON_REFUNDABLE_SCAVENGE = 1;


	/**
	 * Constructs the cache, based on the given parameters.
	 */
	public ResourceCache (String resName, int cacheSize, int numPools,
		String resourcePoolImplementorClassName)
	{
		this.resourceName = resName;
		this.cacheSize = cacheSize;
		this.numPools = numPools;
		this.resourcePoolImplementorClassName = resourcePoolImplementorClassName;

		this.resourcePools = new Hashtable( numPools );
	}

	/**
	 * Creates a resource pool for the given resource type.
	 * This will create an instance of the implementor class for the ResourcePool
	 * interface, initialize it and finally store a handle to it, in the cache.
	 * A cache hashTable is used to store the handles.<BR>
	 * @param resClassName   the resource class name
	 * @param resourceTag Tag for the resource class
	 * @param resMinVal The minimum amount of resource units that have to be allocated
	 *   for the resource class
	 * @param resMaxVal The maximum amount of resource units that can be requested from
	 *   this resourve pool
	 */
	public synchronized ResourcePool createResourcePool (String resClassName,
		String resourceTag, int resMinVal, int resMaxVal)
		throws ResourceCacheException
	{
		ResourcePool resourcePool = null;

		try
		 {
			// The implementor must have a public no-arg constructor and must implement
			// ResourcePool, or the cast below fails.
			Class cls = Class.forName (this.resourcePoolImplementorClassName);
		
			/* call the implementor class no-arg constructor */
			resourcePool = (ResourcePool) cls.newInstance ();

			/* call the ResourcePool interface init() fn to initialize the pool */
			resourcePool.init (this, resClassName, resourceTag, resMinVal, resMaxVal);

			/* put the handle to this resource pool using the resource class name as key */
			this.resourcePools.put (resClassName, resourcePool);
		}

		catch (Exception e)
		{
			// Any failure in loading, instantiating, casting or initialising the implementor is
			// rewrapped here with only its message. When that happens nothing is put in the table.
			throw new ResourceCacheException( e.getMessage() );
		}

		
		return (resourcePool);
	}

	/**
	 * Removes a resource pool from the cache. This will use the cacheHashTable
	 * 
	 * @param resClassName The resource class name that we want to disassociate
	 *    this resource pool from
	 */
	public synchronized void removeResourcePool (String resClassName)
	{
		ResourcePool resourcePool = (ResourcePool)this.resourcePools.get (resClassName);

		/* check that the resource pool is not null */
		if (resourcePool != null)
		{
			// Clearing the local reference has no effect on the pool itself; only the removal from
			// the table below detaches it.
			resourcePool = null;
		}

		// Removing a name that is not present does nothing.
		this.resourcePools.remove (resClassName);
	}

	/**
	 * Obtains an available resource from this cache.
	 * This will try to acquire a resource from one of its pools through
	 * a ResourcePool abstraction of the corresponding resource pool.
	 * It will also cause a rearrangement of other resource pools
	 * in order to obtain a resource IF there are no free resources in
	 * the requesting resource pool.
	 *
	 * @param   reqResClassName The resource class name in the requesting
	 *           resource pool
	 *
	 * @return  a scavengeable object instace.
	 */
	public Scavengeable getAvailableResource (	String reqResClassName )
		throws ResourceCacheException
	{
		try
		 {
			ResourcePool resPool = null;
			Object obj = null;

			/* first look for a free resource in the pool */
			resPool = getResourcePool (reqResClassName);

			if ((obj = resPool.acquireResource()) != null)
				return ((Scavengeable) obj);

			/* found no free resources */

			/* look for a most scavengeable resource */
			if ((obj = scavenge (resPool)) == null) {
				return (null);
			}
			else {
				return ((Scavengeable)obj);
			}
		 }
		catch (ResourcePoolException e)
		 {
			// The pool's exception object is passed on so its message details survive the rewrap.
			throw new ResourceCacheException( e.getExceptionObject() );
		 }
	}

	/**
	 * Scavenges an resouce instance from
	 * a resource pool. This will go through all the resource pools
	 * looking for a most scavengeable instance. If none are found, or no
	 * resources are available, it will return a null. Otherwise it will return
	 * a resource object that can be scavenged. It currently puts the request through
	 * the target pool for all the pools in the cache.
	 */
	public final synchronized Scavengeable scavenge (
	  ResourcePool targetPool )
	{
		// Uses REFUNDABLE_SCAVENGE as the default mode.
		return (scavenge (targetPool, REFUNDABLE_SCAVENGE));
	}

	/**
	 * Scavenges a handle to the given resource from
	 * a resource pool. This will go through all the resource pools
	 * looking for a most scavengeable instance. If none are found, or no
	 * resources are available, it will return a null. Otherwise it will return
	 * a resource object that can be scavenged. It currently puts the request through
	 * the target pool for all the pools in the cache.
	 *
	 * @param	targetPool	resource pool to put request through
	 * @param	scavengeMode	mode in which we want the handle to the obj
	 *			to be scavenged
	 */
	public final synchronized Scavengeable scavenge (
		ResourcePool targetPool, int scavengeMode )
	{
		// The mode argument is not read in this method.
		Enumeration penum = this.resourcePools.elements ();
		Scavengeable obj = null;

		while (penum.hasMoreElements ())
		{
			ResourcePool rPool = (ResourcePool)penum.nextElement ();

			// The target pool is skipped, so only other pools give up resources.
			if (rPool == targetPool) continue;

			try
			 {
				// Each later pool overwrites obj, so the result comes from the last pool reached,
				// even when it is null and an earlier pool found one.
				obj = rPool.scavengeResource (targetPool);
				 
			 }
			catch (ScavengeLimitException e3)
			 {
				/* OK go to the next pool */

				if (!penum.hasMoreElements())
					return (null);
				else
					continue;
			 }
		 } // end while

		return (obj);
	}


	/**
	 * Returns a snapshot array in table enumeration order, which has no fixed order. Because this
	 * method is not synchronized, a pool added during the walk can overflow the array.
	 */
	public ResourcePool[] getResourcePools()
	{
		ResourcePool pools[] = new ResourcePool[this.resourcePools.size()];

		Enumeration penum = this.resourcePools.elements();

		int i = 0;
		
		while (penum.hasMoreElements())
		 {
			ResourcePool rPool = (ResourcePool)penum.nextElement();
			pools[i++] = rPool;
		 }

		return (pools);
	}

	public ResourcePool getResourcePool (String resourceClassName)
	{
		return ((ResourcePool)this.resourcePools.get (resourceClassName));
	}

	public int getCacheSize ()
	{
		return (this.cacheSize);
	}

	public int getNumPools ()
	{
		// Returns the expected pool count given to the constructor, not the number of pools now
		// held.
		return (this.numPools);
	}
}
