package security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrideTia.FailedFlowEvent;
import PrideTia.ICwSecurityException;
import PrideTia.ICxServerError;
import PrideTia.IEngine;
import PrideTia.IEngineSession;
import PrideTia.IEngineSessionHelper;
import PrideTia.ISecurityAdminService;
import PrideTia.ISubmission;
import PrideTia.ResubmitEvent;
import testsupport.Program;
import tools.NameService;
import tools.RepositoryServerToolsTest;

/**
 * A server whose security is turned on with the repository as its user registry (REPOS). Its first
 * start finds no administrator and runs with security off; the administrator is then made through
 * the admin service, and the restarted server checks every login.
 */
public class SecureLoginUtilityTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static NameService names;
	private static Process server;

	/** Writes the shipped config into home with security turned on in the given registry. */
	static void writeSecuredConfig(File home, String security) throws Exception {
		String cfg = new String(Files.readAllBytes(new File("001_PrineVel/config/InterchangeSystem.cfg").toPath()),
				StandardCharsets.UTF_8);
		Files.write(new File(home, "InterchangeSystem.cfg").toPath(),
				cfg.replace("  </tl:ServerConfig>", security + "  </tl:ServerConfig>").getBytes(StandardCharsets.UTF_8));
	}

	static IEngineSession session(NameService names) throws Exception {
		return IEngineSessionHelper.narrow(names.root.resolve_str("SessionICS"));
	}

	static Process restart(Process server, NameService names) throws Exception {
		server.destroy();
		server.waitFor();
		return RepositoryServerToolsTest.startServer(home.getRoot(), names);
	}

	@BeforeClass
	public static void startSecuredServer() throws Exception {
		names = new NameService();
		writeSecuredConfig(home.getRoot(), "<tl:security><tl:rbac><tl:isturnedon>true</tl:isturnedon>"
				+ "<tl:userRegistry>REPOS</tl:userRegistry><tl:serverStartUser>admin</tl:serverStartUser>"
				+ "<tl:serverStartPassword>admin</tl:serverStartPassword></tl:rbac></tl:security>\n");
		server = RepositoryServerToolsTest.startServer(home.getRoot(), names);
		ISecurityAdminService admin = session(names).login("admin", "anything").IgetAdminService();
		admin.CreateUser("admin", "admin", "", "Administrator", "admin@localhost");
		admin.AddMemberToRole("administrator", "admin");
		server = restart(server, names);
	}

	@AfterClass
	public static void stopServer() throws Exception {
		if (server != null)
			server.destroyForcibly().waitFor();
		names.stop();
	}

	@Test
	public void logsInWithTheRightPasswordOnlyAndTheConfigKeepsItEncrypted() throws Exception {
		IEngineSession session = session(names);
		assertTrue(session.getSecurity());
		session.login("admin", "admin").logout();
		try {
			session.login("admin", "nimda");
			fail("a wrong password logged in");
		} catch (ICxServerError e) {
			assertEquals(81071, e.IerrorNumber);
		}
		String cfg = new String(Files.readAllBytes(new File(home.getRoot(), "InterchangeSystem.cfg").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(cfg, cfg.contains("<tl:serverStartPassword isencrypted=\"true\">"));
		assertFalse(cfg, cfg.contains(">admin</tl:serverStartPassword>"));
	}

	/** The switch written in capitals, which the session reports as the REPOS registry, checks passwords too. */
	@Test
	public void theSwitchInCapitalsKeepsPasswordsChecked() throws Exception {
		File cfg = new File(home.getRoot(), "InterchangeSystem.cfg");
		String text = new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8);
		Files.write(cfg.toPath(), text.replaceFirst("(<tl:rbac>\\s*<tl:isturnedon>)true<", "$1TRUE<")
				.getBytes(StandardCharsets.UTF_8));
		try {
			server = restart(server, names);
			assertEquals("REPOS", session(names).getUserRegistry());
			session(names).login("admin", "nimda");
			fail("a wrong password logged in");
		} catch (ICxServerError e) {
			assertEquals(81071, e.IerrorNumber);
		} finally {
			text = new String(Files.readAllBytes(cfg.toPath()), StandardCharsets.UTF_8);
			Files.write(cfg.toPath(), text.replace(">TRUE<", ">true<").getBytes(StandardCharsets.UTF_8));
			server = restart(server, names);
		}
	}

	/** A registry file that ends within a record is refused and the users stay as they were. */
	@Test
	public void anImportFileThatEndsWithinARecordIsRefused() throws Exception {
		IEngine engine = session(names).login("admin", "admin");
		ISecurityAdminService admin = engine.IgetAdminService();
		String dir = home.getRoot().getPath();
		admin.exportUserRegistry(dir, "users.reg");
		admin.importUserRegistry(dir, "users.reg", false);
		try (RandomAccessFile file = new RandomAccessFile(new File(dir, "users.reg"), "rw")) {
			file.setLength(file.length() - 3);
		}
		try {
			admin.importUserRegistry(dir, "users.reg", false);
			fail("a cut registry file was imported");
		} catch (ICwSecurityException e) {
			assertEquals(81144, e.IerrorNumber);
		}
		engine.logout();
		session(names).login("admin", "admin").logout();
	}

	@Test
	public void aUserMadeThroughTheAdminServiceLogsInWithItsPassword() throws Exception {
		IEngine engine = session(names).login("admin", "admin");
		engine.IgetAdminService().CreateUser("clerk", "clerk-pw", "", "Clerk", "clerk@localhost");
		engine.logout();
		session(names).login("clerk", "clerk-pw").logout();
	}

	/** A user without the right to drop or resubmit a connector's events is refused them as an array too. */
	@Test
	public void aUserWithoutTheRightsIsRefusedAnArrayOfEventsToDropOrResubmit() throws Exception {
		File in = new File(home.getRoot(), "conn.in");
		Files.write(in.toPath(), "[ReposCopy]\nVersion = 3.1.0\n[End]\n[Connector]\nName = Conn\nVersion = 1.0.0\nConfiguredStatus = ACTIVE\n[End]\n"
				.getBytes(StandardCharsets.UTF_8));
		Program load = Program.run(home.getRoot(), names.jvmOptions(), RepositoryServerToolsTest.class.getName(), "ICS", in.getPath());
		assertEquals(load.output, 0, load.exitCode);
		IEngine engine = session(names).login("admin", "admin");
		ISecurityAdminService admin = engine.IgetAdminService();
		admin.CreateUser("viewer", "viewer-pw", "", "Viewer", "viewer@localhost");
		admin.CreateRole("operator", "drops and resubmits failed events");
		admin.GrantAccess(4, "Conn", 11, "operator");
		admin.GrantAccess(4, "Conn", 12, "operator");
		engine.logout();
		ISubmission events = session(names).login("viewer", "viewer-pw").IgetSubmissionManager();
		try {
			events.IdropEventsArray(new FailedFlowEvent[] { new FailedFlowEvent("Conn", "Conn", 1) });
			fail("the events were dropped");
		} catch (ICxServerError e) {
			assertEquals(e.IerrorMessage, 81072, e.IerrorNumber);
		}
		try {
			events.IresubmitEventArray(new ResubmitEvent[] { new ResubmitEvent("Conn", "Conn", 1, 0, 0, 0) });
			fail("the events were resubmitted");
		} catch (ICxServerError e) {
			assertEquals(e.IerrorMessage, 81072, e.IerrorNumber);
		}
	}

	/** Qmon logs in as admin with the password given by -p. */
	@Test
	public void qmonLogsInWithTheGivenPassword() throws Exception {
		Program p = Program.run(home.getRoot(), names.jvmOptions(), "Qmon", "-sICS", "-padmin", "-hlocalhost");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("All Queues Have been drained"));
	}

	/** The benchmark client logs in with the user given by -u and -p and then looks for the benchmark (45138). */
	@Test
	public void benchAccessManagerLogsInAsTheGivenUser() throws Exception {
		Program p = Program.run(home.getRoot(), names.jvmOptions(), "PrineVel.BenchAccessClient.BenchAccessManager", "-sICS",
				"-nNoBench", "-uadmin", "-padmin");
		assertTrue(p.output, p.output.contains("45138") && p.output.contains("NoBench"));
	}

	/** The next start reads the start password that the last one wrote back encrypted. */
	@Test
	public void theSecuredServerRestartsWithTheSameConfig() throws Exception {
		server = restart(server, names);
		assertTrue(session(names).getSecurity());
		session(names).login("admin", "admin").logout();
	}

	/** The utility logs in 21 times as admin with the password hashed for the REPOS registry. */
	@Test
	public void secureLoginUtilityLogsInToTheServer() throws Exception {
		Program p = Program.run(home.getRoot(), names.jvmOptions(), "Server.SecurityServices.LoginClient.SecureLoginUtility", "ICS");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("logged in successfully!"));
	}

	@Test
	public void secureLoginUtilityEndsWithAnErrorWhenNoSessionIsBound() throws Exception {
		Program p = Program.run(home.getRoot(), names.jvmOptions(), "Server.SecurityServices.LoginClient.SecureLoginUtility", "Nobody");
		assertTrue(p.output, p.exitCode != 0);
		assertTrue(p.output, p.output.contains("OBJECT_NOT_EXIST"));
	}
}
