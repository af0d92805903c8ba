package com.ibm.btools.orion;

/**
 * Stand-in for the XML binding library's IXmlDeserializable (the maker's own code, not to be
 * used): an object that XmlSerializer can fill from XML.
 */
public interface IXmlDeserializable
{
    void setName(String name);
}
