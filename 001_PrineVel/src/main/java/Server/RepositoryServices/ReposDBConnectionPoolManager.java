/*
 * Keeps the server's user database connection pool definitions in step between the repository and
 * CwDBConnectionFactory. A singleton built by createInstance reads every pool resource stored
 * under the ConnectionCache entity into three maps: pool name to allocation record, login to its
 * set of pool names, and connection name to login. It caches them behind a weak reference and
 * hands them to the factory. Public calls route to private insert, update, snapshot and delete
 * paths that validate the request, write pool records in a repository transaction, edit the cached
 * maps in place and then notify the factory. Each path opens, commits and releases its own session
 * only when the caller passes none; on failure, handleException discards the cache and rolls back
 * when it owns the session.
 */
package Server.RepositoryServices;

import PrineVel.CwDBConnection.CwDBConnectionFactoryException;
import PrineVel.CwDBConnection.CwDBConnectionLogin;
import PrineVel.CwDBConnection.CwDBUserConnection;
import PrineVel.CwDBConnection.CwDBUserConnectionPool;
import PrineVel.CxContext;
import PrineVel.CxEncryptJavaInterface;
import PrineVel.EngineGlobals;
import PrineVel.Exceptions.InterchangeExceptions;
import PrineVel.Exceptions.PersistentSessionException;
import PrineVel.Exceptions.RepositoryException;
import PrineVel.PersistentServices.PersistentSession;
import PrineVel.XMLServices.RuntimeEntities.CwDBConnectionCache;
import PrineVel.XMLServices.RuntimeEntities.CwDBConnectionCacheQuery;
import PrineVel.XMLServices.RuntimeEntities.DBConnection;

import Server.CwDBConnectionFactory;
import Server.Engine;

import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Extends ReposResourcePoolAllocation to use its inherited getConnection and retrieveAsAVector for
 * sessions and for loading the stored pool resources.
 */
public class ReposDBConnectionPoolManager extends ReposResourcePoolAllocation
{
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2004.";

	/**
	 * Shared instance, assigned by createInstance under the class lock and read without locking by
	 * getInstance.
	 */
	private static ReposDBConnectionPoolManager m_manager = null;
	/**
	 * Weak reference to the cached ReposPoolAllocationInfo. When it is null or its referent has
	 * been collected, getReposConnectionPoolInfo rebuilds it from the repository. clear and
	 * handleException set it to null, so the next read reloads the stored data instead of using
	 * maps that were edited in place.
	 */
	private WeakReference m_reposRef;
	/**
	 * Reusable probe login for map lookups, held weakly so it can be collected and rebuilt on
	 * demand; every lookup overwrites its URL and username first.
	 */
	private WeakReference m_dbLoginLookupHelperRef;
	/**
	 * Reusable resource class object whose only use is its retrieve call in updateResourceClass;
	 * held weakly and recreated when collected.
	 */
	private WeakReference m_resourceClassHelperRef;
	/**
	 * Set once the ConnectionCache resource entity has been checked or created. Neither clear nor
	 * handleException resets it, so the check runs once per instance.
	 */
	private boolean m_checkedResourceEntity;

	/**
	 * Snapshot of all user pool definitions read from the repository.
	 * createReposConnectionPoolInfo fills the three maps together, and the insert, update and
	 * delete paths then edit them in place so that they keep matching what was written.
	 */
	private class ReposPoolAllocationInfo
	{
		//<key: CwDBConnectionPool name,
		// val: ReposDBConnectionPoolAllocation>
		HashMap m_pool2resourceMap;
		//<key: jdbcURL:username in CwDBConnectionLogin,
		// val: HashSet of CwDBConnectionPool names for that login>
		HashMap m_login2poolsMap;
		//<key: connection name, val: CwDBConnectionLogin>
		HashMap m_conn2loginMap;
	}

	/**
	 * Private so the only way to build an instance is createInstance.
	 */
	private ReposDBConnectionPoolManager()
	{
		super();
	}

	/**
	 * Builds the singleton on the first call and loads its pools into the factory; later calls
	 * return the same instance without reloading. m_manager is assigned before
	 * initUserConnectionCache runs, so if loading throws, later calls still return that instance
	 * without another load.
	 */
	public static synchronized ReposDBConnectionPoolManager createInstance()
		throws RepositoryException, CwDBConnectionFactoryException
	{
		if (m_manager == null)
		{
			m_manager = new ReposDBConnectionPoolManager();
			m_manager.initUserConnectionCache();
		}
		return m_manager;
	}

	/**
	 * Never creates the instance: it throws a RepositoryException until createInstance has run.
	 */
	public static ReposDBConnectionPoolManager getInstance()
		throws RepositoryException
	{
		if (m_manager == null)
			throw new RepositoryException(CxContext.msgs.generateMsg(
				37003, 6));
		return m_manager;
	}

	/**
	 * Resets the factory and drops the cached snapshot, so the next read reloads pools from the
	 * repository.
	 */
	public synchronized void clear()
	{
		CwDBConnectionFactory.getInstance().clear();
		m_reposRef = null;
	}

	//initialize connection pools for each distinct login using the connection
	//pool information saved in repository during the design time
	private final void initUserConnectionCache()
		throws RepositoryException, CwDBConnectionFactoryException
	{
		// With no session argument, the snapshot load opens and releases its own session.
		ReposPoolAllocationInfo info = getReposConnectionPoolInfo();
		Map pool2resourceMap = info.m_pool2resourceMap;
		Map login2poolsMap = info.m_login2poolsMap;

		//test distinct connection URLs
		for (Iterator it = login2poolsMap.keySet().iterator(); it.hasNext();)
		{
			// The keys are login objects, one for each distinct URL and username pair found among
			// the stored pools.
			CwDBConnectionLogin login = (CwDBConnectionLogin)it.next();
			// A failed test is only logged, so an unreachable database does not stop startup, and
			// that login's pools are still passed to the factory below.
			try
			{
				CwDBConnectionFactory.testConnectionURL(login);
			}
			catch (CwDBConnectionFactoryException ex)
			{
				CxContext.log.logMsg(CxContext.msgs.generateMsg(
					37024, 6,
					login.getJdbcURL(), login.getUsername()));
			}
		}

		// Initializes the factory only after every distinct login has been tested.
		CwDBConnectionFactory.getInstance().initialize(login2poolsMap,
			pool2resourceMap);
	}

	private final ReposPoolAllocationInfo getReposConnectionPoolInfo()
		throws RepositoryException
	{
		return getReposConnectionPoolInfo(null);
	}

