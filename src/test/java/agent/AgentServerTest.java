package agent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.ibm.mq.MQC;
import com.ibm.mq.MQGetMessageOptions;
import com.ibm.mq.MQMessage;
import com.ibm.mq.MQPutMessageOptions;
import com.ibm.mq.MQQueue;
import com.ibm.mq.MQQueueManager;

import testsupport.Program;
import tools.NameService;
import tools.RepositoryServerToolsTest;

/**
 * A connector agent that is not standalone, against a running server: UpgradeTool loads a
 * connector with its supported business object into the server's repository, the restarted server
 * loads it, the agent gets its config and metadata from the server over IDL, connects its
 * connector and exports itself, and IsConnectorAgentAlive reaches it. The connector, a workload
 * generator, sends three Customer events, each of which runs the collaboration bound to the connector,
 * and the server still answers. A second agent does the same over JMS through the broker, on which Qmon
 * watches the connectors' queues.
 */
public class AgentServerTest {

	/**
	 * There is one home for the whole class, because the server and the agents are started once
	 * and shared by every test.
	 */
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	private static NameService nameService;
	private static Process server;
	private static Process agent;
	private static Process jmsAgent;
	private static Process aloneAgent;

	@BeforeClass
	public static void startServerAndAgent() throws Exception {
		// The broker must be up before the JMS agent connects and before Qmon looks at the queues.
		standin.Broker.start();
		nameService = new NameService();
		File root = home.getRoot();
		new File(root, "messages").mkdir();
		// The .txt file goes under messages/, and the other files go straight into the root.
		for (String name : new String[] {"InterchangeSystem.cfg", "RepositoryH2.sql", "InterchangeSystem.txt"})
			Files.copy(new File("001_PrineVel/config", name).toPath(),
					new File(root, name.endsWith(".txt") ? "messages/" + name : name).toPath());
		startServer();

		File in = new File(root, "repos.in");
		// The Customer definition, three connectors that generate workload, the Recording template
		// run by agent.RecordingCollaboration, and one collaboration per connector.
		Files.write(in.toPath(), ("[ReposCopy]\nVersion = 3.1.0\n[End]\n[BusinessObjectDefinition]\nName = Customer\n"
				+ "Version = 1.0.0\n[Attribute]\nName = CustomerId\nType = String\nCardinality = 1\nMaxLength = 20\n"
				+ "IsKey = true\nIsForeignKey = false\nIsRequired = true\n[End]\n[Attribute]\nName = ObjectEventId\n"
				+ "Type = String\nCardinality = 1\nMaxLength = 255\nIsKey = false\nIsForeignKey = false\nIsRequired = false\n"
				+ "[End]\n[Verb]\nName = Create\n[End]\n[End]\n"
				+ connector("BenchConn", "") + connector("AloneConn", "") + connector("JmsConn", "AttrName = DeliveryTransport\nAttrValue = JMS\n"
						+ "AttrName = jms.MessageBrokerName\nAttrValue = QM:CHANNEL:localhost:1414\nAttrName = jms.UserName\n"
						+ "AttrValue = admin\nAttrName = jms.Password\nAttrValue = admin\n" + queues())
				+ "[CollaborationTemplate]\nName = Recording\nVersion = 1.0.0\n[Property]\nName = PropertyValues\n"
				+ "AttrName = ClassName\nAttrType = 0\nAttrValue = agent.RecordingCollaboration\n[End]\n"
				+ "[BusinessObjectReference]\nName = From\nBusObjType = Customer\n[Verb]\nName = Create\n"
				+ "SubscribesEvents = true\nScenarioName = Record\n[End]\n[End]\n[End]\n"
				+ collaboration("BenchConn") + collaboration("AloneConn") + collaboration("JmsConn")).getBytes(StandardCharsets.UTF_8));
		Program load = Program.run(root, nameService.jvmOptions(), RepositoryServerToolsTest.class.getName(), "ICS",
				in.getPath());
		// The load's output is the assertion message, so a failed load shows why it failed.
		assertEquals(load.output, 0, load.exitCode);
		// the server loads the connectors of its repository when it starts
		Program.run(root, nameService.jvmOptions(), "StopServer", "-sICS");
		// The old server must have ended before the next one starts with the same server id 1.
		assertTrue(server.waitFor(30, TimeUnit.SECONDS));
		startServer();

		// InterchangeSystem.txt is now also copied into the root, beside the copy under messages/.
		for (String name : new String[] {"ConnectorAgent.cfg", "InterchangeSystem.txt"})
			Files.copy(new File("001_PrineVel/config", name).toPath(), new File(root, name).toPath());
		// the agent exports itself on a persistent POA, so it needs a server id like the server
		agent = start("agent.out", "-Dorg.omg.CORBA.ORBServerId=2", "-Dcom.sun.corba.ee.POA.ORBPersistentServerPort="
				+ freePort(), "AppEndWrapper", "-nBenchConn", "-sICS", "-cConnectorAgent.cfg", "-xDeliveryTransport=IDL",
				"-lPrineVel.BenchConnector.BenchMarkConnector");
		waitFor("agent.out", "The application is connected.", agent);
		// The queues are rewritten from the repository's text format into -x pairs. For example,
		// "AttrName = AdminInQueue\nAttrValue = JMSCONN/ADMININQUEUE\n" becomes
		// ",AdminInQueue=JMSCONN/ADMININQUEUE".
		jmsAgent = start("jmsagent.out", "-Dorg.omg.CORBA.ORBServerId=3", "-Dcom.sun.corba.ee.POA.ORBPersistentServerPort="
				+ freePort(), "AppEndWrapper", "-nJmsConn", "-sICS", "-cConnectorAgent.cfg",
				"-xDeliveryTransport=JMS,jms.MessageBrokerName=QM:CHANNEL:localhost:1414,jms.UserName=admin,jms.Password=admin"
						+ queues().replaceAll("AttrName = (\\S+)\nAttrValue = (\\S+)\n", ",$1=$2"),
				"-lPrineVel.BenchConnector.BenchMarkConnector");
		waitFor("jmsagent.out", "The application is connected.", jmsAgent);

		// a standalone agent reads its definitions and properties from its own files
		File repo = new File(root, "repo");
		repo.mkdir();
		Files.write(new File(repo, "Customer.xsd").toPath(), ("<xsd:schema xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<xsd:complexType name=\"Customer\"><xsd:annotation><xsd:appinfo><BusinessObjectDefinition Version=\"1.0.0\">"
				+ "<Verb name=\"Create\"/></BusinessObjectDefinition></xsd:appinfo></xsd:annotation><xsd:sequence>"
				+ "<xsd:element name=\"CustomerId\"><xsd:annotation><xsd:appinfo><Attribute Type=\"String\" IsKey=\"true\"/>"
				+ "</xsd:appinfo></xsd:annotation></xsd:element><xsd:element name=\"ObjectEventId\"><xsd:annotation><xsd:appinfo>"
				+ "<Attribute Type=\"String\"/></xsd:appinfo></xsd:annotation></xsd:element></xsd:sequence></xsd:complexType>"
				+ "</xsd:schema>").getBytes(StandardCharsets.UTF_8));
		StringBuilder properties = new StringBuilder();
		// Here the & of the vector is written as &amp; because it goes into the XML config; in the
		// repository text it is a plain &.
		for (String[] p : new String[][] {{"isWorkloadGenerator", "true"}, {"BenchMaxBusObjs", "3"}, {"PollFrequency", "500"},
				{"WorkloadBusObjVector", "BusObjName=Customer&amp;SizeInBytes=0&amp;Verb=Create&amp;!"}})
			properties.append("<hp:property><hp:name>" + p[0] + "</hp:name><hp:value>" + p[1] + "</hp:value></hp:property>");
		// The supported object and the properties are spliced in just before <tl:TRACING>. If the
		// config has no such tag, it is copied unchanged.
		Files.write(new File(root, "Alone.cfg").toPath(), read("ConnectorAgent.cfg").replace("<tl:TRACING>",
				"<tl:supportedBusinessObjects><tl:boDetails><tl:name>Customer</tl:name><tl:msgId>1</tl:msgId></tl:boDetails>"
						+ "</tl:supportedBusinessObjects><tl:user_properties>" + properties + "</tl:user_properties><tl:TRACING>")
				.getBytes(StandardCharsets.UTF_8));
		// Nothing waits for this agent here; its test waits for its events instead.
		aloneAgent = start("alone.out", "AppEndWrapper", "-nAloneConn", "-sICS", "-cAlone.cfg",
				"-xRepositoryDirectory=repo,DeliveryTransport=IDL", "-lPrineVel.BenchConnector.BenchMarkConnector");
	}

