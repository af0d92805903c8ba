/*
 * Holds the document type, namespace, schema location and element names shared by the
 * runtime-entities cache and query handlers and by DBConnection, which all implement this
 * interface to use the names unqualified.
 */
package PrineVel.XMLServices.RuntimeEntities;

public interface RuntimeEntitiesConstants
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";
		
	public static final String RT_DOC_TYPE = "RuntimeEntities";
	/**
	 * Document type for the query form, read by CwDBConnectionCacheQuery; the cache document uses
	 * RT_DOC_TYPE with the same namespace.
	 */
	public static final String RT_QUERY_TYPE = "RuntimeEntitiesQuery";
	public static final String RT_DOC_URI = "http://www.ibm.com/websphere/valredor/2002/RuntimeEntities";
	public static final String RT_SCHEMA_LOCATION = "http://www.ibm.com/websphere/valredor/2002/RuntimeEntities file:runtime_entities.xsd";

	/**
	 * Names used both in the cache document and in the query document's ConnectionConfig entries.
	 */
	public static final String XS_NAME = "name";
	public static final String XS_CONNECTION_CONFIG = "ConnectionConfig";
	public static final String XS_CONNECTION_JDBC_URL = "JdbcUrl";
	public static final String XS_CONNECTION_USERNAME = "Username";
	public static final String XS_CONNECTION_PASSWORD = "Password";
	public static final String XS_CONNECTION_MAX_CONNECT_RETRIES = "MaxConnectRetries";
	public static final String XS_CONNECTION_CONNECT_RETRY_INTERVAL = "ConnectRetryInterval";
}
