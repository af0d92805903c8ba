/*
 * Starts one server and name service for the whole class and loads a Customer definition, an
 * UpperCase template and the UpperCaseCustomer collaboration through RepositoryServerToolsTest. It
 * then activates the collaboration as admin and opens an access session. All tests share the
 * static engine and access session, so they see the same loaded collaboration. One group sends
 * Customer objects through the access session; the others ask the engine about running objects,
 * repository descriptions, the flow monitor, the business object formatter and saved settings. The
 * execute helper returns the error a failing call must raise, so a test can check its status.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrideTia.CollaborationDetailedDescription;
import PrideTia.IBOFormatter;
import PrideTia.IEngine;
import PrideTia.IEngineSessionHelper;
import PrideTia.IFlowMonitorAdmin;
import PrideTia.IInterchangeObject;
import SydeFen.IAccessEngineHelper;
import SydeFen.IBusinessObject;
import SydeFen.IExecuteCollaborationError;
import SydeFen.IInterchangeAccessSession;
import testsupport.Program;
import tools.NameService;
import tools.RepositoryServerToolsTest;

/**
 * A collaboration run by an access client: a template naming UpperCaseCollaboration and a
 * collaboration bound to access clients are loaded by UpgradeTool into a running server, which
 * then runs the collaboration on a business object that the client sends.
 */
public class CollaborationAccessTest {

	/**
	 * Shared by all tests, since the server and its config live there for the whole class.
	 */
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * Set once in startServerAndLoadCollaboration; the server and name service are released in
	 * stopServer.
	 */
	private static NameService nameService;
	private static Process server;
	private static IEngine engine;
	private static IInterchangeAccessSession session;

	@BeforeClass
	public static void startServerAndLoadCollaboration() throws Exception {
		nameService = new NameService();
		server = RepositoryServerToolsTest.startServer(home.getRoot(), nameService);

		File in = new File(home.getRoot(), "collab.in");
		// CustomerId is a required key of at most 20 characters; port From is bound with
		// Access::Inbound, which is what lets the access session call the collaboration by that
		// port.
		Files.write(in.toPath(), ("[ReposCopy]\nVersion = 3.1.0\n[End]\n[BusinessObjectDefinition]\nName = Customer\n"
				+ "Version = 1.0.0\n[Attribute]\nName = CustomerId\nType = String\nCardinality = 1\nMaxLength = 20\n"
				+ "IsKey = true\nIsForeignKey = false\nIsRequired = true\n[End]\n[Attribute]\nName = Name\nType = String\n"
				+ "Cardinality = 1\nMaxLength = 20\nIsKey = false\nIsForeignKey = false\nIsRequired = false\n[End]\n"
				+ "[Attribute]\nName = ObjectEventId\nType = String\nCardinality = 1\nMaxLength = 255\nIsKey = false\n"
				+ "IsForeignKey = false\nIsRequired = false\n[End]\n"
				+ "[Verb]\nName = Create\n[End]\n[End]\n"
				+ "[CollaborationTemplate]\nName = UpperCase\nVersion = 1.0.0\n[Property]\nName = PropertyValues\n"
				+ "AttrName = ClassName\nAttrType = 0\nAttrValue = server.UpperCaseCollaboration\n[End]\n"
				+ "[BusinessObjectReference]\nName = From\nBusObjType = Customer\n[Verb]\nName = Create\n"
				+ "SubscribesEvents = true\nScenarioName = ToUpper\n[End]\n[End]\n[End]\n"
				+ "[Collaboration]\nName = UpperCaseCustomer\nFromTemplate = UpperCase\nVersion = 1.0.0\nConfiguredStatus = ACTIVE\n"
				+ "[BusinessObjectReference]\nName = From\nBusObjType = Customer\nBindingRule = Access::Inbound\nIsConfigured = true\n"
				+ "[Verb]\nName = Create\nSubscribesEvents = true\nScenarioName = ToUpper\n[End]\n[End]\n[End]\n")
				.getBytes(StandardCharsets.UTF_8));
		Program load = Program.run(home.getRoot(), nameService.jvmOptions(), RepositoryServerToolsTest.class.getName(),
				"ICS", in.getPath());
		// A failed load stops setup before the collaboration is loaded.
		assertEquals(load.output, 0, load.exitCode);

		// started as an administrator starts it: loaded by the engine, then activated
		engine = IEngineSessionHelper.narrow(nameService.root.resolve_str("SessionICS")).login("admin", "admin");
		// Loading alone does not run it; Iactivate is needed before access calls reach it.
		engine.IloadCollaboration("UpperCaseCustomer").Iactivate();
		// The access session comes from the separate AccessICS name, not from SessionICS.
		session = IAccessEngineHelper.narrow(nameService.root.resolve_str("AccessICS"))
				.IgetInterchangeAccessSession("admin", "admin");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// The server is null if the name service failed to start.
		if (server != null)
			server.destroyForcibly().waitFor();
		nameService.stop();
	}


