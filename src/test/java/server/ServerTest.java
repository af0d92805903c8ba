/*
 * Starts one server process for the whole class, with three shipped config files copied into a
 * temporary home, and waits for its ready message. The tests then drive it through the
 * command-line tools, run each in its own JVM, and through CORBA calls made via the shared name
 * service. The method names fix the order, so StopServer on the shared server runs last. The
 * graceful-stop test uses a server and name service of its own, so the shared server is still
 * running for the final test.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

import PrideTia.ICxConfig;
import PrideTia.ICxServerError;
import PrideTia.IEngineSessionHelper;
import PrideTia.IconfigAttr;
import TalvoDex.IInterchangePerfMonitorSession;
import TalvoDex.IPerfMonitorEngine;
import TalvoDex.IPerfMonitorEngineHelper;
import testsupport.Program;
import tools.NameService;
import tools.RepositoryServerToolsTest;

/**
 * The server as ServerWrapper starts it, with the shipped config and its repository on H2 in a
 * temporary home, and the tools that talk to it: IsServerAlive, WaitForServerToBeReady and
 * StopServer. The tests run in name order, StopServer last.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class ServerTest {

	/**
	 * Shared by all tests: the name service the server registers with, its home, the file that
	 * takes its output, and the process itself.
	 */
	private static NameService nameService;
	private static File home;
	private static File serverLog;
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		nameService = new NameService();
		home = Files.createTempDirectory("server").toFile();
		// The source file is looked up by the last part of the name only, so
		// messages/InterchangeSystem.txt is read from the config folder itself and written into a
		// messages folder under home.
		for (String name : new String[] {"InterchangeSystem.cfg", "RepositoryH2.sql", "messages/InterchangeSystem.txt"}) {
			File to = new File(home, name);
			// The parent folder is created for the entry with a folder in its name; for the others
			// the folder already exists.
			to.getParentFile().mkdirs();
			Files.copy(new File("001_PrineVel/config", to.getName()).toPath(), to.toPath());
		}
		List<String> command = new ArrayList<>();
		// The server runs under the same Java binary and class path as the tests, with user.home
		// pointing at the temporary home.
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add("-Duser.home=" + home);
		command.addAll(serverOptions());
		// Gives the ORB's persistent server port a port that was free a moment earlier.
		command.add("-Dcom.sun.corba.ee.POA.ORBPersistentServerPort=" + freePort());
		command.add("ServerWrapper");
		serverLog = new File(home, "server.out");
		// The server's working directory is its home. Standard error is merged into the log file
		// so that output() sees every message.
		server = new ProcessBuilder(command).directory(home).redirectErrorStream(true).redirectOutput(serverLog).start();
		// message 20: the server waits for requests
		for (int i = 0; i < 600 && server.isAlive() && !output().contains("[MsgID: 20]"); i++) {
			Thread.sleep(100);
		}
		assertTrue(output(), output().contains("[MsgID: 20]"));
	}

	@AfterClass
	public static void stopAll() throws Exception {
		if (server != null) {
			server.destroyForcibly().waitFor();
		}
		nameService.stop();
	}

	/**
	 * The name service's options plus a fixed ORB server id; the second-server tests use the same
	 * options as the shared server.
	 */
	private static List<String> serverOptions() {
		List<String> options = nameService.jvmOptions();
		options.add("-Dorg.omg.CORBA.ORBServerId=1");
		return options;
	}

	/**
	 * Port 0 makes the system pick a free port; the socket is closed on return, so the port number
	 * is all that is kept.
	 */
	private static int freePort() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	/**
	 * Reads the whole log afresh on each call, so the wait loop sees output as the server writes
	 * it.
	 */
	private static String output() throws Exception {
		return new String(Files.readAllBytes(serverLog.toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void a_bootsTheRepositoryAndIsRefusedALicence() throws Exception {
		// The server writes its IOR file into its home once it is up.
		assertTrue(new File(home, "ICSInterchangeServer.ior").isFile());
		assertTrue(output(), output().contains("Server ICS is ready"));
		assertTrue(output(), output().contains("no licence was granted"));
	}

	@Test
	public void b_isServerAliveConnects() throws Exception {
		Program p = Program.run(home, nameService.jvmOptions(), "IsServerAlive", "-sICS");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("Connected to server ICS"));
	}

	@Test
	public void c_isServerAliveReportsANameNobodyAnswersTo() throws Exception {
		Program p = Program.run(home, nameService.jvmOptions(), "IsServerAlive", "-sNOBODY");
		// An unknown server name makes IsServerAlive exit with 1.
		assertEquals(p.output, 1, p.exitCode);
		assertTrue(p.output, p.output.contains("Unable to connect to server NOBODY"));
	}

	/** A second server under a name that answers already starts nothing (message 104). */
	@Test
	public void d_secondServerOfTheSameNameEndsAtOnce() throws Exception {
		// Runs the server's main class directly, under the name the shared server already uses.
		Program p = Program.run(home, serverOptions(), "Server.InterchangeServerMain", "-sICS");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("A server named ICS is running already"));
		assertFalse(p.output, p.output.contains("[MsgID: 20]"));
	}

	@Test
	public void d_serverWithAConfigFileThatIsMissingEnds() throws Exception {
		Program p = Program.run(home, serverOptions(), "Server.InterchangeServerMain", "-cnothere.cfg");
		// A config file that cannot be read ends the server with exit code 255.
		assertEquals(p.output, 255, p.exitCode);
		assertTrue(p.output, p.output.contains("Could not read nothere.cfg"));
	}

	@Test
	public void e_waitForServerToBeReadyFindsItReady() throws Exception {
		Program p = Program.run(home, nameService.jvmOptions(), "WaitForServerToBeReady", "-sICS", "-t5", "-w1");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains(" Server \"ICS\""));
		assertFalse(p.output, p.output.contains("Unable to connect"));
	}

	@Test
	public void f_stopServerReportsANameNobodyAnswersTo() throws Exception {
		// Unlike IsServerAlive, StopServer exits with 0 for an unknown name and only prints the
		// CORBA error.
		Program p = Program.run(home, nameService.jvmOptions(), "StopServer", "-sNOBODY");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("OBJECT_NOT_EXIST"));
		assertFalse(p.output, p.output.contains("Shutting down"));
	}

	/** The failed-event tools ask for the triggers of a connector; one the repository has not answers with the server's error. */
	@Test
	public void g_triggersOfAConnectorNotInTheRepositoryAreRefused() throws Exception {
		// The call must throw the server's error type; reaching fail means it returned normally.
		try {
			IEngineSessionHelper.narrow(nameService.root.resolve_str("SessionICS")).login("admin", "admin")
					.IgetSubmissionManager().IgetCollaborationsAndTriggers("NoSuchConn");
			fail("no error");
		} catch (ICxServerError e) {
			assertTrue(e.IerrorMessage, e.IerrorMessage.contains("NoSuchConn"));
		}
	}

	/** Each login to the performance monitor engine returns its session once the session's thread has started. */
	@Test
	public void h_perfMonitorLoginsReturnTheirSessions() throws Exception {
		IPerfMonitorEngine perf = IPerfMonitorEngineHelper.narrow(nameService.root.resolve_str("PerfICS"));
		for (int i = 0; i < 20; i++) {
			// Each login runs on its own daemon thread. The 10-second get fails the test if a
			// login hangs, and the daemon flag keeps a stuck thread from holding the JVM open.
			FutureTask<IInterchangePerfMonitorSession> login = new FutureTask<>(() -> perf.IgetInterchangePerfMonitorSession("admin", "admin"));
			Thread t = new Thread(login);
			t.setDaemon(true);
			t.start();
			assertNotNull(login.get(10, TimeUnit.SECONDS));
		}
	}

	/** Switching the log's mirror to standard output, without a log file name, keeps the log file the server has. */
	@Test
	public void i_mirroringTheLogKeepsItsFile() throws Exception {
		ICxConfig config = IEngineSessionHelper.narrow(nameService.root.resolve_str("SessionICS")).login("admin", "admin")
				.IgetCxConfig();
		// Only the mirror flag is set; LOG_FILE is then read back and must be STDOUT.
		config.IsetAttrValue(new IconfigAttr[] {new IconfigAttr("LOGGING", "MIRROR_LOG_TO_STDOUT", "true", false)});
		IconfigAttr[] read = config.IgetAttrValue(new IconfigAttr[] {new IconfigAttr("LOGGING", "LOG_FILE", "", false)});
		assertEquals("STDOUT", read[0].attrValue);
	}

	/**
	 * A graceful stop of a server whose snapshots are kept writes the one still waiting for its
	 * batch and the last one, taken at the stop, to the repository.
	 */
	@Test
	public void y_stopServerGracefulWritesTheLastSnapshots() throws Exception {
		// This test runs its own server, home and name service, so stopping it leaves the shared
		// server for z.
		NameService names = new NameService();
		File dir = Files.createTempDirectory("graceful").toFile();
		Process graceful = RepositoryServerToolsTest.startServer(dir, names);
		try {
			IEngineSessionHelper.narrow(names.root.resolve_str("SessionICS")).login("admin", "admin")
					.IgetMonitorManager().IsetPersistenceSchedule(0, "ICS", "localhost", 3600);
			// The graceful stop must end the server process within 30 seconds.
			Program p = Program.run(dir, names.jvmOptions(), "StopServer", "-sICS", "-vstopgraceful");
			assertTrue(p.output, graceful.waitFor(30, TimeUnit.SECONDS));
		} finally {
			// The process is forced down and awaited even when it stopped on its own, so the
			// repository files are released before H2 opens them below.
			graceful.destroyForcibly().waitFor();
			names.stop();
		}
		// Opens the stopped server's repository in Oracle mode as admin; two snapshot rows are
		// expected.
		try (Connection c = DriverManager.getConnection("jdbc:h2:" + dir + "/repository/ics;MODE=Oracle", "admin", "admin");
				ResultSet r = c.createStatement().executeQuery("select count(*) from admin.CxPersistentMonitorServer")) {
			r.next();
			assertEquals(2, r.getInt(1));
		}
	}

	@Test
	public void z_stopServerStopsIt() throws Exception {
		// Named to run last, since it stops the server that every other test except y uses.
		Program p = Program.run(home, nameService.jvmOptions(), "StopServer", "-sICS");
		assertTrue(p.output, p.output.contains("Shutting down the running server: ICS"));
		assertTrue(server.waitFor(30, TimeUnit.SECONDS));
		// A stop through StopServer ends the process with exit code 0, and IsServerAlive then
		// finds nothing under ICS and exits with 1.
		assertEquals(output(), 0, server.exitValue());
		p = Program.run(home, nameService.jvmOptions(), "IsServerAlive", "-sICS");
		assertEquals(p.output, 1, p.exitCode);
	}
}
