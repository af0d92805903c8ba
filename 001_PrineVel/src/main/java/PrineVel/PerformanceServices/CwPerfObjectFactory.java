/*
 * Keeps one shared registry that maps flow keys to CwPerfObjectPool instances, plus a free list of
 * ready-made pools to draw from. createPool takes a pool from the free list, or builds one, and
 * registers it under the key. getAllPools sets a flag that makes later createPool calls wait.
 * unLockFactory clears that flag and wakes the waiters, so each getAllPools call must be followed
 * by unLockFactory. Free-list access is guarded by lockSemaphore, while createPool and
 * deleteObjectPool lock FactoryIntregityLock.
 */
package PrineVel.PerformanceServices;

import PrineVel.CxHashMap;
import PrineVel.CxVector;

import java.util.Enumeration;

public  class CwPerfObjectFactory
	{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	//static variables
	private static CwPerfObjectFactory perfFactory		= null;

	//perfobject Pool
	private CxHashMap		PerfPool					= new CxHashMap(39);
	private Integer			lockSemaphore				= new Integer(0);
	private static Integer 	instanceSemaphore 			= new Integer(0);
	private Integer			FactoryIntregityLock		= new Integer(0);

	private CxVector freePool							= new CxVector(20);
	//FREE VECTOR POOL CONSTATNTS.
	private int SIZE_OF_FREE_POOL	   					= 30;
	private int NUM_OBJECTS_IN_POOL	   					= 10;
	boolean perfThreadInProgress = false;

	private CwPerfObjectFactory()
		{
		}

	/**
	 * Checks once without the lock for speed, then again inside it, so two racing first callers
	 * still create only one factory.
	 */
	public  static CwPerfObjectFactory getInstance()
		{
		if( perfFactory != null )
			{
				return perfFactory;
			}

		synchronized( instanceSemaphore )
			{
			if (perfFactory != null )
				{
					return perfFactory;
			
				}
			
			perfFactory = new CwPerfObjectFactory();

			return perfFactory;
			}

		}

	public void createPool(String key)
		{
		synchronized(FactoryIntregityLock)
			{
			// wait while a reader thread is walking the pools
			if(perfThreadInProgress)
				{
				try{
				FactoryIntregityLock.wait();
				}catch (InterruptedException e){}
				}

			CwPerfObjectPool perfObjectPool = null;
			
			perfObjectPool = getFreePoolFromFactory();
			updatePerfFactory(key, perfObjectPool, true);
			}
		
		}

	public void updatePerfFactory(String key, CwPerfObjectPool perfObj)
		{
		updatePerfFactory(key , perfObj , false);
		}

	public void updatePerfFactory(String key, CwPerfObjectPool perfObj, boolean newobj)
		{ 
		// an existing pool is replaced: carry over its nested pool and subscribers
		if(!newobj)
			{
			// Expects a pool already registered under key, or the lookup yields null; the
			// replacement reuses the old nested pool and gets a clone of its subscriber list.
			perfObj.nestedObjectPool = this.getHandleToMyObjectPool(key).getHandleToNestedPool();	
			perfObj.matrixMap = (CxVector) this.getHandleToMyObjectPool(key).matrixMap.clone();
			PerfPool.put(key,perfObj);
			}
		else
			{
		 	PerfPool.put(key,perfObj);
			}
		perfObj.setInitiatorFlowId(key);
		
		}

	public CwPerfObjectPool getHandleToMyObjectPool(String key)
		{
		return(CwPerfObjectPool)PerfPool.get(key);
		}

	public void deleteObjectPool(String key)
		{
		synchronized(FactoryIntregityLock)
			{
		 	PerfPool.remove(key);
			}
		}

	public Enumeration getAllPools()
		{
			
		//return the enumeration of the perfobjectpool.
		synchronized(FactoryIntregityLock)
			{
			perfThreadInProgress = true;
			// The flag stays set after returning, so createPool blocks until the caller has walked
			// the enumeration and called unLockFactory.
			return PerfPool.elements();
			}
			
		}

	public void createFreePools()
		{

		// Fills 30 pools, each built with 10 preallocated objects.
		for(int count = 0; count < SIZE_OF_FREE_POOL; count++)
			{
			freePool.add(new CwPerfObjectPool(NUM_OBJECTS_IN_POOL));
			}
		}

	public CwPerfObjectPool getFreePoolFromFactory()
		{
		CwPerfObjectPool perfObject = null;
		synchronized(lockSemaphore)
			{
			if(freePool.size() != 0)
				{
				// Takes from the front; when the list is empty a new pool is built instead.
				perfObject = (CwPerfObjectPool) freePool.firstElement();
				freePool.removeElementAt(0);
				return perfObject;
				}
			else
				{
				perfObject = new CwPerfObjectPool(NUM_OBJECTS_IN_POOL);
				}
			}
		return perfObject;
		}  

	public void addObjectPoolToPerfFactory(CwPerfObjectPool perfObject)
		{
		synchronized(lockSemaphore)
			{
			freePool.addElement(perfObject);
			}

		}

	public Object getHashEntry(String key)
		{
		return ( (CwPerfObjectPool)PerfPool.get(key) ).getObject(3);
		}

	public void unLockFactory()
		{
		synchronized(FactoryIntregityLock)
			{
			perfThreadInProgress = false;
			// Wakes every createPool blocked while the pools were being walked.
			FactoryIntregityLock.notifyAll();
			}
		}
	}
