package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity resource (the maker's own code, not to be used): a
 * resource pool and its allocations.
 */
public class resource extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject count;
    public XmlObjectVector<resourceAllocation> allocation;}
