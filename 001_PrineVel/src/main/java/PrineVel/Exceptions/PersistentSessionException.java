/*
 * Exception for persistence-session failures that keeps the SQL error code and SQL state of a
 * java.sql.SQLException next to the message. The SQL-based constructors copy those codes.
 * isThisADeadlockException passes the whole exception to DBSpecificDeadlockChecker to decide
 * whether it is a deadlock. toString prints the code, the state and the message.
 */
package PrineVel.Exceptions;

import PrineVel.CxExceptionObject;
import PrineVel.PersistentServices.DBSpecificDeadlockChecker;

import java.sql.SQLException;

public class PersistentSessionException extends InterchangeExceptions
 {
	/**
	 * Stays 0, and SQLState stays null, when no SQLException was supplied.
	 */
	int SQLErrorCode;
	String SQLState;
	String errorMessage;
	
	public static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

	public PersistentSessionException(CxExceptionObject ceo)
		{
		super(ceo);
		}	
		
	public PersistentSessionException(String msg)
		{
		super(msg);
		}
		
	public PersistentSessionException(CxExceptionObject ceo,SQLException sqle)
	{
		super(ceo);
		setSQLExceptionCodes(sqle);
	}
		
	/**
	 * Needs a non-null sqle, because its message becomes this exception's message.
	 */
	public PersistentSessionException(SQLException sqle)
		{
		super(sqle.getMessage());
		this.SQLErrorCode = sqle.getErrorCode();
		this.SQLState = sqle.getSQLState();
		}
 	
		
	/**
	 * Builds a new checker on each call, so the answer reflects the codes held at that moment.
	 */
	public boolean isThisADeadlockException ()
	{
		DBSpecificDeadlockChecker  checker  = new DBSpecificDeadlockChecker  ( this );
		return checker.isThisADBDeadlock();	
	}
	
	public int getSQLErrorCode() { return this.SQLErrorCode; }
	public String getSQLState() { return this.SQLState; }

	public void setSQLExceptionCodes( SQLException  sqle)
	{
		// A null sqle leaves the earlier codes untouched, so passing null to the two-argument
		// constructor is tolerated.
		if ( sqle != null )
		{
			this.SQLErrorCode = sqle.getErrorCode();
			this.SQLState = sqle.getSQLState();
		}
	}

	public String toString(){
		StringBuffer buf = new StringBuffer ();
		buf.append ( " PersistentSessionException " +": \n");	
		buf.append ( " SQLErrorCode : " + SQLErrorCode + "\n");
		buf.append ( "SQLState : " + SQLState + "\n" );	
		buf.append ( "Error message : " + this.getMessage () + "\n");
		return buf.toString();	
	}

	}
