/*
 * Runs a server with the business objects Customer and Client and a collaboration whose class is
 * MapCollaboration, deploys a map package built by the test, loads the map and activates the
 * collaboration, all before the tests. The tests share that server and its sessions and run in
 * name order, so the map service and collaboration runs (a_, b_), the underscore deploy (c_) and
 * the empty-slot error (d_) come before the compile test (z_), which unloads the map. mapPackage
 * generates the map source with DLMClassGenerator under a redirected user.home. It then zips a
 * dependency summary, the XML definition, that source and any message files into the package that
 * the SOAP session deploys.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runners.MethodSorters;

import Model.Action;
import Model.CodeFragment;
import Model.DLMClassGenerator;
import Model.ModelDLM;
import Model.ModelDLMMethod;
import Model.ModelDLMParmReference;
import Model.ModelDiagram;
import Model.ModelVersion;
import PrideTia.IEngine;
import PrideTia.IEngineSessionHelper;
import PrideTia.IReposSession;
import PrideTia.IStringEnumeration;
import PrideTia.NativeMapId;
import PrineVel.metadata.client.FileContent;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.client.ServiceRunReport;
import SydeFen.IAccessEngineHelper;
import SydeFen.IBusinessObject;
import SydeFen.IExecuteCollaborationError;
import SydeFen.IInterchangeAccessSession;
import testsupport.Program;
import tools.NameService;
import tools.RepositoryServerToolsTest;

/**
 * A map deployed into a running server as the design tool sends it (its XML definition and its
 * generated source in a package), compiled by the server with javac and run through the map
 * service and from a collaboration.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MapTest {

	/**
	 * Serves as the server's home and also holds the load file, the packages and the design
	 * directory.
	 */
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * Set once in startServerAndDeployMap and used by every test.
	 */
	private static NameService nameService;
	private static Process server;
	private static IEngine engine;
	private static IInterchangeAccessSession access;
	/**
	 * The map's name and version match the artifact in the deployed package; loading and compiling
	 * both use this id.
	 */
	private static final NativeMapId MAP = new NativeMapId("CustomerToClient", "1.0.0", "");

	@BeforeClass
	public static void startServerAndDeployMap() throws Exception {
		nameService = new NameService();
		server = RepositoryServerToolsTest.startServer(home.getRoot(), nameService);
		File in = new File(home.getRoot(), "bos.in");
		// The Update verb routes to the MapWithEmptySlot scenario, while Create routes to Map.
		String emptySlotVerb = "[Verb]\nName = Update\nSubscribesEvents = true\nScenarioName = MapWithEmptySlot\n[End]\n";
		// Builds the repository copy: the two business objects, a template whose ClassName
		// property is server.MapCollaboration, and the collaboration MapCustomer bound to
		// Access::Inbound.
		Files.write(in.toPath(), ("[ReposCopy]\nVersion = 3.1.0\n[End]\n" + bo("Customer", "CustomerId", "Name") + bo("Client", "Id", "FullName")
				+ "[CollaborationTemplate]\nName = Mapping\nVersion = 1.0.0\n[Property]\nName = PropertyValues\n"
				+ "AttrName = ClassName\nAttrType = 0\nAttrValue = server.MapCollaboration\n[End]\n"
				+ "[BusinessObjectReference]\nName = From\nBusObjType = Customer\n[Verb]\nName = Create\n"
				+ "SubscribesEvents = true\nScenarioName = Map\n[End]\n" + emptySlotVerb + "[End]\n[End]\n"
				+ "[Collaboration]\nName = MapCustomer\nFromTemplate = Mapping\nVersion = 1.0.0\nConfiguredStatus = ACTIVE\n"
				+ "[BusinessObjectReference]\nName = From\nBusObjType = Customer\nBindingRule = Access::Inbound\nIsConfigured = true\n"
				+ "[Verb]\nName = Create\nSubscribesEvents = true\nScenarioName = Map\n[End]\n" + emptySlotVerb + "[End]\n[End]\n")
				.getBytes(StandardCharsets.UTF_8));
		// Loads the file into the server ICS as a separate program, and its output becomes the
		// assertion message if the exit code is not 0.
		Program load = Program.run(home.getRoot(), nameService.jvmOptions(), RepositoryServerToolsTest.class.getName(),
				"ICS", in.getPath());
		assertEquals(load.output, 0, load.exitCode);

		engine = IEngineSessionHelper.narrow(nameService.root.resolve_str("SessionICS")).login("admin", "admin");
		// Deploys the way the design tool does; the report's error message explains a failed
		// deploy.
		ServiceRunReport report = engine.IgetSOAPSession("admin", "admin").deploy(new FileContent(mapPackage()),
				new ProcessingInstructions("deploy", new ArrayList()));
		assertTrue(report.getErrorMessage(), report.isSuccess());
		IReposSession repos = engine.IgetRepositorySession("admin", "admin");
		// The map must be loaded before it can be run, and the collaboration is activated so that
		// access calls reach it.
		repos.IgetNativeMapDefinition(MAP).IloadMap(MAP);
		engine.IloadCollaboration("MapCustomer").Iactivate();
		access = IAccessEngineHelper.narrow(nameService.root.resolve_str("AccessICS")).IgetInterchangeAccessSession("admin", "admin");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// server is still null if the start failed before it was assigned.
		if (server != null)
			server.destroyForcibly().waitFor();
		nameService.stop();
	}

	/**
	 * Example: bo("Client", "Id", "FullName") defines Id as the key, FullName, and ObjectEventId,
	 * with the verbs Create and Update.
	 */
	private static String bo(String name, String key, String other) {
		return "[BusinessObjectDefinition]\nName = " + name + "\nVersion = 1.0.0\n" + attr(key, true) + attr(other, false)
				+ attr("ObjectEventId", false) + "[Verb]\nName = Create\n[End]\n[Verb]\nName = Update\n[End]\n[End]\n";
	}

	private static String attr(String name, boolean key) {
		return "[Attribute]\nName = " + name + "\nType = String\nCardinality = 1\nMaxLength = 255\nIsKey = " + key
				+ "\nIsForeignKey = false\nIsRequired = false\n[End]\n";
	}

	private static File mapPackage() throws Exception {
		// The map sets Client.Id from CustomerId and FullName to Name plus "!", so Name "Bo"
		// becomes "Bo!".
		return mapPackage(home.getRoot(), "CustomerToClient", "Customer", "Client", "ObjClient.set(\"Id\", ObjCustomer.get(\"CustomerId\"));\n"
				+ "ObjClient.set(\"FullName\", ObjCustomer.getString(\"Name\") + \"!\");\n");
	}

	/**
	 * The package of a map from the business object in to out with one action of the code: its
	 * table of contents, its definition and the source that the map generator writes for it, and
	 * the given message files.
	 */
	static File mapPackage(File home, String name, String in, String out, String code, String... messageFiles) throws Exception {
		// Builds the graph start (1), then action (2), then end (3), joined by transitions 4 and
		// 5, and gives node 2 the code.
		ModelDLMMethod m = new ModelDLMMethod();
		m.setEntityName("transform");
		m.addNode(ModelDiagram.INITIAL, 1, "Start");
		m.addNode(ModelDiagram.ACTION, 2, "Copy.Id");
		m.addNode(ModelDiagram.SUCCESSEND, 3, "End");
		m.addLink(ModelDiagram.TRANSITION, 4, -1, 1, 2);
		m.addLink(ModelDiagram.TRANSITION, 5, -1, 2, 3);
		((Action) m.getNode(2)).setImplementation(new CodeFragment(code));
		// Parameter names are "Obj" plus the type, so code for Customer to Client refers to
		// ObjCustomer and ObjClient.
		m.addInputParm(new ModelDLMParmReference("Obj" + in, in, 0));
		m.addOutputParm(new ModelDLMParmReference("Obj" + out, out, 0));
		ModelDLM map = new ModelDLM(name, new ModelVersion("1.0.0"), null);
		map.addDLMMethod(m);
		// The generator writes under the design directory while user.home points there, and the
		// finally block restores the old value for the rest of the run.
		String oldHome = System.getProperty("user.home");
		File design = new File(home, "design");
		System.setProperty("user.home", design.getPath());
		try {
			// The package needs the source that a successful generation leaves under the design
			// directory.
			assertTrue(new DLMClassGenerator(map).compile(false));
		} finally {
			System.setProperty("user.home", oldHome);
		}
		File pkg = new File(home, name + ".jar");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(pkg))) {
			// Declares the map as a NativeMap artifact with version 1.0.0.
			entry(zip, "META-INF/ReposDependency.xml", "<RepositorySummary><artifact name=\"" + name + "\" type=\"NativeMap\""
					+ " version=\"1.0.0\" structureVersion=\"4.2.0\"/></RepositorySummary>");
			// The parameters repeat those of the model method: the input at position 0 and the
			// output at position 0.
			entry(zip, "NativeMap/" + name + ".xml", "<NativeMap><DLMInfo Name=\"" + name + "\" Version=\"1.0.0\">"
					+ "<DLMMethod Name=\"transform\"><Parameter Name=\"Obj" + in + "\" IsInput=\"true\" Position=\"0\" BODName=\"" + in + "\"/>"
					+ "<Parameter Name=\"Obj" + out + "\" IsInput=\"false\" Position=\"0\" BODName=\"" + out + "\"/></DLMMethod></DLMInfo></NativeMap>");
			// Reads the source the generator produced under the redirected home.
			entry(zip, "NativeMap/" + name + ".java", new String(Files.readAllBytes(
					new File(design, "DLMs/classes/NativeMaps/" + name + ".java").toPath()), StandardCharsets.UTF_8));
			// Each message file gets the same fixed content.
			for (String f : messageFiles)
				entry(zip, "NativeMap/" + f, "1\nA message of the map.\n");
		}
		return pkg;
	}

	static void entry(ZipOutputStream zip, String name, String content) throws Exception {
		zip.putNextEntry(new ZipEntry(name));
		zip.write(content.getBytes(StandardCharsets.UTF_8));
		zip.closeEntry();
	}

	/**
	 * Collects the compile messages in the order the enumeration gives them.
	 */
	private static String[] compile() throws Exception {
		IReposSession repos = engine.IgetRepositorySession("admin", "admin");
		IStringEnumeration e = repos.IcompileMap(repos.IgetNativeMapDefinition(MAP));
		List<String> messages = new ArrayList<>();
		while (e.IhasMoreElements())
			messages.add(e.InextElement());
		return messages.toArray(new String[0]);
	}

	/** A map whose name has an underscore deploys with its message file, as the export writes it. */
	@Test
	public void c_aMapWithAnUnderscoreDeploysWithItsMessageFile() throws Exception {
		// Its message file C_C.txt goes in the package, and the server has to place it under
		// DLMs/messages.
		File pkg = mapPackage(home.getRoot(), "C_C", "Customer", "Client", "ObjClient.set(\"Id\", ObjCustomer.get(\"CustomerId\"));\n",
				"C_C.txt");
		ServiceRunReport report = engine.IgetSOAPSession("admin", "admin").deploy(new FileContent(pkg),
				new ProcessingInstructions("deploy", new ArrayList()));
		assertTrue(report.getErrorMessage(), report.isSuccess());
		assertTrue(new File(home.getRoot(), "DLMs/messages/C_C.txt").isFile());
	}

	/** Each compile (which unloads the map) reports its own messages: here the one deprecation warning of the source. */
	@Test
	public void z_eachCompileOfTheDeployedMapReportsItsOwnMessages() throws Exception {
		// The first compile must give exactly one deprecation warning, and an identical second
		// list shows that messages do not carry over from one compile to the next.
		String[] first = compile();
		assertEquals(Arrays.toString(first), 1, first.length);
		assertTrue(first[0], first[0].contains("CustomerToClient.java:") && first[0].contains("warning"));
		assertEquals(Arrays.asList(first), Arrays.asList(compile()));
		assertTrue(new File(home.getRoot(), "DLMs/classes/NativeMaps/CustomerToClient.class").isFile());
	}

	/** A source array with an empty slot after the Customer has one source more than the map, and the map's error says so. */
	@Test
	public void d_anEmptySourceSlotGetsTheMapsMismatchError() throws Exception {
		// The Update verb selects MapWithEmptySlot, which passes the sources Customer and null to
		// a map that takes one source.
		IBusinessObject bo = access.IcreateBusinessObjectWithVerb("Customer", "Update");
		bo.IsetStringAttribute("CustomerId", "c9");
		try {
			access.IexecuteCollaboration("MapCustomer", "From", bo);
			fail("no error");
		} catch (IExecuteCollaborationError e) {
			assertTrue(e.IerrorMessage, e.IerrorMessage.contains("Business objects Customer do not match the source objects Customer of map CustomerToClient"));
		}
	}

	@Test
	public void a_theMapServiceRunsTheLoadedMap() throws Exception {
		// ObjectEventId ev1 has to come through into the Client, as the pattern below requires.
		IBusinessObject bo = access.IcreateBusinessObjectWithVerb("Customer", "Create");
		bo.IsetStringAttribute("CustomerId", "c7");
		bo.IsetStringAttribute("Name", "Ann");
		bo.IsetStringAttribute("ObjectEventId", "ev1");
		// Runs the map directly on the serialized Customer and expects exactly one result.
		String[] out = engine.IgetMapService().IrunSpecificMap("CustomerToClient", "CwMap", new String[] { bo.Iserialize() }, "", "");
		assertEquals(1, out.length);
		// the string form of a Client whose Id, FullName and ObjectEventId are c7, Ann! and ev1
		assertTrue(out[0], out[0].matches("(?s).*Client.*c7.*Ann!.*ev1"));
	}

	@Test
	public void b_aCollaborationRunsTheMap() throws Exception {
		// Create selects the Map scenario, so the Customer's Name comes back as the Client's
		// FullName, "Bo!".
		IBusinessObject bo = access.IcreateBusinessObjectWithVerb("Customer", "Create");
		bo.IsetStringAttribute("CustomerId", "c8");
		bo.IsetStringAttribute("Name", "Bo");
		assertEquals("Bo!", access.IexecuteCollaboration("MapCustomer", "From", bo).IgetStringAttribute("Name"));
	}
}
