package com.ibm.btools.entity.Connector;

import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity ContainerConfig (the maker's own code, not to be
 * used): the document that holds a connector's configuration.
 */
public class ContainerConfig extends XmlObject
{
    public Connector_2 ConnectorConfig;}
