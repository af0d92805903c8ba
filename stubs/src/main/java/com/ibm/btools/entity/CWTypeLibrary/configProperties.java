package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity configProperties (the maker's own code, not to be
 * used): a configuration properties document.
 */
public class configProperties extends XmlObject
{
}
