package Model.codeTemplate.java.generic;

import Model.codeTemplate.Code;
import Model.codeTemplate.CodeException;
import Model.codeTemplate.CodeGenerator;

/**
 * Used to build a Java "for" loop.
 */
public class ForLoop extends Code {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	public static String INITIALIZER = "INITIALIZER";
	public static String EXIT_CONDITION = "EXIT_CONDITION";
	public static String STATE_UPDATE = "STATE_UPDATE";
	/**
	 * Each marker wraps its name in BEGIN_PLACEMARKER and END_PLACEMARKER, so that a default loop
	 * header carries three separate placeholders.
	 */
	public static String INITIALIZER_MARKER =
		BEGIN_PLACEMARKER + INITIALIZER + END_PLACEMARKER;
	public static String EXIT_CONDITION_MARKER =
		BEGIN_PLACEMARKER + EXIT_CONDITION + END_PLACEMARKER;
	public static String STATE_UPDATE_MARKER =
		BEGIN_PLACEMARKER + STATE_UPDATE + END_PLACEMARKER;
	/**
	 * This list names all three header markers together, while the single-name lists below go with
	 * one header part each.
	 */
	public static String[] COMPLETE_MARKER_LIST =
		{INITIALIZER, EXIT_CONDITION, STATE_UPDATE};
	public static String[] INITIALIZER_MARKER_LIST = {INITIALIZER};
	public static String[] EXIT_CONDITION_MARKER_LIST = {EXIT_CONDITION};
	public static String[] STATE_UPDATE_MARKER_LIST = {STATE_UPDATE};

	/**
	 * Constructs a ForLoop from the comments &lt;c&gt;, and the code
	 * generator &lt;rc&gt;. Optional base prefix is prepended to the code.
	 * Throws code exception if error occurs.
	 */
	public ForLoop(Comments c, CodeGenerator rc, String basePrefix)
		throws CodeException {
		// Each default marker is paired with its own one-name list, so each header line records
		// only the placeholder it contains.
		this(
			c,
			INITIALIZER_MARKER,
			INITIALIZER_MARKER_LIST,
			EXIT_CONDITION_MARKER,
			EXIT_CONDITION_MARKER_LIST,
			STATE_UPDATE_MARKER,
			STATE_UPDATE_MARKER_LIST,
			rc,
			basePrefix);
	}

	/**
	 * Constructs a ForLoop from the comments &lt;c&gt;, and the code
	 * generator &lt;rc&gt;. Throws code exception if an error occurs.
	 */
	public ForLoop(Comments c, CodeGenerator rc) throws CodeException {
		this(c, rc, (String) null);
	}

	/**
	 * Constructs a ForLoop from the code generator &lt;rc&gt;. Optional base
	 * prefix is prepended to the code. Throws code exception if error occurs.
	 */
	public ForLoop(CodeGenerator rc, String basePrefix) throws CodeException {
		this((Comments) null, rc, basePrefix);
	}

	/**
	 * Constructs a ForLoop from the code generator &lt;rc&gt;. Throws code
	 * exception if an error occurs.
	 */
	public ForLoop(CodeGenerator rc) throws CodeException {
		this((Comments) null, rc, (String) null);
	}

	/**
	 * Constructs a ForLoop from the comments &lt;c&gt;, the strings
	 * &lt;initializer&gt;, &lt;exitCondition&gt;, &lt;stateUpdate&gt;, their
	 * markers, and the code generator &lt;rc&gt;. Optional base
	 * prefix is prepended to the code. Throws code exception if error occurs.
	 */
	public ForLoop(
		Comments c,
		String initializer,
		String[] initializerMarkers,
		String exitCondition,
		String[] exitConditionMarkers,
		String stateUpdate,
		String[] stateUpdateMarkers,
		CodeGenerator rc,
		String basePrefix)
		throws CodeException {
		super();
		setBasePrefix(basePrefix);
		// The header is split over three lines. The second and third lines are indented five
		// spaces so they line up under the text after "for (". For example, with "int i = 0", "i <
		// n" and "i++" the lines are "for (int i = 0;", "     i < n;" and "     i++)".
		setCodeObjects(
			new CodeGenerator[] {
				c,
				new Code(
					"for (" + initializer + ";",
					initializerMarkers,
					getBasePrefix()),
				new Code(
					"     " + exitCondition + ";",
					exitConditionMarkers,
					getBasePrefix()),
				new Code(
					"     " + stateUpdate + ")",
					stateUpdateMarkers,
					getBasePrefix()),
				new CodeBlock(rc, getBasePrefix())});
	}

	/**
	 * Constructs a ForLoop from the comments &lt;c&gt;, the strings
	 * &lt;initializer&gt;, &lt;exitCondition&gt;, &lt;stateUpdate&gt;, and the
	 * code generator &lt;rc&gt;. Optional base
	 * prefix is prepended to the code. Throws code exception if error occurs.
	 */
	public ForLoop(
		Comments c,
		String initializer,
		String exitCondition,
		String stateUpdate,
		CodeGenerator rc,
		String basePrefix)
		throws CodeException {
		// Passing null marker lists means the caller's strings are treated as plain text with no
		// placeholders recorded.
		this(
			c,
			initializer,
			(String[]) null,
			exitCondition,
			(String[]) null,
			stateUpdate,
			(String[]) null,
			rc,
			basePrefix);
	}

	/**
	 * Constructs a ForLoop from the comments &lt;c&gt;, the strings
	 * &lt;initializer&gt;, &lt;exitCondition&gt;, &lt;stateUpdate&gt;, and the
	 * code generator &lt;rc&gt;. Throws code
	 * exception if an error occurs.
	 */
	public ForLoop(
		Comments c,
		String initializer,
		String exitCondition,
		String stateUpdate,
		CodeGenerator rc)
		throws CodeException {
		this(
			c,
			initializer,
			(String[]) null,
			exitCondition,
			(String[]) null,
			stateUpdate,
			(String[]) null,
			rc,
			(String) null);
	}

	/**
	 * Constructs a ForLoop from the strings &lt;initializer&gt;, &lt;exitCondition&gt;,
	 * &lt;stateUpdate&gt;, and the code generator &lt;rc&gt;. Optional base
	 * prefix is prepended to the code. Throws code exception if error occurs.
	 */
	public ForLoop(
		String initializer,
		String exitCondition,
		String stateUpdate,
		CodeGenerator rc,
		String basePrefix)
		throws CodeException {
		this(
			(Comments) null,
			initializer,
			(String[]) null,
			exitCondition,
			(String[]) null,
			stateUpdate,
			(String[]) null,
			rc,
			basePrefix);
	}

	/**
	 * Constructs a ForLoop from the strings &lt;initializer&gt;, &lt;exitCondition&gt;,
	 * &lt;stateUpdate&gt;, and the code generator &lt;rc&gt;. Throws code
	 * exception if an error occurs.
	 */
	public ForLoop(
		String initializer,
		String exitCondition,
		String stateUpdate,
		CodeGenerator rc)
		throws CodeException {
		this(
			(Comments) null,
			initializer,
			(String[]) null,
			exitCondition,
			(String[]) null,
			stateUpdate,
			(String[]) null,
			rc,
			(String) null);
	}
}
