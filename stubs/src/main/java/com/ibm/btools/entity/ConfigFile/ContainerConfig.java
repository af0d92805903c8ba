package com.ibm.btools.entity.ConfigFile;

import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity ContainerConfig (the maker's own code, not to be
 * used): the server's configuration file document; the class binds no content of its own, so all
 * that is read is kept and written back as it was.
 */
public class ContainerConfig extends XmlObject
{
}
