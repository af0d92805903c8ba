package Utilities.UIConsole;

import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * The console of a tool run by another component: messages go as UTF-8 lines to the output
 * stream the component supplies, and an exit keeps its code and message for the component and
 * throws UIExitException instead of ending the process.
 */
public class PipedConsole implements Console
{
	private OutputStream m_out;
	private PrintStream m_print;
	private int m_exitCode = 0;
	private String m_errMsg;

	/**
	 * Must be called before any message is printed; the stream flushes on each line, so the
	 * component sees each message at once.
	 */
	public void SetOutputStream(OutputStream out)
	{
		m_out = out;
		m_print = new PrintStream(out, true, StandardCharsets.UTF_8);
	}

	public OutputStream GetOutputStream()
	{
		return m_out;
	}

	public void printMessage(int level, String msg)
	{
		// The level is ignored: errors and information go to the same stream.
		m_print.println(msg);
	}

	public void printMessage(int level, Throwable e)
	{
		printMessage(level, e.toString());
	}

	public void exitSystem(int exitCode, String msg) throws UIExitException
	{
		m_exitCode = exitCode;
		m_errMsg = msg;
		throw new UIExitException(exitCode, msg);
	}

	/**
	 * No one answers questions through a pipe.
	 */
	public boolean isUIEnabled()
	{
		return false;
	}

	/**
	 * Returns null: there is no one to ask.
	 */
	public String getUserInput(String prompt)
	{
		return null;
	}

	/**
	 * Stays 0, and getErrMsg null, until exitSystem has run.
	 */
	public int getExitCode()
	{
		return m_exitCode;
	}

	public String getErrMsg()
	{
		return m_errMsg;
	}
}
