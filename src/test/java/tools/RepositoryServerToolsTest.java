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

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrideTia.IEngineSessionHelper;
import PrideTia.IReposSession;
import PrineVel.metadata.client.ProcessingInstructions;
import Server.RepositoryServices.UpgradeTool;
import testsupport.Program;

/**
 * The tools that work on the repository of a running server: UpgradeTool loads business object
 * definitions through a repository session of the server, and boTree prints their tree.
 */
public class RepositoryServerToolsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private NameService nameService;
	private Process server;

	@Before
	public void startServer() throws Exception {
		nameService = new NameService();
		new File(home.getRoot(), "messages").mkdir();
		for (String name : new String[] {"InterchangeSystem.cfg", "RepositoryH2.sql", "InterchangeSystem.txt"})
			Files.copy(new File("001_PrineVel/config", name).toPath(),
					new File(home.getRoot(), name.endsWith(".txt") ? "messages/" + name : name).toPath());
		int serverPort;
		try (ServerSocket s = new ServerSocket(0)) {
			serverPort = s.getLocalPort();
		}
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + "/bin/java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		command.add("-Duser.home=" + home.getRoot());
		command.add("-Dorg.omg.CORBA.ORBServerId=1000000");
		command.add("-Dcom.sun.corba.ee.POA.ORBPersistentServerPort=" + serverPort);
		command.addAll(nameService.jvmOptions());
		Collections.addAll(command, "Server.InterchangeServerMain", "-sICS", "-uadmin", "-padmin");
		server = new ProcessBuilder(command).directory(home.getRoot()).redirectErrorStream(true)
				.redirectOutput(new File(home.getRoot(), "server.log")).start();
		for (int i = 0; i < 120; i++) {
			try {
				nameService.root.resolve_str("SessionICS");
				return;
			} catch (org.omg.CosNaming.NamingContextPackage.NotFound notYet) {
				Thread.sleep(250);
			}
		}
		throw new IllegalStateException("the server did not start");
	}

	@After
	public void stopServer() throws Exception {
		server.destroyForcibly().waitFor();
		nameService.stop();
	}

	/** Loads the definitions of the file args[1] into the repository of the server args[0]. */
	public static void main(String[] args) throws Exception {
		PrineVel.CorbaServices.CxCorbaConfig.setOrb(null, new String[0]);
		IReposSession session = ((PrideTia.IEngineSession) PrineVel.CorbaServices.CxCorbaConfig.cxBind("Session" + args[0],
				IEngineSessionHelper.class)).login("admin", "admin").IgetRepositorySession("admin", "admin");
		new UpgradeTool(session, new ProcessingInstructions("deploy", Collections.EMPTY_LIST)).readFromInput(args[1],
				new FileInputStream(args[1]), false);
		System.exit(0);
	}

	@Test
	public void upgradeToolLoadsADefinitionThatBoTreePrints() throws Exception {
		File in = new File(home.getRoot(), "repos.in");
		Files.write(in.toPath(), ("[ReposCopy]\nVersion = 3.1.0\n[End]\n[BusinessObjectDefinition]\nName = Customer\n"
				+ "Version = 1.0.0\n[Attribute]\nName = CustomerId\nType = String\nCardinality = 1\nMaxLength = 20\n"
				+ "IsKey = true\nIsForeignKey = false\nIsRequired = true\n[End]\n[Attribute]\nName = Address\n"
				+ "Type = BaseBusinessObject\nCardinality = n\nIsKey = false\nIsForeignKey = false\nIsRequired = false\n[End]\n"
				+ "[Verb]\nName = Create\n[End]\n[End]\n").getBytes(StandardCharsets.UTF_8));
		Program load = Program.run(home.getRoot(), nameService.jvmOptions(), getClass().getName(), "ICS", in.getPath());
		assertEquals(load.output, 0, load.exitCode);
		assertTrue(load.output, load.output.contains("Repository loaded"));

		Program tree = Program.run(home.getRoot(), nameService.jvmOptions(), "boTree", "-sICS", "-bCustomer");
		assertEquals(tree.output, 0, tree.exitCode);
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
		assertTrue(p.output, p.output.contains("45138") && p.output.contains("NoBench"));
	}

	@Test
	public void upgradeToolStopsAtAnUnknownSection() throws Exception {
		File in = new File(home.getRoot(), "repos.in");
		Files.write(in.toPath(), "[ReposCopy]\nVersion = 3.1.0\n[End]\n[Nonsense]\n".getBytes(StandardCharsets.UTF_8));
		Program load = Program.run(home.getRoot(), nameService.jvmOptions(), getClass().getName(), "ICS", in.getPath());
		assertEquals(load.output, 156, load.exitCode);
		assertTrue(load.output, load.output.contains("Line 4: syntax error encountered"));
	}
}
