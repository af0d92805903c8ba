package com.ibm.btools.entity.Connector;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity supportedBusinessObjects (the maker's own code,
 * not to be used): the business objects a connector supports.
 */
public class supportedBusinessObjects extends XmlObject
{
    public XmlObjectVector<boDetails> boDetails;}
