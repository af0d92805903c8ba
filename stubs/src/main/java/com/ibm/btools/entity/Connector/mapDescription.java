package com.ibm.btools.entity.Connector;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity mapDescription (the maker's own code, not to be
 * used): an associated map.
 */
public class mapDescription extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject value;
    public PrimitiveXmlObject description;}
