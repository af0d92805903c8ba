package Model.codeTemplate.java.generic;

import Model.codeTemplate.Code;
import Model.codeTemplate.CodeException;
import Model.codeTemplate.CodeGenerator;

/**
 * Used to build a Java else if block.
 */
public class ElseIfBlock extends Code {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	public static String IF_CONDITION = "IF_CONDITION";
	/**
	 * This marker is used as the default condition text, so the generated line reads "else if ("
	 * plus the marker plus ")" until the marker is filled in.
	 */
	public static String IF_CONDITION_MARKER =
		BEGIN_PLACEMARKER + IF_CONDITION + END_PLACEMARKER;
	/**
	 * This lists the one marker name that the default condition contains.
	 */
	public static String[] COMPLETE_MARKER_LIST = {IF_CONDITION};

	/**
	 * Constructs an ElseIfBlock from the code generator &lt;rc&gt;, using the
	 * default condition marker. Optional base prefix is prepended to the
	 * code. Throws code exception if error occurs.
	 */
	public ElseIfBlock(CodeGenerator rc, String basePrefix)
		throws CodeException {
		// The default marker text is passed with its marker list, so that placeholder stays
		// registered on the condition line.
		this(IF_CONDITION_MARKER, COMPLETE_MARKER_LIST, rc, basePrefix);
	}

	/**
	 * Constructs an ElseIfBlock from the code generator &lt;rc&gt;. Throws code
	 * exception if an error occurs.
	 */
	public ElseIfBlock(CodeGenerator rc) throws CodeException {
		this(rc, (String) null);
	}

	/**
	 * Constructs an ElseIfBlock from the strings &lt;ifCondition&gt; and
	 * &lt;conditionMarkers&gt;. Optional base prefix is prepended to the
	 * code. Throws code exception if error occurs.
	 */
	public ElseIfBlock(
		String ifCondition,
		String[] conditionMarkers,
		CodeGenerator rc,
		String basePrefix)
		throws CodeException {
		super();
		setBasePrefix(basePrefix);
		// The condition line comes first, and the body is wrapped in a CodeBlock that shares the
		// same base prefix.
		setCodeObjects(
			new CodeGenerator[] {
				new Code(
					"else if (" + ifCondition + ")",
					conditionMarkers,
					getBasePrefix()),
				new CodeBlock(rc, getBasePrefix())});
	}

	/**
	 * Constructs an ElseIfBlock from the string &lt;ifCondition&gt; and the
	 * code generator &lt;rc&gt;. Throws code exception if an error occurs.
	 */
	public ElseIfBlock(String ifCondition, CodeGenerator rc)
		throws CodeException {
		this(ifCondition, (String[]) null, rc, (String) null);
	}

	/**
	 * Constructs an ElseIfBlock from the string &lt;ifCondition&gt; and the
	 * code generator &lt;rc&gt;. Optional base prefix is prepended to the
	 * code. Throws code exception if an error occurs.
	 */
	public ElseIfBlock(String ifCondition, CodeGenerator rc, String basePrefix)
		throws CodeException {
		this(ifCondition, (String[]) null, rc, basePrefix);
	}

	/**
	 * Constructs an ElseIfBlock from the string &lt;ifCondition&gt; and the
	 * code generator &lt;rc&gt;; &lt;conditionMarkers&gt; is not used. Throws
	 * code exception if an error occurs.
	 */
	public ElseIfBlock(
		String ifCondition,
		String[] conditionMarkers,
		CodeGenerator rc)
		throws CodeException {
		// The conditionMarkers argument is dropped and null is passed in its place, and no base
		// prefix is set.
		this(ifCondition, (String[]) null, rc, (String) null);
	}
}