	//get user connection pool info from the repository
	private final ReposPoolAllocationInfo getReposConnectionPoolInfo(
		PersistentSession session) throws RepositoryException
	{
		// Returns the cached snapshot while the weak reference still holds it. A cleared or
		// collected cache falls through to a repository read.
		ReposPoolAllocationInfo info = null;
		if (m_reposRef != null)
			info = (ReposPoolAllocationInfo)m_reposRef.get();
		if (info != null)
			return info;

		// Only a session opened here is released in finally; a caller's session stays open for the
		// caller's own transaction.
		boolean ownConn = (session == null);
		if (ownConn)
	    session = getConnection();
  	try
  	{
  		info = createReposConnectionPoolInfo(session);
  		// Only the weak reference holds the new snapshot after this method returns, so callers
  		// keep a local reference while they work with the maps.
  		m_reposRef = new WeakReference(info);
			return info;
  	}
  	finally
  	{
 			if (ownConn && session != null)
 			{
 				session.release();
 				session = null;
 	    }
  	}
	}

	/**
	 * Returns the shared probe login, recreating it when the weak referent has been collected.
	 */
	private final CwDBConnectionLogin getDbLoginLookupHelper()
	{
		CwDBConnectionLogin loginHelper = null;
		if (m_dbLoginLookupHelperRef != null)
			loginHelper = (CwDBConnectionLogin)m_dbLoginLookupHelperRef.get();
		if (loginHelper == null)
		{
			loginHelper = new CwDBConnectionLogin();
			m_dbLoginLookupHelperRef = new WeakReference(loginHelper);
		}
		return loginHelper;
	}

	/**
	 * Same lazy weak caching as getDbLoginLookupHelper, applied to the resource class lookup
	 * object.
	 */
	private final ReposResourceClass getResourceClassHelper()
	{
		ReposResourceClass resourceClassHelper = null;
		if (m_resourceClassHelperRef != null)
			resourceClassHelper =
				(ReposResourceClass)m_resourceClassHelperRef.get();
		if (resourceClassHelper == null)
		{
			resourceClassHelper = new ReposResourceClass();
			m_resourceClassHelperRef =
				new WeakReference(resourceClassHelper);
		}
		return resourceClassHelper;
	}

	/**
	 * Reads every pool resource under the ConnectionCache entity and builds the three maps. A
	 * resource is skipped when its class name is too short to carry a pool name or when it has no
	 * ConnectionPoolInfo property.
	 */
	private final ReposPoolAllocationInfo createReposConnectionPoolInfo(
		PersistentSession session)
		throws RepositoryException
	{
		ReposPoolAllocationInfo info = new ReposPoolAllocationInfo();

		//<key: CwDBConnectionPool name,
		// val: ReposDBConnectionPoolAllocation>
		Map pool2resourceMap = info.m_pool2resourceMap = new HashMap();

		//<key: CwDBConnectionLogin, val: HashSet of CwDBConnectionPool names
		// for that login>
		HashMap login2poolsMap = info.m_login2poolsMap = new HashMap();

		//<key: connection name, val: CwDBConnectionLogin>
		HashMap conn2loginMap = info.m_conn2loginMap = new HashMap();

		//load all user connection pools from repository
		Vector vResources = super.retrieveAsAVector(session,
			"ConnectionCache",
			"Server",
			ReposDBConnectionPoolAllocation.OWNER_TYPE_USER_DB_CONNECTION_POOL);
		// With no stored resources the maps are empty rather than null, so callers can iterate
		// them without checks.
		if (vResources == null)
			return info;

		ReposProperty reposProperty = new ReposProperty(
			"User DB Connection Pool");
		// Reused for each resource and cleared before each load, so properties from the previous
		// pool do not carry over to the next lookup.
		Hashtable pools = new Hashtable();

		ReposResourcePoolAllocation resource;
		String resourceClassName;
		String poolName;
		ReposProperty connectionPoolInfo;
		ReposDBConnectionPoolAllocation poolInfo;
		int size = vResources.size();
		for (int i = 0; i < size; i++)
		{
			resource = (ReposResourcePoolAllocation)vResources.get(i);
			resourceClassName = resource.getResourceClassName();
			// Class names must be longer than the four-character prefix. For example, "_CP_" alone
			// would leave an empty pool name.
			if (resourceClassName.length() <= 4)
			{
			  //ignore
				continue;
			}

			//remove "_CP_" from resource class name
			poolName = resourceClassName.substring(4);
			pools.clear();
			// Loads the properties of the pool named by the class name without its prefix; for
			// example, class "_CP_Orders" gives pool "Orders".
			reposProperty.load(session, poolName,
				34,
				pools);
			connectionPoolInfo = (ReposProperty)pools.get(
				"ConnectionPoolInfo");
			if (connectionPoolInfo == null)
			{
			  //ignore
				continue;
			}

			// Wraps the resource and its property as the pool's allocation record, then adds the
			// pool name to its login's set. The login entry is created the first time a URL and
			// username pair is seen.
			poolInfo = new ReposDBConnectionPoolAllocation(resource,
				connectionPoolInfo);
			pool2resourceMap.put(poolName, poolInfo);
			getUserLoginPools(conn2loginMap, login2poolsMap,
				poolInfo.getConnName(session),
				poolInfo.getJdbcURL(session), poolInfo.getUsername(session),
				poolInfo.getPassword(session)).add(poolName);
		}
		return info;
	}

	/**
	 * Looks up the pool name set for a URL and username through the shared probe login, so no new
	 * login object is built. Returns null when the pair has no entry.
	 */
	private Set findUserLoginPools(Map login2poolsMap,
		String jdbcURL, String username)
	{
		CwDBConnectionLogin loginHelper = getDbLoginLookupHelper();
		loginHelper.setJdbcURL(jdbcURL);
		loginHelper.setUsername(username);
		return (Set)login2poolsMap.get(loginHelper);
	}

	/**
	 * Returns the pool set for the pair. When the pair is new, it creates an empty set and
	 * registers a full login under the connection name and as a key. When the pair already exists,
	 * connName and password are ignored and conn2loginMap is left as it is, so a login keeps the
	 * first connection name recorded for it.
	 */
	private Set getUserLoginPools(Map conn2loginMap, Map login2poolsMap,
		String connName, String jdbcURL, String username, String password)
	{
		Set userPools = findUserLoginPools(login2poolsMap, jdbcURL, username);
		if (userPools == null)
		{
			userPools = new HashSet();
			CwDBConnectionLogin login = new CwDBConnectionLogin(connName,
				jdbcURL, username, password);
			conn2loginMap.put(connName, login);
			login2poolsMap.put(login, userPools);
		}
		return userPools;
	}

