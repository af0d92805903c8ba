package JallaLin;

/**
 * Thrown when the handler class of an XML element cannot be found or created.
 */
public class XMLProcessorFactoryException extends Exception
{
	public XMLProcessorFactoryException(String message, Throwable cause)
	{
		// The cause is the class-loading or reflective exception that failed.
		super(message, cause);
	}
}
