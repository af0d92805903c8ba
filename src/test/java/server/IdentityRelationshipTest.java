package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrideTia.IEngine;
import PrideTia.IEngineSessionHelper;
import PrideTia.NativeMapId;
import PrineVel.CxEncryptJavaInterface;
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
 * An identity relationship loaded by UpgradeTool into a running server, with the repository's
 * database as its runtime database, and kept by a deployed map that IdentityCollaboration runs.
 * H2 has no CREATE PROCEDURE, so the sequence and the id procedure of the relationship are made
 * beforehand, as the README says.
 */
public class IdentityRelationshipTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static NameService nameService;
	private static Process server;
	private static IInterchangeAccessSession session;

	/**
	 * The two placeholders are the object name and its key attribute. For example,
	 * String.format(BO, "SapCust", "SapId") gives SapCust keyed by SapId, with the Name and
	 * ObjectEventId attributes.
	 */
	private static final String BO = "[BusinessObjectDefinition]\nName = %s\nVersion = 1.0.0\n[Attribute]\nName = %s\n"
			+ "Type = String\nCardinality = 1\nMaxLength = 20\nIsKey = true\nIsForeignKey = false\nIsRequired = true\n[End]\n"
			+ "[Attribute]\nName = Name\nType = String\nCardinality = 1\nMaxLength = 20\nIsKey = false\nIsForeignKey = false\n"
			+ "IsRequired = false\n[End]\n[Attribute]\nName = ObjectEventId\nType = String\nCardinality = 1\nMaxLength = 255\n"
			+ "IsKey = false\nIsForeignKey = false\nIsRequired = false\n[End]\n[Verb]\nName = Create\n[End]\n[Verb]\nName = Retrieve\n[End]\n[End]\n";

	/**
	 * The placeholders are the role name, CwManagedIds, the business object and its key attribute.
	 * Only the Generic role is given CwManagedIds true.
	 */
	private static final String ROLE = "\t[Role]\n\tName = %s\n\tCwManagedIds = %s\n\tBusinessObject = %s\n"
			+ "\t\t[Attribute]\n\t\tName = %s\n\t\tIsKey = true\n\t\t[End]\n\t[End]\n";

	/**
	 * Create runs Deliver, and Retrieve runs Lookup. IdentityCollaboration maps every scenario
	 * other than Deliver as an event.
	 */
	private static final String VERBS = "[Verb]\nName = Create\nSubscribesEvents = true\nScenarioName = Deliver\n[End]\n"
			+ "[Verb]\nName = Retrieve\nSubscribesEvents = true\nScenarioName = Lookup\n[End]\n";

	private static String relationship(String name) {
		// "~" is kept in the URL as written. H2 resolves it against the user home of the process
		// that opens the relationship database, not against this test's folder.
		return "[RelationshipDefinition]\nName = " + name + "\nVersion = 1.0.0\nState = Active\nIdentity = true\n"
				+ "Static = false\nCached = false\nDatabaseURL = " + url("~") + "\nDatabaseType = 1\nLoginName = admin\n"
				+ "LoginPassword = admin\n\n" + String.format(ROLE, "Generic", "true", "Customer", "CustomerId")
				+ String.format(ROLE, "SapCust", "false", "SapCust", "SapId") + "[End]\n";
	}

	private static String url(String home) {
		// AUTO_SERVER lets this test open the database while the server holds it.
		// NON_KEYWORDS=VALUE lets the column value be queried. INIT runs RepositoryH2.sql on each
		// connect.
		return "jdbc:h2:" + home + "/repository/ics;MODE=Oracle;NON_KEYWORDS=VALUE;AUTO_SERVER=TRUE;INIT=RUNSCRIPT FROM '"
				+ home + "/RepositoryH2.sql'";
	}

	private static Program load(String content) throws Exception {
		// Each load gets its own file, so a later load, such as the one with the long name, never
		// overwrites an earlier one.
		File in = File.createTempFile("load", ".in", home.getRoot());
		Files.write(in.toPath(), ("[ReposCopy]\nVersion = 3.1.0\n[End]\n" + content).getBytes(StandardCharsets.UTF_8));
		return Program.run(home.getRoot(), nameService.jvmOptions(), RepositoryServerToolsTest.class.getName(), "ICS",
				in.getPath());
	}

	@BeforeClass
	public static void startServerAndLoadRelationship() throws Exception {
		nameService = new NameService();
		server = RepositoryServerToolsTest.startServer(home.getRoot(), nameService);

		// what CREATE OR REPLACE PROCEDURE makes on Oracle, in the form H2 has
		try (Connection c = DriverManager.getConnection(url(home.getRoot().getPath()), "admin", "admin");
				Statement s = c.createStatement()) {
			// The sequence name is the relationship name plus its version with dots as
			// underscores: CustRel with version 1.0.0 gives CustRel_1_0_0. It must exist before
			// the map first asks for an id.
			s.execute("CREATE SEQUENCE CustRel_1_0_0");
			// Each call returns the next value of the sequence.
			s.execute("CREATE ALIAS CustRel_1_0_0_SP AS 'long nextId(java.sql.Connection c, Integer newId) throws "
					+ "java.sql.SQLException { java.sql.ResultSet r = c.createStatement().executeQuery("
					+ "\"select CustRel_1_0_0.nextval from dual\"); r.next(); return r.getLong(1); }'");
		}

		Program load = load(String.format(BO, "Customer", "CustomerId") + String.format(BO, "SapCust", "SapId")
				+ relationship("CustRel")
				+ "[CollaborationTemplate]\nName = Identity\nVersion = 1.0.0\n[Property]\nName = PropertyValues\n"
				+ "AttrName = ClassName\nAttrType = 0\nAttrValue = server.IdentityCollaboration\n[End]\n"
				+ "[BusinessObjectReference]\nName = From\nBusObjType = SapCust\n" + VERBS + "[End]\n[End]\n"
				+ "[Collaboration]\nName = SapToGeneric\nFromTemplate = Identity\nVersion = 1.0.0\nConfiguredStatus = ACTIVE\n"
				+ "[BusinessObjectReference]\nName = From\nBusObjType = SapCust\nBindingRule = Access::Inbound\n"
				+ "IsConfigured = true\n" + VERBS + "[End]\n[End]\n");
		// The tool's output is the failure message, so a failed load shows why.
		assertEquals(load.output, 0, load.exitCode);
		assertTrue(load.output, load.output.contains("Repository loaded"));

		// the map that keeps the relationship, deployed and loaded as in MapTest
		IEngine engine = IEngineSessionHelper.narrow(nameService.root.resolve_str("SessionICS")).login("admin", "admin");
		// The map's parameters are named Obj plus the object name by mapPackage, so the code can
		// name ObjSapCust and ObjCustomer.
		ServiceRunReport report = engine.IgetSOAPSession("admin", "admin").deploy(new FileContent(MapTest.mapPackage(
				home.getRoot(), "SapCustToCustomer", "SapCust", "Customer", "com.valredor.utilities.relationship.IdentityRelationship"
						+ ".maintainSimpleIdentityRelationship(\"CustRel\", \"SapCust\", ObjSapCust, ObjCustomer, cwExecCtx);\n")),
				new ProcessingInstructions("deploy", new ArrayList()));
		assertTrue(report.getErrorMessage(), report.isSuccess());
		NativeMapId map = new NativeMapId("SapCustToCustomer", "1.0.0", "");
		// The map is loaded before the collaboration that runs it is activated.
		engine.IgetRepositorySession("admin", "admin").IgetNativeMapDefinition(map).IloadMap(map);
		engine.IloadCollaboration("SapToGeneric").Iactivate();
		session = IAccessEngineHelper.narrow(nameService.root.resolve_str("AccessICS"))
				.IgetInterchangeAccessSession("admin", "admin");
	}

	@AfterClass
	public static void stopServer() throws Exception {
		// The server is null when startServer threw, and then there is nothing to stop.
		if (server != null)
			server.destroyForcibly().waitFor();
		nameService.stop();
	}

	/** Runs the collaboration on a SapCust of the key sapId and returns the generic id it maps it to. */
	private static String genericId(String verb, String sapId, String genericId) throws Exception {
		IBusinessObject bo = session.IcreateBusinessObjectWithVerb("SapCust", verb);
		bo.IsetStringAttribute("SapId", sapId);
		// With genericId null, Name stays unset, and the Deliver scenario runs without an original
		// request.
		if (genericId != null)
			bo.IsetStringAttribute("Name", genericId);
		return session.IexecuteCollaboration("SapToGeneric", "From", bo).IgetStringAttribute("Name");
	}

	/**
	 * A SapCust delivered for the generic Customer 7 joins its instance, once; a lookup of its key
	 * finds that instance, and a key that joined none is missing.
	 */
	@Test
	public void mapMaintainsTheIdentityRelationship() throws Exception {
		// All tests share one server and relationship, and JUnit fixes no order here. Each test
		// therefore uses its own keys and generic ids: s1 and s2 with 7, s3 with 8.
		assertEquals("7", genericId("Create", "s1", "7"));
		// The same delivery a second time must still give 7, not a second instance.
		assertEquals("7", genericId("Create", "s1", "7"));
		// Retrieve runs Lookup, which is mapped as an event, so the id comes from the instance s1
		// joined.
		assertEquals("7", genericId("Retrieve", "s1", null));
		try {
			genericId("Retrieve", "s2", null);
			fail("no instance expected");
		} catch (IExecuteCollaborationError e) {
			assertTrue(e.IerrorMessage, e.IerrorMessage.contains("No instance of role SapCust in relationship CustRel"));
		}
	}

	/** A delivery without an original request of a SapCust that joined Customer 8 maps it to 8. */
	@Test
	public void deliveryWithoutOriginalRequestKeepsTheInstance() throws Exception {
		// This joins s3 to 8, so the delivery without a Name can only find 8 through the key s3.
		assertEquals("8", genericId("Create", "s3", "8"));
		assertEquals("8", genericId("Create", "s3", null));
	}

	/** The relationship's password is kept encrypted with the install id of the repository. */
	@Test
	public void passwordIsStoredEncrypted() throws Exception {
		try (Connection c = DriverManager.getConnection(url(home.getRoot().getPath()), "admin", "admin");
				Statement s = c.createStatement()) {
			// The column value can be named only because the URL sets NON_KEYWORDS=VALUE.
			ResultSet key = s.executeQuery("select value from CxReposSysInfo where name = 'DBInstallId'");
			assertTrue(key.next());
			String installId = key.getString(1);
			ResultSet password = s.executeQuery("select dbmsPassword from CxReposRelns where name = 'CustRel'");
			assertTrue(password.next());
			// The password loaded as admin must not be stored as admin, yet must decrypt to admin
			// with the install id.
			assertNotEquals("admin", password.getString(1));
			assertEquals("admin", new CxEncryptJavaInterface().decrypt(password.getString(1), installId));
		}
	}

	/** A relationship name of more than 8 characters is refused (message 2206). */
	@Test
	public void longRelationshipNameIsRefused() throws Exception {
		// CustomerRel has 11 characters, more than the limit of 8.
		Program load = load(relationship("CustomerRel"));
		assertEquals(load.output, 255, load.exitCode);
		assertTrue(load.output, load.output.contains("CustomerRel is longer than"));
	}
}
