/*
 * Converts one CwDBUserConnection and its pools to and from a DBConnection document of its own,
 * separate from the runtime-entities cache document. readContent builds the connection from a
 * header (name, version, install id), a databaseConfig element (URL, login, password with an
 * encrypted flag, retry settings, maximum connections) and any pool elements. writeContent emits
 * the same layout from the held connection. Version, install id and the encrypted flag are kept
 * beside the connection, with getters and setters, so they carry over from a read to a later
 * write.
 */
package PrineVel.XMLServices.RuntimeEntities;

import PrineVel.CwDBConnection.CwDBUserConnection;
import PrineVel.CwDBConnection.CwDBUserConnectionPool;
import PrineVel.CxConfigException;
import PrineVel.dom.DOMException;
import PrineVel.dom.DocHandlerBase;
import PrineVel.dom.Element;
import PrineVel.dom.Namespace;

import java.util.Iterator;

/**
 * Persists a single CwDBUserConnection instance to and from DOM.
 * 
 */
public class DBConnection extends DocHandlerBase implements RuntimeEntitiesConstants
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";
		
	public static final String DB_DOC_TYPE = "DBConnection";
	public static final String DB_DOC_URI = "http://www.ibm.com/websphere/valredor/2002/ComponentSchemas";
	public static final String DB_SCHEMA_LOCATION = "http://www.ibm.com/websphere/valredor/2002/ComponentSchemas file:DBConnection.xsd";

	private static final String XS_HEADER = "header";
	private static final String XS_VERSION = "version";
	private static final String XS_INSTALL_ID = "installID";
	private static final String XS_DB_CONFIG = "databaseConfig";
	private static final String XS_DB_JDBC_URL = "jdbcUrl";
	private static final String XS_DB_USERNAME = "login";
	private static final String XS_DB_PASSWORD = "password";
	private static final String XS_DB_ENCRYPTED = "encrypted";
	private static final String XS_DB_MAX_CONNECT_RETRIES = "maxConnectRetries";
	private static final String XS_DB_CONNECT_RETRY_INTERVAL = "connectRetryInterval";
	private static final String XS_DB_POOL = "pool";
	private static final String XS_DB_MIN_CONNS = "minConnections";
	private static final String XS_DB_MAX_CONNS = "maxConnections";
	
	private static final String DB_NS_PREFIX = "cw";
	private static final String DB_DEFAULT_VERSION = "1.0.0";
	private static final String DB_DEFAULT_INSTALL_ID = "";
	private static final String DB_UNLIMITED_MAX_ALLOCATION = "";
	
	/**
	 * Defaults, used when the connection comes through the constructor rather than from a read.
	 */
	private String m_version = DB_DEFAULT_VERSION;
	private String m_installID = DB_DEFAULT_INSTALL_ID;
	private boolean m_encrypted;
	private CwDBUserConnection m_connection;

	public DBConnection()
	{
		super(DB_DOC_TYPE, DB_DOC_URI, DB_SCHEMA_LOCATION);
		super.setNamespacePrefix(DB_NS_PREFIX);	
		// XSD validation on content is not supported
		super.setValidationSupport(false);
	}
	
	/**
	 * Wraps an existing connection for writing; the version, install id and encrypted flag keep
	 * their defaults until set.
	 */
	public DBConnection(CwDBUserConnection connection)
	{
		this();
		m_connection = connection;
	}
	
	public CwDBUserConnection getUserConnection()
	{
		return m_connection;
	}

	/**
	 * @see PrineVel.dom.DocHandlerBase#readContent(Element, Namespace)
	 */
	protected void readContent(Element e, Namespace ns) throws DOMException
	{
		// get header info
		Element header = e.getChild(XS_HEADER, ns);
		String name = header.getChildText(XS_NAME, ns);
		m_version = header.getChildText(XS_VERSION, ns);
		m_installID = header.getChildText(XS_INSTALL_ID, ns);
		
		// get connection config
		Element config = e.getChild(XS_DB_CONFIG, ns);
		String jdbcUrl = config.getChildText(XS_DB_JDBC_URL, ns);
		String login = config.getChildText(XS_DB_USERNAME, ns);
		// maxConnections is an attribute on databaseConfig, not a child element. A value of 0 maps
		// to Integer.MAX_VALUE, which writeContent turns back into an empty attribute.
		int maxAlloc = config.getAttributeIntValue(XS_DB_MAX_CONNS);
		
		// 0 means unlimited
		if (maxAlloc == 0)
		{
			maxAlloc = Integer.MAX_VALUE;
		}
		
		// get password info
		Element pw = config.getChild(XS_DB_PASSWORD, ns);
		String password = pw.getText();
		// The password text is stored as read; the encrypted flag is only recorded, so that
		// writeContent can copy it back.
		m_encrypted = pw.getAttributeBooleanValue(XS_DB_ENCRYPTED);
		
		// get retry info
		String smaxRetries = config.getChildText(XS_DB_MAX_CONNECT_RETRIES, ns);
		String sconnectInterval = config.getChildText(XS_DB_CONNECT_RETRY_INTERVAL, ns);
		
		// -1 when not set
		int maxRetries = -1;
		// Unlike the runtime-entities cache, a missing setting stays -1 with no default and no log
		// message, and a non-numeric one fails the whole read with a DOMException. For example "3"
		// gives 3, an absent element gives -1, and "x" throws.
		if (smaxRetries != null)
		{
			try
			{
				maxRetries = Integer.parseInt(smaxRetries);
			}
			catch (NumberFormatException ex)
			{
				throw new DOMException("encounter NumberFormatException " + ex.getMessage());
			}
		}
		
		// -1 when not set
		int connectInterval = -1;
		if (sconnectInterval != null)
		{
			try
			{
				connectInterval = Integer.parseInt(sconnectInterval);
			}
			catch (NumberFormatException ex)
			{
				throw new DOMException("encounter NumberFormatException " + ex.getMessage());
			}
		}
		
		// Pools are added only after the connection exists; a CxConfigException from its
		// constructor becomes a DOMException.
		try
		{
			// create instance
			m_connection = new CwDBUserConnection(name, jdbcUrl, login, password);
			m_connection.setMaxAllocation(maxAlloc);
			m_connection.setMaxConnectRetries(maxRetries);
			m_connection.setConnectRetryInterval(connectInterval);
		}
		catch (CxConfigException ex)
		{
			throw new DOMException(ex.getExceptionObject());
		}
		
		// read pools
		Iterator iter = e.getChildren(XS_DB_POOL, ns).iterator();

		while (iter.hasNext())
		{
			Element pool = (Element)iter.next();
			// Reuses name, which from here on holds the pool name, not the connection name. Pools
			// get only a name and a minimum; no in-use flag is read.
			name = pool.getAttributeValue(XS_NAME);
			int minConns = pool.getAttributeIntValue(XS_DB_MIN_CONNS);
			m_connection.add(name, minConns);
		}
	}

	/**
	 * @see PrineVel.dom.DocHandlerBase#writeContent(Element, Namespace)
	 */
	protected void writeContent(Element e, Namespace ns) throws DOMException
	{
		// Without a connection nothing is written, so the document element stays empty.
		if (m_connection == null)
			return;

		// write header info
		Element header = e.createElement(XS_HEADER, ns);
		header.addSimpleContent(XS_NAME, ns, m_connection.getConnectionName());
		header.addSimpleContent(XS_VERSION, ns, m_version);
		header.addSimpleContent(XS_INSTALL_ID, ns, m_installID);
		e.addContent(header);
		
		// write config info
		Element config = e.createElement(XS_DB_CONFIG, ns);
		config.addSimpleContent(XS_DB_JDBC_URL, ns, m_connection.getJdbcUrl());
		config.addSimpleContent(XS_DB_USERNAME, ns, m_connection.getUsername());
		
		// unlimited is written as an empty value
		if (m_connection.getMaxAllocation() == Integer.MAX_VALUE)
			config.setAttribute(XS_DB_MAX_CONNS, DB_UNLIMITED_MAX_ALLOCATION);
		else
			config.setAttribute(XS_DB_MAX_CONNS, m_connection.getMaxAllocation());
		
		// write retry info
		config.addSimpleContent(XS_DB_MAX_CONNECT_RETRIES, ns, String.valueOf(m_connection.getMaxConnectRetries()));
		config.addSimpleContent(XS_DB_CONNECT_RETRY_INTERVAL, ns, String.valueOf(m_connection.getConnectRetryInterval()));
		
		e.addContent(config);
		
		// write password
		Element pw = config.addSimpleContent(XS_DB_PASSWORD, ns, m_connection.getPassword());
		pw.setAttribute(XS_DB_ENCRYPTED, m_encrypted);
		
		// write pool info
		Iterator iter = m_connection.getPoolNames().iterator();

		while (iter.hasNext())
		{
			String name = (String)iter.next();
			CwDBUserConnectionPool pool = m_connection.getPool(name);
			// Each pool becomes an empty pool element beside header and databaseConfig. It carries
			// its name and its minimum, which is written even when 0.
			Element epool = e.addSimpleContent(XS_DB_POOL, ns, "");
			epool.setAttribute(XS_NAME, name);
			epool.setAttribute(XS_DB_MIN_CONNS, pool.getMinAllocation());
		}
	}
	
	public String getVersion()
	{
		return m_version;
	}
	
	public void setVersion(String version)
	{
		m_version = version;
	}
	
	public String getInstallID()
	{
		return m_installID;
	}
	
	public void setInstallID(String installID)
	{
		m_installID = installID;
	}
	
	public boolean getPasswordEncrypted()
	{
		return m_encrypted;
	}
	
	/**
	 * Only the encrypted attribute is affected; this setter does not change the password text.
	 */
	public void setPasswordEncrypted(boolean encrypted)
	{
		m_encrypted = encrypted;
	}
}
