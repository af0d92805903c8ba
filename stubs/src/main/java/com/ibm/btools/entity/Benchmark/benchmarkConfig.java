package com.ibm.btools.entity.Benchmark;

import com.ibm.btools.orion.PrimitiveXmlObject;
import com.ibm.btools.orion.XmlObject;

/**
 * Stand-in for the XML binding library's entity benchmarkConfig (the maker's own code, not to be
 * used): a benchmark's settings.
 */
public class benchmarkConfig extends XmlObject
{
    public PrimitiveXmlObject status;
    public PrimitiveXmlObject type;
    public PrimitiveXmlObject traceLevel;

    public void setBenchmarkConfig(String status, String type, String traceLevel)
    {
        this.status.setValue(status);
        this.type.setValue(type);
        this.traceLevel.setValue(traceLevel);
    }
}
