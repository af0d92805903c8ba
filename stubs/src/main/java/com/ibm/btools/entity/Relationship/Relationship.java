package com.ibm.btools.entity.Relationship;

import com.ibm.btools.entity.CWTypeLibrary.header;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity Relationship (the maker's own code, not to be
 * used): a relationship definition.
 */
public class Relationship extends XmlObject
{
    public header header = new header();
    public relationshipConfig configuration = new relationshipConfig();
    public XmlObjectVector<role> role;}
