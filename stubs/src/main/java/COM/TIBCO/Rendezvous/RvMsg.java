package COM.TIBCO.Rendezvous;

import java.util.LinkedHashMap;

/**
 * Stand-in for the subject-based messaging library's RvMsg (not served by any registry): a
 * message of named fields, whose values are strings, numbers, booleans or byte arrays.
 */
public class RvMsg
{
    final LinkedHashMap<String, Object> fields;

    public RvMsg()
    {
        fields = new LinkedHashMap<String, Object>();
    }

    RvMsg(LinkedHashMap<String, Object> fields)
    {
        this.fields = fields;
    }

    /** Adds a field; false when the value cannot travel in a message. */
    public boolean append(String name, Object value)
    {
        if (name == null || !(value instanceof String || value instanceof Number || value instanceof Boolean
                              || value instanceof Character || value instanceof byte[]))
            return false;
        fields.put(name, value);
        return true;
    }

    /** The value of the field, or null if the message has none of that name. */
    public Object get(String name)
    {
        return fields.get(name);
    }

    public String toString()
    {
        return fields.toString();
    }
}
