package Model.codeTemplate.java.generic;

import Model.codeTemplate.Code;
import Model.codeTemplate.CodeException;
import Model.codeTemplate.CodeGenerator;

/**
 * Used to build a Java try block.
 */
public class TryBlock extends Code {
	public static final String COPYRIGHT = "(C) Copyright Sample Vendor 1997, 2003.";

	/**
	 * Constructs a TryBlock from the comments &lt;c&gt; and the code
	 * generator &lt;rc&gt;. Optional base prefix is prepended to the code.
	 * Throws code exception if error occurs.
	 */
	public TryBlock(Comments c, CodeGenerator rc, String basePrefix)
		throws CodeException {
		super();
		setBasePrefix(basePrefix);
		// Unlike IfBlock and ForLoop, this constructor pushes the base prefix into the comments,
		// so they indent with the "try" line. A null Comments is skipped.
		if (c != null)
			c.addBasePrefix(getBasePrefix());
		// The comments come before "try", and the body is wrapped in a CodeBlock.
		setCodeObjects(
			new CodeGenerator[]{
				c, 
				new Code("try", getBasePrefix()),
				new CodeBlock(rc, getBasePrefix())});
	}

	/**
	 * Constructs a TryBlock from the code generator &lt;rc&gt;. Throws code
	 * exception if an error occurs
	 */
	public TryBlock(CodeGenerator rc) throws CodeException {
		this((Comments) null, rc, (String) null);
	}

	/**
	 * Constructs a TryBlock from the comments &lt;c&gt; and the code
	 * generator &lt;rc&gt;. Throws code exception if an error occurs
	 */
	public TryBlock(Comments c, CodeGenerator rc) throws CodeException {
		this(c, rc, (String) null);
	}

	/**
	 * Constructs a TryBlock from the code generator &lt;rc&gt;. Optional
	 * base prefix is prepended to the code. Throws code exception if error
	 * occurs.
	 */
	public TryBlock(CodeGenerator rc, String basePrefix) throws CodeException {
		this((Comments) null, rc, basePrefix);
	}
}
