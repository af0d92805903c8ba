package com.ibm.btools.entity.Schedule;

import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity Schedule (the maker's own code, not to be
 * used): a schedule of component actions.
 */
public class Schedule extends XmlObject
{
}
