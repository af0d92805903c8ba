package com.ibm.btools.entity.Security;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity Permission (the maker's own code, not to be used):
 * an operation and the roles allowed it.
 */
public class Permission extends XmlObject
{
    public PrimitiveXmlObject operation;
    public XmlObjectVector<PrimitiveXmlObject> role;}
