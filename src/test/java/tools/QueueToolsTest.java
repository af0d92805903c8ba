/*
 * Runs both TestMQ programs, the plain one and the diagnostics one, in JVMs of their own against a
 * broker that is started once for the class and stopped after all its tests. configure copies the
 * shipped config into a test's home with its MQ port rewritten, and puts the message file under
 * messages; each test calls it before it runs a program. One test keeps port 1414 and expects a
 * message to be put and got back; the other uses a port nothing listens on and expects reason code
 * 2059.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Program;

/**
 * The queue tools TestMQ (both) on the broker at this machine's default queue manager port; Qmon runs in
 * agent.AgentServerTest against the server's connectors.
 */
public class QueueToolsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@BeforeClass
	public static void startBroker() throws Exception {
		standin.Broker.start();
	}

	@AfterClass
	public static void stopBroker() throws Exception {
		standin.Broker.stop();
	}

	/** Puts the shipped config, with the given MQ port, and messages into home. */
	static void configure(File home, int mqPort) throws Exception {
		Path config = Paths.get("001_PrineVel", "config");
		String cfg = new String(Files.readAllBytes(config.resolve("InterchangeSystem.cfg")));
		// Group 1 keeps PORT and the non-digits after it, and only the 1414 that follows is
		// replaced: with mqPort 5000, "PORT = 1414" becomes "PORT = 5000". replaceAll rewrites
		// every such match in the file.
		Files.write(home.toPath().resolve("InterchangeSystem.cfg"), cfg.replaceAll("(PORT\\D*)1414", "$1" + mqPort).getBytes());
		Files.createDirectories(home.toPath().resolve("messages"));
		Files.copy(config.resolve("InterchangeSystem.txt"), home.toPath().resolve("messages/InterchangeSystem.txt"));
	}

	@Test
	public void testMQPutsAMessageAndGetsItBack() throws Exception {
		configure(home.getRoot(), 1414);
		Program p = Program.run(home.getRoot(), "TestMQ");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("MQSeries ready for"));

		Program diagnostics = Program.run(home.getRoot(), "com.valredor.diagnostics.TestMQ");
		assertTrue(diagnostics.output, diagnostics.output.contains("Test passed - MQSeries ready"));
	}

	@Test
	public void testMQReportsAQueueManagerThatDoesNotAnswer() throws Exception {
		// configure writes the port while the socket is open; the socket closes at the end of the
		// try block, so the programs find nothing listening on that port.
		try (ServerSocket s = new ServerSocket(0)) {
			configure(home.getRoot(), s.getLocalPort());
		}
		Program p = Program.run(home.getRoot(), "TestMQ");
		assertEquals(255, p.exitCode);
		assertTrue(p.output, p.output.contains("An MQ error occurred : Completion code 2 Reason code 2059"));

		Program diagnostics = Program.run(home.getRoot(), "com.valredor.diagnostics.TestMQ");
		assertTrue(diagnostics.output, diagnostics.output.contains("Test failed - An MQ error occurred"));
	}
}
