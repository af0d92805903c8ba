package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity mapProperty (the maker's own code, not to be
 * used): a map property and its attributes.
 */
public class mapProperty extends XmlObject
{
    public PrimitiveXmlObject Name;
    public Attributes Attributes;

    /** The attributes of a map property. */
    public static class Attributes extends XmlObject
    {
        public XmlObjectVector<PropAttribute> Attribute;
    }
}