	/** The queues of the JMS connector, as properties of the repository's text format. */
	private static String queues() {
		StringBuilder b = new StringBuilder();
		for (String q : new String[] {"AdminInQueue", "AdminOutQueue", "DeliveryQueue", "RequestQueue", "ResponseQueue",
				"FaultQueue", "SynchronousRequestQueue", "SynchronousResponseQueue"})
			b.append("AttrName = ").append(q).append("\nAttrValue = JMSCONN/").append(q.toUpperCase()).append("\n");
		return b.toString();
	}

	/** A workload generating benchmark connector that sends three Customer events. */
	private static String connector(String name, String properties) {
		// BenchMaxBusObjs 3 is where the three events that events() expects come from. The extra
		// properties go in before WorkloadBusObjVector.
		return "[Connector]\nName = " + name + "\nVersion = 1.0.0\nConfiguredStatus = ACTIVE\n[SupportedBusObjSpecs]\n"
				+ "Name = Customer\nMappingRequired = false\n[End]\n[Property]\nName = AppEndConfInfo\n"
				+ "AttrName = isWorkloadGenerator\nAttrValue = true\nAttrName = BenchMaxBusObjs\nAttrValue = 3\n"
				+ "AttrName = PollFrequency\nAttrValue = 500\n" + properties
				+ "AttrName = WorkloadBusObjVector\nAttrValue = BusObjName=Customer&SizeInBytes=0&Verb=Create&!\n[End]\n[End]\n";
	}

