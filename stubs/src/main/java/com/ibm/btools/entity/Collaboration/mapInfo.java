package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity mapInfo (the maker's own code, not to be used): a
 * map associated with a port.
 */
public class mapInfo extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject direction;}
