package Model;

import Model.codeTemplate.Code;
import Model.codeTemplate.CodeException;
import Model.codeTemplate.java.generic.Assignment;
import Model.codeTemplate.java.generic.Comments;

import PrineVel.Tracing.Trace;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.EmptyStackException;
import java.util.Enumeration;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.SortedMap;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.TreeMap;
import java.util.Vector;

public class DLMClassGenerator
	extends BaseGenerator
{
	public static final String COPYRIGHT =
		"(C) Copyright IBM Corporation 1997, 2004.";

	private ModelDLM cwModelDLM;
	private ModelDLMMethod cwModelDLMMethod;
	private String strDLMVersion;
	private Vector rModelDLMMethods = new Vector();
	private SortedMap mKeyedErrors = new TreeMap();

	// This boolean flag will be set
	// false whenever a compilation error takes place
	private boolean bIsCompilationSucceed = true;
	private boolean bIsDebug = false;
	private Trace cwTrace = null;
	private String strDisplayName;

	// Keep track of the previous label connected to the Branch code.
	// This is set to null to indicate that no previous branch has been taken.
	private String prevLabel = null;

	private static final String SYSCODEGENERATION = "CLASS_GENERATION";
	private static final int NO_NODE_ID = -2;

	private static final String UI_DELIM = "\t";
	private static final String END_CODEMARKER = ".";
	private static final String UNSORTED_KEY = "z";
	private static final String PACKAGE_PREFIX = "NativeMaps";

	private static final String DATA_VALIDATION_LEVEL_LOCAL_VAR = "dataValidationLevel";
	private static final String FAIL_ON_INVALID_DATA_LOCAL_VAR = "failOnInvalidData";
	private Vector transformationMethodTemplates;
	private static final String TRANSFORMATION_METHOD_NAME_PREFIX = "transformation";
	private StringBuffer strCaseBuffer = new StringBuffer();

	public DLMClassGenerator(ModelDLM cwModelDLM)
	{
		this.cwModelDLM = cwModelDLM;
		strDisplayName = ModelDLM.OWNER_TYPE_NAME[cwModelDLM.getOwnerType()];
		transformationMethodTemplates = new Vector();
	}

	private final void printTrace(final String msg, final String tag)
	{
		cwTrace.write("Map", msg, "", tag);
	}

	public boolean compile(boolean isDebug)
	{
		final String c = "";
		// Build the file for the JAVA code.
		this.isDebug = isDebug;
		try
		{
			// If the output file cannot be created, compilation stops before anything is written
			// and no error message is recorded.
			genJavaFileName(cwModelDLM, PACKAGE_PREFIX, "DLMs");
		}
		catch (Exception e)
		{
			return false;
		}
		rModelDLMMethods = cwModelDLM.getAllDLMMethods();
		genHeader(strDisplayName);
		genImports();
		os.println(NEWLINE + NEWLINE);
		os.println(
			"public class"
				+ " "
				+ entityName
				+ " "
				+ "extends BaseDLM"
				+ " "
				+ "{");
		genMethodTable(c + "    ");
		os.println(NEWLINE);
		os.println("    protected int _executionPathSeqNum = 0;");
		os.println(NEWLINE);
		os.println("    CxExecutionContext cwExecCtx;");
		os.println(NEWLINE);
		os.println("    private int dataValidationLevel = 0;");
		os.println(NEWLINE);
		os.println("    boolean failOnInvalidData = false;");
		os.println(NEWLINE);
		genUserDeclarations(c + "    ", cwModelDLM);
		os.println(NEWLINE);
		int size = rModelDLMMethods.size();
		for (int i = 0; i < size; i++)
		{
			((ModelDLMMethod) rModelDLMMethods.elementAt(i)).getEntityName();
			// Get the method out of the model.
			cwModelDLMMethod = (ModelDLMMethod) rModelDLMMethods.elementAt(i);
			genMethodUserDeclaration(c + "    ", cwModelDLMMethod);
		}
		if (isDebug != false)
		{
			// The Test Variables & Methods.
			genTestVariables();
			genTestMethods();
			os.println(NEWLINE + NEWLINE);
		}
		genConstructor(c + "    ");
		os.println(NEWLINE + NEWLINE);
		genDummyException(c + "    ", "RunTimeEntityException");
		os.println(NEWLINE + NEWLINE);
		genInitMethod(c + "    ");
		os.println(NEWLINE + NEWLINE);
		genExecuteMethod(c + "    ");
		os.println(NEWLINE + NEWLINE);
		// Each method has a distinct Initial node. Therefore begin there..
		// Traverse the node structure for each executable method
		for (int i = 0; i < rModelDLMMethods.size(); i++)
		{
			strMethodName =
				((ModelDLMMethod) rModelDLMMethods.elementAt(i)).getEntityName();

			// A code template failure in any method abandons the whole class and returns false.
			try
			{
				genMethod(c + "    ", strMethodName);
			}
			catch (CodeException e)
			{
				bIsCompilationSucceed = false;
				addReturnMessage(
					"System Error",
					NO_NODE_ID,
					"Failed to generate code. " + e.getMessage(),
					null);
				addReturnMessage(strDisplayName, NO_NODE_ID, "Code generation failed.", null);
				return false;
			}
			os.println(NEWLINE + NEWLINE);
			// end of method
		}
		//Now spit out all the transformationMethods
		for(int i = 0, limit = transformationMethodTemplates.size(); i < limit; i++)
		{
		    try
		    {
		        //Need to add in dummy for start indent as we print out 
		        //separate lines that were generated separately
		        os.println(((Code) transformationMethodTemplates.elementAt(i)).generateCode(Code.INDENT));
		    }
		    catch(CodeException e)
		    {
				bIsCompilationSucceed = false;
				addReturnMessage(
					"System Error",
					NO_NODE_ID,
					"Failed to generate code. " + e.getMessage(),
					null);
				addReturnMessage(strDisplayName, NO_NODE_ID, "Code generation failed.", null);
				return false;		        
		    }
		}
		os.println("}");
		os.println("//**+**+** gencode marker:end GENERATED-CODE");
		os.println(NEWLINE + NEWLINE);
		os.close();
		return bIsCompilationSucceed;
	}

	/**
	 * Generate the "default" condition of the switch statement for the state-machine.
	 * @param c The current indentation level.
	 * @param cwModelDLMMethod The method being operated on. 
	 * @return None
	 */
	private void genDefaultMethod(String c, ModelDLMMethod cwModelDLMMethod)
	{
		Vector inputParms = cwModelDLMMethod.getInputParms();
		Vector outputParms = cwModelDLMMethod.getOutputParms();
		// Both parameter lists must be non-empty. Otherwise an error is recorded and no default
		// case is emitted.
		if ((inputParms.size() == 0) || (outputParms.size() == 0))
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Internal Error",
				-1,
				"Failed to retrieve "
					+ "Parameters '"
					+ cwModelDLMMethod.getEntityName()
					+ "' from repository.",
				null);
			return;
		}
		// We've not gone through all of the nodes. Go to the next node now.
		os.println(c + "default:");
		os.println(c + "    " + "try {");
		os.println(
			c
				+ "    "
				+ "    "
				+ "curLabel = _transform_"
				+ cwModelDLMMethod.getEntityName()
				+ "(curLabel,"
				+ " "
				+ "_currCC.nextNode,"
				+ " ");
		os.print(c + "    " + "    ");
		// Now spit out the next parameter in the path.
		for (int i = 0; i < inputParms.size(); i++)
		{
			ModelDLMParmReference parm =
				(ModelDLMParmReference) inputParms.elementAt(i);
			os.print(parm.getParmVarName() + ", ");
		}
		//Now spit out the next parameter in the path.
		for (int i = 0; i < outputParms.size(); i++)
		{
			ModelDLMParmReference parm =
				(ModelDLMParmReference) outputParms.elementAt(i);
			os.print(parm.getParmVarName() + ", ");
		}
		// The arguments must follow _transform's parameter order: inputs, outputs, then the three
		// context values.
		os.println("strInitiator," + " " + "cwGenericBO," + " " + "cwMapCtx);");
		os.println(c + "    " + "} catch (Exception e) {");
		os.println(
			c
				+ "    "
				+ "_codeException(e,"
				+ " "
				+ "_exp,"
				+ " "
				+ "_expHdl,"
				+ " "
				+ "0,"
				+ " "
				+ "_currCC,"
				+ " "
				+ "-1,"
				+ " "
				+ " curLabel"
				+ ");");
		os.println(c + "    " + "}" + NEWLINE);
	}

	/**
	 * Generate the _transform method
	 * @param c The current indentation level.
	 * @param cwModelDLMMethod The method being operated on. 
	 * @return None
	 */
	private void genTransformMethod(String c, ModelDLMMethod cwModelDLMMethod)
	{
		Vector inputParms = cwModelDLMMethod.getInputParms();
		Vector outputParms = cwModelDLMMethod.getOutputParms();
		if ((inputParms.size() == 0) || (outputParms.size() == 0))
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Internal Error",
				-1,
				"Failed to retrieve "
					+ "Parameters '"
					+ cwModelDLMMethod.getEntityName()
					+ "' from repository.",
				null);
			return;
		}
		// Emit the method that holds the buffered case code of the nodes. Its name carries the
		// method's name, so methods with the same parameters do not give duplicate methods.
		os.println(
			c
				+ "private String _transform_"
				+ cwModelDLMMethod.getEntityName()
				+ "(String curLabel, int nextNode,");
		os.print(c + "    " + "    ");
		// Now spit out the next parameter in the path.
		for (int i = 0; i < inputParms.size(); i++)
		{
			ModelDLMParmReference parm =
				(ModelDLMParmReference) inputParms.elementAt(i);
			os.print("BusObj " + parm.getParmVarName() + ", ");
		}
		//Now spit out the next parameter in the path.
		for (int i = 0; i < outputParms.size(); i++)
		{
			ModelDLMParmReference parm =
				(ModelDLMParmReference) outputParms.elementAt(i);
			os.print("BusObj " + parm.getParmVarName() + ", ");
		}
		os.println("String strInitiator, BusObj cwGenericBO, MapExeContext cwMapCtx)");
		os.println(c + "      throws Exception {");
		os.println(c + "    " + "switch(nextNode) {");
		// Every buffered Split, Join, Activity, Iterator and Action case is emitted inside this
		// single switch.
		os.println(strCaseBuffer.toString());
		os.println(c + "    " + "}");
		os.println(c + "    " + "return curLabel;");
		os.println(c + "}");
	}

	private void genImports()
	{
		os.println("package" + " " + pkgName + ";\n");
		os.println("import java.io.ByteArrayOutputStream;");
		os.println("import java.io.StringWriter;");
		os.println("import java.util.*;");
		os.println("import com.valredor.utilities.relationship.*;");
		os.println("import PrineVel.BaseRunTimes.*;");
		os.println("import PrineVel.CwDBConnection.*;");
		os.println("import PrineVel.CxExecutionContext;");
		os.println("import PrineVel.Dtp.*;");
		os.println("import PrineVel.Exceptions.*;");
		os.println("import DLM.*;");
		os.println("import Collaboration.BusObj;");
		os.println("import Collaboration.BusObjArray;");
		os.println("import Collaboration.CollaborationException;");
		os.println("import Server.RelationshipServices.*;");
		genUserImports("    ", cwModelDLM);
	}

	/**
	 * Builds a static hashtable for the all methods.
	 * 
	 * @param c The current indentation level.
	 * @return None
	 */
	private void genMethodTable(String c)
	{
		os.println(c + "// The Method table.");
		os.println(
			c
				+ "private"
				+ " "
				+ "static"
				+ " "
				+ "Hashtable htMethodDispatcher = new Hashtable();");
		os.println(c + "static" + " " + "{");
		// The index i given to each method name here must equal the case label emitted in
		// genExecuteMethod. Both loops walk rModelDLMMethods in the same order.
		for (int i = 0; i < rModelDLMMethods.size(); i++)
			os.println(
				c
					+ "    "
					+ "htMethodDispatcher.put"
					+ "(\""
					+ ((ModelDLMMethod) rModelDLMMethods.elementAt(i))
						.getEntityName()
					+ "\""
					+ ","
					+ " "
					+ "new"
					+ " "
					+ "Integer"
					+ "("
					+ i
					+ ")"
					+ ")"
					+ ";");
		os.println(c + "}");
	}

	/**
	 * Gets values for global configuration variables and stores them to instance variables.
	 * 
	 * @param c The current indentation level.
	 * @return None
	 */
	private void setupConfigVariables(String c) throws CodeException
	{
		Assignment varAssignment =
			new Assignment(
				(Comments) null, 
				1,
				"getConfigProperty" + "(" + "\"" + "DATA_VALIDATION_LEVEL" + "\"" + ")",
				(String[]) null,
				0,
				DATA_VALIDATION_LEVEL_LOCAL_VAR,
				(String[]) null, //no units
				(Code) null,
				c);
		os.println(varAssignment.generateCode());
		
		varAssignment= new Assignment(
				(Comments) null, 
				1,
				"getConfigProperty" + "(" + "\"" + "FAIL_ON_INVALID_DATA" + "\"" + ")",
				(String[]) null,
				4,
				FAIL_ON_INVALID_DATA_LOCAL_VAR,
				(String[]) null, //no units
				(Code) null,
				c);
		os.println(varAssignment.generateCode());
	}

	/**
	 * Generate the constructor of the DLM class.
	 * 
	 * @param c The current indentation level.
	 * @return None
	 */
	private void genConstructor(String c)
	{
		os.println(c + "// Constructor");
		os.println(c + "public" + " " + entityName + "(" + ")");
		os.println(c + indentTabs(3) + "throws" + " " + "RunTimeEntityException" + " " + " " + "{");
		os.println(c + "    " + "try" + " " + "{");
		os.println(c + indentTabs(2) + "_dummyException();");
		os.println("");
		os.println("");
		os.println(c + "    " + "}");
		os.println(
			c
				+ "    "
				+ "catch"
				+ " "
				+ "("
				+ "RunTimeEntityException"
				+ " "
				+ "e"
				+ ")"
				+ " "
				+ " "
				+ "{");
		os.println(c + indentTabs(2) + "throw" + " " + "e" + ";");
		os.println(c + "    " + "}");
		os.println(c + "}");
	}

	/**
	 * The DLM initialization method.
	 * 
	 * @param c The current indentation level.
	 * @return None
	 */
	private void genInitMethod(String c)
	{
		os.println(
			c
				+ "private"
				+ " "
				+ "boolean"
				+ " "
				+ "initialized"
				+ " "
				+ "="
				+ " "
				+ "false"
				+ ";");
		os.println(
			c
				+ "private void init"
				+ "("
				+ ")"
				+ " "
				+ "{");
		
		try
		{
			// A template failure here is only printed. The generated init still sets initialized,
			// so the config fields keep their declared defaults.
			setupConfigVariables(c + "    ");
		}
		catch(CodeException e)
		{
		    e.printStackTrace();
		}
		os.println(
			c
				+ "    "
				+ "initialized"
				+ " "
				+ "="
				+ " "
				+ "true"
				+ ";");
		os.println(c + "}");
	}

	/**
	 * The Adapter execute method.
	 * 
	 * @param c The current indentation level.
	 * @return None
	 */
	private void genExecuteMethod(String c)
	{
		os.println(
			c
				+ "public Object[] executeMethod"
				+ "("
				+ "String strMethodName"
				+ ", "
				+ "Object[] rInputObjects"
				+ ", "
				+ "CxExecutionContext cwExecCtx"
				+ ")");
		os.println(
			c
				+ indentTabs(4)
				+ "throws"
				+ " "
				+ "RunTimeEntityException"
				+ " "
				+ "{");
		os.println(c + "runningMethod = " + "strMethodName;");
		os.println("");
		// init runs lazily on the first call, which is where the configuration properties are
		// read.
		os.println(
			c
				+ "    "
				+ "if"
				+ " "
				+ "(!initialized)"
				+ " "
				+ "init"
				+ "("
				+ ")"
				+ ";");
		os.println(c + "    " + "// Initialize the Execution Context");
		os.println(
			c
				+ "    "
				+ "this.cwExecCtx"
				+ " "
				+ "="
				+ " "
				+ "cwExecCtx"
				+ ";");
		os.println(c + "    " + "// lookup Method by name.");
		// An unknown method name makes get return null, so the generated intValue call would throw
		// before reaching the default case.
		os.println(
			c
				+ "    "
				+ "Integer intMethodID"
				+ " "
				+ "="
				+ " "
				+ "(Integer)htMethodDispatcher.get(strMethodName)"
				+ ";");
		os.println(c + "    " + "// dispatch Method.");
		os.println(
			c
				+ "    "
				+ "switch"
				+ "("
				+ "intMethodID.intValue()"
				+ ")"
				+ " "
				+ "{");
		// Case numbers follow the method list's order so they match the indices stored in
		// htMethodDispatcher.
		for (int i = 0; i < rModelDLMMethods.size(); i++)
		{
			os.println(c + indentTabs(2) + "case" + " " + i + ":");
			os.println(
				c
					+ indentTabs(3)
					+ "return"
					+ " "
					+ ((ModelDLMMethod) rModelDLMMethods.elementAt(i))
						.getEntityName()
					+ "("
					+ "rInputObjects"
					+ ", "
					+ "cwExecCtx"
					+ ")"
					+ ";");
		}
		os.println(c + indentTabs(2) + "default" + ":");
		os.println(
			c
				+ indentTabs(3)
				+ "logWarning(\"ASSERT: Incorrect generated code.\");");
		os.println(c + indentTabs(3) + "return null;");
		os.println(c + "    " + "}");
		os.println(c + "}");
	}

	/**
	 * Generate the Method with the given name.
	 * 
	 * @param c The current indentation level.
	 * @param strMethodName The name of the method to create.
	 * @return None
	 */
	private void genMethod(String c, String strMethodName)
		throws CodeException
	{
		cwModelDLMMethod =
			(ModelDLMMethod) cwModelDLM.getDLMMethod(strMethodName);
		ModelNode cwInitialNode =
			cwModelDLMMethod.getImplementation().getInitialNode();
		if (cwInitialNode == null)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Method Error",
				-1,
				"Method '" + strMethodName + "' has no initial node defined.",
				null);
			return;
		}
		int iInitialState = cwInitialNode.getGraphicsId();
		os.println(
			c
				+ "// "
				+ strDisplayName
				+ " "
				+ "Methods.");
		os.println(
			c
				+ "public Object[] "
				+ strMethodName 
				+ "("
				+ "Object[] rInputObjects"
				+ ", "
				+ "CxExecutionContext cwExecCtx"
				+ ")");
		os.println(
			c
				+ indentTabs(4)
				+ "throws"
				+ " "
				+ "RunTimeEntityException"
				+ " "
				+ "{");
		os.println(c + "    " + "try" + " " + "{");
		os.println(c + indentTabs(2) + "String strInitiator" + ";");
		os.println(c + indentTabs(2) + "BusObj cwGenericBO" + ";");
		os.println(c + indentTabs(2) + "String curLabel = null;");
		os.println(c + indentTabs(2) + "String prevLabel = null;");
		os.println(c
	    + indentTabs(2)
	    + "// Get the MapContext"
	    + ";");
		os.println(
			c
				+ indentTabs(2)
				+ "MapExeContext"
				+ " "
				+ "cwMapCtx"
				+ " "
				+ "="
				+ " "
				+ "(MapExeContext)cwExecCtx.getContext"
				+ "("
				+ "CxExecutionContext.MAPCONTEXT"
				+ ")"
				+ ";");
		os.println(
			c
				+ indentTabs(2)
				+ "strInitiator"
				+ " "
				+ "="
				+ " "
				+ "cwMapCtx.getInitiator"
				+ "("
				+ ")"
				+ ";");
		os.println(
			c
				+ indentTabs(2)
				+ "cwGenericBO"
				+ " "
				+ "="
				+ " "
				+ "cwMapCtx.getOriginalRequestBO"
				+ "("
				+ ")"
				+ ";");
		// The Business Objects for the method.
		genParmObjects(c + indentTabs(2), cwModelDLMMethod);
		os.println(c + indentTabs(2) + "_executionPathCount++;");
		// One execution path starts at the initial node. _executionPathCount was just set to 1 for
		// it, and split, join and end cases adjust that count later.
		os.println(
			c
				+ indentTabs(2)
				+ "_enqueueCC"
				+ "("
				+ "new RunTimeContinuationCtx"
				+ "("
				+ "_executionPathSeqNum"
				+ "++"
				+ ", "
				+ iInitialState
				+ ", "
				+ "-"
				+ "1"
				+ ", "
				+ "-"
				+ "1"
				+ ")"
				+ ")"
				+ ";"
				+ NEWLINE);
		// A test variable.
		if (isDebug != false)
		{
			os.println(
				c
					+ "    "
					+ "//**+**+** gencode marker:"
					+ " "
					+ "begin TEST_VARIABLE");
			os.println(c + "        nodeIndices = new Vector();");
			os.println(
				c
					+ "    "
					+ "//**+**+** gencode marker:"
					+ " "
					+ "end TEST_VARIABLE");
		}
		// Now start spinning out the case statements.
		os.println(c + indentTabs(2) + "while (true) " + "{");
		os.println(
			c
				+ indentTabs(3)
				+ "_currCC ="
				+ " "
				+ "_dequeueCC"
				+ "("
				+ "curLabel"
				+ ")"
				+ ";"
				+ NEWLINE);
		os.println(
			c
				+ indentTabs(3)
				+ "// Someone wants us to exit now. Return null since ");
		os.println(
			c + indentTabs(3) + "// we've not finished the Vector of Output Objects");
		os.println(
			c
				+ indentTabs(3)
				+ "if"
				+ "("
				+ "_getExitStatus"
				+ "("
				+ ")"
				+ ")"
				+ " "
				+ "{");
		os.println(c + indentTabs(4) + "" + "return null" + ";");
		os.println(c + indentTabs(3) + "}" + NEWLINE);
		// Test hook to dump the current destination node.
		if (isDebug != false)
		{
			os.println(
				c
					+ "    "
					+ "//**+**+** gencode marker:"
					+ " "
					+ "begin TEST-HOOK");
			os.println(
				c
					+ "        nodeIndices.add(new Integer(_currCC.nextNode));");
			os.println(
				c
					+ "    "
					+ "//**+**+** gencode marker:"
					+ " "
					+ "end TEST-HOOK");
		}
		os.println(
			c
				+ indentTabs(3)
				+ "// Jump to the next state for execution.");
		os.println(
			c
				+ indentTabs(3)
				+ "switch(_currCC.nextNode)"
				+ " "
				+ "{");
		// Case 0 rethrows the pending exception.
		os.println(c + indentTabs(4) + "case 0:");
		os.println(
			c
				+ indentTabs(5)
				+ "throw new RunTimeEntityException(_currCC.exceptionType, _currCC.exceptionMsg)"
				+ ";"
				+ NEWLINE);
		// The flags are reset per method, so a node shared with an earlier method is not skipped
		// here.
		strCaseBuffer.setLength(0);
		cwModelDLMMethod.resetTraversalFlagsOnAllNodes();
		// Now traverse the graph from here recursively.
		genMethodNodes(c + indentTabs(4), cwInitialNode, null);
		// Now generate a default condition which is taken when not all paths for
		// this transaction are completed.
		genDefaultMethod(c + indentTabs(4), cwModelDLMMethod);
		os.println(c + indentTabs(4) + "}");
		os.println(c + indentTabs(3) + "}");
		os.println(c + indentTabs(2) + "}");
		os.println(
			c
				+ indentTabs(2)
				+ "catch ("
				+ "RunTimeEntityException"
				+ " "
				+ "exp)"
				+ " "
				+ "{");
		os.println(
			c
				+ indentTabs(3)
				+ "throw new RunTimeEntityException"
				+ "("
				+ "exp.getType(), exp.getSubType(), exp.getExceptionObject()"
				+ ")"
				+ ";");
		os.println(c + indentTabs(2) + "}");
		os.println(
			c
				+ indentTabs(2)
				+ "catch ("
				+ "Exception"
				+ " "
				+ "e"
				+ ")"
				+ " "
				+ "{");
		os.println(
			c
				+ indentTabs(3)
				+ "throw new RunTimeEntityException"
				+ "("
				+ "e.toString()"
				+ ")"
				+ ";");
		os.println(c + indentTabs(1) + "}");
		os.println(c + indentTabs(1) + "}" + NEWLINE);
		genTransformMethod(c + indentTabs(1), cwModelDLMMethod);
	}

	/**
	 * Generate the Business Objects in the Method.
	 * @param c The current indentation level.
	 * @param cwModelDLMMethod The method being operated on. 
	 * @return None
	 */
	private void genParmObjects(String c, ModelDLMMethod cwModelDLMMethod)
	{
		Vector inputParms = cwModelDLMMethod.getInputParms();
		Vector outputParms = cwModelDLMMethod.getOutputParms();
		if ((inputParms.size() == 0) || (outputParms.size() == 0))
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Internal Error",
				-1,
				"Failed to retrieve "
					+ "Parameters '"
					+ cwModelDLMMethod.getEntityName()
					+ "' from repository.",
				null);
			return;
		}
		os.println(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "begin USER VARIABLE DELCARATION");
		for (int i = 0; i < inputParms.size(); i++)
		{
			ModelDLMParmReference parm =
				(ModelDLMParmReference) inputParms.elementAt(i);
			String varName = parm.getParmVarName();
			int vSeqNo = parm.getSeqNo();
			os.println(
				c
					+ "BusObj"
					+ " "
					+ varName
					+ ";"
					+ NEWLINE);
			// Inputs are read from rInputObjects by their seqNo, not by their position in the
			// list.
			os.println(
				c
					+ varName
					+ " "
					+ "="
					+ " "
					+ "("
					+ "BusObj"
					+ ")"
					+ "rInputObjects["
					+ vSeqNo
					+ "]"
					+ ";"
					+ NEWLINE);
			os.println(
				c
					+ "_addVariable"
					+ "("
					+ "\""
					+ varName
					+ "\""
					+ ", "
					+ " "
					+ varName
					+ ")"
					+ ";");
		}
		// Now for the output objects.
		int outputsSize = outputParms.size();
		// The zero case never reaches here, because an empty output list returns early above. The
		// array is sized to the number of outputs and indexed by seqNo, so seq numbers must fall
		// within 0 to size-1.
		if (outputsSize > 0)
			os.println(
				c
					+ "BusObj"
					+ "[] rOutputObjects = "
					+ ((outputsSize > 0) ? ("new BusObj[" + outputsSize + "]") : "null")
					+ ";");
		for (int i = 0; i < outputsSize; i++)
		{
			ModelDLMParmReference parm =
				(ModelDLMParmReference) outputParms.elementAt(i);
			String type = parm.getType();
			String varName = parm.getParmVarName();
			int vSeqNo = parm.getSeqNo();
			os.println(
				c
					+ "BusObj"
					+ " "
					+ varName
					+ ";"
					+ NEWLINE);
			os.println(
				c
					+ varName
					+ " "
					+ "="
					+ " "
					+ "new"
					+ " "
					+ "BusObj"
					+ "("
					+ "\""
					+ type
					+ "\""
					+ ")"
					+ ";"
					+ NEWLINE);
			os.println(
				c
					+ "rOutputObjects["
					+ vSeqNo
					+ "]"
					+ " = "
					+ varName
					+ ";");
			os.println(
				c
					+ "_addVariable"
					+ "("
					+ "\""
					+ varName
					+ "\""
					+ ", "
					+ " "
					+ varName
					+ ")"
					+ ";");
		}
		os.println(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "end USER VARIABLE DELCARATION");
	}

	/**
	 * This is a recursive method which autogenerates the connections between 
	 * Nodes. Recursive code calls into methods required to autogenerate the 
	 * code for each type of node, which then call genMethodNodes for each 
	 * related downstream Node.
	 * 
	 * Nodes that have already been visited are skipped, so cycles in the 
	 * Control Flow Diagram do not cause endless recursion.
	 * 	 
	 * @param c The current indentation level.
	 * @param cwModelNode The model node to be drawn.
	 * @param _enclosingNode The parent model node if defined
	 * @return None
	 */
	private void genMethodNodes(
		String c,
		ModelNode cwModelNode,
		ModelNode _enclosingNode)
		throws CodeException
	{
		// The traversal flag makes every node emit its case exactly once, even when several links
		// or a cycle lead back to it. That is why genMethod resets the flags before starting.
		if (cwModelNode.getTraversedFlag() != false)
			return;
		// Mark the node so that it is generated only once.
		cwModelNode.setTraversedFlag(true);
		// Now generate the code specific to the node and then call this routine recursively
		// on all of the 1 or more destination Nodes.
		if (cwModelNode instanceof Initial)
		{
			genInitialNode(c, cwModelNode, _enclosingNode);
		}
		else if (cwModelNode instanceof Action)
		{
			Action action = (Action) cwModelNode;
			genActionNode(c, action, _enclosingNode);
		}
		else if (cwModelNode instanceof SuccessEnd)
		{
			genSuccessEndNode(c, cwModelNode, _enclosingNode);
		}
		else if (
			cwModelNode instanceof ModelService
		)
		{
			// do nothing, continue
		}
		else if (cwModelNode instanceof Fork)
		{
			genSplitNode(c, cwModelNode, _enclosingNode);
		}
		else if (cwModelNode instanceof Join)
		{
			genJoinNode(c, cwModelNode, _enclosingNode);
		}
		else if (cwModelNode instanceof Activity)
		{
			genActivityNode(c, cwModelNode, _enclosingNode);
		}
		else if (cwModelNode instanceof RepeatedActivity)
		{
			genRepeatedNode(c, cwModelNode, _enclosingNode);
		}
		else
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				cwModelNode.getGraphicsId(),
				"Unknown node type.",
				cwModelNode);
		}
	}

	/**
	 * Generate the "Initial" node traversing the graph.
	 *  
	 * @param c The current indentation level.
	 * @param cwInitialNode The Start node in the graph.
	 * @return None
	 */
	private void genInitialNode(
		String c,
		ModelNode cwInitialNode,
		ModelNode _enclosingNode)
		throws CodeException
	{
		int iInitialNodeID = cwInitialNode.getGraphicsId();
		int enclosingNodeID = 
			(_enclosingNode == null) ? -1 : _enclosingNode.getGraphicsId();
		Vector outputLinks = cwInitialNode.getOutgoingSet();
		if (outputLinks.size() < 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iInitialNodeID,
				"Start node has no outgoing link.",
				cwInitialNode);
			return;
		}
		// The Default node is always the first one in the map.
		ModelLink default_link = (ModelLink) outputLinks.elementAt(0);
		ModelNode default_ns = default_link.getTarget();
		int default_id = default_ns.getGraphicsId();
		os.println(c + "// Start Node");
		os.println(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "begin STATE "
				+ buildMarkerUId(cwModelDLMMethod, cwInitialNode)
				+ ".");
		// Initial and End nodes write straight to os, so their cases land in the method's own
		// switch. The other node types append to strCaseBuffer, which is emitted inside _transform
		// and reached through the default case.
		os.println(c + "case" + " " + iInitialNodeID + ":" + "{");
		os.println(c + "    " + "// Starting node always branchs to the next node.");
		os.println(c + "    " + "curLabel = " + "\"" + default_ns.getLabel() + "\"" + ";");
		os.println(
			c
				+ "    "
				+ "_codeNext"
				+ "("
				+ default_id
				+ ","
				+ " "
				+ "_currCC"
				+ ")"
				+ ";");
		// prevLabel is instance state carried between nodes in traversal order. The next action's
		// _codeBranch call therefore sees the label that was set here.
		prevLabel = default_ns.getLabel();
		os.println(c + "}");
		os.println(c + "break" + ";");
		os.println(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "end STATE "
				+ buildMarkerUId(cwModelDLMMethod, cwInitialNode)
				+ "."
				+ NEWLINE);
		// Traverse to the next node.
		genMethodNodes(c, default_ns, _enclosingNode);
	}

	/*
	* Generate a "Split" node traversing the graph.
	*/
	private void genSplitNode(
		String c,
		ModelNode _stateNode,
		ModelNode _enclosingNode)
		throws CodeException
	{
		int stateId = _stateNode.getGraphicsId();
		int _enclosingNodeID =
			(_enclosingNode == null) ? -1 : _enclosingNode.getGraphicsId();
		Vector outputLinks = _stateNode.getOutgoingSet();
		if (outputLinks.size() < 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				stateId,
				"Split node has no outgoing link.",
				_stateNode);
			return;
		}
		strCaseBuffer.append(c + "// Split node" + NEWLINE);
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "begin STATE "
				+ buildMarkerUId(cwModelDLMMethod, _stateNode)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "case" + " " + stateId + ":");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "{");
		strCaseBuffer.append(NEWLINE);
		// The path that reaches the split becomes one of its branches, so only the extra ones are
		// added. For example, 3 outgoing links add 2 to the count.
		strCaseBuffer.append(
			c
				+ "    "
				+ "_executionPathCount"
				+ " "
				+ "+="
				+ " "
				+ outputLinks.size()
				+ " "
				+ "-"
				+ " "
				+ "1;");
		strCaseBuffer.append(NEWLINE);
		for (int i = 0; i < outputLinks.size(); i++)
		{
			ModelLink ml = (ModelLink) outputLinks.elementAt(i);
			ModelNode ns = ml.getTarget();
			int id = ns.getGraphicsId();
			strCaseBuffer.append(
				c
					+ "    "
					+ "_codeNext"
					+ "("
					+ id
					+ ","
					+ " "
					+ "_currCC"
					+ ")"
					+ ";");
			strCaseBuffer.append(NEWLINE);
		}
		strCaseBuffer.append(c + "}");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "break" + ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "end STATE "
				+ buildMarkerUId(cwModelDLMMethod, _stateNode)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(NEWLINE);
		// Traverse the destination nodes so that the switch-case
		// statement includes them.
		for (int i = 0; i < outputLinks.size(); i++)
		{
			ModelLink ml = (ModelLink) outputLinks.elementAt(i);
			genMethodNodes(c, ml.getTarget(), _enclosingNode);
		}
	}

	/**
	 * Generate a "Join" node traversing the graph.
	 * 
	 * If "AND" join paths are present then we must determine when all the 
	 * paths have completed before proceeding down the output path. Hence for 
	 * "Join" nodes a logical join is performed to determine 
	 * that flow has completed on all of the input paths. The semaphore is added to handle this.
	 */
	private void genJoinNode(
		String c,
		ModelNode _stateNode,
		ModelNode _enclosingNode)
		throws CodeException
	{
		int stateId = _stateNode.getGraphicsId();
		int _enclosingNodeID =
			(_enclosingNode == null) ? -1 : _enclosingNode.getGraphicsId();
		Vector incomingLinks = _stateNode.getIncomingSet();
		Vector outputLinks = _stateNode.getOutgoingSet();
		if (outputLinks.size() < 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				stateId,
				"Join node has no outgoing link.",
				_stateNode);
			return;
		}
		if (outputLinks.size() > 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				stateId,
				"Join node has too many outgoing links.",
				_stateNode);
			return;
		}
		// The Default node is always the first one in the map.
		ModelLink default_ml = (ModelLink) outputLinks.elementAt(0);
		ModelNode default_ns = default_ml.getTarget();
		int default_id = default_ns.getGraphicsId();
		strCaseBuffer.append(c + "// Join Node" + NEWLINE);
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "begin STATE "
				+ buildMarkerUId(cwModelDLMMethod, _stateNode)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "case" + " " + stateId + ":");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "{");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ "    "
				+ "// Lookup the joinCount of this state, "
				+ stateId);
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ "    "
				+ "Integer intKey = new Integer"
				+ "("
				+ stateId
				+ ")"
				+ ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ "    "
				+ "Integer intJoinCounter ="
				+ " "
				+ "(Integer)joinSemaphores.get"
				+ "("
				+ "intKey"
				+ ")"
				+ ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "    " + "if" + "(" + "intJoinCounter == null" + ")");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ indentTabs(2)
				+ "intJoinCounter ="
				+ " "
				+ "new Integer"
				+ "("
				+ "0"
				+ ")"
				+ ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ "    "
				+ "intJoinCounter"
				+ " "
				+ "="
				+ " "
				+ "new Integer(intJoinCounter.intValue"
				+ "("
				+ ")"
				+ " + 1"
				+ ")"
				+ ";");
		strCaseBuffer.append(NEWLINE);
		// The generated counter counts arrivals at this join. The number of incoming links is
		// fixed when the code is generated, so with 3 incoming links only the third arriving path
		// continues.
		strCaseBuffer.append(
			c
				+ "    "
				+ "if"
				+ "("
				+ "intJoinCounter.intValue() == "
				+ incomingLinks.size()
				+ ")");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "    " + "{");
		strCaseBuffer.append(NEWLINE);
		// The counter is removed once the join fires, so a later pass through the same join starts
		// again from zero.
		strCaseBuffer.append(
			c + indentTabs(2) + "joinSemaphores.remove" + "(" + "intKey" + ")" + ";");
		strCaseBuffer.append(NEWLINE);
		// Code the next destination.
		strCaseBuffer.append(
			c
				+ indentTabs(2)
				+ "_enqueueCC"
				+ "("
				+ "new RunTimeContinuationCtx"
				+ "("
				+ "_currCC.executionPathId"
				+ ", "
				+ default_id
				+ ","
				+ " _currCC.nextNode, "
				+ _enclosingNodeID
				+ ")"
				+ ")"
				+ ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "    " + "}");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "    " + "else" + "{");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c + indentTabs(2) + "// Otherwise we just save the intJoinCounter and wait");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c + indentTabs(2) + "// for the next path of execution to reach here.");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ indentTabs(2)
				+ "joinSemaphores.put(intKey, intJoinCounter);");
		strCaseBuffer.append(NEWLINE);
		// A path that arrives early stops here, so it is taken off the count of live paths. That
		// keeps the End node's "--_executionPathCount < 1" test accurate.
		strCaseBuffer.append((c + indentTabs(2)) + "_executionPathCount--;");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "    " + "}");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "}");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "break" + ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "end STATE "
				+ buildMarkerUId(cwModelDLMMethod, _stateNode)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(NEWLINE);
		// Traverse to the default link
		genMethodNodes(c, default_ns, _enclosingNode);
	}

	/**
	 * Generate a "SuccessEnd" node in the graph.
	 * 
	 * At a top-level End node the count of concurrent execution paths is 
	 * decremented and the output objects are returned once it drops below 1. 
	 * A nested End node hands control back to its enclosing node.
	 * 
	 * @param c The current indentation level.
	 * @param cwSuccessEndNode The end node.
	 * @param _enclosingNode The parent model node if defined
	 * @return None
	 */
	private void genSuccessEndNode(
		String c,
		ModelNode cwSuccessEndNode,
		ModelNode _enclosingNode)
	{
		int _enclosingNodeID =
			(_enclosingNode == null) ? -1 : _enclosingNode.getGraphicsId();
		int iEndNodeID = cwSuccessEndNode.getGraphicsId();
		os.println(
			c
				+ "// End Node"
				+ " "
				+ "("
				+ ((_enclosingNode == null) ? "Top Level" : "Nested")
				+ ")");
		os.println(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "begin STATE "
				+ buildMarkerUId(cwModelDLMMethod, cwSuccessEndNode)
				+ ".");
		os.println(c + "case" + " " + iEndNodeID + ":");
		os.println(c + "{");
		if (_enclosingNode == null)
		{
			// Only a top-level End can finish the method. It returns the outputs when this was the
			// last live path; otherwise this path simply ends.
			os.println(c + indentTabs(2) + "if" + "(" + "--_executionPathCount < 1" + ")");
			os.println(c + indentTabs(3) + "return rOutputObjects;");
		}
		else
		{
			// A nested End hands control to the node that encloses its enclosing node, or passes
			// -1 when there is none.
			ModelNode cwParentNode =
				getParentNode(_enclosingNode, cwModelDLMMethod);
			int _enclosingParentNodeId =
				(cwParentNode == null) ? -1 : cwParentNode.getGraphicsId();
			os.println(
				c
					+ "    "
					+ "_codeEndNested"
					+ "("
					+ "_currCC"
					+ ","
					+ " "
					+ _enclosingParentNodeId
					+ ","
					+ " "
					+ "true"
					+ ")"
					+ ";");
		}
		os.println(c + "}");
		os.println(c + "break" + ";");
		os.println(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "end STATE "
				+ buildMarkerUId(cwModelDLMMethod, cwSuccessEndNode)
				+ "."
				+ NEWLINE);
	}

	/**
	 * Generate an "Activity" node traversing the graph.
	 * 
	 * An activity must have exactly one outgoing transition link; its 
	 * exception links are registered as handlers for the sub-flow.
	 * 
	 * @param c The current indentation level.
	 * @param cwModelNode The activity node.
	 * @param _enclosingNode The parent model node if defined
	 * @return None
	 */
	private void genActivityNode(
		String c,
		ModelNode cwModelNode,
		ModelNode _enclosingNode)
		throws CodeException
	{
		Activity activityNode = (Activity)cwModelNode;
		ModelProcess child = activityNode.getChild();
		int iStateNodeID = cwModelNode.getGraphicsId();
		int enclosingNodeID =
			(_enclosingNode == null) ? -1 : _enclosingNode.getGraphicsId();
		Vector outgoingLinks = cwModelNode.getOutgoingSet();
		// Count the outgoing non-exception links.
		ModelLink max_outgoingNonExceptionLink = null;
		int iOutgoingNonExceptionLinksCount = 0;
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			ModelLink outgoingLink =
				(ModelLink) outgoingLinks.elementAt(i);
			// Exception links are left out of this count. An activity may have any number of them
			// but exactly one normal transition.
			if ((outgoingLink instanceof Transition)
				&& ((((Transition)outgoingLink).getLinkType()) == Transition.NORMAL))
			{
				max_outgoingNonExceptionLink = outgoingLink;
				iOutgoingNonExceptionLinksCount++;
			}
		}
		if (iOutgoingNonExceptionLinksCount > 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Activity node can have only one outgoing transition link.",
				cwModelNode);
			return;
		}
		if (iOutgoingNonExceptionLinksCount < 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Activity node has no outgoing transition link.",
				cwModelNode);
			return;
		}
		Vector tempLinks = cwModelNode.getOutgoingSet();
		for (int i = 0; i < tempLinks.size(); i++)
		{
			ModelLink tempLink =
				(ModelLink) tempLinks.elementAt(i);
			if ((tempLink instanceof Transition)
				&& ((((Transition)tempLink).getLinkType()) == Transition.NORMAL))
			{
				max_outgoingNonExceptionLink = tempLink;
				break;
			}
		}
		// The Default NodeState of the Macro State.
		ModelNode default_ns =
			max_outgoingNonExceptionLink.getTarget();
		int default_id = default_ns.getGraphicsId();
		// The Initial Node State of the Map/SubFlow.
		ModelNode initialNodeState = child.getInitialNode();
		int initialNodeState_id =
			(initialNodeState != null) ? initialNodeState.getGraphicsId() : -1;
		// Get the parent node associated with the current state node.
		ModelNode cwParentNode =
			getParentNode(_enclosingNode, cwModelDLMMethod);
		int _enclosingParentNodeId =
			(cwParentNode == null) ? -1 : cwParentNode.getGraphicsId();
		strCaseBuffer.append(c + "// Activity Node" + NEWLINE);
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "begin STATE "
				+ buildMarkerUId(cwModelDLMMethod, activityNode)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "case" + " " + iStateNodeID + ":");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "{");
		strCaseBuffer.append(NEWLINE);
		// Print out exception details.
		int expHandlerCnt = 0;
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			ModelLink outgoingLink =
				(ModelLink) outgoingLinks.elementAt(i);
			if ((outgoingLink instanceof Transition)
				&& ((((Transition)outgoingLink).getLinkType()) == Transition.EXCEPTION))
			{
				String exp_name = ((Transition)outgoingLink).getExceptionName();
				int exp_next =
					((Transition)outgoingLink).getTarget().getGraphicsId();
				// Add the exception reference here.
				strCaseBuffer.append(
					c
						+ "    "
						+ "_exp["
						+ expHandlerCnt
						+ "]"
						+ " "
						+ "="
						+ " "
						+ exp_name
						+ ";");
				strCaseBuffer.append(NEWLINE);
				// Add the exception handler node id here.
				strCaseBuffer.append(
					c
						+ "    "
						+ "_expHdl["
						+ expHandlerCnt
						+ "]"
						+ " "
						+ "="
						+ " "
						+ exp_next
						+ ";");
				strCaseBuffer.append(NEWLINE);
				expHandlerCnt++;
			}
		}
		// The method call.
		strCaseBuffer.append(
			c
				+ "    "
				+ "_codeActivity"
				+ "("
				+ "_currCC"
				+ ","
				+ " "
				+ initialNodeState_id
				+ ","
				+ " "
				+ default_id
				+ ","
				+ " "
				+ _enclosingParentNodeId
				+ ","
				+ " "
				+ "_exp, _expHdl, "
				+ expHandlerCnt
				+ ")"
				+ ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "}");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "break" + ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "end STATE "
				+ buildMarkerUId(cwModelDLMMethod, activityNode)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(NEWLINE);
		// Traverse the destination nodes, then the sub-flow.
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			ModelLink ml = (ModelLink) outgoingLinks.elementAt(i);
			genMethodNodes(c, ml.getTarget(), _enclosingNode);
		}
		// The sub-flow is traversed with this activity as its enclosing node. That makes its End
		// nodes generate nested returns instead of method returns.
		if (initialNodeState != null)
			genMethodNodes(c, initialNodeState, cwModelNode);
	}

	/** 
	* Generate an iterator node, dispatching on its iterator type.
	*/
	private void genRepeatedNode(
		String c,
		ModelNode cModelNode,
		ModelNode _enclosingNode)
		throws CodeException
	{
		RepeatedActivity iteratorNode = (RepeatedActivity)cModelNode;
		os.println(c + "// Iterator Node");
		// Iterator type 0 produces an attribute iterator and type 1 a sub-object iterator; any
		// other value is reported as an error.
		switch (iteratorNode.getIteratorType())
		{
			case RepeatedActivity.ATTRIBUTE_ITERATOR :
				{
					genAttributeIteratorNode(c, iteratorNode, _enclosingNode);
					break;
				}
			case RepeatedActivity.SUBOBJECT_ITERATOR :
				{
					genSubChildIteratorNode(c, iteratorNode, _enclosingNode);
					break;
				}
			default :
				{
					bIsCompilationSucceed = false;
					addReturnMessage(
						"Internal Error",
						cModelNode.getGraphicsId(),
						"Unknow link type of a Iterator node.",
						cModelNode);
					break;
				}
		}
	}

	/*
	* Generate code for a sub-object iterator node. The iterator business object
	* holds "object.attribute", which is split into its two parts.
	*/
	private void genSubChildIteratorNode(
		String c,
		RepeatedActivity cIteratorModelNode,
		ModelNode _enclosingNode)
		throws CodeException
	{
	    ModelProcess child = cIteratorModelNode.getChild();
		int iStateNodeID = cIteratorModelNode.getGraphicsId();
		int enclosingNodeID =
			(_enclosingNode == null) ? -1 : _enclosingNode.getGraphicsId();
		String iteratorId = 
			"\"Iterator" + iStateNodeID + "\"";
		String iteratorBusinessObj = cIteratorModelNode.getIteratorBusinessObj();
		String iteratorVariable = cIteratorModelNode.getIteratorVariable();
		Vector outgoingLinks = cIteratorModelNode.getOutgoingSet();
		ModelLink iteratorLink = null;
		int iLinksCount = 0;
		// Extract out the entity and sub-entity.
		// Check that an attribute name has been extracted else we cannot do a reliable iteration
		String attributeName = null;
		// The iterator object must be written as "object.attribute" with something after the dot.
		// For example, "Order.Lines" splits into "Order" and "Lines"; "Order." or "Order" is
		// rejected.
		int dotDelimIndex = (iteratorBusinessObj == null) ? -1 : iteratorBusinessObj.indexOf(".");
		if ((iteratorBusinessObj != null)
			&& ((dotDelimIndex == -1)
			|| (dotDelimIndex >= (iteratorBusinessObj.length() - 1))))
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Missing attribute name in the sub-object iterator.",
				cIteratorModelNode);
			return;
		}
		else if (iteratorBusinessObj != null)
		{
			iteratorBusinessObj = iteratorBusinessObj.substring(0, dotDelimIndex);
			attributeName =
			    cIteratorModelNode.getIteratorBusinessObj().substring(dotDelimIndex + 1);
		}
		// The count is taken first and the single link is chosen afterwards, so "exactly one" is
		// verified before the first match is picked.
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			iteratorLink = (ModelLink) outgoingLinks.elementAt(i);
			if ((iteratorLink instanceof Transition)
				&& (((Transition)iteratorLink).getLinkType() == Transition.NORMAL))
			{
				iLinksCount++;
			}
		}
		// An Iterator must branch to one and only one destination node.
		if (iLinksCount > 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Iterator node can have only one outgoing transition link.",
				cIteratorModelNode);
			return;
		}
		if (iLinksCount < 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Iterator node has no outgoing transition link.",
				cIteratorModelNode);
			return;
		}
		if ((iteratorBusinessObj == null)
			|| (iteratorBusinessObj.trim().length() == 0))
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Iterator node doesn't have a BusObj specified.",
				cIteratorModelNode);
			return;
		}
		if ((iteratorVariable == null)
			|| (iteratorVariable.trim().length() == 0))
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Iterator node doesn't have an iterator variable specified.",
				cIteratorModelNode);
			return;
		}
		if ((attributeName == null)
			|| (attributeName.trim().length() == 0))
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Iterator node doesn't have an attribute name specified.",
				cIteratorModelNode);
			return;
		}
		// Find the single outgoing transition link.
		Vector tempLinks = cIteratorModelNode.getOutgoingSet();
		for (int i = 0; i < tempLinks.size(); i++)
		{
			ModelLink tempLink = (ModelLink) tempLinks.elementAt(i);
			if ((tempLink instanceof Transition)
				&& (((Transition)tempLink).getLinkType() == Transition.NORMAL))
			{
				iteratorLink = tempLink;
				break;
			}
		}
		// The Next cwModelNode of the Macro State.
		ModelNode default_ns = iteratorLink.getTarget();
		int default_id = default_ns.getGraphicsId();
		// The Initial Node State of the sub map.
		ModelNode initialNodeState = child.getInitialNode();
		int initialNodeState_id =
			(initialNodeState != null) ? initialNodeState.getGraphicsId() : -1;
		// Get the parent node associated with the current state node.
		ModelNode cwParentNode =
			getParentNode(_enclosingNode, cwModelDLMMethod);
		int _enclosingParentNodeId =
			(cwParentNode == null) ? -1 : cwParentNode.getGraphicsId();
		int exceptionHandlerCount = 0;
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "begin STATE "
				+ buildMarkerUId(cwModelDLMMethod, cIteratorModelNode)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "case" + " " + iStateNodeID + ":");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "{");
		strCaseBuffer.append(NEWLINE);
		// Print out exception information.
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			ModelLink outgoingLink_temp =
				(ModelLink) outgoingLinks.elementAt(i);
			if ((outgoingLink_temp instanceof Transition)
				&& ((((Transition)outgoingLink_temp).getLinkType()) == Transition.EXCEPTION))
			{
				String exp_name = ((Transition)outgoingLink_temp).getExceptionName();
				int exp_next =
					((Transition)outgoingLink_temp).getTarget().getGraphicsId();
				strCaseBuffer.append(
					c
						+ "    "
						+ "_exp["
						+ exceptionHandlerCount
						+ "]"
						+ " "
						+ "="
						+ " "
						+ exp_name
						+ ";");
				strCaseBuffer.append(NEWLINE);
				strCaseBuffer.append(
					c
						+ "    "
						+ "_expHdl["
						+ exceptionHandlerCount
						+ "]"
						+ " "
						+ "="
						+ " "
						+ exp_next
						+ ";");
				strCaseBuffer.append(NEWLINE);
				exceptionHandlerCount++;
			}
		}
		strCaseBuffer.append(
			c
				+ "    "
				+ iteratorVariable
				+ " = "
				+ "_codeChildObjIterator"
				+ "("
				+ "_currCC"
				+ ","
				+ " "
				+ initialNodeState_id
				+ ","
				+ " "
				+ default_id
				+ ","
				+ " "
				+ _enclosingParentNodeId
				+ ","
				+ " "
				+ "_exp, _expHdl, "
				+ exceptionHandlerCount
				+ ", "
				+ iteratorId
				+ ", "
				+ iteratorBusinessObj
				+ ", "
				+ "\""
				+ attributeName
				+ "\""
				+ ")"
				+ ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "}");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "break" + ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "end STATE "
				+ buildMarkerUId(cwModelDLMMethod, cIteratorModelNode)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(NEWLINE);
		// Traverse the destination nodes, then the sub-map.
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			ModelLink ml = (ModelLink) outgoingLinks.elementAt(i);
			genMethodNodes(c, ml.getTarget(), _enclosingNode);
		}
		if (initialNodeState != null)
			genMethodNodes(c, initialNodeState, cIteratorModelNode);
	}

	/** 
	* Generate code for an attribute iterator node.
	*/
	private void genAttributeIteratorNode(
		String c,
		RepeatedActivity iteratorNode,
		ModelNode _enclosingNode)
		throws CodeException
	{
	    ModelProcess child = iteratorNode.getChild();
		int iStateNodeID = iteratorNode.getGraphicsId();
		int enclosingNodeID =
			(_enclosingNode == null) ? -1 : _enclosingNode.getGraphicsId();
		String iteratorId = "\"Iterator" + iStateNodeID + "\"";
		String iteratorBusinessObj =
			iteratorNode.getIteratorBusinessObj();
		String iteratorVariable =
			iteratorNode.getIteratorVariable();
		Vector outgoingLinks = iteratorNode.getOutgoingSet();
		ModelLink iteratorLink = null;
		int iLinksCount = 0;
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			iteratorLink = (ModelLink) outgoingLinks.elementAt(i);
			if ((iteratorLink instanceof Transition)
				&& (((Transition)iteratorLink).getLinkType() == Transition.NORMAL))
			{
				iLinksCount++;
			}
		}
		// An Iterator must branch to one and only one destination node.
		if (iLinksCount > 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Iterator node can have only one outgoing transition link.",
				iteratorNode);
			return;
		}
		if (iLinksCount < 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Iterator node has no outgoing transition link.",
				iteratorNode);
			return;
		}
		if ((iteratorBusinessObj == null)
			|| (iteratorBusinessObj.trim().length() == 0))
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Iterator node doesn't have a BusObj specified.",
				iteratorNode);
			return;
		}
		if ((iteratorVariable == null)
			|| (iteratorVariable.trim().length() == 0))
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Iterator node doesn't have an iterator variable specified.",
				iteratorNode);
			return;
		}
		// Find the single outgoing transition link.
		Vector tempLinks = iteratorNode.getOutgoingSet();
		for (int i = 0; i < tempLinks.size(); i++)
		{
			ModelLink tempLink = (ModelLink) tempLinks.elementAt(i);
			if ((tempLink instanceof Transition)
				&& (((Transition)tempLink).getLinkType() == Transition.NORMAL))
			{
				iteratorLink = tempLink;
				break;
			}
		}
		// The Next iteratorNode of the Macro State.
		ModelNode default_ns = iteratorLink.getTarget();
		int default_id = default_ns.getGraphicsId();
		// The Initial Node State of the sub map.
		ModelNode initialNodeState = child.getInitialNode();
		int initialNodeState_id =
			(initialNodeState != null) ? initialNodeState.getGraphicsId() : -1;
		// Get the parent node associated with the current state node.
		ModelNode cwParentNode =
			getParentNode(_enclosingNode, cwModelDLMMethod);
		int _enclosingParentNodeId =
			(cwParentNode == null) ? -1 : cwParentNode.getGraphicsId();
		int exceptionHandlerCount = 0;
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "begin STATE "
				+ buildMarkerUId(cwModelDLMMethod, iteratorNode)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "case" + " " + iStateNodeID + ":");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "{");
		strCaseBuffer.append(NEWLINE);
		// Print out exception information.
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			ModelLink outgoingLink_temp =
				(ModelLink) outgoingLinks.elementAt(i);
			if ((outgoingLink_temp instanceof Transition)
				&& ((((Transition)outgoingLink_temp).getLinkType()) == Transition.EXCEPTION))
			{
				String exp_name = ((Transition)outgoingLink_temp).getExceptionName();
				int exp_next =
					((Transition)outgoingLink_temp).getTarget().getGraphicsId();
				strCaseBuffer.append(
					c
						+ "    "
						+ "_exp["
						+ exceptionHandlerCount
						+ "]"
						+ " "
						+ "="
						+ " "
						+ exp_name
						+ ";");
				strCaseBuffer.append(NEWLINE);
				strCaseBuffer.append(
					c
						+ "    "
						+ "_expHdl["
						+ exceptionHandlerCount
						+ "]"
						+ " "
						+ "="
						+ " "
						+ exp_next
						+ ";");
				strCaseBuffer.append(NEWLINE);
				exceptionHandlerCount++;
			}
		}
		// The runtime _codeAttrIterator function is invoked with the node ids.
		strCaseBuffer.append(
			c
				+ "    "
				+ iteratorVariable
				+ " = "
				+ "_codeAttrIterator"
				+ "("
				+ "_currCC"
				+ ","
				+ " "
				+ initialNodeState_id
				+ ","
				+ " "
				+ default_id
				+ ","
				+ " "
				+ _enclosingParentNodeId
				+ ","
				+ " "
				+ "_exp, _expHdl, "
				+ exceptionHandlerCount
				+ ", "
				+ iteratorId
				+ ", "
				+ iteratorBusinessObj
				+ ")"
				+ ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "}");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "break" + ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "end STATE "
				+ buildMarkerUId(cwModelDLMMethod, iteratorNode)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(NEWLINE);
		// Traverse the destination nodes, then the sub-map.
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			ModelLink ml = (ModelLink) outgoingLinks.elementAt(i);
			genMethodNodes(c, ml.getTarget(), _enclosingNode);
		}
		if (initialNodeState != null)
			genMethodNodes(c, initialNodeState, iteratorNode);
	}

	/**
	 * Generates an action node traversing the graph.   
	 * 1. Creates a Code template for a transformation method holding 
	 *    the action sequence of the node.  
	 * 2. Generates a call to that method in the case code of the node, 
	 *    followed by the branch evaluation.  
	 * 
	 * @param c The current indentation level.
	 * @param action The action node.
	 * @param _enclosingNode The parent model node if defined
	 * @return None
	 */
	private void genActionNode(
		String c,
		Action action,
		ModelNode _enclosingNode)
		throws CodeException
	{
		int iStateNodeID = action.getGraphicsId();
		int enclosingNodeID =
			(_enclosingNode == null) ? -1 : _enclosingNode.getGraphicsId();
		Vector outgoingLinks = action.getOutgoingSet();
		// Process each ModelLink in turn (only Transitions).
		int iOutgoingLinksCount = 0;
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			ModelLink outgoingLink =
				(ModelLink) outgoingLinks.elementAt(i);
			if ((outgoingLink instanceof Transition)
				&& (((Transition)outgoingLink).getLinkType() == Transition.NORMAL))
			{
				iOutgoingLinksCount++;
			}
		}
		if (iOutgoingLinksCount < 1)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Diagram Error",
				iStateNodeID,
				"Action node has no outgoing transition link.",
				action);
			return;
		}
		strCaseBuffer.append(c + "// Action Node" + NEWLINE);
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "begin STATE "
				+ buildMarkerUId(cwModelDLMMethod, action)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "case" + " " + iStateNodeID + ":");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "{");
		strCaseBuffer.append(NEWLINE);
		// Generate code that defines the current exception being processed.
		// This is used and tested on the expressions.
		genActionCurrentException(
			c + "    ",
			action.getIncomingSet(),
			"RunTimeEntityException");
		
		// The transformation call runs only when the continuation is at BEGIN. Branch evaluation
		// and _codeReqDone are emitted outside that test.
		strCaseBuffer.append(c + "    try {" + NEWLINE);
		strCaseBuffer.append(
			c + indentTabs(2) + "if(_currCC.internalState == RunTimeContinuationCtx.BEGIN)");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + indentTabs(2) + "{");
		strCaseBuffer.append(NEWLINE);

		// Generate the call to the transformation method of the node.
		genActionCodeFragment(c + indentTabs(2), action);

		strCaseBuffer.append(c + indentTabs(2) + "}");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append((c + indentTabs(2)) + "_codeReqDone(_currCC);");
		strCaseBuffer.append(NEWLINE);
		// This will contain all of the evaluation branches.
		genActionEvaluationBranches(
			c + indentTabs(2),
			outgoingLinks,
			action,
			cwModelDLMMethod);
		genActionBranching(
			c + "    ",
			outgoingLinks,
			_enclosingNode);
		strCaseBuffer.append(c + "    } catch (Exception e) {" + NEWLINE);
		genException(c + indentTabs(2), action, outgoingLinks, _enclosingNode);
		strCaseBuffer.append(c + "    }" + NEWLINE);
		strCaseBuffer.append(c + "}");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(c + "break" + ";");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(
			c
				+ "//**+**+** gencode marker:"
				+ " "
				+ "end STATE "
				+ buildMarkerUId(cwModelDLMMethod, action)
				+ ".");
		strCaseBuffer.append(NEWLINE);
		strCaseBuffer.append(NEWLINE);
		// Traverse the destination nodes so that the switch-case
		// statement includes them.
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			ModelLink ml = (ModelLink) outgoingLinks.elementAt(i);
			// Message links are not followed, so their targets get a case only if some other link
			// reaches them.
			if (!(ml instanceof Message))
				genMethodNodes(c, ml.getTarget(), _enclosingNode);
		}
	}

	/*
	* Generate code that defines each of the branches.
	*/
	protected void genActionEvaluationBranches(
		String c,
		Vector outgoingLinks,
		ModelNode cwActionNode,
		ModelDiagram cwModelDiagram)
	{
		int iDefaultGuardCount = 0;
		int cwActionNode_id = cwActionNode.getGraphicsId();
		strCaseBuffer.append("");
		strCaseBuffer.append(c + "// Branching evaluation variables.");
		// branchIdx counts only type-0 transitions, in link order. That matches branchCount in
		// genActionBranching, so _bc[i] and _bcNext[i] refer to the same link.
		for (int i = 0, branchIdx = 0; i < outgoingLinks.size(); i++)
		{
			// Go through the current links and determine how to add the necessary
			// branching code.
			ModelLink tempLink = (ModelLink) outgoingLinks.elementAt(i);
			if ((tempLink instanceof Transition)
				&& ((((Transition)tempLink).getLinkType()) == Transition.NORMAL))
			{
				ModelNode tempNode = tempLink.getTarget();
				int graphicsId = tempNode.getGraphicsId();
				String strGuard = ((Transition)tempLink).getGuardCondition();
				// A missing guard always evaluates to true.
				if (strGuard == null)
				{
					strGuard = "true";
					iDefaultGuardCount++;
				}
				else if (strGuard.trim().length() == 0)
				{
					strGuard = "true";
					iDefaultGuardCount++;
				}
                int graphicsId1 = tempLink.getGraphicsId();
				strCaseBuffer.append(
					c
						+ "//**+**+** gencode marker:"
						+ " "
						+ "begin BRANCH "
						+ buildMarkerUId(cwModelDLMMethod, tempLink)
						+ ".");
				strCaseBuffer.append(NEWLINE);
				strCaseBuffer.append(
					c
						+ "_bc["
						+ branchIdx
						+ "]"
						+ " "
						+ "="
						+ " "
						+ "("
						+ strGuard
						+ ")"
						+ ";");
				strCaseBuffer.append(NEWLINE);
				strCaseBuffer.append(
					c
						+ "//**+**+** gencode marker:"
						+ " "
						+ "end BRANCH "
						+ buildMarkerUId(cwModelDLMMethod, tempLink)
						+ ".");
				strCaseBuffer.append(NEWLINE);
				branchIdx++;
			}
		}
		strCaseBuffer.append(NEWLINE);
	}

	/*
	* Print out the current exception information.
	* The current exception is the exceptions defined "TO" the current cwModelNode.
	*/
	protected void genActionCurrentException(
		String c,
		Vector linkSet,
		String exp)
	{
		for (int i = 0; i < linkSet.size(); i++)
		{
			ModelLink cwModelLink = (ModelLink) linkSet.elementAt(i);
			// Only the first incoming exception link matters. Its presence alone makes
			// currentException and currentExceptionMessage available to the node's code, and the
			// method returns right after declaring them once.
			if ((cwModelLink instanceof Transition)
				&& (((Transition)cwModelLink).getLinkType() == Transition.EXCEPTION))
			{
				strCaseBuffer.append(c + "// Current exception message.");
				strCaseBuffer.append(NEWLINE);
				strCaseBuffer.append(
					c + "String" + "\t" + "" + "currentExceptionMessage" + " " + "=" + " " + "_currCC.exceptionMsg" + ";");
				strCaseBuffer.append(NEWLINE);
				strCaseBuffer.append(
					c
						+ exp
						+ " "
						+ "currentException"
						+ " "
						+ "="
						+ " "
						+ "_currCC.exceptionObject"
						+ ";");
				strCaseBuffer.append(NEWLINE);
				return;
			}
		}
	}

	private void genActionCodeFragment(String c, Action action)
		throws CodeException
	{
		String methodIndent = c + "    ";

		strCaseBuffer.append(
			methodIndent + genTransformationMethodCall(action) + NEWLINE);

		// The call is buffered first, then the method it calls is queued. compile prints all
		// queued methods after the per-method code, and their names are unique per graphics id.
		createActionNodeMethodTemplate(action);

	}

	/*
	 * Generates the code that registers the exception links of a node and
	 * hands the exception to _codeException.
	 */
	private void genException(
		String c,
		ModelNode cwActionNode,
		Vector outgoingLinks,
		ModelNode _enclosingNode)
	{
		int _enclosingNodeID =
			(_enclosingNode == null) ? -1 : _enclosingNode.getGraphicsId();
		// Print out the name and then the exception id that can be used by
		// the autogen code to examine paths leading from error situations.
		int iExceptionID = 0;
		for (int i = 0; i < outgoingLinks.size(); i++)
		{
			ModelLink outgoingLink =
				(ModelLink) outgoingLinks.elementAt(i);
			if ((outgoingLink instanceof Transition)
				&& (((Transition)outgoingLink).getLinkType()) == Transition.EXCEPTION)
			{
				String exp_name = ((Transition)outgoingLink).getExceptionName();
				int exp_next =
					((Transition)outgoingLink).getTarget().getGraphicsId();
				strCaseBuffer.append(
					c + "_exp[" + iExceptionID + "]" + " " + "=" + " " + exp_name + ";");
				strCaseBuffer.append(NEWLINE);
				strCaseBuffer.append(
					c + "_expHdl[" + iExceptionID + "]" + " " + "=" + " " + exp_next + ";");
				strCaseBuffer.append(NEWLINE);
				iExceptionID++;
			}
		}
		int _enclosingParentNodeId;
		ModelNode cwParentNode =
			getParentNode(_enclosingNode, cwModelDLMMethod);
		_enclosingParentNodeId =
			(cwParentNode == null) ? -1 : cwParentNode.getGraphicsId();
		strCaseBuffer.append(
			c
				+ "_codeException"
				+ "("
				+ "e"
				+ ", "
				+ "_exp"
				+ ", "
				+ "_expHdl"
				+ ", "
				+ iExceptionID
				+ ", "
				+ "_currCC"
				+ ", "
				+ _enclosingParentNodeId
				+ ", "
				+ " curLabel"
				+ ")"
				+ ";");
		strCaseBuffer.append(NEWLINE);
	}

	/*
	* Enables branching to a state based on the output value of the
	* "evaluate node guard..." call.
	* Since we may use curLabel to transform types we need to keep
	* track of prevLabel to determine that type transforms are necessary.
	*/
	private void genActionBranching(
		String c,
		Vector linkSet,
		ModelNode _enclosingNode)
	{
		String label = null;
		ModelNode cwModelNode;
		int branchCount = 0;
		for (int i = 0; i < linkSet.size(); i++)
		{
			ModelLink cwModelLink = (ModelLink) linkSet.elementAt(i);
			// Type-0 links are the normal transitions; type-1 links carry an exception name and a
			// handler target.
			if ((cwModelLink instanceof Transition)
				&& (((Transition)cwModelLink).getLinkType() == Transition.NORMAL))
			{
				cwModelNode = ((Transition)cwModelLink).getTarget();
				int tempInt = cwModelNode.getGraphicsId();
				label = cwModelNode.getLabel();
				if (label == null)
				{
					strCaseBuffer.append(c + "curLabel = null" + ";" + NEWLINE);
				}
				else
				{
					strCaseBuffer.append(
						c + "curLabel =" + " " + "\"" + label + "\"" + ";");
					strCaseBuffer.append(NEWLINE);
				}
				// The target's graphics id is the case number that _codeBranch jumps to when the
				// matching _bc entry is chosen.
				strCaseBuffer.append(c + "_bcNext[" + branchCount + "]" + " " + "=" + " " + tempInt + ";");
				strCaseBuffer.append(NEWLINE);
				branchCount++;
			}
		}
		// Pass the previous label only when one is known.
		if (prevLabel == null)
		{
			strCaseBuffer.append(
				c + "_codeBranch(_bc, _bcNext," + " " + branchCount + "," + " " + "_currCC)" + ";");
			strCaseBuffer.append(NEWLINE);
		}
		else
		{
			strCaseBuffer.append(
				c
					+ "_codeBranch(_bc, _bcNext,"
					+ " "
					+ branchCount
					+ ","
					+ " "
					+ "_currCC,"
					+ " "
					+ "\""
					+ prevLabel
					+ "\""
					+ ")"
					+ ";");
			strCaseBuffer.append(NEWLINE);
		}
		// This keeps the label of the last type-0 target, in link order, for the next node that
		// branches. It is null if that target had no label.
		prevLabel = label;
	}

	/**
	 *  Handle a dynamically discovered compilation error (not discovered at UI time).
	 *  This happens when code fragments are inserted directly
	 *  into the generated file - a parse error in these fragments is undetectable at 
	 *  design time.
	 *  
	 *  The location information contains line number. Each code fragment is preceded
	 *  and followed by a pair of markers containing the location information,
	 *  which can be used to adjust the line number to match the design time entity.
	 *  
	 */
	private void handleCompileErrorString(
		String mapFileName,
		String lineNumberString,
		String errorMessage)
	{
		// The compiler reports the error line as text; a non-numeric value throws
		// NumberFormatException here, which nothing in this method catches.
		final int errorLineNumber = Integer.valueOf(lineNumberString).intValue();
		int lineCounter = 0;
		String errLocation;
		// The two stacks are pushed and popped together, so their tops always describe the same
		// marker: its text and its line number in the generated file.
		Stack locationTextStack = new Stack();
		Stack locationLineStack = new Stack();
		InputStreamReader mapIn;
		BufferedReader mapBufferedReader;
		try
		{
			// If the generated file cannot be opened, no message is added and the caller keeps
			// only the original compiler error.
			File mapFile = new File(mapFileName);
			mapIn = new InputStreamReader(new FileInputStream(mapFile));
			mapBufferedReader = new BufferedReader(mapIn);
		}
		catch (IOException e)
		{
			// Ignore - without the file the only option is to return the original error.
			return;
		}
		String sourceLine;
		try
		{
			// Scan through each line of the code and record the recent line with location marker line.
			while ((sourceLine = mapBufferedReader.readLine()) != null)
			{
				lineCounter++;
				// Scanning stops before the error line itself, so only markers that open strictly
				// above the error can enclose it.
				if (lineCounter >= errorLineNumber)
					break;
				// A "begin" marker opens a generated section. Because sections nest (a BRANCH
				// inside a STATE, for example), a stack is used, so the innermost open section
				// ends up on top.
				int iMarkerPos = sourceLine.indexOf("//**+**+** gencode marker: begin");
				if (iMarkerPos > -1)
				{
					// Record the marker line contents.
					locationTextStack.push(sourceLine);
					locationLineStack.push(new Integer(lineCounter));
				}
				// An "end" marker closes the innermost open section. An end with no matching begin
				// is tolerated rather than treated as a failure.
				iMarkerPos = sourceLine.indexOf("//**+**+** gencode marker: end");
				if (iMarkerPos > -1)
				{
					try
					{
						// Good code has before and after marker lines.
						locationTextStack.pop();
						locationLineStack.pop();
					}
					catch (EmptyStackException e)
					{
						// Bad code marker
					}
				}
			}
			mapBufferedReader.close();
			mapIn.close();
		}
		catch (IOException e)
		{
			return;
		}
		// Without an enclosing marker the last line read is parsed.
		String locationLine = sourceLine;
		int locationLineNumber = 0;
		try
		{
			// With no enclosing marker on the stack, the catch records an "Internal error"
			// message. Parsing still continues, using the fallback line and a marker line number
			// of 0.
			locationLine = (String)locationTextStack.pop();
			locationLineNumber = ((Integer)locationLineStack.pop()).intValue();
		}
		catch (EmptyStackException e)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Compilation",
				NO_NODE_ID,
				"Internal error at line " 
					+ lineNumberString 
					+ ", "
					+ errorMessage,
				null);			
		}
		locationLine = locationLine.trim();
		java.util.StringTokenizer lineTokens = new StringTokenizer(locationLine, " ");
		try
		{
			// Get first 4 markers and ignore.
			lineTokens.nextToken();
			lineTokens.nextToken();
			lineTokens.nextToken();
			lineTokens.nextToken();
			// The line offset inside the user's fragment is the distance from its begin marker.
			// For example, an error on line 120 with the marker on line 100 is reported as line
			// 20.
			String markerType = lineTokens.nextToken();
			// Get the line location within the original section of code by measuring its distance
			// from the preceding marker line.
			int errorRelativeLineNumber = errorLineNumber - locationLineNumber;
			// Create the actual error location.
			if (markerType.equals("CODE"))
			{
				// CODE markers carry the text produced by buildErrorLabel:
				// "entity<TAB>nodeId<TAB>label.". Switching the delimiter to tab and then to "."
				// pulls out those three parts in order.
				String objectId = lineTokens.nextToken(UI_DELIM).trim();
				String nodeId = lineTokens.nextToken().trim();
				errLocation = objectId + UI_DELIM + nodeId + UI_DELIM + lineTokens.nextToken(".").trim();
				addCompileMessage(
					nodeId,
					strDisplayName,
					NO_NODE_ID,
					formatError(
						errLocation,
						errorRelativeLineNumber,
						errorMessage),
					null);
			}
			else if (markerType.equals("USER-IMPORTS"))
			{
				addCompileMessage(
					"User Import",
					NO_NODE_ID,
					formatError(
						"",
						errorRelativeLineNumber,
						errorMessage),
					null);
			}
			else if (markerType.equals("USER-DECLARATION-DLM"))
			{
				addCompileMessage(
					strDisplayName,
					NO_NODE_ID,
					formatError(
						"",
						errorRelativeLineNumber,
						errorMessage),
					null);
			}
			else if (markerType.equals("USER-DECLARATION-METHOD"))
			{
				addCompileMessage(
					"Method Declaration",
					NO_NODE_ID,
					formatError(
						"",
						errorRelativeLineNumber,
						errorMessage),
					null);
			}
			else if (markerType.equals("SERVICE-PORT"))
			{
				addCompileMessage(
					"Service Node",
					NO_NODE_ID,
					formatError(
						lineTokens.nextToken("."),
						errorRelativeLineNumber,
						errorMessage),
					null);
			}
			else if (markerType.equals("BRANCH"))
			{
				addCompileMessage(
					"Transition Evaluation",
					NO_NODE_ID,
					formatError(
						lineTokens.nextToken("."),
						errorRelativeLineNumber,
						errorMessage),
					null);
			}
			else
			{
				bIsCompilationSucceed = false;
				addReturnMessage(
					"Compilation",
					NO_NODE_ID,
					"Internal error at line"
						 + lineNumberString
						 + ", "
						 + errorMessage,
					null);
			}
		}
		catch (NoSuchElementException e)
		{
			bIsCompilationSucceed = false;
			addReturnMessage(
				"Compilation",
				NO_NODE_ID,
				"Internal error: unable to parse code location. Original error at line"
					+ lineNumberString
					+ ", "
					+ errorMessage,
				null);
			
		}
	}

	/** Construct the mapName/node label string. **/
	private String buildErrorLabel(ModelNode cwModelNode)
	{
		String errLabel = cwModelNode.getLabel();
		// Only the part after the last dot is kept. For example, the label "a.b.c" gives "c".
		int iLastDotPos = errLabel.lastIndexOf('.');
		if (iLastDotPos == -1)
			errLabel = errLabel;
		else
			errLabel = (errLabel.substring(iLastDotPos + 1));
		// This produces "entity<TAB>id<TAB>label." The trailing "." ends the label token when the
		// error parser tokenizes on ".".
		return entityName + UI_DELIM + cwModelNode.getGraphicsId() + UI_DELIM + errLabel + END_CODEMARKER;
	}
	
	private void addCompileMessage(
		String message, 
		int _nodeId, 
		String errorDescription, 
		ModelActivityElement modelElement
		)
	{
		addCompileMessage(UNSORTED_KEY, message, _nodeId, errorDescription, modelElement);
	}

	private void addCompileMessage(
		String key,
		String message,
		int _nodeId,
		String errorDescription,
		ModelActivityElement modelElement)
	{
		bIsCompilationSucceed = false;
		// Compile messages always mark compilation as failed and are prefixed with a tab so they
		// line up as a separate column.
		addSortedMessage(key, UI_DELIM + message, _nodeId, errorDescription, modelElement);
	}
	
	private String formatError(String nodeLocation, int line, String errorMessage)
	{
		return nodeLocation 
				+ UI_DELIM
				+ "line "
				+ line
				+ ", "
				+ errorMessage;
	}
	
	private void addReturnMessage(
		String message, 
		int _nodeId, 
		String errorDescription, 
		ModelActivityElement modelElement
		)
	{
		addSortedMessage(UNSORTED_KEY, message, _nodeId, errorDescription, modelElement);
	}

	private void addSortedMessage(
			String key,
			String message,
			int graphicsId,
			String errorDescription,
			ModelActivityElement modelElement)
	{
		String fullMessage;
		// Messages without a node id skip the marker lookup. With an id, modelElement is passed to
		// buildMarkerUId.
		if (graphicsId == NO_NODE_ID)
			fullMessage = message + UI_DELIM + errorDescription;
		else
		{
			String uId =
				buildMarkerUId(cwModelDLMMethod, modelElement);
			fullMessage = message + ": " + uId + "; " + errorDescription;
		}
		Vector messages;
		
		// Messages are grouped by key in a TreeMap, so getErrors returns the groups in key order
		// and each group in insertion order.
		if (mKeyedErrors.containsKey(key))
			messages = (Vector)mKeyedErrors.get(key);
		else
		{
			messages = new Vector();
			mKeyedErrors.put(key, messages);
		}
		messages.add(fullMessage);
	}

	
	public Enumeration getErrors()
	{
		// Flatten the grouped messages in key order.
		Vector returnVector = new Vector();
		// The grouped messages are flattened into one enumeration that follows the map's key
		// order.
		for (Map.Entry entry : (Set<Map.Entry>) mKeyedErrors.entrySet())
		{
			returnVector.addAll((Vector)entry.getValue());
		}

		return returnVector.elements();
	}

	public static void main(String[] args)
	{
		System.out.println("DLMTest begin");
		System.out.println("DLMTest end");
	}

	/**
	 * Create a Code template for the method which is the 
	 * transformation of the node.
	 * @param action The action being operated on. 
	 * @return None
	 * 
	 * Takes the action node, method and parameter information 
	 * and generates the code for the method.
	 */
	private void createActionNodeMethodTemplate(Action action) throws CodeException
	{
	    //Let's create the method template
	    String methodName = 
	        TRANSFORMATION_METHOD_NAME_PREFIX + action.getGraphicsId();
	    String methodSignatureText = "protected void " + methodName;
	    Code methodSignature = new Code(methodSignatureText);
	    Vector inputParameterList = cwModelDLMMethod.getInputParms();
	    String inputParameterString = "";
	    for(int i = 0, limit = inputParameterList.size(); i < limit; i++)
	    {
	        ModelDLMParmReference p = 
	            (ModelDLMParmReference)inputParameterList.elementAt(i);
	        inputParameterString = 
	            inputParameterString + "BusObj " + p.getParmVarName() + ", ";
	    }
	    Vector outputParameterList = cwModelDLMMethod.getOutputParms();
	    String outputParameterString = "";
	    for(int i = 0, limit = outputParameterList.size(); i < limit; i++)
	    {
	        ModelDLMParmReference p = 
	            (ModelDLMParmReference)outputParameterList.elementAt(i);
	        outputParameterString = 
	            outputParameterString + "BusObj " + p.getParmVarName() + ", ";
	    }
	    // The parameter order here (inputs, outputs, then strInitiator, cwGenericBO, cwMapCtx)
	    // must match genTransformationMethodCall. It must also match _transform's parameters,
	    // because the call is made from inside _transform.
	    Code methodParameters = new Code(
	            "(" 
	            + inputParameterString
	            + outputParameterString
	            + "String strInitiator, "
	            + "BusObj cwGenericBO, "
	            + "MapExeContext cwMapCtx"
	            + ")",
	            //This need to be here to compensate for the fact the method is
	            //at a higher indent level in the template than in the strCaseBuffer
	            Code.INDENT + Code.INDENT
	            );
	    Code methodThrows = new Code("throws Exception", Code.INDENT);
	    
	    //Check whether we have an implementation, although we should have
	    CodeFragment implementation = action.getImplementation();
	    String actionSequence = null;
	    if(implementation != null)
	    {
	        actionSequence = implementation.getActionSequence();
	    }
	    Code internalCode = null;
	    // With no implementation or no action sequence, the method is still generated, with an
	    // empty body, so the generated call always has a target.
	    if(actionSequence == null)
	    {    
	        //Just provide an empty body for the method here
	        internalCode = null;
	    }
	    else
	    {
		    Vector codeLineSet = new Vector();
		    int NULL_OFFSET = -1;
			int lineOffset = 0;
			int lineEnd;
		    action.getGraphicsId();
			// The begin/end CODE markers around the user's lines are what handleCompileErrorString
			// uses to map a compile error back to this node.
			codeLineSet.addElement(
				new Code(
					"//**+**+** gencode marker: begin CODE "
						+ buildErrorLabel(action)));
			// Create a LineCode for each line of code
			while ((lineEnd = actionSequence.indexOf(NEWLINE, lineOffset)) != NULL_OFFSET)
			{
				codeLineSet.addElement(new Code(actionSequence.substring(lineOffset, lineEnd)));
				lineOffset = lineEnd + NEWLINE.length();
			}
			// Add last line
			codeLineSet.addElement(new Code(actionSequence.substring(lineOffset)));
			codeLineSet.addElement(
				new Code(
					"//**+**+** gencode marker: end CODE "
						+ buildErrorLabel(action)));
			// Create a Code structure for the block of lines		
			Code[] lineArray = new Code[codeLineSet.size()];
			codeLineSet.copyInto(lineArray);
			internalCode = new Code(lineArray, Code.INDENT);
	    }
	    Code[] bodyContents = {
	            new Code("{"),
	            internalCode,
	            new Code("}")
	    };
	    Code methodBody = new Code(bodyContents);
	    
	    //This comments will be generated at the top of the method
	    String[] methodComments = {
	            "Transformation method for step " + action.getGraphicsId()};

	    //Create method template using above content, add to transformation list
	    Code[] newMethod = {
	            new Comments(methodComments),
	            methodSignature,
	            methodParameters,
	            methodThrows,
	            methodBody
	    };
	    Code newMethodTemplate = new Code(newMethod);
	    this.transformationMethodTemplates.addElement(newMethodTemplate);
	}
	
	/**
	 * Generates the code to make a call to the 
	 * transformation method 
	 * @param action The action being operated on. 
	 * @return The generated call.
	 * 
	 */
    private String genTransformationMethodCall(Action action) 
    	throws CodeException
    {
	    Vector inputParameterList = cwModelDLMMethod.getInputParms();
	    String inputParameterString = "";
	    for(int i = 0, limit = inputParameterList.size(); i < limit; i++)
	    {
	        ModelDLMParmReference p = 
	            (ModelDLMParmReference)inputParameterList.elementAt(i);
	        inputParameterString = 
	            inputParameterString + p.getParmVarName() + ", ";
	    }
	    Vector outputParameterList = cwModelDLMMethod.getOutputParms();
	    String outputParameterString = "";
	    for(int i = 0, limit = outputParameterList.size(); i < limit; i++)
	    {
	        ModelDLMParmReference p = 
	            (ModelDLMParmReference)outputParameterList.elementAt(i);
	        outputParameterString = 
	            outputParameterString + p.getParmVarName() + ", ";
	    }
	    // The arguments are passed in the same order the template declares them.
	    Code methodCall = new Code(
	            TRANSFORMATION_METHOD_NAME_PREFIX 
	            		+ action.getGraphicsId() 
	            		+ "(" 
	            		+ inputParameterString
	            		+ outputParameterString
	            		+ "strInitiator, "
	            		+ "cwGenericBO, "
	            		+ "cwMapCtx"
	            		+ ")"
	            		+ ";"
	        );
	    //We do not need to tab in `cause this is already in place `cause it's a case statement
	    return methodCall.generateCode();
    }
}
