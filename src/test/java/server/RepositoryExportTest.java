/*
 * Starts a repository server in a child process, fills its repository by running the repository
 * tool with text definitions, and deploys a hand-built template package through the server's SOAP
 * session. It then exports the repository and deploys the package into a second, fresh server,
 * where the collaboration must run. A second test, against a third server, only checks that a
 * collaboration loaded without a status exports. The servers and name services are static so that
 * the class-level cleanup can end them after the tests, whichever tests started them.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

import org.junit.AfterClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrideTia.IEngine;
import PrideTia.IEngineSessionHelper;
import PrineVel.metadata.client.ExportResult;
import PrineVel.metadata.client.FileContent;
import PrineVel.metadata.client.ProcessingInstructions;
import PrineVel.metadata.client.ServiceRunReport;
import PrineVel.metadata.model.Artifact;
import PrineVel.metadata.model.ArtifactSet;
import SydeFen.IAccessEngineHelper;
import SydeFen.IBusinessObject;
import SydeFen.IInterchangeAccessSession;
import testsupport.Program;
import tools.NameService;
import tools.RepositoryServerToolsTest;

/**
 * A repository exported as a package through the transport session of one server and deployed
 * through the transport session of a fresh one, whose collaboration then runs.
 */
public class RepositoryExportTest {

	/**
	 * One temporary folder serves the whole class. The server homes and the copied export package
	 * live in it, so JUnit removes them after the servers are stopped.
	 */
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * Each test starts its own name service and server process into these fields; a null field
	 * means that test did not get that far.
	 */
	private static NameService first;
	private static NameService second;
	private static Process firstServer;
	private static Process secondServer;
	private static NameService third;
	private static Process thirdServer;

	/**
	 * Server processes are killed and awaited before their name services stop. Fields still null
	 * are skipped, so a test that failed early does not break the cleanup.
	 */
	@AfterClass
	public static void stopServers() throws Exception {
		for (Process p : new Process[] { firstServer, secondServer, thirdServer })
			if (p != null)
				p.destroyForcibly().waitFor();
		for (NameService n : new NameService[] { first, second, third })
			if (n != null)
				n.stop();
	}

	/**
	 * Resolves the server's session object, registered as SessionICS, in the given name service
	 * and logs in as admin; every remote call in these tests starts from here.
	 */
	private static IEngine engine(NameService nameService) throws Exception {
		return IEngineSessionHelper.narrow(nameService.root.resolve_str("SessionICS")).login("admin", "admin");
	}

	/** Loads the definitions through a repository session of the server in home, as UpgradeTool does. */
	private static void load(File home, String definitions) throws Exception {
		// The input file is created inside the server's home, so the class rule deletes it with
		// the folder.
		File in = File.createTempFile("repos", ".in", home);
		// Each input starts with the ReposCopy header, so callers pass only the definition
		// sections.
		Files.write(in.toPath(), ("[ReposCopy]\nVersion = 3.1.0\n[End]\n" + definitions).getBytes(StandardCharsets.UTF_8));
		// Runs the repository tool in its own JVM with the first name service's options, so every
		// load reaches the first server, whatever home is given.
		Program load = Program.run(home, first.jvmOptions(), RepositoryServerToolsTest.class.getName(), "ICS", in.getPath());
		// The tool's output is the failure message, so a failed load shows what the tool printed.
		assertEquals(load.output, 0, load.exitCode);
	}

	/**
	 * Wraps the package file as the upload and passes the options as the deploy instructions; with
	 * no options the list is empty.
	 */
	private static void deploy(NameService nameService, File pkg, String... options) throws Exception {
		ServiceRunReport report = engine(nameService).IgetSOAPSession("admin", "admin").deploy(new FileContent(pkg),
				new ProcessingInstructions("deploy", Arrays.asList(options)));
		// On failure the message joins the report's error text and its results.
		assertTrue(report.getErrorMessage() + report.getResults(), report.isSuccess());
	}

