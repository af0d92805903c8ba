package Utilities.UIConsole;

/**
 * Ends a tool that runs inside another program: it carries the exit code and message that a
 * stand-alone tool would exit with.
 */
public class UIExitException extends Exception
{
	private int exitCode;

	/**
	 * The message becomes the exception message; exitCode is what a stand-alone run would exit
	 * with.
	 */
	public UIExitException(int exitCode, String msg)
	{
		super(msg);
		this.exitCode = exitCode;
	}

	public int getExitCode()
	{
		return exitCode;
	}
}
