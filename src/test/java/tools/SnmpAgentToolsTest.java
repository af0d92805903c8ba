package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrideTia.ISnmpAgentPOA;
import testsupport.Program;

/**
 * The SNMP agent tools against a name service where no agent answers, and against an object bound
 * there that answers as an agent does.
 */
public class SnmpAgentToolsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private NameService names;
	private volatile boolean shutDown;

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

	private void bindAgent() throws Exception {
		names.bind("SnmpAgent", new ISnmpAgentPOA() {
			public void testAlive() {
			}

			public void IshutdownImmediate() {
				shutDown = true;
			}

			public boolean IisAlive() {
				return true;
			}
		});
	}

	@Test
	public void aMissingAgentIsReportedAndNotStopped() throws Exception {
		Program alive = run("IsSnmpAgentAlive", "-sSnmpAgent");
		assertEquals(1, alive.exitCode);
		assertTrue(alive.output, alive.output.contains("Unable to connect to SNMP agent SnmpAgent"));

		Program stop = run("StopSNMPAgent", "-sSnmpAgent");
		assertEquals(0, stop.exitCode);
		assertTrue(stop.output, stop.output.contains("No response from agent SnmpAgent"));
		assertFalse(stop.output, stop.output.contains("Shutting down"));
	}

	@Test
	public void aBoundAgentIsAliveReadyAndStopped() throws Exception {
		bindAgent();
		Program alive = run("IsSnmpAgentAlive", "-sSnmpAgent");
		assertEquals(alive.output, 0, alive.exitCode);

		Program ready = run("WaitForSnmpAgentToBeReady", "-sSnmpAgent");
		assertEquals(0, ready.exitCode);
		assertFalse(ready.output, ready.output.contains("Unable"));

		Program stop = run("StopSNMPAgent", "-sSnmpAgent");
		assertTrue(stop.output, stop.output.contains("Shutting down the running agent :SnmpAgent"));
		assertTrue(shutDown);
	}
}
