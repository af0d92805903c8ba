package com.ibm.btools.entity.CWTypeLibrary;

/**
 * Stand-in for the XML binding library's NameSpace (the maker's own code, not to be used): the
 * prefix and URI of a schema's target namespace.
 */
public class NameSpace
{
    /** The namespace of the type library's value elements. */
    public static final NameSpace value = new NameSpace("tl", "urn:entity:TypeLibrary");

    public final String m_prefix;
    public final String m_uri;

    public NameSpace(String prefix, String uri)
    {
        m_prefix = prefix;
        m_uri = uri;
    }
}
