package tools;

import static org.junit.Assert.assertEquals;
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
 * boTree and the benchmark client BenchAccessManager look for the server's session object in the
 * name service; where no server has bound one, they say so and end.
 */
public class ServerClientToolsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private NameService nameService;

	@Before
	public void startNameService() throws Exception {
		// A new name service for each test. The tools find it through its JVM options.
		nameService = new NameService();
	}

	@After
	public void stopNameService() {
		// Stopped after each test, so the next test starts its own.
		nameService.stop();
	}

	@Test
	public void boTreeReportsAServerThatIsNotRunning() throws Exception {
		// No server is bound under NOSUCH in this name service.
		Program p = Program.run(home.getRoot(), nameService.jvmOptions(), "boTree", "-sNOSUCH", "-bOrder");
		assertEquals(p.output, 255, p.exitCode);
		assertTrue(p.output, p.output.contains("The server NOSUCH is probably not running."));
	}

	/** The benchmark client logs that it cannot reach the server (message 45135) and ends. */
	@Test
	public void benchAccessManagerReportsAServerThatIsNotRunning() throws Exception {
		// BenchAccessManager reads InterchangeSystem.cfg from the home folder; boTree runs without
		// it.
		Files.copy(new File("001_PrineVel/config/InterchangeSystem.cfg").toPath(),
				new File(home.getRoot(), "InterchangeSystem.cfg").toPath());
		Program p = Program.run(home.getRoot(), nameService.jvmOptions(), "PrineVel.BenchAccessClient.BenchAccessManager",
				"-sNOSUCH", "-nBench1");
		// The client exits 0 even when it cannot reach the server. Only the logged message shows
		// the failure.
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("45135") && p.output.contains("NOSUCH"));
	}
}
