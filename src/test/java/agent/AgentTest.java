package agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Program;

/**
 * The connector agent as AppEndWrapper starts it: it reads its command line and its config file,
 * sets up logging, logs that it started and exits; a config file it can't read ends it with -1.
 */
public class AgentTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/** The agent's own settings stand also as the default config file, InterchangeSystem.cfg. */
	@Before
	public void copyConfig() throws Exception {
		for (String[] copy : new String[][] {{"InterchangeSystem.txt", "InterchangeSystem.txt"},
				{"ConnectorAgent.cfg", "ConnectorAgent.cfg"}, {"ConnectorAgent.cfg", "InterchangeSystem.cfg"}}) {
			Files.copy(new File("001_PrineVel/config", copy[0]).toPath(), new File(home.getRoot(), copy[1]).toPath(),
					StandardCopyOption.REPLACE_EXISTING);
		}
	}

	private String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(home.getRoot(), name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void startsWithTheDefaultConfigAndLogsUnderItsName() throws Exception {
		Program p = Program.run(home.getRoot(), "AppEndWrapper", "-nAgentA", "-sICS");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("Connector agent started."));
		assertTrue(read("logs/AgentA.log"), read("logs/AgentA.log").contains("[MsgID: 303]"));
	}

	@Test
	public void configGivenWithCNamesTheLogFile() throws Exception {
		File cfg = new File(home.getRoot(), "ConnectorAgent.cfg");
		Files.write(cfg.toPath(), read("ConnectorAgent.cfg").replace("<tl:LOG_FILE>STDOUT", "<tl:LOG_FILE>mine.log")
				.getBytes(StandardCharsets.UTF_8));
		Program p = Program.run(home.getRoot(), "AppEndWrapper", "-nAgentA", "-cConnectorAgent.cfg", "-eagentlogs");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(read("agentlogs/mine.log"), read("agentlogs/mine.log").contains("[MsgID: 303]"));
	}

	@Test
	public void servicePortThatIsNotANumberIsReportedAndTheAgentGoesOn() throws Exception {
		Program p = Program.run(home.getRoot(), "AppEndWrapper", "-nAgentA", "-zabc", "-cConnectorAgent.cfg");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("Port abc is not valid; 0 is used."));
		assertTrue(p.output, p.output.contains("Connector agent started."));
	}

	@Test
	public void configGivenWithCThatIsMissingEndsTheAgent() throws Exception {
		Program p = Program.run(home.getRoot(), "AppEndWrapper", "-nAgentA", "-cnothere.cfg");
		assertEquals(255, p.exitCode);
		assertTrue(p.output, p.output.contains("Configuration file " + new File(home.getRoot(), "nothere.cfg") + " not found."));
	}

	@Test
	public void noDefaultConfigEndsTheAgent() throws Exception {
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
