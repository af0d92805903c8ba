package com.ibm.btools.entity.Collaboration;

import com.ibm.btools.orion.Attribute;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity collaborationConfig (the maker's own code, not to
 * be used): a collaboration's settings.
 */
public class collaborationConfig extends XmlObject
{
    public Attribute description;
    public PrimitiveXmlObject fromTemplate;
    public PrimitiveXmlObject parentVersion;
    public PrimitiveXmlObject maxTranLevel;
    public PrimitiveXmlObject effectiveTranLevel;
    public PrimitiveXmlObject collaborationTraceLevel;
    public PrimitiveXmlObject traceLevel;
    public Attribute messageRecipient;
    public PrimitiveXmlObject state;}
