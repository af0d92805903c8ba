package PrineVel.ThreadingServices;

/**
 * This is the interface that must be implemented to be used within the Mailbox or ThreadPool
 * collaters.  The method callback() should be viewed as a 'main()'.  In other words, it is
 * what code gets run when the thread runs.
 */

public interface ThreadCallback
{
    static final String COPYRIGHT = "(C) Copyright Example Vendor 1997, 2003.";

    public void callback();
}
