package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.resource;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity resources (the maker's own code, not to be used):
 * a connector's resource pools.
 */
public class resources extends XmlObject
{
    public XmlObjectVector<resource> resource;}
