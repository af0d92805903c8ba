package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity mapHeader (the maker's own code, not to be used):
 * the description and times of a map or template.
 */
public class mapHeader extends XmlObject
{
    public PrimitiveXmlObject Desc;
    public PrimitiveXmlObject CreateTime;
    public PrimitiveXmlObject ModifyTime;}
