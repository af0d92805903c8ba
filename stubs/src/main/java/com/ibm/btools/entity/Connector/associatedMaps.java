package com.ibm.btools.entity.Connector;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity associatedMaps (the maker's own code, not to be
 * used): the maps associated with a connector.
 */
public class associatedMaps extends XmlObject
{
    public XmlObjectVector<mapDescription> mapDescription;}
