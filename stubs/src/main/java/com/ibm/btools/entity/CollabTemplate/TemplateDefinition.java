package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity TemplateDefinition (the maker's own code, not to
 * be used): the definition of a collaboration template.
 */
public class TemplateDefinition extends XmlObject
{
    public PrimitiveXmlObject Package;
    public PrimitiveXmlObject Desc;
    public Scenarios Scenarios;}
