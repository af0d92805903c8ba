package com.ibm.btools.entity.HierarchicalProperty;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity property (the maker's own code, not to be used): a
 * named property with its values.
 */
public class property extends XmlObject
{
    public PrimitiveXmlObject name;
    public XmlObjectVector<PrimitiveXmlObject> value;}
