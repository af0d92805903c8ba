package PrineVel.CwDBConnection;

/**
 * CwDBConnection constants
 */

public interface CwDBConstants {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    // parameter types: these must be in-sync with
    // PARAM_VALUES in CwDBStoredProcedureParam.java

    public static final int PARAM_IN = 0;
    /**
     * Each value is an index into PARAM_VALUES, so order and numbering must stay as they are.
     */
    public static final int PARAM_OUT = 1;
    public static final int PARAM_INOUT = 2;
}
