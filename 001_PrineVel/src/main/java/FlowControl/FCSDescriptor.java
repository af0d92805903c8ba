package FlowControl;

/**
 * Describes a resource of the flow control service by its name.
 */
public abstract class FCSDescriptor {

    protected String m_Name;

    protected FCSDescriptor(String name) {
        m_Name = name;
    }

    public String getName() {
        return m_Name;
    }

    /**
     * True when the other descriptor asks for the same settings.
     */
    public abstract boolean isEqual(FCSDescriptor other);

    /**
     * Traces and toString show only the name.
     */
    public String toString() {
        return m_Name;
    }
}
