package com.ibm.wbis.flowmonitor.admin;

/**
 * The DataSource interface defines the API for a JDBC data source.
 */
public interface DataSource {

  /**
   * Implementations supply the connection settings only; this interface holds no connection itself
   * and defines no pooling behaviour beyond the minimum and maximum counts it reports.
   */
  public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2004.";

  /**
   * Get the database URL.
   * 
   * @return the database URL.
   */
  public String getURL();

  /**
   * Get the schema name (a.k.a. the table prefix.)
   * @return the schema name.
   */
  public String getSchemaName();

  /**
   * Get the username for the database connection.
   */
  public String getUserName();

  /**
   * Get the password for the database connection.
   */
  public String getPassword();

  /**
   * Get the minimum number of connections.
   */
  public int getMinConnections();

  /**
   * Get the maximum number of connections.
   */
  public int getMaxConnections();
}
