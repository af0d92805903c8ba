package Zenlalor.flowmonitor.console.rdbmsstorage;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens connections to one database, given by its JDBC URL, user and password.
 */
public class DbmsSessionFactory
{
	private String url;
	private String user;
	private String password;

	public DbmsSessionFactory(String url, String user, String password)
	{
		this.url = url;
		this.user = user;
		this.password = password;
	}

	/**
	 * Opens a plain JDBC connection.
	 */
	public Connection getRawConnection() throws DbmsSessionException
	{
		try
		{
			// Each call opens a new connection; the caller owns it and must close it.
			return DriverManager.getConnection(url, user, password);
		}
		catch (SQLException e)
		{
			// The message names the URL, not the user or password.
			throw new DbmsSessionException("Cannot connect to " + url, e);
		}
	}
}
