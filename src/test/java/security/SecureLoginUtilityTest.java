package security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import PrideTia.IEngine;
import PrideTia.IEngineSessionPOA;
import testsupport.Program;
import tools.NameService;

/**
 * The login utility finds an engine session through the name service and logs in on it the way
 * the session's user registry asks for.
 */
public class SecureLoginUtilityTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private NameService names;
	private final List<String> logins = new ArrayList<>();

	/** An engine session whose registry keeps the user's passwords as one-way hashes. */
	private class Session extends IEngineSessionPOA {
		public IEngine login(String uid, String passw) { logins.add("login " + uid + " " + passw); return null; }
		public IEngine securelogin(String uid, String passw) { logins.add("securelogin " + uid + " " + passw); return null; }
		public IEngine encryptedLogin(String uid, byte[] passw, byte[] key) { return null; }
		public void logout(IEngine ie) { }
		public void testAlive() { }
		public String getUserRegistry() { return "REPOS"; }
		public byte[] getPublicKey() { return new byte[0]; }
		public String getPublicKeyAlgorithm() { return ""; }
		public boolean getSecurity() { return true; }
	}

	@Before
	public void startNameService() throws Exception {
		names = new NameService();
	}

	@After
	public void stopNameService() {
		names.stop();
	}

	@Test
	public void logsInTwentyOneTimesWithTheHashedPassword() throws Exception {
		names.bind("SessionTestServer", new Session());
		Program p = Program.run(home.getRoot(), names.jvmOptions(), "Server.SecurityServices.LoginClient.SecureLoginUtility", "TestServer");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("logged in successfully!"));
		assertEquals(21, logins.size());
		// SHA-1 of "admin", each byte as an unsigned decimal number
		assertEquals("securelogin admin 208-51-226-42-227-72-174-181-102-15-194-20-10-236-53-133-12-77-169-151", logins.get(20));
	}

	@Test
	public void endsWithAnErrorWhenNoSessionIsBound() throws Exception {
		Program p = Program.run(home.getRoot(), names.jvmOptions(), "Server.SecurityServices.LoginClient.SecureLoginUtility", "Nobody");
		assertTrue(p.output, p.exitCode != 0);
		assertTrue(p.output, p.output.contains("OBJECT_NOT_EXIST"));
	}
}
