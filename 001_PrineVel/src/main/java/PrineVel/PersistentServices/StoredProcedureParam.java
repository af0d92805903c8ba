package PrineVel.PersistentServices;

import java.sql.Types;

/**
 * An output parameter of a stored procedure call: its 1-based position, the name of its
 * Java data type (as in CwDBStoredProcedureParam), its value and its kind (IN, OUT, INOUT).
 * PersistentSession registers it by JDBC type and sets the value fetched after the call.
 */
public class StoredProcedureParam
{
	private int paramIndex;
	private String paramDataType;
	private Object paramValue;
	private String paramTypeText;

	public StoredProcedureParam(int paramIndex, String paramDataType, Object paramValue, String paramTypeText)
	{
		this.paramIndex = paramIndex;
		this.paramDataType = paramDataType;
		this.paramValue = paramValue;
		this.paramTypeText = paramTypeText;
	}

	public int getParamIndex()
	{
		return paramIndex;
	}

	public Object getParamValue()
	{
		return paramValue;
	}

	public void setParamValue(Object paramValue)
	{
		this.paramValue = paramValue;
	}

	/**
	 * The JDBC type of the data type name; a name that is not known gives Types.OTHER.
	 */
	public int getParamDataTypeJDBC()
	{
		// Names must match exactly, including case. For example, "string" or "java.lang.String"
		// give Types.OTHER.
		if ("String".equals(paramDataType))
			return Types.VARCHAR;
		if ("Integer".equals(paramDataType))
			return Types.INTEGER;
		if ("Double".equals(paramDataType))
			return Types.DOUBLE;
		if ("Float".equals(paramDataType))
			return Types.FLOAT;
		// Boolean maps to BIT, not BOOLEAN.
		if ("Boolean".equals(paramDataType))
			return Types.BIT;
		if ("java.sql.Time".equals(paramDataType))
			return Types.TIME;
		if ("java.sql.Date".equals(paramDataType))
			return Types.DATE;
		if ("java.sql.Timestamp".equals(paramDataType))
			return Types.TIMESTAMP;
		if ("java.math.BigDecimal".equals(paramDataType))
			return Types.DECIMAL;
		if ("Long".equals(paramDataType))
			return Types.BIGINT;
		// Only the exact text "byte[]" maps to VARBINARY.
		if ("byte[]".equals(paramDataType))
			return Types.VARBINARY;
		if ("Clob".equals(paramDataType))
			return Types.CLOB;
		if ("Blob".equals(paramDataType))
			return Types.BLOB;
		if ("Array".equals(paramDataType))
			return Types.ARRAY;
		if ("Struct".equals(paramDataType))
			return Types.STRUCT;
		if ("Ref".equals(paramDataType))
			return Types.REF;
		return Types.OTHER;
	}
}
