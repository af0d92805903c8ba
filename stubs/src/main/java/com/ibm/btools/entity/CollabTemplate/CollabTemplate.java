package com.ibm.btools.entity.CollabTemplate;

import com.ibm.btools.entity.CWTypeLibrary.mapHeader;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity CollabTemplate (the maker's own code, not to be
 * used): a collaboration template.
 */
public class CollabTemplate extends XmlObject
{
    public PrimitiveXmlObject Name;
    public PrimitiveXmlObject Version;
    public PrimitiveXmlObject FormatVersion;
    public mapHeader Header;
    public TemplateDefinition TemplateDefinition;}
