package Zenlalor.flowmonitor.console.rdbmsstorage;

/**
 * Thrown when an accessor name is registered twice in one session.
 */
public class DuplicateAccessorException extends DbmsSessionException
{
	/**
	 * A DbmsSessionException, so code catching that also catches this.
	 */
	public DuplicateAccessorException(String accessorName)
	{
		super("Accessor already registered: " + accessorName);
	}
}
