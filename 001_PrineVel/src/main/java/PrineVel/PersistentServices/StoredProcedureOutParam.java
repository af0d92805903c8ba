package PrineVel.PersistentServices;

/**
 * An output parameter of a stored procedure call, given by its 1-based position and its SQL
 * type name (such as "integer"); PersistentSession sets the value it returns.
 */
public class StoredProcedureOutParam
{
	private int parameterIndex;
	private String dataType;
	private Object value;

	/**
	 * The index is 1-based, like JDBC parameter positions.
	 */
	public StoredProcedureOutParam(int parameterIndex, String dataType)
	{
		this.parameterIndex = parameterIndex;
		this.dataType = dataType;
	}

	public int getParameterIndex()
	{
		return parameterIndex;
	}

	public String getDataType()
	{
		return dataType;
	}

	public Object getValue()
	{
		return value;
	}

	/**
	 * The value stays null until it is set after the call.
	 */
	public void setValue(Object value)
	{
		this.value = value;
	}
}
