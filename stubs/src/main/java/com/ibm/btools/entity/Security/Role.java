package com.ibm.btools.entity.Security;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity Role (the maker's own code, not to be used): a
 * role.
 */
public class Role extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject description;}
