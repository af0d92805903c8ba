package com.ibm.btools.entity.CWTypeLibrary;

/**
 * Stand-in for the XML binding library's TypeConstants (the maker's own code, not to be used):
 * the interface of component type constants that the deployment classes implement. They use
 * none of its constants by name, so it declares none.
 */
public interface TypeConstants
{
}
