package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;
import java.util.Vector;

/**
 * Stand-in for the XML binding library's entity benchComponent (the maker's own code, not to be
 * used): a component of a benchmark.
 */
public class benchComponent extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject type;
    public XmlObjectVector<simpleProperty> property;
    public XmlObjectVector<businessObject> benchBusinessObjects;

    /** Sets the type, the name and the properties (simpleProperty elements). */
    public void setBenchComponent(String type, String name, Vector properties)
    {
        this.type.setValue(type);
        this.name.setValue(name);
        for (Object p : properties)
            property.add((simpleProperty) p);
    }

    public void setBenchBusinessObject(businessObject bo)
    {
        benchBusinessObjects.add(bo);
    }
}
