package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity header (the maker's own code, not to be used): the
 * name, version and install id of a component.
 */
public class header extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject version;
    public PrimitiveXmlObject installID;

    public void setNameElem(String name)
    {
        this.name.setValue(name);
    }
}
