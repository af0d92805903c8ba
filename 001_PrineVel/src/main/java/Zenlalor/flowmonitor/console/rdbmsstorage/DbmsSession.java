/*
 * Opens a session on a JDBC connection, reads the product name for DbmsConfiguration, and keeps
 * named prepared statements for reuse. Named accessors must be registered before execute(name,
 * binds) runs them. Either execute method copies every row into memory through result, so the
 * returned DbmsResultSet stays readable after the JDBC cursor is closed.
 */
package Zenlalor.flowmonitor.console.rdbmsstorage;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A connection to the database with its accessors: statements registered under a name and run
 * with their bind values.
 */
public class DbmsSession
{
	private Connection connection;
	private DbmsConfiguration dbConfig;
	/**
	 * Maps each accessor name to the PreparedStatement that registerAccessor created for it.
	 */
	private HashMap accessors = new HashMap();

	public DbmsSession(Connection connection) throws DbmsSessionException
	{
		this.connection = connection;
		try
		{
			this.dbConfig = new DbmsConfiguration(connection.getMetaData().getDatabaseProductName());
		}
		catch (SQLException e)
		{
			throw new DbmsSessionException("Cannot read the database product", e);
		}
	}

	public DbmsConfiguration getDbConfig()
	{
		return dbConfig;
	}

	/**
	 * Prepares the statement of an accessor under its name.
	 */
	public void registerAccessor(String name, String sql)
		throws DuplicateAccessorException, AccessorRegistrationFailedException
	{
		// The check comes before prepareStatement, so a duplicate name leaves the first statement
		// in place.
		if (accessors.containsKey(name))
			throw new DuplicateAccessorException(name);
		try
		{
			accessors.put(name, connection.prepareStatement(sql));
		}
		catch (SQLException e)
		{
			throw new AccessorRegistrationFailedException(name, e);
		}
	}

	/**
	 * Runs a registered accessor with the bind values in order.
	 */
	public DbmsResultSet execute(String accessorName, List binds) throws DbmsSessionException
	{
		PreparedStatement statement = (PreparedStatement) accessors.get(accessorName);
		if (statement == null)
			throw new DbmsSessionException("Accessor not registered: " + accessorName);
		try
		{
			// The statement is reused across calls, so binds left from an earlier call with more
			// values are cleared first. JDBC counts parameters from 1, so binds [a, b] set
			// parameters 1 and 2.
			statement.clearParameters();
			for (int i = 0; i < binds.size(); i++)
				statement.setObject(i + 1, binds.get(i));
			return result(statement, statement.execute());
		}
		catch (SQLException e)
		{
			throw new DbmsSessionException("Accessor " + accessorName + " failed", e);
		}
	}

	/**
	 * Runs a statement that needs no bind values.
	 */
	public DbmsResultSet execute(String sql) throws DbmsSessionException
	{
		Statement statement = null;
		try
		{
			statement = connection.createStatement();
			return result(statement, statement.execute(sql));
		}
		catch (SQLException e)
		{
			throw new DbmsSessionException("Statement failed: " + sql, e);
		}
		finally
		{
			// A failure to close is ignored so it cannot replace the result or the original
			// exception.
			try
			{
				if (statement != null)
					statement.close();
			}
			catch (SQLException e)
			{
			}
		}
	}

	/**
	 * isQuery is the value execute returned, which is true when a ResultSet was produced. An
	 * update count of -1 marks a query.
	 */
	private static DbmsResultSet result(Statement statement, boolean isQuery) throws SQLException
	{
		List rows = new ArrayList();
		if (!isQuery)
			return new DbmsResultSet(rows, statement.getUpdateCount());
		ResultSet rs = statement.getResultSet();
		try
		{
			int columns = rs.getMetaData().getColumnCount();
			while (rs.next())
			{
				List row = new ArrayList(columns);
				for (int i = 1; i <= columns; i++)
					row.add(rs.getObject(i));
				rows.add(row);
			}
		}
		finally
		{
			rs.close();
		}
		return new DbmsResultSet(rows, -1);
	}
}
