/*
 * Tests a server that checks logins against an LDAP directory instead of its repository. The class
 * setup starts an in-memory directory holding one user entry and makes an RSA keystore with
 * keytool. It then writes a secured config that points at both, starts the server once to put
 * admin into the administrator role, and restarts it, so every test runs against the restarted
 * server. The tests share the directory, the name service and the server process. The connection
 * counter is fed by the directory's access log and read only by the connection test.
 */
package security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.logging.Handler;
import java.util.logging.LogRecord;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.ClassRule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;

import PrideTia.ICxServerError;
import PrideTia.IEngineSession;
import testsupport.Program;
import tools.NameService;
import tools.RepositoryServerToolsTest;

/**
 * A secured server whose users are in an LDAP directory (an in-memory one here), with a keystore
 * that holds the server's key pair for the logins that send the password encrypted.
 */
public class LdapRegistryTest {

	/**
	 * One folder serves as the server's home for the whole class, so the keystore, config and
	 * server files outlive each single test.
	 */
	@ClassRule
	public static TemporaryFolder home = new TemporaryFolder();

	/**
	 * These are set once by startSecuredServer and released by stopAll.
	 */
	private static InMemoryDirectoryServer directory;
	private static NameService names;
	private static Process server;
	/** The directory's client connections now open, counted from its access log. */
	private static final AtomicInteger openConnections = new AtomicInteger();
	/** Adds the JCE provider IBMJCE that the encrypted login asks for. */
	private static final String PROVIDERS = "-Djava.security.properties=" + new File("001_PrineVel/config/java.security").getAbsolutePath();

	@BeforeClass
	public static void startSecuredServer() throws Exception {
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=example,dc=com");
		config.addAdditionalBindCredentials("cn=Directory Manager", "manager");
		// The DISCONNECT check must come first, because a "DISCONNECT conn=" message also contains
		// "CONNECT conn="; in the other order every disconnect would be counted as a new
		// connection.
		config.setAccessLogHandler(new Handler() {
			public void publish(LogRecord record) {
				if (record.getMessage().contains("DISCONNECT conn="))
					openConnections.decrementAndGet();
				else if (record.getMessage().contains("CONNECT conn="))
					openConnections.incrementAndGet();
			}
			// The handler keeps no resources beyond the shared counter, so flush and close have
			// nothing to do.
			public void flush() {
			}
			public void close() {
			}
		});
		directory = new InMemoryDirectoryServer(config);
		// Entries go in parent first (domain, then organizational unit, then user), since an entry
		// can only be added under an existing parent.
		directory.add("dn: dc=example,dc=com", "objectClass: domain", "dc: example");
		directory.add("dn: ou=people,dc=example,dc=com", "objectClass: organizationalUnit", "ou: people");
		// "admin" is the password the tests log in with, and the one serverStartPassword names
		// below.
		directory.add("dn: uid=admin,ou=people,dc=example,dc=com", "objectClass: inetOrgPerson", "uid: admin",
				"cn: Administrator", "sn: Administrator", "userPassword: admin");
		directory.startListening();

		File keystore = new File(home.getRoot(), "ics.p12");
		// Uses keytool from the JDK running the tests; the store password "keypass" is repeated as
		// the endtoendprivacy password in the config, and the alias is the name the server is
		// registered under.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair", "-alias", "ICS",
				"-keyalg", "RSA", "-dname", "CN=ICS", "-keystore", keystore.getPath(), "-storepass", "keypass")
				.inheritIO().start();
		// A failed keytool run stops setup here, before a server is started with no keystore.
		assertEquals(0, keytool.waitFor());

