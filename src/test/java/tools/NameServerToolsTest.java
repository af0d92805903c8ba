/*
 * Runs IsNameServerAlive and CxCosNameServerService in JVMs of their own against a NameService in
 * this JVM. Before each test an agent process is started with Agent1 as its name and the name
 * service given. After each test the agent is killed and the name service is stopped. The tests
 * check exit codes and printed text, and one test also reads back the binding that the tool made.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Program;

/**
 * IsNameServerAlive and the name-server tool CxCosNameServerService against a name service in this
 * JVM, with the SNMP agent's stand-in bound in it.
 */
public class NameServerToolsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private NameService names;
	private Process agent;

	@Before
	public void startNameService() throws Exception {
		names = new NameService();
		agent = SnmpAgentToolsTest.startAgent(home.getRoot(), names, "Agent1");
	}

	@After
	public void stopNameService() {
		agent.destroyForcibly();
		names.stop();
	}

	@Test
	public void isNameServerAliveTellsWhetherTheNameServiceAnswers() throws Exception {
		Program up = Program.run(home.getRoot(), names.jvmOptions(), "IsNameServerAlive");
		assertEquals(up.output, 0, up.exitCode);
		assertTrue(up.output, up.output.contains("Connected to name server"));

		// The free port is only borrowed: once the socket closes, nothing listens on it, so the
		// second run must fail to connect and exit with 1.
		int unused;
		try (ServerSocket s = new ServerSocket(0)) {
			unused = s.getLocalPort();
		}
		Program down = Program.run(home.getRoot(), NameService.jvmOptions(unused), "IsNameServerAlive");
		assertEquals(down.output, 1, down.exitCode);
		assertTrue(down.output, down.output.contains("Unable to connect to name server"));
	}

	@Test
	public void dumpsTheObjectsThatAnswer() throws Exception {
		Program p = Program.run(home.getRoot(), names.jvmOptions(), "PrineVel.CorbaServices.CxCosNameServerService");
		assertTrue(p.output, p.output.contains("port=" + names.port));
		assertTrue(p.output, p.output.contains("Object: \tAgent1"));
	}

	@Test
	public void loadsTheNameServiceFromARepositoryFile() throws Exception {
		File file = new File(home.getRoot(), "names.ior");
		// The repository file holds a name line with the stringified reference of Agent1 on the
		// next line; loading it with -F must bind that same reference under Agent2, which the last
		// assertion checks by comparing the two strings.
		String ior = names.orb.object_to_string(names.root.resolve_str("Agent1"));
		Files.write(file.toPath(), ("Agent2\n" + ior + "\n").getBytes());

		Program p = Program.run(home.getRoot(), names.jvmOptions(), "PrineVel.CorbaServices.CxCosNameServerService",
				"-F" + file.getPath());
		assertEquals(p.output, 0, p.exitCode);
		assertEquals(ior, names.orb.object_to_string(names.root.resolve_str("Agent2")));
	}
}
