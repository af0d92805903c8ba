/*
 * Tests JarVersion.main on jar files built in a temporary folder by capturing what it prints to
 * standard output. One jar's manifest sets an implementation version, which must be printed; the
 * other is a plain zip with no manifest, which must be reported as a read error.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.util.jar.Attributes;
import java.util.jar.JarOutputStream;
import java.util.jar.Manifest;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class JarVersionTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String run(String path) {
		PrintStream old = System.out;
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// With autoflush on, each println reaches the buffer before the captured text is read.
		System.setOut(new PrintStream(out, true));
		try {
			JarVersion.main(new String[] { path });
		} finally {
			System.setOut(old);
		}
		return out.toString().trim();
	}

	@Test
	public void printsTheImplementationVersionOfTheManifest() throws Exception {
		File jar = folder.newFile("with.jar");
		Manifest manifest = new Manifest();
		manifest.getMainAttributes().put(Attributes.Name.MANIFEST_VERSION, "1.0");
		manifest.getMainAttributes().put(Attributes.Name.IMPLEMENTATION_VERSION, "4.2.2");
		// Closing at once writes a jar that holds only the manifest.
		new JarOutputStream(new FileOutputStream(jar), manifest).close();

		assertEquals("Implementation Version: 4.2.2", run(jar.getPath()));
	}

	@Test
	public void reportsAJarWithNoManifestAsAReadError() throws Exception {
		File jar = folder.newFile("without.jar");
		try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(jar))) {
			zip.putNextEntry(new ZipEntry("a.txt"));
			zip.write('a');
		}

		assertTrue(run(jar.getPath()).startsWith("Error reading file: " + jar.getPath() + ". Reason: "));
	}
}
