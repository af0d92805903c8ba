package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity configuration (the maker's own code, not to be
 * used): the configured state of a component.
 */
public class configuration extends XmlObject
{
    public state state;}
