package Collaboration.LLBP;

import PrineVel.BusObjConsumer;
import PrineVel.EngineGlobals;

/**
 * A consumer named in a stored service call: the connector that gets the request.
 */
public class SWAEventBusObjConsumer
{
    /**
     * The name as it was stored; the connector is looked up only on demand.
     */
    private final String m_name;

    public SWAEventBusObjConsumer(String name)
    {
        m_name = name;
    }

    public String getName()
    {
        return m_name;
    }

    /**
     * The connector of that name in the engine, or null when the engine has none.
     */
    public BusObjConsumer getConsumer()
    {
        // Any exception from the engine lookup is turned into null, so callers must check for
        // null.
        try
        {
            return EngineGlobals.getEngine().getConnector(m_name);
        }
        catch (Exception e)
        {
            return null;
        }
    }
}
