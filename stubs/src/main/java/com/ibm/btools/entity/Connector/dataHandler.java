package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.HierarchicalProperty.property;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity dataHandler (the maker's own code, not to be
 * used): a data handler and its properties.
 */
public class dataHandler extends XmlObject
{
    public XmlObjectVector<property> property;}
