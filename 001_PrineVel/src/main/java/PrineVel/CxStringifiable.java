package PrineVel;

/**
 * An object that can be written to a StringMessage for storage or
 * transmission, and dumped as readable text.
 */
public interface CxStringifiable
{
    public StringMessage toStringMessage();

    /**
     * Adds to the given message instead of returning a new one.
     */
    public void toStringMessage(StringMessage messageInOut);

    public String dump();

    public void dump(CxStringBuffer dumpBufferInOut);
}
