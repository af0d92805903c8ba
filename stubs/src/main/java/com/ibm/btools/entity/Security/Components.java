package com.ibm.btools.entity.Security;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity Components (the maker's own code, not to be used):
 * the secured components.
 */
public class Components extends XmlObject
{
    public XmlObjectVector<Component> component;}
