package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.orion.PrimitiveXmlObject;

/**
 * Stand-in for the XML binding library's entity benchVerb (the maker's own code, not to be used):
 * a verb of a benchmark business object.
 */
public class benchVerb extends PrimitiveXmlObject
{
}
