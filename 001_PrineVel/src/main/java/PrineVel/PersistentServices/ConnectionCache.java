package PrineVel.PersistentServices;

import PrineVel.CachingServices.ObjectCache;
import PrineVel.CachingServices.OperationFailedException;
import PrineVel.CachingServices.Referenceable;
import PrineVel.CachingServices.ScavengeLimitException;
import PrineVel.CachingServices.Scavengeable;
import PrineVel.Configurable;
import PrineVel.CxConfig;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxLogging;
import PrineVel.CxProperty;
import PrineVel.CxPropertyAccessor;
import PrineVel.CxVector;
import PrineVel.CxVersion;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.CxUpgradeFailureException;
import PrineVel.Exceptions.DomainStateException;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.InternalException;
import PrineVel.Exceptions.InvalidMonitorTypeException;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.LinkHeader;
import PrineVel.LinkObj;
import PrineVel.SystemManagement.DomainMember;
import PrineVel.SystemManagement.GroupMonitor;
import PrineVel.SystemManagement.IntMonitor;
import PrineVel.SystemManagement.MonitorConstants;
import PrineVel.Tracing.TraceObject;

import Server.InterchangeServerMain;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * ConnectionCache.java
 * 
 * This class extends Object Cache to provide connection caching facilities.
 * This class provides services to manage multiple session pools, each of which
 * can be tuned separately with regards to the minimum, maximum, and high water
 * mark parameters.
 * 
 * This class' main entry points are 'createPool', 'getAvail', 'deletePool'.  
 * 
 */