	/**
	 * Applies the new maximum allocation to each other pool of the same login that is not among
	 * the pools just written, so all pools of a login share one maximum. For example, for a login
	 * with pools A, B and C, writing A with a maximum of 10 sets 10 on B and C.
	 */
	private void updateRedundantLoginMaxAllocation(PersistentSession session,
		ReposPoolAllocationInfo info, Set updatedPools, String jdbcURL,
		String username, int maxAllocation) throws RepositoryException
	{
		Map pool2resourceMap = info.m_pool2resourceMap;
		Set userPools = findUserLoginPools(info.m_login2poolsMap, jdbcURL,
			username);
		if (userPools == null)
			return;

		ReposDBConnectionPoolAllocation poolInfo;
		for (Iterator it = userPools.iterator(); it.hasNext();)
		{
			Object pool = it.next();
			if (updatedPools.contains(pool))
				continue;
			poolInfo = (ReposDBConnectionPoolAllocation)
				pool2resourceMap.get(pool);
			if (poolInfo != null)
				poolInfo.upateMaxAllocation(session, maxAllocation);
		}
	}

	/**
	 * Turns any failure into a RepositoryException and always ends by throwing. When this call
	 * owns the session, it first discards the cached snapshot and rolls back an open transaction.
	 * If recoveryNeeded is set, it also reloads the pool info from the repository into the
	 * factory.
	 */
	private final void handleException(Exception ex, PersistentSession session,
		boolean ownConn, boolean recoveryNeeded) throws RepositoryException
	{
		if (ownConn)
		{
			// The maps were edited in place before the failure and no longer match the rolled-back
			// repository, so the cache must be dropped.
			m_reposRef = null;
			try
			{
				if (session.inTransaction())
					session.rollback();
				if (recoveryNeeded)
				{
					// The cache was just cleared, so this reads fresh data through the same
					// session after the rollback.
					ReposPoolAllocationInfo info =
						getReposConnectionPoolInfo(session);
					CwDBConnectionFactory.getInstance().initPoolInfo(
						info.m_login2poolsMap, info.m_pool2resourceMap);
				}
			}
			catch (PersistentSessionException ex2)
			{
				// A failure during rollback or reload is logged together with the original
				// message, and the original error is still thrown below.
				CxContext.log.logMsg(CxContext.msgs.generateMsg(
					1704, 4,
					ex2.getMessage() + ex.getMessage()));
			}
			catch (CwDBConnectionFactoryException ex2)
			{
				throw new RepositoryException(ex2.getExceptionObject());
			}
		}
		// Interchange errors keep their exception object; any other exception is wrapped with its
		// toString text.
		if (ex instanceof InterchangeExceptions)
			throw new RepositoryException(
				((InterchangeExceptions)ex).getExceptionObject());
		else
			throw new RepositoryException(CxContext.msgs.generateMsg(
				37027, 6,
				ex.toString()));
	}

  /**
   * Adds new pools for one login. It checks name and URL use and the allocation total, tests the
   * known URLs, writes a record and resource class for each pool in one transaction, and then
   * updates the cached maps and the factory. Any pool name that already has a record aborts the
   * call with a RepositoryException.
   */
  private void insertUserConnectionPool(PersistentSession session,
  	Map connectionPools, String connName, String jdbcURL, String username,
  	String password, int maxConnectRetries, int connectRetryInterval,
  	int maxAllocation) throws CwDBConnectionFactoryException,
  	PersistentSessionException, RepositoryException
  {
 		// Null or empty input is a no-op; insertUpdateUserConnectionPool relies on this when every
 		// pool is an update.
 		if (connectionPools == null || connectionPools.isEmpty())
 			return;

  	// Loaded through the caller's session when one is given, before this method decides whether it
  	// owns a session.
  	ReposPoolAllocationInfo info = getReposConnectionPoolInfo(session);

  	//check name and url collision
  	verifyNameURLCollision(info, connName, jdbcURL, username);

  	//check the max allocation is not less than total min allocation
  	verifyMaxAllocation(connectionPools, info, jdbcURL, username,
  		maxAllocation);

		Map pool2resourceMap = info.m_pool2resourceMap;
		Map login2poolsMap = info.m_login2poolsMap;
    HashMap conn2loginMap = info.m_conn2loginMap;
    Set loginURLs = login2poolsMap.keySet();

 		CwDBConnectionFactory connFactory =
 			CwDBConnectionFactory.getInstance();

 		//test the known connection URLs
 		verifyConnectionToDB(loginURLs);

 		// Registers the login in the cached maps before any write, so a later failure relies on
 		// the cache being discarded to undo this entry.
 		Collection userPools = getUserLoginPools(conn2loginMap, login2poolsMap,
 			connName, jdbcURL, username, password);

 		boolean ownConn = (session == null);
 		if (ownConn)
 			session = getConnection();

 		try
 		{
 			if (ownConn)
 	 			session.beginWork();
 			// Makes sure the ConnectionCache parent entity exists before any pool resource is
 			// written.
 			updateResourceEntity(session);

   		Set poolNames = connectionPools.keySet();
    	// Creates a "_CP_"-prefixed resource class for each new pool name that does not have one
    	// yet.
    	updateResourceClass(session, poolNames, true);

    	ReposDBConnectionPoolAllocation poolInfo;
   		Object poolName;
   		CwDBUserConnectionPool userPool;
    	for (Iterator it = poolNames.iterator(); it.hasNext(); )
    	{
   			poolName = it.next();
   			poolInfo = (ReposDBConnectionPoolAllocation)
   				pool2resourceMap.get(poolName);
   			// An existing record means the name is already taken, and inserting must not overwrite
   			// it.
   			if (poolInfo != null)
   			{
   				throw new RepositoryException(CxContext.msgs.generateMsg(
   					37002, 6,
   					(String)poolName));
   			}

   			// Each pool keeps its own minimum allocation, while the URL, credentials, retry
   			// settings and maximum come from the shared arguments.
   			userPool = (CwDBUserConnectionPool)connectionPools.get(poolName);
   			//persist connection pool resource
   			poolInfo = new ReposDBConnectionPoolAllocation(
   				session, 34,
   				ReposDBConnectionPoolAllocation.OWNER_TYPE_USER_DB_CONNECTION_POOL,
   				(String)poolName, connName, jdbcURL, username, password,
   				maxConnectRetries, connectRetryInterval,
   				userPool.getMinAllocation(), maxAllocation);
   			poolInfo.insert(session);

   			//update repository info
   			pool2resourceMap.put(poolName, poolInfo);
   			userPools.add(poolName);
    	}

    	// Aligns the login's other existing pools with the new maximum.
    	updateRedundantLoginMaxAllocation(session, info, poolNames,
    		jdbcURL, username, maxAllocation);

    	// Commits only a transaction this call began; with a caller's session, the commit is left
    	// to the caller.
    	if (ownConn)
   				session.commit();

    	//update connection pool info
    	connFactory.updatePoolInfo(poolNames,
    		new CwDBConnectionLogin(connName, jdbcURL, username, password),
    		login2poolsMap, pool2resourceMap);
 		}
 		catch (Exception ex)
 		{
 			handleException(ex, session, ownConn, false);
 		}
 		finally
 		{
	 		if (ownConn)
	 		{
	 			session.release();
 				session = null;
 	    }
 		}
  }