	@Test
	public void accessClientRunsTheCollaboration() throws Exception {
		IBusinessObject bo = session.IcreateBusinessObjectWithVerb("Customer", "Create");
		bo.IsetStringAttribute("CustomerId", "c42");
		IBusinessObject result = session.IexecuteCollaboration("UpperCaseCustomer", "From", bo);
		// With CustomerId "c42" the collaboration returns Name "C42", the upper-cased id, and
		// leaves CustomerId as sent.
		assertEquals("C42", result.IgetStringAttribute("Name"));
		assertEquals("c42", result.IgetStringAttribute("CustomerId"));
	}

	@Test
	public void runningObjectsListTheCollaboration() throws Exception {
		List<String> names = new ArrayList<>();
		for (IInterchangeObject o : engine.IfindRunningObjects())
			names.add(o.IgetName());
		assertTrue(names.toString(), names.contains("UpperCaseCustomer"));
	}

	@Test
	public void collaborationDescriptionNamesItsTemplate() throws Exception {
		String template = null;
		// If no description is named UpperCaseCustomer, template stays null and the assertion
		// below fails.
		for (CollaborationDetailedDescription d : engine.IgetRepositorySession("admin", "admin").IgetAllCollaborationDescriptions())
			if (d.name.equals("UpperCaseCustomer"))
				template = d.fromTemplate;
		assertEquals("UpperCase", template);
	}

	/** The shipped settings give the flow monitor its database, so it is available, and off until switched on. */
	@Test
	public void flowMonitorIsAvailable() throws Exception {
		IFlowMonitorAdmin monitor = engine.IgetFlowMonitorAdmin("admin", "admin");
		assertTrue(monitor.IisAvailable());
		// Available only says the flow monitor can be used; it is still inactive until switched
		// on.
		assertFalse(monitor.IisActive());
	}

	/** A value holding a carriage return is written as text and read back unchanged. */
	@Test
	public void boTextKeepsACarriageReturnInAValue() throws Exception {
		IBOFormatter formatter = engine.IgetBOFormatter();
		// The carriage return is put in after the first load, so the input text itself holds none;
		// saving and loading again must give back the same message.
		String msg = formatter.Iload("<StartBO:Customer>\n<Verb:Create>\nCustomerId=c7\nName=one_two\n<EndBO:Customer>\n")
				.replace("one_two", "one\rtwo");
		assertEquals(msg, formatter.Iload(formatter.Isave(msg)));
	}

	/** A changed queue depth is saved with the settings, and monitoring stays off there for the next start. */
	@Test
	public void savedMonitorSettingsKeepMonitoringOff() throws Exception {
		// The new depth is read back from the config file on disk, so the setter has to save the
		// settings at once.
		engine.IgetFlowMonitorAdmin("admin", "admin").IsetMaxMonitorQueueDepth(600);
		String cfg = new String(Files.readAllBytes(new File(home.getRoot(), "InterchangeSystem.cfg").toPath()), StandardCharsets.UTF_8);
		assertTrue(cfg, cfg.contains("600"));
		// (?s) lets . cross line breaks, so this matches an IS_SYSTEM_ACTIVE name followed by a
		// value that begins with true anywhere in the file.
		assertFalse(cfg, cfg.matches("(?s).*IS_SYSTEM_ACTIVE</hp:name>\\s*<hp:value[^>]*>true.*"));
	}

	/** Status -1: the call failed before the collaboration ran. */
	@Test
	public void unknownCollaborationOrPortFailsBeforeRunning() throws Exception {
		// An unknown collaboration and an unknown port both give -1, and the message names the
		// missing port.
		assertEquals(-1, execute("NoSuchCollaboration", "From", "c1").status);
		IExecuteCollaborationError e = execute("UpperCaseCustomer", "NoSuchPort", "c1");
		assertEquals(-1, e.status);
		assertTrue(e.IerrorMessage, e.IerrorMessage.contains("NoSuchPort"));
	}

	/** Status -2: the scenario itself failed (here on a business object without CustomerId). */
	@Test
	public void failingScenarioFailsWhileRunning() throws Exception {
		// A null id leaves CustomerId unset on the object that is sent.
		assertEquals(-2, execute("UpperCaseCustomer", "From", null).status);
	}

	/**
	 * Sends a Customer Create object and returns the error the call raises; a call that returns
	 * normally ends in an AssertionError, so the calling test fails.
	 */
	private static IExecuteCollaborationError execute(String collaboration, String port, String customerId) throws Exception {
		IBusinessObject bo = session.IcreateBusinessObjectWithVerb("Customer", "Create");
		if (customerId != null)
			bo.IsetStringAttribute("CustomerId", customerId);
		try {
			session.IexecuteCollaboration(collaboration, port, bo);
		} catch (IExecuteCollaborationError e) {
			return e;
		}
		throw new AssertionError("no error");
	}
}
