package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

import java.sql.SQLException;

public class PersistentSessionTransientException extends PersistentSessionException 
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
	
	/**
	 * Starts false, so completion counts as known until a caller sets it explicitly.
	 */
	private boolean statementCompletionUnknown = false;

	public PersistentSessionTransientException(CxExceptionObject ceo)
		{
		super(ceo);
		}
		
	public PersistentSessionTransientException(String msg)
		{
		super(msg);
		}
		
	public PersistentSessionTransientException(SQLException sqle)
		{
		super(sqle);
		}
 		
	/**
	 * This form tolerates a null sqle and leaves the codes at 0 and null. The SQLException-only
	 * form does not.
	 */
	public PersistentSessionTransientException (CxExceptionObject ceo, SQLException sqle)
	{
		super ( ceo, sqle );
	}

	/**
	 * Sets whether the completion state of the statement is unknown.
	 * @param completed true if it is unknown whether the statement completed.
	 */
	public void setStatementCompletionUnknown (boolean completed)
	{
		this.statementCompletionUnknown = completed;
	}

	/**
	 * Tells whether the completion state of the statement is unknown.
	 * @return true if it is unknown whether the statement completed.
	 */
	public boolean isStatementCompletionUnknown ()
	{
		return this.statementCompletionUnknown;
	}
}
