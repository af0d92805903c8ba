package com.ibm.btools.entity.Connector;

import com.ibm.btools.entity.CWTypeLibrary.configProperties;
import com.ibm.btools.entity.CWTypeLibrary.configuration;
import com.ibm.btools.entity.CWTypeLibrary.header;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity Connector_2 (the maker's own code, not to be
 * used): a connector's configuration.
 */
public class Connector_2 extends XmlObject
{
    public header header;
    public Info ConfigurationInfo;
    public PrimitiveXmlObject maxTranLevel;
    public supportedBusinessObjects supportedBusinessObjects;
    public resources resources;
    public associatedMaps associatedMaps;
    public Logging LOGGING;
    public Tracing TRACING;
    public messaging MESSAGING;
    public DataHandlers DATAHANDLERS;
    public configuration ConfigurationState;
    public configProperties properties;

    /** Sets a new header with the connector's name and version. */
    public void setHeader(String name, String version)
    {
        header = new header();
        header.name.setValue(name);
        header.version.setValue(version);
    }

    /** The connector's name and the install id of its configuration. */
    public static class Info extends XmlObject
    {
        public PrimitiveXmlObject name;
        public PrimitiveXmlObject installID;
    }

    public static class Logging extends XmlObject
    {
        public PrimitiveXmlObject MIRROR_LOG_TO_STDOUT;
    }

    public static class Tracing extends XmlObject
    {
        public PrimitiveXmlObject MIRROR_TRACE_TO_STDOUT;
    }

    public static class DataHandlers extends XmlObject
    {
        public XmlObjectVector<dataHandler> dataHandler;
    }
}
