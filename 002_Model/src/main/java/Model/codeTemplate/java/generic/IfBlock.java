package Model.codeTemplate.java.generic;

import Model.codeTemplate.Code;
import Model.codeTemplate.CodeException;
import Model.codeTemplate.CodeGenerator;

/**
 * Used to build a Java if block.
 */
public class IfBlock extends Code {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	public static String IF_CONDITION = "IF_CONDITION";
	/**
	 * The default condition is the marker text itself, so an IfBlock built without a condition
	 * emits "if (" plus the marker plus ")".
	 */
	public static String IF_CONDITION_MARKER =
		BEGIN_PLACEMARKER + IF_CONDITION + END_PLACEMARKER;
	public static String[] COMPLETE_MARKER_LIST = {IF_CONDITION};

	/**
	 * Constructs an IfBlock from the comments &lt;c&gt; and the code
	 * generator &lt;rc&gt;. Optional base prefix is prepended to the code.
	 * Throws code exception if error occurs.
	 */
	public IfBlock(Comments c, CodeGenerator rc, String basePrefix)
		throws CodeException {
		this(c, IF_CONDITION_MARKER, COMPLETE_MARKER_LIST, rc, basePrefix);
	}

	/**
	 * Constructs an IfBlock from the comments &lt;c&gt; and the code
	 * generator &lt;rc&gt;. Throws code exception if an error occurs.
	 */
	public IfBlock(Comments c, CodeGenerator rc) throws CodeException {
		this(c, rc, (String) null);
	}

	/**
	 * Constructs an IfBlock from the code generator &lt;rc&gt;. Optional
	 * base prefix is prepended to the code. Throws code exception if error
	 * occurs.
	 */
	public IfBlock(CodeGenerator rc, String basePrefix) throws CodeException {
		// This passes the default marker and its list directly rather than delegating to the
		// Comments constructor, and the result is the same.
		this(
			(Comments) null,
			IF_CONDITION_MARKER,
			COMPLETE_MARKER_LIST,
			rc,
			basePrefix);
	}

	/**
	 * Constructs an IfBlock from the code generator &lt;rc&gt;. Throws code
	 * exception if an error occurs
	 */
	public IfBlock(CodeGenerator rc) throws CodeException {
		this((Comments) null, rc, (String) null);
	}

	/**
	 * Constructs an IfBlock from the comments &lt;c&gt;, the string &lt;ifCondition&gt;,
	 * &lt;conditionMarkers&gt;, and the code generator &lt;rc&gt;. Optional
	 * base prefix is prepended to the code. Throws code exception if error
	 * occurs.
	 */
	public IfBlock(
		Comments c,
		String ifCondition,
		String[] conditionMarkers,
		CodeGenerator rc,
		String basePrefix)
		throws CodeException {
		super();
		setBasePrefix(basePrefix);
		// The comments come first (c may be null), then the condition line, then the body wrapped
		// in a CodeBlock, all sharing this block's base prefix.
		setCodeObjects(
			new CodeGenerator[] {
				c,
				new Code(
					"if (" + ifCondition + ")",
					conditionMarkers,
					getBasePrefix()),
				new CodeBlock(rc, getBasePrefix())});
	}

	/**
	 * Constructs an IfBlock from the comments &lt;c&gt;, the string &lt;ifCondition&gt;,
	 * and the code generator &lt;rc&gt;. Throws code
	 * exception if an error occurs.
	 */
	public IfBlock(Comments c, String ifCondition, CodeGenerator rc)
		throws CodeException {
		this(c, ifCondition, (String[]) null, rc, (String) null);
	}

	/**
	 * Constructs an IfBlock from the comments &lt;c&gt;, the string &lt;ifCondition&gt;,
	 * and the code generator &lt;rc&gt;. Optional
	 * base prefix is prepended to the code. Throws code exception if error
	 * occurs.
	 */
	public IfBlock(
		Comments c,
		String ifCondition,
		CodeGenerator rc,
		String basePrefix)
		throws CodeException {
		this(c, ifCondition, (String[]) null, rc, basePrefix);
	}

	/**
	 * Constructs an IfBlock from the comments &lt;c&gt;, the string &lt;ifCondition&gt;,
	 * and the code generator &lt;rc&gt;; &lt;conditionMarkers&gt; is not used.
	 * Throws code exception if an error occurs.
	 */
	public IfBlock(
		Comments c,
		String ifCondition,
		String[] conditionMarkers,
		CodeGenerator rc)
		throws CodeException {
		// The conditionMarkers parameter is ignored, and null is always forwarded in its place.
		this(c, ifCondition, (String[]) null, rc, (String) null);
	}

	/**
	 * Constructs an IfBlock from the string &lt;ifCondition&gt; and the code
	 * generator &lt;rc&gt;. Throws code exception if an error occurs.
	 */
	public IfBlock(String ifCondition, CodeGenerator rc)
		throws CodeException {
		this((Comments) null, ifCondition, (String[]) null, rc, (String) null);
	}

	/**
	 * Constructs an IfBlock from the string &lt;ifCondition&gt; and the code
	 * generator &lt;rc&gt;. Optional base prefix is prepended to the code.
	 * Throws code exception if error occurs.
	 */
	public IfBlock(String ifCondition, CodeGenerator rc, String basePrefix)
		throws CodeException {
		this((Comments) null, ifCondition, (String[]) null, rc, basePrefix);
	}

	/**
	 * Constructs an IfBlock from the string &lt;ifCondition&gt; and the code
	 * generator &lt;rc&gt;; &lt;conditionMarkers&gt; is not used. Throws code
	 * exception if an error occurs.
	 */
	public IfBlock(
		String ifCondition,
		String[] conditionMarkers,
		CodeGenerator rc)
		throws CodeException {
		// The conditionMarkers parameter is ignored here too, and null is forwarded.
		this((Comments) null, ifCondition, (String[]) null, rc, (String) null);
	}

	/**
	 * Constructs an IfBlock from the string &lt;ifCondition&gt; and the code
	 * generator &lt;rc&gt;; &lt;conditionMarkers&gt; is not used. Optional
	 * base prefix is prepended to the code. Throws code exception if error
	 * occurs.
	 */
	public IfBlock(
		String ifCondition,
		String[] conditionMarkers,
		CodeGenerator rc,
		String basePrefix)
		throws CodeException {
		// The conditionMarkers parameter is ignored, but the base prefix is still passed on.
		this((Comments) null, ifCondition, (String[]) null, rc, basePrefix);
	}
}
