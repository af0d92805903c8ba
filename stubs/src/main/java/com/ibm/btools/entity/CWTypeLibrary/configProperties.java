package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity configProperties (the maker's own code, not to be
 * used): a configuration properties document; the class binds no content of its own, so all that
 * is read is kept and written back as it was.
 */
public class configProperties extends XmlObject
{
}
