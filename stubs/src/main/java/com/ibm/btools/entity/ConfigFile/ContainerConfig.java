package com.ibm.btools.entity.ConfigFile;

import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's ConfigFile entity ContainerConfig (the maker's own code, not to be
 * used): the element ContainerConfig.
 */
public class ContainerConfig extends XmlObject
{
}