public class ConnectionCache extends ObjectCache
		implements Runnable, Configurable, MonitorConstants
{

	public static final String COPYRIGHT = "(C) Copyright Acme Widgets 1997, 2004.";

	private static Driver driver = null;
	private static String driverName = null;
	private TraceObject trace;
	protected boolean tracing; // true when a trace object is available for this subsystem
	private static int databaseType;
	private int numSessionPools;
	private int maxSessionPools;
	private double scavengeRate;
	private static long idleTimeout;
	private Hashtable sessions; 
	private static final int DEFAULT_MAX_SESSION_POOLS = 50;


	// CONSTANTS /////////////////////////////////////////////////////////////////

 	public static final String  		SUBSYSTEM_NAME = "DB_CONNECTIVITY";
	public static final String			CONFIG_MAX_CONNECTIONS = "MAX_CONNECTIONS";
	public static final String			CONFIG_MIN_CONNECTIONS = "MIN_CONNECTIONS";
	public static final String			CONFIG_MAX_SESS_POOLS = "MAX_CONNECTION_POOLS";
	public static final String			CONFIG_IDLE_TIMEOUT = "IDLE_TIMEOUT";
	public static final String			CONFIG_DATABASE_NAME = "DBMS";
	public static final String			CONFIG_SCAVENGE_RATE = "SCAVENGE_RATE";
	public static final String			DEFAULT_DRIVER = "com.ibm.valredor.jdbc.sqlserver.SQLServerDriver";
	public static final String			CONFIG_DRIVER_TYPE = "DriverType";
	public static final String			DRIVER = "DRIVER";
	public static final String			JDBC_LOG = "JDBC_LOG";
	public static final String 			DYNAMIC_SESSION_NAME = "Dynamic Session";
	public static final String			USER_CONNECTION_POOL_NAME = "User Connection Pool";
	public static final int 			DB_NONE          = 0;
	public static final int				DB_SQL_SERVER    = 1;
	public static final int				DB_SQL_ANYWHERE  = 2;
	public static final int				DB_ORACLE        = 3;
	public static final int				DB_INFORMIX      = 4;
	public static final int				DB_DB2           = 5;

	public static final String				DB_SQL_SERVER_STR = "sqlserver";
	public static final String				DB_SQL_ANYWHERE_STR = "sqlanywhere";
	public static final String				DB_ORACLE_STR = "oracle";
	public static final String				DB_DB2_STR = "db2";
	public static final String				DB_INFORMIX_STR = "informix";

	public static final int				DB_DEFAULT_DBMS = DB_SQL_SERVER;
	public static final String			DB_DEFAULT_DBMS_STRING = "sqlServer";

	public static final int				DEFAULT_IDLE_TIMEOUT_IN_MINUTES = 2;
	public static final int				OBJECT_TYPE_RDBMS_CONNECTION = 1;
	public static final double			DEFAULT_SCAVENGE_RATE  = .4; // 40% of total available

	private static final int			MAX_SESSION_WAIT = 500; // 500 ms maximum
																								 // wait time

	// INSTANCE VARIABLES ///////////////////////////////////////////////////////

	private int currAvailConnections;
	private int currScavenged;
	private SessionPool[] sessionPools;
	private Thread sweepThread;
	// the inUseList avoids the scenario where a connection being
	// removed has been acquired by the caller
	private LinkHeader inUseList;

	/**
	 * The value of the Boolean is irrelevant, because only its monitor is used.
	 */
	private Boolean cachePoolMutex; // To synchronize the creation and deletion
								   // of SessionPool in the ConnectionCache,
								   // a separate object is used as the monitor
								   // instead of the ConnectionCache object.
	
	// Dynamic Resources
	private GroupMonitor connectionCacheMonitor;
	private static IntMonitor maxConnectionsMonitor;
	private IntMonitor currOpenConnectionsMonitor;
	private IntMonitor inUseConnectionsMonitor;
	private IntMonitor highWaterMarkMonitor;

	// minimum number of database connections the sweeper never closes.
	private int	minGlobalDBConnections = 0;


	/* Constants for holding deadlock-retry configuration information */
	public static final String DEADLOCK_RETRY_COUNT_PROPERTY = "MAX_DEADLOCK_RETRY_COUNT";

	/**
	 * Default # of deadlock retries
	 * @see #DEADLOCK_RETRY_COUNT
	 */
	public static int DEFAULT_DEADLOCK_RETRY_COUNT = 5;

	/**
	 * Number of deadlock situation retries.
	 * @see #DEFAULT_DEADLOCK_RETRY_COUNT
	 */
	public static int DEADLOCK_RETRY_COUNT = DEFAULT_DEADLOCK_RETRY_COUNT;
									  
	public static final String DEADLOCK_RETRY_INTERVAL_PROPERTY = "DEADLOCK_RETRY_INTERVAL";

	/**
	 * Default amount of time to sleep before retrying
	 * operation
	 * @see #DEADLOCK_RETRY_INTERVAL
	 */
	public static int DEFAULT_DEADLOCK_RETRY_INTERVAL = 20;


	/**
	 * Amount of time to sleep before performing
	 * retry.
	 * @see #DEFAULT_DEADLOCK_RETRY_INTERVAL
	 */
	public static int DEADLOCK_RETRY_INTERVAL = DEFAULT_DEADLOCK_RETRY_INTERVAL;
	
	/** Constants for holding configuration information for database connection resilience **/
	public static final String DB_CONNECT_RETRIES_PROPERTY = "DB_CONNECT_RETRIES";
	public static final int    DEFAULT_DB_CONNECT_RETRIES = 3;
	public static int    DB_CONNECT_RETRIES = DEFAULT_DB_CONNECT_RETRIES;

	public static final String DB_CONNECT_INTERVAL_PROPERTY = "DB_CONNECT_INTERVAL";
	public static final int    DEFAULT_DB_CONNECT_INTERVAL = 60;
	public static int    DB_CONNECT_INTERVAL = DEFAULT_DB_CONNECT_INTERVAL;

	// PUBLIC FUNCTIONS /////////////////////////////////////////////////////////

	/**
	 * Default Constructor.  Does nothing.
	 */
	public ConnectionCache()
	{
		// default constructor -- DOES NOT START CACHE
	}	


	/**
	 * Constructor
	 * 
	 * Initializes internal cache data structures for use with connection management.
	 * 
	 */	
	public ConnectionCache(boolean valredor) throws ConnectionCacheException
	{
		this(valredor, DEFAULT_MAX_SESSION_POOLS);
	}


	public ConnectionCache(boolean valredor, int maxPools) throws ConnectionCacheException
	{
		double scavRate = DEFAULT_SCAVENGE_RATE;

		String sConnections = null;
		String sIdleTimeout = null;

		try
		{
			// databaseType is static, so each new cache overwrites the value that getDBType
			// returns for every caller. A missing setting falls back to SQL Server.
			databaseType = 
				convertDBType(CxContext.config.getAttrValue(SUBSYSTEM_NAME, CONFIG_DATABASE_NAME));
		}
		catch (CxConfigException e)
		{
			databaseType = DB_DEFAULT_DBMS;
		}

		// The driver is static, so it is loaded and registered with DriverManager only once per
		// class loader. Later caches reuse it and ignore any new DRIVER setting.
		if(ConnectionCache.driver == null)
		{
			driverName = null;
				
			// ----------------------------------------------------------------
			// Load JDBC driver and register it with the Driver manager
			// ----------------------------------------------------------------

			try
			{
				driverName = CxContext.config.getAttrValue(SUBSYSTEM_NAME, DRIVER);
			}
			catch (CxConfigException e)
			{
				driverName = DEFAULT_DRIVER;
			}
				
			try 
			{
				driver = (Driver)Class.forName(driverName).newInstance();
			}
			catch (Exception e)
			{
				throw new ConnectionCacheException(
					JdbcException.getException(
						null, 
						8, 
						5501,
						driverName));
			} 

			try 
			{
				DriverManager.registerDriver(driver);
			}
			catch (SQLException sql)
			{
				CxVector errMsgParams = new CxVector(1);
				errMsgParams.addElement(driverName);
				throw new ConnectionCacheException(
					JdbcException.getException(
						errMsgParams,
						sql,
						8,
						5517));
			}
			catch (Exception e)
			{
				CxVector vErrMsgParams = new CxVector(1);
				vErrMsgParams.addElement(driverName);
				CxExceptionObject exep = CxContext.msgs.generateMsg(
					5514, 8, vErrMsgParams);
				exep.setExceptionStackString(e);
				throw new ConnectionCacheException(exep);
			}
		}
		trace = CxContext.trace.getMyTraceObject(SUBSYSTEM_NAME);
		tracing = (trace != null);

		// Initialize monitoring information
		initMonitors();

		// ----------------------------------------------------------------
		// Get maximum allowed session pools from configuration parameters
		// or set them here.
		// ----------------------------------------------------------------

		try
		{
			sConnections = CxContext.config.getAttrValue(SUBSYSTEM_NAME , CONFIG_MAX_SESS_POOLS);

			// A valid configured value overrides the maxPools argument. A missing or unparsable
			// value keeps the argument and writes it back to the configuration.
			maxPools = new Integer(sConnections).intValue();
		}
		catch (CxConfigException e)
		{
		
			// Set the value in the configuration file so default is listed
			// the next time.
			try
			{
				CxContext.config.setAttrValue(SUBSYSTEM_NAME, CONFIG_MAX_SESS_POOLS, Integer.toString(maxPools), true);
			}
			catch (CxConfigException ace)
			{
			}
		}
		catch (NumberFormatException e)
		{
			// Set the value in the configuration file so default is listed
			// the next time.
			try
			{
				CxContext.config.setAttrValue(SUBSYSTEM_NAME, CONFIG_MAX_SESS_POOLS, Integer.toString(maxPools), true);
			}
			catch (CxConfigException ace)
			{
			}
		}

		// initialize the pool array
		sessionPools = new SessionPool[maxPools];
		this.maxSessionPools = maxPools;

		inUseList = new LinkHeader();

		// create the session hash table
		sessions = new Hashtable(this.maxSessionPools);

		// ----------------------------------------------------------------
		// Create logging stream if present.
		// ----------------------------------------------------------------

		// Display JDBC Log Message
		try
		{
			String jdbcLog = CxContext.config.getAttrValue( SUBSYSTEM_NAME, JDBC_LOG );

			OutputStream out = null;
			PrintWriter wrt = null;

			try
			{
				out = new FileOutputStream(jdbcLog);
				wrt = new PrintWriter(out,true);

				DriverManager.setLogWriter( wrt );

			}
			catch ( IOException ioe )
			{
				CxContext.log.logMsg(CxContext.msgs.generateMsg(
					5503, 4));
			}
			finally
			{
				try
				{
					if ( out != null ) out.close();
					if ( wrt != null ) wrt.close();
				}
				catch ( IOException ioe )
				{
					CxContext.log.logMsg(CxContext.msgs.generateMsg(
						5503, 4));
				}
			}
		}
		catch ( CxConfigException ce )
		{
		}

		// ----------------------------------------------------------------
		// Get the overall maximum allowed connections and set the
		// Maximum monitor whose value is set in addMonitor.  Set the 
		// value here as well as the min
		// ----------------------------------------------------------------

		try
		{
			sConnections = CxContext.config.getAttrValue(SUBSYSTEM_NAME, CONFIG_MAX_CONNECTIONS);
      // The cache-wide limit has no minimum. A missing or unparsable value means no practical
      // limit, Integer.MAX_VALUE.
      maxConnectionsMonitor.value = (new Integer(sConnections)).intValue();
		}
		catch (CxConfigException e)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				5022, 4));
      maxConnectionsMonitor.value = Integer.MAX_VALUE;
       
		}
		catch (NumberFormatException e)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				5023, 4, sConnections));
      maxConnectionsMonitor.value = Integer.MAX_VALUE;
       
		}

		// minimum number of connections which cannot be closed.
		try
		{ 
			// A missing or invalid minimum leaves it at 0, so the sweeper may close every idle
			// connection above each pool's own minimum.
			minGlobalDBConnections = Integer.parseInt(CxContext.config.getAttrValue(SUBSYSTEM_NAME, CONFIG_MIN_CONNECTIONS));
		}
		catch (Exception e)
		{
			// ignore this exception.
		}

		// ----------------------------------------------------------------
		// Get the idle timeout value
		// ----------------------------------------------------------------

		try
		{
			sIdleTimeout = CxContext.config.getAttrValue(SUBSYSTEM_NAME, CONFIG_IDLE_TIMEOUT);
			// The setting is in minutes and is stored in milliseconds. For example, 2 becomes
			// 120000 ms.
			idleTimeout = ((new Integer(sIdleTimeout)).intValue()) * 60 * 1000; // should be in ms
		}
		catch (CxConfigException e)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				5024, 4, Integer.toString(DEFAULT_IDLE_TIMEOUT_IN_MINUTES)));
			idleTimeout = DEFAULT_IDLE_TIMEOUT_IN_MINUTES * 60 * 1000;
		}
		catch (NumberFormatException e)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				5025, 4, sIdleTimeout, Integer.toString(DEFAULT_IDLE_TIMEOUT_IN_MINUTES)));
			idleTimeout = DEFAULT_IDLE_TIMEOUT_IN_MINUTES * 60 * 1000;
		}

		// ----------------------------------------------------------------
		// The scavenge rate is configured in tenths
		// ----------------------------------------------------------------

		try
		{
			String sTmp = CxContext.config.getAttrValue( SUBSYSTEM_NAME, CONFIG_SCAVENGE_RATE );
			// The setting is in tenths. For example, 4 becomes 0.4, which means 40% of the open
			// connections may be scavenged. Values are not range-checked.
			scavRate = ((double) (new Integer( sTmp )).intValue()) * 0.1;
		}
		catch ( CxConfigException ce )
		{
			scavRate = DEFAULT_SCAVENGE_RATE;
		}
		catch ( NumberFormatException ce )
		{
			scavRate = DEFAULT_SCAVENGE_RATE;
		}
		scavengeRate = scavRate;

		// monitor used to synchronize the sweep thread with pool creation
		// and deletion.
		cachePoolMutex = new Boolean(false); // value is not important.

		// Get settings for deadlock retries
		try
		{
			String sTmp = CxContext.config.getAttrValue(SUBSYSTEM_NAME, DEADLOCK_RETRY_COUNT_PROPERTY);
			DEADLOCK_RETRY_COUNT = (new Integer(sTmp)).intValue();
			// A retry count of 0 is kept, and only a message is logged.
			if (DEADLOCK_RETRY_COUNT == 0)
			{
				// Ignore the dead lock retries setting.
				CxContext.log.logMsg(CxContext.msgs.generateMsg(
					5536, 4));
			}
		}
		catch (NumberFormatException nfe)
		{
			// set it the default.
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				5530, 2,
				Integer.toString(DEFAULT_DEADLOCK_RETRY_COUNT)));
			
			DEADLOCK_RETRY_COUNT = DEFAULT_DEADLOCK_RETRY_COUNT;
		}
		catch (Exception e)
		{
			// set it to the default
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				5531, 2,
				Integer.toString(DEFAULT_DEADLOCK_RETRY_COUNT)));

			DEADLOCK_RETRY_COUNT = DEFAULT_DEADLOCK_RETRY_COUNT;
		}

		try
		{
			// retrive deadlock retry interval      		
			String sTmp = CxContext.config.getAttrValue(SUBSYSTEM_NAME, DEADLOCK_RETRY_INTERVAL_PROPERTY);
			DEADLOCK_RETRY_INTERVAL = (new Integer(sTmp)).intValue();
			// An interval of 0 is replaced only when retries are enabled. With 0 retries, 0 is
			// kept.
			if (DEADLOCK_RETRY_INTERVAL == 0 && DEADLOCK_RETRY_COUNT > 0)
			{
				// set it the default.
				CxContext.log.logMsg(CxContext.msgs.generateMsg(
					5534, 2,
					Integer.toString(DEFAULT_DEADLOCK_RETRY_INTERVAL)));
  			DEADLOCK_RETRY_INTERVAL = DEFAULT_DEADLOCK_RETRY_INTERVAL;
			}
		}
		catch (NumberFormatException nfe)
		{
			// set it the default.
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				5534, 2,
				Integer.toString(DEFAULT_DEADLOCK_RETRY_INTERVAL)));
			DEADLOCK_RETRY_INTERVAL = DEFAULT_DEADLOCK_RETRY_INTERVAL;
		}
		catch (Exception e)
		{
			// set it to the default
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				5535, 2,
				Integer.toString(DEFAULT_DEADLOCK_RETRY_INTERVAL)));
			DEADLOCK_RETRY_INTERVAL = DEFAULT_DEADLOCK_RETRY_INTERVAL;    
		}    

		// Set deadlock values to the configuration instance
		CxConfig.setDeadlockRetryCount(DEADLOCK_RETRY_COUNT);
		CxConfig.setDeadlockRetryInterval(DEADLOCK_RETRY_INTERVAL);   


		String strCRC = null;
		String strCRI = null;
		// Getting database retry parameters
		try
		{
			strCRC = CxContext.config.getAttrValue(SUBSYSTEM_NAME, DB_CONNECT_RETRIES_PROPERTY);
			// An empty value is treated the same as a missing one: the default is used and written
			// back.
			if ((strCRC != null) && (strCRC.length() > 0))                                       
			{                                                
				try                                                                                
				{                                                                                  
					DB_CONNECT_RETRIES = Integer.parseInt(strCRC);                                  
				} 
				catch (NumberFormatException nfe)                                             
				{                                                                                  
					// Can't parse the count, use default                                            
					CxContext.log.logMsg(CxContext.msgs.generateMsg(                                                  
						5058, 6, strCRC,
						Integer.toString(DEFAULT_DB_CONNECT_RETRIES)));

					DB_CONNECT_RETRIES = DEFAULT_DB_CONNECT_RETRIES;                                                    
					try
					{
						CxContext.config.setAttrValue(SUBSYSTEM_NAME, DB_CONNECT_RETRIES_PROPERTY, Integer.toString(DB_CONNECT_RETRIES));   
					}
					catch ( CxConfigException ce )
					{
					}
				}                                                                                
				// This check also runs after the default has been applied, so only a parsed
				// negative value reaches this branch.
				if (DB_CONNECT_RETRIES < 0)                                                     
				{                                                                                         
					// DB_CONNECT_RETRIES                                                     
					// is negative -- so use default                                          
					CxContext.log.logMsg(CxContext.msgs.generateMsg(
						5058, 6, 
						strCRC, Integer.toString(DEFAULT_DB_CONNECT_RETRIES)));

					DB_CONNECT_RETRIES = DEFAULT_DB_CONNECT_RETRIES;                               
					try
					{
						CxContext.config.setAttrValue(SUBSYSTEM_NAME, DB_CONNECT_RETRIES_PROPERTY, Integer.toString(DB_CONNECT_RETRIES));
					}
					catch ( CxConfigException ce )
					{
					}
				}                                                                               
			}                                                                                  
			else                                                                                
			{                                                                             
				// Config parameter is not defined, so use default                         
				CxContext.log.logMsg(CxContext.msgs.generateMsg(
					5057, 2, Integer.toString(DEFAULT_DB_CONNECT_RETRIES)));

				DB_CONNECT_RETRIES = DEFAULT_DB_CONNECT_RETRIES;                                
				try
				{
					CxContext.config.setAttrValue(SUBSYSTEM_NAME, DB_CONNECT_RETRIES_PROPERTY, Integer.toString(DB_CONNECT_RETRIES));
				}
				catch ( CxConfigException ce )
				{
				}
			}                                                                                 
		}                                                                                 
		catch (CxConfigException cce)                                                   
		{                                                                                 
			// Config parameter is missing, so use default
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				5057, 2, Integer.toString(DEFAULT_DB_CONNECT_RETRIES)));
			DB_CONNECT_RETRIES = DEFAULT_DB_CONNECT_RETRIES;                                 
			try
			{
				CxContext.config.setAttrValue(SUBSYSTEM_NAME, DB_CONNECT_RETRIES_PROPERTY, Integer.toString(DB_CONNECT_RETRIES),true);
			}
			catch ( CxConfigException ce )
			{
			}
		}                                                                                 

		try
		{
			strCRI = CxContext.config.getAttrValue(SUBSYSTEM_NAME, DB_CONNECT_INTERVAL_PROPERTY);
			if ((strCRI != null) && (strCRI.length() > 0))                                 
			{                                                                                 
				try                                                                           
				{                                                                             
					DB_CONNECT_INTERVAL = Integer.parseInt(strCRI);                                                        
				}
				catch (NumberFormatException nfe)                                              
				{                                                                              
					// Can't parse the time interval, use default                              
					CxContext.log.logMsg(CxContext.msgs.generateMsg(
						5060, 6, strCRI, Integer.toString(DEFAULT_DB_CONNECT_INTERVAL)));
					DB_CONNECT_INTERVAL = DEFAULT_DB_CONNECT_INTERVAL;                            
					try
					{
						CxContext.config.setAttrValue(SUBSYSTEM_NAME, DB_CONNECT_INTERVAL_PROPERTY, Integer.toString(DB_CONNECT_INTERVAL));
					}
					catch ( CxConfigException ce )
					{
					}
				}                                                                             
				// This check also runs after the default has been applied, so only a parsed
				// negative value reaches this branch.
				if (DB_CONNECT_INTERVAL < 0)                                                 
				{                                                                             
					// DB_CONNECT_INTERVAL                                                  
					// is negative -- so use default                                        
					CxContext.log.logMsg(CxContext.msgs.generateMsg(
						5060, 6, strCRI, Integer.toString(DEFAULT_DB_CONNECT_INTERVAL)));
					DB_CONNECT_INTERVAL = DEFAULT_DB_CONNECT_INTERVAL;                            
					try
					{
						CxContext.config.setAttrValue(SUBSYSTEM_NAME, DB_CONNECT_INTERVAL_PROPERTY, Integer.toString(DB_CONNECT_INTERVAL));
					}
					catch ( CxConfigException ce )
					{
					}
				}                                                                             
			}                                                                           
			else                                                                           
			{                                                                          
				// Config parameter is not defined, so use default                      
				CxContext.log.logMsg(CxContext.msgs.generateMsg(
					5059, 2, Integer.toString(DEFAULT_DB_CONNECT_INTERVAL)));
				DB_CONNECT_INTERVAL = DEFAULT_DB_CONNECT_INTERVAL;                             
				try
				{
					CxContext.config.setAttrValue(SUBSYSTEM_NAME, DB_CONNECT_INTERVAL_PROPERTY, Integer.toString(DB_CONNECT_INTERVAL));
				}
				catch ( CxConfigException ce )
				{
				}
			}                                                                           
		}                                                                              
		catch (CxConfigException cce)                                                  
		{                                                                              
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				5059, 2, Integer.toString(DEFAULT_DB_CONNECT_INTERVAL)));
			DB_CONNECT_INTERVAL = DEFAULT_DB_CONNECT_INTERVAL;                              
			try
			{
				CxContext.config.setAttrValue(SUBSYSTEM_NAME, DB_CONNECT_INTERVAL_PROPERTY, Integer.toString(DB_CONNECT_INTERVAL),true);
			}
			catch ( CxConfigException ce )
			{
			}
		}                                                                               

		// ----------------------------------------------------------------
		// Start the sweeper thread to handle idle connection timeouts
		// ----------------------------------------------------------------

		sweepThread = new Thread(this, "ConnectionCacheSweeper");
		// The sweeper starts only after every setting above has been read, so its first sleep
		// already uses the configured idle timeout.
		sweepThread.start();
	} // ConnectionsCache


	/**
	  * Upgrades the configuration parameters of this subsystem
	  * from one version to another.
	  */
  public final void upgradeConfig(CxVersion fromVersion, CxVersion toVersion) 
    throws CxUpgradeFailureException
  {
		String	oldVal = null;

		// The upgrade from 1.0.0 to 1.1.0 copies the DBMS name from the REPOSITORY subsystem. If
		// it cannot be read, the default name is written instead.
		if (("1.0.0".equals(fromVersion.toString())) &&
			("1.1.0".equals(toVersion.toString())))
		{
			try
			{
				oldVal = CxContext.config.getAttrValue("REPOSITORY", "DBMS_NAME");
				CxContext.config.setAttrValue(SUBSYSTEM_NAME, CONFIG_DATABASE_NAME, oldVal);
			}
			catch (CxConfigException ce)
			{
				try
				{
					CxContext.config.setAttrValue(SUBSYSTEM_NAME, CONFIG_DATABASE_NAME, DB_DEFAULT_DBMS_STRING);
				}
				catch (CxConfigException ace)
				{
					throw new CxUpgradeFailureException(CxContext.msgs.generateMsg(
						91, 6, fromVersion.toString(), toVersion.toString(), ace.toString()));
				}
			}
		}
		else if (fromVersion.toString().compareTo("4.1.1") <= 0)
		{
			// Replace old driver class names for releases up to 4.1.1.
			try
			{
				String currJar = CxContext.config.getAttrValue(SUBSYSTEM_NAME, "DRIVER");
				if (currJar.startsWith("weblogic.jdbc.mssqlserver4"))
				{
					CxContext.config.setAttrValue(SUBSYSTEM_NAME, "DRIVER", DEFAULT_DRIVER);
				}
				else if (currJar.startsWith("weblogic.jdbc.oci") ||
						 currJar.startsWith("oracle.jdbc.driver.OracleDriver") )
				{
					CxContext.config.setAttrValue(SUBSYSTEM_NAME, "DRIVER", "com.ibm.valredor.jdbc.oracle.OracleDriver");
				}
			}
			catch (CxConfigException ace)
			{
				throw new CxUpgradeFailureException(CxContext.msgs.generateMsg(
					91, 6, fromVersion.toString(), toVersion.toString(), ace.toString()));
			}
		}

		if (fromVersion.compareTo("4.3.0") < 0)
		{
			// Resilience properties are added only when they are absent, so values already set by
			// the user are kept.
			if (CxContext.config.getProperty(SUBSYSTEM_NAME, DB_CONNECT_RETRIES_PROPERTY) == null)
			{
				CxProperty cxp = createCxProperty(DB_CONNECT_RETRIES_PROPERTY, new Integer(DEFAULT_DB_CONNECT_RETRIES).toString(),
												  "system restart", false, false, true,	false);
				CxContext.config.setProperty(SUBSYSTEM_NAME,cxp);
			}

			if (CxContext.config.getProperty(SUBSYSTEM_NAME, DB_CONNECT_INTERVAL_PROPERTY) == null)
			{
				CxProperty cxp = createCxProperty(DB_CONNECT_INTERVAL_PROPERTY, new Integer(DEFAULT_DB_CONNECT_INTERVAL).toString(),
									"system restart", false, false, true, false);
				CxContext.config.setProperty(SUBSYSTEM_NAME,cxp);
			}
		}
	}

	private CxProperty createCxProperty(String key, String value, String updated, boolean dynamic, boolean secure, boolean configstore, boolean encryptable)
	{
		CxProperty cxp = new CxProperty(key, value);
		CxPropertyAccessor cxpa = new CxPropertyAccessor(cxp);

		cxpa.setUpdateMethod(updated);
		cxpa.setLocation(dynamic,secure,configstore);
		cxpa.setEncryptionFlag(encryptable);

		return cxp;
	}

	// ----------------------------------------------------------------
	// creates the monitors of this cache
	// ----------------------------------------------------------------
	private void initMonitors()
	{
		DomainMember  member = null;
		// Look up the domain member of this server.
		try
		{
			// If the domain member cannot be found, the monitors are created without being
			// registered with the domain.
			member = CxContext.domainStateManager.getMember(
				InterchangeServerMain.getServerName(), 0);
		} 
		catch (DomainStateException dse)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				26014, 2, "connection cache", dse.getMessage()));
			maxConnectionsMonitor = new IntMonitor("ServerMaxNumOfConnections", Integer.MAX_VALUE);
			currOpenConnectionsMonitor = new IntMonitor("ServerNumOfConnectionsCreated", 0);
			inUseConnectionsMonitor = new IntMonitor("ServerNumOfConnectionsInUse", 0);
			highWaterMarkMonitor = new IntMonitor("ServerHighWaterMark", 0);
			return;
		}
		try
		{
			connectionCacheMonitor = 
				(GroupMonitor) 
				member.addMonitor("ServerDatabaseConnectionPools", true, 0);

			//
			// Add following monitors to a monitor instance values under the group monitor
			//
			maxConnectionsMonitor = 
				(IntMonitor) member.addMonitor("ServerMaxNumOfConnections", 3);
			maxConnectionsMonitor.value = Integer.MAX_VALUE;

			currOpenConnectionsMonitor = 
				(IntMonitor) member.addMonitor("ServerNumOfConnectionsCreated", 3);

			currOpenConnectionsMonitor.value = 0;

			inUseConnectionsMonitor = 
				(IntMonitor) member.addMonitor("ServerNumOfConnectionsInUse", 3);

			inUseConnectionsMonitor.value = 0;
			
			highWaterMarkMonitor = 
				(IntMonitor) member.addMonitor("ServerHighWaterMark", 3);

			highWaterMarkMonitor.value = 0;
		} 
		catch (InvalidMonitorTypeException imte)
		{
			CxContext.log.logMsg(CxContext.msgs.generateMsg(
				26014, 2, "connection cache", imte.getMessage()));
			return;
		}
	} // initMonitors

	
	public int getHighWaterMark()
	{
		return highWaterMarkMonitor.value;
	}

	/**
	 * Creates a pool. Creates new sessionpool with the given name at the given sessionpool
	 * index in the ConnectionCache.
	 *
	 * @throws ConnectionCacheException
	 * @param         name = Name of the new pool
	 * @param         poolIndex = Index in the ConnectionCache
	 * @param         initializer = Name of class implementing Connection Initializer
	 * @see           SessionPool
	 */
	public final synchronized void createPool(String name, int poolIndex,
																				 String initializer)
		throws ConnectionCacheException
	{
		SessionPool pool = null;
		// Create a new pool

		try
		{
			// Check if the pool index is valid, throw ConnectionCacheExepction if not
			validatePoolIndex(poolIndex);

			if (isTraceEnabled(1))
			{
				printTrace(1, "Creating session pool " + name + " at index " + poolIndex);
			}

			pool = new SessionPool(this, name, initializer, 1);

			numSessionPools++;

			// An occupied slot is refused. The pool object has already been built by this point,
			// and numSessionPools has already been incremented.
			if (sessionPools[poolIndex]!=null)
			{
				throw new ConnectionCacheException(
					CxContext.msgs.generateMsg(
						5009, 6, String.valueOf(poolIndex)));
			}
			sessionPools[poolIndex] = pool;

		}
		catch (SessionPoolException pe)
		{
			throw new ConnectionCacheException(pe.getExceptionObject());
		}
	}

	
	/**
	 * creates a new sessionpool with the given name in the first available index. The new sessionpool goes
	 * in the first available index from the beginning of the ConnectionCache array.
	 * 
	 * @throws ConnectionCacheException
	 * @return        int = The ConnectionCache index for the new pool.
	 * @param         name = Name of the new pool
	 * @param         initializer = Name of class implementing Connection Initializer
	 * @see           SessionPool
	 */
	public final synchronized int createPool(String name, String initializer)
		throws ConnectionCacheException
	{
		int poolIndex = findAvailableIndex(-1);
		
		// A full pool table makes createPool log the error and throw, and no pool is created.
		if (poolIndex >= maxSessionPools)
		{
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(
					5027, 6, String.valueOf(maxSessionPools)));
			throw new ConnectionCacheException(
				CxContext.msgs.generateMsg(
					5027, 6, String.valueOf(maxSessionPools)));
		}
		
		createPool(name, poolIndex, initializer);
		return poolIndex;
	}
	
	
	/**
	 * Creates a pool. This is used from ConnectionContext to create a new ConnectionPool.
	 * If the sessionPool with the given name exists in the hash table then points the ConnectionContext 
	 * to that session pool
	 * If the jdbcUrl, userName and passWord does not match throw an exception
	 * 
	 * @throws ConnectionCacheException
	 * @return        int = The ConnectionCache index for the new pool or if the pool exists then the index of existing session pool.
	 * @param         name = Name of the new pool
	 * @param         initializer = Name of class implementing Connection Initializer
	 * @param		  jdbcUrl = JDBC connection URL
	 * @param		  dbType - DB Server Type
	 * @param		  userName, passWord
	 * @see           SessionPool
	 */
	public final synchronized int createPool(String name, String initializer, String jdbcUrl, String dbType, String userName, String passWord)
		throws ConnectionCacheException
	{
		return createPool (name, -1, initializer, jdbcUrl, dbType, userName, passWord);
	}
	
	/**
	 * Creates a pool. This is used from ConnectionContext to create a new ConnectionPool.
	 * If the sessionPool with the given name exists in the hash table then points the ConnectionContext 
	 * to that session pool
	 * If the jdbcUrl, userName and passWord does not match throw an exception
	 * 
	 * @throws ConnectionCacheException
	 * @return        int = The ConnectionCache index for the new pool.
	 * @param		  poolIndex = Index in the ConnectionCache
	 * @param         name = Name of the new pool
	 * @param         initializer = Name of class implementing Connection Initializer
	 * @param		  jdbcUrl = JDBC connection URL
	 * @param		  dbType - DB Server Type
	 * @param		  userName, passWord
	 * @see           SessionPool
	 */
	public final synchronized int createPool(String name, int poolIndex, 
		String initializer, String jdbcUrl, String dbType, String userName, String passWord)
		throws ConnectionCacheException
	{
		int returnIndex = 0;
		SessionPoolHashEntity sessionPoolEntity = null;
		
		// Check whether the requested session pool has been created already
		
		if ((sessionPoolEntity = (SessionPoolHashEntity) sessions.get(name)) != null)
		{
			if(sessionPoolEntity.jdbcUrl.equalsIgnoreCase(jdbcUrl) && 
				sessionPoolEntity.userName.equalsIgnoreCase(userName))
			{
				if(sessionPoolEntity.passWord.equals(passWord) && 
					sessionPoolEntity.dbType.equals(dbType))
				{
					// Session Pool exists
					return sessionPoolEntity.poolIndex;
				}
				else
				{
					throw new ConnectionCacheException(CxContext.msgs.generateMsg(5064, 6, String.valueOf(sessionPoolEntity.poolName)));
				}
			}
			else
			{
				throw new ConnectionCacheException(CxContext.msgs.generateMsg(5039, 6, String.valueOf(sessionPoolEntity.poolName)));
			}
		}

		// Any negative index means "first free slot". A non-negative index is used as given, so an
		// index at or above maxSessionPools is rejected by the check below.
		returnIndex = findAvailableIndex(poolIndex);

		if (returnIndex >= maxSessionPools)
		{
			CxContext.log.logMsg(
				CxContext.msgs.generateMsg(
					5027, 6, String.valueOf(maxSessionPools)));
			throw new ConnectionCacheException(
				CxContext.msgs.generateMsg(
					5027, 6, String.valueOf(maxSessionPools)));
		}
	
		if(sessionPools[returnIndex] == null)
		{
			SessionPool pool = null;

			// Create a new pool

			if (isTraceEnabled(1))
			{
				printTrace(1, "Creating session pool " + name + " at index " + returnIndex);
			}

			try
			{
				pool = new SessionPool(this, name, convertDBType(dbType), initializer, jdbcUrl, userName, passWord);
				numSessionPools++;
				sessionPools[returnIndex]=pool;

				// Add the pool to sessions hash table
				sessionPoolEntity = new SessionPoolHashEntity();
				
				sessionPoolEntity.poolName = name;
				sessionPoolEntity.jdbcUrl = jdbcUrl;
				sessionPoolEntity.userName = userName;
				sessionPoolEntity.passWord = passWord;
				sessionPoolEntity.dbType = dbType;
				sessionPoolEntity.initializerName = initializer;
				
				sessionPoolEntity.poolIndex = returnIndex;
				sessions.put(name, sessionPoolEntity);
			}
			catch (SessionPoolException pe)
			{
				throw new ConnectionCacheException(pe.getExceptionObject());
			}
		}
		else
		{
			throw new ConnectionCacheException(
				CxContext.msgs.generateMsg(
					5009, 6, String.valueOf(returnIndex)));
		}

        try
        {
            // The JDBC driver for the pool's database type is set up only after the pool is
            // stored. If that fails, the pool stays registered in its slot and in sessions.
            InterchangeServerMain.initJdbcDriver(dbType);
        }
        catch (InternalException ex)
        {
            throw new ConnectionCacheException(
                CxContext.msgs.generateMsg(
                    5032, 6, dbType,ex.toString()));
        }

		return (returnIndex);
	}

	/**
	 * If no pool index is specified, find first available one starting 
	 * at the beginning.
	 * @param requestedIndex, if it is specified or fixed connection 
	 * at a particular index or if it is -1 find a pool index.
	 * @return int pool index
	 */

	private int findAvailableIndex(int requestedIndex)
	{
		int returnIndex = 0;
		boolean notFound = false;
	
		if (requestedIndex < 0)
		{
			while (!notFound)
			{
				// When every slot is taken, maxSessionPools is returned, one past the last valid
				// index. Callers test for that value.
				if (returnIndex == maxSessionPools) 
				{
					// No available pool found, 
					// Return the first index out of range
					notFound = true;
				}
				else if (sessionPools[returnIndex] == null)
				{
					// Found an available pool
					notFound = true;
				}
				else
				{
					returnIndex++;
				}
			}
		}
		else
		{
			returnIndex = requestedIndex;
		}
		return returnIndex;
	}

	
	/**
	 * Deletes the pool at that index. Checks the pool index validity and finds the session pool at that index.
	 * Finds all the connections in the pool and deletes the connections, then deletes the pool at that index.
	 *
	 * @throws ConnectionCacheException
	 * @param         poolIndex
	 */
	public final void deletePool(int poolIndex)
		throws ConnectionCacheException
	{
		// Deleting a pool uses cachePoolMutex rather than the cache's own monitor. This serializes
		// it with the sweeper in run and with reset, while getAvail and the synchronized methods
		// can still run.
		synchronized (cachePoolMutex)  // use new monitor for synchronization
													  // purpose; bear in mind that these scoped
													  // blocks are in other places (see methods
													  // run and reset).
		{
			if (isTraceEnabled(5))
			{
				printTrace(5, "deletePool() thread get cachePoolMutex");
			}

			validatePoolIndex(poolIndex);
			
			try
			{
				SessionPool sp_ = sessionPools[poolIndex];

				if (sp_ == null)   // NULL
				{
					throw new ConnectionCacheException(CxContext.msgs.generateMsg(5009, 6, java.lang.Integer.toString(poolIndex)));
				}

				if (isTraceEnabled(1))
				{
					printTrace(1, "Deleting session pool " + sp_.getName() + " at index " + poolIndex);
				}

				Enumeration pools = sp_.getPoolEnumerator();

				while (pools.hasMoreElements())
				{
					Scavengeable connOrder = null;
					
					try
					{
						// An IndexOutOfBoundsException from the enumeration is treated as a stale
						// position, and the loop simply asks for the next element. The same
						// pattern appears in scavenge and run.
						connOrder = (Scavengeable)pools.nextElement();
					}
					catch (IndexOutOfBoundsException e)
					{
						// this should not occur if critical sections are working
						// as expected.  The enumeration has more elements, but nextElement is not positioned at them.
						if (isTraceEnabled(5))
						{
							printTrace(5, "Exception caught while scanning the sessions in the MRU list.");
						}
						
						// just go get another one
						continue;
					}


					synchronized(connOrder)
					{
						// An in-use connection stops the deletion with an exception. Connections
						// already destroyed stay destroyed, and the slot and the sessions entry
						// stay in place.
						if ( connOrder.getStatus() == 1)
						{
							throw new ConnectionCacheException(
								CxContext.msgs.generateMsg(
									5019, 6, connOrder.getName(), sp_.getName()));
						}
					
						// else set the status to in use.  This will 
						// prevent the threads (users or sweeper) from 
						// interrupting with the clean up routine.
						connOrder.setStatus(1);					
					}
					
					if (isTraceEnabled(2))
					{
						printTrace(2, "Deleting connection " + connOrder.getName());
					}

					connOrder.destroy();
					sp_.removeObject(connOrder);
				}

				// The pool's name is the key in sessions, so removing it lets a later createPool
				// with the same name build a new pool instead of returning this index.
				sessions.remove(sp_.getName());
				sessionPools[poolIndex] = null;
			}
			catch (InterchangeExceptions pe)
			{
				throw new ConnectionCacheException(pe.getExceptionObject());
			}
		}
	}


	/**
	 * Scavenge will find a connection that can be used.  It will first look for a free
	 * connection already assigned to the pool, otherwise it takes an idle connection
	 * from another pool instead.
	 * @return        PersistentSession the session
	 * @param         pool which pool needs to be scavenged
	 */
	private final synchronized PersistentSession scavenge(SessionPool pool)
		throws ScavengeLimitException, OperationFailedException
	{
		Enumeration connEnumerator = null;
		Scavengeable connOrder = null;
		PersistentSession foundConn = null;
		boolean foundFlag = false;

		// The scavenge limit is a fraction of the connections open across the whole cache,
		// truncated to an int. For example, 10 open connections at rate 0.4 allow 4 scavenges, and
		// the 5th call throws. With 0 or 1 open connections and the default rate the limit is 0,
		// so every scavenge is refused.
		if (currScavenged >= (int) (currOpenConnectionsMonitor.value * scavengeRate))
		{
			// Max number of scavenges has been sacrificed
			// for the greater good
			
			throw new ScavengeLimitException(
				CxContext.msgs.generateMsg(
					5011, 6,  java.lang.Integer.toString(currScavenged),
					java.lang.Integer.toString(currOpenConnectionsMonitor.value),
					printPoolStatus()));
		}

		if (isTraceEnabled(2))
		{
			printTrace(2, "Scavenge request, target pool: " +
					pool.getName() + " current scavenge count " +
					currScavenged);
		}

		// scavenge from multiple pools, if necessary
		try
		{
			// Pools are searched from the highest index down to 0, and the first usable connection
			// ends the search. If nothing is found, foundConn stays null and the method throws.
			int i = maxSessionPools-1;
			while (foundFlag == false)
			{
				if(sessionPools[i] == null) {
					if (--i < 0) 
						foundFlag = true;
					continue;
				}

				if (!sessionPools[i].isScavengeCandidate()) {
					if (isTraceEnabled(2))
					{
						printTrace(2, "Skipping pool " + sessionPools[i].getName() + " as poor candidate");
					}
					if (--i < 0)
						foundFlag = true;
					continue;
				}

				connEnumerator = sessionPools[i].getPoolEnumerator();

				while (connEnumerator.hasMoreElements())
				{
					try
					{
						connOrder = (Scavengeable) connEnumerator.nextElement();
					}
					catch (IndexOutOfBoundsException e)
					{
						// this should not occur if critical sections are working
						// as expected.  The enumeration has more elements, but nextElement is not positioned at them.
						if (isTraceEnabled(5))
						{
							printTrace(5, "Exception caught while scanning the sessions in the MRU list.");
						}
						
						// just go get another one
						continue;
					}

					synchronized (connOrder)
					{
						// Connections in use, or ones that canScavenge rejects for this pool, are
						// skipped. Only a connection that passes both checks is marked in use
						// while its monitor is held.
						if ( connOrder.getStatus() == 1)
						{
							// in case of bad timing the connection may be in use;
							// it cannot be scavenged, move on to next connection.
							if(isTraceEnabled(2))
							{
								printTrace(2, "Skipping in-transit connection due to In-use status." + connOrder.getName() );
							}
							continue;
						}
						else if (connOrder.canScavenge(pool) == false)
						{
							if (isTraceEnabled(2))
							{
								printTrace(2, "Skipping in-transit connection due to scavenge incompatibility " + connOrder.getName());
							}
							continue;
						}
						else
						{
							// set the status of the found connection to in-use.
							connOrder.setStatus(1);
						}
					}

					if (isTraceEnabled(2))
					{
						printTrace(2, "Scavenge: " + getScavengedConnections() + "::" + pool.getName() + "-->" + ((PersistentSession)connOrder).getSessionPool().getName() );
					}
					// If a free connection already belongs to the requesting pool, it is handed
					// over without changing any scavenge or open counts.
					if ( ((PersistentSession)connOrder).getSessionPool() == pool )
					{
						if (isTraceEnabled(2))
						{
							printTrace(2, "Scavenge not needed, free connection " + connOrder.getName() + " found");
						}

						// Connection is already assigned to the pool			          
						// Found free connection, get it and jump out of the loop
						sessionPools[i].removeObject(connOrder);
						foundConn = (PersistentSession)connOrder;
						foundFlag = true;
						break;
					}
					else
					{
						// scavenging connection ... one more to current scavenge count.
						if (isTraceEnabled(2))
						{
							printTrace(2, "Scavenging connection " + connOrder.getName());
						}

						// increase the number of connections scavenged by the pool.
						sessionPools[i].incCurrScavengedConnections(1);

						// decrease the number of open connections for the original pool.
						sessionPools[i].decCurrOpenConnections(1);
						sessionPools[i].removeObject(connOrder);
						// the scavengeable could be a connection, and have SQL statements open
						connOrder.releaseResources();

						// The moved connection is renamed after its new pool plus that pool's open
						// count. For example, pool "P" with 3 open connections yields "P3".
						pool.incCurrOpenConnections(1);
						((PersistentSession)connOrder).init((new StringBuffer().append(pool.getName())).append(
						(new Integer(pool.getCurrOpenConnections())).toString()).toString(),
						pool, 0);

						// The findConn pointer now points to a new Connection.
						foundConn = (PersistentSession)connOrder;
						currScavenged++;

						foundFlag = true; // one was found
						break; // break out of while loop
					}
				}

				// Move to next pool index, if any
				if (--i < 0)
					foundFlag = true;
			}
		}
		catch (Exception e)
		{
			// Every failure inside the search, including ones from init or releaseResources, is
			// rethrown as OperationFailedException. The message object is kept when the exception
			// carries one.
			if (e instanceof InterchangeExceptions)
			{
				throw new OperationFailedException(
					((InterchangeExceptions)e).getExceptionObject());
			}
			throw new OperationFailedException(e.toString());
		}

		if (foundConn == null)
		{
			throw new OperationFailedException(
				CxContext.msgs.generateMsg(
					5010, 6, printPoolStatus()));
		}

		return foundConn;
	}

	/**
	 * Returns the status of all pools as text
	 */
	public synchronized String printPoolStatus()
	{
		String ret = "";
				
		for(int i =0; i<maxSessionPools;i++) 
		{

			if(null != sessionPools[i])
			{
				ret += "\n" + "Current Pool Index: " + i +
						"\tName: " + sessionPools[i].getName() + 
						"\tMax Connections: " + sessionPools[i].getMaxConnections() + 
						"\tOpend connections: " + sessionPools[i].getCurrOpenConnections() +  
 						"\tAvail Connections: " + sessionPools[i].getAvailConnections() + 
						"\tScavenged Connections: " + sessionPools[i].getScavengedConnections();
			}
		}
		ret += "\n";
		return ret;
	}
	

	/**
	 * Opens a new PersistentSession for the pool if both the pool and the cache
	 * allow another connection.
	 * @param pool Part of the pool that the PersistentSession should be taken from.
	 * @return PersistentSession returned SessionObj
	 */
	private final PersistentSession getObjByNew(SessionPool pool) throws ConnectionCacheException
	{
		PersistentSession objPEnt_Ret = null;

		try
		{
			if (pool.canOpenNewConnection() && this.canOpenNewConnection())
			{
				// The connection is named after the pool plus the pool's current open count. For
				// example, pool "P" with 2 open connections gives "P2".
				objPEnt_Ret = new PersistentSession((new StringBuffer().append(pool.getName())).append((new Integer( pool.getCurrOpenConnections())).toString()).toString(), pool, 0);
				if (isTraceEnabled(2))
				{
					printTrace(2, "Opened new connection " + objPEnt_Ret.getName() + " in pool " + pool.getName());
				}
	
				objPEnt_Ret.init();
			}
		}
		catch (PersistentSessionException pe)
		{
			throw new ConnectionCacheException(pe.getExceptionObject());
		}

		if (objPEnt_Ret == null)
		{
			throw new ConnectionCacheException(
				CxContext.msgs.generateMsg(
					5010, 6, printPoolStatus()));
		}

		return objPEnt_Ret;
	}


	/**
	 * Opens a new PersistentSession for the pool, or scavenges one if no new
	 * connection may be opened.
	 * @param pool Part of the pool from which the PersistentSession is to be taken.
	 * @return PersistentSession returned SessionObj
	 */
	private final synchronized PersistentSession getObjByForce(SessionPool pool) throws ConnectionCacheException
	{
		PersistentSession objPEnt_Ret = null;

		try
		{
			// First try to open a new connection; otherwise scavenge
			if (pool.canOpenNewConnection())
			{
				if(canOpenNewConnection())
				{
					objPEnt_Ret = new PersistentSession((new StringBuffer().append(pool.getName())).append(
						(new Integer(pool.getCurrOpenConnections())).toString()).toString(), pool, 0);
					if (isTraceEnabled(2))
					{
						printTrace(2, "Opened new connection " + objPEnt_Ret.getName() + " in pool " + pool.getName());
					}

					objPEnt_Ret.init();
				}
				else // the cache allows no new connection, so scavenge.
				{
					objPEnt_Ret = scavenge(pool);
				}
			}
			else // the pool allows no new connection, so scavenge
			{
				objPEnt_Ret = scavenge(pool);
			}
		}
		catch (PersistentSessionException pe)
		{
			throw new ConnectionCacheException(pe.getExceptionObject());
		}

		return objPEnt_Ret;
	}


	/**
	 * Returns a persistent session object from the connection pool that is not in use.  If 
	 * none is free after a short wait, a new connection is opened or one is scavenged.
	 *
	 * @throws ConnectionCacheException
	 * @return        PersistentSession    Any persistent session
	 * @param         poolIndex            Index of pool to get objects from
	 * @param         mode                 -1 opens a bootstrap session, 1 never scavenges
	 * @see           PersistentSession
	 */
	public final PersistentSession getAvail(int poolIndex, int mode)
		throws ConnectionCacheException
	{
		Scavengeable connOrder = null;		
		boolean foundFlag = false;
		
		// Verify the poolIndex
		validatePoolIndex(poolIndex);

		// Create a new PersistentSession for Bootstrapping Session
		try
		{
			// Mode -1 opens a bootstrap session straight away. It checks neither the pool nor the
			// cache limits, is never added to the in-use list, and ignores the MRU list.
			if (mode == -1)
			{
				PersistentSession bootConn =  new PersistentSession(
					(new StringBuffer("BOOT")).append(sessionPools[poolIndex].getName()).append(
					(new Integer(sessionPools[poolIndex].getCurrOpenConnections())).toString()).toString(),
					sessionPools[poolIndex], mode);
					
				bootConn.init();
				if (isTraceEnabled(2))
				{
					printTrace(2, "Opened new boot connection " + bootConn.getName() +
								" in pool " + sessionPools[poolIndex].getName());
				}

				return bootConn;
				
			}
		}
		catch (PersistentSessionException pe)
		{
			throw new ConnectionCacheException(pe.getExceptionObject());
		}

		try
		{
			SessionPool pool = sessionPools[poolIndex];
			if (pool == null)   // NULL
			{
				throw new ConnectionCacheException(
					CxContext.msgs.generateMsg(
						4060, 6, String.valueOf(poolIndex)));
			}
			
			while(foundFlag == false)
			{
				connOrder = pool.popMRU();

				if (connOrder == null)
				{
					if (isTraceEnabled(2))
					{
						printTrace(2, "Nothing in MRU list.  Waiting for 500 milliseconds for free connection");
					}

					synchronized (pool)
					{
						// This waits on the pool's monitor for at most MAX_SESSION_WAIT
						// milliseconds, then tries the MRU list once more before opening or
						// scavenging.
						pool.wait(MAX_SESSION_WAIT);
					}

					connOrder = pool.popMRU();
					if (connOrder == null)
					{
						if (isTraceEnabled(2))
						{
							printTrace(2, "Nothing after wait, attempt forceful acquisition");
						}

						// wait expired, open new one or scavenge
						if (mode == 1)
						{
							// In mode 1 the pool is never scavenged. If the pool or the cache is
							// at its limit, getObjByNew throws instead of taking a connection from
							// another pool.
							connOrder = getObjByNew(pool);
						}
						else
						{
							connOrder = getObjByForce(pool);
						}

						foundFlag = true;
						// Connections that were newly opened or scavenged never came off the MRU
						// list, so they are marked in use and linked into the in-use list here,
						// outside the per-connection monitor.
						connOrder.setStatus(1);
						inUseList.addToList((LinkObj)connOrder.getLink());
					}
				}
				
				if (!foundFlag)
				{
					// the connection may be taken by someone else before it could be leased.
					synchronized(connOrder) {
						// Another thread may have leased this connection between popMRU and taking
						// its monitor. The status is re-checked under the monitor, and on a clash
						// the loop pops again instead of handing out a shared connection.
						if ( connOrder.getStatus() == 1)
						{
							// in case of bad timing the connection
							// is in use, get another one.
							continue;
						}

						foundFlag = true;

						connOrder.setStatus(1);
						pool.updateAvailConnStats(connOrder);
						inUseList.addToList((LinkObj)connOrder.getLink());
						
						if (isTraceEnabled(2))
						{
							printTrace(2, "Found connection " +connOrder.getName() + " on MRU");
						}
					}
				}
			}

			if (isTraceEnabled(2))
			{
				printTrace(2, "Returning connection " + connOrder.getName() + " to caller");
			}
		}
		catch (Exception e)
		{
			if (e instanceof InterchangeExceptions)
			{
				throw new ConnectionCacheException(
					((InterchangeExceptions)e).getExceptionObject());
			}

			throw new ConnectionCacheException(e.toString());
		}

		return (PersistentSession) connOrder;
	}

	public final PersistentSession getAvailUserConnection(int poolIndex)
	throws ConnectionCacheException
	{
		return getAvail(poolIndex,1);
	}


	/** 
     * Remove Scavengeable from the in use connection list.
     * @param syncObj connection to remove
	 */
	protected final void removeFromInUseList(Scavengeable syncObj)
	{
		if (isTraceEnabled(4))
		{
			printTrace(4, "Removing " + syncObj.getName() + " from in use list");
		}

		// This unlinks the connection from the list that getAvail appended it to.
		inUseList.delink((LinkObj)syncObj.getLink());
	}

	// PRIVATE FUNCTIONS ////////////////////////////////////////////////////////
	/**
	 * Checks whether tracing is enabled at the given level.
	 *
	 * @param  level trace level
	 * @return boolean TRUE = tracing is enabled at that level.
	 */
	protected boolean isTraceEnabled( int level )
	{
		
		if (tracing)
		{
			if (trace.isEnabled(level))
			{
				return true;
			}
		}

		return false;
	} // isTraceEnabled


	/**
	 * Writes a message to the trace of this subsystem.  NOTE: THIS METHOD DOES NOT               
	 * check whether tracing is enabled.                               
	 * @param  level trace level
	 * @param  message message to display
	 */
	protected void printTrace( int level, String message )
	{                                                                                 
		// Level 5 messages are written without the thread name prefix.
		if (level == 5)
		{
			CxContext.trace.write(SUBSYSTEM_NAME,"",message);
		}
		else
		{
			String traceMsg = new StringBuffer().append("Thread ")
				.append(Thread.currentThread().getName()).append(": ")
				.append(message).toString();
			CxContext.trace.write(SUBSYSTEM_NAME,"",traceMsg);
		}
	}


	/**
	 * Determines whether another connection can be opened or the max has been reached
	 * @return boolean true if another can be opened.	 
	 */
	protected final synchronized boolean canOpenNewConnection()
	{
		// The comparison is strict, so with a limit of 10 the 11th connection is refused.
		if (currOpenConnectionsMonitor.value < maxConnectionsMonitor.value)
		{
			return true;
		}

		return false;
	}
	
	/**
	 * Increases the current available connection
	 */
	protected final synchronized void incCurrAvailConnections(int num)
	{
		currAvailConnections += num;
		updateInUseConnections();
	}


	/**
	 * decreases the current available connection
	 */
	protected final synchronized void decCurrAvailConnections(int num)
	{
		currAvailConnections -= num;
		updateInUseConnections();
	}


	/**
	 * Increases the current open connection
	 */
	protected final synchronized void incCurrOpenConnections(int num)
	{
		this.currOpenConnectionsMonitor.value += num;

		// The high water mark only rises. It records the largest number of connections open at
		// once since it was created.
		if (this.highWaterMarkMonitor.value < this.currOpenConnectionsMonitor.value)
		{
			this.highWaterMarkMonitor.value = this.currOpenConnectionsMonitor.value;
		}
		updateInUseConnections();
	}


	/**
	 * Decreases the current open connection
	 */
	protected final synchronized void decCurrOpenConnections(int num)
	{
		this.currOpenConnectionsMonitor.value -= num;
		updateInUseConnections();
	}


   //
   // statics
   //    
	public static final int	getDBType()
	{
		return databaseType;
	}


	/**
	 * Names match without regard to case. "informix" has no mapping and throws, as does any
	 * unknown name.
	 */
	public static final int convertDBType(String sDB) throws ConnectionCacheException
	{
		if (sDB.equalsIgnoreCase( DB_SQL_SERVER_STR ))
		{
			return DB_SQL_SERVER;
		}
		else if (sDB.equalsIgnoreCase( DB_SQL_ANYWHERE_STR ))
		{
			return DB_SQL_ANYWHERE;
		}
		else if (sDB.equalsIgnoreCase( DB_ORACLE_STR ))
		{
			return DB_ORACLE;
		}
		else if (sDB.equalsIgnoreCase( DB_DB2_STR ))
		{
			return DB_DB2;
		}
		else
		{
			// string did not match any database type
			throw new ConnectionCacheException(
				CxContext.msgs.generateMsg(
					2140, 6, sDB));
		}
	}


	public static final String convertDBType( int nValue ) throws ConnectionCacheException
	{
		if (nValue == DB_SQL_SERVER)
		{
			return DB_SQL_SERVER_STR;
		}
		else if (nValue == DB_SQL_ANYWHERE)
		{
			return DB_SQL_ANYWHERE_STR;
		}
		else if (nValue == DB_ORACLE)
		{
			return DB_ORACLE_STR;
		}
		else if (nValue == DB_DB2)
		{
			return DB_DB2_STR;
		}
		else
		{
			// value did not match any database type
			throw new ConnectionCacheException(
				CxContext.msgs.generateMsg(
					2218, 6));
		}
	
	}

	public static final String getDBTypeFromJdbcConnName(String jdbcConnName) throws ConnectionCacheException
	{
		String lowercaseJdbcConnName = null;

		if (jdbcConnName != null)
		{
			lowercaseJdbcConnName = jdbcConnName.toLowerCase();
			// Substring checks run in this order, so a name containing both "oracle" and "db2"
			// maps to oracle. SQL Anywhere and Informix are never returned. A null name throws.
			if (lowercaseJdbcConnName.indexOf(DB_SQL_SERVER_STR) != -1)
			{
				return DB_SQL_SERVER_STR;
			}
			else if (lowercaseJdbcConnName.indexOf(DB_ORACLE_STR) != -1)
			{
				return DB_ORACLE_STR;
			}
			else if (lowercaseJdbcConnName.indexOf(DB_DB2_STR) != -1)
			{
				return DB_DB2_STR;
   		 	}
		}

		// string did not match any database type or was null
		throw new ConnectionCacheException(
			CxContext.msgs.generateMsg(2218, 6));
	}
	
	
   /**
	 * @return int Value of number of open connections
	 */
	public final synchronized int getOpenConnections()
	{
		return this.currOpenConnectionsMonitor.value;
	}

	
   /**
	 * @return int Value of available connections
	 */
	public final synchronized int getAvailConnections()
	{
		return currAvailConnections;
	}


	/** sets the number of connections in use in the
	  * connection cache manager instance.
	  */
	private final synchronized void updateInUseConnections()
  {
    // In-use is derived as open minus available, and it is recomputed after every change to either
    // count.
    this.inUseConnectionsMonitor.value = this.currOpenConnectionsMonitor.value - currAvailConnections;
	}

	/**
   * @return int number of connections in use.
	 */
	public final synchronized int getInUseConnections()
	{
		return this.inUseConnectionsMonitor.value;
	}
	

	/**
	 * @return int current amount of scavenged connections
	 */
	public final synchronized int getScavengedConnections()
	{
		return currScavenged;
	}

	
	/**
	 * @param num number of connections that have been scavenged
	 */
	public final synchronized void decScavengedConnections(int num)
	{
		// There is no lower bound, so calls that do not match earlier scavenges can drive the
		// count negative.
		currScavenged -= num;
	}	
	

	/**
	 * @return idle timeout time in seconds
	 */
	public final synchronized long getIdleTimeout()
	{
		// The timeout is stored in milliseconds and returned in whole seconds. For example, 120000
		// ms is returned as 120.
		return idleTimeout/1000;
	}

	
	/**
	 * @param to duration of idle timeout before disconnect, in seconds
	 */
	public final void setIdleTimeout(long to)
	{
		synchronized(this)
		{
			// The setting takes seconds, so 90 is stored as 90000 ms. The interrupt cuts the
			// sweeper's current sleep short, and the next sleep uses the new value.
			idleTimeout = to*1000;
		}
		sweepThread.interrupt();
	}


	
	private final void validatePoolIndex(int index) throws ConnectionCacheException
	{
		// Valid indexes run from 0 to maxSessionPools - 1. For example, with 50 pools the range is
		// 0 to 49.
		if ((index < 0) || (index > (maxSessionPools - 1)))
		{
			throw new ConnectionCacheException(
				CxContext.msgs.generateMsg(
					5008, 6, java.lang.Integer.toString(index),
					"0", java.lang.Integer.toString(maxSessionPools)));
		}
	}

		
	/**
	 * Get the high water mark for the indexed pool.
	 * @param i the index of the pool
	 */
	public final int getHighWaterMarkOnPool(int i)
		throws ConnectionCacheException 
	{
		validatePoolIndex(i);
		return sessionPools[i].getHighWaterMark();
	}


	/**
	 * Get the mininimum allowable connections for the pool identified
	 * by index
	 * @param i the index of the pool
	 */
	public final int getMinConnsOnPool(int i) 
		throws ConnectionCacheException 
	{
		validatePoolIndex(i);
		return sessionPools[i].getMinConnections();
	}


	/**
	 * Get maximum allowable connections for the pool identified by index
	 * @param i the index of the pool
	 */
	public final int getMaxConnsOnPool(int i) 
		throws ConnectionCacheException 
	{
		validatePoolIndex(i);
		return sessionPools[i].getMaxConnections();
	}


	/**
	 * Current available connections for the pool identified by index
	 * @param i the index of the pool
	 */
	public final int getAvailConnsOnPool(int i) throws ConnectionCacheException
	{
		validatePoolIndex(i);
		return sessionPools[i].getAvailConnections();
	}

	
	/**
	 * Current number of connection in use for the pool identified by index.
	 * @param i the index of the pool
	 */
	public final int getInUseConnsOnPool(int i) 
		throws ConnectionCacheException 
	{
		validatePoolIndex(i);
		return sessionPools[i].getInUseConnections();
	}

	
	/**
	 * Current number of allocated connections for the pool identified by index
	 * @param i the index of the pool
	 */
	public final int getCurrOpenConnsOnPool(int i) 
		throws ConnectionCacheException 
	{
		validatePoolIndex(i);
		return sessionPools[i].getCurrOpenConnections();
	}


	/** Set the minimum allowable connections for the pool identified
	 * by index
	 * @param i the index of the pool
	 */
	public final void setMinConnsOnPool( int i, int value )
		throws ConnectionCacheException 
	{
		validatePoolIndex(i);
		sessionPools[i].setMinConnections( value );
	}


	/**  Set the maximum allowable connections for the pool identified
	 * by index
	 * @param i the index of the pool
	 */
	public final void setMaxConnsOnPool( int i, int value )
		throws ConnectionCacheException 
	{
		validatePoolIndex(i);
		sessionPools[i].setMaxConnections( value );
	}


	/** 
	 * Set the non scavenging pool maximum incremental allocationconnections for the pool identified
	 * by index
	 * @param i the index of the pool
	 */
	public final void setNonScavengingPoolMaxAllocation( int i, int value )
		throws ConnectionCacheException 
	{
		validatePoolIndex(i);
		sessionPools[i].setNonScavengingPoolMaxAllocation( value );
	}

	/** 
	 * @return int the maximum connections for the overall cache.
	 */
	public int getMaxConnections()
	{
		return this.maxConnectionsMonitor.value;
	}

	/** 
	 * @param value set the maximum number of database connections allowed
	 * by the connection manager cache.  NOTE: NOT ALL connections are in
	 * use.  This is an overal "available" amount.
	 */
	public void setMaxConnections( int value )
	{
		// The new limit takes effect at the next canOpenNewConnection check. Connections already
		// open are not closed.
		this.maxConnectionsMonitor.value = value;
	}

	/**
	 * @return scavenge rate current rate of scavenging (0.0-1.0)
	 */
	public double getScavengeRate()
	{
		return scavengeRate;
	}


	/**
	 * @param scavRate the rate to set the scavenge to (0.0-1.0).
	 */
	public void setScavengeRate( double scavRate )
	{
		// The rate is not range-checked, and it applies from the next scavenge call.
		scavengeRate = scavRate;
	}

	
	/**
	 * This is the sweeper thread for the cache manager.  It will go through
	 * and close unused connections after a prescribed idle time out.
	 */
	public void run()
	{
		Enumeration connEnumerator = null;
		Scavengeable connOrder = null;
		Scavengeable pDestroy = null;
		int currOpenConnections = 0;
		int availConnections = 0;
		int minConnections = 0, scavengedConnections = 0;
		long timeout;
			
		sweep:
		while (true)
		{
			synchronized (this)
			{
				// The timeout is read while holding the cache's monitor, which is the same lock
				// setIdleTimeout uses.
				timeout = idleTimeout;
			}

			try
			{
				// An interrupt only shortens the sleep and starts a sweep early.
				Thread.sleep(timeout);
			}
			catch (InterruptedException ie)
			{
				// don't do anything
			}

			if (isTraceEnabled(2))
			{
				printTrace(2, "Sweeper wakeup");
			}

			
			try
			{
				synchronized (cachePoolMutex)  // use new monitor for synchronizing  
														  // the creation and deletion of cache pools.
				{
					if (isTraceEnabled(2))
					{
						printTrace(2, "Sweeper started.");
						printTrace(2, "Sweeper thread got cachePoolMutex");
					}

					// Pools are swept from the highest index down. Empty slots are skipped.
					for (int i = sessionPools.length-1; i > -1; i--)
					{
						if(sessionPools[i]==null) {
							continue; // Move to next pool index, if any.
						}


						synchronized(this)
						{
							// The enumerator is taken while holding the cache's monitor, the same
							// lock the synchronized scavenge method holds.
							connEnumerator = sessionPools[i].getPoolEnumerator(); 
							if (isTraceEnabled(2))
							{
								printTrace(2, "sweeper : processing sessionpool["+ i + "] " + sessionPools[i].getName());
								if ( connEnumerator.hasMoreElements() == false ) // is empty
								{
									int availGlobal = getAvailConnections();
									// This counts the available connections pool by pool, to
									// compare against the cache-wide counter for trace output
									// only.
									int availPools = getAvailConnections(sessionPools);
				
									if (availPools != availGlobal)
									{
										printTrace(2, "sweeper : Oops - monitor/count connection mismatch -- global avail connections (monitor) = " + availGlobal + ", total pool avail (count) = " + availPools);
									}
						
									printTrace(2, "sweeper : no enums for sessionpool[" + i + "] " + sessionPools[i].getName() 
										+ ", open= " + sessionPools[i].getCurrOpenConnections() + ", in-use= "+sessionPools[i].getInUseConnections()+ ", avail= "+sessionPools[i].getAvailConnections() 
										+ " >> " + "global-open= " + getOpenConnections() + "global-in-use= "+ getInUseConnections()+"global-avail= "+availGlobal);
								}
							}
						}
						
						while (connEnumerator.hasMoreElements())
						{

							//check if we have to continue cleaning expired cached connections

							int globalOpenConnections = 0;
							globalOpenConnections = getOpenConnections(sessionPools);
							if (isTraceEnabled(2))
							{
								printTrace(2, "sweeper thread  : total open connections " +	globalOpenConnections +	", global mininum  " +minGlobalDBConnections);
							}
							// Once the open connections across all pools fall to the configured
							// global minimum, the sweeper jumps back to the outer loop and sleeps.
							// The pools not yet visited in this pass are left untouched.
							if ((globalOpenConnections <= minGlobalDBConnections))
							{
								if (isTraceEnabled(2))
								{
									printTrace(2, "sweeper thread  : open connections <= global mininum.  Going back to sleep");
								}
								continue sweep;
							}
							else
							{
								try
								{
									connOrder = (Scavengeable) connEnumerator.nextElement();
								}
								catch (IndexOutOfBoundsException e)
								{
									// this should not occur if critical sections are working
									// as expected.  The enumeration has more elements, but nextElement is not positioned at them.
									if (isTraceEnabled(5))
									{
										printTrace(5, "Exception caught while scanning the sessions in the MRU list.");
									}
							
									// just go get another one
									continue;
								}
							
								pDestroy = null;

								synchronized (connOrder)
								{
									if (isTraceEnabled(2))
									{
										printTrace(2, "sweeper : processing session " + connOrder.getName());
									}

									// This is a second-chance check. A connection that was used
									// since the last sweep only has its reference bit cleared. It
									// becomes a candidate for closing only if the bit is still
									// clear on a later sweep, so it stays open for at least one
									// full idle timeout after its last use.
									if (((Referenceable)connOrder).getReferenceBit())
									{
										((Referenceable)connOrder).setReferenceBit(false);
										if (isTraceEnabled(2))
										{
											printTrace(2, "sweeper thread : Toggle reference bit for connection " + connOrder.getName());
										}
									}
									else
									{
										currOpenConnections = sessionPools[i].getCurrOpenConnections();
										availConnections = sessionPools[i].getAvailConnections();
										minConnections = sessionPools[i].getMinConnections();
										scavengedConnections = sessionPools[i].getScavengedConnections();
										
										if (isTraceEnabled(2))
										{
											printTrace(2, "sweeper : "+ sessionPools[i].getName() + " pool-open " + currOpenConnections
													+ ", pool-avail " + availConnections + ", pool-scav "+ scavengedConnections
													+ ", pool-min " + minConnections);
											printTrace(2, "sweeper : connCache.getOpenConnections() " + getOpenConnections());
										}

										if (connOrder.getStatus() == 1)
										{
											if (isTraceEnabled(2))
											{
												printTrace(2, "sweeper :  session unlocked " + connOrder.getName());
											}
										}
										else
										{
											// A pool never loses an idle connection through the
											// sweeper while it has no more open connections than
											// its own minimum.
											if ( currOpenConnections > minConnections)
											{
												// reserve this for releasing outside of sync.
												connOrder.setStatus(1);
												pDestroy = connOrder;
											}
											else
											{
												if (isTraceEnabled(2))
												{
													printTrace(2, "sweeper : no connection closed for pool "+ sessionPools[i].getName()
														+ " b/c pool open connections " + currOpenConnections
														+ " <= poll min " + minConnections);
												}
											}
										}
									}
								}

								if ( pDestroy != null )
								{
									try
									{
										// Destroy failures are only logged, so one broken
										// connection does not stop the sweep.
										pDestroy.destroy();
									}
									catch (Exception e)
									{
										CxContext.log.logMsg("Sweeper Thread cannot destroy stale connection, so move on");
									}
									if (isTraceEnabled(2))
									{
										printTrace(2, "Sweeper destroying: " + connOrder.getName());
									}

									if (isTraceEnabled(2))
									{
										printTrace(2, "sweeper :  Idle close of connection in " + pDestroy.getName() + 
											".   NOw open connections ("+  sessionPools[i].getName() + " pool " + sessionPools[i].getCurrOpenConnections()
											+",  global " + getOpenConnections(sessionPools) );
									}
								}
							}
						}
					}
		
					if (isTraceEnabled(2))
					{
						printTrace(2, "Sweeper end");
					}
				}
			}
			catch (Exception e)
			{
				// Definitely do not want to go silently into history and have the users wonder.
				CxContext.log.logMsg(CxContext.msgs.generateMsg(
					5013, 6, Thread.currentThread().getName()));
				CxContext.log.logMsg(CxLogging.getExceptionString( e ));
			}
		}
	}

	private int getOpenConnections(SessionPool[] pool)
	{
		int currOpenConnections =0;

		for ( int x = 0; x < pool.length; x++)
		{
			if( pool[x] != null)
			{
				currOpenConnections += pool[x].getCurrOpenConnections();
			}
		}

		if (isTraceEnabled(2))
		{
			printTrace(2, "ConnectionCache : openConnections() " + getOpenConnections() + ", openConnections ([]) " + currOpenConnections);
		}

		return currOpenConnections;
	}

	private synchronized int getAvailConnections(SessionPool[] pool)
	{
		int currAvailConnections =0;
		for ( int x = 0; x < pool.length; x++)
		{
			if( pool[x] != null)
			{
				currAvailConnections += pool[x].getAvailConnections();
			}
		}

		return currAvailConnections;
	}

	
	/**
	 * This is the entry in sessions, keyed by pool name, that records how a pool was created.
	 * reset uses it to rebuild the pool.
	 */
	class SessionPoolHashEntity implements Cloneable
	{
		String poolName;
		String jdbcUrl;
		String userName;
		String passWord;
		int	dbConnectRetries;
		int dbConnectInterval;
		String dbType;
		int poolIndex;
		
		ConnectionInitializer initalizerClass;
		String initializerName;
		
		public SessionPoolHashEntity()
		{
			
		}
		
		public SessionPoolHashEntity(String poolName, String jdbcUrl, String userName, String passWord, int dbConnectRetries,
									 int dbConnectInterval, String dbType, int poolIndex, ConnectionInitializer initalizerClass)
		{
			this.poolName = poolName;
			this.jdbcUrl = jdbcUrl;
			this.userName = userName;
			this.passWord = passWord;
			this.dbConnectRetries = dbConnectRetries;
			this.dbConnectInterval = dbConnectInterval;
			this.dbType = dbType;
			this.poolIndex = poolIndex;
			this.initalizerClass = initalizerClass;
		}
		
		/**
		 * The copy shares the same strings and initializer object, and only the entry itself is
		 * new.
		 */
		protected Object clone()
		{
			SessionPoolHashEntity copy = new SessionPoolHashEntity (poolName, jdbcUrl, userName, passWord, dbConnectRetries,
											 dbConnectInterval, dbType, poolIndex, initalizerClass);
			copy.initializerName = initializerName;
			return copy;
		}
		
	}

	public final SessionPool getSessionPool(int index) throws ConnectionCacheException
	{
		// An index in range can still return null for an empty slot. Only an out-of-range index
		// throws.
		if ((index >= 0) && (index < sessionPools.length)) 
		{
			return sessionPools[index];
		}
		else
		{
			throw new ConnectionCacheException(
				CxContext.msgs.generateMsg(
					5009, 6, java.lang.Integer.toString(index)));
		}
	}

	public final void reset() throws ConnectionCacheException
	{
		synchronized (cachePoolMutex)  // use new monitor for synchronizing
													  // the creation and deletion of cache pools.
		{

			if (isTraceEnabled(2))
			{
				int availConnections = getAvailConnections();
				int availPoolConnections = getAvailConnections(sessionPools);
				getOpenConnections();
				
				printTrace(2, "Monitored Connection Avail count: " + availConnections + "; " +
							  "Pool Avail count: " + availPoolConnections);
			}
			
			/*=======================================
			 * Begin cache reset logic
			 =======================================*/
			SessionPoolHashEntity[] cachedPools = new SessionPoolHashEntity[sessions.size()];
			int poolArrayIndex = 0;

			Collection sessionPoolArray = sessions.values();
			// The pool descriptions are cloned before the pools are deleted, because deletePool
			// removes each entry from sessions. Reading the table afterwards would find it empty.
			for (Object entry : sessionPoolArray)
			{
				cachedPools[poolArrayIndex++] =
					(SessionPoolHashEntity)((SessionPoolHashEntity) entry).clone();
			}
			
			for (int i = 0; i < sessionPools.length; i++)
			{
				if (sessionPools[i] == null)
				{
					continue;
				}
				else // else delete all pools to be cleared.
				{
					// This call is reentrant on cachePoolMutex, which this thread already holds.
					// If any connection is in use, deletePool throws and the reset stops partway.
					deletePool(i);
				}
			}

			StringBuffer poolsNames = new StringBuffer("");
			for (int i = 0; i < sessionPools.length; i++)
			{
				if (sessionPools[i] != null) 
				{
					poolsNames.append(sessionPools[i].toString());
					poolsNames.append(" ");
				}
			}
			
			// If any slot is still occupied, the reset aborts before the counters are zeroed or
			// any pool is recreated.
			if (!"".equals(poolsNames.toString()))
			{
				throw new ConnectionCacheException(
					CxContext.msgs.generateMsg(
						5524, 6, poolsNames.toString()));
			}
			else
			{
				// BEGIN CRITICAL REGION
				// Reset resource totals -- must reset global first
				currOpenConnectionsMonitor.value = 0;
				currAvailConnections = 0;
				inUseConnectionsMonitor.value = 0;

				// Call engine to recreate system pools
				EngineGlobals.getEngine().createSystemSessionPools();
				
				// now recreate pools from old cache as above
				for (int i=0; i < cachedPools.length; i++)
				{
					SessionPoolHashEntity poolInfo = cachedPools[i];

					createPool(
						poolInfo.poolName,
						poolInfo.poolIndex,
						poolInfo.initializerName,
						poolInfo.jdbcUrl,
						poolInfo.dbType,
						poolInfo.userName, 
						poolInfo.passWord);
				}
				// END CRITICAL REGION
			}

			if (isTraceEnabled(2))
			{
				int availConnections = getAvailConnections();
				int availPoolConnections = getAvailConnections(sessionPools);
				getOpenConnections(sessionPools);

				if (availPoolConnections != availConnections)
				{
					printTrace(2, "Oops - monitor/count connection mismatch -- global avail connections (monitor) = " 
						+ availConnections + ", total pool avail (count) = " + availPoolConnections);
				}
				else
				{
					printTrace(2, "Pool connection count in sync with monitor");
				}
			}
		}
	}

	/**
	 * getDBConnectRetries - returns number of connection retries
	 */

	public static final int getDBConnectRetries()
	{
		return DB_CONNECT_RETRIES;
	}
	
	/**
	 * setDBConnectRetries - sets number of connection retries
	 */

	public static final void setDBConnectRetries(int numRetries) throws IllegalArgumentException
	{
		// A negative value falls back to the default instead of being rejected.
		if (numRetries >= 0)
			DB_CONNECT_RETRIES = numRetries;
		else
			DB_CONNECT_RETRIES = DEFAULT_DB_CONNECT_RETRIES;
	}
	
	/**
	 * getDBConnectInterval - returns interval between connection retries
	 */

	public static final int getDBConnectInterval()
	{
		return DB_CONNECT_INTERVAL;
	}

	/**
	 * setDBConnectInterval - sets interval between connection retries
	 */

	public static final void setDBConnectInterval(int interval)
	{
		// A negative value falls back to the default instead of being rejected.
		if (interval >= 0)
			DB_CONNECT_INTERVAL = interval;
		else
			DB_CONNECT_INTERVAL = DEFAULT_DB_CONNECT_INTERVAL;
	}
	
	/**
	 * getPingQueryFor - Returns a ping query for the input database type
	 */

	public static final String getPingQueryFor(int dbType)
	{
		String pingQuery = null;
		// Only these types have a ping query. Any other type yields null.
		if (DB_SQL_SERVER == dbType || DB_SQL_ANYWHERE == dbType)
		{
			pingQuery = "select count(*) from sysfiles";
		}
		else if (DB_ORACLE == dbType)
		{
			pingQuery = "select count(*) from ALL_USERS";
		}
		else if (DB_DB2 == dbType)
		{
			pingQuery = "select count(*) from sysibm.sysdummy1";
		}
		// other database types have no ping query.
		return pingQuery;
	}

	/**
	 * Updates the database connection resilience parameters of the pool
	 * at the given index.
	 * @param nSessPoolNum - Index of the session pool
	 * @param dbConnectRetries - Number of attempts to connect to the database under brief connection interruption
	 * @param dbConnectInterval - Amount of time between attempts to connect to the database
	 */
	
	public final void updateDBResilienceProp(int nSessPoolNum, int dbConnectRetries, int dbConnectInterval)
	{
		// An index out of range is ignored without any error.
		if (nSessPoolNum >= 0 && nSessPoolNum < sessionPools.length)
		{
			SessionPool sp = sessionPools[nSessPoolNum];
			synchronized(sp)
			{
				sp.setDBConnectRetries(dbConnectRetries);
				sp.setDBConnectInterval(dbConnectInterval);
			}
		}
	}

}