  //update user connection pool
  private void updateUserConnectionPool(PersistentSession session,
  	Map connectionPools, String connName, String jdbcURL, String username,
  	String password, int maxConnectRetries, int connectRetryInterval,
  	int maxAllocation) throws CwDBConnectionFactoryException,
  	PersistentSessionException, RepositoryException
  {
 		// Null or empty input is a no-op; insertUpdateUserConnectionPool relies on this when every
 		// pool is new.
 		if (connectionPools == null || connectionPools.isEmpty())
 			return;

  	// Rewrites existing pools with the given login and settings. The factory must allow the change
  	// and the name and allocation checks must pass; then each record is updated in one
  	// transaction, and pools whose login changed are moved between the cached sets.
  	ReposPoolAllocationInfo info = getReposConnectionPoolInfo(session);

  	CwDBConnectionFactory connFactory =
  		CwDBConnectionFactory.getInstance();

  	//check the connection pools may be updated
  	if (!connFactory.allowUpdate(connectionPools.keySet(), jdbcURL, username,
  		password))
  	{
			// A refusal from the factory stops the update before any collision check or write.
			throw new RepositoryException(CxContext.msgs.generateMsg(
				37005, 6));
  	}

  	//check name and url collision
  	verifyNameURLCollision(info, connName, jdbcURL, username);

  	//check the max allocation is not less than total min allocation
  	verifyMaxAllocation(connectionPools, info, jdbcURL, username,
  		maxAllocation);

  	Map pool2resourceMap = info.m_pool2resourceMap;
		Map login2poolsMap = info.m_login2poolsMap;
  	HashMap conn2loginMap = info.m_conn2loginMap;

  	//test the known connection URLs
  	verifyConnectionToDB(login2poolsMap.keySet());

  	//keep a list of modified logins for pool info update
  	HashSet modifiedLogins = new HashSet();

  	// The target login's pool set, created in the cache if this URL and username pair is new.
  	Collection newLoginPools = getUserLoginPools(conn2loginMap,
  		login2poolsMap, connName, jdbcURL, username, password);

 		boolean ownConn = (session == null);
 		if (ownConn)
 			session = getConnection();

 		try
 		{
 			if (ownConn)
 	 			session.beginWork();

   		ReposDBConnectionPoolAllocation poolInfo;
    	String oldConnName, oldJdbcURL, oldUsername, oldPassword;
    	CwDBUserConnectionPool userPool;
   		Set poolNames = connectionPools.keySet();
    	for (Iterator it = poolNames.iterator(); it.hasNext(); )
    	{
    		Object pool = it.next();
   			poolInfo = (ReposDBConnectionPoolAllocation)
   				pool2resourceMap.get(pool);
   			// Updating requires an existing record, so an unknown name aborts the call.
   			if (poolInfo == null)
   			{
   				throw new RepositoryException(CxContext.msgs.generateMsg(
   					37001, 6,
   					(String)pool));
   			}

   			// The old login values are read before update overwrites the record, because they are
   			// needed to find the old pool set and to notify the factory.
   			oldConnName = poolInfo.getConnName(session);
   			oldJdbcURL = poolInfo.getJdbcURL(session);
   			oldUsername = poolInfo.getUsername(session);
   			oldPassword = poolInfo.getPassword(session);

   			userPool = (CwDBUserConnectionPool)connectionPools.get(pool);
   			poolInfo.update(session, connName, jdbcURL, username, password,
   				maxConnectRetries, connectRetryInterval,
   				userPool.getMinAllocation(), maxAllocation);

   			// Moves the pool between login sets only when the URL or username changed; a change of
   			// connection name or password alone leaves the sets as they are. For example, moving
   			// pool P from url1/alice to url1/bob removes P from alice's set and adds it to bob's.
   			if (!poolInfo.equalsLogin(session, oldJdbcURL, oldUsername))
   			{
	   			Collection oldLoginPools = findUserLoginPools(login2poolsMap,
	   				oldJdbcURL, oldUsername);
	   			if (oldLoginPools != null)
	   				oldLoginPools.remove(pool);
	   			newLoginPools.add(pool);
   				//add old login to the list of modified logins
   				modifiedLogins.add(new CwDBConnectionLogin(oldConnName,
   	  			oldJdbcURL, oldUsername, oldPassword));
   			}
    	}
    	updateRedundantLoginMaxAllocation(session, info, poolNames,
    		jdbcURL, username, maxAllocation);

    	if (ownConn)
   				session.commit();

    	//update connection pool info
    	//add new login to the list of modified logins
    	modifiedLogins.add(
    		new CwDBConnectionLogin(connName, jdbcURL, username, password));
    	// The factory gets every login involved: each old login a pool left, plus the target
    	// login.
    	connFactory.updatePoolInfo(poolNames, modifiedLogins, login2poolsMap,
    		pool2resourceMap);
 		}
 		catch (Exception ex)
 		{
 			handleException(ex, session, ownConn, false);
 		}
 		finally
 		{
	 		if (ownConn)
	 		{
	 			session.release();
 				session = null;
 	    }
 		}
  }

