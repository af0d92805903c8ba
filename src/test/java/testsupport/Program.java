package testsupport;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs one of the project's programs in a JVM of its own, as it is started from the command line,
 * with the test class path, and gives back what it printed and its exit status.
 */
public final class Program {

	public final int exitCode;
	public final String output;

	private Program(int exitCode, String output) {
		this.exitCode = exitCode;
		this.output = output;
	}

	/** Runs mainClass with args in the folder home (its user.home too); ends it after 120 seconds. */
	public static Program run(File home, List<String> jvmOptions, String mainClass, String... args)
			throws IOException, InterruptedException {
		// The log sits in home, so it goes when the folder does; its unique name keeps runs in the
		// same home apart.
		File log = File.createTempFile("program", ".log", home);
		Process process = start(home, jvmOptions, log, mainClass, args);
		// After 120 s the process is ended without waiting, and its log stays behind.
		if (!process.waitFor(120, TimeUnit.SECONDS)) {
			process.destroyForcibly();
			throw new IllegalStateException(mainClass + " did not end");
		}
		String output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
		log.delete();
		return new Program(process.exitValue(), output);
	}

	/** Starts mainClass with args in the folder home and leaves it running; what it prints goes to log. */
	public static Process start(File home, List<String> jvmOptions, File log, String mainClass, String... args)
			throws IOException {
		List<String> command = new ArrayList<>();
		command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
		command.add("-cp");
		command.add(System.getProperty("java.class.path"));
		// This path is absolute because the child runs in home, where a relative path would
		// resolve again.
		command.add("-Duser.home=" + home.getAbsolutePath());
		command.addAll(jvmOptions);
		command.add(mainClass);
		for (String arg : args) {
			command.add(arg);
		}
		Process process = new ProcessBuilder(command).directory(home).redirectErrorStream(true)
				.redirectOutput(log).start();
		// Closing standard input means a program that reads it sees end of input instead of
		// waiting.
		process.getOutputStream().close();
		return process;
	}

	/**
	 * Runs mainClass with no JVM options.
	 */
	public static Program run(File home, String mainClass, String... args) throws IOException, InterruptedException {
		return run(home, new ArrayList<String>(), mainClass, args);
	}
}
