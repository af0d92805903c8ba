/*
 * Runs the diagnostics program CheckEnv in a JVM of its own, in a home folder that holds the
 * shipped config (MQ port 1414) and the H2 repository script, and checks its printed report. One
 * test starts the broker and a name service first and expects every check to pass. The other
 * points the program's ORB at a port nothing listens on and expects a report about the name
 * server, followed by the database check and the end of the diagnostics.
 */
package tools;

import static org.junit.Assert.assertTrue;

import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Program;

/**
 * The diagnostics program CheckEnv with a broker, a name service and the repository database of
 * the shipped config in its home.
 */
public class CheckEnvTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void runsEveryCheckInTurn() throws Exception {
		QueueToolsTest.configure(home.getRoot(), 1414);
		Files.copy(Paths.get("001_PrineVel", "config", "RepositoryH2.sql"), home.getRoot().toPath().resolve("RepositoryH2.sql"));
		standin.Broker.start();
		NameService names = new NameService();
		try {
			Program p = Program.run(home.getRoot(), names.jvmOptions(), "com.valredor.diagnostics.CheckEnv");
			assertTrue(p.output, p.output.contains("-- Checking java.ext.dirs --\nTest passed - Path all right!"));
			assertTrue(p.output, p.output.contains("Test passed - MQSeries ready"));
			assertTrue(p.output, p.output.contains("port=" + names.port));
			assertTrue(p.output, p.output.contains("Test passed - Database Logon Succeeded."));
			assertTrue(p.output, p.output.contains("END DIAGNOSTICS"));
		} finally {
			names.stop();
			standin.Broker.stop();
		}
	}

	@Test
	public void goesOnToTheDatabaseWhenNoNameServiceAnswers() throws Exception {
		QueueToolsTest.configure(home.getRoot(), 1414);
		Files.copy(Paths.get("001_PrineVel", "config", "RepositoryH2.sql"), home.getRoot().toPath().resolve("RepositoryH2.sql"));
		// The port is taken from a socket that the try block closes at once, so nothing listens on
		// it when CheckEnv's ORB tries to connect.
		int unused;
		try (ServerSocket s = new ServerSocket(0)) {
			unused = s.getLocalPort();
		}
		Program p = Program.run(home.getRoot(), NameService.jvmOptions(unused), "com.valredor.diagnostics.CheckEnv");
		assertTrue(p.output, p.output.contains("Cannot connect to the CORBA name server"));
		assertTrue(p.output, p.output.contains("Test passed - Database Logon Succeeded."));
		assertTrue(p.output, p.output.contains("END DIAGNOSTICS"));
	}
}
