/*
 * Maps the runtime-entities document to a set of named database user connections and back. On
 * read, readContent walks each UserConnectionCache child down to its UserConnection entries. Each
 * entry yields a CwDBUserConnection built from its ConnectionConfig, gains its pools and maximum
 * allocation, and is stored by connection name, merging into any entry already held under that
 * name. Every pool name seen is also gathered into one set across all connections. On write, the
 * held connections go out under a single UserConnectionCache element, one UserConnection each with
 * its config and pools.
 */
package PrineVel.XMLServices.RuntimeEntities;

import PrineVel.CwDBConnection.CwDBUserConnection;
import PrineVel.CwDBConnection.CwDBUserConnectionPool;
import PrineVel.CxConfigException;
import PrineVel.CxContext;
import PrineVel.PersistentServices.ConnectionCache;
import PrineVel.dom.DOMException;
import PrineVel.dom.DocHandlerBase;
import PrineVel.dom.Element;
import PrineVel.dom.Namespace;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

public class CwDBConnectionCache extends DocHandlerBase implements RuntimeEntitiesConstants
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";
	public static final String XS_USER_CONNECTION_CACHE = "UserConnectionCache";
	public static final String XS_USER_CONNECTION = "UserConnection";
	public static final String XS_USER_CONNECTION_POOL = "UserConnectionPool";
	public static final String XS_MIN_ALLOCATION = "minAllocation";
	public static final String XS_MAX_ALLOCATION = "maxAllocation";
	public static final String XS_UNLIMITIED = "unlimited";
	public static final String XS_IN_USE = "inUse";
	public static final String XS_DUMMY_POOL_PREFIX = "DUMMY-";
	/**
	 * Keyed by connection name; being a TreeMap, writeContent emits connections in sorted name
	 * order.
	 */
	private final Map m_connections = new TreeMap();
	/**
	 * Pool names from every connection read, so a name used by two connections appears once;
	 * addUserConnection does not add to it.
	 */
	private final Set m_poolNames = new HashSet();

	public CwDBConnectionCache()
	{
		super(RT_DOC_TYPE, RT_DOC_URI, RT_SCHEMA_LOCATION);
	}

	protected void readContent(Element e, Namespace ns)
		throws DOMException
	{
		Iterator iter = e.getChildren(XS_USER_CONNECTION_CACHE, ns).iterator();
		
		while (iter.hasNext())
		{
			readUserConnectionCache((Element)iter.next(), ns);
		}
	}
	
	private void readUserConnectionCache(Element e, Namespace ns)
		throws DOMException
	{
		Iterator iter = e.getChildren(XS_USER_CONNECTION, ns).iterator();
		
		while (iter.hasNext())
		{
			readUserConnection((Element)iter.next(), ns);
		}
	}
	
	private void readUserConnection(Element e, Namespace ns)
		throws DOMException
	{
		// read attributes
		String sconnectionName = e.getAttributeValue(XS_NAME);

		// read connection config
		Element econfig = e.getChild(XS_CONNECTION_CONFIG, ns);
		// Without a ConnectionConfig child no connection is built, and the return below skips the
		// whole entry, pools included.
		CwDBUserConnection connection = (econfig == null ? null : readConnectionConfig(econfig, ns, sconnectionName));
		if (connection == null)
			return;
		// Keys by the name the connection itself reports, the same key addUserConnection uses, so
		// the lookup below finds entries added either way.
		sconnectionName = connection.getConnectionName();
				
		// read user pools
		Iterator iter = e.getChildren(XS_USER_CONNECTION_POOL, ns).iterator();
		
		while (iter.hasNext())
		{
			readUserConnectionPool((Element)iter.next(), ns, connection);
		}
		
		// read attributes
		int maxAllocation = 0;
		String sMaxAlloc = e.getAttributeValue(XS_MAX_ALLOCATION);
		// Absent, empty, zero or "unlimited" in any letter case all end as Integer.MAX_VALUE. For
		// example "5" gives 5, while "0" and "Unlimited" give MAX_VALUE; writeUserConnection omits
		// the attribute for MAX_VALUE, so unlimited round-trips as no attribute.
		if (null != sMaxAlloc && !"".equals(sMaxAlloc) && !XS_UNLIMITIED.equalsIgnoreCase(sMaxAlloc))
		{
			maxAllocation = Integer.parseInt(sMaxAlloc);
		}
		if (maxAllocation == 0)
			maxAllocation = Integer.MAX_VALUE;
		connection.setMaxAllocation(maxAllocation);
		
		// add connection to cache
		CwDBUserConnection connection2 = (CwDBUserConnection)m_connections.get(sconnectionName);
		// A second UserConnection with a name already held is passed to the held connection's add
		// instead of replacing it, so repeated entries in the document are combined.
		if (connection2 == null)
		{
			addUserConnection(connection);
		}
		else
		{
			connection2.add(connection);
		}
	}
	
	/**
	 * Builds the connection from the config's child texts. A missing or non-numeric retry count or
	 * retry interval is logged and replaced by the ConnectionCache default, so such values never
	 * stop the read. A CxConfigException from the constructor is rethrown as a DOMException.
	 */
	private CwDBUserConnection readConnectionConfig(Element e, Namespace ns, String sconnectionName)
		throws DOMException
	{
		try
		{
			// read settings
			String jdbcUrl = e.getChildText(XS_CONNECTION_JDBC_URL, ns);
			String username = e.getChildText(XS_CONNECTION_USERNAME, ns);
			String password = e.getChildText(XS_CONNECTION_PASSWORD, ns);
			String smaxConnectRetries = e.getChildText(XS_CONNECTION_MAX_CONNECT_RETRIES, ns);
			String sconnectRetryInterval = e.getChildText(XS_CONNECTION_CONNECT_RETRY_INTERVAL, ns);

			// parse retry settings, falling back to the persistent layer defaults
			int maxConnectRetries = 0;
			int connectRetryInterval = 0;
			if (smaxConnectRetries != null)
			{
				try
				{
					maxConnectRetries = Integer.parseInt(smaxConnectRetries);
				}
				catch (NumberFormatException nex)
				{
		        	CxContext.log.logMsg(CxContext.msgs.generateMsg(5058, 2, smaxConnectRetries, Integer.toString(ConnectionCache.getDBConnectRetries())));
		        	maxConnectRetries = ConnectionCache.getDBConnectRetries();		            	
				}
			}
			else
			{
	        	CxContext.log.logMsg(CxContext.msgs.generateMsg(5057, 2, Integer.toString(ConnectionCache.getDBConnectRetries())));
	        	maxConnectRetries = ConnectionCache.getDBConnectRetries();		            	
			}
			
			if (sconnectRetryInterval != null)
			{
				try
				{
					connectRetryInterval = Integer.parseInt(sconnectRetryInterval);
				}
				catch (NumberFormatException nex)
				{
		        	CxContext.log.logMsg(CxContext.msgs.generateMsg(5060, 2, sconnectRetryInterval, Integer.toString(ConnectionCache.getDBConnectInterval())));
		        	connectRetryInterval = ConnectionCache.getDBConnectInterval();		            	
				}
			}
			else
			{
	        	CxContext.log.logMsg(CxContext.msgs.generateMsg(5059, 2, Integer.toString(ConnectionCache.getDBConnectInterval())));
		        connectRetryInterval = ConnectionCache.getDBConnectInterval();		            	
			}
			
			// create connection
			CwDBUserConnection cn = new CwDBUserConnection(sconnectionName, jdbcUrl, username, password);
			cn.setMaxConnectRetries(maxConnectRetries);
			cn.setConnectRetryInterval(connectRetryInterval);
			return cn;
		}
		catch (CxConfigException ex)
		{
			throw new DOMException(ex.getExceptionObject());
		}
	}

	/**
	 * Adds one named pool, with its minimum allocation and in-use flag, to the given connection
	 * and records its name. Pools without a name, or whose name starts with DUMMY-, are dropped
	 * before either step.
	 */
	private void readUserConnectionPool(Element e, Namespace ns, CwDBUserConnection connection)
		throws DOMException
	{
		// read attributes
		String name = e.getAttributeValue(XS_NAME);
		
		// ignore deleted connection pools
		if (name == null || name.startsWith(XS_DUMMY_POOL_PREFIX))
			return;
		
		int minAllocation = e.getAttributeIntValue(XS_MIN_ALLOCATION);
		boolean inUse = e.getAttributeBooleanValue(XS_IN_USE);
	
		// add pool to connection
		if (connection != null)
		{
			connection.add(name, minAllocation, inUse);
		}
		// add pool name to set
		m_poolNames.add(name);
	}
	
	/**
	 * Writes exactly one UserConnectionCache element, even when no connections are held, although
	 * readContent accepts several.
	 */
	protected void writeContent(Element e, Namespace ns)
		throws DOMException
	{
		Element ellement = e.createElement(XS_USER_CONNECTION_CACHE, ns);
		e.addContent(ellement);
		Iterator iter = m_connections.keySet().iterator();
		
		while (iter.hasNext())
		{
			String s = (String)iter.next();
			writeUserConnection(ellement, ns, s);
		}
	}

	private void writeUserConnection(Element e, Namespace ns, String cn)
		throws DOMException
	{
		CwDBUserConnection c = (CwDBUserConnection)m_connections.get(cn);
		Element ellement = e.createElement(XS_USER_CONNECTION, ns);
		e.addContent(ellement);
		ellement.setAttribute(XS_NAME, cn);

		// MAX_VALUE, the read form of unlimited, is written by leaving maxAllocation off.
		int maxAlloc = c.getMaxAllocation();
		if (maxAlloc != Integer.MAX_VALUE)	
			ellement.setAttribute(XS_MAX_ALLOCATION, maxAlloc);

		// write connection config
		writeConnectionConfig(ellement, ns, c);
		
		// write connection pools
		Iterator iter = c.getPoolNames().iterator();
		
		while (iter.hasNext())
		{
			String s = (String)iter.next();
			writeUserConnectionPool(ellement, ns, s, c.getPool(s));
		}
	}
	
	/**
	 * The stored retry count and interval are written as numbers, so values defaulted during
	 * reading are written back explicitly.
	 */
	private void writeConnectionConfig(Element e, Namespace ns, CwDBUserConnection c)
		throws DOMException
	{
		Element cce = e.createElement(XS_CONNECTION_CONFIG, ns);
		e.addContent(cce);
		cce.addSimpleContent(XS_CONNECTION_JDBC_URL, ns, c.getJdbcUrl());
		cce.addSimpleContent(XS_CONNECTION_USERNAME, ns, c.getUsername());
		cce.addSimpleContent(XS_CONNECTION_PASSWORD, ns, c.getPassword());
		cce.addSimpleContent(XS_CONNECTION_MAX_CONNECT_RETRIES, ns, String.valueOf(c.getMaxConnectRetries()));
		cce.addSimpleContent(XS_CONNECTION_CONNECT_RETRY_INTERVAL, ns, String.valueOf(c.getConnectRetryInterval()));
	}
	
	private void writeUserConnectionPool(Element e, Namespace ns, String pn, CwDBUserConnectionPool p)
		throws DOMException
	{
		Element ellement = e.createElement(XS_USER_CONNECTION_POOL, ns);
		e.addContent(ellement);
		ellement.setAttribute(XS_NAME, pn);

		// A zero minimum allocation and a false in-use flag are left off the element.
		int minAlloc = p.getMinAllocation();
		if (minAlloc != 0)
			ellement.setAttribute(XS_MIN_ALLOCATION, minAlloc);

		if (p.getInUse())
			ellement.setAttribute(XS_IN_USE, true);
	}

	/**
	 * Returns the map's live values view, so later addUserConnection calls show through it.
	 */
	public Collection getUserConnections()
	{
		return m_connections.values();
	}

	public Set getPoolNames()
	{
		// Returns the internal set itself, not a copy.
		return m_poolNames;
	}

	/**
	 * Replaces any connection already held under the same name, unlike readUserConnection, which
	 * merges.
	 */
	public void addUserConnection(CwDBUserConnection connection)
	{
		m_connections.put(connection.getConnectionName(), connection);
	}
}
