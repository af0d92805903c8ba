package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity Collaboration_2 (the maker's own code, not to be
 * used): a collaboration object and its configuration.
 */
public class Collaboration_2 extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject version;
    public XmlObjectVector<propertySet> propertySet;
    public collaborationConfig configuration;
    public XmlObjectVector<port> port;
    public PrimitiveXmlObject type;
    public PrimitiveXmlObject structureVersion;

    /** A collaboration always has its configuration element. */
    public Collaboration_2()
    {
        configuration = new collaborationConfig();
    }
}
