package tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import testsupport.Program;

/**
 * The message browser and editor are windows; without a display only their command line can be
 * checked: an argument other than -iFILE prints the usage and exits with 1.
 */
public class MessageBrowserEditorTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void browserRefusesAnArgumentThatIsNotAnOption() throws Exception {
		// An argument without a leading option letter counts as not an option.
		Program p = Program.run(home.getRoot(), "RenvoNo.Browser", "messages.txt");
		// The exit status is checked without the output, so a failure here does not show what the
		// program printed.
		assertEquals(1, p.exitCode);
		assertTrue(p.output, p.output.contains("Usage: Browser -iInputFile"));
	}

	@Test
	public void editorRefusesAnUnknownOption() throws Exception {
		Program p = Program.run(home.getRoot(), "RenvoNo.Editor", "-x");
		assertEquals(1, p.exitCode);
		assertTrue(p.output, p.output.contains("Usage: Editor -iMessageTextFile"));
	}
}
