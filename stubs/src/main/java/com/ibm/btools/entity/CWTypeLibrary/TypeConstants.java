package com.ibm.btools.entity.CWTypeLibrary;

/**
 * Stand-in for the XML binding library's TypeConstants (the maker's own code, not to be used):
 * the names of the repository's component types.
 */
public interface TypeConstants
{
}
