package PrineVel.Connectors;

/**
 * The side of a connector (its controller in the server, or its agent)
 * that owns a transport manager.
 */
public interface ConnectorManager
{
    /**
     * Returns the name of the connector this side belongs to.
     */
    public String getName();

    /** Returns the configuration of the connector. */
    public Object getConfig();

    /** Writes a trace line of the connector. */
    public void trace(String msg);
}
