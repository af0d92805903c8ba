package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity PropAttribute (the maker's own code, not to be
 * used): an attribute of a map property.
 */
public class PropAttribute extends XmlObject
{
    public PrimitiveXmlObject Name;
    public PrimitiveXmlObject Type;
    public PrimitiveXmlObject Value;
    public PrimitiveXmlObject Desc;}
