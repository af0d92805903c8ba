package PrineVel.CwDBConnection;

import PrineVel.CxExceptionObject;

/**
 * CwDBSQLException is thrown when the underlying SQL
 * implementation throws an SQL exception.
 */

public class CwDBSQLException extends CwDBConnectionException {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Carries a description of an error raised by the SQL layer.
     */
    public CwDBSQLException(String description) {
        super(description);
    }

    /**
     * Wraps an existing exception object.
     */
    public CwDBSQLException(CxExceptionObject cxExcp) {
        super(cxExcp);
    }
}
