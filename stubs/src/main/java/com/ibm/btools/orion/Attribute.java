package com.ibm.btools.orion;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;

/**
 * Stand-in for the XML binding library's Attribute (the maker's own code, not to be used): an
 * optional element holding a text value, in the namespace it was created for.
 */
public class Attribute extends XmlEntity
{
    NameSpace namespace;

    public Attribute()
    {
    }

    public Attribute(NameSpace namespace)
    {
        this.namespace = namespace;
    }
}
