package com.ibm.btools.entity.HierarchicalProperty;

import com.ibm.btools.entity.CWTypeLibrary.NameSpace;

/**
 * Stand-in for the XML binding library's hierarchical property Schema (the maker's own code, not
 * to be used): the target namespace of the hierarchical property elements.
 */
public class Schema
{
    public static final NameSpace targetNamespace = new NameSpace("hp", "urn:entity:HierarchicalProperty");
}