  //insert or update user connection pool
  private void insertUpdateUserConnectionPool(PersistentSession session,
  	Map connectionPools, String connName, String jdbcURL, String username,
  	String password, int maxConnectRetries, int connectRetryInterval,
  	int maxAllocation) throws CwDBConnectionFactoryException,
  	PersistentSessionException, RepositoryException
  {
  	// Splits the given pools into those that already have a record and new ones. It then runs the
  	// insert and the update inside one transaction when it owns the session, so a failure in
  	// either undoes both.
  	Map pool2insertMap = new HashMap();
  	Map pool2updateMap = new HashMap();

  	//separate insert and update pools
  	ReposPoolAllocationInfo info = getReposConnectionPoolInfo(session);
  	Map pool2resourceMap = info.m_pool2resourceMap;
  	Set oldPools = pool2resourceMap.keySet();
  	for (Iterator it = connectionPools.keySet().iterator(); it.hasNext();)
  	{
  		Object pool = it.next();
  		Object userPool = connectionPools.get(pool);
  		// Membership is tested against the snapshot loaded above; names without a cached record
  		// are inserted.
  		if (oldPools.contains(pool))
  			pool2updateMap.put(pool, userPool);
  		else
  			pool2insertMap.put(pool, userPool);
  	}

  	boolean ownConn = (session == null);
  	if (ownConn)
  		session = getConnection();

  	try
  	{
  		if (ownConn)
  			session.beginWork();

  		// Passing the session makes the insert and update skip their own begin, commit and
  		// release.
  		insertUserConnectionPool(session, pool2insertMap, connName, jdbcURL,
  			username, password, maxConnectRetries, connectRetryInterval,
  			maxAllocation);

			updateUserConnectionPool(session, pool2updateMap, connName, jdbcURL,
				username, password, maxConnectRetries, connectRetryInterval,
				maxAllocation);

			if (ownConn)
  			session.commit();
  	}
  	catch (Exception ex)
  	{
  		// The inner calls notify the factory before this outer commit, so after a rollback the
  		// factory is reloaded from the repository.
  		handleException(ex, session, ownConn, true);
  	}
  	finally
  	{
	 		if (ownConn)
	 		{
	 					session.release();
 				session = null;
 	    }
  	}
  }

  //snapshot update user connection pool
  private void snapshotUpdateUserConnectionPool(Map connectionPools,
  	String connName, String jdbcURL, String username, String password,
  	int maxConnectRetries, int connectRetryInterval, int maxAllocation)
  	throws CwDBConnectionFactoryException, PersistentSessionException,
  	RepositoryException
  {
  	// Passes no session, so the overload below opens and owns one.
  	snapshotUpdateUserConnectionPool(null, connectionPools, connName, jdbcURL,
  		username, password, maxConnectRetries, connectRetryInterval,
  		maxAllocation);
  }

  //snapshot update user connection pool
  private void snapshotUpdateUserConnectionPool(PersistentSession session,
  	Map connectionPools, String connName, String jdbcURL, String username,
  	String password, int maxConnectRetries, int connectRetryInterval,
  	int maxAllocation) throws CwDBConnectionFactoryException,
  	PersistentSessionException, RepositoryException
  {
  	// Makes the login's pool set match connectionPools exactly. Pools the login has but the input
  	// lacks are deleted, and the rest are inserted or updated, all in one transaction when this
  	// call owns the session.
  	Collection curPools;
  	HashMap pools2del;
 		boolean ownConn = false;
 		try
 		{
	 		// Session ownership is decided inside the try, and finally releases only a session
	 		// opened here.
	 		ownConn = (session == null);
	 		if (ownConn)
	 			session = getConnection();
	 		ReposPoolAllocationInfo info = getReposConnectionPoolInfo(session);
	    curPools = findUserLoginPools(info.m_login2poolsMap, jdbcURL,
	    	username);
	    pools2del = new HashMap();
	    // When the login has no pools yet, nothing is deleted.
	    if (curPools != null && !curPools.isEmpty())
	    {
	    	Set newNames = connectionPools.keySet();
	    	for (Iterator it = curPools.iterator(); it.hasNext(); )
	    	{
	    		Object pool = it.next();
	    		if (!newNames.contains(pool))
	    			pools2del.put(pool, connectionPools.get(pool));
	    	}
	    }

 			if (ownConn)
 	 			session.beginWork();
    	// Deletes run before the insert and update, so the maximum allocation check sees only the
    	// pools that remain.
    	deleteUserConnectionPool(session, pools2del.keySet());
    	insertUpdateUserConnectionPool(session, connectionPools, connName,
    		jdbcURL, username, password, maxConnectRetries, connectRetryInterval,
    		maxAllocation);
 			if (ownConn)
 				session.commit();
 		}
 		catch (Exception ex)
 		{
 			handleException(ex, session, ownConn, true);
 		}
 		finally
 		{
	 		if (ownConn)
	 		{
	 			session.release();
 				session = null;
 	    }
 		}
  }

  /**
   * Removes the named pools' records and resource classes, drops them from the cached maps and
   * tells the factory which logins lost pools. Null or empty input is a no-op, and a refusal from
   * the factory rejects the whole delete before any write.
   */
  public synchronized void deleteUserConnectionPool(PersistentSession session,
  	Set poolNames) throws PersistentSessionException, RepositoryException,
  	CwDBConnectionFactoryException
  {
  	if (poolNames == null || poolNames.isEmpty())
  		return;

 		CwDBConnectionFactory connFactory = CwDBConnectionFactory.getInstance();

 		if (!connFactory.allowDelete(poolNames))
 		{
			throw new RepositoryException(CxContext.msgs.generateMsg(
				37006, 6));
 		}

		ReposPoolAllocationInfo info = getReposConnectionPoolInfo(session);
		Map pool2resourceMap = info.m_pool2resourceMap;
		HashMap login2poolsMap = info.m_login2poolsMap;

 		//find modified logins
 		HashSet modifiedLogins = new HashSet();

 		boolean ownConn = (session == null);
 		if (ownConn)
 			session = getConnection();

 		try
 		{
   		if (ownConn)
   				session.beginWork();

    	String connName, jdbcURL, username, password;
    	ReposDBConnectionPoolAllocation poolInfo;
    	Object poolName;
    	for (Iterator it = poolNames.iterator(); it.hasNext(); )
    	{
   			poolName = it.next();
   			poolInfo = (ReposDBConnectionPoolAllocation)
   				pool2resourceMap.get(poolName);
   			// Names without a record are still removed from the cache and have their resource
   			// class deleted, but no login is reported for them.
   			if (poolInfo != null)
   			{
   				// The login values are read before the record is deleted, because the delete
   				// removes the source.
   				connName = poolInfo.getConnName(session);
   				jdbcURL = poolInfo.getJdbcURL(session);
   				username = poolInfo.getUsername(session);
   				password = poolInfo.getPassword(session);

   				poolInfo.delete(session);

   				Collection logins = findUserLoginPools(login2poolsMap,
   					jdbcURL, username);
   				// The login entry itself stays, possibly with an empty set; deleteDBConnection
   				// removes it separately.
   				if (logins != null)
   					logins.remove(poolName);
   				//add old login to the list of modified logins
   				modifiedLogins.add(new CwDBConnectionLogin(connName, jdbcURL,
   					username, password));
   			}
   			pool2resourceMap.remove(poolName);
    	}

    	// Deletes the "_CP_" class of each name that has one.
    	updateResourceClass(session, poolNames, false);

    	if (ownConn)
   				session.commit();

    	connFactory.deletePoolInfo(poolNames, modifiedLogins, login2poolsMap,
    		pool2resourceMap);
 		}
 		catch (Exception ex)
 		{
 			handleException(ex, session, ownConn, false);
 		}
 		finally
 		{
	 		if (ownConn)
	 		{
	 			session.release();
 				session = null;
 	    }
 		}
  }

