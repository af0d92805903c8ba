/*
 * Formats JDBC errors and turns them into the engine's message objects, with the formatted SQL
 * chain attached as extra text and the original exception as the nested stack.
 */
package PrineVel.PersistentServices;

import PrineVel.CxContext;
import PrineVel.CxExceptionObject;
import PrineVel.CxVector;

import java.sql.SQLException;

public class JdbcException {
	public static final String COPYRIGHT = "(C) Copyright Acme Ltd 1997, 2003.";

	public static String getExceptionMsg(SQLException ex) {
		SQLException currEx = ex;
		String msg = " ";
		if (currEx == null)
			return (msg);

		// Walks the whole getNextException chain, appending one parenthesised group per exception
		// after the leading space; null input yields just " ".
		while (currEx != null) {
			msg = msg.concat("(SQLState [" + currEx.getSQLState() + "]:" + currEx.getMessage() + "DB specific error:"
					+ currEx.getErrorCode() + ")");
			currEx = currEx.getNextException();
		}
		return (msg);
	}

	public static CxExceptionObject getException(Exception exc, int msgType, int msgId, String accessor) {
		CxVector msgArgs = new CxVector(1);
		msgArgs.addElement(accessor);
		return (getException(msgArgs, exc, msgType, msgId));
	}

	public static CxExceptionObject getException(CxVector msgArgs, Exception exc, int msgType, int msgId) {
		String excMsg = null;
		// Format exception details
		if (exc != null) {
			// exc must be null or an SQLException, because it is cast unconditionally.
			excMsg = getExceptionMsg((SQLException) exc);
		}
		// Build an exception object with details
		CxExceptionObject cxExObject = CxContext.msgs.generateMsg(msgId, msgType, msgArgs, excMsg);
		// Set the nested exception
		cxExObject.setExceptionStackString(exc);
		return (cxExObject);
	}

}