	@Test
	public void anExportedRepositoryDeploysIntoAFreshServerWhoseCollaborationRuns() throws Exception {
		// Builds the source repository in the order its references need: the business object and
		// connector, then the template, then the collaboration made from it, then a benchmark
		// naming both.
		File from = home.newFolder("from");
		first = new NameService();
		firstServer = RepositoryServerToolsTest.startServer(from, first);
		load(from, "[BusinessObjectDefinition]\nName = Customer\n"
				+ "Version = 1.0.0\n[Attribute]\nName = CustomerId\nType = String\nCardinality = 1\nMaxLength = 20\n"
				+ "IsKey = true\nIsForeignKey = false\nIsRequired = true\n[End]\n[Attribute]\nName = Name\nType = String\n"
				+ "Cardinality = 1\nMaxLength = 20\nIsKey = false\nIsForeignKey = false\nIsRequired = false\n[End]\n"
				+ "[Attribute]\nName = ObjectEventId\nType = String\nCardinality = 1\nMaxLength = 255\nIsKey = false\n"
				+ "IsForeignKey = false\nIsRequired = false\n[End]\n"
				+ "[Verb]\nName = Create\n[End]\n[End]\n"
				+ "[Connector]\nName = BenchConn\nVersion = 1.0.0\nConfiguredStatus = ACTIVE\n[SupportedBusObjSpecs]\n"
				+ "Name = Customer\nMappingRequired = false\n[End]\n[End]\n");
		// the template as the design tool deploys it: its document and the source of its class
		File templatePackage = new File(from, "template.jar");
		// The package holds three entries: a dependency summary naming the template, the template
		// document whose ClassName is UserCollaborations.UpperCase, and that class's source, which
		// only extends server.UpperCaseCollaboration.
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(templatePackage))) {
			MapTest.entry(zip, "META-INF/ReposDependency.xml", "<RepositorySummary><artifact name=\"UpperCase\" "
					+ "type=\"CollaborationTemplate\" version=\"1.0.0\" structureVersion=\"4.2.0\"/></RepositorySummary>");
			MapTest.entry(zip, "CollaborationTemplate/UpperCase.cwt", "<CollaborationTemplate><CollabTemplate Name=\"UpperCase\" "
					+ "Version=\"1.0.0\" FormatVersion=\"4.2.0\"><TemplateDefinition><Property Name=\"PropertyValues\">"
					+ "<Attribute Name=\"ClassName\" Type=\"0\"><Value>UserCollaborations.UpperCase</Value></Attribute></Property>"
					+ "<BusObjRef Name=\"From\" BusObjType=\"Customer\"><Verb Name=\"Create\" IsSubscribeEvent=\"Yes\">"
					+ "<ScenarioName>ToUpper</ScenarioName></Verb></BusObjRef></TemplateDefinition></CollabTemplate></CollaborationTemplate>");
			MapTest.entry(zip, "CollaborationTemplate/UpperCase.java", "package UserCollaborations;\n"
					+ "public class UpperCase extends server.UpperCaseCollaboration {\n}\n");
		}
		// The template goes in through a deploy, not through the tool, and before the
		// collaboration is loaded, because that collaboration names it as FromTemplate.
		deploy(first, templatePackage);
		load(from, "[Collaboration]\nName = UpperCaseCustomer\nFromTemplate = UpperCase\nVersion = 1.0.0\nConfiguredStatus = ACTIVE\n"
				+ "[BusinessObjectReference]\nName = From\nBusObjType = Customer\nBindingRule = Access::Inbound\nIsConfigured = true\n"
				+ "[Verb]\nName = Create\nSubscribesEvents = true\nScenarioName = ToUpper\n[End]\n[End]\n[End]\n");
		// The benchmark refers to the connector, the business object and verb, and the
		// collaboration with its From port, so it is loaded after all of them.
		load(from, "[Benchmark]\nName = Bench\nType = 2\nStatus = 0\nPropertyName = BenchTimeInMinutes\nPropertyValue = 1\n"
				+ "[BenchComponent]\nName = BenchConn\nType = 3\nPropertyName = isWorkloadGenerator\nPropertyValue = true\n[End]\n"
				+ "[BenchBusinessObject]\nName = Customer\nVerb = Create\nSize = 0\nCollaborationName = UpperCaseCustomer\n"
				+ "Port = From\nComponentName = BenchConn\n[End]\n[End]\n");

		// A single artifact set is exported; on success the report carries the package as a file.
		ExportResult export = engine(first).IgetSOAPSession("admin", "admin")
				.export(new ArtifactSet(Collections.singleton(new Artifact("", "*t", "*v", "*v"))), false, false);
		assertTrue(export.getReport().getErrorMessage() + export.getReport().getResults(), export.getReport().isSuccess());
		// The export is copied out into the class's folder so the package can be opened as a zip
		// and deployed again.
		File pkg = new File(home.getRoot(), "repos.jar");
		Files.copy(export.getFileContent().getFile().toPath(), pkg.toPath());
		// the connector's allocations carry the tags of their resource classes
		try (ZipFile zip = new ZipFile(pkg)) {
			// Reads the connector's document out of the package as UTF-8; a missing entry makes
			// getEntry return null and the read fail.
			String connector = new String(zip.getInputStream(zip.getEntry("Connector/BenchConn.xml")).readAllBytes(), StandardCharsets.UTF_8);
			assertTrue(connector, connector.contains("<className>Connector Requests</className><tag>Connector</tag>"));
		}

		// The second server gets a home of its own and its own name service, so it starts with an
		// empty repository.
		File to = home.newFolder("to");
		second = new NameService();
		secondServer = RepositoryServerToolsTest.startServer(to, second);
		// BaseBusinessObject, which each repository has, is skipped
		deploy(second, pkg, "ignore");

		// the deployed benchmark has its coordinator at once
		assertNotNull(engine(second).IgetBenchCoordinator("Bench"));
		// the deployed connector is registered at once
		assertNotNull(engine(second).IgetConnector("BenchConn"));
		// The collaboration is driven through the access session registered as AccessICS.
		IInterchangeAccessSession access = IAccessEngineHelper.narrow(second.root.resolve_str("AccessICS"))
				.IgetInterchangeAccessSession("admin", "admin");
		IBusinessObject bo = access.IcreateBusinessObjectWithVerb("Customer", "Create");
		bo.IsetStringAttribute("CustomerId", "c9");
		// The collaboration's result must hold in Name the upper-cased CustomerId: c9 goes in and
		// C9 comes back.
		assertEquals("C9", access.IexecuteCollaboration("UpperCaseCustomer", "From", bo).IgetStringAttribute("Name"));
	}

	/** A collaboration loaded without a ConfiguredStatus line is exported as an inactive one. */
	@Test
	public void aCollaborationWithoutConfiguredStatusExports() throws Exception {
		// This test has its own server and name service, so it does not depend on the first test
		// having run.
		File dir = home.newFolder("nostatus");
		third = new NameService();
		thirdServer = RepositoryServerToolsTest.startServer(dir, third);
		// The input is written here with its header because load() always runs the tool with the
		// first name service's options, and this data must reach the third server.
		File in = new File(dir, "collab.in");
		// The template is defined in the input itself, with server.UpperCaseCollaboration as its
		// class, so no deploy is needed.
		Files.write(in.toPath(), ("[ReposCopy]\nVersion = 3.1.0\n[End]\n[BusinessObjectDefinition]\nName = Customer\n"
				+ "Version = 1.0.0\n[Attribute]\nName = CustomerId\nType = String\nCardinality = 1\nMaxLength = 20\n"
				+ "IsKey = true\nIsForeignKey = false\nIsRequired = true\n[End]\n[Verb]\nName = Create\n[End]\n[End]\n"
				+ "[CollaborationTemplate]\nName = UpperCase\nVersion = 1.0.0\n[Property]\nName = PropertyValues\n"
				+ "AttrName = ClassName\nAttrType = 0\nAttrValue = server.UpperCaseCollaboration\n[End]\n"
				+ "[BusinessObjectReference]\nName = From\nBusObjType = Customer\n[Verb]\nName = Create\n"
				+ "SubscribesEvents = true\nScenarioName = ToUpper\n[End]\n[End]\n[End]\n"
				+ "[Collaboration]\nName = UpperCaseCustomer\nFromTemplate = UpperCase\nVersion = 1.0.0\n"
				+ "[BusinessObjectReference]\nName = From\nBusObjType = Customer\nBindingRule = Access::Inbound\nIsConfigured = true\n"
				+ "[Verb]\nName = Create\nSubscribesEvents = true\nScenarioName = ToUpper\n[End]\n[End]\n[End]\n")
				.getBytes(StandardCharsets.UTF_8));
		// Runs the repository tool in its own JVM with the third name service's options and
		// expects it to exit with 0.
		Program load = Program.run(dir, third.jvmOptions(), RepositoryServerToolsTest.class.getName(), "ICS", in.getPath());
		assertEquals(load.output, 0, load.exitCode);

		// Only the one collaboration, named with its type, is exported.
		ExportResult export = engine(third).IgetSOAPSession("admin", "admin")
				.export(new ArtifactSet(Collections.singleton(new Artifact("UpperCaseCustomer", "Collaboration"))), false, false);
		// Only the export's success is checked; the package is not opened.
		assertTrue(export.getReport().getErrorMessage() + export.getReport().getResults(), export.getReport().isSuccess());
	}
}
