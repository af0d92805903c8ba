/*
 * Runs the access benchmark client in two setups, each with its own home folder and name service.
 * In the first, no server runs and the config is named by a full path after -c. The second loads a
 * Customer definition, a recording collaboration bound to access clients and a one-minute
 * benchmark into a server, restarts it, and then runs the benchmark. The response-time line the
 * server logs must then also appear in the benchmark's results file.
 */
package server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Program;
import tools.NameService;
import tools.RepositoryServerToolsTest;

/**
 * The access benchmark client against the project's server: a response-time benchmark whose
 * BenchAccessClient sends Customer objects to a collaboration bound to access clients. The server
 * makes a benchmark's coordinator when it boots, so it is started again after the load.
 */
public class BenchAccessTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	/**
	 * The config sits in a "conf" subfolder under another name, so the client can only find it
	 * through the full path given after -c.
	 */
	@Test
	public void configGivenWithAFullPathWithCIsRead() throws Exception {
		NameService nameService = new NameService();
		try {
			Files.copy(new File("001_PrineVel/config", "InterchangeSystem.txt").toPath(),
					new File(home.getRoot(), "InterchangeSystem.txt").toPath());
			File cfg = new File(home.newFolder("conf"), "Bench.cfg");
			Files.copy(new File("001_PrineVel/config", "InterchangeSystem.cfg").toPath(), cfg.toPath());
			// no server runs, so the client gets as far as its login
			Program bench = Program.run(home.getRoot(), nameService.jvmOptions(),
					"PrineVel.BenchAccessClient.BenchAccessManager", "-sICS", "-nAccessBench", "-c" + cfg.getAbsolutePath());
			// This message shows the client read the config and got as far as its login, which
			// fails because no server is bound.
			assertTrue(bench.output, bench.output.contains("Cannot log in to server ICS for benchmark AccessBench"));
		} finally {
			// The name service is stopped even when the assertion fails.
			nameService.stop();
		}
	}

	@Test
	public void benchmarkCallsSucceedAndTheServerReportsTheirResponseTimes() throws Exception {
		NameService nameService = new NameService();
		Process server = RepositoryServerToolsTest.startServer(home.getRoot(), nameService);
		try {
			File in = new File(home.getRoot(), "bench.in");
			// The benchmark runs 1 minute with no settling time and 2 samples, writing to
			// AccessBench.out; its BenchAccessClient component uses 2 threads as the workload
			// generator and sends Customer Create objects to port From of RecordCustomer.
			Files.write(in.toPath(), ("[ReposCopy]\nVersion = 3.1.0\n[End]\n[BusinessObjectDefinition]\nName = Customer\n"
					+ "Version = 1.0.0\n[Attribute]\nName = ObjectEventId\nType = String\nCardinality = 1\nMaxLength = 255\n"
					+ "IsKey = true\nIsForeignKey = false\nIsRequired = false\n[End]\n[Verb]\nName = Create\n[End]\n[End]\n"
					+ "[CollaborationTemplate]\nName = Recording\nVersion = 1.0.0\n[Property]\nName = PropertyValues\n"
					+ "AttrName = ClassName\nAttrType = 0\nAttrValue = agent.RecordingCollaboration\n[End]\n"
					+ "[BusinessObjectReference]\nName = From\nBusObjType = Customer\n[Verb]\nName = Create\n"
					+ "SubscribesEvents = true\nScenarioName = Record\n[End]\n[End]\n[End]\n"
					+ "[Collaboration]\nName = RecordCustomer\nFromTemplate = Recording\nVersion = 1.0.0\nConfiguredStatus = ACTIVE\n"
					+ "[BusinessObjectReference]\nName = From\nBusObjType = Customer\nBindingRule = Access::Inbound\nIsConfigured = true\n"
					+ "[Verb]\nName = Create\nSubscribesEvents = true\nScenarioName = Record\n[End]\n[End]\n[End]\n"
					+ "[Benchmark]\nName = AccessBench\nType = 5\nStatus = 0\nPropertyName = BenchTimeInMinutes\nPropertyValue = 1\n"
					+ "PropertyName = BenchMinutesTillSteadyState\nPropertyValue = 0\nPropertyName = NumSamples\nPropertyValue = 2\n"
					+ "PropertyName = BenchOutputFile\nPropertyValue = AccessBench.out\n"
					+ "[BenchComponent]\nName = BenchAccessClient\nType = 4\nPropertyName = NumThreads\nPropertyValue = 2\n"
					+ "PropertyName = isWorkloadGenerator\nPropertyValue = true\n[End]\n"
					+ "[BenchBusinessObject]\nName = Customer\nVerb = Create\nSize = 0\nCollaborationName = RecordCustomer\n"
					+ "Port = From\nComponentName = BenchAccessClient\n[End]\n[End]\n").getBytes(StandardCharsets.UTF_8));
			// The load runs RepositoryServerToolsTest's main in a separate JVM against server ICS;
			// exit code 0 means the file was accepted.
			Program load = Program.run(home.getRoot(), nameService.jvmOptions(), RepositoryServerToolsTest.class.getName(),
					"ICS", in.getPath());
			assertEquals(load.output, 0, load.exitCode);
			// stopped, not killed, so that the database keeps what was just loaded
			server.destroy();
			// Waiting keeps the restarted server from running beside the old one.
			server.waitFor();
			server = RepositoryServerToolsTest.startServer(home.getRoot(), nameService);

			Program bench = Program.run(home.getRoot(), nameService.jvmOptions(),
					"PrineVel.BenchAccessClient.BenchAccessManager", "-sICS", "-nAccessBench");
			assertEquals(bench.output, 0, bench.exitCode);
			// a worker logs each call that fails
			assertFalse(bench.output, bench.output.contains(": RecordCustomer: "));
			String log = new String(Files.readAllBytes(new File(home.getRoot(), "server.log").toPath()), StandardCharsets.UTF_8);
			// Captures the mean; min and max only need to be present as non-blank tokens.
			Matcher figures = Pattern.compile("AccessBench BenchAccessClient: min \\S+ seconds, max \\S+ seconds, mean (\\S+) seconds")
					.matcher(log);
			assertTrue(log, figures.find());
			// A mean above zero shows calls were timed, not merely counted.
			assertTrue(figures.group(), Double.parseDouble(figures.group(1)) > 0);
			// the results file lands where the server's benchmark service reads it
			String results = new String(Files.readAllBytes(new File(home.getRoot(), "benchmark/AccessBench.out").toPath()),
					StandardCharsets.UTF_8);
			// The same whole line, with min, max and mean, must be in the results file the
			// benchmark service reads.
			assertTrue(results, results.contains(figures.group()));
		} finally {
			// Killed forcibly here, since nothing needs to be kept once the test has ended.
			server.destroyForcibly().waitFor();
			nameService.stop();
		}
	}
}
