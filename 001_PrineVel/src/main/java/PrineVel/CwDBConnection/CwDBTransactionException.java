package PrineVel.CwDBConnection;

import PrineVel.CxExceptionObject;

/**
 * CwDBTransactionException exception is thrown
 * when there is a general transaction-related error
 * (e.g.: start, commit, rollback, promote)
 */

public class CwDBTransactionException extends CwDBConnectionException {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    /**
     * Used for start, commit, rollback and promote errors.
     */
    public CwDBTransactionException(String description) {
        super(description);
    }

    /**
     * Wraps an existing exception object.
     */
    public CwDBTransactionException(CxExceptionObject cxExcp) {
        super(cxExcp);
    }
}
