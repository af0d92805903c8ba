package Zenlalor.flowmonitor.console.rdbmsstorage;

/**
 * A failure of the database behind a DbmsSession.
 */
public class DbmsSessionException extends Exception
{
	public DbmsSessionException(String message)
	{
		super(message);
	}

	/**
	 * The cause keeps the underlying SQLException in the chain.
	 */
	public DbmsSessionException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
