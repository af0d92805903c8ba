package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;

import java.sql.SQLException;

/**
 * Catch clauses for this class must come before any for PersistentSessionException, or the
 * compiler rejects them.
 */
public class PersistentSessionPermanentException extends PersistentSessionException 
{
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2004.";
	
	/**
	 * Starts false, so completion counts as known until a caller sets it.
	 */
	private boolean statementCompletionUnknown = false;

	public PersistentSessionPermanentException(CxExceptionObject ceo)
		{
		super(ceo);
		}	
		
	public PersistentSessionPermanentException(String msg)
		{
		super(msg);
		}
		
	public PersistentSessionPermanentException(SQLException sqle)
		{
		super(sqle);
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
