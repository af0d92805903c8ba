/*
 * Prints the Implementation-Version main attribute from the manifest of the jar named first on the
 * command line; it prints null when the attribute is absent, and any failure to open or read the
 * jar is printed rather than thrown.
 */
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;

public class JarVersion {

	public static final String COPYRIGHT = "(C) Copyright IBM Corporation 1997, 2003.";

	public static void main(String args[]) {
		if (args.length == 0) {
			System.out.println("Usage: JarVersion File1.jar");
			System.exit(1);
		}

		try {
			JarFile jarFile = new JarFile(args[0]);
			Manifest manifest = jarFile.getManifest();
			Attributes attributes = manifest.getMainAttributes();
			Attributes.Name name = Attributes.Name.IMPLEMENTATION_VERSION;
			String value = attributes.getValue(name);
			System.out.println("Implementation Version: " + value);
		} catch (Throwable t) {
			System.out.println("Error reading file: " +args[0] + ". Reason: " + t.getMessage());
		}
    }
}
