package com.ibm.btools.entity.RoleMemberShip;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity RolesForMembership (the maker's own code, not to
 * be used): the roles and their members.
 */
public class RolesForMembership extends XmlObject
{
    public XmlObjectVector<RoleForMembership> role;}
