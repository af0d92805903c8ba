package COM.TIBCO.Rendezvous;

/**
 * Stand-in for the subject-based messaging library's RvException (not served by any registry):
 * a failure of a session, listener or sender.
 */
public class RvException extends Exception
{
    public RvException(String message, Throwable cause)
    {
        super(message, cause);
    }
}
