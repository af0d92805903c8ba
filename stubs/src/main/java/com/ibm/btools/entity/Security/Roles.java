package com.ibm.btools.entity.Security;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity Roles (the maker's own code, not to be used): the
 * roles.
 */
public class Roles extends XmlObject
{
    public XmlObjectVector<Role> role;}
