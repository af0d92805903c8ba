package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileInputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrideTia.IEngineSession;
import PrideTia.IEngineSessionHelper;
import PrideTia.IReposSession;
import PrineVel.CorbaServices.CxCorbaConfig;
import PrineVel.metadata.client.ProcessingInstructions;
import Server.RepositoryServices.UpgradeTool;
import testsupport.Program;

/**
 * The tools that work with the repository of a running server: UpgradeTool loads business object
 * definitions through the server's repository session (here a client's), boTree prints their tree
 * and the benchmark client looks up its benchmark.
 */
public class RepositoryServerToolsTest {

	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static NameService nameService;
	private static Process server;

	@BeforeClass
	public static void startServer() throws Exception {
		nameService = new NameService();
		server = startServer(home.getRoot(), nameService);
	}

	/**
	 * Starts the server ICS in home, with the shipped config and its repository on H2 where home
	 * has none of its own, and the given JVM options, and waits until it waits for requests
	 * (message 20).
	 */
	public static Process startServer(File home, NameService nameService, String... jvmOptions) throws Exception {
		new File(home, "messages").mkdir();
		for (String name : new String[] {"InterchangeSystem.cfg", "RepositoryH2.sql", "InterchangeSystem.txt"}) {
			// Text files go under messages/ and the rest into home itself. Files that are already
			// there are kept, so a caller can put its own config in first.
			File to = new File(home, name.endsWith(".txt") ? "messages/" + name : name);
			if (!to.exists())
				Files.copy(new File("001_PrineVel/config", name).toPath(), to.toPath());
		}
		int serverPort;
		// The port is found free, then closed so the server's persistent POA can bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			serverPort = s.getLocalPort();
		}
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add("-Duser.home=" + home);
		// This is the same ORBServerId that ServerTest gives its server.
		command.add("-Dorg.omg.CORBA.ORBServerId=1");
		command.add("-Dcom.sun.corba.ee.POA.ORBPersistentServerPort=" + serverPort);
		command.addAll(nameService.jvmOptions());
		Collections.addAll(command, jvmOptions);
		// The main class and the server name must follow all the JVM options.
		Collections.addAll(command, "Server.InterchangeServerMain", "-sICS");
		File log = new File(home, "server.log");
		Process server = new ProcessBuilder(command).directory(home).redirectErrorStream(true).redirectOutput(log).start();
		String output = "";
		// Up to 600 × 100 ms = 60 s. output starts empty, so the log is first read after one
		// sleep; the loop stops early if the process ends.
		for (int i = 0; i < 600 && server.isAlive() && !output.contains("[MsgID: 20]"); i++) {
			Thread.sleep(100);
			output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		}
		assertTrue(output, output.contains("[MsgID: 20]"));
		return server;
	}

	@AfterClass
	public static void stopServer() throws Exception {
		if (server != null)
			server.destroyForcibly().waitFor();
		nameService.stop();
	}

	/** Loads the definitions of the file args[1] into the repository of the server args[0]. */
	public static void main(String[] args) throws Exception {
		CxCorbaConfig.setOrb(null, new String[0]);
		// For server ICS, this resolves "SessionICS".
		IReposSession session = ((IEngineSession) CxCorbaConfig.cxBind("Session" + args[0], IEngineSessionHelper.class))
				.login("admin", "admin").IgetRepositorySession("admin", "admin");
		new UpgradeTool(session, new ProcessingInstructions("deploy", Collections.EMPTY_LIST)).readFromInput(args[1],
				new FileInputStream(args[1]), false);
		// Reached only when loading threw nothing.
		System.exit(0);
	}

	private static Program load(File in) throws Exception {
		// This runs this class's main in a JVM of its own, against the class's server.
		return Program.run(home.getRoot(), nameService.jvmOptions(), RepositoryServerToolsTest.class.getName(), "ICS",
				in.getPath());
	}

	@Test
	public void upgradeToolLoadsADefinitionThatBoTreePrints() throws Exception {
		File in = new File(home.getRoot(), "repos.in");
		// CustomerId is a String key. Address has cardinality n and is the last attribute.
		Files.write(in.toPath(), ("[ReposCopy]\nVersion = 3.1.0\n[End]\n[BusinessObjectDefinition]\nName = Customer\n"
				+ "Version = 1.0.0\n[Attribute]\nName = CustomerId\nType = String\nCardinality = 1\nMaxLength = 20\n"
				+ "IsKey = true\nIsForeignKey = false\nIsRequired = true\n[End]\n[Attribute]\nName = Address\n"
				+ "Type = BaseBusinessObject\nCardinality = n\nIsKey = false\nIsForeignKey = false\nIsRequired = false\n[End]\n"
				+ "[Verb]\nName = Create\n[End]\n[End]\n").getBytes(StandardCharsets.UTF_8));
		Program load = load(in);
		assertEquals(load.output, 0, load.exitCode);
		assertTrue(load.output, load.output.contains("Repository loaded"));

		Program tree = Program.run(home.getRoot(), nameService.jvmOptions(), "boTree", "-sICS", "-bCustomer");
		assertEquals(tree.output, 0, tree.exitCode);
		// "|---" marks an attribute that is followed by another, "+---" marks the last one, and
		// "[n]" shows cardinality n.
		assertTrue(tree.output, tree.output.contains("Customer\n|--- CustomerId\t\t\t\t(String)\n+--- Address\t\t\t\t(BaseBusinessObject)[n]"));
	}

	/**
	 * The benchmark client reaches the server, but the repository has no such benchmark, so its
	 * type is none of the access benchmarks (message 45138).
	 */
	@Test
	public void benchAccessManagerReportsAnUnknownBenchmark() throws Exception {
		Program p = Program.run(home.getRoot(), nameService.jvmOptions(), "PrineVel.BenchAccessClient.BenchAccessManager",
				"-sICS", "-nNoBench");
		assertEquals(p.output, 0, p.exitCode);
		// Both the message number and the benchmark name must appear.
		assertTrue(p.output, p.output.contains("45138") && p.output.contains("NoBench"));
	}

	/**
	 * The connection pools' section ends at its [End] (here its changed blob is skipped), so the
	 * next section's header is read, and counted with the blob's lines.
	 */
	@Test
	public void upgradeToolReadsTheSectionAfterTheConnectionPools() throws Exception {
		File in = new File(home.getRoot(), "pools.in");
		Files.write(in.toPath(), ("[ReposCopy]\nVersion = 3.1.0\n[End]\n[ConnectionPool]\nChecksum = 0\n[BeginBlob]\n"
				+ "<pools/>\n[EndBlob]\n[End]\n[Nonsense]\n").getBytes(StandardCharsets.UTF_8));
		Program load = load(in);
		// 156 is the tool's exit status on a syntax error.
		assertEquals(load.output, 156, load.exitCode);
		assertTrue(load.output, load.output.contains("Line 10: syntax error encountered"));
	}

	@Test
	public void upgradeToolStopsAtAnUnknownSection() throws Exception {
		File in = new File(home.getRoot(), "bad.in");
		Files.write(in.toPath(), "[ReposCopy]\nVersion = 3.1.0\n[End]\n[Nonsense]\n".getBytes(StandardCharsets.UTF_8));
		Program load = load(in);
		assertEquals(load.output, 156, load.exitCode);
		assertTrue(load.output, load.output.contains("Line 4: syntax error encountered"));
	}
}
