package com.ibm.btools.entity.Schedule;

import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity Schedule (the maker's own code, not to be used): a
 * schedule of component actions; the class binds no content of its own, so all that is read is
 * kept and written back as it was.
 */
public class Schedule extends XmlObject
{
}
