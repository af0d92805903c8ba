package Model;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.util.Vector;

/**
 * Base of the code generators: writes the Java source of an entity to
 * user.home/DIR/classes/PACKAGE/ENTITY.java, with the user's imports and declarations between
 * gencode markers, so that compile errors can be traced back to the model.
 */
public class BaseGenerator
{
	protected static final String NEWLINE = "\n";
	private static final String INDENT = "    ";
	/**
	 * Each begin and end pair of these markers brackets one section of the generated file, such as
	 * the user's imports.
	 */
	protected static final String MARKER = "//**+**+** gencode marker:";

	/** The source file being written. */
	protected PrintStream os;
	/** Name of the generated class, the entity's name. */
	protected String entityName;
	/** Package of the generated class. */
	protected String pkgName;
	/** Name of the method being generated. */
	protected String strMethodName;
	/** True when the class is generated with its test variables and hooks. */
	protected boolean isDebug = false;

	/**
	 * Opens the source file of the entity. Its package is the entity's class path, or the default
	 * package when it has none; the file lies in the classes folder of dirName in user.home.
	 */
	protected void genJavaFileName(ModelEntity entity, String defaultPackage, String dirName) throws IOException
	{
		entityName = entity.getEntityName();
		String classPath = entity.getClassPath();
		// A null or blank class path falls back to defaultPackage; " a.b " gives package a.b.
		pkgName = (classPath == null || classPath.trim().length() == 0) ? defaultPackage : classPath.trim();
		// For dirName gen, package a.b and entity Order the file is ~/gen/classes/a/b/Order.java.
		File dir = new File(System.getProperty("user.home") + File.separator + dirName + File.separator
			+ "classes" + File.separator + pkgName.replace('.', File.separatorChar));
		// If the folder cannot be made, opening the file throws FileNotFoundException, an
		// IOException.
		dir.mkdirs();
		// An existing file is overwritten; the stream does not flush by itself, so the file is
		// complete only once os is closed.
		os = new PrintStream(new FileOutputStream(new File(dir, entityName + ".java")), false, "UTF8");
	}

	/**
	 * Writes the comment that opens the generated code.
	 */
	protected void genHeader(String displayName)
	{
		os.println("// Code generated from the " + displayName + " " + entityName + "; changes are overwritten.");
		os.println(MARKER + "begin GENERATED-CODE");
	}

	/**
	 * Writes the user's imports of the entity.
	 */
	protected void genUserImports(String c, ModelEntity entity)
	{
		genUserCode(c, "USER-IMPORTS", entity.getImports());
	}

	/**
	 * Writes the user's declarations of the entity.
	 */
	protected void genUserDeclarations(String c, ModelEntity entity)
	{
		genUserCode(c, "USER-DECLARATION-DLM", entity.getUserDeclarations());
	}

	/**
	 * Writes the declaration block of one method.
	 */
	protected void genMethodUserDeclaration(String c, ModelDiagram method)
	{
		Vector lines = new Vector();
		// The whole declaration block is one element, though it may span several lines.
		lines.add(method.getDeclarationBlock());
		genUserCode(c, "USER-DECLARATION-METHOD", lines);
	}

	private void genUserCode(String c, String kind, Vector lines)
	{
		// c is the indentation written before each marker.
		os.println(c + MARKER + " begin " + kind);
		// Null lines still write the begin and end markers, with nothing between.
		for (int i = 0; lines != null && i < lines.size(); i++)
			os.println((String) lines.elementAt(i));
		os.println(c + MARKER + " end " + kind);
	}

	/**
	 * Declares the test variable that lists the nodes a run passed through.
	 */
	protected void genTestVariables()
	{
		os.println(INDENT + MARKER + " begin TEST_VARIABLE");
		os.println(INDENT + "Vector nodeIndices = new Vector();");
		os.println(INDENT + MARKER + " end TEST_VARIABLE");
	}

	/**
	 * Writes the test method that returns the nodes a run passed through.
	 */
	protected void genTestMethods()
	{
		os.println(INDENT + MARKER + " begin TEST_METHOD");
		os.println(INDENT + "public Vector getNodeIndices() {");
		os.println(INDENT + INDENT + "return nodeIndices;");
		os.println(INDENT + "}");
		os.println(INDENT + MARKER + " end TEST_METHOD");
	}

	/**
	 * Writes _dummyException, which declares the exception so that code can catch it even where
	 * nothing else throws it.
	 */
	protected void genDummyException(String c, String exceptionName)
	{
		// c is the indentation of the method.
		os.println(c + "private void _dummyException() throws " + exceptionName + " {");
		os.println(c + "}");
	}

	/**
	 * Returns the indentation of the given number of levels.
	 */
	protected String indentTabs(int count)
	{
		StringBuffer buf = new StringBuffer();
		// Four spaces a level: 2 gives eight spaces, 0 or less gives "".
		for (int i = 0; i < count; i++)
			buf.append(INDENT);
		return buf.toString();
	}

	/**
	 * Returns the identifier of an element in the markers and messages: the method name and the
	 * element's identifier.
	 */
	protected String buildMarkerUId(ModelDiagram method, ModelActivityElement element)
	{
		String methodName = (method == null) ? "" : method.getEntityName();
		// Method run and an element with uid 7 give "run.7"; without a method the result starts
		// with ".".
		return (element == null) ? methodName : methodName + "." + element.getUid();
	}

	/**
	 * Returns the composite node whose body holds the node, or null at the method's top level.
	 */
	protected ModelNode getParentNode(ModelNode node, ModelDiagram method)
	{
		if (node == null || node.getParent() == null)
			return null;
		// The owner of the process that holds the node; null when the node lies in no process.
		return node.getParent().owner;
	}
}
