package PrineVel.xbom.model;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The business object definitions known to a process, by name.
 */
public class BusObjSchema
{
    private final Map definitions = new HashMap();

    public BusObjSchema()
    {
    }

    public synchronized void addBusObjSpecDefinition(BusObjSpecDefinition defn)
    {
        definitions.put(defn.getName(), defn);
    }

    /** Returns the definition of the name, null if there is none. */
    public synchronized BusObjSpecDefinition getBusObjSpecDefinition(String name)
    {
        return (BusObjSpecDefinition) definitions.get(name);
    }

    public synchronized BusObjSpecDefinition removeBusObjSpecDefinition(String name)
    {
        return (BusObjSpecDefinition) definitions.remove(name);
    }

    public synchronized Collection getBusObjSpecDefinitionNames()
    {
        return Collections.unmodifiableCollection(new java.util.ArrayList(definitions.keySet()));
    }
}
