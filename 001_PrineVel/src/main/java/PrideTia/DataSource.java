/*
 * Carries a database's connection URL, schema, login and connection-pool bounds as public fields
 * that DataSourceHelper marshals in declaration order.
 */
package PrideTia;

/**
 * Database that flow monitoring reads: URL, schema, login and pool bounds.
 */
public final class DataSource implements org.omg.CORBA.portable.IDLEntity
{
  public String URL = null;
  public String schemaName = null;
  public String userName = null;
  public String password = null;
  /**
   * Both bounds start at zero, and nothing here checks that minConnections is no larger than
   * maxConnections.
   */
  public int minConnections = (int)0;
  public int maxConnections = (int)0;

  public DataSource ()
  {
  }

  public DataSource (String _URL, String _schemaName, String _userName, String _password, int _minConnections, int _maxConnections)
  {
    URL = _URL;
    schemaName = _schemaName;
    userName = _userName;
    password = _password;
    minConnections = _minConnections;
    maxConnections = _maxConnections;
  }
} // class DataSource