	/** A recording collaboration Record<connector> that subscribes to the connector's events. */
	private static String collaboration(String connector) {
		// Naming it Record<connector> makes RecordingCollaboration write to Record<connector>.out,
		// which is the file events() reads.
		return "[Collaboration]\nName = Record" + connector + "\nFromTemplate = Recording\nVersion = 1.0.0\n"
				+ "ConfiguredStatus = ACTIVE\n[BusinessObjectReference]\nName = From\nBusObjType = Customer\n"
				+ "ConnectorName = " + connector + "\nIsConfigured = true\n[Verb]\nName = Create\nSubscribesEvents = true\n"
				+ "ScenarioName = Record\n[End]\n[End]\n[End]\n";
	}

	private static void startServer() throws Exception {
		server = start("server.out", "-Dorg.omg.CORBA.ORBServerId=1",
				"-Dcom.sun.corba.ee.POA.ORBPersistentServerPort=" + freePort(), "Server.InterchangeServerMain", "-sICS");
		// The server counts as ready once its output holds [MsgID: 20].
		waitFor("server.out", "[MsgID: 20]", server);
	}

	@AfterClass
	public static void stopAll() throws Exception {
		// The agents go down before the server. Null entries are skipped, so a setup that failed
		// part way still cleans up.
		for (Process p : new Process[] {agent, jmsAgent, aloneAgent, server})
			if (p != null)
				p.destroyForcibly().waitFor(30, TimeUnit.SECONDS);
		nameService.stop();
		standin.Broker.stop();
	}

	private static Process start(String out, String... args) throws Exception {
		// user.home points the child at the temporary root, so the collaboration's .out files and
		// the logs land where the tests read them.
		List<String> command = new ArrayList<>(Arrays.asList(
				System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
				"-cp", System.getProperty("java.class.path"), "-Duser.home=" + home.getRoot()));
		command.addAll(nameService.jvmOptions());
		command.addAll(Arrays.asList(args));
		// Stderr is merged into the output file, so waitFor and the assertion messages see both
		// streams.
		return new ProcessBuilder(command).directory(home.getRoot()).redirectErrorStream(true)
				.redirectOutput(new File(home.getRoot(), out)).start();
	}

	private static void waitFor(String out, String text, Process p) throws Exception {
		// This polls at most 600 times, 100 ms apart (60 s), and stops early if the process ends.
		for (int i = 0; i < 600 && p.isAlive() && !read(out).contains(text); i++)
			Thread.sleep(100);
		assertTrue(read(out) + read("server.out"), read(out).contains(text));
	}

	private static int freePort() throws Exception {
		// Port 0 gives an unused port, which is released when the socket closes so that the child
		// can bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	private static String read(String name) throws Exception {
		return new String(Files.readAllBytes(new File(home.getRoot(), name).toPath()), StandardCharsets.UTF_8);
	}

