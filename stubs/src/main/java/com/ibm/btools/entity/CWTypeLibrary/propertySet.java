package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity propertySet (the maker's own code, not to be
 * used): a named set of simple properties.
 */
public class propertySet extends XmlObject
{
    public PrimitiveXmlObject name;
    public XmlObjectVector<simpleProperty> property;}
