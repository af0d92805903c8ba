package com.ibm.btools.entity.RoleMemberShip;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity User (the maker's own code, not to be used): a
 * user.
 */
public class User extends XmlObject
{
    public PrimitiveXmlObject userName;}
