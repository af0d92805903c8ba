/*
 * These tests build map methods as graphs of numbered nodes joined by transitions and wrap them in
 * a ModelDLM named OrderMap. DLMClassGenerator turns that model into OrderMap.java under
 * user.home, with each action's code fragment pasted in as Java. user.home is pointed at a
 * temporary folder before each test and restored after, since both the generator and run read it.
 * Some tests only inspect the written source or the reported errors. Others go through run, which
 * compiles the source with the system Java compiler and sets up CxContext's static spec directory
 * and runtime state. run then executes one method through DLMManager on a fixed order and returns
 * its first output object.
 */
package model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

import javax.tools.ToolProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import Collaboration.BusObj;
import DLM.DLMManager;
import Model.Action;
import Model.CodeFragment;
import Model.DLMClassGenerator;
import Model.ModelDLM;
import Model.ModelDLMMethod;
import Model.ModelDLMParmReference;
import Model.ModelDiagram;
import Model.ModelVersion;
import Model.RepeatedActivity;
import Model.Transition;
import PrineVel.BusObjSpec;
import PrineVel.BusObjSpecDirectory;
import PrineVel.CxContext;
import PrineVel.CxExecutionContext;
import PrineVel.CxObjectAttr;
import PrineVel.Dtp.MapExeContext;
import PrineVel.Grammar.NameValuePair;
import PrineVel.Tracing.Trace;
import PrineVel.Translators.TranslatableAttribute;
import PrineVel.xbom.model.BusObjSpecAttribute;
import PrineVel.xbom.model.BusObjSpecDefinition;
import Server.RepositoryServices.ReposDLM;

/**
 * The map class generator writes the Java source of a map from its model, to
 * user.home/DLMs/classes/NativeMaps, where the server compiles it and runs the class.
 */
