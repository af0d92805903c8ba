package tools;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CosNaming.NamingContextExt;
import org.omg.CosNaming.NamingContextExtHelper;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

import com.sun.corba.ee.impl.naming.cosnaming.TransientNameService;

/**
 * A transient CORBA name service in this JVM, on a free port of this machine, that also serves the
 * objects bound to it; jvmOptions() point a program's ORB at it.
 */
public class NameService {

	public final int port;
	public final ORB orb;
	public final NamingContextExt root;
	private final POA poa;

	public NameService() throws Exception {
		// The port is found free, then closed so the ORB can bind it.
		try (ServerSocket s = new ServerSocket(0)) {
			port = s.getLocalPort();
		}
		Properties p = new Properties();
		p.put("org.omg.CORBA.ORBClass", "com.sun.corba.ee.impl.orb.ORBImpl");
		// This differs from the ORBServerId 1 that the tests give the server.
		p.put("org.omg.CORBA.ORBServerId", "1000000");
		p.put("org.omg.CORBA.ORBInitialPort", Integer.toString(port));
		// The initial port and the persistent server port are the same, so the names and the bound
		// objects answer on one port.
		p.put("com.sun.corba.ee.POA.ORBPersistentServerPort", Integer.toString(port));
		orb = ORB.init(new String[0], p);
		// This must come before the NameService reference below is resolved.
		new TransientNameService((com.sun.corba.ee.spi.orb.ORB) orb);
		root = NamingContextExtHelper.narrow(orb.resolve_initial_references("NameService"));
		poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
		// Until the POA manager is active, requests to bound servants are held rather than
		// answered.
		poa.the_POAManager().activate();
	}

	/** Binds the servant under name. */
	public void bind(String name, Servant servant) throws Exception {
		// rebind replaces any binding that already has this name.
		root.rebind(root.to_name(name), reference(servant));
	}

	public org.omg.CORBA.Object reference(Servant servant) throws Exception {
		return poa.servant_to_reference(servant);
	}

	/** The options that make a program's ORB use this name service, and give up fast where none answers. */
	public List<String> jvmOptions() {
		return jvmOptions(port);
	}

	public static List<String> jvmOptions(int port) {
		// Returns a new, mutable list, so callers can add their own options.
		return new ArrayList<>(Arrays.asList("-Dorg.omg.CORBA.ORBClass=com.sun.corba.ee.impl.orb.ORBImpl",
				"-Dorg.omg.CORBA.ORBSingletonClass=com.sun.corba.ee.impl.orb.ORBSingleton",
				"-Dorg.omg.CORBA.ORBInitialHost=localhost", "-Dorg.omg.CORBA.ORBInitialPort=" + port,
				"-Dcom.sun.corba.ee.transport.ORBTCPConnectTimeouts=100:1000:100:500"));
	}

	public void stop() {
		// shutdown(true) waits for requests in progress before the ORB is destroyed.
		orb.shutdown(true);
		orb.destroy();
	}
}
