package PrineVel.Dtp;

/**
 * Converts a value between the simple types of map variables and attributes (int, String,
 * float, double, boolean); the generated code of a map assigns through it. A value that does not
 * convert throws, and the generated code keeps the target's old value.
 */
public class DtpDataConversion
{
	public static int toPrimitiveInt(Object value)
	{
		// A Number is truncated toward zero, so 3.9 gives 3. Anything else is parsed as trimmed
		// text, so " 42 " gives 42.
		if (value instanceof Number)
			return ((Number) value).intValue();
		// A null value becomes the text "null" and throws NumberFormatException.
		return Integer.parseInt(String.valueOf(value).trim());
	}

	public static float toPrimitiveFloat(Object value)
	{
		if (value instanceof Number)
			return ((Number) value).floatValue();
		return Float.parseFloat(String.valueOf(value).trim());
	}

	public static double toPrimitiveDouble(Object value)
	{
		if (value instanceof Number)
			return ((Number) value).doubleValue();
		return Double.parseDouble(String.valueOf(value).trim());
	}

	/** Takes a Boolean, or the text true or false in any case. */
	public static boolean toPrimitiveBoolean(Object value)
	{
		if (value instanceof Boolean)
			return ((Boolean) value).booleanValue();
		String text = String.valueOf(value).trim();
		if (text.equalsIgnoreCase("true"))
			return true;
		if (text.equalsIgnoreCase("false"))
			return false;
		// Other text such as "yes" or "1" is rejected.
		throw new IllegalArgumentException("Not a boolean: " + text);
	}

	public static String toString(Object value)
	{
		return value == null ? null : value.toString();
	}
}
