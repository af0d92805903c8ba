package com.ibm.btools.entity.CWTypeLibrary;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity simpleProperty (the maker's own code, not to be
 * used): a property with its type and description.
 */
public class simpleProperty extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject type;
    public PrimitiveXmlObject value;
    public PrimitiveXmlObject description;

    public void setSimpleProperty(String name, String value, String type, String description)
    {
        this.name.setValue(name);
        this.value.setValue(value);
        this.type.setValue(type);
        this.description.setValue(description);
    }
}
