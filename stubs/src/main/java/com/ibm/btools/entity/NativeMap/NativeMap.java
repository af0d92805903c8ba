package com.ibm.btools.entity.NativeMap;

import com.ibm.btools.entity.CWTypeLibrary.mapProperty;
import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;
import com.ibm.btools.orion.XmlObjectVector;

/**
 * Stand-in for the XML binding library's entity NativeMap (the maker's own code, not to be used):
 * a native map definition.
 */
public class NativeMap extends XmlObject
{
    public Info DLMInfo;

    /** The map's trace level and properties. */
    public static class Info extends XmlObject
    {
        public PrimitiveXmlObject TraceLevel;
        public PropertyList Properties;
    }

    public static class PropertyList extends XmlObject
    {
        public XmlObjectVector<mapProperty> Property;
    }
}
