package com.ibm.btools.orion;

/**
 * Stand-in for the XML binding library's NoNameSpaceXmlSerializer (the maker's own code, not to
 * be used): an XmlSerializer whose output declares no namespace.
 */
public class NoNameSpaceXmlSerializer extends XmlSerializer
{
    protected boolean useNamespaces()
    {
        return false;
    }
}