		names = new NameService();
		// The bind user is the extra bind credential added to the directory config, the user base
		// DN is the organizational unit added above, and the URL uses the port the directory
		// actually listens on.
		SecureLoginUtilityTest.writeSecuredConfig(home.getRoot(), "<tl:security><tl:rbac><tl:isturnedon>true</tl:isturnedon>"
				+ "<tl:userRegistry>LDAP</tl:userRegistry><tl:serverStartUser>admin</tl:serverStartUser>"
				+ "<tl:serverStartPassword>admin</tl:serverStartPassword></tl:rbac><tl:ldap>"
				+ "<tl:ldapUrl>ldap://localhost:" + directory.getListenPort() + "</tl:ldapUrl>"
				+ "<tl:ldapUser>cn=Directory Manager</tl:ldapUser><tl:ldapUserPassword>manager</tl:ldapUserPassword>"
				+ "<tl:ldapUserbaseDN>ou=people,dc=example,dc=com</tl:ldapUserbaseDN></tl:ldap><tl:endtoendprivacy>"
				+ "<tl:pathtokeystore>" + keystore + "</tl:pathtokeystore><tl:password>keypass</tl:password>"
				+ "</tl:endtoendprivacy></tl:security>\n");
		// PROVIDERS goes to the server's JVM so that it has the JCE provider the encrypted login
		// needs.
		server = RepositoryServerToolsTest.startServer(home.getRoot(), names, PROVIDERS);
		// The password "anything" is not the one the directory holds for admin; the role granted
		// here takes effect for the restarted server.
		SecureLoginUtilityTest.session(names).login("admin", "anything").IgetAdminService()
				.AddMemberToRole("administrator", "admin");
		// A normal stop followed by waitFor, so the second start never runs beside the first.
		server.destroy();
		server.waitFor();
		server = RepositoryServerToolsTest.startServer(home.getRoot(), names, PROVIDERS);
	}

	@AfterClass
	public static void stopAll() throws Exception {
		// The server is null if setup failed before it started.
		if (server != null)
			server.destroyForcibly().waitFor();
		names.stop();
		directory.shutDown(true);
	}

	/** The restarted server binds to the directory with the password that it wrote back encrypted. */
	@Test
	public void checksPasswordsAgainstTheDirectory() throws Exception {
		IEngineSession session = SecureLoginUtilityTest.session(names);
		assertEquals("LDAP", session.getUserRegistry());
		session.login("admin", "admin").logout();
		try {
			session.login("admin", "nimda");
			fail("a wrong password logged in");
		} catch (ICxServerError e) {
			// 81071 is the error number that every wrong-password test in these tests expects.
			assertEquals(81071, e.IerrorNumber);
		}
		String cfg = new String(Files.readAllBytes(new File(home.getRoot(), "InterchangeSystem.cfg").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(cfg, cfg.contains("<tl:ldapUserPassword isencrypted=\"true\">"));
	}

	/** Each password check closes the directory connection that it bound with. */
	@Test
	public void loginsLeaveNoDirectoryConnectionOpen() throws Exception {
		IEngineSession session = SecureLoginUtilityTest.session(names);
		session.login("admin", "admin").logout();
		// Waits so that the connection from the first login has closed before the baseline is
		// read.
		Thread.sleep(500);
		int before = openConnections.get();
		for (int i = 0; i < 5; i++)
			session.login("admin", "admin").logout();
		// Polls for up to 50 × 100 ms, that is 5 s, because the server may close its directory
		// connections after logout has returned.
		for (int i = 0; i < 50 && openConnections.get() > before; i++)
			Thread.sleep(100);
		assertTrue(openConnections.get() + " open, " + before + " before", openConnections.get() <= before);
	}

	/** The utility sends the password encrypted with the public key of the server's keystore. */
	@Test
	public void secureLoginUtilityLogsInWithTheEncryptedPassword() throws Exception {
		// The name service options are extended with the provider option, so the utility's JVM can
		// encrypt with the keystore's public key.
		List<String> options = names.jvmOptions();
		options.add(PROVIDERS);
		Program p = Program.run(home.getRoot(), options, "Server.SecurityServices.LoginClient.SecureLoginUtility", "ICS");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("logged in successfully!"));
	}
}
