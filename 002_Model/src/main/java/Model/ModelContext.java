package Model;

/**
 * The context of the model classes: msgs builds their messages, given by number and type.
 */
public class ModelContext
{
	/** Message catalog of the model classes. */
	public static final ModelContext msgs = new ModelContext();

	/**
	 * Builds the message of a number and type; its text is the number followed by the
	 * substitution values, which carry what is particular to the case.
	 */
	public ModelExceptionObject generateMsg(int msgNumber, int msgType, String... args)
	{
		StringBuffer text = new StringBuffer();
		text.append(msgNumber);
		for (int i = 0; i < args.length; i++)
		{
			// Number 120 with values a and b gives the text "120: a, b"; with no values it is just
			// "120".
			text.append(i == 0 ? ": " : ", ");
			text.append(args[i]);
		}
		return new ModelExceptionObject(getMsgPrefix(msgType), msgNumber, msgType, text.toString());
	}

	/**
	 * The name of a message type: 2 info, 4 warning, 6 error, 8 fatal error; other types trace.
	 */
	public String getMsgPrefix(int msgType)
	{
		// Unlisted types, such as 3 or 0, fall back to Trace.
		switch (msgType)
		{
			case 2:
				return "Info";
			case 4:
				return "Warning";
			case 6:
				return "Error";
			case 8:
				return "Fatal Error";
			default:
				return "Trace";
		}
	}
}
