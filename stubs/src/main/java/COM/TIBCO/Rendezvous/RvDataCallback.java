package COM.TIBCO.Rendezvous;

/**
 * Stand-in for the subject-based messaging library's RvDataCallback (not served by any
 * registry): receives each message that arrives on a listener's subject.
 */
public interface RvDataCallback
{
    /** The message is an RvMsg; the sender is null, as no reply subject is kept. */
    void onData(String subject, RvSender sender, Object msg, RvListener listener);
}
