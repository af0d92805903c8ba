package Zenlalor.flowmonitor.console.rdbmsstorage;

/**
 * Thrown when the database refuses the statement of an accessor.
 */
public class AccessorRegistrationFailedException extends DbmsSessionException
{
	public AccessorRegistrationFailedException(String accessorName, Throwable cause)
	{
		// The cause keeps the database's own error.
		super("Cannot register accessor " + accessorName, cause);
	}
}
