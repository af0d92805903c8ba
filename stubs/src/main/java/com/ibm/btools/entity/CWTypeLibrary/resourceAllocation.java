package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity resourceAllocation (the maker's own code, not to
 * be used): an allocation from a resource pool.
 */
public class resourceAllocation extends XmlObject
{
    public PrimitiveXmlObject className;
    public PrimitiveXmlObject tag;
    public PrimitiveXmlObject minimum;
    public PrimitiveXmlObject maximum;}
