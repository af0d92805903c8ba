package com.ibm.btools.entity.Connector;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity boDetails (the maker's own code, not to be used):
 * a supported business object.
 */
public class boDetails extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject isMappingRequired;}
