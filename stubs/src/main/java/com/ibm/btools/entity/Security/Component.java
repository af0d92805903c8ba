package com.ibm.btools.entity.Security;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity Component (the maker's own code, not to be used):
 * a secured component and its permissions.
 */
public class Component extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject type;
    public XmlObjectVector<Permission> permission;}
