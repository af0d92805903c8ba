package Model.codeTemplate.java.generic;

import Model.codeTemplate.Code;
import Model.codeTemplate.CodeException;
import Model.codeTemplate.CodeGenerator;

/**
 * Used to build a Java else block.
 */
public class ElseBlock extends Code {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
	 * Constructs an ElseBlock from the code generator &lt;rc&gt;. Optional
	 * base prefix is prepended to the code. Throws code exception if error
	 * occurs.
	 */
	public ElseBlock(CodeGenerator rc, String basePrefix)
		throws CodeException {
		super();
		// The prefix is set first so that getBasePrefix() below returns it for the body and the
		// braces.
		setBasePrefix(basePrefix);
		// Only the body gets one extra INDENT, so it sits one level inside the braces, and a null
		// body is passed through without a prefix.
		if (rc != null)
			rc.addBasePrefix(INDENT + getBasePrefix());
		// The lines are emitted in array order: "else", the opening brace, the body, then the
		// closing brace.
		setCodeObjects(
			new CodeGenerator[] {
				new Code("else", getBasePrefix()),
				new Code("{", getBasePrefix()),
				rc, 
				new Code("}", getBasePrefix())});
	}

	/**
	 * Constructs an ElseBlock from the code generator &lt;rc&gt;. Throws code
	 * exception if an error occurs.
	 */
	public ElseBlock(CodeGenerator rc) throws CodeException {
		this(rc, (String) null);
	}
}
