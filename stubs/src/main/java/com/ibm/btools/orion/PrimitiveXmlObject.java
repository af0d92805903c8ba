package com.ibm.btools.orion;

/**
 * Stand-in for the XML binding library's PrimitiveXmlObject (the maker's own code, not to be
 * used): an element of simple type, holding its text value.
 */
public class PrimitiveXmlObject extends XmlEntity
{
    public PrimitiveXmlObject()
    {
    }

    public PrimitiveXmlObject(String value)
    {
        this.value = value;
    }
}