  private void updateResourceEntity(PersistentSession session)
  	throws RepositoryException
  {
  	// Looks up or creates the entity only on the first call for this instance.
  	if (!m_checkedResourceEntity)
  	{
	  	//create Connection Cache resource entity if it does not exist
	  	ReposResource resourceEntity = new ReposResource("ConnectionCache",
	  		"Server",
	  		ReposDBConnectionPoolAllocation.OWNER_TYPE_USER_DB_CONNECTION_POOL);
	  	if (!resourceEntity.exists(session))
	  		resourceEntity.update(session);
	  	m_checkedResourceEntity = true;
  	}
  }

  //adds/deletes resource classes depending on isAdd flag
  private void updateResourceClass(PersistentSession session,
  	Set poolNames, boolean isAdd) throws RepositoryException
  {
  	// Looks up all the classes before writing any, so a failed lookup leaves the repository
  	// unchanged by this call.
  	List resourceClasses = new ArrayList();

  	ReposResourceClass resourceClass;
    ReposResourceClass resourceClassHelper = getResourceClassHelper();

    String resourceClassName;

    //collect resource classes to add or delete
  	for (Iterator it = poolNames.iterator(); it.hasNext();)
  	{
  		//prepend "_CP_" to resource class name
  		resourceClassName = new StringBuffer().
  			append("_CP_").
  			append(it.next()).toString();

  		// Adds only missing classes and deletes only existing ones. For example, pool "Orders"
  		// maps to class "_CP_Orders", which is created with that string as both constructor
  		// arguments.
  		resourceClass = resourceClassHelper.retrieve(session,
  			resourceClassName);
  		if (isAdd)
  		{
  			if (resourceClass == null)
  			{
  				resourceClasses.add(new ReposResourceClass(
  					resourceClassName, resourceClassName));
  			}
  		}
  		else if (resourceClass != null)
  			resourceClasses.add(resourceClass);
  	}

  	//update repository
  	for (Iterator it = resourceClasses.iterator(); it.hasNext();)
  	{
  		resourceClass = (ReposResourceClass)it.next();
  		if (isAdd)
  			resourceClass.update(session);
  		else
  			resourceClass.delete(session);
  	}
  }

  /**
   * Checks that the sum of minimum allocations over the login's pools after the change does not
   * exceed its maximum. Integer.MAX_VALUE means no limit and skips the check.
   */
  private void verifyMaxAllocation(Map connectionPools,
  	ReposPoolAllocationInfo info, String jdbcURL, String username,
  	int maxAllocation) throws RepositoryException
  {
  	if (maxAllocation == Integer.MAX_VALUE)
  		return;

  	// For example, new pools A (minimum 2) and B (minimum 3) plus an existing pool C (minimum 4)
  	// of the same login that is not in the input give 9. A maximum of 8 then throws, and 9 passes.
  	int totalMin = 0;
  	Object poolName;
  	CwDBUserConnectionPool userPool;
  	Set newPoolNames = connectionPools.keySet();
  	for (Iterator it = newPoolNames.iterator(); it.hasNext();)
  	{
  		//compute total min allocation for new pools
  		poolName = it.next();
  		userPool = (CwDBUserConnectionPool)
  			connectionPools.get(poolName);
  		if (userPool != null)
  			totalMin += userPool.getMinAllocation();
  	}

  	Map pool2resourceMap = info.m_pool2resourceMap;
  	Collection userPools = findUserLoginPools(info.m_login2poolsMap, jdbcURL,
  		username);
  	ReposDBConnectionPoolAllocation poolInfo;
  	if (userPools != null)
  	{
  		for (Iterator it = userPools.iterator(); it.hasNext();)
  		{
  			//add back to total min allocation for old pools
  			//only if it is not in the new pools list
  			poolName = it.next();
  			// Pools being rewritten are counted once, with their new minimum rather than their
  			// stored one.
  			if (!newPoolNames.contains(poolName))
  			{
	  			poolInfo = (ReposDBConnectionPoolAllocation)
	  				pool2resourceMap.get(poolName);
	  			if (poolInfo != null)
	  				totalMin += poolInfo.getMinAllocValue();
  			}
  		}
  	}
    if (totalMin > maxAllocation)
    {
    	throw new RepositoryException(CxContext.msgs.generateMsg(
    		37008, 6));
    }
  }

  /**
   * Validates the queried logins and connection pools.
   * @return populated CwDBConnectionCache
   */
  public CwDBConnectionCache queryConnectionCache(
  	CwDBConnectionCacheQuery cacheQuery) throws InterchangeExceptions
  {
  	//validate login
  	Set loginsToTest = cacheQuery.getUrlQueries();
  	// Any failed test throws out of this method before the cache is read.
  	validateConnectionURLs(loginsToTest);

  	//validate connection pool
  	Set poolsToTest = cacheQuery.getPoolQueries();
  	validateConnectionPools(poolsToTest);

  	//query the connection pool cache
  	return getConnectionCache(cacheQuery);
  }

  /**
   * A null set skips testing. Otherwise each queried login's URL, username and password is tested,
   * and the first failure is thrown, unlike verifyConnectionToDB, which only logs.
   */
  private void validateConnectionURLs(Set loginsToTest)
  	throws CwDBConnectionFactoryException
  {
  	if (loginsToTest != null)
  	{
	  	//test connection URLs
  		CwDBConnectionLogin login;
	  	for (Iterator it = loginsToTest.iterator(); it.hasNext();)
	  	{
	  		login = (CwDBConnectionLogin)it.next();
	  		CwDBConnectionFactory.testConnectionURL(login.getJdbcURL(),
	  			login.getUsername(), login.getPassword(), true);
	  	}
  	}
  }

