/*
 * Each test starts an in-process CORBA ORB serving a transient name service on a free port. It
 * then runs one of the tools in its own JVM, pointed at that port through the ORB options built in
 * startNameService. The name service stays empty, so every tool's lookup of the agent fails. The
 * ORB is shut down and destroyed after each test.
 */
package agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.ORB;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

import testsupport.Program;

/**
 * The tools that look for a connector agent in the name service: IsConnectorAgentAlive,
 * StopAgent and WaitForAgentToBeReady. No agent is bound in the name service, so the tools find
 * none and report it.
 */
public class AgentToolsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private ORB nameServer;
	private List<String> orbOptions;

	@Before
	public void startNameService() throws Exception {
		// Reserves a free port and releases it, so the ORB can listen there.
		int port;
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Properties p = new Properties();
		p.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
		p.put("org.omg.CORBA.ORBInitialPort", String.valueOf(port));
		// The server port equals the initial port, so the name service listens where the tools'
		// ORBs look for it.
		p.put("com.sun.corba.ee.POA.ORBPersistentServerPort", String.valueOf(port));
		p.put("org.omg.CORBA.ORBServerId", "1000000");
		nameServer = ORB.init(new String[0], p);
		// Constructing the service is enough to serve names through nameServer, so the instance is
		// not kept.
		new TransientNameService((com.sun.corba.ee.spi.orb.ORB) nameServer);
		// The child JVMs use the same ORB implementation and singleton classes and the port chosen
		// above.
		orbOptions = Arrays.asList("-Dorg.omg.CORBA.ORBClass=com.sun.corba.ee.impl.orb.ORBImpl",
				"-Dorg.omg.CORBA.ORBSingletonClass=com.sun.corba.ee.impl.orb.ORBSingleton",
				"-Dorg.omg.CORBA.ORBInitialPort=" + port);
	}

	@After
	public void stopNameService() {
		// shutdown(true) waits for requests in progress to finish. destroy then releases the ORB's
		// resources.
		nameServer.shutdown(true);
		nameServer.destroy();
	}

	@Test
	public void isConnectorAgentAliveFailsForAnAgentThatIsNotBound() throws Exception {
		Program p = Program.run(home.getRoot(), orbOptions, "IsConnectorAgentAlive", "-aAgentA", "-sICS", "-t");
		assertEquals(p.output, 1, p.exitCode);
		assertTrue(p.output, p.output.contains("Unable to connect to Agent AgentA"));
	}

	@Test
	public void stopAgentTriesThreeTimesAndEndsWithZero() throws Exception {
		Program p = Program.run(home.getRoot(), orbOptions, "StopAgent", "-aAgentA", "-sICS");
		assertEquals(p.output, 0, p.exitCode);
		// Passing -1 to split keeps trailing empty strings, so length - 1 counts the phrase even
		// at the end of the output. For example, "a X b X" splits into ["a ", " b ", ""]: length
		// 3, so 2 occurrences.
		assertEquals(p.output, 3, p.output.split("No response from agent ICSAgentA", -1).length - 1);
		assertTrue(p.output, !p.output.contains("Shutting down"));
	}

	@Test
	public void waitForAgentToBeReadyGivesUpAfterItsLimit() throws Exception {
		Program p = Program.run(home.getRoot(), orbOptions, "WaitForAgentToBeReady", "-aAgentA", "-sICS", "-t1", "-w1");
		assertEquals(p.output, 0, p.exitCode);
		// With these limits the tool reports no response once before it gives up, and still exits
		// with 0.
		assertEquals(p.output, 1, p.output.split("No response from agent ICSAgentA", -1).length - 1);
		assertTrue(p.output, p.output.contains("Unable to connect to Agent AgentA"));
	}

	@Test
	public void toolsWithoutArgumentsPrintTheirUsage() throws Exception {
		for (String tool : new String[] {"IsConnectorAgentAlive", "StopAgent", "WaitForAgentToBeReady"}) {
			// Run without ORB options, because usage is printed before any name service lookup is
			// needed.
			Program p = Program.run(home.getRoot(), tool);
			assertEquals(p.output, 1, p.exitCode);
			assertTrue(p.output, p.output.contains("Usage: " + tool + " -aagentName -sserverName"));
		}
	}
}
