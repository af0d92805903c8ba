/*
 * Carries one stored procedure parameter as a direction code, a data type name and a value. The
 * direction must be one of the IN, OUT or INOUT codes from CwDBConstants; the constructor rejects
 * anything else before storing fields, and getParamTypeText turns the stored code into its label
 * through PARAM_VALUES. The typed constructors record the matching DATA_TYPE_ string, with
 * primitive forms boxed first and passed to the wrapper forms, and setValue lets a caller replace
 * the value while direction and data type stay fixed.
 */
package PrineVel.CwDBConnection;

import java.math.BigDecimal;
import java.sql.Array;
import java.sql.Blob;
import java.sql.Clob;
import java.sql.Date;
import java.sql.Struct;
import java.sql.Time;
import java.sql.Timestamp;

/**
 * CwDBStoredProcedureParam represents one parameter
 * in a stored procedure. This class is used to
 * pass parameters to stored procedures during the invocation.
 * It is also used to retrieve the updated parameters after
 * the execution is done.
 */

public class CwDBStoredProcedureParam {
    public static final String COPYRIGHT =
        "(C) Copyright IBM Corporation 1997, 2003.";

    // data type strings to use
    public static final String DATA_TYPE_STRING = "String";
    public static final String DATA_TYPE_INTEGER = "Integer";
    public static final String DATA_TYPE_DOUBLE = "Double";
    public static final String DATA_TYPE_FLOAT = "Float";
    public static final String DATA_TYPE_BOOLEAN = "Boolean";
    /**
     * Date and time types and BigDecimal use fully qualified class names while the others use
     * short names; the string is stored as given and never checked against the value's class.
     */
    public static final String DATA_TYPE_TIME = "java.sql.Time";
    public static final String DATA_TYPE_DATE = "java.sql.Date";
    public static final String DATA_TYPE_TIMESTAMP = "java.sql.Timestamp";
    public static final String DATA_TYPE_BIG_DECIMAL = "java.math.BigDecimal";
    public static final String DATA_TYPE_LONG_INTEGER = "Long";
    public static final String DATA_TYPE_BINARY = "byte[]";
    public static final String DATA_TYPE_CLOB = "Clob";
    public static final String DATA_TYPE_BLOB = "Blob";
    public static final String DATA_TYPE_ARRAY = "Array";
    public static final String DATA_TYPE_STRUCT = "Struct";
    /**
     * Has no typed constructor, so it can only be recorded through the three-argument constructor.
     */
    public static final String DATA_TYPE_REF = "Ref";

    // in-sync with PARAM_..., from CwDBConstants.java
    private final static String[] PARAM_VALUES = new String[] {
        "IN", "OUT", "INOUT"
    };

    /**
     * Holds 0, 1 or 2 once construction succeeds, because validateParamType runs first.
     */
    private int m_paramType;
    private String m_dataType;
    private Object m_value;

    /**
     * Any code other than PARAM_IN, PARAM_OUT or PARAM_INOUT, such as 3 or -1, throws
     * IllegalArgumentException, so no instance ever holds an index outside PARAM_VALUES.
     */
    private void validateParamType(int pType) {
        switch (pType) {
            case CwDBConstants.PARAM_IN:
            case CwDBConstants.PARAM_OUT:
            case CwDBConstants.PARAM_INOUT:
                break;
            default:
                throw new IllegalArgumentException("invalid parameter type");
        }
    }

    /**
     * Neither dataType nor value is checked: a null value or a data type string outside the
     * constants is kept as given.
     */
    public CwDBStoredProcedureParam(int paramType, String dataType, Object value) {
        validateParamType(paramType);
        m_paramType = paramType;
        m_dataType = dataType;
        m_value = value;
    }

    public CwDBStoredProcedureParam(int paramType, String value) {
        this(paramType, DATA_TYPE_STRING, (Object)value);
    }

    public CwDBStoredProcedureParam(int paramType, Integer value) {
        this(paramType, DATA_TYPE_INTEGER, (Object)value);
    }

    /**
     * Boxes the int and delegates to the Integer constructor, so the parameter is recorded as
     * DATA_TYPE_INTEGER; the double, float and boolean forms below work the same way.
     */
    public CwDBStoredProcedureParam(int paramType, int value) {
        this(paramType, new Integer(value));
    }

    public CwDBStoredProcedureParam(int paramType, Double value) {
        this(paramType, DATA_TYPE_DOUBLE, (Object)value);
    }

    public CwDBStoredProcedureParam(int paramType, double value) {
        this(paramType, new Double(value));
    }

    public CwDBStoredProcedureParam(int paramType, Float value) {
        this(paramType, DATA_TYPE_FLOAT, (Object)value);
    }

    public CwDBStoredProcedureParam(int paramType, float value) {
        this(paramType, new Float(value));
    }

    public CwDBStoredProcedureParam(int paramType, Boolean value) {
        this(paramType, DATA_TYPE_BOOLEAN, (Object)value);
    }

    public CwDBStoredProcedureParam(int paramType, boolean value) {
        this(paramType, new Boolean(value));
    }

    public CwDBStoredProcedureParam(int paramType, Time value) {
        this(paramType, DATA_TYPE_TIME, value);
    }

    public CwDBStoredProcedureParam(int paramType, Date value) {
        this(paramType, DATA_TYPE_DATE, value);
    }

    public CwDBStoredProcedureParam(int paramType, Timestamp value) {
        this(paramType, DATA_TYPE_TIMESTAMP, value);
    }

    public CwDBStoredProcedureParam(int paramType, BigDecimal value) {
        this(paramType, DATA_TYPE_BIG_DECIMAL, value);
    }

    public CwDBStoredProcedureParam(int paramType, Long value) {
        this(paramType, DATA_TYPE_LONG_INTEGER, value);
    }

    public CwDBStoredProcedureParam(int paramType, byte[] value) {
        this(paramType, DATA_TYPE_BINARY, value);
    }

    public CwDBStoredProcedureParam(int paramType, Blob value) {
        this(paramType, DATA_TYPE_BLOB, value);
    }

    public CwDBStoredProcedureParam(int paramType, Clob value) {
        this(paramType, DATA_TYPE_CLOB, value);
    }

    public CwDBStoredProcedureParam(int paramType, Array value) {
        this(paramType, DATA_TYPE_ARRAY, value);
    }

    public CwDBStoredProcedureParam(int paramType, Struct value) {
        this(paramType, DATA_TYPE_STRUCT, value);
    }

    public int getParamType() {
        return m_paramType;
    }

    /**
     * Indexes PARAM_VALUES by the stored code, e.g. PARAM_INOUT (2) gives "INOUT", so the array
     * order must follow the code values.
     */
    public String getParamTypeText() {
        return PARAM_VALUES[m_paramType];
    }

    public String getDataType() {
        return m_dataType;
    }

    public Object getValue() {
        return m_value;
    }

    /**
     * Replaces only the value; the data type recorded at construction stays as it was.
     */
    public void setValue(Object value) {
        m_value = value;
    }
}
