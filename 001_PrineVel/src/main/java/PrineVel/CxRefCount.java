package PrineVel;

/**
 * A simple class to be used by objects that utilize reference counting
 * semantics for performance, memory management, etc.
 */
public class CxRefCount
{
    public static final String COPYRIGHT = "(C) Copyright Acme Software 1997, 2003.";
    
    /**
     * Starts at 1, so the creator already holds one reference.
     */
    private int m_count = 1;

    public void increment () { m_count++; }
    public void decrement ()
    {
        // The count never goes below 0, so extra decrements leave isEmpty true.
        if (m_count > 0)
            m_count--;
    }
    public boolean isEmpty () { return (m_count == 0); }
    public int getCount ()    { return m_count; }
    
} // end CxRefCount class
