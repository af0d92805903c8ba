package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * Stand-in for the XML binding library's entity state (the maker's own code, not to be used): the
 * state of a component, such as active, inactive or paused.
 */
public class state extends PrimitiveXmlObject
{
}
