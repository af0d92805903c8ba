package com.ibm.btools.entity.ObjectProperties;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity ObjectProperties (the maker's own code, not to be
 * used): the properties of deployed objects.
 */
public class ObjectProperties extends XmlObject
{
    public XmlObjectVector<object> object;}
