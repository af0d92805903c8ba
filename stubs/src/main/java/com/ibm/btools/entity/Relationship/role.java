package com.ibm.btools.entity.Relationship;

import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity role (the maker's own code, not to be used): a
 * role of a relationship; the class binds no content of its own, so all that is read is kept and
 * written back as it was.
 */
public class role extends XmlObject
{
}
