package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * Stand-in for the XML binding library's entity nameElement (the maker's own code, not to be
 * used): an element holding a name.
 */
public class nameElement extends PrimitiveXmlObject
{
}
