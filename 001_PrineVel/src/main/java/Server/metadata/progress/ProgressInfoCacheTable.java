package Server.metadata.progress;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The class is an encapsulation of a hash table 
 * which caches the ProgressInfoRecord. <br>
 * Each ProgressInfoRecord for a compile or deploy 
 * request will occupy a single place in the table,
 * keyed by a generated service ID. <br>
 * <br>
 * Records whose status is ST_COMPLETE are purged by
 * gloabalCleanup() when the period from their last query
 * to the current time exceeds timeoutInterval. <br>
 */
public class ProgressInfoCacheTable
{
	//
	//Copyright
	//
	public static final String COPYRIGHT =
			"(C) Copyright Example Vendor 2004.";
	
	/**
	 * Singleton map from a generated service ID to its ProgressInfoRecord. Every access goes
	 * through a synchronized method.
	 */
	private Hashtable progressTable;  /* key: String, serviceID, record. */
	private final int initTableSize=20;
	/**
	 * The purge in gloabalCleanup only runs once the table holds at least this many records.
	 */
	private final int sizeToPerformGlobalCleanup=100;
	/**
	 * 1 * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
	 */
	private final long timeoutInterval=1*60*60*1000; //1 hour
	
	/**
	 * simple key generator
	 */
	private int serviceIDCounter=1;
	
	
	/**
	 * The only one instance of this class.
	 */
	private static ProgressInfoCacheTable cacheTable;	
	
	static
	{
		cacheTable=new ProgressInfoCacheTable();
	}
	
	private ProgressInfoCacheTable()
	{
		progressTable=new Hashtable(initTableSize);	
	}
	
	/**
	 * Get the handle of the cache table.
	 * 
	 * @return the hanlde of the progress info cache table
	 */
	public static ProgressInfoCacheTable getCacheTable()
	{
		return cacheTable;
	}
	
	/**
	 * Regiser a ProgressInfoRecord into the hashtable.
	 * An ID for this entry is generated and returned.
	 * The ID will be used by the user to retrive the progress info
	 * of a specific compile or deploy in the later time. 
	 * 
	 * @param record
	 * @return  An ID for this entry
	 */
	public synchronized String registerEntry(ProgressInfoRecord record)
	{
		String serviceID=generateServiceID(true);
		
		//
		//in case duplicate keys exist in the long term usage
		//
		while(getEntry(serviceID)!=null)
		{
			serviceID=generateServiceID(true);
		}
		
		try
		{		
			progressTable.put(serviceID,record);
		}
		catch(NullPointerException npe)
		{
			// Hashtable rejects a null record. The error is printed and the ID is still returned,
			// but nothing is stored under it.
			npe.printStackTrace();
		}

		return serviceID;
	}
	
	/**
	 * Retrieve the ProgressInfoRecord according to the ID
	 * 
	 * @param key
	 * @return  the corresponding record
	 */
	public synchronized ProgressInfoRecord getEntry(String key)
	{
		ProgressInfoRecord result=null;
		
		try
		{
			// A null key makes Hashtable throw. That case is caught and treated as not found.
			result=((ProgressInfoRecord)progressTable.get(key));
		}
		catch (NullPointerException npe)
		{	
		}
		
		return result;
	}
	
	/**
	 * Delete a ProgressInfoRecord of the given ID from the cache table.
	 * 
	 * @param key  The ID of the record to be deleted
	 * @return  the deleted record or null if not found
	 */
	public synchronized ProgressInfoRecord deleteEntry(String key)
	{
		ProgressInfoRecord result=null;
		
		try
		{
			result=((ProgressInfoRecord)progressTable.remove(key));
		}
		catch (NullPointerException npe)
		{	
		}
		
		return result;
	}
	
	/**
	 * If the size of the table reaches a constant value, the
	 * cleanup will be performed, i.e., purge all completed records
	 * whose latest query is older than timeoutInterval.
	 * 
	 * @return  The count of the deleted entries 
	 */
	public synchronized int gloabalCleanup()
	{
		int deleteCount=0;
		
		// Below the size threshold this returns 0 without scanning, even if some records are
		// stale.
		if(progressTable.size()>=sizeToPerformGlobalCleanup)
		{
			Object key=null;
			ProgressInfoRecord curRecord=null;
			long currentTime=System.currentTimeMillis();
			Enumeration enu=progressTable.keys();
		
			while(enu.hasMoreElements())
			{
				key=enu.nextElement();
				curRecord=(ProgressInfoRecord)progressTable.get(key);
				
				// Records that are not yet complete are never purged, however old their last query
				// is.
				if(curRecord.getStatus()==ProgressInfoRecord.ST_COMPLETE)
				{
					//
					// The record has not been queried within timeoutInterval,
					// so it is considered stale and deleted.
					//
					if(currentTime-curRecord.getLatestQueryTime().getTime()>timeoutInterval)
					{
						progressTable.remove(key);
						deleteCount++;
					}	
				}
			}
		}
				
		return deleteCount;
	}
	
	/**
	 * get current total entry number
	 * 
	 * @return  The count of the records in the table
	 */
	public synchronized int getTotalEntryNum()
	{
		return progressTable.size();
	}
	
	/**
	 * Delete all records from the cache table.
	 */
	public synchronized void clearAll()
	{
		progressTable.clear();
	}
	
	/**
	 * Generate a key according to the COUNTER, which is incremented,
	 * and the current timestamp.
	 * 
	 * @param appendTimeStamp whether or not the timestamp should be appended to the id returned.
	 * @return the generated service ID
	 */
	private String generateServiceID(boolean appendTimeStamp)
	{
		int theCounter = 0;
		synchronized (this)
		{
			// The increment is done under the lock so that each call gets a distinct counter
			// value. The int can wrap after Integer.MAX_VALUE.
			theCounter = serviceIDCounter++;
		}
		StringBuffer id = new StringBuffer();
		// pad the counter to 8 digits for a consistent format
		
		String c = Integer.toString(theCounter);
		// Pads the counter to 8 digits, for example 42 becomes "00000042". Longer values are left
		// as they are and not truncated.
		int i = 8 - c.length();
		for (int n = 0; n < i; n++)
			id.append("0");
		id.append(c);

		// for a more friendly reading format, let's add the timestamp
		// to the tail of the serviceID
		if (appendTimeStamp)
		{
			Date d = new Date();
			// A new formatter is created on each call because SimpleDateFormat is not thread-safe.
			// This gives an ID like "00000042_20040101_120000_123".
			SimpleDateFormat formatter = new SimpleDateFormat("_yyyyMMdd_HHmmss_SSS");
			id.append(formatter.format(d));
		}
	
		return id.toString();		
	}
}
