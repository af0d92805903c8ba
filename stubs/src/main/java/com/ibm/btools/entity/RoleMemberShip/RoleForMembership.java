package com.ibm.btools.entity.RoleMemberShip;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity RoleForMembership (the maker's own code, not to be
 * used): a role and its users.
 */
public class RoleForMembership extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject description;
    public Users users = new Users();}
