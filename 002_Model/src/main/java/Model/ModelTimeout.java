package Model;

import java.io.Serializable;

/**
 * How long a service call waits for its reply: the value is a constant, a property name or a
 * variable name, as the type says, or the timeout is not used.
 */
public class ModelTimeout implements Serializable
{
	static final long serialVersionUID = 1234554321L;

	/**
	 * These are plain ints; setType accepts any number, including ones outside 0 to 3.
	 */
	public static final int NOTUSED_TYPE = 0;
	public static final int CONSTANT_TYPE = 1;
	public static final int PROPERTY_TYPE = 2;
	public static final int VAR_TYPE = 3;

	/**
	 * A new timeout is NOTUSED_TYPE with a null value until both are set.
	 */
	private int type = NOTUSED_TYPE;
	private String value;

	public int getType()
	{
		return type;
	}

	public void setType(int type)
	{
		this.type = type;
	}

	public String getValue()
	{
		return value;
	}

	public void setValue(String value)
	{
		this.value = value;
	}
}
