package Model;

/**
 * Finds, in user code, the calls of one method of one class, such as DtpMapService.runMap, and
 * returns the names they pass as first argument, one after the other.
 */
public class CodeDependencyAnalyser
{
	private String code;
	private String call;
	/**
	 * Where the next search starts; each call moves it past the call it read, so calls are
	 * returned in order.
	 */
	private int offset = 0;

	public CodeDependencyAnalyser(String code, String className, String methodName)
	{
		this.code = (code == null) ? "" : code;
		this.call = className + "." + methodName;
	}

	/**
	 * Returns the next first argument that is a string literal (a map name), without its quotes,
	 * or "" when there are no more calls.
	 */
	public String findNextInvokedArg()
	{
		while (true)
		{
			int at = code.indexOf(call, offset);
			if (at < 0)
			{
				offset = code.length();
				return "";
			}
			offset = at + call.length();
			int open = offset;
			while (open < code.length() && Character.isWhitespace(code.charAt(open)))
				open++;
			// A match not followed by "(" is skipped and the search goes on after it.
			if (open >= code.length() || code.charAt(open) != '(')
				continue;
			int end = open + 1;
			// depth counts nested brackets; the argument ends at the first comma or closing
			// bracket at depth 0. A quote after a backslash does not end a literal, so commas and
			// brackets inside it are ignored.
			int depth = 0;
			boolean quoted = false;
			for (; end < code.length(); end++)
			{
				char ch = code.charAt(end);
				if (ch == '"' && code.charAt(end - 1) != '\\')
					quoted = !quoted;
				else if (!quoted && ch == '(')
					depth++;
				else if (!quoted && ch == ')' && depth-- == 0)
					break;
				else if (!quoted && ch == ',' && depth == 0)
					break;
			}
			String arg = code.substring(open + 1, Math.min(end, code.length())).trim();
			offset = end;
			// runMap("Order", x) gives Order; a non-literal argument or "" is skipped and the
			// search goes on.
			if (arg.length() > 2 && arg.startsWith("\"") && arg.endsWith("\""))
				return arg.substring(1, arg.length() - 1);
		}
	}
}