  private void validateConnectionPools(Set poolsToTest)
  	throws CwDBConnectionFactoryException
  {
  	if (poolsToTest.isEmpty())
  		return;

  	try
  	{
    	Map conn2loginMap = getReposConnectionPoolInfo().m_conn2loginMap;
    	Object poolName;
    	CwDBConnectionLogin conn;
    	for (Iterator it = poolsToTest.iterator(); it.hasNext();)
    	{
    		//find connection URLs
    		poolName = it.next();
    		// Names without an entry in conn2loginMap are skipped without a test.
    		conn = (CwDBConnectionLogin)conn2loginMap.get(poolName);
  	  	if (conn != null)
    		{
    			//test connection pool URL
	    		CwDBConnectionFactory.testConnectionURL(conn.getJdbcURL(),
	    			conn.getUsername(), conn.getPassword(), true);
    		}
  		}
  	}
  	catch (RepositoryException ex)
  	{
  		// Errors from loading the snapshot are rethrown as factory exceptions, so this method
  		// declares a single checked exception type.
  		throw new CwDBConnectionFactoryException(ex.getMessage());
  	}
  }

  /**
   * @return CwDBConnectionCache populated with all user connections, or an
   * empty one when nothing is queried
   */
  private synchronized CwDBConnectionCache getConnectionCache(
  	CwDBConnectionCacheQuery cacheQuery) throws InterchangeExceptions
  {
    // Returns an empty cache when neither all pools nor specific pools are queried. Otherwise it
    // adds one user connection for every login in the snapshot, not only the logins that hold the
    // queried pools.
    CwDBConnectionCache cache = new CwDBConnectionCache();

  	boolean queryAll = cacheQuery.getQueryAll();
  	Set poolQueries = cacheQuery.getPoolQueries();
  	if (!queryAll && (poolQueries == null || poolQueries.isEmpty()))
  		return cache;

  	ReposPoolAllocationInfo info = getReposConnectionPoolInfo();
		Map login2poolsMap = info.m_login2poolsMap;

    // The factory's in-use pool names are used to flag each pool entry.
    Set inUsePools =
    	CwDBConnectionFactory.getInstance().getInUsePools();

    for (Iterator it = login2poolsMap.keySet().iterator(); it.hasNext();)
			cache.addUserConnection(getUserConnection(info, inUsePools,
				(CwDBConnectionLogin)it.next()));

		return cache;
  }

  /**
   * @param pool holds connection pools to be deleted for the delete action;
   * holds only connection pool informations to be changed for the other
   * actions
   */
  public synchronized void updateConnectionCache(String action,
  	CwDBConnectionCache pool) throws InterchangeExceptions
  {
  	// A delete uses only the pool names of the argument. Any other action applies each user
  	// connection in turn, each in its own transaction, so earlier connections stay written if a
  	// later one fails.
  	if ("delete".equals(action))
  	{
  		deleteUserConnectionPool(null, pool.getPoolNames());
  		return;
  	}

  	for (Iterator it = pool.getUserConnections().iterator(); it.hasNext(); )
  	{
  		updateUserConnection(action, (CwDBUserConnection)it.next());
  	}
  }

  private void updateUserConnection(String action, CwDBUserConnection userConn)
  	throws InterchangeExceptions
  {
  	Map connectionPools = userConn.getConnectionPools();

  	String connName = userConn.getConnectionName();
  	String jdbcURL = userConn.getJdbcUrl();
  	String username = userConn.getUsername();
  	String password = userConn.getPassword();
  	int maxConnectRetries = userConn.getMaxConnectRetries();
  	int connectRetryInterval = userConn.getConnectRetryInterval();
  	int maxAllocation = userConn.getMaxAllocation();

  	// A missing URL, username or password rejects the connection before any repository work.
  	if (jdbcURL == null || username == null || password == null)
  	{
			throw new RepositoryException(CxContext.msgs.generateMsg(
				37000, 6));
  	}

		// An action string that matches no branch writes nothing, and only the URL test below
		// runs.
		if ("insert".equals(action))
		{
    	insertUserConnectionPool(null, connectionPools, connName, jdbcURL,
    		username, password, maxConnectRetries, connectRetryInterval,
    		maxAllocation);
		}
		else if ("update".equals(action))
		{
    	updateUserConnectionPool(null, connectionPools, connName, jdbcURL,
    		username, password, maxConnectRetries, connectRetryInterval,
    		maxAllocation);
		}
		else if ("insert_update".equals(action))
		{
    	insertUpdateUserConnectionPool(null, connectionPools, connName, jdbcURL,
    		username, password, maxConnectRetries, connectRetryInterval,
    		maxAllocation);
		}
		else if("snapshot_update".equals(action))
		{
			snapshotUpdateUserConnectionPool(connectionPools, connName, jdbcURL,
				username, password, maxConnectRetries, connectRetryInterval,
				maxAllocation);
		}

  	//test URL after it is successfully persisted to repository and the cache
  	CwDBConnectionFactory.testConnectionURL(jdbcURL, username, password,
  		false);
  }

  //fill info for one jdbcURL:username
  private CwDBUserConnection getUserConnection(ReposPoolAllocationInfo info,
  	Set inUsePools, CwDBConnectionLogin login) throws InterchangeExceptions
  {
		// Builds one user connection from a login and its pools. The retry settings and maximum
		// are copied from each pool in turn, so the last pool iterated wins;
		// updateRedundantLoginMaxAllocation keeps the maximum equal across a login's pools. A null
		// inUsePools marks every pool as not in use.
		Map pool2resourceMap = info.m_pool2resourceMap;
		Map login2poolsMap = info.m_login2poolsMap;

    CwDBUserConnection userConn =
    	new CwDBUserConnection(login.getConnName(), login.getJdbcURL(),
    		login.getUsername(), login.getPassword());
    ReposDBConnectionPoolAllocation poolAlloc;
    Object poolName;
    for (Iterator iter = ((Set)login2poolsMap.get(
    	login)).iterator(); iter.hasNext();)
    {
    	poolName = iter.next();
    	poolAlloc = (ReposDBConnectionPoolAllocation)pool2resourceMap.
    		get(poolName);
    	userConn.setMaxConnectRetries(poolAlloc.getMaxConnectRetries());
      userConn.setConnectRetryInterval(poolAlloc.getConnectRetryInterval());
      userConn.setMaxAllocation(poolAlloc.getMaxAllocValue());
      userConn.add((String)poolName,
    		poolAlloc.getMinAllocValue(),
    		(inUsePools == null) ? false : (inUsePools.contains(poolName)));
    }

  	return userConn;
  }

