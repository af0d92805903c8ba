/*
 * Keeps business object definitions in a map keyed by each definition's name. Every access is
 * synchronized on the schema, so several threads can add, look up and remove definitions.
 */
package PrineVel.xbom.model;

import PrineVel.xbom.BusObjSpecDefinitionNotFoundException;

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
        // A definition whose name is already present replaces the earlier one.
        definitions.put(defn.getName(), defn);
    }

    public synchronized BusObjSpecDefinition getBusObjSpecDefinition(String name)
        throws BusObjSpecDefinitionNotFoundException
    {
        BusObjSpecDefinition d = (BusObjSpecDefinition) definitions.get(name);
        if (d == null)
            throw new BusObjSpecDefinitionNotFoundException(name);
        return d;
    }

    public synchronized BusObjSpecDefinition removeBusObjSpecDefinition(String name)
    {
        // Returns null when the name is absent, unlike the lookup above, which throws.
        return (BusObjSpecDefinition) definitions.remove(name);
    }

    public synchronized Collection getBusObjSpecDefinitionNames()
    {
        // Copies the keys first, so later additions or removals do not change the returned names.
        return Collections.unmodifiableCollection(new java.util.ArrayList(definitions.keySet()));
    }
}
