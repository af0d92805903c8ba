package com.ibm.btools.entity.CWTypeLibrary;

/**
 * Stand-in for the XML binding library's type library Schema (the maker's own code, not to be
 * used): the target namespace of the type library's elements.
 */
public class Schema
{
    public static final NameSpace targetNamespace = NameSpace.value;
}
