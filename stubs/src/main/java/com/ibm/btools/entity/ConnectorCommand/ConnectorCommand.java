package com.ibm.btools.entity.ConnectorCommand;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity ConnectorCommand (the maker's own code, not to be
 * used): a command to a connector.
 */
public class ConnectorCommand extends XmlObject
{
    public PrimitiveXmlObject Command;}
