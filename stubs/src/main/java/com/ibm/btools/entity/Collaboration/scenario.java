package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity scenario (the maker's own code, not to be used): a
 * scenario of a collaboration.
 */
public class scenario extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject version;
    public PrimitiveXmlObject content;
    public PrimitiveXmlObject description;
    public XmlObjectVector<propertySet> propertySet;}
