package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity businessObject (the maker's own code, not to be
 * used): a business object of a benchmark component.
 */
public class businessObject extends XmlObject
{
    public PrimitiveXmlObject name;
    public PrimitiveXmlObject size;
    public PrimitiveXmlObject collaborationName;
    public PrimitiveXmlObject portName;
    public XmlObjectVector<benchVerb> boverbs;

    public void setBusinessObject(String[] verbs, String size, String collaborationName, String portName, String name)
    {
        for (String v : verbs) {
            benchVerb verb = new benchVerb();
            verb.setValue(v);
            boverbs.add(verb);
        }
        this.size.setValue(size);
        this.collaborationName.setValue(collaborationName);
        this.portName.setValue(portName);
        this.name.setValue(name);
    }
}
