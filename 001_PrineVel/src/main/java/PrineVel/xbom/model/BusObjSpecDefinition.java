/*
 * Holds one business object definition: a fixed name and version, a changeable application text,
 * and lists of verbs and attributes that only grow, in the order they were added. Callers get
 * read-only views of the lists. Attributes are found either by a linear search on name or by their
 * index in the list.
 */
package PrineVel.xbom.model;

import PrineVel.BusObjVerb;
import PrineVel.xbom.BusObjSpecAttributeNotFoundException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

/**
 * A business object definition as read from or written to a document:
 * name, version, application specific text, verbs and the attributes in
 * their order.
 */
public class BusObjSpecDefinition
{
    private final String name;
    private final String version;
    private String appText;
    private final List verbs = new ArrayList();
    private final List attributes = new ArrayList();

    public BusObjSpecDefinition(String name, String version)
    {
        this.name = name;
        this.version = version;
    }

    public String getName()
    {
        return name;
    }

    public String getVersion()
    {
        return version;
    }

    public String getAppText()
    {
        return appText;
    }

    public void setAppText(String appText)
    {
        this.appText = appText;
    }

    public Collection getVerbs()
    {
        return Collections.unmodifiableList(verbs);
    }

    public void addVerb(BusObjVerb verb)
    {
        verbs.add(verb);
    }

    /** Returns the attributes in their order. */
    public Collection getAttributes()
    {
        // The unmodifiable wrapper is a view over the list rather than a copy, so it shows
        // attributes added later.
        return Collections.unmodifiableList(attributes);
    }

    public void addAttribute(BusObjSpecAttribute attr)
    {
        attributes.add(attr);
    }

    public BusObjSpecAttribute getAttribute(String attrName) throws BusObjSpecAttributeNotFoundException
    {
        // The search returns the first attribute with the name, so when two attributes share a
        // name, the later one cannot be reached this way.
        for (int i = 0; i < attributes.size(); i++) {
            BusObjSpecAttribute a = (BusObjSpecAttribute) attributes.get(i);
            if (a.getName().equals(attrName))
                return a;
        }
        throw new BusObjSpecAttributeNotFoundException(attrName);
    }

    public BusObjSpecAttribute getAttribute(int position) throws BusObjSpecAttributeNotFoundException
    {
        // The position is the index in the order of adding, not the attribute's own ordinal
        // position. For a definition named Order with three attributes, position 5 fails with
        // Order[5].
        if (position < 0 || position >= attributes.size())
            throw new BusObjSpecAttributeNotFoundException(name + "[" + position + "]");
        return (BusObjSpecAttribute) attributes.get(position);
    }
}
