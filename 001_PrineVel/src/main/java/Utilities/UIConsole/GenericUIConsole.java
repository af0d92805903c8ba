package Utilities.UIConsole;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;

/**
 * The console of a stand-alone tool: it writes to the standard streams, reads answers from the
 * standard input and exits the process.
 */
public class GenericUIConsole implements Console
{
	/**
	 * One reader shared by all instances, so input it has already buffered is not lost between
	 * questions.
	 */
	private static final BufferedReader STDIN = new BufferedReader(new InputStreamReader(System.in));

	public void printMessage(int level, String msg)
	{
		if (level == ERROR)
			System.err.println(msg);
		else
			System.out.println(msg);
	}

	public void printMessage(int level, Throwable e)
	{
		printMessage(level, e.toString());
	}

	public void exitSystem(int exitCode, String msg) throws UIExitException
	{
		// Exit code 0 is reported as information, any other code as an error.
		printMessage(exitCode == 0 ? INFO : ERROR, msg);
		System.exit(exitCode);
	}

	public boolean isUIEnabled()
	{
		return false;
	}

	public String getUserInput(String prompt)
	{
		System.out.print(prompt);
		// The prompt has no newline, so it is flushed to appear before the read blocks.
		System.out.flush();
		try
		{
			// Null at end of input; a read failure also gives null.
			return STDIN.readLine();
		}
		catch (IOException e)
		{
			return null;
		}
	}

	public OutputStream GetOutputStream()
	{
		return System.out;
	}
}
