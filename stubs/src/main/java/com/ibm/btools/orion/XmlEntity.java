package com.ibm.btools.orion;

/**
 * Stand-in for the XML binding library's XmlEntity (the maker's own code, not to be used): an
 * element whose content is a text value.
 */
public class XmlEntity extends XmlObject
{
    /** The value of the element, or null for no element. */
    public static String getMyValue(XmlEntity element)
    {
        return element == null ? null : element.value;
    }

    public String toString()
    {
        return value;
    }
}