public class DLMClassGeneratorTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/**
	 * Saved so restoreHome can put back the JVM's real home after each test.
	 */
	private String oldHome;

	@Before
	public void setHome() {
		oldHome = System.getProperty("user.home");
		System.setProperty("user.home", home.getRoot().getPath());
	}

	@After
	public void restoreHome() {
		System.setProperty("user.home", oldHome);
	}

	/**
	 * Builds Start(1) → Copy.Id(2) → End(3) with transitions 4 and 5. In addLink, -1 marks a
	 * top-level link; the iterating helper passes the container node's id instead. With
	 * withInitial false, node 2 has nothing to start from.
	 */
	private static ModelDLMMethod method(boolean withInitial) throws Exception {
		ModelDLMMethod m = new ModelDLMMethod();
		m.setEntityName("transform");
		if (withInitial)
			m.addNode(ModelDiagram.INITIAL, 1, "Start");
		m.addNode(ModelDiagram.ACTION, 2, "Copy.Id");
		m.addNode(ModelDiagram.SUCCESSEND, 3, "End");
		m.addLink(ModelDiagram.TRANSITION, 4, -1, 1, 2);
		m.addLink(ModelDiagram.TRANSITION, 5, -1, 2, 3);
		((Action) m.getNode(2)).setImplementation(new CodeFragment("ObjOrder_out.set(\"Id\", ObjOrder_in.get(\"Id\"));"));
		// Input and output are both of type Order; these names are the variables the action code
		// uses.
		m.addInputParm(new ModelDLMParmReference("ObjOrder_in", "Order", 0));
		m.addOutputParm(new ModelDLMParmReference("ObjOrder_out", "Order", 0));
		return m;
	}

	@Test
	public void writesTheMapClassWithTheUserCodeOfEachAction() throws Exception {
		ModelDLM map = new ModelDLM("OrderMap", new ModelVersion("1.0.0"), null);
		map.addDLMMethod(method(true));
		DLMClassGenerator generator = new DLMClassGenerator(map);
		// compile(false) reports success, and the generator writes the source file read below.
		assertTrue(generator.compile(false));
		assertEquals(Collections.emptyList(), Collections.list(generator.getErrors()));
		String code = new String(Files.readAllBytes(new File(home.getRoot(), "DLMs/classes/NativeMaps/OrderMap.java").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(code.contains("package NativeMaps;"));
		assertTrue(code.contains("public class OrderMap extends BaseDLM {"));
		// The dispatcher maps the method name to its index 0.
		assertTrue(code.contains("htMethodDispatcher.put(\"transform\", new Integer(0));"));
		assertTrue(code.contains("ObjOrder_in = (BusObj)rInputObjects[0];"));
		// The generated method for an action is named after the action's node id, 2 here.
		assertTrue(code.contains("transformation2(ObjOrder_in, ObjOrder_out, strInitiator, cwGenericBO, cwMapCtx);"));
		// (?s) lets . match newlines. The pattern requires the signature of transformation2, then
		// a begin CODE marker with the map name, node id and label suffix separated by tabs, then
		// the fragment itself.
		assertTrue(code, code.matches("(?s).*protected void transformation2\\s*\\(BusObj ObjOrder_in, BusObj ObjOrder_out, "
				+ "String strInitiator, BusObj cwGenericBO, MapExeContext cwMapCtx\\).*begin CODE OrderMap\t2\tId\\.\\s+"
				+ "ObjOrder_out.set\\(\"Id\", ObjOrder_in.get\\(\"Id\"\\)\\);.*"));
	}

	@Test
	public void reportsAMethodWithoutInitialNode() throws Exception {
		ModelDLM map = new ModelDLM("OrderMap", new ModelVersion("1.0.0"), null);
		map.addDLMMethod(method(false));
		DLMClassGenerator generator = new DLMClassGenerator(map);
		// The result of compile is ignored here; the test checks only the error list.
		generator.compile(false);
		assertEquals(Collections.singletonList("Method Error: transform; Method 'transform' has no initial node defined."),
				Collections.list(generator.getErrors()));
	}

	/** Copy.Id, then a fork into A and B, whose join goes on to C: each appends its letter to the Id. */
	@Test
	public void theCompiledMapRunsEachNodeOnceThroughAForkAndItsJoin() throws Exception {
		ModelDLMMethod m = new ModelDLMMethod();
		m.setEntityName("transform");
		m.addNode(ModelDiagram.INITIAL, 1, "Start");
		m.addNode(ModelDiagram.ACTION, 2, "Copy.Id");
		m.addNode(ModelDiagram.FORK, 3, "Fork");
		m.addNode(ModelDiagram.ACTION, 4, "A.Id");
		m.addNode(ModelDiagram.ACTION, 5, "B.Id");
		m.addNode(ModelDiagram.JOIN, 6, "Join");
		m.addNode(ModelDiagram.ACTION, 7, "C.Id");
		m.addNode(ModelDiagram.SUCCESSEND, 8, "End");
		// Each pair is a from and to node id. The links get ids 10 to 17.
		int[][] links = { { 1, 2 }, { 2, 3 }, { 3, 4 }, { 3, 5 }, { 4, 6 }, { 5, 6 }, { 6, 7 }, { 7, 8 } };
		for (int i = 0; i < links.length; i++)
			m.addLink(ModelDiagram.TRANSITION, 10 + i, -1, links[i][0], links[i][1]);
		((Action) m.getNode(2)).setImplementation(new CodeFragment("ObjOrder_out.set(\"Id\", ObjOrder_in.get(\"Id\"));"));
		// Nodes 4, 5 and 7 append a, b and c, taken from "abc" by index.
		int[] appending = { 4, 5, 7 };
		for (int i = 0; i < appending.length; i++)
			((Action) m.getNode(appending[i])).setImplementation(new CodeFragment(
					"ObjOrder_out.set(\"Id\", ObjOrder_out.getString(\"Id\") + \"" + "abc".charAt(i) + "\");"));
		m.addInputParm(new ModelDLMParmReference("ObjOrder_in", "Order", 0));
		m.addOutputParm(new ModelDLMParmReference("ObjOrder_out", "Order", 0));
		// Copy.Id gives A-17. A then makes A-17a, B makes A-17ab, and after the join C makes
		// A-17abc. Running any node twice, such as C once per joined branch, would add letters.
		assertEquals("A-17abc", run(m).getString("Id"));
	}

	/** Copy.Id, then an iterator of the given type over obj, whose body appends what the code gives. */
	private static ModelDLMMethod iterating(String type, String obj, String declaration, String code) throws Exception {
		ModelDLMMethod m = method(true);
		// Removes the direct Copy.Id → End link 5 so the repeated activity 6 can sit between them
		// through links 10 and 11.
		m.removeLink(5);
		m.addNode(ModelDiagram.REPEATEDACTIVITY, 6, "Each");
		// The fourth argument puts nodes 7 to 9 inside node 6. Links 12 and 13 carry 6 as their
		// container to match.
		m.addNode(ModelDiagram.INITIAL, 7, "Begin", 6);
		m.addNode(ModelDiagram.ACTION, 8, "Append.Id", 6);
		m.addNode(ModelDiagram.SUCCESSEND, 9, "Done", 6);
		m.addLink(ModelDiagram.TRANSITION, 10, -1, 2, 6);
		m.addLink(ModelDiagram.TRANSITION, 11, -1, 6, 3);
		m.addLink(ModelDiagram.TRANSITION, 12, 6, 7, 8);
		m.addLink(ModelDiagram.TRANSITION, 13, 6, 8, 9);
		RepeatedActivity each = (RepeatedActivity) m.getNode(6);
		each.setIteratorType(type);
		each.setIteratorBusinessObj(obj);
		each.setIteratorVariable("each");
		// The declaration block declares the iterator variable each with the type the body
		// expects.
		m.setDeclarationBlock(declaration);
		((Action) m.getNode(8)).setImplementation(new CodeFragment(
				"ObjOrder_out.set(\"Id\", ObjOrder_out.getString(\"Id\") + " + code + ");"));
		return m;
	}

	@Test
	public void theIteratorRunsItsBodyForEachChildObjectOfTheArray() throws Exception {
		// Iterator type "1" over the Lines array runs the body once per child, appending the child
		// Ids x and y to A-17.
		assertEquals("A-17xy", run(iterating("1", "ObjOrder_in.Lines", "BusObj each;", "each.getString(\"Id\")")).getString("Id"));
	}

	@Test
	public void theIteratorRunsItsBodyForEachAttributeName() throws Exception {
		// Iterator type "0" over the order runs the body once per attribute name: Id, then Lines.
		assertEquals("A-17IdLines", run(iterating("0", "ObjOrder_in", "Object each;", "each")).getString("Id"));
	}

	/** Copy.Id throws; its exception link leads to Fix.Id, which goes on to the end. */
	@Test
	public void anExceptionLinkOfAnActionHandsItsExceptionToTheHandler() throws Exception {
		ModelDLMMethod m = method(true);
		m.addNode(ModelDiagram.ACTION, 6, "Fix.Id");
		// Node 2 keeps its normal link 5 to End and gains link 7 to Fix.Id, which link 8 joins
		// back to End.
		m.addLink(ModelDiagram.TRANSITION, 7, -1, 2, 6);
		m.addLink(ModelDiagram.TRANSITION, 8, -1, 6, 3);
		((Transition) m.getLink(7)).setLinkType(Transition.EXCEPTION);
		((Transition) m.getLink(7)).setExceptionName("\"OrderException\"");
		((Action) m.getNode(2)).setImplementation(new CodeFragment("throw new RunTimeEntityException(\"OrderException\", \"no Id\");"));
		((Action) m.getNode(6)).setImplementation(new CodeFragment("ObjOrder_out.set(\"Id\", \"fixed\");"));
		assertEquals("fixed", run(m).getString("Id"));
	}

	/** A map of two methods: the second, tag, runs its own action on its own parameters. */
	@Test
	public void eachMethodOfAMapRunsItsOwnNodes() throws Exception {
		// tag uses its own node ids 11 to 15 and its own parameter names, so the two methods do
		// not clash in one class.
		ModelDLMMethod tag = new ModelDLMMethod();
		tag.setEntityName("tag");
		tag.addNode(ModelDiagram.INITIAL, 11, "Start");
		tag.addNode(ModelDiagram.ACTION, 12, "Tag.Id");
		tag.addNode(ModelDiagram.SUCCESSEND, 13, "End");
		tag.addLink(ModelDiagram.TRANSITION, 14, -1, 11, 12);
		tag.addLink(ModelDiagram.TRANSITION, 15, -1, 12, 13);
		((Action) tag.getNode(12)).setImplementation(new CodeFragment("ObjTagged.set(\"Id\", ObjPlain.getString(\"Id\") + \"!\");"));
		tag.addInputParm(new ModelDLMParmReference("ObjPlain", "Order", 0));
		tag.addOutputParm(new ModelDLMParmReference("ObjTagged", "Order", 0));
		// The map holds transform and tag, and only tag runs: A-17 plus "!".
		assertEquals("A-17!", run("tag", method(true), tag).getString("Id"));
	}

	private static BusObj run(ModelDLMMethod m) throws Exception {
		return run("transform", m);
	}

	/**
	 * Compiles the map of the methods as the server does, and runs the named one on an order A-17
	 * with the lines x and y.
	 */
	private static BusObj run(String name, ModelDLMMethod... methods) throws Exception {
		// The name and version must match the ReposDLM that DLMManager is given below.
		ModelDLM map = new ModelDLM("OrderMap", new ModelVersion("1.0.0"), null);
		for (int i = 0; i < methods.length; i++)
			map.addDLMMethod(methods[i]);
		assertTrue(new DLMClassGenerator(map).compile(false));
		File source = new File(System.getProperty("user.home"), "DLMs/classes/NativeMaps/OrderMap.java");
		ByteArrayOutputStream messages = new ByteArrayOutputStream();
		// Compiles with the test's classpath so the generated class resolves its imports. Without
		// -d, the class file is written next to the source. The compiler's messages become the
		// failure text.
		assertEquals(messages.toString(), 0, ToolProvider.getSystemJavaCompiler().run(null, messages, messages, "-encoding",
				"UTF8", "-classpath", System.getProperty("java.class.path"), source.getPath()));

		BusObjSpecDefinition order = new BusObjSpecDefinition("Order", "1.0.0");
		// Order has Id at position 0 and Lines at position 1. Lines is of type Line with
		// cardinality n, which lets the order hold several lines.
		order.addAttribute(new BusObjSpecAttribute(new CxObjectAttr("Id", "String"), 0));
		TranslatableAttribute lines = new TranslatableAttribute("Lines", "Line");
		lines.addField(new NameValuePair("Cardinality", "n"));
		order.addAttribute(new BusObjSpecAttribute(lines, 1));
		BusObjSpecDefinition line = new BusObjSpecDefinition("Line", "1.0.0");
		line.addAttribute(new BusObjSpecAttribute(new CxObjectAttr("Id", "String"), 0));
		// CxContext is static, so each run replaces the spec directory, and these settings stay in
		// place for later tests in the same JVM.
		CxContext.setSpecDir(new BusObjSpecDirectory());
		CxContext.getSpecDir().insert(new BusObjSpec(order));
		CxContext.getSpecDir().insert(new BusObjSpec(line));
		CxContext.setMapMessaging();
		CxContext.trace = new Trace();
		CxContext.initGlobalDomainStateManager();
		BusObj in = new BusObj("Order");
		in.set("Id", "A-17");
		// setWithCreate creates the Lines children at indexes 0 and 1 as it sets their Ids.
		in.setWithCreate("Lines[0].Id", "x");
		in.setWithCreate("Lines[1].Id", "y");
		CxExecutionContext context = new CxExecutionContext();
		// The generated method receives its MapExeContext through this execution context.
		context.setContext(CxExecutionContext.MAPCONTEXT, new MapExeContext());

		// Executes the method by name with the order as its only input. Element 0 of the result is
		// the first output object.
		Object[] out = new DLMManager(new ReposDLM("OrderMap", "1.0.0", "DLM")).getDLMObject()
				.executeMethod(name, new BusObj[] { in }, context);
		return (BusObj) out[0];
	}
}
