package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Program;

/**
 * The SNMP agent tools against a name service where no agent answers, and against the SNMP agent's
 * stand-in (standin.SnmpAgent) bound there.
 */
public class SnmpAgentToolsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private NameService names;

	@Before
	public void startNameService() throws Exception {
		names = new NameService();
	}

	@After
	public void stopNameService() {
		names.stop();
	}

	private Program run(String mainClass, String... args) throws Exception {
		return Program.run(home.getRoot(), names.jvmOptions(), mainClass, args);
	}

	/** Starts the SNMP agent's stand-in under name and waits until it is bound. */
	static Process startAgent(File home, NameService names, String name) throws Exception {
		File log = new File(home, name + ".out");
		Process agent = Program.start(home, names.jvmOptions(), log, "standin.SnmpAgent", name);
		// Polls every 100 ms for at most 300 rounds (about 30 s), ending early once the log
		// reports the agent bound or the process has exited.
		for (int i = 0; i < 300 && agent.isAlive() && !new String(Files.readAllBytes(log.toPath())).contains("is bound"); i++) {
			Thread.sleep(100);
		}
		// Fails with the agent's log as the message if the process died while starting; a timeout
		// with the agent still alive passes.
		assertTrue(new String(Files.readAllBytes(log.toPath())), agent.isAlive());
		return agent;
	}

	@Test
	public void aMissingAgentIsReportedAndNotStopped() throws Exception {
		Program alive = run("IsSnmpAgentAlive", "-sSnmpAgent");
		assertEquals(1, alive.exitCode);
		assertTrue(alive.output, alive.output.contains("Unable to connect to SNMP agent SnmpAgent"));

		// With no agent bound, stopping still exits 0 and only reports no response, unlike the
		// alive check, which exits 1.
		Program stop = run("StopSNMPAgent", "-sSnmpAgent");
		assertEquals(0, stop.exitCode);
		assertTrue(stop.output, stop.output.contains("No response from agent SnmpAgent"));
		assertFalse(stop.output, stop.output.contains("Shutting down"));
	}

	@Test
	public void aRunningAgentIsAliveReadyAndStopped() throws Exception {
		Process agent = startAgent(home.getRoot(), names, "SnmpAgent");
		try {
			Program alive = run("IsSnmpAgentAlive", "-sSnmpAgent");
			assertEquals(alive.output, 0, alive.exitCode);

			Program ready = run("WaitForSnmpAgentToBeReady", "-sSnmpAgent");
			assertEquals(0, ready.exitCode);
			assertFalse(ready.output, ready.output.contains("Unable"));

			Program stop = run("StopSNMPAgent", "-sSnmpAgent");
			assertTrue(stop.output, stop.output.contains("Shutting down the running agent :SnmpAgent"));
			// The stop tool must make the agent exit by itself within 20 s; the forced kill in
			// finally ends it when an assertion fails first.
			assertTrue(agent.waitFor(20, java.util.concurrent.TimeUnit.SECONDS));
		} finally {
			agent.destroyForcibly();
		}
	}
}
