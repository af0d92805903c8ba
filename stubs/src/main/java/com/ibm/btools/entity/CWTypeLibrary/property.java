package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity property (the maker's own code, not to be used): a
 * named property value.
 */
public class property extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject value;}
