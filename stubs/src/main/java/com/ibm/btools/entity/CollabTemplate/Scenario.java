package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity Scenario (the maker's own code, not to be used): a
 * scenario of a collaboration template.
 */
public class Scenario extends XmlObject
{
    public PrimitiveXmlObject Name;
    public PrimitiveXmlObject Desc;
    public PrimitiveXmlObject Version;}
