package RenvoNo;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The message editor loads a messages file and writes it back; it is a window, so the test needs a
 * display (.ci/run starts one).
 */
public class EditorTest {

	@Rule
	public TemporaryFolder home = new TemporaryFolder();

	@Test
	public void savesEachMessageOnceWhenCommentsStandBetweenMessages() throws Exception {
		String sep = System.lineSeparator();
		// Blank lines between messages are dropped on save, and each comment line stays above the
		// message that follows it. The input uses \n, but the expected text uses the platform line
		// separator.
		assertEquals(String.join(sep, "12", "First.", "[EXPL]", "Why.", "# about 13", "13", "Second.", "# about 14", "14",
				"Third.", ""), saved("12\nFirst.\n[EXPL]\nWhy.\n\n# about 13\n13\nSecond.\n\n# about 14\n14\nThird.\n"));
	}

	@Test
	public void keepsTheCommentsAfterTheLastMessage() throws Exception {
		String sep = System.lineSeparator();
		assertEquals(String.join(sep, "12", "First.", "# end of the messages", ""),
				saved("12\nFirst.\n# end of the messages\n"));
	}

	/** Opens a messages file holding the text in the editor, saves it and returns what was written. */
	private String saved(String text) throws Exception {
		File file = home.newFile("messages.txt");
		Files.write(file.toPath(), text.getBytes());
		// The path is static and is set before the editor is built, because building it loads the
		// file.
		Editor.msgFile = file.getPath();
		Editor editor = new Editor();
		try {
			editor.saveMessageFile(0);
		} finally {
			// The window is disposed even when the save throws, so that no frame outlives the
			// test.
			editor.mainFrame.dispose();
		}
		return new String(Files.readAllBytes(file.toPath()));
	}
}
