/*
 * Reads a runtime-entities query document into three results: a flag asking for the whole
 * connection cache, a set of named pool queries, and a set of login details whose database URLs
 * are to be validated. Only reading is handled here. Callers take the results through the getters
 * after parsing.
 */
package PrineVel.XMLServices.RuntimeEntities;

import PrineVel.CwDBConnection.CwDBConnectionLogin;
import PrineVel.dom.DOMException;
import PrineVel.dom.DocHandlerBase;
import PrineVel.dom.Element;
import PrineVel.dom.Namespace;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class CwDBConnectionCacheQuery extends DocHandlerBase implements RuntimeEntitiesConstants
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2003.";
	public static final String XS_USER_CONNECTION_CACHE_QUERY = "UserConnectionCacheQuery";
	public static final String XS_USER_CONNECTION_POOL_QUERY = "UserConnectionPoolQuery";
	public static final String XS_DB_URL_VALIDATION = "DatabaseURLQuery";
	public static final String XS_QUERY_REQUEST = "request";
	public static final String XS_QUERY_VALIDATE = "validate";
	private boolean m_queryAll;
	private Set m_poolQueries = new HashSet();
	private Set m_urlQueries = new HashSet();

	public CwDBConnectionCacheQuery()
	{
		super(RT_QUERY_TYPE, RT_DOC_URI, RT_SCHEMA_LOCATION);
	}

	protected void readContent(Element e, Namespace ns)
		throws DOMException
	{
		// A cache-wide query takes precedence: when it is present, UserConnectionPoolQuery
		// children are not read and m_poolQueries stays empty.
		if (e.getChild(XS_USER_CONNECTION_CACHE_QUERY, ns) != null)
		{
			m_queryAll = true;
		}
		else
		{
			Iterator iter = e.getChildren(XS_USER_CONNECTION_POOL_QUERY, ns).iterator();

			while (iter.hasNext())
			{
				Element poolQuery = (Element)iter.next();
				String name = poolQuery.getAttributeValue(XS_NAME);
				// Repeated pool names collapse into one entry in the HashSet.
				m_poolQueries.add(name);
			}
		}
		// URL validation queries are read whether or not the cache-wide flag is set.
		Element urlQuery = e.getChild(XS_DB_URL_VALIDATION, ns);
		if (urlQuery != null) {
			Iterator iter = urlQuery.getChildren(XS_CONNECTION_CONFIG, ns).iterator();

			while (iter.hasNext()) {
				Element cconfig = (Element)iter.next();
				CwDBConnectionLogin cc = readConnectionLogin(cconfig, ns);
				m_urlQueries.add(cc);
			}
		}
	}
	
	private CwDBConnectionLogin readConnectionLogin(Element e, Namespace ns)
	throws DOMException
	{
		String jdbcUrl = e.getChildText(XS_CONNECTION_JDBC_URL, ns);
		String username = e.getChildText(XS_CONNECTION_USERNAME, ns);
		String password = e.getChildText(XS_CONNECTION_PASSWORD, ns);
		// Only the URL, username and password are taken, and the login gets no connection name.
		CwDBConnectionLogin cl = new CwDBConnectionLogin(null, jdbcUrl, username, password);
		return cl;
	}

	public boolean getQueryAll()
	{
		return m_queryAll;
	}

	public Set getPoolQueries()
	{
		return m_poolQueries;
	}
	
	public Set getUrlQueries()
	{
		return m_urlQueries;
	}
}
