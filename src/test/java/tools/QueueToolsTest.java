package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

import com.ibm.mq.MQC;
import com.ibm.mq.MQException;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import testsupport.Program;

/**
 * The queue tools TestMQ (both) and Qmon on the broker at this machine's default queue manager port.
 */
public class QueueToolsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@BeforeClass
	public static void startBroker() throws Exception {
		standin.Broker.start();
	}

	@AfterClass
	public static void stopBroker() throws Exception {
		standin.Broker.stop();
	}

	/** Puts the shipped config, with the given MQ port, and messages into home. */
	static void configure(File home, int mqPort) throws Exception {
		Path config = Paths.get("001_PrineVel", "config");
		String cfg = new String(Files.readAllBytes(config.resolve("InterchangeSystem.cfg")));
		Files.write(home.toPath().resolve("InterchangeSystem.cfg"), cfg.replaceAll("(PORT\\D*)1414", "$1" + mqPort).getBytes());
		Files.createDirectories(home.toPath().resolve("messages"));
		Files.copy(config.resolve("InterchangeSystem.txt"), home.toPath().resolve("messages/InterchangeSystem.txt"));
	}

	@Test
	public void testMQPutsAMessageAndGetsItBack() throws Exception {
		configure(home.getRoot(), 1414);
		Program p = Program.run(home.getRoot(), "TestMQ");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("MQSeries ready for"));

		Program diagnostics = Program.run(home.getRoot(), "com.valredor.diagnostics.TestMQ");
		assertTrue(diagnostics.output, diagnostics.output.contains("Test passed - MQSeries ready"));
	}

	@Test
	public void testMQReportsAQueueManagerThatDoesNotAnswer() throws Exception {
		try (ServerSocket s = new ServerSocket(0)) {
			configure(home.getRoot(), s.getLocalPort());
		}
		Program p = Program.run(home.getRoot(), "TestMQ");
		assertEquals(255, p.exitCode);
		assertTrue(p.output, p.output.contains("An MQ error occurred : Completion code 2 Reason code 2059"));

		Program diagnostics = Program.run(home.getRoot(), "com.valredor.diagnostics.TestMQ");
		assertTrue(diagnostics.output, diagnostics.output.contains("Test failed - An MQ error occurred"));
	}

	/** A server object that answers the named operations with the given replies. */
	static class Answering extends Servant implements InvokeHandler {
		final String id;
		final Map<String, Consumer<OutputStream>> replies = new HashMap<>();

		Answering(String id) {
			this.id = id;
			replies.put("testAlive", out -> {
			});
		}

		public String[] _all_interfaces(POA poa, byte[] objectId) {
			return new String[] { id };
		}

		public OutputStream _invoke(String method, InputStream in, ResponseHandler handler) {
			OutputStream out = handler.createReply();
			replies.get(method).accept(out);
			return out;
		}
	}

	@Test
	public void qmonWatchesTheConnectorQueuesUntilTheyAreDrained() throws Exception {
		String server = "Q" + System.nanoTime();
		NameService names = new NameService();
		try {
			Answering connector = new Answering("IDL:PrideTia/IReposConnector:1.0");
			connector.replies.put("_get_Iname", out -> out.write_string("Sap"));
			org.omg.CORBA.Object connectorRef = names.reference(connector);
			Answering connectors = new Answering("IDL:PrideTia/IReposConnectorEnum:1.0");
			int[] left = { 1 };
			connectors.replies.put("IhasMoreElements", out -> out.write_boolean(left[0]-- > 0));
			connectors.replies.put("InextElement", out -> out.write_Object(connectorRef));
			Answering session = new Answering("IDL:PrideTia/IReposSession:1.0");
			org.omg.CORBA.Object connectorsRef = names.reference(connectors);
			session.replies.put("IgetAllConnectors", out -> out.write_Object(connectorsRef));
			Answering engine = new Answering("IDL:PrideTia/IEngine:1.0");
			org.omg.CORBA.Object sessionRef = names.reference(session);
			engine.replies.put("IgetRepositorySession", out -> out.write_Object(sessionRef));
			Answering engineSession = new Answering("IDL:PrideTia/IEngineSession:1.0");
			org.omg.CORBA.Object engineRef = names.reference(engine);
			engineSession.replies.put("login", out -> out.write_Object(engineRef));
			names.bind("Session" + server, engineSession);

			// one business object waits for the connector until Qmon has seen it
			MQQueueManager qMgr = new MQQueueManager("QM");
			MQQueue queue = qMgr.accessQueue("AP/SAP/" + server, MQC.MQOO_OUTPUT | MQC.MQOO_INPUT_AS_Q_DEF, null, null, null);
			MQMessage bo = new MQMessage();
			bo.writeInt(2);
			bo.writeUTF("1.1.2");
			bo.writeUTF("Customer");
			bo.writeUTF("1.0.0");
			bo.writeUTF("1");
			queue.put(bo, new MQPutMessageOptions());
			Thread consumer = new Thread(() -> {
				try {
					for (int i = 0; i < 300 && !seen(home.getRoot(), "Contains 1 business objects"); i++)
						Thread.sleep(200);
					queue.get(new MQMessage(), new MQGetMessageOptions());
					qMgr.disconnect();
				} catch (Exception e) {
					throw new IllegalStateException(e);
				}
			});
			consumer.start();

			Program p = Program.run(home.getRoot(), names.jvmOptions(), "Qmon", "-s" + server, "-hlocalhost");
			consumer.join();
			assertEquals(p.output, 0, p.exitCode);
			assertTrue(p.output, p.output.contains("Queue : AP/SAP/" + server + "\t Contains 1 business objects"));
			assertTrue(p.output, p.output.contains("Queue : IC/" + server + "/SAP\thas been drained"));
			assertTrue(p.output, p.output.contains("Queue : AP/SAP/" + server + "\thas been drained"));
			assertTrue(p.output, p.output.endsWith("All Queues Have been drained \n"));
		} finally {
			names.stop();
		}
	}

	/** Tells whether the output of the program running in home holds text yet. */
	private static boolean seen(File home, String text) throws Exception {
		for (File f : home.listFiles((d, n) -> n.startsWith("program")))
			if (new String(Files.readAllBytes(f.toPath())).contains(text))
				return true;
		return false;
	}
}
