package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity port (the maker's own code, not to be used): a
 * port of a collaboration and its binding.
 */
public class port extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject connectorName;
    public PrimitiveXmlObject busObjType;
    public PrimitiveXmlObject isRequired;
    public PrimitiveXmlObject isConfigured;
    public PrimitiveXmlObject bindingRule;
    public PrimitiveXmlObject remotePort;
    public XmlObjectVector<mapInfo> associatedMap;
    public XmlObjectVector<scenario> scenario;}
