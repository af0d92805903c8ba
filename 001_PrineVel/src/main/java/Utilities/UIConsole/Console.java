package Utilities.UIConsole;

import java.io.OutputStream;

/**
 * Where a tool reports to and asks its user: level 1 messages are errors, level 2 information.
 */
public interface Console
{
	/**
	 * The levels of printMessage; GenericUIConsole sends ERROR to standard error and INFO to
	 * standard output.
	 */
	int ERROR = 1;
	int INFO = 2;

	void printMessage(int level, String msg);

	void printMessage(int level, Throwable e);

	/** Ends the tool with the exit code, after reporting the message. */
	void exitSystem(int exitCode, String msg) throws UIExitException;

	/** True when a user interface answers the questions of getUserInput. */
	boolean isUIEnabled();

	/** Asks the user; returns the answer, or null when no answer can be had. */
	String getUserInput(String prompt);

	/** The stream that the tool's output goes to. */
	OutputStream GetOutputStream();
}
