package com.ibm.btools.orion;

/**
 * Stand-in for the XML binding library's IXmlSerializable (the maker's own code, not to be
 * used): an object that XmlSerializer can write as XML.
 */
public interface IXmlSerializable
{
    /** The name of the element that holds the object. */
    String getName();
}
