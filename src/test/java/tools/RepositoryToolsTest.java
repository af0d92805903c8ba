/*
 * Runs DeleteRepos, DBCheck and MercatorSearch in JVMs of their own against an H2 repository
 * database in a fresh home folder. Before each test the shipped config and RepositoryH2.sql are
 * copied in. The JDBC URL is then read from the config's REPOSITORY section, and a few tables and
 * rows are created through it. Each test compares the program's exit code and output with the
 * database state that sql reads back. Some tests first edit the config: they set a wrong password,
 * write an older text form, or delete the file.
 */
package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Program;

/**
 * The repository tools DeleteRepos, DBCheck and MercatorSearch on the repository database (H2 in
 * the home folder), as the shipped InterchangeSystem.cfg names it.
 */
public class RepositoryToolsTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	private String url;

	@Before
	public void createRepository() throws Exception {
		for (String name : new String[] {"InterchangeSystem.cfg", "RepositoryH2.sql"})
			Files.copy(new File("001_PrineVel/config", name).toPath(), new File(home.getRoot(), name).toPath());
		// Between the REPOSITORY name and the DATA_SOURCE_NAME property only whitespace may stand;
		// the value runs up to the next '<'. The assertion fails the setup where the config has no
		// such section.
		Matcher m = Pattern.compile("<hp:name>REPOSITORY</hp:name>\\s*<hp:property><hp:name>DATA_SOURCE_NAME</hp:name><hp:value>([^<]*)")
				.matcher(config());
		assertTrue(m.find());
		// The programs run with user.home set to home, so H2 resolves ~ there; this JVM has
		// another user.home, so the tilde is replaced to reach the same database file.
		url = m.group(1).replace("~", home.getRoot().getAbsolutePath());
		// CxReposUser and CxReposMercMapInfo must be dropped by DeleteRepos, CxEvents emptied and
		// CxReposVersions kept; the CxBaseMapInfo row is the one that MercatorSearch must leave
		// out.
		sql("create table CxReposUser(name varchar(40))", "create table CxReposVersions(version varchar(10))",
				"insert into CxReposVersions values('4.2.0')", "create table CxEvents(id int)", "insert into CxEvents values(1)",
				"create table CxReposMercMapInfo(mapName varchar(80), sourceBusObj varchar(40), destBusObj varchar(40))",
				"insert into CxReposMercMapInfo values('CxBaseMapInfo', 'A', 'B')",
				"insert into CxReposMercMapInfo values('OrderMap', 'Order', 'SAP_Order')");
	}

	private File cfg() {
		return new File(home.getRoot(), "InterchangeSystem.cfg");
	}

	private String config() throws Exception {
		return new String(Files.readAllBytes(cfg().toPath()), StandardCharsets.UTF_8);
	}

	/** Sets the password of the REPOSITORY section. */
	private void setRepositoryPassword(String password) throws Exception {
		String text = config();
		// Only the text from the REPOSITORY name onward is rewritten, and replaceFirst changes
		// just the first admin password there, so the earlier sections keep theirs; the section
		// must exist, as indexOf -1 would make substring throw.
		int repository = text.indexOf("<hp:name>REPOSITORY</hp:name>");
		Files.write(cfg().toPath(), (text.substring(0, repository) + text.substring(repository).replaceFirst(
				"<hp:name>PASSWORD</hp:name><hp:value>admin<", "<hp:name>PASSWORD</hp:name><hp:value>" + password + "<"))
				.getBytes(StandardCharsets.UTF_8));
	}

	/**
	 * Runs the statements in order on one connection as admin/admin; for each statement that
	 * yields a result set, the first column of every row is appended with a space after it. One
	 * row 4.2.0 gives "4.2.0 ", no rows give "", and statements without results add nothing.
	 */
	private String sql(String... statements) throws Exception {
		StringBuilder result = new StringBuilder();
		try (Connection c = DriverManager.getConnection(url, "admin", "admin"); Statement s = c.createStatement()) {
			for (String statement : statements) {
				if (s.execute(statement)) {
					ResultSet rs = s.getResultSet();
					while (rs.next())
						result.append(rs.getString(1)).append(' ');
				}
			}
		}
		return result.toString();
	}

	private String tables() throws Exception {
		// H2 stores unquoted names in upper case, so callers look for CXREPOSUSER and not
		// CxReposUser.
		return sql("select table_name from information_schema.tables where table_schema = 'ADMIN'");
	}

	@Test
	public void deleteReposDropsTheRepositoryTablesAndEmptiesTheOthers() throws Exception {
		Program p = Program.run(home.getRoot(), "DeleteRepos", "-f");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("Deleting finished"));
		assertFalse(tables(), tables().contains("CXREPOSUSER"));
		assertFalse(tables(), tables().contains("CXREPOSMERCMAPINFO"));
		assertEquals("", sql("select id from CxEvents"));
		assertEquals("4.2.0 ", sql("select version from CxReposVersions"));
	}

	@Test
	public void deleteReposLeavesAViewOfTheRepositoryAlone() throws Exception {
		// The view reads from CxReposVersions, which DeleteRepos keeps, so after the run the view
		// must still return the version.
		sql("create view CxReposVersionView as select version from CxReposVersions");
		Program p = Program.run(home.getRoot(), "DeleteRepos", "-f");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("Deleting finished"));
		assertEquals("4.2.0 ", sql("select version from CxReposVersionView"));
	}

	@Test
	public void deleteReposWithoutAnAnswerLeavesTheRepository() throws Exception {
		// Without -f the program asks for confirmation; Program.start closes its input, so no
		// answer comes, and it must end with 255 and leave the tables and the event row in place.
		Program p = Program.run(home.getRoot(), "DeleteRepos");
		assertEquals(p.output, 255, p.exitCode);
		assertTrue(p.output, p.output.contains("Are you sure that you want to continue ?"));
		assertTrue(tables(), tables().contains("CXREPOSUSER"));
		assertEquals("1 ", sql("select id from CxEvents"));
	}

	@Test
	public void dbCheckLogsOnWithTheConfiguredUser() throws Exception {
		Program p = Program.run(home.getRoot(), "com.valredor.diagnostics.DBCheck");
		assertEquals(p.output, 0, p.exitCode);
		assertTrue(p.output, p.output.contains("user:\"admin\" password: \"*****\""));
		assertTrue(p.output, p.output.contains("Test passed - Database Logon Succeeded."));
	}

	@Test
	public void dbCheckReportsAWrongPassword() throws Exception {
		setRepositoryPassword("wrong");
		Program p = Program.run(home.getRoot(), "com.valredor.diagnostics.DBCheck");
		assertTrue(p.output, p.output.contains("Test failed - Database Logon Failed."));
	}

	/** MercatorSearch lists the maps but the base map and exits with their number. */
	@Test
	public void mercatorSearchListsTheMaps() throws Exception {
		Program p = Program.run(home.getRoot(), "ZalbeNia.MercatorSearch", home.getRoot().getAbsolutePath());
		// Of the two rows, CxBaseMapInfo is skipped, so one map is listed and the exit code is 1.
		assertEquals(p.output, 1, p.exitCode);
		String results = new String(Files.readAllBytes(new File(home.getRoot(), "MercatorResults.txt").toPath()),
				StandardCharsets.UTF_8);
		assertTrue(results, results.contains("OrderMap                                Order               SAP_Order"));
		assertFalse(results, results.contains("CxBaseMapInfo"));
	}

	/**
	 * Run on the text config of an older version, MercatorSearch upgrades it to XML with the
	 * passwords encrypted, and both runs log on with the plain password.
	 */
	@Test
	public void mercatorSearchUpgradesAnOlderConfig() throws Exception {
		// The same section, with the H2 URL and the plain password, serves the event, transaction
		// and repository connections.
		String section = "DATA_SOURCE_NAME = " + url + "\nUSER_NAME = admin\nPASSWORD = admin\n";
		Files.write(cfg().toPath(), ("[CONFIGURATION_FILE]\nVersion = 4.2.0\n[DB_CONNECTIVITY]\nDBMS = ORACLE\n"
				+ "DRIVER = org.h2.Driver\n[EVENT_MANAGEMENT]\n" + section + "[TRANSACTIONS]\n" + section + "[REPOSITORY]\n"
				+ section).getBytes(StandardCharsets.UTF_8));
		// The first run reads the text config and upgrades it; the second run reads the upgraded
		// XML; each must log on and list the one map.
		for (int run = 0; run < 2; run++) {
			Program p = Program.run(home.getRoot(), "ZalbeNia.MercatorSearch", home.getRoot().getAbsolutePath());
			assertEquals(p.output, 1, p.exitCode);
		}
		String upgraded = config();
		assertTrue(upgraded, upgraded.startsWith("<?xml"));
		// The pattern allows attributes on the value tag, so no PASSWORD value in any form may
		// still read admin in plain text.
		assertFalse(upgraded, Pattern.compile("PASSWORD</hp:name>\\s*<hp:value[^>]*>admin<").matcher(upgraded).find());
	}

	@Test
	public void mercatorSearchWithoutAConfigFails() throws Exception {
		// With no config there is nothing to read the database from, so the run must fail with
		// 255.
		cfg().delete();
		Program p = Program.run(home.getRoot(), "ZalbeNia.MercatorSearch", home.getRoot().getAbsolutePath());
		assertEquals(p.output, 255, p.exitCode);
		assertTrue(p.output, p.output.contains("Mercator Search Failed:"));
	}
}
