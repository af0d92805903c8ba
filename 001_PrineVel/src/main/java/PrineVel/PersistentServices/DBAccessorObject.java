package PrineVel.PersistentServices;

import PrineVel.Exceptions.DBAccessorObjectException;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Date;
import java.util.StringTokenizer;

public class DBAccessorObject
{
	public final static String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";

	public final static String SELECT_STRING = "select";

	public final static String CALL_STRING = "{call";

	public final static String CALL_STRING_WITH_RETURN = "?";

	private String name;

	private String accessor;

	private PreparedStatement stmtHandle;

	private boolean isUpdate = false;

	private Date accessorRegistrationDate = null;

	private Connection conHdl;

	private boolean isStatement = false;

	private boolean isStoredProc = false;

	/**
	 * The first whitespace-separated token picks the prepare path; an empty accessor string makes
	 * nextToken throw NoSuchElementException.
	 */
	public DBAccessorObject(String name, String accessor, Connection con, Date registerDate)
		throws DBAccessorObjectException
	{
		this.name = name;
		this.accessor = accessor;
		this.conHdl = con;
		this.stmtHandle = null;
		this.isUpdate = isUpdate(accessor);
		setAccessorRegistrationDate(registerDate);
		StringTokenizer st = new StringTokenizer(this.accessor);
		String token = null;

		token = st.nextToken();

		// Matches are case-insensitive, so "SELECT" and "select" both become plain statements.
		if (SELECT_STRING.equalsIgnoreCase(token) || "update".equalsIgnoreCase(token) || "delete".equalsIgnoreCase(token)
			|| "insert".equalsIgnoreCase(token))
		{
			isStatement = true;
		}
		else if (CALL_STRING.equalsIgnoreCase(token) 
			|| "{".equalsIgnoreCase(token)
			|| CALL_STRING_WITH_RETURN.equalsIgnoreCase(token)
			|| "?=".equalsIgnoreCase(token))
		{
			isStoredProc = true;
		}
	}

	/**
	 * 
	 * @return String
	 */
	public String getName()
	{
		return this.name;
	}

	/**
	 * 
	 * @return accessor statement.
	 */
	public String getAccessor()
	{
		return this.accessor;
	}

	/**
	 * A statement that is neither a plain statement nor a stored-procedure call leaves the handle
	 * null, and null is returned.
	 */
	public PreparedStatement getStmtHandle()
		throws SQLException
	{
		// lazy instantiation of the statement
		if (this.stmtHandle != null)
		{
			return this.stmtHandle;
		}

		// query statement
		if (isStatement)
		{
			// The handle is cached, so a later setConnection does not re-prepare it against the
			// new connection.
			this.stmtHandle = this.conHdl.prepareStatement(this.accessor);
		}
		// stored procedure call
		else if (isStoredProc)
		{
			this.stmtHandle = this.conHdl.prepareCall(this.accessor);
		}

		return this.stmtHandle;
	}

	public void setStmtHandle(PreparedStatement stmtHandle)
	{
		this.stmtHandle = stmtHandle;
	}

	/**
	 * Returns true if the accessor statement is an update statement. Returns
	 * false if the statement is a query statement.
	 * 
	 * @return
	 */
	public boolean isUpdate()
	{
		return this.isUpdate;
	}

	/**
	 * Returns true if the statement is an update statement. Note, this method
	 * is static so it can be called without an instance of a DBAccessorObject.
	 * 
	 * @param statement
	 *        to test
	 * @return true if statement is of type update and false if the statement is
	 *         a query.
	 */
	public static boolean isUpdate(String statement)
	{
		StringTokenizer st = new StringTokenizer(statement);
		String token = null;

		token = st.nextToken();

		if (token != null)
		{
			if (!token.equalsIgnoreCase(SELECT_STRING) && !token.equalsIgnoreCase(CALL_STRING))
				return true;
			else
				return false;
		}

		return false;
	}

	/**
	 * @return true if it is a call to the stored procedure, else false
	 */

	public boolean isStoredProcedureCall()
	{

		// A handle supplied through setStmtHandle can mark this as a procedure call even when the
		// text does not.
		if (stmtHandle != null && stmtHandle instanceof CallableStatement)
			return true;

		if (isCallStatement(accessor))
			return true;
		else
			return false;
	}

	/**
	 * 
	 * @param statement
	 * @return true if it is a call to the stored procedure, else false
	 */
	public static boolean isCallStatement(String statement)
	{
		StringTokenizer st = new StringTokenizer(statement);
		String token = null;

		token = st.nextToken();

		if (token != null)
		{
			// Only "{call" or a bare "?" first token match here, so "?=" and "{" forms are not
			// called calls.
			if (token.equalsIgnoreCase(CALL_STRING) || token.equalsIgnoreCase(CALL_STRING_WITH_RETURN))
				return true;
			else
				return false;
		}

		return false;
	}

	/**
	 * Method getAccessorRegistrationDate.
	 * 
	 * @return Date
	 */
	public Date getAccessorRegistrationDate()
	{
		return accessorRegistrationDate;
	}

	/**
	 * Method setAccessorRegistrationDate.
	 * 
	 * @param registrationDate
	 */
	public void setAccessorRegistrationDate(Date registrationDate)
	{
		accessorRegistrationDate = registrationDate;
	}

	/**
	 * Method setConnection.
	 * 
	 * @param conn
	 */
	public void setConnection(Connection conn)
	{
		// A null connection is ignored, keeping the previous handle.
		if (conn != null)
		{
			conHdl = conn;
		}
	}
}