  public synchronized Collection findAllDBConnectionNames()
  	throws InterchangeExceptions
  {
  	// Returns the key view of the cached map, so it reflects later edits for as long as this
  	// snapshot lives.
  	return getReposConnectionPoolInfo().m_conn2loginMap.keySet();
  }

  public synchronized String queryDBConnection(String connName) throws
  	InterchangeExceptions, IOException
  {
    // An unknown connection name yields an empty string rather than an exception. Otherwise the
    // connection and its pools are serialized as XML, with every pool marked as not in use.
    ReposPoolAllocationInfo info = getReposConnectionPoolInfo();

  	CwDBConnectionLogin login = (CwDBConnectionLogin)
  		info.m_conn2loginMap.get(connName);
  	if (login == null)
  		return "";

  	CwDBUserConnection connection =
  		getUserConnection(info, null, login);

  	DBConnection dbConn = new DBConnection(connection);
  	StringWriter xml = new StringWriter();
    dbConn.serialize(xml);
    return xml.toString();
  }

  public synchronized void updateDBConnection(String connXML)
  	throws InterchangeExceptions, IOException
  {
  	// Runs the session overload in a transaction it owns. On failure, recovery reloads the factory
  	// from the repository after the rollback.
  	PersistentSession session = getConnection();
  	try
  	{
  		session.beginWork();
  		updateDBConnection(session, connXML);
  		session.commit();
  	}
  	catch (Exception ex)
  	{
 			handleException(ex, session, true, true);
  	}
  	finally
  	{
  		session.release();
  	}
  }

  public synchronized void updateDBConnection(PersistentSession session,
  	String connXML) throws InterchangeExceptions, IOException
  {
  	// Parses the XML and requires at least one pool. It decrypts the password with the install ID
  	// when the document marks it as encrypted, then replaces the login's pools through the
  	// snapshot path.
  	StringReader reader = new StringReader(connXML);
  	DBConnection dbConn = new DBConnection();
  	dbConn.deserialize(reader);
    CwDBUserConnection connection = dbConn.getUserConnection();
    if (connection.getConnectionPools().isEmpty())
    {
			throw new InterchangeExceptions(CxContext.msgs.generateMsg(
				2809, 6));
    }
    String pwd = connection.getPassword();
    if (dbConn.getPasswordEncrypted())
    {
    	pwd = new CxEncryptJavaInterface().decrypt(pwd,
    		dbConn.getInstallID());
    }
    snapshotUpdateUserConnectionPool(session,
    	connection.getConnectionPools(),
    	connection.getConnectionName(), connection.getJdbcUrl(),
			connection.getUsername(), pwd,
			connection.getMaxConnectRetries(),
			connection.getConnectRetryInterval(),
			connection.getMaxAllocation());
  }

  public synchronized void deleteDBConnection(String connName)
  	throws InterchangeExceptions
  {
  	// Deletes every pool of the named connection's login, then removes the name and the login from
  	// the cache. An unknown name is a no-op.
  	ReposPoolAllocationInfo info = getReposConnectionPoolInfo();
		Map login2poolsMap = info.m_login2poolsMap;
    Map conn2loginMap = info.m_conn2loginMap;

  	CwDBConnectionLogin login = (CwDBConnectionLogin)
  		conn2loginMap.get(connName);
  	if (login == null)
  		return;

  	// The set is cloned because deleteUserConnectionPool removes names from that same cached set
  	// while iterating its argument.
  	deleteUserConnectionPool(null, (HashSet)((HashSet)login2poolsMap.get(
  		login)).clone());

  	conn2loginMap.remove(connName);
  	login2poolsMap.remove(login);
  }

  public synchronized void deleteDBConnectionInCache(String connName)
  	throws InterchangeExceptions
  {
  	// Removes cached entries only, not repository records. A null name returns at once, and an
  	// unknown name leaves the login map unchanged.
  	if (connName == null)
  		return;

  	ReposPoolAllocationInfo info = getReposConnectionPoolInfo();
		HashMap login2poolsMap = info.m_login2poolsMap;
    HashMap conn2loginMap = info.m_conn2loginMap;
  	CwDBConnectionLogin login = (CwDBConnectionLogin)
  		conn2loginMap.get(connName);
    conn2loginMap.remove(connName);
  	if (login != null)
  		login2poolsMap.remove(login);
  }

  /**
   * Rejects a connection name, or a URL and username pair, that is already bound to something
   * else. It passes when both are unused, or when the name maps to a login with this URL and
   * username. For example, with name X bound to url1/alice, X with url1/alice passes, while X with
   * url2/alice or Y with url1/alice throws.
   */
  private void verifyNameURLCollision(ReposPoolAllocationInfo info,
  	String connName, String jdbcURL, String username)
  	throws RepositoryException
  {
		Map conn2loginMap = info.m_conn2loginMap;

  	CwDBConnectionLogin loginHelper = getDbLoginLookupHelper();
  	loginHelper.setJdbcURL(jdbcURL);
  	loginHelper.setUsername(username);

  	boolean nameUsed = conn2loginMap.keySet().contains(connName);
  	// Relies on the stored logins comparing equal to the probe, which carries only a URL and
  	// username.
  	boolean urlUsed = conn2loginMap.values().contains(loginHelper);
  	if (!nameUsed && !urlUsed)
  		return;
  	if (nameUsed && urlUsed)
  	{
  		if (loginHelper.equals(conn2loginMap.get(connName)))
  			return;
  	}

  	throw new RepositoryException(CxContext.msgs.generateMsg(
  		37026, 6,
  		connName, jdbcURL, username));
  }

  /**
   * Tests each login and only logs failures, with severity 4 in design mode and 6 otherwise, so
   * callers continue past unreachable databases.
   */
  public void verifyConnectionToDB(Set userConnectionPoolURLs)
  {
    Engine engine = EngineGlobals.getEngine();
    CwDBConnectionFactory.getInstance();
    int severity = (engine.isDesignMode() ? 4 : 6);
    for (Iterator it = userConnectionPoolURLs.iterator(); it.hasNext();)
    {
    	CwDBConnectionLogin connLogin = (CwDBConnectionLogin)it.next();
    	try
    	{
    		CwDBConnectionFactory.testConnectionURL(connLogin);
    	}
    	catch (Exception ex)
    	{
    		//log the failure and continue
    		CxContext.log.logMsg(CxContext.msgs.generateMsg(
    			37024, severity,
    			connLogin.getJdbcURL(), connLogin.getUsername()));
    	}
    }
  }
}
