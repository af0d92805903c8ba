package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.entity.CWTypeLibrary.header;
import com.ibm.btools.entity.CWTypeLibrary.propertySet;
import com.ibm.btools.entity.CWTypeLibrary.simpleProperty;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;
import java.util.Vector;

/**
 * Stand-in for the XML binding library's entity Benchmark (the maker's own code, not to be used):
 * a benchmark definition.
 */
public class Benchmark extends XmlObject
{
    public header header = new header();
    public benchmarkConfig configuration;
    public propertySet propertySet;
    public XmlObjectVector<benchComponent> component;

    public void setBenchmarkConfig(benchmarkConfig config)
    {
        configuration = config;
    }

    /** Sets a property set of that name holding the properties (simpleProperty elements). */
    public void setBenchmarkPropertySet(String name, Vector properties)
    {
        propertySet = new propertySet();
        propertySet.name.setValue(name);
        for (Object p : properties)
            propertySet.property.add((simpleProperty) p);
    }

    public void setComponentElement(benchComponent c)
    {
        component.add(c);
    }
}
