package FlowControl;

/**
 * What the flow control factory needs to build a queue: the queue's class and constructor
 * arguments, its capacity, its mode ("Blocking" or "NonBlocking"), the share of the capacity to
 * which a full queue must drain before it takes events again, the reader of the events it could
 * not buffer, and the listener of its state changes.
 */
public class FCSQueDescriptor extends FCSDescriptor {

    private String m_QueClass;
    private Object[] m_CreateArgs;
    private int m_MaxDepth;
    /**
     * The default is a literal, so it is already interned and the states' reference checks hold
     * even if setMode is never called.
     */
    private String m_Mode = "Blocking";
    /**
     * Fraction of the max depth: 0.8 with a max depth of 100 gives a threshold depth of 80.
     */
    private double m_Thresh;
    private FCSEventReader m_EventRdr;
    private FCSStateListener m_StateListener;

    public FCSQueDescriptor(String name) {
        super(name);
    }

    /**
     * Copies field by field; the create-argument array, the event reader and the state listener
     * are shared with the source, not duplicated.
     */
    public FCSQueDescriptor(FCSQueDescriptor d) {
        super(d.m_Name);
        m_QueClass = d.m_QueClass;
        m_CreateArgs = d.m_CreateArgs;
        m_MaxDepth = d.m_MaxDepth;
        m_Mode = d.m_Mode;
        m_Thresh = d.m_Thresh;
        m_EventRdr = d.m_EventRdr;
        m_StateListener = d.m_StateListener;
    }

    /**
     * True when the value suits the setting.
     */
    public static boolean validateCFGValue(FCSConstants.CfgAttr attr, Object value) {
        return attr.isValid(value);
    }

    public String getQueClass() { return m_QueClass; }

    public void setQueClass(String queClass) { m_QueClass = queClass; }

    public Object[] getCreateArgs() { return m_CreateArgs; }

    public void setCreateArgs(Object[] args) { m_CreateArgs = args; }

    public int getMaxDepth() { return m_MaxDepth; }

    public void setMaxDepth(int maxDepth) { m_MaxDepth = maxDepth; }

    public String getMode() { return m_Mode; }

    /**
     * The states compare modes by reference, so the mode is kept interned.
     */
    public void setMode(String mode) { m_Mode = mode.intern(); }

    public double getThresh() { return m_Thresh; }

    public void setThresh(double thresh) { m_Thresh = thresh; }

    public FCSEventReader getEventRdr() { return m_EventRdr; }

    public void setEventRdr(FCSEventReader rdr) { m_EventRdr = rdr; }

    public FCSStateListener getStateListener() { return m_StateListener; }

    public void setStateListener(FCSStateListener l) { m_StateListener = l; }

    /**
     * Compares name, max depth, mode and threshold only; queue class, create arguments, reader and
     * listener may differ.
     */
    public boolean isEqual(FCSDescriptor other) {
        if (!(other instanceof FCSQueDescriptor))
            return false;
        FCSQueDescriptor d = (FCSQueDescriptor) other;
        return m_Name.equals(d.m_Name) && m_MaxDepth == d.m_MaxDepth
            && m_Mode.equals(d.m_Mode) && m_Thresh == d.m_Thresh;
    }

    public String toString() {
        return m_Name + " (max depth " + m_MaxDepth + ", " + m_Mode + ", threshold " + m_Thresh + ")";
    }
}