	@Test
	public void agentGetsItsMetadataFromTheServerAndAnswers() throws Exception {
		assertTrue(read("agent.out"), read("agent.out").contains("Using protocol IDL to get the metadata."));
		Program p = Program.run(home.getRoot(), nameService.jvmOptions(), "IsConnectorAgentAlive", "-sICS", "-aBenchConn");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("Connected to Agent BenchConn"));
	}

	/** The connector's polls send three Customer events, each of which runs the collaboration bound to it. */
	@Test
	public void polledEventsRunTheSubscribingCollaboration() throws Exception {
		assertEquals(read("agent.out") + read("server.out"), "Customer Create\nCustomer Create\nCustomer Create\n",
				events("RecordBenchConn"));
		// The server must still answer after it has run the three collaborations.
		Program p = Program.run(home.getRoot(), nameService.jvmOptions(), "IsServerAlive", "-sICS");
		assertEquals(read("server.out"), 0, p.exitCode);
	}

	/** The agent over JMS takes its configuration from the server and delivers its events through the broker. */
	@Test
	public void jmsAgentDeliversItsEventsThroughTheBroker() throws Exception {
		assertTrue(read("jmsagent.out"), read("jmsagent.out").contains("Using protocol JMS to get the metadata."));
		assertEquals(read("jmsagent.out") + read("server.out"), "Customer Create\nCustomer Create\nCustomer Create\n",
				events("RecordJmsConn"));
	}

	/** A standalone agent delivers its events to the server, and ends when q is typed. */
	@Test
	public void standaloneAgentDeliversItsEventsAndEndsOnQ() throws Exception {
		assertEquals(read("alone.out") + read("server.out"), "Customer Create\nCustomer Create\nCustomer Create\n",
				events("RecordAloneConn"));
		// Typing q on the agent's standard input ends it.
		aloneAgent.getOutputStream().write("q\n".getBytes(StandardCharsets.UTF_8));
		aloneAgent.getOutputStream().flush();
		assertTrue(read("alone.out"), aloneAgent.waitFor(30, TimeUnit.SECONDS));
		assertTrue(read("alone.out"), read("alone.out").contains("The application is disconnected."));
	}

	/** Qmon watches the queues of the server's connectors on the broker until they are drained. */
	@Test
	public void qmonWatchesTheConnectorQueuesUntilTheyAreDrained() throws Exception {
		// one business object waits for the connector until Qmon has seen it
		MQQueueManager qMgr = new MQQueueManager("QM");
		// The queue is opened for output to put the object and for input to drain it.
		MQQueue queue = qMgr.accessQueue("AP/BENCHCONN/ICS", MQC.MQOO_OUTPUT | MQC.MQOO_INPUT_AS_Q_DEF, null, null, null);
		while (queue.getCurrentDepth() > 0) // left by an earlier run on a broker that stayed up
			queue.get(new MQMessage(), new MQGetMessageOptions());
		MQMessage bo = new MQMessage();
		bo.writeInt(2);
		bo.writeUTF("1.1.2");
		bo.writeUTF("Customer");
		bo.writeUTF("1.0.0");
		bo.writeUTF("1");
		queue.put(bo, new MQPutMessageOptions());
		// The consumer waits up to 60 s (300 × 200 ms) until Qmon has reported the object, then
		// takes it so the queue drains and Qmon can end.
		Thread consumer = new Thread(() -> {
			try {
				for (int i = 0; i < 300 && !seen("Contains 1 business objects"); i++)
					Thread.sleep(200);
				queue.get(new MQMessage(), new MQGetMessageOptions());
				qMgr.disconnect();
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		consumer.start();

		Program p = Program.run(home.getRoot(), nameService.jvmOptions(), "Qmon", "-sICS", "-padmin", "-hlocalhost");
		// Joining here makes sure the object was taken and the manager disconnected before the
		// assertions run.
		consumer.join();
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("Queue : AP/BENCHCONN/ICS\t Contains 1 business objects"));
		assertTrue(p.output, p.output.contains("Queue : IC/ICS/JMSCONN\thas been drained"));
		assertTrue(p.output, p.output.contains("Queue : AP/BENCHCONN/ICS\thas been drained"));
		assertTrue(p.output, p.output.endsWith("All Queues Have been drained \n"));
	}

	/** Tells whether the output of a program running in home holds text yet. */
	private static boolean seen(String text) throws Exception {
		// This relies on the output files of Program runs having names that start with "program".
		for (File f : home.getRoot().listFiles((d, n) -> n.startsWith("program")))
			if (read(f.getName()).contains(text))
				return true;
		return false;
	}

	/** Waits for the three events of the collaboration's file, then gives what it holds. */
	private static String events(String collaboration) throws Exception {
		File out = new File(home.getRoot(), collaboration + ".out");
		// 48 characters is three lines of "Customer Create\n" at 16 characters each. The loop
		// waits up to 30 s for them.
		for (int i = 0; i < 300 && !(out.exists() && read(out.getName()).length() >= 48); i++)
			Thread.sleep(100);
		// The extra second lets a fourth, unexpected event show up in the result.
		Thread.sleep(1000);
		return out.exists() ? read(out.getName()) : "";
	}
}
