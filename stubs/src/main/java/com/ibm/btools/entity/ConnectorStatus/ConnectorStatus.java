package com.ibm.btools.entity.ConnectorStatus;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity ConnectorStatus (the maker's own code, not to be
 * used): the status of a connector.
 */
public class ConnectorStatus extends XmlObject
{
    public PrimitiveXmlObject status;}
