package com.ibm.btools.entity.RoleMemberShip;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity Users (the maker's own code, not to be used): the
 * users of a role.
 */
public class Users extends XmlObject
{
    public XmlObjectVector<User> user;}
