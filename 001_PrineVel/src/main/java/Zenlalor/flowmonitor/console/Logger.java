package Zenlalor.flowmonitor.console;

/**
 * Base of the flow monitor console classes that report what they notice; a message names the
 * class that wrote it.
 */
public class Logger
{
	protected void message(String msg)
	{
		// getClass names the runtime subclass, not Logger.
		System.err.println(getClass().getName() + ": " + msg);
	}
}
