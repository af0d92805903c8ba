/*
 * These tests start the agent in a separate JVM whose working directory and user.home are a fresh
 * temporary folder. Before each test the folder gets copies of the shipped config files and an
 * empty repo folder, and a NameService is started; its JVM options are passed to the agent so it
 * can find that service. The tests then check the exit code, the console output and the log files.
 * A process status of -1 is seen by the parent as 255 on POSIX systems, which is why the failing
 * runs expect 255.
 */
package agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Program;
import tools.NameService;

/**
 * The connector agent as AppEndWrapper starts it: it reads its command line and its config file,
 * sets up logging and logs that it started; then it gets its config (from its repository
 * directory when it stands alone, from the server otherwise), checks its inputs, registers its
 * shutdown hook and runs its connector. A config file it can't read, a server that does not
 * answer or a missing connector end it with -1.
 */
public class AgentTest {

	/**
	 * Each test gets a new home folder, which JUnit deletes after the test.
	 */
	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/**
	 * Created in copyConfig and stopped after each test, so no test sees a name service left over
	 * from another.
	 */
	private NameService nameService;

	/** The agent's own settings stand also as the default config file, InterchangeSystem.cfg. */
	@Before
	public void copyConfig() throws Exception {
		// Each pair is a source name under 001_PrineVel/config, resolved against the test's
		// working directory, and a target name in home. ConnectorAgent.cfg is copied twice, the
		// second time under the default name InterchangeSystem.cfg.
		for (String[] copy : new String[][] {{"InterchangeSystem.txt", "InterchangeSystem.txt"},
				{"ConnectorAgent.cfg", "ConnectorAgent.cfg"}, {"ConnectorAgent.cfg", "InterchangeSystem.cfg"}}) {
			Files.copy(new File("001_PrineVel/config", copy[0]).toPath(), new File(home.getRoot(), copy[1]).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
		// Target of the RepositoryDirectory=repo setting passed by several tests.
		home.newFolder("repo");
		nameService = new NameService();
	}

	@After
	public void stopNameService() {
		nameService.stop();
	}

	/**
	 * Gives "" for a file that does not exist yet, so polling and contains checks work before the
	 * agent has written its log.
	 */
	private String read(String name) throws Exception {
		File file = new File(home.getRoot(), name);
		return file.isFile() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : "";
	}

	/**
	 * Runs AppEndWrapper in home with the name service's JVM options. Tests that need no name
	 * service call Program.run directly without them.
	 */
	private Program agent(String... args) throws Exception {
		return Program.run(home.getRoot(), nameService.jvmOptions(), "AppEndWrapper", args);
	}

	@Test
	public void standaloneAgentRunsItsConnectorAndDisconnectsItWhenStopped() throws Exception {
		// Builds the java command here instead of using Program, so the test holds the Process and
		// can destroy it while the connector runs. user.home is set to the temporary folder.
		List<String> command = new ArrayList<>(Arrays.asList(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), "-Duser.home=" + home.getRoot()));
		command.addAll(nameService.jvmOptions());
		command.addAll(Arrays.asList("AppEndWrapper", "-nAgentA", "-sICS",
				"-xRepositoryDirectory=repo,DeliveryTransport=IDL", "-lPrineVel.BenchConnector.BenchMarkConnector"));
		Process agent = new ProcessBuilder(command).directory(home.getRoot()).redirectErrorStream(true)
				.redirectOutput(new File(home.getRoot(), "agent.out")).start();
		// Polls for at most 300 × 100 ms, about 30 s. It stops early when the log shows the
		// connector connected or when the process has already exited.
		for (int i = 0; i < 300 && agent.isAlive() && !read("logs/AgentA.log").contains("The application is connected."); i++) {
			Thread.sleep(100);
		}
		// Normal termination runs JVM shutdown hooks, which is what the hook thread and disconnect
		// lines checked below depend on. The test fails if the agent has not exited within 30 s.
		agent.destroy();
		assertTrue(agent.waitFor(30, TimeUnit.SECONDS));
		String log = read("logs/AgentA.log");
		// Each assertion passes the whole log as its message, so a failure shows what the agent
		// wrote.
		assertTrue(log, log.contains("[MsgID: 303]"));
		assertTrue(log, log.contains("Poll frequency null is not valid; 10000 is used."));
		assertTrue(log, log.contains("The application is connected."));
		assertTrue(log, log.contains("[Thread: Agent shutdown hook thread"));
		assertTrue(log, log.contains("The application is disconnected."));
	}

	@Test
	public void agentWhoseServerDoesNotAnswerLogsItAndEnds() throws Exception {
		// Opens a socket on a free port and closes it at once, so nothing listens on that port
		// when the agent tries to connect.
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Program p = agent("-nAgentA", "-sICS",
				"-xDeliveryTransport=JMS,jms.MessageBrokerName=QM:CHANNEL1:localhost:" + port + ",jms.UserName=admin");
		assertEquals(p.output, 255, p.exitCode);
		assertTrue(p.output, p.output.contains("Using protocol JMS to get the metadata."));
		assertTrue(read("logs/AgentA.log"), read("logs/AgentA.log").contains("[Type: Fatal Error] [Mesg: failed to create connection"));
	}

	@Test
	public void configGivenWithCNamesTheLogFileAndAnAgentWithoutConnectorEnds() throws Exception {
		// Switches the log target from STDOUT to a file. With -eagentlogs, that file must then
		// appear as agentlogs/mine.log.
		File cfg = new File(home.getRoot(), "ConnectorAgent.cfg");
		Files.write(cfg.toPath(), read("ConnectorAgent.cfg").replace("<tl:LOG_FILE>STDOUT", "<tl:LOG_FILE>mine.log")
				.getBytes(StandardCharsets.UTF_8));
		// No -l connector is given, so the agent ends with 255 after logging both messages.
		Program p = agent("-nAgentA", "-cConnectorAgent.cfg", "-eagentlogs", "-xRepositoryDirectory=repo");
		assertEquals(p.output, 255, p.exitCode);
		assertTrue(read("agentlogs/mine.log"), read("agentlogs/mine.log").contains("[MsgID: 303]"));
		assertTrue(read("agentlogs/mine.log"), read("agentlogs/mine.log").contains("[MsgID: 17014]"));
	}

	@Test
	public void servicePortThatIsNotANumberIsReportedAndTheAgentGoesOn() throws Exception {
		// The bad -z value is reported and replaced by 0, and startup continues. The exit is still
		// 255, because no connector is given.
		Program p = agent("-nAgentA", "-zabc", "-cConnectorAgent.cfg", "-xRepositoryDirectory=repo");
		assertEquals(p.output, 255, p.exitCode);
		assertTrue(p.output, p.output.contains("Port abc is not valid; 0 is used."));
		assertTrue(p.output, p.output.contains("Connector agent started."));
	}

	@Test
	public void configGivenWithCThatIsMissingEndsTheAgent() throws Exception {
		Program p = Program.run(home.getRoot(), "AppEndWrapper", "-nAgentA", "-cnothere.cfg");
		assertEquals(255, p.exitCode);
		// The reported path is the -c name resolved against the working directory.
		assertTrue(p.output, p.output.contains("Configuration file " + new File(home.getRoot(), "nothere.cfg") + " not found."));
	}

	@Test
	public void noDefaultConfigEndsTheAgent() throws Exception {
		// Without the default config and without -c, the agent must end before it logs its start.
		new File(home.getRoot(), "InterchangeSystem.cfg").delete();
		Program p = Program.run(home.getRoot(), "AppEndWrapper", "-nAgentA");
		assertEquals(255, p.exitCode);
		assertTrue(p.output, p.output.contains("Could not read " + new File(home.getRoot(), "InterchangeSystem.cfg")));
		assertTrue(p.output, !p.output.contains("Connector agent started."));
	}

	@Test
	public void questionMarkPrintsTheUsage() throws Exception {
		Program p = Program.run(home.getRoot(), "AppEndWrapper", "-?");
		assertEquals(255, p.exitCode);
		assertTrue(p.output, p.output.contains("Usage: AppEndWrapper -nConnectorName"));
	}
}
