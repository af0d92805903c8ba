package com.ibm.btools.entity.ObjectProperties;

import com.ibm.btools.entity.CWTypeLibrary.property;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity object (the maker's own code, not to be used): an
 * object and its properties.
 */
public class object extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject type;
    public XmlObjectVector<property> property;}
