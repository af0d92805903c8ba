package PrineVel.PerformanceServices;

import PrineVel.CxVector;

/**
 * Per-flow store of monitor objects: ObjectPool and nestedObjectPool map primary key to component
 * name to secondary key to object, with free lists for reuse.
 */
public class CwPerfObjectPool implements PerfConstants
	{
	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	boolean deleteFlag 							= false;
	boolean insubscribeFlag						= false;
	Integer semaphore							= new Integer(0);
	Integer InPersistenceSemaphore				= new Integer(0);
	CwPerfTreeMap ObjectPool					= null;
	CwPerfTreeMap nestedObjectPool				= null;
	CxVector freePerfObjects 					= null;
	CxVector freePerfHashMaps					= null;
	CxVector freePerfHashEntrys					= null;
	//this is the name of flow

	private String initiatorFlowId 				= null;
	private String businessProcessName			= null;
	public  CxVector matrixMap					= new CxVector(3);//initial capacity = 3
	private PerfFlowExecContext inProgressObject= null;
	protected PerfFlowExecContext inProgressNestedObject = null;

	Integer subscribeSemaphore				= new Integer(0);
	Integer poolSemaphore					= new Integer(0);
	boolean keyflag = false;

	public CwPerfObjectPool(int numOfObjects)
		{
		deleteFlag = false;
		freePerfObjects = new CxVector();

		freePerfHashMaps = new CxVector();
		freePerfHashEntrys = new CxVector();

		for(int count = 0; count < numOfObjects; count++)
			{
			freePerfObjects.addElement(new PerfFlowExecContext());
			freePerfHashMaps.addElement(new CwPerfTreeMap());
			}

		// Both top-level maps come from the free list just filled, so the first two CwPerfTreeMap
		// instances are taken here; with numOfObjects 0 they are created new.
		ObjectPool = (CwPerfTreeMap) this.getObject(2);
		nestedObjectPool = (CwPerfTreeMap) this.getObject(2);

		}

	/**
	 * Type 1 yields a PerfFlowExecContext, type 2 a CwPerfTreeMap, any other value null.
	 */
	public Object getObject(int Type)
		{
		switch(Type)
			{
			case 1:
				return getperfObject();

			case 2:
				return getperfHashMap();

			default:

				return null;
			}
		}

	private Object getperfObject()
		{
		if(freePerfObjects.size() != 0)
			{
			Object perfObject = freePerfObjects.firstElement();
			freePerfObjects.removeElementAt(0);

			// A null stored through addFreeObjectToPool is skipped by returning a new object, so
			// callers always get a usable instance.
			if(perfObject != null )
				{
				return perfObject;
				}
			else
				{
				return new PerfFlowExecContext();
				}
			}
		else
			{
			return new PerfFlowExecContext();
			}
		}

	private Object getperfHashMap()
		{
		if(freePerfHashMaps.size() != 0)
			{
			Object perfHashMap = freePerfHashMaps.firstElement();

			freePerfHashMaps.removeElementAt(0);

			if(perfHashMap != null)
				{
				return perfHashMap;
				}
			else
				{
				return new CwPerfTreeMap();
				}
			}
		else
			{
			return new CwPerfTreeMap();
			}
	}

	public void addPerfObjectToPool(CwPerfTreeMap pool, String primKey, String seckey, String compName, Object object)
		{
		/*
		* Add the monitor data for a variable...
		*/
		CwPerfTreeMap perfhashMap = null;
		CwPerfTreeMap perfEntryMap = null;
		CwPerfTreeMap secondPerfEntryMap = null;


		// The containsKey test runs outside the lock, so two threads adding the same new primary
		// key can each build a map and the later put replaces the earlier.
		if(!pool.containsKey(primKey))
			{
			synchronized(InPersistenceSemaphore)
				{
				perfhashMap = (CwPerfTreeMap) this.getObject(2);

				secondPerfEntryMap = (CwPerfTreeMap) this.getObject(2);

				secondPerfEntryMap.put(seckey,object);

				perfhashMap.put(compName,secondPerfEntryMap);

				pool.put(primKey,perfhashMap);
				}
			}
		else
			{
			perfhashMap = (CwPerfTreeMap)pool.get(primKey);
			//update monitor data for this variable.

			synchronized(InPersistenceSemaphore)
				{
				perfEntryMap = (CwPerfTreeMap) perfhashMap.get(compName);

				if(perfEntryMap == null)
					{
					//then entry is null so object is not present..new object
					secondPerfEntryMap = (CwPerfTreeMap) this.getObject(2);
					secondPerfEntryMap.put(seckey,object);
					perfhashMap.put(compName,secondPerfEntryMap);
					}
				else
					{
					//we have the hashmap now update the monitor date with the incoming hashmap
					perfEntryMap.put(seckey,object);
					}
				}
			}

		}

	public void addFreeObjectToPool(Object obj, int Type)
		{
		switch(Type)
			{
			case 1:
				addFreePerfObject(obj);

				break;

			case 2:
				addFreePerfHashMap(obj);

				break;

			case 3:
				addFreePerfHashEntry(obj);

				break;

			default:
				break;
			} //end of switch;
		}

	private void addFreePerfObject(Object object)
		{
		freePerfObjects.addElement(object);
		}
   
	private void addFreePerfHashMap(Object object)
		{
		freePerfHashMaps.addElement(object);
		}
   
	private void addFreePerfHashEntry(Object object)
		{
		freePerfHashEntrys.addElement(object);
		}

	public void setDeleteFlag(boolean deleteFlag)
		{
		//as the name implies
		this.deleteFlag = deleteFlag;
		}

	public boolean getDeleteFlag()
		{
		return this.deleteFlag;
		}

	public CwPerfTreeMap getHandleToActualPool()
		{
		return ObjectPool;
		}

	public CwPerfTreeMap getHandleToNestedPool()
		{
		return nestedObjectPool;
		}
   
	public Object getMyPerfObject(CwPerfTreeMap pool, String primkey, String  seckey, String compname)
		{
		Object		 		retObject	= null;
		CwPerfTreeMap 		perfhashMap	= null;
		CwPerfTreeMap 		perfEntryMap = null;

		//the first check is on the primary key of the pool
		if(pool.containsKey(primkey))
			{
			perfhashMap = (CwPerfTreeMap)pool.get(primkey);
		//the second check is on the component name
		if(perfhashMap == null)
			{
			return null;
			}
		
		if(perfhashMap.containsKey(compname))
			{
			perfEntryMap = (CwPerfTreeMap)perfhashMap.get(compname);

			if(perfEntryMap == null)
				{
				return null;
				}

			//the last check is on the secondary key
			if(perfEntryMap.containsKey(seckey))
				{
				retObject = perfEntryMap.get(seckey);
				}
			else
				{
				return null;
				}
			}
		else
			{
			return null;
			}
		}
	else
		{
		return null;
		}
		return retObject;
	}

	public void setInitiatorFlowId(String flowId)
		{
		initiatorFlowId = flowId;
		}

	public String getInitiatorFlowId()
		{
		return initiatorFlowId;
		}

	/**
	 * Each call appends rather than replaces, so repeated names produce duplicate entries.
	 */
	public void setBusinessProcessName(String subscriberId)
		{
		synchronized(subscribeSemaphore)
			{
			matrixMap.addElement(subscriberId);
			insubscribeFlag = true;
			}
		}

	public CxVector getBusinessProcessNames()
		{
		synchronized(subscribeSemaphore)
			{
			// The live vector is returned; the lock covers only the read of the reference, not
			// later iteration by the caller.
			return matrixMap;
			}
		}

	public boolean getInSubscribeFlag()
		{
		synchronized(subscribeSemaphore)
			{
			return insubscribeFlag;
			}
		}

	private void setInSubscribeFlag()
		{
		insubscribeFlag = true;
		}

	/**
	 * flag false tracks a top-level component in inProgressObject; flag true starts a nested
	 * timing and stores it at once in the nested pool.
	 */
	public void prepareObjectForTimeStamp(String primkey, String compname,String seckey, boolean flag)
		{
		//this method only assigns timestamps
		if(!flag)
			{
				
			//if this is the first component in the chain
			inProgressObject = (PerfFlowExecContext)getMyPerfObject(ObjectPool, primkey, seckey, compname);

			if(inProgressObject == null)
				{
				//not tracked yet: start a new monitor object
				inProgressObject = (PerfFlowExecContext)getperfObject();
				inProgressObject.setComponentName(compname);
				inProgressObject.setKey(seckey);
				inProgressObject.setMonitorStartExecDateTime(System.currentTimeMillis());
				}
			else
				{
				//add the timestamp for start time
				inProgressObject.setMonitorStartExecDateTime(System.currentTimeMillis());
				}
			}
		else
			{
			// A single field holds the nested object, so a second nested start before its end
			// overwrites the reference, though the earlier one stays in the nested pool.
			inProgressNestedObject = (PerfFlowExecContext)getperfObject();
			inProgressNestedObject.setComponentName(compname);
			inProgressNestedObject.setKey(seckey);
			inProgressNestedObject.setMonitorStartExecDateTime(System.currentTimeMillis());
			// ---this call is not syncronized but the addPerfPool method is syncronized.
			addPerfObjectToPool(nestedObjectPool, primkey, seckey, compname, (Object)inProgressNestedObject);
			}
		}

	
	/**
	 * For a nested end the object is found in the nested pool first, then the main pool; its value
	 * is added to a main-pool entry if one exists, else it is inserted there.
	 */
	public void addtimeStampedObject(String primkey, String compname, String seckey, boolean flag)
		{
		if((inProgressObject != null) && !flag )
			{
			inProgressObject.setMonitorEndExecDateTime(System.currentTimeMillis());
			inProgressObject.calculateValueOfMonitor();
			addPerfObjectToPool(ObjectPool, primkey, seckey, compname, (Object)inProgressObject);
			}
		else
			{
			//otherwise look it up from the nested pool, then from the main pool
			PerfFlowExecContext perfObject = null;
			perfObject = (PerfFlowExecContext)getMyPerfObject(nestedObjectPool, primkey, seckey, compname);

			if(perfObject == null)
				{
				perfObject = (PerfFlowExecContext)getMyPerfObject(ObjectPool, primkey, seckey, compname);


				if(perfObject == null)
					{
					return ;
					}
				}
			//pefObject will have the startTime here.
			perfObject.setMonitorEndExecDateTime(System.currentTimeMillis());
			perfObject.calculateValueOfMonitor();
			//if the component is already in the main pool, just 
			//increment its last value
			PerfFlowExecContext lastInProgObj = (PerfFlowExecContext)getMyPerfObject(ObjectPool, primkey, seckey, compname);

			if((lastInProgObj != null) && (lastInProgObj != perfObject))
				{
				// Values accumulate, e.g. an existing value 40 and a new one of 15 give 55.
				lastInProgObj.setMonitorValue(lastInProgObj.getValueOfMonitor() + perfObject.getValueOfMonitor());
				}
			else
				{
				addPerfObjectToPool(ObjectPool, primkey, seckey, compname, (Object)perfObject);
				}
			return ;
			}

		return ;
	}

	/*
	* Monitor data is in the form of two hash maps
	* The information that has to be stored is the creation timestamp,
	* the nested key name, the component Name, the value of the monitor called Object.
	*/
	}
