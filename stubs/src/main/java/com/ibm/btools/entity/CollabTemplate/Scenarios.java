package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity Scenarios (the maker's own code, not to be used):
 * the scenarios of a collaboration template.
 */
public class Scenarios extends XmlObject
{
    public XmlObjectVector<Scenario> Scenario;}
