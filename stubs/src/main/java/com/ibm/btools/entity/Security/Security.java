package com.ibm.btools.entity.Security;

import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity Security (the maker's own code, not to be used):
 * the access control settings.
 */
public class Security extends XmlObject
{
    public Components components;
    public Roles roles;}
